/*
 * Supplies recording fakes. of() builds a dynamic proxy for any interface that logs each call into
 * calls and answers from the answers map. engine stands in for the speech engine and logs what
 * would be said. last() reads the newest analytics event for an assistant event name. All proxies
 * from one Fakes share calls and answers, so the order of calls across several fakes is kept in a
 * single list.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.PlayDoneListener;
import com.didi.nav.sdk.common.model.VoiceEvent;
import com.didi.nav.sdk.common.tts.VoiceCallback;
import com.didi.nav.sdk.common.voice.TtsEngine;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Recording fakes for the pages, controllers and the speech engine that the assistant talks to. */
public class Fakes {
    public final List<String> calls = new ArrayList<>();
    public final Map<String, Object> answers = new HashMap<>();
    public final List<String> spoken = new ArrayList<>();
    public final List<VoiceCallback> pending = new ArrayList<>();
    public boolean autoDone = true;

    /** A fake of the interface: records "name[args]", answers from answers (or 0/false/null), runs done-listeners. */
    @SuppressWarnings("unchecked")
    public <T> T of(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            // A call is logged as its bare name when it has no arguments, and otherwise as the
            // name plus Arrays.toString, for example updateState[7] or setView[null].
            calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
            if (args != null) {
                for (Object a : args) {
                    // Completion callbacks passed in fire at once, before the method returns;
                    // suggestion callbacks get whatever list answers holds under suggestions,
                    // which may be null.
                    if (a instanceof PlayDoneListener) ((PlayDoneListener) a).onPlayDone();
                    if (a instanceof EndPoiSearcher.SuggestionResultCallback) {
                        ((EndPoiSearcher.SuggestionResultCallback) a).onSuggestionsResult((List) answers.get("suggestions"));
                    }
                }
            }
            // Answers are keyed by method name only, so overloads share one answer.
            Object answer = answers.get(m.getName());
            if (answer != null) return answer;
            return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? (Object) false : null;
        });
    }

    public final TtsEngine engine = new TtsEngine() {
        public void speak(VoiceEvent event, VoiceCallback callback) {
            speakWithCallback(event, callback);
        }

        public void speakWithCallback(VoiceEvent event, VoiceCallback callback) {
            // A non-empty path wins over the text.
            spoken.add(event.getPath() != null && !event.getPath().isEmpty() ? event.getPath() : event.getText());
            if (callback == null) return;
            // With autoDone off, the callback waits in pending until a test calls onDone itself.
            if (autoDone) callback.onDone(); else pending.add(callback);
        }
    };

    /** The params of the last tracked event of that name, or null. */
    public static Map<String, Object> last(String event) {
        Map<String, Object> found = null;
        for (OmegaSDK.Event e : OmegaSDK.getEvents()) {
            // Event names are matched with the assistant prefix added, and a later match
            // overwrites an earlier one.
            if (e.name.equals("driver_navi_hmi_didi_assistant_" + event)) found = e.params;
        }
        return found;
    }
}

/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): the voice view, a panel with one text line. */
package com.didi.map.sdk.assistant.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VoiceView extends FrameLayout {
    final TextView text;

    public VoiceView(Context context) {
        super(context);
        text = new TextView(context);
        addView(text);
    }

    /** The layout that holds this view (where a loading indicator goes). */
    public ViewGroup getVoiceViewParent() {
        return (ViewGroup) getParent();
    }

    public CharSequence getText() {
        return text.getText();
    }
}

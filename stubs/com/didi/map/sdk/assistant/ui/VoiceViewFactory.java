/* Stand-in for the voice-assistant SDK (com.didi.map.sdk.assistant): shows a voice view on an activity. */
package com.didi.map.sdk.assistant.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VoiceViewFactory {
    /** Adds a voice view topMarginPx below the top of the activity's content, registered under the page tag. */
    public static VoiceTtsCallback showVoiceView(Activity activity, boolean dark, boolean listen, boolean fullScreen,
                                                 int topMarginPx, String tag, VoiceTtsCallback.VoiceViewListener listener) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        VoiceView view = new VoiceView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.topMargin = topMarginPx;
        content.addView(view, params);
        com.didi.map.sdk.assistant.VoiceViewFactory.getInstance().putView(tag, view);
        if (listener != null) {
            listener.onVoiceViewShown(view);
        }
        return new VoiceTtsCallback() {
            VoiceView shown = view;

            public void setView(VoiceView v) {
                shown = v;
            }

            public void dismiss() {
                shown.setVisibility(View.GONE);
                if (listener != null) listener.onVoiceViewHidden(shown);
            }

            public void setText(String text) {
                shown.text.setText(text);
            }

            public void updateState(int state) {
                if (listener != null) listener.onVoiceViewStateChanged(shown, state);
            }

            public void close(int type) {
                if (shown.getParent() != null) ((ViewGroup) shown.getParent()).removeView(shown);
                com.didi.map.sdk.assistant.VoiceViewFactory.getInstance().putView(tag, null);
                if (listener != null) listener.onVoiceViewClosed(shown);
            }

            public void onReadyToListen() {
                shown.setVisibility(View.VISIBLE);
            }

            public void updateVolume(float volume) {
            }

            public void showText(String text) {
                shown.text.setText(text);
            }

            public void updateStatus(int status) {
            }

            public void showThinkingIntent(String text) {
                shown.text.setText(text);
            }
        };
    }
}

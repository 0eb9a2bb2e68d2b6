package com.didi.sdk.business.api;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Dialog contracts: what a dialog shows (DialogInfo), who hears its buttons, and who builds its fragment. */
public interface DialogServiceProvider {

    /** Button types: 1 confirms, 2 cancels. */
    int BUTTON_CONFIRM = 1;
    int BUTTON_CANCEL = 2;

    /** Hears a dialog's button: its type (1 positive, 2 negative), its index among the buttons and its text. */
    interface OnClickListener {
        void onClick(int buttonType, int which, String text);
    }

    /** Hears how a dialog ended: confirmed (onAccess), refused (onRefuse), or another button (onResult). */
    interface DialogCallback {
        void onResult(String dialogOrderId, Object response, String key);

        void onAccess(String dialogOrderId, Object response, String key);

        void onRefuse(String dialogOrderId, Object response, String key);
    }

    /**
     * A DialogCallback that hears nothing unless overridden; T names the response type. setLoading shows or
     * hides a loading dialog over the top activity while the answer is awaited.
     */
    class InterceptCallbackAdapter<T> implements DialogCallback {
        private DialogFragment loading;

        @Override
        public void onResult(String dialogOrderId, Object response, String key) {
        }

        @Override
        public void onAccess(String dialogOrderId, Object response, String key) {
        }

        @Override
        public void onRefuse(String dialogOrderId, Object response, String key) {
        }

        public void setLoading(boolean show) {
            if (loading != null) {
                loading.dismissAllowingStateLoss();
                loading = null;
            }
            if (show) {
                loading = DialogService.getInstance().showLoading(null, "");
            }
        }
    }

    /** Builds the fragment that shows a DialogInfo. */
    interface DialogFactory {
        DialogFragment create(DialogInfo dialogInfo);
    }

    /** What a dialog shows. */
    final class DialogInfo {
        /** Styles: a bottom sheet (the default) or a notice in the middle of the screen. */
        public static final int STYLE_BOTTOM = 0;
        public static final int STYLE_CENTER_NOTICE = 1;

        public final String title;
        public final String content;
        /** The content's colour (#rrggbb), or null for the default. */
        public final String highlightColor;
        public final int contentGravity;
        public final int contentMaxLines;
        public final List<DialogButtonInfo> buttons;
        /** Seconds after which the dialog closes by itself; 0 keeps it open. */
        public final int showDuration;
        public final boolean showClose;
        public final int style;

        private DialogInfo(Builder b) {
            title = b.title;
            content = b.content;
            highlightColor = b.highlightColor;
            contentGravity = b.contentGravity;
            contentMaxLines = b.contentMaxLines;
            buttons = b.buttons;
            showDuration = b.showDuration;
            showClose = b.showClose;
            style = b.style;
        }

        public static final class Builder {
            private String title;
            private String content;
            private String highlightColor;
            private int contentGravity = android.view.Gravity.CENTER;
            private int contentMaxLines = Integer.MAX_VALUE;
            private final List<DialogButtonInfo> buttons = new ArrayList<>();
            private int showDuration;
            private boolean showClose;
            private int style = STYLE_BOTTOM;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            /** Adds a button after those already set. */
            public Builder setButton(DialogButtonInfo button) {
                buttons.add(button);
                return this;
            }

            public Builder setShowDuration(int seconds) {
                showDuration = seconds;
                return this;
            }

            public Builder setShowClose(boolean showClose) {
                this.showClose = showClose;
                return this;
            }

            public Builder setStyle(int style) {
                this.style = style;
                return this;
            }

            public DialogInfo build() {
                return new DialogInfo(this);
            }
        }

        /** One button: its type and text, what it tracks, the page it opens and the notice it shows. */
        public static final class DialogButtonInfo {
            public int type;
            public String text;
            public boolean highlight;
            public ClickEvent clickEvent;
            public String url;
            /** 0: no scheme; otherwise url is opened and the button's action waits until the dialog is gone. */
            public int scheme_type;
            public Map<String, Object> noticeParam;

            public boolean needsNotice() {
                return noticeParam != null;
            }

            /** The analytics event a click tracks. */
            public static final class ClickEvent {
                public String id;
                public Map<String, Object> params;
            }

            public static final class Builder {
                private final DialogButtonInfo info = new DialogButtonInfo();

                public Builder setType(int type) {
                    info.type = type;
                    return this;
                }

                public Builder setText(String text) {
                    info.text = text;
                    return this;
                }

                public Builder setHighlight(boolean highlight) {
                    info.highlight = highlight;
                    return this;
                }

                public DialogButtonInfo build() {
                    return info;
                }
            }
        }
    }
}

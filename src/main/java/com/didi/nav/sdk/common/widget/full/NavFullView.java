package com.didi.nav.sdk.common.widget.full;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.navigation.view.NavViewListener;
import com.didi.nav.sdk.common.util.AnimHelper;
import com.didi.nav.sdk.common.util.DebugLogger;

/**
 * The full navigation card: a title (the app that asks), the text spoken for it, and its buttons (ok, cancel,
 * detail, refresh, alternative, close, action), which report to the page's NavViewListener. The card slides in and
 * out; with a countdown, the cancel button counts down and is pressed at 0.
 */
public class NavFullView extends FrameLayout {
    private static final String TAG = "NavFullView ";
    View rootNormalLayout;
    String tts;
    String appName;
    OtherAction refreshAction;
    OtherAction altAction;
    CountDownTimer cancelCountDown;
    private final TextView titleText;
    private final TextView ttsText;
    private final TextView cancelButton;
    private boolean cardShown;

    public NavFullView(Context context) {
        this(context, null);
    }

    public NavFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.nav_full_view, this);
        rootNormalLayout = findViewById(R.id.nav_full_root);
        titleText = findViewById(R.id.nav_full_title);
        ttsText = findViewById(R.id.nav_full_tts);
        cancelButton = findViewById(R.id.nav_full_cancel);
    }

    public void setNavViewListener(NavViewListener listener) {
        findViewById(R.id.nav_full_ok).setOnClickListener(new NavFullOkClickListener(this, listener));
        cancelButton.setOnClickListener(new NavFullCancelClickListener(this, listener));
        findViewById(R.id.nav_full_detail).setOnClickListener(new NavFullDetailClickListener(this, listener));
        findViewById(R.id.nav_full_refresh).setOnClickListener(new NavFullRefreshClickListener(this, listener));
        findViewById(R.id.nav_full_alt).setOnClickListener(new NavFullAltClickListener(this, listener));
        findViewById(R.id.nav_full_close).setOnClickListener(new CloseClickListener(this, listener));
        findViewById(R.id.nav_full_action).setOnClickListener(new ActionClickListener(this, listener));
    }

    /** What the refresh and alternative buttons do before the page is told. */
    public void setOtherActions(OtherAction refresh, OtherAction alt) {
        refreshAction = refresh;
        altAction = alt;
    }

    /** Slides the card in; with countdownSeconds > 0 the cancel button counts down and is pressed at 0. */
    public void showNormalCard(String appName, String tts, int countdownSeconds,
                               AnimHelper.OnAnimationEndListener listener, String type) {
        this.appName = appName;
        this.tts = tts;
        titleText.setText(appName);
        ttsText.setText(tts);
        AnimHelper.showView(rootNormalLayout, new ShowCardAnimationListener(this, listener, type));
        if (countdownSeconds > 0) {
            String label = getResources().getString(R.string.nav_full_cancel_text);
            cancelCountDown = new CountDownTimer(countdownSeconds * 1000L, 1000L) {
                @Override
                public void onTick(long left) {
                    cancelButton.setText(label + "(" + (left + 999) / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    cancelButton.performClick();
                }
            }.start();
        }
    }

    void hideNormalCard(AnimHelper.OnAnimationEndListener listener, String reason) {
        DebugLogger.log(TAG, "hideNormalCard:" + reason);
        if (cancelCountDown != null) {
            cancelCountDown.cancel();
        }
        cardShown = false;
        AnimHelper.hideView(rootNormalLayout, new HideCardAnimationListener(this, listener));
    }

    void notifyCardShown(String type, boolean shown) {
        DebugLogger.log(TAG, "notifyCardShown:" + type + "," + shown);
        cardShown = shown;
    }

    public boolean isCardShown() {
        return cardShown;
    }

    /** An action of the refresh or alternative button. */
    public interface OtherAction {
        void performAction();
    }
}

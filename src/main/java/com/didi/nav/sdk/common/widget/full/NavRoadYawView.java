/*
 * Bottom panel with a main-road or side-road title and cancel and sure buttons, the cancel button
 * counting down in seconds. handleRoadYawWindow sizes it, stores the confidence, stops any running
 * countdown and refreshes the texts; startCountdown then ticks once a second on a main-looper
 * handler. Every outcome goes to RoadYawCallback: sure reports a switch to the main road, cancel
 * reports no switch, and reaching zero reports no switch as a timeout. Colors apply only through
 * setDayAndNight or setSkin.
 */
package com.didi.nav.sdk.common.widget.full;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.util.DebugLogger;
import com.didi.nav.sdk.common.widget.skin.DefaultSkinTheme;
import com.didi.nav.sdk.common.widget.skin.NavSkinTheme;
import com.didi.nav.sdk.common.widget.skin.NightSkinTheme;
import com.didi.nav.sdk.common.widget.skin.SkinLinearLayout;

import java.util.Locale;

public class NavRoadYawView extends SkinLinearLayout {

    /**
     * Countdown start value: startCountdown shows 8 down to 1 on the cancel button, and the
     * timeout callback fires about 8 seconds after the start.
     */
    private static final int DEFAULT_COUNTDOWN = 8 ;

    private static final String TAG = "NavRoadYawView ";

    private RelativeLayout.LayoutParams bottomLayoutParams;

    private LinearLayout rootLayout;
    private TextView titleText;
    TextView cancelText;
    private TextView sureText;
    /**
     * Remaining seconds shown on the cancel button; reset to 8 only by startCountdown, so stopping
     * the countdown leaves it where it was.
     */
    int countdownSeconds = DEFAULT_COUNTDOWN;
    /**
     * Last value from handleRoadYawWindow, narrowed to float; it is 0 until that method runs and
     * goes into every callback.
     */
    private float confidence;

    private RoadYawCallback roadYawCallback;

    private View rootView;
    private NavSkinTheme skinTheme;

    /**
     * Each run shows the current value and reposts itself one second later; at 0 it reports a
     * timeout instead. Trace from 8: the runs at 0 s through 7 s show 8 to 1, and the run at 8 s
     * finds 0.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {

            if (countdownSeconds > 0) {
                updateButtonTexts();
                countdownSeconds--;
                handler.postDelayed(this, 1000);
            } else {
                notifyRoadYawCallback(false);
            }
        }
    };

    /**
     * Main-looper handler, so ticks touch views on the UI thread; it is created per view, so
     * removeCallbacksAndMessages(null) clears only this view's posts.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public NavRoadYawView(Context context) {
        this(context, null);
    }

    public NavRoadYawView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavRoadYawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews applies no colors, so the default theme is only stored here until
        // setDayAndNight or setSkin runs.
        skinTheme = DefaultSkinTheme.getInstance();
        initViews();
    }

    private void initViews() {
        bottomLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        inflate(getContext(), R.layout.nav_roadyaw_view, this);

        rootLayout = this;
        titleText = findViewById(R.id.nav_roadyaw_title_text);
        rootView = findViewById(R.id.nav_roadyaw_root);
        cancelText = findViewById(R.id.nav_roadyaw_cancel_text);
        sureText = findViewById(R.id.nav_roadyaw_sure_text);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyRoadYawCallback(true);
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmMainRoad();
            }
        });

        setOrientation(VERTICAL);
        setLayoutParams(bottomLayoutParams);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public void setDayAndNight(boolean isNight) {
        if (isNight) {
            skinTheme = NightSkinTheme.getInstance();
        } else {
            skinTheme = DefaultSkinTheme.getInstance();
        }
        applySkinColors();
    }

    /**
     * 更新路线TextView的信息
     *
     * @param confidence 主路比率
     * @param isMainRoad 是否主路
     */
    public void handleRoadYawWindow(double confidence, boolean isMainRoad, int height) {
        DebugLogger.log(TAG, "handleRoadYawWindow mConfidence:" + confidence + ",isMainRoad:" + isMainRoad + "," + height );

        // The height is set before the null checks below, so the panel is resized even when the
        // rest is skipped.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.height = height;
        // 设置布局参数到视图
        rootView.setLayoutParams(layoutParams);

        if (handler == null || rootLayout == null) {
            return;
        }
        this.confidence = (float) confidence;
        // A running countdown stops here and is not restarted; startCountdown must be called again
        // for the timer to run.
        handler.removeCallbacksAndMessages(null);
        setTitleText(isMainRoad);
        // The cancel text shows countdownSeconds as it stands, e.g. 5 if a countdown was stopped
        // at 5.
        updateButtonTexts();
    }

    /**
     * Stops pending ticks without firing the callback; countdownSeconds keeps its value.
     */
    public void cancelCountdown() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 更新标题文案
     *
     * @param isMainRoad 是否主路
     */
    private void setTitleText(boolean isMainRoad) {
        if (isMainRoad) {
            titleText.setText(R.string.nav_roadyaw_main);
        } else {
            titleText.setText(R.string.nav_roadyaw_side);
        }
    }

    /**
     * 停止倒计时，回调不切换主路
     */
    private void notifyRoadYawCallback(boolean btnClick) {
        // Pending ticks are removed first so that a queued tick cannot fire a second, timeout
        // callback after a button click.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (roadYawCallback != null) {
            // Always reports no switch to the main road; a timeout only when no button was clicked.
            roadYawCallback.onRoadYawChanged(confidence, false, !btnClick);
        }
    }

    /**
     * 确认选中主路
     */
    final void confirmMainRoad() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (roadYawCallback != null) {
            roadYawCallback.onRoadYawChanged(confidence, true, false);
        }
    }

    public void startCountdown() {
        countdownSeconds = DEFAULT_COUNTDOWN;
        handler.post(countdownRunnable);
    }

    @Override
    public void setSkin(NavSkinTheme theme) {
        super.setSkin(theme);
        skinTheme = theme;

        applySkinColors();
    }

    private void applySkinColors() {
        setBackgroundResource(skinTheme.getResId("dynamicShadowViewBg"));
        rootView.setBackgroundResource(skinTheme.getResId("dynamicViewBg"));
        titleText.setTextColor(getColorSafe(skinTheme.getResId("dynamicJamTextColor")));
        sureText.setBackgroundDrawable(getDrawableSafe(skinTheme.getResId("dynamicSureTextIcon")));
        sureText.setTextColor(getColorSafe(skinTheme.getResId("dynamicSureTextColor")));
        cancelText.setBackgroundDrawable(getDrawableSafe(skinTheme.getResId("dynamicCancelTextIcon")));
        cancelText.setTextColor(getColorSafe(skinTheme.getResId("dynamicCancelTextColor")));
    }

    private void updateButtonTexts() {
        // The string resource is used as a format string with countdownSeconds as its one
        // argument, under Locale.CHINA.
        cancelText.setText(String.format(Locale.CHINA, getStringSafe(R.string.nav_roadyaw_cancel_text), countdownSeconds));
        sureText.setText(getStringSafe(R.string.nav_roadyaw_sure_text));
    }

    public void setRoadYawBtnClickListener(RoadYawCallback roadYawCallback) {
        this.roadYawCallback = roadYawCallback;
    }

    private int getColorSafe(int colorResId) {
        return getResources() != null ? getResources().getColor(colorResId) : -1;
    }

    private Drawable getDrawableSafe(int drawableResId) {
        return getResources() != null ? getResources().getDrawable(drawableResId) : null;
    }

    final String getStringSafe(int resId) {
        return getResources() != null ? getResources().getString(resId) : "";
    }

    /**
     * isMainRoadSwitchTo is true only from the sure button; isTimeOut is true only when the
     * countdown reaches zero.
     */
    public interface RoadYawCallback {

        public void onRoadYawChanged(float confidence, boolean isMainRoadSwitchTo, boolean isTimeOut);

    }

}

/*
 * Bottom-anchored card showing an ETA line, a jam line, an icon and sure and cancel buttons,
 * styled from a SkinTheme. showDynamicView sizes the root view, stores the window type and fills
 * the texts. setTheme and setSkin pick the skin and redraw backgrounds, colours and the icon for
 * the stored type. The stored type is shared state: 1 selects the faster strings and icon, any
 * other value the default ones. startCountDown replaces any running timer with a new 13-second
 * one, and cancelCountDown stops it.
 */
package com.didi.nav.sdk.common.widget.full;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.controller.countdown.TimeoutListener;
import com.didi.nav.sdk.common.util.DensityUtil;
import com.didi.nav.sdk.common.util.DebugLogger;
import com.didi.nav.sdk.common.widget.skin.SkinLinearLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinStyles;
import com.didi.nav.sdk.common.widget.skin.SkinTheme;

public class NavDynamicView extends SkinLinearLayout {

    private static final String TAG = "NavDynamicView ";
    private static final String HOUR_SUFFIX = "小时";
    private static final String MINUTE_SUFFIX = "分钟";

    /**
     * Set by setTheme and showDynamicView, read by setSkin and getEtaText.
     */
    private int dynamicType;
    /**
     * Floor in pixels for the root view height, from 215 dp in init.
     */
    private int minHeight;
    private ImageView icon;
    private ImageView closeIcon;
    TextView sureText;
    TextView cancelText;
    private TextView etaText;
    private TextView jamText;
    private View rootView;
    private FrameLayout closeFrame;
    /**
     * Light theme until setTheme or setSkin replaces it.
     */
    private SkinTheme skin = SkinManager.getLightTheme();
    /**
     * Full width, wrapped height; the bottom rule added in init only acts inside a RelativeLayout
     * parent.
     */
    private RelativeLayout.LayoutParams rootLayoutParams;
    /**
     * Timer from the last startCountDown; cancelCountDown stops it and sets it back to null.
     */
    private CountDownTimer countDownTimer;

    public NavDynamicView(Context context) {
        this(context, null);
    }

    public NavDynamicView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavDynamicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rootLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countDownTimer = null;
        sureText = null;
        cancelText = null;
        etaText = null;
        jamText = null;
        icon = null;
        init();
    }

    /**
     * Dark skin comes from SkinStyles, light from SkinManager; the stored type lets a later
     * setSkin keep the same icon.
     */
    public void setTheme(boolean isDark, int type) {
        if (isDark) {
            skin = SkinStyles.getDarkTheme();
        } else {
            skin = SkinManager.getLightTheme();
        }
        dynamicType = type;
        applyTheme(dynamicType);
    }

    public void setCancelClickListener(OnClickListener listener) {
        cancelText.setOnClickListener(new CancelClickWrapper(this, listener));
    }

    public void setSureClickListener(OnClickListener listener) {
        // One listener serves both the sure text and the close frame, each via its own wrapper
        // that also gets this view.
        sureText.setOnClickListener(new SureClickWrapper(this, listener));
        closeFrame.setOnClickListener(new CloseClickWrapper(this, listener));
    }

    public void cancelCountDown() {
        // Does nothing when no timer is held, so repeated calls are harmless.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void init() {
        inflate(getContext(), R.layout.nav_dynamic_view, this);
        rootView = findViewById(R.id.map_nav_dynamic_root);
        sureText = findViewById(R.id.map_nav_dynamic_sure_text);
        cancelText = findViewById(R.id.map_nav_dynamic_cancel_text);
        etaText = findViewById(R.id.map_nav_dynamic_eta_text);
        jamText = findViewById(R.id.map_nav_dynamic_jam_text);
        icon = findViewById(R.id.map_nav_dynamic_icon);
        closeFrame = findViewById(R.id.map_nav_dynamic_close_frame);
        closeIcon = findViewById(R.id.map_nav_dynamic_close_icon);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(rootLayoutParams);
        minHeight = DensityUtil.dip2px(getContext(), 215);
        // Mutates the same params object already passed to setLayoutParams.
        rootLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    @Override
    public void setSkin(SkinTheme skin) {
        // Stores the skin and redraws with the type from the last setTheme or showDynamicView.
        super.setSkin(skin);
        this.skin = skin;
        applyTheme(dynamicType);
    }

    public void showDynamicView(long dynamicTime, int buttonTextType, int windowType, int height) {
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append("showDynamicView time:");
        timeBuilder.append(dynamicTime);
        timeBuilder.append(",type:");
        timeBuilder.append(buttonTextType);
        timeBuilder.append(",windowType:");
        timeBuilder.append(windowType);
        timeBuilder.append(",");
        timeBuilder.append(height);
        timeBuilder.append(",");
        timeBuilder.append(minHeight);
        DebugLogger.log(TAG, timeBuilder.toString());
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Fallback when the root has no params yet; its height is overwritten just below.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Height never goes below minHeight: with a 600 px floor, 400 gives 600 and 800 gives 800.
        if (height > minHeight) {
            layoutParams.height = height;
        } else {
            layoutParams.height = minHeight;
        }
        rootView.setLayoutParams(layoutParams);
        // Stored before getEtaText, which reads dynamicType for its prefix; the icon and colours
        // stay as they are until setTheme or setSkin.
        dynamicType = windowType;
        setBtnText(buttonTextType);
        etaText.setText(getEtaText(dynamicTime));
        jamText.setText(getJamText(windowType));
    }

    /**
     * Type 1 gives the faster string; 2 and any other value give nav_dynamic_text.
     */
    private String getJamText(int type) {
        if (type == 2) {
            return getContext().getResources().getString(R.string.nav_dynamic_text);
        }
        if (type == 1) {
            return getContext().getResources().getString(R.string.nav_dynamic_faster_text);
        }
        return getContext().getResources().getString(R.string.nav_dynamic_text);
    }

    /**
     * Resolves each key through the current skin; only the icon depends on type, with 1 choosing
     * the faster icon.
     */
    private void applyTheme(int type) {
        setBackgroundResource(skin.getResourceId("dynamicShadowViewBg"));
        rootView.setBackgroundResource(skin.getResourceId("dynamicViewBg"));
        jamText.setTextColor(getContext().getResources().getColor(skin.getResourceId("dynamicJamTextColor")));
        etaText.setTextColor(getContext().getResources().getColor(skin.getResourceId("dynamicEtaTextColor")));
        if (type == 2) {
            icon.setImageDrawable(getContext().getResources().getDrawable(skin.getResourceId("dynamicImageIcon")));
        } else if (type == 1) {
            icon.setImageDrawable(getContext().getResources().getDrawable(skin.getResourceId("dynamicFasterImageIcon")));
        } else {
            icon.setImageDrawable(getContext().getResources().getDrawable(skin.getResourceId("dynamicImageIcon")));
        }
        sureText.setBackgroundDrawable(getContext().getResources().getDrawable(skin.getResourceId("dynamicSureTextIcon")));
        sureText.setTextColor(getContext().getResources().getColor(skin.getResourceId("dynamicSureTextColor")));
        cancelText.setBackgroundDrawable(getContext().getResources().getDrawable(skin.getResourceId("dynamicCancelTextIcon")));
        cancelText.setTextColor(getContext().getResources().getColor(skin.getResourceId("dynamicCancelTextColor")));
        closeIcon.setImageDrawable(getContext().getResources().getDrawable(skin.getResourceId("dynamicCloseImageIcon")));
    }

    public void startCountDown(int type, TimeoutListener listener) {
        // Labels are read before the old timer is cancelled and handed to the new one as strings.
        CharSequence cancelText = this.cancelText.getText();
        CharSequence sureText = this.sureText.getText();
        cancelCountDown();
        // 13 000 ms in total with a tick every 1 000 ms.
        this.countDownTimer = new CountDownTickTimer(this, 13000L, 1000L, type, listener, cancelText.toString(), sureText.toString()).start();
    }

    /**
     * 0 sets the plain sure label, 1 the time sure label, both with the same cancel label; other
     * values change nothing.
     */
    private void setBtnText(int buttonTextType) {
        if (buttonTextType != 0) {
            if (buttonTextType == 1) {
                cancelText.setText(getContext().getResources().getString(R.string.nav_dynamic_cancel_text));
                sureText.setText(getContext().getResources().getString(R.string.nav_dynamic_sure_time_text));
                return;
            }
            return;
        }
        cancelText.setText(getContext().getResources().getString(R.string.nav_dynamic_cancel_text));
        sureText.setText(getContext().getResources().getString(R.string.nav_dynamic_sure_text));
    }

    /**
     * Converts seconds into the dynamicType prefix plus a minutes or hours-and-minutes phrase;
     * below 3660 s, 20 s or more beyond whole minutes rounds up.
     */
    private String getEtaText(long dynamicTime) {
        StringBuilder dynamicTextBuilder = new StringBuilder();
        if (dynamicType == 2) {
            dynamicTextBuilder.append(getContext().getResources().getString(R.string.nav_dynamic_eta_text));
        } else if (dynamicType == 1) {
            dynamicTextBuilder.append(getContext().getResources().getString(R.string.nav_dynamic_eta_faster_text));
        } else {
            dynamicTextBuilder.append(getContext().getResources().getString(R.string.nav_dynamic_eta_text));
        }
        long dynamicMinutes = dynamicTime / 60;
        // No rounding above 60 minutes: 3725 s gives hours 3725/3600 = 1 and minutes 62 % 60 = 2.
        if (dynamicMinutes > 60) {
            appendHoursMinutes(dynamicTextBuilder, dynamicTime / 3600, dynamicMinutes % 60);
        } else if (dynamicMinutes == 60) {
            if (dynamicTime % 60 >= 20) {
                appendHoursMinutes(dynamicTextBuilder, 1, 1);
            } else {
                appendMinutes(dynamicTextBuilder, 60);
            }
        } else if (dynamicMinutes < 60 && dynamicTime >= 20) {
            if (dynamicTime % 60 >= 20) {
                appendMinutes(dynamicTextBuilder, dynamicMinutes + 1);
            } else {
                appendMinutes(dynamicTextBuilder, dynamicMinutes);
            }
        } else if (dynamicTime < 20) {
            appendMinutes(dynamicTextBuilder, 1);
        }
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("dynamic time in view is ");
        logBuilder.append(dynamicTextBuilder.toString());
        DebugLogger.log(TAG, logBuilder.toString());
        return dynamicTextBuilder.toString();
    }

    /**
     * Appends hours, HOUR_SUFFIX, minutes and MINUTE_SUFFIX, each preceded by a space.
     */
    private void appendHoursMinutes(StringBuilder dynamicTextBuilder, long hours, long minutes) {
        dynamicTextBuilder.append(" ");
        dynamicTextBuilder.append(hours);
        dynamicTextBuilder.append(" ");
        dynamicTextBuilder.append(HOUR_SUFFIX);
        dynamicTextBuilder.append(" ");
        dynamicTextBuilder.append(minutes);
        dynamicTextBuilder.append(" ");
        dynamicTextBuilder.append(MINUTE_SUFFIX);
    }

    /**
     * Same layout as appendHoursMinutes without the hour part.
     */
    private void appendMinutes(StringBuilder dynamicTextBuilder, long minute) {
        dynamicTextBuilder.append(" ");
        dynamicTextBuilder.append(minute);
        dynamicTextBuilder.append(" ");
        dynamicTextBuilder.append(MINUTE_SUFFIX);
    }
}

package com.didi.hawiinav.mapcontrol;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.map.NavMap;

/**
 * The navigation card over the map: hidden while the user drags or works the map and shown again resumeDelay ms
 * later (when auto-hide is on); the map's day/night theme; the top card's refresh; and the navigation session, which
 * expires after about three minutes without user activity.
 */
public class MapCardController {
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable cardShowRunnable = new CardShowTask(this);
    final Runnable sessionCheckRunnable = new SessionTimeoutTask(this);
    private final NavMap map;
    private final View card;
    TopCard topCard;
    boolean cardPending;
    long resumeDelay = 5000;
    int touchCount;
    long lastActiveTime = HWSystem.currentTime();
    int timeoutCount;
    boolean sessionExpired;
    private boolean autoHide = true;
    private boolean enabled = true;

    public MapCardController(NavMap map, View card, TopCard topCard) {
        this.map = map;
        this.card = card;
        this.topCard = topCard;
    }

    /** Starts watching the map view's touches and the map's interactions, and the session checks. */
    public void attach(View mapView) {
        mapView.setOnTouchListener(new TouchSlideListener(this));
        map.addMapInteractionListener(new MapIdleRetryListener(this));
        handler.postDelayed(sessionCheckRunnable, 65000);
    }

    public void detach() {
        enabled = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void setAutoHideEnabled(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setResumeDelay(long resumeDelay) {
        this.resumeDelay = resumeDelay;
    }

    /** The user did something (the session stays alive). */
    public void onUserActive() {
        lastActiveTime = HWSystem.currentTime();
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    /** Applies the day/night theme to the map and the top card. */
    public void refreshDayNight() {
        handler.post(new DayNightRefreshTask(this, map));
    }

    boolean canShowCard() {
        return enabled && card != null && !sessionExpired;
    }

    void showCard(boolean show) {
        if (show) {
            cardPending = false;
        }
        card.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    boolean isAutoHideEnabled() {
        return autoHide;
    }

    NavMap getMap() {
        return map;
    }

    /** The card at the top of the map (next turn, road name). */
    public interface TopCard {
        void onDayNightChanged();

        void update(NavMap map, boolean animate);
    }

    /** Redraws the top card on the main thread. */
    public static class TopCardUpdater {
        final MapCardController controller;

        public TopCardUpdater(MapCardController controller) {
            this.controller = controller;
        }

        public void requestUpdate() {
            controller.handler.post(new MapRefreshTask(this));
        }
    }
}

package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.serving.common.ServingConstants;
import com.didi.sdk.business.api.serving.common.ServingStateProvider;
import com.didi.sdk.foundation.tools.BroadcastUtil;

import java.io.Serializable;

/**
 * The order being served: its state and card (set by the serving pages), whether its card is on screen,
 * and the dispatcher that hands an order on to them again.
 */
public final class ServingService {
    private static final ServingService INSTANCE = new ServingService();
    private final OrderCache orderCache = new OrderCache();
    private final OrderDispatcher orderDispatcher = new OrderDispatcher();
    private volatile boolean orderCardShown;

    public static ServingService getInstance() {
        return INSTANCE;
    }

    public OrderCache getOrderCache() {
        return orderCache;
    }

    public OrderDispatcher getOrderDispatcher() {
        return orderDispatcher;
    }

    public boolean isOrderCardShown() {
        return orderCardShown;
    }

    public void setOrderCardShown(boolean shown) {
        orderCardShown = shown;
    }

    public static final class OrderCache {
        private volatile ServingStateProvider servingState;
        private volatile Serializable orderCard;

        public ServingStateProvider getServingState() {
            return servingState;
        }

        public void setServingState(ServingStateProvider servingState) {
            this.servingState = servingState;
        }

        /** The broad-order card last shown, kept to show it again. */
        public Serializable getOrderCard() {
            return orderCard;
        }

        public void setOrderCard(Serializable orderCard) {
            this.orderCard = orderCard;
        }
    }

    public static final class OrderDispatcher {
        /** Sends the order's status-change broadcast (with its id), so the serving pages take it up again. */
        public void dispatch(String orderId) {
            BroadcastUtil.send(ServingConstants.ServingKeys.ActionKeys.ACTION_ORDER_STATUS_CHANGED,
                    intent -> {
                        intent.putExtra(ServingConstants.ServingKeys.ParamKeys.PARAMS_OID, orderId);
                        return kotlin.Unit.INSTANCE;
                    });
        }
    }
}

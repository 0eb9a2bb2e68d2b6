/*
 * Defines the pluggable contract that OrderSelectorService loads and forwards to: one method to
 * show the selector and one to return diversion info. It also holds Gson-mapped models for the
 * selector tabs, its config and a diversion banner. The SerializedName keys tie the fields to the
 * server's JSON names. Shared interval constants give the banner's refresh rules, and
 * getRefreshIntervalMillis turns the server's seconds into milliseconds.
 */
package com.didi.sdk.business.api.orderselector;

import android.content.Context;

import com.didi.sdk.business.api.DiversionProvider;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@com.didichuxing.foundation.service.annotation.ServiceProviderInterface
public interface OrderSelectorServiceProvider {

    void showOrderSelector(int type, Context context, String originCityId, String destCityId, String productId, String utterance);

    class OrderSelectorTab {
        @SerializedName("type")
        public int type = 0;

        @SerializedName("name")
        public String name;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OrderSelectorTab)) return false;

            OrderSelectorTab that = (OrderSelectorTab) o;

            // Two tabs are equal only if both type and name match, and two null names count as
            // equal.
            return type == that.type && (name != null ? name.equals(that.name) : that.name == null);
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, so equal tabs always hash alike.
            int result = type;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "OrderSelectorTab{" +
                    "type=" + type +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    class OrderSelectorConfig {
        @SerializedName("choose_order_diversion_url")
        public String imageUrl;

        @SerializedName("tabs")
        public List<OrderSelectorTab> tabs;
    }

    /**
     * Serializable, so it can be put into an Intent or Bundle as a Serializable extra.
     */
    class CyborgDiversionInfo implements Serializable {

        @SerializedName("text")
        public String text;

        @SerializedName("icon_url")
        public String iconUrl;

        @SerializedName("arrows_icon_url")
        public String arrowsIconUrl;

        /**
         * The server sends this in seconds. When the JSON omits it, it stays 0.
         */
        @SerializedName("time_interval")
        public long refreshIntervalInSeconds;

        @SerializedName("bg_start_color")
        public String bgStartColor;

        @SerializedName("bg_end_color")
        public String bgEndColor;

        // Intervals below the minimum fall back to the default interval.
        public long getRefreshIntervalMillis() {
            // For example, 30 seconds gives 30000 ms, while 5 seconds, or a missing 0, gives the
            // default of 180000 ms.
            if (refreshIntervalInSeconds >= MIN_REFRESH_SECONDS) {
                return refreshIntervalInSeconds * MILLIS_PER_SECOND;
            } else {
                return DEFAULT_REFRESH_INTERVAL_MS;
            }
        }
    }

    DiversionProvider.DiversionInfo getDiversionInfo();

    long MIN_REFRESH_SECONDS = 10;

    long MILLIS_PER_SECOND = 1000;

    /**
     * 3 × 60 × 1000 = 180000 ms.
     */
    long DEFAULT_REFRESH_INTERVAL_MS = 3 * 60 * MILLIS_PER_SECOND;

    long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
}

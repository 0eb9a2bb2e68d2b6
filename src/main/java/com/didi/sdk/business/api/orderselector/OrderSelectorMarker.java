package com.didi.sdk.business.api.orderselector;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class OrderSelectorMarker {
}

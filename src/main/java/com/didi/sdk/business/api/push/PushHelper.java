/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.didi.sdk.business.api.push;

class PushHelper {

}

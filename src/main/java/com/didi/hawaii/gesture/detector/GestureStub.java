/*
 * Empty package-private class with no fields or methods.
 */
package com.didi.hawaii.gesture.detector;

class GestureStub {
}

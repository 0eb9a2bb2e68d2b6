/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.didi.sec.algo;

@SuppressWarnings("unused")
class Placeholder {}

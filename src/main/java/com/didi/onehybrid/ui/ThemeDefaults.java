/*
 * Declares no fields or methods; Theme's own field initialisers hold its default colours.
 */
package com.didi.onehybrid.ui;

public class ThemeDefaults {

}

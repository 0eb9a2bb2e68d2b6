/*
 * Mutable holder of a view, a text and three colour strings in #AARRGGBB or #RRGGBB form, with
 * defaults set in the field initialisers and a static create that matches the no-arg constructor.
 */
package com.didi.onehybrid.ui;

import android.view.View;

public class Theme {

  private View view = null;
  /**
   * Colours stay as plain strings and nothing here parses or checks them, so a malformed value
   * passes through unchanged.
   */
  private String colorPrimary = "#FF903C15";
  private String colorSecondary = "#FFEAD0";
  private String colorBackground = "#FFFBF5";
  private String text;

  public Theme(){
  }


  public View getView() {
    return view;
  }

  public void setView(View view) {
    this.view = view;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getColorPrimary() {
    return colorPrimary;
  }

  public void setColorPrimary(String colorPrimary) {
    this.colorPrimary = colorPrimary;
  }

  public String getColorSecondary() {
    return colorSecondary;
  }

  public void setColorSecondary(String colorSecondary) {
    this.colorSecondary = colorSecondary;
  }

  public String getColorBackground() {
    return colorBackground;
  }

  public void setColorBackground(String colorBackground) {
    this.colorBackground = colorBackground;
  }


  public static Theme create(){
    return new Theme();
  }
}

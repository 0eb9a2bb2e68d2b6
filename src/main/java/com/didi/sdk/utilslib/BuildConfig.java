package com.didi.sdk.utilslib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.sdk.utilslib";
  public static final int INVALID_VALUE = -1;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String GIT_SHA = "";
}

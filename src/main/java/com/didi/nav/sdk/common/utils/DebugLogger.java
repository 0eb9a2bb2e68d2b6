package com.didi.nav.sdk.common.utils;

/** The navigation SDK's logger (util.DebugLogger) under the name these files use. */
public class DebugLogger extends com.didi.nav.sdk.common.util.DebugLogger {
}

/*
 * Stand-in for a script function handed to native code (Hummer NAPI): native code calls it back with results.
 */
package com.didi.hummer.core.engine.napi;

import com.didi.hummer.core.engine.base.ICallback;

public interface NAPICallback extends ICallback {
}

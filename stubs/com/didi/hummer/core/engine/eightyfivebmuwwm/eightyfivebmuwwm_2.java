/*
 * Stand-in for the JS engine's native function type under its obfuscated name (Hummer): the same as ICallback.
 */
package com.didi.hummer.core.engine.eightyfivebmuwwm;

import com.didi.hummer.core.engine.base.ICallback;

public interface eightyfivebmuwwm_2 extends ICallback {
}

/*
 * Supplies parameters as string-to-string pairs, with no Context needed.
 */
package com.kf.universal.base.commonparams.provider;

import java.util.HashMap;

public interface StringParamsProvider {
    HashMap<String, String> getParams();
}

/*
 * Marker annotation for types, kept only in source, so it cannot be found by reflection at run
 * time.
 */
package com.kf.universal.base.commonparams;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface ParamsMarker {
}

/*
 * Stand-in for the foundation SDK's keep annotation (shrinker hint): no effect on the JVM.
 */
package com.didichuxing.foundation.keep.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}

/*
 * Type annotation kept in class files only; description has no default and must be given, while
 * priority falls back to 9.
 */
package com.didi.hawaii.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类型信息
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface TypeInfo {
    String description();

    int priority() default 9;
}

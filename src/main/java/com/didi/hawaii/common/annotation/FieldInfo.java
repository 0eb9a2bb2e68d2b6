/*
 * Same shape as FieldDoc, with name in place of label; class-file retention means runtime
 * reflection cannot read it.
 */
package com.didi.hawaii.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段注解
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface FieldInfo {
    String name() default "no";

    String description() default "no desc";
}

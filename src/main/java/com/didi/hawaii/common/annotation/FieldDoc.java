/*
 * Field annotation holding a label and a description, both with fallback strings; it is kept in
 * class files but cannot be read by reflection at runtime.
 */
package com.didi.hawaii.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for fields.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface FieldDoc {
    String label() default "no";

    String description() default "no desc";
}

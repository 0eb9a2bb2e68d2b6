/*
 * Marks methods exposed to JS by a list of names, and is retained at runtime so reflection can
 * read it.
 */
package com.didi.onehybrid.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于注解java映射给js调用的方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsBridgeMethod {
    String[] names();

}

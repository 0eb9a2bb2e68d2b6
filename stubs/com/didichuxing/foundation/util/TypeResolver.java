/*
 * Stand-in for the foundation SDK's type helper: the type argument an object's class gives its generic
 * supertype (e.g. T of a Listener<T>).
 */
package com.didichuxing.foundation.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeResolver {
    private TypeResolver() {
    }

    /** The first concrete type argument found on the class's generic supertypes, nearest first; Object if none. */
    public static Type resolveType(Object object) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type found = firstArgument(c.getGenericInterfaces());
            if (found == null) {
                found = firstArgument(new Type[]{c.getGenericSuperclass()});
            }
            if (found != null) {
                return found;
            }
        }
        return Object.class;
    }

    private static Type firstArgument(Type[] types) {
        for (Type t : types) {
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        return null;
    }
}

/*
 * Bit-mask helpers for Java modifier flags. Each constant is a single bit with the same value that
 * java.lang.reflect.Modifier uses, and bit 12 is left unnamed. Each isX test checks one bit with
 * AND. The asX methods first clear all three access bits, so their result carries exactly one
 * access bit.
 */
package com.didi.hawaii.common.annotation;

import java.lang.reflect.Modifier;

/**
 * Flags passed to {@link Modifier}.
 */
public class ModifierFlags {
    public static final int PUBLIC = 1 << 0;
    public static final int PRIVATE = 1 << 1;
    public static final int PROTECTED = 1 << 2;
    public static final int STATIC = 1 << 3;
    public static final int FINAL = 1 << 4;
    public static final int SYNCHRONIZED = 1 << 5;
    public static final int VOLATILE = 1 << 6;
    public static final int TRANSIENT = 1 << 7;
    public static final int NATIVE = 1 << 8;
    public static final int INTERFACE = 1 << 9;
    public static final int ABSTRACT = 1 << 10;
    public static final int STRICT = 1 << 11;
    public static final int ANNOTATION = 1 << 13;
    public static final int ENUM = 1 << 14;

    /**
     * Delegates to Modifier.toString for the keyword text, e.g. PUBLIC|STATIC|FINAL (25) gives
     * "public static final".
     */
    public static String toModifierString(int modifierBitFlags) {
        return Modifier.toString(modifierBitFlags);
    }

    /**
     * Example: asPublic(PRIVATE|STATIC), i.e. asPublic(10), clears bit 1 to give 8 and then sets
     * bit 0, returning 9.
     */
    public static int asPublic(int flags) {
        return clearAccess(flags) | PUBLIC;
    }

    public static int asPrivate(int flags) {
        return clearAccess(flags) | PRIVATE;
    }

    public static int asProtected(int flags) {
        return clearAccess(flags) | PROTECTED;
    }

    // clears all the access-control flags
    public static int clearAccess(int flags) {
        return clearFlags(flags, PUBLIC | PRIVATE | PROTECTED);
    }

    public static boolean isPublic(int flags) {
        return (flags & PUBLIC) != 0;
    }

    public static boolean isPrivate(int flags) {
        return (flags & PRIVATE) != 0;
    }

    public static boolean isProtected(int flags) {
        return (flags & PROTECTED) != 0;
    }

    /**
     * True only when none of the three access bits is set; a value that has several access bits
     * set returns true from each matching isX test instead.
     */
    public static boolean isPackagePrivate(int flags) {
        return (flags & (PUBLIC | PRIVATE | PROTECTED)) == 0;
    }

    public static boolean isStatic(int flags) {
        return (flags & STATIC) != 0;
    }

    public static boolean isFinal(int flags) {
        return (flags & FINAL) != 0;
    }

    public static boolean isSynchronized(int flags) {
        return (flags & SYNCHRONIZED) != 0;
    }

    public static boolean isVolatile(int flags) {
        return (flags & VOLATILE) != 0;
    }

    public static boolean isTransient(int flags) {
        return (flags & TRANSIENT) != 0;
    }

    public static boolean isNative(int flags) {
        return (flags & NATIVE) != 0;
    }

    public static boolean isInterface(int flags) {
        return (flags & INTERFACE) != 0;
    }

    public static boolean isAbstract(int flags) {
        return (flags & ABSTRACT) != 0;
    }

    public static boolean isStrict(int flags) {
        return (flags & STRICT) != 0;
    }

    public static boolean isEnum(int flags) {
        return (flags & ENUM) != 0;
    }

    public static boolean isAnnotation(int flags) {
        return (flags & ANNOTATION) != 0;
    }

    /**
     * Keeps every bit that is not in bitMask, e.g. clearFlags(26, 10) turns 11010 into 10000,
     * which is 16.
     */
    public static int clearFlags(int flags, int bitMask) {
        return flags & ~bitMask;
    }
}

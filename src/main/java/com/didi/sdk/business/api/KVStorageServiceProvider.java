package com.didi.sdk.business.api;

/** Key-value storage contracts. */
public interface KVStorageServiceProvider {

    /** A named store: reads, and writes that take effect when committed. */
    interface Storage {
        String getString(String key, String defValue);

        int getInt(String key, int defValue);

        long getLong(String key, long defValue);

        boolean getBoolean(String key, boolean defValue);

        boolean contains(String key);

        Storage putString(String key, String value);

        Storage putInt(String key, int value);

        Storage putLong(String key, long value);

        Storage putBoolean(String key, boolean value);

        Storage remove(String key);
    }
}

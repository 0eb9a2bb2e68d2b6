package com.didi.sdk.foundation.storage

/** Makes named key-value stores. */
interface KVStorageFactoryI {
    fun create(name: String): KVStorage
}

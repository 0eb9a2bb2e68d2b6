/*
 * Defines the bundle key under which popup fragments store banner data.
 */
package com.peltelin.driver.home.banner.internal.fragment

internal const val KEY_DATA = "key_data"

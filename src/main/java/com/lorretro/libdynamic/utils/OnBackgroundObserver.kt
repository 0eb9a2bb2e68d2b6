package com.lorretro.libdynamic.utils

import android.util.SparseArray

/**
 * Told when the app's activity stack changes: the stack (activity hash to class name) and whether the app is in the
 * background.
 */
interface OnBackgroundObserver {
    fun onActivityChanged(stack: SparseArray<String>, background: Boolean)
}

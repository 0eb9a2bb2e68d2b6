/*
 * Turns a path string into a File; nothing is created on disk.
 */
package com.didi.casper.core.util

import java.io.File

object CAFileUtil {
    fun getFile(path: String): File = File(path)
}

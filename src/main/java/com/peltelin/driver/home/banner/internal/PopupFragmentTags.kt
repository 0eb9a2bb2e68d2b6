/*
 * Holds a file-private tag string naming the popup fragment.
 */
package com.peltelin.driver.home.banner.internal

private const val TAG_FRAGMENT = "PopupFragment"

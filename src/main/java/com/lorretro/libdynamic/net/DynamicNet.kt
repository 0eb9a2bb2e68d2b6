package com.lorretro.libdynamic.net

/**
 * The dynamic library's network hooks.
 */
object DynamicNet {
    /** A host's own HTTP stack for the card framework, handed on in the casper config. */
    interface CasperHttpDelegate
}

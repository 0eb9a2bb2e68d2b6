package com.peltelin.driver.dynamic

import com.lorretro.libdynamic.DynamicConfig

/** The app's services for dynamic cards: none beyond the library's own. */
class DynamicServiceDelegate : DynamicConfig.ServiceDelegate

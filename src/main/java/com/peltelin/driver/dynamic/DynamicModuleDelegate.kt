package com.peltelin.driver.dynamic

import com.lorretro.libdynamic.DynamicConfig

/** The app's script modules for dynamic cards: none beyond the library's own. */
class DynamicModuleDelegate : DynamicConfig.ModuleDelegate

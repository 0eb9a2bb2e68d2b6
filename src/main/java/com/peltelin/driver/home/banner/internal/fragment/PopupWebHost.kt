package com.peltelin.driver.home.banner.internal.fragment

import com.peltelin.driver.home.banner.internal.PopupDialogFragment

/** A page shown in the banner popup, and the popup that holds it. */
interface PopupWebHost {
    val owner: PopupDialogFragment
}

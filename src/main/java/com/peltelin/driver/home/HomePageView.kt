package com.peltelin.driver.home

/** The home page as its requests see it. */
interface HomePageView {
    /** True while the page waits for its location. */
    fun isLocating(): Boolean

    /** Requests the page's info for these state flags (2/4 location, 8 header, 32 hot map, 512 reward). */
    fun updateState(state: Int)
}

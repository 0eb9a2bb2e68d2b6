/*
 * Builds the header in code as a vertical stack: title, subtitle, location and the refresh button.
 * bind fills all three texts from a HeaderInfo. bindPartial changes only the location, so an
 * address update leaves the title and subtitle as they are.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.R
import com.peltelin.driver.home.model.HomePageInfo

/** The home page's header: its title and subtitle, the driver's location and the location refresh button. */
class HomeHeaderContainerView(context: Context) : LinearLayout(context) {
    private val titleView = TextView(context).apply { id = R.id.home_header_title; textSize = 18f }
    private val subTitleView = TextView(context).apply { id = R.id.home_header_subtitle }
    private val locationView = TextView(context).apply { id = R.id.home_header_location }

    init {
        orientation = VERTICAL
        // The same dimension pads all four sides.
        val padding = resources.getDimensionPixelSize(R.dimen._15_dp)
        setPadding(padding, padding, padding, padding)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(titleView)
        addView(subTitleView)
        addView(locationView)
        // The button tracks its own enabled state and label through EventBus, so bind and
        // bindPartial never touch it.
        addView(HomeLocationRefreshButton(context))
    }

    fun bind(info: HomePageInfo.HeaderInfo) {
        titleView.text = info.title
        subTitleView.text = info.subTitle
        locationView.text = info.location
    }

    /** Changes part of the header: "location" is the driver's address. */
    fun bindPartial(payloads: Map<String, Any?>) {
        // A missing key leaves the text alone. A value that isn't a String clears it, because as?
        // gives null: {"location": 5} empties the line.
        if (payloads.containsKey(KEY_LOCATION)) locationView.text = payloads[KEY_LOCATION] as? String
    }

    companion object {
        /**
         * The key that callers of updatePartial put in the payload map for a new address.
         */
        const val KEY_LOCATION = "location"
    }
}

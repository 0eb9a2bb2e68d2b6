package com.peltelin.driver.msg.model

import com.google.gson.Gson
import com.peltelin.driver.msg.db.HomeMsg

/** The card of a paid order (row type 20). */
class PaidHomeMsg : HomeMsg() {
    companion object {
        @JvmStatic
        fun parse(json: String): PaidHomeMsg? = Gson().fromJson(json, PaidHomeMsg::class.java)?.apply { mType = 20 }
    }
}

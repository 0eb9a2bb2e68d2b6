package com.peltelin.driver.msg.model

import com.google.gson.Gson
import com.peltelin.driver.msg.db.HomeMsg

/** The notice of the driver's registration result (row type 6). */
class RegisterResultHomeMsg : HomeMsg() {
    companion object {
        @JvmStatic
        fun parse(json: String): RegisterResultHomeMsg? = Gson().fromJson(json, RegisterResultHomeMsg::class.java)?.apply { mType = 6 }
    }
}

package com.peltelin.driver.msg

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.peltelin.driver.msg.db.HomeMsg

/** Keeps the home page's message cards, newest first; a card with the id of one kept replaces it. */
object HomeMsgHandler {
    @JvmField
    val messages = MutableLiveData<List<HomeMsg>>(emptyList())
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun handle(msg: HomeMsg) {
        main.post {
            val kept = messages.value.orEmpty().filter { msg.mId == null || it.mId != msg.mId }
            messages.value = listOf(msg) + kept
        }
    }
}

package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import com.didichuxing.foundation.spi.annotation.IServiceAnnotation

/** The foreground notifications of the push link's states (SPI; null: none for that state). */
@IServiceAnnotation
interface PushNotificationProvider {
    fun getConnectedNotification(): Notification?
    fun getDisconnectedNotification(): Notification?
    fun getConnectingNotification(): Notification?
}

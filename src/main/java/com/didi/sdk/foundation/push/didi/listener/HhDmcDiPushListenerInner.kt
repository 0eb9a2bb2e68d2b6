package com.didi.sdk.foundation.push.didi.listener

/** The app flavor's DMC listener (the same as DmcDiPushListenerInner). */
class HhDmcDiPushListenerInner : DmcDiPushListenerInner()

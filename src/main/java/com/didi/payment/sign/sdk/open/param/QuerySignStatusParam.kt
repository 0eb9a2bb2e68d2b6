package com.didi.payment.sign.sdk.open.param

/** The pay channel whose sign status is asked for. */
class QuerySignStatusParam(val channelId: Int)

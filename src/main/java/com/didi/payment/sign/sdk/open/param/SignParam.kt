package com.didi.payment.sign.sdk.open.param

/** The pay channel to sign and the token of the signing request. */
class SignParam(val channelId: Int, val signToken: String?)

package com.didi.payment.sign.server.bean

/** The dialog shown after a channel was signed: errNo 0 on success. */
class SignSucDialogResponse {
    var errNo: Int = 0
    var data: Data? = null

    class Data {
        var text: String? = null
    }
}

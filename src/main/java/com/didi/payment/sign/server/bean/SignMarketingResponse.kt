package com.didi.payment.sign.server.bean

/** The sign page's marketing content: errNo 0 on success. */
class SignMarketingResponse {
    var errNo: Int = 0
    var data: Data? = null

    class Data {
        var text: String? = null
    }
}

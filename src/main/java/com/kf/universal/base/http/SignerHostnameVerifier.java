/*
 * Verifies HTTPS host names: two fixed host names are accepted with no further check, and any
 * other host is passed to the default HttpsURLConnection verifier.
 */
package com.kf.universal.base.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SignerHostnameVerifier implements HostnameVerifier {
    final HttpSigner signer;

    SignerHostnameVerifier(HttpSigner signer) {
        this.signer = signer;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        if ("pay.service.example".equals(host) ||
                "common.service.example".equals(host)) {
            return true;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}

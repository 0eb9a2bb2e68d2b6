package com.didi.hawiinav.mapcontrol;

import com.didi.hawiinav.http.RequestSigner;
import com.didi.hawiinav.outer.json.RouteRequest;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.constant.HostConstant;
import com.didi.map.net.BaseUrlProvider;

public class SignedUrlProvider extends BaseUrlProvider {
    public RouteRequest request;

    // When encryption is on and no url is given, signs the request and uses the fixed query
    public String buildUrl(String url) {
        if (url == null && HostConstant.ISENCRYPT) {
            url = "?token=YOUR_TOKEN&q=test&strategy=2&fm=1";
            String signatureStr = "GET\n" + HostConstant.getROUTE_SERVER() + "\n" + url + "\n" + "User-Agent：" + MapUtil.getUserAgent() + "\n";
            // signature is an inherited field and is only reassigned on this path.
            signature = RequestSigner.sign(signatureStr.getBytes());
        }
        // A non-null url, or any url when encryption is off, is returned unchanged.
        return url;
    }
}

/*
 * Builds the public request parameters for the SDK and creates RPC services bound to one base URL.
 * buildParams gathers device, app and order fields through buildBaseParams, lays any caller base
 * map over them, and hands that map and the request body to HttpSigner.
 */
package com.kf.universal.base.http;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.deviceid.DeviceIdHelper;
import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.security.safecollector.SafeCollector;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.AppInfoUtil;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class HttpManager {
    private static final String TAG = "HttpManager";
    private HttpSigner signer;
    private Context context;
    private UniversalPayParams payParams;
    private String baseUrl;

    public HttpManager(Context context, UniversalPayParams payParams, String baseUrl) {
        SystemUtil.init(context);
        this.context = context;
        this.signer = new HttpSigner();
        this.payParams = payParams;
        this.baseUrl = baseUrl;
    }

    public <T extends RpcService> T createService(Class<T> clazz) {
        // A new RpcServiceFactory is made on each call; every service it creates targets the base
        // URL given at construction.
        return new RpcServiceFactory(context).create(clazz, baseUrl);
    }

    public Map<String, Object> buildParams(final Object params) {
        return signer.buildParams(buildBaseParams(), params);
    }

    public Map<String, Object> buildParams(final Map<String, String> base, final Object params) {
        Map<String, String> public_params = buildBaseParams();
        // Caller entries are added after the public ones, so equal keys take the caller's value;
        // for example a base of {"lang":"en"} replaces "zh-CN". An empty base changes nothing.
        if (!CollectionUtil.isEmpty(base)) {
            public_params.putAll(base);
        }
        return signer.buildParams(public_params, params);
    }

    protected Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appversion", SystemUtil.getVersionName(context));
        params.put("model", SystemUtil.getModel());
        params.put("os", Build.VERSION.RELEASE);
        params.put("channel", SystemUtil.getChannelId());


        // Order fields are only added when pay params were given; the token set here is replaced
        // when the try block below reaches its own token line.
        if (payParams != null) {
            params.put("oid", payParams.oid);
            params.put("product_id", "" + payParams.bid);
            params.put("access_key_id", "" + payParams.accessKeyId);
            params.put("token", payParams.outToken);
        }

        // Any exception ends this block early: the keys already put stay, the rest are left out,
        // and the map is still returned.
        try {
            params.put("lang", "zh-CN");
            params.put("suuid", DeviceIdHelper.getSuuid());


            params.put("ddfp", SystemUtil.getIMEI());
            params.put("uuid", AppInfoUtil.getInfo(context, "uuid"));
            params.put("token", AppInfoUtil.getInfo(context, "token"));
            params.put("app_uni_id", SafeCollector.getAppUniqueId(context));


            // Extra app info goes in last, so its keys can replace any earlier field; null keys
            // and null values are skipped and the rest are stored as their toString() text.
            Map<String, Object> extras = AppInfoUtil.getExtraInfo(context);
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue().toString());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // only the keys are logged, the values hold tokens and device ids
        LogUtil.fi(TAG, "buildBaseParams-> " + params.keySet().toString());
        return params;
    }

}

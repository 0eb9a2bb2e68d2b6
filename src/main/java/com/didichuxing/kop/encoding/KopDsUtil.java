/*
 * Turns a KopDS object into a query-parameter value. The shared Gson instance serializes it to
 * JSON, then URLEncoder encodes that JSON as UTF-8.
 */
package com.didichuxing.kop.encoding;

import android.content.Context;

import com.didichuxing.kop.util.gson.GsonUtils;
import com.didichuxing.kop.util.Logger;
import com.google.gson.Gson;

import java.net.URLEncoder;

public class KopDsUtil {
    public static final String KOPDS_PARAM_NAME = "kopds";
    public static final String WSGENV = "wsgenv";
    private static final String LOG_TAG = "KOPDSUtil";
    private static Gson gson = GsonUtils.getGson();

    public static KopDS getKopDs(Context context) {
        return null;
    }

    /**
     * 获取kopds参数值的encode字符串
     *
     * @param kopDs kopDS
     * @return json+encode的KopDS字符串
     */
    public static String encodeKopDs(KopDS kopDs) {
        if (kopDs == null) {
            Logger.w(LOG_TAG, "getKopDsEncodeStr kopDs is null");
            return "";
        }

        String kopDsEncodeStr = "";
        // Any exception from Gson or URLEncoder is logged and leaves the empty string, which is
        // the same result as a null input, so callers cannot tell a failure from no value.
        try {
            String kopDsStr = gson.toJson(kopDs);
            kopDsEncodeStr = URLEncoder.encode(kopDsStr, "UTF-8");

        } catch (Exception e) {
            Logger.e(LOG_TAG, "getKopDsEncodeStr encode error.", e);
        }

        return kopDsEncodeStr;
    }
}

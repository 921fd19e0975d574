/*
 * Puts the logged-in user's id and token from UserInfoUtils, plus a fixed os value, into a
 * caller's request map; subclasses reach this through addCommonParams.
 */
package welnotec.com.cn.api.base;

import java.util.Map;

import welnotec.com.cn.util.UserInfoUtils;

public abstract class BaseApi {

    protected static  Map addCommonParams(String url, Map requestParams) {
        return fillCommonParams(url, requestParams);
    }

    /**
     * 增加公共请求参数
     */
    private static Map fillCommonParams(String url, Map requestParams) {
        // 请求参数
        String userId = UserInfoUtils.getUserField("userId");
        String token = UserInfoUtils.getUserField("token");
        // These are written after the caller's own entries, so they replace any userId, token or
        // os the caller already put; the map must be non-null and mutable, and it is changed in
        // place as well as returned.
        requestParams.put("userId", userId);
        requestParams.put("token", token);
        requestParams.put("os", "android");
        return requestParams;
    }
}

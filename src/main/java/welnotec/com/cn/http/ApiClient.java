/*
 * Sends POST requests through the OkGo singleton to paths under ApiConfig's base URL. Each call
 * first adds the common user parameters to the caller's map, then sets them as form params, tags
 * the request with the context and runs it with the given callback. The upload variants also
 * attach one file or a list of files.
 */
package welnotec.com.cn.http;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

import welnotec.com.cn.api.base.BaseApi;

public class ApiClient extends BaseApi {


    /**
     * 有公共参数的Post请求
     *
     * @param url      地址
     * @param params   参数
     * @param callback 回调处理
     */
    public static void postWithParams(final Context context,
                                      String url, Map params,
                                      final AbsCallback
                                              callback) {

        // Only this method trims the path; the upload methods use the url as given.
        url = url.trim();
        // params must be non-null and mutable, because the common fields are put into it in place.
        addCommonParams(url, params);
        // The path is appended directly, so it needs a leading slash: base ".../app" plus "/x"
        // gives ".../app/x".
        PostRequest postRequest = OkGo.post(ApiConfig.getBaseUrl() + url);
                postRequest.params(params);
        // Tagging with the context lets OkGo cancel all of this context's requests by that tag.
        postRequest.tag(context);
        postRequest.execute(callback);
    }


    /**
     * 上传图片
     */
    public static void uploadImage(Context context, String url, File file, Map params, final AbsCallback callback) {
        addCommonParams(url, params);
        // The file is sent under the key imgFile, which makes the request multipart.
        PostRequest postRequest = (PostRequest) ((PostRequest) OkGo.post(ApiConfig.
                getBaseUrl() + url).params("imgFile", file)).params(params);
        postRequest.tag(context);
        postRequest.execute(callback);
    }

    public static void uploadFiles(Context context, String url, List<File> files, Map params, final AbsCallback callback) {
        addCommonParams(url, params);
        // Every file in the list is sent under the same key, imgFileArray.
        PostRequest postRequest = ((PostRequest) ((PostRequest) OkGo.post(ApiConfig.getBaseUrl() + url).addFileParams("imgFileArray", files)).params(params));
        postRequest.tag(context);
        postRequest.execute(callback);
    }

}

/*
 * Turns an OkGo HTTP response into a typed result and routes failures to toasts or an event.
 * convertResponse reads the subclass's generic argument, parses the body with Gson and throws
 * IllegalStateException on failure; OkGo then calls onSuccess or onError, which are bridged to
 * this class's three-argument callbacks. A server code of 1 is success, while 0 cancels every OkGo
 * request and raises "otherUserLogin", which onError posts on the event bus. Cached data reaches
 * onSuccess once at most, and only when caching was requested.
 */
package welnotec.com.cn.callback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.manager.EmptyEntity;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.util.ToastUtils;

/**
 * Subclasses must be created with a concrete parameterized type, e.g. new
 * JsonCallback<BaseEntity<User>>() {...}, because convertResponse reads it from
 * getGenericSuperclass at run time.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    /**
     * Set only by the one-argument constructor; the default false makes onCacheSuccess ignore
     * cached data.
     */
    private boolean mUseCache;
    /**
     * Per-instance flag, so a cached body is delivered at most once even if the cache callback
     * fires again.
     */
    private boolean isFirst = true;

    public JsonCallback() {
    }

    public JsonCallback(boolean useCache) {
        this.mUseCache = useCache;
    }

    /**
     * A plain Gson with no adapters, built anew for each response and used only in the Void
     * branch.
     */
    private static Gson buildGson() {
        return new GsonBuilder().create();
    }

    /**
     * The HashMap deserializer copies each top-level key with its raw JsonElement value, so nested
     * objects in a HashMap field stay JsonElement instead of becoming maps or primitives; a new
     * Gson is built on every call.
     */
    public static Gson getGson() {
        return new GsonBuilder().registerTypeAdapter(HashMap.class, (JsonDeserializer<HashMap>) (json, typeOfT, context) -> {
            HashMap<String, Object> hashMap = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                hashMap.put(entry.getKey(), entry.getValue());
            }
            return hashMap;
        }).create();
    }

    @Override
    public T convertResponse(Response response) {
        //以下代码是通过泛型解析实际参数,泛型必须传
        Type genType = getClass().getGenericSuperclass();
        // For an anonymous subclass of JsonCallback<BaseEntity<Foo>>, type is BaseEntity<Foo>, so
        // rawType below becomes BaseEntity and typeArguments Foo; a plain JsonCallback<String>
        // fails the check below.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType))
            throw new IllegalStateException("没有填写泛型参数");

        Type rawType = ((ParameterizedType) type).getRawType();//获取第一层包裹类型
        Type typeArguments = ((ParameterizedType) type).getActualTypeArguments()[0];//泛型的实际类型

        ResponseBody body = response.body();
        if (body == null)
            throw new IllegalStateException("服务器正在开小差");
        JsonReader jsonReader = new JsonReader(body.charStream());
        jsonReader.setLenient(true);

        Gson gson = buildGson();
        // Void means no payload is wanted: the body is read as EmptyEntity and converted to a
        // BaseEntity, without the code checks of the other branch.
        if (typeArguments == Void.class) {//无数据类型
            EmptyEntity emptyEntity = gson.fromJson(jsonReader, EmptyEntity.class);
            response.close();
            return (T) emptyEntity.toBaseEntity();
        } else {
            if (rawType == BaseEntity.class) {
                BaseEntity baseEntity;
                try {
                    // The finally closes the response even when parsing throws, so the connection
                    // is released before any exception leaves.
                    baseEntity = getGson().fromJson(jsonReader, type);//获取新的返回融合类型BaseEntity
                } finally {
                    response.close();
                }
                if (baseEntity == null)
                    throw new IllegalStateException("服务器正在开小差");
                if (baseEntity.code == 1) {
                    return (T) baseEntity;
                } else if (baseEntity.code == 0) {
                    // Code 0 cancels every request held by OkGo, not just this one, before
                    // throwing the marker message that onError matches exactly.
                    OkGo.getInstance().cancelAll();
                    throw new IllegalStateException("otherUserLogin");
                } else { //code错误式的执行此函数
                    // Any code other than 0 or 1 turns the server's msg into the exception
                    // message, which onError later shows as the toast text.
                    throw new IllegalStateException(baseEntity.msg);
                }

            } else {
                response.close();
                throw new IllegalStateException("基类错误无法解析!");
            }
        }
    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
        onCacheSuccess(response.body(), response.getRawCall());
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // Calls the base handler first, then the three-argument onError that subclasses such as
        // ProgressCallback override.
        onError(response.getRawCall(), response.getRawResponse(), (Exception) response.getException());
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        onSuccess(response.body(), response.getRawCall(), response.getRawResponse());
    }

    /**
     * 缓存成功的回调
     */
    public void onCacheSuccess(T data, Call call) {
        // Cached data is passed on with a null Response, and only for the first cache hit; later
        // hits are dropped.
        if (mUseCache && isFirst) {
            onSuccess(data, call, null);
            isFirst = false;
        }
    }

    /**
     * 请求成功的回调
     */
    public abstract void onSuccess(T data, Call call, Response response);

    /**
     * 请求失败的回调
     */
    public void onError(Call call, Response response, Exception e) {
        OshipApplication app = null;
        String err = null;

        // A null message cannot be matched by the checks below, so it gets the generic server-busy
        // toast.
        if (e.getMessage() == null) {
            ToastUtils.showToast(OshipApplication.getInstance(), "服务器正在开小差");
            return;
        }
        if (e.getMessage().contains("No address associated with hostname") || e.getMessage().contains("Failed to connect to /www.portal.example:8012")) {
            app = OshipApplication.getInstance();
            err = "网络异常，请检查网络设置";
        } else if (e.getMessage().contains("timeout") || e.getMessage().contains("timed out")) {
            // Timeouts return without showing any toast.
            return;
        } else if(e.getMessage().contains("Network is unreachable")){
            app = OshipApplication.getInstance();
            err = "网络无连接";
        }else if (e.getMessage().contains("服务器数据异常") ||
                e.getMessage().contains("http response code is 404")) {
            app = OshipApplication.getInstance();
            err = "服务器正在开小差";
        } else if ("otherUserLogin".equals(e.getMessage())) {
            EventBusUtil.postEvent(new EventMessage<>("otherUserLogin", "otherUserLogin"));
            return;
        } else {
            app = OshipApplication.getInstance();
            // Any other failure, including a server msg passed up from convertResponse, is shown
            // unchanged as the toast text.
            err = e.getMessage();
        }
        ToastUtils.showToast(app, err);
    }

}

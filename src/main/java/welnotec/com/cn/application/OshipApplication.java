/*
 * Sets up process-wide services when the app starts. A static block registers the default refresh
 * header and footer builders when the class loads. onCreate then records the application context
 * and instance, builds the OkGo HTTP client, installs a VmPolicy, initialises the Baidu map SDK
 * and installs the default EventBus with a subscriber index. The static getters return null until
 * onCreate has run, so callers must not use them earlier.
 */
package welnotec.com.cn.application;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

import welnotec.com.cn.event.EventSubscriberIndex;
import welnotec.com.cn.widget.recyclerview.BCRefreshHeader;

public class OshipApplication extends Application {

    /**
     * Set in onCreate from getApplicationContext, so it lives as long as the process and is null
     * before then.
     */
    private static Context appContext;

    private static OshipApplication instance = null;


    /**
     * 启用MultiDex
     *
     * @param base context
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    /**
     * 全局上下文
     *
     * @return context对象
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns null if called before onCreate has assigned the instance.
     */
    public static synchronized OshipApplication getInstance() {
        return instance;
    }

    //初始化刷新控件
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Static-block registration happens at class load, before any refresh layout in the
            // app can ask for a default header or footer.
            return new BCRefreshHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsAbstract<ClassicsFooter> footer = new ClassicsFooter(context);
            footer.setSpinnerStyle(SpinnerStyle.FixedFront);
            // The creator must return a RefreshFooter, so the footer is cast back after its
            // spinner style is set.
            return (RefreshFooter) footer;
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are assigned first, so code run by the init steps below can already use
        // getAppContext and getInstance.
        appContext = getApplicationContext();
        instance = this;

        // 初始化OkGo
        initOkGo();
        //设置空的VmPolicy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The policy is built and installed here, before the builder is changed on the next line.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        //百度地图
        SDKInitializer.initialize(this);
        // Map coordinates are set to BD09LL right after the SDK is initialised.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //event bus 库
        initEventBus();
    }

    private void initEventBus() {
        EventBusBuilder build = EventBus.builder();
        // The index lets the bus read subscriber methods for the classes it lists without scanning
        // them by reflection.
        build.addIndex(new EventSubscriberIndex());
        // This must run before anything calls EventBus.getDefault(); once a default bus exists,
        // EventBus throws instead of installing another.
        build.installDefaultEventBus();
    }

    /**
     * OkGo的初始化
     */
    private void initOkGo() {
        // 1.全局公共请求头
        HttpHeaders headers = new HttpHeaders();
        // Sent on every request through addCommonHeaders at the end of initOkGo.
        headers.put("Content-Type", "application/json");

        // Nothing set on this builder takes effect until it is built and handed to OkGo through
        // setOkHttpClient below.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        // BODY level logs full request and response bodies, which include the token and userId
        // added by BaseApi.
        builder.addInterceptor(loggingInterceptor);


        // 2.全局的读取超时时间
        builder.readTimeout(20000L, TimeUnit.MILLISECONDS);
        // 3.全局的写入超时时间
        builder.writeTimeout(20000L, TimeUnit.MILLISECONDS);
        // 4.全局的连接超时时间
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);

        // 5.设置cookie
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));

        // 6.https设置
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(defaultTrustManager());
        // HTTPS uses the platform's default trust store through defaultTrustManager.
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        // okGo相关初始化
        OkGo.getInstance().init(this);
        // init must come before the settings below, which all act on this same singleton.
        OkGo okGo = OkGo.getInstance();
        //设置OkHttpClient,所有请求的参数才会生效
        okGo.setOkHttpClient(builder.build());
        // With this mode the callback can get a cached response first and then the network one;
        // the -1 cache time set next means cached entries are never treated as expired.
        okGo.setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        //全局的缓存过期时间
        okGo.setCacheTime(-1);
        //全局的超时后重试次数
        okGo.setRetryCount(0);
        //全局统一的请求头参数
        okGo.addCommonHeaders(headers);
    }

    /**
     * Passing a null KeyStore makes the factory use the system's default trusted certificates; the
     * first X509TrustManager found is returned, and a security failure or a missing X509 manager
     * ends in IllegalStateException.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager");
    }


    @Override
    public void onLowMemory() {
        // Only the superclass behaviour runs here.
        super.onLowMemory();
        // 程序在内存清理的时候执行
    }


}

package app.network.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;

import app.config.AppConfig;
import app.events.EventBus;
import app.model.EmptyBean;
import app.model.PlaceholderBean;
import cookie.CookieJarImpl;
import cookie.memory.SetCookieCache;
import cookie.persistence.SharedPrefsCookiePersistor;
import app.util.FileLogger;
import app.util.NetworkUtils;
import app.util.ResHelper;
import app.util.VersionUtils;

import f.s;
import f.t;
import f.x;
import f.y;
import f.z;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * description ：网络请求准备类
 */

public class ApiClient {
    public final f.v client;

    public ApiClient() {
        // The value is 10 * 1024 * 1024 = 10485760 bytes.
        int HTTP_RESP_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;//缓存文件最大10MB
        File httpCacheDirectory = new File(ResHelper.getContext().getCacheDir(), "response");
        f.c_2 cache = new f.c_2(httpCacheDirectory, HTTP_RESP_DISK_CACHE_MAX_SIZE);
        // Cookies are held in memory and also persisted to shared preferences, so they outlive the
        // process.
        CookieJarImpl cookieJar = new CookieJarImpl(new SetCookieCache(), new SharedPrefsCookiePersistor(ResHelper.getContext()));

        // Proxy.NO_PROXY makes every request connect directly and ignore any system proxy. The
        // interceptors run in the order they are added: cache, then header, then logging.
        f.v.b_2 clientBuilder = new f.v.b_2()
                .a(cacheInterceptor)//设置缓存拦截器
                .a(headerInterceptor)//设置请求头拦截器
                .a(new LoggingInterceptor())//添加日志拦截器
                .a(cache)//设置缓存
                .a(cookieJar)//设置Cookie
                .a(15, TimeUnit.SECONDS)
                .b(15, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .a(createSslSocketFactory())//设置TLS套接字工厂
                .a(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostName, SSLSession session) {
                        // This delegates to the platform default verifier, so hostname checks
                        // match HttpsURLConnection's own.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
                    }
                })
                .a(Proxy.NO_PROXY);
        // Each ApiClient builds its own client, with its own cache and cookie store.
        client = clientBuilder.a();
    }

    /**
     * 设置请求头参数拦截器
     */

    public s headerInterceptor = new s() {
        @Override
        public z a(a_2 chain) throws IOException {
            x.a_2 builder = chain.a().a_10();
            // These headers are set on every request. "app_version" and "appversion" carry the
            // same value, and "appcersioncode" is the key exactly as written.
            builder.a("Content-Type", "application/json; charset=utf-8");//代表参数传JSON类型
            builder.a("app_version", VersionUtils.getVersionName());
            builder.a("appversion", VersionUtils.getVersionName());
            builder.a("appname", VersionUtils.getAppName());
            builder.a("appcersioncode", VersionUtils.getVersionCode());
            builder.a("packagename", ResHelper.getAppPackageName());
            builder.a("type", "android");
            x request = builder.a();
            FileLogger.i("request headers:" + request.a_7().toString());
            return chain.a(request);
        }
    };
    /**
     * 设置服务器缓存拦截器
     */
    public s cacheInterceptor = new s() {
        @Override
        public z a(a_2 chain) throws IOException {
            f.d_2 cacheControl = new f.d_2.a_2()
                    .a(0, TimeUnit.SECONDS)
                    .b(365, TimeUnit.DAYS)
                    .a_6();
            x request = chain.a();
            // This cache control is applied to the request only when there is no network.
            if (!NetworkUtils.isNetworkConnected(ResHelper.getContext())) {
                request = request.a_10()
                        .a(cacheControl)
                        .a();
            }
            z originalResponse = chain.a(request);
            // Connectivity is checked again after the call, so the branch taken can differ from
            // the check above.
            if (NetworkUtils.isNetworkConnected(ResHelper.getContext())) {
                int maxAge = 0;
                return originalResponse.a_12()
                        .b("Pragma")
                        .b("Cache-Control", "public ," + "max-age=" + maxAge)
                        .a();
            } else {
                // The max-stale value is 60 * 60 * 24 * 28 = 2419200 seconds, which is 28 days.
                return originalResponse.a_12()
                        .b("Prama")
                        .b("Cache-Control", "poublic, only-if-cached, " + "max-stale=" + 60 * 60 * 24 * 28)
                        .a();
            }
        }
    };
    /**
     * 日志拦截器
     */
    public class LoggingInterceptor implements s {
        @Override
        public z a(a_2 chain) throws IOException {
            x request = chain.a();
            long t1 = System.nanoTime();
            FileLogger.i(String.format("发送请求", request.a(), chain.a_6(), request.a_7()));
            y requestBody = request.a_9();
            g.c_2 buffer = new g.c_2();
            requestBody.a(buffer);
            Charset UTF8 = Charset.forName("UTF-8");
            t contentType = requestBody.a_6();
            // The charset comes from the body's content type and falls back to UTF-8 when there is
            // none.
            String paramsStr = buffer.a(contentType != null ? contentType.a(IOUtils.UTF8) : UTF8);
            FileLogger.e("BaseApiRetrofit  ", "request.url(): " + request.a());
            FileLogger.e("BaseApiRetrofit  ", "paramsStr length: " + paramsStr.length());
            z response = chain.a(request);
            long t2 = System.nanoTime();

            FileLogger.d("接收响应", "" + response.a(1024 * 1024).a_6());
            //一旦原先response的内容被取出来了，将无法再取出，所以这里只读取副本
            String bodyStr = String.format("%s%n", response.a(1024 * 1024).a_6());
            JSONObject outerObject = JSON.parseObject(bodyStr);
            if (!bodyStr.isEmpty()) {
                // 按响应状态码发送全局事件
                int statusCode = outerObject.getIntValue("code");
                if (statusCode == AppConfig.STATUS_1080) {
                    EventBus.getInstance().postEvent(20, new EmptyBean());
                }
                if (statusCode == AppConfig.STATUS_1050) {
                    EventBus.getInstance().postEvent(25, new EmptyBean());
                }

                if (statusCode == AppConfig.STATUS_1051) {
                    EventBus.getInstance().postEvent(32, new PlaceholderBean());
                }
            }
            return response;
        }
    }

    public f.v getClient() {
        return client;
    }

    /**
     * 创建使用系统默认证书校验的TLS套接字工厂
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            // Passing null key and trust managers makes the context use the platform's default
            // trust store.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null,
                    new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is null when context setup throws, since the exception is only printed.
        return ssfFactory;
    }
}

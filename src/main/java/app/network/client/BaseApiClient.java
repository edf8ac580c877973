package app.network.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;

import app.config.AppConfig;
import app.events.EventBus;
import app.model.EmptyBean;
import app.model.PlaceholderBean;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import app.util.FileLogger;
import app.util.NetworkUtils;
import app.util.ResHelper;
import app.util.VersionUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * description ：网络请求准备类
 */

public class BaseApiClient {
    public final okhttp3.OkHttpClient client;

    public BaseApiClient() {
        // The value is 10 * 1024 * 1024 = 10485760 bytes.
        int HTTP_RESP_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;//缓存文件最大10MB
        File httpCacheDirectory = new File(ResHelper.getContext().getCacheDir(), "response");
        okhttp3.Cache cache = new okhttp3.Cache(httpCacheDirectory, HTTP_RESP_DISK_CACHE_MAX_SIZE);
        // Cookies are held in memory and also persisted to shared preferences, so they outlive the
        // process.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(ResHelper.getContext()));

        // Proxy.NO_PROXY makes every request connect directly and ignore any system proxy. The
        // interceptors run in the order they are added: cache, then header, then logging.
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(cacheInterceptor)//设置缓存拦截器
                .addInterceptor(headerInterceptor)//设置请求头拦截器
                .addInterceptor(new LoggingInterceptor())//添加日志拦截器
                .cache(cache)//设置缓存
                .cookieJar(cookieJar)//设置Cookie
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(createSslSocketFactory(), defaultTrustManager())//设置TLS套接字工厂
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostName, SSLSession session) {
                        // This delegates to the platform default verifier, so hostname checks
                        // match HttpsURLConnection's own.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
                    }
                })
                .proxy(Proxy.NO_PROXY);
        // Each BaseApiClient builds its own client, with its own cache and cookie store.
        client = clientBuilder.build();
    }

    /**
     * 设置请求头参数拦截器
     */

    public Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // These headers are set on every request. "app_version" and "appversion" carry the
            // same value, and "appcersioncode" is the key exactly as written.
            builder.addHeader("Content-Type", "application/json; charset=utf-8");//代表参数传JSON类型
            builder.addHeader("app_version", VersionUtils.getVersionName());
            builder.addHeader("appversion", VersionUtils.getVersionName());
            builder.addHeader("appname", VersionUtils.getAppName());
            builder.addHeader("appcersioncode", VersionUtils.getVersionCode());
            builder.addHeader("packagename", ResHelper.getPackageName());
            builder.addHeader("type", "android");
            Request request = builder.build();
            FileLogger.i("request headers:" + request.headers().toString());
            return chain.proceed(request);
        }
    };
    /**
     * 设置服务器缓存拦截器
     */
    public Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            okhttp3.CacheControl cacheControl = new okhttp3.CacheControl.Builder()
                    .maxAge(0, TimeUnit.SECONDS)
                    .maxStale(365, TimeUnit.DAYS)
                    .build();
            Request request = chain.request();
            // This cache control is applied to the request only when there is no network.
            if (!NetworkUtils.isNetworkConnected(ResHelper.getContext())) {
                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
            }
            Response originalResponse = chain.proceed(request);
            // Connectivity is checked again after the call, so the branch taken can differ from
            // the check above.
            if (NetworkUtils.isNetworkConnected(ResHelper.getContext())) {
                int maxAge = 0;
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public ," + "max-age=" + maxAge)
                        .build();
            } else {
                // The max-stale value is 60 * 60 * 24 * 28 = 2419200 seconds, which is 28 days.
                return originalResponse.newBuilder()
                        .removeHeader("Prama")
                        .header("Cache-Control", "poublic, only-if-cached, " + "max-stale=" + 60 * 60 * 24 * 28)
                        .build();
            }
        }
    };
    /**
     * 日志拦截器
     */
    public class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.nanoTime();
            FileLogger.i(String.format("发送请求", request.url(), chain.connection(), request.headers()));
            RequestBody requestBody = request.body();
            okio.Buffer buffer = new okio.Buffer();
            // A request without a body, such as a GET, logs empty parameters.
            if (requestBody != null) {
                requestBody.writeTo(buffer);
            }
            Charset UTF8 = Charset.forName("UTF-8");
            MediaType contentType = requestBody != null ? requestBody.contentType() : null;
            // The charset comes from the body's content type and falls back to UTF-8 when there is
            // none.
            String paramsStr = buffer.readString(contentType != null ? contentType.charset(IOUtils.UTF8) : UTF8);
            FileLogger.e("BaseApiRetrofit  ", "request.url(): " + request.url());
            FileLogger.e("BaseApiRetrofit  ", "paramsStr length: " + paramsStr.length());
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();

            FileLogger.d("接收响应", "" + response.peekBody(1024 * 1024).string());
            //一旦原先response的内容被取出来了，将无法再取出，所以这里只读取副本
            String bodyStr = String.format("%s%n", response.peekBody(1024 * 1024).string());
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

    public okhttp3.OkHttpClient getClient() {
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

    /**
     * The platform's default trust manager, the one the null-trust SSLContext above uses.
     */
    public static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((java.security.KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

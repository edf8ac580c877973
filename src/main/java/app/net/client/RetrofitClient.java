/*
 * Owns one OkHttpClient built with connect, read and write timeouts, and a Retrofit built on that
 * client, from which service interfaces are created. setBaseUrl must run before create, because
 * retrofit stays null until then. Each setBaseUrl call builds a fresh Retrofit that reuses the
 * same OkHttpClient.
 */
package app.net.client;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

public class RetrofitClient {

    public Retrofit retrofit;
    public OkHttpClient okHttpClient;

    public static RetrofitClient instance;

    public static RetrofitClient getInstance() {
        if (instance == null)
            instance = new RetrofitClient();
        return instance;
    }

    public RetrofitClient() {
        // The no-argument form, which getInstance uses, sets all three timeouts to 30 seconds.
        this(30, 30, 30);
    }

    public RetrofitClient(int connTimeOut, int readTimeOut, int writeTimeOut) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connTimeOut, TimeUnit.SECONDS);
        builder.readTimeout(readTimeOut, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeOut, TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }

    public RetrofitClient setBaseUrl(String url) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(url);
        builder.client(okHttpClient);
        retrofit = builder.build();
        return this;
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

}

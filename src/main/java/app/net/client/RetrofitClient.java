package app.net.client;

import f.v;

import i.m;

import java.util.concurrent.TimeUnit;

public class RetrofitClient {

    public m retrofit;
    public v okHttpClient;

    public static RetrofitClient instance;

    public static RetrofitClient getInstance() {
        if (instance == null)
            instance = new RetrofitClient();
        return instance;
    }

    public RetrofitClient() {
        this(30, 30, 30);
    }

    public RetrofitClient(int connTimeOut, int readTimeOut, int writeTimeOut) {
        v.b_2 builder = new v.b_2();
        builder.a(connTimeOut, TimeUnit.SECONDS);
        builder.b(readTimeOut, TimeUnit.SECONDS);
        builder.c(writeTimeOut, TimeUnit.SECONDS);
        okHttpClient = builder.a();
    }

    public RetrofitClient setBaseUrl(String url) {
        m.b_2 builder = new m.b_2();
        builder.a(url);
        builder.a(okHttpClient);
        retrofit = builder.a();
        return this;
    }

    public <T> T create(final Class<T> service) {
        return retrofit.a(service);
    }

}

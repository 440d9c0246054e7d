/*
 * Builds the shared Retrofit instance and the OkHttp client behind it. createService goes through
 * getRetrofit, which lazily builds Retrofit once with the API base URL and buildClient's client.
 * Every request then passes an interceptor that adds authentication data. Both fields are public
 * static, so a client assigned to okHttpClient before the first getRetrofit call replaces the
 * built one.
 */
package app.http;

import cn.evmerix.data.data.provider.user.AccountRepository;

import app.auth.JwtGenerator;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit retrofit = null;
    public static OkHttpClient okHttpClient;

    public static <S> S createService(Class<S> serviceClass) {
        return RetrofitClient.getRetrofit().create(serviceClass);
    }

    /**
     * Returns okHttpClient when it is set. Otherwise it builds a fresh client with 20-second
     * connect, read and write timeouts, and does not store it in the field.
     */
    public static OkHttpClient buildClient() {
        if (okHttpClient != null) {
            return okHttpClient;
        }
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // 登录后把 token 作为查询参数附加到每个请求
                        HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();
                        if (AccountRepository.isLogin()) {
                            urlBuilder.addQueryParameter("token", AccountRepository.getToken());
                        }
                        Request.Builder requestBuilder = chain.request().newBuilder();
                        requestBuilder.addHeader("userAgent", "Android");
                        // A new token is generated for every request. addHeader appends rather
                        // than replaces, so any headers already present under these names stay.
                        requestBuilder.addHeader("api-token", JwtGenerator.createToken());
                        requestBuilder.url(urlBuilder.build());
                        return chain.proceed(requestBuilder.build());
                    }
                })
                .build();
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // Retrofit requires the base URL to end in "/". The defaults do, and any override
            // property must as well.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(ApiUrls.getApiUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(buildClient());
            retrofit = builder.build();
        }
        return retrofit;
    }
}

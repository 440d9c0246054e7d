package app.http;

import cn.evmerix.data.data.provider.user.AccountRepository;

import app.auth.JwtGenerator;

import i.b0;
import i.d0;
import i.v;
import i.w;
import i.z;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import m.r;

public class RetrofitClient {
    public static r retrofit = null;
    public static i.z okHttpClient;

    /**
     * Services share the single client built by getRetrofit.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return RetrofitClient.getRetrofit().g(serviceClass);
    }

    /**
     * Builds a new client each call unless okHttpClient has been assigned elsewhere; 20-second
     * timeouts on each of the three timeout settings.
     */
    public static z buildClient() {
        if (okHttpClient != null) {
            return okHttpClient;
        }
        return new z.b_2()
                .i(20, TimeUnit.SECONDS)
                .C(20, TimeUnit.SECONDS)
                .J(20, TimeUnit.SECONDS)
                .a(new w() {
                    @Override
                    public d0 intercept(w.a_2 chain) throws IOException {
                        // 登录后把 token 作为查询参数附加到每个请求
                        v.a_2 urlBuilder = chain.l().k().s();
                        if (AccountRepository.isLogin()) {
                            urlBuilder.g("token", AccountRepository.getToken());
                        }
                        b0.a_2 requestBuilder = chain.l().h();
                        requestBuilder.a("userAgent", "Android");
                        // A fresh JWT is generated for every request, so each one carries a
                        // current value.
                        requestBuilder.a("api-token", JwtGenerator.generate());
                        requestBuilder.s(urlBuilder.h());
                        return chain.e(requestBuilder.b());
                    }
                })
                .d();
    }

    /**
     * Lazily created and not synchronized, so concurrent first calls can each build an instance;
     * the base URL is fixed at creation.
     */
    public static r getRetrofit() {
        if (retrofit == null) {
            r.b_2 builder = new r.b_2()
                    .c(ApiUrls.getApiUrl())
                    .b(m.w.a.a_2.f())
                    .j(buildClient());
            retrofit = builder.f();
        }
        return retrofit;
    }
}

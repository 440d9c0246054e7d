/*
 * Exposes one lazily created Retrofit service whose four generic methods take the endpoint path as
 * a string. Each returns the raw JSON envelope for the response callback classes to handle.
 */
package app.http.service;

import app.http.RetrofitClient;

import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

@SuppressWarnings("unused")
public class ApiServices {
    public static ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        return apiService;
    }

    public interface ApiService {
        @POST("{path}")
        Call<ApiResponseBean<JsonObject>> post(@Path("path") String path);

        @GET("{path}")
        Call<ApiResponseBean<JsonObject>> get(@Path("path") String path);

        @GET("{path}")
        Call<ApiResponseBean<JsonObject>> get(@Path("path") String path, @QueryMap Map<String, String> queries);

        @POST("{path}")
        @FormUrlEncoded
        Call<ApiResponseBean<JsonObject>> post(@Path("path") String path, @FieldMap Map<String, String> params);
    }

}

package com.evvirel.shoppingguide.net;

import com.evvirel.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口客户端。代码里的地址是占位主机，系统属性 guide.api.base 可把它指向本机的服务。
 */
public class ApiClient {
    public static final String BASE_URL = "http://api.guide.example/";
    public static final String BASE_URL_PROPERTY = "guide.api.base";

    public interface Service {
        @GET("api")
        Observable<ResponseCategoryPro> fetchCategories(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<Map<String, String>>> fetchSettings(@QueryMap Map<String, String> params);
    }

    public static Service create(String baseUrl) {
        String url = System.getProperty(BASE_URL_PROPERTY, baseUrl);
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Service.class);
    }
}

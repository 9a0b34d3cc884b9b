/*
 * Builds Retrofit services and runs their calls. create resolves the base URL, with the
 * guide.api.base system property taking precedence over the argument, and caches one Service per
 * resolved URL. service() is the shortcut for the default address. Each Service method sends a GET
 * to the same api path, while the route and signed parameters come from the query map that
 * RequestEncoder builds, and Gson maps the JSON body into the declared type. load then subscribes
 * an Observable so the request runs on an IO thread and its callbacks arrive on the Android main
 * thread.
 */
package com.evvirel.shoppingguide.net;

import com.evvirel.shoppingguide.model.NormGoodsBean;
import com.evvirel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evvirel.shoppingguide.model.db.Today_Classify;
import com.evvirel.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.evvirel.shoppingguide.page.index.ddq.bean.DdqRoundBean;
import com.evvirel.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.evvirel.shoppingguide.page.index.home.bean.HomePickGoods;
import com.evvirel.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.evvirel.shoppingguide.page.index.nine.bean.NinePageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 接口客户端。代码里的地址是占位主机，系统属性 guide.api.base 可把它指向本机的服务。
 */
public class ApiClient {
    public static final String BASE_URL = "http://api.guide.example/";
    public static final String BASE_URL_PROPERTY = "guide.api.base";
    // 每个地址一个服务实例，共用同一个HTTP客户端
    private static final Map<String, Service> SERVICES = new HashMap<>();

    /**
     * All endpoints share the GET path api, and the operation is chosen only by the query map, so
     * the method picked just fixes the type Gson decodes into. fetchCategories and
     * fetchCouponTimes decode bare beans; the others use the ApiResponse envelope.
     */
    public interface Service {
        @GET("api")
        Observable<ResponseCategoryPro> fetchCategories(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<Map<String, String>>> fetchValues(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<List<Today_Classify>>> fetchClassify(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<List<Goods_Search_Hot_New>>> fetchHotSearch(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<List<HomePageModulesListBean>>> fetchModules(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<HomePickGoods>> fetchPickGoods(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ResponseGetCouponTimes> fetchCouponTimes(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<List<DdqRoundBean>>> fetchRounds(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<NinePageBean>> fetchNinePage(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ApiResponse<List<NormGoodsBean>>> fetchGoods(@QueryMap Map<String, String> params);
    }

    /**
     * Goes through create, so the system property override and the cache also apply here; repeated
     * calls return the same Service for the same effective URL.
     */
    public static Service service() {
        return create(BASE_URL);
    }

    /**
     * 在IO线程请求，在主线程回调
     */
    public static <T> Subscription load(Observable<T> request, Action1<T> onNext, Action1<Throwable> onError) {
        // Nothing is sent until subscribe. The returned Subscription can be unsubscribed to drop
        // the callbacks. An error that reaches onError ends the stream, so onNext is not called
        // after it.
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * synchronized because SERVICES is a plain HashMap, which concurrent callers could otherwise
     * corrupt or fill twice for one URL.
     */
    public static synchronized Service create(String baseUrl) {
        // When the property is set it replaces the argument entirely, so create(x) and create(y)
        // both return the property's service; the cache key is this resolved url, not baseUrl.
        String url = System.getProperty(BASE_URL_PROPERTY, baseUrl);
        Service service = SERVICES.get(url);
        // First request for this URL: build with the Gson converter and the RxJava adapter that
        // lets methods return Observable. Retrofit rejects a base URL whose path does not end in a
        // slash, so an override must end with one.
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Service.class);
            // Cached so later calls skip rebuilding; no shown code removes entries.
            SERVICES.put(url, service);
        }
        return service;
    }
}

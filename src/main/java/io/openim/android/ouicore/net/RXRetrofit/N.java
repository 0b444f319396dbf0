/*
 * Builds the Retrofit client for the app server on first use and rebuilds it whenever
 * Constants.getAppApiUrl() returns a different address. It also supplies transformers that move Rx
 * chains onto the io scheduler, and keeps CompositeDisposables keyed by a tag the caller chooses.
 * API, addDispose and removeDispose are all synchronized on the class, so the cached client, its
 * base URL and the DISPOSABLES map are only touched under that one lock.
 */
package io.openim.android.ouicore.net.RXRetrofit;

import io.openim.android.ouicore.net.RXRetrofit.interceptors.IdentityEncodingInterceptor;
import io.openim.android.ouicore.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services, thread transformers and the disposables each NetObserver registers by tag until it ends.
 */
public class N {
    /**
     * One CompositeDisposable per tag, created by the first addDispose for that tag; nothing here
     * removes an entry from the map.
     */
    private static final Map<String, CompositeDisposable> DISPOSABLES = new HashMap<>();
    private static Retrofit retrofit;
    /**
     * The URL exactly as Constants returned it, before a slash is added; comparing the current URL
     * against it decides whether the cached retrofit is still valid.
     */
    private static String retrofitBaseUrl;

    /** A service on the app server (Constants.getAppApiUrl()). */
    public static synchronized <T> T API(Class<T> service) {
        String baseUrl = Constants.getAppApiUrl();
        // For example, switching the app API URL to another host makes equals fail and rebuilds
        // the client, while the same URL reuses the cached one.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            // Retrofit requires a base URL that ends in a slash, so a URL without one gets it
            // appended here.
            HttpConfig config = new HttpConfig().setBaseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .addInterceptor(new IdentityEncodingInterceptor());
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(config.connectTimeOut, TimeUnit.SECONDS)
                    .readTimeout(config.readTimeOut, TimeUnit.SECONDS)
                    .writeTimeout(config.writeTimeOut, TimeUnit.SECONDS);
            // Interceptors are added in the order HttpConfig lists them, which here includes the
            // IdentityEncodingInterceptor added just above.
            for (Interceptor interceptor : config.interceptors) {
                client.addInterceptor(interceptor);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(config.baseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(service);
    }

    /** Work on the io scheduler, results on the main thread. */
    public static <T> ObservableTransformer<T, T> IOMain() {
        // A method reference to a, which fits ObservableTransformer because a maps an Observable
        // to an ObservableSource.
        return N::a;
    }

    /** Work and results on the io scheduler. */
    public static <T> ObservableTransformer<T, T> bothIO() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Subscribes upstream on the io scheduler and delivers its items on the Android main thread;
     * IOMain hands this out as its transformer.
     */
    public static <T> ObservableSource<T> a(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static synchronized void addDispose(String tag, Disposable disposable) {
        CompositeDisposable disposables = DISPOSABLES.get(tag);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            DISPOSABLES.put(tag, disposables);
        }
        disposables.add(disposable);
    }

    public static synchronized void removeDispose(String tag, Disposable disposable) {
        DISPOSABLES.get(tag).delete(disposable);
    }
}

package com.lorvovo.chat.api

import android.text.TextUtils
import android.util.Log
import com.lorvovo.chat.api.openim.OpenImProxyApiService
import com.google.gson.Gson
import io.openim.android.ouicore.im.ImSessionScope
import io.openim.android.ouicore.utils.Constants
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * API 统一客户端
 *
 * 负责 Retrofit 实例的创建和管理，自动注入 Authorization 头。
 * 使用方式：
 *   val authApi = AppApiClient.getInstance().create(AuthApiService::class.java)
 */
class AppApiClient private constructor() {

    /**
     * Header names and fixed values shared by the interceptors, plus static helpers that the
     * service proxy in create uses to tie each request and its result to the session that started
     * it.
     */
    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_X_CLIENT_TYPE = "X-Client-Type"
        private const val HEADER_X_VERSION_CODE = "X-Version-Code"
        private const val HEADER_X_VERSION_NAME = "X-Version-Name"
        private const val HEADER_X_CHANNEL = "X-Channel"
        private const val CLIENT_TYPE_ANDROID = "2"

        /**
         * Volatile so that the unlocked first check in getInstance sees a fully built client once
         * another thread has published it.
         */
        @Volatile
        @JvmStatic
        private var instance: AppApiClient? = null

        @JvmStatic
        fun getInstance(): AppApiClient {
            // Double-checked locking: the outer check skips the lock once an instance exists, and
            // the inner check stops two threads that both saw null from building two clients.
            if (instance == null) {
                synchronized(AppApiClient::class.java) {
                    if (instance == null) {
                        instance = AppApiClient()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun resetInstance() {
            // The next getInstance builds a new client, reading Constants.getAppApiUrl() again;
            // callers that still hold the old instance keep using its Retrofit.
            synchronized(AppApiClient::class.java) {
                instance = null
            }
        }

        /**
         * 会话校验拦截器
         * 请求所属会话已切换时中止请求，并注入客户端类型、版本与渠道头
         */
        @JvmStatic
        @Throws(IOException::class)
        fun authIntercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // The tag is attached only by the call factory in retrofitFor, and only to requests
            // that arrived without an Authorization header, so requests that carry their own
            // header are never stopped here.
            val session = request.tag(ImSessionScope::class.java)
            // A tagged request whose account is no longer current fails before it reaches the
            // network; if the scope is still stale when the error arrives, recoverFromError in
            // bindSession turns this IOException into an empty stream.
            if (session != null && session.hasAccount() && !session.isCurrent()) {
                throw IOException("App session changed")
            }
            // header() replaces any value already set, so these four headers always carry the
            // values below, whatever the service interface declared.
            return chain.proceed(request.newBuilder()
                .header(
                    HEADER_X_CLIENT_TYPE, CLIENT_TYPE_ANDROID)
                .header(
                    HEADER_X_VERSION_CODE, 176.toString())
                .header(
                    HEADER_X_VERSION_NAME, if (TextUtils.isEmpty("1.0.70"))
                        "" else "1.0.70")
                .header(
                    HEADER_X_CHANNEL, if (TextUtils.isEmpty("website"))
                        "" else "website")
                .build())
        }

        /**
         * 日志拦截器 - 打印请求和响应的完整信息
         */
        @JvmStatic
        @Throws(IOException::class)
        fun logIntercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            Log.d("AppApi", ">> " + request.method + " " + request.url)
            // body.string() below consumes the single-use response stream, so the code must build
            // a new response from the text it read before returning.
            var response = chain.proceed(request)
            val body = response.body
            val message = response.message
            val code = response.code
            if (body != null) {
                // The content type is read before the body is consumed, so the rebuilt body keeps
                // the same media type; it falls back to application/json when the server sent
                // none.
                val contentType = body.contentType()
                val bodyString = body.string()
                Log.d("AppApi", "<< " + code + " " + message + " | body: " + bodyString)

                // 原始 body 已被读取，需要用读出的内容重建
                response = response.newBuilder()
                    .body(bodyString.toResponseBody(contentType ?: "application/json".toMediaType()))
                    .build()
            } else {
                Log.d("AppApi", "<< " + code + " " + message + " | body: (null)")
            }
            return response
        }

        @JvmStatic
        fun attachSession(scope: ImSessionScope, response: Any?) {
            // Only AppApiResult instances record the session; any other response type is left as
            // it is.
            if (response is AppApiResult<*>) {
                response.setRequestSession(scope)
            }
        }

        @JvmStatic
        private fun isCurrentSession(scope: ImSessionScope, response: Any?): Boolean {
            // The response argument is ignored: this is true for a scope with no account, or for a
            // scope that is still current.
            return !scope.hasAccount() || scope.isCurrent()
        }

        @JvmStatic
        private fun recoverFromError(scope: ImSessionScope, e: Throwable): ObservableSource<Any?> {
            // An error that arrives after the session has switched completes the stream silently;
            // otherwise the caller receives the original error.
            return if (scope.hasAccount() && !scope.isCurrent()) {
                Observable.empty()
            } else {
                Observable.error(e)
            }
        }

        /**
         * 将结果绑定到发起请求时的会话；会话已切换时丢弃结果和错误
         */
        @JvmStatic
        fun bindSession(scope: ImSessionScope, observable: Observable<*>): ObservableSource<*> {
            // Called inside Observable.defer, so this check runs at subscription time; a stale
            // scope then gets an empty stream and the request is never subscribed.
            if (scope.hasAccount() && !scope.isCurrent()) {
                return Observable.empty<Any?>()
            }
            @Suppress("UNCHECKED_CAST")
            val source = observable as Observable<Any?>
            // The check runs again for each emission, dropping results that arrive after the
            // session has switched while the request was in flight.
            val filtered = source.filter { response -> isCurrentSession(scope, response) }
            val withSession = filtered.doOnNext { response ->
                if (response is AppApiResult<*>) {
                    response.setRequestSession(scope)
                }
            }
            return withSession.onErrorResumeNext(io.reactivex.functions.Function { e -> recoverFromError(scope, e) })
        }
    }

    /**
     * Base Retrofit that has no session; per-session copies are derived from it in retrofitFor.
     */
    private val retrofit: Retrofit

    /**
     * These three fields form a one-entry cache, keyed by base and session, and are guarded by the
     * synchronized retrofitFor.
     */
    private var scopedBase: Retrofit? = null

    private var scopedSession: ImSessionScope? = null

    private var scopedRetrofit: Retrofit? = null

    init {
        var baseUrl = Constants.getAppApiUrl()
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/"
        }

        // 15-second connect, read and write timeouts; only the session/header interceptor is
        // installed on this client.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(15_000L, TimeUnit.MILLISECONDS)
            .readTimeout(15_000L, TimeUnit.MILLISECONDS)
            .writeTimeout(15_000L, TimeUnit.MILLISECONDS)
            .addInterceptor(createAuthInterceptor())
            .build()

        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * 创建会话校验与客户端信息拦截器
     */
    private fun createAuthInterceptor(): Interceptor {
        return Interceptor { chain -> authIntercept(chain) }
    }

    /**
     * 创建日志拦截器 - 打印请求和响应的完整信息
     */
    private fun createLoggingInterceptor(): Interceptor {
        return Interceptor { chain -> logIntercept(chain) }
    }

    /**
     * 创建 API Service 实例
     *
     * @param serviceClass API 接口类
     * @return API 接口实例
     */
    fun <T : Any> create(serviceClass: Class<T>): T {
        // Each call on the returned proxy captures the current session and routes the call through
        // a Retrofit bound to that session, so one proxy can serve several sessions over its
        // lifetime.
        return serviceClass.cast(
            Proxy.newProxyInstance(
                serviceClass.classLoader,
                arrayOf<Class<*>>(serviceClass)
            ) { proxy, method, args ->
                if (method.declaringClass == Any::class.java) {
                    // Object methods are answered locally: equals and hashCode use identity, and
                    // toString returns the interface name.
                    when (method.name) {
                        "equals" -> proxy === args!![0]
                        "hashCode" -> System.identityHashCode(proxy)
                        else -> serviceClass.name
                    }
                } else {
                    // 按调用时的会话创建实例，Observable 结果在订阅时绑定该会话
                    val captured = ImSessionScope.capture()
                    try {
                        // A new service instance is created for every call; an Observable result
                        // is wrapped in defer so that bindSession checks the session when
                        // subscribed, not when the method is invoked.
                        when (val result = method.invoke(retrofitFor(captured).create(serviceClass), *(args ?: arrayOf<Any?>()))) {
                            is Observable<*> -> Observable.defer<Any?> { bindSession(captured, result) }
                            else -> result
                        }
                    } catch (e: InvocationTargetException) {
                        // Rethrows the exception the service method threw, so callers see it
                        // instead of the reflection wrapper.
                        throw e.cause!!
                    }
                }
            }
        )
    }

    /**
     * Synchronized because proxy calls may come from any thread and share the three cache fields.
     */
    @Synchronized
    private fun retrofitFor(scope: ImSessionScope): Retrofit = retrofitFor(retrofit, scope)

    /**
     * 按会话缓存 Retrofit，未带 Authorization 的请求注入该会话的授权信息
     */
    private fun retrofitFor(base: Retrofit, scope: ImSessionScope): Retrofit {
            // The cache hits only for the same base instance and an equal scope; calls that
            // alternate between two sessions rebuild the Retrofit each time.
            if (scopedBase !== base || scope != scopedSession) {
                scopedBase = base
                scopedSession = scope
                scopedRetrofit = base.newBuilder()
                    .callFactory { request ->
                        if (request.header(HEADER_AUTHORIZATION) != null) {
                            base.callFactory().newCall(request)
                        } else {
                            // When the scope gives no authorization, the request is still tagged,
                            // so authIntercept can still stop it after a session switch.
                            val authorization = scope.authorization()
                            base.callFactory().newCall(
                                request.newBuilder()
                                    .tag(ImSessionScope::class.java, scope)
                                    .apply {
                                        if (authorization != null) {
                                            header(HEADER_AUTHORIZATION, authorization)
                                        }
                                    }
                                    .build())
                        }
                    }
                    .build()
            }
        return scopedRetrofit!!
    }

    // ============ 以下为各模块 API Service 的快捷获取方法 ============

    /**
     * 认证相关 API（AppApi 账号会话）
     */
    val authApi: AuthApiService
        get() = create(AuthApiService::class.java)

    /**
     * 资料相关 API
     */
    val profileApi: ProfileApiService
        get() = create(ProfileApiService::class.java)

    /**
     * 公告相关 API
     */
    val announcementApi: AnnouncementApiService
        get() = create(AnnouncementApiService::class.java)

    /**
     * 内容相关 API
     */
    val contentApi: ContentApiService
        get() = create(ContentApiService::class.java)

    /**
     * 朋友圈相关 API
     */
    val momentApi: MomentApiService
        get() = create(MomentApiService::class.java)

    /**
     * Like the other getters here, each access runs create and returns a new proxy; holding one
     * proxy reference is enough to reuse it.
     */
    val chatBackupApi: ChatBackupApiService
        get() = create(ChatBackupApiService::class.java)

    val messageFavoriteApi: MessageFavoriteApiService
        get() = create(MessageFavoriteApiService::class.java)

    /**
     * 投诉相关 API
     */
    val complaintApi: ComplaintApiService
        get() = create(ComplaintApiService::class.java)

    /**
     * 通用 / 公共接口 API
     */
    val commonApi: AppCommonApiService
        get() = create(AppCommonApiService::class.java)

    /**
     * 在线 OpenIM HTTP API
     */
    val openImOnlineApi: OpenImOnlineApiService
        get() = create(OpenImOnlineApiService::class.java)

    /**
     * Proxy API for OpenIM calls; it goes through the same session binding and header injection as
     * the other services.
     */
    val openImProxyApi: OpenImProxyApiService
        get() = create(OpenImProxyApiService::class.java)
}

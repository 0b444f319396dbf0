/*
 * Holds the settings for building the HTTP client: a base URL, write, read and connect timeouts,
 * and global OkHttp interceptors. Each is set through a chainable setter that returns the same
 * instance.
 */
package io.openim.android.ouicore.net.RXRetrofit;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Http配置类
 */
public class HttpConfig {

    /**
     * Static, so setDebug on any instance changes the flag for the whole process, and NetObserver
     * reads it to decide whether exceptions thrown by callbacks are caught.
     */
    static boolean isDebug = true;
    /**
     * 全局baseUrl
     */
    String baseUrl;
    /**
     * 写入超时时间
     */
    long writeTimeOut = 10;
    /**
     * 读取超时时间
     */
    long readTimeOut = 10;
    /**
     * 连接超时时间
     */
    long connectTimeOut = 15;

    /**
     * 全局拦截器
     */
    List<Interceptor> interceptors;

    /**
     * 增加全局拦截器
     */
    public HttpConfig addInterceptor(Interceptor interceptor) {
        // The lock guards only the lazy creation of the list; the add below runs outside it.
        synchronized (this) {
            if (null == interceptors) {
                interceptors = new ArrayList<>();
            }
        }
        interceptors.add(interceptor);
        return this;
    }


    public HttpConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpConfig setConnectTimeOut(long connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
        return this;
    }

    public HttpConfig setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public HttpConfig setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public HttpConfig setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }
}

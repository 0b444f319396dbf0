/*
 * Sets Accept-Encoding to identity for requests whose Retrofit service method carries
 * @IdentityEncoding, which asks the server for an uncompressed body; all other requests pass
 * through unchanged.
 */
package io.openim.android.ouicore.net.RXRetrofit.interceptors;

import retrofit2.Invocation;

import io.openim.android.ouicore.net.RXRetrofit.annotations.IdentityEncoding;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class IdentityEncodingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Retrofit attaches an Invocation tag to the requests it builds, so requests made without
        // Retrofit have no tag and are left as they are.
        Invocation tag = original.tag(Invocation.class);
        if (tag != null && tag.method().getAnnotation(IdentityEncoding.class)!=null){
            Request.Builder builder = original.newBuilder();
            builder.header("Accept-Encoding", "identity");
            Request request = builder.build();
            return chain.proceed(request);
        }
        return chain.proceed(original);
    }
}

package io.openim.android.ouicore.net.RXRetrofit.interceptors;

import ic.Invocation;

import io.openim.android.ouicore.net.RXRetrofit.annotations.IdentityEncoding;

import java.io.IOException;

import pb.Interceptor;
import pb.Request;
import pb.Response;

public class IdentityEncodingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Requests without an Invocation tag pass through unchanged.
        Invocation tag = Invocation.class.cast(original.tags.get(Invocation.class));
        // Only service methods annotated with IdentityEncoding get Accept-Encoding set to
        // identity. All other requests keep their original headers.
        if (tag != null && tag.method.getAnnotation(IdentityEncoding.class)!=null){
            Request.Builder builder = original.newBuilder();
            builder.c("Accept-Encoding", "identity");
            Request request = builder.build();
            return chain.proceed(request);
        }
        return chain.proceed(original);
    }
}

/*
 * OkHttp interceptor that delegates to AppApiClient.authIntercept. The chain must be a
 * RealInterceptorChain, or the cast throws ClassCastException.
 */
package app.dispatch;

import com.lorvovo.chat.api.AppApiClient;

import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

public final class PrimaryApiInterceptor implements Interceptor {
   @Override
   public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
      return AppApiClient.authIntercept((RealInterceptorChain) chain);
   }
}

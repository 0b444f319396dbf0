package app.dispatch;

import com.lorvovo.chat.api.AppApiClient;

import http.Interceptor;
import http.Response;

import pipeline.RealChain;

public final class PrimaryApiInterceptor implements Interceptor {
   @Override
   public final Response intercept(Interceptor.Chain chain) {
      // Fails with ClassCastException unless the chain is a RealChain.
      return AppApiClient.authIntercept((RealChain) chain);
   }
}

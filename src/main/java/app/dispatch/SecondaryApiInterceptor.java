package app.dispatch;

import com.lorvovo.chat.api.AppApiClient;

import http.Interceptor;
import http.Response;

import pipeline.RealChain;

public final class SecondaryApiInterceptor implements Interceptor {
   @Override
   public final Response intercept(Interceptor.Chain chain) {
      // Fails with ClassCastException unless the chain is a RealChain.
      return AppApiClient.loggingIntercept((RealChain) chain);
   }
}

/*
 * Adapts an RxJava Observable by a type chosen at construction: type 0 routes the stream through
 * ApiResultMapper.unwrapSingle, and every other type routes it through N.a.
 */
package app.dispatch;

import com.lorvovo.chat.api.ApiResultMapper;

import io.openim.android.ouicore.net.RXRetrofit.N;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ApiResponseConverter implements ObservableTransformer {
   // Selects which conversion this instance performs.
   public final int type;

   public ApiResponseConverter(int type) {
      this.type = type;
   }

   @Override
   public final ObservableSource apply(Observable single) {
      // Only 0 is special, so negative or unknown types fall to the default branch.
      switch (this.type) {
         case 0:
            return ApiResultMapper.unwrapSingle(single);
         default:
            return N.a(single);
      }
   }
}

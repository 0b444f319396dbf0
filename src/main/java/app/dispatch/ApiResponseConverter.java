package app.dispatch;

import com.lorvovo.chat.api.ApiResultMapper;

import io.openim.android.ouicore.net.RXRetrofit.N;

import rx.ApiSingle;
import rx.SingleSource;
import rx.SingleTransformer;

public final class ApiResponseConverter implements SingleTransformer {
   // Selects which conversion this instance performs.
   public final int type;

   public ApiResponseConverter(int type) {
      this.type = type;
   }

   @Override
   public final SingleSource apply(ApiSingle single) {
      // Only type 0 unwraps through ApiResultMapper. Every other value, including negative ones,
      // goes to N.a.
      switch (this.type) {
         case 0:
            return ApiResultMapper.unwrapSingle(single);
         default:
            return N.a(single);
      }
   }
}

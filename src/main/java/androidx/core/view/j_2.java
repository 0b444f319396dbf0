/*
 * Maps reactive stream values and pads a view for window insets, with the int a fixed at
 * construction picking the Function branch. Mode 1 delegates to ApiResultMapper.mapResult, and any
 * other mode turns an AppApiResult into Boolean.TRUE or an AppApiException.
 */
package androidx.core.view;

import android.view.View;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiException;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

public final class j_2 implements io.reactivex.functions.Function, OnApplyWindowInsetsListener {
    public final int a;

    public j_2(int a) {
        this.a = a;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.a) {
                case 1:
                    return ApiResultMapper.mapResult(obj);
                default:
                    AppApiResult appApiResult = (AppApiResult) obj;
                    // A null result throws with code -1 and a fixed message, and a failed one
                    // carries its own code and message.
                    if (appApiResult == null || !appApiResult.isSuccess()) {
                        throw new AppApiException(appApiResult == null ? -1 : appApiResult.getCode(), appApiResult == null ? "保存失败" : appApiResult.getMsg());
                    }
                    return Boolean.TRUE;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves apply as it is, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int[] imageIds = MomentDetailActivity.imageIds;
        // Only the bottom padding follows the inset, the other sides are set to zero, and the
        // insets are returned unconsumed.
        view.setPadding(0, 0, 0, insets.getInsets(10).bottom);
        return insets;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

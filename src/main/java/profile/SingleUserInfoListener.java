/*
 * Adapts an SDK user lookup callback to an RxJava emitter: a success emits at most one user and
 * then completes, and an error ends the stream with an Exception.
 */
package profile;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;

import io.reactivex.ObservableEmitter;

/**
 * 用户信息查询回调：把结果中的第一个用户发给 emitter，然后结束；出错时转为异常。
 */
public final class SingleUserInfoListener implements OnBase<List<UserInfo>> {
    private final ObservableEmitter emitter;

    public SingleUserInfoListener(ObservableEmitter createEmitter) {
        this.emitter = createEmitter;
    }

    @Override
    public void onSuccess(List<UserInfo> obj) {
        ObservableEmitter target = this.emitter;
        // A null or empty list emits nothing but still completes, so subscribers see an empty
        // stream.
        if (obj != null && !obj.isEmpty()) {
            target.onNext(obj.get(0));
        }
        target.onComplete();
    }

    @Override
    public void onError(int code, String str) {
        // The code and the text are joined with no separator, so code 500 with "fail" gives the
        // message "500fail".
        Exception error = new Exception(code + str);
        this.emitter.onError(error);
    }
}

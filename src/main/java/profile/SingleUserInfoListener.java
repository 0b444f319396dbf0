package profile;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;

/**
 * 用户信息查询回调：把结果中的第一个用户发给 emitter，然后结束；出错时转为异常。
 */
public final class SingleUserInfoListener implements OnBase<List<UserInfo>> {
    private final o9.i_2 emitter;

    public SingleUserInfoListener(y9.c_2.a_2 createEmitter) {
        this.emitter = createEmitter;
    }

    @Override
    public void onSuccess(List<UserInfo> obj) {
        o9.i_2 target = this.emitter;
        // A null or empty result completes without emitting any item.
        if (obj != null && !obj.isEmpty()) {
            ((y9.c_2.a_2) target).onNext(obj.get(0));
        }
        ((y9.c_2.a_2) target).b();
    }

    @Override
    public void onError(int code, String str) {
        // The message is the code followed directly by the text: 1001 and "fail" give "1001fail".
        Exception error = new Exception(code + str);
        ((y9.c_2.a_2) this.emitter).c(error);
    }
}

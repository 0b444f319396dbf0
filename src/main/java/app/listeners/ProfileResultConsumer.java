/*
 * Serves as either the error or the success consumer of the real-name screen's profile request,
 * chosen by RESOURCE_ID. Id 0 expects a Throwable and posts a TaskRunner for it to the UI thread;
 * any other id expects a ProfileData and passes it to applyProfile.
 */
package app.listeners;

import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.main.TaskRunner;
import com.lorvovo.chat.ui.user.RealNameActivity;

/**
 * 实名认证页资料请求的回调：RESOURCE_ID 为 0 时在主线程处理异常，其余情况处理返回的 {@link ProfileData}。
 */
public final class ProfileResultConsumer implements io.reactivex.functions.Consumer {
    public final int RESOURCE_ID;
    public final RealNameActivity TARGET;

    public ProfileResultConsumer(RealNameActivity TARGET, int RESOURCE_ID) {
        this.RESOURCE_ID = RESOURCE_ID;
        this.TARGET = TARGET;
    }

    @Override
    public void accept(Object value) {
        switch (this.RESOURCE_ID){
            case 0: {
                // This cast fails if an id-0 instance is wired as the success consumer, so each
                // instance must match the callback it is given to.
                Throwable error = (Throwable) value;
                this.TARGET.runOnUiThread(new TaskRunner(10, this.TARGET, error));
                break;
            }
            default:
                RealNameActivity.applyProfile(this.TARGET, (ProfileData) value);
                break;
        }

    }
}

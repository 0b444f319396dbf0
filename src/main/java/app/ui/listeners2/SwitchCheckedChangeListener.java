/*
 * A checked-change listener that dispatches on which to four targets: show-password toggling, a
 * stored banner preference, privacy-search saving and a group switch item. Only case 2 has logic
 * of its own. It reads three toggles of a ProfileSettingsController, marks a save in progress, and
 * subscribes a save request whose observer is tracked in the controller's disposables.
 */
package app.ui.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.user.ProfileSettingsController;

import app.listeners.ThreeFlagCallback;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouigroup.ui.GroupMaterialActivity;

/**
 * 各类开关的选中状态监听，按 which 分派；2 为隐私搜索设置：三个开关状态提交到服务端保存
 */
public final class SwitchCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final Object comp;
    public final int which;

    public SwitchCheckedChangeListener(Object comp, int which) {
        this.which = which;
        this.comp = comp;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton v, boolean isChecked) {
        Object comp = this.comp;
        // comp is cast per case, so it must match which: 0 SetPasswordActivity, 1
        // MessageNotificationActivity, 2 ProfileSettingsController,
        // other GroupMaterialActivity. A mismatch throws ClassCastException.
        switch (which) {
            case 0:
                SetPasswordActivity.onShowPasswordChanged((com.lorvovo.chat.ui.login.SetPasswordActivity) comp, isChecked);
                break;
            case 1:
                ((com.lorvovo.chat.ui.user.MessageNotificationActivity) comp).prefs.edit().putBoolean("banner", isChecked).apply();
                break;
            case 2: {
                ProfileSettingsController controller = (ProfileSettingsController) comp;
                // The branch is skipped entirely while updatingUi is set or once the disposables
                // have been disposed.
                if (!controller.updatingUi && !controller.disposables.isDisposed()) {
                    // A save starts only after loading has finished and no load or save is
                    // running. Otherwise syncCheckboxes runs instead of a second request.
                    if (controller.loaded && !controller.loading && !controller.saving) {
                        // All three current states are sent together, not just the toggle that
                        // changed. Each becomes "1" or "0", so on, off, on is sent as "1", "0",
                        // "1".
                        boolean v1 = controller.firstToggle.isChecked();
                        boolean v2 = controller.secondToggle.isChecked();
                        boolean v3 = controller.thirdToggle.isChecked();
                        // saving is set and the toggles updated before subscribing, so further
                        // changes during the request take the syncCheckboxes path.
                        controller.saving = true;
                        controller.updateToggleEnabled();
                        CompositeDisposable disposables = controller.disposables;
                        Observable apiObservable = controller.profileApi
                            .savePrivacySearch(v1 ? "1" : "0", v2 ? "1" : "0", v3 ? "1" : "0")
                            .compose(ApiResultMapper.unwrapVoid())
                            .compose(N.IOMain());
                        // ThreeFlagCallback gets the three sent flags for the success path; the
                        // error consumer is built with the controller and code 21.
                        ThreeFlagCallback threeFlag = new ThreeFlagCallback(controller, v1, v2, v3);
                        androidx.core.view.z0_2 errorConsumer = new androidx.core.view.z0_2(controller, 21);
                        LambdaObserver observer = new LambdaObserver<>(threeFlag, errorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        apiObservable.subscribe(observer);
                        // Adding the observer to the composite means disposing the controller's
                        // disposables also cancels a pending save.
                        disposables.add(observer);
                    }
                    else {
                        controller.syncCheckboxes();
                    }
                }
                break;
            }
            default:
                // The switch view itself, not isChecked, is passed to the group handler.
                GroupMaterialActivity.onSwitchItemClick((GroupMaterialActivity) comp, v);
                break;
        }
    }
}

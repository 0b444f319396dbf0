/*
 * Collects a nickname after the first login and saves it. While the user types, a text watcher
 * writes vm.nickname. Its observer, updateText, sets vm.inputState to whether the name has
 * non-blank text, and onInputChanged enables submit only for a true value. onSubmitClick re-reads
 * the nickname from the view model, saves it to the server, updates the cached login certificate
 * and opens the home screen. Request observers are disposed along with the activity.
 */
package com.lorvovo.chat.ui.login;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.databinding.ActivitySupplementInfoBinding;
import com.lorvovo.chat.ui.main.MainActivity;
import com.jieqiunvshen.app.R;

import app.ui.callbacks.ActivityClickListener;
import app.ui.listeners2.SupplementInfoWatcher;
import presenter.CodeLoginPresenter;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.widget.WaitDialog;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Profile form after the first login: the nickname is saved (PUT app/profile), then the home
 * screen follows.
 */
public class SupplementInfoActivity extends BaseActivity<CodeLoginPresenter, ActivitySupplementInfoBinding> {
    public static final int DEFAULT_VALUE = 0;

    public WaitDialog waitDialog;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindVM runs before the layout is bound, so vm is set when the listeners below read it.
        bindVM(CodeLoginPresenter.class);
        bindViewDataBinding(ActivitySupplementInfoBinding.inflate(getLayoutInflater()));
        sink();
        waitDialog = new WaitDialog(this);

        // The typed text goes to the view model first, so the watcher after it reads the new state.
        TextViewBindingAdapter.setTextWatcher(view.nickName, null, null, text -> vm.nickname.setValue(text.toString()), null);
        // Every value set on vm.nickname, typed or not, reaches updateText.
        vm.nickname.observe(this, this::updateText);
        view.nickName.addTextChangedListener(new SupplementInfoWatcher(this));
        view.submit.setOnClickListener(new ActivityClickListener(this, 7));
    }

    /**
     * This and accessViewModel both return the same vm, typed as BaseViewModel.
     */
    public static BaseViewModel getPresenter(SupplementInfoActivity activity) {
        return activity.vm;
    }

    public static BaseViewModel accessViewModel(SupplementInfoActivity activity) {
        return activity.vm;
    }

    /** The nickname held by the view model: the form has what it needs once it is not blank. */
    public void updateText(String nickname) {
        // For example, "  " trims to empty and gives false, " ab " gives true, and null gives
        // false.
        vm.inputState.setValue(nickname != null && !nickname.trim().isEmpty());
    }

    public void onResultChanged(String nickname) {
        updateText(nickname);
    }

    public void onInputChanged(Boolean ready) {
        // Only Boolean.TRUE enables the button. Null or false disables it.
        view.submit.setEnabled(Boolean.TRUE.equals(ready));
    }

    public static void handleClick(SupplementInfoActivity activity) {
        onSubmitClick(activity);
    }

    /** Saves the nickname (PUT app/profile), then opens the home screen. */
    public static void onSubmitClick(SupplementInfoActivity activity) {
        // The value is read from the view model, not the EditText, and trimmed, so a name made
        // only of spaces is rejected here as well as by the button state.
        String nickname = activity.vm.nickname.val().trim();
        if (TextUtils.isEmpty(nickname)) {
            activity.toast(activity.getString(R.string.input_nick_name));
            return;
        }
        // The dialog is shown before the request, and both success and error dismiss it.
        activity.waitDialog.show();
        LambdaObserver observer = new LambdaObserver<>(value -> {
            AppApiResult result = (AppApiResult) value;
            activity.waitDialog.dismiss();
            if (result == null || !result.isSuccess()) {
                activity.toast(result != null ? result.getMsg() : "保存失败");
                return;
            }
            // If a cached login certificate exists, it gets the new nickname and is written back,
            // so later reads of the cache see it. With no cache, the save still counts as done.
            LoginCertificate certificate = LoginCertificate.getCache(activity);
            if (certificate != null) {
                certificate.nickname = nickname;
                certificate.cache(activity);
            }
            activity.toast(activity.getString(R.string.set_succ));
            // The home screen is started before finish, with the same true argument the password
            // screen uses.
            MainActivity.startHomeClearingAuthStack(activity, true);
            activity.finish();
        }, error -> {
            activity.waitDialog.dismiss();
            activity.toast(error != null ? error.getMessage() : "保存失败");
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Only the nickname is passed. Every other argument to updateProfile is null.
        AppApiClient.getInstance().getProfileApi()
                .updateProfile(nickname, null, null, null, null, null, null, null, null, null, null)
                .compose(N.IOMain())
                .subscribe(observer);
        // The observer is added after subscribing, so onDestroy can still dispose it while the
        // request is running.
        activity.disposables.add(observer);
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops a late response from dismissing the dialog or
        // starting the home screen from a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}

/*
 * Shows privacy settings: three search/add switches backed by the server profile and three local
 * switches for offline screensaver, image auto-load and video auto-load. The local switches are
 * read from the "privacy_protection" SharedPreferences once, in onCreate. The server-backed
 * switches are handed to a ProfileSettingsController that loads the profile on every resume, and
 * applyProfilePrivacy copies loaded flags into that controller and syncs the checkboxes. onDestroy
 * releases both subscription sets.
 */
package com.lorvovo.chat.ui.user;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.ActivityPrivacyProtectionBinding;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

import app.ui.listeners2.SettingsCheckedListener;
import app.ui.listeners2.SettingsSwitchListener;
import app.ui.listeners2.PrivacySwitchListener;

import app.listeners.ViewClickDispatcher;

import io.reactivex.disposables.CompositeDisposable;

import app.callback.ActivityCallbackDispatcher;

public class PrivacyProtectionActivity extends BaseActivity<BaseViewModel, ActivityPrivacyProtectionBinding> {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STATUS = 0;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public SharedPreferences privacyPrefs;
    public ProfileSettingsController settingsPresenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityPrivacyProtectionBinding.inflate(getLayoutInflater()));

        sink();

        privacyPrefs = getSharedPreferences("privacy_protection", MODE_PRIVATE);

        // These start checked and stay so until a loaded profile is applied to them.
        view.checkAllowPhoneSearch.setChecked(true);
        view.checkAllowIdSearch.setChecked(true);
        view.checkAllowQrAdd.setChecked(true);
        // Defaults when nothing is stored: screensaver off, image and video auto-load on.
        view.checkOfflineScreensaver.setChecked(privacyPrefs.getBoolean("offline_screensaver", false));
        view.checkAutoLoadImage.setChecked(privacyPrefs.getBoolean("auto_load_image", true));
        view.checkAutoLoadVideo.setChecked(privacyPrefs.getBoolean("auto_load_video", true));

        view.back.getRoot().setOnClickListener(v -> onBackPressed());
        // Listeners are attached after the initial setChecked calls, so restoring the stored state
        // does not trigger them.
        view.checkOfflineScreensaver.setOnCheckedChangeListener(
                new SettingsSwitchListener(this, 6));
        view.checkAutoLoadImage.setOnCheckedChangeListener(
                new PrivacySwitchListener(this, 7));
        view.checkAutoLoadVideo.setOnCheckedChangeListener(
                new SettingsCheckedListener(this, 5));

        view.rowBlacklist.setOnClickListener(new ViewClickDispatcher(this, 2));

        settingsPresenter = new ProfileSettingsController(
                AppApiClient.getInstance().getProfileApi(),
                view.checkAllowPhoneSearch,
                view.checkAllowIdSearch,
                view.checkAllowQrAdd,
                new ActivityCallbackDispatcher(this, 24));
    }

    /** Shows the three search/add switches of a loaded profile. */
    public static void applyProfilePrivacy(PrivacyProtectionActivity activity, ProfileData data) {
        ProfileSettingsController controller = activity.settingsPresenter;
        // The controller's fields are set and marked loaded first; then syncCheckboxes pushes them
        // to the views.
        controller.option1Checked = data.isAllowPhoneSearch();
        controller.option2Checked = data.isAllowIdSearch();
        controller.option3Checked = data.isAllowQrAdd();
        controller.loaded = true;
        controller.syncCheckboxes();
    }

    @Override
    public final void onDestroy() {
        disposables.clear();
        // The activity's set is only cleared, while the controller's set is disposed, so it
        // rejects any later additions.
        if (settingsPresenter != null) settingsPresenter.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first; settingsPresenter is already set because
        // onCreate runs before onResume.
        settingsPresenter.loadProfile();
    }
}

/*
 * Screen for finding a person or group by ID, which also shows the user's own ID and QR code. Teen
 * mode closes it at once. Otherwise the trimmed query, once submitted, opens SearchContactActivity
 * with the keyword and the person-or-group flag. The own ID and QR code are first filled from the
 * stored login certificate, then filled again after a profile fetch succeeds. The openingSearch
 * flag stops a second launch until the screen resumes.
 */
package com.lorvovo.chat.ui.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.ActivityAddFriendBinding;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jieqiunvshen.app.R;

import privacy.PrivacyInitializer;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.ouicore.utils.TeenModeHelper;
import io.openim.android.ouicore.vm.SearchVM;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/main/AddConversActivity")
public class AddConversActivity extends BaseActivity<SearchVM, ActivityAddFriendBinding> {

    /**
     * Set when a search screen is started and cleared in onResume, so repeated taps or Enter
     * presses start only one search.
     */
    private boolean openingSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(SearchVM.class, true);
        super.onCreate(savedInstanceState);
        // Returning before the binding is inflated means none of the views or listeners below are
        // set up in teen mode.
        if (TeenModeHelper.isEnabled(this)) {
            toast(getString(R.string.teen_mode_block_add_friend));
            finish();
            return;
        }
        bindViewDataBinding(ActivityAddFriendBinding.inflate(getLayoutInflater()));
        // Without the "result" extra the screen searches for people; the same flag is passed on to
        // the search screen.
        vm.isPerson = getIntent().getBooleanExtra("result", true);
        useContentStatusBar(R.color.grouped_page_bg);
        initView();
    }

    private void initView() {
        EditText editText = view.input.getEditText();
        editText.setHint(vm.isPerson ? R.string.search_by_id : R.string.search_group_by_id);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A query made only of whitespace keeps the button disabled, matching the trimmed
                // empty check in submitSearch.
                view.addFriendSearchSubmit.setEnabled(!charSequence.toString().trim().isEmpty());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        editText.setOnEditorActionListener(this::onEditorAction);
        view.back.back.setOnClickListener(this::onBackClick);
        view.addFriendSearchSubmit.setOnClickListener(this::onSearchClick);
        view.scanQrLy.setOnClickListener(AddConversActivity::onScanQrClick);
        view.myQrLy.setOnClickListener(this::onPersonalQrClick);
        view.addFriendQrCard.setOnClickListener(this::onQrCardClick);
        LoginCertificate cs = BaseApp.inst().loginCertificate;
        // With no certificate, both values are null and the screen shows the placeholder ID with
        // no QR image.
        showPersonalQr(cs == null ? null : cs.userID, cs != null ? cs.qrcodeSimpleUrl : null);
        AppApiClient.getInstance()
                .getProfileApi()
                .getProfile()
                .compose(N.IOMain())
                .compose(ApiResultMapper.unwrap())
                .subscribe(new NetObserver<ProfileData>(this) {
                    @Override
                    public void onSuccess(ProfileData p) {
                        // The response arrives asynchronously, so it is ignored once the activity
                        // is finishing or destroyed, to avoid touching dead views.
                        if (p == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        PrivacyInitializer.updateFromProfile(p);
                        // The certificate is read again after the profile update, and the QR is
                        // refreshed only when it is present.
                        LoginCertificate next = BaseApp.inst().loginCertificate;
                        if (next != null) {
                            showPersonalQr(next.userID, next.qrcodeSimpleUrl);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A hardware Enter submits only on key release, and the key-down event returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && keyEvent.getAction() == KeyEvent.ACTION_UP)) {
            submitSearch();
            return true;
        }
        return false;
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onSearchClick(View view) {
        submitSearch();
    }

    /** MainMenuClickListener case 1. */
    public static void onScanClick(View view) {
        onScanQrClick(view);
    }

    private static void onScanQrClick(View view) {
        ARouter.getInstance().build("/main/ScanQrActivity").navigation();
    }

    public void onPersonalQrClick(View view) {
        openPersonalQr();
    }

    public void onQrCardClick(View view) {
        openPersonalQr();
    }

    private void openPersonalQr() {
        startActivity(new Intent(this, MyQrcodeActivity.class));
    }

    private void showPersonalQr(String userID, String qrUrl) {
        // An empty or null ID is shown as a dash in all three ID texts.
        String id = TextUtils.isEmpty(userID) ? "—" : userID;
        String idDisplay = getString(R.string.person_detail_lorvovo_id_fmt, id);
        view.myQrLy.setText(getString(R.string.add_friend_my_id, id));
        view.addFriendId.setText(idDisplay);
        view.addFriendQrCard.setContentDescription(getString(R.string.add_friend_qr_card_description, idDisplay));
        // An empty URL loads null instead of a display URL.
        RequestBuilder<Drawable> request = Glide.with(this).load(
                TextUtils.isEmpty(qrUrl) ? null : MediaUrlPolicy.forDisplay(qrUrl));
        request.into(view.addFriendQrImage);
    }

    private void submitSearch() {
        EditText editText = view.input.getEditText();
        String query = editText.getText().toString().trim();
        // Empty input and a search launch still in progress are both ignored.
        if (query.isEmpty() || openingSearch) {
            return;
        }
        openingSearch = true;
        InputMethodManager imm = getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
        startActivity(new Intent(this, SearchContactActivity.class)
                .putExtra("initialFriendSearchKeyword", query)
                .putExtra("result", vm.isPerson));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        removeCacheVM();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen allows a new search to be opened.
        openingSearch = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The status bar style is applied again every time the window gets focus back.
            applyStatusBarStyle();
        }
    }
}

/*
 * Shows a user's ID, avatar, a copy button and a modify button. The ID comes from the "userId"
 * extra, or from the logged-in user when that extra is absent. The current ID lives in a
 * one-element array that is shared by the copy listener, the modify listener and the result
 * callback. When the modify screen returns a new ID, handleModifyIdResult writes it into that
 * array and the label.
 */
package com.lorvovo.chat.ui.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lorvovo.chat.databinding.ActivityIdNumberBinding;
import com.lorvovo.chat.ui.main.DispatchingClickListener;

import app.listeners.UiClickListener;
import app.moments.CompositeCallback;
import app.moments.ForwardClickListener;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;

public class IdNumberActivity extends BaseActivity<BaseViewModel, ActivityIdNumberBinding> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Acts only when the result is RESULT_OK, the data intent is present and it carries a non-null
     * "newId". In that case it replaces currentId[0], so every holder of the same array sees the
     * new value, and it updates the label.
     */
    public static void handleModifyIdResult(IdNumberActivity activity, String[] currentId, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String newId = data.getStringExtra("newId");
                if (newId != null) {
                    currentId[0] = newId;
                    activity.view.idValueTv.setText("ID: " + newId);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityIdNumberBinding.inflate(getLayoutInflater()));
        sink();

        String intentId = getIntent().getStringExtra("userId");
        // A final one-element array gives the listeners a shared, mutable slot, because a captured
        // local variable cannot be reassigned.
        final String[] currentId = new String[]{
                intentId != null ? intentId : BaseApp.inst().loginCertificate.userID
        };

        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // which is why it runs here in onCreate.
        ActivityResultLauncher<Intent> modifyIdLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new CompositeCallback(this, currentId));

        view.back.setOnClickListener(new UiClickListener(this, 0));

        view.idValueTv.setText("ID: " + currentId[0]);

        String faceURL = getIntent().getStringExtra("faceURL");
        String nickname = getIntent().getStringExtra("nickname");
        // Missing extras become empty strings, so load never receives null.
        view.avatarId.load(faceURL != null ? faceURL : "", nickname != null ? nickname : "");

        view.copyBtn.setOnClickListener(new DispatchingClickListener(3, this, currentId));

        view.modifyIdBtn.setOnClickListener(new ForwardClickListener(this, currentId, 1, modifyIdLauncher));
    }
}

package androidx.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lorvovo.chat.databinding.ToolbarActionBinding;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity;
import com.lorvovo.chat.ui.update.ApkInstallLaunchActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.vanniktech.emoji.EmojiView;
import com.vanniktech.emoji.internal.EmojiSearchDialog;

import g0.p_2;

import app.listeners2.ActionClickListener;
import app.callbacks.MomentEmojiPicker;
import pager.ViewPageHolder;
import tasks.PendingTask;
import update.UpdateChecker;
import update.UpdateDownloadCallback;

import io.livekit.android.audio.AudioSwitchHandler;
import io.livekit.android.renderer.TextureViewRenderer;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.GlideEngine;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.ouicore.widget.MainTabTitleBar;
import io.openim.android.ouicore.widget.SingleInfoModifyActivity;
import io.openim.android.sdk.listener.OnConnListener;

import java.nio.MappedByteBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several posted actions, selected by {@code a}, on the target {@code b}.
 */
public final class l_2 implements Runnable {
    /**
     * Selects the branch in run(). Any value other than 0 to 24, negative ones included, falls to
     * the default branch, which casts b to OnConnListener.
     */
    public final int a;
    /**
     * Cast in run() to the type the chosen branch expects, so a kind paired with the wrong target
     * throws ClassCastException only when run.
     */
    public final Object b;

    /**
     * The constructor takes the target first and the kind second, the reverse of the field order.
     */
    public l_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ((OnBackPressedDispatcher) this.b).b();
                return;
            case 1:
                Toolbar toolbar = (Toolbar) this.b;
                Toolbar.f_2 f_2Var = toolbar.i0;
                // If the toolbar has no i0, or i0 has no b, nothing is collapsed.
                androidx.appcompat.view.menu.h_2 h_2Var = f_2Var == null ? null : f_2Var.b;
                if (h_2Var != null) {
                    h_2Var.collapseActionView();
                    return;
                }
                return;
            case 2:
                androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) this.b;
                // If h is null when checked under the lock on d, no font is fetched and nothing is
                // reported.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    k0.m_2 fontInfo = loader.d();
                    int resultCode = fontInfo.e;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any result other than 0 goes to the catch below, which reports it through
                    // h's a() instead of building a repo.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.n_2 repo;
                    try {
                        // Two nested trace sections are opened here. Every path out calls b() once
                        // for each section opened, so the sections stay balanced on success and on
                        // throw.
                        j0.k_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        k0.m_2[] fonts = {fontInfo};
                        Typeface typeface = g0.h_2.a.b(loader.a, fonts, 0);
                        MappedByteBuffer buffer = p_2.e(loader.a, fontInfo.a);
                        // Both the typeface and the mapped font buffer are required. Missing
                        // either is reported as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            j0.k_2.a_2.a("EmojiCompat.MetadataRepo.create");
                            repo = new androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer));
                        } catch (Throwable th) {
                            j0.k_2.a_2.b();
                            throw th;
                        }
                        j0.k_2.a_2.b();
                    } catch (Throwable th2) {
                        j0.k_2.a_2.b();
                        throw th2;
                    }
                    j0.k_2.a_2.b();
                    // h is read again under the lock rather than reused from the first check. If
                    // it is null now, the built repo is dropped.
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.h_2 loadCallback = loader.h;
                        if (loadCallback != null) {
                            loadCallback.b(repo);
                        }
                    }
                    // b() runs after the result is reported, on both the success and failure
                    // paths.
                    loader.b();
                } catch (Throwable th3) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.h_2 loadCallback = loader.h;
                        if (loadCallback != null) {
                            loadCallback.a(th3);
                        }
                    }
                    loader.b();
                }
                return;
            case 3:
                UpdateChecker.checkVersion((LoginActivity) this.b, false);
                return;
            case 4:
                ((SetPasswordActivity) this.b).dialog.show();
                return;
            case 5:
                ((MomentDetailActivity) this.b).commentsRequested = false;
                return;
            case 6:
                MomentEmojiPicker momentEmojiPicker = (MomentEmojiPicker) this.b;
                // 0 is View.VISIBLE. The keyboard for emojiEditText is hidden once the panel is
                // shown.
                momentEmojiPicker.rootView.setVisibility(0);
                Common.hideKeyboard(BaseApp.inst(), momentEmojiPicker.emojiEditText);
                momentEmojiPicker.setFaceIcon(true);
                return;
            case 7:
                ((MyMomentsActivity) this.b).cancelWaiting();
                ((MyMomentsActivity) this.b).toast("上传失败");
                return;
            case 8:
                PostMomentActivity postMomentActivity = (PostMomentActivity) this.b;
                try {
                    // The total is capped at 9 images. With 3 already selected, the gallery allows
                    // 6 more.
                    int remaining = 9 - postMomentActivity.selectedImages.size();
                    PictureSelector.create(postMomentActivity).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                            .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(remaining)
                            .forResult(postMomentActivity.imageResultListener);
                } catch (Exception e) {
                    // 0 is Toast.LENGTH_SHORT. Any exception while opening the gallery ends in
                    // this toast instead of propagating.
                    Toast.makeText(postMomentActivity, "打开相册失败", 0).show();
                }
                return;
            case 9:
                ((SendVerifyActivity.GroupInfoCallback) this.b).sendVerifyActivity.showGroupApplyForm(true);
                return;
            case 10:
                ((ApkInstallLaunchActivity) this.b).finish();
                return;
            case 11:
                ChatBackgroundActivity.onUploadFailedNoData((ChatBackgroundActivity) this.b);
                return;
            case 12:
                ((GeneralSettingsActivity) this.b).refreshSettings();
                return;
            case 13:
                UpdateDownloadCallback downloadCallback = (UpdateDownloadCallback) this.b;
                // Progress is set to 100 before the visibility check, so it is reported even when
                // the button is not rewired.
                downloadCallback.onProgress(100);
                Activity activity = downloadCallback.activity;
                // The button is rewired to install only while the activity is not finishing and
                // the sheet is still showing.
                if (!activity.isFinishing() && downloadCallback.sheet.isShowing()) {
                    ToolbarActionBinding binding = downloadCallback.binding;
                    binding.actionButton.setEnabled(true);
                    binding.actionButton.setText(R.string.version_update_tap_install);
                    binding.actionButton.setOnClickListener(new ActionClickListener(activity, 11));
                    return;
                }
                return;
            case 14:
                ((PendingTask) this.b).execute();
                return;
            case 15:
                EmojiView.e((EmojiView) this.b);
                return;
            case 16:
                EmojiSearchDialog.b((EditText) this.b);
                return;
            case 17:
                AudioSwitchHandler.b((AudioSwitchHandler) this.b);
                return;
            case 18:
                TextureViewRenderer.a((CountDownLatch) this.b);
                return;
            case 19:
                ChatVM.e((ViewPageHolder) this.b);
                return;
            case 20:
                BottomInputCote.q((BottomInputCote) this.b);
                return;
            case 21:
                BaseApp.b((BaseApp) this.b);
                return;
            case 22:
                ((UserLogic) this.b).retryCachedLogin();
                return;
            case 23:
                MainTabTitleBar.c((MainTabTitleBar) this.b);
                return;
            case 24:
                SingleInfoModifyActivity.e((SingleInfoModifyActivity) this.b);
                return;
            default:
                ((OnConnListener) this.b).onConnectSuccess();
                return;
        }
    }
}

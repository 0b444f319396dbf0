/*
 * Shows a mock chat screen so that a chosen chat background can be previewed before it is applied.
 * onCreate draws two left avatars with the default head image and three right avatars with the
 * signed-in account's face URL. It then reads the candidate background from intent extras and
 * paints it in at most one of three ways. The same extras produce conversationKey through
 * ChatBackgroundPrefs. resetToDefault writes the global default background settings and notifies
 * Obs observers, and setLightStatus makes the status bar transparent with an icon style chosen by
 * dark mode.
 */
package com.lorvovo.chat.ui.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvovo.chat.databinding.ActivityChatBackgroundPreviewBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.jieqiunvshen.app.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.chat.export.DarkModeHelper;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.utils.ActivityManager;
import io.openim.android.ouicore.utils.ChatBackgroundDefaults;
import io.openim.android.ouicore.utils.ChatBackgroundPrefs;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.utils.SharedPreferencesUtil;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 聊天背景预览界面
 */
public class ChatBackgroundPreviewActivity extends BaseActivity<BaseViewModel, ActivityChatBackgroundPreviewBinding> {
    public static final int DEFAULT_INT = 0;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Zero means no preset drawable was passed, so the URL or default branch decides.
     */
    public int backgroundDrawableId = DEFAULT_VALUE;
    public String backgroundUrl;
    public boolean useDefaultBackground;
    /** 会话背景的 key，由 groupId 与 conversation_id 生成 */
    public String conversationKey;
    /**
     * Null both when the extra is absent and when it is empty.
     */
    public String groupId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChatBackgroundPreviewBinding.inflate(getLayoutInflater()));
        sink();
        // Converts 5 dp to pixels, rounding to the nearest: at density 3.0, 5 × 3.0 + 0.5 = 15.5,
        // cast to 15 px; at 2.75, 14.25 becomes 14 px.
        final int cornerRadiusPx = (int) (5f * getResources().getDisplayMetrics().density + 0.5f);
        // Center-crop runs before the rounded corners, so the corners are cut on the already
        // cropped image; the same options serve every avatar.
        BaseRequestOptions previewAvatarOptions = RequestOptions.bitmapTransform(
                new MultiTransformation<>(new Transformation[]{ new CenterCrop(), new RoundedCorners(cornerRadiusPx) }));
        loadDefaultAvatar(previewAvatarOptions, view.previewAvatarLeft1);
        loadDefaultAvatar(previewAvatarOptions, view.previewAvatarLeft2);
        String rightAvatarUrl = null;
        // The face URL comes from the cached certificate first, and from the in-memory certificate
        // on BaseApp only when the cached one is missing or its URL is empty.
        LoginCertificate cert = LoginCertificate.getCache(BaseApp.inst());
        if (cert != null) {
            rightAvatarUrl = cert.faceURL;
        }
        if (TextUtils.isEmpty(rightAvatarUrl) && BaseApp.inst().loginCertificate != null) {
            rightAvatarUrl = BaseApp.inst().loginCertificate.faceURL;
        }
        if (rightAvatarUrl != null) {
            // Trimming and then turning empty into null means a whitespace-only URL falls back to
            // the default head image instead of a load attempt.
            rightAvatarUrl = rightAvatarUrl.trim();
        }
        if (TextUtils.isEmpty(rightAvatarUrl)) {
            rightAvatarUrl = null;
        }
        // Built on a clone so that the placeholder and error images go on a copy and the options
        // passed to loadDefaultAvatar stay as built; a failed network load shows the default head.
        final RequestOptions rightAvatarOptions = ((RequestOptions) previewAvatarOptions.clone())
                .placeholder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head);
        if (!TextUtils.isEmpty(rightAvatarUrl)) {
            Glide.with(this).load(rightAvatarUrl).apply(rightAvatarOptions).into(view.previewAvatarRight1);
            Glide.with(this).load(rightAvatarUrl).apply(rightAvatarOptions).into(view.previewAvatarRight2);
            Glide.with(this).load(rightAvatarUrl).apply(rightAvatarOptions).into(view.previewAvatarRight3);
        } else {
            loadDefaultAvatar(previewAvatarOptions, view.previewAvatarRight1);
            loadDefaultAvatar(previewAvatarOptions, view.previewAvatarRight2);
            loadDefaultAvatar(previewAvatarOptions, view.previewAvatarRight3);
        }

        // 获取背景数据：url 为默认或 default_background 时视为默认背景
        backgroundDrawableId = getIntent().getIntExtra("background_drawable_id", DEFAULT_VALUE);
        backgroundUrl = getIntent().getStringExtra("background_url");
        useDefaultBackground = getIntent().getBooleanExtra("default_background", false)
                || ChatBackgroundDefaults.isDefaultBackgroundUrl(backgroundUrl);
        groupId = getIntent().getStringExtra("group_id");
        // Normalising empty to null makes conversationKey come out the same as when no group id
        // was sent.
        if (groupId != null && groupId.isEmpty()) {
            groupId = null;
        }
        String userId = getIntent().getStringExtra("conversation_id");
        conversationKey = ChatBackgroundPrefs.conversationKey(groupId, userId);

        // Checked in priority order: the default flag wins over a drawable id, and a drawable id
        // wins over a URL; when none applies, previewBackground is left untouched.
        if (useDefaultBackground) {
            view.previewBackground.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(this, R.color.chat_page_bg));
        } else if (backgroundDrawableId != DEFAULT_VALUE) {
            // 预设背景（资源 ID）
            view.previewBackground.setBackgroundResource(backgroundDrawableId);
        } else if (!TextUtils.isEmpty(backgroundUrl)) {
            // 自定义背景（URL）
            final ImageView previewImageView = new ImageView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            previewImageView.setLayoutParams(lp);
            previewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Inserted at index 0 so the image draws beneath previewBackground's existing children
            // and the mock messages stay on top.
            view.previewBackground.addView(previewImageView, 0);
            
            // 使用 Glide 加载自定义背景 URL
            Glide.with(this)
                .load(backgroundUrl)
                .apply(RequestOptions.centerCropTransform())
                .into(previewImageView);
        }

        // 关闭按钮
        view.btnClose.setOnClickListener(v -> finish());

        // 确定按钮：写入当前会话背景并通知刷新，然后关闭
        view.btnApply.setOnClickListener(v -> {
            SharedPreferencesUtil prefs = SharedPreferencesUtil.get(this);
            if (TextUtils.isEmpty(userId)) {
                ActivityManager.finish(ChatBackgroundActivity.class);
                finish();
                resetToDefault();
                return;
            }
            if (useDefaultBackground) {
                // 默认背景：清除当前会话自定义背景
                ChatBackgroundPrefs.clearConversationBackground(prefs, conversationKey);
                resetToDefault();
            } else if (!TextUtils.isEmpty(backgroundUrl)) {
                // 自定义背景（网络/本地）
                prefs.setCache("current_chat_background_" + conversationKey, backgroundUrl);
                prefs.setCache("current_background_type_" + conversationKey, "url");
                ActivityManager.finish(ChatBackgroundActivity.class);
                finish();
            } else if (backgroundDrawableId != DEFAULT_VALUE) {
                // 预设背景（drawable 资源 ID）
                prefs.setCache("current_chat_background_" + conversationKey, String.valueOf(backgroundDrawableId));
                prefs.setCache("current_background_type_" + conversationKey, "drawable");
                ActivityManager.finish(ChatBackgroundActivity.class);
                finish();
            }

            // 通知刷新背景
            Obs.newMessage(10005, null);
        });
        // Apply saves where the background screen reads: this chat's key, else the account on the server.
        view.btnApply.setOnClickListener(new app.ui.callbacks.ActivityClickListener(this, 20));
    }

    /** 用默认头像资源加载到指定的 ImageView */
    private void loadDefaultAvatar(BaseRequestOptions options, ImageView target) {
        RequestManager requestManager = Glide.with(this);
        // as(Drawable.class) loads the mipmap as a Drawable, to which the same crop-and-round
        // options are applied.
        RequestBuilder<Drawable> requestBuilder =
                requestManager.as(Drawable.class);
        requestBuilder.load(R.mipmap.icon_default_head).apply(options).into(target);
    }

    /**
     * Stores 0 as the global background id and an empty URL, then posts to Obs so that listeners
     * for that message can redraw; the per-conversation keys built from conversationKey are not
     * touched here.
     */
    public final void resetToDefault() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.get(this);
        prefs.setCache("chat_background_global", DEFAULT_VALUE);
        prefs.setCache("chat_background_url", "");
        Obs.newMessage(10005, null);
    }

    @Override
    public final void setLightStatus() {
        Window window = getWindow();
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        // In light mode the light-status-bar flag makes the status icons dark over the page; in
        // dark mode it is left out so the icons stay light. Both keep layout-fullscreen so content
        // extends under the transparent bar.
        int vis = !DarkModeHelper.isDarkModeOn(this)
                ? 0x00000100 | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(vis);
    }
}

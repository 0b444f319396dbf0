/*
 * Click listener for the post moment screen. Mode 0 builds and shows a wheel picker that chooses
 * who can see the post. Its cancel and submit buttons are restyled and wired to their own
 * listeners. Every other mode opens the chosen video in an outside player through a content URI.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.bootstrap.RoundedViewHelper;
import app.chat.listener.NavigationClickListener;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.jieqiunvshen.app.R;

import compat.ColorResources;
import pickerbuilder.PickerBuilder;
import pickerconfig.PickerConfig;
import pickerview.OptionsPicker;

import java.io.File;
import java.util.ArrayList;

/**
 * OnClickListener。
 */
public final class PostMomentClickListener implements View.OnClickListener {
  private final int mode;
  private final PostMomentActivity activity;
  
  public PostMomentClickListener(PostMomentActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0:
        // The two strings are added in this order, so the picker index matches their position in
        // this list.
        ArrayList<String> options = new ArrayList<>();
        options.add(activity.getString(R.string.moments_post_public));
        options.add(activity.getString(R.string.moments_post_private));
        PrivacySelectListener selectListener = new PrivacySelectListener(activity, options);
        int backgroundColor = ColorResources.Colors.getColor(activity, R.color.moments_privacy_dialog_bg);
        int dividerColor = ColorResources.Colors.getColor(activity, R.color.divider_line);
        int centerTextColor = ColorResources.Colors.getColor(activity, R.color.moments_content_text);
        int outerTextColor = ColorResources.Colors.getColor(activity, R.color.txt_shallow);
        PickerBuilder builder = new PickerBuilder(activity, selectListener);
        // This callback is called when the custom layout is inflated and styles the wheel before
        // the picker exists. Later styling passes the built picker.
        PostMomentPickerCallback pickerCallback = new PostMomentPickerCallback(activity);
        PickerConfig config = builder.config;
        config.layoutRes = R.layout.pickerview_options_custom;
        config.layoutListener = pickerCallback;
        config.titleText = activity.getString(R.string.moments_post_who_can_see);
        config.cancelText = activity.getString(R.string.moments_post_cancel);
        config.submitText = activity.getString(R.string.moments_post_confirm);
        // The current permissionType is the start selection. For example, 1 preselects the second
        // option, so the value must be 0 or 1.
        config.option1 = activity.permissionType;
        config.option2 = 0;
        config.option3 = 0;
        config.textColorCenter = centerTextColor;
        config.textColorOut = outerTextColor;
        config.backgroundColor = backgroundColor;
        config.dividerColor = dividerColor;
        OptionsPicker picker = builder.build();
        // setPicker must run after build(), because build() creates the picker that holds the
        // list.
        picker.setPicker(options);
        ViewGroup container = picker.contentContainer;
        // The container is made transparent and stops clipping, so its background and children are
        // not cut at its bounds.
        if (container != null) {
          container.setBackgroundColor(android.graphics.Color.TRANSPARENT);
          container.setClipToPadding(false);
          container.setClipChildren(false);
        }
        android.view.View cancelBtn = picker.findViewById(R.id.btnCancel);
        android.view.View submitBtn = picker.findViewById(R.id.btnSubmit);
        // The buttons come from the custom layout and may be missing, so each one is set up only
        // if found.
        if (cancelBtn != null) {
          cancelBtn.setBackgroundResource(R.drawable.bg_dialog_moments_btn_cancel);
          // clearBackgroundTint is called after setBackgroundResource, so no tint is drawn over
          // the new drawable.
          PostMomentActivity.clearBackgroundTint(cancelBtn);
          cancelBtn.setOnClickListener(new NavigationClickListener(picker, 19));
        }
        if (submitBtn != null) {
          submitBtn.setBackgroundResource(R.drawable.bg_moments_publish_btn);
          PostMomentActivity.clearBackgroundTint(submitBtn);
          // Submit gets the picker, the select listener and the button itself, so it can read the
          // chosen option and close the picker.
          submitBtn.setOnClickListener(
              new PrivacySubmitClickListener(
                activity,
                picker,
                selectListener,
                submitBtn));
        }
        picker.show();
        // Styling and the rounded outline are applied after show(), on the views the built picker
        // holds.
        activity.styleWheelPicker(picker.contentContainer, picker);
        RoundedViewHelper.applyRoundedOutline(picker.findViewById(R.id.pickerSheetRoot));
        break;
      default:
        // A null or empty videoPath does nothing and shows no message.
        if (!TextUtils.isEmpty(activity.videoPath)) {
          File videoFile = new File(activity.videoPath);
          if (!videoFile.exists()) {
            Toast.makeText(activity, "视频文件不存在", Toast.LENGTH_SHORT).show();
          } else {
            // The authority is the package name plus ".fileProvider". It must match the
            // FileProvider declared in the manifest, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", videoFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            // The read grant lets the chosen app open the content URI without storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
              activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.moments_post_title)));
            } catch (Exception e) {
              Toast.makeText(activity, "无法播放视频", Toast.LENGTH_SHORT).show();
            }
          }
        }
    }
  }
}

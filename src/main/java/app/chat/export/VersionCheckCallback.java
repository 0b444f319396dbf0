/*
 * Turns the version-check response into the matching update UI. A failed or empty response shows
 * nothing, and a response without an update or URL shows at most a toast. An optional update opens
 * a centered dialog; its upgrade button, through UpdateClickListener mode 0, closes it and calls
 * ApkUpdater.startDownload without a progress listener. A forced update opens a bottom sheet that
 * cannot be cancelled. Its button runs DownloadClickListener with a DownloadProgressListener, and
 * dismissing it clears ApkUpdateManager.installListener.
 */
package app.chat.export;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.listeners.ViewClickDispatcher;

import io.reactivex.functions.Consumer;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.VersionCheckVo;
import com.lorvovo.chat.databinding.VersionUpdateBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.jieqiunvshen.app.R;

/**
 * All UI work happens inside accept, which builds dialogs, so it has to run on the main thread.
 */
public final class VersionCheckCallback implements Consumer {
    public final Activity activity;
    public final Runnable onFinished = null;
    public final boolean showNoUpdateToast;

    public VersionCheckCallback(Activity activity, boolean showNoUpdateToast) {
        this.activity = activity;
        this.showNoUpdateToast = showNoUpdateToast;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        Activity activity = this.activity;
        Runnable runnable = this.onFinished;
        AppApiResult appApiResult = (AppApiResult) obj;
        // The response can arrive after the activity is gone, and a dialog on a finishing or
        // destroyed activity would fail to show, so the result is dropped.
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // A null response, an unsuccessful flag and missing data are all treated alike: no UI, not
        // even the no-update toast.
        if (appApiResult == null || !appApiResult.isSuccess() || appApiResult.getData() == null) {
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        VersionCheckVo versionCheckVo = (VersionCheckVo) appApiResult.getData();
        // An update flag with an empty URL counts as no update, since there would be nothing to
        // download.
        if (!versionCheckVo.getHasUpdate() || TextUtils.isEmpty(versionCheckVo.getUrl())) {
            if (this.showNoUpdateToast) {
                Toast.makeText(activity, R.string.version_no_update, Toast.LENGTH_SHORT).show();
            }
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A forced update takes the bottom-sheet path further down; anything else gets the
        // optional dialog.
        boolean forceUpdate = versionCheckVo.getForceUpdate();
        if (!forceUpdate) {
            final Dialog dialog = new Dialog(activity, R.style.ConfirmDialogTheme);
            View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_optional_version_update, (ViewGroup) null, false);
            // Views are looked up one at a time, and missingId is moved to each id before its
            // lookup, so the exception at the end names the first view the layout lacks.
            int missingId = R.id.artwork;
            ImageView artworkView = (ImageView) ViewBindings.findChildViewById(contentView, R.id.artwork);
            if (artworkView != null) {
                missingId = R.id.btn_later;
                AppCompatButton laterButton = (AppCompatButton) ViewBindings.findChildViewById(contentView, R.id.btn_later);
                if (laterButton != null) {
                    missingId = R.id.btn_upgrade;
                    MaterialButton upgradeButton = (MaterialButton) ViewBindings.findChildViewById(contentView, R.id.btn_upgrade);
                    if (upgradeButton != null) {
                        missingId = R.id.changelog;
                        TextView changelogView = (TextView) ViewBindings.findChildViewById(contentView, R.id.changelog);
                        if (changelogView != null) {
                            missingId = R.id.changelog_scroll;
                            ScrollView changelogScroll = (ScrollView) ViewBindings.findChildViewById(contentView, R.id.changelog_scroll);
                            if (changelogScroll != null) {
                                missingId = R.id.title;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(contentView, R.id.title);
                                if (titleView != null) {
                                    dialog.setContentView((ConstraintLayout) contentView);
                                    String versionName = versionCheckVo.getVersionName();
                                    if (versionName == null) {
                                        versionName = "";
                                    } else {
                                        versionName = versionName.trim();
                                    }
                                    // The version name is trimmed first, so " 2.3 " gives the
                                    // formatted title with "2.3", while a blank name uses the
                                    // plain title.
                                    titleView.setText(versionName.isEmpty() ? activity.getString(R.string.version_update_title) : activity.getString(R.string.version_update_title_fmt, new Object[]{versionName}));
                                    String updateContent = versionCheckVo.getUpdateContent();
                                    String changelog = updateContent != null ? updateContent.trim() : "";
                                    changelogView.setText(changelog);
                                    // An empty or blank changelog hides its whole scroll area
                                    // rather than showing an empty box.
                                    if (changelog.isEmpty()) {
                                        changelogScroll.setVisibility(View.GONE);
                                    } else {
                                        changelogScroll.setVisibility(View.VISIBLE);
                                    }
                                    // Receives the trimmed version name, which startDownload uses
                                    // to build the file name.
                                    upgradeButton.setOnClickListener(new UpdateClickListener(dialog, activity, versionCheckVo, versionName, 0));
                                    laterButton.setOnClickListener(new ViewClickDispatcher(dialog, 6));
                                    // For an optional update, back presses and outside touches can
                                    // close the dialog.
                                    dialog.setCancelable(true);
                                    dialog.setCanceledOnTouchOutside(true);
                                    if (runnable != null) {
                                        dialog.setOnDismissListener(new DismissListener(runnable, 0));
                                    }
                                    Configuration configuration = activity.getResources().getConfiguration();
                                    float density = activity.getResources().getDisplayMetrics().density;
                                    // Width is 75 % of the screen, capped at 324 dp. The artwork
                                    // keeps a 552:1120 height-to-width ratio but never exceeds a
                                    // third of the screen height. On a 411 dp wide screen the
                                    // width is 308 dp and the artwork round(151.8) = 152 dp.
                                    int widthDp = Math.min(324, Math.round(configuration.screenWidthDp * 0.75f));
                                    int artworkHeightDp = Math.min(Math.round((widthDp * 552.0f) / 1120.0f), configuration.screenHeightDp / 3);
                                    ViewGroup.LayoutParams layoutParams = artworkView.getLayoutParams();
                                    // Layout params are in pixels, so the dp value is scaled by
                                    // density: 152 dp at 2.625 becomes 399 px.
                                    layoutParams.height = Math.round(artworkHeightDp * density);
                                    artworkView.setLayoutParams(layoutParams);
                                    Window window = dialog.getWindow();
                                    if (window != null) {
                                        // 17 centres the window and flag 2 dims what is behind it
                                        // to 0.6. In setLayout, -2 lets the height wrap the
                                        // content while the width takes the computed pixel size.
                                        window.setGravity(17);
                                        window.addFlags(2);
                                        window.setDimAmount(0.6f);
                                        window.setLayout(Math.round(widthDp * density), -2);
                                    }
                                    dialog.show();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed; missingId then holds that view's id.
            throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(missingId)));
        }
        // Unlike the optional path, the name is not trimmed here; the label below trims it, and
        // startDownload trims it again.
        String versionName = TextUtils.isEmpty(versionCheckVo.getVersionName()) ? "" : versionCheckVo.getVersionName();
        String updateContent = versionCheckVo.getUpdateContent();
        final String changelog = updateContent != null ? updateContent.trim() : "";
        String url = versionCheckVo.getUrl();
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(activity, R.style.VersionUpdateBottomSheetTheme);
        View sheetView = activity.getLayoutInflater().inflate(R.layout.dialog_version_update_bottom_sheet, (ViewGroup) null, false);
        int missingId = R.id.btn_close;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(sheetView, R.id.btn_close);
        if (closeButton != null) {
            missingId = R.id.btn_upgrade;
            MaterialButton upgradeButton = (MaterialButton) ViewBindings.findChildViewById(sheetView, R.id.btn_upgrade);
            if (upgradeButton != null) {
                missingId = R.id.changelog;
                TextView changelogView = (TextView) ViewBindings.findChildViewById(sheetView, R.id.changelog);
                if (changelogView != null) {
                    missingId = R.id.changelog_scroll;
                    NestedScrollView changelogScroll = (NestedScrollView) ViewBindings.findChildViewById(sheetView, R.id.changelog_scroll);
                    if (changelogScroll != null) {
                        missingId = R.id.iv_header;
                        // The header image is only checked for presence; it is not kept in the
                        // binding.
                        if (((ImageView) ViewBindings.findChildViewById(sheetView, R.id.iv_header)) != null) {
                            missingId = R.id.title;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(sheetView, R.id.title);
                            if (titleView != null) {
                                missingId = R.id.version_line;
                                TextView versionLineView = (TextView) ViewBindings.findChildViewById(sheetView, R.id.version_line);
                                if (versionLineView != null) {
                                    // The binding is shared with DownloadClickListener and,
                                    // through it, DownloadProgressListener, so progress updates
                                    // reach this sheet's upgrade button.
                                    VersionUpdateBinding binding = new VersionUpdateBinding((LinearLayout) sheetView, closeButton, upgradeButton, changelogView, changelogScroll, titleView, versionLineView);
                                    sheetDialog.setContentView((LinearLayout) sheetView);
                                    Window sheetWindow = sheetDialog.getWindow();
                                    if (sheetWindow != null) {
                                        // The window background is cleared so only the sheet's own
                                        // layout is drawn; BottomSheetShowListener also clears the
                                        // container once it is shown.
                                        sheetWindow.setBackgroundDrawableResource(android.R.color.transparent);
                                    }
                                    titleView.setText(activity.getString(R.string.version_update_title));
                                    String versionLabel = "";
                                    if (!TextUtils.isEmpty(versionName)) {
                                        versionLabel = versionName.trim();
                                        // Adds a v prefix unless one is already there in either
                                        // case: "2.0" becomes "v2.0", and "V2.0" stays as it is.
                                        if (!versionLabel.regionMatches(true, 0, "v", 0, 1)) {
                                            versionLabel = "v".concat(versionLabel);
                                        }
                                    }
                                    if (TextUtils.isEmpty(versionLabel)) {
                                        versionLineView.setVisibility(View.GONE);
                                    } else {
                                        versionLineView.setVisibility(View.VISIBLE);
                                        versionLineView.setText(activity.getString(R.string.version_update_version_label, new Object[]{versionLabel}));
                                    }
                                    if (TextUtils.isEmpty(changelog)) {
                                        changelogScroll.setVisibility(View.GONE);
                                    } else {
                                        changelogScroll.setVisibility(View.VISIBLE);
                                        changelogView.setText(changelog);
                                    }
                                    // With the close button hidden and cancelling off, back
                                    // presses and outside touches cannot leave a forced update.
                                    closeButton.setVisibility(View.GONE);
                                    upgradeButton.setOnClickListener(new DownloadClickListener(url, activity, versionName, binding, sheetDialog));
                                    sheetDialog.setCancelable(false);
                                    sheetDialog.setCanceledOnTouchOutside(false);
                                    // On dismissal the shared listener is cleared, so later
                                    // progress callbacks no longer touch this sheet's views.
                                    sheetDialog.setOnDismissListener(new ClearPendingListener());
                                    // The sheet's container is only available once it is shown, so
                                    // it is expanded and locked from the show listener.
                                    sheetDialog.setOnShowListener(new BottomSheetShowListener(sheetDialog));
                                    sheetDialog.show();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId then names the first view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(missingId)));
    }
}

/*
 * Handles the version check response and shows the update bottom sheet. A failed or empty response
 * returns quietly. A response without an update or without a URL leads only to an optional "no
 * update" toast. Otherwise the changelog is numbered, the sheet layout is inflated and bound, and
 * its buttons are wired to a close listener and to UpdateButtonListener. Forced updates hide the
 * close button and make the sheet non-cancelable. The constructor always sets onSkip to null, so
 * its calls do nothing here.
 */
package app.bootstrap;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import io.reactivex.functions.Consumer;
import androidx.viewbinding.ViewBindings;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.VersionCheckVo;
import com.lorvovo.chat.databinding.ToolbarActionBinding;
import com.lorvovo.chat.ui.main.MultiClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.jieqiunvshen.app.R;

public final class VersionCheckConsumer implements Consumer {
    public final Activity activity;
    public final Runnable onSkip;
    public final boolean showNoUpdateToast;

    public VersionCheckConsumer(final Activity activity, final boolean showNoUpdateToast) {
        this.activity = activity;
        this.onSkip = null;
        this.showNoUpdateToast = showNoUpdateToast;
    }

    @Override
    public void accept(final Object value) throws Exception {
        final AppApiResult result = (AppApiResult) value;
        // Checked before any UI work, because the response can arrive after the activity started
        // finishing.
        if (this.activity.isFinishing()) {
            return;
        }
        // Handle null or unsuccessful result
        if (result == null || !result.isSuccess() || result.getData() == null) {
            // API failed or returned error, skip update check
            if (this.onSkip != null) {
                this.onSkip.run();
            }
            return;
        }
        final VersionCheckVo data = (VersionCheckVo) result.getData();
        // Check data validity
        if (data.getHasUpdate() && !TextUtils.isEmpty(data.getUrl())) {
            if (!this.activity.isFinishing()) {
                final boolean forceUpdate = data.getForceUpdate();
                final String versionNameclean = TextUtils.isEmpty(data.getVersionName()) ? "" : data.getVersionName();
                final String rawChangelog = data.getUpdateContent();
                String changelog;
                if (TextUtils.isEmpty(rawChangelog)) {
                    changelog = "";
                } else {
                    // Blank lines are dropped without using up a number. For example, " fix A
                    // \r\n\n add B\n" becomes "1. fix A" and "2. add B" on two lines.
                    final String[] lines = rawChangelog.trim().split("\\r?\\n");
                    final StringBuilder normalized = new StringBuilder();
                    int index = 1;
                    for (final String line : lines) {
                        final String trimmed = line.trim();
                        if (!trimmed.isEmpty()) {
                            if (normalized.length() > 0) {
                                normalized.append('\n');
                            }
                            normalized.append(index++).append(". ").append(trimmed);
                        }
                    }
                    changelog = normalized.toString();
                }
                final String url = data.getUrl();
                final BottomSheetDialog sheet = new BottomSheetDialog(this.activity, R.style.VersionUpdateBottomSheetTheme);
                final View root = this.activity.getLayoutInflater().inflate(R.layout.dialog_version_update_bottom_sheet, null, false);
                // Bind the sheet's views; the first missing one is reported by its resource name
                int missingId = R.id.btn_close;
                final ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.btn_close);
                if (closeButton != null) {
                    missingId = R.id.btn_upgrade;
                    final MaterialButton upgradeButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_upgrade);
                    if (upgradeButton != null) {
                        missingId = R.id.changelog;
                        final TextView changelogView = (TextView) ViewBindings.findChildViewById(root, R.id.changelog);
                        if (changelogView != null) {
                            missingId = R.id.changelog_scroll;
                            final NestedScrollView changelogScroll = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.changelog_scroll);
                            if (changelogScroll != null) {
                                missingId = R.id.iv_header;
                                // The header image is only checked for presence; it is not kept or
                                // bound.
                                if ((ImageView) ViewBindings.findChildViewById(root, R.id.iv_header) != null) {
                                    final TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.title);
                                    if (titleView != null) {
                                        final TextView versionLine = (TextView) ViewBindings.findChildViewById(root, R.id.version_line);
                                        if (versionLine != null) {
                                            // The inflated root must be a LinearLayout for this
                                            // cast to succeed.
                                            final ToolbarActionBinding binding = new ToolbarActionBinding((LinearLayout) root,
                                                    closeButton, upgradeButton, changelogView, changelogScroll, titleView, versionLine);
                                            sheet.setContentView(root);
                                            final Window window = sheet.getWindow();
                                            if (window != null) {
                                                window.setBackgroundDrawableResource(17170445);
                                            }
                                            titleView.setText((CharSequence) this.activity.getString(com.jieqiunvshen.app.R.string.version_update_title));
                                            // Adds a "v" prefix unless one is there in either
                                            // case: "2.1" becomes "v2.1" and "V2.1" stays as is.
                                            // An empty version hides the line.
                                            String versionLineText = "";
                                            if (!TextUtils.isEmpty(versionNameclean)) {
                                                versionLineText = versionNameclean.trim();
                                                if (!versionLineText.regionMatches(true, 0, "v", 0, 1)) {
                                                    versionLineText = "v".concat(versionLineText);
                                                }
                                            }
                                            if (TextUtils.isEmpty(versionLineText)) {
                                                versionLine.setVisibility(View.GONE);
                                            } else {
                                                versionLine.setVisibility(View.VISIBLE);
                                                versionLine.setText((CharSequence) this.activity.getString(com.jieqiunvshen.app.R.string.version_update_version_label, new Object[] { versionLineText }));
                                            }
                                            // An empty changelog hides the whole scroll area
                                            // rather than showing an empty box.
                                            if (TextUtils.isEmpty(changelog)) {
                                                changelogScroll.setVisibility(View.GONE);
                                            } else {
                                                changelogScroll.setVisibility(View.VISIBLE);
                                                changelogView.setText((CharSequence) changelog);
                                            }
                                            closeButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
                                            closeButton.setOnClickListener((View.OnClickListener)new MultiClickListener(7, sheet, this.onSkip));
                                            upgradeButton.setOnClickListener((View.OnClickListener)new UpdateButtonListener(forceUpdate, binding, this.activity, url, versionNameclean, sheet, this.onSkip));
                                            // Together with the non-hideable behavior set on show,
                                            // a forced update cannot be closed by back, an outside
                                            // tap or a swipe.
                                            sheet.setCancelable(!forceUpdate);
                                            sheet.setCanceledOnTouchOutside(!forceUpdate);
                                            // Closing the sheet clears the shared progress
                                            // listener, so a running download stops updating its
                                            // button.
                                            sheet.setOnDismissListener(new UpdateDismissListener());
                                            sheet.setOnShowListener(new BottomSheetShowListener(sheet, forceUpdate));
                                            sheet.show();
                                            return;
                                        }
                                        missingId = R.id.version_line;
                                    } else {
                                        missingId = R.id.title;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reports the resource name of the first missing view id.
                final String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            // Reached on a successful response without an update; the toast appears only for a
            // check that asked for it.
            if (this.showNoUpdateToast) {
                Toast.makeText(this.activity, com.jieqiunvshen.app.R.string.version_no_update, Toast.LENGTH_SHORT).show();
            }
            if (this.onSkip != null) {
                this.onSkip.run();
            }
        }
    }
}

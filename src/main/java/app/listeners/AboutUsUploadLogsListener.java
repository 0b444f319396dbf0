/*
 * Starts a log upload on long press: the activity shows its waiting indicator, then OpenIMClient
 * uploads with an AboutUsLogUploadCallback that clears that indicator on success or error.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.ui.user.AboutUsActivity;

import io.openim.android.sdk.OpenIMClient;

import java.util.ArrayList;

public final class AboutUsUploadLogsListener implements View.OnLongClickListener {

    public final AboutUsActivity activity;

    public AboutUsUploadLogsListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showWaiting();
        OpenIMClient.getInstance().uploadLogs(new AboutUsLogUploadCallback(activity), new ArrayList<>(), 0, "",
                new androidx.core.view.k_2(3));
        // Returning true marks the long press as consumed.
        return true;
    }
}

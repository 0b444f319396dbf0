/*
 * Checks PermissionRationaleHelper.runWithRecordAudioRationale, using a WebViewActivity only as a
 * ready activity that can host dialogs and permission requests. When RECORD_AUDIO is granted, the
 * task runs once and no dialog appears. When it is denied, the rationale dialog comes first, its
 * confirm button dismisses it and requests exactly RECORD_AUDIO, and the task runs only after the
 * result reports a grant. A one-element int array lets the lambda count runs.
 */
package io.openim.android.ouicore.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.widget.WebViewActivity;

/**
 * A permission-gated task runs at once when the permission is held; else the rationale comes
 * first, then the system request, and the task runs once the permission is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRationaleHelperTest {

    @Test
    public void grantedPermissionRunsTaskAtOnce() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        int[] runs = {0};

        PermissionRationaleHelper.runWithRecordAudioRationale(activity, () -> runs[0]++);

        assertEquals(1, runs[0]);
        // No dialog at all was shown, so Robolectric's latest dialog is still null.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void missingPermissionShowsRationaleThenAsksAndRuns() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        int[] runs = {0};

        PermissionRationaleHelper.runWithRecordAudioRationale(activity, () -> runs[0]++);
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        // While the rationale is up, the task must not have run yet.
        assertEquals(0, runs[0]);

        rationale.findViewById(R.id.btnConfirm).performClick();
        assertFalse(rationale.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);

        // The grant is recorded in the shadow before the result is delivered, so a permission
        // check made while handling the result sees it as held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Replays the recorded request code and permissions with a granted result, as the system's
        // answer would arrive.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, runs[0]);
    }
}

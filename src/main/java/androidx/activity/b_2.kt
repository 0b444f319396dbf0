/*
 * Runs one of several deferred tasks on a host object picked by an integer code, for example a
 * login-screen update check, a single-image cover picker, the shooting screen for a new moment, or
 * restoring an upgrade button. Each case only casts its host and calls into it, so all state lives
 * in the host.
 */
package androidx.activity

import android.content.Intent
import android.widget.Toast
import com.lorvovo.chat.ui.login.LoginActivity
import com.lorvovo.chat.ui.moments.PostMomentActivity
import com.jieqiunvshen.app.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import io.openim.android.ouiconversation.ui.ShootActivity
import io.openim.android.ouiconversation.vm.ChatSearchContentVM
import io.openim.android.ouicore.utils.GlideEngine
import io.openim.android.ouicore.vm.UserLogic
import app.moments.CoverPickerHelper
import app.chat.export.ApkUpdater
import app.chat.export.DownloadProgressListener

/**
 * Posted action that runs one of several tasks on [b], chosen by [a].
 */
class b_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        // [a] picks the task and fixes the type [b] is cast to, so a mismatched pair throws
        // ClassCastException when run. Any value not listed does nothing.
        when (a) {
            2 -> {
                val loginActivity = b as LoginActivity
                ApkUpdater.checkForUpdate(loginActivity, false)
            }
            4 -> {
                val coverPickerHelper = b as CoverPickerHelper
                val appCompatActivity = coverPickerHelper.activity
                // A RuntimeException from building or launching the picker becomes a short toast
                // on the helper's activity instead of leaving run.
                try {
                    // Shows images only, hides the camera entry and allows one pick; the result
                    // goes to the helper's pickerLauncher.
                    PictureSelector.create(appCompatActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .isDisplayCamera(false)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .forResult(coverPickerHelper.pickerLauncher)
                } catch (e: RuntimeException) {
                    Toast.makeText(
                        appCompatActivity,
                        R.string.moments_cover_album_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            5 -> {
                val momentActivity = b as PostMomentActivity
                val intent = Intent(momentActivity, ShootActivity::class.java)
                    .putExtra(
                        "result",
                        if (momentActivity.photoUris.isEmpty()) 259 else 257
                    )
                momentActivity.albumLauncher.launch(intent)
            }
            10 -> {
                val listener = b as DownloadProgressListener
                // The task may run after the activity started finishing or the dialog closed; then
                // the button is left untouched.
                if (!listener.activity.isFinishing() && listener.dialog.isShowing()) {
                    val binding = listener.binding
                    binding.btnUpgrade.setEnabled(true)
                    binding.btnUpgrade.setText(R.string.version_update_btn)
                }
            }
            17 -> (b as ChatSearchContentVM).loadHistory()
            21 -> (b as UserLogic).cancelCachedLoginRetries()
        }
    }
}

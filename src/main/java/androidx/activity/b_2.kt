package androidx.activity

import android.content.Intent
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.lorvovo.chat.databinding.ActivitySendVerifyBinding
import com.lorvovo.chat.ui.login.LoginActivity
import com.lorvovo.chat.ui.main.MainActivity
import com.lorvovo.chat.ui.moments.PostMomentActivity
import com.lorvovo.chat.ui.search.SendVerifyActivity
import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity
import com.lorvovo.chat.ui.user.OneClickVerifyActivity
import com.lorvovo.chat.ui.user.PersonalInfoActivity
import com.jieqiunvshen.app.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.vanniktech.emoji.internal.UtilsKt
import dropdown.SearchBarBinding
import io.livekit.android.room.track.video.ViewVisibility
import io.openim.android.ouicalling.CallingServiceImp
import io.openim.android.ouiconversation.adapter.MessageViewHolder
import io.openim.android.ouiconversation.ui.ShootActivity
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment
import io.openim.android.ouiconversation.vm.ChatSearchContentVM
import io.openim.android.ouiconversation.widget.ChatHistoryRefreshLayout
import io.openim.android.ouicore.utils.GlideEngine
import io.openim.android.ouicore.vm.UserLogic
import listeners.ClickDispatcher
import livekit.org.webrtc.EglBase10Impl
import livekit.org.webrtc.JavaI420Buffer
import livekit.org.webrtc.SurfaceTextureHelper
import app.moments.CoverPickerHelper
import app.chat.export.ApkUpdater
import app.chat.export.DownloadProgressListener
import java.nio.ByteBuffer

/**
 * Posted action that runs one of several tasks on [b], chosen by [a].
 */
class b_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        // [a] picks the task and fixes the type [b] is cast to, so a mismatched pair throws
        // ClassCastException when run. Any value not listed, 11 included, falls to the last
        // branch.
        when (a) {
            0 -> (b as ComponentActivity).invalidateMenu()
            1 -> {
                val registry = b as ProcessLifecycleOwner
                // ON_PAUSE is sent only once no activity is resumed. pauseSent is set first so the
                // stop check below sees it in the same run.
                if (registry.resumedCounter == 0) {
                    registry.pauseSent = true
                    registry.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs both no started activity and a pause already sent, so stop never
                // goes out before pause.
                if (registry.startedCounter == 0 && registry.pauseSent) {
                    registry.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    registry.stopSent = true
                }
            }
            2 -> {
                val loginActivity = b as LoginActivity
                ApkUpdater.checkForUpdate(loginActivity, false)
            }
            3 -> MainActivity.runPosted(b as MainActivity)
            4 -> {
                val coverPickerHelper = b as CoverPickerHelper
                val appCompatActivity = coverPickerHelper.activity
                try {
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
            6 -> {
                val holder = b as SendVerifyActivity.SendVerifyHolder
                (holder.`this$0`.view as ActivitySendVerifyBinding).send
                    .setOnClickListener(ClickDispatcher(holder, 18))
            }
            7 -> {
                val oldActivity = b as ChangePhoneVerifyOldActivity
                oldActivity.cancelWaiting()
                // After cancelWaiting, the countdown text is re-enabled only if no timer is left
                // running.
                if (oldActivity.countdown.timer == null) {
                    oldActivity.countdown.textView.isEnabled = true
                }
            }
            8 -> OneClickVerifyActivity.runPosted(b as OneClickVerifyActivity)
            9 -> PersonalInfoActivity.runPosted(b as PersonalInfoActivity)
            10 -> {
                val listener = b as DownloadProgressListener
                // The task may run after the activity started finishing or the dialog closed, and
                // the button is touched only while both are still live.
                if (!listener.activity.isFinishing() && listener.dialog.isShowing()) {
                    val binding = listener.binding
                    binding.button.setEnabled(true)
                    binding.button.setText(R.string.version_update_btn)
                }
            }
            12 -> {
                val barBinding = b as SearchBarBinding
                val isPopupShowing = barBinding.popup.isPopupShowing()
                // The expanded state follows whether the popup is showing at the moment this runs,
                // not when it was posted.
                barBinding.setExpanded(isPopupShowing)
                barBinding.expanded = isPopupShowing
            }
            13 -> UtilsKt.a(b as EditText)
            14 -> ViewVisibility.b(b as ViewVisibility)
            15 -> CallingServiceImp.y(b as CallingServiceImp)
            16 -> MessageViewHolder.MsgViewHolder.a(b as MessageViewHolder.MsgViewHolder)
            17 -> (b as ChatSearchContentVM).loadHistory()
            18 -> ShootActivity.c(b as ShootActivity)
            19 -> ConversationListFragment.f(b as ConversationListFragment)
            20 -> ChatHistoryRefreshLayout.d(b as ChatHistoryRefreshLayout)
            21 -> (b as UserLogic).cancelCachedLoginRetries()
            22 -> EglBase10Impl.EglConnection.b(b as EglBase10Impl.EglConnection)
            23 -> JavaI420Buffer.a(b as ByteBuffer)
            else -> SurfaceTextureHelper.g(b as SurfaceTextureHelper)
        }
    }
}

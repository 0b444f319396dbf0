/*
 * A hold-to-talk control that turns touches on a TextView into a voice recording, with a floating
 * popup showing a hint, a level waveform and an elapsed-time readout. A press runs the checks in
 * start, opens the popup and starts the Recorder. Moves toggle a cancel state from the upward drag
 * distance, and release stops the recorder with save set from that distance. Recorder callbacks
 * are tagged with a generation number so that callbacks from a session already ended by cancel,
 * detach or pause are ignored. The finished file goes to the Completion captured at press time, or
 * is deleted.
 */
package io.openim.android.ouiconversation.widget

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.openim.android.ouiconversation.utils.VoiceRecordHelper
import io.openim.android.ouicore.R
import io.openim.android.ouicore.utils.PermissionRationaleHelper

import java.io.File
import java.util.Locale
import java.util.function.BooleanSupplier
import java.util.function.Supplier

import kotlin.math.max
import kotlin.math.min

/**
 * Inline hold-to-talk voice input, with the waveform on the left and the timer on the
 * right of the floating meter; swiping up cancels.
 */
class InlineVoiceInput(
    private val button: TextView,
    private val canStart: BooleanSupplier,
    private val captureRecipient: Supplier<Completion>,
    private val recorder: Recorder,
    private val permitted: BooleanSupplier
) : View.OnTouchListener {

    /**
     * Receives a finished recording; the path may be null.
     */
    interface Completion {
        fun send(path: String?, duration: Int)
    }

    /**
     * Lets recording be swapped out; stop(true) asks to keep the file and stop(false) asks to
     * discard it.
     */
    interface Recorder {
        fun start(context: Context, callback: VoiceRecordHelper.RecordCallback)
        fun stop(save: Boolean)
    }

    /**
     * Default wiring: recording goes through VoiceRecordHelper, and permission means RECORD_AUDIO
     * is currently granted for the button's context.
     */
    constructor(
        button: TextView,
        canStart: BooleanSupplier,
        captureRecipient: Supplier<Completion>
    ) : this(button, canStart, captureRecipient, object : Recorder {
        override fun start(context: Context, callback: VoiceRecordHelper.RecordCallback) {
            VoiceRecordHelper.startRecord(context, callback)
        }

        override fun stop(save: Boolean) {
            VoiceRecordHelper.stopRecord(save)
        }
    }, BooleanSupplier { canRecord(button) })

    private var recording = false
    private var cancelling = false
    private var downY = 0f
    /**
     * Session counter; each start and each cancel increments it, so a callback whose captured
     * session differs belongs to an abandoned recording.
     */
    private var generation = 0L
    private var popup: PopupWindow? = null
    /**
     * These four views exist only after showMeter has run, and are replaced on every press.
     */
    private lateinit var hint: TextView
    private lateinit var meter: LinearLayout
    private lateinit var waveform: Waveform
    private lateinit var timer: TextView

    init {
        button.setOnTouchListener(this)
        button.contentDescription = "按住说话"
        button.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}
            // Leaving the window ends any recording so no popup or recorder outlives the button.
            override fun onViewDetachedFromWindow(view: View) {
                cancel()
            }
        })
        (button.context as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {}
            override fun onPause(owner: LifecycleOwner) {
                cancel()
            }
            override fun onCreate(owner: LifecycleOwner) {}
            override fun onStart(owner: LifecycleOwner) {}
            override fun onStop(owner: LifecycleOwner) {}
            override fun onDestroy(owner: LifecycleOwner) {}
        })
    }

    val isRecording: Boolean
        get() = recording

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                cancelling = false
                // Keeps an enclosing scrolling parent from stealing the vertical swipe used for
                // cancelling.
                view.parent.requestDisallowInterceptTouchEvent(true)
                start()
                // The press is consumed even if start declines, so the rest of the gesture still
                // arrives here.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (recording) {
                    // Upward drags lower rawY, so the threshold is met after 54dp upward; at
                    // density 2 that is a 108px rise.
                    cancelling = downY - event.rawY >= dp(54f)
                    updateState()
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                view.parent.requestDisallowInterceptTouchEvent(false)
                if (recording) {
                    // The release position decides again, so a finger moved back down below the
                    // threshold sends rather than cancels.
                    val wasCancelled = downY - event.rawY >= dp(54f)
                    cancelling = wasCancelled
                    recorder.stop(!wasCancelled)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                view.parent.requestDisallowInterceptTouchEvent(false)
                cancel()
                return true
            }
        }
        return false
    }

    private fun start() {
        // Stops a second start while one is running and any start when the host refuses or the
        // button is off screen.
        if (recording || !canStart.getAsBoolean() || !button.isAttachedToWindow) return
        if (!permitted.getAsBoolean()) {
            if (button.context is AppCompatActivity) {
                // The rationale callback only shows a toast; the user must press again, because
                // this gesture never starts recording.
                PermissionRationaleHelper.runWithRecordAudioRationale(
                    button.context as AppCompatActivity,
                    Runnable { showPermissionGrantedToast() }
                )
            }
            return
        }
        // The recipient is fixed at press time; a null recipient means nothing starts.
        val target = captureRecipient.get() ?: return
        val session = ++generation
        recording = true
        showMeter()
        updateState()
        recorder.start(button.context, object : VoiceRecordHelper.RecordCallback {
            override fun onStart() {}

            override fun onProgress(seconds: Int) {
                // Timer and level updates only apply to the live session, since the views may
                // already belong to a newer popup.
                if (session != generation || !recording) return
                // For example, 75 seconds shows as 01:15; Locale.ROOT keeps the digits ASCII.
                timer.text = String.format(
                    Locale.ROOT,
                    "%02d:%02d",
                    seconds / 60,
                    seconds % 60
                )
            }

            override fun onLevel(level: Float) {
                if (session != generation || !recording) return
                waveform.level(level)
            }

            override fun onFinish(path: String?, duration: Int) {
                // A session that is stale, cancelled, no longer allowed or detached does not send,
                // and its file, if any, is deleted instead.
                val send = session == generation && recording &&
                        !cancelling &&
                        canStart.getAsBoolean() &&
                        button.isAttachedToWindow
                // Only the current session may reset the shared UI; a stale finish must not clear
                // a newer recording.
                if (session == generation) reset()
                if (send) target.send(path, duration) else path?.let { File(it).delete() }
            }

            override fun onCancel() {
                if (session == generation) reset()
            }

            override fun onError(message: String) {
                if (session != generation) return
                reset()
                Toast.makeText(button.context, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun updateState() {
        // The label and its accessibility text both follow the cancel state.
        button.text = if (cancelling) "松开取消" else "松开发送"
        button.contentDescription = button.text
        // Guards the lateinit views, which are not set until the popup exists.
        if (popup == null) return
        hint.text = if (cancelling) "移回继续录制" else "上滑取消"
        // Night mode selects darker fills for both the normal and the cancelling states.
        val dark = (button.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        val accent = if (cancelling) {
            if (dark) 0xFFFFD2CC.toInt() else 0xFFB4483D.toInt()
        } else {
            0xFF12381B.toInt()
        }
        val background = GradientDrawable().apply {
            cornerRadius = dp(19f).toFloat()
            setColor(
                if (cancelling)
                    if (dark) 0xFF803D37.toInt() else 0xFFFFE2DD.toInt()
                else
                    if (dark) 0xFF76C957.toInt() else 0xFF95EC69.toInt()
            )
        }
        this.meter.background = background
        timer.setTextColor(accent)
        waveform.cancel(cancelling, accent)
    }

    fun cancel() {
        val wasRecording = recording
        // Bumping the generation before stopping makes any callback fired by stop(false),
        // including synchronously, count as stale.
        generation++
        reset()
        // The recorder is stopped only when a session was running, so repeated cancels are
        // harmless.
        if (wasRecording) recorder.stop(false)
    }

    private fun showMeter() {
        val context = button.context
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        hint = TextView(context).apply {
            textSize = 12f
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.text_ui_primary))
        }
        column.addView(hint, LinearLayout.LayoutParams(dp(150f), dp(23f)))

        meter = LinearLayout(context)
        meter.gravity = Gravity.CENTER_VERTICAL
        meter.setPadding(dp(14f), 0, dp(14f), 0)
        val rowParams = LinearLayout.LayoutParams(dp(150f), dp(57f))
        rowParams.topMargin = dp(7f)
        column.addView(meter, rowParams)

        waveform = Waveform(context)
        meter.addView(waveform, LinearLayout.LayoutParams(0, dp(33f), 1f))
        timer = TextView(context)
        timer.text = "00:00"
        timer.textSize = 14f
        timer.typeface = Typeface.MONOSPACE
        meter.addView(
            timer,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dp(10f)
            }
        )

        // The popup takes no touches, so the button keeps receiving the whole gesture.
        popup = PopupWindow(column, dp(150f), dp(87f), false).apply {
            isTouchable = false
            isClippingEnabled = true
        }
        val location = IntArray(2)
        button.getLocationOnScreen(location)
        // Centers the 150dp popup over the button and puts its top 99dp above; with the 87dp
        // height this leaves a 12dp gap. At density 2, a 500px-wide button at x=100 gives x=200.
        popup!!.showAtLocation(
            button,
            Gravity.TOP or Gravity.LEFT,
            location[0] + (button.width - dp(150f)) / 2,
            location[1] - dp(99f)
        )
    }

    private fun showPermissionGrantedToast() {
        Toast.makeText(button.context, "已允许麦克风，请再次按住说话", Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns the button and flags to idle and drops the popup; it does not touch the recorder or
     * the generation.
     */
    private fun reset() {
        recording = false
        cancelling = false
        button.text = "按住说话"
        button.contentDescription = "按住说话"
        popup?.dismiss()
        popup = null
    }

    /**
     * Converts dp to pixels, rounding to the nearest whole pixel.
     */
    private fun dp(value: Float): Int =
        Math.round(value * button.resources.displayMetrics.density)

    inner class Waveform(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
        }
        private var amplitude = 0f
        private var cancelled = false

        // Switches between the bar display and a cross drawn in the given accent color.
        fun cancel(value: Boolean, color: Int) {
            cancelled = value
            paint.color = color
            invalidate()
        }

        fun level(value: Float) {
            // Clamps the level into 0..1, so out-of-range input saturates instead of overshooting.
            amplitude = max(0f, min(1f, value))
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            paint.strokeWidth = dp(3f).toFloat()
            // The cancel cross is two 16dp diagonals through the center.
            if (cancelled) {
                val cx = width / 2f
                val cy = height / 2f
                val half = dp(8f).toFloat()
                canvas.drawLine(cx - half, cy - half, cx + half, cy + half, paint)
                canvas.drawLine(cx - half, cy + half, cx + half, cy - half, paint)
                return
            }
            val pattern = floatArrayOf(.25f, .55f, .4f, .8f, .65f, 1f, .85f, .5f, .75f, .4f, .6f, .25f)
            val count = pattern.size
            for (i in 0 until count) {
                // Twelve fixed-shape bars sit at the centers of equal slices of the width.
                val x = (i + .5f) * width / count
                // Each bar is at least 4dp and grows by up to 24dp times its pattern weight; at
                // full level the tallest bar is 28dp, inside the 33dp row.
                val h = dp(4f) + dp(24f) * pattern[i] * amplitude
                canvas.drawLine(x, (height - h) / 2f, x, (height + h) / 2f, paint)
            }
        }
    }

    companion object {
        /**
         * Used only by the secondary constructor's permission supplier.
         */
        private fun canRecord(button: TextView): Boolean =
            ContextCompat.checkSelfPermission(
                button.context,
                android.Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
    }
}

package androidx.activity

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Base class for [Dialog]s that need to provide functionality such as implementing
 * [LifecycleOwner].
 */
open class ComponentDialog : Dialog, LifecycleOwner, OnBackPressedDispatcherOwner {
    @JvmField
    val onBackPressedDispatcher: OnBackPressedDispatcher = OnBackPressedDispatcher(
        Runnable { a(
            this,
        ) }
    )

    /**
     * Null until first use and again after onStop. getLifecycleRegistry then builds a new one, so
     * a dialog shown again starts a fresh lifecycle.
     */
    @JvmField
    var lifecycleRegistry: LifecycleRegistry? = null

    /** @param themeResId a style resource describing the theme to use for the window
     */
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}

    /**
     * Retrieve the [OnBackPressedDispatcher] that handles the back button and other
     * backward navigation requests for this dialog.
     */
    override fun getOnBackPressedDispatcher(): OnBackPressedDispatcher {
        return onBackPressedDispatcher
    }

    /**
     * The lifecycle reaches [Lifecycle.State.CREATED] in `onCreate`, is resumed in
     * `onStart` and destroyed in `onStop`.
     */
    override val lifecycle: Lifecycle get() {
        return getLifecycleRegistry()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStop() {
        // ON_DESTROY goes out before the registry is dropped, so its current observers receive it.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        lifecycleRegistry = null
        super.onStop()
    }

    override fun onBackPressed() {
        // Back presses go through the dispatcher instead of straight to Dialog's default handling.
        onBackPressedDispatcher.onBackPressed()
    }

    fun getLifecycleRegistry(): LifecycleRegistry {
        var lifecycleRegistry1 = lifecycleRegistry
        if (lifecycleRegistry1 == null) {
            lifecycleRegistry1 = LifecycleRegistry(this)
            lifecycleRegistry = lifecycleRegistry1
        }
        return lifecycleRegistry1
    }

    /**
     * Lets the companion's a reach super.onBackPressed, which it cannot call directly.
     */
    private fun invokeSuperOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        // Fallback of the back dispatcher: runs the dialog's default back handling
        @JvmStatic
        fun a(dialog: ComponentDialog) {
            dialog.invokeSuperOnBackPressed()
        }
    }
}

/*
 * Gives screens their common setup. onCreate registers the screen with ActivityManager and
 * onDestroy unregisters it. A subclass binds its view model through bindVM or bindVMByCache, which
 * both end in attachVM, and shows its layout through bindViewDataBinding. The status bar helpers,
 * the waiting dialog and the tap-outside focus clearing work on whatever is shown. At finish,
 * onPause runs fasterDestroy and onDestroy releases the view model.
 */
package io.openim.android.ouicore.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.utils.ActivityManager;
import io.openim.android.ouicore.utils.SinkHelper;
import io.openim.android.ouicore.widget.WaitDialog;

/**
 * The base of the app's screens: its view model (vm), its view binding (view), status bar
 * styles, toasts and a waiting dialog.
 */
public class BaseActivity<T extends BaseViewModel, A extends ViewBinding> extends AppCompatActivity implements IView {
    /**
     * Null until bindVM or a successful bindVMByCache. subscribe, removeCacheVM and onDestroy all
     * check for that.
     */
    public T vm;
    /**
     * Set by bindViewDataBinding. Until then sink passes null to SinkHelper.
     */
    public A view;
    private WaitDialog waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ActivityManager.remove in onDestroy.
        ActivityManager.push(this);
    }

    /** Creates this screen's view model of the given class. */
    public void bindVM(Class<T> vmClass) {
        // A ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change. attachVM therefore points its context and view at the new activity
        // each time.
        vm = new ViewModelProvider(this).get(vmClass);
        attachVM();
    }

    /** Creates this screen's view model; with shareVM it is also kept in the app for other screens. */
    public void bindVM(Class<T> vmClass, boolean shareVM) {
        bindVM(vmClass);
        if (shareVM) {
            // Stored under its class name in BaseApp. It stays there after this screen ends, until
            // removeCacheVM or BaseApp.b clears it.
            BaseApp.inst().putVM(vm);
        }
    }

    /** Takes the view model kept in the app (BaseApp.putVM), if one is kept. */
    public void bindVMByCache(Class<T> vmClass) {
        vm = BaseApp.inst().getVMByCache(vmClass);
        // When nothing is cached, vm stays null and attachVM is skipped, so the caller has to
        // check vm.
        if (vm != null) {
            attachVM();
        }
    }

    @SuppressWarnings("unchecked")
    private void attachVM() {
        // Order matters: viewCreate runs last, so it can already use the context and the view.
        vm.setContext(this);
        vm.setIView(this);
        vm.viewCreate();
    }

    /** Shows the binding's root as the content of this screen. */
    @SuppressWarnings("unchecked")
    public void bindViewDataBinding(ViewBinding binding) {
        view = (A) binding;
        // Only data bindings take a lifecycle owner, which their LiveData expressions need in
        // order to update.
        if (binding instanceof ViewDataBinding) {
            ((ViewDataBinding) binding).setLifecycleOwner(this);
        }
        setContentView(binding.getRoot());
    }

    /** Lays the content under a transparent status bar. */
    public void sink() {
        // Call after bindViewDataBinding, so that the root is passed rather than null.
        SinkHelper.get(this).setTranslucentStatus(view == null ? null : view.getRoot());
    }

    /** Dark status bar icons (light ones in dark mode). */
    public void setLightStatus() {
        // Masks the night bits of uiMode. Night mode passes false, giving light icons on a dark
        // bar; otherwise the icons are dark.
        boolean dark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        Window window = getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(!dark);
    }

    /** Colours the status bar like the content below it, with icons that stay readable. */
    public void useContentStatusBar(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        Window window = getWindow();
        window.setStatusBarColor(color);
        // OR with Color.BLACK forces full alpha, so a translucent colour is judged as opaque.
        // Above 0.5 the icons turn dark: white has luminance 1.0 and gets dark icons, black has 0
        // and gets light ones.
        boolean lightBackground = ColorUtils.calculateLuminance(color | Color.BLACK) > 0.5;
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightBackground);
    }

    /** Re-applies the status bar style, e.g. after the day/night mode changed. */
    public void applyStatusBarStyle() {
        // onConfigurationChanged calls this. A screen that styles its bar another way overrides
        // it, or a configuration change resets the bar to setLightStatus.
        setLightStatus();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only for changes the activity handles itself; for other changes the activity is
        // recreated instead.
        applyStatusBarStyle();
    }

    public void subscribe(ISubscribe subscribe) {
        // Without a bound vm, no subscription is made.
        if (vm != null) {
            vm.subscribe(this, subscribe);
        }
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showWaiting() {
        if (waitDialog == null) {
            // Created once and reused. The isShowing check keeps repeated calls from showing it
            // twice.
            waitDialog = new WaitDialog(this);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void cancelWaiting() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            // A focused view is needed for its window token. With nothing focused, the keyboard is
            // left as it is.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Whether a touch outside the focused text field hides the keyboard and clears its focus. */
    private boolean touchClearFocus = true;

    public void setTouchClearFocus(boolean touchClearFocus) {
        this.touchClearFocus = touchClearFocus;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so one tap acts once.
        if (touchClearFocus && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            Rect rect = new Rect();
            // getGlobalVisibleRect and getRawX/getRawY are both in screen coordinates. A tap
            // inside the field, or a field that is not visible, keeps the keyboard.
            if (focus instanceof EditText && focus.getGlobalVisibleRect(rect)
                    && !rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                hideKeyboard();
                focus.clearFocus();
            }
        }
        // The event is always passed on, so the tapped view still receives it.
        return super.dispatchTouchEvent(ev);
    }

    /** The back button's click. */
    public void toBack(View view) {
        // Takes a View so that layouts can name it in android:onClick.
        finish();
    }

    /** Drops this screen's view model from the app's cache. */
    public void removeCacheVM() {
        if (vm != null) {
            // Removes by the vm's runtime class, which matches the key putVM stored.
            BaseApp.inst().removeCacheVM(vm.getClass());
        }
    }

    /** Runs once the screen is finishing, as soon as it is paused (before onDestroy). */
    public void fasterDestroy() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // isFinishing tells leaving the screen apart from being covered by another, so
        // fasterDestroy runs only when leaving.
        if (isFinishing()) {
            fasterDestroy();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed first so that the dialog does not outlive its window.
        cancelWaiting();
        // A destroy caused by a configuration change has isFinishing false. The VM, which
        // ViewModelProvider keeps across that change, is then not released.
        if (isFinishing() && vm != null) {
            vm.releaseRes();
        }
        ActivityManager.remove(this);
        super.onDestroy();
    }
}

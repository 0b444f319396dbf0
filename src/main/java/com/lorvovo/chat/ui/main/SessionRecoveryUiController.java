/*
 * Switches the main screen between a session recovery panel and its normal bottom area, and wires
 * the panel's retry and relogin buttons to caller-supplied actions. Each render method sets
 * bottomArea and the panel's visibility, so the latest call decides which one shows. Retry runs a
 * preparatory step, then the recovery action, and reports a failure through a separate callback.
 */
package com.lorvovo.chat.ui.main;

import android.view.View;

import androidx.annotation.Keep;

import com.lorvovo.chat.databinding.ActivityMainBinding;
import com.jieqiunvshen.app.R;

@Keep
public final class SessionRecoveryUiController {

    /**
     * Recovery work may throw checked exceptions, which Runnable cannot, so it gets this dedicated
     * interface.
     */
    public interface RecoveryAction {
        void execute() throws Exception;
    }

    private SessionRecoveryUiController() {
    }

    public static void renderLoading(ActivityMainBinding binding) {
        binding.bottomArea.setVisibility(android.view.View.GONE);
        binding.sessionRecoveryPanel.setVisibility(android.view.View.VISIBLE);
        binding.sessionRecoveryPanel.bringToFront();
        binding.sessionRecoveryProgress.setVisibility(android.view.View.VISIBLE);
        binding.sessionRecoveryTitle.setText(R.string.session_recovery_loading_title);
        binding.sessionRecoveryMessage.setText(R.string.session_recovery_loading_message);
        binding.sessionRecoveryActions.setVisibility(android.view.View.GONE);
    }

    public static void renderError(ActivityMainBinding binding) {
        binding.bottomArea.setVisibility(android.view.View.GONE);
        binding.sessionRecoveryPanel.setVisibility(android.view.View.VISIBLE);
        binding.sessionRecoveryPanel.bringToFront();
        // The error state hides the spinner and shows the action row, re-enabling retry so the
        // user can try again.
        binding.sessionRecoveryProgress.setVisibility(android.view.View.GONE);
        binding.sessionRecoveryTitle.setText(R.string.session_recovery_error_title);
        binding.sessionRecoveryMessage.setText(R.string.session_recovery_error_message);
        binding.sessionRecoveryActions.setVisibility(android.view.View.VISIBLE);
        binding.sessionRecoveryRetry.setEnabled(true);
        binding.sessionRecoveryRetry.setClickable(true);
    }

    /**
     * The content state only swaps visibility. The panel's inner views keep their last settings
     * until the next render.
     */
    public static void renderContent(ActivityMainBinding binding) {
        binding.sessionRecoveryPanel.setVisibility(android.view.View.GONE);
        binding.bottomArea.setVisibility(android.view.View.VISIBLE);
    }

    public static void bindActions(
        ActivityMainBinding binding,
        Runnable beforeRetry,
        RecoveryAction recoveryAction,
        Runnable onRetryFailed,
        Runnable onRelogin
    ) {
        binding.sessionRecoveryRetry.setOnClickListener(
            v -> onRetryClick(beforeRetry, recoveryAction, onRetryFailed, v));
        binding.sessionRecoveryRelogin.setOnClickListener(v -> onReloginClick(v, onRelogin));
    }

    public static void onRetryClick(
        Runnable beforeRetry,
        RecoveryAction recoveryAction,
        Runnable onRetryFailed,
        android.view.View view
    ) {
        runRetry(beforeRetry, recoveryAction, onRetryFailed, view);
    }

    public static void onReloginClick(android.view.View view, Runnable onRelogin) {
        runRelogin(onRelogin, view);
    }

    private static void runRetry(
        Runnable beforeRetry,
        RecoveryAction recoveryAction,
        Runnable onRetryFailed,
        android.view.View view
    ) {
        // beforeRetry runs outside the try block, so an exception from it propagates and
        // onRetryFailed is not called.
        beforeRetry.run();
        try {
            recoveryAction.execute();
        } catch (Throwable throwable) {
            onRetryFailed.run();
        }
    }

    private static void runRelogin(Runnable onRelogin, android.view.View view) {
        onRelogin.run();
    }

}

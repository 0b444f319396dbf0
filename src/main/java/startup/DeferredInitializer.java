/*
 * Forwards consent-time startup to the application object; any other Context, including an
 * Activity, does nothing.
 */
package startup;

import android.content.Context;

import com.lorvovo.chat.DemoApplication;

/**
 * Starts the components that wait for privacy consent (the "agree" button of the consent dialog,
 * app.listeners2.MultiActionClickListener kind 6). DemoApplication runs them once.
 */
public final class DeferredInitializer {

    public static void initialize(Context context) {
        if (context instanceof DemoApplication) {
            ((DemoApplication) context).initPrivacyComponentsAfterConsent();
        }
    }
}

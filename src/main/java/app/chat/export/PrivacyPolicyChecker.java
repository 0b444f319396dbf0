/*
 * Reports whether the privacy policy has been accepted, reading the "lorvovo_privacy" preferences
 * and returning false when the flag was never written.
 */
package app.chat.export;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读取用户是否已同意隐私政策。
 */
public final class PrivacyPolicyChecker {
    public static boolean isPrivacyAccepted(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("lorvovo_privacy", Context.MODE_PRIVATE);
        return prefs.getBoolean("privacy_policy_accepted_v1", false);
    }
}

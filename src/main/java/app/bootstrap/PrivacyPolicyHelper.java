/*
 * Reports whether the user accepted the privacy policy, read from a private preferences file.
 */
package app.bootstrap;

import android.content.Context;

/**
 * 隐私政策相关：是否已同意
 */
public final class PrivacyPolicyHelper {

    /**
     * Returns false until the flag has been written, so a fresh install counts as not accepted.
     */
    public static boolean isPrivacyPolicyAccepted(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("lorvovo_privacy", Context.MODE_PRIVATE)
                .getBoolean("privacy_policy_accepted_v1", false);
    }
}

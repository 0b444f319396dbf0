/*
 * Click handler on the account security screen. Mode 0 chooses a real-name screen from the
 * activity's realNameStatusCode string: "1" opens the success screen, "2" the auditing screen, and
 * "3" the failed screen with the reject reason as an extra. Any other code, including null, opens
 * the real-name entry form. Any other mode opens the deregister screen.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.RealNameAuditingActivity;
import com.lorvovo.chat.ui.user.RealNameFailedActivity;
import com.lorvovo.chat.ui.user.RealNameSuccessActivity;

public final class RealNameEntryClickHandler implements View.OnClickListener {
    public final int mode;
    public final AccountSecurityActivity activity;

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0: {
                final AccountSecurityActivity securityActivity = activity;
                // Calling equals on the literal makes a null status code compare false instead of
                // throwing, so null falls through to the entry form.
                if ("1".equals(securityActivity.realNameStatusCode)) {
                    securityActivity.startActivity(new Intent(securityActivity, RealNameSuccessActivity.class));
                    break;
                }
                if ("2".equals(securityActivity.realNameStatusCode)) {
                    securityActivity.startActivity(new Intent(securityActivity, RealNameAuditingActivity.class));
                    break;
                }
                if ("3".equals(securityActivity.realNameStatusCode)) {
                    final Intent intent = new Intent(securityActivity, RealNameFailedActivity.class);
                    // A null reason is sent as an empty string, so the reject_reason extra is
                    // always present on the intent.
                    final String reason = securityActivity.realNameRejectReason != null ? securityActivity.realNameRejectReason : "";
                    intent.putExtra("reject_reason", reason);
                    securityActivity.startActivity(intent);
                    break;
                }
                // Reached for null or any code other than "1", "2" or "3", for example "0".
                securityActivity.startActivity(new Intent(securityActivity, RealNameActivity.class));
                break;
            }
            default: {
                final AccountSecurityActivity securityActivity = activity;
                final int defaultFlag = AccountSecurityActivity.DEFAULT_FLAG;
                securityActivity.startActivity(new Intent(securityActivity, DeregisterActivity.class));
                break;
            }
        }
    }

    public RealNameEntryClickHandler(final AccountSecurityActivity securityActivity, int mode) {
        this.mode = mode;
        this.activity = securityActivity;
    }
}

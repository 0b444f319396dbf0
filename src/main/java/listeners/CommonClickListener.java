package listeners;

import android.view.View;

import io.openim.android.ouigroup.ui.ShareQrcodeActivity;

/**
 * Click on one screen's control; kind selects it. Only the kind the app sets is here: 21, the
 * group QR code screen's back button.
 */
public final class CommonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CommonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 21:
                ShareQrcodeActivity.onBackClick((ShareQrcodeActivity) target, view);
                return;
        }
    }
}

// Stand-in for the support library's ActivityOptionsCompat (com.android.support:support-v4, which ARouter 1.5.2 names and no build here has).
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}

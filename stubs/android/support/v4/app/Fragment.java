// Stand-in for the support library's Fragment (com.android.support:support-v4): ARouter 1.5.2 checks fragment routes against it; the app's fragments are androidx ones.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    /**
     * Drops the arguments, while the library's Fragment keeps them for getArguments.
     */
    public void setArguments(Bundle args) {
    }
}

/*
 * Activity that shows no UI of its own and only initializes the IM SDK when created.
 */
package io.openim.android.ouicore.widget;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.openim.android.ouicore.im.IM;

public class DebugActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Passes the Application, so initialization gets the app-wide context rather than this
		// activity.
		IM.initSdk(getApplication());
	}

}

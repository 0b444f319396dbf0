/*
 * Activity that shows the contact fragment on a screen of its own: it inflates activity_debug and
 * adds a new ContactFragment into fragment_container on first creation only.
 */
package io.openim.android.ouicontact;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import io.openim.android.ouicontact.ui.fragment.ContactFragment;

public class DebugActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // After recreation the fragment manager restores the earlier ContactFragment, so adding
        // another would stack a second copy.
        if (savedInstanceState != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, new ContactFragment(), null);
        transaction.commit();
    }
}

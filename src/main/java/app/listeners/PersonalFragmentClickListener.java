/*
 * Click listener on the personal fragment that opens PersonalInfoActivity. It extends
 * OnDedrepClickListener, which is built with 1000L, and overrides only its click hook.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorvovo.chat.ui.user.PersonalFragment;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouicore.utils.OnDedrepClickListener;

public final class PersonalFragmentClickListener extends OnDedrepClickListener {

    public final PersonalFragment fragment;

    public PersonalFragmentClickListener(PersonalFragment fragment) {
        super(1000L);
        this.fragment = fragment;
    }

    @Override
    public final void click(View view) {
        PersonalFragment fragment = this.fragment;
        // The host activity serves as the Intent's context, so the fragment has to be attached
        // when the click arrives.
        FragmentActivity activity = fragment.getActivity();
        fragment.startActivity(new Intent(activity, PersonalInfoActivity.class));
    }
}

/*
 * Forwards SortLetterView callbacks and view-model subject notifications to
 * SuperGroupMemberActivity's static handlers for the stored activity.
 */
package io.openim.android.ouigroup.ui;

import com.mao.sortletterlib.SortLetterView;

import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.Subject;

public final class SuperGroupMemberListener implements ISubscribe, SortLetterView.a_2 {
  public final SuperGroupMemberActivity activity;

  public SuperGroupMemberListener(SuperGroupMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void g(int position, String s) {
    // The handler takes the string first and the position second, the reverse of this callback's
    // order.
    SuperGroupMemberActivity.handleLetterChanged(activity, s, position);
  }

  @Override
  public final void onSubject(Subject subject) {
    SuperGroupMemberActivity.handleSubject(activity, subject);
  }
}

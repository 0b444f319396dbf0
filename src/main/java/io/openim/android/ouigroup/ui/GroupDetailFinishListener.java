/*
 * Adapts two callback interfaces to static handlers on the activities, using one stored activity
 * and one untyped data value that each callback casts to the types its handler needs.
 */
package io.openim.android.ouigroup.ui;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import io.openim.android.ouicore.vm.GroupMemberVM;

import emitters.CreateSource;
import reactive.SubscribeFinishListener;
import reactive.SubscriberBase;

public final class GroupDetailFinishListener implements SubscribeFinishListener, GroupMemberVM.OnFinishListener {
  public final AppCompatActivity activity;
  public final Object data;

  public GroupDetailFinishListener(AppCompatActivity activity, Object data) {
    this.activity = activity;
    this.data = data;
  }

  @Override
  public final void onFinish(Activity activity) {
    // Only valid when the fields hold a SuperGroupMemberActivity and a GroupMemberVM; the activity
    // passed in goes along as a separate argument.
    SuperGroupMemberActivity.onMembersSelected((SuperGroupMemberActivity) this.activity, (GroupMemberVM) data, activity);
  }

  @Override
  public final void subscribe(SubscriberBase subscriberBase) {
    // Needs a GroupDetailActivity, a Boolean and a UserInfoSubscriber, or a cast throws
    // ClassCastException.
    GroupDetailActivity.handleSubscribe((GroupDetailActivity) activity, (Boolean) data, (CreateSource.UserInfoSubscriber) subscriberBase);
  }
}

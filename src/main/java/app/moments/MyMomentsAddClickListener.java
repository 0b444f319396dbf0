/*
 * Click listener for MyMomentsActivity. Kind 0 opens PostMomentActivity through the activity's
 * launcher, and any other kind hides the comment bar.
 */
package app.moments;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

/**
 * 我的动态界面点击回调
 */
public final class MyMomentsAddClickListener implements View.OnClickListener {
    public final MyMomentsActivity activity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MyMomentsActivity myMomentsActivity = this.activity;
        switch (kind) {
            case 0: {
                myMomentsActivity.getClass();
                Intent intent = new Intent(myMomentsActivity, PostMomentActivity.class);
                // The screen is opened through the activity's activityLauncher rather than a plain
                // startActivity, so it goes wherever that launcher was set up in
                // MyMomentsActivity.
                myMomentsActivity.activityLauncher.launch(intent);
                return;
            }
            default: {
                // Every nonzero kind takes this path.
                myMomentsActivity.hideCommentBar();
                return;
            }
        }
    }

    public MyMomentsAddClickListener(MyMomentsActivity myMomentsActivity, int kind) {
        this.kind = kind;
        this.activity = myMomentsActivity;
    }
}

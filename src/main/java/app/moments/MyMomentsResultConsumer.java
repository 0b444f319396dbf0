/*
 * Applies a reloaded post to my moments. For kind 0, the result is cast to MomentVo, turned into a
 * post item by MomentVoHelper.toPostItem and copied into the existing MomentItem, so the list
 * keeps the same object and only its fields change.
 */
package app.moments;

import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentVoHelper;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.reactivex.functions.Consumer;

/**
 * Result of a request on a post of my moments; kind selects it. Only the kind the app uses is
 * here: 0, the post was read again (its row shows the new state).
 */
public final class MyMomentsResultConsumer implements Consumer<Object> {
    public final MyMomentsActivity activity;
    /**
     * The login that started the request, compared by reference with the current one before
     * anything is applied.
     */
    public final LoginCertificate loginCertificate;
    public final int kind;
    public final MomentItem post;

    public MyMomentsResultConsumer(MyMomentsActivity activity, LoginCertificate loginCertificate, int kind, MomentItem post) {
        this.activity = activity;
        this.loginCertificate = loginCertificate;
        this.kind = kind;
        this.post = post;
    }

    @Override
    public final void accept(Object vo) {
        switch (kind) {
            case 0:
                // A result for an earlier login or a closed screen is dropped.
                if (BaseApp.inst().loginCertificate == loginCertificate && !activity.isDestroyed()) {
                    post.copyFrom(MomentVoHelper.toPostItem((MomentVo) vo));
                    activity.adapter.notifyDataSetChanged();
                }
                return;
        }
    }
}

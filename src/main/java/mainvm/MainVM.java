package mainvm;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.im.IMEvent;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;

/**
 * The home screen's VM: the total unread count shown on the chats tab.
 */
public class MainVM extends BaseViewModel<SessionVM.ViewAction> implements OnConversationListener {
    public final State<Integer> totalUnreadCount = new State<>(0);

    /** Once the IM connection is up the count is read from the SDK. */
    private final OnConnListener connListener = new OnConnListener() {
        @Override
        public void onConnectSuccess() {
            OpenIMClient.getInstance().conversationManager.getTotalUnreadMsgCount(new UnreadCountCallback(MainVM.this));
        }

        /** Signed in on another device, or the session ended: back to login. */
        @Override
        public void onKickedOffline() {
            sessionGone();
        }

        @Override
        public void onUserTokenExpired() {
            sessionGone();
        }

        @Override
        public void onUserTokenInvalid(String reason) {
            sessionGone();
        }
    };

    private void sessionGone() {
        SessionVM.ViewAction view = getIView();
        if (view != null) {
            view.jump();
        }
    }

    @Override
    public void viewCreate() {
        IMEvent.getInstance().addConversationListener(this);
        IMEvent.getInstance().addConnListener(connListener);
        // The screen binds its views after bindVM, so the tabs are built on the next pass.
        Common.UIHandler.post(this::initDate);
    }

    private void initDate() {
        SessionVM.ViewAction view = getIView();
        if (view != null) {
            view.initDate();
        }
    }

    @Override
    public void onTotalUnreadMessageCountChanged(int count) {
        totalUnreadCount.setValue(count);
    }

    @Override
    public void releaseRes() {
        IMEvent.getInstance().removeConversationListener(this);
        IMEvent.getInstance().removeConnListener(connListener);
    }
}

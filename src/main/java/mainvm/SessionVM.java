package mainvm;

import io.openim.android.ouicore.base.IView;

/**
 * The session side of the home screen: what MainVM asks of the screen.
 */
public class SessionVM {

    public interface ViewAction extends IView {
        /** The session is gone: back to login. */
        void jump();

        void err(String msg);

        void succ(Object o);

        /** The screen is bound: build the tabs. */
        void initDate();
    }
}

package login;

/**
 * What runs the app's login once the calling service is ready: androidx.core.view.y0_2, as
 * CallingService.OnServicePriorLoginCallBack, hands onLogin() to it.
 */
public interface AppLoginHelper {
    void doLoginInternal();
}

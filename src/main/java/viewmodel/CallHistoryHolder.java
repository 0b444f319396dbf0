package viewmodel;

import io.openim.android.ouicore.base.BaseViewModel;

/** View model of the my-QR-code screen; the screen keeps its state itself. */
public class CallHistoryHolder extends BaseViewModel {
}

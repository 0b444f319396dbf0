/*
 * Fetches a single conversation by ID through the OpenIM SDK and publishes it in the observable
 * conversationInfo state. SDK errors are shown as a toast on the attached view.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;

public class ChatInfoVM extends BaseViewModel {

    public final State<ConversationInfo> conversationInfo = new State<>();

    public void loadConversation(String conversationId) {
        OpenIMClient.getInstance()
            .conversationManager
            .getOneConversation(
                new OnBase<ConversationInfo>() {
                    @Override
                    public void onError(int code, String error) {
                        // The callback arrives asynchronously and the view may be detached by
                        // then. In that case the error is dropped rather than dereferencing null.
                        if (getIView() != null) {
                            getIView().toast(OpenImSdkUserError.toastMessage(code, error));
                        }
                    }

                    @Override
                    public void onSuccess(ConversationInfo data) {
                        // Only success updates the state, so observers keep the previous value
                        // after an error.
                        conversationInfo.setValue(data);
                    }
                }, conversationId, 1);
    }
}

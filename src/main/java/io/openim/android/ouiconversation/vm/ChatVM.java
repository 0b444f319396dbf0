package io.openim.android.ouiconversation.vm;

import io.openim.android.ouicore.base.BaseViewModel;

public class ChatVM extends BaseViewModel {
}

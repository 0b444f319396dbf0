package io.openim.android.ouicore.vm;

import io.openim.android.ouicore.base.BaseViewModel;

public class GroupVM extends BaseViewModel {
}

/*
 * Declares a view model with no members of its own, using the base IView as its view type.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;

public class MergeChatHistoryVM extends BaseViewModel<IView> {


}

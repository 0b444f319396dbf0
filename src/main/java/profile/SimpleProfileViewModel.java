/*
 * Empty view model that adds nothing to BaseViewModel over a plain IView.
 */
package profile;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;

public final class SimpleProfileViewModel extends BaseViewModel<IView> {
}

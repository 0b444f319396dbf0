/*
 * Gives tab fragments a view model bound the same way as in BaseActivity, plus a tab index. Toasts
 * go to the host activity. The VM is released only when the whole activity finishes.
 */
package io.openim.android.ouicore.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * The base of the tab fragments: its view model (vm) and its tab index (page).
 */
public class BaseFragment<T extends BaseViewModel> extends Fragment implements IView {
    public T vm;
    private int page;

    @SuppressWarnings("unchecked")
    public void bindVM(Class<T> vmClass) {
        // Scoped to this fragment, so the VM lives as long as the fragment rather than the
        // activity.
        vm = new ViewModelProvider(this).get(vmClass);
        // getContext is null before the fragment is attached, so bind from onCreate or later.
        vm.setContext(getContext());
        vm.setIView(this);
        vm.viewCreate();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    @Override
    public void toast(String msg) {
        // Toasts only when the host activity implements IView; otherwise the message is dropped.
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).toast(msg);
        }
    }

    @Override
    public void onDestroy() {
        // Released only when the activity is finishing, not when this fragment alone goes away.
        if (vm != null && getActivity() != null && getActivity().isFinishing()) {
            vm.releaseRes();
        }
        super.onDestroy();
    }
}

/*
 * A fragment reached through the "/Applet/AppletFragment" route that shows the same web page as
 * the activity. onCreateView inflates the binding into the view field before initView registers
 * the observer, because loadUrl dereferences that field. The observer is tied to
 * getViewLifecycleOwner(), so it stops when the fragment's view is destroyed.
 */
package io.openim.android.ouiapplet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.openim.android.ouiapplet.databinding.ActivityAppletBinding;
import io.openim.android.ouiapplet.vm.AppletVM;
import io.openim.android.ouicore.base.BaseFragment;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.UserLogic;

@Route(path = "/Applet/AppletFragment")
public class AppletFragment extends BaseFragment {
    private ActivityAppletBinding view;
    private AppletVM appletVM;

    /**
     * A static entry point, because loadUrl is private.
     */
    public static void openUrl(AppletFragment fragment, String url) {
        fragment.loadUrl(url);
    }

    private void initView() {

        Easy.find(UserLogic.class)
                .discoverPageURL.observe(getViewLifecycleOwner(), url -> {
                    loadUrl(url);
                });

    }

    private void loadUrl(String url) {
        view.webView.loadUrl(url);
    }

    /**
     * Supplies no creation extras, so default-factory view models created for this fragment
     * receive none from it.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = ActivityAppletBinding.inflate(getLayoutInflater());
        initView();
        return view.getRoot();
    }
}

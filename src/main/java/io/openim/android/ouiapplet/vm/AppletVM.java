/*
 * Requests the applet list. It posts a body built from a fresh Parameter through the NetService
 * endpoint, converts the response into a HashMap with OneselfService.turn, and applies the
 * N.IOMain() transformer before a NetObserver receives the success or failure callback.
 */
package io.openim.android.ouiapplet.vm;

import io.openim.android.ouiapplet.service.NetService;
import io.openim.android.ouicore.api.OneselfService;
import io.openim.android.ouicore.base.vm.injection.BaseVM;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.net.RXRetrofit.Parameter;
import io.openim.android.ouicore.utils.L;

import java.util.HashMap;

public class AppletVM extends BaseVM {

    public void findApplet() {
        // The map step runs before compose, so the conversion sits inside the stream that the
        // transformer reschedules.
        N.API(NetService.class).findApplet(
                        new Parameter().buildJsonBody()).map(OneselfService.turn(HashMap.class)).compose(N.IOMain())
                .subscribe(new NetObserver<HashMap>("") {
                    @Override
                    public void onFailure(Throwable e) {
                        L.e("");
                    }

                    @Override
                    public void onSuccess(HashMap applets) {
                        applets.get("applets");
                        L.e("");
                    }
                });
    }
}

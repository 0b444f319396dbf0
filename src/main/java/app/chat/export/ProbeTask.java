/*
 * Either checks one server endpoint or forwards a message revoke to ChatVM, depending on which
 * constructor built it. In probe mode, the two tasks started by ProbeUtil.startProbes share a
 * CompletableFuture and a success counter. The first failure completes the future with false, and
 * the second success completes it with true. Because CompletableFuture keeps only its first
 * completion, the outcome is fixed by whichever probe decides first.
 */
package app.chat.export;

import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.sdk.models.RevokedInfo;

import com.lorvovo.chat.api.ActionHandler;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

// Shared runnable; mode 0 runs an endpoint probe, mode 1 forwards a revoke to ChatVM.
public final class ProbeTask implements Runnable {
    public final int mode;

    /**
     * Probe mode: first and second are the base URL and path, third is the shared future, fourth
     * is the shared success counter.
     */
    public ProbeTask(ActionHandler target, String first, String second, CompletableFuture third, AtomicInteger fourth) {
        this.mode = 0;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Revoke mode uses the same fields for other things: third holds the session scope and fourth
     * the RevokedInfo.
     */
    public ProbeTask(ChatVM chatVM, ImSessionScope sessionScope, String first, String second, RevokedInfo revokedInfo) {
        this.mode = 1;
        this.target = chatVM;
        this.third = sessionScope;
        this.first = first;
        this.second = second;
        this.fourth = revokedInfo;
    }

    public final Object target;
    public final String first;
    public final String second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ProbeUtil.ProbeTarget probeTarget = (ProbeUtil.ProbeTarget) this.target;
                CompletableFuture completableFuture = (CompletableFuture) this.third;
                AtomicInteger successCount = (AtomicInteger) this.fourth;
                try {
                    // lets the InterruptedException handler below compile
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // An unreachable endpoint settles the future as false right away. A reachable
                    // one only counts, and the count reaching 2 means both probes succeeded.
                    if (!((ActionHandler) probeTarget).checkEndpointReachable(this.first, this.second)) {
                        completableFuture.complete(Boolean.FALSE);
                    } else if (successCount.incrementAndGet() == 2) {
                        completableFuture.complete(Boolean.TRUE);
                    }
                    break;
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that was cleared when the exception was caught,
                    // then reports the probe as failed.
                    Thread.currentThread().interrupt();
                    completableFuture.complete(Boolean.FALSE);
                    break;
                } catch (Exception e) {
                    // Any other exception counts as an unreachable endpoint.
                    completableFuture.complete(Boolean.FALSE);
                    return;
                }
            default:
                ChatVM.onMessageRevoked((ChatVM) this.target, (ImSessionScope) this.third, this.first, this.second, (RevokedInfo) this.fourth);
                return;
        }
    }
}

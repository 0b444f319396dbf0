/*
 * Starts a two-endpoint reachability check and waits for its result with a deadline. startProbes
 * runs one ProbeTask per path on the given executor and returns their shared future. awaitResult
 * then turns that future into true, false or null.
 */
package app.chat.export;

import com.lorvovo.chat.api.ActionHandler;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static helpers only; the deadline given to awaitResult is an absolute System.nanoTime value, not
 * a duration.
 */
public final class ProbeUtil {
    // Returns null when the deadline (System.nanoTime based) passes first.
    public static Boolean awaitResult(CompletableFuture<Boolean> completableFuture, long deadlineNanos) throws InterruptedException {
        try {
            // Waits only for the remaining time: a deadline 2e9 ns ahead waits up to 2 s. A
            // deadline already passed is clamped to 0, so the result is returned if ready and null
            // if not.
            return completableFuture.get(Math.max(0L, deadlineNanos - System.nanoTime()), TimeUnit.NANOSECONDS);
        } catch (TimeoutException e) {
            return null;
        } catch (ExecutionException e) {
            // A future completed with an exception is reported as false, the same as an
            // unreachable endpoint.
            return Boolean.FALSE;
        }
    }

    public static CompletableFuture startProbes(ExecutorService executorService, ActionHandler handler, String baseUrl) {
        CompletableFuture completableFuture = new CompletableFuture();
        AtomicInteger atomicInteger = new AtomicInteger();
        // Both probes must succeed for true, so adding or removing a path here also changes the
        // success count of 2 checked in ProbeTask.
        for (String path : new String[]{"/app/common/country-codes", "/ws/"}) {
            executorService.execute(new ProbeTask(handler, baseUrl, path, completableFuture, atomicInteger));
        }
        return completableFuture;
    }

    public interface ProbeTarget {
    }
}

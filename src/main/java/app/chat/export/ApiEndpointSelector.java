package app.chat.export;

import android.content.Context;

import com.lorvovo.chat.api.ActionHandler;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Probes the API endpoints and persists the selected host.
 */
public final class ApiEndpointSelector {

    public static void selectApiHost(Context context) {
        String preferredHost = "backend.example";
        String selectedHost = preferredHost;
        ActionHandler executor = new ActionHandler(8);
        long startNanos = System.nanoTime();
        // Both limits are absolute times counted from startNanos, so the second wait phase ends
        // 5000 ms after the call began, not 5000 ms after the first wait.
        long deadlineNanos = startNanos + TimeUnit.MILLISECONDS.toNanos(2500L);
        long finalWaitNanos = startNanos + TimeUnit.MILLISECONDS.toNanos(5000L);
        ExecutorService IMMEDIATE = Executors.newFixedThreadPool(4, new ProbeThreadFactory());
        try {
            // 优先验证首选 endpoint。
            CompletableFuture<Boolean> preferredFuture = ProbeUtil.startProbes(IMMEDIATE, executor, preferredHost);
            Boolean preferredResult = ProbeUtil.awaitResult(preferredFuture, deadlineNanos);
            if (!Boolean.TRUE.equals(preferredResult)) {
                // 首选失败或未在时限内返回时，再探测 IP endpoint。
                String fallbackHost = "203.0.113.10";
                CompletableFuture<Boolean> fallbackFuture =
                        ProbeUtil.startProbes(IMMEDIATE, executor, fallbackHost);
                // 首选尚未返回时，继续等待其结果。
                Boolean preferredLate = null;
                // A null first result counts as a probe still running, so the preferred host keeps
                // its chance until the 5000 ms mark; a FALSE result skips straight to the fallback
                // wait.
                if (preferredResult == null) {
                    preferredLate = ProbeUtil.awaitResult(preferredFuture, finalWaitNanos);
                }
                if (Boolean.TRUE.equals(preferredLate)) {
                    selectedHost = preferredHost;
                } else {
                    // 首选仍未成功时，仅在 IP 探测成功时使用 IP。
                    Boolean fallbackLate = ProbeUtil.awaitResult(fallbackFuture, finalWaitNanos);
                    selectedHost = Boolean.TRUE.equals(fallbackLate)
                            ? fallbackHost
                            : preferredHost;
                }
            }
        } catch (InterruptedException ignored) {
            // selectedHost becomes the fallback only after its wait returns, so an interrupt
            // always leaves the preferred host to be stored.
            Thread.currentThread().interrupt();
        } finally {
            IMMEDIATE.shutdownNow();
        }
        // 写入最终 API/IM/WS 地址。
        context.getApplicationContext().getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
                .edit()
                .putString("APP_API_URL", "https://" + selectedHost + "/")
                .putString("IM_API_URL", "https://" + selectedHost + "/im/")
                .putString("IM_WS_URL", "wss://" + selectedHost + "/ws/")
                .apply();
    }
}

/*
 * Used by ApiEndpointSelector's probe pool; as daemon threads, unfinished probes do not keep the
 * JVM from exiting.
 */
package app.chat.export;

import java.util.concurrent.ThreadFactory;

// 探测线程工厂：创建名为 endpoint-probe 的守护线程。
public final class ProbeThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "endpoint-probe");
        thread.setDaemon(true);
        return thread;
    }
}

/*
 * Sends a forward to several chats strictly one message at a time. send expands the chosen chats
 * into jobs, each pairing a target with a factory that builds its message lazily, and hands them
 * to a Batch that runs each job on its own single-thread worker, starting the next only after the
 * transport confirms the previous one. The first failure stops the batch. Listener calls are
 * posted to the main thread and made only while the captured IM session is still current.
 */
package io.openim.android.ouicore.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ForwardBatchSender {
    /**
     * Sending seam; the first send overload supplies one that goes through GuardedMessageSender
     * with the captured session and offline-push info built for a single or group chat.
     */
    public interface Transport {
        void send(Message message, String userId,
                  String groupId, String name, io.openim.android.sdk.listener.OnMsgSendCallback callback);
    }

    /**
     * onSent fires per confirmed message, onComplete with the total once every job succeeds, and
     * onError with the number sent before the failure.
     */
    public interface Listener {
        void onSent(Message confirmedMessage, String recipientId, String groupId);

        void onComplete(int sentCount);

        void onError(int sentCount, int errorCode, String errorMessage);
    }

    private ForwardBatchSender() {
    }

    public static void send(Context context, ForwardVM vm,
                            List<MultipleChoice> chats, Listener listener) {
        ImSessionScope session = ImSessionScope.capture();
        send(context, vm, chats, listener, session,
                (message, userId, groupId, name, callback) ->
                        GuardedMessageSender.send(session, message, userId, groupId,
                                IMUtil.buildOfflinePushInfo(
                                        message, groupId == null, name), false, callback));
    }

    public static void send(Context context, ForwardVM vm,
                            List<MultipleChoice> chats, Listener listener,
                            Transport transport) {
        // The session is captured at call time, so a session change before or during the batch
        // stops it.
        send(context, vm, chats, listener, ImSessionScope.capture(), transport);
    }

    private static void send(Context context, ForwardVM vm,
                             List<MultipleChoice> chats, Listener listener,
                             ImSessionScope session, Transport transport) {
        // The factories capture the application context, not the caller's, since they run later on
        // the worker.
        Context applicationContext = context.getApplicationContext();
        ArrayList<Job> jobs = new ArrayList<>();
        for (MultipleChoice chat : chats) {
            // Per chat, forwardMessageList wins over forwardItemListForOneByOne, and the
            // ForwardSendCallbacks factory is used only when both are empty; the optional extra
            // text is queued after each chat's messages. For example, 2 chats with 3 forwarded
            // messages and an extra text give 8 jobs, ordered chat by chat.
            if (vm.forwardMessageList != null && !vm.forwardMessageList.isEmpty()) {
                for (Message forwarded : vm.forwardMessageList) {
                    jobs.add(new Job(chat, () -> OpenIMClient.getInstance()
                            .messageManager.createForwardMessage(forwarded)));
                }
            } else if (vm.forwardItemListForOneByOne != null
                    && !vm.forwardItemListForOneByOne.isEmpty()) {
                for (Map<String, Object> item : vm.forwardItemListForOneByOne) {
                    jobs.add(new Job(chat,
                            () -> ForwardVM.buildMessageFromForwardItem(applicationContext, item)));
                }
            } else {
                jobs.add(new Job(chat, new ForwardSendCallbacks(vm)));
            }
            if (vm.extraMessage != null && !vm.extraMessage.isEmpty()) {
                jobs.add(new Job(chat, () -> OpenIMClient.getInstance()
                        .messageManager.createTextMessage(vm.extraMessage)));
            }
        }
        new Batch(jobs, listener, session, transport).next();
    }

    public interface Factory {
        Message create();
    }

    public static final class Job {
        final String userID;
        final String groupID;
        final String name;
        final Factory factory;

        public Job(MultipleChoice target, Factory factory) {
            // Exactly one of userID and groupID is set, chosen by isGroup, and the transport
            // addresses the message with it.
            this.userID = target.isGroup ? null : target.key;
            this.groupID = target.isGroup ? target.key : null;
            this.name = target.name;
            this.factory = factory;
        }
    }

    public static final class Batch {
        final List<Job> jobs;
        final Listener listener;
        final ImSessionScope session;
        final Transport transport;
        /**
         * Each Batch owns its worker and shuts it down when it finishes, fails or finds the
         * session stale.
         */
        final ExecutorService worker = Executors.newSingleThreadExecutor();
        final Handler main = new Handler(Looper.getMainLooper());
        /**
         * Count of confirmed sends, which is also the index of the next job to run.
         */
        int sent;

        public Batch(List<Job> jobs, Listener listener, ImSessionScope session,
                     Transport transport) {
            this.jobs = jobs;
            this.listener = listener;
            this.session = session;
            this.transport = transport;
        }

        public void next() {
            worker.execute(() -> {
                // A stale session stops the batch without any listener call.
                if (!session.isCurrent()) {
                    worker.shutdown();
                    return;
                }
                if (sent == jobs.size()) {
                    worker.shutdown();
                    main.post(() -> {
                        if (session.isCurrent()) listener.onComplete(sent);
                    });
                    return;
                }
                // The factory runs here on the worker, so each message is built only when its turn
                // comes.
                Job job = jobs.get(sent);
                try {
                    Message message = job.factory.create();
                    if (message == null) {
                        throw new IllegalStateException("无法创建转发消息");
                    }
                    // A fresh client message id per send keeps repeated forwards of one message
                    // distinct.
                    message.setClientMsgID(
                            UUID.randomUUID().toString().replace("-", ""));
                    transport.send(message, job.userID, job.groupID, job.name,
                            new OnMsgSendCallback() {
                                @Override
                                public void onError(int code, String error) {
                                    fail(code, error);
                                }

                                @Override
                                public void onSuccess(Message confirmed) {
                                    // sent is incremented before next so the following run picks
                                    // the next job, queued on the same worker.
                                    sent++;
                                    main.post(() -> {
                                        if (session.isCurrent()) {
                                            listener.onSent(confirmed,
                                                    job.userID, job.groupID);
                                        }
                                    });
                                    next();
                                }

                                @Override
                                public void onProgress(long progress) {
                                }
                            });
                } catch (Exception e) {
                    // Exceptions from the factory or the transport, including a null message, are
                    // reported with code -10003.
                    fail(-10003, e.getMessage());
                }
            });
        }

        /**
         * Shuts down the worker so no later job runs; with 5 jobs and the third failing, onError
         * receives 2.
         */
        public void fail(int code, String error) {
            worker.shutdown();
            main.post(() -> {
                if (session.isCurrent()) {
                    listener.onError(sent, code, error);
                }
            });
        }
    }
}

// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.manager;

import com.google.gson.JsonElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.listener._AdvanceMsgListener;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.AtTextElem;
import io.openim.android.sdk.models.AtUserInfo;
import io.openim.android.sdk.models.CardElem;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.FileElem;
import io.openim.android.sdk.models.MergeElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.PictureInfo;
import io.openim.android.sdk.models.QuoteElem;
import io.openim.android.sdk.models.SearchParams;
import io.openim.android.sdk.models.SearchResult;
import io.openim.android.sdk.models.SoundElem;
import io.openim.android.sdk.models.TextElem;
import io.openim.android.sdk.models.UserInfo;
import io.openim.android.sdk.models.VideoElem;
import io.openim.android.sdk.utils.CommonUtil;

import static io.openim.android.sdk.OpenIMClient.args;

/** Builds messages locally, sends them through the server and reads the stored history back. */
public class MessageManager {
    public static final int TEXT = 101;
    public static final int PICTURE = 102;
    public static final int VOICE = 103;
    public static final int VIDEO = 104;
    public static final int FILE = 105;
    public static final int AT_TEXT = 106;
    public static final int MERGER = 107;
    public static final int CARD = 108;
    public static final int CUSTOM = 110;
    public static final int QUOTE = 114;
    private final OpenIMClient client;
    private volatile _AdvanceMsgListener listener;

    public MessageManager(OpenIMClient client) {
        this.client = client;
    }

    public void setAdvancedMsgListener(OnAdvanceMsgListener listener) {
        this.listener = new _AdvanceMsgListener(listener);
    }

    public void dispatch(String event, JsonElement data) {
        _AdvanceMsgListener current = listener;
        if (current != null) {
            current.dispatch(client.gson, event, data);
        }
    }

    // ---- creating ----

    private Message create(int contentType) {
        Message msg = new Message();
        msg.setClientMsgID(UUID.randomUUID().toString().replace("-", ""));
        msg.setContentType(contentType);
        msg.setCreateTime(System.currentTimeMillis());
        msg.setSendTime(msg.getCreateTime());
        msg.setSendID(client.getLoginUserID());
        msg.setMsgFrom(100);
        msg.setStatus(1);
        UserInfo self = client.selfInfo();
        if (self != null) {
            msg.setSenderNickname(self.getNickname());
            msg.setSenderFaceUrl(self.getFaceURL());
        }
        return msg;
    }

    public Message createTextMessage(String text) {
        Message msg = create(TEXT);
        TextElem elem = new TextElem();
        elem.setContent(text);
        msg.setTextElem(elem);
        return msg;
    }

    public Message createTextAtMessage(String text, List<String> atUserList, List<AtUserInfo> atUsersInfo, Message quote) {
        Message msg = create(AT_TEXT);
        AtTextElem elem = new AtTextElem();
        elem.setText(text);
        elem.setAtUserList(atUserList);
        elem.setAtUsersInfo(atUsersInfo);
        elem.setQuoteMessage(quote);
        msg.setAtTextElem(elem);
        return msg;
    }

    public Message createQuoteMessage(String text, Message quote) {
        Message msg = create(QUOTE);
        QuoteElem elem = new QuoteElem();
        elem.setText(text);
        elem.setQuoteMessage(quote);
        msg.setQuoteElem(elem);
        return msg;
    }

    public Message createImageMessageFromFullPath(String path) {
        Message msg = create(PICTURE);
        PictureElem elem = new PictureElem();
        elem.setSourcePath(path);
        PictureInfo info = new PictureInfo();
        info.setSize(new File(path).length());
        int[] size = imageSize(path);
        info.setWidth(size[0]);
        info.setHeight(size[1]);
        elem.setSourcePicture(info);
        msg.setPictureElem(elem);
        return msg;
    }

    /** A picture already on a server: nothing is uploaded. */
    public Message createImageMessageByURL(String sourcePath, PictureInfo sourcePicture, PictureInfo bigPicture,
                                           PictureInfo snapshotPicture) {
        // The sourcePath argument is ignored in this stub, so the picture elem gets no source
        // path, unlike the OpenIM SDK, which keeps it in the elem.
        Message msg = create(PICTURE);
        PictureElem elem = new PictureElem();
        elem.setSourcePicture(sourcePicture);
        elem.setBigPicture(bigPicture);
        elem.setSnapshotPicture(snapshotPicture);
        msg.setPictureElem(elem);
        return msg;
    }

    private static int[] imageSize(String path) {
        try {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeFile(path, options);
            return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
        } catch (RuntimeException e) {
            return new int[]{0, 0};
        }
    }

    public Message createSoundMessageFromFullPath(String path, long duration) {
        Message msg = create(VOICE);
        SoundElem elem = new SoundElem();
        elem.setSoundPath(path);
        elem.setDuration(duration);
        elem.setDataSize(new File(path).length());
        msg.setSoundElem(elem);
        return msg;
    }

    public Message createVideoMessageFromFullPath(String path, String videoType, long duration, String snapshotPath) {
        Message msg = create(VIDEO);
        VideoElem elem = new VideoElem();
        elem.setVideoPath(path);
        elem.setVideoType(videoType);
        elem.setDuration(duration);
        elem.setVideoSize(new File(path).length());
        elem.setSnapshotPath(snapshotPath);
        if (snapshotPath != null) {
            int[] size = imageSize(snapshotPath);
            elem.setSnapshotWidth(size[0]);
            elem.setSnapshotHeight(size[1]);
        }
        msg.setVideoElem(elem);
        return msg;
    }

    public Message createFileMessageFromFullPath(String path, String fileName) {
        Message msg = create(FILE);
        FileElem elem = new FileElem();
        elem.setFilePath(path);
        elem.setFileName(fileName);
        elem.setFileSize(new File(path).length());
        msg.setFileElem(elem);
        return msg;
    }

    public Message createCardMessage(CardElem card) {
        Message msg = create(CARD);
        msg.setCardElem(card);
        return msg;
    }

    public Message createCustomMessage(String data, String extension, String description) {
        Message msg = create(CUSTOM);
        CustomElem elem = new CustomElem();
        elem.setData(data);
        elem.setExtension(extension);
        elem.setDescription(description);
        msg.setCustomElem(elem);
        return msg;
    }

    public Message createMergerMessage(List<Message> messages, String title, List<String> summaryList) {
        Message msg = create(MERGER);
        MergeElem elem = new MergeElem();
        elem.setTitle(title);
        elem.setAbstractList(summaryList);
        elem.setMultiMessage(messages);
        msg.setMergeElem(elem);
        return msg;
    }

    /** A copy of {@code message} with a new ID, sent by the logged-in user. */
    public Message createForwardMessage(Message message) {
        Message msg = client.gson.fromJson(client.gson.toJson(message), Message.class);
        Message fresh = create(message.getContentType());
        msg.setClientMsgID(fresh.getClientMsgID());
        msg.setServerMsgID(null);
        msg.setCreateTime(fresh.getCreateTime());
        msg.setSendTime(fresh.getSendTime());
        msg.setSendID(fresh.getSendID());
        msg.setSenderNickname(fresh.getSenderNickname());
        msg.setSenderFaceUrl(fresh.getSenderFaceUrl());
        msg.setSeq(0);
        msg.setRead(false);
        msg.setStatus(1);
        msg.setGroupID(null);
        msg.setRecvID(null);
        return msg;
    }

    // ---- sending ----

    public void sendMessage(OnMsgSendCallback callback, Message message, String recvUid, String groupID, OfflinePushInfo push) {
        sendMessage(callback, message, recvUid, groupID, push, false);
    }

    /** With {@code onlineOnly} the server keeps nothing and only hands the message to receivers online now. */
    public void sendMessage(OnMsgSendCallback callback, Message message, String recvUid, String groupID, OfflinePushInfo push,
                            boolean onlineOnly) {
        boolean group = groupID != null && !groupID.isEmpty();
        message.setRecvID(group ? null : recvUid);
        message.setGroupID(group ? groupID : null);
        message.setSessionType(group ? 3 : 1);
        message.setOfflinePush(push);
        message.setStatus(1);
        client.execute(() -> {
            try {
                uploadMedia(message);
                Message sent = client.decode(client.post("msg/send", args("message", message, "onlineOnly", onlineOnly)), Message.class);
                message.setServerMsgID(sent.getServerMsgID());
                message.setSeq(sent.getSeq());
                message.setSendTime(sent.getSendTime());
                message.setStatus(2);
                CommonUtil.runMainThread(() -> {
                    // This stub reports progress only once, as 100, after the send succeeds,
                    // unlike the OpenIM SDK, which reports progress while media files upload.
                    callback.onProgress(100);
                    callback.onSuccess(sent);
                });
            } catch (OpenIMClient.CallError e) {
                message.setStatus(3);
                CommonUtil.runMainThread(() -> callback.onError(e.code, e.getMessage()));
            }
        });
    }

    /** Puts the local files of a media message on the server and fills in their URLs. */
    private void uploadMedia(Message message) throws OpenIMClient.CallError {
        PictureElem picture = message.getPictureElem();
        if (picture != null && picture.getSourcePath() != null) {
            PictureInfo info = picture.getSourcePicture() != null ? picture.getSourcePicture() : new PictureInfo();
            info.setUrl(client.upload(picture.getSourcePath(), null));
            picture.setSourcePicture(info);
            picture.setBigPicture(info);
            picture.setSnapshotPicture(info);
        }
        VideoElem video = message.getVideoElem();
        if (video != null && video.getVideoPath() != null) {
            video.setVideoUrl(client.upload(video.getVideoPath(), null));
            if (video.getSnapshotPath() != null) {
                video.setSnapshotUrl(client.upload(video.getSnapshotPath(), null));
            }
        }
        FileElem file = message.getFileElem();
        if (file != null && file.getFilePath() != null) {
            file.setSourceUrl(client.upload(file.getFilePath(), file.getFileName()));
        }
        SoundElem sound = message.getSoundElem();
        if (sound != null && sound.getSoundPath() != null) {
            sound.setSourceUrl(client.upload(sound.getSoundPath(), null));
        }
    }

    // ---- reading ----

    public void getAdvancedHistoryMessageList(OnBase<AdvancedMessage> base, String conversationID, Message startMsg, int count, ViewType viewType) {
        // The viewType argument is ignored in this stub and never reaches the request, unlike the
        // OpenIM SDK, which passes it on with the history query.
        client.call("msg/history", args("conversationID", conversationID,
                "startClientMsgID", startMsg == null ? null : startMsg.getClientMsgID(), "count", count), AdvancedMessage.class, base);
    }

    public void findMessageList(OnBase<SearchResult> base, List<SearchParams> params) {
        client.call("msg/find", args("params", params), SearchResult.class, base);
    }

    public void markMessagesAsReadByMsgID(OnBase<String> base, String conversationID, List<String> clientMsgIDs) {
        client.call("msg/mark_read", args("conversationID", conversationID, "clientMsgIDs", clientMsgIDs), String.class, base);
    }

    public void revokeMessageV2(OnBase<String> base, String conversationID, String clientMsgID) {
        client.call("msg/revoke", args("conversationID", conversationID, "clientMsgID", clientMsgID), String.class, base);
    }

    public void deleteMessageFromLocalStorage(String conversationID, String clientMsgID, OnBase<String> base) {
        // In this stub the delete is sent to the server as msg/delete, unlike the OpenIM SDK,
        // which removes the message only from the device's local store.
        client.call("msg/delete", args("conversationID", conversationID, "clientMsgIDs", listOf(clientMsgID)), String.class, base);
    }

    private static List<String> listOf(String id) {
        List<String> list = new ArrayList<>();
        list.add(id);
        return list;
    }
}

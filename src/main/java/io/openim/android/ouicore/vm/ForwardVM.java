/*
 * Holds the state of one pending forward in one of three modes: a single message, a merged
 * forward, or a one-by-one list of messages or stored item maps. Each setup method calls reset
 * first, so only the fields of the chosen mode are filled. A merged forward sorts its sources by
 * their original time, builds a title and summary lines, and asks the SDK for a merger message; if
 * that fails it builds a custom message whose JSON holds type "merge_forward", title, summary and
 * per-message item maps. Static helpers turn those item maps back into sendable messages or
 * display text. takeSendSnapshot copies the send data into a new instance and clears this one, and
 * createMessageForSend on that copy builds a fresh message.
 */
package io.openim.android.ouicore.vm;


import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.BaseVM;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Constants;
import io.openim.android.ouicore.utils.L;
import io.openim.android.ouicore.utils.MediaFileUtil;
import io.openim.android.ouicore.utils.MergeMessageChronology;
import io.openim.android.ouicore.utils.UrlDownloadUtil;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.MergeElem;
import io.openim.android.sdk.models.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Most fields are public, so any holder of the instance can read or overwrite them between calls;
 * only takeSendSnapshot is synchronized.
 */
public class ForwardVM extends BaseVM {
    /**
     * In single mode this is the SDK forward message; in merge mode it is either the SDK merger
     * message or the custom JSON fallback message.
     */
    public Message forwardMsg;
    /** 单条转发的原始消息，发送时用于重新创建转发消息 */
    private Message forwardSourceMessage;
    /**
     * Single mode stores the parsed text of the source message here, and one-by-one mode stores
     * the formatted count string. reset sets it to "" rather than null, and takeSendSnapshot does
     * not copy it, so a snapshot's tips stay null.
     */
    public String tips;
    /**
     * Only cleared by reset and copied by takeSendSnapshot; no method in this class assigns it
     * otherwise.
     */
    public String extraMessage;
    /** 是否合并转发：true 表示 forwardMsg 为合并转发消息 */
    public boolean isMergeForward;
    /** 合并转发标题 */
    public String mergeTitle;
    /** 合并转发摘要行 */
    public List<String> mergeSummaryLines;
    /** 合并转发原始消息列表（发送时重新构建） */
    public List<Message> mergeSourceMessages;
    /** 合并转发 items */
    public List<Map<String, Object>> mergeForwardItems;
    /** 逐条转发时保存的消息列表（不合并） */
    public List<Message> forwardMessageList;
    /** 逐条转发时保存的消息项列表 */
    public List<Map<String, Object>> forwardItemListForOneByOne;
    /** 合并转发预览时单行最大字符数（含 "昵称:" 前缀），超过则截断 */
    private static final int SUMMARY_LINE_MAX_LEN = 28;
    
    /**
     * 合并转发预览最多显示行数。
     */
    public static final int MERGE_PREVIEW_MAX_LINES = 6;

    /**
     * Keeps the source message as well as the built message, so createMessageForSend can build a
     * fresh forward message from the source instead of resending forwardMsg.
     */
    public void createForwardMessage(Message message) {
        reset();
        tips = IMUtil.getMsgParse(message).toString();
        forwardSourceMessage = message;
        forwardMsg = OpenIMClient.getInstance().messageManager.createForwardMessage(message);
    }

    /**
     * 构建合并转发消息
     * @param messageList 要合并转发的消息列表，为空时不创建
     * @param title 合并转发标题，为空时使用默认值
     */
    public void createMergeForwardMessage(List<Message> messageList, String title) {
        // reset runs before the empty check, so a null or empty list still leaves the VM cleared,
        // with isMergeForward false and forwardMsg null.
        reset();
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        isMergeForward = true;
        // 按规范化后的原始时间排序后再打包
        mergeSourceMessages = new ArrayList<>(messageList);
        // Sorted ascending by the sort key of originalTime(sendTime, createTime); for example keys
        // 300, 100, 200 come out as 100, 200, 300. Long.compare avoids the overflow that
        // subtracting two longs could cause.
        mergeSourceMessages.sort((first, second) -> Long.compare(
                MergeMessageChronology.sortKey(MergeMessageChronology.originalTime(first.getSendTime(),
                        first.getCreateTime())),
                MergeMessageChronology.sortKey(MergeMessageChronology.originalTime(second.getSendTime(),
                        second.getCreateTime()))));
        // A null or empty title falls back to the sender-based title, so a caller can pass "" to
        // request the default.
        mergeTitle = TextUtils.isEmpty(title) ? buildMergeTitle(mergeSourceMessages) : title;
        mergeSummaryLines = buildMergeSummaryLines(mergeSourceMessages);

        // 尝试使用 SDK 的 createMergerMessage
        Message merge = null;
        // An exception from the SDK is swallowed and handled the same as a null result, so both
        // lead to the custom-message fallback below.
        try {
            merge = OpenIMClient.getInstance().messageManager.createMergerMessage(
                    mergeSourceMessages, mergeTitle, mergeSummaryLines != null ? mergeSummaryLines : new ArrayList<>());
        } catch (Exception ignored) {
        }
        // The fallback JSON uses the same keys as createMergeForwardMessageFromStoredItems, and
        // the items follow the sorted order; buildItemFromMessage returns null only for a null
        // message, which is skipped.
        if (merge == null) {
            // 创建失败，使用自定义消息
            Map<String, Object> mergeData = new LinkedHashMap<>();
            mergeData.put("type", "merge_forward");
            mergeData.put("title", mergeTitle);
            mergeData.put("summary", mergeSummaryLines);
            List<Map<String, Object>> itemList = new ArrayList<>();
            for (Message msg : mergeSourceMessages) {
                Map<String, Object> itemMap = buildItemFromMessage(msg);
                if (itemMap != null) {
                    itemList.add(itemMap);
                }
            }
            mergeData.put("items", itemList);
            String jsonData = GsonHel.toJson(mergeData);
            // The custom message is created with empty strings for the two arguments after the
            // JSON data.
            forwardMsg = OpenIMClient.getInstance().messageManager.createCustomMessage(jsonData, "", "");
        } else {
            forwardMsg = merge;
        }
    }

    /**
     * 重新创建合并转发消息：有原始消息时用原始消息重建，否则使用持久化的 items
     */
    public void createMergeForwardMessageFromStoredItems() {
        // The source list and title are read as arguments before createMergeForwardMessage calls
        // reset, so the copy it makes still holds the messages even though reset nulls these
        // fields. A null title becomes "", which then triggers the sender-based default.
        if (mergeSourceMessages != null && !mergeSourceMessages.isEmpty()) {
            // 优先使用原始消息重建
            createMergeForwardMessage(mergeSourceMessages,
                    mergeTitle != null ? mergeTitle : "");
            return;
        }
        // Unlike the branch above, this branch does not call reset, so fields from other modes
        // keep whatever values they had.
        if (mergeForwardItems == null || mergeForwardItems.isEmpty()) {
            return;
        }
        isMergeForward = true;
        // Defaults make the JSON carry an empty string and an empty array instead of null values.
        if (mergeTitle == null) {
            mergeTitle = "";
        }
        if (mergeSummaryLines == null) {
            mergeSummaryLines = new ArrayList<>();
        }
        // 构建 JSON 数据
        Map<String, Object> mergeData = new LinkedHashMap<>();
        mergeData.put("type", "merge_forward");
        mergeData.put("title", mergeTitle);
        mergeData.put("summary", mergeSummaryLines);
        // The stored item maps are embedded unchanged, without passing through
        // buildItemFromMessage again.
        mergeData.put("items", mergeForwardItems);
        String jsonData = GsonHel.toJson(mergeData);
        // 创建自定义消息
        forwardMsg = OpenIMClient.getInstance().messageManager.createCustomMessage(jsonData, "", "");
    }

    /**
     * 构建合并转发标题
     */
    private String buildMergeTitle(List<Message> messages) {
        // The LinkedHashSet removes repeated nicknames but keeps first-appearance order, which
        // follows the time sort; every sender without a nickname becomes the same chat_history2
        // string, so they collapse into one entry.
        Set<String> senderSet = new LinkedHashSet<>();
        for (Message msg : messages) {
            String nickName = msg.getSenderNickname();
            if (TextUtils.isEmpty(nickName)) {
                nickName = BaseApp.inst().getString(R.string.chat_history2);
            }
            senderSet.add(nickName);
        }
        List<String> senders = new ArrayList<>(senderSet);
        // Only reached with a non-empty list, so there is at least one sender. With senders A, B,
        // A the set is [A, B] and the title is A + and + B + chat_history; with only A it is A +
        // chat_history.
        if (senders.size() == 1) {
            return senders.get(0) + BaseApp.inst().getString(R.string.chat_history);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < senders.size(); i++) {
                if (i > 0) {
                    sb.append(BaseApp.inst().getString(R.string.and));
                }
                sb.append(senders.get(i));
            }
            sb.append(BaseApp.inst().getString(R.string.chat_history));
            return sb.toString();
        }
    }

    /**
     * 构建合并转发摘要行（每条消息一行），单行过长会截断
     */
    private List<String> buildMergeSummaryLines(List<Message> messages) {
        List<String> lines = new ArrayList<>();
        for (Message msg : messages) {
            // A missing nickname gives a line that starts directly with ":".
            String nickName = !TextUtils.isEmpty(msg.getSenderNickname()) ? msg.getSenderNickname() : "";
            String content = IMUtil.getMsgParse(msg).toString();
            if (content == null) content = "";
            String line = nickName + ":" + content;
            // Lines longer than 28 characters keep their first 25 characters plus "...", so a
            // 30-character line becomes exactly 28; a line of 28 or fewer stays as is.
            if (line.length() > SUMMARY_LINE_MAX_LEN) {
                line = line.substring(0, SUMMARY_LINE_MAX_LEN - 3) + "...";
            }
            lines.add(line);
        }
        return lines;
    }

    /**
     * 构建消息数据（用于 JSON 序列化），包含完整内容字段
     */
    private Map<String, Object> buildItemFromMessage(Message message) {
        // A null return tells callers to skip the entry.
        if (message == null) return null;
        // 检查是否是合并转发消息（嵌套合并）
        if (isMergeMessage(message)) {
            Map<String, Object> itemMap = new LinkedHashMap<>();
            itemMap.put("type", "merge_forward");
            itemMap.put("nickname", message.getSenderNickname() != null ? message.getSenderNickname() : "");
            itemMap.put("faceUrl", message.getSenderFaceUrl() != null ? message.getSenderFaceUrl() : "");
            // Uses the same originalTime helper as the sort in createMergeForwardMessage, so
            // stored times match the order of the items.
            itemMap.put("sendTime", MergeMessageChronology.originalTime(message.getSendTime(), message.getCreateTime()));
            // 嵌套合并：从 MergeElem 提取
            if (message.getMergeElem() != null) {
                MergeElem mergeElem = message.getMergeElem();
                itemMap.put("mergeTitle", mergeElem.getTitle() != null ? mergeElem.getTitle() : "");
                itemMap.put("mergeSummaryLines", mergeElem.getAbstractList() != null
                        ? new ArrayList<>(mergeElem.getAbstractList()) : new ArrayList<>());
                List<Map<String, Object>> nestedItems = new ArrayList<>();
                List<Message> multiMessage = getMessageListFromMergeElem(mergeElem);
                if (multiMessage != null) {
                    for (Message m : multiMessage) {
                        Map<String, Object> m2 = buildItemFromMessage(m);
                        if (m2 != null) {
                            nestedItems.add(m2);
                        }
                    }
                }
                itemMap.put("mergeItems", nestedItems);
            } else if (message.getContentType() == 110
                    && message.getCustomElem() != null && !TextUtils.isEmpty(message.getCustomElem().getData())) {
                // 从自定义消息数据解析
                try {
                    // If parsing throws, the exception is ignored and the item keeps only type,
                    // nickname, faceUrl and sendTime; a parse result of null leaves the same keys.
                    Map<String, Object> data = GsonHel.fromJson(message.getCustomElem().getData(), Map.class);
                    if (data != null) {
                        itemMap.put("mergeTitle", data.get("title") != null ? String.valueOf(data.get("title")) : "");
                        Object summary = data.get("summary");
                        List<String> summaryList = new ArrayList<>();
                        if (summary instanceof List) {
                            for (Object s : (List<?>) summary) {
                                summaryList.add(String.valueOf(s));
                            }
                        }
                        itemMap.put("mergeSummaryLines", summaryList);
                        Object items = data.get("items");
                        if (items instanceof List) {
                            List<Map<String, Object>> itemList = new ArrayList<>();
                            for (Object item : (List<?>) items) {
                                if (item instanceof Map) {
                                    itemList.add(new LinkedHashMap<>((Map<String, Object>) item));
                                }
                            }
                            itemMap.put("mergeItems", itemList);
                        } else {
                            itemMap.put("mergeItems", new ArrayList<>());
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            return itemMap;
        }

        // 普通消息
        Map<String, Object> itemMap = new LinkedHashMap<>();
        itemMap.put("nickname", message.getSenderNickname() != null ? message.getSenderNickname() : "");
        itemMap.put("faceUrl", message.getSenderFaceUrl() != null ? message.getSenderFaceUrl() : "");
        itemMap.put("contentType", message.getContentType());
        CharSequence parsed = IMUtil.getMsgParse(message);
        itemMap.put("contentText", parsed != null ? parsed.toString() : "");
        itemMap.put("sendTime", MergeMessageChronology.originalTime(message.getSendTime(), message.getCreateTime()));
        
        // 保存文件信息
        if (message.getFileElem() != null) {
            Map<String, Object> fileMap = new LinkedHashMap<>();
            fileMap.put("fileName", message.getFileElem().getFileName());
            fileMap.put("fileSize", message.getFileElem().getFileSize());
            fileMap.put("sourceUrl", message.getFileElem().getSourceUrl());
            itemMap.put("fileElem", fileMap);
        } else if (message.getCustomElem() != null) {
            try {
                Map<String, Object> customData = GsonHel.fromJson(message.getCustomElem().getData(), Map.class);
                if (customData != null && customData.containsKey("fileName") && customData.containsKey("fileUrl")) {
                    itemMap.put("fileElem", customData);
                }
            } catch (Exception ignored) {
            }
        }
        
        // 保存图片信息
        if (message.getPictureElem() != null) {
            if (message.getPictureElem().getSourcePicture() != null) {
                itemMap.put("pictureUrl", message.getPictureElem().getSourcePicture().getUrl());
            }
            if (message.getPictureElem().getSnapshotPicture() != null) {
                itemMap.put("pictureSnapshotUrl", message.getPictureElem().getSnapshotPicture().getUrl());
            }
        }
        
        // 保存视频信息
        if (message.getVideoElem() != null) {
            itemMap.put("videoUrl", message.getVideoElem().getVideoUrl());
            itemMap.put("videoSnapshotUrl", message.getVideoElem().getSnapshotUrl());
        }

        return itemMap;
    }

    /**
     * 从持久化的 items 创建消息
     * @param context Android Context，用于获取本地化字符串，不能为 null
     * @param item 消息项数据
     * @return 创建的消息，item 为 null 时返回 null；图片不可用时抛出 IllegalStateException
     */
    public static Message buildMessageFromForwardItem(Context context, Map<String, Object> item) {
        // Only the picture branch uses context, for the text of its exception.
        if (item == null) return null;
        
        // 合并转发消息：创建文本消息作为占位符
        if (isMergeForwardItem(item)) {
            // Nested merge items are not rebuilt; they are sent as a fixed text placeholder.
            return OpenIMClient.getInstance().messageManager.createTextMessage("[聊天消息]");
        }
        
        // Missing keys become "", and other values are turned into strings with String.valueOf.
        String pictureUrl = item.get("pictureUrl") != null ? String.valueOf(item.get("pictureUrl")) : "";
        String pictureSnapshotUrl = item.get("pictureSnapshotUrl") != null ? String.valueOf(item.get("pictureSnapshotUrl")) : "";
        String videoUrl = item.get("videoUrl") != null ? String.valueOf(item.get("videoUrl")) : "";
        String videoSnapshotUrl = item.get("videoSnapshotUrl") != null ? String.valueOf(item.get("videoSnapshotUrl")) : "";
        String contentText = item.get("contentText") != null ? String.valueOf(item.get("contentText")) : "";
        Object contentTypeObj = item.get("contentType");
        
        // Video takes priority over picture. The contentType check compares string forms, so an
        // Integer 102 or the string "102" matches, while a value whose string form is "102.0" does
        // not.
        boolean isVideo = !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(videoSnapshotUrl);
        boolean isPicture = !isVideo && (String.valueOf(102).equals(String.valueOf(contentTypeObj)) || !TextUtils.isEmpty(pictureUrl) || !TextUtils.isEmpty(pictureSnapshotUrl));
        
        if (isVideo) {
            // 下载视频文件到本地
            String sourceUrl = !TextUtils.isEmpty(videoUrl) ? videoUrl : videoSnapshotUrl;
            // The current time in milliseconds is added to the file name to keep separate
            // downloads apart.
            String videoPath = UrlDownloadUtil.downloadToFile(
                    sourceUrl,
                    Constants.PICTURE_DIR,
                    "forward_video_" + System.currentTimeMillis() + ".mp4");
            // If no path comes back or the file is missing, control goes straight to the text
            // fallback after this block.
            if (videoPath != null && new File(videoPath).exists()) {
                // 下载缩略图
                String snapshotPath = null;
                if (!TextUtils.isEmpty(videoSnapshotUrl)) {
                    snapshotPath = UrlDownloadUtil.downloadToFile(videoSnapshotUrl, Constants.PICTURE_DIR, 
                            "forward_video_thumb_" + System.currentTimeMillis() + ".jpg");
                }
                // The snapshot path becomes "" when there is no snapshot URL or its download
                // returned nothing.
                if (TextUtils.isEmpty(snapshotPath)) {
                    snapshotPath = "";
                }
                
                // 获取视频时长
                long duration = MediaFileUtil.getDuration(videoPath);
                // Integer division drops the remainder, so 12500 becomes 12.
                long durationSeconds = duration / 1000;
                
                // 无法识别类型时默认 video/mp4
                String mimeType = "video/mp4";
                MediaFileUtil.MediaFileType type = MediaFileUtil.getFileType(videoPath);
                if (type != null) {
                    mimeType = type.mimeType;
                }
                
                // A creation failure is logged and falls through to the text placeholder, not to
                // an exception.
                try {
                    return OpenIMClient.getInstance().messageManager.createVideoMessageFromFullPath(
                            videoPath,
                            mimeType,
                            durationSeconds,
                            snapshotPath);
                } catch (Exception e) {
                    L.e("buildMessageFromForwardItem video: " + e);
                }
            }
            // 视频下载/创建失败，降级为文本
            return OpenIMClient.getInstance().messageManager.createTextMessage("[视频]");
        } else if (isPicture) {
            // 下载图片文件到本地
            String sourceUrl = !TextUtils.isEmpty(pictureUrl) ? pictureUrl : pictureSnapshotUrl;
            // Any occurrence of ".gif" in the URL, for example in a query string, picks the .gif
            // extension.
            String extension = sourceUrl.contains(".gif") ? ".gif" : ".jpg";
            String localPath = UrlDownloadUtil.downloadToFile(sourceUrl, Constants.PICTURE_DIR, "forward_img_" + UUID.randomUUID() + extension);
            // A failed download skips straight to the exception below.
            if (localPath != null) {
                Message imgMsg = null;
                try {
                    // 探测是否为可解码的图片
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Only the image bounds are decoded, so no pixel memory is allocated; a
                    // positive width and height show that the file decodes as an image.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(localPath, opts);
                    if (opts.outWidth > 0 && opts.outHeight > 0) {
                        imgMsg = OpenIMClient.getInstance().messageManager.createImageMessageFromFullPath(localPath);
                        if (imgMsg != null) {
                            return imgMsg;
                        }
                    }
                } catch (RuntimeException e) {
                    L.e("Could not prepare image for forwarding: " + e.getClass().getSimpleName());
                } finally {
                    // 未能创建图片消息时删除下载的文件
                    if (imgMsg == null) {
                        // The file is deleted on every path where no image message is returned:
                        // undecodable data, a null SDK result, or a runtime exception. A returned
                        // message keeps its file.
                        new File(localPath).delete();
                    }
                }
            }
            // 下载失败时抛出异常，不发送文本
            throw new IllegalStateException(context.getString(R.string.forward_image_unavailable));
        }
        
        // contentText already defaults to "" above, so the text message always gets a non-null
        // string.
        return OpenIMClient.getInstance().messageManager.createTextMessage(contentText != null ? contentText : "");
    }

    /**
     * 获取消息项的显示文本
     */
    public static String getItemDisplayText(Map<String, Object> item) {
        if (item == null) return "";
        Object type = item.get("type");
        // Merge items show a fixed placeholder, the same text buildMessageFromForwardItem sends
        // for them.
        if ("merge_forward".equals(type)) {
            return "[聊天消息]";
        } else {
            // 优先显示 contentText
            Object contentText = item.get("contentText");
            // Trimmed text wins; whitespace-only text falls through to the media markers.
            if (contentText != null && !String.valueOf(contentText).trim().isEmpty()) {
                return String.valueOf(contentText).trim();
            }
            // 其次显示图片/视频标记
            if (item.containsKey("pictureUrl") || item.containsKey("pictureSnapshotUrl")) {
                return "[图片]";
            } else if (item.containsKey("videoUrl") || item.containsKey("videoSnapshotUrl")) {
                return "[视频]";
            }
        }
        return "";
    }

    /**
     * 检查是否是合并转发 item
     */
    public static boolean isMergeForwardItem(Map<String, Object> item) {
        return item != null && "merge_forward".equals(item.get("type"));
    }

    /** 通过反射从 MergeElem 获取内部消息列表 */
    public static List<Message> getMessageListFromMergeElem(MergeElem mergeElem) {
        if (mergeElem == null) return null;
        // The two getter names are tried in order. The first one that returns a non-empty list
        // with at least one Message wins, and non-Message elements are dropped. A missing method
        // or a failed call is swallowed, and null means neither getter gave any messages.
        String[] methodNames = new String[] { "getMultiMessage", "getMessageList" };
        for (String methodName : methodNames) {
            try {
                java.lang.reflect.Method method = mergeElem.getClass().getMethod(methodName);
                Object listObj = method.invoke(mergeElem);
                if (listObj instanceof List && !((List<?>) listObj).isEmpty()) {
                    List<Message> result = new ArrayList<>();
                    for (Object obj : (List<?>) listObj) {
                        if (obj instanceof Message) result.add((Message) obj);
                    }
                    if (!result.isEmpty()) return result;
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * 检查消息是否是合并转发消息
     */
    private static boolean isMergeMessage(Message message) {
        if (message == null) return false;
        // 检查 MergeElem
        if (message.getMergeElem() != null) return true;
        // 检查自定义消息类型 MERGE (110)
        if (message.getContentType() == 110 &&
            message.getCustomElem() != null && !TextUtils.isEmpty(message.getCustomElem().getData())) {
            String data = message.getCustomElem().getData();
            // A plain substring test: any content-type-110 custom data that contains
            // "merge_forward" anywhere counts as a merge.
            if (data.contains("merge_forward")) return true;
        }
        return false;
    }

    /** 清理所有状态 */
    public void reset() {
        forwardMsg = null;
        forwardSourceMessage = null;
        // tips is set to "" rather than null, while the other reference fields are set to null.
        tips = "";
        extraMessage = null;
        isMergeForward = false;
        mergeTitle = null;
        mergeSummaryLines = null;
        mergeSourceMessages = null;
        mergeForwardItems = null;
        forwardMessageList = null;
        forwardItemListForOneByOne = null;
    }

    /**
     * 逐条转发：不创建合并消息，仅保存消息列表。
     * @param messageList 已选择的消息列表（可为 null 或空）
     */
    public void setForwardMessageListForOneByOne(List<Message> messageList) {
        // Clears the other modes first; with null or empty input the VM stays fully cleared.
        reset();
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        forwardMessageList = new ArrayList<>(messageList);
        int count = forwardMessageList.size();
        // For three messages this formats forward_one_by_one_tips with 3.
        tips = count > 0 ? BaseApp.inst().getString(R.string.forward_one_by_one_tips, count) : "";
    }

    /**
     * 保存逐条转发的消息项列表
     * @param itemList 消息项列表
     */
    public void setForwardItemListForOneByOne(List<Map<String, Object>> itemList) {
        reset();
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        // A shallow copy: the item maps are shared with the caller until takeSendSnapshot copies
        // them.
        forwardItemListForOneByOne = new ArrayList<>(itemList);
        int count = forwardItemListForOneByOne.size();
        tips = count > 0 ? BaseApp.inst().getString(R.string.forward_one_by_one_tips, count) : "";
    }

    /** 创建用于实际发送的消息 */
    public Message createMessageForSend() {
        // 单条消息：用原始消息重新 createForwardMessage
        if (forwardSourceMessage != null) {
            // Priority is single source first, then merge sources, then forwardMsg. Each call
            // builds a new message, so repeated calls do not reuse one message object.
            return OpenIMClient.getInstance().messageManager.createForwardMessage(forwardSourceMessage);
        }
        // 合并转发：用 mergeSourceMessages 重建
        if (isMergeForward && mergeSourceMessages != null && !mergeSourceMessages.isEmpty()) {
            // An SDK failure is swallowed and control falls to the forwardMsg branch, which then
            // wraps the custom fallback message if one exists.
            try {
                return OpenIMClient.getInstance().messageManager.createMergerMessage(
                        mergeSourceMessages, mergeTitle != null ? mergeTitle : "", mergeSummaryLines != null ? mergeSummaryLines : new ArrayList<>());
            } catch (Exception ignored) {
            }
        }
        // 其他：用已创建的 forwardMsg
        if (forwardMsg != null) {
            return OpenIMClient.getInstance().messageManager.createForwardMessage(forwardMsg);
        }
        // One-by-one state alone has no single message to send, so this returns null; that state
        // is read from forwardMessageList or forwardItemListForOneByOne.
        return null;
    }

    /**
     * 返回发送所需数据的一份快照并清空当前状态；没有可发送的内容时返回 null。
     */
    public synchronized ForwardVM takeSendSnapshot() {
        // Returns null only when no mode has data. A merge built from stored items has no source
        // messages but still counts through forwardMsg.
        if (forwardMsg == null && forwardSourceMessage == null
                && (forwardMessageList == null || forwardMessageList.isEmpty())
                && (forwardItemListForOneByOne == null || forwardItemListForOneByOne.isEmpty())
                && (!isMergeForward || mergeSourceMessages == null || mergeSourceMessages.isEmpty())) {
            return null;
        }
        // Lists are copied, but Message objects are shared. mergeForwardItems and tips are not
        // carried over.
        ForwardVM snapshot = new ForwardVM();
        snapshot.forwardMsg = this.forwardMsg;
        snapshot.forwardSourceMessage = this.forwardSourceMessage;
        snapshot.extraMessage = this.extraMessage;
        snapshot.isMergeForward = this.isMergeForward;
        snapshot.mergeTitle = this.mergeTitle;
        snapshot.mergeSummaryLines = mergeSummaryLines == null ? null : new ArrayList<>(mergeSummaryLines);
        snapshot.mergeSourceMessages = mergeSourceMessages == null ? null : new ArrayList<>(mergeSourceMessages);
        snapshot.forwardMessageList = forwardMessageList == null ? null : new ArrayList<>(forwardMessageList);

        // 复制消息项列表
        if (forwardItemListForOneByOne != null) {
            snapshot.forwardItemListForOneByOne = new ArrayList<>();
            for (Map<String, Object> item : forwardItemListForOneByOne) {
                // Each item map is copied one level deep, so later changes to this VM's maps do
                // not reach the snapshot.
                snapshot.forwardItemListForOneByOne.add(new LinkedHashMap<>(item));
            }
        }

        // Because the method is synchronized and resets before returning, back-to-back calls hand
        // the data out only once; the other methods are not synchronized.
        reset();
        return snapshot;
    }
}

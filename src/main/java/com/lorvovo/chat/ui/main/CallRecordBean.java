package com.lorvovo.chat.ui.main;

import java.io.Serializable;

/** 呼叫记录展示类 */
public final class CallRecordBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps compatible field changes readable from earlier serialized
     * records.
     */
    private static final long serialVersionUID = 1L;

    /** 记录 id */
    public String id;
    /** 联系人/对方名称或号码 */
    public String name;
    /** 备注 */
    public String remark;
    /** 头像 URL */
    public String avatarUrl;
    /** 开始时间 */
    public String startTime;
    /** 通话时长 */
    public long durationSeconds;
    /** 是否视频通话 */
    public boolean isVideo;
    /** 是否漏接 */
    public boolean isMissed;
}

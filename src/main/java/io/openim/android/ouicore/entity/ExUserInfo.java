/*
 * Bundles a user's SDK profile with an optional group-member extension and a separately kept
 * original nickname.
 */
package io.openim.android.ouicore.entity;

import io.openim.android.ouicore.ex.CommEx;
import io.openim.android.sdk.models.UserInfo;

/**
 * 用户扩展属性
 */
public class ExUserInfo extends CommEx {
    public ExGroupMemberInfo exGroupMemberInfo;
    public UserInfo userInfo;
    public String originalNickname;
}

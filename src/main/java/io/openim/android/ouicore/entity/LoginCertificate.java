/*
 * Holds the session of the signed-in user and stores it as one Gson JSON string under a single
 * settings key, so cache, getCache and clear all work on the same entry. Gson maps each field by
 * its name, so renaming a field loses its saved value on the next restore.
 */
package io.openim.android.ouicore.entity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.SharedPreferencesUtil;

/**
 * The signed-in user: IM and app tokens and the profile shown before it is loaded. Kept in the
 * app settings so that the next start can restore the session.
 */
public class LoginCertificate {
    private static final String KEY = "user.LoginCertificate";

    public String userID;
    public String imToken;
    /** Token of the app's own API. */
    public String chatToken;
    public String nickname;
    public String faceURL;
    public String phone;
    public String phoneCountryCode;
    /** "1" when the device lock is on. */
    public String deviceLockEnabled;
    public int globalRecvMsgOpt;
    /** Account settings for sound and vibration of message notifications. */
    public boolean allowAddFriend;
    /**
     * Gson builds the object through the implicit no-argument constructor, so a saved JSON without
     * this key keeps true.
     */
    public boolean allowBeep = true;
    public boolean allowVibration = true;
    /** Link shown as the user's QR code. */
    public String qrcodeSimpleUrl;

    public void cache(Context context) {
        SharedPreferencesUtil.get(context).setCache(KEY, new Gson().toJson(this));
    }

    /** The saved certificate, or null. */
    public static LoginCertificate getCache(Context context) {
        // An absent or empty entry gives null, as does JSON that Gson rejects, whose
        // RuntimeException is caught below.
        String json = SharedPreferencesUtil.get(context).getString(KEY);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, LoginCertificate.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void clear() {
        SharedPreferencesUtil.remove(BaseApp.inst(), KEY);
    }
}

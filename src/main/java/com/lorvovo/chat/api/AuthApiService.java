package com.lorvovo.chat.api;

import com.lorvovo.chat.api.auth.CaptchaResponse;
import com.lorvovo.chat.api.auth.CheckRegisteredResponse;
import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.api.auth.SendSmsResponse;

import pc.o_2;
import pc.t_2;

/**
 * Login, registration check, SMS and password reset. Most calls return raw response types; only
 * forgotPasswordReset returns an AppApiResult.
 */
public interface AuthApiService {

    @pc.f_2("app/captcha")
    q9.i_2<CaptchaResponse> getCaptcha();

    /**
     * One endpoint serves every login_type. Both password and sms_code are always sent, alongside
     * device_id, invitation_code and phone_country_code.
     */
    @pc.e_2
    @o_2("app/login")
    q9.i_2<LoginResponse> login(
            @pc.c_2("login_type") int loginType,
            @pc.c_2("phone") String phone,
            @pc.c_2("password") String password,
            @pc.c_2("sms_code") String smsCode,
            @pc.c_2("device_id") String deviceId,
            @pc.c_2("invitation_code") String invitationCode,
            @pc.c_2("phone_country_code") String phoneCountryCode
    );

    @pc.f_2("app/check-registered")
    q9.i_2<CheckRegisteredResponse> checkRegistered(
            @t_2("phone") String phone,
            @t_2("phone_country_code") String phoneCountryCode
    );

    @pc.e_2
    @o_2("app/sms/send")
    q9.i_2<SendSmsResponse> sendSmsCode(
            @pc.c_2("phone") String phone,
            @pc.c_2("phone_country_code") String phoneCountryCode,
            @pc.c_2("device_id") String deviceId
    );

    /**
     * Same as sendSmsCode plus captcha_code and uuid; captchaUuid is what pairs the code with a
     * captcha.
     */
    @pc.e_2
    @o_2("app/sms/sendWithCaptcha")
    q9.i_2<SendSmsResponse> sendSmsCodeWithCaptcha(
            @pc.c_2("phone") String phone,
            @pc.c_2("phone_country_code") String phoneCountryCode,
            @pc.c_2("device_id") String deviceId,
            @pc.c_2("captcha_code") String captchaCode,
            @pc.c_2("uuid") String captchaUuid
    );

    @pc.e_2
    @o_2("app/password/forgot/send-sms")
    q9.i_2<SendSmsResponse> forgotPasswordSendSms(
            @pc.c_2("phone") String phone,
            @pc.c_2("phone_country_code") String phoneCountryCode,
            @pc.c_2("device_id") String deviceId
    );

    /**
     * Returns AppApiResult of Void, so it fits ApiResultMapper.unwrapVoid. Both password fields
     * are sent as given.
     */
    @pc.e_2
    @o_2("app/password/forgot/reset")
    q9.i_2<AppApiResult<Void>> forgotPasswordReset(
            @pc.c_2("phone") String phone,
            @pc.c_2("phone_country_code") String phoneCountryCode,
            @pc.c_2("sms_code") String smsCode,
            @pc.c_2("new_password") String newPassword,
            @pc.c_2("confirm_password") String confirmPassword
    );
}

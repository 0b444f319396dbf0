/*
 * Declares Retrofit endpoints for captcha, login, the registration check, SMS codes and password
 * reset. Most return their own response types directly, not the AppApiResult envelope, so
 * ApiResultMapper's transformers do not apply to them. Only forgotPasswordReset returns the
 * envelope. Phone numbers always travel together with a separate country code.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.auth.CaptchaResponse;
import com.lorvovo.chat.api.auth.CheckRegisteredResponse;
import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.api.auth.SendSmsResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import io.reactivex.Observable;

public interface AuthApiService {

    @GET("app/captcha")
    Observable<CaptchaResponse> getCaptcha();

    /**
     * All fields are form-encoded, and Retrofit drops any field whose value is null. Fields a
     * given login type does not use can therefore be passed as null. The meaning of each
     * login_type value is set by the server.
     */
    @FormUrlEncoded
    @POST("app/login")
    Observable<LoginResponse> login(
            @Field("login_type") int loginType,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("sms_code") String smsCode,
            @Field("device_id") String deviceId,
            @Field("invitation_code") String invitationCode,
            @Field("phone_country_code") String phoneCountryCode
    );

    /**
     * Both values go in the query string, so the phone number is part of the request URL.
     */
    @GET("app/check-registered")
    Observable<CheckRegisteredResponse> checkRegistered(
            @Query("phone") String phone,
            @Query("phone_country_code") String phoneCountryCode
    );

    @FormUrlEncoded
    @POST("app/sms/send")
    Observable<SendSmsResponse> sendSmsCode(
            @Field("phone") String phone,
            @Field("phone_country_code") String phoneCountryCode,
            @Field("device_id") String deviceId
    );

    /**
     * Same fields as sendSmsCode, plus the captcha answer and its uuid.
     */
    @FormUrlEncoded
    @POST("app/sms/sendWithCaptcha")
    Observable<SendSmsResponse> sendSmsCodeWithCaptcha(
            @Field("phone") String phone,
            @Field("phone_country_code") String phoneCountryCode,
            @Field("device_id") String deviceId,
            @Field("captcha_code") String captchaCode,
            @Field("uuid") String captchaUuid
    );

    @FormUrlEncoded
    @POST("app/password/forgot/send-sms")
    Observable<SendSmsResponse> forgotPasswordSendSms(
            @Field("phone") String phone,
            @Field("phone_country_code") String phoneCountryCode,
            @Field("device_id") String deviceId
    );

    /**
     * Both password fields are sent exactly as given. This interface does not compare them.
     */
    @FormUrlEncoded
    @POST("app/password/forgot/reset")
    Observable<AppApiResult<Void>> forgotPasswordReset(
            @Field("phone") String phone,
            @Field("phone_country_code") String phoneCountryCode,
            @Field("sms_code") String smsCode,
            @Field("new_password") String newPassword,
            @Field("confirm_password") String confirmPassword
    );
}

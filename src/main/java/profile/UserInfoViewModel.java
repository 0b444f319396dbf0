/*
 * Holds profile state as observable State fields and loads or updates it over the network.
 * loadUserInfo picks a path by user ID: the logged-in user goes through the profile API, and
 * others go through the full user lookup that UserFindObserver handles. Both paths, and also
 * updateProfile2, write their results back into userInfo, signature and the three region states.
 * syncLoginCertificate copies the nickname, avatar and phone into the global login certificate.
 * viewCreate must run before any load or update, because those show waitDialog and viewCreate is
 * where it is created.
 */
package profile;

import android.text.TextUtils;

import com.alibaba.fastjson2.JSONObject;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.profile.ProfileData;

import io.openim.android.ouicore.api.OneselfService;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.net.RXRetrofit.Parameter;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.sdk.models.PublicUserInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料 ViewModel：加载本人或其他用户的资料，修改资料并同步登录凭证。
 */
public final class UserInfoViewModel extends BaseViewModel {

    /**
     * The signature and region states start as empty strings and userInfo starts with no value, so
     * observers of the text fields never see null before a load.
     */
    public UserInfoViewModel() {
        currentUserId = null;
        userInfo = new State<>();
        signature = new State<>("");
        province = new State<>("");
        city = new State<>("");
        district = new State<>("");
    }

    /**
     * Created in viewCreate and null before that call.
     */
    public WaitDialog waitDialog;
    public String currentUserId;
    public final State<UserInfo> userInfo;
    public final State<String> signature;
    public final State<String> province;
    public final State<String> city;
    public final State<String> district;

    @Override
    public void viewCreate() {
        super.viewCreate();
        waitDialog = new WaitDialog(getContext());
    }

    public void loadUserInfo(String userId) {
        this.waitDialog.show();
        LoginCertificate certificate = BaseApp.inst().loginCertificate;
        // With no login certificate, or with an ID that differs from the certificate's, the user
        // is fetched through userFindFull; for example, viewing "u2" while logged in as "u1" takes
        // this branch. userId must be non-null, because equals is called on it.
        if (certificate == null || !userId.equals(certificate.userID)) {
            ArrayList list = new ArrayList<>();
            list.add(userId);
            // The ID is sent as a one-element "userIDs" list, and the response is mapped to a
            // HashMap for UserFindObserver to read.
            AppApiClient.getInstance().getOpenImProxyApi()
                    .userFindFull(new Parameter().add("userIDs", (Object) list).buildJsonBody())
                    .map(OneselfService.turn(HashMap.class))
                    .compose(N.IOMain())
                    .subscribe(new UserFindObserver(this, getContext()));
            return;
        }
        this.waitDialog.show();
        loadSelfProfile();
    }

    /**
     * 加载本人资料，成功后刷新状态、省市区与登录凭证。
     */
    public void loadSelfProfile() {
        // The anonymous observer matches ProfileLoadObserver, except that it also closes the wait
        // dialog on both success and failure.
        AppApiClient.getInstance().getProfileApi().getProfile()
                .compose(N.IOMain())
                .compose(ApiResultMapper.unwrap())
                .subscribe(new NetObserver(getContext()) {
                    @Override
                    public void onFailure(Throwable e) {
                        UserInfoViewModel.this.getIView().toast(e.getMessage());
                        UserInfoViewModel.this.waitDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        UserInfoViewModel.this.waitDialog.dismiss();
                        ProfileData data = (ProfileData) o;
                        // A null profile still closes the dialog but leaves every state unchanged.
                        if (data == null) {
                            return;
                        }
                        UserInfo info = toUserInfo(data);
                        UserInfoViewModel.this.userInfo.setValue(info);
                        String personalSignature = data.getPersonalSignature() != null
                                ? data.getPersonalSignature() : "";
                        UserInfoViewModel.this.signature.setValue(personalSignature);
                        applyRegion(UserInfoViewModel.this, data);
                        syncLoginCertificate(info);
                        Obs.newMessage(10004);
                    }
                });
    }

    /** ProfileData → SDK UserInfo（IM 号取 chatUserId）。 */
    public static UserInfo toUserInfo(ProfileData data) {
        // The SDK user ID comes from the chat user ID. A null gender becomes 0, and the phone is
        // set only when present, so otherwise it keeps the UserInfo default.
        UserInfo info = new UserInfo();
        info.setUserID(data.getChatUserId());
        info.setNickname(data.getNickname());
        info.setFaceURL(data.getAvatar());
        info.setGender(data.getGender() != null ? data.getGender() : 0);
        info.setEmail(data.getEmail());
        if (data.getPhone() != null) {
            info.setPhoneNumber(data.getPhone());
        }
        return info;
    }

    /** 把 ProfileData 的省市区写入三个 State。 */
    public static void applyRegion(UserInfoViewModel viewModel, ProfileData data) {
        // Each missing region part is stored as an empty string; for example, province "Guangdong"
        // with a null city and a null district gives "Guangdong", "" and "".
        String provinceValue = data.getProvince() != null ? data.getProvince() : "";
        viewModel.province.setValue(provinceValue);
        String cityValue = data.getCity() != null ? data.getCity() : "";
        viewModel.city.setValue(cityValue);
        String districtValue = data.getDistrict() != null ? data.getDistrict() : "";
        viewModel.district.setValue(districtValue);
    }

    /**
     * A PublicUserInfo is first copied into a new UserInfo with its ID, nickname, avatar, ex and
     * create time; any other obj is cast to UserInfo. When there is no current value, the incoming
     * one is returned as is.
     */
    public static UserInfo mergeUserInfo(UserInfoViewModel viewModel, UserInfo userInfo, Object obj) {
        try {
            UserInfo incoming;
            if (obj instanceof PublicUserInfo) {
                incoming = new UserInfo();
                incoming.setUserID(((PublicUserInfo) obj).getUserID());
                incoming.setNickname(((PublicUserInfo) obj).getNickname());
                incoming.setFaceURL(((PublicUserInfo) obj).getFaceURL());
                incoming.setEx(((PublicUserInfo) obj).getEx());
                incoming.setCreateTime(((PublicUserInfo) obj).getCreateTime());
            } else {
                incoming = (UserInfo) obj;
            }
            if (userInfo == null) {
                return incoming;
            }
            // Both objects are serialized to JSON maps and the incoming map is put over the
            // current one, so keys present in the incoming JSON replace the current values and all
            // other keys are kept.
            Map map = (Map) JSONObject.parseObject(JSONObject.toJSONString(userInfo), Map.class);
            map.putAll(JSONObject.parseObject(JSONObject.toJSONString(incoming), Map.class));
            // The merged map is written out with Gson and parsed back with fastjson into a new
            // UserInfo.
            return JSONObject.parseObject(GsonHel.toJson(map), UserInfo.class);
        } catch (Exception e) {
            // Any failure, including an obj that is neither type, returns the current value
            // unchanged.
            return userInfo;
        }
    }

    /** 本地更新头像，并通过 updateProfile 提交。 */
    public void updateFaceUrl(String url) {
        // The held object gets the new URL in place with no setValue, so the state is replaced
        // only when ProfileUpdateObserver stores the server's result.
        if (this.userInfo.val() != null) {
            this.userInfo.val().setFaceURL(url);
        }
        // Only faceUrl is passed, and every other field goes as null.
        updateProfile2(null, url, null, null, null, null, null);
    }

    /**
     * 将资料中的 IM 字段同步到全局登录凭证并缓存。
     * 仅当资料属于当前登录用户时才同步。
     *
     * @param userInfo 从接口或合并后的资料
     */
    public void syncLoginCertificate(UserInfo userInfo) {
        // A login certificate must exist and userInfo must have a non-null ID, because both are
        // dereferenced before the comparison.
        LoginCertificate loginCert = BaseApp.inst().loginCertificate;
        if (!userInfo.getUserID().equals(loginCert.userID)) {
            return;
        }
        loginCert.nickname = userInfo.getNickname();
        loginCert.faceURL = userInfo.getFaceURL();
        // An empty phone never clears a stored phone, while the nickname and avatar are always
        // overwritten, even with null.
        if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            loginCert.phone = userInfo.getPhoneNumber();
        }
        // The updated certificate is then persisted through cache, using the application as its
        // argument.
        BaseApp.inst().loginCertificate.cache(BaseApp.inst());
    }

    /** 通过接口修改个人资料。 */
    public void updateProfile2(String nickname, String faceUrl, Integer gender, String province,
                               String city, String district, String personalSignature) {
        // ProfileUpdateObserver closes this dialog on either outcome, and the request positions
        // that this method does not expose are passed as null.
        this.waitDialog.show();
        AppApiClient.getInstance().getProfileApi()
                .updateProfile(nickname, faceUrl, null, null, gender, null, province, city, district,
                        personalSignature, null)
                .compose(N.IOMain())
                .compose(ApiResultMapper.unwrap())
                .subscribe(new ProfileUpdateObserver(this, getContext()));
    }
}

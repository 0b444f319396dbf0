package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.collection.d_2;
import androidx.core.view.z0_2;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.PersonalFragmentBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseFragment;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.ouicore.widget.AvatarImage;

import java.util.Observable;
import java.util.Observer;

import clicks.PersonalAccountClickListener;
import clicks.PersonalCardClickListener;
import app.listeners.PersonalMediaClickListener;
import app.listeners.PersonalNavClickListener;
import app.listeners.PersonalServiceClickListener;
import clicks.SharedClickListener;

import consumers.ThrowableConsumer;
import handlers.ClickHandler;
import observers.DataObserver;

import reactive.ApiObservable;

import disposables.DisposableBag;

import subscribers.ResultObserver;

/**
 * "Me" tab with the user's profile and entry rows. It also listens to the global Obs notifier for
 * profile changes.
 */
public class PersonalFragment extends BaseFragment implements Observer {

    public static final int DEFAULT_FLAG = 0;

    public final UserLogic userLogic = Easy.find(UserLogic.class);
    public final DisposableBag disposables = new DisposableBag();
    public String emptyText = "";
    public PersonalFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, null, false);
        // Set before each lookup, so after break it names the first required view that is absent.
        int missingId;
        // bind every required child view; a missing one leaves with its id
        bind:
        {
            missingId = R.id.aboutLy;
            LinearLayout aboutLy = (LinearLayout) d_2.x(R.id.aboutLy, view);
            if (aboutLy == null) {
                break bind;
            }
            missingId = R.id.accountSetting;
            LinearLayout accountSetting = (LinearLayout) d_2.x(R.id.accountSetting, view);
            if (accountSetting == null) {
                break bind;
            }
            missingId = R.id.avatar;
            AvatarImage avatar = (AvatarImage) d_2.x(R.id.avatar, view);
            if (avatar == null) {
                break bind;
            }
            missingId = R.id.avatarWrap;
            // These views are not kept in the binding but must still exist in the layout.
            if (d_2.x(R.id.avatarWrap, view) == null) {
                break bind;
            }
            missingId = R.id.chevronProfile;
            if (d_2.x(R.id.chevronProfile, view) == null) {
                break bind;
            }
            missingId = R.id.copyLorvovoId;
            ImageView copyLorvovoId = (ImageView) d_2.x(R.id.copyLorvovoId, view);
            if (copyLorvovoId == null) {
                break bind;
            }
            missingId = R.id.favouriteLy;
            LinearLayout favouriteLy = (LinearLayout) d_2.x(R.id.favouriteLy, view);
            if (favouriteLy == null) {
                break bind;
            }
            missingId = R.id.generalSettingLy;
            LinearLayout generalSettingLy = (LinearLayout) d_2.x(R.id.generalSettingLy, view);
            if (generalSettingLy == null) {
                break bind;
            }
            missingId = R.id.momentsLastUnreadAvatar;
            if (d_2.x(R.id.momentsLastUnreadAvatar, view) == null) {
                break bind;
            }
            missingId = R.id.momentsLastUnreadAvatarRedDot;
            if (d_2.x(R.id.momentsLastUnreadAvatarRedDot, view) == null) {
                break bind;
            }
            missingId = R.id.momentsLastUnreadAvatarWrap;
            FrameLayout momentsLastUnreadAvatarWrap = (FrameLayout) d_2.x(R.id.momentsLastUnreadAvatarWrap, view);
            if (momentsLastUnreadAvatarWrap == null) {
                break bind;
            }
            missingId = R.id.momentsLy;
            RelativeLayout momentsLy = (RelativeLayout) d_2.x(R.id.momentsLy, view);
            if (momentsLy == null) {
                break bind;
            }
            missingId = R.id.momentsNoticeBadge;
            TextView momentsNoticeBadge = (TextView) d_2.x(R.id.momentsNoticeBadge, view);
            if (momentsNoticeBadge == null) {
                break bind;
            }
            missingId = R.id.myQrcode;
            ImageView myQrcode = (ImageView) d_2.x(R.id.myQrcode, view);
            if (myQrcode == null) {
                break bind;
            }
            missingId = R.id.name;
            TextView name = (TextView) d_2.x(R.id.name, view);
            if (name == null) {
                break bind;
            }
            missingId = R.id.onlineCustomerLy;
            LinearLayout onlineCustomerLy = (LinearLayout) d_2.x(R.id.onlineCustomerLy, view);
            if (onlineCustomerLy == null) {
                break bind;
            }
            missingId = R.id.personalCard;
            CardView personalCard = (CardView) d_2.x(R.id.personalCard, view);
            if (personalCard == null) {
                break bind;
            }
            missingId = R.id.profileRegion;
            TextView profileRegion = (TextView) d_2.x(R.id.profileRegion, view);
            if (profileRegion == null) {
                break bind;
            }
            missingId = R.id.profileRegionRow;
            LinearLayout profileRegionRow = (LinearLayout) d_2.x(R.id.profileRegionRow, view);
            if (profileRegionRow == null) {
                break bind;
            }
            missingId = R.id.profileTextBottomBarrier;
            if (d_2.x(R.id.profileTextBottomBarrier, view) == null) {
                break bind;
            }
            missingId = R.id.quit;
            LinearLayout quit = (LinearLayout) d_2.x(R.id.quit, view);
            if (quit == null) {
                break bind;
            }
            missingId = R.id.titleBar;
            if (d_2.x(R.id.titleBar, view) == null) {
                break bind;
            }
            missingId = R.id.userId;
            TextView userId = (TextView) d_2.x(R.id.userId, view);
            if (userId == null) {
                break bind;
            }
            missingId = R.id.userIdLy;
            if (d_2.x(R.id.userIdLy, view) == null) {
                break bind;
            }
            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            binding = new PersonalFragmentBinding((LinearLayout) view,
                    aboutLy, accountSetting, avatar, copyLorvovoId, favouriteLy,
                    generalSettingLy, momentsLastUnreadAvatarWrap, momentsLy, momentsNoticeBadge, myQrcode,
                    name, onlineCustomerLy, personalCard, profileRegion, profileRegionRow,
                    quit, userId);
            // Scoped to the host activity's lifecycle rather than to this fragment's view.
            userLogic.info.observe(getActivity(), new DataObserver(this, 2));
            binding.avatar.setOnClickListener(new PersonalMediaClickListener(this, 0));
            binding.accountSetting.setOnClickListener(new PersonalNavClickListener(this, 0));
            binding.aboutLy.setOnClickListener(new PersonalServiceClickListener(this, 0));
            binding.personalCard.setOnClickListener(new PersonalCardClickListener(this));
            binding.copyLorvovoId.setOnClickListener(new PersonalAccountClickListener(this, 0));
            binding.myQrcode.setOnClickListener(new ClickHandler(this, 29));
            binding.generalSettingLy.setOnClickListener(new SharedClickListener(this, 3));
            binding.momentsLy.setOnClickListener(new PersonalMediaClickListener(this, 1));
            binding.favouriteLy.setOnClickListener(new PersonalNavClickListener(this, 1));
            binding.onlineCustomerLy.setOnClickListener(new PersonalServiceClickListener(this, 1));
            binding.quit.setOnClickListener(new PersonalAccountClickListener(this, 1));
            // Loaded here and again in every onResume.
            loadProfile();
            // Removed only in onDestroy, so notifications can still arrive between onDestroyView
            // and onDestroy.
            Obs.inst().addObserver(this);
            return binding.rootView;
        }
        // Reached only through break bind.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Obs.inst().deleteObserver(this);
    }

    @Override
    public final void onDestroyView() {
        // Clears the requests that loadProfile added before the view is torn down.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadProfile();
    }

    /**
     * Every call adds one more subscription to disposables, and onDestroyView clears them. The
     * result is unwrapped by ApiResultMapper before it reaches the observer.
     */
    public final void loadProfile() {
        ApiObservable profile = AppApiClient.getInstance().getProfileApi().getProfile()
                .compose(ApiResultMapper.unwrap())
                .compose(N.IOMain());
        ResultObserver observer = new ResultObserver<>(new z0_2(this, 19), new ThrowableConsumer(this, 21));
        profile.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Appends trimmed text, with one space before it when the builder already has content. Null or
     * empty text is skipped. Example: builder "Beijing" and text " Haidian " give "Beijing
     * Haidian". Text of only spaces passes the check, so builder "A" and "  " give "A ".
     */
    public static void appendText(String text, StringBuilder builder) {
        if (text != null && !text.isEmpty()) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(text.trim());
        }
    }

    @Override
    public final void update(Observable observable, Object key) {
        // Every object sent through Obs must be an Obs.Message, or this cast throws.
        Obs.Message message = (Obs.Message) key;
        // own profile changed: refresh avatar and nickname
        if (message.tag == 10004) {
            binding.avatar.load(BaseApp.inst().loginCertificate.faceURL, BaseApp.inst().loginCertificate.nickname);
            binding.name.setText(BaseApp.inst().loginCertificate.nickname);
        }
    }

}

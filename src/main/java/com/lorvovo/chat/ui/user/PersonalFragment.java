/*
 * Builds the personal tab. It inflates the layout, checks that each required child view exists,
 * wraps them in PersonalFragmentBinding, and attaches click listeners to the avatar, settings,
 * about, card, copy, QR code, moments, favourites, customer-service and quit views. Profile data
 * is requested when the view is created and again on every resume, and each request is added to a
 * CompositeDisposable that is cleared when the view is destroyed. The fragment also observes
 * UserLogic.info and the Obs bus, where a message tagged 10004 reloads the avatar and nickname
 * from the login certificate.
 */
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
import androidx.core.view.z0_2;
import androidx.viewbinding.ViewBindings;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.profile.ProfileData;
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

import app.listeners.MultiClickListener;
import app.listeners.PersonalCopyClickListener;
import app.listeners.PersonalFragmentClickListener;
import app.listeners.PersonalMediaClickListener;
import app.listeners.PersonalNavClickListener;
import app.listeners.PersonalServiceClickListener;
import app.ui.listeners.ButtonClickListener;

import app.notify.ResultDispatcher;
import app.ui.listeners2.ObserverDispatcher;

import io.reactivex.internal.functions.Functions;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.observers.LambdaObserver;

public class PersonalFragment extends BaseFragment implements Observer {
    public static final int initFlag = 0;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Shared UserLogic taken from the Easy container; its info LiveData is observed in
     * onCreateView.
     */
    public final UserLogic userLogic = Easy.find(UserLogic.class);
    /**
     * Holds each profile request's observer. It is cleared, not disposed, in onDestroyView, so it
     * can accept requests again when the view is recreated.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public String emptyText = "";
    /**
     * Assigned only after every required view has been found, so it stays null if onCreateView
     * throws. update dereferences it.
     */
    public PersonalFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false. The binding casts the root to
        // LinearLayout, so the layout's root must be one.
        View view = inflater.inflate(R.layout.fragment_personal, null, false);
        // Holds the id currently being checked, so the exception after the labelled block can name
        // the view that was not found.
        int missingId;
        // bind every required child view; a missing one leaves with its id
        bind:
        {
            // Each check sets missingId first and then breaks out of the block on null. Code after
            // the block runs only after such a break, because the success path returns inside it.
            missingId = R.id.aboutLy;
            LinearLayout aboutLy = (LinearLayout) ViewBindings.findChildViewById(view, R.id.aboutLy);
            if (aboutLy == null) {
                break bind;
            }
            missingId = R.id.accountSetting;
            LinearLayout accountSetting = (LinearLayout) ViewBindings.findChildViewById(view, R.id.accountSetting);
            if (accountSetting == null) {
                break bind;
            }
            missingId = R.id.avatar;
            AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(view, R.id.avatar);
            if (avatar == null) {
                break bind;
            }
            missingId = R.id.avatarWrap;
            // Some views are only checked for presence and not passed to the binding: avatarWrap,
            // chevronProfile, the moments unread avatar and its red dot, the text barrier,
            // titleBar and userIdLy.
            if (ViewBindings.findChildViewById(view, R.id.avatarWrap) == null) {
                break bind;
            }
            missingId = R.id.chevronProfile;
            if (ViewBindings.findChildViewById(view, R.id.chevronProfile) == null) {
                break bind;
            }
            missingId = R.id.copyLorvovoId;
            ImageView copyLorvovoId = (ImageView) ViewBindings.findChildViewById(view, R.id.copyLorvovoId);
            if (copyLorvovoId == null) {
                break bind;
            }
            missingId = R.id.favouriteLy;
            LinearLayout favouriteLy = (LinearLayout) ViewBindings.findChildViewById(view, R.id.favouriteLy);
            if (favouriteLy == null) {
                break bind;
            }
            missingId = R.id.generalSettingLy;
            LinearLayout generalSettingLy = (LinearLayout) ViewBindings.findChildViewById(view, R.id.generalSettingLy);
            if (generalSettingLy == null) {
                break bind;
            }
            missingId = R.id.momentsLastUnreadAvatar;
            if (ViewBindings.findChildViewById(view, R.id.momentsLastUnreadAvatar) == null) {
                break bind;
            }
            missingId = R.id.momentsLastUnreadAvatarRedDot;
            if (ViewBindings.findChildViewById(view, R.id.momentsLastUnreadAvatarRedDot) == null) {
                break bind;
            }
            missingId = R.id.momentsLastUnreadAvatarWrap;
            FrameLayout momentsLastUnreadAvatarWrap = (FrameLayout) ViewBindings.findChildViewById(view, R.id.momentsLastUnreadAvatarWrap);
            if (momentsLastUnreadAvatarWrap == null) {
                break bind;
            }
            missingId = R.id.momentsLy;
            RelativeLayout momentsLy = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.momentsLy);
            if (momentsLy == null) {
                break bind;
            }
            missingId = R.id.momentsNoticeBadge;
            TextView momentsNoticeBadge = (TextView) ViewBindings.findChildViewById(view, R.id.momentsNoticeBadge);
            if (momentsNoticeBadge == null) {
                break bind;
            }
            missingId = R.id.myQrcode;
            ImageView myQrcode = (ImageView) ViewBindings.findChildViewById(view, R.id.myQrcode);
            if (myQrcode == null) {
                break bind;
            }
            missingId = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
            if (name == null) {
                break bind;
            }
            missingId = R.id.onlineCustomerLy;
            LinearLayout onlineCustomerLy = (LinearLayout) ViewBindings.findChildViewById(view, R.id.onlineCustomerLy);
            if (onlineCustomerLy == null) {
                break bind;
            }
            missingId = R.id.personalCard;
            CardView personalCard = (CardView) ViewBindings.findChildViewById(view, R.id.personalCard);
            if (personalCard == null) {
                break bind;
            }
            missingId = R.id.profileRegion;
            TextView profileRegion = (TextView) ViewBindings.findChildViewById(view, R.id.profileRegion);
            if (profileRegion == null) {
                break bind;
            }
            missingId = R.id.profileRegionRow;
            LinearLayout profileRegionRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.profileRegionRow);
            if (profileRegionRow == null) {
                break bind;
            }
            missingId = R.id.profileTextBottomBarrier;
            if (ViewBindings.findChildViewById(view, R.id.profileTextBottomBarrier) == null) {
                break bind;
            }
            missingId = R.id.quit;
            LinearLayout quit = (LinearLayout) ViewBindings.findChildViewById(view, R.id.quit);
            if (quit == null) {
                break bind;
            }
            missingId = R.id.titleBar;
            if (ViewBindings.findChildViewById(view, R.id.titleBar) == null) {
                break bind;
            }
            missingId = R.id.userId;
            TextView userId = (TextView) ViewBindings.findChildViewById(view, R.id.userId);
            if (userId == null) {
                break bind;
            }
            missingId = R.id.userIdLy;
            if (ViewBindings.findChildViewById(view, R.id.userIdLy) == null) {
                break bind;
            }
            // Takes the root plus 17 views in a fixed order. Several arguments share a type, such
            // as the LinearLayouts and TextViews, so two of them could be swapped without a
            // compile error.
            binding = new PersonalFragmentBinding((LinearLayout) view,
                    aboutLy, accountSetting, avatar, copyLorvovoId, favouriteLy,
                    generalSettingLy, momentsLastUnreadAvatarWrap, momentsLy, momentsNoticeBadge, myQrcode,
                    name, onlineCustomerLy, personalCard, profileRegion, profileRegionRow,
                    quit, userId);
            // Observed with the activity as lifecycle owner, so the registration follows the
            // activity's lifecycle rather than this fragment view's.
            userLogic.info.observe(getActivity(), new ObserverDispatcher(this, 2));
            // Several listener classes are reused for two rows each with an integer argument of 0
            // or 1; for example, PersonalMediaClickListener serves avatar with 0 and momentsLy
            // with 1.
            binding.avatar.setOnClickListener(new PersonalMediaClickListener(this, 0));
            binding.accountSetting.setOnClickListener(new PersonalNavClickListener(this, 0));
            binding.aboutLy.setOnClickListener(new PersonalServiceClickListener(this, 0));
            binding.personalCard.setOnClickListener(new PersonalFragmentClickListener(this));
            binding.copyLorvovoId.setOnClickListener(new PersonalCopyClickListener(this, 0));
            binding.myQrcode.setOnClickListener(new ButtonClickListener(this, 29));
            binding.generalSettingLy.setOnClickListener(new MultiClickListener(this, 3));
            binding.momentsLy.setOnClickListener(new PersonalMediaClickListener(this, 1));
            binding.favouriteLy.setOnClickListener(new PersonalNavClickListener(this, 1));
            binding.onlineCustomerLy.setOnClickListener(new PersonalServiceClickListener(this, 1));
            binding.quit.setOnClickListener(new PersonalCopyClickListener(this, 1));
            // Starts the first profile request, then registers on the Obs bus. That registration
            // is undone only in onDestroy, not in onDestroyView.
            loadProfile();
            Obs.inst().addObserver(this);
            return binding.rootView;
        }
        // Reached only through a break. getResourceName turns the id into a readable name, and the
        // fragment fails fast rather than running with a partial binding.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the bus registration made in onCreateView; until this point the bus can still
        // call update.
        Obs.inst().deleteObserver(this);
    }

    @Override
    public final void onDestroyView() {
        // Disposes pending profile requests so their callbacks do not reach views that are gone.
        // clear, unlike dispose, leaves the container usable for the next onCreateView.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refetches on every return to the fragment. On first display this runs after the request
        // already started in onCreateView.
        loadProfile();
    }

    public final void loadProfile() {
        // ApiResultMapper.unwrap turns the API result into a stream of ProfileData before N.IOMain
        // is composed.
        io.reactivex.Observable<ProfileData> profile = AppApiClient.getInstance().getProfileApi().getProfile()
                .compose(ApiResultMapper.unwrap())
                .compose(N.IOMain());
        // The result goes to z0_2 built with 19 and errors go to ResultDispatcher built with 21;
        // completion and subscribe callbacks do nothing. The observer is kept in disposables.
        LambdaObserver<ProfileData> observer = new LambdaObserver<>(new z0_2(this, 19), new ResultDispatcher(this, 21), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        profile.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Appends trimmed text, with one space before it when builder already has content, and skips
     * null or empty text. Example: builder "A" with text " B " becomes "A B". A whitespace-only
     * text " " passes the isEmpty check, so it adds just a space, giving "A ".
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
        // Casts every bus argument to Obs.Message, so other notifiers on this bus must pass that
        // type.
        Obs.Message message = (Obs.Message) key;
        // own profile changed: refresh avatar and nickname
        if (message.tag == 10004) {
            // Takes the avatar URL and nickname from the current login certificate, not from the
            // message, and writes them through binding.
            binding.avatar.load(BaseApp.inst().loginCertificate.faceURL, BaseApp.inst().loginCertificate.nickname);
            binding.name.setText(BaseApp.inst().loginCertificate.nickname);
        }
    }

}

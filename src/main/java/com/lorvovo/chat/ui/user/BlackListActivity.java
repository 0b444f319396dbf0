/*
 * Lists blacklisted users and lets the user remove them one at a time or all at once. The activity
 * and its BlackListAdapter share one ArrayList. showUsers clears and refills that list, then
 * either shows the empty view or notifies the adapter. Removal always goes through
 * vm.removeBlackList by user ID: removeUser handles one user, and removeAll handles every user
 * currently listed.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.databinding.ActivityBlackListBinding;
import com.lorvovo.chat.databinding.ItemBlackListBinding;
import com.lorvovo.chat.ui.main.ClickHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jieqiunvshen.app.R;

import app.input.ActionDispatcher;
import app.ui.callbacks.ActivityClickListener;
import app.ui.listeners2.ClickDispatcher;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.List;

import viewmodels.BlackListViewModel;
import com.lorvovo.chat.ui.search.LiveDataObserver;

public class BlackListActivity extends BaseActivity<BlackListViewModel, ActivityBlackListBinding> {
    public static final int defaultValue = 0;
    public static final int DEFAULT_FLAG = 0;

    public BlackListAdapter adapter;
    /**
     * The adapter reads this same instance, so it must be changed in place, never replaced, for
     * the adapter to see new contents.
     */
    public final ArrayList<UserInfo> users = new ArrayList<>();

    /**
     * Loops over a copy, so if the removals lead showUsers to clear and refill users during the
     * loop, the iteration is not disturbed. Each user gets its own removeBlackList call.
     */
    public static void removeAll(BlackListActivity activity) {
        for (UserInfo info : new ArrayList<>(activity.users)) {
            activity.vm.removeBlackList(info.getUserID());
        }
    }

    public static void removeUser(BlackListActivity activity, UserInfo info) {
        activity.vm.removeBlackList(info.getUserID());
    }

    /**
     * A null list counts as empty. When the list is empty only visibility changes: the empty view
     * is shown and the recycler view is hidden, without notifying the adapter.
     */
    public static void showUsers(BlackListActivity activity, List<UserInfo> list) {
        ArrayList<UserInfo> users = activity.users;
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        if (users.isEmpty()) {
            activity.view.empty.setVisibility(View.VISIBLE);
            activity.view.recyclerView.setVisibility(View.GONE);
        } else {
            activity.view.recyclerView.setVisibility(View.VISIBLE);
            activity.view.empty.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BlackListViewModel.class);
        super.onCreate(savedInstanceState);
        ActivityBlackListBinding b = ActivityBlackListBinding.inflate(getLayoutInflater());
        bindViewDataBinding(b);
        sink();

        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the activity's own users list, not a copy.
        adapter = new BlackListAdapter(users, new ActionDispatcher(this, 13));
        view.recyclerView.setAdapter(adapter);
        vm.loadBlackList();

        view.back.getRoot().setOnClickListener(new ClickDispatcher(this, 12));
        view.removeAllTv.setOnClickListener(new ActivityClickListener(this, 17));

        // LiveData delivers its latest value to a newly active observer, so a result already set
        // when observation starts still arrives.
        vm.blackList.observe(this, new LiveDataObserver(this, 1));
    }

    public static final class BlackListAdapter extends RecyclerView.Adapter {

        public interface ItemClickCallback {
            void onRemove(UserInfo info);
        }

        /**
         * getItemCount and onBindViewHolder read this list directly; the adapter stores it by
         * reference and never changes it.
         */
        public final List<UserInfo> users;
        public final ItemClickCallback listener;

        public BlackListAdapter(ArrayList<UserInfo> users, ItemClickCallback listener) {
            this.users = users;
            this.listener = listener;
        }

        public static final class BlackListViewHolder extends RecyclerView.ViewHolder {
            public final ItemBlackListBinding binding;

            public BlackListViewHolder(ItemBlackListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public final int getItemCount() {
            return users.size();
        }

        /**
         * Inflates the row without attaching it to the parent, then looks up three required
         * children in order: avatar, btnRemove, nickName. missingId always names the view being
         * looked up, so the first one not found is reported by its resource name in the thrown
         * NullPointerException. The root view must be a LinearLayout for the cast to succeed.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_black_list, parent, false);
            int missingId = R.id.avatar;
            ImageView avatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.avatar);
            if (avatar != null) {
                missingId = R.id.btnRemove;
                TextView btnRemove = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.btnRemove);
                if (btnRemove != null) {
                    missingId = R.id.nickName;
                    TextView nickName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.nickName);
                    if (nickName != null) {
                        ItemBlackListBinding binding = new ItemBlackListBinding((LinearLayout) itemView,
                                avatar, btnRemove, nickName);
                        return new BlackListViewHolder(binding);
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BlackListViewHolder viewHolder = (BlackListViewHolder) holder;
            UserInfo u = users.get(position);
            ImageView avatar = viewHolder.binding.avatar;
            // The corner radius is 5 dp in pixels. At density 2.75 that is 13.75 px for the
            // outline clip, and Math.round turns it into 14 px for Glide's RoundedCorners.
            final float r = avatar.getContext().getResources().getDisplayMetrics().density * 5f;
            avatar.setOutlineProvider(new RoundedOutlineProvider(r));
            avatar.setClipToOutline(true);
            String url = u.getFaceURL();
            // A null or empty URL clears any pending Glide load and shows the default head. The
            // same drawable serves as Glide's placeholder and error image.
            if (url == null || url.isEmpty()) {
                Glide.with(avatar.getContext()).clear(avatar);
                avatar.setImageResource(R.drawable.icon_default_head);
            } else {
                int rr = Math.round(r);
                Glide.with(avatar.getContext())
                        .load(url)
                        .placeholder(R.drawable.icon_default_head)
                        .error(R.drawable.icon_default_head)
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(rr))))
                        .into(avatar);
            }
            // Each bind sets a new handler holding this adapter and the row's user, so a recycled
            // holder never keeps the previous row's user.
            viewHolder.binding.nickName.setText(u.getNickname());
            viewHolder.binding.btnRemove.setOnClickListener(
                    new ClickHandler(2, this, u));
        }
    }
}

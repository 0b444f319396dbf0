/*
 * Lets the user tick friends from a searchable list split into letter sections, then either
 * returns the ticks as JSON or opens CreateGroupActivity. loadFriends fetches the friend list
 * once. It turns each UserInfo into a MultipleChoice, sorts them by index letter and then name,
 * and fills the friends and letters States. showRows turns the friends that match the search text
 * into rows, where each String is a section header. Ticks are not kept on the rows but in the
 * SelectTargetVM's metaData, which is found in Easy or installed here, so a caller that installed
 * it beforehand decides the intention and the starting picks.
 */
package io.openim.android.ouigroup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jieqiunvshen.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouigroup.databinding.ActivityInitiateGroupBinding;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.UserInfo;

/**
 * Picks friends for a new group (then CreateGroupActivity names and creates it), or, with
 * "isSelectFriend", picks friends for the caller and returns them as "result" (a JSON list of
 * FriendInfo). The picks live in the shared SelectTargetVM.
 */
@Route(path = "/group/InitiateGroupActivity")
public class InitiateGroupActivity extends BaseActivity<SelectTargetVM, ActivityInitiateGroupBinding> {
    /**
     * Request code for CreateGroupActivity; onActivityResult closes this screen only for this code
     * with RESULT_OK.
     */
    private static final int REQUEST_CREATE = 1;

    /**
     * Every friend, already sorted by sortLetter and then name; search filtering happens in
     * showRows, never here.
     */
    private final State<List<MultipleChoice>> friends = new State<>(new ArrayList<>());
    /**
     * Distinct index letters in the order they first occur in friends, so A to Z and then "#".
     */
    private final State<List<String>> letters = new State<>(new ArrayList<>());
    /**
     * Mirror of the adapter's items, kept so handleLetterChanged can find a header's position; it
     * holds String headers and MultipleChoice rows.
     */
    private final List<Object> rows = new ArrayList<>();
    private RecyclerViewAdapter<Object, ViewHol.ItemViewHo> adapter;
    private boolean isSelectFriend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Reuses a SelectTargetVM another screen installed, keeping its intention and picks;
            // when Easy.find throws a RuntimeException, none exists and one is installed below.
            vm = Easy.find(SelectTargetVM.class);
        } catch (RuntimeException e) {
            vm = Easy.installVM(SelectTargetVM.class).setIntention(SelectTargetVM.Intention.isCreateGroup);
            // A freshly installed VM starts with no picks.
            vm.metaData.val().clear();
        }
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityInitiateGroupBinding.inflate(getLayoutInflater()));
        isSelectFriend = getIntent().getBooleanExtra("isSelectFriend", false);
        String title = getIntent().getStringExtra("name");
        view.title.setText(TextUtils.isEmpty(title) ? getString(R.string.create_group_title) : title);
        view.nextStepBtn.setText(R.string.sure);
        view.bottom.submit.setText(R.string.sure);
        findViewById(R.id.back).setOnClickListener(v -> finish());

        adapter = new RecyclerViewAdapter<Object, ViewHol.ItemViewHo>(ViewHol.ItemViewHo.class) {
            @Override
            public void onBindView(ViewHol.ItemViewHo holder, Object data, int position) {
                bindRow(holder, data);
            }
        };
        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerView.setAdapter(adapter);
        view.searchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showRows();
            }
        });
        view.sortView.setOnLetterChangedListener(new InitiateGroupListener(this));
        view.nextStepBtn.setOnClickListener(new ActivityClickListener(this, 1));
        view.bottom.submit.setOnClickListener(new ActivityClickListener(this, 1));

        friends.observe(this, new ActivityChangeObserver(this, 3));
        letters.observe(this, new GroupMultiObserver(this, 2));
        vm.metaData.observe(this, new GroupInfoObserver(this, 1));
        loadFriends();
    }

    private void loadFriends() {
        OpenIMClient.getInstance().friendshipManager.getFriendList(new OnBase<List<UserInfo>>() {
            @Override
            public void onError(int code, String error) {
                toast(error);
            }

            @Override
            public void onSuccess(List<UserInfo> data) {
                List<MultipleChoice> list = new ArrayList<>();
                // A null list is treated as no friends, so both States are still set and the
                // screen shows empty.
                for (UserInfo info : data == null ? new ArrayList<UserInfo>() : data) {
                    MultipleChoice choice = new MultipleChoice(info.getUserID());
                    // Falls back to the user ID when the nickname is empty, so name is never empty
                    // for letterOf or the search.
                    choice.name = TextUtils.isEmpty(info.getNickname()) ? info.getUserID() : info.getNickname();
                    choice.icon = info.getFaceURL();
                    choice.sortLetter = letterOf(choice.name);
                    list.add(choice);
                }
                // Orders by section first, then by name ignoring case; e.g. "bob", "Alice", "9x"
                // become "Alice" (A), "bob" (B), "9x" (#).
                list.sort((a, b) -> {
                    int c = compareLetters(a.sortLetter, b.sortLetter);
                    return c != 0 ? c : a.name.compareToIgnoreCase(b.name);
                });
                // Because the list is already sorted, the letters come out in section order; at
                // most 27 distinct letters are possible.
                List<String> found = new ArrayList<>();
                for (MultipleChoice choice : list) {
                    if (!found.contains(choice.sortLetter)) {
                        found.add(choice.sortLetter);
                    }
                }
                friends.setValue(list);
                letters.setValue(found);
            }
        }, true);
    }

    /**
     * Index letter of a name: its uppercased first char when that is A to Z, otherwise "#". E.g.
     * "alice" gives "A", while "Émile", "9lives" and an empty name all give "#".
     */
    private static String letterOf(String name) {
        char first = TextUtils.isEmpty(name) ? '#' : Character.toUpperCase(name.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /**
     * Orders letters alphabetically but always puts "#" after every letter: ("B", "#") gives -1
     * and ("#", "A") gives 1.
     */
    private static int compareLetters(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        return "#".equals(a) ? 1 : "#".equals(b) ? -1 : a.compareTo(b);
    }

    /** Friends matching the search text, each letter's friends led by the letter. */
    private void showRows() {
        // Both sides are lower-cased with Locale.ROOT so the match ignores case whatever the
        // device locale is; an empty keyword keeps every friend.
        String kw = view.searchView.getEditText().getText().toString().trim().toLowerCase(Locale.ROOT);
        rows.clear();
        String section = null;
        for (MultipleChoice choice : friends.val()) {
            // A friend stays when the keyword appears in its name or in its key, which holds the
            // user ID.
            if (!kw.isEmpty() && !choice.name.toLowerCase(Locale.ROOT).contains(kw)
                    && !choice.key.toLowerCase(Locale.ROOT).contains(kw)) {
                continue;
            }
            // A header is added whenever the letter changes, so each letter gets a single header
            // only because friends is sorted. E.g. keyword "al" with Albert, Alice and Bob gives
            // ["A", Albert, Alice].
            if (!choice.sortLetter.equals(section)) {
                section = choice.sortLetter;
                rows.add(section);
            }
            rows.add(choice);
        }
        // The adapter gets a copy, so clearing rows on the next search does not change the items
        // it shows.
        adapter.setItems(new ArrayList<>(rows));
    }

    private void bindRow(ViewHol.ItemViewHo holder, Object data) {
        // Headers hide the avatar and tick and drop any click listener, since holders are reused
        // between header and friend rows.
        if (data instanceof String) {
            holder.view.avatar.setVisibility(View.GONE);
            holder.view.select.setVisibility(View.GONE);
            holder.view.nickName.setText((String) data);
            holder.view.getRoot().setOnClickListener(null);
            return;
        }
        MultipleChoice choice = (MultipleChoice) data;
        holder.view.avatar.setVisibility(View.VISIBLE);
        holder.view.select.setVisibility(View.VISIBLE);
        holder.view.avatar.load(choice.icon);
        holder.view.nickName.setText(choice.name);
        // The tick is read from the VM on every bind; the click below changes only the VM, so the
        // box shows the change once the adapter redraws.
        holder.view.select.setChecked(vm.contains(choice));
        holder.view.getRoot().setOnClickListener(v -> {
            if (vm.contains(choice)) {
                vm.removeMetaData(choice.key);
            } else {
                // Stores a new MultipleChoice with isSelect set instead of the row object, so the
                // row list and the picks share no instances.
                MultipleChoice pick = new MultipleChoice(choice.key);
                pick.name = choice.name;
                pick.icon = choice.icon;
                pick.isSelect = true;
                vm.addDate(pick);
            }
        });
    }

    /** The friend list arrived. */
    public static void onDataListChanged(InitiateGroupActivity activity, List list) {
        activity.showRows();
    }

    /** The index letters arrived. */
    public static void handleListChanged(InitiateGroupActivity activity, List list) {
        // Joins the letters into one string, e.g. ["A", "B", "#"] becomes "AB#".
        StringBuilder sb = new StringBuilder();
        for (Object letter : list) {
            sb.append(letter);
        }
        activity.view.sortView.setLetters(sb.toString());
    }

    /** The picks changed: the count and the ticks follow. */
    public static void onResultListChanged(InitiateGroupActivity activity, List list) {
        // Both confirm buttons are enabled only while at least one friend is picked; redrawing the
        // whole adapter refreshes every tick.
        activity.view.bottom.selectNum.setText(activity.getString(R.string.selected_tips) + " " + list.size());
        activity.view.bottom.submit.setEnabled(!list.isEmpty());
        activity.view.nextStepBtn.setEnabled(!list.isEmpty());
        activity.adapter.notifyDataSetChanged();
    }

    /** An index letter was touched: scroll to its section. */
    public static void handleLetterChanged(InitiateGroupActivity activity, String letter, int position) {
        // Finds the header String in rows; a letter whose friends are all filtered out by the
        // search gives -1, and nothing scrolls.
        int index = activity.rows.indexOf(letter);
        if (index >= 0) {
            ((LinearLayoutManager) activity.view.recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
    }

    /** Done: hand the picks back, or go on to name and create the group. */
    public static void onActionClick(InitiateGroupActivity activity, View v) {
        List<MultipleChoice> picks = activity.vm.metaData.val();
        // Nothing happens when there are no picks, which matches the disabled buttons.
        if (picks.isEmpty()) {
            return;
        }
        if (activity.isSelectFriend) {
            // Each pick becomes a FriendInfo carrying only user ID, nickname and face URL,
            // serialised under "result".
            List<FriendInfo> result = new ArrayList<>();
            for (MultipleChoice choice : picks) {
                FriendInfo info = new FriendInfo();
                info.setUserID(choice.key);
                info.setNickname(choice.name);
                info.setFaceURL(choice.icon);
                result.add(info);
            }
            activity.setResult(RESULT_OK, new Intent().putExtra("result", GsonHel.toJson(result)));
            activity.finish();
            return;
        }
        // No extras are passed here; the picks remain in the SelectTargetVM.
        activity.startActivityForResult(new Intent(activity, CreateGroupActivity.class), REQUEST_CREATE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of CreateGroupActivity, leaves this screen open
        // with its picks.
        if (requestCode == REQUEST_CREATE && resultCode == RESULT_OK) {
            finish();
        }
    }
}

/*
 * Shows the friend list with a tick box per row and records each tick in the shared
 * SelectTargetVM, whose metaData list is the one record of the pick. Friends and index letters
 * arrive through SocialityVM's observed states once getAllFriend starts the load, and typed search
 * text goes back to SocialityVM as a keyword. The pick's observer keeps the bottom counter, the
 * submit button and the row ticks in step, so picks made on another screen show here too. Submit
 * then either opens the compose screen or ends the pick through SelectTargetVM.finish and closes.
 */
package io.openim.android.ouicontact.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import io.openim.android.ouicontact.databinding.ActivityAllFriendBinding;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.ExUserInfo;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.vm.SocialityVM;
import io.openim.android.sdk.models.UserInfo;

/**
 * Picks friends for the shared SelectTargetVM, searched by name and indexed by letter: recipients
 * of a mass message ("groupMsgSend", which also offers importing friends from group chats; "next"
 * opens the compose screen) or targets of a forward ("forward"; "OK" ends the pick).
 */
@Route(path = "/contact/AllFriendActivity")
public class AllFriendActivity extends BaseActivity<SocialityVM, ActivityAllFriendBinding> {
    SelectTargetVM selectTargetVM;
    private RecyclerViewAdapter<ExUserInfo, ViewHol.ItemSelectFriendViewHo> adapter;
    /**
     * Read once from the intent; false, which is also the result when the extra is absent, means
     * forward mode. It decides the title, the button text, the import row and the submit path.
     */
    private boolean groupMsgSend;

    public SocialityVM getSocialityVM() {
        return vm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(SocialityVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityAllFriendBinding.inflate(getLayoutInflater()));
        useContentStatusBar(R.color.grouped_page_bg);
        groupMsgSend = getIntent().getBooleanExtra("groupMsgSend", false);
        // The opening screen installs the VM with the pick's intention; found or made here.
        selectTargetVM = Easy.installVM(SelectTargetVM.class);

        view.back.getRoot().setOnClickListener(v -> finish());
        view.titleText.setText(groupMsgSend ? R.string.group_msg_send_new : R.string.selete_member);
        view.btnForwardHeader.setVisibility(View.GONE);
        // The import-from-group-chat row is three views that must show or hide together; in
        // forward mode all three are gone.
        int importRow = groupMsgSend ? View.VISIBLE : View.GONE;
        view.rowSelectGroupChat.setVisibility(importRow);
        view.importGroupRowLabel.setVisibility(importRow);
        view.importGroupRowDivider.setVisibility(importRow);
        view.importGroupRowLabel.setOnClickListener(v -> GroupMsgSendImportGroupBottomSheet.show(this));

        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerView.setAdapter(adapter = new RecyclerViewAdapter<ExUserInfo, ViewHol.ItemSelectFriendViewHo>(
                ViewHol.ItemSelectFriendViewHo.class) {
            @Override
            public void onBindView(ViewHol.ItemSelectFriendViewHo h, ExUserInfo data, int position) {
                UserInfo u = data.userInfo;
                CheckBox select = h.view.select;
                select.setVisibility(View.VISIBLE);
                h.view.avatar.load(u.getFaceURL(), u.getNickname());
                h.view.nickName.setText(u.getNickname());
                // The tick is read from the shared pick on every bind rather than kept by the row,
                // so a recycled row never carries another friend's tick.
                select.setChecked(selectTargetVM.contains(new MultipleChoice(u.getUserID())));
                h.view.item.setOnClickListener(v -> {
                    // The row click flips the box by hand and mirrors the new state into the pick:
                    // a tick adds a MultipleChoice with id, name and picture, an untick removes
                    // the entry by user id.
                    boolean selected = !select.isChecked();
                    select.setChecked(selected);
                    if (selected) {
                        MultipleChoice m = new MultipleChoice(u.getUserID());
                        m.name = u.getNickname();
                        m.icon = u.getFaceURL();
                        m.isSelect = true;
                        selectTargetVM.addDate(m);
                    } else {
                        selectTargetVM.removeMetaData(u.getUserID());
                    }
                });
            }
        });
        // Each emission replaces the adapter's rows wholesale.
        vm.exUserInfo.observe(this, list -> adapter.setItems(list));
        vm.letters.observe(this, this::showLetters);
        // The side index only scrolls; it never changes the rows.
        view.sortView.setOnLetterChangedListener((letter, position) -> scrollToLetter(letter));
        view.searchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, clearing the field included, sends the whole current text as the
                // keyword.
                vm.setFriendSearchKeyword(s.toString());
            }
        });

        // Mass-message mode goes on to compose, so the button reads next; a forward ends on this
        // screen, so it reads sure.
        view.bottom.submit.setText(groupMsgSend ? R.string.next : R.string.sure);
        view.bottom.submit.setOnClickListener(v -> submit());
        // Runs on every change of the pick, wherever that change was made.
        selectTargetVM.metaData.observe(this, picked -> showPicked(picked));
        // Started after the observers are registered, so the first friend list and letters reach
        // the adapter and the index.
        vm.getAllFriend();
    }

    /** Shows the given friends (the friend-list observer). */
    public static void d(AllFriendActivity activity, List<ExUserInfo> list) {
        activity.adapter.setItems(list);
    }

    /** The letter heading the row at the given position. */
    public static String getSectionTitle(AllFriendActivity activity, int position) {
        // The position must lie within the current rows, or List.get throws.
        return activity.adapter.getItems().get(position).sortLetter;
    }

    /** A screen opened from the pick (the compose screen) finished its job: the pick ends too. */
    public static void handleActivityResult(AllFriendActivity activity, ActivityResult result) {
        // Any other result code, such as leaving the compose screen with back, keeps this screen
        // and the pick open.
        if (result.getResultCode() == RESULT_OK) {
            activity.finish();
        }
    }

    private void showLetters(List<String> letters) {
        StringBuilder sb = new StringBuilder();
        // A null list gives an empty index; otherwise the letters are joined in order, e.g. [A, B,
        // #] becomes AB#.
        if (letters != null) {
            for (String letter : letters) sb.append(letter);
        }
        view.sortView.setLetters(sb.toString());
    }

    /** AnnouncementCallbacks: a letter picked on the side index. */
    public static void onLetterSelected(AllFriendActivity activity, String letter, int position) {
        activity.scrollToLetter(letter);
    }

    private void scrollToLetter(String letter) {
        List<ExUserInfo> items = adapter.getItems();
        // Linear search for the first row whose sort letter matches, ignoring case: b finds the
        // first B row, which is moved to the top with zero offset. With no match the list stays
        // where it is.
        for (int i = 0; i < items.size(); i++) {
            if (letter.equalsIgnoreCase(items.get(i).sortLetter)) {
                ((LinearLayoutManager) view.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    private void showPicked(List<MultipleChoice> picked) {
        // A null pick counts as zero, which also disables submit.
        int count = picked == null ? 0 : picked.size();
        view.bottom.selectNum.setText(String.valueOf(count));
        view.bottom.submit.setEnabled(count > 0);
        // A pick made elsewhere (e.g. imported from a group chat) shows in the rows too.
        adapter.notifyDataSetChanged();
    }

    private void submit() {
        // Checked again here as well as by the disabled button, so an empty pick is never composed
        // or forwarded.
        if (selectTargetVM.metaData.val().isEmpty()) {
            toast(getString(R.string.group_msg_send_pick_none));
            return;
        }
        if (groupMsgSend) {
            // The pick is left in SelectTargetVM, and this screen stays open beneath the compose
            // screen.
            ARouter.getInstance().build("/contact/GroupMsgSendComposeActivity").navigation(this);
            return;
        }
        // In forward mode, finish fires the listener ForwardToActivity installed, which marks the
        // pick as done before this screen closes and its result comes back.
        selectTargetVM.finish();
        finish();
    }
}

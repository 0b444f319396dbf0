/*
 * Wires the chat input bar's views to a ChatVM. The constructor installs click, focus and text
 * listeners. setChatVM must follow before sending, voice recording or mentions do anything, since
 * those paths check vm for null. Typing switches between the send and "+" buttons; an "@" typed in
 * a group opens a member picker; sending reads the AtMentionSpans off the field to choose between
 * an @-message, a quote and plain text. The expand, emoji and voice panels share one rule:
 * setExpandHide closes them all and shows the text row again. Each toggle reads its panel's
 * visibility before that call to decide whether to reopen it.
 */
package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.ouiconversation.databinding.EmojiViewBinding;
import io.openim.android.ouiconversation.databinding.LayoutInputCoteBinding;
import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;
import io.openim.android.ouiconversation.entity.CustomEmoji;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.vm.CustomEmojiVM;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.vm.GroupMemberVM;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.AtUserInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.PictureInfo;

/**
 * The input bar under a chat: text with emoji and @-mentions, quoting, the send button and the
 * expand panel (InputExpandFragment) with photos, camera, files and cards.
 */
public class BottomInputCote {
    private final Context context;
    public final LayoutInputCoteBinding view;
    private ChatVM vm;
    private InputExpandFragment expandFragment;
    private EmojiViewBinding emojiView;
    private boolean imeVisible;
    /** The user's custom emoji, installed by the screen before its chat widgets are built. */
    private final CustomEmojiVM customEmojiVM = Easy.find(CustomEmojiVM.class);

    public BottomInputCote(Context context, LayoutInputCoteBinding view) {
        this.context = context;
        this.view = view;
        view.chatSend.setOnClickListener(new BottomInputClickListener(this, 0));
        view.chatMoreOrSend.setOnClickListener(new BottomInputClickListener(this, 1));
        view.voiceInputBtn.setOnClickListener(new BottomInputActionClickListener(this, 0));
        view.emojiBtn.setOnClickListener(new BottomInputActionClickListener(this, 1));
        view.cancelReply.setOnClickListener(new BottomInputCoteAltClickListener(this, 0));
        view.voicePanelInclude.voiceCancelBtn.setOnClickListener(new BottomInputCoteAltClickListener(this, 1));
        // Hold to talk: the recording is sent as a voice message when the finger lifts.
        new InlineVoiceInput(view.voiceRecordBtn, () -> vm != null, () -> (path, duration) -> vm.sendMsg(
                OpenIMClient.getInstance().messageManager.createSoundMessageFromFullPath(path, duration)));
        // Focusing the text field closes any open panel, so a panel and the keyboard are not shown
        // together.
        view.chatInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setExpandHide(true);
            }
        });
        view.chatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means exactly one character was inserted at start, so a paste
                // containing "@" or a deletion does not open the picker; single chats never do.
                if (count == 1 && s.charAt(start) == '@' && vm != null && !vm.isSingleChat) {
                    pickMention(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton(s);
            }
        });
        // Sets the buttons for text already in the field, since the watcher only fires on later
        // changes.
        updateSendButton(view.chatInput.getText());
    }

    public void setChatVM(ChatVM vm) {
        this.vm = vm;
        view.setChatVM(vm);
        view.chatInput.setChatVM(vm);
        // The lifecycle binding and both observers are attached only when the context is a
        // LifecycleOwner; otherwise send permission and quote changes never reach this bar.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) context;
            view.setLifecycleOwner(owner);
            vm.singleChatAllowSend.observe(owner, new BottomInputObserver(this, 0));
            vm.replyMessage.observe(owner, new BottomInputObserver(this, 1));
        }
    }

    /** The send button shows only while there is text; the "+" button otherwise. */
    private void updateSendButton(CharSequence text) {
        boolean hasText = !TextUtils.isEmpty(text);
        view.chatSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
        view.chatMoreOrSend.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    // ---- clicks ----

    /** The send button: sends the typed text; empty or blank text sends nothing. */
    public static void onPrimaryClick(BottomInputCote cote, View v) {
        cote.sendText();
    }

    /** The "+" button: opens or closes the expand panel. */
    public static void onSecondaryClick(BottomInputCote cote, View v) {
        // Visibility is read before every panel is hidden, so tapping while the panel is open
        // leaves it closed, and tapping while it is closed opens it.
        boolean show = cote.view.fragmentContainer.getVisibility() != View.VISIBLE;
        cote.setExpandHide(true);
        if (show) {
            cote.showExpand();
        }
    }

    /** The voice button: switches between the text field and the hold-to-talk button. */
    public static void onPrimaryActionClick(BottomInputCote cote, View v) {
        // setExpandHide shows the input row again, then the hold-to-talk button takes the text
        // field's place; switching to voice also drops focus and hides the keyboard.
        boolean show = cote.view.voiceRecordBtn.getVisibility() != View.VISIBLE;
        cote.setExpandHide(true);
        cote.view.voiceRecordBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        cote.view.chatInput.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            cote.clearFocus();
        }
    }

    /** The emoji button: opens or closes the emoji panel. */
    public static void onSecondaryActionClick(BottomInputCote cote, View v) {
        boolean show = cote.view.emojiContainer.getVisibility() != View.VISIBLE;
        cote.setExpandHide(true);
        if (show) {
            cote.showEmoji();
        }
    }

    /** The cross on the quote bar: drops the quote. */
    public static void onAltPrimaryClick(BottomInputCote cote, View v) {
        if (cote.vm != null) {
            cote.vm.replyMessage.setValue(null);
        }
    }

    /** The cancel button of the voice panel: back to the keyboard. */
    public static void onAltSecondaryClick(BottomInputCote cote, View v) {
        cote.setExpandHide(true);
    }

    /** Whether this chat may send (false: not a member, or a restricted single chat). */
    public static void onStateFlagChanged(BottomInputCote cote, Boolean allowSend) {
        // A null value counts as allowed; only an explicit FALSE hides the input row and shows the
        // notice.
        boolean allowed = !Boolean.FALSE.equals(allowSend);
        cote.view.inputRow.setVisibility(allowed ? View.VISIBLE : View.GONE);
        cote.view.notice.setVisibility(allowed ? View.GONE : View.VISIBLE);
    }

    /** The group's info arrived: only a group this user can read may be written to. */
    public static void b(BottomInputCote cote, GroupInfo info) {
        // Any non-null group info allows sending, and null forbids it.
        onStateFlagChanged(cote, info != null);
    }

    /** The quoted message changed: shows it over the text field, or hides the bar. */
    public static void onMessageChanged(BottomInputCote cote, Message message) {
        cote.view.replyLy.setVisibility(message == null ? View.GONE : View.VISIBLE);
        if (message != null) {
            cote.view.replyContent.setText(message.getSenderNickname() + ": " + IMUtil.getMsgParse(message));
            // Requesting focus also fires the focus listener, which closes any open panel.
            cote.view.chatInput.requestFocus();
        }
    }

    // ---- sending ----

    private void sendText() {
        if (vm == null) {
            return;
        }
        // The field's own text carries the mentions; the bound inputMsg is plain text.
        CharSequence input = view.chatInput.getText();
        // inputMsg is used only when the field is empty.
        if (TextUtils.isEmpty(input)) {
            input = vm.inputMsg.val();
        }
        // Whitespace-only input, e.g. "  ", trims to empty and returns without sending or clearing
        // anything.
        if (input == null || TextUtils.isEmpty(input.toString().trim())) {
            return;
        }
        // The untrimmed text is sent, so leading and trailing spaces are kept.
        String text = input.toString();
        OpenIMClient client = OpenIMClient.getInstance();
        Message quote = vm.replyMessage.val();
        List<String> atUserIDs = new ArrayList<>();
        List<AtUserInfo> atUsers = new ArrayList<>();
        if (input instanceof Spanned) {
            // Each span adds its user ID and an AtUserInfo pairing that ID with the display name;
            // a user mentioned twice appears twice.
            for (AtMentionSpan span : ((Spanned) input).getSpans(0, input.length(), AtMentionSpan.class)) {
                atUserIDs.add(span.getUserId());
                AtUserInfo info = new AtUserInfo();
                info.setAtUserID(span.getUserId());
                info.setGroupNickname(span.getDisplayName());
                atUsers.add(info);
            }
        }
        Message message;
        // Mentions count only in group chats, and the @-message carries the quote too, so a quoted
        // reply with mentions is built by createTextAtMessage and not by createQuoteMessage.
        if (!vm.isSingleChat && !atUserIDs.isEmpty()) {
            message = client.messageManager.createTextAtMessage(text, atUserIDs, atUsers, quote);
        } else if (quote != null) {
            message = client.messageManager.createQuoteMessage(text, quote);
        } else {
            message = client.messageManager.createTextMessage(text);
        }
        vm.sendMsg(message);
        // Both the bound value and the field are cleared; clearing the field also drops its spans
        // and, through afterTextChanged, shows the "+" button again.
        vm.inputMsg.setValue("");
        view.chatInput.setText("");
    }

    /** "@" typed in a group chat: the member picked on the member list is mentioned in its place. */
    private void pickMention(int at) {
        // The time-based key gives each picker its own GroupMemberVM. It is passed to the member
        // screen as "result" and deleted when that screen finishes.
        String key = "chat_mention_" + System.currentTimeMillis();
        GroupMemberVM members = Easy.installVM(GroupMemberVM.class, key);
        members.groupId = vm.groupID;
        members.setIntention(GroupMemberVM.Intention.SELECT_SINGLE);
        members.setOnFinishListener(activity -> {
            Editable text = view.chatInput.getText();
            // The mention is applied only if a member was picked and an "@" still stands at the
            // same index; if earlier text was edited meanwhile, nothing is replaced, but the
            // picker still closes.
            if (!members.choiceList.val().isEmpty() && at < text.length() && text.charAt(at) == '@') {
                MultipleChoice member = members.choiceList.val().get(0);
                String label = IMUtil.atD(member.name);
                text.replace(at, at + 1, label);
                // The span covers the label except its last character, e.g. a 7-character label
                // inserted at 3 is spanned from 3 to 9; EXCLUSIVE_EXCLUSIVE keeps text typed at
                // either edge out of the mention.
                text.setSpan(new AtMentionSpan(member.key, member.name), at, at + label.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            activity.finish();
            Easy.delete(GroupMemberVM.class, key);
        });
        ARouter.getInstance().build("/group/SuperGroupMemberActivity").withString("result", key).navigation();
    }

    // ---- panels ----

    private void showExpand() {
        // The expand panel is a fragment and needs a FragmentActivity; with any other context
        // nothing opens.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        // The fragment is created and committed once. commitNowAllowingStateLoss attaches it at
        // once and does not throw if the activity state was already saved.
        if (expandFragment == null) {
            expandFragment = new InputExpandFragment();
            expandFragment.setChatVM(vm);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .replace(view.fragmentContainer.getId(), expandFragment).commitNowAllowingStateLoss();
        }
        // The keyboard is hidden so that the panel takes its place.
        clearFocus();
        view.fragmentContainer.setVisibility(View.VISIBLE);
    }

    private void showEmoji() {
        if (emojiView == null) {
            // The binding, adapter, tab clicks and observer are set up only on the first open; the
            // binding comes from the first child of emojiContainer.
            emojiView = EmojiViewBinding.bind(view.emojiContainer.getChildAt(0));
            EmojiPagerAdapter adapter = new EmojiPagerAdapter(context, emoji -> {
                // The selection start is -1 when the field has no selection, so it is clamped to 0
                // and the emoji is inserted at the beginning.
                int start = Math.max(view.chatInput.getSelectionStart(), 0);
                view.chatInput.getText().insert(start, emoji);
            });
            emojiView.emojiViewPager.setAdapter(adapter);
            emojiView.emojiViewTab.getChildAt(0).setOnClickListener(v -> emojiView.emojiViewPager.setCurrentItem(0));
            emojiView.emojiViewTab.getChildAt(1).setOnClickListener(
                    v -> emojiView.emojiViewPager.setCurrentItem(adapter.getCustomPageIndex()));
            if (context instanceof LifecycleOwner) {
                // Every change to customEmojis refills the custom page, and a tap on one of its
                // emoji sends it.
                customEmojiVM.customEmojis.observe((LifecycleOwner) context,
                        list -> adapter.setCustomEmojis(list, this::sendCustomEmoji));
            }
        }
        // Stored emoji are reloaded on every open, so emoji stored since the last open appear.
        customEmojiVM.loadCustomEmoji();
        clearFocus();
        view.emojiContainer.setVisibility(View.VISIBLE);
    }

    /** A custom emoji sent as a picture: a stored file from its path, an uploaded one by its URL. */
    private void sendCustomEmoji(CustomEmoji emoji) {
        if (vm == null || TextUtils.isEmpty(emoji.url)) {
            return;
        }
        Message message;
        // Any URL starting with "http" is sent as a remote image, with one PictureInfo used for
        // all three sizes; anything else is taken as a local file path.
        if (emoji.url.startsWith("http")) {
            PictureInfo picture = new PictureInfo();
            picture.setUrl(emoji.url);
            picture.setWidth(emoji.width);
            picture.setHeight(emoji.height);
            message = OpenIMClient.getInstance().messageManager.createImageMessageByURL(emoji.url, picture, picture, picture);
        } else {
            message = OpenIMClient.getInstance().messageManager.createImageMessageFromFullPath(emoji.url);
        }
        vm.sendMsg(message);
    }

    /** Closes the expand, emoji and voice panels (true) and shows the text field again. */
    public static void handleFocusChange(BottomInputCote cote, View v, boolean hasFocus) {
        // With hasFocus false nothing changes.
        if (hasFocus) cote.setExpandHide(true);
    }

    public void setExpandHide(boolean hide) {
        // Only hiding is handled; panels open through showExpand and showEmoji.
        if (!hide) {
            return;
        }
        view.fragmentContainer.setVisibility(View.GONE);
        view.emojiContainer.setVisibility(View.GONE);
        view.voiceContainer.setVisibility(View.GONE);
        view.inputLy.setVisibility(View.VISIBLE);
    }

    public void clearFocus() {
        view.chatInput.clearFocus();
        // getSystemService may return null, in which case only the focus is dropped.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.chatInput.getWindowToken(), 0);
        }
    }

    /** Focuses the text field and opens the keyboard (posted once a panel has closed). */
    public static void q(BottomInputCote cote) {
        // Requesting focus fires the focus listener, which closes the panels before the keyboard
        // is asked for.
        cote.view.chatInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) cote.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(cote.view.chatInput, 0);
        }
    }

    /** The keyboard opened: the panels give way to it. */
    public void onImeVisibilityChanged(boolean visible) {
        // Only a change from hidden to visible closes the panels; repeated reports of a visible
        // keyboard do nothing.
        if (visible && !imeVisible) {
            setExpandHide(true);
        }
        imeVisible = visible;
    }

    /** The cross on the quote bar. */
    public static void j(BottomInputCote cote, View v) {
        // Forwards to onAltPrimaryClick, which drops the quote when a ChatVM is set.
        onAltPrimaryClick(cote, v);
    }

    /** The cancel button of the voice panel. */
    public static void r(BottomInputCote cote, View v) {
        // Forwards to onAltSecondaryClick, which closes every panel.
        onAltSecondaryClick(cote, v);
    }
}

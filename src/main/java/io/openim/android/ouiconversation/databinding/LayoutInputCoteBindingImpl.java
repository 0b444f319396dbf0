/*
 * Implements the chat input panel binding with a two-way link between the chatInput field and
 * chatVM.inputMsg. The constructor maps the inflated hierarchy into an array of 26 views, fills
 * the parent's fields from it, and schedules a first full bind. Bits in mDirtyFlags record what
 * changed: a new view model, an inputMsg update, or the initial bind. executeBindings clears the
 * bits, subscribes to the current inputMsg and copies its value into the text field. Typed text
 * travels back through the inverse listener into inputMsg, which marks the binding dirty again.
 */
package io.openim.android.ouiconversation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouiconversation.BR;
import io.openim.android.ouiconversation.R;

public class LayoutInputCoteBindingImpl extends LayoutInputCoteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array, 5 to 25; indices 0 to 4 (the root,
        // chatInput, emojiContainer, voiceContainer and the emoji view) are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voicePanelInclude, 5);
        sViewsWithIds.put(R.id.main, 6);
        sViewsWithIds.put(R.id.replyLy, 7);
        sViewsWithIds.put(R.id.replyContent, 8);
        sViewsWithIds.put(R.id.cancelReply, 9);
        sViewsWithIds.put(R.id.voiceInputBtn, 10);
        sViewsWithIds.put(R.id.inputLy, 11);
        sViewsWithIds.put(R.id.inputRow, 12);
        sViewsWithIds.put(R.id.voiceRecordBtn, 13);
        sViewsWithIds.put(R.id.notice, 14);
        sViewsWithIds.put(R.id.emojiBtn, 15);
        sViewsWithIds.put(R.id.chatMoreOrSend, 16);
        sViewsWithIds.put(R.id.chatSend, 17);
        sViewsWithIds.put(R.id.btnChatPhoto, 18);
        sViewsWithIds.put(R.id.btnChatPicture, 19);
        sViewsWithIds.put(R.id.btnChatFile, 20);
        sViewsWithIds.put(R.id.btnChatCard, 21);
        sViewsWithIds.put(R.id.btnChatVideo, 22);
        sViewsWithIds.put(R.id.highTips, 23);
        sViewsWithIds.put(R.id.tips, 24);
        sViewsWithIds.put(R.id.fragment_container, 25);
    }
    /**
     * Binding for the view at index 4, built with EmojiViewBinding.bind only when that view
     * exists.
     */
    @Nullable
    private final io.openim.android.ouiconversation.databinding.EmojiViewBinding mboundView2;
    // Writes the text typed into chatInput back to chatVM.inputMsg
    private InverseBindingListener chatInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when chatInput's text changes, through the watcher installed in executeBindings.
        // When either the view model or inputMsg is null, the edit is dropped.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(chatInput);
            io.openim.android.ouiconversation.vm.ChatVM chatVM = mChatVM;
            androidx.lifecycle.MutableLiveData chatVMInputMsg = null;
            boolean chatVMJavaLangObjectNull = false;
            boolean chatVMInputMsgJavaLangObjectNull = false;



            chatVMJavaLangObjectNull = (chatVM) != (null);
            if (chatVMJavaLangObjectNull) {


                chatVMInputMsg = chatVM.inputMsg;

                chatVMInputMsgJavaLangObjectNull = (chatVMInputMsg) != (null);
                if (chatVMInputMsgJavaLangObjectNull) {




                    chatVMInputMsg.setValue(((java.lang.CharSequence) (callbackArg_0)));
                }
            }
        }
    };

    public LayoutInputCoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutInputCoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (io.openim.android.ouiconversation.widget.TailInputEditText) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (io.openim.android.ouicore.widget.InterceptLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (bindings[5] != null) ? io.openim.android.ouiconversation.databinding.LayoutVoiceRecordPanelBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[13]
            );
        this.chatInput.setTag(null);
        this.emojiContainer.setTag(null);
        this.mboundView2 = (bindings[4] != null) ? io.openim.android.ouiconversation.databinding.EmojiViewBinding.bind((android.view.View) bindings[4]) : null;
        this.root.setTag("layout/layout_input_cote_0");
        this.voiceContainer.setTag(null);
        // Associates this binding with the root view so DataBindingUtil can return it later for
        // that view.
        setRootTag(root);
        // Marks the initial bind so the first executeBindings sets the text and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending flags are replaced by 0x4, which executeBindings
                // treats as a full bind because 0x4 falls inside both of its masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the ChatVM variable belongs to this layout; other ids return false and are
        // otherwise ignored.
        if (BR.ChatVM == variableId) {
            setChatVM((io.openim.android.ouiconversation.vm.ChatVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatVM(@Nullable io.openim.android.ouiconversation.vm.ChatVM ChatVM) {
        this.mChatVM = ChatVM;
        synchronized(this) {
            // Flag 0x2 makes the next executeBindings re-read inputMsg from the new view model and
            // move its subscription there.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ChatVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatVMInputMsg((io.openim.android.ouicore.base.vm.State<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatVMInputMsg(io.openim.android.ouicore.base.vm.State<java.lang.CharSequence> ChatVMInputMsg, int fieldId) {
        // Only BR._all sets flag 0x1 and returns true so the binding is rebound; other field ids
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock keeps a flag set by another thread during
        // this pass for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence chatVMInputMsgGet = null;
        java.lang.CharSequence chatVMInputMsgGet_1 = null;
        io.openim.android.ouiconversation.vm.ChatVM chatVM = mChatVM;
        androidx.lifecycle.MutableLiveData chatVMInputMsg = null;
        boolean chatVMInputMsgJavaLangObjectNull = false;



        // Any of the three flags re-reads inputMsg. For example, after construction and setChatVM
        // the flags are 0x6, so this block runs and so does the watcher block below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (chatVM != null) {
                    chatVMInputMsg = chatVM.inputMsg;
                }
                // Registers inputMsg as local field 0 in place of any earlier one, so its updates
                // reach onFieldChange; when it is null, field 0 is left unobserved.
                updateLiveDataRegistration(0, chatVMInputMsg);


                if (chatVMInputMsg != null) {
                    chatVMInputMsgGet_1 = (java.lang.CharSequence) chatVMInputMsg.getValue();
                }
            chatVMInputMsgJavaLangObjectNull = (chatVMInputMsg) != (null);
            if (chatVMInputMsgJavaLangObjectNull) {


                chatVMInputMsgGet = (chatVMInputMsgGet_1);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or inputMsg leaves chatVMInputMsgGet null, and that null is passed
            // to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatInput, chatVMInputMsgGet);
        }
        // The watcher depends on nothing observable, so only the initial-bind flag 0x4 installs
        // it. A later setChatVM (0x2) keeps the installed listener, which reads mChatVM at each
        // change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.chatInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, chatInputandroidTextAttrChanged);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatVM.inputMsg
        flag 1 (0x2L): chatVM
        flag 2 (0x4L): null
    flag mapping end*/
}

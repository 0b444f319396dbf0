/*
 * EmojiEditText subclass that carries a ChatVM reference assigned through setChatVM; its two
 * constructors only pass context and attributes to the superclass.
 */
package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vanniktech.emoji.EmojiEditText;

import io.openim.android.ouiconversation.vm.ChatVM;

public class TailInputEditText extends EmojiEditText {

    private ChatVM chatVM;

    public void setChatVM(ChatVM chatVM) {
        this.chatVM = chatVM;
    }

    public TailInputEditText(Context context) {
        super(context);
    }

    public TailInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

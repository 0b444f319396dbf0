package com.lorvovo.chat.ui.main;

import android.view.View;

import java.text.SimpleDateFormat;

public final class ContactFriendClickListener implements View.OnClickListener {
    public final int kind;

    public ContactFriendClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Kind 0 only reads the shared date format and does nothing else (the dialog's cancel).
        switch (kind) {
            case 0:
                SimpleDateFormat simpleDateFormat = CallDetailActivity.DATE_FORMAT;
                return;
        }
    }
}

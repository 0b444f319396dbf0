/*
 * Returns the text in EditTextActivity's edit field to the caller under the "result" extra with
 * RESULT_OK, then closes the activity. Extending OnDedrepClickListener routes the click through
 * click.
 */
package com.lorvovo.chat.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import io.openim.android.ouicore.utils.OnDedrepClickListener;

public final class EditTextConfirmListener extends OnDedrepClickListener {
    public final EditTextActivity activity;

    public EditTextConfirmListener(EditTextActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void click(View v) {
        Intent intent = new Intent();
        EditTextActivity editTextActivity = this.activity;
        editTextActivity.setResult(Activity.RESULT_OK,
                intent.putExtra("result", EditTextActivity.getContentViewBinding(editTextActivity).edit.getText().toString()));
        editTextActivity.finish();
    }
}

/*
 * Serves four callback interfaces with three methods, each casting the one stored target to the
 * type its static handler needs: a PhotographAlbumDialog for activity results, a String for
 * ChatVM.fetchPage paging, and a Class for NiService.createService.
 */
package io.openim.android.ouiconversation.vm;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.openim.android.ouiconversation.utils.QuoteTargetLookup;
import io.openim.android.ouicore.repository.NiService;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.Message;

import tb.d0_2;

public final class ChatCallbackAdapter implements QuoteTargetLookup.History, n4.e_2, u9.d_2, ActivityResultCallback {
    /**
     * Each method casts this field, so an instance works only for the callback whose cast its
     * target matches; any other call throws ClassCastException.
     */
    public final Object target;

    public ChatCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        PhotographAlbumDialog.handleResult((PhotographAlbumDialog) this.target, (ActivityResult) result);
    }

    @Override
    public void page(Message message, OnBase base) {
        ChatVM.fetchPage((String) this.target, message, base);
    }

    @Override
    public Object apply(Object value) {
        return NiService.createService((Class) this.target, (d0_2) value);
    }
}

package com.lorvovo.chat.api;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.core.view.b0_2;
import androidx.core.view.o1_2;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.openim.android.ouiconversation.im.ChatHistorySearchLoader;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.Message;

import java.util.List;

import io.reactivex.functions.Consumer;

import z4.n_2;

/**
 * One class for several callback roles, where kind picks the branch in accept and apply.
 */
public final class CallbackHandler implements Consumer, b0_2, n_2.a_2, TextInputLayout.f_2,
        LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor, ChatHistorySearchLoader.Fetcher {

    public final int kind;

    public CallbackHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object arg) {
        switch (kind) {
            case 0:
                // Kind 0 is the error handler used with ApiResultMapper, and kind 1 the one used
                // by SessionProfileRefresh.
                ApiResultMapper.handleError((Throwable) arg);
                return;
            case 1:
                SessionProfileRefresh.onRefreshError((Throwable) arg);
                return;
            case 4:
                // The real-name screen ignores the failure.
                return;
            // Every kind other than 0, 1 and 4 logs the error at debug level.
            default:
                Log.d("CountryCodePickerHelper", "prefetch country codes failed", (Throwable) arg);
                return;
        }
    }

    @Override
    public Object apply(Object arg) {
        switch (kind) {
            case 6: {
                SQLiteDatabase database = (SQLiteDatabase) arg;
                // The join keeps only contexts that have at least one event, and distinct
                // collapses contexts that have several. The rows are mapped by ResultHandler(6).
                return (List) n_2.y(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new ResultHandler(6));
            }
            default: {
                Cursor cursor = (Cursor) arg;
                // True when the query returned any row. The cursor position is not moved.
                return cursor.getCount() > 0;
            }
        }
    }

    @Override
    public String extract(Object arg) {
        return FirebaseCommonRegistrar.c((Context) arg);
    }

    @Override
    public o1_2 f(View v, o1_2 insets) {
        // Pads the bottom by the insets of type mask 10.
        v.setPadding(0, 0, 0, insets.a(10).d);
        return insets;
    }

    @Override
    public void fetch(String keyword, Message message, int conversationType, OnBase callback) {
        ChatHistorySearchLoader.c(keyword, message, conversationType, callback);
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }
}

package com.lorvovo.chat.api;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.openim.android.ouicalling.vm.CallingVM;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.internal.ObjectServerFacade;
import io.realm.internal.OsSharedRealm;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import z4.n_2;

/**
 * Several callback roles in one class. kind picks the branch in apply, and the other methods
 * ignore it.
 */
public final class ResultHandler implements Function, Consumer, n_2.a_2,
        LibraryVersionComponent.VersionExtractor, ObjectServerFacade.RealmCacheAccessor {

    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        switch (kind) {
            case 0:
                return ApiResultMapper.unwrapValue(arg);
            case 6: {
                // Builds transport contexts from backend name, priority and optional Base64 extras.
                Cursor cursor = (Cursor) arg;
                ArrayList list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    s4.d_2.a_2 builder = s4.m_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(c5.a_2.b(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // Null extras stay null. Flag 0 is Base64.DEFAULT.
                    builder.b = extras == null ? null : Base64.decode(extras, 0);
                    list.add(builder.a());
                }
                return list;
            }
            default:
                // Any kind other than 0 and 6 treats arg as a HashMap.
                return CallingVM.f((HashMap) arg);
        }
    }

    @Override
    public void accept(Object arg) {
        // Error callbacks of the moments, about, account security and deregister screens ignore the failure.
    }

    @Override
    public String extract(Object arg) {
        return FirebaseCommonRegistrar.d((Context) arg);
    }

    @Override
    public Realm createRealmOrGetFromCache(RealmConfiguration conf, OsSharedRealm.VersionID versionID) {
        return Realm.a(conf, versionID);
    }
}

/*
 * Adapts a CallDialog callback to a Kotlin one-argument function: invoke treats its argument as a
 * Map and returns whatever the CallDialog handler chosen by kind returns.
 */
package io.openim.android.ouicalling;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class CallDialogMapFunction implements Function1 {
    public final int kind;
    public final CallDialog dialog;

    public CallDialogMapFunction(CallDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // function.UnaryFunction
    public final Object invoke(Object obj) {
        int kind = this.kind;
        CallDialog callDialog = this.dialog;
        // An argument that is not a Map throws ClassCastException here, before any handler runs,
        // while null passes the cast. Kind 0 then picks onMapResult and every other kind picks
        // onAlternateMapResult.
        Map map = (Map) obj;
        switch (kind) {
            case 0:
                return CallDialog.onMapResult(callDialog, map);
            default:
                return CallDialog.onAlternateMapResult(callDialog, map);
        }
    }
}

package io.openim.android.ouicalling;

import function.UnaryFunction;

import java.util.Map;

public final class CallDialogMapFunction implements UnaryFunction {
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
        // This cast comes before the switch, so a non-Map argument throws in every kind; null
        // passes through.
        Map map = (Map) obj;
        // Kind 0 uses onMapResult, any other kind onAlternateMapResult.
        switch (kind) {
            case 0:
                return CallDialog.onMapResult(callDialog, map);
            default:
                return CallDialog.onAlternateMapResult(callDialog, map);
        }
    }
}

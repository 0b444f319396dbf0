// Stand-in for the GeTui push SDK's com.igexin.sdk.message.GTCmdMessage (not served): a command result.
package com.igexin.sdk.message;

public class GTCmdMessage {

    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}

// Stand-in for the GeTui push SDK's com.igexin.sdk.message.BindAliasCmdMessage (not served): the result of bindAlias.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {

    private String sn;
    private String code;

    public BindAliasCmdMessage() {
        setAction(10010);
    }

    public BindAliasCmdMessage(String sn, String code) {
        this();
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}

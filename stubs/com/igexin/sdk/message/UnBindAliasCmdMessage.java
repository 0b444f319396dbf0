// Stand-in for the GeTui push SDK's com.igexin.sdk.message.UnBindAliasCmdMessage (not served): the result of unBindAlias.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

    private String sn;
    private String code;

    public UnBindAliasCmdMessage() {
        setAction(10011);
    }

    public UnBindAliasCmdMessage(String sn, String code) {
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

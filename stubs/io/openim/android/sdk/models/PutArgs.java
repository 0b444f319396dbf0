// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class PutArgs {
    public String putID;
    public String filepath;
    public String name;
    public String contentType;

    public PutArgs(String filepath) {
        this.filepath = filepath;
    }
}

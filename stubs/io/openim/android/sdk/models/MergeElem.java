// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

import java.util.List;

public class MergeElem {
    private String title;
    private List<String> abstractList;
    private List<Message> multiMessage;

    public String getTitle() { return title; }
    public void setTitle(String v) { this.title = v; }
    public List<String> getAbstractList() { return abstractList; }
    public void setAbstractList(List<String> v) { this.abstractList = v; }
    public List<Message> getMultiMessage() { return multiMessage; }
    public void setMultiMessage(List<Message> v) { this.multiMessage = v; }
}

/*
 * Delivers a stored value to one of two handlers at a later point: a String to the assistant
 * screen for type 0, or a List to the import-group-friends screen for any other type.
 */
package io.openim.android.ouicontact.ui;

public final class DelayedTaskRunnable implements Runnable {
    public final int type;
    public final Object argument;
    public final Object target;

    /**
     * Target and argument are cast only in run, so they must match the type code given here.
     */
    public DelayedTaskRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            default:
                GroupMsgSendImportGroupFriendsActivity.handleList((GroupMsgSendImportGroupFriendsActivity)target, (java.util.List)argument);
                return;
            case 0:
                GroupMsgSendAssistantActivity$2.handleText((GroupMsgSendAssistantActivity$2)target, (String)argument);
                return;
        }
    }
}

/*
 * Supplies GroupCardPickerDialog with a Loader whose load call hands the result object straight to
 * the dialog's static loadFirstPage.
 */
package io.openim.android.ouiconversation.widget;

public final class GroupCardPickerLoader implements GroupCardPickerDialog.Loader {
    public GroupCardPickerLoader() {
    }

    @Override
    public final void load(GroupCardPickerDialog.Result result) {
        GroupCardPickerDialog.loadFirstPage(result);
    }
}

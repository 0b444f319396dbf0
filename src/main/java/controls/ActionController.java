/*
 * Declares one no-argument action for a click listener to run.
 */
package controls;

/** Something a button runs (app.listeners2.MultiActionClickListener kind 8). */
public interface ActionController {
    void performAction();
}

/*
 * Collects picked users and groups as MultipleChoice items keyed by key, and publishes every
 * change through metaData so all pick screens stay in step. The asking screen sets the intention
 * and a finish listener, pick screens add and remove items, and finish (or the d submit handler)
 * calls the listener. clearSelectionForNewForwardSession should run before a new pick, because
 * picks and the listener otherwise persist on the shared instance.
 */
package io.openim.android.ouicore.vm;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.ex.MultipleChoice;

/**
 * The users and groups picked on the pick screens (new group, forward, mass message), shared
 * through Easy by the screen that asks and the screens that pick.
 */
public class SelectTargetVM extends BaseViewModel<IView> {
    /** What the pick is for. */
    public enum Intention {
        /** Members of a new group. */
        isCreateGroup,
        /** Members to invite into a group. */
        invite,
        /** Targets of a forwarded message. */
        Forward,
        /** Recipients of a mass message. */
        groupBroadcast
    }

    /** Told when the pick is made. */
    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * The list inside the State is changed in place, and update is then called so observers are
     * told, receiving the same list object again.
     */
    public State<List<MultipleChoice>> metaData = new State<>(new ArrayList<>());
    private Intention intention;
    private OnFinishListener onFinishListener;

    public SelectTargetVM setIntention(Intention intention) {
        this.intention = intention;
        return this;
    }

    public Intention getIntention() {
        return intention;
    }

    public boolean isCreateGroup() {
        return intention == Intention.isCreateGroup;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /** Tells the listener that the pick is made. */
    public void finish() {
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    /**
     * Linear scan by key; TextUtils.equals treats two null keys as equal.
     */
    public boolean contains(MultipleChoice choice) {
        for (MultipleChoice each : metaData.val()) {
            if (TextUtils.equals(each.key, choice.key)) {
                return true;
            }
        }
        return false;
    }

    /** Adds a pick (once per key) and tells the observers. */
    public void addDate(MultipleChoice choice) {
        // A duplicate key is ignored, but update still runs below, so observers are told either
        // way.
        if (!contains(choice)) {
            metaData.val().add(choice);
        }
        metaData.update();
    }

    /** Drops the pick with this key and tells the observers. */
    public void removeMetaData(String key) {
        // Removes every entry with the key, not just the first, through the iterator so removal
        // during the walk is allowed.
        Iterator<MultipleChoice> it = metaData.val().iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(it.next().key, key)) {
                it.remove();
            }
        }
        metaData.update();
    }

    /** Starts a new pick: no earlier picks and no earlier listener. */
    public void clearSelectionForNewForwardSession() {
        metaData.val().clear();
        // With the listener cleared, a finish call before a new listener is set does nothing.
        onFinishListener = null;
        metaData.update();
    }

    /** The submit button: the pick is made. */
    public static void d(SelectTargetVM vm, View v) {
        vm.finish();
    }
}

// Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout, not served): keeps each row's open/closed state by id across recycling.
package com.chauthai.swipereveallayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Map<String, Integer> states = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, SwipeRevealLayout> layouts = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> locked = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean openOnlyOne;

    /** Shows the remembered state of the row with this id on layout (a recycled row view). */
    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setDragStateChangeListener(state -> {
            states.put(id, state);
            if (openOnlyOne && state == SwipeRevealLayout.STATE_OPEN) closeOthers(id);
        });
        Integer state = states.get(id);
        if (state == null) {
            states.put(id, SwipeRevealLayout.STATE_CLOSE);
            layout.close(false);
        } else if (state == SwipeRevealLayout.STATE_OPEN) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setLockDrag(locked.contains(id));
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void openLayout(String id) {
        SwipeRevealLayout layout = layouts.get(id);
        states.put(id, SwipeRevealLayout.STATE_OPEN);
        if (layout != null) layout.open(true);
    }

    public void closeLayout(String id) {
        SwipeRevealLayout layout = layouts.get(id);
        states.put(id, SwipeRevealLayout.STATE_CLOSE);
        if (layout != null) layout.close(true);
    }

    /**
     * Only records the ids, so a row that is already bound keeps its old lock until it is bound
     * again, while the library also sets the lock on bound rows at once.
     */
    public void lockSwipe(String... ids) {
        Collections.addAll(locked, ids);
    }

    public void unlockSwipe(String... ids) {
        for (String id : ids) locked.remove(id);
    }

    private void closeOthers(String id) {
        synchronized (layouts) {
            for (Map.Entry<String, SwipeRevealLayout> e : layouts.entrySet()) {
                if (!e.getKey().equals(id) && e.getValue().isOpened()) {
                    states.put(e.getKey(), SwipeRevealLayout.STATE_CLOSE);
                    e.getValue().close(true);
                }
            }
        }
    }
}

/*
 * A single process-wide Observable that carries tagged messages to its observers.
 */
package io.openim.android.ouicore.utils;

import java.util.Observable;

/**
 * An app-wide notice board: screens observe it and receive each Message posted with newMessage.
 */
public class Obs extends Observable {
    private static final Obs INSTANCE = new Obs();

    public static Obs inst() {
        return INSTANCE;
    }

    public static void newMessage(int tag) {
        newMessage(tag, null);
    }

    /** Tells every observer now, on the calling thread. */
    public static void newMessage(int tag, Object object) {
        // setChanged is needed before each notify, because Observable skips notifyObservers when
        // nothing is marked changed. Observers receive a Message holding the tag and an optional
        // payload.
        INSTANCE.setChanged();
        INSTANCE.notifyObservers(new Message(tag, object));
    }

    public static class Message {
        public final int tag;
        public final Object object;

        public Message(int tag, Object object) {
            this.tag = tag;
            this.object = object;
        }
    }
}

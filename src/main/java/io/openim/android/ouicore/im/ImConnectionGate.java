package io.openim.android.ouicore.im;

/**
 * Tracks the IM connection state of the current lifecycle. Every lifecycle gets a new
 * generation that is supplied back when reporting its result; a callback from an older
 * generation is ignored instead of overwriting the current connection state.
 */
public final class ImConnectionGate {

    public enum State { INITIALIZING, CONNECTING, CONNECTED, DISCONNECTED, TERMINATED }

    private static final ImConnectionGate INSTANCE = new ImConnectionGate();

    /**
     * Starts at 0 and only grows, so a generation captured before a later beginInitialization
     * never matches again.
     */
    private long generation;
    private State state = State.INITIALIZING;

    public static ImConnectionGate getInstance() {
        return INSTANCE;
    }

    /** Starts a new lifecycle and returns its generation. */
    public synchronized long beginInitialization() {
        generation++;
        state = State.INITIALIZING;
        return generation;
    }

    /** Returns true only when the app is logged in and the observed SDK is connected. */
    public synchronized boolean canSend(boolean loggedIn) {
        return loggedIn && state == State.CONNECTED;
    }

    public synchronized long currentGeneration() {
        return generation;
    }

    public synchronized State getState() {
        return state;
    }

    /**
     * The no-argument mark methods act on the current generation, so they skip the staleness check
     * but still leave TERMINATED alone.
     */
    public synchronized void markConnected() {
        markConnected(generation);
    }

    public synchronized void markConnecting() {
        markConnecting(generation);
    }

    public synchronized void markDisconnected() {
        markDisconnected(generation);
    }

    public synchronized boolean isCurrentGeneration(long candidateGeneration) {
        return candidateGeneration == generation;
    }

    public synchronized boolean markConnected(long callbackGeneration) {
        // TERMINATED is sticky: no mark call leaves it; only beginInitialization resets the state.
        if (!isCurrentGeneration(callbackGeneration) || state == State.TERMINATED) {
            return false;
        }
        state = State.CONNECTED;
        return true;
    }

    public synchronized boolean markConnecting(long callbackGeneration) {
        if (!isCurrentGeneration(callbackGeneration) || state == State.TERMINATED) {
            return false;
        }
        state = State.CONNECTING;
        return true;
    }

    public synchronized boolean markDisconnected(long callbackGeneration) {
        if (!isCurrentGeneration(callbackGeneration) || state == State.TERMINATED) {
            return false;
        }
        state = State.DISCONNECTED;
        return true;
    }

    /**
     * Also starts a new generation, so callbacks still pending from the previous lifecycle become
     * stale.
     */
    public synchronized void markInitializing() {
        beginInitialization();
    }

    /**
     * Unconditional, unlike the generation-checked overload below.
     */
    public synchronized void markTerminated() {
        state = State.TERMINATED;
    }

    public synchronized boolean markTerminated(long callbackGeneration, boolean destroyed) {
        // Only a destroyed result from the current generation terminates; a repeat returns false.
        if (!destroyed || !isCurrentGeneration(callbackGeneration) || state == State.TERMINATED) {
            return false;
        }
        state = State.TERMINATED;
        return true;
    }
}

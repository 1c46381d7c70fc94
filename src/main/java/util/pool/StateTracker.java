/*
 * Holds one flag per pooled object that records whether it now sits in its pool.
 */
package util.pool;

/**
 * Tracks whether a pooled object is in its pool, so that a use after release can be told.
 */
public final class StateTracker {

    private StateTracker() {
    }

    public static final class State {
        public boolean inPool;
    }
}

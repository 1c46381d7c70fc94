package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import observer.LifecycleObserver;
import util.CollectionUtils;

/**
 * Forwards each lifecycle event to every registered observer.
 */
public final class LifecycleDispatcher implements LifecycleComponent {
    /**
     * Observers are held weakly, so one with no other strong reference can be collected and then
     * silently stops receiving events.
     */
    public final Set<LifecycleObserver<?>> observers = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onDestroy() {
        // Iterates what CollectionUtils.snapshot returns rather than the live set.
        for (LifecycleObserver<?> observer : CollectionUtils.snapshot(observers)) {
            observer.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        for (LifecycleObserver<?> observer : CollectionUtils.snapshot(observers)) {
            observer.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (LifecycleObserver<?> observer : CollectionUtils.snapshot(observers)) {
            observer.onStop();
        }
    }
}

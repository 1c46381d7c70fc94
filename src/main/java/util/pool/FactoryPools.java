/*
 * Builds object pools that fall back to a Creator when empty. acquire takes a pooled instance or
 * makes a new one, and clears its inPool mark if it is Poolable. release sets that mark, runs the
 * Resetter and then returns the instance to the underlying pool. create wraps an androidx
 * SynchronizedPool, so acquire and release can be called from several threads, and it uses the
 * no-op resetter.
 */
package util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    @NonNull
    public static ResettingPool create(int maxSize, @NonNull Creator creator) {
        // SynchronizedPool rejects a maxSize of zero or less with IllegalArgumentException.
        return new ResettingPool(new Pools.SynchronizedPool(maxSize), creator, noOpResetter);
    }

    public static final class ResettingPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Creator<T> factory;
        public final Resetter<T> resetter;

        public ResettingPool(@NonNull Pools.SynchronizedPool pool, @NonNull Creator factory, @NonNull Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            Object instance = this.pool.acquire();
            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2))
                    Log.v("FactoryPools", "Created new " + instance.getClass());
            }
            if (instance instanceof Poolable)
                ((Poolable)instance).getState().inPool = false;
            return (T) instance;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable)
                ((Poolable)instance).getState().inPool = true;
            this.resetter.reset(instance);
            // Returns false when the pool already holds maxSize instances; the reset instance is
            // then not kept.
            return this.pool.release(instance);
        }
    }

    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {}
    };

    public interface Poolable {
        @NonNull
        StateTracker.State getState();
    }

    public interface Creator<T> {
        T create();
    }
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }
}

/*
 * Resetter that empties a pooled List on release. Any non-List object throws ClassCastException.
 */
package util.pool;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * List清理对象
 */
public final class ListClearer implements FactoryPools.Resetter {

    @Override
    public void reset(@NonNull Object object) {
        ((List)object).clear();
    }
}

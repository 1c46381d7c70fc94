/*
 * Creator that returns a new empty ArrayList, for use with FactoryPools.create when the pool runs
 * out of lists.
 */
package util.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * List创建对象(此对象不需要Resetter接口)
 * 如需要，参考{@link ListClearer}
 */
public final class ListCreator implements FactoryPools.Creator{

    @NonNull
    @Override
    public Object create() {
        return new ArrayList();
    }
}

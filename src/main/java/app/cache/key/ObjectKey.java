/*
 * Wraps any non-null object as a Glide Key. The disk cache key is the object's toString bytes in
 * Key's CHARSET, while equals and hashCode delegate to the wrapped object.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import util.Preconditions;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(@NonNull Object object)
    {
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        // Objects with equal toString output produce the same disk digest even if their equals
        // differs, so toString must reflect identity.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Null and any non-ObjectKey give false, since instanceof is false for null.
        if (obj instanceof ObjectKey)
        {
            obj = (ObjectKey)obj;
            return object.equals(((ObjectKey) (obj)).object);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        return object.hashCode();
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("ObjectKey{object=")).append(object).append('}').toString();
    }

}

/*
 * Provides one shared Glide Key that writes nothing into the disk cache digest, so combining it
 * with other keys adds no bytes to the resulting cache key.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * 默认 EmptySignature 处理：所有 update 空实现
 */
public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        // 空签名：不写入任何内容
    }

    @Override
    public final String toString()
    {
        return "EmptySignature";
    }
}

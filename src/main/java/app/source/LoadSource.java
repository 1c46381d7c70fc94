/*
 * Two values that tell a memory-cache hit apart from a remote load.
 */
package app.source;

/**
 * Where a loaded image came from.
 */
public enum LoadSource {
    MEMORY_CACHE,
    REMOTE
}

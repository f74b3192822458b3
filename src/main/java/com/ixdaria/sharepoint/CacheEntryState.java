/*
 * Six states from DEFAULT to COUNT. ChunkInfoRow stores DEFAULT's ordinal, 0, as its initial
 * status.
 */
package com.ixdaria.sharepoint;

public enum CacheEntryState {

    DEFAULT,

    NO_REF,

    CACHE,

    SWAP,

    CORRUPT,

    COUNT

}

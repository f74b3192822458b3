/*
 * ChunkEntryBase extension that adds a read accessor for a RestoreCacheManager reference.
 */
package com.ixdaria.sharepoint;

public class ChunkSourceEntry extends ChunkEntryBase {

    /**
     * Reference to cache manager.
     */
    private RestoreCacheManager source;

    public RestoreCacheManager getSource() {
        return source;
    }

}

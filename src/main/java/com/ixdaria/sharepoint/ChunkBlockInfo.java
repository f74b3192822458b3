/*
 * Holds a chunk's block metadata and owns the cache id format. buildCacheId writes the version, an
 * underscore, the chunk id, a dirty marker and the used ref count. parseCacheId reads back only
 * the leading version number.
 */
package com.ixdaria.sharepoint;

public class ChunkBlockInfo {

    private String chunkId;

    private long blockId;

    private long dataSize;

    private long timestamp;

    private int status;

    private long size;

    private int refCount;

    private int usedRefCount;

    private long createdTime;

    private boolean compressed;

    private boolean dirty;

    private int version;

    private String cacheIdOverride = null;

    public ChunkBlockInfo() {
        // The default instance has an empty chunk id, -1 for every number and both flags false.
        this("", -1, -1, -1, -1, -1, -1, -1, -1, false, false, -1);
    }

    public ChunkBlockInfo(String chunkId, long blockId, long dataSize, long timestamp, int status, long size, int refCount, int usedRefCount, long createdTime, boolean compressed, boolean dirty, int version) {
        this.chunkId = chunkId;
        this.blockId = blockId;
        this.dataSize = dataSize;
        this.timestamp = timestamp;
        this.status = status;
        this.size = size;
        this.refCount = refCount;
        this.usedRefCount = usedRefCount;
        this.createdTime = createdTime;
        this.compressed = compressed;
        this.dirty = dirty;
        this.version = version;
    }

    public long getSize() {
        return size;
    }

    public int getRefCount() {
        return refCount;
    }

    public int getUsedRefCount() {
        return usedRefCount;
    }

    protected static String buildCacheId(int version, String chunkId, long usedRefCount, boolean dirty) {
        if (chunkId == null) {
            chunkId = "";
        }
        // Example: version 3, chunk "ab" and count 5 give "3_ab#5" when dirty and "3_ab@5" when
        // not. A null chunkId gives "3_#5".
        return String.valueOf(version) + "_" + chunkId + (dirty ? "#" : "@") + String.valueOf(usedRefCount);
    }

    protected static int parseCacheId(String cacheId) {
        if (cacheId == null) {
            throw new RuntimeException("[ChunkBlockInfo.parseCacheId] Invalid chunk id");
        }
        int cacheIdIndex = cacheId.indexOf("_");
        // Only the first underscore counts, so a leading underscore (index 0) or no underscore
        // (-1) is rejected. "3_ab@5" yields 3, and a non-numeric prefix throws
        // NumberFormatException.
        if (cacheIdIndex <= 0) {
            throw new RuntimeException("[ChunkBlockInfo.parseCacheId] Invalid chunk id '" + cacheId + "'");
        }
        return Integer.parseInt(cacheId.substring(0, cacheIdIndex));
    }

}

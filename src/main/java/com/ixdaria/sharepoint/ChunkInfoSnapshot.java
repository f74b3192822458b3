/*
 * A snapshot of a chunk's state whose fields are set once in the constructor and exposed through
 * getters, with no setters. The cache id is the only derived value. It is built lazily through
 * ChunkBlockInfo.buildCacheId from the version, chunk id, used ref count and dirty flag, then kept
 * for later calls. toChunkBlockInfo passes fields positionally to ChunkBlockInfo's twelve-argument
 * constructor.
 */
package com.ixdaria.sharepoint;

public class ChunkInfoSnapshot {

    private String chunkId;

    private long blockId;

    private long dataSize;

    private long usedRefCount;

    private long timestamp;

    private int status;

    private int level;

    private long size;

    private int priority;

    private int refCount;

    private boolean compressed;

    private boolean multiAccessed;

    private long lastAccess;

    private long createdTime;

    private long expiry;

    private boolean dirty;

    private String fault;

    private int version;

    /**
     * Null until getCacheId first runs; because no field changes after construction, the cached
     * string stays valid.
     */
    private String cacheId = null;

    /**
     * Takes eighteen values in field order. The fault arrives as a string, not as a Throwable as
     * in ChunkInfoRow.
     */
    public ChunkInfoSnapshot(String chunkId, long blockId, long dataSize, long usedRefCount, long timestamp, int status, int level, long size, int priority, int refCount, boolean compressed, boolean multiAccessed, long lastAccess, long createdTime, long expiry, boolean dirty, String fault, int version) {
        this.chunkId = chunkId;
        this.blockId = blockId;
        this.dataSize = dataSize;
        this.usedRefCount = usedRefCount;
        this.timestamp = timestamp;
        this.status = status;
        this.level = level;
        this.size = size;
        this.priority = priority;
        this.refCount = refCount;
        this.compressed = compressed;
        this.multiAccessed = multiAccessed;
        this.lastAccess = lastAccess;
        this.createdTime = createdTime;
        this.expiry = expiry;
        this.dirty = dirty;
        this.fault = fault;
        this.version = version;
    }

    public long getBlockId() {
        return blockId;
    }

    public long getDataSize() {
        return dataSize;
    }

    /**
     * Example: version 2, chunk "c1", used count 4 and not dirty give "2_c1@4". Concurrent first
     * calls are unsynchronized but build equal strings.
     */
    public String getCacheId() {
        if (cacheId == null) {
            cacheId = ChunkBlockInfo.buildCacheId(version, chunkId, usedRefCount, dirty);
        }
        return cacheId;
    }

    public long getUsedRefCount() {
        return usedRefCount;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isMultiAccessed() {
        return multiAccessed;
    }

    public long getLastAccess() {
        return lastAccess;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public boolean isDirty() {
        return dirty;
    }

    public String getFault() {
        return fault;
    }

    public int getVersion() {
        return version;
    }

    public ChunkBlockInfo toChunkBlockInfo() {
        return new ChunkBlockInfo(chunkId, dataSize, usedRefCount, timestamp, status, size, priority, refCount, createdTime, compressed, dirty, version);
    }

}

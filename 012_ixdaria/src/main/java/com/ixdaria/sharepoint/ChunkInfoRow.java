package com.ixdaria.sharepoint;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * Implement info row.
 */
public class ChunkInfoRow implements BackupEntry {

    /**
     * Chunk id.
     */
    private String chunkId;

    /**
     * Block id.
     */
    private long blockId;

    /**
     * Total Ref count.
     */
    private long totalRefCount;

    /**
     * Used Ref count.
     */
    private long usedRefCount;

    /**
     * Multi accessed flag.
     */
    private boolean multiAccessed;

    /**
     * Data size.
     */
    private long dataSize;

    /**
     * Status.
     */
    private int status;

    /**
     * Fault.
     */
    private Throwable fault;

    /**
     * Created time.
     */
    private long createdTime;

    /**
     * Last access time.
     */
    private long lastAccess;

    /**
     * Creates an instance of <code>ChunkInfoRow</code>.
     */
    public ChunkInfoRow() {
        this("");
    }

    /**
     * Creates an instance of <code>ChunkInfoRow</code>.
     */
    public ChunkInfoRow(String chunkId) {
        // Defaults: block -1, ref counts 0, data size -1, and status set to the ordinal of
        // CacheEntryState.DEFAULT.
        this(chunkId, -1, 0, 0, false, -1, CacheEntryState.DEFAULT.ordinal(), null);
    }

    /**
     * Creates an instance of <code>ChunkInfoRow</code>.
     */
    public ChunkInfoRow(String chunkId, long blockId, long totalRefCount, long usedRefCount, boolean multiAccessed, long dataSize, int status, Throwable fault) {
        this.chunkId = chunkId;
        this.blockId = blockId;
        this.totalRefCount = totalRefCount;
        this.usedRefCount = usedRefCount;
        this.multiAccessed = multiAccessed;
        this.dataSize = dataSize;
        this.status = status;
        // The fault is stored as returned by ThrowableWrapper.wrap, not as passed in.
        this.fault = ThrowableWrapper.wrap(fault);
        // createdTime comes from ChunkIdGenerator, not from the clock.
        this.createdTime = ChunkIdGenerator.generate(this);
    }

    /**
     * Gets block id.
     *
     * @return block id.
     */
    public long getBlockId() {
        return blockId;
    }

    /**
     * Gets total ref count.
     *
     * @return total ref count.
     */
    public long getTotalRefCount() {
        return totalRefCount;
    }

    /**
     * Gets used ref count.
     *
     * @return used ref count.
     */
    public long getUsedRefCount() {
        return usedRefCount;
    }

    /**
     * Gets multi-accessed flag.
     */
    public boolean isMultiAccessed() {
        return multiAccessed;
    }

    /**
     * Gets data size.
     */
    public long getDataSize() {
        return dataSize;
    }

    /**
     * Gets status.
     */
    public int getStatus() {
        return status;
    }

    public Throwable getFault() {
        return fault;
    }

    /**
     * Gets object content.
     *
     * @return Object content.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("[ChunkInfoRow]");

        sb.append(" cid=");
        sb.append("'");
        sb.append(chunkId);
        sb.append("'");

        sb.append(", ");
        sb.append("bid=");
        sb.append("'");
        sb.append(blockId);
        sb.append("'");

        sb.append(", lTotalRefCount=");
        sb.append("'");
        sb.append(totalRefCount);
        sb.append("'");

        sb.append(", lUsedRefCount=");
        sb.append("'");
        sb.append(usedRefCount);
        sb.append("'");

        sb.append(", bMultiAccessed=");
        sb.append("'");
        sb.append(multiAccessed);
        sb.append("'");

        sb.append(", lDataSize=");
        sb.append("'");
        sb.append(dataSize);
        sb.append("'");

        sb.append(", iStatus=");
        sb.append("'");
        sb.append(status);
        sb.append("'");

        sb.append(", fault=");
        sb.append("'");
        sb.append((fault != null) ? ExceptionUtil.format(fault, true) : "null");
        sb.append("'");

        return sb.toString();
    }

    /**
     * Compares to another record by chunk id.
     *
     * @param other    another record.
     *
     * @return the comparison result of the chunk ids.
     */
    @Override
    public int compareTo(Object other) {
        if (this == other) {
            return 0;
        }
        else if (other instanceof ChunkInfoRow) {
            // Only the chunk id is compared.
            return chunkId.compareTo(((ChunkInfoRow)other).chunkId);
        }
        else {
            // Any other type throws; equals below returns false for it instead.
            throw new ChunkRuntimeException("[ChunkInfoRow.compareTo] other is not of ChunkInfoRow type!");
        }
    }

    /**
     * Checks if objects are same.
     *
     * @param other    object.
     *
     * @return true or false.
     */
    @Override
    public boolean equals(Object other) {
        // A null or foreign type is not equal.
        return other instanceof ChunkInfoRow && compareTo(other) == 0;
    }

    /**
     * Clones an object.
     *
     * @return an object.
     */
    @Override
    public Object clone() {
        // The default constructor calls the generator, but createdTime is then overwritten by the
        // copy.
        ChunkInfoRow clone = new ChunkInfoRow();

        clone.chunkId = chunkId;
        clone.blockId = blockId;
        clone.totalRefCount = totalRefCount;
        clone.usedRefCount = usedRefCount;
        clone.multiAccessed = multiAccessed;
        clone.dataSize = dataSize;
        clone.status = status;
        clone.fault = fault;
        clone.createdTime = createdTime;
        clone.lastAccess = lastAccess;

        return clone;
    }
}

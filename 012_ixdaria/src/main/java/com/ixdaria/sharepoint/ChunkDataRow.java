package com.ixdaria.sharepoint;

/**
 * Implement data row.
 */
public class ChunkDataRow implements BackupEntry {

    /**
     * Chunk id.
     */
    private String chunkId;

    /**
     * Block id.
     */
    private long blockId;

    /**
     * Data.
     */
    private byte[] data;

    /**
     * Booster id.
     */
    private int boosterId;

    /**
     * Generation.
     */
    private long generation;

    /**
     * Last access time.
     */
    private long lastAccess;

    /**
     * Flags this chunk as multi-accessed chunk.
     */
    private boolean multiAccessed;

    /**
     * Cache for getHashCode; null until the first call.
     */
    private Integer hashCode = null;

    /**
     * Creates an instance of <code>ChunkDataRow</code>.
     */
    public ChunkDataRow() {
        this("");
    }

    /**
     * Creates an instance of <code>ChunkDataRow</code>.
     */
    public ChunkDataRow(String chunkId) {
        this(chunkId, -1, null, false);
    }

    /**
     * Creates an instance of <code>ChunkDataRow</code>.
     */
    public ChunkDataRow(String chunkId, long blockId, byte[] data, boolean multiAccessed) {
        this.chunkId = chunkId;
        this.blockId = blockId;
        this.data = data;
        // Booster id starts at -1 until setBoosterId is called.
        this.boosterId = -1;
        this.multiAccessed = multiAccessed;

        // Generation is taken from ChunkIdGenerator each time a row is built.
        generation = ChunkIdGenerator.generate(this);
    }

    /**
     * Gets chunk id.
     */
    public String getChunkId() {
        return chunkId;
    }

    /**
     * Gets block id.
     */
    public long getBlockId() {
        return blockId;
    }

    /**
     * Gets data.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Sets data.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Sets booster id.
     */
    public void setBoosterId(int boosterId) {
        this.boosterId = boosterId;
    }

    /**
     * Gets booster id.
     */
    public int getBoosterId() {
        return boosterId;
    }

    /**
     * Sets multi-accessed flag.
     */
    public void setMultiAccessed(boolean multiAccessed) {
        this.multiAccessed = multiAccessed;
    }

    /**
     * Gets multi-accessed flag.
     */
    public boolean isMultiAccessed() {
        return multiAccessed;
    }

    /**
     * Gets the number parsed from the chunk id prefix, cached after the first call.
     *
     * @return hash code.
    */
    public int getHashCode() {
        if (hashCode == null) {
            // Parses the version prefix of the chunk id. It throws for ids without a leading
            // number before '_', and the result is kept even if the id changes later.
            hashCode = ChunkBlockInfo.parseCacheId(getChunkId());
        }

        return hashCode;
    }

    /**
     * Gets object content.
     *
     * @return Object content.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("[ChunkDataRow]");

        sb.append(" cid=");
        sb.append("'");
        sb.append(chunkId);
        sb.append("'");

        sb.append(", ");
        sb.append("bid=");
        sb.append("'");
        sb.append(blockId);
        sb.append("'");

        sb.append(", dataLen=");
        sb.append("'");

        int dataLen = -1;

        if (data != null) {
            dataLen = data.length;
        }

        sb.append(dataLen);
        sb.append("'");

        sb.append(", iBoosterID=");
        sb.append("'");
        sb.append(boosterId);
        sb.append("'");

        sb.append(", bMultiAccessed=");
        sb.append("'");
        sb.append(multiAccessed);
        sb.append("'");

        return sb.toString();
    }

    /**
     * Rows with the same chunk id compare equal whatever their block or data; a null chunk id
     * throws.
     */
    public int compareRow(ChunkDataRow other) {
        if (this == other) {
            return 0;
        }

        return chunkId.compareTo(other.chunkId);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChunkDataRow)) {

            return false;
        }

        return compareRow((ChunkDataRow)other) == 0;
    }

    @Override
    public Object clone() {
        // The no-arg constructor calls the generator once, and that generation is then overwritten
        // with the source's value.
        ChunkDataRow clone = new ChunkDataRow();

        clone.chunkId = chunkId;
        clone.blockId = blockId;
        // Data is shared, so a change to the array shows in both rows.
        clone.data = data;
        clone.boosterId = boosterId;
        clone.multiAccessed = multiAccessed;
        clone.generation = generation;
        clone.lastAccess = lastAccess;
        clone.hashCode = hashCode;

        return clone;
    }

    @Override
    public int compareTo(Object other) {
        return compareRow((ChunkDataRow)other);
    }

}

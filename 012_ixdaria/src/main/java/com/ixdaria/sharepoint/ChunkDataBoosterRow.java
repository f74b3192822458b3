/*
 * A backup entry holding a chunk id and its raw bytes, ordered and compared only by chunk id. The
 * constructors chain down to the two-argument one, so a default row has an empty id and null data.
 * toString reports the id and the data length.
 */
package com.ixdaria.sharepoint;

/**
 * Implement data booster row.
 */
public class ChunkDataBoosterRow implements BackupEntry {

    /**
     * Chunk id.
     */
    private String chunkId;

    /**
     * Data
     */
    private byte[] data;

    /**
     * Creates an instance of <code>ChunkDataBoosterRow</code>.
     */
    public ChunkDataBoosterRow() {
        this("");
    }

    /**
     * Creates an instance of <code>ChunkDataBoosterRow</code>.
     */
    public ChunkDataBoosterRow(String chunkId) {
        this(chunkId, null);
    }

    /**
     * Creates an instance of <code>ChunkDataBoosterRow</code>.
     */
    public ChunkDataBoosterRow(String chunkId, byte[] data) {
        this.chunkId = chunkId;
        this.data = data;
    }

    /**
     * Gets data.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Returns String representation.
     *
     * @return A string representation of entry data.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("[ChunkDataBoosterRow]");

        sb.append(" cid=");
        sb.append("'");
        sb.append(chunkId);
        sb.append("'");

        sb.append(", dataLen=");
        sb.append("'");

        // -1 marks null data, so it reads differently from an empty array, which reports 0.
        int dataLen = -1;

        if (data != null) {
            dataLen = data.length;
        }

        sb.append(dataLen);
        sb.append("'");

        return sb.toString();
    }

    public int compareRow(ChunkDataBoosterRow other) {
        if (this == other) {
            return 0;
        }

        // Data is ignored, so two rows with the same id compare equal whatever their bytes; a null
        // chunkId here throws NullPointerException.
        return chunkId.compareTo(other.chunkId);
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so null is never equal.
        if (!(other instanceof ChunkDataBoosterRow)) {

            return false;
        }

        return compareRow((ChunkDataBoosterRow)other) == 0;
    }

    @Override
    public Object clone() {
        // The clone shares the same byte array reference rather than a copy.
        return new ChunkDataBoosterRow(chunkId, data);
    }

    @Override
    public int compareTo(Object other) {
        // A non-ChunkDataBoosterRow argument throws ClassCastException.
        return compareRow((ChunkDataBoosterRow)other);
    }

}

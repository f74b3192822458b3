package com.ixdaria.sharepoint;

/**
 * Represents a chunk record.
 */
public class ChunkRecordEntry extends BackupFileItem {

    /**
     * Name of chunk record.
     */
    private String name;

    /**
     * Start offset of record.
     */
    private long startOffset;

    /**
     * End offset of record.
     */
    private long endOffset;

    /**
     * Offset, length, flag and original length go to the base item; name and the start and end
     * offsets are kept here.
     */
    public ChunkRecordEntry(String offset, String length, byte flag, String name, String originalLength, long startOffset, long endOffset) {
        super(offset, length, flag, originalLength);

        this.name = name;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * Gets flag.
     *
     * @return flag value.
     */
    public byte getFlag() {
        // flag is inherited from BackupFileItem.
        return flag;
    }

    /**
     * Gets name.
     *
     * @return name.
     */
    public String getName() {
        return name;
    }

}

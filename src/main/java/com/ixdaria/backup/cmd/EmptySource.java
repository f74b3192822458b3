package com.ixdaria.backup.cmd;

import java.util.Arrays;

/**
 * An input of the given size that reads as all zero bytes and has no backing path.
 */
public class EmptySource extends SeekableInput {

    /**
     * @param obx
     *            the archive context
     * @param fileSize
     *            size of this input
     */
    public EmptySource(ArchiveContext obx, long fileSize) {
        super(obx, "", fileSize);
    }

    /**
     * Fills the buffer with zero bytes, up to the readable count of this input.
     * 
     * @param b
     *            the data buffer
     * @param off
     *            the start offset in array <code>b</code> at which the data is written
     * @param max
     *            the maximum number of bytes to read
     */
    @Override
    public int read(byte[] b, int off, int max) {
        // The count is capped by getReadableCount. Position moves only when bytes are produced.
        int rdCount = getReadableCount(b, off, max);
        if (rdCount > 0) {
            Arrays.fill(b, off, (off + rdCount), (byte) 0);
            position += rdCount;
        }

        return rdCount;
    }

    /**
     * Get printable description.
     */
    @Override
    public String describe() {
        return ("[EmptySource]");
    }

    @Override
    public String getKind() {
        return "ZERO";
    }

}

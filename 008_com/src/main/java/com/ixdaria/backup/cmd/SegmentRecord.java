package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.ByteUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Class that stores block segment information
 */
class SegmentRecord {
    /** Offset of the segment. */
    long offset;

    /** Length of the segment. */
    long length;

    /** Flag. */
    int flags;

    /** Target offset of the segment. */
    long targetOffset;

    /**
     * @param o
     *            segment offset
     * @param l
     *            length of the segment
     * @param f
     *            flag
     * @param t
     *            target offset
     */
    SegmentRecord(long o, long l, int f, long t) {
        offset = o;
        length = l;
        flags = f;
        targetOffset = t;
    }

    /**
     * Calculates the size of segment
     * 
     * @return size of segment which is 8 + 8 + 4 + 8
     */
    static int recordSize() {
        int size = 8;
        size += 8;
        size += 4;
        size += 8;
        return size;
    }

    /**
     * Writes the segment contents to the given buffer, split into parts of at most
     * <code>partialSize</code> bytes when it is positive.
     * 
     * @return the buffer position after the written records
     */
    final int writeTo(byte[] buffer, int offset, long partialSize, ProgressListener pl) {
        long curSegOX = this.offset;
        int curOffset = offset;
        long l = length;
        while (l > 0) {
            long remaining = l;
            if (partialSize > 0) {
                remaining = Math.min(partialSize, remaining);
            }

            curOffset = ByteUtil.putLong(curSegOX, buffer, curOffset);
            curOffset = ByteUtil.putLong(remaining, buffer, curOffset);
            curOffset = ByteUtil.putInt(flags, buffer, curOffset);
            curOffset = ByteUtil.putLong((this.targetOffset + (curSegOX - this.offset)), buffer, curOffset);

            if ((pl != null) && (pl.isEnabled())) {
                pl.log("write segment. offset=" + curSegOX + ", length=" + remaining);
            }

            l -= remaining;
            curSegOX += remaining;
        }

        return curOffset;
    }

    /**
     * Parses the segment records to a list
     * 
     * @param buffer the buffer holding the records
     * @param length the number of bytes to parse from the start of the buffer
     * @return the list of parsed segment records
     */
    static List<SegmentRecord> parseRecords(byte[] buffer, int length) {
        // Reads 28-byte records until length is reached. A length that is not a multiple of 28
        // reads past it on the final record.
        List<SegmentRecord> records = new LinkedList<SegmentRecord>();
        if (length > 0) {
            int offset = 0;

            while (offset < length) {
                long segOffset = ByteUtil.getLong(buffer, offset);
                offset += 8;

                long segLength = ByteUtil.getLong(buffer, offset);
                offset += 8;

                int segFlags = ByteUtil.getInt(buffer, offset);
                offset += 4;

                long tOffset = ByteUtil.getLong(buffer, offset);
                offset += 8;

                records.add(new SegmentRecord(segOffset, segLength, segFlags, tOffset));
            }
        }

        return records;
    }
}

/*
 * Wraps one long as a tree key that turns into bytes through ByteUtil and orders by number. A key
 * of any other type compares as greater.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.util.ByteUtil;

public class IBptree$LongKey implements IBptree$IKey {
    private long value;

    public IBptree$LongKey() {
        this(0);
    }

    public IBptree$LongKey(long b) {
        value = b;
    }

    public ByteStream getBytes() {
        byte[]     buf = ByteUtil.longToBytes(value, true);
        ByteStream ab  = new ByteStream(buf, 0, buf.length);

        ab.setDataSize(buf.length);

        return ab;
    }

    /**
     * Always reads the eight bytes of a long at offset and ignores size, returning offset + 8.
     */
    public int parseBytes(byte[] buffer, int offset, int size) {
        value = ByteUtil.bytesToLong(buffer, offset, true);
        return offset + 8;
    }

    public long getValue() {
        return value;
    }

	public IBptree$LongKey copy() {
        return new IBptree$LongKey(value);
    }

    public int compareTo(IBptree$IKey other) {
        if (!(other instanceof IBptree$LongKey)) {
            return 1;
        }

        if (value < ((IBptree$LongKey) other).value) {
            return -1;
        }

        if (value > ((IBptree$LongKey) other).value) {
            return 1;
        }

        return 0;
    }

    public boolean equals(Object other) {
        try {
            return compareTo((IBptree$LongKey) other) == 0;
        } catch (ClassCastException e) {}

        return false;
    }

    /**
     * Keeps only the low 32 bits, so 5 and 4294967301 (2^32 + 5) both hash to 5.
     */
    public int hashCode() {
        return (int) value;
    }
}

/*
 * Wraps one int as a tree key that turns into bytes through ByteUtil and orders by number. A key
 * of any other type compares as greater.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.util.ByteUtil;

public class IBptree$IntegerKey implements IBptree$IKey {
    private int value;

    public IBptree$IntegerKey() {
        this(0);
    }

    public IBptree$IntegerKey(int b) {
        value = b;
    }

    public ByteStream getBytes() {
        byte[]     buf = ByteUtil.intToBytes(value, true);
        ByteStream ab  = new ByteStream(buf, 0, buf.length);

        ab.setDataSize(buf.length);

        return ab;
    }

    /**
     * Always reads the four bytes of an int at offset and ignores size, returning offset + 4.
     */
    public int parseBytes(byte[] buffer, int offset, int size) {
        value = ByteUtil.bytesToInt(buffer, offset, true);

        return offset + 4;
    }

    public int getValue() {
        return value;
    }

	public IBptree$IntegerKey copy() {
        return new IBptree$IntegerKey(value);
    }

    public int compareTo(IBptree$IKey other) {
        if (!(other instanceof IBptree$IntegerKey)) {
            return 1;
        }

        if (value < ((IBptree$IntegerKey) other).value) {
            return -1;
        }

        if (value > ((IBptree$IntegerKey) other).value) {
            return 1;
        }

        return 0;
    }

    /**
     * A key of another type fails the cast and gives false. Null passes the cast, but
     * compareTo(null) returns 1, so it also gives false.
     */
    public boolean equals(Object other) {
        try {
            return compareTo((IBptree$IntegerKey) other) == 0;
        } catch (ClassCastException e) {}

        return false;
    }

    public int hashCode() {
        return value;
    }
}

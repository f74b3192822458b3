/*
 * String tree key stored as raw UTF-8 bytes with no length or terminator, so parseBytes needs the
 * exact byte count in size. Keys order by String.compareTo, a null string sorts before any
 * non-null one, and a key of another type compares as greater.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;

import java.io.UnsupportedEncodingException;

public class IBptree$SimpleKey implements IBptree$IKey, IBdbConstants {
    String key;

    public IBptree$SimpleKey() {}

    public IBptree$SimpleKey(IBptree$SimpleKey sk) {
        this.key = sk.key;
    }

    public IBptree$SimpleKey(String key) {
        this.key = key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public ByteStream getBytes() {
        try {
			byte[]     buf = key.getBytes("UTF8");
            ByteStream ab  = new ByteStream(buf, 0, buf.length);

            ab.setDataSize(buf.length);

            return ab;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(
                "[IBptree.SimpleKey.getBytes] UnsupportedEncodingException="
                + e.getMessage());
        }
    }

    /**
     * Decodes exactly size bytes from offset and returns the position just past them. For example,
     * offset 4 and size 3 decode bytes 4 to 6 and return 7.
     */
    public int parseBytes(byte[] buffer, int offset, int size) {
        try {
            key = new String(buffer, offset, size, "UTF8");

            return offset + size;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(
                "[IBptree.SimpleKey.parseBytes] UnsupportedEncodingException="
                + e.getMessage());
        }
    }

    /**
     * A non-key object fails the cast, and null makes compareTo return 1, so both give false.
     */
    public boolean equals(Object other) {
        try {
            return compareTo((IBptree$IKey) other) == 0;
        } catch (ClassCastException e) {}

        return false;
    }

    public int compareTo(IBptree$IKey other) {
        if (!(other instanceof IBptree$SimpleKey)) {
            return 1;
        }

        IBptree$SimpleKey os = (IBptree$SimpleKey) other;

        if (key == null) {
            return (os.key == null)
                   ? 0
                   : -1;
        } else {
            if (os.key == null) {
                return 1;
            }

            return key.compareTo(os.key);
        }
    }

    /**
     * The copy shares the String, which cannot change, so sharing it has no effect on either key.
     */
    public IBptree$SimpleKey copy() {
        return new IBptree$SimpleKey(this);
    }

    /**
     * Returns 0 when key is null, consistent with compareTo accepting null.
     */
    public int hashCode() {
        return (key == null)
               ? 0
               : key.hashCode();
    }

    public String toString() {
        return "[IBptree.SimpleKey] Key='" + key + "'";
    }
}

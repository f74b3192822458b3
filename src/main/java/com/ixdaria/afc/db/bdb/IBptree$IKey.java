package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;

/**
 * Keys order tree entries through compareTo. parseBytes returns the offset just past the bytes it
 * read.
 */
public interface IBptree$IKey extends Comparable<IBptree$IKey> {

    /**
     * store the key into a ByteStream
     */
    public ByteStream getBytes();

    /**
     * populate the key from an array of bytes
     */
    public int parseBytes(byte[] buffer, int offset, int size);

    public IBptree$IKey copy();
}

package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;

/**
 * Value stored against a key, carrying its own RowID and key. parseBytes returns the offset after
 * the parsed bytes; write returns the stream's total data size.
 */
public interface IBptree$IValue {

    /**
     * parse out the IValue from the input which is an array of bytes
     */
    public int parseBytes(byte[] buffer, int offset, int size) throws BlockDBException;

    /**
     * write out the IValue and return the size of the data
     */
    public int write(ByteStream stream) throws BlockDBException;

    /**
     * get RowID associated with the IValue
     */
    public RowID getRowID();

    /**
     *  set the RowID of the IValue
     */
    public void setRowID(RowID rid);

    /**
     * return the Key get from this IValue
     */
    public IBptree$IKey getKey();

    /**
     * set the IKey related to this IValue
     */
    public void setKey(IBptree$IKey key);

    /**
     * Returns an independent value so tree entries can be changed without touching the source.
     */
    public IBptree$IValue copy();
}

/*
 * Packs an index, a kind and a flag bit into one value, then uses it for hashing and for writing a
 * key. writeKey writes the id, and writeAlternateKey writes getIndex(); both write the packed
 * flags after it.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

public abstract class ObjectKey
{
    protected short             index;
    protected short             kind;

    protected ObjectKey(short index,short kind) {
        this.index = index;
        this.kind = kind;
    }

    protected abstract int getIndex();
    protected abstract boolean isFlagSet();

    public int bucket(int iSizeMax)
    {
        // The mask drops the kind bits. Example: kind 0, index 3, flag set gives 7; id 100 gives
        // 100 XOR 7 = 99, and 99 % 10 = 9.
        long uValue = getId() ^ (packFlags() & 0x0000FFFFL);
        return (int)(uValue % iSizeMax);
    }

    public void writeKey(PstVariableByteArray buffer)
    {
        buffer.writeInt((int)getId());
        buffer.writeInt((int)packFlags());
    }

    public void writeAlternateKey(PstVariableByteArray buffer)
    {
        buffer.writeInt(getIndex());
        buffer.writeInt((int)packFlags());
    }

    protected abstract long getId();
    private long packFlags()
    {
        return (kind << 16) | (index << 1) | (isFlagSet() == false ? 0 : 1);
    }
}

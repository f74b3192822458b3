/*
 * An entry id kept as the exact bytes of a slice; toBytes returns them without interpreting them.
 */
package com.ixdaria.cbs;

public class RawEntryId extends EntryIdBase
{
    private ByteSlice entryId;

    public RawEntryId(ByteSlice entryId)
    {
        this.entryId = entryId;
    }

    @Override
    public byte[] toBytes()
    {
        return entryId.toArray();
    }
}

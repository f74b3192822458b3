/*
 * Holds already-serialized entry-id bytes so they can be used where an EntryId is expected.
 */
package com.ixdaria.cbs;

public class RawEntryId extends EntryId {
    private ByteArrayReader data;

    public RawEntryId(final ByteArrayReader data) {
        this.data = data;
    }

    @Override
    public byte[] toBytes() {
        return this.data.getBytes();
    }
}

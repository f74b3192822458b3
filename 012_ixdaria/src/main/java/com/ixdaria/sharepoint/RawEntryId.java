/*
 * Entry id that keeps bytes as given; toBytes returns the slice's contents without reading them.
 */
package com.ixdaria.sharepoint;

public class RawEntryId
        extends EntryId
{
	private ByteSlice value;

	public RawEntryId(ByteSlice value)
	{
		this.value = value;
	}

	@Override
	public byte[] toBytes()
	{
		return value.toArray();
	}
}

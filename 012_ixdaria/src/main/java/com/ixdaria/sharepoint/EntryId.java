/*
 * Base for the entry id kinds; each subclass serialises itself through toBytes.
 */
package com.ixdaria.sharepoint;

public abstract class EntryId
{
	protected final FtsContext  context  = Formats.ftsContext;

	public abstract byte[] toBytes();
}

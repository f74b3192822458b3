package com.ixdaria.sharepoint;

/**
 * How a deleted entry is handled: kept in the recycle bin, removed for good, or (for mailbox
 * items) removed without passing the deleted items folder.
 */
public enum DeleteMode
{
	RECYCLE,
	PERMANENT,
	HARD_DELETE;

	public boolean isRecycle()
	{
		return this == RECYCLE;
	}
}

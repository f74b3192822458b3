/*
 * Base for cache entries; subclasses supply the dirty flag and the timestamp that
 * ExpiringRecordCache uses to write or expire them.
 */
package com.ixdaria.sharepoint;

public abstract class CacheRecord implements RecordEntry
{
	protected String key;
	protected long timestamp;

	public abstract boolean isDirty();

	public abstract void setDirty(boolean dirty);

	public abstract long getTimestamp();

	protected LogEventFirer owner;

	public void setOwner(LogEventFirer owner)
	{
		this.owner = owner;
	}
}

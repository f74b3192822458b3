/*
 * Base for values held by ExpiringCache, which reads their dirty flag and timestamp during
 * preFlush.
 */
package com.ixdaria.gsuite;

public abstract class CacheEntry implements Persistable
{

	public abstract boolean isDirty();

	public abstract long getTimestamp();

	public abstract void setRetained(boolean retained);

	protected long timestamp;
	protected String key;
	protected LogEventDispatcher logger;

	public void setLogger(LogEventDispatcher logger)
	{
		this.logger = logger;
	}
}

/*
 * Carries a cache key and a time as an informational log event, with the key doubling as the
 * message given to LogMessage2 and as the toString text, plus an optional prefix rendered as a
 * tag.
 */
package com.ixdaria.afc.cloud.cache;

import com.ixdaria.backup.cmd.EventSource;
import com.ixdaria.backup.cmd.LogMessage2;

public class CloudCacheInfoEvent extends LogMessage2<String>
{
	private String key;
	private long time;
	protected String prefix;
	
	public CloudCacheInfoEvent(EventSource eventSource, String key, long time)
	{
		this(eventSource, key, time, null);
	}

	public CloudCacheInfoEvent(EventSource eventSource, String key, long time, String prefix)
	{
		super(eventSource, key);
		this.key = key;
		this.time = time;
		this.prefix = prefix;
	}

	public String getKey()
	{
		return key;
	}
	
	public long getTime() {
		return time;
	}
	
	public String getPrefixTag() {
		// A null or empty prefix gives no tag; otherwise "sync" becomes "[sync] ", with the
		// trailing space so it can sit straight before message text.
		if (this.prefix == null ||"".equals(this.prefix)) {
			return "";
		}
		return "[" + this.prefix + "] ";
	}
	
	@Override
	public String toString()
	{
		return getKey();
	}
}

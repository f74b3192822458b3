// Written for this build (in no file): one row of the user quota statistics report; members taken
// from its only user, 007 UserQuotaReport (which builds one per user and destination, or one total
// row per user keyed "#" + user id, sorts them by name, alias and key, and prints them).
package com.ixdaria.cbs;

/**
 * A user's storage usage against the quota of one destination (or of all the user's destinations):
 * the report key, the user's name, alias and owner, the destination name(s), the usage and quota in
 * bytes (quota -1 for none) and whether the user's storage is counted compressed.
 */
public class UserQuotaEntry
{
	private final String key;

	private final String name;

	private final String alias;

	private final String owner;

	private final String destination;

	private final long usage;

	private final long quota;

	private final boolean compressed;

	public UserQuotaEntry(String key, String name, String alias, String owner, String destination, long usage, long quota, boolean compressed)
	{
		this.key = key;
		this.name = name;
		this.alias = alias;
		this.owner = owner;
		this.destination = destination;
		this.usage = usage;
		this.quota = quota;
		this.compressed = compressed;
	}

	public String getKey()
	{
		return key;
	}

	public String getName()
	{
		return name;
	}

	public String getAlias()
	{
		return alias;
	}

	public String getOwner()
	{
		return owner;
	}

	public String getDestination()
	{
		return destination;
	}

	public long getUsage()
	{
		return usage;
	}

	public long getQuota()
	{
		return quota;
	}

	public boolean isCompressed()
	{
		return compressed;
	}
}

// Written for this build (in no file): one row of the group quota statistics report; members taken
// from its only user, 007 GroupQuotaStatisticsReport (one row per user group for its total shared
// quota, destination "--", or one per group and destination; sorted by group and destination name).
package com.ixdaria.cbs;

/**
 * A user group's shared quota on one destination (or in total): the report key, the group name, its
 * owner, the destination name, the number of users in the group, the quota used and the quota
 * allocated in bytes (-1 for none).
 */
public class GroupQuotaRecord
{
	private final String key;

	private final String groupName;

	private final String owner;

	private final String destinationName;

	private final int userCount;

	private final long usedQuota;

	private final long allocatedQuota;

	public GroupQuotaRecord(String key, String groupName, String owner, String destinationName, int userCount, long usedQuota, long allocatedQuota)
	{
		this.key = key;
		this.groupName = groupName;
		this.owner = owner;
		this.destinationName = destinationName;
		this.userCount = userCount;
		this.usedQuota = usedQuota;
		this.allocatedQuota = allocatedQuota;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public String getOwner()
	{
		return owner;
	}

	public String getDestinationName()
	{
		return destinationName;
	}

	public int getUserCount()
	{
		return userCount;
	}

	public long getUsedQuota()
	{
		return usedQuota;
	}

	public long getAllocatedQuota()
	{
		return allocatedQuota;
	}
}

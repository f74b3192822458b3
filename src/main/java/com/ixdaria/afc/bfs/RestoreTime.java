// Written for this build: a backup version of a backup set (its job name and the job that deleted it); members taken from its callers (RestoreListUtil, NamedHandle, NamedPath).
package com.ixdaria.afc.bfs;

/**
 * One backup version ("job") of a backup set that a restore can go back to. The name is the job
 * name, "Current" or a time stamp of the form yyyy-MM-dd-HH-mm-ss, so names sort in time order.
 * A version that a later job deleted carries the name of that job; it is listed only when the
 * caller asks for deleted versions too.
 */
public class RestoreTime implements Comparable<RestoreTime>
{
	private final String name;
	private final String deletedByJob;

	public RestoreTime(String name, String deletedByJob)
	{
		this.name = name;
		this.deletedByJob = deletedByJob;
	}

	/**
	 * A version that is not deleted.
	 */
	public static RestoreTime of(String name)
	{
		return new RestoreTime(name, null);
	}

	/**
	 * A version deleted by the job named deletedByJob.
	 */
	public static RestoreTime of(String name, String deletedByJob)
	{
		return new RestoreTime(name, deletedByJob);
	}

	public String getName()
	{
		return name;
	}

	public String getDeletedByJob()
	{
		return deletedByJob;
	}

	/**
	 * True when a job deleted this version. An empty name and "-1" (BackupFile's "no job" value)
	 * do not count as a job.
	 */
	public boolean isDeleted()
	{
		return deletedByJob != null && deletedByJob.length() > 0 && !"-1".equals(deletedByJob);
	}

	/**
	 * Orders by name, which is time order for time stamp names.
	 */
	public int compareTo(RestoreTime other)
	{
		return name.compareTo(other.name);
	}

	public boolean equals(Object obj)
	{
		return obj instanceof RestoreTime && name.equals(((RestoreTime) obj).name);
	}

	public int hashCode()
	{
		return name.hashCode();
	}

	public String toString()
	{
		return name;
	}
}

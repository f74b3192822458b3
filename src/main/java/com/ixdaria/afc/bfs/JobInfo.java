// One backup job of an index as its job list gives it: the job name and the version of its entry; written for this build, in no file.
package com.ixdaria.afc.bfs;

/**
 * A backup job listed by an index. Where the same job is listed by several sub-indexes, the entry
 * with the higher version is the most recent one (CloudBackupFileSystem.listBackupSets keeps it).
 */
public class JobInfo
{
	private final String name;
	private final long version;

	public JobInfo(String name, long version)
	{
		this.name = name;
		this.version = version;
	}

	/** The backup job name. */
	public String getName()
	{
		return name;
	}

	/** The version of this job's entry; a higher version is more recent. */
	public long getVersion()
	{
		return version;
	}

	@Override
	public String toString()
	{
		return "JobInfo{name=" + name + ", version=" + version + "}";
	}
}

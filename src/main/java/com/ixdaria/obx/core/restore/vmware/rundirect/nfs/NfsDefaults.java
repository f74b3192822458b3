// Written for this build (no file holds it): the attributes a run-direct NFS node is created with, members from its callers (NfsManager, NfsFileNode, RunDirectManager, RunDirectVmUtils). defaultId() = 0755, getDescriptorMode()/getDataMode() = 0644 are this build's own values.
package com.ixdaria.obx.core.restore.vmware.rundirect.nfs;

/**
 * The mode, owner and times of a new NFS file node (NfsFileNode hands them to its NFS
 * attributes). Times are kept as whole seconds plus the nanoseconds within that second.
 */
public class NfsDefaults
{
	public final long mode;
	public final long accessTimeSec;
	public final long accessTimeNanoSec;
	public final long createTimeSec;
	public final long createTimeNanoSec;
	public final long lastModifiedTimeSec;
	public final long lastModifiedTimeNanoSec;
	public final long uid;
	public final long gid;

	/** Access, create and last-modified time all set to the given time in milliseconds. */
	public NfsDefaults(long mode, long timeInMillis, long uid, long gid)
	{
		this(mode, seconds(timeInMillis), nanos(timeInMillis), seconds(timeInMillis), nanos(timeInMillis),
			seconds(timeInMillis), nanos(timeInMillis), uid, gid);
	}

	public NfsDefaults(long mode, long accessTimeSec, long accessTimeNanoSec, long createTimeSec,
		long createTimeNanoSec, long lastModifiedTimeSec, long lastModifiedTimeNanoSec, long uid, long gid)
	{
		this.mode = mode;
		this.accessTimeSec = accessTimeSec;
		this.accessTimeNanoSec = accessTimeNanoSec;
		this.createTimeSec = createTimeSec;
		this.createTimeNanoSec = createTimeNanoSec;
		this.lastModifiedTimeSec = lastModifiedTimeSec;
		this.lastModifiedTimeNanoSec = lastModifiedTimeNanoSec;
		this.uid = uid;
		this.gid = gid;
	}

	/** The whole seconds of a time in milliseconds. */
	public static long seconds(long timeInMillis)
	{
		return timeInMillis / 1000L;
	}

	/** The nanoseconds within the second of a time in milliseconds. */
	public static long nanos(long timeInMillis)
	{
		return (timeInMillis % 1000L) * 1000000L;
	}

	/**
	 * The mode of a VM descriptor file (.vmx) that run direct writes into the export (RunDirectVmUtils):
	 * 0644 (this build's own value).
	 */
	public static long getDescriptorMode()
	{
		return 0644;
	}

	/**
	 * The mode of a virtual disk data file that run direct puts into the export (RunDirectVmUtils):
	 * 0644 (this build's own value).
	 */
	public static long getDataMode()
	{
		return 0644;
	}

	/** The mode of an export's root directory: 0755 (this build's own value). */
	public static long defaultId()
	{
		return 0755;
	}
}

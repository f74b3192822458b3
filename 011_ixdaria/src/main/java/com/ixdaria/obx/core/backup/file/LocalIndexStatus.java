/*
 * Snapshot of a local index's state: whether it exists, opens and is empty, its last-modified
 * time, latest backup job and whether an integrity check was left incomplete. The index counts as
 * valid only when it both exists and can be opened. toString prints the nested details only for an
 * index that exists.
 */
package com.ixdaria.obx.core.backup.file;

public class LocalIndexStatus
{
	private boolean exists;
	private boolean canOpen;
	private boolean isEmpty;
	private long lastModified;
	com.ixdaria.blockdb.BackupJobInfo latestBackupJob;
	private boolean integrityCheckIncomplete;

	public LocalIndexStatus(boolean exists, boolean canOpen, boolean isEmpty, long lastModifed, com.ixdaria.blockdb.BackupJobInfo latestBackupJob, boolean integrityCheckIncomplete)
	{
		this.exists = exists;
		this.canOpen = canOpen;
		this.isEmpty = isEmpty;
		this.lastModified = lastModifed;
		this.latestBackupJob = latestBackupJob;
		this.integrityCheckIncomplete = integrityCheckIncomplete;
	}
	
	public static LocalIndexStatus createEmpty()
	{
		// Its last-modified time of -1 means the empty status never reports as expired.
		return new LocalIndexStatus(false, false, true, -1L, null, false);
	}

	public boolean isExpired()
	{
		// A negative time means unknown and never counts as expired. Otherwise the index is
		// expired when its time is at or before BackupFileNames.INDEX_EXPIRY_THRESHOLD.
		if (lastModified < 0)
			return false;

		return (lastModified <= BackupFileNames.INDEX_EXPIRY_THRESHOLD);
	}

	public boolean isLocalIndexValid()
	{
		return exists && canOpen;
	}

	public boolean isIntegrityCheckIncomplete()
	{
		return integrityCheckIncomplete;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("bLocalIndexValid=");
		sb.append(isLocalIndexValid());
		sb.append(" (");
		sb.append("bExists=");
		sb.append(exists);
		if (exists)
		{
			sb.append(" bCanOpen=");
			sb.append(canOpen);
			if (canOpen)
			{
				sb.append(" bIsEmpty=");
				sb.append(isEmpty);
			}
			// The expired flag is printed only when the time is known, matching isExpired's rule
			// for negative values.
			if (lastModified >= 0)
			{
				sb.append(" bExpired=");
				sb.append(isExpired());
			}
			sb.append(" lastModified=");
			sb.append(lastModified);
			if (latestBackupJob != null)
			{
				sb.append(" latestBackupJob=");
				sb.append(latestBackupJob.getJobName());
			}
			sb.append(" integrityCheckIncomplete=");
			sb.append(integrityCheckIncomplete);
		}
		sb.append(")");

		return sb.toString();
	}
}

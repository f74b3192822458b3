/*
 * Adapts a PveRunBackupJob to the backup-job API. Name, timestamp, Java options and profile and
 * backup-set matching go through a PveJobHolder built from the profile ID and the job. Backup
 * type, delta type, destinations and space freeing are read straight from the job.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunBackupJob;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PveBackupBSetJob extends BackupBSetJob implements PveJob
{
	private final PveJobHolder<PveRunBackupJob> holder;

	public PveBackupBSetJob(String profileId, PveRunBackupJob job)
	{
		holder = new PveJobHolder<PveRunBackupJob>(profileId, job);
	}

	@Override
	protected String getJobName()
	{
		return holder.getJobName();
	}

	@Override
	protected long getTimestamp()
	{
		return holder.getCreatedTime();
	}

	@Override
	protected void addFileLines(List<String> fileLines)
	{
		// Lines from the shared JavaOptions file come first, followed by the options carried by
		// the job itself.
		super.addFileLines(fileLines);
		holder.addJavaOptions(fileLines);
	}

	@Override
	protected String getBackupType()
	{
		return holder.job.getBackupType();
	}

	@Override
	protected String getDeltaType()
	{
		return holder.job.getDeltaType();
	}

	@Override
	protected List<String> getDestIDs()
	{
		final String[] destIDs = holder.job.getDestIDs();
		// A null or empty array gives null rather than an empty list, so callers see null when no
		// destinations are set.
		if (destIDs == null || destIDs.length == 0)
		{
			return null;
		}

		final LinkedList<String> items = new LinkedList<String>();
		Collections.addAll(items, destIDs);
		return items;
	}

	@Override
	protected boolean isSpaceFreeUpEnabled()
	{
		return holder.job.isSpaceFreeUpEnabled();
	}

	@Override
	protected long getTimeLimit()
	{
		// A fixed value regardless of the job's own settings.
		return Long.MIN_VALUE;
	}

	@Override
	public boolean isReloadProfile()
	{
		return holder.isReloadProfile();
	}

	@Override
	public boolean matchesProfile(UserProfile pv)
	{
		return holder.matchesProfile(pv);
	}

	@Override
	public boolean matchesBackupSet(BackupSet bSet)
	{
		return holder.matchesBackupSet(bSet);
	}

	@Override
	public Object getJob()
	{
		// The raw PveRunBackupJob, typed as Object so PveJob covers both job kinds.
		return holder.job;
	}
}

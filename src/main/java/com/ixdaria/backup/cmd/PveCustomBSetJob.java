/*
 * Adapts a PveRunCustomJob to the job API. Naming, timestamp, options and matching go through a
 * PveJobHolder, and building the command is handed to the job itself.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunCustomJob;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.List;

public class PveCustomBSetJob extends AbstractBSetJob implements PveJob
{
	private final PveJobHolder<PveRunCustomJob> holder;

	public PveCustomBSetJob(String profileId, PveRunCustomJob job)
	{
		holder = new PveJobHolder<PveRunCustomJob>(profileId, job);
	}

	public String getBSetID()
	{
		return holder.job.getBSetID();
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

	protected String getMainClass()
	{
		return holder.job.getMainClass();
	}

	@Override
	protected void addFileLines(List<String> fileLines)
	{
		// File options are added first, then the job's own options.
		super.addFileLines(fileLines);
		holder.addJavaOptions(fileLines);
	}

	@Override
	protected void prepareCommand(String jobName, String baseDir, List<String> commandList)
	{
		// The job fills commandList itself from the job name and base directory, in place of the
		// base class's own command retrieval.
		holder.job.prepareExecuteCommand(jobName, baseDir, commandList);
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
		// The raw PveRunCustomJob, returned as Object.
		return holder.job;
	}
}

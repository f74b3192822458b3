/*
 * Holds the state common to both Pve job kinds: the owning profile ID, the job and a creation
 * time. It answers naming, option and matching questions for them.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunJob;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Collections;
import java.util.List;

class PveJobHolder<O extends PveRunJob>
{
	private final String profileId;

	final O job;

	private final long createdTime;

	public PveJobHolder(String profileId, O job)
	{
		this.profileId = profileId;
		this.job = job;
		// The wall-clock time when the holder is built, not a time taken from the job; both job
		// classes report it as their timestamp.
		createdTime = System.currentTimeMillis();
	}

	protected String getJobName()
	{
		// The name is the job ID formatted by DateUtil.
		return DateUtil.format(job.getJobID());
	}

	protected long getCreatedTime()
	{
		return createdTime;
	}

	protected void addJavaOptions(List<String> fileLines)
	{
		final String[] options = job.getJavaOptions();
		if (options == null || options.length == 0)
		{
			return;
		}
		Collections.addAll(fileLines, options);
	}

	protected boolean isReloadProfile()
	{
		return job.isReloadProfile();
	}

	protected boolean matchesProfile(UserProfile pv)
	{
		// A null profile never matches; otherwise the profile's ID must equal the stored one.
		return pv != null && pv.getID().equals(profileId);
	}

	protected boolean matchesBackupSet(BackupSet bSet)
	{
		// A null backup set never matches; otherwise its ID must equal the backup-set ID carried
		// by the job.
		return bSet != null && bSet.getID().equals(job.getBSetID());
	}
}

// Written for this build (in no file): builds and starts the delete job of one destination for the
// v10 backup set delete panel (JBSetDeleteProgressPanel.startDeleteJob). The work is the built
// cbs.DeleteAllFilesCmd, run under the client's project info (an AbstractCommandInfo) with a fresh
// delete log named after the job (yyyy-MM-dd-HH-mm-ss), as the server's DeleteBackupDataJob2 does.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DeleteAllFilesCmd;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public final class DeleteJobFactory
{
	private DeleteJobFactory()
	{
	}

	/**
	 * Creates the delete job of destination destId of the set and starts it. Its events go to
	 * events. reportManager is the client's report manager (ProjectInfo.getReportManager), kept
	 * with the job; the delete records go through the command info's own delete log and progress
	 * go to logger (the project's system logger).
	 */
	public static DeleteJob create(AbstractCommandInfo info, BackupSet backupSet, String destId,
		EventDispatcher events, ReportManager reportManager, LogManager2 logger)
	{
		if (info == null)
		{
			throw new IllegalArgumentException("[DeleteJobFactory.create] Command info cannot be null.");
		}
		String jobId = DateUtil.format(System.currentTimeMillis());
		// DeleteAllFilesCmd reads the delete log of the command info, so it is started first.
		info.getDeleteManager().createLogger(jobId, info.getLocale());
		CloudEvent cloudEvent = new CloudEvent();
		DeleteAllFilesCmd command = new DeleteAllFilesCmd(info, jobId, backupSet, destId, cloudEvent, logger);
		DeleteJob job = new DeleteJob(command, cloudEvent, events, destId, reportManager);
		job.start();
		return job;
	}
}

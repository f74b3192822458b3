/*
 * Final task for a file entry. It hands progress updates to FinishHandler and, when run, only logs
 * a "[FIN]" line with the entry's display path in quotes.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.ProgressInfo;
import com.ixdaria.blockdb.Destination;
import com.ixdaria.blockdb.TaskEntry;

public class FinishFileTask extends FileTask
{
	public FinishFileTask(BackupProcess dr, TaskEntry drt, Destination dst, TaskCallback cd)
	{
		super(dr, drt, null, dst, cd);
	}

	@Override
	public boolean handleProgress(ProgressInfo ffProg)
	{
		return FinishHandler.update(this, ffProg);
	}

	@Override
	public void run()
	{
		String sFinishLog;
		sFinishLog = (
			  "[FIN] \""
			+ taskEntry.getDisplayPath()
			+ "\"");
		logger.info(sFinishLog);
	}
}

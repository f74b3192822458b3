package com.ixdaria.cbs;

import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsUtil;

/**
 * This class formats the status code to status text.
 */
public class StatusFormatter extends DbsUtil
{
	/**
	 * Get the status text according to status code as well as the status flags.<br>
	 * 
	 * @param stats the backup job status
	 * @return status text
	 */
	public static String getStatusText(BackupJobStats stats)
	{
		String status;
		
		// Both start and end time are needed unless stressTestSendReportDebug is set, in which
		// case only endTime is. Anything else gives an empty status.
		if ((DebugFlags.stressTestSendReportDebug || stats.startTime != null) && stats.endTime != null)
		{
			// Errors take precedence over warnings. Both only refine a STOP_SUCCESS status.
			if (stats.hasError && BackupLog.STOP_SUCCESS.equals(stats.status))
			{
				status = BackupLog.STOP_SUCCESS_WITH_ERROR;
			}
			else if (stats.hasWarning && BackupLog.STOP_SUCCESS.equals(stats.status))
			{
				status = BackupLog.STOP_SUCCESS_WITH_WARNING;
			}
			else
			{
				status = stats.status;
			}
		}
		else
		{
			status = "";
		}
		
		return status;
	}
}

/*
 * Keeps a job's progress record alive on the server while other work runs. Each periodic call, set
 * up with 500 in the constructor, checks how long ago progressInfo was last updated and, once
 * keepAliveIntervalMs has passed, sends a copy of it through the ObsApi with its operation set to
 * progressKey. The reply sets the next interval, and any failure is only logged as a warning.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.lang.MessageBundle;

public class ProgressKeepAliveTask extends PeriodicAction
{
	private ProgressInfo progressInfo;
	private String progressKey;
	private AbstractCommandInfo context;
	private int keepAliveIntervalMs = 10 * 1000;

	public ProgressKeepAliveTask(AbstractCommandInfo context, String accountId, String clientId, String jobId, String progressKey)
	{
		super(500);
		this.context = context;
		this.progressKey = progressKey;
		this.progressInfo = context.getProgressInfo(null, accountId, clientId, jobId, progressKey);
	}

	@Override
	protected void doAction2()
	{
		String actionLabel = "[UtilityKeepAlive]";
		try
		{
			long timeElapseMs = System.currentTimeMillis() - progressInfo.getLastUpdateTime();
			if (timeElapseMs >= keepAliveIntervalMs)
			{				
				try
				{
					ObsApi obs = context.getObsApi();
					if (obs == null)
					{
						throw new RuntimeException("Failed to get the obs manager");
					}
					
					ProgressInfo pi = progressInfo.copyInfo();
	    			pi.setOperation(progressKey); // the key is the progress operation (ctor passes it as getProgressInfo's operation; 012 twin setOperation)
	    			
					// The reply is read as seconds: 30 gives 30000 ms, while 0 or less restores
					// the 10 second default.
					int suggestedIntervalSeconds = obs.getProgress(pi);
					if (suggestedIntervalSeconds <= 0)
					{
						keepAliveIntervalMs = 10 * 1000;
					}
					else
					{
						keepAliveIntervalMs = suggestedIntervalSeconds * 1000;
					}
				}
				finally
				{
					// The time is reset even when the call fails, so a failing server is tried
					// again only after another full interval.
					progressInfo.setLastUpdateTime(System.currentTimeMillis());
				}
			}						
		}
		catch (Throwable t)
		{
			String msg = MessageBundle.getMessage("FAILED_TO_UPDATE_PROGRESS_TO_SERVER", context.getLocale()) + " " + t.getMessage();
			context.getStorageContext().logWarn(actionLabel, "Backup", msg); // the client system log (LogManager2)
		}
	}

}

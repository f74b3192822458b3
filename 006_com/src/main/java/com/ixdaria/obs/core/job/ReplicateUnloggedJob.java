/*
 * Starts one replication task per user login from the configured replicate loops, either at
 * midnight or after requestRun asks for an extra run. The configs are sorted by login, then by
 * backup set id, and only the first config for each login in that order is submitted. removeOld is
 * passed as true only to the very first task submitted. Submitting stops once a stop is requested
 * or replication is turned off.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.afc.cloud.local.ReplicateLoop;
import com.ixdaria.afc.cloud.local.ReplicateTask;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public class ReplicateUnloggedJob extends ScheduledJob
{
	/**
	 * Set by requestRun and cleared at the start of execute; while it is set, isScheduledTime
	 * returns true at any minute.
	 */
	private boolean forced = false;

	public ReplicateUnloggedJob()
	{

	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		return forced || (hour == 0 && minute == 0);
	}


	@Override
	public boolean isEnabled()
	{
		return ServerContext.getSettingsRegistry().isEnableReplication();
	}

	@Override
	public void execute()
	{
		forced = false;

		if(!ServerContext.getSettingsRegistry().isEnableReplication())
		{
			return;
		}

		final String cn = Thread.currentThread().getName();
		ServerContext.getLogger().logUserMessage(cn + "Starting replicating unlogged files", "", "", SystemLog.Type.RoutineJobInfo);
		ServerLogger logger = ServerContext.getLogger();
		ArrayList<String> usernames = new ArrayList<String>(); // only one replicate job per user per batch
		RepBSetList configList = new RepBSetList(new Comparator()
		{
			@Override
            public int compare(Object arg0, Object arg1)
			{
				ReplicateConfig data0 = (ReplicateConfig)arg0;
				ReplicateConfig data1 = (ReplicateConfig)arg1;
				// Example: configs (bob,2), (alice,9), (alice,3) sort to (alice,3), (alice,9),
				// (bob,2), and only (alice,3) and (bob,2) are submitted.
				int ret = data0.getLogin().compareTo(data1.getLogin());
				return ret == 0 ? data0.getBackupSetId().compareTo(data1.getBackupSetId()) : ret;
			}
		});

		logger.logUserMessage(cn + " Start: ReplicateUnloggedFile", "", "", SystemLog.Type.RoutineJobInfo);

		try
		{
			boolean removeOld = true;
			for (Map.Entry entry : ServerContext.getReplicateLoops())
			{
				configList.add(((ReplicateLoop) entry.getValue()).getConfig());
			}
			for (Iterator<ReplicateConfig> it = configList.iterator(); it.hasNext() && !isStopRequested() && ServerContext.getSettingsRegistry().isEnableReplication();)
			{
				ReplicateConfig config = it.next();
				if (usernames.contains(config.getLogin()))
				{
					continue;
				}
				usernames.add(config.getLogin());
				String workername = "[ReplicateUnlogged]" + config.getLogin() + "++" + config.getBackupSetId();
				// The worker name joins login and backup set id, e.g. [ReplicateUnlogged]alice++3
				// for login alice and set 3.
				ServerContext.submitTask(new ReplicateTask(config, removeOld), workername);
				if (removeOld)
				{
					removeOld = false;
				}
			}
		}
		catch (Throwable e)
		{
			// Any throwable, errors included, is printed, logged and sent as an error trap with
			// its message; tasks already submitted are not withdrawn here.
			e.printStackTrace();
			logger.logErrorWithStack(cn + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
		finally
		{
			logger.logUserMessage(cn + " End: ReplicateUnloggedFile", "", "", SystemLog.Type.RoutineJobInfo);
		}
	}

	public void requestRun()
	{
		forced = true;
	}

	@Override
	public void stop()
	{
		super.stop();
	}

}

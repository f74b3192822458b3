/*
 * Queues replication tasks for unlogged files at midnight, or at the next check after
 * triggerImmediateRun. execute collects every replicator's config into a list ordered by login,
 * then by backup set ID, and queues one ReplicateTask per distinct login. Before queueing, it
 * copies the server's current access credentials into that config.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.cloud.BaseCloudInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IdBasedAccessInfo;
import com.ixdaria.afc.cloud.PasswordAccessInfo;
import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.afc.cloud.local.ReplicateTask;
import com.ixdaria.afc.cloud.local.Replicator;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class ReplicateUnloggedFileJob extends ObsJob
{
	/**
	 * Set by triggerImmediateRun and cleared at the start of execute, so one trigger yields one
	 * run.
	 */
	private boolean forceRun = false;

	public ReplicateUnloggedFileJob()
	{
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		int h = cal.get(Calendar.HOUR_OF_DAY);
		int m = cal.get(Calendar.MINUTE);

		return forceRun || (h == 00 && m == 00);
	}

	@Override
	public boolean isEnabled()
	{
		return ServerConfig.getReplicationSettings().isEnableReplication();
	}

	@Override
	public void execute()
	{
		forceRun = false;

		if (ServerConfig.getReplicationSettings().isEnableReplication())
		{
			String threadName = Thread.currentThread().getName();

			ServerConfig.getSystemLogger().logMessage(threadName + "Starting replicating unlogged files", "", "", SystemLog.Type.RoutineJobInfo);

			ServerLogger systemLog = ServerConfig.getSystemLogger();
			java.util.List usedLogin = new ArrayList();
			EntryList<ReplicateConfig> configList = new EntryList<ReplicateConfig>((c1, c2) -> {
				int result = c1.getLogin().compareTo(c2.getLogin());
				if (result != 0)
				{
					return result;
				}
				return c1.getBackupSetId().compareTo(c2.getBackupSetId());
			});

			systemLog.logMessage(threadName + " Start: ReplicateUnloggedFile", "", "", SystemLog.Type.RoutineJobInfo);

			try
			{
				for (Map.Entry entry : ServerConfig.getReplicatorEntries())
				{
					Replicator replicator = (Replicator) entry.getValue();
					configList.add(replicator.getConfig());
				}

				boolean first = true;

				for (ReplicateConfig cfg : configList)
				{
					// Checked before each config, so a stop request or disabling replication ends
					// queueing at once; finally still logs End.
					if (isStopRequested() || !ServerConfig.getReplicationSettings().isEnableReplication())
						return;

					String sLoginName = cfg.getLogin();
					// Only the first config met for each login is queued; later configs for that
					// login are skipped.
					if (usedLogin.contains(sLoginName))
						continue;

					usedLogin.add(sLoginName);

					String threadKey = "[ReplicateUnloggedFile]" + sLoginName + "++" + cfg.getDestId();
					
					// copy the current access info value into the replication config
					IAccessInfo ai = ServerConfig.getAccessInfo();							
					// The branch follows the server access info's type, and the config's access
					// info is cast to that same type; a mismatch throws, and the Throwable handler
					// logs it.
					if(ai instanceof PasswordAccessInfo)
					{
						String pwd = ((BaseCloudInfo)ai).getPassword();			
						((PasswordAccessInfo)cfg.getAccessInfo()).setPassword(pwd);
					}else if(ai instanceof DropboxAccessInfo)
					{
						String accountName = ((DropboxAccessInfo)ai).getAccountName();			
						((DropboxAccessInfo)cfg.getAccessInfo()).setAccountName(accountName);
					}else if(ai instanceof IdBasedAccessInfo)
					{
						String id = ((IdBasedAccessInfo)ai).getId();			
						((IdBasedAccessInfo)cfg.getAccessInfo()).setId(id);
					}
					
					// Only the first config with isIncludeSystemFiles set carries the system
					// files, because first stays true until such a config is met.
					if (first && cfg.isIncludeSystemFiles())
					{
						first = false;
						ServerConfig.addReplicationTask(new ReplicateTask(cfg, ServerConfig.getSystemFiles(true), true), threadKey);
						systemLog.logMessage(threadName + " Added ReplicateTask for system files. sLoginName = " + sLoginName, "", "", SystemLog.Type.RoutineJobInfo);
					}
					else
					{
						ServerConfig.addReplicationTask(new ReplicateTask(cfg, null, false), threadKey);
						systemLog.logMessage(threadName + " Added ReplicateTask without system files. sLoginName = " + sLoginName, "", "", SystemLog.Type.RoutineJobInfo);
					}
				}
			}
			catch (Throwable e)
			{
				// Any failure, Error included, is printed, logged and also sent as an SNMP error
				// trap.
				e.printStackTrace();
				systemLog.logException(threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
			}
			finally
			{
				systemLog.logMessage(threadName + " End: ReplicateUnloggedFile", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	/**
	 * Takes effect at the next isScheduledTime check, whatever the time of day.
	 */
	public void triggerImmediateRun()
	{
		forceRun = true;
	}

	@Override
	public void stop()
	{
		super.stop();
	}
}

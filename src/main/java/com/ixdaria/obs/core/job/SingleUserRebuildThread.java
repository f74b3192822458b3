package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupStats;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.VerificationSettings;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.MessageFormat;

/**
 * The thread of which it rebuilds single user/backupset.
 *
 */
public class SingleUserRebuildThread extends Thread
{
	private static final Object lock = new Object();
	
	private User user;
	private VerificationSettings settings;
	/**
	 * status, startTime and endTime report progress to callers of the getters. A time of -1 means
	 * that stage has not been reached.
	 */
	private volatile String status = "Not yet started";
	private volatile long startTime = -1;
	private volatile long endTime = -1;
	

  /*
   * Constructor.
   * 
   * @param		ThreadGroup tg of which this class belong
   * @param		String name of the thread
   * @param		User user of this class rebuild
   * @param		VerificationSettings instance
   * 
   */
	public SingleUserRebuildThread(ThreadGroup tg, String name, User user, VerificationSettings settings)
	{
		super(tg, name);
		
		this.user = user;
		this.settings = settings;
	}

	/**
	 * run never throws, because rebuildUser catches every Throwable.
	 */
	public void run()
	{
		markRunning();
		rebuildUser(user.getName(), user.getOwner());
	}
	
	private void markRunning()
	{
		status = "Running";
		startTime = System.currentTimeMillis();
	}
	
	private void markFinished()
	{
		status = "Finished";
		endTime = System.currentTimeMillis();
	}
	
  /*
   * Rebuild single user backup set. When rebuilding a backup set, backup set id
   * within VerificationSetting instance will be used, else all backup set belongs
   * to this user will be rebuilt.
   *  
   * @param		loginName is the login name of the user of which need to be rebuild
   * @param		owner is the owner of the user
   * 
   */
	public void rebuildUser(String loginName, String owner)
	{
		// Key used to tag every log entry and the SNMP trap for this user.
		String processingUser = UserKeyBuilder.appendAdminSuffix(loginName, owner);

		String threadName = Thread.currentThread().getName();

		ServerConfig.getSystemLogger().logEvent(threadName + "Starting single user rebuild", processingUser, "", Type.RoutineJobInfo);

		BackupFileManager bfsManager = ServerConfig.getBfsManager();

		DbsManager dbsManager = ServerConfig.removeUnsafeUserXmlValues();

		try
		{
			try
			{

				if (DebugFlags.lbDebug)
				{
					ServerConfig.getSystemLogger()
							.logEvent("[Debug:UserLock] SingleUserRebuilder. Thread=" + Thread.currentThread().getName(), processingUser, "",
									Type.RoutineJobInfo);
				}

				// Reloaded by login name and owner. This local hides the field of the same name.
				User user = dbsManager.getUser(loginName, true, owner);

				String home = user.getHomeDir();

				// In MessageFormat a doubled single quote prints one quote. A lone quote would
				// start quoted text and swallow the placeholders.
				String logMessage = "{0} [SingleUserRebuild] User=''{1}'' Home=''{2}''";
				logMessage = MessageFormat.format(logMessage, threadName, loginName, home);

				ServerConfig.getSystemLogger().logEvent(logMessage, processingUser, "", Type.RoutineJobInfo);

				long startTime = System.currentTimeMillis();

				// settings carries the backup set ID. "ALL" means every backup set of the user is
				// rebuilt.
				BackupStats statistic = bfsManager.rebuildUserBFS(home, settings, user);

				// The template chosen here and the parameter array built below must agree. The
				// user form uses {0}..{8} with nine values, the backup set form {0}..{10} with
				// eleven.
				if("ALL".equals(settings.getBackupSetId()))
				{
					logMessage = "{0} [SingleUserRebuild] Finished single user rebuild. User=''{1}'' Owner=''{2}'' DataSize(compressed)={3} DataSize={4} DataFileNo={5} RetentionSize(compressed)={6} RetentionSize={7} RetentionFileNo={8}";
				}
				else
				{
					logMessage = "{0} [SingleBackupSetRebuild] Finished single backup set rebuild. User=''{1}'' Owner=''{2}'' Backup Set=''{3}({4})'' DataSize(compressed)={5} DataSize={6} DataFileNo={7} RetentionSize(compressed)={8} RetentionSize={9} RetentionFileNo={10}";
				}
				Object[] logMessageParam = null;
				
				if("ALL".equals(settings.getBackupSetId()))
				{
					logMessageParam = new Object[] { threadName, user.getName(), user.getOwner(), SizeFormatter.formatSize(statistic.dataCompressedSize), SizeFormatter.formatSize(statistic.dataUncompressedSize), statistic.dataFileCount,
							SizeFormatter.formatSize(statistic.retentionCompressedSize), SizeFormatter.formatSize(statistic.retentionUncompressedSize), statistic.retentionFileCount };
				}
				else
				{
					BackupSet bs = user.getBackupSet(settings.getBackupSetId());
					
					// If the backup set is not found, an empty name is logged but the ID still is.
					logMessageParam = new Object[] { threadName, user.getName(), user.getOwner(), bs == null ? "" : bs.getName(), settings.getBackupSetId(),
							SizeFormatter.formatSize(statistic.dataCompressedSize), SizeFormatter.formatSize(statistic.dataUncompressedSize), statistic.dataFileCount,
							SizeFormatter.formatSize(statistic.retentionCompressedSize), SizeFormatter.formatSize(statistic.retentionUncompressedSize), statistic.retentionFileCount };
				}

				logMessage = MessageFormat.format(logMessage, logMessageParam);

				ServerConfig.getSystemLogger().logEvent(logMessage, processingUser, "", Type.RoutineJobInfo);
			}
			finally
			{
				// Runs before the outer catch, so status becomes Finished and endTime is set even
				// when the rebuild fails.
				markFinished();
			}
		}
		catch (Throwable t)
		{
			String logMessage = "{0} [SingleUserRebuild] User=''{1}''";

			logMessage = MessageFormat.format(logMessage, new Object[] { threadName, loginName });

			ServerConfig.getSystemLogger().logException(logMessage, t, processingUser, "", Type.RoutineJobError);

			SnmpAgent.sendErrorTrap(processingUser, "1.3.6.1.4.1.45927.1.1.5.6", t.getMessage());
		}
	}

  /*
   * Get single user verification setting used for rebuild
   * 
   * @return		VerificationSettings instance
   * 
   */
	public VerificationSettings getSettings()
	{
		return settings;
	}
	
  /*
   * Get the status of this rebuild process
   * 
   * @return		String status text
   * 
   */
	public String getStatus()
	{
		return status;
	}

  /*
   * Get start time of this single user rebuild in milliseconds
   * 
   * @return		startTime in long
   * 
   */
	public long getStartTime()
	{
		// -1 until run has started.
		return startTime;
	}

  /*
   * Get end time of this single user rebuild in milliseconds
   * 
   * @return		endTime in long
   * 
   */
	public long getEndTime()
	{
		// -1 until the rebuild has finished, successfully or not.
		return endTime;
	}
}

/*
 * Records storage usage snapshots in the database at one hour and minute each day: one row per
 * user, one per backup set destination and one per configured destination. execute holds syncLock
 * while loadDestinations rebuilds statisticsByDestination, logAllUsers writes user and backup-set
 * rows, and logDestinationUsage writes the destination rows. The map is shared state: logUserUsage
 * adds the figures of each SystemDestination to its accumulator, so the per-destination totals are
 * complete only after every user is handled. A failure for one user is logged and the loop goes
 * on, but a failure listing users skips the destination rows.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class StorageLoggingJob extends ObsJob
{
	private ServerLogger log = ServerConfig.getSystemLogger();
	/**
	 * Used by logDestinationUsage; logAllUsers and logUserUsage fetch their own DbsManager.
	 */
	private DbsManager dbsManager = ServerConfig.removeUnsafeUserXmlValues();

	private boolean	enabled;
	private int hour;
	private int minute;
	private String threadName;
	/**
	 * Keyed by destination ID; filled afresh by loadDestinations at the start of each run and read
	 * by logDestinationUsage at its end.
	 */
	private HashMap<String, DestinationStatistics> statisticsByDestination;


	public StorageLoggingJob()
	{
		// Defaults to enabled at 08:21.
		this(true, 8, 21);
	}
	
	public StorageLoggingJob(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
		statisticsByDestination = new HashMap<String, DestinationStatistics>();
	}
	
	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		
		// Both hour and minute must match, so with the defaults this is true from 08:21:00 to
		// 08:21:59 each day.
		return (cal.get(Calendar.HOUR_OF_DAY) == hour && cal.get(Calendar.MINUTE) == minute);
	}
	
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}
	 
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	/**
	 * The values are not checked; an hour outside 0-23 or a minute outside 0-59 never matches.
	 */
	public void setSchedule(int hour, int minute)
	{
		this.hour = hour;
		this.minute = minute;
	}
	
	@Override
	public void execute()
	{
		// Kept in a field because logUserUsage and logDestinationUsage prefix their log lines with
		// it.
		threadName = Thread.currentThread().getName();
		log.logEvent(threadName + " Starting to log storage usage statistics", "", "", Type.RoutineJobInfo);
	
		// The clear, add and write steps on statisticsByDestination run under one lock, so other
		// code that synchronizes on syncLock cannot interleave with them.
		synchronized(syncLock)
		{
			loadDestinations();

			log.logEvent(threadName + " Start: logging storage usage statistics", "", "", Type.RoutineJobInfo);
			try 
			{
				logAllUsers();
			} 
			catch (Exception e) 
			{
				log.logException(threadName + "[Exception]", e, "", "", Type.RoutineJobError);
				
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
			}
			finally
			{
				log.logEvent(threadName + " End: logging storage usage statistics", "", "", Type.RoutineJobInfo);
			}
		}
    }	
	
	private void loadDestinations()
	{
		// Clearing resets every total to zero for this run and drops destinations that are no
		// longer configured.
		statisticsByDestination.clear();
		for (EditDestinationBean destBean : CbsConfig.getDestinationConfig().getDestinations())
		{
			// RPS destinations get no accumulator, so no destination row is written for them.
			if(!IConstant$Cloud.RPS.name().equals(destBean.getDestination()))
				statisticsByDestination.put(destBean.getID(), new DestinationStatistics(this, destBean));
		}		
	}
	
	private void logAllUsers()
	{
		DbsManager dbsManager = ServerConfig.removeUnsafeUserXmlValues();

		try 
		{
			// logUserUsage catches its own exceptions, so only a failure from listUsers reaches
			// the catch below.
			for (User user: dbsManager.listUsers())
			{
				logUserUsage(user);
			}
			
			// Runs after the loop because the totals are complete only once every user has added
			// to them.
			logDestinationUsage();
		}
		catch (Exception e) 
		{
			ServerConfig.getSystemLogger().logException("[StorageLogging.logUsage] list user exception", e, "", "", Type.RoutineJobError);
			
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
	}

	private void logUserUsage(User user)
	{
		String processingUser = UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());	
		
		//statistics
		DbsManager dbsManager = ServerConfig.removeUnsafeUserXmlValues();
		
		try
		{
			TotalStatisticsBean totalStat = user.getTotalStatistics();
			
			logDebugUserUsage(user);

			// The null backup set ID marks this row as the user-wide total; per-destination rows
			// follow.
			dbsManager.insertUserStorageLog
			(
				user,
				null, 
				new Date(),
				totalStat.dataAreaCompressedSize,
				totalStat.dataAreaFileCount,
				totalStat.retentionAreaCompressedSize,
				totalStat.retentionAreaFileCount,
				totalStat.lastBackupCompressedSize,
				totalStat.lastBackupFileCount,
				totalStat.totalBackupCompressedSize,
				totalStat.totalBackupFileCount,
				totalStat.totalRestoreCompressedSize,
				totalStat.totalRestoreFileCount,
				totalStat.dataAreaUncompressedSize,
				totalStat.retentionAreaUncompressedSize,
				totalStat.lastBackupUncompressedSize,
				totalStat.getTotalRecycleBinCompressedSize(),
				totalStat.getTotalRecycleBinFileCount()
			);
			
			//scan through backup set destination for storage statistics
			for (BackupSet backupSet: user.getBackupSetList())
			{
				for (AbstractDestination destination: backupSet.getDestinationSettings().getDestinationList())
				{
					// Destinations that are not an IDestination have no destination key and get no
					// row.
					if(!(destination instanceof IDestination))
						continue;
					
					String destinationKey = ((IDestination) destination).getDestinationKey();
					String destinationID = destination.getID();
					String destinationName = destination.getName();
					
					Statistics stats = destination.getStatistics();
					StatisticsBean dataAreaBean = stats.getDataArea();
					StatisticsBean retentionAreaBean = stats.getRetentionArea();
					StatisticsBean lastBackupBean = stats.getLastBackup();
					StatisticsBean recycleBinBean = stats.getRecycleBin();
					
					// Only system destinations add to the shared totals; other destinations get
					// just their backup-set row.
					if(destination instanceof SystemDestination)
					{
						//fall back to the name of the matching system destination
						if(destinationName == null || destinationName.length() == 0)
						{
							// The first configured destination with the same ID supplies the name;
							// with no match, the name stays empty or null.
							for(EditDestinationBean cbsDest : CbsConfig.getDestinationConfig().getDestinations())
							{
								if(cbsDest.getID().equals(destinationID))
								{
									destinationName = cbsDest.getName();
									break;
								}
							}
						}
						
						// A system destination without an accumulator, such as an RPS one, still
						// gets its backup-set row but adds to no total.
						DestinationStatistics destStat = statisticsByDestination.get(destination.getID());
	
						if (destStat != null)
						{
							//destination storage usage
							if (dataAreaBean != null)
							{
								// Figures add up across users: two backup sets with 100 MB of
								// compressed data each on one destination give a data size of 200
								// MB.
								destStat.addDataSize(dataAreaBean.getCompressedSize());
								destStat.addDataFileCount(dataAreaBean.getFileCount());
								destStat.addDataUncompressedSize(dataAreaBean.getUncompressedSize());
							}
							else
							{
								log.logEvent(threadName + " [logUsage] Data area bean is null for user '" + processingUser + "', backup set '"
										+ backupSet.getName() + " (" + backupSet.getID() + "), ', destination '" + destination.getName() + " ("
										+ destination.getID() + ")", "", "", Type.RoutineJobInfo);
							}
	
							if (retentionAreaBean != null)
							{
								destStat.addRetentionSize(retentionAreaBean.getCompressedSize());
								destStat.addRetentionFileCount(retentionAreaBean.getFileCount());
								destStat.addRetentionUncompressedSize(retentionAreaBean.getUncompressedSize());
							}
							else
							{
								log.logEvent(threadName + " [logUsage] Data area bean is null for user '" + processingUser + "', backup set '"
										+ backupSet.getName() + " (" + backupSet.getID() + "), ', destination '" + destination.getName() + " ("
										+ destination.getID() + ")", "", "", Type.RoutineJobInfo);
							}
	
							if (lastBackupBean != null)
							{
								// Recycle bin and total backup and restore figures are not added
								// to the destination totals.
								destStat.addLastBackupSize(lastBackupBean.getCompressedSize());
								destStat.addLastBackupFileCount(lastBackupBean.getFileCount());
							}
							else
							{
								log.logEvent(threadName + " [logUsage] Last backup bean is null for user '" + processingUser + "', backup set '"
										+ backupSet.getName() + " (" + backupSet.getID() + "), ', destination '" + destination.getName() + " ("
										+ destination.getID() + ")", "", "", Type.RoutineJobInfo);
							}
						}
					}
	
					//backup job size
					StatisticsBean totalBackupBean = stats.getTotalBackup();
					StatisticsBean totalRestoreBean = stats.getTotalRestore();

					// A missing bean is written as 0, so each IDestination gets one row even with
					// partial statistics.
					dbsManager.insertBackupSetStorageLog
					(
						user,
						backupSet.getID(), 
						new Date(),
						(dataAreaBean != null) ? dataAreaBean.getCompressedSize() : 0,
						(dataAreaBean != null) ? dataAreaBean.getFileCount() : 0,
						(retentionAreaBean != null) ? retentionAreaBean.getCompressedSize() : 0,
						(retentionAreaBean != null) ? retentionAreaBean.getFileCount() : 0,
						(lastBackupBean != null) ? lastBackupBean.getCompressedSize() : 0,
						(lastBackupBean != null) ? lastBackupBean.getFileCount() : 0,
						(totalBackupBean != null) ? totalBackupBean.getCompressedSize() : 0,
						(totalBackupBean != null) ? totalBackupBean.getFileCount() : 0,
						(totalRestoreBean != null) ? totalRestoreBean.getCompressedSize() : 0,
						(totalRestoreBean != null) ? totalRestoreBean.getFileCount() : 0,
						(dataAreaBean != null) ? dataAreaBean.getUncompressedSize() : 0,
						(retentionAreaBean != null) ? retentionAreaBean.getUncompressedSize() : 0,
						(lastBackupBean != null) ? lastBackupBean.getUncompressedSize() : 0,
						(recycleBinBean != null) ? recycleBinBean.getCompressedSize() : 0,
						(recycleBinBean != null) ? recycleBinBean.getFileCount() : 0,
						destinationKey,
						destinationName,
						destinationID
					);
				}
			}
			
			// Reached only if every insert for this user succeeded; any exception above skips it.
			user.write();
		}
		catch (Exception ex)
		{
			String threadName = Thread.currentThread().getName();
			
			log.logException(threadName + " [Exception]", ex, processingUser, "", Type.RoutineJobError);
		}
	}
	
	private void logDestinationUsage()
	{
		String destKey="", destName="", destID="";
		
		for (DestinationStatistics destStat : statisticsByDestination.values())
		{
			if(destStat == null || destStat.getDestinationBean() == null)
				continue;
				
			EditDestinationBean destBean = destStat.getDestinationBean();
			
			destName = destBean.getName();
			destID = destBean.getID();
			
			// May return null; the key then stays "" and the size lookup below is skipped.
			AbstractDestination adest = EditUser.getDestination(destBean, false, "", false, false);
			
			// Reset for each destination so a previous destination's key is not reused when this
			// one has none.
			destKey = "";
			if(adest != null && adest instanceof IDestination)
				destKey = ((IDestination)adest).getDestinationKey();

			// OBS destinations get one row per user home, each with the same totals but that
			// home's own free and total space.
			if(IConstant$Cloud.OBS.name().equals(destBean.getDestination()))
			{
				for (EditServerConfigForm$HomeBean home : ServerConfig.getServerSettings().getUserHomes())
				{
					// Stay 0 if the file system query fails; the row is still written.
					long freeSize = 0, totalSize = 0;
					
					//log storage for home
					try
					{
						FileSystemStat fss = FileSystemStat.getInstance();
	
						freeSize = fss.getUsableSpace(home.getPath());
						totalSize = fss.getTotalSpace(home.getPath());
					}
					catch(Exception e)
					{
						//unable to determine home storage
						ServerConfig.getSystemLogger().logException("[StorageLogging]", e, "", "", Type.RoutineJobError);
					}
					
					dbsManager.insertDestinationStorageLog
					(
						new Date(),
						destStat.getDataSize(),
						destStat.getDataFileCount(),
						destStat.getRetentionSize(),
						destStat.getRetentionFileCount(),
						destStat.getLastBackupSize(),
						destStat.getLastBackupFileCount(),
						destStat.getDataUncompressedSize(),
						destStat.getRetentionUncompressedSize(),
						destKey,
						destName,
						destID,
						home.getPath(),
						freeSize,
						totalSize
					);
				}
			}
			else
			{
				// -1 marks free and total space as unknown: a Local destination, a null
				// destination, no size information, or a failed query.
				long freeSize = -1, totalSize = -1;
				
				//log storage for other supported cloud destination
				if(adest != null && !IConstant$Cloud.Local.name().equals(destBean.getDestination()))
				{
					if(adest.isSizeInfoAvailable())
					{
						try
						{
							freeSize = adest.getFreeSize();
							totalSize = adest.getTotalSize();
						}
						catch (Exception e)
						{
						}
					}
				}
	
				// A single row per destination, with an empty home path.
				dbsManager.insertDestinationStorageLog
				(
					new Date(),
					destStat.getDataSize(),
					destStat.getDataFileCount(),
					destStat.getRetentionSize(),
					destStat.getRetentionFileCount(),
					destStat.getLastBackupSize(),
					destStat.getLastBackupFileCount(),
					destStat.getDataUncompressedSize(),
					destStat.getRetentionUncompressedSize(),
					destKey,
					destName,
					destID,
					"", //homepath
					freeSize,
					totalSize
				);
			}
		}
	}
	
	private void logDebugUserUsage(User user)
	{
		// The statistics below are fetched only when storage logging debug is on.
		if(!DebugFlags.storageLoggingDebug)
			return;
		
		TotalStatisticsBean totalStat = user.getTotalStatistics();
		StatisticsBean lastBackupStat = user.getLastBackupStatistic();
		
		String debugMessage = "[Debug:StorageLogging]  User = ''" 
			+ user.getName() 
			+ "'', Data Size = ''" 
			+ Long.toString(totalStat.dataAreaCompressedSize)
			+ "'', Data File = ''" 
			+ Long.toString(totalStat.dataAreaFileCount)
			+ "'', Retain Size = ''" 
			+ Long.toString(totalStat.retentionAreaCompressedSize)
			+ "'', Retain File = ''" 
			+ Long.toString(totalStat.retentionAreaFileCount)
			+ "'', Last Uploaded Size = ''" 
			+ Long.toString(lastBackupStat.getCompressedSize())
			+ "'', Last Uploaded File = ''" 
			+ Long.toString(lastBackupStat.getFileCount())
			+ "'', Total Uncompressed = ''" 
			+ Long.toString(totalStat.dataAreaUncompressedSize)
			+ "'', Retain Uncompressed = ''" 
			+ Long.toString(totalStat.retentionAreaUncompressedSize)
			+ "''";
		
		ServerConfig.getSystemLogger().logEvent(debugMessage, user.getName(), "", SystemLog.Type.RoutineJobInfo);

	}
}

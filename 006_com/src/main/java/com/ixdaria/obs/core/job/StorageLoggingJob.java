/*
 * At a configured hour and minute, records storage usage to the database: one record per user
 * account, one per destination of each backup set, and records for each configured non-RPS
 * destination with usage summed over all users. execute first rebuilds the destinationUsage map
 * from the server configuration, then, under lockW, passes every listed user through logUserUsage,
 * which writes the per-user and per-backup-set records and adds system-destination statistics into
 * the map. logDestinationUsage then writes the summed records. The map and threadName are instance
 * state that each run clears or overwrites.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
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
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Logs the data and retention storage usage statistics.
 */
public class StorageLoggingJob extends ScheduledJob {
	
	/**
	 * Logger and database manager are fetched once, when the job is constructed.
	 */
	private ServerLogger log = ServerContext.getLogger();
	private DbsManager dbsManager = ServerContext.getDbsManager();
	private boolean enabled;
	/**
	 * Schedule fields compared in isScheduledTime with the local clock's HOUR_OF_DAY (0-23) and
	 * MINUTE; setSchedule changes both together.
	 */
	private int minute;
	private int startHour;
	/**
	 * Keyed by destination id; entries are cleared and rebuilt by loadDestinations on every run.
	 */
	private HashMap<String, DestinationUsage> destinationUsage;
	/**
	 * Name of the thread running execute, set there and used as a prefix in the log messages
	 * written by logUserUsage.
	 */
	private String threadName;

	/**
	 * Defaults to enabled, running at hour 8, minute 21 local time.
	 */
	public StorageLoggingJob() {
		this(true, 8, 21);
	}
	
	public StorageLoggingJob(boolean enabled, int startHour, int minute) {
		this.enabled = enabled;
		this.startHour = startHour;
		this.minute = minute;
		destinationUsage = new HashMap<String, DestinationUsage>();
	}

	/**
	 * True only during the minute whose hour and minute match startHour and minute; with the
	 * defaults, any check from 8:21:00 to 8:21:59 returns true, so how often the job runs in that
	 * minute depends on the caller.
	 */
	@Override
	public boolean isScheduledTime() {
		Calendar cal = Calendar.getInstance();
		int minute = cal.get(Calendar.MINUTE);
		
		return cal.get(Calendar.HOUR_OF_DAY) == this.startHour && minute == this.minute;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setSchedule(int startHour, int minute) {
		this.startHour = startHour;
		this.minute = minute;
	}

	/**
	 * loadDestinations runs before the lock is taken and clears the map, so totals start from zero
	 * on each run. An exception escaping logAllUsersUsage is logged and reported through
	 * SnmpAgent, and the End message is logged in the finally block either way.
	 */
	@Override
	public void execute() {
		loadDestinations();

		threadName = Thread.currentThread().getName();
		
		log.logUserMessage(threadName + " Starting to log storage usage statistics", "", "", SystemLog.Type.RoutineJobInfo);

		// Held for the whole per-user pass, serializing it with any other code synchronized on
		// lockW.
		synchronized (lockW) {
			log.logUserMessage(threadName + " Start: logging storage usage statistics", "", "", SystemLog.Type.RoutineJobInfo);
			try {
				logAllUsersUsage();
			} catch (Exception e) {
				log.logErrorWithStack(threadName + "[Exception]", e, "", "", SystemLog.Type.RoutineJobError);
				SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
			} finally {
				log.logUserMessage(threadName + " End: logging storage usage statistics", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}
	
	/**
	 * Gives each configured destination a zeroed DestinationUsage keyed by its id; a later entry
	 * with the same id replaces an earlier one. Each array element is cast to EditDestinationBean,
	 * so the configuration must hold only that type.
	 */
	private void loadDestinations() {
		Object[] destinations = CbsServer.getConfig().getDestinations();
		EditDestinationBean bean;
		
		destinationUsage.clear();
		for (int i = 0, count = destinations.length; i < count; i++) {
			bean = (EditDestinationBean) destinations[i];
			// statistics are not collected for RPS destinations
			if (!IConstant$Cloud.RPS.name().equals(bean.getDestination())) {
				destinationUsage.put(bean.getDestId(), new DestinationUsage(this, bean));
			}
		}
	}
	
	/**
	 * Each user name from listUsers(true) goes to logUserUsage, which catches its own errors, so
	 * one failing user does not stop the rest. logDestinationUsage runs only after every user has
	 * been added into the map; if listing users throws, it is skipped and no destination records
	 * are written.
	 */
	private void logAllUsersUsage() {
		Collection users;
		
		DbsManager dbsManager = ServerContext.getDbsManager();

		try {
			users = dbsManager.listUsers(true);
			for (Iterator it = users.iterator(); it.hasNext(); ) {
				String userName = (String) it.next();
				logUserUsage(userName);
			}
			
			logDestinationUsage();
			
		} catch (Exception e) {
			ServerContext.getLogger().logErrorWithStack("[StorageLogging.logUsage] list user exception", e, "", "", SystemLog.Type.RoutineJobError);
			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
	}

	/**
	 * Logs the storage usage of a specified user, of each of its backup set
	 * destinations, and adds the system destination usage to the totals.
	 */
	private void logUserUsage(String userName){
		DbsManager dbsManager = ServerContext.getDbsManager();

		try {
		    User user = dbsManager.getUser(userName, true, "");
			// calculates the total usage of user account
			TotalStatisticsBean us = user.getTotalStatistics();
			// retrieve the usage based on last upload statistics
			StatisticsBean lastUploadUsage = user.getLastBackupStatistic();
			// retrieve the file count of last upload statistics
			long lastUploadFileCount = lastUploadUsage.getFileCount();
			// retrieve the compressed size of last upload statistics
			long blockCount = lastUploadUsage.getCompressedSize();
			
			logDebugStatistics(user);
			
			// Per-account record, written with a null backup set id unlike the per-backup-set
			// records below; the last-upload compressed size goes in the block count slot.
			dbsManager.addStorageLog(user,
				null,
				new Date(),
				us.dataSize,
				us.dataFileCount,
				us.retentionSize,
				us.retentionFileCount,
				blockCount,
				lastUploadFileCount,
				us.dataUncompressedSize,
				us.retentionUncompressedSize);
			
			List backupSets = user.getBackupSetList();
			AbstractDestination destination;
			
			for (Iterator bsIt = backupSets.iterator(); bsIt.hasNext(); ) {
				BackupSet bs = (BackupSet) bsIt.next();

				List destinations = bs.getDestinationSettings().getDestinationList();
				
				// calculates the latest usage of destination
				for (Iterator desIt = destinations.iterator(); desIt.hasNext(); ) {
					destination = (AbstractDestination) desIt.next();
					
					String physicalRoot = ((IDestination) destination).getDestinationKey();
					String destId = destination.getID();
					String destName = destination.getName();
					Statistics stats = destination.getStatistics();
					StatisticsBean data = stats.getDataArea();
					StatisticsBean rs = stats.getRetentionArea();
					StatisticsBean lastUpload = stats.getLastBackup();
					
					// Only system destinations feed the server-wide totals, and only if
					// loadDestinations registered their id; other destinations are still logged
					// per backup set below.
					if (destination instanceof SystemDestination) {
						// An empty destination name is filled from the configured destination with
						// the same id; if none matches, the name stays empty.
						if (destName == null || destName.length() == 0) {
							Object[] dests = CbsServer.getConfig().getDestinations();
							for (int i = 0, count = dests.length; i < count; i++) {
        						EditDestinationBean bean = (EditDestinationBean) dests[i];
        						if (bean.getDestId().equals(destId)) {
        							destName = bean.getName();
        							break;
        						}
        					}
						}
						
						DestinationUsage du = destinationUsage.get(destination.getID());
						if (du != null) {
							if (data == null) {
								log.logUserMessage(threadName + " [logUsage] Data area bean is null for user '" + userName +"', "
										+ "backup set '" + bs.getName() + " (" + bs.getID () + "), "  + "', "
										+ "destination '" + destination.getName() + " (" + destination.getID() + ")",
										"", "", SystemLog.Type.RoutineJobInfo);
							} else {
								du.addDataSize(data.getCompressedSize());
								du.addDataFileCount(data.getFileCount());
								du.addDataUncompressedSize(data.getUncompressedSize());
							}	

							if (rs == null) {
								log.logUserMessage(threadName + " [logUsage] Data area bean is null for user '" + userName +"', "
										+ "backup set '" + bs.getName() + " (" + bs.getID () + "), "  + "', "
										+ "destination '" + destination.getName() + " (" + destination.getID() + ")",
										"", "", SystemLog.Type.RoutineJobInfo);
							} else {
								du.addRetentionSize(rs.getCompressedSize());
								du.addRetentionFileCount(rs.getFileCount());
								du.addRetentionUncompressedSize(rs.getUncompressedSize());
							}
							
							if (lastUpload == null) {
								log.logUserMessage(threadName + " [logUsage] Last backup bean is null for user '" + userName +"', "
										+ "backup set '" + bs.getName() + " (" + bs.getID () + "), "  + "', "
										+ "destination '" + destination.getName() + " (" + destination.getID() + ")",
										"", "", SystemLog.Type.RoutineJobInfo);
							} else {
								du.addLastBackupSize(lastUpload.getCompressedSize());
								du.addLastBackupFileCount(lastUpload.getFileCount());
							}
						}
					}

					// A missing area is logged as zero here, while the totals above skip it.
					long dataSize = (data == null ? 0 : data.getCompressedSize());
					long dataFileCount = (data == null ? 0 : data.getFileCount());
					long dataUncompressedSize = (data == null ? 0 : data.getUncompressedSize());

					long retentionSize = (rs == null ? 0 : rs.getCompressedSize());
					long retentionFileCount = (rs == null ? 0 : rs.getFileCount());
					long retentionUncompressedSize = (rs == null ? 0 : rs.getUncompressedSize());
					
					// Per-backup-set record; block count and last upload file count are passed as
					// -1, and the physical root, name and id identify the destination.
					dbsManager.addStorageLog(user,
						bs.getID(),
						new Date(),
						dataSize,
						dataFileCount,
						retentionSize,
						retentionFileCount,
						-1, // block count
						-1, // last upload file count
						dataUncompressedSize,
						retentionUncompressedSize,
						physicalRoot,
						destName,
						destId);
					
					// reset the statistics for last backup after logging the statistics
					stats.updateStatistics(StatisticsBean.Type.LAST_BACKUP,	0, 0, 0);

					// an empty id marks a destination that is not part of the backup set
					if (!"".equals(destId)) {
						// update stats instance in destination setting
						user.getBackupSet(bs.getID()).getDestinationSettings().getDestination(destId).setStatistics(stats);
					}
				}
			}
			
			// Persists the user after all backup sets are processed, including the zeroed
			// last-backup statistics set above; an exception earlier in the method skips this
			// write for that user.
			user.write();
		} catch (BackupSetException e) {
			// BackupSetException failures are also reported through SnmpAgent, while other
			// exceptions are only logged; both name the user.
			String threadName = Thread.currentThread().getName();
	    	log.logErrorWithStack(threadName+" [DbsException]", e, userName, "", SystemLog.Type.RoutineJobError);
			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		} catch (Exception e) {
			String threadName = Thread.currentThread().getName();
			log.logErrorWithStack(threadName+" [Exception]", e, userName, "", SystemLog.Type.RoutineJobError);
		}
	}
	
	/**
	 * Writes the summed usage of each destination kept by loadDestinations, in HashMap order,
	 * which is not defined. The physical root comes from the destination object built by
	 * EditUser.getDestination when it is an IDestination.
	 */
	private void logDestinationUsage() {
		Collection<DestinationUsage> destinationUsages = destinationUsage.values();
		DestinationUsage du;
		EditDestinationBean bean;
		// Declared outside the loop; the physical root is reset for each destination, so one whose
		// physical root cannot be resolved gets an empty value.
		String destName = "", physicalRoot = "", destId = "";
		for (Iterator it = destinationUsages.iterator(); it.hasNext(); ) {
			du = (DestinationUsage) it.next();
			if (du != null) {
				bean = du.getBean();
				if (bean != null) {
					destName = bean.getName();
					destId = bean.getDestId();
					physicalRoot = "";

					AbstractDestination des = EditUser.getDestination(bean); 
					if (des != null && des instanceof IDestination) {
						physicalRoot = ((IDestination) des).getDestinationKey();
					}
					
					EditServerConfigForm$HomeBean home;	
					
					// OBS destinations get one record per configured user home, each with the same
					// summed usage plus that home's free and total space; with two homes, two
					// records carrying identical totals are written, and with none, no record.
					if (IConstant$Cloud.OBS.name().equals(bean.getDestination())) {

						// log one record per user home with its free and total space
						Object[] homes = ServerContext.getSystemConfig().getUserHomes();
						for (int j = 0, c = homes.length; j < c; j++) {
							home = (EditServerConfigForm$HomeBean) homes[j];
							// Sizes stay 0 if reading the file system fails, unlike the -1 used
							// for other destination types.
							long freeSpace = 0, totalSpace = 0;
							try {
								FileSystemStat fss = FileSystemStat.getInstance();
								freeSpace = fss.getFreeSpace(home.getPath());
								totalSpace = fss.getTotalSpace(home.getPath());
							} catch (Exception e) {
								ServerContext.getLogger().logErrorWithStack("[StorageLogging]", e, "", "", SystemLog.Type.RoutineJobError);
							}

							dbsManager.addDestinationStorageLog(
								new Date(),
									du.getDataSize(),
									du.getDataFileCount(),
									du.getRetentionSize(),
									du.getRetentionFileCount(),
									du.getLastBackupSize(),
									du.getLastBackupFileCount(),
									du.getDataUncompressedSize(),
									du.getRetentionUncompressedSize(),
									physicalRoot,
									destName,
									destId,
									home.getPath(), 
									freeSpace,
									totalSpace);
						}
					} else {
						// the rest of the storage types log a single record only
						
						// -1 indicates that no size info is available
						long freeSize = -1, totalSize = -1;
						
						// If destination is not local type
						if (des != null && !IConstant$Cloud.Local.name().equals(bean.getDestination()) &&
						    // If size info is available
						    des.isSizeInfoAvailable()) {
							
							// Only non-local destinations that report size info are queried; an
							// IOException leaves both sizes at -1.
							try {
								freeSize = des.getFreeSize();
								totalSize = des.getTotalSize();
							} catch (IOException ioe) {
								// sizes stay unknown
							}
						}
						
						// Written with an empty home path, as one record for the destination.
						dbsManager.addDestinationStorageLog(
							new Date(),
							du.getDataSize(),
							du.getDataFileCount(),
							du.getRetentionSize(),
							du.getRetentionFileCount(),
							du.getLastBackupSize(),
							du.getLastBackupFileCount(),
							du.getDataUncompressedSize(),
							du.getRetentionUncompressedSize(),
							physicalRoot,
							destName,
							destId,
							"",
							freeSize,
							totalSize);
					}
				}
			}
		}
	}
	
	/**
	 * Writes a per-user summary to the server log only when DebugFlags2.storageLoggingDebug is
	 * set, reading the same statistics that logUserUsage records.
	 */
	private void logDebugStatistics(User user) {
		if (!DebugFlags2.storageLoggingDebug) {
			return;
		}
		
		TotalStatisticsBean us = user.getTotalStatistics();
		// retrieve the usage based on last upload statistics
		StatisticsBean lastUploadUsage = user.getLastBackupStatistic();
		// retrieve the file count of last upload statistics
		long lastUploadFileCount = lastUploadUsage.getFileCount();
		// retrieve the compressed size of last upload statistics
		long blockCount = lastUploadUsage.getCompressedSize();
		
		String dataLog = "[Debug:StorageLogging]  User = ''" + user.getName() + "'', "
				+ "Data Size = ''" + Long.toString(us.dataSize) + "'', "
				+ "Data File = ''" + Long.toString(us.dataFileCount) + "'', "
				+ "Retain Size = ''" + Long.toString(us.retentionSize) + "'', "
				+ "Retain File = ''" + Long.toString(us.retentionFileCount) + "'', "
				+ "Last Uploaded Size = ''" + Long.toString(blockCount) + "'', "
				+ "Last Uploaded File = ''" + Long.toString(lastUploadFileCount)+ "'', "
				+ "Total Uncompressed = ''" + Long.toString(us.dataUncompressedSize) + "'', "
				+ "Retain Uncompressed = ''" + Long.toString(us.retentionUncompressedSize) + "''";
		
		ServerContext.getLogger().logUserMessage(dataLog, user.getName(), "", SystemLog.Type.RoutineJobInfo);
	}
}

/*
 * Runs maintenance jobs against one RemoteBDB$Cloud's backup set and destination: retention policy
 * runs, integrity checks, file searches, cloud deletes and point-in-time or full file removal.
 * Static helpers delete a whole backup set, start that deletion on a daemon thread, and reset or
 * overwrite destination statistics. The cloud's event source, project info and a TaskLogger are
 * captured at construction and shared by every job created here. Each started job is kept in a
 * field so the matching stop method can reach it. The instance delete methods log start and end
 * messages, skip immutable destinations, subtract deleted dedupe sizes from destination
 * statistics, report traffic, and call scheduler.finishTask("delete") in a finally block.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.BackupFileEntry;
import com.ixdaria.afc.bfs.cloud.BackupItem;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.CloudFileAdapter;
import com.ixdaria.afc.bfs.cloud.CloudFileItem;
import com.ixdaria.afc.bfs.cloud.CloudFileListener;
import com.ixdaria.afc.bfs.cloud.CloudFileRemover;
import com.ixdaria.afc.bfs.cloud.CloudFileSearcher;
import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.afc.bfs.cloud.CloudFileStore;
import com.ixdaria.afc.bfs.cloud.CloudStoreException;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.delete.DeletionFileManager;
import com.ixdaria.obx.util.delete.DeletionLog;
import com.ixdaria.obx.util.delete.DeletionProgressListener;
import com.ixdaria.obx.util.delete.DeletionTask;
import com.ixdaria.obx.util.integritycheck.IntegrityCheck;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckFilter;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckStats;
import com.ixdaria.obx.util.retention.PolicyExecutor;
import com.ixdaria.obx.util.retention.PolicyTaskStats;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An instance is bound to one cloud for its whole life. Each start or execute call overwrites its
 * job field, so a stop method reaches only the most recent job of that kind.
 */
public class CloudSearcher implements IConstant
{
	/**
	 * Stays null until startSearch runs, and stopSearch does nothing while it is null.
	 */
	private CloudFileSearcher searcher;
	
	private final RemoteBDB$Cloud cloud;

	/**
	 * Taken from the cloud at construction. The policy methods add profileListener to it and
	 * remove it again, and it is passed to every job built here.
	 */
	final BackupOptions eventSource;		

	AbstractCommandInfo projectInfo;
	
	private TaskLogger jobLogger;
	
	/**
	 * Once this is set, runIntegrityCheck returns empty stats instead of running a new check.
	 * setIntegrityCheck can replace or clear it.
	 */
	private IntegrityCheck integrityCheck;
	
	/**
	 * Replaced by each policy call, so stopPolicy stops the executor that was created last.
	 */
	private PolicyExecutor policyExecutor;
	
	private DeleteJob deleteJob;
	
	/**
	 * Set only by deletePitFiles and deleteAllFiles. The static deleteBackupSetFiles uses a local
	 * remover that stopFileRemoval cannot reach.
	 */
	private CloudFileRemover fileRemover;
		
	/**
	 * Built in the constructor and registered on the event source only while a policy method is
	 * running.
	 */
	private CloudFileListener profileListener = null;
	
	public CloudSearcher(final RemoteBDB$Cloud cloud) {
		// Without a logger argument, a new TaskLogger is created for this instance.
		this(cloud, new TaskLogger());
	}

	public CloudSearcher(final RemoteBDB$Cloud cloud, final TaskLogger jobLogger)
	{
		// Checked first because the lines below read the event source and project info from the
		// cloud.
		if (cloud == null) {
			throw new RuntimeException("[CfsManager] RemoteBDB$Cloud cannot be null.");
		}

		this.cloud = cloud;
		this.eventSource = cloud.getEventSource();
		this.projectInfo = cloud.getProjectInfo();
		this.jobLogger = jobLogger;
		this.profileListener = new CloudFileAdapter()
		{
			@Override
			public void handleEvent(final LogMessage2 event) 
			{
				// Ignores null events and events whose source is not a BackupFileEntry.
				if (event == null || !(event.getSource() instanceof BackupFileEntry)) {
					return;
				}
				
				final BackupFileEntry entry = (BackupFileEntry) event.getSource();
				// A length of 4096 gives "[4096] " in front of the detail, and a length of 0 gives
				// nothing.
				String chkSize = entry.getLength() == 0 ? "" : "[" + entry.getLength() + "] ";
				final BackupFile bFile = entry.getFile();
				final FileChunk holder = entry.getHolder();
				
				String eventDetail;
				
				try 
				{
					// An entry with a holder chunk is described by its chunk coordinates and block
					// key. Without a holder, the file and the entry index are used.
					eventDetail = holder != null ? 
							eventSource.formatChunk(bFile.getInBackupJob(), bFile.getFullPath(), bFile.getType(),
									BackupFile.decodeBackupJob(holder.getBackupJob()), holder.getBlockSeq(), holder.getChunkNo(), bFile.isV6Migrated(), 
									bFile.isInMigrateDummyJob(), bFile.isNewBlockGroup(), holder.getBlockKey()) : 
							eventSource.formatFile(bFile, entry.getIndex());
				}
				catch (final Throwable t)
				{
					// If formatting throws, a plain detail string is built from the job, block
					// sequence and index so the event is still logged.
					eventDetail = "InJob=" + bFile.getInBackupJob() + " blockSeq=" + bFile.getBlockSeq() + " chunkNo=" + entry.getIndex();
					if (holder != null) {
						eventDetail += " chunk:" + holder.toString();
					}
				}
				
				// The same localized line goes to info and progress output, while the hidden log
				// gets the raw file string.
				final String info = ObxResources.Messages.getMessage("SPACE3UP_DELETE_PROFILE", projectInfo.getLocale(), new Object[] {chkSize + eventDetail});
				jobLogger.fireInfoEvent(info);
				jobLogger.fireLogProgressEvent(info);
				jobLogger.fireHideInfoEvent(bFile.toString());
			}					
		};
	}
	
	public TaskLogger getJobLogger() {
		return jobLogger;
	}

	public String getCloudName() {
		return cloud.getName();
	}

	public boolean runSearch(final CloudFileSearcher search, final Locale locale) {
		return search.run(locale);
	}
	
	/**
	 * The listener is added before the executor is built and removed in finally. Deletion events
	 * during the run are logged, and the listener does not stay on the shared event source after a
	 * return or an exception.
	 */
	public PolicyTaskStats executePolicy(final AbstractCommandInfo passwordEncryptionKey, final TimeZone timeZone, final int maxVersionAllowed, 
			final CloudFileStatistics previousStats, final boolean migrateFlag)
	throws CloudException, CloudStoreException
	{
		eventSource.addProfileListener(profileListener);
		
		try
		{
			final BackupSet bSet = cloud.getBackupSet();
			final AbstractDestination dest = cloud.getDestination();
			policyExecutor = new PolicyExecutor(eventSource, cloud, jobLogger, bSet, dest);
			return policyExecutor.execute(passwordEncryptionKey, timeZone, maxVersionAllowed, previousStats, migrateFlag);
		}
		finally
		{
			eventSource.removeProfileListener(profileListener);
		}
	}

	/**
	 * Same listener pattern as executePolicy, but without a time zone, through executeByCount.
	 */
	public PolicyTaskStats executePolicyByCount(final AbstractCommandInfo passwordEncryptionKey, 
			final int maxVersionAllowed, final CloudFileStatistics previousStats, boolean migrateFlag)
	throws CloudException, CloudStoreException
	{
		eventSource.addProfileListener(profileListener);
		
		try
		{
			final BackupSet bSet = cloud.getBackupSet();
			final AbstractDestination dest = cloud.getDestination();
			policyExecutor = new PolicyExecutor(eventSource, cloud, jobLogger, bSet, dest);
			return policyExecutor.executeByCount(passwordEncryptionKey, maxVersionAllowed, previousStats, migrateFlag);
		}
		finally
		{
			eventSource.removeProfileListener(profileListener);
		}
	}

	/**
	 * Same listener pattern, applying a caller-supplied list of policy strings. The executor can
	 * also throw SQLException here.
	 */
	public PolicyTaskStats executePolicyForList(final AbstractCommandInfo passwordEncryptionKey, final TimeZone timeZone, 
			final ArrayList<String> policy, final CloudFileStatistics previousStats, boolean migrateFlag) 
	throws CloudException, CloudStoreException, SQLException
	{
		eventSource.addProfileListener(profileListener);
		
		try
		{
			final BackupSet bSet = cloud.getBackupSet();
			final AbstractDestination dest = cloud.getDestination();
			policyExecutor = new PolicyExecutor(eventSource, cloud, jobLogger, bSet, dest);
			return policyExecutor.executeForList(passwordEncryptionKey, timeZone, policy, previousStats, migrateFlag);
		}
		finally
		{
			eventSource.removeProfileListener(profileListener);
		}
	}

	/**
	 * Same listener pattern, but it calls apply and returns no statistics.
	 */
	public void applyPolicy(final AbstractCommandInfo passwordEncryptionKey)
	throws CloudStoreException
	{
		eventSource.addProfileListener(profileListener);
		
		try
		{
			final BackupSet bSet = cloud.getBackupSet();
			final AbstractDestination dest = cloud.getDestination();
			policyExecutor = new PolicyExecutor(eventSource, cloud, jobLogger, bSet, dest);
			policyExecutor.apply(passwordEncryptionKey);
		}
		finally
		{
			eventSource.removeProfileListener(profileListener);
		}
	}
	
	/**
	 * The first call builds a check over the path formed from the backup set ID plus "/files", so
	 * ID 7 gives "7/files", and runs it. Later calls return new IntegrityCheckStats holding only
	 * the destination ID and name.
	 */
	public IntegrityCheckStats runIntegrityCheck(final AbstractCommandInfo passwordEncryptionKey, final IntegrityCheckFilter integrityCheckFilter, boolean optFlag,
			boolean repairBackup, boolean setAtomic) throws Exception
	{
		if (integrityCheck == null)
		{
			BackupSet bSet = cloud.getBackupSet();
			IntegrityCheck job = new IntegrityCheck(eventSource, bSet.getID() + "/files", cloud.getCloudStore(),  
					integrityCheckFilter, optFlag, repairBackup, setAtomic, cloud, jobLogger);
			// Stored before run so stopIntegrityCheck can reach the check while it is running.
			integrityCheck = job;
			return job.run(passwordEncryptionKey);
		}	

		final AbstractDestination dest = cloud.getDestination();
		return new IntegrityCheckStats(dest.getID(), dest.getName());
	}
	
	public void stopIntegrityCheck() 
	{
		if(integrityCheck != null)
		{
			integrityCheck.stop();
		}
	}
		
	public void stopPolicy() 
	{
		if (policyExecutor != null) {
			policyExecutor.stop();
		}
	}
	
	public void stopSearch() 
	{
		if (searcher != null) {
			searcher.stop();
		}
	}
	
	/**
	 * Builds a DeleteJob with the backup set's plain-text encryption key and returns the item from
	 * start. DeltaMergeReporter reads sizes from that item.
	 */
	public BackupItem startCloudDelete()
	{
		BackupSet bSet = cloud.getBackupSet();
		final AbstractDestination dest = cloud.getDestination();
		deleteJob = new DeleteJob(eventSource, bSet, this, cloud, bSet.getPlainTextEncryptionKey(), dest);
		return deleteJob.start();			
	}

	public void stopCloudDelete()
	{
		if (deleteJob != null) {
			deleteJob.stop();
		}
	}
	
	/**
	 * The searcher is stored in the field before it runs, so stopSearch can reach it. The search
	 * always runs with Locale.US, not the project locale.
	 */
	public boolean startSearch(final String location, final String linkTo, final BackupFileFilter filter, 
			final int preFetchMinutes, final String encoding, final ArrayList<CloudFileItem> retentionList, 
			final BlockDB plainTextDB, final BlockDB encryptedDB, final String timeZone)
	{
		final BackupSet bSet = cloud.getBackupSet();
		searcher = new CloudFileSearcher(eventSource, "", bSet.getID(), location, linkTo, filter, preFetchMinutes,
				encoding, bSet.getCloudFileSourceType(), retentionList, plainTextDB, encryptedDB, timeZone);
		return runSearch(searcher, Locale.US);
	}
	
	public void stopFileRemoval()
	{
		if (fileRemover != null) {
			fileRemover.stop();
		}
	}

	/**
	 * Removes point-in-time files through a new CloudFileRemover, then updates usage, dedupe
	 * statistics and traffic. The finally block logs the end message, detaches the progress
	 * listener and tells the scheduler the delete task finished, on both the skip path and
	 * exceptions.
	 */
	public DeleteResult2 deletePitFiles(final AbstractCommandInfo projectInfo, final CloudFileStatistics cfStatistics, final String timeZone,
			final List includeFilters, final List excludeFilters, final BackupFileFilter filter, final boolean includeDeDup,
			final BackupSetRegistry usageReporter, final TaskScheduler scheduler, final DeletionLog deletionLog) 
	throws QuotaExceededException, CloudFsException
	{
		boolean deleted = false;
		boolean statsChanged = false;
		DeletionProgressListener deletionProgressLoggerAh = new DeletionProgressListener(null, deletionLog, 
				"Utilities", projectInfo.getLocale());
		// Removed again in the finally block, so deletion progress reaches deletionLog only during
		// this call.
		jobLogger.addListener(deletionProgressLoggerAh);
		BackupSet bSet = cloud.getBackupSet();
		final AbstractDestination dest = cloud.getDestination();
		try
		{
			String msg = ObxResources.Messages.getMessage("DELETE_PIT_START", projectInfo.getLocale(), new Object[] {
					bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
			jobLogger.info("CfsManager.deleteFilePIT", msg);
			projectInfo.getActivityLog().log("CfsManager.deleteFilePIT", "Utilities", msg);
						
			if (dest.isImmutable()) {
				// The destination ID is parsed as a long to look up its storage, so a non-numeric
				// ID throws NumberFormatException.
				CloudStorage gCloudStorage = cloud.getStorageManager().getStorage(Long.parseLong(dest.getID()));
							
				// When the storage is missing or immutable, a skip message is logged and
				// false/false is returned. The finally block still runs.
				if ((gCloudStorage == null) || gCloudStorage.isImmutable()) {
					String errMsg = ObxResources.Messages.getMessage("DESTINATION_IS_IMMUTABLE",	projectInfo.getLocale());
					String skipMsg = ObxResources.Messages.getMessage("CFS_BS_DEST_SKIPPED",	projectInfo.getLocale(), new Object[] {
								DeletionFileManager.formatBackupSet(bSet), DeletionFileManager.formatDestination(dest), errMsg });
					jobLogger.fireInfoEvent(skipMsg);	
								
					return new DeleteResult2(deleted, statsChanged);
				}
			}
			final User user = projectInfo.getUser();
			String userId = user.getID();
			String userName = user.getName();
			boolean isSubBackupSet = bSet.isReadOnly();

			// removePit fills these lists. If allDel ends up non-empty, the method throws
			// CloudFsException with the remover's error message, after usage and statistics have
			// already been updated.
			ArrayList allExc = new ArrayList();
			ArrayList allDel = new ArrayList();
			fileRemover = new CloudFileRemover(userId, userName, "", bSet.getID(),
					isSubBackupSet, timeZone, includeFilters, excludeFilters, filter,
					eventSource, includeDeDup, jobLogger);

			fileRemover.removePit(cfStatistics, allExc, allDel);

			if (projectInfo.isUsageTrackingEnabled()) {
				// Can throw QuotaExceededException from the cloud's usage update.
				updateCloudUsage("delete", cfStatistics);
			}

			StatisticsBean.DedupeSaving deduplicateSaving = dest.getStatistics().getDedupeSaving();
			if (deduplicateSaving != null) {
				long deleteSize = cfStatistics.getDedupeDataSize();
				long deleteFileSize = cfStatistics.getDedupeOriginalSize();
				long deleteFileCount = cfStatistics.getDedupeFileCount();

				// The deleted amounts are subtracted, so a dedupe data size of 500 calls
				// accumulateDataSize(-500).
				deduplicateSaving.accumulateDataSize(-deleteSize);
				deduplicateSaving.accumulateOriginalSize(-deleteFileSize);
				deduplicateSaving.accumulateFileCount(-deleteFileCount);

				// statsChanged becomes true only when at least one of the three deleted amounts is
				// non-zero.
				if (deleteSize != 0L || deleteFileSize != 0L || deleteFileCount != 0L) {
					statsChanged = true;
				}
			}

			if (usageReporter != null) {
				// Reported traffic is compressed data plus compressed retention size, so 300 and
				// 200 report 500.
				usageReporter.reportTraffic(bSet.getID(), bSet.getName(), bSet.getType(), DateParser.getCurrentDate(),
						dest.getID(), dest.getName(), dest.getDisplayType(), (cfStatistics.dataCompressedSize + cfStatistics.retentionCompressedSize), 0, "delete");
				
				usageReporter.updateDestination(dest);
			}

			if (allDel.size() > 0) {
				throw new CloudFsException(fileRemover.getErrorMessage());
			}
			
			// deleted stays false on this path, and only statsChanged can be true.
			return new DeleteResult2(deleted, statsChanged);
		}
		finally
		{
			String msg = ObxResources.Messages.getMessage("DELETE_END", projectInfo.getLocale(), new Object[] { bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
			jobLogger.info("CfsManager.deleteFilePIT", msg);
			projectInfo.getActivityLog().log("CfsManager.deleteFilePIT", "Utilities", msg);
			jobLogger.removeListener(deletionProgressLoggerAh);
			scheduler.finishTask("delete");
		}
	}
	
	/**
	 * Same flow as deletePitFiles, but it calls removeAll and logs the DELETE_ALL_START message.
	 */
	public DeleteResult2 deleteAllFiles(final AbstractCommandInfo projectInfo, final CloudFileStatistics cfStatistics, final String timeZone,
			final List includeFilters, final List excludeFilters, final BackupFileFilter filter, final boolean includeDeDup,
			final BackupSetRegistry usageReporter, final TaskScheduler scheduler, final DeletionLog deletionLog) 
	throws QuotaExceededException, CloudFsException
	{
		boolean deleted = false;
		boolean statsChanged = false;
		DeletionProgressListener deletionProgressLogger = new DeletionProgressListener(null, deletionLog, 
				"Utilities", projectInfo.getLocale());
		jobLogger.addListener(deletionProgressLogger);
		BackupSet bSet = cloud.getBackupSet();
		final AbstractDestination dest = cloud.getDestination();
		try
		{
			String msg = ObxResources.Messages.getMessage("DELETE_ALL_START", projectInfo.getLocale(), new Object[] { bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
			jobLogger.info("CfsManager.deleteFileAll", msg);
			projectInfo.getActivityLog().log("CfsManager.deleteFileAll", "Utilities", msg);
						
			if (dest.isImmutable()) {
				CloudStorage gCloudStorage = cloud.getStorageManager().getStorage(Long.parseLong(dest.getID()));
							
				if ((gCloudStorage == null) || gCloudStorage.isImmutable()) {
					String errMsg = ObxResources.Messages.getMessage("DESTINATION_IS_IMMUTABLE",	projectInfo.getLocale());
					String skipMsg = ObxResources.Messages.getMessage("CFS_BS_DEST_SKIPPED", projectInfo.getLocale(), new Object[] {
							DeletionFileManager.formatBackupSet(bSet), DeletionFileManager.formatDestination(dest), errMsg });
					jobLogger.fireInfoEvent(skipMsg);
								
					return new DeleteResult2(deleted, statsChanged);
				}
			}

			final User user = projectInfo.getUser();
			String userId = user.getID();
			String userName = user.getName();
			boolean isSubBackupSet = bSet.isReadOnly();
			
			ArrayList allExc = new ArrayList();
			ArrayList allDel = new ArrayList();
			fileRemover = new CloudFileRemover(userId, userName, "", bSet.getID(),
					isSubBackupSet, timeZone, includeFilters, excludeFilters, filter,
					eventSource, includeDeDup, jobLogger);

			// Fills allExc and allDel as removePit does, and the allDel check below throws on the
			// same condition.
			fileRemover.removeAll(cfStatistics, allExc, allDel);

			if (projectInfo.isUsageTrackingEnabled()) {
				updateCloudUsage("delete", cfStatistics);
			}

			StatisticsBean.DedupeSaving deduplicateSaving = dest.getStatistics().getDedupeSaving();
			if (deduplicateSaving != null) {
				long deleteSize = cfStatistics.getDedupeDataSize();
				long deleteFileSize = cfStatistics.getDedupeOriginalSize();
				long deleteFileCount = cfStatistics.getDedupeFileCount();

				deduplicateSaving.accumulateDataSize(-deleteSize);
				deduplicateSaving.accumulateOriginalSize(-deleteFileSize);
				deduplicateSaving.accumulateFileCount(-deleteFileCount);

				if (deleteSize != 0L || deleteFileSize != 0L || deleteFileCount != 0L) {
					statsChanged = true;
				}
			}

			if (usageReporter != null) {
				usageReporter.reportTraffic(bSet.getID(), bSet.getName(), bSet.getType(), DateParser.getCurrentDate(), 
						dest.getID(), dest.getName(), dest.getDisplayType(), (cfStatistics.dataCompressedSize + cfStatistics.retentionCompressedSize), 0, "delete");
							
				usageReporter.updateDestination(dest);
			}

			if (allDel.size() > 0) {
				throw new CloudFsException(fileRemover.getErrorMessage());
			}
			
			return new DeleteResult2(deleted, statsChanged);
		}
		finally
		{
			String msg = ObxResources.Messages.getMessage("DELETE_END", projectInfo.getLocale(), new Object[] { bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
			jobLogger.info("CfsManager.deleteFileAll", msg);
			projectInfo.getActivityLog().log("CfsManager.deleteFileAll", "Utilities", msg);
			jobLogger.removeListener(deletionProgressLogger);	
			scheduler.finishTask("delete");			
		}
	}

	/**
	 * Removes every file of a backup set from the given storage with a remover that has an empty
	 * filter and no include or exclude lists. It then resets the destination statistics and
	 * reports zero-size deleted storage and usage. On success both result flags are true.
	 */
	public static DeleteResult2 deleteBackupSetFiles(final AbstractCommandInfo projectInfo, final BackupSet bSet, 
			final AbstractDestination dest, final CloudStorage cloud, final TaskLogger cfsJobLogger,
			final BackupSetRegistry usageReporter, final TaskScheduler scheduler, final DeletionLog deletionLog, 
			final boolean refreshToken)
	throws InterruptedException
	{
		boolean deleted = false;
		boolean statsChanged = false;
		try
		{		
			String msg = ObxResources.Messages.getMessage("DELETE_BSET_START", projectInfo.getLocale(), new Object[] { 
					bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
			cfsJobLogger.info("CfsManager.deleteFileBSet", msg);
			projectInfo.getActivityLog().log("CfsManager.deleteFileBSet", "Utilities", msg);				
									
			final User user = projectInfo.getUser();
			String userId = user.getID();
			String userName = user.getName();
			boolean isSubBackupSet = bSet.isReadOnly();
			
			CloudFileRemover fileRemover = 
					new CloudFileRemover(userId, userName, "", bSet.getID(),
							isSubBackupSet, "", null, null, 
							new BackupFileFilter(), null, false, cfsJobLogger);
					
			fileRemover.removeBackupSet(cloud);		
			//NOTES: for BackupSet we need to reset the Destination stats as all the backup files 
			//are removed from cloud	
			resetDestStatistics(projectInfo, bSet.getID(), dest.getID());
			
			deleted = true;
			statsChanged = true;
			
			if (usageReporter != null)
			{
				usageReporter.reportDeletedStorage(bSet.getID(), bSet.getName(), bSet.getType(), DateParser.getCurrentDate(), dest.getID(), dest.getName(), 
						dest.getDisplayType(), 0, "delete");
						
					usageReporter.reportDeletedUsage(bSet.getID(), bSet.getName(), bSet.getType(), DateParser.getCurrentDate(), dest.getID(), dest.getName(), 
							dest.getDisplayType(), 0, "delete");
				usageReporter.updateDestination(dest);
			}
			
			return new DeleteResult2(deleted, statsChanged);
		}
		finally
		{
			// The nested try ensures cloud.shutdown runs when refreshToken is set, even if logging
			// the end message throws.
			try
			{
				String msg = ObxResources.Messages.getMessage("DELETE_END", projectInfo.getLocale(), new Object[] { bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
				cfsJobLogger.info("CfsManager.deleteFileBSet", msg);
				projectInfo.getActivityLog().log("CfsManager.deleteFileBSet", "Utilities", msg);
			}
			finally
			{			
				if (refreshToken) {
					cloud.shutdown();
				}
			}
		}
	}	
	
	/**
	 * Validates the three required arguments, builds the backup-set path and runs the remover on a
	 * new daemon thread. The daemon flag means the thread does not keep the JVM alive. The
	 * runnable is returned at once, before removal finishes.
	 */
	public static CfsBackupSetRemover startDeleteBackupSetJob(final AbstractCommandInfo projectInfo, final BackupSet bSet, final AbstractDestination destination, final TaskLogger jobLogger,
													   final BackupSetRegistry usageReporter, final TaskScheduler scheduler, final AtomicBoolean dBDeletionFlag, final DeletionTask retentionTask)
	{
		if (bSet == null) {
			throw new RuntimeException("[CfsManager.runDeleteBSetJob] BackupSet cannot be null.");
		}
		
		if (projectInfo == null) {
			throw new RuntimeException("[CfsManager.runDeleteBSetJob] ProjectInfo cannot be null.");
		}
		
		if (destination == null) {
			throw new RuntimeException("[CfsManager.runDeleteBSetJob] Destination cannot be null.");
		}
				
		String bSetId = bSet.getID();
		final User user = projectInfo.getUser();
		// A missing user passes a null user ID to buildPath.
		String userId = (user != null ? user.getID() : null);
		// The third argument is true only when the backup set ID is exactly "0".
		String bfsPath = CloudFileStore.buildPath(userId, bSetId, "0".equals(bSetId));

		CfsBackupSetRemover operation = 
				new CfsBackupSetRemover(projectInfo, bSet, bfsPath, destination, jobLogger, usageReporter, scheduler, dBDeletionFlag, retentionTask);
		Thread thread = new Thread(operation, "[CfsManager.runDeleteBSetJob.bSetRemover]");
		thread.setDaemon(true);
		thread.start();
		
		return operation;
	}
	
	/**
	 * Looks up the backup set through the project's user by ID, throws if it is absent, and resets
	 * the named destination's statistics object in place.
	 */
	public static void resetDestStatistics(final AbstractCommandInfo projectInfo, final String bSetId, final String destId)
	{
		if (projectInfo == null) {
			throw new IllegalArgumentException("[CfsManager.resetDestStatistics] Project info cannot be null.");
		}
		
		final BackupSet bSet = projectInfo.getUser().getBackupSet(bSetId);		
		if (bSet == null) {
			throw new RuntimeException("[CfsManager.resetDestStatistics] Backup set not found, ID: " + bSetId);
		}
		
		final AbstractDestination dest = bSet.getDestination(destId);
		dest.getStatistics().reset();
	}
	
	/**
	 * Overwrites the stored values instead of adding to them. The d* arguments go to the data
	 * area, r* to the retention area, fileData* to dedupe saving, and rd* to the recycle bin.
	 */
	public static void updateDestStatistics(final AbstractCommandInfo projectInfo, final String bSetId, final String destId, long dCompressedSize, 
			long dUncompressedSize, long dFileCount, long rCompressedSize, long rUncompressedSize, long rFileCount,
			long fileDataCompressedSize, long fileDataUncompressedSize,	long rdCompressedSize, long rdFileCount)
	{
		if (projectInfo == null) {
			throw new IllegalArgumentException("[CfsManager.updateDestStatistics] Project info cannot be null.");
		}
		
		final BackupSet bSet = projectInfo.getUser().getBackupSet(bSetId);		
		if (bSet == null) {
			throw new RuntimeException("[CfsManager.updateDestStatistics] Backup set not found, ID: " + bSetId);
		}
		
		final AbstractDestination dest = bSet.getDestination(destId);

		final Statistics destStats = dest.getStatistics();
		final StatisticsBean dataAreaStats = destStats.getDataArea();
		
		dataAreaStats.setCompressedSize(dCompressedSize);
		dataAreaStats.setUncompressedSize(dUncompressedSize);
		dataAreaStats.setFileCount(dFileCount);
		
		final StatisticsBean retentionAreaStats = destStats.getRetentionArea();
		retentionAreaStats.setCompressedSize(rCompressedSize);
		retentionAreaStats.setUncompressedSize(rUncompressedSize);
		retentionAreaStats.setFileCount(rFileCount);

		final StatisticsBean.DedupeSaving dedupeSaving =destStats.getDedupeSaving();
		dedupeSaving.setDataSize(fileDataCompressedSize);
		dedupeSaving.setOriginalSize(fileDataUncompressedSize);
		
		final StatisticsBean recycleBinStats = destStats.getRecycleBin();
		// Only the recycle bin's compressed size and file count are set, and its uncompressed size
		// is left unchanged.
		recycleBinStats.setCompressedSize(rdCompressedSize);
		recycleBinStats.setFileCount(rdFileCount);
	}

	/**
	 * Sends the data and retention sizes and counts from cStat to the cloud under the given action
	 * label. A null cStat sends nothing.
	 */
	public void updateCloudUsage(final String action, final CloudFileStatistics cStat)
	throws QuotaExceededException
	{
		if (cloud != null && cStat != null)
		{
			cloud.updateUsage(action, cStat.dataCompressedSize, cStat.dataUncompressedSize, cStat.dataFileCount,
					cStat.retentionCompressedSize, cStat.retentionUncompressedSize, cStat.retentionFileCount);
		}
	}
	
	public IntegrityCheck getIntegrityCheck() {
		return integrityCheck;
	}

	public void setIntegrityCheck(IntegrityCheck integrityCheck) {
		this.integrityCheck = integrityCheck;
	}

	public RemoteBDB$Cloud getCloud() {
		return this.cloud;
	}
}

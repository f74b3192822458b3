/*
 * Runs a Google Workspace backup job: it turns the backup set's selection into concrete source
 * paths and queues one sub command per source for a single background worker. normalizeSourcePaths
 * first rewrites the selected and deselected lists into per-user app paths, selected Shared Drive
 * paths and the chat root. doBackupSelectedSources then starts the worker and queues each source.
 * It holds the chat root back until every counted chat source has drained through pendingCount. It
 * then waits on the volatile workDone flag. newSourceCmd gates each source through quota and
 * access checks, and updateRemoteServer always shuts the worker down afterwards.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveAccessDeniedException;
import com.ixdaria.afc.cloud.google.workspace.drive.ShareDriveNoUserException;
import com.ixdaria.afc.cloud.google.workspace.drive.SharedDriveNoUserException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.BackupFileSetting;
import com.ixdaria.obx.core.backup.file.IndexUpdateException;
import com.ixdaria.obx.core.backup.file.IndexUploadException;
import com.ixdaria.obx.core.backup.file.CountingSubCmdController;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.googleworkspace.ChatBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceFileComparator;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.backup.hotUpload.SourceHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.profile.ProfileItem;
import com.ixdaria.cbs.GoogleWorkspaceBackupQuotaUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cloud.GwsFilter;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.rpt.AbstractReport;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class GoogleWorkspaceBackupTask extends AbstractBreakDownableMainCmd implements GoogleWorkspaceBackupApi
{
	// Data synchronization check interval, can be overridden by -DGWS.DSCInterval=XX
	private static final    String debugOption  = System.getProperty("GWS.DSCInterval");
	/**
	 * ByteUtil.parseInt gets 60 as its default argument, so a missing or unusable property leaves
	 * the interval at 60; the value is read once per JVM, when the class loads.
	 */
	private static final    int    dscInterval  = ByteUtil.parseInt(debugOption, 60); // Effective data synchronization check interval

	/**
	 * One static list of the three Google Workspace root paths, shared by every task in the JVM.
	 */
	static final List<String> rootPaths = new GoogleWorkspaceRootPaths();

	/**
	 * Shared by the worker threads of all tasks, which makes them easy to group by the
	 * "[BackupGwsCmd]" name.
	 */
	private static final ThreadGroup threadGroup = new ThreadGroup("[BackupGwsCmd]");

	/**
	 * Has exactly one thread, so queued sources are consumed by a single QueueWorker, which
	 * startExecutor submits.
	 */
	private final        ExecutorService executor;
	/**
	 * Stays null until startExecutor submits the worker; being non-null is what stops a second
	 * submission.
	 */
	private              Future<?>       future;

	/**
	 * Volatile because the worker thread and the job thread both use these flags; sourcesQueued is
	 * set only after every source, the chat ones included, has been queued.
	 */
	volatile boolean sourcesQueued       = false;
	/**
	 * doBackupSelectedSources does not return until this becomes true, so the job thread depends
	 * on some other thread setting it.
	 */
	volatile boolean workDone            = false;
	/**
	 * Null means the data synchronization check has not been evaluated yet; after the first
	 * evaluation in isBreakDownEnabled the result is cached for the life of the task.
	 */
	private  Boolean dscDue              = null;

	/**
	 * Counts the chat sub commands that are queued but not finished. executeJob of the sub command decrements it only
	 * for sources whose app name is "Chat", so only chat paths may increment it.
	 */
	final AtomicInteger pendingCount     = new AtomicInteger(0);

	public GoogleWorkspaceBackupTask(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupSetTimestamp, String jobLogDir, BackupSetEvent bfse, String jobID, BackupCmd ownerCmd, AbstractDestination _destination) throws Exception
	{
		super(cmdInfo, backupSet, backupSetTimestamp, jobLogDir, bfse, jobID, ownerCmd, _destination);

		// The factory runs when the pool first needs a thread, and only then reads the user,
		// naming the thread "BackupGwsCmd-<user>-<backup set>-<timestamp>".
		executor = Executors.newFixedThreadPool(1, r -> {
			User user = cmdInfo.getUser();
			Thread t = new Thread(threadGroup, r, "BackupGwsCmd-" + user.getName() + "-" + backupSet.getName() + "-" + backupSetTimestamp, 0);
			// Daemon, so a worker that has not stopped cannot keep the JVM alive after the job
			// ends.
			t.setDaemon(true);
			return t;
		});
	}

	// No @Override: no copy of the base chain declares it (twins 007 GwsBackupCmd.normalizeFilters, 003 prepareBackupSet
	// have no base either) and nothing calls it.
	protected void initBackupSet(BackupSet bs)
	{

	}

	@Override
	protected void createBackupFileChangeTable(boolean isDiffPermission)
	{
		// The comparator built here becomes changeTable, the same object createHotUploadScanner
		// later hands to SourceHotUpload.
		changeTable = new GoogleWorkspaceFileComparator(cmdInfo, backupSet, rbdb, backupEvent, isDiffPermission, requestGenerator, tempFolderPath);
	}

	protected GoogleWorkspaceBackupQuotaUtil getGwsProfile()
	{
		// Only a quota-aware holder is returned; any other holder gives null, which prepareSource,
		// resolveSource and syncUserProfiles all check for.
		if (backupActionHolder instanceof GoogleWorkspaceBackupQuotaUtil)
		{
			return (GoogleWorkspaceBackupQuotaUtil)backupActionHolder;
		}
		return null;
	}

    @Override
    protected BackupFileSetting prepareContext() throws LotusExpt, LicenseException, IOException, SQLException
	{
		BackupFileSetting obo = super.prepareContext();

		// The action holder is prepared only when the base settings say the backup is enabled, so
		// a disabled run never touches profiles or quota.
		if (obo.enabled)
		{
			prepareBackupActionHolder(); // applyFileOptions = prepareBackupActionHolder (same after-check hook as ExchangeOnlineBackupCmd; 010 createPrecheck initFilter)
		}

		return obo;
    }

    @Override
    protected void postBackup()
	{
		super.postBackup();

		User user = cmdInfo.getUser();

		// The check time is recorded only when the job completed (with or without warnings) and
		// isBreakDownEnabled returned false.
		if ((getReport().status == AbstractReport.Status.COMPLETED || getReport().status == AbstractReport.Status.COMPLETED_WITH_WARNING) &&
			!isBreakDownEnabled())
		{
			String destId = destination.getID();

			Statistics stat = destination.getStatistics();
			// The timestamp comes from parsing the job name with the pattern yyyy-MM-dd-HH-mm-ss,
			// so the job name must follow that pattern.
			long       dscTS = DateUtil.parse(backupJobName, "yyyy-MM-dd-HH-mm-ss").getTime();
			stat.setLastOffice365DSCTime(dscTS);
				
			String bsID = backupSet.getID();
			BackupSet dscBS = user.getBackupSet(bsID);
			// The running destination and the copy in the user's stored backup set are separate
			// objects, so both are updated before the profile is written.
			AbstractDestination dscDest = (dscBS != null) ? dscBS.getDestination(destId) : null;
			if (dscDest != null)
			{
				dscDest.getStatistics().setLastOffice365DSCTime(dscTS);

				try
				{
					// Write update back to user profile
					user.writeDestinationOffice365DSCStatus(cmdInfo, bsID, destId);

					backupEvent.fireLogHideInfoEvent("Updated GWS data synchronization check statistics");
				}
				catch (Throwable t)
				{
					// Any failure while writing the profile is only logged as hidden info, so
					// postBackup never fails because of this bookkeeping.
					backupEvent.fireLogHideInfoEvent("Failed to update GWS data synchronization check statistics (Reason: " + t.getMessage() + ")");
				}
			}
		}
	}

	@Override
	protected void updateRemoteServer() throws LicenseException, IndexUploadException, IndexUpdateException, IOException, InterruptedException
	{
		try
		{
			super.updateRemoteServer();
		}
		finally
		{
			// In finally, so the worker pool is shut down even if the index upload throws.
			shutdownExecutor(60, TimeUnit.SECONDS);
		}
	}

	private void shutdownExecutor(long timeout, TimeUnit unit) throws InterruptedException
	{
		executor.shutdown();
		try
		{
			// Orderly shutdown first; if the worker is still running after the timeout (60 seconds
			// from updateRemoteServer), it is interrupted with shutdownNow.
			if (!executor.awaitTermination(timeout, unit))
			{
				executor.shutdownNow();
			}
		}
		catch (InterruptedException e)
		{
			// Forces shutdown and rethrows the interruption, so the caller still sees it.
			executor.shutdownNow();
			throw e;
		}
	}

	@Override
	protected String getModuleNotEnabledMessage()
	{
		return ObxResources.resources.getMessage("BS_GWS_MODULE_NOT_ENABLED", cmdInfo.getLocale());
	}

	@Override
	protected boolean isModuleEnabled()
	{
		return cmdInfo.getUser().isGoogleWorkspaceEnabled();
	}

	@Override
	protected String validateCloudFileDestination()
	{
		// The same label is passed to SourceHotUpload and is the symbol returned by getSymbol.
		return "Google Workspace";
	}

	/** The tag of this job in logs and messages is the source type named above. */
	@Override
	protected String getSymbol()
	{
		return validateCloudFileDestination();
	}

	// CloudHotUploader (in no file; 007 twin CloudFileHotUploadScanner, same 5 args) -> SourceHotUpload: hot upload rooted at the named source
	@Override
	@lombok.SneakyThrows
	protected HotUploadTask createHotUploadScanner(UploadContext sourceCtx) throws CloudException
	{
		// SneakyThrows lets checked exceptions from the SourceHotUpload constructor pass through
		// despite the declared CloudException.
		return new SourceHotUpload(cmdInfo, changeTable, sourceCtx, backupEvent, validateCloudFileDestination());
	}

	@Override
	public synchronized boolean isBreakDownEnabled()
	{
		// Synchronized together with the null check, so the interval log line and runDataSyncCheck
		// happen once even if several threads ask.
		if (dscDue == null)
		{
			// Log the Google Workspace Data Synchronization Check Interval
			backupEvent.fireLogHideInfoEvent("Google Workspace Data Synchronization Check Interval: Effective = \"" + dscInterval + "\"; Debug Option = \"" + debugOption + "\"");

			// dscDue has not been evaluated, check whether condition of Data Synchronization Check has been met.
			long lastDSCTS = destination.getStatistics().getLastOffice365DSCTime();
			dscDue = runDataSyncCheck("Google Workspace", dscInterval, lastDSCTS, backupJobName, backupEvent);
		}

		return dscDue;
	}

	@Override
	protected void runHotUpload(HotUploadTask hotUpload, List<String> newlyAddedSourcePathList) throws Exception
	{
		if (isStopped())
		{
			return;
		}

		// Called only to make sure the check, and its log line, has been evaluated before the
		// breakdown; the returned value is not needed here.
		isBreakDownEnabled();

		GoogleWorkspaceBackupMgr bm = (GoogleWorkspaceBackupMgr)activeCmd;
		LinkedHashMap<String, ArrayList<SelectedSource>> sourceMap = bm.breakDownSelectedSource(backupSet);

		if (sourceMap == null)
		{
			throw new Exception("Cannot break down selected source");
		}

		// The manager keeps the same map that is then handed to doBackupWithBreakdown.
		bm.setSelectedSourceMap(sourceMap);

		doBackupWithBreakdown(hotUpload.getContext(), sourceMap);
	}

	private static String buildSkipMessage(String typeKey, Locale locale, String itemName, String detail)
	{
		// Two messages are nested: SKIP_BACKUP takes the localized item type and the item name,
		// then MSG_WITH_REASON appends the detail.
		final String baseMsg = ObxResources.resources.getMessage("SKIP_BACKUP", locale, new Object[] {ObxResources.resources.getMessage(typeKey, locale), itemName});
		return ObxResources.resources.getMessage("MSG_WITH_REASON", locale, new Object[] {baseMsg, detail});
	}

	@Override
	protected void doBackupSelectedSources(LinkedHashMap<String, ArrayList<SelectedSource>> sourceMap) throws Exception
	{
		// Safe to call on every run, because startExecutor submits the worker only once.
		startExecutor();

		boolean doChat = false;
		
		for (Map.Entry<String, ArrayList<SelectedSource>> entry : sourceMap.entrySet())
		{
			// A stop only ends the queuing loop; sourcesQueued is still set and the method still
			// waits for workDone.
			if (isStopped())
			{
				break;
			}
			
			String sourcePath = entry.getKey();

			try
			{
				if (entry.getValue() == null || entry.getValue().isEmpty())
					continue;

				// The chats root is held back and handled by backupChats after the loop. For
				// example, given a user's Chat path, that user's Gmail path and the chats root,
				// only the Chat path raises pendingCount to 1, Gmail is queued uncounted, and the
				// root waits.
				if (PathUtil.isChatsRootPath(sourcePath))
				{
					doChat = true;
					continue;
				}

				// Chat sources are counted in pendingCount until their sub command finishes
				if ("Chat".equals(PathUtil.getUserServiceName(sourcePath)))
				{
					pendingCount.incrementAndGet();
				}

				PendingSubThreadSlot pending = new PendingSubThreadSlot(this, sourcePath, entry.getValue());
				fileManager.queueSubCmd(this, pending);
			}
			catch (Exception e)
			{
				// A failure on one source is logged and the loop moves on, so the remaining
				// sources are still queued.
				logSourceFailure(sourcePath, "doBackupWithBreakDownSelectedSource", e);
			}
		}

		if (doChat)
		{
			backupChats();
		}

		sourcesQueued = true;

		// Polls once a second with no timeout and no stop check, so the job thread waits as long
		// as workDone stays false.
		while (!workDone)
		{
			Thread.sleep(1000);
		}
		
		return;
	}

	private void backupChats() throws Exception
	{
		// Wait until the pending chat sources are done before queuing the chat root
		waitForPendingSources();

		String chatRoot = "Google Workspace/Chats";
		queueSource(chatRoot);

		waitForPendingSources();

		ChatBackupMgr bm = (ChatBackupMgr) ((GoogleWorkspaceBackupMgr)activeCmd).getAppBackupMgr("Chat");
		for (String chatId : bm.getChats().keySet())
		{
			if (isStopped())
			{
				return;
			}
			
			// Each queued chat raises the counting controller's heap allowance by one before the
			// chat is queued.
			if (statsTracker instanceof CountingSubCmdController)
			{
				((CountingSubCmdController)statsTracker).incrementMaxHeapSize();
			}
			
			// Each chat becomes its own source, "Google Workspace/Chats/<chat id>", counted in
			// pendingCount through queueSource.
			queueSource(chatRoot + "/" + chatId);
		}
	}

	private void waitForPendingSources() throws InterruptedException
	{
		while (pendingCount.get() > 0)
		{
			Thread.sleep(1000);
			// On stop, this returns even though pendingCount may still be above zero, so callers
			// must check isStopped themselves.
			if (isStopped())
			{
				return;
			}
		}
		
		return;
	}

	private void queueSource(String sourcePath) throws Exception
    {
        // Wraps the path as a one-item selection, the same shape doBackupSelectedSources passes
        // from the map.
        PendingSubThreadSlot pending = new PendingSubThreadSlot(this, sourcePath, new ArrayList<>(Collections.singletonList(new SelectedSource(sourcePath))));
		// Incremented before queuing, so the worker's decrement can never run before the matching
		// increment.
		pendingCount.incrementAndGet();
		fileManager.queueSubCmd(this, pending);

    }

    /** The task's Google Workspace backup manager (the base's activeCmd), for its pending source slots. */
    GoogleWorkspaceBackupMgr getBackupMgr()
    {
        return (GoogleWorkspaceBackupMgr) activeCmd;
    }

    protected BackupGwsSubCmd newSourceCmd(BackupSet bs, BackupSetEvent bfse, String sourcePath, SingleInstanceBackupMgr b1) throws Exception
    {
        // Null tells the caller the source is skipped; prepareSource has already logged or cleared
        // what it needs to.
        if (!prepareSource(sourcePath))
        {
            return null;
        }

        return new BackupGwsSubCmd(cmdInfo, bs, backupJobName, backupType, bfse, backupMode, coordinator, destination, sourcePath, this, b1) {
			@Override
			protected void executeJob()
			{
				// The override's only work is releasing one pendingCount slot for Chat-service
				// sources, which is what lets waitForPendingSources in backupChats return.
				if ("Chat".equals(PathUtil.getUserServiceName(sourcePath)))
				{
					pendingCount.decrementAndGet();
				}
			}
		};
    }

    /** Resolve and validate a source path. */
    final boolean prepareSource(String sourcePath)
    {
        // Runs the quota exclusion and access checks before the stop check and before the profile
        // is saved.
        if (!resolveSource(sourcePath, backupSet))
        {
            clearUploadWatcher();
            return false;
        }
        if (isStopped()) return false;
        // Saving the profile here comes before the second exclusion check below, so that check
        // sees the result of this save.
        updateUserProfile(sourcePath);
        // A user the quota check refused just now is not backed up either (fails closed).
        GoogleWorkspaceBackupQuotaUtil pm = getGwsProfile();
        if (pm != null && PathUtil.isUserPath(sourcePath) && pm.isExcluded(destination.getID(), PathUtil.getUserId(sourcePath)))
        {
            clearUploadWatcher();
            return false;
        }
        return true;
    }

	private void logSourceFailure(String sourcePath, String caller, Exception e)
	{
		// A null exception is ignored; otherwise the trace lists only class.method names after "
		// class = <exception class>", joined by ", ".
		if (e == null) return;
		StringBuilder stackTrace = new StringBuilder(" class = " + e.getClass());
		for (StackTraceElement st : e.getStackTrace())
		{
			String elem = st.getClassName() + "." + st.getMethodName();
			stackTrace.append(", ").append(elem);
		}
		String msg = "[BackupGwsCmd." + caller + "] Failed to get backupCmd '" + sourcePath + "' , reason = " + DebugLog.getErrorMessage(e, DEBUG) + ", stack trace = " + stackTrace;
		backupEvent.fireLogErrorEvent(msg);
	}

	private boolean resolveSource(String sourcePath, BackupSet bs)
	{
		GoogleWorkspaceBackupMgr bm = (GoogleWorkspaceBackupMgr) activeCmd;

		if (PathUtil.isUserPath(sourcePath))
		{
			try
			{
				GoogleWorkspaceBackupQuotaUtil pm = getGwsProfile();
				// An excluded user is skipped silently, with no warning, and any error from the
				// quota lookup is ignored so the access check below still runs.
				if (pm != null && pm.isExcluded(destination.getID(), PathUtil.getUserId(sourcePath)))
				{
					return false;
				}
			}
			catch (Exception ignored)
			{
			}
		}

		try
		{
			// Any exception here skips the source with a warning; the type key depends on whether
			// the path is a Shared Drive path.
			bm.checkAccessible(sourcePath);
		}
		catch (Exception e)
		{
			String typeKey = PathUtil.isSharedDrivePath(sourcePath)
				? "GWS_SKIP_BACKUP_SHARED_DRIVE_ITEM_TYPE"
				: "GWS_SKIP_BACKUP_USER_APP_ITEM_TYPE";
			// Use specific messages for known failures
			String detail;
			// Two known failure types get a localized explanation, and any other exception uses
			// its own message as the detail.
			if (e instanceof DriveAccessDeniedException)
			{
				detail = ObxResources.resources.getMessage("GWS_USER_DRIVE_SERVICE_OR_SDK_DISABLED");
			}
			else if (e instanceof ShareDriveNoUserException)
			{
				detail = ObxResources.resources.getMessage("GWS_ALL_MANAGERS_DRIVE_SERVICE_OR_SDK_DISABLED");
			}
			else
			{
				detail = e.getMessage();
			}
			logWarning(buildSkipMessage(typeKey, cmdInfo.getLocale(), bm.getDisplayPath(sourcePath, null), detail));
			return false;
		}

		return true;
	}

	private void startExecutor()
	{
		if (future != null)
		{
			return;
		}

		QueueWorker qWorker = new QueueWorker(this);
		future = executor.submit(qWorker);
	}

	@lombok.SneakyThrows
	@Override
	protected boolean normalizeSourcePaths()
	{
		try
		{
			GoogleWorkspaceBackupMgr bm = (GoogleWorkspaceBackupMgr)activeCmd;
			// An empty user list is fatal; it is reported through the wrapping catch below as a
			// resolve failure.
			List<com.google.api.services.directory.model.User> effectiveUserList = bm.getSelectedUsers(backupSet);

			if (effectiveUserList.isEmpty())
			{
				String errMsg = "No effectively selected user.";
				logError(errMsg, null);

				throw new Exception(errMsg);
			}

			syncUserProfiles(effectiveUserList);

			boolean needPause = false;

			List<String> effectivelySelectedPathList = new ArrayList<>();
			List<String> revisedRemovedSharedDrivePathList = new ArrayList<>();

			BackupSet$GwsShortcutSettings shortcutSettings = backupSet.getGwsShortcutSettings();
			List<BackupSet$GwsShortcutSettings$ShortcutType> effectiveShortcutTypes = new LinkedList<>();
			for (BackupSet$GwsShortcutSettings$ShortcutType type : BackupSet$GwsShortcutSettings$ShortcutType.values())
			{
				// Skip Chat if it is not enabled
				if ((type == BackupSet$GwsShortcutSettings$ShortcutType.CHAT) && !bm.getGwsManager2().isChatEnabled())
				{
					continue;
				}
				if (shortcutSettings.isFlagSet(type))
				{
					if (isShortcutTypeEnabled(type))
					{
						effectiveShortcutTypes.add(type);
					}
					else
					{
						needPause = true;
					}
				}
			}

			for (com.google.api.services.directory.model.User user : effectiveUserList)
			{
				Boolean suspended = user.getSuspended();
				// Suspended users are skipped with a warning and set needPause, so a set made up
				// only of suspended users does not hit the empty-selection error.
				if (suspended != null && suspended)
				{
					String baseMsg = ObxResources.resources.getMessage("GWS_USER_SUSPENDED", cmdInfo.getLocale());
					String reason = user.getSuspensionReason();
					String msg = (reason != null && !reason.isEmpty())
						? baseMsg + " (" + reason + ")"
						: baseMsg;
					logWarning(buildSkipMessage("GWS_SKIP_BACKUP_USER_ITEM_TYPE", cmdInfo.getLocale(), bm.getDisplayPath(PathUtil.buildUsersPath(user.getId()), null), msg));
					needPause = true;
					continue;
				}

				for (BackupSet$GwsShortcutSettings$ShortcutType type: effectiveShortcutTypes)
				{
					// Gives one path per non-suspended user per effective type: two users with two
					// types give four paths.
					String effectivelySelectedPath = PathUtil.buildUserAppPath(user.getId(), type.sAppName);

					effectivelySelectedPathList.add(effectivelySelectedPath);
				}
			}

			// Check if Shared Drives is either directly selected or just related to selection (ex: subfolder under Shared Drives is selected)
			final List<GwsFilter> gwsFilters = backupSet.getGwsFilterList();
			// Shared Drives are listed when the set relates to the root or any include filter
			// targets SHARED_DRIVES, and only the drives the set selects are added.
			if (backupSet.isRelated(new Filterable$BasicDirectory("Google Workspace/Shared Drives", "SHARED_DRIVES")) ||
				(gwsFilters != null && gwsFilters.stream().anyMatch(f -> f.isInclude() && "SHARED_DRIVES".equals(f.getTargetType()))))
			{
				try
				{
					bm.checkAccessible("Google Workspace/Shared Drives");

					Iterator<? extends FileEntry> itr = bm.listObjects("Google Workspace/Shared Drives", null, null);
					try
					{
						while (itr.hasNext())
						{
							FileEntry sharedDriveFE = itr.next();
							if (backupSet.isSelected(sharedDriveFE))
							{
								effectivelySelectedPathList.add(sharedDriveFE.getPath());
							}
						}
					}
					finally
					{
						// The iterator is closed in finally whenever it holds a resource, even if
						// the listing throws part way through.
						if (itr instanceof AutoCloseableResource)
						{
							AutoCloseableResource acr = (AutoCloseableResource)itr;
							acr.close();
						}
					}

					// Keep only the Shared Drive paths of the deselected source list
					backupSet.getDeselectedSourceList().stream()
						.filter(PathUtil::isSharedDrivePath)
						.forEach(revisedRemovedSharedDrivePathList::add);
				}
				catch (SharedDriveNoUserException e)
				{
					logWarning(buildSkipMessage("GWS_SKIP_BACKUP_SHARED_DRIVES_ITEM_TYPE", cmdInfo.getLocale(), "Google Workspace/Shared Drives", e.getMessage()));
					needPause = true;
				}
			}

			// The chat root depends only on the CHAT flag and isShortcutTypeEnabled, not on the
			// isChatEnabled check used in the loop above.
			if (shortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.CHAT))
			{
				if (isShortcutTypeEnabled(BackupSet$GwsShortcutSettings$ShortcutType.CHAT))
				{
					effectivelySelectedPathList.add("Google Workspace/Chats");
				}
				else
				{
					needPause = true;
				}
			}

			// Fails only when nothing was selected and nothing was skipped for a reason that sets
			// needPause.
			if (!needPause && effectivelySelectedPathList.isEmpty())
			{
				String errMsg = "No selected source after revision.";
				logError(errMsg, null);

				throw new Exception(errMsg);
			}

			// remove paths that cannot be resolved or have filter status 1
			for (Iterator<String> itr = effectivelySelectedPathList.iterator(); itr.hasNext(); )
			{
				String path = itr.next();
				FileEntry fe = bm.getCloudObject(path);
				if (fe != null)
				{
					int filStatus = backupSet.calculateFilStatus(fe);
					// A path is kept only when it resolves to an object whose filter status is
					// exactly 1; unresolved paths are removed too.
					if (filStatus != 1)
					{
						continue;
					}
				}
				itr.remove();
				
			}

			backupSet.setSelectedSourceList(effectivelySelectedPathList);
			backupSet.setDeselectedSourceList(revisedRemovedSharedDrivePathList);

			return true;
		}
		catch (Throwable e)
		{
			if (DEBUG)
			{
				e.printStackTrace();
			}

			String err = DebugLog.getErrorMessage(e, DEBUG);
			String msg = ObxResources.resources.getMessage("FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH", cmdInfo.getLocale(), new Object[] {e.getMessage()}) + " " + err;

			throw new Exception(msg, e);
		}
	}

	protected boolean isShortcutTypeEnabled(BackupSet$GwsShortcutSettings$ShortcutType type)
	{
		// Always true in this class, so the needPause branches for disabled types only run in a
		// subclass that overrides this.
		return true;
	}

	@Override
	protected List<String> getSourceList(BackupSet bs)
	{
		// A new empty list on every call.
		return new LinkedList<>();
	}

	private void syncUserProfiles(List<com.google.api.services.directory.model.User> effectiveUserList)
	{
		GoogleWorkspaceBackupQuotaUtil pm = getGwsProfile();

		// Synchronized on the shared coordinator, so only one thread at a time asks
		// shouldSyncProfiles and pushes the profiles.
		synchronized (coordinator)
		{
			if (pm != null && coordinator.shouldSyncProfiles())
			{
				// One profile per effective user is sent, with an empty list as the second
				// argument to updateProfiles.
				List<ProfileItem> seList = effectiveUserList.stream().map(pm::createProfile).collect(Collectors.toList());
				pm.updateProfiles(seList, new LinkedList<>());
			}
		}
	}

	private void updateUserProfile(String sourcePath)
	{
		// Nothing to save without a holder; the cast below assumes a non-null holder is
		// quota-aware.
		if (backupActionHolder == null)
			return;

		if (PathUtil.isUserPath(sourcePath))
		{
			GwsManager bm = ((GoogleWorkspaceBackupMgr) activeCmd).getGwsManager2();

			// Any failure while looking up the user or creating or saving the profile is ignored, so
			// profile upkeep never stops the source backup.
			try
			{
				com.google.api.services.directory.model.User user = bm.getUserById(PathUtil.getUserId(sourcePath));
				ProfileItem profile = ((GoogleWorkspaceBackupQuotaUtil)backupActionHolder).createProfile(user);
				backupActionHolder.saveProfile(destination, profile);
			}
			catch (Exception ignored)
			{
			}
		}
	}

	@Override
	public synchronized void interrupt()
	{
		// The buffer is released before the base interrupt runs.
		releaseBuffer();

		super.interrupt();
	}

	@Override
	protected SubCmdController createMemoryMonitor()
	{
		// Each call returns a new controller bound to this task.
		return new GwsSubCmdController(this);
	}
}

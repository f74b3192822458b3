package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.google.workspace.GwsCredentials;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.AllManagersDriveDisabledException;
import com.ixdaria.afc.cloud.google.workspace.drive.SharedDrivesUnavailableException;
import com.ixdaria.afc.cloud.google.workspace.drive.UserDriveDisabledException;
import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.BackupFileSetting;
import com.ixdaria.obx.core.backup.file.BackupStatistics;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupFileChangeTable;
import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GwsChatBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GwsCloudBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GwsSingleInstanceBackupMgr;
import com.ixdaria.obx.core.backup.hotUpload.GwsHotUploadScanner;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadScanner;
import com.ixdaria.obx.core.profile.ProfileItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings.ShortcutType;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.GwsFilter;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.rpt.AbstractReport;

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

import lombok.SneakyThrows;

public class GwsBackupCmd extends AbstractBreakDownableMainCmd<AbstractCommandInfo, GwsBackupMgr> implements GwsCloudBackupMgr
{
	// Debug option GWS.DSCInterval overrides the data synchronization check interval (default 60)
	private static final String dscIntervalOption = System.getProperty("GWS.DSCInterval");
	/**
	 * Read once at class load, so changing the property later has no effect on a running process.
	 */
	private static final int dscIntervalSeconds = NumberUtil.parseIntOrDefault(dscIntervalOption, 60);

	final static List<String> defaultSourceNames = new ArrayList<String>() {{
		add("Google Workspace");
		add("Google Workspace/Users");
		add("Google Workspace/Shared Drives");
	}};

	private static final ThreadGroup threadGroup = new ThreadGroup("[BackupGwsCmd]");

	private final ExecutorService executor;

	private Future<?> scanFuture;


	// Shared between threads: sourcesQueued is set once all sources are dispatched,
	// sourcesDone tells the dispatching thread that it may stop waiting.
	volatile boolean sourcesQueued = false;
	volatile boolean sourcesDone = false;
	private Boolean dscDueCache = null;

	// Counts dispatched Chat sources that have not finished yet.
	// The main thread waits for it to reach 0 before dispatching the next Chat source,
	// so Chat backups run one at a time.
	final AtomicInteger pendingSourceCount = new AtomicInteger(0);

	public GwsBackupCmd(AbstractCommandInfo pInfo, BackupSet pBackupSet, String pBackupJobName, String pBackupType, BackupSetEventDispatcher pEventDispatcher, String pTaskID, BackupOptions<?> pSourceSelection, AbstractDestination pDestination) throws Exception
	{
        super(pInfo, pBackupSet, pBackupJobName, pBackupType, pEventDispatcher, pTaskID, pSourceSelection, pDestination);

		// Single-thread pool for the source scan worker
		executor = Executors.newFixedThreadPool(1, r ->
		{
			User u = pInfo.getUser();
			Thread thread = new Thread(
				threadGroup,
				r,
				"BackupGwsCmd-" + u.getName() + "-" + pBackupSet.getName() + "-" + pBackupJobName,
				0
			);
			// Daemon threads do not keep the JVM alive. All instances share one thread group, and
			// each thread is named after the user, backup set and job.
			thread.setDaemon(true);
			return thread;
		});
	}

	@Override
	protected void normalizeFilters(BackupSet backupSet)
	{
		// Nothing to do
	}

	@Override
	protected void createBackupFileChangeTable(boolean pFlatViewFlag)
	{
		changeTable = new GwsBackupFileChangeTable(info, backupSet, remoteBdb, backupReporter, pFlatViewFlag, requestGenerator, tempFolderPath);
	}

	protected GwsProfileMgr getGwsCommandOrNull()
	{
		if (profileMgr instanceof GwsProfileMgr)
		{
			return (GwsProfileMgr) profileMgr;
		}
		else
		{
			return null;
		}
	}

	@Override
	protected BackupFileSetting createCheckResult()
	{
		BackupFileSetting checkResult = super.createCheckResult();
		if (!checkResult.success)
		{
			return checkResult;
		}

		initDestinationSettings();

		return checkResult;
	}

	// Saves the data synchronization check time after a completed backup
	@Override
	protected void doUpload()
	{
		super.doUpload();
		User u = info.getUser();

		// The check time is recorded only for a completed run (with or without warnings) for which
		// isBreakDownSupported() returned false.
		if ((getReport().status == AbstractReport.Status.COMPLETED || getReport().status == AbstractReport.Status.COMPLETED_WITH_WARNING) && !isBreakDownSupported())
		{
			String destinationID = destination.getID();
			Statistics ds = destination.getStatistics();
			// The time comes from the job name, so the name must follow the yyyy-MM-dd-HH-mm-ss
			// pattern.
			long lastDSCTime = DateUtil.parse(backupJobName, "yyyy-MM-dd-HH-mm-ss").getTime();
			// Both the in-memory destination and the user's stored copy of the backup set get the
			// new time. Only the stored copy is written out.
			ds.setLastOffice365DSCTime(lastDSCTime);

			String backupSetID = backupSet.getID();
			BackupSet targetBackupSet = u.getBackupSet(backupSetID);
			AbstractDestination targetDestination = targetBackupSet != null ? targetBackupSet.getDestination(destinationID) : null;
			if (targetDestination != null)
			{
				Statistics targetStats = targetDestination.getStatistics();
				targetStats.setLastOffice365DSCTime(lastDSCTime);
				try
				{
					u.writeDestinationOffice365DSCStatus(info, backupSetID, destinationID);
					backupReporter.info("Updated GWS data synchronization check statistics");
				}
				catch (Throwable t)
				{
					// A failed write is only reported. It does not change the backup result.
					backupReporter.info("Failed to update GWS data synchronization check statistics (Reason: " + t.getMessage() + ")");
				}
			}
		}
	}

	@Override
	protected void releaseResources()
	{
		try
		{
			super.releaseResources();
		}
		finally
		{
			// Runs in finally, so the scan worker is shut down even if the base release throws. It
			// waits up to 60 seconds, then forces the shutdown.
			shutdownExecutor(60, TimeUnit.SECONDS);
		}
	}

	@SneakyThrows
	private void shutdownExecutor(long timeout, TimeUnit unit)
	{
		executor.shutdown();
		try
		{
			if (!executor.awaitTermination(timeout, unit))
			{
				executor.shutdownNow();
			}
		}
		catch (InterruptedException e)
		{
			// When interrupted, the shutdown is forced first, and then the InterruptedException is
			// rethrown unchecked through SneakyThrows.
			executor.shutdownNow();
			throw e;
		}
	}

	@Override
	protected String getDisabledMessage()
	{
		return ObxMessages.bundle.getMessage("BS_GWS_MODULE_NOT_ENABLED", info.getLocale());
	}

	@Override
	protected boolean isEnabled2()
	{
		return info.getUser().isGoogleWorkspaceEnabled();
	}

	@Override
	protected String validateCloudFileDestination() {
		return "Google Workspace";
	}

	@Override
	protected HotUploadScanner createUploadTask(HotUploadContext context)
	{
		return new GwsHotUploadScanner(info, changeTable, context, backupReporter, validateCloudFileDestination());
	}

	@Override
	public synchronized boolean isBreakDownSupported()
	{
		// Computed once per command and then cached. The synchronized modifier keeps concurrent
		// callers from evaluating it or logging it twice. The value stays fixed for the run, even
		// after doUpload updates the statistics.
		if (dscDueCache == null)
		{
			backupReporter.info("Google Workspace Data Synchronization Check Interval: Effective = \"" + dscIntervalSeconds + "\"; Debug Option = \"" + dscIntervalOption + "\"");

			long prevRunTime = destination.getStatistics().getLastOffice365DSCTime();
			dscDueCache = isDataSyncCheckDue("Google Workspace", dscIntervalSeconds, prevRunTime, backupJobName, backupReporter);
		}

		return dscDueCache;
	}

	@Override
	protected void uploadBackupList(HotUploadScanner scan, List<String> pUtilizingThreadList) throws Exception
	{
		if (isStopped())
		{
			return;
		}

		// Called for its side effect: it fixes the cached data synchronization check decision and
		// logs the interval once, before the sources are broken down. Later calls, including the
		// one in doUpload, return this same value.
		isBreakDownSupported();

		GwsBackupMgr googleWorkspaceBackupMgr = backupMgr;
		LinkedHashMap<String, ArrayList<SelectedSource>> sourceMap = googleWorkspaceBackupMgr.breakDownSelectedSource(backupSet);

		if (sourceMap == null)
		{
			throw new Exception("Cannot break down selected source");
		}

		googleWorkspaceBackupMgr.setSelectedSourceMap(sourceMap);
		backupSources(scan.getContext(), sourceMap);
	}

	private static String buildSkipMessage(String messageKey, Locale locale, String userCmdName, String reason)
	{
		String msg = ObxMessages.bundle.getMessage("SKIP_BACKUP", locale, new Object[]{ObxMessages.bundle.getMessage(messageKey, locale), userCmdName});
		msg = ObxMessages.bundle.getMessage("MSG_WITH_REASON", locale, new Object[]{msg, reason});
		return msg;
	}

	@Override
	protected void backupSources(LinkedHashMap<String, ArrayList<SelectedSource>> pSelectedSources) throws Exception
	{
		startSourceScan();

		// Records whether the Chats source is selected. Only when this is true do we kick off backupChats() after the loop.
		boolean processedAnySource = false;

		Iterator it = pSelectedSources.entrySet().iterator();
		while (it.hasNext())
		{
			if (isStopped())
			{
				break;
			}

			Map.Entry<String, ArrayList<SelectedSource>> pairs = null;
			pairs = (Map.Entry<String, ArrayList<SelectedSource>>) it.next();
			String key = pairs.getKey();

            try
            {
				ArrayList<SelectedSource> selectedList = pairs.getValue();

				if (selectedList == null || selectedList.isEmpty())
				{
					continue;
				}

				// "Google Workspace/Chats" is only a container; its chats are dispatched
				// one by one by backupChats() after the loop
				if (PathUtil.isChatsRootPath(key))
				{
					processedAnySource = true;
					continue;
				}

				// The count is raised before dispatch, so waitForPendingSources cannot see 0 while
				// this source is still queued. It goes back down only in the sub-command's runJob.
				if (PathUtil.isChatPath(key))
                {
					// Chat sources are counted until their sub-command has run
					pendingSourceCount.incrementAndGet();
                }

				PendingSubThreadSlot pendingSource = new PendingSubThreadSlot(this, key, selectedList);
				fileHandler.dispatch(this, pendingSource);
            }
            catch (Exception e)
            {
                // A failure on one source is logged, and the loop goes on with the next source.
                logSourceFailure(key, "doBackupWithBreakDownSelectedSource", e);
            }
		}

		// Once the other sources are dispatched, back up the Chat sources one at a time
		if (processedAnySource)
		{
			// Chat sources are dispatched only after every other source, and only if the Chats
			// root was in the map with a non-empty list.
			backupChats();
		}

		// Signal that dispatching is finished.
		sourcesQueued = true;

		// Wait for the signal that the queued backups are finished.
        while (!sourcesDone)
        {
            // There is no timeout and no stop check here. This returns only once another thread
            // sets sourcesDone.
            Thread.sleep(1000);
        }
	}

	/*
	 * Chat sources are backed up one at a time: each one is dispatched only after
	 * the previous Chat source has finished.
	*/
	private void backupChats() throws Exception
	{
		// Wait for the pending Chat sources to finish
		waitForPendingSources();

		// The order is: wait for Chat sources from the main loop, then the Chats root on its own,
		// wait again, then each chat in the key order of getChats().
		String chatSource = "Google Workspace/Chats";

		// Backup sources at Chats level first
		backupSource(chatSource);

		// Wait for the Chat level source(s) to finish
		waitForPendingSources();

		// Back up each chat
		GwsChatBackupMgr chatMgr = (GwsChatBackupMgr) ((GwsBackupMgr) backupMgr).getBackupMgr("Chat");
		Map<String, ?> chats = chatMgr.getChats();
		for (String chatName : chats.keySet())
		{
			if (isStopped())
			{
				return;
			}

			// The per-source statistics advance once per chat, and only when backupStats is a
			// BackupStatistics.
			if (backupStats instanceof BackupStatistics)
			{
				((BackupStatistics) backupStats).nextSource();
			}
			backupSource(chatSource + "/" + chatName);
		}
	}

	// Spin here until every pending Chat source has finished and been counted back down, or the backup is stopped.
	private void waitForPendingSources() throws InterruptedException
	{
		// The count is polled once a second. A stop makes this return while sources may still be
		// pending, so the count can stay above 0.
		while (pendingSourceCount.get() > 0)
		{
			Thread.sleep(1000);
			if (isStopped())
			{
				return;
			}
		}
	}

	// Bundles a single source path into a PendingSubThreadSlot and dispatches it,
	// counting it as a pending Chat source.
	private void backupSource(String sourcePath) throws Exception
	{
		ArrayList<SelectedSource> list = new ArrayList<>(Collections.singletonList(new SelectedSource(sourcePath)));
		PendingSubThreadSlot pendingSource = new PendingSubThreadSlot(this, sourcePath, list);

		// Every path dispatched here is counted as a pending Chat source.
		pendingSourceCount.incrementAndGet();
		fileHandler.dispatch(this, pendingSource);
	}

	protected GoogleWorkspaceBackupCmd createSubCommand(BackupSet pBackupSet, BackupSetEventDispatcher pEventDispatcher, String key, GwsSingleInstanceBackupMgr pSingleInstanceBackupMgr) throws Exception
	{
		GoogleWorkspaceBackupCmd backupCmd = null;
		// Returns null when the source is inaccessible or the backup is stopped. In that case no
		// runJob override exists to lower the Chat count.
		if (backupSourceIfSelected(key))
		{
			backupCmd = new GoogleWorkspaceBackupCmd(info, pBackupSet, backupJobName, backupType, pEventDispatcher, taskID, sourceSelection, destination, key, this, pSingleInstanceBackupMgr)
			{
				@Override
				protected void runJob()
				{
					// Release the Chat slot so the main thread can dispatch the next Chat source.
					String syncPath = PathUtil.getUserServiceName(key);
					// Only sources whose app name is "Chat" were counted, so only those are
					// counted down.
					if ("Chat".equals(syncPath))
					{
						pendingSourceCount.decrementAndGet();
					}
				}
			};
		}

		return backupCmd;
	}

	/**
	 * Checks whether the source can be backed up and applies the user's profile to it.
	 *
	 * @param pSourceName sourceName
	 * @return true if the source is accessible and the backup is not stopped
	 */
	final boolean backupSourceIfSelected(String pSourceName)
	{
		// The accessibility check comes before the stop check. Only an inaccessible source calls
		// finishTask().
		if (!checkSourceAccessible(pSourceName, backupSet))
		{
			finishTask();
			return false;
		}

		if (this.isStopped())
		{
			return false;
		}

		applyUserProfile(pSourceName);

		return true;
	}

	private void logSourceFailure(String key, String methodName, Exception e)
	{
		// A null exception is not logged. Otherwise the stack is flattened to class.method names.
		if (e == null)
		{
			return;
		}
		StringBuilder sb = new StringBuilder(" class = " + e.getClass());
		for (StackTraceElement ste : e.getStackTrace())
		{
			String methodStack = ste.getClassName() + "." + ste.getMethodName();
			sb.append(", ").append(methodStack);
		}

		String msg = "[BackupGwsCmd." + methodName + "] Failed to get backupCmd '" + key + "' , reason = " + ThrowableFormatter.format(e, DEBUG) + ", stack trace = " + sb;
		backupReporter.error(msg);
	}

	/**
	 * Verifies the source item is accessible. Apps are especially aware of being disabled.
	 */
	private boolean checkSourceAccessible(String sourcePath, BackupSet backupSet)
	{
		GwsBackupMgr manager = backupMgr;

		// Verify if the user is enabled for the app
		if (PathUtil.isUserPath(sourcePath))
		{
			try
			{
				// The app-disabled check applies only to user paths. A disabled app returns false
				// without a warning, and errors from this check are ignored.
				GwsProfileMgr mgr = getGwsCommandOrNull();
				// Check app disabled
				if (mgr != null && mgr.isAppDisabled(destination.getID(), PathUtil.getUserId(sourcePath)))
				{
					// App disabled
					return false;
				}
			}
			catch (Exception e)
			{
				// Ignore and continue with the accessibility check.
			}
		}

		try
		{
			manager.checkAccessible(sourcePath);
		}
		catch (Exception e)
		{
			String skipOptionsKey = null;
			String skipReasonKey = null;

			// The message item type depends only on the path. The reason is localized for the two
			// known drive-disabled exceptions; otherwise it is the exception message.
			if (PathUtil.isSharedDrivePath(sourcePath))
			{
				skipOptionsKey = "GWS_SKIP_BACKUP_SHARED_DRIVE_ITEM_TYPE";
			}
			else
			{
				skipOptionsKey = "GWS_SKIP_BACKUP_USER_APP_ITEM_TYPE";
			}

			// Check disabled service
			if (e instanceof UserDriveDisabledException)
			{
				skipReasonKey = "GWS_USER_DRIVE_SERVICE_OR_SDK_DISABLED";
			}
			else if (e instanceof AllManagersDriveDisabledException)
			{
				skipReasonKey = "GWS_ALL_MANAGERS_DRIVE_SERVICE_OR_SDK_DISABLED";
			}

			logWarning(buildSkipMessage(skipOptionsKey, info.getLocale(), manager.toDisplayPath(sourcePath, null), skipReasonKey == null ? e.getMessage() : ObxMessages.bundle.getMessage(skipReasonKey)));
			return false;
		}

		return true;
	}

	private void startSourceScan()
	{
		// Repeated calls start the scan worker only once per command.
		if (scanFuture != null)
		{
			// Already started
			return;
		}

		QueueWorker worker = new QueueWorker(this);
		scanFuture = executor.submit(worker);
	}

	@SneakyThrows
	@Override
	protected boolean shouldSyncSources()
	{
		try
		{
			GwsBackupMgr mgr = backupMgr;

			// Get selected users
			List<com.google.api.services.directory.model.User> selectedUsers = mgr.getSelectedUsers(backupSet);
			// Any failure in this method, including this one, is rethrown wrapped, with the
			// localized shortcut-path message in front.
			if (selectedUsers.isEmpty())
			{
				String error = "No effectively selected user.";
				logError(error, (Throwable) null);
				throw new Exception(error);
			}

			// Update the profiles of the selected users.
			getPartitionsWithType(selectedUsers);

			boolean supported = true;

			List<String> sourceList = new ArrayList<String>();

			ArrayList<String> deselectedSourceList = new ArrayList<String>();

			// Collect the enabled shortcut types
			BackupSet$GwsShortcutSettings shortcutSettings = backupSet.getGwsShortcutSettings();
			List<ShortcutType> enabledTypes = new LinkedList<ShortcutType>();
			for (ShortcutType shortcutType : ShortcutType.values())
			{
				// The Chat shortcut is left out here when the credentials do not have Chat
				// enabled.
				if (shortcutType == ShortcutType.CHAT && !((GwsCredentials) mgr.getCredentials()).isChatEnabled())
				{
					continue;
				}

				if (shortcutSettings.isEnabled(shortcutType))
				{
					// A disabled shortcut clears supported, so an empty source list is then not
					// treated as an error.
					if (!isShortcutEnabled(shortcutType))
					{
						// Related item was disabled
						supported = false;
					}
					else
					{
						enabledTypes.add(shortcutType);
					}
				}
			}

			for (com.google.api.services.directory.model.User user: selectedUsers)
			{
				// Check if the user was suspended
				Boolean suspended = user.getSuspended();
				if (suspended != null && suspended)
				{
					String message = ObxMessages.bundle.getMessage("GWS_USER_SUSPENDED", info.getLocale());
					String reason = user.getSuspensionReason();
					if (reason != null && !reason.isEmpty())
					{
						message += " (" + reason + ")";
					}
					logWarning(buildSkipMessage("GWS_SKIP_BACKUP_USER_ITEM_TYPE", info.getLocale(), mgr.toDisplayPath(PathUtil.buildUsersPath(user.getId()), null), message));
					supported = false;
					continue;
				}

				// Add a source path for each enabled app of the user
				for (ShortcutType shortcutType : enabledTypes)
				{	
					// Adds one path per user per enabled type. For example, 3 active users with 2
					// enabled types give 6 paths.
					sourceList.add(PathUtil.buildUserAppPath(user.getId(), shortcutType.sAppName));
				}
			}

			// Determine whether shared drives are chosen for backup or an include filter targets them
			List<GwsFilter> filterList = backupSet.getGwsFilterList();
			// Shared drives are listed only if they are selected, or if an include filter targets
			// SHARED_DRIVES.
			if (backupSet.isRelated(new BasicDirectory("Google Workspace/Shared Drives", "SHARED_DRIVES")) ||
				filterList != null && filterList.stream().anyMatch(filter -> filter.isInclude() && "SHARED_DRIVES".equals(filter.getTargetType())))
			{
				try
				{
					mgr.getAppSingleInstanceBackupMgr("Google Workspace/Shared Drives");

					// Use listObjects iterator as convenience method
					Iterator<?> it = mgr.listObjects("Google Workspace/Shared Drives", null, null);
					try
					{
						while (it.hasNext())
						{
							FileEntry cloudFile = (FileEntry) it.next();

							// Add the shared drive if it is selected
							if (backupSet.isSelected(cloudFile))
							{
								sourceList.add(cloudFile.getPath());
							}
						}
					}
					finally
					{
						// The iterator is released even if isSelected throws.
						if (it instanceof CloseableIterator)
						{
							((CloseableIterator) it).release();
						}
					}

					// Keep the deselected paths under shared drives.
					List<String> backupSetDeselectedSourceList = backupSet.getDeselectedSourceList();
					// Only deselected paths under shared drives are kept. The whole deselected
					// list is replaced at the end.
					backupSetDeselectedSourceList.stream().filter(PathUtil::isSharedDrivesPath).forEach(deselectedSourceList::add);
				}
				catch (SharedDrivesUnavailableException e)
				{
					logWarning(buildSkipMessage("GWS_SKIP_BACKUP_SHARED_DRIVES_ITEM_TYPE", info.getLocale(), "Google Workspace/Shared Drives", e.getMessage()));
					supported = false;
				}
			}

			// Add the chats source
			if (shortcutSettings.isEnabled(ShortcutType.CHAT))
			{
				if (isShortcutEnabled(ShortcutType.CHAT))
				{
					sourceList.add("Google Workspace/Chats");
				}
				else
				{
					// Related item was disabled
					supported = false;
				}
			}

			// The empty check runs before the filtering below, so filtering can still leave the
			// list empty without an error.
			if (supported && sourceList.isEmpty())
			{
				String error = "No selected source after revision.";
				logError(error, (Throwable) null);
				throw new Exception(error);
			}

			// Drop sources that cannot be resolved or whose filter status is 1.
			for (Iterator<?> sourceIT = sourceList.iterator(); sourceIT.hasNext(); )
			{
				FileEntry fileAttribute = mgr.getFileAttribute((String) sourceIT.next());
				if (fileAttribute != null &&
					backupSet.calculateFilStatus(fileAttribute) != 1)
				{
					continue;
				}

				sourceIT.remove();
			}

			// Update the backup set's selected and deselected sources.
			backupSet.setSelectedSourceList(sourceList);
			backupSet.setDeselectedSourceList(deselectedSourceList);

			return true;
		}
		catch (Throwable t)
		{
			if (DEBUG)
			{
				t.printStackTrace();
			}
			String message = ThrowableFormatter.format(t, DEBUG);
			message = ObxMessages.bundle.getMessage("FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH", info.getLocale(), new Object[]{t.getMessage()}) + " " + message;
			throw new Exception(message, t);
		}
	}

	protected boolean isShortcutEnabled(ShortcutType pType)
	{
		return true;
	}

	@Override
	protected List<String> getSourceList(BackupSet backupSet)
	{
		// Always a new empty list; the sources come from the broken-down selected-source map
		// instead.
		return new LinkedList<>();
	}

	/**
	 * Updates the profiles of the selected users.
	 */
	private void getPartitionsWithType(List<com.google.api.services.directory.model.User> selectedUsers)
	{
		GwsProfileMgr mgr = getGwsCommandOrNull();
		// Profiles are applied only when the source selection reports an update. Holding its lock
		// keeps a concurrent caller from running this at the same time.
		synchronized (sourceSelection)
		{
			if (mgr != null && sourceSelection.isUpdated())
			{
				mgr.applyProfiles(selectedUsers.stream().map(mgr::toProfileItem).collect(Collectors.toList()), new LinkedList<>());
			}
		}
	}

	private void applyUserProfile(String key)
	{
		// No profile to apply
		if (profileMgr == null)
		{
			return;
		}

		// Apply the user's profile to the source
		if (PathUtil.isUserPath(key))
		{
			GwsCredentials credentials = (GwsCredentials) backupMgr.getCredentials();
			com.google.api.services.directory.model.User user = credentials.getUserById(PathUtil.getUserId(key));
			// Failures while applying a profile are ignored, and the source is still backed up.
			try
			{
				ProfileItem item = ((GwsProfileMgr) profileMgr).toProfileItem(user);
				profileMgr.applyProfile(destination, item);
			}
			catch (Exception e)
			{
			}
		}
	}

	@Override
	public synchronized void interrupt()
	{
		// The resource monitor is stopped before the base interrupt runs.
		stopResourceMonitor();
		super.interrupt();
	}

	@Override
	protected SubCmdController createMemoryManager()
	{
		return new GwsSubCmdController(this);
	}
}

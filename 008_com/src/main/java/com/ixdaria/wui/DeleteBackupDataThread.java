/*
 * Runs a backup-data deletion on its own thread, choosing the scope from the constructor
 * arguments: all sets, one set on all its destinations, one whole destination, or chosen files on
 * one destination. run() creates one DeleteBackupDataCmdEventListener that writes to the shared
 * event queue, then dispatches to one of the start methods. For set and destination scopes it then
 * waits on deleteSetTask. Other threads poll getEvents, the counters and toJson while it runs, and
 * interruptDelete stops whichever task was started.
 */
package com.ixdaria.wui;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteBackupDataThread extends Thread
{

	/**
	 * This field is not assigned in this class, so getSessionId returns 0 by default; the session
	 * string built in run() is separate.
	 */
	protected long sessionId;

	protected String backupSetId;

	protected String destinationId;

	/**
	 * "ALL" deletes the whole chosen destination. "JOB" maps to option 0 and "FILE" to option 1
	 * for a file-level delete. Any other value makes startDeleteFiles throw.
	 */
	protected String deleteOption;

	/**
	 * Comma-separated paths used only by the file-level delete; an empty string adds no files.
	 */
	protected String sourcePaths;

	protected boolean recursive;

	/**
	 * This queue is shared by the listener and by run()'s error path, and getEvents reads it.
	 */
	protected EventQueue<DeleteBackupDataCmdEventListener.Event> events = new EventQueue<DeleteBackupDataCmdEventListener.Event>();

	/**
	 * A copy-on-write list, so callers iterating it in getErrorCount or toJson see a snapshot
	 * while run() clears and refills it.
	 */
	protected List<DeleteBackupDataCmdEventListener> listeners = new CopyOnWriteArrayList<DeleteBackupDataCmdEventListener>();

	protected BackupSet backupSet = null;

	/**
	 * Each start method replaces this monitor. If starting fails, the listener is removed from it
	 * again before the exception leaves the method.
	 */
	protected CloudOptions progressMonitor;

	protected DeleteBackupDataCmdEventListener eventListener;

	/**
	 * run() sets this for a single set. getRestoreTask reads the restore list task from it.
	 */
	protected RestoreOption restoreOption = null;

	/**
	 * Assigned only by the all-sets, one-set and one-destination starts. run() waits on it and
	 * interruptDelete sets its interrupted flag.
	 */
	protected RuntimeContext deleteSetTask = null;

	/**
	 * Assigned only by startDeleteFiles. interruptDelete stops it, but run() does not wait on it.
	 */
	protected RestoreListUtil fileDeleteTask = null;

	/**
	 * Every start method fills this with the destination IDs in scope, keyed by set ID; a second
	 * entry for the same set replaces the first.
	 */
	private final Map<String, ArrayList<String>> destinationIdsByBackupSet = new HashMap<String, ArrayList<String>>();

	public DeleteBackupDataThread(String backupSetId, String destinationId, String deleteOption, String sourcePaths, boolean recursive)
	{
		this.backupSetId = backupSetId;
		this.destinationId = destinationId;
		this.deleteOption = deleteOption;
		this.sourcePaths = sourcePaths;
		this.recursive = recursive;
	}

	/**
	 * Returns null when restoreOption is unset or has no restore set; startDeleteFiles treats a
	 * null result as an error.
	 */
	protected RestoreListUtil getRestoreTask()
	{
		CloudRestoreSet cresSet = (restoreOption != null) ? restoreOption.getRestoreSet() : null;

		return (cresSet != null) ? cresSet.getRestoreListUtil() : null;
	}

	@lombok.SneakyThrows(java.io.IOException.class)
	private CloudRestoreSet createRestoreProfile(BackupSet bSet, AbstractDestination est, String sourcePaths)
	{
		// Builds a "delete" restore set for the destination and adds one RestoreFile per path. All
		// files get the same fixed job stamps and a single-space type.
		RestoreSourceSettings sourceSettings = new RestoreSourceSettings(bSet, null);

		CloudRestoreSet restoreSet = new CloudRestoreSet(AppSettings.getProjectInfo(), sourceSettings, est.getID(), "delete", bSet.getWorkingDir());
		if (DebugFlags.debug)
		{
			System.out.println("Source Paths: " + sourcePaths);
		}

		// A null sourcePaths passes this test and would reach split, so callers must pass a
		// non-null string.
		if (!"".equals(sourcePaths))
		{
			// String.split keeps empty pieces in the middle but drops trailing ones: "a,,b" gives
			// three paths, one of them empty, while "a,b," gives two.
			String[] paths = sourcePaths.split(",");
			for (String path : paths)
			{
				System.out.println("Adding Source Path: " + path);

				RestoreFile restoreFile = new RestoreFile();
				restoreFile.setFullPath(path);
				restoreFile.setBackupJob("1970-01-01-00-00-00");
				restoreFile.setInBackupJob("1970-01-01-00-00-00");
				restoreFile.setType(" ");

				restoreSet.getRestoreFiles().add(restoreFile);
			}
		}

		return restoreSet;
	}

	private List<BackupSet> getBackupSetsForDelete()
	{
		UserProfile userProfile = ProfileManager.getUserProfile();

		// Build BackupSet list, leaving out the sets hidden from delete backup data
		List<BackupSet> backupSetList = userProfile.getBackupSetList();
		// A null profile list is returned as null and handed on to prepareBackupSets. An empty
		// list gives an empty result.
		if (backupSetList == null)
		{
			return null;
		}

		List<BackupSet> filteredList = new ArrayList<BackupSet>();

		for (BackupSet backupSet : backupSetList)
		{
			if (!backupSet.isHideBackupSetTypeForDeleteBackupData())
			{
				filteredList.add(backupSet);
			}
		}

		return filteredList;
	}

	/**
	 * Attaches the listener to a new monitor and records the destination IDs of every prepared
	 * set. It then registers the session and builds tasks for all sets under that same session ID.
	 * On failure the listener is detached before rethrowing, so the monitor does not keep it.
	 */
	private void startDeleteAllSets(String sessionId)
	{
		progressMonitor = new CloudOptions();
		progressMonitor.addListener(eventListener);

		try
		{
			List<BackupSet> backupSets = BackupSetHandler.prepareBackupSets(getBackupSetsForDelete());
			for (BackupSet bSet : backupSets)
			{
				List<AbstractDestination> destinations = bSet.getDestinationSettings().getDestinationList();
				ArrayList<String> dstIdList = new ArrayList<String>();
				for (AbstractDestination dst : destinations)
				{
					dstIdList.add(dst.getID());
				}

				destinationIdsByBackupSet.put(bSet.getID(), dstIdList);
			}

			ProjectInfo ui = AppSettings.getProjectInfo();
			ui.getSessionManager().registerSession(sessionId, ui.getSessionContext());
			deleteSetTask = RestoreListUtil.buildDestinationTasks(AppSettings.getProjectInfo(), backupSets, sessionId, progressMonitor);
		}
		catch (Exception e)
		{
			progressMonitor.removeListener(eventListener);
			throw e;
		}
	}

	/**
	 * Follows the same sequence as startDeleteAllSets, but records and builds tasks only for one
	 * set's destinations.
	 */
	private void startDeleteSet(BackupSet bSet, String sessionId)
	{
		progressMonitor = new CloudOptions();
		progressMonitor.addListener(eventListener);

		try
		{
			List<AbstractDestination> destinations = bSet.getDestinationSettings().getDestinationList();
			ArrayList<String> dstIdList = new ArrayList<String>();
			for (AbstractDestination dst : destinations)
			{
				dstIdList.add(dst.getID());
			}

			destinationIdsByBackupSet.put(bSet.getID(), dstIdList);

			ProjectInfo ui = AppSettings.getProjectInfo();
			ui.getSessionManager().registerSession(sessionId, ui.getSessionContext());
			deleteSetTask = RestoreListUtil.buildSetDestinationTasks(AppSettings.getProjectInfo(), bSet, sessionId, progressMonitor);
		}
		catch (Exception e)
		{
			progressMonitor.removeListener(eventListener);
			throw e;
		}
	}

	/**
	 * Records only the chosen destination for the set, then builds a single destination task.
	 */
	private void startDeleteDestination(BackupSet backupSet, AbstractDestination dst, String sessionId)
	{
		progressMonitor = new CloudOptions();
		progressMonitor.addListener(eventListener);

		try
		{
			ArrayList<String> dstIdList = new ArrayList<String>();
			dstIdList.add(dst.getID());

			destinationIdsByBackupSet.put(backupSet.getID(), dstIdList);

			ProjectInfo ui = AppSettings.getProjectInfo();
			ui.getSessionManager().registerSession(sessionId, ui.getSessionContext());
			deleteSetTask = RestoreListUtil.buildDestinationTask(AppSettings.getProjectInfo(), backupSet, dst.getID(), sessionId, progressMonitor);
		}
		catch (Exception e)
		{
			progressMonitor.removeListener(eventListener);
			throw e;
		}
	}

	/**
	 * Uses the cloud options of restoreOption's existing task as the monitor instead of a new one.
	 * That monitor may be null, so adding and removing the listener are guarded. The option is
	 * mapped before the listener is attached, so an unknown option throws without touching the
	 * monitor. The deleteOption parameter shadows the field.
	 */
	private void startDeleteFiles(BackupSet backupSet, AbstractDestination dst, String sessionId, String deleteOption, String fileSources, boolean isRecursive)
	{
		fileDeleteTask = getRestoreTask();
		if (fileDeleteTask == null)
		{
			throw new RuntimeException("[JDeleteBackedUpDataUtilityPanel.startDeleteFiles] CloudRestoreListUtil cannot be null.");
		}
		progressMonitor = fileDeleteTask.getCloud().getCloudOptions();

		int optValue;
		if ("JOB".equals(deleteOption))
		{
			optValue = 0;
		}
		else if ("FILE".equals(deleteOption))
		{
			optValue = 1;
		}
		else
		{
			throw new RuntimeException("[JDeleteBackedUpDataUtility.startDeleteFiles] Delete file option unknown.");
		}

		if (progressMonitor != null)
		{
			progressMonitor.addListener(eventListener);
		}

		try
		{
			ArrayList<String> dstIdList = new ArrayList<String>();
			dstIdList.add(dst.getID());

			destinationIdsByBackupSet.put(backupSet.getID(), dstIdList);

			ProjectInfo ui = AppSettings.getProjectInfo();
			ui.getSessionManager().registerSession(sessionId, ui.getSessionContext());
			// The restore profile is built from fileSources and started with the default locale.
			// This runs on fileDeleteTask, so run() returns without waiting for it.
			fileDeleteTask.startRestoreListTask(createRestoreProfile(backupSet, dst, fileSources), sessionId, optValue, null, Locale.getDefault(), isRecursive);
		}
		catch (Exception e)
		{
			if (progressMonitor != null)
			{
				progressMonitor.removeListener(eventListener);
			}
			throw e;
		}
	}

	@Override
	public void run()
	{
		if (DebugFlags.verbose)
		{
			System.out.println("Ready to start deletebackupdata");
		}

		try
		{
			// The session ID is a formatted time string, used for the listener and for session
			// registration.
			String sessionId = DateUtil.formatTime(System.currentTimeMillis());
			this.eventListener = new DeleteBackupDataCmdEventListener();
			this.eventListener.hourInDay = AppSettings.getProjectInfo().getSettingsStore().isHourInDay();
			this.eventListener.sessionId = sessionId;
			this.eventListener.destinationId = this.destinationId;
			this.eventListener.setEventQueue(events);

			// Clearing first means the counters and toJson reflect only this run's single
			// listener.
			listeners.clear();

			listeners.add(this.eventListener);

			File settingHome = AppSettings.getProjectInfo().getSettingHome();

			// A missing or non-directory setting home is reported as an error event and ends the
			// run before any deletion starts.
			if (!settingHome.exists() || !settingHome.isDirectory())
			{
				eventListener.addEvent("Setting home not found", "erro");
				System.err.println("Setting home not found");

				return;
			}

			UserProfile userProfile = ProfileManager.getUserProfile();

			if ("ALL".equals(this.backupSetId))
			{
				if (DebugFlags.verbose)
				{
					System.out.println("ALL backupSet");
				}

				startDeleteAllSets(sessionId);
			}
			else
			{
				if (DebugFlags.verbose)
				{
					System.out.println(this.backupSetId + " is selected");
				}

				BackupSet backupSet = userProfile.getBackupSet(this.backupSetId);
				// restoreOption must be set before startDeleteFiles, which reads it through
				// getRestoreTask.
				restoreOption = new RestoreOption(backupSet, "delete");
				if (backupSet == null)
				{
					eventListener.addEvent("Backup set not found, ID: " + this.backupSetId, "erro");
					System.err.println("Backup set not found, ID: " + this.backupSetId);

					return;
				}

				if ("ALL".equals(this.destinationId))
				{
					if (DebugFlags.verbose)
					{
						System.out.println("ALL destinations");
					}

					startDeleteSet(backupSet, sessionId);
				}
				else
				{
					if (DebugFlags.verbose)
					{
						System.out.println("Selected destination: " + this.destinationId);
					}

					AbstractDestination dst = backupSet.getDestinationSettings().getDestination(this.destinationId);
					if (dst == null)
					{
						eventListener.addEvent("Destination not found, ID: " + this.destinationId, "erro");
						System.err.println("Destination not found, ID: " + this.destinationId);

						return;
					}
					else
					{
						// With a specific destination, "ALL" deletes all of its data and any other
						// option goes to the file-level path.
						if ("ALL".equals(deleteOption))
						{
							startDeleteDestination(backupSet, dst, sessionId);
						}
						else
						{
							startDeleteFiles(backupSet, dst, sessionId, this.deleteOption, this.sourcePaths, this.recursive);
						}
					}
				}
			}

			// Only the set and destination paths assign deleteSetTask, so after a file-level start
			// this test fails and run() ends.
			if (deleteSetTask != null)
			{
				try
				{
					deleteSetTask.waitFor(this);
				}
				catch (InterruptedException e)
				{
					// interruption simply ends the wait
				}
			}
		}
		catch (Exception e)
		{
			// Every failure, including those rethrown by the start methods, is added straight to
			// the queue as an "erro" event rather than through the listener's addEvent.
			e.printStackTrace();
			DeleteBackupDataCmdEventListener.Event event = DeleteBackupDataCmdEventListener.createEvent("Exception: " + e.getMessage(), "erro");
			events.add(event);
			System.err.println("Exception: " + e.getMessage());
		}
	}

	public long getSessionId()
	{
		return this.sessionId;
	}

	public List<DeleteBackupDataCmdEventListener.Event> getEvents()
	{
		return this.events.toList();
	}

	/**
	 * Sums errorCount over the listeners. run() keeps at most one, so before run() adds it the
	 * result is 0.
	 */
	public int getErrorCount()
	{
		int count = 0;
		for (DeleteBackupDataCmdEventListener listener : this.listeners)
		{
			count += listener.errorCount;
		}

		return count;
	}

	public int getWarningCount()
	{
		int count = 0;
		for (DeleteBackupDataCmdEventListener listener : this.listeners)
		{
			count += listener.warningCount;
		}

		return count;
	}

	/**
	 * Builds one object per listener with id, erro, warn, comp and last, where last is the last
	 * message converted by utf8ToUnicode. The array is empty until run() adds its listener.
	 */
	public JSONArray toJson()
	{
		JSONArray json = new JSONArray();
		for (DeleteBackupDataCmdEventListener listener : this.listeners)
		{
			JSONObject obj = new JSONObject();
			obj.put("id", listener.destinationId);
			obj.put("erro", listener.errorCount);
			obj.put("warn", listener.warningCount);
			obj.put("comp", listener.complete);
			obj.put("last", StringUtil.utf8ToUnicode(listener.lastMessage));
			json.put(obj);
		}

		return json;
	}

	/**
	 * Stops the file task through stopTasks and flags the set task as interrupted. If neither has
	 * been assigned yet, nothing happens.
	 */
	public void interruptDelete()
	{
		if (fileDeleteTask != null)
		{
			System.out.println("Firing Delete Data File Interrupt");
			fileDeleteTask.stopTasks();
		}

		if (deleteSetTask != null)
		{
			System.out.println("Firing Delete Data Set Interrupt");
			deleteSetTask.setInterrupted(true);
		}
	}
}

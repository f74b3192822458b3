// Written for this build: the session cache of BackupSetCmd (field sessionCache), in no file. No file declares the
// field, so the type name is this build's own. Members are those BackupFileCmd calls; the per-destination first/last logic follows
// the run trackers of 010 cbs.BackupSetCmd / cbs.RunTracker (a phase's first start among the destinations, and its end once every
// destination of the session has ended it). Members whose behaviour no file shows (createLogListener, initReporters,
// start/stopProgress, start/stopSideProgress, getJobLogger, getSharedStore, createHostCoordinator, createActiveCmd, pendingEntries)
// stay out with their callers.
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.cbs.DestinationHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the commands that back up one backup set to its destinations in one run. Each command (one per destination)
 * asks whether it is the first to begin a phase (and so does the shared work) or the last to end it (and so finishes it). The
 * cached objects (check result, shadow copy, progress reporters, destination settings, active command) are those the first
 * command made, for the others to reuse. Callers synchronize on the cache.
 */
public class SessionCache
{
	/** Set once the server check has run for this session (BackupFileCmd synchronizes on it and then replaces it). */
	public Boolean checked = Boolean.FALSE;

	private final String backupJobName;

	private final List<DestinationHolder> destinationHolders;

	private final ArrayList<BackupFileSetting> settings = new ArrayList<BackupFileSetting>();

	private final Tracker checkTracker;
	private final Tracker logStartTracker;
	private final Tracker netShareTracker;
	private final Tracker commandTracker;
	private final Tracker shadowCopyTracker;
	private final Tracker progressTracker;
	private final Tracker startPipeTracker;
	private final Tracker finishTracker;
	private final Tracker settingsTracker;
	private final Tracker statusTracker;
	private final Tracker activeCmdTracker;

	private Object shadowCopy = null;
	private Object progressReporter = null;
	private Object sideProgressReporter = null;
	private Object destinationSettings = null;
	private Object activeCmd = null;
	private String lastBackupJob = null;

	public SessionCache(String backupJobName, List<DestinationHolder> destinationHolders)
	{
		this.backupJobName = backupJobName;
		this.destinationHolders = destinationHolders != null ? destinationHolders : new ArrayList<DestinationHolder>();
		ArrayList<String> ids = new ArrayList<String>();
		for (DestinationHolder holder : this.destinationHolders)
		{
			if (holder.getDestination() != null)
				ids.add(holder.getDestination().getID());
		}
		checkTracker = new Tracker(ids);
		logStartTracker = new Tracker(ids);
		netShareTracker = new Tracker(ids);
		commandTracker = new Tracker(ids);
		shadowCopyTracker = new Tracker(ids);
		progressTracker = new Tracker(ids);
		startPipeTracker = new Tracker(ids);
		finishTracker = new Tracker(ids);
		settingsTracker = new Tracker(ids);
		statusTracker = new Tracker(ids);
		activeCmdTracker = new Tracker(ids);
	}

	public List<DestinationHolder> getDestinationHolders()
	{
		return destinationHolders;
	}

	// ---- settings check result

	/** True for the first check of the session, and whenever no check result is held (cleared by clearSetting). */
	public boolean needsNewSession(String destinationId)
	{
		boolean first = checkTracker.startRun(destinationId);
		return first || settings.isEmpty();
	}

	public void addSetting(BackupFileSetting setting)
	{
		settings.add(setting);
	}

	/** The latest check result, or null when none is held. */
	public BackupFileSetting currentSetting()
	{
		return settings.isEmpty() ? null : settings.get(settings.size() - 1);
	}

	public void clearSetting()
	{
		settings.clear();
	}

	public void releaseCheckResult(String destinationId)
	{
		checkTracker.release(destinationId);
	}

	// ---- once-per-session phases

	public boolean isFirstLogStart(String destinationId)
	{
		return logStartTracker.startRun(destinationId);
	}

	public void releaseLogStart(String destinationId)
	{
		logStartTracker.release(destinationId);
	}

	public boolean shouldApplyNetShares()
	{
		return netShareTracker.startRun(null);
	}

	public void releaseNetShares(String destinationId)
	{
		netShareTracker.release(destinationId);
	}

	public boolean shouldReportStatus()
	{
		return statusTracker.startRun(null);
	}

	// ---- pre/post command hooks

	public boolean isFirstPreCommand(String destinationId)
	{
		return commandTracker.startRun(destinationId);
	}

	public boolean isLastPostCommand(String destinationId)
	{
		return commandTracker.stopRun(destinationId);
	}

	public void releasePreCommand(String destinationId)
	{
		commandTracker.release(destinationId);
	}

	// ---- shadow copy

	public boolean isFirstShadowCopy(String destinationId)
	{
		return shadowCopyTracker.startRun(destinationId);
	}

	public boolean isLastShadowCopy(String destinationId)
	{
		return shadowCopyTracker.stopRun(destinationId);
	}

	public void releaseShadowCopy(String destinationId)
	{
		shadowCopyTracker.release(destinationId);
	}

	@SuppressWarnings("unchecked")
	public <T> T getShadowCopy()
	{
		return (T) shadowCopy;
	}

	public void setShadowCopy(Object shadowCopy)
	{
		this.shadowCopy = shadowCopy;
	}

	// ---- progress reporters

	public boolean isFirstProgressStart(String destinationId)
	{
		return progressTracker.startRun(destinationId);
	}

	public boolean isLastProgressStop(String destinationId)
	{
		return progressTracker.stopRun(destinationId);
	}

	public void releaseProgressReporter(String destinationId)
	{
		progressTracker.release(destinationId);
	}

	@SuppressWarnings("unchecked")
	public <T> T getProgressReporter()
	{
		return (T) progressReporter;
	}

	public void setProgressReporter(Object progressReporter)
	{
		this.progressReporter = progressReporter;
	}

	@SuppressWarnings("unchecked")
	public <T> T getSideProgressReporter()
	{
		return (T) sideProgressReporter;
	}

	public void setSideProgressReporter(Object sideProgressReporter)
	{
		this.sideProgressReporter = sideProgressReporter;
	}

	// ---- start and finish pipes

	public boolean isFirstStartPipe(String destinationId)
	{
		return startPipeTracker.startRun(destinationId);
	}

	public void releaseStartPipe(String destinationId)
	{
		startPipeTracker.release(destinationId);
	}

	/** True once every destination of the session has reached the finish (asked again by the same destination, still true). */
	public boolean isLastFinishPipe(String destinationId)
	{
		return finishTracker.stopRun(destinationId);
	}

	public void releaseFinishState(String destinationId)
	{
		finishTracker.release(destinationId);
	}

	/** Records this session's backup job (when the start pipe is sent) as the last backup job. */
	public void recordBackupJob()
	{
		lastBackupJob = backupJobName;
	}

	public String getLastBackupJob()
	{
		return lastBackupJob;
	}

	// ---- destination settings

	public boolean isFirstSettingsLoad(String destinationId)
	{
		return settingsTracker.startRun(destinationId);
	}

	public boolean isLastSettingsSave(String destinationId)
	{
		return settingsTracker.stopRun(destinationId);
	}

	public void releaseSettings(String destinationId)
	{
		settingsTracker.release(destinationId);
	}

	public Object getDestinationSettings()
	{
		return destinationSettings;
	}

	public void setDestinationSettings(Object destinationSettings)
	{
		this.destinationSettings = destinationSettings;
	}

	// ---- active command

	public boolean isFirstActiveCmd(String destinationId)
	{
		return activeCmdTracker.startRun(destinationId);
	}

	public boolean isLastActiveCmd(String destinationId)
	{
		return activeCmdTracker.stopRun(destinationId);
	}

	public Object getActiveCmd()
	{
		return activeCmd;
	}

	public void setActiveCmd(Object activeCmd)
	{
		this.activeCmd = activeCmd;
	}

	/**
	 * One phase across the session's destinations, as 010 cbs.RunTracker: startRun is true for the first start only; stopRun is
	 * true once every destination still in the list has stopped; release drops a destination from the list, so the others can
	 * still reach the end.
	 */
	private static class Tracker
	{
		private final ArrayList<String> sources = new ArrayList<String>();
		private final ArrayList<String> completed = new ArrayList<String>();
		private int runCount = 0;

		Tracker(List<String> ids)
		{
			sources.addAll(ids);
		}

		synchronized boolean startRun(String id)
		{
			return runCount++ == 0;
		}

		synchronized boolean stopRun(String id)
		{
			if (!completed.contains(id))
				completed.add(id);
			return completed.size() == sources.size();
		}

		synchronized void release(String id)
		{
			completed.remove(id);
			sources.remove(id);
		}
	}
}

package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.BackupCmd;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.uicomponent.JMultiConfirmPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a backup job from the GUI's backup screen (JBackupProcessPanel) and hands each destination's
 * progress to the screen's list items: one BackupSetEvent per destination, in the items' order. The
 * job itself is the client's job coordinator (built backup.cmd.BackupCmd, as the command-line
 * RunBackupSetCmd runs it), run on its own thread. Written for this build from the caller (in no file).
 */
public final class BackupJobListener
{
	private BackupJobListener()
	{
	}

	/**
	 * Starts the backup of the set on a new thread and returns the job's name (the start time
	 * "yyyy-MM-dd-HH-mm-ss" in the set's time zone: the job log's name, which the list items open).
	 *
	 * @param fileHandler the set's source-application manager (may be null: the job makes its own)
	 * @param listeners the destinations' BackupSetEvents (afc.event), one per destination to run
	 * @param backupType the backup type chosen on the backup options (blank: the set's only type, or none)
	 * @param deltaType the in-file delta type chosen ("F", "D", "I"; blank: the set's own setting)
	 * @param selectedFullDate the full job picked as base (blank: none picked); BackupCmd finds the
	 *        destination's base job itself, so it is not passed on
	 * @param selectedDiffDate the differential job picked as base (as selectedFullDate)
	 * @param confirmPanel the screen's confirm panel for questions during the job; the built
	 *        coordinator asks none, so it is not passed on
	 */
	public static String startBackup(BackupApplicationManager fileHandler, BackupSet set, ArrayList listeners, String backupType, String deltaType,
			String selectedFullDate, String selectedDiffDate, JMultiConfirmPanel confirmPanel) throws Exception
	{
		if (set == null)
		{
			throw new NullPointerException("[BackupJobListener.startBackup] BackupSet = null");
		}
		if (listeners == null)
		{
			throw new NullPointerException("[BackupJobListener.startBackup] listeners = null");
		}
		ProjectInfo info = AppContext.getProjectInfo();
		if (info == null)
		{
			throw new NullPointerException("[BackupJobListener.startBackup] ProjectInfo = null");
		}

		String jobType = backupType != null ? backupType : "";
		if ("".equals(jobType) && set.getBackupTypes() != null && set.getBackupTypes().length == 1)
		{
			// A set with one backup type runs that type (RunBackupSetCmd.selectBackupType).
			jobType = set.getBackupTypes()[0].getValue();
		}

		List events = new ArrayList(listeners);
		String jobName = set.getBackupJobName();
		BackupCmd job = new BackupCmd(info, fileHandler, set, jobName, jobType, events, deltaType != null ? deltaType : "", System.currentTimeMillis(), null);
		Thread thread = new Thread(job, "BackupJob-" + set.getID() + "-" + jobName);
		thread.start();
		return jobName;
	}
}

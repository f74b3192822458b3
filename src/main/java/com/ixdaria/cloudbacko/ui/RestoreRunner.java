package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.CloudFileRestoreCmd;
import com.ixdaria.backup.cmd.ObcRestoreFileCmd;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsCmd;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.file.RestoreFileConstants;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.IOException;
import java.util.Set;

/**
 * Starts a restore from the GUI (the restore wizard's task and progress panels; the 007 twin calls
 * it RestoreLauncher). It picks the restore command for the set's type the way the client's
 * restore dispatcher (008 backup.cmd.RestoreDispatcher and its AppBackupSetFactory) does, with the
 * built commands, and runs it on its own thread. Progress and the end of the run reach the caller through the ReportLogger it
 * passed in (the command fires its events there); the returned job name is the id the restore log
 * is opened with.
 */
public class RestoreRunner implements RestoreFileConstants
{
	private RestoreRunner()
	{
	}

	/** The types 008 AppBackupSetFactory gives to restore commands of their own (not built); it restores any other as plain files. */
	private static final Set<String> OWN_COMMAND_TYPES = Set.of("Office 365 Exchange Online", "Linux Bare Metal",
			"Microsoft Exchange Server", "Microsoft Exchange Mail (MAPI)", "Lotus Domino", "Lotus Notes", "Microsoft SQL Server",
			"Microsoft Windows Virtualization", "MySQL", "MariaDB", "Microsoft Windows System Backup", "Oracle Database Server",
			"PostgreSQL", "Tibero Database Server", "VMware Virtualization", "ProxmoxVE");

	private static final Set<String> DUMP_TYPES = Set.of("MySQL", "MariaDB", "PostgreSQL");

	/**
	 * Starts the restore of rs to location on a new thread and returns the restore's job name.
	 * A set type with no restore command here throws before anything runs.
	 */
	public static String restore(CloudRestoreSet rs, RestoreLocation location, CloudFileFilterHolder filter,
			ProfileOptions options, ReportLogger job) throws IOException
	{
		// The job name is the restore's start time in the job name form that the restore command
		// parses back for its report and log date (RestoreDestinationCmd.backupTime).
		String jobName = DateUtil.format(System.currentTimeMillis());
		// The job the restore command reports its operation errors under (RestoreDestinationCmd.logCmd).
		rs.setRestoreId(jobName);

		Runnable cmd = createRestoreCmd(rs, jobName, location, filter, options, job);

		// Not a daemon: a restore that is writing files is not cut off when the window closes.
		Thread thread = new Thread(cmd, "Restore-" + rs.getBackupSetId() + "-" + jobName);
		thread.start();
		return jobName;
	}

	/**
	 * Starts a restore whose progress the caller follows only through job's events (the quick
	 * download panel).
	 */
	public static void start(CloudRestoreSet rs, RestoreLocation location, CloudFileFilterHolder filter,
			ProfileOptions options, ReportLogger job) throws IOException
	{
		restore(rs, location, filter, options, job);
	}

	/**
	 * The command for the set's type, as 008 RestoreDispatcher.createRestoreTask picks it: no forced
	 * restore and all three prompt choices left unknown (its six-argument constructor).
	 */
	protected static Runnable createRestoreCmd(CloudRestoreSet rs, String jobName, RestoreLocation location,
			CloudFileFilterHolder filter, ProfileOptions options, ReportLogger job) throws IOException
	{
		String type = rs.getBackupSetType();
		try
		{
			if ("Cloud File".equals(type))
			{
				if (location != null && location.isAlternate())
				{
					// One leading "/" is removed from an alternate cloud path (RestoreDispatcher).
					String path = location.getPath();
					if (path != null && path.startsWith("/"))
					{
						location.setPath(path.substring(1));
					}
				}
				return new CloudFileRestoreCmd(rs, jobName, location, filter, options, job, false, optionUnknown,
						optionUnknown, optionUnknown);
			}
			if ("Google Workspace".equals(type))
			{
				return new RestoreGwsCmd(rs, jobName, location, filter, options, job, false, optionUnknown,
						optionUnknown, optionUnknown);
			}
			// A database set's dumps restored as they are (raw, to a folder) are files: the file restore writes them (it has
			// their raw restore's start message); a restore into a database server needs the type's own command.
			if (type == null || !OWN_COMMAND_TYPES.contains(type) || (DUMP_TYPES.contains(type) && location != null && location.isRaw()))
			{
				return new ObcRestoreFileCmd(rs, jobName, location, filter, options, job, false, optionUnknown,
						optionUnknown, optionUnknown);
			}
		}
		catch (IOException | RuntimeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage(), e);
		}
		// Same message as the dispatcher's last branch: the type, set name and set id of the rejected set.
		throw new IOException(ObxResources.resources.getMessage("BACKUP_TYPE_NOT_YET_IMPLEMENTED",
				rs.getCore().getLocale(), new Object[] { type, rs.getBackupSetName(), rs.getBackupSetId() }));
	}
}

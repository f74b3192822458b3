/*
 * Picks the backup task object for a backup set, based on its instance type string and, for some
 * types, on the job type, a mode setting or an application version. createHandler builds the task,
 * and notifyHandler later passes job status changes to the matching task class. Instance types
 * with no branch fall through to the superclass. For plain file backups that are not CDP jobs, any
 * running CDP job is stopped before the regular file task is returned. All tasks share the
 * inherited backup set, owner, delta type, destination and this object as their parent command.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.sharepoint.AbstractCmd;
import com.ixdaria.sharepoint.BackupDiagnosticThread;
import com.ixdaria.sharepoint.BackupJobStatus;
import com.ixdaria.sharepoint.BackupSetCmd;
import com.ixdaria.sharepoint.ExchangeBackupManager;
import com.ixdaria.sharepoint.ProgressListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class BackupTaskFactory extends BackupSetCmd
{
	/**
	 * List that runBackup returns as is and that addFile appends to.
	 */
	protected ArrayList files;

	boolean sessionActive;

	/**
	 * Each branch compares instanceType with an exact, case-sensitive string, so a null or unknown
	 * type skips every branch and reaches the superclass call at the end.
	 */
	@Override
	protected ManagedTask createHandler(String sessionKey, String executorId, String instanceType, AbstractDestination dest, ProgressListener aoListener)
	{
		if ("FILE".equals(instanceType))
		{
			// A CDP file job gets the CDP command, the only one here that also receives the
			// timeout, and returns before the running-CDP check below.
			if ("CDP".equals(jobType))
			{
				return new CdpBackupCmd((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest, timeout);
			}

			// A FileNotFoundException from building the diagnostic thread or from checking or
			// stopping the CDP job is swallowed, so the regular file task is still returned.
			try
			{
				// The log prefix is built with the CDP job label, so the check below looks at the
				// backup set's CDP job rather than at this backup.
				String sBackupJobPrefix = BackupDiagnosticThread.formatLogPrefix(backupSet.getType(), backupSet.getName(), "BACKUP", "CDP");

				BackupDiagnosticThread oBackupDiagnosticThread = new BackupDiagnosticThread(command.getDiagnosticDir(backupSet.getID()), sBackupJobPrefix, command.getDiagnosticOptions(), null);

				// Stops a running CDP job so it does not run alongside the non-CDP file backup
				// returned next.
				if (((BackupSet)backupSet).isCdpJobRunning(oBackupDiagnosticThread))
				{
					((BackupSet)backupSet).stopCdpJob(oBackupDiagnosticThread);
				}
			}
			catch (FileNotFoundException e)
			{
				// ignored
			}

			return new BackupFileCmd2((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
		}
		else if ("Linux Bare Metal".equals(instanceType))
		{
			return new LinuxBareMetalBackupAction((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
		}
		else if ("Microsoft Exchange Server".equals(instanceType))
		{
			return new ExchangeServerBackupAction((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(instanceType))
		{
			// The mail mode chooses between the EWS and the MAPI implementation; only the exact
			// string "EWS" selects EWS.
			String sMailMode = backupSet.getExchangeServerMailMode();
			if ("EWS".equals(sMailMode))
			{
				// Only the EWS action also receives the inherited command object.
				return new ExchangeEwsBackupAction(command, (BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
			}
			else
			{
				// Requires fileBackupHandler to be an ExchangeBackupManager, otherwise the cast
				// throws ClassCastException.
				return new ExchangeMailBackupAction((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest, (ExchangeBackupManager)fileBackupHandler);
			}
		}
		else if ("Microsoft SQL Server".equals(instanceType))
		{
			// Only the exact string "1" selects the non-VSS SQL Server command; any other value,
			// null included, goes to the VSS command.
			if ("1".equals(backupSet.getMSSQLBackupMode()))
			{
				return new MssqlBackupCmd((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
			}
			else
			{
				return new MssqlVssBackupCmd((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
			}
		}
		else if ("MySQL".equals(instanceType))
		{
			// The MySQL, MariaDB and PostgreSQL actions take no job type argument, unlike most
			// other branches.
			return new MySQLBackupAction((BackupSet)backupSet, ownerName, aoListener, deltaType, this, dest);
		}
		else if ("MariaDB".equals(instanceType))
		{
			return new MariaDBBackupAction((BackupSet)backupSet, ownerName, aoListener, deltaType, this, dest);
		}
		else if ("Microsoft Windows Virtualization".equals(instanceType))
		{
			// The application version decides whether the VSS command or the Hyper-V command is
			// used.
			int version = backupSet.getApplicationVersion();
			if (MSVMManager.isVssSupported(version))
			{
				return new VssBackupCmd((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
			}
			else
			{
				return new HyperVBackupCmd((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
			}
		}
		else if ("VMware Virtualization".equals(instanceType))
		{
			return new VMwareBackupFileCmd((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
		}
		else if ("Oracle Database Server".equals(instanceType))
		{
			return new BackupOracleCmd((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
		}
		else if ("PostgreSQL".equals(instanceType))
		{
			return new PostgreSQLBackupAction((BackupSet)backupSet, ownerName, aoListener, deltaType, this, dest);
		}
		else if ("Tibero Database Server".equals(instanceType))
		{
			return new TiberoBackupCmd((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
		}
		else if ("Lotus Domino".equals(instanceType))
		{
			return new LotusNotesBackupCmd(fileBackupHandler, (BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
		}
		else if ("Lotus Notes".equals(instanceType))
		{
			return new LotusNotesCmd(fileBackupHandler, (BackupSet)backupSet, ownerName, aoListener, deltaType, this, dest);
		}
		else if ("System State".equals(instanceType))
		{
			return new SystemStateBackupCmd((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
		}
		else if ("ShadowProtect Bare Metal".equals(instanceType))
		{
			return new ShadowProtectBackupAction((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
		}
		else if ("Microsoft Windows System Backup".equals(instanceType))
		{
			return new SystemBackupAction((BackupSet)backupSet, ownerName, jobType, aoListener, deltaType, this, dest);
		}

		// Instance types not matched above are left to the superclass.
		return super.createHandler(sessionKey, executorId, instanceType, dest, aoListener);
	}

	/**
	 * Tasks are tested in order and the first matching type wins, so a task that is also an
	 * AbstractCmd always goes to the superclass. A task matching none of the types gets no
	 * notification.
	 */
	@Override
	protected void notifyHandler(ManagedTask task, BackupJobStatus jobStatus, String cause)
	{
		if (task instanceof AbstractCmd)
		{
			super.notifyHandler(task, jobStatus, cause);
		}
		else if (task instanceof LinuxBareMetalBackupAction)
		{
			((LinuxBareMetalBackupAction)task).notifyStatus(jobStatus, cause);
		}
		else if (task instanceof MssqlBackupCmd)
		{
			((MssqlBackupCmd)task).checkPermission(jobStatus, cause);
		}
		else if (task instanceof MySQLBackupAction)
		{
			((MySQLBackupAction)task).notifyStatus(jobStatus, cause);
		}
		else if (task instanceof MariaDBBackupAction)
		{
			((MariaDBBackupAction)task).notifyStatus(jobStatus, cause);
		}
		else if (task instanceof PostgreSQLBackupAction)
		{
			((PostgreSQLBackupAction)task).notifyStatus(jobStatus, cause);
		}
		else if (task instanceof ShadowProtectBackupAction)
		{
			((ShadowProtectBackupAction)task).notifyStatus(jobStatus, cause);
		}
		else if (task instanceof SystemBackupAction)
		{
			((SystemBackupAction)task).checkPermission(jobStatus, cause);
		}
	}

	/**
	 * Returns the field itself, so later addFile calls show up in the list the caller holds.
	 */
	public ArrayList runBackup()
	{
		return files;
	}

	public void addFile(File f)
	{
		files.add(f);
	}

}

/*
 * Defines the base for per-backup-type settings checks that run before a set is saved or backed
 * up. create maps a set's type string to a subclass. runTaskList asks that subclass for its
 * progress messages and calls the subclass's positional runTask once per message, in order. The
 * wait panel shows the first message as a wait dialog and later ones as status text, and is hidden
 * in a finally block even when a step throws. Most checks work by asking BackupSetFactory for the
 * set's application manager, which getVerifyResult can then pass on.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.awt.Color;
import java.util.ArrayList;

public abstract class AbstractVerifyManager
{
	/** What the settings are checked for. */
	public enum Type
	{
		/**
		 * Each subclass chooses which of these it handles through getMessages; a type for which it
		 * returns null or an empty list is skipped by runTaskList.
		 */
		General_Setting, Create_BackupSet, Start_Backup,
		/** Leaving the backup source page of a set (the source panel checks the new selection). */
		Leave_BackupSource
	}

	/**
	 * The set this manager was created for. The no-argument checks in subclasses use it, while the
	 * Lotus and SQL Server checks use the set passed in as the runTask object instead.
	 */
	protected BackupSet backupSet = null;

	public AbstractVerifyManager(BackupSet backupSet)
	{
		this.backupSet = backupSet;
	}

	public void runTask(MainController mainController, Color currentForeground, Type type, Object object) throws Exception
	{
		runTaskList(mainController, currentForeground, type, object, new WaitPanel(mainController));
	}

	public void runTaskList(MainController mainController, Color currentForeground, Type type, Object object, WaitPanel waitPanel) throws Exception
	{
		// The message list drives the loop: its size is the number of steps, and each index is
		// passed as position to the subclass runTask. A null or empty list returns before the wait
		// panel is shown or hidden.
		ArrayList<String> messageList = getMessages(type);
		if (messageList == null || messageList.isEmpty())
		{
			return;
		}

		// An exception from any step stops the remaining steps and reaches the caller; the finally
		// block still hides the panel.
		try
		{
			for (int i = 0; i < messageList.size(); i++)
			{
				if (waitPanel != null)
				{
					// The first step opens the wait dialog and later steps only change its status
					// text, so three messages give one show and two updates.
					if (i == 0)
					{
						waitPanel.showWait(messageList.get(i));
					}
					else
					{
						waitPanel.showStatus(messageList.get(i));
					}
				}
				runTask(mainController, currentForeground, type, i, object, waitPanel);
			}
		}
		finally
		{
			if (waitPanel != null)
			{
				waitPanel.hideWait();
			}
		}
	}

	public abstract ArrayList<String> getMessages(Type type);

	public abstract void runTask(MainController mainController, Color currentForeground, Type type, int position, Object object, WaitPanel waitPanel) throws Exception;

	/**
	 * Chooses the subclass by exact, case-sensitive match on the set's type string. A null set or
	 * an unlisted type yields null, so callers must handle a missing manager. Both Exchange Mail
	 * type strings share MAPIMailVerifyManager.
	 */
	public static AbstractVerifyManager create(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return null;
		}

		String backupType = backupSet.getType();
		if ("Microsoft Exchange Server".equals(backupType))
		{
			return new MSExchangeVerifyManager(backupSet);
		}
		else if ("Microsoft Exchange Mail".equals(backupType) || "Microsoft Exchange Mail (MAPI)".equals(backupType))
		{
			return new MAPIMailVerifyManager(backupSet);
		}
		else if ("Microsoft SQL Server".equals(backupType))
		{
			return new MSSQLVerifyManager(backupSet);
		}
		else if ("Oracle Database Server".equals(backupType))
		{
			return new OracleDBVerifyManager(backupSet);
		}
		else if("Tibero Database Server".equals(backupType))
		{
			return new TiberoDBVerifyManager(backupSet);
		}
		else if ("MySQL".equals(backupType))
		{
			return new MySQLVerifyManager(backupSet);
		}
		else if ("MariaDB".equals(backupType))
		{
			return new MariaDBVerifyManager(backupSet);
		}
		else if ("Linux Bare Metal".equals(backupType))
		{
			return new LinuxBareMetalVerifyManager(backupSet);
		}
		else if ("Lotus Domino".equals(backupType))
		{
			return new LotusDominoVerifyManager(backupSet);
		}
		else if ("Lotus Notes".equals(backupType))
		{
			return new LotusNotesVerifyManager(backupSet);
		}
		else if ("Microsoft Windows Virtualization".equals(backupType))
		{
			return new MSVMVerifyManager(backupSet);
		}
		else if ("VMware Virtualization".equals(backupType))
		{
			return new VMwareVerifyManager(backupSet);
		}
		else if ("System State".equals(backupType))
		{
			return new SystemStateVerifyManager(backupSet);
		}
		else if ("Microsoft Windows System Backup".equals(backupType))
		{
			return new WindowsSystemBackupVerifyManager(backupSet);
		}
		else if ("ShadowProtect Bare Metal".equals(backupType))
		{
			return new ShadowProtectVerifyManager(backupSet);
		}
		else if ("Cloud File".equals(backupType))
		{
			return new CloudFileVerifyManager(backupSet);
		}
		else if ("Office 365 Exchange Online".equals(backupType))
		{
			return new Office365ExchangeOnlineVerifyManager(backupSet);
		}
		else if ("FILE".equals(backupType))
		{
			return new FileVerifyManager(backupSet);
		}
		else if ("PostgreSQL".equals(backupType))
		{
			return new PostgreSQLVerifyManager(backupSet);
		}
		else if ("Google Workspace".equals(backupType))
		{
			return new GoogleWorkspaceVerifyManager(backupSet);
		}
		else
		{
			return null;
		}
	}

	/**
	 * A null set returns null without calling the factory. Several subclass steps call this and
	 * drop the result, so the check is the factory call itself.
	 */
	public BackupApplicationManager getBackupManager2(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return null;
		}

		return BackupSetFactory.getBackupManager(backupSet);
	}

	public boolean isBackupManagerInitialized(BackupSet backupSet)
	{
		return BackupSetFactory.isBackupManagerInitialized(backupSet);
	}


	/**
	 * The result of the verify run for the backup wizard: the set's application manager that the
	 * verify steps set up (BackupSetFactory keeps it per set ID), so the backup reuses the verified
	 * connection. Null when no step set one up; the backup process panel then makes its own.
	 * Written for this build from its caller (JBackupWizardPanel -> JBackupProcessPanel).
	 */
	public BackupApplicationManager getVerifyResult(BackupSet backupSet)
	{
		// The initialized check comes first, so getBackupManager2 is called only for a set the
		// factory already reports as initialized.
		if (!isBackupManagerInitialized(backupSet))
		{
			return null;
		}
		return getBackupManager2(backupSet);
	}
}

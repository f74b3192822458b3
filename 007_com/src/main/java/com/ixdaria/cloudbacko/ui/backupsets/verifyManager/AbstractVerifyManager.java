/*
 * Base for verification jobs that depend on the backup set's type. The static factory maps the
 * set's type string to a subclass, or to null when no subclass applies. runAll drives a subclass
 * in two steps: getItems supplies step labels, and executeItem runs each step by index while a
 * JRunningPanel shows the current label. The helper methods pass backup file management and
 * support checks through to ThemeColors.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.obx.core.backup.file.BackupFileManager;

import java.awt.Color;
import java.util.ArrayList;

public abstract class AbstractVerifyManager
{
 
	/**
	 * The set given to the factory; subclasses read it.
	 */
	protected BackupSet backupSet = null;
	
	public AbstractVerifyManager(BackupSet backupSet)
	{
		this.backupSet = backupSet;
	}
	
	public void runAll(MainController controller, Color sectionColor, AbstractVerifyManager$Type type, Object param) throws Exception
	{
 		ArrayList<String> items = getItems(type);
		
		// With nothing to run, no running panel is shown at all.
		if (items == null || items.isEmpty()) return;
		
		JRunningPanel runningPanel = new JRunningPanel(controller);
		try
		{
			for (int i = 0; i < items.size(); i++)
			{
				// For items ["A","B"], showWaitMask("A") runs, then item 0 executes, then
				// showMessage("B") runs, then item 1 executes.
				if (i == 0) 
				{
					runningPanel.showWaitMask(items.get(i));
				}
				else
				{
					runningPanel.showMessage(items.get(i));
				}
				executeItem(controller, sectionColor, type, i, param);				
			}
		}
		finally
		{
			// The mask is hidden even when executeItem throws. That exception then propagates, and
			// any remaining items are skipped.
			runningPanel.hideWaitMask();
		}
	}
	
	abstract public ArrayList<String> getItems(AbstractVerifyManager$Type type);
	abstract public void executeItem(MainController controller, Color sectionColor, AbstractVerifyManager$Type type, int i, Object param) throws Exception;
	
	/**
	 * Static factory method to create AbstractVerifyManager sub-class based on BackupSet Type.
	 */
	static public AbstractVerifyManager create(BackupSet backupSet)
	{
		// Type strings are compared exactly and case-sensitively; any type not listed falls
		// through to null.
		if (backupSet == null) return null;
		
		String backupSetType = backupSet.getType();

		if ("Microsoft Exchange Server".equals(backupSetType))
		{
			return new ExchangeServerVerifyManager(backupSet);
		}

		else if ("Microsoft Exchange Mail".equals(backupSetType) ||
						"Microsoft Exchange Mail (MAPI)".equals(backupSetType))
		{
			return new ExchangeMailVerifyManager(backupSet);
		}

		else if ("Microsoft SQL Server".equals(backupSetType))
		{
			return new MSSQLVerifyManager(backupSet);
		}

		else if ("Oracle Database Server".equals(backupSetType))
		{
			return new OracleVerifyManager(backupSet);
		}

		else if ("MySQL".equals(backupSetType))
		{
			return new MySQLVerifyManager(backupSet);
		}

		else if ("Lotus Domino".equals(backupSetType))
		{
			return new DominoVerifyManager(backupSet);
		}

		else if ("Lotus Notes".equals(backupSetType))
		{
			return new NotesVerifyManager(backupSet);
		}

		else if ("Microsoft Windows Virtualization".equals(backupSetType))
		{
			return new HyperVVerifyManager(backupSet);

		}

		else if ("VMware Virtualization".equals(backupSetType))
		{
			return new VMwareVerifyManager(backupSet);

		}

		else if ("System State".equals(backupSetType))
		{
			return new SystemStateVerifyManager(backupSet);
		}

		else if ("Microsoft Windows System Backup".equals(backupSetType))
		{
			return new WindowsSystemBackupVerifyManager(backupSet);
		}

		else if ("ShadowProtect Bare Metal".equals(backupSetType))
		{
			return new ShadowProtectVerifyManager(backupSet);
		}

		else if ("Cloud File".equals(backupSetType))
		{
			return new DiskMapper(backupSet);
		}

		else if ("Office 365 Exchange Online".equals(backupSetType))
		{
			return new Office365VerifyManager(backupSet);
		}
		else if ("FILE".equals(backupSetType))
		{
			// "FILE" gives null, the same as an unmatched type, so callers must handle a null
			// manager.
			return null;
		}

		return null;
	}
	
	public BackupFileManager getBackupFile(BackupSet backupSet) throws Exception
	{
		// A null set returns null before the call is delegated.
		if (backupSet == null) return null;
		
		return ThemeColors.createBackupFileManager(backupSet);
	}

	public boolean isAvailable(BackupSet backupSet)
	{
		// Checks the argument, not the backupSet field.
		return ThemeColors.isSupported(backupSet);
	}
	
}

/*
 * Binds FileSourceConsoleItem to Notes: it names the Notes settings class and privilege, looks up
 * the client-side default notes.ini, uses the Notes virtual root, and accepts only a manager that
 * is both a LotusNotesManager and a LotusFileLister.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.LotusFileLister;
import com.ixdaria.cloudbacko.LotusNotesManager;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

class LotusNotesConsoleItem extends FileSourceConsoleItem
{
	LotusNotesConsoleItem(BackupSet backupSet)
	{
		super(backupSet);
	}

	@Override
	protected String getLabel()
	{
		return "IBM Notes";
	}

	@Override
	protected String settingsClassName()
	{
		return "com.ixdaria.obx.cxp.cloud.LotusNotesSettings";
	}

	@Override
	protected String privilegeId()
	{
		return PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID();
	}

	@Override
	protected String defaultIniPath()
	{
		try
		{
			// The false argument asks for the Notes default; a LotusExpt yields "" so the settings
			// hint omits the example.
			return LotusBackupManager.getDefaultNotesIniPath(false);
		}
		catch (LotusExpt e)
		{
			return "";
		}
	}

	@Override
	protected String dataRootPath()
	{
		return LotusFile.NOTES_ROOT;
	}

	@Override
	protected String formatDataPath(String base)
	{
		// For example, a base of "\" gives "Lotus Notes\Data", which path validation accepts
		// without a disk check.
		return "Lotus Notes" + base + "Data";
	}

	@Override
	protected LotusFileLister getBackupManager(BackupApplicationManager manager) throws Exception
	{
		// A manager of another product, or one that cannot list files, is rejected, and path
		// validation then fails with this message.
		if (manager instanceof LotusNotesManager && manager instanceof LotusFileLister)
		{
			return ((LotusFileLister) manager);
		}
		else
		{
			throw new Exception("Notes backup manager is required");
		}
	}

	protected SettingsPageBase createExtraSettingsPage()
	{
		return super.newSettings();
	}
}

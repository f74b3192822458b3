/*
 * Binds FileSourceConsoleItem to Domino: it names the Domino settings class and privilege, looks
 * up the server-side default notes.ini, uses the Domino virtual root, and accepts only a manager
 * that is both a LotusDominoManager and a LotusFileLister.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.LotusDominoManager;
import com.ixdaria.backup.cmd.LotusFileLister;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

class LotusDominoConsoleItem extends FileSourceConsoleItem
{
	LotusDominoConsoleItem(BackupSet backupSet)
	{
		super(backupSet);
	}

	@Override
	protected String getLabel()
	{
		return "IBM Domino";
	}

	@Override
	protected String settingsClassName()
	{
		return "com.ixdaria.obx.cxp.cloud.LotusDominoSettings";
	}

	@Override
	protected String privilegeId()
	{
		return PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID();
	}

	@Override
	protected String defaultIniPath()
	{
		try
		{
			// The true argument asks for the Domino default; a LotusExpt yields "" so the settings
			// hint omits the example.
			return LotusBackupManager.getDefaultNotesIniPath(true);
		}
		catch (LotusExpt e)
		{
			return "";
		}
	}

	@Override
	protected String dataRootPath()
	{
		return LotusFile.DOMINO_ROOT;
	}

	@Override
	protected String formatDataPath(String base)
	{
		// For example, a base of "/" gives "Lotus Domino/Data", which path validation accepts
		// as-is.
		return "Lotus Domino" + base + "Data";
	}

	@Override
	protected LotusFileLister getBackupManager(BackupApplicationManager manager) throws Exception
	{
		// Both types are needed: the Domino manager check rejects other products' listers, and the
		// lister cast gives access to the physical root.
		if (manager instanceof LotusDominoManager && manager instanceof LotusFileLister)
		{
			return ((LotusFileLister) manager);
		}
		else
		{
			throw new Exception("Domino backup manager is required");
		}
	}

	protected SettingsPageBase createExtraSettingsPage()
	{
		return super.newSettings();
	}
}

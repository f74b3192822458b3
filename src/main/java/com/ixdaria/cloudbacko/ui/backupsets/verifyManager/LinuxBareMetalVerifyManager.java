/*
 * Verifies a Linux bare-metal set by fetching its application manager through the base class.
 * General_Setting and Create_BackupSet each show a verifying message and Start_Backup a loading
 * message, each for a single step. All three run the same fetch. Other types give null and are
 * skipped by runTaskList.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import java.awt.Color;
import java.util.ArrayList;

public class LinuxBareMetalVerifyManager extends AbstractVerifyManager
{
	public LinuxBareMetalVerifyManager(BackupSet backupSet)
	{
		super(backupSet);
	}

	public ArrayList<String> getMessages(Type type)
	{
		ArrayList<String> messageList = new ArrayList<String>();

		switch (type)
		{
			case General_Setting:
				messageList.add(ObcRes.a.getMessage("VERIFY_MGR_VERIFYING"));
				break;
			case Create_BackupSet:
				messageList.add(ObcRes.a.getMessage("VERIFY_MGR_VERIFYING"));
				break;
			case Start_Backup:
				messageList.add(ObcRes.a.getMessage("VERIFY_MGR_LOADING"));
				break;
			default:
				return null;
		}

		return messageList;
	}

	public void runTask(MainController mainController, Color currentForeground, Type type, int position, Object object, WaitPanel waitPanel) throws Exception
	{
		switch (type)
		{
			case General_Setting:
			case Create_BackupSet:
			case Start_Backup:
				verifyBackupSet();
				break;
			default:
				throw new Exception("[LinuxBareMetalVerifyManager.runTask] " + "Unknown Verify Type");
		}
	}

	/**
	 * The result is discarded; the fetch is the whole check for this set type.
	 */
	private void verifyBackupSet()
	{
		getBackupManager2(backupSet);
	}
}

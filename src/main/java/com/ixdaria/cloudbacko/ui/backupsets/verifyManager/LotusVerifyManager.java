/*
 * Shared checks for both Lotus set types. General_Setting and Create_BackupSet show a
 * connection-check message and Start_Backup a loading message, each as one step. Unlike the
 * simpler verify managers, the step works on the set passed in as the runTask object rather than
 * the stored backupSet. Other types give null messages and are skipped.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import java.awt.Color;
import java.util.ArrayList;

public abstract class LotusVerifyManager extends AbstractVerifyManager
{
	public LotusVerifyManager(BackupSet backupSet)
	{
		super(backupSet);
	}

	public ArrayList<String> getMessages(Type type)
	{
		ArrayList<String> messageList = new ArrayList<String>();

		switch (type)
		{
			case General_Setting:
				messageList.add(ObcRes.a.getMessage("LOTUS_VERIFY_CONNECTION"));
				break;
			case Create_BackupSet:
				messageList.add(ObcRes.a.getMessage("LOTUS_VERIFY_CONNECTION"));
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
			case Start_Backup:
			case Create_BackupSet:
			case General_Setting:
				checkConfigurations(object);
				break;
			default:
				throw new Exception("[LotusVerifyManager.runTask] " + ObcRes.a.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_TYPE"));
		}
	}

	private void checkConfigurations(Object parameter) throws Exception
	{
		// The object must be a BackupSet; anything else, including null, fails the step with the
		// unknown-settings message.
		if (!(parameter instanceof BackupSet))
		{
			throw new Exception("[LotusVerifyManager.checkConfigurations] " + ObcRes.a.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_SETTINGS"));
		}

		BackupSet backupSet = (BackupSet) parameter;
		// The manager is requested only when the factory reports none initialized for this set, so
		// a repeated check does not call getBackupManager2 again.
		if (!isBackupManagerInitialized(backupSet))
		{
			getBackupManager2(backupSet);
		}
	}
}

/*
 * Checks a Google Workspace set before it is created or backed up. Each of those two types gives
 * one step, which fetches the application manager and then asks the set to confirm it can run.
 * General_Setting and every other type get a null message list, so runTaskList skips them, while a
 * direct runTask call for them throws.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.MultipleMailboxAccountsException;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import java.awt.Color;
import java.util.ArrayList;

public class GoogleWorkspaceVerifyManager extends AbstractVerifyManager
{
	public GoogleWorkspaceVerifyManager(BackupSet backupSet)
	{
		super(backupSet);
	}

	@Override
	public ArrayList<String> getMessages(Type type)
	{
		ArrayList<String> messageList = new ArrayList<String>();

		switch (type)
		{
			case Create_BackupSet:
				messageList.add(ObcRes.a.getMessage("VERIFY_MGR_VERIFYING"));
				break;
			case Start_Backup:
				// press backup
				messageList.add(ObcRes.a.getMessage("VERIFY_MGR_LOADING"));
				break;
			default:
				return null;
		}

		return messageList;
	}

	@Override
	public void runTask(MainController mainController, Color currentForeground, Type type, int position, Object object, WaitPanel waitPanel) throws Exception
	{
		switch (type)
		{
			case Start_Backup:
				// press backup
				verifyBackupSet();
				// The manager fetch comes first. The validation may throw
				// MultipleMailboxAccountsException, which runTaskList passes to the caller after
				// hiding the wait panel.
				validateBackupSetRunnable();
				break;
			case Create_BackupSet:
				verifyBackupSet();
				validateBackupSetRunnable();
				break;
			default:
				throw new Exception("[GoogleWorkspaceVerifyManager.runTask] " + "Unknown Verify Type");
		}
	}

	private void verifyBackupSet()
	{
		getBackupManager2(backupSet);
	}

	private void validateBackupSetRunnable() throws MultipleMailboxAccountsException
	{
		// A set that is null passes this step without validation.
		if (backupSet == null)
		{
			return;
		}

		backupSet.validateGwsBackupSetRunnable();
	}
}

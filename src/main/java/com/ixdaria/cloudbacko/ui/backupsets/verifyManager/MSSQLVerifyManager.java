/*
 * Checks a SQL Server set in steps chosen by position. General_Setting runs a single login check.
 * Create_BackupSet and Start_Backup dispatch through checkBackupMgr, where position 0 makes sure
 * the set's application manager exists and position 1 runs the login check. Both checks take the
 * set from the runTask object, not the stored backupSet. They throw an exception naming the method
 * when the object or its settings are of the wrong kind.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.cloudbacko.SqlBackupHelper; // MsSqlManager = built SqlBackupHelper (the SQL Server application manager BackupSet.getApplicationManager returns)
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;

import java.awt.Color;
import java.util.ArrayList;

public class MSSQLVerifyManager extends AbstractVerifyManager
{
	public MSSQLVerifyManager(BackupSet backupSet)
	{
		super(backupSet);
	}

	public ArrayList<String> getMessages(Type type)
	{
		ArrayList<String> messageList = new ArrayList<String>();

		switch (type)
		{
			case General_Setting:
				messageList.add(ObcRes.a.getMessage("SQL_USER_LOGIN_CHECK"));
				break;
			case Create_BackupSet:
			case Start_Backup:
				messageList.add(ObcRes.a.getMessage("VERIFY_MGR_VERIFYING"));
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
				checkGeneralSetting(position, object);
				break;
			case Create_BackupSet:
			case Start_Backup:
				checkBackupMgr(position, object);
				break;
			default:
				throw new Exception("[MSSQLVerifyManager.runTask] " + ObcRes.a.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_TYPE"));
		}
	}

	private void checkBackupMgr(int position, Object object) throws Exception
	{
		// An unexpected position throws the unknown-task message rather than being ignored, so the
		// message list and this switch must be changed together.
		switch (position)
		{
			case 0:
				checkBackupManagerInitialized(object);
				break;
			case 1:
				checkLoginAuth(object);
				break;
			default:
				throw new Exception("[MSSQLVerifyManager.checkBackupMgr] " + ObcRes.a.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_TASK"));
		}
	}

	private void checkBackupManagerInitialized(Object object) throws Exception
	{
		if (!(object instanceof BackupSet))
		{
			throw new Exception("[MSSQLVerifyManager.checkBackupManagerInitialized] " + ObcRes.a.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_OBJECT"));
		}

		BackupSet backupSet = (BackupSet) object;
		// The manager is requested only when the factory reports none initialized for this set.
		if (!isBackupManagerInitialized(backupSet))
		{
			getBackupManager2(backupSet);
		}
	}

	private void checkGeneralSetting(int position, Object object) throws Exception
	{
		switch (position)
		{
			case 0:
				checkLoginAuth(object);
				break;
			default:
				throw new Exception("[MSSQLVerifyManager.checkGeneralSetting] " + ObcRes.a.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_TASK"));
		}
	}

	private void checkLoginAuth(Object object) throws Exception
	{
		if (!(object instanceof BackupSet))
		{
			throw new Exception("[MSSQLVerifyManager.checkLoginAuth] " + ObcRes.a.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_OBJECT"));
		}

		BackupSet backupSet = (BackupSet) object;

		// The settings must be MSSQLSettings before the manager is fetched, so a set of another
		// kind fails here without calling the factory.
		if (!(backupSet.getApplicationSettings() instanceof MSSQLSettings))
		{
			throw new Exception("[MSSQLVerifyManager.checkLoginAuth] " + ObcRes.a.getMessage("VERIFY_MGR_UNKNOWN_VERIFY_SETTINGS"));
		}

		// A manager of any class other than SqlBackupHelper throws ClassCastException at this
		// cast. A null result is turned into an exception so the login check fails.
		SqlBackupHelper msSqlMgr = (SqlBackupHelper) getBackupManager2(backupSet);
		if (msSqlMgr == null)
		{
			throw new Exception("[MSSQLVerifyManager.checkLoginAuth] getBackupManager() == NULL");
		}
	}

}

/*
 * Adds a pre command, given by name, working directory and command line, to a backup set of the
 * current user and returns null. A backup-set change is logged when DbsManager reports change
 * entries.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class AddPreCommand extends JSONUserApi
{
	@Override
	protected String getActionName()
	{
		return "AddPreCommand";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	protected JSONObject doUserAction(JSONObject jRequest, String loginName, HttpServletRequest request)
	{
		DbsManager bDbs = ServerContext.getDbsManager();
		ArrayList<String> alreadyExistenceList = new ArrayList<String>();
		String bsetId = jRequest.getString("BackupSetID");
		String commandName = jRequest.getString("Name");
		String workingDirectory = jRequest.getString("WorkingDir");
		String commandLine = jRequest.getString("Command");

		// The argument order puts the command line ahead of the working directory, unlike the
		// order in which the values were read.
		bDbs.addPreCommand(getUser(), bsetId, commandName, commandLine, workingDirectory, alreadyExistenceList);
		String bsetName = BackupSetResolver.getBackupSetNameForUser(bsetId, getUser());
		// When the change list comes back empty, no log entry is written.
		if (alreadyExistenceList.size() > 0)
		{
			ServerContext.getSystemLog().logBackupSetChange("AddPreCommand", getUser().getName(), Util.getRemoteAddr(request), bsetName, alreadyExistenceList, getUser().getOwner(),
							SystemLog.Type.UserChangeLog);
		}
		return null;
	}

	/**
	 * Every key that doUserAction reads is listed here as required.
	 */
	private static String[] mandatoryParams = {"BackupSetID", "Name", "WorkingDir", "Command"};

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}

}

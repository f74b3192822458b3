/*
 * Adds a named command with a working directory to a backup set through DbsManager.addPostCommand.
 * The four mandatory fields are read with getString, which throws when one is absent. An
 * AddPostCommand change-log entry is written only when changes were recorded, and unlike the
 * filter action the default user gets no separate message. The method always returns null.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetUtil;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class AddPostCommand extends JSONUserApi
{

	private static String[] mandatoryParam = {"BackupSetID", "Name", "WorkingDir", "Command"};

	@Override
	protected JSONObject doUserAction(JSONObject jParam, String sSessionId, HttpServletRequest request)
	{
		JSONObject jReturn = null;
		DbsManager manager = ServerContext.getDbsManager();
		ArrayList<String> listChanges = new ArrayList<String>();

		String sID = jParam.getString("BackupSetID");
		String sTitle = jParam.getString("Name");
		String sWorkingDir = jParam.getString("WorkingDir");
		String sCommand = jParam.getString("Command");

		// The arguments go in the order title, command, then working directory, which differs from
		// the order they are read in.
		manager.addPostCommand(getUser(), sID, sTitle, sCommand, sWorkingDir, listChanges);

		String sBSetName = BackupSetUtil.getBackupSetName(sID, getUser());
		if (listChanges.size() > 0)
		{
			ServerContext.getSystemLog().addLog("AddPostCommand", getUser().getName(), Util.getRemoteAddr(request), sBSetName, listChanges, getUser().getOwner(), SystemLog.Type.UserChangeLog);
		}

		return jReturn;
	}

	@Override
	protected String getActionName()
	{
		return ("AddPostCommand");
	}

	@Override
	protected String getClientType()
	{
		return ("OBM");
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParam;
	}
}

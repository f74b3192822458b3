/*
 * Creates a schedule on a backup set of the current user and returns null; DbsManager.addSchedule
 * reads the schedule from the whole JSON request and also receives the HTTP request.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class AddSchedule extends JSONUserApi
{
	@Override
	protected String getActionName()
	{
		return "AddSchedule";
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
		bDbs.addSchedule(jRequest, getUser(), alreadyExistenceList, true, true, request);
		String bsetName = BackupSetResolver.getBackupSetNameForUser(jRequest.getString("BackupSetID"), getUser());
		// For a default user, creation is logged whenever the backup set is found, even with no
		// change entries; the ID is read from the request again for the lookup.
		if (isDefaultUser())
		{
			BackupSet b = getUser().getBackupSet(jRequest.getString("BackupSetID"));
			if (b != null)
			{
				ServerContext.getSystemLog().logUserActivity(loginName, "[Create Schedule][" + bsetName + "] Created schedule \"" + jRequest.getString("Name") + "\"");
			}
		}
		else
		{
			// Other users are logged only when change entries exist, under AddObmSchedule for an
			// OBM client and AddAcbSchedule otherwise.
			if (alreadyExistenceList.size() > 0)
			{
				ServerContext.getSystemLog().logBackupSetChange("OBM".equals(getUser().getClientType()) ? "AddObmSchedule" : "AddAcbSchedule", getUser().getName(), Util.getRemoteAddr(request), bsetName,
				                                alreadyExistenceList, getUser().getOwner(), SystemLog.Type.UserChangeLog);
			}
		}
		return null;
	}

	/**
	 * Required keys for this action; apart from BackupSetID and Name, they are used only inside
	 * addSchedule.
	 */
	private static String[] mandatoryParams =
	{	"BackupSetID",
		"Name",
		"Type",
		"FullBackup",
		"Time",
		"SpaceFreeUpEnabled",
		"SkipBackupEnabled"};

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}

/*
 * Creates a filter on a backup set of the current user and returns null; DbsManager.addFilter
 * parses the whole request itself.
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

public class AddFilter extends JSONUserApi
{
	@Override
	protected String getActionName()
	{
		return "AddFilter";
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
		bDbs.addFilter(jRequest, getUser(), alreadyExistenceList);
		String bsetId = jRequest.getString("BackupSetID");
		String bsetName = BackupSetResolver.getBackupSetNameForUser(bsetId, getUser());

		// For a default user, creation is logged whenever the backup set exists, whether or not
		// any change entries came back; the filter name is read from the request again.
		if (isDefaultUser())
		{
			BackupSet b = getUser().getBackupSet(bsetId);
			if (b != null)
			{
				ServerContext.getSystemLog().logUserActivity(loginName, "[Create Filter][" + bsetName + "] Created filter \"" + jRequest.getString("Name") + "\"");
			}
		}
		else
		{
			// Other users are logged only when change entries exist, as AddObmFilter for an OBM
			// client and as AddAcbFilter otherwise.
			if (alreadyExistenceList.size() > 0)
			{
				ServerContext.getSystemLog().logBackupSetChange("OBM".equals(getUser().getClientType()) ? "AddObmFilter" : "AddAcbFilter", getUser().getName(), Util.getRemoteAddr(request), bsetName,
				                                alreadyExistenceList, getUser().getOwner(), SystemLog.Type.UserChangeLog);
			}
		}

		return null;
	}

	/**
	 * Lists every request key this action requires, including those that only addFilter reads.
	 */
	private static String[] mandatoryParams =
	{	"BackupSetID",
		"Name",
		"TopDir",
		"Type",
		"Include",
		"Only",
		"Apply2Dir",
		"Apply2File",
		"Patterns"};

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}

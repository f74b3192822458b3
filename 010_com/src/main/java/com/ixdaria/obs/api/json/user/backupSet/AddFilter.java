/*
 * Adds a filter to a backup set. All nine mandatory fields are listed for getMandatoryParam, and
 * the whole request goes to DbsManager.addFilter, which fills listChanges. For the default user a
 * "Create Filter" message with the filter name is logged, but only if the set is found. Other
 * users get a change-log entry only when changes were recorded. The method always returns null.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetUtil;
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

	private static String[] mandatoryParam = {"BackupSetID", "Name", "TopDir", "Type", "Include", "Only", "Apply2Dir", "Apply2File", "Patterns"};

	@Override
	protected JSONObject doUserAction(JSONObject jParam, String sSessionId, HttpServletRequest request)
	{
		JSONObject jReturn = null;
		DbsManager manager = ServerContext.getDbsManager();
		ArrayList<String> listChanges = new ArrayList<String>();
		// The filter is added before the set is looked up, so the name used in the log is read
		// after the change.
		manager.addFilter(jParam, getUser(), listChanges);

		String sID = jParam.getString("BackupSetID");
		String sBSetName = BackupSetUtil.getBackupSetName(sID, getUser());

		if (isDefaultUser())
		{
			BackupSet aset = getUser().getBackupSet(sID);
			if (aset == null)
			{
				// A missing set skips only the log; addFilter has already run.
				return jReturn;
			}
			ServerContext.getSystemLog().addLog(sSessionId, "[Create Filter][" + sBSetName + "] Created filter \"" + jParam.getString("Name") + "\"");
		}
		else
		{
			if (listChanges.size() > 0)
			{
				ServerContext.getSystemLog().addLog("OBM".equals(getUser().getClientType())? "AddObmFilter" : "AddAcbFilter", getUser().getName(), Util.getRemoteAddr(request), sBSetName, listChanges, getUser().getOwner(), SystemLog.Type.UserChangeLog);
			}
		}

		return jReturn;
	}

	@Override
	protected String getActionName()
	{
		return ("AddFilter");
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

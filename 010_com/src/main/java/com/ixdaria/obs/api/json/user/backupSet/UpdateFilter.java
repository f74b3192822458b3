/*
 * Updates one filter of a backup set from a JSON request and logs what changed. For a request that
 * Util.isOBSRequest rejects, the current filter is first loaded into an EditFilterForm, and its
 * values are merged into the request through Util.setDefaultJSONParam. DbsManager.updateFilter
 * then applies the request and fills a list of change descriptions, which is logged in one of
 * three forms depending on the kind of user.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetNames;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.EditFilter;
import com.ixdaria.obs.www.user.bean.EditFilterForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class UpdateFilter extends JSONUserApi
{
	/**
	 * BackupSetID and ID must both be present, as reported through getMandatoryParam.
	 */
	private static String[] mandatoryParams = {"BackupSetID", "ID"};

	/**
	 * return null if successful
	 */
	@Override
	protected JSONObject doUserAction(JSONObject obj, String operator, HttpServletRequest request)
	{
		if (!Util.isOBSRequest(obj))
		{
			// org.json's getString throws JSONException when the key is absent.
			String backupSetID = obj.getString("BackupSetID");
			String filterID = obj.getString("ID");

			EditFilterForm form = new EditFilterForm();
			new EditFilter().setBean(form, this.getUser(), backupSetID, filterID);

			Util.setDefaultJSONParam(obj, Util.getJSONReqParam(form, null, getUser(), null));
		}

		// The list is filled by updateFilter; if it stays empty, nothing is logged.
		ArrayList changes = new ArrayList();
		ServerContext.getDbsManager().updateFilter(obj, this.getUser(), changes);

		String backupSetName = BackupSetNames.getDisplayName(obj.getString("BackupSetID"), this.getUser());
		if (changes.size() > 0)
		{
			if (isDefaultUser())
			{
				// The changes are joined with ", " and no trailing separator, e.g. ["a","b"]
				// becomes "a, b".
				String logMsg = "";
				for (int i = 0; i < changes.size(); i++)
				{
					logMsg = logMsg + changes.get(i);
					if (i != changes.size() - 1)
						logMsg = logMsg + ", ";
				}
				ServerContext.getSystemLog().log(operator, "[Update Filter][" + backupSetName + "]" + logMsg);
			}
			else if (isDefaultFilterUser())
			{
				String logMsg = "";
				for (int i = 0; i < changes.size(); i++)
				{
					logMsg = logMsg + changes.get(i);
					if (i != changes.size() - 1)
						logMsg = logMsg + ", ";
				}
				// The global-filter entry omits the backup set name.
				ServerContext.getSystemLog().log(operator, "[Update Global Filter]" + logMsg);
			}
			else
			{
				// A client type of exactly "OBM" logs UpdateObmFilter; any other value, including
				// null, logs UpdateAcbFilter.
				String act = "OBM".equals(this.getUser().getClientType()) ? "UpdateObmFilter" : "UpdateAcbFilter";
				ServerContext.getSystemLog().log(act, this.getUser().getName(), Util.getRemoteAddr(request), backupSetName, changes, this.getUser().getOwner(), SystemLog.Type.UserChangeLog);
			}
		}
		return null;
	}

	@Override
	protected String getActionName()
	{
		return "UpdateFilter";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}

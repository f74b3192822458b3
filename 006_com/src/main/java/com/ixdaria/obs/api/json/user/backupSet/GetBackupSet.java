/*
 * Returns the full JSON description of one backup set owned by the calling user. The BackupSetID
 * must name an existing set, otherwise a BackupSetException is raised; UserJSONParser builds the
 * set's JSON, which Util.setDefaultJSONParam copies into the "Data" object.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.UserJSONParser;
import com.ixdaria.obx.cxp.obs.BackupSet;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class GetBackupSet extends JSONUserApi
{
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject reqData, String actionName, HttpServletRequest request)
	{
		String backupSetId = getReqStr(reqData, "BackupSetID");
		validateMandatoryParameter("BackupSetID", backupSetId);

		if (backupSetId != null)
		{
			// This lookup only checks that the set exists; the JSON is rebuilt from the user and
			// the ID, not from bset.
			BackupSet bset = getUser().getBackupSet(backupSetId);
			if (bset == null)
			{
				throw new BackupSetException("Backup Set for ID='" + backupSetId + "' not found");
			}

			JSONObject result = new JSONObject();

			JSONObject data = new JSONObject();
			Util.setDefaultJSONParam(data, new UserJSONParser().getBackupSetJSON(getUser(), backupSetId, "", null, null));
			result.put("Data", data);

			return result;
		}

		return null;
	}

	@Override
	protected String getActionName()
	{
		return "GetBackupSet";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}
}

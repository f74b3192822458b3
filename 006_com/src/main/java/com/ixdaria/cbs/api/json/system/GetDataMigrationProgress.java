/*
 * Returns the current data migration progress, the path of the file being migrated and the count
 * of migrated files, read from the migration bean of the shared server config form. Request
 * parameters and the session are not consulted. Errors are logged under SystemConfigError,
 * authentication failures under SystemAuthFailed, and success under SystemAuthOK without the uid.
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDataMigrationProgress extends JSONApi
{
	@Override
	protected String getActionName()
	{
		return "GetDataMigrationProgress";
	}

	@Override
	protected JSONObject doAction(JSONObject params, String uid, HttpServletRequest req)
	{
		JSONObject returnObj = new JSONObject();

		// Each request reads the bean afresh; nothing is cached in this class.
		EditServerConfigForm configForm = ServerContext.getServerConfigForm();

		returnObj.put("MigratingFilePath", configForm.getDataMigrationBean().getMigratingFilePath());
		returnObj.put("MigratedFileCount", configForm.getDataMigrationBean().getMigratedFileCount());

		return returnObj;
	}

	// check if the source keys do not match the target keys
	private boolean isReload(String totalKeyListFromAjax, List<String> newKeyList)
	{
		JSONArray keyInfoArray = new JSONArray(totalKeyListFromAjax);

		boolean reload = false;
		for (int i = 0; i < keyInfoArray.length(); i++)
		{
			JSONObject obj = (JSONObject) keyInfoArray.get(i);

			boolean hasKey = false;
			for (Iterator<String> iterator = newKeyList.iterator(); iterator.hasNext(); ) {
				String k = iterator.next();

				// matching source keys with target keys
				if (obj.getString("key").equals(k))
				{
					hasKey = true;
					iterator.remove();
					break;
				}
			}

			if (!hasKey)
			{
				reload = true;
				break;
			}
		}

		return reload || newKeyList.size() != 0;
	}

	@Override
	protected void logError(Throwable e)
	{
		CbsConfig.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
	}

	@Override
	protected void logAuthError(Throwable e)
	{
		CbsConfig.getSystemLog().logError("", e, SystemLog.Type.SystemAuthFailed);
	}

	@Override
	protected void logInfo(String uid)
	{
		CbsConfig.getSystemLog().log("", SystemLog.Type.SystemAuthOK);
	}
}

/*
 * Reports data migration progress. It reads the path of the file being migrated and the count of
 * files migrated so far from the data migration bean of the server settings, fresh on each call.
 * Errors are logged as system-config errors and auth outcomes as auth log types.
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import org.json.JSONObject;

public class GetDataMigrationProgress extends JSONApi
{
	@Override
	protected String getActionName()
	{
		return "GetDataMigrationProgress";
	}
	
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		JSONObject result = new JSONObject();
		EditServerConfigForm form = ServerConfig.getSettings(); // the server settings form, whose DataMigrationBean MigrateV6Data updates
		// Both values are read at response time; nothing is cached between polls.
		result.put("MigratingFilePath", form.getDataMigrationBean().getMigratingFilePath());
		result.put("MigratedFileCount", form.getDataMigrationBean().getMigratedFileCount());
		return result;
	}
	
	@Override
	protected void logError(Throwable th)
	{
		CbsConfig.migrateS3Locations().logError("", th, SystemLog.Type.SystemConfigError);
	}
	
	@Override
	protected void logAuthError(Throwable th)
	{
		CbsConfig.migrateS3Locations().logError("", th, SystemLog.Type.SystemAuthFailed);
	}
	
	@Override
	protected void logInfo(String msg)
	{
		CbsConfig.migrateS3Locations().logInfo(msg, SystemLog.Type.SystemAuthOK);
	}
	
	/**
	 * Override this method to return true for read only api
	 * 
	 * @return boolean
	 */
	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
}

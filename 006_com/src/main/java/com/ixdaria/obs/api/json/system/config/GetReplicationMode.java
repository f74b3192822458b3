/*
 * Reports the replication enable flag and one entry for each active replicator whose owner's
 * backup set can still be loaded. Each replicator map key holds a login name and a backup set ID,
 * which are split apart and looked up. Entries that fail the lookup are left out of the
 * Replicators array, so the array can be shorter than the replicator map.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.monitor.live.Index;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.afc.cloud.local.ReplicateLoop;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request Parameter
 * 
 * Name Description Type Required: SysUser, SysPwd Use usual system user password for system authentication String Y
 * 
 * Return JSON object: Data Object contains: Enable, Replicators ,LoginName , BackupSetID ,File, Mode
 */
public class GetReplicationMode extends JSONApi
{

	@Override
	protected String getActionName()
	{
		return "GetReplicationMode";
	}

	@Override
	protected JSONObject doAction(JSONObject param, String sysUser, HttpServletRequest request)
	{
		JSONObject json = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray array = new JSONArray();
		Iterator it = ServerContext.getReplicators().iterator();
		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry) it.next();
			ReplicateLoop replicationLoop = (ReplicateLoop) entry.getValue();
			ReplicateConfig replicationConfig = replicationLoop.getConfig();
			String key = (String) entry.getKey();
			// Keys are split at the last "++", so "user1++1001" gives login user1 and ID 1001; a
			// key without "++" makes substring throw.
			String loginName = key.substring(0, key.lastIndexOf("++"));
			String backupSetID = key.substring(key.lastIndexOf("++") + "++".length());
			User user = ServerContext.getUserManager().getUser(loginName);
			BackupSet set = null;
			// If getUser returns null, the call below throws a NullPointerException, which the
			// catch also turns into a skip.
			try
			{
				set = user.getBackupSet(backupSetID);
			}
			catch (Exception e)
			{ // skip replicators whose backup set cannot be loaded
				continue;
			}
			if (set == null)
			{ // skip replicators whose backup set no longer exists
				continue;
			}
			String mode = Index.getMode(replicationConfig);
			JSONObject object = new JSONObject();
			object.put("LoginName", user.getName());
			object.put("BackupSetID", backupSetID);
			object.put("Mode", mode);
			String file = "";
			// File is set only when both status parts are present and the file part is non-empty,
			// giving for example dir/file; otherwise it stays empty.
			if (replicationConfig.getDirStatus() != null
					&& replicationConfig.getFileStatus() != null
					&& replicationConfig.getFileStatus().length() > 0)
			{
				file = replicationConfig.getDirStatus() + "/" + replicationConfig.getFileStatus();
			}
			object.put("File", file);
			array.put(object);
		}
		data.put("Replicators", array);
		EditServerConfigForm form = ServerContext.getServerConfigForm();
		// Enable comes from the server config form and does not depend on how many replicators
		// were listed.
		data.put("Enable", form.isEnableReplication());
		json.put("Data", data);
		return json;
	}
}

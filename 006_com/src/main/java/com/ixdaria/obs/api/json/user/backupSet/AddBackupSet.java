/*
 * Creates a backup set for the current user and returns its ID under BackupSetID. A default user
 * is authenticated again with SysPwd to pick an owner, and also supplies FormCategory; any other
 * user must first pass the group policy's backup set limit. After DbsManager creates the set,
 * changes are logged, a default user's ID is joined with the owner, and a UsrModuleCheck is
 * executed.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBackupSet extends JSONUserApi
{
	@Override
	protected String getActionName()
	{
		return "AddBackupSet";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}
	
	@Override
	protected JSONObject doUserAction(JSONObject jRequest, String loginName, HttpServletRequest request)
	{
		ArrayList<String> alreadyExistenceList = new ArrayList<String>();
		String newBackupSetOS = "";
		try
		{
			// NewBackupSetOS is optional: a missing key makes getString throw JSONException, which
			// leaves the empty default in place.
			newBackupSetOS = jRequest.getString("NewBackupSetOS");
		}
		catch (JSONException e)
		{
			//skip
		}
		if (newBackupSetOS == null)
		{
			newBackupSetOS = "";
		}
		
		String defaultOwner = "";
		String formCategory = "";
		
		if (isDefaultUser())
		{
			BackupUser backupUser = ServerContext.getUserAuthenticator().authenticate(loginName, jRequest.getString("SysPwd"));
			// The owner becomes the login name only when authentication returns a user who is
			// neither the system user nor in the admin role; otherwise it stays empty and is
			// passed on that way.
			if(backupUser != null && !ServerContext.getSystemSettings().getSystemUser().equals(backupUser.getUserName()) && !"admin".equals(backupUser.getRole()))
				defaultOwner = loginName;
			formCategory = jRequest.getString("FormCategory");
		}
		else 
		{
			// The limit check runs before the set is created, so a request over the limit adds
			// nothing.
			checkBSetLimit();
		}
		
		DbsManager bDbs = ServerContext.getDbsManager();
		
		String backupSetType = "FILE";
		try
		{
			backupSetType = jRequest.getString("BackupSetType");
		}
		catch (JSONException e)
		{
			//skip
		}
		
		String fileDestVersion = Util.getResolvedVersion(backupSetType, jRequest);
		
		// The client type handed over is OBM when the user's type is OBM, and ACB for any other
		// type.
		String backupSetName = bDbs.addBackupSet(getUser(), getReqStr(jRequest, "BackupSetName", ""), alreadyExistenceList, newBackupSetOS, backupSetType, getUser().getClientType().equals("OBM") ? "OBM" : "ACB", defaultOwner, fileDestVersion,
				formCategory);
		if (alreadyExistenceList.size() > 0)
		{
			ServerContext.getSystemLog().logUserChange("AddObmBackupSet", getUser().getName(), Util.getRemoteAddr(request), alreadyExistenceList, getUser().getOwner(),
							SystemLog.Type.APIServiceInfo);
		}
		if (isDefaultUser())
		{
			String backupSetName1 = "";
			// The name returned by addBackupSet is used as the lookup key; if no set matches, the
			// log line shows an empty name.
			BackupSet backupSet = getUser().getBackupSet(backupSetName);
			if (backupSet != null)
				backupSetName1 = backupSet.getName();
			ServerContext.getSystemLog().logUserActivity(defaultOwner, "[Default Backup Set] Created default backup set \"" + backupSetName1 + "\"");
		}
		String userName = "";
		if (isDefaultUser())
			backupSetName = BackupSetResolver.joinParts(backupSetName, defaultOwner);

		JSONObject obj = new JSONObject();
		obj.put("BackupSetID", backupSetName);
		
		UsrModuleCheck obc = new UsrModuleCheck(false);
		obc.execute();
		
		return obj;
	}
	
	/**
	 * Does nothing when there is no user or no policy list loads. Otherwise it counts the user's
	 * backup sets and throws once MaximumBackupSetsSettings reports that the count exceeds the
	 * policy.
	 */
	@SneakyThrows
	private void checkBSetLimit() {
		User u = getUser();
		if (u == null)
		{
			return;
		}

		PolicyList pl = null;

		pl = PolicyHelper.loadPolicyList(u.getGroupPolicySettings().getUserGroupIDList(), false);

		if (pl == null)
		{
			return;
		}
		
		int nBSet = u.getBackupSetList(true, true).size();
		if(MaximumBackupSetsSettings.isExceed(pl, nBSet))
		{
			throw new BackupSetException("[Error] Exceed the backup set limit.");
		}
	}
}

/*
 * JSON API action that stops the manual server-run job of one user's backup set and clears its
 * restore working folder. doAction validates LoginName and BackupSetID and requires both the user
 * and the backup set to exist. It then interrupts the job, waits two seconds and deletes the
 * Restore-<backup set ID> folder under the user's temp directory. Each failure is thrown as an
 * exception with a short message; success returns an empty JSON object.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class InterruptRestoreJob extends JSONApi
{
	public InterruptRestoreJob()
	{
		super();
	}

	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONApiCommon.CommonParams commonParams)
	{
		JSONObject result = new JSONObject();
		JSONObject jsonParam = commonParams.getParamJSONObject();
		if (jsonParam == null)
		{
			throw new Exception("No parameters.");
		}
		// optString with a null default turns a missing key into null, which checkParameters then
		// rejects.
		String loginName = jsonParam.optString("LoginName", null);
		String backupSetId = jsonParam.optString("BackupSetID", null);
		String validationResult = checkParameters(loginName, backupSetId);
		if (validationResult != null)
		{
			throw new Exception(validationResult);
		}
		User user = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName);
		if (user == null)
		{
			throw new Exception("User not found.");
		}
		BackupSet bs = user.getBackupSet(backupSetId);
		if (bs == null)
		{
			throw new Exception("Backup set not found.");
		}
		ServerConfig.getServerRun().interruptJob(loginName, backupSetId, AbstractServerRunJob.JobType.MANUAL);
		// sleep 2 seconds
		Thread.sleep(2000);
		// For example, backup set ID 123 gives <tempDir>/Restore-123.
		String workingDir = user.getTempDir() + File.separator + "Restore-" + bs.getID();
		Util.deleteServerRunWorkingDir(user.getTempDir(), workingDir);
		
		return result;
	}
	
	/**
	 * Checks presence and validity of parameters.
	 * Returns error message or null if everything ok.
	 */
	private String checkParameters(String loginName, String backupSetId)
	{
		if (loginName == null || loginName.isEmpty())
		{
			return "LoginName param is required.";
		}
		if (backupSetId == null || backupSetId.isEmpty())
		{
			return "BackupSetID param is required.";
		}
		return null;
	}

	@Override
	protected String getActionName()
	{
		return "InterruptRestoreJob";
	}

}

/*
 * Updates one post-backup command of a backup set with the whole request object through
 * DbsManager.updatePostCommand. The manager records what changed in a list, and a non-empty list
 * is written to the system log as a user change entry.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetNames;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class UpdatePostCommand extends JSONUserApi
{
	private static String[] mandatoryParams = {"BackupSetID", "ID"};

	/**
	 * return null if successful
	 */
	@Override
	protected JSONObject doUserAction(JSONObject obj, String operator, HttpServletRequest request)
	{
		// The returned manager is discarded; the update below fetches it again.
		ServerContext.getDbsManager();
		JSONObject rtn = null;
		ArrayList changes = new ArrayList();

		String backupSetID = obj.getString("BackupSetID");
		String postID = obj.getString("ID");
		// The full request object is passed, so fields other than the two IDs reach the manager
		// untouched.
		ServerContext.getDbsManager().updatePostCommand(this.getUser(), backupSetID, postID, obj, changes);

		String backupSetName = BackupSetNames.getDisplayName(backupSetID, this.getUser());
		if (changes.size() > 0)
		{
			// Logged only when the manager reported at least one change.
			ServerContext.getSystemLog().log("UpdatePostCommand", this.getUser().getName(), Util.getRemoteAddr(request), backupSetName, changes, this.getUser().getOwner(), SystemLog.Type.UserChangeLog);
		}
		return rtn;
	}

	@Override
	protected String getActionName()
	{
		return "UpdatePostCommand";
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

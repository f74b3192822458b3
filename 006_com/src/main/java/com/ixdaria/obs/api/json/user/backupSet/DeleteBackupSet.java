/*
 * Removes a backup set from the calling user's profile. The BackupSetID comes from the JSON body,
 * or from the request parameter when no body was parsed, and BackupSetResolver splits it into a
 * base ID and a batch suffix. While an operation is registered on the base ID, a clone of the user
 * is kept, the set is removed through the user manager, and compareProfile compares the profile
 * against the clone and fills the list of removed entries, which is then logged. Removals under
 * the default or secondary home directory are also written to the admin log.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupSet;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class DeleteBackupSet extends JSONUserApi
{
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject reqData, String actionName, HttpServletRequest request)
	{
		String backupSetID = "";
		if (reqData == null)
		{
			backupSetID = request.getParameter("BackupSetID");
		}
		else
		{
			backupSetID = getReqStr(reqData, "BackupSetID");
		}
		validateMandatoryParameter("BackupSetID", backupSetID);

		// The base part keys the operation and the lookup; the suffix is passed to getBackupSet as
		// the batch ID.
		String lBackupSetId = BackupSetResolver.getBasePart(backupSetID);
		String batchID = BackupSetResolver.getSuffixPart(backupSetID);
		try
		{
			User user = getUser();			
			ServerContext.getOperationManager().startOperation(user.getLongLoginName(), lBackupSetId, OpnApiDeleteBackupSet.class.getName(), "API Delete Backup Set Operation");
						
			// Debug-only pause of 300000 ms, five minutes, taken while the operation is already
			// registered.
			if (DebugFlags2.debugChangeOwnership)
			{
				ServerContext.getServerLogger().logUserMessage("[Debug:ChangeOwnership] [deleteBackupSet] sleep five minutes", user.getLongLoginName(), "", SystemLog.Type.APIServiceInfo);
				MessageQueue queue = new MessageQueue();
				queue.sleep(300000L);
			}

			// The clone captures the profile before removal so compareProfile can see what
			// changed.
			User oldUser = user.clone();
			
			BackupSet bset = getUser().getBackupSet(lBackupSetId, batchID);
			if (bset == null)
			{
				throw new BackupSetException("Backup set '" + lBackupSetId + "' not found");
			}
			String bsetName = "";
			if (bset != null)
			{
				bsetName = bset.getName();
			}
			ArrayList<String> removedBackuptoPC = new ArrayList<String>();
			// Default users pass the full ID including the suffix, others only the base ID; the
			// last argument is DefaultBackupSetPolicy.isEnforcement for the base ID.
			ServerContext.getUserManager().removeBackupSet(getUser(), isDefaultUser()?backupSetID:lBackupSetId, removedBackuptoPC, DefaultBackupSetPolicy.isEnforcement(lBackupSetId));
			user.compareProfile(oldUser, removedBackuptoPC);
			// The API list event is logged only when the removal list is non-empty.
			if (removedBackuptoPC.size() > 0)
			{
				ServerContext.getServerLogger().logApiListEvent("RemoveObmBackupSet", getUser().getName(), Util.getRemoteAddr(request), removedBackuptoPC, getUser().getOwner(), SystemLog.Type.APIServiceInfo);
			}
			if (getUser().getHomeDir().equals(ServerContext.getDefaultHomeDir()) || getUser().getHomeDir().equals(ServerContext.getSecondaryHomeDir()))
			{
				ServerContext.getServerLogger().logAdminEvent(actionName, "[Default Backup Set] Removed default backup set \"" + bsetName + "\"");
			}
		}
		finally
		{
			ServerContext.getOperationManager().cancelOperation(UserAccessManager.appendOwnerSuffix(getUser().getName(), getUser().getOwner()), lBackupSetId, "API Delete Backup Set Operation");
		}

		return null;
	}

	@Override
	protected String getActionName()
	{
		return "DeleteBackupSet";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

}

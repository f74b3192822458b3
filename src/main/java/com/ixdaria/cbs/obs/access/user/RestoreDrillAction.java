/*
 * Handles a JSON API request that steers one restore drill, picked by user, backup set and
 * destination IDs, through the shared RestoreDrillManager instance. doAction reads the parameters,
 * turns the numeric Action into an enum constant and calls the matching manager method. It always
 * returns an empty JSON object, so the outcome shows only through side effects or thrown
 * exceptions, which the overridden log methods pass to the destination manager's logger.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class RestoreDrillAction extends JSONApi
{
	public RestoreDrillAction()
	{
	}

	@Override
	protected String getActionName()
	{
		return "RestoreDrillAction";
	}
	
	@Override
	@SneakyThrows
	protected JSONObject doAction(CommonParams cParam)
	{
		JSONObject jParam = cParam.getParamJSONObject();
		JSONObject jResult = new JSONObject();
		
		if(jParam != null)
		{
			String sUserID = jParam.optString("UserId", "");
			String sBSetID = jParam.optString("BackupSetID", "");
			String sDestID = jParam.optString("DestinationID", "");
			// StartTime defaults to -1 and is passed only to the move and resume calls.
			long lStartTime = jParam.optLong("StartTime",-1);
			int iActionIndex = jParam.optInt("Action",-1);
			// Action is an index into the enum's values(). A missing Action defaults to -1, so
			// values()[-1] throws ArrayIndexOutOfBoundsException before the ID check, as does any
			// index past the last constant.
			com.ixdaria.obx.util.restoredrill.management.RestoreDrillAction rda = com.ixdaria.obx.util.restoredrill.management.RestoreDrillAction.values()[iActionIndex];
			
			// If any ID is empty, nothing is called and the empty result is returned.
			if(!"".equals(sUserID) && !"".equals(sBSetID) && !"".equals(sDestID))
			{
				RestoreDrillManager rdm = RestoreDrillManager.getInstance();
				
				if(rda == com.ixdaria.obx.util.restoredrill.management.RestoreDrillAction.PAUSE)
				{
					rdm.pause(sUserID, sBSetID, sDestID);
				}
				else if(rda == com.ixdaria.obx.util.restoredrill.management.RestoreDrillAction.STOP)
				{
					rdm.stop(sUserID, sBSetID, sDestID);
				}
				else if(rda == com.ixdaria.obx.util.restoredrill.management.RestoreDrillAction.MOVE_TO_FIRST)
				{
					// Only move-to-first also passes the caller's system login name.
					rdm.moveToFirst(sUserID, sBSetID, sDestID, lStartTime, cParam.getSystemLoginName());
				}
				else if(rda == com.ixdaria.obx.util.restoredrill.management.RestoreDrillAction.MOVE_TO_LAST)
				{
					rdm.moveToLast(sUserID, sBSetID, sDestID, lStartTime);
				}
				else if(rda == com.ixdaria.obx.util.restoredrill.management.RestoreDrillAction.RESUME)
				{
					rdm.resume(sUserID, sBSetID, sDestID, lStartTime);
				}
				else if(rda == com.ixdaria.obx.util.restoredrill.management.RestoreDrillAction.RESTART)
				{
					rdm.restart(sUserID, sBSetID, sDestID);
				}
				else if(rda == com.ixdaria.obx.util.restoredrill.management.RestoreDrillAction.ADD_TO_PENDING)
				{
					// Looks up the user, then the backup set, then the destination; a null at any
					// level leaves dest null and raises the exception below.
					User user = ServerContext.getUserManager().findUser(sUserID);
					BackupSet bset = (user != null) ? user.getBackupSet(sBSetID) : null;
					AbstractDestination dest = (bset != null) ? bset.getDestination(sDestID) : null;
					
					if(dest == null)
					{
						throw new Exception("Failed to start, unable to get dest. jParam=" + jParam);
					}

					// The pending entry is tied to the destination's last backup job ID.
					String sBackupJobID = dest.getStatistics().getLastBackupJobID();
					rdm.addToPending(sUserID, sBSetID, sDestID, sBackupJobID);
				}
			}
		}
		
		return jResult;
	}

	@Override
	protected void logError(Throwable e) 
	{
		DestinationManager.getLogger().logError("", e, SystemLog.Type.RestoreDrillError);
	}

	@Override
	protected void logAuthError(Throwable e) 
	{
		DestinationManager.getLogger().logError("", e, SystemLog.Type.SystemAuthFailed);
	}
	
	@Override
	protected void logInfo(String sMsg) 
	{
		DestinationManager.getLogger().logInfo(sMsg, SystemLog.Type.SystemAuthOK);
	}
	
	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
}

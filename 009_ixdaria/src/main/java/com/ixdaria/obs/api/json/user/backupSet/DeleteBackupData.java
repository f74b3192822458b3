/*
 * Handles the DeleteBackupData user API call. It reads BackupSetID or BackupSetName from the
 * request JSON, with the ID taking precedence, and deletes that set's data through the backup file
 * lookup. It then resets and saves the destination statistics through updateProfile. Each delete
 * runs between startOperation and endOperation on the operation manager, and endOperation sits in
 * a finally block so it runs even when the delete throws. Backup sets that V7UpgradeCheck reports
 * as upgraded to v7 are refused with a logged DbsException. With neither parameter given, no data
 * is deleted; instead the statistics of the backup sets found under the user's home directory are
 * reset.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.V7UpgradeCheck;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.bfs.BackupFileLookup;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupData;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

public class DeleteBackupData extends JSONUserApi
{
	@Override
	@SneakyThrows
	protected org.json.JSONObject doUserAction(CommonParams pCommParams, UserParams pUserParams)
	{
		org.json.JSONObject lJSONObject = pCommParams.getParamJSONObject();
		User lUser = pUserParams.getUser();
		// optString with a null default yields null when the key is absent, and these nulls choose
		// among the three branches below.
		String lBackupSetName = lJSONObject.optString("BackupSetName", null);
		String lBackupSetId = lJSONObject.optString("BackupSetID", null);
		
		String lHomeDirStr = lUser.getHomeDir();
		
		if (lBackupSetId != null)
		{
			BackupSet lBSetObj = lUser.getBackupSet(lBackupSetId);
			BackupFileLookup lLookup = ServerContext.getBackupFileLookup();
			
			if (lBSetObj != null)
			{
				String lBSetId = lBSetObj.getID();
				
				// The check comes before startOperation, so a refused v7 set never opens an
				// operation.
				if (V7UpgradeCheck.isUpgradedV7(lUser, lBSetObj) || V7UpgradeCheck.isUpgradedV7Alt(lUser, lBSetObj))
				{
					String lErrMsg = "[DeleteBackupData.doUserAction] Failed to delete backup data for Backup Set ID = '" + lBSetId + "' has been upgraded to v7";
					ServerContext.getSystemLog().logError(lErrMsg, new DbsException(lErrMsg), "", "", Type.SystemError);
					throw new DbsException(lErrMsg);
				}
				
				try
				{
					// The operation is keyed on the long login name and the backup set ID, and
					// endOperation below must use the same pair.
					ServerContext.getOperationManager().startOperation(lUser.getLongLoginName(),
							lBSetId,
							OpnApiDeleteBackupData.class.getName(),
							"API Delete Backup Data Operation");
					
					// delete the backup data						
					lLookup.deleteBackupData(lUser, lBSetId, lBSetObj.getDefaultBSetSettings().getOwner());			
					
					// Statistics are reset on the backup set object fetched before the delete.
					updateProfile(lUser, lBSetObj);
				}
				finally
				{
					ServerContext.getOperationManager().endOperation(lUser.getLongLoginName(),
							lBSetId,
							"API Delete Backup Data Operation");
				}
			}
			else
			{
				// Reached when the ID does not resolve to a backup set. The operation is keyed on
				// the raw request ID, and the set is looked up again after the delete so the
				// profile is updated only if it then exists.
				try
				{
					ServerContext.getOperationManager().startOperation(lUser.getLongLoginName(),
							lBackupSetId,
							OpnApiDeleteBackupData.class.getName(),
							"API Delete Backup Data Operation");
					
					lLookup.deleteBackupData(lUser, lBackupSetId, lBSetObj.getDefaultBSetSettings().getOwner());
					
					BackupSet lUpdateBSetObj = lUser.getBackupSet(lBackupSetId);
					if (lUpdateBSetObj != null)
					{
						updateProfile(lUser, lUpdateBSetObj);
					}
				}
				finally
				{
					ServerContext.getOperationManager().endOperation(lUser.getLongLoginName(),
							lBackupSetId,
							"API Delete Backup Data Operation");
				}
			}
		}
		else if (lBackupSetName != null)
		{
			// An unknown name matches no branch body, so the call returns null without error.
			BackupSet lBSetObj = lUser.getBackupSetByName(lBackupSetName);
			
			if (lBSetObj != null)
			{
				String lBSetId = lBSetObj.getID();

				if (V7UpgradeCheck.isUpgradedV7(lUser, lBSetObj) || V7UpgradeCheck.isUpgradedV7Alt(lUser, lBSetObj))
				{
					String lErrMsg = "[DeleteBackupData.doUserAction] Failed to delete backup data for Backup Set = '" + lBackupSetName + "' has been upgraded to v7";
					ServerContext.getSystemLog().logError(lErrMsg, new DbsException(lErrMsg), "", "", Type.SystemError);
					throw new DbsException(lErrMsg);
				}

				try
				{
					ServerContext.getOperationManager().startOperation(lUser.getLongLoginName(),
							lBSetId,
							OpnApiDeleteBackupData.class.getName(),
							"API Delete Backup Data Operation");
					
					// delete the backup data
					ServerContext.getBackupFileLookup().deleteBackupData(lUser, lBSetId, lBSetObj.getDefaultBSetSettings().getOwner());

					updateProfile(lUser, lBSetObj);
				}
				finally
				{
					ServerContext.getOperationManager().endOperation(lUser.getLongLoginName(),
							lBSetId,
							"API Delete Backup Data Operation");
				}
			}
		}
		else
		{
			// no backup set given: reset the statistics of every backup set in the home directory
			
			BackupFileLookup lLookup = ServerContext.getBackupFileLookup();
			List lBSetIdList = lLookup.getBackupSetIds(lHomeDirStr);
			
			for (Iterator lIter = lBSetIdList.iterator(); lIter.hasNext(); )
			{
				// The lookup returns a raw List, and its elements are cast to String IDs.
				String lBsetId = (String)lIter.next();
				BackupSet lBSetObj = lUser.getBackupSet(lBsetId);

				if (lBSetObj != null)
				{
					// do not update user storage statistics for upgraded v7 account
					if (V7UpgradeCheck.isUpgradedV7(lUser, lBSetObj) || V7UpgradeCheck.isUpgradedV7Alt(lUser, lBSetObj))
					{
						// continue skips both the statistics reset and the updateBackupSet call
						// for this set.
						continue;
					}
					
					AbstractDestination lDest = DestinationUtil.findObsDestination(lBSetObj.getDestinationSettings());
					if (lDest != null)
					{
						// The reset is made in memory and saved by updateBackupSet on the next
						// statement.
						lDest.getStatistics().reset();
					}
				}
				
				lUser.updateBackupSet(lBSetObj);
			}
		}
		// Every branch returns null, so errors reach the caller only as exceptions; @SneakyThrows
		// lets checked exceptions escape without a throws clause.
		return null;
	}
	
	/**
	 * Resets the storage statistics of the backup set's destination and saves the backup set.
	 *
	 */
	private void updateProfile(User uUser, BackupSet uBSetObj)
	{
		// A null set, or one with no OBS destination, returns before saving, so setUpdated is not
		// called in those cases.
		if (uBSetObj == null) 
		{
			return;
		}
		
		AbstractDestination lDest = DestinationUtil.findObsDestination(uBSetObj.getDestinationSettings());
		
		if (lDest == null) 
		{
			return;
		}
		
		lDest.getStatistics().reset();
		uUser.updateBackupSet(uBSetObj);
		// The user is marked as changed only after the backup set has been saved.
		uUser.setUpdated(true);	
	}

	@Override
	protected String getActionName()
	{
		return "DeleteBackupData";
	}
}

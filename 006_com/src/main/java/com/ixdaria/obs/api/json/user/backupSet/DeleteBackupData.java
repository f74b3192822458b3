/*
 * Deletes stored backup data for the calling user and resets the affected backup sets' destination
 * statistics. The request picks one of three paths: a BackupSetID, else a BackupSetName, else
 * neither, which clears data for every backup set under the user's home directory. The single-set
 * paths wrap the deletion in a startOperation/cancelOperation pair keyed by login name and backup
 * set ID, then call updateProfile to reset statistics and mark the user updated. The response body
 * is always null.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupData;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class DeleteBackupData extends JSONUserApi
{
	@Override
	protected JSONObject doUserAction(JSONObject reqData, String actionName, HttpServletRequest request)
	{
		String backupSetName = getReqStr(reqData, "BackupSetName");
		String backupSetId = getReqStr(reqData, "BackupSetID");

		User user = getUser();
		String homeDir = user.getHomeDir();

		BackupSet backupSet = null; 
		if(backupSetId != null)
		{
			backupSet = user.getBackupSet(backupSetId);
			BfsManager bfsManager = ServerContext.getBfsManager();
			if (backupSet != null)
			{
				// Despite the variable name this holds the set's ID, which keys both the operation
				// registration and the storage deletion.
				String backupSetName1 = backupSet.getID();
				try
				{
					// The operation is registered with the operation manager before storage is
					// touched; the finally block below releases it whether or not deleteBackupSet
					// throws.
					ServerContext.getOperationManager().startOperation(user.getLongLoginName(), backupSetName1, OpnApiDeleteBackupData.class.getName(), "API Delete Backup Data Operation");
					bfsManager.deleteBackupSet(homeDir, backupSetName1, backupSet.getDefaultBSetSettings().getOwner());
					
					// obtain updated user config before saving into db
					if (user.profileModified())
					{
						try
						{
							// When the profile has changed, getOrCreateUser replaces the local
							// user with the stored one; if that fails, the error is logged and the
							// old user object is kept, so updateProfile still runs on it.
							user = ServerContext.getUserManager().getOrCreateUser(user.getName(), true, user.getOwner());
						}
						catch (Exception e)
						{
							e.printStackTrace();
							ServerContext.getServerLogger().logErrorWithStack("[login]", e, user.getLongLoginName(), "", SystemLog.Type.APIServiceError);
						}
					}
	
					// Runs on the possibly reloaded user but with the backupSet fetched before the
					// reload.
					updateProfile(user, backupSet);
				}
				finally
				{
					// The login name here is read from the possibly reloaded user object.
					ServerContext.getOperationManager().cancelOperation(user.getLongLoginName(), backupSetName1, "API Delete Backup Data Operation");
				}
			}
			else
			{	
				try
				{
					ServerContext.getOperationManager().startOperation(user.getLongLoginName(), backupSetId, OpnApiDeleteBackupData.class.getName(), "API Delete Backup Data Operation");
					bfsManager.deleteBackupSet(homeDir, backupSetId, backupSet.getDefaultBSetSettings().getOwner());
					
					// obtain updated user config before saving into db
					if (user.profileModified())
					{
						try
						{
							user = ServerContext.getUserManager().getOrCreateUser(user.getName(), true, user.getOwner());
						}
						catch (Exception e)
						{
							e.printStackTrace();
							ServerContext.getServerLogger().logErrorWithStack("[login]", e, user.getLongLoginName(), "", SystemLog.Type.APIServiceError);
						}
					}
					
					// Re-fetches the set from the possibly reloaded user; the profile is only
					// updated when this lookup finds it.
					backupSet = user.getBackupSet(backupSetId);
					if (backupSet != null)
					{	
						updateProfile(user, backupSet);
					}
				}
				finally
				{
					ServerContext.getOperationManager().cancelOperation(user.getLongLoginName(), backupSetId, "API Delete Backup Data Operation");
				}
			}
		}
		else if (backupSetName != null)
		{
			// obtain updated user config before saving into db
			if (user.profileModified())
			{
				try
				{
					// In the name path the reload happens before the lookup, so the set comes from
					// the refreshed profile.
					user = ServerContext.getUserManager().getOrCreateUser(user.getName(), true, user.getOwner());
				}
				catch (Exception e)
			    {
					e.printStackTrace();
					ServerContext.getServerLogger().logErrorWithStack("[login]", e, user.getLongLoginName(), "", SystemLog.Type.APIServiceError);
			    }
			}

			// remove backup data of a specific backup set
			BackupSet bkpSet = (BackupSet)user.getBackupSetByName(backupSetName);
			// An unknown name deletes nothing and still returns null without an error.
			if (bkpSet != null)
			{
				String lBackupSetId = bkpSet.getID();
				try
				{
					ServerContext.getOperationManager().startOperation(user.getLongLoginName(), lBackupSetId, OpnApiDeleteBackupData.class.getName(), "API Delete Backup Data Operation");
					ServerContext.getBfsManager().deleteBackupSet(homeDir, lBackupSetId, bkpSet.getDefaultBSetSettings().getOwner());
					updateProfile(user, bkpSet);
				}
				finally
				{
					ServerContext.getOperationManager().cancelOperation(user.getLongLoginName(), lBackupSetId, "API Delete Backup Data Operation");
				}
			}
		}
		else
		{
			// remove all backup data, reset all backup sets
			Collection<String> removedBackupSets = ServerContext.getBfsManager().deleteBackupSetData(homeDir);
			// deleteBackupSetData returns the IDs of the sets whose data it removed; each is reset
			// the same way updateProfile does, except that setUpdated is not called here.
			for (String bkpSetId: removedBackupSets)
			{
				BackupSet bkpSet = user.getBackupSet(bkpSetId);
				String dstId = "";
				Statistics dstStatistics = new Statistics();
				if (bkpSet != null)
				{
					dstId = bkpSet.getDestinationSettings().getObsDestinationID();
					// An empty destination ID means there are no destination statistics to reset;
					// the set is still passed to updateBackupSet.
					if ("".equals(dstId) == false)
					{
						// Reset backup set statistics
						dstStatistics = bkpSet.getDestinationSettings().getDestination(dstId).getStatistics();
						dstStatistics.reset();
					}
				}
				user.updateBackupSet(bkpSet);
			}
		}

		return null;
	}
	
	/**
	 * The destination's own Statistics object is reset in place, then the set is stored back in
	 * the user and the user is flagged updated. The locally created Statistics is discarded when
	 * no destination ID exists.
	 */
	private void updateProfile(User user, BackupSet backupSet)
	{
		String dstId = "";
		Statistics dstStatistics = new Statistics();
		if (backupSet != null)
		{
			dstId = backupSet.getDestinationSettings().getObsDestinationID();
			if ("".equals(dstId) == false)
			{
				// Reset backup set statistics
				dstStatistics = backupSet.getDestinationSettings().getDestination(dstId).getStatistics();
				dstStatistics.reset();
			}
		}		
		
		user.updateBackupSet(backupSet);
		user.setUpdated(true);
	}

	@Override
	protected String getActionName()
	{
		return "DeleteBackupData";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}
}

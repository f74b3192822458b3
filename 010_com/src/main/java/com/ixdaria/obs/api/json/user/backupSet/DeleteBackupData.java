/*
 * Deletes stored backup data for the calling user, with the scope chosen by the request. A
 * "BackupSetID" targets one set; otherwise a "BackupSetName" targets one set; with neither, every
 * set under the user's home directory is cleared. Single-set paths refuse sets that are migrating
 * or already migrated and hold an operation lock on the set ID around the deletion. They then
 * reset the set's OBS destination statistics and mark the user as updated through updateProfile.
 * The all-sets path takes no lock and skips the statistics reset for migrated sets.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupData;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class DeleteBackupData extends JSONUserApi
{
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

    @Override
    @SneakyThrows
    protected JSONObject doUserAction(JSONObject jResult, String logKey, HttpServletRequest req)
    {
        // optString with a null default lets absence be tested as null; BackupSetID takes priority
        // when both keys are given.
        String bSetNames = jResult.optString("BackupSetName", null);
        String bSetID = jResult.optString("BackupSetID", null);
        
        User user = getUser();
        String homeDir = user.getHomeDir();

        if (bSetID != null)        // specific to one backup set, bSetID
        {
            BackupSet bSet = user.getBackupSet(bSetID);
            BackupFileManager fileManager = ServerContext.getBackupFileManager();
                                    
            if (bSet != null)       // bSet object belonging to the user is found
            {
                String bSetID2 = bSet.getID();
                
                // This check runs before the lock, so a refused set is never locked; the error is
                // written to the system log as well as thrown.
                if (bSet.isMigrating(user.getUserHome(), ServerContext.getMigrationSettings()) || bSet.isAfterMigration(user.getUserHome(), ServerContext.getMigrationSettings()))
                {
                    String msg = "[DeleteBackupData.doUserAction] Failed to delete backup data for Backup Set ID = '" + bSetID2 + "' has been upgraded to v7";
                    ServerContext.getSystemLogger().logError(msg, new BackupSetException(msg)
                            , "", "", SystemLog.Type.SystemError);
                    throw new BackupSetException(msg);
                }
                
                // The finally block releases the lock on the same ID even when the deletion or the
                // profile update throws.
                try
                {
                    ServerContext.getOperationLockManager().lock(user.getLongLoginName(), bSetID2, OpnApiDeleteBackupData.class.getName(), "API Delete Backup Data Operation");
                    fileManager.deleteBackupSet(homeDir, bSetID2, bSet.getDefaultBSetSettings().getOwner());
                    // If the stored profile changed since it was loaded, the user is reloaded so
                    // the update applies to the current copy. A reload failure is logged and the
                    // older user object is kept.
                    if(user.profileModified())
                    {
                        try
                        {
                            user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
                        }
                        catch (Exception e1)
                        {
                            e1.printStackTrace();
                            ServerContext.getSystemLogger().logError("[login]", e1, user.getLongLoginName(), "", SystemLog.Type.APIServiceError);
                        }
                    }
                    updateProfile(user, bSet);
                }
                finally
                {
                    ServerContext.getOperationLockManager().unlock(user.getLongLoginName(), bSetID2, "API Delete Backup Data Operation");
                }
            }
            else                    // no such bSet belongs to the user, try to
                                    // delete bSetID
            {
                try
                {
                    ServerContext.getOperationLockManager().lock(user.getLongLoginName(), bSetID, OpnApiDeleteBackupData.class.getName(), "API Delete Backup Data Operation");
                    fileManager.deleteBackupSet(homeDir, bSetID, bSet.getDefaultBSetSettings().getOwner());
                    if(user.profileModified())
                    {
                        try
                        {
                            user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
                        }
                        catch (Exception e1)
                        {
                            e1.printStackTrace();
                            ServerContext.getSystemLogger().logError("[login]", e1, user.getLongLoginName(), "", SystemLog.Type.APIServiceError);
                        }
                    }
                    // After the deletion the set is looked up again on the possibly reloaded user,
                    // and the profile is updated only if the set is found there.
                    BackupSet bSet2 = user.getBackupSet(bSetID);
                    if(bSet2 != null)
                    {
                        updateProfile(user, bSet2);
                    }
                }
                finally
                {
                    ServerContext.getOperationLockManager().unlock(user.getLongLoginName(), bSetID, "API Delete Backup Data Operation");
                }
            }
        }
        else if (bSetNames != null) // specific to one backup set, bSetName
        {
            // This path reloads before the lookup, so the name is resolved against the current
            // profile.
            if(user.profileModified())
            {
                try
                {
                    user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                    ServerContext.getSystemLogger().logError("[login]", e1, user.getLongLoginName(), "", SystemLog.Type.APIServiceError);
                }
            }                        
            BackupSet bSet = (BackupSet) user.getBackupSetByName(bSetNames); 

            // An unknown name deletes nothing and the request still returns without error.
            if (bSet != null)
            {
                String bSetID2 = bSet.getID();
                
                if (bSet.isMigrating(user.getUserHome(), ServerContext.getMigrationSettings()) || bSet.isAfterMigration(user.getUserHome(), ServerContext.getMigrationSettings()))
                {
                    String msg = "[DeleteBackupData.doUserAction] Failed to delete backup data for Backup Set = '" + bSetNames + "' has been upgraded to v7";
                    ServerContext.getSystemLogger().logError(msg, new BackupSetException(msg)
                            , "", "", SystemLog.Type.SystemError);
                    throw new BackupSetException(msg);
                }
                
                try
                {
                    ServerContext.getOperationLockManager().lock(user.getLongLoginName(), bSetID2, OpnApiDeleteBackupData.class.getName(), "API Delete Backup Data Operation");
                    ServerContext.getBackupFileManager().deleteBackupSet(homeDir, bSetID2, bSet.getDefaultBSetSettings().getOwner());
                    updateProfile(user, bSet);
                }
                finally
                {
                    ServerContext.getOperationLockManager().unlock(user.getLongLoginName(), bSetID2, "API Delete Backup Data Operation");
                }
            }
        }
        // for all backup sets of the specified user
        else
        {
            BackupFileManager fileManager = ServerContext.getBackupFileManager();
            // deleteBackupData returns the IDs of the sets it cleared in the home directory; each
            // ID is then matched against the user's profile.
            Collection<String> set = fileManager.deleteBackupData(homeDir);

            for (Iterator<String> it = set.iterator(); it.hasNext();)
            {
                bSetID = it.next();
                BackupSet bSet = user.getBackupSet(bSetID);
                AbstractDestination dest = null;

                if (bSet != null)
                {
                    // Migrating or migrated sets get no statistics reset and no profile update
                    // here.
                    if (bSet.isMigrating(user.getUserHome(), ServerContext.getMigrationSettings()) || bSet.isAfterMigration(user.getUserHome(), ServerContext.getMigrationSettings()))
                    {
                        continue;
                    }
                    dest = bSet.getDestinationSettings().getObsDestination();
                    if (dest != null)
                    {
                        dest.getStatistics().reset();
                    }
                }

                user.updateBackupSet(bSet);
            }
        }
        
        return null;
    }
    
    /**
     * Resets the statistics of the set's OBS destination when it has one, puts the set back into
     * the user object and flags the user as updated. A null set skips the reset.
     */
    private void updateProfile(User user, BackupSet bSet)
    {
        AbstractDestination dest = bSet != null ? bSet.getDestinationSettings().getObsDestination() : null;
        if (dest != null)
        {
            dest.getStatistics().reset();
        }
        
        user.updateBackupSet(bSet);
        user.setUpdated(true);            
    }
}

/*
 * Removes a backup set from the calling user's profile. The set ID comes from the JSON body or,
 * when there is no body, from the request parameter, and is split into a name and an owner. The
 * set is locked by name and checked for existence and for destinations that block deletion. It is
 * then removed through the database manager. Differences between a clone of the user taken before
 * removal and the user afterwards are collected and logged. The finally block reloads the server
 * configuration and unlocks by name.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.cbs.BackupSetNameUtil;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.OperationLockManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupSet;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class DeleteBackupSet extends JSONUserApi
{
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
    
    @Override
    @SneakyThrows
    protected JSONObject doUserAction(JSONObject jResult, String logKey, HttpServletRequest req)
    {
        // With a null JSON body, the value is read from the HTTP parameter "BackupSetID" instead.
        String bSetIDStr = "";
        if (jResult == null)
        {
            bSetIDStr = req.getParameter("BackupSetID");
        }
        else
        {
            bSetIDStr = jResult.optString("BackupSetID", null);
        }
        validateMandatoryParameter("BackupSetID", bSetIDStr);
        
        String               bSetName   = BackupSetNameUtil.getBackupSetName(bSetIDStr);
        String               owner      = BackupSetNameUtil.getBackupSetOwner(bSetIDStr);
        try
        {
            User user = getUser();
            
            // The lock key is the set name, not the full ID; the unlock in finally uses the same
            // name.
            ServerContext.getOperationLockManager().lock(user.getLongLoginName(), bSetName, OpnApiDeleteBackupSet.class.getName(), "API Delete Backup Set Operation");
      
            // A debug switch sleeps for five minutes (5 * 60 * 1000 ms) while this request holds
            // the lock.
            if (DebugConfig.changeOwnershipDebug)
            {
                ServerContext.getSystemLogger().logInfo("[Debug:ChangeOwnership] [deleteBackupSet] sleep five minutes", user.getLongLoginName(), "", SystemLog.Type.APIServiceInfo);
                Sleeper sleeper = new Sleeper();
                sleeper.sleep(5 * 60 * 1000);         
            }
      
            // This snapshot is taken before removal; compareProfile later compares it with the
            // changed user.
            User oriUser = user.clone();
                        
            BackupSet bSet = getUser().getBackupSet(bSetName, owner);
            
            if(bSet == null)
            {
                throw new BackupSetException("Backup set '" + bSetName + "' not found");
            }
            
            String backupSetName = "";
            if(bSet != null) 
            {
                backupSetName = bSet.getName();
            }
            
            // A backup set with a user-owned destination other than the standard destination cannot be deleted.
            if( bSet.getDestinationSettings() != null && bSet.getDestinationSettings().getDestinationList() != null)
            {
                for(AbstractDestination dest : bSet.getDestinationSettings().getDestinationList())
                {
                    // A destination passes if it is system-owned or an ObsDestination. Only one
                    // that is neither aborts the deletion, with a US-English message naming the
                    // set as name(ID) and the destination.
                    boolean isSysOwnedDest = dest.isSystemDestination();
                    if(!isSysOwnedDest && !(dest instanceof ObsDestination) )
                    {
                        String mes = Localizer.localize(Locale.US, "jsp.obs.access.user.backupSets.deleteBset.BsetWithNonCbsStdDestAlert" , bSet.getName()+"("+bSet.getID()+")", dest.getName());
                        throw new BackupSetException(mes);
                    }
                }
            }                    
            ArrayList<String> listAllItem = new ArrayList<String>();
            
            // Default users pass the full ID string and others only the name; the last argument
            // says whether the default backup set policy enforces this name.
            ServerContext.getDbsManager().removeBackupSet(getUser(), isDefaultUser()?bSetIDStr:bSetName, listAllItem, DefaultBackupSetPolicy.isEnforcement(bSetName));
            
            // Logging below depends on listAllItem being non-empty once removal and this
            // comparison have run.
            user.compareProfile(oriUser, listAllItem);
            
            if (listAllItem.size() > 0)
            {
                SystemLogger logger = ServerContext.getSystemLogger();
                ServerContext.getDbsManager();
                logger.logListChange("RemoveObmBackupSet", getUser().getName(), Util.getRemoteAddr(req), listAllItem, getUser().getOwner(), SystemLog.Type.APIServiceInfo);            
            }
    
            // A default user or default admin home also gets an event naming the removed set.
            if (getUser().getHomeDir().equals(ServerContext.getDefaultUserHome()) || getUser().getHomeDir().equals(ServerContext.getDefaultAdminHome()))
            {
                ServerContext.getSystemLogger().logEvent(logKey, "[Default Backup Set] Removed default backup set \"" + backupSetName + "\"");
            }
        }
        finally
        {
            // The configuration reload sits in finally, so it runs before the unlock even when
            // deletion was refused or failed. The unlock builds the login name from the user name
            // and owner instead of calling getLongLoginName.
            OperationLockManager lockManager = ServerContext.getOperationLockManager();
            ServerContext.reloadConfig();
            lockManager.unlock(AccountUtil.getLoginName(getUser().getName(), getUser().getOwner()), bSetName, "API Delete Backup Set Operation");
        }
        
        return null;
    }
}

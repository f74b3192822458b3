/*
 * Deletes a single backup file from a named backup set. All five request keys are checked first,
 * and the Type check refuses checksum and directory entries. Then, under an operation lock on the
 * set ID, the backup file manager performs the deletion and reports into a FileDeleteResult. If
 * nothing was removed, the call fails with an <err>-wrapped message. Otherwise the destination
 * statistics are adjusted from the result, the user profile is written and the action is logged.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.bfs.FileAreaStats;
import com.ixdaria.afc.bfs.FileDeleteResult;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupFile;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean.Type;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class DeleteBackupFile extends JSONUserApi
{
    @Override
    protected String getActionName()
    {
        return "DeleteBackupFile";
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
        // updateStatus fills this object's deleted-file and folder lists and its statistics; the
        // success check and calStorageStatistic read them afterwards.
        FileDeleteResult deleteResult = new FileDeleteResult();
        String           bSetName     = jResult.optString("BackupSetName", null);
        
        // Each key is validated right after it is read, so the first missing key in this order is
        // the one reported.
        validateMandatoryParameter("BackupSetName", bSetName);
        
        String           subPath      = jResult.optString("InBackupJob", null);
        
        validateMandatoryParameter("InBackupJob", subPath);
        
        String           path         = jResult.optString("Path", null);
        
        validateMandatoryParameter("Path", path);
        
        String           type         = jResult.optString("Type", null);
        
        validateType(type);
        
        String           backupByJob  = jResult.optString("BackupByJob", null);
        
        validateMandatoryParameter("BackupByJob", backupByJob);
        
        User user = getUser();
        String homeDir = user.getHomeDir();

        BackupSet bSet = (BackupSet) user.getBackupSetByName(bSetName);
        
        if (bSet == null)
        {
            throw new BackupSetException("[Error] Unknown BackupSetName = '" + bSetName + "'!");
        }
        String bSetID = bSet.getID();

        // The migration check comes before the lock, so a refused set is never locked.
        if (bSet.isMigrating(user.getUserHome(), ServerContext.getMigrationSettings()) || bSet.isAfterMigration(user.getUserHome(), ServerContext.getMigrationSettings()))
        {
            throw new BackupSetException("[Error] Backup Set BackupSetName = '" + bSetName + "' has been upgraded to v7");
        }        

        // delete the backup files
        try
        {
            ServerContext.getOperationLockManager().lock(user.getLongLoginName(), bSetID, OpnApiDeleteBackupFile.class.getName(), "API Delete Backup File Operation");
            ServerContext.getBackupFileManager().updateStatus(homeDir, bSetID, subPath, path, type, deleteResult, backupByJob);

            boolean               success      = false;
            List<String>          deletedFiles = deleteResult.getDeletedFiles();
            List<String>          deletedDirs  = deleteResult.getDeletedFolders();

            // Success means at least one file or folder was removed; an empty result, such as a
            // path that matched nothing, ends in the error branch.
            if (deletedFiles.size() > 0 || deletedDirs.size() > 0)
            {
                success = true;
            }

            String srcAddr = Util.getRemoteAddr(req);
            ArrayList<String> parameterList = new ArrayList<String>();
            
            if (success == false)    // failure
            {
                String errMsg = "[Error] Delete backup file " + "failure, " + "LoginName='" + user.getName() + "'";

                errMsg += ", Owner='" + user.getOwner() + "'";

                errMsg += ", BackupSet='" + bSetName + "'";
                errMsg += ", InBackupJob='" + subPath + "'";
                errMsg += ", Path='" + path + "'";
                errMsg += ", Type='" + type + "'";
                errMsg += ", BackupByJob='" + backupByJob + "'";

                // The whole message is wrapped as "<err>...</err>" before it is thrown; the
                // finally block still releases the lock.
                errMsg = MessageFormat.format("<err>{0}</err>", errMsg);
                throw new Exception(errMsg);
            }
            else
            {
                // Only the path goes into the logged parameter list; set name and sub-path are
                // passed separately.
                parameterList.add(path);
                calStorageStatistic(deleteResult, user, bSetID);
                ServerContext.getSystemLogger().logAction(getActionName(), user.getName(), srcAddr, bSetName, subPath, parameterList, user.getOwner());
            }
        }
        finally
        {
            ServerContext.getOperationLockManager().unlock(user.getLongLoginName(), bSetID, "API Delete Backup File Operation");
        }
        return null;
    }
    
    /**
     * Applies the size changes from a deletion to the set's OBS destination statistics, then
     * writes the user profile. The write happens even when the set or its destination is not
     * found.
     */
    private void calStorageStatistic(FileDeleteResult deleteResult, User user, String bSetID)
    {
        FileAreaStats statistics = deleteResult.getStatistics();
        AbstractDestination dest = null;
        BackupSet backupSet = user.getBackupSet(bSetID);
        dest = backupSet != null ? backupSet.getDestinationSettings().getObsDestination() : null;
        if (dest != null)
        {
            Statistics s = dest.getStatistics();
            
            // delete finish, update total size
            if (statistics.dataSize < 0)
            {
                s.updateStatistics(Type.DATA_AREA, statistics.dataCount, statistics.dataSize, statistics.dataOffset);
            }
            if (statistics.retentionSize < 0)
            {
                s.updateStatistics(Type.RETENTION_AREA, statistics.retentionCount, statistics.retentionSize, statistics.retentionOffset);
            }
            
            // The statistics object, updated in place, is set back on the destination.
            dest.setStatistics(s);
        }
        
        user.write();
    }
    
    /**
     * Codes are compared without regard to case. "CD", "C" and "LC" throw the checksum message,
     * "T" throws the directory message, and any other non-empty value passes.
     */
    private void validateType(String type) throws BackupSetException
    {
        validateMandatoryParameter("Type", type);

        if (!"CD".equalsIgnoreCase(type) &&
            !"C".equalsIgnoreCase(type)  &&
            !"LC".equalsIgnoreCase(type))
        {
            if ("T".equalsIgnoreCase(type))
            {
                throw new BackupSetException("[Error] Directory cannot be deleted (only one backup file can be deleted)!");
            }
        }
        else
        {
            throw new BackupSetException("[Error] Checksum backup file cannot be deleted!");
        }
    }
}

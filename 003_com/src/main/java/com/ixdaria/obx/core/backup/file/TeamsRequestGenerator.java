/*
 * Request generator for Teams backups that, given a changed path, removes the matching chat or
 * channel message folder from the pending paths.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.StatusMonitor;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ItemInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BackupType;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Arrays;

public class TeamsRequestGenerator extends AbstractOffice365RequestGenerator implements ItemInfo
{
    
    public TeamsRequestGenerator(AbstractCommandInfo logger,BackupTimestamp timestamp,BackupSet backupSet,String backupSourceID, BackupType backupType,
            String encrKey,CloudBasic cloudBasic,AbstractCloudBackupMgr cloudBackup, BackupStatistics stats, String deltaPath, int delta,
            StatusMonitor status, boolean processCxpFilters, Runnable errorHandler)
    {
        super(logger,timestamp,backupSet,backupSourceID, backupType,encrKey,cloudBasic,cloudBackup, stats, deltaPath, delta,status, processCxpFilters, errorHandler);
    }
    
    
       
    @Override
    public void handleBackupPath(String pathToBackup)
    {
        if (pathToBackup == null || pathToBackup.isEmpty()) return;
        
        String[] pathEntries = StringUtil.split(pathToBackup, "/");
        
        // A chat path has "Chats" as its second segment and "Messages" as its fourth and is cut to
        // its first four segments, so segments u, Chats, c, Messages, m5 give
        // "u/Chats/c/Messages".
        if (pathEntries.length >= 4 && StringUtil.isEqual(pathEntries[1], "Chats") && StringUtil.isEqual(pathEntries[3], "Messages"))
        {
            pathToBackup = StringUtil.join(Arrays.copyOf(pathEntries, 4), "/");

            pendingPaths.remove(pathToBackup);
        }
        else if (pathEntries.length >= 6 && StringUtil.isEqual(pathEntries[1], "Groups") && StringUtil.isEqual(pathEntries[3], "Channels") && StringUtil.isEqual(pathEntries[5], "Messages"))
        {
            pathToBackup = StringUtil.join(Arrays.copyOf(pathEntries,6), "/");

            pendingPaths.remove(pathToBackup);
        }
    }    
}

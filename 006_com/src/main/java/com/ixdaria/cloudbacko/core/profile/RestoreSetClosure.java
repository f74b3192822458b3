/*
 * Orders restore files by full path, comparing case-insensitively when AppConfig.ignoreCase is
 * set. On equal paths it orders by backup job in descending order, with the job name "Current"
 * compared as "ALL", so the same path under jobs "A" and "B" puts "B" first. If either argument is
 * null, the two compare as equal, and the constructor's argument is not used.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.AppConfig;

import java.util.Comparator;

final class RestoreSetClosure implements Comparator {

    RestoreSetClosure(RestoreSet restoreSet) {
        
    }
    
    @Override
    public final int compare(Object viwer, Object myBackup) {
        final RestoreFile viwerFile = (RestoreFile) viwer;
        final RestoreFile myBackupFile = (RestoreFile) myBackup;
        
        if (viwerFile != null && myBackupFile != null) {     
            final String val1Str = viwerFile.getFullPath();
            final String val2Str = myBackupFile.getFullPath();
            String val1StrBackupSet = viwerFile.getBackupJob();
            String val2StrBackupSet = myBackupFile.getBackupJob();
            
            if(val1StrBackupSet.equals("Current")) {
                val1StrBackupSet = "ALL";
            }
            if(val2StrBackupSet.equals("Current")) {
                val2StrBackupSet = "ALL";
            }     
            int compare = AppConfig.ignoreCase ? 
                          val1Str.compareToIgnoreCase(val2Str) : val1Str.compareTo(val2Str);
            if(compare != 0) {
                return compare;
            }
            return AppConfig.ignoreCase ? 
                           val2StrBackupSet.compareToIgnoreCase(val1StrBackupSet) : val2StrBackupSet.compareTo(val1StrBackupSet);
        }
        return 0;
    }
}

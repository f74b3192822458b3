/*
 * Orders BackupFile objects by name ascending and breaks ties by backup job in descending order,
 * since other is compared to file; a null on either side yields 0.
 */
package com.ixdaria.afc.bfs;

import java.util.Comparator;

class BackupFileClosure implements Comparator
{
    public int compareByName(BackupFile file, BackupFile other) {
        if(file != null && other != null) {
            int result = file.getName().compareTo(other.getName());
            return result != 0?result:other.getBackupJob().compareTo(file.getBackupJob());
        }
        else {
            return 0;
        }
    }
    @Override
    public int compare(Object o, Object other) {
        return this.compareByName((BackupFile)o, (BackupFile)other);
    }
}

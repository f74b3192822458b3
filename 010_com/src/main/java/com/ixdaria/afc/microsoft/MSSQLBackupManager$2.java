/*
 * Sorts restore files like the node comparator, but keyed on each file's extended type and display
 * name: priority 0 to 3 first, then display name ignoring case.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.bfs.RestoreFile;

import java.util.Comparator;

final class MSSQLBackupManager$2 implements Comparator<RestoreFile>
{
    public int compare(RestoreFile file1, RestoreFile file2)
    {
        int pri1 = MSSQLBackupManager.getExtTypePriority(file1.getExtType());
        int pri2 = MSSQLBackupManager.getExtTypePriority(file2.getExtType());
        if (pri1 == pri2)
        {
            return file1.getDisplayName().compareToIgnoreCase(file2.getDisplayName());
        }
        else
        {
            return pri1 < pri2 ? -1 : 1;
        }
    }
}

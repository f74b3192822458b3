/*
 * Orders BackupFile objects by backup job in descending, case-insensitive order, and throws a
 * RuntimeException for any other type.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.Comparator;

final class BackupFileByJobDescCIComparator implements Comparator 
{
	/**
	 * Job name sorting in descending case insensitive alphabetical order
	 */
	@Override
	public int compare(Object o1, Object o2)
    {
    	CompareUtil.checkNotNull(o1, o2, "cmpBackupFileByJobDescCI");
    	
    	if (!(o1 instanceof BackupFile)) {
            throw new RuntimeException("[cmpBackupFileByJobDescCI] o1 is not an instance of BackupFile");
    	}
    	if (!(o2 instanceof BackupFile)) {
            throw new RuntimeException("[cmpBackupFileByJobDescCI] o2 is not an instance of BackupFile");
    	}
    	
        BackupFile bf1 = (BackupFile) o1;
        BackupFile bf2 = (BackupFile) o2;
        CompareUtil.checkNotNull(bf1.getBackupJob(), bf2.getBackupJob(), "cmpBackupFileByJobDescCI");
        // Swapping receiver and argument gives descending order without negation. If bf1's job is
        // "a" and bf2's is "B", comparing "B" to "a" is positive, so bf1 sorts after bf2.
        return bf2.getBackupJob().compareToIgnoreCase(bf1.getBackupJob());
    }
}

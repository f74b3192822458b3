/*
 * Orders BackupFile objects by their backup job string in ascending, case-sensitive order, and
 * throws a RuntimeException for arguments that are not BackupFile.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.Comparator;

final class BackupFileByJobComparator implements Comparator {
	/**
	 * Compares two BackupFile instances by their backup job, in ascending order.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		CompareUtil.checkNotNull(o1, o2, "cmpBackupFileByJob");
		
		if (!(o1 instanceof BackupFile)) {
			throw new RuntimeException("[cmpBackupFileByJob] o1 is not an instance of BackupFile");
		}
		if (!(o2 instanceof BackupFile)) {
			throw new RuntimeException("[cmpBackupFileByJob] o2 is not an instance of BackupFile");
		}
		
		BackupFile bf1 = (BackupFile) o1;
		BackupFile bf2 = (BackupFile) o2;
		
		// The job values go through the same null check as the files, since compareTo is invoked
		// on the first job.
		CompareUtil.checkNotNull(bf1.getBackupJob(), bf2.getBackupJob(), "cmpBackupFileByJob");
		
		// Example: jobs "B" and "A" give a positive result, so the file from job "A" comes first.
		return bf1.getBackupJob().compareTo(bf2.getBackupJob());
	}
}

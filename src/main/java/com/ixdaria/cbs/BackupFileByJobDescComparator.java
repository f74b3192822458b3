/*
 * Orders BackupFile objects by backup job in descending, case-sensitive order. It follows the same
 * steps as the ascending job comparator with the operands swapped.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.Comparator;

final class BackupFileByJobDescComparator implements Comparator {
	/**
	 * Compares two BackupFile instances by their backup job, in descending order.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		CompareUtil.checkNotNull(o1, o2, "cmpBackupFileByJobDesc");
		
		if (!(o1 instanceof BackupFile)) {
			throw new RuntimeException("[cmpBackupFileByJobDesc] o1 is not an instance of BackupFile");
		}
		if (!(o2 instanceof BackupFile)) {
			throw new RuntimeException("[cmpBackupFileByJobDesc] o2 is not an instance of BackupFile");
		}
		
		BackupFile bf1 = (BackupFile) o1;
		BackupFile bf2 = (BackupFile) o2;

		CompareUtil.checkNotNull(bf1.getBackupJob(), bf2.getBackupJob(), "cmpBackupFileByJobDesc");
		// bf2 is the receiver, so jobs "A" (bf1) and "B" (bf2) give a positive result and "B"
		// sorts first. Case counts here, so "b" sorts ahead of "B".
		return bf2.getBackupJob().compareTo(bf1.getBackupJob());
	}
}

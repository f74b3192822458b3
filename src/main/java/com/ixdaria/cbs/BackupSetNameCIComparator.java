/*
 * Orders BackupSet objects by name in ascending, case-insensitive order, using the same steps as
 * the bean name comparators applied to the BackupSet type.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Comparator;

final class BackupSetNameCIComparator implements Comparator {
	/**
	 * Comparing the name of the the BackupSet, case insensitively
	 * 
	 * @param o2
	 *            java.lang.Object a BackupSet object
	 */
	@Override
	public int compare(Object o1, Object o2) {
		CompareUtil.checkNotNull(o1, o2, "cmpBackupSetNameCI");
		
		if (!(o1 instanceof BackupSet)) {
			throw new RuntimeException("[cmpBackupSetNameCI] o1 is not an instance of BackupSet");
		}
		if (!(o2 instanceof BackupSet)) {
			throw new RuntimeException("[cmpBackupSetNameCI] o2 is not an instance of BackupSet");
		}
		
		BackupSet t1 = (BackupSet) o1;
		BackupSet t2 = (BackupSet) o2;
		String s1 = t1.getName();
		String s2 = t2.getName();
		CompareUtil.checkNotNull(s1, s2, "cmpBackupSetNameCI");
		// Example: "mail" against "Photos" compares 'm' with 'p' after case folding, which is
		// negative, so "mail" comes first even though 'P' has a lower code than 'm'.
		return s1.compareToIgnoreCase(s2);
	}
}

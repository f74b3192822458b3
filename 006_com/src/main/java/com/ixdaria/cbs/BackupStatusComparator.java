/*
 * Orders BackupStatusBean objects ascending and case-insensitively by backup set name, then
 * status, then description, and throws a RuntimeException for any other argument type.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.cbs.monitor.obs.BackupStatusBean;

import java.util.Comparator;

final class BackupStatusComparator implements Comparator {
	/**
	 * Compares the BackupStatus
	 */
	@Override
	public int compare(Object o1, Object o2) {
		CompareUtil.checkNotNull(o1, o2, "[cmpBackupStatus]");

		// Both arguments must be BackupStatusBean, or control falls through to the throw at the
		// end.
		if (o1 instanceof BackupStatusBean && o2 instanceof BackupStatusBean) {

			BackupStatusBean b1 = (BackupStatusBean) o1;
			BackupStatusBean b2 = (BackupStatusBean) o2;
			
			// Each later key is read only when all earlier keys tie, so beans equal on all three
			// fields compare as 0.
			int i = b1.getBackupSetName().compareToIgnoreCase(b2.getBackupSetName());
			if(i != 0)
				return i;
			
			i = b1.getStatus().compareToIgnoreCase(b2.getStatus());
			if(i != 0)
				return i;
			
			i = b1.getDescription().compareToIgnoreCase(b2.getDescription());
			if(i != 0)
				return i;
			
			return 0;
		}

		throw new RuntimeException("[cmpBackupStatus] o1 and o2 are not ShowBackupJobForm.BackupJobBean");
	}
}

/*
 * Orders SortableRecord objects by category in descending, case-insensitive order, and throws a
 * RuntimeException for any argument that is not a SortableRecord.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import java.util.Comparator;

final class BackupJobDescComparator implements Comparator {
	/** comparing backup jobs in descending order, case insensitive */
	@Override
	public int compare(Object o1, Object o2) {
		CompareUtil.checkNotNull(o1, o2, "cmpBJobDesc");
		
		if (!(o1 instanceof SortableRecord)) {
			throw new RuntimeException("[cmpBJobDesc] o1 is not an instance of BackupJob");
		}
		if (!(o2 instanceof SortableRecord)) {
			throw new RuntimeException("[cmpBJobDesc] o2 is not an instance of BackupJob");
		}
		
		SortableRecord job1 = (SortableRecord) o1, job2 = (SortableRecord) o2;
		// Negating the ascending result reverses the order: categories "alpha" and "Beta" give a
		// negative value, times -1 is positive, so "Beta" sorts first.
		return job1.getCategory().compareToIgnoreCase(job2.getCategory()) * -1;
	}
}

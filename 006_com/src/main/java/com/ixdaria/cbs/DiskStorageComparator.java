/*
 * Orders disk-storage report records case-insensitively on a key built as destination name, '#',
 * then record key. CbsComparators.checkBothNotNull runs first, and a pair that is not two
 * ReportRecord instances raises a RuntimeException.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;

import java.util.Comparator;

final class DiskStorageComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		CbsComparators.checkBothNotNull(o1, o2, "[cmpDiskStorageStatistics]");
		
		if (o1 instanceof ReportRecord && o2 instanceof ReportRecord)
		{
			DiskStorageRecord disk1 = (DiskStorageRecord)o1;
			DiskStorageRecord disk2 = (DiskStorageRecord)o2;
			
			// For example, name 'Local' with key 'k2' becomes 'Local#k2'.
			String key1 = new StringBuilder().append(disk1.getDestinationName()).append("#").append(disk1.getKey()).toString();
			String key2 = new StringBuilder().append(disk2.getDestinationName()).append("#").append(disk2.getKey()).toString();
			return key1.compareToIgnoreCase(key2);
		}
		
		throw new RuntimeException("[cmpDiskStorageStatistics] o1 and o2 are not Record");		
	}
}

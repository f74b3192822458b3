/*
 * Orders restore job report records case-insensitively on user name, backup set name, destination
 * name and record key joined by '#'. Both arguments go through CbsComparators.checkBothNotNull,
 * and a pair that is not two ReportRecord instances raises a RuntimeException.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;

import java.util.Comparator;

final class RestoreJobComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		CbsComparators.checkBothNotNull(o1, o2, "[cmpRestoreSJobtatistics]");
		
		if (o1 instanceof ReportRecord && o2 instanceof ReportRecord)
		{
			RestoreJobRecord user1 = (RestoreJobRecord)o1;
			RestoreJobRecord user2 = (RestoreJobRecord)o2;
			
			// User name leads the key, so rows group by user first and then by backup set.
			String key1 = new StringBuilder().append(user1.getUserName()).append("#").append(user1.getBackupSetName()).append("#").append(user1.getDestinationName()).append("#").append(user1.getKey()).toString();
			String key2 = new StringBuilder().append(user2.getUserName()).append("#").append(user2.getBackupSetName()).append("#").append(user2.getDestinationName()).append("#").append(user2.getKey()).toString();
			return key1.compareToIgnoreCase(key2);
		}
		
		throw new RuntimeException("[cmpRestoreSJobtatistics] o1 and o2 are not Record");		
	}
}

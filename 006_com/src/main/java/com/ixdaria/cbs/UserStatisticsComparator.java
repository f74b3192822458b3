/*
 * Orders user statistics report records case-insensitively on user name, alias, registration date
 * text and record key joined by '#'. CbsComparators.checkBothNotNull runs first, and a pair that
 * is not two ReportRecord instances raises a RuntimeException.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;

import java.util.Comparator;

final class UserStatisticsComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		CbsComparators.checkBothNotNull(o1, o2, "[cmpUserStatistics]");
		
		if (o1 instanceof ReportRecord && o2 instanceof ReportRecord)
		{
			UserStatisticsRecord user1 = (UserStatisticsRecord)o1;
			UserStatisticsRecord user2 = (UserStatisticsRecord)o2;
			
			// Registration dates are already formatted text, so they compare as strings, and only
			// after name and alias.
			String key1 = new StringBuilder().append(user1.getUsername()).append("#").append(user1.getAlias()).append("#").append(user1.getRegistrationDate()).append("#").append(user1.getKey()).toString();
			String key2 = new StringBuilder().append(user2.getUsername()).append("#").append(user2.getAlias()).append("#").append(user2.getRegistrationDate()).append("#").append(user2.getKey()).toString();
			return key1.compareToIgnoreCase(key2);
		}
		
		throw new RuntimeException("[cmpUserStatistics] o1 and o2 are notR Record");		
	}
}

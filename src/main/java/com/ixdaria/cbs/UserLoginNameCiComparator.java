/*
 * Orders UsageRecord objects by login name in ascending, case-insensitive order, and throws a
 * RuntimeException for other argument types.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import java.util.Comparator;

final class UserLoginNameCiComparator implements Comparator 
{
	/**
	 * Compares usage records by their login names, ignoring case
	 */
    @Override
    public int compare(Object o1, Object o2) 
    {
    	CompareUtil.checkNotNull(o1, o2, "cmpUserLoginNameCI");
    	
    	if (!(o1 instanceof UsageRecord)) {
    		throw new RuntimeException("[cmpUserLoginNameCI] o1 is not an instance of User");
    	}
    	if (!(o2 instanceof UsageRecord)) {
    		throw new RuntimeException("[cmpUserLoginNameCI] o2 is not an instance of User");
    	}
    	
    	String s1 = ((UsageRecord) o1).getLoginName();
    	String s2 = ((UsageRecord) o2).getLoginName();
    	CompareUtil.checkNotNull(s1, s2, "cmpUserLoginNameCI");
        // This uses the short login name, not the long one used by the case-sensitive user
        // comparator. "Admin" and "admin" compare as 0.
        return s1.compareToIgnoreCase(s2);
    }
}

/*
 * Orders GetUsageReportForm$UserBean objects by registration time, earliest first, and throws a
 * RuntimeException for null or wrong-type arguments. It checks for null inline rather than through
 * CompareUtil.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.www.report.bean.GetUsageReportForm;
import com.ixdaria.obs.www.report.bean.GetUsageReportForm$UserBean;

import java.util.Comparator;

final class UserBeanRegTimeComparator implements Comparator 
{
	/**
	 * Compares UserBean's registration time.
	 */
    @Override
    public int compare(Object o1, Object o2)
    {
    	if (o1 == null)
    		{ throw new RuntimeException("[" + "cmpUserBeanRegTime" + "] o1 is null"); }
    	if (o2 == null)
    		{ throw new RuntimeException("[" + "cmpUserBeanRegTime" + "] o2 is null"); }
    	if (!(o1 instanceof GetUsageReportForm$UserBean))
    		{ throw new RuntimeException("[cmpUserBeanRegTime] o1 is not an instance of UserBean"); }
    	if (!(o2 instanceof GetUsageReportForm$UserBean))
    		{ throw new RuntimeException("[cmpUserBeanRegTime] o2 is not an instance of UserBean"); }
    	
    	GetUsageReportForm$UserBean b1 = (GetUsageReportForm$UserBean) o1, b2 = (GetUsageReportForm$UserBean) o2;
    	long l1 = b1.getRegistrationTime(), l2 = b2.getRegistrationTime();
    	// Explicit branches avoid returning a long difference narrowed to int, which could flip
    	// sign for far-apart times. For l1 = 100 and l2 = 50 the result is 1, so b1 sorts after
    	// b2.
    	if (l1 > l2)
    	{
    		return 1;
    	}
    	else if (l1 < l2)
    	{
    		return -1;
    	}
    	else
    	{
    		return 0;
    	}
    }
}

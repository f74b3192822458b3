package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import java.util.Comparator;
import java.util.Date;

final class DateComparator implements Comparator {
    /**Comparing two dates, and will sort from the later date to earlier date
     * @param o2 java.util.Date object
     * @return negative if o1 is later than o2, positive if o1 is earlier than o2, 0 if o1 is the same as o2
     */
    @Override
    public int compare(Object o1, Object o2) 
    {
    	CompareUtil.checkNotNull(o1, o2, "cmpDate");
    	
        if (!(o1 instanceof Date)) {
            throw new RuntimeException("[cmpDate] o1 is not an instance of Date");
    	}
    	if (!(o2 instanceof Date)) {
            throw new RuntimeException("[cmpDate] o2 is not an instance of Date");
    	}
    	
        Date d1 = (Date) o1, d2 = (Date) o2;
    	
        // Swapped arguments put later dates first; for example 2 March sorts before 1 March.
        return d2.compareTo( d1 );
    }
}

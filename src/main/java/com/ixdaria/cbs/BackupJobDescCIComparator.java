package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import java.util.Comparator;

/** Comparing job names in descending order, case insensitive, with "Current" first */
final class BackupJobDescCIComparator implements Comparator {
	
	/**
	 * @param o2 string of job name
	 * @return -1 if s1 equals "Current";1 if s2 equals "Current"<br/> 
	 * or the negated <code>String.compareToIgnoreCase</code> method call s1 with s2.
	 */
	@Override
	public int compare(Object o1, Object o2) 
    {
    	CompareUtil.checkNotNull(o1, o2, "cmpBackupJobDescCI");
    	
    	if (!(o1 instanceof String)) {
            throw new RuntimeException("[cmpBackupJobDescCI] o1 is not an instance of String");
    	}
    	if (!(o2 instanceof String)) {
            throw new RuntimeException("[cmpBackupJobDescCI] o2 is not an instance of String");
    	}
    	
    	String s1 = (String) o1;
    	String s2 = (String) o2;
        // "Current" is matched case-sensitively and always comes first; two "Current" values
        // return -1 rather than 0.
        if ("Current".equals(s1) ) {
        	return -1;
        }
        else if ("Current".equals(s2)) {
        	return 1;
        }        
        else {
        	// Negated for descending order, so "b" comes before "a".
        	return s1.compareToIgnoreCase(s2) * -1;
        }
    }
}

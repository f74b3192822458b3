package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.Comparator;

final class MailboxNameComparator implements Comparator {

    /**
     * @param o2 mailbox bfs object for comparison
     * @return The integer value of <code>String.compareTo</code> method call
     * on the names, or on the backup set paths if the names are equal
     */
    @Override
    public int compare(Object o1, Object o2) {
    	
    	if (o1 == null)
    	{
    		throw new RuntimeException("[" + "cmpMailboxName" + "] o1 is null");
    	}
    	
    	if (o2 == null)
    	{
    		throw new RuntimeException("[" + "cmpMailboxName" + "] o2 is null");
    	}
    	
    	if (!(o1 instanceof BackupFile)) {
    		throw new RuntimeException("[cmpMailboxName] o1 is not an instance of BackupFile");
    	}
    	if (!(o2 instanceof BackupFile)) {
    		throw new RuntimeException("[cmpMailboxName] o2 is not an instance of BackupFile");
    	}
    	
        String s1 = ((BackupFile) o1).getName();
        String s2 = ((BackupFile) o2).getName();
        // Both names and both paths are checked before comparing, so a null path throws even when
        // the names would already decide the order.
        CompareUtil.checkNotNull(s1, s2, "cmpMailboxName.mailbox");
        
        String d1 =  ((BackupFile) o1).getBSetPath();
        String d2 =  ((BackupFile) o2).getBSetPath();
        CompareUtil.checkNotNull(d1, d2, "cmpMailboxName.bSet");
       
        // Case-sensitive, so "Inbox" and "inbox" are distinct and are then ordered by path.
        int sComparison = s1.compareTo(s2);
        
        if (sComparison != 0)
        {
        	return sComparison;
        }
        
        return d1.compareTo(d2);
       
    }
}

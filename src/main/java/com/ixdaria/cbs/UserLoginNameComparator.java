/*
 * Orders users by long login name in ascending, case-sensitive order, and accepts a mix of
 * UsageRecord and obs.core.cxp.User objects on either side. Each argument's name is read with the
 * getter of its own type, and then the two names are compared.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Comparator;

final class UserLoginNameComparator implements Comparator 
{
	
	/**
	 * Compares users or usage records by their long login names
	 */
    @Override
    public int compare(Object o1, Object o2) 
    {
    	CompareUtil.checkNotNull(o1, o2, "cmpUserLoginName");
    	
    	// An argument passes if it is either type, so a UsageRecord can be compared with a User.
    	if (!(o1 instanceof UsageRecord) && !(o1 instanceof User)) {
    		throw new RuntimeException("[cmpUserLoginName] o1 is not an instance of User");
    	}
    	if (!(o2 instanceof UsageRecord) && !(o2 instanceof User)) {
    		throw new RuntimeException("[cmpUserLoginName] o2 is not an instance of User");
    	}
    	
    	String s1 = ""; 
    	String s2 = "";
    	// Any exception while reading, checking or comparing the names is logged through
    	// ServerContext as a GUI configuration error instead of escaping the sort.
    	try {
	        if (o1 instanceof UsageRecord)	{
	        	s1 = ((UsageRecord) o1).getLongLoginName();
	        }
	        else if (o1 instanceof User) {
	        	s1 = ((User) o1).getLongLoginName();
	        }
	        
	        if (o2 instanceof UsageRecord) {
	        	s2 = ((UsageRecord) o2).getLongLoginName();
	        }
	        else if (o2 instanceof User){
	        	s2 = ((User) o2).getLongLoginName();
	        }
	        
	    	CompareUtil.checkNotNull(s1, s2, "cmpUserLoginName");
	    	return s1.compareTo(s2);
    	}
    	catch (Exception e) {
    		ServerContext.getInstance().logError("[cmpUserLoginName]", e, "", "", SystemLog.Type.GUIConfigError);
    	}
    	// Reached only after a logged exception; it compares whichever names had been read before
    	// the failure.
    	return s1.compareTo(s2);
    }
}

/*
 * A term group entity that reads its manager and contributor principal names from the stored JSON
 * values and returns null rather than an empty list when none can be read. isEnabled marks the
 * group named "System", which ensureSystemGroupAccess loads to test access. isVisible reads the
 * "Iscg" workspace flag.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class TermGroup extends ODataEntity
{

    public TermGroup()
    {
    }
    public List getGroupManagerPrincipalNames()
    {
    	List names = new LinkedList();
        try
        {
            JsonArrayWrapper array = getPqValues().getArray("GroupManagerPrincipalNames");
            for (int i = 0; i < array.size(); i++) {
                try {
            		names.add(array.getString(i));
    			} catch (Throwable e) {}
			}
        }
        catch(Throwable e) { }
        // Unreadable entries are skipped one by one; the list counts only the entries that were
        // read.
        return names.size() > 0 ? names : null;
    }

    public List getContributorPrincipalNames()
    {
    	List names = new LinkedList();
        try
        {
            JsonArrayWrapper array = getPqValues().getArray("ContributorPrincipalNames");
            for (int i = 0; i < array.size(); i++) {
                try {
            		names.add(array.getString(i));
    			} catch (Throwable e) {}
			}
        }
        catch(Throwable e) { }
        return names.size() > 0 ? names : null;
    }

    @Override
    public boolean isEnabled()
    {
        try {
	        return "System".equals(getName());
        } catch (Throwable e) {
        	return false;
        }
    }

    @Override
    public boolean isVisible()
    {
        try {
            return getWorkspaceValues().getBoolean("Iscg");
        } catch (Throwable e) {
        	return false;
        }
    }
}

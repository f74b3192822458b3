/*
 * Builds, once in its static initializer, ID-keyed maps of Privilege objects from every
 * PrivilegeConstant$Privilege constant. Constants are split by User.Type into backup and system
 * maps, each with a full version and a read-only version. The lookup methods return these shared
 * maps or entries from them, so callers that change a returned map or Privilege change what every
 * later caller sees.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cpf.User;

import java.util.Comparator;
import java.util.TreeMap;

public class PrivilegeConstant
{
    private static final TreeMap<String, Privilege> backupPrivileges;
    private static final TreeMap<String, Privilege> backupReadPrivileges;
    private static final TreeMap<String, Privilege> systemPrivileges;
    private static final TreeMap<String, Privilege> systemReadPrivileges;

    static
    {
        backupPrivileges = PrivilegeConstant.createPrivilegeMap();
        backupReadPrivileges = PrivilegeConstant.createPrivilegeMap();
        
        systemPrivileges = PrivilegeConstant.createPrivilegeMap();
        systemReadPrivileges = PrivilegeConstant.createPrivilegeMap();

        for(PrivilegeConstant$Privilege privilege : PrivilegeConstant$Privilege.values())
        {
        	PrivilegeConstant$ValueBean vVB = privilege.getValueBean();
        	if(User.Type.BACKUP_USER == privilege.getType())
        	{
        		PrivilegeConstant.backupPrivileges.put(privilege.getID(), new Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(),
                        privilege.getResourceKey(), privilege.getAccessMode(), vVB.getHasValue(), vVB.getValue()));
        		
        		// read enabled; write shown only if the original privilege shows it
        		long lBSReadAccessMode = 128 + ((privilege.getAccessMode() & 0x10L) >> 4 == 1L ? 16 : 0);
        		PrivilegeConstant.backupReadPrivileges.put(privilege.getID(), new Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(),
                        privilege.getResourceKey(), lBSReadAccessMode, vVB.getHasValue(), vVB.getValue()));
        	}
        	else if(User.Type.SYSTEM_USER == privilege.getType())
        	{
        		PrivilegeConstant.systemPrivileges.put(privilege.getID(), new Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(),
                        privilege.getResourceKey(), privilege.getAccessMode(), vVB.getHasValue(), vVB.getValue()));
        		
        		long lSSReadAccessMode = 128 + ((privilege.getAccessMode() & 0x10L) >> 4 == 1L ? 16 : 0);
        		PrivilegeConstant.systemReadPrivileges.put(privilege.getID(), new Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(),
                        privilege.getResourceKey(), lSSReadAccessMode, vVB.getHasValue(), vVB.getValue()));
        	}
        }
    }

    /**
     * Returns the shared map itself, ordered by ID. Any other user type, including null, gets a
     * new empty map.
     */
    public static TreeMap<String, Privilege> getPrivilegeMap(User.Type eUserType)
    {
        if(User.Type.BACKUP_USER == eUserType)
            return PrivilegeConstant.backupPrivileges;
        else if(User.Type.SYSTEM_USER == eUserType)
        	return PrivilegeConstant.systemPrivileges;
        else
        	return new TreeMap<String, Privilege>();
    }
    
    public static TreeMap<String, Privilege> getReadPrivilegeMap(User.Type eUserType)
    {
    	if(User.Type.BACKUP_USER == eUserType)
            return PrivilegeConstant.backupReadPrivileges;
        else if(User.Type.SYSTEM_USER == eUserType)
        	return PrivilegeConstant.systemReadPrivileges;
        else
        	return new TreeMap<String, Privilege>();
    }

    /**
     * Looks in the map for the constant's user type. A null constant or another type gives null.
     */
    public static Privilege getPrivilege(PrivilegeConstant$Privilege ePrivilege)
    {
        if(ePrivilege == null)
        {
        	return null;
        }
        
        if(User.Type.BACKUP_USER == ePrivilege.getType())
        {
    		return PrivilegeConstant.backupPrivileges.get(ePrivilege.getID());
    	}
    	else if(User.Type.SYSTEM_USER == ePrivilege.getType())
    	{
    		return PrivilegeConstant.systemPrivileges.get(ePrivilege.getID());
    	}
        
        return null;
    }

    /**
     * Searches backup privileges first, so when an ID appears in both maps the backup entry wins.
     */
    public static Privilege findPrivilege(String sID)
    {
    	Privilege priv = PrivilegeConstant.backupPrivileges.get(sID);
		return priv == null ? PrivilegeConstant.systemPrivileges.get(sID) : priv;
    }

    /**
     * The comparator orders keys by String natural order, so iterating the maps goes through IDs
     * in ascending order. Keys must be Strings because compare casts them.
     */
    private static TreeMap<String, Privilege> createPrivilegeMap()
    {
        return new TreeMap<String, Privilege>(new Comparator()
        {
            public int compareKeys(String abc, String xyz)
            {
                return abc.compareTo(xyz);
            }

            @Override
            public int compare(Object obj1, Object obj2)
            {
                return compareKeys((String)obj1, (String)obj2);
            }
        });
    }
}

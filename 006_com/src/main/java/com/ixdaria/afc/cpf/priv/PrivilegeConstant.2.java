package com.ixdaria.afc.cpf.priv;

import com.ixdaria.afc.cpf.User;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * Holds the privilege groups and access modes, and builds four lookup tables keyed by privilege ID
 * from the nested Privilege enum when the class loads.
 */
public class PrivilegeConstant
{
    /**
     * Each group carries a resource key and the user type whose privileges it collects.
     */
    public static enum Group
    {
        MainMenu("jsp.system.groupPolicy.privilegeGroup.MainMenu", User.Type.BACKUP_USER),
        BackupSets("jsp.system.groupPolicy.privilegeGroup.BackupSets", User.Type.BACKUP_USER),
        Settings("jsp.system.groupPolicy.privilegeGroup.Settings", User.Type.BACKUP_USER),
        Utilities("jsp.system.groupPolicy.privilegeGroup.Utilities", User.Type.BACKUP_USER),
        SystemPanel("jsp.system.groupPolicy.privilegeGroup.SystemPanel", User.Type.SYSTEM_USER),
        UserManagement("jsp.system.groupPolicy.privilegeGroup.UserManagement", User.Type.SYSTEM_USER),
        BackupServer("jsp.system.groupPolicy.privilegeGroup.BackupServer", User.Type.SYSTEM_USER),
        ReplicationServer("jsp.system.groupPolicy.privilegeGroup.ReplicationServer", User.Type.SYSTEM_USER),
        Redirector("jsp.system.groupPolicy.privilegeGroup.Redirector", User.Type.SYSTEM_USER);
        
        private String sResourceKey;
        private User.Type type;
        
        Group(String sResourceKey, User.Type type)
        {
            this.sResourceKey = sResourceKey;
            this.type = type;
        }
        
        public String getResourceKey()
        {
            return sResourceKey;
        }
        
        public User.Type getType()
        {
            return type;
        }
    }

    public static enum Mode
    {
        READ("Read"),
        WRITE("Write");

        private String sName;

        Mode(String sName)
        {
            this.sName = sName;
        }

        public String getName() { return sName; }
    }

    /**
     * Each map is filled once in the static block below; a repeated ID overwrites the earlier
     * entry.
     */
    private static final TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege> backupUserPrivileges = createPrivilegeMap();
    private static final TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege> backupUserReadOnlyPrivileges = createPrivilegeMap();
    private static final TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege> systemUserPrivileges = createPrivilegeMap();
    private static final TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege> systemUserReadOnlyPrivileges = createPrivilegeMap();
    
    /**
     * Keys are ordered by natural String order; a null key would throw NullPointerException in
     * compareTo.
     */
    private static TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege> createPrivilegeMap()
    {
        return new TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege>(new Comparator() {
            
            public int compareKeys(String key1, String key2)
            {
                return key1.compareTo(key2);
            }
            
            @Override
            public int compare(Object arg0, Object arg1)
            {
                return compareKeys((String)arg0, (String)arg1);
            }
        });
    }
    
    /**
     * This block depends on the four maps above, which are initialised first because static
     * initialisers run in source order.
     */
    static
    {
        for (PrivilegeConstant.Privilege privilege : PrivilegeConstant.Privilege.values())
        {
            // A privilege whose type is neither BACKUP_USER nor SYSTEM_USER goes into no map.
            if (User.Type.BACKUP_USER == privilege.getType())
            {
                backupUserPrivileges.put(privilege.getID(), new com.ixdaria.afc.cpf.priv.Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(), privilege.getResourceKey(), privilege.getAccessMode()));
                // read-only copy: mode 128, keeping bit 0x10 of the original access mode
                backupUserReadOnlyPrivileges.put(privilege.getID(), new com.ixdaria.afc.cpf.priv.Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(), privilege.getResourceKey(), 128 + ((privilege.getAccessMode() & 0x10L) >> 4 == 1L ? 16 : 0)));
            }
            else if (User.Type.SYSTEM_USER == privilege.getType())
            {
                systemUserPrivileges.put(privilege.getID(), new com.ixdaria.afc.cpf.priv.Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(), privilege.getResourceKey(), privilege.getAccessMode()));
                // Read-only mode is 128 plus 16 when bit 0x10 is set, dropping every other bit;
                // for example, 0x13 gives 144 and 0x03 gives 128.
                systemUserReadOnlyPrivileges.put(privilege.getID(), new com.ixdaria.afc.cpf.priv.Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(), privilege.getResourceKey(), 128 + ((privilege.getAccessMode() & 0x10L) >> 4 == 1L ? 16 : 0)));
            }            
        }
    }
}

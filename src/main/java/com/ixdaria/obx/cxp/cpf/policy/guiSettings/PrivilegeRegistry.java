/*
 * At class load, builds four TreeMaps from PrivilegeConstant$Privilege.getAll(), keyed by
 * privilege ID and ordered by StringComparator. Backup users and system users each get one map
 * holding privileges with their defined access mode and one holding "enabled" copies. Definitions
 * of any other user type are skipped. A repeated ID replaces the earlier entry in its map.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cpf.User;

import java.util.TreeMap;

/**
 * Privilege Registry
 */
public class PrivilegeRegistry
{
    private final static TreeMap backupUserPrivileges = createSortedMap();
    private final static TreeMap backupUserEnabledPrivileges = createSortedMap();
    private final static TreeMap systemUserPrivileges = createSortedMap();
    private final static TreeMap systemUserEnabledPrivileges = createSortedMap();

    static
    {
        for (PrivilegeConstant$Privilege pd : PrivilegeConstant$Privilege.getAll())
        {
            PrivilegeValue pv = pd.getPrivilegeValue();
            if (User.Type.BACKUP_USER == pd.getUserType())
            {
                backupUserPrivileges.put(pd.getID(), new Privilege(pd.getID(), pd.getName(),
                        pd.getPrivilegeGroup(), pd.getResourceKey(), pd.getAccessMode(), pv.hasValue(), pv.getValue()));
                // The enabled mode is 128 plus 16 when the defined mode has the 0x10 bit set.
                // Examples: 240 gives 144, and 192 gives 128.
                backupUserEnabledPrivileges.put(pd.getID(), new Privilege(pd.getID(), pd.getName(),
                        pd.getPrivilegeGroup(), pd.getResourceKey(),
                        128 + (((pd.getAccessMode() & 0x10L)>>4 == 1L ? 16 : 0)),
                        pv.hasValue(), pv.getValue()));
            }
            else if (User.Type.SYSTEM_USER == pd.getUserType())
            {
                systemUserPrivileges.put(pd.getID(), new Privilege(pd.getID(), pd.getName(),
                        pd.getPrivilegeGroup(), pd.getResourceKey(), pd.getAccessMode(), pv.hasValue(), pv.getValue()));
                systemUserEnabledPrivileges.put(pd.getID(), new Privilege(pd.getID(), pd.getName(),
                        pd.getPrivilegeGroup(), pd.getResourceKey(),
                        128 + (((pd.getAccessMode() & 0x10L)>>4 == 1L ? 16 : 0)),
                        pv.hasValue(), pv.getValue()));
            }
        }
    }

    private static TreeMap createSortedMap()
    {
        return new TreeMap(new StringComparator());
    }
}

/*
 * Collects privileges into a Setting as root keys. A null privilege or an empty or null collection
 * is ignored, and each privilege in a collection is added in iteration order.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cxp.Setting;

import java.util.Collection;

public class PrivilegeParser
    extends Setting
{
    public void addPrivilege(Privilege vPrivilege)
    {
        if(vPrivilege == null)
        {
            return;
        }

        this.addRootKey(vPrivilege);
    }

    public void addPrivileges(Collection<Privilege> vPrivileges)
    {
        if(vPrivileges == null || vPrivileges.isEmpty())
        {
            return;
        }

        for(Privilege vFA : vPrivileges)
        {
            this.addPrivilege(vFA);
        }
    }
}

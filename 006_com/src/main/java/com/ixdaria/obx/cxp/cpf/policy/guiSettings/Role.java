/*
 * Groups privileges under one named role that is itself a Privilege, so roles can nest inside
 * other roles. The constructor stores the name as the policy name and copies the given privileges
 * into rights. contains then decides whether a privilege is granted by checking the role itself
 * and then searching each held right recursively.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import java.util.ArrayList;
import java.util.Collection;

public class Role
    extends Privilege
{
    private Collection<Privilege> rights;

    public Role(String sRoleName, Privilege... privileges)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Role");

        this.setPolicyName(sRoleName);
        if(privileges == null)
        {
            return;
        }

        rights = new ArrayList<Privilege>(privileges.length);
        for(Privilege privilege : privileges)
        {
            rights.add(privilege);
        }
    }

    public void addRight(Privilege right)
    {
        rights.add(right);
    }

    public boolean removeRight(Privilege right)
    {
        return rights.remove(right);
    }

    @Override
    public boolean contains(Privilege vPrivilege)
    {
        // A role built with a null array has no rights collection, so it reports false even when
        // asked about itself.
        if(rights == null)
        {
            return false;
        }
        else if(vPrivilege instanceof Role && this.equals(vPrivilege))
        {
            return true;
        }

        // Each right answers through its own contains, so a nested Role searches its own rights
        // while a plain Privilege matches by policy name.
        for(Privilege privilege : rights)
        {
            if(privilege.contains(vPrivilege))
            {
                return true;
            }
        }

        return false;
    }
}

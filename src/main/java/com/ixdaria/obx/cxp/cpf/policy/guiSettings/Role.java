/*
 * A named privilege that groups other privileges. contains is true for an equal Role, or for
 * anything one of its rights contains, and it recurses through nested roles.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The <code>Role</code> privilege is the super set of collection of privileges.<br>
 */
public class Role extends Privilege
{
    private Collection rights;

    /**
     * A null array leaves rights null, so contains then returns false. Passing no arguments gives
     * an empty list instead.
     */
    public Role(String name, Privilege... rights)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Role");
        setPolicyName(name);

        if (rights == null)
        {
            return;
        }
        this.rights = new ArrayList(rights.length);
        for (Privilege privilege : rights)
        {
            this.rights.add(privilege);
        }
    }

    public void addRight(Privilege privilege)
    {
        rights.add(privilege);
    }

    public boolean removeRight(Privilege privilege)
    {
        return rights.remove(privilege);
    }

    @Override
    public boolean contains(Privilege privilege)
    {
        if (rights == null)
        {
            return false;
        }
        // Only a Role can match this Role directly. A plain Privilege is looked for through the
        // rights below.
        if (privilege instanceof Role && equals(privilege))
        {
            return true;
        }
        for (Iterator it = rights.iterator(); it.hasNext(); )
        {
            Privilege r = (Privilege)it.next();
            if (r.contains(privilege))
            {
                return true;
            }
        }
        return false;
    }
}

/*
 * Groups privileges under one role name in a list that is created on first need and searched
 * recursively by contains, so a role can hold other roles as well as plain privileges.
 */
package com.ixdaria.afc.cpf.priv;

import com.ixdaria.afc.setting.Key2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Role extends Privilege {

    /**
     * Stays null when the role is built with the no-argument constructor or with a null array,
     * until addRight creates it.
     */
    private List<Privilege> privileges;

    public Role() {
        super("com.ixdaria.afc.cpf.priv.Role");
    }

    /**
     * Calling with no privileges passes an empty varargs array, giving an empty but non-null list;
     * only an explicit null array leaves the list null.
     */
    public Role(String name, Privilege... privileges) {
        this();
        setPolicyName(name);

        if (privileges == null)
            return;

        this.privileges = new ArrayList<Privilege>(privileges.length);
        Collections.addAll(this.privileges, privileges);
    }

    public void addRight(Privilege priv) {
        if (privileges == null)
            privileges = new ArrayList<Privilege>();
        privileges.add(priv);
    }

    public boolean removeRight(Privilege priv) {
        if (privileges == null)
            return false;
        // List removal uses Privilege.equals, so the first member with the same policy name is
        // removed, not necessarily the same object.
        return privileges.remove(priv);
    }

    @Override
    public boolean contains(Privilege priv) {
        if (privileges == null)
            return false;

        // Another role with the same policy name counts as contained even when it is not in the
        // list.
        if (priv instanceof Role && this.equals(priv)) {
            return true;
        }

        for (Privilege priv1 : privileges) {
            // Each member answers through its own contains, so nested roles are searched
            // depth-first: role A holding role B holding P finds P through B.
            if (priv1.contains(priv))
                return true;
        }
        return false;
    }

    @Override
    public Role clone() {
        Role role = (Role) clone(new Role());
        if (privileges != null)
            role.privileges = new ArrayList<Privilege>(privileges);
        return role;
    }

    @Override
    public Role copy(Key2 obj) {
        if (obj == null) {
            return clone();
        } else if (!(obj instanceof Role)) {
            throw new IllegalArgumentException("[Role.copy] Incompatible type, Role object is required.");
        } else {
            Role other = (Role) super.copy(obj);

            return other;
        }
    }
}

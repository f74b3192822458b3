/*
 * Holds a user's GUI privileges as Privilege sub-keys and finds them by ID. setPrivilegeList and
 * setPrivilege add or replace entries, and getPrivilege and getPrivilegeByID search them one by
 * one. merged combines two settings into a new object and leaves both inputs unchanged. Equality
 * rests only on the privilege lists.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.M;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collection of GUI privileges.
 */
public class GuiSettings extends Key
{
    /**
     * Starts from an empty list, which setPrivilegeList ignores, so the new settings hold no
     * privileges.
     */
    public GuiSettings()
    {
        this(new ArrayList());
    }

    public GuiSettings(ArrayList ah)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings");
        setPrivilegeList(ah);
    }

    public List getPrivilegeList()
    {
        return getSubKeys(Privilege.class);
    }

    /**
     * Walks PrivilegeDefinition.getAll() and, for each definition, stores the first privilege in
     * the list with the same ID. Privileges whose ID matches no definition are dropped, and later
     * duplicates are ignored. A null or empty list leaves the current entries as they are.
     * Elements that are not Privilege fail the cast.
     */
    public void setPrivilegeList(List al)
    {
        if (al != null && !al.isEmpty())
        {
            for (PrivilegeDefinition pd : PrivilegeDefinition.getAll())
            {
                for (Privilege p : (List<Privilege>)al)
                {
                    if (pd.getID().equals(p.getID()))
                    {
                        setPrivilege(pd, p);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Linear search by ID. A null definition or no match gives null.
     */
    public Privilege getPrivilege(PrivilegeDefinition pd)
    {
        if (pd == null)
        {
            return null;
        }
        for (Privilege p : (List<Privilege>)getSubKeys(Privilege.class))
        {
            if (pd.getID().equals(p.getID()))
            {
                return p;
            }
        }
        return null;
    }

    public void setPrivilege(PrivilegeDefinition pd, Privilege pn)
    {
        Privilege p = getPrivilege(pd);

        // When replaceSubKey reports no replacement, the new privilege is appended instead, so pn
        // is present after the call either way.
        if (replaceSubKey(p, pn))
        {
            return;
        }
        addSubKey(pn);
    }

    public Privilege getPrivilegeByID(String id)
    {
        if (id == null)
        {
            return null;
        }
        for (Privilege p : (List<Privilege>)getSubKeys(Privilege.class))
        {
            if (id.equals(p.getID()))
            {
                return p;
            }
        }
        return null;
    }

    public boolean hasPrivilege()
    {
        return !getSubKeys(Privilege.class).isEmpty();
    }

    /**
     * Works on clones of this and gh. For each privilege here, the first privilege in gh's copy
     * with the same ID is merged in through Privilege.merge and then removed. Whatever is left in
     * gh's copy is added as it is. Example: this holds A and B, gh holds B and C, so the result
     * holds A, the merged B, and C. gh must not be null.
     */
    public GuiSettings merged(GuiSettings gh)
    {
        GuiSettings ubpg = clone();

        GuiSettings pgCopy = gh.clone();
        for (Privilege p : (List<Privilege>)ubpg.getPrivilegeList())
        {
            for (Iterator it = pgCopy.getPrivilegeList().iterator(); it.hasNext(); )
            {
                Privilege op = (Privilege)it.next();
                if (op.getID().equals(p.getID()))
                {
                    p.merge(op).copy(p);
                    // A matched privilege is removed so that the loop below adds only IDs that
                    // this side lacks.
                    pgCopy.removeSubKey(op);
                    break;
                }
            }
        }

        for (Privilege op : (List<Privilege>)pgCopy.getPrivilegeList())
        {
            ubpg.addSubKey(op);
        }

        return ubpg;
    }

    /**
     * Removes every Privilege sub-key. Sub-keys of other types stay.
     */
    public void clearPrivileges()
    {
        this.removeSubKeys(Privilege.class);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof GuiSettings))
        {
            return false;
        }
        GuiSettings ext = (GuiSettings)obj;
        if (!M.a(getPrivilegeList(), ext.getPrivilegeList()))
        {
            return false;
        }

        return true;
    }

    public String toString()
    {
        return "Gui Settings: " + "Privilege List = [" + M.a(getPrivilegeList()) + "]";
    }

    @Override
    public String getID()
    {
        return super.getID();
    }

    @Override
    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }

    public GuiSettings clone()
    {
        return clone(new GuiSettings());
    }

    /**
     * Null yields a clone. Any type other than GuiSettings throws before the inherited copy.
     */
    public GuiSettings copy(IKey configurable)
    {
        if (configurable == null)
        {
            return clone();
        }
        if (!(configurable instanceof GuiSettings))
        {
            throw new IllegalArgumentException(
                    "[GuiSettings.copy] Incompatible type, GuiSettings object is required.");
        }

        return (GuiSettings)super.copy(configurable);
    }
}

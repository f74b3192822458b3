/*
 * Holds a GUI privilege set as a Key whose sub keys are Privilege objects stored under the
 * Privilege namespace. Every lookup reads getSubKeys for that namespace and skips entries that are
 * not Privilege instances. A missing element or null result is treated as having no privileges.
 * setPrivilegeList and setPrivilege replace entries by ID, and merged combines two settings into a
 * clone without changing either input.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * These Key bean properties are left out of Jackson reading and writing, so only the privilege
 * list is serialized.
 */
@JsonIgnoreProperties({"Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList",
                       "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly",
                       "AllowMultiple", "KeyName", "Id"})
public class GuiSettings
    extends Key
{
	// The empty list makes setPrivilegeList return at once, so a new instance starts with no
	// privilege sub keys.
	public GuiSettings() {
		this(new ArrayList<Privilege>());
	}

    public GuiSettings(ArrayList<Privilege> privilegeList)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings");
        this.setPrivilegeList(privilegeList);
    }
    
    // Builds a new list on each call, so adding to or removing from the result does not add or
    // remove sub keys.
    public ArrayList<Privilege> getPrivilegeList()
    {
        Collection<Key> vPrivileges = null;
        try
        {
        	vPrivileges = this.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege");
        }
        catch(SettingRuntimeException.ElementNotFoundExpt elementNotFoundExpt)
        {
        	return new ArrayList<Privilege>();
        }
        if(vPrivileges == null)
        {
            return new ArrayList<Privilege>();
        }

        ArrayList<Privilege> vReturn = new ArrayList<Privilege>();
        for(Key key : vPrivileges)
        {
            if(!(key instanceof Privilege))
            {
                continue;
            }

            vReturn.add((Privilege)key);
        }

        return vReturn;
    }

    // Only IDs that match a PrivilegeConstant$Privilege constant are stored, and list entries with
    // any other ID are dropped. When several entries share an ID, the first one wins because of
    // the break. A null or empty list leaves the current sub keys unchanged.
    public void setPrivilegeList(ArrayList<Privilege> vPrivilegeList)
    {
        if(vPrivilegeList == null || vPrivilegeList.isEmpty())
        {
            return;
        }

        for(PrivilegeConstant$Privilege privilege : PrivilegeConstant$Privilege.values())
        {
        	for(Privilege bPrivilege : vPrivilegeList)
        	{
        		if(privilege.getID().equals(bPrivilege.getID()))
                {
                    this.setPrivilege(privilege, bPrivilege);
                    break;
                }
        	}
        }
    }

    // Returns the first stored Privilege whose ID equals the constant's ID. It returns null for a
    // null constant, a missing element or no sub keys.
    public Privilege getPrivilege(PrivilegeConstant$Privilege eCheckPrivilege)
    {
        if(eCheckPrivilege == null)
        {
            return null;
        }

        Collection<Key> vSubKey = null;
        try
        {
        	vSubKey = this.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege");
        }
        catch(SettingRuntimeException.ElementNotFoundExpt elementNotFoundExpt)
        {
        	return null;
        }
        if(vSubKey == null || vSubKey.isEmpty())
        {
            return null;
        }

        for(Key key : vSubKey)
        {
            if(!(key instanceof Privilege))
            {
                continue;
            }

            Privilege vPrivilege = (Privilege)key;
            if(eCheckPrivilege.getID().equals(vPrivilege.getID()))//already is privilege
            {
                return vPrivilege;
            }
        }

        return null;
    }

    // Removing the old entry first keeps at most one sub key per constant. For example, setting
    // the same constant twice leaves only the second privilege.
    public void setPrivilege(PrivilegeConstant$Privilege eKey, Privilege vPrivilege)
    {
        Privilege vPri = this.getPrivilege(eKey);
        if(vPri != null)
        {
            this.removeSubKey(vPri);
        }

        this.addSubKey(vPrivilege);
    }

    // Same search as getPrivilege, but by a raw ID string, so IDs with no matching constant can
    // also be found.
    public Privilege getPrivilegeByID(String sID)
    {
        if(sID == null)
        {
            return null;
        }

        Collection<Key> vSubKey = null;
        try
        {
        	vSubKey = this.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege");
        }
        catch(SettingRuntimeException.ElementNotFoundExpt elementNotFoundExpt)
        {
        	return null;
        }
        if(vSubKey == null || vSubKey.isEmpty())
        {
            return null;
        }

        for(Key key : vSubKey)
        {
            if(!(key instanceof Privilege))
            {
                continue;
            }

            Privilege vPrivilege = (Privilege)key;
            if(sID.equals(vPrivilege.getID()))
            {
                return vPrivilege;
            }
        }

        return null;
    }
    
    // A missing privilege element counts as false.
    public boolean hasPrivilege()
    {
    	Collection<Key> vSubKey = null;
        try
        {
        	vSubKey = this.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege");
        }
        catch(SettingRuntimeException.ElementNotFoundExpt elementNotFoundExpt)
        {
        	return false;
        }
    	return !vSubKey.isEmpty();
    }

    // Works on clones, so neither this object nor vGUI is changed. For each privilege here, the
    // first one in vGUI with the same ID is merged into it. The merge result is written back into
    // the local privilege through clone(target), and the matched entry is removed so it is not
    // added again. Privileges found only in vGUI are then added unchanged. For example, this
    // holding A and B and vGUI holding B and C gives A, the merged B, and C.
    public GuiSettings merged(GuiSettings vGUI)
    {
    	GuiSettings vThis = this.clone();
    	GuiSettings vCompare = vGUI.clone();
    	ArrayList<Privilege> vCompareList = vCompare.getPrivilegeList();
    	for(Privilege vL_Privilege : vThis.getPrivilegeList())
    	{
    		for(Iterator<Privilege> iterator = vCompareList.iterator(); iterator.hasNext();)
    		{
    			Privilege vR_Privilege = iterator.next();
    			if(vR_Privilege.getID().equals(vL_Privilege.getID()))
    			{
    				vL_Privilege.merge(vR_Privilege).clone(vL_Privilege);
					iterator.remove();
    				break;
    			}
    		}
    	}
    	
    	// getPrivilegeList() returns a copy, so the unmatched privileges are added as sub keys
    	for(Privilege vR_Privilege : vCompareList)
    	{
    		vThis.addSubKey(vR_Privilege);
    	}
    	return vThis;
    }

    // Removes only Privilege entries from the collection getSubKeys() returns. Sub keys of other
    // types stay.
    public void clearPrivileges()
    {
    	if (this.getSubKeys() == null)
            return;
        
    	for(Iterator<? extends com.ixdaria.afc.cxp.IKey> iterator = this.getSubKeys().iterator(); iterator.hasNext();)
        {
    		if(!(iterator.next() instanceof Privilege))
            {
                continue;
            }

            iterator.remove();
        }
    }

    @Override
    public void validate()
        throws SettingException
    {
        // The key name set by the constructor must not be changed. Any other name fails
        // validation.
        if(!this.getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings");
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof GuiSettings))
        {
            return false;
        }

        GuiSettings vObj = (GuiSettings)obj;
        // Equality depends only on the privilege lists, so other Key state is ignored.
        if(!ListUtil.areEqual(this.getPrivilegeList(), vObj.getPrivilegeList()))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "Gui Settings: Privilege List = [" + ListUtil.toDisplayString(this.getPrivilegeList()) + "]";
    }

    @Override
    public GuiSettings clone()
    {
        GuiSettings VGuiSettings = new GuiSettings();
        return this.clone(VGuiSettings);
    }

    // A null target falls back to a fresh instance. Otherwise the base class copies this key's
    // state into the given object, and that object is returned.
    public GuiSettings clone(GuiSettings VGuiSettings)
    {
        if(VGuiSettings == null)
        {
            return this.clone();
        }
        super.clone(VGuiSettings);

        return VGuiSettings;
    }
}

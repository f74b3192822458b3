package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the Privilege entries as sub-keys. Only Privilege sub-keys are read, replaced or cleared
 * by the methods here.
 */
public class GuiSettings extends Key
{
	public GuiSettings()
	{
		this(new ArrayList());
	}

	public GuiSettings(ArrayList privilegeList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings");
		setPrivilegeList(privilegeList);
	}

	public List getPrivilegeList()
	{
		return getSubKeys(Privilege.class);
	}

	public void setPrivilegeList(List privilegeList)
	{
		// A null or empty list leaves the current privileges as they are. It does not clear them.
		if (privilegeList == null || privilegeList.isEmpty())
		{
			return;
		}

		// The outer loop runs over PolicyControlItem.getAll(), so a Privilege whose ID matches no
		// control item code is dropped. Only the first Privilege per code is kept.
		for (PolicyControlItem controlItem : PolicyControlItem.getAll())
		{
			for (Iterator i = privilegeList.iterator(); i.hasNext();)
			{
				Privilege privilege = (Privilege)i.next();
				if (controlItem.getCode().equals(privilege.getID()))
				{
					setPrivilege(controlItem, privilege);
					break;
				}
			}
		}
	}

	/**
	 * Get the settings with ID equals to the given PolicyControlItem's code.
	 * Return <tt>null</tt> if not found.
	 * 
	 * @param controlItem
	 * @return same as description.
	 */
	public Privilege getPrivilege(PolicyControlItem controlItem)
	{
		if (controlItem == null)
		{
			return null;
		}

		for (Iterator i = getSubKeys(Privilege.class).iterator(); i.hasNext();)
		{
			Privilege privilege = (Privilege)i.next();
			if (controlItem.getCode().equals(privilege.getID()))
			{
				return privilege;
			}
		}
		return null;
	}

	/**
	 * Check to see if this GuiSettings has such a privilege set up.
	 * <ol>
	 * <li>If set up, replace it with the given privilege.</li>
	 * <li>If not set up, add the given privilege.</li>
	 * </ol>
	 * 
	 * @param controlItem
	 *            type of setting
	 * @param privilege
	 *            the privilege to be set
	 */
	public void setPrivilege(PolicyControlItem controlItem, Privilege privilege)
	{
		// When no privilege exists for the item, getPrivilege returns null and the replace fails,
		// so the new privilege is appended instead.
		if (replaceSubKey(getPrivilege(controlItem), privilege)) { return; }
		addSubKey(privilege);
	}

	/**
	 * Get the settings with ID equals to the given.
	 * Return <tt>null</tt> if not found.
	 * 
	 * @param id
	 *            ID of the Privilege to be get
	 * @return same as description.
	 */
	public Privilege getPrivilegeByID(String id)
	{
		if (id == null)
		{
			return null;
		}

		for (Iterator i = getSubKeys(Privilege.class).iterator(); i.hasNext();)
		{
			Privilege privilege = (Privilege)i.next();
			if (id.equals(privilege.getID()))
			{
				return privilege;
			}
		}
		return null;
	}

	/**
	 * Check to see if this GuiSettings has any privilege.
	 */
	public boolean hasPrivilege()
	{
		return !getSubKeys(Privilege.class).isEmpty();
	}

	public GuiSettings merged(GuiSettings withGuiSettings)
	{
		// Both sides are cloned so the merge never changes this object or the argument.
		GuiSettings theGuiSettings = this.clone();
		GuiSettings thatGuiSettings = withGuiSettings.clone();
		
		for (Iterator i = theGuiSettings.getPrivilegeList().iterator(); i.hasNext(); /* increase in loop body */)
		{
			Privilege thisPrivilegeItem = (Privilege)i.next();
			
			for (Iterator j = thatGuiSettings.getPrivilegeList().iterator(); j.hasNext();)
			{
				Privilege thatPrivilegeItem = (Privilege)j.next();
				
				if (thatPrivilegeItem.getID().equals(thisPrivilegeItem.getID()))
				{
					// The merged result is copied back into the cloned entry, keeping its place in
					// the list.
					thisPrivilegeItem.merge(thatPrivilegeItem).copy(thisPrivilegeItem);
					// A matched entry is removed from the other clone, so only privileges whose
					// IDs exist on one side are left to append afterwards.
					thatGuiSettings.removeSubKey(thatPrivilegeItem);
					break;
				}
			}
		}
		
		// This adds the other side's unmatched privileges as sub-keys; getPrivilegeList returns a
		// copy.
		for (Iterator j = thatGuiSettings.getPrivilegeList().iterator(); j.hasNext();)
		{
			theGuiSettings.addSubKey((Privilege)j.next());
		}
		
		return theGuiSettings;
	}
	
	public void clearPrivileges()
	{
		removeSubKeys(Privilege.class);
	}
	
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GuiSettings)) return false;

		GuiSettings gs = (GuiSettings)obj;
		// Equality depends only on the privilege lists, compared through ListUtil.isEqual.
		if (!ListUtil.isEqual(this.getPrivilegeList(), gs.getPrivilegeList())) return false;

		return true;
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("Gui Settings: ");
		buffer.append("Privilege List = [");
		buffer.append(ListUtil.format(this.getPrivilegeList()));
		buffer.append("]");

		return buffer.toString();
	}

	/**
	 * Clone this <tt>GuiSettings</tt> to a new <tt>GuiSettings</tt> object.
	 * 
	 * @see GuiSettings#getPrivilegeList()
	 * @see GuiSettings#setPrivilegeList(List)
	 */
	public GuiSettings clone()
	{
		// A fresh default instance is the target. clone(Key) fills it from this object.
		return (GuiSettings)clone(new GuiSettings());
	}

	public GuiSettings copy(IKey rhs)
	{
		// A null source gives a clone of this object instead of an error.
		if (rhs == null) { return clone(); }

		if (!(rhs instanceof GuiSettings)) throw new IllegalArgumentException("[GuiSettings.copy] Incompatible type, GuiSettings object is required.");

		return (GuiSettings)super.copy(rhs);
	}
	
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
	
	public String getID()
	{
		return super.getID();
	}
}

/*
 * Keeps a set of Privilege sub-keys and offers lookup, replacement and merging over them.
 * Privileges are found by matching their ID against a PrivilegeType's ID or a given string. merged
 * combines two settings by ID, calling Privilege.merge where both sides share an ID and appending
 * privileges that only the argument has. Equality looks only at the two privilege lists.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GuiSettings extends Key
{
	public GuiSettings()
	{
		// Because the list is empty, setPrivilegeList returns at once and a new instance starts
		// with no privileges.
		this(new ArrayList());
	}

	public GuiSettings(ArrayList poPrivilegeList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings");
		setPrivilegeList(poPrivilegeList);
	}

	public List getPrivilegeList()
	{
		return getSubKeys(Privilege.class);
	}

	public void setPrivilegeList(List loPrivilegeList)
	{
		// Null or empty input leaves the current privileges as they are rather than clearing them,
		// which is the job of clearPrivileges.
		if (loPrivilegeList == null || loPrivilegeList.isEmpty())
		{
			return;
		}

		Privilege loPrivilege = null;
		String lsPrivilegeID = null;
		// For each PrivilegeType, the first list entry with the same ID is stored and the inner
		// loop stops, so later duplicates and entries that match no type are dropped.
		for (PrivilegeType poType: PrivilegeType.getValues())
		{
			for (Iterator loIterator = loPrivilegeList.iterator(); loIterator.hasNext(); )
			{
				loPrivilege = (Privilege) loIterator.next();
				lsPrivilegeID = loPrivilege.getID();
				if (poType.getID().equals(lsPrivilegeID))
				{
					setPrivilege(poType, loPrivilege);
					break;
				}
			}
		}
	}

	public Privilege getPrivilege(PrivilegeType poType)
	{
		if (poType == null)
		{
			return null;
		}

		for (Iterator loIterator = getSubKeys(Privilege.class).iterator(); loIterator.hasNext(); )
		{
			Privilege loPrivilege = (Privilege) loIterator.next();
			if (poType.getID().equals(loPrivilege.getID()))
			{
				return loPrivilege;
			}
		}

		return null;
	}

	public void setPrivilege(PrivilegeType poType, Privilege poOldPrivilege)
	{
		// An existing privilege for the type is replaced; when replaceSubKey reports no
		// replacement, the given privilege is appended instead.
		if (replaceSubKey(getPrivilege(poType), poOldPrivilege))
		{
			return;
		}

		addSubKey(poOldPrivilege);
	}

	public Privilege getPrivilegeByID(String psPrivilegeID)
	{
		if (psPrivilegeID == null)
		{
			return null;
		}

		for (Iterator loIterator = getSubKeys(Privilege.class).iterator(); loIterator.hasNext(); )
		{
			Privilege loPrivilege = (Privilege) loIterator.next();

			if (psPrivilegeID.equals(loPrivilege.getID()))
			{
				return loPrivilege;
			}
		}

		return null;
	}

	public boolean hasPrivilege()
	{
		return !(getSubKeys(Privilege.class).isEmpty());
	}

	public GuiSettings merged(GuiSettings poGuiSettings)
	{
		// Both sides are cloned, and matched entries are removed from the argument's clone so the
		// last loop appends only unmatched IDs. For example, base IDs A and B with argument IDs B
		// and C give A, the merged B, and C. A null argument throws NullPointerException here.
		GuiSettings poBaseGuiSettings = clone();
		GuiSettings poMergedRSetGuiSettings = poGuiSettings.clone();

		for (Iterator loPLItor = poBaseGuiSettings.getPrivilegeList().iterator(); loPLItor.hasNext(); )
		{
			Privilege loBasePrivilege = (Privilege) loPLItor.next();

			for (Iterator loRSetPLItor = poMergedRSetGuiSettings.getPrivilegeList().iterator(); loRSetPLItor.hasNext(); )
			{
				Privilege loRSetPrivilege = (Privilege) loRSetPLItor.next();

				if (loRSetPrivilege.getID().equals(loBasePrivilege.getID()))
				{
					loBasePrivilege.merge(loRSetPrivilege).copy(loBasePrivilege);

					poMergedRSetGuiSettings.removeSubKey(loRSetPrivilege);
					break;
				}
			}
		}

		for (Iterator loRSetPLItor = poMergedRSetGuiSettings.getPrivilegeList().iterator(); loRSetPLItor.hasNext(); )
		{
			poBaseGuiSettings.addSubKey((Privilege) loRSetPLItor.next());
		}
		return poBaseGuiSettings;
	}

	public void clearPrivileges()
	{
		removeSubKeys(Privilege.class);
	}

	public boolean equals(Object poObj)
	{
		if (!(poObj instanceof GuiSettings))
		{
			return false;
		}

		GuiSettings poGuiSettings = (GuiSettings)poObj;

		if (!CollectionUtil.isEqual(getPrivilegeList(), poGuiSettings.getPrivilegeList()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		return "Gui Settings: Privilege List = [" + CollectionUtil.toString(getPrivilegeList()) + "]";
	}

	public GuiSettings clone()
	{
		return (GuiSettings)clone(new GuiSettings());
	}

	public GuiSettings copy(IKey poValueKey)
	{
		// A null source gives a clone of this object, and any other non-GuiSettings source is
		// rejected before the inherited copy runs.
		if (poValueKey == null)
		{
			return clone();
		}

		if (!(poValueKey instanceof GuiSettings))
		{
			throw new IllegalArgumentException("[GuiSettings.copy] Incompatible type, GuiSettings object is required.");
		}

		return (GuiSettings)super.copy(poValueKey);
	}
}

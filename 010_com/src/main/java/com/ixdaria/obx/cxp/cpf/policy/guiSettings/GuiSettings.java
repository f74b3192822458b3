/*
 * Keeps a set of Privilege sub-keys under a Key named after this class, and offers listing,
 * lookup, replacement, merging and clearing over them. Every reader fetches the sub-keys stored
 * under the Privilege class name and keeps only Privilege instances. setPrivilegeList installs
 * only privileges whose ID matches a PrivilegeConstant$Privilege constant, and it does so through
 * setPrivilege, which swaps out any privilege with that ID. merged works on clones of both objects
 * and unites their privileges by ID.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.CollectionUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Jackson ignores these Key-level properties, so only the privilege data is bound to JSON.
 */
@JsonIgnoreProperties(
	{
		"Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority",
		"InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id"
	})
public class GuiSettings extends Key
{
	public GuiSettings()
	{
		// The empty list is ignored by setPrivilegeList, so a new instance starts with no
		// privileges.
		this(new ArrayList<Privilege>());
	}

	public GuiSettings(ArrayList<Privilege> pPrivilegeList)
	{
		// validate later requires this exact key name.
		super(com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings.class.getName());

		setPrivilegeList(pPrivilegeList);
	}

	/*****************************************
	 * PRIVILEGE control methods
	 **************************************************/

	public ArrayList<Privilege> getPrivilegeList()
	{
		// A missing Privilege group, whether thrown as ElementNotFoundExpt or returned as null,
		// gives a new empty list. Callers may therefore iterate the result without checking it.
		Collection lCollection = null;

		try
		{
			lCollection = getSubKeys(com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege.class.getName());
		}
		catch (ElementNotFoundExpt e)
		{
			return new ArrayList<Privilege>();
		}

		if (lCollection == null)
		{
			return new ArrayList<Privilege>();
		}

		ArrayList<Privilege> lList = new ArrayList<Privilege>();
		for (Object lObj : lCollection)
		{
			if (!(lObj instanceof Privilege))
			{
				continue;
			}

			lList.add((Privilege) lObj);
		}

		return lList;
	}

	public void setPrivilegeList(ArrayList<Privilege> pList)
	{
		// A null or empty list returns early and leaves the current privileges in place; it does
		// not clear them.
		if (pList == null || pList.isEmpty())
		{
			return;
		}

		// For each enum constant, only the first matching entry in pList is installed, because of
		// the break. Example: with [A, A2, X], where A and A2 share a constant's ID and X has no
		// constant, only A is added.
		for (PrivilegeConstant$Privilege lPrivilegeEnum : PrivilegeConstant$Privilege.values())
		{
			for (Privilege lPrivilege : pList)
			{
				if (lPrivilegeEnum.getID().equals(lPrivilege.getID()))
				{
					setPrivilege(lPrivilegeEnum, lPrivilege);
					break;
				}
			}
		}
	}

	public Privilege getPrivilege(PrivilegeConstant$Privilege pPrivilegeEnum)
	{
		// Returns the first privilege whose ID equals the constant's ID, or null when the constant
		// is null, the group is missing or nothing matches.
		if (pPrivilegeEnum == null)
		{
			return null;
		}

		Collection lCollection = null;

		try
		{
			lCollection = getSubKeys(com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege.class.getName());
		}
		catch (ElementNotFoundExpt e)
		{
			return null;
		}

		if (lCollection == null || lCollection.isEmpty())
		{
			return null;
		}

		for (Object lObj : lCollection)
		{
			if (!(lObj instanceof Privilege))
			{
				continue;
			}

			Privilege lFound = (Privilege) lObj;
			if (pPrivilegeEnum.getID().equals(lFound.getID()))
			{
				return lFound;
			}
		}

		return null;
	}

	public void setPrivilege(PrivilegeConstant$Privilege pPrivilegeEnum, Privilege pPrivilege)
	{
		// Replacement works by ID: the old entry is removed before the new one is added, so no
		// duplicate is left. With a null constant nothing is removed and pPrivilege is simply
		// added.
		Privilege lPrivilege = getPrivilege(pPrivilegeEnum);
		if (lPrivilege != null)
		{
			removeSubKey(lPrivilege);
		}
		addSubKey(pPrivilege);
	}

	public Privilege getPrivilegeByID(String pid)
	{
		// Same scan as getPrivilege but with a raw ID, so it can also find privileges that merged
		// added with IDs outside the enum.
		if (pid == null)
		{
			return null;
		}

		Collection lCollection = null;

		try
		{
			lCollection = getSubKeys(com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege.class.getName());
		}
		catch (ElementNotFoundExpt e)
		{
			return null;
		}

		if (lCollection == null || lCollection.isEmpty())
		{
			return null;
		}

		for (Object lObj : lCollection)
		{
			if (!(lObj instanceof Privilege))
			{
				continue;
			}

			Privilege lFound = (Privilege) lObj;
			if (pid.equals(lFound.getID()))
			{
				return lFound;
			}
		}

		return null;
	}

	public boolean hasPrivilege()
	{
		Collection lCollection = null;
		try
		{
			lCollection = getSubKeys(com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege.class.getName());
		}
		catch (ElementNotFoundExpt e)
		{
			return false;
		}

		// Counts every sub-key returned for the Privilege name, without the instanceof filter used
		// elsewhere.
		return !lCollection.isEmpty();
	}

	public GuiSettings merged(GuiSettings pGuiSettings)
	{
		GuiSettings lClone = (GuiSettings) clone();
		GuiSettings lMerged = (GuiSettings) pGuiSettings.clone();

		// The other side's list is rebuilt on each outer pass, so a privilege removed after a
		// match is not seen again. Example: this {A, B} and other {B2, C} give {A, B merged with
		// B2, C}.
		for (Privilege lPrivilege : lClone.getPrivilegeList())
		{
			Iterator lIter = lMerged.getPrivilegeList().iterator();
			while (lIter.hasNext())
			{
				Privilege lClonePrivilege = (Privilege) lIter.next();
				if (lClonePrivilege.getID().equals(lPrivilege.getID()))
				{
					// The merge result is copied into the clone's own privilege, so it keeps its
					// place in lClone.
					lPrivilege.merge(lClonePrivilege).clone(lPrivilege);
					lMerged.removeSubKey(lClonePrivilege);
					break;
				}
			}
		}

		// Whatever is left had no ID match and is appended as is.
		for (Privilege lPrivilege : lMerged.getPrivilegeList())
		{
			lClone.addSubKey(lPrivilege);
		}

		return lClone;
	}

	public void clearPrivileges()
	{
		if (getSubKeys() == null)
		{
			return;
		}
		// Privileges are gathered first and removed in one call, so the collection is not changed
		// while it is being iterated; other sub-keys stay.
		ArrayList<Key> lOldSubKeys = new ArrayList<Key>();
		for (Object lKey : getSubKeys())
		{
			if (!(lKey instanceof Privilege))
			{
				continue;
			}
			lOldSubKeys.add((Key) lKey);
		}
		getSubKeys().removeAll(lOldSubKeys);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings.class.getName()))
		{
			throw new SettingException("Namespace must be " + com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings.class.getName());
		}
	}

	@Override
	public boolean equals(Object pObj)
	{
		// Equality looks only at the privilege lists; other values and sub-keys are ignored.
		if (!(pObj instanceof GuiSettings))
		{
			return false;
		}

		GuiSettings lGuiSettings = (GuiSettings) pObj;

		if (!CollectionUtil.isEqual(getPrivilegeList(), lGuiSettings.getPrivilegeList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Gui Settings: Privilege List = [" + CollectionUtil.toString(getPrivilegeList()) + "]";
	}

	@Override
	public GuiSettings clone()
	{
		// The fresh target has no privileges before Key.clone fills it.
		return clone(new GuiSettings());
	}

	public GuiSettings clone(GuiSettings pGS)
	{
		// With a null target, it falls back to cloning into a new instance; otherwise it copies
		// this key's state into pGS and returns it.
		if (pGS == null)
		{
			return clone();
		}

		super.clone(pGS);

		return pGS;
	}
}

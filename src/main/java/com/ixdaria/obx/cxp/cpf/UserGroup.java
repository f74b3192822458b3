/*
 * Extends the base user group with policy IDs, a billing option and contacts. Policy IDs are kept
 * as prefix values under "policy-id-"; the lookup and removal methods read them back as
 * "policy-id-1", "policy-id-2" and so on until one is missing. The billing option is a plain
 * string value, and contacts are stored as Contact sub-keys. Equality compares the base fields
 * plus all three additions, and copy and clone follow the same pattern as the other keys.
 */
package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class UserGroup extends com.ixdaria.afc.cpf.UserGroup
{
	public UserGroup(String id, String name, Type type, String owner, List<String> policyIDList, String billingOption, List contactList)
	{
		super(id, name, type, owner);
		setPolicyIDList(policyIDList);
		setBillingOption(billingOption);
		setContactList(contactList);
	}

	public UserGroup()
	{
		// Defaults: generated ID, empty name and owner, backup-user type, no policies, billing
		// option "group" and no contacts.
		this(UserGroup.generateID(), "", Type.BACKUP_USER, "", new LinkedList<String>(), "group", new LinkedList());

	}

	public LinkedList<String> getPolicyIDList()
	{
		LinkedList<String> list = new LinkedList<String>();

		// Values are taken in the order getPrefixValues returns them; the first non-string value
		// ends the loop, so any IDs after it are left out.
		List vl = getPrefixValues("policy-id-");
		Iterator it = vl.iterator();

		while (it.hasNext())
		{
			Value v = (Value) it.next();
			if (v instanceof StringValue)
			{
				list.add(((StringValue) v).getString());
			}
			else
			{
				break;
			}
		}

		return list;
	}

	public void setPolicyIDList(List<String> policyIDList)
	{
		// A null list leaves the stored IDs unchanged, while an empty list is passed on to
		// setPrefixValues.
		if (policyIDList == null)
		{
			return;
		}

		List vl = new ArrayList(policyIDList.size());
		Iterator it = policyIDList.iterator();

		while (it.hasNext())
		{
			// Every entry is built with the bare prefix as its name; each ID is cast to String as
			// it is read.
			vl.add(new StringValue("policy-id-", (String) it.next()));
		}

		setPrefixValues(vl, "policy-id-");
	}

	public void removePolicyIDList()
	{
		// Passing null for the prefix values is how the whole policy ID set is cleared.
		setPrefixValues(null, "policy-id-");
	}

	public void addPolicyID(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		// Duplicates are ignored, so adding "p1" twice stores it once.
		if (isExistPolicyID(id) == true)
		{
			return;
		}

		// The new ID goes after the existing values, and the extended list is written back under
		// the prefix.
		List vl = getPrefixValues("policy-id-");
		vl.add(new StringValue("policy-id-", id));

		setPrefixValues(vl, "policy-id-");
	}

	public void removePolicyID(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		ArrayList list = new ArrayList();
		int index = 1;

		try
		{
			String pid;
			// Scans policy-id-1 upward and keeps every non-matching ID, so removing "a" from [a,
			// b, a] leaves [b].
			while ((pid = getStringValue("policy-id-" + index)) != null)
			{
				if (id.equals(pid) == false)
				{
					list.add(pid);
				}
				index++;
			}
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
		}

		setPolicyIDList(list);
	}

	public boolean isExistPolicyID(String id)
	{
		if (id == null || "".equals(id))
		{
			return false;
		}

		int index = 1;

		try
		{
			String pid;
			// Uses the same numbered scan as removal; a wrongly typed value stops the scan and the
			// method answers false.
			while ((pid = getStringValue("policy-id-" + index)) != null)
			{
				if (id.equals(pid) == true)
				{
					return true;
				}
				index++;
			}
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
		}

		return false;
	}

	public String getBillingOption()
	{
		String billingOption = "group";

		try
		{
			// "group" survives only when reading throws; if the value is absent, whatever
			// getStringValue returns, including null, is passed back.
			billingOption = getStringValue("billing-option");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
		}

		return billingOption;
	}

	public void setBillingOption(String opt)
	{
		updateValue("billing-option", opt);
	}

	public List<Contact> getContactList()
	{
		return getSubKeys(Contact.class);
	}

	public void setContactList(List contactList)
	{
		if (contactList == null)
		{
			return;
		}
		// A null list is ignored; otherwise the given list is handed to replaceAllSubKeys.
		replaceAllSubKeys(contactList);
	}

	public Contact getContactByName(String name)
	{
		if (name == null)
		{
			return null;
		}

		// Linear scan returning the first contact whose name equals the argument; a null name
		// finds nothing.
		Iterator it = getContactList().iterator();
		while (it.hasNext())
		{
			Contact c = (Contact) it.next();
			if (name.equals(c.getName()) == true)
			{
				return c;
			}
		}

		return null;
	}

	public Contact getContact(String id)
	{
		return (Contact) getSubKeyByID(id, Contact.class);
	}

	public void addContact(Contact contact)
	{
		if (contact == null)
		{
			return;
		}

		addSubKey(contact);
	}

	public void removeContact(Contact contact)
	{
		if (contact == null)
		{
			return;
		}

		// A null contact is ignored; otherwise removal is delegated to removeSubKeys.
		removeSubKeys(contact);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof UserGroup))
		{
			return false;
		}

		UserGroup cp = (UserGroup) obj;

		if (!StringUtil.isEqual(getGroupID(), cp.getGroupID()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getGroupName(), cp.getGroupName()))
		{
			return false;
		}
		// User types are compared by identity.
		if (getUserType() != cp.getUserType())
		{
			return false;
		}
		if (!StringUtil.isEqual(getOwner(), cp.getOwner()))
		{
			return false;
		}

		// Policy IDs and contacts are compared through CollectionUtil.isEqual, so the result
		// depends on how that method treats order.
		if (!CollectionUtil.isEqual(getPolicyIDList(), cp.getPolicyIDList()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getBillingOption(), cp.getBillingOption()))
		{
			return false;
		}

		if (!CollectionUtil.isEqual(getContactList(), cp.getContactList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "User Group: ID = " + getGroupID() + ", " + "Name = " + getGroupName() + ", " + "Type = " + getUserType().getName() + ", " +
				"Owner = " + getOwner() + ", " + "Policy ID List = [" + CollectionUtil.listToString(getPolicyIDList()) + "], " + ", " +
				"Billing Option = " + getBillingOption() + ", " + "Contact List = [" + CollectionUtil.listToString(getContactList()) + "]";
	}

	@Override
	public UserGroup clone()
	{
		// The inherited clone fills a fresh default group, which carries a newly generated ID
		// until its fields are overwritten.
		return (UserGroup) this.clone(new UserGroup());
	}

	@Override
	public UserGroup copy(IKey ik)
	{
		// A null source yields a clone, and a source that is not this UserGroup type is rejected.
		if (ik == null)
		{
			return this.clone();
		}

		if (!(ik instanceof UserGroup))
		{
			throw new IllegalArgumentException("[UserGroup.copy] Incompatible type, UserGroup object is required.");
		}

		return (UserGroup) super.copy(ik);
	} /* copy */
}

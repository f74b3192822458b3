/*
 * Extends the base user group with three extra kinds of data: a list of policy IDs, a billing
 * option, and Contact sub keys. Policy IDs are stored as string values under the "policy-id-"
 * prefix and read back through the inherited prefix-value calls. isExistPolicyID and
 * removePolicyID instead read the numbered names "policy-id-1", "policy-id-2" and so on, and stop
 * at the first one that is missing. equals, toString, clone and copy all go through the same
 * getters.
 */
package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.StringValue;
import com.ixdaria.afc.setting.Value;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserGroup extends com.ixdaria.afc.cpf.UserGroup
{
	public UserGroup()
	{
		// Gets a freshly generated ID and sets the user type to BACKUP_USER. Name and owner are
		// empty, the billing option is "group", and the policy and contact lists are empty.
		this(generateID(), "", User.Type.BACKUP_USER, "", new LinkedList<String>(), "group", new LinkedList<Contact>());
	}
	
	/**
	 * If pPolicyIDList or pContactList is null, that setter returns early and leaves the data
	 * unset. No exception is thrown.
	 */
	public UserGroup(String pGroupID, String pGroupName, User.Type pUserType, String pOwner, List<String> pPolicyIDList, String pBillingOption, List<Contact> pContactList)
	{
		super(pGroupID, pGroupName, pUserType, pOwner);
		setPolicyIDList(pPolicyIDList);
		setBillingOption(pBillingOption);
		setContactList(pContactList);
	} 
	
	/**
	 * Stops at the first stored value that is not a StringValue, so any IDs after it are left out.
	 * The result is a new list, and changing it does not change the group.
	 */
	public LinkedList<String> getPolicyIDList()
	{
		LinkedList<String> lPolicyIDList = new LinkedList<String>();
		for (Value lPolicyIDValue : (List<Value>)getPrefixValues("policy-id-"))
		{
			if (!(lPolicyIDValue instanceof StringValue))
			{
				break;
			}
			lPolicyIDList.add(((StringValue)lPolicyIDValue).getString());
		}
		return lPolicyIDList;
	}
	
	/**
	 * A null list leaves the stored IDs as they are; use removePolicyIDList to clear them. Every
	 * value gets the bare prefix as its name, and setPrefixValues receives that same prefix.
	 */
	public void setPolicyIDList(List<String> pPolicyIDList)
	{
		if (pPolicyIDList == null)
		{
			return;
		}
		ArrayList<Value> lPolicyIDValueList = new ArrayList<Value>(pPolicyIDList.size());
		for (String lPolicyID : pPolicyIDList)
		{
			lPolicyIDValueList.add(new StringValue("policy-id-", lPolicyID));
		}
		setPrefixValues(lPolicyIDValueList, "policy-id-");
	}
	
	public void removePolicyIDList()
	{
		setPrefixValues(null, "policy-id-");
	}	
	
	/**
	 * Null or empty IDs are ignored, and an ID already present is skipped. This keeps IDs added
	 * through this method unique, which setPolicyIDList does not do.
	 */
	public void addPolicyID(String pPolicyID)
	{
		if (pPolicyID == null || "".equals(pPolicyID))
		{
			return;
		}

		// if the policyID is existed, don't add it to the policyIDList again
		if (isExistPolicyID(pPolicyID))
		{
			return;
		}

		// Reads the current list, appends the new ID at the end and writes the whole list back.
		List<Value> lPolicyIDList = (List<Value>)getPrefixValues("policy-id-");
		lPolicyIDList.add(new StringValue("policy-id-", pPolicyID));
		setPrefixValues(lPolicyIDList, "policy-id-");
	}
	
	public void removePolicyID(String pPolicyID)
	{
		if (pPolicyID == null || "".equals(pPolicyID))
		{
			return;
		}
	
		// Keeps every stored ID that differs from pPolicyID. Every copy of it is therefore
		// dropped: for example, A, B, A with A removed becomes B.
		List<String> lPolicyIDList = new ArrayList<String>();
		// The loop has no upper bound. It ends only when a numbered value is null or missing,
		// which is signalled by DefaultSettingException.
		for (int i = 1; ; i++)
		{
			try
			{
				String lPolicyID = getStringValue("policy-id-" + i);
				if (lPolicyID == null)
				{
					break;
				}
	
				if (!pPolicyID.equals(lPolicyID))
				{
					lPolicyIDList.add(lPolicyID);
				}
			}
			catch (DefaultSettingException e)
			{
				break;
			}			
		}
		// Rewrites the full list, so the remaining IDs keep their original order.
		setPolicyIDList(lPolicyIDList);
	}
	
	public boolean isExistPolicyID(String pPolicyID)
	{
		if (pPolicyID == null || "".equals(pPolicyID))
		{
			return false;
		}
	
		// Uses the same open-ended scan as removePolicyID, numbering from 1 and stopping at the
		// first null or missing entry.
		for (int i = 1; ; i++)
		{
			try
			{
				String lPolicyID = getStringValue("policy-id-" + i);
				if (lPolicyID == null)
				{
					break;
				}
		
				if (pPolicyID.equals(lPolicyID))
				{
					return true;
				}
			}
			catch (DefaultSettingException e)
			{
				break;
			}
		}
		return false;
	}	

	public String getBillingOption()
	{
		String lValue = null;
		try
		{
			lValue = getStringValue("billing-option");
		}
		catch (DefaultSettingException ex)
		{
			// A group with no stored billing option reports "group", the same default the
			// no-argument constructor sets.
			lValue = "group";
		}
		
		return lValue;
	}
	
	public void setBillingOption(String pBillingOption)
	{
		updateValue("billing-option", pBillingOption);
	}
	
	public List<Contact> getContactList()
	{
		return getSubKeys(Contact.class);
	}
	
	/**
	 * A null list leaves the existing contacts unchanged; any other list is handed to
	 * replaceAllSubKeys.
	 */
	public void setContactList(List<Contact> pContactList)
	{
		if (pContactList == null)
		{
			return;
		}
		
		replaceAllSubKeys(pContactList);
	}
	
	public Contact getContactByName(String pName)
	{
		if (pName == null)
		{
			return null;
		}
		
		// Does a linear search and returns the first contact whose name matches exactly.
		for (Contact lContact : getContactList())
		{
			if (pName.equals(lContact.getName()))
			{
				return lContact;
			}
		}
		
		return null;
	}
	
	public Contact getContact(String pKeyID)
	{
		return (Contact)getSubKeyByID(pKeyID, Contact.class);
	}
	
	public void addContact(Contact pContact)
	{
		if (pContact == null)
		{
			return;
		}		
		// A null contact is ignored, here and in removeContact.
		addSubKey(pContact);
	}	
	
	public void removeContact(Contact pContact)
	{
		if (pContact == null)
		{
			return;
		}
		removeSubKeys(pContact);
	}	

	@Override
	public boolean equals(Object pObject)
	{
		if (!(pObject instanceof UserGroup))
		{
			return false;
		}
		
		UserGroup lUserGroup = (UserGroup)pObject;
		
		// Compares fields in turn and returns false at the first difference. The policy ID and
		// contact lists are compared through their getters.
		if (!StringUtil.isEqual(getGroupID(), lUserGroup.getGroupID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getGroupName(), lUserGroup.getGroupName()))
		{
			return false;
		}		

		if (getUserType() != lUserGroup.getUserType())
		{
			return false;
		}

		if (!StringUtil.isEqual(getOwner(), lUserGroup.getOwner()))
		{
			return false;
		}
		
		if (!CollectionUtil.isEqual(getPolicyIDList(), lUserGroup.getPolicyIDList()))
		{
			return false;
		}		

		if (!StringUtil.isEqual(getBillingOption(), lUserGroup.getBillingOption()))
		{
			return false;
		}
		
		if (!CollectionUtil.isEqual(getContactList(), lUserGroup.getContactList()))
		{
			return false;
		}
		
		return true;
	}

	@Override
	public String toString()
	{
		return "User Group: " +
			"ID = " + getGroupID() + ", " +
			"Name = " + getGroupName() + ", " +
			"Type = " + getUserType().getName() + ", " +
			"Owner = " + getOwner() + ", " +
			"Policy ID List = [" + CollectionUtil.listToString(getPolicyIDList()) + "], " +
			", Billing Option = " + getBillingOption() + ", " +
			"Contact List = [" + CollectionUtil.listToString(getContactList()) + "]";
	}

	public UserGroup clone()
	{
		// Copies into a new default UserGroup, which already has its own generated ID before the
		// clone step runs.
		return (UserGroup)clone(new UserGroup());
	}

	@Override
	public UserGroup copy(Key2 pKey)
	{
		// A null argument falls back to clone; any argument that is not a UserGroup throws
		// IllegalArgumentException.
		if (pKey == null)
		{
			return clone();
		}
		
		if (!(pKey instanceof UserGroup))
		{
			throw new IllegalArgumentException("[UserGroup.copy] Incompatible type, UserGroup object is required.");
		}
		
		return (UserGroup)super.copy(pKey);
	}
}

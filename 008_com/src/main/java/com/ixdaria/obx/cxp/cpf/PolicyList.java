package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.MatchCriteria;
import com.ixdaria.afc.setting.Matcher2;
import com.ixdaria.afc.setting.StringValue;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * Setting key holding Policy sub-keys. Only the first policy decides the resulting quota and logon
 * settings.
 */
public class PolicyList extends Key
{
	public PolicyList()
	{
		this(new LinkedList<Policy>());
	}

	public PolicyList(List<Policy> pPolicyList)
	{
		super("com.ixdaria.obx.cxp.cpf.PolicyList");
		setPolicyList(pPolicyList);
	}
	
	@SuppressWarnings("unchecked")
	public List<Policy> getPolicyList()
	{
		return (List<Policy>)getSubKeys(Policy.class);
	}
	
	public void setPolicyList(List<Policy> pPolicyList)
	{
		// The class name string has to match Policy's own so that the sub-keys are stored and read
		// back as Policy.
		setSubKeys(pPolicyList,"com.ixdaria.obx.cxp.cpf.policy.Policy");
	}
	
	public QuotaSettings getResultedQuotaSettings()
	{
		// The value of the QuotaSettings(child node of UserSettings) node from the first policy,
		// if no user settings is found, return a blank QuotaSettings
		if (getPolicyList().size() > 0)
		{
			// Only the first policy counts. A policy without user settings gives a new blank
			// QuotaSettings, the same as an empty list does.
			UserSettings lUserSettings = ((Policy)getPolicyList().get(0)).getUserSettings();
			return lUserSettings != null ? lUserSettings.getQuotaSettings() : new QuotaSettings();
		}
		
		return new QuotaSettings();
	}
	
	public LogonSettings getResultedLogonSettings()
	{
		// The value of the LogonSettings(child node of UserSettings) node from the first policy,
		// if no user settings is found, return a blank LogonSettings
		if (getPolicyList().size() > 0)
		{
			// Same rule as the quota lookup: the first policy only, with a blank LogonSettings
			// when there are no user settings.
			UserSettings lUserSettings = ((Policy)getPolicyList().get(0)).getUserSettings();
			return lUserSettings != null ? lUserSettings.getLogonSettings() : new LogonSettings();
		}
		
		return new LogonSettings();
	}

	/**
	 * Equality rests on the policy list alone. hashCode is not overridden here.
	 */
	public boolean equals(Object pObject)
	{
		if (!(pObject instanceof PolicyList))
		{
			return false;
		}

		PolicyList lPolicyList = (PolicyList)pObject;

		if (!CollectionUtil.isEqual(getPolicyList(), lPolicyList.getPolicyList()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		return "Policy List: " +
			"PolicyList = [" + CollectionUtil.listToString(getPolicyList()) + "]";
	}

	public PolicyList clone()
	{
		return (PolicyList)clone(new PolicyList());
	}
	
	public PolicyList copy(Key2 pKey)
	{
		if (pKey == null)
		{
			return clone();
		}
		
		// Copying needs another PolicyList. A null key gives a clone instead.
		if (!(pKey instanceof PolicyList))
		{
			throw new IllegalArgumentException("[PolicyList.copy] Incompatible type, PolicyList object is required.");
		}
		
		return (PolicyList)super.copy(pKey);
	}
	
	/*
	 * Retrieves the effective settings of the first key named pKeyName within this policy list
	 * that fit the given match criteria.
	 */
	public Key2 getEffective(String pKeyName, MatchCriteria... pMatchList)
	{
		return getEffective(this, "", pKeyName, pMatchList);
	}

	/*
	 * Searches the key tree depth first for a key named pKeyName. The ID of the enclosing
	 * Policy is added to the result as "policy-id" when the result has none.
	 */
	@SuppressWarnings("unchecked")
	protected static Key2 getEffective(Key2 pKey, String pPolicyID, String pKeyName, MatchCriteria... pMatchList)
	{
		// A null key or a null or empty name ends the search with null.
		if (pKey == null || pKeyName == null || "".equals(pKeyName))
		{
			return null;
		}
		
		if (pKey instanceof Policy)
		{
			// The policy-id tracks the nearest Policy on the way down, so a match is tagged with
			// the policy that contains it.
			pPolicyID = ((Policy)pKey).getID();
		}

		// When the names match, the search stops at this node and never goes into its children,
		// even if it is neither a settings list nor a Matcher2.
		if (pKeyName.equals(pKey.getKeyName()))
		{
			if (pKey instanceof AbstractSettingsList)
			{
				Key2 lKey2 = ((AbstractSettingsList)pKey).getEffectiveSettings(pMatchList);
				if (lKey2 != null)
				{
					if (lKey2.getValue("policy-id") == null)
					{
						// A policy-id that is already there is left alone. Note that this writes
						// into the returned key.
						lKey2.addValue(new StringValue("policy-id", pPolicyID));
					}
				}

				return lKey2;
			}
			else if (pKey instanceof Matcher2)
			{
				if (pKey.getValue("policy-id") == null)
				{
					// The tag is written onto the stored key itself, even when the criteria then
					// fail and null is returned.
					pKey.addValue(new StringValue("policy-id", pPolicyID));
				}
				return pKey.isMatch(pMatchList) ? pKey : null;				
			}
		}
		else
		{
			List<Key2> lSubKeyList = pKey.getSubKeys();
			if (lSubKeyList == null || lSubKeyList.isEmpty())
			{
				return null;
			}
			
			// loop through the subKey list to see if there's any matching keyName
			// eg. UserSettings
			for (Key2 lSubKey : lSubKeyList)
			{
				// search recursively within the sub key
				Key2 lEffective = getEffective(lSubKey, pPolicyID, pKeyName, pMatchList);
				if (lEffective != null)
				{
					return lEffective;
				}
			}
		}

		return null;
	}
}

package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Class used to identify the PolicyList key. This class holds all the {@link Policy} keys of a client
 * instead of just one single policy.
 * 
 * The resulted quota and logon settings are taken from the first {@link Policy} in the list.
 * 
 */
public class PolicyList extends Key
{

	public PolicyList()
	{
		this(new ArrayList<Policy>());
	}

	public PolicyList(ArrayList<Policy> policyList)
	{
		super("com.ixdaria.obx.cxp.cpf.PolicyList");
		// A null list is ignored, so PolicyList(null) starts with no policy sub keys.
		setPolicyList(policyList);
	}

	/**
	 * Gets full policy list
	 */
	public ArrayList<Policy> getPolicyList()
	{
		// Builds a new list on each call. A missing element gives an empty list, and sub keys that
		// are not Policy are skipped.
		Collection<Key> policySubKeys;
		try
		{
			policySubKeys = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.Policy");
		}
		catch(SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList<Policy>();
		}

		if(policySubKeys == null)
		{
			return new ArrayList<Policy>();
		}

		ArrayList<Policy> policyList = new ArrayList<Policy>();

		for(Key c : policySubKeys)
		{
			if(!(c instanceof Policy))
			{
				continue;
			}

			policyList.add((Policy) c);
		}

		return policyList;
	}

	/**
	 * Sets full policy list
	 */
	public void setPolicyList(ArrayList<Policy> policyList)
	{
		// Null leaves the current policies in place. An empty list clears them.
		if(policyList == null)
		{
			return;
		}

		try
		{
			// The old policies are removed first so the new list replaces them rather than being
			// appended. Having none to remove is not an error.
			removeSubKeys("com.ixdaria.obx.cxp.cpf.policy.Policy");
		}
		catch(SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		setSubKeys(policyList);
	}

	/**
	 * Gets the result of the effective quota settings for this Policy
	 */
	public QuotaSettings getResultedQuotaSettings()
	{
		// Only the first policy counts. A fresh QuotaSettings is returned when there is no policy
		// or the first has no user settings.
		if(getPolicyList().size() > 0)
		{
			UserSettings userSettings = getPolicyList().get(0).getUserSettings();
			if(userSettings != null)
			{
				return userSettings.getQuotaSettings();
			}
		}
		return new QuotaSettings();
	}

	/**
	 * Gets the result of the effective logon settings for this Policy
	 */
	public LogonSettings getResultedLogonSettings()
	{
		if(getPolicyList().size() > 0)
		{
			UserSettings userSettings = getPolicyList().get(0).getUserSettings();
			if(userSettings != null)
			{
				return userSettings.getLogonSettings();
			}
		}
		return new LogonSettings();
	}

	@Override
	public void validate() throws SettingException
	{
		// Only the key name is checked. The contained policies are not validated here.
		if(!getKeyName().equals("com.ixdaria.obx.cxp.cpf.PolicyList"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.PolicyList");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof PolicyList))
		{
			return false;
		}

		PolicyList that = (PolicyList) obj;

		// Equality depends only on the policy lists, compared in order.
		if(!ListUtil.isEqual(this.getPolicyList(), that.getPolicyList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder ret = new StringBuilder();
		ret.append("Policy List: ");
		ret.append("PolicyList = [" + ListUtil.toDisplayString(this.getPolicyList()) + "]");
		return ret.toString();
	}

	@Override
	public PolicyList clone()
	{
		return clone(new PolicyList());
	}

	public PolicyList clone(PolicyList clone)
	{
		// A null target falls back to cloning into a new PolicyList.
		if(clone == null)
		{
			return clone();
		}

		super.clone(clone);

		return clone;
	}

	/**
	 * This method helps to get Effective settings from this policy list. It returns the first key under the given namespace
	 * that matches the criteria, tagged with the id of the policy it belongs to.
	 * 
	 */
	public Key getEffective(String namespace, Criteria... criteria)
	{
		// The search starts with an empty policy id, so a match found outside any Policy is tagged
		// with "".
		return getEffective(this, "", namespace, criteria);
	}

	/**
	 * This method follows the hierarchy of the <code>Key</code> class. The effective value is from the
	 * nearest sub element, searched depth first.
	 */
	protected static Key getEffective(Key key, String policyId, String namespace, Criteria... criteria)
	{

		// A null or empty namespace gives null without any search.
		if(key == null || namespace == null || "".equals(namespace))
		{
			return null;
		}

		// The id is replaced on entering each Policy, so a result is tagged with its nearest
		// enclosing Policy.
		if(key instanceof Policy)
		{
			policyId = ((Policy) key).getID();
		}

		// Once the namespace matches, the search does not go deeper. A matching key that is
		// neither AbstractSettingsList nor IMatch ends this branch with null.
		if(namespace.equals(key.getKeyName()))
		{
			if(key instanceof AbstractSettingsList)
			{
				Key setting = (Key) ((AbstractSettingsList) key).getEffectiveSettings(criteria);

				// The tag is written onto the returned key itself and only if absent, so an
				// earlier tag is kept on later calls.
				if(setting != null && setting.getValue("policy-id") == null)
				{
					setting.addValue(new StringValue("policy-id", policyId));
				}

				return setting;
			}
			else if(key instanceof IMatch)
			{
				// The tag is added before the criteria check, so keys that fail the match are
				// still changed.
				if(key.getValue("policy-id") == null)
				{
					key.addValue(new StringValue("policy-id", policyId));
				}

				return (key.isMatch(criteria)) ? key : null;
			}
		}
		else
		{
			java.util.List<Key> subKeys = key.getSubKeys(Key.class);

			if(subKeys == null || subKeys.isEmpty())
			{
				return null;
			}

			// Depth first, in sub key order: the first policy that yields a result wins over later
			// ones.
			for(Key subKey : subKeys)
			{
				Key result = getEffective(subKey, policyId, namespace, criteria);
				if(result != null)
				{
					return result;
				}
			}
		}
		return null;
	}

}

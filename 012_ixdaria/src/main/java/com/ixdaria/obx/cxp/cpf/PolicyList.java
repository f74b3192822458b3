/*
 * Wraps a list of Policy sub-keys and pulls resultant settings out of it. The quota and logon
 * getters read only the user settings of the first policy, and fall back to a freshly built empty
 * settings object when there is none. getEffective walks the key tree depth-first for the first
 * key whose name equals a model reference. It tags what it finds with the ID of the nearest
 * enclosing Policy under "policy-id". Equality and string form depend only on the policy list.
 */
package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.util.S;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

// Policy list container for extracting the resultant policy settings.
// The resulted settings are empty if there is no corresponding policy setting.
public class PolicyList extends Key
{
	/**
	 * The key name handed to Key is this class's fully qualified name; the given list is then
	 * stored as Policy sub-keys.
	 */
	public PolicyList(List policyList)
	{
		super("com.ixdaria.obx.cxp.cpf.PolicyList");
		setPolicyList(policyList);
	}

	public PolicyList()
	{
		// A new PolicyList starts with an empty policy list.
		this(new LinkedList());
	}

	public List getPolicyList()
	{
		return getSubKeys(Policy.class);
	}

	public void setPolicyList(List policyList)
	{
		setSubKeys(policyList, Policy.class.getName());
	}

	/**
	 * Only index 0 counts: with policies [p1, p2], p2's quota settings are never consulted, and an
	 * empty list or p1 without user settings gives a new QuotaSettings.
	 */
	public QuotaSettings getResultedQuotaSettings()
	{
		if (getPolicyList().size() > 0)
		{
			UserSettings us = ((Policy) getPolicyList().get(0)).getUserSettings();
			if (us != null)
			{
				return us.getQuotaSettings();
			}
		}
		return new QuotaSettings();
	}

	/**
	 * Same first-policy rule as the quota getter, applied to logon settings.
	 */
	public LogonSettings getResultedLogonSettings()
	{
		if (getPolicyList().size() > 0)
		{
			UserSettings us = ((Policy) getPolicyList().get(0)).getUserSettings();
			if (us != null)
			{
				return us.getLogonSettings();
			}
		}
		return new LogonSettings();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Two PolicyList objects are equal when their policy lists compare equal under S.a; no
		// other state is compared.
		if (!(obj instanceof PolicyList))
		{
			return false;
		}

		PolicyList pl = (PolicyList) obj;

		if (!S.a(getPolicyList(), pl.getPolicyList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Policy List: PolicyList = [" + S.a(getPolicyList()) + "]";
	}

	@Override
	public PolicyList clone()
	{
		// The inherited clone is given a fresh, empty PolicyList as the target to fill.
		return (PolicyList) this.clone(new PolicyList());
	}

	@Override
	public PolicyList copy(IKey ik)
	{
		// A null source yields a clone of this list, and a source of any other type is rejected
		// before the inherited copy runs.
		if (ik == null)
		{
			return this.clone();
		}

		if (!(ik instanceof PolicyList))
		{
			throw new IllegalArgumentException("[PolicyList.copy] Incompatible type, PolicyList object is required.");
		}

		return (PolicyList) super.copy(ik);
	}

	public IKey getEffective(String modelRef, IMatch.Criteria... incl)
	{
		// The search starts at this list with an empty policy ID, so a match found outside any
		// Policy is tagged with "".
		return getEffective(this, "", modelRef, incl);
	}

	protected static IKey getEffective(IKey ik, String pid, String modelRef, IMatch.Criteria... incl)
	{
		// A null key or a null or empty model reference ends the search with no result.
		if (ik == null || modelRef == null || "".equals(modelRef))
		{
			return null;
		}

		if (ik instanceof Policy)
		{
			// pid is overwritten on entering a Policy, so a deeper Policy's ID wins over an outer
			// one for everything below it.
			pid = ((Policy) ik).getID();
		}

		if (modelRef.equals(ik.getKeyName()))
		{
			// A matching settings list is reduced to its effective settings for the criteria, and
			// the policy-id tag goes on that result rather than on the list.
			if (ik instanceof AbstractSettingsList)
			{
				IKey k = ((AbstractSettingsList) ik).getEffectiveSettings(incl);
				if (k != null && k.getValue("policy-id") == null)
				{
					k.addValue(new StringValue("policy-id", pid));
				}
				return k;
			}
			else if (ik instanceof IMatch)
			{
				// A matching IMatch key is tagged in place, so the tree itself gains a policy-id
				// value, and the key is returned only if it satisfies the criteria.
				if (ik.getValue("policy-id") == null)
				{
					ik.addValue(new StringValue("policy-id", pid));
				}
				return ik.isMatch(incl) == true ? ik : null;
			}
		}
		else
		{
			// A non-matching key is searched through its sub-keys in order; the first non-null
			// result wins, e.g. PolicyList > Policy "p1" > matching settings returns those
			// settings tagged "p1".
			List<IKey> siklist = ik.getSubKeys();
			if (siklist == null || siklist.isEmpty() == true)
			{
				return null;
			}

			for (IKey sik : siklist)
			{
				IKey k = getEffective(sik, pid, modelRef, incl);
				if (k != null)
				{
					return k;
				}
			}
		}

		// Reached when nothing matched, or when the name matched but the key is neither a settings
		// list nor an IMatch; its sub-keys are not searched in that case.
		return null;
	}
}

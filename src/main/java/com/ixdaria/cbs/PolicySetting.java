package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class PolicySetting extends Setting
{
	public PolicySetting()
	{
	}

	public PolicySetting(File file)
	{
		super(file);
		this.file = file;
	}

	/** The file this policy list was read from (null when built in memory). */
	private File file;

	/** Writes the policy list back to the file it was read from. */
	public void write()
	{
		write(file);
	}

	public PolicyList getPolicyList()
	{
		// Only the first root key is examined. If it is not a PolicyList the result is null, even
		// when a later key is one.
		ArrayList keys = getKeys();
		if (keys != null)
		{
			Iterator it = keys.iterator();
			if (it.hasNext())
			{
				IKey key = (IKey)it.next();
				return key instanceof PolicyList ? (PolicyList)key : null;
			}
		}
		return null;
	}

	public Policy getPolicyById(String policyId)
	{
		if (policyId == null)
		{
			return null;
		}
		PolicyList policyList = getPolicyList();
		if (policyList == null)
		{
			return null;
		}
		Iterator it = policyList.getPolicyList().iterator();
		while (it.hasNext())
		{
			Policy p = (Policy)it.next();
			if (policyId.equals(p.getID()))
			{
				return p;
			}
		}
		return null;
	}

	public Policy getPolicyByNameAndOwner(String policyName, String owner)
	{
		// Both name and owner must match exactly; the first such policy is returned.
		if (policyName == null || owner == null)
		{
			return null;
		}
		PolicyList policyList = getPolicyList();
		if (policyList == null)
		{
			return null;
		}
		Iterator it = policyList.getPolicyList().iterator();
		while (it.hasNext())
		{
			Policy p = (Policy)it.next();
			if (policyName.equals(p.getName()) && owner.equals(p.getOwner()))
			{
				return p;
			}
		}
		return null;
	}

	/**
	 * Add a policy to list
	 */
	public void addPolicy(Policy policy)
	{
		if (policy == null)
		{
			return;
		}
		PolicyList policyList = getPolicyList();
		// Creates and registers the PolicyList root on first use, so later lookups find it.
		if (policyList == null)
		{
			policyList = new PolicyList();
			addRootKey(policyList);
		}
		policyList.addSubKey(policy);
	}

	/**
	 * Sets the owner of each policy of the given list (e.g. a rotated copy of the policy list) to
	 * the owner the same policy (same ID) has in this list; returns whether any owner changed.
	 */
	public boolean correctOwnerID(PolicyList otherList)
	{
		if (otherList == null)
		{
			return false;
		}
		boolean changed = false;
		for (Policy policy : otherList.getPolicyList())
		{
			Policy current = getPolicyById(policy.getID());
			if (current != null && current.getOwner() != null && !current.getOwner().equals(policy.getOwner()))
			{
				policy.setOwner(current.getOwner());
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Remove a policy by id
	 */
	public Policy removePolicyById(String policyId)
	{
		if (policyId == null)
		{
			return null;
		}
		PolicyList policyList = getPolicyList();
		// With no list, an empty PolicyList root is added before returning null.
		if (policyList == null)
		{
			addRootKey(new PolicyList());
			return null;
		}
		return (Policy)policyList.removeSubKeyByID(policyId, Policy.class);
	}

	/**
	 * Get all policy ids
	 */
	public ArrayList<String> getPolicyIds()
	{
		return getPolicyIds(null);
	}

	/**
	 * Get policy ids, Filter policy owner
	 */
	public ArrayList<String> getPolicyIds(Admin filterAdmin)
	{
		// A null admin yields every ID; otherwise policies whose owner ShowAccess.isSkip rejects
		// are left out. The list is empty when no PolicyList exists.
		ArrayList<String> list = new ArrayList<String>();
		PolicyList policyList = getPolicyList();
		if (policyList == null)
		{
			return list;
		}
		Iterator it = policyList.getPolicyList().iterator();
		while (it.hasNext())
		{
			Policy p = (Policy)it.next();
			if ((filterAdmin != null) && ShowAccess.isSkip(filterAdmin, p.getOwner()))
			{
				continue; // skip
			}
			list.add(p.getID());
		}
		return list;
	}

	// The callers' other names (ServerConfig.getPolicyStore()/getPolicyManager() hand out this store).
	public Policy getPolicy(String policyId) { return getPolicyById(policyId); }
	public Policy findPolicy(String policyId) { return getPolicyById(policyId); }
	public Policy findPolicyByName(String policyName, String owner) { return getPolicyByNameAndOwner(policyName, owner); }
	public Policy removePolicy(String policyId) { return removePolicyById(policyId); }
	public Policy remove(String policyId) { return removePolicyById(policyId); }
	public PolicyList getPolicies() { return getPolicyList(); }
	public ArrayList<String> getPolicyGroupIds() { return getPolicyIds(); }
	public PolicySetting getPolicyStore() { return this; }
	public PolicyList getPolicySettings() { return getPolicyList(); }
	public PolicyList getPolicySet() { return getPolicyList(); }
}

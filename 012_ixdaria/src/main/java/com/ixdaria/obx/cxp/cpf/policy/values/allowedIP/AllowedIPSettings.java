/*
 * Holds a policy value made of one AppliedValueSettings and a list of AllowedIP entries, both kept
 * as sub-keys of the inherited Key rather than as fields of this class. Every accessor reads or
 * writes that sub-key store by class, so the store is the only state. equals, clone and copy
 * compare and duplicate the settings through the inherited Key methods.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.allowedIP;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class AllowedIPSettings extends Key implements AbstractSettings
{
//===== Start of Default Constructors

	public AllowedIPSettings()
	{
		// Passes default applied values and an empty list, so a new object has no allowed IPs.
		this(new AppliedValueSettings(), new LinkedList());
	}

//===== End of Default Constructors

//===== Start of Override Constructors

	public AllowedIPSettings(AppliedValueSettings appliedValueSettings, List<AllowedIP> allowedIPList)
	{
		// The first argument is this class's fully qualified name. A null appliedValueSettings is
		// skipped by its setter, so the getter then falls back to a fresh default.
		super("com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings", false, true);

		setAppliedValueSettings(appliedValueSettings);
		setAllowedIPList(allowedIPList);
	}

//===== End of Override Constructors

//===== Start of Members Management

	public AppliedValueSettings getAppliedValueSettings()
	{
		List appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
		// Only the first stored AppliedValueSettings is returned. When none is stored, a new
		// default is built on each call, and edits to it are kept only if it is passed back to
		// setAppliedValueSettings.
		return appliedValueSettingsList.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings)appliedValueSettingsList.get(0);
	}

	public void setAppliedValueSettings(AppliedValueSettings f_appliedValueSettings)
	{
		// Null is skipped, so any value already stored stays in place.
		if (f_appliedValueSettings == null) return;

		setSubKey(f_appliedValueSettings);
	}

	public Key convert2Key() { return this; }

	public List<AllowedIP> getAllowedIPList()
	{
		return getSubKeys(AllowedIP.class);
	}

	public void setAllowedIPList(List<AllowedIP> allowedIPList)
	{
		// Entries are grouped under the AllowedIP class name, the same class that getAllowedIPList
		// and getAllowedIP look up.
		setSubKeys(allowedIPList, com.ixdaria.obx.cxp.obs.AllowedIP.class.getName());
	}

	public AllowedIP getAllowedIP(String id)
	{
		return (AllowedIP)getSubKeyByID(id, AllowedIP.class);
	}

	public void addAllowedIP(AllowedIP f_allowedIP)
	{
		if (f_allowedIP == null) return;

		addSubKey(f_allowedIP);
	}

	public void removeAllowedIP(AllowedIP f_allowedIP)
	{
		if (f_allowedIP == null) return;

		removeSubKeys(f_allowedIP);
	}

//===== End of Members Management

//===== Start of Command Operation

	public String toString()
	{
		StringBuilder s = new StringBuilder();

		s.append("Allowed IP Settings: ");
		s.append("Applied Modules = [").append(toString(getAppliedValueSettings())).append("], ");
		s.append("Allowed IP List = [").append(ListFormatter.format(getAllowedIPList())).append("]");

		return s.toString();
	}

	/**
	 * Both the applied-value settings and the allowed IP lists are compared.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof AllowedIPSettings))
		{
			return false;
		}
		AllowedIPSettings ip=(AllowedIPSettings) obj;
		// No super.equals call is made here, so only these two values decide equality. The lists
		// go through List equality, which is order-sensitive, so the same IPs in another order
		// compare unequal.
		if (!isEqual(getAppliedValueSettings(), ip.getAppliedValueSettings())) return false;
		if (!Objects.equals(getAllowedIPList(), ip.getAllowedIPList())) return false;
		return true;
	}

	public AllowedIPSettings clone()
	{
		return (AllowedIPSettings)clone(new AllowedIPSettings());
	}

	@Override
	public AllowedIPSettings copy(IKey key)
	{
		// A null key yields a clone, and a key of any other type raises IllegalArgumentException
		// before the inherited copy runs.
		if (key == null) return clone();

		if (!(key instanceof AllowedIPSettings)) throw new IllegalArgumentException("[AllowedIPSettings.copy] Incompatible type, AllowedIPSettings object is required.");

		return (AllowedIPSettings)super.copy(key);
	}

//===== End of Command Operation
}

package com.ixdaria.obx.cxp.cpf.policy.values.allowedIP;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <b>AllowedIPSettings</b> encapsulate value for allowed IP list setting
 * <p>
 * 
 */
@JsonIgnoreProperties({ "Values", "Id" })
public class AllowedIPSettings extends Key implements AbstractSettings
{
	/*
	 * Constructor
	 */
	public AllowedIPSettings()
	{
		this(new AppliedValueSettings(), new ArrayList<AllowedIP>());
	}

	/**
	 * Constructor
	 * 
	 * @param pAppliedValueSettings
	 * @param pAllowedIPList
	 */
	public AllowedIPSettings(AppliedValueSettings pAppliedValueSettings, ArrayList<AllowedIP> pAllowedIPList)
	{
		// The key name given here is the namespace that validate requires.
		super("com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings", false, true);
		// Both setters ignore null, so a null argument leaves that part at its default. For the
		// applied value settings, the getter then returns a new empty object that is not stored in
		// this key.
		setAppliedValueSettings(pAppliedValueSettings);
		setAllowedIPList(pAllowedIPList);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key lKey = null;
		try
		{
			// Only the first AppliedValueSettings sub key is used, even if several exist.
			lKey = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// In case there is no sub key for AppliedValueSettings. Do nothing
		}

		if (lKey instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings) lKey;
		}
		else
		{
			// A missing sub key, or one of an unexpected type, gives a new unattached object.
			// Changes made to it are not stored, so callers must set it back to keep them.
			return new AppliedValueSettings();
		}
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings pAppliedValueSettings)
	{
		if (pAppliedValueSettings == null) return;

		setSubKey(pAppliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	/**
	 * Get backup client hosted machine allowed IP list
	 * 
	 * @return backup client hosted machine allowed IP list
	 */
	public ArrayList<AllowedIP> getAllowedIPList()
	{
		Collection<Key> lList;
		try
		{
			// The result is rebuilt on each call from the sub keys, so adding to or removing from
			// the returned list does not change this setting.
			lList = getSubKeys("com.ixdaria.obx.cxp.obs.AllowedIP");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList<AllowedIP>(); // return empty list if there is no AllowedIP sub key
		}

		if (lList == null) return new ArrayList<AllowedIP>();
		ArrayList<AllowedIP> lAllowedIPList = new ArrayList<AllowedIP>();

		for (Key lKey : lList)
		{
			// Sub keys under this name that are not AllowedIP instances are left out quietly
			// instead of causing a cast failure.
			if (!(lKey instanceof AllowedIP)) continue;
			lAllowedIPList.add((AllowedIP) lKey);
		}

		return lAllowedIPList;
	}

	/**
	 * Set backup client hosted machine allowed IP list
	 * 
	 * @param pAllowedIPList backup client hosted machine allowed IP list
	 */
	public void setAllowedIPList(ArrayList<AllowedIP> pAllowedIPList)
	{
		// A null list keeps the current entries. An empty list clears them all.
		if (pAllowedIPList == null) return;

		try
		{
			// Old entries are removed first so that the new list replaces them instead of being
			// added on top.
			removeSubKeys("com.ixdaria.obx.cxp.obs.AllowedIP");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// In case no AllowedIP sub key to remove. Do nothing here
		}

		setSubKeys(pAllowedIPList);
	}

	/**
	 * Get an AllowedIP object from allowed IP list
	 * 
	 * @param pId ID for the AllowedIP object
	 * 
	 * @return Requested AllowedIP object from allowed IP list
	 */
	public AllowedIP getAllowedIP(String pId)
	{
		// This cast fails if the ID points to a sub key of another type.
		return (AllowedIP) getSubKeyByID(pId);
	}

	/**
	 * Add the AllowedIP object to the allowed IP list
	 * 
	 * @param pAllowedIP AllowedIP object to be added
	 */
	public void addAllowedIP(AllowedIP pAllowedIP)
	{
		if (pAllowedIP == null) return;
		addSubKey(pAllowedIP);
	}

	/**
	 * Remove the AllowedIP object from the allowed IP list
	 * 
	 * @param pAllowedIP AllowedIP object to be removed
	 */
	public void removeAllowedIP(AllowedIP pAllowedIP)
	{
		if (pAllowedIP == null) return;
		removeSubKey(pAllowedIP);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings")) throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings");
	}

	@Override
	public String toString()
	{
		return "Allowed IP Settings: Applied Modules = [" + toString(getAppliedValueSettings()) + "]" + ", Allowed IP List = [" + ListUtil.toDisplayString(getAllowedIPList()) + "]";
	}

	@Override
	public boolean equals(Object pOther)
	{
		if (!(pOther instanceof AllowedIPSettings)) return false;
		AllowedIPSettings lOtherAllowedIPSettings = (AllowedIPSettings) pOther;

		// The applied value settings and the allowed IP lists are compared.
		if (!isEqual(getAppliedValueSettings(), lOtherAllowedIPSettings.getAppliedValueSettings())) return false;
		if (!isEqual(getAllowedIPList(), lOtherAllowedIPSettings.getAllowedIPList())) return false;

		return true;
	}

	@Override
	public AllowedIPSettings clone()
	{
		return clone(new AllowedIPSettings());
	}

	public AllowedIPSettings clone(AllowedIPSettings pCloned)
	{
		if (pCloned == null) return (clone());
		super.clone(pCloned);
		return pCloned;
	}

	@Override
	public AllowedIPSettings copy(AbstractSettings pCloneCandidate)
	{
		if (pCloneCandidate == null) return (clone());
		// A non-null target of the wrong type is an error here, not a fallback to a fresh copy.
		if (!(pCloneCandidate instanceof AllowedIPSettings)) throw new RuntimeException("Incompatible type for cloning, AllowedIPSettings object is required.");
		return (clone((AllowedIPSettings) pCloneCandidate));
	}
}

/*
 * Holds AllowedIPSettings entries under a key whose name is fixed to this class's full name,
 * together with an enable flag that is passed to the superclass. A new list starts disabled and
 * empty. Sub-keys are matched both by class and by the AllowedIPSettings key name.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.allowedIP;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

/**
 * <b>AllowedIPSettingsList</b> encapsulate list of allowed IP list
 * 
 * 
 */
public class AllowedIPSettingsList extends AbstractSettingsList<AllowedIPSettings>
{
	/**
	 * Constructor
	 */
	public AllowedIPSettingsList()
	{
		// The default is a disabled list with no entries.
		this(false, new ArrayList<AllowedIPSettings>());
	}

	/**
	 * Constructor
	 * 
	 * @param pEnable
	 * @param pList
	 */
	public AllowedIPSettingsList(boolean pEnable, ArrayList<AllowedIPSettings> pList)
	{
		// The enable flag and the initial entries are passed straight to the superclass.
		super("com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList", pEnable, pList);
	}

	@Override
	public Class<AllowedIPSettings> getSubKeyClass()
	{
		return AllowedIPSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isUpgrade)
	{
		// Allowed IP settings apply to every module (as in the 012 copy).
		return true;
	}

	@Override
	public String getSubKeyName()
	{
		return "com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings";
	}

	/**
	 * Returns true for AllowedIPSettings and its subclasses, and false for other types and for
	 * null.
	 */
	@Override
	public boolean isInstanceOf(AbstractSettings pSubKey)
	{
		if (pSubKey instanceof AllowedIPSettings)
		{
			return true;
		}

		return false;
	}

	/**
	 * Get string represent AllowedIPSettingsList object
	 * 
	 * @return String represent AllowedIPSettingsList object
	 */
	@Override
	public String toString()
	{
		return "Allowed IP Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	/**
	 * Cloning starts from a default, disabled and empty list, and the superclass copies this
	 * list's state into it.
	 */
	@Override
	public AllowedIPSettingsList clone()
	{
		return clone(new AllowedIPSettingsList());
	}

	/**
	 * If the caller passes null, the method falls back to clone(). Otherwise the given instance is
	 * filled by the superclass and returned.
	 */
	public AllowedIPSettingsList clone(AllowedIPSettingsList pCloned)
	{
		if (pCloned == null) return (clone());
		super.clone(pCloned);
		return pCloned;
	}

}

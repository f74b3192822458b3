/*
 * Binds the generic AbstractSettingsList to ShadowProtectSettings elements by supplying the list's
 * key name, the element class, the element key name and the rule for which module the list applies
 * to. The no-argument form starts disabled with an empty list. Cloning fills a supplied list
 * through the base class.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class ShadowProtectSettingsList extends AbstractSettingsList<ShadowProtectSettings>
{
	public ShadowProtectSettingsList()
	{
		this(false, new ArrayList<ShadowProtectSettings>());
	}
	
	public ShadowProtectSettingsList(boolean aEnable, ArrayList<ShadowProtectSettings> aList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList", aEnable, aList);
	}

	@Override
	public Class<ShadowProtectSettings> getSubKeyClass()
	{
		return ShadowProtectSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean enable)
	{
		// True only when the list is enabled and the module is SHADOWPROTECT_BARE_METAL. For
		// example, a disabled list returns false even for that module.
		return module == IConstant$Module.SHADOWPROTECT_BARE_METAL && enable;
	}

	@Override
	public String getSubKeyName()
	{
		// Must match the key name that ShadowProtectSettings passes to its superclass, since both
		// name the same element.
		return "com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings aSettings)
	{
		if (aSettings instanceof ShadowProtectSettings)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public String toString()
	{
		return "Shadow Protect Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}	
	
	@Override
	public ShadowProtectSettingsList clone()
	{
		return clone(new ShadowProtectSettingsList());
	}

	public ShadowProtectSettingsList clone(ShadowProtectSettingsList aShadowProtectSettingsList)
	{
		if (aShadowProtectSettingsList == null)
		{
			return clone();
		}
		else
		{
			// The base clone fills the supplied list, and that list itself is returned. A null
			// argument falls back to a new default list.
			super.clone(aShadowProtectSettingsList);
			return aShadowProtectSettingsList;
		}
	}	
}

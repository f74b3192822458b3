/*
 * Binds AbstractSettingsList to VMwareSettings elements by giving the list key name, the element
 * class and key name, and a rule for the supported module. The default list is disabled and empty.
 * Cloning goes through the base class into a supplied list.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class VMwareSettingsList extends AbstractSettingsList<VMwareSettings>
{
	public VMwareSettingsList()
	{
		this(false, new ArrayList<VMwareSettings>());
	}
	
	public VMwareSettingsList(boolean aEnable, ArrayList<VMwareSettings> aList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList", aEnable, aList);
	}

	@Override
	public Class<VMwareSettings> getSubKeyClass()
	{
		return VMwareSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean enable)
	{
		// Both conditions must hold: the list is enabled and the module is exactly VMWARE. Any
		// other module returns false.
		return module == IConstant$Module.VMWARE && enable;
	}

	@Override
	public String getSubKeyName()
	{
		// Must equal the key name that VMwareSettings gives its superclass.
		return "com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings aSettings)
	{
		if (aSettings instanceof VMwareSettings)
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
		return "VMwware Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}	
	
	@Override
	public VMwareSettingsList clone()
	{
		return clone(new VMwareSettingsList());
	}

	public VMwareSettingsList clone(VMwareSettingsList aVMwareSettingsList)
	{
		if (aVMwareSettingsList == null)
		{
			return clone();
		}
		else
		{
			// Fills the given list through the base clone and returns it. A null argument falls
			// back to a new default list.
			super.clone(aVMwareSettingsList);
			return aVMwareSettingsList;
		}
	}	
}

/*
 * Binds AbstractSettingsList to WinUserAuthSettings elements and decides module support from the
 * backup set types that OsType.WINDOWS reports. By default the list is disabled and empty. clone
 * fills a supplied list through the base class and returns that list.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.OsType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class WinUserAuthSettingsList extends AbstractSettingsList<WinUserAuthSettings>
{
	public WinUserAuthSettingsList()
	{
		this(false, new ArrayList<WinUserAuthSettings>());
	}
	
	public WinUserAuthSettingsList(boolean aEnable, ArrayList<WinUserAuthSettings> aList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList", aEnable, aList);
	}

	@Override
	public Class<WinUserAuthSettings> getSubKeyClass()
	{
		return WinUserAuthSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean enable)
	{
		// Windows modules other than CLOUD_FILE and OFFICE365_EXCHANGE_ONLINE (as in the 012 copy).
		if (!enable || module == IConstant$Module.CLOUD_FILE || module == IConstant$Module.OFFICE365_EXCHANGE_ONLINE) return false;
		// Module and BackupSetType are separate enums matched only by constant name, so a module
		// counts when some Windows backup set type has the same name. Renaming a constant on
		// either side drops that module without any error.
		java.util.List<?> handled = OsType.WINDOWS.getBackupSetTypes();
		// A null type list means that no module is supported, even when the list is enabled.
		if (handled == null) return false;
		for (Object bst : handled) { if (((BackupSetType) bst).name().equals(module.name())) return true; }
		return false;
	}

	@Override
	public String getSubKeyName()
	{
		// Must equal the key name that WinUserAuthSettings passes to Key.
		return "com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings aSettings)
	{
		if (aSettings instanceof WinUserAuthSettings)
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
		return "Windows User Authentication Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}	
	
	@Override
	public WinUserAuthSettingsList clone()
	{
		return clone(new WinUserAuthSettingsList());
	}

	public WinUserAuthSettingsList clone(WinUserAuthSettingsList aWinUserAuthSettings)
	{
		if (aWinUserAuthSettings == null)
		{
			return clone();
		}
		else
		{
			// The base clone fills the supplied list, which is then returned. A null argument
			// leads to a fresh default list.
			super.clone(aWinUserAuthSettings);
			return aWinUserAuthSettings;
		}
	}	
}

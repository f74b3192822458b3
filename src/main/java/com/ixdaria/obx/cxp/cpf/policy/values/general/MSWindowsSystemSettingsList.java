/*
 * Groups MSWindowsSystemSettings entries under an enable flag through AbstractSettingsList. It
 * names the element class and supports only the MSWINSERVER2008_BARE_METAL module when isKeyOnly
 * is true.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class MSWindowsSystemSettingsList extends AbstractSettingsList<MSWindowsSystemSettings>
{
	public MSWindowsSystemSettingsList()
	{
		// Starts disabled with an empty LinkedList.
		this(false, new LinkedList<>());
	}

	public MSWindowsSystemSettingsList(boolean isEnabled, List<MSWindowsSystemSettings> settings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList", isEnabled, settings);
	}
	
	@Override
	public Class<MSWindowsSystemSettings> getSubKeyClass()
	{
		// Gives the parent the element class used for sub-keys.
		return MSWindowsSystemSettings.class;
	}
	
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isKeyOnly)
	{
		// True only for MSWINSERVER2008_BARE_METAL with isKeyOnly true; the same module with
		// false, or any other module, yields false.
		return module == IConstant$Module.MSWINSERVER2008_BARE_METAL && isKeyOnly;
	}

	@Override
	public String toString()
	{
		// Enable flag followed by the entries formatted by ListUtil.listToString.
		return "MS Windows System Settings List: Enable = " + isEnable() + ", List = " + ListUtil.listToString(getList());
	}

	@Override
	public MSWindowsSystemSettingsList clone()
	{
		// Clones into a default disabled, empty instance.
		return (MSWindowsSystemSettingsList) clone(new MSWindowsSystemSettingsList());
	}

	@Override
	public MSWindowsSystemSettingsList copy(IKey key)
	{
		// Null yields a clone, and any other list type raises IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof MSWindowsSystemSettingsList))
		{
			throw new IllegalArgumentException("[MSWindowsSystemSettingsList.copy] Incompatible type, MSWindowsSystemSettingsList object is required.");
		}

		return (MSWindowsSystemSettingsList) super.copy(key);
	}
}

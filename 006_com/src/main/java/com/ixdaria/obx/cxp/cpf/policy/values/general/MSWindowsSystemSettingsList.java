/*
 * Holds an enable flag and a list of MSWindowsSystemSettings entries under a fixed key name,
 * handing both to AbstractSettingsList. getSubKeyName and isInstanceOf tell the base class which
 * element key name and type belong in the list, and the clone pair passes a target instance to the
 * base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class MSWindowsSystemSettingsList extends AbstractSettingsList
{
	/**
	 * Starts disabled with an empty list; clone() creates its blank target with this constructor.
	 */
	public MSWindowsSystemSettingsList()
	{
		this(false, new ArrayList<MSWindowsSystemSettings>());
	}

	public MSWindowsSystemSettingsList(boolean enable, ArrayList<MSWindowsSystemSettings> alWindowsSettings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList", enable, alWindowsSettings);
	}

	/**
	 * Matches the key name every MSWindowsSystemSettings passes to its superclass when built.
	 */
	@Override
	public String getSubKeyName()
	{
		return "com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings";
	}

	/**
	 * Any MSWindowsSystemSettings, including a subclass, matches; null gives false.
	 */
	@Override
	public boolean isInstanceOf(AbstractSettings appliedModuleSettings)
	{
		return appliedModuleSettings instanceof MSWindowsSystemSettings;
	}

	@Override
	public String toString()
	{
		return "MS Windows System Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public MSWindowsSystemSettingsList clone()
	{
		return clone(new MSWindowsSystemSettingsList());
	}

	/**
	 * Passes the target to the base clone and returns that same object. A null target falls back
	 * to clone(), so clone(null) ends in clone(new MSWindowsSystemSettingsList()).
	 */
	public MSWindowsSystemSettingsList clone(MSWindowsSystemSettingsList settings)
	{
		if (settings == null) return clone();

		super.clone(settings);

		return settings;
	}
}

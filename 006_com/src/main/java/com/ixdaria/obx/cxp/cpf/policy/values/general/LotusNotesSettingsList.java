/*
 * Holds an enable flag and a list of LotusNotesSettings entries under a fixed key name, handing
 * both to AbstractSettingsList. getSubKeyName and isInstanceOf tell the base class which element
 * key name and type the list takes, and the clone pair passes a target instance to the base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class LotusNotesSettingsList extends AbstractSettingsList
{
	/**
	 * Starts disabled with an empty list; clone() builds its blank target through this
	 * constructor.
	 */
	public LotusNotesSettingsList()
	{
		this(false, new ArrayList<LotusNotesSettings>());
	}

	public LotusNotesSettingsList(boolean enable, ArrayList<LotusNotesSettings> notesSettings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList", enable, notesSettings);
	}

	/**
	 * Matches the key name each LotusNotesSettings passes to its superclass in its constructor.
	 */
	@Override
	public String getSubKeyName()
	{
		return "com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings";
	}

	/**
	 * Any LotusNotesSettings, including a subclass, matches; null gives false.
	 */
	@Override
	public boolean isInstanceOf(AbstractSettings appliedModuleSettings)
	{
		return appliedModuleSettings instanceof LotusNotesSettings;
	}

	@Override
	public String toString()
	{
		return "Lotus Notes Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public LotusNotesSettingsList clone()
	{
		return clone(new LotusNotesSettingsList());
	}

	/**
	 * Passes the target to the base clone and returns it. A null target falls back to clone(), so
	 * clone(null) becomes clone(new LotusNotesSettingsList()) and stops there.
	 */
	public LotusNotesSettingsList clone(LotusNotesSettingsList settings)
	{
		if (settings == null) return clone();

		super.clone(settings);

		return settings;
	}
}

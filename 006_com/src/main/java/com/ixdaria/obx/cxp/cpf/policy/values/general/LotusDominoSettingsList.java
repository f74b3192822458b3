/*
 * Holds an enable flag and a list of LotusDominoSettings entries under a fixed key name, passing
 * both to AbstractSettingsList. getSubKeyName and isInstanceOf tell the base class which element
 * key name and type belong in the list, and the two clone methods hand a target instance to the
 * base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class LotusDominoSettingsList extends AbstractSettingsList
{
	/**
	 * Starts disabled with an empty list; clone() uses this constructor to make its blank target.
	 */
	public LotusDominoSettingsList()
	{
		this(false, new ArrayList<LotusDominoSettings>());
	}

	public LotusDominoSettingsList(boolean enable, ArrayList<LotusDominoSettings> dominoSettings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList", enable, dominoSettings);
	}

	/**
	 * Matches the key name every LotusDominoSettings passes to its superclass when constructed.
	 */
	@Override
	public String getSubKeyName()
	{
		return "com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings";
	}

	/**
	 * Any LotusDominoSettings, including a subclass, matches; null gives false.
	 */
	@Override
	public boolean isInstanceOf(AbstractSettings appliedModuleSettings)
	{
		return appliedModuleSettings instanceof LotusDominoSettings;
	}

	@Override
	public String toString()
	{
		return "Lotus Domino Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public LotusDominoSettingsList clone()
	{
		return clone(new LotusDominoSettingsList());
	}

	/**
	 * Passes the target to the base clone and returns that same object. A null target falls back
	 * to clone(), so clone(null) ends in clone(new LotusDominoSettingsList()) and never recurses
	 * again.
	 */
	public LotusDominoSettingsList clone(LotusDominoSettingsList settings)
	{
		if (settings == null) return clone();

		super.clone(settings);

		return settings;
	}
}

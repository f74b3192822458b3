/*
 * Typed list of DestinationSettings with an enable flag, stored under a fixed key name. It names
 * its element class, key name and type test for the base list, and it accepts every module. The
 * two clone methods hand a target instance to the base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.destination;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class DestinationSettingsList extends AbstractSettingsList<DestinationSettings>
{
	/**
	 * Starts disabled with an empty list; clone() creates its blank target through this
	 * constructor.
	 */
	public DestinationSettingsList()
	{
		this(false, new ArrayList<DestinationSettings>());
	}

	public DestinationSettingsList(boolean enable, ArrayList<DestinationSettings> destinations)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList", enable, destinations);
	}

	@Override
	public Class<DestinationSettings> getSubKeyClass()
	{
		return DestinationSettings.class;
	}

	/**
	 * Both arguments are ignored, so the result is true for every module and for either value of
	 * isAutoOffline.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isAutoOffline)
	{
		// Destinations apply to every module (as in the 012 copy).
		return true;
	}

	@Override
	public String getSubKeyName()
	{
		return "com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings";
	}

	/**
	 * Any DestinationSettings, including a subclass, matches; null gives false.
	 */
	@Override
	public boolean isInstanceOf(AbstractSettings appliedModuleSettings)
	{
		return appliedModuleSettings instanceof DestinationSettings;
	}

	@Override
	public String toString()
	{
		return "Destination Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public DestinationSettingsList clone()
	{
		return clone(new DestinationSettingsList());
	}

	/**
	 * Returns the target after the base clone. A null target falls back to clone(), so clone(null)
	 * ends in clone(new DestinationSettingsList()).
	 */
	public DestinationSettingsList clone(DestinationSettingsList settings)
	{
		if (settings == null) return clone();

		super.clone(settings);

		return settings;
	}
}

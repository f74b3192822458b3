/*
 * Groups bandwidth control settings into a list that can be enabled, which the shared list base
 * manages. This class supplies the element class and element key name, the module filter, the
 * instanceof test and a display string. Cloning fills a fresh default list through the base class
 * clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class BandwidthControlSettingsList extends AbstractSettingsList<BandwidthControlSettings>
{

	public BandwidthControlSettingsList()
	{
		// The default list is disabled and empty.
		this(false, new ArrayList<BandwidthControlSettings>());
	}

	public BandwidthControlSettingsList(boolean aEnable, ArrayList<BandwidthControlSettings> aList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList", aEnable, aList);
	}

	@Override
	public Class<BandwidthControlSettings> getSubKeyClass()
	{
		return BandwidthControlSettings.class;
	}

	/**
	 * Both arguments are ignored, so the result is true even for a null module or during an
	 * upgrade.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isUpgrade)
	{
		// Bandwidth control is offered for every module (as in the 012 copy).
		return true;
	}

	@Override
	public String getSubKeyName()
	{
		// Matches the key name BandwidthControlSettings passes to its superclass constructor and
		// checks in validate.
		return "com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings aSettings)
	{
		return aSettings instanceof BandwidthControlSettings;
	}

	@Override
	public String toString()
	{
		StringBuilder lSB = new StringBuilder();

		lSB.append("Bandwidth Control Settings List:");
		lSB.append(" Enable = ").append(isEnable());
		lSB.append(", List = ").append(ListUtil.toDisplayString(getList()));

		return lSB.toString();
	}

	@Override
	public BandwidthControlSettingsList clone()
	{
		return clone(new BandwidthControlSettingsList());
	}

	public BandwidthControlSettingsList clone(BandwidthControlSettingsList aNewObject)
	{
		if (aNewObject == null)
		{
			return clone();
		}

		super.clone(aNewObject);

		return aNewObject;
	}

}

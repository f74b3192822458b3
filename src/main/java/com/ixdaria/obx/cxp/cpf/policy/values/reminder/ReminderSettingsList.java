/*
 * Typed list of ReminderSettings built on AbstractSettingsList. The constructors fix the key name
 * to this class's name, and the overrides give the base class the element class, the element key
 * name and the instance test it applies to entries.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.reminder;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class ReminderSettingsList extends AbstractSettingsList<ReminderSettings>
{
	public ReminderSettingsList()
	{
		// The default list is disabled and empty.
		this(false, new ArrayList<ReminderSettings>());
	}

	public ReminderSettingsList(boolean enable, ArrayList<ReminderSettings> list)
	{
		super(ReminderSettingsList.class.getName(), enable, list);
	}

	@Override
	public Class<ReminderSettings> getSubKeyClass()
	{
		return ReminderSettings.class;
	}

	/**
	 * Returns true for every module except the one constant compared here; the provision flag has
	 * no effect.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean provision)
	{
		// Not offered for PROXMOX_VE (as in the 008 copy).
		return IConstant$Module.PROXMOX_VE != module;
	}

	@Override
	public String getSubKeyName()
	{
		return ReminderSettings.class.getName();
	}

	@Override
	public boolean isInstanceOf(AbstractSettings obj)
	{
		return obj instanceof ReminderSettings;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Reminder Settings List: ").append("Enable = ").append(isEnable()).append(", List = ").append(ListUtil.toDisplayString(getList()));

		return sb.toString();
	}

	public ReminderSettingsList clone()
	{
		// A new empty list is the target that clone(ReminderSettingsList) passes to super.clone
		// and returns.
		return clone(new ReminderSettingsList());
	}

	public ReminderSettingsList clone(ReminderSettingsList clone)
	{
		if (clone == null)
		{
			return clone();
		}

		super.clone(clone);

		return clone;
	}
}

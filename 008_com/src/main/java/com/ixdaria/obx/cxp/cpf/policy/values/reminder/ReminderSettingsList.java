/*
 * Holds an enable flag and a list of ReminderSettings through the generic settings-list parent. It
 * tells the parent which element class to expect and which modules reminders apply to. clone and
 * copy build their target with the no-argument constructor, which starts disabled with an empty
 * list.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.reminder;

import com.ixdaria.afc.setting.Copyable;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class ReminderSettingsList
	extends AbstractSettingsList<ReminderSettings>
{
	public ReminderSettingsList()
	{
		this(false, new LinkedList<ReminderSettings>());
	}

	public ReminderSettingsList(boolean enable, List<ReminderSettings> list)
	{
		super(ReminderSettingsList.class.getName(), enable, list);
	}

	@Override
	public Class<ReminderSettings> getSubKeyClass()
	{
		return ReminderSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean provision)
	{
		// Every module except PROXMOX_VE is supported, and the provision flag is ignored. For
		// example, PROXMOX_VE gives false, while any other value, including null, gives true.
		return !(IConstant$Module.PROXMOX_VE == module);
	}

	@Override
	public String toString()
	{
		return "Reminder Settings List"
			+ ": Enable = " + this.isEnable()
			+ ", List = " + CollectionUtil.toString(this.getList());
	}

	@Override
	public ReminderSettingsList clone()
	{
		return (ReminderSettingsList)this.clone(new ReminderSettingsList());
	}

	@Override
	public ReminderSettingsList copy(Copyable from)
	{
		if (from == null) return this.clone();

		if (!(from instanceof ReminderSettingsList)) throw new IllegalArgumentException("[" + ReminderSettingsList.class.getSimpleName() + ".copy] Incompatible type, " + ReminderSettingsList.class.getSimpleName() + " object is required.");

		return (ReminderSettingsList)super.copy(from);
	}
}

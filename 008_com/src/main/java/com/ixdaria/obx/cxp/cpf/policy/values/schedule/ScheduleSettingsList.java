/*
 * Keeps an enable flag and a list of ScheduleSettings through the generic settings-list parent,
 * naming the element class it expects. It accepts schedules for every module. It also combines
 * each entry's retention-policy flag into one answer for the whole list. clone and copy start from
 * the no-argument constructor, which is disabled and empty.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.schedule;

import com.ixdaria.afc.setting.Copyable;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

public class ScheduleSettingsList
	extends AbstractSettingsList<ScheduleSettings>
{
	public ScheduleSettingsList()
	{
		this(false, new LinkedList<ScheduleSettings>());
	}

	public ScheduleSettingsList(boolean enable, List<ScheduleSettings> scheduleSettingsList)
	{
		super(ScheduleSettingsList.class.getName(), enable, scheduleSettingsList);
	}

	@Override
	public Class<ScheduleSettings> getSubKeyClass()
	{
		return ScheduleSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean provision)
	{
		// Always true, regardless of module or provision flag.
		return true;
	}

	@JsonIgnore
	public boolean isRetentionPolicyEnabled()
	{
		List<ScheduleSettings> scheduleSettingsList = this.getList();
		
		// An empty list counts as enabled
		boolean enable = scheduleSettingsList.isEmpty();

		// The result is true once any non-null entry reports retention enabled. For example,
		// [false, null, true] gives true, while [null] or [false] gives false, because the list is
		// not empty.
		for (ScheduleSettings scheduleSettings : scheduleSettingsList)
		{
			if (scheduleSettings == null) continue;
			
			enable |= scheduleSettings.isRetentionPolicyEnabled();
		}
		
		return enable;
	}

	@Override
	public String toString()
	{
		return "Schedule Settings List"
			+ ": Enable = " + this.isEnable()
			+ ", List = " + CollectionUtil.toString(this.getList());
	}

	@Override
	public ScheduleSettingsList clone()
	{
		return (ScheduleSettingsList)this.clone(new ScheduleSettingsList());
	}

	@Override
	public ScheduleSettingsList copy(Copyable from)
	{
		// A null source returns a clone, and a source of another type throws
		// IllegalArgumentException.
		if (from == null) return this.clone();

		if (!(from instanceof ScheduleSettingsList)) throw new IllegalArgumentException("[" + ScheduleSettingsList.class.getSimpleName() + ".copy] Incompatible type, " + ScheduleSettingsList.class.getSimpleName() + " object is required.");

		return (ScheduleSettingsList)super.copy(from);
	}
}

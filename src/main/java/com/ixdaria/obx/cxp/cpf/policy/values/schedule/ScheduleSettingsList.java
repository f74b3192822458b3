/*
 * Typed list of ScheduleSettings on AbstractSettingsList, with its key name fixed to this class's
 * name and overrides that tell the base class the element class, element key name and instance
 * test. It also reports whether the retention policy is on by walking the schedule list of every
 * entry.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.schedule;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class ScheduleSettingsList extends AbstractSettingsList<ScheduleSettings>
{
	public ScheduleSettingsList()
	{
		// The default list is disabled and empty.
		this(false, new ArrayList<ScheduleSettings>());
	}
	
	public ScheduleSettingsList(boolean enable, ArrayList<ScheduleSettings> list)
	{
		super(ScheduleSettingsList.class.getName(), enable, list);
	}
	
	@Override
	public Class<ScheduleSettings> getSubKeyClass()
	{
		return ScheduleSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean provision)
	{
		// Every module is supported, whatever the provision flag.
		return true;
	}

	@Override
	public String getSubKeyName()
	{
		return ScheduleSettings.class.getName();
	}
	
	@Override
	public boolean isInstanceOf(AbstractSettings obj)
	{
		return obj instanceof ScheduleSettings;
	}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("Schedule Settings List: ")
			.append("Enable = ").append(isEnable())
			.append(", List = ").append(ListUtil.toDisplayString(getList()));
		
		return sb.toString();
	}

	public ScheduleSettingsList clone()
	{
		// A new empty list is the target that clone(ScheduleSettingsList) hands to super.clone and
		// returns.
		return clone(new ScheduleSettingsList());
	}

	public ScheduleSettingsList clone(ScheduleSettingsList clone)
	{
		if (clone == null)
		{
			return clone();
		}

		super.clone(clone);

		return clone;
	}

	/**
	 * Whether the retention policy of the schedules is on, as a backup set's schedule settings decide it (cloud
	 * ScheduleSettings.isRetentionPolicyEnabled): on when no schedule is set, or when any schedule frees up space.
	 */
	public boolean isRetentionPolicyEnabled()
	{
		// Example: one entry with two schedules, neither freeing up space, sets hasSchedule and
		// returns false. An empty list, or entries with no schedules, returns true.
		boolean hasSchedule = false;
		for (ScheduleSettings settings : getList())
		{
			for (com.ixdaria.obx.cxp.cloud.AbstractSchedule schedule : settings.getScheduleList())
			{
				// Returns at the first schedule with space free-up enabled, without checking the
				// rest.
				if (schedule.isSpaceFreeUpEnabled())
					return true;
				hasSchedule = true;
			}
		}
		// Reached only when no schedule frees up space, so the result is true only if there was no
		// schedule at all.
		return !hasSchedule;
	}
}

/*
 * Policy-level wrapper around the base schedule settings. The constructors pass the key name,
 * enable flag, computer name and the daily, weekly, monthly and custom schedule lists to super,
 * and attach one AppliedValueSettings as a sub-key that is fetched by its class name. validate
 * checks the key name, and equals extends super.equals with the applied-value comparison. copy and
 * clone go through clone(ScheduleSettings), which returns its argument after super.clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.schedule;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Jackson skips the "Values" and "Id" properties for this type.
 */
@JsonIgnoreProperties(
{ "Values", "Id" })
public class ScheduleSettings extends com.ixdaria.obx.cxp.obs.ScheduleSettings implements AbstractSettings
{
	public ScheduleSettings()
	{
		// Defaults are disabled, an empty computer name and four new empty schedule lists.
		this(new AppliedValueSettings(), false, ""
		, new ArrayList<DailySchedule>()
		, new ArrayList<WeeklySchedule>()
		, new ArrayList<MonthlySchedule>()
		, new ArrayList<CustomSchedule>()
		);
	}

	public ScheduleSettings(AppliedValueSettings aValueSettings, boolean enable, String computerName
			, ArrayList<DailySchedule> dailyScheduleList, ArrayList<WeeklySchedule> weeklScheduleList, ArrayList<MonthlySchedule> monthlyScheduleList
			, ArrayList<CustomSchedule> customScheduleList)
	{
		// The class name used as the key name here is what validate requires.
		super(ScheduleSettings.class.getName(), enable, computerName, dailyScheduleList, weeklScheduleList, monthlyScheduleList, customScheduleList, true);
		
		setAppliedValueSettings(aValueSettings);
	}
	
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key tmp = null;
		try
		{
			// When the lookup throws ElementNotFoundExpt, tmp stays null and a new default
			// instance is returned below.
			tmp = getSubKeys(AppliedValueSettings.class.getName()).get(0);
		} catch (ElementNotFoundExpt e) {}
		
		// A new default is not attached as a sub-key, so edits to it are lost unless it is passed
		// to setAppliedValueSettings.
		if(tmp instanceof AppliedValueSettings) 
				{ return (AppliedValueSettings)tmp; } 
		else 	{ return new AppliedValueSettings(); }
	}

	public void setAppliedValueSettings(AppliedValueSettings aValueSettings)
	{
		// Null is ignored, so any stored sub-key stays in place.
		if(aValueSettings == null) { return; }
		else { setSubKey(aValueSettings); }
	}
	
	@Override
	public Key convert2Key()
	{
		return this;
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(ScheduleSettings.class.getName()))
		{
			throw new SettingException("Namespace must be " + ScheduleSettings.class.getName());
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ScheduleSettings))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		ScheduleSettings comp = (ScheduleSettings) obj;
		
		// A missing sub-key on either side is compared as a fresh default instance.
		if (!isEqual(getAppliedValueSettings(), comp.getAppliedValueSettings()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		// Each of the four schedule lists is rendered with ListUtil.toDisplayString inside
		// brackets.
		sb.append("Schedule Settings: ").append("Applied Module = [")
			.append(toString(getAppliedValueSettings()))
			.append("]")
			.append(", Enable = ").append(this.isEnable()).append(", Computer Name = ").append(getComputerName())
			.append(", Daily Schedule List = [").append(ListUtil.toDisplayString(getDailyScheduleList()))
			.append("], Weekly Schedule List = [").append(ListUtil.toDisplayString(getWeeklyScheduleList()))
			.append("], Monthly Schedule List = [").append(ListUtil.toDisplayString(getMonthlyScheduleList()))
			.append("], Custom Schedule List = [").append(ListUtil.toDisplayString(getCustomScheduleList())).append("]");
		
		return sb.toString();
	}

	public ScheduleSettings copy(AbstractSettings obj)
	{
		// Null produces a new copy. A ScheduleSettings argument goes to clone(ScheduleSettings)
		// and is itself returned. Any other type throws RuntimeException.
		if (obj == null)
		{
			return clone();
		}
		else if (obj instanceof ScheduleSettings)
		{
			ScheduleSettings clone = (ScheduleSettings) obj;

			return clone(clone);
		}
		else
		{
			throw new RuntimeException("Incompatible type for cloning, " + ScheduleSettings.class.getSimpleName() + " object is required.");
		}
	}

	public ScheduleSettings clone()
	{
		return clone(new ScheduleSettings());
	}

	public ScheduleSettings clone(ScheduleSettings clone)
	{
		// A null target falls back to clone(), which supplies a new instance, so the recursion
		// stops after one step.
		if (clone == null)
		{
			return clone();
		}

		super.clone(clone);

		return clone;
	}
}

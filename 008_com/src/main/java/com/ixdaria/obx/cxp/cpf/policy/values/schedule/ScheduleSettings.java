/*
 * Wraps the schedule settings base type as a policy value with an AppliedValueSettings sub key,
 * kept through the inherited sub-key methods. Constructors pass the enable flag, computer name and
 * four schedule lists to the parent, then attach the applied-value object. The four type-check
 * overrides point the parent at the cloud package's schedule classes. isRetentionPolicyEnabled is
 * redeclared so the schedule list in this package can query each entry. Equality, text output and
 * cloning add the sub key on top of the parent's handling.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.schedule;

import com.ixdaria.afc.setting.Copyable;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

public class ScheduleSettings
	extends com.ixdaria.obx.cxp.obs.ScheduleSettings
	implements AbstractSettings
{
	/**
	 * Defaults are disabled, an empty computer name and four empty schedule lists.
	 */
	public ScheduleSettings()
	{
		this(new AppliedValueSettings(), false, "", new LinkedList<DailySchedule>(), new LinkedList<WeeklySchedule>(), new LinkedList<MonthlySchedule>(), new LinkedList<CustomSchedule>());
	}

	public ScheduleSettings(AppliedValueSettings appliedValueSettings, boolean enable, String computerName, List<DailySchedule> dailyScheduleList, List<WeeklySchedule> weeklyScheduleList, List<MonthlySchedule> monthlyScheduleList, List<CustomSchedule> customScheduleList)
	{
		super(ScheduleSettings.class.getName(), enable, computerName, dailyScheduleList, weeklyScheduleList, monthlyScheduleList, customScheduleList, true);

		this.setAppliedValueSettings(appliedValueSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Uses the first stored sub key of this type. Without one, a new empty instance is
		// returned and not kept.
		List<AppliedValueSettings> appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);

		return (!appliedValueSettingsList.isEmpty()) ? appliedValueSettingsList.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null is ignored, so an existing applied-value sub key cannot be cleared this way.
		if (appliedValueSettings == null) return;

		this.setSubKey(appliedValueSettings);
	}

	@Override
	@JsonIgnore
	protected boolean isRetentionPolicyEnabled()
	{
		return super.isRetentionPolicyEnabled();
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ScheduleSettings)) return false;

		if (!super.equals(obj)) return false;

		ScheduleSettings o = (ScheduleSettings)obj;

		if (!this.isEqual(this.getAppliedValueSettings(), o.getAppliedValueSettings())) return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Schedule Settings"
			+ ": Applied Module = [" + this.toString(this.getAppliedValueSettings()) + "]"
			+ ", Enable = " + this.isEnable()
			+ ", Computer Name = " + this.getComputerName()
			+ ", Daily Schedule List = [" + CollectionUtil.toString(this.getDailyScheduleList()) + "]"
			+ ", Weekly Schedule List = [" + CollectionUtil.toString(this.getWeeklyScheduleList()) + "]"
			+ ", Monthly Schedule List = [" + CollectionUtil.toString(this.getMonthlyScheduleList()) + "]"
			+ ", Custom Schedule List = [" + CollectionUtil.toString(this.getCustomScheduleList()) + "]";
	}

	@Override
	public ScheduleSettings clone()
	{
		return (ScheduleSettings)this.clone(new ScheduleSettings());
	}

	@Override
	public ScheduleSettings copy(Copyable from)
	{
		// A null source gives a clone of this object; any other non-ScheduleSettings source throws
		// IllegalArgumentException.
		if (from == null) return this.clone();

		if (!(from instanceof ScheduleSettings)) throw new IllegalArgumentException("[" + ScheduleSettings.class.getSimpleName() + ".copy] Incompatible type, " + ScheduleSettings.class.getSimpleName() + " object is required.");

		return (ScheduleSettings)super.copy(from);
	}

	/**
	 * These four checks test against the cloud package schedule classes, not the obs classes
	 * imported for the constructor lists. Whatever the parent decides with them therefore matches
	 * only the cloud types.
	 */
	@Override
	protected boolean instanceofDailySchedule(Key key)
	{
		return (key instanceof com.ixdaria.obx.cxp.cloud.DailySchedule);
	}

	@Override
	protected boolean instanceofWeeklySchedule(Key key)
	{
		return (key instanceof com.ixdaria.obx.cxp.cloud.WeeklySchedule);
	}

	@Override
	protected boolean instanceofMonthlySchedule(Key key)
	{
		return (key instanceof com.ixdaria.obx.cxp.cloud.MonthlySchedule);
	}

	@Override
	protected boolean instanceofCustomSchedule(Key key)
	{
		return (key instanceof com.ixdaria.obx.cxp.cloud.CustomSchedule);
	}

	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
}

package com.ixdaria.obx.cxp.cpf.policy.values.schedule;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.CustomSchedule;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.MonthlySchedule;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;

import java.util.LinkedList;
import java.util.List;

/**
 * This is a concrete class to capture information regarding schedule set in
 * the policy group. 
 */
public class ScheduleSettings extends com.ixdaria.obx.cxp.obs.ScheduleSettings implements AbstractSettings
{
	/**
	 * constructor of class
	 */
	public ScheduleSettings()
	{
		// Defaults to disabled with an empty computer name and all four schedule lists empty.
		this(new AppliedValueSettings(), false, "", new LinkedList(), new LinkedList(), new LinkedList(), new LinkedList());
	}

	/**
	 * constructor of class
	 * 
	 * @param appliedValueSettings
	 *            the information of which module is used to fill the data.
	 * @param enable
	 *            <b>true</b> for schedule backup is enabled, <b>false</b> otherwise.
	 * @param computerName
	 *            the host name of machine which is used to capture backup data in user end.
	 * @param dailySchedule
	 *            the list of {@link DailySchedule} object(s) which are used to capture daily schedule information.
	 * @param weeklySchedule
	 *            the list of {@link WeeklySchedule} object(s) which are used to capture weekly schedule information.
	 * @param monthlySchedule
	 *            the list of {@link MonthlySchedule} object(s) which are used to capture monthly schedule information.
	 * @param customSchedule
	 *            the list of {@link CustomSchedule} object(s) which are used to capture customize schedule
	 *            format.
	 */
	public ScheduleSettings(AppliedValueSettings appliedValueSettings, boolean enable, String computerName, List dailySchedule, List weeklySchedule, List monthlySchedule, List customSchedule)
	{
		// The key name is the fully qualified class name and must match it.
		super("com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings", enable, computerName, dailySchedule, weeklySchedule, monthlySchedule, customSchedule, true);
		// Runs after the parent constructor so the applied value settings become a sub key; null
		// is skipped.
		setAppliedValueSettings(appliedValueSettings);
	}

	/**
	 * implementation of {@link AbstractSettings#getAppliedValueSettings()} for this class
	 */
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first AppliedValueSettings sub key is read.
		List appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
		// With no sub key, a fresh default is returned, and edits to it are not stored.
		return (!appliedValueSettingsList.isEmpty() ? (AppliedValueSettings)appliedValueSettingsList.get(0) : new AppliedValueSettings());
	}

	/**
	 * implementation of {@link AbstractSettings#setAppliedValueSettings(AppliedValueSettings)} for this class
	 */
	public void setAppliedValueSettings(AppliedValueSettings value)
	{
		// Null leaves any existing applied value settings in place.
		if(value == null)
			return;
		setSubKey(value);
	}

	/**
	 * overridden so that the retention policy state can be queried from within this package.
	 */
	protected boolean isRetentionPolicyEnabled()
	{
		// Widened so ScheduleSettingsList, in the same package, can combine the state of its
		// entries.
		return super.isRetentionPolicyEnabled();
	}

	/**
	 * implementation of {@link #convert2Key()} for this class
	 */
	public Key convert2Key()
	{
		return this;
	}

	/**
	 * implementation of {@link #equals(Object)} for this class
	 */
	public boolean equals(Object other)
	{
		// Only ScheduleSettings of this package, or its subclasses, can be equal.
		if(!(other instanceof ScheduleSettings))
			return false;

		if(!super.equals(other))
			return false;

		ScheduleSettings settings = (ScheduleSettings)other;

		// Applied value settings take part in equality on top of the parent's schedule fields.
		if(!isEqual(getAppliedValueSettings(), settings.getAppliedValueSettings()))
		{
			return false;
		}

		return true;
	}

	/**
	 * implementation of {@link #toString()} for this class
	 */
	public String toString()
	{
		return ("Schedule Settings: " + "Applied Module = [" + toString(getAppliedValueSettings()) + "], "
				+ "Enable = " + isEnable() + ", " + "Computer Name = " + getComputerName() + ", "
				+ "Daily Schedule List = [" + StringUtil.listToString(getDailyScheduleList()) + "], "
				+ "Weekly Schedule List = [" + StringUtil.listToString(getWeeklyScheduleList()) + "], "
				+ "Monthly Schedule List = [" + StringUtil.listToString(getMonthlyScheduleList()) + "], "
				+ "Custom Schedule List = [" + StringUtil.listToString(getCustomScheduleList()) + "]");
	}

	/**
	 * implementation of {@link #clone()} for this class
	 */
	public ScheduleSettings clone()
	{
		// Copies this instance into a new default, disabled one.
		return (ScheduleSettings)clone(new ScheduleSettings());
	}

	/**
	 * implementation of {@link #copy(IKey)} for this class
	 */
	public ScheduleSettings copy(IKey other)
	{
		// A null source returns a clone of this object.
		if(other == null)
			return clone();
		// The parent obs ScheduleSettings type is rejected; only this class is accepted.
		if(!(other instanceof ScheduleSettings))
			throw new IllegalArgumentException("[ScheduleSettings.copy] Incompatible type, ScheduleSettings object is required.");
		return (ScheduleSettings)super.copy(other);
	}

	@Override
	protected boolean instanceofDailySchedule(Key schedule)
	{
		// These checks tell the parent which cloud schedule classes go in which of the four lists.
		return schedule instanceof DailySchedule;
	}

	@Override
	protected boolean instanceofWeeklySchedule(Key schedule)
	{
		return schedule instanceof WeeklySchedule;
	}

	@Override
	protected boolean instanceofMonthlySchedule(Key schedule)
	{
		return schedule instanceof MonthlySchedule;
	}

	@Override
	protected boolean instanceofCustomSchedule(Key schedule)
	{
		return schedule instanceof CustomSchedule;
	}

	@Override
	public String getID()
	{
		return super.getID();
	}
}

/*
 * Extends the cloud-level schedule settings with an enable flag and two ROS periodic job
 * timestamps. It also adds typed lookups over the daily, weekly, monthly and custom schedule lists
 * the base class keeps. The protected instanceof and namespace hooks tell the base which concrete
 * schedule classes and namespaces belong to this package. Name lookups scan a base list and keep
 * only entries of this package's subtype, while ID lookup and removal go through the sub-keys as
 * AbstractSchedule. getScheduleByName tries the four kinds in a fixed order and returns the first
 * hit.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class ScheduleSettings extends com.ixdaria.obx.cxp.cloud.ScheduleSettings
{
	public ScheduleSettings()
	{
		// Defaults are disabled, an empty computer name and null for all four schedule lists,
		// which are handed to the base constructor as given.
		this(false, "", null, null, null, null);
	}

	public ScheduleSettings(boolean inEnable, String inComputerName,
							List<DailySchedule> inDailyScheduleList, List<WeeklySchedule> inWeeklyScheduleList,
							List<MonthlySchedule> inMonthlyScheduleList, List<CustomSchedule> inCustomScheduleList)
	{
		this("com.ixdaria.obx.cxp.obs.ScheduleSettings", inEnable, inComputerName, inDailyScheduleList, inWeeklyScheduleList, inMonthlyScheduleList,
				inCustomScheduleList, false);
	}

	protected ScheduleSettings(String inNamespace, boolean inEnable, String inComputerName,
							   List<DailySchedule> inDailyScheduleList, List<WeeklySchedule> inWeeklyScheduleList,
							   List<MonthlySchedule> inMonthlyScheduleList, List<CustomSchedule> inCustomSchedulerList, boolean inScrambling)
	{
		// The base stores the computer name, the schedule lists and the scrambling flag. The
		// enable flag is set afterwards.
		super(inNamespace, inComputerName, inDailyScheduleList, inWeeklyScheduleList, inMonthlyScheduleList, inCustomSchedulerList, inScrambling);

		setEnable(inEnable);
	}

	@Override
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			// A mistyped stored enable value reads as disabled.
			return false;
		}
	}

	public void setEnable(boolean inEnable)
	{
		updateValue("enable", inEnable);
	}


	/*
	 * Daily Schedule
	 */
	@Override
	protected boolean instanceofDailySchedule(Key inKey)
	{
		// Hook for the base class that reports whether a key is this package's DailySchedule
		// subtype. The weekly, monthly and custom hooks do the same for their kinds.
		return inKey instanceof DailySchedule;
	}

	public DailySchedule getDailyScheduleByName(String inName)
	{
		// Null or empty names return null without scanning. Otherwise it returns the first entry
		// of the base daily list that is this package's DailySchedule and has exactly this name.
		// Daily schedules of another subtype are skipped even when their name matches. The weekly,
		// monthly and custom lookups follow the same steps.
		if ((inName == null) || ("".equals(inName)))
		{
			return null;
		}

		for (com.ixdaria.obx.cxp.cloud.DailySchedule dailySchedule : getDailyScheduleList())
		{
			if (!(dailySchedule instanceof DailySchedule))
			{
				continue;
			}

			if (inName.equals(dailySchedule.getName()))
			{
				return (DailySchedule) dailySchedule;
			}
		}

		return null;
	}

	@Override
	protected String getDailyScheduleNamespace()
	{
		// Namespace handed to the base class for daily schedules. The weekly, monthly and custom
		// methods return their own namespaces the same way.
		return "com.ixdaria.obx.cxp.obs.DailySchedule";
	}

	/*
	 * Weekly Schedule
	 */
	@Override
	protected boolean instanceofWeeklySchedule(Key inKey)
	{
		return inKey instanceof WeeklySchedule;
	}

	public WeeklySchedule getWeeklyScheduleByName(String inName)
	{
		if ((inName == null) || ("".equals(inName)))
		{
			return null;
		}

		for (com.ixdaria.obx.cxp.cloud.WeeklySchedule weeklySchedule : getWeeklyScheduleList())
		{
			if (!(weeklySchedule instanceof WeeklySchedule))
			{
				continue;
			}

			if (inName.equals(weeklySchedule.getName()))
			{
				return (WeeklySchedule) weeklySchedule;
			}
		}

		return null;
	}

	@Override
	protected String getWeeklyScheduleNamespace()
	{
		return "com.ixdaria.obx.cxp.obs.WeeklySchedule";
	}

	/*
	 * Monthly Schedule
	 */
	@Override
	protected boolean instanceofMonthlySchedule(Key inKey)
	{
		return inKey instanceof MonthlySchedule;
	}

	public MonthlySchedule getMonthlyScheduleByName(String inName)
	{
		if ((inName == null) || ("".equals(inName)))
		{
			return null;
		}

		for (com.ixdaria.obx.cxp.cloud.MonthlySchedule monthlySchedule : getMonthlyScheduleList())
		{
			if (!(monthlySchedule instanceof MonthlySchedule))
			{
				continue;
			}

			if (inName.equals(monthlySchedule.getName()))
			{
				return (MonthlySchedule) monthlySchedule;
			}
		}

		return null;
	}

	@Override
	protected String getMonthlyScheduleNamespace()
	{
		return "com.ixdaria.obx.cxp.obs.MonthlySchedule";
	}

	/*
	 * Custom Schedule
	 */
	@Override
	protected boolean instanceofCustomSchedule(Key inKey)
	{
		return inKey instanceof CustomSchedule;
	}

	public CustomSchedule getCustomScheduleByName(String inName)
	{
		if ((inName == null) || ("".equals(inName)))
		{
			return null;
		}

		for (com.ixdaria.obx.cxp.cloud.CustomSchedule customSchedule : getCustomScheduleList())
		{
			if (!(customSchedule instanceof CustomSchedule))
			{
				continue;
			}

			if (inName.equals(customSchedule.getName()))
			{
				return (CustomSchedule) customSchedule;
			}
		}
		return null;
	}

	@Override
	protected String getCustomScheduleNamespace()
	{
		return "com.ixdaria.obx.cxp.obs.CustomSchedule";
	}

	/*
	 * ROS settings
	 */
	public long getLastRosPeriodicJobAlertTime()
	{
		try
		{
			return getLongValue("last-ros-periodic-job-alert-time");
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt lEx)
		{
			// A mistyped stored alert time reads as 0, and the trigger time getter below does the
			// same.
			return 0;
		}
	}

	public void setLastRosPeriodicJobAlertTime(long inTime)
	{
		updateValue("last-ros-periodic-job-alert-time", inTime);
	}

	public long getLastRosPeriodicJobTriggerTime()
	{
		try
		{
			return getLongValue("last-ros-periodic-job-trigger-time");
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt lEx)
		{
			return 0;
		}
	}

	public void setLastRosPeriodicJobTriggerTime(long inTime)
	{
		updateValue("last-ros-periodic-job-trigger-time", inTime);
	}

	/*
	 * Others
	 */
	public AbstractSchedule getSchedule(String inID)
	{
		// Searches the sub-keys by ID across every AbstractSchedule kind. Any result that is not
		// an AbstractSchedule, including null, gives null.
		IKey lScheduleKey = getSubKeyByID(inID, AbstractSchedule.class);
		return lScheduleKey instanceof AbstractSchedule ? (AbstractSchedule) lScheduleKey : null;
	}

	public AbstractSchedule getScheduleByName(String inName)
	{
		// The order is daily, weekly, monthly, then custom, so when two kinds share a name the
		// earlier kind wins. Example: a daily and a custom schedule both named Nightly return the
		// daily one. Null or empty names return null from every lookup.
		DailySchedule lDailySchedule = getDailyScheduleByName(inName);
		if (lDailySchedule != null)
		{
			return lDailySchedule;
		}

		WeeklySchedule lWeeklySchedule = getWeeklyScheduleByName(inName);
		if (lWeeklySchedule != null)
		{
			return lWeeklySchedule;
		}

		MonthlySchedule lMonthlySchedule = getMonthlyScheduleByName(inName);
		if (lMonthlySchedule != null)
		{
			return lMonthlySchedule;
		}

		CustomSchedule lCustomSchedule = getCustomScheduleByName(inName);
		if (lCustomSchedule != null)
		{
			return lCustomSchedule;
		}

		return null;
	}

	public AbstractSchedule removeSchedule(String inID)
	{
		// Null or empty IDs return null before any removal is tried. Otherwise the removed key is
		// returned only if it is an AbstractSchedule.
		if (inID == null || "".equals(inID))
		{
			return null;
		}

		IKey lScehduleKey = removeSubKeyByID(inID, AbstractSchedule.class);
		return lScehduleKey instanceof AbstractSchedule ? (AbstractSchedule) lScehduleKey : null;
	}

	/*
	 * equals method and toString method
	 */
	@Override
	public boolean equals(Object inKey)
	{
		if (!(inKey instanceof ScheduleSettings))
		{
			return false;
		}

		if (!super.equals(inKey))
		{
			return false;
		}

		ScheduleSettings scheduleSettings = (ScheduleSettings) inKey;

		// After the base comparison, only the enable flag and the last ROS alert time are
		// compared. The last ROS trigger time is not part of equality.
		if (isEnable() != scheduleSettings.isEnable())
		{
			return false;
		}

		if (getLastRosPeriodicJobAlertTime() != scheduleSettings.getLastRosPeriodicJobAlertTime())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		// The last ROS trigger time and the scrambling flag are not printed.
		return "Schedule Settings: " + "Enable" + " = " + isEnable() + ", " +
				"Computer Name" + " = " + getComputerName() + ", " +
				"Last ROS Periodic Job Alert Time" + " = " + getLastRosPeriodicJobAlertTime() + ", " +
				"Daily" + " Schedule List = " + "[" + ListUtil.listToString(getDailyScheduleList()) + "]" + ", " +
				"Weekly" + " Schedule List = " + "[" + ListUtil.listToString(getWeeklyScheduleList()) + "]" + ", " +
				"Monthly" + " Schedule List = " + "[" + ListUtil.listToString(getMonthlyScheduleList()) + "]" + ", " +
				"Custom" + " Schedule List = " + "[" + ListUtil.listToString(getCustomScheduleList()) + "]";
	}


	@Override
	public ScheduleSettings clone()
	{
		return (ScheduleSettings) clone(new ScheduleSettings());
	}

	@Override
	public ScheduleSettings copy(IKey inKey)
	{
		if (inKey == null)
		{
			return clone();
		}
		else if (!(inKey instanceof ScheduleSettings))
		{
			throw new IllegalArgumentException("[" + ScheduleSettings.class.getSimpleName() + ".copy] Incompatible type, " + ScheduleSettings.class.getSimpleName() + " object is required.");
		}

		return copy((ScheduleSettings) inKey);
	}

	public ScheduleSettings copy(ScheduleSettings inScheduleSettings)
	{
		if (inScheduleSettings == null)
		{
			return clone();
		}

		// super.copy receives the argument, and the argument is returned, not this. A null
		// argument yields a clone of this.
		super.copy(inScheduleSettings);
		return inScheduleSettings;
	}

	public boolean hasSchedule()
	{
		// True when any of the four schedule lists has at least one entry. Example: one weekly
		// schedule and no others gives true.
		return getDailyScheduleList().size() > 0 || getWeeklyScheduleList().size() > 0 || getMonthlyScheduleList().size() > 0 || getCustomScheduleList().size() > 0;
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}

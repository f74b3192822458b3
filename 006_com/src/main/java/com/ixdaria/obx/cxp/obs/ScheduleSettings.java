/*
 * Extends the shared schedule settings with an enable flag and with lookups that return only the
 * local daily, weekly, monthly and custom schedule subtypes. The four lists live in the
 * superclass, and the overridden instanceof and namespace hooks give it the local type and key
 * name for each schedule kind. Name lookups walk those lists, while getSchedule and removeSchedule
 * go through sub-key IDs. getScheduleByName tries the four kinds in a fixed order. equals, clone
 * and validate add the enable flag and the fixed key name on top of the superclass behaviour.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

import java.util.ArrayList;
import java.util.Iterator;

public class ScheduleSettings
	extends com.ixdaria.obx.cxp.cloud.ScheduleSettings
{
	public ScheduleSettings()
	{
		// Starts disabled, with an empty name and four empty, mutable lists.
		this(false, "", new ArrayList<DailySchedule>(), new ArrayList<WeeklySchedule>(), new ArrayList<MonthlySchedule>(), new ArrayList<CustomSchedule>());
	}

	public ScheduleSettings(boolean enable, String name, ArrayList<DailySchedule> dailyScheduleList,
							ArrayList<WeeklySchedule> weeklyScheduleList, ArrayList<MonthlySchedule> monthlyScheduleList,
							ArrayList<CustomSchedule> customScheduleList)
	{
		this("com.ixdaria.obx.cxp.obs.ScheduleSettings", enable, name, dailyScheduleList, weeklyScheduleList, monthlyScheduleList, customScheduleList, false);
	}

	protected ScheduleSettings(String namespace, boolean enable, String name, ArrayList<DailySchedule> de_dailyScheduleList,
							   ArrayList<WeeklySchedule> weeklyScheduleList, ArrayList<MonthlySchedule> monthlyScheduleList,
							   ArrayList<CustomSchedule> customScheduleList, boolean enable2)
	{
		// The superclass always receives false for its own flag; the caller's enable value is then
		// written to the "enable" entry once the superclass constructor has run.
		super(namespace, name, de_dailyScheduleList, weeklyScheduleList, monthlyScheduleList, customScheduleList, enable2);

		setEnable(enable);
	}

	public boolean isEnable()
	{
		try
		{
			// A stored value of the wrong type reads as disabled rather than throwing.
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	@Override protected boolean instanceofDailySchedule(Key key)
	{
		return key instanceof DailySchedule;
	}

	public DailySchedule getDailyScheduleByName(String id)
	{
		// A null or empty list or a null name gives null. Entries that are only the base daily
		// type are skipped, and the first match in list order wins, so with duplicate names the
		// earliest entry is returned.
		ArrayList<com.ixdaria.obx.cxp.cloud.DailySchedule> list = getDailyScheduleList();
		if (list == null || list.isEmpty() || id == null)
			return null;

		Iterator<com.ixdaria.obx.cxp.cloud.DailySchedule> iter = list.iterator();
		com.ixdaria.obx.cxp.cloud.DailySchedule ds;
		while (iter.hasNext())
		{
			ds = iter.next();
			if (ds instanceof DailySchedule && id.equals(ds.getName()))
			{
				return (DailySchedule) ds;
			}
		}
		return null;
	}

	@Override protected String getDailyScheduleNamespace()
	{
		return "com.ixdaria.obx.cxp.obs.DailySchedule";
	}

	@Override protected boolean instanceofWeeklySchedule(Key key)
	{
		return key instanceof WeeklySchedule;
	}

	public WeeklySchedule getWeeklyScheduleByName(String id)
	{
		// Follows the same rules as the daily lookup: null for a missing list or name, base-type
		// entries skipped, first match returned.
		ArrayList<com.ixdaria.obx.cxp.cloud.WeeklySchedule> list = getWeeklyScheduleList();
		if (list == null || list.isEmpty() || id == null)
			return null;

		Iterator<com.ixdaria.obx.cxp.cloud.WeeklySchedule> iter = list.iterator();
		com.ixdaria.obx.cxp.cloud.WeeklySchedule ws;
		while (iter.hasNext())
		{
			ws = iter.next();
			if (ws instanceof WeeklySchedule && id.equals(ws.getName()))
			{
				return (WeeklySchedule) ws;
			}
		}
		return null;
	}

	@Override protected String getWeeklyScheduleNamespace()
	{
		return "com.ixdaria.obx.cxp.obs.WeeklySchedule";
	}

	@Override protected boolean instanceofMonthlySchedule(Key key)
	{
		return key instanceof MonthlySchedule;
	}

	public MonthlySchedule getMonthlyScheduleByName(String id)
	{
		// Base-type monthly entries are never returned, even when their name matches.
		ArrayList<com.ixdaria.obx.cxp.cloud.MonthlySchedule> list = getMonthlyScheduleList();
		if (list == null || list.isEmpty() || id == null)
			return null;

		Iterator<com.ixdaria.obx.cxp.cloud.MonthlySchedule> iter = list.iterator();
		com.ixdaria.obx.cxp.cloud.MonthlySchedule ms;
		while (iter.hasNext())
		{
			ms = iter.next();
			if (ms instanceof MonthlySchedule && id.equals(ms.getName()))
			{
				return (MonthlySchedule) ms;
			}
		}
		return null;
	}

	@Override protected String getMonthlyScheduleNamespace()
	{
		return "com.ixdaria.obx.cxp.obs.MonthlySchedule";
	}

	@Override protected boolean instanceofCustomSchedule(Key key)
	{
		return key instanceof CustomSchedule;
	}

	public CustomSchedule getCustomScheduleByName(String id)
	{
		ArrayList<com.ixdaria.obx.cxp.cloud.CustomSchedule> list = getCustomScheduleList();
		if (list == null || list.isEmpty() || id == null)
			return null;

		Iterator<com.ixdaria.obx.cxp.cloud.CustomSchedule> iter = list.iterator();
		com.ixdaria.obx.cxp.cloud.CustomSchedule cs;
		while (iter.hasNext())
		{
			cs = iter.next();
			// Custom schedules are matched on getName(), like the other three lookups.
			if (cs instanceof CustomSchedule && id.equals(cs.getName()))
			{
				return (CustomSchedule) cs;
			}
		}
		return null;
	}

	public AbstractSchedule getSchedule(String id)
	{
		// Looks up by sub-key ID, not by name; no match, or a match that is not a schedule, gives
		// null.
		Key key = getSubKeyByID(id);
		return key instanceof AbstractSchedule ? (AbstractSchedule) key : null;
	}

	public AbstractSchedule getScheduleByName(String name)
	{
		// Kinds are tried daily, weekly, monthly, then custom, so a name shared by a daily and a
		// weekly schedule resolves to the daily one.
		DailySchedule ds = getDailyScheduleByName(name);
		if (ds != null)
		{
			return ds;
		}

		WeeklySchedule ws = getWeeklyScheduleByName(name);
		if (ws != null)
		{
			return ws;
		}

		MonthlySchedule ms = getMonthlyScheduleByName(name);
		if (ms != null)
		{
			return ms;
		}

		CustomSchedule cs = getCustomScheduleByName(name);
		if (cs != null)
		{
			return cs;
		}

		return null;
	}

	public void removeSchedule(String id)
	{
		// An unknown ID is ignored instead of raising an error.
		Key key = getSubKeyByID(id);
		if (key == null)
			return;

		removeSubKey(key);
	}

	@Override protected String getCustomScheduleNamespace()
	{
		return "com.ixdaria.obx.cxp.obs.CustomSchedule";
	}

	@Override public void validate() throws SettingException
	{
		// Only the key name used by the public constructors passes; an instance built through the
		// protected constructor with another namespace fails here.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.ScheduleSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.ScheduleSettings");
	}

	@Override public boolean equals(Object obj)
	{
		if (!(obj instanceof ScheduleSettings))
			return false;

		// The superclass comparison must pass first; only then is the enable flag compared.
		if (!super.equals(obj))
			return false;

		ScheduleSettings scheduleSettings = (ScheduleSettings) obj;

		if (isEnable() != scheduleSettings.isEnable())
			return false;

		return true;
	}

	@Override public String toString()
	{
		return "Schedule Settings" +
			": Enable = " + isEnable() +
			", Computer Name = " + getComputerName() +
			", Daily Schedule List = [" + ListUtil.toDisplayString(getDailyScheduleList()) + "]" +
			", Weekly Schedule List = [" + ListUtil.toDisplayString(getWeeklyScheduleList()) + "]" +
			", Monthly Schedule List = [" + ListUtil.toDisplayString(getMonthlyScheduleList()) + "]" +
			", Custom Schedule List = [" + ListUtil.toDisplayString(getCustomScheduleList()) + "]";
	}

	@Override public ScheduleSettings clone()
	{
		return clone(new ScheduleSettings());
	}

	public ScheduleSettings clone(ScheduleSettings scheduleSettings)
	{
		// A null target falls back to copying into a fresh default instance.
		if (scheduleSettings == null)
			return clone();

		super.clone(scheduleSettings);
		return scheduleSettings;
	}

	public boolean hasSchedule()
	{
		// True as soon as any of the four lists has an entry, checked in daily, weekly, monthly,
		// custom order.
		return getDailyScheduleList().size() > 0 || getWeeklyScheduleList().size() > 0 || getMonthlyScheduleList().size() > 0 || getCustomScheduleList().size() > 0;
	}
}

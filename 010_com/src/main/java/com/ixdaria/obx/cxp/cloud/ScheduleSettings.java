/*
 * Holds a computer name and four kinds of schedules (daily, weekly, monthly and custom) as
 * sub-keys of one settings key. Each kind has its own namespace string and instanceof helper. The
 * typed list getters fetch the sub-keys under that namespace and keep only instances of the kind,
 * and the list setters replace every sub-key of that namespace at once. Single schedules are
 * looked up by ID, added or removed through the inherited sub-key methods, and getScheduleList
 * gives one combined view of all four kinds in stored order. The namespace getters and instanceof
 * helpers are protected and can be overridden, which changes every path that uses them.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScheduleSettings extends Key
{
	// Constructor /////////////////////////////////////////////////////////////////////////////////////////////////////

	public ScheduleSettings()
	{
		// Starts with an empty computer name and four empty lists, so no schedules are stored.
		this("", new ArrayList<DailySchedule>(), new ArrayList<WeeklySchedule>(), new ArrayList<MonthlySchedule>(), new ArrayList<CustomSchedule>());
	}

	public ScheduleSettings(String computerName, ArrayList<DailySchedule> dailyScheduleList, ArrayList<WeeklySchedule> weeklyScheduleList, ArrayList<MonthlySchedule> monthlyScheduleList, ArrayList<CustomSchedule> customScheduleList)
	{
		// Fixes the key name that validate checks, and passes false for the current-thread flag.
		this("com.ixdaria.obx.cxp.cloud.ScheduleSettings", computerName, dailyScheduleList, weeklyScheduleList, monthlyScheduleList, customScheduleList, false);
	}

	/**
	 * The setters run in this order after the parent is built. Because they call overridable
	 * namespace getters, a subclass override of those getters runs before that subclass's own
	 * fields are initialized.
	 */
	protected ScheduleSettings(String keyName, String computerName, ArrayList<? extends DailySchedule> dailyScheduleList, ArrayList<? extends WeeklySchedule> weeklyScheduleList, ArrayList<? extends MonthlySchedule> monthlyScheduleList, ArrayList<? extends CustomSchedule> customScheduleList, boolean isUseCurrentThread)
	{
		super(keyName, false, isUseCurrentThread);

		setComputerName(computerName);
		setDailyScheduleList(dailyScheduleList);
		setWeeklyScheduleList(weeklyScheduleList);
		setMonthlyScheduleList(monthlyScheduleList);
		setCustomScheduleList(customScheduleList);
	}

	// Method //////////////////////////////////////////////////////////////////////////////////////////////////////////

	public String getComputerName()
	{
		// A stored value of another type yields an empty string instead of an exception.
		try
		{
			return getStringValue("computer-name");
		}
		catch(com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setComputerName(String computerName)
	{
		updateValue("computer-name", computerName);
	}

	/**
	 * getDailyScheduleList and getScheduleList use this to decide which sub-keys count as daily
	 * schedules.
	 */
	protected boolean instanceofDailySchedule(Key key)
	{
		return key instanceof DailySchedule;
	}

	/**
	 * Always returns a new list. It is empty when the namespace lookup throws ElementNotFoundExpt
	 * or gives null; otherwise it holds the sub-keys under the daily namespace that pass
	 * instanceofDailySchedule, in the order fetched. Adding to or removing from the returned list
	 * does not change the stored sub-keys.
	 */
	public ArrayList<? extends DailySchedule> getDailyScheduleList()
	{
		Collection<Key> keyCollection = null;

		try
		{
			keyCollection = getSubKeys(getDailyScheduleNamespace());
		}
		catch(com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList<DailySchedule>();
		}

		if(keyCollection == null)
		{
			return new ArrayList<DailySchedule>();
		}

		ArrayList<DailySchedule> keyList = new ArrayList<DailySchedule>();
		Iterator<Key> it = keyCollection.iterator();
		while(it.hasNext())
		{
			Key key = it.next();

			// Sub-keys that sit in this namespace but have another class are skipped here rather
			// than failing the cast below.
			if(!instanceofDailySchedule(key))
			{
				continue;
			}

			keyList.add((DailySchedule)key);
		}

		return keyList;
	}

	/**
	 * A null list leaves the stored daily schedules untouched, while an empty list clears them.
	 * Otherwise every sub-key under the daily namespace is removed before the new ones are set, so
	 * the call replaces rather than merges.
	 */
	public void setDailyScheduleList(ArrayList<? extends DailySchedule> keyList)
	{
		if(keyList == null)
		{
			return;
		}

		try
		{
			// A missing namespace only means there is nothing to remove yet.
			removeSubKeys(getDailyScheduleNamespace());
		}
		catch(com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt e) {}

		setSubKeys(keyList);

		return;
	}

	public DailySchedule getDailySchedule(String dailyScheduleID)
	{
		// A null result passes through the cast, but a sub-key of another kind with this ID makes
		// the cast throw ClassCastException.
		return (DailySchedule)getSubKeyByID(dailyScheduleID);
	}

	public void addDailySchedule(DailySchedule dailySchedule)
	{
		// A null schedule is ignored rather than added as a sub-key.
		if(dailySchedule == null)
		{
			return;
		}

		addSubKey(dailySchedule);
	}

	public void removeDailySchedule(DailySchedule dailySchedule)
	{
		if(dailySchedule == null)
		{
			return;
		}

		removeSubKey(dailySchedule);
	}

	protected String getDailyScheduleNamespace()
	{
		return "com.ixdaria.obx.cxp.cloud.DailySchedule";
	}

	/**
	 * The weekly, monthly and custom members below follow the same pattern as the daily ones, each
	 * with its own namespace and instanceof helper.
	 */
	protected boolean instanceofWeeklySchedule(Key key)
	{
		return key instanceof WeeklySchedule;
	}

	public ArrayList<? extends WeeklySchedule> getWeeklyScheduleList()
	{
		Collection<Key> keyCollection = null;

		try
		{
			keyCollection = getSubKeys(getWeeklyScheduleNamespace());
		}
		catch(com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList<WeeklySchedule>();
		}

		if(keyCollection == null)
		{
			return new ArrayList<WeeklySchedule>();
		}

		ArrayList<WeeklySchedule> keyList = new ArrayList<WeeklySchedule>();
		Iterator<Key> it = keyCollection.iterator();
		while(it.hasNext())
		{
			Key key = it.next();

			if(!instanceofWeeklySchedule(key))
			{
				continue;
			}

			keyList.add((WeeklySchedule)key);
		}

		return keyList;
	}

	/**
	 * Follows the same replace-all rule as the daily setter: null keeps the current weekly
	 * schedules and an empty list clears them.
	 */
	public void setWeeklyScheduleList(ArrayList<? extends WeeklySchedule> keyList)
	{
		if(keyList == null)
		{
			return;
		}

		try
		{
			removeSubKeys(getWeeklyScheduleNamespace());
		}
		catch(com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt e) {}

		setSubKeys(keyList);

		return;
	}

	public WeeklySchedule getWeeklySchedule(String id)
	{
		// As with the daily lookup, a sub-key of another kind with this ID makes the cast throw.
		return (WeeklySchedule)getSubKeyByID(id);
	}

	public void addWeeklySchedule(WeeklySchedule WeeklySchedule)
	{
		if(WeeklySchedule == null)
		{
			return;
		}

		addSubKey(WeeklySchedule);
	}

	public void removeWeeklySchedule(WeeklySchedule WeeklySchedule)
	{
		if(WeeklySchedule == null)
		{
			return;
		}

		removeSubKey(WeeklySchedule);
	}

	protected String getWeeklyScheduleNamespace()
	{
		return "com.ixdaria.obx.cxp.cloud.WeeklySchedule";
	}

	protected boolean instanceofMonthlySchedule(Key key)
	{
		return key instanceof MonthlySchedule;
	}

	/**
	 * Like the daily getter, this returns a fresh list, which is empty when the monthly namespace
	 * is missing.
	 */
	public ArrayList<? extends MonthlySchedule> getMonthlyScheduleList()
	{
		Collection<Key> keyCollection = null;

		try
		{
			keyCollection = getSubKeys(getMonthlyScheduleNamespace());
		}
		catch(com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList<MonthlySchedule>();
		}

		if(keyCollection == null)
		{
			return new ArrayList<MonthlySchedule>();
		}

		ArrayList<MonthlySchedule> keyList = new ArrayList<MonthlySchedule>();
		Iterator<Key> it = keyCollection.iterator();
		while(it.hasNext())
		{
			Key key = it.next();

			if(!instanceofMonthlySchedule(key))
			{
				continue;
			}

			keyList.add((MonthlySchedule)key);
		}

		return keyList;
	}

	/**
	 * A null list keeps the monthly schedules; any other list, even an empty one, replaces all of
	 * them.
	 */
	public void setMonthlyScheduleList(ArrayList<? extends MonthlySchedule> keyList)
	{
		if(keyList == null)
		{
			return;
		}

		try
		{
			removeSubKeys(getMonthlyScheduleNamespace());
		}
		catch(com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt e) {}

		setSubKeys(keyList);

		return;
	}

	public MonthlySchedule getMonthlySchedule(String id)
	{
		return (MonthlySchedule)getSubKeyByID(id);
	}

	public void addMonthlySchedule(MonthlySchedule MonthlySchedule)
	{
		if(MonthlySchedule == null)
		{
			return;
		}

		addSubKey(MonthlySchedule);
	}

	public void removeMonthlySchedule(MonthlySchedule MonthlySchedule)
	{
		if(MonthlySchedule == null)
		{
			return;
		}

		removeSubKey(MonthlySchedule);
	}

	protected String getMonthlyScheduleNamespace()
	{
		return "com.ixdaria.obx.cxp.cloud.MonthlySchedule";
	}

	protected boolean instanceofCustomSchedule(Key key)
	{
		return key instanceof CustomSchedule;
	}

	/**
	 * Returns only the CustomSchedule instances found under the custom namespace, in a new list.
	 */
	public ArrayList<? extends CustomSchedule> getCustomScheduleList()
	{
		Collection<Key> keyCollection = null;

		try
		{
			keyCollection = getSubKeys(getCustomScheduleNamespace());
		}
		catch(com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList<CustomSchedule>();
		}

		if(keyCollection == null)
		{
			return new ArrayList<CustomSchedule>();
		}

		ArrayList<CustomSchedule> keyList = new ArrayList<CustomSchedule>();
		Iterator<Key> it = keyCollection.iterator();
		while(it.hasNext())
		{
			Key key = it.next();

			if(!instanceofCustomSchedule(key))
			{
				continue;
			}

			keyList.add((CustomSchedule)key);
		}

		return keyList;
	}

	/**
	 * Replaces all custom schedules unless the list is null.
	 */
	public void setCustomScheduleList(ArrayList<? extends CustomSchedule> keyList)
	{
		if(keyList == null)
		{
			return;
		}

		try
		{
			removeSubKeys(getCustomScheduleNamespace());
		}
		catch(com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt e) {}

		setSubKeys(keyList);

		return;
	}

	public CustomSchedule getCustomSchedule(String id)
	{
		return (CustomSchedule)getSubKeyByID(id);
	}

	public void addCustomSchedule(CustomSchedule CustomSchedule)
	{
		if(CustomSchedule == null)
		{
			return;
		}

		addSubKey(CustomSchedule);
	}

	public void removeCustomSchedule(CustomSchedule CustomSchedule)
	{
		if(CustomSchedule == null)
		{
			return;
		}

		removeSubKey(CustomSchedule);
	}

	protected String getCustomScheduleNamespace()
	{
		return "com.ixdaria.obx.cxp.cloud.CustomSchedule";
	}

	@JsonIgnore
	public ArrayList<? extends AbstractSchedule> getScheduleList()
	{
		// Reads every sub-key rather than one namespace, so the kinds come back interleaved in
		// stored order; e.g. stored daily, custom, weekly comes back in that same order.
		CopyOnWriteArrayList<Key> keyList = getSubKeys();
		if(keyList == null || keyList.isEmpty())
		{
			return new ArrayList<AbstractSchedule>();
		}

		ArrayList<AbstractSchedule> scheduleList = new ArrayList<AbstractSchedule>();
		Iterator<Key> it = keyList.iterator();
		while(it.hasNext())
		{
			Key key = it.next();

			// Sub-keys of none of the four kinds are left out of the result.
			if(instanceofDailySchedule(key) || instanceofWeeklySchedule(key) || instanceofMonthlySchedule(key) || instanceofCustomSchedule(key))
			{
				scheduleList.add((AbstractSchedule)key);
				continue;
			}
		}

		return scheduleList;
	}

	public void addSchedule(AbstractSchedule schedule)
	{
		if(schedule == null)
		{
			return;
		}

		// Delegates with -1 as the index, leaving the placement to how addSubKey handles that
		// value.
		addSchedule(-1, schedule);
	}

	/**
	 * Accepts any AbstractSchedule, so a schedule of a fifth kind would be stored but returned by
	 * none of the list getters, including getScheduleList.
	 */
	public void addSchedule(int index, AbstractSchedule schedule)
	{
		if(schedule == null)
		{
			return;
		}

		addSubKey(index, schedule);
	}

	public void removeSchedule(AbstractSchedule schedule)
	{
		if(schedule == null)
		{
			return;
		}

		removeSubKey(schedule);
	}

	// Override ////////////////////////////////////////////////////////////////////////////////////////////////////////

	public void validate()
	throws com.ixdaria.afc.cxp.SettingException
	{
		// Only this exact namespace passes, so a subclass that uses the protected constructor with
		// another key name must override this check.
		if(!getKeyName().equals("com.ixdaria.obx.cxp.cloud.ScheduleSettings"))
		{
			throw new com.ixdaria.afc.cxp.SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.ScheduleSettings");
		}
	}

	/**
	 * Compares the computer name and the four typed lists through the getters; parent state and
	 * sub-keys outside those lists take no part.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof ScheduleSettings))
		{
			return false;
		}

		ScheduleSettings thatScheduleSettings = (ScheduleSettings)obj;

		if(!StringUtil.isEqual(getComputerName(), thatScheduleSettings.getComputerName()))
		{
			return false;
		}

		if(!ListUtil.isEqual(getDailyScheduleList(), thatScheduleSettings.getDailyScheduleList()))
		{
			return false;
		}

		if(!ListUtil.isEqual(getWeeklyScheduleList(), thatScheduleSettings.getWeeklyScheduleList()))
		{
			return false;
		}

		if(!ListUtil.isEqual(getMonthlyScheduleList(), thatScheduleSettings.getMonthlyScheduleList()))
		{
			return false;
		}

		if(!ListUtil.isEqual(getCustomScheduleList(), thatScheduleSettings.getCustomScheduleList()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Schedule Settings: ")
		.append("Computer Name = ")
		.append(getComputerName())
		.append(", Daily Schedule List = [")
		.append(ListUtil.toString(getDailyScheduleList()))
		.append("], Weekly Schedule List = [")
		.append(ListUtil.toString(getWeeklyScheduleList()))
		.append("], Monthly Schedule List = [")
		.append(ListUtil.toString(getMonthlyScheduleList()))
		.append("], Custom Schedule List = [")
		.append(ListUtil.toString(getCustomScheduleList()))
		.append("]");

		return sb.toString();
	}

	public ScheduleSettings clone()
	{
		// Copies into a new, empty ScheduleSettings through the parent clone.
		return clone(new ScheduleSettings());
	}

	public ScheduleSettings clone(ScheduleSettings cloneScheduleSettings)
	{
		// A null target falls back to cloning into a fresh instance.
		if(cloneScheduleSettings == null)
		{
			return clone();
		}

		super.clone(cloneScheduleSettings);

		return cloneScheduleSettings;
	}
}

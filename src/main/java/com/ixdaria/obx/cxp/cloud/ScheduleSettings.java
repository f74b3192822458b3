/*
 * Collects a computer name, two timestamps and four lists of schedule sub-keys (daily, weekly,
 * monthly, custom) for one settings key. Each list is written under a namespace from a protected
 * getter and read back by class, and add, remove and ID lookup all work on the same sub-key store.
 * The general schedule methods work across every sub-key of type AbstractSchedule. BackupSet
 * decides from the computer name whether the settings are enabled, and isRetentionPolicyEnabled
 * scans the schedules for space free-up.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.List;

public class ScheduleSettings
    extends Key
{
	// Start of value definition
	protected static final String VALUE_COMPUTER_NAME = "computer-name";
	//End of value definition

	// Start of constructor
	public ScheduleSettings()
	{
		// Empty computer name and null for all four lists.
		this("", null, null, null, null);
	}

	public ScheduleSettings(String aComputerName, List aDailyScheduleList, List aWeeklyScheduleList, List aMonthlyScheduleList, List aCustomScheduleList)
	{
		this(ScheduleSettings.class.getName(), aComputerName, aDailyScheduleList, aWeeklyScheduleList, aMonthlyScheduleList, aCustomScheduleList, false);
	}

	protected ScheduleSettings(String aID, String aComputerName, List aDailyScheduleList, List aWeeklyScheduleList, List aMonthlyScheduleList, List aCustomScheduleList, boolean aReadOnly)
	{
		super(aID, false, aReadOnly);
		setComputerName(aComputerName);
		// Each list is stored through its setter, which uses the namespace from the matching
		// protected getter.
		setDailyScheduleList(aDailyScheduleList);
		setWeeklyScheduleList(aWeeklyScheduleList);
		setMonthlyScheduleList(aMonthlyScheduleList);
		setCustomScheduleList(aCustomScheduleList);
	}
	// End of constructor
	
	public String getComputerName()
	{
		try
		{
			return getStringValue(VALUE_COMPUTER_NAME);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// Falls back to empty text when the stored value is not a string; isEnable passes this
			// name on to BackupSet.
			return "" ;
		}
	}
	
	public void setComputerName(String aComputerName)
	{
		updateValue(VALUE_COMPUTER_NAME, aComputerName);
	}

	/*
	 * ROS settings: when the on-server scheduled backup job of the set was last triggered and when
	 * the queued-too-long alert was last sent (the same values as obx.cxp.obs.ScheduleSettings).
	 */
	public long getLastRosPeriodicJobAlertTime()
	{
		try
		{
			// Read under a literal name with no constant; returns 0 when the stored value is not a
			// long.
			return getLongValue("last-ros-periodic-job-alert-time");
		}
		catch (SettingException$InvalidValueTypeExpt lEx)
		{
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
			// Same pattern as the alert time: 0 on a type error.
			return getLongValue("last-ros-periodic-job-trigger-time");
		}
		catch (SettingException$InvalidValueTypeExpt lEx)
		{
			return 0;
		}
	}

	public void setLastRosPeriodicJobTriggerTime(long inTime)
	{
		updateValue("last-ros-periodic-job-trigger-time", inTime);
	}

	protected boolean instanceofDailySchedule(Key aNewKey)
	{
		return aNewKey instanceof DailySchedule;
	}

	public List<DailySchedule> getDailyScheduleList()
	{
		return getSubKeys(DailySchedule.class);
	}

	public void setDailyScheduleList(List aDailyScheduleList)
	{
		setSubKeys(aDailyScheduleList, getDailyScheduleNamespace());
	}
	
	public DailySchedule getDailySchedule(String aID)
	{
		// Looks the ID up among DailySchedule sub-keys only and casts the result to that type.
		return (DailySchedule)getSubKeyByID(aID, DailySchedule.class);
	}
	
	public void addDailySchedule(DailySchedule aDailySchedule)
	{
		// Null adds nothing; the same guard appears on every add and remove method below.
		if (aDailySchedule == null)
		{
			return;
		}

		addSubKey(aDailySchedule);
	}
	
	public void removeDailySchedule(DailySchedule aDailySchedule)
	{
		if (aDailySchedule == null)
		{
			return;
		}
		
		// removeSubKeys takes the schedule object itself, not its ID.
		removeSubKeys(aDailySchedule);
	}

	protected String getDailyScheduleNamespace()
	{
		return DailySchedule.class.getName();
	}

	protected boolean instanceofWeeklySchedule(Key aNewKey)
	{
		return aNewKey instanceof WeeklySchedule;
	}

	public List<WeeklySchedule> getWeeklyScheduleList()
	{
		return getSubKeys(WeeklySchedule.class);
	}

	public void setWeeklyScheduleList(List aWeeklyScheduleList)
	{
		setSubKeys(aWeeklyScheduleList, getWeeklyScheduleNamespace());
	}

	public WeeklySchedule getWeeklySchedule(String aID)
	{
		return (WeeklySchedule)getSubKeyByID(aID, WeeklySchedule.class);
	}

	public void addWeeklySchedule(WeeklySchedule aWeeklySchedule)
	{
		if (aWeeklySchedule == null)
		{
			return;
		}

		addSubKey(aWeeklySchedule);
	}

	public void removeWeeklySchedule(WeeklySchedule aWeeklySchedule)
	{
		if (aWeeklySchedule == null)
		{
			return;
		}

		removeSubKeys(aWeeklySchedule);
	}
	
	protected String getWeeklyScheduleNamespace()
	{
		return WeeklySchedule.class.getName();
	}

	protected boolean instanceofMonthlySchedule(Key aNewKey)
	{
		return aNewKey instanceof MonthlySchedule;
	}

	public List<MonthlySchedule> getMonthlyScheduleList()
	{
		return getSubKeys(MonthlySchedule.class);
	}

	public void setMonthlyScheduleList(List aMonthlyScheduleList)
	{
		setSubKeys(aMonthlyScheduleList, getMonthlyScheduleNamespace());
	}

	public MonthlySchedule getMonthlySchedule(String aID)
	{
		return (MonthlySchedule)getSubKeyByID(aID, MonthlySchedule.class);
	}

	public void addMonthlySchedule(MonthlySchedule aMonthlySchedule)
	{
		if (aMonthlySchedule == null)
		{
			return;
		}

		addSubKey(aMonthlySchedule);
	}

	public void removeMonthlySchedule(MonthlySchedule aMonthlySchedule)
	{
		if (aMonthlySchedule == null)
		{
			return;
		}

		removeSubKeys(aMonthlySchedule);
	}
	
	protected String getMonthlyScheduleNamespace()
	{
		return MonthlySchedule.class.getName();
	}

	protected boolean instanceofCustomSchedule(Key aNewKey)
	{
		return aNewKey instanceof CustomSchedule;
	}

	public List<CustomSchedule> getCustomScheduleList()
	{
		return getSubKeys(CustomSchedule.class);
	}

	public void setCustomScheduleList(List aCustomScheduleList)
	{
		setSubKeys(aCustomScheduleList, getCustomScheduleNamespace());
	}

	public CustomSchedule getCustomSchedule(String aID)
	{
		return (CustomSchedule)getSubKeyByID(aID, CustomSchedule.class);
	}

	public void addCustomSchedule(CustomSchedule aCustomSchedule)
	{
		if (aCustomSchedule == null)
		{
			return;
		}

		addSubKey(aCustomSchedule);
	}

	public void removeCustomSchedule(CustomSchedule aCustomSchedule)
	{
		if (aCustomSchedule == null)
		{
			return;
		}

		removeSubKeys(aCustomSchedule);
	}
	
	protected String getCustomScheduleNamespace()
	{
		return CustomSchedule.class.getName();
	}

	public List<AbstractSchedule> getScheduleList()
	{
		// Returns every sub-key that is an AbstractSchedule instance, not just one of the typed
		// lists.
		return getSubKeys(AbstractSchedule.class);
	}
	
	public void addSchedule(AbstractSchedule aSchedule)
	{
		if(aSchedule == null)
		{
			return;
		}
		
		// Passes index -1 to the indexed overload; the null check there repeats this one.
		addSchedule(-1, aSchedule);
	}
	
	public void addSchedule(int aIndex, AbstractSchedule aSchedule)
	{		
		if(aSchedule == null)
		{
			return;
		}
		
		// The index goes straight to addSubKey; this class does no range check on it.
		addSubKey(aIndex, aSchedule);
	}
	
	public void removeSchedule(AbstractSchedule aSchedule)
	{
		if(aSchedule == null)
		{
			return;
		}
		
		removeSubKeys(aSchedule);
	}
	
	public boolean equals(Object aObj)
	{
		if (!(aObj instanceof ScheduleSettings))
		{
			return false;
		}
	
		ScheduleSettings lScheduleSettings = (ScheduleSettings)aObj;
		
		// Only the computer name and the four typed lists are compared; the two ROS timestamps are
		// not.
		if(!StringUtil.isEqual(getComputerName(), lScheduleSettings.getComputerName()))
		{
			return false;
		}
		
		if(!ListUtil.isEqual(getDailyScheduleList(), lScheduleSettings.getDailyScheduleList()))
		{
			return false;
		}
		
		if(!ListUtil.isEqual(getWeeklyScheduleList(), lScheduleSettings.getWeeklyScheduleList()))
		{
			return false;
		}
		
		if(!ListUtil.isEqual(getMonthlyScheduleList(), lScheduleSettings.getMonthlyScheduleList()))
		{
			return false;
		}
		
		if(!ListUtil.isEqual(getCustomScheduleList(), lScheduleSettings.getCustomScheduleList()))
		{
			return false;
		}

		return true;
	}
	
	public String toString()
	{
		StringBuffer lSBuffer = new StringBuffer();
		
		lSBuffer.append("Schedule Settings: ");
		lSBuffer.append("Computer Name").append(" = ").append(getComputerName());
		// Each list's ListUtil text is wrapped in square brackets.
		lSBuffer.append(", ").append("Daily Schedule List").append(" = [").append(ListUtil.toString(getDailyScheduleList())).append("]");
		lSBuffer.append(", ").append("Weekly Schedule List").append(" = [").append(ListUtil.toString(getWeeklyScheduleList())).append("]");
		lSBuffer.append(", ").append("Monthly Schedule List").append(" = [").append(ListUtil.toString(getMonthlyScheduleList())).append("]");
		lSBuffer.append(", ").append("Custom Schedule List").append(" = [").append(ListUtil.toString(getCustomScheduleList())).append("]");		
		
		return lSBuffer.toString();
	}
	
	public ScheduleSettings clone()
	{
		// A default instance with an empty name and no lists is filled through the inherited clone
		// helper.
		return (ScheduleSettings)clone(new ScheduleSettings());
	}

    public ScheduleSettings copy(IKey aKey)
	{
		if (aKey == null)
		{
			// Null falls back to a clone; any other key type raises IllegalArgumentException.
			return clone();
		}
		else if (!(aKey instanceof ScheduleSettings))
		{
			throw new IllegalArgumentException("[ScheduleSettings.copy] Incompatible type, ScheduleSettings object is required.");
		}

		return copy((ScheduleSettings)aKey);
    }
    
    public ScheduleSettings copy(ScheduleSettings aScheduleSettings)
	{
    	if (aScheduleSettings == null)
		{
			return clone();
		}

		super.copy(aScheduleSettings);	
		
		// Returns the argument after super.copy, not this instance.
		return aScheduleSettings;
    }
    
    public boolean isEnable()
    {
    	// The enabled state comes from BackupSet for this computer name; no flag is stored here.
    	return BackupSet.isEnable(getComputerName());
    }

	/**
	 * Returns true when there are no schedules at all, or as soon as one schedule has space
	 * free-up enabled. For example, with three schedules where only the second is enabled, the
	 * loop stops after two checks and returns true; with two schedules, neither enabled, it
	 * returns false.
	 */
	protected boolean isRetentionPolicyEnabled()
	{
		boolean lIsEnabled = false;
		List lScheduleList = getScheduleList();

		// If there is no schedule retention policy is also enabled by default
		lIsEnabled = lScheduleList.isEmpty();

		// The loop can only turn the result on; with an empty list it runs zero times and the
		// earlier true stands.
		Iterator i = lScheduleList.iterator();
		while (i.hasNext())
		{
			AbstractSchedule lSchedule = (AbstractSchedule) i.next();
			if (lSchedule.isSpaceFreeUpEnabled())
			{
				lIsEnabled = true;
				break;
			}
		}

		return lIsEnabled;
	}
}

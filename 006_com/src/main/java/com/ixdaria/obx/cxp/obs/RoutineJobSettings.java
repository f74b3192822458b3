/*
 * Holds two values for a routine job as named entries of a settings key: a quota reminder
 * percentage and the time an inactivity report was last sent. Setters write through updateValue,
 * and getters read the entries back. When a stored entry has the wrong type, the getters return
 * the constructor defaults (0 and -1) instead of throwing. validate accepts only the key name
 * fixed in the constructor, and equals and clone work on the two values.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class RoutineJobSettings
	extends Key // class RoutineJobSettings
{
	public RoutineJobSettings()
	{
		// The defaults 0 and -1 match the getters' fallbacks, so a fresh instance reads the same
		// as one whose entries cannot be read.
		this(0, -1L);
	}

	public RoutineJobSettings(int quotaRemindPercentage, long inactiveReportLastSentTime)
	{
		super("com.ixdaria.obx.cxp.obs.RoutineJobSettings");

		setQuotaRemindPercentage(quotaRemindPercentage);
		setInactiveReportLastSentTime(inactiveReportLastSentTime);
	}

	public int getQuotaRemindPercentage()
	{
		try
		{
			return getIntegerValue("quota-remind-percentage");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return 0;
		}
	}

	public void setQuotaRemindPercentage(int quotaRemindPercentage)
	{
		updateValue("quota-remind-percentage", quotaRemindPercentage);
	}

	public long getInactiveReportLastSentTime()
	{
		try
		{
			return getLongValue("inactive-report-last-sent-time");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return -1;
		}
	}

	public void setInactiveReportLastSentTime(long inactiveReportLastSentTime)
	{
		updateValue("inactive-report-last-sent-time", inactiveReportLastSentTime);
	}

	@Override public void validate() throws SettingException
	{
		// Passes only when the key name is the one the constructor hands to the superclass.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.RoutineJobSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.RoutineJobSettings");
	}

	@Override public boolean equals(Object obj)
	{
		if (!(obj instanceof RoutineJobSettings))
			return false;

		RoutineJobSettings routineJobSettings = (RoutineJobSettings) obj;

		// Only the two stored values are compared; the key name is not checked here.
		if (getQuotaRemindPercentage() != routineJobSettings.getQuotaRemindPercentage())
			return false;

		if (getInactiveReportLastSentTime() != routineJobSettings.getInactiveReportLastSentTime())
			return false;

		return true;
	}

	@Override public String toString()
	{
		return "Routine Job Settings" +
			": Quota Remind Percentage = " + getQuotaRemindPercentage() +
			", Inactive Report Last Sent Time = " + getInactiveReportLastSentTime();
	}

	@Override public RoutineJobSettings clone()
	{
		return clone(new RoutineJobSettings());
	}

	public RoutineJobSettings clone(RoutineJobSettings routineJobSettings)
	{
		// A null target falls back to copying into a new default instance.
		if (routineJobSettings == null)
			return clone();

		super.clone(routineJobSettings);
		return routineJobSettings;
	}
}

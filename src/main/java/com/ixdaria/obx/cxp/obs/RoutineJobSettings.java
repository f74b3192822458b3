/*
 * Holds two routine-job values as named entries of a key: the quota remind percentage and the time
 * the inactive report was last sent. Each getter returns its default when the stored value has the
 * wrong type. Equality compares just these two values.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class RoutineJobSettings extends Key
{
	public RoutineJobSettings()
	{
		// Defaults are 0 percent and -1 for the last sent time, the same values the getters fall
		// back to.
		this(0, -1);
	}

	public RoutineJobSettings(int inQuotaRemindPercentage, long inInactiveReportLastSentTime)
	{
		super("com.ixdaria.obx.cxp.obs.RoutineJobSettings");

		setQuotaRemindPercentage(inQuotaRemindPercentage);
		setInactiveReportLastSentTime(inInactiveReportLastSentTime);
	}

	public int getQuotaRemindPercentage()
	{
		try
		{
			return getIntegerValue("quota-remind-percentage");
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setQuotaRemindPercentage(int inQuotaRemindPercentage)
	{
		updateValue("quota-remind-percentage", inQuotaRemindPercentage);
	}

	public long getInactiveReportLastSentTime()
	{
		try
		{
			return getLongValue("inactive-report-last-sent-time");
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setInactiveReportLastSentTime(long inInactiveReportLastSentTime)
	{
		updateValue("inactive-report-last-sent-time", inInactiveReportLastSentTime);
	}

	/*
	 * equals method and toString method
	 */
	@Override
	public boolean equals(Object inKey)
	{
		// The type check rejects null. The base key's ID is not compared, so equal values mean
		// equal settings whatever their IDs.
		if (!(inKey instanceof RoutineJobSettings))
		{
			return false;
		}

		RoutineJobSettings routineJobSettings = (RoutineJobSettings) inKey;

		if (getQuotaRemindPercentage() != routineJobSettings.getQuotaRemindPercentage())
		{
			return false;
		}

		if (getInactiveReportLastSentTime() != routineJobSettings.getInactiveReportLastSentTime())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Routine Job Settings" + ": " + "Quota Remind Percentage" + " = " + getQuotaRemindPercentage() + ", " +
				"Inactive Report Last Sent Time" + " = " + getInactiveReportLastSentTime();
	}

	@Override
	public RoutineJobSettings clone()
	{
		return (RoutineJobSettings) clone(new RoutineJobSettings());
	}

	@Override
	public RoutineJobSettings copy(IKey inKey)
	{
		if (inKey == null)
		{
			return clone();
		}
		else if (!(inKey instanceof RoutineJobSettings))
		{
			throw new IllegalArgumentException("[" + RoutineJobSettings.class.getSimpleName() + ".copy] Incompatible type, " + RoutineJobSettings.class.getSimpleName() + " object is required.");
		}

		return copy((RoutineJobSettings) inKey);
	}

	public RoutineJobSettings copy(RoutineJobSettings inRoutineJobSettings)
	{
		if (inRoutineJobSettings == null)
		{
			return clone();
		}

		// Returns the argument after super.copy, not this. A null argument yields a clone of this.
		super.copy(inRoutineJobSettings);
		return inRoutineJobSettings;
	}

	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}

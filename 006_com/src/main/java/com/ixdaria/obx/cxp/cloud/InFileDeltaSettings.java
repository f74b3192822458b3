/*
 * Holds in-file delta options as named values on a Key: an enable flag, a default delta type,
 * block size, minimum file size, maximum delta count and ratio, a merge flag, and weekly and
 * monthly schedules kept as sub-keys. Each getter reads its value back from the Key and turns a
 * type-mismatch exception into a fixed fallback (false, "" or -1), so callers never see that
 * exception. equals and toString are built only from those getters, so two objects compare by what
 * the getters report, not by raw stored data. The public constructors route to the protected one,
 * which writes every value in turn through its setter.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DeltaConstants;

public class InFileDeltaSettings extends Key implements DeltaConstants
{
	public InFileDeltaSettings()
	{
		// Default form: delta enabled, an empty delta type (which getDefaultDeltaType then reports
		// as "D"), block size -1 and fresh weekly and monthly schedules.
		this(true, "", -1, 26214400L, 100, 50, false, new WeeklyInFileDeltaSchedule(),
			new MonthlyInFileDeltaSchedule());
	}

	public InFileDeltaSettings(boolean enabled, String defaultDeltaType, int deltaBlockSize,
		long minDeltaFileSize, int maxNumOfDelta, int maxDeltaRatio, boolean deltaMergeEnabled,
		WeeklyInFileDeltaSchedule weeklyInFileDeltaSchedule,
		MonthlyInFileDeltaSchedule monthlyInFileDeltaSchedule)
	{
		this("com.ixdaria.obx.cxp.cloud.InFileDeltaSettings", enabled, defaultDeltaType,
			deltaBlockSize, minDeltaFileSize, maxNumOfDelta, maxDeltaRatio, deltaMergeEnabled,
			weeklyInFileDeltaSchedule, monthlyInFileDeltaSchedule, false);
	}

	protected InFileDeltaSettings(String namespace, boolean enabled, String defaultDeltaType,
		int deltaBlockSize, long minDeltaFileSize, int maxNumOfDelta, int maxDeltaRatio,
		boolean deltaMergeEnabled, WeeklyInFileDeltaSchedule weeklyInFileDeltaSchedule,
		MonthlyInFileDeltaSchedule monthlyInFileDeltaSchedule, boolean removePassword)
	{
		// The public constructors pass the class's full name here, the same string validate
		// compares getKeyName against; every setter below writes into the Key built by this call.
		super(namespace, false, removePassword);

		setEnabled(enabled);
		setDefaultDeltaType(defaultDeltaType);
		setDeltaBlockSize(deltaBlockSize);
		setMinDeltaFileSize(minDeltaFileSize);
		setMaxNumOfDelta(maxNumOfDelta);
		setMaxDeltaRatio(maxDeltaRatio);
		setDeltaMergeEnabled(deltaMergeEnabled);
		// The schedule setters skip null, so passing null here stores nothing for that schedule
		// and the getters later hand back fresh defaults.
		setWeeklyInFileDeltaSchedule(weeklyInFileDeltaSchedule);
		setMonthlyInFileDeltaSchedule(monthlyInFileDeltaSchedule);
	}

	public boolean isEnabled()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setEnabled(boolean enabled)
	{
		updateValue("enable", enabled);
	}

	public String getDefaultDeltaType()
	{
		try
		{
			String ret = getStringValue("default-delta-type");
			// Unset delta type falls back to "D"
			if (ret == null || "".equals(ret))
			{
				ret = "D";
			}

			return ret;
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// A stored value of the wrong type gives "" here, not the "D" used for a missing or
			// empty value.
			return "";
		}
	}

	public void setDefaultDeltaType(String defaultDeltaType)
	{
		updateValue("default-delta-type", defaultDeltaType);
	}

	public int getDeltaBlockSize()
	{
		try
		{
			return getIntegerValue("delta-block-size");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// -1 is both this fallback and the default block size from the no-argument
			// constructor, so a caller cannot tell a mistyped value from the default.
			return -1;
		}
	}

	public void setDeltaBlockSize(int deltaBlockSize)
	{
		updateValue("delta-block-size", deltaBlockSize);
	}

	public long getMinDeltaFileSize()
	{
		try
		{
			return getLongValue("min-delta-file-size");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return -1;
		}
	}

	public void setMinDeltaFileSize(long minDeltaFileSize)
	{
		updateValue("min-delta-file-size", minDeltaFileSize);
	}

	public int getMaxNumOfDelta()
	{
		try
		{
			return getIntegerValue("max-delta-no");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return -1;
		}
	}

	public void setMaxNumOfDelta(int maxNumOfDelta)
	{
		updateValue("max-delta-no", maxNumOfDelta);
	}

	public int getMaxDeltaRatio()
	{
		try
		{
			return getIntegerValue("max-delta-ratio");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return -1;
		}
	}

	public void setMaxDeltaRatio(int maxDeltaRatio)
	{
		updateValue("max-delta-ratio", maxDeltaRatio);
	}

	public boolean isDeltaMergeEnabled()
	{
		try
		{
			return getBooleanValue("delta-merge-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setDeltaMergeEnabled(boolean enabled)
	{
		updateValue("delta-merge-enabled", enabled);
	}

	public WeeklyInFileDeltaSchedule getWeeklyInFileDeltaSchedule()
	{
		Key ret = null;

		try
		{
			// Only the first sub-key under the schedule's class name is used; when none is found
			// ElementNotFoundExpt is caught and ret stays null.
			ret = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule").get(0);
		}
		catch (ElementNotFoundExpt expt)
		{
			ret = null;
		}

		// A missing or differently typed sub-key yields a new default schedule that is not
		// attached to this key, so edits to it stay out of this key unless it is passed to
		// setWeeklyInFileDeltaSchedule.
		return (ret instanceof WeeklyInFileDeltaSchedule) ? (WeeklyInFileDeltaSchedule) ret
			: new WeeklyInFileDeltaSchedule();
	}

	public void setWeeklyInFileDeltaSchedule(
		WeeklyInFileDeltaSchedule weeklyInFileDeltaSchedule)
	{
		// Null is ignored rather than clearing the schedule, so an existing sub-key stays in
		// place.
		if (weeklyInFileDeltaSchedule == null)
		{
			return;
		}

		setSubKey(weeklyInFileDeltaSchedule);
	}

	public MonthlyInFileDeltaSchedule getMonthlyInFileDeltaSchedule()
	{
		Key ret = null;

		try
		{
			ret = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule").get(0);
		}
		catch (ElementNotFoundExpt expt)
		{
			ret = null;
		}

		// Same fallback as the weekly getter: a fresh default schedule that this method does not
		// attach to the key.
		return (ret instanceof MonthlyInFileDeltaSchedule) ? (MonthlyInFileDeltaSchedule) ret
			: new MonthlyInFileDeltaSchedule();
	}

	public void setMonthlyInFileDeltaSchedule(
		MonthlyInFileDeltaSchedule monthlyInFileDeltaSchedule)
	{
		if (monthlyInFileDeltaSchedule == null)
		{
			return;
		}

		setSubKey(monthlyInFileDeltaSchedule);
	}

	public void validate() throws SettingException
	{
		// Only the exact class name passes; a key built through the protected constructor with any
		// other namespace fails here unless a subclass overrides validate.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.InFileDeltaSettings"))
		{
			throw new SettingException(
				"Namespace must be com.ixdaria.obx.cxp.cloud.InFileDeltaSettings");
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof InFileDeltaSettings))
		{
			return false;
		}

		InFileDeltaSettings inFileDeltaSettings = (InFileDeltaSettings) obj;

		// Fields are compared through the getters, so fallbacks count: one object storing "" and
		// another storing "D" as delta type both report "D" and match on that field.
		if (isEnabled() != inFileDeltaSettings.isEnabled())
		{
			return false;
		}
		else if (!StringUtil.isEqual(getDefaultDeltaType(), inFileDeltaSettings
			.getDefaultDeltaType()))
		{
			return false;
		}
		else if (getDeltaBlockSize() != inFileDeltaSettings.getDeltaBlockSize())
		{
			return false;
		}
		else if (getMinDeltaFileSize() != inFileDeltaSettings.getMinDeltaFileSize())
		{
			return false;
		}
		else if (getMaxNumOfDelta() != inFileDeltaSettings.getMaxNumOfDelta())
		{
			return false;
		}
		else if (getMaxDeltaRatio() != inFileDeltaSettings.getMaxDeltaRatio())
		{
			return false;
		}
		else if (isDeltaMergeEnabled() != inFileDeltaSettings.isDeltaMergeEnabled())
		{
			return false;
		}
		else if (!isEqual(getWeeklyInFileDeltaSchedule(), inFileDeltaSettings
			.getWeeklyInFileDeltaSchedule()))
		{
			return false;
		}
		else if (!isEqual(getMonthlyInFileDeltaSchedule(), inFileDeltaSettings
			.getMonthlyInFileDeltaSchedule()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		final StringBuffer sb = new StringBuffer();

		sb.append("In File Delta Settings: ");
		sb.append("Enabled = ").append(isEnabled()).append(", ");
		sb.append("Default Delta Type = ").append(getDefaultDeltaType()).append(", ");
		sb.append("Delta Block Size = ").append(getDeltaBlockSize()).append(", ");
		sb.append("Min Delta File Size = ").append(getMinDeltaFileSize()).append(", ");
		sb.append("Max Num Of Delta = ").append(getMaxNumOfDelta()).append(", ");
		sb.append("Max Delta Ratio = ").append(getMaxDeltaRatio()).append(", ");
		sb.append("Delta Merge Enabled = ").append(isDeltaMergeEnabled()).append(", ");
		sb.append("Weekly In File Delta Schedule = [").append(
			toString(getWeeklyInFileDeltaSchedule())).append("], ");
		sb.append("Monthly In File Delta Schedule = [").append(
			toString(getMonthlyInFileDeltaSchedule())).append("]");

		return sb.toString();
	}

	public InFileDeltaSettings clone()
	{
		// A new default instance serves as target, and the two-argument clone passes it on to
		// Key's clone.
		return clone(new InFileDeltaSettings());
	}

	public InFileDeltaSettings clone(InFileDeltaSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		// The given target itself goes to Key's clone and is returned, not a new object; a null
		// target instead goes through clone(), which supplies a fresh default one.
		super.clone(obj);

		return obj;
	}
}

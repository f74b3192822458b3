/*
 * Holds the settings for in-file delta generation: an enable flag, default delta type, block size,
 * minimum file size, maximum number of deltas, maximum delta ratio, and merge and upload-full
 * fallback flags. The weekly and monthly schedules are kept as sub-keys. Each scalar getter
 * returns a fixed fallback when the stored value has the wrong type, and the schedule getters
 * build a fresh default schedule when no sub-key is found. The constructors write every value
 * through the setters, and equals and toString read them back through the same getters.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DeltaConstants;

public class InFileDeltaSettings extends Key implements DeltaConstants
{
	/**
	 * The empty default delta type reads back as "D" through getDefaultDeltaType. A block size of
	 * -1 is the same value the getter returns on a type mismatch.
	 */
	public InFileDeltaSettings()
	{
		// 26214400 bytes = 25 MB minimum delta file size
		this(
			true, "", -1, 26214400L, 100, 50, false, true, new WeeklyInFileDeltaSchedule(),
			new MonthlyInFileDeltaSchedule());
	}

	public InFileDeltaSettings(
		boolean enabled,
		String defaultDeltaType,
		int blockSize,
		long minDeltaFileSize,
		int maxNumOfDelta,
		int maxDeltaRatio,
		boolean mergeDeleted,
		boolean uploadFullIffailed,
		WeeklyInFileDeltaSchedule weeklySchedule,
		MonthlyInFileDeltaSchedule monthlySchedule)
	{
		// Uses the class name as the namespace and marks the object as not a template.
		this("com.ixdaria.obx.cxp.cloud.InFileDeltaSettings", enabled, defaultDeltaType, blockSize,
			 minDeltaFileSize, maxNumOfDelta, maxDeltaRatio, mergeDeleted, uploadFullIffailed, weeklySchedule,
			 monthlySchedule, false);
	}

	protected InFileDeltaSettings(
		String namespace,
		boolean enabled,
		String defaultDeltaType,
		int blockSize,
		long minDeltaFileSize,
		int maxNumOfDelta,
		int maxDeltaRatio,
		boolean mergeDeleted,
		boolean uploadFullIffailed,
		WeeklyInFileDeltaSchedule weeklySchedule,
		MonthlyInFileDeltaSchedule monthlySchedule,
		boolean isTemplate)
	{
		super(namespace, false, isTemplate);
		// Each setter writes under its own tag. The schedule setters skip null, so a null schedule
		// stores no sub-key and its getter later returns a new default.
		setEnabled(enabled);
		setDefaultDeltaType(defaultDeltaType);
		setDeltaBlockSize(blockSize);
		setMinDeltaFileSize(minDeltaFileSize);
		setMaxNumOfDelta(maxNumOfDelta);
		setMaxDeltaRatio(maxDeltaRatio);
		setDeltaMergeEnabled(mergeDeleted);
		setUploadFullIfGenDeltaFailed(uploadFullIffailed);
		setWeeklyInFileDeltaSchedule(weeklySchedule);
		setMonthlyInFileDeltaSchedule(monthlySchedule);
	}

	public boolean isEnabled()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return false;
		}
	}

	public void setEnabled(boolean enable)
	{
		updateValue("enable", enable);
	}

	public String getDefaultDeltaType()
	{
		try
		{
			String value;
			value = getStringValue("default-delta-type");
			// Stored null or "" both read as "D". For example, a default-built object reports "D"
			// even though it stored "".
			if (value == null || "".equals(value)) return "D";
			return value;
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{}

		// Only a value of the wrong type gives an empty string, which differs from the "D"
		// default.
		return "";
	}

	public void setDefaultDeltaType(String type)
	{
		updateValue("default-delta-type", type);
	}
	
	public int getDeltaBlockSize()
	{
		try
		{
			return getIntegerValue("delta-block-size");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			// A value of the wrong type gives -1, which cannot be told apart from the -1 the
			// default constructor stores.
			return -1;
		}
	}

	public void setDeltaBlockSize(int blockSize)
	{
		updateValue("delta-block-size", blockSize);
	}

	public long getMinDeltaFileSize()
	{
		try
		{
			return getLongValue("min-delta-file-size");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			// A value of the wrong type gives -1.
			return -1;
		}
	}

	public void setMinDeltaFileSize(long fileSize)
	{
		updateValue("min-delta-file-size", fileSize);
	}

	public int getMaxNumOfDelta()
	{
		try
		{
			return getIntegerValue("max-delta-no");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return -1;
		}
	}

	public void setMaxNumOfDelta(int maxNumOfDelta)
	{
		this.updateValue("max-delta-no", maxNumOfDelta);
	}

	public int getMaxDeltaRatio()
	{
		try
		{
			return getIntegerValue("max-delta-ratio");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return -1;
		}
	}

	public void setMaxDeltaRatio(int ratio)
	{
		updateValue("max-delta-ratio", ratio);
	}

	public boolean isDeltaMergeEnabled()
	{
		try
		{
			return getBooleanValue("delta-merge-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return false;
		}
	}

	public void setDeltaMergeEnabled(boolean enable)
	{
		updateValue("delta-merge-enabled", enable);
	}

	public boolean isUploadFullIfGenDeltaFailed()
	{
		try
		{
			// Passes true as the fallback argument and also returns true on a type mismatch,
			// unlike the other flags, which fall back to false.
			return getBooleanValue("upload-full-if-gen-delta-failed", true);
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return true;
		}
	}

	public void setUploadFullIfGenDeltaFailed(boolean enable)
	{
		updateValue("upload-full-if-gen-delta-failed", enable);
	}

	public WeeklyInFileDeltaSchedule getWeeklyInFileDeltaSchedule()
	{
		Key k = null;
		try
		{
			// Takes the first sub-key under the schedule's class-name key. If none is found, the
			// exception is swallowed and k stays null.
			k = getSubKeys("com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt ex)
		{}

		// A null or foreign sub-key fails instanceof, so a new default schedule is returned. That
		// schedule is not stored, so changes made to it are lost.
		if (k instanceof WeeklyInFileDeltaSchedule) return (WeeklyInFileDeltaSchedule) k;
		return new WeeklyInFileDeltaSchedule();
	}

	public void setWeeklyInFileDeltaSchedule(WeeklyInFileDeltaSchedule settings)
	{
		// Null leaves any existing schedule in place.
		if (settings == null) return;
		this.setSubKey(settings);
	}

	public MonthlyInFileDeltaSchedule getMonthlyInFileDeltaSchedule()
	{
		Key k = null;
		try
		{
			k = getSubKeys("com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt ex)
		{}

		if (k instanceof MonthlyInFileDeltaSchedule) return (MonthlyInFileDeltaSchedule) k;
		return new MonthlyInFileDeltaSchedule();
	}

	public void setMonthlyInFileDeltaSchedule(MonthlyInFileDeltaSchedule settings)
	{
		if (settings == null) return;
		this.setSubKey(settings);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.InFileDeltaSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.InFileDeltaSettings");
		}
	}

	@Override
	public boolean equals(Object ot)
	{
		// Fields are compared through the getters, so their fallbacks apply. Stored "" and "D" as
		// the delta type count as equal.
		if (!(ot instanceof InFileDeltaSettings)) return false;

		InFileDeltaSettings s = (InFileDeltaSettings) ot;

		if (isEnabled() != s.isEnabled()) return false;

		if (!StringUtil.isEqual(getDefaultDeltaType(), s.getDefaultDeltaType())) return false;

		if (getDeltaBlockSize() != s.getDeltaBlockSize()) return false;

		if (getMinDeltaFileSize() != s.getMinDeltaFileSize()) return false;

		if (getMaxNumOfDelta() != s.getMaxNumOfDelta()) return false;

		if (getMaxDeltaRatio() != s.getMaxDeltaRatio()) return false;

		if (isDeltaMergeEnabled() != s.isDeltaMergeEnabled()) return false;

		if (isUploadFullIfGenDeltaFailed() != s.isUploadFullIfGenDeltaFailed()) return false;

		// Schedules are compared with the inherited isEqual. A missing sub-key is compared as a
		// freshly built default.
		if (!isEqual(getWeeklyInFileDeltaSchedule(), s.getWeeklyInFileDeltaSchedule())) return false;

		if (!isEqual(getMonthlyInFileDeltaSchedule(), s.getMonthlyInFileDeltaSchedule()))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder("");
		buffer.append("In File Delta Settings: ");
		buffer.append("Enabled = ");
		buffer.append(isEnabled());
		buffer.append(", ");
		buffer.append("Default Delta Type = ");
		buffer.append(getDefaultDeltaType());
		buffer.append(", ");
		buffer.append("Delta Block Size = ");
		buffer.append(getDeltaBlockSize());
		buffer.append(", ");
		buffer.append("Min Delta File Size = ");
		buffer.append(getMinDeltaFileSize());
		buffer.append(", ");
		buffer.append("Max Num Of Delta = ");
		buffer.append(getMaxNumOfDelta());
		buffer.append(", ");
		buffer.append("Max Delta Ratio = ");
		buffer.append(getMaxDeltaRatio());
		buffer.append(", ");
		buffer.append("Delta Merge Enabled = ");
		buffer.append(isDeltaMergeEnabled());
		buffer.append(", ");
		buffer.append("Upload full file if generate delta failed = ");
		buffer.append(isUploadFullIfGenDeltaFailed());
		buffer.append(", ");
		buffer.append("Weekly In File Delta Schedule = [");
		// Each schedule is rendered through the inherited toString(Key) and wrapped in brackets.
		buffer.append(toString(getWeeklyInFileDeltaSchedule()));
		buffer.append("]");
		buffer.append(", ");
		buffer.append("Monthly In File Delta Schedule = [");
		buffer.append(toString(getMonthlyInFileDeltaSchedule()));
		buffer.append("]");

		return buffer.toString();
	}

	@Override
	public InFileDeltaSettings clone()
	{
		// The default-valued instance is the target that clone(InFileDeltaSettings) fills.
		InFileDeltaSettings settings = new InFileDeltaSettings();
		return clone(settings);
	}

	public InFileDeltaSettings clone(InFileDeltaSettings settings)
	{
		if (settings == null) return clone();

		// The superclass copies into the given object, and that same object is returned.
		super.clone(settings);

		return settings;
	}
}

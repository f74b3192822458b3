package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.MatchCriteria;
import com.ixdaria.afc.setting.Matcher2;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Settings to exclude files by file size, last modified and mapped drive.
 */
public class ExcludeFileSettings extends Key implements Matcher2
{
	/**
	 * Instantiates an ExcludeFileSettings object with the default values.
	 */
	public ExcludeFileSettings()
	{
		// Defaults mirror the fallbacks used by each getter, so a fresh object and one with
		// missing keys compare equal. The size is 10 x 1024^3 = 10,737,418,240 bytes; the date -1
		// means no date is set.
		this(false, // Enable
				false, // Exclude backing up data on mapped drive
				false, // Exclude backing up file size
				1024L * 1024L * 1024L * 10, // 10GB (but value stored in bytes)
				false, // Exclude backing up files last modified
				LastModifiedType.PERIOD, // Type of Last Modified Settings
				10, // Last modified period
				LastModifiedPeriodType.YEAR, // Period type
				-1); // Last modified date
	}

	/**
	 * Instantiates an ExcludeFileSettings object with the given values.
	 * 
	 * @param enable Enable exclude file size and last modified settings.
	 * @param excludeMappedDrive Exclude backing up data on mapped drive
	 * @param excludeFileSize Exclude files larger than the defined file size
	 * @param fileSize File size
	 * @param excludeLastModified Exclude files by last modified
	 * @param lastModifiedType Type of Last Modified Settings
	 * @param lastModifiedPeriod Period
	 * @param lastModifiedPeriodType Last Modified Period Type (e.g. Day, Month, Year)
	 * @param lastModifiedDate Last modified date
	 */
	public ExcludeFileSettings(boolean enable, boolean excludeMappedDrive, boolean excludeFileSize, long fileSize,
			boolean excludeLastModified, LastModifiedType lastModifiedType, int lastModifiedPeriod,
			LastModifiedPeriodType lastModifiedPeriodType, long lastModifiedDate)
	{
		// The class name is passed as the key name. All the values below are stored through
		// updateValue, so the getters read from the key store rather than from fields.
		super(ExcludeFileSettings.class.getName());

		setEnable(enable);
		setExcludeMappedDrive(excludeMappedDrive);
		setExcludeFileSize(excludeFileSize);
		setFileSize(fileSize);
		setExcludeLastModified(excludeLastModified);
		setLastModifiedType(lastModifiedType);
		setLastModifiedPeriod(lastModifiedPeriod);
		setLastModifiedPeriodType(lastModifiedPeriodType);
		setLastModifiedDate(lastModifiedDate);
	}

	/**
	 * Returns whether exclude file size and last modified settings is enabled.
	 * @return whether exclude file size and last modified settings is enabled
	 */
	public boolean isEnable()
	{
		try
		{
			// A missing or unreadable value falls back to false, the same as the constructor
			// default.
			return getBooleanValue("enable");
		}
		catch (DefaultSettingException dse)
		{
			return false;
		}
	}

	/**
	 * Sets whether exclude file size and last modified settings is enabled.
	 * @param enable The value whether exclude file size and last modified settings is enabled
	 */
	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	/**
	 * Returns whether exclude backing up data on mapped drive.
	 * @return whether exclude backing up data  on mapped drive
	 */
	public boolean isExcludeMappedDrive()
	{
		try
		{
			return getBooleanValue("exclude-mapped-drive");
		}
		catch (DefaultSettingException dse)
		{
			return false;
		}
	}

	/**
	 * Sets whether exclude backing up data on mapped drive
	 * @param excludeMappedDrive The value whether exclude backing up data on mapped drive
	 */
	public void setExcludeMappedDrive(boolean excludeMappedDrive)
	{
		updateValue("exclude-mapped-drive", excludeMappedDrive);
	}

	/**
	 * Returns whether exclude file size settings is enabled.
	 * @return whether exclude file size settings is enabled
	 */
	public boolean isExcludeFileSize()
	{
		try
		{
			return getBooleanValue("exclude-file-size");
		}
		catch (DefaultSettingException dse)
		{
			return false;
		}
	}

	/**
	 * Sets whether exclude file size settings is enabled.
	 * @param excludeFileSize The value whether exclude file size settings is enabled
	 */
	public void setExcludeFileSize(boolean excludeFileSize)
	{
		updateValue("exclude-file-size", excludeFileSize);
	}

	/**
	 * Returns the file size threshold for excluding file size settings.
	 * @return the file size threshold
	 */
	public long getFileSize()
	{
		try
		{
			return getLongValue("file-size");
		}
		catch (DefaultSettingException dse)
		{
			// This must match the constructor default of 10 x 1024^3 bytes so that getters and
			// defaults agree.
			return 1024L * 1024L * 1024L * 10; // 10GB (but value stored in bytes)
		}
	}

	/**
	 * Sets the file size threshold for excluding file size settings.
	 * @param fileSize The value of the file size
	 */
	public void setFileSize(long fileSize)
	{
		updateValue("file-size", fileSize);
	}

	/**
	 * Returns whether exclude files by Last Modified settings is enabled.
	 * @return whether exclude files by Last Modified settings is enabled
	 */
	public boolean isExcludeLastModified()
	{
		try
		{
			return getBooleanValue("exclude-last-modified");
		}
		catch (DefaultSettingException dse)
		{
			return false;
		}
	}

	/**
	 * Sets whether exclude files by Last Modified settings is enabled.
	 * @param excludeLastModified The value whether exclude files by Last Modified settings is enabled
	 */
	public void setExcludeLastModified(boolean excludeLastModified)
	{
		updateValue("exclude-last-modified", excludeLastModified);
	}

	/**
	 * Returns the period/ duration in time.
	 * @return The period/ duration in time
	 */
	public int getLastModifiedPeriod()
	{
		try
		{
			return getIntegerValue("last-modified-period");
		}
		catch (DefaultSettingException dse)
		{
			// The fallback of 10 matches the constructor default, which combined with YEAR gives
			// ten years.
			return 10;
		}
	}

	/**
	 * Sets the period/ duration in time.
	 * @param lastModifiedPeriod The period/ duration in time
	 */
	public void setLastModifiedPeriod(int lastModifiedPeriod)
	{
		updateValue("last-modified-period", lastModifiedPeriod);
	}

	/**
	 * Returns the constant value indicating last modified type (either file collection since a specific period or a specific date).
	 * @return The constant value indicating last modified type (either file collection since a specific period or a specific date)
	 */
	public LastModifiedType getLastModifiedType()
	{
		try
		{
			// The type is stored by its name string. An unknown name, as well as a missing one,
			// falls through to PERIOD.
			String lastModifiedType = getStringValue("last-modified-type");
			for (LastModifiedType cf : LastModifiedType.values())
			{
				if (cf.getName().equals(lastModifiedType))
				{
					return cf;
				}
			}
		}
		catch (DefaultSettingException dse)
		{
		}

		// PERIOD is the fallback for both a missing value and a name that matches no constant.
		return LastModifiedType.PERIOD;
	}

	/**
	 * Sets the constant value indicating last modified type (either file collection since a specific period or a specific date).
	 * @param lastModifiedType The constant value indicating last modified type (either file collection since a specific period or a specific date)
	 */
	public void setLastModifiedType(LastModifiedType lastModifiedType)
	{
		// A null argument leaves the stored type unchanged rather than clearing it, so the getter
		// keeps returning the previous value.
		if (lastModifiedType == null) return;

		updateValue("last-modified-type", lastModifiedType.getName());
	}

	/**
	 * Returns the constant value indicating last modified period type (e.g. Day, Month, Year).
	 * @return The constant value indicating last modified period type (e.g. Day, Month, Year)
	 */
	public LastModifiedPeriodType getLastModifiedPeriodType()
	{
		try
		{
			// The lookup works the same way as for the type. An unrecognised name yields YEAR.
			String lastModifiedPeriodType = getStringValue("last-modified-period-type");
			for (LastModifiedPeriodType cf : LastModifiedPeriodType.values())
			{
				if (cf.getName().equals(lastModifiedPeriodType))
				{
					return cf;
				}
			}
		}
		catch (DefaultSettingException dse)
		{
		}

		return LastModifiedPeriodType.YEAR;
	}

	/**
	 * Sets the constant value indicating last modified period type (e.g. Day, Month, Year).
	 * @param lastModifiedPeriodType The constant value indicating last modified period type (e.g. Day, Month, Year)
	 */
	public void setLastModifiedPeriodType(LastModifiedPeriodType lastModifiedPeriodType)
	{
		// A null argument is ignored, which keeps the prior period type.
		if (lastModifiedPeriodType == null) return;

		updateValue("last-modified-period-type", lastModifiedPeriodType.getName());
	}

	/**
	 * Returns the last modified timestamp threshold for excluding files.
	 * @return the last modified timestamp threshold
	 */
	public long getLastModifiedDate()
	{
		try
		{
			return getLongValue("last-modified-date");
		}
		catch (DefaultSettingException dse)
		{
			// -1 is the "no date" marker that the constructor default also uses.
			return -1;
		}
	}

	/**
	 * Sets the last modified timestamp threshold for excluding files.
	 * @param lastModifiedDate The value of the last modified timestamp
	 */
	public void setLastModifiedDate(long lastModifiedDate)
	{
		updateValue("last-modified-date", lastModifiedDate);
	}

	/**
	 * Equality compares the resolved getter values, so stored values that are missing and those
	 * equal to the defaults are treated alike. hashCode is not overridden here.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof ExcludeFileSettings)) return false;

		ExcludeFileSettings es = (ExcludeFileSettings)object;

		if (isEnable() != es.isEnable()) return false;
		if (isExcludeMappedDrive() != es.isExcludeMappedDrive()) return false;
		if (isExcludeFileSize() != es.isExcludeFileSize()) return false;
		if (getFileSize() != es.getFileSize()) return false;
		if (isExcludeLastModified() != es.isExcludeLastModified()) return false;
		if (getLastModifiedType() != es.getLastModifiedType()) return false;
		if (getLastModifiedPeriodType() != es.getLastModifiedPeriodType()) return false;
		if (getLastModifiedPeriod() != es.getLastModifiedPeriod()) return false;
		if (getLastModifiedDate() != es.getLastModifiedDate()) return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Exclude File Settings : Enable = " + isEnable() + ", Exclude Mapped Drive = "
				+ isExcludeMappedDrive() + ", Exclude File Size = " + isExcludeFileSize() + ", File Size = "
				+ getFileSize() + ", Exclude Last Modified = " + isExcludeLastModified() + ", Last Modified Type = "
				+ getLastModifiedType().getName() + ", Last Modified Period = " + getLastModifiedPeriod()
				+ ", Last Modified Period Type = " + getLastModifiedPeriodType().getName() + ", Last Modified Date = "
				+ getLastModifiedDate();
	}

	@Override
	public ExcludeFileSettings clone()
	{
		// The copy starts from a default instance and is then filled by the inherited clone(Key)
		// helper.
		return clone(new ExcludeFileSettings());
	}

	@Override
	public ExcludeFileSettings copy(Key2 object)
	{
		// A null source yields a clone of this object instead of failing.
		if (object == null)
		{
			return clone();
		}
		else if (!(object instanceof ExcludeFileSettings))
		{
			// Copying from another Key subtype is rejected rather than partially merged.
			throw new IllegalArgumentException(
					"[ExcludeFileSettings.copy] Incompatible type, ExcludeFileSettings object is required.");
		}
		else
		{
			return (ExcludeFileSettings)super.copy(object);
		}
	}

	/**
	 * Only the ENABLE criterion is supported. Every other criterion name, and any
	 * non-Policy$Criteria, gives no match.
	 */
	@Override
	public boolean isMatch(MatchCriteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}

		Policy$Criteria pc = (Policy$Criteria)criteria;

		// enable
		if (Policy$CriteriaType.ENABLE.getName().equals(pc.getName()))
		{
			// The boolean is converted to the criterion's value form before comparing, so the
			// value types line up.
			return Policy$Criteria.fromBoolean(isEnable()).equals(pc.getValue());
		}

		return false;
	}

	/**
	 * @return whether the setting is read only
	 * This method is ignored for XML and JSON conversion.
	 */
	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	/**
	 * Returns the ID of this setting.
	 * This is the value used to identify the setting in a collection setting e.g. Settings.
	 * @return the ID of this setting used to identify in a collection of settings
	 * This method is ignored for XML and JSON conversion.
	 */
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
}

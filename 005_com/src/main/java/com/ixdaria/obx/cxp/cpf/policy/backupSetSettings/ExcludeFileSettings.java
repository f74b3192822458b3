/*
 * Keeps a set of file-exclusion options as typed values on a Key, each under its own path
 * constant. Every getter returns a fixed default when the stored value has the wrong type. Both
 * constructors write all nine options through the public setters, and the no-argument constructor
 * supplies the same defaults the getters fall back to. equals and toString read every option
 * through those getters, and isMatch lets a Policy$Criteria test the enable flag only.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyField;

public class ExcludeFileSettings extends Key implements IMatch
{
	/**
	 * Defaults are all flags off, a size of 10 × 1024 × 1024 × 1024 = 10,737,418,240, type PERIOD
	 * with a period of 10 YEAR, and date -1. Each one equals the fallback in the matching getter.
	 */
	public ExcludeFileSettings()
	{
		// The leading 10l makes the whole product long arithmetic. As int it would pass
		// 2,147,483,647 and wrap.
		this(false, false, false, 10l * 1024 * 1024 * 1024, false, ScheduleMode.PERIOD, 10, TimeUnit2.YEAR,
				-1l);
	}

	/**
	 * Every option goes through its setter. A null lastModifiedType or lastModifiedPeriodType is
	 * skipped by its setter, so that path is not written here.
	 */
	public ExcludeFileSettings(boolean enable, boolean excludeMappedDrive, boolean excludeFileSize, long fileSize,
			boolean excludeLastModified, ScheduleMode lastModifiedType, int lastModifiedPeriod,
			TimeUnit2 lastModifiedPeriodType, long lastModifiedDate)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings");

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

	public boolean isEnable()
	{
		try
		{
			// A stored value that is not a boolean raises SettingException$InvalidValueTypeExpt,
			// and the getter reports false instead.
			return getBooleanValue(XPATH_ENABLE);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		updateValue(XPATH_ENABLE, enable);
	}

	public boolean isExcludeMappedDrive()
	{
		try
		{
			return getBooleanValue(XPATH_EXCLUDE_MAPPED_DRIVE);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setExcludeMappedDrive(boolean excludeMappedDrive)
	{
		updateValue(XPATH_EXCLUDE_MAPPED_DRIVE, excludeMappedDrive);
	}

	public boolean isExcludeFileSize()
	{
		try
		{
			return getBooleanValue(XPATH_EXCLUDE_FILE_SIZE);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setExcludeFileSize(boolean excludeFileSize)
	{
		updateValue(XPATH_EXCLUDE_FILE_SIZE, excludeFileSize);
	}

	public long getFileSize()
	{
		try
		{
			return getLongValue(XPATH_FILE_SIZE);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// This is the same value as the constructor default, so an unreadable size behaves
			// like a new object's.
			return 10l * 1024 * 1024 * 1024;
		}
	}

	public void setFileSize(long fileSize)
	{
		updateValue(XPATH_FILE_SIZE, fileSize);
	}

	public boolean isExcludeLastModified()
	{
		try
		{
			return getBooleanValue(XPATH_EXCLUDE_LAST_MODIFIED);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setExcludeLastModified(boolean excludeLastModified)
	{
		updateValue(XPATH_EXCLUDE_LAST_MODIFIED, excludeLastModified);
	}

	public int getLastModifiedPeriod()
	{
		try
		{
			return getIntegerValue(XPATH_LAST_MODIFIED_PERIOD);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 10;
		}
	}

	public void setLastModifiedPeriod(int lastModifiedPeriod)
	{
		updateValue(XPATH_LAST_MODIFIED_PERIOD, lastModifiedPeriod);
	}

	public ScheduleMode getLastModifiedType()
	{
		try
		{
			// The mode is stored as its label. The loop maps the label back by comparing it with
			// each ScheduleMode's label.
			String lastModifiedType = getStringValue(XPATH_LAST_MODIFIED_TYPE);
			for(ScheduleMode mode : ScheduleMode.getValues())
			{
				if(mode.getLabel().equals(lastModifiedType))
				{
					return mode;
				}
			}
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		}
		// Reached when no label matches or when the stored value is not a string.
		return ScheduleMode.PERIOD;
	}

	public void setLastModifiedType(ScheduleMode lastModifiedType)
	{
		// A null mode leaves the stored value as it was.
		if(lastModifiedType == null)
		{
			return;
		}
		updateValue(XPATH_LAST_MODIFIED_TYPE, lastModifiedType.getLabel());
	}

	public TimeUnit2 getLastModifiedPeriodType()
	{
		try
		{
			// The unit label maps back the same way. An unmatched label or a non-string value ends
			// at YEAR below.
			String lastModifiedPeriodType = getStringValue(XPATH_LAST_MODIFIED_PERIOD_TYPE);
			for(TimeUnit2 type : TimeUnit2.getValues())
			{
				if(type.getLabel().equals(lastModifiedPeriodType))
				{
					return type;
				}
			}
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		}
		return TimeUnit2.YEAR;
	}

	public void setLastModifiedPeriodType(TimeUnit2 lastModifiedPeriodType)
	{
		if(lastModifiedPeriodType == null)
		{
			return;
		}
		updateValue(XPATH_LAST_MODIFIED_PERIOD_TYPE, lastModifiedPeriodType.getLabel());
	}

	public long getLastModifiedDate()
	{
		try
		{
			return getLongValue(XPATH_LAST_MODIFIED_DATE);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// -1 equals the constructor's default date.
			return -1L;
		}
	}

	public void setLastModifiedDate(long lastModifiedDate)
	{
		updateValue(XPATH_LAST_MODIFIED_DATE, lastModifiedDate);
	}

	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	@Override
	public String getID()
	{
		return super.getID();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality is by the nine option values read through the getters, not by identity or ID. A
		// value that fails to read compares as its default.
		if(!(obj instanceof ExcludeFileSettings))
		{
			return false;
		}
		ExcludeFileSettings other = (ExcludeFileSettings)obj;

		if(isEnable() != other.isEnable())
		{
			return false;
		}

		if(isExcludeMappedDrive() != other.isExcludeMappedDrive())
		{
			return false;
		}

		if(isExcludeFileSize() != other.isExcludeFileSize())
		{
			return false;
		}

		if(getFileSize() != other.getFileSize())
		{
			return false;
		}

		if(isExcludeLastModified() != other.isExcludeLastModified())
		{
			return false;
		}

		if(getLastModifiedType() != other.getLastModifiedType())
		{
			return false;
		}

		if(getLastModifiedPeriodType() != other.getLastModifiedPeriodType())
		{
			return false;
		}

		if(getLastModifiedPeriod() != other.getLastModifiedPeriod())
		{
			return false;
		}

		if(getLastModifiedDate() != other.getLastModifiedDate())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuffer message = new StringBuffer();
		message.append("Exclude File Settings : ");
		message.append("Enable = " + isEnable());
		message.append(", Exclude Mapped Drive = " + isExcludeMappedDrive());
		message.append(", Exclude File Size = " + isExcludeFileSize());
		message.append(", File Size = " + getFileSize());
		message.append(", Exclude Last Modified = " + isExcludeLastModified());
		// getLastModifiedType never gives null here: it returns a matched element whose label was
		// just read, or PERIOD.
		message.append(", Last Modified Type = " + getLastModifiedType().getLabel());
		message.append(", Last Modified Period = " + getLastModifiedPeriod());
		message.append(", Last Modified Period Type = " + getLastModifiedPeriodType().getLabel());
		message.append(", Last Modified Date = " + getLastModifiedDate());
		return message.toString();
	}

	@Override
	public ExcludeFileSettings clone()
	{
		// A new default instance is passed to Key's clone, and the result is cast back.
		return (ExcludeFileSettings)clone(new ExcludeFileSettings());
	}

	@Override
	public ExcludeFileSettings copy(IKey source)
	{
		// A null source yields a clone of this object. Any key that is not an ExcludeFileSettings
		// throws IllegalArgumentException before Key.copy runs.
		if(source == null)
		{
			return clone();
		}
		else if(!(source instanceof ExcludeFileSettings))
		{
			throw new IllegalArgumentException("[ExcludeFileSettings.copy] Incompatible type, ExcludeFileSettings object is required.");
		}
		return (ExcludeFileSettings)super.copy(source);
	}

	@Override
	public boolean isMatch(Criteria criteria)
	{
		// Only a Policy$Criteria on the ENABLE field can match; any other criteria or field name
		// gives false. For example, an ENABLE criterion whose value equals
		// Policy$Criteria.toValue(true) matches only while isEnable() is true.
		if(!(criteria instanceof Policy$Criteria))
		{
			return false;
		}

		Policy$Criteria cri = (Policy$Criteria)criteria;

		if(PolicyField.ENABLE.getName().equals(cri.getFieldName()))
		{
			return Policy$Criteria.toValue(isEnable()).equals(cri.getValue());
		}

		return false;
	}

	// Begin XPath Constants
	/** Enable flag xpath, boolean object */
	private static final String XPATH_ENABLE = "enable";

	/** Exclude mapped drive flag xpath, boolean object */
	private static final String XPATH_EXCLUDE_MAPPED_DRIVE = "exclude-mapped-drive";

	/** Exclude file size flag xpath, boolean object */
	private static final String XPATH_EXCLUDE_FILE_SIZE = "exclude-file-size";

	/** File Size xpath, long object */
	private static final String XPATH_FILE_SIZE = "file-size";

	/** Exclude last modified flag xpath, boolean */
	private static final String XPATH_EXCLUDE_LAST_MODIFIED = "exclude-last-modified";

	/** Last modified period xpath, int object */
	private static final String XPATH_LAST_MODIFIED_PERIOD = "last-modified-period";

	/** Last modified type xpath, string object */
	private static final String XPATH_LAST_MODIFIED_TYPE = "last-modified-type";

	/** Last modified period type xpath, string object */
	private static final String XPATH_LAST_MODIFIED_PERIOD_TYPE = "last-modified-period-type";

	/** Last modified date xpath, long object */
	private static final String XPATH_LAST_MODIFIED_DATE = "last-modified-date";
	// End XPath Constants
}

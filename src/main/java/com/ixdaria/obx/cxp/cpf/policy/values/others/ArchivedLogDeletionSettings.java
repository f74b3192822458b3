/*
 * Policy value that stores an enable flag and a day count as named values on a Key, plus an
 * AppliedValueSettings child key. Each getter reads its named value and falls back to a fixed
 * default when the stored value has the wrong type. equals and toString work only through these
 * getters. clone and copy hand a target to the Key clone and return that target.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(
{"Values", "Id"})
public class ArchivedLogDeletionSettings extends Key implements AbstractSettings
{
	public ArchivedLogDeletionSettings()
	{
		// No-argument defaults are enabled and 60 days.
		this(new AppliedValueSettings(), true, 60);
	}

	public ArchivedLogDeletionSettings(AppliedValueSettings appliedValueSettings, boolean isEnable, int days)
	{
		// This name is the one validate() requires.
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings", false, true);
		setAppliedValueSettings(appliedValueSettings);
		setEnable(isEnable);
		setDays(days);
	}

	// Applied Value Settings
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key k = null;
		try
		{
			// A missing child throws ElementNotFoundExpt, which leaves k null, so the default
			// below is returned.
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{

		}
		if (k instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings)k;
		}
		// This fresh default is not stored on the key. To keep changes to it, pass it to
		// setAppliedValueSettings.
		return new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null leaves any current child in place.
		if (appliedValueSettings == null)
		{
			return;
		}
		setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	// Enable
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// When "enable" holds a value of another type this gives false, while the no-argument
			// constructor stores true.
			return false; // Default to false
		}
	}

	public void setEnable(boolean isEnable)
	{
		updateValue("enable", isEnable);
	}

	// Days
	public int getDays()
	{
		try
		{
			return getIntegerValue("days");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Matches the constructor default. For example, if "days" holds a string, getDays
			// returns 60 instead of throwing.
			return 60; // Default to 60 days
		}
	}

	public void setDays(int days)
	{
		// No range check is made, so zero or negative counts are stored as given.
		updateValue("days", days);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings");
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Archived Log Deletion Settings: Applied Module = [")
				.append(toString(getAppliedValueSettings()))
				.append("]")
				.append(", Enable = ").append(isEnable())
				.append(", Days = ").append(getDays());
		return sb.toString();
	}

	@Override
	public boolean equals(Object object)
	{
		// Compares applied settings, enable and days without calling the Key equals, so other
		// values on the key do not count. Wrongly typed values compare as their defaults, false
		// and 60.
		if (object instanceof ArchivedLogDeletionSettings)
		{
			ArchivedLogDeletionSettings targetObject = (ArchivedLogDeletionSettings)object;
			if (!isEqual(getAppliedValueSettings(), targetObject.getAppliedValueSettings()))
			{
				return false;
			}
			if (isEnable() != targetObject.isEnable())
			{
				return false;
			}
			if (getDays() != targetObject.getDays())
			{
				return false;
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public ArchivedLogDeletionSettings clone()
	{
		return clone(new ArchivedLogDeletionSettings());
	}

	public ArchivedLogDeletionSettings clone(ArchivedLogDeletionSettings archivedLogDeletionSettings)
	{
		if (archivedLogDeletionSettings == null)
		{
			return clone();
		}

		super.clone(archivedLogDeletionSettings);

		return archivedLogDeletionSettings;
	}

	@Override
	public ArchivedLogDeletionSettings copy(AbstractSettings abstractSettings)
	{
		// A null argument yields a fresh clone and another type throws. A matching argument is
		// used as the clone target and returned itself.
		if (abstractSettings == null)
		{
			return clone();
		}

		if (!(abstractSettings instanceof ArchivedLogDeletionSettings))
		{
			throw new RuntimeException("Incompatible type for cloning, ArchivedLogDeletionSettings object is required.");
		}

		return clone((ArchivedLogDeletionSettings)abstractSettings);
	}
}

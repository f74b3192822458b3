/*
 * Holds the lockout rule for failed logins as six stored values: an enable flag, how many invalid
 * logins are allowed, the attempt period, the block length in minutes and in hours, and a block
 * type stored as its name string. Each getter reads its value by key and, if the stored value has
 * the wrong type, returns the same value the default constructor writes. Equality compares all six
 * values through their getters, and isMatch answers only the enable criterion of a policy query.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class LogonSettings extends Key implements IMatch
{
	public LogonSettings()
	{
		// Defaults are disabled, 3 invalid logins, period 5, block 10 minutes or 24 hours, and
		// type MINUTE; the getter fallbacks repeat these numbers.
		this(false, 3, 5, 10, 24, LogonSettings$Type.MINUTE);
	}

	public LogonSettings(boolean enable, int numOfInvalidLogin, int invalidLoginAttemptPeriod, int blockMinute, int blockHour, LogonSettings$Type type)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings");

		setEnable(enable);
		setNumOfInvalidLogin(numOfInvalidLogin);
		setInvalidLoginAttemptPeriod(invalidLoginAttemptPeriod);
		setBlockMinute(blockMinute);
		setBlockHour(blockHour);
		// setBlockType ignores null, so passing a null type leaves block-type unwritten.
		setBlockType(type);
	}

	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	public int getNumOfInvalidLogin()
	{
		try
		{
			return getIntegerValue("num-of-invalid-login");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 3;
		}
	}

	public void setNumOfInvalidLogin(int numOfInvalidLogin)
	{
		updateValue("num-of-invalid-login", numOfInvalidLogin);
	}

	public int getInvalidLoginAttemptPeriod()
	{
		try
		{
			return getIntegerValue("invalid-login-attempt-period");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 5;
		}
	}

	public void setInvalidLoginAttemptPeriod(int invalidLoginAttemptPeriod)
	{
		updateValue("invalid-login-attempt-period", invalidLoginAttemptPeriod);
	}

	public int getBlockMinute()
	{
		try
		{
			return getIntegerValue("block-minute");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 10;
		}
	}

	public void setBlockMinute(int blockMinute)
	{
		updateValue("block-minute", blockMinute);
	}

	public int getBlockHour ()
	{
		try
		{
			return getIntegerValue("block-hour");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 24;
		}
	}

	public void setBlockHour (int blockHour)
	{
		updateValue("block-hour", blockHour);
	}

	public LogonSettings$Type getBlockType ()
	{
		try
		{
			// The stored text is matched against each type's getName, not the constant's name; a
			// stored value that equals no type's name ends the loop without a match and falls
			// through to MINUTE.
			String value =  getStringValue("block-type");

			for (LogonSettings$Type type : LogonSettings$Type.values())
			{
				if (type.getName().equals(value))
				{
					return type;
				}
			}
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// fall back to the default type below
		}

		return LogonSettings$Type.MINUTE;
	}

	public void setBlockType (LogonSettings$Type type)
	{
		if (type == null)
		{
			return;
		}

		updateValue("block-type", type.getName());
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof LogonSettings))
		{
			return false;
		}

		LogonSettings iLogonSettings = (LogonSettings) object;

		if (this.isEnable() != iLogonSettings.isEnable())
		{
			return false;
		}

		if (this.getNumOfInvalidLogin() != iLogonSettings.getNumOfInvalidLogin())
		{
			return false;
		}

		if (this.getInvalidLoginAttemptPeriod() != iLogonSettings.getInvalidLoginAttemptPeriod())
		{
			return false;
		}

		if (this.getBlockMinute() != iLogonSettings.getBlockMinute())
		{
			return false;
		}

		if (this.getBlockHour() != iLogonSettings.getBlockHour())
		{
			return false;
		}

		// Reference comparison is enough because getBlockType always returns an enum constant.
		if (this.getBlockType() != iLogonSettings.getBlockType())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("");
		sb.append("Logon Settings : Enable = ").append(isEnable());
		sb.append(", Num Of Invalid Login = ").append(getNumOfInvalidLogin());
		sb.append(", Invalid Login Attempt = ").append(getInvalidLoginAttemptPeriod());
		sb.append(", Block Minute = ").append(getBlockMinute());
		sb.append(", Block Hour = ").append(getBlockHour());
		// getBlockType never returns null, so calling getName here cannot hit a null type.
		sb.append(", Block Type = ").append(getBlockType().getName());

		return sb.toString();
	}

	@Override
	public LogonSettings clone()
	{
		// A fresh default instance is passed as the target of the inherited clone, and the result
		// is cast back to this type.
		return (LogonSettings) this.clone(new LogonSettings());
	}

	@Override
	public LogonSettings copy(IKey key)
	{
		if ((key == null))
		{
			// A null key yields a clone of this object, and any key that is not a LogonSettings is
			// rejected before the inherited copy runs.
			return clone();
		}
		else if (!(key instanceof LogonSettings))
		{
			throw new IllegalArgumentException("[LogonSettings.copy] Incompatible type, LogonSettings object is required.");
		}

		return (LogonSettings) super.copy(key);
	}

	@Override
	public boolean isMatch(IMatch.Criteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}

		Policy$Criteria policyCriteria = (Policy$Criteria) criteria;

		// Only the ENABLE key is recognised. For example, with enable true the criterion matches
		// only when its value equals toBooleanText(true), and any other key returns false.
		if (Policy$CriteriaType.ENABLE.getName().equals(policyCriteria.getKey()))
		{
			return Policy$Criteria.toBooleanText(this.isEnable()).equals(policyCriteria.getValue());
		}

		return false;
	}

	/**
	 * Overridden only to add JsonIgnore, which keeps the ID and the read-only flag out of
	 * Jackson's JSON output.
	 */
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}

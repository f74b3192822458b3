/*
 * Logon lockout policy entry stored as a Key under this class's name. It holds an enable flag, an
 * invalid-login count, an attempt period, block minutes, block hours and a block unit kept as a
 * PeriodUnit lower name. Each getter falls back to the value the no-argument constructor sets
 * (false, 3, 5, 10, 24, MINUTE) when the stored type does not match. equals compares all six
 * values through the getters, and isMatch filters by the enable flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyField;

public class LogonSettings extends Key implements IMatch
{
	public LogonSettings()
	{
		// Defaults in order: disabled, 3 invalid logins, period 5, block 10 minutes, block 24
		// hours, unit MINUTE.
		this(false, 3, 5, 10, 24, PeriodUnit.MINUTE);
	}

	public LogonSettings(boolean enable, int numOfInvalidLogin, int invalidLoginAttempt, int blockMinute, int blockHour, PeriodUnit blockType)
	{
		super(LogonSettings.class.getName());

		setEnable(enable);
		setNumOfInvalidLogin(numOfInvalidLogin);
		// The invalidLoginAttempt argument is stored under the invalid-login-attempt-period key.
		setInvalidLoginAttemptPeriod(invalidLoginAttempt);
		setBlockMinute(blockMinute);
		setBlockHour(blockHour);
		// setBlockType ignores a null blockType, leaving block-type unwritten.
		setBlockType(blockType);
	}

	public boolean isEnable()
	{
		try
		{
			return super.getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		super.updateValue("enable", enable);
	}

	public int getNumOfInvalidLogin()
	{
		try
		{
			return super.getIntegerValue("num-of-invalid-login");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return 3;
		}
	}

	public void setNumOfInvalidLogin(int numOfInvalidLogin)
	{
		super.updateValue("num-of-invalid-login", numOfInvalidLogin);
	}

	public int getInvalidLoginAttemptPeriod()
	{
		try
		{
			return super.getIntegerValue("invalid-login-attempt-period");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return 5;
		}
	}

	public void setInvalidLoginAttemptPeriod(int invalidLoginAttemptPeriod)
	{
		super.updateValue("invalid-login-attempt-period", invalidLoginAttemptPeriod);
	}

	public int getBlockMinute()
	{
		try
		{
			return super.getIntegerValue("block-minute");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return 10;
		}
	}

	public void setBlockMinute(int blockMinute)
	{
		super.updateValue("block-minute", blockMinute);
	}

	public int getBlockHour()
	{
		try
		{
			return super.getIntegerValue("block-hour");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return 24;
		}
	}

	public void setBlockHour(int blockHour)
	{
		super.updateValue("block-hour", blockHour);
	}

	public PeriodUnit getBlockType()
	{
		try
		{
			// The stored string is matched against each PeriodUnit lower name. A string that
			// matches none falls through to MINUTE after the loop, and a wrongly typed value
			// reaches MINUTE through the catch.
			String type = super.getStringValue("block-type");
			for (PeriodUnit unit : PeriodUnit.getValues())
			{
				if (unit.getLowerName().equals(type))
				{
					return unit;
				}
			}
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return PeriodUnit.MINUTE;
		}
		return PeriodUnit.MINUTE;
	}

	public void setBlockType(PeriodUnit type)
	{
		// Null keeps the previous value in place rather than clearing it, so getBlockType goes on
		// returning the earlier unit.
		if (type == null)
			return;

		super.updateValue("block-type", type.getLowerName());
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof LogonSettings))
			return false;

		LogonSettings that = (LogonSettings) o;

		if (this.isEnable() != that.isEnable())
			return false;

		if (this.getNumOfInvalidLogin() != that.getNumOfInvalidLogin())
			return false;

		if (this.getInvalidLoginAttemptPeriod() != that.getInvalidLoginAttemptPeriod())
			return false;

		if (this.getBlockMinute() != that.getBlockMinute())
			return false;

		if (this.getBlockHour() != that.getBlockHour())
			return false;

		if (this.getBlockType() != that.getBlockType())
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Logon Settings : Enable = " + isEnable() +
			   ", Num Of Invalid Login = " + getNumOfInvalidLogin() +
			   ", Invalid Login Attempt = " + getInvalidLoginAttemptPeriod() +
			   ", Block Minute = " + getBlockMinute() +
			   ", Block Hour = " + getBlockHour() +
			   ", Block Type = " + getBlockType().getLowerName();
	}

	/**
	 * Cloning method.
	 *
	 * @return The cloned object.
	 */
	@Override
	public LogonSettings clone()
	{
		return (LogonSettings) super.clone(new LogonSettings());
	}

	/**
	 * Copy method, data content will be overwritten.
	 *
	 * @param source The source object.
	 */
	@Override
	public LogonSettings copy(IKey source)
	{
		if (source == null)
			return clone();

		if (!(source instanceof LogonSettings))
			throw new IllegalArgumentException("[LogonSettings.copy] Incompatible type, LogonSettings object is required.");

		return (LogonSettings) super.copy(source);
	}

	@Override
	public boolean isMatch(Criteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
			return false;

		Policy$Criteria policyCriteria = (Policy$Criteria) criteria;

		// Only the PolicyField.ENABLE field is evaluated. Any other field returns false, even if
		// it names one of the numeric settings.
		if (PolicyField.ENABLE.getName().equals(policyCriteria.getField()))
		{
			return Policy$Criteria.toValue(isEnable()).equals(policyCriteria.getValue());
		}

		return false;
	}
}

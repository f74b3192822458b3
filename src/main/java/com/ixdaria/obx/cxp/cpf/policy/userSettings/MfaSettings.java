/*
 * Multi-factor authentication policy entry stored as a Key under this class's name, with an enable
 * flag and a required-for-logon flag. Both flags are false by default and when a stored value has
 * the wrong type. The constructor writes both with persist false, and the public setters write
 * them with persist true. copy(IKey) checks the type and hands off to copy(MfaSettings), which
 * runs the parent copy. isMatch filters by the enable flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;

public class MfaSettings extends Key implements IMatch
{
	public MfaSettings()
	{
		this(false, false);
	}

	public MfaSettings(boolean enable, boolean requiredForLogon)
	{
		super(MfaSettings.class.getName());

		setEnable(enable, false);
		setRequiredForLogon(requiredForLogon, false);
	}

	public boolean isEnable()
	{
		try
		{
			return super.getBooleanValue("enable", false);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}

	private void setEnable(boolean enable, boolean persist)
	{
		super.updateValue("enable", enable, persist);
	}

	public boolean isRequiredForLogon()
	{
		try
		{
			return super.getBooleanValue("required-for-logon", false);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setRequiredForLogon(boolean requiredForLogon)
	{
		setRequiredForLogon(requiredForLogon, true);
	}

	private void setRequiredForLogon(boolean requiredForLogon, boolean persist)
	{
		super.updateValue("required-for-logon", requiredForLogon, persist);
	}

	@Override
	public String getID()
	{
		return super.getID();
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof MfaSettings))
			return false;

		MfaSettings that = (MfaSettings) o;

		if (this.isEnable() != that.isEnable())
			return false;

		// Both flags are compared through the getters, so an unreadable value counts as false on
		// either side.
		if (this.isRequiredForLogon() != that.isRequiredForLogon())
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "MFA Settings : Enable = " + isEnable() + ", Required for User Logon = " + isRequiredForLogon();
	}

	/**
	 * Cloning method.
	 *
	 * @return The cloned object.
	 */
	@Override
	public MfaSettings clone()
	{
		return (MfaSettings) super.clone(new MfaSettings());
	}

	@Override
	public MfaSettings copy(IKey source)
	{
		if (source == null)
			return clone();

		if (!(source instanceof MfaSettings))
			throw new IllegalArgumentException("[MfaSettings.copy] Incompatible type, MfaSettings object is required.");

		// The cast selects the copy(MfaSettings) overload rather than calling this method again.
		return copy((MfaSettings) source);
	}

	/**
	 * Copy method, data content will be overwritten.
	 *
	 * @param source the source object.
	 *
	 * @return The source object.
	 */
	public MfaSettings copy(MfaSettings source)
	{
		if (source == null)
			return clone();

		// The parent copy runs on this object with the source as argument. The method then returns
		// the source itself rather than this object.
		super.copy(source);

		return source;
	}

	@Override
	public boolean isMatch(Criteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
			return false;

		Policy$Criteria policyCriteria = (Policy$Criteria) criteria;

		// Matching uses Policy$CriteriaType.ENABLE; other fields and non-policy criteria give
		// false.
		if (Policy$CriteriaType.ENABLE.getName().equals(policyCriteria.getField()))
		{
			return Policy$Criteria.toValue(isEnable()).equals(policyCriteria.getValue());
		}

		return false;
	}
}

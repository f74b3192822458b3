/*
 * Host-limit policy entry stored as a Key under this class's name, holding an enable flag and a
 * maximum host count. The getters fall back to false and 0 when the stored type does not match,
 * which are also the defaults of the no-argument constructor. equals compares through these
 * getters, and isMatch lets policy lookups filter the entry by its enable flag.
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

public class HostLimitSettings extends Key implements IMatch
{
	public HostLimitSettings()
	{
		// The int 0 widens to long when the two-argument constructor passes it on to setMaxHost.
		this(false, 0);
	}

	public HostLimitSettings(boolean enable, int maxHost)
	{
		super(HostLimitSettings.class.getName());

		setEnable(enable);
		setMaxHost(maxHost);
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

	public long getMaxHost()
	{
		try
		{
			return super.getLongValue("maxHost");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return 0L;
		}
	}

	public void setMaxHost(long maxHost)
	{
		super.updateValue("maxHost", maxHost);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof HostLimitSettings))
			return false;

		HostLimitSettings that = (HostLimitSettings) o;

		if (this.isEnable() != that.isEnable())
			return false;

		// Both sides go through getMaxHost, so a wrongly typed stored value compares as 0.
		if (this.getMaxHost() != that.getMaxHost())
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Host Limit Settings : Enable = " + isEnable() + ", Max host = " + getMaxHost();
	}

	/**
	 * Cloning method.
	 *
	 * @return The cloned object.
	 */
	@Override
	public HostLimitSettings clone()
	{
		return (HostLimitSettings) super.clone(new HostLimitSettings());
	}

	/**
	 * Copy method, data content will be overwritten.
	 *
	 * @param source The source object.
	 */
	@Override
	public HostLimitSettings copy(IKey source)
	{
		if (source == null)
			return clone();

		if (!(source instanceof HostLimitSettings))
			throw new IllegalArgumentException("[HostLimitSettings.copy] Incompatible type, HostLimitSettings object is required.");

		return (HostLimitSettings) super.copy(source);
	}

	@Override
	public boolean isMatch(Criteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
			return false;

		Policy$Criteria policyCriteria = (Policy$Criteria) criteria;

		// Only the ENABLE field is matched, and any other field or a non-policy criteria returns
		// false. The criteria value is compared with the enable flag after conversion by
		// Policy$Criteria.toValue.
		if (PolicyField.ENABLE.getName().equals(policyCriteria.getField()))
		{
			return Policy$Criteria.toValue(isEnable()).equals(policyCriteria.getValue());
		}

		return false;
	}
}

/*
 * Holds a limit on the number of hosts as an enable flag and a maximum count, stored under the
 * keys enable and maxHost. The getters fall back to false and 0 when a stored value has the wrong
 * type, which are the same values the default constructor writes. Equality compares both values,
 * isMatch answers only the enable criterion of a policy query, and clone and copy defer to the
 * inherited Key logic after a type check.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class HostLimitSettings extends Key implements IMatch
{
	public HostLimitSettings()
	{
		this(false, 0);
	}

	public HostLimitSettings(boolean enable, int maxHost)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings");

		setEnable(enable);
		// The int argument widens to long in setMaxHost, which matches how getMaxHost reads the
		// value through getLongValue.
		setMaxHost(maxHost);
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

	public long getMaxHost()
	{
		try
		{
			return getLongValue("maxHost");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0L;
		}
	}

	public void setMaxHost(long maxHost)
	{
		updateValue("maxHost", maxHost);
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof HostLimitSettings))
		{
			return false;
		}

		HostLimitSettings iHostLimitSettings = (HostLimitSettings) object;

		if (this.isEnable() != iHostLimitSettings.isEnable())
		{
			return false;
		}

		if (this.getMaxHost() != iHostLimitSettings.getMaxHost())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("");
		sb.append("Host Limit Settings : Enable = ").append(isEnable());
		sb.append(", Max host = ").append(getMaxHost());

		return sb.toString();
	}

	@Override
	public HostLimitSettings clone()
	{
		return (HostLimitSettings) this.clone(new HostLimitSettings());
	}

	@Override
	public HostLimitSettings copy(IKey key)
	{
		if ((key == null))
		{
			return clone();
		}
		else if (!(key instanceof HostLimitSettings))
		{
			throw new IllegalArgumentException("[HostLimitSettings.copy] Incompatible type, HostLimitSettings object is required.");
		}

		return (HostLimitSettings) super.copy(key);
	}

	@Override
	public boolean isMatch(IMatch.Criteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}

		Policy$Criteria policyCriteria = (Policy$Criteria) criteria;

		// Only the ENABLE key is recognised; a criterion with any other key, or a criterion that
		// is not a policy criterion, gives false.
		if (Policy$CriteriaType.ENABLE.getName().equals(policyCriteria.getKey()))
		{
			return Policy$Criteria.toBooleanText(this.isEnable()).equals(policyCriteria.getValue());
		}

		return false;
	}

	/**
	 * Overridden only to add JsonIgnore, which keeps these inherited values out of Jackson
	 * serialization.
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

/*
 * Extends the cloud LDAP settings with three long timestamps, stored as named values in the base
 * key under "last-delete-time", "last-disable-time" and "first-auth-failure-time". Each getter
 * reads its value back and returns -1 when the stored value has the wrong type, which matches the
 * no-argument constructor's defaults. Equality adds these three fields to the base comparison.
 * clone and copy build on a blank instance.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class LdapSettings extends com.ixdaria.obx.cxp.cloud.LdapSettings
{
	public LdapSettings()
	{
		// -1 marks each timestamp as unset, and the getters return the same -1 on a type mismatch.
		this(false, -1, -1, -1);
	}

	public LdapSettings(boolean ldapUser, long lastDeleteTime, long lastDisableTime, long firstAuthFailureTime)
	{
		// Passes this class's fully qualified name to the base constructor along with the
		// LDAP-user flag.
		super("com.ixdaria.obx.cxp.obs.LdapSettings", ldapUser);

		setLastDeleteTime(lastDeleteTime);
		setLastDisableTime(lastDisableTime);
		setFirstAuthFailureTime(firstAuthFailureTime);
	}

	public long getLastDeleteTime()
	{
		try
		{
			return getLongValue("last-delete-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1l;
		}
	}

	public void setLastDeleteTime(long lastDeleteTime)
	{
		updateValue("last-delete-time", lastDeleteTime);
	}

	public long getLastDisableTime()
	{
		try
		{
			return getLongValue("last-disable-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1l;
		}
	}

	public void setLastDisableTime(long lastDisableTime)
	{
		updateValue("last-disable-time", lastDisableTime);
	}

	public long getFirstAuthFailureTime()
	{
		try
		{
			return getLongValue("first-auth-failure-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1l;
		}
	}

	public void setFirstAuthFailureTime(long firstAuthFailureTime)
	{
		updateValue("first-auth-failure-time", firstAuthFailureTime);
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Base fields are compared first, so objects that differ in base state are unequal before
		// any timestamp is read.
		if (!super.equals(obj))
			return false;

		if (!(obj instanceof LdapSettings))
			return false;

		LdapSettings ldapSettings = (LdapSettings) obj;

		if (getLastDeleteTime() != ldapSettings.getLastDeleteTime())
			return false;

		if (getLastDisableTime() != ldapSettings.getLastDisableTime())
			return false;

		if (getFirstAuthFailureTime() != ldapSettings.getFirstAuthFailureTime())
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Ldap Settings: LDAP User = " + isLdapUser() + ", Last Delete Time = " + getLastDeleteTime() + ", Last Disable Time = " + getLastDisableTime() + ", First Auth Failure Time = " + getFirstAuthFailureTime();
	}

	@Override
	public LdapSettings clone()
	{
		return (LdapSettings) clone(new LdapSettings());
	}

	@Override
	public LdapSettings copy(IKey key)
	{
		if (key == null)
			return clone();

		// Any other IKey type is rejected rather than partly copied.
		if (!(key instanceof LdapSettings))
			throw new IllegalArgumentException("[LdapSettings.copy] Incompatible type, LdapSettings object is required.");

		return copy((LdapSettings) key);
	}

	public LdapSettings copy(LdapSettings ldapSettings)
	{
		// A null target yields a fresh clone. Otherwise the base copy runs with the target, and
		// that same target object is returned.
		if (ldapSettings == null)
			return clone();

		super.copy(ldapSettings);
		return ldapSettings;
	}
}

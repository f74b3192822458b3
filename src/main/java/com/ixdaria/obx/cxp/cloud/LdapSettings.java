/*
 * Keeps one flag, stored under "ldap-user", telling whether the user is an LDAP user, plus the
 * namespace check, equality, text form and cloning used by these setting keys.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class LdapSettings extends Key
{
	public LdapSettings()
	{
		this(false);
	}

	public LdapSettings(boolean isLdapUser)
	{
		// Uses Key's one-argument constructor, unlike the other settings here that also pass
		// flags.
		super("com.ixdaria.obx.cxp.cloud.LdapSettings");

		setLdapUser(isLdapUser);
	}

	protected LdapSettings(String namespace, boolean isLdapUser)
	{
		super(namespace);

		setLdapUser(isLdapUser);
	}

	public boolean isLdapUser()
	{
		try
		{
			return getBooleanValue("ldap-user");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// A value of the wrong type reads as false, the same as the default, so equals treats
			// such a key like a non-LDAP one.
			return false;
		}
	}

	public void setLdapUser(boolean isLdapUser)
	{
		updateValue("ldap-user", isLdapUser);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.LdapSettings"))
		{
			throw new SettingException(
				"Namespace must be com.ixdaria.obx.cxp.cloud.LdapSettings");
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof LdapSettings))
		{
			return false;
		}

		LdapSettings ldapSettings = (LdapSettings) obj;

		if (isLdapUser() != ldapSettings.isLdapUser())
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		final StringBuffer sb = new StringBuffer();

		sb.append("Ldap Settings: ");
		sb.append("LDAP User = ").append(isLdapUser());

		return sb.toString();
	}

	public LdapSettings clone()
	{
		return clone(new LdapSettings());
	}

	public LdapSettings clone(LdapSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		// Hands the target to Key's clone and returns that same instance.
		super.clone(obj);

		return obj;
	}
}

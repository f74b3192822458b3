/*
 * Holds a token and its expiry time as two named values in a key. Typed getters fall back to
 * defaults when a stored value has the wrong type. Equality, toString, clone and copy work from
 * those two values only.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class RecoverySettings extends Key
{
	public RecoverySettings()
	{
		// Defaults are an empty token and an expiry of -1, the same values the getters return when
		// a stored value has the wrong type.
		this("", -1);
	}

	public RecoverySettings(String inToken, long inExpiryTime)
	{
		super("com.ixdaria.obx.cxp.obs.RecoverySettings");

		// false makes the constructor write the initial values without replacing, whereas the
		// public setters pass true.
		setToken(inToken, false);
		setExpiryTime(inExpiryTime, false);
	}

	public String getToken()
	{
		try
		{
			return getStringValue("token");
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setToken(String inToken)
	{
		setToken(inToken, true);
	}

	@JsonIgnore
	private void setToken(String inToken, boolean inReplaceExisting)
	{
		updateValue("token", inToken, inReplaceExisting);
	}

	public long getExpiryTime()
	{
		try
		{
			return getLongValue("expiry-time");
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setExpiryTime(long inExpiryTime)
	{
		setExpiryTime(inExpiryTime, true);
	}

	@JsonIgnore
	private void setExpiryTime(long inExpiryTime, boolean inReplaceExisting)
	{
		updateValue("expiry-time", inExpiryTime, inReplaceExisting);
	}

	/*
	 * equals method and toString method
	 */
	@Override
	public boolean equals(Object inKey)
	{
		if (!(inKey instanceof RecoverySettings))
		{
			return false;
		}

		RecoverySettings recoverySettings = (RecoverySettings) inKey;

		// Only the token and expiry time are compared; the base key's ID is not. Two settings with
		// different IDs but equal values are therefore equal.
		if (!StringUtil.isEqual(getToken(), recoverySettings.getToken()))
		{
			return false;
		}

		if (getExpiryTime() != recoverySettings.getExpiryTime())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Recovery Settings" + ": " + "Token" + " = " + getToken() + ", " +
				"Expiry Time" + " = " + getExpiryTime();
	}

	@Override
	public RecoverySettings clone()
	{
		return (RecoverySettings) clone(new RecoverySettings());
	}

	@Override
	public RecoverySettings copy(IKey inKey)
	{
		if (inKey == null)
		{
			return clone();
		}
		else if (!(inKey instanceof RecoverySettings))
		{
			throw new IllegalArgumentException("[" + RecoverySettings.class.getSimpleName() + ".copy] Incompatible type, " + RecoverySettings.class.getSimpleName() + " object is required.");
		}

		return copy((RecoverySettings) inKey);
	}

	public RecoverySettings copy(RecoverySettings inRecoverySettings)
	{
		if (inRecoverySettings == null)
		{
			return clone();
		}

		// Returns the argument after super.copy, not this. A null argument yields a clone of this.
		super.copy(inRecoverySettings);

		return inRecoverySettings;
	}

	@Override
	@JsonIgnore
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
}

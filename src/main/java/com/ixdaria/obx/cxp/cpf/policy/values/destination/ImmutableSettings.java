/*
 * Keeps immutability and credential values for a destination as named values on a Key, plus one
 * AppliedValueSettings sub-key. Each field has a getter that reads the named value and falls back
 * to a default when the stored type is wrong. Each field also has a one-argument setter that
 * passes true to updateValue and a two-argument form that takes the flag, with false used during
 * construction. Both writeValue overloads leave out every stored value except "immutable".
 * toString masks the five string fields, and equals compares every field through its getter.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.destination;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import org.jdom.Element;

public class ImmutableSettings extends Key implements AbstractSettings
{
	public ImmutableSettings()
	{
		// Defaults are false flags, a date of -1 (the same value getTempDeleteDate falls back to),
		// and empty strings for all five key and token fields.
		this(new AppliedValueSettings(), false, false, -1L, "", "", "", "", "");
	}
	
	/**
	 * CXP meta data for Immutable object.
	 * 
	 * @param appliedValueSettings {@link AppliedValueSettings}
	 * @param isImmutable Is data immutable;
	 * @param isTempDelete Is temporary delete enabled;
	 * @param tempDeleteDate Data deleted temporarily on?
	 * @param obsDeleteToken Token to delete the data;
	 * @param accessKey Access key of data;
	 * @param secretKey Secret key of data;
	 * @param keyID Key ID of data;
	 * @param appKey App key of data;
	 */
	public ImmutableSettings(AppliedValueSettings appliedValueSettings, boolean isImmutable, boolean isTempDelete, long tempDeleteDate, String obsDeleteToken, String accessKey, String secretKey, String keyID, String appKey)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.ImmutableSettings", false, true);
		
		// Every field is set through its two-argument form with false as the flag; the public
		// one-argument setters pass true instead, so only later changes use true.
		setAppliedValueSettings(appliedValueSettings);
		setImmutable(isImmutable, false);
		setTempDelete(isTempDelete, false);
		setTempDeleteDate(tempDeleteDate, false);
		setObsDeleteToken(obsDeleteToken, false);
		setAccessKey(accessKey, false);
		setSecretKey(secretKey, false);
		setKeyId(keyID, false);
		setAppKey(appKey, false);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);

		return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		if (appliedValueSettings == null)
			return;
		
		setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	// ======== special function here ========

	public boolean isImmutable()
	{
		try
		{
			// A stored value of the wrong type reads as false instead of throwing.
			return getBooleanValue("immutable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setImmutable(boolean isImmutable)
	{
		setImmutable(isImmutable, true);
	}

	/**
	 * Private, so outside callers always go through the one-argument setter and pass true.
	 */
	private void setImmutable(boolean isImmutable, boolean isUpdated)
	{
		updateValue("immutable", isImmutable, isUpdated);
	}

	public boolean isTempDelete()
	{
		try
		{
			// Same fallback as isImmutable: a mistyped value reads as false.
			return getBooleanValue("temp-delete-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setTempDelete(boolean isTempDelete)
	{
		setTempDelete(isTempDelete, true);
	}

	/**
	 * Public, unlike the two-argument setImmutable, so callers may choose the isUpdated flag here.
	 */
	public void setTempDelete(boolean isTempDelete, boolean isUpdated)
	{
		updateValue("temp-delete-enabled", isTempDelete, isUpdated);
	}

	public long getTempDeleteDate()
	{
		try
		{
			// -1 is both the default passed for an absent value and the result when the stored
			// value is not a long.
			return getLongValue("temp-delete-date", -1L);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1L;
		}
	}

	public void setTempDeleteDate(long date)
	{
		setTempDeleteDate(date, true);
	}

	public void setTempDeleteDate(long date, boolean isUpdated)
	{
		updateValue("temp-delete-date",date, isUpdated);
	}

	@JsonIgnore
	public String getObsDeleteToken()
	{
		try
		{
			// A mistyped value returns an empty string; the other four string getters follow the
			// same rule.
			return getStringValue("obs-delete-token");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	@JsonIgnore
	public void setObsDeleteToken(String token)
	{
		setObsDeleteToken(token, true);
	}

	@JsonIgnore
	private void setObsDeleteToken(String token, boolean isObfuscateNeeded)
	{
		updateValue("obs-delete-token", token, isObfuscateNeeded);
	}

	@JsonIgnore
	public String getAccessKey()
	{
		try
		{
			return getStringValue("access-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	@JsonIgnore
	public void setAccessKey(String key)
	{
		setAccessKey(key, true);
	}

	@JsonIgnore
	public void setAccessKey(String key, boolean isObfuscateNeeded)
	{
		// This two-argument form is public, while the obs-delete-token and app-key variants are
		// private.
		updateValue("access-key", key, isObfuscateNeeded);
	}

	@JsonIgnore
	public String getSecretKey()
	{
		try
		{
			// Returns the raw stored string; only toString applies masking.
			return getStringValue("secret-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	@JsonIgnore
	public void setSecretKey(String key)
	{
		setSecretKey(key, true);
	}

	@JsonIgnore
	public void setSecretKey(String key, boolean isObfuscateNeeded)
	{
		// Public two-argument form, called from the constructor with false.
		updateValue("secret-key", key, isObfuscateNeeded);
	}

	@JsonIgnore
	public String getKeyId()
	{
		try
		{
			return getStringValue("key-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	@JsonIgnore
	public void setKeyId(String key)
	{
		setKeyId(key, true);
	}

	@JsonIgnore
	public void setKeyId(String key, boolean isObfuscateNeeded)
	{
		// Same pattern as the other key setters: the flag is forwarded unchanged to updateValue.
		updateValue("key-id", key, isObfuscateNeeded);
	}

	@JsonIgnore
	public String getAppKey()
	{
		try
		{
			return getStringValue("app-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	@JsonIgnore
	public void setAppKey(String key)
	{
		setAppKey(key, true);
	}

	@JsonIgnore
	private void setAppKey(String key, boolean isObfuscateNeeded)
	{
		// Private, so after construction the app key is set only through the one-argument form
		// with true.
		updateValue("app-key", key, isObfuscateNeeded);
	}

	@Override
	protected void writeValue(Value value, Element node)
	{
		// Filters the XML output. Of the eight values this class sets, only "immutable" reaches
		// super.writeValue, and a value with a null or empty name skips the check and is passed
		// on.
		String name = value.getName();

		// Hide attributes here
		if (name != null && !"".equals(name))
		{
			if ("obs-delete-token".equals(name) ||
				"access-key".equals(name) ||
				"secret-key".equals(name) ||
				"app-key".equals(name) ||
				"key-id".equals(name) ||
				"temp-delete-enabled".equals(name) ||
				"temp-delete-date".equals(name))
				return;
		}

		super.writeValue(value, node);
	}

	@Override
	protected void writeValue(Value value, StringBuilder sb, int indent)
	{
		// Applies the same name filter to the text form; the list must stay in step with the XML
		// overload, or the two outputs would show different fields.
		String name = value.getName();

		// Hide attributes here
		if (name != null && !"".equals(name))
		{
			if ("obs-delete-token".equals(name) ||
				"access-key".equals(name) ||
				"secret-key".equals(name) ||
				"app-key".equals(name) ||
				"key-id".equals(name) ||
				"temp-delete-enabled".equals(name) ||
				"temp-delete-date".equals(name))
				return;
		}

		super.writeValue(value, sb, indent);
	}

	@Override
	public String toString()
	{
		// The five string fields go through StringUtil.maskLongKeyPartially, while the booleans
		// and the date print unmasked.
		return "Immutable Settings: " +
				" Applied Modules = [" + toString(getAppliedValueSettings()) + "]" +
				", Immutable = " + isImmutable() +
				", Temp Delete Enabled = " + isTempDelete() +
				", Temp Delete Date = " + getTempDeleteDate() +
				", OBS Delete Token = " + StringUtil.maskLongKeyPartially(getObsDeleteToken()) +
				", Access Key = " + StringUtil.maskLongKeyPartially(getAccessKey()) +
				", Secret Key = " + StringUtil.maskLongKeyPartially(getSecretKey()) +
				", Key ID = " + StringUtil.maskLongKeyPartially(getKeyId()) +
				", Application Key = " + StringUtil.maskLongKeyPartially(getAppKey());
	}

	@Override
	public boolean equals(Object o)
	{
		// No super.equals call is made, so the applied settings and the eight getter values decide
		// equality, including the fields hidden from writeValue.
		if (!(o instanceof ImmutableSettings))
			return false;

		ImmutableSettings rhs = (ImmutableSettings) o;

		if (!isEqual(getAppliedValueSettings(), rhs.getAppliedValueSettings()))
			return false;

		if (isImmutable() != rhs.isImmutable())
			return false;
		
		if (isTempDelete() != rhs.isTempDelete())
			return false;
		
		// Compares the getter results, so two values that both fail the long type check count as
		// equal, since each reads as -1.
		if (getTempDeleteDate() != rhs.getTempDeleteDate())
			return false;

		if (!StringUtil.isEqual(getObsDeleteToken(), rhs.getObsDeleteToken()))
			return false;

		if (!StringUtil.isEqual(getAccessKey(), rhs.getAccessKey()))
			return false;

		if (!StringUtil.isEqual(getSecretKey(), rhs.getSecretKey()))
			return false;

		if (!StringUtil.isEqual(getKeyId(), rhs.getKeyId()))
			return false;

		if (!StringUtil.isEqual(getAppKey(), rhs.getAppKey()))
			return false;

		return true;
	}

	@Override
	public ImmutableSettings clone()
	{
		// Default construction supplies a target with its own sub-key and default values, which
		// clone then fills from this object.
		return (ImmutableSettings) clone(new ImmutableSettings());
	}

	@Override
	public ImmutableSettings copy(IKey key)
	{
		// Null yields a clone, and a non-ImmutableSettings source throws IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof ImmutableSettings))
		{
			throw new IllegalArgumentException("[ImmutableSettings.copy] Incompatible type, ImmutableSettings object is required.");
		}

		return (ImmutableSettings) super.copy(key);
	}

	@Override
	@JsonIgnore
	public String getID()
	{
		// Overridden only to attach @JsonIgnore, keeping the ID out of Jackson output.
		return super.getID();
	}
}

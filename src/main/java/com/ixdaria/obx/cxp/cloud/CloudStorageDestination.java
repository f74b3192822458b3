package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * This object stores the settings for the cloud storage destinations.
 */
public abstract class CloudStorageDestination extends OffsiteDestination
{
	/**
	 * Subclasses supply the setting names under which the access key and secret are stored, so
	 * each provider can keep its own tag while sharing these accessors.
	 */
	protected abstract String getAccessKeyTag();

	protected abstract String getSecretTag();

	protected CloudStorageDestination(String keyName, String id, String type,
		IAccessInfo accessInfo, boolean autoRetry, Statistics stat, String parameters)
	{
		super(keyName, id, type, accessInfo, autoRetry, stat, parameters);
	}

	/**
	 * Returns access key option value
	 *
	 * @return the key option value or empty string
	 */
	public String getAccessKey()
	{
		// Empty string is the fallback when the stored value is not a string; the type error is
		// swallowed so callers never see it.
		String sValue = "";
		try
		{
			sValue = getStringValue(getAccessKeyTag());
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}
		return sValue;
	}

	/**
	 * To set access key option value
	 *
	 * @param accessKey key option value
	 */
	public void setAccessKey(String accessKey)
	{
		updateValue(getAccessKeyTag(), accessKey);
	}

	/**
	 * Returns the secret key option value
	 *
	 * @return the secret key option value or empty string
	 */
	public String getSecret()
	{
		// Same fallback as the access key: a mistyped secret value reads back as an empty string
		// rather than an exception.
		String sValue = "";
		try
		{
			sValue = getStringValue(getSecretTag());
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}
		return sValue;

	}

	/**
	 * To set the secret key
	 *
	 * @param secret the secret key option value
	 */
	public void setSecret(String secret)
	{
		updateValue(getSecretTag(), secret);
	}

	/**
	 * Returns the string value for storage destination location option value
	 *
	 * @return the location option value or empty string
	 */
	public String getLocation()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue(getLocationTag());
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}
		return sValue;

	}

	/**
	 * To set the destination location value
	 *
	 * @param location the destination location value
	 */
	public void setLocation(String location)
	{
		updateValue(getLocationTag(), location);
	}

	/**
	 * Return location tag
	 *
	 * @return the location tag
	 */
	protected String getLocationTag()
	{
		// Subclasses may override this to store the location under a different setting name.
		return "location";
	}

	/**
	 * Clones the CloudStorageDestination to an existing input CloudStorageDestination object.
	 *
	 * @return the existing cloned CloudStorageDestination object
	 */
	@Override
	public AbstractDestination clone(AbstractDestination destination)
	{
		// A null target makes this behave like a plain clone and return a fresh object instead of
		// filling one in.
		if (destination == null)
			return clone();

		// Only another cloud destination can receive the copy; any other destination type is
		// rejected.
		if (!(destination instanceof CloudStorageDestination))
		{
			throw new IllegalArgumentException(
				"[CloudStorageDestination.clone] Incompatible type, CloudStorageDestination object is required.");
		}
		

		CloudStorageDestination tmpDestination = (CloudStorageDestination) destination;
		super.clone(tmpDestination);
		return tmpDestination;
	}

	/**
	 * Returns true if the object is equal to the input obj
	 *
	 * @return true if equal
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof CloudStorageDestination))
			return false;

		// The base comparison runs first, so the key, secret and location checks only add to it.
		if (!super.equals(obj))
			return false;

		CloudStorageDestination csd = (CloudStorageDestination) obj;
		// Getters are compared rather than raw settings, so a missing value and a mistyped one
		// both compare as an empty string.
		if (!StringUtil.isEqual(getAccessKey(), csd.getAccessKey()))
			return false;

		if (!StringUtil.isEqual(getSecret(), csd.getSecret()))
			return false;
		
		if (!StringUtil.isEqual(getLocation(), csd.getLocation()))
			return false;

		return true;
	}
}

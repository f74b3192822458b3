/*
 * Holds the Google Cloud Storage destination settings as two stored booleans, enable and
 * restore-drill-enabled, read and written by key through the inherited getBooleanValue and
 * updateValue. The constructors write both values with save false. The public setters go through
 * the same private overloads with save true. Reads fall back to true when the stored value has the
 * wrong type. Equality ignores both values, and clone and copy rely on the inherited
 * implementations after a type check.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class GoogleCloudStorageDestination extends AbstractGoogleCloudStorageSettings implements CloudDestination
{
	public GoogleCloudStorageDestination()
	{
		this(false, false);
	}

	public GoogleCloudStorageDestination(boolean enable, boolean restoreDrillEnabled)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination");

		// Set default value
		setEnable(enable, false);
		setRestoreDrillEnabled(restoreDrillEnabled, false);
	}

	@Override
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of the wrong type reads as enabled, not as the default constructor's
			// false.
			return true;
		}
	}

	@Override
	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}

	private void setEnable(boolean enable, boolean save)
	{
		updateValue("enable", enable, save);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			return getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	@Override
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		setRestoreDrillEnabled(restoreDrillEnabled, true);
	}

	private void setRestoreDrillEnabled(boolean restoreDrillEnabled, boolean save)
	{
		updateValue("restore-drill-enabled", restoreDrillEnabled, save);
	}

	@Override
	public boolean equals(Object object)
	{
		return object instanceof GoogleCloudStorageDestination;
	}

	@Override
	public String toString()
	{
		return "Google Cloud Storage Destination";
	}

	@Override
	public GoogleCloudStorageDestination clone()
	{
		return (GoogleCloudStorageDestination) this.clone(new GoogleCloudStorageDestination());
	}

	@Override
	public GoogleCloudStorageDestination copy(IKey key)
	{
		if ((key == null))
		{
			return clone();
		}
		else if (!(key instanceof GoogleCloudStorageDestination))
		{
			throw new IllegalArgumentException("[GoogleCloudStorageDestination.copy] Incompatible type, GoogleCloudStorageDestination object is required.");
		}

		return (GoogleCloudStorageDestination) super.copy(key);
	}

}

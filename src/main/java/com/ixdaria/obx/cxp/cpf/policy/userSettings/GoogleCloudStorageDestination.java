/*
 * Holds a Google Cloud Storage destination setting with an enable flag and a restore-drill flag,
 * stored as values of a key named for this class. The constructors chain from two arguments to
 * one, so the key is named and enable is stored before restore-drill is written. Both getters
 * return true when the stored value has the wrong type. clone() makes a default instance, and
 * clone(AbstractCloudSettings) copies this object into it through super.clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class GoogleCloudStorageDestination extends AbstractGoogleCloudStorageSettings implements CloudDestination
{
	public GoogleCloudStorageDestination()
	{
		this(false);
	}

	public GoogleCloudStorageDestination(boolean enable)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination");
		setEnable(enable);
	}

	/** Enabled flag and restore-drill flag together (as AmazonS3Destination / AliyunDestination). */
	public GoogleCloudStorageDestination(boolean enable, boolean restoreDrillEnabled)
	{
		this(enable);
		// Runs after this(enable) has named the key and stored the enable flag.
		setRestoreDrillEnabled(restoreDrillEnabled);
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
			return true;
		}
	}

	@Override
	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			// Only the two-argument constructor writes this flag; otherwise the read depends on
			// the true argument passed to getBooleanValue.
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
		updateValue("restore-drill-enabled", restoreDrillEnabled);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality ignores both flags, so any two GoogleCloudStorageDestination objects compare
		// equal.
		return (obj instanceof GoogleCloudStorageDestination);
	}

	@Override
	public String toString()
	{
		return "Google Cloud Storage Destination";
	}

	@Override
	public GoogleCloudStorageDestination clone()
	{
		return clone(new GoogleCloudStorageDestination());
	}

	@Override
	public GoogleCloudStorageDestination clone(AbstractCloudSettings settings)
	{
		if (settings == null)
		{
			return clone();
		}

		if (!(settings instanceof GoogleCloudStorageDestination))
		{
			throw new IllegalArgumentException("[GoogleCloudStorageDestination.clone] Incompatible type, GoogleCloudStorageDestination object is required.");
		}

		GoogleCloudStorageDestination setting = (GoogleCloudStorageDestination)settings;
		super.clone(setting);
		return setting;
	}
}

/*
 * Holds a Google Cloud Storage source setting with no values of its own beyond
 * AbstractGoogleCloudStorageSettings; clone() copies into a fresh default instance through
 * clone(AbstractCloudSettings).
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

public class GoogleCloudStorageSource extends AbstractGoogleCloudStorageSettings implements CloudSource
{
	public GoogleCloudStorageSource()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageSource");
	}

	@Override
	public boolean equals(Object obj)
	{
		// Type alone decides equality.
		return (obj instanceof GoogleCloudStorageSource);
	}

	@Override
	public String toString()
	{
		return "Google Cloud Storage Source";
	}

	@Override
	public GoogleCloudStorageSource clone()
	{
		return clone(new GoogleCloudStorageSource());
	}

	@Override
	public GoogleCloudStorageSource clone(AbstractCloudSettings settings)
	{
		if (settings == null)
		{
			return clone();
		}

		// Any other settings type, including other source types, throws IllegalArgumentException
		// instead of being copied into.
		if (!(settings instanceof GoogleCloudStorageSource))
		{
			throw new IllegalArgumentException("[GoogleCloudStorageSource.clone] Incompatible type, GoogleCloudStorageSource object is required.");
		}

		GoogleCloudStorageSource setting = (GoogleCloudStorageSource)settings;
		super.clone(setting);
		return setting;
	}
}

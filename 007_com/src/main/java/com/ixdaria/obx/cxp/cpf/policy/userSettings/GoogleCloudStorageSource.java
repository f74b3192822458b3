/*
 * Marks Google Cloud Storage as a cloud source and adds no stored values of its own, so equals
 * matches any instance of this type. The Google Cloud Storage base class supplies all other
 * settings, and clone and copy defer to the inherited implementations after a type check.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;

public class GoogleCloudStorageSource extends AbstractGoogleCloudStorageSettings implements CloudSource
{
	public GoogleCloudStorageSource()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageSource");
	}

	@Override
	public boolean equals(Object object)
	{
		return object instanceof GoogleCloudStorageSource;
	}

	@Override
	public String toString()
	{
		return "Google Cloud Storage Source";
	}

	@Override
	public GoogleCloudStorageSource clone()
	{
		return (GoogleCloudStorageSource) this.clone(new GoogleCloudStorageSource());
	}

	@Override
	public GoogleCloudStorageSource copy(IKey key)
	{
		if ((key == null))
		{
			return clone();
		}
		else if (!(key instanceof GoogleCloudStorageSource))
		{
			throw new IllegalArgumentException("[GoogleCloudStorageSource.copy] Incompatible type, GoogleCloudStorageSource object is required.");
		}

		return (GoogleCloudStorageSource) super.copy(key);
	}

}

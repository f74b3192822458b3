/*
 * Describes a Google Drive source whose client ID, client secret and redirect URI are stored by
 * AbstractGoogleDriveSettings. The no-argument constructor reads these three values from
 * CloudAppSettings at custom-value index 1, which is the same index getCustomizableValueIndex
 * reports. clone builds on that constructor before the parent copies state into it.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.CloudAppSettings;

public class GoogleDriveSource extends AbstractGoogleDriveSettings implements CloudSource
{
	public GoogleDriveSource()
	{
		this(CloudAppSettings.GDRIVE_IXDARIA_CLIENT_ID.getCustomValue(1),
				 CloudAppSettings.GDRIVE_IXDARIA_CLIENT_SECRET.getCustomValue(1),
				 CloudAppSettings.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getCustomValue(1));
	}
	
	public GoogleDriveSource(String clientID, String clientSecret, String redirectURI) 
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource", clientID, clientSecret, redirectURI);
	}

	/**
	 * Index 1 must stay in step with the getCustomValue(1) calls in the no-argument constructor.
	 */
	protected int getCustomizableValueIndex()
	{
		return 1;
	}
	
	/**
	 * Checks the exact type first, then defers to the parent's equals for the stored values.
	 */
	public boolean equals(Object obj) 
	{
		return
				(obj instanceof GoogleDriveSource) &&
				super.equals(obj);
	}
	
	public String toString()
	{
		return
			"Google Drive Source: " +
				"Client ID = " + getClientID() +
				", Client Secret = " + getClientSecret() +
				", Redirect URI = " + getRedirectURI();
	}

	public GoogleDriveSource clone()
	{
		return (GoogleDriveSource) clone(new GoogleDriveSource());
	}
	
	/**
	 * A null key yields a clone, and a non-GoogleDriveSource key raises IllegalArgumentException
	 * before the parent copy and the cast.
	 */
	public GoogleDriveSource copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof GoogleDriveSource))
		{
			throw new IllegalArgumentException("[GoogleDriveSource.copy] Incompatible type, GoogleDriveSource object is required.");
		}
		
		return (GoogleDriveSource)super.copy(key);
	}
}

/*
 * Google Drive cloud-source settings whose client ID, client secret and redirect URI are held by
 * AbstractGoogleDriveSettings under this class's name as key ID. The no-argument constructor fills
 * them from CloudAppInfo entries read at index 1, the same index getCustomizableValueIndex
 * reports.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.cloud.CloudAppInfo;

public class GoogleDriveSource extends AbstractGoogleDriveSettings implements CloudSource
{
	public GoogleDriveSource()
	{
		this(CloudAppInfo.GDRIVE_IXDARIA_CLIENT_ID.getValue(1),
			 CloudAppInfo.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(1),
			 CloudAppInfo.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1));
	}

	public GoogleDriveSource(String clientID, String clientSecret, String redirectURI)
	{
		super(GoogleDriveSource.class.getName(), clientID, clientSecret, redirectURI);
	}

	@Override
	protected int getCustomizableValueIndex()
	{
		return 1;
	}

	@Override
	public boolean equals(Object o)
	{
		// Equality needs a GoogleDriveSource on the other side and then defers to the parent
		// comparison. Any other subclass of the parent with equal values is therefore unequal.
		return o instanceof GoogleDriveSource && super.equals(o);
	}

	@Override
	public String toString()
	{
		return "Google Drive Source: Client ID = " + getClientID() + ", Client Secret = " + getClientSecret() + ", Redirect URI = " + getRedirectURI();
	}

	/**
	 * Cloning method.
	 *
	 * @return The cloned object.
	 */
	@Override
	public GoogleDriveSource clone()
	{
		return (GoogleDriveSource) super.clone(new GoogleDriveSource());
	}

	/**
	 * Copy method, data content will be overwritten.
	 *
	 * @param source The source object.
	 */
	@Override
	public GoogleDriveSource copy(IKey source)
	{
		// A null source yields a fresh clone. Any non-GoogleDriveSource is rejected with
		// IllegalArgumentException before the parent copy runs.
		if (source == null)
			return clone();

		if (!(source instanceof GoogleDriveSource))
			throw new IllegalArgumentException("[GoogleDriveSource.copy] Incompatible type, GoogleDriveSource object is required.");

		return (GoogleDriveSource) super.copy(source);
	}
}

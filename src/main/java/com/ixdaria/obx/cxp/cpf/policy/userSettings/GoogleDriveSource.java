/*
 * Holds the Google Drive source settings as the client ID, client secret and redirect URI kept by
 * the Drive settings base class. The default constructor fills these from the customizable
 * constants at index 1, the same index that getCustomizableValueIndex returns. Equality requires
 * this type and then uses the base class equals. Clone builds its target through the default
 * constructor, so the target starts with those constant values.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.IKey;

public class GoogleDriveSource extends AbstractGoogleDriveSettings implements CloudSource
{
	public GoogleDriveSource()
	{
		this(IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(1),
			 IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(1),
			 IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1)
		);
	}

	public GoogleDriveSource(String clientId, String clientSecret, String redirectURI)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource", clientId, clientSecret, redirectURI);
	}

	@Override
	protected int getCustomizableValueIndex()
	{
		// Matches the index 1 that the default constructor reads; GoogleDriveDestination returns
		// 0.
		return 1;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof GoogleDriveSource)) return false;

		return super.equals(object);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("");
		sb.append("Google Drive Source").append(": Client ID = ").append(getClientID());
		sb.append(", Client Secret = ").append(getClientSecret());
		sb.append(", Redirect URI = ").append(getRedirectURI());

		return sb.toString();
	}

	@Override
	public GoogleDriveSource clone()
	{
		return (GoogleDriveSource) this.clone(new GoogleDriveSource());
	}

	@Override
	public GoogleDriveSource copy(IKey key)
	{
		if ((key == null))
		{
			return clone();
		}
		else if (!(key instanceof GoogleDriveSource))
		{
			throw new IllegalArgumentException("[GoogleDriveSource.copy] Incompatible type, GoogleDriveSource object is required.");
		}

		return (GoogleDriveSource) super.copy(key);
	}

}

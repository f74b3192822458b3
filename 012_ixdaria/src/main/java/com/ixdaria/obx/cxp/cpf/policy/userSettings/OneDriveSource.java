/*
 * Describes a cloud source holding a client ID, a client secret and a redirect URI, stored through
 * the inherited settings base under this class's key name. The default constructor reads each
 * value from CloudAppSettings at custom index 1, which matches getCustomizableValueIndex. clone
 * starts from that default instance, and copy delegates to the base class after a type check.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.CloudAppSettings;

public class OneDriveSource extends AbstractOneDriveSettings implements CloudSource
{
	public OneDriveSource()
	{
		this(CloudAppSettings.ONEDRIVE_IXDARIA_CLIENT_ID.getCustomValue(1), CloudAppSettings.ONEDRIVE_IXDARIA_CLIENT_SECRET.getCustomValue(1),
			CloudAppSettings.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getCustomValue(1));
	}
	
	public OneDriveSource(String aClientID, String aClientSecret, String aRedirectURI)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource", aClientID, aClientSecret, aRedirectURI);
	}
	
	@Override
	protected int getCustomizableValueIndex()
	{
		return 1; // set to 1 for the OneDrive settings
	}
	
	@Override
	public boolean equals(Object aObject)
	{
		if (!(aObject instanceof OneDriveSource))
			return false;
		
		return super.equals(aObject);
	}
	
	@Override
	public String toString()
	{
		return "OneDrive Source: Client ID = " + getClientID() + ", Client Secret = " + getClientSecret() + ", Redirect URI = " + getRedirectURI();
	}
	
	public OneDriveSource clone()
	{
		return (OneDriveSource) clone(new OneDriveSource());
	}
	
	public OneDriveSource copy(IKey aKey)
	{
		// A null source produces a clone of this object rather than an error.
		if (aKey == null)
			return this.clone();
		
		if (!(aKey instanceof OneDriveSource))
			throw new IllegalArgumentException("[OneDriveSource.copy] Incompatible type, OneDriveSource object is required.");
		
		return (OneDriveSource) super.copy(aKey);
	}
}

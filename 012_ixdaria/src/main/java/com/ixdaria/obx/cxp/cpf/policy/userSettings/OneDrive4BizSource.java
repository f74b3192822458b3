/*
 * Describes a cloud source holding a client ID and redirect URI, plus a separate China client ID
 * and China redirect URI, stored through the inherited settings base under this class's key name.
 * The no-argument constructor reads all four values from CloudAppSettings at custom index 1, the
 * same index that getCustomizableValueIndex reports. clone starts from that default instance, and
 * copy delegates to the base class after a type check.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.CloudAppSettings;

public class OneDrive4BizSource extends AbstractOneDrive4BizSettings implements CloudSource
{
	public OneDrive4BizSource()
	{
		this(CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getCustomValue(1), CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getCustomValue(1),
			CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getCustomValue(1), CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getCustomValue(1));
	}
	
	public OneDrive4BizSource(String aClientID, String aRedirectURI, String aChinaClientID, String aChinaRedirectURI)
	{
		// The fully qualified class name is passed as the settings key name, so renaming the class
		// means changing this string as well.
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource", aClientID, aRedirectURI, aChinaClientID, aChinaRedirectURI);
	}
	
	@Override
	protected int getCustomizableValueIndex()
	{
		return 1; // set to 1 for the OneDrive for Business settings
	}
	
	@Override
	public boolean equals(Object aObject)
	{
		if (!(aObject instanceof OneDrive4BizSource))
			return false;
		
		return super.equals(aObject);
	}
	
	@Override
	public String toString()
	{
		return "OneDrive for Business Source: Client ID = " + getClientID() + ", Redirect URI = " + getRedirectURI() + "; China Client ID = "
			+ getChinaClientID() + ", China Redirect URI = " + getChinaRedirectURI();
	}
	
	public OneDrive4BizSource clone()
	{
		return (OneDrive4BizSource) clone(new OneDrive4BizSource());
	}
	
	public OneDrive4BizSource copy(IKey aKey)
	{
		if (aKey == null)
			return this.clone();
		
		// A key of any other IKey type is rejected here, before the base copy runs.
		if (!(aKey instanceof OneDrive4BizSource))
			throw new IllegalArgumentException("[OneDrive4BizSource.copy] Incompatible type, OneDrive4BizSource object is required.");
		
		return (OneDrive4BizSource) super.copy(aKey);
	}
}

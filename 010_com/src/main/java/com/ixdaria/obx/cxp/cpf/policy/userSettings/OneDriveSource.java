package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Customizable;

/**
 * <b>OneDrive Source</b>
 * <p>
 * OneDrive account is defined by its client id, client secret and redirect URI.
 */
public class OneDriveSource extends AbstractOneDriveSettings implements CloudSource
{
	/**
	 * Constructor to initialize OneDrive Source with the customizable default client id, client secret and redirect URI.
	 */
	public OneDriveSource()
	{
		// The 1 passed to each getValue matches what getCustomizableValueIndex returns, so change
		// them together.
		this(	IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(1),
				IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(1),
				IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1));
	}
	
	/**
	 * Constructor to initialize OneDrive source with the specified client id, client secret and redirect URI.
	 * 
	 * @param clientId the client ID to be set
	 * @param clientSecret the client secret to be set
	 * @param redirectURI the redirect URI to be set
	 */
	public OneDriveSource(String clientId, String clientSecret, String redirectURI)
	{
		super(OneDriveSource.class.getName(), clientId, clientSecret, redirectURI);
	}
	
	@Override
	protected int getCustomizableValueIndex()
	{
		return 1;
	}

	@Override
	public boolean equals(Object o)
	{
		// Requiring this exact type keeps OneDriveDestination from comparing equal; the rest is
		// left to the base class.
		if (!(o instanceof OneDriveSource))
		{
			return false;
		}
		
		return super.equals(o);
	}
	
	@Override
	public String toString()
	{
		return "OneDrive Source" +
			   ": Client ID = " + getClientID() +
			   ", Client Secret = " + getClientSecret() +
			   ", Redirect URI = " + getRedirectURI();
	}
	
	@Override	
	public OneDriveSource clone()
	{
		return clone(new OneDriveSource());
	}
	
	@Override
	public OneDriveSource clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}
		
		if (!(obj instanceof OneDriveSource))
		{
			throw new IllegalArgumentException("[OneDriveSource.clone] Incompatible type, OneDriveSource object is required.");
		}
		
		OneDriveSource obj2 = (OneDriveSource)obj;
		
		super.clone(obj2);

		return obj2;
	}
}

package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Customizable;

/**
 * <b>OneDrive for Business Source</b>
 * <p>
 * OneDrive for Business account is defined by its client id and redirect URI.
 */
public class OneDrive4BizSource extends AbstractOneDrive4BizSettings implements CloudSource
{
	/**
	 * Constructor to initialize OneDrive for Business Source with the customizable default client id and redirect URI.
	 */
	public OneDrive4BizSource()
	{
		// The 1 passed to getValue matches what getCustomizableValueIndex returns, so change both
		// together.
		this(	IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(1),
				IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1));
	}
	
	/**
	 * Constructor to initialize OneDrive for Business source with the specified client id and redirect URI.
	 * 
	 * @param clientId the client ID to be set
	 * @param redirectURI the redirect URI to be set
	 */
	public OneDrive4BizSource(String clientId, String redirectURI)
	{
		super(OneDrive4BizSource.class.getName(), clientId, redirectURI);
	}
	
	@Override
	protected int getCustomizableValueIndex()
	{
		return 1;
	}

	@Override
	public boolean equals(Object o)
	{
		// Requiring this exact type keeps OneDrive4BizDestination from comparing equal; the rest
		// is left to the base class.
		if (!(o instanceof OneDrive4BizSource))
		{
			return false;
		}

		return super.equals(o);
	}

	@Override
	public String toString()
	{
		return "OneDrive for Business Source" +
			   ": Client ID = " + getClientID() +
			   ", Redirect URI = " + getRedirectURI();
	}

	@Override
	public OneDrive4BizSource clone()
	{
		return clone(new OneDrive4BizSource());
	}

	@Override
	public OneDrive4BizSource clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		if (!(obj instanceof OneDrive4BizSource))
		{
			throw new IllegalArgumentException("[OneDrive4BizSource.clone] Incompatible type, OneDrive4BizSource object is required.");
		}

		OneDrive4BizSource obj2 = (OneDrive4BizSource)obj;

		super.clone(obj2);

		return obj2;
	}
}

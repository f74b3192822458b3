package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * <b>OneDrive Destination</b>
 * <p>
 * OneDrive account is defined by its client id, client secret and redirect URI.
 * <p>
 * <b>Dummy Values</b>
 * <p>
 * Use the dummy values for new instance:<br>
 * Client ID = Empty string<br>
 * Client Secret = Empty string<br>
 * Redirect URI = Empty string
 */
public class OneDriveDestination extends AbstractOneDriveSettings implements CloudDestination
{	
	/**
	 * Constructor to initialize OneDrive Destination with default values.
	 */
	public OneDriveDestination()
	{
		this(false, "", "", "");
	}
	
	/**
	 * Constructor to initialize OneDrive Destination with the specified enable status, client id, client secret and redirect URI.
	 * 
	 * @param enable true to enable cloud storage, false to disable
	 * @param clientId the client ID to be set
	 * @param clientSecret the client secret to be set
	 * @param redirectURI the redirect URI to be set
	 */
	public OneDriveDestination(boolean enable, String clientId, String clientSecret, String redirectURI)
	{
		super(OneDriveDestination.class.getName(), clientId, clientSecret, redirectURI);
		
		// The enable flag is stored only after the base constructor has run, so it is set on the
		// already initialized key.
		setEnable(enable);
	}
	
	/**
	 * Destinations report index 0, while OneDriveSource reports 1 and reads its defaults from that
	 * index.
	 */
	@Override
	protected int getCustomizableValueIndex()
	{
		return 0;
	}
	
	@Override
	public boolean isEnable()
	{
		// A stored "enable" of the wrong type reads as enabled rather than throwing.
		try
		{
			return (super.getBooleanValue("enable", true));
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}
	
	@Override
	public void setEnable(boolean enable)
	{
		super.updateValue("enable", enable);
	}
	
	@Override
	public boolean equals(Object o)
	{
		// Requiring this exact type keeps OneDriveSource from comparing equal even with the same
		// client ID, secret and URI; the rest is left to the base class.
		if (!(o instanceof OneDriveDestination))
		{
			return false;
		}

		return super.equals(o);
	}
	
	@Override
	public String toString()
	{
		return "OneDrive Destination" +
			   ": Client ID = " + getClientID() +
			   ", Client Secret = " + getClientSecret() +
			   ", Redirect URI = " + getRedirectURI();
	}
	
	@Override
	public OneDriveDestination clone()
	{
		return clone(new OneDriveDestination());
	}
	
	@Override
	public OneDriveDestination clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		if (!(obj instanceof OneDriveDestination))
		{
			throw new IllegalArgumentException("[OneDriveDestination.clone] Incompatible type, OneDriveDestination object is required.");
		}

		OneDriveDestination obj2 = (OneDriveDestination)obj;

		super.clone(obj2);
		
		return obj2;
	}
}

package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * <b>OneDrive for Business Destination</b>
 * <p>
 * OneDrive for Business account is defined by its client id and redirect URI.
 */
public class OneDrive4BizDestination extends AbstractOneDrive4BizSettings implements CloudDestination
{	
	/**
	 * Constructor to initialize OneDrive for Business Destination with default values.
	 */
	public OneDrive4BizDestination()
	{
		// By default the destination is disabled, with an empty client ID and redirect URI.
		this(false, "", "");
	}
	
	/**
	 * Constructor to initialize OneDrive for Business destination with the specified enable status, client id and redirect URI.
	 * 
	 * @param enable true to enable cloud storage, false to disable
	 * @param clientId the client ID to be set
	 * @param redirectURI the redirect URI to be set
	 */
	public OneDrive4BizDestination(boolean enable, String clientId, String redirectURI)
	{
		super(OneDrive4BizDestination.class.getName(), clientId, redirectURI);
		
		setEnable(enable);
	}
	
	/**
	 * Destinations report index 0, while OneDrive4BizSource reports 1 and reads its defaults from
	 * that index.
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
		// Requiring this exact type keeps the source variant from comparing equal; the rest is
		// left to the base class.
		if (!(o instanceof OneDrive4BizDestination))
		{
			return false;
		}

		return super.equals(o);
	}
	
	@Override
	public String toString()
	{
		return "OneDrive for Business Destination" +
			   ": Client ID = " + getClientID() +
			   ", Redirect URI = " + getRedirectURI();
	}
	
	@Override
	public OneDrive4BizDestination clone()
	{
		return clone(new OneDrive4BizDestination());
	}
	
	@Override
	public OneDrive4BizDestination clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}
		
		if (!(obj instanceof OneDrive4BizDestination))
		{
			throw new IllegalArgumentException("[OneDrive4BizDestination.clone] Incompatible type, OneDrive4BizDestination object is required.");
		}
		
		OneDrive4BizDestination obj2 = (OneDrive4BizDestination)obj;

		super.clone(obj2);
		
		return obj2;
	}
}

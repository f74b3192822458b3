/*
 * Holds Amazon Cloud Drive destination settings: the client credentials and redirect URI kept by
 * the Cloud Drive base, plus enable and restore-drill-enabled flags stored as boolean values.
 * Unlike the source class, the no-argument constructor passes empty credentials and leaves the
 * destination disabled, and getCustomizableValueIndex reports 0. The five-argument constructor
 * runs the four-argument one first and then stores the restore-drill flag. Cloning rejects other
 * settings types and fills a new or supplied instance.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class AmazonCloudDriveDestination
	extends AbstractAmazonCloudDriveSettings
	implements CloudDestination
{
	public AmazonCloudDriveDestination()
	{
		// Starts disabled with an empty client ID, client secret and redirect URI.
		this(false, "", "", "");
	}

	public AmazonCloudDriveDestination(boolean enable, String clientID, String clientSecret, String redirectURI)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination", clientID, clientSecret, redirectURI);
		setEnable(enable);
	}

	@Override
	protected int getCustomizableValueIndex()
	{
		// The source counterpart returns 1 here.
		return 0;
	}

	public AmazonCloudDriveDestination(boolean enable, boolean restoreDrillEnabled, String clientID, String clientSecret, String redirectURI)
	{
		this(enable, clientID, clientSecret, redirectURI);
		setRestoreDrillEnabled(restoreDrillEnabled);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			// A value of the wrong type reads as true instead of raising the error.
			return getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	@Override
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		updateValue("restore-drill-enabled", restoreDrillEnabled);
	}


	@Override
	public boolean isEnable()
	{
		try
		{
			// The default constructor stores false, yet a value of the wrong type reads as true.
			return getBooleanValue("enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	@Override
	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	@Override
	public boolean equals(Object objSource)
	{
		if (!(objSource instanceof AmazonCloudDriveDestination))
			return false;
		// Equality needs both the type check and the base class comparison of the stored
		// credentials.
		if (!super.equals(objSource))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Amazon Cloud Drive Destination: "
			   + "Client ID = " + getClientID()
			   + ", Client Secret = " + getClientSecret()
			   + ", Redirect URI = " + getRedirectURI();
	}

	@Override
	public AmazonCloudDriveDestination clone()
	{
		return clone(new AmazonCloudDriveDestination());
	}

	@Override
	public AmazonCloudDriveDestination clone(AbstractCloudSettings objSource)
	{
		if (objSource == null)
		{
			return clone();
		}

		// The target is filled by the superclass and returned as the same object.
		if (!(objSource instanceof AmazonCloudDriveDestination))
		{
			throw new IllegalArgumentException("[AmazonCloudDriveDestination.clone] Incompatible type, AmazonCloudDriveDestination object is required.");
		}

		AmazonCloudDriveDestination objSource2 = (AmazonCloudDriveDestination) objSource;
		super.clone(objSource2);
		return objSource2;
	}
}

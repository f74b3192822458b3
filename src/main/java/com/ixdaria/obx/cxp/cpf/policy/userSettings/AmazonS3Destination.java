/*
 * Holds Amazon S3 destination settings as a key with two boolean values, enable and
 * restore-drill-enabled, written through updateValue and read back with getBooleanValue. The
 * two-flag constructor runs the single-flag one first and then stores the restore-drill flag. Any
 * two instances compare equal, and cloning fills a new or supplied instance through the
 * superclass.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class AmazonS3Destination
	extends AbstractAmazonS3Settings
	implements CloudDestination
{
	public AmazonS3Destination()
	{
		this(false);
	}

	public AmazonS3Destination(boolean enable)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Destination");
		setEnable(enable);
	}

	public AmazonS3Destination(boolean enable, boolean restoreDrillEnabled)
	{
		this(enable);
		setRestoreDrillEnabled(restoreDrillEnabled);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			// A stored value of the wrong type is reported as true instead of raising the error.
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
			// The no-argument constructor stores false, but a value of the wrong type still reads
			// as true.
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
		if (!(objSource instanceof AmazonS3Destination))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Amazon S3 Destination";
	}

	@Override
	public AmazonS3Destination clone()
	{
		return clone(new AmazonS3Destination());
	}

	@Override
	public AmazonS3Destination clone(AbstractCloudSettings objSource)
	{
		if (objSource == null)
		{
			return clone();
		}

		// A null target gets a fresh instance; any other settings type raises an exception.
		if (!(objSource instanceof AmazonS3Destination))
		{
			throw new IllegalArgumentException("[AmazonS3Destination.clone] Incompatible type, AmazonS3Destination object is required.");
		}

		AmazonS3Destination objSource2 = (AmazonS3Destination) objSource;
		super.clone(objSource2);
		return objSource2;
	}
}

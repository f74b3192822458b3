/*
 * Holds an FTP destination setting with two flags, enable and restore-drill, stored as values of a
 * key named for this class. The two-argument constructor chains to the one-argument one, so the
 * key and the enable flag exist before the restore-drill flag is written. Both readers fall back
 * to true on a wrongly typed value. Cloning copies into a fresh default instance through
 * super.clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class FtpDestination extends AbstractFtpSettings implements CloudDestination
{
	public FtpDestination()
	{
		this(false);
	}

	public FtpDestination(boolean enable)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination");
		setEnable(enable);
	}

	/** Enabled flag and restore-drill flag together (as AmazonS3Destination / AliyunDestination). */
	public FtpDestination(boolean enable, boolean restoreDrillEnabled)
	{
		this(enable);
		setRestoreDrillEnabled(restoreDrillEnabled);
	}

	@Override
	public boolean isEnable()
	{
		try
		{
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
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			// The zero- and one-argument constructors never write this flag, so for those objects
			// the result depends on how getBooleanValue treats the true argument.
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
	public boolean equals(Object obj)
	{
		// Neither flag takes part, so two FtpDestination objects with different flags still
		// compare equal.
		return (obj instanceof FtpDestination);
	}

	@Override
	public String toString()
	{
		return "FTP Destination";
	}

	@Override
	public FtpDestination clone()
	{
		return clone(new FtpDestination());
	}

	@Override
	public FtpDestination clone(AbstractCloudSettings settings)
	{
		if (settings == null)
		{
			return clone();
		}

		if (!(settings instanceof FtpDestination))
		{
			throw new IllegalArgumentException("[FtpDestination.clone] Incompatible type, FtpDestination object is required.");
		}

		FtpDestination setting = (FtpDestination)settings;
		super.clone(setting);
		return setting;
	}
}

/*
 * Holds Aliyun destination settings as a key with two boolean values, enable and
 * restore-drill-enabled, written through updateValue and read back with getBooleanValue. The
 * constructors chain, so the two-flag constructor first runs the single-flag one and then stores
 * the restore-drill flag. Cloning fills a new or supplied instance through the superclass.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class AliyunDestination
	extends AbstractAliyunSettings
	implements CloudDestination
{
	public AliyunDestination()
	{
		this(false);
	}

	public AliyunDestination(boolean enable)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunDestination");
		setEnable(enable);
	}

	public AliyunDestination(boolean enable, boolean restoreDrillEnabled)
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
			// The no-argument constructor stores false, so a default instance reports disabled; a
			// value of the wrong type still reads as true.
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
		// Any two instances compare equal, because neither flag is compared.
		if (!(objSource instanceof AliyunDestination))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Aliyun Destination";
	}

	@Override
	public AliyunDestination clone()
	{
		return clone(new AliyunDestination());
	}

	@Override
	public AliyunDestination clone(AbstractCloudSettings objSource)
	{
		if (objSource == null)
		{
			return clone();
		}

		// The target must be an AliyunDestination; the superclass then fills it, and that same
		// object is returned.
		if (!(objSource instanceof AliyunDestination))
		{
			throw new IllegalArgumentException("[AliyunDestination.clone] Incompatible type, AliyunDestination object is required.");
		}

		AliyunDestination objSource2 = (AliyunDestination) objSource;
		super.clone(objSource2);
		return objSource2;
	}
}

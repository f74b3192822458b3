/*
 * Holds an FTP source setting that stores nothing beyond what AbstractFtpSettings adds under this
 * key name; cloning copies into a fresh default instance through super.clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

public class FtpSource extends AbstractFtpSettings implements CloudSource
{
	public FtpSource()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpSource");
	}

	@Override
	public boolean equals(Object obj)
	{
		// Only the type is compared, so any two FtpSource objects are equal.
		return (obj instanceof FtpSource);
	}

	@Override
	public String toString()
	{
		return "FTP Source";
	}

	@Override
	public FtpSource clone()
	{
		return clone(new FtpSource());
	}

	@Override
	public FtpSource clone(AbstractCloudSettings settings)
	{
		if (settings == null)
		{
			return clone();
		}

		if (!(settings instanceof FtpSource))
		{
			throw new IllegalArgumentException("[FtpSource.clone] Incompatible type, FtpSource object is required.");
		}

		FtpSource setting = (FtpSource)settings;
		super.clone(setting);
		return setting;
	}
}

/*
 * Marks an FTP source that adds no values of its own beyond AbstractFtpSettings. Equality depends
 * only on type, and copy accepts null or another FtpSource.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;

public class FtpSource extends AbstractFtpSettings implements CloudSource
{
	public FtpSource()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpSource");
	}

	@Override
	public boolean equals(Object obj)
	{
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
		// A new instance is filled through the inherited clone(...) and cast back.
		return (FtpSource)clone(new FtpSource());
	}

	@Override
	public FtpSource copy(IKey t)
	{
		if (t == null)
		{
			return clone();
		}
		else if (t instanceof FtpSource)
		{
			return (FtpSource)super.copy(t);
		}
		else
		{
			throw new IllegalArgumentException("[FtpSource.copy] Incompatible type, FtpSource object is required.");
		}
	}
}

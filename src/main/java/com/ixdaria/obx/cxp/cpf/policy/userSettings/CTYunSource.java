package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException;

/**
 * CTYun (eCloud) cloud backup source: the source counterpart of CTYunDestination, with no
 * settings of its own beyond those of the base class (as SftpSource for SFTP).
 */
public class CTYunSource extends AbstractCTYunSettings implements CloudSource
{
	public CTYunSource()
	{
		super(CTYunSource.class.getName());
	}

	@Override
	public void validate()
		throws SettingException
	{
		if (!(getKeyName().equals(CTYunSource.class.getName())))
		{
			throw new SettingException("Namespace must be " + CTYunSource.class.getName());
		}
	}

	@Override
	public boolean equals(Object o)
	{
		// Any two CTYunSource objects are equal.
		return o instanceof CTYunSource;
	}

	@Override
	public String toString()
	{
		return "CTYun Source";
	}

	@Override
	public CTYunSource clone()
	{
		return clone(new CTYunSource());
	}

	@Override
	public CTYunSource clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		if (!(obj instanceof CTYunSource))
		{
			throw new IllegalArgumentException("[CTYunSource.clone] Incompatible type, CTYunSource object is required.");
		}

		CTYunSource obj2 = (CTYunSource) obj;
		super.clone(obj2);
		return obj2;
	}
}

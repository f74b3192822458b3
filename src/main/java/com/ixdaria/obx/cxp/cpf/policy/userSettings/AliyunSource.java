/*
 * Marks an Aliyun source as a settings key named by its full class name, with no values of its own
 * beyond the Aliyun base. Any two instances compare equal.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

public class AliyunSource
	extends AbstractAliyunSettings
	implements CloudSource
{
	public AliyunSource()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunSource");
	}

	@Override
	public boolean equals(Object objSource)
	{
		if (!(objSource instanceof AliyunSource))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Aliyun Source";
	}

	@Override
	public AliyunSource clone()
	{
		return clone(new AliyunSource());
	}

	@Override
	public AliyunSource clone(AbstractCloudSettings objSource)
	{
		if (objSource == null)
		{
			return clone();
		}

		// A null target is replaced by a new instance; any other settings type raises an
		// exception, and a matching target is filled and returned.
		if (!(objSource instanceof AliyunSource))
		{
			throw new IllegalArgumentException("[AliyunSource.clone] Incompatible type, AliyunSource object is required.");
		}

		AliyunSource objSource2 = (AliyunSource) objSource;
		super.clone(objSource2);
		return objSource2;
	}
}

/*
 * Renewable license variant with the cloud type name and type code 13, declaring no constructor.
 */
package com.ixdaria.obs.core.lic;

public class CloudLicense extends License2
{

	@Override
	public String getTypeName()
	{
		return LicenseConstants.TYPE_CLOUD;
	}

	@Override
	public int getTypeCode()
	{
		return 13;
	}
	
	@Override
	public boolean isRenewable()
	{
		return true;
	}

	
}

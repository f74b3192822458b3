/*
 * Renewable license variant that reports the business type name and type code 7, passing its
 * constructor arguments unchanged to License2.
 */
package com.ixdaria.obs.core.lic;

public class BusinessLicense extends License2
{
	BusinessLicense(MigrationCheckWriter pExec, ClientListener pListener, LicenseState pLicInfo, JsonServer pClient)
	{
		super(pExec, pListener, pLicInfo, pClient);
	}

	public String getTypeName()
	{
		return LicenseConstants.TYPE_BUSINESS;
	}

	public int getTypeCode()
	{
		return 7;
	}

	public boolean isRenewable()
	{
		return true;
	}
	
}

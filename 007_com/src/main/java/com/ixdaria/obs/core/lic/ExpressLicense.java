/*
 * Renewable license variant that reports the express type name and type code 6, passing its
 * constructor arguments unchanged to License2.
 */
package com.ixdaria.obs.core.lic;

public class ExpressLicense extends License2
{
	ExpressLicense(MigrationCheckWriter pExec, ClientListener pListener, LicenseState pLicInfo, JsonServer pClient)
	{
		super(pExec, pListener, pLicInfo, pClient);
	}

	public String getTypeName()
	{
		return LicenseConstants.TYPE_EXPRESS;
	}

	public int getTypeCode()
	{
		return 6;
	}

	public boolean isRenewable()
	{
		return true;
	}
	
}

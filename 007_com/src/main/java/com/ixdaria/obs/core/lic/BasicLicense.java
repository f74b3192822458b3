/*
 * Renewable license variant that reports the basic type name and type code 1, passing its
 * constructor arguments unchanged to License2.
 */
package com.ixdaria.obs.core.lic;

class BasicLicense extends License2
{
	BasicLicense(MigrationCheckWriter pExec, ClientListener pListener, LicenseState pLicInfo, JsonServer pClient)
	{
		super(pExec, pListener, pLicInfo, pClient);
	}

	public String getTypeName()
	{
		return LicenseConstants.TYPE_BASIC;
	}

	public int getTypeCode()
	{
		return 1;
	}

	public boolean isRenewable()
	{
		return true;
	}
	
}

/*
 * Renewable license variant that reports the enterprise type name and type code 16, passing its
 * constructor arguments unchanged to License2.
 */
package com.ixdaria.obs.core.lic;

public class EnterpriseLicense extends License2
{
	EnterpriseLicense(MigrationCheckWriter pExec, ClientListener pListener, LicenseState pLicInfo, JsonServer pClient)
	{
		super(pExec, pListener, pLicInfo, pClient);
	}

	public String getTypeName()
	{
		return LicenseConstants.TYPE_ENTERPRISE;
	}

	public int getTypeCode()
	{
		return 16;
	}

	public boolean isRenewable()
	{
		return true;
	}
  
}

/*
 * Non-renewable license variant that reports the standard type name and type code 11, passing its
 * constructor arguments unchanged to License2.
 */
package com.ixdaria.obs.core.lic;

public class StandardLicense extends License2
{
	StandardLicense(MigrationCheckWriter pExec, ClientListener pListener, LicenseState pLicInfo, JsonServer pClient)
	{
		super(pExec, pListener, pLicInfo, pClient);
	}

	public String getTypeName()
	{
		return LicenseConstants.TYPE_STANDARD;
	}

	public int getTypeCode()
	{
		return 11;
	}

	public boolean isRenewable()
	{
		return false;
	}

	
}

/*
 * Renewable license variant that reports the professional type name and type code 9, passing its
 * constructor arguments unchanged to License2.
 */
package com.ixdaria.obs.core.lic;

public class ProfessionalLicense extends License2
{
	ProfessionalLicense(MigrationCheckWriter pExec, ClientListener pListener, LicenseState pLicInfo, JsonServer pClient)
	{
		super(pExec, pListener, pLicInfo, pClient);
	}

	public String getTypeName()
	{
		return LicenseConstants.TYPE_PROFESSIONAL;
	}

	public int getTypeCode()
	{
		return 9;
	}

	public boolean isRenewable()
	{
		return true;
	}
	
}

/*
 * Non-renewable license variant that reports the trial type name and type code 10, passing its
 * constructor arguments unchanged to License2.
 */
package com.ixdaria.obs.core.lic;

public class TrialLicense extends License2
{
	TrialLicense(MigrationCheckWriter pExec, ClientListener pListener, LicenseState pLicInfo, JsonServer pClient)
	{
		super(pExec, pListener, pLicInfo, pClient);
	}

	public String getTypeName()
	{
		return LicenseConstants.TYPE_TRIAL;
	}

	public int getTypeCode()
	{
		return 10;
	}

	public boolean isRenewable()
	{
		return false;
	}

}

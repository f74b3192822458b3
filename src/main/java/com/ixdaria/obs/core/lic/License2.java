// Written for this build: in-force licence holder; no licence is granted (no licence file ships, none is made, no key is made); members taken from its callers.
package com.ixdaria.obs.core.lic;

/**
 * A server licence as a licence file or a licence-server reply states it. This build parses no
 * licence and holds none, so every getter answers "not licensed": no quota, no edition, no
 * module, no trial, expired and invalid. Nothing here lets a licence check pass.
 */
public abstract class License2
{
	protected License2()
	{
	}

	/** The largest quota a user may have under the licence; 0: none. */
	public long getMaxQuota()
	{
		return 0L;
	}

	/** The edition the licence states; 0: none. */
	public int getEdition()
	{
		return 0;
	}

	/** The type the licence states; 0: none. */
	public int getLicenseType()
	{
		return 0;
	}

	public int getLicenseLevel()
	{
		return 0;
	}

	public String getEditionName()
	{
		return "";
	}

	public String getProductName()
	{
		return "";
	}

	public String getLicenseeName()
	{
		return "";
	}

	public String getProductKey()
	{
		return "";
	}

	/** Why a free trial cannot be given: no licence is held. */
	public String getFreeTrialError()
	{
		return LicenseConstants.LICENSE_ERROR_MSG;
	}

	/** The expiry time of the licence; 0: already expired. */
	public long getExpiryDate()
	{
		return 0L;
	}

	public boolean isActive()
	{
		return false;
	}

	public boolean isValid()
	{
		return false;
	}

	public boolean isExpired()
	{
		return true;
	}

	public boolean isUnlimited()
	{
		return false;
	}

	public boolean isQuotaExempt()
	{
		return false;
	}

	public boolean isFreeTrialEnabled()
	{
		return false;
	}

	public boolean isTrialSupported()
	{
		return false;
	}

	public boolean isTrialAllowed()
	{
		return false;
	}

	public boolean isTrialUserAllowed()
	{
		return false;
	}

	// Modules: none is licensed.
	public boolean isDatabaseLicensed() { return false; }
	public boolean isShadowCopyLicensed() { return false; }
	public boolean isOracleLicensed() { return false; }
	public boolean isNotesLicensed() { return false; }
	public boolean isDominoLicensed() { return false; }
	public boolean isMsExchangeLicensed() { return false; }
	public boolean isMsExchangeMailboxLicensed() { return false; }
	public boolean isDeltaBlockLicensed() { return false; }
	public boolean isDeltaBlockAllowed() { return false; }
	public boolean isDeltaMergeAllowed() { return false; }
	public boolean isLotusDominoAllowed() { return false; }
	public boolean isLotusNotesAllowed() { return false; }
	public boolean isMSExchangeAllowed() { return false; }
	public boolean isMSExchangeMailboxAllowed() { return false; }
	public boolean isMSSQLAllowed() { return false; }
	public boolean isMsVmAllowed() { return false; }
	public boolean isMySQLAllowed() { return false; }
	public boolean isNasClientAllowed() { return false; }
	public boolean isOracleAllowed() { return false; }
	public boolean isShadowCopyAllowed() { return false; }
	public boolean isVMwareAllowed() { return false; }
}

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

	/** Whether the licence lets the server give free trials (FreeTrialSettings, AddUser): no. */
	public boolean isFreeTrialAllowed()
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
	public boolean isAcbAllowed() { return false; }

	/** The holder that holds no licence: what a product code decodes to in this build. */
	private static final License2 NONE = new License2()
	{
	};

	/**
	 * The licence that a product code and version state. This build decodes no product code into
	 * a licence (no licence and no key is made), so it answers the holder that holds none: every
	 * limit 0, no module, expired and invalid.
	 */
	public static License2 create(String productCode, String version)
	{
		return NONE;
	}

	/** Whether the licence exempts its holder from the quota checks; never without a licence. */
	public static boolean isQuotaExempt(License2 license)
	{
		return license != null && license != NONE && license.isUnlimited();
	}

	/** Whether the licence has no limits; never without a licence. */
	public static boolean isUnlimited(License2 license)
	{
		return license != null && license != NONE && license.isUnlimited();
	}

	/** Whether the licence is valid; never without a licence. */
	public static boolean isValidLicense(License2 license)
	{
		return license != null && license != NONE && license.isValid();
	}

	public boolean isCbsEnabled()
	{
		return false;
	}

	/** The add-on modules the licence states (DbsFunction checks them when it adds a user): none is licensed. */
	public boolean isLotusDominoEnabled()
	{
		return false;
	}

	public boolean isLotusNotesEnabled()
	{
		return false;
	}

	public boolean isMSExchangeEnabled()
	{
		return false;
	}

	public boolean isMSSQLEnabled()
	{
		return false;
	}

	public boolean isOracleEnabled()
	{
		return false;
	}

	public boolean isMySQLEnabled()
	{
		return false;
	}

	public boolean isMariaDBEnabled()
	{
		return false;
	}

	public boolean isLinuxBareMetalEnabled()
	{
		return false;
	}

	public boolean isPostgreSQLEnabled()
	{
		return false;
	}

	public boolean isProxmoxVEEnabled()
	{
		return false;
	}

	public boolean isTiberoEnabled()
	{
		return false;
	}

	public boolean isInFileDeltaEnabled()
	{
		return false;
	}

	public boolean isShadowCopyEnabled()
	{
		return false;
	}

	/** A licence check is always required. */
	public boolean isLicenseCheckRequired()
	{
		return true;
	}

	// Limits: 0, nothing is licensed.
	public long getAcbLimit() { return 0L; }
	public long getAcbOffice365MailLimit() { return 0L; }
	public long getDeltaMergeLimit() { return 0L; }
	public long getDominoLimit() { return 0L; }
	public long getExchangeMailboxLimit() { return 0L; }
	public long getGranularRestoreLimit() { return 0L; }
	public long getGwsLimit() { return 0L; }
	public long getInfileDeltaLimit() { return 0L; }
	public long getMobileLimit() { return 0L; }
	public long getMobileV2Limit() { return 0L; }
	public long getMsExchangeLimit() { return 0L; }
	public long getMsVmLimit() { return 0L; }
	public long getMsVmSocketLimit() { return 0L; }
	public long getNasClientLimit() { return 0L; }
	public long getNotesLimit() { return 0L; }
	public long getObmLimit() { return 0L; }
	public long getOffice365MailLimit() { return 0L; }
	public long getOracleLimit() { return 0L; }
	public long getQnapLimit() { return 0L; }
	public long getQuota() { return 0L; }
	public long getShadowCopyLimit() { return 0L; }
	public long getSpareLimit() { return 0L; }
	public long getSqlLimit() { return 0L; }
	public long getVmwareLimit() { return 0L; }
	public long getVmwareSocketLimit() { return 0L; }
}

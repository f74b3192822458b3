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

	// The licensed numbers under the names the licence request (ReqInfo2.buildStats/buildFullInfo,
	// computeElapsed), the licence page (EditLicense) and the module and quota checks
	// (UserModuleCheckJob, UpdateBackupSet, EditBackupSet) read them by: the count of a module is its
	// limit (LicenseProduct keeps a licence's limits as its counts), the quota of a client type or
	// module is its limit, the most users are the OBM/ACB limits. All 0: nothing is licensed.
	public long getObmCount() { return getObmLimit(); }
	public long getAcbCount() { return getAcbLimit(); }
	public long getSqlCount() { return getSqlLimit(); }
	public long getMsExchangeCount() { return getMsExchangeLimit(); }
	public long getExchangeMailboxCount() { return getExchangeMailboxLimit(); }
	public long getOracleCount() { return getOracleLimit(); }
	public long getDominoCount() { return getDominoLimit(); }
	public long getNotesCount() { return getNotesLimit(); }
	public long getInfileDeltaCount() { return getInfileDeltaLimit(); }
	public long getShadowCopyCount() { return getShadowCopyLimit(); }
	public long getNasClientCount() { return getNasClientLimit(); }
	public long getDeltaMergeCount() { return getDeltaMergeLimit(); }
	public long getMsVmCount() { return getMsVmLimit(); }
	public long getVmwareCount() { return getVmwareLimit(); }
	public long getMsVmSocketCount() { return getMsVmSocketLimit(); }
	public long getVmwareSocketCount() { return getVmwareSocketLimit(); }
	public long getMobileCount() { return getMobileLimit(); }
	public long getMobileV2Count() { return getMobileV2Limit(); }
	public long getSpareCount() { return getSpareLimit(); }
	public long getOffice365MailCount() { return getOffice365MailLimit(); }
	public long getGranularRestoreCount() { return getGranularRestoreLimit(); }
	public long getQnapCount() { return getQnapLimit(); }

	public long getObmQuota() { return getObmLimit(); }
	public long getAcbQuota() { return getAcbLimit(); }
	public long getMobileQuota() { return getMobileLimit(); }
	public long getMobileQuotaV2() { return getMobileV2Limit(); }
	public long getVmwareQuota() { return getVmwareLimit(); }
	public long getVmwareSocketQuota() { return getVmwareSocketLimit(); }
	public long getMsVmQuota() { return getMsVmLimit(); }
	public long getMsVmSocketQuota() { return getMsVmSocketLimit(); }
	public long getNasClientQuota() { return getNasClientLimit(); }
	public long getQnapQuota() { return getQnapLimit(); }
	public long getExchangeMailboxQuota() { return getExchangeMailboxLimit(); }
	public long getOffice365MailQuota() { return getOffice365MailLimit(); }
	public long getAcbOffice365MailQuota() { return getAcbOffice365MailLimit(); }

	/** The replication quotas of OBM/ACB backup sets; 0: none. */
	public long getObmRepQuota() { return 0L; }
	public long getAcbRepQuota() { return 0L; }

	/** The most OBM / ACB users the licence allows: its OBM / ACB limits. */
	public long getMaxUsers() { return getObmLimit(); }
	public long getMaxAcbUsers() { return getAcbLimit(); }

	/** The licence type, the name the licence page uses (getLicenseType). */
	public int getLicType() { return getLicenseType(); }

	/** The expiry time, the name LicenseCheckJob uses (getExpiryDate; 0: already expired). */
	public long getExpiryTime() { return getExpiryDate(); }

	/** The support expiry date; 0: no support (already expired). */
	public long getSupExpDate() { return 0L; }

	// Client types and modules the licence enables: none.
	public boolean isAcbClientEnabled() { return false; }
	public boolean isUbsEnabled() { return false; }
	public boolean isVmwareEnabled() { return false; }
	public boolean isMsVmEnabled() { return false; }
	public boolean isNasClientEnabled() { return false; }
	public boolean isMsExchangeEnabled() { return false; }
	public boolean isReplicationEnabled() { return false; }
	public boolean isInFileDeltaAllowed() { return false; }

	/** No trial licence is held (the trial checks stay in force). */
	public boolean isTrial() { return false; }

	/** Whether a licence is held: none. */
	public boolean isLicensed() { return false; }

	/** Whether the licence is invalid: it is (none is held). */
	public boolean isInvalidLicense() { return true; }

	// The checks LicenseCheckJob runs on the licence (checkValidity, checkLicense, checkHost,
	// applyCredentials): no licence is held, so each one fails with the licence error, and the job
	// takes its failure path (marks the licence invalid, raises the alert).

	/** Checks that the licence is valid: it is not (none is held). */
	public void checkValidity() throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	/** Checks the licence and its expiry: no licence is held. */
	public void checkLicense() throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	/** Checks that the licence is for this host: no licence is held. */
	public void checkHost() throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	/** Applies the licence server credentials of the session to the licence: refused, no licence is held. */
	public void applyCredentials(String userName, String password, String sessionId, String serverId) throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	/**
	 * Marks the licence valid or invalid after a check. It stays invalid: marking it invalid changes
	 * nothing, marking it valid is refused.
	 */
	public void setValid(boolean valid)
	{
		if (valid)
		{
			throw new IllegalStateException(LicenseConstants.INVALID_LICENSE_MESSAGE);
		}
	}

	/** Whether the licence was revoked: it is treated so (no licence is held), which ends the check. */
	public boolean isRevoked() { return true; }

	/** Whether the licence is activated: no (the activation checks stay in force). */
	public boolean isActivated() { return false; }
}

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

	/** The licensed Korean console language (EditLanguage.isLicenseEnabledLang): not licensed. */
	public boolean isKoreanLanguageEnabled()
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

	/**
	 * Checks that the licence allows a user of this client type (OBM/ACB) and account type
	 * (PAID/TRIAL) before one is added (ShowAccess.addUser; the v7 twin ShowAccessClosure.addUser's licence checkUserType;
	 * both callers pass "" for the last two): refused, no licence is held.
	 */
	public void checkUserType(String clientType, String type, String extra1, String extra2) throws LicenseException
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

	// The v7 licence's members (cbs.LicenseInfo / LicenseEntry of the 006 server call them on this
	// class, the built licence of the same role): nothing is licensed, no key is read or made.

	/** The base (OBM) limit of the v7 licence: 0, nothing is licensed. */
	public long getBaseLimit() { return 0L; }

	/** Whether the licence enables ACB clients: no (isAcbClientEnabled). */
	public boolean isAcbEnabled() { return isAcbClientEnabled(); }

	/** The product name of the licence held by default: none is held, so "" (getProductName of the holder that holds none). */
	public static String getDefaultProductName()
	{
		return NONE.getProductName();
	}

	/**
	 * The licence that a product name, value, key and extra text state. This build reads no licence
	 * key (no licence and no key is made), so, as create(productCode, version), it answers the
	 * holder that holds none.
	 */
	public static License2 create(String productName, String productValue, String key, boolean overwriteMailbox, String extra)
	{
		return NONE;
	}

	/** Reads the quota embedded in a licence key: refused, this build decodes no licence key. */
	public static long decodeQuota(String keyPart) throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	/** Embeds a quota in a licence key: refused, this build makes no licence key. */
	public static String encodeQuota(long quota) throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	// Members the licence checks, jobs and pages of the server call (LicenseCheckJob, DailyLicenseCheckJob,
	// UserModuleCheckJob, ServerStopCounter, LicenseNode, EditLicense, UploadUsersJob, UpdateConfig,
	// EditBackupSet, UpdateUserProfile, LicenseLimitCheck, InstallerCheckLicense). No licence is held, so
	// each answers the unlicensed state: limits and quotas 0 (the limit is reached), expired, no grace,
	// not allowed, not a subscription; the key and token members refuse.

	/** Debug output of the server stop counter: off. */
	public static final boolean DEBUG = false;

	/** The grace time after the licence's stop time before the server stops: none. */
	public static final long GRACE_MILLIS = 0L;

	/** The delay before an unlicensed server is stopped once the stop counter runs: none (the counter's "soon" case). */
	public static final long STOP_DELAY = 0L;

	/** The grace period added to the expiry offset (EditLicense): none. */
	public static final long gracePeriod = 0L;

	/** The product id of the licence held by default: none is held, so "". */
	public static String getDefaultProductId()
	{
		return "";
	}

	/**
	 * The licence that a licence key, product code, extra key and settings state (LicenseNode). This
	 * build reads no licence key, so, as create(productCode, version), it answers the holder that
	 * holds none.
	 */
	public static License2 create(String productId, String productVersion, String licenseKey, boolean flag, String productCode, String extraKey, org.json.JSONObject settings)
	{
		return NONE;
	}

	/**
	 * The licence that the licence server at a host (reached directly or through a proxy, at its URL)
	 * states for a licensee and key (InstallerCheckLicense). This build checks no licence online and
	 * reads no key, so it answers the holder that holds none: not valid, expired.
	 */
	public static License2 create(String licensee, String licenseKey, String serverHost, boolean flag, String proxySetting, boolean useServer, String serverUrl, org.json.JSONObject settings)
	{
		return NONE;
	}

	/** The licence slots left for acquiring another licence: none (additional acquisition is not allowed). */
	public static int getRemainingSlots()
	{
		return 0;
	}

	/** Loads the service types of this licence from the licence: this build decodes no licence, so the recorded ones stay. */
	public void loadServiceTypes()
	{
	}

	/** Reads the licence number embedded in a legacy licence key: refused, this build decodes no licence key. */
	public static long decodeLicenseNumber(String keyPart) throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	/** Embeds a licence number in a legacy licence key: refused, this build makes no licence key. */
	public static String encodeLicenseNumber(long number) throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	/** The licence message the alert shows for a licence number: no licence is held, so the licence error. */
	public static String getLicenseMessage(long licenseNumber)
	{
		return LicenseConstants.LICENSE_ERROR_MSG;
	}

	/** The message of a server-count violation (EditLicense's stop message). */
	public static String describeServerViolation(long violationCount)
	{
		return LicenseConstants.LICENSE_VIOLATION + " (" + violationCount + ")";
	}

	/** Whether the licence alert mail was sent (LicenseNode sends it once). */
	private static volatile boolean alertMailSent = false;

	public static boolean isAlertMailSent()
	{
		return alertMailSent;
	}

	public static void setAlertMailSent()
	{
		alertMailSent = true;
	}

	/** Licence-server retries counted so far; none is made (no licence server is known), so the licence stays under LicenseCheckJob's limit of 5 and is marked invalid. */
	private static volatile int retryCount = 0;

	public static int getRetryCount()
	{
		return retryCount;
	}

	/** The type code (getLicenseType). */
	public int getType() { return getLicenseType(); }

	/** The type name the licence page shows (getTypeName). */
	public String getLicTypeName() { return getTypeName(); }

	/** The name and code of the licence type (CloudLicense and the other typed licences override them); none. */
	public String getTypeName() { return ""; }

	public int getTypeCode() { return getLicenseType(); }

	/** Whether the licence can be renewed; no licence is held. */
	public boolean isRenewable() { return false; }

	/** The licence status (InstallerCheckLicense): not valid. */
	public String getStatus() { return LicenseConstants.INVALID_LICENSE_MSG; }

	/** Why the licence refuses a free trial user (EditUser): the free trial error. */
	public String getStatusMessage(jakarta.servlet.http.HttpServletRequest request) { return getFreeTrialError(); }

	/** Whether the licence supports free trial users (UpdateServerConfig): no. */
	public boolean isFreeTrialSupported() { return isFreeTrialAllowed(); }

	/** The name the licence is issued under (getLicenseeName); none. */
	public String getLicenseName() { return getLicenseeName(); }

	/** The licence mode the usage report states; 0: none. */
	public int getLicenseMode() { return 0; }

	/** The client check code the licence gives; none. */
	public String getCheckCode() { return ""; }

	/** The extra information of the licence; none. */
	public String getExtraInfo() { return ""; }

	/** The expiry time as text (DailyLicenseCheckJob's expiry message). */
	public String getExpiryDateText() { return new java.util.Date(getExpiryDate()).toString(); }

	/** The time the expiry is counted from; 0: already expired. */
	public long getExpiryOffset() { return 0L; }

	/** The time the server must stop at; the expiry (0: already passed). */
	public long getStopTime() { return getExpiryDate(); }

	/** The time the licence was first violated; since its expiry (-1 would be "no violation"). */
	public long getViolationTime() { return getExpiryDate(); }

	/** The maintenance (support) expiry; 0: already expired. */
	public long getMaintenanceExpiryTime() { return getSupExpDate(); }

	/** Servers over the licence's count; 0 counted (-1 would be "no violation"), never allowed below. */
	public long getServerViolationCount() { return 0L; }

	public boolean isServerViolationAllowed() { return false; }

	public boolean isGracePeriodEnded() { return true; }

	public boolean isGracePeriodOver() { return true; }

	public boolean isSubscription() { return false; }

	public boolean isAllowed() { return false; }

	public boolean needsRefresh() { return false; }

	public boolean isDeactivatable() { return false; }

	public boolean isServerLicense() { return false; }

	public boolean isFreeLicRequestable() { return false; }

	public boolean isDeduplicationLicensed() { return false; }

	public boolean isRestoreDefault() { return false; }

	public boolean isSuspended() { return false; }

	/** No offline licence is held. */
	public boolean isOffline() { return false; }

	public boolean isUploadDisabled() { return false; }

	public boolean isSurveyDisabled() { return false; }

	/** A token is not what makes this licence fail: none is asked for. */
	public boolean isTokenRequired() { return false; }

	/** Checks a licence token: never verified (no licence is held, no key is read). */
	public boolean verifyToken(String token, org.json.JSONObject tokenInput) { return false; }

	/** Checks the users against the licence quota: refused as exceeded (every quota is 0). */
	public void validateQuota(String a, String b, String c, String d) throws LicenseException
	{
		throw new LicenseException(LicenseConstants.USER_QUOTA_EXCEEDED_MSG);
	}

	/** Refreshes the licence from its key: refused, no licence is held. */
	public void refresh() throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	/** Verifies the licence signature over the key data and settings: refused, no key is read. */
	public boolean verifySignature(String keyData, org.json.JSONObject settings) throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	// Record of the last checks on this licence object (server id from the licence server, service
	// types, last check time, quota state UserModuleCheckJob keeps); none of them makes it valid.
	private volatile String serverId = "";
	private volatile String serviceTypes = "";
	private volatile long lastCheckTime = 0L;
	private volatile boolean quotaExceeded = false;
	private volatile boolean quotaValid = false;
	private volatile long quotaExceededTime = -1L;

	public String getServerId() { return serverId; }

	public void setServerId(String serverId) { this.serverId = serverId == null ? "" : serverId; }

	public void setServiceTypes(String serviceTypes) { this.serviceTypes = serviceTypes == null ? "" : serviceTypes; }

	public String getServiceTypes() { return serviceTypes; }

	/** The last licence check; 0: never (so the check is due). */
	public long getLastCheckTime() { return lastCheckTime; }

	public void setQuotaExceeded(boolean exceeded) { this.quotaExceeded = exceeded; }

	public boolean isQuotaExceeded() { return quotaExceeded; }

	/** Whether the usage was last found within the quota (it does not make the licence valid). */
	public void setQuotaValid(boolean valid) { this.quotaValid = valid; }

	public boolean isQuotaValid() { return quotaValid; }

	/** When the quota was first found exceeded; -1: not exceeded. */
	public long getQuotaExceededTime() { return quotaExceededTime; }

	public void setQuotaExceededTime(long time) { this.quotaExceededTime = time; }

	// Limits and quotas under the other names their callers use: 0, nothing is licensed.
	public long getLimit() { return 0L; }
	public long getExtraLimit() { return 0L; }
	public long getBackupLimit() { return 0L; }
	public long getMsExMailboxLimit() { return getExchangeMailboxLimit(); }
	public long getVmWareLimit() { return getVmwareLimit(); }
	public long getVmWareSocketLimit() { return getVmwareSocketLimit(); }
	public long getJvmLimit() { return 0L; }
	public long getOffice365Limit() { return getOffice365MailLimit(); }
	public long getObmReplicationQuota() { return getObmRepQuota(); }
	public long getAcbReplicationQuota() { return getAcbRepQuota(); }
	public long getObmQuotaTotal() { return getObmQuota(); }
	public long getAcbQuotaTotal() { return getAcbQuota(); }
	public long getOffice365Quota() { return getOffice365MailQuota(); }
	public long getOffice365ObmQuota() { return getOffice365MailQuota(); }
	public long getOffice365AcbQuota() { return getAcbOffice365MailQuota(); }
	public long getJvmQuota() { return getJvmLimit(); }
	public long getGranularRestoreQuota() { return getGranularRestoreLimit(); }
	public long getHyperVGuestQuota() { return getMsVmQuota(); }
	public long getHyperVSocketQuota() { return getMsVmSocketQuota(); }
	public long getVmwareGuestQuota() { return getVmwareQuota(); }
	public long getMobileV2Quota() { return getMobileQuotaV2(); }
	public long getGoogleWorkspaceQuota() { return getGwsLimit(); }
	public long getGwsQuota() { return getGwsLimit(); }
	public long getOpenDirectQuota() { return 0L; }

	// The licensed numbers under the names the 006 module check (UsrModuleCheck) reads: the user, replication,
	// shared, server and client quotas, the host limit and the OBM/ACB slots still free are 0 (nothing
	// licensed, no slot left); the module quotas are the module limits above (all 0).
	public long getUserQuota() { return 0L; }
	public long getReplicationQuota() { return getObmRepQuota() + getAcbRepQuota(); }
	public long getSharedQuota() { return 0L; }
	public long getServerQuota() { return 0L; }
	public long getClientQuota() { return 0L; }
	public long getHostLimit() { return 0L; }
	public long getObmRemainingQuota() { return 0L; }
	public long getAcbRemainingQuota() { return 0L; }
	public long getNasQuota() { return getNasClientQuota(); }
	public long getHyperVQuota() { return getMsVmQuota(); }
	public long getHyperVVMQuota() { return getMsVmQuota(); }
	public long getVMwareQuota() { return getVmwareQuota(); }
	public long getVMwareSocketQuota() { return getVmwareSocketQuota(); }

	/** The backup clients the licence allows (EditPolicyBean): its OBM and ACB counts (0: none). */
	public long getBackupCount() { return getObmCount() + getAcbCount(); }
}

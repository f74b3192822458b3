/*
 * Checks every user's enabled modules and backup hosts against the quotas of the current license,
 * trimming per-user module quotas or turning modules off when a shared pool runs short. It then
 * records the result on the license, stores or clears a replication quota warning, and pushes a
 * usage snapshot. loadLicense must run before checkUsers because applyLicense fills the running
 * pool fields that each user's checks draw down. The order of users therefore matters, since
 * earlier users take quota first. The flags settingsChanged and quotaExceeded and the
 * quotaMessages buffer gather results across all users for the caller to act on.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DisabledModuleSetting;
import com.ixdaria.cbs.GwsModuleSetting;
import com.ixdaria.cbs.HyperVModuleSetting;
import com.ixdaria.cbs.LicenseNode;
import com.ixdaria.cbs.MobileModuleSetting;
import com.ixdaria.cbs.MobileV2ModuleSetting;
import com.ixdaria.cbs.ModuleSetting;
import com.ixdaria.cbs.MsExchangeMailboxModuleSetting;
import com.ixdaria.cbs.NasModuleSetting;
import com.ixdaria.cbs.Office365ModuleSetting;
import com.ixdaria.cbs.OpenDirectModuleSetting;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.VMwareModuleSetting;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.Nonnull;

public class UserModuleCheckJob extends ObsJob
{
	/**
	 * Captured by the thread that constructs the job, not the one that later runs execute; it only
	 * tags log lines.
	 */
	private String threadName = Thread.currentThread().getName();
	/**
	 * Set by applyLicense; on a fresh instance it stays null if the license could not be loaded,
	 * and both entry points then return early.
	 */
	private License2 license;

	private long obmQuotaTotal;
	private long acbQuotaTotal;
	private long exchangeMailboxQuotaLimit;
	private long msVmQuotaLimit;
	private long msVmSocketQuotaLimit;
	private long vmwareQuotaLimit;
	private long office365QuotaLimit;
	private long jvmQuotaLimit;
	private long nasClientQuotaLimit;
	private long granularRestoreQuotaLimit;
	private long hyperVGuestQuotaLimit;
	private long vmwareGuestQuotaLimit;
	/**
	 * Running OBM host remainder: starts at the license OBM quota, drops by each OBM user's host
	 * count and by ACB overflow, and may go negative, which marks the quota exceeded.
	 */
	private long obmQuotaRemaining;
	/**
	 * Starts at the ACB quota, or at 0 when the license disallows ACB, so every ACB host then
	 * overflows into OBM.
	 */
	private long acbQuotaRemaining;
	/**
	 * Total ACB hosts that did not fit the ACB remainder and were charged to the OBM remainder
	 * instead.
	 */
	private long obmQuotaBorrowed;
	private long obmQuotaExtra;
	private long mobileQuotaLimit;
	private long mobileV2QuotaLimit;
	private long vmwareSocketQuotaLimit;
	private long hyperVSocketQuotaLimit;
	private long obmQuotaLimit;
	private long googleWorkspaceQuotaLimit;
	private long officeQuotaLimit;
	private long acbQuotaLimit;
	private long qnapQuotaLimit;
	private boolean deduplicationLicensed;

	/**
	 * Each module setting below is a pool whose value starts at the matching license limit and is
	 * reduced by each user's configured quota as users are checked, so after the loop it holds
	 * what is left.
	 */
	private VMwareModuleSetting vmGuestHostQuota;
	private VMwareModuleSetting vmSocketHostQuota;
	private HyperVModuleSetting vmGuestQuotaItem;
	private HyperVModuleSetting vmSocketQuotaItem;
	private Office365ModuleSetting obmClientQuota;
	private Office365ModuleSetting acbClientQuota;
	private GwsModuleSetting miscQuota;
	private NasModuleSetting nasQuota;
	private NasModuleSetting qnapQuota;
	private MobileModuleSetting mobileQuota;
	private MobileV2ModuleSetting mobileV2Quota;
	private MsExchangeMailboxModuleSetting exchangeMailboxQuota;
	private OpenDirectModuleSetting officeQuota;

	/**
	 * Set whenever a user or its module settings were modified; execute saves the user cache once
	 * and clears it.
	 */
	private boolean settingsChanged = false;
	private boolean quotaExceeded = false;
	/**
	 * Cleared at the start of checkUsers and handed out by getMessages.
	 */
	private StringBuffer quotaMessages = new StringBuffer();

	private boolean unusedFlag = false;

	public UserModuleCheckJob()
	{
		super();
	}

	/**
	 * Runs the user module check against the license quotas
	 */
	@Override
	public void execute()
	{
		// Reloading resets every pool and counter to the full license, so each run starts clean
		// instead of continuing from the last run's leftovers.
		loadLicense();
		if (license == null)
			return;

		try
		{
			ArrayList<User> list = ServerConfig.getUserCache().getUsers();

			ServerConfig.getSystemLog().logInfo(" User Module Job starting.", "", "", SystemLog.Type.RoutineJobInfo);

			// reload true makes checkUsers work on the cached user objects, suspend trial users
			// and refresh their used host counts.
			checkUsers(null, list, true);

			// Saving once after the loop avoids a save per user; the flag is cleared so the next
			// run starts fresh.
			if (settingsChanged)
			{
				ServerConfig.getUserCache().save();
				settingsChanged = false;
			}

			if (quotaExceeded)
			{
				license.setQuotaExceeded(true);
				license.setQuotaValid(false);
				// Exempt licenses are still marked exceeded but get no report and no exceeded
				// time.
				if (!License2.isQuotaExempt(license))
				{
					// -1 means no time is stored, so only the first run that finds the shortage
					// records the time; later runs keep it, and the grace period is measured from
					// there.
					if (license.getQuotaExceededTime() == -1)
					{
						license.setQuotaExceededTime(System.currentTimeMillis());
					}

					if (!license.isGracePeriodOver())
						LicenseNode.reportQuotaExceeded(license.getQuotaExceededTime());
					else
						LicenseNode.reportLicenseWarning(LicenseConstants.QUOTA_EXCEEDED_EXPIRED);
				}
			}
			else
			{
				// When the shortage has cleared, the stored time is reset to -1 and the exceeded
				// mark dropped, so a later shortage starts a new grace period.
				license.setQuotaValid(true);
				if (license.getQuotaExceededTime() != -1 && !quotaExceeded)
				{
					license.setQuotaExceededTime(-1L);
					license.setQuotaExceeded(false);
				}
			}

			// check replication backup set quota
			LicenseLimitCheck lc = getReplicationQuota(license.getObmQuota() - obmQuotaRemaining, license.getAcbQuota() - acbQuotaRemaining);
			// The used counts are quota minus remainder, e.g. OBM quota 100 with 40 left gives 60;
			// a negative remainder yields a used count above the quota. The message tags "OBM" for
			// isOverLimit and "ACB" for isOverLimitWithRequest, or both.
			if (lc.isOverLimit() || lc.isOverLimitWithRequest())
			{
				String msg = "Not enough quota (" + (lc.isOverLimit() ? "OBM" : "") + (lc.isOverLimitWithRequest() ? "ACB" : "") + " replication) to perform the update.\n";
				// The alert email goes out only when this call returns true and a default admin
				// exists; the warning text below is stored either way.
				if (ServerConfig.getReplicationSettings().updateRepQuotaExceedReminder())
				{
					Admin admin = AccountManager.getDefaultAdmin();
					if (admin != null)
					{
						ReportEmailSender.sendReplicationQuotaAlert(msg, admin.getEffectiveOwner()); // sendQuotaAlert -> the sender's replication quota exceeded alert
					}
				}

				// The HTML is kept in the replication settings so reportReplicationQuotaError can
				// show it later.
				String text = "<p>" + msg + "</p>"
							  + "<a href=\"/cbs/system/ShowLicense.do?licType=obs\" target=\"_top\">Update the license with sufficient quotas.</a>"
							  + "<br>"
							  + "<a href=\"/cbs/obs/replicate/Index.do\" target=\"_top\">Remove excessive backup sets to be replicated.</a>";
				ServerConfig.getReplicationSettings().setRepQuotaErrMsg(text);
			}
			else
			{
				// An empty message clears a warning left by an earlier run once the shortage is
				// gone.
				ServerConfig.getReplicationSettings().setRepQuotaErrMsg("");
			}

			// Pool arguments are read after all users were charged, so they hold what remains; the
			// replication arguments are license replication quota minus the counts in lc.
			ServerConfig.getLicenseUsage().update(obmQuotaTotal,
								acbQuotaTotal,
								exchangeMailboxQuota.getValue(),
								msVmQuotaLimit,
								msVmSocketQuotaLimit,
								vmwareQuotaLimit,
								office365QuotaLimit,
								jvmQuotaLimit,
								obmQuotaRemaining,
								acbQuotaRemaining,
								obmQuotaBorrowed,
								nasQuota.getValue(),
								granularRestoreQuotaLimit,
								vmGuestQuotaItem.getValue(),
								vmGuestHostQuota.getValue(),
								obmQuotaExtra,
								license.getObmReplicationQuota() - lc.used,
								mobileQuota.getValue(),
								mobileV2Quota.getValue(),
								vmSocketHostQuota.getValue(),
								vmSocketQuotaItem.getValue(),
								license.getAcbReplicationQuota() - lc.requested,
								obmClientQuota.getValue(),
								miscQuota.getValue(),
								officeQuota.getValue(),
								acbClientQuota.getValue(),
								qnapQuota.getValue());

			ServerConfig.getSystemLog().logInfo(" User Module Job ending.", "", "", SystemLog.Type.RoutineJobInfo);

		}
		catch (Exception e)
		{
			// Any failure here ends the run after logging and an SNMP trap; license flags set
			// above stay as they were when it failed.
			ServerConfig.getSystemLog().logError(" [UsrModuleCheck.execute] list user.", e, "", "", SystemLog.Type.RoutineJobError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
	}

	/**
	 * report replication backup set quota problem
	 */
	public static void reportReplicationQuotaError()
	{
		// Reads only what execute last stored, so it shows nothing until a run has found a
		// replication shortage.
		if (!"".equals(ServerConfig.getReplicationSettings().getRepQuotaErrMsg()))
		CbsConfig.getWarnings().add(ServerConfig.getReplicationSettings().getRepQuotaErrMsg());
	}

	/**
	 * Check modules in user setting match with the modules in license
	 * @param admin admin used for the reseller check and branding, or null
	 * @param list users to check
	 * @param reload whether each user is reloaded from the user cache and its used host quota updated
	 */
	public void checkUsers(Admin admin, List<User> list, boolean reload)
	{
		// Only the messages are cleared here; the pools and counters must already be set by
		// loadLicense, or the license calls below fail and the pools keep drawing down from the
		// previous check.
		quotaMessages.setLength(0);
		for (User user: list)
		{
			// With reload the cached object is fetched by ID so changes land on it; otherwise the
			// objects in the given list are checked and changed as passed.
			if (reload)
				user = ServerConfig.getUserCache().getUser(user.getID());

			String userName = user.getName();
			String userType = user.getType();
			String userClientType = user.getClientType();

			try
			{
				if (DebugFlags.debugUserLock)
					ServerConfig.getSystemLog().logInfo("[Debug:UserLock]"
									+ " UsrModuleCheck." +
									" Thread=" + Thread.currentThread().getName(), userName, "", SystemLog.Type.RoutineJobInfo);
				if (DebugFlags.debugUserModuleCheck)
				{
					String msg = "[Debug:UsrModuleCheck] "
								 + " User = ''" + userName + "''"
								 + ", Client Type = ''" + userClientType + "''";
					ServerConfig.getSystemLog().logInfo(msg, userName, "", SystemLog.Type.RoutineJobInfo);
				}

				// Suspended other user type if license is Business
				if (!"PAID".equalsIgnoreCase(userType))
				{
					if (reload && !ServerConfig.getLicenseManager().getLicense().isTrialUserAllowed())
					{
						user.setStatus("SUSPENDED");
						user.setUpdated(true);
						user.write();

						ServerConfig.getSystemLog().logInfo(threadName + " Suspended trial user for Business License. " + "Profile: " + user.getName() + " Updated.", user.getLongLoginName(),
								"", SystemLog.Type.RoutineJobInfo);

						settingsChanged = true;
					}
					continue;
				}

				ModuleSettings ms = user.getModuleSettings();

				// disable reseller's enterprise modules
				if (ServerConfig.isResellerMode())
				{
					Admin adm = admin != null ? admin : AccountManager.getAdminByName(user.getEffectiveOwner());
					if (adm.isResellerSysUser())
					{
						Admin$SubscriptionSettings ss = adm.getSubscriptionSettings();
						// When a reseller's subscription settings exist and isVmDb is false,
						// enabling any one of these modules turns all thirteen off, e.g. only
						// MySQL on still clears every flag. This runs before the quota checks
						// below, so the disabled modules no longer draw on the pools.
						if (ss != null && !ss.isVmDb())
						{
							if (ms.isLotusNotesBackupEnabled()
								|| ms.isLotusDominoBackupEnabled()
								|| ms.isMySQLBackupEnabled()
								|| ms.isOracleBackupEnabled()
								|| ms.isMSSQLBackupEnabled()
								|| ms.isMariaDBBackupEnabled()
								|| ms.isMSExchangeBackupEnabled()
								|| ms.isMSExchangeMailboxBackupEnabled()
								|| ms.isMSHyperVBackupEnabled()
								|| ms.isPostgreSQLBackupEnabled()
								|| ms.isProxmoxVEBackupEnabled()
								|| ms.isTiberoBackupEnabled()
								|| ms.isVMwareBackupEnabled())
							{
								ms.setLotusNotesBackupEnabled(false);
								ms.setLotusDominoBackupEnabled(false);
								ms.setMySQLBackupEnabled(false);
								ms.setOracleBackupEnabled(false);
								ms.setMSSQLBackupEnabled(false);
								ms.setMariaDBBackupEnabled(false);
								ms.setMSExchangeBackupEnabled(false);
								ms.setMSExchangeMailboxBackupEnabled(false);
								ms.setMSHyperVBackupEnabled(false);
								ms.setPostgreSQLBackupEnabled(false);
								ms.setProxmoxVEBackupEnabled(false);
								ms.setTiberoBackupEnabled(false);
								ms.setVMwareBackupEnabled(false);

								settingsChanged = true;
							}
						}
					}
				}

				// Each check below charges this user's quota against the shared pools.
				if (ms.isMSExchangeMailboxBackupEnabled())
					applyExchangeQuota(user, ms);
				// Hyper-V and VMware in GUESTVM mode share one combined check, called once even
				// when both are enabled.
				if ((ms.isMSHyperVBackupEnabled() && "GUESTVM".equals(ms.getMSHyperVVMQuotaType()))
					|| (ms.isVMwareBackupEnabled() && "GUESTVM".equals(ms.getVMwareVMQuotaType())))
					applyVmGuestQuota(user, ms);
				if (ms.isMobileEnabled())
					applyMobileQuota(user, ms);
				if (ms.isMobileV2Enabled())
					applyMobileV2Quota(user, ms);
				if ((ms.isVMwareBackupEnabled() && "SOCKET".equals(ms.getVMwareVMQuotaType()))
					|| (ms.isMSHyperVBackupEnabled() && "SOCKET".equals(ms.getMSHyperVVMQuotaType())))
					applySocketQuota(user, ms);
				if (ms.isOffice365MailEnabled() || ms.isGoogleWorkspaceEnabled())
					applyOffice365Quota(user, ms);
				if (ms.isQnapEnabled() || ms.isNasClientEnabled())
					applyNasQuota(user, ms);
				if (ms.isDeduplicationEnabled())
					applyDeduplication(user, ms);

				// Only OBM and ACB client types are counted, case-insensitively, against host
				// quota; other types are not tallied.
				if ("OBM".equalsIgnoreCase(userClientType))
					checkObmUser(user);
				else if ("ACB".equalsIgnoreCase(userClientType))
					checkAcbUser(user);

				if (reload)
					updateUsedHostQuota(user);
			}
			catch (Exception e)
			{
				// A failing user is logged and the loop goes on; pool deductions already made for
				// that user remain.
				ServerConfig.getSystemLog().logError(" [UsrModuleCheck.checkUser] " + threadName, e, userName, "", SystemLog.Type.RoutineJobError);
				SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
			}
      	}

		// Summary lines are skipped only when both the OBM remainder and the license OBM quota are
		// -1.
		if (obmQuotaRemaining != -1 || license.getObmQuota() != -1)
		{
			// The ACB line is built only below 32767. Its available figure subtracts borrowed
			// hosts, e.g. ACB quota 10 with 13 ACB hosts leaves 0 remaining and 3 borrowed, giving
			// available -3 and "Quota: 10, Used: 13".
			long acbQuota = (license.isAcbAllowed() ? license.getAcbQuota() : 0);
			if (acbQuota < 32767L)
				appendQuotaShortage(getBrandedName(admin, CustomProperties$BrandingInfo.ACB_SHORT_NAME), acbQuota,
									acbQuotaRemaining - obmQuotaBorrowed);

			// Borrowed hosts are added back so the OBM line counts only OBM users, e.g. quota 100,
			// 90 OBM hosts and 3 borrowed leaves 7, available 10, so no line is added.
			appendQuotaShortage(getBrandedName(admin, CustomProperties$BrandingInfo.OBM_SHORT_NAME), license.getObmQuota(),
								obmQuotaRemaining + obmQuotaBorrowed);
		}
	}

	private String getBrandedName(Admin admin, CustomProperties$BrandingInfo brandingInfo)
	{
		// Returns the branding value for the admin in English; with a null admin, or when that
		// lookup throws, the key of brandingInfo is used instead.
		if (brandingInfo == null)
		{
			throw new IllegalArgumentException("[UsrModuleCheck.getBrandedName] brandingInfo is null");
		}

		if (admin != null)
		{
			try
			{
				return CbsConfig.removeBuiltInLanguages().getBrandingValue(admin, "", brandingInfo,
													SupportedLanguages.ENGLISH.getAbbrev(), false);
			}
			catch (Throwable e)
			{
				// ignore
			}
		}
		return brandingInfo.getKey();
	}

	private void appendQuotaShortage(String quotaType, long quota, long availableQuota)
	{
		// Nothing is added while the available amount is zero or more; otherwise Used is quota
		// minus available, which is above the quota.
		if (availableQuota >= 0)
			return;
		quotaMessages.append(quotaType)
					 .append(" quota is not enough")
					 .append(". Quota: ").append(quota)
					 .append(", Used: ").append(quota - availableQuota)
					 .append(".\n");
	}

	/**
	 * Runs a dry check on clones of the cached users, sorted by client type, which sets the order
	 * in which users draw on the pools. No trial user is suspended and no used host count is
	 * updated, and settingsChanged is not saved here. Returns true when no quota was exceeded.
	 */
	public boolean checkSortedUsers() {
		List<User> list = new LinkedList<>();
		for (User user: ServerConfig.getUserCache().getUsers())
		{
			list.add(user.clone());
		}
		list.sort(SortComparators.userClientTypeComparator);
		return checkUsersQuietly(null, list);
	}

	public boolean checkUsersQuietly(Admin admin, List<User> list)
	{
		// Returns false when the license cannot be loaded, when any check throws, or when a quota
		// was exceeded; the reasons are left in getMessages.
		loadLicense();
		if (license == null)
			return false;

		try
		{
			ServerConfig.getSystemLog().logInfo(" User Module Job starting.", "", "", SystemLog.Type.RoutineJobInfo);
			checkUsers(admin, list, false /* reload */);
			return quotaExceeded ? false : true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Check if the job can run
	 */
	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public boolean isScheduledTime()
	{
		return false;
	}

	/**
	 * Load the current license and its quota limits
	 */
	private void loadLicense()
	{
		try
		{
			// On LicenseException the license field and all counters keep their prior values,
			// which for a fresh instance means license stays null.
			applyLicense(ServerConfig.getLicenseManager().getLicense());
		}
		catch (LicenseException e)
		{
			ServerConfig.getSystemLog().logError(" [UsrModuleCheck.init] " + threadName, e, "", "", SystemLog.Type.RoutineJobError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", e.getMessage());

		}
	}

	private void applyLicense(License2 license)
	{
		// Resets all run state except settingsChanged and quotaMessages, which checkUsers clears
		// itself.
		this.license = license;

		obmQuotaTotal = license.getObmQuotaTotal();
		acbQuotaTotal = license.getAcbQuotaTotal();
		exchangeMailboxQuotaLimit = license.getExchangeMailboxQuota();
		msVmQuotaLimit = license.getMsVmQuota();
		msVmSocketQuotaLimit = license.getMsVmSocketQuota();
		vmwareQuotaLimit = license.getVmwareQuota();
		office365QuotaLimit = license.getOffice365Quota();
		jvmQuotaLimit = license.getJvmQuota();
		nasClientQuotaLimit = license.getNasClientQuota();
		granularRestoreQuotaLimit = license.getGranularRestoreQuota();
		hyperVGuestQuotaLimit = license.getHyperVGuestQuota();
		vmwareGuestQuotaLimit = license.getVmwareGuestQuota();
		mobileQuotaLimit = license.getMobileQuota();
		mobileV2QuotaLimit = license.getMobileV2Quota();
		vmwareSocketQuotaLimit = license.getVmwareSocketQuota();
		hyperVSocketQuotaLimit = license.getHyperVSocketQuota();
		// Taken from the Office 365 OBM quota despite the field name; acbQuotaLimit likewise holds
		// the Office 365 ACB quota.
		obmQuotaLimit = license.getOffice365ObmQuota();
		googleWorkspaceQuotaLimit = license.getGoogleWorkspaceQuota();
		officeQuotaLimit = license.getOpenDirectQuota();
		acbQuotaLimit = license.getOffice365AcbQuota();
		qnapQuotaLimit = license.getQnapQuota();
		deduplicationLicensed = license.isDeduplicationLicensed();

		// New pool objects are built on each load so that deductions from a previous run are
		// discarded.
		vmGuestHostQuota = new VMwareModuleSetting("GUESTVM", vmwareGuestQuotaLimit);
		vmSocketHostQuota = new VMwareModuleSetting("SOCKET", vmwareSocketQuotaLimit);
		vmGuestQuotaItem = new HyperVModuleSetting("GUESTVM", hyperVGuestQuotaLimit);
		vmSocketQuotaItem = new HyperVModuleSetting("SOCKET", hyperVSocketQuotaLimit);
		obmClientQuota = new Office365ModuleSetting("OBM", obmQuotaLimit);
		acbClientQuota = new Office365ModuleSetting("ACB", acbQuotaLimit);
		miscQuota = new GwsModuleSetting(googleWorkspaceQuotaLimit);
		nasQuota = new NasModuleSetting("nas-client-enabled", nasClientQuotaLimit);
		qnapQuota = new NasModuleSetting("qnap-enabled", qnapQuotaLimit);
		mobileQuota = new MobileModuleSetting(mobileQuotaLimit);
		mobileV2Quota = new MobileV2ModuleSetting(mobileV2QuotaLimit);
		exchangeMailboxQuota = new MsExchangeMailboxModuleSetting(exchangeMailboxQuotaLimit);
		officeQuota = new OpenDirectModuleSetting(officeQuotaLimit);

		obmQuotaRemaining = license.getObmQuota();
		acbQuotaRemaining = (license.isAcbAllowed() ? license.getAcbQuota() : 0);

		obmQuotaBorrowed = 0;
		obmQuotaExtra = 0;

		quotaExceeded = false;
	}

	private static int countHosts(TreeMap<String, HashMap<String, List<String>>> hosts)
	{
		// Sums the distinct hosts per user. The "--" placeholder for sets without hosts counts
		// only when it is the user's only key, e.g. keys {"--", h1, h2} give 2 and {"--"} gives 1,
		// total 3; null or empty gives 0.
		int count = 0;
		if (hosts == null || hosts.isEmpty())
			return count;

		for (HashMap<String, List<String>> host: hosts.values())
		{
			int size = host.size();
			if (host.containsKey("--") && size > 1)
			{
				--size;
			}
			count += size;
		}
		return count;
	}

	/*
	 * add bset objects to user's hostmap
	 */
	private static void addBackupSetHost(TreeMap<String, HashMap<String, List<String>>> hostMap, String profile, BackupSet bset, String bsetID)
	{
		// The profile is lowercased, so the same profile in different case shares one entry; hosts
		// are map keys per user, so two sets on one host count once.
		String userName = profile.toLowerCase();
		HashMap<String, List<String>> hmap;
		HashMap<String, String> hosts = new HashMap<>();
		String key = bsetID;

		bset.addHostListToSet(hosts, SystemInfo.getLocalhostName());
		if (!hostMap.containsKey(userName))
		{
			hmap = new HashMap<>();
			hostMap.put(userName, hmap);
		}
		else
		{
			hmap = hostMap.get(userName);
		}

		// A set reporting no hosts is filed under "--" so it still counts as one host for a user
		// with no other hosts.
		if (hosts.isEmpty())
		{
			addToHostMap("--", hmap, key);
		}
		else
		{
			Set<String> hl = hosts.keySet();
			for (String host: hl)
			{
				addToHostMap(host, hmap, key);
			}
		}
	}

	private static void addToHostMap(String host, HashMap<String, List<String>> hmap, String bsetID)
	{
		// The first backup set for a host creates its list; later ones are appended to it.
		if (!hmap.containsKey(host))
		{
			List<String> bsets = new LinkedList<>();
			bsets.add(bsetID);
			hmap.put(host, bsets);
		}
		else
		{
			List<String> bsets = hmap.get(host);
			bsets.add(bsetID);
		}
	}

	private LicenseLimitCheck getReplicationQuota(long usedObmQuota, long usedAcbQuota)
	{
		// When replication is off both locally and on the license node, a zero check is returned,
		// which never reports a shortage.
		if (!(ServerConfig.getReplicationSettings().isEnableReplication() || LicenseNode.isReplicationEnabled())) {
			return new LicenseLimitCheck(0, 0);
		}

		// In individual-set mode only hosts of the selected backup sets are counted; otherwise the
		// overall OBM and ACB usage is checked.
		if (ServerConfig.getReplicationSettings().isReplicateIndividualBset())
		{
			TreeMap<String, HashMap<String, List<String>>> obm = new TreeMap<>();
			TreeMap<String, HashMap<String, List<String>>> acb = new TreeMap<>();

			List<String> bsIDs = ServerConfig.getReplicationSettings().getRepBSetCol();
			for (String r : bsIDs)
			{
				// entries have the form "<profile>++<backup set id>"
				int index = r.indexOf("++");
				// index > 0 skips entries with no "++" or an empty profile.
				if (index > 0)
				{
					String profile = r.substring(0, index);
					String bsetID = r.substring(index + "++".length());

					// check if user is valid
					User theUser;
					BackupSet bset;
					try
					{
						// Trial users, failed lookups and missing backup sets are skipped without
						// logging, so they count toward neither total.
						theUser = ServerConfig.getUserManager().getUser(profile);
						if ("TRIAL".equals(theUser.getType()))
						{
							continue;
						}
						bset = theUser.getBackupSet(bsetID);
					}
					catch (Throwable e)
					{
						continue;
					}
					if (bset == null)
					{
						continue;
					}

					// Client type is matched exactly here, and types other than OBM or ACB are not
					// counted.
					if ("OBM".equals(theUser.getClientType()))
					{
						addBackupSetHost(obm, profile, bset, bsetID);
					}
					else if ("ACB".equals(theUser.getClientType()))
					{
						addBackupSetHost(acb, profile, bset, bsetID);
					}
				}
			}

			return LicenseLimitCheck.check(license, countHosts(obm), countHosts(acb));
		}
		else
		{
			return LicenseLimitCheck.check(license, usedObmQuota, usedAcbQuota);
		}
	}

	public static int countHostQuota(User user)
	{
		// Counts distinct hosts over the user's backup set list via countUserHosts.
		return countUserHosts(user, user.getBackupSetList(false, true));
	}

	/**
	 * Counts the backup hosts of the given backup sets, resolved against the local host name
	 * @param user
	 * @param backupSets
	 */
	public static int countUserHosts(User user, List<? extends com.ixdaria.obx.cxp.cloud.BackupSet> backupSets)
	{
		// Hosts are resolved against the local host name, and only the size of the resulting set
		// is used.
		return User.getHostSet(backupSets, SystemInfo.getLocalhostName()).size();
	}

	private void checkObmUser(User user)
	{
		// When both the remainder and the license OBM quota are -1, no OBM host tally is done.
		if (obmQuotaRemaining == -1 && license.getObmQuota() == -1)
			return;

		int hostCount = countHostQuota(user);
		obmQuotaRemaining -= hostCount;
		// Once the remainder is negative, every later OBM user is also logged as exceeding.
		checkUserQuotaExceeded("UseModuleCheck.obmUsrCheck", user.getLongLoginName());
	}

	private void checkAcbUser(User user)
	{
		// The name with the admin suffix is used only for the log lines.
		String longLoginName = UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());
		// At or above 32767 ACB hosts are not tallied at all, so nothing overflows into OBM.
		if (acbQuotaRemaining >= 32767L)
			return;

		int hostCount = countHostQuota(user);
		if (acbQuotaRemaining - hostCount >= 0)
		{
			acbQuotaRemaining -= hostCount;
			return;
		}

		String reason = (license.isAcbAllowed()
						 ? " ACB client quota exceed. User [" + user.getName() + "] will be using OBM quota."
						 : " License doesn't allow ACB client. User [" + user.getName() + "] client type will be count as OBM user.");
		ServerConfig.getSystemLog().logInfo(" [UsrModuleCheck.acbUsrCheck] " + threadName + reason, longLoginName, "", SystemLog.Type.RoutineJobInfo);

		if (obmQuotaRemaining == -1 && license.getObmQuota() == -1)
			return;

		// Only the overflow moves to OBM, e.g. 2 ACB left and a user with 5 hosts gives extra 3:
		// OBM remainder minus 3, borrowed plus 3, ACB set to 0.
		long extra = hostCount - acbQuotaRemaining;
		obmQuotaRemaining -= extra;
		obmQuotaBorrowed += extra;
		acbQuotaRemaining = 0;

		checkUserQuotaExceeded("UsrModuleCheck.acbUsrCheck", longLoginName);
	}

	private void checkUserQuotaExceeded(String func, String user)
	{
		// func and user only label the log line; the flag is set whenever the OBM remainder is
		// below zero.
		if (obmQuotaRemaining < 0)
		{
			{
				quotaExceeded = true;
				ServerConfig.getSystemLog().logInfo(" [" + func + "] " + threadName + " User quota exceed.", user, "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	private void updateUsedHostQuota(User user)
	{
		int hostCount = countHostQuota(user);
		// The count is stored only when it differs, so an unchanged user does not trigger a save.
		if (user.getUsedHostQuota() != hostCount)
		{
			user.setUsedHostQuota(hostCount);
			settingsChanged = true;
		}
	}

	private void applyExchangeQuota(User user, ModuleSettings ms)
	throws SettingException$InvalidValueTypeExpt
	{
		// A limit at or above 32767 skips the check. An empty or negative pool on a non-exempt
		// license turns the module off for this user; otherwise the user's own quota is subtracted
		// and trimmed if it overflows.
		if (exchangeMailboxQuotaLimit >= 32767L)
			return;

		if (!License2.isQuotaExempt(license) && exchangeMailboxQuota.getValue() <= 0L)
			applyQuota(user, ms, exchangeMailboxQuota);
		else
			applySettingQuota(ms, exchangeMailboxQuota);
	}

	private static boolean transferQuota(ModuleSetting source, ModuleSetting target)
	{
		// source is the short pool. If both together are zero or more, the deficit moves into
		// target and false means covered, e.g. source -3, target 5 gives target 2. Otherwise
		// target's surplus moves into source and true means still short, e.g. -7 and 5 give -2 and
		// 0.
		if (source.getValue() + target.getValue() >= 0)
		{
			target.addValue(source.getValue());
			source.setValue(0);
			return false;
		}
		else
		{
			source.addValue(target.getValue());
			target.setValue(0);
			return true;
		}
	}

	private void applyQuota(User user, ModuleSettings ms, ModuleSetting mod)
	throws SettingException$InvalidValueTypeExpt
	{
		// Pairs the single setting with a DisabledModuleSetting so it can go through applyQuotas.
		applyQuotas(user, ms, mod, new DisabledModuleSetting());
	}

	private void applyQuotas(User user, ModuleSettings ms, ModuleSetting ... mods)
	throws SettingException$InvalidValueTypeExpt
	{
		// Always marks the quota exceeded; callers check for exemption first. The message is added
		// only once per display name of the first setting, and the log line is written for the
		// first setting only.
		quotaExceeded = true;
		int x = 0;
		for (ModuleSetting mod: mods)
		{
			if (x == 0 && quotaMessages.indexOf(mod.getDisplayName()) < 0)
				quotaMessages.append("Not enough quota (")
							 .append(mod.getDisplayName())
							 .append(") to perform the update. \n");
			// Each enabled setting stores the pool's current value, which is zero or negative on
			// this path, as the user's quota, and is then turned off.
			if (mod.isEnabled(ms))
			{
				mod.saveQuota(ms, mod.getValue());
				mod.saveEnabled(ms, false);
			}
			if (x == 0)
				ServerConfig.getSystemLog().logInfo(threadName + " Quota exceeded (" + mod.getDisplayName() + ")." + " Profile: " + user.getName() + " Updated.", user.getLongLoginName(),
						"", SystemLog.Type.RoutineJobInfo);
			x++;
		}
		settingsChanged = true;
	}

	private void applySettingQuota(ModuleSettings ms, ModuleSetting mod)
	throws SettingException$InvalidValueTypeExpt
	{
		// Single-pool form of applyTwoQuotas, with a DisabledModuleSetting as the second pool.
		applyTwoQuotas(ms, mod, new DisabledModuleSetting());
	}

	public void applyTwoQuotas(@Nonnull ModuleSettings ms, @Nonnull ModuleSetting mod1, @Nonnull ModuleSetting mod2)
	throws SettingException$InvalidValueTypeExpt
	{
		boolean mod1Enabled = mod1.isEnabled(ms);
		boolean mod2Enabled = mod2.isEnabled(ms);
		boolean exceeded = false;

		// A disabled setting contributes 0, so only enabled modules draw on the pools.
		long mod1Quota = (mod1Enabled ? mod1.loadQuota(ms) : 0);
		long mod2Quota = (mod2Enabled ? mod2.loadQuota(ms) : 0);

		mod1.addValue(-mod1Quota);
		mod2.addValue(-mod2Quota);
		// When both pools are short, each user quota is cut by its pool's deficit and floored at
		// 0, e.g. pool 3 with quota 5 gives -2 and a new quota of 3.
		if (mod1.getValue() < 0 && mod2.getValue() < 0)
		{
			// settings.used > settings.quota
			exceeded = true;
			mod1Quota += mod1.getValue();
			mod1Quota = (mod1Quota > 0 ? mod1Quota : 0);
			mod2Quota += mod2.getValue();
			mod2Quota = (mod2Quota > 0 ? mod2Quota : 0);
		}
		else   // settings.used < settings.quota
		{
			long org = mod2.getValue();
			// A short pool first borrows the other's surplus through transferQuota; only when it
			// stays short is the quota marked exceeded and recomputed.
			if (mod1.getValue() < 0 && transferQuota(mod1, mod2))
			{
				exceeded = true;
				mod1Quota = mod1Quota + mod1.getValue() + org;
			}
			org = mod1.getValue();
			if (mod2.getValue() < 0 && transferQuota(mod2, mod1))
			{
				exceeded = true;
				mod2Quota = mod2Quota + mod2.getValue() + org;
			}
		}

		// Pools stay reduced even when nothing is saved, so on an exempt license they can go
		// negative and later users see the shortage.
		if (!exceeded || License2.isQuotaExempt(this.license))
			return;

		this.quotaExceeded = true;

		if (mod1Enabled)
			mod1.saveQuota(ms, mod1Quota);
		if (mod2Enabled)
			mod2.saveQuota(ms, mod2Quota);

		quotaMessages.append("Not enough quota (")
					 .append(mod1.getDisplayName())
					 .append(") to perform the update.\n");
		settingsChanged = true;
	}

	public void applyThreeQuotas(@Nonnull ModuleSettings ms, @Nonnull ModuleSetting mod1, @Nonnull ModuleSetting mod2, @Nonnull ModuleSetting mod3)
	throws SettingException$InvalidValueTypeExpt
	{
		// Same scheme as applyTwoQuotas over three pools: a single short pool borrows from the
		// other two in a fixed order, and two short pools each borrow from the third. Only a
		// deficit left after borrowing is counted as exceeded.
		boolean mod1Enabled = mod1.isEnabled(ms);
		boolean mod2Enabled = mod2.isEnabled(ms);
		boolean mod3Enabled = mod3.isEnabled(ms);
		boolean exceeded = false;

		long mod1Quota = mod1Enabled ? mod1.loadQuota(ms) : 0;
		long mod2Quota = mod2Enabled ? mod2.loadQuota(ms) : 0;
		long mod3Quota = mod3Enabled ? mod3.loadQuota(ms) : 0;

		mod1.addValue(-mod1Quota);
		mod2.addValue(-mod2Quota);
		mod3.addValue(-mod3Quota);

		// All three short: each user quota is cut by its own deficit and floored at 0, with no
		// borrowing.
		if (mod1.getValue() < 0 && mod2.getValue() < 0 && mod3.getValue() < 0)
		{
			exceeded = true;
			mod1Quota = mod1Quota + mod1.getValue();
			mod1Quota = (mod1Quota > 0 ? mod1Quota : 0);

			mod2Quota = mod2Quota + mod2.getValue();
			mod2Quota = (mod2Quota > 0 ? mod2Quota : 0);

			mod3Quota = mod3Quota + mod3.getValue();
			mod3Quota = (mod3Quota > 0 ? mod3Quota : 0);

		}
		else if (mod1.getValue() < 0 && mod2.getValue() < 0)
		{

			if (transferQuota(mod2, mod3))
			{
				exceeded = true;
				mod2Quota += mod2.getValue();
			}

			if (transferQuota(mod1, mod3))
			{
				exceeded = true;
				mod1Quota += mod1.getValue();
			}
		}
		else if (mod1.getValue() < 0 && mod3.getValue() < 0)
		{
			if (transferQuota(mod1, mod2))
			{
				exceeded = true;
				mod1Quota += mod1.getValue();
			}

			if (transferQuota(mod3, mod2))
			{
				exceeded = true;
				mod3Quota += mod3.getValue();
			}
		}
		else if (mod2.getValue() < 0 && mod3.getValue() < 0)
		{
			if (transferQuota(mod2, mod1))
			{
				exceeded = true;
				mod2Quota += mod2.getValue();
			}

			if (transferQuota(mod3, mod1))
			{
				exceeded = true;
				mod3Quota += mod3.getValue();
			}
		}
		else if (mod1.getValue() < 0)
		{
			// The second transfer runs only if the first left mod1 short, e.g. mod1 -4, mod2 1,
			// mod3 10: the first leaves -3 and mod2 0, the second covers it from mod3, which keeps
			// 7, so nothing is exceeded.
			if (transferQuota(mod1, mod2))
			{
				if (transferQuota(mod1, mod3))
				{
					exceeded = true;
					mod1Quota += mod1.getValue();
				}
			}
		}
		else if (mod2.getValue() < 0)
		{
			if (transferQuota(mod2, mod1))
			{
				if (transferQuota(mod2, mod3))
				{
					exceeded = true;
					mod2Quota += mod2.getValue();
				}
			}
		}
		else if (mod3.getValue() < 0)
		{
			if (transferQuota(mod3, mod2))
			{
				if (transferQuota(mod3, mod1))
				{
					exceeded = true;
					mod3Quota += mod3.getValue();
				}
			}
		}

		// On an exempt license the pools stay reduced but no user quota or message is written.
		if (exceeded && !License2.isQuotaExempt(this.license))
		{
			quotaExceeded = true;
			if (mod1Enabled)
				mod1.saveQuota(ms, mod1Quota);
			if (mod2Enabled)
				mod2.saveQuota(ms, mod2Quota);
			if (mod3Enabled)
				mod3.saveQuota(ms, mod3Quota);

			quotaMessages.append("Not enough quota (")
						 .append(mod1.getDisplayName())
						 .append(") / (")
						 .append(mod2.getDisplayName())
						 .append(") / (")
						 .append(mod3.getDisplayName())
						 .append(") to perform the update.\n");

			settingsChanged = true;
		}

	}

	private void applyVmGuestQuota(User user, ModuleSettings ms)
	throws SettingException$InvalidValueTypeExpt
	{
		// The VMware and Hyper-V guest pools are judged by their sum; a negative sum turns both
		// modules off for this user instead of trimming.
		long value = vmGuestHostQuota.getValue() + vmGuestQuotaItem.getValue();
		if (!License2.isQuotaExempt(license) && value < 0)
			applyQuotas(user, ms, vmGuestHostQuota, vmGuestQuotaItem);
		else
			applyTwoQuotas(ms, vmGuestHostQuota, vmGuestQuotaItem);
	}

	private void applyMobileQuota(User user, ModuleSettings ms)
	throws SettingException$InvalidValueTypeExpt
	{
		if (mobileQuotaLimit >= 32767L)
			return;

		// Same scheme as applyExchangeQuota, with its own 32767 skip on the limit.
		if (!License2.isQuotaExempt(license) && mobileQuota.getValue() <= 0L)
			applyQuota(user, ms, mobileQuota);
		else
			applySettingQuota(ms, mobileQuota);
	}

	private void applyMobileV2Quota(User user, ModuleSettings ms)
	throws SettingException$InvalidValueTypeExpt
	{
		// Unlike the other single-pool checks, there is no limit-based skip here.
		if (!License2.isQuotaExempt(license) && mobileV2Quota.getValue() <= 0L)
			applyQuota(user, ms, mobileV2Quota);
		else
			applySettingQuota(ms, mobileV2Quota);
	}

	private void applySocketQuota(User user, ModuleSettings ms)
	throws SettingException$InvalidValueTypeExpt
	{
		// The socket pools follow the same sum rule as the guest pools.
		long value = vmSocketHostQuota.getValue() + vmSocketQuotaItem.getValue();
		if (!License2.isQuotaExempt(license) && value < 0)
			applyQuotas(user, ms, vmSocketHostQuota, vmSocketQuotaItem);
		else
			applyTwoQuotas(ms, vmSocketHostQuota, vmSocketQuotaItem);
	}

	private void applyOffice365Quota(User user, ModuleSettings ms)
	throws SettingException$InvalidValueTypeExpt
	{
		// Skipped only when all three limits are at or above 32767.
		if (obmQuotaLimit >= 32767L
			&& acbQuotaLimit >= 32767L
			&& googleWorkspaceQuotaLimit >= 32767L)
			return;

		// The current user is set on both Office 365 settings before their values are read.
		obmClientQuota.setUser(user);
		acbClientQuota.setUser(user);
		long value = obmClientQuota.getValue() + acbClientQuota.getValue() + miscQuota.getValue();
		// The disable path lists the OBM setting first, while the trim path passes ACB first, so
		// ACB is the pool that borrows first when it alone is short.
		if (!License2.isQuotaExempt(license) && value < 0)
			applyQuotas(user, ms, obmClientQuota, acbClientQuota, miscQuota);
		else
			applyThreeQuotas(ms, acbClientQuota, obmClientQuota, miscQuota);

	}

	private void applyNasQuota(User user, ModuleSettings ms)
	throws SettingException$InvalidValueTypeExpt
	{
		// The skip is decided on the current pool values, not the license limits.
		if (nasQuota.getValue() >= 32767L
			&& qnapQuota.getValue() >= 32767L)
			return;

		long value = nasQuota.getValue() + qnapQuota.getValue();
		if (!License2.isQuotaExempt(license) && value < 0)
			applyQuotas(user, ms, nasQuota, qnapQuota);
		else
			applyTwoQuotas(ms, nasQuota, qnapQuota);
	}

	private void applyDeduplication(User user, ModuleSettings ms)
	{
		if (!deduplicationLicensed
			&& ms.isDeduplicationEnabled())
		{
			// Deduplication on an unlicensed server is turned off for non-exempt licenses; on an
			// exempt one it stays on and nothing is flagged.
			if (!License2.isQuotaExempt(license))
			{
				quotaExceeded = true;
				ms.setDeduplicationEnabled(false);
				quotaMessages.append("Not enough quota (")
							 .append("Deduplication")
							 .append(") to perform the update.\n");
				ServerConfig.getSystemLog().logInfo(threadName + " Deduplication is disabled in license. " +
								   "Profile: " + user.getName() + " Updated.",
								   user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
				settingsChanged = true;
			}
		}
	}

	public StringBuffer getMessages()
	{
		// Returns the live buffer, which the next checkUsers clears.
		return this.quotaMessages;
	}
}

/*
 * Models one system account: an administrator, reseller or API user of the backup server. It holds
 * that account's login state, its quotas per backup module, its branding build status and its view
 * of users, destinations and policies. Most settings are routed by role. Reseller types keep
 * values in their own fields, while other types read and write the shared bean from
 * CbsConfig.getEditConfigBean(). Lock handling is spread over status and lockReason: getStatus
 * hides a lock whose feature is switched off globally, and setStatus runs reenable on a LOCKED to
 * ENABLED change. Whether branded client files are invalid is computed by static version and
 * build-time checks and cached until a branding or build time setter clears the cache.
 */
package com.ixdaria.cbs.account;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.obc.ClientVersions;
import com.ixdaria.afc.acp.brand.obc.Version;
import com.ixdaria.afc.acp.ws.IConstant.DownloadFile;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$PasswordBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$MFA$MobileAuthentication;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean$AppliedScopeBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.IUser;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.SecuritySettings;
import com.ixdaria.obx.cxp.obs.User;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Account for the server side and LoginUser for credentials. Constructors chain down to
 * the longest one, which is the only place that assigns every field.
 */
public class Admin extends LoginUser implements IConstant, Account
{
	private String adminId;
	private String displayName;
	private Admin$Type type;
	private String hostname;
	private String owner;
	private String connector;
	private EditServerConfigForm freeTrialParam;
	private ArrayList<String> delegateAdmin;
	/**
	 * Every quota field starts at -1, and the chaining constructors pass -1 for all of them, so a
	 * new account has no quota values set.
	 */
	private long obmQuota = -1;
	private long acbQuota = -1;
	private long msExMailboxQuota = -1;
	private long msVmQuota = -1;
	private long msVmSocketQuota = -1;
	private long vmwareQuota = -1;
	private long vmwareSocketQuota = -1;
	private long jvmQuota = -1;
	private long mobileQuota = -1;
	private long mobileV2Quota = -1;
	private long office365Quota = -1;
	private long googleWorkspaceQuota = -1;
	private long granularRestoreQuota = -1;
	private long acbOffice365Quota = -1;
	private long qnapQuota = -1;
	private Admin$BandwidthControlSettings bandwidthControlSettings;
	private Admin$DestinationSettings destinationSettings;
	private boolean sendConsolidatedReport;
	private boolean showRebrandingPages;
	private boolean freeTrialOfferAllowed;
	/**
	 * Set to true by the full constructor whatever the arguments. isQnapAvailable reads it only
	 * for reseller types.
	 */
	private boolean qnapAvailable; // reseller only
	private boolean deviceImpersonation = false;

	/**
	 * A final monitor, so every thread updating successfulLoginInfoList in addSuccessfulLoginInfo
	 * synchronises on the same object.
	 */
	private final Object lock = new Object();
	/**
	 * Ordered newest first. addSuccessfulLoginInfo caps it at two entries.
	 */
	private List<SuccessfulLoginInfo> successfulLoginInfoList;
	private Admin$MobileRedemptionSettings mobileRedemptionSettings;
	private Admin$SubscriptionSettings subscriptionSettings;
	private ForgotPasswordSettings forgotPasswordSettings;

	private SecuritySettings securitySettings;
	private MobileAuthenticationSettings mobileAuthenticationSettings;
	private AuthenticationSettingsBean$AppliedScopeBean mfaAppliedScope;

	/**
	 * Gets a fresh ID from Key.generateID and otherwise follows the same defaults as the ID-taking
	 * constructors.
	 */
	public Admin(String name, String epwPassword, Admin$Type type, EditServerConfigForm freeTrialParam)
	{
		this(Key.generateID(), name, epwPassword, type, freeTrialParam);
	}

	public Admin(String adminId, String name, String pwd, Admin$Type type)
	{
		// Supplies an empty free-trial form when the caller has none.
		this(adminId, name, pwd, type, new EditServerConfigForm());
	}

	public Admin(String adminId, String name, String pwd, Admin$Type type, EditServerConfigForm freeTrialParam)
	{
		// Empty owner, hostname and connector make the account top-level: getConnector returns its
		// own connector, and a RESELLER built this way passes isTopLevelResellerSysUser.
		this(adminId, name, pwd, type, "", "", "", freeTrialParam, new ArrayList<String>());
	}

	public Admin(String adminId, String name, String pwd, Admin$Type type, String owner, String hostname, String connectorHost, EditServerConfigForm freeTrialParam,
				 ArrayList<String> delegateIDList)
	{
		// Consolidated reports, rebranding pages and free-trial offers all default to true.
		this(adminId, name, pwd, type, owner, hostname, connectorHost, freeTrialParam, delegateIDList, true, true, true);
	}

	public Admin(String adminId, String name, String pwd, Admin$Type type, String owner, String hostname, String connectorHost, EditServerConfigForm freeTrialParam,
				 ArrayList<String> delegateIDList, boolean sendConsolidatedReport, boolean showRebrandingPages, boolean freeTrialOfferAllowed)
	{
		// The login name doubles as the display name. All fifteen module quotas are -1, the
		// settings objects and login list are new, and the status starts as ENABLED.
		this(adminId, name, name, pwd, new PasswordHistory(), type, owner, hostname, connectorHost, freeTrialParam, delegateIDList, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			 -1, -1, -1, -1, -1, -1, new Admin$BandwidthControlSettings(), new Admin$DestinationSettings(), sendConsolidatedReport, showRebrandingPages, freeTrialOfferAllowed,
			 new SecuritySettings(), new MobileAuthenticationSettings(), new Admin$MobileRedemptionSettings(), new AuthenticationSettingsBean$AppliedScopeBean(), new ArrayList<SuccessfulLoginInfo>(),
			 Admin$Status.ENABLED.name());
	}

	public Admin(String adminId, String name, String displayName, String pwd, Admin$Type type, String owner, String hostname, String connectorHost, EditServerConfigForm freeTrialParam,
				 ArrayList<String> delegateIDList, long obmQuota, long acbQuota, long msExMailboxQuota, long msVmQuota, long msVmSocketQuota, long vmwareQuota,
				 long vmwareSocketQuota, long jvmQuota, long mobileQuota, long mobileV2Quota, long office365Quota, long googleWorkspaceQuota, long granularRestoreQuota,
				 long acbOffice365Quota, long qnapQuota, Admin$BandwidthControlSettings bandwidthControlSettings, Admin$DestinationSettings destinationSettings,
				 boolean sendConsolidatedReport, boolean showRebrandingPages, boolean freeTrialOfferAllowed, SecuritySettings securitySettings, MobileAuthenticationSettings mobileAuthenticationSettings,
				 Admin$MobileRedemptionSettings mobileRedemptionSettings, AuthenticationSettingsBean$AppliedScopeBean mfaAppliedScope, List<SuccessfulLoginInfo> successfulLoginInfoList, String status)
	{
		// Same as the full constructor, but with an empty PasswordHistory.
		this(adminId, name, displayName, pwd, new PasswordHistory(), type, owner, hostname, connectorHost, freeTrialParam, delegateIDList, obmQuota, acbQuota, msExMailboxQuota,
			 msVmQuota, msVmSocketQuota, vmwareQuota, vmwareSocketQuota, jvmQuota, mobileQuota, mobileV2Quota,
			 office365Quota, googleWorkspaceQuota, granularRestoreQuota, acbOffice365Quota, qnapQuota, bandwidthControlSettings, destinationSettings,
			 sendConsolidatedReport, showRebrandingPages, freeTrialOfferAllowed, securitySettings, mobileAuthenticationSettings, mobileRedemptionSettings, mfaAppliedScope,
			 successfulLoginInfoList, status);
	}

	public Admin(String adminId, String name, String displayName, String pwd, PasswordHistory passwordHistory,
				 Admin$Type type, String owner, String hostname, String connectorHost, EditServerConfigForm freeTrialParam,
				 ArrayList<String> delegateIDList, long obmQuota, long acbQuota, long msExMailboxQuota, long msVmQuota, long msVmSocketQuota, long vmwareQuota,
				 long vmwareSocketQuota, long jvmQuota, long mobileQuota, long mobileV2Quota, long office365Quota, long googleWorkspaceQuota, long granularRestoreQuota,
				 long acbOffice365Quota, long qnapQuota, Admin$BandwidthControlSettings bandwidthControlSettings, Admin$DestinationSettings destinationSettings,
				 boolean sendConsolidatedReport, boolean showRebrandingPages, boolean freeTrialOfferAllowed, SecuritySettings securitySettings, MobileAuthenticationSettings mobileAuthenticationSettings,
				 Admin$MobileRedemptionSettings mobileRedemptionSettings, AuthenticationSettingsBean$AppliedScopeBean mfaAppliedScope, List<SuccessfulLoginInfo> successfulLoginInfoList, String status)
	{
		// Name, password and password history go to LoginUser; every other field is assigned here.
		super(name, pwd, passwordHistory);
		this.adminId = adminId;
		this.displayName = displayName;
		this.type = type;
		this.owner = owner;
		this.hostname = hostname;
		this.connector = connectorHost;
		this.freeTrialParam = freeTrialParam;
		this.delegateAdmin = delegateIDList;
		this.obmQuota = obmQuota;
		this.acbQuota = acbQuota;
		this.msExMailboxQuota = msExMailboxQuota;
		this.msVmQuota = msVmQuota;
		this.msVmSocketQuota = msVmSocketQuota;
		this.vmwareQuota = vmwareQuota;
		this.vmwareSocketQuota = vmwareSocketQuota;
		this.jvmQuota = jvmQuota;
		this.mobileQuota = mobileQuota;
		this.mobileV2Quota = mobileV2Quota;
		this.office365Quota = office365Quota;
		this.googleWorkspaceQuota = googleWorkspaceQuota;
		this.granularRestoreQuota = granularRestoreQuota;
		this.acbOffice365Quota = acbOffice365Quota;
		this.qnapQuota = qnapQuota;
		this.bandwidthControlSettings = bandwidthControlSettings;
		this.destinationSettings = destinationSettings;
		this.sendConsolidatedReport = sendConsolidatedReport;
		this.showRebrandingPages = showRebrandingPages;
		this.freeTrialOfferAllowed = freeTrialOfferAllowed;
		// Ignores the arguments, so QNAP starts available for every newly built account.
		this.qnapAvailable = true;
		this.securitySettings = securitySettings;
		this.mobileAuthenticationSettings = mobileAuthenticationSettings;
		this.mobileRedemptionSettings = mobileRedemptionSettings;
		this.mfaAppliedScope = mfaAppliedScope;
		this.successfulLoginInfoList = successfulLoginInfoList;
		// Assigns the field directly rather than through setStatus, so building a LOCKED account
		// does not trigger reenable.
		this.status = status;
	}

	/**
	 * Time fields stay -1 until set. For non-reseller types the setters below write the config
	 * bean instead, so these fields stay at -1 for those types.
	 */
	private long registerDate = -1;
	private long lastBrandingUpdatedTime = -1;
	private long lastCompletedBuildStartTime = -1;
	private long lastEmailAlertTime = -1;
	private String status;
	/**
	 * An empty reason matches neither MFA nor PASSWORD, so getStatus never unmasks a lock that
	 * carries no reason.
	 */
	private String lockReason = "";
	private long brandingLastSavedTime = -1;
	
	// check admin or reseller client version is invalid
	private Boolean clientDownloadFileInvalid = null;
	
	public List<SuccessfulLoginInfo> getSuccessfulLoginInfoList()
	{
		return successfulLoginInfoList;
	}

	public void setSuccessfulLoginInfoList(List<SuccessfulLoginInfo> infoList)
	{
		this.successfulLoginInfoList = infoList;
	}

	@Override
	@JsonIgnore
	public void addSuccessfulLoginInfo(SuccessfulLoginInfo info)
	{
		// A null entry is ignored and the history is left unchanged.
		if (info == null)
		{
			return;
		}

		// Remove and insert are done under lock so two concurrent logins cannot push the list past
		// two entries.
		synchronized (lock)
		{
			List<SuccessfulLoginInfo> infoList = this.getSuccessfulLoginInfoList();

			// Drops the oldest entry, kept at the end, before inserting. Example: with [B, A] in
			// the list, adding C removes A and gives [C, B].
			if (infoList != null && infoList.size() >= 2)
			{
				infoList.remove(infoList.size() - 1);
			}

			infoList.add(0, info);
		}
	}

	@JsonIgnore
	public SuccessfulLoginInfo getLastSuccessfulLoginInfo(boolean ignoreManualSwitchCluster)
	{
		// Uses the same selection helper as ordinary users, so admins and users pick their last
		// login by the same rule.
		return User.getLastSuccessfulLoginInfo(this.getSuccessfulLoginInfoList(), ignoreManualSwitchCluster);
	}
	
	@Override
	public SecuritySettings getSecuritySettings()
	{
		// Passes true, so callers of the plain getter get a disabled copy whenever SMS
		// verification is off globally.
		return getSecuritySettings(true);
	}

	// when the flag is set and SMS verification is disabled, return a copy with security settings disabled
	public SecuritySettings getSecuritySettings(boolean bIgnoreSMSIsDisabled)
	{
		boolean bEnableSMSVerification = CbsConfig.getEditConfigBean().getMfa().getSmsVerification().isEnable();

		// The stored settings are cloned before being disabled, so switching SMS verification back
		// on restores the account's own enable flag. With the flag false, the stored object itself
		// is returned.
		if (bIgnoreSMSIsDisabled && !bEnableSMSVerification)
		{
			SecuritySettings originSecuritySettings = this.securitySettings.clone();
			originSecuritySettings.setEnable(false);

			return originSecuritySettings;
		}

		return securitySettings;
	}

	public void setSecuritySettings(SecuritySettings securitySettings)
	{
		this.securitySettings = securitySettings;
	}

	@Override
	public MobileAuthenticationSettings getMobileAuthenticationSettings()
	{
		// Three outcomes. When mobile authentication is off globally, a disabled clone is
		// returned. When it is required for system user logon, the stored settings are forced on.
		// Otherwise the stored settings are returned as they are.
		EditConfigBean$MFA$MobileAuthentication mobileAuthenticationBean = CbsConfig.getEditConfigBean().getMfa().getMobileAuthentication();

		if (!mobileAuthenticationBean.isEnable())
		{
			MobileAuthenticationSettings settings = mobileAuthenticationSettings.clone();
			settings.setEnable(false);

			return settings;
		}

		if (mobileAuthenticationBean.isRequiredForSystemUserLogon())
		{
			// Changes the stored object, not a copy, so the forced enable stays in the account
			// after the global requirement is lifted.
			mobileAuthenticationSettings.setEnable(true);
		}

		return mobileAuthenticationSettings;
	}

	@Override
	public void setMobileAuthenticationSettings(MobileAuthenticationSettings mobileAuthenticationSettings)
	{
		this.mobileAuthenticationSettings = mobileAuthenticationSettings;
	}

	@Override
	public void checkUserStatus() throws Exception
	{
		// isLockedByMFA only checks for a LOCKED effective status, so a password lock also throws
		// with this same message.
		if (this.isLockedByMFA())
		{
			throw new Exception("USER_LOCKED_BY_MFA");
		}
	}

	@Override
	@JsonIgnore
	public PasscodeManager.Type getMfaUserType()
	{
		// Every Admin is treated as a SYSTEM user for passcode handling, whatever its type.
		return PasscodeManager.Type.SYSTEM;
	}

	@Override
	@JsonIgnore
	public List<MailAddress> getContactEmails()
	{
		List<MailAddress> mailAddresses;
		
		// Reseller types look up contacts by their own name with false. Every other type uses true
		// and an empty name.
		if (isResellerSysUser())
		{
			mailAddresses = ReportEmailSender.getAdminContacts2(false, this.getName());
		}
		else
		{
			mailAddresses = ReportEmailSender.getAdminContacts2(true, "");
		}

		return mailAddresses;
	}

	@Override
	public void writeProfileFile()
	{
		// The profile lives in the shared server config, so saving an admin saves the whole
		// CbsConfig.
		CbsConfig.saveConfig();
	}

	public String getStatus()
	{
		EditUserSettingsBean$PasswordBean passwordBean = CbsConfig.getEditConfigBean().getPasswordBean();
		boolean bLockByPasswordEnabled = passwordBean.isEnable();
		// Both password flags must be on for a PASSWORD lock to be reported as a lock.
		boolean bLockByPasswordAttemptHasLimit = passwordBean.isAllowedMaxNumAttempt();

		// Only the reported value changes; the stored field stays LOCKED. Example: status LOCKED,
		// lockReason PASSWORD and the password bean disabled gives ENABLED. Re-enabling the bean
		// reports LOCKED again.
		if (Admin$Status.LOCKED.name().equals(status) &&
			(Admin$LOCK_REASON.MFA.name().equals(lockReason) && !CbsConfig.getEditConfigBean().getMfa().isEnable() ||
			 Admin$LOCK_REASON.PASSWORD.name().equals(lockReason) && (!bLockByPasswordEnabled || !bLockByPasswordAttemptHasLimit)))
		{
			// MFA and Lock user by password attempts are disable, but the user status still locked
			// so we need to transfer the user status to enable here
			return Admin$Status.ENABLED.name();
		}

		return status;
	}

	public void setStatus(String status)
	{
		// Compares the raw field. An account whose lock is only masked by getStatus still runs
		// reenable when it is set to ENABLED.
		if (StringUtil.isEqual(Admin$Status.LOCKED.name(), this.status) && StringUtil.isEqual(Admin$Status.ENABLED.name(), status))
		{
			// reenable runs before the field is overwritten, so the lock settings are cleared
			// first.
			reenable();
		}

		this.status = status;
	}

	@Override
	@JsonIgnore
	public boolean isEnabled()
	{
		// Uses the effective status, so a masked lock counts as enabled.
		return (Admin$Status.ENABLED.name().equals(getStatus()));
	}

	@JsonIgnore
	@Override
	public void setMfaLockedStatus()
	{
		// The reason decides whether getStatus later hides this lock when MFA is switched off
		// globally.
		this.setLockReason(Admin$LOCK_REASON.MFA.name());
		this.setStatus(Admin$Status.LOCKED.name());
	}
	
	@JsonIgnore
	public void setPasswordLockedStatus()
	{
		// Tagged PASSWORD, so the lock is hidden whenever password lockout or its attempt limit is
		// disabled.
		this.setLockReason(Admin$LOCK_REASON.PASSWORD.name());
		this.setStatus(Admin$Status.LOCKED.name());
	}

	public void setLockReason(String lockReason)
	{
		this.lockReason = lockReason;
	}

	public String getLockReason()
	{
		return this.lockReason;
	}

	@Override
	public void reenable()
	{
		// Passes the lock settings obtained through getSecuritySettings() to the shared reset
		// routine used for users.
		com.ixdaria.obs.core.cxp.User.reenable(getSecuritySettings().getUserLockSettings());
		// Tests the effective status, so a lock already masked by a disabled feature is left in
		// the field.
		if (StringUtil.isEqual(Admin$Status.LOCKED.name(), getStatus()))
		{
			this.status = Admin$Status.ENABLED.name();
		}
	}

	/**
	 * Leaves fields at their initialisers: quotas and times are -1, lockReason is empty,
	 * deviceImpersonation is false and reference fields without an initialiser are null.
	 */
	public Admin()
	{
	}

	@Override
	public String getID()
	{
		return adminId;
	}
	
	public void setID(String adminId)
	{
		this.adminId = adminId;
	}
	
	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String n)
	{
		displayName = n;
	}

	public Admin$Type getType()
	{
		return type;
	}

	@Override
	public String getUsrRole()
	{
		Admin$Type type = this.getType();

		// Returns null when no type is set, rather than failing on type.name().
		return type != null ? type.name() : null;
	}

	public List<IUser> getUsers()
	{
		return getUsers(null);
	}

	public List<IUser> getUsers(List<IUser> userList)
	{
		// The result is a new list, but it holds the same User objects that the user manager
		// returns.
		List<IUser> clonedUserList = new ArrayList<>();
		String adminName = this.getName();

		// Copying to an array iterates over a snapshot, so users added or removed meanwhile do not
		// affect the loop.
		com.ixdaria.obs.core.cxp.User userArray[] = ServerConfig.getUserManager().getUsers().toArray(new com.ixdaria.obs.core.cxp.User[0]);

		for (com.ixdaria.obs.core.cxp.User user : userArray)
		{
			// Users named in userList are skipped. With a null userList, findUser returns null and
			// nothing is excluded.
			if (findUser(userList, user) != null) // exclude user in userList
			{
				continue;
			}
			else if (this.isAdminRole() || user.getOwner().equals(adminName)) // check if this is admin, or the user's owner is equal to admin?
			{
				clonedUserList.add(user);
			}
		}

		return clonedUserList;
	}

	private static IUser findUser(List<IUser> userList, IUser user)
	{
		// A null list or user is treated as no match.
		if (userList == null || user == null)
		{
			return null;
		}

		for (IUser u : userList)
		{
			// Matches by name only, through StringUtil.isEqual, so different objects with the same
			// name count as the same user.
			if (StringUtil.isEqual(u.getName(), user.getName()))
			{
				return u;
			}
		}

		return null;
	}

	public void setUsrRole(Admin$Type usrRole)
	{
		this.type = usrRole;
	}

	public void setUsrRole(String usrRole) throws Exception
	{
		Admin$Type[] types = Admin$Type.values();
		boolean ok = false;
		
		for (Admin$Type type : types)
		{
			// The match is exact and case-sensitive against the enum constant names. Example:
			// "RESELLER" is accepted, and "reseller" ends in the exception below.
			if (type.name().equals(usrRole))
			{
				setUsrRole(type);
				ok = true;
				break;
			}
		}
		
		if (!ok)
		{
			throw new Exception("Invalid type " + usrRole);
		}
	}

	@JsonIgnore
	@Override
	public String getPassword()
	{
		// Maps the Account password accessors onto LoginUser's pwd field.
		return getPwd();
	}

	@JsonIgnore
	@Override
	public void setPassword(String epwPassword)
	{
		super.setPwd(epwPassword);
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public String getHostname()
	{
		return hostname;
	}

	public void setHostname(String hostname)
	{
		this.hostname = hostname;
	}

	public String getConnector()
	{
		String owner = this.getOwner();
		// A null or empty owner means a top-level account, which uses its own connector.
		if (owner == null || "".equals(owner))
		{
			return connector;
		}
		else
		{
			// Otherwise the owner's connector is used, found by owner ID. This repeats up the
			// chain until an account with no owner is reached.
			Admin owner_admin = AccountManager.getAdminByID(owner);
			return owner_admin.getConnector();
		}
	}

	public void setConnector(String connectorHost)
	{
		this.connector = connectorHost;
	}

	public String getConnectorPort()
	{
		String connectHost = this.getConnector();
		// The port is the text after the first colon. Example: "backup.example:8443" gives "8443".
		// A null connector or one with no colon gives "".
		int index = connectHost != null ? connectHost.indexOf(':') : -1;
		return index >= 0 ? connectHost.substring(index + 1) : "";
	}

	public boolean isResellerSysUser()
	{
		try
		{
			return isResellerSysUser(this.getType());
		}
		catch (Exception e)
		{
			// If resolving the type throws, the account is treated as a reseller type.
			return true;
		}
	}

	public static boolean isResellerSysUser(Admin$Type userType)
	{
		// Three types count as reseller types: RESELLER, READ_ONLY_RESELLER and
		// USER_ONLY_RESELLER.
		return userType == Admin$Type.RESELLER || userType == Admin$Type.READ_ONLY_RESELLER ||
			   userType == Admin$Type.USER_ONLY_RESELLER;
	}

	public boolean isTopLevelResellerSysUser()
	{
		return isTopLevelResellerSysUser(this.getType(), this.getOwner());
	}

	public static boolean isTopLevelResellerSysUser(Admin$Type userType, String owner)
	{
		// Only a RESELLER whose owner is null or blank is top-level. The read-only and user-only
		// reseller types never are.
		return userType == Admin$Type.RESELLER && (owner == null || "".equals(owner.trim()));
	}

	public boolean isApiOnly()
	{
		return this.type == Admin$Type.API_ONLY;
	}
	
	public boolean isApiReadOnly()
	{
		return this.type == Admin$Type.API_READ_ONLY;
	}
	
	public boolean isApiAdmin()
	{
		return isApiOnly() || isApiReadOnly();
	}
	
	public boolean isAdminRole()
	{
		// The admin role covers every type that is neither a reseller type nor an API type, for
		// example ADMIN and READ_ONLY_ADMIN.
		return !isResellerSysUser() && !isApiAdmin();
	}

	/**
	 * Determine whether the client download file is invalid for admin or reseller user
	 * @return	<code>true</code> if client package is invalid for admin to generate download file
	 */
	public boolean isClientDownloadFileInvalid()
	{
		// The cache is consulted only for reseller types. Other types recompute on every call but
		// still store the result.
		if (clientDownloadFileInvalid != null && isResellerSysUser())
		{
			return clientDownloadFileInvalid;
		}

		Version ver = BrandingManager.getDefaultBrandedVersion(this);
		// Invalid only when the default branded version has a non-empty version string and fails
		// the combined version and build check. A null version becomes "", which makes the result
		// false.
		clientDownloadFileInvalid = (isBranded(ver == null ? "" : ver.getVersion()) && isBrandedFileInvalid(ver));

		return clientDownloadFileInvalid;
	}

	/**
	 * Determine and return client package version for admin or resller user
	 * @param clientVersions {@link ClientVersions}
	 * @param osName Operation System name, e.g. Windows, Linux
	 * @param bCheckVersion true to check whether the version is outdated
	 * @param bCheckBuild true to check whether the last build failed
	 * @return	<code>true</code> if client package is invalid for admin to generate download file
	 */
	public boolean isInstallerInvalid(ClientVersions clientVersions, String osName, boolean bCheckVersion, boolean bCheckBuild )
	{
		// The two getVersion calls differ only in the boolean argument. The installer is invalid
		// if either variant is invalid.
		Version x64 = clientVersions.getVersion(osName, true );
		Version x86 = clientVersions.getVersion(osName, false );

		return isClientVersionInvalid(x64, bCheckVersion, bCheckBuild) || isClientVersionInvalid(x86, bCheckVersion, bCheckBuild);
	}

	public boolean isClientVersionInvalid(Version ver, boolean bCheckVersion, boolean bCheckBuild)
	{
		// A null version maps to "", so isBranded is false and the invalid check is never reached
		// for it.
		return isBranded(ver != null ? ver.getVersion() : "" ) && isBrandedFileInvalid(new Version[]{ ver }, bCheckVersion, bCheckBuild);
	}

	public static boolean isBranded(Version[] versions)
	{
		// Returns at the first branded element. An empty array gives false.
		for (Version version : versions)
		{
			if (isBranded(version))
			{
				return true;
			}
		}
		return false;
	}

	public static boolean isBranded(Version ver)
	{
		return isBranded(ver != null ? ver.getVersion() : "" );
	}

	public boolean canViewUser(User user)
	{
		if (user == null)
		{
			return false;
		}
		else if (!isResellerSysUser()) // OBS (admin/api)
		{
			// Non-reseller accounts, meaning admins and API types, can view every user.
			return true;
		}
		else // Top Level / MSP / ISP / Dealer / Other-Reseller
		{
			// For a reseller, visibility depends on the user's owner name.
			return canViewUser(user.getOwner());
		}
	}

	public boolean canViewUser(String userNameOfOwner)
	{
		if (!isResellerSysUser())
		{
			return true;
		}

		// An empty or null owner name is never visible to a reseller.
		if (userNameOfOwner != null && userNameOfOwner.length() > 0)
		{
			// find parent level admin or reseller
			Admin resellerSysUser = AccountManager.getAdminByName(userNameOfOwner);

			// A reseller with an owner is judged against that owner's ID and the owner's delegate
			// list, not against its own ID.
			if (getOwner().length() > 0)
			{
				Admin topLevelReseller = AccountManager.getAdminByID(getOwner());
				if (topLevelReseller != null)
				{
					// Example: reseller R2 is owned by R1. A user owned by R1 is visible. A user
					// owned by R2 is visible only if R2's ID is in R1's delegate list.
					return resellerSysUser != null &&
						   (topLevelReseller.getID().equals(resellerSysUser.getID()) ||
							topLevelReseller.getDelegateAdmin().contains(resellerSysUser.getID()));
				}
			}

			// Reached for a top-level reseller, or when the owner ID no longer resolves.
			// Visibility then comes from this account's own ID and delegate list.
			return resellerSysUser != null &&
				   (getID().equals(resellerSysUser.getID()) || delegateAdmin.contains(resellerSysUser.getID()));

		}
		return false;
	}

	public void setFreeTrialParam(EditServerConfigForm param)
	{
		this.freeTrialParam = param;
	}

	public EditServerConfigForm getFreeTrialParam()
	{
		return this.freeTrialParam;
	}

	/**
	 * 
	 * @return top level reseler free trial param or OBS_Admin freeTrialForm
	 */
	public EditServerConfigForm getEffectiveFreeTrialParam()
	{
		// Reseller types use their own free-trial form. Every other type uses the global form from
		// ServerConfig.
		if (this.isResellerSysUser())
		{
			return this.getFreeTrialParam();
		}
		else
		{
			return ServerConfig.getFreeTrialForm();
		}
	}

	public boolean isReadOnly()
	{
		// Four types are read-only: READ_ONLY_ADMIN, READ_ONLY_RESELLER, USER_ONLY_RESELLER and
		// API_READ_ONLY.
		return Admin$Type.READ_ONLY_ADMIN.equals(this.getType()) || Admin$Type.READ_ONLY_RESELLER.equals(this.getType()) || Admin$Type.USER_ONLY_RESELLER.equals(this.getType()) || Admin$Type.API_READ_ONLY.equals(this.getType());
	}
	
	public ArrayList<String> getDelegateAdmin()
	{
		return this.delegateAdmin;
	}

	// The names the v7 account store (006 cbs.InitFile2, CbsConfig's base) uses for these members.
	public String getId() { return getID(); }
	/**
	 * Null and empty delegate lists both give false.
	 */
	public boolean hasDelegates() { return this.delegateAdmin != null && !this.delegateAdmin.isEmpty(); }
	public ArrayList<String> getDelegates() { return getDelegateAdmin(); }
	public EditServerConfigForm getFreeTrial() { return getFreeTrialParam(); }
	public long getMsMailQuota() { return getMsExMailboxQuota(); }
	public void setMsMailQuota(long quota) { setMsExMailboxQuota(quota); }
	public long getMsVMQuota() { return getMsVmQuota(); }
	public void setMsVMQuota(long quota) { setMsVmQuota(quota); }
	
	public void setDelegateAdmin(ArrayList<String> delegateAdminList)
	{
		this.delegateAdmin = delegateAdminList;
	}
	
	public long getVMWareQuota()
	{
		return this.vmwareQuota;
	}
	
	public void setVMWareQuota(long vmwareQuota)
	{
		this.vmwareQuota = vmwareQuota;
	}

	public long getVMWareSocketQuota()
	{
		return this.vmwareSocketQuota;
	}
	
	public void setVMWareSocketQuota(long vmwareSocketQuota)
	{
		this.vmwareSocketQuota = vmwareSocketQuota;
	}
	
	public long getObmQuota()
	{
		return this.obmQuota;
	}
	
	public void setObmQuota(long obmQuota)
	{
		this.obmQuota = obmQuota;
	}
	
	/**
	 * The secondary OBM quota that cbs.InitFile2 reads from and saves under the account's "ObmQuota"
	 * key; -1 (no limit) like the other quotas until it is set.
	 */
	private long secondaryObmQuota = -1;

	/**
	 * Kept apart from obmQuota; the getter and setter touch only this field.
	 */
	public long getSecondaryObmQuota()
	{
		return this.secondaryObmQuota;
	}

	public void setSecondaryObmQuota(long secondaryObmQuota)
	{
		this.secondaryObmQuota = secondaryObmQuota;
	}

	public long getAcbQuota()
	{
		return this.acbQuota;
	}
	
	public void setAcbQuota(long acbQuota)
	{
		this.acbQuota = acbQuota;
	}
	
	public long getMsExMailboxQuota()
	{
		return msExMailboxQuota;
	}

	public void setMsExMailboxQuota(long msExMailboxQuota)
	{
		this.msExMailboxQuota = msExMailboxQuota;
	}

	public long getMsVmQuota()
	{
		return msVmQuota;
	}
	
	public void setMsVmQuota(long msVmQuota)
	{
		this.msVmQuota = msVmQuota;
	}
	
	public long getMsVmSocketQuota()
	{
		return this.msVmSocketQuota;
	}

	public void setMsVmSocketQuota(long msVmSocketQuota)
	{
		this.msVmSocketQuota = msVmSocketQuota;
	}
	
	public long getJVMQuota()
	{
		return this.jvmQuota;
	}
	
	public void setJVMQuota(long jvmQuota)
	{
		this.jvmQuota = jvmQuota;
	}
	
	public long getMobileQuota()
	{
		return this.mobileQuota;
	}
	
	public void setMobileQuota(long mobileQuota)
	{
		this.mobileQuota = mobileQuota;
	}

	public long getMobileV2Quota()
	{
		return mobileV2Quota;
	}

	public void setMobileV2Quota(long mobileV2Quota)
	{
		this.mobileV2Quota = mobileV2Quota;
	}

	public long getOffice365Quota()
	{
		return this.office365Quota;
	}

	public void setOffice365Quota(long office365Quota)
	{
		this.office365Quota = office365Quota;
	}

	public long getGoogleWorkspaceQuota()
	{
		return googleWorkspaceQuota;
	}

	public void setGoogleWorkspaceQuota(long googleWorkspaceQuota)
	{
		this.googleWorkspaceQuota = googleWorkspaceQuota;
	}

	public long getGranularRestoreQuota()
	{
		return granularRestoreQuota;
	}

	public void setGranularRestoreQuota(long granularRestoreQuota)
	{
		this.granularRestoreQuota = granularRestoreQuota;
	}

	public long getAcbOffice365Quota()
	{
		return acbOffice365Quota;
	}

	public void setAcbOffice365Quota(long acbOffice365Quota)
	{
		this.acbOffice365Quota = acbOffice365Quota;
	}

	public long getQnapQuota()
	{
		return qnapQuota;
	}

	public void setQnapQuota(long qnapQuota)
	{
		this.qnapQuota = qnapQuota;
	}

	public Admin$BandwidthControlSettings getBandwidthControlSettings()
	{
		return bandwidthControlSettings;
	}

	public void setBandwidthControlSettings(Admin$BandwidthControlSettings bandwidthControlSettings)
	{
		this.bandwidthControlSettings = bandwidthControlSettings;
	}

	/*
	 * Return reseller destination if this account is reseller, otherwise a new empty one
	 */
	public Admin$DestinationSettings getDestinationSettings()
	{
		// For non-reseller types the field is replaced by a new empty object on every call, so
		// values set through setDestinationSettings are not returned. Reseller types get one
		// created lazily only when the field is null.
		if (destinationSettings == null || !isResellerSysUser())
		{
			destinationSettings = new Admin$DestinationSettings();
		}
		return destinationSettings;
	}

	public void setDestinationSettings(Admin$DestinationSettings destinationSettings)
	{
		this.destinationSettings = destinationSettings;
	}

	public boolean isSendConsolidatedReport()
	{
		// An ADMIN account reads the global consolidated-report flag. The setter only writes the
		// field, so for ADMIN it does not change what this getter returns.
		return Admin$Type.ADMIN == this.getType() ? CbsConfig.getEditConfigBean().getReportSettingsBean().isSendAdministratorConsolidatedReport() : sendConsolidatedReport;
	}

	public void setSendConsolidatedReport(boolean sendConsolidatedReport)
	{
		this.sendConsolidatedReport = sendConsolidatedReport;
	}

	public boolean isShowRebrandingPages()
	{
		return showRebrandingPages;
	}

	public void setShowRebrandingPages(boolean showRebrandingPages)
	{
		this.showRebrandingPages = showRebrandingPages;
	}

	public boolean isFreeTrialOfferAllowed()
	{
		// Non-reseller accounts always have free-trial offers allowed.
		if (!isResellerSysUser())
		{
			return true;
		}
		if (!"".equals(getOwner()))
		{
			// A sub-reseller inherits the answer from its owner, recursively, until a top-level
			// reseller's own flag is reached.
			return AccountManager.getAdminByID(getOwner()).isFreeTrialOfferAllowed();
		}
		else
		{
			return freeTrialOfferAllowed;
		}
	}

	public void setFreeTrialOfferAllowed(boolean freeTrialOfferAllowed)
	{
		this.freeTrialOfferAllowed = freeTrialOfferAllowed;
	}

	/**
	 * Get predefined destination list that has access rights
	 * @return	List&lt;EditDestinationBean&gt;
	 */
	public List<EditDestinationBean> getPredefDestList()
	{
		List<EditDestinationBean> destList = new ArrayList<>();

		for (EditDestinationBean d : CbsConfig.getEditConfigBean().getDestinationsCol())
		{
			// Skips destinations whose owner AccountManager.isAdminRestricted rules out for this
			// account.
			if (AccountManager.isAdminRestricted(this, d.getOwner()))
			{
				continue;
			}

			// Adds the result of d.clone() rather than the config's own beans.
			destList.add(d.clone());
		}

		return destList;
	}

	/**
	 * Get user policy list that has access rights
	 * @return	{@link PolicyList}
	 */
	public PolicyList getPolicyList()
	{
		PolicyList originPolicyList = ServerConfig.getPolicyManager().getPolicyList();
		PolicyList filteredPolicyList = new PolicyList();
		ArrayList<Policy> pList = new ArrayList<Policy>();

		if (originPolicyList == null)
		{
			// With no policy list from the manager, an empty PolicyList is returned instead of
			// null.
			return filteredPolicyList;
		}

		for (Policy p : originPolicyList.getPolicyList())
		{
			if (AccountManager.isAdminRestricted(this, p.getOwner()))
			{
				continue;
			}

			// Policies kept after the owner filter are added as the manager's own objects, not
			// copies.
			pList.add(p);
		}

		filteredPolicyList.setPolicyList(pList);

		return filteredPolicyList;
	}

	/**
	 * Get the client version string for <code>clientName</code>.
	 * @param clientName		client name
	 * @return	client version string
	 */
	public String getBrandedClientVersion(String clientName)
	{
		return BrandingManager.getVersionString(this, clientName);
	}
	
	/**
	 * Get latest buildTime and successful buildTime of the branded download file version.
	 * @return Version, can be null if build never run on the server
	 */
	public Version[] getBrandedVersion(DownloadFile downloadFile)
	{
		if (downloadFile == null)
		{
			// Rejected up front, because the file type decides which lookup runs below.
			throw new IllegalArgumentException("[Admin.getBrandedVersion] downloadFile cannot be null.");
		}

		try
		{
			if (false)
			{
				throw (SQLException) null;
			}

			// The four server and appliance package types take their version from the server
			// settings in the branding settings. Every other download type uses the latest
			// recorded build.
			if (downloadFile == DownloadFile.CBS_WIN_ZIP || downloadFile == DownloadFile.CBS_NIX_TAR_GZ || downloadFile == DownloadFile.UBS_IMG || downloadFile == DownloadFile.UBS_ISO)
			{
				final BrandingSettings obsCurrentBrandingSettings = this.getBrandingSettings(true);
				// Null when this account has no branding settings, so callers must handle a null
				// array here.
				return obsCurrentBrandingSettings != null ? new Version[]{ new Version(false, "",  obsCurrentBrandingSettings.getServerSettings().getServerVersion().getFileVersion(downloadFile))} : null;				
			}
			else
			{
				Version[] ver = com.ixdaria.obs.www.user.DownloadFile.getLatestBuildVersion(this, downloadFile.getFilename());

				if(ver != null)
				{
					return ver;
				}
				else
				{
					// return branded version of default BMS
					return new Version[]{ BrandingManager.getDefaultBrandedVersion(this) };
				}
			}
		}
		catch (SQLException e)
		{
			// Any SQLException becomes an unchecked exception carrying only this message.
			throw new RuntimeException("[Admin.getBrandedVersion] Failed to get branding settings.");
		}
	}
	
	/**
	 * To determine if branding config data get applied in client version
	 * @param downloadFile downloadFile
	 * @return		true, if branded, otherwise false
	 */
	public boolean isBranded(DownloadFile downloadFile)
	{
		// True when any returned version has a non-empty version string.
		return isBranded(getBrandedVersion(downloadFile));
	}
	
	public static boolean isBranded(String ver)
	{
		// Branded means the version string is neither null nor empty.
		return ver != null && !"".equals(ver);
	}

	/**
	 * Throw error if last build run before changing build settings or build failed
	 * @param versions Version[]
	 */
	public static void validateBrandedVersion(Version[] versions)
	{
		// Stops at the first version that throws.
		for (Version version : versions)
		{
			validateBrandedVersion(version);
		}
	}
	
	/**
	 * Throw error if last build run before changing build settings or build failed
	 * @param version Version
	 */
	public static void validateBrandedVersion(Version version)
	{
		Version[] versions = new Version[]{ version };
		
		// The version check comes first, so an outdated and failed build is reported as outdated.
		if (isBrandedFileInvalid(versions, true, false))
		{
			throw new RuntimeException("[Admin.validateBrandedVersion] Branded files are outdated.");
		}
		else if(isBrandedFileInvalid(versions, false, true))
		{
			throw new RuntimeException("[Admin.validateBrandedVersion] Branded files are corrupted because last build failed.");
		}
	}

	public static boolean isBrandedFileInvalid(Version version)
	{
		return isBrandedFileInvalid(new Version[]{ version }, true, true);
	}
	
	/**
	 * To determine is re-build required or not. Return true if 
	 * re-build required.
	 * 
	 */
	public static boolean isBrandedFileInvalid(Version[] versions, boolean bCheckVersion, boolean bCheckBuild)
	{
		// A null array counts as valid, so nothing needs rebuilding.
		if (versions == null)
		{
			return false;
		}

		for (Version version : versions)
		{
			boolean versionInvalid = false;
			boolean buildInvalid = false;

			if (bCheckVersion) // check for version invalid
			{
				final String targetVer = version.isV9() ? com.ixdaria.afc.ProductVersion.MIN_V9_VERSION : "10.3.0.0";
				versionInvalid = !ObcRequest.isRunVersionLaterOrEqual(version.getVersion(), targetVer);
			}

			if (bCheckBuild) // check for build invalid
			{
				// Any mismatch means the latest build did not succeed. Example: last build at 200
				// and last successful build at 150 gives invalid; both at 200 gives valid.
				buildInvalid = (version.getLastBuildTime() != version.getLastSuccessfulBuildTime());
			}

			// Stops at the first invalid element, so one bad version makes the whole array
			// invalid.
			if (versionInvalid || buildInvalid) // if either versions or buildTimes is invalid
			{
				return true;
			}
		}

		return false;
	}

	public BrandingSettings getBrandingSettings()
	{
		// The branding ID comes from BrandingManager for this account with a null second argument.
		// The lookup is made on the object returned by CbsConfig.removeBuiltInLanguages().
		String brandingID = BrandingManager.getBrandingID(this, (String)null);
		return CbsConfig.removeBuiltInLanguages().getBrandingSettings(brandingID);
	}

	public BrandingSettings getBrandingSettings(boolean isOBCRef)
	{
		String brandingID = BrandingManager.getBrandingID(this, (String)null);
		// Same lookup as the no-argument overload, passing isOBCRef through to
		// getBrandingSettings.
		return CbsConfig.removeBuiltInLanguages().getBrandingSettings(brandingID, isOBCRef);
	}

	public boolean isQnapAvailable()
	{
		// Reseller types read their own flag. Other types read the global config flag.
		return isResellerSysUser() ? qnapAvailable : CbsConfig.getEditConfigBean().isQnapAvailable();
	}
	
	public void setQnapAvailable(boolean qnapAvailable)
	{
		// Mirrors the getter, so a non-reseller changes the global QNAP flag for every
		// non-reseller account.
		if (isResellerSysUser())
		{
			this.qnapAvailable = qnapAvailable;
		}
		else
		{
			CbsConfig.getEditConfigBean().setQnapAvailable(qnapAvailable);
		}
	}

	@Override
	public String getEffectiveOwner()
	{
		// The four admin-side types have no effective owner.
		if (Admin$Type.ADMIN.equals(this.getType()) || Admin$Type.API_ONLY.equals(this.getType()) || Admin$Type.API_READ_ONLY.equals(this.getType()) || Admin$Type.READ_ONLY_ADMIN.equals(this.getType()))
		{
			return "";
		}
		else if (Admin$Type.RESELLER.equals(this.getType()) && !"".equals(this.getOwner()) ||
				 Admin$Type.READ_ONLY_RESELLER.equals(this.getType()) ||
				 Admin$Type.USER_ONLY_RESELLER.equals(this.getType()))
		{
			// A sub-reseller, read-only reseller or user-only reseller reports its owner's login
			// name. If the owner ID no longer resolves, it reports "".
			Admin owner = AccountManager.getAdminByID(this.getOwner());

			return owner != null ? owner.getName() : ""; // owner might be removed already
		}
		else
		{
			// Only a top-level RESELLER reaches here, and it reports its own login name. Example:
			// top-level "r1" gives "r1", and a sub-reseller owned by r1 also gives "r1".
			return this.getName();
		}
	}

	@JsonIgnore
	@Override
	public String getReportLanguage()
	{
		String language = CbsConfig.getEditConfigBean().getSystemReportLanguage();
		if (language == null || "".equals(language))
		{
			// A null or empty system language falls back to "en".
			language = "en";
		}

		return language;
	}

    @JsonIgnore
    @Override
    public int getPnsIconType()
    {
        // Every admin uses icon type 0.
        return 0;
    }

	@Override
	public boolean isLockedByMFA()
	{
		// Any effective LOCKED status counts, whatever lockReason holds. A lock masked by
		// getStatus does not count.
		return (Admin$Status.LOCKED.name().equals(getStatus()));
	}

	public void setMobileRedemptionSettings(Admin$MobileRedemptionSettings mb)
	{
		// Routed like the other role-split settings: reseller types keep their own copy, and other
		// types change the global config.
		if (isResellerSysUser())
		{
			this.mobileRedemptionSettings = mb;
		}
		else
		{
			CbsConfig.getEditConfigBean().setMobileRedemptionSettings(mb);
		}
	}

	public Admin$MobileRedemptionSettings getMobileRedemptionSettings()
	{
		return isResellerSysUser() ? mobileRedemptionSettings : CbsConfig.getEditConfigBean().getMobileRedemptionSettings();
	}

	public void setSubscriptionSettings(Admin$SubscriptionSettings subscriptionSettings)
	{
		// Must only be used if the caller is top-level reseller
		if (!this.isTopLevelResellerSysUser())
		{
			// Calls from other accounts are ignored silently, so their subscription settings stay
			// as they were.
			return;
		}

		this.subscriptionSettings = subscriptionSettings;
	}

	public Admin$SubscriptionSettings getSubscriptionSettings()
	{
		// Must only be used if the caller is top-level reseller
		if (!this.isTopLevelResellerSysUser())
		{
			// Because of this null, getUUID returns "" and setUUID does nothing for any account
			// that is not a top-level reseller.
			return null;
		}

		return subscriptionSettings;
	}
	
	public void setForgotPasswordSettings (ForgotPasswordSettings fb)
	{
		forgotPasswordSettings = fb;
	}
	
	@Override
	public ForgotPasswordSettings getForgotPasswordSettings()
	{
		return forgotPasswordSettings;
	}
	
	@Override
	public LdapSettings getLdapSettings()
	{
		// Admin accounts carry no LDAP settings.
		return null;
	}

	public boolean isDeviceImpersonation()
	{
		return deviceImpersonation;
	}

	public void setDeviceImpersonation(boolean deviceImpersonation)
	{
		this.deviceImpersonation = deviceImpersonation;
	}

	@Override
	@JsonIgnore
	public String getUUID()
	{
		Admin$SubscriptionSettings ss = this.getSubscriptionSettings();
		// An empty string stands in when no subscription settings are visible.
		return ss != null ? ss.getUUID() : "";
	}

	@Override
	@JsonIgnore
	public void setUUID(String uuid)
	{
		Admin$SubscriptionSettings ss = this.getSubscriptionSettings();
		if(ss != null)
		{
			ss.setUUID(uuid);
		}
	}

	@Override
	@JsonIgnore
	public ProxySettings getProxySettings()
	{
		// Admin accounts carry no proxy settings.
		return null;
	}

	@JsonIgnore
	@Override
	public String getReportDisplayName()
	{
		return this.getDisplayName();
	}

	@JsonIgnore
	@Override
	public Policy getEffectivePolicy()
	{
		EditConfigBean config = CbsConfig.getEditConfigBean();
		// The new Policy carries only the global password settings; other user settings keep the
		// Policy's defaults.
		Policy pl = new Policy();
		UserSettings us = pl.getUserSettings();
		PasswordSettings pss = config.getPasswordSettings();

		// An empty pattern is filled in on the object returned by getPasswordSettings, so the
		// default is written into that settings object itself.
		if (CbsWebUtil.isEmpty(pss.getRegex()))
		{
			// The default requires at least one lowercase letter, one uppercase letter and one
			// digit, and at least six characters. Example: "Abc123" matches and "abc123" does not.
			pss.setRegex("^(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9]).{6,}$");
		}

		us.setPasswordSettings(pss);

		return pl;
	}

	public void setRegisterDate(long registerDate)
	{
		this.registerDate = registerDate;
	}
	
	public long getRegisterDate()
	{
		return this.registerDate;
	}

	public void setLastBrandingUpdatedTime(long lastBrandingUpdatedTime)
	{
		// Routed by role: reseller types keep their own time, and other types write the global
		// config.
		if (isResellerSysUser())
		{
			this.lastBrandingUpdatedTime = lastBrandingUpdatedTime;
		}
		else
		{
			CbsConfig.getEditConfigBean().setLastBrandingUpdatedTime(lastBrandingUpdatedTime);
		}
		
		// reset if lastBrandingUpdated changes
		clientDownloadFileInvalid = null;
	}

	public long getLastBrandingUpdatedTime()
	{
		if (isResellerSysUser())
		{
			return this.lastBrandingUpdatedTime;
		}
		else
		{
			return CbsConfig.getEditConfigBean().getLastBrandingUpdatedTime();
		}
	}

	public void setLastCompletedBuildStartTime(long lastCompletedBuildStartTime)
	{
		// Same role routing as the branding time. The cache reset below follows for the same
		// reason.
		if (isResellerSysUser())
		{
			this.lastCompletedBuildStartTime = lastCompletedBuildStartTime;
		}
		else
		{
			CbsConfig.getEditConfigBean().setLastCompletedBuildStartTime(lastCompletedBuildStartTime);
		}
		
		// reset if lastCompletedBuild changes
		clientDownloadFileInvalid = null;
	}

	public long getLastCompletedBuildStartTime()
	{
		if (isResellerSysUser())
		{
			return this.lastCompletedBuildStartTime;
		}
		else
		{
			return CbsConfig.getEditConfigBean().getLastCompletedBuildStartTime();
		}
	}

	public void setBrandingLastSavedTime(long brandingLastSavedTime)
	{
		// Role-routed like the other branding times, but it does not clear the invalid-file cache.
		if (isResellerSysUser())
		{
			this.brandingLastSavedTime = brandingLastSavedTime;
		}
		else
		{
			CbsConfig.getEditConfigBean().setBrandingLastSavedTime(brandingLastSavedTime);
		}
	}

	public long getBrandingLastSavedTime()
	{
		if (isResellerSysUser())
		{
			return this.brandingLastSavedTime;
		}
		else
		{
			return CbsConfig.getEditConfigBean().getBrandingLastSavedTime();
		}
	}

	public AuthenticationSettingsBean$AppliedScopeBean getMfaAppliedScope()
	{
		if (this.isResellerSysUser())
		{
			// Reseller and API types get fixed new scope objects. Values set through
			// setMfaAppliedScope take effect only for the remaining types.
			return new AuthenticationSettingsBean$AppliedScopeBean(false, true);
		}
		else if (this.isApiAdmin())		
		{
			return new AuthenticationSettingsBean$AppliedScopeBean(true, false);
		}
		else
		{
			return mfaAppliedScope;
		}
	}

	public void setMfaAppliedScope(AuthenticationSettingsBean$AppliedScopeBean mfaAppliedScope)
	{
		this.mfaAppliedScope = mfaAppliedScope;
	}

	public void setLastEmailAlertTime(long lastEmailAlertTime)
	{
		// Reseller types track their own alert time. Other types share the global one.
		if (isResellerSysUser())
		{
			this.lastEmailAlertTime = lastEmailAlertTime;
		}
		else
		{
			CbsConfig.getEditConfigBean().setLastEmailAlertTime(lastEmailAlertTime);
		}
	}

	public long getLastEmailAlertTime()
	{
		if (isResellerSysUser())
		{
			return this.lastEmailAlertTime;
		}
		else
		{
			return CbsConfig.getEditConfigBean().getLastEmailAlertTime();
		}
	}

	@JsonIgnore
	@Override
	public String getCity()
	{
		// Reads the field directly instead of the guarded getter, so any account with stored
		// subscription settings returns their city. Otherwise the result is "".
		return this.subscriptionSettings != null ? this.subscriptionSettings.getCity() : "";
	}
}

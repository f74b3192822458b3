/*
 * Keeps a user's cloud backup settings as a keyed settings object that extends the mobile user
 * type. Scalar values are stored under fixed string names, and settings groups, backup sets and
 * login records are stored as typed sub-keys. Static helpers walk a backup set's application
 * settings, destinations and network credentials to encrypt or decrypt every stored secret with
 * one key. Update methods compare live data from a cloud manager or quota profile with the stored
 * destination and change it only when it differs. Write methods then turn flags into dotted
 * setting paths that BackupSetUpdater sends for one backup set or destination.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.cbs.BackupSetUpdater;
import com.ixdaria.cbs.OtpAuthUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.ProductInfo;
import com.ixdaria.obx.core.profile.SelectionListener;
import com.ixdaria.obx.core.profile.QuotaUtil;
import com.ixdaria.obx.core.profile.GoogleWorkspaceProfile;
import com.ixdaria.obx.core.profile.MailboxProfile;
import com.ixdaria.obx.core.profile.ProfileItem;
import com.ixdaria.obx.cxp.cloud.DestinationSettings$DestinationInfo;
import com.ixdaria.obx.cxp.cloud.QuotaInfo$Item;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @param <T> extends {@link BackupSet}
 */
public class User<T extends BackupSet> extends com.ixdaria.obx.cxp.mobile.User<T>
{
	/**
	 * Workaround to force disable deduplication
	 */
	private static boolean deduplicationForceDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.cloud.User.deduplication.forceDisable"));
	
	/**
	 * Decoded once when the class loads. convertSettingPasswords falls back to it when the
	 * caller's key is null or empty. The decrypt path of convertNetworkSourceSettingsPasswords
	 * also uses it for credentials wrapped in "-".
	 */
	public final static String defaultPasswordKey = CryptoUtil.instance.decode("wVwCKx9ZPWAGEYojCougCCj/79dY5HJhIPSQMfYiaiF6qWhyv/uFtVUewY07rtpr");
	
	//****
	// Please do not change the 2 keys!
	//****	
	public static final String encryptionKey1  = CryptoUtil.instance.decode("TxfzREO6/Xri0f26tmJPrgGXEyZcm9HseQ6LEA3rCoFDyvHkp609PW7XICj8Cm7G");
	/**
	 * Decoded at class load together with encryptionKey1. convert passes both keys to every
	 * encrypt call, while decryption receives only the password key.
	 */
	public static final String encryptionKey2  = CryptoUtil.instance.decode("76c7b31CwvcjPw+xDTJKXU/pWbiu/O+Rp/Z7jwWdfPtDyvHkp609PW7XICj8Cm7G");
	//****
	
	private final Object loginInfoLock = new Object();
	
	/**
	 * Creates a user with an empty ID and an empty access token, leaving every other value to the
	 * defaults of the two-argument constructor.
	 */
	public User()
	{
		this("", "");
	}
	
	/**
	 * Fills every remaining value with a default: empty strings, zero license-violation time, auto
	 * backup off, last client login time -1, fresh settings objects, and null backup set and
	 * contact lists.
	 */
	public User(String id, String token)
	{
		this(id, "", "", "", "", 0, "", "", false, token, -1, new ProxySettings(), new EmailReportSettings(), new SoftwareUpdateSettings(), new WindowsEventLogSettings(), new PasswordHistory(), new LdapSettings(), null, null,  new IdleLockSettings());
	}
	
	/**
	 * Fixes the namespace to this class's name and autoCreate to false, then passes everything on.
	 */
	public User(String id, String name, String fullName, String securityIdentifier, String password, long lastShowingLicViolationTime, String alias, String timezone, boolean enabledAutoBackup, String accessToken, long lastClientLoginTime, ProxySettings proxySettings, EmailReportSettings emailReportSettings, SoftwareUpdateSettings softwareUpdateSettings, WindowsEventLogSettings windowsEventLogSettings, PasswordHistory passwordHistory, LdapSettings ldapSettings, List<T> backupSets, List<Contact> contacts, IdleLockSettings iIdleLockSettings)
	{
		this("com.ixdaria.obx.cxp.cloud.User", id, name, fullName, securityIdentifier, password, lastShowingLicViolationTime, alias, timezone, enabledAutoBackup, accessToken, lastClientLoginTime, proxySettings, emailReportSettings, softwareUpdateSettings, windowsEventLogSettings, passwordHistory, ldapSettings, backupSets, contacts, iIdleLockSettings, false);
	}
	
	/**
	 * Adds defaults for the later values: host quota disabled with size 0, empty host info, new
	 * security, mobile and file viewer settings, and a null login record list.
	 */
	protected User(String namespace, String id, String name, String fullName, String securityIdentifier, String password, long lastShowingLicViolationTime, String alias, String timezone, boolean enabledAutoBackup, String accessToken, long lastClientLoginTime, ProxySettings proxySettings, EmailReportSettings emailReportSettings,  SoftwareUpdateSettings softwareUpdateSettings, WindowsEventLogSettings windowsEventLogSettings, PasswordHistory passwordHistory, LdapSettings ldapSettings, List<T> backupSets, List<Contact> contacts, IdleLockSettings idleLockSettings, boolean autoCreate)
	{
		this(	namespace, id, name, fullName, securityIdentifier, password, lastShowingLicViolationTime,
				alias, timezone, enabledAutoBackup, accessToken, lastClientLoginTime, proxySettings,
				emailReportSettings, softwareUpdateSettings, windowsEventLogSettings, passwordHistory,
				ldapSettings, backupSets, contacts, idleLockSettings, autoCreate,
				false, 0, "",
				new SecuritySettings(), new MobileAuthenticationSettings(), new MobileBackupSettings(),
				new LastFileViewerSettings(), null);
	}
	
	/**
	 * The superclass receives name, full name, password, auto backup, proxy, email report, backup
	 * sets, contacts and autoCreate. Every other value is written here, either as a named value or
	 * as a sub-key added with false as the second addSubKey argument.
	 */
	protected User(String namespace, String id, String name, String fullName,
			String securityIdentifier, String password, long lastShowingLicViolationTime, String alias,
			String timezone, boolean enabledAutoBackup, String accessToken, long lastClientLoginTime,
			ProxySettings proxySettings, EmailReportSettings emailReportSettings,
			SoftwareUpdateSettings softwareUpdateSettings,
			WindowsEventLogSettings windowsEventLogSettings, PasswordHistory passwordHistory,
			LdapSettings ldapSettings, List<T> backupSets, List<Contact> contacts,
			IdleLockSettings idleLockSettings, boolean autoCreate, boolean hostQuotaEnabled,
			long hostQuota, String hostInfo, SecuritySettings securitySettings,
			MobileAuthenticationSettings mobileAuthenticationSettings,
			MobileBackupSettings mobileBackupSettings, LastFileViewerSettings lastFileViewerSettings,
			List<SuccessfulLoginInfo> successfulLoginInfoList)
	{
		super(namespace, id, name, fullName, password, enabledAutoBackup, proxySettings, emailReportSettings, backupSets, contacts, autoCreate);
		
		// Security Identifier
		setSecurityIdentifier(securityIdentifier);
		
		// Last Showing License Violation Time
		setLastShowingLicViolationTime(lastShowingLicViolationTime);
		
		// Alias
		setAlias(alias);
		
		// Timezone
		setTimezone(timezone);
		
		// Access Token
		setAccessToken(accessToken);
		
		// Last Client Login Time
		setLastClientLoginTime(lastClientLoginTime);
		
		// Software Update Settings
		addSubKey(softwareUpdateSettings, false);
		
		// Windows Event Log Settings
		addSubKey(windowsEventLogSettings, false);
	
		// Password History
		addSubKey(passwordHistory, false);
		
		// Ldap Settings
		addSubKey(ldapSettings, false);
		
		// Idle Lock Settings
		addSubKey(idleLockSettings, false);

		// Host Quota Enabled
		setHostQuotaEnabled(hostQuotaEnabled);

		// Host Quota
		setHostQuota(hostQuota);

		// Host Info
		setHostInfo(hostInfo);

		// Security Settings
		addSubKey(securitySettings, false);

		// Mobile Authentication Settings
		addSubKey(mobileAuthenticationSettings, false);

		// Mobile Backup Settings
		addSubKey(mobileBackupSettings, false);

		// Last File Viewer Settings
		addSubKey(lastFileViewerSettings, false);
		
		// SuccessfulLoginInfo
		addSubKeys(successfulLoginInfoList, false);
	}

	/**
	 * Goes straight to the superclass two-argument constructor. None of the values or sub-keys
	 * that the other constructors write are added here.
	 */
	public User(String id, String name, boolean triggerToValidateID)
	{
		super(id, name);
	}
	
	public String getFullName()
	{
		// A stored value of another type makes this return "" instead of throwing. The other
		// scalar getters follow the same pattern, each with its own fallback value.
		try
		{ return getStringValue("full-name"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return ""; }
	}
	
	public void setFullName(String fullName)
	{ updateValue("full-name", fullName); }
	
	/**
	 * Stores the owner under "owner" in this key; a value of another type reads as "".
	 */
	@Override
	public String getOwner()
	{ 
		try
		{ return getStringValue("owner"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return ""; }
	}
	
	@Override
	public void setOwner(String ownerID)
	{ updateValue("owner", ownerID); }
	
	/**
	 * A missing or mistyped value reads as false.
	 */
	public boolean isSavePassword()
	{
		try
		{ return getBooleanValue("save-password"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return false; }
	}
	
	public void setSavePassword(boolean savePassword)
	{ updateValue("save-password", savePassword); }
	
	public String getSecurityIdentifier()
	{
		try
		{ return getStringValue("security-identifier"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return ""; }
	}
	
	public void setSecurityIdentifier(String securityIdentifier)
	{ updateValue("security-identifier", securityIdentifier); }
	
	public long getLastShowingLicViolationTime()
	{
		// Falls back to -1 when the stored value has another type, so -1 and a real time can be
		// told apart.
		try
		{ return getLongValue("last-showing-license-violation-time"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return -1; }
	}
	
	
	public void setLastShowingLicViolationTime(long lastShowingLicViolationTime)
	{ updateValue("last-showing-license-violation-time", lastShowingLicViolationTime); }
	
	public String getAlias()
	{
		try
		{ return getStringValue("alias"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return ""; }
	}
	
	public void setAlias(String alias)
	{ updateValue("alias", alias); }
	
	public String getTimezone()
	{
		try
		{ return getStringValue("timezone"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return ""; }
	}
	
	public void setTimezone(String timezone)
	{ updateValue("timezone", timezone); }
	
	/**
	 * The full token is returned here; only toString masks it.
	 */
	public String getAccessToken()
	{
		try
		{ return getStringValue("access-token"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return ""; }
	}
	
	public void setAccessToken(String accessToken)
	{ updateValue("access-token", accessToken); }
	
	public SoftwareUpdateSettings getSoftwareUpdateSettings()
	{
		// When no SoftwareUpdateSettings sub-key exists, a new unattached instance is returned.
		// Changes to that instance are kept only once it is passed to the setter.
		List<SoftwareUpdateSettings> settings = getSubKeys(SoftwareUpdateSettings.class);
		return !settings.isEmpty() ? settings.get(0) : new SoftwareUpdateSettings();
	}
	
	public void setSoftwareUpdateSettings(SoftwareUpdateSettings softwareUpdateSettings)
	{
		// Null removes every sub-key of this type; any other value is stored through setSubKey.
		if (softwareUpdateSettings == null)
		{ removeSubKeys(SoftwareUpdateSettings.class); }
		else
		{ setSubKey(softwareUpdateSettings); }
	}
	
	public LdapSettings getLdapSettings()
	{
		// Same detached-default rule as getSoftwareUpdateSettings.
		List<LdapSettings> settings = getSubKeys(LdapSettings.class);
		return !settings.isEmpty() ? settings.get(0) : new LdapSettings();
	}
	
	public void setLdapSettings(LdapSettings ldapSettings)
	{
		if (ldapSettings == null)
		{ removeSubKeys(LdapSettings.class); }
		else
		{ setSubKey(ldapSettings); }
	}
	
	public PasswordHistory getPasswordHistory()
	{
		// Same detached-default rule: a missing history comes back as a new instance that is not
		// stored.
		List<PasswordHistory> passwordHistories = getSubKeys(PasswordHistory.class);
		return !passwordHistories.isEmpty() ? passwordHistories.get(0) : new PasswordHistory();
	}
	
	public void setPasswordHistory(PasswordHistory passwordHistory)
	{
		if (passwordHistory == null)
		{ removeSubKeys(PasswordHistory.class); }
		else
		{ setSubKey(passwordHistory); }
	}
	
	public WindowsEventLogSettings getWindowsEventLogSettings() {
		// Same detached-default rule as getSoftwareUpdateSettings.
		List<WindowsEventLogSettings> settings = getSubKeys(WindowsEventLogSettings.class);
		return !settings.isEmpty() ? settings.get(0) : new WindowsEventLogSettings();
	}
	
	public void setWindowsEventLogSettings(WindowsEventLogSettings windowsEventLogSettings) {
		if (windowsEventLogSettings == null)
		{ removeSubKeys(WindowsEventLogSettings.class); }
		else
		{ setSubKey(windowsEventLogSettings); }
	}
	
	/**
	 * Overrides the backup set namespace with the cloud BackupSet class name.
	 */
	@Override
	protected String getBackupSetNamespace()
	{ return "com.ixdaria.obx.cxp.cloud.BackupSet"; }
	
	/**
	 * Unchecked cast: every sub-key of BackupSet type is returned as T, in the order getSubKeys
	 * gives them.
	 */
	@Override
	public List<T> getBackupSetList()
	{ return (List<T>) getSubKeys(BackupSet.class); }
	
	/**
	 * Searches the list from getBackupSetList with the inherited helper and narrows the result to
	 * BackupSet. getBackupSet below does the same by ID.
	 */
	@Override
	public BackupSet getBackupSetByName(String name)
	{ return (BackupSet)getBackupSetByName(getBackupSetList(), name); }
	
	@Override
	public BackupSet getBackupSet(String id)
	{ return (BackupSet)getBackupSet(getBackupSetList(), id); }
	
	public boolean isHostQuotaEnabled()
	{
		try
		{ return getBooleanValue("host-quota-enabled"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return false; }
	}

	public void setHostQuotaEnabled(boolean hostQuotaEnabled)
	{ updateValue("host-quota-enabled", hostQuotaEnabled); }

	/**
	 * Returns 0 when the stored value has another type.
	 */
	public long getHostQuota()
	{
		try
		{ return getLongValue("host-quota"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return 0; }
	}

	public void setHostQuota(long hostQuota)
	{ updateValue("host-quota", hostQuota); }

	public String getHostInfo()
	{
		try
		{ return getStringValue("host-info"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return ""; }
	}

	public void setHostInfo(String hostInfo)
	{ updateValue("host-info", hostInfo); }

	/**
	 * Return the api secret key of current user.
	 * 
	 * @return secret key
	 */
	public String getApiSecretKey()
	{
		// "" is both the default for a missing value and the fallback for a value of another type,
		// so callers test for emptiness rather than null.
		try
		{ return getStringValue("api-key", ""); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return ""; }
	}
	/**
	 * Update the secret key
	 * 
	 * @param sKey the secretKey to be set
	 */
	public void setApiSecretKey(String sKey)
	{ setApiSecretKey(sKey, true); }

	/**
	 * Update the secret key
	 * 
	 * @param sKey the secretKey to be set
	 */
	private void setApiSecretKey(String sKey, boolean encrypted)
	{ updateValue("api-key", sKey, encrypted); }
	
	/**
	 * Generate a new api secret key or clear the existing one
	 * 
	 * @param change TRUE to generate a key if none exists, FALSE to clear an existing key
	 */
	public void generateApiSecretKey(boolean change)
	{
		// Any caller that needs the current key reads it through getApiSecretKey, so a missing key
		// shows up as "".
		String sApiKey = getApiSecretKey();
		// The key changes only when change differs from whether a key exists. With change true and
		// no key, a token is generated from this user's ID. With change false and a key, the key
		// is cleared to "". The two remaining cases leave it untouched.
		if (change != (sApiKey != null && !"".equals(sApiKey)))
			setApiSecretKey((change)?OtpAuthUtil.generateToken(getID()):"");
	}

	public SecuritySettings getSecuritySettings()
	{
		// Unlike the detached-default getters above, a missing SecuritySettings is created and
		// attached before being returned. Changes to the result therefore persist, and merely
		// calling this getter can add a sub-key.
		List<SecuritySettings> settingses = getSubKeys(SecuritySettings.class);
		
		if (settingses != null && !settingses.isEmpty())
		{ return settingses.get(0); }
		
		SecuritySettings settings = new SecuritySettings();
		setSecuritySettings(settings);
		return settings;
	}
	
	public void setSecuritySettings(SecuritySettings settings)
	{
		if (settings == null)
		{ removeSubKeys(SecuritySettings.class); }
		else
		{ setSubKey(settings); }
	}
	
	/**
	 * Same create-and-attach rule as getSecuritySettings: the returned object is always stored on
	 * this user.
	 */
	public MobileAuthenticationSettings getMobileAuthenticationSettings()
	{
		List<MobileAuthenticationSettings> settingses = getSubKeys(MobileAuthenticationSettings.class);
		
		if (settingses != null && !settingses.isEmpty())
		{ return settingses.get(0); }
		
		MobileAuthenticationSettings settings = new MobileAuthenticationSettings();
		setMobileAuthenticationSettings(settings);
		return settings;
	}
	
	public void setMobileAuthenticationSettings(MobileAuthenticationSettings settings)
	{
		if (settings == null)
		{ removeSubKeys(MobileAuthenticationSettings.class); }
		else
		{ setSubKey(settings); }
	}
	
	/**
	 * Same create-and-attach rule as getSecuritySettings.
	 */
	public MobileBackupSettings getMobileBackupSettings()
	{
		List<MobileBackupSettings> settingses = getSubKeys(MobileBackupSettings.class);
		
		if (settingses != null && !settingses.isEmpty())
		{ return settingses.get(0); }
		
		MobileBackupSettings settings = new MobileBackupSettings();
		setMobileBackupSettings(settings);
		return settings;
	}
	
	public void setMobileBackupSettings(MobileBackupSettings settings)
	{
		if (settings == null)
		{ removeSubKeys(MobileBackupSettings.class); }
		else
		{ setSubKey(settings); }
	}
	
	public String getMobileUserID()
	{
		// Reading through this getter attaches default authentication settings when none exist.
		MobileAuthenticationSettings mas = getMobileAuthenticationSettings();
		
		// Returns the first non-empty mobile user ID in a fixed order: the authentication settings
		// themselves, then each authentication device, then each mobile backup device. The result
		// is null when none has one.
		String mobileUserID = mas.getUserID();
		if (mobileUserID != null && !"".equals(mobileUserID))
		{ return mobileUserID; }
		
		for (Mobile m : mas.getDeviceList())
		{
			mobileUserID = m.getUserID();
			if (mobileUserID != null && !"".equals(mobileUserID))
			{ return mobileUserID; }
		}
		
		for (Mobile m : getMobileBackupSettings().getDeviceList())
		{
			mobileUserID = m.getUserID();
			if (mobileUserID != null && !"".equals(mobileUserID))
			{ return mobileUserID; }
		}
		
		return null;
	}

	/**
	 * Excluded from JSON. Follows the create-and-attach rule, so reading adds default file viewer
	 * settings when none are stored.
	 */
	@JsonIgnore
	public LastFileViewerSettings getLastFileViewerSettings()
	{
		List<LastFileViewerSettings> settingList = getSubKeys(LastFileViewerSettings.class);
		
		if (settingList != null && !settingList.isEmpty())
		{ return settingList.get(0); }
		
		LastFileViewerSettings setting = new LastFileViewerSettings();
		setLastFileViewerSettings(setting);
		return setting;
	}

	@JsonIgnore
	public void setLastFileViewerSettings(LastFileViewerSettings settings)
	{
		if (settings == null)
		{ removeSubKeys(LastFileViewerSettings.class); }
		else
		{ setSubKey(settings); }
	}

	public void addSuccessfulLoginInfo(SuccessfulLoginInfo successfulLoginInfo)
	{
		// A null record is ignored, and the stored list is left as it was.
		if (successfulLoginInfo == null) return;

		// The lock makes read, trim and add one step for callers of this method on the same user.
		// Without it, two concurrent logins could both see fewer than two records and both add.
		synchronized (loginInfoLock) {
			List<SuccessfulLoginInfo> _successfulLoginInfoList = getSuccessfulLoginInfoList();

			// getSuccessfulLoginInfoList is sorted newest first, so the last element is the
			// oldest. With two stored records, the oldest is removed and the new one added,
			// leaving the new login and the previous newest. Only one record is removed per call,
			// so a list already holding more than two keeps its size.
			int max = 2;
			if (_successfulLoginInfoList != null && _successfulLoginInfoList.size() >= max)
			{
				int lastIdx = _successfulLoginInfoList.size() - 1;
				SuccessfulLoginInfo last = _successfulLoginInfoList.get(lastIdx);
				removeSubKeyByID(last.getID(), SuccessfulLoginInfo.class);
			}

			addSubKey(successfulLoginInfo);
		}
	}

	@JsonIgnore
	public List<SuccessfulLoginInfo> getSuccessfulLoginInfoList() {
		// The list is read and re-sorted on each call. Login time descending puts the newest at
		// index 0, and Collections.sort is stable, so equal times keep their stored order.
		List<SuccessfulLoginInfo> successfulLoginInfoList = getSubKeys(SuccessfulLoginInfo.class);
		Collections.sort(successfulLoginInfoList, new Comparator<SuccessfulLoginInfo>() {
			@Override
			public int compare(SuccessfulLoginInfo o1, SuccessfulLoginInfo o2) {
				return Long.valueOf(o2.getLoginTime()).compareTo(Long.valueOf(o1.getLoginTime()));
			}
		});
		return successfulLoginInfoList;
	}

	/**
	 * Replaces all login records with the given list under the SuccessfulLoginInfo namespace,
	 * without the two-record trimming that addSuccessfulLoginInfo applies.
	 */
	@JsonIgnore
	public void setSuccessfulLoginInfoList(List<SuccessfulLoginInfo> successfulLoginInfoList)
	{ setSubKeys(successfulLoginInfoList, "com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo"); }

	public SuccessfulLoginInfo getLastSuccessfulLoginInfo()
	{ 
		List<SuccessfulLoginInfo> lastSuccessfulLoginInfoList = getSuccessfulLoginInfoList();
		// skipCurrent is true here, so the result is the login before the newest one, which is the
		// previous session when the newest record is the current login.
		return getLastSuccessfulLoginInfo(lastSuccessfulLoginInfoList, true);
	}

	@JsonIgnore
	public SuccessfulLoginInfo getLastSuccessfulLoginInfo(boolean skipCurrent)
	{
		List<SuccessfulLoginInfo> lastSuccessfulLoginInfoList = getSuccessfulLoginInfoList();
		return getLastSuccessfulLoginInfo(lastSuccessfulLoginInfoList, skipCurrent);
	}

	@JsonIgnore
	public static SuccessfulLoginInfo getLastSuccessfulLoginInfo(List<SuccessfulLoginInfo> list, boolean skipCurrent)
	{
		// A null or empty list gives null in both modes.
		if (list == null || list.isEmpty())
		{ return null; }

		// With a list [t3, t2, t1] sorted newest first, skipCurrent true returns t2 and false
		// returns t3. A single-entry list gives null when skipping.
		if (skipCurrent)
		{
			return list.size() > 1 ? list.get(1) : null;
		}
		else
		{
			return list.get(0);
		}
	}

	@Override
	public boolean equals(Object o)
	{
		// Compares field by field and stops at the first difference. Several settings getters used
		// below attach a default sub-key when none exists, so comparing two users can add sub-keys
		// to either of them.
		if (!(o instanceof User))
		{ return false; }
		
		// Any User is accepted regardless of its type argument; backup set lists are compared as
		// lists.
		User<?> oUser = (User<?>)o;
		
		// ID
		if (!StringUtil.isEqual(getID(), oUser.getID()))
			return false;
		
		// Name
		if (!StringUtil.isEqual(getName(), oUser.getName()))
			return false;
		
		// Full Name
		if (!StringUtil.isEqual(getFullName(), oUser.getFullName()))
			return false;
		
		// Password
		if (!StringUtil.isEqual(getPassword(), oUser.getPassword()))
			return false;
		
		// Save Password
		if (isSavePassword() != oUser.isSavePassword())
			return false;
		
		// Security Identifier
		if (!StringUtil.isEqual(getSecurityIdentifier(), oUser.getSecurityIdentifier()))
			return false;

		// Language
		if (!StringUtil.isEqual(getLanguage(), oUser.getLanguage()))
			return false;
		
		// Last Showing License Violation Time
		if (getLastShowingLicViolationTime() != oUser.getLastShowingLicViolationTime())
			return false;
		
		// Alias
		if (!StringUtil.isEqual(getAlias(), oUser.getAlias()))
			return false;
		
		// Timezone
		if (!StringUtil.isEqual(getTimezone(), oUser.getTimezone()))
			return false;
		
		// Type
		if (!StringUtil.isEqual(getType(), oUser.getType()))
			return false;
		
		// Upload Encryption Key
		if (isUploadEncryptionKey() != oUser.isUploadEncryptionKey())
			return false;
		
		// Access Token
		if (!StringUtil.isEqual(getAccessToken(), oUser.getAccessToken()))
			return false;

		// Proxy Settings
		if (!isEqual(getProxySettings(), oUser.getProxySettings()))
			return false;
		
		// Email Report Settings
		if (!isEqual(getEmailReportSettings(), oUser.getEmailReportSettings()))
			return false;
		
		// Module Settings
		if (!isEqual(getModuleSettings(), oUser.getModuleSettings()))
			return false;
		
		// Server Settings
		if (!isEqual(getServerSettings(), oUser.getServerSettings()))
			return false;
		
		// Software Update Settings
		if (!isEqual(getSoftwareUpdateSettings(), oUser.getSoftwareUpdateSettings()))
			return false;
		
		// Windows Event Log Settings
		if (!isEqual(getWindowsEventLogSettings(), oUser.getWindowsEventLogSettings()))
			return false;
		
		// Password History
		if (!isEqual(getPasswordHistory(), oUser.getPasswordHistory()))
			return false;
		
		// LDAP Settings
		if (!isEqual(getLdapSettings(), oUser.getLdapSettings()))
			return false;
		
		// Backup Set List
		if (!ListUtil.equalsNullable(getBackupSetList(), oUser.getBackupSetList()))
			return false;
		
		// Host Quota Enabled
		if (isHostQuotaEnabled() != oUser.isHostQuotaEnabled())
			return false;
		
		// Host Quota
		if (getHostQuota() != oUser.getHostQuota())
			return false;
		
		// Host Info
		if (!StringUtil.isEqual(getHostInfo(), oUser.getHostInfo()))
			return false;

		// Security Settings
		if (!isEqual(getSecuritySettings(), oUser.getSecuritySettings()))
			return false;

		// Mobile Authentication Settings
		if (!isEqual(getMobileAuthenticationSettings(), oUser.getMobileAuthenticationSettings()))
			return false;

		// Mobile Backup Settings
		if (!isEqual(getMobileBackupSettings(), oUser.getMobileBackupSettings()))
			return false;

		// Last File Viewer Settings
		if (!isEqual(getLastFileViewerSettings(), oUser.getLastFileViewerSettings()))
			return false;

		// Login records are compared in their sorted, newest-first order, so two users with the
		// same records in a different stored order still match.
		if (!ListUtil.equalsNullable(getSuccessfulLoginInfoList(), oUser.getSuccessfulLoginInfoList()))
			return false;

		{
			// Storage Quota
			if (getStorageQuota() != oUser.getStorageQuota())
				return false;
	
			// Trial Expiry Date
			if (getTrialExpiryDate() != oUser.getTrialExpiryDate())
				return false;
			
			// UUID
			if (!StringUtil.isEqual(getUUID(), oUser.getUUID()))
				return false;
			
			// Cloudbacko Go Drive Enabled
			if (isCloudbackoGoDriveEnabled() != oUser.isCloudbackoGoDriveEnabled())
				return false;
			
			// Year Plan
			if(!StringUtil.isEqual(getYearPlan(), oUser.getYearPlan()))
				return false;
			
			// Subscription Amount
			if(getPlanAmount() != oUser.getPlanAmount())
				return false;
			
			// Quota Type
			if(!StringUtil.isEqual(getQuotaType(), oUser.getQuotaType()))
				return false;
			
			// Home
			if(!StringUtil.isEqual(getHome(), oUser.getHome()))
				return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		// Password and access token are masked. The trailing subscription block is appended only
		// when the UUID is non-empty.
		String sUUID = getUUID();
		return "User: ID = " + getID() +
		       ", Name = " + getName() +
		       ", Full Name = " + getFullName() +
		       ", Password = ********" +
		       ", Save Password = " + isSavePassword() +
		       ", Security Identifier = " + getSecurityIdentifier() +
		       ", Language = " + getLanguage() +
		       ", Last Showing License Violation Time = " + getLastShowingLicViolationTime() +
		       ", Alias = " + getAlias() +
		       ", Timezone = " + getTimezone() +
		       ", Type = " + getType() +
		       ", Upload Encryption Key = " + isUploadEncryptionKey() +
		       ", Access Token = ********" +
		       ", Proxy Settings = [" + toString(getProxySettings()) + "]" +
		       ", Email Report Settings = [" + toString(getEmailReportSettings()) + "]" +
		       ", Module Settings = [" + toString(getModuleSettings()) + "]" +
		       ", Server Settings = [" + toString(getServerSettings()) + "]" +
		       ", Software Update Settings = [" + toString(getSoftwareUpdateSettings()) + "]" +
		       ", Windows Event Log Settings = [" + toString(getWindowsEventLogSettings()) + "]"+
			   ", Password History = [" + toString(getPasswordHistory()) + "]" +
		       ", LDAP Settings = [" + toString(getLdapSettings()) + "]" +
		       ", Backup Set List = [" + ListUtil.listToString(getBackupSetList()) + "]" +
		       ", Idle Lock Settings = [" + toString(getIdleLockSettings()) + "]" +
		       ", Enabled Host Quota = " + isHostQuotaEnabled() +
		       ", Host Quota = " + getHostQuota() +
		       ", Host Info = " + getHostInfo() +
		       ", Security Settings = [" + toString(getSecuritySettings()) + "]" +
		       ", Mobile Authentication Settings = [" + toString(getMobileAuthenticationSettings()) + "]" +
		       ", Mobile Backup Settings = [" + toString(getMobileBackupSettings()) + "]" +
		       ", Last File Viewer Settings = [" + toString(getLastFileViewerSettings()) + "]" +
		       ", Successful Login Info List = [" + ListUtil.listToString(getSuccessfulLoginInfoList()) + "]" +
			   (sUUID == null || "".equals(sUUID) ? "" : (
			       ", Ixdaria Go Settings: UUID = " + getUUID() +
			       ", Trial Expiry Date = " + getTrialExpiryDate() +
			       ", Subscription Plan Amount = " + getPlanAmount() +
			       ", Subscription Year Plan = " + getYearPlan() +
			       ", Quota Type = " + getQuotaType() +
			       ", Storage Quota = " + getStorageQuota() +
			       ", Drive Enabled = " + isCloudbackoGoDriveEnabled()   
			   ));
	}
	
	/**
	 * Fills a fresh default user through the inherited clone(key).
	 */
	@Override
	public User<T> clone()
	{ return (User<T>)clone(new User<T>()); }
	
	@Override
	public User<T> copy(IKey key)
	{
		// A null target yields a clone, and a target that is not a User throws
		// IllegalArgumentException.
		if (key == null)
		{ return clone(); }
		else if (!(key instanceof User))
		{ throw new IllegalArgumentException("[User.copy] Incompatible type, User object is required."); }
		
		User<?> user = (User<?>)key;
		
		// super.copy receives the target, and the same target object, not a new one, is returned.
		super.copy(user);
		
		return (User<T>)user;
	}
	
	/**
	 * Generate a new access token
	 */
	public static String genAccessToken()
	{
		// Each UUID string has 36 characters including four hyphens. The two strings are
		// upper-cased and joined, and the hyphens are replaced, leaving 64 hexadecimal characters
		// per token.
		return StringUtil.StringReplace((UUID.randomUUID().toString().toUpperCase() + UUID.randomUUID().toString().toUpperCase()), "-", "");
	}
	
	
	//********************************************************************
	//			User.selectedSrcFix
	//
	// Keeps only the Lotus Domino / Lotus Notes data paths
	//********************************************************************
	public List<String> selectedSrcFix(List<String> paths, String productName)
	{
		// productName selects the prefix to keep. Any name other than the two recognised ones
		// returns the input list object itself, untouched.
		String backupFileType = null;
		List<String> newPaths = null;
		
		if ("Lotus Domino".equals(productName))
		{ backupFileType = "Lotus Domino"; }
		else if ("Lotus Notes".equals(productName))
		{ backupFileType = "Lotus Notes"; }
		else
		{ return paths; }
		
		// For a recognised product a new list is always built, so null input yields an empty list
		// rather than null.
		newPaths = new LinkedList<String>();
		
		if (paths != null)
		{
			for (String path : paths)
			{			
				// Both separators are accepted. With a recognised product name P, "P\Data\db1" and
				// "P/Data" are kept and "P\Logs" is dropped. The check is a plain prefix, so
				// "P\DataOld" is kept as well.
				if (path.startsWith(backupFileType + "\\Data") || path.startsWith(backupFileType + "/Data"))
				{ newPaths.add(path); }
			}
		}
		
		return newPaths;
	}	
	
	//********************************************************************
	//			User.fixVmWarePath
	//
	// Strips the leading part containing "@" from VMware paths
	//********************************************************************
	protected void fixVmWarePath(List<String> paths, String desc, String format)
	{
		// Edits the list in place and tolerates a null list.
		for (int idx = 0; paths != null && idx < paths.size(); idx++)
		{
			String path = paths.get(idx);
			
			String[] names = StringUtil.split(path, "\\");
			
			// The first segment and the separator after it are dropped only when the path has at
			// least two segments and the first contains "@". For example, "root@host\vm1\disk"
			// becomes "vm1\disk", while a path with a single segment is kept even if it contains
			// "@".
			if (names.length > 1 && names[0].contains("@"))
			{ paths.set(idx, path.substring(names[0].length() + 1)); }
		}
	}
	
	// Upper-cases the first GUID found in each path
	public void fixMSVMPath(List<String> paths)
	{
		// The pattern has to match a whole segment as a GUID: eight hex digits, three groups of
		// four, then twelve, separated by hyphens and in either case.
		Pattern p = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");
		
		if (p == null)
			return;
		
		for (int idx = 0; paths != null && idx < paths.size(); idx++)
		{
			String path = paths.get(idx);
			// Each path's segments are tested in order, and only the first GUID segment triggers a
			// change. The break leaves any later GUID in the same path as it was.
			for (String name :  StringUtil.split(path, "\\"))
			{
				Matcher m = p.matcher(name);
				if (m.matches())
				{
					// Every occurrence of that segment's text in the path is upper-cased. For
					// example, "VMs\1a2b3c4d-aaaa-bbbb-cccc-0123456789ab\x.vhdx" becomes
					// "VMs\1A2B3C4D-AAAA-BBBB-CCCC-0123456789AB\x.vhdx".
					String newPath = StringUtil.StringReplace(path, name, name.toUpperCase());
					// Removing and inserting at the same index keeps the list size, so idx still
					// points at the replaced element and the outer loop continues with the next
					// path.
					paths.remove(idx);
					paths.add(idx, newPath);
					break;
				}
			}
		}
	}
	
	//********************************************************************
	//					getCloudSettingXmlName
	//
	// return the cloud setting xml name using the following naming scheme
	//
	// [HOST_NAME]-[CURRENT_DATE].xml
	//********************************************************************		
	public static String getCloudSettingXmlName()
	{ return SystemInfo.getLocalhostName() + DateUtil.format(new Date(), "-yyyy-MM-dd") + ".xml"; }

	/**
	 * Convert method to handle encrypt/decrypt password(s) in settings
	 */
	public static String convert(CryptoUtil cryptoUtil, boolean encrypt, String key, String password)
	{
		// A null CryptoUtil throws at once, before any value is touched.
		if (cryptoUtil == null) {
			throw new RuntimeException("[User.convert] EncryptUtil cannot be NULL.");
		}
		
		// Encryption passes the password key plus both class keys; decryption passes only the key.
		// Any Throwable returns the input unchanged, so one field that cannot be converted does
		// not stop the rest of a settings walk.
		try
		{ return (encrypt ? cryptoUtil.encrypt(key, password, encryptionKey1, encryptionKey2) : cryptoUtil.decrypt(key, password)); }
		catch (Throwable t)	// return the value unchanged if it cannot be converted
		{ return password; }
	}
	
	/**
	 * Decrypt the password(s) found in the backup set settings.
	 *    
	 * @param key  password key, the default key is used if it is empty
	 * @param setting
	 */
	public static void decryptSettingPasswords(String key, BackupSet setting) {
		// Uses the platform CryptoUtil from ProductInfo and runs the same walk as
		// encryptSettingPasswords with encrypt false, so both directions always visit the same
		// fields.
		convertSettingPasswords(ProductInfo.platform, false, key, setting);
	}
	
	/**
	 * Encrypt the password(s) found in the backup set settings.
	 *  
	 * @param key password key, the default key is used if it is empty
	 * @param setting
	 */
	public static void encryptSettingPasswords(String key, BackupSet setting) {
		convertSettingPasswords(ProductInfo.platform, true, key, setting);
	}

	protected static void convertSettingPasswords(CryptoUtil cryptoUtil, boolean encrypt, String key, BackupSet setting)
	{
		// A null backup set is a no-op.
		if (setting == null)
		{ return; }
		
		// Defaulting the key here means every nested call below, including destination and
		// credential conversion, receives a non-empty key. The steps then run in a fixed order:
		// LAN password, application settings, destinations, and network credentials.
		key = (key == null || "".equals(key)) ? defaultPasswordKey : key;
	
		{ setting.setLanPassword(convert(cryptoUtil, encrypt, key, setting.getLanPassword())); }
		
		{
			AbstractApplicationSettings appSetting = setting.getApplicationSettings();
			
			if (appSetting != null)
			{
				// Application settings are matched by exact class, not instanceof, so a subclass
				// of a listed type is left unconverted. Types that hold a destination or source
				// recurse into the destination overload; the others convert one password field
				// directly.
				Class<?> appSettingClass = appSetting.getClass();
				
				if (appSettingClass == CloudFileSettings.class)
				{ convertSettingPasswords(cryptoUtil, encrypt, key, ((CloudFileSettings)appSetting).getDestination()); }
				else if (appSettingClass == GoogleWorkspaceSettings.class)
				{ convertSettingPasswords(cryptoUtil, encrypt, key, ((GoogleWorkspaceSettings)appSetting).getSource()); }
				else if (appSettingClass == MSExMailboxSettings.class)
				{ convertSettingPasswords(cryptoUtil, encrypt, key, ((MSExMailboxSettings)appSetting).getSource()); }
				else if (appSettingClass == MSSQLSettings.class)
				{ ((MSSQLSettings)appSetting).setPassword(convert(cryptoUtil, encrypt, key, ((MSSQLSettings)appSetting).getPassword())); }
				else if (appSettingClass == MySQLSettings.class)
				{ ((MySQLSettings)appSetting).setPassword(convert(cryptoUtil, encrypt, key, ((MySQLSettings)appSetting).getPassword())); }
				else if (appSettingClass == MariaDBSettings.class)
				{ ((MariaDBSettings)appSetting).setPassword(convert(cryptoUtil, encrypt, key, ((MariaDBSettings)appSetting).getPassword())); }
				else if (appSettingClass == Office365ExchangeOnlineSettings.class)
				{ convertSettingPasswords(cryptoUtil, encrypt, key, ((Office365ExchangeOnlineSettings)appSetting).getDestination()); }
				else if (appSettingClass == OracleSettings.class)
				{ ((OracleSettings)appSetting).setPassword(convert(cryptoUtil, encrypt, key, ((OracleSettings)appSetting).getPassword())); }
				else if (appSettingClass == PostgreSQLSettings.class)
				{ ((PostgreSQLSettings)appSetting).setPassword(convert(cryptoUtil, encrypt, key, ((PostgreSQLSettings)appSetting).getPassword())); }
				else if (appSettingClass == ShadowProtectSettings.class)
 				{
 					 ((ShadowProtectSettings)appSetting).setEncryptionPassword(convert(cryptoUtil, encrypt, key, ((ShadowProtectSettings)appSetting).getEncryptionPassword()));
 				}
				else if (appSettingClass == TiberoSettings.class)
				{ ((TiberoSettings)appSetting).setPassword(convert(cryptoUtil, encrypt, key, ((TiberoSettings)appSetting).getPassword())); }
				else if (appSettingClass == VMwareSettings.class)
				{ ((VMwareSettings)appSetting).setPassword(convert(cryptoUtil, encrypt, key, ((VMwareSettings)appSetting).getPassword())); }
			}
		}
		
		{
			// Each destination of the set, including pools, goes through the list overload; a set
			// without destination settings skips this step.
			DestinationSettings destSettings = setting.getDestinationSettings();
			if (destSettings != null)
			{ convertSettingPasswords(cryptoUtil, encrypt, key, destSettings.getDestinationList()); }
		}
		
		{ convertNetworkSourceSettingsPasswords(cryptoUtil, encrypt, key, setting); }
	}
	
	protected static void convertNetworkSourceSettingsPasswords(CryptoUtil cryptoUtil, boolean encrypt, String key, BackupSet setting)
	{
		if (setting == null)
		{ return; }
		
		// A set without network source settings has no credentials to convert.
		NetworkSourceSettings nsSetting = setting.getNetworkSourceSettings();
		if (nsSetting == null)
		{ return; }
		
		// Every credential in the list is rewritten in place.
		for (Credentials credential : nsSetting.getCredentialsList().getList())
		{
			String password = credential.getPassword();
			
			if (encrypt)
			{
				// Encryption always uses the supplied key and never wraps the result in "-".
				credential.setPassword(convert(cryptoUtil, encrypt, key, password));
			}
			else
			{
				// For decryption, a password that starts and ends with "-" is decrypted with
				// defaultPasswordKey after the two dashes are cut, so "-xyz-" is decrypted as
				// "xyz". Other passwords use the supplied key and are skipped when that key is
				// null. Calls coming through convertSettingPasswords never pass null, because the
				// key is defaulted there first.
				String k = null;
				String p = null;
				
				// a password wrapped in "-" was encrypted with the default key
				if (password.startsWith("-") && password.endsWith("-"))
				{
					k = defaultPasswordKey;
					p = password.substring(1, password.length() - 1);
				}
				else if (key == null)
				{ continue; }
				else
				{
					k = key;
					p = password;
				}
				
				credential.setPassword(convert(cryptoUtil, encrypt, k, p));
			}
		}
	}
	
	protected static void convertSettingPasswords(CryptoUtil cryptoUtil, boolean encrypt, String key, List<AbstractDestination> destinationList)
	{
		// Null or empty lists are a no-op.
		if (destinationList == null || destinationList.isEmpty())
		{ return; }
		
		for (AbstractDestination dest : destinationList)
		{ convertSettingPasswords(cryptoUtil, encrypt, key, dest); }
	}

	/**
	 * Converts every secret field of one destination or source in place. A Google Workspace source
	 * converts its JSON key, client secret and refresh token. An Office 365 destination converts
	 * its account and app passwords, both refresh tokens, app client ID and secret, and
	 * certificate private key.
	 */
	public static void convertSettingPasswords(CryptoUtil cryptoUtil, boolean encrypt, String key, AbstractDestination dest)
	{
		// Null and system destinations are skipped.
		if (dest == null || dest.isSystemDestination())
		{ return; }
		
		// Only the first matching branch runs, so the order of the instanceof tests decides which
		// fields are converted for a type that matches more than one. Pools recurse into their
		// member list, so nested pools are handled at any depth.
		if (dest instanceof PooledDestination)
		{ convertSettingPasswords(cryptoUtil, encrypt, key, ((PooledDestination)dest).getDestinationList()); }
		else if (dest instanceof CloudStorageDestination)
		{
			((CloudStorageDestination)dest).setSecret(convert(cryptoUtil, encrypt, key, ((CloudStorageDestination)dest).getSecret()));
			
			// Inside the cloud storage branch, a Windows Azure destination also has its SAS token
			// converted, in addition to the secret.
			if (dest instanceof WindowsAzureDestination)
			{ ((WindowsAzureDestination)dest).setSasToken(convert(cryptoUtil, encrypt, key, ((WindowsAzureDestination)dest).getSasToken())); }
		}
		else if (dest instanceof OAuth2CloudStorageDestination)
		{
			// OAuth2 destinations convert their token, and a Dropbox destination also converts its
			// separate access token.
			OAuth2CloudStorageDestination oauth2Dest = ((OAuth2CloudStorageDestination)dest);
			oauth2Dest.setToken(convert(cryptoUtil, encrypt, key, oauth2Dest.getToken()));
			
			if (dest instanceof DropboxDestination)
			{
				DropboxDestination dbDest = ((DropboxDestination)dest);
				dbDest.setAccessToken(convert(cryptoUtil, encrypt, key, dbDest.getAccessToken()));
			}
		}
		else if (dest instanceof OpenStackDestination)
		{ ((OpenStackDestination)dest).setPassword(convert(cryptoUtil, encrypt, key, ((OpenStackDestination)dest).getPassword())); }
		else if (dest instanceof FtpDestination)
		{ ((FtpDestination)dest).setPassword(convert(cryptoUtil, encrypt, key, ((FtpDestination)dest).getPassword())); }
		else if (dest instanceof SftpDestination)
		{ ((SftpDestination)dest).setPassword(convert(cryptoUtil, encrypt, key, ((SftpDestination)dest).getPassword())); }
		else if (dest instanceof ExchangeServerMailSource)
		{ ((ExchangeServerMailSource)dest).setAccountPassword(convert(cryptoUtil, encrypt, key, ((ExchangeServerMailSource)dest).getAccountPassword())); }
		else if (dest instanceof GoogleWorkspaceSource)
		{
			((GoogleWorkspaceSource)dest).setServiceAccountJsonKey(convert(cryptoUtil, encrypt, key, ((GoogleWorkspaceSource)dest).getServiceAccountJsonKey()));
			((GoogleWorkspaceSource)dest).setClientSecret(convert(cryptoUtil, encrypt, key, ((GoogleWorkspaceSource)dest).getClientSecret()));
			((GoogleWorkspaceSource)dest).setRefreshToken(convert(cryptoUtil, encrypt, key, ((GoogleWorkspaceSource)dest).getRefreshToken()));
		}
		else if (dest instanceof Office365ExchangeOnlineDestination)
		{
			((Office365ExchangeOnlineDestination)dest).setAccountPassword(convert(cryptoUtil, encrypt, key, ((Office365ExchangeOnlineDestination)dest).getAccountPassword()));
			((Office365ExchangeOnlineDestination)dest).setAppPassword(convert(cryptoUtil, encrypt, key, ((Office365ExchangeOnlineDestination)dest).getAppPassword()));
			((Office365ExchangeOnlineDestination)dest).setRefreshToken(convert(cryptoUtil, encrypt, key, ((Office365ExchangeOnlineDestination)dest).getRefreshToken()));
			((Office365ExchangeOnlineDestination)dest).setModernRefreshToken(convert(cryptoUtil, encrypt, key, ((Office365ExchangeOnlineDestination)dest).getModernRefreshToken()));
			((Office365ExchangeOnlineDestination)dest).setAppClientId(convert(cryptoUtil, encrypt, key, ((Office365ExchangeOnlineDestination)dest).getAppClientId()));
			((Office365ExchangeOnlineDestination)dest).setAppClientSecret(convert(cryptoUtil, encrypt, key, ((Office365ExchangeOnlineDestination)dest).getAppClientSecret()));
			((Office365ExchangeOnlineDestination)dest).setAppCertPrivateKey(convert(cryptoUtil, encrypt, key, ((Office365ExchangeOnlineDestination)dest).getAppCertPrivateKey()));
		}
	}
	
	public JSONArray getQuotaItems(String bsetId, String destId)
	{
		// Throws RuntimeException when the backup set is missing.
		BackupSet bset = getBackupSet(bsetId);
		
		if (bset == null)
		{ throw new RuntimeException("[User.updateDestinationSettings] Backup set not found, ID: " + bsetId); }
		
		try
		{
			// Any failure after the set lookup yields null instead of an exception, including an
			// unknown destination or quota text that does not parse. getUsedOffice365Mail relies
			// on that null to skip a destination.
			AbstractDestination dest = bset.getDestination(destId);
			return QuotaInfo.parse(dest.getQuotaInfo());
		}
		catch (Throwable t)
		{ return null; }		
	}
	
	
	public boolean updateApplicationSettings(String bSetId, CloudStorage<? extends FileAttribute, ?> cldMgr)
	{
		// Throws on a null manager or an unknown backup set.
		if (cldMgr == null)
		{ throw new IllegalArgumentException("[User.updateApplicationSettings] cldMgr cannot be NULL."); }
		
		BackupSet bSet = getBackupSet(bSetId);		
		if (bSet == null)
		{ throw new RuntimeException("[User.updateApplicationSettings] Backup set not found, ID: " + bSetId); }

		// appSetting may be null, in which case no instanceof test matches and the result is
		// false.
		AbstractApplicationSettings appSetting = bSet.getApplicationSettings();
		boolean updated = false;
		
		{
			if (updateCloudApplicationRefreshToken(appSetting, cldMgr))
			{ updated = true; }
		}
		
		// True only when a token in the application settings' destination was changed from cldMgr,
		// so callers can decide whether to send "ApplicationSettings" paths.
		return updated;
	}
	
	
	/**
	 * Convenience form with no quota profile and no listener.
	 */
	public boolean updateDestinationSettings(AbstractCommandInfo cInfo, RemoteBDB$Cloud rmtcld)
	{ return updateDestinationSettings(cInfo, rmtcld, null); }
	
	/**
	 * Convenience form with no quota profile; one is created per backup set type if available.
	 */
	public boolean updateDestinationSettings(AbstractCommandInfo cInfo, RemoteBDB$Cloud rmtcld, SelectionListener lnr)
	{ return updateDestinationSettings(cInfo, rmtcld, null, lnr); }
	
	public boolean updateDestinationSettings(AbstractCommandInfo cInfo, RemoteBDB$Cloud rmtcld, QuotaUtil quotaUtil, SelectionListener lnr)
	{
		// rmtcld must name a backup set of this user; otherwise an exception is thrown before
		// anything changes.
		if (rmtcld == null)
		{ throw new IllegalArgumentException("[User.updateDestinationSettings] rmtcld cannot be NULL."); }
		
		String bSetId = rmtcld.getBackupSet().getID();		
		BackupSet bSet = getBackupSet(bSetId);
		
		if (bSet == null)
		{ throw new RuntimeException("[User.updateDestinationSettings] Backup set not found, ID: " + bSetId); }
		
		// The stored destination is looked up by the remote destination's ID, so this user's own
		// copy is the one changed.
		AbstractDestination dest = bSet.getDestination(rmtcld.getDestination().getID());
		boolean updated = false;
		
		{
			// Both updates always run, and the result is true if either changed something.
			if (updateDestinationQuotaInfo(cInfo, rmtcld, bSet, dest, quotaUtil, lnr))
			{ updated = true; }
		}
		
		{
			if (updateDestinationRefreshToken(rmtcld, dest))
			{ updated = true; }
		}
		
		return updated;
	}
	
	
	protected boolean updateDestinationQuotaInfo(AbstractCommandInfo cInfo, RemoteBDB$Cloud rmtcld, BackupSet bSet, AbstractDestination dest, QuotaUtil quotaUtil, SelectionListener lnr)
	{
		// With no QuotaUtil given, one is created from the command info for the set type. The
		// Exchange mail mode is passed only for the MAPI mail type. When no profile exists for the
		// type, nothing changes and false is returned.
		if (quotaUtil == null)
		{
			String bSetType = bSet.getType();
			quotaUtil = cInfo.createProfile(bSetType, "Microsoft Exchange Mail (MAPI)".equals(bSetType) ? bSet.getExchangeServerMailMode() : null);
			if (quotaUtil == null)
			{ return false; }
		}
		
		// Items are loaded from the remote backup data, and the listener, if any, sees them before
		// they are stored.
		List<ProfileItem> quotaItems = quotaUtil.loadItems(rmtcld);
		if (lnr != null)
		{ lnr.notifyChanged(quotaItems); }
		
		return updateDestinationQuotaInfo(dest, quotaItems);
	}
	
	public boolean updateDestinationQuotaInfo(String bSetId, String destId, List<ProfileItem> items)
	{
		// Public entry for already-loaded items; throws when the backup set is missing.
		BackupSet bSet = getBackupSet(bSetId);
		if (bSet == null)
		{ throw new RuntimeException("[User.updateDestinationQuotaInfo] Backup set not found, ID: " + bSetId); }
		
		AbstractDestination dest = bSet.getDestination(destId);
		
		return updateDestinationQuotaInfo(dest, items);
	}
	
	protected boolean updateDestinationQuotaInfo(AbstractDestination dest, List<ProfileItem> items)
	{
		// A null destination throws IllegalArgumentException, which also happens when destId
		// matched nothing in the public overload.
		if (dest == null)
		{ throw new IllegalArgumentException("[User.updateDestinationQuotaInfo] dest cannot be NULL."); }
		
		// Items are collected into a JSON array and serialized. Null or empty items produce the
		// serialized empty array, which then replaces any stored items.
		JSONArray quotaItems = new JSONArray();
		
		if (items != null && !items.isEmpty())
		{
			for (ProfileItem profileItem : items)
			{ quotaItems.put(profileItem); }
		}
		
		String quotaInfo = QuotaInfo.serialize(quotaItems);
		
		// The stored text is replaced only when the new text differs. A true result therefore
		// means a write to the server would carry new quota data.
		if (StringUtil.isEqual(dest.getQuotaInfo(), quotaInfo))
		{ return false; }
		
		dest.setQuotaInfo(quotaInfo);
		return true;
	}
	
	
	private boolean updateCloudApplicationRefreshToken(AbstractApplicationSettings appSetting, CloudStorage<? extends FileAttribute, ?> cldMgr)
	{
		// Only cloud file settings with a OneDrive destination, and Office 365 settings with a
		// destination, are refreshed; every other case returns false.
		if (appSetting instanceof CloudFileSettings)
		{
			AbstractDestination dest = ((CloudFileSettings)appSetting).getDestination();
			
			if (dest instanceof OneDriveDestination)
			{ return updateDestinationRefreshToken((OneDriveDestination)dest, cldMgr); }
		}
		else if (appSetting instanceof Office365ExchangeOnlineSettings)
		{
			Office365ExchangeOnlineDestination dest = ((Office365ExchangeOnlineSettings)appSetting).getDestination();
			if (dest != null)
			{ return updateDestinationRefreshToken(dest, cldMgr); }
		}
		
		return false;
	}	
	
	
	protected boolean updateDestinationRefreshToken(RemoteBDB$Cloud rmtcld, AbstractDestination dest)
	{
		// The registry maps destinations to live cloud managers; with none, or an empty one,
		// nothing is refreshed.
		CloudManagerRegistry cldReg = rmtcld.getDest2Cloud();
		
		if (cldReg == null || cldReg.size() == 0)
		{ return false; }
				
		// A single OneDrive destination takes the first manager in the registry.
		if (dest instanceof OneDriveDestination)
		{ return updateDestinationRefreshToken((OneDriveDestination)dest, cldReg.getCloudManagerAt(0)); }
		else if (dest instanceof PooledDestination)
		{
			// Only OneDrive members of a pool are refreshed; other member types are skipped, and
			// an empty pool returns false.
			List<AbstractDestination> subDestList = ((PooledDestination)dest).getDestinationList();
			
			if (subDestList == null || subDestList.isEmpty())
			{ return false; }
			
			boolean updated = false;
			
			for (AbstractDestination subDest : subDestList)
			{					
				if (!(subDest instanceof OneDriveDestination))
				{ continue; }
				
				try
				{
					// Each member uses the manager registered under its ID parsed as a number. A
					// non-numeric ID or any other failure is caught, so the remaining members are
					// still tried.
					if (updateDestinationRefreshToken((OneDriveDestination)subDest, cldReg.getCloudManager(Long.parseLong(subDest.getID()))))
					{ updated = true; }
				}
				catch (Throwable t)
				{ }
			}
			
			return updated;
		}
		else
		{ return false; }		
	}
	
	
	public boolean updateDestinationRefreshToken(String bSetId, String destId, CloudStorage<? extends FileAttribute, ?> cldMgr)
	{
		// Throws when the backup set is missing. A destination that is not a OneDriveDestination,
		// including null, returns false.
		BackupSet bSet = getBackupSet(bSetId);
		if (bSet == null)
		{ throw new RuntimeException("[User.updateDestinationRefreshToken] Backup set not found, ID: " + bSetId); }	

		AbstractDestination dest = bSet.getDestination(destId);
		
		if (dest instanceof OneDriveDestination)
		{ return updateDestinationRefreshToken((OneDriveDestination)dest, cldMgr); }
		else
		{ return false; }		
	}
	
	
	protected boolean updateDestinationRefreshToken(OneDriveDestination dest, CloudStorage<? extends FileAttribute, ?> cldMgr)
	{
		// Returns false when either argument is null.
		if (dest == null || cldMgr == null)
		{ return false; }		
		
		IAccessInfo accessInfo = cldMgr.getAccessInfo();
		
		String refreshToken = null;		
		// The destination type must equal a provider enum name, and the manager's access info must
		// be the matching class. Any other pairing leaves refreshToken null, so nothing changes.
		String provider = dest.getType();
		
		if (IConstant$Cloud.OneDrive.name().equals(provider))
		{
			if (accessInfo instanceof OneDriveAccessInfo)
			{ refreshToken = ((OneDriveAccessInfo)accessInfo).getRefreshToken(); }
		}
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(provider))
		{
			if (accessInfo instanceof OneDrive4BizAccessInfo)
			{ refreshToken = ((OneDrive4BizAccessInfo)accessInfo).getRefreshToken(); }
		}
		
		// An empty or missing token never overwrites the stored one. An equal token returns false,
		// so true means the stored token actually changed.
		if (refreshToken != null && !"".equals(refreshToken))
		{
			if (StringUtil.isEqual(dest.getToken(), refreshToken))
			{ return false; }
			else
			{
				dest.setToken(refreshToken);
				return true;
			}
		}
		else
		{ return false; }
	}
	
	
	protected boolean updateDestinationRefreshToken(Office365ExchangeOnlineDestination dest, CloudStorage cldMgr)
	{
		// Any manager other than an ExchangeOnlineManager gives false.
		if (dest == null || !(cldMgr instanceof ExchangeOnlineManager))
		{ return false; }
		
		ExchangeOnlineManager exchScMgr = (ExchangeOnlineManager)cldMgr;
		// the manager's tokens and app registration are those of its O365 access info (as Office365BackupMgr reads them)
		com.ixdaria.afc.cloud.AppCredentials appInfo = (com.ixdaria.afc.cloud.AppCredentials) exchScMgr.getAccessInfo();
		
		String refreshToken = appInfo.getRefreshToken();
		String modernRefreshToken = appInfo.getModernRefreshToken();
		String appClientId = appInfo.getAppClientId();
		String appClientSecret = appInfo.getAppClientSecret();
		// Nothing is stored when the refresh token is null, or when it is empty and the modern
		// refresh token is null or empty as well. An empty refresh token with a non-empty modern
		// one still passes.
		if (refreshToken == null || ("".equals(refreshToken) && (modernRefreshToken == null || "".equals(modernRefreshToken))))
		{ return false; }
		
		String appCertPrivateKey = appInfo.getAppCertPrivateKey();
		String appCertThumbprint = appInfo.getAppCertThumbprint();
		// When all six values already match the destination, false is returned and nothing is
		// written.
		if (StringUtil.isEqual(dest.getRefreshToken(), refreshToken) && StringUtil.isEqual(dest.getModernRefreshToken(), modernRefreshToken)
			&& StringUtil.isEqual(dest.getAppClientId(), appClientId) && StringUtil.isEqual(dest.getAppClientSecret(), appClientSecret)
			&& StringUtil.isEqual(dest.getAppCertPrivateKey(), appCertPrivateKey) && StringUtil.isEqual(dest.getAppCertThumbprint(), appCertThumbprint))
		{ return false; }
		else
		{
			// Both tokens are always copied once any difference is found.
			dest.setRefreshToken(refreshToken);
			dest.setModernRefreshToken(modernRefreshToken);
			// The four app registration fields are copied only when the manager has a client ID or
			// a client secret. With both empty, the stored registration fields are kept, and the
			// call still reports true because the tokens were written.
			if ((appClientId == null || appClientId.isEmpty()) && (appClientSecret == null || appClientSecret.isEmpty()))
			{
				// does nothing
				return true;
			}
			else
			{
				dest.setAppClientId(appClientId);
				dest.setAppClientSecret(appClientSecret);
				dest.setAppCertPrivateKey(appCertPrivateKey);
				dest.setAppCertThumbprint(appCertThumbprint);
				return true;
			}
		}
	}
	
	
	public boolean updateDestinationStatistics(String bSetId, String destId, StatisticsBean stat)
	{
		// Throws when the backup set is missing.
		BackupSet bSet = getBackupSet(bSetId);
		if (bSet == null)
		{ throw new RuntimeException("[User.updateDestinationStatistics] Backup set not found, ID: " + bSetId); }
		
		AbstractDestination dest = bSet.getDestination(destId);
		// The destination's statistics bean is picked by the type name carried in stat; valueOf
		// throws IllegalArgumentException for a name that is not a Type constant.
		StatisticsBean destStat = dest.getStatistics().getStatistics(StatisticsBean.Type.valueOf(stat.getType()));
		
		// Equal beans return false; otherwise the destination's bean is passed to stat.copy and
		// true is returned.
		if (destStat.equals(stat))
		{ return false; }

		stat.copy(destStat);
		return true;
	}
	
	
	/**
	 * Default flags turn on refresh token, quota info, statistics, application settings and source
	 * lists, and turn off data area, dedupe, index upload job, recycle bin and DSC statistics.
	 */
	public void writeBackupSetSettings(AbstractCommandInfo cInfo, String bSetId)
	{ writeBackupSetSettings(cInfo, bSetId, true, true, true, true, true, false, false, false, false, false); }
	
	public void writeBackupSetSettings(AbstractCommandInfo cInfo, String bSetId, boolean refreshToken, boolean quotaInfo, boolean statistics, boolean appSetting, boolean srcListFix, boolean dataAreaStats, boolean dedupeStats, boolean indexUploadedBackupJobID, boolean recycleBinStats, boolean office365dscStats)
	{
		// The ID is checked before the lookup, and a missing set throws RuntimeException.
		if (bSetId == null || "".equals(bSetId))
		{ throw new IllegalArgumentException("[User.writeBackupSetSettings] sBSId cannot be NULL."); }
		
		BackupSet bSet = getBackupSet(bSetId);
		
		if (bSet == null)
		{ throw new RuntimeException("[User.writeBackupSetSettings] Backup set not found, ID: " + bSetId); }

		// No destination is passed, so every selection path is set-level. dataAreaStats fills the
		// statistics2 slot.
		writeBackupSetSettingsToServer(cInfo, bSet, null, refreshToken, quotaInfo, statistics, appSetting, srcListFix, dataAreaStats, dedupeStats, indexUploadedBackupJobID, recycleBinStats, office365dscStats);		
	}

	
	/**
	 * Sends every destination-level group. Application settings and source lists are set-level, so
	 * the overload below always passes them as false.
	 */
	public void writeDestinationSettings(AbstractCommandInfo cInfo, String bSetId, String destId)
	{ writeDestinationSettings(cInfo, bSetId, destId, true, true, true, true, true, true, true, true); }
	
	
	public void writeDestinationSettings(AbstractCommandInfo cInfo, String bSetId, String destId, boolean refreshToken, boolean quotaInfo, boolean statistics, boolean statistics2, boolean dedupeStats, boolean indexUploadedBackupJobID, boolean recycleBinStats, boolean office365dscStats)
	{
		if (bSetId == null || "".equals(bSetId))
		{ throw new IllegalArgumentException("[User.writeDestinationSettings] sBSId cannot be NULL."); }
		
		if (destId == null || "".equals(destId))
		{ throw new IllegalArgumentException("[User.writeDestinationSettings] sDestID cannot be NULL."); }
		
		BackupSet bSet = getBackupSet(bSetId);
		
		if (bSet == null)
		{ throw new RuntimeException("[User.writeDestinationSettings] Backup set not found, ID: " + bSetId); }
		
		// The destination must be found in the set's destination settings; an unknown ID throws
		// RuntimeException.
		DestinationSettings$DestinationInfo destInfo = bSet.getDestinationSettings().getDestinationInfo(destId);		
		if (destInfo == null)
		{ throw new RuntimeException("[User.writeDestinationSettings] Destination not found, ID: " + destId); }		

		// Pool members are rejected with RuntimeException naming both the destination and its
		// pool; only a stand-alone destination gets destination-relative paths.
		if (destInfo.isInPool())
		{ throw new RuntimeException("[User.writeDestinationSettings] Destination in pool not supported, Name: " + destInfo.getDestination().getName() + " Pool: " + destInfo.getPool().getName()); }
		
		AbstractDestination dest = destInfo.getDestination();	
		// The stand-alone destination is passed on, so selection paths are built relative to it.
		writeBackupSetSettingsToServer(cInfo, bSet, dest, refreshToken, quotaInfo, statistics, false, false, statistics2, dedupeStats, indexUploadedBackupJobID, recycleBinStats, office365dscStats);		
	}
	
	protected void writeBackupSetSettingsToServer(AbstractCommandInfo cInfo, BackupSet bSet, AbstractDestination dest, boolean refreshToken, boolean quotaInfo, boolean statistics, boolean appSetting, boolean srcListFix, boolean statistics2, boolean dedupeStats, boolean indexUploadedBackupJobID, boolean recycleBinStats, boolean office365dscStats)
	{
		// Returns silently when cInfo or bSet is null, or when the set has no ID.
		if (cInfo == null || bSet == null)
		{ return; }
		
		String bSetId = bSet.getID();
		
		if (bSetId == null || "".equals(bSetId))
		{ return; }

		// Paths are collected into a fresh list and then sent in one update call.
		List<String> selections = new LinkedList<String>();
		updateIncludeBackupSetSettingsToServer(selections, bSet, dest, refreshToken, quotaInfo, statistics, appSetting, srcListFix, statistics2, dedupeStats, indexUploadedBackupJobID, recycleBinStats, office365dscStats);
		writeBackupSetSettings(cInfo, bSetId, dest, selections);
	}
	
	public void writeBackupSetSettings(AbstractCommandInfo cInfo, String bSetId, List<String> selections)
	{ writeBackupSetSettings(cInfo, bSetId, null, selections); }
	
	/**
	 * Appends one dotted path per selected field. With a destination the paths are relative to it,
	 * for example "Statistics.DedupeSaving". Without one they are prefixed with
	 * "DestinationSettings.DestinationList." and so apply to every destination of the set.
	 */
	public void updateIncludeBackupSetSettingsToServer(List<String> selections, BackupSet bSet, AbstractDestination dest, boolean refreshToken, boolean quotaInfo, boolean statistics, boolean appSetting, boolean srcListFix, boolean statistics2, boolean dedupeStats, boolean indexUploadedBackupJobID, boolean recycleBinStats, boolean office365dscStats)
	{		
		if (refreshToken)
		{
			if (dest != null)
			{
				// A pool writes its members' tokens, and the text after ":" limits the path to the
				// two listed OneDrive destination classes. Other destination types add no token
				// path.
				if (dest instanceof OneDriveDestination)
				{ selections.add("Token"); }
				else if (dest instanceof PooledDestination)
				{ selections.add("DestinationList.Token:com.ixdaria.obx.cxp.cloud.OneDriveDestination,com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination"); }
			}
			else
			{
				// Without a destination, both top-level destinations and pool members one level
				// down are covered by these two paths.
				selections.add("DestinationSettings.DestinationList.Token:com.ixdaria.obx.cxp.cloud.OneDriveDestination,com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination");		
				selections.add("DestinationSettings.DestinationList.DestinationList.Token:com.ixdaria.obx.cxp.cloud.OneDriveDestination,com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination");
			}
		}
		
		if (quotaInfo)
		{
			String bSetType = bSet.getType();
			// Quota paths are added only for set types that isQuotaUtilSupportBSetType accepts,
			// the same types for which quota profiles are loaded.
			if (isQuotaUtilSupportBSetType(bSetType, "Microsoft Exchange Mail (MAPI)".equals(bSetType) ? bSet.getExchangeServerMailMode() : null))
			{
				if (dest != null)
				{ selections.add("QuotaInfo"); }
				else
				{ selections.add("DestinationSettings.DestinationList.QuotaInfo"); }
			}
		}
		
		// For example, statistics true with no destination adds three paths ending in LastDICTime,
		// LastDICVersion and Pdicrun.
		if (statistics)
		{
			if (dest != null)
			{
				selections.add("Statistics.LastDICTime");
				selections.add("Statistics.LastDICVersion");
				selections.add("Statistics.Pdicrun");
			}
			else
			{
				selections.add("DestinationSettings.DestinationList.Statistics.LastDICTime");
				selections.add("DestinationSettings.DestinationList.Statistics.LastDICVersion");
				selections.add("DestinationSettings.DestinationList.Statistics.Pdicrun");
			}
		}
		
		// statistics2 covers the data and retention area sizes that getUsedQuota adds up.
		if (statistics2)
		{
			if (dest != null)
			{
				selections.add("Statistics.DataArea");
				selections.add("Statistics.RetentionArea");
			}
			else
			{
				selections.add("DestinationSettings.DestinationList.Statistics.DataArea");
				selections.add("DestinationSettings.DestinationList.Statistics.RetentionArea");
			}
		}
		
		if (dedupeStats)
		{
			if (dest != null)
			{ selections.add("Statistics.DedupeSaving"); }
			else
			{ selections.add("DestinationSettings.DestinationList.Statistics.DedupeSaving"); }
		}
		
		// The index upload group also sends the last backup client version alongside the job ID.
		if (indexUploadedBackupJobID)
		{
			if (dest != null)
			{
				selections.add("Statistics.LastIndexUploadedBackupJobID");
				selections.add("Statistics.LastBackupClientVersion");
			}
			else
			{
				selections.add("DestinationSettings.DestinationList.Statistics.LastIndexUploadedBackupJobID");
				selections.add("DestinationSettings.DestinationList.Statistics.LastBackupClientVersion");
			}
		}
		
		if (recycleBinStats)
		{
			if (dest != null)
			{ selections.add("Statistics.RecycleBin"); }
			else
			{ selections.add("DestinationSettings.DestinationList.Statistics.RecycleBin"); }
		}
		
		if (office365dscStats)
		{
			if (dest != null)
			{ selections.add("Statistics.LastOffice365DSCTime"); }
			else
			{ selections.add("DestinationSettings.DestinationList.Statistics.LastOffice365DSCTime"); }
		}
		
		// Application-settings paths depend on the settings class. Cloud file settings send the
		// destination token; Office 365 settings send the six fields that the Exchange token
		// refresh may change.
		if (appSetting && bSet != null)
		{
			AbstractApplicationSettings appSettings = bSet.getApplicationSettings();
			if (appSettings instanceof CloudFileSettings)
			{ selections.add("ApplicationSettings.Destination.Token"); }
			else if (appSettings instanceof Office365ExchangeOnlineSettings)
			{ 
				selections.add("ApplicationSettings.Destination.RefreshToken");
				selections.add("ApplicationSettings.Destination.ModernRefreshToken");
				selections.add("ApplicationSettings.Destination.AppClientId");
				selections.add("ApplicationSettings.Destination.AppClientSecret");
				selections.add("ApplicationSettings.Destination.AppCertPrivateKey");
				selections.add("ApplicationSettings.Destination.AppCertThumbprint");
			}
		}
		
		// The source list fix sends both the selected and the deselected source lists.
		if (srcListFix)
		{
			selections.add("SelectedSourceList");			
			selections.add("DeselectedSourceList");
		}
	}

	protected void writeBackupSetSettings(AbstractCommandInfo cInfo, String bSetId, AbstractDestination dest, List<String> selections)
	{
		if (cInfo == null)
		{ return; }
		
		// An empty selection skips the server call entirely. selections must not be null.
		if (selections.isEmpty())
		{ return; }
		
		// A null destination ID makes the update apply to the backup set as a whole.
		String destId = dest != null ? dest.getID() : null;
		BackupSetUpdater.updateBackupSet(cInfo, bSetId, destId, selections, null);
	}
	
	
	/**
	 * Only the index upload flag is true, so just LastIndexUploadedBackupJobID and
	 * LastBackupClientVersion are sent.
	 */
	public void writeDestinationSettingsForLastIndexUploadedBackupJobOnly(AbstractCommandInfo cInfo, String bSetId, String destId)
	{ writeDestinationSettings(cInfo, bSetId, destId, false, false, false, false, false, true, false, false); }
	
		
	public void writeDestinationRecycleBinStatistics(AbstractCommandInfo cInfo, String bSetId, String destId)
	{
		// Checks that both IDs are non-empty and that the set and destination exist locally, then
		// leaves the update to BackupSetUpdater. Unlike writeDestinationSettings, pool members are
		// accepted.
		if (bSetId == null || "".equals(bSetId))
		{ throw new IllegalArgumentException("[User.writeDestinationRecycleBinStatistics] sBSId cannot be NULL."); }
		
		if (destId == null || "".equals(destId))
		{ throw new IllegalArgumentException("[User.writeDestinationRecycleBinStatistics] sDestId cannot be NULL."); }
		
		BackupSet bSet = getBackupSet(bSetId);
		
		if (bSet == null)
		{ throw new RuntimeException("[User.writeDestinationRecycleBinStatistics] Backup set not found, ID: " + bSetId); }
		
		DestinationSettings$DestinationInfo destInfo = bSet.getDestinationSettings().getDestinationInfo(destId);		
		if (destInfo == null)
		{ throw new RuntimeException("[User.writeDestinationRecycleBinStatistics] Destination not found, ID: " + destId); }
		
		BackupSetUpdater.updateRecycleBinStatistics(cInfo, bSetId, destId);
	}
	
		
	public void writeDestinationDICStatus(AbstractCommandInfo cInfo, String bSetId, String destId)
	{
		// Same validation steps as writeDestinationRecycleBinStatistics, then the DIC statistics
		// update.
		if (bSetId == null || "".equals(bSetId))
		{ throw new IllegalArgumentException("[User.writeDestinationDICStatus] sBSId cannot be NULL."); }
		
		if (destId == null || "".equals(destId))
		{ throw new IllegalArgumentException("[User.writeDestinationDICStatus] sDestId cannot be NULL."); }
		
		BackupSet bSet = getBackupSet(bSetId);
		
		if (bSet == null)
		{ throw new RuntimeException("[User.writeDestinationDICStatus] Backup set not found, ID: " + bSetId); }
		
		DestinationSettings$DestinationInfo destInfo = bSet.getDestinationSettings().getDestinationInfo(destId);		
		if (destInfo == null)
		{ throw new RuntimeException("[User.writeDestinationDICStatus] Destination not found, ID: " + destId); }
		
		BackupSetUpdater.updateDicStatistics(cInfo, bSetId, destId);
	}
	
	
	public void writeDestinationOffice365DSCStatus(AbstractCommandInfo cInfo, String bSetId, String destId)
	{
		// Same validation steps as writeDestinationRecycleBinStatistics, then the DSC statistics
		// update.
		if (bSetId == null || "".equals(bSetId))
		{ throw new IllegalArgumentException("[User.writeDestinationOffice365DSCStatus] sBSId cannot be NULL."); }
		
		if (destId == null || "".equals(destId))
		{ throw new IllegalArgumentException("[User.writeDestinationOffice365DSCStatus] sDestId cannot be NULL."); }
		
		BackupSet bSet = getBackupSet(bSetId);
		
		if (bSet == null)
		{ throw new RuntimeException("[User.writeDestinationOffice365DSCStatus] Backup set not found, ID: " + bSetId); }
		
		DestinationSettings$DestinationInfo destInfo = bSet.getDestinationSettings().getDestinationInfo(destId);		
		if (destInfo == null)
		{ throw new RuntimeException("[User.writeDestinationOffice365DSCStatus] Destination not found, ID: " + destId); }
		
		BackupSetUpdater.updateOffice365DscStatistics(cInfo, bSetId, destId);
	}
	
	
	public void writeDestinationOffice365ListAllUsersAndSitesStatus(AbstractCommandInfo cInfo, String bSetId)
	{
		// Only the backup set ID is checked before delegating; no destination is involved.
		if (bSetId == null || "".equals(bSetId))
		{ throw new IllegalArgumentException("[User.writeDestinationOffice365ListAllUsersAndSitesStatus] sBSId cannot be NULL."); }
		
		BackupSet bSet = getBackupSet(bSetId);
		
		if (bSet == null)
		{ throw new RuntimeException("[User.writeDestinationOffice365ListAllUsersAndSitesStatus] Backup set not found, ID: " + bSetId); }
		
		BackupSetUpdater.updateUserSiteListStatus(cInfo, bSetId);
	}
	
	
	public void writeDropboxBackupSourceMigrationStatus(AbstractCommandInfo cInfo, String bSetId)
	{
		if (bSetId == null || "".equals(bSetId))
		{ throw new IllegalArgumentException("[User.writeDropboxBackupSourceMigrationStatus] sBSId cannot be NULL."); }
		
		BackupSet bSet = getBackupSet(bSetId);
		
		if (bSet == null)
		{ throw new RuntimeException("[User.writeDropboxBackupSourceMigrationStatus] Backup set not found, ID: " + bSetId); }

		// The set must have a Dropbox cloud file source; any other source throws RuntimeException.
		if (!IConstant$Cloud.Dropbox.name().equals(bSet.getCloudFileSourceType()))
		{ throw new RuntimeException("[User.writeDropboxBackupSourceMigrationStatus] Backup source is not Dropbox, ID: " + bSetId); }
		
		BackupSetUpdater.updateMigrationStatus(cInfo, bSetId);
	}
	
	
	public void writeLastUploadLogToServerTime(AbstractCommandInfo cInfo, String bSetId)
	{		
		// Validates the set ID and existence before BackupSetUpdater records the upload time.
		if (bSetId == null || "".equals(bSetId))
		{ throw new IllegalArgumentException("[User.writeLastLogUploadTime] sBSId cannot be NULL."); }
		
		BackupSet bSet = getBackupSet(bSetId);
		
		if (bSet == null)
		{ throw new RuntimeException("[User.writeLastLogUploadTime] Backup set not found, ID: " + bSetId); }
		
		BackupSetUpdater.updateLastUploadLogTime(cInfo, bSetId);
	}
	
	//******************************************************************************************************************
	//							User.updateRestoreDrillCorruptedDataRemovedJob
	//
	// Submit the restore drill corrupted data removed job info
	//******************************************************************************************************************	
	public void updateRestoreDrillCorruptedDataRemovedJob(AbstractCommandInfo cInfo, String bsid, String destid, long startTime, String bJobID)
	{
		// The report goes through the command's storage API.
		ObsApi obsStorage = cInfo.getObsStorage();
		
		// Only storage that implements CloudErrorChecker can take the report; otherwise the call
		// does nothing.
		if (!(obsStorage instanceof CloudErrorChecker))
		{ return; }
		
		// The job is sent as JSON text with the fields UserID, BSetID, DestID, StartTime and
		// BJobID.
		JSONObject restoreDrillInfo = new JSONObject();
		restoreDrillInfo.put("UserID", getID());
		restoreDrillInfo.put("BSetID", bsid);
		restoreDrillInfo.put("DestID", destid);
		restoreDrillInfo.put("StartTime", startTime);
		restoreDrillInfo.put("BJobID", bJobID);
		
		((CloudErrorChecker)obsStorage).updateRestoreDrillCorruptedDataRemovedJob(restoreDrillInfo.toString());
	}
	
	
	/**
	 * True for set types recognised by MailboxProfile as Office 365 or by GoogleWorkspaceProfile.
	 * The quota path selection and profile loading rely on this test.
	 */
	public boolean isQuotaUtilSupportBSetType(String bSetType, String exchangeServerMailMode)
	{ return MailboxProfile.isOffice365Type(bSetType) || GoogleWorkspaceProfile.isGoogleWorkspaceType(bSetType); }

	public int getOpenDirectUsageCount()
	{
		// Counts backup sets whose open direct flag is on; a user with no sets gives 0.
		int usageCount = 0;
		for (BackupSet bSet : getBackupSetList()) {
			if (!bSet.isOpenDirectEnabled()) continue;
			usageCount++;
		}

		return usageCount;
	}

	public Long getLastClientLoginTime()
	{
		// Boxed return, -1 when the stored value has another type.
		try
		{ return getLongValue("last-client-login-time"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return (long) -1; }
	}

	public void setLastClientLoginTime(Long lastClientLoginTime) {
		// Stored as a primitive long under "last-client-login-time".
		updateValue("last-client-login-time", lastClientLoginTime.longValue());
	}

	public ArrayList<String> getBackupSetIdList() {
		// IDs follow the order of getBackupSetList.
		ArrayList<String> backupSetIdList = new ArrayList<String>();
		for (BackupSet backupSet : getBackupSetList()) {
			backupSetIdList.add(backupSet.getID());
		}
		return backupSetIdList;
	}


	@Override
	@JsonIgnore
	public boolean isMSExchangeMailboxBackupEnabled() {
		// This and the module getters below read through getModuleSettings and add no logic of
		// their own.
		return getModuleSettings().isMSExchangeMailboxBackupEnabled();
	}
	@Override
	@JsonIgnore
	public long getMSExMailboxQuota() {
		return getModuleSettings().getMSExMailboxQuota();
	}

	@Override
	@JsonIgnore
	public boolean isMSHyperVBackupEnabled() {
		return getModuleSettings().isMSHyperVBackupEnabled();
	}

	@Override
	@JsonIgnore
	public String getMSHyperVVMQuotaType() {
		return getModuleSettings().getMSHyperVVMQuotaType();
	}

	@Override
	@JsonIgnore
	public long getMSHyperVVMQuota() {
		return getModuleSettings().getMSHyperVVMQuota();
	}

	@Override
	@JsonIgnore
	public boolean isVMwareBackupEnabled() {
		return getModuleSettings().isVMwareBackupEnabled();
	}

	@Override
	@JsonIgnore
	public String getVMwareVMQuotaType() {
		return getModuleSettings().getVMwareVMQuotaType();
	}

	@Override
	@JsonIgnore
	public long getVMwareVMQuota() {
		return getModuleSettings().getVMwareVMQuota();
	}

	@Override
	@JsonIgnore
	public boolean isNasClientEnabled() {
		return getModuleSettings().isNasClientEnabled();
	}

	@Override
	@JsonIgnore
	public boolean isQnapEnabled() {
		return getModuleSettings().isQnapEnabled();
	}

	@Override
	@JsonIgnore
	public boolean isMobileEnabled() {
		return getModuleSettings().isMobileEnabled();
	}

	@Override
	@JsonIgnore
	public long getMobileQuota() {
		return getModuleSettings().getMobileQuota();
	}

	@Override
	@JsonIgnore
	public boolean isOffice365MailEnabled() {
		return getModuleSettings().isOffice365MailEnabled();
	}

	@Override
	@JsonIgnore
	public long getOffice365MailQuota() {
		return getModuleSettings().getOffice365MailQuota();
	}

	@Override
	@JsonIgnore
	public boolean isOffice365SharePointEnabled() {
		return getModuleSettings().isOffice365SharePointEnabled();
	}

	@Override
	@JsonIgnore
	public long getOffice365SharePointQuota() {
		return getModuleSettings().getOffice365SharePointQuota();
	}

	@Override
	@JsonIgnore
	public boolean isGoogleWorkspaceEnabled() {
		return getModuleSettings().isGoogleWorkspaceEnabled();
	}

	@Override
	@JsonIgnore
	public long getGoogleWorkspaceQuota() {
		return getModuleSettings().getGoogleWorkspaceQuota();
	}

	@Override
	@JsonIgnore
	public boolean isOpenDirectEnabled() {
		return getModuleSettings().isOpenDirectEnabled();
	}

	@Override
	@JsonIgnore
	public long getOpenDirectQuota() {
		return getModuleSettings().getOpenDirectQuota();
	}

	@Override
	@JsonIgnore
	public boolean isMobileV2Enabled() {
		return getModuleSettings().isMobileV2Enabled();
	}

	@JsonIgnore
	public long getMobileV2Quota() {
		return getModuleSettings().getMobileV2Quota();
	}

	@Override
	@JsonIgnore
	public boolean isDeduplicationEnabled() {
		// The system property is read once at class load. When it equals "true" in any case, this
		// returns false regardless of the module settings.
		if (deduplicationForceDisabled) return false;
		return getModuleSettings().isDeduplicationEnabled();
	}

	public JSONObject getJSONServerInfo(BackupSet bSet) {
		JSONObject jInfo = new JSONObject();
		ServerSettings temp = getServerSettings();
		// Host is "host:port", so a host "srv" and port 443 give "srv:443". Missing server
		// settings give empty strings.
		jInfo.put("Host", temp != null ? temp.getHost() + ":" + temp.getPort() : "");
		jInfo.put("LicenseeName", temp != null ? temp.getLicenseeName() : "");
		jInfo.put("LoginName", getName());
		jInfo.put("Owner", getOwner());
		JSONObject jBSet = new JSONObject();
		// A null set still produces the BackupSet object, with every field as "".
		jBSet.put("ID", bSet != null ? bSet.getID() : "");
		jBSet.put("Name", bSet != null ? bSet.getName() : "");
		jBSet.put("Type", bSet != null ? bSet.getType() : "");
		jBSet.put("ApplicationVersion", bSet != null ? bSet.getApplicationVersion() : "");
		jInfo.put("BackupSet", jBSet);
		return jInfo;
	}

	public long getTrialExpiryDate()
	{
		try {
			return getLongValue("trial-expiry-date");
		} catch (SettingException$InvalidValueTypeExpt e) {
			// -1 when the stored value has another type; equals compares this value too.
			return -1;
		}
	}

	public void setTrialExpiryDate(long trialExpiryDate)
	{ updateValue("trial-expiry-date", trialExpiryDate); }

	public String getUUID() {
		try {
			// An empty UUID makes toString leave out the subscription block.
			return getStringValue("uuid");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setUUID(String uuid) {
		updateValue("uuid", uuid);
	}

	public long getStorageQuota() {
		try {
			// -1 both when the value is missing and on a type mismatch.
			return getLongValue("storage-quota", -1L);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return -1;
		}
	}

	public void setStorageQuota(long storageQuota) {
		updateValue("storage-quota", storageQuota);
	}

	public String getQuotaType() {
		try{
			// Missing or mistyped values read as the name of PER_DESTINATION_QUOTA.
			return getStringValue("quota-type", User$QuotaType.PER_DESTINATION_QUOTA.name());
		} catch (SettingException$InvalidValueTypeExpt e) {
			return User$QuotaType.PER_DESTINATION_QUOTA.name();
		}
	}

	public void setQuotaType(String name) {
		updateValue("quota-type", name);
	}

	public boolean isCloudbackoGoDriveEnabled()
	{
		// false both when missing and on a type mismatch.
		try
		{ return getBooleanValue("cloudbacko-go-drive-enabled", false); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return false; }
	}

	public void setCloudbackoGoDriveEnabled(boolean cloudbackoGoDriveEnabled)
	{ updateValue("cloudbacko-go-drive-enabled", cloudbackoGoDriveEnabled); }

	/**
	 * Reading can rewrite the stored value.
	 */
	public double getPlanAmount()
	{
		try
		{ return getDoubleValue("plan-amount"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// an integer value is stored again as a double
			try
			{
				// An integer 120 is read, removed and stored again as the double 120.0, which is
				// returned, so later reads take the first branch. Any other stored type gives -1.
				double amount = getIntegerValue("plan-amount");
				removeValue("plan-amount");
				updateValue("plan-amount", amount);
				return amount;
			}
			catch (SettingException$InvalidValueTypeExpt e1)
			{ return -1; }
		}
	}

	public void setPlanAmount(double amount)
	{ updateValue("plan-amount", amount); }

	public String getYearPlan()
	{
		try
		{ return getStringValue("year-plan"); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return ""; }
	}

	public void setYearPlan(String yearPlan)
	{ updateValue("year-plan", yearPlan); }

	/**
	 * Deprecated form that counts delete-pattern data and the deduplication saving.
	 */
	@Deprecated
	@JsonIgnore
	public long getUsedQuota()
	{ return getUsedQuota(true); }

	/**
	 * Counts the deduplication saving by default.
	 */
	@JsonIgnore
	public long getUsedQuota(boolean quotaInclDeletePattern)
	{ return getUsedQuota(quotaInclDeletePattern, true); }

	@JsonIgnore
	public long getUsedQuota(boolean quotaInclDeletePattern, boolean includeDeDuplicatedSaving)
	{
		// Sums over every backup set of this user; no sets give 0.
		long usedQuota = 0;
		for (BackupSet bSet : getBackupSetList())
		{
			StatisticsBean bean;
			
			// Data area
			bean = bSet.getDataAreaStatistic(quotaInclDeletePattern);
			// Data and retention areas count the compressed size when includeDeDuplicatedSaving is
			// true and the uncompressed size otherwise; a missing statistic counts as 0.
			long dataArea = bean == null ? 0 : includeDeDuplicatedSaving ? bean.getCompressedSize() : bean.getUncompressedSize();
			
			// Retention Area
			bean = bSet.getRetentionAreaStatistic(quotaInclDeletePattern);
			long retentionArea = bean == null ? 0 : includeDeDuplicatedSaving ? bean.getCompressedSize() : bean.getUncompressedSize();
			
			usedQuota += dataArea + retentionArea;
			
			// Recycle Bin Area
			bean = bSet.getRecycleBinStatistic(quotaInclDeletePattern);
			// Example: data 300 compressed / 500 uncompressed, retention 100/150 and recycle bin
			// 50 compressed give 450 with the flag true and 700 with it false.
			long recycleBin = bean == null ? 0 : bean.getCompressedSize();
			
			// Recycle Bin always counts its compressed size
			usedQuota += recycleBin;
		}
		
		return usedQuota;
	}

	@JsonIgnore
	public long getUsedOffice365Mail()
	{
		// A set of keys counts distinct quota items, so a mailbox listed on two destinations
		// counts once.
		Set<String> keys = new HashSet<String>();
		
		for (BackupSet bSet : getBackupSetList())
		{
			if (!"Office 365 Exchange Online".equals(bSet.getType()))	// I.e. not Office 365
			{ continue; }
			
			DestinationSettings destSetting = bSet.getDestinationSettings();
			
			for (AbstractDestination dest : destSetting.getDestinationList())
			{
				// Destinations whose quota info cannot be read return null and are skipped.
				JSONArray quotaItemArray = getQuotaItems(bSet.getID(), dest.getID());
				
				if (quotaItemArray == null)
				{ continue; }
				
				List<QuotaInfo$Item> quotaItemList = QuotaInfo.toItems(quotaItemArray);				
				
				for (QuotaInfo$Item item : quotaItemList)
				{ keys.add(item.getKey()); }
			}
		}
		
		// The result is a count of items, not a size in bytes.
		return keys.size();
	}

	public String getHome()  {
		// "" both when missing and on a type mismatch.
		try
		{ return getStringValue("user-home", ""); }
		catch (SettingException$InvalidValueTypeExpt e)
		{ return ""; }
	}

	public void setHome(String home)
	{ updateValue("user-home", home); }

	public IdleLockSettings getIdleLockSettings()
	{
		List<IdleLockSettings> idleLockSettingsList = getSubKeys(IdleLockSettings.class);
		// Detached-default rule as in getSoftwareUpdateSettings: a missing sub-key yields an
		// unstored instance.
		return !idleLockSettingsList.isEmpty() ? idleLockSettingsList.get(0) : new IdleLockSettings();
	}

	public void setIdleLockSettings(IdleLockSettings idleLockSettings)
	{
		// Null removes the idle lock settings; anything else replaces them through setSubKey.
		if (idleLockSettings == null)
		{ removeSubKeys(IdleLockSettings.class); }
		else
		{ setSubKey(idleLockSettings); }
	}

	//Inactive Reminder

	@JsonIgnore
	public boolean isInactiveReminderEnable()
	{
		// Reads through getMobileBackupSettings, which attaches default mobile backup settings
		// when none are stored.
		return getMobileBackupSettings().isInactiveReminderEnable();
	}
}

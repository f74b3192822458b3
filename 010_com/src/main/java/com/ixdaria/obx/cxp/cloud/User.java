/*
 * Stores a cloud backup user's profile as named values and typed child keys in a settings tree,
 * where each getter reads a value and falls back to a default when it is stored with the wrong
 * type. Setting objects such as LDAP, password history and module settings are stored as single
 * child keys looked up by namespace. Backup sets are child keys filtered by type, and they feed
 * host counting, OpenDirect counting, credential encryption and the server write-back. The update
 * methods copy quota data and OneDrive refresh tokens from a remote cloud connection into the
 * local destinations and report whether anything changed. The write methods then tell
 * SettingsWriter which data paths of a backup set's settings XML to send.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.bfs.cloud.CloudInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudAccount;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.AttribBase;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.Encryptor;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.cbs.AppContext;
import com.ixdaria.cbs.SettingsWriter;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.QuotaProvider;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.obx.core.profile.QuotaCollector;
import com.ixdaria.obx.core.profile.QuotaSupport;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class User extends com.ixdaria.obx.cxp.mobile.User<BackupSet> {
	/**
	 * Creates a profile with an empty ID and an empty license key, using every default the longer
	 * constructors supply.
	 */
	public User() {
		this("", "");
	}

	/**
	 * The license key is passed into the access-token slot of the full constructor. All other
	 * fields get empty strings, zero, false or freshly created default settings objects, with
	 * empty backup set and contact lists.
	 */
	public User(String pId, String pLicenseKey) {
		this(pId, "", "", "", "", 0, "", "", false, pLicenseKey, new ProxySettings(), new EmailReportSettings(), new SoftwareUpdateSettings(), new WindowsEventLogSettings(), new PasswordHistory(), new LdapSettings(), new ArrayList<BackupSet>(), new ArrayList<Contact>());
	}

	public User(String pId, String pName, String pPassword, String pSecurityIdentifier, String pLanguage, long pLastShowingLicViolationTime, String pAlias, String pTimezone, boolean pIsSavePassword, String pAccessToken, ProxySettings pProxySettings, EmailReportSettings pEmailReportSettings, SoftwareUpdateSettings pSoftwareUpdateSettings, WindowsEventLogSettings pWindowsEventLogSettings, PasswordHistory pPasswordHistory, LdapSettings pLdapSettings, ArrayList<BackupSet> pBackupSetList, ArrayList<Contact> pContactList) {
		// Fixes the namespace to the exact string that validate() later compares against
		// getKeyName(), and leaves the contact list uncleared.
		this("com.ixdaria.obx.cxp.cloud.User", pId, pName, pPassword, pSecurityIdentifier, pLanguage, pLastShowingLicViolationTime, pAlias, pTimezone, pIsSavePassword, pAccessToken, pProxySettings, pEmailReportSettings, pSoftwareUpdateSettings, pWindowsEventLogSettings, pPasswordHistory, pLdapSettings, pBackupSetList, pContactList, false);
	}

	protected User(String pNamespace, String pId, String pName, String pPassword, String pSecurityIdentifier, String pLanguage, long pLastShowingLicViolationTime, String pAlias, String pTimezone, boolean pIsSavePassword, String pAccessToken, ProxySettings pProxySettings, EmailReportSettings pEmailReportSettings, SoftwareUpdateSettings pSoftwareUpdateSettings, WindowsEventLogSettings pWindowsEventLogSettings, PasswordHistory pPasswordHistory, LdapSettings pLdapSettings, ArrayList<? extends BackupSet> pBackupSetList, ArrayList<Contact> pContactList, boolean pIsClearContactList) {
		// Adds the host-quota defaults: disabled, a quota of 0 and empty host info.
		this(pNamespace, pId, pName, pPassword, pSecurityIdentifier, pLanguage, pLastShowingLicViolationTime, pAlias, pTimezone, pIsSavePassword, pAccessToken, pProxySettings, pEmailReportSettings, pSoftwareUpdateSettings, pWindowsEventLogSettings, pPasswordHistory, pLdapSettings, pBackupSetList, pContactList, pIsClearContactList, false, 0L, "");
	}

	protected User(String pNamespace, String pId, String pName, String pPassword, String pSecurityIdentifier, String pLanguage, long pLastShowingLicViolationTime, String pAlias, String pTimezone, boolean pIsSavePassword, String pAccessToken, ProxySettings pProxySettings, EmailReportSettings pEmailReportSettings, SoftwareUpdateSettings pSoftwareUpdateSettings, WindowsEventLogSettings pWindowsEventLogSettings, PasswordHistory pPasswordHistory, LdapSettings pLdapSettings, ArrayList<? extends BackupSet> pBackupSetList, ArrayList<Contact> pContactList, boolean pIsClearContactList, boolean pIsHostQuotaEnabled, long pHostQuota, String pHostInfo) {
		// set namespace, ID, name, password, language, isSavePassword, proxySettings, emailReportSettings, backupSetList, contactList
		super(pNamespace, pId, pName, pPassword, pLanguage, pIsSavePassword, pProxySettings, pEmailReportSettings, pBackupSetList, pContactList, pIsClearContactList);

		// The remaining fields are written through the public setters after super() has set up the
		// key. A null settings object is ignored by its setter, so that child key is left absent.
		setSecurityIdentifier(pSecurityIdentifier);
		setLastShowingLicViolationTime(pLastShowingLicViolationTime);
		setAlias(pAlias);
		setTimezone(pTimezone);
		setAccessToken(pAccessToken);
		setSoftwareUpdateSettings(pSoftwareUpdateSettings);
		setWindowsEventLogSettings(pWindowsEventLogSettings);
		setPasswordHistory(pPasswordHistory);
		setLdapSettings(pLdapSettings);
		setHostQuotaEnabled(pIsHostQuotaEnabled);
		setHostQuota(pHostQuota);
		setHostInfo(pHostInfo);
	}

	public String getFullName() {
		try {
			// A value stored with a different type falls back to an empty string instead of
			// throwing.
			return getStringValue("full-name");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setFullName(String pFullName) {
		updateValue("full-name", pFullName);
	}

	public boolean isSavePassword() {
		try {
			// A non-boolean stored value reads as false.
			return getBooleanValue("save-password");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setSavePassword(boolean pIsSavePassword) {
		updateValue("save-password", pIsSavePassword);
	}

	public String getSecurityIdentifier() {
		try {
			return getStringValue("security-identifier");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setSecurityIdentifier(String pSecurityId) {
		updateValue("security-identifier", pSecurityId);
	}

	public long getLastShowingLicViolationTime() {
		try {
			// Returns -1 when the stored value is not a long, which a caller can tell apart from a
			// real stored time such as 0.
			return getLongValue("last-showing-license-violation-time");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return -1;
		}
	}

	public void setLastShowingLicViolationTime(long pTime) {
		updateValue("last-showing-license-violation-time", pTime);
	}

	public String getAlias() {
		try {
			return getStringValue("alias");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setAlias(String pAlias) {
		updateValue("alias", pAlias);
	}

	public String getTimezone() {
		try {
			return getStringValue("timezone");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setTimezone(String pTimezone) {
		updateValue("timezone", pTimezone);
	}

	public String getType() {
		try {
			// When the stored type is not a string, the account type defaults to "TRIAL", not to
			// an empty string.
			return getStringValue("type");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "TRIAL";
		}
	}

	public void setType(String pType) {
		updateValue("type", pType);
	}

	public String getAccessToken() {
		try {
			return getStringValue("access-token");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setAccessToken(String pToken) {
		updateValue("access-token", pToken);
	}

	@Override
	public ModuleSettings getModuleSettings() {
		// Takes the first child key under the ModuleSettings namespace and swallows
		// ElementNotFoundExpt, so a missing key leaves lKey null.
		Key lKey = null;

		ArrayList lSettings = null;
		try {
			String lKeyName = "com.ixdaria.obx.cxp.cloud.ModuleSettings";
			lSettings = getSubKeys(lKeyName);
			lKey = (Key)lSettings.get(0);
		} catch (SettingRuntimeException.ElementNotFoundExpt e) {
		}

		// Unlike the other settings getters, this one returns null rather than a fresh default, so
		// callers such as getOffice365MailQuota must null-check it.
		return (lKey instanceof ModuleSettings) ? (ModuleSettings)lKey : null;
	}

	@Override
	public void setModuleSettings(ModuleSettings pModuleSettings) {
		if (pModuleSettings == null) {
			return;
		}

		// setSubKey stores the settings object as this user's child key under its namespace, so a
		// later getModuleSettings() finds it; null input changes nothing.
		setSubKey(pModuleSettings);
	}

	public SoftwareUpdateSettings getSoftwareUpdateSettings() {
		Key lKey = null;

		ArrayList lSettings = null;
		try {
			String lKeyName = "com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings";
			lSettings = getSubKeys(lKeyName);
			lKey = (Key)lSettings.get(0);
		} catch (SettingRuntimeException.ElementNotFoundExpt e) {
		}

		// When no matching child exists, a new default object is returned without being passed to
		// setSubKey. Changes made to that object take effect only if it is handed to
		// setSoftwareUpdateSettings.
		return (lKey instanceof SoftwareUpdateSettings) ? (SoftwareUpdateSettings)lKey : new SoftwareUpdateSettings();
	}

	public void setSoftwareUpdateSettings(SoftwareUpdateSettings pSettings) {
		if (pSettings == null) {
			return;
		}

		setSubKey(pSettings);
	}

	public LdapSettings getLdapSettings() {
		Key lKey = null;

		ArrayList lSettings = null;
		try {
			String lKeyName = "com.ixdaria.obx.cxp.cloud.LdapSettings";
			lSettings = getSubKeys(lKeyName);
			lKey = (Key)lSettings.get(0);
		} catch (SettingRuntimeException.ElementNotFoundExpt e) {
		}

		// Falls back to a new default LdapSettings that is not attached to this user.
		return (lKey instanceof LdapSettings) ? (LdapSettings)lKey : new LdapSettings();
	}

	public void setLdapSettings(LdapSettings pSettings) {
		if (pSettings == null) {
			return;
		}

		setSubKey(pSettings);
	}

	public PasswordHistory getPasswordHistory() {
		Key lKey = null;

		ArrayList lSettings = null;
		try {
			String lKeyName = "com.ixdaria.obx.cxp.cloud.PasswordHistory";
			lSettings = getSubKeys(lKeyName);
			lKey = (Key)lSettings.get(0);
		} catch (SettingRuntimeException.ElementNotFoundExpt e) {
		}

		// Falls back to a new, unattached PasswordHistory when none is stored.
		return (lKey instanceof PasswordHistory) ? (PasswordHistory)lKey : new PasswordHistory();
	}

	public void setPasswordHistory(PasswordHistory pSettings) {
		if (pSettings == null) {
			return;
		}

		setSubKey(pSettings);
	}

	public WindowsEventLogSettings getWindowsEventLogSettings() {
		Key lKey = null;

		ArrayList lSettings = null;
		try {
			String lKeyName = "com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings";
			lSettings = getSubKeys(lKeyName);
			lKey = (Key)lSettings.get(0);
		} catch (SettingRuntimeException.ElementNotFoundExpt e) {
		}

		// Falls back to a new, unattached WindowsEventLogSettings when none is stored.
		return (lKey instanceof WindowsEventLogSettings) ? (WindowsEventLogSettings)lKey : new WindowsEventLogSettings();
	}

	public void setWindowsEventLogSettings(WindowsEventLogSettings pSettings) {
		if (pSettings == null) {
			return;
		}

		setSubKey(pSettings);
	}

	@Override
	protected String getBackupSetNamespace() {
		// getBackupSetList uses this namespace to fetch the candidate child keys.
		return "com.ixdaria.obx.cxp.cloud.BackupSet";
	}

	@Override
	protected boolean instanceofBackupSet(Key pKey) {
		// getBackupSetList applies this filter to each child key; it also rejects null.
		return (pKey instanceof BackupSet);
	}

	@Override
	public ArrayList<? extends BackupSet> getBackupSetList() {
		ArrayList lSettings = null;
		try {
			// Both a missing namespace and a null result give a fresh empty list, so callers can
			// iterate without a null check.
			lSettings = getSubKeys(getBackupSetNamespace());
		} catch (SettingRuntimeException.ElementNotFoundExpt e) {
			return new ArrayList<BackupSet>();
		}

		if (lSettings == null) {
			return new ArrayList<BackupSet>();
		}

		ArrayList<BackupSet> lList = new ArrayList<BackupSet>();
		for (Iterator lItr = lSettings.iterator(); lItr.hasNext();) {
			Key lKey = (Key)lItr.next();
			// Children that are not this package's BackupSet are skipped. The returned list is
			// newly built, so adding to or removing from it does not change the stored keys.
			if (!instanceofBackupSet(lKey)) {
				continue;
			}

			lList.add((BackupSet)lKey);
		}

		return lList;
	}

	@Override
	public void addBackupSet(BackupSet pBackupSet) {
		if (pBackupSet == null) {
			return;
		}

		// addSubKey appends the set as another child key, whereas the settings objects above are
		// replaced via setSubKey.
		addSubKey(pBackupSet);
	}

	@Override
	public void removeBackupSet(BackupSet pBackupSet) {
		if (pBackupSet == null) {
			return;
		}

		removeSubKey(pBackupSet);
	}

	@Override
	public BackupSet getBackupSetByName(String pName) {
		// Narrows the inherited lookup result to this package's BackupSet type.
		com.ixdaria.obx.cxp.mobile.BackupSet lBS = super.getBackupSetByName(pName);
		return (lBS == null) ? null : (BackupSet)lBS;
	}

	@Override
	public BackupSet getBackupSet(String pID) {
		// Searches the filtered list from getBackupSetList, so child keys that are not backup sets
		// can never match the ID.
		com.ixdaria.obx.cxp.mobile.BackupSet lBS = getBackupSet(getBackupSetList(), pID);
		return (lBS == null) ? null : (BackupSet)lBS;
	}

	public boolean isHostQuotaEnabled() {
		try {
			// A non-boolean stored value reads as disabled.
			return getBooleanValue("host-quota-enabled");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setHostQuotaEnabled(boolean pb) {
		updateValue("host-quota-enabled", pb);
	}

	public long getHostQuota() {
		try {
			// A non-long stored value reads as a quota of 0.
			return getLongValue("host-quota");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return 0;
		}
	}

	public void setHostQuota(long pHostQuota) {
		updateValue("host-quota", pHostQuota);
	}

	public String getHostInfo() {
		try {
			return getStringValue("host-info");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setHostInfo(String pInfo) {
		updateValue("host-info", pInfo);
	}

	@Override
	public void validate() throws SettingException {
		// The key name must match the namespace passed by the public constructors exactly. A
		// subclass that passes its own namespace through the protected constructors fails here
		// unless it overrides validate().
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.User")) {
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.User");
		}
	}

	@Override
	public boolean equals(Object pObject) {
		// Compares every scalar field, every settings child and the backup set list through their
		// getters, so a value stored with the wrong type is compared as its default. The contact
		// list is not part of the comparison.
		if (!(pObject instanceof User)) {
			return false;
		}

		User lUser = (User)pObject;
		if (!StringUtil.isEqual(getID(), lUser.getID())) {
			return false;
		}
		if (!StringUtil.isEqual(getName(), lUser.getName())) {
			return false;
		}
		if (!StringUtil.isEqual(getFullName(), lUser.getFullName())) {
			return false;
		}
		if (!StringUtil.isEqual(getPassword(), lUser.getPassword())) {
			return false;
		}
		if (isSavePassword() != lUser.isSavePassword()) {
			return false;
		}
		if (!StringUtil.isEqual(getSecurityIdentifier(), lUser.getSecurityIdentifier())) {
			return false;
		}
		if (!StringUtil.isEqual(getLanguage(), lUser.getLanguage())) {
			return false;
		}
		if (getLastShowingLicViolationTime() != lUser.getLastShowingLicViolationTime()) {
			return false;
		}
		if (!StringUtil.isEqual(getAlias(), lUser.getAlias())) {
			return false;
		}
		if (!StringUtil.isEqual(getTimezone(), lUser.getTimezone())) {
			return false;
		}
		if (!StringUtil.isEqual(getType(), lUser.getType())) {
			return false;
		}
		if (isUploadEncryptionKey() != lUser.isUploadEncryptionKey()) {
			return false;
		}
		if (!StringUtil.isEqual(getAccessToken(), lUser.getAccessToken())) {
			return false;
		}
		// isEqual on settings objects lets two null ModuleSettings count as equal, since
		// getModuleSettings can return null.
		if (!isEqual(getProxySettings(), lUser.getProxySettings())) {
			return false;
		}
		if (!isEqual(getEmailReportSettings(), lUser.getEmailReportSettings())) {
			return false;
		}
		if (!isEqual(getModuleSettings(), lUser.getModuleSettings())) {
			return false;
		}
		if (!isEqual(getServerSettings(), lUser.getServerSettings())) {
			return false;
		}
		if (!isEqual(getSoftwareUpdateSettings(), lUser.getSoftwareUpdateSettings())) {
			return false;
		}
		if (!isEqual(getWindowsEventLogSettings(), lUser.getWindowsEventLogSettings())) {
			return false;
		}
		if (!isEqual(getPasswordHistory(), lUser.getPasswordHistory())) {
			return false;
		}
		if (!isEqual(getLdapSettings(), lUser.getLdapSettings())) {
			return false;
		}
		if (!ListUtil.isEqual(getBackupSetList(), lUser.getBackupSetList())) {
			return false;
		}
		if (isHostQuotaEnabled() != lUser.isHostQuotaEnabled()) {
			return false;
		}
		if (getHostQuota() != lUser.getHostQuota()) {
			return false;
		}
		if (!StringUtil.isEqual(getHostInfo(), lUser.getHostInfo())) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("User: ");
		lSB.append("ID = ").append(getID());
		lSB.append(", Name = ").append(getName());
		lSB.append(", Full Name = ").append(getFullName());
		// The password and access token are masked, so the string can be logged without exposing
		// them.
		lSB.append(", Password = ").append("********");
		lSB.append(", Save Password = ").append(isSavePassword());
		lSB.append(", Security Identifier = ").append(getSecurityIdentifier());
		lSB.append(", Language = ").append(getLanguage());
		lSB.append(", Last Showing License Violation Time = ").append(getLastShowingLicViolationTime());
		lSB.append(", Alias = ").append(getAlias());
		lSB.append(", Timezone = ").append(getTimezone());
		lSB.append(", Type = ").append(getType());
		lSB.append(", Upload Encryption Key = ").append(isUploadEncryptionKey());
		lSB.append(", Access Token = ").append("********");
		lSB.append(", Proxy Settings = [").append(toString(getProxySettings())).append("]");
		lSB.append(", Email Report Settings = [").append(toString(getEmailReportSettings())).append("]");
		lSB.append(", Module Settings = [").append(toString(getModuleSettings())).append("]");
		lSB.append(", Server Settings = [").append(toString(getServerSettings())).append("]");
		lSB.append(", Software Update Settings = [").append(toString(getSoftwareUpdateSettings())).append("]");
		lSB.append(", Windows Event Log Settings = [").append(toString(getWindowsEventLogSettings())).append("]");
		lSB.append(", Password History = [").append(toString(getPasswordHistory())).append("]");
		lSB.append(", LDAP Settings = [").append(toString(getLdapSettings())).append("]");
		lSB.append(", Backup Set List = [").append(ListUtil.toListString(getBackupSetList())).append("]");
		lSB.append(", Enabled host quota = ").append(isHostQuotaEnabled());
		lSB.append(", Host quota = ").append(getHostQuota());
		lSB.append(", Host info = ").append(getHostInfo());

		return lSB.toString();
	}

	@Override
	public User clone() {
		// Copies into a fresh User through clone(User), which delegates the copying to the
		// superclass.
		return clone(new User());
	}

	public User clone(User pClone) {
		if (pClone == null) {
			// A null target falls back to clone(), which supplies a new User.
			return clone();
		}

		super.clone(pClone);

		return pClone;
	}

	public static String genAccessToken() {
		// Two random UUIDs are uppercased and joined, and every "-" is replaced by an empty
		// string. Each UUID is 36 characters with four hyphens, so the token comes out as 64
		// uppercase hexadecimal characters.
		String[] UUID = {java.util.UUID.randomUUID().toString().toUpperCase(), java.util.UUID.randomUUID().toString().toUpperCase()};
		return StringUtil.StringReplace(UUID[0] + UUID[1], "-", "");
	}

	public ArrayList selectedSrcFix(ArrayList pSelectedSource, String pBackupSetType) {
		String lName = null;
		// Only the two Lotus backup set types are filtered. Any other type gets the same list
		// object back unchanged.
		if ("Lotus Domino".equals(pBackupSetType)) {
			lName = "Lotus Domino";
		} else if ("Lotus Notes".equals(pBackupSetType)) {
			lName = "Lotus Notes";
		} else {
			return pSelectedSource;
		}

		ArrayList lFixed = new ArrayList();

		String lDir = "Data";
		// Keeps only paths that begin with the type name followed by a backslash or a forward
		// slash and then "Data". For "Lotus Notes", "Lotus Notes\Data\mail.nsf" is kept and "Lotus
		// Notes\Program\x" is dropped.
		for (int i = 0; i < pSelectedSource.size(); i++) {
			String lPath = (String)pSelectedSource.get(i);

			String lTemplate = (new StringBuilder(lName)).append("\\").append(lDir).toString();
			// The second startsWith reassigns lTemplate to the forward-slash form. It is only
			// evaluated when the backslash form did not match, and the order of the two checks
			// does not change the result.
			if (!lPath.startsWith((new StringBuilder(lTemplate)).toString()) && !lPath.startsWith(lTemplate = (new StringBuilder(lName)).append("/").append(lDir).toString())) {
				continue;
			}

			lFixed.add(lPath);
		}

		// The result is a new list, and the input list is left unmodified.
		return lFixed;
	}

	protected void fixVmWarePath(ArrayList pSelectedSource, String pFirstLevelStr, String pSecondLevelStr) {
		// Edits the list in place. A null list is a no-op because the null check is part of the
		// loop condition.
		for (int i = 0; (pSelectedSource != null) && i < pSelectedSource.size(); i++) {
			String lPath = (String)pSelectedSource.get(i);
			String[] lPathParts = StringUtil.split(lPath, "\\");
			// strip a leading "user@host" part from the path
			if (lPathParts.length > 1 && lPathParts[0].indexOf("@") != -1) {
				// Removes the first part plus the backslash after it: "root@esx1\vm1\disk.vmdk"
				// becomes "vm1\disk.vmdk". A path with no backslash yields a single part and is
				// left as is.
				pSelectedSource.set(i, lPath.substring(lPathParts[0].length() + 1));
			}
		}
	}

	public void fixMSVMPath(ArrayList pSelectedSource) {
		// Matches a GUID in its 8-4-4-4-12 hexadecimal form, in either letter case, as one whole
		// path component.
		Pattern MSVM_VMID_Pattern = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");

		if (MSVM_VMID_Pattern == null) {
			return;
		}

		// Each path is split on backslashes, and only the first component that is a GUID drives
		// the rewrite. The break stops the search after one fix per path.
		for (int i = 0; (pSelectedSource != null) && i < pSelectedSource.size(); i++) {
			String lPath = (String)pSelectedSource.get(i);
			String[] lParts = StringUtil.split(lPath, "\\");
			for (String lPart : lParts) {
				if (MSVM_VMID_Pattern.matcher(lPart).matches()) {
					// StringReplace is applied to the whole path, so every occurrence of that GUID
					// text is uppercased, not only the matched component.
					String lFixedPath = StringUtil.StringReplace(lPath, lPart, lPart.toUpperCase());

					// Remove followed by add at the same index keeps the list size and order
					// unchanged, so index i stays valid for the outer loop.
					pSelectedSource.remove(i);
					pSelectedSource.add(i, lFixedPath);
					break;
				}
			}
		}
	}

	public static String getCloudSettingXmlName() {
		// Builds the file name from the local host name, a dash-separated year-month-day stamp of
		// the current date and ".xml". A host named "pc1" gives "pc1-" followed by that date and
		// ".xml".
		String lXmlName = SystemInfo.getLocalhostName() + DateParser.format(new Date(), "-yyyy-MM-dd") + ".xml";
		return lXmlName;
	}

	/**
	 * Return the no. of hosts backup by this user across all its backup sets.
	 *
	 * @return no. of hosts backup by this user
	 */
	@Override
	public int getHostCount() {
		// Because getHostSet always has at least one entry, this returns at least 1 even for a
		// user with no backup sets or hosts.
		return getHostSet().size();
	}

	/**
	 * Return the set of hosts backup by this user across all its backup sets.
	 *
	 * @return set of hosts backup by this user
	 */
	@Override
	public HashSet<String> getHostSet() {
		// Counts hosts across every backup set currently stored for this user.
		return getHostSet(getBackupSetList());
	}

	/**
	 * Return the set of hosts backup by the specific set of backup set by this user across all its backup sets.
	 *
	 * @param pBackupSetList Backup set list
	 * @return set of hosts backup by the specific set of backup set by this user
	 */
	public HashSet<String> getHostSet(ArrayList<? extends BackupSet> pBackupSetList) {
		HashSet<String> lSet = new HashSet<String>();
		// Each backup set adds its own hosts into the shared set. The HashSet removes duplicates,
		// so a host backed up by several sets is counted once.
		for (BackupSet lBS : pBackupSetList) {
			if (lBS == null) {
				continue;
			}

			lBS.addHostListToSet(lSet);
		}

		if (lSet.isEmpty()) {
			// the returned set is never empty
			lSet.add("");
		}

		return lSet;
	}

	public static String convert(Encryptor pEncryptUtil, boolean pIsEncrypt, String pSrcKey, String pToCnvtString) {
		// A null Encryptor is treated as a programming error and thrown, unlike cipher failures,
		// which are absorbed below.
		if (pEncryptUtil == null) {
			throw new RuntimeException("[User.convert] EncryptUtil cannot be NULL.");
		}

		try {
			// Encrypting passes two fixed extra arguments to the Encryptor, while decrypting uses
			// only the source key and the text.
			return pIsEncrypt ? pEncryptUtil.encrypt(pSrcKey, pToCnvtString, "YOUR_ENCRYPTION_KEY", "YOUR_ENCRYPTION_KEY_2") : pEncryptUtil.decrypt(pSrcKey, pToCnvtString);
		} catch (Throwable t) {
			// Any failure returns the input unchanged. For example, decrypting text that was never
			// encrypted leaves it as it was rather than aborting the whole conversion.
			return pToCnvtString;
		}
	}

	protected static void convertSettingPasswords(Encryptor pEncryptUtil, boolean pIsEncrypt, String pSrcKey, ArrayList<AbstractDestination> pDestList) {
		// A null or empty list is a no-op. Otherwise each destination goes through the
		// single-destination overload, which recurses back here for pools.
		if ((pDestList == null) || pDestList.isEmpty()) {
			return;
		}

		for (AbstractDestination lDest : pDestList) {
			convertSettingPasswords(pEncryptUtil, pIsEncrypt, pSrcKey, lDest);
		}
	}

	/**
	 * Encrypts or decrypts the stored credential of the destination.
	 *
	 * @param pEncryptUtil the encryption utility
	 * @param pIsEncrypt true to encrypt, false to decrypt.
	 * @param pSrcKey the key used for the conversion
	 * @param pDestinationSettings the destination to convert
	 */
	public static void convertSettingPasswords(Encryptor pEncryptUtil, boolean pIsEncrypt, String pSrcKey, AbstractDestination pDestinationSettings) {
		// System destinations are skipped entirely and keep their credentials as stored.
		if ((pDestinationSettings == null) || pDestinationSettings.isSystemDestination()) {
			return;
		}

		if (pDestinationSettings instanceof PooledDestination) {
			// A pool holds no credential itself. Its member list is converted through the list
			// overload, which recurses through nested pools as well.
			convertSettingPasswords(pEncryptUtil, pIsEncrypt, pSrcKey, ((PooledDestination)pDestinationSettings).getDestinationList());
			return;
		}

		// The instanceof tests run in order, and only the first matching type has its one
		// credential field rewritten. Destinations of any other type are left untouched.
		if (pDestinationSettings instanceof CloudStorageDestination) {
			((CloudStorageDestination)pDestinationSettings).setSecret(convert(pEncryptUtil, pIsEncrypt, pSrcKey, ((CloudStorageDestination)pDestinationSettings).getSecret()));
		} else if (pDestinationSettings instanceof OAuth2CloudStorageDestination) {
			((OAuth2CloudStorageDestination)pDestinationSettings).setToken(convert(pEncryptUtil, pIsEncrypt, pSrcKey, ((OAuth2CloudStorageDestination)pDestinationSettings).getToken()));
		} else if (pDestinationSettings instanceof OpenStackDestination) {
			((OpenStackDestination)pDestinationSettings).setPassword(convert(pEncryptUtil, pIsEncrypt, pSrcKey, ((OpenStackDestination)pDestinationSettings).getPassword()));
		} else if (pDestinationSettings instanceof FtpDestination) {
			((FtpDestination)pDestinationSettings).setPassword(convert(pEncryptUtil, pIsEncrypt, pSrcKey, ((FtpDestination)pDestinationSettings).getPassword()));
		} else if (pDestinationSettings instanceof SftpDestination) {
			((SftpDestination)pDestinationSettings).setPassword(convert(pEncryptUtil, pIsEncrypt, pSrcKey, ((SftpDestination)pDestinationSettings).getPassword()));
		} else if (pDestinationSettings instanceof Office365ExchangeOnlineDestination) {
			((Office365ExchangeOnlineDestination)pDestinationSettings).setPassword(convert(pEncryptUtil, pIsEncrypt, pSrcKey, ((Office365ExchangeOnlineDestination)pDestinationSettings).getPassword()));
		}
	}

	public JSONArray getQuotaItems(String pBackupSetID, String pDestID) {
		// An unknown backup set ID throws, while every later failure is absorbed.
		BackupSet lBS = getBackupSet(pBackupSetID);
		if (lBS == null) {
			throw new RuntimeException("[UserProfile.updateDestinationSettings] Backup set not found, ID: " + pBackupSetID);
		}

		AbstractDestination lDest = lBS.getDestination(pDestID);
		try {
			// A missing destination makes getQuotaInfo throw a NullPointerException. That
			// exception, like any parse failure in QuotaInfo.toJSONArray, is caught and turned
			// into a null return.
			return QuotaInfo.toJSONArray(lDest.getQuotaInfo());
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 *
	 * @param pAppCtx The application context.
	 * @param pRmtCld The remote cloud connection.
	 * @return true if any changes.
	 */
	public boolean updateDestinationSettings(AppContext pAppCtx, RemoteBDB$Cloud pRmtCld) {
		return updateDestinationSettings(pAppCtx, pRmtCld, null);
	}

	/**
	 *
	 * @param pAppCtx The application context.
	 * @param pRmtCld The remote cloud connection.
	 * @param pQuotaCollector Optional collector of the quota items, may be null.
	 * @return true if any changes.
	 */
	public boolean updateDestinationSettings(AppContext pAppCtx, RemoteBDB$Cloud pRmtCld, QuotaCollector pQuotaCollector) {
		// A null connection is rejected before use, because the backup set ID and destination ID
		// are both read from it.
		if (pRmtCld == null) {
			throw new IllegalArgumentException("[UserProfile.updateDestinationSettings] rmtcld cannot be NULL.");
		}

		// The remote connection's backup set ID selects this user's local copy, and the local
		// destination is then found by the remote destination's ID.
		String lBSID = pRmtCld.getBackupSet().getID();
		BackupSet lBS = getBackupSet(lBSID);
		if (lBS == null) {
			throw new RuntimeException("[UserProfile.updateDestinationSettings] Backup set not found, ID: " + lBSID);
		}

		boolean lIsChg = false;

		AbstractDestination lDest = lBS.getDestination(pRmtCld.getDestination().getID());

		// update quota info
		if (updateDestinationQuotaInfo(pAppCtx, pRmtCld, lBS, lDest, pQuotaCollector)) {
			lIsChg = true;
		}

		// update refresh token
		if (updateDestinationRefreshToken(pRmtCld, lDest)) {
			lIsChg = true;
		}

		return lIsChg;
	}

	protected boolean updateDestinationQuotaInfo(AppContext pAppCtx, RemoteBDB$Cloud pRmtCld, BackupSet pBackupSet, AbstractDestination pDest, QuotaCollector pQuotaCollector) {
		// The quota provider is chosen by backup set type. When a type has none, the stored quota
		// is left as is and nothing is collected.
		QuotaProvider lProvider = pAppCtx.getQuotaProvider(pBackupSet.getType());
		if (lProvider == null) {
			return false;
		}
		ArrayList<QuotaItem> lQuotaItemList = lProvider.getQuotaItems(pRmtCld);
		// The collector receives the fetched items even when they match what is stored, so it sees
		// every item read from the server.
		if (pQuotaCollector != null) {
			pQuotaCollector.addQuotaItems(lQuotaItemList);
		}
		// Returns whether the destination's stored quota string changed.
		return updateDestinationQuotaInfo(pDest, lQuotaItemList);
	}

	public boolean updateDestinationQuotaInfo(String pBackupSetID, String pDestID, ArrayList<QuotaItem> pQuotaItemList) {
		// Lets callers holding only IDs and items apply quota data. An unknown backup set ID
		// throws, and a missing destination throws in the overload below.
		BackupSet lBS = getBackupSet(pBackupSetID);
		if (lBS == null) {
			throw new RuntimeException("[UserProfile.updateDestinationQuotaInfo] Backup set not found, ID: " + pBackupSetID);
		}

		return updateDestinationQuotaInfo(lBS.getDestination(pDestID), pQuotaItemList);
	}

	protected boolean updateDestinationQuotaInfo(AbstractDestination pDest, ArrayList<QuotaItem> pQuotaItemList) {
		if (pDest == null) {
			throw new IllegalArgumentException("[UserProfile.updateDestinationQuotaInfo] dest cannot be NULL.");
		}

		JSONArray lQuotaItemArray = new JSONArray();
		// A null item list is treated as empty, so the destination ends up storing the quota
		// string of an empty array.
		if (pQuotaItemList != null) {
			for (QuotaItem lQuotaItem : pQuotaItemList) {
				lQuotaItemArray.put(lQuotaItem);
			}
		}
		String lQuotaInfo = QuotaInfo.toQuotaInfoString(lQuotaItemArray);
		// The destination is written only when the new string differs, which keeps the return
		// value accurate and avoids needless write-backs.
		if (!StringUtil.isEqual(pDest.getQuotaInfo(), lQuotaInfo)) {
			pDest.setQuotaInfo(lQuotaInfo);
			return true;
		} else {
			return false;
		}
	}

	protected boolean updateDestinationRefreshToken(RemoteBDB$Cloud pRmtCld, AbstractDestination pDestinationSettings) {
		// Without cloud info or at least one cloud account there is no token to copy, so nothing
		// changes.
		CloudInfo lCloudInfo = pRmtCld.getDestination2Cloud();
		if (lCloudInfo == null || lCloudInfo.getCloudAccountCount() == 0) {
			return false;
		}

		if (pDestinationSettings instanceof OneDriveDestination) {
			// A single OneDrive destination always takes its token from the first cloud account.
			return updateDestinationRefreshToken((OneDriveDestination)pDestinationSettings, lCloudInfo.getCloudAccount(0));
		} else if (pDestinationSettings instanceof PooledDestination) {
			ArrayList<AbstractDestination> lSubDestList = ((PooledDestination)pDestinationSettings).getDestinationList();
			if (lSubDestList == null || lSubDestList.isEmpty()) {
				return false;
			}

			boolean lIsChg = false;
			for (AbstractDestination lSubDestSettings : lSubDestList) {
				if (!(lSubDestSettings instanceof OneDriveDestination)) {
					continue;
				}

				try {
					// Each pooled OneDrive member is matched to the cloud account whose ID equals
					// the member's ID parsed as a long; a member ID "1700" looks up account 1700.
					// A non-numeric ID makes parseLong throw, and that member is skipped silently.
					if (updateDestinationRefreshToken((OneDriveDestination)lSubDestSettings, lCloudInfo.getCloudAccountByID(Long.parseLong(lSubDestSettings.getID())))) {
						lIsChg = true;
					}
				} catch (Throwable t) {
				}
			}
			// True if at least one pooled member's token changed; members of any other destination
			// type are ignored.
			return lIsChg;
		}
		return false;
	}

	/**
	 *
	 * @param pBackupSetID backup set ID
	 * @param pSubDestID destination ID
	 * @param pCA cloud account holding the new refresh token
	 * @return true if any changes.
	 */
	public boolean updateDestinationRefreshToken(String pBackupSetID, String pSubDestID, CloudAccount pCA) {
		BackupSet lBS = getBackupSet(pBackupSetID);
		if (lBS == null) {
			throw new RuntimeException("[UserProfile.updateDestinationRefreshToken] Backup set not found, ID: " + pBackupSetID);
		}

		AbstractDestination lDest = lBS.getDestination(pSubDestID);
		// Any destination type other than OneDriveDestination, including a missing one, reports no
		// change.
		return (lDest instanceof OneDriveDestination) ? updateDestinationRefreshToken((OneDriveDestination)lDest, pCA) : false;
	}

	protected boolean updateDestinationRefreshToken(OneDriveDestination pODDest, CloudAccount pCA) {
		if (pODDest == null || pCA == null) {
			return false;
		}

		Object lNewRefreshToken = null;
		IAccessInfo lAccessInfo = pCA.getAccessInfo();
		String lT = pODDest.getType();
		// The destination's type string decides which access info class carries the token.
		// Consumer OneDrive needs OneDriveAccessInfo, and the business variant needs AttribBase,
		// so a mismatched class leaves the token null.
		if (IConstant$Cloud.OneDrive.name().equals(lT)) {
			if (lAccessInfo instanceof OneDriveAccessInfo) {
				lNewRefreshToken = ((OneDriveAccessInfo)lAccessInfo).getRefreshToken();
			}

		} else if (IConstant$Cloud.OneDrive4Biz.name().equals(lT)) {
			if (lAccessInfo instanceof AttribBase) {
				lNewRefreshToken = ((AttribBase)lAccessInfo).getRefreshToken();
			}
		}

		// A null or empty token never overwrites a stored one.
		if (lNewRefreshToken == null || "".equals(lNewRefreshToken)) {
			return false;
		}

		// The token is written only when it differs, so the method returns true exactly when the
		// destination was modified.
		if (!StringUtil.isEqual(pODDest.getToken(), (String)lNewRefreshToken)) {
			pODDest.setToken((String)lNewRefreshToken);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return the Office 365 mail quota, or 0 if the mail module is not enabled
	 */
	public long getOffice365MailQuota() {
		// Returns 0 both when no module settings are stored and when the mail module is disabled,
		// even if a quota value is stored.
		ModuleSettings lMS = getModuleSettings();

		if ((lMS != null) && lMS.isOffice365MailEnabled()) {
			return lMS.getOffice365MailQuota();
		} else {
			return 0;
		}
	}

	/**
	 * @return true if Office 365 Mail is enabled in user account, else false.
	 */
	public boolean isOffice365MailEnabled() {
		ModuleSettings lMS = getModuleSettings();

		return ((lMS != null) && lMS.isOffice365MailEnabled());
	}

	///// setting xml write-to-server begins /////

	public void writeBackupSetSettings(AppContext pAppCtx, String pBSId) {
		// Defaults to writing both refresh tokens and quota info.
		writeBackupSetSettings(pAppCtx, pBSId, true, true);
	}

	public void writeBackupSetSettings(AppContext pAppCtx, String pBSId, boolean pIsWriteRefreshToken, boolean pIsUpdateQuotaInfo) {
		if ((pBSId == null) || "".equals(pBSId)) {
			throw new IllegalArgumentException("[User.writeBackupSetSettings] sBSId cannot be NULL.");
		}

		BackupSet lBS = getBackupSet(pBSId);
		if (lBS == null) {
			throw new RuntimeException("[User.writeBackupSetSettings] Backup set not found, ID: " + pBSId);
		}

		// A null destination makes the write cover every destination in the backup set.
		writeDestinationSettingsToServer(pAppCtx, lBS, null, pIsWriteRefreshToken, pIsUpdateQuotaInfo);
	}

	public void writeDestinationSettings(AppContext pAppCtx, String pBSId, String pDestId) {
		// Defaults to writing both refresh tokens and quota info for this one destination.
		writeDestinationSettings(pAppCtx, pBSId, pDestId, true, true);
	}

	public void writeDestinationSettings(AppContext pAppCtx, String pBSId, String pDestId, boolean pIsWriteRefreshToken, boolean pIsUpdateQuotaInfo) {
		if ((pBSId == null) || "".equals(pBSId)) {
			throw new IllegalArgumentException("[User.writeDestinationSettings] sBSId cannot be NULL.");
		}

		if ((pDestId == null) || "".equals(pDestId)) {
			throw new IllegalArgumentException("[User.writeDestinationSettings] sDestID cannot be NULL.");
		}

		BackupSet lBS = getBackupSet(pBSId);
		if (lBS == null) {
			throw new RuntimeException("[User.writeDestinationSettings] Backup set not found, ID: " + pBSId);
		}

		// The destination must be a top-level one. A destination that belongs to a pool is
		// rejected, because its data paths would differ from the ones built below.
		DestinationSettings.DestinationInfo lDI = lBS.getDestinationSettings().getDestinationInfo(pDestId);
		if (lDI == null) {
			throw new RuntimeException("[User.writeDestinationSettings] Destination not found, ID: " + pDestId);
		} else if (lDI.isInPool()) {
			throw new RuntimeException("[User.writeDestinationSettings] Destination in pool not supported, Name: " + lDI.getDestination().getName() + " Pool: " + lDI.getPool().getName());
		}

		writeDestinationSettingsToServer(pAppCtx, lBS, lDI.getDestination(), pIsWriteRefreshToken, pIsUpdateQuotaInfo);
	}

	protected void writeDestinationSettingsToServer(AppContext pAppCtx, BackupSet pBS, AbstractDestination pDest, boolean pIsWriteRefreshToken, boolean pIsUpdateQuotaInfo) {
		// A missing context or backup set, or an empty backup set ID, quietly skips the write
		// instead of throwing.
		if ((pAppCtx == null) || (pBS == null)) {
			return;
		}

		// The backup set ID names the settings XML document on the server that receives the listed
		// data paths.
		String lSettingsXmlID = pBS.getID();
		if ((lSettingsXmlID == null) || "".equals(lSettingsXmlID)) {
			return;
		}

		ArrayList<String> lDataNames = new ArrayList<String>();

		if (pIsWriteRefreshToken) {
			if (pDest != null) {
				// When one destination is given, paths are relative to it. A plain OneDrive
				// destination sends its own "Token", and a pool sends the Token of its OneDrive
				// and OneDrive-for-business members.
				if (pDest instanceof OneDriveDestination) {
					lDataNames.add("Token");
				} else if (pDest instanceof PooledDestination) {
					lDataNames.add("DestinationList.Token:com.ixdaria.obx.cxp.cloud.OneDriveDestination,com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination");
				}
			} else {
				// all destination in BS
				lDataNames.add("DestinationSettings.DestinationList.Token:com.ixdaria.obx.cxp.cloud.OneDriveDestination,com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination");
				// The first path covers top-level OneDrive destinations and this second path
				// covers OneDrive members nested inside pools, so both levels of tokens are sent.
				lDataNames.add("DestinationSettings.DestinationList.DestinationList.Token:com.ixdaria.obx.cxp.cloud.OneDriveDestination,com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination");
			}
		}

		if (pIsUpdateQuotaInfo) {
			// Quota paths are added only for backup set types that QuotaSupport reports as
			// supported.
			if (isQuotaUtilSupportBSetType(pBS.getType())) {
				if (pDest != null) {
					lDataNames.add("QuotaInfo");
				} else {
					// all destination in BS
					lDataNames.add("DestinationSettings.DestinationList.QuotaInfo");
				}
			}
		}

		// If no path was added, for example an FTP destination whose backup set type has no quota
		// support, no write call is made at all.
		if (!lDataNames.isEmpty()) {
			// Passes the destination ID to scope the paths, or null when they are relative to the
			// backup set root.
			SettingsWriter.writeSettings(pAppCtx, lSettingsXmlID, (pDest != null) ? pDest.getID() : null, lDataNames, null);
		}
	}

	public boolean isQuotaUtilSupportBSetType(String pBackupSetType) {
		// Delegates the type check to QuotaSupport, and writeDestinationSettingsToServer uses the
		// result to decide whether quota paths are sent.
		return QuotaSupport.isQuotaSupported(pBackupSetType);
	}
	///// setting xml write-to-server ends /////

	/**
	 * Get number of backup sets were enabled for OpenDirect feature.
	 *
	 * @return number of backup sets with OpenDirect enabled
	 */
	public int getOpenDirectUsageCount() {
		int lCount = 0;
		// getBackupSetList only adds entries that passed an instanceof test, which rejects null,
		// so each lBS here is non-null.
		ArrayList<? extends BackupSet> lBackupSets = getBackupSetList();

		for (BackupSet lBS : lBackupSets) {
			if (lBS.isOpenDirectEnabled()) {
				// Each backup set with OpenDirect enabled counts once; an empty list gives 0.
				lCount++;
			}
		}

		return lCount;
	}

}

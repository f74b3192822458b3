/*
 * Keeps one user account as a settings tree built on Key. Scalar fields (name, password, language,
 * client type, type, quota and the upload flag) are stored as named values, and child records
 * (proxy, email report, module and server settings, backup sets and contacts) are stored as typed
 * sub-keys. Getters turn a value-type exception into a fixed default, and the single-record
 * getters return the first matching sub-key. Most public setters forward to a private overload
 * with notification on, while the constructors pass false. The many module capability queries
 * return fixed disabled values.
 */
package com.ixdaria.obx.cxp.mobile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.IUser;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class User extends Key implements IUser
{
	public static final String[] UPLOAD_ENCRYPTION_KEY_MODES = new String[] {"Auto", "Prompt", "Never"};

	/**
	 * Creates a user with an empty ID and the defaults of the constructor below; clone uses it as
	 * a blank target to copy into.
	 */
	public User()
	{
		this("");
	}

	public User(String aID)
	{
		// Defaults are empty strings and upload off, with fresh proxy and email report settings,
		// so a new user always holds those two sub-keys; both lists are null.
		this(aID, "", "", "", false, new ProxySettings(), new EmailReportSettings(), null, null);
	}

	public User(String aID, String aName, String aPassword, String aLanguage, boolean anUpload, ProxySettings aProxySettings, EmailReportSettings anEmailReportSettings, List aBackupSetList, List aContactList)
	{
		// Public users are always stored under this class's own namespace and are never system
		// keys.
		this("com.ixdaria.obx.cxp.mobile.User", aID, aName, aPassword, aLanguage, anUpload, aProxySettings, anEmailReportSettings, aBackupSetList, aContactList, false);
	}

	protected User(String aNs, String aID, String aName, String aPassword, String aLanguage, boolean anUpload, ProxySettings aProxySettings, EmailReportSettings anEmailReportSettings, List aBackupSetList, List aContactList, boolean isSystem)
	{
		super(aNs, false, isSystem);

		// Every setter runs with notification off so that building the object raises no change
		// events; the order only fixes the order in which sub-keys are added.
		setID(aID, false);
		setName(aName, false);
		setPassword(aPassword, false);
		setLanguage(aLanguage, false);
		setUploadEncryptionKey(anUpload, false);
		setProxySettings(aProxySettings, false);
		setEmailReportSettings(anEmailReportSettings, false);
		addSubKeys(aBackupSetList, false);
		addSubKeys(aContactList, false);
	}

	/**
	 * This constructor stores anOwner as the user's ID, not as an owner, since getOwner always
	 * returns an empty string. A null argument leaves that value unset instead of writing null.
	 */
	public User(String aUserName, String anOwner)
	{
		if (aUserName!= null)
		{
			setName(aUserName, false);
		}

		if (anOwner != null)
		{
			setID(anOwner, false);
		}
	}

	public String getName()
	{
		// A value stored with a non-string type reads as an empty string instead of raising the
		// exception; the same pattern holds for password and language.
		try
		{
			return getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setName(String aName)
	{
		setName(aName, true);
	}

	private void setName(String aName, boolean isNotify)
	{
		updateValue("name", aName, isNotify);
	}

	public String getPassword()
	{
		try
		{
			return getStringValue("password");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setPassword(String aPassword)
	{
		setPassword(aPassword, true);
	}

	private void setPassword(String aPassword, boolean isNotify)
	{
		updateValue("password", aPassword, isNotify);
	}

	@Override
	public String getClientType()
	{
		try
		{
			return getStringValue("client-type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A mistyped client-type value reads as "ACB", and a mistyped type value reads as
			// "TRIAL".
			return "ACB";
		}
	}

	public void setClientType(String aClientType)
	{
		// Unlike the private overloads, this uses the two-argument updateValue, so notification
		// follows Key's default.
		updateValue("client-type", aClientType);
	}

	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "TRIAL";
		}
	}

	public void setType(String aType)
	{
		updateValue("type", aType);
	}

	public String getLanguage()
	{
		try
		{
			return getStringValue("language");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setLanguage(String aLanguage)
	{
		setLanguage(aLanguage, true);
	}

	private void setLanguage(String aLanguage, boolean isNotify)
	{
		updateValue("language", aLanguage, isNotify);
	}

	public boolean isUploadEncryptionKey()
	{
		try
		{
			// Both the default argument and the catch yield true, so a mistyped value reads as
			// upload enabled.
			return getBooleanValue("upload-encryption-key", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public com.ixdaria.afc.cxp.Value getUploadEncryptionKeyValue()
	{
		// Returns the raw Value object so that callers can see its state, such as the read-only
		// flag set by setUploadEncryptionKeyReadOnly, and not just the boolean.
		return getValue("upload-encryption-key");
	}

	public void setUploadEncryptionKey(boolean anUploadEncryptionKey)
	{
		setUploadEncryptionKey(anUploadEncryptionKey, true);
	}

	public void setUploadEncryptionKeyReadOnly(boolean isReadOnly)
	{
		updateValueReadOnly("upload-encryption-key", isReadOnly);
	}

	private void setUploadEncryptionKey(boolean anUploadEncryptionKey, boolean isNotify)
	{
		updateValue("upload-encryption-key", anUploadEncryptionKey, isNotify);
	}

	public ProxySettings getProxySettings()
	{
		List list = getSubKeys(ProxySettings.class);

		// With no proxy sub-key, a new default object is returned that is not attached to this
		// user, so edits to it are lost unless it is passed to setProxySettings.
		return (!list.isEmpty())?(ProxySettings) list.get(0): new ProxySettings();
	}

	public void setProxySettings(ProxySettings aProxySetting)
	{
		setProxySettings(aProxySetting, true);
	}

	private void setProxySettings(ProxySettings aProxySetting, boolean isNotify)
	{
		// A null argument is ignored and leaves any existing proxy settings in place.
		if (aProxySetting == null)
		{
			return;
		}

		// Public calls go through setSubKey with notification; construction uses addSubKey without
		// it.
		if (isNotify)
		{
			setSubKey(aProxySetting);
		}
		else
		{
			addSubKey(aProxySetting, isNotify);
		}
	}

	public EmailReportSettings getEmailReportSettings()
	{
		List list = getSubKeys(EmailReportSettings.class);

		return (!list.isEmpty())?(EmailReportSettings) list.get(0): new EmailReportSettings();
	}

	public void setEmailReportSettings(EmailReportSettings aEmailReportSetting)
	{
		setEmailReportSettings(aEmailReportSetting, true);
	}

	private void setEmailReportSettings(EmailReportSettings aEmailReportSetting, boolean isNotify)
	{
		if (aEmailReportSetting == null)
		{
			return;
		}

		if (isNotify)
		{
			setSubKey(aEmailReportSetting);
		}
		else
		{
			addSubKey(aEmailReportSetting, isNotify);
		}
	}

	public ModuleSettings getModuleSettings()
	{
		List list = getSubKeys(ModuleSettings.class);

		return (!list.isEmpty())?(ModuleSettings) list.get(0): new ModuleSettings();
	}

	public void setModuleSettings(ModuleSettings aModuleSettings)
	{
		setModuleSettings(aModuleSettings, true);
	}

	private void setModuleSettings(ModuleSettings aModuleSettings, boolean isNotify)
	{
		// Unlike proxy and email settings, a null argument here removes every ModuleSettings
		// sub-key.
		if (aModuleSettings == null)
		{
			removeSubKeys(ModuleSettings.class);
			return;
		}

		if (isNotify)
		{
			setSubKey(aModuleSettings);
		}
		else
		{
			addSubKey(aModuleSettings, isNotify);
		}
	}

	public ServerSettings getServerSettings()
	{
		List list = getSubKeys(ServerSettings.class);

		// Server settings have no default object, so callers, equals and toString can receive
		// null.
		return (!list.isEmpty())?(ServerSettings) list.get(0): null;
	}

	public void setServerSettings(ServerSettings aServerSetting)
	{
		setServerSettings(aServerSetting, true);
	}

	private void setServerSettings(ServerSettings aServerSetting, boolean isNotify)
	{
		if (aServerSetting == null)
		{
			return;
		}

	    if (isNotify)
	    {
	      setSubKey(aServerSetting);
	    }
	    else
	    {
	      addSubKey(aServerSetting, isNotify);
	    }
	}

	protected String getBackupSetNamespace()
	{
		return "com.ixdaria.obx.cxp.mobile.BackupSet";
	}

	public List getBackupSetList()
	{
		return getSubKeys(BackupSet.class);
	}

	public void setBackupSetList(List aBackupSetList)
	{
		// The namespace comes from the overridable getBackupSetNamespace, so a subclass that
		// overrides it changes which namespace this list is stored under.
		setSubKeys(aBackupSetList, getBackupSetNamespace());
	}

	public void addBackupSet(BackupSet aBackupSet)
	{
		if (aBackupSet == null)
		{
			return;
		}
		addSubKey(aBackupSet);
	}

	public void removeBackupSet(BackupSet aBackupSet)
	{
		if (aBackupSet == null)
		{
			return;
		}
		removeSubKeys(aBackupSet);
	}

	public void removeAllBackupSets()
	{
		removeSubKeys(BackupSet.class);
	}

	public BackupSet getBackupSetByName(String aBackupSetName)
	{
		return getBackupSetByName(getBackupSetList(), aBackupSetName);
	}

	/**
	 * Verify if a backup set with the provided name already exists for this user.
	 *
	 * @param aBackupSetList
	 *            the backup sets to search
	 * @param aBackupSetName
	 *            the name of the backup set
	 * @return the backup set if a backup set with the same name already exists, otherwise return null
	 */
	protected static BackupSet getBackupSetByName(List aBackupSetList, String aBackupSetName)
	{
		// Returns null for a null list or a null or empty name. Otherwise it scans in order and
		// returns the first set whose name matches exactly, so among duplicate names the earliest
		// one wins.
		if (aBackupSetList == null || aBackupSetName == null || "".equals(aBackupSetName))
		{
			return null;
		}

		Iterator iter = aBackupSetList.iterator();

		while (iter.hasNext())
		{
			BackupSet bs = (BackupSet) iter.next();

			if (aBackupSetName.equals(bs.getName()))
			{
				return bs;
			}
		}

		return null;
	}

	public BackupSet getBackupSet(String aBackupSetID)
	{
		return getBackupSet(getBackupSetList(), aBackupSetID);
	}

	protected static BackupSet getBackupSet(List aBackupSetList, String aBackupSetID)
	{
		// Has the same guards and first-match rule as the name lookup, but compares against each
		// set's ID.
		if (aBackupSetList == null || aBackupSetID == null || "".equals(aBackupSetID))
		{
			return null;
		}

		Iterator iter = aBackupSetList.iterator();

		while (iter.hasNext())
		{
			BackupSet bs = (BackupSet) iter.next();

			if (aBackupSetID.equals(bs.getID()))
			{
				return bs;
			}
		}

		return null;
	}

	public long getQuota()
	{
		try
		{
			return getLongValue("quota");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A mistyped quota reads as 0.
			return 0L;
		}
	}

	public void setQuota(long aQuota)
	{
		setQuota(aQuota, true);
	}

	private void setQuota(long aQuota, boolean isNotify)
	{
		updateValue("quota", aQuota, isNotify);
	}

	public List getContactList()
	{
		return getSubKeys(Contact.class);
	}

	public void setContactList(List aContactList)
	{
		// Contacts are stored under this fixed namespace, whichever subclass is in use.
		setSubKeys(aContactList, "com.ixdaria.obx.cxp.cloud.Contact");
	}

	public Contact getContactByName(String aName)
	{
		List contactList = getContactList();

		// A null name yields null, and among contacts sharing a name the first one in list order
		// is returned.
		if (contactList == null || contactList.isEmpty() || aName == null)
		{
			return null;
		}

		Iterator iter = contactList.iterator();
		while (iter.hasNext())
		{
			Contact c = (Contact)iter.next();

			if (aName.equals(c.getName()))
			{
				return c;
			}
		}

		return null;
	}

	public Contact getContact(String anEmail)
	{
		// The lookup goes by sub-key ID, restricted to Contact sub-keys.
		return (Contact) getSubKeyByID(anEmail, Contact.class);
	}

	public void addContact(Contact aContact)
	{
		if (aContact == null)
		{
			return;
		}
		addSubKey(aContact);
	}

	public void removeContact(Contact aContact)
	{
		if (aContact == null)
		{
			return;
		}
		removeSubKeys(aContact);
	}

	@Override
	public boolean equals(Object anObj)
	{
		// The instanceof test comes first, so null yields false before any getter runs.
		if (!(anObj instanceof User))
		{
			return false;
		}

		if (this == anObj)
		{
			return true;
		}

		User aUser = (User) anObj;
		// Compares ID, name, password, language and the upload flag, then the proxy, email report
		// and server settings, then the backup set and contact lists, and finally the quota.
		// Client type, type and module settings are not compared. Because the proxy and email
		// getters return fresh defaults, a user lacking those sub-keys can equal one whose stored
		// settings match the defaults.
		if(!StringUtil.isEqual(this.getID(), aUser.getID()))
		{
			return false;
		}

		if(!StringUtil.isEqual(this.getName(), aUser.getName()))
		{
			return false;
		}

		if(!StringUtil.isEqual(this.getPassword(), aUser.getPassword()))
		{
			return false;
		}

		if(!StringUtil.isEqual(this.getLanguage(), aUser.getLanguage()))
		{
			return false;
		}

		if(this.isUploadEncryptionKey() != aUser.isUploadEncryptionKey())
		{
			return false;
		}

		if(!isEqual(this.getProxySettings(), aUser.getProxySettings()))
		{
			return false;
		}

		if (!isEqual(this.getEmailReportSettings(), aUser.getEmailReportSettings()))
		{
			return false;
		}

		if (!isEqual(this.getServerSettings(), aUser.getServerSettings()))
		{
			return false;
		}

		if(!ListUtil.isEqual(this.getBackupSetList(), aUser.getBackupSetList()))
		{
			return false;
		}

		if(!ListUtil.isEqual(this.getContactList(), aUser.getContactList()))
		{
			return false;
		}

		if (this.getQuota() != aUser.getQuota())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuffer bfStr = new StringBuffer();

		bfStr.append("User: ");
		bfStr.append("ID = ").append(getID());
		bfStr.append(", ").append("Name = ").append(getName());
		// The password is always shown as a fixed mask and never as its stored value.
		bfStr.append(", ").append("Password = ").append("********");
		bfStr.append(", ").append("Language = ").append(getLanguage());
		bfStr.append(", ").append("Upload Encryption Key = ").append(isUploadEncryptionKey());
		bfStr.append(", ").append("Proxy Settings = [").append(toString(getProxySettings())).append("]");
		bfStr.append(", ").append("Email Report Settings = [").append(toString(getEmailReportSettings())).append("]");
		bfStr.append(", ").append("Server Settings = [").append(toString(getServerSettings())).append("]");
		bfStr.append(", ").append("Backup Set List = [").append(ListUtil.toString(getBackupSetList())).append("]");
		bfStr.append(", ").append("Contact = [").append(ListUtil.toString(getContactList())).append("]");
		bfStr.append(", ").append("Quota = ").append(getQuota());

		return bfStr.toString();
	}

	@Override
	public User clone()
	{
		// Copies this user's values and sub-keys into a blank User through Key's clone.
		return (User)clone(new User());
	}

	@Override
	public User copy(com.ixdaria.afc.cxp.IKey aKey)
	{
		// A null target yields a fresh clone. A User target is filled through Key's copy and
		// returned itself. Any other type throws IllegalArgumentException.
		if (aKey == null)
		{
			return this.clone();
		}
		else if (aKey instanceof User)
		{
			User user = (User) aKey;
			super.copy(user);

			return user;
		}
		else
		{
			throw new IllegalArgumentException("[User.copy] Incompatible type, User object is required.");
		}
	}

	public String getOwner()
	{
		// Owner is not stored on this class: the getter always returns an empty string and the
		// setter does nothing.
		return "";
	}

	public void setOwner(String aOwner)
	{
		return;
	}

	public boolean isHostLimitEnabled()
	{
		return false;
	}

	public int getHostLimitCount()
	{
		return 0;
	}

	public int getHostCount(String aModuleName)
	{
		// Because getHostSet never returns an empty map, the count is at least 1. For example, a
		// user with no backup sets gets a map with one placeholder entry and a count of 1.
		return getHostSet(aModuleName).size();
	}

	public HashMap getHostSet(String aModuleName)
	{
		return getHostSet(getBackupSetList(), aModuleName);
	}

	public HashMap getHostSet(List aBackupSetList, String aModuleName)
	{
		// Each non-null backup set adds its hosts for the module into this shared map.
		// aBackupSetList must not be null, because it is iterated directly.
		HashMap hostSet = new HashMap();

		Iterator iterBs = aBackupSetList.iterator();

		while (iterBs.hasNext())
		{
			BackupSet bs = (BackupSet) iterBs.next();
			if (bs != null)
			{
				bs.addHostListToSet(hostSet, aModuleName);
			}
		}

		if (hostSet.isEmpty())
		{
			// A single empty-string entry stands in for "no hosts", so callers always receive a
			// non-empty map.
			hostSet.put("", "");
		}

		return hostSet;
	}

	public boolean isMSExchangeMailboxBackupEnabled()
	{
		return false;
	}

	public long getMSExMailboxQuota()
	{
		// Disabled module features report -1 as their quota and empty strings as their quota
		// types.
		return -1;
	}

	public boolean isMSHyperVBackupEnabled()
	{
		return false;
	}

	public String getMSHyperVVMQuotaType()
	{
		return "";
	}

	public long getMSHyperVVMQuota()
	{
		return -1;
	}

	public boolean isVMwareBackupEnabled()
	{
		return false;
	}

	public String getVMwareVMQuotaType()
	{
		return "";
	}

	public long getVMwareVMQuota()
	{
		return -1;
	}

	public boolean isNasClientEnabled()
	{
		return false;
	}

	public boolean isQnapEnabled()
	{
		return false;
	}

	public boolean isMobileEnabled()
	{
		return false;
	}

	public long getMobileQuota()
	{
		return -1;
	}

	public boolean isOffice365MailEnabled()
	{
		return false;
	}

	public long getOffice365MailQuota()
	{
		return -1;
	}

	public boolean isOpenDirectEnabled()
	{
		return false;
	}

	public long getOpenDirectQuota()
	{
		return -1;
	}

	public String getTempDir()
	{
		// No temp directory is held here, so callers receive null.
		return null;
	}

	public boolean isDeduplicationEnabled()
	{
		return false;
	}

	public boolean isMobileV2Enabled()
	{
		return false;
	}
}

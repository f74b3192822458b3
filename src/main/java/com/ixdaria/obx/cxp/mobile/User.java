/*
 * Holds a user record as a settings key: scalar properties such as name, password, language,
 * client type, type, upload-encryption-key and quota are stored as named values, while proxy,
 * email-report, module and server settings, backup sets and contacts are stored as typed sub-keys
 * found by class. Each public setter forwards to a private overload with notify true, and the
 * protected constructor calls the same overloads with notify false. Getters fall back to a fixed
 * default when the stored value has the wrong type. Backup-set and contact lookups scan the
 * sub-key lists in order. Host counts come from each backup set adding its hosts into one shared
 * map. The many module flags and quotas from IUser return fixed disabled values here.
 */
package com.ixdaria.obx.cxp.mobile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.IUser;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * T is the backup-set type handed back by getBackupSetList; subclasses narrow it and pass their
 * own namespace through the protected constructor.
 */
public class User<T extends BackupSet> extends Key implements IUser
{
	public static final String[] promptModes = new String[] { "Auto", "Prompt", "Never" };
	
	public User()
	{
		// An empty ID is forwarded, so a no-argument user still goes through the full constructor
		// chain and gets default settings sub-keys.
		this("");
	}
	
	public User(String aID)
	{
		// Defaults are empty strings, upload flag false, fresh proxy and email-report objects, and
		// null for both lists.
		this(aID, "", "", "", false, new ProxySettings(), new EmailReportSettings(), null, null);
	}
	
	public User(String aID, String aName, String aPassword, String aLanguage, boolean aUploadENcryptionKey, ProxySettings aProxySettings, EmailReportSettings aEmailReportSettings, List<T> aBackupSetList, List<Contact> aContactList)
	{
		// Passes this class's namespace and canLock false; subclasses reach the protected
		// constructor directly to supply their own namespace and lock choice.
		this("com.ixdaria.obx.cxp.mobile.User", aID, aName, aPassword, aLanguage, aUploadENcryptionKey, aProxySettings, aEmailReportSettings, aBackupSetList, aContactList, false);
	}
	
	protected User(String aNS, String aID, String aName, String aPassword, String aLanguage, boolean aUploadENcryptionKey, ProxySettings aProxySettings, EmailReportSettings aEmailReportSettings, List<T> aBackupSetList, List<Contact> aContactList, boolean canLock)
	{
		super(aNS, false, canLock);
		// Every setter here is the notify-false overload, so construction does not go through the
		// public setters.
		setID(aID, false);
		setName(aName, false);
		setPassword(aPassword, false);
		setLanguage(aLanguage, false);
		setUploadEncryptionKey(aUploadENcryptionKey, false);
		setProxySettings(aProxySettings, false);
		setEmailReportSettings(aEmailReportSettings, false);
		addSubKeys(aBackupSetList, false);
		addSubKeys(aContactList, false);
	}
	
	/**
	 * This constructor takes the implicit superclass constructor rather than passing a namespace,
	 * and skips null arguments instead of storing them.
	 */
	public User(String aName, String aOwnerID)
	{
		if(aName != null)
		{
			setName(aName, false);
		}

		if(aOwnerID != null)
		{
			setID(aOwnerID, false);
		}
	}
	
	// <editor-fold defaultstate="collapsed" desc="Property - name">
	@Override
	public String getName()
	{
		try
		{
			return getStringValue("name");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of the wrong type reads as an empty name rather than raising the
			// exception.
			return "";
		}
	}
	
	public void setName(String aName)
	{
		setName(aName, true);
	}
	
	@JsonIgnore
	private void setName(String aName, boolean aNotify)
	{
		updateValue("name", aName, aNotify);
	}
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Property - password">
	public String getPassword()
	{	
		try
		{
			return getStringValue("password");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setPassword(String aPassword)
	{
		setPassword(aPassword, true);
	}
	
	@JsonIgnore
	private void setPassword(String aPassword, boolean aNotify)
	{
		updateValue("password", aPassword, aNotify);
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Property - client-type">
	@Override
	public String getClientType()
	{
		try
		{
			return getStringValue("client-type");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// When the value is not a string the client type reads as "ACB".
			return "ACB";
		}
	}
	
	public void setClientType(String aClientType)
	{
		// Unlike name or password, there is no notify-false overload, so the constructors never
		// set this value.
		updateValue("client-type", aClientType);
	}

	@Override
	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A wrong-typed value reads as "TRIAL".
			return "TRIAL";
		}
	}	

	public void setType(String aType)
	{
		updateValue("type", aType);
	}	
	// </editor-fold defaultstate="collapsed">
	
	// <editor-fold defaultstate="collapsed" desc="Property - language">
	public String getLanguage()
	{
		try
		{
			return getStringValue("language");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLanguage(String aLanguage)
	{
		setLanguage(aLanguage, true);
	}
	
	@JsonIgnore
	private void setLanguage(String aLanguage, boolean aNotify)
	{
		updateValue("language", aLanguage, aNotify);
	}
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Property - upload-encryption-key">
	public boolean isUploadEncryptionKey()
	{
		try
		{
			// Both a missing value, through the default argument, and a wrong-typed one, through
			// the catch, read as true.
			return getBooleanValue("upload-encryption-key", true);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	@JsonIgnore
	public Value getUploadEncryptionKeyValue()
	{
		// Returns the raw Value so callers can inspect it beyond the boolean, for example its
		// read-only state.
		return getValue("upload-encryption-key");
	}

	public void setUploadEncryptionKey(boolean aUploadEncryptionKey)
	{
		setUploadEncryptionKey(aUploadEncryptionKey, true);
	}
	
	// force update read-only flag
	public void setUploadEncryptionKeyReadOnly(boolean aFlag)
	{
		updateValueReadOnly("upload-encryption-key", aFlag);
	}
	
	@JsonIgnore
	private void setUploadEncryptionKey(boolean aUploadEncryptionKey, boolean aNotify)
	{
		updateValue("upload-encryption-key", aUploadEncryptionKey, aNotify);
	}
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Property - proxy-settings">
	public ProxySettings getProxySettings()
	{
		// When no ProxySettings sub-key exists a new detached object is returned; changes to it
		// are not kept by this user unless it is passed back to setProxySettings.
		List<ProxySettings> settings = getSubKeys(ProxySettings.class);
		
		return !settings.isEmpty() ? settings.get(0) : new ProxySettings();
	}
	
	public void setProxySettings(ProxySettings aProxySettings)
	{
		setProxySettings(aProxySettings, true);
	}
	
	@JsonIgnore
	private void setProxySettings(ProxySettings aProxySettings, boolean aNotify)
	{
		// A null argument leaves the current proxy settings untouched.
		if(aProxySettings == null)
		{
			return;
		}
		
		// The public path goes through setSubKey, while construction uses addSubKey with
		// notification off.
		if(aNotify)
		{
			setSubKey(aProxySettings);
		}
		else
		{
			addSubKey(aProxySettings, aNotify);
		}
	}
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Property - email-report-settings">
	public EmailReportSettings getEmailReportSettings()
	{
		List<EmailReportSettings> e = getSubKeys(EmailReportSettings.class);
		
		return !e.isEmpty() ? e.get(0) : new EmailReportSettings();
	}
	
	public void setEmailReportSettings(EmailReportSettings aEmailReportSettings)
	{
		setEmailReportSettings(aEmailReportSettings, true);
	}
	
	@JsonIgnore
	private void setEmailReportSettings(EmailReportSettings aEmailReportSettings, boolean aNotify)
	{
		if(aEmailReportSettings == null)
		{
			return;
		}
		
		if(aNotify)
		{
			setSubKey(aEmailReportSettings);
		}
		else
		{
			addSubKey(aEmailReportSettings, aNotify);
		}
	}
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Property - module-settings">		
	@Override
	public ModuleSettings getModuleSettings()
	{
		List<ModuleSettings> ms = getSubKeys(ModuleSettings.class);

		return !ms.isEmpty() ? ms.get(0) : new ModuleSettings();
	}

	public void setModuleSettings(ModuleSettings aModuleSettings)
	{
		setModuleSettings(aModuleSettings, true);
	}

	@JsonIgnore
	private void setModuleSettings(ModuleSettings aModuleSettings, boolean aNotify)
	{
		// Unlike proxy, email-report and server settings, a null here removes every ModuleSettings
		// sub-key instead of being ignored.
		if (aModuleSettings == null)
		{
			removeSubKeys(ModuleSettings.class);

			return;
		}

		if (aNotify)
		{
			setSubKey(aModuleSettings);
		}
		else
		{
			addSubKey(aModuleSettings, aNotify);
		}
	}
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Property - server-settings">
	public ServerSettings getServerSettings()
	{
		List<ServerSettings> ss = getSubKeys(ServerSettings.class);

		// Server settings have no default object: callers get null when none is stored.
		return !ss.isEmpty() ? ss.get(0) : null;
	}
	
	public void setServerSettings(ServerSettings aServerSettings)
	{
		setServerSettings(aServerSettings, true);
	}
	
	@JsonIgnore
	private void setServerSettings(ServerSettings aServerSettings, boolean aNotify)
	{
		if(aServerSettings == null)
		{
			return;
		}
		
		if(aNotify)
		{
			setSubKey(aServerSettings);
		}
		else
		{
			addSubKey(aServerSettings, aNotify);
		}
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Property - backup-set-list">
	protected String getBackupSetNamespace()
	{
		// Namespace given to setSubKeys when the whole backup-set list is replaced; subclasses
		// override it to store their own backup-set type.
		return "com.ixdaria.obx.cxp.mobile.BackupSet";
	}
		
	@Override
	public List<T> getBackupSetList()
	{
		// Filters sub-keys by BackupSet.class and casts the list to T without checking the
		// elements' runtime type.
		return getSubKeys((Class<T>) BackupSet.class);
	}
	
	public void setBackupSetList(List<T> aBackupSetList)
	{
		setSubKeys(aBackupSetList, getBackupSetNamespace());
	}
	
	public void addBackupSet(T aBackupSet)
	{
		if(aBackupSet == null)
		{
			return;
		}

		addSubKey(aBackupSet);
	}

	public void removeBackupSet(T aBackupSet)
	{
		if(aBackupSet == null)
		{
			return;
		}

		removeSubKeys(aBackupSet);
	}
	
	public void removeAllBackupSets()
	{
		// Removes by class, so all backup-set sub-keys go regardless of which list they were added
		// through.
		removeSubKeys(BackupSet.class);
	}
	
	public BackupSet getBackupSetByName(String aName)
	{
		return getBackupSetByName(getBackupSetList(), aName);
	}
	
	/**
	 * Null list, null name or empty name give null. Names are compared with equals, so matching is
	 * exact and case-sensitive; with duplicate names the first in list order wins.
	 */
	protected static <B extends BackupSet> B getBackupSetByName(List<B> aBackupSetList, String aName)
	{
		B bs;
		
		if(aBackupSetList == null || aName == null || "".equals(aName))
		{
			return null;
		}
		
		for(Iterator<B> it = aBackupSetList.iterator(); it.hasNext();)
		{
			bs = it.next();
			
			if(aName.equals(bs.getName()))
			{
				return bs;
			}
		}
		
		return null;
	}
	
	public BackupSet getBackupSet(String aID)
	{
		return getBackupSet(getBackupSetList(), aID);
	}
	
	protected static <B extends BackupSet> B getBackupSet(List<B> aBackupSetList, String aID)
	{
		B bs;
		
		// Same rules as the name lookup, keyed on ID: a null or empty ID returns null without
		// scanning.
		if(aBackupSetList == null || aID == null || "".equals(aID))
		{
			return null;
		}
		
		for(Iterator<B> it = aBackupSetList.iterator(); it.hasNext();)
		{
			bs = it.next();
			
			if(aID.equals(bs.getID()))
			{
				return bs;
			}
		}
		
		return null;
	}
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Property - quota">
	public long getQuota()
	{
		try
		{
			return getLongValue("quota");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A wrong-typed quota reads as 0.
			return 0;
		}
	}
	
	public void setQuota(long aQuota)
	{
		setQuota(aQuota, true);
	}
	
	@JsonIgnore
	private void setQuota(long aQuota, boolean aNotify)
	{
		updateValue("quota", aQuota, aNotify);
	}
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Property - contact-list">
	public List<Contact> getContactList()
	{
		return getSubKeys(Contact.class);
	}
	
	public void setContactList(List<Contact> aContactList)
	{
		setSubKeys(aContactList, "com.ixdaria.obx.cxp.cloud.Contact");
	}
	
	public Contact getContactByName(String aName)
	{
		List<Contact> contactList = getContactList();
		Contact co = null;
		
		// Only null is rejected here; unlike the backup-set lookup, an empty name is searched, so
		// a contact named "" would match.
		if(contactList == null || contactList.isEmpty() || aName == null)
		{
			return null;
		}
		else
		{	
			for(Iterator<Contact> it = contactList.iterator(); it.hasNext();)
			{
				co = it.next();
				
				if(aName.equals(co.getName()))
				{
					return co;
				}
			}
			
			return null;
		}
	}
	
	public Contact getContact(String aID)
	{
		// Delegates to the superclass ID lookup restricted to Contact sub-keys.
		return (Contact) getSubKeyByID(aID, Contact.class);
	}
	
	public void addContact(Contact aContact)
	{
		if(aContact == null)
		{
			return;
		}
		
		addSubKey(aContact);
	}
	
	public void removeContact(Contact aContact)
	{
		if(aContact == null)
		{
			return;
		}
		
		removeSubKeys(aContact);
	}
	// </editor-fold>
	
	@Override
    public boolean equals(Object obj)
    {
        // The instanceof test comes first, so a null argument returns false.
        if (!(obj instanceof User))
        {
            return false;
        }

        if (this == obj)
{
            return true;
}

        User u = (User)obj;
		
        // Fields are compared in turn and the first mismatch returns false; client type, type and
        // module settings are not part of the comparison.
        if(!StringUtil.isEqual(getID(), u.getID()))
		{
			return false;
		}
		
		if(!StringUtil.isEqual(getName(), u.getName()))
		{
			return false;
		}
		
		if(!StringUtil.isEqual(getPassword(), u.getPassword()))
		{
			return false;
		}
		
		if(!StringUtil.isEqual(getLanguage(), u.getLanguage()))
		{
			return false;
		}
		
        if (this.isUploadEncryptionKey() != u.isUploadEncryptionKey())
        {
            return false;
        }

		// Absent proxy or email-report settings become fresh default objects on both sides, so two
		// users with none stored compare through the same defaults.
		if(!isEqual(getProxySettings(), u.getProxySettings()))
		{
			return false;
		}
		
		if(!isEqual(getEmailReportSettings(), u.getEmailReportSettings()))
		{
			return false;
		}
		
		if(!isEqual(getServerSettings(), u.getServerSettings()))
		{
			return false;
		}
		
        if (!ListUtil.equalsNullable(this.getBackupSetList(), u.getBackupSetList()))
        {
            return false;
        }

        if (!ListUtil.equalsNullable(this.getContactList(), u.getContactList()))
        {
            return false;
        }

        if (this.getQuota() != u.getQuota())
        {
            return false;
        }

        return true;
    }
	
	@Override
	public String toString()
	{
		// The password is never printed; a fixed mask stands in its place.
		return "User: ID = " + getID() + ", Name = " + getName() + ", Password = ********, Language = " + getLanguage() + ", Upload Encryption Key = " + isUploadEncryptionKey() + ", Proxy Settings = [" + toString(getProxySettings()) + "], Email Report Settings = [" + toString(getEmailReportSettings()) + "], Server Settings = [" + toString(getServerSettings()) + "], Backup Set List = [" + ListUtil.listToString(getBackupSetList()) + "], Contact = [" + ListUtil.listToString(getContactList()) + "], Quota = " + getQuota();
	}
	
    @Override
    public User<T> clone()
    {
        // Copies this user's content into a plain new User built by the no-argument constructor,
        // so a subclass that does not override clone gets a User back.
        return (User<T>)clone(new User());
    }

    @Override
    public User<T> copy(IKey aKey)
    {
        // A null target means make a fresh copy; a non-User target is rejected with
        // IllegalArgumentException.
        if (aKey == null)
{
            return clone();
}

        if (!(aKey instanceof User))
{
            throw new IllegalArgumentException("[User.copy] Incompatible type, User object is required.");
}

        User c = (User)aKey;
        // The superclass copy works on the given target, and that same object is returned rather
        // than a new one.
        super.copy(c);

        return c;
    }

	@Override
	public int getHostCount(String aBackupSetType)
	{
		// Never returns 0: with no backup sets, or none that add a host, getHostSet holds the
		// single entry ""="", so the count is 1.
		HashMap<String, String> hostSet = getHostSet(aBackupSetType);
		
		return hostSet.size();
	}

	public HashMap<String, String> getHostSet(String aBackupSetType)
	{
		return getHostSet(getBackupSetList(), aBackupSetType);
	}
	
	public static HashMap<String, String> getHostSet(List<? extends BackupSet> aBackupSetList, String aBackupSetType)
	{
		// Each non-null backup set adds its hosts for the given type into this one map, so entries
		// sharing a key from different sets collapse into one.
		HashMap<String, String> hostSet = new HashMap<String, String>();
		BackupSet bs;
		
		// The list is iterated without a null check, so callers must pass a non-null list.
		for(Iterator<? extends BackupSet> it = aBackupSetList.iterator(); it.hasNext();)
		{
			bs = it.next();
			
			if(bs != null)
			{
				bs.addHostListToSet(hostSet, aBackupSetType);
			}
		}

		// no host collected: keep a single empty entry so the set is never empty
		if(hostSet.isEmpty())
		{
			hostSet.put("", "");
		}
		
		return hostSet;
	}
	
	public String getOwner()
	{
		// Owner is fixed to empty and setOwner discards its argument.
		return "";
	}
	
	public void setOwner(String aOwner)
	{
	}

	@Override
	@JsonIgnore
	public boolean isHostLimitEnabled()
	{
		// This and the overrides that follow report fixed values: false for every enabled flag, 0
		// for the host limit, -1 for quotas and empty strings for quota types.
		return false;
	}

	@Override
	@JsonIgnore
	public int getHostLimitCount()
	{
		return 0;
	}
	
	@Override
	@JsonIgnore
	public boolean isMSExchangeMailboxBackupEnabled()
	{
		return false;
	}
	
	@Override
	@JsonIgnore
	public long getMSExMailboxQuota()
	{
		return -1L;
	}

	@Override
	@JsonIgnore
	public boolean isMSHyperVBackupEnabled()
	{
		return false;
	}

	@Override
	@JsonIgnore
	public String getMSHyperVVMQuotaType()
	{
		return "";
	}

	@Override
	@JsonIgnore
	public long getMSHyperVVMQuota()
	{
		return -1L;
	}

	@Override
	@JsonIgnore
	public boolean isVMwareBackupEnabled()
	{
		return false;
	}
	
	@Override
	@JsonIgnore
	public String getVMwareVMQuotaType()
	{
		return "";
	}
	
	@Override
	@JsonIgnore
	public long getVMwareVMQuota()
	{
		return -1L;
	}
	
	@Override
	@JsonIgnore
	public boolean isNasClientEnabled()
	{
		return false;
	}
	
	@Override
	@JsonIgnore
	public boolean isQnapEnabled()
	{
		return false;
	}

	@Override
	@JsonIgnore
	public boolean isMobileEnabled()
	{
		return false;
	}
	
	@Override
	@JsonIgnore
	public long getMobileQuota()
	{
		return -1L;
	}
	
	@Override
	@JsonIgnore
	public boolean isOffice365MailEnabled()
	{
		return false;
	}
	
	@Override
	@JsonIgnore
	public long getOffice365MailQuota()
	{
		return -1L;
	}

	// No module settings on this user, as the mail pair above.
	@Override
	@JsonIgnore
	public boolean isOffice365SharePointEnabled()
	{
		return false;
	}

	@Override
	@JsonIgnore
	public long getOffice365SharePointQuota()
	{
		return -1L;
	}

    @Override
    @JsonIgnore
    public boolean isGoogleWorkspaceEnabled()
    {
        return false;
    }

    @Override
    @JsonIgnore
    public long getGoogleWorkspaceQuota()
    {
        return -1L;
    }

	@Override
	@JsonIgnore
	public boolean isOpenDirectEnabled()
	{
		return false;
	}
	
	@Override
	@JsonIgnore
	public long getOpenDirectQuota()
	{
		return -1L;
	}
	
	@Override
	@JsonIgnore
	public boolean isMobileV2Enabled()
	{
		return false;
	}
	
	@Override
	public boolean isDeduplicationEnabled()
	{
		// Unlike the fixed flags above, this one has no @JsonIgnore, so it remains visible to
		// Jackson serialization.
		return false;
	}
	
	@JsonIgnore
	public String getTempDir()
	{
		// No temporary directory is kept for this user; callers get null.
		return null;
	}
}

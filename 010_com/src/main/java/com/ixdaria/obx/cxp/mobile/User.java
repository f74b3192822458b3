/*
 * User is a settings Key that stores one account's scalar values (id, name, password, language,
 * upload flag and quota) by value name. It keeps proxy, email-report, module and server settings,
 * backup sets and contacts as sub-keys. Setters write through updateValue or setSubKey. Getters
 * read the data back and substitute a default when a value has the wrong type or a sub-key
 * namespace is absent. Backup-set handling is generic over T: its namespace and type test are
 * protected hooks that a subclass can swap for its own BackupSet type. equals and toString are
 * built from these getters rather than from the stored keys directly.
 */
package com.ixdaria.obx.cxp.mobile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class User<T extends BackupSet> extends Key
{
	public static final String[] promptModes = {"Auto", "Prompt", "Never"};

	public User()
	{
		// Delegates down the constructor chain. The result has an empty id, empty strings for the
		// text fields, new ProxySettings and EmailReportSettings, and empty backup-set and contact
		// lists.
		this("");
	}

	public User(String id)
	{
		// The upload flag is stored as false here. The true fallback in isUploadEncryptionKey
		// applies only when the stored value cannot be read as a boolean.
		this(id, "", "", "", false, new ProxySettings(), new EmailReportSettings(), new ArrayList(), new ArrayList());
	}

	public User(String id, String name, String password, String language, boolean uploadEncryptionKey, ProxySettings proxySettings, EmailReportSettings emailReportSettings, ArrayList<? extends T> backupSets, ArrayList<Contact> contacts)
	{
		// Passes the exact key name that validate() checks for, so a User built through any public
		// constructor passes validation.
		this("com.ixdaria.obx.cxp.mobile.User", id, name, password, language, uploadEncryptionKey, proxySettings, emailReportSettings, backupSets, contacts, false);
	}

	protected User(String keyName, String id, String name, String password, String language, boolean uploadEncryptionKey, ProxySettings proxySettings, EmailReportSettings emailReportSettings, ArrayList<? extends T> backupSets, ArrayList<Contact> contacts, boolean keyFlag)
	{
		// Subclasses pass their own key name. validate() still demands the exact name
		// com.ixdaria.obx.cxp.mobile.User unless they override it.
		super(keyName, false, keyFlag);

		// Scalar values are written first and sub-keys after. The sub-key setters ignore null, so
		// a null proxy, email settings or list simply leaves that part absent.
		setID(id);
		setName(name);
		setPassword(password);
		setLanguage(language);
		setUploadEncryptionKey(uploadEncryptionKey);
		setProxySettings(proxySettings);
		setEmailReportSettings(emailReportSettings);
		setBackupSetList(backupSets);
		setContactList(contacts);
	}

	public void setID(String id)
	{
		updateValue("id", id);
	}

	/**
	 * Returns the empty string instead of throwing when "name" holds a non-string value.
	 * getPassword and getLanguage follow the same pattern.
	 */
	public String getName()
	{
		try
		{
			return getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return "";
	}

	public void setName(String name)
	{
		updateValue("name", name);
	}

	public String getPassword()
	{
		try
		{
			return getStringValue("password");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return "";
	}

	public void setPassword(String password)
	{
		updateValue("password", password);
	}

	public String getLanguage()
	{
		try
		{
			return getStringValue("language");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return "";
	}

	public void setLanguage(String language)
	{
		updateValue("language", language);
	}

	/**
	 * Reports true when "upload-encryption-key" cannot be read as a boolean. This is the opposite
	 * of the false default used by MobileSrcSettings flags.
	 */
	public boolean isUploadEncryptionKey()
	{
		try
		{
			return getBooleanValue("upload-encryption-key", true);
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return true;
	}

	@JsonIgnore
	public Value getUploadEncryptionKeyValue()
	{
		return getValue("upload-encryption-key");
	}

	public void setUploadEncryptionKey(boolean uploadEncryptionKey)
	{
		updateValue("upload-encryption-key", uploadEncryptionKey);
	}

	/**
	 * Only the first sub-key in the ProxySettings namespace is used. When the namespace is
	 * missing, the caught exception leaves key null, the instanceof test fails, and a new default
	 * object is returned. That default is not attached to this user, so edits to it are lost
	 * unless it is passed to setProxySettings.
	 */
	public ProxySettings getProxySettings()
	{
		Key key = null;
		try
		{
			key = (Key)getSubKeys("com.ixdaria.obx.cxp.cloud.ProxySettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e) {}
		if ((key instanceof ProxySettings)) {
			return (ProxySettings)key;
		}
		return new ProxySettings();
	}

	public void setProxySettings(ProxySettings proxySettings)
	{
		// Null is ignored, so whatever proxy settings are already stored stay in place.
		if (proxySettings == null) {
			return;
		}
		setSubKey(proxySettings);
	}

	public EmailReportSettings getEmailReportSettings()
	{
		Key key = null;
		try
		{
			key = (Key)getSubKeys("com.ixdaria.obx.cxp.cloud.EmailReportSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e) {}
		if ((key instanceof EmailReportSettings)) {
			return (EmailReportSettings)key;
		}
		return new EmailReportSettings();
	}

	public void setEmailReportSettings(EmailReportSettings emailReportSettings)
	{
		if (emailReportSettings == null) {
			return;
		}
		setSubKey(emailReportSettings);
	}

	/**
	 * Unlike the proxy and email getters, this returns null when no ModuleSettings sub-key exists,
	 * so callers must check for null. getServerSettings behaves the same way.
	 */
	public ModuleSettings getModuleSettings()
	{
		Key key = null;
		try
		{
			key = (Key)getSubKeys("com.ixdaria.obx.cxp.cloud.ModuleSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e) {}
		if ((key instanceof ModuleSettings)) {
			return (ModuleSettings)key;
		}
		return null;
	}

	public void setModuleSettings(ModuleSettings moduleSettings)
	{
		if (moduleSettings == null) {
			return;
		}
		setSubKey(moduleSettings);
	}

	public ServerSettings getServerSettings()
	{
		Key key = null;
		try
		{
			key = (Key)getSubKeys("com.ixdaria.obx.cxp.cloud.ServerSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e) {}
		if ((key instanceof ServerSettings)) {
			return (ServerSettings)key;
		}
		return null;
	}

	public void setServerSettings(ServerSettings serverSettings)
	{
		if (serverSettings == null) {
			return;
		}
		setSubKey(serverSettings);
	}

	/**
	 * Both hooks are used by getBackupSetList and setBackupSetList, so a subclass can store its
	 * own backup-set type under its own namespace. removeAllBackupSets does not consult them.
	 */
	protected String getBackupSetNamespace()
	{
		return "com.ixdaria.obx.cxp.mobile.BackupSet";
	}

	protected boolean instanceofBackupSet(Key key)
	{
		return key instanceof BackupSet;
	}

	/**
	 * Builds a new list on every call. Adding to or removing from the returned list does not
	 * change the user; use addBackupSet or removeBackupSet for that.
	 */
	public ArrayList<? extends T> getBackupSetList()
	{
		Collection subKeys = null;

		try
		{
			subKeys = getSubKeys(getBackupSetNamespace());
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList();
		}

		if (subKeys == null) {
			return new ArrayList();
		}

		ArrayList list = new ArrayList();

		Iterator iterator = subKeys.iterator();
		while (iterator.hasNext())
		{
			Key key = (Key)iterator.next();
			if (!instanceofBackupSet(key)) {
				continue;
			}
			BackupSet backupSet = (BackupSet)key;
			list.add(backupSet);
		}

		return list;
	}

	/**
	 * Replaces rather than merges: every sub-key in the backup-set namespace is removed, then the
	 * given sets are stored. An empty list therefore clears all sets, while null leaves them
	 * untouched.
	 */
	public void setBackupSetList(ArrayList<? extends T> backupSets)
	{
		if (backupSets == null) {
			return;
		}
		try
		{
			removeSubKeys(getBackupSetNamespace());
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e) {}
		setSubKeys((ArrayList)backupSets);
	}

	public void addBackupSet(T backupSet)
	{
		if (backupSet == null) {
			return;
		}
		addSubKey(backupSet);
	}

	public void removeBackupSet(T backupSet)
	{
		if (backupSet == null) {
			return;
		}
		removeSubKey(backupSet);
	}

	/**
	 * Filters with a fixed instanceof BackupSet over all sub-keys rather than the namespace hook.
	 * Matches are gathered first and removed afterwards, so the collection is not changed while it
	 * is being iterated.
	 */
	public void removeAllBackupSets()
	{
		ArrayList list = new ArrayList();
		Iterator iterator = getSubKeys().iterator();
		while (iterator.hasNext())
		{
			Key key = (Key)iterator.next();
			if (!(key instanceof BackupSet))
				continue;
			list.add(key);
		}

		getSubKeys().removeAll(list);
	}

	/**
	 * A null or empty name yields null. If two sets share a name, the first one in list order is
	 * returned.
	 */
	public T getBackupSetByName(String name)
	{
		if ((name == null) || ("".equals(name))) {
			return null;
		}

		ArrayList list = getBackupSetList();
		if ((list == null) || (list.isEmpty())) {
			return null;
		}

		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			BackupSet backupSet = (BackupSet)iterator.next();
			if (name.equals(backupSet.getName())) {
				return (T)backupSet;
			}
		}

		return null;
	}

	public T getBackupSet(String id)
	{
		return getBackupSet(getBackupSetList(), id);
	}

	/**
	 * Static so callers can search any list of backup sets by ID, not just this user's. The first
	 * match wins, and an empty list or an empty id gives null.
	 */
	public static <B extends BackupSet> B getBackupSet(ArrayList<B> backupSets, String id)
	{
		if ((backupSets == null) || (backupSets.isEmpty())) {
			return null;
		}

		if ((id == null) || ("".equals(id))) {
			return null;
		}

		Iterator iterator = backupSets.iterator();
		while (iterator.hasNext())
		{
			BackupSet backupSet = (BackupSet)iterator.next();
			if (id.equals(backupSet.getID())) {
				return (B)backupSet;
			}
		}

		return null;
	}

	/**
	 * Returns 0 when "quota" is missing its long type. No constructor sets a quota.
	 */
	public long getQuota()
	{
		try
		{
			return getLongValue("quota");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return 0L;
	}

	public void setQuota(long quota)
	{
		updateValue("quota", quota);
	}

	public ArrayList<Contact> getContactList()
	{
		Collection subKeys = null;

		try
		{
			subKeys = getSubKeys("com.ixdaria.obx.cxp.cloud.Contact");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList();
		}

		if (subKeys == null) {
			return new ArrayList();
		}

		ArrayList list = new ArrayList();

		Iterator iterator = subKeys.iterator();
		while (iterator.hasNext())
		{
			Key key = (Key)iterator.next();
			if (!(key instanceof Contact)) {
				continue;
			}
			Contact contact = (Contact)key;
			list.add(contact);
		}

		return list;
	}

	/**
	 * Same replace semantics as setBackupSetList, applied to the Contact namespace.
	 */
	public void setContactList(ArrayList<Contact> contacts)
	{
		if (contacts == null) {
			return;
		}
		try
		{
			removeSubKeys("com.ixdaria.obx.cxp.cloud.Contact");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e) {}
		setSubKeys((ArrayList)contacts);
	}

	/**
	 * Unlike getBackupSetByName, an empty name is searched for here; only null is rejected up
	 * front.
	 */
	public Contact getContactByName(String name)
	{
		ArrayList list = getContactList();
		if ((list == null) || (list.isEmpty()) || 
				(name == null))
		{
			return null;
		}

		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			Contact contact = (Contact)iterator.next();

			if (name.equals(contact.getName())) {
				return contact;
			}
		}

		return null;
	}

	public Contact getContact(String id)
	{
		return (Contact)getSubKeyByID(id);
	}

	public void addContact(Contact contact)
	{
		if (contact == null) {
			return;
		}
		addSubKey(contact);
	}

	public void removeContact(Contact contact)
	{
		if (contact == null) {
			return;
		}
		removeSubKey(contact);
	}

	/**
	 * Checks only the key name. A subclass created with another key name fails here unless it
	 * overrides validate.
	 */
	@Override
	public void validate()
			throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.mobile.User")) {
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.mobile.User");
		}
	}

	/**
	 * Every comparison goes through the getters, so an unreadable value compares as its fallback.
	 * For example, two users whose names are both non-strings compare equal on name as "". Module
	 * settings are not among the compared parts.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof User)) {
			return false;
		}
		User other = (User)obj;
		if (!StringUtil.isEqual(getID(), other.getID())) {
			return false;
		}
		if (!StringUtil.isEqual(getName(), other.getName())) {
			return false;
		}
		if (!StringUtil.isEqual(getPassword(), other.getPassword())) {
			return false;
		}
		if (!StringUtil.isEqual(getLanguage(), other.getLanguage())) {
			return false;
		}
		if (isUploadEncryptionKey() != other.isUploadEncryptionKey()) {
			return false;
		}
		if (!isEqual(getProxySettings(), other.getProxySettings())) {
			return false;
		}
		if (!isEqual(getEmailReportSettings(), other.getEmailReportSettings())) {
			return false;
		}
		if (!isEqual(getServerSettings(), other.getServerSettings())) {
			return false;
		}
		if (!ListUtil.isEqual(getBackupSetList(), other.getBackupSetList())) {
			return false;
		}
		if (!ListUtil.isEqual(getContactList(), other.getContactList())) {
			return false;
		}
		if (getQuota() != other.getQuota()) {
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// The password is always printed as eight asterisks, whatever its length or content.
		sb.append("User: ID = ").append(getID()).append(", Name = ").append(getName()).append(", Password = ").append("********").append(", Language = ").append(getLanguage()).append(", Upload Encryption Key = ").append(isUploadEncryptionKey()).append(", Proxy Settings = [").append(toString(getProxySettings())).append("], Email Report Settings = [").append(toString(getEmailReportSettings())).append("], Server Settings = [").append(toString(getServerSettings())).append("], Backup Set List = [").append(ListUtil.toListString(getBackupSetList())).append("]").append(", Contact = [").append(ListUtil.toListString(getContactList())).append("]").append(", Quota = ").append(getQuota());
		return sb.toString();
	}

	@Override
	public User clone()
	{
		// Copies into a new default User through clone(User), so the result carries the public key
		// name.
		return clone(new User());
	}

	public User clone(User user)
	{
		// With a null target this falls back to a fresh copy. Otherwise Key.clone fills the given
		// object, and that same object is returned.
		if (user == null) {
			return clone();
		}
		super.clone(user);

		return user;
	}

	public int getHostCount()
	{
		return getHostSet().size();
	}

	/**
	 * Each backup set adds its hosts into one HashSet, so a host named by several sets counts
	 * once. Example: sets listing {"a","b"} and {"a"} give {"a","b"}, and getHostCount is 2.
	 */
	public HashSet<String> getHostSet()
	{
		HashSet hosts = new HashSet();
		Iterator iterator = getBackupSetList().iterator();
		while (iterator.hasNext())
		{
			BackupSet backupSet = (BackupSet)iterator.next();
			if (backupSet != null) {
				backupSet.addHostListToSet(hosts);
			}
		}
		// with no hosts listed, a single unnamed host is still counted
		if (hosts.isEmpty()) {
			// Because of this step the set is never empty, so getHostCount is always at least 1.
			hosts.add("");
		}
		return hosts;
	}
}

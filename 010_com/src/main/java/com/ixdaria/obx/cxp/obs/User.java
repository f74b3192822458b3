/*
 * Extends the cloud-level user with extra per-user properties, and with quota and statistics logic
 * over the user's backup sets and their destinations. Scalar properties are named values in the
 * inherited setting store, one per KEY_ constant, and each getter falls back to a fixed default
 * when the stored value has the wrong type. Grouped settings are typed sub-keys, one namespace
 * each. For a destination key, the quota checks try three tiers in a fixed order: a system
 * destination matched against master settings, then an enabled per-destination quota entry, then
 * the user-wide simple quota. Usage comes from summing the data-area and retention-area statistics
 * of destinations found by walking every backup set, and updateStatisticBean writes those
 * statistics back onto one destination.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.bfs.BackupSetStatistics;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Instances declare no fields of their own, so every property read goes to the inherited store and
 * reflects the latest update or sub-key change.
 */
public class User extends com.ixdaria.obx.cxp.cloud.User
{
	/**
	 * Namespace passed to the base constructor for this kind of user; the KEY_ constants below
	 * name the values that the matching getters and setters read and update.
	 */
	public static final String NAMESPACE = "com.ixdaria.obx.cxp.obs.User";
	public static final String KEY_HASHED_PASSWORD = "hashed-password";
	public static final String KEY_CLIENT_TYPE = "client-type";
	public static final String KEY_STATUS = "status";
	public static final String KEY_REGISTRATION_DATE = "registration-date";
	public static final String KEY_AD_GROUP = "ad-group";
	public static final String KEY_NOTES = "notes";
	public static final String KEY_OWNER = "owner";
	public static final String KEY_HOST_NAME = "host-name";
	public static final String KEY_BANDWIDTH = "v6-bandwidth";
	public static final String KEY_LAST_LOGIN_TIME = "last-login-time";
	public static final String KEY_CLIENT_RUN_VERSION = "client-run-version";
	public static final String KEY_IMPORT_DATE = "import-date";

	/**
	 * Builds a user with defaults: an ID from the current time in milliseconds, quota 0, type
	 * TRIAL, client type ACB, status ENABLE, registration date now, AD group "0", a newly
	 * generated access token, and new settings objects and empty contact and backup-set lists. The
	 * bandwidth default of 52428800 is the same figure getBandwidth falls back to. The ID and the
	 * registration date come from two separate clock reads, so they can differ by a few
	 * milliseconds.
	 */
	public User()
	{
		this(Long.toString(System.currentTimeMillis()), "", "", "", "", true, "", "", 0L, "TRIAL", "ACB", "ENABLE",
			 System.currentTimeMillis(), "0", "", "", "", 	52428800L, 0L, "", false, genAccessToken(), 0L, new LdapSettings(), new ModuleSettings(), new UserLockSettings(),
			 new UserSuspendSettings(), new RoutineJobSettings(), new GroupPolicySettings(), new ProxySettings(), new WindowsEventLogSettings(), new ForgotPasswordSettings(), new PasswordHistory(),
			 new ArrayList<Contact>(), new ArrayList<BackupSet>());
	}

	/**
	 * Arguments are positional and many share a type, so swapping two String or two long arguments
	 * still compiles but stores the wrong property. The hashed-password flag, quota, type and the
	 * obs-only properties are not handed to the base constructor; they are written afterwards
	 * through the setters.
	 */
	public User(String sId, String sName, String sPassword, String sLanguage, String sAlias, boolean bHashedPassword, String sTimezone, String sEmail, long lQuota, String sType, 
			String sClientType, String sStatus, long lRegistrationDate, String sADGroup, String sNotes, String sOwner, String sHostname, long lBandwdith, long lLastLoginTime, 
			String sClientRunVersion, boolean bUploadEncryptionKey, String sAccessToken, long lImportDate
			, LdapSettings pLdapSettings, ModuleSettings pModuleSettings, UserLockSettings pUserLockSettings, UserSuspendSettings pUserSuspendSettings, RoutineJobSettings pRoutineJobSettings, GroupPolicySettings pGroupPolicySettings 
			, ProxySettings pProxySettings, WindowsEventLogSettings pWindowsEventLogSettings, ForgotPasswordSettings pForgotPasswordSettings, PasswordHistory pPasswordHistory, ArrayList<Contact> pContactList, ArrayList<BackupSet> pBackupSetList
			)
	{
		// The base gets new email-report and software-update settings and a cloud-package
		// LdapSettings; the obs LdapSettings argument is stored separately below as its own
		// sub-key.
		super(NAMESPACE, sId, sName, sPassword, sLanguage, sAlias, -1L, sTimezone, sEmail, bUploadEncryptionKey, sAccessToken
				, pProxySettings, new EmailReportSettings(), new SoftwareUpdateSettings(), pWindowsEventLogSettings, pPasswordHistory
				, new com.ixdaria.obx.cxp.cloud.LdapSettings(), pBackupSetList, pContactList, true);

		// A null settings argument is ignored by its setter, so the matching getter later returns
		// a new default instance instead.
		setHashedPassword(bHashedPassword);
		setQuota(lQuota);
		setType(sType);
		setClientType(sClientType);
		setStatus(sStatus);
		setRegistrationDate(lRegistrationDate);
		setAdGroup(sADGroup);
		setNotes(sNotes);
		setOwner(sOwner);
		setHostname(sHostname);
		setBandwidth(lBandwdith);
		setLastLoginTime(lLastLoginTime);
		setClientRunVersion(sClientRunVersion);
		setImportDate(lImportDate);
		setLdapSettings(pLdapSettings);
		setModuleSettings(pModuleSettings);
		setUserLockSettings(pUserLockSettings);
		setUserSuspendSettings(pUserSuspendSettings);
		setRoutineJobSettings(pRoutineJobSettings);
		setGroupPolicySettings(pGroupPolicySettings);
		setForgotPasswordSettings(pForgotPasswordSettings);
	}

	/**
	 * A stored value of the wrong type reads as true, the same value the no-argument constructor
	 * writes.
	 */
	public boolean isHashedPassword()
	{
		try
		{
			return getBooleanValue(KEY_HASHED_PASSWORD);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return true;
		}
	}

	public void setHashedPassword(boolean bHashedPassword)
	{
		updateValue(KEY_HASHED_PASSWORD, bHashedPassword);
	}

	/**
	 * Builds a new list on every call from the sub-keys in the DestinationQuotaBean namespace,
	 * skipping any entry of another type. A missing namespace or a null result gives an empty
	 * list, so callers iterate without null checks. Several methods below call this repeatedly,
	 * for example once per destination in getStandardQuota, and each call pays the full scan.
	 */
	public ArrayList<DestinationQuotaBean> getDestinationQuotaList()
	{
		Collection lstDestQuota = null;
		try
		{
			lstDestQuota = getSubKeys("com.ixdaria.obx.cxp.obs.DestinationQuotaBean");
		}
		catch (ElementNotFoundExpt enfe)
		{
			return new ArrayList<DestinationQuotaBean>();
		}

		if (lstDestQuota == null)
			return new ArrayList<DestinationQuotaBean>();

		ArrayList<DestinationQuotaBean> lstDestQuotaBean = new ArrayList<DestinationQuotaBean>();
		Iterator itr = lstDestQuota.iterator();
		Key k = null;
		while (itr.hasNext())
		{
			k = (Key) itr.next();
			if (!(k instanceof DestinationQuotaBean))
				continue;

			lstDestQuotaBean.add((DestinationQuotaBean) k);
		}

		return lstDestQuotaBean;
	}

	/**
	 * Replaces the whole set of quota entries: every existing entry is removed first, and then
	 * each given entry is added in list order, so an empty list clears them all. A null list
	 * returns before anything is removed, which leaves the stored entries as they were.
	 */
	public void setDestinationQuotaList(ArrayList<DestinationQuotaBean> lstDestinationQuotaBean)
	{
		if (lstDestinationQuotaBean == null)
			return;
			
		try
		{
			Collection lstBSet = getSubKeys("com.ixdaria.obx.cxp.obs.DestinationQuotaBean");
			Iterator itr = lstBSet.iterator();
			while (itr.hasNext())
			{
				// The cast requires every sub-key in this namespace to be a DestinationQuotaBean.
				removeSubKey((DestinationQuotaBean) itr.next());
			}
		}
		catch (ElementNotFoundExpt enfe)
		{
			// Do nothing
		}

		Iterator itr = lstDestinationQuotaBean.iterator();
		Key k = null;
		while (itr.hasNext())
		{
			k = (Key) itr.next();
			// Each element is added through addSubKey as its own entry, not through setSubKey.
			addSubKey(k);
		}
	}
	
	/**
	 * A wrong-typed value falls back to ACB, the client type the no-argument constructor writes.
	 */
	public String getClientType()
	{
		try
		{
			return getStringValue(KEY_CLIENT_TYPE);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "ACB";
		}
	}

	public void setClientType(String sClientType)
	{
		updateValue(KEY_CLIENT_TYPE, sClientType);
	}

	/**
	 * Falls back to ENABLE, matching the no-argument constructor.
	 */
	public String getStatus()
	{
		try
		{
			return getStringValue(KEY_STATUS);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "ENABLE";
		}
	}

	public void setStatus(String sStatus)
	{
		updateValue(KEY_STATUS, sStatus);
	}

	/**
	 * The fallback is the current clock time, so while the stored value has the wrong type, each
	 * call returns a new number.
	 */
	public long getRegistrationDate()
	{
		try
		{
			return getLongValue(KEY_REGISTRATION_DATE);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return System.currentTimeMillis();
		}
	}

	public void setRegistrationDate(long lRegistrationDate)
	{
		updateValue(KEY_REGISTRATION_DATE, lRegistrationDate);
	}

	public String getAdGroup()
	{
		try
		{
			return getStringValue(KEY_AD_GROUP);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	public void setAdGroup(String sADGroup)
	{
		updateValue(KEY_AD_GROUP, sADGroup);
	}

	public String getNotes()
	{
		try
		{
			return getStringValue(KEY_NOTES);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	public void setNotes(String sNotes)
	{
		updateValue(KEY_NOTES, sNotes);
	}

	public String getOwner()
	{
		try
		{
			return getStringValue(KEY_OWNER);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	public void setOwner(String sOwner)
	{
		updateValue(KEY_OWNER, sOwner);
	}

	public String getHostname()
	{
		try
		{
			return getStringValue(KEY_HOST_NAME);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	public void setHostname(String sHostname)
	{
		updateValue(KEY_HOST_NAME, sHostname);
	}

	/**
	 * Falls back to 52428800, the figure the no-argument constructor stores.
	 */
	public long getBandwidth()
	{
		try
		{
			return getLongValue(KEY_BANDWIDTH);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return 52428800L;
		}
	}

	public void setBandwidth(long lBandwidth)
	{
		updateValue(KEY_BANDWIDTH, lBandwidth);
	}

	/**
	 * The fallback is -1, while the no-argument constructor stores 0.
	 */
	public long getLastLoginTime()
	{
		try
		{
			return getLongValue(KEY_LAST_LOGIN_TIME);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return -1L;
		}
	}

	public void setLastLoginTime(long lLastLoginTime)
	{
		updateValue(KEY_LAST_LOGIN_TIME, lLastLoginTime);
	}

	public String getClientRunVersion()
	{
		try
		{
			return getStringValue(KEY_CLIENT_RUN_VERSION);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	public void setClientRunVersion(String sClientRunVersion)
	{
		updateValue(KEY_CLIENT_RUN_VERSION, sClientRunVersion);
	}

	/**
	 * Falls back to 0, the same value the no-argument constructor stores.
	 */
	public long getImportDate()
	{
		try
		{
			return getLongValue(KEY_IMPORT_DATE);
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return 0L;
		}
	}

	public void setImportDate(long lImportDate)
	{
		updateValue(KEY_IMPORT_DATE, lImportDate);
	}

	/**
	 * Takes the first sub-key in the obs LdapSettings namespace. When the namespace is missing or
	 * that entry has another type, a new LdapSettings is returned without being stored, so changes
	 * made to it are lost unless it is passed back to setLdapSettings. The other settings getters
	 * below follow the same pattern for their own namespaces.
	 */
	public LdapSettings getLdapSettings()
	{
		Key kLdapSettings = null;
		try
		{
			kLdapSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.obs.LdapSettings").get(0);
		}
		catch (ElementNotFoundExpt enfe)
		{
			// Do nothing
		}

		if (kLdapSettings instanceof LdapSettings)
			return (LdapSettings) kLdapSettings;

		return new LdapSettings();
	}

	/**
	 * A null argument is ignored, so the stored settings stay as they were; the other settings
	 * setters below behave the same way.
	 */
	public void setLdapSettings(LdapSettings pLdapSettings)
	{
		if (pLdapSettings == null)
			return;

		setSubKey(pLdapSettings);
	}

	/**
	 * Same first-sub-key lookup as getLdapSettings, in the UserLockSettings namespace; a miss
	 * returns a default that is not stored.
	 */
	public UserLockSettings getUserLockSettings()
	{
		Key kUserLockSettings = null;
		try
		{
			kUserLockSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.obs.UserLockSettings").get(0);
		}
		catch (ElementNotFoundExpt enfe)
		{
			// Do nothing
		}

		if (kUserLockSettings instanceof UserLockSettings)
			return (UserLockSettings) kUserLockSettings;

		return new UserLockSettings();
	}

	public void setUserLockSettings(UserLockSettings pUserLockSettings)
	{
		if (pUserLockSettings == null)
			return;

		setSubKey(pUserLockSettings);
	}

	public UserSuspendSettings getUserSuspendSettings()
	{
		Key kUserSuspendSettings = null;
		try
		{
			kUserSuspendSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.obs.UserSuspendSettings").get(0);
		}
		catch (ElementNotFoundExpt enfe)
		{
			// Do nothing
		}

		if (kUserSuspendSettings instanceof UserSuspendSettings)
			return (UserSuspendSettings) kUserSuspendSettings;

		return new UserSuspendSettings();
	}

	public void setUserSuspendSettings(UserSuspendSettings pUserSuspendSettings)
	{
		if (pUserSuspendSettings == null)
			return;

		setSubKey(pUserSuspendSettings);
	}

	public RoutineJobSettings getRoutineJobSettings()
	{
		Key kRoutineJobSettings = null;
		try
		{
			kRoutineJobSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.obs.RoutineJobSettings").get(0);
		}
		catch (ElementNotFoundExpt enfe)
		{
			// Do nothing
		}

		if (kRoutineJobSettings instanceof RoutineJobSettings)
			return (RoutineJobSettings) kRoutineJobSettings;

		return new RoutineJobSettings();
	}

	public void setRoutineJobSettings(RoutineJobSettings pRoutineJobSettings)
	{
		if (pRoutineJobSettings == null)
			return;

		setSubKey(pRoutineJobSettings);
	}

	public GroupPolicySettings getGroupPolicySettings()
	{
		Key kGroupPolicySettings = null;
		try
		{
			kGroupPolicySettings = (Key) getSubKeys("com.ixdaria.obx.cxp.obs.GroupPolicySettings").get(0);
		}
		catch (ElementNotFoundExpt enfe)
		{
			// Do nothing
		}

		if (kGroupPolicySettings instanceof GroupPolicySettings)
			return (GroupPolicySettings) kGroupPolicySettings;

		return new GroupPolicySettings();
	}

	public void setGroupPolicySettings(GroupPolicySettings pGroupPolicySettings)
	{
		if (pGroupPolicySettings == null)
			return;

		setSubKey(pGroupPolicySettings);
	}

	public ForgotPasswordSettings getForgotPasswordSettings()
	{
		Key kForgetPasswordSettings = null;
		try
		{
			kForgetPasswordSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.obs.ForgotPasswordSettings").get(0);
		}
		catch (ElementNotFoundExpt enfe)
		{
			// Do nothing
		}

		if (kForgetPasswordSettings instanceof ForgotPasswordSettings)
			return (ForgotPasswordSettings) kForgetPasswordSettings;

		return new ForgotPasswordSettings();
	}

	public void setForgotPasswordSettings(ForgotPasswordSettings pForgotPasswordSettings)
	{
		if (pForgotPasswordSettings == null)
			return;

		setSubKey(pForgotPasswordSettings);
	}

	/**
	 * Backup sets of this user are keyed under the obs BackupSet namespace, and
	 * instanceofBackupSet below is the matching type test.
	 */
	protected String getBackupSetNamespace()
	{
		return "com.ixdaria.obx.cxp.obs.BackupSet";
	}

	protected boolean instanceofBackupSet(Key k)
	{
		return (k instanceof BackupSet);
	}

	/**
	 * Finds the set by both ID and owner through getBackupSet, then removes that sub-key.
	 */
	public void removeBackupSet(String sBackupSetID, String sOwner)
	{
		removeSubKey(getBackupSet(sBackupSetID, sOwner));
	}

	/**
	 * A set matches only when its ID equals sBackupSetID and the owner in its default settings
	 * equals sOwner, and the first match in list order is returned. Null arguments or an empty
	 * list give null without scanning.
	 */
	public BackupSet getBackupSet(String sBackupSetID, String sOwner)
	{
		ArrayList<BackupSet> lstBackupSet = getBackupSetList();
		if (lstBackupSet == null || lstBackupSet.isEmpty() || sBackupSetID == null || sOwner == null)
			return null;

		Iterator<BackupSet> itr = lstBackupSet.iterator();
		BackupSet bSet = null;
		while (itr.hasNext())
		{
			bSet = itr.next();
			if (sBackupSetID.equals(bSet.getID()) && sOwner.equals(bSet.getDefaultBSetSettings().getOwner()))
				return bSet;
		}

		return null;
	}

	/**
	 * Returns the first set whose type equals sBSetType, or null; when several sets share a type,
	 * list order decides which one comes back.
	 */
	public BackupSet getBackupSetByType(String sBSetType)
	{
		ArrayList<BackupSet> lstBackupSet = getBackupSetList();
		if (lstBackupSet == null || lstBackupSet.isEmpty() || sBSetType == null)
			return null;

		Iterator<BackupSet> itr = lstBackupSet.iterator();
		BackupSet bSet = null;
		while (itr.hasNext())
		{
			bSet = itr.next();
			if (sBSetType.equals(bSet.getType()))
				return bSet;
		}

		return null;
	}

	/**
	 * Get copies of the destinations of all backup sets, excluding local and system destinations
	 */
	@JsonIgnore
	public ArrayList<AbstractDestination> getAllQuotaCheckDestinations()
	{
		// Walks every destination of every backup set in order, skips local and system
		// destinations, and adds a clone of each one that remains. Nothing is deduplicated here,
		// unlike the system-destination variant below.
		ArrayList<AbstractDestination> lstAllQuotaCheckDest = new ArrayList<AbstractDestination>();
		ArrayList<BackupSet> lstBackupSet = getBackupSetList();

		for (BackupSet bSet : lstBackupSet)
		{
			for (AbstractDestination dest : bSet.getDestinationSettings().getDestinationList())
			{
				if (dest instanceof LocalDestination || dest instanceof SystemDestination)
					continue;

				lstAllQuotaCheckDest.add((AbstractDestination) dest.clone());
			}
		}

		return lstAllQuotaCheckDest;
	}

	/**
	 * Get copies of the system destinations of all backup sets, one per destination ID
	 */
	@JsonIgnore
	public ArrayList<SystemDestination> getAllQuotaCheckSystemDestinations()
	{
		// Keeps only the first system destination seen for each ID, checking each one against
		// those already collected, so the result is in first-seen order. Example: sets with system
		// destination IDs [X, Y] and [Y, Z] give clones of X, the first Y, and Z.
		ArrayList<SystemDestination> lstQuotaCheckSysDest = new ArrayList<SystemDestination>();
		ArrayList<BackupSet> lstBackupSet = getBackupSetList();

		for (BackupSet bSet : lstBackupSet)
		{
			for (SystemDestination sysDest : bSet.getDestinationSettings().getSystemDestinationList())
			{
				boolean bFoundMaster = false;
				for (SystemDestination quotaCheckSysDest : lstQuotaCheckSysDest)
				{
					if (quotaCheckSysDest.getID().equals(sysDest.getID()))
					{
						bFoundMaster = true;
						break;
					}
				}

				if (bFoundMaster)
					continue;

				lstQuotaCheckSysDest.add((SystemDestination) sysDest.clone());
			}
		}

		return lstQuotaCheckSysDest;
	}

	/**
	 * Get the system destination quota configured in the master setting
	 */
	public long getSystemDestinationQuotaSize(String sPreemptedSysDestKey, BackupDestinationSettings pMasterOrgSettings, ArrayList<SystemDestination> lstPreemptedSysDest)
	{
		// Null arguments throw here, whereas the data-size and classification methods return -1 or
		// false for the same input.
		if (sPreemptedSysDestKey == null || pMasterOrgSettings == null || lstPreemptedSysDest == null)
			throw new IllegalArgumentException("[CloudException.InvalidSystemDestinationExpt] Error: null sDestinationKey / backupDestinationSettings / systemDestinationList");

		// Find preempted destination
		SystemDestination preemptedSysDest = null;
		// The preempted destination must match the key exactly; the stripped-prefix match that
		// getSystemDestinationBackupDataSize accepts is not tried here.
		for (SystemDestination sysDest : lstPreemptedSysDest)
		{
			if (sysDest.getDestinationKey().equals(sPreemptedSysDestKey))
			{
				preemptedSysDest = sysDest;
				break;
			}
		}

		if (preemptedSysDest == null)
			throw new IllegalArgumentException("[CloudException.InvalidSystemDestinationExpt] Error: null sysDest");

		// -2 is the not-found marker. A found master yields its quota, or -1 when its quota is
		// disabled, and any value below -1 after the loop throws.
		long lMasterQuota = -2;

		for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination masterSysDest : pMasterOrgSettings.getSystemDestinationList())
		{
			// If preempted destination equals the master destination
			if (masterSysDest.getDestinationID().equals(getPreemptedDestinationOriginalID(preemptedSysDest.getID())))
			{
				// The master is matched by its destination ID against the preempted destination's
				// ID with the preempt prefix removed, so "200123" matches master ID "123"; the
				// first such master wins.
				lMasterQuota = (masterSysDest.isEnableQuota() ? masterSysDest.getQuota() : -1);
				break;
			}
		}

		if (lMasterQuota < -1)
			throw new IllegalArgumentException("[CloudException.InvalidSystemDestinationExpt] Error: empty systemDestination");

		return lMasterQuota;
	}

	/**
	 * Get the per destination quota configured in the User Settings
	 */
	public long getPerDestinationQuotaSize(String sDestinationKey)
	{
		// Returns the quota of the first enabled entry whose key matches and passes over disabled
		// entries. A disabled entry followed by an enabled one with the same key therefore yields
		// the enabled one's quota, and -1 means a null key or no enabled entry.
		if (sDestinationKey == null)
			return -1;

		ArrayList<DestinationQuotaBean> lstDestinationQuota = getDestinationQuotaList();
		for (DestinationQuotaBean streamDest : lstDestinationQuota)
		{
			if (!streamDest.getDestinationKey().equals(sDestinationKey))
				continue;

			if (!streamDest.isEnabled())
				continue;

			return streamDest.getQuota();
		}

		return -1;
	}

	/**
	 * Get the simple quota of the user
	 */
	public long getSimpleQuotaSize()
	{
		// Delegates to the inherited quota, so the simple tier has a getter parallel to the other
		// two quota-size getters.
		return getQuota();
	}

	/**
	 * Get the backup data size at system destination level
	 */
	public long getSystemDestinationBackupDataSize(String sPreemptedSysDestKey, boolean bIsCompressed, BackupDestinationSettings pMasterOrgSettings, ArrayList<SystemDestination> lstPreemptedSysDest, boolean bIsEnabledQuota)
	{
		// Returns -1 for null arguments, for a key that matches no destination, and when no
		// suitable master exists.
		if (sPreemptedSysDestKey == null || pMasterOrgSettings == null || lstPreemptedSysDest == null)
			return -1;

		SystemDestination sysDest = null;
		for (SystemDestination dest : lstPreemptedSysDest)
		{
			// A destination matches on its exact key or on its key with the preempt prefix
			// removed, so a request for "123" also finds a destination keyed "200123".
			if (dest.getDestinationKey().equals(sPreemptedSysDestKey) || getPreemptedDestinationOriginalID(dest.getDestinationKey()).equals(sPreemptedSysDestKey))
			{
				sysDest = dest;
				break;
			}
		}

		if (sysDest == null)
			return -1;

		for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination masterSysDest : pMasterOrgSettings.getSystemDestinationList())
		{
			if (masterSysDest.getDestinationID().equals(getPreemptedDestinationOriginalID(sysDest.getID())))
			{
				// With bIsEnabledQuota set, masters whose quota is disabled are skipped and the
				// search continues, giving -1 if none is left. checkQuotaExceeded compares that -1
				// against the -1 quota of such a master, so -1 > -1 keeps the result at not
				// exceeded.
				if (bIsEnabledQuota && !masterSysDest.isEnableQuota())
					continue;

				// Usage is summed over every destination that shares the found destination's key,
				// through getPerDestinationQuota.
				StatisticsBean destQuota = getPerDestinationQuota(sysDest.getDestinationKey());
				if (destQuota == null)
					return -1;

				return (bIsCompressed ? destQuota.getCompressedSize() : destQuota.getUncompressedSize());
			}
		}

		return -1;
	}

	/**
	 * Strips the preempt prefix from an ID: "200123" becomes "123", and a negative ID of "-200"
	 * plus 13 characters loses the "200" but keeps the minus sign. A negative ID that fails
	 * isPreemptedDestinationIDFormat, such as "-2001234" with a four-character remainder, comes
	 * back unchanged, as does any ID without the prefix. A null ID throws.
	 */
	public static String getPreemptedDestinationOriginalID(String sPreemptedDestID)
	{
		if (sPreemptedDestID == null)
			throw new IllegalArgumentException("[User.getPreemptedDestinationOriginalID] " + "sPreemptedDestID cannot be null");

		if (sPreemptedDestID.startsWith("-") && isPreemptedDestinationIDFormat(sPreemptedDestID))
		{
			String sTrimmedID = sPreemptedDestID.substring(1);

			if (sTrimmedID.startsWith("200"))
				return "-" + sTrimmedID.substring("200".length());
		}
		else if (sPreemptedDestID.startsWith("200"))
		{
			return sPreemptedDestID.substring("200".length());
		}

		return sPreemptedDestID;
	}

	/**
	 * Positive IDs need only the "200" prefix, with no length check, while negative IDs need
	 * "-200" followed by exactly 13 or 3 more characters. Examples: "-200abc" is true, "-200abcd"
	 * is false, and "200" alone is true.
	 */
	public static boolean isPreemptedDestinationIDFormat(String sPreemptedDestID)
	{
		if (sPreemptedDestID == null)
			throw new IllegalArgumentException("[User.isPreemptedDestinationIDFormat] sPreemptedDestID cannot be null");

		if (sPreemptedDestID.startsWith("-"))
		{
			// Negative form, prefixed with "-200"

			sPreemptedDestID = sPreemptedDestID.substring(1);

			if (sPreemptedDestID.startsWith("200"))
			{
				sPreemptedDestID = sPreemptedDestID.substring("200".length());
	
				// The remainder must be 13 or 3 characters long
				if (sPreemptedDestID.length() == 13 || sPreemptedDestID.length() == 3)
					return true;
			}
		}
		else if (sPreemptedDestID.startsWith("200"))
		{
			return true;
		}

		return false;
	}

	/**
	 * Get the backup data size of the given destination
	 */
	public long getPerDestinationBackupDataSize(String sDestinationKey, boolean bIsCompressed, boolean bIsEnabledQuota)
	{
		// With bIsEnabledQuota set, the size comes only from a matching enabled entry, otherwise
		// -1. Without it, a matching entry in either state is accepted, and failing that the
		// destinations are summed directly by key. Both paths call getPerDestinationQuota with the
		// same key, so in that mode the result equals that sum either way.
		if (sDestinationKey == null)
			return -1;

		ArrayList<DestinationQuotaBean> lstDestinationQuota = getDestinationQuotaList();
		// Find quota enabled per-destination data size
		for (DestinationQuotaBean destQuotaBean : lstDestinationQuota)
		{
			if (!destQuotaBean.getDestinationKey().equals(sDestinationKey))
				continue;

			if (!destQuotaBean.isEnabled() && bIsEnabledQuota)
				continue;

			StatisticsBean destQuota = getPerDestinationQuota(destQuotaBean.getDestinationKey());
			if (destQuota == null)
				continue;

			return (bIsCompressed ? destQuota.getCompressedSize() : destQuota.getUncompressedSize());
		}

		if (!bIsEnabledQuota)
		{
			// Find non enabled per-destination data size
			StatisticsBean destQuota = getPerDestinationQuota(sDestinationKey);
			if (destQuota == null)
				return -1;

			return (bIsCompressed ? destQuota.getCompressedSize() : destQuota.getUncompressedSize());
		}

		return -1;
	}

	/**
	 * Get the simple backup data size.
	 */
	public long getSimpleBackupDataSize(boolean bIsCompressed)
	{
		// Uses getStandardQuota(false), so destinations with an enabled per-destination quota, and
		// all local and system destinations, do not count toward the simple quota.
		long lBackupStorageUsage = 0;

		StatisticsBean backupStorageUsage = getStandardQuota(false);

		if (backupStorageUsage == null)
			return 0;

		lBackupStorageUsage = (bIsCompressed ? backupStorageUsage.getCompressedSize() : backupStorageUsage.getUncompressedSize());

		return lBackupStorageUsage;
	}

	/**
	 * Check if the given destination is a system destination with a matching master destination.
	 */
	public boolean isSystemDestinationQuota(String sDestinationKey, BackupDestinationSettings sysDestSettings, ArrayList<SystemDestination> lstSysDest)
	{
		// Only an exact destination-key match counts here, and a master with its quota disabled
		// still makes this return true. The matching is the same as in
		// getSystemDestinationQuotaSize, so after a true result that method finds both entries
		// instead of throwing.
		if (sDestinationKey == null || sysDestSettings == null || lstSysDest == null)
			return false;

		SystemDestination sysDest = null;
		for (SystemDestination destination : lstSysDest)
		{
			if (destination.getDestinationKey().equals(sDestinationKey))
			{
				sysDest = destination;
				break;
			}
		}

		if (sysDest == null)
			return false;

		for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination masterSysDest : sysDestSettings.getSystemDestinationList())
		{
			if (masterSysDest.getDestinationID().equals(getPreemptedDestinationOriginalID(sysDest.getID())))
			{
				// Dest ID match
				return true;
			}
		}

		return false;
	}

	/**
	 * Check if the given destination has an enabled per-destination quota.
	 */
	public boolean isPerDestinationQuota(String sDestinationKey)
	{
		if (sDestinationKey == null)
			return false;

		ArrayList<DestinationQuotaBean> lstDestinationQuota = getDestinationQuotaList();
		for (DestinationQuotaBean destQuotaBean : lstDestinationQuota)
		{
			if (!destQuotaBean.getDestinationKey().equals(sDestinationKey))
				continue;

			if (!destQuotaBean.isEnabled())
				continue;

			return true;
		}

		return false;
	}

	/**
	 * Check if the given destination's backup data size has exceeded the quota.
	 */
	public boolean checkQuotaExceeded(String sDestinationKey, boolean bIsCompressed, BackupDestinationSettings sysDestSettings, ArrayList<SystemDestination> lstSysDest)
	{
		// Null arguments report not exceeded. The tiers are tried in a fixed order, so a
		// destination that is both a system destination and has an enabled per-destination entry
		// is judged only by the system quota. The comparison is strict: 1000 used against 1000
		// allowed is not exceeded.
		if (sDestinationKey == null || sysDestSettings == null || lstSysDest == null)
			return false;

		if (isSystemDestinationQuota(sDestinationKey, sysDestSettings, lstSysDest))
		{
			if (getSystemDestinationBackupDataSize(sDestinationKey, bIsCompressed, sysDestSettings, lstSysDest, true) > getSystemDestinationQuotaSize(sDestinationKey, sysDestSettings, lstSysDest))
				return true;
		}
		else if (isPerDestinationQuota(sDestinationKey))
		{
			if (getPerDestinationBackupDataSize(sDestinationKey, bIsCompressed, true) > getPerDestinationQuotaSize(sDestinationKey))
				return true;
		}
		else
		{
			// The simple tier compares the whole user's counted usage against the user quota, not
			// the usage of this destination alone.
			if (getSimpleBackupDataSize(bIsCompressed) > getSimpleQuotaSize())
				return true;
		}

		return false;
	}

	/**
	 * Sum the data and retention area sizes of the user's destinations, excluding local and system destinations
	 */
	@JsonIgnore
	public StatisticsBean getStandardQuota(boolean bIncludeQuotaDest)
	{
		// Returns a TOTAL_BACKUP bean whose file count is always 0; only the sizes are summed.
		ArrayList<BackupSet> lstBackupSet = getBackupSetList();
		if (lstBackupSet == null || lstBackupSet.isEmpty())
			return new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP, 0, 0, 0);

		long lCompressedSize = 0;
		long lUncompressedSize = 0;

		for (BackupSet bSet : lstBackupSet)
		{
			for (AbstractDestination dest : bSet.getDestinationSettings().getDestinationList())
			{
				boolean bExcDestination = false;

				// Read Per Destination Quota
				for (DestinationQuotaBean streamDest : getDestinationQuotaList())
				{
					// Destinations that are not IDestination can never be marked by a quota entry.
					// This test sits inside the entry loop, so it runs again for each entry.
					if (!(dest instanceof IDestination))
						continue;

					IDestination destBase = (IDestination) dest;

					// Mark destinations that have an enabled per-destination quota
					if (streamDest.isEnabled() && streamDest.getDestinationKey().equals(destBase.getDestinationKey()))
					{
						bExcDestination = true;
						break;
					}
				}

				// Skip per-destination quota destinations unless included, and local and system destinations
				if ((!bIncludeQuotaDest && bExcDestination) || dest instanceof LocalDestination || dest instanceof SystemDestination)
					continue;

				// getStatistics() is used without a null check, so every counted destination must
				// carry a Statistics object; a null data or retention area adds nothing. Example:
				// data 100/150 and retention 20/30 (compressed/uncompressed) add 120 and 180.
				Statistics stats = dest.getStatistics();
				StatisticsBean destDataArea = stats.getDataArea();
				StatisticsBean destRetentionArea = stats.getRetentionArea();

				if (destDataArea != null)
				{
					lCompressedSize += destDataArea.getCompressedSize();
					lUncompressedSize += destDataArea.getUncompressedSize();
				}

				if (destRetentionArea != null)
				{
					lCompressedSize += destRetentionArea.getCompressedSize();
					lUncompressedSize += destRetentionArea.getUncompressedSize();
				}
			}
		}

		return new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP, lCompressedSize, lUncompressedSize, 0);
	}

	/**
	 * Sum the data and retention area sizes of the destinations with the given key
	 */
	@JsonIgnore
	public StatisticsBean getPerDestinationQuota(String sDestKey)
	{
		// Unlike getStandardQuota, this skips no local or system destination: every destination in
		// every backup set whose key equals sDestKey is summed, so a key shared by two sets adds
		// both. A null key or no backup sets gives an all-zero bean, and every path returns a
		// non-null bean.
		if (sDestKey == null)
			return new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP, 0, 0, 0);

		ArrayList<BackupSet> lstBackupSet = getBackupSetList();
		if (lstBackupSet == null || lstBackupSet.isEmpty())
			return new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP, 0, 0, 0);

		long lCompressedSize = 0;
		long lUncompressedSize = 0;

		for (BackupSet bSet : lstBackupSet)
		{
			for (AbstractDestination dest : bSet.getDestinationSettings().getDestinationList())
			{
				if (!(dest instanceof IDestination))
					continue;

				IDestination destBase = (IDestination) dest;
				if (!sDestKey.equals(destBase.getDestinationKey()))
					continue;

				Statistics stats = dest.getStatistics();
				StatisticsBean destDataArea = stats.getDataArea();
				StatisticsBean destRetentionArea = stats.getRetentionArea();

				if (destDataArea != null)
				{
					lCompressedSize += destDataArea.getCompressedSize();
					lUncompressedSize += destDataArea.getUncompressedSize();
				}

				if (destRetentionArea != null)
				{
					lCompressedSize += destRetentionArea.getCompressedSize();
					lUncompressedSize += destRetentionArea.getUncompressedSize();
				}
			}
		}

		return new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP, lCompressedSize, lUncompressedSize, 0);
	}

	/**
	 * Retrieve the quota usage of a given destination
	 */
	@JsonIgnore
	public long getQuotaUsage(String sDestinationKey, boolean bIsCompressed, BackupDestinationSettings sysDestSettings, ArrayList<SystemDestination> lstSysDest)
	{
		// Picks the tier in the same order as checkQuotaExceeded and returns the usage that method
		// compares, so the two must be changed together. Null arguments give 0 here.
		if (sDestinationKey == null || sysDestSettings == null || lstSysDest == null)
			return 0;

		// Get quota size of system destination
		if (isSystemDestinationQuota(sDestinationKey, sysDestSettings, lstSysDest))
			return getSystemDestinationBackupDataSize(sDestinationKey, bIsCompressed, sysDestSettings, lstSysDest, true);

		// Get quota size of per-destination
		if (isPerDestinationQuota(sDestinationKey))
			return getPerDestinationBackupDataSize(sDestinationKey, bIsCompressed, true);

		// Get quota size of simple-quota
		return getSimpleBackupDataSize(bIsCompressed);
	}

	public boolean equals(Object o)
	{
		// Requires the argument to be this obs User type and the base fields to match, then
		// compares every property through its getter, so a wrong-typed stored value compares as
		// its fallback default. Settings objects are compared with the inherited isEqual, and the
		// backup-set and quota lists with CollectionUtil.isEqual.
		if (!(o instanceof User))
			return false;

		if (!super.equals(o))
			return false;

		User u = (User) o;

		if (isHashedPassword() != u.isHashedPassword())
			return false;

		if (!StringUtil.isEqual(getClientType(), u.getClientType()))
			return false;

		if (!StringUtil.isEqual(getStatus(), u.getStatus()))
			return false;

		if (!StringUtil.isEqual(getAdGroup(), u.getAdGroup()))
			return false;

		if (getRegistrationDate() != u.getRegistrationDate())
			return false;

		if (!StringUtil.isEqual(getNotes(), u.getNotes()))
			return false;

		if (!StringUtil.isEqual(getOwner(), u.getOwner()))
			return false;

		if (!StringUtil.isEqual(getHostname(), u.getHostname()))
			return false;

		if (getBandwidth() != u.getBandwidth())
			return false;

		if (getLastLoginTime() != u.getLastLoginTime())
			return false;

		if (!StringUtil.isEqual(getClientRunVersion(), u.getClientRunVersion()))
			return false;

		if (getImportDate() != u.getImportDate())
			return false;

		if (!isEqual(getLdapSettings(), u.getLdapSettings()))
			return false;

		if (!isEqual(getUserLockSettings(), u.getUserLockSettings()))
			return false;

		if (!isEqual(getUserSuspendSettings(), u.getUserSuspendSettings()))
			return false;

		if (!isEqual(getRoutineJobSettings(), u.getRoutineJobSettings()))
			return false;

		if (!isEqual(getGroupPolicySettings(), u.getGroupPolicySettings()))
			return false;

		if (!isEqual(getForgotPasswordSettings(), u.getForgotPasswordSettings()))
			return false;

		if (!CollectionUtil.isEqual(getBackupSetList(), u.getBackupSetList()))
			return false;
		
		if (!CollectionUtil.isEqual(getDestinationQuotaList(), u.getDestinationQuotaList()))
			return false;

		return true;
	}

	/**
	 * The password and the access token are always printed as asterisks; every other property, the
	 * settings and the lists are printed through their getters.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("User: ID = ").append(getID());
		sb.append(", Name = ").append(getName());
		sb.append(", Password = ").append("********");
		sb.append(", Language = ").append(getLanguage());
		sb.append(", Hashed Password = ").append(isHashedPassword());
		sb.append(", Alias = ").append(getAlias());
		sb.append(", Timezone = ").append(getTimezone());
		sb.append(", Type = ").append(getType());
		sb.append(", Quota = ").append(getQuota());
		sb.append(", Client Type = ").append(getClientType());
		sb.append(", Status = ").append(getStatus());
		sb.append(", Registration Date = ").append(getRegistrationDate());
		sb.append(", Advertisement Group = ").append(getAdGroup());
		sb.append(", Notes = ").append(getNotes());
		sb.append(", Owner = ").append(getOwner());
		sb.append(", Host Name = ").append(getHostname());
		sb.append(", Bandwidth =").append(getBandwidth());
		sb.append(", Last Login Time = ").append(getLastLoginTime());
		sb.append(", Client Run Version = ").append(getClientRunVersion());
		sb.append(", Upload Encryption Key = ").append(isUploadEncryptionKey());
		sb.append(", Access Token = ").append("********");
		sb.append(", Import Date = ").append(getImportDate());
		sb.append(", LDAP Settings = [").append(toString(getLdapSettings())).append("]");
		sb.append(", Module Settings = [").append(toString(getModuleSettings())).append("]");
		sb.append(", User Lock Settings = [").append(toString(getUserLockSettings())).append("]");
		sb.append(", User Suspend Settings = [").append(toString(getUserSuspendSettings())).append("]");
		sb.append(", Routine Job Settings = [").append(toString(getRoutineJobSettings())).append("]");
		sb.append(", Group Policy Settings = [").append(toString(getGroupPolicySettings())).append("]");
		sb.append(", Forgot Password Settings = [").append(toString(getForgotPasswordSettings())).append("]");
		sb.append(", Password History = [").append(toString(getPasswordHistory())).append("]");
		sb.append(", Contact List = [").append(CollectionUtil.toString(getContactList())).append("]");
		sb.append("], Backup Set List = [").append(CollectionUtil.toString(getBackupSetList())).append("]");
		sb.append("], Destination Quota List = [").append(CollectionUtil.toString(getDestinationQuotaList())).append("]");
		return sb.toString();
	}

	/**
	 * Starts from a new default User, with its own generated ID and access token, and hands it to
	 * clone(User).
	 */
	public User clone()
	{
		return clone(new User());
	}

	/**
	 * A null target falls back to clone(). Otherwise the base clone is applied to the given
	 * target, and that same object is returned rather than a new one.
	 */
	public User clone(User sbsu)
	{
		if (sbsu == null)
			return clone();

		super.clone(sbsu);
		return sbsu;
	}

	/**
	 * Unpacks a statistics record into data-area and retention-area figures; a null record causes
	 * a NullPointerException.
	 */
	public void updateBackupSetStatistics(String sBackupSetID, String sDestinationID, BackupSetStatistics bsi)
	{
		updateBackupSetStatistics(sBackupSetID, sDestinationID, bsi.dataFileCount, bsi.dataCompressedSize, bsi.dataUncompressedSize, bsi.retentionFileCount, bsi.retentionCompressedSize, bsi.retentionUncompressedSize);
	}

	/**
	 * The data area is written before the retention area, and both go through updateStatisticBean,
	 * which adds to existing totals for these two types, so repeated calls accumulate. Example: a
	 * stored data-area compressed size of 500 and a call passing 200 leave 700. If the data-area
	 * call throws, the retention area is not touched.
	 */
	public void updateBackupSetStatistics(String sBackupSetID, String sDestinationID, long lDataFileCount, long lDataCompressedSize, long lDataUncompressedSize, long lRetentionFileCount, long lRetentionCompressedSize, long lRetentionUncompressedSize)
	{
		updateStatisticBean(sBackupSetID, sDestinationID, StatisticsBean.Type.DATA_AREA, lDataCompressedSize, lDataUncompressedSize, lDataFileCount);
		updateStatisticBean(sBackupSetID, sDestinationID, StatisticsBean.Type.RETENTION_AREA, lRetentionCompressedSize, lRetentionUncompressedSize, lRetentionFileCount);
	}

	public void updateStatisticBean(String sBackupSetID, String sDestinationID, StatisticsBean.Type type, long compressedSize, long uncompressedSize, long fileCount)
	{
		// A null or empty backup-set ID or a null type returns silently, while an unknown set or
		// destination throws.
		if (sBackupSetID == null || "".equals(sBackupSetID) || type == null)
			return;

		// Uses the inherited ID-only lookup, not the ID-and-owner overload above, so the owner
		// plays no part here.
		BackupSet bSet = (BackupSet) getBackupSet(sBackupSetID);
		if (bSet == null)
		{
			throw new RuntimeException("[User.updateStatisticBean] Error: null BackupSet");
		}

		AbstractDestination dest = bSet.getDestinationSettings().getDestination(sDestinationID);
		if (dest == null)
		{
			StringBuilder sb = new StringBuilder();
			Iterator<AbstractDestination> itr = bSet.getDestinationSettings().getDestinationList().iterator();
			while (itr.hasNext())
			{
				AbstractDestination dest2 = itr.next();
				// A separator is added only once the builder holds text, so the message reads like
				// "A(1), B(2)" with no leading comma.
				sb.append(("".equals(sb.toString()) ? "" : ", "));
				sb.append(dest2.getName()).append("(").append(dest2.getID()).append(")");
			}

			throw new RuntimeException("[User.updateStatisticBean] Error: Invalid destination ID '" + sDestinationID + "' for backup set ID = " + sBackupSetID + ", login name = " + getName() + ", owner = " + getOwner() + ", destination list = [" + sb.toString() + "]");
		}

		Statistics stats = dest.getStatistics();
		// Types are matched by name. LAST_BACKUP and LAST_RESTORE replace the stored figures,
		// while TOTAL_BACKUP, TOTAL_RESTORE, DATA_AREA and RETENTION_AREA add to them; in every
		// case a missing bean is created with the given figures. A type whose name matches none of
		// these changes nothing.
		if (StatisticsBean.Type.LAST_BACKUP.getName().equals(type.getName()))
		{
			StatisticsBean sb = stats.getLastBackup();
			if (sb == null)
				stats.setLastBackup(new StatisticsBean(StatisticsBean.Type.LAST_BACKUP, compressedSize, uncompressedSize, fileCount));
			else
			{
				sb.setCompressedSize(compressedSize);
				sb.setUncompressedSize(uncompressedSize);
				sb.setFileCount(fileCount);
			}

		}
		else if (StatisticsBean.Type.LAST_RESTORE.getName().equals(type.getName()))
		{
			StatisticsBean sb = stats.getLastRestore();
			if (sb == null)
				stats.setLastRestore(new StatisticsBean(StatisticsBean.Type.LAST_RESTORE, compressedSize, uncompressedSize, fileCount));
			else
			{
				sb.setCompressedSize(compressedSize);
				sb.setUncompressedSize(uncompressedSize);
				sb.setFileCount(fileCount);
			}
		}
		else if (StatisticsBean.Type.TOTAL_BACKUP.getName().equals(type.getName()))
		{
			StatisticsBean sb = stats.getTotalBackup();
			if (sb == null)
				stats.setTotalBackup(new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP, compressedSize, uncompressedSize, fileCount));
			else
			{
				sb.setCompressedSize(sb.getCompressedSize() + compressedSize);
				sb.setUncompressedSize(sb.getUncompressedSize() + uncompressedSize);
				sb.setFileCount(sb.getFileCount() + fileCount);
			}
		}
		else if (StatisticsBean.Type.TOTAL_RESTORE.getName().equals(type.getName()))
		{
			StatisticsBean sb = stats.getTotalRestore();
			if (sb == null)
				stats.setTotalRestore(new StatisticsBean(StatisticsBean.Type.TOTAL_RESTORE, compressedSize, uncompressedSize, fileCount));
			else
			{
				sb.setCompressedSize(sb.getCompressedSize() + compressedSize);
				sb.setUncompressedSize(sb.getUncompressedSize() + uncompressedSize);
				sb.setFileCount(sb.getFileCount() + fileCount);
			}
		}
		else if (StatisticsBean.Type.DATA_AREA.getName().equals(type.getName()))
		{
			StatisticsBean sb = stats.getDataArea();
			if (sb == null)
				stats.setDataArea(new StatisticsBean(StatisticsBean.Type.DATA_AREA, compressedSize, uncompressedSize, fileCount));
			else
			{
				sb.setCompressedSize(sb.getCompressedSize() + compressedSize);
				sb.setUncompressedSize(sb.getUncompressedSize() + uncompressedSize);
				sb.setFileCount(sb.getFileCount() + fileCount);
			}
		}
		else if (StatisticsBean.Type.RETENTION_AREA.getName().equals(type.getName()))
		{
			StatisticsBean sb = stats.getRetentionArea();
			if (sb == null)
				stats.setRetentionArea(new StatisticsBean(StatisticsBean.Type.RETENTION_AREA, compressedSize, uncompressedSize, fileCount));
			else
			{
				sb.setCompressedSize(sb.getCompressedSize() + compressedSize);
				sb.setUncompressedSize(sb.getUncompressedSize() + uncompressedSize);
				sb.setFileCount(sb.getFileCount() + fileCount);
			}
		}
	}

	@JsonIgnore
	public long getUsedQuota()
	{
		// Uses the cached figures of each backup set.
		return getUsedQuota(true);
	}

	/**
	 * Get the used quota from backup set list.
	 */
	@JsonIgnore
	public long getUsedQuota(boolean bUseCache)
	{
		// Sums only the compressed sizes of each set's data and retention areas, and a missing
		// area counts as 0. The backup-set list is iterated directly, so it must not be null.
		// Example: a set with 400 data and 100 retention plus a set with 50 data and no retention
		// give 550.
		long lTotalQuota = 0L;
		ArrayList<BackupSet> lstBackupSet = getBackupSetList();
		for (BackupSet bSet : lstBackupSet)
		{
			StatisticsBean dataArea = bSet.getDataAreaStatistic(bUseCache);
			StatisticsBean retentionArea = bSet.getRetentionAreaStatistic(bUseCache);

			lTotalQuota += (dataArea == null ? 0 : dataArea.getCompressedSize()) + (retentionArea == null ? 0 : retentionArea.getCompressedSize());
		}

		return lTotalQuota;
	}

	@JsonIgnore
	public StatisticsBean getDataAreaStatistic()
	{
		// Sums each set's data-area sizes and file counts; a set without the statistic adds 0, and
		// no sets give an all-zero DATA_AREA bean. The four statistic getters that follow use the
		// same pattern for their own type.
		StatisticsBean statBean = null;

		long lCompressedSize = 0;
		long lUncompressedSize = 0;
		long lFileCount = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			statBean = bSet.getDataAreaStatistic();
			lCompressedSize += (statBean == null ? 0 : statBean.getCompressedSize());
			lUncompressedSize += (statBean == null ? 0 : statBean.getUncompressedSize());
			lFileCount += (statBean == null ? 0 : statBean.getFileCount());
		}

		return new StatisticsBean(StatisticsBean.Type.DATA_AREA, lCompressedSize, lUncompressedSize, lFileCount);
	}

	@JsonIgnore
	public StatisticsBean getRetentionAreaStatistic()
	{
		StatisticsBean statBean = null;

		long lCompressedSize = 0;
		long lUncompressedSize = 0;
		long lFileCount = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			statBean = bSet.getRetentionAreaStatistic();
			lCompressedSize += (statBean == null ? 0 : statBean.getCompressedSize());
			lUncompressedSize += (statBean == null ? 0 : statBean.getUncompressedSize());
			lFileCount += (statBean == null ? 0 : statBean.getFileCount());
		}

		return new StatisticsBean(StatisticsBean.Type.RETENTION_AREA, lCompressedSize, lUncompressedSize, lFileCount);
	}

	@JsonIgnore
	public StatisticsBean getLastBackupStatistic()
	{
		StatisticsBean statBean = null;

		long lCompressedSize = 0;
		long lUncompressedSize = 0;
		long lFileCount = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			statBean = bSet.getLastBackupStatistic();
			lCompressedSize += (statBean == null ? 0 : statBean.getCompressedSize());
			lUncompressedSize += (statBean == null ? 0 : statBean.getUncompressedSize());
			lFileCount += (statBean == null ? 0 : statBean.getFileCount());
		}

		return new StatisticsBean(StatisticsBean.Type.LAST_BACKUP, lCompressedSize, lUncompressedSize, lFileCount);
	}

	@JsonIgnore
	public StatisticsBean getLastRestoreStatistic()
	{
		StatisticsBean statBean = null;

		long lCompressedSize = 0;
		long lUncompressedSize = 0;
		long lFileCount = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			statBean = bSet.getLastRestoreStatistic();
			lCompressedSize += (statBean == null ? 0 : statBean.getCompressedSize());
			lUncompressedSize += (statBean == null ? 0 : statBean.getUncompressedSize());
			lFileCount += (statBean == null ? 0 : statBean.getFileCount());
		}

		return new StatisticsBean(StatisticsBean.Type.LAST_RESTORE, lCompressedSize, lUncompressedSize, lFileCount);
	}

	@JsonIgnore
	public StatisticsBean getTotalBackupStatistic()
	{
		StatisticsBean statBean = null;

		long lCompressedSize = 0;
		long lUncompressedSize = 0;
		long lFileCount = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			statBean = bSet.getTotalBackupStatistic();
			lCompressedSize += (statBean == null ? 0 : statBean.getCompressedSize());
			lUncompressedSize += (statBean == null ? 0 : statBean.getUncompressedSize());
			lFileCount += (statBean == null ? 0 : statBean.getFileCount());
		}

		return new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP, lCompressedSize, lUncompressedSize, lFileCount);
	}

	@JsonIgnore
	public StatisticsBean getTotalRestoreStatistic()
	{
		StatisticsBean statBean = null;

		long lCompressedSize = 0;
		long lUncompressedSize = 0;
		long lFileCount = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			statBean = bSet.getTotalRestoreStatistic();
			lCompressedSize += (statBean == null ? 0 : statBean.getCompressedSize());
			lUncompressedSize += (statBean == null ? 0 : statBean.getUncompressedSize());
			lFileCount += (statBean == null ? 0 : statBean.getFileCount());
		}

		return new StatisticsBean(StatisticsBean.Type.TOTAL_RESTORE, lCompressedSize, lUncompressedSize, lFileCount);
	}

	@JsonIgnore
	public long getLastBackupStartTime()
	{
		// Keeps the latest time across all sets, so sets reporting 1000 and 1500 give 1500; no
		// sets give -1. The other latest-time getters below work the same way.
		long lLatestTime = -1;
		long lTemp = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			lTemp = bSet.getLastBackupStartTime();
			if (lTemp > lLatestTime)
				lLatestTime = lTemp;
		}

		return lLatestTime;
	}

	@JsonIgnore
	public long getLastBackupCompleteTime()
	{
		long lLatestTime = -1;
		long lTemp = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			lTemp = bSet.getLastBackupCompleteTime();
			if (lTemp > lLatestTime)
				lLatestTime = lTemp;
		}

		return lLatestTime;
	}

	@JsonIgnore
	public long getLastCdpBackupStartTime()
	{
		long lLatestTime = -1;
		long lTemp = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			lTemp = bSet.getLastCdpBackupStartTime();
			if (lTemp > lLatestTime)
				lLatestTime = lTemp;
		}

		return lLatestTime;
	}

	@JsonIgnore
	public long getLastCdpBackupCompleteTime()
	{
		long lLatestTime = -1;
		long lTemp = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			lTemp = bSet.getLastCdpBackupCompleteTime();
			if (lTemp > lLatestTime)
				lLatestTime = lTemp;
		}

		return lLatestTime;
	}

	@JsonIgnore
	public String getLastBackupJobID()
	{
		// IDs are compared as strings, so the lexicographically greatest wins and "9" beats "10".
		// Starting from the empty string, any non-empty ID replaces it.
		String sLatestJobID = "";
		String sTemp = "";

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			sTemp = bSet.getLastBackupJobID();
			if (sTemp.compareTo(sLatestJobID) > 0)
				sLatestJobID = sTemp;
		}

		return sLatestJobID;
	}

	@JsonIgnore
	public long getLastStorageRebuildTime()
	{
		long lLatestTime = -1;
		long lTemp = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			lTemp = bSet.getLastStorageRebuildTime();
			if (lTemp > lLatestTime)
				lLatestTime = lTemp;
		}

		return lLatestTime;
	}

	@JsonIgnore
	public long getLastDeltaMergeTime()
	{
		long lLatestTime = -1;
		long lTemp = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			lTemp = bSet.getLastDeltaMergeTime();
			if (lTemp > lLatestTime)
				lLatestTime = lTemp;
		}

		return lLatestTime;
	}

	@JsonIgnore
	public long getTotalBackupCount()
	{
		// Keeps the largest per-set count rather than adding the counts: sets reporting 3 and 5
		// give 5, and no sets give 0. getTotalRestoreCount below does the same.
		long lTotalCount = 0;
		long lTemp = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			lTemp = bSet.getTotalBackupCount();
			if (lTemp > lTotalCount)
				lTotalCount = lTemp;
		}

		return lTotalCount;
	}

	@JsonIgnore
	public long getTotalRestoreCount()
	{
		long lTotalCount = 0;
		long lTemp = 0;

		ArrayList<BackupSet> backupSetList = getBackupSetList();
		for (BackupSet bSet : backupSetList)
		{
			lTemp = bSet.getTotalRestoreCount();
			if (lTemp > lTotalCount)
				lTotalCount = lTemp;
		}

		return lTotalCount;
	}

}

/*
 * Holds the editable state of one backup user's profile for a tabbed web form: identity, home
 * directory, trial status and dates, per-module flags and quotas, contacts, group membership and
 * per-destination quotas. The constructor picks one of two tab sets from the mobile flag, and
 * setMobileV2 swaps the set again each time that flag changes. loadDestinationQuota builds the
 * destination quota list from live destinations, system destinations, the OBS cloud destination
 * and stored quota beans, skipping keys already listed. updateDestinationQuotaList later writes
 * the submitted quota table rows back into that list. clone, reset and preserveProfile copy or
 * clear this state between bean instances, merging lists into the target's existing entries by
 * key.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.AdminFinder;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.SecuritySettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.SuccessfulLoginInfoBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.MobileBackupDevice;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionMapping;

/**
 * Besides plain form fields, the bean keeps two lazily computed trial-date caches, each guarded by
 * its own lock object, and an optional request that getLockedTime needs for locale-based
 * formatting.
 */
@SuppressWarnings("serial")
public class EditUserProfileBean extends EditTabsBean implements IConstant
{
	/**
	 * Computed once for the class and handed to the base class through getSetterMethods, so every
	 * instance shares the same array instead of resolving setters per request.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditUserProfileBean.class);
	
	/**
	 * Passed to the tab base class in the constructor; it is the same for every instance of this
	 * bean.
	 */
	private static final boolean USE_FORM = true;
	
	/**
	 * Tab set used when the mobile flag is on: the same five tabs as the set without mobile, plus
	 * a sixth tab for the mobile backup list. Each entry holds a message key and a help-mapping
	 * ordinal. The contact, user-group and authentication tabs also carry one read privilege from
	 * EditBackupSetBean, while the mobile tab carries an empty privilege array.
	 */
	private final static TabInfo TAB_LABELS[] =
	{
		new TabInfo("jsp.obs.access.user.userProfile.General", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_GENERAL.ordinal()),
		new TabInfo("jsp.obs.access.user.userProfile.BackupClientSettings", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_SETTINGS.ordinal()),
		new TabInfo("jsp.obs.access.user.userProfile.Contact", null, true, null, new Privilege[] { EditBackupSetBean.getReadPrivilege(PrivilegeConstant$Privilege.ContactsTab) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_CONTACT.ordinal()),
		new TabInfo("jsp.obs.policy.AssignedUserGroup", null, true, null, new Privilege[] { EditBackupSetBean.getReadPrivilege(PrivilegeConstant$Privilege.UserGroupTab) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_USER_GROUP.ordinal()),
		new TabInfo("jsp.obs.access.user.userProfile.Authentication", null, true, null, new Privilege[] { EditBackupSetBean.getReadPrivilege(PrivilegeConstant$Privilege.AuthenticationTab) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_AUTHENTICATION_SETTINGS.ordinal()),
		new TabInfo("jsp.obs.policy.MobileBackup.list.Title", null, true, null, new Privilege[] {}, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_MOBILE_BACKUP.ordinal()),
	};

	/**
	 * Tab set used when the mobile flag is off. Its entries match the first five of TAB_LABELS, so
	 * tab positions 0 to 4 mean the same thing in both sets.
	 */
	private final static TabInfo TAB_LABELS_NO_MOBILE_V2[] =
	{
		new TabInfo("jsp.obs.access.user.userProfile.General", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_GENERAL.ordinal()),
		new TabInfo("jsp.obs.access.user.userProfile.BackupClientSettings", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_SETTINGS.ordinal()),
		new TabInfo("jsp.obs.access.user.userProfile.Contact", null, true, null, new Privilege[] { EditBackupSetBean.getReadPrivilege(PrivilegeConstant$Privilege.ContactsTab) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_CONTACT.ordinal()),
		new TabInfo("jsp.obs.policy.AssignedUserGroup", null, true, null, new Privilege[] { EditBackupSetBean.getReadPrivilege(PrivilegeConstant$Privilege.UserGroupTab) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_USER_GROUP.ordinal()),
		new TabInfo("jsp.obs.access.user.userProfile.Authentication", null, true, null, new Privilege[] { EditBackupSetBean.getReadPrivilege(PrivilegeConstant$Privilege.AuthenticationTab) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_AUTHENTICATION_SETTINGS.ordinal()),
	};

	/**
	 * Chooses the tab array for the constructor and for setMobileV2. For example, true gives six
	 * tabs and false gives five.
	 */
	private static TabInfo[] getTabLabels(final boolean pIsMobileV2)
	{
		return pIsMobileV2 ? TAB_LABELS : TAB_LABELS_NO_MOBILE_V2;
	}
	
	/**
	 * All three button arrays are empty, so the base class is given no left, middle or right
	 * buttons.
	 */
	private final static ButtonInfo LEFT_BUTTONS[] =
	{
	};
	
	private final static ButtonInfo MID_BUTTONS[] =
	{
	};
	
	private final static ButtonInfo RIGHT_BUTTONS[] =
	{
	};
	
	public static final String AUTO = "auto";
	public static final String MANUAL = "manual";
	
	private String id; // object id
	private EditUserProfileBean$NameNOwnerBean nameNOwner;
	private EditUserProfileBean$AliasBean alias;
	private String hostName;
	private String homeOption;
	private String homeDirectory;
	private EditUserProfileBean$PasswordBean password;
	private String type;
	private boolean bCloudbackoDriveEnable;
	/**
	 * Holds a User$QuotaType constant name; the default constructor sets PER_DESTINATION_QUOTA.
	 */
	private String sQuotaType;
	/**
	 * The default constructor sets this to 100; clone and preserveProfile copy it unchanged.
	 */
	private long lTotalQuota;
	private boolean bQuotaSettingsDisabled;
	/**
	 * The default constructor sets -1 here.
	 */
	private double dPlanAmount;
	private boolean suspendEnable;
	private String suspendDate;
	private String expireDate;
	private String status;
	/**
	 * Raw epoch milliseconds. getLockedTime formats it only while status is LOCKED or
	 * LOCKED_BY_MFA, so clone copies it through getRawLockedTime.
	 */
	private long lockedTime;
	
	private EditUserProfileBean$LanguageBean language;    
	private EditUserProfileBean$TimezoneBean timezone;
	private EditUserProfileBean$UploadEncryptionKey uploadEncryptionKey;
	private String note;
	private boolean sharedQuota;                   
	private String quota;
	private String quotaUnit;
	private long usedQuota;
	private String clientType;
	private boolean msExServer;
	private boolean mssql;
	private boolean mysql;
	private boolean mariaDB;
	private boolean linuxBareMetal;
	private boolean bDeduplication;
	private boolean oracle;
	private boolean postgresql;
	private boolean proxmox;
	private boolean tibero;
	private boolean lotusDomino;
	private boolean lotusNotes;
	private boolean msWinSys;
	private boolean msWinSysState;
	private boolean vmware;
	private long vmwareQuota;
	private boolean msHyperV;
	private long msHyperVQuota;
	private boolean msExMail;
	private long msExMailQuota;
	private boolean nasClient;
	private boolean shadowProtect;
	private boolean volumeShadowCopy;  
	private boolean cdp;
	private boolean inFileDelta;
	private boolean deltaMerge;
	/**
	 * Writing this field directly leaves the tab set alone. Only the constructor and setMobileV2
	 * keep the field and the tabs in step.
	 */
	private boolean mobileV2;
	private long mobileQuotaV2;
	/**
	 * Epoch milliseconds that both trial-date calculations add whole days to. The default
	 * constructor stamps the current time.
	 */
	private long registrationDate;
	private long lastLoginTime;
	private long lastBackupStartTime;
	private String accessToken;
  
	private boolean enableReadContact;
	private ArrayList<EditContactBean> editContactBeanList;
	private boolean enableReadUserGroupDesc;
	
	// the collection of user group id binding to current user
	private List<String> userGroupIDList;

	// Destination Quota details
	private List<EditUserProfileBean$DestinationQuota> destinationQuotaList;
	
	private List<MobileBackupDevice> mobileBackupList;	
	
	private String sSecurityIdentifier;
	
	private PasswordHistory passwordHistory;
	
	private ArrayList<SelectOption> vmwareQuotaTypeList;
	private String vmwareQuotaType;
	private ArrayList<SelectOption> msHyperVQuotaTypeList;
	private String msHyperVQuotaType;
	private EditUserProfileBean$HostLimitBean hostLimitBean;
	private boolean mobile;
	private long mobileQuota;
	
	private EditUserProfileBean$RunDirectBean runDirectBean;
	
	private boolean office365Mail;
	private long office365MailQuota;
	/** Office 365 SharePoint module of the profile and its quota (the user's setOffice365SharePointEnabled/Quota module settings). */
	private boolean office365SharePoint;
	private long office365SharePointQuota;
	private boolean googleWorkspace;
	private long googleWorkspaceQuota;
	
	private boolean granularRestore;	
	private long granularRestoreQuota;
	
	private boolean qnap;
	
	private SecuritySettingsBean securitySettingsBean;	
	private AuthenticationSettingsBean authenticationSettingsBean;
	private SuccessfulLoginInfoBean lastSuccessfulLoginInfoBean;
	
	/**
	 * Guards iSuspendUserDays and sTrialSuspendDate together, so a reader never sees the cached
	 * date paired with a different day count.
	 */
	private final Object TRIAL_SUSPEND_DATE_LOCK = new Object();
	/**
	 * The day count that produced the cached suspend date. The starting value -1, together with a
	 * null date, forces the first call to compute it.
	 */
	private Integer iSuspendUserDays = -1;
	private String sTrialSuspendDate = null;

	/**
	 * Guards iExpireUserDays and sTrialExpireDate, the expire-date counterpart of the suspend
	 * cache.
	 */
	private final Object TRIAL_EXPIRE_DATE_LOCK = new Object();
	private Integer iExpireUserDays = -1;
	private String sTrialExpireDate = null;
	
	/**
	 * The constructor always sets this to true. Other code can read and change it only through
	 * setReloadQuota and isReloadQuota.
	 */
	private boolean bReloadQuota;
	
	/**
	 * Source of the quota table rows. updateDestinationQuotaList reads them and reset unticks
	 * them, and cloneDestinationQuotaList returns null when this is null.
	 */
	private ListQuotaBean listQuotaBean;
	private ArrayList<SelectOption> msExServerQuotaList;
	private ArrayList<SelectOption> vmwareQuotaList;
	private ArrayList<SelectOption> msHyperVQuotaList;
	private ArrayList<SelectOption> msExMailQuotaList;

	private ListContactsBean listContactsBean;
	
	private ListMobileBackupBean listMobileBackupBean;
	
	private ListUserGroupsBean listUserGroupsBean;
	private ArrayList<SelectOption> homeList;
	private ArrayList<SelectOption> statusList;
	private ArrayList<SelectOption> quotaUnitList;
	private ArrayList<SelectOption> quotaOptionList;
	
	private String mode;
	
	/**
	 * Only getLockedTime reads it, to find the locale when no server date format is set;
	 * setRequest has to be called before that path runs.
	 */
	private HttpServletRequest request;
	
	private String sClientVersion;
	
	private boolean movingUserHome;
	
	private EditUserProfileBean$SessionKeyBean sessionKeyBean;
	
	/**
	 * Gives the base class the array computed once in SETTER_METHODS.
	 */
	@Override
  protected Method[] getSetterMethods() 
	{
		return SETTER_METHODS;
	}

	/**
	 * Builds a blank profile with these values: type TRIAL, suspend date today as dd-MM-yyyy,
	 * locked time -1, registration time now, last login and last backup -1, mode edit, both
	 * quota-type selections GUESTVM, deduplication on, total quota 100 with a per-destination
	 * quota type, and plan amount -1. Every list argument is a new empty list, and every module
	 * flag except deduplication is false.
	 */
	public EditUserProfileBean()
	{
		this("", new EditUserProfileBean$NameNOwnerBean(), new EditUserProfileBean$AliasBean(), "", "", "", 
			new EditUserProfileBean$PasswordBean(), "TRIAL",
			false, DateUtil.formatDate((new Date()), "dd-MM-yyyy"), "", -1, new EditUserProfileBean$LanguageBean(), 
			new EditUserProfileBean$TimezoneBean(), new EditUserProfileBean$UploadEncryptionKey(), "", false, "0", "", 
			ListQuotaBean.getListQuotaBean(), 0,"",
			false, false, false, false, false, false, false, false, false, false, 
			false, false, false, false,	0, false, 0, false, 0, false, false, false, false, false, false, false, 0, System.currentTimeMillis(), -1, -1, "",
			new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(),
			new ListContactsBean(), new ListMobileBackupBean(), new ListUserGroupsBean(), new ArrayList<SelectOption>(), 
			new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), "edit", true, new ArrayList<EditContactBean>(), true, 
			new ArrayList<String>(), new ArrayList<EditUserProfileBean$DestinationQuota>(), "", new PasswordHistory(), new EditUserProfileBean$HostLimitBean(), 
			new ArrayList<SelectOption>(), "GUESTVM", new ArrayList<SelectOption>(), "GUESTVM", false, 0, new EditUserProfileBean$RunDirectBean(), 
			false, 0, false, 0,	"", false, 0, false, 
			new ArrayList<SelectOption>(), new SecuritySettingsBean(), new AuthenticationSettingsBean(), true, "",
			false, User$QuotaType.PER_DESTINATION_QUOTA.name(), 100, false, -1, new EditUserProfileBean$SessionKeyBean());
	}
	
	/**
	 * Copies every argument into its field as given, without copying lists or nested beans, so the
	 * caller's objects become owned by this bean.
	 */
	public EditUserProfileBean(String id, EditUserProfileBean$NameNOwnerBean nameNOwner,
		EditUserProfileBean$AliasBean alias, String hostName, String homeOption, String homeDirectory,
   	EditUserProfileBean$PasswordBean password, String type,
   	boolean suspendEnable, String suspendDate, String status, long lockedTime,
   	EditUserProfileBean$LanguageBean language, EditUserProfileBean$TimezoneBean timezone, EditUserProfileBean$UploadEncryptionKey uploadEncryptionKey,
   	String note, boolean sharedQuota, 	String quota, String quotaUnit, ListQuotaBean listQuotaBean, long usedQuota,
    String clientType, boolean msExServer, boolean mssql, boolean mysql, boolean mariaDB, boolean linuxBareMetal, boolean oracle, 
    boolean postgresql, boolean proxmox, boolean tibero, boolean lotusDomino, boolean lotusNotes, 
    boolean msWinSys, boolean msWinSysState, boolean vmware,	long vmwareQuota, 
    boolean msHyperV, long msHyperVQuota, boolean msExMail, long msExMailQuota, 
    boolean nasClient, boolean shadowProtect, boolean volumeShadowCopy, boolean cdp, boolean inFileDelta, boolean deltaMerge, boolean mobileV2, long mobileQuotaV2, long registrationDate, long lastLoginTime, long lastBackupStartTime, String accessToken,
    ArrayList<SelectOption> msExServerQuotaList, ArrayList<SelectOption> vmwareQuotaList, ArrayList<SelectOption> msHyperVQuotaList, ArrayList<SelectOption> msExMailQuotaList,
    ListContactsBean listContactsBean, ListMobileBackupBean listMobileBackupBean, ListUserGroupsBean listUserGroupsBean,
    ArrayList<SelectOption> homeList, ArrayList<SelectOption> statusList, ArrayList<SelectOption> quotaUnitList, String mode, boolean enableReadContact, 
    ArrayList<EditContactBean> editContactBeanList, boolean enableReadUserGroupDesc, ArrayList<String> userGroupIDList, ArrayList<EditUserProfileBean$DestinationQuota> destinationQuotaList,
    String sSecurityIdentifier, 
    PasswordHistory passwordHistory, EditUserProfileBean$HostLimitBean hostLimitBean, ArrayList<SelectOption> vmwareQuotaTypeList, String vmwareQuotaType, ArrayList<SelectOption> msHyperVQuotaTypeList, String msHyperVQuotaType,
    boolean mobile, long mobileQuota, EditUserProfileBean$RunDirectBean runDirectBean,
    boolean office365Mail, long office365MailQuota, boolean googleWorkspace, long googleWorkspaceQuota,
    String sClientVersion, boolean granularRestore, long granularRestoreQuota, boolean qnap, ArrayList<SelectOption> quotaOptionList, SecuritySettingsBean securitySettingsBean, AuthenticationSettingsBean authenticationSettingsBean,
    boolean bDeduplication, String expireDate, boolean bCloudbackoDriveEnable, String sQuotaType, long lTotalQuota, boolean bQuotaSettingsDisabled, double dPlanAmount, EditUserProfileBean$SessionKeyBean sessionKeyBean)
	{
  	// Must run first, and it fixes the initial tab set from the mobileV2 argument: false gives the
  	// five-tab array, true the six-tab one.
  	super(getTabLabels(mobileV2), USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
  	this.id = id;
  	this.nameNOwner = nameNOwner;
  	this.alias = alias;
  	this.hostName = hostName;
  	this.homeOption = homeOption;
  	this.homeDirectory = homeDirectory;
  	this.type = type;
  	this.password = password;
  	this.suspendEnable = suspendEnable;
  	this.suspendDate = suspendDate;
  	this.expireDate = expireDate;
  	this.status = status;
  	this.lockedTime = lockedTime;
  	this.language = language;
  	this.timezone = timezone;
  	this.uploadEncryptionKey = uploadEncryptionKey;
  	this.note = note;
  	this.sharedQuota = sharedQuota;
  	this.quota = quota;
  	this.quotaUnit = quotaUnit;
  	this.listQuotaBean = listQuotaBean;
  	this.usedQuota = usedQuota;
  	this.clientType = clientType;
  	this.msExServer = msExServer;
  	this.mobileV2 = mobileV2;
  	this.mobileQuotaV2 = mobileQuotaV2;
  	this.mssql = mssql;
  	this.mysql = mysql;
  	this.mariaDB = mariaDB;
  	this.linuxBareMetal = linuxBareMetal;
  	this.oracle = oracle;
  	this.postgresql = postgresql;
  	this.proxmox = proxmox;
  	this.tibero = tibero;
  	this.lotusDomino = lotusDomino;
  	this.lotusNotes = lotusNotes;
  	this.msWinSys = msWinSys;
  	this.msWinSysState = msWinSysState;
  	this.vmware = vmware;
  	this.vmwareQuota = vmwareQuota;
  	this.msHyperV = msHyperV;
  	this.msHyperVQuota = msHyperVQuota;
  	this.msExMail = msExMail;
  	this.msExMailQuota = msExMailQuota;
  	this.nasClient = nasClient;
  	this.shadowProtect = shadowProtect;
  	this.volumeShadowCopy = volumeShadowCopy;
  	this.cdp = cdp;
  	this.inFileDelta = inFileDelta;
  	this.deltaMerge = deltaMerge;
  	this.registrationDate = registrationDate;
  	this.lastLoginTime = lastLoginTime;
  	this.lastBackupStartTime = lastBackupStartTime;
  	this.accessToken = accessToken;
  	
  	this.msExServerQuotaList = msExServerQuotaList;
  	this.vmwareQuotaList = vmwareQuotaList;
  	this.msHyperVQuotaList = msHyperVQuotaList;
  	this.msExMailQuotaList = msExMailQuotaList;
  	this.listContactsBean = listContactsBean;
  	this.listMobileBackupBean = listMobileBackupBean;
  	this.listUserGroupsBean = listUserGroupsBean;
  	this.homeList = homeList;
  	this.statusList = statusList;
  	this.quotaUnitList = quotaUnitList;
  	this.mode = mode;
  	this.enableReadContact = enableReadContact;
  	this.editContactBeanList = editContactBeanList;
  	this.enableReadUserGroupDesc = enableReadUserGroupDesc;
  	this.userGroupIDList = userGroupIDList;	  
  	this.destinationQuotaList = destinationQuotaList;
  	this.sSecurityIdentifier = sSecurityIdentifier;
  
  	this.passwordHistory = passwordHistory;
  	this.hostLimitBean = hostLimitBean;
  	this.vmwareQuotaTypeList = vmwareQuotaTypeList;
  	this.vmwareQuotaType = vmwareQuotaType;
  	this.msHyperVQuotaTypeList = msHyperVQuotaTypeList;
  	this.msHyperVQuotaType = msHyperVQuotaType;
  	this.mobile = mobile;
  	this.mobileQuota = mobileQuota;
  	this.runDirectBean = runDirectBean;
  	this.office365Mail = office365Mail;
  	this.office365MailQuota = office365MailQuota;
  	this.googleWorkspace = googleWorkspace;
  	this.googleWorkspaceQuota = googleWorkspaceQuota;
  	this.sClientVersion = sClientVersion;
  	this.granularRestore = granularRestore;
  	this.granularRestoreQuota = granularRestoreQuota;
  	this.qnap = qnap;
  	this.quotaOptionList = quotaOptionList;
  	// Always starts true, whatever the caller passes; no constructor parameter controls it.
  	this.bReloadQuota = true;
  	this.movingUserHome = false;
  	this.securitySettingsBean = securitySettingsBean;
  	this.authenticationSettingsBean = authenticationSettingsBean;
  	this.bDeduplication = bDeduplication;
  	this.bCloudbackoDriveEnable = bCloudbackoDriveEnable;
  	this.lTotalQuota = lTotalQuota;
  	this.sQuotaType = sQuotaType;
  	this.bQuotaSettingsDisabled = bQuotaSettingsDisabled;
  	this.dPlanAmount = dPlanAmount;
  	this.sessionKeyBean = sessionKeyBean;
	}	

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public EditUserProfileBean$NameNOwnerBean getNameNOwner()
	{
		return nameNOwner;
	}
	
	public void setNameNOwner(EditUserProfileBean$NameNOwnerBean nameNOwner)
	{
		this.nameNOwner = nameNOwner;
	}

	public EditUserProfileBean$AliasBean getAlias()
	{
		return alias;
	}
	
	public void setAlias(EditUserProfileBean$AliasBean alias)
	{
		this.alias = alias;
	}
	
	public String getHostName()
	{
		return hostName;
	}

	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}
		
	public String getHomeOption() 
	{
    return homeOption;
  }
	
	public void setHomeOption(String homeOption) 
	{
		this.homeOption = homeOption;
	}
	
	public String getHomeDirectory() 
	{
    return homeDirectory;
  }
	
	public void setHomeDirectory(String homeDirectory) 
	{
		this.homeDirectory = homeDirectory;
	}
	
	public String getType() 
	{
    return type;
  }
	
	public void setType(String type) 
	{
		this.type = type;
	}
	
	public EditUserProfileBean$PasswordBean getPassword()
	{
		return password;
	}
	
	public void setPassword(EditUserProfileBean$PasswordBean password)
	{
		this.password = password;
	}
	
  public boolean isSuspendEnable()
	{
		return suspendEnable;
	}
  
  public void setSuspendEnable(boolean suspendEnable)
	{
		this.suspendEnable = suspendEnable;
	}
  
  public boolean isCloudbackoDriveEnable()
	{
		return bCloudbackoDriveEnable;
	}
  
  public void setCloudbackoDriveEnable(boolean bCloudbackoDriveEnable)
	{
		this.bCloudbackoDriveEnable = bCloudbackoDriveEnable;
	}
  
  public long getTotalQuota()
	{
		return lTotalQuota;
	}
  
  public void setTotalQuota(long lTotalQuota)
	{
		this.lTotalQuota = lTotalQuota;
	}

  public String getQuotaType()
	{
		return sQuotaType;
	}
  
  public void setQuotaType(String sQuotaType)
	{
		this.sQuotaType = sQuotaType;
	}
  
  public EditUserProfileBean$SessionKeyBean getSessionKey()
	{
		return sessionKeyBean;
	}
  
  public void setSessionKey(EditUserProfileBean$SessionKeyBean sessionKeyBean)
	{
		this.sessionKeyBean = sessionKeyBean;
	}
  
  public boolean isQuotaSettingsDisabled()
	{
		return bQuotaSettingsDisabled;
	}
  
  public void setQuotaSettingsDisabled(boolean bQuotaSettingsDisabled)
  {
  	this.bQuotaSettingsDisabled = bQuotaSettingsDisabled;
  }
  
  public double getPlanAmount()
	{
		return dPlanAmount;
	}
  
  public void setPlanAmount(double dPlanAmount)
	{
		this.dPlanAmount = dPlanAmount;
	}
	
  public String getSuspendDate()
	{
		return suspendDate;
	}
  
  public void setSuspendDate(String suspendDate)
	{
		this.suspendDate = suspendDate;
	}
  
  public String getExpireDate()
	{
		return expireDate;
	}
  
  public void setExpireDate(String expireDate)
	{
		this.expireDate = expireDate;
	}
  
  /**
   * Parses expireDate as dd-MM-yyyy. When parsing yields null, for example for the default empty
   * string, it falls back to the current moment, so callers always get a non-null Date.
   */
  public Date getExpireDateInDateFormat()
  {
  	Date expireDate = DateUtil.parseDate(this.expireDate, "dd-MM-yyyy");
  	if (expireDate == null)
  	{
  		expireDate = new Date();
  	}
  	
  	return expireDate;  	
  }
  
	/**
	 * Same rule as getExpireDateInDateFormat, applied to suspendDate: a null parse result becomes
	 * the current moment.
	 */
	public Date getSuspendDateInDateFormat()
  {
  	Date suspendDate = DateUtil.parseDate(this.suspendDate, "dd-MM-yyyy");
  	if (suspendDate == null)
  	{
  		suspendDate = new Date();
  	}
  	
  	return suspendDate;  	
  }
	
	public long getMobileQuotaV2()
	{
		return mobileQuotaV2;
	}
	
	public void setMobileQuotaV2(long mobileQuotaV2)
	{
		this.mobileQuotaV2 = mobileQuotaV2;
	}
	
	public List<MobileBackupDevice> getMobileBackupList()
	{
		return mobileBackupList;
	}

	public void setMobileBackupList(List<MobileBackupDevice> mobileBackupList)
	{
		this.mobileBackupList = mobileBackupList;
	}

	/**
	 * Lazily computes the trial suspend date under TRIAL_SUSPEND_DATE_LOCK. Any exception makes it
	 * return null, including a null name-and-owner bean or a failed admin lookup.
	 */
	public String getTrialSuspendDate()
	{
		synchronized (TRIAL_SUSPEND_DATE_LOCK)
		{
			String sReturn = null;
			try
			{
				// The day count comes from the owner admin's effective free-trial settings, or
				// from the server default when the owner has no admin record.
				Admin admin = AccountManager.getAdmin(this.getNameNOwner().getOwner());
				int suspendUserDays = (admin != null ? admin.getEffectiveFreeTrialParam() : ServerContext.getDefaultFreeTrialParam())
					.getSuspendUserDays();
				
				// Recomputes only on the first call or when the configured day count has changed
				// since the cached date was made; otherwise the cached string is returned.
				if (sTrialSuspendDate == null || iSuspendUserDays.intValue() != suspendUserDays)
				{
					iSuspendUserDays = suspendUserDays;
					
					if(suspendUserDays>0)
					{
						// Adds whole days in milliseconds. For example, 14 days adds 14 × 86400000
						// = 1209600000 ms to the registration time before formatting as
						// dd-MM-yyyy.
						sTrialSuspendDate = DateUtil.formatDate(new Date(this.getRegistrationDate() + 86400000L * suspendUserDays), "dd-MM-yyyy");							
					}
					// no suspension: use the maximum date
					else
					{
						// A day count of zero or less means no suspension, so the far-future date
						// from getMaxDate is cached instead.
						sTrialSuspendDate = getMaxDate();
					}
				}
				sReturn = sTrialSuspendDate;
			}
			catch (Exception e)
			{
				
			}
			
			return sReturn;		  	
		}
	}

	/**
	 * Formats new Date(Long.MAX_VALUE) as dd-MM-yyyy, the latest date a Date can hold.
	 */
	public static String getMaxDate() 
	{
		return DateUtil.formatDate(new Date(Long.MAX_VALUE), "dd-MM-yyyy");
	}
	
	/**
	 * Lazily computes the trial expire date under TRIAL_EXPIRE_DATE_LOCK. It returns null when any
	 * exception is raised, for example a day setting that is not an integer.
	 */
	public String getTrialExpireDate()
	{
		synchronized (TRIAL_EXPIRE_DATE_LOCK)
		{
			String sReturn = null;
			try
			{
				// The day count is a server-wide string setting, not a per-owner one. Unlike the
				// suspend path there is no maximum-date case: 0 days yields the registration date
				// itself.
				int expireUserDays = Integer.parseInt(ServerConfig.FREE_TRIAL_EXPIRE_USER_DAYS);
				if (sTrialExpireDate == null || iExpireUserDays.intValue() != expireUserDays)
				{
					iExpireUserDays = expireUserDays;
					// For example, 30 days adds 30 × 86400000 = 2592000000 ms to the registration
					// time.
					sTrialExpireDate = DateUtil.formatDate(new Date(this.getRegistrationDate() + 86400000L * expireUserDays), "dd-MM-yyyy");
				}
				
				sReturn = sTrialExpireDate;
			}
			catch (Exception e)
			{
				
			}
			
			return sReturn;		  	
		}
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public void setStatus(String status)
	{
		this.status = status;
	}
	
	/**
	 * Returns the lock time as display text only for the two locked statuses; every other status
	 * gets an empty string. The raw value is available through getRawLockedTime.
	 */
	public String getLockedTime()
	{
		if ("LOCKED".equals(status) || "LOCKED_BY_MFA".equals(status))
		{
			// With no server date format, the pattern comes from the request locale: a localized
			// date-time pattern when no time format is set, or the locale date pattern plus the
			// server time format when one is.
			if (ServerContext.DATE_FORMAT == null || "".equals(ServerContext.DATE_FORMAT))
			{
				Locale locale = MessageLookup.getRequestLocale(getRequest());
				if (ServerContext.TIME_FORMAT == null || "".equals(ServerContext.TIME_FORMAT))
				{
					return DateUtil.formatLocalizedDate(new Date(this.lockedTime), DateUtil.getDateTimePattern(MessageLookup.getLocaleName(locale),true, false), locale);
				}
				else
				{
					return DateUtil.formatLocalizedDate(new Date(this.lockedTime), DateUtil.getDatePattern(MessageLookup.getLocaleName(locale)) + " " + ServerContext.TIME_FORMAT, locale);
				}
			}
			else
			{
				if (ServerContext.TIME_FORMAT == null || "".equals(ServerContext.TIME_FORMAT))
				{
					// With a server date format but no time format, " hh:mma" is appended as the
					// default time pattern.
					return DateUtil.formatDate(new Date(this.lockedTime), ServerContext.DATE_FORMAT + " hh:mma");
				}
				return DateUtil.formatDate(new Date(lockedTime), ServerContext.DATE_FORMAT + " " + ServerContext.TIME_FORMAT);
			}
		}
		return "";
	}
	
	/**
	 * Takes epoch milliseconds, while the getter of the same name returns formatted text, so the
	 * setter is not the counterpart of getLockedTime.
	 */
	public void setLockedTime(long lockedTime)
	{
		this.lockedTime = lockedTime;
	}
	
	/**
	 * Unformatted counterpart of getLockedTime; clone uses it to copy the value without a round
	 * trip through text.
	 */
	public long getRawLockedTime()
	{
		return lockedTime;
	}
	
  public EditUserProfileBean$LanguageBean getLanguage()
	{
		return language;
	}
	
	public void setLanguage(EditUserProfileBean$LanguageBean language)
	{
		this.language = language;
	}
	
	public EditUserProfileBean$TimezoneBean getTimezone()
	{
		return timezone;
	}
	
	public void setTimezone(EditUserProfileBean$TimezoneBean timezone)
	{
		this.timezone = timezone;
	}
	
	public EditUserProfileBean$UploadEncryptionKey getUploadEncryptionKey()
	{
		return uploadEncryptionKey;
	}

	public void setUploadEncryptionKey(EditUserProfileBean$UploadEncryptionKey uploadEncryptionKey)
	{
		this.uploadEncryptionKey = uploadEncryptionKey;
	}
	
	public boolean isSharedQuota()
	{
		return sharedQuota;
	}

	public void setSharedQuota(boolean sharedQuota)
	{
		this.sharedQuota = sharedQuota;
	}
	
	public String getQuota()
	{
		return this.quota;
	}
	 	
	public void setQuota(String quota)
	{
		this.quota = quota;
	}

	public String getQuotaUnit()
	{
		return quotaUnit;
	}	
	
	public void setQuotaUnit(String quotaUnit)
	{
		this.quotaUnit=quotaUnit;
	}
	
	/**
	 * Maps the numeric unit string to a message key: 1024 to KBytes, 1048576 (1024²) to MBytes,
	 * 1073741824 (1024³) to GBytes, and any other number to an empty string. A quotaUnit that does
	 * not parse as a long makes Long.parseLong throw NumberFormatException.
	 */
	public String getQuotaUnitMsg(){
		if(Long.parseLong(quotaUnit) == 1024L){
			return "GLOBAL.Label.KBytes";
		}
		else if(Long.parseLong(quotaUnit) == 1048576L){
			return "GLOBAL.Label.MBytes";			
		}
		else if(Long.parseLong(quotaUnit) == 1073741824L){
			return "GLOBAL.Label.GBytes";
		}
		return "";
	}

	public ListQuotaBean getListQuotaBean()
	{
		return this.listQuotaBean;
	}

	public void setListQuotaBean(ListQuotaBean listQuotaBean)
	{
		this.listQuotaBean = listQuotaBean;
	}

	/**
	 * Writes submitted quota table rows back into destinationQuotaList. Each row gives a
	 * destination key, quota and unit, and the first editable entry with that key is enabled and
	 * updated. Rows whose key matches no editable entry change nothing, and a null bean or null
	 * rows returns at once.
	 */
	public void updateDestinationQuotaList()
	{
		if ((listQuotaBean == null) || (listQuotaBean.getRows() == null)) 
		{
			return;
		}

		for(ListTableRow row : listQuotaBean.getRows())
		{
			String destinationKey = "";
			float quota = 0.0f;
			String quotaUnit = "";
			try
			{
				// Cells are told apart by comparing their column spec ID with the
				// PerDestinationQuotaView column IDs. Cells with other IDs are ignored, and a
				// missing key cell leaves the key as an empty string.
				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() == PerDestinationQuotaView.destinationKeyColumn.getID())
					{
						destinationKey = (String) col.getData();
					}
					else if (col.getColumn().getColumnSpec().getID() == PerDestinationQuotaView.quotaColumn.getID())
					{
						// For example, cell data "2.5" gives quota 2.5f. Text that is not a float
						// throws NumberFormatException, and the catch below then skips the whole
						// row.
						quota = Float.parseFloat(col.getData().toString());
					}
					else if (col.getColumn().getColumnSpec().getID() == PerDestinationQuotaView.quotaUnitColumn.getID())
					{
						quotaUnit = (String) col.getData();
					}
				}
				
				// Entries marked read-only are passed over, so a row cannot overwrite them even
				// when the keys match.
				for(EditUserProfileBean$DestinationQuota destinationQuota : destinationQuotaList)
				{					
					if ((!destinationQuota.isReadonly()) && (destinationQuota.getDestinationKey().equals(destinationKey)))
					{
						destinationQuota.setEnabled(true);
						destinationQuota.setQuota(quota);
						destinationQuota.setQuotaUnit(quotaUnit);
						
						// Stops at the first match, so only one entry per row is updated even if
						// keys repeat.
						break;
					}
				}			
			}
			catch (NumberFormatException nfe)
			{
				// do nothing
			}
		}
	}

	public long getUsedQuota()
	{
		return usedQuota;
	}

	public void setUsedQuota(long usedQuota)
	{
		this.usedQuota = usedQuota;
	}

  public String getClientType()
	{
		return this.clientType;
	}

  public void setClientType(String clientType)
	{
		this.clientType = clientType;
	}
	
  public boolean isMsExServer()
	{
		return msExServer;
	}	
	
	public void setMsExServer(boolean msExServer)
	{
		this.msExServer = msExServer;
	}
	
	public boolean isMssql()
	{
		return mssql;
	}	
	
	public void setMssql(boolean mssql)
	{
		this.mssql = mssql;
	}
	
	public boolean isMysql()
	{
		return mysql;
	}	
	
	public void setMysql(boolean mysql)
	{
		this.mysql = mysql;
	}

	public boolean isMariaDB()
	{
		return mariaDB;
	}	

	public void setMariaDB(boolean mariaDB)
	{
		this.mariaDB = mariaDB;
	}

	public boolean isLinuxBareMetal()
	{
		return linuxBareMetal;
	}
	
	public void setLinuxBareMetal(boolean linuxBareMetal)
	{
		this.linuxBareMetal = linuxBareMetal;
	}

	public boolean isPostgresql()
	{
		return postgresql;
	}	
	
	public void setPostgresql(boolean postgresql)
	{
		this.postgresql = postgresql;
	}

	public boolean isProxmoxVE()
	{
		return this.proxmox;
	}
	
	public void setProxmoxVE(boolean proxmox)
	{
		this.proxmox = proxmox;
	}
	
	public boolean isTibero()
	{
		return this.tibero;
	}
	
	public void setTibero(boolean tibero)
	{
		this.tibero = tibero;
	}
	
	public boolean isDeduplication()
	{
		return bDeduplication;
	}
	
	public void setDeduplication(boolean bDeduplication)
	{
		this.bDeduplication = bDeduplication;
	}
	
  public boolean isOracle()
	{
		return oracle;
	}	
  
  public void setOracle(boolean oracle)
	{
		this.oracle = oracle;
	}
  
  public boolean isLotusDomino()
	{
		return lotusDomino;
	}	
  
  public void setLotusDomino(boolean lotusDomino)
	{
		this.lotusDomino = lotusDomino;
	}
  
  public boolean isLotusNotes()
	{
		return lotusNotes;
	}	
  
  public void setLotusNotes(boolean lotusNotes)
	{
		this.lotusNotes = lotusNotes;
	}
  
  public boolean isMsWinSys()
	{
		return msWinSys;
	}	
  
  public void setMsWinSys(boolean msWinSys)
	{
		this.msWinSys = msWinSys;
	}
  
  public boolean isMsWinSysState()
	{
		return msWinSysState;
	}	
  
  public void setMsWinSysState(boolean msWinSysState)
	{
		this.msWinSysState = msWinSysState;
	}
  
  public boolean isVmware()
	{
		return vmware;
	}	
  
  public void setVmware(boolean vmware)
	{
		this.vmware = vmware;
	}
  
  public long getVmwareQuota()
	{
		return vmwareQuota;
	}
  
  public void setVmwareQuota(long vmwareQuota)
	{
		this.vmwareQuota = vmwareQuota;
	}
  
  public boolean isMsHyperV()
	{
		return msHyperV;
	}	
  
  public void setMsHyperV(boolean msHyperV)
	{
		this.msHyperV = msHyperV;
	}
  
  public long getMsHyperVQuota()
	{
		return msHyperVQuota;
	}
  
  public void setMsHyperVQuota(long msHyperVQuota)
	{
		this.msHyperVQuota = msHyperVQuota;
	}
  
  public boolean isMsExMail()
	{
		return msExMail;
	}	
  
  public void setMsExMail(boolean msExMail)
	{
		this.msExMail = msExMail;		
	}
  
  public long getMsExMailQuota()
	{
		return msExMailQuota;
	}
  
  public void setMsExMailQuota(long msExMailQuota)
	{
		this.msExMailQuota = msExMailQuota;
	}
  
  public boolean isNasClient()
	{
		return nasClient;
	}	
  
  public void setNasClient(boolean nasClient)
	{
		this.nasClient = nasClient;
	}
  
  public boolean isShadowProtect()
	{
		return shadowProtect;
	}	
  
  public void setShadowProtect(boolean shadowProtect)
	{
		this.shadowProtect = shadowProtect;
	}
  
  public boolean isVolumeShadowCopy()
	{
		return volumeShadowCopy;
	}	
  
  public void setVolumeShadowCopy(boolean volumeShadowCopy)
	{
		this.volumeShadowCopy = volumeShadowCopy;
	}
  
  public boolean isCdp()
	{
	  return cdp;
	}	
  
  public void setCdp(boolean cdp)
	{
		this.cdp = cdp;
	}
  
  public boolean isInFileDelta()
	{
	  return inFileDelta;
	}	
  
  public void setInFileDelta(boolean inFileDelta)
	{
		this.inFileDelta = inFileDelta;
	}
  
  public boolean isDeltaMerge()
	{
	  return deltaMerge;
	}	
  
  public void setDeltaMerge(boolean deltaMerge)
	{
		this.deltaMerge = deltaMerge;
	}
  
  public long getRegistrationDate()
	{
		return this.registrationDate;
	}

	public void setRegistrationDate(long registrationDate)
	{
		this.registrationDate = registrationDate;
	}	
	
	public long getLastLoginTime()
	{
		return this.lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime)
	{
		this.lastLoginTime = lastLoginTime;
	}	
	
	public long getLastBackupStartTime()
	{
		return this.lastBackupStartTime;
	}

	public void setLastBackupStartTime(long lastBackupStartTime)
	{
		this.lastBackupStartTime = lastBackupStartTime;
	}		
	
	public String getAccessToken()
	{
		return this.accessToken;
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}		
	
	public ArrayList<SelectOption> getMsExServerQuotaList()
	{
		return this.msExServerQuotaList;
	}

	public void setMsExServerQuotaList(ArrayList<SelectOption> msExServerQuotaList)
	{
		this.msExServerQuotaList = msExServerQuotaList;
	}

	
	public ArrayList<SelectOption> getVmwareQuotaList()
	{
		return this.vmwareQuotaList;
	}

	public void setVmwareQuotaList(ArrayList<SelectOption> vmwareQuotaList)
	{
		this.vmwareQuotaList = vmwareQuotaList;
	}
	
	public ArrayList<SelectOption> getMsHyperVQuotaList()
	{
		return this.msHyperVQuotaList;
	}

	public void setMsHyperVQuotaList(ArrayList<SelectOption> msHyperVQuotaList)
	{
		this.msHyperVQuotaList = msHyperVQuotaList;
	}
	
	public ArrayList<SelectOption> getMsExMailQuotaList()
	{
		return this.msExMailQuotaList;
	}

	public void setMsExMailQuotaList(ArrayList<SelectOption> msExMailQuotaList)
	{
		this.msExMailQuotaList = msExMailQuotaList;
	}	

	public ListContactsBean getListContacts()
	{
		return this.listContactsBean;
	}

	public void setListContacts(ListContactsBean listContactsBean)
	{
		this.listContactsBean = listContactsBean;
	}

	public ListMobileBackupBean getListMobileBackups()
	{
		return this.listMobileBackupBean;
	}

	public void setListMobileBackups(ListMobileBackupBean listMobileBackupBean)
	{
		this.listMobileBackupBean = listMobileBackupBean;
	}
	
	public ListUserGroupsBean getListUserGroups()
	{
		return this.listUserGroupsBean;
	}

	public void setListUserGroups(ListUserGroupsBean listUserGroupsBean)
	{
		this.listUserGroupsBean = listUserGroupsBean;
	}
	

	public String getNote()
	{
		return this.note;
	}

	public void setNote(String note)
	{
		this.note = note;
	}
	
	public ArrayList<SelectOption> getHomeList()
	{
		return this.homeList;
	}

	public void setHomeList(ArrayList<SelectOption> homeList)
	{
		this.homeList = homeList;
	}

	public ArrayList<SelectOption> getStatusList()
	{
		return this.statusList;
	}

	public void setStatusList(ArrayList<SelectOption> statusList)
	{
		this.statusList = statusList;
	}

	public ArrayList<SelectOption> getQuotaUnitList()
	{
		return this.quotaUnitList;
	}

	public void setQuotaUnitList(ArrayList<SelectOption> quotaUnitList)
	{
		this.quotaUnitList = quotaUnitList;
	}

	public ArrayList<SelectOption> getQuotaOptionList()
	{
		return quotaOptionList;
	}
	
	public void setQuotaOptionList(ArrayList<SelectOption> quotaOptionList)
	{
		this.quotaOptionList = quotaOptionList;
	}
	
	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}
	
	public boolean isEnableReadContact()
	{
		return enableReadContact;
	}
	
	public void setEnableReadContact(boolean enableReadContact)
	{
		this.enableReadContact = enableReadContact;
	}

	public ArrayList<EditContactBean> getEditContactBeanList()
	{
		return editContactBeanList;
	}

	public void setEditContactBeanList(ArrayList<EditContactBean> editContactBeanList)
	{
		this.editContactBeanList = editContactBeanList;
	}
	
	/**
	 * Linear search by contact id that returns the first match. A null or empty id, or no match,
	 * gives null.
	 */
	public EditContactBean getEditContactBean(String sContactId)
	{
		if (sContactId != null && !"".equals(sContactId))
		{
			for (EditContactBean editContactBean : this.getEditContactBeanList())
			{
				if (sContactId.equals(editContactBean.getContactId()))
				{
					return editContactBean;
				}
			}	
		}
		return null;
	}
	
	/**
	 * Removes and returns the first contact with the given id, or returns null when the id is
	 * null, empty or not found.
	 */
	public EditContactBean removeEditContactBean(String sContactId)
	{
		if (sContactId != null && !"".equals(sContactId))
		{
			Iterator<EditContactBean> itor = this.getEditContactBeanList().iterator();
			while (itor.hasNext())
			{
				EditContactBean editContactBean = itor.next();
				if (sContactId.equals(editContactBean.getContactId()))
				{
					// Removing through the iterator avoids the ConcurrentModificationException
					// that a list remove inside the loop would raise.
					itor.remove();
					return editContactBean;
				}
			}
		}
		return null;
	}
	
	public boolean isEnableReadUserGroupDesc()
	{
		return enableReadUserGroupDesc;
	}

	public void setEnableReadUserGroupDesc(boolean enableReadUserGroupDesc)
	{
		this.enableReadUserGroupDesc = enableReadUserGroupDesc;
	}
		
	public List<String> getUserGroupIDList()
	{
		return userGroupIDList;
	}
	
	public void setUserGroupIDList(List<String> userGroupIDList)
	{
		this.userGroupIDList = userGroupIDList;
	}
	
	/**
	 * Adds a group id unless it is null or already present. The new id is inserted just before the
	 * last entry equal to "1", or at the front when there is none. For example, ["5","1","7"] plus
	 * "9" becomes ["5","9","1","7"].
	 */
	public void addUserGroupID(String sGroupID)
	{
		if (sGroupID==null)
			return;
		
		int iDestPos = 0;
		int iIndex = 0;
		for (String sID : this.getUserGroupIDList())
		{
			if (sID.equals(sGroupID))
			{
				return;
			}
			// Later matches overwrite iDestPos, so with several "1" entries the insertion point is
			// the last one.
			if ("1".equals(sID))
			{
				iDestPos = iIndex;
			}
			iIndex++;
		}
		
		// add user group
		this.getUserGroupIDList().add(iDestPos, sGroupID);
	}
	
	/**
	 * Removes a group id if present; a null id or an id not in the list leaves the list unchanged.
	 */
	public void removeUserGroupID(String sGroupID)
	{
		if (sGroupID==null)
			return;

		boolean bFlag = false;
		for (String sID : this.getUserGroupIDList())
		{
			if (sID.equals(sGroupID))
			{
				bFlag = true;
				break;
			}
		}

		if (!bFlag)
		{
			return;
		}
		
		// remove user group
		getUserGroupIDList().remove(sGroupID);
	}
	
	public List<EditUserProfileBean$DestinationQuota> getDestinationQuotaList()
	{
		return destinationQuotaList;
	}
	
	public void setDestinationQuotaList(List<EditUserProfileBean$DestinationQuota> destinationQuotaList)
	{
		this.destinationQuotaList = destinationQuotaList;
	}

	/**
	 * Rebuilds destinationQuotaList in this order: live destinations, system destinations from the
	 * user settings, the OBS cloud destination when it is enabled, then any leftover stored quota
	 * beans. Each key is added at most once because getDestinationQuota returns null for keys
	 * already listed. iCount counts enabled entries; when bShow is true and none are enabled, an
	 * entry is forced on or added as a fallback.
	 */
	public void loadDestinationQuota(List<DestinationQuotaBean> listDestQuotaBean, List<AbstractDestination> destinationList, HttpServletRequest request, UserSettings userSettings, boolean bShow, HashMap<String,String> destinationNameMap)
	{
		int iCount = 0;
		
		// Replacing the list before the loops matters: getDestinationQuota checks for duplicates
		// against this field, so only keys added during this call are treated as already listed.
		destinationQuotaList = new ArrayList<EditUserProfileBean$DestinationQuota>();

		// These settings supply both the system destination list and the OBS custom destination
		// used below.
		BackupDestinationSettings backupDestinationSettings = BackupDestinationSettingsManager.getBackupDestinationSettings(userSettings);
		for (AbstractDestination destination : destinationList)
		{
			// Only destinations that also implement IDestination get a quota entry.
			if (!(destination instanceof IDestination))
				continue;

			boolean isSystemDestination = destination instanceof SystemDestination;
			// The quota key comes from User.getQuotaDestinationKey, so the same destination maps
			// to the same key that the stored quota beans use.
			EditUserProfileBean$DestinationQuota destinationQuota = this.getDestinationQuota(listDestQuotaBean, User.getQuotaDestinationKey(destination), isSystemDestination, destination, request, destinationNameMap);

			if (destinationQuota == null)
				continue;

			if (destinationQuota.isEnabled())
			{
				iCount++;
			}
			
			// enqueue
			destinationQuotaList.add(destinationQuota);
		}

		// add system destinations (built in engine) to the end of the destination list
		for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination systemDestination : backupDestinationSettings.getSystemDestinationList())
    {
			// Null entries in the settings list are skipped. System destinations are looked up by
			// their ID with the system flag set, and no destination object is passed.
			if (systemDestination == null)
				continue;			
			
			EditUserProfileBean$DestinationQuota destinationQuota = this.getDestinationQuota(listDestQuotaBean, systemDestination.getDestinationID(), true, null, request, destinationNameMap);
			
			if (destinationQuota == null)
	  		continue;
	  
	  	if (destinationQuota.isEnabled())
	  	{
	  		iCount++;
	  	}

	  	// enqueue
			destinationQuotaList.add(destinationQuota);			
    }
		
		// The OBS entry is keyed by the OBS destination-type name and is considered only when that
		// custom destination exists and is enabled.
		CloudDestination obsDestination = backupDestinationSettings.getCustomDestination(IConstant$Cloud.OBS);
		if(obsDestination != null && obsDestination.isEnable())
		{
			EditUserProfileBean$DestinationQuota destinationQuota = this.getDestinationQuota(listDestQuotaBean, IConstant.DestinationType.OBS.name(), false, null, request, destinationNameMap);

			if (destinationQuota != null)
	  	{
				// When the form is shown and nothing before OBS was enabled, the OBS entry is
				// switched on. iCount then becomes 1, which also prevents the fallback entry at
				// the end.
				if ((bShow) && (iCount<=0))
				{
					//if no destination is enable, only enable the first destination
					destinationQuota.setEnabled(true);
				}
	  		if (destinationQuota.isEnabled())
				{
					iCount++;
				}
  			// Always true at this point, because this block runs only when the destination is
  			// enabled.
  			destinationQuota.setShow(obsDestination.isEnable());
  			
  	  	// enqueue
    		destinationQuotaList.add(destinationQuota);	  		
	  	}
		}
		
		// Stored quota beans whose keys were not produced above are still listed so their values
		// survive, but they are hidden; keys already listed are skipped by the duplicate check.
		for (DestinationQuotaBean destinationQuotaBean : listDestQuotaBean)
		{
			if (destinationQuotaBean == null)
				continue;
		
			EditUserProfileBean$DestinationQuota destinationQuota = this.getDestinationQuota(listDestQuotaBean, destinationQuotaBean.getDestinationKey(), StringUtil.isEqual(destinationQuotaBean.getDestinationKey(), IConstant.DestinationType.OBS.name()), null, request, destinationNameMap);

			if (destinationQuota == null)
	  		continue;
			
			// Hidden entries keep their stored values but are not shown on the form.
			destinationQuota.setShow(false);
			
	  	// enqueue
			destinationQuotaList.add(destinationQuota);
		}
		
		// Fallback when the form is shown and no entry ended up enabled: one entry from
		// createCBSDestination with quota 52428800 (50 × 1048576) is appended.
		if ((bShow) && (iCount<=0))
		{
			EditUserProfileBean$DestinationQuota destinationQuota = EditUserProfileBean$DestinationQuota.createCBSDestination(request, 52428800L);
			// The fallback entry is visible only when the OBS cloud destination exists and is
			// enabled.
			destinationQuota.setShow(obsDestination!= null && obsDestination.isEnable());
			destinationQuotaList.add(destinationQuota);
		}

		// Assigns the same list object the field already holds, so the result is the same as the
		// direct assignment above.
		setDestinationQuotaList(destinationQuotaList);
	}
	
	/**
	 *	Return null if the destination key is already listed or the destination can not be found by the destinationKey
	 * 
	 */
	private EditUserProfileBean$DestinationQuota getDestinationQuota(List<DestinationQuotaBean> listDestinationQuotaBean, String destinationKey, boolean isSystemDestination, AbstractDestination destination, HttpServletRequest request, HashMap<String, String> destinationNameMap)
	{
		// This check against the current destinationQuotaList is what stops loadDestinationQuota
		// from listing a key twice.
		if (isQuotaDestinationKeyExist(destinationKey))
  		return null;
		
		EditDestinationBean editDestinationBean = null;
		
		// System destinations are resolved by ID through the destination manager. Other
		// destinations are turned into an edit bean from the destination object, marked pool or
		// single by type.
		if(isSystemDestination)
		{
			editDestinationBean = ServerContext.getDestinationManager().getDestinationById(destinationKey);
		}
		else
		{
			editDestinationBean = EditUser.getEditDestinationBean(false, 
				destination, 
				destination instanceof PooledDestination?"pool":"single", 
				false,
				true,
				"EditBackupSetBean",
				request,
				null,
				true,
				false,
				null);
		}
				
		// A missing edit bean is still accepted for the OBS key, which then gets a localized name
		// and the OBS image. Any other key without a bean yields null, so that destination is left
		// out.
		boolean isBoDest = editDestinationBean == null && IConstant.DestinationType.OBS.name().equals(destinationKey);
  	if (editDestinationBean == null && !isBoDest)
  		return null;
  	
  	// Name source: the resource message for OBS without a bean, the bean's own name for system
  	// destinations, or the composed display name from getDestName otherwise.
  	String destStr = isBoDest ? MessageLookup.getMessage(request, EditUser.getDestinationResKey(destinationKey))
  		: (isSystemDestination ? editDestinationBean.getName() : getDestName(request, destination, editDestinationBean, destinationNameMap));
  	// System destinations get the predefined-destination image, OBS without a bean gets the OBS
  	// image, and others take the image for their bean's destination type.
  	String imgId = isSystemDestination ? IConstant.DestinationType.PREDEFINED_DEST.getId() : (isBoDest? IConstant.DestinationType.OBS.getId() : IConstant.DestinationType.getImageId(editDestinationBean.getDestination()));
  	// Only the bean-less OBS entry starts with a non-zero quota, 52428800; all others start at 0
  	// until a stored bean supplies one.
  	long quota = isBoDest? 52428800L : 0;
		EditUserProfileBean$DestinationQuota destinationQuota = new EditUserProfileBean$DestinationQuota(false, false, true, destinationKey, destStr, imgId, quota);
		if (listDestinationQuotaBean == null || listDestinationQuotaBean.isEmpty())
			return destinationQuota;
		
		// Copies stored state from the first bean with the same key: preempted makes the entry
		// read-only, the enabled flag is copied, and a positive quota replaces the starting one.
		// Zero or negative stored quotas keep the starting value.
		for (DestinationQuotaBean dqb : listDestinationQuotaBean)
		{
			if (!StringUtil.isEqual(dqb.getDestinationKey(), destinationKey))
				continue;

			// Read-only entries are later skipped by updateDestinationQuotaList, so submitted
			// values cannot change them.
			if (dqb.isPreempted())
				destinationQuota.setReadonly(true);

			destinationQuota.setEnabled(dqb.isEnabled());
			
			if (dqb.getQuota() > 0)
				destinationQuota.setQuotaAndUnit(dqb.getQuota());
			
			break;
		}
  	
		return destinationQuota;		
	}
	
	/**
	 * Fills in the edit bean when none was given, works out the owner used for branded names, and
	 * delegates with the request locale as a string.
	 */
	public static String getDestName(HttpServletRequest request, AbstractDestination destination, EditDestinationBean editDestinationBean, HashMap<String,String> destinationNameMap)
	{
		if (editDestinationBean == null)
		{
			editDestinationBean = EditUser.getEditDestinationBean(false, 
				destination, 
				destination instanceof PooledDestination?"pool":"single", 
				false,
				true,
				"EditBackupSetBean",
				request,
				null,
				true,
				false,
				null);
		}
		
  	// The owner is part of the name-cache key, so different resellers can see different names for
  	// the same destination.
  	String sOwner = getOwner(request);
  	
  	String localeString = MessageLookup.getRequestLocale(request).toString();
  	
  	return getDestName(localeString, destination, editDestinationBean, destinationNameMap, sOwner);
	}
	
	/**
	 * Finds the logged-in admin, or the admin mapped to the request's server name when nobody is
	 * logged in. Full and read-only admins give an empty owner; any other admin gives its name; no
	 * admin at all gives an empty string.
	 */
	public static String getOwner(HttpServletRequest request)
	{
		Admin loginAdmin = AccountManager.getLoginAdmin(request);
  	if (loginAdmin == null)
  	{
  		loginAdmin = AdminFinder.getAdminByHost(request.getServerName());
  	}
  	
  	// retrieve owner for customized destination display name
  	String sOwner = "";
		
		if (loginAdmin != null)
  	{
  		// For example, a logged-in reseller named r1 gives "r1", while a full admin gives "".
  		sOwner = Admin$Type.ADMIN.equals(loginAdmin.getType()) || Admin$Type.READ_ONLY_ADMIN.equals(loginAdmin.getType())? "":loginAdmin.getName();
  	}
		return sOwner;
	}
	
	/**
	 * Builds a destination's display name and caches it in destinationNameMap under owner#key. It
	 * returns null when no edit bean can be made, and for an OBS-type bean it returns the owner's
	 * branded short name.
	 */
	public static String getDestName(String localeString, AbstractDestination destination, EditDestinationBean editDestinationBean, HashMap<String, String> destinationNameMap, String sOwner)
	{
		// Every ObsDestination shares the OBS type name as its cache key part; other destinations
		// use their own ID.
		String destNm = destination instanceof ObsDestination?IConstant.DestinationType.OBS.name():destination.getID();
		String destName = "";
  	
  
  	// For example, owner "" and destination ID "d1" give the cache key "#d1", and owner "r1" gives
  	// "r1#d1".
  	String nmKey = sOwner + "#" + destNm;
  	if (destinationNameMap != null && (destName = destinationNameMap.get(nmKey)) != null)
  	{
  		return destName;
  	}
  	
  	// No request is passed here, unlike the request-based overload, because this path has only a
  	// locale string.
  	if (editDestinationBean == null)
		{
  		editDestinationBean = EditUser.getEditDestinationBean(false, 
				destination, 
				destination instanceof PooledDestination?"pool":"single", 
				false,
				true,
				"EditBackupSetBean",
				null,
				null,
				true,
				false,
				null);
		}
		
		// A missing bean returns null without writing to the cache, so a later call tries again.
		if (editDestinationBean == null)
			return null;
  	
  	final String destType = editDestinationBean.getDestination();

  	// The branded-name path returns straight away and never writes to destinationNameMap, so it is
  	// looked up again on each call.
  	if (IConstant$Cloud.OBS.name().equals(destType))
  	{
  		Admin owner = AccountManager.getAdmin(sOwner);
  		destName = DestinationManager.getBrandingManager().getBrandingValue(owner, CustomProperties$BrandingInfo.CBS_SHORT_NAME, localeString);
  		return destName;
  	}
  	
  	String resKey = EditUser.getDestinationResKey(destType);
	  String destTypeStr = destType;

  	// When a resource key exists for the destination type, the type is replaced by its localized
  	// text; otherwise the raw type string is shown.
  	if (resKey != null && !"".equals(resKey))
  	{
  		destTypeStr = MessageLookup.getMessage(localeString, resKey); // getLocalizedMessage(lang, DEFAULT_BUNDLE, key) -> getMessage(lang, key): the default cbs-jsp bundle lookup
  	}

  	// System destinations take the name of the original destination behind the preemption mapping,
  	// or an empty string when the manager has none.
  	boolean isLocal = destination.isSystemDestination();
  	if (isLocal)
  	{
  		EditDestinationBean systemDest = ServerContext.getDestinationManager().getDestinationById(User.getPreemptedDestinationOriginalID(destination.getID()));
			destName = systemDest != null? systemDest.getName() : "";	
  	}
  	else
  	{  	    	
  		// Pooled destinations show type, bean name and info, for example "Type Name(info)".
  		if (destination instanceof PooledDestination)
  		{
  			destName = destTypeStr + " " + editDestinationBean.getName() + "(" + 
  				EditDestinationBean.getInfo(MessageLookup.getLocale(localeString), editDestinationBean) + ")";
  		}
  		else
  		{
  			// Other destinations show type and info, "Type(info)", except ObsDestination, which
  			// shows only the type text.
  			destName = destTypeStr + ((destination instanceof ObsDestination)?"":"(" + 
  				EditDestinationBean.getInfo(MessageLookup.getLocale(localeString), editDestinationBean) + ")");
  		}
  	}

  	// A null map turns caching off; the name is still computed and returned.
  	if (destinationNameMap != null)
  	{
  		destinationNameMap.put(nmKey, destName);
  	}
		return destName;
	}
	
	/**
	 * Checks against the instance list, which loadDestinationQuota resets before building.
	 */
	private boolean isQuotaDestinationKeyExist(String key)
	{
		return isQuotaDestinationKeyExist(destinationQuotaList, key);
	}

	/**
	 * A null or empty list gives false; otherwise the keys are compared in list order with equals.
	 */
	private static boolean isQuotaDestinationKeyExist(List<EditUserProfileBean$DestinationQuota> destinationQuotaList, String key)
	{
		
		if(destinationQuotaList != null && destinationQuotaList.size() > 0){
			for (EditUserProfileBean$DestinationQuota destinationQuota : destinationQuotaList)
		  {
		    if (key.equals(destinationQuota.getDestinationKey()))
		    {
		    	return true;
		    }
		  }				
		}
	
		return false;
	}
	
	public String getSecurityIdentifier()
	{
		return sSecurityIdentifier;
	}
	
	public void setSecurityIdentifier(String sSecurityIdentifier)
	{
		this.sSecurityIdentifier = sSecurityIdentifier;
	}
	
	public PasswordHistory getPasswordHistory()
	{
		return this.passwordHistory;
	}

	public void setPasswordHistory(PasswordHistory passwordHistory)
	{
		this.passwordHistory = passwordHistory;
	}
	
	public boolean isGranularRestore()
	{
		return granularRestore;
	}	
  
  public void setGranularRestore(boolean granularRestore)
	{
		this.granularRestore = granularRestore;
	}
  
  public long getGranularRestoreQuota()
	{
		return granularRestoreQuota;
	}
  
  public void setGranularRestoreQuota(long granularRestoreQuota)
	{
		this.granularRestoreQuota = granularRestoreQuota;
	}
  
  public boolean isQnap()
	{
		return qnap;
	}	
  
  public void setQnap(boolean qnap)
	{
		this.qnap = qnap;
	}
  
  public SuccessfulLoginInfoBean getLastSuccessfulLoginInfoBean() {
    return lastSuccessfulLoginInfoBean;
  }

  public void setLastSuccessfulLoginInfoBean(SuccessfulLoginInfoBean lastSuccessfulLoginInfoBean) {
      this.lastSuccessfulLoginInfoBean = lastSuccessfulLoginInfoBean;
  }
  
  public void setReloadQuota(boolean bReloadQuota){
  	this.bReloadQuota = bReloadQuota;
  }
  
  public boolean isReloadQuota(){
  	return bReloadQuota;
  }
  
  public void setSecuritySettingsBean(SecuritySettingsBean securitySettingsBean)
	{
		this.securitySettingsBean = securitySettingsBean;
	}
  
  public SecuritySettingsBean getSecuritySettingsBean()
	{
		return this.securitySettingsBean;
	}
  
  public void setAuthenticationSettingsBean(AuthenticationSettingsBean authenticationSettingsBean)
	{
		this.authenticationSettingsBean = authenticationSettingsBean;
	}
  
  public AuthenticationSettingsBean getAuthenticationSettingsBean()
	{
		return this.authenticationSettingsBean;
	}
	
	/**
	 * Clears every checkbox-backed flag to false, so that when request parameters are populated
	 * afterwards an unticked box, which sends no parameter, reads as false. Nested beans that
	 * exist are reset the same way.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
    if (uploadEncryptionKey != null)
    {
    	uploadEncryptionKey.reset(mapping, request);
    }
    
    if (securitySettingsBean != null)
    {
    	securitySettingsBean.reset(mapping, request);
    }
    
    if (authenticationSettingsBean != null)
    {
    	authenticationSettingsBean.reset(mapping, request);
    }
      
    // Only boolean flags are cleared. Quotas, dates, lists and text fields keep their values until
    // the request overwrites them.
    setCloudbackoDriveEnable(false);
  	setSuspendEnable(false);
  	setMsExServer(false);
    setMssql(false);
    setMysql(false);
    setMariaDB(false);
    
    setLinuxBareMetal(false);
    setDeduplication(false);
    setOracle(false);
    setPostgresql(false);
    setProxmoxVE(false);
    setTibero(false);

    setLotusDomino(false);
    setLotusNotes(false);
    setMsWinSys(false);        
    setMsWinSysState(false); 
    setVmware(false);
    setMsHyperV(false);
    setMsExMail(false);
    setNasClient(false);
    setShadowProtect(false);
    setVolumeShadowCopy(false);
    setCdp(false);
    setInFileDelta(false);
    setDeltaMerge(false);
    // Nested beans are reset only when present, since any of them can be set to null through its
    // setter or by clone.
    if (hostLimitBean != null)
    {
    	hostLimitBean.reset(mapping, request);
    }
    // Unticks every quota table row so that only rows ticked in the new submission stay checked.
    resetListQuotaBean();
    setMobile(false);
    // Goes through setMobileV2, so reset also switches to the five-tab set until the submitted
    // value turns the flag back on.
    setMobileV2(false);
    if (runDirectBean != null)
    {
    	runDirectBean.reset(mapping, request);
    }
    setOffice365Mail(false);
    setOffice365SharePoint(false);
    setGoogleWorkspace(false);
    setGranularRestore(false);
    setQnap(false);
    
    if (sessionKeyBean != null)
    {
    	sessionKeyBean.reset(mapping, request);
    }
	}
	
	/**
	 * Returns at once when there is no quota bean or it has no rows.
	 */
	private void resetListQuotaBean()
	{

		if ((listQuotaBean == null) || (listQuotaBean.getRows() == null))
      return;
    
    for (ListTableRow row : listQuotaBean.getRows())
    {
      row.setChecked(false);
    }
	}
	
	/**
	 * Copies into a newly built default bean, so any field clone(target) does not copy keeps its
	 * default value.
	 */
	@Override
	public EditUserProfileBean clone()
	{
		return clone(new EditUserProfileBean());
	}
	
	/**
	 * Copies this bean into the target, deep-cloning nested beans and merging lists into the
	 * target's existing list entries by key. Quota-type lists, security and authentication beans,
	 * login info and the mobile backup list are shared by reference. A null target falls back to
	 * clone().
	 */
	public EditUserProfileBean clone(EditUserProfileBean clone)
	{
		// For a null target, clone() builds a new instance and calls back into this method with
		// it, so the recursion stops there.
		if (clone == null)
		{
			return clone();
		}
		
    clone.setId(this.getId());
    clone.setNameNOwner((this.getNameNOwner()!=null)?this.getNameNOwner().clone():null);
    clone.setAlias((this.getAlias()!=null)?this.getAlias().clone():null);
    clone.setHostName(this.getHostName());
    clone.setHomeOption(this.getHomeOption());
    clone.setHomeDirectory(this.getHomeDirectory());
    clone.setCloudbackoDriveEnable(this.isCloudbackoDriveEnable());
    clone.setQuotaType(this.getQuotaType());
    clone.setTotalQuota(this.getTotalQuota());
    clone.setQuotaSettingsDisabled(this.isQuotaSettingsDisabled());
    clone.setPlanAmount(this.getPlanAmount());
    clone.setType(this.getType());
    clone.setPassword((this.getPassword()!=null)?this.getPassword().clone():null);
    clone.setSuspendEnable(this.isSuspendEnable());
    clone.setSuspendDate(this.getSuspendDate());
    clone.setExpireDate(this.getExpireDate());
    clone.setStatus(this.getStatus());
    // Uses the raw milliseconds because getLockedTime returns formatted text, or an empty string,
    // rather than the stored value.
    clone.setLockedTime(this.getRawLockedTime());
    clone.setLanguage((this.getLanguage()!=null)?this.getLanguage().clone():null);
    clone.setTimezone((this.getTimezone()!=null)?this.getTimezone().clone():null);
    clone.setUploadEncryptionKey((this.getUploadEncryptionKey()!=null)?this.getUploadEncryptionKey().clone():null);
    clone.setNote(this.getNote());
    clone.setSharedQuota(this.isSharedQuota());
    clone.setQuota(this.getQuota());
    clone.setQuotaUnit(this.getQuotaUnit());
    // Passes the target's own list so existing entries with matching keys are reused; with isClone
    // true, every matched entry is overwritten from this bean.
    clone.setDestinationQuotaList(cloneDestinationQuotaList(clone.getDestinationQuotaList(),true));
    clone.setUsedQuota(this.getUsedQuota());
    clone.setClientType(this.getClientType());
    clone.setMsExServer(this.isMsExServer());
    clone.setMssql(this.isMssql());
    clone.setMysql(this.isMysql());
    clone.setMobileV2(this.isMobileV2());
    clone.setMobileQuotaV2(this.getMobileQuotaV2());
    clone.setMariaDB(this.isMariaDB());
    clone.setLinuxBareMetal(this.isLinuxBareMetal());
    clone.setDeduplication(this.isDeduplication());
    clone.setOracle(this.isOracle());
    clone.setPostgresql(this.isPostgresql());
    clone.setProxmoxVE(this.isProxmoxVE());
    clone.setTibero(this.isTibero());
      
    clone.setLotusDomino(this.isLotusDomino());
    clone.setLotusNotes(this.isLotusNotes());
    clone.setMsWinSys(this.isMsWinSys());        
    clone.setMsWinSysState(this.isMsWinSysState());
    clone.setVmware(this.isVmware());
    clone.setVmwareQuota(this.getVmwareQuota());
    clone.setMsHyperV(this.isMsHyperV());
    clone.setMsHyperVQuota(this.getMsHyperVQuota());
    clone.setMsExMail(this.isMsExMail());
    clone.setMsExMailQuota(this.getMsExMailQuota());
    clone.setNasClient(this.isNasClient());
    clone.setShadowProtect(this.isShadowProtect());
    clone.setVolumeShadowCopy(this.isVolumeShadowCopy());
    clone.setCdp(this.isCdp());
    clone.setInFileDelta(this.isInFileDelta());
    clone.setDeltaMerge(this.isDeltaMerge());
    clone.setRegistrationDate(this.getRegistrationDate());
    clone.setLastLoginTime(this.getLastLoginTime());
    clone.setLastBackupStartTime(this.getLastBackupStartTime());
    clone.setAccessToken(this.getAccessToken());
    
    clone.setEnableReadContact(this.isEnableReadContact());
    // Contacts and group IDs are merged into the target's existing lists by key and keep this
    // bean's order.
    clone.setEditContactBeanList(cloneContactList(clone.getEditContactBeanList()));
    clone.setEnableReadUserGroupDesc(this.isEnableReadUserGroupDesc());
    clone.setUserGroupIDList(cloneUserGroupIDList(clone.getUserGroupIDList()));

    clone.setPasswordHistory((this.getPasswordHistory()!=null)?this.getPasswordHistory().clone():null);
    clone.setHostLimitBean((this.getHostLimitBean()!=null)?this.getHostLimitBean().clone():null);
    clone.setVmwareQuotaTypeList(this.getVmwareQuotaTypeList());
    clone.setVmwareQuotaType(this.getVmwareQuotaType());
    clone.setMsHyperVQuotaTypeList(this.getMsHyperVQuotaTypeList());
    clone.setMsHyperVQuotaType(this.getMsHyperVQuotaType());
    clone.setMobile(this.isMobile());
    clone.setMobileQuota(this.getMobileQuota());
    clone.setRunDirectBean((this.getRunDirectBean()!=null)?this.getRunDirectBean().clone():null);
    clone.setOffice365Mail(this.isOffice365Mail());
    clone.setOffice365MailQuota(this.getOffice365MailQuota());
    clone.setOffice365SharePoint(this.isOffice365SharePoint());
    clone.setOffice365SharePointQuota(this.getOffice365SharePointQuota());
    clone.setGoogleWorkspace(this.isGoogleWorkspace());
    clone.setGoogleWorkspaceQuota(this.getGoogleWorkspaceQuota());
    clone.setGranularRestore(this.isGranularRestore());
  	clone.setGranularRestoreQuota(this.getGranularRestoreQuota());
  	clone.setQnap(this.isQnap());
   	clone.setSessionKey((this.getSessionKey()!=null)?this.getSessionKey().clone():null);
   	
   	// These beans are shared, not cloned, so later changes through either bean are seen by both.
   	clone.setSecuritySettingsBean(this.getSecuritySettingsBean());
   	clone.setAuthenticationSettingsBean(this.getAuthenticationSettingsBean());
   	clone.setLastSuccessfulLoginInfoBean(this.getLastSuccessfulLoginInfoBean());
    
    // Only the suspend-date cache is carried over, read under its lock. The target works out its
    // expire date again on first use.
    synchronized (TRIAL_SUSPEND_DATE_LOCK)
		{
    	clone.iSuspendUserDays = this.iSuspendUserDays;
    	clone.sTrialSuspendDate = this.sTrialSuspendDate;
		}
    
    // The list reference is shared between both beans.
    clone.setMobileBackupList(this.getMobileBackupList());
    
		return clone;
	}
	
	/**
	 * Makes the target list hold clones of this bean's contacts in the same order. A target entry
	 * with the same contact id is removed and filled through src.clone(entry); other contacts get
	 * a new clone. For example, source [A,B] and target [B,C] give [A′,B′], and C is dropped. A
	 * null source list returns null.
	 */
	private ArrayList<EditContactBean> cloneContactList(ArrayList<EditContactBean> destList)
	{
		if (editContactBeanList == null)
			return null;
		
		if (destList == null)
			destList = new ArrayList<EditContactBean>(editContactBeanList.size());
		
		ArrayList<EditContactBean> srcList = new ArrayList<EditContactBean>(editContactBeanList.size());
		
		for (EditContactBean src : editContactBeanList)
		{
	  	EditContactBean dest = null;
	  	int index = -1;
	  	
			// Each source contact scans what is left of the target list, so entries already
			// matched cannot be matched twice.
			for (int i = 0; i < destList.size(); i++)
			{
				if (src.getContactId().equals(destList.get(i).getContactId()))
				{
					index = i;
					break;
				}
			}
	  		
	  	if (index == -1)
	  	{
	  		dest = src.clone();
	  	}
	  	else
	  	{
	  		// The target's own object is reused and refilled, which keeps object identity for
	  		// anyone holding a reference to that entry.
	  		dest = src.clone(destList.remove(index));
	  	}
	  	
	  	srcList.add(dest);
	  }
		
		//reconstruct destination list
		destList.clear();
		destList.addAll(srcList);
		return destList;
	}
	
	/**
	 * Makes the target list an exact copy of this bean's group IDs in source order, reusing the
	 * target list object, or a new LinkedList when it is null. Both branches add the source
	 * string, so the matched target entry is only removed, not kept. A null source list returns
	 * null.
	 */
	private List<String> cloneUserGroupIDList(List<String> destList)
	{
		if (userGroupIDList == null)
			return null;
		
		if (destList == null)
			destList = new LinkedList<String>();
		
		List<String> srcList = new LinkedList<String>();
		
		for (String src : userGroupIDList)
		{
	  	String dest = null;
	  	int index = -1;
	  	
			for (int i = 0; i < destList.size(); i++)
			{
				if (src.equals(destList.get(i)))
				{
					index = i;
					break;
				}
			}
	  		
	  	// Strings are immutable, so sharing the source string is enough.
	  	if (index == -1)
	  	{
	  		dest = src;
	  	}
	  	else
	  	{
	  		dest = src;
	  		destList.remove(index);
	  	}
	  	
	  	srcList.add(dest);
	  }
		
		//reconstruct destination list
		destList.clear();
		destList.addAll(srcList);
		return destList;
	}

	/**
	 * Merges destination quota entries by key into the target list and keeps source order.
	 * Unmatched source entries are cloned. A matched target entry is overwritten from the source
	 * when isClone is true or when it shows the predefined or OBS image; otherwise the target's
	 * entry is kept as it is. A null listQuotaBean returns null.
	 */
	private List<EditUserProfileBean$DestinationQuota> cloneDestinationQuotaList(List<EditUserProfileBean$DestinationQuota> destList, boolean isClone)
	{
		// The result depends on listQuotaBean being non-null even though the merge itself reads
		// only destinationQuotaList.
		if (listQuotaBean == null)
			return null;
		
		if (destList == null)
			destList = new ArrayList<EditUserProfileBean$DestinationQuota>(destinationQuotaList.size());
		
		List<EditUserProfileBean$DestinationQuota> srcList = new ArrayList<EditUserProfileBean$DestinationQuota>(destinationQuotaList.size());
		
		for (EditUserProfileBean$DestinationQuota src : destinationQuotaList)
		{
	  	EditUserProfileBean$DestinationQuota dest = null;
	  	int index = -1;
	  	
			for (int i = 0; i < destList.size(); i++)
			{
				if (src.getDestinationKey().equals(destList.get(i).getDestinationKey()))
				{
					index = i;
					break;
				}
			}
	  		
	  	if (index == -1)
	  	{
	  		dest = src.clone();
	  	}
	  	else
	  	{
	  		// The target entry is taken out first so it cannot match a later source entry with the
	  		// same key.
	  		dest = destList.remove(index);
	  		// For example, with isClone false an ordinary destination entry keeps the target's
	  		// quota, while a predefined or OBS entry takes this bean's values.
	  		if (isClone || 
	  			StringUtil.isEqual(dest.getImgId(), IConstant.DestinationType.PREDEFINED_DEST.getId()) ||
	  			StringUtil.isEqual(dest.getImgId(), IConstant.DestinationType.OBS.getId()))
	  		{
	  			dest = src.clone(dest);
	  		}
	  	}
	  	
	  	srcList.add(dest);
	  }
		
		//reconstruct destination list
		destList.clear();
		destList.addAll(srcList);
		return destList;
	}
	
	public EditUserProfileBean$HostLimitBean getHostLimitBean()
	{
		return hostLimitBean;
	}
	
	public void setHostLimitBean(EditUserProfileBean$HostLimitBean hostLimitBean)
	{
		this.hostLimitBean = hostLimitBean;
	}
	
	public ArrayList<SelectOption> getVmwareQuotaTypeList()
	{
		return vmwareQuotaTypeList;
	}
	
	public void setVmwareQuotaTypeList(ArrayList<SelectOption> vmwareQuotaTypeList)
	{
		this.vmwareQuotaTypeList = vmwareQuotaTypeList;
	}
	
	public String getVmwareQuotaType()
	{
		return vmwareQuotaType;
	}
	
	public void setVmwareQuotaType(String vmwareQuotaType)
	{
		this.vmwareQuotaType = vmwareQuotaType;
	}
	
	public ArrayList<SelectOption> getMsHyperVQuotaTypeList()
	{
		return msHyperVQuotaTypeList;
	}
	
	public void setMsHyperVQuotaTypeList(ArrayList<SelectOption> msHyperVQuotaTypeList)
	{
		this.msHyperVQuotaTypeList = msHyperVQuotaTypeList;
	}
	
	public String getMsHyperVQuotaType()
	{
		return msHyperVQuotaType;
	}
	
	public void setMsHyperVQuotaType(String msHyperVQuotaType)
	{
		this.msHyperVQuotaType = msHyperVQuotaType;
	}
	
	public boolean isMobile()
	{
		return mobile;
	}
	
	public void setMobile(boolean mobile)
	{
		this.mobile = mobile;
	}
	
	public long getMobileQuota()
	{
		return mobileQuota;
	}
	
	public void setMobileQuota(long mobileQuota)
	{
		this.mobileQuota = mobileQuota;
	}
	
	/**
	 * Must be called before getLockedTime is used with no server date format, because that path
	 * reads the locale from this request.
	 */
	public void setRequest(HttpServletRequest request)
	{
		this.request = request;
	}
	
	public HttpServletRequest getRequest()
	{
		return request;
	}
	
	public EditUserProfileBean$RunDirectBean getRunDirectBean()
	{
		return runDirectBean;
	}
	
	public void setRunDirectBean(EditUserProfileBean$RunDirectBean runDirectBean)
	{
		this.runDirectBean = runDirectBean;
	}
	
	public boolean isOffice365Mail()
	{
		return office365Mail;
	}
	
	public void setOffice365Mail(boolean office365Mail)
	{
		this.office365Mail = office365Mail;
	}
	
	public long getOffice365MailQuota()
	{
		return office365MailQuota;
	}
	
	public void setOffice365MailQuota(long office365MailQuota)
	{
		this.office365MailQuota = office365MailQuota;
	}

	public boolean isOffice365SharePoint()
	{
		return office365SharePoint;
	}

	public void setOffice365SharePoint(boolean office365SharePoint)
	{
		this.office365SharePoint = office365SharePoint;
	}

	public long getOffice365SharePointQuota()
	{
		return office365SharePointQuota;
	}

	public void setOffice365SharePointQuota(long office365SharePointQuota)
	{
		this.office365SharePointQuota = office365SharePointQuota;
	}
	
	public boolean isGoogleWorkspace()
	{
		return googleWorkspace;
	}
	
	public void setGoogleWorkspace(boolean googleWorkspace)
	{
		this.googleWorkspace = googleWorkspace;
	}
	
	public long getGoogleWorkspaceQuota()
	{
		return googleWorkspaceQuota;
	}
	
	public void setGoogleWorkspaceQuota(long googleWorkspaceQuota)
	{
		this.googleWorkspaceQuota = googleWorkspaceQuota;
	}
	
	public boolean isMobileV2()
	{
	  return mobileV2;
	}
	
	/**
	 * Keeps the tab set in step with the flag. reset, clone and preserveProfile all go through
	 * here, so each of them can change the visible tabs.
	 */
	public void setMobileV2(boolean overrideMobileV2)
	{
		this.mobileV2 = overrideMobileV2;
		setTabs(getTabLabels(overrideMobileV2));
	}
	
	public String getClientVersion()
	{
		return sClientVersion;
	}

	public void setClientVersion(String sClientVersion)
	{
		this.sClientVersion = sClientVersion;
	}		
	
	/**
	 * Reads the free-trial option from the current license; a LicenseException is logged as a
	 * system error and treated as false.
	 */
	public boolean isLicenseEnableTrial()
	{
		try
		{
			return ServerContext.getLicenseManager().getLicense().isFreeTrialEnabled();
		}
		catch (LicenseException e)
		{
			ServerContext.getSystemLog().logError("[EditUserProfileBean.isLicenseEnableTrial] Error getting free trial option from license", e, "", "", SystemLog.Type.SystemError);
			return false;
		}
	}
	
	/**
	 * Builds owner choices. The first option is the admin label with an empty value, which matches
	 * the empty owner that getOwner gives for full admins; then comes one option per admin flagged
	 * as a top-level reseller system user, in the order returned.
	 */
	public static List<SelectOption> getUserOwnerList(HttpServletRequest request)
	{
		List<SelectOption> ownerList = new ArrayList<SelectOption >();
		
		ownerList.add(new SelectOption(MessageLookup.getMessage(request, "jsp.system.config.sysUser.Admin"), ""));

		for(Admin admin : AccountManager.getAdmins()){
			
			// Other admins are left out, so only top-level resellers can be picked as owners.
			if(!admin.isTopLevelResellerSysUser())
				continue;
			
			ownerList.add(new SelectOption(admin.getDisplayName(), admin.getName()));
		}
		
		return ownerList;
	}
		
	/**
	 * Returns the license product name, or an empty string after logging when the license or any
	 * other step fails.
	 */
	public static String getLicenseProductName()
	{
		try
		{
			return ServerContext.getLicenseManager().getLicense().getProductName();
		}
		catch (LicenseException e)
		{
			ServerContext.getSystemLog().logError("[EditUserProfileBean] Error getting the product name from license", e, "", "", SystemLog.Type.SystemError);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError("[EditUserProfileBean] Error getting the product name from database", e, "", "", SystemLog.Type.SystemError);
		}
		
		return "";
	}
	
	public boolean isMovingUserHome()
	{
		return movingUserHome;
	}
	
	public void setMovingUserHome(boolean movingUserHome)
	{
		this.movingUserHome = movingUserHome;
	}
	
	/**
	 * Copies the fields listed below from this bean into the target, but only when no login admin
	 * is given; with a login admin the target is returned unchanged. A null target throws
	 * IllegalArgumentException.
	 */
	public EditUserProfileBean preserveProfile(EditUserProfileBean pEditUserProfileBean, Admin pLoginAdmin)
	{		
		// Fails fast, since the method writes into this argument and returns it.
		if(pEditUserProfileBean == null)
		{
			throw new IllegalArgumentException("[EditUserProfileBean.preserveProfile] editUserProfileBean is null.");
		}
		
		// Only this branch copies anything, so a non-null admin means the target keeps every value
		// it already has.
		if(pLoginAdmin == null)
		{
			pEditUserProfileBean.setNameNOwner((this.getNameNOwner()!=null)?this.getNameNOwner().clone():null);
			pEditUserProfileBean.setHomeDirectory(this.getHomeDirectory());
			pEditUserProfileBean.setCloudbackoDriveEnable(this.isCloudbackoDriveEnable());
			pEditUserProfileBean.setQuotaType(this.getQuotaType());
			pEditUserProfileBean.setTotalQuota(this.getTotalQuota());
			pEditUserProfileBean.setQuotaSettingsDisabled(this.isQuotaSettingsDisabled());
			pEditUserProfileBean.setPlanAmount(this.getPlanAmount());
			pEditUserProfileBean.setType(this.getType());
			pEditUserProfileBean.setSuspendEnable(this.isSuspendEnable());
			pEditUserProfileBean.setSuspendDate(this.getSuspendDate());
			pEditUserProfileBean.setExpireDate(this.getExpireDate());
			pEditUserProfileBean.setStatus(this.getStatus());
			
			pEditUserProfileBean.setClientType(this.getClientType());
			pEditUserProfileBean.setMsExServer(this.isMsExServer());
			pEditUserProfileBean.setMssql(this.isMssql());
			pEditUserProfileBean.setMysql(this.isMysql());
			pEditUserProfileBean.setMariaDB(this.isMariaDB());
		    pEditUserProfileBean.setDeduplication(this.isDeduplication());
			pEditUserProfileBean.setOracle(this.isOracle());
		    pEditUserProfileBean.setPostgresql(this.isPostgresql());
		    pEditUserProfileBean.setProxmoxVE(this.isProxmoxVE());
		    pEditUserProfileBean.setTibero(this.isTibero());
		    pEditUserProfileBean.setMobileV2(this.isMobileV2());
		    pEditUserProfileBean.setMobileQuotaV2(this.getMobileQuotaV2());
		    pEditUserProfileBean.setLotusDomino(this.isLotusDomino());
			pEditUserProfileBean.setLotusNotes(this.isLotusNotes());
			pEditUserProfileBean.setMsWinSys(this.isMsWinSys());        
			pEditUserProfileBean.setMsWinSysState(this.isMsWinSysState());
			pEditUserProfileBean.setVmware(this.isVmware());
			pEditUserProfileBean.setVmwareQuota(this.getVmwareQuota());
			pEditUserProfileBean.setMsHyperV(this.isMsHyperV());
			pEditUserProfileBean.setMsHyperVQuota(this.getMsHyperVQuota());
			pEditUserProfileBean.setMsExMail(this.isMsExMail());
			pEditUserProfileBean.setMsExMailQuota(this.getMsExMailQuota());
			pEditUserProfileBean.setNasClient(this.isNasClient());
			pEditUserProfileBean.setShadowProtect(this.isShadowProtect());
			pEditUserProfileBean.setLinuxBareMetal(this.isLinuxBareMetal());
			pEditUserProfileBean.setVolumeShadowCopy(this.isVolumeShadowCopy());
			pEditUserProfileBean.setCdp(this.isCdp());
			pEditUserProfileBean.setInFileDelta(this.isInFileDelta());
			pEditUserProfileBean.setDeltaMerge(this.isDeltaMerge());
			pEditUserProfileBean.setHostLimitBean((this.getHostLimitBean()!=null)?this.getHostLimitBean().clone():null);
		  pEditUserProfileBean.setVmwareQuotaTypeList(this.getVmwareQuotaTypeList());
		  pEditUserProfileBean.setVmwareQuotaType(this.getVmwareQuotaType());
		  pEditUserProfileBean.setMsHyperVQuotaTypeList(this.getMsHyperVQuotaTypeList());
		  pEditUserProfileBean.setMsHyperVQuotaType(this.getMsHyperVQuotaType());
			pEditUserProfileBean.setRunDirectBean((this.getRunDirectBean()!=null)?this.getRunDirectBean().clone():null);
			pEditUserProfileBean.setOffice365Mail(this.isOffice365Mail());
			pEditUserProfileBean.setOffice365MailQuota(this.getOffice365MailQuota());
			pEditUserProfileBean.setOffice365SharePoint(this.isOffice365SharePoint());
			pEditUserProfileBean.setOffice365SharePointQuota(this.getOffice365SharePointQuota());
			pEditUserProfileBean.setGoogleWorkspace(this.isGoogleWorkspace());
			pEditUserProfileBean.setGoogleWorkspaceQuota(this.getGoogleWorkspaceQuota());
			pEditUserProfileBean.setGranularRestore(this.isGranularRestore());
			pEditUserProfileBean.setGranularRestoreQuota(this.getGranularRestoreQuota());
			pEditUserProfileBean.setQnap(this.isQnap());
			pEditUserProfileBean.setMobile(this.isMobile());
			pEditUserProfileBean.setMobileQuota(this.getMobileQuota());
			// Group IDs are replaced by this bean's list, reusing the target's list object.
			pEditUserProfileBean.setUserGroupIDList(cloneUserGroupIDList(pEditUserProfileBean.getUserGroupIDList()));
			// With isClone false, ordinary destination entries keep the target's values, while
			// predefined and OBS entries are taken from this bean.
			pEditUserProfileBean.setDestinationQuotaList(cloneDestinationQuotaList(pEditUserProfileBean.getDestinationQuotaList(), false));
			// Needs a security settings bean on both objects; only the enabled flag is copied, not
			// the whole bean.
			pEditUserProfileBean.getSecuritySettingsBean().setEnabled(this.getSecuritySettingsBean().isEnabled());
		}
		
		// The same object that was passed in is returned, so callers can chain or ignore the
		// return value.
		return pEditUserProfileBean;
	}
}

/*
 * Backs a four-tab user profile edit form. It holds the general account fields, the backup client
 * feature flags and their quotas, contacts, user group IDs and per-destination quotas.
 * Per-destination quotas follow one path: loadDestinationQuota or updatePerDestinationList builds
 * one DestinationQuota per destination key from the destination objects and stored
 * DestinationQuotaBean values, and updateDestinationQuotaList later copies the checked state,
 * quota and unit from the listQuotaBean table rows back into those entries by key. reset clears
 * the boolean checkbox fields and unchecks the quota rows, while clone copies the state into a
 * fresh or given bean, merging nested lists by key.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditUserProfileBean extends EditTabsBean implements IConstant {
	/**
	 * Tab labels in display order, given as resource keys. The constructor passes them to
	 * EditTabsBean, so adding, removing or reordering an entry changes the tabs of every instance.
	 */
	private static final TabInfo[] tabInfos = new TabInfo[] {
		new TabInfo("jsp.obs.access.user.userProfile.General", null),
		new TabInfo("jsp.obs.access.user.userProfile.BackupClientSettings", null),
		new TabInfo("jsp.obs.access.user.userProfile.Contact", null),
		new TabInfo("jsp.obs.policy.AssignedUserGroup", null)
	};
	
	/**
	 * Zero-length arrays shared by all instances. They give the form no header, footer or side
	 * buttons.
	 */
	private static final ButtonInfo[] headerButtons = new ButtonInfo[0];
	private static final ButtonInfo[] footerButtons = new ButtonInfo[0];
	private static final ButtonInfo[] sideButtons = new ButtonInfo[0];
	
	// Tab 1: General
	private String id; 			  // User ID 
	private String loginName;     // Login name
	private String owner;         // Owner
	private String alias;         // Full name
	private String hostName;      // Host name
	private String homeOption;	  // Default or Custom
	private String homeDirectory; // /home/username
	private String type;          // User type
	private String password;      // Password
	private String newPassword;   // New password
	private boolean suspendEnable;// Account suspended ?
	/**
	 * Kept as text, which the no-arg constructor fills with today in "dd-MMM-yyyy" form.
	 * getSuspendDateInDateFormat parses it back with that same pattern.
	 */
	private String suspendDate;   // Default value: System Date
	private String status;		  // Status
	/**
	 * Epoch milliseconds, with -1 as the default. getLockedTime formats it only while status is
	 * "LOCKED".
	 */
	private long rawLockedTime;	  // Locked Time
	private String language;	  // Language
	private String timezone;	  // Timezone
	private EditUserProfileBean.UploadEncryptionKey uploadEncryptionKey;	// upload encryption key, key_password
	private String note;         // notes
	
	// Tab 2: Backup Client Settings
	private boolean sharedQuota;	// Use shared quota
	private String quota;			// Quota
	/**
	 * getQuotaUnitMsg parses this as a decimal byte multiplier such as "1024" and maps it to a
	 * label key. It does not expect a unit name.
	 */
	private String quotaUnit;		// Quota unit: KB,MB,GB
	/**
	 * Table of per-destination quota rows. updateDestinationQuotaList reads it, and reset unchecks
	 * its rows.
	 */
	private ListQuotaBean listQuotaBean;
	private long usedQuota;
	private String clientType;		// Client type

	private boolean msExServer;
	private boolean mssql;
	private boolean mysql;
	private boolean oracle;
	private boolean lotusDomino; 
	private boolean lotusNotes;	
	private boolean msWinSys;      
	private boolean msWinSysState;
	private boolean vmware;
	/**
	 * Numeric quota that goes with the vmware flag. vmwareQuotaType, which defaults to "GUESTVM",
	 * is kept beside it.
	 */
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
	 * The no-arg constructor sets this to the construction time in milliseconds. lastLoginTime and
	 * lastBackupStartTime start at -1.
	 */
	private long registrationDate;
	private long lastLoginTime;
	private long lastBackupStartTime;
	private String accessToken;
	
	/**
	 * Option lists for the per-feature quota select boxes. clone does not copy them, so a clone
	 * keeps its own lists.
	 */
	private ArrayList<SelectOption> msExServerQuotaList;
	private ArrayList<SelectOption> vmwareQuotaList;
	private ArrayList<SelectOption> msHyperVQuotaList;
	private ArrayList<SelectOption> msExMailQuotaList;
	
	// others
	private ListContactsBean listContacts;
	/**
	 * Capitalised field name, used as it stands by the constructor and accessors. clone does not
	 * copy it.
	 */
	private ListUserGroupsBean ListUserGroups;
	private ArrayList<SelectOption> homeList;
	private ArrayList<SelectOption> statusList;
	private ArrayList<SelectOption> languageList;
	private ArrayList<SelectOption> timezoneList;
	private ArrayList<SelectOption> quotaUnitList;
	/**
	 * Defaults to "edit" and is not copied by clone.
	 */
	private String mode;
	/**
	 * Contacts are identified by getContactId in getEditContactBean, removeEditContactBean and
	 * cloneContactList.
	 */
	private ArrayList<EditContactBean> editContactBeanList;
	/**
	 * Ordered list kept free of duplicates by addUserGroupID, which places new IDs ahead of the
	 * entry "1".
	 */
	private ArrayList<String> userGroupIDList;
	/**
	 * Meant to hold one entry per destination key: both load methods skip keys already present,
	 * and the lookups match by key.
	 */
	private ArrayList<DestinationQuota> destinationQuotaList;
	private String securityIdentifier;
	/**
	 * The constructor assigns this field right after the initializer runs, so the null here does
	 * not last.
	 */
	private PasswordHistory passwordHistory = null;
	
	/**
	 * Reset and cloned through its own reset and clone methods.
	 */
	private HostLimitBean hostLimitBean;
	
	private ArrayList<SelectOption> vmwareQuotaTypeList;
	private String vmwareQuotaType;
	private ArrayList<SelectOption> msHyperVQuotaTypeList;
	private String msHyperVQuotaType;

	// Mobile
	private boolean mobile;
	private long mobileQuota;
	
	/**
	 * Builds the defaults: type "TRIAL", quota "0", mode "edit", both VM quota types "GUESTVM",
	 * suspendDate set to today and registrationDate set to now. Every list and nested bean is a
	 * new object, so two default beans share no mutable state. clone() relies on this constructor
	 * for its blank target.
	 */
	public EditUserProfileBean() {
		this(
			"",								//id
			"", 							//loginName
			"", 							//owner
			"",								//alias
			"",								//hostName
			"",								//homeOption
			"",								//homeDirectory
			"",								//password
			"",								//newPassword
			"TRIAL",						//type
			false,							//suspendEnable
			DateUtil.format(new Date(), "dd-MMM-yyyy"),	//suspendDate
			"",								//status
			-1,								//lockedTime
			"", 							//language
			"", 							//timezone
			new EditUserProfileBean.UploadEncryptionKey(),	//uploadEncryptionKey
			"", 							//note
			false, 							//sharedQuota
			"0", 							//quota
			"", 							//quotaUnit
			new ListQuotaBean(), 			//listQuotaBean
			0, 								//usedQuota
			"",								//clientType
			false, 							//msExServer
			false,							//mssql
			false, 							//mysql
			false, 							//oracle
			false,							//lotusDomino
			false,							//lotusNotes
			false, 							//msWinSys     
			false,							//msWinSysState
			false,							//vmware
			0,								//vmwareQuota
			false,							//msHyperV
			0,								//msHyperVQuota
			false,							//msExMail
			0,								//msExMailQuota
			false,							//nasClient
			false,							//shadowProtect
			false,							//volumeShadowCopy
			false,							//cdp
			false,							//inFileDelta
			false,							//deltaMerge
			System.currentTimeMillis(),		//registrationDate
			-1,								//lastLoginTime
			-1,								//lastBackupStartTime
			"",								//accessToken
			new ArrayList<SelectOption>(), 	//msExServerQuotaList
			new ArrayList<SelectOption>(), 	//vmwareQuotaList
			new ArrayList<SelectOption>(), 	//msHyperVQuotaList
			new ArrayList<SelectOption>(), 	//msExMailQuotaList
			new ListContactsBean(), 		//listContacts
			new ListUserGroupsBean(), 		//ListUserGroups
			new ArrayList<SelectOption>(), 	//homeList
			new ArrayList<SelectOption>(), 	//statusList
			new ArrayList<SelectOption>(), 	//languageList
			new ArrayList<SelectOption>(), 	//timezoneList
			new ArrayList<SelectOption>(), 	//quotaUnitList
			"edit", 						//mode
			new ArrayList<EditContactBean>(), //editContactBeanList
			new ArrayList<String>(), 		//userGroupIDList
			new ArrayList<DestinationQuota>(), //destinationQuotaList
			"",								//securityIdentifier
			new PasswordHistory(),			//passwordHistory
			new HostLimitBean(),			//hostLimitBean
			new ArrayList<SelectOption>(),	//vmwareQuotaTypeList
			"GUESTVM",						//vmwareQuotaType
			new ArrayList<SelectOption>(),	//msHyperVQuotaTypeList
			"GUESTVM",						//msHyperVQuotaType
			false,							//mobile
			0								//mobileQuota
		); 
	}

	
	/**
	 * Stores every argument as given, with no copying or checks. A caller that passes a list it
	 * keeps using shares that list with the bean.
	 */
	public EditUserProfileBean(
		String id,                         	
		String loginName,                  		
		String owner,                      		
		String alias, 
		String hostName,
		String homeOption,
		String homeDirectory,
		String password,
		String newPassword,
		String type,
		boolean suspendEnable,
		String suspendDate,
		String status,
		long rawLockedTime,	
		String language,
		String timezone,
		EditUserProfileBean.UploadEncryptionKey uploadEncryptionKey,
		String note,                       		
		boolean sharedQuota,               		
		String quota,                      		
		String quotaUnit, 
		ListQuotaBean listQuotaBean,
		long usedQuota,
		String clientType,                      	
		boolean msExServer,                		
		boolean mssql,		               		
		boolean mysql,		               		
		boolean oracle,		               		
		boolean lotusDomino,               		
		boolean lotusNotes,	               		
		boolean msWinSys,                  			
		boolean msWinSysState,	
		boolean vmware,
		long vmwareQuota,
		boolean msHyperV,
		long msHyperVQuota,
		boolean msExMail,
		long msExMailQuota,
		boolean nasClient,
		boolean shadowProtect,
		boolean volumeShadowCopy,
		boolean cdp,
		boolean inFileDelta,
		boolean deltaMerge,
		long registrationDate,	
		long lastLoginTime,
		long lastBackupStartTime,
		String accessToken,
		ArrayList<SelectOption> msExServerQuotaList,
		ArrayList<SelectOption> vmwareQuotaList,
		ArrayList<SelectOption> msHyperVQuotaList,
		ArrayList<SelectOption> msExMailQuotaList,
		ListContactsBean listContacts,     		
		ListUserGroupsBean ListUserGroups,
		ArrayList<SelectOption> homeList,
		ArrayList<SelectOption> statusList,                  
		ArrayList<SelectOption> languageList,
		ArrayList<SelectOption> timezoneList,
		ArrayList<SelectOption> quotaUnitList,
		String mode,
		ArrayList<EditContactBean> editContactBeanList,
		ArrayList<String> userGroupIDList,
		ArrayList<DestinationQuota> destinationQuotaList,
		String securityIdentifier,
		PasswordHistory passwordHistory,
		HostLimitBean hostLimitBean,
		ArrayList<SelectOption> vmwareQuotaTypeList,
		String vmwareQuotaType,
		ArrayList<SelectOption> msHyperVQuotaTypeList,
		String msHyperVQuotaType,
		boolean mobile,
		long mobileQuota
	) {
		// The shared static tab and button arrays go to EditTabsBean before any field is set. Java
		// requires this super call to come first.
		super(tabInfos, true, headerButtons, footerButtons, sideButtons);
		
		this.id = id;
		this.loginName = loginName;
		this.owner = owner;
		this.alias = alias;
		this.hostName = hostName;
		this.homeOption = homeOption;
		this.homeDirectory = homeDirectory;
		this.type = type;
		this.password = password;
		this.newPassword = newPassword;
		this.suspendEnable = suspendEnable;
		this.suspendDate = suspendDate; 
		this.status = status;	
		this.rawLockedTime = rawLockedTime;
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
		this.mssql = mssql;		               		
		this.mysql = mysql;		               		
		this.oracle = oracle;		               		
		this.lotusNotes = lotusNotes;	               		
		this.lotusDomino = lotusDomino;               		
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
		this.listContacts = listContacts;  
		this.ListUserGroups = ListUserGroups;
		this.homeList = homeList;
		this.statusList = statusList;
		this.languageList = languageList;
		this.timezoneList = timezoneList;
		this.quotaUnitList = quotaUnitList;
		this.mode = mode; 
		this.editContactBeanList = editContactBeanList;
		this.userGroupIDList = userGroupIDList;
		this.destinationQuotaList = destinationQuotaList;
		this.securityIdentifier = securityIdentifier;
		// Replaces the null from the field initializer with the argument.
		this.passwordHistory = passwordHistory;
		this.hostLimitBean = hostLimitBean;
		this.vmwareQuotaTypeList = vmwareQuotaTypeList;
		this.vmwareQuotaType = vmwareQuotaType;
		this.msHyperVQuotaTypeList = msHyperVQuotaTypeList;
		this.msHyperVQuotaType = msHyperVQuotaType;
		this.mobile = mobile;
		this.mobileQuota = mobileQuota;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	public String getHomeOption() {
		return homeOption;
	}

	public void setHomeOption(String homeOption) {
		this.homeOption = homeOption;
	}
	
	public String getHomeDirectory() {
		return homeDirectory;
	}

	public void setHomeDirectory(String homeDirectory) {
		this.homeDirectory = homeDirectory;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public boolean isSuspendEnable() {
		return suspendEnable;
	}

	public void setSuspendEnable(boolean suspendEnable) {
		this.suspendEnable = suspendEnable;
	}

	public String getSuspendDate() {
		return suspendDate;
	}

	public void setSuspendDate(String suspendDate) {
		this.suspendDate = suspendDate;
	}
	
	/**
	 * Parses suspendDate with the same pattern the no-arg constructor writes. When DateUtil.parse
	 * yields null, the current date is returned instead, so callers never get null.
	 */
	public Date getSuspendDateInDateFormat() {
		Date theDate = DateUtil.parse(suspendDate, "dd-MMM-yyyy");
		if(theDate == null) {
			theDate = new Date();
		}
		return theDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Returns "" unless status equals "LOCKED", which also covers a null status. The pattern is
	 * built from ServerContext.dateMask and timeMask, and each falls back to a default part when
	 * it is null or empty. For example, an empty dateMask with timeMask "HH:mm" gives the pattern
	 * "yyyy/MM/dd HH:mm". With both masks empty the pattern is "yyyy/MM/dd hh:mma".
	 */
	public String getLockedTime() {
		if(!"LOCKED".equals(status)) {
			return "";
		}
		if(ServerContext.dateMask == null || "".equals(ServerContext.dateMask)) {
			if(ServerContext.timeMask == null || "".equals(ServerContext.timeMask)) {
				return DateUtil.format(new Date(rawLockedTime), "yyyy/MM/dd hh:mma");
			} else {
				return DateUtil.format(new Date(rawLockedTime), "yyyy/MM/dd "+ServerContext.timeMask);
			}
		} else {
			if(ServerContext.timeMask == null || "".equals(ServerContext.timeMask)) {
				return DateUtil.format(new Date(rawLockedTime), ServerContext.dateMask+" hh:mma");
			} else {
				return DateUtil.format(new Date(rawLockedTime), ServerContext.dateMask+" "+ServerContext.timeMask);
			}
		}
		
	}

	/**
	 * Takes raw milliseconds, while getLockedTime returns a formatted string, so the two sides of
	 * this property have different types. clone pairs this setter with getRawLockedTime for that
	 * reason.
	 */
	public void setLockedTime(long lockedTime){
		this.rawLockedTime = lockedTime;
	}
	
	public long getRawLockedTime(){
		return rawLockedTime;
	}
	
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	
	public EditUserProfileBean.UploadEncryptionKey getUploadEncryptionKey() {
		return uploadEncryptionKey;
	}

	public void setUploadEncryptionKey(EditUserProfileBean.UploadEncryptionKey uploadEncryptionKey) {
		this.uploadEncryptionKey = uploadEncryptionKey;
	}

	public boolean isSharedQuota() {
		return sharedQuota;
	}

	public void setSharedQuota(boolean sharedQuota) {
		this.sharedQuota = sharedQuota;
	}

	public String getQuota() {
		return quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}


	public String getQuotaUnit() {
		return quotaUnit;
	}

	public void setQuotaUnit(String quotaUnit) {
		this.quotaUnit = quotaUnit;
	}
	
	/**
	 * Parses quotaUnit once per branch and compares it with the KB, MB and GB byte counts. Any
	 * other number gives "". A value that is not a decimal number, including the empty default,
	 * makes Long.parseLong throw NumberFormatException, so a numeric unit must be set first.
	 */
	public String getQuotaUnitMsg() {
	
		if (Long.parseLong(quotaUnit) == 1024) 
			return "GLOBAL.Label.KBytes";	
		else if (Long.parseLong(quotaUnit) == 1048576) 
			return "GLOBAL.Label.MBytes";	
		else if (Long.parseLong(quotaUnit) == 1073741824) 
			return "GLOBAL.Label.GBytes";
		return "";
	}

	public ListQuotaBean getListQuotaBean() {
		return listQuotaBean;
	}

	public void setListQuotaBean(ListQuotaBean listQuotaBean) {
		this.listQuotaBean = listQuotaBean;
	}
	
	/**
	 * Copies the form's table state into destinationQuotaList. For each row it takes the checked
	 * flag, then finds the key, quota and unit cells by matching each column spec ID with the
	 * matching PerDestinationQuotaView column. Every DestinationQuota with that key gets the flag,
	 * quota and unit. A row whose key matches no entry changes nothing.
	 */
	public void updateDestinationQuotaList(){
		for(ListTableRow row:listQuotaBean.getRows()){
			boolean status = row.isChecked();
			String destinationKey = "";
			// These defaults stay in place when a row lacks the matching column. For example, a
			// row with no quota column sets quota 0, which DestinationQuota.getQuota then shows as
			// "".
			float quota = 0f;
			String unit = "";
			
			for(ListTableColumn col:row.getCols()){
				if(col.getColumn().getColumnSpec().getID() == PerDestinationQuotaView.destinationKeyColumn.getID()){
					destinationKey = (String) col.getData();
				}
				
				if(col.getColumn().getColumnSpec().getID() == PerDestinationQuotaView.quotaColumn.getID()){
					// The cell must hold numeric text: an empty or non-numeric string makes
					// Float.parseFloat throw and stops the whole update midway.
					quota = Float.parseFloat((String) col.getData());
				}
				
				if(col.getColumn().getColumnSpec().getID() == PerDestinationQuotaView.quotaUnitColumn.getID()){
					unit = (String) col.getData();
				}
			}
			
			// No break, so every entry with a duplicate key gets the same values. The float
			// overload of setQuota is chosen here, so 0 is stored as given.
			for(EditUserProfileBean.DestinationQuota destinationQuotaObject:destinationQuotaList){
				if(destinationQuotaObject.getDestinationKey().equals(destinationKey)){
					destinationQuotaObject.setEnabled(status);
					destinationQuotaObject.setQuota(quota);
					destinationQuotaObject.setQuotaUnit(unit);
				}
			}
		}
	}

	public long getUsedQuota() {
		return usedQuota;
	}

	public void setUsedQuota(long usedQuota) {
		this.usedQuota = usedQuota;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}	
	
	public boolean isMsExServer() {
		return msExServer;
	}

	public void setMsExServer(boolean msExServer) {
		this.msExServer = msExServer;
	}

	public boolean isMssql() {
		return mssql;
	}

	public void setMssql(boolean mssql) {
		this.mssql = mssql;
	}

	public boolean isMysql() {
		return mysql;
	}

	public void setMysql(boolean mysql) {
		this.mysql = mysql;
	}

	public boolean isOracle() {
		return oracle;
	}

	public void setOracle(boolean oracle) {
		this.oracle = oracle;
	}

	public boolean isLotusDomino() {
		return lotusDomino;
	}

	public void setLotusDomino(boolean lotusDomino) {
		this.lotusDomino = lotusDomino;
	}

	public boolean isLotusNotes() {
		return lotusNotes;
	}

	public void setLotusNotes(boolean lotusNotes) {
		this.lotusNotes = lotusNotes;
	}

	public boolean isMsWinSys() {
		return msWinSys;
	}

	public void setMsWinSys(boolean msWinSys) {
		this.msWinSys = msWinSys;
	}

	public boolean isMsWinSysState() {
		return msWinSysState;
	}

	public void setMsWinSysState(boolean msWinSysState) {
		this.msWinSysState = msWinSysState;
	}
	
	public boolean isVmware() {
		return vmware;
	}

	public void setVmware(boolean vmware) {
		this.vmware = vmware;
	}

	public long getVmwareQuota() {
		return vmwareQuota;
	}

	public void setVmwareQuota(long vmwareQuota) {
		this.vmwareQuota = vmwareQuota;
	}

	public boolean isMsHyperV() {
		return msHyperV;
	}

	public void setMsHyperV(boolean msHyperV) {
		this.msHyperV = msHyperV;
	}

	public long getMsHyperVQuota() {
		return msHyperVQuota;
	}

	public void setMsHyperVQuota(long msHyperVQuota) {
		this.msHyperVQuota = msHyperVQuota;
	}
	
	public boolean isMsExMail() {
		return msExMail;
	}

	public void setMsExMail(boolean msExMail) {
		this.msExMail = msExMail;
	}

	public long getMsExMailQuota() {
		return msExMailQuota;
	}

	public void setMsExMailQuota(long msExMailQuota) {
		this.msExMailQuota = msExMailQuota;
	}
	
	public boolean isNasClient() {
		return nasClient;
	}

	public void setNasClient(boolean nasClient) {
		this.nasClient = nasClient;
	}

	public boolean isShadowProtect() {
		return shadowProtect;
	}

	public void setShadowProtect(boolean shadowProtect) {
		this.shadowProtect = shadowProtect;
	}
	
	public boolean isVolumeShadowCopy() {
		return volumeShadowCopy;
	}

	public void setVolumeShadowCopy(boolean volumeShadowCopy) {
		this.volumeShadowCopy = volumeShadowCopy;
	}
	
	public boolean isCdp() {
		return cdp;
	}

	public void setCdp(boolean cdp) {
		this.cdp = cdp;
	}
	
	public boolean isInFileDelta() {
		return inFileDelta;
	}

	public void setInFileDelta(boolean inFileDelta) {
		this.inFileDelta = inFileDelta;
	}
	
	public boolean isDeltaMerge() {
		return deltaMerge;
	}

	public void setDeltaMerge(boolean deltaMerge) {
		this.deltaMerge = deltaMerge;
	}

	public long getRegistrationDate() {
		return registrationDate;
	}

	public void setRegistrationDate(long registrationDate) {
		this.registrationDate = registrationDate;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public long getLastBackupStartTime() {
		return lastBackupStartTime;
	}

	public void setLastBackupStartTime(long lastBackupStartTime) {
		this.lastBackupStartTime = lastBackupStartTime;
	}
	
	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(final String aAccessToken) {
		accessToken = aAccessToken;
	}
	
	public ArrayList<SelectOption> getMsExServerQuotaList() {
		return msExServerQuotaList;
	}

	public void setMsExServerQuotaList(ArrayList<SelectOption> msExServerQuotaList) {
		this.msExServerQuotaList = msExServerQuotaList;
	}

	public ArrayList<SelectOption> getVmwareQuotaList() {
		return vmwareQuotaList;
	}

	public void setVmwareQuotaList(ArrayList<SelectOption> vmwareQuotaList) {
		this.vmwareQuotaList = vmwareQuotaList;
	}

	public ArrayList<SelectOption> getMsHyperVQuotaList() {
		return msHyperVQuotaList;
	}

	public void setMsHyperVQuotaList(ArrayList<SelectOption> msHyperVQuotaList) {
		this.msHyperVQuotaList = msHyperVQuotaList;
	}

	public ArrayList<SelectOption> getMsExMailQuotaList() {
		return msExMailQuotaList;
	}

	public void setMsExMailQuotaList(ArrayList<SelectOption> msExMailQuotaList) {
		this.msExMailQuotaList = msExMailQuotaList;
	}
	
	public ListContactsBean getListContacts() {
		return listContacts;
	}

	public void setListContacts(ListContactsBean listContacts) {
		this.listContacts = listContacts;
	}
	
	public ListUserGroupsBean getListUserGroups() {
		return ListUserGroups;
	}

	public void setListUserGroups(ListUserGroupsBean listUserGroups) {
		ListUserGroups = listUserGroups;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
	
	public ArrayList<SelectOption> getHomeList() {
		return homeList;
	}

	public void setHomeList(ArrayList<SelectOption> homeList) {
		this.homeList = homeList;
	}
	
	public ArrayList<SelectOption> getStatusList() {
		return statusList;
	}

	public void setStatusList(ArrayList<SelectOption> statusList) {
		this.statusList = statusList;
	}
	
	public ArrayList<SelectOption> getLanguageList() {
		return languageList;
	}

	public void setLanguageList(ArrayList<SelectOption> languageList) {
		this.languageList = languageList;
	}

	public ArrayList<SelectOption> getTimezoneList() {
		return timezoneList;
	}

	public void setTimezoneList(ArrayList<SelectOption> timezoneList) {
		this.timezoneList = timezoneList;
	}
	
	public ArrayList<SelectOption> getQuotaUnitList() {
		return quotaUnitList;
	}

	public void setQuotaUnitList(ArrayList<SelectOption> quotaUnitList) {
		this.quotaUnitList = quotaUnitList;
	}
	
	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public ArrayList<EditContactBean> getEditContactBeanList() {
		return editContactBeanList;
	}

	public void setEditContactBeanList(ArrayList<EditContactBean> editContactBeanList) {
		this.editContactBeanList = editContactBeanList;
	}
	
	/**
	 * A null or empty id returns null without scanning. Otherwise it does a linear search and
	 * returns the first contact whose ID matches, or null.
	 */
	public EditContactBean getEditContactBean(String id) {
		if(id == null || "".equals(id)) {
			return null;
		}
		for(EditContactBean ecb : getEditContactBeanList()) {
			if(id.equals(ecb.getContactId())) {
				return ecb;
			}
		}
		return null;
	}
	
	/**
	 * Removes only the first contact with a matching ID. A null or empty id does nothing.
	 */
	public void removeEditContactBean(String id) {
		if(id == null || "".equals(id)) {
			return;
		}
		for(Iterator<EditContactBean> itr = getEditContactBeanList().iterator(); itr.hasNext();) {
			EditContactBean ecb = itr.next();
			if(id.equals(ecb.getContactId())) {
				// Removing through the iterator keeps the loop valid. Calling the list's remove
				// inside a for-each would make the next step throw
				// ConcurrentModificationException.
				itr.remove();	// Iterator.remove()
				break;
			}
		}
	}

	/**
	 * @return the userGroupIDList
	 */
	public ArrayList<String> getUserGroupIDList() {
		return userGroupIDList;
	}

	/**
	 * @param userGroupIDList the userGroupIDList to set
	 */
	public void setUserGroupIDList(ArrayList<String> userGroupIDList) {
		this.userGroupIDList = userGroupIDList;
	}

	/**
	 * Add a user group id.
	 * @param userGroupID a user group id
	 */
	public void addUserGroupID(final String userGroupID) {
		// A null ID is ignored. An ID already in the list returns early, which keeps the list free
		// of duplicates.
		if(userGroupID == null) {
			return;
		}
		// position ends at the index of the last "1" entry, or stays 0 if there is none. For
		// example, with [5, 1, 7] and new ID 9, the scan sets position to 1, and the insert gives
		// [5, 9, 1, 7].
		int i = 0, position = 0;
		for(String id : getUserGroupIDList()) {
			if(id.equals(userGroupID)) {
				return;
			}
			if("1".equals(id)) {
				position = i;
			}
			i++;
		}
		
	    // insert userGroupID before the group ID "1", or at the start if it is absent
		getUserGroupIDList().add(position, userGroupID);
	}

	/**
	 * Remove a user group id.
	 * @param userGroupID a user group id
	 */
	public void removeUserGroupID(final String userGroupID) {
		// A null or absent ID changes nothing.
		if(userGroupID == null) {
			return;
		}
		boolean isFound = false;
		for(String id : getUserGroupIDList()) {
			if(id.equals(userGroupID)) {
				isFound = true;
				break;
			}
		}
		if(isFound){
			// Because the argument is a String, Java picks ArrayList.remove(Object), which removes
			// the first equal element. It does not remove by index.
			getUserGroupIDList().remove(userGroupID);
		}
	}

	/**
	 * @return the destinationQuotaList
	 */
	public ArrayList<DestinationQuota> getDestinationQuotaList() {
		return destinationQuotaList;
	}

	/**
	 * @param destinationQuotaList the destinationQuotaList to set
	 */
	public void setDestinationQuotaList(ArrayList<DestinationQuota> destinationQuotaList) {
		this.destinationQuotaList = destinationQuotaList;
	}
	
	/**
	 * Adds a DestinationQuota for each IDestination in quotaEnableList. It skips entries that are
	 * not IDestination, keys already in destinationQuotaList and SystemDestination instances.
	 * Existing entries are never refreshed, so a repeat call only adds destinations that are new.
	 * Each new entry starts disabled with quota 0 and a gigabyte unit. Its enabled flag and quota
	 * are then taken from the first stored DestinationQuotaBean with the same key; its unit is not
	 * taken from there.
	 */
	public void loadDestinationQuota(ArrayList<DestinationQuotaBean> perDestinationQuotaList, ArrayList<AbstractDestination> quotaEnableList, HttpServletRequest request) {
		// Creates the list lazily so the key check and the append below work on a bean whose list
		// was set to null.
		if(destinationQuotaList == null){
			destinationQuotaList = new ArrayList<DestinationQuota>();
		}
		
		for(AbstractDestination destTemp:quotaEnableList) {
			if(!(destTemp instanceof IDestination)) {
				continue;
			}
			IDestination quotaEnableDest = (IDestination)destTemp;
			// Each new entry is appended within this loop, so a key that appears twice in
			// quotaEnableList is added only once.
			if(isQuotaDestinationKeyExist(quotaEnableDest.getDestinationKey())){
				continue;
			}
			
			if(quotaEnableDest instanceof SystemDestination) {	// system destinations are skipped
				continue;
			}
			
			// Builds the display bean for the destination, passing "pool" for a PooledDestination
			// and "single" for any other. The name and info text come from this bean.
			EditDestinationBean bean = EditUser.getEditDestinationBean(
				false, 
				destTemp, 
				(destTemp instanceof PooledDestination? "pool": "single"), 
				false, 
				true, 
				"EditBackupSetBean", 
				request, 
				null,
				true,
				false
			);
			
			String destinationName = bean.getDestination();
			// When a resource key exists for the raw destination name, the localised text for the
			// request replaces it.
			String destinationResKey = EditUser.getDestinationResKey(destinationName);
			if(destinationResKey != null && !"".equals(destinationResKey)) {
				destinationName = MessageBundle.getResString(request, destinationResKey);
			}
			
			String destinationAndName = null;
			// Pooled destinations also show the bean's name. For example, a destination shown as
			// "D" with bean name "P" and info "i" becomes "D P(i)", while a single destination
			// becomes "D(i)".
			if(destTemp instanceof PooledDestination) {
				destinationAndName = destinationName + " " + bean.getName() + "("+EditDestinationBean.getInfo(request, bean)+")";
			} else {
				destinationAndName = destinationName + "("+EditDestinationBean.getInfo(request, bean)+")";
			}
			
			// The unit is Long.toString of 1024*1024*1024, which is "1073741824". getQuotaUnitMsg
			// maps that value to the GBytes label, and the int product fits because it equals
			// 2^30.
			DestinationQuota destinationQuota = new DestinationQuota(
				this, 
				false, 
				quotaEnableDest.getDestinationKey(), 
				destinationAndName, 
				IConstant.DestinationType.getImageId(bean.getDestination()), 
				0f,
				Long.toString(1024*1024*1024)
			);
			
			// The first stored record with a matching key supplies the enabled flag and quota.
			// With no match, the disabled zero defaults stay.
			for(DestinationQuotaBean destinationQuotaBean:perDestinationQuotaList){
				if(destinationQuotaBean.getDestinationKey().equals(quotaEnableDest.getDestinationKey())){
					destinationQuota.setEnabled(destinationQuotaBean.isEnabled());
					destinationQuota.setQuota(destinationQuotaBean.getQuota());
					
					break;
				}
			}
			
			destinationQuotaList.add(destinationQuota);
		}
	}
	
	/**
	 * Returns false when the list is null or empty, without reading the key. Otherwise the key
	 * must not be null, because the comparison calls destinationKey.equals.
	 */
	private boolean isQuotaDestinationKeyExist(String destinationKey){
		boolean exist = false;
		if(destinationQuotaList != null && destinationQuotaList.size() > 0){	
			for(DestinationQuota destinationQuota:destinationQuotaList){
				if(destinationKey.equals(destinationQuota.getDestinationKey())){
					exist = true;
					
					break;
				}
			}
		}
		
		return exist;
	}

	/**
	 * Fills destinationQuotaList like loadDestinationQuota, with three differences. It does not
	 * skip SystemDestination instances. Its display name is the raw bean destination plus
	 * "(info)", with no resource lookup. It also never adds the pool name. Like
	 * loadDestinationQuota, it only adds keys that are absent and leaves existing entries as they
	 * are.
	 */
	public void updatePerDestinationList(ArrayList<DestinationQuotaBean> perDestinationQuotaList, ArrayList<AbstractDestination> quotaEnableDestinationList, HttpServletRequest request) {
		if(destinationQuotaList == null){
			destinationQuotaList = new ArrayList<DestinationQuota>();
		}
		
		for(AbstractDestination destTemp:quotaEnableDestinationList) {
			if(destTemp instanceof IDestination == false) {
				continue;
			}
			IDestination quotaEnableDest = (IDestination)destTemp;
			
			// The list is non-null after the lines above, so this test only skips the scan when
			// the list is empty.
			if(destinationQuotaList != null && destinationQuotaList.size() > 0){
				boolean exist = false;
				for(DestinationQuota destinationQuota:destinationQuotaList){
					if(quotaEnableDest.getDestinationKey().equals(destinationQuota.getDestinationKey())){
						exist = true;
						
						break;
					}
				}
				
				if(exist){
					continue;
				}
			}
			
			EditDestinationBean bean = EditUser.getEditDestinationBean(
				false, 
				destTemp, 
				(destTemp instanceof PooledDestination? "pool": "single"), 
				false, 
				true,
				"EditBackupSetBean", 
				request,
				null,
				true,
				false
			);
			DestinationQuota destinationQuota = new DestinationQuota(
				this, 
				false, 
				quotaEnableDest.getDestinationKey(), 
				bean.getDestination()+"("+EditDestinationBean.getInfo(request, bean)+")", 
				IConstant.DestinationType.getImageId(bean.getDestination()), 
				0f,
				Long.toString(1024*1024*1024)
			);
			
			// As in loadDestinationQuota, the first stored record with the same key overrides the
			// disabled zero defaults.
			for(DestinationQuotaBean destinationQuotaBean:perDestinationQuotaList){
				if(destinationQuotaBean.getDestinationKey().equals(quotaEnableDest.getDestinationKey())){
					destinationQuota.setEnabled(destinationQuotaBean.isEnabled());
					destinationQuota.setQuota(destinationQuotaBean.getQuota());
					
					break;
				}
			}
			
			destinationQuotaList.add(destinationQuota);
		}	
	}

	public String getSecurityIdentifier() {
		return this.securityIdentifier;
	}
	
	public void setSecurityIdentifier(String securityIdentifier) {
		this.securityIdentifier = securityIdentifier;
	}
	
	/**
	 * @return the passwordHistory
	 */
	public PasswordHistory getPasswordHistory() {
		return passwordHistory;
	}

	/**
	 * @param passwordHistory the passwordHistory to set
	 */
	public void setPasswordHistory(PasswordHistory passwordHistory) {
		this.passwordHistory = passwordHistory;
	}
	
	/**
	 * Clears every boolean checkbox field, the nested encryption key and host limit state, the row
	 * checks in listQuotaBean and the mobile flag. Text fields, quotas and lists are left as they
	 * are. Unchecked HTML checkboxes send no parameter, so without this reset a box cleared by the
	 * user would keep its old true value whenever request values are bound after reset.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {		
		if (uploadEncryptionKey != null) uploadEncryptionKey.reset(mapping, request);
		
		setSuspendEnable(false);
		setMsExServer(false);
		setMssql(false);
		setMysql(false);
		setOracle(false);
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
		
		// reset host limits
		if (hostLimitBean != null) hostLimitBean.reset(mapping, request);
		
		// uncheck all per destination quota rows
		resetListQuotaBean();
		
		// reset Mobile
		setMobile(false);
	}
	
	/**
	 * Null-guards both the table and its rows, so a bean that was never populated is left alone.
	 */
	private void resetListQuotaBean() {
		if(listQuotaBean == null || listQuotaBean.getRows() == null) return;
		
		for(final ListTableRow row : listQuotaBean.getRows()) {
			row.setChecked(false);
		}
	}

	/**
	 * Copies into a fresh default bean. clone(null) falls back here, and the new bean is never
	 * null, so the two methods cannot recurse endlessly.
	 */
	@Override
	public EditUserProfileBean clone() {
		return clone(new EditUserProfileBean());
	}
	
	/**
	 * Copies this bean's state into the given bean and returns it. Strings and primitives are
	 * assigned directly. The encryption key, password history and host limit bean are cloned.
	 * Contacts, group IDs and destination quotas are merged into the target's existing lists by
	 * key. listQuotaBean, listContacts, ListUserGroups, the select option lists, mode and
	 * securityIdentifier are not copied and keep the target's values.
	 */
	public EditUserProfileBean clone(EditUserProfileBean editUserProfileBean) {
		if(editUserProfileBean == null) {
			return clone();
		}
		
		editUserProfileBean.setId(getId());
		editUserProfileBean.setLoginName(getLoginName());
		editUserProfileBean.setOwner(getOwner());
		editUserProfileBean.setAlias(getAlias());
		editUserProfileBean.setHostName(getHostName());
		editUserProfileBean.setHomeOption(getHomeOption());
		editUserProfileBean.setHomeDirectory(getHomeDirectory());
		editUserProfileBean.setType(getType());
		editUserProfileBean.setPassword(getPassword());
		editUserProfileBean.setNewPassword(getNewPassword());
		editUserProfileBean.setSuspendEnable(isSuspendEnable());
		editUserProfileBean.setSuspendDate(getSuspendDate());
		editUserProfileBean.setStatus(getStatus());
		// getRawLockedTime is used because this setter takes milliseconds, not the formatted
		// string from getLockedTime.
		editUserProfileBean.setLockedTime(getRawLockedTime());
		editUserProfileBean.setLanguage(getLanguage());
		editUserProfileBean.setTimezone(getTimezone());
		editUserProfileBean.setUploadEncryptionKey(getUploadEncryptionKey() == null? null: getUploadEncryptionKey().clone());
		editUserProfileBean.setNote(getNote());
		editUserProfileBean.setSharedQuota(isSharedQuota());
		editUserProfileBean.setQuota(getQuota());
		editUserProfileBean.setQuotaUnit(getQuotaUnit());
		// Passes the target's own list so its matching entries are reused and the same list object
		// stays on the target.
		editUserProfileBean.setDestinationQuotaList(cloneDestinationQuotaList(editUserProfileBean.getDestinationQuotaList()));
		editUserProfileBean.setUsedQuota(getUsedQuota());
		editUserProfileBean.setClientType(getClientType());
		editUserProfileBean.setMsExServer(isMsExServer());
		editUserProfileBean.setMssql(isMssql());
		editUserProfileBean.setMysql(isMysql());
		editUserProfileBean.setOracle(isOracle());
		editUserProfileBean.setLotusDomino(isLotusDomino());
		editUserProfileBean.setLotusNotes(isLotusNotes());
		editUserProfileBean.setMsWinSys(isMsWinSys());
		editUserProfileBean.setMsWinSysState(isMsWinSysState());
		editUserProfileBean.setVmware(isVmware());
		editUserProfileBean.setVmwareQuota(getVmwareQuota());
		editUserProfileBean.setMsHyperV(isMsHyperV());
		editUserProfileBean.setMsHyperVQuota(getMsHyperVQuota());
		editUserProfileBean.setMsExMail(isMsExMail());
		editUserProfileBean.setMsExMailQuota(getMsExMailQuota());
		editUserProfileBean.setNasClient(isNasClient());
		editUserProfileBean.setShadowProtect(isShadowProtect());
		editUserProfileBean.setVolumeShadowCopy(isVolumeShadowCopy());
		editUserProfileBean.setCdp(isCdp());
		editUserProfileBean.setInFileDelta(isInFileDelta());
		editUserProfileBean.setDeltaMerge(isDeltaMerge());
		editUserProfileBean.setRegistrationDate(getRegistrationDate());
		editUserProfileBean.setLastLoginTime(getLastLoginTime());
		editUserProfileBean.setLastBackupStartTime(getLastBackupStartTime());
		editUserProfileBean.setAccessToken(getAccessToken());
		editUserProfileBean.setEditContactBeanList(cloneContactList(editUserProfileBean.getEditContactBeanList()));
		editUserProfileBean.setUserGroupIDList(cloneUserGroupIDList(editUserProfileBean.getUserGroupIDList()));
		editUserProfileBean.setPasswordHistory(getPasswordHistory() == null? null: getPasswordHistory().clone());
		editUserProfileBean.setHostLimitBean(getHostLimitBean() == null? null: getHostLimitBean().clone());
		// Both type option lists are passed by reference, so the source and the target share them
		// afterwards.
		editUserProfileBean.setVmwareQuotaTypeList(getVmwareQuotaTypeList());
		editUserProfileBean.setVmwareQuotaType(getVmwareQuotaType());
		editUserProfileBean.setMsHyperVQuotaTypeList(getMsHyperVQuotaTypeList());
		editUserProfileBean.setMsHyperVQuotaType(getMsHyperVQuotaType());
		
		// mobile
		editUserProfileBean.setMobile(isMobile());
		editUserProfileBean.setMobileQuota(getMobileQuota());

		return editUserProfileBean;
	}
	
	/**
	 * Returns null when this bean has no contact list. Otherwise each source contact is cloned
	 * into the target contact with the same ID, which is taken out of the target list, or into a
	 * fresh clone when none matches. The target list is then refilled in source order. For
	 * example, source [A, B] with target [B', C'] gives [A copy, B' with B's data], and C' is
	 * dropped.
	 */
	private ArrayList<EditContactBean> cloneContactList(ArrayList<EditContactBean> editContactBeanClonedList) {
		if(editContactBeanList == null) {
			return null;
		}
		
		if(editContactBeanClonedList == null) {
			editContactBeanClonedList = new ArrayList<EditContactBean>(editContactBeanList.size());
		}
		
		ArrayList<EditContactBean> localEditContactBeanList = new ArrayList<EditContactBean>(editContactBeanList.size());
		int idx = -1;
		EditContactBean clonedEditContactBean = null;
		
		for(EditContactBean editContactBean : editContactBeanList) {
			idx = -1;
			
			for(int i = 0; i < editContactBeanClonedList.size(); i++) {
				if(editContactBean.getContactId().equals(editContactBeanClonedList.get(i).getContactId())) {
					idx = i;
					break;
				}
			}
			
			// Taking a matched entry out of the target list means a second source contact with the
			// same ID gets its own object.
			clonedEditContactBean = idx == -1 ? editContactBean.clone() : editContactBean.clone(editContactBeanClonedList.remove(idx));
			localEditContactBeanList.add(clonedEditContactBean);
		}
		
		// Clearing and refilling keeps the target's list object, so other holders of that list see
		// the result. The method creates a new list only when the target had none.
		editContactBeanClonedList.clear();
		editContactBeanClonedList.addAll(localEditContactBeanList);
		
		return editContactBeanClonedList;
	}
	
	/**
	 * Same merge as cloneContactList for group ID strings. Strings cannot change, so reusing the
	 * target's equal string yields the same value. For example, source [2, 1] with target [1, 3]
	 * gives [2, 1].
	 */
	private ArrayList<String> cloneUserGroupIDList(ArrayList<String> userGroupIDClonedList) {
		if(userGroupIDList == null) {
			return null;
		}
		
		if(userGroupIDClonedList == null) {
			userGroupIDClonedList = new ArrayList<String>(userGroupIDList.size());
		}
		
		ArrayList<String> localUserGroupIDList = new ArrayList<String>(userGroupIDList.size());
		int idx = -1;
		String clonedUserGroupID = null;
		
		for(String userGroupID : userGroupIDList) {
			idx = -1;
			
			for(int i = 0; i < userGroupIDClonedList.size(); i++) {
				if(userGroupID.equals(userGroupIDClonedList.get(i))) {
					idx = i;
					break;
				}
			}
			
			clonedUserGroupID = idx == -1 ? userGroupID : userGroupIDClonedList.remove(idx);
			localUserGroupIDList.add(clonedUserGroupID);
		}
		
		userGroupIDClonedList.clear();
		userGroupIDClonedList.addAll(localUserGroupIDList);
		
		return userGroupIDClonedList;
	}
	
	/**
	 * Returns null when listQuotaBean is null. Otherwise it walks destinationQuotaList, which must
	 * then be non-null, and merges entries into the target list by destination key, reusing a
	 * matched entry or cloning a fresh one. The result follows the source order.
	 */
	private ArrayList<DestinationQuota> cloneDestinationQuotaList(ArrayList<DestinationQuota> destinationQuotaClonedList) {
		if(listQuotaBean == null) {
			return null;
		}
		
		if(destinationQuotaClonedList == null) {
			destinationQuotaClonedList = new ArrayList<DestinationQuota>(destinationQuotaList.size());
		}
		
		ArrayList<DestinationQuota> localDestinationQuotaList = new ArrayList<DestinationQuota>(destinationQuotaList.size());
		int idx = -1;
		DestinationQuota clonedDestinationQuota = null;
		
		for(DestinationQuota destinationQuota : destinationQuotaList) {
			idx = -1;
			
			for(int i = 0; i < destinationQuotaClonedList.size(); i++) {
				if(destinationQuota.getDestinationKey().equals(destinationQuotaClonedList.get(i).getDestinationKey())) {
					idx = i;
					break;
				}
			}
			
			// DestinationQuota.clone copies the back-reference too, so the cloned entries still
			// point at this source bean, not at the target bean.
			clonedDestinationQuota = idx == -1 ? destinationQuota.clone() : destinationQuota.clone(destinationQuotaClonedList.remove(idx));
			localDestinationQuotaList.add(clonedDestinationQuota);
		}
		
		destinationQuotaClonedList.clear();
		destinationQuotaClonedList.addAll(localDestinationQuotaList);
		
		return destinationQuotaClonedList;
	}
	
	public HostLimitBean getHostLimitBean() {
		return hostLimitBean;
	}

	public void setHostLimitBean(HostLimitBean hostLimitBean) {
		this.hostLimitBean = hostLimitBean;
	}

	public ArrayList<SelectOption> getVmwareQuotaTypeList() {
		return vmwareQuotaTypeList;
	}

	public void setVmwareQuotaTypeList(ArrayList<SelectOption> vmwareQuotaTypeList) {
		this.vmwareQuotaTypeList = vmwareQuotaTypeList;
	}

	public String getVmwareQuotaType() {
		return vmwareQuotaType;
	}

	public void setVmwareQuotaType(String vmwareQuotaType) {
		this.vmwareQuotaType = vmwareQuotaType;
	}

	public ArrayList<SelectOption> getMsHyperVQuotaTypeList() {
		return msHyperVQuotaTypeList;
	}

	public void setMsHyperVQuotaTypeList(ArrayList<SelectOption> msHyperVQuotaTypeList) {
		this.msHyperVQuotaTypeList = msHyperVQuotaTypeList;
	}

	public String getMsHyperVQuotaType() {
		return msHyperVQuotaType;
	}

	public void setMsHyperVQuotaType(String msHyperVQuotaType) {
		this.msHyperVQuotaType = msHyperVQuotaType;
	}
	
	// Mobile
	public boolean isMobile() {
		return mobile;
	}

	public void setMobile(boolean mobile) {
		this.mobile = mobile;
	}
	
	public long getMobileQuota() {
		return mobileQuota;
	}

	public void setMobileQuota(long mobileQuota) {
		this.mobileQuota = mobileQuota;
	}

	/**
	 * Holds an upload encryption key together with its password, both defaulting to empty strings.
	 * The outer bean resets and clones it as a unit.
	 */
	public static class UploadEncryptionKey implements Cloneable {
		private String uploadEncryptionKey;
		private String uploadEncryptionKeyPwd;
		
		public UploadEncryptionKey() {
			this("", "");
		}
		
		public UploadEncryptionKey(String uploadEncryptionKey, String uploadEncryptionKeyPwd) {
			super();
			this.uploadEncryptionKey = uploadEncryptionKey;
			this.uploadEncryptionKeyPwd = uploadEncryptionKeyPwd;
		}

		public String getUploadEncryptionKey() {
			return uploadEncryptionKey;
		}

		public void setUploadEncryptionKey(String uploadEncryptionKey) {
			this.uploadEncryptionKey = uploadEncryptionKey;
		}

		public String getUploadEncryptionKeyPwd() {
			return uploadEncryptionKeyPwd;
		}

		public void setUploadEncryptionKeyPwd(String uploadEncryptionKeyPwd) {
			this.uploadEncryptionKeyPwd = uploadEncryptionKeyPwd;
		}
		
		/**
		 * A no-op: the outer reset calls it, but it leaves both strings as they are.
		 */
		public void reset(ActionMapping mapping, HttpServletRequest request) {
		}
		
		/**
		 * Overrides Object.clone with a covariant return type, copying into a new instance. It
		 * never calls super.clone, so no CloneNotSupportedException can arise.
		 */
		protected UploadEncryptionKey clone() {
			return clone(new UploadEncryptionKey());
		}
		
		/**
		 * A null target falls back to a fresh instance. Otherwise both strings are copied into the
		 * given object, which is returned.
		 */
		public UploadEncryptionKey clone(UploadEncryptionKey uploadEncryptionKey) {
			if(uploadEncryptionKey == null) {
				return clone();
			}
			
			uploadEncryptionKey.setUploadEncryptionKey(getUploadEncryptionKey());
			uploadEncryptionKey.setUploadEncryptionKeyPwd(getUploadEncryptionKeyPwd());
			
			return uploadEncryptionKey;
		}
	}
	
	/**
	 * One per-destination quota entry, keyed by destinationKey. It has a back-reference to the
	 * profile bean that built it, an icon ID from IConstant.DestinationType.getImageId, a float
	 * quota in which 0 reads as unset, and a unit held as a byte multiplier string.
	 */
	public static class DestinationQuota implements Cloneable {
		private EditUserProfileBean editUserProfileBean;
		private boolean enabled;
		private String destinationKey;
		private String destinationDisplayName;	// destination + destination name + info
		private int imageId;
		private float quota;			// Quota
		private String quotaUnit;		// Quota unit: KB,MB,GB
		
		public DestinationQuota(EditUserProfileBean editUserProfileBean, boolean enabled, String destinationKey, String destinationDisplayName, int imageId, float quota, String quotaUnit) {
			super();
			this.editUserProfileBean = editUserProfileBean;
			this.enabled = enabled;
			this.destinationKey = destinationKey;
			this.destinationDisplayName = destinationDisplayName;
			this.imageId = imageId;
			this.quota = quota;
			this.quotaUnit = quotaUnit;
		}
		
		public EditUserProfileBean getEditUserProfileBean() {
			return editUserProfileBean;
		}

		public void setEditUserProfileBean(EditUserProfileBean editUserProfileBean) {
			this.editUserProfileBean = editUserProfileBean;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public String getDestinationKey() {
			return destinationKey;
		}
		
		public void setDestinationKey(String destinationKey) {
			this.destinationKey = destinationKey;
		}

		public String getDestinationDisplayName() {
			return destinationDisplayName;
		}
		
		public void setDestinationDisplayName(String destinationDisplayName) {
			this.destinationDisplayName = destinationDisplayName;
		}

		public int getImageId() {
			return imageId;
		}
		
		public void setImageId(int imageId) {
			this.imageId = imageId;
		}
		
		public String getQuota() {
			// Zero is shown as an empty field. Other values use Float.toString, so 2.5f becomes
			// "2.5" and 10f becomes "10.0".
			if (quota  == 0) {
				return "";	// default ''
			}
			
			return Float.toString(quota);
		}
		
		/**
		 * An empty or null string leaves the current quota unchanged rather than setting it to
		 * zero.
		 */
		public void setQuota(String quota) {
			if (quota == null || "".equals(quota)) {
				return;
			}
			
			// Non-numeric text makes Float.parseFloat throw NumberFormatException, and the quota
			// is then left as it was.
			this.quota = Float.parseFloat(quota);
		}

		/**
		 * Sets the value directly, zero included. This differs from the String overload, where an
		 * empty string changes nothing.
		 */
		public void setQuota(float quota) {
			this.quota = quota;
		}

		public String getQuotaUnit() {
			return quotaUnit;
		}
		
		public String getQuotaUnitMsg() {
		
			// Parsed once. Non-numeric text, including the "" given by clone(), throws
			// NumberFormatException, so a numeric unit must be set before this is called.
			long tmp = Long.parseLong(quotaUnit);	
			
			if (tmp == 1024) {
				return "GLOBAL.Label.KBytes";	
			} else if (tmp == 1048576) {
				return "GLOBAL.Label.MBytes";	
			} else if (tmp == 1073741824) {
				return "GLOBAL.Label.GBytes";	
			}
			
			return "";
		}

		public void setQuotaUnit(String quotaUnit) {
			this.quotaUnit = quotaUnit;
		}
		
		/**
		 * Starts from a blank entry with no back-reference, an empty key and an empty unit, then
		 * copies every field into it.
		 */
		protected DestinationQuota clone() {
			return clone(new DestinationQuota(null, false, "", "", 0, 0f, ""));
		}
		
		/**
		 * A null or non-DestinationQuota argument fails the instanceof test and falls back to a
		 * fresh clone. Otherwise all seven fields are copied, and the back-reference is shared,
		 * not cloned.
		 */
		protected DestinationQuota clone(Object object) {
			if(!(object instanceof DestinationQuota)) {
				return clone();
			}
			
			DestinationQuota destinationQuota = (DestinationQuota)object;
			
			destinationQuota.setEditUserProfileBean(getEditUserProfileBean());
			destinationQuota.setEnabled(isEnabled());
			destinationQuota.setDestinationKey(getDestinationKey());
			destinationQuota.setDestinationDisplayName(getDestinationDisplayName());
			destinationQuota.setImageId(getImageId());
			// Passes the float field, not getQuota(), so the float overload runs. Going through
			// the String form would turn 0 into "", and that would leave the target's old quota in
			// place.
			destinationQuota.setQuota(quota);
			destinationQuota.setQuotaUnit(getQuotaUnit());
			
			return destinationQuota;
		}
	}
}

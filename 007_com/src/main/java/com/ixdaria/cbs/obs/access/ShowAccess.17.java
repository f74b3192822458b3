package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.util.DateFormatUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.access.userGroup.UserGroupView;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.ChangeLogEntry;
import com.ixdaria.obs.core.dbs.admin.ChangeLogHelper;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.HostCountCalculator;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * Fills the bean for edit mode from the group. A null argument leaves the bean untouched. An
	 * empty owner is shown as "--".
	 */
	public static void editUserGroup(UserGroup group, HttpServletRequest request, EditUserGroupBean bean)
	{
		if (group == null || request == null || bean == null)
		{
			return;
		}
		
		bean.setMode("edit");
		bean.setGroupID(group.getGroupID());
		bean.setName(group.getGroupName());
		bean.setOwner("".equals(group.getOwner()) ? "--" : group.getOwner());
		bean.setType(group.getUserType().getName());
		bean.setDisplayType(getUserGroupDisplayType(group.getUserType().getName(), request));
		editPolicyIDList(group, bean);
		bean.setBillingOption(group.getBillingOption());
		bean.setEditBillingContactBeanList(getEditBillingContactBeanList(group));
	}
	
	/**
	 * Returns the localized label for the two known user types. A null input or any other type
	 * name gives an empty string.
	 */
	public static String getUserGroupDisplayType(String userGroupType, HttpServletRequest request)
	{
		if (userGroupType == null || request == null)
		{
			return "";
		}
		else if (com.ixdaria.afc.cpf.User.Type.BACKUP_USER.getName().equals(userGroupType))
		{
			return LocaleStrings.getMessage(request, "jsp.obs.access.userGroup.type.BackupUser");
		}
		else if (com.ixdaria.afc.cpf.User.Type.SYSTEM_USER.getName().equals(userGroupType))
		{
			return LocaleStrings.getMessage(request, "jsp.obs.access.userGroup.type.SystemUser");
		}
		else
		{
			return "";
		}
	}	
	
	/**
	 * The bean receives a fresh list before any filtering, so an edit never shows stale IDs.
	 * Policies the policy manager no longer knows are dropped silently.
	 */
	private static void editPolicyIDList(UserGroup group, EditUserGroupBean bean)
	{
		if (group == null || bean == null)
		{
			return;
		}
		
		ArrayList<String> policyIDList = new ArrayList<String>();
		bean.setPolicyIDList(policyIDList);
		
		// only keep policies that still exist
		for (String policyID : group.getPolicyIDList())
		{
			if (SystemContext.getPolicyManager().getPolicy(policyID) == null)
			{
				continue;
			}
			
			policyIDList.add(policyID);
		}
	}	

	/**
	 * A null group yields an empty list, never null, so callers can iterate without checking.
	 */
	private static ArrayList<EditBillingContactBean> getEditBillingContactBeanList(UserGroup group)
	{
		ArrayList<EditBillingContactBean> result = new ArrayList<EditBillingContactBean>();
		
		if (group == null)
		{
			return result;
		}
		
		for (Contact contact : group.getContactList())
		{
			EditBillingContactBean editBillingContactBean = new EditBillingContactBean(contact.getID(), contact.getName(), contact.getEmail(), contact.getAddress(), contact.getCompany(), contact.getWebsite(), contact.getPhone1(), contact.getPhone2());
			
			result.add(editBillingContactBean);
		}
		return result;
	}
	
	/**
	 * Only the backup-user and all-groups views map back from an id. Any other id, including the
	 * system-user view's, gives null.
	 */
	private UserGroupView getUserGroupCurrentView(long id)
	{
		if(id == UserGroupView.BACKUP_USER_VIEW.getId())
		{
			return UserGroupView.BACKUP_USER_VIEW;
		}
		else if(id == UserGroupView.ALL_GROUPS_VIEW.getId())
		{
			return UserGroupView.ALL_GROUPS_VIEW;
		}

		return null;
	}
	
	/**
	 * Returns true when the bean should be hidden from the current tab. Tabs other than the
	 * backup-user and system-user views never filter. A null bean or tab is not filtered either.
	 */
	private boolean isFilterUserGroup(EditUserGroupBean userGroupBean, UserGroupView currentTab)
	{
		if (userGroupBean == null || currentTab == null)
		{
			return false;
		}
		if(currentTab == UserGroupView.BACKUP_USER_VIEW)
		{
			return !com.ixdaria.afc.cpf.User.Type.BACKUP_USER.getName().equals(userGroupBean.getType());
		}
		else if(currentTab == UserGroupView.SYSTEM_USER_VIEW)
		{
			return !com.ixdaria.afc.cpf.User.Type.SYSTEM_USER.getName().equals(userGroupBean.getType());
		}
		return false;
	}	
	
	/**
	 * Counts each user at most once, because the break stops scanning once a matching group ID is
	 * found. Users without a profile are skipped.
	 */
	public static int getUserCount(String editUserGroupID, ArrayList<EditUserBean> editUserList)
	{
		int count = 0;
		if (editUserGroupID == null || editUserList == null)
		{
			return count;
		}
		
		for (EditUserBean userBean : editUserList)
		{
			EditUserProfileBean userProfileBean = userBean.getUserProfile();
			
			if (userProfileBean == null) 
			{
				continue;
			}

			for (String userGroupID : userProfileBean.getUserGroupIDList())
			{
				if (!editUserGroupID.equals(userGroupID))
				{
					continue;
				}
				
				count++;
				break;
			}
		}
		
		return count;
	}		
	public static void logChanges(User oldUserProfile,
								  User newUserProfile, 
								  Policy policy, 
								  String ip, 
								  String muid,
								  Set<String> propertiesChanged)
	{
		// Every section below writes to this one list and clears it before the next section, so
		// each log line gets the right bracketed prefix ("[Profile]", "[Proxy]" and so on). If a
		// clear() is dropped, the entries from earlier sections are logged again under the later
		// prefixes.
		ArrayList<ChangeLogEntry> changes = new ArrayList<ChangeLogEntry>();

		checkProfileChange(oldUserProfile, newUserProfile, changes, propertiesChanged);  
		
		if (changes.size() > 0)
		{
			for (ChangeLogEntry logEntry : changes)
			{
				// Each change is written as its own UserChangeLog entry against the new profile's
				// long login name. The IP suffix is appended only when ip is neither null nor
				// empty.
				SystemContext.getSystemLogManager().log(muid + "[Profile] " + logEntry.toString() +
						((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""),
						newUserProfile.getLongLoginName(), "", SystemLog.Type.UserChangeLog, ip, true);
			}
		}
		changes.clear();
		
		// Unlike the profile check, this section dereferences both profiles directly.
		// oldUserProfile and newUserProfile must therefore be non-null here, even though
		// checkProfileChange quietly accepts nulls.
		checkModuleSettingsChange(oldUserProfile.getModuleSettings(), newUserProfile.getModuleSettings(), changes);

		if (changes.size() > 0)
		{
			for (ChangeLogEntry logEntry : changes)
			{
				SystemContext.getSystemLogManager().log(muid + "[Profile][Add-on Modules] " + logEntry.toString() +
						((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""),
						newUserProfile.getLongLoginName(), "", SystemLog.Type.UserChangeLog, ip, true);
			}
			// "AddOnModule" is added only when at least one module entry was recorded. The caller
			// must pass a non-null set here, because this call has no null guard.
			propertiesChanged.add("AddOnModule");
		}
		changes.clear();

		checkProxySettingsChange(oldUserProfile.getProxySettings(), newUserProfile.getProxySettings(), changes);

		if (changes.size() > 0)
		{
			for (ChangeLogEntry logEntry : changes)
			{
				SystemContext.getSystemLogManager().log(muid + "[Profile][Proxy] " + logEntry.toString() +
						((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""),
						newUserProfile.getLongLoginName(), "", SystemLog.Type.UserChangeLog, ip, true);
			}
		}
		changes.clear();

		checkWindowsEventLogSettingsChange(oldUserProfile.getWindowsEventLogSettings(), newUserProfile.getWindowsEventLogSettings(), changes);

		if (changes.size() > 0)
		{
			for (ChangeLogEntry logEntry : changes)
			{
				SystemContext.getSystemLogManager().log(muid + "[Profile][Windows Event Log] " + logEntry.toString() +
						((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""),
						newUserProfile.getLongLoginName(), "", SystemLog.Type.UserChangeLog, ip, true);
			}
		}
		changes.clear();
		
		// Both lists are built once, with the same policy and flags, and reused for the host count
		// below. That way the logged diff and the HOST_COUNT decision always compare the same two
		// lists.
		List<BackupSet> oldUserProfileBsetList = oldUserProfile.getBackupSetList(policy, true, true);
		List<BackupSet> newUserProfileBsetList = newUserProfile.getBackupSetList(policy, true, true);

		checkBackupSetListChange(oldUserProfileBsetList, newUserProfileBsetList, changes);

		if (changes.size() > 0)
		{
			for (ChangeLogEntry logEntry : changes)
			{
				SystemContext.getSystemLogManager().log(muid + "[Profile][Backup Set] " + logEntry.toString() +
						((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""),
						newUserProfile.getLongLoginName(), "", SystemLog.Type.UserChangeLog, ip, true);
			}
		}
		changes.clear();

		// This runs last and adds no log entries. It only flags "HOST_COUNT" when the number of
		// distinct hosts differs between the old and new backup-set lists.
		checkHostSetChanges(newUserProfile, oldUserProfileBsetList, newUserProfileBsetList, propertiesChanged);
	}
	
	
	public static void checkHostSetChanges(User u, List<BackupSet> oldSetList, List<BackupSet> newSetList, Set<String> propertiesChanged)
	{
		// A null set means the caller doesn't track changed properties, so the host count is not
		// computed at all.
		if (propertiesChanged == null) return;
		
		if (checkHostSetChanges(u, oldSetList, newSetList))
		{
			propertiesChanged.add("HOST_COUNT");
		}
	}
	
	public static boolean checkHostSetChanges(User u, List<BackupSet> oldSetList, List<BackupSet> newSetList)
	{
		// A missing user or list counts as "no change" rather than an error.
		if (u == null || oldSetList == null || newSetList == null) return false;
		
		// Only the host totals are compared. Adding one set and removing another that counts as
		// the same number of hosts is reported as unchanged.
		return (HostCountCalculator.countHosts(u, oldSetList) != HostCountCalculator.countHosts(u, newSetList));
	}

	public static void checkBackupSetListChange(List<BackupSet> oldUserProfileBsetList,
											   List<BackupSet> newUserProfileBsetList,
											   ArrayList changes)
	{
		if (oldUserProfileBsetList == null || newUserProfileBsetList == null)
		{
			return;
		}

		// Every set is rendered in English, whatever the request locale, so log text stays
		// comparable across sessions. The whole list becomes one entry, for example "[a][b]"
		// changing to "[a][b][c]". Reordering the sets therefore also shows up as a change.
		String oldBsetList = "";
		for (BackupSet bset : oldUserProfileBsetList)
		{
			oldBsetList += "[" + getBSetStr(bset, Locale.ENGLISH) + "]";
		}

		String newBsetList = "";
		for (BackupSet bset : newUserProfileBsetList)
		{
			newBsetList += "[" + getBSetStr(bset, Locale.ENGLISH) + "]";
		}

		// The field name is empty because the "[Backup Set]" prefix in the log line already
		// identifies the field.
		ChangeLogHelper.addChange(changes, "", oldBsetList, newBsetList);
	}

	public static void checkWindowsEventLogSettingsChange(WindowsEventLogSettings oldSettings, WindowsEventLogSettings newSettings, ArrayList<ChangeLogEntry> changes)
	{
		// If either side is missing, no entries are recorded at all. This keeps an absent settings
		// object from showing up as every flag toggling.
		if (oldSettings != null && newSettings != null)
		{
			ChangeLogHelper.addChange(changes, "Enabled", oldSettings.isEnabled(), newSettings.isEnabled());
			ChangeLogHelper.addChange(changes, "Error", oldSettings.isLogError(), newSettings.isLogError());
			ChangeLogHelper.addChange(changes, "Warning", oldSettings.isLogWarn(), newSettings.isLogWarn());
			ChangeLogHelper.addChange(changes, "Info", oldSettings.isLogInfo(), newSettings.isLogInfo());
			ChangeLogHelper.addChange(changes, "Profile", oldSettings.isLogProfile(), newSettings.isLogProfile());
			ChangeLogHelper.addChange(changes, "Utilities", oldSettings.isLogUtilities(), newSettings.isLogUtilities());
			ChangeLogHelper.addChange(changes, "Backup", oldSettings.isLogBackup(), newSettings.isLogBackup());
			ChangeLogHelper.addChange(changes, "License", oldSettings.isLogLicense(), newSettings.isLogLicense());
			ChangeLogHelper.addChange(changes, "Login / Logout", oldSettings.isLogLoginLogout(), newSettings.isLogLoginLogout());
			ChangeLogHelper.addChange(changes, "Restore", oldSettings.isLogRestore(), newSettings.isLogRestore());
			ChangeLogHelper.addChange(changes, "Software Update", oldSettings.isLogSoftwareUpdate(), newSettings.isLogSoftwareUpdate());
			ChangeLogHelper.addChange(changes, "Service", oldSettings.isLogServices(), newSettings.isLogServices());
			ChangeLogHelper.addChange(changes, "Report", oldSettings.isLogReport(), newSettings.isLogReport());
		}
	}

	public static void checkProxySettingsChange(ProxySettings oldSettings, ProxySettings newSettings, ArrayList<ChangeLogEntry> changes)
	{
		if (oldSettings != null && newSettings != null)
		{
			ChangeLogHelper.addChange(changes, "Host", oldSettings.getHost(), newSettings.getHost());
			ChangeLogHelper.addChange(changes, "Port", oldSettings.getPort(), newSettings.getPort());
			ChangeLogHelper.addChange(changes, "Type", oldSettings.getType(), newSettings.getType());
			// The proxy password is not compared here, so it never reaches the log.
			ChangeLogHelper.addChange(changes, "User name", oldSettings.getUsername(), newSettings.getUsername());
		}
	}

	public static void checkModuleSettingsChange(ModuleSettings oldSettings,
												 ModuleSettings newSettings,
												 ArrayList<ChangeLogEntry> changes)
	{
		if (oldSettings == null || newSettings == null)
		{
			return;
		}

		ChangeLogHelper.addChange(changes, "Microsoft Exchange Server",
				oldSettings.isMSExchangeBackupEnabled(), newSettings.isMSExchangeBackupEnabled());
		ChangeLogHelper.addChange(changes, "Microsoft SQL Server",
				oldSettings.isMSSQLBackupEnabled(), newSettings.isMSSQLBackupEnabled());
		ChangeLogHelper.addChange(changes, "MySQL Database Server",
				oldSettings.isMySQLBackupEnabled(), newSettings.isMySQLBackupEnabled());
		ChangeLogHelper.addChange(changes, "Oracle Database Server",
				oldSettings.isOracleBackupEnabled(), newSettings.isOracleBackupEnabled());
		ChangeLogHelper.addChange(changes, "Lotus Domino",
				oldSettings.isLotusDominoBackupEnabled(), newSettings.isLotusDominoBackupEnabled());
		ChangeLogHelper.addChange(changes, "Lotus Notes",
				oldSettings.isLotusNotesBackupEnabled(), newSettings.isLotusNotesBackupEnabled());
		ChangeLogHelper.addChange(changes, "Windows System Backup",
				oldSettings.isMSWindowsSystemBackupEnabled(), newSettings.isMSWindowsSystemBackupEnabled());
		ChangeLogHelper.addChange(changes, "Windows System State Backup",
				oldSettings.isMSWindowsSystemStateBackupEnabled(), newSettings.isMSWindowsSystemStateBackupEnabled());
		ChangeLogHelper.addChange(changes, "VMware",
				oldSettings.isVMwareBackupEnabled(), newSettings.isVMwareBackupEnabled());
		ChangeLogHelper.addChange(changes, "VMware Quota",
				oldSettings.getVMwareVMQuota(), newSettings.getVMwareVMQuota());
		ChangeLogHelper.addChange(changes, "Hyper-V",
				oldSettings.isMSHyperVBackupEnabled(), newSettings.isMSHyperVBackupEnabled());
		ChangeLogHelper.addChange(changes, "Hyper-V Quota",
				oldSettings.getMSHyperVVMQuota(), newSettings.getMSHyperVVMQuota());
		ChangeLogHelper.addChange(changes, "Microsoft Exchange Mailbox",
				oldSettings.isMSExchangeMailboxBackupEnabled(), newSettings.isMSExchangeMailboxBackupEnabled());
		ChangeLogHelper.addChange(changes, "Microsoft Exchange Mailbox Quota",
				oldSettings.getMSExMailboxQuota(), newSettings.getMSExMailboxQuota());
		ChangeLogHelper.addChange(changes, "NAS Client",
				oldSettings.isNasClientEnabled(), newSettings.isNasClientEnabled());
		ChangeLogHelper.addChange(changes, "Shadow Protect System Backup",
				oldSettings.isShadowProtectBackupEnabled(), newSettings.isShadowProtectBackupEnabled());
		ChangeLogHelper.addChange(changes, "Volume Shadow Copy",
				oldSettings.isShadowCopyEnabled(), newSettings.isShadowCopyEnabled());
		ChangeLogHelper.addChange(changes, "Continuous Data Protection",
				oldSettings.isCDPEnabled(), newSettings.isCDPEnabled());
		ChangeLogHelper.addChange(changes, "In-File Delta",
				oldSettings.isInFileDeltaEnabled(), newSettings.isInFileDeltaEnabled());
		ChangeLogHelper.addChange(changes, "Mobile",
				oldSettings.isMobileEnabled(), newSettings.isMobileEnabled());
		ChangeLogHelper.addChange(changes, "Mobile Quota",
				oldSettings.getMobileQuota(), newSettings.getMobileQuota());
		ChangeLogHelper.addChange(changes, "Office 365 Exchange Online Backup",
				oldSettings.isOffice365MailEnabled(), newSettings.isOffice365MailEnabled());
		ChangeLogHelper.addChange(changes, "Office 365 Exchange Online Backup Quota",
				oldSettings.getOffice365MailQuota(),newSettings.getOffice365MailQuota());
		// The display name comes from the English locale bundle, so the label matches the
		// hard-coded English labels around it.
		ChangeLogHelper.addChange(changes, LocaleStrings.getMessage(Locale.ENGLISH, "GLOBAL.Software.OpenDirectGranularRestore"),
				oldSettings.isOpenDirectEnabled(),newSettings.isOpenDirectEnabled());
		ChangeLogHelper.addChange(changes, LocaleStrings.getMessage(Locale.ENGLISH, "GLOBAL.Software.OpenDirectGranularRestore") + " Quota",
				oldSettings.getOpenDirectQuota(),newSettings.getOpenDirectQuota());
	}

	public static void checkProfileChange(User oldUserProfile, User newUserProfile, ArrayList<ChangeLogEntry> changes, Set<String> propertiesChanged)
	{
		if (oldUserProfile == null || newUserProfile == null)
		{
			return;
		}

		// The trailing true is passed only for the password, so that field is recorded differently
		// from the plain comparisons.
		ChangeLogHelper.addChange(changes, "Password", oldUserProfile.getPassword(), newUserProfile.getPassword(), true);
		ChangeLogHelper.addChange(changes, "Host Name", oldUserProfile.getHostname(), newUserProfile.getHostname());
		ChangeLogHelper.addChange(changes, "Alias", oldUserProfile.getAlias(), newUserProfile.getAlias());
		// addChange returns whether it recorded a difference. That result drives propertiesChanged
		// here, and propertiesChanged must be non-null once both profiles are present.
		if (ChangeLogHelper.addChange(changes, "Type", oldUserProfile.getType(), newUserProfile.getType()))
		{
			propertiesChanged.add("Type");
		}
		// Only the calendar day is compared. Two suspend times on the same date produce no entry.
		// Both profiles need non-null suspend settings.
		ChangeLogHelper.addChange(changes, "Suspend At", 
				DateFormatUtil.format(new Date(oldUserProfile.getUserSuspendSettings().getDate()), "yyyy-MM-dd"),
				DateFormatUtil.format(new Date(newUserProfile.getUserSuspendSettings().getDate()), "yyyy-MM-dd")); 
		// The new profile's status is read with getStatus(false), while the old one uses the
		// no-argument form.
		ChangeLogHelper.addChange(changes, "Status", oldUserProfile.getStatus(), newUserProfile.getStatus(false));
		ChangeLogHelper.addChange(changes, "Upload Encryption Key", 
				oldUserProfile.isUploadEncryptionKey(), newUserProfile.isUploadEncryptionKey());
		ChangeLogHelper.addChange(changes, "Language", oldUserProfile.getLanguage(), newUserProfile.getLanguage());
		ChangeLogHelper.addChange(changes, "Timezone", oldUserProfile.getTimezone(), newUserProfile.getTimezone());
		ChangeLogHelper.addChange(changes, "Notes", oldUserProfile.getNotes(), newUserProfile.getNotes());
		// The same comparison runs twice. If the client type differs, "Client Type" is recorded
		// twice, and only the second call sets "ClientType" in propertiesChanged.
		ChangeLogHelper.addChange(changes, "Client Type", oldUserProfile.getClientType(), newUserProfile.getClientType());
		if (ChangeLogHelper.addChange(changes, "Client Type", oldUserProfile.getClientType(), newUserProfile.getClientType()))
		{
			propertiesChanged.add("ClientType");
		}
		ChangeLogHelper.addChange(changes, "Client Host Limit", oldUserProfile.isHostQuotaEnabled(), newUserProfile.isHostQuotaEnabled());
		ChangeLogHelper.addChange(changes, "Client Host Limit Quota", oldUserProfile.getHostQuota(), newUserProfile.getHostQuota());
		ChangeLogHelper.addChange(changes, "Run Direct", oldUserProfile.isRunDirectQuotaEnabled(), newUserProfile.isRunDirectQuotaEnabled());
		ChangeLogHelper.addChange(changes, "Run Direct Quota", oldUserProfile.getRunDirectQuota(), newUserProfile.getRunDirectQuota());

		// Each contact is flattened into one bracketed string, and the whole list is compared as a
		// single value. Any field edit, addition, removal or reorder yields one "Contacts" entry
		// showing the full before and after lists.
		String oldList = ""; 
		for(Contact contact : oldUserProfile.getContactList())
		{
			oldList += "[Name: " + contact.getName()
				+ ", Email: " + contact.getEmail()
				+ ", Company: " + contact.getCompany()
				+ ", Address: " + contact.getAddress()
				+ ", Website: " + contact.getWebsite()
				+ ", Phone: " + contact.getPhone1()
				+ ", Phone: " + contact.getPhone2() + "]";
		}
		
		String newList = ""; 
		for(Contact contact : newUserProfile.getContactList())
		{
			newList += "[Name: " + contact.getName()
				+ ", Email: " + contact.getEmail()
				+ ", Company: " + contact.getCompany()
				+ ", Address: " + contact.getAddress()
				+ ", Website: " + contact.getWebsite()
				+ ", Phone: " + contact.getPhone1()
				+ ", Phone: " + contact.getPhone2() + "]";
		}		
		ChangeLogHelper.addChange(changes, "Contacts", oldList, newList);
	
		// The strings are reused for per-destination quotas, for example "[Destination Key: k1,
		// Quota: 100]". They must be reset first so the contact text doesn't leak into this
		// comparison.
		oldList = ""; 
		for(com.ixdaria.obx.cxp.obs.DestinationQuotaBean dbean : oldUserProfile.getDestinationQuotaList())
		{
			oldList += "[Destination Key: " + dbean.getDestinationKey()
				+ ", Quota: " + dbean.getQuota() + "]";
		}
		
		newList = "";
		for(com.ixdaria.obx.cxp.obs.DestinationQuotaBean dbean : newUserProfile.getDestinationQuotaList())
		{
			newList += "[Destination Key: " + dbean.getDestinationKey()
				+ ", Quota: " + dbean.getQuota() + "]";
		}
		
		ChangeLogHelper.addChange(changes, "Per Destination Quota", oldList, newList);
		
		oldList = ""; 
		// Group IDs are quoted and followed by " ,", for example "\"g1\" ,\"g2\" ,". The trailing
		// separator is part of both strings, so it never causes a false difference.
		for(String gid : oldUserProfile.getGroupPolicySettings().getUserGroupIDList())
		{
			oldList += "\"" + gid + "\" ,";
		}
				
		newList = ""; 
		for(String gid : newUserProfile.getGroupPolicySettings().getUserGroupIDList())
		{
			newList += "\"" + gid + "\" ,";
		}
		ChangeLogHelper.addChange(changes, "UserGroup", oldList, newList);
	}
}

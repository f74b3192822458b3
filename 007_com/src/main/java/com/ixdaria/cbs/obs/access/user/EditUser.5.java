package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PrivilegeHelper;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.profile.ContactListColumns;
import com.ixdaria.cbs.obs.access.user.profile.MobileBackupListColumns;
import com.ixdaria.cbs.obs.access.user.profile.PerDestinationQuotaView;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$AliasBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$DestinationQuota;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$LanguageBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$NameNOwnerBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$PasswordBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$RunDirectBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$SessionKeyBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$TimezoneBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$UploadEncryptionKey;
import com.ixdaria.cbs.obs.access.user.profile.ListContactsBean;
import com.ixdaria.cbs.obs.access.user.profile.ListMobileBackupBean;
import com.ixdaria.cbs.obs.access.user.profile.ListQuotaBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.SecuritySettingsBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.MobileBackupDevice;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Edit page for a user account. It applies policy privileges to the profile beans and the session,
 * and builds the user home choices and the contact, mobile backup and destination quota tables.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {

	private void setPrivileges(boolean fullAccess, Admin admin, HttpServletRequest request, Policy userGroupPolicy, EditUserProfileBean profileBean) {
		// Any of these being null skips all privilege handling, including the check on the upload
		// encryption key bean, so no bean gets any flag from this method.
		if (request == null || userGroupPolicy == null || profileBean == null || profileBean.getUploadEncryptionKey() == null) {
			return;
		}

		// When the session holds no GRANTED_PRIVILEGES, every setter below that takes the
		// collection returns at once, so only the run-direct, contact and user group description
		// flags are applied.
		Collection<Privilege> grantedPrivileges = (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES");

		setLoginNamePriv(fullAccess, PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.ProfileGeneralTab.getID()), PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.ProfileGeneralSettings.getID()), profileBean.getNameNOwner(), grantedPrivileges);
		setPasswordPriv(fullAccess, admin, PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.PasswordTab.getID()), PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.PasswordSettings.getID()), profileBean.getPassword(), grantedPrivileges);
		setAliasPriv(fullAccess, PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.ProfileGeneralTab.getID()), PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.ProfileGeneralSettings.getID()), profileBean.getAlias(), grantedPrivileges);
		setLanguagePriv(fullAccess, PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.Language.getID()), profileBean.getLanguage(), grantedPrivileges);
		setTimezonePriv(fullAccess, PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.TimezoneTab.getID()), PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.TimezoneSettings.getID()), profileBean.getTimezone(), grantedPrivileges);
		setSessionKeyPriv(fullAccess, PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.SessionKeySettings.getID()), profileBean.getSessionKey(), grantedPrivileges);
		setAuthenticationPriv(fullAccess, PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.AuthenticationTab.getID()), PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.AuthenticationSettings.getID()), profileBean, grantedPrivileges);
		setUpEncKeyPriv(fullAccess, PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.EncryptionRecoveryTab.getID()), PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.EncryptionRecoverySettings.getID()), profileBean.getUploadEncryptionKey(), grantedPrivileges);
		setRunDirectPriv(fullAccess, profileBean.getRunDirectBean());
		setContactPriv(fullAccess, PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.ContactsSettings.getID()), profileBean);
		setSecuritySettingsPriv(fullAccess, PrivilegeHelper.getPrivilege(userGroupPolicy, PrivilegeConstant$Privilege.SecuritySettinngsTab.getID()), profileBean.getSecuritySettingsBean(), grantedPrivileges);
		// The user group description is readable only with full access.
		profileBean.setEnableReadUserGroupDesc(fullAccess);
	}

	private void setLoginNamePriv(boolean fullAccess, Privilege tabPriv, Privilege sectionPriv, EditUserProfileBean$NameNOwnerBean nameNOwner, Collection<Privilege> grantedPrivileges) {
		if (nameNOwner == null || grantedPrivileges == null) {
			return;
		}

		// Full access, or no section privilege in the policy, makes the section readable.
		// Otherwise both tab and section must allow reading, and tabPriv is only read in that
		// case.
		boolean enableRead = fullAccess || sectionPriv == null || (tabPriv.isEnableRead() && sectionPriv.isEnableRead());

		nameNOwner.setEnableRead(enableRead);

		// Login name only updates the read state in the session. Its write state there is left
		// unchanged.
		EditBackupSet.setEnableRead(enableRead, grantedPrivileges, PrivilegeConstant$Privilege.ProfileGeneralSettings.getID());
	}

	private void setPasswordPriv(boolean fullAccess, Admin admin, Privilege tabPriv, Privilege sectionPriv, EditUserProfileBean$PasswordBean password, Collection<Privilege> grantedPrivileges) {
		if (password == null || grantedPrivileges == null) {
			return;
		}

		boolean enableRead = fullAccess || sectionPriv == null || (tabPriv.isEnableRead() && sectionPriv.isEnableRead());
		boolean enableWrite = fullAccess || sectionPriv == null || sectionPriv.isEnableWrite();

		password.setEnableRead(enableRead);
		// Read-only flags are only ever widened by OR, never cleared. A read-only admin locks the
		// password even with full access.
		password.setReadOnly(password.isReadOnly() || !enableWrite || (admin != null && admin.isReadOnly()));

		// The session entry copies the bean's final flags, so this must come after the bean is
		// updated.
		EditBackupSet.setPrivilege(password.isEnableRead(), password.isReadOnly(), grantedPrivileges, PrivilegeConstant$Privilege.PasswordSettings.getID());
	}

	private void setAliasPriv(boolean fullAccess, Privilege tabPriv, Privilege sectionPriv, EditUserProfileBean$AliasBean alias, Collection<Privilege> grantedPrivileges) {
		if (alias == null || grantedPrivileges == null) {
			return;
		}

		boolean enableRead = fullAccess || sectionPriv == null || (tabPriv.isEnableRead() && sectionPriv.isEnableRead());
		boolean enableWrite = fullAccess || sectionPriv == null || sectionPriv.isEnableWrite();

		alias.setEnableRead(enableRead);
		alias.setReadOnly(alias.isReadOnly() || !enableWrite);

		EditBackupSet.setPrivilege(alias.isEnableRead(), alias.isReadOnly(), grantedPrivileges, PrivilegeConstant$Privilege.ProfileGeneralSettings.getID());
	}

	private void setLanguagePriv(boolean fullAccess, Privilege privOnly, EditUserProfileBean$LanguageBean language, Collection<Privilege> grantedPrivileges) {
		if (language == null || grantedPrivileges == null) {
			return;
		}

		boolean enableRead = fullAccess || privOnly == null || privOnly.isEnableRead();
		boolean enableWrite = fullAccess || privOnly == null || privOnly.isEnableWrite();

		language.setEnableRead(enableRead);
		language.setReadOnly(language.isReadOnly() || !enableWrite);

		EditBackupSet.setPrivilege(language.isEnableRead(), language.isReadOnly(), grantedPrivileges, PrivilegeConstant$Privilege.Language.getID());
	}

	private void setTimezonePriv(boolean fullAccess, Privilege tabPriv, Privilege sectionPriv, EditUserProfileBean$TimezoneBean timezone, Collection<Privilege> grantedPrivileges) {
		if (timezone == null || grantedPrivileges == null) {
			return;
		}

		boolean enableRead = fullAccess || sectionPriv == null || (tabPriv.isEnableRead() && sectionPriv.isEnableRead());
		boolean enableWrite = fullAccess || sectionPriv == null || sectionPriv.isEnableWrite();

		timezone.setEnableRead(enableRead);
		timezone.setReadOnly(timezone.isReadOnly() || !enableWrite);

		EditBackupSet.setPrivilege(timezone.isEnableRead(), timezone.isReadOnly(), grantedPrivileges, PrivilegeConstant$Privilege.TimezoneSettings.getID());
	}

	private void setSessionKeyPriv(boolean fullAccess, Privilege privOnly, EditUserProfileBean$SessionKeyBean sessionKey, Collection<Privilege> grantedPrivileges) {
		if (sessionKey == null || grantedPrivileges == null) {
			return;
		}

		boolean enableRead = fullAccess || privOnly == null || privOnly.isEnableRead();
		boolean enableWrite = fullAccess || privOnly == null || privOnly.isEnableWrite();

		sessionKey.setEnableRead(enableRead);
		sessionKey.setReadOnly(sessionKey.isReadOnly() || !enableWrite);

		EditBackupSet.setPrivilege(sessionKey.isEnableRead(), sessionKey.isReadOnly(), grantedPrivileges, PrivilegeConstant$Privilege.SessionKeySettings.getID());
	}

	/**
	 * Losing authentication write also makes the password and session key read-only. This runs
	 * after their own setters have stored their state in the session, so the PasswordSettings and
	 * SessionKeySettings entries there do not show this extra lock.
	 */
	private void setAuthenticationPriv(boolean fullAccess, Privilege tabPriv, Privilege sectionPriv, EditUserProfileBean profileBean, Collection<Privilege> grantedPrivileges) {
		if (profileBean == null || grantedPrivileges == null) {
			return;
		}

		AuthenticationSettingsBean authenticationSettings = profileBean.getAuthenticationSettingsBean();
		EditUserProfileBean$PasswordBean password = profileBean.getPassword();
		EditUserProfileBean$SessionKeyBean sessionKey = profileBean.getSessionKey();

		boolean enableRead = fullAccess || sectionPriv == null || (tabPriv.isEnableRead() && sectionPriv.isEnableRead());
		boolean enableWrite = fullAccess || sectionPriv == null || sectionPriv.isEnableWrite();

		if (authenticationSettings != null) {
			authenticationSettings.setEnableRead(enableRead);
			authenticationSettings.setReadOnly(authenticationSettings.isReadOnly() || !enableWrite);
		}

		if (password != null) {
			password.setReadOnly(password.isReadOnly() || !enableWrite);
		}

		if (sessionKey != null) {
			sessionKey.setReadOnly(sessionKey.isReadOnly() || !enableWrite);
		}

		if (authenticationSettings != null) {
			EditBackupSet.setPrivilege(authenticationSettings.isEnableRead(), authenticationSettings.isReadOnly(), grantedPrivileges, PrivilegeConstant$Privilege.AuthenticationSettings.getID());
		}
	}

	private void setUpEncKeyPriv(boolean fullAccess, Privilege tabPriv, Privilege sectionPriv, EditUserProfileBean$UploadEncryptionKey uploadEncKey, Collection<Privilege> grantedPrivileges) {
		if (uploadEncKey == null || grantedPrivileges == null) {
			return;
		}

		boolean enableRead = fullAccess || sectionPriv == null || (tabPriv.isEnableRead() && sectionPriv.isEnableRead());
		boolean enableWrite = fullAccess || sectionPriv == null || sectionPriv.isEnableWrite();

		uploadEncKey.setEnableRead(enableRead);
		uploadEncKey.setReadOnly(uploadEncKey.isReadOnly() || !enableWrite);

		EditBackupSet.setPrivilege(uploadEncKey.isEnableRead(), uploadEncKey.isReadOnly(), grantedPrivileges, PrivilegeConstant$Privilege.EncryptionRecoverySettings.getID());
	}

	private void setSecuritySettingsPriv(boolean fullAccess, Privilege tabPriv, SecuritySettingsBean securitySettings, Collection<Privilege> grantedPrivileges) {
		if (securitySettings == null || grantedPrivileges == null) {
			return;
		}

		// Read access here comes only from the tab privilege, even with full access. Write access
		// is granted by full access or by the tab.
		boolean enableRead = tabPriv.isEnableRead();
		boolean enableWrite = fullAccess || tabPriv.isEnableWrite();

		securitySettings.setUserView(!fullAccess);

		EditBackupSet.setPrivilege(enableRead, !enableWrite, grantedPrivileges, PrivilegeConstant$Privilege.SecuritySettinngsTab.getID());
	}

	private void setRunDirectPriv(boolean fullAccess, EditUserProfileBean$RunDirectBean runDirectBean) {
		if (runDirectBean == null) {
			return;
		}

		// Run-direct has no policy privilege and is writable only with full access, on top of any
		// earlier read-only state.
		runDirectBean.setReadOnly(!fullAccess || runDirectBean.isReadOnly());
	}

	private void setContactPriv(boolean fullAccess, Privilege sectionPriv, EditUserProfileBean profileBean) {
		if (profileBean == null) {
			return;
		}

		boolean enableRead = fullAccess || sectionPriv == null || sectionPriv.isEnableRead();
		boolean enableWrite = fullAccess || sectionPriv == null || sectionPriv.isEnableWrite();

		profileBean.setEnableReadContact(enableRead);

		// Contacts get only a write lock per entry. Read access is a single flag for the whole
		// profile.
		for (EditContactBean contactBean : profileBean.getEditContactBeanList()) {
			contactBean.setReadOnly(contactBean.isReadOnly() || !enableWrite);
		}
	}

	private void setPrivilege(boolean isReadOnly, String sectionID, Collection<Privilege> grantedPrivileges) {
		if (grantedPrivileges == null || sectionID == null) {
			return;
		}

		for (Privilege priv : grantedPrivileges) {
			if (!sectionID.equals(priv.getID())) {
				continue;
			}

			if (isReadOnly) {
				priv.setWriteDisable();
			}
			else {
				priv.setWriteEnable();
			}

			return;
		}
	}

	private ArrayList<SelectOption> getUserHomeList(Admin admin) {
		ArrayList<SelectOption> userHomeList = new ArrayList<SelectOption>();

		// With no admin the list is empty. Each option uses the home path as both value and label.
		if (admin == null) {
			return userHomeList;
		}

		List<EditServerConfigForm$HomeBean> homeList = ServerConfig.getInstance().getUserHomes();

		for (EditServerConfigForm$HomeBean home : homeList) {
			if (isSkipUserHome(admin, home)) {
				continue;
			}
			userHomeList.add(new SelectOption(home.getPath(), home.getPath()));
		}

		return userHomeList;
	}

	/**
	 * Returns true when the home must be hidden, which includes null input. Accounts that are not
	 * reseller system users see every home. A reseller system user sees only the homes in the
	 * free-trial parameters of its owner, or its own when the owner is empty. An unknown owner or
	 * an empty list hides every home. Homes are matched by exact path.
	 */
	public static boolean isSkipUserHome(Admin account, EditServerConfigForm$HomeBean userHome) {
		if (account == null || userHome == null) { return true; }

		if (!account.isResellerSysUser()) {
			return false;
		}
		else {
			List<EditServerConfigForm$HomeBean> homeList;
			if ("".equals(account.getOwner())) {
				homeList = account.getFreeTrialParam().getUserHomes();
			}
			else {
				Admin owner = AccountManager.getAdminByID(account.getOwner());
				if (owner == null) {
					return true;
				}
				homeList = owner.getFreeTrialParam().getUserHomes();
			}

			if (homeList == null || homeList.isEmpty()) {
				return true;
			}

			for (EditServerConfigForm$HomeBean home : homeList) {
				if (home.getPath().equals(userHome.getPath())) {
					return false;
				}
			}
		}

		return true;
	}

	private void listContacts(boolean fullAccess, Policy userGroupPolicy, HttpServletRequest request, EditUserProfileBean profileBean) {
		if (profileBean == null) {
			return;
		}

		ListContactsBean listContacts = profileBean.getListContacts();

		if (listContacts == null) {
			// A missing contact list bean is created and attached so the page always has one to
			// render.
			listContacts = new ListContactsBean();
			profileBean.setListContacts(listContacts);
		}

		List<ListTableRow> rows = new ArrayList<ListTableRow>();
		List<EditContactBean> editContactBeanList = profileBean.getEditContactBeanList();

		// A null contact list leaves the existing rows untouched.
		if (editContactBeanList == null) {
			return;
		}

		// This must run before setRows below, because when there is no policy it judges from the
		// rows of the previous build.
		boolean enableRemoveContact = setListContactPriv(fullAccess, userGroupPolicy, listContacts.getRows(), request);

		for (EditContactBean editContact : editContactBeanList) {
			List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			cols.add(new ListTableColumn(new IConstant$Column(ContactListColumns.COLUMN_CONTACT_ID, false, true), editContact.getContactId()));
			cols.add(new ListTableColumn(new IConstant$Column(ContactListColumns.COLUMN_NAME, true, false), editContact.getName()));
			cols.add(new ListTableColumn(new IConstant$Column(ContactListColumns.COLUMN_EMAIL, true, false), editContact.getEmailBean().getEmail()));
			cols.add(new ListTableColumn(new IConstant$Column(ContactListColumns.COLUMN_ENCRYPT, true, false), editContact.getEmailBean().isEncrypt() ? "Yes" : "No"));
			// Contact IDs must parse as long, because a non-numeric ID throws
			// NumberFormatException here.
			rows.add(new ListTableRow(cols, Long.parseLong(editContact.getContactId()), false, enableRemoveContact, true));
		}

		listContacts.setRows(rows);
	}

	private void listMobileBackups(HttpServletRequest request, EditUserProfileBean profileBean) {
		if (profileBean == null) {
			return;
		}

		ListMobileBackupBean listMobileBackups = profileBean.getListMobileBackups();
		List<MobileBackupDevice> deviceList = profileBean.getMobileBackupList();
		List<ListTableRow> rows = new ArrayList<ListTableRow>();

		if (deviceList != null) {
			for (MobileBackupDevice device : deviceList) {
				List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
				cols.add(new ListTableColumn(new IConstant$Column(MobileBackupListColumns.COLUMN_DEVICE_ID, false, true), device.getDeviceID()));
				cols.add(new ListTableColumn(new IConstant$Column(MobileBackupListColumns.COLUMN_DEVICE_NAME, true, false), device.getDeviceName()));
				cols.add(new ListTableColumn(new IConstant$Column(MobileBackupListColumns.COLUMN_PATH, true, false), device.getPath()));
				// The row id is the current time, so devices listed within the same millisecond
				// share an id. These rows cannot be checked, edited or removed.
				rows.add(new ListTableRow(cols, System.currentTimeMillis(), false, false, false));
			}
		}

		listMobileBackups.setRows(rows);
	}

	private boolean setListContactPriv(boolean fullAccess, Policy userGroupPolicy, List<ListTableRow> existingRows, HttpServletRequest request) {
		// With full access, or with no request to reach the session, contact removal is always
		// allowed and no session privileges are changed.
		if (fullAccess || request == null) {
			return true;
		}

		if (userGroupPolicy == null) {
			// With no policy there is nothing to check against, so the last decision is kept:
			// removal is allowed when there are no earlier rows, otherwise it copies the first
			// earlier row's checkable flag.
			return existingRows == null || existingRows.isEmpty() || existingRows.get(0).isCheckable();
		}
		else {

			// ContactsSettings takes the write state from the policy, while AddContact and
			// RemoveContact take their read state. Only the remove flag is returned, and it
			// decides whether contact rows can be removed.
			boolean parentEnableRead = EditBackupSet.isEnableWrite(fullAccess, userGroupPolicy, PrivilegeConstant$Privilege.ContactsSettings.getID());
			Collection<Privilege> grantedPrivileges = (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES");
			EditBackupSet.setEnableWrite(parentEnableRead, grantedPrivileges, PrivilegeConstant$Privilege.ContactsSettings.getID());

			boolean enableRead = EditBackupSet.isEnableRead(fullAccess, userGroupPolicy, PrivilegeConstant$Privilege.AddContact.getID());
			EditBackupSet.setEnableRead(enableRead, grantedPrivileges, PrivilegeConstant$Privilege.AddContact.getID());

			boolean enableRemoveContact = EditBackupSet.isEnableRead(fullAccess, userGroupPolicy, PrivilegeConstant$Privilege.RemoveContact.getID());
			EditBackupSet.setEnableRead(enableRemoveContact, grantedPrivileges, PrivilegeConstant$Privilege.RemoveContact.getID());

			return enableRemoveContact;
		}
	}

	/**
	 * Generate the destination quota list
	 * @param fullAccess           admin has full access or not
	 * @param profileBean          profile bean
	 * @param request              {@link HttpServletRequest} of this page
	 * @param allowReload          whether the quota data may be reloaded from the user group policy
	 * @param loginName            login name passed on when loading the destination quotas
	 */
	private void listDestinationQuota(boolean fullAccess, EditUserProfileBean profileBean, HttpServletRequest request, boolean allowReload, String loginName) {
		if (profileBean == null) {
			return;
		}

		// Only rows that are shown and enabled take a number, which keeps the index and field ids
		// gap free. For three destinations with the middle one disabled, the rows get 0 and 1.
		int rowNum = 0;

		ListQuotaBean listQuota = profileBean.getListQuotaBean();

		if (listQuota == null) {
			listQuota = ListQuotaBean.getListQuotaBean();
			profileBean.setListQuotaBean(listQuota);
		}

		List<ListTableRow> rows = new ArrayList<ListTableRow>();
		// An empty row list is installed before any early return, so when there is no quota list
		// the table shows no rows rather than rows from an earlier build.
		listQuota.setRows(rows);

		List<EditUserProfileBean$DestinationQuota> destinationQuotaList = profileBean.getDestinationQuotaList();
		List<String> userGroupList = profileBean.getUserGroupIDList();
		
		Policy ugPolicy = PolicyUtil.getUserGroupPolicy(userGroupList, false);
		UserSettings userSettings = ugPolicy != null ? ugPolicy.getUserSettings() : null;
		setUserQuotaSettings(profileBean, userSettings, allowReload, profileBean.isReloadQuota());
		
		// A reload needs both the caller's allowance and the bean's flag. The flag is set to true
		// again at the end, so every later call that allows reload reloads again unless something
		// else clears it.
		if (allowReload && profileBean.isReloadQuota()) {
			String currentLocale = WebResources.getRequestLocale(request).toString();

			// Reload Quota data
			profileBean.loadDestinationQuota(new ArrayList<>(QuotaUtil.getDestinationQuotaMap(ugPolicy, null, currentLocale, null, userGroupList, null, loginName).values()), new ArrayList<>(0), request, userSettings, allowReload, null);
			// The local reference is read again so that the sort and loop below use the reloaded
			// list.
			destinationQuotaList = profileBean.getDestinationQuotaList();
		}
		
		if (destinationQuotaList == null) {
			return;
		}
		
		// Sorts the profile bean's own list in place, so its order changes for every later reader.
		Collections.sort(destinationQuotaList, SortComparators.destinationQuotaComparator);

		for (EditUserProfileBean$DestinationQuota destinationQuota : destinationQuotaList) {
			if (!destinationQuota.isShow()) {
				continue;
			}
			
			boolean isPredefinedDest = com.ixdaria.cbs.IConstant.DestinationType.PREDEFINED_DEST.getId().equals(destinationQuota.getImgId());
			float quota = destinationQuota.getQuota();
			String quotaUnit = destinationQuota.getQuotaUnit();
			// editable when the admin may write it, or when it is neither a predefined nor an OBS destination
			boolean isEditable = fullAccess && !destinationQuota.isReadonly()
					|| !isPredefinedDest && !com.ixdaria.cbs.IConstant.DestinationType.OBS.getId().equals(destinationQuota.getImgId());

			if (!destinationQuota.isEnabled()) {
				continue;
			}

			List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.COLUMN_INDEX, false, true), Integer.valueOf(rowNum)));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.COLUMN_DESTINATION_KEY, false, true), destinationQuota.getDestinationKey()));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.createInlineImageColumn(request), true, PerDestinationQuotaView.DESTINATION_COLUMN_OPTION), destinationQuota.getImgId()));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.COLUMN_NAME, true, PerDestinationQuotaView.DESTINATION_COLUMN_OPTION), destinationQuota.getName()));
			// The style flag is "true" when the row is not editable. The quota is shown as a float
			// string, so 10 becomes "10.0".
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.createQuotaColumn(getStyle("" + !isEditable, "QuotaField" + rowNum)), true, PerDestinationQuotaView.QUOTA_COLUMN_OPTION), Float.toString(quota)));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.createQuotaUnitColumn(getStyle("" + !isEditable, "QuotaUnit" + rowNum)), true, PerDestinationQuotaView.QUOTA_COLUMN_OPTION), quotaUnit, DEFAULT_LOCALE, ShowAccess.getQuotaUnitList(request)));
			rows.add(new ListTableRow(cols, rowNum, false, isEditable, false));

			rowNum++;
		}

		listQuota.setRows(rows);

		profileBean.setReloadQuota(true);
		profileBean.setListQuotaBean(listQuota);
	}


}

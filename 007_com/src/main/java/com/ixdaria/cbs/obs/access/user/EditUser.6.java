package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.core.pol.PrivilegeHelper;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.mfa.ListMobileBean;
import com.ixdaria.cbs.mfa.ListPhoneBean;
import com.ixdaria.cbs.mfa.MfaLoginListMobileView;
import com.ixdaria.cbs.mfa.PhoneListView;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.profile.EditPhoneBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.obs.access.userGroup.UserGroupListView;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.obs.core.ObsManager;
import com.ixdaria.obs.core.cxp.AbstractDestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {
	public static final ITrigger<EditUser> addUserGroupTrigger = (action, mapping, form, request, response) ->
	{
		return getActionForward(mapping, "addUserGroup", request, response);
	};

	private void listAuthenticationMobileDevices(boolean isItemSelected, EditUserProfileBean bean, HttpServletRequest request)
	{
		if (bean == null || bean.getSecuritySettingsBean() == null)
			return;

		TimeZone timeZone = DateUtil.getTimeZone(bean.getTimezone().getValue());
		AuthenticationSettingsBean obAuthenticationSettingsBean = bean.getAuthenticationSettingsBean();
		// The user view is shown only when no list item is selected.
		obAuthenticationSettingsBean.setUserView(!isItemSelected);
		obAuthenticationSettingsBean.setUserType("");
		List<MobileAuthenticationDevice> devices = obAuthenticationSettingsBean.getMobileAuthenticationDeviceList();
		ListMobileBean listBean = obAuthenticationSettingsBean.getListMobileBean();
		obAuthenticationSettingsBean.setListMobileBean(listBean);
		List<ListTableRow> rows = new ArrayList<ListTableRow>();
		// A fresh list replaces the previous rows before it is filled, so reloading the page does
		// not duplicate rows.
		listBean.setRows(rows);
		listAuthenticationMobileDevices(bean.getNameNOwner().getLoginName(), rows, devices, timeZone, request);
	}

	/**
	 * Adds a table row for each authentication mobile device to the given rows.
	 */
	public static void listAuthenticationMobileDevices(String loginName, List<ListTableRow> rows, List<MobileAuthenticationDevice> devices, TimeZone timeZone, HttpServletRequest request)
	{
		if (rows == null || devices == null || devices.isEmpty())
			return;

		for (MobileAuthenticationDevice device : devices)
		{
			List<ListTableColumn> columns = new ArrayList<ListTableColumn>();
			columns.add(new ListTableColumn(new IConstant$Column(MfaLoginListMobileView.idColumnSpec, false, true), device.getID()));
			// The device name is HTML-escaped, while the secret key and login name are JS-escaped
			// because they sit inside a quoted JS call in the href. TOTP devices get no repair
			// link.
			columns.add(new ListTableColumn(new IConstant$Column(MfaLoginListMobileView.deviceNameColumnSpec, true, MfaLoginListMobileView.registeredAuthenticatorLongColumnSpec), escapeHtml(device.getDeviceName()) + (device.isTotp() ? "" : "<br><a href=\"javascript:repairDevice('" + escapeJsString(device.getSecretKey()) + "', '" + escapeJsString(loginName) + "');\">" + ObxMessages.MessageBundle.getMessage("MOBILE_FEATURE_REPAIR_WITH_AUTHENTICATOR_LINK") + "</a>")));
			// A last access time above zero counts as verified, shown as a check mark, and
			// otherwise as a cross.
			columns.add(new ListTableColumn(new IConstant$Column(MfaLoginListMobileView.verifiedColumnSpec, true, true), device.getLastAccessTime() > 0 ? "&#x2713;" : "&#x2717;"));
			columns.add(new ListTableColumn(new IConstant$Column(MfaLoginListMobileView.lastVerifiedTimeColumnSpec, true, true), CbsWebUtil.formatDateTime(request, device.getLastAccessTime(), timeZone)));
			// The device ID must parse as a long, or NumberFormatException is thrown.
			rows.add(new ListTableRow(columns, Long.parseLong(device.getID()), false, true, false));
		}
	}

	/**
	 * Escapes the five HTML-special chars. Example: "<b>" gives "&lt;b&gt;". A null input becomes
	 * the text "null".
	 */
	private static String escapeHtml(String s)
	{
		String value = String.valueOf(s);
		StringBuilder sb = new StringBuilder(value.length());

		for (char c : value.toCharArray())
		{
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}

		return sb.toString();
	}

	private static String escapeJsString(String s)
	{
		String value = String.valueOf(s);
		StringBuilder sb = new StringBuilder(value.length());

		for (char c : value.toCharArray())
		{
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
				sb.append(c);
			else
				sb.append(String.format("\\u%04x", (int) c));
		}

		return sb.toString();
	}

	private void listPhones(boolean itemSelected, EditUserProfileBean bean, HttpServletRequest request, boolean isAdmin, String loginName)
	{
		if (bean == null || bean.getSecuritySettingsBean() == null)
			return;

		bean.getSecuritySettingsBean().setUserView(!itemSelected);
		ListPhoneBean listBean = bean.getSecuritySettingsBean().getListPhoneBean();

		if (listBean == null)
		{
			listBean = new ListPhoneBean(ListPhoneBean.Type.USER);
			bean.getSecuritySettingsBean().setListPhoneBean(listBean);
		}

		// A fresh row list on every call, so earlier rows are not repeated.
		List<ListTableRow> rows = new ArrayList<ListTableRow>();
		listBean.setRows(rows);
		List<EditPhoneBean> phones = bean.getSecuritySettingsBean().getEditPhoneBeanList();
		TimeZone timeZone = DateUtil.getTimeZone(bean.getTimezone().getValue());

		for (EditPhoneBean editPhoneBean : phones)
		{
			// Assign available values
			List<ListTableColumn> columns = new ArrayList<ListTableColumn>();
			columns.add(new ListTableColumn(new IConstant$Column(PhoneListView.idColumnSpec, false, true), editPhoneBean.getPhoneId()));
			// Example: country code 1 with number 5551234 shows as "+1-5551234".
			columns.add(new ListTableColumn(new IConstant$Column(PhoneListView.phoneTextColumnSpec, true, true), "+" + editPhoneBean.getCountryCode() + "-" + editPhoneBean.getPhoneNumber()));
			columns.add(new ListTableColumn(new IConstant$Column(PhoneListView.verifiedColumnSpec, true, true), editPhoneBean.getVerifiedTime() > 0 ? "&#x2713;" : "&#x2717;"));
			columns.add(new ListTableColumn(new IConstant$Column(PhoneListView.lastVerifiedTimeColumnSpec, true, true), CbsWebUtil.formatDateTime(request, editPhoneBean.getVerifiedTime(), timeZone)));
			rows.add(new ListTableRow(columns, Long.parseLong(editPhoneBean.getPhoneId()), false, true, false));
		}
	}

	private void listUserGroups(HttpServletRequest request, EditUserProfileBean bean)
	{
		if (bean == null)
			return;

		ShowAccessBean savedBean = (ShowAccessBean) request.getSession().getAttribute("ShowAccessBean");
		ListUserGroupsBean listBean = bean.getListUserGroups();

		if (listBean == null)
		{
			listBean = new ListUserGroupsBean();
			bean.setListUserGroups(listBean);
		}

		List<ListTableRow> rows = new ArrayList<ListTableRow>();
		listBean.setRows(rows);

		// No ShowAccessBean in the session means a read-only backup-user view. There are no create
		// or delete buttons, no dragging and no user-count column.
		if (savedBean == null)
		{
			listBean.setCreateRowButton(null);
			listBean.setDeleteRowButton(null);
			listBean.setDraggable(false);
			listBean.setCurrentView(UserGroupListView.backupUserView);
		}
		else
		{
			listBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addUserGroupTrigger));
			listBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeUserGroupTrigger));
			listBean.setDraggable(true);
			listBean.setCurrentView(UserGroupListView.systemUserBasicView);
		}

		List<String> userGroupIDList = bean.getUserGroupIDList();

		if (userGroupIDList == null)
			return;

		for (String groupID : userGroupIDList)
		{
			EditUserGroupBean editUserGroupBean = null;

			if (savedBean == null)
			{
				// Groups that no longer exist are skipped instead of being shown as blank rows.
				UserGroup obUserGroup = ObsManager.getUserGroups().getUserGroup(groupID);

				if (obUserGroup == null)
					continue;

				editUserGroupBean = new EditUserGroupBean();
				ShowAccess.editUserGroup(obUserGroup, request, editUserGroupBean);
			}
			else
			{
				editUserGroupBean = savedBean.getEditUserGroupBean(groupID);
			}

			if (editUserGroupBean == null)
				continue;

			// The count is computed in both modes but is shown only when savedBean is present.
			int userCount = ShowAccess.getUserCount(groupID, savedBean == null ? null : savedBean.getEditUserBeanList());

			// Assign available values
			List<ListTableColumn> columns = new ArrayList<ListTableColumn>();
			columns.add(new ListTableColumn(new IConstant$Column(UserGroupListView.idColumn, false, true), editUserGroupBean.getGroupID()));
			columns.add(new ListTableColumn(new IConstant$Column(UserGroupListView.nameColumn, true, false), editUserGroupBean.getName()));
			columns.add(new ListTableColumn(new IConstant$Column(UserGroupListView.ownerColumn, true, false), editUserGroupBean.getOwnerDisplay()));

			if (savedBean != null)
				columns.add(new ListTableColumn(new IConstant$Column(UserGroupListView.noOfUsersColumn, true, false), userCount));

			// The flag that is true in the other row tables here is true only when savedBean is
			// present. A non-numeric group ID throws NumberFormatException.
			rows.add(new ListTableRow(columns, Long.parseLong(editUserGroupBean.getGroupID()), false, savedBean != null, false));
		}
	}

	private void editBackupSets(String bsetID, ShowAccessBean savedBean, HttpServletRequest request, EditUserBean bean, Policy policy, User user, boolean itemSelected)
	{
		if (bsetID == null || request == null || bean == null)
			return;

		// A new user has no backup sets yet, so the list starts out empty.
		if (NEW_ROW_ID.equals(bsetID))
		{
			bean.setEditBackupSetBeanList(new ArrayList<EditBackupSetBean>());
		}
		else
		{
			EditUserBean editUserBean = new EditUserBean();

			try
			{
				ShowAccess.updateEditUserProfileBean(editUserBean, request, user, policy, null, null, true);
			}
			catch (UserHomeUnavailableException uhuae)
			{
				try
				{
					// The doubled quote is MessageFormat's escape for a literal apostrophe. A
					// single quote would start a quoted section and {0} would not be replaced.
					String msg = MessageFormat.format("User home ''{0}'' is not accessible, backup/restore and operations for the user on this user home would fail.", user.getHome());

					// The same message is logged only once, so repeated page loads do not flood
					// the system log. The page is still built after this error.
					if (!ObsManager.isAlreadyLogged(msg))
					{
						// Log the error only if it has not been logged already
						ObsManager.getSystemLogger().logError(msg, new UserHomeUnavailableException(msg), user.getName(), "", SystemLog.Type.SystemError);
					}
				}
				catch (SQLException e)
				{
					// A failure while logging is only printed, so it never stops the page from
					// loading.
					e.printStackTrace();
				}
			}

			// With no policy, default settings stand in, so destinations resolve to the defaults.
			BackupDestinationSettings backupDestinationSettings = policy == null ? new BackupDestinationSettings() : policy.getUserSettings().getBackupDestinationSettings();
			MobileBackupDestinationSettings mobileBackupDestinationSettings = policy == null ? new MobileBackupDestinationSettings() : policy.getMobileSettings().getBackupDestinationSettings();

			// Without a loaded profile, listBackupSets is skipped too.
			if (editUserBean.getUserProfile() == null)
			{
				return;
			}
			else if (editUserBean.getEditBackupSetBeanList() == null)
			{
				if (user == null)
				{
					user = ObsManager.getUserStore().getUser(editUserBean.getUserProfile().getId());
				}

				List<EditBackupSetBean> editBackupSetBeans = getEditBackupSetBeanList(user.getBackupSetList(), user.getClientType(), backupDestinationSettings, request, ShowAccess.getSystemDestinationBeanList(backupDestinationSettings.getSystemDestinationList()), ShowAccess.getEditCustomDestinationBeanList(request, backupDestinationSettings.getCustomDestinationList()), policy, mobileBackupDestinationSettings);

				editUserBean.setEditBackupSetBeanList(editBackupSetBeans);
			}
			else
			{
				reloadPreemptedBSets(editUserBean.getUserProfile().getId(), request, editUserBean.getEditBackupSetBeanList(), backupDestinationSettings.getSystemDestinationList());
			}

			// Loaded beans are merged into the beans already held by the form.
			bean.setEditBackupSetBeanList(ListUtil.mergeClones(editUserBean.getEditBackupSetBeanList(), bean.getEditBackupSetBeanList()));

			setBSetPriv(savedBean, policy, bean.getEditBackupSetBeanList());
		}

		listBackupSets(bsetID, itemSelected, policy, request, bean, bean.getUserProfile().getNameNOwner().getLoginName());
	}

	private Predicate<EditBackupSetBean> isRemovePreemptedBSet()
	{
		return editBackupSetBean -> editBackupSetBean.getGeneral().isPreempted();
	}

	/**
	 * Reloads the preempted (read-only) backup sets of the user into the given bean list.
	 */
	private void reloadPreemptedBSets(String userID, HttpServletRequest request, List<EditBackupSetBean> editBackupSetBeans, List<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> systemDests)
	{
		if (userID == null || request == null || editBackupSetBeans == null)
			return;

		User user = null;

		try
		{
			user = ObsManager.getUserStore().getUser(userID);
		}
		catch (Exception e)
		{
			return;
		}

		List<BackupSet> preemptedBSetList = user.getBackupSetList();

		if (preemptedBSetList == null)
		{
			return;
		}
		// The server has no backup sets, so every preempted bean is stale. Ordinary beans are
		// kept.
		if (preemptedBSetList.isEmpty())
		{
			editBackupSetBeans.removeIf(isRemovePreemptedBSet());
			return;
		}

		// Working copy of the beans. Entries are removed from this copy while scanning, never from
		// the caller's list.
		List<EditBackupSetBean> ad_hocEditBSetBeans = ListUtil.mergeClones(editBackupSetBeans, new ArrayList<EditBackupSetBean>());

		for (BackupSet bset : preemptedBSetList)
		{
			// Only read-only server sets count as preempted. Other sets are left as the caller
			// already has them.
			if (!bset.isReadOnly())
			{
				continue;
			}

			boolean isFound = false;

			// Non-preempted beans are dropped from the copy as they are met, and each matched
			// preempted bean is removed after it is handled. What remains at the end is only the
			// preempted beans with no read-only set on the server.
			for (Iterator<EditBackupSetBean> i = ad_hocEditBSetBeans.iterator(); i.hasNext();)
			{
				EditBackupSetBean ad_hocEditBSetBean = i.next();

				if (!ad_hocEditBSetBean.getGeneral().isPreempted())
				{
					i.remove();
					continue;
				}

				if (ad_hocEditBSetBean.getGeneral().getId().equals(bset.getID()) == false)
				{
					continue;
				}

				isFound = true;

				EditBackupSetBean preemptedBSet = getEditBackupSetBean(user.getClientType(), bset, null, request, ShowAccess.getSystemDestinationBeanList(systemDests), null, null, null, null);
				preemptedBSet.getGeneral().setPreempted(true);

				setUserDefinedSettings(ad_hocEditBSetBean, preemptedBSet);

				for (EditBackupSetBean editBackupSetBean : editBackupSetBeans)
				{
					if (editBackupSetBean.getGeneral().getId().equals(bset.getID()))
					{
						// The rebuilt bean is cloned into the entry of the caller's list with the
						// same ID, so that entry is updated in place rather than replaced.
						preemptedBSet.clone(editBackupSetBean);
						break;
					}
				}

				i.remove();
			}

			if (isFound)
			{
				continue;
			}

			// A read-only server set with no bean yet is appended as a new preempted bean.
			EditBackupSetBean preemptedBSet = getEditBackupSetBean(user.getClientType(), bset, null, request, ShowAccess.getSystemDestinationBeanList(systemDests), null, null, null, null);
			preemptedBSet.getGeneral().setPreempted(true);

			editBackupSetBeans.add(preemptedBSet);
		}

		// Remove the preempted beans that are still left in ad_hocEditBSetBeans
		for (EditBackupSetBean ad_hocEditBSetBean : ad_hocEditBSetBeans)
		{
			for (Iterator<EditBackupSetBean> i = editBackupSetBeans.iterator(); i.hasNext();)
			{
				EditBackupSetBean editBackupSetBean = i.next();

				// The isPreempted check keeps ordinary sets with a stale ID from being removed.
				// Only one matching entry is removed per leftover bean.
				if (ad_hocEditBSetBean.getGeneral().getId().equals(editBackupSetBean.getGeneral().getId()) && editBackupSetBean.getGeneral().isPreempted())
				{
					i.remove();
					break;
				}
			}
		}
	}

	private void setUserDefinedSettings(EditBackupSetBean oldBSet, EditBackupSetBean preemptedBSet)
	{
		// The name is saved before the general clone and written back after it, so preemptedBSet
		// keeps this name whatever the clone copies.
		String name = preemptedBSet.getGeneral().getName();

		oldBSet.getGeneral().clone(preemptedBSet.getGeneral());
		preemptedBSet.getGeneral().setName(name);

		oldBSet.getSchedules().setComputerName(preemptedBSet.getSchedules().getComputerName());
		oldBSet.getCdp().setComputerName(preemptedBSet.getCdp().getComputerName());
		oldBSet.getReminder().getOfflineBackup().setComputerName(preemptedBSet.getReminder().getOfflineBackup().getComputerName());
		oldBSet.getReminder().getLogoutReminder().setComputerName(preemptedBSet.getReminder().getLogoutReminder().getComputerName());
	}

	private void setBSetPriv(ShowAccessBean savedBean, Policy policy, List<EditBackupSetBean> editBackupSetBeans)
	{
		boolean isAdminMode = savedBean != null;

		// Admin mode returns here, so the loop below always passes false for isAdminMode.
		if (isAdminMode == true || policy == null || editBackupSetBeans == null)
		{
			return;
		}

		for (EditBackupSetBean editBackupSetBean : editBackupSetBeans)
		{
			setBSetPriv(editBackupSetBean, policy, isAdminMode);
		}
	}

	/**
	 * Sets privilege for each property of EditBackupSetBean
	 */
	public static void setBSetPriv(EditBackupSetBean editBackupSetBean, Policy policy, boolean isAdminMode)
	{
		// general
		EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();

		// An empty OS string counts as Windows.
		boolean isWindows = OS.WINDOWS.getName().equals(AbstractDestinationUtil.getOsName(editGeneralBean.getOs())) || "".equals(editGeneralBean.getOs());

		setBSetGenPriv(policy, editGeneralBean, isWindows, isAdminMode);

		// source
		setBSetSrcPriv(policy, editBackupSetBean.getSource(), isWindows, isAdminMode);

		// These per-section privileges apply only outside admin mode. General, source and other
		// settings are set in both modes.
		if (isAdminMode == false)
		{
			// schedules
			setBSetSchPriv(PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.BackupScheduleSettings.getID()), editBackupSetBean.getSchedules());

			// cdp
			setBSetCdpPriv(PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.ContinuousBackupSettings.getID()), editBackupSetBean.getCdp());

			// destinations
			setBSetDestPriv(PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.DestinationSettings.getID()), editBackupSetBean.getDestinations());

			// in file delta
			setBSetInFileDeltaPriv(PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.InFileDeltaSettings.getID()), editBackupSetBean.getInFileDelta());

			// deduplication
			setBSetDeduplicationPriv(PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.DeduplicationSettings.getID()), editBackupSetBean.getDeduplication());

			// backup set retention policy
			setBSetRetPriv(PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.RetentionPolicySettings.getID()), editBackupSetBean.getRetentionPolicy());

			// command
			setBSetCommandPriv(PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.CommandLineToolSettings.getID()), editBackupSetBean.getCommands());

			// reminder
			setBSetReminderPriv(PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.ReminderSettings.getID()), editBackupSetBean.getReminder());

			// bandwidth control
			setBSetBandCtrPriv(PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.BandwidthControlSettings.getID()), editBackupSetBean.getBandwidthControls());

			// allowed ips
			setBSetAllowedIPPriv(PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.AllowedIPSettings.getID()), editBackupSetBean.getAllowedIPs());

			// server job runner
			setBSetServerJobRunnerPriv(PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.ServerJobRunnerSettings.getID()), editBackupSetBean.getServerJobRunner());
		}

		// others
		setBSetOthersPriv(policy, editBackupSetBean.getGeneral(), editBackupSetBean.getOthers(), isWindows, isAdminMode);
	}
}

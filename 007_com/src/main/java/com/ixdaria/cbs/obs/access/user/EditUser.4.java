package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.mfa.ListPhoneBean;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.report.EditReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListBackupReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListGranularRestoreReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListRestoreDrillReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListRestoreReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListUtilitiesReportsBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditStatisticsBean;
import com.ixdaria.cbs.obs.access.user.statistics.ListSummaryBean;
import com.ixdaria.cbs.system.config.accounts.profile.SecuritySettingsBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.User.QuotaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import java.sql.SQLException;
import java.util.List;
import java.util.TimeZone;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action for the user edit tabs. Each call-trigger handler checks whether a tab's list
 * changed view or page. If it did, the handler refreshes that list and forwards back to the
 * profile page.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {

	// Handle Statistics Summary Call Trigger
	private ActionForward handleStatisticsSummaryCallTrigger(EditUserBean editUserBean, LoginUser loginUser,
			boolean hasEditStatisticsSummaryPrivilege, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) {
		if (editUserBean == null) {
			return null;
		}

		EditUserProfileBean editUserProfileBean = editUserBean.getUserProfile();
		EditStatisticsBean editStatisticsBean = editUserBean.getStatistics();

		// Null from this method means the statistics tab had nothing to refresh. This includes a
		// missing profile or statistics bean.
		if (editUserProfileBean != null && editStatisticsBean != null) {
			ActionForward actionForward = handleStatisticsSummaryCallTrigger(editUserProfileBean, editStatisticsBean, loginUser,
					hasEditStatisticsSummaryPrivilege, mapping, request, response);

			if (actionForward != null) {
				return actionForward;
			}
		} else {
			return null;
		}

		return null;
	}

	// Handle Statistics Summary Call Trigger
	private ActionForward handleStatisticsSummaryCallTrigger(EditUserProfileBean editUserProfileBean, EditStatisticsBean editStatisticsBean,
			LoginUser loginUser, boolean hasEditStatisticsSummaryPrivilege, ActionMapping mapping, HttpServletRequest request,
			HttpServletResponse response) {
		// Declare
		String actionName; // Action name to display users' profile
		ListSummaryBean listSummaryBean;

		if (editUserProfileBean == null || editStatisticsBean == null || mapping == null || request == null || response == null) {
			return null;
		}

		listSummaryBean = editStatisticsBean.getListSummaryBean();

		// A refresh happens only when the selected view or page differs from the stored previous
		// values. Otherwise null is returned and the caller carries on.
		if (listSummaryBean == null) {
			return null;
		} else if (listSummaryBean.getSelectViewId() != editStatisticsBean.getSummaryPrevViewId()
				|| listSummaryBean.getCurrentPage() != editStatisticsBean.getSummaryPrevPage()) {
			// Selected view or page has changed
			actionName = "success";

			User user = null;

			// If the lookup throws, user stays null and the summary is still refreshed with that
			// null user.
			try {
				user = ServerConfig.getInstance().getUser(editUserProfileBean.getId());
			} catch (Exception e) {
			} // End of try catch

			// Refresh Statistics Summary
			listStatisticsSummary(user, request, loginUser, hasEditStatisticsSummaryPrivilege, editStatisticsBean);

			// In add mode the forward is "addUser" rather than "success", so paging a list while
			// creating a user stays on the add page.
			actionName = "add".equals(editUserProfileBean.getMode()) ? "addUser" : actionName;

			// Display users' profile
			return getActionForward(mapping, actionName, request, response);
		}

		return null;
	}

	// Handle Report Call Trigger
	private ActionForward handleReportCallTrigger(EditUserBean editUserBean, LoginUser loginUser, boolean hasEditReportsPrivilege,
			ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) throws SQLException {
		if (editUserBean == null) {
			return null;
		}

		EditUserProfileBean editUserProfileBean = editUserBean.getUserProfile();
		EditReportsBean editReportsBean = editUserBean.getReports();

		if (editUserProfileBean != null && editReportsBean != null) {
			// The handlers run in a fixed order and the first one returning a forward ends the
			// request. At most one report list is refreshed per request, even if several lists
			// changed view or page.
			ActionForward actionForward = handleBackupReportCallTrigger(editUserProfileBean, editReportsBean, loginUser,
					hasEditReportsPrivilege, mapping, request, response);

			if (actionForward != null) {
				return actionForward;
			}

			actionForward = handleRestoreReportCallTrigger(editUserProfileBean, editReportsBean, loginUser, hasEditReportsPrivilege,
					mapping, request, response);

			if (actionForward != null) {
				return actionForward;
			}

			actionForward = handleRestoreDrillReportCallTrigger(editUserProfileBean, editReportsBean, loginUser, hasEditReportsPrivilege,
					mapping, request, response);

			if (actionForward != null) {
				return actionForward;
			}

			actionForward = handleUtilitiesReportCallTrigger(editUserProfileBean, editReportsBean, loginUser, hasEditReportsPrivilege,
					mapping, request, response);

			if (actionForward != null) {
				return actionForward;
			}

			actionForward = handleGranularRestoreReportCallTrigger(editUserProfileBean, editReportsBean, loginUser, hasEditReportsPrivilege,
					mapping, request, response);

			if (actionForward != null) {
				return actionForward;
			}
		} else {
			return null;
		}

		return null;
	}

	// Handle Backup Report Call Trigger
	private ActionForward handleBackupReportCallTrigger(EditUserProfileBean editUserProfileBean, EditReportsBean editReportsBean,
			LoginUser loginUser, boolean hasEditReportsPrivilege, ActionMapping mapping, HttpServletRequest request,
			HttpServletResponse response) {
		// Declare
		String actionName; // Action name to display users' profile

		// The debug line is written before the null checks, so it records which argument was
		// missing when the handler returns early.
		if (DebugFlags.showUserReportListDebug) {
			String debugStr = "[Debug:ShowUserReportList] [EditUser.handleBackupReportCallTrigger]" + " EditUserProfileBean is null = "
					+ (editUserProfileBean == null) + ", EditReportsBean is null = " + (editReportsBean == null) + ", System user = "
					+ (loginUser instanceof Admin ? ((Admin) loginUser).getDisplayName() : "null") + ", Mapping is null = " + (mapping == null)
					+ ", Request is null = " + (request == null) + ", Response is null = " + (response == null);

			ServerConfig.getSystemLogger().log(debugStr, "", "", SystemLog.Type.GUIConfigError);
		} // End if (DebugFlags.showUserReportListDebug)

		// Unlike the statistics handler, a null loginUser also stops report handling here.
		if (editUserProfileBean == null || editReportsBean == null || loginUser == null || mapping == null || request == null
				|| response == null) {
			return null;
		}

		ListBackupReportsBean listBackupReportsBean = editReportsBean.getListBackupReports();
		if (listBackupReportsBean == null) {
			return null;
		} else if (listBackupReportsBean.getSelectViewId() != editReportsBean.getBkpRptPrevViewId()
				|| listBackupReportsBean.getCurrentPage() != editReportsBean.getBkpRptPrevPage()) {
			// Selected view or page has changed
			actionName = "success";

			User user = null;

			try {
				user = ServerConfig.getInstance().getUser(editUserProfileBean.getId());
			} catch (Exception e) {
			} // End of try catch

			// Refresh Backup Reports
			listBackupReports(user, request, loginUser, hasEditReportsPrivilege, editReportsBean);

			actionName = "add".equals(editUserProfileBean.getMode()) ? "addUser" : actionName;

			// Display users' profile
			return getActionForward(mapping, actionName, request, response);
		}

		return null;
	}

	// Handle Restore Report Call Trigger
	private ActionForward handleRestoreReportCallTrigger(EditUserProfileBean editUserProfileBean, EditReportsBean editReportsBean,
			LoginUser loginUser, boolean hasEditReportsPrivilege, ActionMapping mapping, HttpServletRequest request,
			HttpServletResponse response) {
		// Declare
		String actionName; // Action name to display users' profile

		if (DebugFlags.showUserReportListDebug) {
			String debugStr = "[Debug:ShowUserReportList] [EditUser.handleRestoreReportCallTrigger]" + " EditUserProfileBean is null = "
					+ (editUserProfileBean == null) + ", EditReportsBean is null = " + (editReportsBean == null) + ", System user = "
					+ (loginUser instanceof Admin ? ((Admin) loginUser).getDisplayName() : "null") + ", Mapping is null = " + (mapping == null)
					+ ", Request is null = " + (request == null) + ", Response is null = " + (response == null);

			ServerConfig.getSystemLogger().log(debugStr, "", "", SystemLog.Type.GUIConfigError);
		} // End if (DebugFlags.showUserReportListDebug)

		if (editUserProfileBean == null || editReportsBean == null || loginUser == null || mapping == null || request == null
				|| response == null) {
			return null;
		}

		ListRestoreReportsBean listRestoreReportsBean = editReportsBean.getListRestoreReports();
		if (listRestoreReportsBean == null) {
			return null;
		} else if (listRestoreReportsBean.getSelectViewId() != editReportsBean.getResRptPrevViewId()
				|| listRestoreReportsBean.getCurrentPage() != editReportsBean.getResRptPrevPage()) {
			// Selected view or page has changed
			actionName = "success";

			User user = null;

			try {
				user = ServerConfig.getInstance().getUser(editUserProfileBean.getId());
			} catch (Exception e) {
			} // End of try catch

			// Refresh Restore Reports
			listRestoreReports(user, request, loginUser, hasEditReportsPrivilege, editReportsBean);

			actionName = "add".equals(editUserProfileBean.getMode()) ? "addUser" : actionName;

			// Display users' profile
			return getActionForward(mapping, actionName, request, response);
		}

		return null;
	}

	// Handle Restore Drill Report Call Trigger
	private ActionForward handleRestoreDrillReportCallTrigger(EditUserProfileBean editUserProfileBean, EditReportsBean editReportsBean,
			LoginUser loginUser, boolean hasEditReportsPrivilege, ActionMapping mapping, HttpServletRequest request,
			HttpServletResponse response) throws SQLException {
		// Declare
		String actionName; // Action name to display users' profile

		if (DebugFlags.showUserReportListDebug) {
			String debugStr = "[Debug:ShowUserReportList] [EditUser.handleRestoreDrillReportCallTrigger]" + " EditUserProfileBean is null = "
					+ (editUserProfileBean == null) + ", EditReportsBean is null = " + (editReportsBean == null) + ", System user = "
					+ (loginUser instanceof Admin ? ((Admin) loginUser).getDisplayName() : "null") + ", Mapping is null = " + (mapping == null)
					+ ", Request is null = " + (request == null) + ", Response is null = " + (response == null);

			ServerConfig.getSystemLogger().log(debugStr, "", "", SystemLog.Type.GUIConfigError);
		} // End if (DebugFlags.showUserReportListDebug)

		if (editUserProfileBean == null || editReportsBean == null || loginUser == null || mapping == null || request == null
				|| response == null) {
			return null;
		}

		ListRestoreDrillReportsBean listRestoreDrillReportsBean = editReportsBean.getListRestoreDrillReports();
		if (listRestoreDrillReportsBean == null) {
			return null;
		} else if (listRestoreDrillReportsBean.getSelectViewId() != editReportsBean.getResDrlRptPrevViewId()
				|| listRestoreDrillReportsBean.getCurrentPage() != editReportsBean.getResDrlRptPrevPage()) {
			User user = null;

			// Selected view or page has changed
			actionName = "success";

			// Unlike the backup, restore and granular restore handlers, a failed user lookup here
			// returns null. The request then falls through to the next report handler instead of
			// refreshing with a null user.
			try {
				user = ServerConfig.getInstance().getUser(editUserProfileBean.getId());
			} catch (Exception e) {
				return null;
			} // End of try catch

			// Refresh Restore Drill Reports
			listRestoreDrillReports(user, request, loginUser, hasEditReportsPrivilege, editReportsBean);

			actionName = "add".equals(editUserProfileBean.getMode()) ? "addUser" : actionName;

			// Display users' profile
			return getActionForward(mapping, actionName, request, response);
		}

		return null;
	}

	// Handle Utilities Report Call Trigger
	private ActionForward handleUtilitiesReportCallTrigger(EditUserProfileBean editUserProfileBean, EditReportsBean editReportsBean,
			LoginUser loginUser, boolean hasEditReportsPrivilege, ActionMapping mapping, HttpServletRequest request,
			HttpServletResponse response) throws SQLException {
		// Declare
		String actionName; // Action name to display users' profile

		if (DebugFlags.showUserReportListDebug) {
			String debugStr = "[Debug:ShowUserReportList] [EditUser.handleUtilitiesReportCallTrigger]" + " EditUserProfileBean is null = "
					+ (editUserProfileBean == null) + ", EditReportsBean is null = " + (editReportsBean == null) + ", System user = "
					+ (loginUser instanceof Admin ? ((Admin) loginUser).getDisplayName() : "null") + ", Mapping is null = " + (mapping == null)
					+ ", Request is null = " + (request == null) + ", Response is null = " + (response == null);

			ServerConfig.getSystemLogger().log(debugStr, "", "", SystemLog.Type.GUIConfigError);
		} // End if (DebugFlags.showUserReportListDebug)

		if (editUserProfileBean == null || editReportsBean == null || loginUser == null || mapping == null || request == null
				|| response == null) {
			return null;
		}

		ListUtilitiesReportsBean listUtilitiesReportsBean = editReportsBean.getListUtilitiesReports();
		if (listUtilitiesReportsBean == null) {
			return null;
		} else if (listUtilitiesReportsBean.getSelectViewId() != editReportsBean.getUtilitiesRptPrevViewId()
				|| listUtilitiesReportsBean.getCurrentPage() != editReportsBean.getUtilitiesRptPrevPage()) {
			User user = null;

			// Selected view or page has changed
			actionName = "success";

			// As with restore drill reports, a failed lookup returns null and nothing is
			// refreshed.
			try {
				user = ServerConfig.getInstance().getUser(editUserProfileBean.getId());
			} catch (Exception e) {
				return null;
			} // End of try catch

			// Refresh Utilities Reports
			listUtilitiesReports(user, request, loginUser, hasEditReportsPrivilege, editReportsBean);

			actionName = "add".equals(editUserProfileBean.getMode()) ? "addUser" : actionName;

			// Display users' profile
			return getActionForward(mapping, actionName, request, response);
		}

		return null;
	}
	
	// Handle Granular Restore Report Call Trigger
	private ActionForward handleGranularRestoreReportCallTrigger(EditUserProfileBean editUserProfileBean, EditReportsBean editReportsBean,
			LoginUser loginUser, boolean hasEditReportsPrivilege, ActionMapping mapping, HttpServletRequest request,
			HttpServletResponse response) {
		// Declare
		String actionName; // Action name to display users' profile

		if (DebugFlags.showUserReportListDebug) {
			String debugStr = "[Debug:ShowUserReportList] [EditUser.handleGranularRestoreReportCallTrigger]" + " EditUserProfileBean is null = "
					+ (editUserProfileBean == null) + ", EditReportsBean is null = " + (editReportsBean == null) + ", System user = "
					+ (loginUser instanceof Admin ? ((Admin) loginUser).getDisplayName() : "null") + ", Mapping is null = " + (mapping == null)
					+ ", Request is null = " + (request == null) + ", Response is null = " + (response == null);

			ServerConfig.getSystemLogger().log(debugStr, "", "", SystemLog.Type.GUIConfigError);
		} // End if (DebugFlags.showUserReportListDebug)

		if (editUserProfileBean == null || editReportsBean == null || loginUser == null || mapping == null || request == null
				|| response == null) {
			return null;
		}

		ListGranularRestoreReportsBean listGranularRestoreReportsBean = editReportsBean.getListGranularRestoreReports();
		if (listGranularRestoreReportsBean == null) {
			return null;
		} else if (listGranularRestoreReportsBean.getSelectViewId() != editReportsBean.getGRRptPrevViewId()
				|| listGranularRestoreReportsBean.getCurrentPage() != editReportsBean.getGRRptPrevPage()) {
			// Selected view or page has changed
			actionName = "success";

			User user = null;

			try {
				user = ServerConfig.getInstance().getUser(editUserProfileBean.getId());
			} catch (Exception e) {
			} // End of try catch

			// Refresh Granular Restore Reports
			listGranularRestoreReports(user, request, loginUser, hasEditReportsPrivilege, editReportsBean);

			actionName = "add".equals(editUserProfileBean.getMode()) ? "addUser" : actionName;

			// Display users' profile
			return getActionForward(mapping, actionName, request, response);
		}

		return null;
	}	

	/**
	 * Fills the request's user profile. It is built as a new default profile for NEW_ROW_ID, or
	 * refreshed from editUserBean's stored profile on an edit reload. A null id, request or
	 * reqBean leaves everything untouched.
	 */
	private void editUserProfile(String id, String owner, EditUserBean editUserBean, HttpServletRequest request, Admin adm, boolean canEdit,
			Policy policy, EditUserBean reqBean) {
		if (id == null || request == null || reqBean == null) {
			return;
		}

		EditUserProfileBean userProfile = reqBean.getUserProfile();

		// A missing profile is created and attached to reqBean first, so every later step has a
		// profile to write to.
		if (userProfile == null) {
			userProfile = new EditUserProfileBean();
			reqBean.setUserProfile(userProfile);
		}

		// NEW_ROW_ID selects create mode, which builds a full default profile. Any other id is
		// edit mode, which only reloads lists when the request asks for it.
		if (NEW_ROW_ID.equals(id)) {
			// Reset the profile from a fresh one
			EditUserProfileBean preload = new EditUserProfileBean();

			preload.clone(userProfile);

			// Set mode to 'add' for user profile
			userProfile.setMode("add");

			// Generate a user ID
			userProfile.setId(User.genID());

			// Set the name and owner
			EditUserProfileBean.NameNOwnerBean nameNOwn = userProfile.getNameNOwner();

			// An empty owner is shown as "--" without looking up an admin display name.
			nameNOwn.setOwner(owner, "".equals(owner) ? "--" : AccountManager.getAdminDisplayName(owner));
			nameNOwn.setOwners(EditUserProfileBean.getUserOwnerList(request));

			// Set account limit and unit
			userProfile.setQuota("50");
			// 1048576 is 1024 × 1024. With quota "50" the default limit is 50 × 1048576 = 52428800
			// in the base unit.
			userProfile.setQuotaUnit(Long.toString(1048576L));
			
			// Disable the drive option
			userProfile.setCloudbackoDriveEnable(false);
			
			userProfile.setQuotaType(QuotaType.PER_DESTINATION_QUOTA.name());
			userProfile.setTotalQuota(100L);
			
			userProfile.setPlanAmount(-1);
			
			// Set subscription type to 'TRIAL' by default
			userProfile.setType("TRIAL");

			// Set status to 'ENABLE' by default
			userProfile.setStatus("ENABLE");

			// Set client type to 'ACB'
			userProfile.setClientType("ACB");

			// Set home to 'Automatic'
			userProfile.setHomeOption("auto");

			// Initialize the home list
			userProfile.setHomeList(getUserHomeList(adm));

			// Initialize the encryption key
			userProfile.setUploadEncryptionKey(new EditUserProfileBean.UploadEncryptionKey(true, true, false));

			// Initialize the timezone
			userProfile.setTimezone(new EditUserProfileBean.TimezoneBean(
					DateUtil.toTimeZoneId(TimeZone.getDefault()), Util.getTimeZoneList(), true, false));

			// Initialize the language
			userProfile.setLanguage(new EditUserProfileBean.LanguageBean("en", ShowAccess.getLanguageList(request), true, false));

			// Initialize the access token.
			userProfile.setAccessToken(User.genAccessTokenNoDup());

			// Clear remaining rows
			userProfile.getListQuotaBean().clearRows();
			userProfile.getListContacts().clearRows();
			List<String> userGroupIDList = userProfile.getUserGroupIDList();

			// For a top-level reseller with subscriptions, its default group and subadmin group
			// are added only when set and non-empty. They go in that order, before group "1".
			if (ServerConfig.isSubscriptionEnabled() && adm != null && adm.isTopLevelResellerSysUser()) {
				Admin.SubscriptionSettings ss = adm.getSubscriptionSettings();
				String id2 = ss.getDefaultGroupID();

				if (id2 != null && !"".equals(id2)) {
					userGroupIDList.add(id2);
				}

				id2 = ss.getSubadminGroupID();

				if (id2 != null && !"".equals(id2)) {
					userGroupIDList.add(id2);
				}

			}

			// Group "1" is appended for every new user, whatever groups were added above.
			userGroupIDList.add("1");
			userProfile.setHostLimitBean(new EditUserProfileBean.HostLimitBean());
			userProfile.setRunDirectBean(new EditUserProfileBean.RunDirectBean());
			userProfile.setSessionKey(new EditUserProfileBean.SessionKeyBean());
			userProfile.setSecuritySettingsBean(new SecuritySettingsBean(ListPhoneBean.Type.USER));
			userProfile.setCdp(true);
			userProfile.setInFileDelta(true);
			userProfile.setVolumeShadowCopy(true);
			userProfile.setDeduplication(true);
			userProfile.setGranularRestore(true);

			if (ServerConfig.isSubscriptionEnabled()) {
				userProfile.setQnap(true);
				userProfile.setNasClient(true);
				userProfile.setMobileV2(true);

				// Enable VM DataBase auto backup settings if Reseller Admin has VM DataBase
				// backup enable
				{
					// The module flags below follow the owner's subscription settings. If the
					// owner admin or its subscription settings are missing, these flags are not
					// set here.
					Admin ownerAdm = AccountManager.getAdminByName(owner);
					if (ownerAdm != null && ownerAdm.getSubscriptionSettings() != null) {
						boolean vmDb = ownerAdm.getSubscriptionSettings().isVmDb();
						// Any M365 mailbox count above zero enables both Office 365 mail and
						// Google Workspace. Both quotas start at 0.
						boolean m365Mb = ownerAdm.getSubscriptionSettings().getM365Mailbox() > 0;

						userProfile.setOffice365Mail(m365Mb);
						userProfile.setOffice365MailQuota(0);
						userProfile.setGoogleWorkspace(m365Mb);
						userProfile.setGoogleWorkspaceQuota(0);
						// The single VM/database subscription flag switches every listed system,
						// database, mail server and hypervisor module on or off together.
						userProfile.setMsWinSys(vmDb);
						userProfile.setMsWinSysState(vmDb);
						userProfile.setLinuxBareMetal(vmDb);
						userProfile.setShadowProtect(vmDb);
						userProfile.setMysql(vmDb);
						userProfile.setMssql(vmDb);
						userProfile.setMariaDB(vmDb);
						userProfile.setOracle(vmDb);
						userProfile.setLotusDomino(vmDb);
						userProfile.setLotusNotes(vmDb);
						userProfile.setPostgresql(vmDb);
						userProfile.setProxmoxVE(vmDb);
						userProfile.setTibero(vmDb);
						userProfile.setMsExServer(vmDb);
						userProfile.setMsExMail(vmDb);
						userProfile.setVmware(vmDb);
						userProfile.setMsHyperV(vmDb);
					}
				}
			}

			listUserGroups(request, userProfile);
			listDestinationQuota(canEdit, userProfile, request, true, owner);
		} else {
			userProfile.setMode("edit");

			// Edit mode repopulates contacts, groups, quotas, phones, authentication and mobile
			// backups only on reload. A reload without a stored profile returns before option
			// lists and privileges are set.
			if (reqBean.isReload()) {
				if (editUserBean == null) {
					return;
				}

				EditUserProfileBean reloadProfile = editUserBean.getUserProfile();

				if (reloadProfile == null) {
					return;
				}

				reloadProfile.clone(userProfile);
				listContacts(canEdit, policy, request, userProfile);
				listUserGroups(request, userProfile);
				listDestinationQuota(canEdit, userProfile, request, false, owner);
				listPhones(canEdit, userProfile, request, false, owner);

				// List Authentication settings
				setMfaSettings(policy.getUserSettings().getMfaSettings(), userProfile.getAuthenticationSettingsBean());
				listAuthenticationMobileDevices(canEdit, userProfile, request);
				listMobileBackups(request, userProfile);
			}
		}

		// Option lists and privileges are applied in both create and edit mode, after all profile
		// values are in place.
		ShowAccess.setOptionLists(request, userProfile);
		setPrivileges(canEdit, adm, request, policy, userProfile);
	}

	private void setUserQuotaSettings(EditUserProfileBean editUserProfileBean, UserSettings userSettings, boolean isCreateMode, boolean hasEditUserQuotaSettingsPrivilege) {
		// This only acts when creating a user and the login holds the quota privilege. Otherwise
		// the profile's quota fields are left exactly as they came in.
		if (!isCreateMode || !hasEditUserQuotaSettingsPrivilege) {
			return;
		}

		UserQuotaSettings userQuotaSettings = userSettings != null ? userSettings.getUserQuotaSettings() : null;
		SharedQuotaSettings sharedQuotaSettings = userSettings != null ? userSettings.getSharedQuotaSettings() : null;

		// These two flags are computed exactly like isUserQuotaEnabled and isSharedQuotaEnabled
		// below. Despite the names, both can be true at once, and the else branch then handles
		// user and shared quota together.
		boolean isUserQuotaOnlyMode = userQuotaSettings != null && userQuotaSettings.isEnabled();
		boolean isSharedQuotaOnlyMode = sharedQuotaSettings != null && sharedQuotaSettings.isEnabled();

		boolean isDefaultMode = (userQuotaSettings != null && userQuotaSettings.isDefaultMode());
		boolean isUserQuotaEnabled = userQuotaSettings != null && userQuotaSettings.isEnabled();
		boolean isSharedQuotaEnabled = sharedQuotaSettings != null && sharedQuotaSettings.isEnabled();

		// With neither quota setting enabled, a new user falls back to per-destination quota with
		// a total of 100. This matches the defaults set for a new row in editUserProfile.
		if (!isUserQuotaOnlyMode && !isSharedQuotaOnlyMode) {
			editUserProfileBean.setQuotaSettingsDisabled(false);
			editUserProfileBean.setQuotaType(QuotaType.PER_DESTINATION_QUOTA.name());
			editUserProfileBean.setTotalQuota(100);
		} else {
			// The quota fields are locked only when user quota is enabled outside default mode.
			// Shared quota alone never locks them.
			editUserProfileBean.setQuotaSettingsDisabled(isUserQuotaEnabled && !isDefaultMode);
			editUserProfileBean.setSharedQuota(isSharedQuotaEnabled);

			String quotaType = QuotaUtil.getQuotaType(null, sharedQuotaSettings, userQuotaSettings, isCreateMode);
			editUserProfileBean.setQuotaType(quotaType);

			long totalQuota = -1;
			// The -1 marks that no limit has been taken yet. This branch is reached only when user
			// or shared quota is enabled, so one of them always replaces it before it is stored.
			if (QuotaType.TOTAL_QUOTA.name().equals(quotaType)) {
				if (isUserQuotaEnabled) {
					totalQuota = userQuotaSettings.getStorageQuota();
				}

				if (isSharedQuotaEnabled) {
					long totalStorageQuota = sharedQuotaSettings.getStorageQuota();
					long totalQuotaOfTotalMaxPercentage = (long)QuotaUtil.getUsagePercentage(totalStorageQuota, sharedQuotaSettings.getTotalMaxPercentage());

					// Use the smaller of the two limits
					if(totalQuota == -1) {
						totalQuota = totalQuotaOfTotalMaxPercentage;
					} else {
						totalQuota = totalQuotaOfTotalMaxPercentage < totalQuota ? totalQuotaOfTotalMaxPercentage : totalQuota;
					}
				}

				editUserProfileBean.setTotalQuota(totalQuota);
			} else {
				// Any quota type other than TOTAL_QUOTA keeps the fixed total of 100, the same
				// value used for a new row.
				editUserProfileBean.setTotalQuota(100);
			}
		}
	}
}

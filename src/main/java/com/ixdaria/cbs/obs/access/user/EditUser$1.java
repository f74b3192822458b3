package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.PasswordPolicyChecker;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccess$HostQuotaCheckType;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.obs.api.json.system.config.UpdateServerConfig;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsCheckException;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsException.NewLineSeparator;
import com.ixdaria.obs.core.dbs.DbsMessageListException;
import com.ixdaria.obs.core.dbs.DbsUpdateException;
import com.ixdaria.obs.core.dbs.UserCacheManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.LicenseNotSupportFreeTrialException;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.QuotaInfo$Item;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.QuotaInfo;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Save trigger for the user edit form. It adds a user when the session holds no saved bean for the
 * profile id, and otherwise updates the saved one.
 */
class EditUser$1 implements ITrigger<EditUser>
{

	@Override
	public ActionForward execute(StrutsAction<?> eaction, ActionMapping amapping, ActionForm aform,
		HttpServletRequest arequest, HttpServletResponse aresponse)
	{

		// Needs "rw" access. Any forward returned here ends the request as it is.
		ActionForward af = EditUser.requestAccess(amapping, arequest, aresponse, "rw");

		if (EditUser.isForward(af))
		{
			return af;
		}

		HttpSession sessionRequest = arequest.getSession();

		Admin admin = (Admin) sessionRequest.getAttribute("system");
		EditUserBean editUserBean = (EditUserBean) aform;

		ShowAccessBean showAccessBean = (ShowAccessBean) sessionRequest.getAttribute("ShowAccessBean");

		if (editUserBean != null && editUserBean.getUserProfile() != null)
		{
			// Rebuilds the group id list from the request first, because both add and update look
			// up the policy from that list.
			collectUserGroupIds(arequest, editUserBean);
			// With no ShowAccessBean in the session, a clone of the form stands in as the saved
			// bean. That path therefore always updates and never adds.
			EditUserBean savedEditUserBean = showAccessBean != null ? showAccessBean.getEditUserBean(editUserBean.getUserProfile().getId()) : editUserBean.clone();

			try
			{
				validateUserId(editUserBean.getUserProfile(), arequest);

				editUserBean.setUpdate(true);

				// A null saved bean means the profile id is new. Without an admin in the session,
				// nothing is added, but the request still ends with ajaxOK.
				if (savedEditUserBean == null)
				{
					if (admin != null)
					{
						addNewUser(editUserBean, showAccessBean, arequest, admin);
					}
				}
				else
				{
					// In a user session, the saved bean is refreshed from the session user before
					// the update. If the user home is unavailable, the update goes on with the
					// saved bean as it stands.
					if (admin == null)
					{
						User user = (User) sessionRequest.getAttribute("user");
						try
						{
							ShowAccess.updateEditUserProfileBean(savedEditUserBean, arequest, user, null);
						}
						catch (UserHomeUnavailableException e)
						{
							// do nothing
						}
					}
					updateUser(editUserBean, arequest, savedEditUserBean, showAccessBean, admin);
				}

				// Reached only when no check or write threw.
				editUserBean.setReload(true);
				if (showAccessBean != null )
				{
					showAccessBean.setReloadUserList(false);
				}
			}
			catch (DbsUpdateException f)
			{
				// Every failure is logged as a GUIConfigError and turned into an error forward, so
				// the ajaxOK header is never sent.
				ServerConfig.getSystemLogger().logError(f.getMessage(), f, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.forwardError(f.getErrorMessage());
			}
			catch (DbsMessageListException e)
			{
				ServerConfig.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				// This exception carries several messages, joined here with new lines.
				return ErrorForwards.forwardError(e.getErrorMessage(NewLineSeparator.NEW_LINE));
			}
			catch (DbsCheckException d)
			{
				ServerConfig.getSystemLogger().logError(d.getMessage(), d, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.forwardError(d.getErrorMessage());
			}
			catch (Exception e)
			{
				ServerConfig.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.forwardError(e.getMessage());
			}

			// Requests marked "fromLog" get ajaxOK with no redirect. Otherwise an admin returns to
			// the access list and a user to the index.
			if ("Y".equals(sessionRequest.getAttribute("fromLog")))
			{
				return EditUser.executeNAddHeader(arequest, aresponse, null, "ajaxOK");
			}
			else
			{
				return EditUser.executeNAddHeader(arequest, aresponse, (admin != null ? IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl() : IConstant$ParentAction.INDEX.getUrl()),
								"ajaxOK");
			}
		}

		// A missing form or profile does nothing.
		return null;
	}

	/**
	 * Validate User Profile
	 * 
	 * @param userProfile The User Profile
	 * @param request The HttpServletRequest
	 * @throws Exception If UserID is invalid
	 */
	private void validateUserId(EditUserProfileBean userProfile, HttpServletRequest request) throws Exception
	{
		// Null arguments skip the check rather than fail it.
		if (userProfile == null || request == null)
		{
			return;
		}

		if (!User.isUserIDValid(userProfile.getId(), userProfile.getNameNOwner().getLoginName(), userProfile.getNameNOwner().getOwner()))
		{
			throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.InvalidUserData", userProfile.getNameNOwner().getLoginName(), userProfile.getId()));
		}
	}

	/**
	 * Collect user's user group ids from the ui
	 * 
	 * @param request The request
	 * @param userBean The userBean
	 */
	private void collectUserGroupIds(HttpServletRequest request, EditUserBean userBean)
	{
		if (request == null || userBean == null || userBean.getUserProfile() == null)
		{
			return;
		}

		// Builds the group order as: default group, then sub-admin group, then the dragged rows,
		// and always "1" last. For example, rows 1, 7, 5 with default group "5" and no sub-admin
		// group give [5, 7, 1].
		ListUserGroupsBean listUserGroup = userBean.getUserProfile().getListUserGroups();

		if (listUserGroup == null || listUserGroup.getRows() == null)
		{
			return;
		}

		// reorder the user group rows according to the drag and drop sequence
		EditTabs.reorderRowsByDrag(request.getParameterMap(), listUserGroup, "userProfile.listUserGroups.rows");

		List<String> userGroupIds = new LinkedList<String>();
		userBean.getUserProfile().setUserGroupIDList(userGroupIds);

		// ensure the default groups of the sys users belonging to top-level reseller are in the user group list
		String defGroupId = null;
		String subDefGroupId = null;
		// The default groups are added only when this setting is on and the owner is a top-level
		// reseller sys user. Blank group ids are left out.
		if (ServerConfig.updateInvalidBackupSetValues())
		{
			Admin user = AccountManager.getAdminByName(userBean.getOwner());

			if (user != null && user.isTopLevelResellerSysUser())
			{
				Admin$SubscriptionSettings subOrderSetting = user.getSubscriptionSettings();

				defGroupId = subOrderSetting.getDefaultGroupID();
				if (defGroupId != null && !"".equals(defGroupId))
				{
					userGroupIds.add(defGroupId);
				}

				subDefGroupId = subOrderSetting.getSubadminGroupID();
				if (subDefGroupId != null && !"".equals(subDefGroupId))
				{
					userGroupIds.add(subDefGroupId);
				}
			}
		}

		for (ListTableRow row : listUserGroup.getRows())
		{
			String groupId = Long.toString(row.getId());
			// group "1" is appended after the loop
			if ("1".equals(groupId))
			{
				continue;
			}

			// skip the group id if it is being handled above
			if ((defGroupId != null && defGroupId.equals(groupId)) || (subDefGroupId != null && subDefGroupId.equals(groupId)))
			{
				continue;
			}

			userGroupIds.add(groupId);
		}

		userGroupIds.add("1");
	}

	/**
	 * @param editUserBean The editUserBean
	 * @param showAccessBean The showAccessBean
	 * @param request The request
	 * @param admin The admin
	 * @throws Exception If failed to add new user
	 */
	private void addNewUser(EditUserBean editUserBean, ShowAccessBean showAccessBean, HttpServletRequest request, Admin admin) throws Exception
	{
		// With no ShowAccessBean, no user is added and no error is raised.
		if (editUserBean == null || showAccessBean == null || request == null)
		{
			return;
		}

		// check that the login name has not been used and register the user on server
		registerUserOnServer(editUserBean, showAccessBean.getEditUserBeanList(), request, admin);

		// check password policy
		EditUserProfileBean profile = editUserBean.getUserProfile();
		Policy policy = PolicyUtil.getPolicyForGroups(profile.getUserGroupIDList(), false);
		// Runs before the hashed password field is rehashed below, because it reads that field as
		// it stands now.
		PasswordPolicyChecker.checkPasswordChange(StringUtil.hashPwdSHA2(profile.getPassword().getNewPassword()), profile.getPassword().getHashedPassword(), "",
						profile.getPasswordHistory(), policy, request, false);

		// set mfa
		EditUser.setMfaSettings(policy.getUserSettings().getMfaSettings(), profile.getAuthenticationSettingsBean());

		// SHA2 hashing for user password
		profile.getPassword().setHashedPassword(StringUtil.hashPwdSHA2(profile.getPassword().getHashedPassword()));

		EditUser.checkAcbOffice365Module(editUserBean.getUserProfile().getClientType(), editUserBean.getUserProfile().isOffice365Mail(), editUserBean.getUserProfile()
						.getOffice365MailQuota(), request);

		// Verify ACB add on quota if apply
		EditUser.checkAcbGoogleWorkspaceModule(editUserBean.getUserProfile().getClientType(), editUserBean.getUserProfile().isGoogleWorkspace(), editUserBean.getUserProfile()
						.getGoogleWorkspaceQuota(), request);

		// check user quota
		checkUserQuota(editUserBean, showAccessBean, admin, request);

		String adminId = "";

		Admin adminObj = AccountManager.getAdminByName(profile.getNameNOwner().getOwner());

		if (adminObj != null)
		{
			if (adminObj.isResellerSysUser())
			{
				adminId = adminObj.getID();
			}
		}

		// A negative quota becomes 0. For example, "1.5" with unit "1073741824" gives 1610612736.
		// A quota that is not a number throws, and the request ends in an error forward.
		float fQuota = Float.parseFloat(profile.getQuota());

		long quota = fQuota < 0 ? 0 : (long) (fQuota * Long.parseLong(profile.getQuotaUnit()));

		// check home directory and set up user home if it is required
		if ("auto".equals(profile.getHomeOption()))
		{
			// "auto" lets the server allocate a home sized for the quota. Any other option keeps
			// the given directory after the QPS ratio check.
			String userHome = ServerConfig.removeUnsafeUserXmlValues().allocateUserHome(quota, admin).getAbsolutePath();
			// The home path is base + separator (when missing) + login name, plus "#" and the
			// admin id only for a reseller sys user owner. For example, "/data" and "alice" give
			// "/data/alice" or "/data/alice#<id>".
			profile.setHomeDirectory(userHome + (userHome.endsWith(File.separator) ? "" : File.separator) + profile.getNameNOwner().getLoginName() + ("".equals(adminId) ? "" : "#" + adminId));
		}
		else
		{
			// check qps ratio
			ServerConfig.removeUnsafeUserXmlValues().checkQpsRatio(quota, profile.getHomeDirectory(), request);
			profile.setHomeDirectory(profile.getHomeDirectory() + (profile.getHomeDirectory().endsWith(File.separator) ? "" : File.separator) + profile.getNameNOwner().getLoginName()
							+ ("".equals(adminId) ? "" : "#" + adminId));
		}

		UserSettings userSettings = policy.getUserSettings();
		// set encryption key settings
		ShowAccess.setEncryptionKeySettings(profile.getUploadEncryptionKey().isEnable(), userSettings, profile);

		// set host quota settings
		ShowAccess.setHostQuotaSettings(profile.getHostLimitBean().isEnable(), profile.getHostLimitBean().getMaxHost(), profile.getHostLimitBean().getHostUsed(), userSettings, profile);

		// set run direct settings
		ShowAccess.setRunDirectSettings(profile.getRunDirectBean().isEnable(), profile.getRunDirectBean().getMaxVm(), profile.getRunDirectBean().getVmUsed(), userSettings, profile);

		profile.updateDestinationQuotaList();

		// One clone goes into both lists, so both hold the same object.
		EditUserBean clone = editUserBean.clone();
		showAccessBean.getEditUserBeanList().add(clone);
		showAccessBean.getAddEditUserBeanList().add(clone);
		EditUser.writeAddUser(editUserBean, showAccessBean, request, admin);

		UserModuleCheckJob userModuleCheckJob = new UserModuleCheckJob();
		// Runs in this request, after the user is written.
		userModuleCheckJob.execute();
	}

	/**
	 * This method will check Microsoft 365 quota.
	 * 
	 * @param _editUserBean The user.
	 * @param _policy The policy for user.
	 * @throws DbsException Thrown if any error occurs.
	 */
	private void checkOffice365Quota(EditUserBean _editUserBean, Policy _policy) throws DbsException
	{
		if (_editUserBean == null || _policy == null)
		{
			return;
		}
		User userObj = null;
		// Counts distinct quota item keys across all destinations of the user's Microsoft 365
		// backup sets. A key used by several destinations counts once. For example, keys A, B on
		// one set and B, C on another give 3.
		int o365Stated = 0;

		try
		{
			// If the user cannot be loaded, the check is skipped without error.
			userObj = ServerConfig.removeUnsafeUserXmlValues().getUser(_editUserBean.getUserProfile().getNameNOwner().getLoginName());
		}
		catch (Exception ex)
		{
			// no need to catch.
			return;
		}

		Map<String, Integer> quotaItemMap = new HashMap<String, Integer>();

		// count the distinct quota items
		for (BackupSet bs : userObj.getBackupSetList(_policy, false, false))
		{
			if (bs == null)
			{
				continue;
			}

			if (!bs.isOffice365())
			{
				// skip bs that is not Office365 backup
				continue;
			}

			List<AbstractDestination> listDest = bs.getDestinationSettings().getDestinationList();

			for (AbstractDestination dest : listDest)
			{
				for (QuotaInfo$Item item : QuotaInfo.toItemList(QuotaInfo.parseQuotaItems(dest.getQuotaInfo()))) // built QuotaInfo: parse the JSON quota items, then the item list
				{
					if (quotaItemMap.containsKey(item.getKey()))
					{
						quotaItemMap.put(item.getKey(), quotaItemMap.get(item.getKey()) + 1);
					}
					else
					{
						quotaItemMap.put(item.getKey(), 1);
					}
				}
			}
		}

		o365Stated = quotaItemMap.size();

		// Equal to the quota passes; only more than the quota throws.
		if (o365Stated > _editUserBean.getUserProfile().getOffice365MailQuota())
		{
			throw new DbsException("Microsoft 365 Backup quota exceeded. Quota = " + _editUserBean.getUserProfile().getOffice365MailQuota() + ", used = " + o365Stated);
		}
	}

	/**
	 * This method will check Google Workspace quota.
	 * 
	 * @param _editUserBean The user.
	 * @param _policy The policy for user.
	 * @throws DbsException Thrown if any error occurs.
	 */
	private void checkGoogleWorkspaceQuota(EditUserBean _editUserBean, Policy _policy) throws DbsException
	{
		if (_editUserBean == null || _policy == null)
		{
			return;
		}
		User userObj = null;
		// Same counting rule as the Microsoft 365 check, applied to Google Workspace backup sets.
		int asuStated = 0;

		try
		{
			userObj = ServerConfig.removeUnsafeUserXmlValues().getUser(_editUserBean.getUserProfile().getNameNOwner().getLoginName());
		}
		catch (Exception ex)
		{
			// no need to catch.
			return;
		}

		Map<String, Integer> quotaItemMap = new HashMap<String, Integer>();

		// count the distinct quota items
		for (BackupSet bs : userObj.getBackupSetList(_policy, false, false))
		{
			if (bs == null)
			{
				continue;
			}

			if (!bs.isGoogleWorkspaceType())
			{
				// skip bs that is not Google Workspace backup
				continue;
			}

			List<AbstractDestination> listDest = bs.getDestinationSettings().getDestinationList();

			for (AbstractDestination dest : listDest)
			{
				for (QuotaInfo$Item item : QuotaInfo.toItemList(QuotaInfo.parseQuotaItems(dest.getQuotaInfo()))) // built QuotaInfo: parse the JSON quota items, then the item list
				{
					if (quotaItemMap.containsKey(item.getKey()))
					{
						quotaItemMap.put(item.getKey(), quotaItemMap.get(item.getKey()) + 1);
					}
					else
					{
						quotaItemMap.put(item.getKey(), 1);
					}
				}
			}
		}

		asuStated = quotaItemMap.size();

		if (asuStated > _editUserBean.getUserProfile().getGoogleWorkspaceQuota())
		{
			throw new DbsException("Google Workspace Backup quota exceeded. Quota = " + _editUserBean.getUserProfile().getGoogleWorkspaceQuota() + ", used = " + asuStated);
		}
	}

	/**
	 * Checks the quota set in the editUserBean whether it exceeds the remaining quota provided by the License or the parent Admin account.
	 * 
	 * @param editUserBean The EditUserBean user profile data of user to be updated.
	 * @param showAccessBean The ShowAccessBean.
	 * @param admin The Admin in session.
	 * @param request The HttpServletRequest.
	 */
	private void checkUserQuota(EditUserBean editUserBean, ShowAccessBean showAccessBean, Admin admin, HttpServletRequest request)
	{
		if (admin == null || showAccessBean == null)
		{
			// do nothing if these objects are null.
			return;
		}

		// The list holds the other users' clones with the edited user's clone last, so the check
		// sees the new values instead of the stored ones.
		ArrayList<EditUserBean> editUserBeanList = new ArrayList<EditUserBean>();

		// add clones of all EditUserBean objects except the edited user's one, then add a clone of the edited user's EditUserBean.
		for (EditUserBean bean : showAccessBean.getEditUserBeanList())
		{
			if (bean.getUserProfile().getId().equals(editUserBean.getUserProfile().getId()))
			{
				continue;
			}

			editUserBeanList.add(bean.clone());
		}

		editUserBeanList.add(editUserBean.clone());

		License2 lic = ServerConfig.getLicSettings().getLicense();

		// A reseller sys user is first checked against its own sub-admin quota. Its list is then
		// widened to all users loaded from Users.xml, so the license check below covers every
		// account.
		if (admin.isResellerSysUser())
		{
			ShowAccess.checkSysUserQuota(editUserBean, admin, editUserBeanList, true, false, request, ShowAccess$HostQuotaCheckType.SUB_ADMIN); // built 7-arg check (it reads the admin/licence quotas itself)

			ShowAccessBean sab = new ShowAccessBean();

			ArrayList<String> errMsgList = sab.getErrorMessageList();

			ArrayList<EditUserBean> subsEditUserBeanList = ShowAccess.getEditUserBeanList(AccountManager.getDefaultAdmin(), ServerConfig.getUsersXml().getUserNames(), request, errMsgList);

			sab.setEditUserBeanList(subsEditUserBeanList);
			// Load errors are collected in errMsgList. The reset flag is set only when none
			// occurred.
			sab.setResetErrorMessage(errMsgList.isEmpty());

			// copy the matching EditUserBean of the editUserBean list into those loaded from Users.xml
			for (EditUserBean memUserBean : sab.getEditUserBeanList())
			{
				for (Iterator<EditUserBean> i = editUserBeanList.iterator(); i.hasNext();)
				{
					EditUserBean bean = i.next();

					// A loaded user whose id matches takes the in-memory copy. Each match is
					// removed, so what is left holds only users absent from Users.xml, such as the
					// one being added.
					if (memUserBean.getUserProfile().getId().equals(bean.getUserProfile().getId()))
					{
						bean.clone(memUserBean);

						// remove this EditUserBean from the editUserBeanList
						i.remove();

						break;
					}
				}
			}

			if (!editUserBeanList.isEmpty())
			{
				// add the EditUserBean objects not found in Users.xml
				sab.getEditUserBeanList().addAll(editUserBeanList);
			}

			editUserBeanList = sab.getEditUserBeanList();
		}

		// for checking the license key quota for super admin or parent admin
		ShowAccess.checkSysUserQuota(editUserBean, ShowAccess.getLicCheckAdmin(lic), editUserBeanList, true, false, request, ShowAccess$HostQuotaCheckType.LICENSE_KEY); // built 7-arg check (it reads the admin/licence quotas itself)
	}

	/**
	 * Checks that a non-paid user is only enabled when the server is licensed.
	 * 
	 * @param _userProfile The user profile
	 * @param _request The HttpServletRequest
	 * @throws LicenseNotSupportFreeTrialException If a non-paid user is enabled without a license
	 */
	private void checkLicenseStatus(EditUserProfileBean _userProfile, HttpServletRequest _request) throws LicenseNotSupportFreeTrialException
	{
		// PAID users always pass. Non-paid users are rejected only when the server is unlicensed
		// and their status is ENABLE.
		if (_userProfile == null || "PAID".equalsIgnoreCase(_userProfile.getType()))
		{
			return;
		}

		License2 lic = ServerConfig.getAdminConfig().getLicense();
		if (lic.isLicensed())
		{
			return;
		}
		if ("ENABLE".equalsIgnoreCase(_userProfile.getStatus()))
		{
			throw new LicenseNotSupportFreeTrialException(lic.getStatusMessage(_request));
		}
	}

	/**
	 * This method checks whether the login name is not used by other users, then validates the user on the remote server settings.
	 * 
	 * @param editUserBean edit user bean which contains the new user profile
	 * @param editUserBeanList the existing edit user beans
	 * @param request HttpServletRequest
	 * @param admin the logged in user
	 * @throws Exception If the login name contains invalid characters or is already used by another user.
	 */
	private void registerUserOnServer(EditUserBean editUserBean, ArrayList<EditUserBean> editUserBeanList, HttpServletRequest request, LoginUser admin) throws Exception
	{
		if (editUserBean == null || editUserBean.getUserProfile() == null || editUserBeanList == null || request == null)
		{
			return;
		}

		for (EditUserBean editUserBean2 : editUserBeanList)
		{
			EditUserProfileBean up = editUserBean2.getUserProfile();
			if (up == null)
			{
				continue;
			}
			if (UserCacheManager.containsInvalidChar(editUserBean.getUserProfile().getNameNOwner().getLoginName()))
			{
				throw new Exception(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidLoginName.v75"));
			}
			// Login names are compared without regard to case, both against the session list and
			// against Users.xml.
			if (editUserBean.getUserProfile().getNameNOwner().getLoginName().equalsIgnoreCase(up.getNameNOwner().getLoginName()))
			{
				throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.addNewUser.error.DuplicatedLoginName"));
			}
		}

		for (String loginName : ServerConfig.getUsersXml().getUserNames())
		{
			if (editUserBean.getUserProfile().getNameNOwner().getLoginName().equalsIgnoreCase(loginName))
			{
				throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.addNewUser.error.DuplicatedLoginName"));
			}
		}

		EditServerConfigForm serverConfigForm = ServerConfig.getServerConfigForm();
		// Falls back to port 80 when the configured port is blank or not a number.
		long port = 80L;
		try
		{
			if (serverConfigForm.getRdrPort() != null && !"".equals(serverConfigForm.getRdrPort()))
			{
				port = Long.parseLong(serverConfigForm.getRdrPort());
			}
		}
		catch (NumberFormatException nfe)
		{
			// do nothing, use the default port.
		}
		UserAccount userAcc = UpdateServerConfig.getSysAdmin(admin.getName(), admin.getPwd());

		ServerConfig.removeUnsafeUserXmlValues().validateRemoteUsers(userAcc, serverConfigForm.isUseRdr(), serverConfigForm.getRdrLoginName(), Util.unMaskPwd(serverConfigForm.getRdrPassword(),
						serverConfigForm.getRdrPassword()), serverConfigForm.getRdrProtocol(), serverConfigForm.getRdrHost(), port, editUserBean.getUserProfile().getNameNOwner().getLoginName(),
						Util.getRequestHost(request), "");
	}

	/**
	 * @param editUserBean The editUserBean
	 * @param request The request
	 * @param savedEditUserBean The savedEditUserBean
	 * @param showAccessBean The showAccessBean
	 * @param admin The admin
	 * @throws DbsException If failed to update user
	 */
	private void updateUser(EditUserBean editUserBean, HttpServletRequest request, EditUserBean savedEditUserBean, ShowAccessBean showAccessBean, Admin admin) throws DbsException
	{
		if (editUserBean == null || request == null || savedEditUserBean == null)
		{
			return;
		}

		EditUserProfileBean profile = editUserBean.getUserProfile();
		// Every check below runs before any write, so a failing check leaves the stored user
		// unchanged.
		Policy policy = PolicyUtil.getPolicyForGroups(profile.getUserGroupIDList(), false);

		// check user quota range
		EditUser.checkUserQuotaRange(editUserBean, policy, request);

		// Verify ACB add on module is enabled if applicable
		EditUser.checkAcbOffice365Module(editUserBean.getUserProfile().getClientType(), editUserBean.getUserProfile().isOffice365Mail(), editUserBean.getUserProfile()
						.getOffice365MailQuota(), request);

		// Verify ACB add on quota if apply
		EditUser.checkAcbGoogleWorkspaceModule(editUserBean.getUserProfile().getClientType(), editUserBean.getUserProfile().isGoogleWorkspace(), editUserBean.getUserProfile()
						.getGoogleWorkspaceQuota(), request);

		// check user quota
		checkUserQuota(editUserBean, showAccessBean, admin, request);

		// check Microsoft 365 quota
		checkOffice365Quota(editUserBean, policy);

		// check Google Workspace quota
		checkGoogleWorkspaceQuota(editUserBean, policy);

		checkLicenseStatus(profile, request);
		profile.updateDestinationQuotaList();

		for (EditBackupSetBean bean : editUserBean.getEditBackupSetBeanList())
		{
			// reset the ACB retention policy
			EditBackupSet.resetACBRetPol(bean.getRetentionPolicy(), bean.getGeneral().isPreempted());
		}

		EditUserProfileBean savedUserProfile = savedEditUserBean.getUserProfile();
		if (savedUserProfile != null)
		{
			// Must run before the clone step below.
			savedUserProfile.preserveProfile(profile, admin);
		}

		editUserBean.clone(savedEditUserBean);

		try
		{
			EditUser.writeUpdateUser(editUserBean, showAccessBean, request, policy, admin);
		}
		finally
		{
			// Runs in finally, so the new password is blanked whether or not the write throws.
			savedEditUserBean.getUserProfile().getPassword().setNewPassword("");
		}
	}
}

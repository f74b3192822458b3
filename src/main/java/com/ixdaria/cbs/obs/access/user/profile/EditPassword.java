/*
 * Struts action for changing a password, shared by three pages told apart by request URI: the
 * logon page (/cbs/logon/EditPassword.do), the user-profile page
 * (/cbs/obs/access/user/profile/EditPassword.do), and any other URI, which is treated as the
 * system-user page. execute requires an admin or user in session, the "ToVerify" variants
 * included, and dispatches triggers. When no trigger forwards, it clears the form, picks buttons
 * and, on the logon page, shows a message chosen by the password-status parameter. The save
 * trigger checks access and confirmation and hashes with SHA-2. It then takes either the user
 * path, with a policy check, history, session and change log, or the admin path, with EditSysUser
 * validation and setPwd, and answers with an "ajaxOK" header for the page it came from.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.LogonForm;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.PasswordPolicyChecker;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.ActiveDirectoryPasswordException;
import com.ixdaria.obs.core.dbs.DbsException.NewLineSeparator;
import com.ixdaria.obs.core.dbs.PasswordComplexityException;
import com.ixdaria.obs.core.dbs.PasswordReuseException;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.User;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPassword extends EditTabs<EditPassword> implements IConstant {
	private static final EditPassword editPasswordInstance = new EditPassword();

	public static final ITrigger<EditPassword> saveTrigger = (action, mapping, form, request, response) -> {
		boolean isCxpLogon = StringUtil.isEqual("/cbs/logon/EditPassword.do", request.getRequestURI());
		boolean isCxpUser = StringUtil.isEqual("/cbs/obs/access/user/profile/EditPassword.do", request.getRequestURI());
		HttpSession session = request.getSession();
		Admin admin = (Admin) session.getAttribute("system");
		// A read-only admin on the system-user page may change only the password of the account
		// whose name matches their own display name; with no EditSysUserBean in session the check
		// is skipped.
		if (!isCxpLogon && !isCxpUser && admin != null && admin.isReadOnly()) {
			EditSysUserBean editSysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");
			if (editSysUserBean != null &&
					!editSysUserBean.getGeneral().getEditGeneralBean().getName().equals(admin.getDisplayName())) {
				return ErrorForwards.error(
						MessageLookup.getMessage(request, "jsp.js_variable.ActionRestricted"));
			}
		} else {
			// The logon page skips the access check; other URIs need "rw" access, and a non-null
			// forward from requestAccess means access was refused and is returned as is.
			ActionForward accessDeniedForward = !isCxpLogon ? EditUser.requestAccess(mapping, request, response, "rw") : null;
			if (!isForward(accessDeniedForward)) {
			} else {
				return accessDeniedForward;
			}
		}
		// A read-only admin on the user-profile page passes the access check above but still gets
		// no change and a null response.
		if (isCxpUser && admin != null && admin.isReadOnly()) {
			return null;
		}
		EditPasswordBean editPasswordBean = (EditPasswordBean) form;
		String newPassword = editPasswordBean.getNewPassword();
		String confirmPassword = editPasswordBean.getConfirmPassword();
		if (!StringUtil.isEqual(newPassword, confirmPassword)) {
			return ErrorForwards.error(MessageLookup.getMessage(request,
					"jsp.js_variable.ServerConfig.PasswordsDoNotMatch"));
		}
		// Both same-as-current checks below compare stored hashes with this hash, so the new
		// password is rejected only when its SHA-2 hash equals the stored one.
		String newPasswordHash = StringUtil.hashPwdSHA2(newPassword);
		LogonForm.Type type;
		// admin here is only the "system" attribute, so a session holding just "systemToVerify"
		// takes the user path.
		if ((!isCxpLogon && isCxpUser) || admin == null) {
			type = LogonForm.Type.USER_LOGIN;
			User user = (User) session.getAttribute("user");
			EditUserProfileBean editUserProfileBean = null;
			if (user == null) {
				// When no user is logged on, the user named in the edit-user dialog is fetched by
				// login name; any failure or missing state ends with a null response.
				EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
				if (editUserBean == null) {
					return null;
				}
				editUserProfileBean = editUserBean.getUserProfile();
				if (editUserProfileBean != null) {
					try {
						user = ServerContext.getDbsManager().getUser(
								editUserProfileBean.getNameNOwner().getLoginName());
					} catch (Exception e) {
						return null;
					}
				} else {
					return null;
				}
			}
			// Policy comes from the dialog's group ids when the user was loaded through the
			// dialog, otherwise from the logged-on user's own group settings.
			Policy policy = PolicyLoader.load(editUserProfileBean != null
												? editUserProfileBean.getUserGroupIDList()
												: user.getGroupPolicySettings().getUserGroupIDList(), false);
			String currentPasswordHash = user.getPassword();
			if (StringUtil.isEqual(currentPasswordHash, newPasswordHash)) {
				return ErrorForwards.error(MessageLookup.getMessage(request, "jsp.js_variable.PasswordCannotSameAsCurrent"));
			}
			try {
				// the checked exceptions below are thrown without being declared by the callee
				if (false) {
					throw (PasswordReuseException) null;
				}
				if (false) {
					throw (PasswordComplexityException) null;
				}
				if (false) {
					throw (ActiveDirectoryPasswordException) null;
				}
				resetPassword(request, editUserProfileBean, policy, newPasswordHash, newPassword,
							  currentPasswordHash, user, session);
			} catch (PasswordReuseException e) {
				return ErrorForwards.error(e.getDetail());
			} catch (PasswordComplexityException e) {
				// Complexity failures list every broken rule joined by newlines; reuse and
				// directory failures return their single detail.
				return ErrorForwards.error(e.formatDetail(NewLineSeparator.NEW_LINE));
			} catch (ActiveDirectoryPasswordException e) {
				return ErrorForwards.error(e.getDetail());
			}
		} else {
			type = LogonForm.Type.ADMINISTRATOR_LOGIN;
			EditSysUserBean editSysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");
			Admin adminFromEditSysUserBean = null;
			// On the logon page the session admin is changed directly; elsewhere the admin is
			// looked up by the id in the system-user form, and no match means that admin has never
			// been saved.
			if (isCxpLogon) {
				adminFromEditSysUserBean = admin;
			} else {
				if (editSysUserBean == null) {
					return null;
				}
				adminFromEditSysUserBean = AccountManager.getAdminByID(
						Long.toString(editSysUserBean.getGeneral().getEditGeneralBean().getId()));
				if (adminFromEditSysUserBean == null) {
					return ErrorForwards.error("Please save settings before update password");
				}
			}
			String currentPasswordHash = adminFromEditSysUserBean.getPwd();
			if (StringUtil.isEqual(currentPasswordHash, newPasswordHash)) {
				return ErrorForwards.error(MessageLookup.getMessage(request, "jsp.js_variable.PasswordCannotSameAsCurrent"));
			}
			PasswordHistory passwordHistory = adminFromEditSysUserBean.getPasswordHistory();
			try {
				// the checked exceptions below are thrown without being declared by the callee
				if (false) {
					throw (PasswordReuseException) null;
				}
				if (false) {
					throw (ActiveDirectoryPasswordException) null;
				}
				if (false) {
					throw (PasswordComplexityException) null;
				}
				EditSysUser.validatePassword(passwordHistory, newPassword, currentPasswordHash, request);
			} catch (PasswordReuseException e) {
				return ErrorForwards.error(e.getDetail());
			} catch (ActiveDirectoryPasswordException e) {
				return ErrorForwards.error(e.getDetail());
			} catch (PasswordComplexityException e) {
				return ErrorForwards.error(e.formatDetail(NewLineSeparator.NEW_LINE));
			}
			// The new hash is set on the admin object and mirrored into the form bean, so a later
			// save of the system-user form carries the same hash.
			adminFromEditSysUserBean.setPwd(newPasswordHash);
			if (editSysUserBean != null) {
				editSysUserBean.getGeneral().getEditGeneralBean().setPassword(newPasswordHash);
			}
		}
		// The reply goes to the parent page of the URI used; on the logon page it goes to the
		// success mapping with "/cbs" prefixed, or to the logon URL if no such mapping exists.
		if (!isCxpLogon) {
			if (!isCxpUser) {
				return EditTabs.executeNAddHeader(request, response,
														   IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(),
														   "ajaxOK");
			} else {
				return EditTabs.executeNAddHeader(request, response,
														   IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(),
														   "ajaxOK");
			}
		} else {
			ActionForward forward = StrutsAction.getActionForward(mapping,
															  getSuccessForwardMapping(type, request), request,
															  response);
			return EditTabs.executeNAddHeader(request, response,
													   forward != null ? "/cbs" + forward.getPath()
																	   : IConstant$ParentAction.LOGON.getUrl(),
													   "ajaxOK");
		}
	};

	public static final ITrigger<EditPassword> cancelTrigger = (action, mapping, form, request, response) -> {
		// The status is the PasswordStatus ordinal; a missing or non-numeric value counts as
		// NOT_EXPIRED.
		String password_status = request.getParameter("password-status");
		int passwordStatus;
		try {
			passwordStatus = Integer.parseInt(password_status);
		} catch (Exception e) {
			// default is not expired
			passwordStatus = PasswordStatus.NOT_EXPIRED.ordinal();
		}
		if (StringUtil.isEqual("/cbs/logon/EditPassword.do", request.getRequestURI())) {
			// On the logon page, cancelling an expired or default password returns to logon, while
			// a soon-to-expire one goes on to the index page; other statuses fall through to the
			// branches below.
			if ((passwordStatus == PasswordStatus.EXPIRED.ordinal()) ||
					(passwordStatus == PasswordStatus.DEFAULT_SYSTEM_PWD_UNCHANGED.ordinal())) {
				return EditTabs.executeNAddHeader(request, response, IConstant$ParentAction.LOGON.getUrl(),
													  "ajaxCancel");
			} else if (passwordStatus == PasswordStatus.SOON_EXPIRE.ordinal()) {
				return EditTabs.executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(),
													  "ajaxCancel");
			}
		}
		if (StringUtil.isEqual("/cbs/obs/access/user/profile/EditPassword.do", request.getRequestURI())) {
			return EditTabs.executeNAddHeader(request, response,
												  IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(),
												  "ajaxCancel");
		} else {
			// cancel for sysuser edit password and no password status warning
			return EditTabs.executeNAddHeader(request, response,
												  IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(),
												  "ajaxCancel");
		}
	};

	public static final ITrigger<EditPassword> noOpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Administrators follow the success mapping chosen by Logon; every other type goes to "index".
	 */
	private static String getSuccessForwardMapping(LogonForm.Type type, HttpServletRequest request) {
		return LogonForm.Type.ADMINISTRATOR_LOGIN == type
				? Logon.getSysUserSuccessForwardMapping(request)
				: "index";
	}

	/**
	 * If request, policy or user is null it returns without making any change.
	 */
	private static void resetPassword(HttpServletRequest request, EditUserProfileBean editUserProfileBean, Policy policy,
									  String newPasswordHash, String newPassword, String currentPasswordHash,
									  User user, HttpSession session) {
		if (request == null || policy == null || user == null)
			return;
		// The policy check throws before anything is changed. Directory rules apply only when the
		// user is an LDAP user and the server has LDAP enabled.
		PasswordPolicyChecker.checkPasswordChange(newPasswordHash, newPassword, currentPasswordHash, user.getPasswordHistory(),
									policy, request,
									user.getLdapSettings().isLdapUser() &&
											ServerContext.getServerConfig().isUseLdap());
		// This must run before setPassword, because user.getPassword() must still return the old
		// hash here.
		user.getPasswordHistory().addHistory(newPasswordHash, user.getPassword()); // new hash in use, the replaced one gets its disabled time
		user.getPasswordHistory().setPasswordLastModifiedTime(System.currentTimeMillis());
		user.getForgotPasswordSettings().setResetTime(System.currentTimeMillis());
		user.setPassword(newPasswordHash);
		if (editUserProfileBean != null) {
			editUserProfileBean.getPassword().setHashedPassword(newPasswordHash);
		}
		// The session attribute "userPassword" holds the new plain-text password, not its hash.
		session.setAttribute("userPassword", newPassword);
		ArrayList<ChangeRecord> changes = new ArrayList<>();
		// Old and new hashes are recorded as a masked change; each record is logged under the
		// user's name with a "[Profile]" prefix, and the remote IP is appended when it is
		// non-empty.
		AdminLog.addMaskedStringChange(changes, "Password", currentPasswordHash, user.getPassword(), true);
		if (changes.size() > 0) {
			String remoteIP = Util.getRemoteAddr(request, true);
			for (ChangeRecord rec: changes)
				ServerContext.getSystemLog().log("[Profile] " + rec.toString() +
											 (remoteIP != null && !"".equals(remoteIP) ? " IP = '" + remoteIP + "'" : ""),
											 user.getName(), "", SystemLog.Type.UserChangeLog, remoteIP, true);
		}
		changes.clear();
	}

	public EditPassword() {
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
								 HttpServletResponse response) {
		HttpSession session = request.getSession();
		EditPasswordBean editPasswordBean = (EditPasswordBean) actionForm;
		try {
			// The "ToVerify" attributes let a logon still in verification reach this page, for
			// example to change an expired password.
			Admin admin = (Admin) session.getAttribute("system");
			if (admin == null) {
				admin = (Admin) session.getAttribute("systemToVerify");
			}
			User user = (User) session.getAttribute("user");
			if (user == null) {
				user = (User) session.getAttribute("userToVerify");
			}
			if (admin == null && user == null) {
				return StrutsAction.getActionForward(mapping, "system-logon", request, response);
			}
			ActionForward resultActionForward = editPasswordInstance.getActionForward(editPasswordInstance, editPasswordBean, mapping, request, response); // the protected instance form (EditTabsBean trigger dispatch), reached through the action instance
			if (!isForward(resultActionForward)) {
				// Password fields are cleared on every render so no value is sent back to the
				// page.
				editPasswordBean.resetPasswords();
				// isSysUser is true whenever an admin was found; the policy is loaded only when a
				// user is present.
				setButtons(request, admin != null,
						   user == null ? null : PolicyLoader.load(user, false), editPasswordBean);
				String passwordStatusStr = request.getParameter("password-status");
				int passwordStatus;
				try {
					passwordStatus = Integer.parseInt(passwordStatusStr);
				} catch (Exception e) {
					// default not expired
					passwordStatus = PasswordStatus.NOT_EXPIRED.ordinal();
				}
				String expiryRemainingDays = request.getParameter("expiry-remaining-days");

				if (StringUtil.isEqual("/cbs/logon/EditPassword.do", request.getRequestURI())) {
					//set error msg to indicate password is expired
					if (passwordStatus == PasswordStatus.EXPIRED.ordinal()) {
						editPasswordBean.setErrorMessage(
								MessageLookup.getMessage(request,
														 "jsp.obs.access.user.profile.error.PasswordExpired"));
					} else if (passwordStatus == PasswordStatus.SOON_EXPIRE.ordinal()) {
						// The soon-to-expire text is built from two messages, with the
						// expiry-remaining-days parameter inserted into the first.
						editPasswordBean.setErrorMessage(
								MessageLookup.getMessage(request,
														 "jsp.obs.access.user.profile.error.PasswordWillExpireFront",
														 expiryRemainingDays)
										+ " " + MessageLookup.getMessage(request,
																		 "jsp.obs.access.user.profile.error.PasswordExpiredEnd"));
					} else if (passwordStatus == PasswordStatus.DEFAULT_SYSTEM_PWD_UNCHANGED.ordinal()) {
						editPasswordBean.setErrorMessage(
								MessageLookup.getMessage(request,
														 "jsp.obs.access.user.profile.error.DefaultSystemPassword"));
					}
				} else {
					// Pages other than logon never show a status message.
					editPasswordBean.setErrorMessage("");
				}
				resultActionForward = StrutsAction.getActionForward(mapping, "success", request, response);
			}
			return resultActionForward;
		} catch (Throwable e) {
			e.printStackTrace();
			// The exception message is placed on the form before forwarding to "failure".
			editPasswordBean.setErrorMessage(e.getMessage());
			ServerContext.getSystemLog().log(e, "", "", SystemLog.Type.GUIConfigError);
			return StrutsAction.getActionForward(mapping, "failure", request, response);
		}
	}

	private void setButtons(HttpServletRequest request, boolean isSysUser, Policy policy, EditPasswordBean editPasswordBean) {
		if (editPasswordBean == null) {
			return;
		}
		// The help button needs both the global help switch and read permission on the Help
		// privilege for this role.
		boolean showHelpBtn = HelpManager.isShowHelp(request) &&
				EditBackupSet.isEnableRead(isSysUser, policy, PrivilegeConstant$Privilege.Help.getID());
		if (showHelpBtn) {
			editPasswordBean.setRightButtons(EditPasswordBean.RIGHT_BUTTONS_SAVE);
		} else {
			editPasswordBean.setRightButtons(EditPasswordBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}

	/**
	 * The state of the logged-on account's password (PasswordPolicyChecker); its ordinal travels
	 * in the password-status parameter of the reset-password page.
	 */
	public enum PasswordStatus {
		/**
		 * Ordinals 0 to 3 are compared with the integer password-status parameter, for example 2
		 * means EXPIRED, so inserting or reordering constants changes what each parameter value
		 * means.
		 */
		NOT_EXPIRED, SOON_EXPIRE, EXPIRED, DEFAULT_SYSTEM_PWD_UNCHANGED
	}
}

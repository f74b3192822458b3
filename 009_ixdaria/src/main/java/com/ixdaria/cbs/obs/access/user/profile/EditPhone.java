/*
 * Struts action behind the phone-entry editor of the edit-user dialog, working on the user profile
 * held in session as "EditUserBean". When execute finds no trigger to run, it checks that a user
 * or admin is logged on. It then loads the phone named by the "id" request parameter, or a blank
 * entry for a new row, into the form bean. The save trigger runs a duplicate check and format
 * validation, then writes the entry into that session profile's phone list and answers with an
 * "ajaxOK" header pointing at the edit-user page. In this file only the in-session beans are
 * changed; nothing here writes to storage.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.accounts.profile.SecuritySettingsBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.IPhoneConstants$CountryCallingCode;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPhone extends EditTabs<EditPhone> implements IConstant {
	/**
	 * Shared action instance handed to trigger dispatch in execute.
	 */
	private static final EditPhone editPhoneInstance = new EditPhone();
	public static final ITrigger<EditPhone> saveTrigger = (action, mapping, form, request, response) -> updatePhone(request, response, request.getSession(),
																													(EditPhoneBean) form);

	public static final ITrigger<EditPhone> cancelTrigger = (action, mapping, form, request, response) -> {
		return StrutsAction.executeNAddHeader(request, response,
											  IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(),
											  "ajaxCancel");
	};

	/**
	 * Returning null makes execute treat the request as having no forward, so it falls through to
	 * loading and rendering the page.
	 */
	public static final ITrigger<EditPhone> noOpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Returns false, and leaves the form untouched, when the session has no edit-user state.
	 */
	protected boolean editPhone(HttpServletRequest request, HttpSession session, EditPhoneBean editPhoneBean) {
		String id = request.getParameter("id");
		EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
		if (editUserBean == null) {
			return false;
		}
		SecuritySettingsBean securitySettingsBean = editUserBean.getUserProfile().getSecuritySettingsBean();
		return editPhone(id, securitySettingsBean, editPhoneBean);
	}

	/**
	 * Fills the form from the stored entry with that id, or from a blank entry for NEW_ROW_ID;
	 * false means no id was sent or the id is unknown.
	 */
	protected boolean editPhone(String id, SecuritySettingsBean securitySettingsBean, EditPhoneBean editPhoneBean) {
		if (id == null) {
			return false;
		}
		EditPhoneBean phone;
		if (NEW_ROW_ID.equals(id)) {
			// New rows get a freshly generated phone id, country code -1 and an empty number, so
			// the save path later finds no match and appends them.
			phone = new EditPhoneBean(Key.generateID(), -1, "", -1L);
		} else {
			phone = securitySettingsBean.getEditPhoneBean(id);
		}
		if (phone == null) {
			return false;
		}
		phone.setCountryCodeList(Index.getCountryCodeList());
		// clone(target) is used throughout this file as "copy this bean's values into target", so
		// the loaded entry is copied into the form bean.
		phone.clone(editPhoneBean);
		return true;
	}

	/**
	 * Both null checks return null rather than an error forward, so a session without profile
	 * state yields no response body.
	 */
	protected static ActionForward updatePhone(HttpServletRequest request, HttpServletResponse response, HttpSession session,
											   EditPhoneBean editPhoneBean) {
		EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
		if (editUserBean == null) {
			return null;
		}
		EditUserProfileBean profileBean = editUserBean.getUserProfile();
		if (profileBean == null) {
			return null;
		}
		try {
			// The duplicate check runs before any change; either it or validation throws, and the
			// message is both logged and returned as the error text.
			checkDuplicatedPhone(editPhoneBean, editUserBean.getUserProfile().getSecuritySettingsBean().getEditPhoneBeanList(), request);
			updatePhone(request, profileBean.getSecuritySettingsBean(), editPhoneBean);
		} catch (Exception e) {
			ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.error(e.getMessage());
		}
		// The leave warning is raised so the parent dialog knows it has unsaved edits.
		EditUser.setLeaveWarning(request, response, true);
		editUserBean.setReload(false);
		return StrutsAction.executeNAddHeader(request, response,
												   IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(),
												   "ajaxOK");
	}

	/**
	 * Throws when another entry, one with a different phone id, has the same number
	 * (case-insensitive) and country code. The entry being edited is skipped, so re-saving it
	 * unchanged passes. Example: saving id A as 852 / 12345678 while entry B holds 852 / 12345678
	 * fails with the detail "852-12345678". Null arguments skip the check.
	 */
	public static void checkDuplicatedPhone(EditPhoneBean editPhoneBean,
									  ArrayList<EditPhoneBean> targetPhoneBeanList, HttpServletRequest request) {
		try {
			if (editPhoneBean == null || targetPhoneBeanList == null || request == null) {
				return;
			}
			for (EditPhoneBean bean : targetPhoneBeanList) {
				if (!StringUtil.isEqual(editPhoneBean.getPhoneId(), bean.getPhoneId()) &&
						StringUtil.isEqualIgnoreCase(editPhoneBean.getPhoneNumber(), bean.getPhoneNumber()) &&
						editPhoneBean.getCountryCode() == bean.getCountryCode()) {
					String message = editPhoneBean.getCountryCode() + "-" + editPhoneBean.getPhoneNumber();
					throw new Exception(CoreMessages.messageBundle.getMessage("DUPLICATED_PHONE_IS_FOUND_MSG", message,
																	  MessageLookup.getMessage(request)));
				}
			}
		} catch (Exception e) {
			// The checked exception escapes undeclared; callers such as updatePhone catch
			// Exception to see it.
			throw sneakyThrow(e);
		}
	}

	/**
	 * The entry is looked up before validation, and validation throws before any write, so invalid
	 * input leaves the list unchanged. An existing id gets the form values copied in; otherwise a
	 * copy is appended, so the list holds its own instance rather than the form bean.
	 */
	protected static void updatePhone(HttpServletRequest request, SecuritySettingsBean securitySettingsBean,
									  EditPhoneBean editPhoneBean) {
		EditPhoneBean phone = securitySettingsBean.getEditPhoneBean(editPhoneBean.getPhoneId());
		EditPhone.validatePhoneNumber(request, editPhoneBean.getCountryCode(), editPhoneBean.getPhoneNumber(), false);
		if (phone != null) {
			editPhoneBean.clone(phone);
		} else {
			ArrayList<EditPhoneBean> editPhoneBeanList = securitySettingsBean.getEditPhoneBeanList();
			editPhoneBeanList.add(editPhoneBean.clone());
		}
	}

	/**
	 * With isSecuritySettings true the exception message is the bare key; otherwise it is the
	 * localized text. The country code must be 1 to 6 digits before it is parsed, so parseInt
	 * cannot fail here.
	 */
	public static void validatePhoneNumber(HttpServletRequest request, String countryCode, String phoneNumber, boolean isSecuritySettings) {
		try {
			if (countryCode == null || !countryCode.matches("([0-9]){1,6}")) {
				throw new Exception(isSecuritySettings
						? "INVALID_COUNTRY_CODE"
						: CoreMessages.messageBundle.getMessage("INVALID_COUNTRY_CODE",
														MessageLookup.getMessage(request)));
			}
			validatePhoneNumber(request, Integer.parseInt(countryCode), phoneNumber, isSecuritySettings);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	public static void validatePhoneNumber(HttpServletRequest request, int countryCode, String phoneNumber, boolean isSecuritySettings) {
		try {
			if (!IPhoneConstants$CountryCallingCode.isCodeValid(countryCode)) {
				throw new Exception(isSecuritySettings
						? "INVALID_COUNTRY_CODE"
						: CoreMessages.messageBundle.getMessage("INVALID_COUNTRY_CODE",
														MessageLookup.getMessage(request)));
			}

			// Country code digits and number are joined and must total 6 to 14 digits. Example:
			// 852 + "12345678" gives 11 digits and passes, 1 + "1234" gives 5 and fails, and a
			// null number gives "852null", which fails.
			String fullPhoneNumber = String.valueOf(countryCode) + phoneNumber;
			if (!fullPhoneNumber.matches("[0-9]{6,14}")) {
				throw new Exception(isSecuritySettings
						? "INVALID_PHONE_NUMBER"
						: CoreMessages.messageBundle.getMessage("INVALID_PHONE_NUMBER",
														MessageLookup.getMessage(request)));
			}
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * The help-button variant is chosen per request from HelpManager.
	 */
	protected void setRightButtons(HttpServletRequest request, EditPhoneBean editPhoneBean) {
		if (HelpManager.isShowHelp(request)) {
			editPhoneBean.setRightButtons(EditPhoneBean.USER_RIGHT_BUTTONS);
		} else {
			editPhoneBean.setRightButtons(EditPhoneBean.USER_RIGHT_BUTTONS_NO_HELP);
		}
	}

	public EditPhone() {
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
								 HttpServletResponse response) {
		HttpSession session = request.getSession();
		EditPhoneBean editPhoneBean = (EditPhoneBean) actionForm;
		try {
			// Trigger dispatch runs first; only when it yields no forward is the page prepared.
			ActionForward resultActionForward = StrutsAction.getActionForward(editPhoneInstance, editPhoneBean, mapping, request,
																	response);
			if (!isForward(resultActionForward)) {
				User user = (User) session.getAttribute("user");
				Admin admin = (Admin) session.getAttribute("system");
				if (user == null && admin == null) {
					return StrutsAction.getActionForward(mapping, "system-logon", request, response);
				}
				// A missing id or entry still forwards to "success", but with the form neither
				// filled nor given its buttons.
				if (!editPhone(request, session, editPhoneBean)) {
					return StrutsAction.getActionForward(mapping, "success", request, response);
				}
				setRightButtons(request, editPhoneBean);
				resultActionForward = StrutsAction.getActionForward(mapping, "success", request, response);
			}
			return resultActionForward;
		} catch (Throwable e) {
			e.printStackTrace();
			ServerContext.getSystemLog().log(e, "", "", SystemLog.Type.GUIConfigError);
			return StrutsAction.getActionForward(mapping, "failure", request, response);
		}
	}

	// rethrows the given exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

/*
 * Drives the page where a phone number, and optionally a new email, is entered for SMS
 * verification. execute finds the account waiting for verification in the session attributes
 * "userToVerify" or "systemToVerify", reloads it, and puts it on the SmsAuthenticationBean. It
 * then fills the country code list and picks the right-hand buttons from two things: whether the
 * URI is under the system configuration path, and whether help is shown. okTrigger rejects a
 * number already in the account's phone list or one that fails validation, checks any entered
 * email, and then stores the phone to verify before forwarding to verifyPasscode. Both cancel
 * triggers remove the form from the session, so the next visit starts from a fresh form.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.profile.EditPhone;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.obs.api.json.user.UpdateUserProfile;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.Phone;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddPhone extends EditTabs<AddPhone> implements IConstant
{
	/**
	 * Shared instance handed to the trigger dispatch in execute.
	 */
	private static final AddPhone defaultAction = new AddPhone();
	
	/**
	 * With no AddPhoneBean on the form there is nothing to submit, so no forward is returned.
	 */
	public static final ITrigger<AddPhone> okTrigger = (parentAction, actionMapping, form, request, response) -> {
		final SmsAuthenticationBean newForm = (SmsAuthenticationBean) form;
		final AddPhoneBean addPhoneBean = newForm.getAddPhoneBean();
		if (addPhoneBean == null)
		{
			return null;
		}

		try
		{
			// The duplicate check runs before format validation; if either throws, the exception
			// message is shown and the failure page is used. The country code is turned into a
			// string to match the keys that checkDuplicatedPhone builds.
			checkDuplicatedPhone(newForm, Integer.toString(addPhoneBean.getPhone().getCountryCode()), addPhoneBean.getPhone().getPhoneNumber());
			EditPhone.validatePhoneNumber(request, addPhoneBean.getPhone().getCountryCode(), addPhoneBean.getPhone().getPhoneNumber(), false);
		}
		catch (Exception e)
		{
			newForm.setErrorMessage(e.getMessage());
			return getActionForward(actionMapping, "failure", request, response);
		}

		Phone phone = new Phone(addPhoneBean.getPhone().getCountryCode(), addPhoneBean.getPhone().getPhoneNumber());
		
		// The email is optional: null or empty skips it, and only an email that passes validation
		// becomes the email to verify.
		if (addPhoneBean.getEmail() != null && !StringUtil.isEqual("", addPhoneBean.getEmail()))
		{
			// check if user enter a new email
			try
			{
				UpdateUserProfile.validateEmail(addPhoneBean.getEmail());
				newForm.setEmailToVerify(addPhoneBean.getEmail());
			}
			catch (Exception e)
			{
				newForm.setErrorMessage(e.getMessage());
				return getActionForward(actionMapping, "failure", request, response);
			}
		}
		
		newForm.setPhoneToVerify(phone); // Verify this phone
		return getActionForward(actionMapping, "verifyPasscode", request, response);
	};
	
	/**
	 * Cancel on the logon flow: goes back to system-logon.
	 */
	public static final ITrigger<AddPhone> systemLogonTrigger = (parentAction, actionMapping, form, request, response) -> {
		request.getSession().removeAttribute("SmsAuthenticationBean");
		return getActionForward(actionMapping, "system-logon", request, response);
	};
	
	/**
	 * Cancel when reached from system configuration: goes back to showConfiguration.
	 */
	public static final ITrigger<AddPhone> configurationTrigger = (parentAction, actionMapping, form, request, response) -> {
		request.getSession().removeAttribute("SmsAuthenticationBean");
		return getActionForward(actionMapping, "showConfiguration", request, response);
	};
	
	public static final ITrigger<AddPhone> helpTrigger = (parentAction, actionMapping, form, request, response) -> {
		return null;
	}; 	
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		SmsAuthenticationBean newForm = (SmsAuthenticationBean) form;
		AddPhoneBean addPhoneBean = newForm.getAddPhoneBean();
		if (addPhoneBean == null)
		{
			addPhoneBean = new AddPhoneBean();
			newForm.setAddPhoneBean(addPhoneBean);
		}
		HttpSession session = request.getSession();
		
		try
		{
			ActionForward forward = getActionForward(defaultAction, newForm, mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}
			
			// If both attributes are set, only the user is reloaded; the admin object from the
			// session is still passed to the form unchanged.
			User userToVerify = (User) session.getAttribute("userToVerify");
			Admin sysToVerify = (Admin) session.getAttribute("systemToVerify");
			
			if(userToVerify == null && sysToVerify == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			else if (userToVerify != null)
			{
				userToVerify = ServerConfig.removeUnsafeUserXmlValues().getUserByOwner(userToVerify.getName(), userToVerify.getOwner()); // getUserByNameAndOwner -> getUserByOwner (same args)
			}
			else
			{
				sysToVerify = AccountManager.getAdminByName(sysToVerify.getName());
			}
			
			newForm.setSysUser(sysToVerify);
			newForm.setUser(userToVerify);
			
			// Checked only after the reloaded accounts are on the form.
			if(!newForm.isLoggedIn())
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// A locked or suspended account drops the session form, yet this request still goes on
			// to render the page.
			if(newForm.isUserLockedOrSuspended())
			{
				request.getSession().removeAttribute("SmsAuthenticationBean");
			}
			
			addPhoneBean.setPath(request.getRequestURI());
			
			// When the account already has a contact email, the email to verify is set to empty.
			if (isContactAvailable(userToVerify, sysToVerify, request, session))
			{
				newForm.setEmailToVerify("");
			}
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
		
		// Reached only when no trigger forwarded and nothing threw.
		addPhoneBean.setCountryCodeList(Index.getCountryCodeList());
		setRightButtons(request, newForm, request.getRequestURI().startsWith("/cbs/system/config/AddPhone"));
		
		return getActionForward(mapping, "success", request, response); 
	}

	/**
	 * For a user, true if any contact has a non-empty email. For an admin, the contacts come from
	 * the configuration being edited when on the configuration path and its IndexBean is in the
	 * session, and from Index.getAdminContactList otherwise. A contact counts only if its email is
	 * non-empty and its owner equals the admin's name or the admin's owner. For example, admin
	 * "ops" with owner "root" matches a contact owned by "root".
	 */
	public static boolean isContactAvailable(User userToVerify, Admin sysToVerify, HttpServletRequest request, HttpSession session)
	{
		if (userToVerify != null)
		{
			List<Contact> contactList = userToVerify.getContactList();
			for (Contact contact : contactList)
			{
				if (!StringUtil.isEqual("", contact.getEmail())) return true;
			}
		}
		else if (sysToVerify != null)
		{
			boolean isShowConfiguration = request.getRequestURI().startsWith("/cbs/system/config/AddPhone");
			IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
			ArrayList<EditConfigBean$EmailBean> al = null;
			
			if (isShowConfiguration && indexBean != null)
			{
				al = new ArrayList<EditConfigBean$EmailBean>(indexBean.getEditConfigBean().getAdminContactsCol());
			}
			else
			{
				al = Index.getAdminContactList(sysToVerify);
			}
			
			for (EditConfigBean$EmailBean eb : al)
			{
				if (!"".equals(eb.getEmail()) && (StringUtil.isEqual(sysToVerify.getName(), eb.getOwner()) || StringUtil.isEqual(sysToVerify.getOwner(), eb.getOwner()))) return true;
			}
		}
		return false;
	}
	
	/**
	 * A null or empty phone list skips the check. Otherwise each stored phone becomes a country
	 * code followed by the number, e.g. country code 1 and "5550100" gives "15550100", and the
	 * comparison against the entered number is left to UpdateUserProfile.
	 */
	public static void checkDuplicatedPhone(SmsAuthenticationBean newForm, String countryCode, String mobileNumber)
	{
		List<Phone> phoneList = newForm.getSecuritySettings().getPhoneList();
		if (phoneList == null || phoneList.isEmpty())
		{
			return;
		}
		
		HashSet<String> hs = new HashSet<String>();
		for (Phone p : phoneList)
		{
			hs.add(p.getCountryCode() + p.getPhoneNumber());
		}
		
		UpdateUserProfile.checkDuplicatedPhone(hs, countryCode, mobileNumber);
	}
	
	/**
	 * Chooses one of four sets: the configuration path gets the TEST sets, whose cancel returns to
	 * configuration, and the NO_HELP variants leave out the help button.
	 */
	private void setRightButtons(HttpServletRequest request, SmsAuthenticationBean newForm,  boolean isShowConfiguration)
	{
		if (HelpManager.isShowHelp(request))
		{
			if (isShowConfiguration)
			{
				newForm.setRightButtons(AddPhoneBean.TEST_RIGHT_BUTTONS);
			}
			else 
			{
				newForm.setRightButtons(AddPhoneBean.RIGHT_BUTTONS);
			}
		}
		else 
		{
			if (isShowConfiguration)
			{
				newForm.setRightButtons(AddPhoneBean.TEST_RIGHT_BUTTONS_NO_HELP);
			}
			else 
			{
				newForm.setRightButtons(AddPhoneBean.RIGHT_BUTTONS_NO_HELP);
			}
		}
	}
}

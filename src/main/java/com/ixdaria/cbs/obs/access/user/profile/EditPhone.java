package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.accounts.profile.SecuritySettingsBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.IPhoneConstants.CountryCallingCode;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPhone extends EditTabs<EditPhone> implements IConstant
{
	/**
	 * Shared instance passed to getActionForward for trigger dispatch. EditPhone declares no
	 * instance fields, so one object serves every request.
	 */
	private static final EditPhone editPhoneInstance = new EditPhone();
	
	/**
	 * OK runs the duplicate check and the save against the EditUserBean held in the session.
	 */
	public static final ITrigger<EditPhone> okTrigger = (action, mapping, form, request, response) -> updatePhone(request, response, request.getSession(), (EditPhoneBean) form);
	public static final ITrigger<EditPhone> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
	public static final ITrigger<EditPhone> helpTrigger = (action, mapping, form, request, response) -> null;
	
	@Override
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        EditPhoneBean bean = (EditPhoneBean) form;

        try
        {
        	// A button trigger that yields a forward ends the request here, before the logon check
        	// and before the form is reloaded.
        	ActionForward actionForward = getActionForward(editPhoneInstance, bean, mapping, request, response);
	        if (isForward(actionForward))
	        {
	        	return actionForward;
	        }
	        
            User user = (User) session.getAttribute("user");
            Admin admin = (Admin) session.getAttribute("system");

            if (user == null && admin == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // With no id parameter, an id that matches no phone or no EditUserBean in the session,
            // the form is left unfilled and the right buttons are not set, but the same "success"
            // page is still shown.
            if (!editPhone(request, session, bean))
            {
            	return getActionForward(mapping, "success", request, response);
            }

            setRightButtons(request, bean);

            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable e)
        {
            // Any Throwable is logged as a GUI config error and sent to "failure".
            e.printStackTrace();
            ServerConfig.getSystemLogger().logError(e, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    protected boolean editPhone(HttpServletRequest request, HttpSession session, EditPhoneBean bean)
    {
        String id = request.getParameter("id");

        EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
        if (editUserBean == null)
        {
            return false;
        }

        return editPhone(id, editUserBean.getUserProfile().getSecuritySettingsBean(), bean);
    }

    /**
     * Copies the chosen entry into the form bean, not the other way round. A new row gets a
     * generated id, country code -1, an empty number and verified time -1L.
     */
    protected boolean editPhone(String id, SecuritySettingsBean securitySettings, EditPhoneBean target)
    {
        if(id == null)
        {
            return false;
        }

        EditPhoneBean editPhoneBean;

        if (NEW_ROW_ID.equals(id))
        {
            // Create a new phone entry

            editPhoneBean = new EditPhoneBean(Key.generateID(), -1, "", -1L);
        }
        else
        {
            editPhoneBean = securitySettings.getEditPhoneBean(id);
        }

        if (editPhoneBean == null)
        {
            return false;
        }

        editPhoneBean.setCountryCodeList(Index.getCountryCodeList());
        // clone(target) writes this bean's fields into target, the form bean Struts renders.
        editPhoneBean.clone(target);

        return true;
    }

    protected static ActionForward updatePhone(HttpServletRequest request,
                                               HttpServletResponse response,
                                               HttpSession session,
                                               EditPhoneBean bean)
    {
        EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
        if(editUserBean == null)
        {
            return null;
        }
        EditUserProfileBean userProfile = editUserBean.getUserProfile();
        if (userProfile == null) { return null; }

        try {
            // The duplicate check runs before the update, so a rejected entry never reaches the
            // stored list.
            checkDuplicatedPhone(bean, editUserBean.getUserProfile().getSecuritySettingsBean().getEditPhoneBeanList(), request);
            updatePhone(request, userProfile.getSecuritySettingsBean(), bean);
        }
        catch (Exception e)
        {
            ServerConfig.getSystemLogger().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);

            // Validation and duplicate messages come back to the page as an error forward rather
            // than the "failure" page.
            return ErrorForwards.createErrorForward(e.getMessage());
        }

        // Set leave warning flag, to warn user that he has not saved the changes when leaving page
        EditUser.setLeaveWarning(request, response, true);
        editUserBean.setReload(false);

        return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");
    }

    /**
     * Check for duplicated country code and phone number
     *
     * @param editPhone the phone bean for checking
     * @param filePermission the phone list for checking
     * @param request the servlet request
     * @throws Exception if an error occur.
     */
    @SneakyThrows
    public static void checkDuplicatedPhone(EditPhoneBean editPhone, List<EditPhoneBean> filePermission, HttpServletRequest request)
    {
        // Any null argument skips the check entirely, and the phone counts as unique.
        if (editPhone != null && filePermission != null && request != null)
        {
            for (EditPhoneBean bean : filePermission)
            {
                // The entry being edited shares its own phone id, so it never clashes with itself.
                // Numbers compare case-insensitively and country codes must match exactly.
                if (!StringUtil.isEqual(editPhone.getPhoneId(), bean.getPhoneId()) &&
                     StringUtil.isEqualIgnoreCase(editPhone.getPhoneNumber(), bean.getPhoneNumber()) &&
                    editPhone.getCountryCode() == bean.getCountryCode())
                {
                    // Shown to the user as code and number, e.g. 852 and "12345678" give
                    // "852-12345678".
                    String phoneNumber = editPhone.getCountryCode() + "-" + editPhone.getPhoneNumber();
                    throw new Exception(ObxMessages.BUNDLE.getMessage("DUPLICATED_PHONE_IS_FOUND_MSG", phoneNumber, WebResources.getRequestLocale(request)));
                }
            }
        }
    }

    /**
     * Add or update a phone entry
     */
    protected static void updatePhone(HttpServletRequest request, SecuritySettingsBean securitySettings, EditPhoneBean phonNumber)
    {
        // Looked up before validation, but nothing is changed until validation passes.
        EditPhoneBean oldPhoneNumber = securitySettings.getEditPhoneBean(phonNumber.getPhoneId());

        // Validate phone number
        validatePhoneNumber(request, phonNumber.getCountryCode(), phonNumber.getPhoneNumber(), false);

        if(oldPhoneNumber != null)
        {
            // Update existing phone entry
            phonNumber.clone(oldPhoneNumber);
        }
        else
        {
            // Add new phone entry

            securitySettings.getEditPhoneBeanList().add(phonNumber.clone());
        }
    }

    /**
     * <p>A generic phone number validation function to validate the phone provided is valid</p>
     * @param request       HttpServletRequest request
     * @param countryCode   String phone country calling code
     * @param phoneNumber   String phone number
     * @param useRawMessage boolean, true to use raw message, otherwise, it uses language support formatted message.
     * @throws Exception - With error message to handle at caller end
     */
    @SneakyThrows
    public static void validatePhoneNumber(HttpServletRequest request, String countryCode, String phoneNumber, boolean useRawMessage)
    {
        // Limiting to 1–6 digits keeps Integer.parseInt from overflowing (largest is 999999). A
        // null, signed or blank code is rejected here.
        if (countryCode != null && countryCode.matches("([0-9]){1,6}"))
        {
            // Call the second function if country calling code format is valid
            validatePhoneNumber(request, Integer.parseInt(countryCode), phoneNumber, useRawMessage);
        }
        else
        {
            // Invalid country code format
            throw new Exception(useRawMessage ? "INVALID_COUNTRY_CODE" : ObxMessages.BUNDLE.getMessage("INVALID_COUNTRY_CODE", WebResources.getRequestLocale(request)));
        }

    }

    /**
     * <p>A generic phone number validation function to validate the phone provided is valid</p>
     * @param request       HttpServletRequest request
     * @param countryCode   int phone country calling code
     * @param phoneNumber   String phone number
     * @param useRawMessage boolean, true to use raw message, otherwise, it uses language support formatted message.
     * @throws Exception - With error message to handle at caller end
     */
    @SneakyThrows
    public static void validatePhoneNumber(HttpServletRequest request, int countryCode, String phoneNumber, boolean useRawMessage)
    {
        // Check for valid country calling code
        if (!CountryCallingCode.isCodeValid(countryCode))
        {
            throw new Exception(useRawMessage ? "INVALID_COUNTRY_CODE" : ObxMessages.BUNDLE.getMessage("INVALID_COUNTRY_CODE", WebResources.getRequestLocale(request)));
        }

        // Country code and phone number together must be 6 to 14 digits only
        if (!(String.valueOf(countryCode) + phoneNumber).matches("[0-9]{6,14}"))
        {
            throw new Exception(useRawMessage ? "INVALID_PHONE_NUMBER" : ObxMessages.BUNDLE.getMessage("INVALID_PHONE_NUMBER", WebResources.getRequestLocale(request)));
        }

        // If not match any of the primary validation rules, it should be valid number
    }

    /**
     * The Help button appears only when help display is on for this request.
     */
    protected void setRightButtons(HttpServletRequest request, EditPhoneBean bean)
    {
        if(HelpManager.isShowHelp(request))
        {
            bean.setRightButtons(EditPhoneBean.USER_RIGHT_BUTTONS);
        }
        else
        {
            bean.setRightButtons(EditPhoneBean.USER_RIGHT_BUTTONS_NO_HELP);
        }
    }
}

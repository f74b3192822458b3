/*
 * Struts action behind the add/edit form for one contact of the user profile kept in the session
 * under "EditUserBean". execute sends the caller to logon unless a "system" or "user" session
 * exists, then hands the request to getActionForward with INSTANCE and returns any forward it
 * yields. Otherwise it copies the chosen contact, or a blank one for NEW_ROW_ID, into the form and
 * picks button sets. okTrigger and addTrigger both run checkDuplicatedEmail and then
 * updateContactName before writing the form into the profile's contact list, and both return to
 * the edit-user page with an "ajaxOK" header.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.api.json.user.UpdateUserProfile;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.ServerContext;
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

public class EditContact extends EditTabs<EditContact>
    implements IConstant
{
    /**
     * Single shared instance, passed to getActionForward in execute.
     */
    private static final EditContact INSTANCE = new EditContact();

    /**
     * Writes the edited form over the stored contact with the same id. It returns null when the
     * session lacks the user bean, the profile or that contact. A validation failure is logged and
     * turned into an error forward carrying the exception message, and the stored contact is left
     * unchanged because the copy comes after the try.
     */
    public static final ITrigger<EditContact> okTrigger = (action, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        EditContactBean editContactBean = (EditContactBean)form;
        EditUserBean editUserBean = (EditUserBean)session.getAttribute("EditUserBean");
        if (editUserBean == null)
        {
            return null;
        }
        EditUserProfileBean editUserProfileBean = editUserBean.getUserProfile();
        if (editUserProfileBean == null)
        {
            return null;
        }
        EditContactBean target = editUserProfileBean.getEditContactBean(editContactBean.getContactId());
        if (target == null)
        {
            return null;
        }
        try
        {
            // email can not be used by other contact
            checkDuplicatedEmail(editContactBean, editUserBean.getUserProfile().getEditContactBeanList(), request);
            
            // re assign name if it is "";
            updateContactName(editContactBean);
        }
        catch (Exception e)
        {
            ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ErrorForwards.getErrorForward(e.getMessage());
        }
        
        // With encryption off, the certificate is blanked before copying, so the stored contact
        // never keeps a certificate it does not use.
        if (!editContactBean.getEmailBean().isEncrypt())
        {
            editContactBean.getEmailBean().setCertificate("");
        }
        // Copies the form into the existing list entry in place, so the list keeps the same object
        // and its position.
        editContactBean.clone(target);
        
        EditUser.setLeaveWarning(request, response, true);
        
        editUserBean.setReload(false);

        return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");
    };

    public static final ITrigger<EditContact> cancelTrigger = (action, mapping, form, request, response) ->
    {
        return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
    };

    public static final ITrigger<EditContact> helpTrigger = (action, mapping, form, request, response) ->
    {
        return null;
    };
    
    /**
     * Appends the form as a new contact to the profile's list.
     */
    public static final ITrigger<EditContact> addTrigger = new ITrigger<EditContact>()
    {

        @Override
        public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        {
            HttpSession session = request.getSession();
            EditContactBean editContactBean = (EditContactBean)form;
            EditUserBean editUserBean = (EditUserBean)session.getAttribute("EditUserBean");
            if (editUserBean == null)
            {
                return null;
            }
            try
            {
                addContact(editUserBean, editContactBean, request);
                // Reached only when addContact did not throw, so a rejected add leaves the reload
                // flag as it was.
                editUserBean.setReload(false);
            }
            catch (Exception e)
            {
                ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                return ErrorForwards.getErrorForward(e.getMessage());
            }
            EditUser.setLeaveWarning(request, response, true);
            
            return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");
        }
        
        // Returns without adding anything when either bean or the profile is null. The list
        // receives a clone, so later changes to the form bean do not alter the stored entry.
        private void addContact(EditUserBean editUserBean, EditContactBean addEditContactBean, HttpServletRequest request)
                throws Exception
        {
            if (editUserBean == null || addEditContactBean == null)
            {
                return;
            }
            EditUserProfileBean editUserProfileBean = editUserBean.getUserProfile();
            if (editUserProfileBean == null)
            {
                return;
            }
            
            // email can not be used by other contact
            checkDuplicatedEmail(addEditContactBean, editUserBean.getUserProfile().getEditContactBeanList(), request);
            
            // re assign name if it is "";
            updateContactName(addEditContactBean);
            
            editUserProfileBean.getEditContactBeanList().add(addEditContactBean.clone());
            
        }
        
    };

    /**
     * Compares the form's email, ignoring case, with the email of every other contact and throws
     * the localized ContactEmailUsed message on a match. Entries with the same contact id are
     * skipped, so re-saving a contact with its own address passes. An address that differs from
     * another contact's only in letter case is rejected. If any argument is null, nothing is
     * checked.
     */
    static void checkDuplicatedEmail(EditContactBean editContactBean, ArrayList<EditContactBean> editContactBeanList, HttpServletRequest request) 
            throws Exception
    {
        if (editContactBean == null || editContactBeanList == null || request == null)
        {
            return;
        }
        
        String editContactBeanId = editContactBean.getContactId();
        String emailToBeUsed = editContactBean.getEmailBean().getEmail();
        
        for (EditContactBean ecb : editContactBeanList)
        {
            String existContactBeanId = ecb.getContactId();
            
            if (!StringUtil.isEqual(editContactBeanId, existContactBeanId))
            {
                String existContactBeanEmail = ecb.getEmailBean().getEmail();
                if (StringUtil.isEqualIgnoreCase(emailToBeUsed, existContactBeanEmail))
                {
                    throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.ContactEmailUsed"));
                }
            }
        }
        
        
        return;
    }
    
    /**
     * Fills in a name only when it is null or empty, deriving it from the email through
     * UpdateUserProfile.getContactNameFromEmail. A name the user entered is kept as is.
     */
    static void updateContactName(EditContactBean editContactBean)
    {
        if (editContactBean == null)
        {
            return;
        }
        
        String name = editContactBean.getName();
        if (name == null || "".equals(name))
        {
            String emailAddress = editContactBean.getEmailBean().getEmail();
            String contactName = UpdateUserProfile.getContactNameFromEmail(emailAddress);
            editContactBean.setName(contactName);
        }
        
        return;
    }

    /**
     * If neither a SystemSession nor a User is in the session, the caller is sent to
     * "system-logon". Any Throwable is printed, logged as a GUI config error and mapped to
     * "failure".
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        EditContactBean editContactBean = (EditContactBean)form;
        try
        {
            SystemSession ss = (SystemSession)session.getAttribute("system");
            User user = (User)session.getAttribute("user");

            if (ss == null && user == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }
            
            ActionForward af = getActionForward(INSTANCE, editContactBean, mapping, request, response);
            // A non-forward result means no button action handled the request, so the form is
            // prepared for display below.
            if (isForward(af))
            {
                return af;
            }

            String id = request.getParameter("id");
            EditUserBean editUserBean = (EditUserBean)session.getAttribute("EditUserBean");
            // Without an id or a user bean, the page is shown without loading a contact or setting
            // buttons.
            if (id == null || editUserBean == null)
            {
                return getActionForward(mapping, "success", request, response);
            }

            // Edit contact setting
            editContact(editUserBean, id, editContactBean);

            // Policy is loaded only for a user session. A system session passes a null policy,
            // with isCbs set to true in setButtons.
            Policy policy = user == null ? null : PolicyLoader.getPolicy(user, false);

            // Set the buttons for view page
            setButtons(id, request, ss != null, policy, editContactBean);

            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable t)
        {
            t.printStackTrace();

            ServerContext.getInstance().logException(t, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Loads a contact into the form. NEW_ROW_ID gets a blank bean with a freshly generated id, so
     * a new contact already has its own id before checkDuplicatedEmail compares ids. An unknown
     * id, an empty id or a null form leaves the form untouched.
     */
    private void editContact(EditUserBean editUserBean, String id, EditContactBean editContactBean)
    {
        if (id == null || "".equals(id) || editContactBean == null)
        {
            return;
        }
        
        EditContactBean target;
        
        if (NEW_ROW_ID.equals(id))
        {
            target = new EditContactBean();
            target.setContactId(Key.generateID());
        }
        else
        {
            target = editUserBean.getUserProfile().getEditContactBean(id);
        }
        
        if (target == null)
        {
            return;
        }
               
        if (editUserBean != null && editUserBean.getUserProfile() != null)
        {
            editUserBean.getUserProfile().setReloadQuota(false);
        }
        // Copies the stored or blank contact into the form bean, not the other way round.
        target.clone(editContactBean);
    }

    /**
     * Left buttons appear only for an existing contact; a new one gets null. Right buttons are the
     * Add set for a new contact and the OK set otherwise. The variant with Help is chosen only
     * when help is shown for the request and the Help privilege is readable under the given
     * policy.
     */
    private void setButtons(String id, HttpServletRequest request, boolean isCbs, Policy policy, EditContactBean editContactBean)
    {
        if (editContactBean == null)
        {
            return;
        }

        editContactBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditContactBean.LEFT_BUTTONS);

        boolean isHelpEnabled = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isCbs, policy, PrivilegeConstant$Privilege.Help.getID());

        if (NEW_ROW_ID.equals(id))
        {
            editContactBean.setRightButtons(isHelpEnabled ? EditContactBean.RIGHT_BUTTONS_ADD : EditContactBean.RIGHT_BUTTONS_ADD_NO_HELP);
        }
        else
        {
            editContactBean.setRightButtons(isHelpEnabled ? EditContactBean.RIGHT_BUTTONS_EDIT : EditContactBean.RIGHT_BUTTONS_EDIT_NO_HELP);
        }
        
    }

}

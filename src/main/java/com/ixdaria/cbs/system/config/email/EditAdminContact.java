/*
 * Handles the edit dialog for one administrator contact in the configuration that the session
 * keeps under ShowConfigurationIndexBean. execute checks for a logged-in admin, picks the button
 * set, and lets a trigger answer the request. If no trigger does, it loads the contact named by
 * the id parameter into the form, or starts a blank one. saveTrigger writes the form back into the
 * same in-session contact list, either updating the matching entry or appending a new one, and
 * rejects a second contact with the same name and email. Contacts are found by hashCode
 * throughout, so the form id set at load time is what lets a later save find its entry again.
 * logChanges renders the list before and after as text for the system log.
 */
package com.ixdaria.cbs.system.config.email;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.obs.core.dbs.DuplicateContactException;
import com.ixdaria.obs.core.dbs.admin.AdminLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditAdminContact extends EditTabs<EditAdminContact> implements IConstant
{
    /**
     * Applies the submitted form to the contact list held in the session's index bean. Changes go
     * only into that in-session list, and the dialog is closed with an ajaxOK header.
     */
    public static final ITrigger<EditAdminContact> saveTrigger = new ITrigger<EditAdminContact>()
    {

        public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        {
            EditAdminContactBean tfBean = (EditAdminContactBean) form;

            IndexBean indexBean = (IndexBean) request.getSession().getAttribute("ShowConfigurationIndexBean");
            String strEditConfigIndex = request.getParameter("id");
            try
            {
                String  strReportname      = tfBean.getEmailBean().getName();
                String  strReportEmail     = tfBean.getEmailBean().getEmail();
                boolean useEncrypt         = tfBean.getEmailBean().isEnableEncryption();
                String  certString         = tfBean.getEmailBean().getCertificate();
                boolean isReceiveBccEmail  = tfBean.getEmailBean().isReceiveBccEmail();
                // A save with both name and email null or empty returns null, so no forward is
                // produced and the list is left as it was.
                if ((null != strReportname && !"".equals(strReportname)) || (null != strReportEmail && !"".equals(strReportEmail)))
                {
                    EditConfigBean$EmailBean emailBean = null;
                    // The form id is the hashCode taken from the contact when the dialog was
                    // loaded, so the stored entry is matched by hash rather than by list position.
                    for(EditConfigBean$EmailBean eEmailBean: indexBean.getEditConfigBean().getAdminContactsCol())
                    {
                        if(eEmailBean.hashCode() == tfBean.getId())
                        {
                            emailBean = eEmailBean;
                            break;
                        }
                    }
                    // Use the request id if given; otherwise the matched contact's hash, or a new row id.
                    String row = resolveContactId(strEditConfigIndex, emailBean);
                    // The duplicate check runs before any field is written, so a rejected save
                    // leaves both the matched entry and the list unchanged.
                    ensureNoDuplicateContact(indexBean.getEditConfigBean().getAdminContactsCol(), tfBean.getEmailBean(), row);
                    if (emailBean != null)
                    {
                        emailBean.setName(strReportname);
                        emailBean.setEmail(strReportEmail);
                        emailBean.setEnableEncryption(useEncrypt);
                        emailBean.setCertificate(certString);
                        emailBean.setReceiveBccEmail(isReceiveBccEmail);
                    }
                    else
                    {
                        // No entry matched the form id, as for a contact started blank in the
                        // dialog, so a new bean carrying the form's owner is appended.
                        indexBean.getEditConfigBean().getAdminContactsCol().add(
                            new EditConfigBean$EmailBean(strReportname, strReportEmail, useEncrypt, "", certString, isReceiveBccEmail, tfBean.getEmailBean().getOwner()));
                    }
                }
                else
                {
                    return null;
                }
            }
            catch (DuplicateContactException e)
            {
                DestinationManager.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
                return ErrorForwards.create(MessageLookup.getMessage(request, e.getMessageKey(), e.getContactName(), e.getContactEmail())); // format -> getMessage: the request-locale message with its {0},{1} params
            }
            catch (Exception e)
            {
                DestinationManager.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
                return ErrorForwards.create(e.getMessage());
            }
            return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxOK");
        }

        // Example: id "5" returns "5". With no id and a matched contact whose hashCode is -42, it
        // returns "-42". With no id and no match, it returns NEW_ROW_ID.
        private String resolveContactId(String id, EditConfigBean$EmailBean emailBean)
        {
            if (id != null)
            {
                return id;
            }

            return emailBean == null ? com.ixdaria.atl.jsp.IConstant.NEW_ROW_ID : Long.toString(emailBean.hashCode());
        }

        // Skips the contact whose hashCode equals the parsed id, which is the one being edited. It
        // throws on the first other contact whose name and email both equal the submitted ones. An
        // id that is not a decimal int makes parseInt throw NumberFormatException, which the
        // caller's generic catch turns into an error forward.
        private void ensureNoDuplicateContact(List<EditConfigBean$EmailBean> contacts, EditConfigBean$EmailBean newEmail,
                                              String id) throws DuplicateContactException
        {
            for (EditConfigBean$EmailBean eEmailBean : contacts)
            {
                final String name = eEmailBean.getName();
                final String email = eEmailBean.getEmail();
                if (eEmailBean.hashCode() != Integer.parseInt(id) && name.equals(newEmail.getName()) &&
                    email.equals(newEmail.getEmail()))
                {
                    throw new DuplicateContactException(newEmail.getName(), newEmail.getEmail());
                }
            }
        }
    };

    /**
     * Closes the dialog with an ajaxCancel header and leaves the contact list untouched.
     */
    public static final ITrigger<EditAdminContact> cancelTrigger = (action, mapping, form, request, response) ->
    {
        return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxCancel");
    };

    /**
     * Answers the request with no forward at all.
     */
    public static final ITrigger<EditAdminContact> emptyTrigger = (action, mapping, form, request, response) ->
    {
        return null;
    };

    /**
     * getActionForward(this, ...) gives a trigger the first chance to answer. The form is loaded
     * from the session list only when that returns no forward.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        Admin loginAdmin = (Admin) session.getAttribute("system");
        if (loginAdmin == null)
            return getActionForward(mapping, "system-logon", request, response);

        EditAdminContactBean tfBean = (EditAdminContactBean) form;
        setRightButtons(request, tfBean);

        try
        {
            IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
            ActionForward forward = getActionForward(this, tfBean, mapping, request, response);
            if (isForward(forward))
                return forward;

            String strEditConfigIndex = request.getParameter("id");
            int index = -1;

            // Without an id parameter or a loaded configuration index, the dialog is shown with
            // whatever the form already holds.
            if (strEditConfigIndex == null || indexBean == null)
                return getActionForward(mapping, "success", request, response);

            // An unparseable id is logged and leaves index at -1. That still takes the lookup
            // branch of editAdminContact, which then matches only a contact whose hashCode is -1.
            try
            {
                index = Integer.parseInt(strEditConfigIndex.toString());
            }
            catch (Exception e)
            {
                DestinationManager.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
            }
            editAdminContact(indexBean, tfBean, index, loginAdmin);

            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            DestinationManager.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    private void setRightButtons(HttpServletRequest request, EditAdminContactBean tfBean)
    {
        if (HelpManager.isShowHelp(request))
            tfBean.setRightButtons(EditAdminContactBean.RIGHT_BUTTONS);
        else
            tfBean.setRightButtons(EditAdminContactBean.RIGHT_BUTTONS_NO_HELP);
    }

    /**
     * Index 0 means a new contact: a blank bean owned by the logged-in admin's owner, whose
     * hashCode becomes the form id. Any other index is matched against contact hashCodes, and the
     * hit is copied field by field into a fresh bean, so form edits reach the stored contact only
     * through saveTrigger. With no match the form is left as it was.
     */
    private void editAdminContact(IndexBean indexBean, EditAdminContactBean tfBean, int index, Admin loginAdmin)
    {
        List adminContacts = indexBean.getEditConfigBean().getAdminContactsCol();
        if(0 != index)
        {
            for(EditConfigBean$EmailBean emailBean : (List<EditConfigBean$EmailBean>) adminContacts)
            {
                if(emailBean.hashCode() != index) continue;
                
                EditConfigBean$EmailBean copyBean = new EditConfigBean$EmailBean();
                copyBean.setName(emailBean.getName());
                copyBean.setEmail(emailBean.getEmail());
                copyBean.setEnableEncryption(emailBean.isEnableEncryption());
                copyBean.setCertificate(emailBean.getCertificate());
                copyBean.setReceiveBccEmail(emailBean.isReceiveBccEmail());
                tfBean.setEmailBean(copyBean);
                tfBean.setId(emailBean.hashCode());                
                break;
            }
        }
        else
        {
            EditConfigBean$EmailBean emailBean = new EditConfigBean$EmailBean();
            emailBean.setOwner(AccountManager.getOwner(loginAdmin));
            tfBean.setId(emailBean.hashCode());
            tfBean.setEmailBean(emailBean);
        }
    }
  
    /**
     * Renders the existing and the new contact lists as one string each, such as "[Name: A, Email:
     * E1], [Name: B, Email: E2]". Both strings go to AdminLog.addChange, and an info entry is
     * logged only if that left something in changes.
     */
    public static void logChanges(String acctType, EditConfigBean newEditConfigBean, EditConfigBean existingEditConfigBean) {
        final String admin = "Admin Contact";
        List changes = new ArrayList();
        List newAdminContactsCol = newEditConfigBean.getAdminContactsCol();
        List existingAdminContactsCol = existingEditConfigBean.getAdminContactsCol();
                
        String oldAdminContact = "";
        for (EditConfigBean$EmailBean adminContactEmailBean : (List<EditConfigBean$EmailBean>) existingAdminContactsCol) {
            // The separator goes before every entry except the first.
            if (!"".equals(oldAdminContact)) {oldAdminContact += ", ";}
            
            oldAdminContact += "[Name: " + adminContactEmailBean.getName() + ", Email: " + adminContactEmailBean.getEmail() + "]";
        }
        String newAdminContact = "";
        for (EditConfigBean$EmailBean adminContactEmailBean : (List<EditConfigBean$EmailBean>) newAdminContactsCol) {
            if (!"".equals(newAdminContact)) {
                newAdminContact += ", ";
            }
            
            newAdminContact += "[Name: " + adminContactEmailBean.getName() + ", Email: " + adminContactEmailBean.getEmail() + "]";
        }
        AdminLog.addChange(changes, admin, oldAdminContact, newAdminContact);
        
        if (changes.size() > 0) {
            DestinationManager.getInstance().logInfo(AdminLog.formatChanges("System", changes), SystemLog.Type.SystemConfigInfo);
        }
    }


}

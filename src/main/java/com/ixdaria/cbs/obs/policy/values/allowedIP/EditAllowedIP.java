/*
 * Struts action for editing one allowed-IP entry of a policy, reusing the backup-set version it
 * extends for loading the entry. execute first requires a logged-on session, then lets
 * getActionForward dispatch any clicked button to a trigger; otherwise it loads the entry for the
 * "id" parameter and picks the button set. All of this works on the "EditAllowedIPsBean" session
 * attribute, so the parent EditAllowedIPs page must have stored it first. The OK trigger writes
 * the form back into that session list, and OK and Cancel both return to the parent page with an
 * ajax header.
 */
package com.ixdaria.cbs.obs.policy.values.allowedIP;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The EditAllowedIP.java action class.
 */
public class EditAllowedIP extends com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIP
{
    /**
     * Shared instance passed to getActionForward so button triggers are dispatched against this
     * class.
     */
    private static final EditAllowedIP instance = new EditAllowedIP();

    /**
     * The trigger when the OK button is clicked.
     */
    public static final ITrigger<EditAllowedIP> okTrigger2 = (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        EditAllowedIPBean bean = (EditAllowedIPBean) form;
        EditAllowedIPsBean editAllowedIPsBean = (EditAllowedIPsBean) session.getAttribute("EditAllowedIPsBean");

        // With no parent list in the session there is nowhere to save, so no forward is returned.
        if (editAllowedIPsBean == null)
        {
            return null;
        }

        // The lookup by the form's ID decides between adding a new row and updating an existing
        // one.
        EditAllowedIPBean editAllowedIPBean = editAllowedIPsBean.getEditAllowedIPBean(bean.getAllowedIPId());
        if (editAllowedIPBean == null)
        {
            // A clone is added rather than the form itself, so later changes to the form bean do
            // not alter the saved row.
            editAllowedIPsBean.getEditAllowedIPBeanList().add(bean.clone());
        }
        else
        {
            // Copies the form's values into the stored entry in place, keeping its position in the
            // list.
            bean.clone(editAllowedIPBean);
        }
        // The "ajaxOK" header tells the parent page to accept the change; Cancel sends
        // "ajaxCancel" to the same URL.
        return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_ALLOWEDIP_EDITALLOWEDIPS.getUrl(),
                "ajaxOK");
    };

    /**
     * The trigger when the Cancel button is clicked.
     */
    public static final ITrigger<EditAllowedIP> cancelTrigger3 = (action, mapping, form, request, response) ->
            executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_ALLOWEDIP_EDITALLOWEDIPS.getUrl(),
                    "ajaxCancel");

    /**
     * The trigger when the Help button is clicked.
     */
    public static final ITrigger<EditAllowedIP> helpTrigger2 = (action, mapping, form, request, response) -> null;

    /**
     * Used instead of null for existing rows, so the two cases can be rendered differently.
     */
    private final static ButtonInfo[] emptyButtons = new ButtonInfo[0];
    private final static ButtonInfo[] editButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger2),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger3),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger2) };
    private final static ButtonInfo[] newRowButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger2),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger3),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger2) };

    /**
     * These variants drop the Help button and are chosen when HelpManager reports help hidden.
     */
    private final static ButtonInfo[] newRowNoHelpButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger2),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger3) };
    private final static ButtonInfo[] editNoHelpButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger2),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger3) };

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        String detail = "";

        SystemSession systemSession;
        HttpSession session = request.getSession();

        EditAllowedIPBean bean = (EditAllowedIPBean) form;

        try
        {
            // A missing "system" attribute means no logon, so the user is sent to the logon page
            // before any trigger runs.
            systemSession = (SystemSession) session.getAttribute("system");
            if (systemSession == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // A forward here means a button trigger handled the request, and it is returned
            // without reloading the entry.
            ActionForward mappingForward = getActionForward(instance, bean, mapping, request, response);
            if (isForward(mappingForward))
            {
                return mappingForward;
            }

            String id = request.getParameter("id");
            // The parent list comes from the session and may be null; editAllowedIP then does
            // nothing and the page still shows "success".
            editAllowedIP(id, (EditAllowedIPsBean) session.getAttribute("EditAllowedIPsBean"), request, bean);
            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable e)
        {
            // Any failure, including a failed cast of form or session data, is logged as a GUI
            // config error and sent to "failure".
            ServerContext.getInstance().logException(e, "", detail, SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * This function is to initialize the properties of the EditAllowedIPBean.java according to the passing
     * ID.
     *
     * @param id The ID of the existed EditAllowedIPBean.java.
     * @param editAllowedIPsBean The EditAllowedIPsBean.java holding the allowed IPs.
     * @param request The HttpServletRequest object for getting the session information.
     * @param bean An EditAllowedIPBean.java according to the passing ID
     */
    @Override
    protected void editAllowedIP(String id, EditAllowedIPsBean editAllowedIPsBean, HttpServletRequest request,
            EditAllowedIPBean bean)
    {
        // Any missing input skips both loading and button setup, leaving the bean with no buttons
        // set.
        if (id == null || editAllowedIPsBean == null || request == null || bean == null)
        {
            return;
        }

        super.editAllowedIP(id, editAllowedIPsBean, request, bean);
        // Buttons are set after the superclass loads the entry, so they depend only on the ID and
        // help setting.
        setButtons(id, bean, request);
    }

    /**
     * This function is to set the buttons of the EditAllowedIPBean.java
     *
     * @param id The ID of the passing EditAllowedIPBean.java.
     * @param bean The passing EditAllowedIPBean.java.
     */
    private void setButtons(String id, EditAllowedIPBean bean, HttpServletRequest request)
    {
        if (id == null || bean == null)
        {
            return;
        }

        // A new row gets null left buttons, while an existing row gets an empty array.
        bean.setLeftButtons((NEW_ROW_ID.equals(id)) ? null : emptyButtons);
        // New rows use Add and existing rows use OK, but both run okTrigger2, which adds or
        // updates depending on the lookup.
        if (NEW_ROW_ID.equals(id))
        {
            if (HelpManager.isShowHelp(request))
            {
                bean.setRightButtons(newRowButtons);
            }
            else
            {
                bean.setRightButtons(newRowNoHelpButtons);
            }
        }
        else
        {
            if (HelpManager.isShowHelp(request))
            {
                bean.setRightButtons(editButtons);
            }
            else
            {
                bean.setRightButtons(editNoHelpButtons);
            }
        }
    }
}

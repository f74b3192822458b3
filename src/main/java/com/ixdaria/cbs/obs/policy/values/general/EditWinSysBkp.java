/*
 * Prepares the Microsoft Windows System Backup entry dialog for a policy's general default values.
 * execute requires a logged-on system session and the inherited precheck, then resolves the id and
 * type and calls editWinSysBkp. For a new row, editWinSysBkp gives the form a fresh applied
 * module. For any other id, it fills the form from the stored entry. setButtons then attaches Add
 * or OK buttons, all bound to okTrigger, which stores the entry when pressed.
 */
package com.ixdaria.cbs.obs.policy.values.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditWinSysBkp extends EditTabs<EditWinSysBkp> implements IConstant
{
    /**
     * Shared instance passed to the inherited precheck in execute.
     */
    private static final EditWinSysBkp instance = new EditWinSysBkp();
    /**
     * Must precede the button arrays, since static initializers run in textual order and later
     * arrays read this field.
     */
    public static final ITrigger<EditWinSysBkp> okTrigger = new EditWinSysBkp$1();
    /**
     * Cancel stores nothing and answers with the ajaxCancel header.
     */
    public static final ITrigger<EditWinSysBkp> cancelTrigger = (sa, mapping, form, request, response) -> executeNAddHeader(request,
        response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
    public static final ITrigger<EditWinSysBkp> helpTrigger = (sa, mapping, form, request, response) -> null;
    /**
     * Static arrays shared across requests and given to the form directly, so they must stay
     * unmodified.
     */
    private static final ButtonInfo[] noButtons = new ButtonInfo[]
    {
    };
    private static final ButtonInfo[] okCancelHelpButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
    };
    private static final ButtonInfo[] addCancelHelpButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
    };
    private static final ButtonInfo[] addCancelButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
    };
    private static final ButtonInfo[] okCancelButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
    };

    //**********************************************************************************************
    // Public Constructors
    //**********************************************************************************************

    public EditWinSysBkp()
    {
        super();
    }

    //**********************************************************************************************
    // Overridden Methods
    //**********************************************************************************************

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        String msg = "";
        HttpSession session = request.getSession();

        EditGeneralBean currentEbsb = (EditGeneralBean) form;

        try
        {
            SystemSession systemSession = (SystemSession) session.getAttribute("system");

            // A session without the 'system' attribute is sent to the logon forward first.
            if (systemSession == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // A forward from the inherited check ends the request before parameters are read.
            ActionForward errorForward = getActionForward(instance, currentEbsb, mapping, request, response);
            if (isForward(errorForward))
            {
                return errorForward;
            } // End if

            /******************************************************* 
             * Parameter
             */
            String id = request.getParameter("id");
            String type = request.getParameter("type");

            if (type == null)
            {
                // Without a type parameter, the type falls back to the one stored on the form's
                // MsSystem applied module.
                type = currentEbsb.getMsSystem().getAppliedModule().getType();
            } // End if

            EditPolicyBean epb = (EditPolicyBean) session.getAttribute("EditPolicyBean");

            editWinSysBkp(id, type, epb, request, currentEbsb);
            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable t)
        {
            // Any Throwable, such as a null session policy on the existing-row path, is logged and
            // routed to 'failure'.
            ServerContext.getInstance().logError(t, "", msg, SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    //**********************************************************************************************
    // Methods
    //**********************************************************************************************

    private void editWinSysBkp(String id, String type, EditPolicyBean currentEpb, HttpServletRequest request, EditGeneralBean currentEbsb)
    {
        // Returning here also skips setButtons, so the form gets no buttons.
        if (id == null || request == null || currentEbsb == null || currentEbsb.getMsSystem() == null)
        {
            return;
        }

        if (NEW_ROW_ID.equals(id))
        {
            EditGeneralBean neb = new EditGeneralBean();
            neb.clone(currentEbsb);

            // Reset 
            AppliedModuleBean amb = currentEbsb.getMsSystem().getAppliedModule();
            // The new id lets the OK lookup find no match, so the entry is appended rather than
            // overwriting another.
            amb.setId(Key.generateID());
            amb.setAppliedModule("Microsoft Windows System Backup");
            amb.setAppliedModuleList(EditUser.getWindowsTypeList(request, "OBM"));
            amb.setType(type);
        }
        else
        {
            EditDefaultValuesBean eidfb = currentEpb.getDefaultValues();
            EditDefaultValuesBean$GeneralBean gb = eidfb.getGeneral();
            // An unknown id leaves the form as posted, but it is still put into edit mode below.
            EditGeneralBean egb = gb.getEditMSSysBkpBean(id);

            if (egb != null)
            {
                egb.clone(currentEbsb);
            }
        }

        currentEbsb.getMsSystem().setMode("edit");
        setButtons(id, request, currentEbsb);

        return;
    }

    private void setButtons(String id, HttpServletRequest request, EditGeneralBean currentEbsb)
    {
        if (id == null || currentEbsb == null)
        {
            return;
        }

        // For example, a new row with help shown gets null left buttons and Add, Cancel, Help on
        // the right. An existing row without help gets the empty array on the left and OK, Cancel
        // on the right.
        currentEbsb.setLeftButtons(NEW_ROW_ID.equals(id) == true ? null : noButtons);

        if (NEW_ROW_ID.equals(id) == true)
        {
            if (HelpManager.isShowHelp(request))
            {
                currentEbsb.setRightButtons(addCancelHelpButtons);
            }
            else
            {
                currentEbsb.setRightButtons(addCancelButtons);
            } // End if if
        }
        else
        {
            if (HelpManager.isShowHelp(request))
            {
                currentEbsb.setRightButtons(okCancelHelpButtons);
            }
            else
            {
                currentEbsb.setRightButtons(okCancelButtons);
            } // End if if
        }

        return;
    }
}

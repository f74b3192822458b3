/*
 * Prepares the VMware entry dialog for a policy's general default values and supplies the buttons
 * that drive it. execute checks for a logged-on system session and an inherited precheck, then
 * reads the id and type request parameters and calls editVMware. For a new row, editVMware resets
 * the form to defaults. For any other id, it fills the form from the stored entry with that id.
 * setButtons then picks the Add or OK button sets. These are all bound to okTrigger, which later
 * stores the form under its applied-module id. Outcomes map to the 'system-logon', 'success' or
 * 'failure' forwards.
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
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXiBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Fusion5Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$FusionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server1Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server2Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$VCenterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Workstation8Bean;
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

public class EditVMware extends EditTabs<EditVMware> implements IConstant
{
    /**
     * Single shared instance handed to the inherited getActionForward precheck in execute.
     */
    private static final EditVMware instance = new EditVMware();
    /**
     * Must stay declared above the button arrays: static fields initialize in textual order, so
     * arrays placed before the triggers would capture null instead of them.
     */
    public static final ITrigger<EditVMware> okTrigger = new EditVMware$1();
    /**
     * Cancel leaves stored data untouched and only answers with the ajaxCancel header for the
     * policy edit page.
     */
    public static final ITrigger<EditVMware> cancelTrigger = (sa, mapping, form, request, response) -> executeNAddHeader(request,
        response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
    /**
     * Help does no server-side work and yields a null forward.
     */
    public static final ITrigger<EditVMware> helpTrigger = (sa, mapping, form, request, response) -> null;
    /**
     * These static arrays are shared by every request and handed to the form as is, so they must
     * not be modified. The empty array is what an existing row gets on its left side; a new row
     * gets null.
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
    /**
     * Add and OK both fire okTrigger; only the label and icon differ.
     */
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

    public EditVMware()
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
            // No 'system' attribute in the session means no logged-on user, so the request goes to
            // the logon forward before anything else is read.
            SystemSession systemSession = (SystemSession) session.getAttribute("system");

            if (systemSession == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // When the inherited check yields a forward, it is returned at once, before id or type
            // are read.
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

            // Without a type parameter, the type falls back to the one already held by the form's
            // applied-modules bean.
            if (type == null)
            {
                type = currentEbsb.getAppliedModules().getType();
            } // End if

            EditPolicyBean epb = (EditPolicyBean) session.getAttribute("EditPolicyBean");

            editVMware(id, type, epb, request, currentEbsb);
            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable t)
        {
            // Any Throwable from the steps above is logged as a GUI config error and routed to the
            // 'failure' forward; one example is a null EditPolicyBean reaching the existing-row
            // branch.
            ServerContext.getInstance().logError(t, "", msg, SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    //**********************************************************************************************
    // Methods
    //**********************************************************************************************

    private void editVMware(String id, String type, EditPolicyBean currentEpb, HttpServletRequest request, EditGeneralBean currentEbsb)
    {
        // A missing id or VMware bean leaves the form unchanged and also skips setButtons, so no
        // buttons are assigned on that path.
        if (id == null || request == null || currentEbsb == null || currentEbsb.getVmware() == null)
        {
            return;
        }

        // NEW_ROW_ID marks the Add case; any other id names an entry in the policy's stored VMware
        // host list.
        if (NEW_ROW_ID.equals(id))
        {
            EditGeneralBean neb = new EditGeneralBean();
            neb.clone(currentEbsb);

            // Reset 
            EditGeneralBean$VMwareBean tvb = currentEbsb.getVmware();

            tvb.setVersion("APPVERSION_ESX_V2"); // VMware Version
            tvb.setVersionList(EditUser.getVMwareVersionList());

            // ESX
            EditGeneralBean$VMwareBean$ESXBean eb = tvb.getEsx();
            eb.setUsername("root");
            eb.setPassword("");
            eb.setHost("127.0.0.1");
            eb.setPort("443");
            eb.setSshPort(EditGeneralBean$VMwareBean$ESXBean.SSH_PORT);

            // ESXi
            EditGeneralBean$VMwareBean$ESXiBean eib = tvb.getEsxi();
            eib.setUsername("root");
            eib.setPassword("");
            eib.setHost("127.0.0.1");
            eib.setPort("443");
            eib.setSshPort(EditGeneralBean$VMwareBean$ESXiBean.SSH_PORT);

            // Server 1
            EditGeneralBean$VMwareBean$Server1Bean s1b = tvb.getServer1();
            s1b.setUsername("");
            s1b.setPassword("");
            s1b.setHost("127.0.0.1");
            s1b.setPort("902");

            // Server 2
            EditGeneralBean$VMwareBean$Server2Bean s2b = tvb.getServer2();
            s2b.setUsername("");
            s2b.setPassword("");
            s2b.setHost("127.0.0.1");
            s2b.setPort("8333");

            // Workstation
            tvb.getWorkstation().setHost("127.0.0.1");

            // Workstation 8
            EditGeneralBean$VMwareBean$Workstation8Bean s3b = tvb.getWorkstation8();
            s3b.setUsername("");
            s3b.setPassword("");
            s3b.setHost("127.0.0.1");
            s3b.setPort("443");

            // Player
            tvb.getPlayer().setHost("127.0.0.1");

            // Fusion
            EditGeneralBean$VMwareBean$FusionBean s4b = tvb.getFusion();
            s4b.setUsername("");
            s4b.setPassword("");
            s4b.setHost("127.0.0.1");

            // Fusion 5
            EditGeneralBean$VMwareBean$Fusion5Bean s5b = tvb.getFusion5();
            s5b.setUsername("");
            s5b.setPassword("");
            s5b.setHost("127.0.0.1");

            // vCenter
            EditGeneralBean$VMwareBean$VCenterBean vcb = tvb.getVcenter();
            vcb.setUsername("root");
            vcb.setPassword("");
            vcb.setHost("127.0.0.1");
            vcb.setPort("443");

            AppliedModuleBean amb = tvb.getAppliedModule();
            // A fresh id lets the later OK lookup find no stored entry with it and append this
            // one, rather than overwrite an existing entry.
            amb.setId(Key.generateID());
            amb.setAppliedModule("VMware Virtualization");
            // The module list comes from EditUser for 'OBM', and the type is the one resolved in
            // execute.
            amb.setAppliedModuleList(EditUser.getWindowsTypeList(request, "OBM"));
            amb.setType(type);
            amb.setSelectVersion(false);
            tvb.setAutoEnableCBT(true);
        }
        else
        {
            EditDefaultValuesBean eidfb = currentEpb.getDefaultValues();
            EditDefaultValuesBean$GeneralBean gb = eidfb.getGeneral();
            // Lookup by the request id. An unknown id leaves the form as posted, but it is still
            // switched to edit mode below.
            EditGeneralBean egb = gb.getEditVMwareBean(id);

            if (egb != null)
            {
                egb.clone(currentEbsb);
            }
        }

        // Both branches end in edit mode, with buttons matched to the id.
        currentEbsb.getVmware().setMode("edit");
        setButtons(id, request, currentEbsb);

        return;
    }

    private void setButtons(String id, HttpServletRequest request, EditGeneralBean currentEbsb)
    {
        if (id == null || currentEbsb == null)
        {
            return;
        }

        // For example, an id equal to NEW_ROW_ID with help shown gives null on the left and Add,
        // Cancel, Help on the right. Any other id with help hidden gives the empty array on the
        // left and OK, Cancel on the right.
        currentEbsb.setLeftButtons(NEW_ROW_ID.equals(id) == true ? null : noButtons);

        if (NEW_ROW_ID.equals(id) == true)
        {
            // HelpManager decides per request whether the Help button is included.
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

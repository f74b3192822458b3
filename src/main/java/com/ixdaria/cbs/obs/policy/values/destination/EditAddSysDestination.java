/*
 * Runs the dialog that adds system destinations to a policy's destination list, keeping all
 * working state in session beans. Each request first needs a "system" session attribute, then
 * gives the button triggers a chance to handle it. The add trigger appends every checked listing
 * row to the system destination list of the EditDestinationsBean, while cancel only returns to the
 * edit-destinations page. When no trigger handles the request, the listing is built from the
 * EditPolicyBean and EditDestinationsBean and the buttons are chosen, so both beans must already
 * be in the session.
 */
package com.ixdaria.cbs.obs.policy.values.destination;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditAddSysDestination extends com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestination
{
    /**
     * Shared instance passed to the trigger lookup in execute, so the static triggers below are
     * resolved against this class.
     */
    private static final EditAddSysDestination instance = new EditAddSysDestination();

    public static final ITrigger<EditAddSysDestination> addTrigger = (actionobj, mapping, actionform, req, res) ->
    {
        HttpSession session = req.getSession();
        EditAddSysDestinationBean editAddSysDestinationBean = (EditAddSysDestinationBean)actionform;
        EditDestinationsBean editDestinationsBean = (EditDestinationsBean)session.getAttribute("EditDestinationsBean");
        // Without the session bean there is nowhere to store the selection, so the trigger returns
        // no forward and adds nothing.
        if (editDestinationsBean == null)
        {
            return null;
        }

        // Get the system destination list, creating it if not yet present.
        List sysDestList = editDestinationsBean.getSystemDestinationList();
        // A fresh list is stored back on the bean right away, so later reads of the bean see the
        // same list this loop fills.
        if (sysDestList == null)
        {
            sysDestList = new ArrayList<>();
            editDestinationsBean.setSystemDestinationList(sysDestList);
        }

        // Add each checked row of the EditAddSysDestinationBean listing to the system destination list
        Collection cList = editAddSysDestinationBean.getListDestinations().getRows();
        if (cList == null)
        {
            return null;
        }
        try
        {
            // Do not add the destination that has been added in the destination list
            List editDestinationBeanList = editDestinationsBean.getEditDestinationBeanList();
            // The check runs before the loop, so an exception thrown here goes to the catch before
            // any row is appended.
            checkDupDest(cList, editDestinationBeanList, req);
            for (Object aCList : cList)
            {
                ListTableRow listTableRow = (ListTableRow)aCList;
                if (listTableRow.isChecked())
                {
                    // The row's numeric id becomes its decimal string form, e.g. row id 42 is
                    // stored as "42".
                    EditBSetSettingsBean$DestOptBean$SystemDestinationBean dest = new EditBSetSettingsBean$DestOptBean$SystemDestinationBean(false, Long.toString(listTableRow.getId()), false);
                    sysDestList.add(dest);
                }
            }
        }
        catch (Throwable t)
        {
            // Any failure is logged as a GUI configuration error, and its message picks the error
            // forward shown to the user.
            ServerContext.getInstance().logError(t.getMessage(), t, "", "", SystemLog.Type.GUIConfigError);
            ActionForward fwd = ErrorForwards.getErrorForward(t.getMessage());
            return fwd;
        }

        // Add and cancel both go to the same edit-destinations URL and differ only in the "ajaxOK"
        // or "ajaxCancel" token they pass.
        return executeNAddHeader(req, res, IConstant$ParentAction.OBS_POLICY_VALUES_DESTINATION_EDITDESTINATIONS.getUrl(), "ajaxOK");
    };

    public static final ITrigger<EditAddSysDestination> cancelTrigger = (actionobj, mapping, actionform, req, res) ->
    {
        return executeNAddHeader(req, res, IConstant$ParentAction.OBS_POLICY_VALUES_DESTINATION_EDITDESTINATIONS.getUrl(), "ajaxCancel");
    };

    public static final ITrigger<EditAddSysDestination> helpTrigger = (actionobj, mapping, actionform, req, res) ->
    {
        // Help produces no forward of its own.
        return null;
    };

    /**
     * The left side of the dialog never shows buttons.
     */
    private static final ButtonInfo[] emptyButtons =
    {
    };

    private static final ButtonInfo[] buttonsWithHelp =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),
    };

    private static final ButtonInfo[] buttons =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
    };

    @Override
    public ActionForward execute(ActionMapping actionmapping, ActionForm actionform, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
    {
        String logMsg = "";
        HttpSession session = httpservletrequest.getSession();
        EditAddSysDestinationBean editAddSysDestinationBean = (EditAddSysDestinationBean)actionform;
        try
        {
            SystemSession systemSession = (SystemSession)session.getAttribute("system");
            if (systemSession == null)
            {
                ActionForward actionforward = getActionForward(actionmapping, "system-logon", httpservletrequest, httpservletresponse);
                return actionforward;
            }

            // A trigger result that is a forward ends the request here, so the listing below is
            // built only when no button handled the request.
            ActionForward trigger = getActionForward(instance, editAddSysDestinationBean, actionmapping, httpservletrequest, httpservletresponse);
            if (isForward(trigger))
            {
                return trigger;
            }

            editAddSysDestination((EditDestinationsBean)session.getAttribute("EditDestinationsBean"), httpservletrequest, (Admin)session.getAttribute("system"), editAddSysDestinationBean);
            return getActionForward(actionmapping, "success", httpservletrequest, httpservletresponse);
        }
        catch (Throwable t)
        {
            // logMsg is still empty at this point, so only the exception itself is logged before
            // the "failure" forward.
            ServerContext.getInstance().logException(t, "", logMsg, SystemLog.Type.GUIConfigError);
            return getActionForward(actionmapping, "failure", httpservletrequest, httpservletresponse);
        }
    }

    /**
     * Returns silently when any input or the session's EditPolicyBean is missing, which leaves the
     * listing and the buttons unset.
     */
    protected void editAddSysDestination(EditDestinationsBean editDestinationsBean, HttpServletRequest request, Admin admin, EditAddSysDestinationBean editasbsbean)
    {
        if (editDestinationsBean == null || request == null || editasbsbean == null)
        {
            return;
        }
        HttpSession session = request.getSession();
        EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null)
        {
            return;
        }

        List lsSysDest = getSysDestList(editPolicyBean);
        // Passes the policy's available system destinations along with the ones already picked and
        // the existing destination beans, so the inherited overload can build the listing against
        // both.
        editAddSysDestination(editDestinationsBean.getSystemDestinationList(), lsSysDest, null, request, editasbsbean, false, admin, editPolicyBean, editDestinationsBean.getEditDestinationBeanList());
        setButtons(request, editasbsbean);
    }

    private void setButtons(HttpServletRequest req, EditAddSysDestinationBean editaasbsbean)
    {
        if (editaasbsbean == null)
        {
            return;
        }
        editaasbsbean.setLeftButtons(emptyButtons);
        // The help button is added only when HelpManager reports help for this request.
        if (HelpManager.isShowHelp(req))
        {
            editaasbsbean.setRightButtons(buttonsWithHelp);
        }
        else
        {
            editaasbsbean.setRightButtons(buttons);
        }
    }
}

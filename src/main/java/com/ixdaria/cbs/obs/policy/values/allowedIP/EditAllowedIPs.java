package com.ixdaria.cbs.obs.policy.values.allowedIP;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.ListAllowedIPsBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The action class for editing the allowed IPs of a policy.
 */

public class EditAllowedIPs extends EditTabs<EditAllowedIPs> implements IConstant
{
    /**
     * Singleton handed to getActionForward, so the form and list triggers are dispatched against
     * this class.
     */
    private static final EditAllowedIPs instance = new EditAllowedIPs();

    /**
     * The trigger when the OK button is clicked.
     */
    public static final ITrigger<EditAllowedIPs> okTrigger = new ITrigger<EditAllowedIPs>()
    {
        /**
         * Saves the edited EditAllowedIPsBean.java into the default or preempted values of the policy.
         *
         * @param request The HttpServletRequest object for getting the session information.
         * @param form    The EditAllowedIPsBean.java being edited.
         * @return The forward back to the policy page, or an error forward if the name is duplicated.
         */
        @Override
        public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                     HttpServletResponse response)
        {
            HttpSession session = request.getSession();
            EditAllowedIPsBean bean = (EditAllowedIPsBean) form;
            // Without applied-module details there is no id or name to save under, so nothing is
            // saved.
            if (bean == null || bean.getAppliedModules() == null)
            {
                return null;
            }

            AppliedModulesBean appliedModulesBean = bean.getAppliedModules();

            EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
            if (editPolicyBean == null)
            {
                return null;
            }

            // Only an exact DEFAULT type name selects the default values. Any other type,
            // including null, goes to the preempted values.
            EditDefaultValuesBean editDefaultValuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModulesBean.getType()) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();
            if (editDefaultValuesBean == null || editDefaultValuesBean.getEditAllowedIPsBeanList() == null)
            {
                return null;
            }

            try
            {
                // This check runs before the list is touched. A duplicate name therefore leaves
                // the list unchanged and comes back as an error forward carrying the localised
                // message.
                checkDuplicatedName(bean, editDefaultValuesBean.getEditAllowedIPsBeanList(), request);
                // The applied-modules id decides between add and update. New entries carry a
                // freshly generated id, so they are appended.
                EditAllowedIPsBean editAllowedIPsBean = editDefaultValuesBean.getEditAllowedIPsBean(bean.getAppliedModules().getId());
                if (editAllowedIPsBean == null)
                {
                    // Add new EditAllowedIPsBean
                    editDefaultValuesBean.getEditAllowedIPsBeanList().add(bean.clone());
                }
                else
                {
                    // Edit existed EditAllowedIPsBean
                    bean.clone(editAllowedIPsBean);
                }
            }
            catch (Exception e)
            {
                ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                return ErrorForwards.createErrorForward(e.getMessage());
            }

            // Returns to the policy page, marked "ajaxOK".
            return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
        }

        /**
         * Checks whether the name of the new EditAllowedIPsBean.java is the same as the name of another existed
         * EditAllowedIPsBean.java.
         * @param newEditAllowedIPsBean The new EditAllowedIPsBean.java.
         * @param editAllowedIPsBeans The existed EditAllowedIPsBean.java list.
         * @param request        The HttpServletRequest object for getting the session information.
         * @throws Exception If the name is duplicated.
         */
        private void checkDuplicatedName(EditAllowedIPsBean newEditAllowedIPsBean, ArrayList<EditAllowedIPsBean> editAllowedIPsBeans, HttpServletRequest request) throws Exception
        {
            // Missing input is treated as no conflict. An empty list also passes.
            if (newEditAllowedIPsBean == null || editAllowedIPsBeans == null || request == null)
            {
                return;
            }

            for (EditAllowedIPsBean tempEditAllowedIPsBean : editAllowedIPsBeans)
            {
                // The entry being edited matches itself by id and is skipped, so keeping its own
                // name is allowed.
                if (newEditAllowedIPsBean.getAppliedModules().getId().equals(tempEditAllowedIPsBean.getAppliedModules().getId()))
                {
                    continue;
                }

                // Names are compared exactly and case-sensitively. An equal name on any other
                // entry rejects the save.
                if (newEditAllowedIPsBean.getAppliedModules().getName().equals(tempEditAllowedIPsBean.getAppliedModules().getName()))
                {
                    throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
                }
            }
        }
    };

    /**
     * The trigger when the Cancel button is clicked.
     */
    public static final ITrigger<EditAllowedIPs> cancelTrigger = (action, mapping, form, request, response) ->
            executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

    /**
     * The trigger when the Help button is clicked.
     */
    public static final ITrigger<EditAllowedIPs> helpTrigger = (action, mapping, form, request, response) -> null;

    /**
     * The trigger when the Create button is clicked.
     */
    public final static ITrigger<EditAllowedIPs> createTrigger = (action, mapping, form, request, response) ->
    {
        ActionForward actionForward = getActionForward(mapping, "create", request, response);
        // Appends id=0 to the "create" forward's path, so Create always opens the editor with that
        // fixed id.
        actionForward.setPath(actionForward.getPath() + "?id=0");
        return actionForward;
    };

    /**
     * The trigger after the Delete button is clicked.
     */
    public final static ITrigger<EditAllowedIPs> deleteTrigger = (action, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;

        EditAllowedIPsBean editAllowedIPsBean = (EditAllowedIPsBean) session.getAttribute("EditAllowedIPsBean");
        if (editAllowedIPsBean == null)
        {
            return null;
        }

        // No rows means there is nothing to delete.
        List rowList = listTableBean.getRows();
        if (rowList == null)
        {
            return null;
        }
        // Only checked rows are removed, each by its row id as a decimal string. Removal goes
        // through the session bean, not the row list being iterated.
        for (ListTableRow row : (List<ListTableRow>) rowList)
        {
            if (!row.isChecked())
            {
                continue;
            }
            editAllowedIPsBean.removeEditAllowedIPBean(Long.toString(row.getId()));
        }
        return null;
    };

    /**
     * These arrays are static and shared by every request, so their contents must never be
     * modified. They must stay below the triggers they reference, because static fields initialise
     * in textual order.
     */
    private final static ButtonInfo[] emptyButtons = new ButtonInfo[0];
    private final static ButtonInfo[] editButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
    private final static ButtonInfo[] newRowButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

    private final static ButtonInfo[] newRowNoHelpButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };
    private final static ButtonInfo[] editNoHelpButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

    /**
     * The execute function for structure of action model of EditAllowedIPs.java.
     *
     * @param request The HttpServletRequest object for getting the session information.
     * @param form    The EditAllowedIPsBean.java being edited.
     * @return The forward of the action result.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        String detail = "";

        SystemSession systemSession;
        HttpSession session = request.getSession();

        EditAllowedIPsBean bean = (EditAllowedIPsBean) form;

        try
        {
            // A request without a "system" session attribute goes to the logon forward before any
            // trigger runs.
            systemSession = (SystemSession) session.getAttribute("system");
            if (systemSession == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // The form's own buttons (OK, Cancel, Help) are checked first, then the list's Create
            // and Delete buttons. The first trigger that yields a forward ends the request.
            ActionForward mappingForward = getActionForward(instance, bean, mapping, request, response);
            if (isForward(mappingForward))
            {
                return mappingForward;
            }

            // Triggers of the allowed IP list
            mappingForward = getActionForward(instance, bean.getListAllowedIPs(), mapping, request, response);
            if (isForward(mappingForward))
            {
                return mappingForward;
            }

            String id = request.getParameter("id");
            // A type request parameter overrides the type already on the form.
            String type = request.getParameter("type") == null ? bean.getAppliedModules().getType() : request.getParameter("type");
            // Without an id the form is redisplayed as it is. Only the list is rebuilt, so values
            // already entered are kept.
            if (id == null)
            {
                this.listAllowedIPs(bean);
                return getActionForward(mapping, "success", request, response);
            }

            // The policy being edited is read from the session. It is only consulted for an
            // existing id.
            EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

            editAllowedIPs(id, type, editPolicyBean, request, bean);
            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable e)
        {
            // Any failure, including an Error, is logged as a GUI configuration error and sent to
            // the failure forward.
            ServerContext.getInstance().logException(e, "", detail, SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * This function is to initialize the properties of the EditAllowedIPsBean.java according to the passing
     * ID.
     *
     * @param id   The ID of the new or existed EditAllowedIPsBean.java.
     * @param type The type of the AppliedModulesBean.java.
     * @param editPolicyBean The EditPolicyBean.java holding the existed values.
     * @param bean The EditAllowedIPsBean.java to initialize.
     */
    private void editAllowedIPs(String id, String type, EditPolicyBean editPolicyBean, HttpServletRequest request, EditAllowedIPsBean bean)
    {
        if (id == null || request == null || bean == null)
        {
            return;
        }

        // A new entry resets the form, gets a fresh id and the requested type, and defaults to
        // override mode.
        if (NEW_ROW_ID.equals(id))
        {
            //Setting the default values
            EditAllowedIPsBean editAllowedIPsBean = new EditAllowedIPsBean();
            // clone copies the receiver into its argument, so here a blank bean overwrites the
            // form.
            editAllowedIPsBean.clone(bean);

            EditUser.editAllowedIPs(false, new ArrayList<>(), bean);
            // List the allowed IPs
            this.listAllowedIPs(bean);

            AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
            // With a newly generated id, okTrigger finds no existing entry and appends this one.
            appliedModulesBean.setId(Key.generateID());
            appliedModulesBean.setType(type);
            appliedModulesBean.setModeBean(new AppliedModulesBean.ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
        }
        else
        {
            // Same rule as okTrigger: only DEFAULT reads the default values.
            EditDefaultValuesBean editDefaultValuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(type)
                                                          ? editPolicyBean.getDefaultValues()
                                                          : editPolicyBean.getPreemptedValues();

            EditAllowedIPsBean editAllowedIPsBean = editDefaultValuesBean.getEditAllowedIPsBean(id);
            // If the id is not found, the form keeps whatever it already held, yet it is still
            // listed and given edit buttons.
            if (editAllowedIPsBean != null)
            {
                editAllowedIPsBean.clone(bean);
            }

            this.listAllowedIPs(bean);
        }

        setButtons(id, request, bean);
    }

    /**
     * This function is to list a certain set of available IPs according to a set of criteria.
     *
     * @param bean The EditAllowedIPsBean.java which provide a list of available IPs according to passing
     *             criteria.
     */
    private void listAllowedIPs(EditAllowedIPsBean bean)
    {
        // This is called on every display path, so the list always has its Create and Delete
        // buttons and its edit link.
        EditBackupSet.listAllowedIPs(bean.getEditAllowedIPBeanList(), bean);
        setListAllowedIPsBean(bean.getListAllowedIPs());
    }

    /**
     * This function is to set the create, remove buttons into a list of available IPs. {@link #createTrigger}
     * {@link #deleteTrigger}.
     *
     * @param bean The ListAllowedIPsBean.java for creating or removing the available IPs.
     */
    private void setListAllowedIPsBean(ListAllowedIPsBean bean)
    {
        bean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger));
        bean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger));
        // Rows open the policy-side item editor, whose triggers return to this page.
        bean.setEditAction("/obs/policy/values/allowedIP/EditAllowedIP.do");
    }

    /**
     * This function is to set the buttons of the EditAllowedIPsBean.java
     *
     * @param id   The ID of the passing EditAllowedIPsBean.java.
     * @param bean The additional information from the passing EditAllowedIPsBean.java.
     */
    private void setButtons(String id, HttpServletRequest request, EditAllowedIPsBean bean)
    {
        if (id == null || bean == null)
        {
            return;
        }

        // New entries get null left buttons and existing ones get an empty array. The right
        // buttons differ only in the Add or OK label and in whether Help is shown.
        bean.setLeftButtons((NEW_ROW_ID.equals(id)) ? null : emptyButtons);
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

/*
 * Handles the Struts screen for adding or editing one retention policy inside a policy's default
 * or preempted values, which are held in the session under "EditPolicyBean". When there is no
 * button to handle, execute reads the "id" and "type" parameters and either loads a stored entry
 * into the form bean or resets the form bean to a new one. It then rebuilds the advanced policy
 * table and picks the buttons. The OK/Add trigger writes the form back into the matching values
 * list, and Cancel leaves that list as it is. Both triggers return to the policy editor through an
 * AJAX header.
 */
package com.ixdaria.cbs.obs.policy.values.retentionPolicy;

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
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.ListAdvancedPoliciesBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditRetentionPolicy extends EditTabs<EditRetentionPolicy> implements IConstant
{
    /**
     * Shared instance passed to getActionForward in execute, so that triggers attached to the
     * form's buttons are dispatched against this action.
     */
    private static final EditRetentionPolicy instance = new EditRetentionPolicy();

    /**
     * Used by both the OK and the Add buttons: it inserts a new entry or updates an existing one,
     * keyed by the applied modules id.
     */
    public static final ITrigger<EditRetentionPolicy> okTrigger = new ITrigger<EditRetentionPolicy>()
    {
        @Override
        public ActionForward execute(StrutsAction instance, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        {
            HttpSession session = request.getSession();
            EditRetentionPolicyBean bean = (EditRetentionPolicyBean)form;

            // Any missing form, session bean or values list ends the request with a null forward
            // and changes nothing.
            if(bean == null || bean.getAppliedModules() == null)
            {
                return null;
            }

            AppliedModulesBean appliedModules = bean.getAppliedModules();

            EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

            if(editPolicyBean == null)
            {
                return null;
            }

            // Only a type equal to the DEFAULT name selects the default values. Any other type,
            // including null, selects the preempted values.
            EditDefaultValuesBean  editDefaultValuesBean = (AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModules.getType()) ?
                                                            editPolicyBean.getDefaultValues() :
                                                            editPolicyBean.getPreemptedValues());

            if(editDefaultValuesBean == null || editDefaultValuesBean.getEditRetentionPolicyBeanList() == null)
            {
                return null;
            }

            try
            {
                // The name check runs before any write, so a clash throws, leaves the list
                // unchanged and is reported through the catch below.
                checkDuplicateName(bean, editDefaultValuesBean.getEditRetentionPolicyBeanList(), request);

                // A new policy gets a freshly generated id in editRetentionPolicy, so the lookup
                // finds nothing and the form is added as a new entry.
                EditRetentionPolicyBean rpBean = editDefaultValuesBean.getEditRetentionPolicyBean(bean.getAppliedModules().getId());

                if(rpBean == null)
                {
                    // A clone of the form bean is added, not the form bean itself.
                    editDefaultValuesBean.getEditRetentionPolicyBeanList().add(bean.clone());
                }
                else
                {
                    // Copies the form's values onto the stored entry in place, so the entry keeps
                    // its position in the list.
                    bean.clone(rpBean);
                }
            }
            catch(Exception e)
            {
                ServerContext.getInstance().logErrorWithMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                return ErrorForwards.createErrorForward(e.getMessage());
            }

            // Sends the browser back to the policy editor page, with "ajaxOK" in the header.
            return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
        }

        // Throws when another entry, with a different id, already uses the same applied modules
        // name. If any argument is null, the check is skipped.
        private void checkDuplicateName(EditRetentionPolicyBean tempBean,
                                        ArrayList<EditRetentionPolicyBean> beanList,
                                        HttpServletRequest request) throws Exception
        {
            if(tempBean == null || beanList == null || request == null)
            {
                return;
            }

            for(EditRetentionPolicyBean listBean : beanList)
            {
                // The id test lets an entry keep its own name on edit. With {id A, "Daily"}
                // stored, saving id A as "Daily" passes, but saving id B as "Daily" throws.
                if(!tempBean.getAppliedModules().getId().equals(listBean.getAppliedModules().getId()) &&
                   tempBean.getAppliedModules().getName().equals(listBean.getAppliedModules().getName()))
                {
                    throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
                }
            }
        }

    };

    /**
     * Returns to the policy editor with "ajaxCancel". The stored values list is never touched, so
     * unsaved form changes are dropped.
     */
    public static final ITrigger<EditRetentionPolicy> cancelTrigger = (instance, mapping, form, request, response) ->
            executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

    public static final ITrigger<EditRetentionPolicy> helpTrigger = (instance, mapping, form, request, response) ->
            null;

    /**
     * Opens the "create" forward for a new advanced policy.
     */
    public static final ITrigger<EditRetentionPolicy> createTrigger = (instance, mapping, form, request, response) ->
    {
        ActionForward actionForward = getActionForward(mapping, "create", request, response);

        // The id is added as a query string, so the forward's configured path must not already
        // carry one.
        actionForward.setPath(actionForward.getPath() + "?id=0");

        return actionForward;
    };

    /**
     * Removes each checked row of the advanced policy table from the retention policy bean in the
     * session. It always returns null.
     */
    public static final ITrigger<EditRetentionPolicy> deleteTrigger = (instance, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean)form;
        // Reads the session-held bean rather than the submitted form, which here is the table bean
        // with the checked rows.
        EditRetentionPolicyBean editRetentionPolicyBean = (EditRetentionPolicyBean)session.getAttribute("EditRetentionPolicyBean");

        if(editRetentionPolicyBean == null)
        {
            return null;
        }

        List<ListTableRow> list = listTableBean.getRows();

        if(list == null)
        {
            return null;
        }

        for(ListTableRow row : list)
        {
            if (!row.isChecked()) continue;

            // Rows are matched to advanced policies by their numeric id, converted to a string.
            editRetentionPolicyBean.removeEditAdvancedPolicyBean(Long.toString(row.getId()));
        }

        return null;
    };

    private static final ButtonInfo[] noButtons = new ButtonInfo[]{};

    /**
     * The four button sets differ only in the OK or Add label and in whether a Help button is
     * shown. Every set uses okTrigger for its first button.
     */
    private static final ButtonInfo[] editButtonsWithHelp = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
    };

    private static final ButtonInfo[] addButtonsWithHelp = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
    };

    private static final ButtonInfo[] addButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
    };

    private static final ButtonInfo[] editButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
    };

    /**
     * Checks for a logged-on system session, then lets a button on the form or on the advanced
     * policy table claim the request. Only after that does it load or reset the form from the
     * request parameters.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        String logPrefix = "";
        HttpSession session = request.getSession();
        EditRetentionPolicyBean bean = (EditRetentionPolicyBean)form;

        try
        {
            // Without a "system" session attribute, the user is sent to the logon forward before
            // the form is used.
            SystemSession systemSession = (SystemSession)session.getAttribute("system");

            if(systemSession == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            ActionForward af = getActionForward(instance, bean, mapping, request, response);

            if(isForward(af))
            {
                return af;
            }

            // Row buttons, such as create and delete on the advanced policy table, are dispatched
            // here.
            af = getActionForward(instance, bean.getListAdvancedPolicies(), mapping, request, response);

            if(isForward(af))
            {
                return af;
            }

            String id = request.getParameter("id");
            // With no "type" parameter, the type stored in the form's applied modules is used, so
            // that bean must already exist.
            String type = request.getParameter("type") == null ? bean.getAppliedModules().getType() : request.getParameter("type");

            // A request with no id, such as a return from editing an advanced policy, only
            // rebuilds the table and keeps the current form state.
            if (id == null)
            {
                listAdvancedPolicies(request, bean);

                return getActionForward(mapping, "success", request, response);
            }

            editRetentionPolicy(id, type, (EditPolicyBean)session.getAttribute("EditPolicyBean"), request, bean);

            return getActionForward(mapping, "success", request, response);
        }
        catch(Throwable t)
        {
            // Any error, including a runtime failure, is logged as a GUI configuration error and
            // sent to the "failure" forward.
            ServerContext.getInstance().logError(t, "", logPrefix, SystemLog.Type.GUIConfigError);

            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Fills the form either with a new policy (NEW_ROW_ID) or with a copy of the stored entry that
     * has this id. After that it rebuilds the advanced policy table and sets the buttons.
     */
    private void editRetentionPolicy(String id, String type, EditPolicyBean policyBean, HttpServletRequest request, EditRetentionPolicyBean bean)
    {
        if(id == null || request == null || bean == null)
        {
            return;
        }

        if(NEW_ROW_ID.equals(id))
        {
            // Reset the form bean to a fresh retention policy
            (new EditRetentionPolicyBean()).clone(bean);

            // Fills the reset form from a default RetentionPolicySettings instance.
            EditUser.editRetentionPolicy(false, new RetentionPolicySettings(), request, bean);

            listAdvancedPolicies(request, bean);

            AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
            // The id, type and mode are set after the reset and fill above, which would otherwise
            // overwrite them. The generated id is what makes okTrigger add a new entry.
            appliedModulesBean.setId(Key.generateID());
            appliedModulesBean.setType(type);
            appliedModulesBean.setModeBean(new AppliedModulesBean.ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
        }
        else
        {
            EditDefaultValuesBean  editDefaultValuesBean = (AbstractValueSettings.ValueType.DEFAULT.getName().equals(type) ?
                                                            policyBean.getDefaultValues() :
                                                            policyBean.getPreemptedValues());
            EditRetentionPolicyBean tempBean = editDefaultValuesBean.getEditRetentionPolicyBean(id);

            // An unknown id leaves the form as it was and does not raise an error.
            if(tempBean != null)
            {
                tempBean.clone(bean);
            }

            listAdvancedPolicies(request, bean);
        }

        setButtons(id, request, bean);

        return;
    }

    /**
     * Fills the advanced policy table from the form's own list of advanced policies, then attaches
     * the table's buttons and edit link.
     */
    private void listAdvancedPolicies(HttpServletRequest request, EditRetentionPolicyBean bean)
    {
        EditBackupSet.listAdvancedRetentionPolicies(bean.getEditAdvancedPolicyBeanList(), request, bean);

        setListAdvancedPoliciesBean(bean.getListAdvancedPolicies());

        return;
    }

    /**
     * Rows link to EditAdvancedPolicy.do. Create and Delete use createTrigger and deleteTrigger.
     */
    private void setListAdvancedPoliciesBean(ListAdvancedPoliciesBean bean)
    {
        bean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger));
        bean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger));
        bean.setEditAction("/obs/policy/values/retentionPolicy/EditAdvancedPolicy.do");

        return;
    }

    private void setButtons(String id, HttpServletRequest request, EditRetentionPolicyBean bean)
    {
        if(id == null || bean == null)
        {
            return;
        }

        // A new policy gets null left buttons, while an existing policy gets the empty array.
        bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);

        // Add labels are used for a new policy and OK labels for an existing one. The Help button
        // appears only when HelpManager reports that help is shown for this request.
        if(NEW_ROW_ID.equals(id))
        {
            if(HelpManager.isShowHelp(request))
            {
                bean.setRightButtons(addButtonsWithHelp);
            }
            else
            {
                bean.setRightButtons(addButtons);
            }
        }
        else
        {
            if(HelpManager.isShowHelp(request))
            {
                bean.setRightButtons(editButtonsWithHelp);
            }
            else
            {
                bean.setRightButtons(editButtons);
            }
        }

        return;
    }
}

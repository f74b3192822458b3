/*
 * Backs the policy dialog that adds or edits deduplication settings for a policy's default or
 * preempted values, with paired in-file-delta settings. On a GET-style call, execute loads the
 * form bean from the EditPolicyBean held in the session, or seeds a new entry with a generated id,
 * and then picks the dialog buttons. The OK/Add button runs okTrigger, which writes the form back
 * into the matching list of the same session bean. An entry's in-file-delta bean is stored under
 * the same id and is kept in step with it. Cancel returns to the policy editing page with an ajax
 * header.
 */
package com.ixdaria.cbs.obs.policy.values.deduplication;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.inFileDelta.EditInFileDelta;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditDeduplication extends EditTabs<EditDeduplication> implements IConstant
{
    /**
     * Passed to getActionForward in execute so that a pressed button is resolved against this
     * action's triggers.
     */
    private static final EditDeduplication instance = new EditDeduplication();

	/**
	 * Shared by both the OK and Add buttons, so it must handle both a new entry and an existing
	 * one.
	 */
	public static final ITrigger<EditDeduplication> okTrigger = new ITrigger<EditDeduplication>() {
		public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
			HttpSession session = request.getSession();
			EditDeduplicationBean editDeduplicationBean = (EditDeduplicationBean) form;
			if (editDeduplicationBean != null && editDeduplicationBean.getAppliedModules() != null) {
				AppliedModulesBean appliedModulesBean = editDeduplicationBean.getAppliedModules();
				EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
				// With no policy being edited in the session there is nowhere to save, so the
				// trigger returns a null forward instead of an error.
				if (editPolicyBean == null)
					return (ActionForward) null; 
				// Any type other than the default name, including null, selects the preempted
				// values.
				EditDefaultValuesBean editDefaultValuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModulesBean.getType()) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();
				if (editDefaultValuesBean != null && editDefaultValuesBean.getEditDeduplicationBeanList() != null) {
					try {
						// Runs before anything is changed, so a rejected name leaves both lists as
						// they were.
						checkDuplicatedName(editDeduplicationBean, editDefaultValuesBean.getEditDeduplicationBeanList(), request);
						// An entry opened as a new row was given a fresh generated id in
						// editDeduplication, so this lookup returns null for it and the add branch
						// runs.
						EditDeduplicationBean tmp = editDefaultValuesBean.getEditDeduplicationBean(editDeduplicationBean.getAppliedModules().getId());
						if (tmp == null) {
							// Appends a copy rather than the form bean itself, so later edits to
							// the form do not change the stored entry.
							editDefaultValuesBean.getEditDeduplicationBeanList().add(editDeduplicationBean.clone());
							// Gives the in-file-delta bean the same applied modules, and therefore
							// the same id, as the deduplication entry; the update branch relies on
							// that id to find it again.
							editDeduplicationBean.getEditInFileDeltaBean().setAppliedModules(editDeduplicationBean.getAppliedModules());
							editDeduplicationBean.getEditInFileDeltaBean().setEnable(editDeduplicationBean.isEnable());
							editDefaultValuesBean.getEditInFileDeltaBeanList().add(editDeduplicationBean.getEditInFileDeltaBean().clone());
						} else {
							// Copies the form's values into the stored entry in place, so the list
							// keeps its order and object identity.
							editDeduplicationBean.clone(tmp);
							editDeduplicationBean.getEditInFileDeltaBean().setAppliedModules(editDeduplicationBean.getAppliedModules());
							editDeduplicationBean.getEditInFileDeltaBean().setEnable(editDeduplicationBean.isEnable());
							// Finds the paired in-file-delta entry under the same id as the
							// deduplication entry.
							EditInFileDeltaBean editInFileDeltaBean = editDefaultValuesBean.getEditInFileDeltaBean(editDeduplicationBean.getAppliedModules().getId());
							editDeduplicationBean.getEditInFileDeltaBean().clone(editInFileDeltaBean);
						}
					} catch (Exception e) {
						ServerContext.getInstance().logMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
						// Covers the duplicate-name exception, and its localized message is shown
						// to the user.
						return ErrorForwards.createErrorForward(e.getMessage());
					} 
					// Sends the client back to the policy editor, with the ajaxOK header marking a
					// successful save.
					return EditDeduplication.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
				} 
				return (ActionForward) null;
			} 
			return (ActionForward) null;
		}

		// Rejects a name already used by an entry with a different id, while the entry being
		// edited may keep its own name. For example, with stored {id A, "X"}, form {id B, "X"}
		// throws, but form {id A, "X"} passes. Null arguments skip the check.
		private void checkDuplicatedName(EditDeduplicationBean tmp, ArrayList<EditDeduplicationBean> ebList, HttpServletRequest request) throws Exception {
			if (tmp == null || ebList == null || request == null) {
				return;
			}
			for (EditDeduplicationBean eb : ebList) {
				if (!tmp.getAppliedModules().getId().equals(eb.getAppliedModules().getId())) {
					if (tmp.getAppliedModules().getName().equals(eb.getAppliedModules().getName())) {
						throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
					}
				}
			}			
		}
	};
	
	public static final ITrigger<EditDeduplication> cancelTrigger = (strutsAction, mapping, form, request, response) -> EditDeduplication.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

	/**
	 * Returns a null forward, so pressing Help goes nowhere through this action.
	 */
	public static final ITrigger<EditDeduplication> helpTrigger = (strutsAction, mapping, form, request, response) -> null;

	/**
	 * Used as the left buttons in edit mode, where setButtons gives a new row null instead.
	 */
	private static final ButtonInfo[] noButtons = new ButtonInfo[0];
	
	/**
	 * Add and OK both run okTrigger, and the sets differ only in label and icon and in whether
	 * Help is shown.
	 */
	private static final ButtonInfo[] okCancelHelpButtons = new ButtonInfo[] {
	        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), 
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), 
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) 
    };

	private static final ButtonInfo[] addCancelHelpButtons = new ButtonInfo[] { 
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), 
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), 
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) 
    };
	
	private static final ButtonInfo[] addCancelButtons = new ButtonInfo[] { 
	        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), 
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
    };

	private static final ButtonInfo[] okCancelButtons = new ButtonInfo[] {
	        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), 
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) 
    };

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        EditPolicyBean editPolicyBean;
        String outcome = "";
        HttpSession session = request.getSession();
        EditDeduplicationBean bean = (EditDeduplicationBean) form;
        try {
            
            SystemSession cbsSystem = (SystemSession) session.getAttribute("system");
            // A request without a logged-on system session is sent to the logon page before any
            // bean is touched.
            if (cbsSystem == null) {
                return getActionForward(mapping, "system-logon", request, response);
            }
            
            // If a dialog button was pressed, its trigger's forward is returned here and the
            // dialog is not loaded again.
            ActionForward actionForward1 = getActionForward(instance, bean, mapping, request, response);
            if (isForward(actionForward1)) {
                return actionForward1;
            }

            String editDeduplicationId = request.getParameter("id");
            String type = request.getParameter("type");
            // Falls back to the type carried by the form when the request does not name one.
            if (type == null) {
            	type = bean.getAppliedModules().getType();
            }
            
            // Without an id the form is shown as it is, with no loading and no buttons set.
            if (editDeduplicationId == null) {
                return getActionForward(mapping, "success", request, response);
            } else {
                editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
                editDeduplication(editDeduplicationId, type, editPolicyBean, request, bean);

                // Init the setting
                EditInFileDeltaBean editInFileDeltaBean = new EditInFileDeltaBean();
                EditInFileDelta.editInFileDelta(editDeduplicationId, type, editPolicyBean, request, editInFileDeltaBean);
                bean.setEditInFileDeltaBean(editInFileDeltaBean);
                
                return getActionForward(mapping, "success", request, response);
            }            
        } catch (Throwable t) {
            // Any failure, including a missing policy bean or type list, is logged and sent to the
            // failure forward.
            ServerContext.getInstance().logError(t, "", outcome, SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }
    
    private void editDeduplication(String editDeduplicationId, String type, EditPolicyBean editPolicyBean, HttpServletRequest request, EditDeduplicationBean bean) {
        if (editDeduplicationId == null || request == null || bean == null) {
            return;
        }

        // A new row is reset and filled from a default DeduplicationSettings, then given its own
        // id, the requested type and override mode, so okTrigger will append it.
        if (NEW_ROW_ID.equals(editDeduplicationId)) {
            // Added node
            EditDeduplicationBean currentDeduplicationBean = new EditDeduplicationBean();
            // Copies a blank bean into the form, clearing values left over in the form from
            // earlier use.
            currentDeduplicationBean.clone(bean);
            EditUser.editDeduplication(false, new DeduplicationSettings(), request, bean, bean.getEditInFileDeltaBean());
            EditDeduplicationBean newBean = bean;
            AppliedModulesBean appliedModulesBean = newBean.getAppliedModules();
            appliedModulesBean.setId(Key.generateID());
            appliedModulesBean.setType(type);
            appliedModulesBean.setModeBean(new AppliedModulesBean.ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
        } else {
            // The id names an entry in the default or preempted list chosen by type, and if
            // nothing is found the form keeps its current values.
            EditDefaultValuesBean editDefaultValuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(type) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();
            EditDeduplicationBean currentDeduplicationbean = editDefaultValuesBean.getEditDeduplicationBean(editDeduplicationId);
            if (currentDeduplicationbean != null) {
            	currentDeduplicationbean.clone(bean);
            }
        }

        setButtons(editDeduplicationId, request, bean);
    }
    
    private void setButtons(String editDeduplicationId, HttpServletRequest request, EditDeduplicationBean bean) {
        if (editDeduplicationId == null || bean == null) {
            return;
        }
        
        // The new row gets null left buttons and an existing entry gets the empty array.
        bean.setLeftButtons(NEW_ROW_ID.equals(editDeduplicationId) ? null : noButtons);
        
        // The right buttons are Add/Cancel for a new row and OK/Cancel otherwise, with Help added
        // when HelpManager says help is shown for this request.
        if (NEW_ROW_ID.equals(editDeduplicationId)) {
            // Add mode
            if (HelpManager.isShowHelp(request)) {
                bean.setRightButtons(addCancelHelpButtons);
            } else {
                bean.setRightButtons(addCancelButtons);
            }
        } else {
            // Normal edit mode
            if (HelpManager.isShowHelp(request)) {
                bean.setRightButtons(okCancelHelpButtons);
            } else {
                bean.setRightButtons(okCancelButtons);
            }
        }
    }
}

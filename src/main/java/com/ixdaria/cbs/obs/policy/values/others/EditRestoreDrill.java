/*
 * Serves the Struts edit dialog for one restore-drill entry of a policy's other settings. The
 * entry is stored in either the default or the preempted values of the EditPolicyBean held in the
 * session. execute checks the logon and lets the EditTabs base handle a pressed button. It then
 * loads the form: a new row gets a generated ID and the interval list, and an existing ID is
 * copied from the stored list. Add and OK both run okTrigger, which rejects a name another entry
 * already uses, then appends or overwrites by ID and returns to the edit-policy page; Cancel
 * returns there without saving.
 */
package com.ixdaria.cbs.obs.policy.values.others;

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
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditRestoreDrill extends EditTabs<EditRestoreDrill> implements IConstant
{
	/**
	 * Shared instance passed with the form to the base getActionForward in execute; a forward
	 * returned there ends the request before any row is loaded.
	 */
	private static final EditRestoreDrill instance = new EditRestoreDrill();
	
	/******************************************************************************************************************************************************/
	/*** Trigger                                                                                                                                       ****/
	/******************************************************************************************************************************************************/
	public static final ITrigger<EditRestoreDrill> okTrigger = new ITrigger<EditRestoreDrill>()
	{
		// Saves the form into the policy being edited. If the form, its applied modules, the
		// session policy bean, the chosen values bean, the others bean or its list is missing, it
		// returns null and saves nothing.
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
		{
			HttpSession  session 		= req.getSession();
			EditOthersBean   	actionForm 	= (EditOthersBean)form; if (actionForm == null || actionForm.getRestoreDrill() == null || actionForm.getRestoreDrill().getAppliedModules() == null) return null;
			AppliedModulesBean	appliedModuleBean 		= actionForm.getRestoreDrill().getAppliedModules();
			EditPolicyBean 		actionEditPolicyBean 	= (EditPolicyBean)session .getAttribute("EditPolicyBean"); 	if (actionEditPolicyBean == null) return null;
			// The applied module's type picks the list: a type equal to DEFAULT's name edits the
			// default values, and any other type, null included, edits the preempted values.
			EditDefaultValuesBean  actionDefaultValuesBean = (ValueType.DEFAULT.getName().equals(appliedModuleBean.getType())?actionEditPolicyBean.getDefaultValues() : actionEditPolicyBean.getPreemptedValues());
			
			if (actionDefaultValuesBean == null) return null;
			
			EditDefaultValuesBean$OthersBean actionOthersBean 		= actionDefaultValuesBean.getOthers();
			if (actionOthersBean == null || actionOthersBean.getEditRestoreDrillBeanList() == null) return null;
			EditOthersBean actionEditOthersBean 					= null;
			
			try
			{
				// The name check runs before the lookup, so both adding and updating are refused
				// on a clash; its exception is caught below and becomes an error forward carrying
				// the looked-up message.
				checkDuplicateName(actionForm, actionOthersBean.getEditRestoreDrillBeanList(), req);
				// An ID not yet stored, such as one generated for a new row, adds a copy of the
				// form; a known ID copies the form's values over the stored entry, so the list
				// keeps the same object.
				actionEditOthersBean = actionOthersBean.getEditRestoreDrillBean(appliedModuleBean.getId());
				if (actionEditOthersBean == null)
					actionOthersBean.getEditRestoreDrillBeanList().add(actionForm.clone());
				else
					actionForm.clone(actionEditOthersBean);
			}
			catch (Exception e)
			{
				ServerContext.getInstance().logError(e.getMessage(), e, "", "", Type.GUIConfigError);
				return  ErrorForwards.createErrorForward(e.getMessage());
			}
			
			// A successful save answers with the edit-policy URL and the ajaxOK header, while
			// cancelTrigger sends ajaxCancel to the same URL.
			return executeNAddHeader(req, res, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}
		
		// Entries with the form's own ID are skipped, so an entry can keep its name: with stored
		// {id A, name X}, a form {id B, name X} throws, while {id A, name X} passes. Names are
		// compared with case-sensitive equals.
		private void checkDuplicateName(EditOthersBean actionForm, ArrayList<EditOthersBean> editOthersBeanList, HttpServletRequest req) throws Exception
		{
			if (actionForm == null || editOthersBeanList == null || req == null) return;
			for (EditOthersBean editOthersBean: editOthersBeanList) if (!actionForm.getRestoreDrill().getAppliedModules().getId().equals(editOthersBean.getRestoreDrill().getAppliedModules().getId()) && actionForm.getRestoreDrill().getAppliedModules().getName().equals(editOthersBean.getRestoreDrill().getAppliedModules().getName())) throw new Exception(MessageLookup.getMessage(req, "jsp.obs.policy.values.error.DuplicatedName"));
		}
	};
	
	public static final ITrigger<EditRestoreDrill> cancelTrigger = (action, mapping, form, req, res) ->  executeNAddHeader(req, res, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
		
	public static final ITrigger<EditRestoreDrill> helpTrigger   = (action, mapping, form, req, res) -> null;
	
	/******************************************************************************************************************************************************/
	/*** Button                                                                                                                                        ****/
	/******************************************************************************************************************************************************/
	private static final ButtonInfo[] noButtons         = { };
	/**
	 * Add and OK labels both run okTrigger; the label only reflects whether the row is new, and
	 * okTrigger decides between add and update by ID.
	 */
	private static final ButtonInfo[] okCancelHelpButtons  = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",           "images/btn_ico_ok_72.png",        okTrigger),     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",       "images/btn_ico_cancel_72.png",          cancelTrigger),   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",           "images/btn_ico_help_72.png",      helpTrigger) };
	private static final ButtonInfo[] addCancelHelpButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",          "images/btn_ico_add_72.png",       okTrigger),     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",       "images/btn_ico_cancel_72.png",          cancelTrigger),   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",           "images/btn_ico_help_72.png",      helpTrigger) };
	private static final ButtonInfo[] addCancelButtons     = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",          "images/btn_ico_add_72.png",       okTrigger),     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",       "images/btn_ico_cancel_72.png",          cancelTrigger) };
	private static final ButtonInfo[] okCancelButtons      = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",           "images/btn_ico_ok_72.png",        okTrigger),     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",       "images/btn_ico_cancel_72.png",          cancelTrigger) };
	
	public EditRestoreDrill()
	{
		super();
	}
	
	/**
	 * A missing system session goes to system-logon; any Throwable after that is logged as a GUI
	 * configuration error and sent to the failure forward.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
	{
		String detail = "";
		
		HttpSession  session 		= req.getSession();
		EditOthersBean  	actionForm 		= (EditOthersBean)form;
		
		try
		{
			SystemSession  system = (SystemSession)session .getAttribute("system");
			
			if (system  == null) return getActionForward(mapping, "system-logon", req, res);
			
			// The request ends here only when the base call yields a forward; otherwise the dialog
			// is loaded.
			ActionForward af = getActionForward(instance, actionForm, mapping, req, res); if (isForward(af)) return af;
			
			setPrivilege(req);
			
			String			id		= req.getParameter("id");
			// Without a type parameter the form's current applied-module type is reused; with no
			// id the form is shown as posted, without loading or button changes.
			String 			type  	= (req.getParameter("type") == null ? actionForm.getRestoreDrill().getAppliedModules().getType() : req.getParameter("type"));
			
			if (id == null) return getActionForward(mapping, "success", req, res);
			
			editRestoreDrillBean(id, type, (EditPolicyBean)session .getAttribute("EditPolicyBean"), req, actionForm);
			
			return getActionForward(mapping, "success", req, res);
		}
		catch (Throwable e)
		{
			ServerContext.getInstance().logException(e, "", detail, Type.GUIConfigError);
			return getActionForward(mapping, "failure", req, res);
		}
	}
	
	/**
	 * Fills the form for the requested row and then sets the buttons; a null id, request or form
	 * leaves everything untouched.
	 */
	private void editRestoreDrillBean(String id, String type, EditPolicyBean editPolicyBean, HttpServletRequest req, EditOthersBean actionForm)
	{
		if (id == null || req == null || actionForm == null) return;
	
		if (NEW_ROW_ID.equals(id))
		{
			// Copying a blank EditOthersBean into the form clears values left from an earlier edit
			// before the new-row defaults are set.
			EditOthersBean newEditOthersBean = new EditOthersBean();
			newEditOthersBean.clone(actionForm);
			actionForm.getRestoreDrill().setRestoreDrillIntervals(EditUser.getRestoreDrillIntervalList());
			AppliedModulesBean	appliedModuleBean 			= actionForm.getRestoreDrill().getAppliedModules();
			// A freshly generated ID cannot match a stored entry, so okTrigger later appends this
			// row rather than updating one; the mode starts as OVERRIDE with the flag false.
			appliedModuleBean.setId(Key.generateID());
			appliedModuleBean.setType(type);
			appliedModuleBean.setModeBean(new AppliedModulesBean.ModeBean(false, ValueMode.OVERRIDE.getName()));
		}
		else
		{
			EditDefaultValuesBean  actionDefaultValuesBean = null;
			
			// Applies the same type rule as okTrigger so that loading and saving address the same
			// list; an unknown ID leaves the form as posted.
			if (ValueType.DEFAULT.getName().equals(type))
				actionDefaultValuesBean = editPolicyBean.getDefaultValues();
			else
				actionDefaultValuesBean = editPolicyBean.getPreemptedValues();
			
			EditOthersBean actionOthersBean = actionDefaultValuesBean.getOthers().getEditRestoreDrillBean(id);
			if (actionOthersBean != null) actionOthersBean.clone(actionForm);
		}
		
		setButtons(id, req, actionForm);
	}
	
	/**
	 * Called on each request after button dispatch and before loading, so the read-only state
	 * follows the session's granted privileges for the restore-drill setting.
	 */
	private void setPrivilege(HttpServletRequest req)
	{ 
		if (req == null) return;
		
		EditBackupSet.setReadOnly(false, (Collection)req.getSession().getAttribute("GRANTED_PRIVILEGES"), PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getID());
	}
	
	/**
	 * New rows get null left buttons and Add/Cancel on the right; existing rows get an empty left
	 * array and OK/Cancel. Help is added only when HelpManager reports help is shown.
	 */
	private void setButtons(String id, HttpServletRequest req, EditOthersBean actionForm)
	{
		if (id == null || actionForm == null) return;
		
		actionForm.setLeftButtons(NEW_ROW_ID.equals(id)? null : noButtons);
		
		if (NEW_ROW_ID.equals(id))
		{
			if (HelpManager.isShowHelp(req))
				actionForm.setRightButtons(addCancelHelpButtons);
			else
				actionForm.setRightButtons(addCancelButtons);
		}
		else
		{
			if (HelpManager.isShowHelp(req))
				actionForm.setRightButtons(okCancelHelpButtons);
			else
				actionForm.setRightButtons(okCancelButtons);
		}
	}
}

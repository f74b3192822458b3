/*
 * Serves the Struts edit dialog for one temporary-directory entry of a policy's other settings,
 * kept in the default values of the EditPolicyBean stored in the session. execute checks the logon
 * and lets the EditTabs base handle a pressed button before loading the form. The form gets either
 * new-row defaults (generated ID, an OS selection starting at Windows, Proxmox VE hidden) or a
 * copy of the stored entry with the requested ID. Add and OK both run okTrigger, which appends a
 * new entry after a name check or overwrites the one with the same ID, then returns to the
 * edit-policy page. Cancel returns without saving.
 */
package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.afc.cpf.Policy;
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
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean$OSBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditTemporaryDirectory extends EditTabs<EditTemporaryDirectory> implements IConstant
{
	private static final EditTemporaryDirectory instance = new EditTemporaryDirectory();
	
	/******************************************************************************************************************************************************/
	/*** Trigger                                                                                                                                       ****/
	/******************************************************************************************************************************************************/
	public static final ITrigger<EditTemporaryDirectory> okTrigger = new ITrigger<EditTemporaryDirectory>()
	{
		// Reads only the default values, whatever the entry's type. If the form, policy bean,
		// values bean, others bean or list is missing, it returns null and saves nothing.
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
		{
			HttpSession  session 		= req.getSession();
			EditOthersBean   	actionForm 	= (EditOthersBean)form; if (actionForm == null) return null;
			EditPolicyBean 		actionEditPolicyBean 	= (EditPolicyBean)session .getAttribute("EditPolicyBean"); 	if (actionEditPolicyBean == null)          return null;
			EditDefaultValuesBean  actionDefaultValuesBean = actionEditPolicyBean.getDefaultValues(); 					if (actionDefaultValuesBean == null)       return null;
			EditDefaultValuesBean$OthersBean actionOthersBean 			= actionDefaultValuesBean.getOthers();
			if (actionOthersBean == null || actionOthersBean.getEditTemporaryDirectoryBeanList() == null) return null;
			EditOthersBean actionEditOthersBean 						= null;
			
			try
			{
				AppliedModulesBean	appliedModuleBean 		= actionForm.getTempDir().getAppliedModules();
				// The form's applied-module ID decides the path: no stored entry with it means
				// add, otherwise the form's values are copied over the stored entry in place.
				actionEditOthersBean = actionOthersBean.getEditTemporaryDirectoryBean(appliedModuleBean.getId());
				if (actionEditOthersBean == null)
				{
					// Names are checked only for new entries; a clash throws, is logged, and
					// becomes an error forward with the looked-up message.
					checkDuplicateName(actionForm, actionOthersBean.getEditTemporaryDirectoryBeanList(), req);
					// OS enable is switched off on the form itself before the copy, so both the
					// new stored entry and the form carry the disabled flag.
					appliedModuleBean.getOsBean().setEnable(false);
					actionOthersBean.getEditTemporaryDirectoryBeanList().add(actionForm.clone());
				}
				else
				{
					actionForm.clone(actionEditOthersBean);
				}
			}
			catch (Exception e)
			{
				ServerContext.getInstance().logError(e.getMessage(), e, "", "", Type.GUIConfigError);
				return  ErrorForwards.createErrorForward(e.getMessage());
			}
			
			// A successful save answers with the edit-policy URL and the ajaxOK header;
			// cancelTrigger sends ajaxCancel to the same URL.
			return executeNAddHeader(req, res, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}
		
		private void checkDuplicateName(EditOthersBean actionForm, ArrayList<EditOthersBean> editOthersBeanList, HttpServletRequest req) throws Exception
		{
			if (actionForm == null || editOthersBeanList == null || req == null) return;
			// An entry with the form's own ID is skipped: with stored {id A, name T}, a form {id
			// B, name T} throws, while {id A, name T} passes. Names compare with case-sensitive
			// equals.
			for (EditOthersBean editOthersBean: editOthersBeanList) if (!actionForm.getTempDir().getAppliedModules().getId().equals(editOthersBean.getTempDir().getAppliedModules().getId()) && actionForm.getTempDir().getAppliedModules().getName().equals(editOthersBean.getTempDir().getAppliedModules().getName())) throw new Exception(MessageLookup.getMessage(req, "jsp.obs.policy.values.error.DuplicatedName"));
		}
	};
	
	public static final ITrigger<EditTemporaryDirectory> cancelTrigger = (action, mapping, form, req, res) ->  executeNAddHeader(req, res, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
		
	public static final ITrigger<EditTemporaryDirectory> helpTrigger   = (action, mapping, form, req, res) -> null ;
	
	/******************************************************************************************************************************************************/
	/*** Button                                                                                                                                        ****/
	/******************************************************************************************************************************************************/
	private static final ButtonInfo[] noButtons            = { };
	private static final ButtonInfo[] okCancelHelpButtons  = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",               "images/btn_ico_ok_72.png",          okTrigger),     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",     "images/btn_ico_cancel_72.png",          cancelTrigger),   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",           "images/btn_ico_help_72.png",          helpTrigger) };
	private static final ButtonInfo[] addCancelHelpButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",              "images/btn_ico_add_72.png",         okTrigger),     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",     "images/btn_ico_cancel_72.png",          cancelTrigger),   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",           "images/btn_ico_help_72.png",          helpTrigger) };
	private static final ButtonInfo[] addCancelButtons     = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",              "images/btn_ico_add_72.png",         okTrigger),     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",     "images/btn_ico_cancel_72.png",          cancelTrigger) };
	private static final ButtonInfo[] okCancelButtons      = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",               "images/btn_ico_ok_72.png",          okTrigger),     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",     "images/btn_ico_cancel_72.png",          cancelTrigger) };
	
	public EditTemporaryDirectory()
	{
		super();
	}
	
	/**
	 * A missing system session leads to system-logon; any Throwable afterwards is logged as a GUI
	 * configuration error and goes to the failure forward.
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
			
			ActionForward af = getActionForward(instance, actionForm, mapping, req, res); if (isForward(af)) return af;
			
			String			id		= req.getParameter("id");
			// The type, from the request or else from the form, is used only when a new row is
			// created.
			String 			type  	= (req.getParameter("type") == null ? actionForm.getTempDir().getAppliedModules().getType() : req.getParameter("type"));
			
			// With no id the form is shown as posted, without loading or button changes.
			if (id == null) return getActionForward(mapping, "success", req, res);
			
			editTemporaryDirectory(id, type, (EditPolicyBean)session .getAttribute("EditPolicyBean"), req, actionForm);
			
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
	 * leaves the form untouched.
	 */
	private void editTemporaryDirectory(String id, String type, EditPolicyBean editPolicyBean, HttpServletRequest req, EditOthersBean actionForm)
	{
		if (id == null || req == null || actionForm == null) return;
		
		if (NEW_ROW_ID.equals(id))
		{
			EditOthersBean newEditOthersBean = new EditOthersBean();
			// Copying a blank bean into the form clears earlier values before the new-row defaults
			// are applied.
			newEditOthersBean.clone(actionForm);
			AppliedModulesBean	appliedModuleBean 			= actionForm.getTempDir().getAppliedModules();
			// A fresh ID cannot match a stored entry, so okTrigger will add this row. The mode
			// starts as OVERRIDE, and the OS choice starts at Windows from the request's OS list.
			appliedModuleBean.setId(Key.generateID());
			appliedModuleBean.setType(type);
			appliedModuleBean.setModeBean(new AppliedModulesBean.ModeBean(false, ValueMode.OVERRIDE.getName()));
			appliedModuleBean.setOsBean(new AppliedModulesBean$OSBean(true, true, Policy.OS.WINDOWS.getName(), EditUser.getOSList(req)));
			appliedModuleBean.getProxmoxVE().setShow(false);
		}
		else
		{
			// Existing rows are read from the default values regardless of type; an unknown ID
			// leaves the form as posted.
			EditOthersBean actionOthersBean    = editPolicyBean.getDefaultValues().getOthers().getEditTemporaryDirectoryBean(id);
			if (actionOthersBean != null) actionOthersBean.clone(actionForm);
		}
		
		setButtons(id, req, actionForm);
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

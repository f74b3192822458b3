/*
 * Struts action that prepares the granular-restore dialog of a policy's values screen and chooses
 * its buttons. execute requires a logged-on system session, then lets the inherited tab handling
 * return a forward first. Given an id request parameter, it builds a new row with per-module
 * defaults or copies a stored row from the session's EditPolicyBean into the form bean. It then
 * runs the backup-set wizard's setPrivilege for the request and sets the buttons. OK and Add both
 * run EditGranularRestoreTrigger, which stores the form back into the policy bean.
 */
package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditGranularRestore extends EditTabs<EditGranularRestore> implements IConstant
{
	/**
	 * Shared instance passed to the inherited getActionForward in execute; the class holds only
	 * static fields.
	 */
	private final static EditGranularRestore instance = new EditGranularRestore();
	
	/**
	 * Used by both the OK and Add buttons; the trigger decides between adding and updating by
	 * looking up the row id.
	 */
	public final static ITrigger<EditGranularRestore> okTrigger = new EditGranularRestoreTrigger();
	
	/**
	 * Cancel saves nothing and answers with the parent edit-policy URL and the ajaxCancel marker.
	 */
	public final static ITrigger<EditGranularRestore> cancelTrigger = (action, mapping, form, request, response) -> 
		executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
	
	/**
	 * Help returns a null forward without touching any state.
	 */
	public final static ITrigger<EditGranularRestore> helpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Empty array set as the left buttons for an existing row; new rows get null.
	 */
	private static final ButtonInfo[] noButtons = new ButtonInfo[0];
	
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
	
	/**
	  * Process of execute() Action
	  *
	  * @param aMapping ActionMapping
	  * @param aForm ActionForm
	  * @param aRequest HttpServletRequest
	  * @param aResponse HttpServletResponse 
	  * 
	  * @return ActionForward
	  */
	@Override
	public ActionForward execute(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse)
	{
		String webUsage = "";
		HttpSession session = aRequest.getSession();
		EditOthersBean bean = (EditOthersBean) aForm;

		try
		{
			// Requests without a SystemSession in the system attribute are sent to the logon
			// forward before the form is used.
			if ((SystemSession) session.getAttribute("system") == null) {
				return getActionForward(aMapping, "system-logon", aRequest, aResponse);
			}

			// A forward from the inherited tab handling that isForward accepts is returned
			// directly, and the row loading below is skipped.
			ActionForward forward = getActionForward(EditGranularRestore.instance, bean, aMapping, aRequest, aResponse);
			if (isForward(forward)) {
				return forward;
			}
			
			String id = aRequest.getParameter("id");
			// The type request parameter is used when present; otherwise the type already stored
			// in the form's applied modules is kept.
			String type = (aRequest.getParameter("type") == null ? bean.getGranularRestore().getAppliedModules().getType(): aRequest.getParameter("type"));
			
			// Without an id there is no row to load, so the form is returned unchanged.
			if (id == null)
			{
				return getActionForward(aMapping, "success", aRequest, aResponse);
			}
			
			// The policy bean is taken from the session and read only in the edit branch; if it is
			// missing there, the exception is caught below and the failure forward is returned.
			EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			editGranularRestore(id, type, policyBean, aRequest, bean);

			return getActionForward(aMapping, "success", aRequest, aResponse);
		}
		catch (Throwable t) 
		{
			// Any Throwable is logged as a GUI configuration error and turned into the failure
			// forward.
			ServerContext.getInstance().logError(t, "", webUsage, SystemLog.Type.GUIConfigError);
			return getActionForward(aMapping, "failure", aRequest, aResponse);
		}
	}

	/**
	 * Loads aOtherBean for a new row (NEW_ROW_ID) or for a stored row, applies the privilege check
	 * and sets the buttons. A null id, request or form bean returns at once, so neither the
	 * privilege check nor the buttons run.
	 */
	private void editGranularRestore(String aID, String aType, EditPolicyBean aPolicyBean, HttpServletRequest aRequest, EditOthersBean aOtherBean)
	{
		if (aID == null || aRequest == null || aOtherBean == null)
		{
			return;
		}
	
		if (NEW_ROW_ID.equals(aID))
		{ // New
			// Runs first, so every applied-module value set below is written after the form bean
			// has gone through clone.
			new EditOthersBean().clone(aOtherBean);
			AppliedModulesBean appliedModulesBean = aOtherBean.getGranularRestore().getAppliedModules();
			// The generated id matches no stored row, so the trigger later appends this row
			// instead of updating one.
			appliedModulesBean.setId(Key.generateID());
			appliedModulesBean.setType(aType);
			
			// New rows start in OVERRIDE mode with the first flag false.
			appliedModulesBean.setModeBean(new AppliedModulesBean.ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
			// Each of the 21 module entries set here and below starts as ModuleBean(false, false),
			// except VMware and Hyper-V, which start as (true, true). A module left out of this
			// list keeps whatever the clone step left in the bean.
			appliedModulesBean.setFile(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setLinuxBareMetal(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setDomino(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setNotes(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setMsExServer(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setMsExMail(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setMssql(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setMysql(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setMariaDB(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setOracle(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setPostgresql(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setProxmox(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setTibero(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setShadowProtect(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setMsSysBkp(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setMsSysStateBkp(new AppliedModulesBean.ModuleBean(false, false));
			// One of the two modules that start with both flags true.
			appliedModulesBean.setVmware(new AppliedModulesBean.ModuleBean(true, true));
			appliedModulesBean.setMsHyperV(new AppliedModulesBean.ModuleBean(true, true));
			appliedModulesBean.setCloudFile(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setOffice365ExchangeOnline(new AppliedModulesBean.ModuleBean(false, false));
			appliedModulesBean.setGoogleWorkspace(new AppliedModulesBean.ModuleBean(false, false));
		}
		else
		{ // Edit
			// Get EditOthersBean
			EditOthersBean otherBean = null;
			// A type equal to the DEFAULT name selects the default values, and any other type,
			// null included, selects the preempted values, matching the trigger's choice.
			if (AbstractValueSettings.ValueType.DEFAULT.getName().equals(aType)) {
				otherBean = aPolicyBean.getDefaultValues().getOthers().getEditGranularRestoreBean(aID);
			}
			else {
				otherBean = aPolicyBean.getPreemptedValues().getOthers().getEditGranularRestoreBean(aID);
			}
			
			// If no stored row has this id, the form bean keeps its current contents, and the
			// privilege check and buttons still run.
			if (otherBean != null) {
				otherBean.clone(aOtherBean);
			}
		}

		// set privilege checking
		com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditGranularRestore.setPrivilege(aRequest);
		// setPrivilege has already run for this request in both branches before the buttons are
		// chosen.
		setButtons(aID, aRequest, aOtherBean);
	}
	
	/**
	 * Chooses the buttons from whether the row is new and whether help is shown, giving four
	 * right-hand combinations.
	 */
	private void setButtons(String aID, HttpServletRequest aRequest, EditOthersBean aOtherBean)
	{
		if (aID == null || aOtherBean == null)
		{
			return;
		}

		// Null left buttons mark a new row and the empty array an existing one.
		aOtherBean.setLeftButtons(NEW_ROW_ID.equals(aID) ? null : noButtons);
		// check display buttons according to request
		if (NEW_ROW_ID.equals(aID))
		{ // Add
			// New rows get Add and Cancel, plus Help when HelpManager allows it; existing rows get
			// OK in place of Add under the same rule.
			if (HelpManager.isShowHelp(aRequest))
			{
				aOtherBean.setRightButtons(addCancelHelpButtons);
			}
			else
			{
				aOtherBean.setRightButtons(addCancelButtons);
			}
		}
		else
		{ // Edit
			if (HelpManager.isShowHelp(aRequest))
			{
				aOtherBean.setRightButtons(okCancelHelpButtons);
			}
			else
			{
				aOtherBean.setRightButtons(okCancelButtons);
			}
		}
	}
}

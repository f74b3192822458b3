/*
 * Struts action that prepares the follow-link dialog of a policy's values screen and chooses its
 * buttons. execute first requires a logged-on system session, then lets the inherited tab handling
 * return a forward if it has one. Given an id request parameter, it builds a blank follow-link row
 * or copies a stored row from the session's EditPolicyBean into the form bean, and then sets the
 * buttons. Both OK and Add run EditFollowLinkTrigger, which writes the form back into the policy
 * bean.
 */
package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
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
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$ModeBean;

public class EditFollowLink extends EditTabs<EditFollowLink> implements IConstant
{
	/**
	 * Shared instance passed to the inherited getActionForward in execute; the class declares only
	 * static fields, so it keeps no per-request state.
	 */
	private final static EditFollowLink instance = new EditFollowLink();
	
	/**
	 * OK and Add both use this trigger; it tells a new row from an existing one by looking up the
	 * row id, not by which button was pressed.
	 */
	public final static ITrigger<EditFollowLink> okTrigger = new EditFollowLinkTrigger();
	
	/**
	 * Cancel stores nothing: it only answers with the parent edit-policy URL and the ajaxCancel
	 * marker through executeNAddHeader.
	 */
	public final static ITrigger<EditFollowLink> cancelTrigger = (action, mapping, form, request, response) -> 
		executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
	
	/**
	 * Help returns a null forward and changes no state.
	 */
	public final static ITrigger<EditFollowLink> helpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Empty array used as the left buttons when an existing row is edited; a new row gets null
	 * instead.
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
			// Without a SystemSession under the system attribute, the request goes to the logon
			// forward before the form is read.
			if ((SystemSession) session.getAttribute("system") == null) {
				return getActionForward(aMapping, "system-logon", aRequest, aResponse);
			}

			// When the inherited tab handling yields a forward that isForward accepts, it is
			// returned as is and the row loading below is skipped.
			ActionForward forward = getActionForward(EditFollowLink.instance, bean, aMapping, aRequest, aResponse);
			if (isForward(forward)) {
				return forward;
			}
			
			String id = aRequest.getParameter("id");
			// The type request parameter wins; without it, the type already held in the form's
			// applied module is reused.
			String type = (aRequest.getParameter("type") == null ? bean.getFollowLink().getAppliedModule().getType(): aRequest.getParameter("type"));
			
			// No id means no row to load, so the form is shown as it stands.
			if (id == null)
			{
				return getActionForward(aMapping, "success", aRequest, aResponse);
			}
			
			// The edited policy is kept in the session and is read only in the edit branch; if it
			// is absent there, the exception ends in the catch block and the failure forward.
			EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			editFollowLink(id, type, policyBean, aRequest, bean);

			return getActionForward(aMapping, "success", aRequest, aResponse);
		}
		catch (Throwable t) 
		{
			// Every Throwable, unchecked ones included, is logged as a GUI configuration error and
			// mapped to the failure forward.
			ServerContext.getInstance().logError(t, "", webUsage, SystemLog.Type.GUIConfigError);
			return getActionForward(aMapping, "failure", aRequest, aResponse);
		}
	}

	/**
	 * Fills aOtherBean for a new row (id equal to NEW_ROW_ID) or for an existing one, then sets
	 * its buttons. A null id, request or form bean leaves everything unchanged, buttons included.
	 */
	private void editFollowLink(String aID, String aType, EditPolicyBean aPolicyBean, HttpServletRequest aRequest, EditOthersBean aOtherBean)
	{
		if (aID == null || aRequest == null || aOtherBean == null)
		{
			return;
		}
	
		if (NEW_ROW_ID.equals(aID))
		{ // New
			// Runs before the setters below, so the generated id, module, list, type and mode are
			// written after the form bean has gone through clone.
			new EditOthersBean().clone(aOtherBean);
			AppliedModuleBean followLinkBean = aOtherBean.getFollowLink().getAppliedModule();
			// A new row gets a freshly generated id; the trigger later finds no stored row with
			// that id and therefore appends the row instead of updating one.
			followLinkBean.setId(Key.generateID());
			followLinkBean.setAppliedModule("FILE");
			// The applied-module choices come from EditUser's Windows type list for OBM, and FILE
			// is preselected just above.
			followLinkBean.setAppliedModuleList(EditUser.getWindowsTypeList(aRequest, "OBM"));
			followLinkBean.setType(aType);
			
			// New rows start in OVERRIDE mode with the first flag false.
			followLinkBean.setModeBean(new AppliedModuleBean$ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
		}
		else
		{ // Edit
			// Get EditOthersBean
			EditOthersBean otherBean = null;
			// A type equal to the DEFAULT name reads from the default values; any other type, null
			// included, reads from the preempted values, the same split the trigger uses.
			if (AbstractValueSettings.ValueType.DEFAULT.getName().equals(aType)) {
				otherBean = aPolicyBean.getDefaultValues().getOthers().getEditFollowLinkBean(aID);
			}
			else {
				otherBean = aPolicyBean.getPreemptedValues().getOthers().getEditFollowLinkBean(aID);
			}
			
			// An unknown id leaves the form bean unchanged, but the buttons are still set below.
			if (otherBean != null) {
				otherBean.clone(aOtherBean);
			}
		}

		setButtons(aID, aRequest, aOtherBean);
	}
	
	/**
	 * Picks the dialog buttons from whether the row is new and whether help is shown, which gives
	 * four right-hand combinations.
	 */
	private void setButtons(String aID, HttpServletRequest aRequest, EditOthersBean aOtherBean)
	{
		if (aID == null || aOtherBean == null)
		{
			return;
		}

		// Left buttons are null for a new row and the empty array for an existing one.
		aOtherBean.setLeftButtons(NEW_ROW_ID.equals(aID) ? null : noButtons);
		// check display buttons according to request
		if (NEW_ROW_ID.equals(aID))
		{ // Add
			// A new row with help gets Add, Cancel, Help, and without help gets Add, Cancel.
			// Existing rows get the same sets with OK in place of Add.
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

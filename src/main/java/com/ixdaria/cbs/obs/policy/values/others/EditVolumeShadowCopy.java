package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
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

/**
 * This servlet action class is used to read the EditOthersBean from the user's request and perform the following tasks:
 * <ul>
 * <li>
 * If the session is not logon yet, it forwards to the system logon display.
 * <li>
 * If a forward is returned for the request's trigger, it is passed immediately as the next navigation display and
 * nothing else is performed.
 * <li>
 * It tries to read the Volume Shadow Copy ID parameter from the user's request and performs the following tasks:
 * <ul>
 * <li>
 * If the Volume Shadow Copy ID parameter does not exist, it forwards to this servlet's JSP view.
 * <li>
 * If the Volume Shadow Copy ID parameter exists, it tries to populate the Volume Shadow Copy settings for the user and
 * set the buttons of this JSP.
 * </ul>
 * </ul>
 *
 */ public class EditVolumeShadowCopy extends EditTabs<EditVolumeShadowCopy> implements IConstant
{
	// Constants definitions
	private static final EditVolumeShadowCopy instance = new EditVolumeShadowCopy();

	/**
	 * Both the OK and the Add buttons use this trigger. OkTrigger decides whether to add or
	 * overwrite by looking up the form's applied module id.
	 */
	public static final ITrigger<EditVolumeShadowCopy> okTrigger = new OkTrigger();
	/**
	 * Returns to the policy edit page with the "ajaxCancel" header. The policy bean is not
	 * touched, so edits held only in the form are dropped.
	 */
	public static final ITrigger<EditVolumeShadowCopy> cancelTrigger = (__, ___, ____, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
	// the help button performs no action
	@SuppressWarnings("unused")
	public static final ITrigger<EditVolumeShadowCopy> helpTrigger = (__, ___, ____, request, ____2) -> null;

	/**
	 * Left buttons for an existing row. A new row gets null instead (see setButtons).
	 */
	private static final ButtonInfo[] emptyButtons = new ButtonInfo[0];
	private static final ButtonInfo[] okCancelHelpButtons = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)};
	private static final ButtonInfo[] addCancelHelpButtons = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)};
	private static final ButtonInfo[] addCancelButtons = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)};
	private static final ButtonInfo[] okCancelButtons = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)};

	/*** Servlet methods ***/

	// Return an ActionForward instance that describes where and how control is to be forwarded
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String error = "";

		HttpSession session = request.getSession();
		EditOthersBean editForm = (EditOthersBean) form;

		try
		{
			/*** check session ***/
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			if (systemSession == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// A forward from a matched trigger wins. In that case the id and type parameters are
			// never read and the form is not repopulated.
			ActionForward forward = getActionForward(instance, editForm, mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}

			String idString = request.getParameter("id");
			String typeString = request.getParameter("type");
			// When the request has no type, the type already stored in the form's applied module
			// is kept.
			typeString = typeString == null?editForm.getVolumeShadowCopy().getAppliedModule().getType():typeString;

			if (idString == null)
			{
				// With no id, the form is shown as it is, without repopulating it or resetting its
				// buttons.
				return getActionForward(mapping, "success", request, response); // this is a request to forward to this servlet's JSP view
			}
			else
			{
				// populate the settings
				editVolumeShadowCopy(idString, typeString, (EditPolicyBean) session.getAttribute("EditPolicyBean"), request, editForm);

				// success
				return getActionForward(mapping, "success", request, response);
			}
		}
		catch (Throwable t)
		{
			// Any Throwable is logged as a GUI config error and leads to the failure view. This
			// includes a missing policy bean or applied module.
			ServerContext.getInstance().logException(t, "", error, SystemLog.Type.GUIConfigError);

			// failure
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * populate the Volume Shadow Copy settings for the user
	 * 
	 * @param id value of the id request parameter
	 * @param type value type (default or preempted)
	 * @param policyBean a class to store the policy's info
	 * @param request a browsing HttpServletRequest object that is sent from client
	 * @param editForm a class to store the Others config form
	 */
	private void editVolumeShadowCopy(String id, String type, EditPolicyBean policyBean, HttpServletRequest request, EditOthersBean editForm)
	{
		// Returns silently, leaving the form and its buttons unchanged.
		if (id == null || request == null || editForm == null)
		{
			return;
		}

		if (!NEW_ROW_ID.equals(id))
		{
			// Any type other than the DEFAULT name selects the preempted values.
			EditDefaultValuesBean defaultValuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(type)?policyBean.getDefaultValues():policyBean.getPreemptedValues();
			EditOthersBean vssBean = defaultValuesBean.getOthers().getEditVolumeShadowCopyBean(id);
			// If the id matches no stored item, the form keeps its current contents, but the OK
			// buttons are still set below.
			if (vssBean != null)
			{
				// Copies the stored item into the form. Edits then change only the form until OK
				// saves them back.
				vssBean.clone(editForm);
			}
		}
		else
		{
			// Clears every field left over from an earlier edit by cloning a blank bean onto the
			// form.
			new EditOthersBean().clone(editForm);
			AppliedModuleBean bean = editForm.getVolumeShadowCopy().getAppliedModule();
			// A fresh id means OkTrigger finds no stored item for it and appends the form as a new
			// entry.
			bean.setId(Key.generateID());
			bean.setAppliedModule("FILE");
			bean.setAppliedModuleList(EditUser.getWindowsTypeList(request, "OBM"));
			bean.setType(type);
			bean.setModeBean(new AppliedModuleBean$ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
		}

		setButtons(id, request, editForm);
	}

	private void setButtons(String id, HttpServletRequest request, EditOthersBean others)
	{
		if (id == null || others == null)
		{
			return;
		}

		// set buttons
		others.setLeftButtons(NEW_ROW_ID.equals(id) ? null : emptyButtons);
		// Add label for a new row, OK label otherwise. Both run the same okTrigger.
		if (NEW_ROW_ID.equals(id))
		{
			// The help button is included only when help is enabled for this request.
			if (HelpManager.isShowHelp(request))
			{
				others.setRightButtons(addCancelHelpButtons);
			}
			else
			{
				others.setRightButtons(addCancelButtons);
			}
		}
		else
		{
			if (HelpManager.isShowHelp(request))
			{
				others.setRightButtons(okCancelHelpButtons);
			}
			else
			{
				others.setRightButtons(okCancelButtons);
			}
		}
	}
}

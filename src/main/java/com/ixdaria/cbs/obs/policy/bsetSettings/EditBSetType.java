/*
 * Serves the dialog for adding a backup set type to the policy kept in the session under
 * "EditPolicyBean". execute picks the right-hand buttons, requires a logged-on SystemSession and
 * lets EditTabs dispatch to one of the triggers through getActionForward. If that yields no
 * forward, editBSetType fills the form with the types the policy does not yet have.
 * ADD_TYPE_TRIGGER later appends the chosen type to that same session policy and answers with an
 * "ajaxOK" header for the policy page, while CANCEL_TRIGGER answers with "ajaxCancel".
 */
package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditBSetType extends EditTabs<EditBSetType> implements IConstant
{
	public static final EditBSetType INSTANCE = new EditBSetType();

	/**
	 * Each lookup on the way from the session policy to the type holder returns null when missing
	 * and leaves the policy unchanged. Duplicates are kept out only by the choices the form
	 * offers, because getTypeList removes types already in this list.
	 */
	public static final ITrigger<EditBSetType> ADD_TYPE_TRIGGER = (action, mapping, form, request, response) ->
	{
		HttpSession session = request.getSession();
		EditBSetTypeBean theBean = (EditBSetTypeBean) form;

		// ### COMMON ###
		// Get the policy for modification...
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		// ### VALIDATE ###
		EditBSetSettingsBean bset = policyBean.getBsetSettings();
		if (bset == null)
			return null;

		EditBSetSettingsBean$BSetTypeBean bsetType = bset.getBsetType();
		if (bsetType == null)
			return null;

		// ### SAVE ###
		bsetType.getBackupSetTypeList().add(theBean.getType());

		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
	};

	public static final ITrigger<EditBSetType> CANCEL_TRIGGER = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

	public static final ITrigger<EditBSetType> NOOP_TRIGGER = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
	{
		// ### COMMON ###
		HttpSession session = request.getSession();

		EditBSetTypeBean theBean = (EditBSetTypeBean) actionForm;
		// Runs before the logon check, so the bean carries its buttons whichever forward is taken.
		setRightButtons(request, theBean);
		try
		{
			SystemSession sysSession = (SystemSession) session.getAttribute("system");
			if (sysSession == null)
				return getActionForward(mapping, "system-logon", request, response);

			// ### TAB ###
			ActionForward actionForward = getActionForward(EditBSetType.INSTANCE, theBean, mapping, request, response);
			// A forward from EditTabs, such as one produced by a trigger, is returned as is and
			// the form is not refilled.
			if (isForward(actionForward))
			{
				return actionForward;
			}

			// ### COMMON ###
			// Get the policy for modification...
			EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			if (policyBean == null)
				return getActionForward(mapping, "success", request, response);

			// ### EDIT ###
			editBSetType(policyBean, request, theBean);

			// ### ENTER ###
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			e.printStackTrace();

			ServerContext.getInstance().logError(e , "", "", SystemLog.Type.GUIConfigError);

			// ### OTHER ###
			return getActionForward(mapping, "failure", request, response);
		}
	}

	// ------------------------------------------
	// ### COMMON LOGIC ###
	// ------------------------------------------

	private void editBSetType(EditPolicyBean policyBean, HttpServletRequest request, EditBSetTypeBean theBean)
	{
		if (policyBean == null || request == null || theBean == null)
		{
			return;
		}

		// Prepare  the typeList for selection
		List<SelectOption> typeList = getTypeList(request, policyBean.getBsetSettings().getBsetType().getBackupSetTypeList());
		// When every type is already in the policy there is nothing to offer, and the form keeps
		// whatever it held.
		if (typeList.isEmpty())
		{
			return;
		}
		// The first remaining option becomes the preselected type, and its value is looked up as a
		// module to get the label key.
		SelectOption defaultSelection = typeList.get(0);
		theBean.setResKey(getResKey(com.ixdaria.obx.cxp.cpf.IConstant$Module.getModule(defaultSelection.getValue())));
		theBean.setType(defaultSelection.getValue());
		theBean.setTypeList(typeList);
	}

	/**
	 * Returns an empty list for a null request, and the full "OBM" list when existingTypeList is
	 * null. Otherwise any option whose value equals an existing type is dropped: options [A, B, C]
	 * with existing [B] give [A, C].
	 */
	public static List<SelectOption> getTypeList(HttpServletRequest request, List<String> existingTypeList)
	{
		List<SelectOption> list = new ArrayList<SelectOption>();
		if (request == null)
		{
			return list;
		}

		list = EditUser.getBackupSetTypeList(request, null, "OBM");
		if (existingTypeList == null)
		{
			return list;
		}

		// Removal goes through the iterator so the list can shrink while it is walked, and the
		// inner break stops at the first match.
		for (Iterator<SelectOption> i = list.iterator(); i.hasNext();)
		{
			SelectOption currentOption = i.next();
			for (String existingType : existingTypeList)
			{
				if (currentOption.getValue().equals(existingType))
				{
					i.remove();
					break;
				}
			}
		}
		return list;
	}

	/**
	 * Throws for a null module, which execute catches and turns into the "failure" forward. A null
	 * or empty resource key falls back to the module name.
	 */
	private static String getResKey(com.ixdaria.obx.cxp.cpf.IConstant$Module module)
	{
		if (module == null)
		{
			throw new IllegalArgumentException("[EditBSetType.getResKey] module cannot be null");
		}

		String resKey = module.getResKey();
		if (resKey == null || "".equals(resKey))
		{
			resKey = module.getName();
		}
		return resKey;
	}

	// ------------------------------------------
	// ### COMMON BUTTON LOGIC ###
	// ------------------------------------------

	private void setRightButtons(HttpServletRequest request, EditBSetTypeBean theBean)
	{
		// A null bean gets no buttons. Otherwise HelpManager.isShowHelp chooses between the set
		// with help and the set without it.
		if (theBean == null)
		{
			return;
		}
		else if (HelpManager.isShowHelp(request))
		{
			theBean.setRightButtons(EditBSetTypeBean.RIGHT_BUTTONS);
		}
		else
		{
			theBean.setRightButtons(EditBSetTypeBean.RIGHT_BUTTONS_NO_HELP);
		}
	}
}

package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// Saves the edited Volume Shadow Copy settings into the policy's default or preempted values
class OkTrigger implements ITrigger<EditVolumeShadowCopy>
{
	// Return an ActionForward instance that describes where and how control is to be forwarded
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditOthersBean editForm = (EditOthersBean) form;

		// nothing to save without the form and its applied module
		if (editForm == null || editForm.getVolumeShadowCopy() == null || editForm.getVolumeShadowCopy().getAppliedModule() == null)
			return null;
		
		// The type and id of this bean choose the target values and the item to update.
		AppliedModuleBean appliedModuleBean = editForm.getVolumeShadowCopy().getAppliedModule();

		// retrieve policy's info
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		
		// Each null return here leaves the policy unchanged.
		if(policyBean == null)
			return null;
		
		// get the target values according to type (default or preempted)
		EditDefaultValuesBean valuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModuleBean.getType()) ? policyBean.getDefaultValues() : policyBean.getPreemptedValues();
		
		if(valuesBean == null)
			return null;
		
		EditDefaultValuesBean$OthersBean othersBean = valuesBean.getOthers();
		if (othersBean == null || othersBean.getEditVolumeShadowCopyBeanList() == null)
		{
			return null; // no list to save into
		}

		try
		{
			// Runs before any change, so a name clash aborts the save with the list untouched.
			checkDuplicatedName(editForm, othersBean.getEditVolumeShadowCopyBeanList(), request);
		
			EditOthersBean vssBean = othersBean.getEditVolumeShadowCopyBean(appliedModuleBean.getId());
			// A clone is appended so later changes to the form do not alter the stored entry.
			if (vssBean == null)
			{
				// add a new item
				othersBean.getEditVolumeShadowCopyBeanList().add(editForm.clone());
			}
			else
			{
				// overwrite the values of the existing item
				editForm.clone(vssBean);
			}
		}
		catch (Exception e)
		{
			// The message, such as the localized duplicate-name text, is shown through the error
			// forward.
			ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.createErrorForward(e.getMessage());
		}

		// On success, returns to the policy edit page with the "ajaxOK" header.
		return EditVolumeShadowCopy.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
	}

	/**
	 * Make sure there is no other applied module with the same name.
	 * 
	 * @param vss VssBean with type
	 * @param list a list of VssBean
	 * @param request HttpServletRequest
	 * @throws Exception if another item in the list has the same name
	 */
	private void checkDuplicatedName(EditOthersBean vss, ArrayList<EditOthersBean> list, HttpServletRequest request) throws Exception
	{
		if (vss == null || list == null || request == null)
			return;

		// Items with the same id are skipped, so re-saving an existing item never clashes with
		// itself. Names are compared with String.equals, which is exact and case-sensitive.
		for (EditOthersBean vssItem : list)
		{
			if (!vss.getVolumeShadowCopy().getAppliedModule().getId().equals(vssItem.getVolumeShadowCopy().getAppliedModule().getId()))
			{
				if (vss.getVolumeShadowCopy().getAppliedModule().getName().equals(vssItem.getVolumeShadowCopy().getAppliedModule().getName()))
				{
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}
		}
	}
}

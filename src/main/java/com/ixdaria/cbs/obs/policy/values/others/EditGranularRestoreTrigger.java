/*
 * Saves the granular-restore dialog into the session's EditPolicyBean when OK or Add is pressed.
 * The row's type selects the default or preempted value set, and a name used by another row is
 * refused. Otherwise a copy of the form is appended, or the form is copied onto the stored row
 * with the same id, and the answer is ajaxOK. Missing beans yield a null forward, and a failure
 * yields an error forward with the message.
 */
package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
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

class EditGranularRestoreTrigger implements ITrigger<EditGranularRestore>
{

	/**
	 * Returns null with nothing stored when the form, its applied modules, the session policy
	 * bean, the selected value set or its list is missing.
	 */
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditOthersBean bean = (EditOthersBean) form;
		if (bean != null && bean.getGranularRestore() != null && bean.getGranularRestore().getAppliedModules() != null)
		{
			AppliedModulesBean appliedModulesBean = bean.getGranularRestore().getAppliedModules();
			EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			if (policyBean == null)
			{
				return null;
			}
			EditDefaultValuesBean valuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModulesBean.getType())
					? policyBean.getDefaultValues()
					: policyBean.getPreemptedValues();
			if (valuesBean == null)
			{
				return null;
			}

			EditDefaultValuesBean$OthersBean othersBean = valuesBean.getOthers();
			if (othersBean == null || othersBean.getEditGranularRestoreBeanList() == null)
				return null;

			try
			{
				// The name check comes before any change, so a refused row leaves the list exactly
				// as it was.
				checkDuplicateName(bean, othersBean.getEditGranularRestoreBeanList(), request);

				// Finding no stored row with the form's id means the row is new and a copy is
				// appended; finding one means the form is copied onto it.
				EditOthersBean editOthersBean = othersBean.getEditGranularRestoreBean(appliedModulesBean.getId());
				if (editOthersBean == null)
				{ // Add
					othersBean.getEditGranularRestoreBeanList().add(bean.clone());
				}
				else
				{ // Edit
					bean.clone(editOthersBean);
				}
			}
			catch (Exception e)
			{
				// The duplicate-name exception and any other exception are logged, and the message
				// is sent back as an error forward instead of ajaxOK.
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.forMessage(e.getMessage());
			}

			return EditGranularRestore.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}

		return null;
	}
	
	/**
	 * Throws with the localised DuplicatedName message when a row with another id carries the same
	 * name. Example: saving id A named X with id B named X in the list fails, while the entry A
	 * named X itself is skipped, so unchanged names pass.
	 */
	private void checkDuplicateName(EditOthersBean aEditOtherBean, ArrayList<EditOthersBean> aOtherBeanList, HttpServletRequest aRequest) throws Exception
	{
		if (aEditOtherBean == null || aOtherBeanList == null || aRequest == null)
		{
			return;
		}
		
		for (EditOthersBean otherBean : aOtherBeanList)
		{
			if (!aEditOtherBean.getGranularRestore().getAppliedModules().getId().equals(otherBean.getGranularRestore().getAppliedModules().getId())
				&& aEditOtherBean.getGranularRestore().getAppliedModules().getName().equals(otherBean.getGranularRestore().getAppliedModules().getName()))
			{
				throw new Exception(MessageLookup.getMessage(aRequest, "jsp.obs.policy.values.error.DuplicatedName"));
			}
		}
	}
}

/*
 * Saves the follow-link dialog into the EditPolicyBean kept in the session when OK or Add is
 * pressed. It picks the default or preempted value set by the row's type and rejects a name that
 * another row already uses. It then appends a copy of the form or copies the form onto the stored
 * row with the same id, and answers ajaxOK. Missing beans give a null forward, and a failed save
 * gives an error forward carrying the message.
 */
package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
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

class EditFollowLinkTrigger implements ITrigger<EditFollowLink>
{

	/**
	 * Returns null with nothing saved when any of these is missing: the form, its applied module,
	 * the session policy bean, the chosen value set, or its list.
	 */
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditOthersBean bean = (EditOthersBean) form;
		if (bean != null && bean.getFollowLink() != null && bean.getFollowLink().getAppliedModule() != null)
		{
			AppliedModuleBean FollowLinkBean = bean.getFollowLink().getAppliedModule();
			EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			if (policyBean == null)
			{
				return null;
			}
			EditDefaultValuesBean valuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(FollowLinkBean.getType())
					? policyBean.getDefaultValues()
					: policyBean.getPreemptedValues();
			if (valuesBean == null)
			{
				return null;
			}

			EditDefaultValuesBean$OthersBean othersBean = valuesBean.getOthers();
			if (othersBean == null || othersBean.getEditFollowLinkBeanList() == null)
				return null;

			try
			{
				// The duplicate check runs before the list is changed, so a rejected name never
				// reaches the stored rows.
				checkDuplicateName(bean, othersBean.getEditFollowLinkBeanList(), request);

				// A new row's generated id matches no stored row, so a copy of the form is
				// appended; an existing id gets the form copied onto the stored bean.
				EditOthersBean editOthersBean = othersBean.getEditFollowLinkBean(FollowLinkBean.getId());
				if (editOthersBean == null)
				{ // Add
					othersBean.getEditFollowLinkBeanList().add(bean.clone());
				}
				else
				{ // Edit
					bean.clone(editOthersBean);
				}
			}
			catch (Exception e)
			{
				// Any exception, the duplicate-name one included, is logged and its message is
				// returned as an error forward instead of the ajaxOK response.
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.forMessage(e.getMessage());
			}

			return EditFollowLink.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}

		return null;
	}
	
	/**
	 * Throws with the localised DuplicatedName message when a row with a different id has the same
	 * name. Example: saving id A named X while the list holds id B named X fails, but the entry A
	 * named X is skipped, so a row may keep its own name.
	 */
	private void checkDuplicateName(EditOthersBean aEditOtherBean, ArrayList<EditOthersBean> aOtherBeanList, HttpServletRequest aRequest) throws Exception
	{
		if (aEditOtherBean == null || aOtherBeanList == null || aRequest == null)
		{
			return;
		}
		
		for (EditOthersBean otherBean : aOtherBeanList)
		{
			if (!aEditOtherBean.getFollowLink().getAppliedModule().getId().equals(otherBean.getFollowLink().getAppliedModule().getId())
				&& aEditOtherBean.getFollowLink().getAppliedModule().getName().equals(otherBean.getFollowLink().getAppliedModule().getName()))
			{
				throw new Exception(MessageLookup.getMessage(aRequest, "jsp.obs.policy.values.error.DuplicatedName"));
			}
		}
	}
}

/*
 * Commits an edited compression entry from the submitted form into the policy that the session is
 * editing. It walks from the form to the session's EditPolicyBean and picks the default or the
 * preempted value set by the entry's type. If any link in that chain is missing, it returns a null
 * forward and changes nothing. A name clash with another entry ends in an error forward. Otherwise
 * an id not yet in the list appends a clone of the form, and a known id writes the form onto the
 * stored entry, after which the "ajaxOK" header response for the policy editing URL is returned.
 */
package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

class EditCompressions$1 implements ITrigger<EditCompressions> {
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		EditOthersBean editBean = (EditOthersBean) form;
		// Every later step dereferences the applied-modules bean, so a form without one is turned
		// away before the session is touched.
		if (editBean == null || editBean.getCompressions() == null || editBean.getCompressions().getAppliedModules() == null)
			return null;

		AppliedModulesBean bean = editBean.getCompressions().getAppliedModules();
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		EditDefaultValuesBean defaultValues;
		// Only an exact match on the DEFAULT type name selects the default values; any other type,
		// including a null one, selects the preempted values.
		if (ValueType.DEFAULT.getName().equals(bean.getType()))
			defaultValues = policyBean.getDefaultValues();
		else
			defaultValues = policyBean.getPreemptedValues();

		if (defaultValues == null)
			return null;

		final EditDefaultValuesBean$OthersBean othersBan = defaultValues.getOthers();
		if (othersBan == null || othersBan.getEditCompressionsBeanList() == null)
			return null;

		try {
			// The duplicate check runs before any write, so a clash leaves the session list
			// exactly as it was.
			checkDuplicatedName(editBean, othersBan.getEditCompressionsBeanList(), request);
			// The id lookup chooses between adding and updating: a freshly generated id is not in
			// the list yet and is appended, while an existing id is overwritten in place.
			EditOthersBean sessionBean = othersBan.getEditCompressionsBean(bean.getId());
			if (sessionBean == null)
				othersBan.getEditCompressionsBeanList().add(editBean.clone());
			else
				editBean.clone(sessionBean);
		} catch (Exception ex) {
			// Any exception inside the block is logged and its message becomes the error page,
			// including the duplicate-name error and a NullPointerException from a list entry
			// without applied modules.
			ServerContext.getInstance().logErrorMessage(ex.getMessage(), ex, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(ex.getMessage());
		}
		return EditCompressions.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
	}

	// Rejects a name that another entry with a different id already uses
	private void checkDuplicatedName(EditOthersBean editBean, ArrayList<EditOthersBean> compressionsBeans, HttpServletRequest request) throws Exception {
		if (editBean == null || compressionsBeans == null || request == null)
			return;

		for (EditOthersBean bean : compressionsBeans) {
			// Skipping the same id lets an entry be saved again under its own name; for example id
			// A named "zip" against the list [A:"zip"] passes, but a new id B named "zip" throws.
			if (editBean.getCompressions().getAppliedModules().getId().equals(bean.getCompressions().getAppliedModules().getId()))
				continue;
			if (editBean.getCompressions().getAppliedModules().getName().equals(bean.getCompressions().getAppliedModules().getName()))
				throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
		}
	}
}

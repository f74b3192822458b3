/*
 * Deletes the policies whose rows are checked in the submitted list form. For each checked row, it
 * drops the session's edit copy of the policy and, if the policy manager still holds a policy with
 * that ID, removes it there. When at least one policy was removed, the policy list is written out
 * and the policies are applied again; a failure in either step is rethrown as a RuntimeException.
 * A read-only admin changes nothing, and every path returns null.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure10 implements ITrigger<ShowAccess> {
	@Override
	public ActionForward execute(StrutsAction a_strutsAction, ActionMapping a_actionMapping, ActionForm a_actionForm,
			HttpServletRequest a_req, HttpServletResponse a_rsp) {

		HttpSession v_ssn = a_req.getSession();
		ListPoliciesBean v_bean = (ListPoliciesBean) a_actionForm;
		ShowAccessBean v_showAccessBean = (ShowAccessBean) v_ssn.getAttribute("ShowAccessBean");

		Admin v_admin = (Admin) v_ssn.getAttribute("system");
		boolean v_bSave = false;
		// Only an admin who is not read-only reaches the delete logic, and nothing is touched when
		// the session has no ShowAccessBean.
		if (!v_admin.isReadOnly()) {
			if (v_showAccessBean == null)
				return null;

			for (ListTableRow v_row : v_bean.getRows()) {
				if (v_row.isChecked()) {
					// A row with ID 2 is never deleted, even when checked.
					if ( "2".equals(Long.toString(v_row.getId())) ) {
						continue;
					}
					String v_id = Long.toString(v_row.getId());

					// The edit copy is dropped even when the manager has no matching policy, so
					// stale session entries are still cleared.
					v_showAccessBean.removeEditPolicyBean(v_id);
					if (hasPolicy(v_id)) {
						ShowAccess.printDebug("[ShowAccess.TRIGGER_DELETE_POLICY] Begin removing policy");
						ServerContext.getPolicyManager().removePolicy(Long.toString(v_row.getId()));
						v_bSave = true;
					}
				}
			}

			// Saving and applying run once for the whole batch, not once per row.
			if (v_bSave) {
				try {
					v_showAccessBean.setReloadPolicyList(false);
					ShowAccess.printDebug("[ShowAccess.TRIGGER_DELETE_POLICY] Begin writing policy");
					com.ixdaria.obs.core.ServerConfig.savePolicyListXml();

					PolicyUtil.apply();
				} catch (Exception e) {
					// write failures are reported to the caller
					throw new RuntimeException("Failed to save policy list or apply policies", e);
				}
			}
		}

		return null;
	}

	/**
	 * Returns true only when the manager's current policy list holds a policy whose ID equals
	 * a_policyID exactly; a null ID or a null list gives false.
	 */
	private boolean hasPolicy(String a_policyID) {
		if (a_policyID == null) {
			return false;
		}

		PolicyList v_policyList = ServerContext.getPolicyManager().getPolicyList();
		if (v_policyList == null) {
			return false;
		}

		for (Policy v_policy : v_policyList.getPolicyList()) {
			if (a_policyID.equals(v_policy.getID())) {
				return true;
			}
		}

		return false;
	}
}

/*
 * Handles a Struts request that deletes the checked rows of a policy list form. It reads the
 * access bean and the logged-in admin from the session, does nothing for a read-only admin or when
 * the bean is missing, and removes each checked policy that still exists. If any were removed, it
 * saves the policy list once. It then refreshes the policies of each user group that referenced a
 * removed id. Every path returns a null forward or throws.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.HashSet;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

class DeletePolicyTrigger implements ITrigger<ShowAccess>
{

	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		ListPoliciesBean listPoliciesBean = (ListPoliciesBean)form;
		ShowAccessBean showAccessBean = (ShowAccessBean)session.getAttribute("ShowAccessBean");
		
		// The "system" attribute must hold an Admin, because isReadOnly is called on it before any
		// other check.
		Admin adminLogin = (Admin)session.getAttribute("system");
		
		if (adminLogin.isReadOnly())
		{
			return null;
		}
		if (showAccessBean == null)
		{
			return null;
		}
		
		HashSet<String> policyIDs = new HashSet<String>();
		for (ListTableRow row : listPoliciesBean.getRows())
		{
			if (!row.isChecked())
			{
				continue;
			}
			
			// Ids are compared as decimal strings, both against "2" and in policyExists.
			String policyID = Long.toString(row.getId());
			
			// policy "2" is never deleted
			if ("2".equals(policyID))
			{
				continue;
			}

			// Clean up edit policy bean before deletion
			showAccessBean.removeEditPolicyBean(policyID);
			
			// Go delete the policy
			if (policyExists(policyID)) 
			{
				ShowAccess.printDebug("[ShowAccess.TRIGGER_DELETE_POLICY] Begin removing policy");
				// policyExists runs first, so removePolicy is only called for an id found in the
				// current list, and its result supplies the name that is logged.
				Policy policy = ServerContext.getPolicyManager().removePolicy(policyID);
				// Only ids actually removed are collected, so unchecked rows, id "2" and ids not
				// found never trigger a save.
				policyIDs.add(policyID);
				ShowAccess.logRemovedPolicy(policyID, policy.getName(), Util.getRemoteAddr(request, true), "[ShowAccess]");
			}
		}
		
		if (!policyIDs.isEmpty())
		{
			try
			{
				// The reload flag is cleared before writing, so it is already false if
				// writePolicies or a group update throws.
				showAccessBean.setReloadPolicyList(false);
				ShowAccess.printDebug("[ShowAccess.TRIGGER_DELETE_POLICY] Begin writing policy");
				ServerContext.writePolicies();
				// Keys that are not UserGroup instances are skipped.
				for (IKey key : ServerContext.getUserGroupList().getKeys())
				{
					if (!(key instanceof UserGroup)) continue;
					UserGroup userGroup = (UserGroup)key;
					List<String> policyIDList = userGroup.getPolicyIDList();
					
					for (String policyID : policyIDs)
					{
						if (policyIDList.contains(policyID))
						{
							PolicyLoader.updateGroupPolicies(userGroup.getGroupID());
							// The break keeps each group to one update. For example, a group
							// listing both "5" and "7", when both were removed, is updated once.
							break;
						}
					}
				}
			}
			catch (Exception e)
			{
				// failures while saving policies or updating groups are reported to the caller
				throw new RuntimeException("Failed to save policy list or update group policies", e);
			}
		}
	    
		return null;
	}

	/**
	 * Scans the whole current policy list. It returns false for a null id or a null list.
	 */
	private boolean policyExists(String policyID)
	{
		if (policyID == null)
		{
			return false;
		}
		
		PolicyList list = ServerContext.getPolicyManager().getPolicyList();
		
		if (list == null)
		{
			return false;
		}
		
		for (Policy policy : list.getPolicyList())
		{
			if (policyID.equals(policy.getID()))
			{
				return true;
			}
		}
		
		return false;
	}
}

/*
 * Drives the page for choosing policies to attach to the user group being edited, whose bean lives
 * in the session as "EditUserGroupBean". execute sets the help-dependent buttons, checks logon and
 * trigger dispatch, then rebuilds the candidate table. Candidates come from the access page's
 * edited policies when that bean and its list exist, otherwise from the server's policy manager,
 * and in both cases isFilter drops policies already attached or of a non-matching type. okTrigger
 * copies the ids of checked rows into the user group bean and returns to the parent page with
 * "ajaxOK"; cancelTrigger returns with "ajaxCancel" and changes nothing.
 */
package com.ixdaria.cbs.obs.access.userGroup;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implements the add user group policy page operations.
 */
public class EditAddPolicy extends EditTabs<EditAddPolicy> implements IConstant
{
	/**
	 * A singleton instance of EditAddPolicy class.
	 */
	public static final EditAddPolicy instance = new EditAddPolicy();

	/**
	 * Implementation for "OK" button
	 * Add policy to user group policy table.
	 */
	public static final ITrigger<EditAddPolicy> okTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		EditAddPolicyBean bean = (EditAddPolicyBean) form;
		EditUserGroupBean userGroupBean = (EditUserGroupBean) session.getAttribute("EditUserGroupBean");
		
		// If the table or the group's policy id list is missing, nothing is added and null is
		// returned.
		if (bean == null || bean.getListPolicies() == null || userGroupBean == null || userGroupBean.getPolicyIDList() == null)
		{
			return null;
		}
		
		// Only checked rows are added; the row id is the policy ID that addRow parsed to a long,
		// turned back into a string here.
		for (ListTableRow row : bean.getListPolicies().getRows())
		{
			if (!row.isChecked())
			{
				continue;
			}
			
			userGroupBean.addPolicyID(Long.toString(row.getId()));
		}
		
		// Returns the parent user group page URL with the "ajaxOK" header, presumably so the
		// client reloads that page.
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USERGROUP_EDITUSERGROUP.getUrl(), "ajaxOK");
	};

	/**
	 * Cancel trigger: returns to the parent user group page.
	 */
	public static final ITrigger<EditAddPolicy> cancelTrigger = (action, mapping, form, request, response) -> {
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USERGROUP_EDITUSERGROUP.getUrl(), "ajaxCancel");
	};

	/**
	 * Empty trigger. Does nothing.
	 */
	public static final ITrigger<EditAddPolicy> emptyTrigger = (action, mapping, form, request, response) -> {
		return null;
	};

	/**
	 * execute the operation.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditAddPolicyBean bean = (EditAddPolicyBean) form;
		// Buttons are set before the logon check, so they are in place whichever forward is
		// returned.
		setRightButtons(request, bean);
		try
		{
			if ((SystemSession) session.getAttribute("system") == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			ActionForward actionForward = getActionForward(instance, bean, mapping, request, response);
			if (isForward(actionForward))
			{
				return actionForward;
			}
			
			// Either bean may be absent; a missing user group bean makes editAddPolicy return
			// without touching the table.
			ShowAccessBean accessBean = (ShowAccessBean)session.getAttribute("ShowAccessBean");
			EditUserGroupBean userGroupBean = (EditUserGroupBean)session.getAttribute("EditUserGroupBean");
			
			editAddPolicy(userGroupBean, accessBean, bean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Fill the policy table with the policies that can be added to the user group
	 * @param userGroupBean user group being edited
	 * @param showAccessBean access page bean holding the edited policies, if any
	 * @param editAddPolicyBean bean of the add policy page
	 */
	private void editAddPolicy(EditUserGroupBean userGroupBean, ShowAccessBean showAccessBean, EditAddPolicyBean editAddPolicyBean)
	{
		if (userGroupBean == null || editAddPolicyBean == null)
		{
			return;
		}
		
		// An existing table bean is reused and cleared, so rows from a previous render never
		// linger.
		ListPoliciesBean listPoliciesBean = editAddPolicyBean.getListPolicies();
		if (listPoliciesBean == null)
		{
			listPoliciesBean = new ListPoliciesBean();
			editAddPolicyBean.setListPolicies(listPoliciesBean);
		}
		else
		{
			listPoliciesBean.clearRows();
		}
		
		ArrayList<ListTableRow> listTableRows = new ArrayList<ListTableRow>();
		listPoliciesBean.setRows(listTableRows);
		// The pick list offers no buttons for creating or deleting rows.
		listPoliciesBean.setCreateRowButton(null);
		listPoliciesBean.setDeleteRowButton(null);

		// Policies being edited on the access page take precedence; the policy manager is used
		// only when that bean or its list is missing.
		if (showAccessBean != null && showAccessBean.getEditPolicyBeanList() != null)
		{
			for (EditPolicyBean editPolicyBean : showAccessBean.getEditPolicyBeanList())
			{
				EditGeneralBean editGeneralBean = editPolicyBean.getGeneral();
				if (editGeneralBean != null)
				{
					// set panel general table rows
					if (!isFilter(userGroupBean.getPolicyIDList(),
							editGeneralBean.getId(), 
							userGroupBean.getType(),
							editGeneralBean.getType()))
					{
						addRow(editGeneralBean.getId(), editGeneralBean.getName(), editGeneralBean.getOwner(), listTableRows);
					}
				}
			}
		}
		else
		{
			PolicyList policyList = ServerContext.getPolicyManager().getPolicyList();
			if (policyList == null)
			{
				// With no policy list available the table stays empty but installed.
				return;
			}
	
			for (Policy policy : policyList.getPolicyList())
			{
				if (!isFilter(userGroupBean.getPolicyIDList(),
							  policy.getID(),
							  userGroupBean.getType(), 
							  policy.getType().getName()))
				{
					addRow(policy.getID(), policy.getName(), policy.getOwner(), listTableRows);
				}
			}
		}
	}

	/**
	 * Returns true when a policy must be left out of the table. Any null argument keeps the
	 * policy. An id already attached always excludes it. A billing policy is kept whatever the
	 * group's type. Any other policy is kept only when its type equals the group's type; for
	 * example, a non-billing policy of type "B" in a group of type "A" is excluded.
	 */
	private boolean isFilter(List<String> policyIDList,
							 String id,
							 String filterType,
							 String policyType)
	{
		if (policyIDList == null || 
			id == null || 
			filterType == null || 
			policyType == null)
		{
			return false;
		}

		if (policyIDList.contains(id))
		{
			return true;
		}
		else if (Policy$Type.BILLING.getName().equals(policyType))
		{
			return false;
		}
		else if (!filterType.equals(policyType))
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Add policy information to list
	 * @param id policy's id
	 * @param name policy's name
	 * @param owner policy's owner
	 * @param listTableRows listed policy information list
	 */
	private void addRow(String id, String name, String owner, ArrayList<ListTableRow> listTableRows)
	{
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		IConstant$Column column;

		column = new IConstant$Column(AddPolicyColumns.ID, false, true);
		columns.add(new ListTableColumn(column, id));
		column = new IConstant$Column(AddPolicyColumns.NAME, true, false);
		columns.add(new ListTableColumn(column, name));
		column = new IConstant$Column(AddPolicyColumns.OWNER, true, false);
		// An empty owner is shown as "--"; any other owner is shown through the account manager's
		// admin name lookup.
		columns.add(new ListTableColumn(column, "".equals(owner) ? "--" : AccountManager.getAdminName(owner)));

		// Parsing the id as a long throws for a non-numeric id; execute catches it and routes to
		// "failure".
		listTableRows.add(new ListTableRow(columns, Long.parseLong(id), false, true, false));
	}

	/**
	 * Set the right buttons
	 * @param request current request
	 * @param bean bean of the add policy page
	 */
	private void setRightButtons(HttpServletRequest request, EditAddPolicyBean bean)
	{
		// Set normal page help button
		if (HelpManager.isShowHelp(request))
		{
			// The choice between the two button sets follows whether help is enabled for this
			// request.
			bean.setRightButtons(EditAddPolicyBean.RIGHT_BUTTONS);
		}
		// Set the page of without help button
		else
		{
			bean.setRightButtons(EditAddPolicyBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

}

/*
 * Validates a policy submitted from the access-settings form, then either adds it to the session's
 * policy list or updates the stored copy, and answers the AJAX request. execute pulls the edited
 * EditPolicyBean from the form and the ShowAccessBean from the session, then runs checks that
 * throw an Exception carrying a localized message: duplicate names, disabling system destinations,
 * empty or pool-only destination options, and empty mobile destinations. Next it copies quota and
 * instant-restore values from the system-destination table rows into the destination beans, and
 * blanks the application name when it may not be customized. Any exception is logged and sent back
 * as an error forward; success forwards to the show-access URL with an "ajaxOK" header.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.AjaxForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ScaledValueUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListView;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.userSettings.CustomDestinationListColumns;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Callback method after editing a policy in OBS/CBS.
 *
 */
final class EditPolicyClosure implements ITrigger<EditPolicy>
{
	/**
	 * Returns null and changes nothing when the form, its general or user settings, its backup-set
	 * destination options, the session ShowAccessBean or that bean's policy list is missing. Every
	 * check runs before applySystemDestRows and the list update, so a rejected edit reaches
	 * neither.
	 */
	@Override
	public ActionForward execute(final StrutsAction sa, final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditPolicyBean policy = (EditPolicyBean)form;
		ShowAccessBean showAccess = (ShowAccessBean)session.getAttribute("ShowAccessBean");
		if (policy == null || policy.getGeneral() == null || policy.getUserSettings() == null || policy.getBsetSettings().getDestOpt() == null || showAccess == null || showAccess.getEditPolicyBeanList() == null)
		{
			return null;
		}
		
		try
		{
			// The stored bean with the submitted id holds the pre-edit state. Null means the
			// policy is new, so the disable check and the destination-option check below run only
			// for policies that already exist.
			EditPolicyBean oldEditPolicyBean = showAccess.getEditPolicyBean(policy.getGeneral().getId());
			
			// Runs for new and existing policies alike, before any bean is modified.
			checkDuplicatedPolicyName(policy, showAccess.getEditPolicyBeanList(), request);
			if (oldEditPolicyBean != null)
			{
				// The stored and submitted destination options are compared so the check can spot
				// a switch from enabled to disabled.
				checkSysDestOnDisable(oldEditPolicyBean.getBsetSettings().getDestOpt(),
						policy.getBsetSettings().getDestOpt(), policy.getGeneral().getId(), request, policy);
	            checkDestOpt(policy.getBsetSettings().getDestOpt(), request);
			}
            // The mobile destination check applies whether or not the policy is new.
            checkNotEmptyMobileDest(policy.getMobileSettings().getDestOpt(), request);
			
			// Row values are copied into the destination beans only after every check has passed.
			applySystemDestRows(policy.getBsetSettings().getDestOpt());
			clearApplicationName(policy.getBsetSettings().getDestOpt());
			// A null result here sends the policy down the add path; otherwise the submitted bean
			// is cloned against the stored one.
			EditPolicyBean currentEditPolicyBean = showAccess.getEditPolicyBean(policy.getGeneral().getId());
			if(currentEditPolicyBean == null)
			{
				addNewPolicy(policy, request, showAccess);
			}
			else
			{
				policy.clone(currentEditPolicyBean);
			}
			// Reached only when no check threw, and set on both the add and the update path.
			showAccess.setReloadPolicyList(false);
		}
		catch (Exception e)
		{
			// Validation failures put their localized text in the exception message, so the user
			// sees the same text that is logged as a GUIConfigError.
			String msg = e.getMessage();
			ServerContext.getInstance().log(msg, e, "", "", SystemLog.Type.GUIConfigError);
			return AjaxForwards.errorForward(msg);
		}
		return EditPolicy.executeNAddHeader(request,response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxOK");
	}
	
	/**
	 * Throws EmptyMobileDest only when the mobile destination options are enabled and both the
	 * system-destination list and the custom-destination list are empty. Disabled options with
	 * empty lists pass.
	 */
	private void checkNotEmptyMobileDest(EditBSetSettingsBean.DestOptBean destOpt, HttpServletRequest request) throws Exception
    {
	    if (destOpt.isEnable() && destOpt.getSystemDestinationList().size() == 0 && destOpt.getEditCustomDestinationList().size() == 0)
	    {
	        throw new Exception(MessageBundle.getMessage(request, "jsp.obs.policy.error.EmptyMobileDest"));
	    }
    }

	/**
	 * Skips the policy whose id equals the edited one, so saving a policy under its current name
	 * does not match itself. Throws at the first other policy whose name is exactly equal,
	 * compared case-sensitively with String.equals. Example: stored ids 1 and 2 are named "A" and
	 * "B"; editing id 1 to "B" throws, while keeping "A" passes. Any null argument skips the
	 * check.
	 */
	private void checkDuplicatedPolicyName(EditPolicyBean editPolicyBean, ArrayList<EditPolicyBean> editPolicyBeanList, HttpServletRequest request) throws Exception
	{
		if (editPolicyBean == null || editPolicyBeanList == null || request == null)
		{
			return;
		}
		for (EditPolicyBean temp : editPolicyBeanList)
        {
	        if (editPolicyBean.getGeneral().getId().equals(temp.getGeneral().getId()))
	        {
	        	continue;
	        }

	        if (editPolicyBean.getGeneral().getName().equals(temp.getGeneral().getName()))
	        {
	        	throw new Exception(MessageBundle.getMessage(request, "jsp.obs.policy.addNewPolicy.error.DuplicatedName"));
	        }
        }
	}
	
	/**
	 * Acts only when the stored options were enabled and the submitted ones are disabled. In that
	 * case the submitted system-destination rows go to EditPolicy.checkSysDest, with the
	 * DisableDestOpt message key, and to EditPolicy.checkSysDest4Policy. The method declares no
	 * checked exception, so any error must come from those calls.
	 */
	private void checkSysDestOnDisable( EditBSetSettingsBean.DestOptBean oldDestOpt,
	                                    EditBSetSettingsBean.DestOptBean newDestOpt,
	                                    String policyId,
	                                    HttpServletRequest request,
	                                    EditPolicyBean pb)
	{
		if (oldDestOpt.isEnable() && !newDestOpt.isEnable())
		{
			ArrayList<ListTableRow> sysDestRows = (ArrayList<ListTableRow>)newDestOpt.getListSystemDestinations().getRows();
            EditPolicy.checkSysDest(sysDestRows,
                                    true,
                                    policyId,
                                    request,
                                    "jsp.obs.policy.userSettings.destOpt.error.DisableDestOpt");
            EditPolicy.checkSysDest4Policy(sysDestRows, true, pb, request);
			
		}
	}

	/**
	 * Skipped when the options are disabled. Otherwise it first requires at least one system or
	 * custom row, then rejects a custom list made only of pooled destinations.
	 */
	private void checkDestOpt(EditBSetSettingsBean.DestOptBean destOpt, HttpServletRequest request) throws Exception
	{
	    if (destOpt == null || !destOpt.isEnable() || request == null)
	    {
	        return;
	    }
		checkBkpDestOptNotEmpty((ArrayList<ListTableRow>)destOpt.getListSystemDestinations().getRows(),
								(ArrayList<ListTableRow>)destOpt.getListCustomDestinations().getRows(),
								request);
		checkNoStandardDestExceptPool((ArrayList<ListTableRow>)destOpt.getListCustomDestinations().getRows(), request);
	}
	
	/**
	 * Check backup destination options and if both options are empty then return an error.
	 * 
	 * @param sysDestRows System destination rows.
	 * @param customDestRows Custom destination rows.
	 * @param request The HttpServletRequest object 
	 * @throws Exception Thrown then an error message.
	 */
	private void checkBkpDestOptNotEmpty(ArrayList<ListTableRow> sysDestRows, ArrayList<ListTableRow> customDestRows, HttpServletRequest request) throws Exception
	{
		// A missing row list skips the check rather than counting as empty.
		if (sysDestRows == null || customDestRows == null)
		{
			return;
		}
		
		if (sysDestRows.isEmpty() && customDestRows.isEmpty())
		{
			throw new Exception(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.destOpt.error.EmptyBkpDestOpt"));
		}
	}
	/**
	 * Check to make sure not having any normal destination other than the pooled destination type<br>
	 * @param customDestRows the list of bakcup destination in backup set
	 * @param request http request
	 * @throws Exception if not allow to have standard destination besides the pooled destination type
	 */
	private void checkNoStandardDestExceptPool(ArrayList<ListTableRow> customDestRows,
	                                           HttpServletRequest request) throws Exception
	{
	    if (request == null || customDestRows == null)
	    {
	        return;
	    }
	    
	    // Without any pooled row there is nothing to enforce, and an empty list also returns here.
	    if (findPooledRow(customDestRows) == null)
	    {
	        return;
	    }
	    
	    // found a pooled destination
	    for (ListTableRow tableRow : customDestRows)
	    {
	        // One non-pooled row is enough to pass. The method throws only if every custom row is
	        // pooled: a pooled row plus one other row passes, while two pooled rows throw.
	        if (!isPooledRow(tableRow))
	        {
	            return;
	        }
	    }
	    
	    // all destination are pooled destination
	    throw new Exception(MessageBundle.getMessage(request, 
	                                                 "jsp.obs.policy.userSettings.destOpt.error.NoStandardDestExceptPool"));
	}
	/**
	 * Find the pooled table row
	 * @param customDestRows the cusotm destination row list
	 * @return null if pooled table row is not found else the table row
	 */
	private ListTableRow findPooledRow(ArrayList<ListTableRow> customDestRows)
	{
	    if (customDestRows == null)
	    {
	        return null;
	    }
	    
	    // Returns the first row that isPooledRow accepts, scanning in list order.
	    for (ListTableRow row : customDestRows)
	    {
	        if (isPooledRow(row))
	        {
	            return row;
	        }
	    }
	    
	    return null;
	}
	/**
	 * Check to see if the <code>currentRow</code> is a pooled destination
	 * @param currentRow the cutom table row
	 * @return true if the row is a pooled destination, otherwise, false
	 */
	private boolean isPooledRow(ListTableRow currentRow)
	{
	    if (currentRow == null)
	    {
	        return false;
	    }
	    // Only the column whose spec id equals the cloud-type column's id is examined, and its
	    // data string must equal the name of the Pooled constant. Rows without that column, or
	    // with any other value, are not pooled.
	    for (ListTableColumn tableColumn : currentRow.getCols())
	    {
	        if (CustomDestinationListColumns.cloudTypeColumn.getID() == tableColumn.getColumn().getColumnSpec().getID()
	                && IConstant$Cloud.Pooled.name().equals(tableColumn.getData().toString()))
	        {
	            return true;
	        }
	    }
	    
	    return false;
	}
	
	/**
	 * Each table row that has columns is read by column spec id into an id, a quota-enabled flag,
	 * a quota number, a quota unit and an instant-restore flag. Absent columns keep the defaults
	 * set below. The values then go to the SystemDestinationBean with the same destination id, and
	 * rows matching no bean are ignored. A non-numeric quota number or unit makes parseFloat or
	 * parseLong throw NumberFormatException, which execute turns into an error forward.
	 */
	private void applySystemDestRows(EditBSetSettingsBean.DestOptBean destOpt)
	{
		if (destOpt == null || destOpt.getListSystemDestinations() == null || destOpt.getListSystemDestinations().getRows() == null)
		{
			return;
		}
		
		ListDestinationsBean listSystemDestinationsBean = destOpt.getListSystemDestinations();
		ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinations = destOpt.getSystemDestinationList();
		
		for (ListTableRow tableRow : listSystemDestinationsBean.getRows())
		{
			if (tableRow.getCols() == null)
			{
				continue;
			}
			
			String tempId = "";
			boolean tempQuotaEnable = false;
			float tempQuotaFloat = 0f;
			long tempQuotaUnit = 0;
			boolean tempInstantRestoreEnable = false;
			
			for (ListTableColumn tableColumn : tableRow.getCols())
			{
				if (tableColumn.getColumn().getColumnSpec().getID() == DestinationListView.idColumn.getID())
				{
					tempId = tableColumn.getData().toString();
				}
				else if (tableColumn.getColumn().getColumnSpec().getID() == DestinationListView.quotaEnabledColumn.getID())
				{
					// Boolean.parseBoolean yields true only for "true" in any letter case, so any
					// other text disables the quota.
					tempQuotaEnable = Boolean.parseBoolean(tableColumn.getData().toString());
				}
				else if (tableColumn.getColumn().getColumnSpec().getID() == DestinationListView.quotaFloatColumn.getID())
				{
					tempQuotaFloat = Float.parseFloat(tableColumn.getData().toString());
				}
				else if (tableColumn.getColumn().getColumnSpec().getID() == DestinationListView.quotaUnitColumn.getID())
				{
					tempQuotaUnit = Long.parseLong(tableColumn.getData().toString());
				}
				else if (tableColumn.getColumn().getColumnSpec().getID() == DestinationListView.instantRestoreColumn.getID())
				{
					tempInstantRestoreEnable = Boolean.parseBoolean(tableColumn.getData().toString());
				}
			}
			
			for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean systemDest : systemDestinations)
			{
				if (!systemDest.getDestinationId().equals(tempId))
				{
					continue;
				}
				systemDest.setEnable(tempQuotaEnable);
				// The quota number and unit are scaled up, combined with percentOf and unscaled,
				// and the long cast then drops any fraction. If the chain yields 1536.7, for
				// example, the stored quota is 1536.
				systemDest.setQuota((long)ScaledValueUtil.unscaleToFloat(ScaledValueUtil.percentOf(ScaledValueUtil.scaleFloatUp(tempQuotaFloat), ScaledValueUtil.scaleUp(tempQuotaUnit))));
				systemDest.setInstantRestoreEnabled(tempInstantRestoreEnable);
				// Only the first bean with a matching id is updated.
				break;
			}
		}
	}

	/**
	 * Clear application name if not allow to customize in destination options
	 * @param destOpt
	 */
	private void clearApplicationName(EditBSetSettingsBean.DestOptBean destOpt)
	{
		// Disabled options keep whatever application name they already had.
		if (destOpt == null || !destOpt.isEnable())
		{
			return;
		}
		
		// The name is cleared only when customization is turned off.
		if (!destOpt.isCustomizeApplicationName())
		{
			destOpt.setApplicationName("");
		}
	}
	
	/**
	 * Returns without adding anything when the bean, its general settings, the request, the
	 * ShowAccessBean or its list is null. A new policy always gets quota and compression enabled
	 * and a display type derived from its user type.
	 */
	private void addNewPolicy(EditPolicyBean editPolicyBean, HttpServletRequest request, ShowAccessBean showAccess)
	{
		if( editPolicyBean == null || 
			editPolicyBean.getGeneral() == null || 	
			request == null || 	
			showAccess == null || 	
			showAccess.getEditPolicyBeanList() == null )
		{
			return;
		}
		
		/* 
		 *  Set default policy settings when creating new policy
		 *  Enable quota and compress
		 */
		editPolicyBean.getUserSettings().getQuota().setEnable(true);
		editPolicyBean.getUserSettings().getQuota().setCompress(true);
		
		/*
		 * Set navigation panel value to general configuration bean
		 */
		EditGeneralBean generalBean= editPolicyBean.getGeneral(); 
		String policyUserType = generalBean.getType();
		generalBean.setDisplayType(ShowAccess.getDisplayType(policyUserType, request));
		
		/*
		 * Set default gui settings in new policy 		
		 */
		ArrayList privilegeList = new ArrayList();
		// Every value of the privilege map for this user type is collected, so the new policy's
		// GuiSettings starts from that full privilege set before editGuiSettings applies the "add"
		// mode.
		privilegeList.addAll(PrivilegeConstant.getPrivilegeMap(User.Type.getType(policyUserType)).values());
		GuiSettings guiSettings = new GuiSettings(privilegeList);			
		ShowAccess.editGuiSettings(guiSettings, policyUserType, "add", request, editPolicyBean);
			
		// The list receives the result of clone() rather than the form bean itself.
		showAccess.getEditPolicyBeanList().add(editPolicyBean.clone());
	}
}

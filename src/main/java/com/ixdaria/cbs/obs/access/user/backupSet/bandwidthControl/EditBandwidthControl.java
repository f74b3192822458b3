/*
 * Backs the dialog that adds or edits one bandwidth-control entry of the backup set stored in the
 * session under "EditBackupSetBean". execute fills the posted form bean with either a fresh entry
 * or a copy of a stored one, adjusts the write flag of the BandwidthControlSettings privilege, and
 * chooses the buttons. The OK trigger rejects a name already used by another entry, then either
 * appends a copy of the form or copies the form onto the stored entry, and flags the backup set
 * with a leave warning. OK and Cancel both return to the page chosen by getParentAction through an
 * ajax header.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditBandwidthControl
	extends EditTabs<EditBandwidthControl>
	implements IConstant
{
	/**
	 * Single shared instance handed to getActionForward for the standard trigger check in execute.
	 */
	private static final EditBandwidthControl instance = new EditBandwidthControl();
	
	/**
	 * Commits the form into the session's bandwidth-control list; Add and OK buttons both point
	 * here.
	 */
	public static final ITrigger<EditBandwidthControl> okTrigger = new ITrigger<EditBandwidthControl>()
	{
		@Override
		public ActionForward execute(StrutsAction action, ActionMapping actionMapping, ActionForm actionForm,
				HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			EditBandwidthControlBean editBandwidthControlBean = (EditBandwidthControlBean) actionForm;
			
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
			if (editBackupSetBean == null)
			{
				// Without a backup set or its bandwidth-control list in the session there is
				// nothing to save into, so the trigger returns null and changes nothing.
				return null;
			}
			
			EditBandwidthControlsBean editBandwidthControlsBean = editBackupSetBean.getBandwidthControls();
			if (editBandwidthControlsBean == null)
			{
				return null;
			}
			
			try
			{
				// Runs before any change to the list, so a rejected name leaves the stored entries
				// untouched.
				checkDuplicateName(editBandwidthControlBean, editBandwidthControlsBean.getEditBandwidthControlBeanList(), request);
				
				EditBandwidthControlBean editBandwidthControlBeanNew = editBandwidthControlsBean.getEditBandwidthControlBean(
					editBandwidthControlBean.getBandwidthControlId());
				// No stored entry has this id, so the form holds a new entry; a copy is appended
				// so the list does not share the form bean object.
				if (editBandwidthControlBeanNew == null)
				{
					editBandwidthControlsBean.getEditBandwidthControlBeanList().add(editBandwidthControlBean.clone());
				}
				else
				{
					// Existing entry: the form values are copied onto the stored object in place,
					// so it keeps its position and identity in the list.
					editBandwidthControlBean.clone(editBandwidthControlBeanNew);
				}
				
				EditBackupSet.setLeaveWarning(request, response, true);
				editBandwidthControlsBean.setReload(false);
			}
			catch (Exception e)
			{
				// Any failure, including a duplicate name, is logged as a GUI configuration error
				// and becomes an error forward carrying the exception message.
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.getErrorForward(e.getMessage());
			}
			
			return EditBandwidthControl.executeNAddHeader(request, response, getParentAction(editBackupSetBean, editBandwidthControlBean), "ajaxOK");
		}
		
		// Throws when another entry already uses the same name; entries with the same id are
		// skipped, so re-saving an entry under its own name passes. Example: the list holds id A
		// named "Night"; saving A as "Night" passes, while saving a new id B as "Night" throws.
		// The match uses equals, so "night" and "Night" count as different. Null arguments skip
		// the check.
		private void checkDuplicateName(EditBandwidthControlBean newOne, ArrayList<EditBandwidthControlBean> listToCompare, HttpServletRequest request)
			throws Exception
		{
			if (newOne == null || listToCompare == null || request == null)
			{
				return;
			}
			
			for (EditBandwidthControlBean tmp : listToCompare)
			{
				if (newOne.getBandwidthControlId().equals(tmp.getBandwidthControlId()))
				{
					continue;
				}
				if (newOne.getName().equals(tmp.getName()))
				{
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedName"));
				}
			}
		}
	};
	
	/**
	 * Leaves the stored list as it is and only sends the parent page URL; a missing backup set is
	 * handled by getParentAction.
	 */
	public static final ITrigger<EditBandwidthControl> cancelTrigger = (action, actionMapping, actionForm, request, response) ->
	{
		HttpSession session = request.getSession();
		EditBandwidthControlBean editBandwidthControlBean = (EditBandwidthControlBean) actionForm;
		
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
		return executeNAddHeader(request, response, getParentAction(editBackupSetBean, editBandwidthControlBean), "ajaxCancel");
	};
	
	public static final ITrigger<EditBandwidthControl> helpTrigger = (action, actionMapping, actionForm, request, response) -> null;
	
	/**
	 * Returns the preempted backup set editor URL only when general settings exist, the set is
	 * preempted, and the entry is given and not read-only. Every other case, including a null
	 * backup set or null entry, returns the ordinary backup set editor URL. Example: preempted set
	 * with a read-only entry leads back to the ordinary editor.
	 */
	static String getParentAction(EditBackupSetBean editBackupSetBean, EditBandwidthControlBean editBandwidthControlBean)
	{
		if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null)
		{
			return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
		}
		else if (editBackupSetBean.getGeneral().isPreempted())
		{
			if (editBandwidthControlBean == null)
			{
				return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
			}
			else
			{
				return editBandwidthControlBean.isReadOnly()
					? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl()
					: IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl();
			}
		}
		else
		{
			return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
		}
	}
	
	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditBandwidthControlBean editBandwidthControlBean = (EditBandwidthControlBean) actionForm;
		
		try
		{
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			User user = (User) session.getAttribute("user");
			
			// Either a system session or a user session is enough; logon is forced only when both
			// are absent.
			if (systemSession == null && user == null)
			{
				return getActionForward(actionMapping, "system-logon", request, response);
			}
			
			// Standard check
			ActionForward forward = getActionForward(EditBandwidthControl.instance, editBandwidthControlBean,
				actionMapping, request, response);
			// A forward produced by the standard check ends processing here, before the form is
			// reloaded.
			if (isForward(forward))
			{
				return forward;
			}
			
			// Get the backup set bean in session
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
			
			if (editBackupSetBean == null)
			{ // Just go to the next jsp page
				// No backup set in the session: the page is shown without loading any entry or
				// setting buttons.
				return getActionForward(actionMapping, "success", request, response);
			}
			
			// Add or edit the bandwidth control
			String id = request.getParameter("id");
			// The id parameter equal to NEW_ROW_ID means add; any other value is looked up as an
			// existing entry.
			editBandwidthControl(id, editBackupSetBean.getBandwidthControls(), request, editBandwidthControlBean);
			
			// The user's policy is loaded only for a user session; with only a system session the
			// policy passed is null.
			setButtons(id, request, systemSession != null, user == null ? null : PolicyLoader.getPolicy(user, false), editBandwidthControlBean);
			
			return getActionForward(actionMapping, "success", request, response);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			ServerContext.getInstance().logError(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(actionMapping, "failure", request, response);
		}
	}
	
	/**
	 * Copies the chosen entry into the form bean; the stored entry changes only when OK later
	 * copies back. Returns without changes when id, request or destination is null, when editing
	 * with no list, or when the id is not found. A new entry starts with day, hour and minute 0
	 * for both times, plus the option lists for the selects.
	 */
	protected void editBandwidthControl(String id,
			EditBandwidthControlsBean editBandwidthControlsBean, HttpServletRequest request, EditBandwidthControlBean destEditBandwidthControlBean)
	{
		EditBandwidthControlBean editBandwidthControlBean = null;
		
		if ((id == null) || (request == null) || (destEditBandwidthControlBean == null))
		{
			return;
		}
		
		if (com.ixdaria.atl.jsp.IConstant.NEW_ROW_ID.equals(id))
		{ // Add a new entry
			editBandwidthControlBean = new EditBandwidthControlBean();
			editBandwidthControlBean.setFrom(new EditBandwidthControlBean.TimeBean(0, 0, 0, 
				EditUser.getWeekdayList(request), 
				EditUser.getHourList(), 
				EditUser.getMinuteList()));
			editBandwidthControlBean.setTo(new EditBandwidthControlBean.TimeBean(0, 0, 0, 
				EditUser.getWeekdayList(request), 
				EditUser.getHourList(), 
				EditUser.getMinuteList()));
			editBandwidthControlBean.setMaxTransferUnitList(EditUser.getMaxTransferUnitList(request));
		}
		else
		{ // Edit an existing entry
			if (editBandwidthControlsBean == null)
			{
				return;
			}
			
			editBandwidthControlBean = editBandwidthControlsBean.getEditBandwidthControlBean(id);
		}
		
		if (editBandwidthControlBean == null)
		{
			return;
		}
		
		// The privilege objects changed here are the ones held in the session's GRANTED_PRIVILEGES
		// collection, not copies.
		setPrivilege(editBandwidthControlBean.isReadOnly(), (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES"));
		editBandwidthControlBean.clone(destEditBandwidthControlBean);
	}
	
	/**
	 * Sets write disabled for a read-only entry and write enabled otherwise; only the first
	 * privilege with the BandwidthControlSettings id is changed. A null collection changes
	 * nothing.
	 */
	private void setPrivilege(boolean readOnly,
			Collection<Privilege> privileges)
	{
		if (privileges == null)
		{
			return;
		}
		
		for (Privilege privilege : privileges)
		{
			if (!PrivilegeConstant$Privilege.BandwidthControlSettings.getID().equals(privilege.getID()))
			{
				continue;
			}
			
			if (readOnly)
			{
				privilege.setWriteDisable();
			}
			else
			{
				privilege.setWriteEnable();
			}
			
			break;
		}
	}
	
	private void setButtons(String id,
			HttpServletRequest request,
			boolean bSysteSession,
			Policy userBackupPlan,
			EditBandwidthControlBean editBandwidthControlBean)
	{
		if (id == null || editBandwidthControlBean == null)
		{
			return;
		}
		
		// New rows get no left buttons; existing entries get LEFT_BUTTONS.
		editBandwidthControlBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditBandwidthControlBean.LEFT_BUTTONS);
		// Help appears only when HelpManager allows it and the session may read the Help
		// privilege.
		boolean bShowHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(bSysteSession, userBackupPlan, PrivilegeConstant$Privilege.Help.getID());
		
		// Picks one of four right-button sets: Add or OK, each with or without Help.
		if (NEW_ROW_ID.equals(id))
		{ // Add a new setting
			if (bShowHelp)
			{
				editBandwidthControlBean.setRightButtons(EditBandwidthControlBean.RIGHT_BUTTONS_ADD);
			}
			else
			{
				editBandwidthControlBean.setRightButtons(EditBandwidthControlBean.RIGHT_BUTTONS_ADD_NO_HELP);
			}
		}
		else
		{ // Edit an existing setting
			if (bShowHelp)
			{
				editBandwidthControlBean.setRightButtons(EditBandwidthControlBean.RIGHT_BUTTONS_EDIT);
			}
			else
			{
				editBandwidthControlBean.setRightButtons(EditBandwidthControlBean.RIGHT_BUTTONS_EDIT_NO_HELP);
			}
		}
	}
}

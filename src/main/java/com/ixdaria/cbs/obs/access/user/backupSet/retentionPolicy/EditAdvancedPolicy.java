/*
 * Drives the Struts page that adds or edits one advanced retention policy of the backup set kept
 * in the session under "EditBackupSetBean". Unless the inherited trigger lookup already yields a
 * forward, execute fills the form bean and then picks its buttons. For a new row (id equal to
 * NEW_ROW_ID), the form is filled from a fresh bean carrying every option list; otherwise it is
 * filled from the stored policy with that id. The save trigger refuses a name used by another
 * policy, then stores the form and answers with an "ajaxOK" header. The cancel trigger changes
 * nothing and answers with "ajaxCancel". Both triggers choose their target URL through
 * getParentAction.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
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
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditAdvancedPolicy extends EditTabs<EditAdvancedPolicy> implements IConstant
{
	/**
	 * Saves the submitted form into the retention policy of the session's backup set, and returns
	 * null without saving when either the backup set or its retention policy is absent.
	 */
	public final static ITrigger<EditAdvancedPolicy>	saveTrigger		= new ITrigger<EditAdvancedPolicy>()
																		{
																			@Override
																			public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
																			{
																				HttpSession session = request.getSession();
																				EditAdvancedPolicyBean editAdvancedPolicyBean = (EditAdvancedPolicyBean) form;
	
	
																				// Nothing to save when no backup set is being edited.
																				EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
	
	
																				if (editBackupSetBean == null)
																					return null;
	
	
																				EditRetentionPolicyBean editRetentionPolicyBean = editBackupSetBean.getRetentionPolicy();
	
	
																				if (editRetentionPolicyBean == null)
																					return null;
	
																				try
																				{
																					// Runs before anything is written, so a duplicate
																					// name leaves the stored list unchanged and its
																					// message becomes the error forward.
																					checkDuplicateName(editAdvancedPolicyBean, editRetentionPolicyBean.getEditAdvancedPolicyBeanList(), request);
	
																					// A null result means the id is not yet in the list,
																					// as for a new row, so a clone of the form is
																					// appended; otherwise the form's values are copied
																					// into the stored bean, keeping that bean's place in
																					// the list.
																					EditAdvancedPolicyBean tempAdvancedPolicyBean = editRetentionPolicyBean.getEditAdvancedPolicyBean(editAdvancedPolicyBean.getAdvancedPolicyId());
	
																					if (tempAdvancedPolicyBean == null)
																						editRetentionPolicyBean.getEditAdvancedPolicyBeanList().add(editAdvancedPolicyBean.clone());
																					else
																						editAdvancedPolicyBean.clone(tempAdvancedPolicyBean);
	
																					// Flags the backup set as having unsaved changes,
																					// and clears the retention policy's reload flag so
																					// the edited list is kept rather than reloaded.
																					EditBackupSet.setLeaveWarning(request, response, true);
																					editRetentionPolicyBean.setReload(false);
																				}
																				catch (Exception e)
																				{
																					// Any failure, including a duplicate name, is logged
																					// as a GUI configuration error and shown through an
																					// error forward carrying the exception message.
																					ServerContext.getInstance().logError(e.getMessage(), e, "", "", Type.GUIConfigError);
																					return ErrorForwards.getErrorForward(e.getMessage());
																				}
	
	
																				return executeNAddHeader(request, response, getParentAction(editBackupSetBean, editAdvancedPolicyBean), "ajaxOK");
																			}
	
	
																			// Skips entries with the same id, since that is the
																			// policy being saved. Example: if id A is named
																			// "Daily7" and id B is named "Monthly", saving B as
																			// "Daily7" throws, but saving A as "Daily7" passes.
																			// Because equals is case-sensitive, "daily7" does
																			// not clash with "Daily7". Returns without checking
																			// when any argument is null.
																			private void checkDuplicateName(EditAdvancedPolicyBean editAdvancedPolicyBean, List<EditAdvancedPolicyBean> editAdvancedPolicyBeanList, HttpServletRequest request) throws Exception
																			{
																				if (editAdvancedPolicyBean == null ||
																						editAdvancedPolicyBeanList == null ||
																						request == null)
																					return;
	
	
																				for (EditAdvancedPolicyBean tempEditAdvancedPolicyBean: editAdvancedPolicyBeanList)
																					if (!editAdvancedPolicyBean.getAdvancedPolicyId().equals(tempEditAdvancedPolicyBean.getAdvancedPolicyId()))
																						if (editAdvancedPolicyBean.getName().equals(tempEditAdvancedPolicyBean.getName()))
																							throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedName"));
																			}
																		};

	/**
	 * Leaves the session untouched; a missing backup set or form is handled by getParentAction,
	 * which then returns the backup set edit URL.
	 */
	public final static ITrigger<EditAdvancedPolicy>	cancelTrigger	= (action, mapping, form, request, response) -> executeNAddHeader(request, response, getParentAction((EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean"), (EditAdvancedPolicyBean) form), "ajaxCancel");

	/**
	 * Returns no forward, so processing carries on as when no trigger applies.
	 */
	public final static ITrigger<EditAdvancedPolicy>	emptyTrigger	= (action, mapping, form, request, response) -> null;

	/**
	 * Shared instance handed to the trigger lookup in execute.
	 */
	private static final EditAdvancedPolicy				instance		= new EditAdvancedPolicy();

	/**
	 * Only a preempted backup set whose policy form is present and not read-only leads to the
	 * preempted backup set page. Every other case, including a null bean or a null general
	 * section, leads back to the backup set edit page.
	 */
	static String getParentAction(EditBackupSetBean editBackupSetBean, EditAdvancedPolicyBean editAdvancedPolicyBean)
	{
		if (editBackupSetBean == null ||
				editBackupSetBean.getGeneral() == null)
			return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();

		if (editBackupSetBean.getGeneral().isPreempted()) {
			if (editAdvancedPolicyBean == null)
				return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();

			return editAdvancedPolicyBean.isReadOnly() ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl(): IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl();
		}
		return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession							session					= request.getSession();
		EditAdvancedPolicyBean				editAdvancedPolicyBean	= (EditAdvancedPolicyBean) form;

		try
		{
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			User user                   = (User) session.getAttribute("user");

			// A system session or a user session is required.
			if (systemSession == null && user == null)
				return getActionForward(mapping, "system-logon", request, response);

			// A trigger such as save or cancel may produce its own forward, which ends the request
			// here.
			ActionForward actionForward = getActionForward(instance, editAdvancedPolicyBean, mapping, request, response);

			if (isForward(actionForward))
				return actionForward;

			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

			// Without a backup set in the session, nothing can be loaded, so the form is shown as
			// submitted.
			if (editBackupSetBean == null)
				return getActionForward(mapping, "success", request, response);

			String id = request.getParameter("id");

			// Fills the form from either a new bean or the stored policy selected by the "id"
			// request parameter.
			editAdvancedPolicy(id, editBackupSetBean.getRetentionPolicy(), request, editAdvancedPolicyBean);

			// The policy is loaded only for a logged-in user; a system session with no user passes
			// null, and isEnableRead decides the help right from the system-session flag and this
			// policy.
			setButtons(id, request, systemSession != null, user == null? null: PolicyLoader.getPolicy(user, false), editAdvancedPolicyBean);
		}
		catch (Throwable t)
		{
			// Any throwable, errors included, is printed, logged and turned into the "failure"
			// forward.
			t.printStackTrace();
			ServerContext.getInstance().logException(t, "", "", Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

		return getActionForward(mapping, "success", request, response);
	}

	/**
	 * Returns without changing the form when the id, the request or the form is null, when an
	 * existing id is asked for without a retention policy, or when no stored policy has that id.
	 */
	protected void editAdvancedPolicy(String id, EditRetentionPolicyBean editRetentionPolicyBean, HttpServletRequest request, EditAdvancedPolicyBean editAdvancedPolicyBean)
	{
		if (id == null ||
				request == null ||
				editAdvancedPolicyBean == null)
			return;

		EditAdvancedPolicyBean tempEditAdvancedPolicyBean = null;

		if (NEW_ROW_ID.equals(id))
		{
			// A new policy starts from a fresh bean whose daily, weekly, monthly, quarterly,
			// yearly and custom sections each get the selection lists that section uses, several
			// of them localized through the request.
			tempEditAdvancedPolicyBean = new EditAdvancedPolicyBean();

			tempEditAdvancedPolicyBean.setTypeList(getTypeList(request));

			tempEditAdvancedPolicyBean.setTypeListEnable(true);

			tempEditAdvancedPolicyBean.getDaily().setKeepList(EditUser.getDailyKeepList());

			tempEditAdvancedPolicyBean.getWeekly().setKeepList(EditUser.getWeeklyKeepList());

			tempEditAdvancedPolicyBean.getMonthly().setExactDayList(EditUser.getExactDayList());

			tempEditAdvancedPolicyBean.getMonthly().setWeekList(EditUser.getWeekList(request));

			tempEditAdvancedPolicyBean.getMonthly().setDayOfWeekList(EditUser.getWeekOfDayList(request));

			tempEditAdvancedPolicyBean.getMonthly().setKeepList(EditUser.getMonthlyKeepList());

			tempEditAdvancedPolicyBean.getQuarterly().setExactDayList(EditUser.getExactDayList());

			tempEditAdvancedPolicyBean.getQuarterly().setWeekList(EditUser.getWeekList(request));

			tempEditAdvancedPolicyBean.getQuarterly().setDayOfWeekList(EditUser.getWeekOfDayList(request));

			tempEditAdvancedPolicyBean.getQuarterly().setMonthList(EditUser.getQuarterlyMonthList(request));

			tempEditAdvancedPolicyBean.getQuarterly().setKeepList(EditUser.getQuarterlyKeepList());

			tempEditAdvancedPolicyBean.getYearly().setMonthList(EditUser.getMonthList(request));

			tempEditAdvancedPolicyBean.getYearly().setExactDayList(EditUser.getExactDayList());

			tempEditAdvancedPolicyBean.getYearly().setWeekList(EditUser.getWeekList(request));

			tempEditAdvancedPolicyBean.getYearly().setDayOfWeekList(EditUser.getWeekOfDayList(request));

			tempEditAdvancedPolicyBean.getYearly().setYearlyDayOfWeekList(EditUser.getYearlyWeekOfDayList(request));

			tempEditAdvancedPolicyBean.getYearly().setYearlyWeekList(EditUser.getYearlyWeekList(request));

			tempEditAdvancedPolicyBean.getYearly().setKeepList(EditUser.getYearlyKeepList());

			tempEditAdvancedPolicyBean.getCustom().setMonthList(EditUser.getMonthList(request));

			tempEditAdvancedPolicyBean.getCustom().setExactDayList(EditUser.getExactDayList());

			tempEditAdvancedPolicyBean.getCustom().setWeekList(EditUser.getWeekList(request));

			tempEditAdvancedPolicyBean.getCustom().setDayOfWeekList(EditUser.getWeekOfDayList(request));

			tempEditAdvancedPolicyBean.getCustom().setYearlyDayOfWeekList(EditUser.getYearlyWeekOfDayList(request));

			tempEditAdvancedPolicyBean.getCustom().setYearlyWeekList(EditUser.getYearlyWeekList(request));

			tempEditAdvancedPolicyBean.getCustom().setYearList(EditUser.getYearList());
		}
		else
		{
			if (editRetentionPolicyBean == null)
				return;

			// For an existing policy, the stored bean is used directly, so the setTypeListEnable
			// call below also changes that stored bean.
			tempEditAdvancedPolicyBean = editRetentionPolicyBean.getEditAdvancedPolicyBean(id);
		}

		if (tempEditAdvancedPolicyBean == null)
			return;

		// Only a new policy may choose its type.
		tempEditAdvancedPolicyBean.setTypeListEnable(NEW_ROW_ID.equals(id));

		// Copies the chosen bean into the form, the same direction in which the save trigger later
		// copies the form back into the stored bean.
		tempEditAdvancedPolicyBean.clone(editAdvancedPolicyBean);
	}


	private ArrayList<SelectOption> getTypeList(HttpServletRequest request)
	{
		// Labels come from the request's message bundle, while the values are fixed codes; the
		// order added is the order offered, from daily through custom.
		ArrayList<SelectOption> typeList = new ArrayList<SelectOption>();

		typeList.add(new SelectOption(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Daily"), "DAILY"));
		typeList.add(new SelectOption(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Weekly"), "WEEKLY"));
		typeList.add(new SelectOption(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Monthly"), "MONTHLY"));
		typeList.add(new SelectOption(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Quarterly"), "QUARTERLY"));
		typeList.add(new SelectOption(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Yearly"), "YEARLY"));
		typeList.add(new SelectOption(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Custom"), "CUSTOM"));

		return typeList;
	}

	private void setButtons(String id, HttpServletRequest request, boolean systemSession, Policy policy, EditAdvancedPolicyBean editAdvancedPolicyBean)
	{
		if (id == null ||
				editAdvancedPolicyBean == null)
			return;

		// A new row gets no left buttons, while an existing policy gets the bean's standard left
		// set.
		editAdvancedPolicyBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditAdvancedPolicyBean.LEFT_BUTTONS);

		// Help appears only when help display is on for this request and the help privilege is
		// readable for this session or policy.
		boolean flag = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(systemSession, policy, PrivilegeConstant$Privilege.Help.getID());

		// Show the Help button only when help is shown and readable
		if (NEW_ROW_ID.equals(id))
			if (flag)
				editAdvancedPolicyBean.setRightButtons(EditAdvancedPolicyBean.RIGHT_BUTTONS_ADD);
			else
				editAdvancedPolicyBean.setRightButtons(EditAdvancedPolicyBean.RIGHT_BUTTONS_ADD_NO_HELP);
		else
			if (flag)
				editAdvancedPolicyBean.setRightButtons(EditAdvancedPolicyBean.RIGHT_BUTTONS_EDIT);
			else
				editAdvancedPolicyBean.setRightButtons(EditAdvancedPolicyBean.RIGHT_BUTTONS_EDIT_NO_HELP);

	}
}

/*
 * Serves the policy editor's dialog for one immutable-destination entry in a policy's default or
 * preempted values. execute requires an Admin in the session, gives the inherited getActionForward
 * a chance to return a forward, and otherwise loads the entry named by the "id" parameter into the
 * form bean, builds its destination drop-down and picks its buttons. okTrigger later validates
 * that form and writes it back into the EditPolicyBean held in the session under "EditPolicyBean",
 * so that attribute must be set before either path runs. credentialsTrigger and cancelTrigger only
 * forward elsewhere.
 */
package com.ixdaria.cbs.obs.policy.values.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditImmutableBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.OtpAuthUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditImmutable extends EditTabs<EditImmutable> implements IConstant
{
	/**
	 * Shared instance passed to the inherited getActionForward in execute, alongside the
	 * per-request form bean.
	 */
	private final static EditImmutable defaultInstance = new EditImmutable();

	// Save the immutable destination settings into the policy's default or preempted values. If an entry
	// with the same applied modules ID already exists, it is updated with this bean's changes. Otherwise,
	// a new bean is added to the list.
	public final static ITrigger<EditImmutable> okTrigger = new ITrigger<EditImmutable>()
	{
		@Override
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			EditImmutableBean editImmutableBean = (EditImmutableBean)form;

			// Without a form or its applied modules there is nothing to save, so no forward is
			// returned.
			if(editImmutableBean == null || editImmutableBean.getAppliedModules() == null)
			{
				return null;
			}

			AppliedModulesBean appliedModulesBean = editImmutableBean.getAppliedModules();
			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");

			if(editPolicyBean == null)
			{
				return null;
			}

			// Only a type equal to the DEFAULT name selects the default values; any other type,
			// including null, selects the preempted values.
			EditDefaultValuesBean editDefaultValuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModulesBean.getType()) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();

			if(editDefaultValuesBean == null || (editDefaultValuesBean != null && editDefaultValuesBean.getEditImmutableBeanList() == null))
			{
				return null;
			}

			try
			{
				// Validate name is unique
				EditImmutableBean.checkName(editImmutableBean, editDefaultValuesBean.getEditImmutableBeanList(), request, "jsp.obs.policy.values.error.DuplicatedName");

				// Set up the OBS destination, or the credentials of an immutable destination
				String destId = EditImmutableBean.getDestinationIDOnly(editImmutableBean.getDestinationID());
				EditDestinationBean destination = CbsConfig.getInstance().getDestinationById(destId);

				// The OBS branch runs when the stripped ID is the built-in OBS name itself, or
				// when it names a configured destination whose type is OBS.
				if(IConstant$Cloud.OBS.name().equals(destId) || (destination != null && IConstant$Cloud.OBS.name().equals(destination.getDestination())))
				{
					EditDestinationBean destBean = editImmutableBean.getDestBean();

					destBean.setDestination(IConstant$Cloud.OBS.name());
					destBean.setDestId(destId);
					destBean.getObs().setTempDelete(editImmutableBean.isTempDelete());
					destBean.getObs().setTempDeleteDate(editImmutableBean.getTempDeleteDate());
					destBean.getObs().setHour(editImmutableBean.getHour());
					destBean.getObs().setMinute(editImmutableBean.getMinute());

					// A delete token is generated only when temporary delete is switched on;
					// otherwise the OBS settings carry none.
					if(editImmutableBean.isTempDelete())
					{
						// The built-in OBS destination has no configured ID, so a freshly
						// generated ID keys the token; a configured OBS destination uses its own
						// ID.
						String key = IConstant$Cloud.OBS.name().equals(destId) ? Key.generateID() : destId;

						destBean.getObs().setDeleteToken(OtpAuthUtil.generateToken(key));
					}
				}
				else if(destination != null && !IConstant$Cloud.OBS.name().equals(destination.getDestination()) && destination.isImmutable())
				{
					// Non-OBS destinations reach this branch only if their configuration marks
					// them immutable; unknown IDs and non-immutable destinations skip both
					// branches and are saved as entered.
					editImmutableBean.getDestBean().setDestination(destination.getDestination());

					ImmutableSettingsList settingsList = new ImmutableSettingsList();

					// A null result from ShowAccess.getSettings means the full-permission
					// credentials are missing, which aborts the save with a "cannot be empty"
					// message.
					if(ShowAccess.getSettings(editImmutableBean, request, settingsList) == null)
					{
						throw new Exception(WebResources.getRequestMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty", ObxMessages.messages.getMessage("IMMUTABLE_FULL_PERMISSION_CREDENTIALS", WebResources.getRequestLocale(request))));
					}

					editImmutableBean.setImmutable(true);
				}

				// Despite its name this is a single entry, found by the applied-modules ID; a new
				// row got a fresh ID in editImmutable, so it is not found and the entry is
				// appended.
				EditImmutableBean editImmutableBeanList = editDefaultValuesBean.getEditImmutableBean(appliedModulesBean.getId());

				if(editImmutableBeanList == null)
				{
					// The clone is stored, not the form bean itself, so later edits to the form do
					// not touch the list until the next save.
					editDefaultValuesBean.getEditImmutableBeanList().add(editImmutableBean.clone());
				}
				else
				{
					editImmutableBean.clone(editImmutableBeanList);
				}
			}
			catch(Exception e)
			{
				// Any failure, including the duplicate-name check and the missing-credentials
				// case, is logged and its message returned through the error forward; failures
				// before the add or update leave the list unchanged.
				ServerConfig.getSystemLogger().logEvent(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError); // logMessage + throwable -> logEvent: the info-level entry with the trace

				return ErrorForwards.getErrorForward(e.getMessage());
			}

			// On success the client gets the policy edit URL with an "ajaxOK" header.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}
	};

	public final static ITrigger<EditImmutable> credentialsTrigger = new ITrigger<EditImmutable>()
	{
		@Override
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			// With no "credentials" forward in the mapping, no forward is returned.
			ActionForward result = mapping.findForward("credentials");

			if(result == null)
			{
				return null;
			}

			EditImmutableBean editImmutableBean = (EditImmutableBean)form;
			String destinationPrefix = EditImmutableBean.getDestinationIDOnly(editImmutableBean.getDestinationID());

			// Appends the ID part of the chosen destination as the "id" query parameter, keeping
			// the mapped forward's redirect setting.
			String path = result.getPath() + "?id=" + destinationPrefix;
			ActionForward forward = new ActionForward(path, result.getRedirect());

			return forward;
		}
	};

	/**
	 * Cancel leaves the session's policy data untouched and sends the "ajaxCancel" header to the
	 * policy edit URL.
	 */
	public final static ITrigger<EditImmutable> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

	/**
	 * Help returns no forward.
	 */
	public final static ITrigger<EditImmutable> helpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Left buttons for an existing entry; a new entry gets null instead.
	 */
	private final static ButtonInfo[] noButtons = new ButtonInfo[] {};
	
	/**
	 * The OK and Add sets both bind okTrigger, so adding and updating share one save path;
	 * setButtons picks a set by whether the row is new and whether help is shown.
	 */
	private final static ButtonInfo[] okCancelHelpButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditImmutable.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditImmutable.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditImmutable.helpTrigger),
	};

	private final static ButtonInfo[] addCancelHelpButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditImmutable.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditImmutable.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditImmutable.helpTrigger),
	};

	private final static ButtonInfo[] addCancelButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditImmutable.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditImmutable.cancelTrigger),
	};

	private final static ButtonInfo[] okCancelButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditImmutable.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditImmutable.cancelTrigger),
	};
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Stays empty; it is only passed to logException as the title.
		String title = "";
		HttpSession session = request.getSession();
		EditImmutableBean editImmutableBean = (EditImmutableBean)form;

		try
		{
			LoginUser system = (LoginUser)session.getAttribute("system");

			// Any session user that is not an Admin, including none, is sent to the logon forward.
			if(!Admin.class.isInstance(system))
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			ActionForward actionForward = getActionForward(defaultInstance, editImmutableBean, mapping, request, response);

			// When the inherited dispatch yields a forward it is returned as is, and no entry is
			// loaded.
			if(isForward(actionForward))
			{
				return actionForward;
			}

			// Get parameter
			String id = request.getParameter("id");
			// The request's "type" wins; when it is absent the type is taken from the form's
			// applied modules.
			String type = request.getParameter("type") == null ? editImmutableBean.getAppliedModules().getType() : request.getParameter("type");
			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");

			// Without an "id" the form is shown as posted, with no entry loaded and no buttons
			// set.
			if(id == null)
			{
				return getActionForward(mapping, "success", request, response);
			}

			editImmutable((Admin)system, id, type, editPolicyBean, request, editImmutableBean);

			// Successful
			return getActionForward(mapping, "success", request, response);
		}
		catch(Throwable t)
		{
			// Any Throwable ends in the "failure" forward after being logged.
			ServerConfig.getSystemLogger().logException(t, "", title, SystemLog.Type.GUIConfigError);

			// General error
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * To set and add the default values to EditImmutableBean objects.
	 *
	 * @param admin The logged on administrator.
	 * @param id The hash ID number of the EditImmutableBean object, or {@link #NEW_ROW_ID} for a new entry.
	 * @param type The value type, {@link AbstractValueSettings.ValueType#DEFAULT} or otherwise the preempted values.
	 * @param editPolicyBean The EditPolicyBean object.
	 * @param request The HttpServletRequest interface that hold the HTTP Request object.
	 * @param editImmutableBean The EditImmutableBean that hold the EditImmutable information to be edited. The object
	 * will be set with default values.
	 */
	private void editImmutable(Admin admin, String id, String type, EditPolicyBean editPolicyBean, HttpServletRequest request, EditImmutableBean editImmutableBean)
	{
		// Validate caller
		if(id == null || request == null || editImmutableBean == null)
		{
			return;
		}

		// Select default or preempted values
		EditDefaultValuesBean editDefaultValuesBean;

		// Same choice as in okTrigger: only the DEFAULT name selects the default values.
		if(AbstractValueSettings.ValueType.DEFAULT.getName().equals(type))
		{
			editDefaultValuesBean = editPolicyBean.getDefaultValues();
		}
		else
		{
			editDefaultValuesBean = editPolicyBean.getPreemptedValues();
		}

		// NEW_ROW_ID marks an add; any other id is looked up as an existing entry.
		if(NEW_ROW_ID.equals(id))
		{
			// Create a new bean and clone it to the bean used by the UI
			EditImmutableBean newEditImmutableBean = new EditImmutableBean();

			newEditImmutableBean.clone(editImmutableBean);

			AppliedModulesBean appliedModulesBean = editImmutableBean.getAppliedModules();

			// A fresh ID ensures okTrigger finds no existing entry and appends a new one.
			appliedModulesBean.setId(Key.generateID());
			appliedModulesBean.setType(type);
			// New entries start in OVERRIDE mode with the flag set to false.
			appliedModulesBean.setModeBean(new AppliedModulesBean.ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
		}
		else
		{
			// If no entry has this id, the form keeps its posted values but is still treated as an
			// edit.
			EditImmutableBean newEditImmutableBean = editDefaultValuesBean.getEditImmutableBean(id);

			if(newEditImmutableBean != null)
			{
				// Clone to "origin" only if found
				newEditImmutableBean.clone(editImmutableBean);
			}
			
			// The edit flag decides which branch editDestination takes and so which destinations
			// are offered.
			editImmutableBean.setEdit(true);
		}
		
		// Every entry loaded here applies to all, whether new or existing.
		editImmutableBean.getAppliedModules().setApplyToAll(true);
		EditImmutable.editDestination(admin, editImmutableBean, editDefaultValuesBean.getEditImmutableBeanList(), request);
		setButtons(id, request, editImmutableBean);
	}

	public static void editDestination(Admin admin, EditImmutableBean editImmutableBean, List<EditImmutableBean> currentList, HttpServletRequest request)
	{
		// Options for the destination drop-down; each option's value is the ID form stored as the
		// entry's destination ID.
		List<SelectOption> selectList = new ArrayList<SelectOption>();
		// For edit action
		if(editImmutableBean.isEdit())
		{
			// An edit offers only the current destination, so an existing entry's destination
			// cannot be changed.
			if(IConstant$Cloud.OBS.name().equals(editImmutableBean.getDestinationID()))
			{
				selectList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"), editImmutableBean.getDestinationID()));
			}
			else
			{
				EditDestinationBean destinationBean = CbsConfig.getInstance().getDestinationById(EditImmutableBean.getDestinationIDOnly(editImmutableBean.getDestinationID()));
				selectList.add(new SelectOption(destinationBean.getName(), editImmutableBean.getDestinationID()));
			}
		}
		else
		{
			// For add action
			if(!isExist(currentList, IConstant$Cloud.OBS.name()))
			{
				selectList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"), IConstant$Cloud.OBS.name()));
			}

			List<EditDestinationBean> destinations = CbsConfig.getInstance().getDestinationsCol();

			for(EditDestinationBean destination: destinations)
			{
				// The ID is combined with its type so it compares equal to the IDs stored in
				// existing entries.
				String destinationIDWithType = EditImmutableBean.getDestinationIDWithType(destination.getID(), destination.getDestination());
				
				// Skips destinations already in the list and, when an admin is given, those whose
				// owner is restricted for that admin.
				if(isExist(currentList, destinationIDWithType) || (admin != null && AccountManager.isAdminRestricted(admin, destination.getOwner())))
				{
					continue;
				}
				
				// Configured OBS destinations are offered without checking immutability.
				if(IConstant$Cloud.OBS.name().equals(destination.getDestination()))
				{
					selectList.add(new SelectOption(destination.getName(), destinationIDWithType));
					continue;
				}

				IConstant$Cloud destinationType = IConstant$Cloud.parse(destination.getDestination());
				
				// Other destinations need a parseable type that supports immutability and the
				// immutable flag on the destination itself; an unparseable type gives null and is
				// skipped.
				if(destinationType != null && destinationType.isImmutabilitySupported() && destination.isImmutable())
				{
					selectList.add(new SelectOption(destination.getName(), destinationIDWithType));
				}
			}
		}
		
		editImmutableBean.setDestinationList(selectList);
	}

	// This function is to check whether the backup destination has been added into the list.
	private static boolean isExist(List<EditImmutableBean> currentList, String destinationIDWithType)
	{
		// Linear scan comparing each entry's stored destination ID to the given string exactly.
		for(EditImmutableBean existItem: currentList)
		{
			if(existItem.getDestinationID().equals(destinationIDWithType))
			{
				return true;
			}
		}
		
		return false;
	}
	
	private void setButtons(String id, HttpServletRequest request, EditImmutableBean editImmutableBean)
	{
		// Validate caller
		if(id == null || editImmutableBean == null)
		{
			return;
		}
		
		// Set left buttons
		editImmutableBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		
		// Set right buttons
		if(NEW_ROW_ID.equals(id))
		{
			// Add buttons for a new row, OK buttons for an existing one, each with Help only when
			// HelpManager says help is shown.
			if(HelpManager.isShowHelp(request))
			{
				editImmutableBean.setRightButtons(addCancelHelpButtons);
			}
			else
			{
				editImmutableBean.setRightButtons(addCancelButtons);
			}
		}
		else
		{
			if(HelpManager.isShowHelp(request))
			{
				editImmutableBean.setRightButtons(okCancelHelpButtons);
			}
			else
			{
				editImmutableBean.setRightButtons(okCancelButtons);
			}
		}
	}
}

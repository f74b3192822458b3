/*
 * Edits one member of a pooled destination held in the HTTP session and writes the result back.
 * execute sends a request with neither a "system" nor a "user" session attribute to logon.
 * Otherwise it first lets getActionForward dispatch a pressed button's trigger. Failing that, it
 * loads the requested pool entry, or a new one, into the form bean and picks the button set.
 * okTrigger later takes the submitted form and either appends a copy to the pool's list or copies
 * it onto the entry with the same ID; both steps read the "EditDestinationBean" and
 * "EditBackupSetBean" session attributes.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPooledDestination extends EditDestination
{
	/**
	 * Shared instance passed to getActionForward, so the triggers receive it as their action.
	 */
	private static final EditPooledDestination instance = new EditPooledDestination();

	// Adds the edited destination to the pool, or copies it onto the existing pooled destination
	public final static ITrigger<EditPooledDestination> okTrigger = (action,
			mapping,
			form,
			request,
			response) ->
	{

		HttpSession session = request.getSession();
		EditDestinationBean bean = (EditDestinationBean) form;

		EditDestinationBean sessionDestBean = (EditDestinationBean) session.getAttribute("EditDestinationBean");
		// Any missing session state ends the trigger with a null forward and leaves the pool
		// unchanged.
		if (sessionDestBean == null)
			return null;

		EditDestinationBean$PooledDestinationBean pooledDestination = sessionDestBean.getPooledDestination();
		if (pooledDestination == null)
			return null;

		List editDestinationBeanList = pooledDestination.getEditDestinationBeanList();
		// When the list is absent it is created and stored back on the pool, so the add below and
		// later lookups share the same list.
		if (editDestinationBeanList == null)
		{
			editDestinationBeanList = new ArrayList<EditDestinationBean>();
			pooledDestination.setEditDestinationBeanList(editDestinationBeanList);
		}

		EditBackupSetBean backupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
		if (backupSetBean == null)
			return null;

		if (backupSetBean.getDestinations() == null)
			return null;

		try
		{
			// Looks up the entry by the form's ID. With no match the entry is new and a clone is
			// appended. With a match the form's values are copied onto the existing element, which
			// stays in the list.
			EditDestinationBean editDestinationBean = pooledDestination.getEditDestinationBean(bean.getID());
			if (editDestinationBean == null)
				editDestinationBeanList.add(bean.clone());
			else
				bean.clone(editDestinationBean);

			// Only reached once the pool has changed; turns the backup set's leave warning on.
			EditBackupSet.setLeaveWarning(request,
					response,
					true);
			sessionDestBean.setReload(false);
		}
		catch (Throwable e)
		{
			// Failures are logged as GUI config errors and shown through the error forward,
			// carrying the exception message.
			ServerContext.getInstance().logError(e.getMessage(),
					e,
					"",
					"",
					SystemLog.Type.GUIConfigError);

			return ErrorForwards.errorForward(e.getMessage());
		}
		// Success answers with the ajaxOK header against the edit destination URL.
		return executeNAddHeader(request,
				response,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_DESTINATION_EDITDESTINATION.getUrl(),
				"ajaxOK");
	};

	public final static ITrigger<EditPooledDestination> cancelTrigger = (action,
			mapping,
			form,
			request,
			response) ->
	{

		// Sends ajaxCancel the same way, without touching the pool.
		return executeNAddHeader(request,
				response,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_DESTINATION_EDITDESTINATION.getUrl(),
				"ajaxCancel");
	};

	public final static ITrigger<EditPooledDestination> helpTrigger = (action,
			mapping,
			form,
			request,
			response) ->
	{ return null; };

	/**
	 * Edit mode gets this empty left button array, while add mode gets null (see setButtons).
	 */
	private final static ButtonInfo[] emptyButtons = new ButtonInfo[0];
	private final static ButtonInfo[] editButtons = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",
			"images/btn_ico_ok_72.png",
			okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
					"images/btn_ico_cancel_72.png",
					cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",
					"images/btn_ico_help_72.png",
					helpTrigger) };
	/**
	 * Uses the same triggers as editButtons, so Add and OK both run okTrigger; only the first
	 * button's label and icon differ.
	 */
	private final static ButtonInfo[] addButtons = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",
			"images/btn_ico_add_72.png",
			okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
					"images/btn_ico_cancel_72.png",
					cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",
					"images/btn_ico_help_72.png",
					helpTrigger) };

	@Override
	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditDestinationBean bean = (EditDestinationBean) form;
		try
		{
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			User user = (User) session.getAttribute("user");
			// The request goes to logon only when both session markers are missing.
			if (systemSession == null && user == null)
				return getActionForward(mapping,
						"system-logon",
						request,
						response);

			ActionForward actionForward = getActionForward(instance,
					bean,
					mapping,
					request,
					response);
			// A forward here means a button trigger has handled the request, so the form is not
			// reloaded.
			if (isForward(actionForward))
				return actionForward;

			EditDestinationBean sessionDestBean = (EditDestinationBean) session.getAttribute("EditDestinationBean");
			EditBackupSetBean backupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

			String id = request.getParameter("id");
			// The custom destinations come from the effective policy of the session's
			// EditUserBean, through its backup destination settings. options is null, so a new
			// entry gets no default destination, and isUserDest is true.
			editPooledDestination(sessionDestBean,
					id,
					request,
					"EditBackupSetBean",
					getEditCustDestBeanList(BackupDestinationSettingsManager.getBackupDestinationSettings(EditAddSysDestination
							.getEffectivePolicy((EditUserBean) session.getAttribute("EditUserBean"))),
							request,
							backupSetBean,
							request.getSession()),
					bean,
					true,
					null);

			setButtons(id,
					bean);

			return getActionForward(mapping,
					"success",
					request,
					response);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			ServerContext.getInstance().logError(e,
					"",
					"",
					SystemLog.Type.GUIConfigError);
			return getActionForward(mapping,
					"failure",
					request,
					response);
		}
	}

	/**
	 * Copies one pool entry into target. The new row ID builds a fresh bean, and any other ID is
	 * looked up in the pool. A null argument, a missing pool or an unknown ID returns without
	 * changing target.
	 */
	protected void editPooledDestination(EditDestinationBean poolOwner,
			String id,
			HttpServletRequest request,
			String parentBeanName,
			List<EditCustomDestinationBean> customDestBeans,
			EditDestinationBean target,
			boolean isUserDest,
			ArrayList<SelectOption> options)
	{
		if (poolOwner == null || id == null || request == null || target == null)
			return;

		EditDestinationBean$PooledDestinationBean pooledDestination = poolOwner.getPooledDestination();
		if (pooledDestination == null)
			return;

		EditDestinationBean destinationBean;
		if (NEW_ROW_ID.equals(id))
		{
			destinationBean = new EditDestinationBean();
			// Set destination bean default to the first option in list
			if (options != null && options.size() > 0)
				destinationBean.setDestination(options.get(0)
						.getValue());

			destinationBean.setParentBeanName(parentBeanName);

			// The new bean is filled in against the pool's current member list and the custom
			// destination beans.
			editNewDestination("pool",
					false,
					parentBeanName,
					pooledDestination.getEditDestinationBeanList(),
					customDestBeans,
					request,
					false,
					destinationBean);
			// Set after editNewDestination returns, so new pool members always start as "single".
			destinationBean.setType("single");
		}
		else
			destinationBean = pooledDestination.getEditDestinationBean(id);

		if (destinationBean == null)
			return;

		destinationBean.setMode(NEW_ROW_ID.equals(id) ? "add" : "edit");

		// Sets the session's DestinationSettings privilege to match this entry's read-only state
		// before the form is shown.
		setPrivilege(destinationBean.isReadOnly(),
				(Collection<Privilege>) request.getSession()
						.getAttribute("GRANTED_PRIVILEGES"));

		// Copies the entry into the form bean, then marks it as a user destination or not.
		destinationBean.clone(target);
		target.setIsUserDest(isUserDest);
	}

	@Override
	protected void setPrivilege(boolean readOnly,
			Collection<Privilege> privileges)
	{
		// Changes only the first privilege whose ID matches DestinationSettings: read-only
		// disables writing, otherwise writing is enabled. The Privilege objects in the session's
		// collection are changed in place, and the loop stops after one match.
		if (privileges == null)
			return;

		for (Privilege privilege : privileges)
		{
			if (!PrivilegeConstant$Privilege.DestinationSettings.getID()
					.equals(privilege.getID()))
				continue;

			if (readOnly)
				privilege.setWriteDisable();
			else
				privilege.setWriteEnable();
			break;
		}
	}

	private void setButtons(String id,
			EditDestinationBean bean)
	{
		// The new row ID gets addButtons and null left buttons. Any other ID gets editButtons and
		// the empty left array.
		if (id == null || bean == null)
			return;

		bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : emptyButtons);
		bean.setRightButtons(NEW_ROW_ID.equals(id) ? addButtons : editButtons);
	}
}

/*
 * Serves the dialog for adding system destinations to a policy's backup set settings, and supplies
 * the duplicate-name check used by the Add trigger. execute requires a logged-in session and
 * returns early whenever getActionForward with this instance yields a forward. Otherwise it fills
 * the form from the policy bean kept in the session under EditPolicyBean. The candidates offered
 * are every destination in the server's destination registry, passed along with the list already
 * in the settings. The button row gains a Help button when help is on.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListColumns;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.policy.EditPolicy;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean.SystemDestinationBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditAddSysDestination extends com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestination
{
	/**
	 * A shared instance handed to getActionForward in execute. The three triggers below are
	 * likewise single objects reused by every request.
	 */
	public static final EditAddSysDestination instance = new EditAddSysDestination();
	public static final ITrigger<EditAddSysDestination> addTrigger = new AddTrigger();
	public static final ITrigger<EditAddSysDestination> cancelTrigger = new CancelTrigger();
	public static final ITrigger<EditAddSysDestination> helpTrigger = new HelpTrigger();

	/**
	 * The button row used when help is on; it matches buttons except for the trailing Help button.
	 */
	public static final ButtonInfo helpButtons[] =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)};

	public static final ButtonInfo buttons[] =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)};

	/* <p>Method</p> to check the duplicated name of system destination. <br/>
	 * 			- if the id of the checked item is inside the backup set settings, <br/>
	 * 			- and if its name is the same with the item that had been previous added. <br/>
	 * @param listTableRows rows, sys destination list from EditAddSysDestinationBean.java.<br/>
	 * @param destList DestinationBean list of backup set settings.
	 * @param request HttpServletRequest
	 * @throws Exception with locally translated message
	 */
	static void checkDupName(ArrayList<ListTableRow> listTableRows, ArrayList<SystemDestinationBean> destList, HttpServletRequest request) throws Exception
	{
		// Nothing is checked when either list or the request is null, or when there are no rows.
		if ( listTableRows == null || listTableRows.isEmpty() || destList == null || request == null )
		{
			return;
		}

		// Holds the names of checked rows seen so far. For checked rows named A, B, A, the third
		// row throws before it is compared with destList.
		ArrayList<String> dupCheckList = new ArrayList();

		for ( ListTableRow row : listTableRows )
		{
			if ( !row.isChecked() )
			{
				continue;
			}

			// The name is read from the row by the destination list's name column ID.
			String checkedItemName = EditPolicy.getColData(row, DestinationListColumns.nameColumn.getID());

			if ( dupCheckList.contains(checkedItemName) )
			{
				throw new Exception(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", checkedItemName));
			}

			dupCheckList.add(checkedItemName);

			// check if it is inside backup set destination list now
			for ( SystemDestinationBean bsetBean : destList )
			{
				// Destination ids with no registry entry resolve to null and are skipped, so they
				// can never cause a clash.
				EditDestinationBean destBean = getEditDestinationBean(bsetBean.getDestinationId());

				// if the same name, then report with same error message as the above
				if ( destBean != null && checkedItemName.equals(destBean.getName()) )
				{
					throw new Exception(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", checkedItemName));
				}
			}
		}
	}

	/**
	 * A linear lookup in the registry by id string; a null id, or an id not found, gives null.
	 */
	private static EditDestinationBean getEditDestinationBean(String destId)
	{
		if ( destId == null )
		{
			return null;
		}

		ArrayList<EditDestinationBean> sysDestBeanList = CbsConfig.getInstance().getDestinationsCol();

		for ( EditDestinationBean destBean : sysDestBeanList )
		{
			if ( destId.equals(destBean.getDestId()) )
			{
				return destBean;
			}
		}
		return null;
	}

	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditAddSysDestinationBean bean = (EditAddSysDestinationBean) form;
		try
		{
			// Without the login context stored under "system", the user is sent to the logon
			// forward.
			LoginContext loginContext = (LoginContext) session.getAttribute("system");

			if ( loginContext == null )
			{
				return getActionForward(actionMapping, "system-logon", request, response);
			}

			// Any real forward from this call ends the request here, before the form is filled.
			ActionForward actionForward = getActionForward(instance, bean, actionMapping, request, response);

			if ( isForward(actionForward) )
			{
				return actionForward;
			}

			EditPolicyBean PolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

			// With no policy in the session the page still gets the success forward, but the form
			// is left unfilled.
			if ( PolicyBean == null )
			{
				return getActionForward(actionMapping, "success", request, response);
			}

			editAddSysDestination(PolicyBean.getBsetSettings(), request, bean);

			return getActionForward(actionMapping, "success", request, response);
		}
		catch ( Exception e )
		{
			// Errors are printed and logged as GUI configuration errors, then fall through to the
			// failure forward.
			e.printStackTrace();
			ServerContext.getInstance().logException(e, "", "", SystemLog.Type.GUIConfigError);
		}

		return getActionForward(actionMapping, "failure", request, response);
	}

	private void editAddSysDestination(EditBSetSettingsBean eBsetSettingsBean, HttpServletRequest request, EditAddSysDestinationBean bean)
	{
		// A missing settings bean, destination options, request or form skips filling the list and
		// also skips setting the buttons.
		if ( eBsetSettingsBean == null || eBsetSettingsBean.getDestOpt() == null || request == null || bean == null )
		{
			return;
		}

		// The full registry list is passed as the candidates alongside the settings' current list
		// to the inherited six-argument overload.
		ArrayList<SystemDestinationBean> destList = getSysDestList();

		editAddSysDestination(eBsetSettingsBean.getDestOpt().getSystemDestinationList(), destList, request, bean, false, true);

		// Buttons are chosen only after the list is filled, per request, from whether help is
		// shown.
		setButtons(request, bean);
	}

	private ArrayList<SystemDestinationBean> getSysDestList()
	{
		ArrayList<SystemDestinationBean> listSystemDestination = new ArrayList();
		ArrayList<EditDestinationBean> sysDestBeanList = CbsConfig.getInstance().getDestinationsCol();

		for ( EditDestinationBean destBean : sysDestBeanList )
		{
			// Each registry destination becomes an entry with both flags false and 0, the same
			// values AddTrigger gives a newly added destination.
			SystemDestinationBean destinationBean = new SystemDestinationBean(false, destBean.getDestId(), 0, false);
			listSystemDestination.add(destinationBean);
		}
		return listSystemDestination;
	}

	private void setButtons(HttpServletRequest request, EditAddSysDestinationBean bean)
	{
		if ( bean == null )
		{
			return;
		}
		// When help is on, the row with the Help button is used; otherwise the Add and Cancel row
		// is used.
		boolean showHelp = HelpManager.isShowHelp(request);

		if ( showHelp )
		{
			bean.setRightButtons(helpButtons);
		}
		else
		{
			bean.setRightButtons(buttons);
		}
	}
}

/*
 * Handles the dialog that adds system-wide destinations to the backup set settings of the policy
 * being edited in the session. execute checks the logged-in user and lets the inherited dispatch
 * answer first. It then passes the policy's current entries and every configured destination to
 * the inherited editAddSysDestination and picks the button set. Pressing Add runs addTrigger. It
 * walks the session's EditPolicyBean down to its system destination list, rejects duplicates by
 * name and by destination key, and appends one entry per checked row. A snapshot taken first lets
 * any failed lookup or duplicate check put back the previous contents.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$PooledDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews;
import com.ixdaria.cbs.obs.policy.EditPolicy;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditAddSysDestination extends com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestination
{
	/**
	 * Shared instance passed, together with the form, to getActionForward in execute.
	 */
	public static final EditAddSysDestination INSTANCE = new EditAddSysDestination();

	/**
	 * Runs when Add is pressed. If the session holds no EditPolicyBean, or the settings or
	 * destination options are missing, it returns null and changes nothing. A missing system list
	 * is created and stored first so that entries can be appended to it.
	 */
	public static final ITrigger<EditAddSysDestination> addTrigger = (owner, mapping, form, request, response) -> {

		HttpSession session = request.getSession();

		EditAddSysDestinationBean addBean = (EditAddSysDestinationBean) form;

		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (policyBean == null)
			return null;

		EditBSetSettingsBean bSetSettingsBean = policyBean.getBsetSettings();

		if (bSetSettingsBean == null)
			return null;

		EditBSetSettingsBean$DestOptBean destOpt = bSetSettingsBean.getDestOpt();

		if (destOpt == null)
			return null;

		List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDestOptList = destOpt.getSystemDestinationList();

		if (sysDestOptList == null)
		{
			sysDestOptList = new ArrayList<>();
			destOpt.setSystemDestinationList(sysDestOptList);
		}

		// Shallow copy of the entries present before this request. Every failure path below stores
		// this copy back as the destination list, which drops rows appended earlier in the loop.
		List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> previousSysDestOptList = new ArrayList<>();
		previousSysDestOptList.addAll(sysDestOptList);

		try
		{
			// All rows of the selection list are fetched, but only checked ones are acted on, both
			// here and in checkDupName.
			List<ListTableRow> checkedRows = addBean.getListDestinations().getRows();
			
			// dup checking of selected destinations
			checkDupName(checkedRows, sysDestOptList, request);

			for (ListTableRow row : checkedRows)
			{
				if (!row.isChecked())
					continue;

				// destinations already in the policy
				ArrayList<AbstractDestination> inputs = new ArrayList<>();

				// get EditDestinationBean by ID
				EditDestinationBean selectedEditDestinationBean = null;

				// The row's numeric id is turned into a string to match the string IDs of the
				// configured destinations. The first match wins.
				for (EditDestinationBean destinationBean : CbsConfig.getInstance().getDestinations())
				{
					if (destinationBean.getID().equals(Long.toString(row.getId())))
					{
						selectedEditDestinationBean = destinationBean;
						break;
					}
				}

				// Returns null after restoring the original policy, so rows added earlier in this
				// loop are discarded.
				if (selectedEditDestinationBean == null)
				{
					destOpt.setSystemDestinationList(previousSysDestOptList);
					return null;
				}

				// dup checking with selected destination and the existing destinations in the current policy
				HashMap<String, String> destKeys = new HashMap<>();
				// Keys and destination objects are gathered afresh for each checked row, from the
				// list that destOpt currently holds.
				List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDestList = destOpt.getSystemDestinationList();

				for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean sysDestBean : sysDestList)
				{
					for (EditDestinationBean destinationBean : CbsConfig.getInstance().getDestinations())
					{
						if (destinationBean.getID().equals(sysDestBean.getDestinationId()))
						{
							// An existing entry whose configured destination does not resolve
							// (getDestination returns null) adds neither a key nor an input, so it
							// takes no part in the duplicate checks.
							AbstractDestination destination = ShowAccess.getDestination(destinationBean, false, false);

							if (destination != null)
							{
								// collect keys of the destinations already in the policy
								getDestKeys(request, destKeys, destinationBean, destinationBean.getName(), false);
								inputs.add(destination);
								break;
							}
						}
					}
				}
				
				// Holds what checkDuplicatedDestination returns. When it is non-null, the finally
				// block closes the session's cloud session, whether or not the check threw.
				CloudStorage cm = null;
				// Two checks run in order. First, getDestKeys with raiseException true throws if
				// any key of the selected destination, pool members included, was already
				// collected from the policy. Then checkDuplicatedDestination compares the
				// selection against the resolved inputs.
				try
				{
					// for dup destination check with the selected destination
					getDestKeys(request, destKeys, selectedEditDestinationBean, selectedEditDestinationBean.getName(), true);

					// dup checking with the selected destination
					cm = TestDestination.checkDuplicatedDestination(inputs, selectedEditDestinationBean, request, true);
				}
				catch (Throwable t)
				{
					// restore the original policy
					destOpt.setSystemDestinationList(previousSysDestOptList);
					// The original list is restored before the rethrow, so the outer catch only
					// needs to log the error and report its message.
					throw t;
				}
				finally
				{
					if (cm != null)
					{
						SessionManager.closeCloudSession(request.getSession());
					}
				}

				// Add to the policy
				sysDestOptList.add(new EditBSetSettingsBean$DestOptBean$SystemDestinationBean(false, Long.toString(row.getId()), false));
			}

			// Reached only when every checked row resolved and passed the checks. It answers with
			// ajaxOK for the edit-policy URL.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}
		catch (Throwable t)
		{
			// Any failure, including the duplicate messages built in checkDupName and getDestKeys,
			// is logged as a GUI config error, and its message becomes the error forward.
			ServerConfig.getSystemLogger().logError(t.getMessage(), t, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(t.getMessage());
		}
	};

	/**
	 * Leaves the policy untouched and answers with ajaxCancel for the edit-policy URL.
	 */
	public static final ITrigger<EditAddSysDestination> cancelTrigger = (owner, mapping, form, request, response) -> {
		return executeNAddHeader(request,
								 response,
								 IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(),
								 "ajaxCancel");
	};

	public static final ITrigger<EditAddSysDestination> helpTrigger = (owner, mapping, form, request, response) -> {
		return null;
	};

	/**
	 * Used when help is shown (see setButtons). It matches buttons plus a Help entry, whose
	 * trigger returns null.
	 */
	public static final ButtonInfo[] helpButtons =
		{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
		};

	public static final ButtonInfo[] buttons =
		{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
		};

	/**
	 * Name-based check that runs before anything is added. It throws on the first checked name
	 * that appears twice among the selected rows, or that equals the name of a destination already
	 * in the policy. For example, checking two rows both named X fails on the second one. Entries
	 * whose destination id no longer resolves are skipped.
	 */
	private static void checkDupName(List<ListTableRow> rows, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDestOptList, HttpServletRequest request)
		throws Exception
	{
		// dup checking of selected destinations
		if (rows == null || rows.isEmpty() || sysDestOptList == null || request == null)
		{
			return;
		}
		
		List<String> selectedNameList = new ArrayList<>();
		for (ListTableRow row : rows)
		{
			if (!row.isChecked())
				continue;
			
			// The name is read from the row's cell for DestinationListViews.nameColumn.
			String selectedName = EditPolicy.getColData(row, DestinationListViews.nameColumn.getID());
			// selected destinations, should not be duplicated
			if (selectedNameList.contains(selectedName))
				throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", selectedName));
			
			selectedNameList.add(selectedName);
			
			// check with the existing destinations
			for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean sysDestBean : sysDestOptList)
			{
				EditDestinationBean existBean = getEditDestinationBean(sysDestBean.getDestinationId());
				if (existBean == null)
					continue;
				if (selectedName.equals(existBean.getName()))
					throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", selectedName));
			}	
		}
	}
	
	/**
	 * SneakyThrows lets the checked Exception thrown below escape even though the method declares
	 * none.
	 */
	@SneakyThrows
	public static void getDestKeys(HttpServletRequest request, HashMap<String, String> keys, EditDestinationBean editDestBean, String name,
		boolean raiseException)
	{
		if (editDestBean == null)
			return;
		// Pool destinations contribute no key of their own. Every other destination records key to
		// name, and with raiseException set, an existing key throws an error naming the
		// destination that claimed it first.
		if (!StringUtil.isEqualIgnoreCase(editDestBean.getDestination(), IConstant.DestinationType.POOLED.name()))
		{
			String key = getDestKey(request, editDestBean);
			if (raiseException)
			{
				if (keys.containsKey(key))
					throw new Exception(WebResources.getRequestMessage(request,
																	   "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination",
																	   keys.get(key)));
			}
			// With raiseException false, a repeated key is overwritten without error, so the
			// policy's own entries never fail here.
			keys.put(key, name);
		}

		// Members of a pool are visited recursively with a path-like name. A pool P holding A
		// gives the name P>A, so an error names the member within its pool.
		EditDestinationBean$PooledDestinationBean pooledDestinationBean = editDestBean.getPooledDestination();

		if (pooledDestinationBean != null)
		{

			for (EditDestinationBean b2 : pooledDestinationBean.getEditDestinationBeanList())
				getDestKeys(request, keys, b2, name + ">" + b2.getName(), raiseException);
		}
	}

	private static String getDestKey(HttpServletRequest request, EditDestinationBean destinationBean) {

		return destinationBean.getDestination() + "+" + EditDestinationBean.getInfo(request, destinationBean);
	}

	// get EditDestinationBean by Destination Id
	private static EditDestinationBean getEditDestinationBean(String destinationId) {
		
		// A null id gives null, which checkDupName treats as nothing to compare.
		if (destinationId == null)
			return null;

		// Searches getDestinationsCol, whereas addTrigger looks up ids in getDestinations.
		for (EditDestinationBean destinationBean : CbsConfig.getInstance().getDestinationsCol())
		{
			if (destinationId.equals(destinationBean.getID()))
			{
				return destinationBean;
			}
		}
		
		return null;
	}
	
	public EditAddSysDestination()
	{

	}

	/**
	 * @see com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestination#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm, jakarta.servlet.http.HttpServletRequest,
	 *      jakarta.servlet.http.HttpServletResponse)
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		EditAddSysDestinationBean addBean = (EditAddSysDestinationBean) form;

		try
		{
			// The session attribute system must hold the login user; without it the request goes
			// to system-logon. The later cast to Admin throws for any other LoginUser type, and
			// the catch turns that into the failure forward.
			LoginUser user = (LoginUser) session.getAttribute("system");

			if (user == null)
				return getActionForward(mapping, "system-logon", request, response);

			ActionForward forward = getActionForward(INSTANCE, addBean, mapping, request, response);
			// When the dispatch for INSTANCE and the form yields a forward that isForward accepts,
			// it is returned at once and the dialog is not prepared.
			if (isForward(forward))
				return forward;

			EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

			// With no policy under edit, nothing is prepared, but the success forward is still
			// returned.
			if (policyBean == null)
				return getActionForward(mapping, "success", request, response);

			editAddSysDestination(policyBean.getBsetSettings(), request, (Admin) user, addBean, policyBean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	private void editAddSysDestination(EditBSetSettingsBean bSetSettingsBean, HttpServletRequest request, Admin admin,
		EditAddSysDestinationBean addBean, EditPolicyBean policyBean)
	{
		// A null settings bean, destination options, request or form leaves the form untouched,
		// buttons included.
		if (bSetSettingsBean == null || bSetSettingsBean.getDestOpt() == null || request == null || addBean == null)
			return;

		// The policy's current system entries and one candidate per configured destination go to
		// the inherited method, along with the custom destination list.
		editAddSysDestination(bSetSettingsBean.getDestOpt().getSystemDestinationList(),
			getSysDestList(),
			null,
			request,
			addBean,
			false,
			admin,
			policyBean,
			bSetSettingsBean.getDestOpt().getEditCustomDestinationList());
		setButtons(request, addBean);
	}

	private List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> getSysDestList()
	{
		// Candidates are built with the third flag true, while entries appended by addTrigger use
		// false.
		List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDestList = new ArrayList<>();

		for (EditDestinationBean b : CbsConfig.getInstance().getDestinationsCol())
		{
			sysDestList.add(new EditBSetSettingsBean$DestOptBean$SystemDestinationBean(false, b.getID(), true));
		}

		return sysDestList;
	}

	private void setButtons(HttpServletRequest request, EditAddSysDestinationBean addBean)
	{
		if (addBean == null)
			return;

		// Chooses helpButtons when HelpManager reports help for this request, otherwise the
		// two-button set.
		if (HelpManager.isShowHelp(request))
			addBean.setRightButtons(helpButtons);
		else
			addBean.setRightButtons(buttons);
	}
}

package com.ixdaria.cbs.obs.policy;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.PolicyDestinations;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;
import org.apache.struts.action.ActionForward;

/**
 * Edit Policy page action. It holds the add and remove triggers for the preempted "others" tables
 * and preempted backup sets, plus static helpers that save a policy and refuse to disable
 * destinations still in use.
 */
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant
{
	/**
	 * Trigger ion "Add Mobile Setting Dest"
	 */
	public static final ITrigger<EditPolicy> addMobileCustDestTrigger = (action, mapping, form, request, response) -> {
		// get forward
		ActionForward forward = getActionForward(mapping, "addMobileSettingsCustDest", request, response);
		// append id parameter
		forward.setPath(forward.getPath() + "?id=0");
		// return forward
		return forward;
	};

	/**
	 * Trigger code to remove file permissions
	 */
	public static final ITrigger<EditPolicy> removeFilePermissionsTrigger = (action, mapping, form, request, response) -> {

		// get session and policy bean
		HttpSession session = request.getSession();
		// The form is always cast to ListTableBean. The policy bean comes from the
		// "EditPolicyBean" session attribute. If it or any nested bean is missing, the trigger
		// returns null and changes nothing.
		ListTableBean lt = (ListTableBean) form;
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		EditPreemptedValuesBean preBean = policyBean.getPreemptedValues();
		if (preBean == null)
			return null;

		// get others settings
		EditDefaultValuesBean$OthersBean othersBean = preBean.getOthers();
		if (othersBean == null)
			return null;

		// get all rows from table
		List<ListTableRow> rows = lt.getRows();
		// For each checked row, the entry whose key is the row ID in decimal form is removed.
		// Unchecked rows stay.
		if (rows == null)
			return null;

		// loop through all rows
		for (ListTableRow row : rows)
		{
			// check if this row is selected
			if (!row.isChecked())
				continue; // skip, go next

			// remove entry from list
			othersBean.removeEditFilePermissionsBean(Long.toString(row.getId()));
		}

		// return, no forward
		return null;
	};

	/**
	 * Trigger code to add archived log deletion
	 */
	public static final ITrigger<EditPolicy> addArchivedLogDeletionForward = (action, mapping, form, request, response) -> {
		// get forward
		ActionForward forward = getActionForward(mapping, "addArchivedLogDeletion", request, response);
		// rebuild forward path
		forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.PREEMPTED.getName());
		// return forward
		return forward;
	};

	/**
	 * Trigger code to remove archived log deletion
	 */
	public static final ITrigger<EditPolicy> removeArchivedLogDeletionTrigger = (action, mapping, form, request, response) -> {

		// get session and policy bean
		HttpSession session = request.getSession();
		// Same pattern as the file permissions trigger, for archived log deletion entries.
		ListTableBean lt = (ListTableBean) form;
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		EditPreemptedValuesBean preBean = policyBean.getPreemptedValues();
		if (preBean == null)
			return null;

		// get others settings
		EditDefaultValuesBean$OthersBean othersBean = preBean.getOthers();
		if (othersBean == null)
			return null;

		// get all rows from table
		List<ListTableRow> rows = lt.getRows();
		if (rows == null)
			return null;

		// loop through all rows
		for (ListTableRow row : rows)
		{
			// check if this row is selected
			if (!row.isChecked())
				continue; // skip, go next

			// remove entry from list
			othersBean.removeEditArchivedLogDeletionBean(Long.toString(row.getId()));
		}

		// return, no forward
		return null;
	};

	/**
	 * Trigger code to add compression
	 */
	public static final ITrigger<EditPolicy> addCompressionsForward = (action, mapping, form, request, response) -> {
		// get forward
		ActionForward forward = getActionForward(mapping, "addCompressions", request, response);
		// rebuild forward path
		forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.PREEMPTED.getName());
		// return forward
		return forward;
	};

	/**
	 * Trigger code to remove compression
	 */
	public static final ITrigger<EditPolicy> removeCompressionsTrigger = (action, mapping, form, request, response) -> {
		// get session and policy bean
		HttpSession session = request.getSession();
		// Same pattern, for compression entries.
		ListTableBean lt = (ListTableBean) form;
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		EditPreemptedValuesBean preBean = policyBean.getPreemptedValues();
		if (preBean == null)
			return null;

		// get others settings
		EditDefaultValuesBean$OthersBean othersBean = preBean.getOthers();
		if (othersBean == null)
			return null;

		// get all rows from table
		List<ListTableRow> rows = lt.getRows();
		if (rows == null)
			return null;

		// loop through all rows
		for (ListTableRow row : rows)
		{
			// check if this row is selected
			if (!row.isChecked())
				continue; // skip, go next

			// remove entry from list
			othersBean.removeEditCompressionsBean(Long.toString(row.getId()));
		}

		// return, no forward
		return null;
	};

	/**
	 * Trigger code to add recycle bin
	 */
	public static final ITrigger<EditPolicy> addRecycleBinForward = (action, mapping, form, request, response) -> {
		// get forward
		ActionForward forward = getActionForward(mapping, "addRecycleBin", request, response);
		// rebuild forward path
		forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.PREEMPTED.getName());
		// return forward
		return forward;
	};

	/**
	 * Trigger code to remove recycle bin
	 */
	public static final ITrigger<EditPolicy> removeRecycleBinTrigger = (action, mapping, form, request, response) -> {

		// get session and policy bean
		HttpSession session = request.getSession();
		// Same pattern, for recycle bin entries.
		ListTableBean lt = (ListTableBean) form;
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		EditPreemptedValuesBean preBean = policyBean.getPreemptedValues();
		if (preBean == null)
			return null;

		// get others settings
		EditDefaultValuesBean$OthersBean othersBean = preBean.getOthers();
		if (othersBean == null)
			return null;

		// get all rows from table
		List<ListTableRow> rows = lt.getRows();
		if (rows == null)
			return null;

		// loop through all rows
		for (ListTableRow row : rows)
		{
			// check if this row is selected
			if (!row.isChecked())
				continue; // skip, go next

			// remove entry from list
			othersBean.removeEditRecycleBinBean(Long.toString(row.getId()));
		}

		// return, no forward
		return null;
	};

	/**
	 * Trigger code to add restore drill
	 */
	public static final ITrigger<EditPolicy> addRestoreDrillForward = (action, mapping, form, request, response) -> {
		// get forward
		ActionForward forward = getActionForward(mapping, "addRestoreDrill", request, response);
		// rebuild forward path
		forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.PREEMPTED.getName());
		// return forward
		return forward;
	};

	/**
	 * Trigger code to remove restore drill
	 */
	public static final ITrigger<EditPolicy> removeRestoreDrillTrigger = (action, mapping, form, request, response) -> {

		// get session and policy bean
		HttpSession session = request.getSession();
		// Same pattern, for restore drill entries.
		ListTableBean lt = (ListTableBean) form;
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		EditPreemptedValuesBean preBean = policyBean.getPreemptedValues();
		if (preBean == null)
			return null;

		// get others settings
		EditDefaultValuesBean$OthersBean othersBean = preBean.getOthers();
		if (othersBean == null)
			return null;

		// get all rows from table
		List<ListTableRow> rows = lt.getRows();
		if (rows == null)
			return null;

		// loop through all rows
		for (ListTableRow row : rows)
		{
			// check if this row is selected
			if (!row.isChecked())
				continue; // skip, go next

			// remove entry from list
			othersBean.removeEditRestoreDrillBean(Long.toString(row.getId()));
		}

		// return, no forward
		return null;
	};

	/**
	 * Trigger code to add file viewer
	 */
	public static final ITrigger<EditPolicy> addFileViewerForward = (action, mapping, form, request, response) -> {
		// get forward
		ActionForward forward = getActionForward(mapping, "addFileViewer", request, response);
		// rebuild forward path
		forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.PREEMPTED.getName());
		// return forward
		return forward;
	};

	/**
	 * Trigger code to remove file viewer
	 */
	public static final ITrigger<EditPolicy> removeFileViewerTrigger = (action, mapping, form, request, response) -> {

		// get session and policy bean
		HttpSession session = request.getSession();
		// Same pattern, for file viewer entries.
		ListTableBean lt = (ListTableBean) form;
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		EditPreemptedValuesBean preBean = policyBean.getPreemptedValues();
		if (preBean == null)
			return null;

		// get others settings
		EditDefaultValuesBean$OthersBean othersBean = preBean.getOthers();
		if (othersBean == null)
			return null;

		// get all rows from table
		List<ListTableRow> rows = lt.getRows();
		if (rows == null)
			return null;

		// loop through all rows
		for (ListTableRow row : rows)
		{
			// check if this row is selected
			if (!row.isChecked())
				continue; // skip, go next

			// remove entry from list
			othersBean.removeEditFileViewerBean(Long.toString(row.getId()));
		}

		// return, no forward
		return null;
	};

	/************* Backup Set *********************************************************************************/
	/**
	 * Trigger ion "Add"
	 */
	public static final ITrigger<EditPolicy> addBackupSetForward = (action, mapping, form, request, response) -> {
		// get forward
		ActionForward forward = getActionForward(mapping, "addBSet", request, response);
		// append id parameter
		forward.setPath(forward.getPath() + "?id=0");
		// return forward
		return forward;
	};

	/**
	 * Trigger code to remove pre-emepted backup set profile
	 */
	public static final ITrigger<EditPolicy> removePreemptedBackupSetTrigger = (action, mapping, form, request, response) -> {

		// get session and policy bean
		HttpSession session = request.getSession();
		// Same pattern, except entries are removed from the preempted backup sets, keyed by the
		// row ID string.
		ListTableBean lt = (ListTableBean) form;
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		EditPreemptedBSetsBean bsetsBean = policyBean.getPreemptedBSets();
		if (bsetsBean == null)
			return null;

		// get all rows from table
		List<ListTableRow> rows = lt.getRows();
		if (rows == null)
			return null;

		// loop through all rows
		for (ListTableRow row : rows)
		{
			// check if this row is selected
			if (!row.isChecked())
				continue; // skip, go next

			// remove entry from list
			bsetsBean.removeEditBackupSetBean(Long.toString(row.getId()));
		}

		// return, no forward
		return null;
	};

	/**
	 * Write and Save Policy
	 * 
	 * @param policyBean
	 *            The EditPolicyBean
	 * @param request
	 *            The HttpServletRequest
	 */
	static void writeAddUpdatePolicy(EditPolicyBean policyBean, EditGeneralBean generalBean, ShowAccessBean showBean, HttpServletRequest request)
	{
		ShowAccess.printDebug("[EditPolicy.writeAddUpdatePolicy] Begin update / Add policy");

		Policy oldPolicy = null;
		// A policy ID the manager does not know means this is a new policy; otherwise the stored
		// policy is updated in place.
		if ((oldPolicy = ServerContext.getPolicyManager().getPolicy(generalBean.getId())) == null)
		{
			ShowAccess.addPolicy(request, policyBean);
		}
		else
		{
			// Clone before updating: updatePolicy changes oldPolicy in place, so without this copy
			// logPolicyChanges would compare the updated policy with itself and log no
			// differences.
			Policy cloneOldPolicy = oldPolicy.clone();
			ShowAccess.updatePolicy(oldPolicy, request, policyBean);

			ShowAccess.logPolicyChanges(cloneOldPolicy, oldPolicy, Util.getRemoteAddr(request, true), "[EditPolicy:writeAddUpdatePolicy]");

			// Loop through all the user group, reload the policy settings if it is related to the policy
			UserGroup userGroup;
			// Only updates reload group policies. Each group whose policy ID list contains this
			// policy is reloaded, so its users pick up the new settings. Keys that are not
			// UserGroup instances are skipped.
			for (IKey key : ServerContext.getUserGroupManager().getUserGroups())
			{
				if (!(key instanceof UserGroup))
				{
					continue;
				}

				userGroup = (UserGroup) key;
				if (userGroup.getPolicyIDList().contains(generalBean.getId()))
				{
					PolicyLoader.reloadGroupPolicy(userGroup.getGroupID());
				}
			}
		}

		ShowAccess.printDebug("[EditPolicy.writeAddUpdatePolicy] Begin writing policy");
		// Policies are written only after the in-memory add or update and the group reloads are
		// done. Both paths write.
		ServerContext.writePolicies();

		// Set after writing, so the list is reloaded from the saved state.
		showBean.setReloadPolicyList(true);
	}

	/**
	 * Update Quota
	 * 
	 * @param quotaBean
	 *            EditUserSettingsBean.QuotaBean
	 * @param update
	 *            true/false
	 * @param request
	 *            The HttpServletRequest
	 */
	static void updateQuota(EditUserSettingsBean.QuotaBean quotaBean, boolean update, HttpServletRequest request)
	{
		// A null quota bean is a no-op. Otherwise the bean applies the update flag and the request
		// itself.
		if (quotaBean == null)
		{
			return;
		}

		quotaBean.updateQuota(update, request);
	}

	/**
	 * Check about system destination whether in use before disabling it.
	 * 
	 * @param rows
	 *            List of system destination selected from destination Tab in Edit Policy pop up window
	 * @param isAll
	 *            Whether 'Select all' is checked
	 * @param policyID
	 *            Policy ID
	 * @param request
	 *            The HttpServletRequest
	 * @param errorMessage
	 *            Error message need to show
	 * @throws Exception
	 *             If the selected item is in use
	 */
	static void checkSysDest(List<ListTableRow> rows, boolean isAll, String policyID, HttpServletRequest request, String errorMessage)
	{
		try
		{
			// A null row list means nothing is selected, so nothing is in use.
			if (rows == null)
			{
				return;
			}

			for (ListTableRow row : rows)
			{
				// When isAll is true, every row counts as selected, whatever its check box says.
				if (isAll || row.isChecked())
				{
					// System destination IDs are compared as strings with the row ID in decimal
					// form, e.g. row ID 12 matches only "12".
					String rowId = Long.toString(row.getId());
					// Each selected row scans all users, their backup sets and their destinations.
					// The first match throws, so only one conflict is ever reported.
					for (User user : ServerContext.getUserManager().getUsers())
					{
						if (!isAssociateUser(user, policyID))
						{
							continue;
						}

						for (BackupSet bset : user.getBackupSetList(true, true))
						{
							for (String dest : bset.getDestinationSettings().getSystemDestinationIDList())
							{
								if (dest.equals(rowId))
								{
									// Message arguments in order: the destination name column of
									// the row, the backup set name, the user name.
									throw new Exception(MessageLookup.getMessage(request, errorMessage, getColData(row, DestinationListViews.nameColumn.getID()), bset.getName(), user.getName()));
								}
							}
						}
					}
				}
			}
		}
		catch (Throwable e)
		{
			// Any Throwable, including the in-use Exception built above, goes to rethrow$ and its
			// result is thrown. This method declares no checked exception, yet the error still
			// reaches the caller.
			throw rethrow$(e);
		}
	}

	/**
	 * Check about standard destination whether in use before disabling it.
	 * 
	 * @param rows
	 *            List of standard destination selected from destination Tab in Edit Policy pop up window
	 * @param isAll
	 *            Whether 'Select all' is checked
	 * @param policyID
	 *            Policy ID
	 * @param request
	 *            The HttpServletRequest
	 * @throws Exception
	 *             If the selected item is in use
	 */
	static void checkStdDest(List<ListTableRow> rows, boolean isAll, String policyID, HttpServletRequest request)
	{
		try
		{
			if (rows == null)
			{
				return;
			}

			for (ListTableRow row : rows)
			{
				if (isAll || row.isChecked())
				{
					for (User user : ServerContext.getUserManager().getUsers())
					{
						if (!isAssociateUser(user, policyID))
						{
							continue;
						}

						for (BackupSet bset : user.getBackupSetList(true, true))
						{
							for (AbstractDestination dest : bset.getDestinationSettings().getDestinationList())
							{
								// System destinations are checked by checkSysDest. Here only
								// standard destinations are matched, by type.
								if (dest instanceof SystemDestination)
								{
									continue;
								}

								// Unlike checkSysDest, this matches the row's ID column text
								// against the destination type, not row.getId().
								if (!getColData(row, DestinationListViews.idColumn.getID()).equals(dest.getType()))
								{
									continue;
								}

								// The same ID column text is passed as the first message argument,
								// followed by the backup set name and the user name.
								throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.userSettings.destOpt.error.StdDestInUse", getColData(row, DestinationListViews.idColumn.getID()), bset.getName(), user.getName()));
							}
						}
					}
				}
			}
		}
		catch (Throwable e)
		{
			throw rethrow$(e);
		}
	}

	/**
	 * Check whether the user is associated with the policy
	 * 
	 * @param user
	 *            The {@link User}
	 * @param policyID
	 *            The policy ID
	 * @return boolean True if the user is with the policy ID, else false
	 */
	private static boolean isAssociateUser(User user, String policyID)
	{
		// Null parameters check
		if (user == null || policyID == null)
		{
			// A null user or a null policy ID never matches, which the callers treat as "not in
			// use".
			return false;
		}

		BackupDestinationSettings settings = PolicyDestinations.getBackupDestinationSettings(user);
		String settingPolicyID = null;
		try
		{
			// A user belongs to a policy through the "policy-id" value in their backup destination
			// settings. A value of the wrong type counts as not associated, so that user is left
			// out of the in-use checks.
			settingPolicyID = settings.getStringValue("policy-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}

		return policyID.equals(settingPolicyID);
	}

	/**
	 * Get table column data
	 * 
	 * @param row
	 *            ListTableRow
	 * @param colID
	 *            column ID in Table
	 * @return String Return table column data
	 */
	public static String getColData(ListTableRow row, long colID)
	{
		// The result is "" when the row or its columns are null, or when no column has colID.
		// Callers then pass "" into messages or comparisons.
		String result = "";
		if (row == null || row.getCols() == null)
		{
			return result;
		}

		// The first column whose spec ID equals colID wins. Any later duplicates are ignored.
		for (ListTableColumn col : row.getCols())
		{
			if (col.getColumn().getColumnSpec().getID() != colID)
			{
				continue;
			}

			result = col.getData().toString();
			break;
		}

		return result;
	}

	/**
	 * Check about system destination whether in use before disabling it in policy settings.
	 * 
	 * @param rows
	 *            List of system destination selected from destination Tab in Edit Policy pop up window
	 * @param isAll
	 *            Whether 'Select all' is checked
	 * @param policyBean
	 *            EditPolicyBean
	 * @param request
	 *            The HttpServletRequest
	 * @throws Exception
	 *             If the selected item is in use
	 */
	static void checkSysDest4Policy(List<ListTableRow> rows, boolean isAll, EditPolicyBean policyBean, HttpServletRequest request)
	{
		// Null arguments make this a silent no-op, so nothing counts as in use.
		if (rows == null || policyBean == null || request == null)
		{
			return;
		}

		for (ListTableRow row : rows)
		{
			if (!isAll && !row.isChecked())
			{
				continue;
			}

			// With "Select all", the message says the destination option is being disabled.
			// Otherwise it names the one predefined destination in use.
			String msgText = isAll ? "jsp.obs.policy.userSettings.destOpt.error.DisableDestOpt4Values" : "jsp.obs.policy.userSettings.destOpt.error.PredefinedDestInUse4Values";
			// The order is Default Values, then Preempted Values, then Preempted Backup Sets. The
			// first conflict throws and stops the loop, so later rows and later groups go
			// unchecked.
			checkSysDest4Values(row, policyBean.getDefaultValues().getEditDestinationsBeanList(), request, MessageLookup.getMessage(request, "jsp.obs.policy.DefaultValues"), msgText);
			checkSysDest4Values(row, policyBean.getPreemptedValues().getEditDestinationsBeanList(), request, MessageLookup.getMessage(request, "jsp.obs.policy.PreemptedValues"), msgText);

			// The message key is chosen from isAll in the same way, but for preempted backup sets.
			msgText = isAll ? "jsp.obs.policy.userSettings.destOpt.error.DisableDestOpt4PreBSets" : "jsp.obs.policy.userSettings.destOpt.error.PredefinedDestInUse4PreBSets";
			checkSysDest4PreBSets(row, policyBean.getPreemptedBSets().getEditBackupSetBeanList(), request, msgText);
		}
	}

	/**
	 * Check system destination used in the Default Values/Preempted Values.
	 * 
	 * @param row
	 *            ListTableRow current selected system destination row
	 * @param destList
	 *            Destination list in Values
	 * @param request
	 *            The HttpServletRequest
	 * @param valueName
	 *            Value type name
	 * @param msgText
	 *            Message showed on the web page
	 * @throws Exception
	 *             Exception if system destination is using by values.
	 */
	private static void checkSysDest4Values(ListTableRow row, ArrayList<EditDestinationsBean> destList, HttpServletRequest request, String valueName, String msgText)
	{
		try
		{
			if (row == null || destList == null || request == null)
			{
				return;
			}

			// The same decimal-string form of the row ID used in checkSysDest, matched against
			// getDestinationId().
			String rowID = Long.toString(row.getId());
			for (EditDestinationsBean destBean : destList)
			{
				List<DestOptBean.SystemDestinationBean> sysDestList = destBean.getSystemDestinationList();
				// A destinations bean with no system destination list is skipped rather than
				// treated as a match.
				if (sysDestList == null)
					continue;

				for (DestOptBean.SystemDestinationBean destItem : sysDestList)
				{
					if (rowID.equals(destItem.getDestinationId()))
					{
						// Message arguments: the destination name column, the label of the value
						// group (Default or Preempted), the name of the bean's applied modules.
						throw new Exception(MessageLookup.getMessage(request, msgText, getColData(row, DestinationListViews.nameColumn.getID()), valueName, destBean.getAppliedModules().getName()));
					}
				}
			}
		}
		catch (Throwable e)
		{
			throw rethrow$(e);
		}
	}

	/**
	 * Check system destination used in the Preempted Backup Sets.
	 * 
	 * @param row
	 *            ListTableRow current selected system destination row
	 * @param bsetList
	 *            Backup Set list in Preempted Backup Set
	 * @param request
	 *            The HttpServletRequest
	 * @param msgText
	 *            Message showed on the web page
	 * @throws Exception
	 *             Exception if system destination is using by backup sets.
	 */
	private static void checkSysDest4PreBSets(ListTableRow row, List<EditBackupSetBean> bsetList, HttpServletRequest request, String msgText)
	{
		try
		{
			if (row == null || bsetList == null || request == null)
			{
				return;
			}

			String rowID = Long.toString(row.getId());
			for (EditBackupSetBean bset : bsetList)
			{
				// A backup set with a null system destination list is skipped.
				List<DestOptBean.SystemDestinationBean> sysDestList = bset.getDestinations().getSystemDestinationList();
				if (sysDestList == null)
					continue;

				for (DestOptBean.SystemDestinationBean destItem : sysDestList)
				{
					if (rowID.equals(destItem.getDestinationId()))
					{
						// Message arguments: the destination name column and the backup set's
						// general name.
						throw new Exception(MessageLookup.getMessage(request, msgText, getColData(row, DestinationListViews.nameColumn.getID()), bset.getGeneral().getName()));
					}
				}
			}
		}
		catch (Throwable e)
		{
			throw rethrow$(e);
		}
	}
}

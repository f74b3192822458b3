package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.profile.ListQuotaBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean.QuotaBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean.QuotaBean.DestinationQuota;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean.QuotaBean.DestinationShareQuota;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean.GeneralBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean.SourceBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import jakarta.servlet.http.HttpSession;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import org.apache.struts.action.ActionForward;

/**
 * Holds the triggers for the policy edit tabs. Every delete trigger works on the EditPolicyBean
 * kept in the session under "EditPolicyBean" and returns null on every path. A missing session
 * bean or sub-bean makes the trigger do nothing rather than fail.
 */
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant
{
	/**
	 * Sends the user to the add page with id=0. The parameter is appended with '?', so the
	 * forward's path must not already carry a query string.
	 */
	public static final ITrigger<EditPolicy> createBccContactTrigger = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addUserSettingsBcc", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0");
		return actionForward;
	};

	/**
	 * Same pattern as the BCC trigger: only id=0 is passed, with no type parameter.
	 */
	public static final ITrigger<EditPolicy> addMobileCustDestTrigger = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addMobileSettingsCustDest", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0");
		return actionForward;
	};

	/**
	 * Deletes the checked shared-quota destinations from the session policy bean. The form must be
	 * a ListQuotaBean; a different form type throws inside the try and is only logged.
	 */
	public static final ITrigger<EditPolicy> deleteSharedQuota = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListQuotaBean listBean = (ListQuotaBean) form;
		EditPolicyBean bean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (bean == null || bean.getUserSettings() == null)
			return null;

		try
		{
			QuotaBean quotaBean = bean.getUserSettings().getQuota();
			// Runs before the removal loop, so the destination list is read from the quota bean
			// after this update. Changing the order would match checked rows against the list as
			// it stood before the update.
			updateQuota(quotaBean, false, request);

			Collection rows = listBean.getRows();
			List destinationShareQuotaList = quotaBean.getDestinationShareQuotaList();

			if (destinationShareQuotaList == null || rows == null)
				return null;

			for (Object o : rows)
			{
				ListTableRow row = (ListTableRow) o;

				if (!row.isChecked())
					continue;

				// Column index 1 of each row must hold the destination key. A row with fewer than
				// two columns, or null data there, throws. The catch below then logs it, and rows
				// already handled stay removed.
				String destId = ((ListTableColumn) row.getCols().get(1)).getData().toString();

				for (Iterator it = destinationShareQuotaList.iterator(); it.hasNext(); )
				{
					DestinationShareQuota destination = (DestinationShareQuota) it.next();

					// Only the first entry whose key matches is removed for each checked row,
					// because of the break. If the list holds the same key twice, one checked row
					// leaves the second copy in place. A key with no match changes nothing.
					if (destId.equals(destination.getDestinationKey()))
					{
						// Removal goes through the iterator so the list can shrink while it is
						// walked. Calling remove on the list itself here would break the
						// iteration.
						it.remove();
						break;
					}
				}
			}
			// The list was changed in place, and this stores the same list object back on the
			// quota bean.
			quotaBean.setDestinationShareQuotaList(destinationShareQuotaList);
		}
		catch (Exception e)
		{
			ServerContext.getInstance()
						 .logError("[Delete Shared Quota]" + e.getMessage(), e, "", "", Type.GUIConfigError);
		}
		return null;
	};

	/**
	 * Forwards to the add page without appending id or type parameters, unlike the other add
	 * triggers.
	 */
	public static final ITrigger<EditPolicy> newQuotaPreDestination = (action, mapping, form, request, response) -> getActionForward(
					mapping,
					"addQuotaPreDestination",
					request,
					response);

	/**
	 * Deletes the checked user-quota destinations. It uses the same flow and the same error
	 * handling as deleteSharedQuota.
	 */
	public static final ITrigger<EditPolicy> deleteUserQuota = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListQuotaBean listBean = (ListQuotaBean) form;
		EditPolicyBean bean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (bean == null || bean.getUserSettings() == null)
			return null;

		try
		{
			QuotaBean quotaBean = bean.getUserSettings().getQuota();
			// Applied before the list is read, for the same ordering reason as in
			// deleteSharedQuota.
			updateQuota(quotaBean, false, request);

			Collection rows = listBean.getRows();
			List destinationUserQuotaList = quotaBean.getDestinationUserQuotaList();

			if (destinationUserQuotaList == null || rows == null)
				return null;

			for (Object o : rows)
			{
				ListTableRow row = (ListTableRow) o;

				if (!row.isChecked())
					continue;

				// Same rule as the shared quota delete: column 1 carries the destination key, and
				// only the first matching entry is removed per checked row.
				String destId = ((ListTableColumn) row.getCols().get(1)).getData().toString();

				for (Iterator it = destinationUserQuotaList.iterator(); it.hasNext(); )
				{
					DestinationQuota destination = (DestinationQuota) it.next();

					if (destId.equals(destination.getDestinationKey()))
					{
						it.remove();
						break;
					}
				}
			}
			// The getter and setter names differ in word order (getDestinationUserQuotaList and
			// setUserDestinationQuotaList). Both are used as they stand.
			quotaBean.setUserDestinationQuotaList(destinationUserQuotaList);
		}
		catch (Exception e)
		{
			ServerContext.getInstance()
						 .logError("[Delete User Quota]" + e.getMessage(), e, "", "", Type.GUIConfigError);
		}
		return null;
	};

	/**
	 * Removes each checked row from GeneralBean, keyed by the row id written as a decimal string
	 * (row id 12 gives "12"). Unchecked rows are skipped. An empty row list removes nothing.
	 * Unlike the quota deletes, there is no try/catch, so an exception here reaches the caller.
	 */
	public static final ITrigger<EditPolicy> deleteMSSysBkp = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		// The form must be a ListTableBean; any other type throws ClassCastException before the
		// session is checked.
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			generalBean.removeEditMSSysBkpBean(Long.toString(row.getId()));
		}

		return null;
	};

	/**
	 * Opens the add page with id=0 and type set to the name of ValueType.DEFAULT. The other new*
	 * and *AddTrigger triggers below pass the same two parameters.
	 */
	public static final ITrigger<EditPolicy> newMSSysStateBkp = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addMSSysStateBkp", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Same flow as deleteMSSysBkp. Each checked row id, as a decimal string, is the key passed to
	 * removeEditMSSysStateBkpBean.
	 */
	public static final ITrigger<EditPolicy> deleteMSSysStateBkp = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			generalBean.removeEditMSSysStateBkpBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> newMySQL = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addMySQL", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Same flow as deleteMSSysBkp, removing entries through removeEditMySQLBean.
	 */
	public static final ITrigger<EditPolicy> deleteMySQL = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			generalBean.removeEditMySQLBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> newMariaDB = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addMariaDB", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Same flow as deleteMSSysBkp, removing entries through removeEditMariaDBBean.
	 */
	public static final ITrigger<EditPolicy> deleteMariaDB = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			generalBean.removeEditMariaDBBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> newOracle = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addOracle", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Same flow as deleteMSSysBkp, removing entries through removeEditOracleBean.
	 */
	public static final ITrigger<EditPolicy> deleteOracle = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			generalBean.removeEditOracleBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> newPostgreSQL = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addPostgreSQL", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Same flow as deleteMSSysBkp, removing entries through removeEditPostgreSQLBean.
	 */
	public static final ITrigger<EditPolicy> deletePostgreSQL = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			generalBean.removeEditPostgreSQLBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> newTibero = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addTibero", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Same flow as deleteMSSysBkp, removing entries through removeEditTiberoBean.
	 */
	public static final ITrigger<EditPolicy> deleteTibero = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			generalBean.removeEditTiberoBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> newVMware = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addVMware", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Same flow as deleteMSSysBkp, removing entries through removeEditVMwareBean.
	 */
	public static final ITrigger<EditPolicy> deleteVMware = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			generalBean.removeEditVMwareBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> newShadowProtect = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addShadowProtect", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Same flow as deleteMSSysBkp, removing entries through removeEditShadowProtectBean.
	 */
	public static final ITrigger<EditPolicy> deleteShadowProtect = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			generalBean.removeEditShadowProtectBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> newWinUserAuth = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addWinUserAuth", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Same flow as deleteMSSysBkp, removing entries through removeEditWinUserAuthBean.
	 */
	public static final ITrigger<EditPolicy> deleteWinUserAuth = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			generalBean.removeEditWinUserAuthBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> newSourceShortcut = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addSourceShortcut", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Removes entries from SourceBean rather than GeneralBean. A null SourceBean makes it do
	 * nothing.
	 */
	public static final ITrigger<EditPolicy> deleteSourceShortcut = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		SourceBean sourceBean = editDefaultValuesBean.getSource();
		if (sourceBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			sourceBean.removeEditSourceShortcutBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> filterAddTrigger = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addFilters", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Same SourceBean flow as deleteSourceShortcut, removing entries through removeEditFilterBean.
	 */
	public static final ITrigger<EditPolicy> deleteFilter = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		SourceBean sourceBean = editDefaultValuesBean.getSource();
		if (sourceBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			sourceBean.removeEditFilterBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> advancedAddTrigger = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addAdvanced", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Same SourceBean flow as deleteSourceShortcut, removing entries through
	 * removeEditAdvancedBean.
	 */
	public static final ITrigger<EditPolicy> deleteAdvanced = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		SourceBean sourceBean = editDefaultValuesBean.getSource();
		if (sourceBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			sourceBean.removeEditAdvancedBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> newSchedule = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addSchedule", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	/**
	 * Removes entries directly from EditDefaultValuesBean. No GeneralBean or SourceBean is needed,
	 * so only the policy bean and the default values bean are checked for null.
	 */
	public static final ITrigger<EditPolicy> deleteBackupSchedule = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		List rows = listBean.getRows();

		if (rows == null)
			return null;

		for (Object o : rows)
		{
			ListTableRow row = (ListTableRow) o;

			if (!row.isChecked())
				continue;

			editDefaultValuesBean.removeEditBackupScheduleBean(Long.toString(row.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> cdpAddTrigger = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addCdp", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

}

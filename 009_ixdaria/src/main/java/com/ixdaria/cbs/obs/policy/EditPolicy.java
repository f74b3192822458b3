package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.profile.ListContactsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.BackupSetTypeColumn;
import com.ixdaria.cbs.obs.policy.bsetSettings.CloudBackupSourceColumn;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.ListBackupSetTypesBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.ListCloudBackupSourcesBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.CustomDestinationColumn;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListAdvertisementsBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListCustomDestinationsBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import java.util.Iterator;
import java.util.List;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Edit page for a policy, split into tabs. Each public static ITrigger handles one page action.
 * The list triggers edit the EditPolicyBean kept in the session under "EditPolicyBean". None of
 * them persists anything itself.
 */
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant {

	private static final EditPolicy defaultInstance = new EditPolicy();
	private String forwardName = null;

	/**
	 * Picks the forward by request type: "ajaxDefault" through executeNAddHeader for AJAX
	 * requests, the plain "default" mapping otherwise.
	 */
	public static final ITrigger<EditPolicy> defaultTrigger = new ITrigger<EditPolicy>() {
		public ActionForward execute(EditPolicy _this, ActionMapping actionMapping, ActionForm actionForm,
				HttpServletRequest request, HttpServletResponse response) throws Exception {
			if (_this.isAjax()) {
				return executeNAddHeader(request, "ajaxDefault");
			} else {
				return actionMapping.findForward("default");
			}
		}
	};

	/**
	 * Cancel goes back to the system page only when the session flag "fromDashboard" is exactly
	 * "Y". A missing or different value returns to the access page. The flag is cleared first, so
	 * a later cancel in the same session goes to the access page.
	 */
	public static final ITrigger<EditPolicy> cancelFromDashboard = (_this, actionMapping, actionForm, request,
			response) -> {

		if ("Y".equals(request.getSession().getAttribute("fromDashboard"))) {
			request.getSession().removeAttribute("fromDashboard");
			// ShowAccessBean is dropped only when "tempShowAccessBean" is "Y". Otherwise it stays
			// in the session. The "tempShowAccessBean" attribute itself is not removed here.
			if ("Y".equals(request.getSession().getAttribute("tempShowAccessBean"))) {
				request.getSession().removeAttribute("ShowAccessBean");
			}
			return executeNAddHeader(request, response, "/cbs/system/ShowSystem.do", "ajaxCancel");
		} else {
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(),
					"ajaxCancel");
		}

	};

	/**
	 * Returns no forward for actions that need no navigation.
	 */
	public static final ITrigger<EditPolicy> nullTrigger = (_this, actionMapping, actionForm, request,
			response) -> null;

	public static final ITrigger<EditPolicy> createBccContactTrigger = (_this, actionMapping, actionForm, request,
			response) -> {
		ActionForward forward = getActionForward(actionMapping, "addUserSettingsBcc", request, response);
		// "?id=0" is appended with a '?', so the mapped path must not already carry a query
		// string. The same holds for every open/add trigger below.
		forward.setPath(forward.getPath() + "?id=0");
		return forward;
	};

	public static final ITrigger<EditPolicy> createBSetSysDest = (_this, actionMapping, actionForm, request,
			response) -> {
		return getActionForward(actionMapping, "addBSetSettingsSysDest", request, response);
	};

	/**
	 * Removes the checked system destinations from the backup set settings of the EditPolicyBean
	 * held in the session. The removal is refused as a whole when a check reports one of them
	 * still in use.
	 */
	public static final ITrigger<EditPolicy> removeBSetSysDest = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListDestinationsBean listDestinationsBean = (ListDestinationsBean) actionForm;

		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		// Each missing level (session bean, settings, destination options, rows) ends the trigger
		// with no change and no error message.
		if (editPolicyBean == null) {
			return null;
		}

		EditBSetSettingsBean editBSetSettingsBean = editPolicyBean.getBsetSettings();

		if (editBSetSettingsBean == null) {
			return null;
		}

		EditBSetSettingsBean.DestOptBean destOptBean = editBSetSettingsBean.getDestOpt();
		if (destOptBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listDestinationsBean.getRows();
		if (rowList == null) {
			return null;
		}

		// refuse to remove destinations that are still in use
		try {
			// Both checks run over every row before anything is removed. If either throws, the
			// list stays exactly as it was, so a selection is never half removed. Keep the removal
			// loop after this block.
			checkSysDest(rowList, false, editPolicyBean.getGeneral().getId(), request,
					"jsp.obs.policy.userSettings.destOpt.error.PredefinedDestInUse");
			checkSysDest4Policy(rowList, false, editPolicyBean, request);
		} catch (Exception e) {
			ServerContext.getInstance().logSystemError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			// The exception text is stored on the session bean for the page to show. This trigger
			// still returns null and leaves every destination in place.
			editPolicyBean.setResetErrorMessage(false);
			editPolicyBean.setErrorMessage(e.getMessage());
			return null;
		}

		for (ListTableRow listTableRow : rowList) {
			if (!listTableRow.isChecked()) {
				continue;
			}

			Iterator<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> it = destOptBean.getSystemDestinationList().iterator();
			while (it.hasNext()) {
				EditBSetSettingsBean.DestOptBean.SystemDestinationBean systemDestinationBean = it.next();

				// A row matches by its numeric id written in decimal. For example, row id 12
				// matches destination id "12" but not "012".
				if (systemDestinationBean.getDestinationId().equals(Long.toString(listTableRow.getId()))) {
					it.remove();
					// Only the first matching entry is removed for each checked row, so a
					// duplicated id keeps its later copies. The iterator's own remove is used
					// because the list is being walked while it is changed.
					break;
				}
			}
		}

		return null;
	};

	public static final ITrigger<EditPolicy> addBSetCustDestTrigger = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addBSetSettingsCustDest", request, response);
		forward.setPath(forward.getPath() + "?id=0");

		return forward;

	};

	/**
	 * Checked custom destinations are only disabled here and stay in the backup set destination
	 * list. This differs from removeMobileCustDest, which drops them.
	 */
	public static final ITrigger<EditPolicy> removeBSetCustDest = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListCustomDestinationsBean listCustomDestinationsBean = (ListCustomDestinationsBean) actionForm;

		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null) {
			return null;
		}

		EditBSetSettingsBean editBSetSettingsBean = editPolicyBean.getBsetSettings();

		if (editBSetSettingsBean == null) {
			return null;
		}

		EditBSetSettingsBean.DestOptBean destOptBean = editBSetSettingsBean.getDestOpt();
		if (destOptBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listCustomDestinationsBean.getRows();
		if (rowList == null) {
			return null;
		}

		// refuse to disable destinations that are still in use
		try {
			// Only checkStdDest runs here; there is no per-policy check like the one in
			// removeBSetSysDest. A throw leaves every entry enabled.
			checkStdDest(rowList, false, editPolicyBean.getGeneral().getId(), request);
		} catch (Exception e) {
			ServerContext.getInstance().logSystemError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			editPolicyBean.setResetErrorMessage(false);
			editPolicyBean.setErrorMessage(e.getMessage());
			return null;
		}

		for (ListTableRow listTableRow : rowList) {
			if (!listTableRow.isChecked()) {
				continue;
			}

			for (EditCustomDestinationBean customDestinationBean : destOptBean.getEditCustomDestinationList()) {
				// Rows are matched by the text of their DESTINATION column, not by row id. Only
				// the first entry with equal text is disabled.
				if (customDestinationBean.getDestination()
						.equals(getColData(listTableRow, CustomDestinationColumn.DESTINATION.getID()))) {
					customDestinationBean.setEnable(false);
					break;
				}
			}
		}

		return null;
	};

	/**
	 * Removes checked contacts from the email report settings by row id in decimal. No in-use
	 * check is made.
	 */
	public static final ITrigger<EditPolicy> removeEmailRptContacts = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListContactsBean listContactsBean = (ListContactsBean) actionForm;

		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null) {
			return null;
		}

		EditUserSettingsBean editUserSettingsBean = editPolicyBean.getUserSettings();
		if (editUserSettingsBean == null) {
			return null;
		}

		EditUserSettingsBean.EmailRptBean emailRptBean = editUserSettingsBean.getEmailRpt();
		if (emailRptBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listContactsBean.getRows();
		if (rowList == null) {
			return null;
		}

		for (ListTableRow listTableRow : rowList) {
			if (!listTableRow.isChecked()) {
				continue;
			}

			// The row id is passed as a decimal string, the same form the removal lookup compares
			// against.
			emailRptBean.removeEditContactBean(Long.toString(listTableRow.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> createMobileSysDest = (_this, actionMapping, actionForm, request,
			response) -> {
		return getActionForward(actionMapping, "addMobileSettingsSysDest", request, response);
	};

	/**
	 * Same removal as removeBSetSysDest, but applied to the mobile settings. No in-use check runs
	 * before the entries are removed.
	 */
	public static final ITrigger<EditPolicy> removeMobileSysDest = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListDestinationsBean listDestinationsBean = (ListDestinationsBean) actionForm;

		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null) {
			return null;
		}

		EditMobileSettingsBean editMobileSettingsBean = editPolicyBean.getMobileSettings();
		if (editMobileSettingsBean == null) {
			return null;
		}

		EditBSetSettingsBean.DestOptBean destOptBean = editMobileSettingsBean.getDestOpt();
		if (destOptBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listDestinationsBean.getRows();
		if (rowList == null) {
			return null;
		}

		for (ListTableRow listTableRow : rowList) {
			if (!listTableRow.isChecked()) {
				continue;
			}

			Iterator<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> it = destOptBean.getSystemDestinationList().iterator();
			while (it.hasNext()) {
				EditBSetSettingsBean.DestOptBean.SystemDestinationBean systemDestinationBean = it.next();

				if (systemDestinationBean.getDestinationId().equals(Long.toString(listTableRow.getId()))) {
					it.remove();
					break;
				}
			}
		}

		return null;
	};

	public static final ITrigger<EditPolicy> addMobileCustDestTrigger = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addMobileSettingsCustDest", request, response);
		forward.setPath(forward.getPath() + "?id=0");

		return forward;

	};

	/**
	 * Removes checked custom destinations from the mobile settings outright, matched by the
	 * DESTINATION column text. There is no in-use check first.
	 */
	public static final ITrigger<EditPolicy> removeMobileCustDest = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListCustomDestinationsBean listCustomDestinationsBean = (ListCustomDestinationsBean) actionForm;

		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null) {
			return null;
		}

		EditMobileSettingsBean editMobileSettingsBean = editPolicyBean.getMobileSettings();

		if (editMobileSettingsBean == null) {
			return null;
		}

		EditBSetSettingsBean.DestOptBean destOptBean = editMobileSettingsBean.getDestOpt();
		if (destOptBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listCustomDestinationsBean.getRows();
		if (rowList == null) {
			return null;
		}

		for (ListTableRow listTableRow : rowList) {
			if (!listTableRow.isChecked()) {
				continue;
			}

			Iterator<EditCustomDestinationBean> it = destOptBean.getEditCustomDestinationList().iterator();
			while (it.hasNext()) {
				EditCustomDestinationBean customDestinationBean = it.next();

				if (customDestinationBean.getDestination().equals(getColData(listTableRow, CustomDestinationColumn.DESTINATION.getID()))) {
					it.remove();
					break;
				}
			}
		}

		return null;
	};

	public static final ITrigger<EditPolicy> openAddUserAdvertisement = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addUserSettingsAdvertisement", request, response);
		forward.setPath(forward.getPath() + "?id=0");

		return forward;

	};

	/**
	 * Removes checked advertisements, matched by ad id against the row id in decimal.
	 */
	public static final ITrigger<EditPolicy> removeUserAdvertisements = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListAdvertisementsBean listAdvertisementsBean = (ListAdvertisementsBean) actionForm;

		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null) {
			return null;
		}

		EditUserSettingsBean editUserSettingsBean = editPolicyBean.getUserSettings();
		if (editUserSettingsBean == null) {
			return null;
		}

		EditUserSettingsBean.AdvertisementBean advertisementBean = editUserSettingsBean.getAdvertisement();
		if (advertisementBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listAdvertisementsBean.getRows();

		if (rowList == null) {
			return null;
		}

		for (ListTableRow listTableRow : rowList) {
			if (!listTableRow.isChecked()) {
				continue;
			}

			// The id is formatted once per checked row, outside the inner search.
			String adid = Long.toString(listTableRow.getId());

			Iterator<EditAdvertisementBean> it = advertisementBean.getEditAdvertisementBeanList().iterator();
			while (it.hasNext()) {
				EditAdvertisementBean editAdvertisementBean = it.next();

				if (editAdvertisementBean.getAdID().equals(adid)) {
					it.remove();
					break;
				}
			}
		}

		return null;
	};

	public static final ITrigger<EditPolicy> openAddBSetType = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addBSetSettingsBSetType", request, response);
		forward.setPath(forward.getPath() + "?id=0");

		return forward;

	};

	/**
	 * Backup set types are plain strings matched against the BACKUP_SET_TYPE column text. Only the
	 * first equal string is removed for each checked row.
	 */
	public static final ITrigger<EditPolicy> removeBSetTypes = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListBackupSetTypesBean listBackupSetTypesBean = (ListBackupSetTypesBean) actionForm;

		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null) {
			return null;
		}

		EditBSetSettingsBean editBSetSettingsBean = editPolicyBean.getBsetSettings();
		if (editBSetSettingsBean == null) {
			return null;
		}

		EditBSetSettingsBean.BSetTypeBean bsetTypeBean = editBSetSettingsBean.getBsetType();
		if (bsetTypeBean == null) {
			return null;
		}

		 List<ListTableRow> rowList = listBackupSetTypesBean.getRows();
			if (rowList == null) {
				return null;
			}

			for (ListTableRow listTableRow : rowList) {
				if (!listTableRow.isChecked()) {
					continue;
				}

				Iterator<String> it = bsetTypeBean.getBackupSetTypeList().iterator();
				while (it.hasNext()) {
					String bsetType = it.next();

					if (bsetType.equals(getColData(listTableRow, BackupSetTypeColumn.BACKUP_SET_TYPE.getID()))) {
						it.remove();
						break;
					}
				}
			}
		return null;
	};

	public static final ITrigger<EditPolicy> openAddBSetCloudSource = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addBSetSettingsCloudBkpSrc", request, response);
		forward.setPath(forward.getPath() + "?id=0");

		return forward;

	};

	/**
	 * Cloud backup sources are matched by the DESTINATION column of CloudBackupSourceColumn. Only
	 * the first match is removed for each checked row.
	 */
	public static final ITrigger<EditPolicy> removeBSetCloudSources = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListCloudBackupSourcesBean listCloudBackupSourcesBean = (ListCloudBackupSourcesBean) actionForm;

		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null) {
			return null;
		}

		EditBSetSettingsBean editBSetSettingsBean = editPolicyBean.getBsetSettings();
		if (editBSetSettingsBean == null) {
			return null;
		}

		EditBSetSettingsBean.CloudBackupSourceBean cloudBackupSourceBean = editBSetSettingsBean.getCloudBackupSource();
		if (cloudBackupSourceBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listCloudBackupSourcesBean.getRows();
		if (rowList == null) {
			return null;
		}

		for (ListTableRow listTableRow : rowList) {
			if (!listTableRow.isChecked()) {
				continue;
			}

			Iterator<EditCloudBackupSourceBean> it = cloudBackupSourceBean.getEditCloudBackupSourceList()
					.iterator();
			while (it.hasNext()) {
				EditCloudBackupSourceBean cloudBackupSource = it.next();

				if (cloudBackupSource.getDestination()
						.equals(getColData(listTableRow, CloudBackupSourceColumn.DESTINATION.getID()))) {
					it.remove();
					break;
				}
			}
		}
		return null;
	};

	/*
	 * =======================================================================
	 * triggers for EditDefaultValuesBean start
	 * =======================================================================
	 */
	public static final ITrigger<EditPolicy> openAddName = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addName", request, response);
		// The add pages in this section get both id=0 and type. Every trigger here passes the
		// DEFAULT value type, so new entries go to the default value settings.
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};

	/**
	 * The form is cast only to ListTableBean, so any list bean can drive this removal. Entries are
	 * removed from the default values general settings by row id.
	 */
	public static final ITrigger<EditPolicy> removeDefaultNames = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListTableBean listNamesBean = (ListTableBean) actionForm;

		EditPolicyBean editSettingsBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (editSettingsBean == null) {
			return null;
		}

		EditDefaultValuesBean editDefaultValuesBean = editSettingsBean.getDefaultValues();
		if (editDefaultValuesBean == null) {
			return null;
		}

		EditDefaultValuesBean.GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listNamesBean.getRows();
		if (rowList == null) {
			return null;
		}

		for (ListTableRow listTableRow : rowList) {
			if (!listTableRow.isChecked()) {
				continue;
			}

			generalBean.removeEditNameBean(Long.toString(listTableRow.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> openAddLotusDomino = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addLotusDomino", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};

	public static final ITrigger<EditPolicy> removeLotusDominoBeans = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListTableBean listLotusDominoBean = (ListTableBean) actionForm;

		EditPolicyBean editSettingsBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (editSettingsBean == null) {
			return null;
		}

		EditDefaultValuesBean editDefaultValuesBean = editSettingsBean.getDefaultValues();
		if (editDefaultValuesBean == null) {
			return null;
		}

		EditDefaultValuesBean.GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listLotusDominoBean.getRows();
		if (rowList == null) {
			return null;
		}

		for (ListTableRow listTableRow : rowList) {
			if (!listTableRow.isChecked()) {
				continue;
			}

			generalBean.removeEditLotusDominoBean(Long.toString(listTableRow.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> openAddLotusNotes = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addLotusNotes", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};

	public static final ITrigger<EditPolicy> removeLotusNotesBeans = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListTableBean listLotusNotesBean = (ListTableBean) actionForm;

		EditPolicyBean editSettingsBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (editSettingsBean == null) {
			return null;
		}

		EditDefaultValuesBean editDefaultValuesBean = editSettingsBean.getDefaultValues();
		if (editDefaultValuesBean == null) {
			return null;
		}

		EditDefaultValuesBean.GeneralBean generalBean = editDefaultValuesBean.getGeneral();
		if (generalBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listLotusNotesBean.getRows();
		if (rowList == null) {
			return null;
		}

		for (ListTableRow listTableRow : rowList) {
			if (!listTableRow.isChecked()) {
				continue;
			}

			generalBean.removeEditLotusNotesBean(Long.toString(listTableRow.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> openAddMSExchange = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addMSExchange", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};


	public static final ITrigger<EditPolicy> deleteMSExchangeTrigger = (_this, actionMapping, actionForm, request,
			response) -> {

		System.out.println("Delete Trigger Called");

		return null;

	};

	public static final ITrigger<EditPolicy> openAddMSExchangeMail = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addMSExchangeMail", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};


	public static final ITrigger<EditPolicy> deleteMSExchangeMailTrigger = (_this, actionMapping, actionForm, request,
			response) -> {

		System.out.println("Delete Trigger Called");

		return null;

	};

	public static final ITrigger<EditPolicy> openAddMSHyperv = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addMSHyperv", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};


	public static final ITrigger<EditPolicy> deleteMSHypervTrigger = (_this, actionMapping, actionForm, request,
			response) -> {

		System.out.println("Delete Trigger Called");

		return null;

	};

	public static final ITrigger<EditPolicy> openAddMSSQL = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addMSSQL", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};


	public static final ITrigger<EditPolicy> deleteMSSQLTrigger = (_this, actionMapping, actionForm, request,
			response) -> {

		System.out.println("Delete Trigger Called");

		return null;

	};

	public static final ITrigger<EditPolicy> openAddMSSysBkp = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addMSSysBkp", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};

	public static final ITrigger<EditPolicy> openAddShareQuota = (_this, actionMapping, actionForm, request,
			response) -> {
		// Unlike the other open/add triggers, no id or type parameters are appended here.
		ActionForward forward = getActionForward(actionMapping, "addShareQuota", request, response);
		return forward;
	};
	
	/*
	 * =======================================================================
	 * triggers for EditDefaultValuesBean end
	 * =======================================================================
	 */

}

/*
 * Struts action behind the policy editor. execute first lets the editor's own buttons and then
 * each tab's list tables dispatch a pressed button to one of the static ITrigger fields here.
 * After that it either rebuilds every table of the submitted EditPolicyBean, when no id parameter
 * is given, or loads the policy named by id and forwards to a mapping chosen by the policy type.
 * Add triggers return a forward to an add form, usually with id=0 and a DEFAULT or PREEMPTED type.
 * Delete triggers change the bean kept in the session under "EditPolicyBean" and return null, so
 * execute carries on past the dispatch. Static helpers refuse removal of destinations still in use
 * and write a saved policy back to the policy manager.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.profile.ListContactsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.ListBackupSetTypesBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.ListCloudBackupSourcesBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.DestinationView;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListAdvertisementsBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListCustomDestinationsBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import java.util.Iterator;
import java.util.List;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.cbs.obs.access.user.profile.ListQuotaBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean$DestinationQuota;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean$DestinationShareQuota;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import java.util.Collection;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import java.util.ArrayList;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowBackupStatus;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.profile.ContactListColumns;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.access.userGroup.UserGroupView;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$EmailRptBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$InvalidLoginBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$PasswordBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Type;
import java.util.HashMap;
import java.util.Map;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.profile.PerDestinationQuotaView;
import com.ixdaria.cbs.obs.policy.userSettings.AdvertisementView;
import java.util.Date;
import java.util.Locale;
import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.obs.policy.bsetSettings.BSetTypeColumn;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetType;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleColumns;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditImmutableBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.policy.values.destination.EditImmutable;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.policy.preemptedBSets.ListPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.BOCResponseView;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$BSetTypeBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$CloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$ExcludeFileBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$AdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$EncryptionKeyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;

/**
 * Raw List and ArrayList values are passed around in the list builders and quota triggers, so
 * raw-type and unchecked warnings are silenced for the whole class. getActionForward comes from
 * EditTabs, as the qualified call in addRecycleBinTrigger shows. Each static ITrigger field is
 * handed to a ButtonInfo or to an EditPolicyBean button array, and the EditTabs dispatch runs it
 * when that button is pressed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant {

	// Passed as the owning instance to every EditTabs dispatch call in this class. The triggers
	// defined here all ignore their first argument, so for them the choice of instance does not
	// change the outcome.
	private static final EditPolicy defaultInstance = new EditPolicy();
	/**
	 * Mapping name of the last edited policy. Each session keeps its own copy, which the refresh
	 * path without an ID reuses.
	 */
	private String forwardName = null;

	// Trigger for the default button. An AJAX call is recognised by an X-Requested-With header
	// equal to "XMLHttpRequest" in any letter case. It is answered through executeNAddHeader under
	// the name "ajaxDefault", with no parent URL.
	public static final ITrigger<EditPolicy> defaultTrigger = new ITrigger.Typed<EditPolicy>() {
		public ActionForward trigger(EditPolicy _this, ActionMapping actionMapping, ActionForm actionForm,
				HttpServletRequest request, HttpServletResponse response) throws Exception {
			// isAjax() (no built no-argument form): the request's own AJAX mark, the standard
			// X-Requested-With header the page's jQuery calls send (plainest reading).
			if ("XMLHttpRequest".equalsIgnoreCase(request.getHeader("X-Requested-With"))) {
				// Two-argument form -> built EditTabs form with no parent-action header (null).
				return executeNAddHeader(request, response, null, "ajaxDefault");
			} else {
				// Requests without the AJAX header take the mapping's configured "default"
				// forward, and no header handling is done.
				return actionMapping.findForward("default");
			}
		}
	};

	// Cancel trigger, also exposed as CANCEL_ACTION. Both branches answer through
	// executeNAddHeader under "ajaxCancel" and differ only in the parent URL they name.
	public static final ITrigger<EditPolicy> cancelFromDashboard = (_this, actionMapping, actionForm, request,
			response) -> {

		// execute sets this session flag to "Y" when the editor is opened with fromDashboard=true.
		// Removing it here means a later cancel that starts from the access page is not sent back
		// to the dashboard.
		if ("Y".equals(request.getSession().getAttribute("fromDashboard"))) {
			request.getSession().removeAttribute("fromDashboard");
			// execute builds a one-policy ShowAccessBean and marks it with tempShowAccessBean "Y"
			// only when the session had no ShowAccessBean. Only such a temporary bean is dropped,
			// so a bean that the access page had already stored survives the cancel.
			if ("Y".equals(request.getSession().getAttribute("tempShowAccessBean"))) {
				request.getSession().removeAttribute("ShowAccessBean");
			}
			// The editor was opened from the dashboard, so the reply points back at the system
			// page.
			return executeNAddHeader(request, response, "/cbs/system/ShowSystem.do", "ajaxCancel");
		} else {
			// Normal entry: the reply points at the URL of the access page's parent action.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(),
					"ajaxCancel");
		}

	};

	// Returns null and touches neither the session nor the bean. It is wired as HELP_ACTION, so
	// the help button causes no server-side forward and execute goes on past the button dispatch.
	public static final ITrigger<EditPolicy> nullTrigger = (_this, actionMapping, actionForm, request,
			response) -> null;

	// Create button of the email report contact table, wired in getNewListContactsBean. It opens
	// the "addUserSettingsBcc" form.
	public static final ITrigger<EditPolicy> createBccContactTrigger = (_this, actionMapping, actionForm, request,
			response) -> {
		ActionForward forward = getActionForward(actionMapping, "addUserSettingsBcc", request, response);
		// id=0 is appended to the configured path, so a path such as /x.do becomes /x.do?id=0.
		forward.setPath(forward.getPath() + "?id=0");
		return forward;
	};

	// Create button of the backup set settings' system destination table, wired in
	// getNewListSysDestsBean. Unlike most add triggers here, it opens its form without a query
	// string.
	public static final ITrigger<EditPolicy> createBSetSysDest = (_this, actionMapping, actionForm, request,
			response) -> {
		return getActionForward(actionMapping, "addBSetSettingsSysDest", request, response);
	};

	// Delete button of the backup set system destination table. It removes the checked
	// destinations from the destination options, but only after both in-use checks have passed.
	public static final ITrigger<EditPolicy> removeBSetSysDest = (_this, actionMapping, actionForm, request,
			response) -> {
		HttpSession session = request.getSession();
		ListDestinationsBean listDestinationsBean = (ListDestinationsBean) actionForm;

		// The working bean is read from the session under "EditPolicyBean", because the action
		// form here is the list table itself. If the bean or any sub-bean below is missing, the
		// trigger returns null and changes nothing.
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null) {
			return null;
		}

		EditBSetSettingsBean editBSetSettingsBean = editPolicyBean.getBsetSettings();

		if (editBSetSettingsBean == null) {
			return null;
		}

		EditBSetSettingsBean$DestOptBean destOptBean = editBSetSettingsBean.getDestOpt();
		if (destOptBean == null) {
			return null;
		}

		// Null rows mean the table was never built. An empty row list simply removes nothing.
		List<ListTableRow> rowList = listDestinationsBean.getRows();
		if (rowList == null) {
			return null;
		}

		// refuse to remove destinations that are still in use
		try {
			// checkSysDest throws when any backup set of a user bound to this policy still lists a
			// checked destination. checkSysDest4Policy throws when this policy's default values,
			// preempted values or preempted backup sets list one. Both checks run before any
			// removal, so either every checked entry is removed or none is.
			checkSysDest(rowList, false, editPolicyBean.getGeneral().getId(), request,
					"jsp.obs.policy.userSettings.destOpt.error.PredefinedDestInUse");
			checkSysDest4Policy(rowList, false, editPolicyBean, request);
		} catch (Exception e) {
			// The check's message is written to the system log as a GUI configuration error and
			// placed on the bean. Setting resetErrorMessage to false makes execute keep the
			// message for the coming render and clear it on the request after that.
			ServerContext.getInstance().logSystemError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			editPolicyBean.setResetErrorMessage(false);
			editPolicyBean.setErrorMessage(e.getMessage());
			return null;
		}

		// Unchecked rows are skipped. For each checked row at most one entry is removed, because
		// the inner loop breaks after its first match.
		for (ListTableRow listTableRow : rowList) {
			if (!listTableRow.isChecked()) {
				continue;
			}

			Iterator<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> it = destOptBean.getSystemDestinationList().iterator();
			while (it.hasNext()) {
				EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestinationBean = it.next();

				// Entries are matched by string. Row id 12 becomes "12" and is compared with the
				// entry's destination id, so a match needs that id in the plain decimal form
				// Long.toString produces.
				if (systemDestinationBean.getDestinationId().equals(Long.toString(listTableRow.getId()))) {
					// Removing through the iterator, not through the list, keeps the walk valid
					// while the list shrinks.
					it.remove();
					break;
				}
			}
		}

		return null;
	};

	// Create button of the backup set custom destination table, also exposed as
	// CREATE_DESTINATION_TRIGGER. The add form receives id=0.
	public static final ITrigger<EditPolicy> addBSetCustDestTrigger = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addBSetSettingsCustDest", request, response);
		forward.setPath(forward.getPath() + "?id=0");

		return forward;

	};

	// Delete button of that table, also exposed as DELETE_DESTINATION_TRIGGER. Checked custom
	// destinations are disabled, not removed. listCustomDests skips disabled entries, so they
	// leave the table but stay in the bean's list.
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

		EditBSetSettingsBean$DestOptBean destOptBean = editBSetSettingsBean.getDestOpt();
		if (destOptBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listCustomDestinationsBean.getRows();
		if (rowList == null) {
			return null;
		}

		// refuse to disable destinations that are still in use
		try {
			// checkStdDest compares each checked row's id column with the type of every non-system
			// destination in the backup sets of users bound to this policy. It throws on the first
			// match, and then nothing is disabled.
			checkStdDest(rowList, false, editPolicyBean.getGeneral().getId(), request);
		} catch (Exception e) {
			// A failed check is logged and shown in the same way as a failed system destination
			// check; the message survives one render.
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
				// The row id cannot be used here, because listCustomDests keyed these rows by each
				// entry's hashCode. The hidden backupSetDestinationIdColumn holds the destination
				// value itself. getColData returns "" when a row lacks that column.
				if (customDestinationBean.getDestination()
						.equals(getColData(listTableRow, DestinationView.backupSetDestinationIdColumn.getID()))) {
					// The entry stays in the list with all its other settings; only its enable
					// flag is turned off.
					customDestinationBean.setEnable(false);
					break;
				}
			}
		}

		return null;
	};

	// Delete button of the email report contact table. It removes each checked contact from the
	// email report bean by its id.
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

		EditUserSettingsBean$EmailRptBean emailRptBean = editUserSettingsBean.getEmailRpt();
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

			// listBccContacts used the parsed contact id as the row id, so Long.toString gives the
			// key back. For example, contact id "42" becomes row id 42 and then "42" again for
			// removeEditContactBean.
			emailRptBean.removeEditContactBean(Long.toString(listTableRow.getId()));
		}

		return null;
	};

	// Create button of the mobile system destination table, wired in getNewListMobileSysDestsBean.
	// No id is appended to the forward.
	public static final ITrigger<EditPolicy> createMobileSysDest = (_this, actionMapping, actionForm, request,
			response) -> {
		return getActionForward(actionMapping, "addMobileSettingsSysDest", request, response);
	};

	// Delete button of the mobile system destination table. Unlike removeBSetSysDest, it runs no
	// in-use check, so every checked destination found in the mobile destination options is
	// removed.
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

		EditBSetSettingsBean$DestOptBean destOptBean = editMobileSettingsBean.getDestOpt();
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

			Iterator<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> it = destOptBean.getSystemDestinationList().iterator();
			while (it.hasNext()) {
				EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestinationBean = it.next();

				// The same decimal string match as for backup set system destinations: row id 7
				// removes the first entry whose destination id is "7".
				if (systemDestinationBean.getDestinationId().equals(Long.toString(listTableRow.getId()))) {
					it.remove();
					break;
				}
			}
		}

		return null;
	};

	// Create button of the mobile custom destination table. listMobileCustomDests installs it only
	// while a destination is still left to add. The add form receives id=0.
	public static final ITrigger<EditPolicy> addMobileCustDestTrigger = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addMobileSettingsCustDest", request, response);
		forward.setPath(forward.getPath() + "?id=0");

		return forward;

	};

	// Delete button of the mobile custom destination table, wired in setListMobileCustomDestsBean.
	// Checked entries are removed from the list outright and no in-use check runs;
	// removeBSetCustDest, by contrast, only disables its entries.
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

		EditBSetSettingsBean$DestOptBean destOptBean = editMobileSettingsBean.getDestOpt();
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

				// Entries are matched through the hidden destination id column, because
				// listMobileCustomDests also keyed its rows by each entry's hashCode.
				if (customDestinationBean.getDestination().equals(getColData(listTableRow, DestinationView.backupSetDestinationIdColumn.getID()))) {
					it.remove();
					break;
				}
			}
		}

		return null;
	};

	// Create button of the advertisement table. The add form receives id=0.
	public static final ITrigger<EditPolicy> openAddUserAdvertisement = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addUserSettingsAdvertisement", request, response);
		forward.setPath(forward.getPath() + "?id=0");

		return forward;

	};

	// Delete button of the advertisement table. Each checked row removes the first advertisement
	// whose id matches.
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

		EditUserSettingsBean$AdvertisementBean advertisementBean = editUserSettingsBean.getAdvertisement();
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

			// listAdvertisements set the row id with Long.parseLong(getAdID()). This string
			// therefore equals the ad id only when that id is in plain decimal form, e.g. "15"
			// becomes 15 and then "15" again.
			String adid = Long.toString(listTableRow.getId());

			Iterator<EditAdvertisementBean> it = advertisementBean.getEditAdvertisementBeanList().iterator();
			while (it.hasNext()) {
				EditAdvertisementBean editAdvertisementBean = it.next();

				if (editAdvertisementBean.getAdID().equals(adid)) {
					// One advertisement is removed per checked row; the break ends the scan at the
					// first match.
					it.remove();
					break;
				}
			}
		}

		return null;
	};

	// Create button of the backup set type table. The add form receives id=0.
	public static final ITrigger<EditPolicy> openAddBSetType = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addBSetSettingsBSetType", request, response);
		forward.setPath(forward.getPath() + "?id=0");

		return forward;

	};

	// Delete button of the backup set type table. It removes the checked types from the bean's
	// list of type strings.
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

		EditBSetSettingsBean$BSetTypeBean bsetTypeBean = editBSetSettingsBean.getBsetType();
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

					// Types are matched by the row's typeColumn text. listBSetType keyed its rows
					// by type.hashCode(), and a hash cannot be turned back into the type string.
					if (bsetType.equals(getColData(listTableRow, BSetTypeColumn.typeColumn.getID()))) {
						// Only the first equal string is removed for each checked row.
						it.remove();
						break;
					}
				}
			}
		return null;
	};

	// Create button of the cloud backup source table. The add form receives id=0.
	public static final ITrigger<EditPolicy> openAddBSetCloudSource = (_this, actionMapping, actionForm, request,
			response) -> {

		ActionForward forward = getActionForward(actionMapping, "addBSetSettingsCloudBkpSrc", request, response);
		forward.setPath(forward.getPath() + "?id=0");

		return forward;

	};

	// Delete button of the cloud backup source table. It removes each checked source from the
	// bean.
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

		EditBSetSettingsBean$CloudBackupSourceBean cloudBackupSourceBean = editBSetSettingsBean.getCloudBackupSource();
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

				// listCldBkpSrc keyed its rows by srcBean.hashCode(), so the source is found
				// through the hidden destination id column instead of the row id.
				if (cloudBackupSource.getDestination()
						.equals(getColData(listTableRow, DestinationView.backupSetDestinationIdColumn.getID()))) {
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

		// Create button of the default values' name section, built by listNames. The query ends
		// with type= followed by the DEFAULT name, so the shared add form opens for the default
		// set; the preempted add triggers pass PREEMPTED instead.
		ActionForward forward = getActionForward(actionMapping, "addName", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};

	// Delete button of the name section. The session bean, its default values and their general
	// bean must all exist, otherwise nothing happens.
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

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

			// Rows in this section come from getValueRow(AppliedModulesBean), whose row id is the
			// parsed applied modules id. Long.toString gives that id back, e.g. 1234 becomes
			// "1234".
			generalBean.removeEditNameBean(Long.toString(listTableRow.getId()));
		}

		return null;
	};

	public static final ITrigger<EditPolicy> openAddLotusDomino = (_this, actionMapping, actionForm, request,
			response) -> {

		// The second general-value section built by listGeneral uses this form, opened for the
		// DEFAULT set with id=0.
		ActionForward forward = getActionForward(actionMapping, "addLotusDomino", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};

	// Delete button of the second general-value section. Each checked row id, which is the parsed
	// applied module id that getValueRow set, is passed back as a string to the general bean's
	// remover for this section.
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

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

		// Create button of the third general-value section, built by listNotes. The form opens for
		// the DEFAULT set with id=0.
		ActionForward forward = getActionForward(actionMapping, "addLotusNotes", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};

	// Delete button of the third general-value section. The null chain runs session bean, default
	// values, general bean, then rows; any missing link ends the trigger with no change.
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

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

		// Opens this add form for the DEFAULT value set with id=0. The query is built the same way
		// as in the other default-value add triggers.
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

		// Opens this add form for the DEFAULT value set with id=0.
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

		// Opens this add form for the DEFAULT value set with id=0.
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

		// Opens this add form for the DEFAULT value set with id=0.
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

		// Create button of the fourth general-value section, built by listMSSysBkp. The form opens
		// for the DEFAULT set with id=0.
		ActionForward forward = getActionForward(actionMapping, "addMSSysBkp", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return forward;

	};

	// Create button of the shared quota table, also exposed as createShareQuotaRowTrigger. No id
	// or type is appended to the forward.
	public static final ITrigger<EditPolicy> openAddShareQuota = (_this, actionMapping, actionForm, request,
			response) -> {
		ActionForward forward = getActionForward(actionMapping, "addShareQuota", request, response);
		return forward;
	};
	
	/*
	 * =======================================================================
	 * triggers for EditDefaultValuesBean end
	 * =======================================================================
	 */




	public static final ITrigger<EditPolicy> deleteSharedQuota = (action, mapping, form, request, response) -> {
		// Delete button of the shared quota table, also exposed as deleteShareQuotaRowTrigger. It
		// removes the checked rows' destinations from the shared quota list and returns null in
		// every case.
		HttpSession session = request.getSession();
		ListQuotaBean listBean = (ListQuotaBean) form;
		EditPolicyBean bean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		// A missing policy bean or missing user settings leaves everything unchanged.
		if (bean == null || bean.getUserSettings() == null)
			return null;

		try
		{
			EditUserSettingsBean$QuotaBean quotaBean = bean.getUserSettings().getQuota();
			// updateQuota runs with update=false before any row is removed. A null quota bean
			// passes through updateQuota but then throws on the list lookup below, and the catch
			// logs that.
			updateQuota(quotaBean, false, request);

			Collection rows = listBean.getRows();
			List destinationShareQuotaList = quotaBean.getDestinationShareQuotaList();

			// A null list or null row collection ends the trigger without touching the quota
			// bean's list.
			if (destinationShareQuotaList == null || rows == null)
				return null;

			for (Object o : rows)
			{
				ListTableRow row = (ListTableRow) o;

				if (!row.isChecked())
					continue;

				// Column index 1 is the destinationKeyColumn that listQuota adds second. Index 0
				// holds the running row number, which shifts whenever a disabled destination is
				// skipped, so it cannot identify a destination.
				String destId = row.getCols().get(1).getData().toString();

				for (Iterator it = destinationShareQuotaList.iterator(); it.hasNext(); )
				{
					EditUserSettingsBean$QuotaBean$DestinationShareQuota destination = (EditUserSettingsBean$QuotaBean$DestinationShareQuota) it.next();

					// The destination key is compared with the row's key text. The first equal
					// entry is removed and the scan for that row stops.
					if (destId.equals(destination.getDestinationKey()))
					{
						it.remove();
						break;
					}
				}
			}
			// The removals were made in place on this same list object. Setting it back leaves the
			// bean holding that same list.
			quotaBean.setDestinationShareQuotaList(destinationShareQuotaList);
		}
		catch (Exception e)
		{
			// Any failure, including a null quota bean, is logged as a GUI configuration error
			// with the prefix "[Delete Shared Quota]". The trigger still returns null.
			ServerContext.getInstance()
						 .logError("[Delete Shared Quota]" + e.getMessage(), e, "", "", Type.GUIConfigError);
		}
		return null;
	};

	// Create button of the user quota table, also exposed as createQuotaRowTrigger. It opens the
	// per-destination quota add form with no query string.
	public static final ITrigger<EditPolicy> newQuotaPreDestination = (action, mapping, form, request, response) -> getActionForward(
					mapping,
					"addQuotaPreDestination",
					request,
					response);

	// Delete button of the user quota table, also exposed as deleteQuotaRowTrigger. It works like
	// deleteSharedQuota, but on the user quota list.
	public static final ITrigger<EditPolicy> deleteUserQuota = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListQuotaBean listBean = (ListQuotaBean) form;
		EditPolicyBean bean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (bean == null || bean.getUserSettings() == null)
			return null;

		try
		{
			EditUserSettingsBean$QuotaBean quotaBean = bean.getUserSettings().getQuota();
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

				// As in the shared quota table, the destination key sits in column index 1.
				String destId = row.getCols().get(1).getData().toString();

				for (Iterator it = destinationUserQuotaList.iterator(); it.hasNext(); )
				{
					EditUserSettingsBean$QuotaBean$DestinationQuota destination = (EditUserSettingsBean$QuotaBean$DestinationQuota) it.next();

					if (destId.equals(destination.getDestinationKey()))
					{
						it.remove();
						break;
					}
				}
			}
			// The list was changed in place and is handed back through the user-quota setter.
			quotaBean.setUserDestinationQuotaList(destinationUserQuotaList);
		}
		catch (Exception e)
		{
			// Failures are logged with the prefix "[Delete User Quota]" and go no further.
			ServerContext.getInstance()
						 .logError("[Delete User Quota]" + e.getMessage(), e, "", "", Type.GUIConfigError);
		}
		return null;
	};

	// Delete button of the fourth general-value section, built by listMSSysBkp.
	public static final ITrigger<EditPolicy> deleteMSSysBkp = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

			// Row ids here are parsed applied module ids from getValueRow; they are turned back
			// into strings for the remover.
			generalBean.removeEditMSSysBkpBean(Long.toString(row.getId()));
		}

		return null;
	};

	// Create button of the fifth general-value section, built by listMSSysStateBkp. The form opens
	// for the DEFAULT set with id=0.
	public static final ITrigger<EditPolicy> newMSSysStateBkp = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addMSSysStateBkp", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// Delete button of the fifth general-value section. Checked row ids go back as strings to the
	// general bean's remover for that section.
	public static final ITrigger<EditPolicy> deleteMSSysStateBkp = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

	// Create button of the sixth general-value section. The form opens for the DEFAULT set with
	// id=0.
	public static final ITrigger<EditPolicy> newMySQL = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addMySQL", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// Delete button of the sixth general-value section. It needs the session bean, the default
	// values and their general bean, otherwise it returns null unchanged.
	public static final ITrigger<EditPolicy> deleteMySQL = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

	// Create button of the seventh general-value section, opened for the DEFAULT set with id=0.
	public static final ITrigger<EditPolicy> newMariaDB = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addMariaDB", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// Delete button of the seventh general-value section. Each checked row's applied module id is
	// passed as a decimal string.
	public static final ITrigger<EditPolicy> deleteMariaDB = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

	// Create button of the eighth general-value section, opened for the DEFAULT set with id=0.
	public static final ITrigger<EditPolicy> newOracle = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addOracle", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// Delete button of the eighth general-value section. Unchecked rows are ignored and each
	// checked one removes its entry by id.
	public static final ITrigger<EditPolicy> deleteOracle = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

	// Create button of the ninth general-value section, opened for the DEFAULT set with id=0.
	public static final ITrigger<EditPolicy> newPostgreSQL = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addPostgreSQL", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// Delete button of the ninth general-value section; it follows the same null chain as the
	// other general-section deletes.
	public static final ITrigger<EditPolicy> deletePostgreSQL = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

	// Create button of the tenth general-value section, built by listTibero. The form opens for
	// the DEFAULT set with id=0.
	public static final ITrigger<EditPolicy> newTibero = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addTibero", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// Delete button of the tenth general-value section. Its rows carry the parsed applied module
	// id, which is given back as a string here.
	public static final ITrigger<EditPolicy> deleteTibero = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

	// Create button of the eleventh general-value section, whose table also shows each entry's
	// display version. The form opens for the DEFAULT set with id=0.
	public static final ITrigger<EditPolicy> newVMware = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addVMware", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// Delete button of the eleventh general-value section. The extra version column does not
	// change the row id, which is still the applied module id.
	public static final ITrigger<EditPolicy> deleteVMware = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

	// Create button of the twelfth general-value section, opened for the DEFAULT set with id=0.
	public static final ITrigger<EditPolicy> newShadowProtect = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addShadowProtect", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// Delete button of the twelfth general-value section. Each checked row removes its entry by
	// id.
	public static final ITrigger<EditPolicy> deleteShadowProtect = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

	// Create button of the last general-value section, built by listWinUserAuth. The form opens
	// for the DEFAULT set with id=0.
	public static final ITrigger<EditPolicy> newWinUserAuth = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addWinUserAuth", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// Delete button of the last general-value section. Its rows come from
	// getValueRow(AppliedModulesBean), so an entry whose id was empty was listed under the build
	// time, and that number is what reaches the remover.
	public static final ITrigger<EditPolicy> deleteWinUserAuth = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$GeneralBean generalBean = editDefaultValuesBean.getGeneral();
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

	// Create button of the source shortcut table, which exists only for default values. The form
	// opens for the DEFAULT set with id=0.
	public static final ITrigger<EditPolicy> newSourceShortcut = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addSourceShortcut", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// Delete button of the source shortcut table. It removes through the default values' source
	// bean rather than the general bean.
	public static final ITrigger<EditPolicy> deleteSourceShortcut = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$SourceBean sourceBean = editDefaultValuesBean.getSource();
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

	// Create button that listFilter installs when building the DEFAULT filter table; the PREEMPTED
	// table gets addFiltersTrigger instead.
	public static final ITrigger<EditPolicy> filterAddTrigger = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addFilters", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// DEFAULT counterpart of deleteFilterTrigger. It removes checked filters from the default
	// values' source bean.
	public static final ITrigger<EditPolicy> deleteFilter = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$SourceBean sourceBean = editDefaultValuesBean.getSource();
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

	// Create button of the default advanced source table, chosen by listAdvanced for
	// ValueType.DEFAULT.
	public static final ITrigger<EditPolicy> advancedAddTrigger = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addAdvanced", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// DEFAULT counterpart of deleteAdvancedTrigger. It removes checked advanced entries from the
	// default source bean.
	public static final ITrigger<EditPolicy> deleteAdvanced = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listBean = (ListTableBean) form;
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if (editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$SourceBean sourceBean = editDefaultValuesBean.getSource();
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

	// Create button of the default backup schedule table, chosen by listSchedule for
	// ValueType.DEFAULT.
	public static final ITrigger<EditPolicy> newSchedule = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addSchedule", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};

	// Delete button of the default schedule table. Schedules hang directly off
	// EditDefaultValuesBean, so there is no sub-bean step between the default values and the rows.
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

	// Create button of the default CDP table, chosen by listCdp for ValueType.DEFAULT.
	public static final ITrigger<EditPolicy> cdpAddTrigger = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addCdp", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
		return actionForward;
	};


   // Delete button of the default CDP table. It removes entries from the default values bean
   // itself, keyed by the checked rows' ids.
   public static final ITrigger<EditPolicy> removeCdpRowsTrigger = (ac, am, af, req, res) ->
   {
       HttpSession session     = req.getSession();
       ListTableBean listTable = ((ListTableBean)af);
       EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
       
       if(bean == null)
           return null;
       
       EditDefaultValuesBean values = bean.getDefaultValues();

       if(values == null)
           return null;
       
       List<ListTableRow> rows = listTable.getRows();
       
       if(rows == null)
           return null;
       
       for(ListTableRow row : rows)
       {
           if(!row.isChecked())
               continue;
           
           values.removeEditCdpBean(Long.toString(row.getId()));
       }
       
       return null;
   };
    
    // Create button of the default destination table, chosen by listDestination for
    // ValueType.DEFAULT.
    public static final ITrigger<EditPolicy> addDefaultDestination = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addDestination", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    // Delete button of the default destination table. Its rows come from
    // getValueRow(AppliedModulesBean), so the id passed is the applied modules id, or the build
    // time for an entry whose id was empty.
    public static final ITrigger<EditPolicy> removeDestinationRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values = bean.getDefaultValues();
 
        if(values == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
            return null;
        
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
            
            values.removeEditDestinationsBean(Long.toString(row.getId()));
        }
        
        return null;
    };
    
    // Create button of the default in-file delta table, chosen by listInFileDelta.
    public static final ITrigger<EditPolicy> addDefaultInFileDelta = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addInFileDelta", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    // Delete button of the default in-file delta table. Entries are removed from the default
    // values bean by the checked rows' ids.
    public static final ITrigger<EditPolicy> removeInFileDeltaRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            values.removeEditInFileDeltaBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the default deduplication table; the preempted table uses
    // addDeduplicationTrigger2.
    public static final ITrigger<EditPolicy> addDeduplicationTrigger = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addDeduplication", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

        return forward;
    };
    
    // Delete button of the default deduplication table; the preempted table uses
    // deleteDeduplicationTrigger.
    public static final ITrigger<EditPolicy> removeDeduplicationRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            values.removeEditDeduplicationBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the default retention policy table; the preempted table uses
    // addPreemptedRetentionPolicy.
    public static final ITrigger<EditPolicy> addDefaultRetentionPolicy = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addRetentionPolicy", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    // Delete button of the default retention policy table; entries are removed by row id from the
    // default values bean.
    public static final ITrigger<EditPolicy> removeRetentionPolicyRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            values.removeEditRetentionPolicyBean(Long.toString(row.getId()));
        }
       
        return null;
    };

    // Create button of the default command table that listCommands builds from getCommandLineTool;
    // the preempted table uses addCommandsTrigger2.
    public static final ITrigger<EditPolicy> addCommandsTrigger = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addCommands", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

        return forward;
    };
    
    // Delete button of the default command table. Each checked row removes one entry by id.
    public static final ITrigger<EditPolicy> removeCommandsRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            values.removeEditCommandsBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the default reminder table; the preempted table uses addPreemptedReminder.
    public static final ITrigger<EditPolicy> addDefaultReminder = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addReminder", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    // Delete button of the default reminder table; a missing session bean or default values bean
    // leaves it unchanged.
    public static final ITrigger<EditPolicy> removeReminderRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            values.removeEditReminderBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the default bandwidth control table; the preempted table uses
    // addBandwidthControlsTrigger2.
    public static final ITrigger<EditPolicy> addBandwidthControlsTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addBandwidthControls", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    // Delete button of the default bandwidth control table. Checked row ids go back as strings to
    // the default values bean's remover.
    public static final ITrigger<EditPolicy> removeBandwidthControlsRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       

        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;

            values.removeEditBandwidthControlsBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the default allowed IP table; the preempted table uses
    // addAllowedIPsTrigger2.
    public static final ITrigger<EditPolicy> addAllowedIPsTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addAllowedIPs", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        
        return forward;
    };
    

    // Delete button of the default allowed IP table. Each checked row removes its entry by id.
    public static final ITrigger<EditPolicy> removeAllowedIPsRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       

        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;

            values.removeEditAllowedIPsBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the temporary directory table, which exists only for default values. The
    // form opens for the DEFAULT set with id=0.
    public static final ITrigger<EditPolicy> addTempDirTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addTempDir", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    // Delete button of the temporary directory table. These entries live in the default values'
    // others bean, so that bean must exist as well.
    public static final ITrigger<EditPolicy> removeTempDirectoryRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditTemporaryDirectoryBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the default follow-link table; the preempted table uses
    // addFollowLinkTrigger2.
    public static final ITrigger<EditPolicy> addFollowLinkTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addFollowLink", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    // Delete button of the default follow-link table. It removes through the others bean of the
    // default values.
    public static final ITrigger<EditPolicy> removeFollowLinkRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditFollowLinkBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the default table built by listVolumeShadowCopy; the preempted one uses
    // addVolumeShadowCopyTrigger2.
    public static final ITrigger<EditPolicy> addVolumeShadowCopyTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addVolumeShadowCopy", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    // Delete button of the default table built by listVolumeShadowCopy. It removes through the
    // default others bean.
    public static final ITrigger<EditPolicy> removeVolumeShadowCopyRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditVolumeShadowCopyBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the default file permissions table; the preempted table uses
    // addFilePermissionsTrigger2.
    public static final ITrigger<EditPolicy> addFilePermissionsTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addFilePermissions", req, res);
    
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
    
        return forward;
    };
    
    // Delete button of the default file permissions table; the preempted table uses
    // removeFilePermissionsTrigger.
    public static final ITrigger<EditPolicy> removeFilePermissionsRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditFilePermissionsBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the default archived log deletion table; the preempted table uses
    // addArchivedLogDeletionForward.
    public static final ITrigger<EditPolicy> addArchivedLogDeletionTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addArchivedLogDeletion", req, res);
    
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
    
        return forward;
    };
    
    // Delete button of the default archived log deletion table, removing through the default
    // others bean.
    public static final ITrigger<EditPolicy> removeArchivedLogDeletionRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
    
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditArchivedLogDeletionBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the open-direct table, which exists only for default values.
    public static final ITrigger<EditPolicy> addOpenDirectTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addOpenDirect", req, res);
    
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
    
        return forward;
    };
    
    // Delete button of the open-direct table. Checked row ids are removed from the default others
    // bean.
    public static final ITrigger<EditPolicy> removeOpenDirectRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
    
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditOpenDirectBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the granular restore table, which exists only for default values.
    public static final ITrigger<EditPolicy> addGranularRestoreTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addGranularRestore", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    // Delete button of the granular restore table. Its rows were built from AppliedModulesBean
    // entries, so the ids passed follow getValueRow's rule for that bean.
    public static final ITrigger<EditPolicy> removeGranularRestoreRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;

        if(values == null)
            return null;
        
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
            return null;
        
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
            
            others.removeEditGranularRestoreBean(Long.toString(row.getId()));
        }
        
        return null;
    };
    
    // Create button of the default compression table; the preempted table uses
    // addCompressionsForward.
    public static final ITrigger<EditPolicy> addCompressionsTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addCompressions", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    // Delete button of the default compression table, removing through the default others bean.
    public static final ITrigger<EditPolicy> removeCompressionsRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditCompressionsBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    // Create button of the encryption table, which exists only for default values.
    public static final ITrigger<EditPolicy> addEncryptionTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addEncryption", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

        return forward;
    };
    
    // Delete button of the encryption table. listEncryption reaches it through the alias
    // deleteEncryptionTrigger.
    public static final ITrigger<EditPolicy> removeEncryptionRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
  
        if(values == null)
           return null;
          
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditEncryptionBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    public static final ITrigger<EditPolicy> addRecycleBinTrigger = (ac, am, af, req, res) ->
    {
        // Create button of the default recycle bin table. EditTabs.getActionForward is the same
        // method the other triggers call without a qualifier.
        ActionForward forward = EditTabs.getActionForward(am, "addRecycleBin", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());

        return forward;
    };

// Triggers that either open the add form for a policy setting or delete the checked rows from
// that setting's list.

    public static final ITrigger<EditPolicy> deleteRecycleBinTrigger = (i, mapping, form, request, response) ->
    {
        // Delete button of the default recycle bin table; the preempted table uses
        // removeRecycleBinTrigger.
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
        if (editDefaultValuesBean == null) return null;
        EditDefaultValuesBean$OthersBean othersBean = editDefaultValuesBean.getOthers();
        if (othersBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            othersBean.removeEditRecycleBinBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the default restore drill table; the preempted table uses
    // addRestoreDrillForward.
    public static final ITrigger<EditPolicy> addRestoreDrillTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addRestoreDrill", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        return ac;
    };

    // Delete button of the default restore drill table; the preempted table uses
    // deleteRestoreDrillForward.
    public static final ITrigger<EditPolicy> deleteRestoreDrillTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
        if (editDefaultValuesBean == null) return null;
        EditDefaultValuesBean$OthersBean othersBean = editDefaultValuesBean.getOthers();
        if (othersBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            othersBean.removeEditRestoreDrillBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the default file viewer table; the preempted table uses
    // addFileViewerForward.
    public static final ITrigger<EditPolicy> addFileViewerTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addFileViewer", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        return ac;
    };

    // Delete button of the default file viewer table, removing through the default others bean.
    public static final ITrigger<EditPolicy> deleteFileViewerTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
        if (editDefaultValuesBean == null) return null;
        EditDefaultValuesBean$OthersBean othersBean = editDefaultValuesBean.getOthers();
        if (othersBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            othersBean.removeEditFileViewerBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted filter table. It uses the same "addFilters" form as
    // filterAddTrigger, but with the PREEMPTED type in the query.
    public static final ITrigger<EditPolicy> addFiltersTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addFilters", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted filter table. The preempted values give a source bean of the
    // same type as the default values, so the same remover is used on a different object.
    public static final ITrigger<EditPolicy> deleteFilterTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;
        EditDefaultValuesBean$SourceBean sourceBean = editPreemptedValuesBean.getSource();
        if (sourceBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            sourceBean.removeEditFilterBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted advanced source table, opened with the PREEMPTED type.
    public static final ITrigger<EditPolicy> addAdvancedTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addAdvanced", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted advanced source table. It removes through the preempted
    // values' source bean.
    public static final ITrigger<EditPolicy> deleteAdvancedTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;
        EditDefaultValuesBean$SourceBean sourceBean = editPreemptedValuesBean.getSource();
        if (sourceBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            sourceBean.removeEditAdvancedBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted schedule table, opened with the PREEMPTED type.
    public static final ITrigger<EditPolicy> addScheduleTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addSchedule", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted schedule table. Schedules sit directly on the preempted
    // values bean.
    public static final ITrigger<EditPolicy> deleteBackupScheduleTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditBackupScheduleBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted CDP table, opened with the PREEMPTED type.
    public static final ITrigger<EditPolicy> addCdpTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addCdp", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted CDP table. It removes from the preempted values bean by row
    // id.
    public static final ITrigger<EditPolicy> deleteCdpTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditCdpBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted destination table, opened with the PREEMPTED type.
    public static final ITrigger<EditPolicy> addDestinationTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addDestination", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted destination table. checkSysDest4Policy reads this same
    // preempted destination list when a system destination is about to be removed.
    public static final ITrigger<EditPolicy> deleteDestinationTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditDestinationsBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the immutable table, which exists only for preempted values. listImmutable
    // shows it only while a destination is still left to choose.
    public static final ITrigger<EditPolicy> addImmutableTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addImmutable", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the immutable table. listImmutable shows it only while immutable entries
    // exist.
    public static final ITrigger<EditPolicy> deleteImmutableTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditImmutableBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted in-file delta table, opened with the PREEMPTED type.
    public static final ITrigger<EditPolicy> addInFileDeltaTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addInFileDelta", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted in-file delta table; it removes by row id from the preempted
    // values bean.
    public static final ITrigger<EditPolicy> deleteInFileDeltaTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditInFileDeltaBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted deduplication table, the PREEMPTED twin of
    // addDeduplicationTrigger.
    public static final ITrigger<EditPolicy> addDeduplicationTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addDeduplication", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted deduplication table.
    public static final ITrigger<EditPolicy> deleteDeduplicationTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditDeduplicationBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted retention policy table, opened with the PREEMPTED type.
    public static final ITrigger<EditPolicy> addPreemptedRetentionPolicy = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addRetentionPolicy", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted retention policy table; each checked row removes its entry by
    // id.
    public static final ITrigger<EditPolicy> deleteRetentionPolicyTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditRetentionPolicyBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted command table, the PREEMPTED twin of addCommandsTrigger.
    public static final ITrigger<EditPolicy> addCommandsTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addCommands", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted command table.
    public static final ITrigger<EditPolicy> deleteCommandsTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditCommandsBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted reminder table, opened with the PREEMPTED type.
    public static final ITrigger<EditPolicy> addPreemptedReminder = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addReminder", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted reminder table.
    public static final ITrigger<EditPolicy> deleteReminderTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditReminderBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted bandwidth control table, the PREEMPTED twin of
    // addBandwidthControlsTrigger.
    public static final ITrigger<EditPolicy> addBandwidthControlsTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addBandwidthControls", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted bandwidth control table.
    public static final ITrigger<EditPolicy> deleteBandwidthControlsTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditBandwidthControlsBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted allowed IP table, the PREEMPTED twin of addAllowedIPsTrigger.
    public static final ITrigger<EditPolicy> addAllowedIPsTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addAllowedIPs", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted allowed IP table.
    public static final ITrigger<EditPolicy> deleteAllowedIPsTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditAllowedIPsBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted follow-link table, the PREEMPTED twin of
    // addFollowLinkTrigger.
    public static final ITrigger<EditPolicy> addFollowLinkTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addFollowLink", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted follow-link table. The preempted values carry their own
    // others bean, so this removes from a different list than removeFollowLinkRowsTrigger does.
    public static final ITrigger<EditPolicy> deleteFollowLinkTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;
        EditDefaultValuesBean$OthersBean othersBean = editPreemptedValuesBean.getOthers();
        if (othersBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            othersBean.removeEditFollowLinkBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted table built by listVolumeShadowCopy, opened with the
    // PREEMPTED type.
    public static final ITrigger<EditPolicy> addVolumeShadowCopyTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addVolumeShadowCopy", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    // Delete button of the preempted table built by listVolumeShadowCopy, removing through the
    // preempted others bean.
    public static final ITrigger<EditPolicy> deleteVolumeShadowCopyTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;
        EditDefaultValuesBean$OthersBean othersBean = editPreemptedValuesBean.getOthers();
        if (othersBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            othersBean.removeEditVolumeShadowCopyBean(Long.toString(id));
        }

        return null;
    };

    // Create button of the preempted file permissions table, the PREEMPTED twin of
    // addFilePermissionsTrigger.
    public static final ITrigger<EditPolicy> addFilePermissionsTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addFilePermissions", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };



	/**
	 * Trigger code to remove file permissions
	 */
	public static final ITrigger<EditPolicy> removeFilePermissionsTrigger = (action, mapping, form, request, response) -> {

		// get session and policy bean
		HttpSession session = request.getSession();
		// Delete button of the preempted file permissions table, chosen by listFilePermissions for
		// PREEMPTED.
		ListTableBean lt = (ListTableBean) form;
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		// The list lives in the preempted values; the default table uses
		// removeFilePermissionsRowsTrigger instead.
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
		// Delete button of the preempted archived log deletion table, chosen by
		// listArchivedLogDeletion for PREEMPTED.
		ListTableBean lt = (ListTableBean) form;
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		// The preempted values' others bean holds these entries, apart from the default ones.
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
		// Delete button of the preempted compression table, chosen by listCompressions for
		// PREEMPTED.
		ListTableBean lt = (ListTableBean) form;
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		// Removal goes through the preempted others bean; the default list is untouched.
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
		// Delete button of the preempted recycle bin table, chosen by listRecycleBin for
		// PREEMPTED.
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
		// Delete button of the preempted restore drill table. listRestoreDrill refers to it
		// through the alias deleteRestoreDrillForward.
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
		// Delete button of the preempted file viewer table. listFileViewer refers to it through
		// the alias deleteFileViewerForward.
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
		// Delete button of the preempted backup set table. execute dispatches that table directly
		// through getListPreemptedBSets.
		ListTableBean lt = (ListTableBean) form;
		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		// Without a preempted backup sets bean there is nothing to remove from.
		EditPreemptedBSetsBean bsetsBean = policyBean.getPreemptedBSets();
		if (bsetsBean == null)
			return null;

		// get all rows from table
		List<ListTableRow> rows = lt.getRows();
		// listPreemptedBSets set each row id from the backup set's general id, so Long.toString
		// gives that id back for the remover.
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
		// Adds the policy when the policy manager has no policy with the general tab's id.
		// Otherwise it updates the stored Policy object in place, logs the differences, and
		// reloads every user group that uses the policy. Both paths end by saving the policy list
		// XML.
		ShowAccess.printDebug("[EditPolicy.writeAddUpdatePolicy] Begin update / Add policy");

		Policy oldPolicy = null;
		if ((oldPolicy = ServerContext.getPolicyManager().getPolicy(generalBean.getId())) == null)
		{
			// New policy: ShowAccess.addPolicy builds it from the submitted bean; no group reload
			// is needed for a policy that no group references yet.
			ShowAccess.addPolicy(request, policyBean);
		}
		else
		{
			// The copy is taken before updatePolicy changes oldPolicy in place. logPolicyChanges
			// can then compare the before and after states; without the clone both arguments would
			// be the same changed object.
			Policy cloneOldPolicy = oldPolicy.clone();
			ShowAccess.updatePolicy(oldPolicy, request, policyBean);

			// The client address from Util.getRemoteAddr is recorded with the change log entry.
			ShowAccess.logPolicyChanges(cloneOldPolicy, oldPolicy, Util.getRemoteAddr(request, true), "[EditPolicy:writeAddUpdatePolicy]");

			// Loop through all the user group, reload the policy settings if it is related to the policy
			UserGroup userGroup;
			// Only UserGroup keys whose policy id list holds this policy's id are reloaded, so
			// groups that do not use the policy keep their loaded settings.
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
		// The whole policy list is written out after either path, so an add and an update are
		// stored the same way.
		com.ixdaria.obs.core.ServerConfig.savePolicyListXml();

		// The ShowAccessBean is flagged with setReloadPolicyList(true) after the save.
		showBean.setReloadPolicyList(true);
	}

	/**
	 * Update Quota
	 * 
	 * @param quotaBean
	 *            EditUserSettingsBean$QuotaBean
	 * @param update
	 *            true/false
	 * @param request
	 *            The HttpServletRequest
	 */
	static void updateQuota(EditUserSettingsBean$QuotaBean quotaBean, boolean update, HttpServletRequest request)
	{
		// Null-safe wrapper: a missing quota bean is ignored, otherwise the bean's own updateQuota
		// does the work. It is used by both quota delete triggers and by listQuota.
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
			// Null rows mean nothing to check. An empty list passes too.
			if (rows == null)
			{
				return;
			}

			for (ListTableRow row : rows)
			{
				// With isAll every row is checked, as when a whole destination option is being
				// turned off; otherwise only the checked rows are.
				if (isAll || row.isChecked())
				{
					String rowId = Long.toString(row.getId());
					// Only users whose backup destination settings carry this policy id (see
					// isAssociateUser) count. The cost grows as rows × users × backup sets ×
					// destination ids.
					for (User user : ServerContext.getUserManager().getUsers())
					{
						if (!isAssociateUser(user, policyID))
						{
							continue;
						}

						// getBackupSetList is asked with both flags true, which takes in every
						// backup set list this user offers for those flags.
						for (BackupSet bset : user.getBackupSetList(true, true))
						{
							for (String dest : bset.getDestinationSettings().getSystemDestinationIDList())
							{
								if (dest.equals(rowId))
								{
									// The first backup set that lists the row's id ends the scan.
									// The message is the errorMessage key's text filled with the
									// destination name from the row's name column, the backup set
									// name and the user name.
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
			// rethrow$ passes the throwable on unchanged, so the caller's catch receives the
			// checked Exception built above even though this method declares none.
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
			// Null rows pass unchecked.
			if (rows == null)
			{
				return;
			}

			for (ListTableRow row : rows)
			{
				if (isAll || row.isChecked())
				{
					// Users are filtered by policy id as in checkSysDest.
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
								// System destinations are left to checkSysDest; only standard
								// destinations are compared here.
								if (dest instanceof SystemDestination)
								{
									continue;
								}

								// A destination counts as used when its type equals the row's id
								// column text. getColData returns "" when that column is missing,
								// and "" matches no destination whose type is non-empty.
								if (!getColData(row, DestinationListViews.idColumn.getID()).equals(dest.getType()))
								{
									continue;
								}

								// The message names the destination type from the row, the backup
								// set and the user.
								throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.userSettings.destOpt.error.StdDestInUse", getColData(row, DestinationListViews.idColumn.getID()), bset.getName(), user.getName()));
							}
						}
					}
				}
			}
		}
		catch (Throwable e)
		{
			// The Exception thrown above reaches the caller unchanged through rethrow$.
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
			// A null user or policy id never counts as bound to the policy.
			return false;
		}

		// The user's backup destination settings carry the id of the policy that applies to the
		// user.
		BackupDestinationSettings settings = BackupDestinationSettingsManager.getBackupDestinationSettings(user);
		String settingPolicyID = null;
		try
		{
			// A "policy-id" value of the wrong type is treated as not bound rather than passed on
			// as an error.
			settingPolicyID = settings.getStringValue("policy-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}

		// equals with a null setting gives false, so users without a policy id are skipped.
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
		// Returns the data of the first column whose spec id equals colID, as a string, or "" when
		// the row or its columns are null or no column matches. For a row whose columns have ids 5
		// and 9, colID 9 gives the second column's text and colID 7 gives "".
		String result = "";
		if (row == null || row.getCols() == null)
		{
			return result;
		}

		for (ListTableColumn col : row.getCols())
		{
			if (col.getColumn().getColumnSpec().getID() != colID)
			{
				continue;
			}

			// toString is called on the cell's data, so a cell holding a Long 12 gives "12".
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
		// Checks one selected system destination against this policy's own value sets. It has no
		// catch of its own, so a throw from the helpers reaches the caller, which runs it inside a
		// try.
		if (rows == null || policyBean == null || request == null)
		{
			return;
		}

		for (ListTableRow row : rows)
		{
			// With isAll every row is checked; otherwise unchecked rows are skipped.
			if (!isAll && !row.isChecked())
			{
				continue;
			}

			// The message key depends on isAll: disabling the whole option reports with the
			// DisableDestOpt4Values key, removing single destinations with the
			// PredefinedDestInUse4Values key.
			String msgText = isAll ? "jsp.obs.policy.userSettings.destOpt.error.DisableDestOpt4Values" : "jsp.obs.policy.userSettings.destOpt.error.PredefinedDestInUse4Values";
			// Default values are checked first, then preempted values. Each call passes the
			// localised name of its value set, so the message can say which set uses the
			// destination.
			checkSysDest4Values(row, policyBean.getDefaultValues().getEditDestinationsBeanList(), request, MessageLookup.getMessage(request, "jsp.obs.policy.DefaultValues"), msgText);
			checkSysDest4Values(row, policyBean.getPreemptedValues().getEditDestinationsBeanList(), request, MessageLookup.getMessage(request, "jsp.obs.policy.PreemptedValues"), msgText);

			// The preempted backup sets use their own pair of message keys, again chosen by isAll.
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
		// Throws when any destinations entry of a value set lists the row's destination id. The
		// message is filled with the destination name, the value set name and the name of that
		// entry's applied modules.
		try
		{
			if (row == null || destList == null || request == null)
			{
				return;
			}

			String rowID = Long.toString(row.getId());
			for (EditDestinationsBean destBean : destList)
			{
				List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDestList = destBean.getSystemDestinationList();
				// Entries without a system destination list are skipped.
				if (sysDestList == null)
					continue;

				for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean destItem : sysDestList)
				{
					// The row id is compared as a decimal string with each entry's destination id.
					if (rowID.equals(destItem.getDestinationId()))
					{
						throw new Exception(MessageLookup.getMessage(request, msgText, getColData(row, DestinationListViews.nameColumn.getID()), valueName, destBean.getAppliedModules().getName()));
					}
				}
			}
		}
		catch (Throwable e)
		{
			// The Exception reaches checkSysDest4Policy's caller unchanged through rethrow$.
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
		// Same check as checkSysDest4Values, but over preempted backup sets. The message names the
		// destination and the backup set's general name.
		try
		{
			if (row == null || bsetList == null || request == null)
			{
				return;
			}

			String rowID = Long.toString(row.getId());
			for (EditBackupSetBean bset : bsetList)
			{
				// Each backup set's destinations bean supplies its system destination list; null
				// lists are skipped.
				List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDestList = bset.getDestinations().getSystemDestinationList();
				if (sysDestList == null)
					continue;

				for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean destItem : sysDestList)
				{
					if (rowID.equals(destItem.getDestinationId()))
					{
						// The first backup set that uses the destination ends the check.
						throw new Exception(MessageLookup.getMessage(request, msgText, getColData(row, DestinationListViews.nameColumn.getID()), bset.getGeneral().getName()));
					}
				}
			}
		}
		catch (Throwable e)
		{
			// Rethrown unchanged through rethrow$.
			throw rethrow$(e);
		}
	}

	// Struts entry point. It turns away requests without a logged-in system admin and lets each
	// tab's tables dispatch a pressed button, returning the first forward. It then rolls the
	// one-render error message and either rebuilds every table of the submitted bean, when no id
	// parameter is given, or loads the policy named by id. Any throwable ends in the "failure"
	// forward after logging.
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String userID = "", view = null;
		HttpSession session = request.getSession();
		EditPolicyBean editPolicyBean = (EditPolicyBean)form;

		try
		{
			/**
			 * Reject if system admin haven't logged in yet...
			 */
			Admin admin = (Admin)session.getAttribute("system");
			// No "system" admin in the session means nobody is logged in, so the logon forward is
			// returned before any button or bean is touched.
			if (admin == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// handle buttons in this page
			ActionForward af = getActionForward(defaultInstance, editPolicyBean, mapping, request, response);
			// Buttons of the bean itself are dispatched first. A trigger that returns null falls
			// through to the tab tables below.
			if (isForward(af))
			{
				return af;
			}

			// handle buttons in the User Settings
			af = getUserSettingsActionForward(editPolicyBean.getUserSettings(), mapping, request, response);
			// Next come the user settings tables, in the order getUserSettingsActionForward checks
			// them.
			if (isForward(af))
			{
				return af;
			}

			// handle buttons in the Backup Settings
			af = getBackupSetSettingsActionForward(editPolicyBean.getBsetSettings(), mapping, request, response);
			// Then backup set settings, default values, preempted values, preempted backup sets
			// and mobile settings, each returning at its first forward. Delete triggers return
			// null, so after their change the request goes on to the refresh below.
			if (isForward(af))
			{
				return af;
			}

			// handle buttons in Default Values
			af = getDefValuesActionForward(editPolicyBean.getDefaultValues(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			// handle buttons in Preempted Values
			af = getPreValuesActionForward(editPolicyBean.getPreemptedValues(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			// handle buttons in Preempted Backup Sets
			if (editPolicyBean.getPreemptedBSets() != null)
			{
				// The preempted backup set list is dispatched directly here, and only when that
				// section exists.
				af = getActionForward(defaultInstance, editPolicyBean.getPreemptedBSets().getListPreemptedBSets(), mapping, request, response);
				if (isForward(af))
				{
					return af;
				}
			}

			// handle buttons in Mobile Settings
			af = getMobileSettingsActionForward(editPolicyBean.getMobileSettings(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			/**
			 * Keep the error message for one request, then clear it
			 */
			if (editPolicyBean.isResetErrorMessage())
			{
				// resetErrorMessage true means the message has already been shown once, so it is
				// cleared now. False, as a failed in-use check leaves it, keeps the message for
				// this render and arms the clear for the next request.
				editPolicyBean.setErrorMessage("");
				editPolicyBean.setResetErrorMessage(false);
			}
			else
			{
				editPolicyBean.setResetErrorMessage(true);
			}

			/**
			 * Check for a specified Policy ID
			 */
			String policyID = request.getParameter("id");

			/**
			 * If no Policy ID is given, refresh the lists of the current bean...
			 */
			if (policyID == null)
			{
				// Refresh path. A new Policy and EditBackupSetBean are made just for
				// EditBackupSet.setPrivileges and are not kept after this call.
				Policy policy = new Policy();
				EditBackupSetBean editBackupSetBean = new EditBackupSetBean();
				EditBackupSet.setPrivileges(null, request, true, "OBM", policy, admin, editBackupSetBean);

				// list user settings
				listBccContacts(editPolicyBean.getUserSettings().getEmailRpt().getEditContactBeanList(), editPolicyBean.getUserSettings());
				listQuota(request, editPolicyBean.getUserSettings());
				listAdvertisements(editPolicyBean.getUserSettings().getAdvertisement().getEditAdvertisementBeanList(), request, editPolicyBean.getUserSettings());

				// list backup settings
				listSysDests(editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getBsetSettings(), request);
				listCustomDests(editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList(), request, editPolicyBean.getBsetSettings());
				listBSetType(editPolicyBean.getBsetSettings().getBsetType().getBackupSetTypeList(), request, editPolicyBean.getBsetSettings());
				listCldBkpSrc(editPolicyBean.getBsetSettings().getCloudBackupSource().getEditCloudBackupSourceList(), request, editPolicyBean.getBsetSettings());

				// GUI Settings
				listGuiSettings(editPolicyBean.getGuiSettings(), request);

				// List default and preempted values and preempted backup sets
				listDefValues(editPolicyBean);
				// Preempted values and preempted backup sets are rebuilt after the default values,
				// in the same order editPolicy uses.
				listPreValues(editPolicyBean);
				listPreemptedBSets(editPolicyBean);

				// list mobile settings
				listMobileSysDests(editPolicyBean.getMobileSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getMobileSettings(), request);
				listMobileCustomDests(editPolicyBean.getMobileSettings().getDestOpt().getEditCustomDestinationList(), request,
						editPolicyBean.getMobileSettings());

				// Falls back to "successBackupUser" until this session has edited a policy.
				String lastForwardName = (String)session.getAttribute("EditPolicy.forwardName");
				// The mapping stored by this session's last request that carried an id is reused,
				// e.g. "successSystemUser" after editing a system-user policy. Before any such
				// request it falls back to "successBackupUser".
				return getActionForward(mapping, lastForwardName == null ? "successBackupUser" : lastForwardName, request, response);
			}
			else /**
				 * A Policy ID is given, then go to edit the specified Policy...
				 */
			{
				// The type parameter becomes the policy type only when a new policy is created.
				// For an existing policy, editPolicy receives it but the copied bean keeps its own
				// type.
				view = request.getParameter("type");

				/**
				 * Reseller system users work with their effective owner
				 */
				String owner = "";
				// A reseller system user creates policies for its effective owner. Other admins
				// leave the owner empty, which editGeneral shows as "--".
				if (admin.isResellerSysUser())
				{
					owner = admin.getEffectiveOwner();
				}

				// show access
				ShowAccessBean showAccessBean = (ShowAccessBean)session.getAttribute("ShowAccessBean");

				// Opening from the dashboard sets the session flag that cancelFromDashboard reads.
				// When the session has no ShowAccessBean, a temporary one holding only this policy
				// is built, so editPolicy can find the policy by id.
				if (Boolean.parseBoolean(request.getParameter("fromDashboard")))
				{
					session.setAttribute("fromDashboard", "Y");

					if (showAccessBean == null)
					{
						showAccessBean = new ShowAccessBean();
						ArrayList<EditPolicyBean> list = new ArrayList<EditPolicyBean>();
						showAccessBean.setEditPolicyBeanList(list);

						// ShowAccess.editPolicy fills the new bean from the stored policy;
						// editPolicy later copies that bean into the form.
						Policy policy = ServerContext.getPolicyManager().getPolicy(policyID);
						EditPolicyBean bean = new EditPolicyBean();
						new ShowAccess().editPolicy(policy, request, bean);
						list.add(bean);

						session.setAttribute("ShowAccessBean", showAccessBean);
						// Marks the ShowAccessBean as temporary so that cancel removes it again.
						session.setAttribute("tempShowAccessBean", "Y");
					}
				}

				// editPolicy either starts a fresh policy, when the id is NEW_ROW_ID, or copies
				// the named one from the ShowAccessBean into the form, then sets the mode and
				// buttons.
				editPolicy(policyID, owner, view, showAccessBean, request, editPolicyBean);
				// The tab set follows the general type, so this must run after editPolicy has
				// filled the general bean.
				setTabLabels(editPolicyBean);
				// Remembered in the session so a later request without an ID returns to the same
				// mapping.
				forwardName = getMappingName(policyID, editPolicyBean.getGeneral().getType());
				session.setAttribute("EditPolicy.forwardName", forwardName);
				return getActionForward(mapping, forwardName, request, response);
			}
		}
		catch (Throwable e)
		{
			// Any throwable, including a NullPointerException from a missing section, is printed,
			// written to the system log as a GUI configuration error, and answered with the
			// "failure" forward.
			e.printStackTrace();
			ServerContext.getSystemLog().log(e, "", userID, SystemLog.Type.GUIConfigError);
		}
		return getActionForward(mapping, "failure", request, response);
	}

	private void listGuiSettings(EditGuiSettingsBean guiSettingsBean, HttpServletRequest request)
	{
		// Gives each GUI privilege the image URLs of the client types it allows. A missing request
		// or bean leaves the privileges unchanged.
		if (request == null || guiSettingsBean == null)
		{
			return;
		}

		// map each client type to its image URL
		Map<String, String> visualTypeMap = new HashMap<String, String>();
		// Each client type's URL is looked up once up front, so a privilege with n client types
		// costs n map lookups rather than n URL builds.
		for (com.ixdaria.afc.cpf.User.ClientType clientType : com.ixdaria.afc.cpf.User.ClientType.values())
		{
			visualTypeMap.put(clientType.name(), ShowBackupStatus.getClientTypeImageUrl(request, clientType.name()));
		}

		for (EditGuiSettingsBean$PrivilegeBean privilegeBean : guiSettingsBean.getPrivilegeList())
		{
			ArrayList<String> list = new ArrayList<String>();
			// The privilege's own client types decide which URLs appear, in the array's order.
			com.ixdaria.afc.cpf.User.ClientType[] types = privilegeBean.getPrivilege().getClientTypes();
			for (com.ixdaria.afc.cpf.User.ClientType clientType : types)
			{
				String temp = visualTypeMap.get(clientType.name());
				// Types with no URL or an empty one are left out, so three types with one empty
				// URL give two entries.
				if (temp == null || "".equals(temp))
				{
					continue;
				}
				list.add(temp);
			}
			// The list is rebuilt on each call, so entries from an earlier call are replaced, not
			// added to.
			privilegeBean.setClientTypeImageUrlList(list);
		}
	}

	/**
	 * Set the label name for the tab row
	 */
	private void setTabLabels(EditPolicyBean epb)
	{
		// Picks the tab set from the general type. Backup-user policies get
		// EditPolicyBean.getBackupUserTabLabels(); system-user and billing policies get their
		// fixed label arrays. Any other type, or a missing general bean, leaves the current tabs
		// as they are.
		if (epb == null || epb.getGeneral() == null)
		{
			return;
		}

		if (Policy$Type.BACKUP_USER.getName().equals(epb.getGeneral().getType()))
		{
			epb.setTabs(EditPolicyBean.getBackupUserTabLabels());
		}
		else if (Policy$Type.SYSTEM_USER.getName().equals(epb.getGeneral().getType()))
		{
			epb.setTabs(EditPolicyBean.SYSTEM_USER_TAB_LABELS);
		}
		else if (Policy$Type.BILLING.getName().equals(epb.getGeneral().getType()))
		{
			epb.setTabs(EditPolicyBean.BILLING_TAB_LABELS);
		}
	}

	/**
	 * Edit the exist Policy object and any changes applied to there will be updated after submitting the page
	 * 
	 * @param policyID the Policy ID
	 * @param owner the Policy owner
	 * @param type The Policy type
	 * @param showAccessBean the ShowAccessBean instance
	 * @param request the HttpServletRequest instance
	 * @param editPolicyBean the EditPolicyBean instance
	 */
	private void editPolicy(String policyID, String owner, String type, ShowAccessBean showAccessBean, HttpServletRequest request,
			EditPolicyBean editPolicyBean)
	{
		// check the input variables
		if (policyID == null || request == null || editPolicyBean == null)
		{
			// Without an id, request or bean nothing changes, and the mode and buttons are not
			// set.
			return;
		}

		// A new policy starts from a blank EditPolicyBean copied over the form, so nothing from a
		// policy edited before stays in it.
		if (NEW_ROW_ID.equals(policyID))
		{
			// copy the values of a fresh bean to the editPolicyBean
			new EditPolicyBean().clone(editPolicyBean);

			// set the ID, owner and type of the new Policy
			editGeneral(owner, type, request, editPolicyBean.getGeneral());
			// Only selection lists and empty tables are prepared for a new policy; none of the
			// list* table builders run on this path.
			editUserSettings(request, editPolicyBean.getUserSettings());
			editBackupSetSettings(request, editPolicyBean.getBsetSettings());
			editMobileSettings(request, editPolicyBean.getMobileSettings());
		}
		else
		{
			// The existing policy is looked up among the ShowAccessBean's beans, not in the policy
			// manager. An id it does not hold returns early, leaving mode and buttons unset.
			EditPolicyBean epb = showAccessBean.getEditPolicyBean(policyID);
			if (epb == null)
			{
				// cannot find the bean, do nothing
				return;
			}
			// The stored bean is copied into the form, and every table below is then built on the
			// form.
			epb.clone(editPolicyBean);
			// Lists the user groups whose policy list holds this policy's id.
			listUserGroups(showAccessBean, editPolicyBean.getGeneral());

			// list user settings
			listBccContacts(editPolicyBean.getUserSettings().getEmailRpt().getEditContactBeanList(), editPolicyBean.getUserSettings());
			// Quota and advertisement tables follow the contact table, as on the refresh path.
			listQuota(request, editPolicyBean.getUserSettings());
			listAdvertisements(editPolicyBean.getUserSettings().getAdvertisement().getEditAdvertisementBeanList(), request,
					editPolicyBean.getUserSettings());

			// list backup settings
			listSysDests(editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getBsetSettings(), request);
			listCustomDests(editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList(), request, editPolicyBean.getBsetSettings());
			listBSetType(editPolicyBean.getBsetSettings().getBsetType().getBackupSetTypeList(), request, editPolicyBean.getBsetSettings());
			listCldBkpSrc(editPolicyBean.getBsetSettings().getCloudBackupSource().getEditCloudBackupSourceList(), request,
					editPolicyBean.getBsetSettings());

			// GUI Settings
			listGuiSettings(editPolicyBean.getGuiSettings(), request);

			// List default and preempted values and preempted backup sets
			listDefValues(editPolicyBean);
			// Preempted values and preempted backup sets come right after the default values.
			listPreValues(editPolicyBean);
			listPreemptedBSets(editPolicyBean);

			// list mobile settings
			listMobileSysDests(editPolicyBean.getMobileSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getMobileSettings(), request);
			listMobileCustomDests(editPolicyBean.getMobileSettings().getDestOpt().getEditCustomDestinationList(), request,
					editPolicyBean.getMobileSettings());
		}

		// set the display mode
		editPolicyBean.setMode(NEW_ROW_ID.equals(policyID) ? "add" : "edit");

		// The buttons depend only on whether this is a new policy and whether help is shown; see
		// setButtons.
		setButtons(policyID, request, editPolicyBean);
	}

	/**
	 * List the UserGroup which contain the specified Policy ID
	 * 
	 * @param showAccessBean the "showAccessBean" instance
	 * @param editGeneralBean the EditGeneralBean instance
	 */
	private void listUserGroups(ShowAccessBean showAccessBean, EditGeneralBean editGeneralBean)
	{
		// Rebuilds the read-only table of user groups that use this policy. With a ShowAccessBean
		// the groups come from its edit beans, otherwise from the live user group manager. Either
		// way a group is listed when its policy id list contains the general bean's id.
		if (editGeneralBean == null)
		{
			return;
		}

		// The existing table is reused with its rows cleared, or a new one is attached when there
		// is none.
		ListUserGroupsBean listUserGroupsBean = editGeneralBean.getListUserGroups();
		if (listUserGroupsBean == null)
		{
			listUserGroupsBean = new com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean();
			editGeneralBean.setListUserGroups(listUserGroupsBean);
		}
		else
		{
			listUserGroupsBean.clearRows();
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		if (showAccessBean == null)
		{
			// Without a ShowAccessBean, the user group manager's keys are read; keys that are not
			// UserGroup objects are skipped.
			List<IKey> keyList = ServerContext.getUserGroupManager().getKeys();
			for (IKey key : keyList)
			{
				if (!(key instanceof UserGroup))
				{
					continue;
				}

				UserGroup ug = (UserGroup)key;
				if (!ug.getPolicyIDList().contains(editGeneralBean.getId()))
				{
					continue;
				}

				addUserGroupRows(ug.getGroupID(), ug.getGroupName(), ug.getOwner(), rows);
			}
		}
		else
		{
			// With a ShowAccessBean, its edit beans are read instead, so a group's policy list as
			// edited on the access page decides membership.
			for (EditUserGroupBean euf : showAccessBean.getEditUserGroupBeanList())
			{
				if (!euf.getPolicyIDList().contains(editGeneralBean.getId()))
				{
					continue;
				}

				addUserGroupRows(euf.getGroupID(), euf.getName(), euf.getOwner(), rows);
			}
		}

		// set to table
		listUserGroupsBean.setRows(rows);
	}

	private void addUserGroupRows(String groupID, String name, String owner, ArrayList<ListTableRow> rows)
	{
		// Adds one row with a hidden id column, the name, and the owner's display name; any null
		// argument skips the row. An empty owner is shown as "--". The row id is
		// Long.parseLong(groupID), so group id "305" gives row 305 and a non-numeric id throws
		// NumberFormatException.
		if (groupID == null || name == null || owner == null || rows == null)
		{
			return;
		}

		ArrayList<ListTableColumn> list = new ArrayList<ListTableColumn>();
		list.add(new ListTableColumn(new IConstant$Column(UserGroupView.idColumnSpec, false, true), groupID));
		list.add(new ListTableColumn(new IConstant$Column(UserGroupView.nameColumnSpec, true, false), name));
		list.add(new ListTableColumn(new IConstant$Column(UserGroupView.ownerColumnSpec, true, false), "".equals(owner) ? "--" : AccountManager.getDisplayName(owner)));
		rows.add(new ListTableRow(list, Long.parseLong(groupID), false, false, false));
	}

	/**
	 * Initialize the general settings of a new Policy
	 * 
	 * @param owner what this Policy belongs to
	 * @param type the Policy type
	 * @param request the HttpServletRequest instance
	 * @param editGeneralBean the EditGeneralBean instance
	 */
	private void editGeneral(String owner, String type, HttpServletRequest request, EditGeneralBean editGeneralBean)
	{
		// check the input variables
		if (owner == null || type == null || request == null || editGeneralBean == null)
		{
			// Sets up the general tab of a new policy: a fresh id from Key.generateID(), the owner
			// with its display name ("--" when empty), the type from the request, the type
			// choices, and an empty user group table. Any null argument leaves the bean untouched.
			return;
		}

		// initialize
		editGeneralBean.setId(Key.generateID());
		editGeneralBean.setOwner(owner, "".equals(owner) ? "--" : AccountManager.getDisplayName(owner));
		editGeneralBean.setType(type);
		editGeneralBean.setTypeList(ShowAccess.getTypeList(request));

		ListUserGroupsBean listUserGroupsBean = new ListUserGroupsBean();
		editGeneralBean.setListUserGroups(listUserGroupsBean);
	}

	/**
	 * Get the next page according to the what is selected in the page.
	 * 
	 * @param userSettingsBean the EditUserSettingsBean instance
	 * @param mapping the ActionMapping instance
	 * @param request the HttpServletRequest instance
	 * @param response the HttpServletResponse instance
	 * @return the ActionForward
	 */
	private ActionForward getUserSettingsActionForward(EditUserSettingsBean userSettingsBean, ActionMapping mapping, HttpServletRequest request,
			HttpServletResponse response)
	{
		// Dispatches the user settings tables in a fixed order: email report contacts,
		// advertisements, user quota, shared quota. The first non-null forward is returned. Only
		// the email report section is null-checked; the others are read directly.
		if (userSettingsBean == null || userSettingsBean.getEmailRpt() == null)
		{
			return null;
		}

		// email report contacts table
		ActionForward af = getActionForward(defaultInstance, userSettingsBean.getEmailRpt().getListContacts(), mapping, request, response);
		if (af != null)
		{
			return af;
		}

		// advertisements table
		af = getActionForward(defaultInstance, userSettingsBean.getAdvertisement().getListAdvertisements(), mapping, request, response);
		if (af != null)
		{
			return af;
		}

		// user quota table
		af = getActionForward(defaultInstance, userSettingsBean.getQuota().getListUserQuotaBean(), mapping, request, response);
		if (af != null)
		{
			return af;
		}

		// share quota table
		af = getActionForward(defaultInstance, userSettingsBean.getQuota().getListShareQuotaBean(), mapping, request, response);
		if (af != null)
		{
			return af;
		}

		return null;
	}

	/**
	 * Edit the existing user object and any change applied to there will be updated after submitting the page
	 * 
	 * @param request the HttpServletRequest instance
	 * @param userSettingsBean the EditUserSettingsBean instance
	 */
	private void editUserSettings(HttpServletRequest request, EditUserSettingsBean userSettingsBean)
	{
		// check input variables
		if (request == null || userSettingsBean == null)
		{
			// New-policy setup of the user settings. Only the invalid login, email report and
			// password sections get their selection lists here.
			return;
		}

		editInvalidLogin(userSettingsBean.getInvalidLogin());
		editEmailRpt(userSettingsBean.getEmailRpt());
		editPassword(userSettingsBean.getPassword());
	}

	/**
	 * Edit the exist invalid login bean object and any change applied to there will be updated after submitting the page
	 * 
	 * @param invalidLoginBean the EditUserSettingsBean$InvalidLoginBean instance
	 */
	private void editInvalidLogin(EditUserSettingsBean$InvalidLoginBean invalidLoginBean)
	{
		if (invalidLoginBean == null)
		{
			return;
		}
		// Minute and hour choices for the invalid login section come from ShowAccess.
		invalidLoginBean.setMinList(ShowAccess.getInvalidLoginMinList());
		invalidLoginBean.setHourList(ShowAccess.getInvalidLoginHourList());
	}

	/**
	 * Edit the exist email report bean object and any change applied to there will be updated after submitting the page
	 * 
	 * @param emailRptBean the EditUserSettingsBean$EmailRptBean instance
	 */
	private void editEmailRpt(EditUserSettingsBean$EmailRptBean emailRptBean)
	{
		if (emailRptBean == null)
		{
			return;
		}
		// initialize the contact table and the selection lists
		emailRptBean.setListContacts(getNewListContactsBean());
		// Hour, minute and threshold choices come from ShowAccess. The contact table starts empty,
		// with its create and delete buttons already wired by getNewListContactsBean.
		emailRptBean.setHourList(ShowAccess.getEmailRptHourList());
		emailRptBean.setMinList(ShowAccess.getEmailRptMinList());
		emailRptBean.setPercentageThresholdList(ShowAccess.getPercentageThresholdList());
		emailRptBean.setDayThresholdList(ShowAccess.getDayThresholdList());
	}

	/**
	 * Edit the exist password bean object and any change applied to there will be updated after submitting the page
	 * 
	 * @param passwordBean the EditUserSettingsBean$PasswordBean instance
	 */
	private void editPassword(EditUserSettingsBean$PasswordBean passwordBean)
	{
		if (passwordBean == null)
		{
			return;
		}
		// Only the password age choices are set for a new policy.
		passwordBean.setAgeList(ShowAccess.getPasswordAgeList());
	}


	/**
	 * trigger which creates a new custom destination in the mobile settings
	 */
	public static final ITrigger<EditPolicy> createMobileCustDestTrigger = (obj, mapping, form, request, response) -> {

		// Opens the same "addMobileSettingsCustDest" form with id=0 as addMobileCustDestTrigger.
		ActionForward af = getActionForward(mapping, "addMobileSettingsCustDest", request, response);
		af.setPath(af.getPath() + "?id=0");
		return af;
	};

	private ListContactsBean getNewListContactsBean()
	{
		// Builds an empty contact table whose create button runs createBccContactTrigger and whose
		// delete button runs removeEmailRptContacts; its edit action is EditBccContact.do.
		ListContactsBean listContactsBean = new ListContactsBean();

		ButtonInfo createRowButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createBccContactTrigger);
		listContactsBean.setCreateRowButton(createRowButton);
		ButtonInfo deleteRowButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeEmailRptContacts);
		listContactsBean.setDeleteRowButton(deleteRowButton);
		listContactsBean.setEditAction("/obs/policy/userSettings/EditBccContact.do");
		return listContactsBean;
	}

	private void listBccContacts(List<EditContactBean> contactBeanList, EditUserSettingsBean editUserSettingsBean)
	{
		// input variables
		if (contactBeanList == null || editUserSettingsBean == null || editUserSettingsBean.getEmailRpt() == null)
		{
			// A null contact list or missing email report section leaves the old table in place.
			return;
		}

		EditUserSettingsBean$EmailRptBean emailRptBean = editUserSettingsBean.getEmailRpt();
		// A fresh table replaces the old one on each call, so rows never pile up.
		ListContactsBean listContactsBean = getNewListContactsBean();
		emailRptBean.setListContacts(listContactsBean);

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditContactBean contact : contactBeanList)
		{
			ArrayList<ListTableColumn> contents = new ArrayList<ListTableColumn>();
			contents.add(new ListTableColumn(new IConstant$Column(ContactListColumns.CONTACT_ID, false, true), contact.getContactId()));
			contents.add(new ListTableColumn(new IConstant$Column(ContactListColumns.NAME, true, false), contact.getName()));
			contents.add(new ListTableColumn(new IConstant$Column(ContactListColumns.EMAIL, true, false), contact.getEmailBean().getEmail()));
			// The encrypt flag is shown as the literal "Yes" or "No", not as localised text.
			contents.add(new ListTableColumn(new IConstant$Column(ContactListColumns.ENCRYPT, true, false), contact.getEmailBean().isEncrypt() ? "Yes" : "No"));

			// The row id is the parsed contact id, which removeEmailRptContacts turns back into a
			// string. A non-numeric contact id throws NumberFormatException here.
			rows.add(new ListTableRow(contents, Long.parseLong(contact.getContactId()), false, true, true));
		}

		// set to list table
		listContactsBean.setRows(rows);
	}

	/**
	 * Return a ArrayList of the {@link SelectOption} of the allowed quota list.
	 */
	public static ArrayList<SelectOption> getQuotaOptionList(HttpServletRequest request)
	{
		// Fixed quota choices whose label and value are both Float.toString of the number: 25
		// gives "25.0", then "50.0", "100.0" and "500.0". The last choice carries the localised
		// unlimited text with the value "-1.0".
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		SelectOption quota;

		quota = new SelectOption(Float.toString(25), Float.toString(25));
		list.add(quota);

		quota = new SelectOption(Float.toString(50), Float.toString(50));
		list.add(quota);

		quota = new SelectOption(Float.toString(100), Float.toString(100));
		list.add(quota);

		quota = new SelectOption(Float.toString(500), Float.toString(500));
		list.add(quota);

		quota = new SelectOption(MessageLookup.getMessage(request, "GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77"), Float.toString(-1));
		list.add(quota);

		return list;
	}

	/**
	 * Fill the quota settings and tables
	 * 
	 * @param request the HttpServletRequest instance
	 * @param editUserSettingsBean the EditUserSettingsBean instance
	 */
	private void listQuota(HttpServletRequest request, EditUserSettingsBean editUserSettingsBean)
	{
		// Prepares the quota section for display: lets the quota bean read the request, sets the
		// unit and option lists, then rebuilds the user and shared quota tables.
		if (editUserSettingsBean == null || editUserSettingsBean.getQuota() == null || request == null)
		{
			return;
		}

		EditUserSettingsBean$QuotaBean quotaBean = editUserSettingsBean.getQuota();

		// update the quota values
		try
		{
			// updateQuota runs with update=false before the tables are built. Anything it throws
			// is dropped, so the tables still appear.
			updateQuota(quotaBean, false, request);
		}
		catch (Exception e)
		{
			// errors are ignored
		}

		quotaBean.setQuotaUnitList(ShowAccess.getQuotaUnitList(request));
		quotaBean.setQuotaOptionList(getQuotaOptionList(request));

		// quota tables
		listQuota(request, quotaBean, false);
		// The user table (false) is built before the shared one (true); each call sorts and lists
		// its own destination list.
		listQuota(request, quotaBean, true);
	}

	private void listQuota(HttpServletRequest a_r, EditUserSettingsBean$QuotaBean a_bean, boolean shareQuota)
	{
		// Builds one per-destination quota table and attaches it right away, so a null or empty
		// quota list still leaves an empty table in place of the previous one.
		ListQuotaBean listQuotaBean = ListQuotaBean.getListQuotaBean(true, shareQuota);
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listQuotaBean.setRows(rows);

		if(shareQuota)
		{
			listQuotaBean.setCurrentView(PerDestinationQuotaView.sharedView);
			a_bean.setListShareQuotaBean(listQuotaBean);
		}
		else
		{
			listQuotaBean.setCurrentView(PerDestinationQuotaView.allView);
			a_bean.setListUserQuotaBean(listQuotaBean);
		}

		// The shared flag picks which list is read. The bounded wildcard lets both lists be read
		// as DestinationQuota entries.
		List<? extends EditUserSettingsBean$QuotaBean$DestinationQuota> quotaList = 
				(shareQuota? a_bean.getDestinationShareQuotaList(): a_bean.getDestinationUserQuotaList());
		
		// With nothing to list, the empty table attached above stays.
		if(quotaList == null || quotaList.size() <=0)
			return;
		
		//Sort by Destination icon 
		quotaList.sort(
				(d1,d2)->(d1.getImgId()).compareTo(d2.getImgId())
				); 

		// The list is sorted by image id just before this, which reorders the bean's own list in
		// place and groups destinations of one kind. j counts only the rows actually shown and is
		// both the row id and the input style suffix, so the third shown row uses
		// "UserQuotaValue2" or "ShareQuotaValue2".
		int j = 0;
		for(EditUserSettingsBean$QuotaBean$DestinationQuota destQuota: quotaList)
		{
			// Disabled destinations are skipped and do not advance j.
			if(!destQuota.isEnabled())
				continue;				
			
			ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.idColumn, false, true), j));
			// Column index 1, the destination key, is what deleteSharedQuota and deleteUserQuota
			// read back; index 0 only holds j.
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.destinationKeyColumn, false, PerDestinationQuotaView.destinationLongColumn), destQuota.getDestinationKey()));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.createInlineImageColumn(a_r), true, PerDestinationQuotaView.destinationLongColumn), destQuota.getImgId()));
			
			// Predefined destinations show their own name. Other destination kinds show the
			// localised text of the resource key EditUser derives from the destination key.
			String destinationName = 
					(DestinationType.PREDEFINED_DEST.getId().equals(destQuota.getImgId())?
					destQuota.getName():
					MessageLookup.getMessage(a_r, EditUser.getDestinationResKey(destQuota.getDestinationKey())));
			

			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.destinationColumn, true, PerDestinationQuotaView.destinationLongColumn), destinationName));

			// The shared layout adds the share percentage and a "%" label; the instanceof test
			// guards the cast. A non-share entry in the shared table is given the user layout
			// instead.
			if(shareQuota && destQuota instanceof EditUserSettingsBean$QuotaBean$DestinationShareQuota)
			{
				cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.createQuotaColumn(getStyle(
						"ShareQuotaValue" + j)), true, PerDestinationQuotaView.quotaLongColumn), destQuota.getQuota()));
				// The unit column carries the unit choices from ShowAccess for the request's
				// locale, so the unit can be picked per row.
				cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.quotaUnitColumn, true, PerDestinationQuotaView.quotaLongColumn), destQuota.getQuotaUnit(), DEFAULT_LOCALE, ShowAccess.getQuotaUnitList(a_r)));
				cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.createPercentageColumn(getStyle("ShareQuotaMaxPercentage" + j)), true, PerDestinationQuotaView.percentageLongColumn),
			((EditUserSettingsBean$QuotaBean$DestinationShareQuota)destQuota).getSharePercent()));
				cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.percentageTextColumn, true, PerDestinationQuotaView.percentageLongColumn), "%"));
			}
			else
			{                                                          
				// User layout: only the quota value and its unit, with inputs named
				// "UserQuotaValue" plus j.
				cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.createQuotaColumn(getStyle("UserQuotaValue" + j)), true, PerDestinationQuotaView.quotaLongColumn), destQuota.getQuota()));
				cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.quotaUnitColumn, true,  PerDestinationQuotaView.quotaLongColumn), destQuota.getQuotaUnit(), DEFAULT_LOCALE, ShowAccess.getQuotaUnitList(a_r)));
			}
			
			ListTableRow qutaRow = new ListTableRow(cols, j, false, true, true);
         rows.add(qutaRow);
			++j;
		}
		
		// Re-attaches the same rows and table objects that were set at the start.
		listQuotaBean.setRows(rows);
		if(shareQuota)
			a_bean.setListShareQuotaBean(listQuotaBean);
		else
			a_bean.setListUserQuotaBean(listQuotaBean);
	}

	private void listAdvertisements(ArrayList<EditAdvertisementBean> a_lstAdvertisementBean, HttpServletRequest a_r, EditUserSettingsBean a_bean)
	{
	    // Rebuilds the advertisement table from the bean list. If any input is missing, the old
	    // table stays.
	    if(a_lstAdvertisementBean == null || a_bean == null || a_r == null || a_bean.getAdvertisement() == null) return;

	    EditUserSettingsBean$AdvertisementBean ad = a_bean.getAdvertisement();
	    ListAdvertisementsBean listBean = new ListAdvertisementsBean();
	    ad.setListAdvertisements(listBean);
	    ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
	    long adID;

	    for(EditAdvertisementBean adBean : a_lstAdvertisementBean)
	    {
	        ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();

	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementView.userIdColumn, false, true), adBean.getAdID()));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementView.nameColumn, true, false), adBean.getName()));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementView.timeColumn, true, false), adBean.getTime()));
	        // An ad whose type equals the localised SWF type text, ignoring case, is shown with
	        // the localised desupported text instead of its type.
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementView.typeColumn, true, false), ((adBean.getType().equalsIgnoreCase(MessageLookup.getMessage(a_r, "jsp.obs.policy.userSettings.advertisement.type.SWF")))? MessageLookup.getMessage(a_r, "jsp.obs.policy.userSettings.advertisement.type.SWFDesupported"): adBean.getType())));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementView.urlColumn, true, false), adBean.getDisplayUrl()));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementView.languageColumn, true, false), adBean.getDisplayLanguage(a_r)));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementView.platformColumn, true, false), adBean.getDisplayPlatform(a_r)));
	        Locale loc = MessageLookup.getLocale(a_r);
	        // The last upload time, held in milliseconds, is formatted with the date-time pattern
	        // of the request's locale.
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementView.lastUploadedColumn, true, false), DateUtil.format(new Date(adBean.getLastUploaded()), DateUtil.getDateTimePattern(MessageLookup.getDateFormat(loc), true, true), loc)));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementView.sizeColumn, true, false), adBean.getDisplaySize()));

	        // The row id is the parsed ad id, which removeUserAdvertisements turns back into a
	        // string; a non-numeric id throws here.
	        adID = Long.parseLong(adBean.getAdID());
	        ListTableRow adRow = new ListTableRow(cols, adID, false, true, true);
	        rows.add(adRow);
        }
        
	    listBean.setRows(rows);
    }
	
	private ActionForward getBackupSetSettingsActionForward(EditBSetSettingsBean a_bean, ActionMapping a_m, HttpServletRequest a_r, HttpServletResponse a_o)
	{
	    // Dispatches the backup set settings tables in order: system destinations, custom
	    // destinations, backup set types, cloud backup sources. The first non-null forward wins.
	    // Only the destination options are null-checked.
	    ActionForward actionFwrd = null;
	    
	    if(a_bean == null || a_bean.getDestOpt() == null) return null;

	    if((actionFwrd = getActionForward(defaultInstance, a_bean.getDestOpt().getListSystemDestinations(), a_m, a_r, a_o)) != null) return actionFwrd;
	    if((actionFwrd = getActionForward(defaultInstance, a_bean.getDestOpt().getListCustomDestinations(), a_m, a_r, a_o)) != null) return actionFwrd;
	    if((actionFwrd = getActionForward(defaultInstance, a_bean.getBsetType().getListBackupSetTypes(), a_m, a_r, a_o)) != null) return actionFwrd;
	    if((actionFwrd = getActionForward(defaultInstance, a_bean.getCloudBackupSource().getListCloudBackupSources(), a_m, a_r, a_o)) != null) return actionFwrd;

	    return null;
	}
	
	private void editBackupSetSettings(HttpServletRequest a_r, EditBSetSettingsBean a_bean)
	{
		// New-policy setup of the backup set settings: exclude-file choices, empty destination,
		// type and cloud source tables, and default customization beans.
		if(a_r == null || a_bean == null)
			return;

		editExcludeFile(a_r, a_bean.getExcludeFile());
		editDestOpt(a_bean.getDestOpt());
		editBSetType(a_bean.getBsetType());
		editCldBkpSrc(a_bean.getCloudBackupSource());
		editO365Customization(a_bean.getO365CustomizationSettings());
		editGWSCustomization(a_bean.getGwsCustomizationSettings());
	}
	
	private void editExcludeFile(HttpServletRequest a_r, EditBSetSettingsBean$ExcludeFileBean a_bean)
	{
		if(a_r == null || a_bean == null)
			return;
		
		// File size unit and last-modified period choices come from ShowAccess.
		a_bean.setFileSizeUnitList(ShowAccess.getFileSizeUnitList(a_r));
		a_bean.setExcludeLastModifiedPeriodTypeList(ShowAccess.getExcludePeriodList(a_r));
	}
	
	private void editDestOpt(EditBSetSettingsBean$DestOptBean a_bean)
	{
		if(a_bean == null)
			return;

		// The system destination table gets the backup-set add and remove triggers from
		// getNewListSysDestsBean. The custom destination table starts as a plain bean;
		// listCustomDests sets its buttons when it rebuilds the table.
		a_bean.setListSystemDestinations(getNewListSysDestsBean());

		a_bean.setListCustomDestinations(new ListCustomDestinationsBean());
	}
	
	private void editBSetType(EditBSetSettingsBean$BSetTypeBean a_bean)
	{
		if(a_bean == null)
			return;
		
		// An empty type table; listBSetType later decides whether it gets a create button.
		a_bean.setListBackupSetTypes(new ListBackupSetTypesBean());
	}
	
	private void editCldBkpSrc(EditBSetSettingsBean$CloudBackupSourceBean a_bean)
	{
		if(a_bean == null)
			return;
		
		// An empty cloud source table; listCldBkpSrc sets its button and rows later.
		a_bean.setListCloudBackupSources(new ListCloudBackupSourcesBean());
	}
	
	private void editO365Customization(EditBSetSettingsBean.O365CustomizationSettingsBean a_bean)
	{
		if(a_bean == null)
		{
			return;
		}
		
		// Two customization beans, keyed "global" and "china", replace whatever the settings held.
		a_bean.setGlobalCustomization(new EditBSetSettingsBean.O365CustomizationBean("global"));
		a_bean.setChinaCustomization(new EditBSetSettingsBean.O365CustomizationBean("china"));
	}
	
	private void editGWSCustomization(EditBSetSettingsBean.GwsCustomizationSettingsBean a_bean)
	{
		if(a_bean == null)
		{
			return;
		}
		
		// Two customization beans, keyed "organization" and "user", replace the current ones.
		a_bean.setOrgCustomization(new EditBSetSettingsBean.GWSCustomizationBean("organization"));
		a_bean.setUserCustomization(new EditBSetSettingsBean.GWSCustomizationBean("user"));
	}
	
	private void editMobileEncryptionKey(EditUserSettingsBean$EncryptionKeyBean a_bean)
	{
		if(a_bean == null)
			return;
		
		// A new policy's mobile encryption key starts disabled, with upload off.
		a_bean.setEnable(false);
		a_bean.setUpload(false);
	}
	
    private ActionForward getMobileSettingsActionForward(EditMobileSettingsBean a_bean, ActionMapping a_m, HttpServletRequest a_r, HttpServletResponse a_o)
    {
        // Only the two mobile destination tables can fire a trigger here: system destinations
        // first, then custom ones.
        ActionForward actionFwrd = null;
        
        if(a_bean == null || a_bean.getDestOpt() == null) return null;
    
        if((actionFwrd = getActionForward(defaultInstance, a_bean.getDestOpt().getListSystemDestinations(), a_m, a_r, a_o)) != null) return actionFwrd;
        if((actionFwrd = getActionForward(defaultInstance, a_bean.getDestOpt().getListCustomDestinations(), a_m, a_r, a_o)) != null) return actionFwrd;
    
        return null;
    }
	
	private void editMobileSettings(HttpServletRequest a_r, EditMobileSettingsBean a_bean)
	{
		// Mobile setup prepares the destination tables through editDestOpt and resets the
		// encryption key section.
		if(a_r == null || a_bean == null)
			return;

		editDestOpt(a_bean.getDestOpt());
		editMobileEncryptionKey(a_bean.getEncryptionKey());
	}
	
	private ListDestinationsBean getNewListSysDestsBean()
	{
		// Empty system destination table for the backup set settings: create runs
		// createBSetSysDest, delete runs removeBSetSysDest. It has no edit action and has
		// setSysDest2BSet turned on.
		ListDestinationsBean listSysDest = new ListDestinationsBean();

		listSysDest.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createBSetSysDest));

		listSysDest.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeBSetSysDest));

		listSysDest.setEditAction(null);

		listSysDest.setSysDest2BSet(true);

		return listSysDest;
	}

   // Mobile twin of getNewListSysDestsBean, wired to createMobileSysDest and removeMobileSysDest.
   private ListDestinationsBean getNewListMobileSysDestsBean()
   {
       ListDestinationsBean listMobileSysDest = new ListDestinationsBean();

       listMobileSysDest.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createMobileSysDest));

       listMobileSysDest.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeMobileSysDest));

       listMobileSysDest.setEditAction(null);

       listMobileSysDest.setSysDest2BSet(true);

       return listMobileSysDest;
   }
	
	// Wires the delete button to removeMobileCustDest and clears the edit action; the caller sets
	// the create button.
	private void setListMobileCustomDestsBean(ListCustomDestinationsBean a_listMobileCustDest)
	{
	    a_listMobileCustDest.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeMobileCustDest));
        a_listMobileCustDest.setEditAction(null);
	}
	
	private void listSysDests(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> a_lstSysDests, EditBSetSettingsBean a_bean, HttpServletRequest a_r)
	{
		// Rebuilds the backup set system destination table in the restore drill view. Each
		// selected destination id is looked up among DestinationManager's destinations, and ids
		// not found there get no row.
		if(a_lstSysDests == null || a_bean == null || a_bean.getDestOpt() == null) return;

		EditBSetSettingsBean$DestOptBean bean = a_bean.getDestOpt();
		// A fresh table with the backup-set triggers is attached before any rows exist, so a null
		// destination collection still leaves an empty table.
		ListDestinationsBean listDestBean = getNewListSysDestsBean();
		listDestBean.setCurrentView(DestinationListViews.allRestoreDrillView);
		bean.setListSystemDestinations(listDestBean);
		
		List<EditDestinationBean> lstDest = DestinationManager.getInstance().getDestinationsCol();
		if(lstDest == null) return;
		
		// j counts the rows shown and names each restore drill input, "PreRestoreDrillEnabled0"
		// for the first shown row.
		int j = 0;
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for(EditBSetSettingsBean$DestOptBean$SystemDestinationBean sysDestBean: a_lstSysDests)
	  {
		    // The lookup is a linear scan: n selected ids against m known destinations cost up to
		    // n×m comparisons. The break stops at the first match.
		    for(EditDestinationBean editDestBean: lstDest)
		    {
		        if(!sysDestBean.getDestinationId().equals(editDestBean.getID())) continue;


                editDestBean.getCurrentDestinationBean().isImmutable();
                
                ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.idColumn, true, true), editDestBean.getID()));
                // The storage column holds the predefined-destination image id for every row.
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getStorageColumn(a_r), true, DestinationListViews.nameLongColumn), DestinationType.PREDEFINED_DEST.getId()));
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn), editDestBean.getName()));
                
                boolean isRestoreDrillSupport = com.ixdaria.CloudDestinationSupport.isValid(editDestBean.getDestination()); // DestinationSupport (in no file) -> the check EditDestinationBean.isDesSupportRestoreDrill makes
                // The first restore drill column shows whether CloudDestinationSupport accepts the
                // destination; the next column holds the entry's own restore drill setting as a
                // selectable value.
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.restoreDrillColumn, true, false), isRestoreDrillSupport));

                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getRestoreDrillColumn(getStyle("PreRestoreDrillEnabled"+j)), true, false), Boolean.valueOf(sysDestBean.isRestoreDrillEnabled()), DEFAULT_LOCALE, DestinationListViews.emptySelectOptions));

                // The row id is the parsed destination id, which the remove triggers compare as a
                // string; a non-numeric id throws NumberFormatException.
                ListTableRow currentRow = new ListTableRow(cols, Long.parseLong(editDestBean.getID()), false, true, false);
        		    rows.add(currentRow);

				    ++j;
				    break;
			  }
    }

		listDestBean.setRows(rows);
    }
	
	private IConstant$Style getStyle(String styleName)
	{
		// A style with two empty fields and the given name. Callers add the row number to the name
		// so each row's input has its own name.
		return new IConstant$Style("","",styleName);
	}







   // Rebuilds the backup set custom destination table. The create button appears only while
   // EditUser.getDestinationList still offers a destination beyond those listed. Disabled entries
   // get no row, and neither does the OBS entry when Util.isBIAAS is true.
   private void listCustomDests(List<EditCustomDestinationBean> dests, HttpServletRequest request, EditBSetSettingsBean bset) {
      if (dests != null && request != null && bset != null && bset.getDestOpt() != null) {
         EditBSetSettingsBean$DestOptBean destOpt = bset.getDestOpt();
         ListCustomDestinationsBean listCustomDests = destOpt.getListCustomDestinations();
         // An existing table is cleared and reused; otherwise a new one is attached.
         if (listCustomDests == null) {
            listCustomDests = new ListCustomDestinationsBean();
            destOpt.setListCustomDestinations(listCustomDests);
         } else {
            listCustomDests.clearRows();
         }

         boolean isAllowAdd = !ListMerger.isEmpty(
            EditUser.getDestinationList(request, false, false, true, false, dests, false, true)
         );
         listCustomDests.setCreateRowButton(isAllowAdd ? ListCustomDestinationsBean.CREATE_ROW_BUTTON : null);
         List<ListTableRow> rows = new ArrayList<>();
         listCustomDests.setRows(rows);
         // i counts only the rows shown and names their restore drill inputs, e.g.
         // "StdRestoreDrillEnabled0".
         int i = 0;

         for (EditCustomDestinationBean dest : dests) {
            // OBS destinations are skipped under BIAAS, disabled destinations always
            if (!IConstant$Cloud.OBS.name().equals(dest.getDestination()) || !Util.isBIAAS(request)) {
               if (!dest.isEnable()) {
                  continue;
               }

               List<ListTableColumn> cols = new ArrayList<>();
               cols.add(
                  new ListTableColumn(new IConstant$Column(DestinationView.backupSetDestinationIdColumn, false, true), dest.getDestination())
               );
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(
                        DestinationView.createDestinationStorageColumn(request), true, DestinationView.destinationNameColumn
                     ),
                     DestinationType.getImageId(dest.getDestination())
                  )
               );
               // The local destination gets EditUser's local label; other destinations show the
               // localised text of their resource key.
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(
                        DestinationView.destinationNameStringColumn, true, DestinationView.destinationNameColumn
                     ),
                     !IConstant$Cloud.Local.name().equals(dest.getDestination())
                        ? MessageLookup.getMessage(request, dest.getResKey())
                        : EditUser.getLocalDestinationLabel(request)
                  )
               );
               // This column shows whether the destination type is enabled through
               // CloudDestinationSupport.isValid, not dest.isEnable(). Every row reaching here
               // already has isEnable() true.
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(DestinationView.restoreDrillHiddenColumn, true, false),
                     Boolean.valueOf(CloudDestinationSupport.isValid(dest.getDestination()))
                  )
               );
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(
                        DestinationView.createRestoreDrillColumn(this.getStyle("StdRestoreDrillEnabled" + i)), true, false
                     ),
                     Boolean.valueOf(dest.isRestoreDrillEnabled()),
                     DEFAULT_LOCALE,
                     DestinationListViews.emptySelectOptions
                  )
               );
               // The row id is dest.hashCode(), which is why removeBSetCustDest finds entries
               // through the hidden destination column instead.
               rows.add(new ListTableRow(cols, dest.hashCode(), false, true, true));
               i++;
            }
         }
      }
   }

   // Rebuilds the backup set type table from the type strings. The create button stays only while
   // EditBSetType.getTypeList still has a type to add.
   private void listBSetType(List<String> backupSetTypes, HttpServletRequest request, EditBSetSettingsBean bset) {
      if (backupSetTypes != null && request != null && bset != null) {
         EditBSetSettingsBean$BSetTypeBean bsetTypeBean = bset.getBsetType();
         ListBackupSetTypesBean listBSetType = bsetTypeBean.getListBackupSetTypes();
         if (listBSetType == null) {
            listBSetType = new ListBackupSetTypesBean();
            bsetTypeBean.setListBackupSetTypes(listBSetType);
         } else {
            // Clearing the reused table's rows before the new list is set.
            listBSetType.clearRows();
         }

         listBSetType.setCreateRowButton(EditBSetType.getTypeList(request, backupSetTypes).isEmpty() ? null : ListBackupSetTypesBean.CREATE_ROW_BUTTON);
         List<ListTableRow> rows = new ArrayList<>();
         listBSetType.setRows(rows);

         for (String type : backupSetTypes) {
            List<ListTableColumn> cols = new ArrayList<>();
            // The hidden id column and the row id both use type.hashCode(). A hash cannot be
            // reversed, so removeBSetTypes matches the typeColumn text instead.
            cols.add(
               new ListTableColumn(
                  new IConstant$Column(BSetTypeColumn.ID_COL_SPEC, false, true),
                  Integer.valueOf(type.hashCode())
               )
            );
            // The raw type string sits in a hidden column so the delete trigger can read it back.
            cols.add(new ListTableColumn(new IConstant$Column(BSetTypeColumn.typeColumn, false), type));
            cols.add(
               new ListTableColumn(
                  new IConstant$Column(BSetTypeColumn.displayTypeColumn, true),
                  EditUser.getDisplayType(request, type)
               )
            );
            rows.add(new ListTableRow(cols, type.hashCode(), false, true, false));
         }
      }
   }

   // Rebuilds the cloud backup source table. The create button stays only while
   // EditUser.getDestinationList still offers a source, and rows are keyed by each source bean's
   // hashCode.
   private void listCldBkpSrc(
      ArrayList<EditCloudBackupSourceBean> cldBkpSrcBeans, HttpServletRequest request, EditBSetSettingsBean bset
   ) {
      if (cldBkpSrcBeans != null && request != null && bset != null && bset.getCloudBackupSource() != null) {
         EditBSetSettingsBean$CloudBackupSourceBean cldBkpSrcBean = bset.getCloudBackupSource();
         ListCloudBackupSourcesBean listCldBkpSrcBean = cldBkpSrcBean.getListCloudBackupSources();
         if (listCldBkpSrcBean == null) {
            listCldBkpSrcBean = new ListCloudBackupSourcesBean();
            cldBkpSrcBean.setListCloudBackupSources(listCldBkpSrcBean);
         } else {
            listCldBkpSrcBean.clearRows();
         }

         listCldBkpSrcBean.setCreateRowButton(
            !ListMerger.isEmpty(
                  EditUser.getDestinationList(request, false, true, false, false, cldBkpSrcBeans, false, false, false)
               )
               ? ListCloudBackupSourcesBean.CREATE_ROW_BUTTON
               : null
         );
         List<ListTableRow> rows = new ArrayList<>();
         listCldBkpSrcBean.setRows(rows);

         for (EditCloudBackupSourceBean srcBean : cldBkpSrcBeans) {
            List<ListTableColumn> cols = new ArrayList<>();
            cols.add(
               new ListTableColumn(
                  new IConstant$Column(DestinationView.backupSetDestinationIdColumn, false, true), srcBean.getDestination()
               )
            );
            cols.add(
               new ListTableColumn(
                  new IConstant$Column(
                     DestinationView.createDestinationStorageColumn(request), true, DestinationView.destinationNameColumn
                  ),
                  DestinationType.getImageId(srcBean.getDestination())
               )
            );
            // The name shown is the localised text of the source's resource key.
            cols.add(
               new ListTableColumn(
                  new IConstant$Column(
                     DestinationView.destinationNameStringColumn, true, DestinationView.destinationNameColumn
                  ),
                  MessageLookup.getMessage(request, srcBean.getResKey())
               )
            );
            rows.add(new ListTableRow(cols, srcBean.hashCode(), false, true, true));
         }
      }
   }

   // Mobile counterpart of listSysDests, in the alternate view and without restore drill columns.
   // Ids unknown to DestinationManager again get no row.
   private void listMobileSysDests(
      List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDests,
      EditMobileSettingsBean mobileSettings,
      HttpServletRequest request
   ) {
      if (systemDests != null && mobileSettings != null && mobileSettings.getDestOpt() != null) {
         EditBSetSettingsBean$DestOptBean destOpt = mobileSettings.getDestOpt();
         ListDestinationsBean listSysDests = this.getNewListMobileSysDestsBean();
         listSysDests.setCurrentView(DestinationListViews.allAltView);
         destOpt.setListSystemDestinations(listSysDests);
         // A fresh mobile table is attached before this lookup, so a null collection still leaves
         // an empty table.
         List<EditDestinationBean> dests = DestinationManager.getInstance().getDestinationsCol();
         if (dests == null) {
            return;
         }

         List<ListTableRow> rows = new ArrayList<>();
         int i = 0;

         for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean sysDest : systemDests) {
            for (EditDestinationBean dest : dests) {
               if (sysDest.getDestinationId().equals(dest.getID())) {
                  List<ListTableColumn> cols = new ArrayList<>();
                  cols.add(
                     new ListTableColumn(
                        new IConstant$Column(DestinationListViews.idColumn, true, true), dest.getID()
                     )
                  );
                  cols.add(
                     new ListTableColumn(
                        new IConstant$Column(
                           DestinationListViews.getStorageColumn(request),
                           true,
                           DestinationListViews.nameLongColumn
                        ),
                        DestinationType.PREDEFINED_DEST.getId()
                     )
                  );
                  cols.add(
                     new ListTableColumn(
                        new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn),
                        dest.getName()
                     )
                  );
                  // The row id is the parsed destination id, matched as a string by
                  // removeMobileSysDest.
                  rows.add(
                     new ListTableRow(cols, Long.parseLong(dest.getID()), false, true, false)
                  );
                  i++;
                  break;
               }
            }
         }

         listSysDests.setRows(rows);
      }
   }

   // Rebuilds the mobile custom destination table. Unlike listCustomDests, disabled entries are
   // listed too and the local destination shows its resource-key text. The OBS entry is still
   // hidden when Util.isBIAAS is true.
   private void listMobileCustomDests(List<EditCustomDestinationBean> dests, HttpServletRequest request, EditMobileSettingsBean mobileSettings) {
      if (dests != null && request != null && mobileSettings != null && mobileSettings.getDestOpt() != null) {
         EditBSetSettingsBean$DestOptBean destOpt = mobileSettings.getDestOpt();
         ListCustomDestinationsBean listCustomDests = destOpt.getListCustomDestinations();
         if (listCustomDests == null) {
            listCustomDests = new ListCustomDestinationsBean();
            destOpt.setListCustomDestinations(listCustomDests);
         } else {
            listCustomDests.clearRows();
         }

         boolean isNoneToAdd = ListMerger.isEmpty(
            EditUser.getDestinationList(request, false, false, true, false, dests, true, true)
         );
         // The create button is a new ButtonInfo for addMobileCustDestTrigger, left out when no
         // destination is left to add.
         listCustomDests.setCreateRowButton(
            isNoneToAdd ? null : new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addMobileCustDestTrigger)
         );
         // The delete button and the cleared edit action come from setListMobileCustomDestsBean.
         setListMobileCustomDestsBean(listCustomDests);
         List<ListTableRow> rows = new ArrayList<>();
         listCustomDests.setRows(rows);

         for (EditCustomDestinationBean dest : dests) {
            if (!IConstant$Cloud.OBS.name().equals(dest.getDestination()) || !Util.isBIAAS(request)) {
               List<ListTableColumn> cols = new ArrayList<>();
               cols.add(
                  new ListTableColumn(new IConstant$Column(DestinationView.backupSetDestinationIdColumn, false, true), dest.getDestination())
               );
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(
                        DestinationView.createDestinationStorageColumn(request), true, DestinationView.destinationNameColumn
                     ),
                     DestinationType.getImageId(dest.getDestination())
                  )
               );
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(
                        DestinationView.destinationNameStringColumn, true, DestinationView.destinationNameColumn
                     ),
                     MessageLookup.getMessage(request, dest.getResKey())
                  )
               );
               // Rows are keyed by hashCode, as in the backup set table, so removal goes through
               // the hidden destination column.
               rows.add(new ListTableRow(cols, dest.hashCode(), false, true, true));
            }
         }
      }
   }

   // Asks each default-value table in turn for a forward: the general sections, then source,
   // schedule, CDP, destination, in-file delta, deduplication, retention, command, reminder,
   // bandwidth, allowed IP, and the others sections, ending with file viewer. The first non-null
   // forward is returned; null means no default-value button fired. General, source and others are
   // read without null checks.
   private ActionForward getDefValuesActionForward(
      EditDefaultValuesBean defValues, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response
   ) {
      if (defValues == null) {
         return null;
      } else {
         EditDefaultValuesBean$GeneralBean general = defValues.getGeneral();
         EditDefaultValuesBean$SourceBean source = defValues.getSource();
         EditDefaultValuesBean$OthersBean others = defValues.getOthers();
         ActionForward checked = getActionForward(defaultInstance, general.getName().getListTable(), mapping, request, response);
         if (checked != null) {
            return checked;
         } else {
            checked = getActionForward(defaultInstance, general.getLotusDomino().getListTable(), mapping, request, response);
            if (checked != null) {
               return checked;
            } else {
               checked = getActionForward(defaultInstance, general.getLotusNotes().getListTable(), mapping, request, response);
               if (checked != null) {
                  return checked;
               } else {
                  checked = getActionForward(defaultInstance, general.getMsSysBkp().getListTable(), mapping, request, response);
                  if (checked != null) {
                     return checked;
                  } else {
                     checked = getActionForward(defaultInstance, general.getMsSysStateBkp().getListTable(), mapping, request, response);
                     if (checked != null) {
                        return checked;
                     } else {
                        checked = getActionForward(defaultInstance, general.getMySQLServer().getListTable(), mapping, request, response);
                        if (checked != null) {
                           return checked;
                        } else {
                           checked = getActionForward(defaultInstance, general.getMariaDBServer().getListTable(), mapping, request, response);
                           if (checked != null) {
                              return checked;
                           } else {
                              checked = getActionForward(defaultInstance, general.getOracleDbServer().getListTable(), mapping, request, response);
                              if (checked != null) {
                                 return checked;
                              } else {
                                 checked = getActionForward(
                                    defaultInstance, general.getPostgreSQLServer().getListTable(), mapping, request, response
                                 );
                                 if (checked != null) {
                                    return checked;
                                 } else {
                                    checked = getActionForward(
                                       defaultInstance, general.getTiberoDbServer().getListTable(), mapping, request, response
                                    );
                                    if (checked != null) {
                                       return checked;
                                    } else {
                                       checked = getActionForward(defaultInstance, general.getVmwareHost().getListTable(), mapping, request, response);
                                       if (checked != null) {
                                          return checked;
                                       } else {
                                          checked = getActionForward(
                                             defaultInstance, general.getShadowProtect().getListTable(), mapping, request, response
                                          );
                                          if (checked != null) {
                                             return checked;
                                          } else {
                                             checked = getActionForward(
                                                defaultInstance, general.getWinUserAuth().getListTable(), mapping, request, response
                                             );
                                             if (checked != null) {
                                                return checked;
                                             } else {
                                                checked = getActionForward(
                                                   defaultInstance, source.getSourceShortcut().getListTable(), mapping, request, response
                                                );
                                                if (checked != null) {
                                                   return checked;
                                                } else {
                                                   checked = getActionForward(defaultInstance, source.getFilter().getListTable(), mapping, request, response);
                                                   if (checked != null) {
                                                      return checked;
                                                   } else {
                                                      checked = getActionForward(
                                                         defaultInstance, source.getSourceShortcut().getListTable(), mapping, request, response
                                                      );
                                                      if (checked != null) {
                                                         return checked;
                                                      } else {
                                                         checked = getActionForward(defaultInstance, source.getAdvanced().getListTable(), mapping, request, response);
                                                         if (checked != null) {
                                                            return checked;
                                                         } else {
                                                            checked = getActionForward(
                                                               defaultInstance, defValues.getBackupSchedule().getListTable(), mapping, request, response
                                                            );
                                                            if (checked != null) {
                                                               return checked;
                                                            } else {
                                                               checked = getActionForward(
                                                                  defaultInstance, defValues.getCdp().getListTable(), mapping, request, response
                                                               );
                                                               if (checked != null) {
                                                                  return checked;
                                                               } else {
                                                                  checked = getActionForward(
                                                                     defaultInstance, defValues.getDestination().getListTable(), mapping, request, response
                                                                  );
                                                                  if (checked != null) {
                                                                     return checked;
                                                                  } else {
                                                                     checked = getActionForward(
                                                                        defaultInstance, defValues.getInFileDelta().getListTable(), mapping, request, response
                                                                     );
                                                                     if (checked != null) {
                                                                        return checked;
                                                                     } else {
                                                                        checked = getActionForward(
                                                                           defaultInstance, defValues.getDeduplication().getListTable(), mapping, request, response
                                                                        );
                                                                        if (checked != null) {
                                                                           return checked;
                                                                        } else {
                                                                           checked = getActionForward(
                                                                              defaultInstance, defValues.getRetentionPolicy().getListTable(), mapping, request, response
                                                                           );
                                                                           if (checked != null) {
                                                                              return checked;
                                                                           } else {
                                                                              checked = getActionForward(
                                                                                 defaultInstance, defValues.getCommandLineTool().getListTable(), mapping, request, response
                                                                              );
                                                                              if (checked != null) {
                                                                                 return checked;
                                                                              } else {
                                                                                 checked = getActionForward(
                                                                                    defaultInstance, defValues.getReminder().getListTable(), mapping, request, response
                                                                                 );
                                                                                 if (checked != null) {
                                                                                    return checked;
                                                                                 } else {
                                                                                    checked = getActionForward(
                                                                                       defaultInstance, defValues.getBandwidthControl().getListTable(), mapping, request, response
                                                                                    );
                                                                                    if (checked != null) {
                                                                                       return checked;
                                                                                    } else {
                                                                                       checked = getActionForward(
                                                                                          defaultInstance, defValues.getAllowedIP().getListTable(), mapping, request, response
                                                                                       );
                                                                                       if (checked != null) {
                                                                                          return checked;
                                                                                       } else {
                                                                                          checked = getActionForward(
                                                                                             defaultInstance, others.getTemporaryDirectory().getListTable(), mapping, request, response
                                                                                          );
                                                                                          if (checked != null) {
                                                                                             return checked;
                                                                                          } else {
                                                                                             checked = getActionForward(
                                                                                                defaultInstance, others.getFollowLink().getListTable(), mapping, request, response
                                                                                             );
                                                                                             if (checked != null) {
                                                                                                return checked;
                                                                                             } else {
                                                                                                checked = getActionForward(
                                                                                                   defaultInstance, others.getVolumeShadowCopy().getListTable(), mapping, request, response
                                                                                                );
                                                                                                if (checked != null) {
                                                                                                   return checked;
                                                                                                } else {
                                                                                                   checked = getActionForward(
                                                                                                      defaultInstance, others.getFilePermissions().getListTable(), mapping, request, response
                                                                                                   );
                                                                                                   if (checked != null) {
                                                                                                      return checked;
                                                                                                   } else {
                                                                                                      checked = getActionForward(
                                                                                                         defaultInstance, others.getArchivedLogDeletion().getListTable(), mapping, request, response
                                                                                                      );
                                                                                                      if (checked != null) {
                                                                                                         return checked;
                                                                                                      } else {
                                                                                                         checked = getActionForward(
                                                                                                            defaultInstance, others.getOpenDirect().getListTable(), mapping, request, response
                                                                                                         );
                                                                                                         if (checked != null) {
                                                                                                            return checked;
                                                                                                         } else {
                                                                                                            checked = getActionForward(
                                                                                                               defaultInstance, others.getGranularRestore().getListTable(), mapping, request, response
                                                                                                            );
                                                                                                            if (checked != null) {
                                                                                                               return checked;
                                                                                                            } else {
                                                                                                               checked = getActionForward(
                                                                                                                  defaultInstance, others.getCompressions().getListTable(), mapping, request, response
                                                                                                               );
                                                                                                               if (checked != null) {
                                                                                                                  return checked;
                                                                                                               } else {
                                                                                                                  checked = getActionForward(
                                                                                                                     defaultInstance, others.getEncryption().getListTable(), mapping, request, response
                                                                                                                  );
                                                                                                                  if (checked != null) {
                                                                                                                     return checked;
                                                                                                                  } else {
                                                                                                                     checked = getActionForward(
                                                                                                                        defaultInstance, others.getRecycleBin().getListTable(), mapping, request, response
                                                                                                                     );
                                                                                                                     if (checked != null) {
                                                                                                                        return checked;
                                                                                                                     } else {
                                                                                                                        checked = getActionForward(
                                                                                                                           defaultInstance, others.getRestoreDrill().getListTable(), mapping, request, response
                                                                                                                        );
                                                                                                                        if (checked != null) {
                                                                                                                           return checked;
                                                                                                                        } else {
                                                                                                                           checked = getActionForward(
                                                                                                                              defaultInstance, others.getFileViewer().getListTable(), mapping, request, response
                                                                                                                           );
                                                                                                                           return checked != null ? checked : null;
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   // Builds every default-value table, creating the default values bean when it is missing. The
   // section builders get ValueType.DEFAULT, which picks the default add and delete triggers and
   // prefixes element ids with the DEFAULT name.
   private void listDefValues(EditPolicyBean policy) {
      if (policy == null) {
         return;
      }

      EditDefaultValuesBean defValues = policy.getDefaultValues();
      if (defValues == null) {
         defValues = new EditDefaultValuesBean();
         policy.setDefaultValues(defValues);
      }

      this.listGeneral(defValues.getGeneral());
      this.listSource(defValues.getSource());
      this.listSchedule(defValues, ValueType.DEFAULT);
      this.listCdp(defValues, ValueType.DEFAULT);
      this.listDestination(defValues, ValueType.DEFAULT);
      this.listInFileDelta(defValues, ValueType.DEFAULT);
      this.listRetentionPolicy(defValues, ValueType.DEFAULT);
      this.listCommands(defValues, ValueType.DEFAULT);
      this.listReminder(defValues, ValueType.DEFAULT);
      this.listBandwidthControl(defValues, ValueType.DEFAULT);
      this.listAllowedIP(defValues, ValueType.DEFAULT);
      this.listOthers(defValues.getOthers());
      // Deduplication is built last, after the others sections.
      this.listDeduplication(defValues, ValueType.DEFAULT);
   }

   // Runs the thirteen general-section builders in display order. Each creates its ValuesBean when
   // absent and replaces its table on every call.
   private void listGeneral(EditDefaultValuesBean$GeneralBean general) {
      if (general == null) {
         return;
      }

      this.listNames(general);
      this.listDominos(general);
      this.listNotes(general);
      this.listMSSysBkp(general);
      this.listMSSysStateBkp(general);
      this.listMySQL(general);
      this.listMariaDB(general);
      this.listOracle(general);
      this.listPostgreSQL(general);
      this.listTibero(general);
      this.listVMware(general);
      this.listShadowProtect(general);
      this.listWinUserAuth(general);
   }



	


	
	
	
	
	
	// Row for an entry described by an AppliedModulesBean: a hidden id, the name, and a type
	// column whose data is the ID list built from the MOBILE backup set type, with images from the
	// bean's image map.
	private ListTableRow getValueRow(AppliedModulesBean appliedModulesBean)
	{
		if (appliedModulesBean == null)
		{
			return null;
		}

		List<ListTableColumn> cells = new ArrayList<ListTableColumn>();		
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModuleColumns.ID, false, true), appliedModulesBean.getId()));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModuleColumns.NAME, true, false), appliedModulesBean.getName()));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModuleColumns.typeColumn(IConstant$BackupSetType.getImageMap(appliedModulesBean)), true, false), IConstant$BackupSetType.getIDs(new String[]{ IConstant$BackupSetType.MOBILE.getId() })));

		// an empty id marks a row not saved yet, keyed by the current time instead
		return new ListTableRow(cells, !"".equals(appliedModulesBean.getId()) ? Long.parseLong(appliedModulesBean.getId()) : System.currentTimeMillis(), false, true, true);
	}

	// Same as the three-column AppliedModuleBean row plus a value column holding origin, which
	// callers fill with a display version. The id must parse as a long.
	private ListTableRow getValueRow(AppliedModuleBean appliedModuleBean, String origin)
	{
		if (appliedModuleBean == null)
		{
			return null;
		}

		List<ListTableColumn> cells = new ArrayList<ListTableColumn>();		
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModuleColumns.ID, false, true), appliedModuleBean.getId()));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModuleColumns.NAME, true, false), appliedModuleBean.getName()));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModuleColumns.typeColumn(IConstant$BackupSetType.getImageMap(appliedModuleBean)), true, false), IConstant$BackupSetType.getIDs(new String[]{ IConstant$BackupSetType.MOBILE.getId() })));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModuleColumns.VALUE, true, false), origin));
		
		return new ListTableRow(cells, Long.parseLong(appliedModuleBean.getId()), false, true, true);
	}

	// Three-column row for an AppliedModuleBean. There is no fallback for an empty id here, so the
	// id must parse as a long, e.g. "1234" gives row 1234.
	private ListTableRow getValueRow(AppliedModuleBean appliedModuleBean)
	{
		if (appliedModuleBean == null)
		{
			return null;
		}

		List<ListTableColumn> cells = new ArrayList<ListTableColumn>();		
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModuleColumns.ID, false, true), appliedModuleBean.getId()));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModuleColumns.NAME, true, false), appliedModuleBean.getName()));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModuleColumns.typeColumn(IConstant$BackupSetType.getImageMap(appliedModuleBean)), true, false), IConstant$BackupSetType.getIDs(new String[]{ IConstant$BackupSetType.MOBILE.getId() })));
		
		return new ListTableRow(cells, Long.parseLong(appliedModuleBean.getId()), false, true, true);
	}

	// Builds the name section of the default values. Its checkbox and div ids are the DEFAULT name
	// plus "NameEnable" and "Name". The create and delete buttons run openAddName and
	// removeDefaultNames, and entries are edited through EditName.do with the DEFAULT type.
	private void listNames(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean valuesBean = generalBean.getName();
		
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setName(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"NameEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"Name");

		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", openAddName), 
						new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeDefaultNames), null, new ArrayList<>(), AppliedModuleColumns.NAMES, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditName.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		// The table is replaced on every call, so rows from an earlier build never linger.
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		// Entries without applied modules get no row but stay in the bean.
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean :  generalBean.getEditNameList())
		{
			AppliedModulesBean appmb = editGeneralBean.getAppliedModules();
			
			if (appmb == null)
			{
				continue;
			}
			values.add(getValueRow(appmb));
		}
	}

	// Builds the second general section with the same layout as listNames, but with its own
	// triggers, column set and edit page. Rows come from each entry's section bean through
	// getAppliedModule.
	private void listDominos(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getLotusDomino();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setLotusDomino(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"LotusDominoEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"LotusDomino");

		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", openAddLotusDomino), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeLotusDominoBeans), 
																		null, new ArrayList<>(), AppliedModuleColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditLotusDomino.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);
		
		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditLotusDominoList() )
		{
			// Entries whose section bean has no applied module get no row.
			AppliedModuleBean amb = editGeneralBean.getLotusDomino().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			values.add(getValueRow(amb));
		}
	}
	
	// Builds the third general section, with the same layout and its own triggers and edit page.
	private void listNotes(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean valuesBean = generalBean.getLotusNotes();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setLotusNotes(valuesBean);
		}
	
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"LotusNotesEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"LotusNotes");

		// This table uses the AppliedModuleColumns.LOTUS_DOMINO column set, as do all later
		// sections; only the Name section uses NAMES.
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", openAddLotusNotes), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeLotusNotesBeans), 
																		null, new ArrayList<>(), AppliedModuleColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditLotusNotes.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);
		
		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditLotusNotesList())
		{
			AppliedModuleBean appliedModuleBean = editGeneralBean.getLotusNotes().getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				continue;
			}
			values.add(getValueRow(appliedModuleBean));
		}
	}	
	
	// Builds the fourth general section; rows come from each entry's getMsSystem applied module.
	private void listMSSysBkp(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getMsSysBkp();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setMsSysBkp(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MSSysBkpEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MSSysBkp");
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", openAddMSSysBkp), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMSSysBkp), 
																		null, new ArrayList<>(), AppliedModuleColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditWinSysBkp.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditMSSysBkpList() )
		{
			AppliedModuleBean amb = editGeneralBean.getMsSystem().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			
			values.add(getValueRow(amb));
		}
	}
	
	// Builds the fifth general section; rows come from each entry's getMsSystemState applied
	// module.
	private void listMSSysStateBkp(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getMsSysStateBkp();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setMsSysStateBkp(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MSSysStateBkpEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MSSysStateBkp");
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newMSSysStateBkp), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMSSysStateBkp), 
																		null, new ArrayList<>(), AppliedModuleColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditWinSysStateBkp.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditMSSysStateBkpList() )
		{
			AppliedModuleBean amb = editGeneralBean.getMsSystemState().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			
			values.add(getValueRow(amb));
		}
	}
	
	// Builds the sixth general section with its own add and delete triggers and edit page.
	private void listMySQL(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getMySQLServer();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setMySQLServer(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MySQLEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MySQL");
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newMySQL), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMySQL), 
																		null, new ArrayList<>(), AppliedModuleColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditMySQL.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditMySQLServerList() )
		{
			AppliedModuleBean amb = editGeneralBean.getMySQL().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			values.add(getValueRow(amb));
		}
	}
	
	// Builds the seventh general section in the same way.
	private void listMariaDB(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getMariaDBServer();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setMariaDBServer(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MariaDBEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MariaDB");
		
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newMariaDB),
																 new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMariaDB), 
																 null, new ArrayList<>(), AppliedModuleColumns.LOTUS_DOMINO, 1, 1, null, 
																 EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditMariaDB.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																 null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);
		
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditMariaDBServerList() )
		{
			AppliedModuleBean amb = editGeneralBean.getMariaDB().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			values.add(getValueRow(amb));
		}
	}
	
	// Builds the eighth general section in the same way.
	private void listOracle(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean valuesBean = generalBean.getOracleDbServer();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setOracleDbServer(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"OracleEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"Oracle");
		
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newOracle), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteOracle), 
																		null, new ArrayList<>(), AppliedModuleColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditOracle.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditOracleDbServerList() )
		{
			AppliedModuleBean amb = editGeneralBean.getOracle().getAppliedModule();

			if (amb == null)
			{
				continue;
			}
			
			values.add(getValueRow(amb));
		}
	}
	
	// Builds the ninth general section in the same way.
	private void listPostgreSQL(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getPostgreSQLServer();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setPostgreSQLServer(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"PostgreSQLEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"PostgreSQL");
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newPostgreSQL), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePostgreSQL), 
																		null, new ArrayList<>(), AppliedModuleColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditPostgreSQL.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);
		
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditPostgreSQLServerList() )
		{
			AppliedModuleBean amb = editGeneralBean.getPostgreSQL().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			
			values.add(getValueRow(amb));
		}
	}
	
 


	


	
	
	
	
	
	
	
	
	
	
	// Builds the tenth general section; its table uses the MODULE_COLUMNS set.
	private void listTibero(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean values = generalBean.getTiberoDbServer();
		if (values == null)
		{
			values = new ValuesBean();
			generalBean.setTiberoDbServer(values);
		}
		
		values.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "TiberoEnable");
		values.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "Tibero");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newTibero),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTibero), null, new ArrayList(),
				AppliedModuleColumns.MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditTibero.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean data : generalBean.getEditTiberoDBServerList())
		{
			AppliedModuleBean moduleBean = data.getTibero().getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean));
		}
	}
	
	// Builds the eleventh general section with the VERSIONED_MODULE_COLUMNS set. Each row adds a
	// value column with the section bean's display version.
	private void listVMware(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean values = generalBean.getVmwareHost();
		if (values == null)
		{
			values = new ValuesBean();
			generalBean.setVmwareHost(values);
		}
		
		values.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "VMWareEnable");
		values.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "VMWare");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newVMware),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteVMware), null, new ArrayList(),
				AppliedModuleColumns.VERSIONED_MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditVMware.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean data : generalBean.getEditVMwareHostList())
		{
			AppliedModuleBean moduleBean = data.getVmware().getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			// The display version comes from the entry's section bean, not from the applied
			// module.
			rows.add(getValueRow(moduleBean, data.getVmware().getDisplayVersion()));
		}
	}
	
	// Builds the twelfth general section with the MODULE_COLUMNS set.
	private void listShadowProtect(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean values = generalBean.getShadowProtect();
		if (values == null)
		{
			values = new ValuesBean();
			generalBean.setShadowProtect(values);
		}
		
		values.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "ShadowProtectEnable");
		values.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "ShadowProtect");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newShadowProtect),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteShadowProtect), null, new ArrayList(),
				AppliedModuleColumns.MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditShadowProtect.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean data : generalBean.getEditShadowProtectList())
		{
			AppliedModuleBean moduleBean = data.getShadowProtect().getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean));
		}
	}

	// Builds the last general section with the MODULES_COLUMNS set. Rows come from
	// AppliedModulesBean entries, so the empty-id fallback of that getValueRow variant applies.
	private void listWinUserAuth(EditDefaultValuesBean$GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean values = generalBean.getWinUserAuth();
		if (values == null)
		{
			values = new ValuesBean();
			generalBean.setWinUserAuth(values);
		}
		
		values.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "WinUserAuthEnable");
		values.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "WinUserAuth");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newWinUserAuth),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteWinUserAuth), null, new ArrayList(),
				AppliedModuleColumns.MODULES_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditWinUserAuth.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean data : generalBean.getEditWinUserAuthList())
		{
			AppliedModulesBean moduleBean = data.getWinUserAuth().getAppliedModules();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean));
		}
	}
	
	// Builds the three default source sections. Only the shortcut table is default-only; filter
	// and advanced are also built for preempted values by listPreValues.
	private void listSource(EditDefaultValuesBean$SourceBean sourceBean)
	{
		if (sourceBean == null)
		{
			return;
		}

		listSourceShortcut(sourceBean);
		listFilter(sourceBean, AbstractValueSettings.ValueType.DEFAULT);
		listAdvanced(sourceBean, AbstractValueSettings.ValueType.DEFAULT);
	}
	
	// Source shortcut table for default values, wired to newSourceShortcut and
	// deleteSourceShortcut and edited through EditSourceShortcut.do.
	private void listSourceShortcut(EditDefaultValuesBean$SourceBean sourceBean)
	{
		if (sourceBean == null)
		{
			return;
		}
		
		ValuesBean values = sourceBean.getSourceShortcut();
		if (values == null)
		{
			values = new ValuesBean();
			sourceBean.setSourceShortcut(values);
		}
		
		values.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "SourceShortcutEnable");
		values.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "SourceShortcut");
		
		ListTableBean bean = new ListTableBean(
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newSourceShortcut),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteSourceShortcut),
				null,
				new ArrayList(),
				AppliedModuleColumns.MODULE_COLUMNS,
				1,
				1,
				null,
				EMPTY_CALL_TRIGGER,
				"/obs/policy/values/source/EditSourceShortcut.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(),
				null,
				Integer.MAX_VALUE,
				Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (EditSourceBean data : sourceBean.getEditSourceShortcutBeanList())
		{
			AppliedModuleBean moduleBean = data.getSourceShortcut().getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean));
		}
	}
	
	// Builds the filter table for either value set. type picks the triggers and prefixes the
	// element ids, so the checkbox id is the type name followed by "FilterEnable".
	private void listFilter(EditDefaultValuesBean$SourceBean sourceBean, AbstractValueSettings.ValueType type)
	{
		if (sourceBean == null || type == null)
		{
			return;
		}

		ValuesBean values = sourceBean.getFilter();
		if (values == null)
		{
			values = new ValuesBean();
			sourceBean.setFilter(values);
		}
		
		// default and preempted values use their own add/delete triggers
		ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? filterAddTrigger : addFiltersTrigger;
		ITrigger<EditPolicy> delTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? deleteFilter : deleteFilterTrigger;
		
		values.setCheckboxId(type.getName() + "FilterEnable");
		values.setDivId(type.getName() + "Filter");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.MODULE_COLUMNS, 1, 1, null, 
				EMPTY_CALL_TRIGGER, "/obs/policy/values/source/EditFilters.do?type=" + type.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		// Entries without an applied module on their filter get no row.
		for (EditSourceBean data : sourceBean.getEditFilterBeanList())
		{
			AppliedModuleBean moduleBean = data.getFilter().getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean));
		}
	}
	
	// Builds the advanced source table for either value set. Rows carry the applied module's
	// display version in their value column.
	private void listAdvanced(EditDefaultValuesBean$SourceBean sourceBean, AbstractValueSettings.ValueType type)
	{
		if (sourceBean == null || type == null)
		{
			return;
		}

		ValuesBean values = sourceBean.getAdvanced();
		if (values == null)
		{
			values = new ValuesBean();
			sourceBean.setAdvanced(values);
		}
		
		ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? advancedAddTrigger : addAdvancedTrigger;
		ITrigger<EditPolicy> delTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? deleteAdvanced: deleteAdvancedTrigger;
		
		values.setCheckboxId(type.getName() + "AdvancedEnable");
		values.setDivId(type.getName() + "Advanced");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.VERSIONED_MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/source/EditAdvanced.do?type=" + type.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (EditSourceBean data : sourceBean.getEditAdvancedBeanList())
		{
			AppliedModuleBean moduleBean = data.getAdvanced().getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean, moduleBean.getDisplayVersion()));
		}
	}
	
	// Builds the backup schedule table for either value set, with versioned rows and
	// EditSchedules.do as the edit page.
	private void listSchedule(EditDefaultValuesBean defaultValuesBean, AbstractValueSettings.ValueType type)
	{
		if (defaultValuesBean == null || type == null)
		{
			return;
		}

		ValuesBean values = defaultValuesBean.getBackupSchedule();
		if (values == null)
		{
			values = new ValuesBean();
			defaultValuesBean.setBackupSchedule(values);
		}
		
		ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? newSchedule : addScheduleTrigger;
		ITrigger<EditPolicy> delTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? deleteBackupSchedule: deleteBackupScheduleTrigger;
		
		values.setCheckboxId(type.getName() + "BackupScheduleEnable");
		values.setDivId(type.getName() + "BackupSchedule");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.VERSIONED_MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/schedule/EditSchedules.do?type=" + type.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (EditSchedulesBean data : defaultValuesBean.getEditBackupScheduleBeanList())
		{
			AppliedModuleBean moduleBean = data.getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean, moduleBean.getDisplayVersion()));
		}
	}
	
	// Builds the CDP table for either value set, with versioned rows; default and preempted use
	// different delete triggers.
	private void listCdp(EditDefaultValuesBean defaultValuesBean, AbstractValueSettings.ValueType type)
	{
		if (defaultValuesBean == null || type == null)
		{
			return;
		}

		ValuesBean values = defaultValuesBean.getCdp();
		if (values == null)
		{
			values = new ValuesBean();
			defaultValuesBean.setCdp(values);
		}
		
		ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? cdpAddTrigger : addCdpTrigger;
		ITrigger<EditPolicy> delTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? removeCdpRowsTrigger: deleteCdpTrigger;
		
		values.setCheckboxId(type.getName() + "CdpEnable");
		values.setDivId(type.getName() + "Cdp");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.VERSIONED_MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/cdp/EditCdp.do?type=" + type.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (EditCdpBean data : defaultValuesBean.getEditCdpBeanList())
		{
			AppliedModuleBean moduleBean = data.getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean, moduleBean.getDisplayVersion()));
		}
	}
















	// Builds the destination table for either value set. Rows come from AppliedModulesBean
	// entries, and checkSysDest4Policy reads the same entry list.
	private void listDestination(EditDefaultValuesBean bean, ValueType valueType)
	{
		if (bean == null || valueType == null)
		{
			return;
		}

		ValuesBean destinationBean = bean.getDestination();

		if (destinationBean == null)
		{
			destinationBean = new ValuesBean();
			bean.setDestination(destinationBean);
		}

		// default and preempted values use different add/delete triggers
		ITrigger<EditPolicy> addTrigger = ValueType.DEFAULT == valueType ? addDefaultDestination : addDestinationTrigger;
		ITrigger<EditPolicy> delTrigger = ValueType.DEFAULT == valueType ? removeDestinationRowsTrigger : deleteDestinationTrigger;
		destinationBean.setCheckboxId(valueType.getName() + "DestinationEnable");
		destinationBean.setDivId(valueType.getName() + "Destination");

		ListTableBean listTable = new ListTableBean(
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/destination/EditDestinations.do?type="
						+ valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		destinationBean.setListTable(listTable);
		List rowInfoList = new ArrayList<>();
		listTable.setRows(rowInfoList);

		for (EditDestinationsBean editDestinationsBean : bean.getEditDestinationsBeanList())
		{
			AppliedModulesBean appliedModulesBean = editDestinationsBean.getAppliedModules();
			if (appliedModulesBean == null)
			{
				continue;
			}

			rowInfoList.add(getValueRow(appliedModulesBean));
		}
	}

	// Builds the immutable table. It is called only from listPreValues; under DEFAULT both
	// triggers would be null.
	private void listImmutable(EditDefaultValuesBean bean, ValueType valueType)
	{
		if (bean == null || valueType == null)
		{
			return;
		}

		ValuesBean immutableBean = bean.getImmutable();

		if (immutableBean == null)
		{
			immutableBean = new ValuesBean();
			bean.setImmutable(immutableBean);
		}

		// only preempted values get add/delete triggers
		ITrigger<EditPolicy> addTrigger = ValueType.DEFAULT == valueType ? null : addImmutableTrigger;
		ITrigger<EditPolicy> delTrigger = ValueType.DEFAULT == valueType ? null : deleteImmutableTrigger;
		immutableBean.setCheckboxId(valueType.getName() + "ImmutableEnable");
		immutableBean.setDivId(valueType.getName() + "Immutable");

		ArrayList<EditImmutableBean> editImmutableBeanList = bean.getEditImmutableBeanList();
		// A scratch EditImmutableBean is filled by EditImmutable.editDestination from the existing
		// immutable entries. Only its destination list is used, to see whether anything is left to
		// add.
		EditImmutableBean editBean = new EditImmutableBean();
		EditImmutable.editDestination(null, editBean, editImmutableBeanList, null);
		List destinationInfoList = editBean.getDestinationList();

		// the create button needs destinations to choose from, the delete button needs existing entries
		ListTableBean listTable = new ListTableBean(
				destinationInfoList != null && !destinationInfoList.isEmpty() ? new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create",
						"images/ico_24_add.png", addTrigger) : null,
						editImmutableBeanList != null && !editImmutableBeanList.isEmpty()
								? new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger) : null,
								null, new ArrayList(), AppliedModuleColumns.COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/destination/EditImmutable.do?type="
										+ valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		immutableBean.setListTable(listTable);

		List rowInfoList = new ArrayList<>();
		listTable.setRows(rowInfoList);

		for (EditImmutableBean editImmutableBeanInfo : bean.getEditImmutableBeanList())
		{
			AppliedModulesBean appliedModulesBean = editImmutableBeanInfo.getAppliedModules();
			if (appliedModulesBean == null)
			{
				continue;
			}

			rowInfoList.add(getValueRow(appliedModulesBean));
		}
	}

	// Builds the in-file delta table for either value set, with AppliedModulesBean rows.
	private void listInFileDelta(EditDefaultValuesBean bean, ValueType valueType)
	{
		if (bean == null || valueType == null)
		{
			return;
		}

		ValuesBean inFileDelta = bean.getInFileDelta();

		if (inFileDelta == null)
		{
			inFileDelta = new ValuesBean();
			bean.setInFileDelta(inFileDelta);
		}

		ITrigger<EditPolicy> addTrigger = ValueType.DEFAULT == valueType ? addDefaultInFileDelta : addInFileDeltaTrigger;
		ITrigger<EditPolicy> delTrigger = ValueType.DEFAULT == valueType ? removeInFileDeltaRowsTrigger : deleteInFileDeltaTrigger;
		inFileDelta.setCheckboxId(valueType.getName() + "InFileDeltaEnable");
		inFileDelta.setDivId(valueType.getName() + "InFileDelta");

		ListTableBean listTable = new ListTableBean(
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/inFileDelta/EditInFileDelta.do?type="
						+ valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		inFileDelta.setListTable(listTable);
		List rowInfoList = new ArrayList<>();
		listTable.setRows(rowInfoList);

		for (EditInFileDeltaBean editDestinationsBean : bean.getEditInFileDeltaBeanList())
		{
			AppliedModulesBean appliedModulesBean = editDestinationsBean.getAppliedModules();
			if (appliedModulesBean == null)
			{
				continue;
			}

			rowInfoList.add(getValueRow(appliedModulesBean));
		}
	}

	// Builds the deduplication table for either value set. The preempted set uses the "2" variant
	// of the add trigger.
	private void listDeduplication(EditDefaultValuesBean bean, ValueType valueType)
	{
		if (bean == null || valueType == null)
		{
			return;
		}

		ValuesBean deduplication = bean.getDeduplication();

		if (deduplication == null)
		{
			deduplication = new ValuesBean();
			bean.setDeduplication(deduplication);
		}

		ITrigger<EditPolicy> addTrigger = ValueType.DEFAULT == valueType ? addDeduplicationTrigger : addDeduplicationTrigger2;
		ITrigger<EditPolicy> delTrigger = ValueType.DEFAULT == valueType ? removeDeduplicationRowsTrigger : deleteDeduplicationTrigger;
		deduplication.setCheckboxId(valueType.getName() + "DeduplicationEnable");
		deduplication.setDivId(valueType.getName() + "Deduplication");

		ListTableBean listTable = new ListTableBean(
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/deduplication/EditDeduplication.do?type="
						+ valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		deduplication.setListTable(listTable);
		List rowInfoList = new ArrayList<>();
		listTable.setRows(rowInfoList);

		for (EditDeduplicationBean editDeduplicationBean : bean.getEditDeduplicationBeanList())
		{
			AppliedModulesBean appliedModulesBean = editDeduplicationBean.getAppliedModules();
			if (appliedModulesBean == null)
			{
				continue;
			}

			rowInfoList.add(getValueRow(appliedModulesBean));
		}
	}

	// Builds the retention policy table for either value set.
	private void listRetentionPolicy(EditDefaultValuesBean bean, ValueType valueType)
	{
		if (bean == null || valueType == null)
		{
			return;
		}

		ValuesBean retentionPolicy = bean.getRetentionPolicy();

		if (retentionPolicy == null)
		{
			retentionPolicy = new ValuesBean();
			bean.setRetentionPolicy(retentionPolicy);
		}

		ITrigger<EditPolicy> addTrigger = ValueType.DEFAULT == valueType ? addDefaultRetentionPolicy : addPreemptedRetentionPolicy;
		ITrigger<EditPolicy> delTrigger = ValueType.DEFAULT == valueType ? removeRetentionPolicyRowsTrigger : deleteRetentionPolicyTrigger;
		retentionPolicy.setCheckboxId(valueType.getName() + "RetentionPolicyEnable");
		retentionPolicy.setDivId(valueType.getName() + "RetentionPolicy");

		ListTableBean listTable = new ListTableBean(
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/retentionPolicy/EditRetentionPolicy.do?type="
						+ valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		retentionPolicy.setListTable(listTable);
		List rowInfoList = new ArrayList<>();
		listTable.setRows(rowInfoList);

		for (EditRetentionPolicyBean editRetentionPolicyBean : bean.getEditRetentionPolicyBeanList())
		{
			AppliedModulesBean appliedModulesBean = editRetentionPolicyBean.getAppliedModules();
			if (appliedModulesBean == null)
			{
				continue;
			}

			rowInfoList.add(getValueRow(appliedModulesBean));
		}
	}

	// Builds the command table from getCommandLineTool for either value set; the element ids use
	// "Command", not "Commands".
	private void listCommands(EditDefaultValuesBean bean, ValueType valueType)
	{
		if (bean == null || valueType == null)
		{
			return;
		}

		ValuesBean commands = bean.getCommandLineTool();

		if (commands == null)
		{
			commands = new ValuesBean();
			bean.setCommandLineTool(commands);
		}

		ITrigger<EditPolicy> addTrigger = ValueType.DEFAULT == valueType ? addCommandsTrigger : addCommandsTrigger2;
		ITrigger<EditPolicy> delTrigger = ValueType.DEFAULT == valueType ? removeCommandsRowsTrigger : deleteCommandsTrigger;
		commands.setCheckboxId(valueType.getName() + "CommandEnable");
		commands.setDivId(valueType.getName() + "Command");

		ListTableBean listTable = new ListTableBean(
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/command/EditCommands.do?type="
						+ valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		commands.setListTable(listTable);
		List rowInfoList = new ArrayList<>();
		listTable.setRows(rowInfoList);

		for (EditCommandsBean editCommandsBean : bean.getEditCommandsBeanList())
		{
			AppliedModulesBean appliedModulesBean = editCommandsBean.getAppliedModules();
			if (appliedModulesBean == null)
			{
				continue;
			}

			rowInfoList.add(getValueRow(appliedModulesBean));
		}
	}

	// Builds the reminder table for either value set.
	private void listReminder(EditDefaultValuesBean bean, ValueType valueType)
	{
		if (bean == null || valueType == null)
		{
			return;
		}

		ValuesBean reminder = bean.getReminder();

		if (reminder == null)
		{
			reminder = new ValuesBean();
			bean.setReminder(reminder);
		}

		ITrigger<EditPolicy> addTrigger = ValueType.DEFAULT == valueType ? addDefaultReminder : addPreemptedReminder;
		ITrigger<EditPolicy> delTrigger = ValueType.DEFAULT == valueType ? removeReminderRowsTrigger : deleteReminderTrigger;
		reminder.setCheckboxId(valueType.getName() + "ReminderEnable");
		reminder.setDivId(valueType.getName() + "Reminder");

		ListTableBean listTable = new ListTableBean(
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/reminder/EditReminder.do?type="
						+ valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		reminder.setListTable(listTable);
		List rowInfoList = new ArrayList<>();
		listTable.setRows(rowInfoList);

		for (EditReminderBean editReminderBean : bean.getEditReminderBeanList())
		{
			AppliedModulesBean appliedModulesBean = editReminderBean.getAppliedModules();
			if (appliedModulesBean == null)
			{
				continue;
			}

			rowInfoList.add(getValueRow(appliedModulesBean));
		}
	}

	// Builds the bandwidth control table for either value set.
	private void listBandwidthControl(EditDefaultValuesBean bean, ValueType valueType)
	{
		if (bean == null || valueType == null)
		{
			return;
		}

		ValuesBean bandwidthControl = bean.getBandwidthControl();

		if (bandwidthControl == null)
		{
			bandwidthControl = new ValuesBean();
			bean.setBandwidthControl(bandwidthControl);
		}

		ITrigger<EditPolicy> addTrigger = ValueType.DEFAULT == valueType ? addBandwidthControlsTrigger : addBandwidthControlsTrigger2;
		ITrigger<EditPolicy> delTrigger = ValueType.DEFAULT == valueType ? removeBandwidthControlsRowsTrigger : deleteBandwidthControlsTrigger;
		bandwidthControl.setCheckboxId(valueType.getName() + "BandwidthControlEnable");
		bandwidthControl.setDivId(valueType.getName() + "BandwidthControl");

		ListTableBean listTable = new ListTableBean(
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/bandwidthControl/EditBandwidthControls.do?type=" + valueType.getName(), null, Integer.MAX_VALUE,
				Integer.MAX_VALUE);
		bandwidthControl.setListTable(listTable);
		List rowInfoList = new ArrayList<>();
		listTable.setRows(rowInfoList);

		for (EditBandwidthControlsBean editBandwidthControlsBean : bean.getEditBandwidthControlsBeanList())
		{
			AppliedModulesBean appliedModulesBean = editBandwidthControlsBean.getAppliedModules();
			if (appliedModulesBean == null)
			{
				continue;
			}

			rowInfoList.add(getValueRow(appliedModulesBean));
		}
	}

	// Builds the allowed IP table for either value set.
	private void listAllowedIP(EditDefaultValuesBean bean, ValueType valueType)
	{
		if (bean == null || valueType == null)
		{
			return;
		}

		ValuesBean allowedIP = bean.getAllowedIP();

		if (allowedIP == null)
		{
			allowedIP = new ValuesBean();
			bean.setAllowedIP(allowedIP);
		}

		ITrigger<EditPolicy> addTrigger = ValueType.DEFAULT == valueType ? addAllowedIPsTrigger : addAllowedIPsTrigger2;
		ITrigger<EditPolicy> delTrigger = ValueType.DEFAULT == valueType ? removeAllowedIPsRowsTrigger : deleteAllowedIPsTrigger;
		allowedIP.setCheckboxId(valueType.getName() + "AllowedIPEnable");
		allowedIP.setDivId(valueType.getName() + "AllowedIP");

		ListTableBean listTable = new ListTableBean(
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/allowedIP/EditAllowedIPs.do?type="
						+ valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		allowedIP.setListTable(listTable);
		List rowInfoList = new ArrayList<>();
		listTable.setRows(rowInfoList);

		for (EditAllowedIPsBean editAllowedIPsBean : bean.getEditAllowedIPsBeanList())
		{
			AppliedModulesBean appliedModulesBean = editAllowedIPsBean.getAppliedModules();
			if (appliedModulesBean == null)
			{
				continue;
			}

			rowInfoList.add(getValueRow(appliedModulesBean));
		}
	}

// Builds the "others" value tabs of a default or preempted policy: each tab gets its add and
// remove triggers and a list of its rows.















    private void listOthers(EditDefaultValuesBean$OthersBean others)
    {
        // Others sections of the default values in display order. Temporary directory, open
        // direct, granular restore and encryption exist only here and take no type.
        if (others == null) {
            return;
        }

        listTempDir(others);
        listFollowLink(others, ValueType.DEFAULT);
        listVolumeShadowCopy(others, ValueType.DEFAULT);
        listFilePermissions(others, ValueType.DEFAULT);
        listArchivedLogDeletion(others, ValueType.DEFAULT);
        listOpenDirect(others);
        listGranularRestore(others);
        listCompressions(others, ValueType.DEFAULT);
        listEncryption(others);
        listRecycleBin(others, ValueType.DEFAULT);
        listRestoreDrill(others, ValueType.DEFAULT);
        listFileViewer(others, ValueType.DEFAULT);
    }

    // Temporary directory table for default values, with AppliedModulesBean rows read from each
    // entry's getTempDir.
    private void listTempDir(EditDefaultValuesBean$OthersBean others)
    {
        if (others == null) {
            return;
        }

        ValuesBean temporaryDirectory = others.getTemporaryDirectory();
        if (temporaryDirectory == null) {
            others.setTemporaryDirectory(temporaryDirectory = new ValuesBean());
        }

        temporaryDirectory.setCheckboxId(ValueType.DEFAULT.getName() + "TempDirEnable");
        temporaryDirectory.setDivId(ValueType.DEFAULT.getName() + "TempDir");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTempDirTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png",
                        removeTempDirectoryRowsTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULES_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditTempDir.do?type=" + ValueType.DEFAULT.getName(),
                null, Integer.MAX_VALUE, Integer.MAX_VALUE);
        temporaryDirectory.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditTemporaryDirectoryBeanList()) {
            AppliedModulesBean appliedModules = editOthers.getTempDir().getAppliedModules();
            if (appliedModules == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModules));
        }
    }

    // Follow-link table for either value set. type picks the triggers and the id prefix.
    private void listFollowLink(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null || type == null) {
            return;
        }

        ValuesBean followLink = others.getFollowLink();
        if (followLink == null) {
            others.setFollowLink(followLink = new ValuesBean());
        }

        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addFollowLinkTrigger : addFollowLinkTrigger2;
        ITrigger<EditPolicy> deleteButtonTrigger =
            ValueType.DEFAULT == type ? removeFollowLinkRowsTrigger : deleteFollowLinkTrigger;
        followLink.setCheckboxId(type.getName() + "FollowLinkEnable");
        followLink.setDivId(type.getName() + "FollowLink");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULE_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditFollowLink.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        followLink.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditFollowLinkBeanList()) {
            AppliedModuleBean appliedModuleBean = editOthers.getFollowLink().getAppliedModule();
            if (appliedModuleBean == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModuleBean));
        }
    }

    // Table built for either value set from each entry's getVolumeShadowCopy applied module.
    private void listVolumeShadowCopy(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null || type == null) {
            return;
        }

        ValuesBean volumeShadowCopy = others.getVolumeShadowCopy();
        if (volumeShadowCopy == null) {
            others.setVolumeShadowCopy(volumeShadowCopy = new ValuesBean());
        }

        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addVolumeShadowCopyTrigger : addVolumeShadowCopyTrigger2;
        ITrigger<EditPolicy> deleteButtonTrigger = ValueType.DEFAULT == type
                ? removeVolumeShadowCopyRowsTrigger : deleteVolumeShadowCopyTrigger;

        volumeShadowCopy.setCheckboxId(type.getName() + "VolumeShadowCopyEnable");
        volumeShadowCopy.setDivId(type.getName() + "VolumeShadowCopy");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULE_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditVolumeShadowCopy.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        volumeShadowCopy.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditVolumeShadowCopyBeanList()) {
            AppliedModuleBean appliedModuleBean =
                editOthers.getVolumeShadowCopy().getAppliedModule();
            if (appliedModuleBean == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModuleBean));
        }
    }

    // File permissions table for either value set; the preempted delete trigger is
    // removeFilePermissionsTrigger.
    private void listFilePermissions(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null || type == null) {
            return;
        }

        ValuesBean filePermissions = others.getFilePermissions();
        if (filePermissions == null) {
            others.setFilePermissions(filePermissions = new ValuesBean());
        }

        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addFilePermissionsTrigger : addFilePermissionsTrigger2;
        ITrigger<EditPolicy> deleteButtonTrigger = ValueType.DEFAULT == type
                ? removeFilePermissionsRowsTrigger : removeFilePermissionsTrigger;

        filePermissions.setCheckboxId(type.getName() + "FilePermissionsEnable");
        filePermissions.setDivId(type.getName() + "FilePermissions");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULE_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditFilePermissions.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        filePermissions.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditFilePermissionsBeanList()) {
            AppliedModuleBean appliedModuleBean = editOthers.getFilePermissions().getAppliedModule();
            if (appliedModuleBean == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModuleBean));
        }
    }

    // Archived log deletion table for either value set. Only the others bean is null-checked; a
    // null type would throw at getName.
    private void listArchivedLogDeletion(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null) {
            return;
        }

        ValuesBean archivedLogDeletion = others.getArchivedLogDeletion();
        if (archivedLogDeletion == null) {
            others.setArchivedLogDeletion(archivedLogDeletion = new ValuesBean());
        }

        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addArchivedLogDeletionTrigger
                    : addArchivedLogDeletionForward;
        ITrigger<EditPolicy> deleteButtonTrigger = ValueType.DEFAULT == type
                ? removeArchivedLogDeletionRowsTrigger : removeArchivedLogDeletionTrigger;
        archivedLogDeletion.setCheckboxId(type.getName() + "ArchivedLogDeletionEnable");
        archivedLogDeletion.setDivId(type.getName() + "ArchivedLogDeletion");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULE_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditArchivedLogDeletion.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        archivedLogDeletion.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditArchivedLogDeletionBeanList()) {
            AppliedModuleBean appliedModuleBean =
                editOthers.getArchivedLogDeletion().getAppliedModule();
            if (appliedModuleBean == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModuleBean));
        }
    }

    // Open-direct table for default values only.
    private void listOpenDirect(EditDefaultValuesBean$OthersBean others)
    {
        if (others == null) {
            return;
        }

        ValuesBean openDirect = others.getOpenDirect();
        if (openDirect == null) {
            others.setOpenDirect(openDirect = new ValuesBean());
        }

        openDirect.setCheckboxId(ValueType.DEFAULT.getName() + "OpenDirectEnable");
        openDirect.setDivId(ValueType.DEFAULT.getName() + "OpenDirect");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addOpenDirectTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeOpenDirectRowsTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULE_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditOpenDirect.do?type=" + ValueType.DEFAULT.getName(),
                null, Integer.MAX_VALUE, Integer.MAX_VALUE);
        openDirect.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditOpenDirectBeanList()) {
            AppliedModuleBean appliedModuleBean = editOthers.getOpenDirect().getAppliedModule();
            if (appliedModuleBean == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModuleBean));
        }
    }

    // Granular restore table for default values only, with AppliedModulesBean rows.
    private void listGranularRestore(EditDefaultValuesBean$OthersBean others)
    {
        if (others == null) {
            return;
        }

        ValuesBean granularRestore = others.getGranularRestore();
        if (granularRestore == null) {
            others.setGranularRestore(granularRestore = new ValuesBean());
        }

        granularRestore.setCheckboxId(ValueType.DEFAULT.getName() + "GranularRestoreEnable");
        granularRestore.setDivId(ValueType.DEFAULT.getName() + "GranularRestore");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addGranularRestoreTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeGranularRestoreRowsTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULES_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditGranularRestore.do?type="
                        + ValueType.DEFAULT.getName(),
                null, Integer.MAX_VALUE, Integer.MAX_VALUE);
        granularRestore.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditGranularRestoreBeanList()) {
            AppliedModulesBean appliedModules = editOthers.getGranularRestore().getAppliedModules();
            if (appliedModules == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModules));
        }
    }

    // Compression table for either value set, with AppliedModulesBean rows.
    private void listCompressions(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null || type == null) {
            return;
        }

        ValuesBean compressions = others.getCompressions();
        if (compressions == null) {
            others.setCompressions(compressions = new ValuesBean());
        }

        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addCompressionsTrigger : addCompressionsForward;
        ITrigger<EditPolicy> deleteButtonTrigger = ValueType.DEFAULT == type
                ? removeCompressionsRowsTrigger : removeCompressionsTrigger;

        compressions.setCheckboxId(type.getName() + "CompressionsEnable");
        compressions.setDivId(type.getName() + "Compressions");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULES_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditCompressions.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        compressions.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditCompressionsBeanList()) {
            AppliedModulesBean appliedModules = editOthers.getCompressions().getAppliedModules();
            if (appliedModules == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModules));
        }
    }

    // Recycle bin table for either value set, with AppliedModulesBean rows.
    private void listRecycleBin(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null || type == null) {
            return;
        }

        ValuesBean recycleBin = others.getRecycleBin();
        if (recycleBin == null) {
            others.setRecycleBin(recycleBin = new ValuesBean());
        }

        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addRecycleBinTrigger : addRecycleBinForward;
        ITrigger<EditPolicy> deleteButtonTrigger =
            ValueType.DEFAULT == type ? deleteRecycleBinTrigger : removeRecycleBinTrigger;
        recycleBin.setCheckboxId(type.getName() + "RecycleBinEnable");
        recycleBin.setDivId(type.getName() + "RecycleBin");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULES_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditRecycleBin.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        recycleBin.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditRecycleBinBeanList()) {
            AppliedModulesBean appliedModules = editOthers.getRecycleBin().getAppliedModules();
            if (appliedModules == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModules));
        }
    }



   // Restore drill table for either value set. 2147483647 is Integer.MAX_VALUE, the same limits
   // the other builders pass. The preempted delete trigger is the alias deleteRestoreDrillForward,
   // which is set during class initialisation, before any instance method can run.
   private void listRestoreDrill(EditDefaultValuesBean$OthersBean bean, AbstractValueSettings.ValueType valueType) {
      if (bean != null && valueType != null) {
         ValuesBean valuesBean = bean.getRestoreDrill();
         if (valuesBean == null) {
            valuesBean = new ValuesBean();
            bean.setRestoreDrill(valuesBean);
         }

         ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType ? addRestoreDrillTrigger : addRestoreDrillForward;
         ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType ? deleteRestoreDrillTrigger : deleteRestoreDrillForward;
         valuesBean.setCheckboxId(valueType.getName() + "RestoreDrillEnable");
         valuesBean.setDivId(valueType.getName() + "RestoreDrill");
         ListTableBean list = new ListTableBean(
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger),
            null,
            new ArrayList(),
            AppliedModuleColumns.APPLIED_MODULE_COLUMNS,
            1,
            1,
            null,
            EMPTY_CALL_TRIGGER,
            "/obs/policy/values/others/EditRestoreDrill.do?type=" + valueType.getName(),
            null,
            2147483647,
            2147483647
         );
         valuesBean.setListTable(list);
         ArrayList rows = new ArrayList();
         list.setRows(rows);

         for (EditOthersBean bean_ : bean.getEditRestoreDrillBeanList()) {
            AppliedModulesBean appliedModulesBean = bean_.getRestoreDrill().getAppliedModules();
            if (appliedModulesBean != null) {
               rows.add(this.getValueRow(appliedModulesBean));
            }
         }
      }
   }

   // File viewer table for either value set, using FILE_VIEWER_COLUMNS; the preempted delete
   // trigger is the alias deleteFileViewerForward.
   private void listFileViewer(EditDefaultValuesBean$OthersBean bean, AbstractValueSettings.ValueType valueType) {
      if (bean != null && valueType != null) {
         ValuesBean valuesBean = bean.getFileViewer();
         if (valuesBean == null) {
            valuesBean = new ValuesBean();
            bean.setFileViewer(valuesBean);
         }

         ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType ? addFileViewerTrigger : addFileViewerForward;
         ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType ? deleteFileViewerTrigger : deleteFileViewerForward;
         valuesBean.setCheckboxId(valueType.getName() + "FileViewerEnable");
         valuesBean.setDivId(valueType.getName() + "FileViewer");
         ListTableBean list = new ListTableBean(
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger),
            null,
            new ArrayList(),
            AppliedModuleColumns.FILE_VIEWER_COLUMNS,
            1,
            1,
            null,
            EMPTY_CALL_TRIGGER,
            "/obs/policy/values/others/EditFileViewer.do?type=" + valueType.getName(),
            null,
            2147483647,
            2147483647
         );
         valuesBean.setListTable(list);
         ArrayList rows = new ArrayList();
         list.setRows(rows);

         for (EditOthersBean bean_ : bean.getEditFileViewerBeanList()) {
            AppliedModulesBean appliedModulesBean = bean_.getFileViewer().getAppliedModules();
            if (appliedModulesBean != null) {
               rows.add(this.getValueRow(appliedModulesBean));
            }
         }
      }
   }

   // Encryption table for default values only. Its delete trigger is the alias
   // deleteEncryptionTrigger for removeEncryptionRowsTrigger.
   private void listEncryption(EditDefaultValuesBean$OthersBean bean) {
      if (bean != null) {
         ValuesBean valuesBean = bean.getEncryption();
         if (valuesBean == null) {
            valuesBean = new ValuesBean();
            bean.setEncryption(valuesBean);
         }

         valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "EncryptionEnable");
         valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "Encryption");
         ListTableBean list = new ListTableBean(
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addEncryptionTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteEncryptionTrigger),
            null,
            new ArrayList(),
            AppliedModuleColumns.APPLIED_MODULE_COLUMNS,
            1,
            1,
            null,
            EMPTY_CALL_TRIGGER,
            "/obs/policy/values/others/EditEncryption.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(),
            null,
            2147483647,
            2147483647
         );
         valuesBean.setListTable(list);
         ArrayList rows = new ArrayList();
         list.setRows(rows);

         for (EditOthersBean bean_ : bean.getEditEncryptionBeanList()) {
            AppliedModulesBean appliedModulesBean = bean_.getEncryption().getAppliedModules();
            if (appliedModulesBean != null) {
               rows.add(this.getValueRow(appliedModulesBean));
            }
         }
      }
   }

   // Returns the first forward produced by any of the preempted value list tables, or null.
   private ActionForward getPreValuesActionForward(EditPreemptedValuesBean bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) {
      // Null preempted values give no forward. Source and others are read without null checks, and
      // the immutable table is included here while the default chain has none.
      if (bean == null) {
         return null;
      } else {
         EditDefaultValuesBean$SourceBean sourceBean = bean.getSource();
         EditDefaultValuesBean$OthersBean othersBean = bean.getOthers();
         ActionForward aForward = getActionForward(defaultInstance, sourceBean.getFilter().getListTable(), mapping, request, response);
         if (aForward != null) {
            return aForward;
         } else {
            aForward = getActionForward(defaultInstance, sourceBean.getAdvanced().getListTable(), mapping, request, response);
            if (aForward != null) {
               return aForward;
            } else {
               aForward = getActionForward(defaultInstance, bean.getBackupSchedule().getListTable(), mapping, request, response);
               if (aForward != null) {
                  return aForward;
               } else {
                  aForward = getActionForward(defaultInstance, bean.getCdp().getListTable(), mapping, request, response);
                  if (aForward != null) {
                     return aForward;
                  } else {
                     aForward = getActionForward(defaultInstance, bean.getDestination().getListTable(), mapping, request, response);
                     if (aForward != null) {
                        return aForward;
                     } else {
                        aForward = getActionForward(defaultInstance, bean.getImmutable().getListTable(), mapping, request, response);
                        if (aForward != null) {
                           return aForward;
                        } else {
                           aForward = getActionForward(defaultInstance, bean.getInFileDelta().getListTable(), mapping, request, response);
                           if (aForward != null) {
                              return aForward;
                           } else {
                              aForward = getActionForward(defaultInstance, bean.getDeduplication().getListTable(), mapping, request, response);
                              if (aForward != null) {
                                 return aForward;
                              } else {
                                 aForward = getActionForward(defaultInstance, bean.getRetentionPolicy().getListTable(), mapping, request, response);
                                 if (aForward != null) {
                                    return aForward;
                                 } else {
                                    aForward = getActionForward(defaultInstance, bean.getCommandLineTool().getListTable(), mapping, request, response);
                                    if (aForward != null) {
                                       return aForward;
                                    } else {
                                       aForward = getActionForward(defaultInstance, bean.getReminder().getListTable(), mapping, request, response);
                                       if (aForward != null) {
                                          return aForward;
                                       } else {
                                          aForward = getActionForward(defaultInstance, bean.getBandwidthControl().getListTable(), mapping, request, response);
                                          if (aForward != null) {
                                             return aForward;
                                          } else {
                                             aForward = getActionForward(defaultInstance, bean.getAllowedIP().getListTable(), mapping, request, response);
                                             if (aForward != null) {
                                                return aForward;
                                             } else {
                                                aForward = getActionForward(defaultInstance, othersBean.getFollowLink().getListTable(), mapping, request, response);
                                                if (aForward != null) {
                                                   return aForward;
                                                } else {
                                                   aForward = getActionForward(defaultInstance, othersBean.getVolumeShadowCopy().getListTable(), mapping, request, response);
                                                   if (aForward != null) {
                                                      return aForward;
                                                   } else {
                                                      aForward = getActionForward(defaultInstance, othersBean.getFilePermissions().getListTable(), mapping, request, response);
                                                      if (aForward != null) {
                                                         return aForward;
                                                      } else {
                                                         aForward = getActionForward(defaultInstance, othersBean.getArchivedLogDeletion().getListTable(), mapping, request, response);
                                                         if (aForward != null) {
                                                            return aForward;
                                                         } else {
                                                            aForward = getActionForward(defaultInstance, othersBean.getCompressions().getListTable(), mapping, request, response);
                                                            if (aForward != null) {
                                                               return aForward;
                                                            } else {
                                                               aForward = getActionForward(defaultInstance, othersBean.getRecycleBin().getListTable(), mapping, request, response);
                                                               if (aForward != null) {
                                                                  return aForward;
                                                               } else {
                                                                  aForward = getActionForward(defaultInstance, othersBean.getRestoreDrill().getListTable(), mapping, request, response);
                                                                  if (aForward != null) {
                                                                     return aForward;
                                                                  } else {
                                                                     aForward = getActionForward(defaultInstance, othersBean.getFileViewer().getListTable(), mapping, request, response);
                                                                     return aForward != null ? aForward : null;
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   // Builds the preempted value tables on an EditPreemptedValuesBean, which the list builders
   // accept as an EditDefaultValuesBean. There are no general, source shortcut, temporary
   // directory, open direct, granular restore or encryption tables here; the immutable table
   // exists only in this set.
   private void listPreValues(EditPolicyBean bean) {
      if (bean != null) {
         EditPreemptedValuesBean pBean = bean.getPreemptedValues();
         if (pBean == null) {
            pBean = new EditPreemptedValuesBean();
            bean.setPreemptedValues(pBean);
         }

         this.listFilter(pBean.getSource(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listAdvanced(pBean.getSource(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listSchedule(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listCdp(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listDestination(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listImmutable(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listInFileDelta(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listRetentionPolicy(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listCommands(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listReminder(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listBandwidthControl(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listAllowedIP(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listFollowLink(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listVolumeShadowCopy(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listFilePermissions(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listArchivedLogDeletion(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listCompressions(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listDeduplication(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listRecycleBin(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listRestoreDrill(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listFileViewer(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
      }
   }

   // Rebuilds the preempted backup set table, creating the section and its table when missing.
   // Backup sets without a general bean get no row.
   private void listPreemptedBSets(EditPolicyBean bean) {
      if (bean != null) {
         EditPreemptedBSetsBean pBean = bean.getPreemptedBSets();
         if (pBean == null) {
            pBean = new EditPreemptedBSetsBean();
            bean.setPreemptedBSets(pBean);
         }

         ListPreemptedBSetsBean lpBean = pBean.getListPreemptedBSets();
         if (lpBean == null) {
            lpBean = new ListPreemptedBSetsBean();
            pBean.setListPreemptedBSets(lpBean);
         } else {
            lpBean.clearRows();
         }

         ArrayList<ListTableRow> rows = new ArrayList();
         lpBean.setRows(rows);

         for (EditBackupSetBean bean_ : pBean.getEditBackupSetBeanList()) {
            com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneral = bean_.getGeneral();
            if (editGeneral != null) {
               ArrayList<ListTableColumn> columns = new ArrayList();
               columns.add(new ListTableColumn(new IConstant$Column(BOCResponseView.idColumnSpec3, false, true), editGeneral.getId()));
               columns.add(new ListTableColumn(new IConstant$Column(BOCResponseView.nameColumnSpec, true, false), editGeneral.getName()));
               columns.add(new ListTableColumn(new IConstant$Column(BOCResponseView.typeColumnSpec, true, false), IConstant$BackupSetType.getImageId(editGeneral.getType())));
               columns.add(new ListTableColumn(new IConstant$Column(BOCResponseView.versionColumnSpec, true, false), editGeneral.getDisplayVersion()));
               columns.add(new ListTableColumn(new IConstant$Column(BOCResponseView.platformColumnSpec, true, false), com.ixdaria.cbs.IConstant$Platform.getImageId(editGeneral.getOs())));
               // The row id is the parsed general id, which removePreemptedBackupSetTrigger turns
               // back into a string; a non-numeric id throws NumberFormatException.
               rows.add(new ListTableRow(columns, Long.parseLong(editGeneral.getId()), false, true, true));
            }
         }
      }
   }

   // A new policy (NEW_ROW_ID) gets no left buttons and the "add" right buttons; an existing one
   // gets LEFT_BUTTONS and the "edit" right buttons. Each right-button set has a variant without
   // help, chosen by HelpManager.isShowHelp.
   private void setButtons(String id, HttpServletRequest request, EditPolicyBean bean) {
      if (id != null && bean != null) {
         bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditPolicyBean.LEFT_BUTTONS);
         if (NEW_ROW_ID.equals(id)) {
            if (HelpManager.isShowHelp(request)) {
               bean.setRightButtons(EditPolicyBean.RIGHT_BUTTONS_ADD);
            } else {
               bean.setRightButtons(EditPolicyBean.RIGHT_BUTTONS_ADD_NO_HELP);
            }
         } else if (HelpManager.isShowHelp(request)) {
            bean.setRightButtons(EditPolicyBean.RIGHT_BUTTONS_EDIT);
         } else {
            bean.setRightButtons(EditPolicyBean.RIGHT_BUTTONS_EDIT_NO_HELP);
         }
      }
   }

   // Chooses the forward name for an edited policy: "addPolicy" for NEW_ROW_ID, then by user type
   // "successBackupUser", "successSystemUser", or "successBilling" for "billing". Any other type,
   // or a null argument, gives null.
   private String getMappingName(String id, String userType) {
      if (id != null && userType != null) {
         if (NEW_ROW_ID.equals(id)) {
            return "addPolicy";
         } else if (com.ixdaria.afc.cpf.User.Type.BACKUP_USER.getName().equals(userType)) {
            return "successBackupUser";
         } else if (com.ixdaria.afc.cpf.User.Type.SYSTEM_USER.getName().equals(userType)) {
            return "successSystemUser";
         } else {
            return "billing".equals(userType) ? "successBilling" : null;
         }
      } else {
         return null;
      }
   }

   // Throws the given throwable without declaring it as checked.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the throwable passes unchanged, e.g. the checked
      // Exception from checkSysDest. The RuntimeException return type only lets callers write
      // throw rethrow$(e).
      throw (T) thrown;
   }

	// The names the policy beans give this action's triggers: cancel leaves to the dashboard or the
	// access page, help does nothing on the server; the quota and custom destination lists take the
	// user/shared quota and backup set custom destination triggers; the preempted restore drill,
	// file viewer and default encryption lists take their remove triggers.
	// save validates the submitted policy and adds/updates it (EditPolicyTrigger -> writeAddUpdatePolicy)
	public static final ITrigger<EditPolicy> SAVE_ACTION = new EditPolicyTrigger();
	public static final ITrigger<EditPolicy> CANCEL_ACTION = cancelFromDashboard;
	public static final ITrigger<EditPolicy> HELP_ACTION = nullTrigger;
	// Each alias holds the same trigger object as its source field, so a button behaves the same
	// whichever name the bean uses.
	public static final ITrigger<EditPolicy> createQuotaRowTrigger = newQuotaPreDestination;
	public static final ITrigger<EditPolicy> deleteQuotaRowTrigger = deleteUserQuota;
	public static final ITrigger<EditPolicy> createShareQuotaRowTrigger = openAddShareQuota;
	public static final ITrigger<EditPolicy> deleteShareQuotaRowTrigger = deleteSharedQuota;
	public static final ITrigger<EditPolicy> CREATE_DESTINATION_TRIGGER = addBSetCustDestTrigger;
	public static final ITrigger<EditPolicy> DELETE_DESTINATION_TRIGGER = removeBSetCustDest;
	// These aliases are declared after the builders that use them. Static fields are all set
	// during class initialisation, before listRestoreDrill, listFileViewer or listEncryption can
	// run.
	public static final ITrigger<EditPolicy> deleteRestoreDrillForward = removeRestoreDrillTrigger;
	public static final ITrigger<EditPolicy> deleteFileViewerForward = removeFileViewerTrigger;
	public static final ITrigger<EditPolicy> deleteEncryptionTrigger = removeEncryptionRowsTrigger;
}

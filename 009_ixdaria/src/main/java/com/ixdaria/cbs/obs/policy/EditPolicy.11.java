package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditImmutableBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleColumns;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.destination.EditImmutable;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import java.util.ArrayList;
import java.util.List;
import org.apache.struts.action.ActionForward;

/**
 * Policy edit page with tabs. The static triggers open the add page for one setting group, as a
 * default or a preempted value. Each list method builds that group's section: the checkbox and div
 * ids, a Create/Delete table, and one row per entry that has applied modules.
 */
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant
{
	/**
	 * Every add trigger follows one pattern: look up the forward for the named action, then append
	 * "?id=0&type=" plus the value type's name. The id is always 0. The only difference between a
	 * default trigger and its preempted twin is the type, DEFAULT or PREEMPTED.
	 */
	public static final ITrigger<EditPolicy>		addDefaultDestination						= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addDestination", q, r);

																													// The query is joined with "?", not "&", so the path
																													// returned for the action is used as the base of the
																													// query string.
																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.DEFAULT.getName());

																													return forward;
																												};

	public static final ITrigger<EditPolicy>		addDefaultInFileDelta						= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addInFileDelta", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.DEFAULT.getName());

																													return forward;
																												};

	public static final ITrigger<EditPolicy>		addDeduplicationTrigger						= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addDeduplication", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.DEFAULT.getName());

																													return forward;
																												};

	public static final ITrigger<EditPolicy>		addDefaultRetentionPolicy					= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addRetentionPolicy", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.DEFAULT.getName());

																													return forward;
																												};

	public static final ITrigger<EditPolicy>		addCommandsTrigger							= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addCommands", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.DEFAULT.getName());

																													return forward;
																												};

	public static final ITrigger<EditPolicy>		addDefaultReminder							= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addReminder", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.DEFAULT.getName());

																													return forward;
																												};

	public static final ITrigger<EditPolicy>		addBandwidthControlsTrigger					= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addBandwidthControls", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.DEFAULT.getName());

																													return forward;
																												};

	/**
	 * From here on the triggers mirror the default ones above with the same action names but type
	 * PREEMPTED. The list methods choose between the two sets by value type.
	 */
	public static final ITrigger<EditPolicy>		addDestinationTrigger						= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addDestination", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.PREEMPTED.getName());

																													return forward;
																												};
	public static final ITrigger<EditPolicy>		addImmutableTrigger							= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addImmutable", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.PREEMPTED.getName());

																													return forward;
																												};

	public static final ITrigger<EditPolicy>		addInFileDeltaTrigger						= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addInFileDelta", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.PREEMPTED.getName());

																													return forward;
																												};

	/**
	 * Same "addDeduplication" action as addDeduplicationTrigger, but with the PREEMPTED type.
	 */
	public static final ITrigger<EditPolicy>		addDeduplicationTrigger2					= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addDeduplication", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.PREEMPTED.getName());

																													return forward;
																												};

	public static final ITrigger<EditPolicy>		addPreemptedRetentionPolicy					= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addRetentionPolicy", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.PREEMPTED.getName());

																													return forward;
																												};

	/**
	 * Same "addCommands" action as addCommandsTrigger, but with the PREEMPTED type.
	 */
	public static final ITrigger<EditPolicy>		addCommandsTrigger2						= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addCommands", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.PREEMPTED.getName());

																													return forward;
																												};

	public static final ITrigger<EditPolicy>		addPreemptedReminder						= (a, m, f, q, r) ->
																												{
																													ActionForward forward = EditPolicy.getActionForward(m, "addReminder", q, r);

																													forward.setPath(forward.getPath() + "?id=" + 0 + "&type="
																															+ ValueType.PREEMPTED.getName());

																													return forward;
																												};


	/**
	 * Builds the destination section for one value type. If bean or valueType is null it returns
	 * without touching anything. Otherwise it leaves the bean with a non-null destination
	 * ValuesBean whose table is rebuilt on every call.
	 */
	private void listDestination(EditDefaultValuesBean bean, ValueType valueType)
	{
		// Returns before creating or storing anything, so a null input leaves the bean as it was.
		if (bean == null || valueType == null)
		{
			return;
		}

		ValuesBean destinationBean = bean.getDestination();

		// The newly created ValuesBean is stored back on the bean, so later reads of
		// getDestination see the same object this method fills.
		if (destinationBean == null)
		{
			destinationBean = new ValuesBean();
			bean.setDestination(destinationBean);
		}

		// default and preempted values use different add/delete triggers
		ITrigger<EditPolicy> addTrigger = ValueType.DEFAULT == valueType ? addDefaultDestination : addDestinationTrigger;
		// The default type uses the remove...RowsTrigger and the preempted type uses the
		// delete...Trigger, in the same way in every list method.
		ITrigger<EditPolicy> delTrigger = ValueType.DEFAULT == valueType ? removeDestinationRowsTrigger : deleteDestinationTrigger;
		// The type name is used as a prefix so the DEFAULT and PREEMPTED sections get different
		// element ids, for example DEFAULT's name followed by "DestinationEnable". Changing a
		// suffix changes the ids the page uses.
		destinationBean.setCheckboxId(valueType.getName() + "DestinationEnable");
		destinationBean.setDivId(valueType.getName() + "Destination");

		// The edit link carries the same type name as the triggers, so the edit page knows which
		// value type it is handling.
		ListTableBean listTable = new ListTableBean(
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/destination/EditDestinations.do?type="
						+ valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		destinationBean.setListTable(listTable);
		// A fresh row list on each call replaces the rows of any earlier table instead of adding
		// to them.
		List rowInfoList = new ArrayList<>();
		listTable.setRows(rowInfoList);

		for (EditDestinationsBean editDestinationsBean : bean.getEditDestinationsBeanList())
		{
			AppliedModulesBean appliedModulesBean = editDestinationsBean.getAppliedModules();
			// Entries with no applied modules get no row, so the table can have fewer rows than
			// the bean list has entries.
			if (appliedModulesBean == null)
			{
				continue;
			}

			rowInfoList.add(getValueRow(appliedModulesBean));
		}
	}

	/**
	 * Builds the immutable section. Unlike the other groups, Create and Delete depend on the type
	 * and on list contents. Null bean or valueType returns without changes.
	 */
	private void listImmutable(EditDefaultValuesBean bean, ValueType valueType)
	{
		// Same early return as the other list methods; no ValuesBean is created for a null input.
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

		// The same list is the one tested for emptiness below and the one iterated for rows.
		ArrayList<EditImmutableBean> editImmutableBeanList = bean.getEditImmutableBeanList();
		EditImmutableBean editBean = new EditImmutableBean();
		// editDestination fills only this scratch EditImmutableBean; its destination list is read
		// on the next line and the bean is then dropped. The existing immutable entries are passed
		// in as the list argument.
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

		// Entries without applied modules are skipped, as in the other list methods.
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

	/**
	 * Builds the in-file delta section with the same rules as listDestination. Only the getters,
	 * triggers, ids and edit link differ.
	 */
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

	/**
	 * Builds the deduplication section with the same rules as listDestination. A null bean or
	 * valueType leaves everything unchanged.
	 */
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

	/**
	 * Builds the retention policy section with the same rules as listDestination, using the
	 * retention policy triggers and edit link.
	 */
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

	/**
	 * Builds the command section. Its ValuesBean is kept under the command line tool getter and
	 * setter.
	 */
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
		// The ids use the singular "Command", not the "Commands" of the trigger and action names.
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

	/**
	 * Builds the reminder section with the same rules as listDestination.
	 */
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

	/**
	 * Builds the bandwidth control section with the same rules as listDestination. The preempted
	 * add trigger is addBandwidthControlsTrigger2.
	 */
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

	/**
	 * Builds the allowed IP section with the same rules as listDestination. It uses
	 * addAllowedIPsTrigger for DEFAULT and addAllowedIPsTrigger2 otherwise.
	 */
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

}

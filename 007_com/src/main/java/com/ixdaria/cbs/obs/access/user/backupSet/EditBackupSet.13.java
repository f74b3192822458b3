package com.ixdaria.cbs.obs.access.user.backupSet;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.util.NumericUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.BandwidthControlColumns;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.ListBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.BocResponseView;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.ListCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationColumns;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.ListAdvancedPoliciesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.RetentionPolicyColumns;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;
import org.apache.struts.action.ActionForward;

/**
 * Edit page for a backup set. The static helpers turn bean lists into list tables for commands,
 * destinations, retention policies, bandwidth controls and allowed IPs, and attach each table to
 * its bean.
 */
public class EditBackupSet extends EditTabs<EditBackupSet>
	implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{
	/**
	 * Forwards to the "addCustomPolicy" mapping with id=0 appended. A null forward is returned
	 * unchanged.
	 */
	public static ITrigger<EditBackupSet> addCustomPolicyTrigger = (bean, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addCustomPolicy", request, response);

		if (actionForward != null)
			actionForward.setPath(actionForward.getPath() + "?id=0");

		return actionForward;
	};

	/**
	 * Returns "" when either argument is null. Otherwise the limit is scaled by powers of 1024 and
	 * passed to NumericUtil.formatSize, and the per-second suffix is appended. For example, 5 with
	 * unit "M" becomes 5 * 1024 * 1024 = 5242880 before formatting.
	 */
	private static String getMaxTransfer(EditBandwidthControlBean bandwidthControl, HttpServletRequest request)
	{
		if (bandwidthControl == null || request == null)
			return "";

		// Only "G", "M" and "K" are scaled. Any other unit, including null, leaves the stored
		// number as it is.
		long maxTransfer = bandwidthControl.getMaxTransfer();
		if ("G".equals(bandwidthControl.getMaxTransferUnit()))
			maxTransfer = maxTransfer * 1024 * 1024 * 1024;
		else if ("M".equals(bandwidthControl.getMaxTransferUnit()))
			maxTransfer = maxTransfer * 1024 * 1024;
		else if ("K".equals(bandwidthControl.getMaxTransferUnit()))
			maxTransfer = maxTransfer * 1024;

		return NumericUtil.formatSize(maxTransfer) + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.bandwidthControl.BitPerSec");
	}

	/**
	 * The type=pre value is matched by the "pre" branch of listCommands(String, ...).
	 */
	public static ITrigger<EditBackupSet> addPreCommandTrigger = (bean, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addCommand", request, response);

		if (actionForward != null)
			actionForward.setPath(actionForward.getPath() + "?id=0&type=pre");

		return actionForward;
	};

	/**
	 * The type=post value is matched by the "post" branch of listCommands(String, ...).
	 */
	public static ITrigger<EditBackupSet> addPostCommandTrigger = (bean, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addCommand", request, response);

		if (actionForward != null)
			actionForward.setPath(actionForward.getPath() + "?id=0&type=post");

		return actionForward;
	};

	/**
	 * Builds the pre and post command tables, then decides which privilege the create and delete
	 * buttons require. Nothing is built if either list or the bean is null.
	 */
	private static void listCommands(Policy policy, String module, boolean allowEdit, List<EditCommandBean> preCommands, List<EditCommandBean> postCommands, EditCommandsBean bean)
	{
		if (preCommands == null || postCommands == null || bean == null)
			return;

		// These calls must come first, because setListTableButtons below reads the tables back
		// from the bean.
		listCommands("pre", preCommands, bean);
		listCommands("post", postCommands, bean);

		// A read-only bean still gets write-privileged buttons when editing is allowed. No policy
		// lookup is done in that case.
		if (allowEdit && bean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPreCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePreCommandsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListPreCommands());
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPostCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePostCommandsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListPostCommands());
			return;
		}

		// Without a policy, a module, or command settings of the matching type, the buttons set by
		// listCommands(String, ...) are left as they are.
		if (policy == null || module == null)
			return;

		// Buttons are only given the write privilege when the module's command settings are overridden
		if (!(PolicySettingsLoader.findSettings(policy.getPreemptedValues().getCommandSettingsList(), IConstant$Module.getModule(module), true) instanceof CommandSettings settings))
			return;

		if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(settings.getAppliedValueSettings().getMode()))
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPreCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePreCommandsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListPreCommands());
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPostCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePostCommandsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListPostCommands());
		}
		else
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPreCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePreCommandsTrigger, true, "", "", bean.getListPreCommands());
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPostCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePostCommandsTrigger, true, "", "", bean.getListPostCommands());
		}
	}

	/**
	 * The type must be "pre" or "post" to get buttons and be stored. Any other non-empty type
	 * still builds rows but stores nothing on the bean.
	 */
	public static void listCommands(String type, List<EditCommandBean> commands, EditCommandsBean bean)
	{
		if (type == null || "".equals(type) || commands == null || bean == null)
			return;

		ListCommandsBean list = new ListCommandsBean();
		if ("pre".equals(type))
		{
			list.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPreCommandTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName(), null));
			list.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePreCommandsTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName(), null));
		}
		else if ("post".equals(type))
		{
			list.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPostCommandTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName(), null));
			list.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePostCommandsTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName(), null));
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditCommandBean command : commands)
		{
			ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
			columns.add(new ListTableColumn(new IConstant$Column(BocResponseView.idColumn, false, true), command.getCommandId()));
			columns.add(new ListTableColumn(new IConstant$Column(BocResponseView.nameColumn, true, false), command.getName()));
			columns.add(new ListTableColumn(new IConstant$Column(BocResponseView.workingDirColumn, true, false), command.getWorkingDir()));
			columns.add(new ListTableColumn(new IConstant$Column(BocResponseView.commandColumn, true, false), command.getCommand()));

			// Command ids must be numeric, or Long.parseLong throws NumberFormatException. A row
			// is editable only when its command is not read-only.
			rows.add(new ListTableRow(columns, Long.parseLong(command.getCommandId()), false, !command.isReadOnly(), true));
		}

		list.setRows(rows);
		if ("pre".equals(type))
			bean.setListPreCommands(list);
		else if ("post".equals(type))
			bean.setListPostCommands(list);
	}

	/**
	 * Builds the custom destination table. A non-null rebuildDestID switches to the custom
	 * destinations view and adds a rebuild column.
	 */
	public static void listCustomDestinations(boolean showCallout, List<EditDestinationBean> destinations, EditDestinationsBean destinationsBean, HttpServletRequest request, String rebuildDestID, String rebuildDestVal)
	{
		if (destinations == null || destinationsBean == null)
			return;

		ListDestinationsBean list = new ListDestinationsBean();
		// Without a callout the table has no create or delete buttons.
		if (!showCallout)
		{
			list.setCreateRowButton(null);
			list.setDeleteRowButton(null);
		}
		if (rebuildDestID != null)
			list.setCurrentView(DestinationColumns.customDestinationsView);

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditDestinationBean destination : destinations)
		{
			ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

			columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.idColumn, false, true), destination.getID()));
			columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.imageColumnId(request), true, DestinationColumns.columnSpec), IConstant.DestinationType.getImageId(destination.getDestination())));
			columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.nameColumn, true, DestinationColumns.columnSpec), destination.getName()));
			columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.infoColumn, true, false), EditDestinationBean.getInfo(request, destination)));
			// cater for v6 index 2 migration
			if (rebuildDestID != null)
			{
				String content = "--";
				// Only destination "100" flagged for v6 index 2 migration gets a rebuild button.
				// Every other row shows "--".
				if ("100".equals(destination.getID()) && destination.isV6Index2Migrate())
				{
					content = getRebuildButton("cbs-grey_button", WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rebuild"), rebuildDestID, rebuildDestVal);
				}

				// The rebuild column is added to every row, so all rows keep the same column
				// count.
				columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.rebuildColumn, true, false), content));
			}

			// Destination ids must parse as long.
			rows.add(new ListTableRow(columns, Long.parseLong(destination.getID()), false, false, true));
		}
		list.setRows(rows);
		destinationsBean.setListCustomDestinations(list);
	}

	/**
	 * Builds a button that calls ajaxRebuild(id, query). The arguments are written into quoted
	 * HTML and JavaScript verbatim, so callers must pass values without quote characters.
	 */
	private static String getRebuildButton(String rebuildDestStyle, String rebuildDestLabel, String rebuildDestID, String rebuildDestQuery){
		StringBuilder sb = new StringBuilder();
		sb.append("<input");
		sb.append(" class=\"").append(rebuildDestStyle).append("\"");
		sb.append(" value=\"").append(rebuildDestLabel).append("\"");
		sb.append(" onclick=\"ajaxRebuild('").append(rebuildDestID).append("', '").append(rebuildDestQuery).append("')\"");
		sb.append(" type=\"button\"");
		sb.append(">");
		return sb.toString();
	}

	/**
	 * Builds the system destination table by matching each system destination against the
	 * destinations from CbsConfig.
	 */
	public static void listSystemDestinations(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDests, HttpServletRequest request, EditDestinationsBean destinations, String rebuildDestID, String rebuildDestVal)
	{
		if (sysDests == null || request == null || destinations == null)
		{
			return;
		}

		ListDestinationsBean list = new ListDestinationsBean();
		list.setEditAction(null);
		list.setSysDest2BSet(true);
		// The table is attached before the config lookup. If the config returns null, the bean
		// still holds this table with its view set, but no rows are set here.
		destinations.setListSystemDestinations(list);

		list.setCurrentView(DestinationColumns.systemDestinationsView);
		if (rebuildDestID != null)
		{ // for rebuild index view
			list.setCurrentView(DestinationColumns.systemDestinationsRebuildView);
		}

		List<EditDestinationBean> customDestinations = CbsConfig.getInstance().getDestinationsCol();
		if (customDestinations == null)
		{
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean sysDest : sysDests)
		{
			EditDestinationBean dest = null;
			for (EditDestinationBean customDest : customDestinations)
			{
				// Preempted destination ids are mapped back to their original id, so they match
				// the configured destination.
				String sysDestID = User.isPreemptedDestination(sysDest.getDestinationId()) == true ? User.getPreemptedDestinationOriginalID(sysDest.getDestinationId()): sysDest.getDestinationId();
				// Non-matching destinations are skipped. A system destination with no match
				// produces no row.
				if (sysDestID.equals(customDest.getID()))
				{
					dest = customDest;
				}
				else
				{
					continue;
				}
				
				ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
				columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.idColumn, false, true), dest.getID()));
				columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.imageColumnId(request), true, DestinationColumns.columnSpec), IConstant.DestinationType.PREDEFINED_DEST.getId()));
				columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.nameColumn, true, DestinationColumns.columnSpec), dest.getName()));
				// cater for v6 index 2 migration
				if (rebuildDestID != null)
				{
					String content = "--";
					// On the system side only destination "-102" flagged for migration gets the
					// rebuild button.
					if ("-102".equals(dest.getID()) && dest.isV6Index2Migrate())
					{
						content = getRebuildButton("cbs-grey_button", WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rebuild"), rebuildDestID, rebuildDestVal);
					}

					columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.rebuildColumn, true, false), content));
				}

				// Rows are editable only when the destinations bean is not read-only.
				rows.add(new ListTableRow(columns, Long.parseLong(dest.getID()), false, !destinations.isReadOnly(), false));
				// Only the first configured destination with a matching id is used.
				break;
			}
		}
		list.setRows(rows);
		// This runs after setRows, because setListTableButtons works on the table already stored
		// on the bean.
		if (destinations.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addDestination, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteDestinationsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.DestinationSettings, PrivilegeConstant$Mode.WRITE), null, destinations.getListSystemDestinations());
		}
	}

	/**
	 * Builds the advanced retention policy table. Policy ids must parse as long, and the type
	 * column is localised through the request.
	 */
	public static void listAdvancedRetentionPolicies(List<EditAdvancedPolicyBean> advancedPolicies, HttpServletRequest request, EditRetentionPolicyBean bean)
	{
		if (advancedPolicies == null || request == null || bean == null)
			return;

		ListAdvancedPoliciesBean list = new ListAdvancedPoliciesBean();
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditAdvancedPolicyBean advancedPolicy : advancedPolicies)
		{
			ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
			columns.add(new ListTableColumn(new IConstant$Column(RetentionPolicyColumns.idColumn, false, true), advancedPolicy.getAdvancedPolicyId()));
			columns.add(new ListTableColumn(new IConstant$Column(RetentionPolicyColumns.nameColumn, true, false), advancedPolicy.getName()));
			columns.add(new ListTableColumn(new IConstant$Column(RetentionPolicyColumns.typeColumn, true, false), EditUser.getAdvancedPolicyType(advancedPolicy.getType(), request)));
			rows.add(new ListTableRow(columns, Long.parseLong(advancedPolicy.getAdvancedPolicyId()), false, !advancedPolicy.isReadOnly(), true));
		}
		list.setRows(rows);
		bean.setListAdvancedPolicies(list);

		// The buttons are set after the table is stored, because they are applied to
		// bean.getListAdvancedPolicies().
		if (bean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addCustomPolicyTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteAdvancedPoliciesTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.RetentionPolicySettings, PrivilegeConstant$Mode.WRITE), null, bean.getListAdvancedPolicies());
		}
	}

	/**
	 * Forwards to the "addBandwidthControl" mapping with id=0 appended. A null forward is returned
	 * unchanged.
	 */
	public static ITrigger<EditBackupSet> addBandwidthControlTrigger = (bean, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addBandwidthControl", request, response);

		if (actionForward != null)
			actionForward.setPath(actionForward.getPath() + "?id=0");

		return actionForward;
	};

	/**
	 * Builds the bandwidth control table. Ids must parse as long, and the max transfer column is
	 * formatted by getMaxTransfer.
	 */
	public static void listBandwidthControls(List<EditBandwidthControlBean> bandwidthControls, HttpServletRequest request, EditBandwidthControlsBean bean)
	{ 
		if (bandwidthControls == null || request == null || bean == null)
			return;

		ListBandwidthControlsBean list = new ListBandwidthControlsBean();

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditBandwidthControlBean bandwidthControl : bandwidthControls)
		{
			ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
			columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlColumns.idColumn, false, true), bandwidthControl.getBandwidthControlId()));
			columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlColumns.nameColumn, true, false), bandwidthControl.getName()));
			columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlColumns.typeColumn, true, false), bandwidthControl.getType()));
			columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlColumns.maxTransferColumn, true, false), getMaxTransfer(bandwidthControl, request)));

			rows.add(new ListTableRow(columns, Long.parseLong(bandwidthControl.getBandwidthControlId()), false, !bandwidthControl.isReadOnly(), true));
		}
		list.setRows(rows);
		bean.setListBandwidthControls(list);

		// The buttons are set after the table is stored, because they are applied to
		// bean.getListBandwidthControls().
		if (bean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addBandwidthControlTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteBandwidthControlsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.BandwidthControlSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListBandwidthControls());
		}
	}

	/**
	 * Forwards to the "addAllowedIP" mapping with id=0 appended. A null forward is returned
	 * unchanged.
	 */
	public static ITrigger<EditBackupSet> addAllowedIPTrigger = (bean, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addAllowedIP", request, response);

		if (actionForward != null)
			actionForward.setPath(actionForward.getPath() + "?id=0");

		return actionForward;
	};

	/**
	 * Works the same way as the private listCommands, but for allowed IPs and the
	 * AllowedIPSettings privilege.
	 */
	private static void listAllowedIPs(Policy policy, String module, boolean allowEdit, List<EditAllowedIPBean> editAllowedIPs, EditAllowedIPsBean bean)
	{
		if (editAllowedIPs == null || bean == null)
			return;

		// The table must be built first, because the button setup below reads it back from the
		// bean.
		listAllowedIPs(editAllowedIPs, bean);

		// A read-only bean still gets write-privileged buttons when editing is allowed. No policy
		// lookup is done in that case.
		if (allowEdit && bean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addAllowedIPTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteAllowedIPsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListAllowedIPs());
			return;
		}

		// Without a policy, a module, or allowed IP settings of the matching type, no buttons are
		// set here.
		if (policy == null || module == null)
			return;

		// Buttons are only given the write privilege when the module's allowed IP settings are overridden
		if (!(PolicySettingsLoader.findSettings(policy.getPreemptedValues().getAllowedIPSettingsList(), IConstant$Module.getModule(module), true) instanceof AllowedIPSettings settings))
			return;

		if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(settings.getAppliedValueSettings().getMode()))
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addAllowedIPTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteAllowedIPsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListAllowedIPs());
		}
		else
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addAllowedIPTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteAllowedIPsTrigger, true, "", "", bean.getListAllowedIPs());
		}
	}
}

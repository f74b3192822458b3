package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean.ModuleBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the per-module edit beans that the policy default-value pages show, one bean per entry of
 * each settings list, each tagged with the modules, mode and OS list its values apply to.
 */
public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant 
{
	/**
	 *******************************************************************************************************
	 * Get the EditDestinationsBean list
	 *
	 * @param  request A HttpServletRequest object
	 * @return an ArrayList of EditDestinationsBean
	 *******************************************************************************************************
	 */
	public static ArrayList<EditDestinationsBean> getEditDestinationsBeanList(HttpServletRequest request, DestinationSettingsList destinationSettingsList, List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> bestSystemDestinationBeans, List<EditCustomDestinationBean> editCustomDestinationBeans)
	{
		ArrayList<EditDestinationsBean> beanList = new ArrayList<EditDestinationsBean>();
		// A null request or list gives an empty, mutable list rather than null, so callers can
		// iterate without a check.
		if (request == null || destinationSettingsList == null)
		{
			return beanList;
		}

		for (AbstractSettings abstractSettings : destinationSettingsList.getList())
		{
			if (!(abstractSettings instanceof AbstractSettings))
			{
				continue;
			}

			// Every entry must be a DestinationSettings for this cast to succeed. Any other
			// AbstractSettings subclass throws ClassCastException here.
			com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings fileSettings = (com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings)abstractSettings;

			EditDestinationsBean editDestinationsBean = ShowAccess.getEditDestinationsBean(request, fileSettings, bestSystemDestinationBeans, editCustomDestinationBeans);

			beanList.add(editDestinationsBean);
		}

		return beanList;
	}

	/**
	 *******************************************************************************************************
	 * Get the EditDestinationsBean
	 *
	 * @param  request A HttpServletRequest object
	 * @return an EditDestinationsBean
	 *******************************************************************************************************
	 */
	public static EditDestinationsBean getEditDestinationsBean(HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings settings, List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> bestSystemDestinationBeans, List<EditCustomDestinationBean> editCustomDestinationBeans)
	{
		// settings and its applied-value settings are dereferenced without a check, so a null
		// entry or null applied values throws NullPointerException.
		AppliedValueSettings valueSettings  = settings.getAppliedValueSettings();

		EditDestinationsBean editDestinationsBean = new EditDestinationsBean();

		// The false first argument and the three trailing flags and null are passed through
		// unchanged to EditUser.editDestination. This helper only fills the destination part; the
		// applied-module tag is set after it.
		EditUser.editDestination(false, settings, request, editDestinationsBean, bestSystemDestinationBeans, editCustomDestinationBeans, true, false, false, null);

		// AppliedModulesBean takes its ModuleBean arguments by position, so they must keep this
		// order: file, Domino, Notes, Exchange server, Exchange mail, MSSQL, MySQL, Oracle,
		// ShadowProtect, system backup, system state, VMware, Hyper-V, cloud file, Office 365.
		// Each module's flag comes from valueSettings, and the second ModuleBean argument is
		// always true here. The same list is repeated in every bean builder below, so a change to
		// it must be made in all of them.
		editDestinationsBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
				new ModuleBean(valueSettings.isFile(), true),
				new ModuleBean(valueSettings.isDomino(), true),
				new ModuleBean(valueSettings.isNotes(), true),
				new ModuleBean(valueSettings.isMsExServer(), true),
				new ModuleBean(valueSettings.isMsExMail(), true),
				new ModuleBean(valueSettings.isMssql(), true),
				new ModuleBean(valueSettings.isMysql(), true),
				new ModuleBean(valueSettings.isOracle(), true),
				new ModuleBean(valueSettings.isShadowProtect(), true),
				new ModuleBean(valueSettings.isWinSysBkp(), true),
				new ModuleBean(valueSettings.isWinSysStateBkp(), true),
				new ModuleBean(valueSettings.isVmware(), true),
				new ModuleBean(valueSettings.isMsHyperV(), true),
				new ModuleBean(valueSettings.isCloudFile(), true),
				new ModuleBean(valueSettings.isOffice365(), true),
				new AppliedModulesBean.ModeBean(false, valueSettings.getMode()),
				new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))
		));

		// The result always has its applied modules set, whatever EditUser.editDestination filled
		// in.
		return editDestinationsBean;
	}

	/**
	 *******************************************************************************************************
	 * Edit EditInFileDeltaBean if any
	 *
	 * @param  defaultValues        		A DefaultValues object
	 * @param  request                    	A HttpServletRequest object
	 * @param  editDefaultValuesBean        A EditDefaultValuesBean object
	 *******************************************************************************************************
	 */
	private void editInFileDelta(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		// Without in-file delta settings the bean is left as it is: no ValuesBean is created and
		// the existing bean list is kept.
		if (defaultValues == null || defaultValues.getInFileDeltaSettingsList() == null)
		{
			return;
		}

		// An existing ValuesBean is reused so any other state on it survives. Only its enable flag
		// is overwritten below.
		ValuesBean  valuesBean = editDefaultValuesBean.getInFileDelta();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editDefaultValuesBean.setInFileDelta(valuesBean);
		}

		InFileDeltaSettingsList settingsList = defaultValues.getInFileDeltaSettingsList();
		valuesBean.setEnable(settingsList.isEnable());
		// The bean list is replaced on every call, not appended to, so calling this twice does not
		// duplicate entries.
		editDefaultValuesBean.setEditInFileDeltaBeanList(getEditInFileDeltaBeanList(request, settingsList) );
	}

	/**
	 *******************************************************************************************************
	 * get the EditInFileDeltaBean list
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  inFileDeltaSettingsList      A InFileDeltaSettingsList object
	 *******************************************************************************************************
	 */
	public static ArrayList<EditInFileDeltaBean> getEditInFileDeltaBeanList(HttpServletRequest request, InFileDeltaSettingsList inFileDeltaSettingsList)
	{
		// Returns an empty list, never null, when either argument is missing.
		ArrayList<EditInFileDeltaBean> editInFileDeltaBeanList = new ArrayList<EditInFileDeltaBean>();
		if (request == null || inFileDeltaSettingsList == null)
		{
			return editInFileDeltaBeanList;
		}

		// The raw (List) cast skips generic checking. An element that is not an
		// InFileDeltaSettings fails with ClassCastException when the loop assigns it, not at the
		// cast.
		for (com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings inFileDeltaSettings : (List<com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings>) (List) inFileDeltaSettingsList.getList())
		{
			EditInFileDeltaBean editInFileDeltaBean = ShowAccess.getEditInFileDeltaBean(request, inFileDeltaSettings);

			editInFileDeltaBeanList.add(editInFileDeltaBean);
		}

		return editInFileDeltaBeanList;
	}

	/**
	 *******************************************************************************************************
	 * Get the EditInFileDeltaBean
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  inFileDeltaSettings          A InFileDeltaSettings object
	 *******************************************************************************************************
	 */
	public static EditInFileDeltaBean getEditInFileDeltaBean(HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings inFileDeltaSettings)
	{
		// A null inFileDeltaSettings, or null applied values, throws NullPointerException here or
		// at getID below.
		AppliedValueSettings valueSettings  = inFileDeltaSettings.getAppliedValueSettings();

		EditInFileDeltaBean editInFileDeltaBean = new EditInFileDeltaBean();

		EditUser.editInFileDelta(false, inFileDeltaSettings, request, editInFileDeltaBean);

		editInFileDeltaBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
				new ModuleBean(valueSettings.isFile(), true),
				new ModuleBean(valueSettings.isDomino(), true),
				new ModuleBean(valueSettings.isNotes(), true),
				new ModuleBean(valueSettings.isMsExServer(), true),
				new ModuleBean(valueSettings.isMsExMail(), true),
				new ModuleBean(valueSettings.isMssql(), true),
				new ModuleBean(valueSettings.isMysql(), true),
				new ModuleBean(valueSettings.isOracle(), true),
				new ModuleBean(valueSettings.isShadowProtect(), true),
				new ModuleBean(valueSettings.isWinSysBkp(), true),
				new ModuleBean(valueSettings.isWinSysStateBkp(), true),
				new ModuleBean(valueSettings.isVmware(), true),
				new ModuleBean(valueSettings.isMsHyperV(), true),
				new ModuleBean(valueSettings.isCloudFile(), true),
				new ModuleBean(valueSettings.isOffice365(), true),
				new AppliedModulesBean.ModeBean(false, valueSettings.getMode()),
				new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))
		));

		return editInFileDeltaBean;
	}

	/**
	 *******************************************************************************************************
	 * Edit ValuesBean for "RetentionPolicy" product and EditRetentionPolicyBean if any
	 *
	 * @param  defaultValues        		A DefaultValues object
	 * @param  request                    	A HttpServletRequest object
	 * @param  editDefaultValuesBean        A EditDefaultValuesBean object
	 *******************************************************************************************************
	 */
	private void editRetentionPolicy(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		// Without retention settings, editDefaultValuesBean is not touched.
		if (defaultValues == null || defaultValues.getRetentionPolicySettingsList() == null)
		{
			return;
		}

		ValuesBean valuesBean = editDefaultValuesBean.getRetentionPolicy();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editDefaultValuesBean.setRetentionPolicy(valuesBean);
		}

		RetentionPolicySettingsList settingsList = defaultValues.getRetentionPolicySettingsList();
		valuesBean.setEnable(settingsList.isEnable());
		// Replaces any earlier retention bean list. The enable flag comes from the settings list
		// as a whole, not from any single entry.
		editDefaultValuesBean.setEditRetentionPolicyBeanList(getEditRetentionPolicyBeanList(request, settingsList) );
	}

	/**
	 *******************************************************************************************************
	 * Get the EditRetentionPolicyBean list
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  retentionPolicySettingsList  A RetentionPolicySettingsList object
	 *******************************************************************************************************
	 */
	public static ArrayList<EditRetentionPolicyBean> getEditRetentionPolicyBeanList(HttpServletRequest request, RetentionPolicySettingsList retentionPolicySettingsList)
	{
		// Returns an empty list, never null, when either argument is missing.
		ArrayList<EditRetentionPolicyBean> editRetentionPolicyBeanList = new ArrayList<EditRetentionPolicyBean>();
		if (request == null || retentionPolicySettingsList == null)
		{
			return editRetentionPolicyBeanList;
		}

		// Unchecked cast as above: every element must be a RetentionPolicySettings, or the loop
		// throws ClassCastException.
		for (com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings retentionPolicySettings : (List<com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings>) (List) retentionPolicySettingsList.getList())
		{
			EditRetentionPolicyBean editRetentionPolicyBean = getEditRetentionPolicyBean(request, retentionPolicySettings);

			editRetentionPolicyBeanList.add(editRetentionPolicyBean);
		}

		return editRetentionPolicyBeanList;
	}

	/**
	 *******************************************************************************************************
	 * Get the EditRetentionPolicyBean
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  retentionPolicySettings      A RetentionPolicySettings object
	 *******************************************************************************************************
	 */
	public static EditRetentionPolicyBean getEditRetentionPolicyBean(HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings retentionPolicySettings)
	{
		// The applied values are read before EditUser fills the bean, but they are only used for
		// the module tag.
		AppliedValueSettings valueSettings = retentionPolicySettings.getAppliedValueSettings();
		EditRetentionPolicyBean retentionPolicyBean = new EditRetentionPolicyBean();
		EditUser.editRetentionPolicy(false, retentionPolicySettings, request, retentionPolicyBean);
		retentionPolicyBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
																new ModuleBean(valueSettings.isFile(), true),
																new ModuleBean(valueSettings.isDomino(), true),
																new ModuleBean(valueSettings.isNotes(), true),
																new ModuleBean(valueSettings.isMsExServer(), true),
																new ModuleBean(valueSettings.isMsExMail(), true),
																new ModuleBean(valueSettings.isMssql(), true),
																new ModuleBean(valueSettings.isMysql(), true),
																new ModuleBean(valueSettings.isOracle(), true),
																new ModuleBean(valueSettings.isShadowProtect(), true),
																new ModuleBean(valueSettings.isWinSysBkp(), true),
																new ModuleBean(valueSettings.isWinSysStateBkp(), true),
																new ModuleBean(valueSettings.isVmware(), true),
																new ModuleBean(valueSettings.isMsHyperV(), true),
																new ModuleBean(valueSettings.isCloudFile(), true),
																new ModuleBean(valueSettings.isOffice365(), true),
																new AppliedModulesBean.ModeBean(false, valueSettings.getMode()),
																new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
		return retentionPolicyBean;
	}

	/**
	 *******************************************************************************************************
	 * Edit ValuesBean for "Command Tool" product and EditCommandsBean if any
	 *
	 * @param  defaultValues        		A DefaultValues object
	 * @param  request                    	A HttpServletRequest object
	 * @param  editDefaultValuesBean        A EditDefaultValuesBean object
	 *******************************************************************************************************
	 */
	private void editCommands(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		// Unlike editInFileDelta and editRetentionPolicy, a null request also skips this step,
		// leaving the command-line tool values unchanged.
		if (defaultValues == null || defaultValues.getCommandSettingsList() == null || request == null)
		{
			return;
		}

		// The command settings are stored under the command-line tool slot of
		// editDefaultValuesBean.
		ValuesBean valuesBean = editDefaultValuesBean.getCommandLineTool();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editDefaultValuesBean.setCommandLineTool(valuesBean);
		}

		CommandSettingsList settingsList = defaultValues.getCommandSettingsList();
		valuesBean.setEnable(settingsList.isEnable());
		// Replaces any earlier command bean list.
		editDefaultValuesBean.setEditCommandsBeanList(getEditCommandsBeanList(request, settingsList) );
	}

	/**
	 *******************************************************************************************************
	 * Get the EditCommandsBean list
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  commandSettingsList          A CommandSettingsList object
	 *******************************************************************************************************
	 */
	public static ArrayList<EditCommandsBean> getEditCommandsBeanList(HttpServletRequest request, CommandSettingsList commandSettingsList)
	{
		// Only the settings list is checked, so a null request still reaches getEditCommandsBean
		// and EditUser.getOSList.
		ArrayList<EditCommandsBean> editCommandsBeanList = new ArrayList<EditCommandsBean>();
		if (commandSettingsList == null)
		{
			return editCommandsBeanList;
		}

		// Unchecked cast: every element must be a CommandSettings.
		for (CommandSettings commandSettings : (List<CommandSettings>) (List) commandSettingsList.getList())
		{
			EditCommandsBean editCommandsBean = ShowAccess.getEditCommandsBean(request, commandSettings);

			editCommandsBeanList.add(editCommandsBean);
		}

		return editCommandsBeanList;
	}

	/**
	 *******************************************************************************************************
	 * Get the EditCommandsBean
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  commandSettings              A CommandSettings object
	 *******************************************************************************************************
	 */
	public static EditCommandsBean getEditCommandsBean(HttpServletRequest request, CommandSettings commandSettings)
	{
		// A null commandSettings throws NullPointerException here.
		AppliedValueSettings valueSettings  = commandSettings.getAppliedValueSettings();

		EditCommandsBean editCommandsBean = new EditCommandsBean();

		// Only the pre- and post-command lists are passed on, not the request, so the command part
		// of the bean depends on the settings alone. The request is still used below for the OS
		// list.
		EditUser.editCommands(false, commandSettings.getPreCommandList(), commandSettings.getPostCommandList(), editCommandsBean);

		// Unlike the destination, in-file delta, retention and reminder builders, this ModeBean
		// gets true as its first argument. Keep the difference if these builders are merged.
		editCommandsBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
				new ModuleBean(valueSettings.isFile(), true),
				new ModuleBean(valueSettings.isDomino(), true),
				new ModuleBean(valueSettings.isNotes(), true),
				new ModuleBean(valueSettings.isMsExServer(), true),
				new ModuleBean(valueSettings.isMsExMail(), true),
				new ModuleBean(valueSettings.isMssql(), true),
				new ModuleBean(valueSettings.isMysql(), true),
				new ModuleBean(valueSettings.isOracle(), true),
				new ModuleBean(valueSettings.isShadowProtect(), true),
				new ModuleBean(valueSettings.isWinSysBkp(), true),
				new ModuleBean(valueSettings.isWinSysStateBkp(), true),
				new ModuleBean(valueSettings.isVmware(), true),
				new ModuleBean(valueSettings.isMsHyperV(), true),
				new ModuleBean(valueSettings.isCloudFile(), true),
				new ModuleBean(valueSettings.isOffice365(), true),
				new AppliedModulesBean.ModeBean(true, valueSettings.getMode()),
				new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))
		));

		return editCommandsBean;
	}

	/**
	 *******************************************************************************************************
	 * Edit ValuesBean for "ReminderAlert" product and EditReminderBean if any
	 *
	 * @param  defaultValues        		A DefaultValues object
	 * @param  isUseSambr                 	Passed on to EditUser.editReminder
	 * @param  isUseWebRdrSab            	Passed on to EditUser.editReminder
	 * @param  request                   	A HttpServletRequest object
	 * @param  editDefaultValuesBean        A EditDefaultValuesBean object
	 *******************************************************************************************************
	 */
	private void editReminder(DefaultValues defaultValues, boolean isUseSambr, boolean isUseWebRdrSab, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		// A null request, null defaults or no reminder settings leaves the reminder values
		// unchanged.
		if (request == null || defaultValues == null || defaultValues.getReminderSettingsList() == null)
		{
			return;
		}

		ValuesBean valuesBean = editDefaultValuesBean.getReminder();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editDefaultValuesBean.setReminder(valuesBean);
		}

		ReminderSettingsList settingsList = defaultValues.getReminderSettingsList();
		valuesBean.setEnable(settingsList.isEnable());
		// Replaces any earlier reminder bean list. The two flags only affect how each reminder
		// bean is filled.
		editDefaultValuesBean.setEditReminderBeanList(getEditReminderBeanList(isUseSambr, isUseWebRdrSab, request, settingsList) );
	}

	/**
	 *******************************************************************************************************
	 * Get the EditReminderBean list
	 *
	 * @param  isUseSambr                 	Passed on to EditUser.editReminder
	 * @param  isUseWebRdrSab            	Passed on to EditUser.editReminder
	 * @param  request                      A HttpServletRequest object
	 * @param  settingsList                 A ReminderSettingsList object
	 *******************************************************************************************************
	 */
	public static ArrayList<EditReminderBean> getEditReminderBeanList(boolean isUseSambr, boolean isUseWebRdrSab, HttpServletRequest request, ReminderSettingsList settingsList)
	{
		ArrayList<EditReminderBean> editReminderBeanList = new ArrayList<EditReminderBean>();
		// As with commands, a null request is not rejected here; only a null settings list gives
		// an empty result.
		if (settingsList == null)
		{
			return editReminderBeanList;
		}

		// Each entry adds exactly one bean, the one returned by getEditReminderBean. The list
		// keeps the order of settingsList.getList().
		for (com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings reminderSettings : (List<com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings>) (List) settingsList.getList())
		{
			AppliedValueSettings valueSettings = reminderSettings.getAppliedValueSettings();
			EditReminderBean editReminderBean = new EditReminderBean();
			// isUseSambr and isUseWebRdrSab are passed through to EditUser.editReminder unchanged,
			// in the same order as in getEditReminderBean.
			EditUser.editReminder(false, isUseSambr, isUseWebRdrSab, reminderSettings, editReminderBean);
			editReminderBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
																	new ModuleBean(valueSettings.isFile(), true),
																	new ModuleBean(valueSettings.isDomino(), true),
																	new ModuleBean(valueSettings.isNotes(), true),
																	new ModuleBean(valueSettings.isMsExServer(), true),
																	new ModuleBean(valueSettings.isMsExMail(), true),
																	new ModuleBean(valueSettings.isMssql(), true),
																	new ModuleBean(valueSettings.isMysql(), true),
																	new ModuleBean(valueSettings.isOracle(), true),
																	new ModuleBean(valueSettings.isShadowProtect(), true),
																	new ModuleBean(valueSettings.isWinSysBkp(), true),
																	new ModuleBean(valueSettings.isWinSysStateBkp(), true),
																	new ModuleBean(valueSettings.isVmware(), true),
																	new ModuleBean(valueSettings.isMsHyperV(), true),
																	new ModuleBean(valueSettings.isCloudFile(), true),
																	new ModuleBean(valueSettings.isOffice365(), true),
																	new AppliedModulesBean.ModeBean(false, valueSettings.getMode()),
																	new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
			editReminderBeanList.add(getEditReminderBean(isUseSambr, isUseWebRdrSab, request, reminderSettings));
		}

		return editReminderBeanList;
	}

	/**
	 *******************************************************************************************************
	 * Get the EditReminderBean
	 *
	 * @param  isUseSambr                 	Passed on to EditUser.editReminder
	 * @param  isUseWebRdrSab            	Passed on to EditUser.editReminder
	 * @param  request                      A HttpServletRequest object
	 * @param  settings                     A ReminderSettings object
	 *******************************************************************************************************
	 */
	public static EditReminderBean getEditReminderBean(boolean isUseSambr, boolean isUseWebRdrSab, HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings settings)
	{
		// A null settings throws NullPointerException here, before any bean is created.
		AppliedValueSettings valueSettings = settings.getAppliedValueSettings();
		EditReminderBean editReminderBean = new EditReminderBean();
		EditUser.editReminder(false, isUseSambr, isUseWebRdrSab, settings, editReminderBean);
		editReminderBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
																new ModuleBean(valueSettings.isFile(), true),
																new ModuleBean(valueSettings.isDomino(), true),
																new ModuleBean(valueSettings.isNotes(), true),
																new ModuleBean(valueSettings.isMsExServer(), true),
																new ModuleBean(valueSettings.isMsExMail(), true),
																new ModuleBean(valueSettings.isMssql(), true),
																new ModuleBean(valueSettings.isMysql(), true),
																new ModuleBean(valueSettings.isOracle(), true),
																new ModuleBean(valueSettings.isShadowProtect(), true),
																new ModuleBean(valueSettings.isWinSysBkp(), true),
																new ModuleBean(valueSettings.isWinSysStateBkp(), true),
																new ModuleBean(valueSettings.isVmware(), true),
																new ModuleBean(valueSettings.isMsHyperV(), true),
																new ModuleBean(valueSettings.isCloudFile(), true),
																new ModuleBean(valueSettings.isOffice365(), true),
																new AppliedModulesBean.ModeBean(false, valueSettings.getMode()),
																new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
		return editReminderBean;
	}

	/**
	 *******************************************************************************************************
	 * Edit ValuesBean for "BandwidthControl" product and EditBandwidthControlsBean if any
	 *
	 * @param  defaultValues        		A DefaultValues object
	 * @param  request                      A HttpServletRequest object
	 * @param  editDefaultValuesBean        A EditDefaultValuesBean object
	 *******************************************************************************************************
	 */
	private void editBandwidthControl(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		// A null request, null defaults or no bandwidth settings leaves the bandwidth values
		// unchanged.
		if (defaultValues == null || request == null || defaultValues.getBandwidthControlSettingsList() == null)
		{
			return;
		}

		ValuesBean valuesBean = editDefaultValuesBean.getBandwidthControl();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editDefaultValuesBean.setBandwidthControl(valuesBean);
		}

		BandwidthControlSettingsList settingsList = defaultValues.getBandwidthControlSettingsList();
		valuesBean.setEnable(settingsList.isEnable());
		// Replaces any earlier bandwidth bean list. The enable flag mirrors the settings list.
		editDefaultValuesBean.setEditBandwidthControlsBeanList(getEditBandwidthControlsBeanList(request, settingsList) );
	}

	/**
	 *******************************************************************************************************
	 * Get the EditBandwidthControlsBean list
	 *
	 * @param  request                      A HttpServletRequest object
	 * @param  settingsList                 A BandwidthControlSettingsList object
	 *******************************************************************************************************
	 */
	public static ArrayList<EditBandwidthControlsBean> getEditBandwidthControlsBeanList(HttpServletRequest request, BandwidthControlSettingsList settingsList)
	{
		// Returns an empty list, never null, when there is no settings list.
		ArrayList<EditBandwidthControlsBean> list = new ArrayList<EditBandwidthControlsBean>();
		if (settingsList == null)
		{
			return list;
		}

		// Unchecked cast: every element must be a BandwidthControlSettings. Each one is converted
		// by getEditBandwidthControlsBean, in list order.
		for(com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings settings : (List<com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings>) (List) settingsList.getList())
		{
			list.add(getEditBandwidthControlsBean(request, settings));
		}

		return list;
	}	
}

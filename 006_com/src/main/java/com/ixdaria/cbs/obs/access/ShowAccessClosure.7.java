package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Applies the edited default-value beans of a request to the policy's default values.
 */
final class ShowAccessClosure implements ITrigger<ShowAccess>
{
	/**
	 * Builds the policy-value retention settings for one edited bean. The bean's applied modules
	 * become the applied-value part, and the retention values come from the request. Returns null
	 * if any argument or the applied modules are null.
	 */
	private AbstractSettings buildRetentionPolicySettings(EditRetentionPolicyBean aEditRpBean,
		HttpServletRequest aReq, RetentionPolicySettingsList aEditRpSettingsList)
	{
		if (aEditRpBean == null || aReq == null || aEditRpSettingsList == null)
		{
			return null;
		}

		AppliedModulesBean lEditAppliedModulesBean = aEditRpBean.getAppliedModules();
		if (lEditAppliedModulesBean == null)
		{
			return null;
		}

		ArrayList lAppliedModuleNameList = getAppliedModuleNames(lEditAppliedModulesBean);

		// The two empty strings fill the same constructor slots in every build method of this
		// class. getModeBean() must be non-null here, or the call throws.
		AppliedValueSettings lAppliedValueSettings = new AppliedValueSettings(
			lEditAppliedModulesBean.getId(),
			lEditAppliedModulesBean.getName(),
			lAppliedModuleNameList, "", "",
			lEditAppliedModulesBean.getType(),
			lEditAppliedModulesBean.getModeBean().getMode());

		RetentionPolicySettings lRpSettings = ShowAccess.getRetentionPolicySettings(aReq,
			aEditRpBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings(
			lAppliedValueSettings,
			lRpSettings.getType(),
			lRpSettings.getUnit(), lRpSettings.getPeriod(),
			lRpSettings.isOverlapSensitive(),
			lRpSettings.getAdvancedRetentionPolicyList());
	}

	/**
	 * Copies the command-line tool enable flag onto the new default values, then reconciles their
	 * command entries with the submitted beans. The settings list is updated in place.
	 */
	private void applyCommandLineDefaults(DefaultValues aNewDefaultValues, HttpServletRequest aReq,
		EditDefaultValuesBean aEditDefaultValuesBean)
	{
		if (aNewDefaultValues == null || aReq == null || aEditDefaultValuesBean == null)
		{
			return;
		}

		CommandSettingsList lEditCommandSettingsList = aNewDefaultValues
			.getCommandSettingsList();
		lEditCommandSettingsList.setEnable(aEditDefaultValuesBean.getCommandLineTool()
			.isEnable());

		// The second list is built from lEditCommandSettingsList as it is before any change, so it
		// reflects the entries that existed before this request.
		syncCommands(aEditDefaultValuesBean.getEditCommandsBeanList(), // editCommandsBeanList
			ShowAccess.getEditCommandsBeanList(aReq, lEditCommandSettingsList), // commandsBeanList
			aReq, lEditCommandSettingsList);
	}

	/**
	 * Reconciles the submitted command beans with the beans built from the current settings list,
	 * matching by applied-module id. Each submitted bean that matches a current one is removed
	 * from aSpecificCommandsBeanList, so after the first loop that list holds only entries the
	 * submitted form no longer has, and the second loop deletes those from the settings list.
	 * aSpecificCommandsBeanList is changed in place.
	 */
	private void syncCommands(ArrayList<EditCommandsBean> aCommandsBeanList,
		ArrayList<EditCommandsBean> aSpecificCommandsBeanList, HttpServletRequest aReq,
		CommandSettingsList aEditCommandSettingsList)
	{
		if (aCommandsBeanList == null || aReq == null || aSpecificCommandsBeanList == null
			|| aEditCommandSettingsList == null)
		{
			return;
		}

		for (EditCommandsBean lEditCommandsBean : aCommandsBeanList)
		{
			AbstractSettings lEditCommandSettings = buildCommandSettings(lEditCommandsBean, aReq,
				aEditCommandSettingsList);

			boolean lIsFound = false;

			for (Iterator lEditCommandsBeanIte = aSpecificCommandsBeanList.iterator(); lEditCommandsBeanIte
				.hasNext();)
			{
				EditCommandsBean lSpecificCommandsBean = (EditCommandsBean) lEditCommandsBeanIte
					.next();

				// Matching is by applied-module id only. A submitted bean whose applied modules or
				// id is null throws here instead of counting as new.
				if (lSpecificCommandsBean.getAppliedModules().getId().equals(
					lEditCommandsBean.getAppliedModules().getId()))
				{
					lIsFound = true;

					// Found so we should remove it from the list
					lEditCommandsBeanIte.remove();
					// Ids are taken to be unique, so the first match ends the search. A duplicate
					// id left in the current list would survive this loop and be removed by the
					// cleanup loop.
					break;
				}
			}

			if (lIsFound)
			{
				AbstractSettings lServerCommandSettings = null;
				try
				{
					lServerCommandSettings = aEditCommandSettingsList
						.get(lEditCommandSettings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt lEx)
				{
				}

				if (lServerCommandSettings == null)
				{
					continue;
				}

				lEditCommandSettings.copy(lServerCommandSettings);
			}
			else
			{
				// No current entry has this id, so the built settings are added as a new entry.
				// The object may be null if the bean carried no applied modules.
				aEditCommandSettingsList.add(lEditCommandSettings);
			}
		}

		// remove the commands from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator lEditCommandsBeanIte = aSpecificCommandsBeanList.iterator(); lEditCommandsBeanIte
			.hasNext();)
		{
			EditCommandsBean lSpecificCommandsBean = (EditCommandsBean) lEditCommandsBeanIte
				.next();

			AbstractSettings lEditCommandSettings = null;
			try
			{
				lEditCommandSettings = aEditCommandSettingsList.get(lSpecificCommandsBean
					.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt lEx)
			{
			}
			if (lEditCommandSettings == null)
			{
				continue;
			}

			aEditCommandSettingsList.remove(lEditCommandSettings);
		}

		return;
	}

	/**
	 * Builds one command settings entry from a submitted bean. Returns null when the bean,
	 * request, list or applied modules are null.
	 */
	private AbstractSettings buildCommandSettings(EditCommandsBean aCommandsBean, HttpServletRequest aReq,
		CommandSettingsList aEditCommandSettingsList)
	{
		if (aCommandsBean == null || aReq == null || aEditCommandSettingsList == null)
		{
			return null;
		}

		AppliedModulesBean lEditAppliedModulesBean = aCommandsBean.getAppliedModules();
		if (lEditAppliedModulesBean == null)
		{
			return null;
		}

		ArrayList lAppliedModuleNameList = getAppliedModuleNames(lEditAppliedModulesBean);

		AppliedValueSettings lAppliedValueSettings = new AppliedValueSettings(
			lEditAppliedModulesBean.getId(),
			lEditAppliedModulesBean.getName(),
			lAppliedModuleNameList, "", "",
			lEditAppliedModulesBean.getType(),
			lEditAppliedModulesBean.getModeBean().getMode());

		return createCommandSettings(lAppliedValueSettings, aCommandsBean);
	}

	/**
	 * Always returns a non-null object. When an argument is null, the result carries no
	 * applied-value settings and no commands.
	 */
	private CommandSettings createCommandSettings(AppliedValueSettings aAppliedValueSettings,
		EditCommandsBean aCommandsBean)
	{
		CommandSettings lCommandSettings = new CommandSettings();

		if (aAppliedValueSettings == null || aCommandsBean == null)
		{
			return lCommandSettings;
		}

		// Pre and post lists are reconciled separately, with "pre" and "post" as the only accepted
		// keys.
		syncCommandList("pre", aCommandsBean.getEditPreCommandBeanList(), lCommandSettings);
		syncCommandList("post", aCommandsBean.getEditPostCommandBeanList(), lCommandSettings);

		lCommandSettings.setAppliedValueSettings(aAppliedValueSettings);
		return lCommandSettings;
	}

	/**
	 * Reconciles one pre or post command list of a single settings object with the submitted
	 * command beans, matching by command id. Any key other than "pre" or "post", an empty key, or
	 * a null argument leaves the settings unchanged.
	 */
	private void syncCommandList(String aCommand, ArrayList<EditCommandBean> aCommandBeanList,
		CommandSettings aEditCommandSettings)
	{
		if (aCommand == null || "".equals(aCommand) || aCommandBeanList == null
			|| aEditCommandSettings == null)
		{
			return;
		}

		ArrayList lOriginalEditCommandList = null;
		if ("pre".equals(aCommand))
		{
			lOriginalEditCommandList = aEditCommandSettings.getPreCommandList();
		}
		else if ("post".equals(aCommand))
		{
			lOriginalEditCommandList = aEditCommandSettings.getPostCommandList();
		}
		else
		{
			return;
		}
		// Beans built from the object's current list for this key. Matched ones are removed below,
		// and the leftovers are deleted from the settings.
		ArrayList lSpecificEditCommandList = EditUser.getEditCommandBeanList(false,
			lOriginalEditCommandList, aCommand);

		for (EditCommandBean lEditCommandBean : aCommandBeanList)
		{
			Command lCommand = new Command(lEditCommandBean.getCommandId(),
				lEditCommandBean.getName(), lEditCommandBean.getCommand(),
				lEditCommandBean.getWorkingDir(), lEditCommandBean.getType());

			// A constructor result is never null, so this branch does not run.
			if (lCommand == null)
			{
				continue;
			}

			boolean isFound = false;
			for (Iterator lEditCommandBeanIte = lSpecificEditCommandList.iterator(); lEditCommandBeanIte
				.hasNext();)
			{
				EditCommandBean lSpecificEditCommandBean = (EditCommandBean) lEditCommandBeanIte
					.next();
				if (lSpecificEditCommandBean.getCommandId().equals(lEditCommandBean.getCommandId()))
				{
					isFound = true;

					// Found so we should remove it from the list
					lEditCommandBeanIte.remove();
					break;
				}
			}

			if (isFound)
			{
				Command lEditCommand = null;

				try
				{
					if ("pre".equals(aCommand))
					{
						lEditCommand = aEditCommandSettings.getPreCommand(lCommand.getID());
					}
					else if ("post".equals(aCommand))
					{
						lEditCommand = aEditCommandSettings.getPostCommand(lCommand.getID());
					}
				}
				catch (ElementNotFoundExpt lEx)
				{
				}

				if (lEditCommand == null)
				{
					continue;
				}

				lCommand.clone(lEditCommand);
			}
			else
			{
				if ("pre".equals(aCommand))
				{
					aEditCommandSettings.addPreCommand(lCommand);
				}
				else if ("post".equals(aCommand))
				{
					aEditCommandSettings.addPostCommand(lCommand);
				}
			}
		}

		// remove the commands from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator<EditCommandBean> lSpecificEditCommandBeanIte = lSpecificEditCommandList
			.iterator(); lSpecificEditCommandBeanIte.hasNext();)
		{
			EditCommandBean lSpecificEditCommandBean = lSpecificEditCommandBeanIte.next();

			Command lEditCommand = null;
			try
			{
				if ("pre".equals(aCommand))
				{
					lEditCommand = aEditCommandSettings.getPreCommand(lSpecificEditCommandBean
						.getCommandId());
				}
				else if ("post".equals(aCommand))
				{
					lEditCommand = aEditCommandSettings.getPostCommand(lSpecificEditCommandBean
						.getCommandId());
				}
			}
			catch (ElementNotFoundExpt lEx)
			{
			}
			if (lEditCommand == null)
			{
				continue;
			}

			if ("pre".equals(aCommand))
			{
				aEditCommandSettings.removePreCommand(lEditCommand);
			}
			else if ("post".equals(aCommand))
			{
				aEditCommandSettings.removePostCommand(lEditCommand);
			}
		}

		return;
	}

	/**
	 * Same flow as the command defaults: copy the reminder enable flag, then reconcile reminder
	 * entries by applied-module id against beans built from the current list.
	 */
	private void applyReminderDefaults(DefaultValues aNewDefaultValues, HttpServletRequest aReq,
		EditDefaultValuesBean aEditDefaultValuesBean)
	{
		if (aNewDefaultValues == null || aReq == null || aEditDefaultValuesBean == null)
		{
			return;
		}

		ReminderSettingsList lEditReminderSettingsList = aNewDefaultValues
			.getReminderSettingsList();
		lEditReminderSettingsList.setEnable(aEditDefaultValuesBean.getReminder().isEnable());

		syncReminders(aEditDefaultValuesBean.getEditReminderBeanList(),
			ShowAccess.getEditReminderBeanList(false, false, aReq, lEditReminderSettingsList),
			aReq, lEditReminderSettingsList);
	}

	/**
	 * Same three-way reconciliation as syncCommands, applied to reminder entries.
	 * aSpecificReminderBeanList is consumed in place.
	 */
	private void syncReminders(ArrayList<EditReminderBean> aReminderBeanList,
		ArrayList<EditReminderBean> aSpecificReminderBeanList, HttpServletRequest aReq,
		ReminderSettingsList aEditReminderSettingsList)
	{
		if (aReminderBeanList == null || aReq == null || aSpecificReminderBeanList == null
			|| aEditReminderSettingsList == null)
		{
			return;
		}

		for (EditReminderBean lEditReminderBean : aReminderBeanList)
		{
			AbstractSettings lEditReminderSettings = buildReminderSettings(lEditReminderBean, aReq,
				aEditReminderSettingsList);

			boolean lIsFound = false;

			for (Iterator lEditReminderBeanIte = aSpecificReminderBeanList.iterator(); lEditReminderBeanIte
				.hasNext();)
			{
				EditReminderBean lSpecificReminderBean = (EditReminderBean) lEditReminderBeanIte
					.next();

				if (lSpecificReminderBean.getAppliedModules().getId().equals(
					lEditReminderBean.getAppliedModules().getId()))
				{
					lIsFound = true;
					// Found so we should remove it from the list
					lEditReminderBeanIte.remove();
					break;
				}
			}

			if (lIsFound)
			{
				AbstractSettings lServerReminderSettings = null;

				try
				{
					lServerReminderSettings = aEditReminderSettingsList
						.get(lEditReminderSettings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt lEx)
				{
				}

				if (lServerReminderSettings == null)
				{
					continue;
				}

				lEditReminderSettings.copy(lServerReminderSettings);
			}
			else
			{
				aEditReminderSettingsList.add(lEditReminderSettings);
			}
		}

		// remove the reminders from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator lEditReminderBeanIte = aSpecificReminderBeanList.iterator(); lEditReminderBeanIte
			.hasNext();)
		{
			EditReminderBean lSpecificReminderBean = (EditReminderBean) lEditReminderBeanIte.next();

			AbstractSettings lEditReminderSettings = null;
			try
			{
				lEditReminderSettings = aEditReminderSettingsList.get(lSpecificReminderBean
					.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt lEx)
			{
			}
			if (lEditReminderSettings == null)
			{
				continue;
			}

			aEditReminderSettingsList.remove(lEditReminderSettings);
		}

		return;
	}

	/**
	 * Builds one reminder entry: applied-value settings from the bean's applied modules, with the
	 * reminder fields taken from the bean. Returns null on a null argument or null applied
	 * modules.
	 */
	private AbstractSettings buildReminderSettings(EditReminderBean aReminderBean, HttpServletRequest aReq,
		ReminderSettingsList aEditReminderSettingsList)
	{
		if (aReminderBean == null || aReq == null || aEditReminderSettingsList == null)
		{
			return null;
		}

		AppliedModulesBean lEditAppliedModulesBean = aReminderBean.getAppliedModules();
		if (lEditAppliedModulesBean == null)
		{
			return null;
		}

		ArrayList lAppliedModuleNameList = getAppliedModuleNames(lEditAppliedModulesBean);

		AppliedValueSettings lAppliedValueSettings = new AppliedValueSettings(
			lEditAppliedModulesBean.getId(),
			lEditAppliedModulesBean.getName(),
			lAppliedModuleNameList, "", "",
			lEditAppliedModulesBean.getType(),
			lEditAppliedModulesBean.getModeBean().getMode());

		ReminderSettings lReminderSettings = ShowAccess.getReminderSettings(aReminderBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings(
			lAppliedValueSettings, lReminderSettings.isLogoutBackupReminderEnabled(),
			lReminderSettings.getLogoutBackupReminderComputerName(),
			lReminderSettings.isOfflineBackupEnabled(), lReminderSettings
				.getOfflineBackupReminderComputerName(),
			lReminderSettings.getBackupIntervalDay(), lReminderSettings.getBackupIntervalHour(),
			lReminderSettings.getOfflineNotificationDay(),
			lReminderSettings.isShowOfflineBackupReminder());
	}

	/**
	 * Copies the bandwidth-control enable flag, then reconciles bandwidth-control entries by
	 * applied-module id.
	 */
	private void applyBandwidthControlDefaults(DefaultValues aNewDefaultValues, HttpServletRequest aReq,
		EditDefaultValuesBean aEditDefaultValuesBean)
	{
		if (aNewDefaultValues == null || aReq == null || aEditDefaultValuesBean == null)
		{
			return;
		}

		BandwidthControlSettingsList lEditBandwidthControlSettingsList = aNewDefaultValues
			.getBandwidthControlSettingsList();
		lEditBandwidthControlSettingsList
			.setEnable(aEditDefaultValuesBean.getBandwidthControl().isEnable());

		syncBandwidthControls(aEditDefaultValuesBean.getEditBandwidthControlsBeanList(), // bandwidthControlsBeanList
			ShowAccess.getEditBandwidthControlsBeanList(aReq, lEditBandwidthControlSettingsList), // specificBandwidthControlsBeanList
			aReq, lEditBandwidthControlSettingsList);
	}

	/**
	 * Same reconciliation as syncCommands, applied to bandwidth-control entries. The specific list
	 * is consumed in place.
	 */
	private void syncBandwidthControls(ArrayList<EditBandwidthControlsBean> aBandwidthControlsBeanList,
		ArrayList<EditBandwidthControlsBean> aSpecificBandwidthControlsBeanList,
		HttpServletRequest aReq, BandwidthControlSettingsList aEditBandwidthControlSettingsList)
	{
		if (aBandwidthControlsBeanList == null || aReq == null
			|| aSpecificBandwidthControlsBeanList == null || aEditBandwidthControlSettingsList == null)
		{
			return;
		}

		for (EditBandwidthControlsBean lEditBandwidthControlsBean : aBandwidthControlsBeanList)
		{
			AbstractSettings lEditBandwidthControlSettings = buildBandwidthControlSettings(
				lEditBandwidthControlsBean, aReq, aEditBandwidthControlSettingsList);

			boolean isFound = false;
			for (Iterator lEditBandwidthControlsBeanIte = aSpecificBandwidthControlsBeanList
				.iterator(); lEditBandwidthControlsBeanIte.hasNext();)
			{
				EditBandwidthControlsBean lSpecificBandwidthControlsBean = (EditBandwidthControlsBean) lEditBandwidthControlsBeanIte
					.next();

				if (lSpecificBandwidthControlsBean.getAppliedModules().getId().equals(
					lEditBandwidthControlsBean.getAppliedModules().getId()))
				{
					isFound = true;
					// Found so we should remove it from the list
					lEditBandwidthControlsBeanIte.remove();
					break;
				}
			}

			if (isFound)
			{
				AbstractSettings lServerBandwidthControlSettings = null;

				try
				{
					lServerBandwidthControlSettings = aEditBandwidthControlSettingsList
						.get(lEditBandwidthControlSettings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt lEx)
				{
				}

				if (lServerBandwidthControlSettings == null)
				{
					continue;
				}

				lEditBandwidthControlSettings.copy(lServerBandwidthControlSettings);
			}
			else
			{
				aEditBandwidthControlSettingsList.add(lEditBandwidthControlSettings);
			}
		}

		// remove the bandwidth controls from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator lEditBandwidthControlsBeanIte = aSpecificBandwidthControlsBeanList
			.iterator(); lEditBandwidthControlsBeanIte.hasNext();)
		{
			EditBandwidthControlsBean lSpecificBandwidthControlsBean = (EditBandwidthControlsBean) lEditBandwidthControlsBeanIte
				.next();

			AbstractSettings lEditBandwidthControlSettings = null;
			try
			{
				lEditBandwidthControlSettings = aEditBandwidthControlSettingsList
					.get(lSpecificBandwidthControlsBean.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt lEx)
			{
			}
			if (lEditBandwidthControlSettings == null)
			{
				continue;
			}

			aEditBandwidthControlSettingsList.remove(lEditBandwidthControlSettings);
		}

		return;
	}

	/**
	 * Builds one bandwidth-control entry. The enabled flag, mode and control list come from the
	 * request and the bean. Returns null on a null argument or null applied modules.
	 */
	private AbstractSettings buildBandwidthControlSettings(EditBandwidthControlsBean aBandwidthControlBean,
		HttpServletRequest aReq, BandwidthControlSettingsList aEditBandwidthControlSettingsList)
	{
		if (aBandwidthControlBean == null || aReq == null || aEditBandwidthControlSettingsList == null)
		{
			return null;
		}

		AppliedModulesBean lEditAppliedModulesBean = aBandwidthControlBean.getAppliedModules();
		if (lEditAppliedModulesBean == null)
		{
			return null;
		}

		ArrayList lAppliedModuleNameList = getAppliedModuleNames(lEditAppliedModulesBean);

		AppliedValueSettings lAppliedValueSettings = new AppliedValueSettings(
			lEditAppliedModulesBean.getId(),
			lEditAppliedModulesBean.getName(),
			lAppliedModuleNameList, "", "",
			lEditAppliedModulesBean.getType(),
			lEditAppliedModulesBean.getModeBean().getMode());

		BandwidthControlSettings lBandwidthControlSettings = ShowAccess
			.getBandwidthControlSettings(aReq, aBandwidthControlBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings(
			lAppliedValueSettings, lBandwidthControlSettings.isEnabled(),
			lBandwidthControlSettings.getMode(), lBandwidthControlSettings
				.getBandwidthControlList());
	}

	/**
	 * Copies the allowed-IP enable flag, then reconciles allowed-IP entries by applied-module id.
	 */
	private void applyAllowedIPDefaults(DefaultValues aNewDefaultValues, HttpServletRequest aReq,
		EditDefaultValuesBean aEditDefaultValuesBean)
	{
		if (aNewDefaultValues == null || aReq == null || aEditDefaultValuesBean == null)
		{
			return;
		}

		AllowedIPSettingsList lEditAllowedIPSettingsList = aNewDefaultValues
			.getAllowedIPSettingsList();
		lEditAllowedIPSettingsList.setEnable(aEditDefaultValuesBean.getAllowedIP().isEnable());

		syncAllowedIPs(aEditDefaultValuesBean.getEditAllowedIPsBeanList(), // allowedIPsBeanList
			ShowAccess.getEditAllowedIPsBeanList(aReq, lEditAllowedIPSettingsList), // specificAllowedIPsBeanList
			aReq, lEditAllowedIPSettingsList);
	}

	/**
	 * Same reconciliation as syncCommands, applied to allowed-IP entries. The specific list is
	 * consumed in place.
	 */
	private void syncAllowedIPs(ArrayList<EditAllowedIPsBean> aAllowedIPsBeanList,
		ArrayList<EditAllowedIPsBean> aSpecificAllowedIPsBeanList, HttpServletRequest aReq,
		AllowedIPSettingsList aEditAllowedIPSettingsList)
	{
		if (aAllowedIPsBeanList == null || aReq == null || aSpecificAllowedIPsBeanList == null
			|| aEditAllowedIPSettingsList == null)
		{
			return;
		}

		for (EditAllowedIPsBean lEditAllowedIPsBean : aAllowedIPsBeanList)
		{
			AbstractSettings lEditAllowedIPSettings = buildAllowedIPSettings(lEditAllowedIPsBean,
				aReq, aEditAllowedIPSettingsList);

			boolean lIsFound = false;

			for (Iterator lEditAllowedIPsBeanIte = aSpecificAllowedIPsBeanList.iterator(); lEditAllowedIPsBeanIte
				.hasNext();)
			{
				EditAllowedIPsBean lSpecificAllowedIPsBean = (EditAllowedIPsBean) lEditAllowedIPsBeanIte
					.next();

				if (lSpecificAllowedIPsBean.getAppliedModules().getId().equals(
					lEditAllowedIPsBean.getAppliedModules().getId()))
				{
					lIsFound = true;
					// Found so we should remove it from the list
					lEditAllowedIPsBeanIte.remove();
					break;
				}
			}

			if (lIsFound)
			{
				AbstractSettings lServerAllowedIPSettings = null;

				try
				{
					lServerAllowedIPSettings = aEditAllowedIPSettingsList
						.get(lEditAllowedIPSettings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt lEx)
				{
				}
				if (lServerAllowedIPSettings == null)
					continue;

				lEditAllowedIPSettings.copy(lServerAllowedIPSettings);
			}
			else
			{
				aEditAllowedIPSettingsList.add(lEditAllowedIPSettings);
			}
		}

		// remove the allowed IPs from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator lEditAllowedIPsBeanIte = aSpecificAllowedIPsBeanList.iterator(); lEditAllowedIPsBeanIte
			.hasNext();)
		{
			EditAllowedIPsBean lSpecificAllowedIPsBean = (EditAllowedIPsBean) lEditAllowedIPsBeanIte
				.next();

			AbstractSettings lEditAllowedIPSettings = null;

			try
			{
				lEditAllowedIPSettings = aEditAllowedIPSettingsList.get(lSpecificAllowedIPsBean
					.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt lEx)
			{
			}
			if (lEditAllowedIPSettings == null)
			{
				continue;
			}

			aEditAllowedIPSettingsList.remove(lEditAllowedIPSettings);
		}

		return;
	}

	/**
	 * Builds one allowed-IP entry from a submitted bean. Returns null on a null argument or null
	 * applied modules.
	 */
	private AbstractSettings buildAllowedIPSettings(EditAllowedIPsBean aAllowedIPsBean,
		HttpServletRequest aReq, AllowedIPSettingsList aEditAllowedIPSettingsList)
	{
		if (aAllowedIPsBean == null || aReq == null || aEditAllowedIPSettingsList == null)
		{
			return null;
		}

		AppliedModulesBean lEditAppliedModulesBean = aAllowedIPsBean.getAppliedModules();
		if (lEditAppliedModulesBean == null)
		{
			return null;
		}

		ArrayList lAppliedModuleNameList = getAppliedModuleNames(lEditAppliedModulesBean);

		AppliedValueSettings lAppliedValueSettings = new AppliedValueSettings(
			lEditAppliedModulesBean.getId(),
			lEditAppliedModulesBean.getName(),
			lAppliedModuleNameList, "", "",
			lEditAppliedModulesBean.getType(),
			lEditAppliedModulesBean.getModeBean().getMode());

		return createAllowedIPSettings(lAppliedValueSettings, aAllowedIPsBean);
	}

	/**
	 * Always returns a non-null object. When an argument is null, it has no ranges and no
	 * applied-value settings.
	 */
	private AllowedIPSettings createAllowedIPSettings(AppliedValueSettings aAppliedValueSettings,
		EditAllowedIPsBean aAllowedIPsBean)
	{
		AllowedIPSettings lAllowedIPSettings = new AllowedIPSettings();

		if (aAppliedValueSettings == null || aAllowedIPsBean == null)
		{
			return lAllowedIPSettings;
		}

		syncAllowedIPEntries(aAllowedIPsBean, lAllowedIPSettings);

		lAllowedIPSettings.setAppliedValueSettings(aAppliedValueSettings);
		return lAllowedIPSettings;
	}

	/**
	 * Reconciles the IP ranges of one settings object with the submitted range beans, matching by
	 * allowed-IP id. Unmatched submitted ranges are added, and ranges no longer submitted are
	 * removed.
	 */
	private void syncAllowedIPEntries(EditAllowedIPsBean aAllowedIPsBean, AllowedIPSettings aEditAllowedIPSettings)
	{
		if (aAllowedIPsBean == null || aEditAllowedIPSettings == null)
		{
			return;
		}

		ArrayList lOriginalEditAllowedIPList = aEditAllowedIPSettings.getAllowedIPList();
		ArrayList lSpecificEditAllowedIPList = EditUser.getEditAllowedIPBeanList(false,
			lOriginalEditAllowedIPList);

		for (EditAllowedIPBean lEditAllowedIPBean : aAllowedIPsBean.getEditAllowedIPBeanList())
		{
			AllowedIP lAllowedIP = new AllowedIP(lEditAllowedIPBean.getAllowedIPId(), lEditAllowedIPBean.getFrom(), lEditAllowedIPBean.getTo());

			boolean isFound = false;
			for (Iterator lEditAllowedIPBeanIte = lSpecificEditAllowedIPList.iterator(); lEditAllowedIPBeanIte
				.hasNext();)
			{
				EditAllowedIPBean lSpecificEditAllowedIPBean = (EditAllowedIPBean) lEditAllowedIPBeanIte
					.next();
				if (lSpecificEditAllowedIPBean.getAllowedIPId().equals(lEditAllowedIPBean.getAllowedIPId()))
				{
					isFound = true;

					// Found so we should remove it from the list
					lEditAllowedIPBeanIte.remove();
					break;
				}
			}

			if (isFound)
			{
				AllowedIP lEditAllowedIP = null;

				try
				{
					lEditAllowedIP = aEditAllowedIPSettings.getAllowedIP(lAllowedIP.getID());
				}
				catch (ElementNotFoundExpt lEx)
				{
				}

				if (lEditAllowedIP == null)
				{
					continue;
				}

				lAllowedIP.clone(lEditAllowedIP);
			}
			else
			{
				aEditAllowedIPSettings.addAllowedIP(lAllowedIP);
			}
		}

		// remove the allowed IPs from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator lSpecificEditAllowedIPBeanIte = lSpecificEditAllowedIPList.iterator(); lSpecificEditAllowedIPBeanIte
			.hasNext();)
		{
			EditAllowedIPBean lSpecificEditAllowedIPBean = (EditAllowedIPBean) lSpecificEditAllowedIPBeanIte
				.next();

			AllowedIP lEditAllowedIP = null;
			try
			{
				lEditAllowedIP = aEditAllowedIPSettings
					.getAllowedIP(lSpecificEditAllowedIPBean.getAllowedIPId());
			}
			catch (ElementNotFoundExpt lEx)
			{
			}

			if (lEditAllowedIP == null)
			{
				continue;
			}

			aEditAllowedIPSettings.removeAllowedIP(lEditAllowedIP);
		}

		return;
	}

	/**
	 * Applies every "others" group in turn. Each helper returns early when its own sub-bean is
	 * null, so one absent group does not stop the rest.
	 */
	private void applyOthersDefaults(DefaultValues aNewDefaultValues, HttpServletRequest aRequest,
		EditDefaultValuesBean$OthersBean aOthersBean)
	{
		if (aNewDefaultValues == null || aRequest == null || aOthersBean == null)
		{
			return;
		}

		applyTemporaryDirectoryDefaults(aNewDefaultValues, aRequest, aOthersBean);
		applyFollowLinkDefaults(aNewDefaultValues, aRequest, aOthersBean);
		applyVolumeShadowCopyDefaults(aNewDefaultValues, aRequest, aOthersBean);
		applyFilePermissionsValues(aNewDefaultValues, aRequest, aOthersBean);
		applyArchivedLogDeletionValues(aNewDefaultValues, aRequest, aOthersBean);
		applyCompressionsValues(aNewDefaultValues, aRequest, aOthersBean);
		applyEncryptionValues(aNewDefaultValues, aRequest, aOthersBean);
	}

	/**
	 * Copies the temporary-directory enable flag, then reconciles its entries against beans built
	 * from the current list.
	 */
	private void applyTemporaryDirectoryDefaults(DefaultValues aNewDefaultValues,
		HttpServletRequest aRequest, EditDefaultValuesBean$OthersBean aOthersBean)
	{
		if (aNewDefaultValues == null || aRequest == null || aOthersBean == null
			|| aOthersBean.getTemporaryDirectory() == null)
		{
			return;
		}

		TemporaryDirectorySettingsList lEditTemporaryDirectorySettingsList = aNewDefaultValues
			.getTemporaryDirectorySettingsList();
		lEditTemporaryDirectorySettingsList.setEnable(aOthersBean.getTemporaryDirectory()
			.isEnable());

		ArrayList lOriginalEditTemporaryDirectoryBeanList = ShowAccess
			.getEditTempDirBeanList(aRequest, lEditTemporaryDirectorySettingsList, true);

		syncTemporaryDirectories(aOthersBean.getEditTemporaryDirectoryBeanList(), // tempDirBeanList
			lOriginalEditTemporaryDirectoryBeanList, lEditTemporaryDirectorySettingsList);

		return;
	}

	/**
	 * Copies the follow-link enable flag, then reconciles follow-link entries against beans built
	 * from the current list.
	 */
	private void applyFollowLinkDefaults(DefaultValues aNewDefaultValues,
		HttpServletRequest aRequest, EditDefaultValuesBean$OthersBean aOthersBean)
	{
		if (aNewDefaultValues == null || aRequest == null || aOthersBean == null
			|| aOthersBean.getFollowLink() == null)
		{
			return;
		}

		FollowLinkSettingsList lEditFollowLinkSettingsList =
			aNewDefaultValues.getFollowLinkSettingsList();
		lEditFollowLinkSettingsList.setEnable(aOthersBean.getFollowLink().isEnable());

		ArrayList lOriginalEditFollowLinkBeanList =
			ShowAccess.getEditFollowLinkBeanList(aRequest, lEditFollowLinkSettingsList);

		syncFollowLinks(aOthersBean.getEditFollowLinkBeanList(), // followLinkBeanList
			lOriginalEditFollowLinkBeanList, lEditFollowLinkSettingsList);

		return;
	}

	/**
	 * Copies the volume-shadow-copy enable flag, then reconciles its entries against beans built
	 * from the current list.
	 */
	private void applyVolumeShadowCopyDefaults(DefaultValues aNewDefaultValues,
		HttpServletRequest aRequest, EditDefaultValuesBean$OthersBean aOthersBean)
	{
		if (aNewDefaultValues == null || aRequest == null || aOthersBean == null
			|| aOthersBean.getVolumeShadowCopy() == null)
		{
			return;
		}

		VolumeShadowCopySettingsList lEditVolumeShadowCopySettingsList =
			aNewDefaultValues.getVolumeShadowCopySettingsList();
		lEditVolumeShadowCopySettingsList.setEnable(aOthersBean.getVolumeShadowCopy().isEnable());

		ArrayList lOriginalEditVolumeShadowCopyBeanList =
			ShowAccess.getEditVolumeShadowCopyBeanList(aRequest, lEditVolumeShadowCopySettingsList);

		syncVolumeShadowCopies(aOthersBean.getEditVolumeShadowCopyBeanList(), // volumeShadowCopyBeanList
			lOriginalEditVolumeShadowCopyBeanList, lEditVolumeShadowCopySettingsList);

		return;
	}
}

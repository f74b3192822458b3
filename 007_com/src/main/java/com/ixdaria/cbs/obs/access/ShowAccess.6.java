package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> trigger = new ShowAccessClosure18();

	/**
	 * Merges the submitted command beans into c_module_cl by applied-module ID. Matched IDs take
	 * the copy path, unmatched ones are added, and IDs that were kept but not submitted are
	 * removed. c_keep_edit_commands_bean_list is consumed: matched entries are removed from it
	 * during the merge.
	 */
	private static void updateEditCommandsBeanList(ArrayList<EditCommandsBean> c_add_edit_commands_bean_list,
			ArrayList<EditCommandsBean> c_keep_edit_commands_bean_list, HttpServletRequest request,
			CommandSettingsList c_module_cl)
	{
		// Any null argument makes this a no-op, leaving the list unchanged.
		if (c_add_edit_commands_bean_list == null || request == null || c_keep_edit_commands_bean_list == null
				|| c_module_cl == null)
		{
			return;
		}

		// Add Command Settings
		for (EditCommandsBean add_command_bean : c_add_edit_commands_bean_list)
		{
			boolean l_found = false;
			
			// getSettings returns null when the bean has no applied modules. In that case the call
			// on getAppliedValueSettings() below would throw, so every submitted bean must carry
			// applied modules.
			AbstractSettings l_abs_settings = getSettings(add_command_bean, request, c_module_cl);

			// Update the old Command Settings
			for (Iterator<EditCommandsBean> keep_commands_bean_iterator = c_keep_edit_commands_bean_list
					.iterator(); keep_commands_bean_iterator.hasNext();)
			{
				EditCommandsBean l_keep_command_bean = keep_commands_bean_iterator.next();
				// IDs are matched with equals() on getId(). A bean whose applied modules or ID is
				// null throws NullPointerException here and aborts the whole update.
				if (l_keep_command_bean.getAppliedModules().getId().equals(add_command_bean.getAppliedModules().getId()))
				{
					l_found = true;
					// Removing the match means whatever stays in the keep list afterwards is
					// exactly the set of IDs the request no longer submits. The removal loop below
					// relies on this.
					keep_commands_bean_iterator.remove();
					break;
				}
			}
			if (l_found)
			{
				// A matched applied-module ID still needs an entry in the list. If the list has
				// none, the request's settings are dropped rather than added, so an ID that is
				// only in the keep list cannot be re-created here.
				AbstractSettings l_old_abs_settings = c_module_cl.get(l_abs_settings.getAppliedValueSettings().getID());
				if (l_old_abs_settings == null)
				{
					continue;
				}
				// Only the returned settings object receives the copy. Whether that alters what
				// the list already holds depends on what copy() writes into, and the new object
				// was never added, so the list keeps its stored entry.
				l_abs_settings.copy(l_old_abs_settings);				
			}
			else
			{
				c_module_cl.add(l_abs_settings);
			}
		}

		// Remove Command Settings
		for (EditCommandsBean keep_commands_bean : c_keep_edit_commands_bean_list)
		{
			AbstractSettings l_abs_settings = c_module_cl.get(keep_commands_bean.getAppliedModules().getId());
			if (l_abs_settings == null)
			{
				continue;
			}
			c_module_cl.remove(l_abs_settings);
		}
	}
		
	/**
	 * Builds a fresh CommandSettings for one applied-module bean. The empty strings and the
	 * trailing "" go to AppliedValueSettings as given. Returns null when the bean, request or list
	 * is null, or the bean has no applied modules.
	 */
	private static AbstractSettings getSettings(EditCommandsBean c_edit_commands_bean, HttpServletRequest c_request, CommandSettingsList c_module_cl)
	{
		if(c_edit_commands_bean == null || c_request == null || c_module_cl == null)
		{
			return null;
		}
		
		AppliedModulesBean l_applied_modules_bean = c_edit_commands_bean.getAppliedModules();
		if(l_applied_modules_bean == null)
		{
			return null;
		}
		
		List<ModuleSettings> l_module_name_list = getModuleList(l_applied_modules_bean);
		// getModeBean() is not null-checked. A null mode bean throws here.
		AppliedValueSettings l_applied_value_setting = new AppliedValueSettings(l_applied_modules_bean.getId(), l_applied_modules_bean.getName(),
				l_module_name_list, "", "", l_applied_modules_bean.getType(), l_applied_modules_bean.getModeBean().getMode(),"");	
		
		CommandSettings l_abs_command_settings = getCommandSettings(l_applied_value_setting, c_edit_commands_bean);	
				
		return l_abs_command_settings;
	}
	
	/**
	 * Never returns null. With a null argument the result is an empty CommandSettings that has no
	 * applied value settings set.
	 */
	private static CommandSettings getCommandSettings(AppliedValueSettings c_applied_value_settings, EditCommandsBean c_edit_commands_bean)
	{		
		CommandSettings l_command_setting = new CommandSettings();
		if(c_applied_value_settings == null || c_edit_commands_bean == null)
		{
			return l_command_setting;
		}
		// The pre list is filled before the post list. Each call only works on its own list, so
		// the order does not change the result.
		getCommandListInPolicy("pre", c_edit_commands_bean.getEditPreCommandBeanList(), l_command_setting);
		getCommandListInPolicy("post", c_edit_commands_bean.getEditPostCommandBeanList(), l_command_setting);
		l_command_setting.setAppliedValueSettings(c_applied_value_settings);
		return l_command_setting;
	}

	/**
	 * Merges submitted pre or post commands into c_command_setting by command ID. Only "pre" and
	 * "post" are acted on; any other type returns without change.
	 */
	private static void getCommandListInPolicy(String c_command_type, ArrayList<EditCommandBean> c_edit_commands_bean_list, CommandSettings c_command_setting)
	{
		if(c_command_type == null || "".equals(c_command_type) || c_edit_commands_bean_list== null || c_command_setting == null)
		{
			return;
		}

		List<Command> l_command_list = null;
		if ("pre".equals(c_command_type))
		{
			l_command_list = c_command_setting.getPreCommandList();
		}
		else if ("post".equals(c_command_type))
		{
			l_command_list = c_command_setting.getPostCommandList();
		}
		else
		{
			return;
		}
		
		// This snapshot is taken from the settings object's current list before any additions.
		// Entries left in it after matching are the commands to remove.
		ArrayList<EditCommandBean> l_edit_command_bean_list = 
			EditUser.getEditCommandBeanList(false, l_command_list, c_command_type);
		
		// Add command and update their settings
		for(EditCommandBean l_edit_command_bean: c_edit_commands_bean_list)
		{
			boolean l_found = false;
			Command l_command = new Command(l_edit_command_bean.getCommandId(), l_edit_command_bean.getName(),  
					l_edit_command_bean.getCommand(), l_edit_command_bean.getWorkingDir(), l_edit_command_bean.getType());	
			// A constructor never yields null, so this check never skips an entry.
			if(l_command == null)
			{
				continue;
			}
			
			for(Iterator<EditCommandBean> iterator = l_edit_command_bean_list.iterator(); iterator.hasNext();)
			{
				EditCommandBean l_old_command = iterator.next();
				// getCommandId() of the stored bean is dereferenced. A null ID throws
				// NullPointerException.
				if(l_old_command.getCommandId().equals(l_edit_command_bean.getCommandId()))
				{
					l_found = true;
					iterator.remove();
					break;
				}
			}
			if(l_found)
			{
				Command l_old_command = null;
				if ("pre".equals(c_command_type))
				{
					l_old_command = c_command_setting.getPreCommand(l_command.getID());
				}
				else if("post".equals(c_command_type))
				{
					l_old_command = c_command_setting.getPostCommand(l_command.getID());
				}
				if(l_old_command == null)
				{
					continue;
				}
				// clone runs on the new local Command, which is never added. So the stored command
				// for a matched ID stays as it was.
				l_command.clone(l_old_command);
			}
			else{
				if ("pre".equals(c_command_type))
				{
					c_command_setting.addPreCommand(l_command);
				}
				else if("post".equals(c_command_type))
				{
					c_command_setting.addPostCommand(l_command);
				}
			}
		}
		
		// Remove command
		for(EditCommandBean l_edit_command_bean: l_edit_command_bean_list)
		{
			Command l_command = null;
			if ("pre".equals(c_command_type))
			{
				l_command = c_command_setting.getPreCommand(l_edit_command_bean.getCommandId());
			}
			else if("post".equals(c_command_type))
			{
				l_command = c_command_setting.getPostCommand(l_edit_command_bean.getCommandId());
			}
			if(l_command == null)
			{
				continue;
			}
			if ("pre".equals(c_command_type))
			{
				c_command_setting.removePreCommand(l_command);
			}
			else if("post".equals(c_command_type))
			{
				c_command_setting.removePostCommand(l_command);
			}
		}
	}
	
	/**
	 * Sets the enable flag first, then merges the reminder beans against a list freshly read from
	 * the current settings. getReminder() is not null-checked.
	 */
	private static void updateReminder(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean c_edit_default_values_bean)
	{
		if(c_default_values == null || c_request == null || c_edit_default_values_bean == null)
		{
			return;
		}
		
		ReminderSettingsList l_reminder_settings_list = c_default_values.getReminderSettingsList();
		
		l_reminder_settings_list.setEnable(c_edit_default_values_bean.getReminder().isEnable());
		
		updateEditReminderBeanList(c_edit_default_values_bean.getEditReminderBeanList(), 
				getEditReminderBeanList(false, false, c_request,l_reminder_settings_list), c_request, l_reminder_settings_list);
	}

	/**
	 * Same add, copy and remove merge as the command version, keyed by applied-module ID, applied
	 * to reminder settings.
	 */
	private static void updateEditReminderBeanList(ArrayList<EditReminderBean> c_add_edit_reminder_bean_list,
			ArrayList<EditReminderBean> c_keep_edit_reminder_bean_list, HttpServletRequest c_request, ReminderSettingsList c_module_reminder_settings_list)
	{
		if(c_add_edit_reminder_bean_list == null || c_request == null || c_keep_edit_reminder_bean_list == null || c_module_reminder_settings_list == null)
		{
			return;
		}

		// Add Reminder Settings
		for(EditReminderBean l_add_edit_reminder_bean: c_add_edit_reminder_bean_list)
		{
			boolean l_found = false;

			AbstractSettings l_abs_reminder_settings = getSettings(l_add_edit_reminder_bean, c_request, c_module_reminder_settings_list);

			// Update the old Reminder Settings
			for (Iterator<EditReminderBean> l_edit_reminder_bean_iterator = c_keep_edit_reminder_bean_list
					.iterator(); l_edit_reminder_bean_iterator.hasNext();)
			{
				EditReminderBean l_keep_edit_reminder_bean = l_edit_reminder_bean_iterator.next();
				if (l_keep_edit_reminder_bean.getAppliedModules().getId()
						.equals(l_add_edit_reminder_bean.getAppliedModules().getId()))
				{
					l_found = true;
					l_edit_reminder_bean_iterator.remove();
					break;
				}
			}
			if (l_found)
			{
				AbstractSettings l_old_abs_settings = c_module_reminder_settings_list.get(l_abs_reminder_settings
						.getAppliedValueSettings().getID());
				if (l_old_abs_settings == null)
				{
					continue;
				}
				l_abs_reminder_settings.copy(l_old_abs_settings);				
			}
			else
			{
				c_module_reminder_settings_list.add(l_abs_reminder_settings);
			}
		}
		
		// Remove Reminder Settings
		for(EditReminderBean l_keep_edit_reminder_bean: c_keep_edit_reminder_bean_list)
		{
			AbstractSettings l_abs_reminder_settings = c_module_reminder_settings_list.get(l_keep_edit_reminder_bean.getAppliedModules().getId());
			if (l_abs_reminder_settings == null)
			{
				continue;
			}
			c_module_reminder_settings_list.remove(l_abs_reminder_settings);
		}	
	}
	
	/**
	 * Builds policy reminder settings from the bean's values and a new AppliedValueSettings.
	 * Returns null under the same conditions as the other getSettings overloads.
	 */
	private static AbstractSettings getSettings(EditReminderBean c_edit_reminder_bean,  HttpServletRequest c_request, ReminderSettingsList c_module_reminder_settings_list)
	{
		if(c_edit_reminder_bean == null || c_request == null || c_module_reminder_settings_list == null)
		{
			return null;
		}
		
		AppliedModulesBean l_applied_modules_bean = c_edit_reminder_bean.getAppliedModules();
		if(l_applied_modules_bean == null)
		{
			return null;
		}
		
		List<ModuleSettings> l_module_name_list = getModuleList(l_applied_modules_bean);
		AppliedValueSettings l_applied_value_setting = new AppliedValueSettings(l_applied_modules_bean.getId(), l_applied_modules_bean.getName(),
				l_module_name_list, "", "", l_applied_modules_bean.getType(), l_applied_modules_bean.getModeBean().getMode(),"");	
		
		ReminderSettings l_reminder_settings = getReminderSettings(c_edit_reminder_bean);	
		
		// The ReminderSettings used here is the policy-values class, written out in full to avoid
		// the clash with the imported com.ixdaria.obx.cxp.obs.ReminderSettings. Its arguments are
		// taken from the converted bean in the order the constructor expects.
		com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings  l_abs_reminder_settings = 
			new com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings(l_applied_value_setting, 
					l_reminder_settings.isLogoutBackupReminderEnabled(), 
					l_reminder_settings.getLogoutBackupReminderComputerName(), 
					l_reminder_settings.isOfflineBackupEnabled(), 
					l_reminder_settings.getOfflineBackupReminderComputerName(), 
					l_reminder_settings.getBackupIntervalDay(), 
					l_reminder_settings.getBackupIntervalHour(),
					l_reminder_settings.getOfflineNotificationDay(),
					l_reminder_settings.isShowOfflineBackupReminder());
			
		return l_abs_reminder_settings;
	}
	
	/**
	 * Stores the enable flag, then merges the bandwidth beans. getBandwidthControl() is not
	 * null-checked.
	 */
	private static void updateBandwidthControl(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean c_edit_default_values_bean)
	{
		if(c_default_values == null || c_request == null || c_edit_default_values_bean == null)
		{
			return;
		}
		
		BandwidthControlSettingsList l_bandwidth_control_settings_list = c_default_values.getBandwidthControlSettingsList();
		
		l_bandwidth_control_settings_list.setEnable(c_edit_default_values_bean.getBandwidthControl().isEnable());
		
		updateEditBandwidthControlsBeanList(c_edit_default_values_bean.getEditBandwidthControlsBeanList(),
				getEditBandwidthControlsBeanList(c_request, l_bandwidth_control_settings_list), c_request, l_bandwidth_control_settings_list);			
	}

	/**
	 * Same merge by applied-module ID, applied to bandwidth control settings. The keep list is
	 * consumed.
	 */
	private static void updateEditBandwidthControlsBeanList(
			ArrayList<EditBandwidthControlsBean> c_add_edit_bandwidth_control_bean_list,
			ArrayList<EditBandwidthControlsBean> c_keep_edit_bandwidth_control_bean_list,
			HttpServletRequest c_request, BandwidthControlSettingsList c_module_bandwidth_control_settings_list)
	{
		if(c_add_edit_bandwidth_control_bean_list == null || c_request == null || c_keep_edit_bandwidth_control_bean_list == null || c_module_bandwidth_control_settings_list == null)
		{
			return;
		}

		// Add Bandwidth Control Settings
		for(EditBandwidthControlsBean l_add_edit_bandwidth_control_bean: c_add_edit_bandwidth_control_bean_list)
		{
			boolean l_found = false;

			AbstractSettings l_abs_bandwidth_control_settings = getSettings(l_add_edit_bandwidth_control_bean, c_request, c_module_bandwidth_control_settings_list);

			// Update the old Bandwidth Control Settings
			for (Iterator<EditBandwidthControlsBean> l_edit_bandwidth_control_bean_iterator = c_keep_edit_bandwidth_control_bean_list
					.iterator(); l_edit_bandwidth_control_bean_iterator.hasNext();)
			{
				EditBandwidthControlsBean l_keep_edit_bandwidth_control_bean = l_edit_bandwidth_control_bean_iterator.next();
				if (l_keep_edit_bandwidth_control_bean.getAppliedModules().getId()
						.equals(l_add_edit_bandwidth_control_bean.getAppliedModules().getId()))
				{
					l_found = true;
					l_edit_bandwidth_control_bean_iterator.remove();
					break;
				}
			}
			if (l_found)
			{
				AbstractSettings l_old_abs_settings = c_module_bandwidth_control_settings_list.get(l_abs_bandwidth_control_settings
						.getAppliedValueSettings().getID());
				if (l_old_abs_settings == null)
				{
					continue;
				}
				l_abs_bandwidth_control_settings.copy(l_old_abs_settings);			
			}
			else
			{
				c_module_bandwidth_control_settings_list.add(l_abs_bandwidth_control_settings);
			}
		}
		
		// Remove Bandwidth Control Settings
		for(EditBandwidthControlsBean l_keep_edit_bandwidth_control_bean: c_keep_edit_bandwidth_control_bean_list)
		{
			AbstractSettings l_abs_bandwidth_control_settings = c_module_bandwidth_control_settings_list.get(l_keep_edit_bandwidth_control_bean.getAppliedModules().getId());
			if (l_abs_bandwidth_control_settings == null)
			{
				continue;
			}
			c_module_bandwidth_control_settings_list.remove(l_abs_bandwidth_control_settings);
		}
	}

	private static AbstractSettings getSettings(
			EditBandwidthControlsBean c_add_edit_bandwidth_control_bean, HttpServletRequest c_request,
			BandwidthControlSettingsList c_module_bandwidth_control_settings_list)
	{
		if(c_add_edit_bandwidth_control_bean == null || c_request == null || c_module_bandwidth_control_settings_list == null)
		{
			return null;
		}
		
		AppliedModulesBean l_applied_modules_bean = c_add_edit_bandwidth_control_bean.getAppliedModules();
		if(l_applied_modules_bean == null)
		{
			return null;
		}
		
		List<ModuleSettings> l_module_name_list = getModuleList(l_applied_modules_bean);
		AppliedValueSettings l_applied_value_setting = new AppliedValueSettings(l_applied_modules_bean.getId(), l_applied_modules_bean.getName(),
				l_module_name_list, "", "", l_applied_modules_bean.getType(), l_applied_modules_bean.getModeBean().getMode(),"");	
		
		BandwidthControlSettings l_bandwidth_control_settings = getBandwidthControlSettings(c_request, c_add_edit_bandwidth_control_bean);
				
		// Fully qualified to tell it apart from the imported cloud BandwidthControlSettings, which
		// is the source of the enabled flag, mode and control list.
		com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings l_abs_bandwidth_control_settings = 
			new com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings(
					l_applied_value_setting, 
					l_bandwidth_control_settings.isEnabled(), 
					l_bandwidth_control_settings.getMode(), 
					l_bandwidth_control_settings.getBandwidthControlList());	
			
		return l_abs_bandwidth_control_settings;
	}

	/**
	 * Stores the enable flag, then merges the allowed-IP beans. getAllowedIP() is not
	 * null-checked.
	 */
	private static void updateAllowedIP(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean c_edit_default_values_bean)
	{
		if(c_default_values == null || c_request == null || c_edit_default_values_bean == null)
		{
			return;
		}
		
		AllowedIPSettingsList l_allowed_ip_settings_list = c_default_values.getAllowedIPSettingsList();
		
		l_allowed_ip_settings_list.setEnable(c_edit_default_values_bean.getAllowedIP().isEnable());
		
		updateEditAllowedIPsBeanList(c_edit_default_values_bean.getEditAllowedIPsBeanList(), 
				getEditAllowedIPsBeanList(c_request, l_allowed_ip_settings_list),
				c_request, l_allowed_ip_settings_list);
	}
	
	/**
	 * Same merge by applied-module ID, applied to allowed-IP settings.
	 */
	private static void updateEditAllowedIPsBeanList(
			ArrayList<EditAllowedIPsBean> c_add_edit_allowed_ips_bean_list,
			ArrayList<EditAllowedIPsBean> c_keep_edit_allowed_ips_bean_list,
			HttpServletRequest c_request, AllowedIPSettingsList c_module_allowed_ip_settings_list)
	{
		if(c_add_edit_allowed_ips_bean_list == null || c_request == null || c_keep_edit_allowed_ips_bean_list == null || c_module_allowed_ip_settings_list == null)
		{
			return;
		}
	
		// Add Allowed IP Settings
		for(EditAllowedIPsBean l_add_edit_allowed_ips_bean: c_add_edit_allowed_ips_bean_list)
		{
			boolean l_found = false;

			AbstractSettings l_abs_allowed_ip_settings = getSettings(l_add_edit_allowed_ips_bean, c_request, c_module_allowed_ip_settings_list);

			// Update the old Allowed IP Settings
			for (Iterator<EditAllowedIPsBean> l_edit_allowed_ip_bean_iterator = c_keep_edit_allowed_ips_bean_list
					.iterator(); l_edit_allowed_ip_bean_iterator.hasNext();)
			{
				EditAllowedIPsBean l_keep_edit_allowed_ips_bean = l_edit_allowed_ip_bean_iterator.next();
				if (l_keep_edit_allowed_ips_bean.getAppliedModules().getId()
						.equals(l_add_edit_allowed_ips_bean.getAppliedModules().getId()))
				{
					l_found = true;
					l_edit_allowed_ip_bean_iterator.remove();
					break;
				}
			}
			if (l_found)
			{		
				AbstractSettings l_old_abs_settings = c_module_allowed_ip_settings_list.get(l_abs_allowed_ip_settings
						.getAppliedValueSettings().getID());
				if (l_old_abs_settings == null)
				{
					continue;
				}
				l_abs_allowed_ip_settings.copy(l_old_abs_settings);			
			}
			else
			{
				c_module_allowed_ip_settings_list.add(l_abs_allowed_ip_settings);
			}
		}
		
		// Remove Allowed IP Settings
		for(EditAllowedIPsBean l_keep_edit_allowed_ips_bean: c_keep_edit_allowed_ips_bean_list)
		{
			AbstractSettings l_abs_allowed_ip_settings = c_module_allowed_ip_settings_list.get(l_keep_edit_allowed_ips_bean.getAppliedModules().getId());
			if (l_abs_allowed_ip_settings == null)
			{
				continue;
			}
			c_module_allowed_ip_settings_list.remove(l_abs_allowed_ip_settings);
		}	
	}

	private static AbstractSettings getSettings(EditAllowedIPsBean c_add_edit_allowed_ips_bean, HttpServletRequest c_request, AllowedIPSettingsList c_module_allowed_ip_settings_list)
	{
		if(c_add_edit_allowed_ips_bean == null || c_request == null || c_module_allowed_ip_settings_list == null)
		{
			return null;
		}
		
		AppliedModulesBean l_applied_modules_bean = c_add_edit_allowed_ips_bean.getAppliedModules();
		if(l_applied_modules_bean == null)
		{
			return null;
		}
		
		List<ModuleSettings> l_module_name_list = getModuleList(l_applied_modules_bean);
		AppliedValueSettings l_applied_value_setting = new AppliedValueSettings(l_applied_modules_bean.getId(), l_applied_modules_bean.getName(),
				l_module_name_list, "", "", l_applied_modules_bean.getType(), l_applied_modules_bean.getModeBean().getMode(),"");	
		
		AllowedIPSettings l_abs_allowed_ip_settings = getAllowedIPSettings(l_applied_value_setting, c_add_edit_allowed_ips_bean);	
		return l_abs_allowed_ip_settings;
	}
	
	/**
	 * Never returns null. A null argument gives an empty AllowedIPSettings.
	 */
	private static AllowedIPSettings getAllowedIPSettings(AppliedValueSettings c_applied_value_settings, EditAllowedIPsBean c_add_edit_allowed_ips_bean)
	{
		AllowedIPSettings l_allowed_ip_settings = new AllowedIPSettings();
		if(c_applied_value_settings == null || c_add_edit_allowed_ips_bean == null)
		{
			return l_allowed_ip_settings;
		}
		getAllowedIPListInPolicy(c_add_edit_allowed_ips_bean, l_allowed_ip_settings);
		l_allowed_ip_settings.setAppliedValueSettings(c_applied_value_settings);
		return l_allowed_ip_settings;
	}
	
	/**
	 * Merges the submitted IP ranges by allowed-IP ID. The snapshot comes from the new,
	 * just-created settings object, so on this path nothing is normally matched or removed.
	 */
	private static void getAllowedIPListInPolicy(EditAllowedIPsBean c_add_edit_allowed_ips_bean, AllowedIPSettings c_allowed_ip_settings)
	{
		if(c_add_edit_allowed_ips_bean == null || c_allowed_ip_settings == null)
		{
			return;
		}

		List<AllowedIP> l_allowed_ip_list= c_allowed_ip_settings.getAllowedIPList();
		ArrayList<EditAllowedIPBean> l_edit_allowed_ip_bean_list = 
			EditUser.getEditAllowedIPBeanList(false, l_allowed_ip_list);
		
		// Add Allowed IP and update its settings
		for(EditAllowedIPBean l_edit_allowed_ip_bean: c_add_edit_allowed_ips_bean.getEditAllowedIPBeanList())
		{
			boolean l_found = false;
			// A range is built from its from and to values as given. No ordering or format check
			// is made here.
			AllowedIP l_allowed_ip = new AllowedIP(l_edit_allowed_ip_bean.getAllowedIPId(), l_edit_allowed_ip_bean.getFrom(), 
					l_edit_allowed_ip_bean.getTo());	
			
			for(Iterator<EditAllowedIPBean> iterator = l_edit_allowed_ip_bean_list.iterator(); iterator.hasNext();)
			{
				EditAllowedIPBean l_old_allowed_ip = iterator.next();
				if(l_old_allowed_ip.getAllowedIPId().equals(l_edit_allowed_ip_bean.getAllowedIPId()))
				{
					l_found = true;
					iterator.remove();
					break;
				}
			}
			if(l_found)
			{
				AllowedIP l_old_allowed_ip = c_allowed_ip_settings.getAllowedIP(l_allowed_ip.getID());
				if(l_old_allowed_ip == null)
				{
					continue;
				}
				l_allowed_ip.clone(l_old_allowed_ip);
			}
			else{
				c_allowed_ip_settings.addAllowedIP(l_allowed_ip);
			}
		}
		
		// Remove AllowedIP
		for(EditAllowedIPBean l_edit_allowed_ip_bean: l_edit_allowed_ip_bean_list)
		{
			AllowedIP l_allowed_ip = c_allowed_ip_settings.getAllowedIP(l_edit_allowed_ip_bean.getAllowedIPId());
			if(l_allowed_ip == null)
			{
				continue;
			}
			c_allowed_ip_settings.removeAllowedIP(l_allowed_ip);
		}
	}
	
	/**
	 * Each category is updated independently. One with a null sub-bean is skipped without
	 * affecting the rest.
	 */
	private static void updateOthers(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null)
		{
			return ;
		}
		updateTempDir(c_default_values, c_request, c_others_bean);	
		updateFollowLink(c_default_values, c_request, c_others_bean);	
		updateVolumeShadowCopy(c_default_values, c_request, c_others_bean);
		updateFilePermissions(c_default_values, c_request, c_others_bean);	
		updateArchivedLogDeletion(c_default_values, c_request, c_others_bean);	
		updateOpenDirect(c_default_values, c_request, c_others_bean);	
		updateGranularRestore(c_default_values, c_request, c_others_bean);
		updateCompressions(c_default_values, c_request, c_others_bean);		
        updateEncryption(c_default_values, c_request, c_others_bean);
	}
	
	/**
	 * A null temporary-directory bean leaves both its enable flag and its list untouched.
	 */
	private static void updateTempDir(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getTemporaryDirectory() == null)
		{
			return ;
		}
		
		TemporaryDirectorySettingsList l_temporary_directory_settings_list = c_default_values.getTemporaryDirectorySettingsList();
		
		l_temporary_directory_settings_list.setEnable(c_others_bean.getTemporaryDirectory().isEnable());
		
		// The final true flag is passed on to getEditTempDirBeanList. It is the only
		// other-settings category that takes such a flag.
		updateEditOthersBeanList(c_others_bean.getEditTemporaryDirectoryBeanList(), 
				getEditTempDirBeanList(c_request, l_temporary_directory_settings_list, true),
				l_temporary_directory_settings_list);
	}

	private static void updateFollowLink(
			DefaultValues c_default_values, HttpServletRequest c_request,
			EditDefaultValuesBean$OthersBean c_others_bean)
	{	
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getFollowLink() == null)
		{
			return ;
		}
		
		FollowLinkSettingsList l_follow_link_settings_list = c_default_values.getFollowLinkSettingsList();
		
		l_follow_link_settings_list.setEnable(c_others_bean.getFollowLink().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditFollowLinkBeanList(), 
				getEditFollowLinkBeanList(c_request, l_follow_link_settings_list),
				l_follow_link_settings_list);
	}
	
	private static void updateVolumeShadowCopy(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getVolumeShadowCopy() == null)
		{
			return ;
		}
		
		VolumeShadowCopySettingsList l_volume_shadow_copy_settings_list = c_default_values.getVolumeShadowCopySettingsList();

		l_volume_shadow_copy_settings_list.setEnable(c_others_bean.getVolumeShadowCopy().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditVolumeShadowCopyBeanList(), 
				getEditVolumeShadowCopyBeanList(c_request, l_volume_shadow_copy_settings_list),
				l_volume_shadow_copy_settings_list);
	}

	private static void updateFilePermissions(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getFilePermissions() == null)
		{
			return ;
		}
		
		FilePermissionsSettingsList l_file_permissions_settings_list = c_default_values.getFilePermissionsSettingsList();
		
		l_file_permissions_settings_list.setEnable(c_others_bean.getFilePermissions().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditFilePermissionsBeanList(), 
				getEditFilePermissionsBeanList(c_request, l_file_permissions_settings_list),
				l_file_permissions_settings_list);
	}
	
	private static void updateArchivedLogDeletion(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getArchivedLogDeletion() == null)
		{
			return ;
		}
		
		ArchivedLogDeletionSettingsList l_archived_log_deletion_settings_list = c_default_values.getArchivedLogDeletionSettingsList();
		
		l_archived_log_deletion_settings_list.setEnable(c_others_bean.getArchivedLogDeletion().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditArchivedLogDeletionBeanList(), 
				getEditArchivedLogDeletionBeanList(c_request, l_archived_log_deletion_settings_list),
				l_archived_log_deletion_settings_list);
	}

	private static void updateOpenDirect(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getOpenDirect() == null)
		{
			return ;
		}
		
		OpenDirectSettingsList l_open_direct_settings_list = c_default_values.getOpenDirectSettingsList();

		l_open_direct_settings_list.setEnable(c_others_bean.getOpenDirect().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditOpenDirectBeanList(), 
				getEditOpenDirectBeanList(c_request, l_open_direct_settings_list),
				l_open_direct_settings_list);
	}

	private static void updateGranularRestore(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getGranularRestore() == null)
		{
			return ;
		}
		
		GranularRestoreSettingsList l_granular_restore_settings_list = c_default_values.getGranularRestoreSettingsList();

		l_granular_restore_settings_list.setEnable(c_others_bean.getGranularRestore().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditGranularRestoreBeanList(), 
				getEditGranularRestoreBeanList(c_request, l_granular_restore_settings_list),
				l_granular_restore_settings_list);
	}
	
	private static void updateCompressions(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getCompressions() == null)
		{
			return ;
		}
		
		CompressionsSettingsList l_compressions_settings_list = c_default_values.getCompressionsSettingsList();

		l_compressions_settings_list.setEnable(c_others_bean.getCompressions().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditCompressionsBeanList(), 
				getEditCompressionsBeanList(c_request, l_compressions_settings_list),
				l_compressions_settings_list);
	}

}

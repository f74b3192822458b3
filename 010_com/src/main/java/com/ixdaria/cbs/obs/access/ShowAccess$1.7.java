package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.atl.jsp.ITrigger;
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
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Writes the edited default values back into a DefaultValues object. Each section sets its enable
 * flag first, then builds the list of entries currently stored, then reconciles the submitted
 * entries against that list by id.
 */
final class ShowAccess$1 implements ITrigger<ShowAccess>
{
   private void updateCommandSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
   {
      // If any argument is null nothing changes, not even the enable flag.
      if (values != null && request != null && bean != null)
      {
         CommandSettingsList commandSettingsList = values.getCommandSettingsList();
         commandSettingsList.setEnable(bean.getCommandLineTool().isEnable());
         // The existing list is fetched here and handed only to syncCommandSettings, which removes
         // entries from it while matching.
         syncCommandSettings(bean.getEditCommandsBeanList(), ShowAccess.getEditCommandsBeanList(request, commandSettingsList),
               request, commandSettingsList);
      }
   }

   // add new settings, update the ones already present and remove those no longer listed
   private void syncCommandSettings(ArrayList<EditCommandsBean> beanList, ArrayList<EditCommandsBean> existingList,
         HttpServletRequest request, CommandSettingsList settingsList)
   {
      if (beanList != null && request != null && existingList != null && settingsList != null)
      {
         // Suppose the stored ids are A, B and C and the submitted ids are B and D. B matches and
         // is taken out of existingList, and D is added. A and C then remain and are removed,
         // which leaves B and D.
         for (EditCommandsBean bean : beanList)
         {
            boolean found = false;
            AbstractSettings settings = buildCommandSettings(bean, request, settingsList);
            // Entries are matched by applied-modules id. A matched bean is removed from
            // existingList, so it can match only once. Whatever is left in existingList after this
            // loop is what the second loop deletes. The two loops must therefore stay in this
            // order, and existingList is consumed by this method.
            Iterator iterator = existingList.iterator();
            while (iterator.hasNext())
            {
               if (((EditCommandsBean) iterator.next()).getAppliedModules().getId()
                     .equals(bean.getAppliedModules().getId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            // If beanList holds the same id twice, the second one finds no match, because the
            // first already removed it. It is then added as a new entry.
            if (found)
            {
               AbstractSettings existingSettings = null;
               try
               {
                  // A lookup that throws ElementNotFoundExpt is treated like a null result. The
                  // submitted entry is then neither copied nor added, so it is dropped without
                  // notice.
                  existingSettings = settingsList.get(settings.getAppliedValueSettings().getID());
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               if (existingSettings == null)
               {
                  continue;
               }
               // The stored entry stays where it is in settingsList. Only copy is called between
               // it and the freshly built settings; nothing is added again.
               settings.copy(existingSettings);
            }
            else
            {
               settingsList.add(settings);
            }
         }
         for (EditCommandsBean bean : existingList)
         {
            AbstractSettings settings = null;
            try
            {
               // Removal uses the id of the leftover bean; an id that is no longer in settingsList
               // is skipped.
               settings = settingsList.get(bean.getAppliedModules().getId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (settings == null)
            {
               continue;
            }
            settingsList.remove(settings);
         }
      }
   }

   private AbstractSettings buildCommandSettings(EditCommandsBean bean, HttpServletRequest request, CommandSettingsList list)
   {
      if (bean != null && request != null && list != null)
      {
         AppliedModulesBean appliedModules = bean.getAppliedModules();
         if (appliedModules == null)
         {
            // A bean without applied modules yields null instead of settings.
            return null;
         }
         ArrayList modules = getEnabledModules(appliedModules);
         // Only id, name, the enabled modules, type and mode come from the applied-modules bean.
         // The empty strings are passed as they stand.
         return createCommandSettings(new AppliedValueSettings(appliedModules.getId(), appliedModules.getName(), modules, "", "",
               appliedModules.getType(), appliedModules.getModeBean().getMode(), ""), bean);
      }
      return null;
   }

   private CommandSettings createCommandSettings(AppliedValueSettings settings, EditCommandsBean bean)
   {
      // A CommandSettings object is always returned, never null. With a null argument it comes
      // back without any syncing and without applied value settings.
      CommandSettings commandSettings = new CommandSettings();
      if (settings != null && bean != null)
      {
         // Pre and post commands are synced separately into the new object before its applied
         // value settings are set.
         syncCommands("pre", bean.getEditPreCommandBeanList(), commandSettings);
         syncCommands("post", bean.getEditPostCommandBeanList(), commandSettings);
         commandSettings.setAppliedValueSettings(settings);
         return commandSettings;
      }
      return commandSettings;
   }

   // type is either "pre" or "post" and selects the command list to synchronize
   private void syncCommands(String type, ArrayList<EditCommandBean> list, CommandSettings settings)
   {
      if (type != null && !"".equals(type) && list != null && settings != null)
      {
         ArrayList commandList;
         if ("pre".equals(type))
         {
            commandList = settings.getPreCommandList();
         }
         else
         {
            if (!"post".equals(type))
            {
               // Any type other than exactly "pre" or "post" leaves settings untouched.
               return;
            }
            commandList = settings.getPostCommandList();
         }
         ArrayList editCommandBeanList = EditUser.getEditCommandBeanList(false, commandList, type);
         for (EditCommandBean bean : list)
         {
            boolean found = false;
            Command command = new Command(bean.getCommandId(), bean.getName(), bean.getCommand(),
                  bean.getWorkingDir(), bean.getType());
            if (command == null)
            {
               continue;
            }
            Iterator iterator = editCommandBeanList.iterator();
            while (iterator.hasNext())
            {
               // Commands are matched by command id. A matched bean is taken out of
               // editCommandBeanList, so the leftovers are exactly the stored commands that were
               // not submitted.
               if (((EditCommandBean) iterator.next()).getCommandId().equals(bean.getCommandId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            if (found)
            {
               Command existingCommand = null;
               try
               {
                  if ("pre".equals(type))
                  {
                     existingCommand = settings.getPreCommand(command.getID());
                  }
                  else if ("post".equals(type))
                  {
                     existingCommand = settings.getPostCommand(command.getID());
                  }
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               // A failed lookup counts as not found, and the submitted command is skipped.
               if (existingCommand == null)
               {
                  continue;
               }
               command.clone(existingCommand);
            }
            else
            {
               if ("pre".equals(type))
               {
                  settings.addPreCommand(command);
                  continue;
               }
               if ("post".equals(type))
               {
                  settings.addPostCommand(command);
               }
            }
         }
         // Each leftover command is looked up by id in the list of its own type and removed there.
         // An id no longer present is skipped.
         for (EditCommandBean bean : (ArrayList<EditCommandBean>) editCommandBeanList)
         {
            Command command = null;
            try
            {
               if ("pre".equals(type))
               {
                  command = settings.getPreCommand(bean.getCommandId());
               }
               else if ("post".equals(type))
               {
                  command = settings.getPostCommand(bean.getCommandId());
               }
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (command == null)
            {
               continue;
            }
            if ("pre".equals(type))
            {
               settings.removePreCommand(command);
               continue;
            }
            if ("post".equals(type))
            {
               settings.removePostCommand(command);
            }
         }
      }
   }

   private void updateReminderSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
   {
      if (values != null && request != null && bean != null)
      {
         ReminderSettingsList reminderSettingsList = values.getReminderSettingsList();
         reminderSettingsList.setEnable(bean.getReminder().isEnable());
         // Both flags are passed as false when the stored reminder beans are listed for
         // comparison.
         syncReminderSettings(bean.getEditReminderBeanList(),
               ShowAccess.getEditReminderBeanList(false, false, request, reminderSettingsList), request,
               reminderSettingsList);
      }
   }

   // add new settings, update the ones already present and remove those no longer listed
   private void syncReminderSettings(ArrayList<EditReminderBean> beanList, ArrayList<EditReminderBean> existingList,
         HttpServletRequest request, ReminderSettingsList settingsList)
   {
      if (beanList != null && request != null && existingList != null && settingsList != null)
      {
         // Same steps and loop-ordering rule as syncCommandSettings, keyed by applied-modules id.
         for (EditReminderBean bean : beanList)
         {
            boolean found = false;
            AbstractSettings settings = buildReminderSettings(bean, request, settingsList);
            Iterator iterator = existingList.iterator();
            while (iterator.hasNext())
            {
               if (((EditReminderBean) iterator.next()).getAppliedModules().getId()
                     .equals(bean.getAppliedModules().getId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            if (found)
            {
               AbstractSettings existingSettings = null;
               try
               {
                  existingSettings = settingsList.get(settings.getAppliedValueSettings().getID());
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               if (existingSettings == null)
               {
                  continue;
               }
               settings.copy(existingSettings);
            }
            else
            {
               settingsList.add(settings);
            }
         }
         for (EditReminderBean bean : existingList)
         {
            AbstractSettings settings = null;
            try
            {
               settings = settingsList.get(bean.getAppliedModules().getId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (settings == null)
            {
               continue;
            }
            settingsList.remove(settings);
         }
      }
   }

   private AbstractSettings buildReminderSettings(EditReminderBean bean, HttpServletRequest request, ReminderSettingsList list)
   {
      if (bean != null && request != null && list != null)
      {
         AppliedModulesBean appliedModules = bean.getAppliedModules();
         if (appliedModules == null)
         {
            return null;
         }
         ArrayList modules = getEnabledModules(appliedModules);
         AppliedValueSettings settings = new AppliedValueSettings(appliedModules.getId(), appliedModules.getName(),
               modules, "", "", appliedModules.getType(), appliedModules.getModeBean().getMode(), "");
         // The reminder values are read from the bean through ShowAccess.getReminderSettings. They
         // are then copied field by field into the policy-level ReminderSettings together with the
         // applied value settings.
         ReminderSettings reminderSettings = ShowAccess.getReminderSettings(bean);
         return new com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings(settings,
               reminderSettings.isLogoutBackupReminderEnabled(),
               reminderSettings.getLogoutBackupReminderComputerName(), reminderSettings.isOfflineBackupEnabled(),
               reminderSettings.getOfflineBackupReminderComputerName(), reminderSettings.getBackupIntervalDay(),
               reminderSettings.getBackupIntervalHour(), reminderSettings.getOfflineNotificationDay(),
               reminderSettings.isShowOfflineBackupReminder());
      }
      return null;
   }

   private void updateBandwidthControlSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
   {
      if (values != null && request != null && bean != null)
      {
         BandwidthControlSettingsList bandwidthControlSettingsList = values.getBandwidthControlSettingsList();
         bandwidthControlSettingsList.setEnable(bean.getBandwidthControl().isEnable());
         syncBandwidthControlSettings(bean.getEditBandwidthControlsBeanList(),
               ShowAccess.getEditBandwidthControlsBeanList(request, bandwidthControlSettingsList), request,
               bandwidthControlSettingsList);
      }
   }

   // add new settings, update the ones already present and remove those no longer listed
   private void syncBandwidthControlSettings(ArrayList<EditBandwidthControlsBean> beanList,
         ArrayList<EditBandwidthControlsBean> existingList, HttpServletRequest request,
         BandwidthControlSettingsList settingsList)
   {
      if (beanList != null && request != null && existingList != null && settingsList != null)
      {
         // Same steps and loop-ordering rule as syncCommandSettings, keyed by applied-modules id.
         for (EditBandwidthControlsBean bean : beanList)
         {
            boolean found = false;
            AbstractSettings settings = buildBandwidthControlSettings(bean, request, settingsList);
            Iterator iterator = existingList.iterator();
            while (iterator.hasNext())
            {
               if (((EditBandwidthControlsBean) iterator.next()).getAppliedModules().getId()
                     .equals(bean.getAppliedModules().getId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            if (found)
            {
               AbstractSettings existingSettings = null;
               try
               {
                  existingSettings = settingsList.get(settings.getAppliedValueSettings().getID());
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               if (existingSettings == null)
               {
                  continue;
               }
               settings.copy(existingSettings);
            }
            else
            {
               settingsList.add(settings);
            }
         }
         for (EditBandwidthControlsBean bean : existingList)
         {
            AbstractSettings settings = null;
            try
            {
               settings = settingsList.get(bean.getAppliedModules().getId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (settings == null)
            {
               continue;
            }
            settingsList.remove(settings);
         }
      }
   }

   private AbstractSettings buildBandwidthControlSettings(EditBandwidthControlsBean bean, HttpServletRequest request,
         BandwidthControlSettingsList list)
   {
      if (bean != null && request != null && list != null)
      {
         AppliedModulesBean appliedModules = bean.getAppliedModules();
         if (appliedModules == null)
         {
            return null;
         }
         ArrayList modules = getEnabledModules(appliedModules);
         AppliedValueSettings settings = new AppliedValueSettings(appliedModules.getId(), appliedModules.getName(),
               modules, "", "", appliedModules.getType(), appliedModules.getModeBean().getMode(), "");
         // The bandwidth values are read from the request and bean. Only the enabled flag, the
         // mode and the control list are carried into the policy-level settings.
         BandwidthControlSettings bandwidthControlSettings = ShowAccess.getBandwidthControlSettings(request, bean);
         return new com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings(settings,
               bandwidthControlSettings.isEnabled(), bandwidthControlSettings.getMode(),
               bandwidthControlSettings.getBandwidthControlList());
      }
      return null;
   }

   private void updateAllowedIPSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
   {
      if (values != null && request != null && bean != null)
      {
         AllowedIPSettingsList allowedIPSettingsList = values.getAllowedIPSettingsList();
         allowedIPSettingsList.setEnable(bean.getAllowedIP().isEnable());
         syncAllowedIPSettings(bean.getEditAllowedIPsBeanList(), ShowAccess.getEditAllowedIPsBeanList(request, allowedIPSettingsList),
               request, allowedIPSettingsList);
      }
   }

   // add new settings, update the ones already present and remove those no longer listed
   private void syncAllowedIPSettings(ArrayList<EditAllowedIPsBean> beanList, ArrayList<EditAllowedIPsBean> existingList,
         HttpServletRequest request, AllowedIPSettingsList settingsList)
   {
      if (beanList != null && request != null && existingList != null && settingsList != null)
      {
         // Same steps and loop-ordering rule as syncCommandSettings, keyed by applied-modules id.
         for (EditAllowedIPsBean bean : beanList)
         {
            boolean found = false;
            AbstractSettings settings = buildAllowedIPSettings(bean, request, settingsList);
            Iterator iterator = existingList.iterator();
            while (iterator.hasNext())
            {
               if (((EditAllowedIPsBean) iterator.next()).getAppliedModules().getId()
                     .equals(bean.getAppliedModules().getId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            if (found)
            {
               AbstractSettings existingSettings = null;
               try
               {
                  existingSettings = settingsList.get(settings.getAppliedValueSettings().getID());
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               if (existingSettings == null)
               {
                  continue;
               }
               settings.copy(existingSettings);
            }
            else
            {
               settingsList.add(settings);
            }
         }
         for (EditAllowedIPsBean bean : existingList)
         {
            AbstractSettings settings = null;
            try
            {
               settings = settingsList.get(bean.getAppliedModules().getId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (settings == null)
            {
               continue;
            }
            settingsList.remove(settings);
         }
      }
   }

   private AbstractSettings buildAllowedIPSettings(EditAllowedIPsBean bean, HttpServletRequest request, AllowedIPSettingsList list)
   {
      if (bean != null && request != null && list != null)
      {
         AppliedModulesBean appliedModules = bean.getAppliedModules();
         if (appliedModules == null)
         {
            return null;
         }
         ArrayList modules = getEnabledModules(appliedModules);
         return createAllowedIPSettings(new AppliedValueSettings(appliedModules.getId(), appliedModules.getName(), modules, "", "",
               appliedModules.getType(), appliedModules.getModeBean().getMode(), ""), bean);
      }
      return null;
   }

   private AllowedIPSettings createAllowedIPSettings(AppliedValueSettings settings, EditAllowedIPsBean bean)
   {
      AllowedIPSettings allowedIPSettings = new AllowedIPSettings();
      if (settings != null && bean != null)
      {
         syncAllowedIPs(bean, allowedIPSettings);
         allowedIPSettings.setAppliedValueSettings(settings);
         return allowedIPSettings;
      }
      return allowedIPSettings;
   }

   private void syncAllowedIPs(EditAllowedIPsBean bean, AllowedIPSettings settings)
   {
      if (bean != null && settings != null)
      {
         // Ranges are matched by allowed-IP id, not by address. A range whose from or to changed
         // but whose id stayed the same still counts as a match.
         ArrayList editAllowedIPBeanList = EditUser.getEditAllowedIPBeanList(false, settings.getAllowedIPList());
         for (EditAllowedIPBean ipBean : bean.getEditAllowedIPBeanList())
         {
            boolean found = false;
            // Each submitted range is built from the bean's id, from and to before matching, so
            // the id must be set for the match to work.
            AllowedIP ip = new AllowedIP(ipBean.getAllowedIPId(), ipBean.getFrom(), ipBean.getTo());
            Iterator iterator = editAllowedIPBeanList.iterator();
            while (iterator.hasNext())
            {
               if (((EditAllowedIPBean) iterator.next()).getAllowedIPId().equals(ipBean.getAllowedIPId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            if (found)
            {
               AllowedIP existingIP = null;
               try
               {
                  existingIP = settings.getAllowedIP(ip.getID());
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               if (existingIP == null)
               {
                  continue;
               }
               ip.clone(existingIP);
            }
            else
            {
               settings.addAllowedIP(ip);
            }
         }
         // Leftover beans are ranges that are stored but were not submitted; each one found by id
         // is removed.
         for (EditAllowedIPBean ipBean : (ArrayList<EditAllowedIPBean>) editAllowedIPBeanList)
         {
            AllowedIP ip = null;
            try
            {
               ip = settings.getAllowedIP(ipBean.getAllowedIPId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (ip == null)
            {
               continue;
            }
            settings.removeAllowedIP(ip);
         }
      }
   }

   /**
    * All sections run in this order regardless of each other. Each checks its own part of bean and
    * skips only itself when that part is null.
    */
   private void updateOthersSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null)
      {
         updateTemporaryDirectorySettings(values, request, bean);
         updateFollowLinkSettings(values, request, bean);
         updateVolumeShadowCopySettings(values, request, bean);
         updateFilePermissionsSettings(values, request, bean);
         updateArchivedLogDeletionSettings(values, request, bean);
         updateOpenDirectSettings(values, request, bean);
         updateSeventhOthersSettings(values, request, bean);
         updateEighthOthersSettings(values, request, bean);
         updateNinthOthersSettings(values, request, bean);
      }
   }

   private void updateTemporaryDirectorySettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      // This section also requires its temporary-directory part. Without it the section is left
      // unchanged, including its enable flag.
      if (values != null && request != null && bean != null && bean.getTemporaryDirectory() != null)
      {
         TemporaryDirectorySettingsList temporaryDirectorySettingsList = values.getTemporaryDirectorySettingsList();
         temporaryDirectorySettingsList.setEnable(bean.getTemporaryDirectory().isEnable());
         // The trailing true is passed as it stands when the stored temporary-directory beans are
         // listed.
         syncOthersSettings(bean.getEditTemporaryDirectoryBeanList(),
               ShowAccess.getEditTempDirBeanList(request, temporaryDirectorySettingsList, true),
               temporaryDirectorySettingsList);
      }
   }

   private void updateFollowLinkSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null && bean.getFollowLink() != null)
      {
         FollowLinkSettingsList followLinkSettingsList = values.getFollowLinkSettingsList();
         followLinkSettingsList.setEnable(bean.getFollowLink().isEnable());
         syncOthersSettings(bean.getEditFollowLinkBeanList(), ShowAccess.getEditFollowLinkBeanList(request, followLinkSettingsList),
               followLinkSettingsList);
      }
   }

   private void updateVolumeShadowCopySettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null && bean.getVolumeShadowCopy() != null)
      {
         VolumeShadowCopySettingsList volumeShadowCopySettingsList = values.getVolumeShadowCopySettingsList();
         volumeShadowCopySettingsList.setEnable(bean.getVolumeShadowCopy().isEnable());
         syncOthersSettings(bean.getEditVolumeShadowCopyBeanList(),
               ShowAccess.getEditVolumeShadowCopyBeanList(request, volumeShadowCopySettingsList),
               volumeShadowCopySettingsList);
      }
   }

   private void updateFilePermissionsSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null && bean.getFilePermissions() != null)
      {
         FilePermissionsSettingsList filePermissionsSettingsList = values.getFilePermissionsSettingsList();
         filePermissionsSettingsList.setEnable(bean.getFilePermissions().isEnable());
         syncOthersSettings(bean.getEditFilePermissionsBeanList(),
               ShowAccess.getEditFilePermissionsBeanList(request, filePermissionsSettingsList),
               filePermissionsSettingsList);
      }
   }

   private void updateArchivedLogDeletionSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null && bean.getArchivedLogDeletion() != null)
      {
         ArchivedLogDeletionSettingsList archivedLogDeletionSettingsList = values.getArchivedLogDeletionSettingsList();
         archivedLogDeletionSettingsList.setEnable(bean.getArchivedLogDeletion().isEnable());
         syncOthersSettings(bean.getEditArchivedLogDeletionBeanList(),
               ShowAccess.getEditArchivedLogDeletionBeanList(request, archivedLogDeletionSettingsList),
               archivedLogDeletionSettingsList);
      }
   }

   private void updateOpenDirectSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null && bean.getOpenDirect() != null)
      {
         OpenDirectSettingsList openDirectSettingsList = values.getOpenDirectSettingsList();
         openDirectSettingsList.setEnable(bean.getOpenDirect().isEnable());
         syncOthersSettings(bean.getEditOpenDirectBeanList(), ShowAccess.getEditOpenDirectBeanList(request, openDirectSettingsList),
               openDirectSettingsList);
      }
   }
}

package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

// Trigger for ShowAccess: builds source, schedule, CDP, destination, in-file delta and
// retention policy settings from the edit beans and synchronises default values into
// their settings lists.
final class ShowAccessClosure implements ITrigger<ShowAccess> {
   /**
    * Builds one source-settings entry; the concrete type is chosen by the runtime type of srcList
    * (file, filter or advanced). Returns null if any argument is null, the list type is none of
    * these three, or the needed bean or its applied module is missing.
    */
   private AbstractSettings buildSourceSettings(EditSourceBean src, HttpServletRequest request, AbstractSettingsList srcList) {
      if (src != null && request != null && srcList != null) {
         if (srcList instanceof FileSettingsList) {
            EditSourceBean.BackupSourceBean bean = src.getBackupSource();
            if (bean == null) {
               return null;
            }

            AppliedModuleBean appliedModBean = bean.getAppliedModule();
            if (appliedModBean == null) {
               return null;
            }

            // File source settings always apply to the FILE module only, whatever module the bean
            // names.
            ArrayList<String> modList = new ArrayList<String>();
            modList.add(IConstant$Module.FILE.getName());

            // The version argument is empty and the OS is fixed to Windows, which matches the
            // Windows-only folder flags passed below.
            AppliedValueSettings settings = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, "", IConstant$OS.WINDOWS.getName(), appliedModBean.getType(), appliedModBean.getModeBean().getMode());

            return new FileSettings(settings
                                  , appliedModBean.getVersion()
                                  , bean.isWinDesktop()
                                  , bean.isWinMyDocuments()
                                  , bean.isWinFavourites()
                                  , bean.isWinOutlook()
                                  , bean.isWinOutlookExpress()
                                  , bean.isWinMail()
                                  , bean.isWinLiveMail());
         } else if (srcList instanceof FilterSettingsList) {
            EditSourceBean.FilterSettingsBean bean = src.getFilterSettings();
            if (bean == null) {
               return null;
            }

            AppliedModuleBean appliedModBean = bean.getAppliedModule();
            if (appliedModBean == null) {
               return null;
            }

            ArrayList<String> modList = new ArrayList<String>();
            modList.add(IConstant$Module.FILE.getName());

            // Filter settings leave both version and OS empty.
            AppliedValueSettings settings = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, "", "", appliedModBean.getType(), appliedModBean.getModeBean().getMode());
            // The filter list and enabled flag are read from the request through ShowAccess, not
            // from the bean alone.
            FilterSettings ff = ShowAccess.getFilterSettings(request, bean);
            return new com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings(settings
                                    , ff.isEnabled()
                                    , (ArrayList)ff.getFilterList());
         } else if (srcList instanceof AdvancedSettingsList) {
            EditSourceBean.AdvancedBean bean = src.getAdvanced();
            if (bean == null) {
               return null;
            }

            AppliedModuleBean appliedModBean = bean.getAppliedModule();
            if (appliedModBean == null) {
               return null;
            }

            ArrayList<String> modList = new ArrayList<String>();
            // Advanced settings use the module named on the bean, unlike the file and filter
            // branches.
            modList.add(appliedModBean.getAppliedModule());

            AppliedValueSettings settings = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, appliedModBean.getVersion(), appliedModBean.getOsBean().getOs(), appliedModBean.getType(), appliedModBean.getModeBean().getMode());

            // Only the source paths are kept. Selected and deselected paths go into separate
            // lists, each in bean order.
            ArrayList<EditBackupSourceBean> srcBeanList = bean.getEditSelectSourceBeanList();
            ArrayList<String> selSrcList = new ArrayList<String>();
            for (EditBackupSourceBean srcBean: srcBeanList) {
               selSrcList.add(srcBean.getPath());
            }

            srcBeanList = bean.getEditDeselectSourceBeanList();
            ArrayList<String> desSrcList = new ArrayList<String>();
            for (EditBackupSourceBean srcBean: srcBeanList) {
               desSrcList.add(srcBean.getPath());
            }

            return new AdvancedSettings(settings
                                      , selSrcList
                                      , desSrcList);
         }

         return null;
      }

      return null;
   }

   /**
    * Pushes the edited schedule defaults into defVals: the list's enable flag is set first, then
    * its entries are synchronised against the beans previously derived from the same list. Does
    * nothing if any argument is null.
    */
   private void applyScheduleDefaults(DefaultValues defVals, HttpServletRequest request, EditDefaultValuesBean defValsBean) {
      if (defVals == null || request == null || defValsBean == null) {
         return;
      }

      ScheduleSettingsList scheduleSettingsList = defVals.getScheduleSettingsList();
      scheduleSettingsList.setEnable(defValsBean.getBackupSchedule().isEnable());

      ArrayList<EditSchedulesBean> newEditBckSchBeanList = defValsBean.getEditBackupScheduleBeanList();
      ArrayList<EditSchedulesBean> preEditBckSchBeanList = ShowAccess.getEditBackupScheduleBeanList(request, false, false, scheduleSettingsList);

      syncSchedules(newEditBckSchBeanList, preEditBckSchBeanList, request, scheduleSettingsList);
   }

   /**
    * Synchronises resList with the submitted beans, matching entries by applied-module id. Each
    * entry in preResList that matches a new bean is removed from preResList, so after the first
    * loop preResList holds only ids that were dropped from the form. The second loop then deletes
    * those from resList. The order of the two loops matters: running the deletion first would
    * delete entries that are still submitted. preResList is modified in place.
    */
   private void syncSchedules(ArrayList<EditSchedulesBean> newResList, ArrayList<EditSchedulesBean> preResList, HttpServletRequest request, ScheduleSettingsList resList) {
      if (newResList == null || preResList == null || resList == null) {
         return;
      }

      // Each new bean is matched against at most one previous bean. If the same id appears twice
      // in newResList, the first occurrence consumes the match and the second is added as a new
      // entry. An empty newResList leaves every previous entry in preResList, so all of them are
      // deleted.
      for (EditSchedulesBean newResBean: newResList) {
         boolean isFound = false;
         // The settings are built before matching, so they are built even when the stored entry
         // turns out to be missing.
         AbstractSettings newRes = buildScheduleSettings(newResBean, request, resList);
         for (Iterator<EditSchedulesBean> preResBeanIt = preResList.iterator(); preResBeanIt.hasNext();) {
            EditSchedulesBean resBean = preResBeanIt.next();
            if (resBean.getAppliedModule().getId().equals(newResBean.getAppliedModule().getId())) {
               isFound = true;
               // Removing the match here keeps it out of the deletion pass below.
               preResBeanIt.remove();
               break;
            }
         }
         if (isFound) {
            AbstractSettings res = null;
            try {
               res = resList.get(newRes.getAppliedValueSettings().getID());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }
            if (res == null) {
               // A matched id that is absent from resList is skipped, not re-added.
               continue;
            }
            // The stored entry is passed to copy on the freshly built settings; the entry's
            // position in resList is unchanged.
            newRes.copy(res);
         } else {
            resList.add(newRes);
         }
      }

      // Only ids that were present before and are not present now reach this point. Ids already
      // missing from resList are ignored.
      for (EditSchedulesBean preResBean: preResList) {
         AbstractSettings preRes = null;
         try {
            preRes = resList.get(preResBean.getAppliedModule().getId());
         } catch (SettingRuntimeException.ElementNotFoundExpt e) {
         }
         if (preRes == null) {
            continue;
         }

         resList.remove(preRes);
      }
   }

   /**
    * Builds a policy schedule entry from one edited bean. Returns null if any argument or the
    * bean's applied module is null. srcList is only null-checked.
    */
   private AbstractSettings buildScheduleSettings(EditSchedulesBean bean, HttpServletRequest request, ScheduleSettingsList srcList) {
      if (bean == null || request == null || srcList == null) {
         return null;
      }

      AppliedModuleBean appliedModBean = bean.getAppliedModule();
      if (appliedModBean == null) {
         return null;
      }

      ArrayList<String> modList = new ArrayList<String>();
      modList.add(appliedModBean.getAppliedModule());

      // The OS field is left empty for schedules; the version comes from the applied module.
      AppliedValueSettings avs = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, appliedModBean.getVersion(), "", appliedModBean.getType(), appliedModBean.getModeBean().getMode());
      // The schedule lists are resolved from the request for this module and version. They are
      // then passed on as raw ArrayList casts of the returned lists.
      ScheduleSettings ss = ShowAccess.getScheduleSettings(bean, request, appliedModBean.getAppliedModule(), appliedModBean.getVersion());
      return new com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings(avs
                                                                 , ss.isEnable()
                                                                 , ss.getComputerName()
                                                                 , (ArrayList)ss.getDailyScheduleList()
                                                                 , (ArrayList)ss.getWeeklyScheduleList()
                                                                 , (ArrayList)ss.getMonthlyScheduleList()
                                                                 , (ArrayList)ss.getCustomScheduleList());
   }

   /**
    * Same pattern as applyScheduleDefaults, applied to the CDP defaults: set the enable flag, then
    * synchronise the entries.
    */
   private void applyCdpDefaults(DefaultValues defVals, HttpServletRequest request, EditDefaultValuesBean defValsBean) {
      if (defVals == null || request == null || defValsBean == null) {
         return;
      }

      CdpSettingsList CdpSettingsList = defVals.getCdpSettingsList();
      CdpSettingsList.setEnable(defValsBean.getCdp().isEnable());


      ArrayList<EditCdpBean> newEditRegeBeanList = defValsBean.getEditCdpBeanList();
      ArrayList<EditCdpBean> preEditRegeBeanList = ShowAccess.getEditCdpBeanList(request, false, false, CdpSettingsList);

      syncCdps(newEditRegeBeanList, preEditRegeBeanList, request, CdpSettingsList);
   }

   /**
    * Same synchronisation rules as syncSchedules, applied to CDP entries keyed by applied-module
    * id. Unlike syncSchedules, this also returns early when request is null.
    */
   private void syncCdps(ArrayList<EditCdpBean> newResList, ArrayList<EditCdpBean> preResList, HttpServletRequest request, CdpSettingsList resList) {
      if (newResList == null || preResList == null || request == null || resList == null) {
         return;
      }

      for (EditCdpBean newResBean: newResList) {
         boolean isFound = false;
         AbstractSettings newRes = buildCdpSettings(newResBean, request, resList);
         for (Iterator<EditCdpBean> preResBeanIt = preResList.iterator(); preResBeanIt.hasNext();) {
            EditCdpBean resBean = preResBeanIt.next();
            if (resBean.getAppliedModule().getId().equals(newResBean.getAppliedModule().getId())) {
               isFound = true;
               preResBeanIt.remove();
               break;
            }
         }
         if (isFound) {
            AbstractSettings res = null;
            try {
               res = resList.get(newRes.getAppliedValueSettings().getID());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }
            if (res == null) {
               continue;
            }
            newRes.copy(res);
         } else {
            resList.add(newRes);
         }
      }

      for (EditCdpBean preResBean: preResList) {
         AbstractSettings preRes = null;
         try {
            preRes = resList.get(preResBean.getAppliedModule().getId());
         } catch (SettingRuntimeException.ElementNotFoundExpt e) {
         }
         if (preRes == null) {
            continue;
         }

         resList.remove(preRes);
      }
   }

   /**
    * Builds a CDP policy entry. Every CDP field is taken from the settings that ShowAccess
    * resolves from the request and bean, in the constructor's argument order.
    */
   private AbstractSettings buildCdpSettings(EditCdpBean bean, HttpServletRequest request, CdpSettingsList srcList) {
      if (bean == null || request == null || srcList == null) {
         return null;
      }

      AppliedModuleBean appliedModBean = bean.getAppliedModule();
      if (appliedModBean == null) {
         return null;
      }

      ArrayList<String> modList = new ArrayList<String>();
      modList.add(appliedModBean.getAppliedModule());

      AppliedValueSettings settings = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, appliedModBean.getVersion(), "", appliedModBean.getType(), appliedModBean.getModeBean().getMode());
      CdpSettings cdps = ShowAccess.getCdpSettingsV7(request, bean);
      return new com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings(settings
                                            , cdps.isEnable()
                                            , cdps.getTimeMarkInterval()
                                            , cdps.getMinUpdateInterval()
                                            , cdps.getType()
                                            , cdps.getSelectedSourceList()
                                            , cdps.getFilterList()
                                            , cdps.isExcludeSystemFiles()
                                            , cdps.getComputerName()
                                            , cdps.getMaxFileSize()
                                            , cdps.getBackupType()
                                            , cdps.getVersion()
                                            , cdps.getCdpBackupControlSettings());
   }

   /**
    * Previous destination beans are rebuilt with the system and custom destination lists, so that
    * existing entries resolve against the same destination choices the form offered.
    */
   private void applyDestinationDefaults(DefaultValues defVals, HttpServletRequest request, EditDefaultValuesBean defValsBean,
                                         ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestBeanList, ArrayList<EditCustomDestinationBean> customDestBeanList) {
      if (defVals == null || request == null || defValsBean == null) {
         return;
      }

      DestinationSettingsList destinationSettingsList = defVals.getDestinationSettingsList();
      destinationSettingsList.setEnable(defValsBean.getDestination().isEnable());

      ArrayList<EditDestinationsBean> newEditDestBeanList = defValsBean.getEditDestinationsBeanList();
      ArrayList<EditDestinationsBean> preEditDestBeanList = ShowAccess.getEditDestinationsBeanList(request, destinationSettingsList, systemDestBeanList, customDestBeanList);

      syncDestinations(newEditDestBeanList, preEditDestBeanList, request, destinationSettingsList);
   }

   /**
    * Same synchronisation rules as syncSchedules. Destination beans carry a multi-module
    * AppliedModulesBean, and matching uses its id.
    */
   private void syncDestinations(ArrayList<EditDestinationsBean> newResList, ArrayList<EditDestinationsBean> preResList, HttpServletRequest request, DestinationSettingsList resList) {
      if (newResList == null || preResList == null || request == null || resList == null) {
         return;
      }

      for (EditDestinationsBean newResBean: newResList) {
         boolean isFound = false;
         AbstractSettings newRes = buildDestinationSettings(newResBean, request, resList);
         for (Iterator<EditDestinationsBean> preResBeanIt = preResList.iterator(); preResBeanIt.hasNext();) {
            EditDestinationsBean resBean = preResBeanIt.next();
            if (resBean.getAppliedModules().getId().equals(newResBean.getAppliedModules().getId())) {
               isFound = true;
               preResBeanIt.remove();
               break;
            }
         }
         if (isFound) {
            AbstractSettings res = null;
            try {
               res = resList.get(newRes.getAppliedValueSettings().getID());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }
            if (res == null) {
               continue;
            }
            newRes.copy(res);
         } else {
            resList.add(newRes);
         }
      }

      for (EditDestinationsBean preResBean: preResList) {
         AbstractSettings preRes = null;
         try {
            preRes = resList.get(preResBean.getAppliedModules().getId());
         } catch (SettingRuntimeException.ElementNotFoundExpt e) {
         }
         if (preRes == null) {
            continue;
         }
         resList.remove(preRes);
      }
   }

   /**
    * Destination entries may apply to several modules; the module list comes from
    * getAppliedModuleList. Version and OS are left empty.
    */
   private AbstractSettings buildDestinationSettings(EditDestinationsBean bean, HttpServletRequest request, DestinationSettingsList srcList) {
      if (bean == null || request == null || srcList == null) {
         return null;
      }

      AppliedModulesBean appliedModBean = bean.getAppliedModules();
      if (appliedModBean == null) {
         return null;
      }

      ArrayList<String> modList = getAppliedModuleList(appliedModBean);
      AppliedValueSettings settings = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, "", "", appliedModBean.getType(), appliedModBean.getModeBean().getMode());
      DestinationSettings ds = ShowAccess.getDestinationSettings(bean, request);

      return new com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings(settings, ds.getConcurrencyLevel(), ds.getDestinationList());
   }

   /**
    * The in-file delta defaults follow the same pattern. The previous beans depend only on the
    * request and the list.
    */
   private void applyInFileDeltaDefaults(DefaultValues defVals, HttpServletRequest request, EditDefaultValuesBean defValsBean) {
      if (defVals == null || request == null || defValsBean == null) {
         return;
      }

      InFileDeltaSettingsList inFileDeltaSettingsList = defVals.getInFileDeltaSettingsList();
      inFileDeltaSettingsList.setEnable(defValsBean.getInFileDelta().isEnable());

      ArrayList<EditInFileDeltaBean> newEditInFDBeanList = defValsBean.getEditInFileDeltaBeanList();
      ArrayList<EditInFileDeltaBean> preEditInFDBeanList = ShowAccess.getEditInFileDeltaBeanList(request, inFileDeltaSettingsList);

      syncInFileDeltas(newEditInFDBeanList, preEditInFDBeanList, inFileDeltaSettingsList);
   }

   /**
    * Same synchronisation rules as syncSchedules. The request is not needed because in-file delta
    * settings are built from the bean alone.
    */
   private void syncInFileDeltas(ArrayList<EditInFileDeltaBean> newResList, ArrayList<EditInFileDeltaBean> preResList, InFileDeltaSettingsList resList) {
      if (newResList == null || preResList == null || resList == null) {
         return;
      }

      for (EditInFileDeltaBean newResBean : newResList) {
         boolean isFound = false;

         AbstractSettings newRes = buildInFileDeltaSettings(newResBean, resList);

         for (Iterator<EditInFileDeltaBean> preResBeanIt = preResList.iterator(); preResBeanIt.hasNext();) {
            EditInFileDeltaBean resBean = preResBeanIt.next();
            if (resBean.getAppliedModules().getId().equals(newResBean.getAppliedModules().getId())) {
               isFound = true;
               preResBeanIt.remove();
               break;
            }
         }

         if (isFound) {
            AbstractSettings res = null;
            try {
               res = resList.get(newRes.getAppliedValueSettings().getID());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }
            if (res == null) {
               continue;
            }
            newRes.copy(res);
         } else {
            resList.add(newRes);
         }
      }

      for (EditInFileDeltaBean preResBean: preResList) {
         AbstractSettings preRes = null;
         try {
            preRes = resList.get(preResBean.getAppliedModules().getId());
         } catch (SettingRuntimeException.ElementNotFoundExpt e) {
         }
         if (preRes == null) {
            continue;
         }

         resList.remove(preRes);
      }
   }

   /**
    * Builds an in-file delta entry from the bean without the request. Returns null when the bean,
    * the list or the bean's applied modules are null.
    */
   private AbstractSettings buildInFileDeltaSettings(EditInFileDeltaBean bean, InFileDeltaSettingsList srcList) {
      if (bean == null || srcList == null) {
         return null;
      }

      AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
      if (appliedModulesBean == null) {
         return null;
      }

      ArrayList<String> modList = getAppliedModuleList(appliedModulesBean);
      AppliedValueSettings appliedValueSettings = new AppliedValueSettings(
            appliedModulesBean.getId(),
            appliedModulesBean.getName(),
            modList,
            "",
            "",
            appliedModulesBean.getType(),
            appliedModulesBean.getModeBean().getMode());

      InFileDeltaSettings ifds = ShowAccess.getInFileDeltaSettings(bean);

      return new com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings(
              appliedValueSettings
            , ifds.isEnabled()
            , ifds.getDefaultDeltaType()
            , ifds.getDeltaBlockSize()
            , ifds.getMinDeltaFileSize()
            , ifds.getMaxNumOfDelta()
            , ifds.getMaxDeltaRatio()
            , ifds.isDeltaMergeEnabled()
            , ifds.getWeeklyInFileDeltaSchedule()
            , ifds.getMonthlyInFileDeltaSchedule());
   }

   /**
    * The retention policy defaults follow the same set-enable-then-synchronise pattern.
    */
   private void applyRetentionPolicyDefaults(DefaultValues defVals, HttpServletRequest request, EditDefaultValuesBean defValsBean) {
      if (defVals == null || request == null || defValsBean == null) {
         return;
      }

      RetentionPolicySettingsList rpsl = defVals.getRetentionPolicySettingsList();
      rpsl.setEnable(defValsBean.getRetentionPolicy().isEnable());

      ArrayList<EditRetentionPolicyBean> newEditRpBeanList = defValsBean.getEditRetentionPolicyBeanList();
      ArrayList<EditRetentionPolicyBean> preEditRpBeanList = ShowAccess.getEditRetentionPolicyBeanList(request, rpsl);

      syncRetentionPolicies(newEditRpBeanList, preEditRpBeanList, request, rpsl);
   }

   /**
    * Same synchronisation rules as syncSchedules, applied to retention policy entries matched by
    * applied-modules id.
    */
   private void syncRetentionPolicies(ArrayList<EditRetentionPolicyBean> newResList, ArrayList<EditRetentionPolicyBean> preResList, HttpServletRequest request, RetentionPolicySettingsList resList) {
      if (newResList == null || request == null || preResList == null || resList == null) {
         return;
      }

      for (EditRetentionPolicyBean newResBean : newResList) {
         boolean isFound = false;

         AbstractSettings newRes = buildRetentionPolicySettings(newResBean, request, resList);

         for (Iterator<EditRetentionPolicyBean> preResBeanIt = preResList.iterator(); preResBeanIt.hasNext();) {
            EditRetentionPolicyBean resBean = preResBeanIt.next();
            if (resBean.getAppliedModules().getId().equals(newResBean.getAppliedModules().getId())) {
               isFound = true;
               preResBeanIt.remove();
               break;
            }
         }

         if (isFound) {
            AbstractSettings res = null;
            try {
               res = resList.get(newRes.getAppliedValueSettings().getID());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }
            if (res == null) {
               continue;
            }
            newRes.copy(res);
         } else {
            resList.add(newRes);
         }
      }

      for (EditRetentionPolicyBean preResBean: preResList) {
         AbstractSettings preRes = null;
         try {
            preRes = resList.get(preResBean.getAppliedModules().getId());
         } catch (SettingRuntimeException.ElementNotFoundExpt e) {
         }
         if (preRes == null) {
            continue;
         }

         resList.remove(preRes);
      }
   }

}

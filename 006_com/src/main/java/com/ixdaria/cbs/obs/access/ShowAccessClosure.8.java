package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.vmware.LiveBackupUserListView;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DataMigrationSettings;
import com.ixdaria.obx.cxp.obs.DedupSettings;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

// Trigger for ShowAccess. Applies default and preempted values for the "others" modules and
// the source settings, merges module setting lists and adds backup sets to preempted settings.
final class ShowAccessClosure implements ITrigger<ShowAccess> {


    /**
     * Sets the file-permissions enable flag on the default values, then merges the bean's
     * per-module entries into that settings list. A null argument or a null file-permissions part
     * changes nothing.
     */
    private void applyFilePermissionsValues(DefaultValues aoDef, HttpServletRequest aoReq, EditDefaultValuesBean$OthersBean aoBean)
    {
        if (aoDef == null || aoReq == null || aoBean == null || aoBean.getFilePermissions() == null)
            return;

        FilePermissionsSettingsList lidList = aoDef.getFilePermissionsSettingsList();
        // The enable flag is set before the merge, so it is updated even when the merge itself
        // does nothing.
        lidList.setEnable(aoBean.getFilePermissions().isEnable());

        mergeOthersBeanLists(aoBean.getEditFilePermissionsBeanList(),
                             ShowAccess.getEditFilePermissionsBeanList(aoReq, lidList), lidList);
    }

    /**
     * Same steps as file permissions, for the archived-log-deletion settings list.
     */
    private void applyArchivedLogDeletionValues(DefaultValues aoDef, HttpServletRequest aoReq, EditDefaultValuesBean$OthersBean aoBean)
    {
        if (aoDef == null || aoReq == null || aoBean == null || aoBean.getArchivedLogDeletion() == null)
            return;

        ArchivedLogDeletionSettingsList lidList = aoDef.getArchivedLogDeletionSettingsList();
        lidList.setEnable(aoBean.getArchivedLogDeletion().isEnable());

        mergeOthersBeanLists(aoBean.getEditArchivedLogDeletionBeanList(),
                             ShowAccess.getEditArchivedLogDeletionBeanList(aoReq, lidList), lidList);
    }

    /**
     * Same steps as file permissions, for the compressions settings list.
     */
    private void applyCompressionsValues(DefaultValues aoDef, HttpServletRequest aoReq, EditDefaultValuesBean$OthersBean aoBean)
    {
        if (aoDef == null || aoReq == null || aoBean == null || aoBean.getCompressions() == null)
            return;

        CompressionsSettingsList lidList = aoDef.getCompressionsSettingsList();
        lidList.setEnable(aoBean.getCompressions().isEnable());
        mergeOthersBeanLists(aoBean.getEditCompressionsBeanList(),
                             ShowAccess.getEditCompressionsBeanList(aoReq, lidList), lidList);
    }
    /**
     * Same steps as file permissions, for the encryption settings list.
     */
    private void applyEncryptionValues(DefaultValues aoDef, HttpServletRequest aoReq, EditDefaultValuesBean$OthersBean aoBean)
    {
        if (aoDef == null || aoReq == null || aoBean == null || aoBean.getEncryption() == null)
            return;

        EncryptionSettingsList lidList = aoDef.getEncryptionSettingsList();
        lidList.setEnable(aoBean.getEncryption().isEnable());
        mergeOthersBeanLists(aoBean.getEditEncryptionBeanList(),
                             ShowAccess.getEditEncryptionBeanList(aoReq, lidList), lidList);
    }


    // Adds settings for beans without a match, copies matched ones and removes the settings
    // of beans that are left over in the destination list.
    private void mergeOthersBeanLists(ArrayList<EditOthersBean> aoBeanList,
                                      ArrayList<EditOthersBean> aoDestBeanList,
                                      AbstractSettingsList lidAsl)
    {
        // Any null argument makes the whole merge a no-op, so the settings list keeps every entry
        // it already had.
        if (aoBeanList == null || aoDestBeanList == null || lidAsl == null)
            return;

        // First pass: each incoming bean is paired with at most one destination bean that has the
        // same module ID. A paired destination bean is removed from aoDestBeanList, so the same
        // destination bean is never matched twice, and whatever is left afterwards has no incoming
        // bean.
        for (EditOthersBean lidBean : aoBeanList)
        {
            AbstractSettings lidAs   = createOthersSettings(lidBean, lidAsl);
            boolean          isMatch = false;
            // The iterator's remove is needed here; removing through the list during the loop
            // would throw ConcurrentModificationException.
            Iterator        iter    = aoDestBeanList.iterator();

            while(iter.hasNext())
            {
                EditOthersBean lidDestBean = (EditOthersBean)iter.next();

                // Both IDs come from the sub-bean picked by the list type, so a bean is matched
                // only on the module that this list holds.
                if (getOthersModuleId(lidDestBean, lidAsl).equals(getOthersModuleId(lidBean, lidAsl)))
                {
                    isMatch = true;
                    iter.remove();
                    break;
                }
            }

            if (isMatch)
            {
                AbstractSettings lidAsDest = null;
                try
                {
                    // Lookup is by the new object's applied-value ID, which is the applied
                    // module's ID from the same bean, so it finds the entry already stored for
                    // that module.
                    lidAsDest = lidAsl.get(lidAs.getAppliedValueSettings().getID());
                } catch(SettingRuntimeException.ElementNotFoundExpt lrEX)
                {}

                // No stored entry under that ID means there is nothing to copy, and the bean is
                // skipped without adding a duplicate.
                if (lidAsDest == null)
                    continue;

                lidAs.copy(lidAsDest);
            } else
            {
                // A bean with no destination match is new and is appended to the settings list.
                lidAsl.add(lidAs);
            }
        }

        // Second pass: beans still in aoDestBeanList were never matched, so their stored settings
        // are removed. For example, with stored modules A, B, C and incoming A, D: A is copied, D
        // is added and B and C are removed.
        for (EditOthersBean lidBean : aoDestBeanList)
        {
            AbstractSettings lidAsDest = null;
            try
            {
                // An ID with no stored entry is skipped rather than treated as an error.
                lidAsDest = lidAsl.get(getOthersModuleId(lidBean, lidAsl));
            } catch(SettingRuntimeException.ElementNotFoundExpt lrEX)
            {}

            if (lidAsDest == null)
                continue;

            lidAsl.remove(lidAsDest);
        }
    }

    /**
     * Returns the module ID from the sub-bean that matches the list type, and "" for a null bean
     * or a list type not listed here. Two beans that both give "" still compare as equal.
     */
    private String getOthersModuleId(EditOthersBean aoBean, AbstractSettingsList aoAsl)
    {
        if (aoBean == null)
            return "";

        // Temporary directory, compressions and encryption use a multi-module bean
        // (getAppliedModules); the other types use a single-module bean (getAppliedModule).
        if (aoAsl instanceof TemporaryDirectorySettingsList)
            return aoBean.getTempDir().getAppliedModules().getId();
        else if (aoAsl instanceof FollowLinkSettingsList)
            return aoBean.getFollowLink().getAppliedModule().getId();
        else if (aoAsl instanceof VolumeShadowCopySettingsList)
            return aoBean.getVolumeShadowCopy().getAppliedModule().getId();
        else if (aoAsl instanceof FilePermissionsSettingsList)
            return aoBean.getFilePermissions().getAppliedModule().getId();
        else if (aoAsl instanceof ArchivedLogDeletionSettingsList)
            return aoBean.getArchivedLogDeletion().getAppliedModule().getId();
        else if (aoAsl instanceof CompressionsSettingsList)
            return aoBean.getCompressions().getAppliedModules().getId();
        else if (aoAsl instanceof EncryptionSettingsList)
            return aoBean.getEncryption().getAppliedModules().getId();

        return "";
    }

    /**
     * Builds a fresh settings object for the list's own type from one bean, or returns null when
     * the bean, its temp-dir part, the list or the bean's applied-module part is null, or the list
     * type is not handled. The returned object is not yet in any list.
     */
    private AbstractSettings createOthersSettings(EditOthersBean aoBean, AbstractSettingsList aoAsl)
    {
        if (aoBean == null || aoBean.getTempDir() == null || aoAsl == null)
            return null;

        if (aoAsl instanceof TemporaryDirectorySettingsList)
        {
            EditOthersBean.TempDirBean lidBean           = aoBean.getTempDir();
            AppliedModulesBean         lidAppliedModules = lidBean.getAppliedModules();

            if (lidAppliedModules == null)
                return null;

            // Only the temporary-directory settings carry an OS value; every other type passes ""
            // in that position.
            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModules.getId(),
                                                                   lidAppliedModules.getName(),
                                                                   getAppliedModuleNames(lidAppliedModules),
                                                                   "",
                                                                   lidAppliedModules.getOsBean().getOs(),
                                                                   lidAppliedModules.getType(),
                                                                   lidAppliedModules.getModeBean().getMode());

            return (new TemporaryDirectorySettings(lidAvs,
                                                   lidBean.getPath(),
                                                   lidBean.isRemove()));
        } else if (aoAsl instanceof FollowLinkSettingsList)
        {
            EditOthersBean.FollowLinkBean lidBean        = aoBean.getFollowLink();
            AppliedModuleBean             lidAppliedModule = lidBean.getAppliedModule();

            if (lidAppliedModule == null)
                return null;

            // Follow-link, volume shadow copy and file permissions each apply only to the FILE
            // module, so their applicable-module list has that one name instead of the names from
            // the bean.
            ArrayList<String> lidApplicableModules = new ArrayList<String>();
            lidApplicableModules.add(IConstant$Module.FILE.getName());

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModule.getId(),
                                                                   lidAppliedModule.getName(),
                                                                   lidApplicableModules,
                                                                   "",
                                                                   "",
                                                                   lidAppliedModule.getType(),
                                                                   lidAppliedModule.getModeBean().getMode());

            return (new FollowLinkSettings(lidAvs, lidBean.isEnable()));
        } else if (aoAsl instanceof VolumeShadowCopySettingsList)
        {
            EditOthersBean.VolumeShadowCopyBean lidBean        = aoBean.getVolumeShadowCopy();
            AppliedModuleBean                   lidAppliedModule = lidBean.getAppliedModule();

            if (lidAppliedModule == null)
                return null;

            ArrayList<String> lidApplicableModules = new ArrayList<String>();
            lidApplicableModules.add(IConstant$Module.FILE.getName());

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModule.getId(),
                                                                   lidAppliedModule.getName(),
                                                                   lidApplicableModules,
                                                                   "",
                                                                   "",
                                                                   lidAppliedModule.getType(),
                                                                   lidAppliedModule.getModeBean().getMode());

            return (new VolumeShadowCopySettings(lidAvs, lidBean.isEnable()));
        } else if (aoAsl instanceof FilePermissionsSettingsList)
        {
            EditOthersBean.FilePermissionsBean lidBean        = aoBean.getFilePermissions();
            AppliedModuleBean                   lidAppliedModule = lidBean.getAppliedModule();

            if (lidAppliedModule == null)
                return null;

            ArrayList<String> lidApplicableModules = new ArrayList<String>();
            lidApplicableModules.add(IConstant$Module.FILE.getName());

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModule.getId(),
                                                                   lidAppliedModule.getName(),
                                                                   lidApplicableModules,
                                                                   "",
                                                                   "",
                                                                   lidAppliedModule.getType(),
                                                                   lidAppliedModule.getModeBean().getMode());

            return (new FilePermissionsSettings(lidAvs, lidBean.isEnable()));
        } else if (aoAsl instanceof ArchivedLogDeletionSettingsList)
        {
            EditOthersBean.ArchivedLogDeletionBean lidBean        = aoBean.getArchivedLogDeletion();
            AppliedModuleBean                   lidAppliedModule = lidBean.getAppliedModule();

            if (lidAppliedModule == null)
                return null;

            ArrayList<String> lidApplicableModules = new ArrayList<String>();
            // Archived log deletion applies only to the ORACLE_DB module.
            lidApplicableModules.add(IConstant$Module.ORACLE_DB.getName());

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModule.getId(),
                                                                   lidAppliedModule.getName(),
                                                                   lidApplicableModules,
                                                                   "",
                                                                   "",
                                                                   lidAppliedModule.getType(),
                                                                   lidAppliedModule.getModeBean().getMode());

            return (new ArchivedLogDeletionSettings(lidAvs, lidBean.isEnable(), lidBean.getDays()));
        } else if (aoAsl instanceof CompressionsSettingsList)
        {
            EditOthersBean.CompressionsBean lidBean           = aoBean.getCompressions();
            AppliedModulesBean              lidAppliedModules = lidBean.getAppliedModules();

            if (lidAppliedModules == null)
                return null;

            // Compressions and encryption take their applicable modules from the bean, so these
            // can cover more than one module.
            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModules.getId(),
                                                                   lidAppliedModules.getName(),
                                                                   getAppliedModuleNames(lidAppliedModules),
                                                                   "",
                                                                   "",
                                                                   lidAppliedModules.getType(),
                                                                   lidAppliedModules.getModeBean().getMode());

            return (new CompressionsSettings(lidAvs, lidBean.getType()));
        } else if (aoAsl instanceof EncryptionSettingsList)
        {
            EditOthersBean.EncryptionBean lidBean           = aoBean.getEncryption();
            AppliedModulesBean            lidAppliedModules = lidBean.getAppliedModules();

            if (lidAppliedModules == null)
                return null;

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModules.getId(),
                                                                   lidAppliedModules.getName(),
                                                                   getAppliedModuleNames(lidAppliedModules),
                                                                   "",
                                                                   "",
                                                                   lidAppliedModules.getType(),
                                                                   lidAppliedModules.getModeBean().getMode());

            // With encryption on, the algorithm, method, key, key length and type come from the
            // bean; getLength must hold a decimal integer, or parseInt throws
            // NumberFormatException.
            if (lidBean.isEnable())
            {
                return (new EncryptionSettings(lidAvs,
                                               lidBean.getAlgorithm(),
                                               lidBean.getMethod(),
                                               lidBean.getKey(),
                                               Integer.parseInt(lidBean.getLength()),
                                               lidBean.getType()));
            } else
            {
                // With encryption off, every crypto field comes from an empty CryptoSettings and
                // the type is the fixed "NOENCRYPT".
                CryptoSettings lidCs = CryptoSettings.createEmpty();

                return (new EncryptionSettings(lidAvs,
                                               lidCs.getAlgorithm(),
                                               lidCs.getMode(),
                                               lidCs.getPassword(),
                                               Integer.parseInt(lidCs.getKeySize()),
                                               "NOENCRYPT"));
            }
        }

        return null;
    }

    /**
     * Applies every group of preempted values from the request and the bean, ending with the
     * "others" modules. Any null among the values, request or bean leaves aoPv unchanged. The
     * destination lists are passed only to the destination step.
     */
    private void applyPreemptedValues(PreemptedValues aoPv,
                                      HttpServletRequest aoReq,
                                      EditPreemptedValuesBean aoBean,
                                      ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> aoSystemDestBeanList,
                                      ArrayList<EditCustomDestinationBean> aoCustomDestBeanList)
    {
        if (aoPv == null || aoReq == null || aoBean == null)
            return;

        // Each step works on the same aoPv; the order is kept as written, since later steps run on
        // what earlier ones have set.
        applySourceDefaultValues(aoPv, aoReq, aoBean.getSource());
        applyValuesBeanDefaults(aoPv, aoReq, aoBean);
        applyCdpDefaults(aoPv, aoReq, aoBean);
        applyDestinationDefaults(aoPv, aoReq, aoBean, aoSystemDestBeanList, aoCustomDestBeanList);
        applyInFileDeltaDefaults(aoPv, aoReq, aoBean);
        applyRetentionPolicyDefaults(aoPv, aoReq, aoBean);
        applyPreemptedSettings(aoPv, aoReq, aoBean);
        applyPreemptedOptions(aoPv, aoReq, aoBean);
        applyPreemptedOverrides(aoPv, aoReq, aoBean);
        applyPreemptedExtras(aoPv, aoReq, aoBean);
        applyOthersDefaultValues(aoPv, aoReq, aoBean.getOthers());
    }

    /**
     * Source defaults: filters first, then advanced source settings. A null source bean skips
     * both.
     */
    private void applySourceDefaultValues(PreemptedValues aoPv,
                                          HttpServletRequest aoReq,
                                          EditDefaultValuesBean.SourceBean aoBean)
    {
        if (aoPv == null || aoReq == null || aoBean == null)
            return;

        applyFilterSourceDefaults(aoPv, aoReq, aoBean);
        applyAdvancedSourceDefaults(aoPv, aoReq, aoBean);
    }

    /**
     * Applies the per-module "others" lists in a fixed order. A null others bean leaves them
     * unchanged.
     */
    private void applyOthersDefaultValues(PreemptedValues aoPv,
                                          HttpServletRequest aoReq,
                                          EditDefaultValuesBean$OthersBean aoBean)
    {
        if (aoPv == null || aoReq == null || aoBean == null)
            return;

        applyFollowLinkValues(aoPv, aoReq, aoBean);
        applyVolumeShadowCopyValues(aoPv, aoReq, aoBean);
        applyFilePermissionsValues(aoPv, aoReq, aoBean);
        applyArchivedLogDeletionValues(aoPv, aoReq, aoBean);
        applyCompressionsValues(aoPv, aoReq, aoBean);
    }

    /**
     * Same two-pass merge as the "others" lists, keyed on the backup set's general ID. Matched
     * sets are updated in place, unmatched incoming sets are added, and stored sets with no
     * incoming bean are removed.
     */
    private void mergeBackupSets(PreemptedBackupSetSettings aoPset,
                                 HttpServletRequest aoReq,
                                 ArrayList<EditBackupSetBean> aoBsBeanList,
                                 ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> aoSystemDestBeanList,
                                 ArrayList<EditCustomDestinationBean> aoCustomDestBeanList)
    {
        if (aoBsBeanList == null || aoReq == null || aoPset == null)
            return;

        ArrayList<EditBackupSetBean> lidDestBsBeanList;
        try
        {
            // Rebuilds the current backup sets as beans under the "OBM" type so that they can be
            // compared with the incoming beans by ID.
            lidDestBsBeanList = EditUser.getEditBackupSetBeanList(aoPset.getPreemptedBackupSetList(),
                                                                  "OBM", null,
                                                                  aoReq,
                                                                  aoSystemDestBeanList,
                                                                  aoCustomDestBeanList, null, null);
        } catch (LiveBackupUserListView lrEX)
        {
            // If the beans cannot be built, the method returns before changing aoPset at all.
            return;
        }

        for (EditBackupSetBean lidBean : aoBsBeanList)
        {
            boolean lidIsMatch = false;
            Iterator iter      = lidDestBsBeanList.iterator();

            while (iter.hasNext())
            {
                EditBackupSetBean lidDestBean = (EditBackupSetBean)iter.next();

                if (lidDestBean.getGeneral().getId().equals(lidBean.getGeneral().getId()))
                {
                    lidIsMatch   = true;
                    // Removing the match leaves only stored sets with no incoming counterpart, and
                    // those are deleted in the second loop.
                    iter.remove();
                    break;
                }
            }

            if (lidIsMatch)
            {
                PreemptedBackupSet lidSrc = null;
                try
                {
                    lidSrc = aoPset.getBackupSet(lidBean.getGeneral().getId());
                } catch(SettingRuntimeException.ElementNotFoundExpt eX)
                {}

                // lidSrc stays null when no stored set has this ID; it is passed on to
                // updateBackupSet as it is.
                ShowAccess.updateBackupSet(lidBean, aoReq, lidSrc);
            } else
            {
                addBackupSetSettings(lidBean, aoReq, aoPset);
            }
        }

        for (EditBackupSetBean lidBean : lidDestBsBeanList)
        {
            PreemptedBackupSet lidSrc = null;
            try
            {
                lidSrc = aoPset.getBackupSet(lidBean.getGeneral().getId());
            } catch(SettingRuntimeException.ElementNotFoundExpt eX)
            {}

            // A set already gone from aoPset is skipped.
            if (lidSrc == null)
                continue;

            aoPset.removeBackupSet(lidSrc);
        }
    }

    /**
     * Builds a preempted backup set from the bean and adds it. The method returns without adding
     * anything if the bean, request, target settings or any of the general, Windows user, source,
     * schedules, destinations, commands, others or allowed-IP parts is null.
     */
    private void addBackupSetSettings(EditBackupSetBean lidBean, HttpServletRequest aoReq, PreemptedBackupSetSettings lidDestBsSettings)
    {
        if (lidBean == null || aoReq == null || lidDestBsSettings == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean        lidGeneral        = lidBean.getGeneral();

        if (lidGeneral == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.WinUserAuthBean lidWinUserAuth    = lidGeneral.getWinUserAuth();

        if (lidWinUserAuth == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean          lidSource         = lidBean.getSource();

        if (lidSource == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean.AdvancedBean lidAdvanced      = lidSource.getAdvanced();
        // A missing advanced part gives empty selected and deselected source lists instead of
        // stopping the add.
        ArrayList lidSelectBSList   = (lidAdvanced == null ? new ArrayList() : ShowAccess.getBackupSourceList(lidAdvanced.getEditSelectSourceBeanList()));
        ArrayList lidDeselectBSList = (lidAdvanced == null ? new ArrayList() : ShowAccess.getBackupSourceList(lidAdvanced.getEditDeselectSourceBeanList()));

        com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean     lidSchedules      = lidBean.getSchedules();

        if (lidSchedules == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean lidDestinations   = lidBean.getDestinations();

        if (lidDestinations == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean       lidCommands       = lidBean.getCommands();

        if (lidCommands == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean lidOthers         = lidBean.getOthers();

        if (lidOthers == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean   lidAllowedIPs     = lidBean.getAllowedIPs();

        if (lidAllowedIPs == null)
            return;

        // The sub-beans of the others part (temp dir, volume shadow copy, file permissions,
        // compressions, follow link, encryption) are read without a null check, so each one must
        // be set. Fixed numbers (262144L, 60), empty strings, false and the newly built settings
        // objects are passed in place of values from the bean.
        PreemptedBackupSet lidPbs = new PreemptedBackupSet(lidGeneral.getId(),
                                                           lidGeneral.getName(),
                                                           262144L,
                                                           lidGeneral.getType(),
                                                           lidOthers.getTempDir().getPath(),
                                                           60,
                                                           lidWinUserAuth.getDomain(),
                                                           lidWinUserAuth.getUsername(),
                                                           lidWinUserAuth.getPassword(),
                                                           lidOthers.getVolumeShadowCopy().isEnable(),
                                                           "",
                                                           lidOthers.getTempDir().isRemove(),
                                                           lidOthers.getFilePermissions().isEnable(),
                                                           lidOthers.getCompressions().getType(),
                                                           lidOthers.getFollowLink().isEnable(),
                                                           lidGeneral.getOs(),
                                                           false,
                                                           ShowAccess.getApplicationSettings(lidGeneral, lidSource.getBackupSource()),
                                                           lidSelectBSList,
                                                           lidDeselectBSList,
                                                           ShowAccess.getInFileDeltaSettings(lidBean.getInFileDelta()),
                                                           ShowAccess.getScheduleSettings(lidSchedules, aoReq, lidGeneral.getType(), lidGeneral.getVersion()),
                                                           ShowAccess.getFilterSettings(aoReq, lidSource.getFilterSettings()),
                                                           ShowAccess.getRetentionPolicySettings(aoReq, lidBean.getRetentionPolicy()),
                                                           ShowAccess.getCommandList(lidCommands.getEditPreCommandBeanList()),
                                                           ShowAccess.getCommandList(lidCommands.getEditPostCommandBeanList()),
                                                           ShowAccess.getReminderSettings(lidBean.getReminder()),
                                                           new RunBackupSettings(),
                                                           ShowAccess.getCdpSettingsV7(aoReq, lidBean.getCdp()),
                                                           new CdpSettings("v6"),
                                                           ShowAccess.getEncryptionSettings(lidOthers.getEncryption()),
                                                           ShowAccess.getDestinationSettings(lidDestinations, aoReq),
                                                           ShowAccess.getBandwidthControlSettings(aoReq, lidBean.getBandwidthControls()),
                                                           new LocalCopySettings(),
                                                           ShowAccess.getAllowedIPList(lidAllowedIPs),
                                                           new DefaultBSetSettings(),
                                                           new IndexSettings(),
                                                           new DedupSettings(),
                                                           new DataMigrationSettings(),
                                                           new V6Passwords());

        // The set is added only after every part above has been built, so a failing getter leaves
        // aoPset unchanged.
        lidDestBsSettings.addBackupSet(lidPbs);
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditServerJobRunner;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.serverJobRunner.EditServerJobRunnerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.RecycleBinSettings;
import com.ixdaria.obx.cxp.cloud.RestoreDrillSettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ProxmoxVESettings;
import com.ixdaria.obx.cxp.obs.ServerJobRunnerSettings;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the edit beans behind the backup set page tabs from a BackupSet. Each helper creates its
 * sub-bean when missing and copies values into it. Read-only is the set-level flag OR'd with the
 * flag of the value behind each field.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
    /******************************************************************************************************************
     *
     * Static Methods
     *
     ******************************************************************************************************************/

    public static ArrayList<SelectOption> getMaxTransferUnitList(HttpServletRequest a_request)
    {
        ArrayList al = new ArrayList();
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.bandwidthControl.KB"),
                                "K"));
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.bandwidthControl.MB"),
                                "M"));
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.bandwidthControl.GB"),
                                "G"));

        return al;
    }

    private static void editAllowedIPs(BackupSet a_bSet, EditBackupSetBean a_editObj)
    {
        if (a_bSet == null || a_editObj == null)
            return;

        // An existing bean is reused, but its applied modules are reset on every call.
        EditAllowedIPsBean editAllowedIPsBean = a_editObj.getAllowedIPs();
        if (editAllowedIPsBean == null)
        {
            editAllowedIPsBean = new EditAllowedIPsBean();
            a_editObj.setAllowedIPs(editAllowedIPsBean);
        }

        editAllowedIPsBean.setAppliedModules(new AppliedModulesBean());

        // The set-level read-only flag is passed down so that both the list and its entries honour
        // it.
        editAllowedIPs(a_bSet.isReadOnly(), a_bSet.getAllowedIPList(), editAllowedIPsBean);
    }

    public static void editAllowedIPs(boolean a_isReadOnly, List<AllowedIP> a_allowedIPList, EditAllowedIPsBean a_editObj)
    {
        if (a_allowedIPList == null || a_editObj == null)
            return;

        // The whole list becomes read-only when the backup set is read-only or when any single
        // entry is. For example, with three entries where one is read-only, the list is locked,
        // but only that entry's bean is flagged unless the set itself is read-only.
        a_editObj.setReadOnly(a_isReadOnly || isAllowedIPReadOnly(a_allowedIPList));
        a_editObj.setEditAllowedIPBeanList(getEditAllowedIPBeanList(a_isReadOnly, a_allowedIPList));
    }
	
    private static boolean isAllowedIPReadOnly(List<AllowedIP> a_allowedIPList)
    {
        if (a_allowedIPList == null)
            return false;
        for (AllowedIP allowedIP : a_allowedIPList)
        {
            if (allowedIP.isReadOnly())
                return true;
        }
        return false;
    }

    public static ArrayList<EditAllowedIPBean> getEditAllowedIPBeanList(boolean a_isReadOnly, List<AllowedIP> a_allowedIPList)
    {
        ArrayList<EditAllowedIPBean> al = new ArrayList<EditAllowedIPBean>();

        if (a_allowedIPList == null)
            return al;

        for (AllowedIP allowedIP : a_allowedIPList)
        {
            // Each entry's read-only flag combines the set-level flag with the entry's own flag,
            // so a read-only set locks every row.
            al.add(new EditAllowedIPBean(allowedIP.getID(), allowedIP.getStartIP(), allowedIP.getEndIP(), a_isReadOnly || allowedIP.isReadOnly()));
        }

        return al;
    }
	

    private static void editServerJobRunner(BackupSet a_bSet, HttpServletRequest a_request, EditBackupSetBean a_editObj)
    {
        if (a_bSet == null || a_editObj == null)
            return;

        ServerJobRunnerSettings settings = a_bSet.getServerJobRunnerSettings();
        // Without runner settings, the section is skipped before any bean is created.
        if (settings == null)
            return;

        EditServerJobRunnerBean editObj = a_editObj.getServerJobRunner();
        if (editObj == null)
        {
            editObj = new EditServerJobRunnerBean();
            a_editObj.setServerJobRunner(editObj);
        }

        editObj.setRunnerHostId(settings.getRunnerHostId());
        editObj.setLocation(settings.getLocation());
        // This must come after setRunnerHostId, because the host list is built from the id just
        // stored on the bean.
        editObj.setRunnerHostList(EditServerJobRunner.getRunnerHostList(a_request, editObj.getRunnerHostId()));
        editObj.setReadOnly(a_bSet.isReadOnly() || settings.isReadOnly());
    }

    private static void editOthers(BackupSet a_bSet, HttpServletRequest a_request, EditBackupSetBean a_editObj)
    {
        // A missing request aborts the whole section, because the compression, encryption and
        // recycle bin parts need it for localized labels.
        if (a_bSet == null || a_request == null || a_editObj == null)
            return;

        EditOthersBean editObj = a_editObj.getOthers();
        if (editObj == null)
        {
            editObj = new EditOthersBean();
            a_editObj.setOthers(editObj);
        }

        // The type is stored first so the page can tell which of the sub-sections below apply.
        editObj.setBackupSetType(a_bSet.getType());

        editTempDir(a_bSet, editObj);
        editFollowLink(a_bSet, editObj);
        editVolumeShadowCopy(a_bSet, editObj);
        editNtfsSettings(a_bSet, editObj);
        editFilePermissions(a_bSet, editObj);
        editCompressions(a_bSet, a_request, editObj);
        editEncryption(a_bSet.getEncryptionSettings(), a_request, editObj);
        editRecycleBin(a_bSet, a_request, editObj);
        editArchivedLogDeletion(a_bSet, editObj);
        editOpenDirect(a_bSet, editObj);
        editGranularRestore(a_bSet, editObj);
        // This passes the existing restore drill bean rather than creating one. If it is null,
        // editRestoreDrill returns without filling anything.
        editRestoreDrill(a_bSet, a_bSet.getRestoreDrillSettings(), a_request, editObj.getRestoreDrill());
        editFileViewer(a_bSet, editObj);
    }

    private static void editTempDir(BackupSet a_bSet, EditOthersBean a_editObj)
    {
        if (a_bSet == null || a_editObj == null)
            return;

        EditOthersBean.TempDirBean editObj = a_editObj.getTempDir();
        if (editObj == null)
        {
            editObj = new EditOthersBean.TempDirBean();
            a_editObj.setTempDir(editObj);
        }

        // Applied modules are replaced on each call, so nothing from an earlier fill is carried
        // over.
        editObj.setAppliedModules(new AppliedModulesBean());
        editObj.setPath(a_bSet.getWorkingDir());
        editObj.setRemove(a_bSet.isDeleteTempFile());
        // The remove-temp option is hidden for exactly one backup set type, matched by its literal
        // name.
        editObj.setShowRemoveTemp(!"ShadowProtect Bare Metal".equals(a_bSet.getType()));
    }

    private static void editFollowLink(BackupSet a_bSet, EditOthersBean a_editObj)
    {
        if (a_bSet == null || a_editObj == null)
            return;

        EditOthersBean.FollowLinkBean editObj = a_editObj.getFollowLink();
        if (editObj == null)
        {
            editObj = new EditOthersBean.FollowLinkBean();
            a_editObj.setFollowLinkBean(editObj);
        }

        editObj.setMode("");
        editObj.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.FOLLOW_LINK.getName()));
        editObj.setEnable(a_bSet.isFollowLink());

        // When the set has no follow-link value, the read-only flag is left as it was, so a reused
        // bean keeps its earlier state. The sibling sections below follow the same rule.
        Value value = a_bSet.getFollowLinkValue();
        if (value == null)
            return;
        editObj.setReadOnly(a_bSet.isReadOnly() || value.isReadOnly());
    }

    private static void editVolumeShadowCopy(BackupSet a_bSet, EditOthersBean a_editObj)
    {
        if (a_bSet == null || a_editObj == null)
            return;

        EditOthersBean.VolumeShadowCopyBean editObj = a_editObj.getVolumeShadowCopy();
        if (editObj == null)
        {
            editObj = new EditOthersBean.VolumeShadowCopyBean();
            a_editObj.setVolumeShadowCopy(editObj);
        }

        editObj.setMode("");
        editObj.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.VOLUME_SHADOW_COPY.getName()));
        editObj.setEnable(a_bSet.isShadowCopyEnabled());

        Value value = a_bSet.getShadowCopyEnabledValue();
        if (value == null)
            return;
        editObj.setReadOnly(a_bSet.isReadOnly() || value.isReadOnly());
    }

    private static void editNtfsSettings(BackupSet a_bSet, EditOthersBean a_editObj)
    {
        if (a_bSet == null || a_editObj == null)
            return;

        EditOthersBean.NtfsVmSettingsBean editObj = a_editObj.getNtfsVmSettings();
        if (editObj == null)
        {
            editObj = new EditOthersBean.NtfsVmSettingsBean();
            a_editObj.setNtfsVmSettings(editObj);
        }

        editObj.setMode("");
        editObj.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.NTFS_VM.getName()));
        // Only the type reported by isProxmoxVEType carries the exclude-deleted and exclude-swap
        // settings.
        if (!a_bSet.isProxmoxVEType())
        {
            editObj.setExcludeDeletedFiles(false);
            editObj.setExcludeSwapFiles(false);
            return;
        }

        // The cast relies on the isProxmoxVEType check above. Other types skip it and get both
        // exclusions cleared.
        ProxmoxVESettings appSettings = (ProxmoxVESettings) a_bSet.getApplicationSettings();
        editObj.setExcludeDeletedFiles(appSettings.isExcludeDeletedFiles());
        editObj.setExcludeSwapFiles(appSettings.isExcludeSwapFiles());

        Value excludeDeletedFiles = appSettings.getExcludeDeletedFilesValue();
        Value excludeSwapFiles = appSettings.getExcludeSwapFilesValue();
        // With neither value present, the read-only flag is not touched. If either value is
        // read-only, the whole section is locked.
        if (excludeDeletedFiles == null && excludeSwapFiles == null)
            return;

        editObj.setReadOnly(a_bSet.isReadOnly() || (excludeDeletedFiles != null && excludeDeletedFiles.isReadOnly()) ||
                            (excludeSwapFiles != null && excludeSwapFiles.isReadOnly()));
    }

    private static void editFilePermissions(BackupSet a_bSet, EditOthersBean a_editObj)
    {
        if (a_bSet == null || a_editObj == null)
            return;

        EditOthersBean.FilePermissionsBean editObj = a_editObj.getFilePermissions();
        if (editObj == null)
        {
            editObj = new EditOthersBean.FilePermissionsBean();
            a_editObj.setFilePermissions(editObj);
        }

        editObj.setMode("");
        editObj.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.FILE_PERMISSION.getName()));
        editObj.setEnable(a_bSet.isUploadPermission());

        Value value = a_bSet.getUploadPermissionValue();
        if (value == null)
            return;
        editObj.setReadOnly(a_bSet.isReadOnly() || value.isReadOnly());
    }

    private static void editCompressions(BackupSet a_bSet, HttpServletRequest a_request, EditOthersBean a_editObj)
    {
        if (a_bSet == null || a_request == null || a_editObj == null)
            return;

        EditOthersBean.CompressionsBean editObj = a_editObj.getCompressions();
        if (editObj == null)
        {
            editObj = new EditOthersBean.CompressionsBean();
            a_editObj.setCompressions(editObj);
        }

        editObj.setAppliedModules(new AppliedModulesBean());

        editObj.setType(a_bSet.getCompressType());
        editObj.setTypeList(getCompressionTypeList(a_request));

        Value value = a_bSet.getCompressTypeValue();
        if (value == null)
            return;
        editObj.setReadOnly(a_bSet.isReadOnly() || value.isReadOnly());
    }

    public static ArrayList<SelectOption> getCompressionTypeList(HttpServletRequest a_request)
    {
        ArrayList<SelectOption> al = new ArrayList<SelectOption>();
        // The option values are the stored compression identifiers, and only the labels are
        // localized per request.
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.others.compressions.type.No"),
                                ""));
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.others.compressions.type.Normal"),
                                "GzipDefaultCompression"));
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.others.compressions.type.Fast"),
                                "GzipBestSpeedCompression"));
        // This label comes from ObxMessages rather than WebResources, so the request locale is
        // passed explicitly.
        al.add(new SelectOption(ObxMessages.messageBundle.getMessage("COMPRESS_TYPE_OPTIMAL_FOR_LOCAL",
                                                                     WebResources.getRequestLocale(a_request)), "SnappyDefaultCompression"));
        return al;
    }

    public static void editEncryption(EncryptionSettings a_encSettings, HttpServletRequest a_request, EditOthersBean a_editObj)
    {
        if (a_request == null || a_editObj == null)
            return;

        // Unlike the other sections, a fresh bean always replaces any existing one. It is attached
        // before the settings check, so the page gets an empty encryption bean even when there are
        // no settings.
        EditOthersBean.EncryptionBean editObj = new EditOthersBean.EncryptionBean();
        a_editObj.setEncryption(editObj);

        if (a_encSettings == null)
            return;

        // enabled when both mode and algorithm are set, or when an empty key is used with a hash key type
        editObj.setEnable((!"".equals(a_encSettings.getMode()) && !"".equals(a_encSettings.getAlgorithm())) ||
                          ("".equals(a_encSettings.getKey()) && EncryptionSettings.KeyType.HASH.getType().equals(a_encSettings.getKeyType())));

        // The key and key type are set in one call, because the bean takes them as a pair.
        editObj.setKeyNKeyType(a_encSettings.getKey(), a_encSettings.getKeyType());
        editObj.setRetypeKey(a_encSettings.getKey());
        editObj.setAlgorithm(a_encSettings.getAlgorithm());
        editObj.setMethod(a_encSettings.getMode());
        editObj.setLength(Integer.toString(a_encSettings.getKeyLength()));
        editObj.setTypeList(getEncryptionTypeList(a_request));
        editObj.setAlgorithmList(getEncryptionAlgorithmList(a_request));
        editObj.setType(a_encSettings.getType());
    }

    public static ArrayList<SelectOption> getEncryptionTypeList(HttpServletRequest a_request)
    {
        ArrayList<SelectOption> al = new ArrayList<SelectOption>();
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.others.encryption.encryptionType.Default"),
                                "DEFAULT"));
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.others.encryption.UserPassword"),
                                "PASSWORD"));
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.others.encryption.encryptionType.Custom"),
                                "CUSTOM"));
        return al;
    }

    public static ArrayList<SelectOption> getEncryptionAlgorithmList(HttpServletRequest a_request)
    {
        ArrayList<SelectOption> al = new ArrayList<SelectOption>();
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.others.encryption.algorithm.Twofish"),
                                "Twofish"));
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.others.encryption.algorithm.DES"),
                                "DESede"));
        al.add(new SelectOption(WebResources.getRequestMessage(a_request, "jsp.obs.access.user.backupSets.others.encryption.algorithm.AES"),
                                "AES"));
        return al;
    }

    private static void editRecycleBin(BackupSet a_bSet, HttpServletRequest a_request, EditOthersBean a_editObj)
    {
        if (a_bSet == null || a_request == null || a_editObj == null)
            return;

        RecycleBinSettings settings = a_bSet.getRecycleBinSettings();
        // Without recycle bin settings, no bean is created or updated, and any existing bean is
        // left untouched.
        if (settings == null)
            return;

        EditOthersBean.RecycleBinBean editObj = a_editObj.getRecycleBin();
        if (editObj == null)
        {
            editObj = new EditOthersBean.RecycleBinBean();
            a_editObj.setRecycleBin(editObj);
        }

        editObj.setAppliedModules(new AppliedModulesBean());

        editRecycleBin(a_bSet, settings, a_request, editObj);
    }

    public static void editRecycleBin(BackupSet a_bSet, RecycleBinSettings a_settings,
                                      HttpServletRequest a_request, EditOthersBean.RecycleBinBean a_editObj)
    {
        if (a_settings == null || a_request == null || a_editObj == null)
            return;

        a_editObj.setMode("");
        a_editObj.setEnable(a_settings.isEnabled());
        a_editObj.setRetentionPeriod(a_settings.getRetentionPeriod());
        // The interval list is rebuilt on every call from RecycleBinSettings.RETENTION_PERIODS, in
        // that array's order.
        a_editObj.setRecycleIntervals(getRecycleBinIntervalList());

        a_editObj.setReadOnly(a_bSet.isReadOnly() || a_settings.isReadOnly());
    }

    public static ArrayList<SelectOption> getRecycleBinIntervalList()
    {
        ArrayList<SelectOption> al = new ArrayList<SelectOption>();
        for (int i : RecycleBinSettings.RETENTION_PERIODS)
        {
            al.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }
        return al;
    }

        public static void editRestoreDrill(BackupSet a_bSet, RestoreDrillSettings a_restDrill,
                                        HttpServletRequest a_request,
                                        EditOthersBean.RestoreDrillBean a_editObj)
    {
        if (a_restDrill == null || a_request == null || a_editObj == null)
            return;

        a_editObj.setMode("");
        // The interval options are set before the current interval so that the bean holds both the
        // choices and the selection.
        a_editObj.setRestoreDrillIntervals(getRestoreDrillIntervalList());
        a_editObj.setEnabled(a_restDrill.isEnable());
        a_editObj.setRestoreDrillInterval(a_restDrill.getRestoreInterval());

        a_editObj.setReadOnly(a_bSet.isReadOnly() || a_restDrill.isReadOnly());
    }

    public static ArrayList<SelectOption> getRestoreDrillIntervalList()
    {
        ArrayList<SelectOption> al = new ArrayList<SelectOption>();
        for (int i : RestoreDrillSettings.RESTORE_INTERVALS)
        {
            al.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }
        return al;
    }


    private static void editFileViewer(BackupSet a_bSet, EditOthersBean a_editObj)
    {
        if (a_bSet == null || a_editObj == null)
            return;

        EditOthersBean.FileViewerBean editObj = a_editObj.getFileViewer();
        if (editObj == null)
        {
            editObj = new EditOthersBean.FileViewerBean();
            a_editObj.setFileViewer(editObj);
        }

        editObj.setMode("");
        editObj.setAppliedModules(new AppliedModulesBean());
        editObj.setEnable(a_bSet.isFileViewerEnabled());

        Value value = a_bSet.getFileViewerEnabledValue();
        if (value == null)
            return;
        editObj.setReadOnly(a_bSet.isReadOnly() || value.isReadOnly());
    }

    private static void editArchivedLogDeletion(BackupSet a_bSet, EditOthersBean a_editObj)
    {
        if (a_bSet == null || a_editObj == null)
            return;

        EditOthersBean.ArchivedLogDeletionBean editObj = a_editObj.getArchivedLogDeletion();
        if (editObj == null)
        {
            editObj = new EditOthersBean.ArchivedLogDeletionBean();
            a_editObj.setArchivedLogDeletion(editObj);
        }

        editObj.setMode("");
        editObj.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.ARCHIVED_LOG_DELETION.getName()));
        // A retention of 0 days or less shows as disabled. The day count is still copied, and 0 is
        // also one of the list options.
        editObj.setEnable(a_bSet.getLogRetentionDays() > 0);
        editObj.setDays(a_bSet.getLogRetentionDays());
        editObj.setDayList(getArchivedLogDeletionDayList());

        Value value = a_bSet.getLogRetentionDaysValue();
        if (value == null)
            return;
        editObj.setReadOnly(a_bSet.isReadOnly() || value.isReadOnly());
    }

    public static ArrayList<SelectOption> getArchivedLogDeletionDayList()
    {
        ArrayList<SelectOption> al = new ArrayList<SelectOption>();
        // This builds 17 options in total: 0 to 10 (11 values), then 14, 21 and 28, then 60, 100
        // and 365.
        for (int i = 0; i <= 10; i++)
        {
            al.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        for (int i = 14; i <= 28; i+=7)
        {
            al.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        al.add(new SelectOption(Integer.toString(60), Integer.toString(60)));
        al.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
        al.add(new SelectOption(Integer.toString(365), Integer.toString(365)));

        return al;
    }

    private static void editOpenDirect(BackupSet a_bSet, EditOthersBean a_editObj)
    {
        if (a_bSet == null || a_editObj == null)
            return;
        String type = a_bSet.getType();


        EditOthersBean.OpenDirectBean editObj = a_editObj.getOpenDirect();
        if (editObj == null)
        {
            editObj = new EditOthersBean.OpenDirectBean();
            a_editObj.setOpenDirect(editObj);
        }

        editObj.setMode("");
        editObj.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.OPENDIRECT.getName()));
        editObj.setEnable(a_bSet.isOpenDirectEnabled());
        // Read access is enabled only for sets of type FILE, independent of the enabled flag.
        editObj.setEnableRead("FILE".equals(type));

        // This value is looked up by its key string rather than through a typed getter like the
        // other sections use.
        Value value = a_bSet.getValue("openDirect-enabled");
        if (value == null)
            return;
        editObj.setReadOnly(a_bSet.isReadOnly() || value.isReadOnly());
    }
	
}

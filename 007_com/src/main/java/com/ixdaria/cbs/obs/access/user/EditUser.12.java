package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.afc.microsoft.MssqlConstants;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean.Page;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings.KeyType;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.obs.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.BackblazeDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.DropboxDestination;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.WasabiDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
    public static ArrayList<SelectOption> getVMwareVersionList()
    {
        ArrayList<SelectOption> versionList = new ArrayList<SelectOption>();
        // The index walks VMWARE_VERSION_HIDDEN in step with VMWARE_VERSION_OPTIONS, so the
        // hidden-flag array must be at least as long as the option array. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        int disabledIndex = 0;
        for (LocationOption option : IConstants.VMWARE_VERSION_OPTIONS)
        {
            // versions flagged in the parallel array are left out
            if (IConstants.VMWARE_VERSION_HIDDEN[disabledIndex])
            {
                // The index is advanced on the skip path too, so the next option still lines up
                // with its own flag.
                disabledIndex++;
                continue;
            }

            // The result keeps the order of VMWARE_VERSION_OPTIONS with the hidden entries
            // removed. For example, five options with flags {false, true, false, false, true} give
            // three entries: options 0, 2 and 3.
            versionList.add(new SelectOption(option.getName(), option.getValue()));
            disabledIndex++;
}

return versionList;
}

private static void editMSHyperV(BackupSet backupSet, EditGeneralBean editGeneralBean, String mode)
        {
            // With no backup set or no form bean, the call does nothing and creates no Hyper-V
            // bean.
            if (backupSet == null || editGeneralBean == null)
        {
            return;
}

        EditGeneralBean.MSHyperVBean hypervBean = editGeneralBean.getMsHyperV();
            if (hypervBean == null)
        {
            hypervBean = new EditGeneralBean.MSHyperVBean();
                editGeneralBean.setMsHyperV(hypervBean);
}

        // Mode and applied module are reset on every call, in both add and edit, before the
        // mode-specific fields are filled.
        hypervBean.setMode("");
            hypervBean.setAppliedModule(new AppliedModuleBean(Page.MSHYPERV.getName()));

            // Only the exact string "add" counts as add mode. Any other value, including null, is
            // treated as edit and reads the stored settings.
            if ("add".equals(mode))
        {
            hypervBean.setVersion("");
                hypervBean.setVersionList(getMSHyperVVersionList());
                hypervBean.setSelectVersion(true);
    }
    else
    {
            // Edit mode passes false, so the stored version is shown read-only and cannot be
            // re-selected.
            editMSHyperV(backupSet.getApplicationSettings(), false, hypervBean);
}
}

/**
 * Set version in form bean for editing or viewing User mode.
        *
 * @param appSettings MS Hyper V settings object
        * @param bSelectVersion true if allow to edit, else view only
        */
protected static void editMSHyperV(AbstractApplicationSettings appSettings, boolean bSelectVersion, EditGeneralBean.MSHyperVBean hypervBean)
        {
        // The call is a no-op unless the settings are Hyper-V settings and the bean exists. In
        // that case the bean keeps whatever version fields it already had.
        if (appSettings instanceof MSHypervSettings && hypervBean != null)
        {
        MSHypervSettings hyperVAppSettings = (MSHypervSettings) appSettings;
        hypervBean.setVersion(hyperVAppSettings.getVersion());
        // The raw version is stored for submission and the display version for showing. Both come
        // from the same settings value.
        hypervBean.setDisplayVersion(Util.getMsVmDisplayVersion(hyperVAppSettings.getVersion()));
        hypervBean.setVersionList(getMSHyperVVersionList());
        hypervBean.setSelectVersion(bSelectVersion);
}
}

/**
 * Get HyperV version list
        * @return version list
        */
public static ArrayList<SelectOption> getMSHyperVVersionList()
        {
        ArrayList<SelectOption> versionList = new ArrayList<SelectOption>();
        for (LocationOption option : HyperVUtils.serverVersions)
        {
        versionList.add(new SelectOption(option.getName(), option.getValue()));
}

        return versionList;
}

/**
 * Get MSSQL backup method type list
        * @param request servlet request object
        * @return method type list
        */
public static ArrayList<SelectOption> getMssqlMethodTypeList(HttpServletRequest request)
        {
        ArrayList<SelectOption> backupTypeList = new ArrayList<SelectOption>();
        // One entry per MssqlConstants.backupTypes item, in that order. The label is localized and
        // the value is the raw constant value.
        for (LocationOption backupTypeOp : MssqlConstants.backupTypes)
        {
        backupTypeList.add(new SelectOption(getDisplayBkpMode(request, backupTypeOp.getName()), backupTypeOp.getValue()));
}

        return backupTypeList;
}

/**
 * Get display values of MSSQL backup method
        * @param request servlet request object
        * @param bkpMode backup type name
        * @return display name of the backup type
        */
public static String getDisplayBkpMode(HttpServletRequest request, String bkpMode)
        {
        // Without a request there is no locale, so the untranslated name is returned as the label.
        if (request == null)
        {
        return bkpMode;
}

        if ("VSS".equals(bkpMode))
        {
        return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.VSS");
}
        else if ("ODBC".equals(bkpMode))
        {
        return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.ODBC");
}

        // Any name other than "VSS" or "ODBC" gets an empty label rather than null, so the option
        // still appears but shows blank.
        return "";
}

/**
 * @param request servlet request object
        * @return backup set authentication mode list
        */
public static ArrayList<SelectOption> getMssqlAuthenticationModeList(HttpServletRequest request)
        {
        ArrayList<SelectOption> authModeList = new ArrayList<SelectOption>();
        for (LocationOption authModeOp : MssqlConstants.authModes)
        {
        authModeList.add(new SelectOption(getAuthenticationMode(request, authModeOp.getName()), authModeOp.getValue()));
}

        return authModeList;
}

/**
 * Get display values of MSSQL Backup Set Authentication Mode
        * @param request servlet request object
        * @param authMode authentication mode name
        * @return authentication mode name
        */
public static String getAuthenticationMode(HttpServletRequest request, String authMode)
        {
        // Without a request there is no locale, so the untranslated mode name is returned as the
        // label.
        if (request == null)
        {
        return authMode;
}

        if ("SQL Server".equals(authMode))
        {
        return ObxMessages.MessageBundle.getMessage("MSSQL_SQL_SERVER_AUTH", WebResources.getRequestLocale(request));
}
        else if ("Windows".equals(authMode))
        {
        return ObxMessages.MessageBundle.getMessage("MSSQL_WIN_AUTH", WebResources.getRequestLocale(request));
}

        // Any mode other than "SQL Server" or "Windows" gets an empty label rather than null.
        return "";
}

private static void editMSSystem(BackupSet backupSet, EditGeneralBean editGeneralBean, String mode)
        {
        if (backupSet == null || editGeneralBean == null)
        {
        return;
}

        EditGeneralBean.MSSystemBean systemBean = editGeneralBean.getMsSystem();
        if (systemBean == null)
        {
        systemBean = new EditGeneralBean.MSSystemBean();
        editGeneralBean.setMsSystem(systemBean);
}

        // Mode and applied module are reset on every call, before the add or edit branch runs.
        systemBean.setMode("");
        systemBean.setAppliedModule(new AppliedModuleBean(Page.MSSYSTEM.getName()));

        // Add mode starts with an empty location and an editable option. Edit mode copies the
        // stored target and passes false, making it read-only.
        if ("add".equals(mode))
        {
        systemBean.setLocation("");
            systemBean.setEnableOption(true);
}
        else
        {
        editMSSystem(backupSet.getApplicationSettings(), false, systemBean);
}
}

/**
 * Set the location information to system bean object
        * @param appSettings MS Windows System Settings
        * @param systemBean EditGeneralBean.MSSystemBean
        */
protected static void editMSSystem(AbstractApplicationSettings appSettings, boolean bEnableOption, EditGeneralBean.MSSystemBean systemBean)
        {
        // The call is a no-op unless the settings are MS Windows System settings and the bean
        // exists.
        if (appSettings instanceof MSWindowsSystemSettings && systemBean != null)
        {
        systemBean.setLocation(((MSWindowsSystemSettings) appSettings).getBackupTarget());
        systemBean.setEnableOption(bEnableOption);
}
}

/**
 * Modify MSSystem State bean for editing user.
        *
 * @param backupSet BackupSet object
        * @param editGeneralBean EditGeneralBean which is modifying
 */
private static void editMSSystemState(BackupSet backupSet, EditGeneralBean editGeneralBean, String mode)
        {
        if (backupSet == null || editGeneralBean == null)
        {
        return;
}

        EditGeneralBean.MSSystemStateBean systemStateBean = editGeneralBean.getMsSystemState();
        if (systemStateBean == null)
        {
        systemStateBean = new EditGeneralBean.MSSystemStateBean();
        editGeneralBean.setMsSystemState(systemStateBean);
}

        // Mode and applied module are reset on every call, before the add or edit branch runs.
        systemStateBean.setMode("");
        systemStateBean.setAppliedModule(new AppliedModuleBean(Page.MSSYSTEM_STATE.getName()));

        // Add mode starts with an empty location and an editable option. Edit mode copies the
        // stored target and passes false, making it read-only.
        if ("add".equals(mode))
        {
        systemStateBean.setLocation("");
            systemStateBean.setEnableOption(true);
}
        else
        {
        editMSSystemState(backupSet.getApplicationSettings(), false, systemStateBean);
}
}

/**
 * Set the location information to system bean object
        * @param appSettings MS Windows System Settings
        * @param systemStateBean EditGeneralBean.MSSystemStateBean
        */
protected static void editMSSystemState(AbstractApplicationSettings appSettings, boolean bEnableOption, EditGeneralBean.MSSystemStateBean systemStateBean)
        {
        // The call is a no-op unless the settings are System State settings and the bean exists.
        if (appSettings instanceof MSWindowsSystemStateSettings && systemStateBean != null)
        {
        systemStateBean.setLocation(((MSWindowsSystemStateSettings) appSettings).getBackupTarget());
        systemStateBean.setEnableOption(bEnableOption);
}
}

/**
 * Populate EditGeneralBean.CloudFileBean according to backup set if mode = edit.
        *
 * @param backupSet BackupSet object
        * @param editGeneralBean EditGeneralBean which is modifying
 * @param mode mode add or edit
 */
private static void editCloudFileBackup(BackupSet backupSet, EditGeneralBean editGeneralBean, String mode, HttpServletRequest request)
        {
        if (backupSet == null || editGeneralBean == null)
        {
        return;
}

        EditGeneralBean.CloudFileBean cloudFileBean = editGeneralBean.getCloudFileBackup();
            if (cloudFileBean == null)
        {
            cloudFileBean = new EditGeneralBean.CloudFileBean();
                editGeneralBean.setCloudFileBackup(cloudFileBean);
}

        cloudFileBean.setMode("");

        // In add mode only the destination bean's mode is set. No destination details are loaded.
        if ("add".equals(mode))
        {
        cloudFileBean.getEditDestinationBean().setMode("add");
} else
        {
        String encryptionKey = null;
            // A set that does not run on the server and uses the ENCRYPT key type leaves the key
            // null, so stored destination passwords are not converted. Every other set tries the
            // token key.
            if(!backupSet.isRunOnServer() && backupSet.getEncryptionSettings() != null && KeyType.ENCRYPT.getType().equals(backupSet.getEncryptionSettings().getKeyType()))
        {
            // client-side encrypted set: no token key is used
        }
    else
        {
            try
                {
            // If the token key cannot be read, the key stays null. The destination is still
            // loaded, only without password conversion.
            encryptionKey = backupSet.getTokenEncryptionKey();
        } catch (Exception e)
                {
            // key stays null
        }
    }

                    editCloudFileBackup(backupSet.getApplicationSettings(), cloudFileBean, request, encryptionKey);
}
}

public static void editCloudFileBackup(AbstractApplicationSettings appSettings, EditGeneralBean.CloudFileBean cloudFileBean, HttpServletRequest request, String encryptionKey)
        {
        // The call returns without touching the bean unless the settings are cloud file settings
        // and a bean is given.
        if (!(appSettings instanceof CloudFileSettings) || cloudFileBean == null)
        {
        return;
}

        CloudFileSettings cloudFileSettings = (CloudFileSettings) appSettings;
        cloudFileBean.setRunOnServer(cloudFileSettings.isRunOnServer());

        // Mode and destination list are set before the null-destination check. An edit form with
        // no stored destination still gets its list, but no ID or destination type.
        cloudFileBean.getEditDestinationBean().setMode("edit");
            cloudFileBean.getEditDestinationBean().setDestinationList(getDestinationList(request, false, true, false, false, null, false, false, false));
        EditDestinationBean editDestinationBean = cloudFileBean.getEditDestinationBean();

        if (cloudFileSettings.getDestination() == null)
        {
            return;
}

            // Work on a copy so the settings' own destination is left unchanged
        AbstractDestination destination = cloudFileSettings.getDestination().clone();

            // Passwords are converted on the clone only, and only when a key was obtained. With a
            // null key the bean receives the values as stored.
            if (encryptionKey != null)
        {
                // Convert the copy's stored passwords with the token key
            com.ixdaria.obx.cxp.obs.User.convertSettingPasswords(SessionManager.instance, false, encryptionKey, destination);
        }


        // The ID is copied before the type checks. A destination of a type not listed below still
        // gets its ID but no destination name or type-specific bean.
        if (destination != null)
        {
            editDestinationBean.setID(destination.getID());
}
        
        // The first matching instanceof wins. If one of these destination classes extends another,
        // the subclass must be tested before its parent, or it will be shown as the parent type.
        if (destination instanceof AliyunDestination)
        {
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AliyunBean aliyunBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AliyunBean();
        convertAliyunDest2Bean((AliyunDestination) destination, request, aliyunBean);

        // The name set here must match the type-specific bean set next to it. The form reads the
        // destination name to find the filled-in bean.
        cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.Aliyun.name());
            editDestinationBean.setAliyun(aliyunBean);
}
        else if(destination instanceof AWSCompatibleDestination)
        {
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AWSCompatibleBean awsCompatibleBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AWSCompatibleBean();
        convertAWSDest2Bean((AWSCompatibleDestination) destination, awsCompatibleBean);

        cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.AWSCompatible.name());
            editDestinationBean.setAwsCompatible(awsCompatibleBean);
}
            else if(destination instanceof WasabiDestination)
        {
                com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.WasabiBean wasabiBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.WasabiBean();
            convertWasabiDest2Bean((WasabiDestination) destination, request, wasabiBean);

                cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.Wasabi.name());
            editDestinationBean.setWasabi(wasabiBean);
}
        else if(destination instanceof BackblazeDestination)
        {
            com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.BackblazeBean backBlazeBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.BackblazeBean();
        convertBackblazeDest2Bean((BackblazeDestination) destination, backBlazeBean);

            cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.Backblaze.name());
        editDestinationBean.setBackblaze(backBlazeBean);
}
        else if(destination instanceof AmazonS3Destination)
        {
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.S3Bean s3Bean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.S3Bean();
        convertS3Dest2Bean((AmazonS3Destination) destination, request, s3Bean);

        cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.S3.name());
            editDestinationBean.setS3(s3Bean);
}
        else if(destination instanceof GoogleCloudStorageDestination)
        {
            com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.GCSBean gcsBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.GCSBean();
        // GCS conversion also receives the shared destination bean, unlike most other types, so it
        // may write to fields outside gcsBean.
        convertGCSDest2Bean((GoogleCloudStorageDestination) destination, request, gcsBean, editDestinationBean);

            cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.GCS.name());
        editDestinationBean.setGcs(gcsBean);
}
        else if(destination instanceof GoogleDriveDestination)
        {
            com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.GDBean gdBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.GDBean();
            convertGoogleDriveDest2Bean((GoogleDriveDestination) destination, gdBean);

                cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.GDrive.name());
            editDestinationBean.setGd(gdBean);
        }
            else if(destination instanceof AmazonCloudDriveDestination)
        {
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AmazonCloudDriveBean amazonCloudDriveBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AmazonCloudDriveBean();
        convertAmazonCloudDriveDest2Bean((AmazonCloudDriveDestination) destination, amazonCloudDriveBean);

            cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.CloudDrive.name());
        editDestinationBean.setAmazonCloudDrive(amazonCloudDriveBean);
}
        else if(destination instanceof WindowsAzureDestination)
        {
            com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AzureBean azureBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AzureBean();
        convertWindowsAzureDest2Bean((WindowsAzureDestination) destination, request, azureBean);

            cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.Azure.name());
        editDestinationBean.setAzure(azureBean);
}       
        else if(destination instanceof OneDrive4BizDestination)
        {
            com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.OneDrive4BizBean oneDrive4BizBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.OneDrive4BizBean();
            convertOneDrive4BizDest2Bean((OneDrive4BizDestination)destination, request, oneDrive4BizBean);

            cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.OneDrive4Biz.name());
            editDestinationBean.setOneDrive4Biz(oneDrive4BizBean);
}
            else if(destination instanceof OneDriveDestination)
        {
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.OneDriveBean oneDriveBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.OneDriveBean();
        convertOneDriveDest2Bean((OneDriveDestination) destination, oneDriveBean);

            cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.OneDrive.name());
        editDestinationBean.setOneDrive(oneDriveBean);
}
        else if(destination instanceof RackspaceDestination)
        {
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.RackspaceBean rackspaceBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.RackspaceBean();
        convertRackspaceDest2Bean((RackspaceDestination) destination, request, rackspaceBean);

        cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.Rackspace.name());
            editDestinationBean.setRackspace(rackspaceBean);
}
        else if(destination instanceof OpenStackDestination)
        {
            com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.OpenstackBean openstackBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.OpenstackBean();
        convertOpenStackDest2Bean((OpenStackDestination) destination, openstackBean);

            cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.OpenStack.name());
            editDestinationBean.setOpenstack(openstackBean);
}
        else if(destination instanceof DropboxDestination)
        {
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.DropboxBean dropboxBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.DropboxBean();
        convertDropboxDest2Bean((DropboxDestination) destination, dropboxBean);

        cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.Dropbox.name());
            editDestinationBean.setDropbox(dropboxBean);
}
        else if(destination instanceof CTYunDestination)
        {
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.CTYunBean cTYunBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.CTYunBean();
        convertCTYunDest2Bean((CTYunDestination) destination, cTYunBean);

        cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.CTYun.name());
            editDestinationBean.setCtYun(cTYunBean);
}
        else if(destination instanceof FtpDestination)
        {
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.FTPBean ftpBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.FTPBean();
        convertFTPDest2Bean((FtpDestination) destination, ftpBean);

        cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.FTP.name());
            editDestinationBean.setFtp(ftpBean);
}
        else if(destination instanceof SftpDestination)
        {
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.SFTPBean sftpBean = new com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.SFTPBean();
        convertSFTPDest2Bean((SftpDestination) destination, sftpBean);

        cloudFileBean.getEditDestinationBean().setDestination(IConstant$Cloud.SFTP.name());
            editDestinationBean.setSftp(sftpBean);
}
}



    /**
     * Modify Office365 bean for editing user.
     *
     * @param backupSet BackupSet object
     * @param editGeneralBean EditGeneralBean which is modifying
     * @param mode mode add or edit
     */
    private static void editOffice365(BackupSet backupSet, EditGeneralBean editGeneralBean, String mode, HttpServletRequest request, String isPrompt)
    {
        // With no backup set or no form bean, the call does nothing and creates no Office 365
        // bean.
        if(backupSet == null || editGeneralBean == null)
        {
            return;
        }

        EditGeneralBean.Office365Bean office365Bean = editGeneralBean.getOffice365();
        if(office365Bean == null)
        {
            office365Bean = new EditGeneralBean.Office365Bean();
            editGeneralBean.setOffice365(office365Bean);
        }

        // The mode is reset on every call, before the add or edit branch runs.
        office365Bean.setMode("");

        // In add mode only the destination bean's mode is set. No stored settings are read.
        if("add".equals(mode))
        {
            office365Bean.getEditDestinationBean().setMode("add");
        }
        else
        {
            String sEncryptionKey = null;
            // The key rule is the same as for cloud file backup: client-side ENCRYPT sets without
            // run-on-server get no token key. Every other set tries the token key.
            if(!backupSet.isRunOnServer() && backupSet.getEncryptionSettings() != null && KeyType.ENCRYPT.getType().equals(backupSet.getEncryptionSettings().getKeyType()))
            {
                // client-side encrypted set: no token key is used
            }
            else
            {
                try
                {
                    // A failure to read the token key is swallowed. The settings are still loaded
                    // with a null key.
                    sEncryptionKey = backupSet.getTokenEncryptionKey();
                }
                catch (Exception e)
                {
                    // key stays null
                }
            }

            // isPrompt is passed through unchanged to the settings-level overload.
            editOffice365(backupSet.getApplicationSettings(), office365Bean, request, isPrompt, sEncryptionKey);
        }
    }

}

package com.ixdaria.cbs.obs.access.user.backupSet;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSetting;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSetting;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractAmazonCloudDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractDropboxSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractGoogleDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractOneDrive4BizSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractOneDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;
import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that fill an EditBackupSetBean tab by tab when a backup set is added, and push
 * cloud source and Office 365 or GWS client settings into customizable system properties.
 */
public class EditBackupSet extends EditTabs<EditBackupSet> implements com.ixdaria.afc.cloud.office365.exchange.Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{

    public static void resetACBRetPol(EditRetentionPolicyBean xEditRetentionPolicyBean, boolean pIsADB)
    {
        // Applies only to ACB clients outside ADB mode. A null bean, ADB mode or any other client
        // type leaves the policy as it is.
        if (xEditRetentionPolicyBean == null || pIsADB || !"ACB".equals(xEditRetentionPolicyBean.getClientType()))
            return;

        // Only an advanced policy is changed: it becomes a simple policy with period 7, and its
        // advanced entries are cleared so none remain behind. A simple policy keeps its period.
        if ("ADVANCED".equals(xEditRetentionPolicyBean.getRetentionType()))
        {
            xEditRetentionPolicyBean.setRetentionType("SIMPLE");
            xEditRetentionPolicyBean.setPeriod(7);
            xEditRetentionPolicyBean.getEditAdvancedPolicyBeanList().clear();
        }
    }

    /**
     * A null request, username or bean makes this a no-op. A null policy is allowed and yields the
     * unfiltered lists. Tabs are filled in order, and General comes first.
     */
    public static void editAddBackupSet(HttpServletRequest xRequest, String xUsername, Policy xPolicy, EditBackupSetBean pEditBackupSetBean)
    {
        if (xRequest == null || xUsername == null || pEditBackupSetBean == null)
            return;

        /* Editing tab: General */
        editGeneral(xRequest, xUsername, xPolicy, pEditBackupSetBean);

        /* Editing tab: Source */
        editSource(pEditBackupSetBean);

        /* Editing tab: Schedule(s) */
        editSchedules(xRequest, pEditBackupSetBean);

        /* Editing tab: Continuous Data Protection */
        editCdp(xRequest, pEditBackupSetBean);

        /* Editing tab: Destination(s) */
        editDestinations(xRequest, pEditBackupSetBean);

        /* Editing tab: Server JobRunner */
        editServerJobRunner(xRequest, pEditBackupSetBean);

        /* Editing tab: In-File Delta */
        editInFileDelta(xRequest, pEditBackupSetBean);

        /* Editing tab: Retention Policy */
        editRetentionPolicy(xRequest, pEditBackupSetBean);

        /* Editing tab: Command Line Tool */
        editCommandLineTool(pEditBackupSetBean);

        /* Editing tab: Reminder */
        editReminder(xRequest, pEditBackupSetBean);

        /* Editing tab: Bandwidth Control */
        editBandwidthControl(pEditBackupSetBean);

        /* Editing tab: Allowed IP */
        editAllowedIP(pEditBackupSetBean);

        /* Editing tab: Others */
        editOthers(xRequest, pEditBackupSetBean);

        /* Editing tab: Network Setting */
        editNetworkSourceSettings(pEditBackupSetBean);

        /* Editing tab: Deduplication */
        editDeduplication(xRequest, pEditBackupSetBean);
    }

    private static void editGeneral(HttpServletRequest xRequest, String xUsername, Policy xPolicy, EditBackupSetBean pEditBackupSetBean)
    {
        if (xRequest == null || xUsername == null || pEditBackupSetBean == null)
            return;

        // Read before the clone call below, so the preempted flag comes from the bean as it was
        // passed in. Moving this line after the clone may change which Windows, Mac and Linux
        // types are offered.
        boolean xIsUser = !pEditBackupSetBean.getGeneral().isPreempted();

        /* Modifying tab: General */
        EditGeneralBean xEditGeneralBean = pEditBackupSetBean.getGeneral();
        new EditGeneralBean().clone(xEditGeneralBean);
        // A new ID is generated on every call, so the bean is always treated as a new backup set.
        xEditGeneralBean.setId(Key.generateID());

        editMSExServerVersionList(xEditGeneralBean, pEditBackupSetBean.getMode());

        editMSExMailVersionList(xEditGeneralBean, pEditBackupSetBean.getMode());

        // Must run after editMSExMailVersionList, which replaces the MSExMailBean. Called earlier,
        // the mode list would land on the old object (or fail on null) and then be discarded.
        editMSExMailBackupModeList(xRequest, xEditGeneralBean);

        editVMwareVersionList(xEditGeneralBean);

        editMSHyperVVersionList(xEditGeneralBean);

        editShadowProtectAlgorithmList(xRequest, xEditGeneralBean);

        editCloudFileBackupList(xPolicy, xRequest, xEditGeneralBean);

        editOffice365(xRequest, xUsername, xEditGeneralBean);

        editGWS(xRequest, xUsername, xEditGeneralBean);

        editMssqlMethodList(xEditGeneralBean, xRequest);

        editMssqlAuthenticationModeList(xEditGeneralBean, xRequest);

        xEditGeneralBean.setWindowsTypeList(EditUser.getWindowsTypeList(xRequest, xUsername, xIsUser));

        xEditGeneralBean.setMacTypeList(EditUser.getMacTypeList(xRequest, xIsUser));

        xEditGeneralBean.setLinuxTypeList(EditUser.getLinuxTypeList(xRequest, xIsUser));

        xEditGeneralBean.setOsList(EditUser.getOSList(xRequest));

        boolean xBackupSetTypeEnable = EditUser.getBackupSetTypeEnable(xPolicy);
        xEditGeneralBean.setBackupSetTypeEnable(xBackupSetTypeEnable);
        // The policy is passed only when backup set types are enabled for it, so a disabled policy
        // does not narrow the type list.
        List<SelectOption> xBackupSetTypeList = EditUser.getBackupSetTypeList(xRequest, xBackupSetTypeEnable ? xPolicy : null, xUsername);
        xEditGeneralBean.setBackupSetTypeList(xBackupSetTypeList);
        // The first allowed type becomes the default. With an empty list the type keeps whatever
        // value the bean already had.
        if (!xBackupSetTypeList.isEmpty())
            xEditGeneralBean.setType(xBackupSetTypeList.get(0).getValue());
    }

    private static void editMSExServerVersionList(EditGeneralBean pEditGeneralBean, String xMode)
    {
        if (pEditGeneralBean == null)
            return;

        EditGeneralBean.MSExServerBean xMsExServer = new EditGeneralBean.MSExServerBean();
        pEditGeneralBean.setMsExServer(xMsExServer);
        xMsExServer.setVersionList(EditUser.getMSExVersionList(xMode, false));
    }

    private static void editMSExMailVersionList(EditGeneralBean pEditGeneralBean, String xMode)
    {
        if (pEditGeneralBean == null)
            return;

        EditGeneralBean.MSExMailBean xMsExMail = new EditGeneralBean.MSExMailBean();
        pEditGeneralBean.setMsExMail(xMsExMail);
        xMsExMail.setVersionList(EditUser.getMSExMailVersionList(xMode, false));
    }

    private static void editMSExMailBackupModeList(HttpServletRequest xRequest, EditGeneralBean pEditGeneralBean)
    {
        if (pEditGeneralBean == null)
            return;

        pEditGeneralBean.getMsExMail().setModeList(EditUser.getMSExMailModeList());
    }

    private static void editVMwareVersionList(EditGeneralBean pEditGeneralBean)
    {
        if (pEditGeneralBean == null)
            return;

        EditGeneralBean.VMwareBean xVMware = new EditGeneralBean.VMwareBean();
        pEditGeneralBean.setVmware(xVMware);
        xVMware.setVersionList(EditUser.getVMwareVersionList());
        // The VMware version list must hold at least one entry, because the first one becomes the
        // default version and get(0) throws on an empty list.
        xVMware.setVersion(xVMware.getVersionList().get(0).getValue());
    }

    private static void editMSHyperVVersionList(EditGeneralBean pEditGeneralBean)
    {
        if (pEditGeneralBean == null)
            return;

        EditGeneralBean.MSHyperVBean xMsHyperV = new EditGeneralBean.MSHyperVBean();
        pEditGeneralBean.setMsHyperV(xMsHyperV);
        xMsHyperV.setVersionList(EditUser.getMSHyperVVersionList());
    }

    private static void editShadowProtectAlgorithmList(HttpServletRequest xRequest, EditGeneralBean pEditGeneralBean)
    {
        if (xRequest == null || pEditGeneralBean == null)
            return;

        EditGeneralBean.ShadowProtectBean xShadowProtect = new EditGeneralBean.ShadowProtectBean();
        pEditGeneralBean.setShadowProtect(xShadowProtect);
        xShadowProtect.setEncryptionAlgorithmList(EditUser.getShadowProtectEncryptionAlgorithmList(xRequest));
    }

    private static void editCloudFileBackupList(Policy xPolicy, HttpServletRequest xRequest, EditGeneralBean pEditGeneralBean)
    {
        if (xRequest == null || pEditGeneralBean == null)
            return;

        EditGeneralBean.CloudFileBean xCloudFileBean = new EditGeneralBean.CloudFileBean();
        pEditGeneralBean.setCloudFileBackup(xCloudFileBean);

        // Relies on a new CloudFileBean already holding an EditDestinationBean, which is used
        // without a null check.
        EditDestinationBean xEditDestinationBean = xCloudFileBean.getEditDestinationBean();
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestination.setCloudStorageDefaultValue(xRequest, xEditDestinationBean, true);
        xEditDestinationBean.setParentBeanName("EditBackupSetBean");

        List<SelectOption> xDestinationList = getCldBkpSrcList(xRequest, xPolicy);
        xEditDestinationBean.setDestinationList(xDestinationList);

        // With no destinations the selection is the empty string rather than null.
        xEditDestinationBean.setDestination(xDestinationList == null || xDestinationList.isEmpty() ? "" : xEditDestinationBean.getDestinationList().get(0).getValue());
        // Marks the nested destination editor as adding a cloud source, not editing a storage
        // destination.
        xEditDestinationBean.setMode("add");
        xEditDestinationBean.setCloudSource(true);
    }

    /**
     * Without a policy, or when the policy's cloud backup source settings are missing, disabled or
     * empty, the generic destination list is returned unchanged. Otherwise only the policy's cloud
     * sources are listed, and the result may be empty if none of them maps to a custom source
     * bean.
     */
    private static ArrayList<SelectOption> getCldBkpSrcList(HttpServletRequest xRequest, Policy xPolicy)
    {
        ArrayList destinationList = EditUser.getDestinationList(xRequest, false, true, false, false, null, false, false, false);
        if (xPolicy == null)
            return destinationList;

        // Assumes a non-null policy always has user settings.
        CloudBackupSourceSettings cloudBackupSourceSettings = xPolicy.getUserSettings().getCloudBackupSourceSettings();
        if (cloudBackupSourceSettings == null || !cloudBackupSourceSettings.isEnable() || cloudBackupSourceSettings.getCloudSourceList().isEmpty())
            return destinationList;

        ArrayList<SelectOption> list = new ArrayList<>();
        for (CloudSource source : cloudBackupSourceSettings.getCloudSourceList())
        {
            EditCustomDestinationBean editCustomSourceBean = ShowAccess.getEditCustomSourceBean(xRequest, source);
            if (editCustomSourceBean == null)
                continue;
            list.add(new SelectOption(WebResources.getRequestMessage(xRequest, editCustomSourceBean.getResKey()), source.getName()));

            // Has a side effect: system properties are set only for sources that produced an
            // option, so a source skipped above never writes its properties.
            setSysProp4CldBkpSrc(source);
        }
        return list;
    }

    /**
     * A null source is ignored.
     */
    private static void setSysProp4CldBkpSrc(CloudSource pCldBkpSrc)
    {
        if (pCldBkpSrc == null)
            return;

        // Every cloud source shares the same backup ID of 1, whatever its position in the list, so
        // all of them write their properties under that one ID.
        int xBackupID = 1;
        // Only the first matching type is handled. A CloudSource of any other type sets no
        // properties.
        if (pCldBkpSrc instanceof OneDriveSource)
            setOneDriveCustomizableSystemProperty((OneDriveSource) pCldBkpSrc, xBackupID);
        else if (pCldBkpSrc instanceof OneDrive4BizSource)
            setOneDrive4BizCustomizableSystemProperty((OneDrive4BizSource) pCldBkpSrc, xBackupID);
        else if (pCldBkpSrc instanceof GoogleDriveSource)
            setGoogleDriveCustomizableSystemProperty((GoogleDriveSource) pCldBkpSrc, xBackupID);
        else if (pCldBkpSrc instanceof DropboxSource)
            setDropboxCustomizableSystemProperty((DropboxSource) pCldBkpSrc, xBackupID);
        else if (pCldBkpSrc instanceof AmazonCloudDriveSource)
            setAmazonCloudDriveCustomizableSystemProperty((AmazonCloudDriveSource) pCldBkpSrc, xBackupID);
    }

    public static void setOneDriveCustomizableSystemProperty(AbstractOneDriveSettings pOneDrive, int xBackupID)
    {
        if (pOneDrive == null)
            return;

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.name(), pOneDrive.getClientID());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.name(), pOneDrive.getClientSecret());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), pOneDrive.getRedirectURI());
    }

    public static void setOneDrive4BizCustomizableSystemProperty(AbstractOneDrive4BizSettings pOneDrive4Biz, int xBackupID)
    {
        if (pOneDrive4Biz == null)
            return;

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name(), pOneDrive4Biz.getClientID());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), pOneDrive4Biz.getRedirectURI());

        // China values fall back to the current value from getValue when the source has none,
        // while the non-China client ID and redirect URI above are passed on as returned, even
        // when null.
        String pValue = pOneDrive4Biz.getChinaClientID();
        if (pValue == null)
            pValue = IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(xBackupID);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name(), pValue);

        pValue = pOneDrive4Biz.getChinaRedirectURI();
        if (pValue == null)
            pValue = IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(xBackupID);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), pValue);
    }

    public static void setGoogleDriveCustomizableSystemProperty(AbstractGoogleDriveSettings pGoogleDrive, int xBackupID)
    {
        if (pGoogleDrive == null)
            return;

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.name(), pGoogleDrive.getClientID());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.name(), pGoogleDrive.getClientSecret());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), pGoogleDrive.getRedirectURI());
    }

    public static void setDropboxCustomizableSystemProperty(AbstractDropboxSettings pDropbox, int xBackupID)
    {
        if (pDropbox == null)
            return;

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.name(), pDropbox.getApplicationKey());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.name(), pDropbox.getApplicationSecret());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.name(), pDropbox.getBusinessApplicationKey());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.name(), pDropbox.getBusinessApplicationSecret());
    }

    public static void setAmazonCloudDriveCustomizableSystemProperty(AbstractAmazonCloudDriveSettings pCloudDrive, int xBackupID)
    {
        if (pCloudDrive == null)
            return;

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.name(), pCloudDrive.getClientID());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name(), pCloudDrive.getClientSecret());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), pCloudDrive.getRedirectURI());
    }

    /**
     * All three properties are always written together. With a null setting they take the per-ID
     * defaults from getDefaultValue, so no value from an earlier customization is left behind.
     */
    private static void setOffice365CustomizableSystemProperty(int xBackupID, O365CustomizationSetting pO365CustomizationSetting)
    {
        String clientID, redirectURI, redirectGrantAppPermissionURI;
        if (pO365CustomizationSetting != null)
        {
            clientID = pO365CustomizationSetting.getClientID();
            redirectURI = pO365CustomizationSetting.getRedirectURI();
            redirectGrantAppPermissionURI = pO365CustomizationSetting.getRedirectGrantAppPermissionURI();
        }
        else
        {
            clientID = IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.getDefaultValue(xBackupID);
            redirectURI = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.getDefaultValue(xBackupID);
            redirectGrantAppPermissionURI = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getDefaultValue(xBackupID);
        }

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.name(), clientID);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), redirectURI);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.name(), redirectGrantAppPermissionURI);
    }

    /**
     * Null settings write nothing at all, which differs from disabled settings: those reset all
     * three Office 365 properties to their defaults. Custom values are used only when both the
     * outer settings and the inner setting are enabled.
     */
    public static void setOffice365CustomizableSystemProperty(O365CustomizationSettings pO365CustomizationSettings, int xBackupID)
    {
        if (pO365CustomizationSettings == null)
            return;

        if (!pO365CustomizationSettings.isEnable())
        {
            // If no customization, set to the default client id and redirect URIs
            setOffice365CustomizableSystemProperty(xBackupID, null);
            return;
        }

        O365CustomizationSetting setting = pO365CustomizationSettings.getO365CustomizationSetting();
        if (setting == null || !setting.isEnable())
        {
            // If no customization, set to the default client id and redirect URIs
            setOffice365CustomizableSystemProperty(xBackupID, null);
        }
        else
        {
            setOffice365CustomizableSystemProperty(xBackupID, setting);
        }
    }

    private static void setOffice365ChinaCustomizableSystemProperty(int xBackupID, O365CustomizationSetting pO365CustomizationSetting)
    {
        String clientID, redirectURI, redirectGrantAppPermissionURI;
        if (pO365CustomizationSetting != null)
        {
            clientID = pO365CustomizationSetting.getClientID();
            redirectURI = pO365CustomizationSetting.getRedirectURI();
            redirectGrantAppPermissionURI = pO365CustomizationSetting.getRedirectGrantAppPermissionURI();
        }
        else
        {
            clientID = IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getDefaultValue(xBackupID);
            redirectURI = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getDefaultValue(xBackupID);
            redirectGrantAppPermissionURI = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getDefaultValue(xBackupID);
        }

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.name(), clientID);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), redirectURI);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.name(), redirectGrantAppPermissionURI);
    }

    /**
     * Same two-level enable check as the non-China version, but it reads
     * getChinaCustomizationSetting and writes only the China properties.
     */
    public static void setOffice365ChinaCustomizableSystemProperty(O365CustomizationSettings pO365ChinaCustomizationSettings, int xBackupID)
    {
        if (pO365ChinaCustomizationSettings == null)
            return;

        if (!pO365ChinaCustomizationSettings.isEnable())
        {
            // If no customization, set to the default client id and redirect URIs
            setOffice365ChinaCustomizableSystemProperty(xBackupID, null);
            return;
        }

        O365CustomizationSetting setting = pO365ChinaCustomizationSettings.getChinaCustomizationSetting();
        if (setting == null || !setting.isEnable())
        {
            // If no customization, set to the default client id and redirect URIs
            setOffice365ChinaCustomizableSystemProperty(xBackupID, null);
        }
        else
        {
            setOffice365ChinaCustomizableSystemProperty(xBackupID, setting);
        }
    }

    private static void setGWSOrgCustomizableSystemProperty(int xBackupID, GwsCustomizationSetting pGwsOrgCustomizationSetting)
    {
        String clientID, clientSecret, redirectURI;
        if (pGwsOrgCustomizationSetting != null)
        {
            clientID = pGwsOrgCustomizationSetting.getClientID();
            clientSecret = pGwsOrgCustomizationSetting.getClientSecret();
            redirectURI = pGwsOrgCustomizationSetting.getRedirectURI();
        }
        else
        {
            clientID = IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_ID.getDefaultValue(xBackupID);
            clientSecret = IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_SECRET.getDefaultValue(xBackupID);
            redirectURI = IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_REDIRECT_URI.getDefaultValue(xBackupID);
        }

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_ID.name(), clientID);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_SECRET.name(), clientSecret);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_REDIRECT_URI.name(), redirectURI);
    }

    /**
     * Null settings leave the GWS properties untouched. Disabled settings, or a missing or
     * disabled inner setting, reset the client ID, secret and redirect URI to their defaults.
     */
    public static void setGWSOrgCustomizableSystemProperty(GwsCustomizationSettings pGwsCustomizationSettings, int xBackupID)
    {
        if (pGwsCustomizationSettings == null)
            return;

        if (!pGwsCustomizationSettings.isEnable())
        {
            // If no customization, set to the default client id/secret
            setGWSOrgCustomizableSystemProperty(xBackupID, null);
            return;
        }

        GwsCustomizationSetting setting = pGwsCustomizationSettings.getGwsOrgCustomizationSetting();
        if (setting == null || !setting.isEnable())
        {
            // If no customization, set to the default client id/secret
            setGWSOrgCustomizableSystemProperty(xBackupID, null);
        }
        else
        {
            setGWSOrgCustomizableSystemProperty(xBackupID, setting);
        }
    }

}

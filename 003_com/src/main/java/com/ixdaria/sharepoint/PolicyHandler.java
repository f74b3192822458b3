/*
 * Loads policy-driven settings once per process and copies the client IDs, secrets and redirect
 * URIs they carry into Java system properties. getPolicyList fetches the PolicyList from a
 * ProjectInfo and caches it in a static field. getDestinationSettings, getSourceSettings and
 * getO365Settings each ask that list for the effective enabled policy of their type and cache it;
 * on that first load they write each non-null value through setCustomProperty. Destination and
 * Office 365 values use customization ID 0 and source values use ID 1, so both can coexist.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyState;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSetting;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;

public class PolicyHandler {
    /**
     * Shared by all three settings getters. It is never cleared once set, so a later call with a
     * different ProjectInfo still gets the first list.
     */
    private static PolicyList cachedPolicyList = null;
    /**
     * Each settings cache also marks the work as done: while it is null, the next call repeats
     * both the lookup and the property writes.
     */
    private static BackupDestinationSettings cachedDestinationSettings = null;
    private static CloudBackupSourceSettings cachedSourceSettings = null;
    private static O365CustomizationSettings cachedO365Settings = null;
    private static PasswordSettings cachedPasswordSettings = null;
    private static BackupSetTypeSettings cachedBackupSetTypeSettings = null;
    
    public static PolicyList getPolicyList(ProjectInfo cmdInfo) {
        // The cache is checked before cmdInfo, so after one successful load even a null cmdInfo
        // returns the list.
        if (cachedPolicyList != null) {
            return cachedPolicyList;
        }
        
        // With no cached list and no cmdInfo there is nothing to query, so null is returned and
        // nothing is cached.
        if (cmdInfo == null) {
            return null;
        }
        
        // A null from getPolicies is stored as null, which leaves the cache empty and makes the
        // next call ask again.
        cachedPolicyList = cmdInfo.getPolicies();
        
        return cachedPolicyList;
    }
    
    /**
     *	Set customized system property used in AFC.
     *	@param nCustomizarionID customization id
     *	@param sCustomizableKey the key
     *	@param sCustomizableVal the value
     */
    public static void setCustomProperty(int nCustomizarionID, String sCustomizableKey, String sCustomizableVal) {
        // A null key is a caller error and throws. A null value is skipped silently, so an absent
        // setting leaves any property already set under that name untouched.
        if (sCustomizableKey == null)
            throw new IllegalArgumentException("[PolicyHandler.setCustomizableSystemProperty] sCustomizableKey cannot be NULL.");
        if (sCustomizableVal == null)
            return;
         // For example, ID 0 with key K gives "com.ixdaria.afc.cloud.CloudManager.custom.K", and ID
         // 1 gives "com.ixdaria.afc.cloud.CloudManager.custom.1.K". IDs of zero or below all drop
         // the numeric segment.
         System.setProperty("com.ixdaria.afc.cloud.CloudManager.custom." +
            (nCustomizarionID > 0 ? (Integer.toString(nCustomizarionID) + ".") : "") +
            sCustomizableKey, sCustomizableVal);
    }
    
    public static BackupDestinationSettings getDestinationSettings(ProjectInfo cmdInfo) {
        if (cachedDestinationSettings != null) {
            return cachedDestinationSettings;
        }
        
        // Goes through getPolicyList, so a list already cached by another getter is reused here.
        PolicyList policyList = getPolicyList(cmdInfo);
        
        // A null list, whether from a null cmdInfo or a source without policies, ends the lookup
        // before any property is written.
        if (policyList == null) {
            return null;
        }
        
        // Queries the effective policy for this class name, using criteria built from
        // PolicyState.ENABLE and Policy$Criteria.DEFAULT. The result comes back typed only as
        // IKey.
        IKey settings = policyList.getEffective(BackupDestinationSettings.class.getName(), new Policy$Criteria(PolicyState.ENABLE.getValue(), Policy$Criteria.DEFAULT));
        
        // instanceof also rejects null, so a missing or differently typed policy returns null
        // without caching, and the lookup is retried on the next call.
        if (!(settings instanceof BackupDestinationSettings)) {
            return null;
        }
        
        // Caching happens before the properties are written. Because of the early return at the
        // top, these writes run only on the first successful load.
        cachedDestinationSettings = (BackupDestinationSettings) settings;
        
        final int nCustomizationID = 0;
        
        // Set customized application name
        setCustomProperty(nCustomizationID, AppConstants2.IXDARIA_APP_NAME.name(), cachedDestinationSettings.getApplicationName());
        // Setup customized OneDrive destination settings
        if (cachedDestinationSettings.getCustomDestination(AccountContext.OneDrive) instanceof OneDriveDestination oneDriveDestination) {
            // The pattern variable binds only when getCustomDestination returns this exact
            // provider type, so a null or different destination skips the whole block. A null
            // getter value skips just that one property.
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE_IXDARIA_CLIENT_ID.name(), oneDriveDestination.getClientID());
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE_IXDARIA_CLIENT_SECRET.name(), oneDriveDestination.getClientSecret());
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDriveDestination.getRedirectURI());
        }
        // Setup customized OneDrive for Business destination settings
        if (cachedDestinationSettings.getCustomDestination(AccountContext.OneDrive4Biz) instanceof OneDrive4BizDestination oneDrive4BizDestination) {
            // Business destinations also carry a separate China client ID and redirect URI, each
            // stored under its own key.
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name(), oneDrive4BizDestination.getClientID());
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDrive4BizDestination.getRedirectURI());
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name(), oneDrive4BizDestination.getChinaClientID());
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), oneDrive4BizDestination.getChinaRedirectURI());
        }
        // Setup customized Google Drive destination settings
        if (cachedDestinationSettings.getCustomDestination(AccountContext.GDrive) instanceof GoogleDriveDestination googleDriveDestination) {
            // Google Drive destinations write the same three kinds of value as OneDrive: client
            // ID, secret and redirect URI.
            setCustomProperty(nCustomizationID, AppConstants2.GDRIVE_IXDARIA_CLIENT_ID.name(), googleDriveDestination.getClientID());
            setCustomProperty(nCustomizationID, AppConstants2.GDRIVE_IXDARIA_CLIENT_SECRET.name(), googleDriveDestination.getClientSecret());
            setCustomProperty(nCustomizationID, AppConstants2.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), googleDriveDestination.getRedirectURI());
        }
        // Setup customized Dropbox destination settings
        if (cachedDestinationSettings.getCustomDestination(AccountContext.Dropbox) instanceof DropboxDestination dropboxDestination) {
            // Dropbox destinations provide only an app key and secret, so no redirect URI property
            // is written for them.
            setCustomProperty(nCustomizationID, AppConstants2.DROPBOX_IXDARIA_APP_KEY.name(), dropboxDestination.getApplicationKey());
            setCustomProperty(nCustomizationID, AppConstants2.DROPBOX_IXDARIA_APP_SECRET.name(), dropboxDestination.getApplicationSecret());
        }
        // Setup customized Amazon Cloud Drive destination settings
        if (cachedDestinationSettings.getCustomDestination(AccountContext.CloudDrive) instanceof AmazonCloudDriveDestination cloudDriveDestination) {
            // The provider blocks are independent. Several providers can be configured at once,
            // and each block writes only its own keys.
            setCustomProperty(nCustomizationID, AppConstants2.CLOUDDRIVE_IXDARIA_CLIENT_ID.name(), cloudDriveDestination.getClientID());
            setCustomProperty(nCustomizationID, AppConstants2.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name(), cloudDriveDestination.getClientSecret());
            setCustomProperty(nCustomizationID, AppConstants2.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), cloudDriveDestination.getRedirectURI());
        }
        
        // Later calls return this same object, even if the system properties were changed
        // elsewhere in the meantime.
        return cachedDestinationSettings;
    }
    
    public static CloudBackupSourceSettings getSourceSettings(ProjectInfo cmdInfo) {
        // Follows the same cache-then-lookup flow as getDestinationSettings, but reads
        // CloudBackupSourceSettings and writes under ID 1.
        if (cachedSourceSettings != null) {
            return cachedSourceSettings;
        }
        
        PolicyList policyList = getPolicyList(cmdInfo);
        
        if (policyList == null) {
            return null;
        }
        
        IKey settings = policyList.getEffective(CloudBackupSourceSettings.class.getName(), new Policy$Criteria(PolicyState.ENABLE.getValue(), Policy$Criteria.DEFAULT));
        
        // A missing or wrongly typed policy returns null without caching, so the lookup repeats on
        // the next call.
        if (!(settings instanceof CloudBackupSourceSettings)) {
            return null;
        }
        
        cachedSourceSettings = (CloudBackupSourceSettings) settings;

        // Cloud source settings are stored under customization ID 1
        final int nCustomizationID = 1;
        
        // Setup customized OneDrive source settings
        if (cachedSourceSettings.getCloudSource(AccountContext.OneDrive) instanceof OneDriveSource oneDriveSource) {
            // With ID 1 this becomes "...custom.1.ONEDRIVE_IXDARIA_CLIENT_ID", so it does not
            // overwrite the destination value under ID 0.
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE_IXDARIA_CLIENT_ID.name(), oneDriveSource.getClientID());
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE_IXDARIA_CLIENT_SECRET.name(), oneDriveSource.getClientSecret());
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDriveSource.getRedirectURI());
        }
        // Setup customized OneDrive for Business source settings
        if (cachedSourceSettings.getCloudSource(AccountContext.OneDrive4Biz) instanceof OneDrive4BizSource oneDrive4BizSource) {
            // Writes the same four keys as the business destination block, kept apart from it by
            // the ID 1 segment.
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name(), oneDrive4BizSource.getClientID());
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDrive4BizSource.getRedirectURI());
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name(), oneDrive4BizSource.getChinaClientID());
            setCustomProperty(nCustomizationID, AppConstants2.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), oneDrive4BizSource.getChinaRedirectURI());
        }
        // Setup customized Google Drive source settings
        if (cachedSourceSettings.getCloudSource(AccountContext.GDrive) instanceof GoogleDriveSource googleDriveSource) {
            // These GDRIVE keys have the same names as the destination ones; only the ID 1 segment
            // keeps the two sets apart.
            setCustomProperty(nCustomizationID, AppConstants2.GDRIVE_IXDARIA_CLIENT_ID.name(), googleDriveSource.getClientID());
            setCustomProperty(nCustomizationID, AppConstants2.GDRIVE_IXDARIA_CLIENT_SECRET.name(), googleDriveSource.getClientSecret());
            setCustomProperty(nCustomizationID, AppConstants2.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), googleDriveSource.getRedirectURI());
        }
        // Setup customized Dropbox source settings
        if (cachedSourceSettings.getCloudSource(AccountContext.Dropbox) instanceof DropboxSource dropboxSource) {
            // Unlike the destination block, the Dropbox source also writes a business team app key
            // and secret.
            setCustomProperty(nCustomizationID, AppConstants2.DROPBOX_IXDARIA_APP_KEY.name(), dropboxSource.getApplicationKey());
            setCustomProperty(nCustomizationID, AppConstants2.DROPBOX_IXDARIA_APP_SECRET.name(), dropboxSource.getApplicationSecret());
            setCustomProperty(nCustomizationID, AppConstants2.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.name(), dropboxSource.getBusinessApplicationKey());
            setCustomProperty(nCustomizationID, AppConstants2.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.name(), dropboxSource.getBusinessApplicationSecret());
        }
        // Setup customized Amazon Cloud Drive source settings
        if (cachedSourceSettings.getCloudSource(AccountContext.CloudDrive) instanceof AmazonCloudDriveSource cloudDriveSource) {
            setCustomProperty(nCustomizationID, AppConstants2.CLOUDDRIVE_IXDARIA_CLIENT_ID.name(), cloudDriveSource.getClientID());
            setCustomProperty(nCustomizationID, AppConstants2.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name(), cloudDriveSource.getClientSecret());
            setCustomProperty(nCustomizationID, AppConstants2.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), cloudDriveSource.getRedirectURI());
        }
        
        // As with the destination cache, properties are written only on the load that fills
        // cachedSourceSettings.
        return cachedSourceSettings;
    }
    
    public static O365CustomizationSettings getO365Settings(ProjectInfo cmdInfo) {
        if (cachedO365Settings != null) {
            return cachedO365Settings;
        }
        
        PolicyList policyList = getPolicyList(cmdInfo);
        if (policyList == null) {
            return null;
        }
        
        // Runs the same effective-policy query as the other getters, here for
        // O365CustomizationSettings. Any other result returns null and is not cached.
        IKey settings = policyList.getEffective(O365CustomizationSettings.class.getName(), new Policy$Criteria(PolicyState.ENABLE.getValue(), Policy$Criteria.DEFAULT));
        if (!(settings instanceof O365CustomizationSettings)) {
            return null;
        }
        
        // The object is cached before the enable checks run. A policy whose global and China
        // settings are both disabled is therefore still cached and writes nothing, now or later.
        cachedO365Settings = (O365CustomizationSettings) settings;
        
        // Office 365 values share ID 0 with the destination values, but their OFFICE365 key names
        // are distinct constants, so neither set overwrites the other.
        final int nCustomizationID = 0;
        
        //{Global}
        O365CustomizationSetting o365CustomizationSetting = cachedO365Settings.getO365CustomizationSetting();
        // The global block needs a non-null setting with isEnable() true. A disabled setting
        // leaves its three properties unset even when values are present.
        if (o365CustomizationSetting != null && o365CustomizationSetting.isEnable()) {
            setCustomProperty(nCustomizationID, AppConstants2.OFFICE365_IXDARIA_CLIENT_ID.name(), o365CustomizationSetting.getClientID());
            setCustomProperty(nCustomizationID, AppConstants2.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), o365CustomizationSetting.getRedirectURI());
            setCustomProperty(nCustomizationID, AppConstants2.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.name(), o365CustomizationSetting.getRedirectGrantAppPermissionURI());
        }

        //{China}
        O365CustomizationSetting chinaCustomizationSetting = cachedO365Settings.getChinaCustomizationSetting();
        // The China block is checked on its own, so it can apply while the global block is
        // disabled, and the other way round.
        if (chinaCustomizationSetting != null && chinaCustomizationSetting.isEnable()) {
            setCustomProperty(nCustomizationID, AppConstants2.OFFICE365_IXDARIA_CLIENT_ID_CHINA.name(), chinaCustomizationSetting.getClientID());
            setCustomProperty(nCustomizationID, AppConstants2.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), chinaCustomizationSetting.getRedirectURI());
            setCustomProperty(nCustomizationID, AppConstants2.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.name(), chinaCustomizationSetting.getRedirectGrantAppPermissionURI());
        }
        
        return cachedO365Settings;
    }
}

/*
 * Reads effective policy settings from the user's policy list and copies cloud application
 * credentials from them into JVM system properties. The policy list and each settings object are
 * kept in static fields and filled lazily on the first call that finds them. Later calls return
 * the cached object without touching the policy list or the properties again. Each getter looks up
 * its policy entry by the settings class name with ENABLE/DEFAULT criteria, checks its type,
 * caches it, and then publishes each provider's values through setCustomizableSystemProperty.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyField;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSetting;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;

public class PolicyHandler
{
	/**
	 * Shared by every getter. Only a non-null list counts as cached, so a failed load is tried
	 * again on the next call.
	 */
	private static PolicyList policyList = null;
	
	/**
	 * Each cache is set only after its type check passes, and no method in this class clears it,
	 * so the properties for a settings type are published at most once per class load.
	 */
	private static BackupDestinationSettings backupDestinationSettings = null;
	private static CloudBackupSourceSettings cloudBackupSourceSettings = null;
	private static O365CustomizationSettings o365CustomizationSettings = null;
	private static PasswordSettings passwordSettings = null;
	private static BackupSetTypeSettings backupSetTypeSettings = null;

	
	/**
	 * A null util returns null without touching the cache, so a later call with a real util can
	 * still load the list.
	 */
	public static PolicyList getPolicyList(OsUtil util)
	{
		if (policyList != null)
		{
			return policyList;
		}
		
		if (util == null)
		{
			return null;
		}
		
		// If loadPolicyList returns null, that null is stored, but the check above makes the next
		// call load again.
		policyList = util.loadPolicyList();
		
		return policyList;
	}
	
	
	/**
	 * Builds the key "com.ixdaria.afc.cloud.CloudManager.custom." + [n + "."] + key. For example,
	 * target 1 with key "GDRIVE_IXDARIA_CLIENT_ID" gives "...custom.1.GDRIVE_IXDARIA_CLIENT_ID", and
	 * target 0 or any negative target gives "...custom.GDRIVE_IXDARIA_CLIENT_ID".
	 */
	public static void setCustomizableSystemProperty(int iTargetCloudSetting, String sCustomizableKey, String sValue)
	{
		// A null key throws. A null value returns without writing, so any property already set
		// under that key keeps its earlier value.
		if (sCustomizableKey == null)
			throw new IllegalArgumentException("[PolicyHandler.setCustomizableSystemProperty] sCustomizableKey cannot be NULL.");
		if (sValue == null)
			return;
		System.setProperty("com.ixdaria.afc.cloud.CloudManager.custom." + ((iTargetCloudSetting > 0)? Integer.toString(iTargetCloudSetting) + "." : "") + sCustomizableKey, sValue);
	}
	
	
	/**
	 * Publishes destination credentials under unnumbered keys; for example, a Google Drive
	 * destination client ID goes to
	 * "com.ixdaria.afc.cloud.CloudManager.custom.GDRIVE_IXDARIA_CLIENT_ID". Returns null, without
	 * caching it, when no list is available or the effective entry is not a
	 * BackupDestinationSettings.
	 */
	public static BackupDestinationSettings getBackupDestinationSettings(OsUtil util)
	{
		if (backupDestinationSettings != null)
		{
			return backupDestinationSettings;
		}
		
		PolicyList list = getPolicyList(util);
		if (list == null)
		{
			return null;
		}
		
		// The entry is looked up by the fully qualified settings class name as a string, so
		// renaming that class needs this literal changed to match.
		IKey policySettings = list.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", new Policy$Criteria(PolicyField.ENABLE.getValue(), Policy$Criteria.DEFAULT));
		if (!(policySettings instanceof BackupDestinationSettings))
		{
			return null;
		}
		// Cached before any property is written, so the properties below are set only on this
		// first successful call.
		backupDestinationSettings = (BackupDestinationSettings) policySettings;
		int iTargetCloudSetting = 0;  // 0: property keys get no numbered prefix
		// The application name is published only from destination settings; the source settings
		// set no such key.
		setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.IXDARIA_APP_NAME.name(), backupDestinationSettings.getApplicationName());	
		
		CloudDestination cloudSource = null;
		// Each provider block runs only when the entry returned for that provider has the matching
		// type; a null or different object skips it and leaves its properties as they were.
		cloudSource = backupDestinationSettings.getCustomDestination(IConstant$Cloud.OneDrive);
		if (cloudSource instanceof OneDriveDestination)
		{
			OneDriveDestination oneDriveSource = (OneDriveDestination) cloudSource;
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE_IXDARIA_CLIENT_ID.name(), oneDriveSource.getClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE_IXDARIA_CLIENT_SECRET.name(), oneDriveSource.getClientSecret());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDriveSource.getRedirectURI());
		}

		cloudSource = backupDestinationSettings.getCustomDestination(IConstant$Cloud.OneDrive4Biz);
		// OneDrive for Business publishes no client secret, but adds separate China client ID and
		// redirect URI keys.
		if (cloudSource instanceof OneDrive4BizDestination)
		{
			OneDrive4BizDestination oneDriveForBusinessSource = (OneDrive4BizDestination) cloudSource;
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name(), oneDriveForBusinessSource.getClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDriveForBusinessSource.getRedirectURI());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name(), oneDriveForBusinessSource.getChinaClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), oneDriveForBusinessSource.getChinaRedirectURI());
		}
		
		cloudSource = backupDestinationSettings.getCustomDestination(IConstant$Cloud.GDrive);
		if (cloudSource instanceof GoogleDriveDestination)
		{
			GoogleDriveDestination googleDriveSource = (GoogleDriveDestination) cloudSource;
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.GDRIVE_IXDARIA_CLIENT_ID.name(), googleDriveSource.getClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.GDRIVE_IXDARIA_CLIENT_SECRET.name(), googleDriveSource.getClientSecret());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), googleDriveSource.getRedirectURI());
		}

		cloudSource = backupDestinationSettings.getCustomDestination(IConstant$Cloud.Dropbox);
		// A Dropbox destination publishes only the app key and secret; the business team keys come
		// only from source settings.
		if (cloudSource instanceof DropboxDestination)
		{
			DropboxDestination dropboxSource = (DropboxDestination) cloudSource;
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.DROPBOX_IXDARIA_APP_KEY.name(), dropboxSource.getApplicationKey());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.DROPBOX_IXDARIA_APP_SECRET.name(), dropboxSource.getApplicationSecret());
		}
		
		cloudSource = backupDestinationSettings.getCustomDestination(IConstant$Cloud.CloudDrive);
		if (cloudSource instanceof AmazonCloudDriveDestination)
		{
			AmazonCloudDriveDestination amazonSource = (AmazonCloudDriveDestination) cloudSource;
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.CLOUDDRIVE_IXDARIA_CLIENT_ID.name(), amazonSource.getClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name(), amazonSource.getClientSecret());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), amazonSource.getRedirectURI());
		}
		
		return backupDestinationSettings;
	}	
	
	
	/**
	 * Follows the same lazy pattern for the cloud backup source policy. Values go under "1." keys,
	 * for example "...custom.1.GDRIVE_IXDARIA_CLIENT_ID", so they stay apart from destination
	 * values that share the same CloudAppSettings names.
	 */
	public static CloudBackupSourceSettings getCloudBackupSourceSettings(OsUtil util)
	{
		if (cloudBackupSourceSettings != null)
		{
			return cloudBackupSourceSettings;
		}
		
		PolicyList list = getPolicyList(util);
		if (list == null)
		{
			return null;
		}
		
		// Returns null, without caching it, when the effective entry is missing or of another
		// type, so the next call looks it up again.
		IKey policySettings = list.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings", new Policy$Criteria(PolicyField.ENABLE.getValue(), Policy$Criteria.DEFAULT));
		if (!(policySettings instanceof CloudBackupSourceSettings))
		{
			return null;
		}
		cloudBackupSourceSettings = (CloudBackupSourceSettings) policySettings;
		int iTargetCloudSetting = 1;  // property keys get the "1." prefix
		
		CloudSource cloudSource = null;
		// Providers are checked in the same order as for destinations, each against its own source
		// type.
		cloudSource = cloudBackupSourceSettings.getCloudSource(IConstant$Cloud.OneDrive);
		if (cloudSource instanceof OneDriveSource)
		{
			OneDriveSource oneDriveSource = (OneDriveSource) cloudSource;
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE_IXDARIA_CLIENT_ID.name(), oneDriveSource.getClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE_IXDARIA_CLIENT_SECRET.name(), oneDriveSource.getClientSecret());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDriveSource.getRedirectURI());
		}

		cloudSource = cloudBackupSourceSettings.getCloudSource(IConstant$Cloud.OneDrive4Biz);
		if (cloudSource instanceof OneDrive4BizSource)
		{
			OneDrive4BizSource oneDriveForBusinessSource = (OneDrive4BizSource) cloudSource;
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name(), oneDriveForBusinessSource.getClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDriveForBusinessSource.getRedirectURI());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name(), oneDriveForBusinessSource.getChinaClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), oneDriveForBusinessSource.getChinaRedirectURI());
		}
		
		cloudSource = cloudBackupSourceSettings.getCloudSource(IConstant$Cloud.GDrive);
		if (cloudSource instanceof GoogleDriveSource)
		{
			GoogleDriveSource googleDriveSource = (GoogleDriveSource) cloudSource;
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.GDRIVE_IXDARIA_CLIENT_ID.name(), googleDriveSource.getClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.GDRIVE_IXDARIA_CLIENT_SECRET.name(), googleDriveSource.getClientSecret());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), googleDriveSource.getRedirectURI());
		}

		cloudSource = cloudBackupSourceSettings.getCloudSource(IConstant$Cloud.Dropbox);
		// Dropbox sources also publish the business team app key and secret, which destinations
		// never set.
		if (cloudSource instanceof DropboxSource)
		{
			DropboxSource dropboxSource = (DropboxSource) cloudSource;
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.DROPBOX_IXDARIA_APP_KEY.name(), dropboxSource.getApplicationKey());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.DROPBOX_IXDARIA_APP_SECRET.name(), dropboxSource.getApplicationSecret());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.name(), dropboxSource.getBusinessApplicationKey());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.name(), dropboxSource.getBusinessApplicationSecret());
		}
		
		cloudSource = cloudBackupSourceSettings.getCloudSource(IConstant$Cloud.CloudDrive);
		if (cloudSource instanceof AmazonCloudDriveSource)
		{
			AmazonCloudDriveSource amazonSource = (AmazonCloudDriveSource) cloudSource;
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.CLOUDDRIVE_IXDARIA_CLIENT_ID.name(), amazonSource.getClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name(), amazonSource.getClientSecret());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), amazonSource.getRedirectURI());
		}
		
		return cloudBackupSourceSettings;
	}
	
	
	/**
	 * Follows the same lazy pattern for Office 365 customization, using unnumbered keys. The
	 * settings object is cached and returned even when neither customization is enabled, in which
	 * case no properties are written.
	 */
	public static O365CustomizationSettings getO365CustomizationSettings(OsUtil util)
	{
		if (o365CustomizationSettings != null)
		{
			return o365CustomizationSettings;
		}
		
		PolicyList list = getPolicyList(util);
		if (list == null)
		{
			return null;
		}
		
		IKey policySettings = list.getEffective("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings", new Policy$Criteria(PolicyField.ENABLE.getValue(), Policy$Criteria.DEFAULT));
		if (!(policySettings instanceof O365CustomizationSettings))
		{
			return null;
		}
		o365CustomizationSettings = (O365CustomizationSettings) policySettings;
		int iTargetCloudSetting = 0;  // 0: property keys get no numbered prefix
		
		O365CustomizationSetting customizationSetting = null;
		customizationSetting = o365CustomizationSettings.getO365CustomizationSetting();
		// A null or disabled global customization sets nothing and does not affect the China
		// customization below.
		if (customizationSetting != null && customizationSetting.isEnable())
		{
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.OFFICE365_IXDARIA_CLIENT_ID.name(), customizationSetting.getClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), customizationSetting.getRedirectURI());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.name(), customizationSetting.getRedirectGrantAppPermissionURI());
		}
		
		customizationSetting = o365CustomizationSettings.getChinaCustomizationSetting();
		// The China customization writes to its own _CHINA keys, so it can be active at the same
		// time as the global one.
		if (customizationSetting != null && customizationSetting.isEnable())
		{
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.OFFICE365_IXDARIA_CLIENT_ID_CHINA.name(), customizationSetting.getClientID());
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), customizationSetting.getRedirectURI());
			// The grant-permission URI is stored under the OFFICE365_CLOUDBACKO_... key here, not
			// the OFFICE365_IXDARIA_... key used by the global block.
			setCustomizableSystemProperty(iTargetCloudSetting, CloudAppSettings.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.name(), customizationSetting.getRedirectGrantAppPermissionURI());
		}
		
		return o365CustomizationSettings;
	}

}

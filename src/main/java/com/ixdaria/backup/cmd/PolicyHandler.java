/*
 * Lazily loads policy objects from the project's policy list and caches each one in a static
 * field. For the cloud-related objects it also publishes client IDs, secrets and redirect URIs as
 * JVM system properties. Each getter returns its cache first, otherwise it asks the shared policy
 * list for the enabled entry of its class and caches it only when the type matches. Properties are
 * written only on that first successful load, and later calls skip them.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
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

public class PolicyHandler
{
	/**
	 * This list is shared by every getter and is never cleared once set. After that, the
	 * projectInfo passed to later calls is ignored.
	 */
	private static PolicyList policyList = null;

	private static BackupDestinationSettings backupDestinationSettings = null;

	private static CloudBackupSourceSettings cloudBackupSourceSettings = null;

	private static O365CustomizationSettings o365CustomizationSettings = null;

	private static PasswordSettings passwordSettings = null;

	private static BackupSetTypeSettings backupSetTypeSettings = null;

	public static PolicyList getPolicyList(ProjectInfo projectInfo)
	{
		if (policyList != null)
		{
			return policyList;
		}

		// A null projectInfo returns null without caching, so a later call with a real project can
		// still load. A null list from the project also leaves the cache empty, and the next call
		// asks again.
		if (projectInfo == null)
		{
			return null;
		}

		policyList = projectInfo.getPolicyList();

		return policyList;
	}

	/**
	 * The property name is a fixed prefix, an optional platform segment and the key. Platform 0,
	 * or any value below 1, adds no segment, so key K becomes prefix + "K", while platform 1 gives
	 * prefix + "1.K".
	 */
	public static void setCustomizableSystemProperty(int iPlatform, final String sCustomizableKey, final String sCustomizableValue)
	{
		if (sCustomizableKey == null)
		{
			throw new IllegalArgumentException("[PolicyHandler.setCustomizableSystemProperty] sCustomizableKey cannot be NULL.");
		}

		// A null value leaves any existing property untouched rather than clearing it.
		if (sCustomizableValue == null)
		{
			return;
		}

		System.setProperty("com.ixdaria.afc.cloud.CloudManager.custom." + (iPlatform > 0 ? Integer.toString(iPlatform) + "." : "") + sCustomizableKey, sCustomizableValue);
	}

	public static BackupDestinationSettings getBackupDestinationSettings(ProjectInfo projectInfo)
	{
		if (backupDestinationSettings != null)
		{
			return backupDestinationSettings;
		}

		// This reads the single cached list, so every getter sees the same policies once any of
		// them has loaded the list.
		PolicyList policyList = getPolicyList(projectInfo);

		if (policyList == null)
		{
			return null;
		}

		// The lookup uses this class's canonical name plus an enable criterion, so only entries
		// enabled in the policy are considered.
		Key key = policyList.getEffective(BackupDestinationSettings.class.getCanonicalName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.VALUE_ENABLED));

		// instanceof is also false for a null key, so a missing or differently typed entry returns
		// null and leaves the cache empty for a retry.
		if (!(key instanceof BackupDestinationSettings))
		{
			return null;
		}

		backupDestinationSettings = (BackupDestinationSettings) key;
		// Platform 0 publishes destination values with no platform segment.
		int iPlatform = 0;

		// The application name is published first, and it is skipped if the policy leaves it null.
		setCustomizableSystemProperty(iPlatform, IConstant$Customizable.IXDARIA_APP_NAME.name(), backupDestinationSettings.getApplicationName());

		// Each block runs only when the policy holds a custom destination of the matching type for
		// that cloud. A null or other type skips the block, and inside a block each null field is
		// skipped on its own.
		if (backupDestinationSettings.getCustomDestination(IConstant$Cloud.OneDrive) instanceof OneDriveDestination oneDriveDest)
		{
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.name(), oneDriveDest.getClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.name(), oneDriveDest.getClientSecret());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDriveDest.getRedirectURI());
		}

		// This destination also carries separate client ID and redirect URI values for the China
		// region, each under its own key.
		if (backupDestinationSettings.getCustomDestination(IConstant$Cloud.OneDrive4Biz) instanceof OneDrive4BizDestination oneDrive4BizDest)
		{
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name(), oneDrive4BizDest.getClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDrive4BizDest.getRedirectURI());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name(), oneDrive4BizDest.getChinaClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), oneDrive4BizDest.getChinaRedirectURI());
		}

		if (backupDestinationSettings.getCustomDestination(IConstant$Cloud.GDrive) instanceof GoogleDriveDestination gDriveDest)
		{
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.name(), gDriveDest.getClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.name(), gDriveDest.getClientSecret());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), gDriveDest.getRedirectURI());
		}

		if (backupDestinationSettings.getCustomDestination(IConstant$Cloud.Dropbox) instanceof DropboxDestination dropboxDest)
		{
			// Dropbox destinations publish an application key and secret and no redirect URI.
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.name(), dropboxDest.getApplicationKey());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.name(), dropboxDest.getApplicationSecret());
		}

		if (backupDestinationSettings.getCustomDestination(IConstant$Cloud.CloudDrive) instanceof AmazonCloudDriveDestination cloudDriveDest)
		{
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.name(), cloudDriveDest.getClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name(), cloudDriveDest.getClientSecret());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), cloudDriveDest.getRedirectURI());
		}

		// The object is cached and returned even when some of its fields were null and so produced
		// no property.
		return backupDestinationSettings;
	}

	public static CloudBackupSourceSettings getCloudBackupSourceSettings(ProjectInfo projectInfo)
	{
		if (cloudBackupSourceSettings != null)
		{
			return cloudBackupSourceSettings;
		}

		PolicyList policyList = getPolicyList(projectInfo);

		if (policyList == null)
		{
			return null;
		}

		Key key = policyList.getEffective(CloudBackupSourceSettings.class.getCanonicalName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.VALUE_ENABLED));

		if (!(key instanceof CloudBackupSourceSettings))
		{
			return null;
		}

		cloudBackupSourceSettings = (CloudBackupSourceSettings) key;
		// Platform 1 puts every source key under a "1." segment, so key names shared with
		// getBackupDestinationSettings land on different properties.
		int iPlatform = 1;

		if (cloudBackupSourceSettings.getCloudSource(IConstant$Cloud.OneDrive) instanceof OneDriveSource oneDriveSource)
		{
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.name(), oneDriveSource.getClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.name(), oneDriveSource.getClientSecret());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDriveSource.getRedirectURI());
		}

		if (cloudBackupSourceSettings.getCloudSource(IConstant$Cloud.OneDrive4Biz) instanceof OneDrive4BizSource oneDrive4BizSource)
		{
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name(), oneDrive4BizSource.getClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), oneDrive4BizSource.getRedirectURI());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name(), oneDrive4BizSource.getChinaClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), oneDrive4BizSource.getChinaRedirectURI());
		}

		if (cloudBackupSourceSettings.getCloudSource(IConstant$Cloud.GDrive) instanceof GoogleDriveSource gDriveSource)
		{
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.name(), gDriveSource.getClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.name(), gDriveSource.getClientSecret());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), gDriveSource.getRedirectURI());
		}

		if (cloudBackupSourceSettings.getCloudSource(IConstant$Cloud.Dropbox) instanceof DropboxSource dropboxSource)
		{
			// Besides the personal app key and secret, Dropbox sources publish a separate
			// business-team key and secret.
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.name(), dropboxSource.getApplicationKey());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.name(), dropboxSource.getApplicationSecret());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.name(), dropboxSource.getBusinessApplicationKey());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.name(), dropboxSource.getBusinessApplicationSecret());
		}

		if (cloudBackupSourceSettings.getCloudSource(IConstant$Cloud.CloudDrive) instanceof AmazonCloudDriveSource cloudDriveSource)
		{
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.name(), cloudDriveSource.getClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name(), cloudDriveSource.getClientSecret());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), cloudDriveSource.getRedirectURI());
		}

		return cloudBackupSourceSettings;
	}

	public static O365CustomizationSettings getO365CustomizationSettings(ProjectInfo projectInfo)
	{
		if (o365CustomizationSettings != null)
		{
			return o365CustomizationSettings;
		}

		PolicyList policyList = getPolicyList(projectInfo);

		if (policyList == null)
		{
			return null;
		}

		// The effective entry is found the same way as in the other getters, and its regional
		// client settings sit inside it as two separate objects.
		Key key = policyList.getEffective(O365CustomizationSettings.class.getCanonicalName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.VALUE_ENABLED));

		if (!(key instanceof O365CustomizationSettings))
		{
			return null;
		}

		o365CustomizationSettings = (O365CustomizationSettings) key;
		// Office 365 values go under platform 0 with no segment.
		int iPlatform = 0;

		O365CustomizationSetting o365CustomizationSetting = o365CustomizationSettings.getO365CustomizationSetting();

		// Each of the two settings publishes only when it is present and enabled. They are checked
		// independently, so either one, both or neither may be written.
		if (o365CustomizationSetting != null && o365CustomizationSetting.isEnable())
		{
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.name(), o365CustomizationSetting.getClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), o365CustomizationSetting.getRedirectURI());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.name(), o365CustomizationSetting.getRedirectGrantAppPermissionURI());

		}

		O365CustomizationSetting china365CustomizationSetting = o365CustomizationSettings.getChinaCustomizationSetting();

		if (china365CustomizationSetting != null && china365CustomizationSetting.isEnable())
		{
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.name(), china365CustomizationSetting.getClientID());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), china365CustomizationSetting.getRedirectURI());
			setCustomizableSystemProperty(iPlatform, IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.name(), china365CustomizationSetting.getRedirectGrantAppPermissionURI());
		}

		return o365CustomizationSettings;
	}

	public static PasswordSettings getPasswordSettings(ProjectInfo projectInfo)
	{
		if (passwordSettings != null)
		{
			return passwordSettings;
		}

		PolicyList policyList = getPolicyList(projectInfo);

		if (policyList == null)
		{
			return null;
		}

		Key key = policyList.getEffective(PasswordSettings.class.getCanonicalName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.VALUE_ENABLED));

		if (!(key instanceof PasswordSettings))
		{
			return null;
		}

		// Password settings write no system properties, and callers read the returned object
		// directly.
		passwordSettings = (PasswordSettings) key;

		return passwordSettings;
	}

	public static BackupSetTypeSettings getBackupSetTypeSettings(ProjectInfo projectInfo)
	{
		if (backupSetTypeSettings != null)
		{
			return backupSetTypeSettings;
		}

		PolicyList policyList = getPolicyList(projectInfo);

		if (policyList == null)
		{
			return null;
		}

		Key key = policyList.getEffective(BackupSetTypeSettings.class.getCanonicalName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.VALUE_ENABLED));

		if (!(key instanceof BackupSetTypeSettings))
		{
			return null;
		}

		// As with password settings, this object is only cached and returned, with no property
		// writes.
		backupSetTypeSettings = (BackupSetTypeSettings) key;

		return backupSetTypeSettings;
	}
}

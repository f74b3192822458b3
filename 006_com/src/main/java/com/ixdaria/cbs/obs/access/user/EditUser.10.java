package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.CtyunAccessInfo;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.GoogleDriveAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.AwsCompatibleAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CloudPathHelper;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.cxp.UserConverter;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.DropboxDestination;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Edit-user tab form. getDestination turns a destination form bean into the matching
 * AbstractDestination subtype.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {
	public static final ITrigger<EditUser> editUserTrigger = new ITrigger<EditUser>() {

	};

	public static final ITrigger<EditUser> OnLoadTrigger = new ITrigger<EditUser>() {

	};

	/**
	 * Builds a runtime destination from the edit-form bean, choosing the type by the bean's
	 * destination name. Null is returned in three cases: the bean is null, the name matches no
	 * branch, or the sub-bean for the matched type is null. Each destination gets its own new
	 * backup and restore ProgressBean and a fresh Statistics.
	 */
	public static AbstractDestination getDestination(EditDestinationBean destinationBean, boolean isReplicationDestination) {
		if (destinationBean == null)
			return null;

		if (IConstant$Cloud.Local.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.LocalBean cloudBean = destinationBean.getLocal();

			if (cloudBean == null)
				return null;

			return new LocalDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new LocalAccessInfo("", cloudBean.getTopDir()),
					cloudBean.isInstantRestoreEnabled(),
					false,
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "", destinationBean.isV6Index2Migrate());
		} else if (IConstant$Cloud.S3.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.S3Bean cloudBean = destinationBean.getS3();

			if (cloudBean == null)
				return null;

			String topDir = cloudBean.getBucketName();

			// An empty bucket name is replaced by a generated top directory built from the cloud
			// type and a newly generated user ID.
			if (topDir.length() == 0) {
				topDir = BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), "", BackupDestinationSettings.genUserID(), destinationBean.getRackspace().getUsername(),
						cloudBean.getBucketName(), CloudPathHelper.createBackupDestinationSettings());
			}

			return new AmazonS3Destination(destinationBean.getDestId(),
					destinationBean.getName(),
					new S3AccessInfo(cloudBean.getAccessKey(),
							cloudBean.getSecretKey(),
							topDir,
							"",
							cloudBean.getLocation(),
							cloudBean.getStorageClass()),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");
		} else if (IConstant$Cloud.Aliyun.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.AliyunBean cloudBean = destinationBean.getAliyun();

			if (cloudBean == null)
				return null;

			return new AliyunDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new AliyunAccessInfo(cloudBean.getAccessKey(),
							cloudBean.getSecretKey(),
							cloudBean.getBucketName(),
							"",
							cloudBean.getLocation(), null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");
		} else if (IConstant$Cloud.AWSCompatible.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.AWSCompatibleBean cloudBean = destinationBean.getAwsCompatible();

			if (cloudBean == null)
				return null;

			return new AWSCompatibleDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new AwsCompatibleAccessInfo(cloudBean.getHost(),
							Integer.parseInt(cloudBean.getPort()),
							cloudBean.getAccessKey(),
							cloudBean.getSecretKey(),
							cloudBean.isSsl(),
							cloudBean.getBucketName(),
							"",
							""),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");
		} else if (IConstant$Cloud.GCS.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.GCSBean cloudBean = destinationBean.getGcs();

			if (cloudBean == null)
				return null;

			String topDir = cloudBean.getBucketName();

			// Same empty-bucket fallback as the S3 branch.
			if (topDir.length() == 0) {
				topDir = BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), "", BackupDestinationSettings.genUserID(), destinationBean.getRackspace().getUsername(),
						cloudBean.getBucketName(), CloudPathHelper.createBackupDestinationSettings());
			}


			return new GoogleCloudStorageDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new GcsAccessInfo(cloudBean.getAccessKey(),
							cloudBean.getSecret(),
							topDir,
							"",
							cloudBean.getLocation(),
							cloudBean.getStorageClass()),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");
		} else if (IConstant$Cloud.GDrive.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.GDBean cloudBean = destinationBean.getGd();

			if (cloudBean == null)
				return null;

			GoogleDriveDestination gdDest = new GoogleDriveDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					cloudBean.getUserId(),
					cloudBean.getUserDisplayName(),
					new GoogleDriveAccessInfo(IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(),
							IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
							cloudBean.getToken(),
							BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings()),
							"", null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");

			// The token is given to the access info and also set directly on the destination
			// object. Both steps are kept in every OAuth-style branch (Google Drive, CloudDrive,
			// OneDrive, OneDrive4Biz, Dropbox).
			gdDest.setToken(cloudBean.getToken());

			return gdDest;
		} else if (IConstant$Cloud.CloudDrive.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.AmazonCloudDriveBean cloudBean = destinationBean.getAmazonCloudDrive();

			if (cloudBean == null)
				return null;

			AmazonCloudDriveDestination cloudDriveDest = new AmazonCloudDriveDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					cloudBean.getUserId(),
					cloudBean.getUserDisplayName(),
					new CloudDriveAccessInfo(IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(),
							IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
							cloudBean.getToken(),
							BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings()),
							"", null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");

			cloudDriveDest.setToken(cloudBean.getToken());

			return cloudDriveDest;
		} else if (IConstant$Cloud.Azure.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.AzureBean cloudBean = destinationBean.getAzure();

			if (cloudBean == null)
				return null;

			// Azure takes its bucket name from the outer destination bean, not from the Azure
			// sub-bean, and never uses a proxy.
			return new WindowsAzureDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new AzureAccessInfo(cloudBean.getStorageAccountName(),
							cloudBean.getAccessKey(),
							destinationBean.getBucketName(),
							""),
					false,
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");
		} else if (IConstant$Cloud.OneDrive.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.OneDriveBean cloudBean = destinationBean.getOneDrive();

			if (cloudBean == null)
				return null;

			String bucketName = destinationBean.getBucketName();

			// A null or empty bucket name both fall back to the default top directory. Any
			// non-empty value is used as given.
			if (bucketName == null) {
				bucketName = BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings());
			} else if (bucketName.length() == 0) {
				bucketName = BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings());
			}

			OneDriveDestination oneDriveDestination = new OneDriveDestination(
					destinationBean.getDestId(),
					destinationBean.getName(),
					cloudBean.getUserId(),
					cloudBean.getUserDisplayName(),
					new OneDriveAccessInfo(IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(),
							IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
							cloudBean.getToken(),
							bucketName,
							"",
							null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");

			oneDriveDestination.setToken(cloudBean.getToken());

			return oneDriveDestination;
		} else if (IConstant$Cloud.OneDrive4Biz.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.OneDrive4BizBean cloudBean = destinationBean.getOneDrive4Biz();

			if (cloudBean == null)
				return null;

			OneDrive4BizDestination oneDrive4BizDestination = new OneDrive4BizDestination(
					destinationBean.getDestId(),
					destinationBean.getName(),
					cloudBean.getUserId(),
					cloudBean.getUserDisplayName(),
					new OneDrive4BizAccessInfo(IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(),
							null,
							cloudBean.getToken(),
							BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings()),
							"",
							null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");

			oneDrive4BizDestination.setToken(cloudBean.getToken());

			return oneDrive4BizDestination;
		} else if (IConstant$Cloud.Rackspace.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.RackspaceBean cloudBean = destinationBean.getRackspace();

			if (cloudBean == null)
				return null;

			// Rackspace also reads the bucket name from the outer destination bean.
			return new RackspaceDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new RackspaceAccessInfo(cloudBean.getUsername(),
							cloudBean.getApiKey(),
							destinationBean.getBucketName(),
							"",
							cloudBean.getRegion()),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");
		} else if (IConstant$Cloud.OpenStack.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.OpenstackBean cloudBean = destinationBean.getOpenstack();

			if (cloudBean == null)
				return null;

			X509Certificate x509Cert = null;
			if (cloudBean.getSslCertificate() != null && cloudBean.getSslCertificate().length() > 0) {
				// A certificate that fails to parse is only logged, and the destination is still
				// built. In that case certList stays empty rather than the call failing.
				try {
					x509Cert = UserConverter.parseCertificate(cloudBean.getSslCertificate());
				} catch (Exception t) {
					ServerContext.getSystemLog().logError("[getDestination]", t, "", "", SystemLog.Type.GUIConfigError);
				}
			}
			// The list is always created, so the access info receives an empty list rather than
			// null when there is no certificate.
			List<X509Certificate> certList = new ArrayList<X509Certificate>();
			if (x509Cert != null)
				certList.add(x509Cert);

			OpenStackDestination openstackDestination = new OpenStackDestination(
					destinationBean.getDestId(),
					destinationBean.getName(),
					new OpenStackAccessInfo(cloudBean.getHost(),
							Integer.parseInt(cloudBean.getPort()),
							cloudBean.getUsername(),
							cloudBean.getPassword(),
							cloudBean.getProject(),
							cloudBean.getRegion(),
							cloudBean.isSsl(),
							cloudBean.getContainer(),
							null,
							null,
							certList
					),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					""
			);

			// The first entry of the project list, if any, becomes the tenant name. With an empty
			// list no tenant is set, and only the project passed in the access info is used.
			if (cloudBean.getProjectList().size() > 0)
				openstackDestination.setTenantName(((SelectOption) cloudBean.getProjectList().get(0)).getKey());

			return openstackDestination;
		} else if (IConstant$Cloud.Dropbox.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.DropboxBean cloudBean = destinationBean.getDropbox();

			if (cloudBean == null)
				return null;

			DropboxDestination dropboxDestination = new DropboxDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					cloudBean.getUserId(),
					cloudBean.getUserDisplayName(),
					new DropboxAccessInfo(BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings()),
							cloudBean.getToken(),
							"",
							null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");

			dropboxDestination.setToken(cloudBean.getToken());

			return dropboxDestination;
		} else if (IConstant$Cloud.CTYun.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.CTYunBean cloudBean = destinationBean.getCtYun();

			if (cloudBean == null)
				return null;

			// CTYun reads the bucket name from the outer bean, too.
			return new CTYunDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new CtyunAccessInfo(cloudBean.getAccessKey(),
							cloudBean.getAccessSecretKey(),
							destinationBean.getBucketName()),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");

		} else if (IConstant$Cloud.FTP.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.FTPBean cloudBean = destinationBean.getFtp();

			if (cloudBean == null)
				return null;

			X509Certificate x509Cert = null;
			if (cloudBean.getSslCertificate() != null && cloudBean.getSslCertificate().length() > 0) {
				// As in the OpenStack branch, a parse failure is logged and x509Cert stays null,
				// so the FTP destination is created without a certificate.
				try {
					x509Cert = UserConverter.parseCertificate(cloudBean.getSslCertificate());
				} catch (Exception t) {
					ServerContext.getSystemLog().logError("[getDestination]", t, "", "", SystemLog.Type.GUIConfigError);
				}
			}

			return new FtpDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new FtpAccessInfo(cloudBean.getHost(),
							Integer.parseInt(cloudBean.getPort()),
							cloudBean.getUsername(),
							cloudBean.getPassword(),
							cloudBean.isSsl(),
							x509Cert,
							"".equals(cloudBean.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue() : cloudBean.getTopDir(),
							""),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");
		} else if (IConstant$Cloud.SFTP.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.SFTPBean cloudBean = destinationBean.getSftp();

			if (cloudBean == null)
				return null;

			return new SftpDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new SftpAccessInfo(cloudBean.getHost(),
							Integer.parseInt(cloudBean.getPort()),
							cloudBean.getUsername(),
							cloudBean.getPassword(),
							destinationBean.getHostKey(),
							"".equals(cloudBean.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue() : cloudBean.getTopDir(),
							""),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");
		} else if (IConstant$Cloud.OBS.name().equals(destinationBean.getDestination())) {
			// Only the presence of the OBS sub-bean is checked, and none of its fields are read.
			// The access info is built with null host, port 0 and no credentials.
			if (destinationBean.getObs() == null)
				return null;

			// The V6 index migration flag is carried over only for OBS and Local destinations.
			ObsDestination obsDestination =
					new ObsDestination(
							destinationBean.getDestId(),
							destinationBean.getName(),
							new ObsAccessInfo(null, 0, null, null, false, null, null),
							false,
							new ProgressBean(ProgressBean$Type.BACKUP),
							new ProgressBean(ProgressBean$Type.RESTORE),
							new Statistics(),
							"",
							destinationBean.isV6Index2Migrate()
					);

			// transfer the data migration mapping merged-to-index flag from bean to cloud destination
			obsDestination.setDataMigrationMappingMergedToIndex(destinationBean.isDataMigrationMappingMergedToIndex());

			return obsDestination;
		} else if (IConstant$Cloud.RPS.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.RPSBean cloudBean = destinationBean.getRps();

			if (cloudBean == null)
				return null;

			// A missing, empty or non-numeric RPS port falls back to 80 instead of throwing. This
			// is the only branch that tolerates a bad port; every other port is parsed with
			// Integer.parseInt, which propagates a NumberFormatException.
			int port = 80;
			try {
				port = Integer.parseInt(cloudBean.getPort());
			} catch (Exception e) {
			}

			final List<String> homeList = new ArrayList<String>();
			// Every configured user home path is copied, in the server config's iteration order,
			// into the RPS access info. An empty home collection gives an empty list.
			for (EditServerConfigForm$HomeBean homeBean : (Collection<EditServerConfigForm$HomeBean>) ServerContext.getServerConfig().getUserHomesCol()) {
				homeList.add(homeBean.getPath());
			}

			return new RpsDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new com.ixdaria.afc.cloud.RpsAccessInfo(cloudBean.getHost(),
							port,
							cloudBean.getUsername(),
							cloudBean.getPassword(),
							cloudBean.isSsl(),
							null,
							"/rps/obs7",
							homeList),
					cloudBean.isProxy(),
					new Statistics(),
					"");
		}

		// Reached when the destination name matches none of the known cloud types, including when
		// it is null.
		return null;
	}

}

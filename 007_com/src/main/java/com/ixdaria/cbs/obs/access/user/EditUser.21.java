package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.WasabiAccessInfo;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.CtYunAccessInfo;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.GoogleAccessInfo;
import com.ixdaria.afc.cloud.GoogleServiceAccountInfo;
import com.ixdaria.afc.cloud.GoogleOAuthInfo;
import com.ixdaria.afc.cloud.FileLocation;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GwsDocCopyAccessInfo;
import com.ixdaria.afc.cloud.GoogleDriveAccessInfo;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizConstants;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.core.pol.AdvertisementDefaults;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.RegionApp;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.AppSettings;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.BackupSetFilter;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.BackblazeDestination;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.DropboxDestination;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.WasabiDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Tabbed editor built on EditTabs. It holds the static factory that turns a destination form bean
 * into its AbstractDestination.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{

	/**
	 * Builds the runtime destination that matches f_oDestBean.getDestination(). The value must
	 * equal a Cloud constant's name exactly, since the match is case-sensitive. Returns null for a
	 * null bean, a null sub-bean for the chosen type, or an unmatched name.
	 */
	public static AbstractDestination getDestination(EditDestinationBean f_oDestBean, boolean isReplicationUseProxy,
													 String f_sOwner, boolean skipTopDir, boolean isAltKey)
	{
		if (f_oDestBean == null)
			return null;
		else if (IConstant$Cloud.Local.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.LocalBean oLocalBean = f_oDestBean.getLocal();

			if (oLocalBean == null)
				return null;
			else
				return new LocalDestination(f_oDestBean.getID(), f_oDestBean.getName(),
											new FileLocation(f_sOwner, oLocalBean.getTopDir()),
											oLocalBean.isInstantRestoreEnabled(), false,
											new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
											new Statistics(), "", f_oDestBean.isV6Index2Migrate());
		}
		else if (IConstant$Cloud.S3.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.S3Bean oS3Bean = f_oDestBean.getS3();

			if (oS3Bean == null)
				return null;

			// The bucket name is resolved in order: S3 bean, outer bean, then a generated top dir.
			// Both null and empty count as missing at each step.
			String bucketName = oS3Bean.getBucketName();
			if (bucketName == null || bucketName.length() == 0)
			{
				bucketName = f_oDestBean.getBucketName();
				if (bucketName == null || bucketName.length() == 0)
					bucketName = BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(f_oDestBean), "",
																	 BackupDestinationSettings.genUserID(),
																	 f_oDestBean.getRackspace().getUsername(),
																	 oS3Bean.getBucketName(), AdvertisementDefaults.createDefaultBackupDestinationSettings());
			}
			// When isReplicationUseProxy is true, the proxy flag comes from the server's
			// replication setting and the bean's own flag is ignored. Most branches below follow
			// this rule; OBS and RPS do not.
			return new AmazonS3Destination(f_oDestBean.getID(), f_oDestBean.getName(), oS3Bean.getROAccessKey(), oS3Bean.getROSecretKey(),
										   new S3AccessInfo(oS3Bean.getAccessKey(), oS3Bean.getSecretKey(), null, null, bucketName,
															oS3Bean.getLocation(), oS3Bean.getStorageClass(), oS3Bean.isImmutable(),
															f_sOwner, null),
										   (isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oS3Bean.isProxy()),
										   new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
										   new Statistics(), "");

		}
		else if (IConstant$Cloud.Aliyun.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.AliyunBean oAliyunBean = f_oDestBean.getAliyun();
			if (oAliyunBean == null)
				return null;
			return new AliyunDestination(f_oDestBean.getID(), f_oDestBean.getName(),
										 new AliyunAccessInfo(oAliyunBean.getAccessKey(), oAliyunBean.getSecretKey(),
															  oAliyunBean.getBucketName(), oAliyunBean.getLocation(), f_sOwner,
															  null),
										 (isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oAliyunBean.isProxy()),
										 new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
										 new Statistics(), "");
		}
		else if (IConstant$Cloud.AWSCompatible.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.AWSCompatibleBean oAWSCompatibleBean = f_oDestBean.getAwsCompatible();
			if (oAWSCompatibleBean == null)
				return null;
			LinkedList<X509Certificate> certList = new LinkedList<X509Certificate>();
			// With trust-all set, no certificate is parsed and certList stays empty.
			boolean isTrustAll = oAWSCompatibleBean.isTrustAllCerts();
			if (!isTrustAll)
			{
				if (oAWSCompatibleBean.getSslCertificates() != null &&
					!"".equals(oAWSCompatibleBean.getSslCertificates()))
				{
					// Each comma-separated entry is parsed on its own. A failing entry is logged
					// and skipped, so one bad certificate never stops the rest or the destination
					// from being built.
					String splitSSLCerts[] = StringUtil.split(oAWSCompatibleBean.getSslCertificates(), ",");
					if (splitSSLCerts != null && splitSSLCerts.length > 0)
					{
						for (String sslCert : splitSSLCerts)
						{
							try
							{
								X509Certificate cert = BackupSetFilter.parseCertificate(sslCert);
								if (cert != null)
								{
									certList.add(cert);
								}
							}
							catch(Exception e)
							{
								ServerConfig.getSystemLogger().logError("[getDestination]", e, "", "", SystemLog.Type.GUIConfigError);
							}
						}
					}
				}
			}
			// A null or empty port becomes 0; any other text must parse as an int or
			// NumberFormatException escapes. The signature version string must exactly name a
			// SignatureVersion constant, or Enum.valueOf throws.
			return new AWSCompatibleDestination(f_oDestBean.getID(), f_oDestBean.getName(),
												new IAccessInfo.S3CompatibleCloud(oAWSCompatibleBean.getHost(),
																				  ((oAWSCompatibleBean.getPort() != null && !"".equals(
																					  oAWSCompatibleBean.getPort())) ?
																					  Integer.parseInt(oAWSCompatibleBean.getPort()) : 0),
																				  oAWSCompatibleBean.getAccessKey(),
																				  oAWSCompatibleBean.getSecretKey(), null, null,
																				  oAWSCompatibleBean.isSsl(),
																				  oAWSCompatibleBean.getBucketName(), "", certList,
																				  isTrustAll,
																				  IAccessInfo.S3CompatibleCloud.SignatureVersion.valueOf(
																					  oAWSCompatibleBean.getSignatureVersion()),
																				  oAWSCompatibleBean.getSignatureRegion(),
																				  oAWSCompatibleBean.isImmutable(),
																				  f_sOwner, null),
												(isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oAWSCompatibleBean.isProxy()),
												new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
												new Statistics(), "");
		}
		else if (IConstant$Cloud.Wasabi.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.WasabiBean oWasabiBean = f_oDestBean.getWasabi();
			if (oWasabiBean == null)
				return null;
			return new WasabiDestination(f_oDestBean.getID(), f_oDestBean.getName(),
										 new WasabiAccessInfo(oWasabiBean.getAccessKey(), oWasabiBean.getSecretKey(),
															  null, null, oWasabiBean.isSsl(), oWasabiBean.getBucketName(),
															  oWasabiBean.getLocation(), oWasabiBean.isImmutable(),
															  f_sOwner, null),
										 (isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oWasabiBean.isProxy()),
										 new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
										 new Statistics(), "");
		}
		else if (IConstant$Cloud.Backblaze.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.BackblazeBean oBackblazeBean = f_oDestBean.getBackblaze();

			if (oBackblazeBean == null)
				return null;
			return new BackblazeDestination(f_oDestBean.getID(), f_oDestBean.getName(),
											new BackblazeAccessInfo(oBackblazeBean.getKeyId(), oBackblazeBean.getApplicationKey(),
																	null, null,
																	BackupDestinationSettings.getAppName(true, AdvertisementDefaults.createDefaultBackupDestinationSettings()),
																	("".equals(oBackblazeBean.getBucketName()) ?
																		BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(f_oDestBean),
																											null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()) :
																		oBackblazeBean.getBucketName()),
																	oBackblazeBean.isImmutable(), f_sOwner, null),
											(isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oBackblazeBean.isProxy()),
											new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
											new Statistics(), "");
		}
		else if (IConstant$Cloud.GCS.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.GCSBean oGCSBean = f_oDestBean.getGcs();

			if (oGCSBean == null)
				return null;

			// Same three-step bucket fallback as S3: GCS bean, outer bean, then generated top dir.
			String bucketName = oGCSBean.getBucketName();
			if (bucketName == null || bucketName.length() == 0)
			{
				bucketName = f_oDestBean.getBucketName();
				if (bucketName == null || bucketName.length() == 0)
					bucketName = BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(f_oDestBean), "",
																	 BackupDestinationSettings.genUserID(),
																	 f_oDestBean.getRackspace().getUsername(),
																	 oGCSBean.getBucketName(), AdvertisementDefaults.createDefaultBackupDestinationSettings());
			}
			return new GoogleCloudStorageDestination(f_oDestBean.getID(), f_oDestBean.getName(),
													 new GcsAccessInfo(oGCSBean.getAccessKey(), oGCSBean.getSecret(), null, null,
																	   bucketName, oGCSBean.getLocation(),
																	   oGCSBean.getStorageClass(), oGCSBean.isImmutable(),
																	   f_sOwner, null),
													 (isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oGCSBean.isProxy()),
													 new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
													 new Statistics(), "");
		}
		else if (IConstant$Cloud.GDrive.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.GDBean oGDBean = f_oDestBean.getGd();

			if (oGDBean == null)
				return null;

			// The top dir is always generated here, whatever skipTopDir says. The document-copy
			// branch appends its subfolder and keeps it under skipTopDir; only plain Google Drive
			// blanks it.
			String topDir = BackupDestinationSettings.getTopDir(true, IConstant$Cloud.valueOf(f_oDestBean.getDestination()), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings());
			if (f_oDestBean.isGwsDocCopyDestType())
			{
				topDir += "/Google Workspace Document Copy";
				GwsDocCopyDestination oDest = new GwsDocCopyDestination(f_oDestBean.getID(), f_oDestBean.getName(),
																		oGDBean.getUserId(), oGDBean.getUserDisplayName(),
																		new GwsDocCopyAccessInfo(oGDBean.getClientId(),
																								 oGDBean.getClientSecret(),
																								 oGDBean.getToken(), topDir,
																								 f_sOwner, null),
																		(isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oGDBean.isProxy()),
																		new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
																		new Statistics(), "");
				// The token is set on the destination as well as inside the access info.
				oDest.setToken(oGDBean.getToken());
				return oDest;
			}
			else
			{
				GoogleDriveDestination oDest = new GoogleDriveDestination(f_oDestBean.getID(), f_oDestBean.getName(),
																		  oGDBean.getUserId(), oGDBean.getUserDisplayName(),
																		  new GoogleDriveAccessInfo(oGDBean.getClientId(),
																									oGDBean.getClientSecret(),
																									oGDBean.getToken(),
																									skipTopDir ? "" : topDir,
																									f_sOwner, null),
																		  (isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oGDBean.isProxy()),
																		  new ProgressBean(ProgressBean$Type.BACKUP),
																		  new ProgressBean(ProgressBean$Type.RESTORE),
																		  new Statistics(), "");
				// The token is set on the destination as well as inside the access info.
				oDest.setToken(oGDBean.getToken());
				return oDest;
			}
		}
		else if (IConstant$Cloud.CloudDrive.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.AmazonCloudDriveBean oACDBean = f_oDestBean.getAmazonCloudDrive();

			if (oACDBean == null)
				return null;

			// The client id and secret come from the customizable values, not the bean, and are
			// picked by isAltKey. The top dir is blank under skipTopDir.
			AmazonCloudDriveDestination oDest = new AmazonCloudDriveDestination(f_oDestBean.getID(), f_oDestBean.getName(),
																				oACDBean.getUserId(), oACDBean.getUserDisplayName(),
																				new CloudDriveAccessInfo(
																					IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(isAltKey ? 1 : 0),
																					IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(isAltKey ? 1 : 0),
																					oACDBean.getToken(),
																					skipTopDir ? "" : BackupDestinationSettings.getTopDir(
																																		  true,
																																		  IConstant$Cloud.valueOf(f_oDestBean.getDestination()),
																																		  null,
																																		  null,
																																		  null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()),
																					f_sOwner, null),
																				(isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oACDBean.isProxy()),
																				new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
																				new Statistics(), "");
			// The token is set on the destination as well as inside the access info.
			oDest.setToken(oACDBean.getToken());
			return oDest;
		}
		else if (IConstant$Cloud.Azure.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.AzureBean oAzureBean = f_oDestBean.getAzure();
			if (oAzureBean == null)
				return null;
			else
				return new WindowsAzureDestination(f_oDestBean.getID(), f_oDestBean.getName(),
												   new AzureAccessInfo(oAzureBean.getStorageAccountName(),
																	   oAzureBean.getAccessKey(),
																	   oAzureBean.getSasToken(), null, oAzureBean.getRegion(),
																	   "".equals(oAzureBean.getContainerName()) ? f_oDestBean.getBucketName() : oAzureBean.getContainerName(),
																	   oAzureBean.isImmutable(),
																	   f_sOwner, null),
												   (isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oAzureBean.isProxy()),
												   new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
												   new Statistics(), f_sOwner);
		}
		else if (IConstant$Cloud.OneDrive.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.OneDriveBean oODBean = f_oDestBean.getOneDrive();

			if (oODBean == null)
				return null;

			// The container name defaults to "" under skipTopDir, else to the bean's bucket name
			// or a generated top dir. A non-empty oODBean.getTopDir() still wins over both, even
			// when skipTopDir is set.
			String f_sContainerName = f_oDestBean.getBucketName();
			if (skipTopDir)
				f_sContainerName = "";
			else
				f_sContainerName = f_sContainerName == null || f_sContainerName.length() == 0 ? BackupDestinationSettings.getTopDir(true, IConstant$Cloud.valueOf(f_oDestBean.getDestination()), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()) : f_sContainerName;

			OneDriveDestination oDest = new OneDriveDestination(f_oDestBean.getID(), f_oDestBean.getName(),
																oODBean.getUserId(), oODBean.getUserDisplayName(),
																new OneDriveAccessInfo(
																	IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(isAltKey ? 1 : 0),
																	IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(isAltKey ? 1 : 0),
																	oODBean.getToken(),
																	"".equals(oODBean.getTopDir()) ? f_sContainerName : oODBean.getTopDir(),
																	f_sOwner, null),
																(isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oODBean.isProxy()),
																new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
																new Statistics(), "");
			// The token is set on the destination as well as inside the access info.
			oDest.setToken(oODBean.getToken());
			return oDest;
		}
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.OneDrive4BizBean oODBBean = f_oDestBean.getOneDrive4Biz();

			if (oODBBean == null)
				return null;

			// The client id depends on region: CHINA uses the China id, and any other parsed
			// region uses the standard one. The client secret is always null. The region is also
			// passed to getTopDir, so the generated top dir can vary by region.
			OneDrive4BizDestination oDest = new OneDrive4BizDestination(f_oDestBean.getID(), f_oDestBean.getName(),
																		oODBBean.getUserId(), oODBBean.getUserDisplayName(),
																		new OneDrive4BizAccessInfo(
																			OneDrive4BizConstants.Region.parse(oODBBean.getRegion()) == OneDrive4BizConstants.Region.CHINA ?
																				IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(isAltKey ? 1 : 0)
																				: IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(isAltKey ? 1 : 0),
																			null,
																			oODBBean.getToken(), oODBBean.getRegion(),
																			skipTopDir ? "" : BackupDestinationSettings.getTopDir(true,
																																  IConstant$Cloud.valueOf(f_oDestBean.getDestination()),
																																  null,
																																  null,
																																  null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings(),
																																  oODBBean.getRegion()),
																			f_sOwner, null),
																		(isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oODBBean.isProxy()),
																		new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
																		new Statistics(), "");
			// The token is set on the destination as well as inside the access info.
			oDest.setToken(oODBBean.getToken());
			// The region is stored on the destination as well as in the access info.
			oDest.setRegion(oODBBean.getRegion());
			return oDest;
		}
		else if (IConstant$Cloud.Rackspace.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.RackspaceBean oRackspaceBean = f_oDestBean.getRackspace();
			if (oRackspaceBean == null)
				return null;
			else
				return new RackspaceDestination(f_oDestBean.getID(), f_oDestBean.getName(),
												new RackspaceAccessInfo(oRackspaceBean.getUsername(), oRackspaceBean.getApiKey(),
																		("".equals(
																			oRackspaceBean.getContainerName()) ? f_oDestBean.getBucketName() : oRackspaceBean.getContainerName()),
																		f_sOwner, oRackspaceBean.getRegion()),
												(isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oRackspaceBean.isProxy()),
												new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
												new Statistics(), "");
		}
		else if (IConstant$Cloud.OpenStack.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.OpenstackBean oOpenstackBean = f_oDestBean.getOpenstack();
			if (oOpenstackBean == null)
				return null;
			LinkedList<X509Certificate> certList = new LinkedList<X509Certificate>();
			// OpenStack has no trust-all switch here, so any supplied certificates are always
			// parsed. Failures are logged and skipped as in the AWS-compatible branch.
			if (oOpenstackBean.getSslCertificate() != null && !"".equals(oOpenstackBean.getSslCertificate()))
			{
				String splitSSLCerts[] = StringUtil.split(oOpenstackBean.getSslCertificate(), ",");
				if (splitSSLCerts != null && splitSSLCerts.length > 0)
				{
					for (String sslCert : splitSSLCerts)
					{
						try
						{
							X509Certificate cert = BackupSetFilter.parseCertificate(sslCert);
							if (cert != null)
							{
								certList.add(cert);
							}
						}
						catch(Exception e)
						{
							ServerConfig.getSystemLogger().logError("[getDestination]", e, "", "", SystemLog.Type.GUIConfigError);
						}
					}
				}
			}
			OpenStackDestination dest = new OpenStackDestination(f_oDestBean.getID(), f_oDestBean.getName(),
																 new OpenStackAccessInfo(oOpenstackBean.getHost(),
																						 ((oOpenstackBean.getPort() != null && !"".equals(
																							 oOpenstackBean.getPort())) ?
																							 Integer.parseInt(oOpenstackBean.getPort()) : 0),
																						 oOpenstackBean.getUsername(),
																						 oOpenstackBean.getPassword(),
																						 oOpenstackBean.getProject(),
																						 oOpenstackBean.getRegion(),
																						 oOpenstackBean.isSsl(),
																						 oOpenstackBean.getContainer(),
																						 f_sOwner, null, certList),
																 (isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oOpenstackBean.isProxy()),
																 new ProgressBean(ProgressBean$Type.BACKUP),
																 new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
			// The tenant name is the key of the first project entry. It is left unset when the
			// list is empty, and getProjectList() must not return null.
			if (oOpenstackBean.getProjectList().size() > 0)
			{
				dest.setTenantName(oOpenstackBean.getProjectList().get(0).getKey());
			}
			return dest;
		}
		else if (IConstant$Cloud.Dropbox.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.DropboxBean oDBBean = f_oDestBean.getDropbox();

			if (oDBBean == null)
				return null;
			// isAltKey selects index 1 of each customizable value, otherwise index 0. The same
			// rule applies to every customizable key in this method.
			String f_sAppKey = isAltKey ? IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(1) : IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(0);
			String f_sAppSecret = isAltKey ? IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(1) : IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(0);

			// The ENTIRE_TEAM scope replaces both the app key and the secret with the team app
			// pair. Other scopes keep the standard pair.
			if (oDBBean.getScope() == IDropboxConstants.Scope.ENTIRE_TEAM)
			{
				f_sAppKey = isAltKey ? IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(1) : IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(0);
				f_sAppSecret = isAltKey ? IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(1) : IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(0);
			}

			// The expiry passed to the access info is always 0L.
			DropboxDestination oDest = new DropboxDestination(f_oDestBean.getID(), f_oDestBean.getName(),
															  oDBBean.getUserId(), oDBBean.getUserDisplayName(), oDBBean.getMigrationStatus(),
															  new DropboxAccessInfo(
																  skipTopDir ? "" : BackupDestinationSettings.getTopDir(true, IConstant$Cloud.valueOf(f_oDestBean.getDestination()), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()),
																  oDBBean.getAccessToken(), oDBBean.getRefreshToken(),
																  0L, f_sAppKey, f_sAppSecret, oDBBean.getScope(), f_sOwner, null),
															  (isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oDBBean.isProxy()),
															  new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
															  new Statistics(), "");
			// Both tokens are copied onto the destination itself, in addition to the access info.
			oDest.setAccessToken(oDBBean.getAccessToken());
			oDest.setRefreshToken(oDBBean.getRefreshToken());
			return oDest;
		}
		else if (IConstant$Cloud.CTYun.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.CTYunBean oCTYunBean = f_oDestBean.getCtYun();
			if (oCTYunBean == null)
				return null;
			else
				return new CTYunDestination(f_oDestBean.getID(), f_oDestBean.getName(),
											new CtYunAccessInfo(oCTYunBean.getAccessKey(), oCTYunBean.getAccessSecretKey(),
																oCTYunBean.getBucketName(), f_sOwner),
											(isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oCTYunBean.isProxy()),
											new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
											new Statistics(), "");
		}
		else if (IConstant$Cloud.FTP.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.FTPBean oFTPBean = f_oDestBean.getFtp();
			if (oFTPBean == null)
				return null;
			X509Certificate certificate = null;
			// Only a single certificate is read, with no splitting. If parsing fails, the error is
			// logged and the destination is built with a null certificate.
			if (oFTPBean.getSslCertificate() != null && oFTPBean.getSslCertificate().length() > 0)
			{
				try
				{
					certificate = BackupSetFilter.parseCertificate(oFTPBean.getSslCertificate());
				}
				catch (Exception e)
				{
					ServerConfig.getSystemLogger().logError("[getDestination]", e, "", "", SystemLog.Type.GUIConfigError);
				}
			}
			// Only an empty string selects the default top dir; a null value is passed on as is.
			String topDir = ("".equals(oFTPBean.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue(0) : oFTPBean.getTopDir());
			return new FtpDestination(f_oDestBean.getID(), f_oDestBean.getName(),
									  new FtpAccessInfo(oFTPBean.getHost(),
														((oFTPBean.getPort() != null && !"".equals(oFTPBean.getPort())) ?
															Integer.parseInt(oFTPBean.getPort()) : 0),
														oFTPBean.getUsername(), oFTPBean.getPassword(), oFTPBean.isSsl(),
														certificate,
														skipTopDir ? "" : topDir,
														f_sOwner),
									  (isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oFTPBean.isProxy()),
									  new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
									  new Statistics(), "");
		}
		else if (IConstant$Cloud.SFTP.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.SFTPBean oSFTPBean = f_oDestBean.getSftp();
			if (oSFTPBean == null)
				return null;
			// The host key on the outer bean takes priority. The SFTP bean's public key is used
			// only when that one is null or empty.
			String hostKey = (f_oDestBean.getHostKey() == null || "".equals(f_oDestBean.getHostKey()) ? oSFTPBean.getPublicKey() : f_oDestBean.getHostKey());
			// The default top dir reads IXDARIA_APP_NAME at index 1, while FTP reads index 0. Only
			// an empty string triggers the default, and a null top dir is passed on unchanged.
			String topDir = ("".equals(oSFTPBean.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue(1) : oSFTPBean.getTopDir());
			return new SftpDestination(f_oDestBean.getID(), f_oDestBean.getName(), new SftpAccessInfo(oSFTPBean.getHost(),
																									  ((oSFTPBean.getPort() != null && !"".equals(
																										  oSFTPBean.getPort())) ?
																										  Integer.parseInt(oSFTPBean.getPort()) : 0),
																									  oSFTPBean.getUsername(), oSFTPBean.getPassword(), hostKey,
																									  skipTopDir ? "" : topDir, f_sOwner),
									   (isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oSFTPBean.isProxy()),
									   new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
									   new Statistics(), "");
		}
		else if (IConstant$Cloud.OBS.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.OBSBean oOBSBean = f_oDestBean.getObs();

			if (oOBSBean == null)
				return null;

			// ObsConfig carries no host, port or credentials, only the immutable flag, owner and
			// delete token. The proxy flag is always false, so isReplicationUseProxy has no effect
			// for this type.
			ObsDestination oDest = new ObsDestination(f_oDestBean.getID(), f_oDestBean.getName(),
													  new ObsConfig(null, 0, null, null, null, null, false, null,
																	null, oOBSBean.isImmutable(), f_sOwner, null, oOBSBean.getEffectiveDeleteToken()),
													  false, new ProgressBean(ProgressBean$Type.BACKUP),
													  new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "", f_oDestBean.isV6Index2Migrate(), "", f_oDestBean.getDataMigrationStatus(), f_oDestBean.isDataMigrationMappingMergedToIndex(), 0L);
			// The run-direct flag is applied after construction, because the constructor does not
			// take it.
			oDest.setRunDirectEnabled(oOBSBean.isRunDirectEnabled());
			return oDest;
		}
		else if (IConstant$Cloud.RPS.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.RPSBean oRPSBean = f_oDestBean.getRps();
			if (oRPSBean == null)
				return null;
			// An empty or null port means 80; any other text must parse as an int or
			// NumberFormatException escapes. The proxy flag comes only from the bean, never from
			// isReplicationUseProxy.
			int port = (oRPSBean.getPort() == null || "".equals(oRPSBean.getPort())) ? 80 : Integer.parseInt(oRPSBean.getPort());
			// Every user home path in the server config goes into the access info, in the order
			// the config returns them.
			ArrayList<String> obsRoot = new ArrayList<String>();
			for (EditServerConfigForm$HomeBean bean : ServerConfig.getInstance().getUserHomes())
			{
				obsRoot.add(bean.getPath());
			}
			return new RpsDestination(f_oDestBean.getID(), f_oDestBean.getName(),
									  new RpsAccessInfo(oRPSBean.getHost(), port, oRPSBean.getUsername(),
														oRPSBean.getPassword(), oRPSBean.isSsl(), null, "/rps/obs7", f_sOwner, obsRoot),
									  oRPSBean.isImmutable(), oRPSBean.isProxy(), new Statistics(), "");
		}
		else if (IConstant$Cloud.Exchange.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.Office365Bean oO365Bean = f_oDestBean.getOffice365();
			if (oO365Bean == null)
				return null;
			// getRegionApp() must not return null, because its appId is read directly.
			RegionApp regionApp = oO365Bean.getRegionApp();
			Office365ExchangeOnlineDestination destination = new Office365ExchangeOnlineDestination(f_oDestBean.getID(), f_oDestBean.getName(),
																									new AppCredentials(oO365Bean.getUsername(),
																													   "",
																													   "",
																													   regionApp.appId,
																													   "",
																													   oO365Bean.getGraphRefreshToken(),
																													   oO365Bean.getModernRefreshToken(),
																													   oO365Bean.getAppClientId(),
																													   oO365Bean.getAppClientSecret(),
																													   oO365Bean.getAppCertPrivateKey(),
																													   oO365Bean.getAppCertThumbprint(),
																													   oO365Bean.getRegion(),
																													   Office365ExchangeOnlineDestination.DEFAULT_SCOPE,
																													   oO365Bean.isO365AdminOperationAllowed(),
																													   oO365Bean.isUnlicensedUserExcluded(),
																													   oO365Bean.isPersonalAccount(),
																													   oO365Bean.getListAllUsersStatus(),
																													   oO365Bean.getListAllSitesStatus(),
																													   f_sOwner,
																													   getProxyInfo(isReplicationUseProxy, oO365Bean)),
																									(isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : oO365Bean.isProxy()), new Statistics(), "");

			// A null refresh token in the bean is stored on the destination as "". Afterwards the
			// destination never holds null for either refresh token.
			if (oO365Bean.getGraphRefreshToken() == null)
			{
				destination.setRefreshToken("");
			}
			if (oO365Bean.getModernRefreshToken() == null)
			{
				destination.setModernRefreshToken("");
			}
			return destination;
		}
		else if (IConstant$Cloud.GWS.name().equals(f_oDestBean.getDestination()))
		{
			EditDestinationBean.GWSBean gwsBean = f_oDestBean.getGws();
			if (gwsBean == null)
			{
				return null;
			}
			AppSettings appSettings = gwsBean.getAppSettings();
			// The same proxy info object is shared by both access-info kinds below.
			ProxyInfo proxyInfo = getProxyInfo(isReplicationUseProxy, gwsBean);
			GoogleAccessInfo accessInfo;
			// ORGANIZATION scope builds service-account access from the token and email. Every
			// other scope builds OAuth access from the app settings' client id and secret, so
			// appSettings must be non-null there.
			if (gwsBean.getBackupScope() == EditDestinationBean.GWSBean.BackupScope.ORGANIZATION)
			{
				accessInfo = new GoogleServiceAccountInfo(gwsBean.getToken(), gwsBean.getEmail(), proxyInfo);
			}
			else
			{
				accessInfo = new GoogleOAuthInfo(appSettings.getClientId(), appSettings.getClientSecret(), gwsBean.getToken(), gwsBean.getEmail(), proxyInfo);
			}
			GoogleWorkspaceSource gws = new GoogleWorkspaceSource(f_oDestBean.getID(), f_oDestBean.getName(),
																  accessInfo,
																  (isReplicationUseProxy ? ServerConfig.getInstance().isReplicationUseProxy() : gwsBean.isProxy()),
																  new Statistics(), "");
			return gws;
		}
		else
			return null;
	}

}

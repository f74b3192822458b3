package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudManager;
import com.ixdaria.afc.cloud.gcs.GcsManager;
import com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager;
import com.ixdaria.afc.cloud.wasabi.WasabiEndpoints;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.CTYunManager;
import com.ixdaria.cbs.S3CompatibleService;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Iterator;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Copies an FTP destination into the edit bean. It does nothing when the destination is not
	 * FTP or when destOrSource or the bean is null, so callers can try every edit method in turn.
	 */
	private static void editFTP(AbstractDestination destination, String destOrSource, EditDestinationBean editDestinationBean)
	{
		if(!(destination instanceof FtpDestination) || destOrSource == null || editDestinationBean == null)
		{
			return;
		}
		
		FtpDestination ftpSource = (FtpDestination) destination;
		
		editDestinationBean.setType(destOrSource);
		editDestinationBean.setDestination(Cloud.FTP.name());
		// An existing sub-bean is reused, so its fields not overwritten below keep their values. A
		// new one is created only when absent.
		EditDestinationBean.FTPBean ftpBean = editDestinationBean.getFtp();
		if(ftpBean == null)
		{
			ftpBean = new EditDestinationBean.FTPBean();
			editDestinationBean.setFtp(ftpBean);
		}
		convertFTPDest2Bean(ftpSource, ftpBean);
	}
	
	private static void convertFTPDest2Bean(FtpDestination ftpDest, EditDestinationBean.FTPBean bean)
	{
		bean.setHost(ftpDest.getHostName());
		// The bean holds the port as text, for example port 21 becomes "21".
		bean.setPort(Integer.toString(ftpDest.getPort()));
		bean.setUsername(ftpDest.getUserName());
		bean.setPassword(ftpDest.getPassword());
		bean.setSsl(ftpDest.isUsingSSL());
		bean.setProxy(ftpDest.isUsingProxy());
		bean.setSslCertificate(ftpDest.getSSLCertificate());
		bean.setTopDir(ftpDest.getTopDir());
		bean.setImmutable(ftpDest.isImmutable());
	}
	
	/**
	 * SFTP counterpart of editFTP, with the same silent return on mismatch or null input.
	 */
	private static void editSFTP(AbstractDestination destination, String destOrSource, EditDestinationBean editDestinationBean)
	{
		if(!(destination instanceof SftpDestination) || destOrSource == null || editDestinationBean == null)
		{
			return;
		}
		
		SftpDestination sftpSource = (SftpDestination) destination;
		
		editDestinationBean.setType(destOrSource);
		editDestinationBean.setDestination(Cloud.SFTP.name());
		EditDestinationBean.SFTPBean sftpBean = editDestinationBean.getSftp();
		if(sftpBean == null)
		{
			sftpBean = new EditDestinationBean.SFTPBean();
			editDestinationBean.setSftp(sftpBean);
		}
		convertSFTPDest2Bean(sftpSource, sftpBean);
		// The host key on the outer bean is taken from the same public key already copied into the
		// SFTP sub-bean.
		editDestinationBean.setHostKey(sftpSource.getPublicKey());
	}
	
	private static void convertSFTPDest2Bean(SftpDestination sftpDest, EditDestinationBean.SFTPBean bean)
	{
		bean.setHost(sftpDest.getHostName());
		bean.setPort(Integer.toString(sftpDest.getPort()));
		bean.setUsername(sftpDest.getUserName());
		bean.setPassword(sftpDest.getPassword());
		bean.setProxy(sftpDest.isUsingProxy());
		bean.setPublicKey(sftpDest.getPublicKey());
		bean.setTopDir(sftpDest.getTopDir());
		bean.setImmutable(sftpDest.isImmutable());
	}
	
	/**
	 * Only the run-direct and immutable flags are copied for OBS. Any other OBS fields on an
	 * existing sub-bean stay as they were.
	 */
	private static void editOBS(AbstractDestination destination, String destOrSource, EditDestinationBean editDestinationBean)
	{
		if(!(destination instanceof ObsDestination) || destOrSource == null || editDestinationBean == null)
		{
			return;
		}
		ObsDestination obdb = (ObsDestination) destination;
		
		editDestinationBean.setType(destOrSource);
		editDestinationBean.setDestination(Cloud.OBS.name());
		EditDestinationBean.OBSBean obsBean = editDestinationBean.getObs();
		if(obsBean == null)
		{
			obsBean = new EditDestinationBean.OBSBean();
			editDestinationBean.setObs(obsBean);
		}
		obsBean.setRunDirectEnabled(obdb.isRunDirectEnabled());
		obsBean.setImmutable(obdb.isImmutable());
	}
	
	/**
	 * Only the proxy, SSL and immutable flags are copied for RPS.
	 */
	private static void editRPS(AbstractDestination destination, String destOrSource, EditDestinationBean editDestinationBean)
	{
		if(!(destination instanceof RpsDestination) || destOrSource == null || editDestinationBean == null)
		{
			return;
		}
		
		RpsDestination rpsSource = (RpsDestination) destination;
		
		editDestinationBean.setType(destOrSource);
		editDestinationBean.setDestination(Cloud.RPS.name());
		EditDestinationBean.RPSBean rpsBean = editDestinationBean.getRps();
		if(rpsBean == null)
		{
			rpsBean = new EditDestinationBean.RPSBean();
			editDestinationBean.setRps(rpsBean);
		}
		rpsBean.setProxy(rpsSource.isUsingProxy());
		rpsBean.setSsl(rpsSource.isUsingSSL());
		rpsBean.setImmutable(rpsSource.isImmutable());
	}
	
	private static void editOffice365ExchangeOnline(AbstractDestination destination, String destOrSource, HttpServletRequest request, EditDestinationBean editDestinationBean)
	{
		if(!(destination instanceof com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination) || destOrSource == null || editDestinationBean == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination office365Source = (com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination) destination;
		
		editDestinationBean.setType(destOrSource);
		editDestinationBean.setDestination(Cloud.Exchange.name());
		// Exchange Online is marked as a cloud source. The Google Workspace path below does not
		// set this flag.
		editDestinationBean.setCloudSource(true); 
		EditDestinationBean.Office365Bean office365Bean = editDestinationBean.getOffice365();
		if(office365Bean == null)
		{
			office365Bean = new EditDestinationBean.Office365Bean();
			editDestinationBean.setOffice365(office365Bean);
		}
		convertOffice365Dest2Bean(office365Source, request, office365Bean);
	}

	/**
	 * Accepts only GoogleWorkspaceSource and otherwise returns without touching the bean.
	 */
	private static void editGWSDest(AbstractDestination destination, String destOrSource, HttpServletRequest request, EditDestinationBean editDestinationBean)
	{
		if(!(destination instanceof GoogleWorkspaceSource) || destOrSource == null || editDestinationBean == null)
		{
			return;
		}
		
		GoogleWorkspaceSource gwsSource = (GoogleWorkspaceSource) destination;
		
		editDestinationBean.setType(destOrSource);
		editDestinationBean.setDestination(Cloud.GWS.name());

		EditDestinationBean.GWSBean gwsBean = editDestinationBean.getGws();
		if(gwsBean == null)
		{
			gwsBean = new EditDestinationBean.GWSBean();
			editDestinationBean.setGws(gwsBean);
		}
		convertGWSDest2Bean(gwsSource, request, gwsBean);
	}
	
	/**
	 * Unlike the other edit methods, this takes no destOrSource and always sets the type to
	 * "pool". The check accepts any destOrSource state, and only a null bean or a non-pooled
	 * destination is rejected.
	 */
	private static void editPooledDestination(boolean isAdmin, AbstractDestination destination, ArrayList<EditCustomDestinationBean>	customDestinationList, HttpServletRequest request, EditDestinationBean editDestinationBean, NetworkSourceSettings nsSetting)
	{
		if(!(destination instanceof PooledDestination) || editDestinationBean == null)
		{
			return;
		}
		PooledDestination pooledDestinationSource = (PooledDestination) destination;
		editDestinationBean.setType("pool");
		editDestinationBean.setDestination(Cloud.Pooled.name());
		EditDestinationBean.PooledDestinationBean pooledDestinationBean = editDestinationBean.getPooledDestination();
		if(pooledDestinationBean == null){
			pooledDestinationBean = new EditDestinationBean.PooledDestinationBean();
			editDestinationBean.setPooledDestination(pooledDestinationBean);
		}
		pooledDestinationBean.setPrePoolableDestinationID(pooledDestinationSource.getPrePoolableDestID());
		editDestinationBean.setShowDiv("pool");

		// pooled destination editing
		ArrayList<EditDestinationBean> editDestinationBeanList = new ArrayList();
		// Each member destination is converted by the general getEditDestinationBean, so members
		// of any supported type get their own bean, tagged "pool".
		for(Iterator<AbstractDestination> it=pooledDestinationSource.getDestinationList().iterator(); it.hasNext(); ) {
			AbstractDestination _destination = it.next();
			editDestinationBeanList.add(getEditDestinationBean(isAdmin, _destination, "pool", true, false, "EditBackupSetBean", request, customDestinationList, true, false, nsSetting));
		}
		// The member list is rebuilt and replaced on every call, never appended to, so stale
		// members from an earlier call do not survive.
		pooledDestinationBean.setEditDestinationBeanList(editDestinationBeanList);
	}

	/**
	 * Maps the destination name to the bucket or container held in its type-specific sub-bean.
	 * Returns null when desBean or the matching sub-bean is null, and "" when the destination is
	 * none of the listed types. Callers can therefore tell "no sub-bean" apart from "type without
	 * a bucket".
	 */
	public static String getBucketName(EditDestinationBean desBean)
	{
		if(desBean == null)
		{
			return null;
		}

		if(Cloud.Aliyun.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.AliyunBean aliyunBean = desBean.getAliyun();
			if(aliyunBean == null)
			{
				return null;
			}
			return aliyunBean.getBucketName();
		}
		else if(Cloud.CTYun.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.CTYunBean ctYunBean = desBean.getCtYun();
			if(ctYunBean == null)
			{
				return null;
			}
			return ctYunBean.getBucketName();
		}
		else if(Cloud.GCS.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.GCSBean gcsBean = desBean.getGcs();
			if(gcsBean == null)
			{
				return null;
			}
			return gcsBean.getBucketName();
		}
		else if(Cloud.AWSCompatible.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.AWSCompatibleBean compatibleBean = desBean.getAwsCompatible();
			if(compatibleBean == null)
			{
				return null;
			}
			return compatibleBean.getBucketName();
		}
		else if(Cloud.Wasabi.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.WasabiBean wasabiBean = desBean.getWasabi();
			if(wasabiBean == null)
			{
				return null;
			}
			return wasabiBean.getBucketName();
		}
		else if(Cloud.Backblaze.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.BackblazeBean backblazeBean = desBean.getBackblaze();
			if(backblazeBean == null)
			{
				return null;
			}
			return backblazeBean.getBucketName();
		}
		else if(Cloud.S3.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.S3Bean s3Bean = desBean.getS3();
			if(s3Bean == null)
			{
				return null;
			}
			return s3Bean.getBucketName();
		}
		else if(Cloud.Rackspace.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.RackspaceBean rackspaceBean = desBean.getRackspace();
			if(rackspaceBean == null)
			{
				return null;
			}
			// Rackspace, Azure and OpenStack keep a container rather than a bucket, so their
			// container name is returned in the same slot.
			return rackspaceBean.getContainerName();
		}
		else if(Cloud.Azure.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.AzureBean azureBean = desBean.getAzure();
			if(azureBean == null)
			{
				return null;
			}
			return azureBean.getContainerName();
		}
		else if(Cloud.OpenStack.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.OpenstackBean openstackBean = desBean.getOpenstack();
			if(openstackBean == null)
			{
				return null;
			}
			return openstackBean.getContainer();
		}

		// Reached for every destination not listed above, such as FTP, SFTP, OBS, RPS or Pooled.
		return "";
	}

	/**
	 * Fills in the location of the selected bucket on the sub-bean. Returns true only when a
	 * location was set. Returns false for a null bean, a missing sub-bean, an unlisted destination
	 * type, or a cloudManage of the wrong class.
	 */
	public static boolean setBucketLocation(EditDestinationBean desBean, CloudManager cloudManage)
	{
		if(desBean == null)
		{
			return false;
		}
		
		if(Cloud.Aliyun.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.AliyunBean aliyunBean = desBean.getAliyun();
			if(aliyunBean == null)
			{
				return false;
			}
			// Aliyun needs no cloudManage, since the location comes from the bean's own
			// bucket-to-location lookup keyed by bucket name.
			aliyunBean.setLocation(aliyunBean.getBucketLocation().get(aliyunBean.getBucketName()));
			return true;
		}
		else if(Cloud.GCS.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.GCSBean gcsBean = desBean.getGcs();
			if(gcsBean == null)
			{
				return false;
			}
			// A manager of another class skips this block and ends at the final return false, not
			// at an early return.
			if(cloudManage instanceof GcsManager)
			{
				gcsBean.setLocation(((GcsManager)cloudManage).getBucketLocation2(gcsBean.getBucketName()));
				// GCS is the only type that also records the bucket's storage class.
				gcsBean.setStorageClass(((GcsManager)cloudManage).getStorageClass(gcsBean.getBucketName()));
				return true;
			}
		}
		else if(Cloud.AWSCompatible.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.AWSCompatibleBean compatibleBean = desBean.getAwsCompatible();
			if(compatibleBean == null)
			{
				return false;
			}
			
			if(cloudManage instanceof S3CompatibleManager)
			{
				compatibleBean.setLocation(((S3CompatibleManager)cloudManage).getBucketLocation(compatibleBean.getBucketName()));
				return true;
			}
		}
		else if(Cloud.Wasabi.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.WasabiBean wasabiBean = desBean.getWasabi();
			if(wasabiBean == null)
			{
				return false;
			}
			
			if(cloudManage instanceof WasabiEndpoints)
			{
				wasabiBean.setLocation(((WasabiEndpoints)cloudManage).getBucketLocation(wasabiBean.getBucketName()));
				return true;
			}
		}
		else if(Cloud.S3.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.S3Bean s3Bean = desBean.getS3();
			if(s3Bean == null)
			{
				return false;
			}
			
			if(cloudManage instanceof S3CompatibleService)
			{
				s3Bean.setLocation(((S3CompatibleService)cloudManage).getBucketLocation(s3Bean.getBucketName()));
				return true;
			}
		}
		else if(Cloud.CTYun.name().equals(desBean.getDestination()))
		{
			EditDestinationBean.CTYunBean ctYunBean = desBean.getCtYun();
			if(ctYunBean == null)
			{
				return false;
			}

			if(cloudManage instanceof CTYunManager)
			{
				ctYunBean.setLocation(((CTYunManager) cloudManage).getBucketLocation(ctYunBean.getBucketName()));
				return true;
			}
		}

		// Also reached by Backblaze, Rackspace, Azure and OpenStack, which have no location
		// branch.
		return false;
	}
}

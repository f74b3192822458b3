package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.IConstant$FileType;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Description: The class represents a destination type
 * with the id and image URL used to show it.
 * </p>
 */
public enum IConstant$DestinationType
{

	/**
	 * Ids and image paths are returned by the getters. Keep ids unique, since the image maps are
	 * keyed by id and a duplicate would overwrite an earlier entry.
	 */
	LOCAL("a", "/cbs/images/ico_local.png"),
	S3("b", "/cbs/images/ico_amazon_s3.png"),
	AWS("c", "/cbs/images/ico_aws.png"),
	GCS("d", "/cbs/images/ico_gcs.png"),
	GOOGLE_DRIVE("e", "/cbs/images/ico_googledrive.png"),
	AZURE("f", "/cbs/images/ico_azure.png"),
	ONE_DRIVE("g", "/cbs/images/ico_onedrive.png"),
	RACKSPACE("h", "/cbs/images/ico_rackspace.png"),
	OPENSTACK("i", "/cbs/images/ico_openstack.png"),
	DROPBOX("j", "/cbs/images/ico_dropbox.png"),
	ECLOUD("k", "/cbs/images/ico_ecloud.png"),
	FTP("l", "/cbs/images/ico_ftp.png"),
	SFTP("m", "/cbs/images/ico_sftp.png"),
	OBS("n", "/cbs/images/ico_24_cbs.png"),
	POOLED("o", "/cbs/images/ico_dest_group.png"),
	RPS("p", "/cbs/images/ico_24_rps.png"),
	/**
	 * This shares the ONE_DRIVE icon, so the two types can only be told apart by id.
	 */
	ONE_DRIVE_FOR_BIZ("q", "/cbs/images/ico_onedrive.png"),
	ALIYUN("r", "/cbs/images/ico_aliyun.png"),
	AMAZON_CLOUD_DRIVE("s", "/cbs/images/ico_acd.png");

	private String sId, sImageURL;

	/**
	 * Constructs a new IConstant$DestinationType.
	 * 
	 * @param pId the id of the destination type
	 * @param pImageURL The string context containing the image url of the destination type
	 */
	IConstant$DestinationType(String pId, String pImageURL)
	{
		sId = pId;
		sImageURL = pImageURL;
	}

	/**
	 * Get {@link #sId}
	 * 
	 * @return a String object that contains the destination type id
	 */
	public String getId()
	{
		return sId;
	}

	/**
	 * An enum constant is one instance for the whole JVM, so this setter changes the id for every
	 * caller and every later map.
	 */
	public void setId(String pId)
	{
		sId = pId;
	}

	/**
	 * Get {@link #sImageURL}
	 * 
	 * @return a String type object that contains the destination type image URL
	 */
	public String getImageURL()
	{
		return sImageURL;
	}

	/**
	 * This is shared across the JVM like setId. It also changes the image that getImages returns
	 * for all callers.
	 */
	public void setImageURL(String pImageURL)
	{
		sImageURL = pImageURL;
	}

	/**
	 * Static method to get all the images of the destination types.
	 * 
	 * @return a HashMap<String, String> object that contains the images of the destination types
	 */
	public static HashMap<String, String> getImages()
	{
		HashMap<String, String> o = new HashMap<String, String>();
		for (IConstant$DestinationType type : values())
		{
			o.put(type.getId(), type.getImageURL());
		}
		return o;
	}

	/**
	 * Static method to get all the images of the destination types,
	 * using the branded logo of the logged-in admin for the OBS type.
	 * 
	 * @param pRequest the request holding the admin session
	 * @return a HashMap<String, String> object that contains the images of the destination types
	 */
	public static HashMap<String, String> getImages(HttpServletRequest pRequest)
	{
		// If there is no "system" admin in the session, or no branding for that admin, the plain
		// images are used.
		Admin cbsAdmin = (Admin) pRequest.getSession().getAttribute("system");
		if (cbsAdmin == null)
			return getImages();

		// The branding name comes from the admin's parent key, key and type together.
		String adminName = BrandingManager.resolveAdminName(cbsAdmin.getParentKey(), cbsAdmin.getKey(), cbsAdmin.getType().name());

		BrandingSettings bSettings = CbsServer.getBrandingService().getBrandingSettings(adminName);
		if (bSettings == null)
			return getImages();

		ServerSettings settings = bSettings.getServerSettings();

		HashMap<String, String> o = new HashMap<String, String>();
		for (IConstant$DestinationType type : values())
		{
			// Only the OBS entry is branded. Every other type keeps its built-in image.
			if (OBS == type)
			{
				o.put(type.getId(), ListUsersView.getFileData(settings, IConstant$FileType.CBS_CBS_LOGO));
			}
			else
			{
				o.put(type.getId(), type.getImageURL());
			}
		}
		return o;
	}

	/**
	 * Static method to get the image of the destination type.
	 * 
	 * @param pDest the destination
	 * @return a String object that contains the image URL
	 */
	public static String getImageURL(AbstractDestination pDest)
	{
		// The order of these checks matters when one destination class extends another: the first
		// matching instanceof wins. Subclasses must come before their parents, or they get the
		// parent's image.
		if (pDest instanceof LocalDestination)
			return LOCAL.getImageURL();

		if (pDest instanceof AliyunDestination)
			return ALIYUN.getImageURL();

		if (pDest instanceof AWSCompatibleDestination)
			return AWS.getImageURL();

		if (pDest instanceof AmazonS3Destination)
			return S3.getImageURL();

		if (pDest instanceof GoogleCloudStorageDestination)
			return GCS.getImageURL();

		if (pDest instanceof GoogleDriveDestination)
			return GOOGLE_DRIVE.getImageURL();

		if (pDest instanceof AmazonCloudDriveDestination)
			return AMAZON_CLOUD_DRIVE.getImageURL();

		if (pDest instanceof WindowsAzureDestination)
			return AZURE.getImageURL();

		if (pDest instanceof OneDrive4BizDestination)
			return ONE_DRIVE_FOR_BIZ.getImageURL();

		if (pDest instanceof OneDriveDestination)
			return ONE_DRIVE.getImageURL();

		if (pDest instanceof RackspaceDestination)
			return RACKSPACE.getImageURL();
		
		if (pDest instanceof OpenStackDestination)
			return OPENSTACK.getImageURL();

		if (pDest instanceof DropboxDestination)
			return DROPBOX.getImageURL();

		if (pDest instanceof CTYunDestination)
			return ECLOUD.getImageURL();

		if (pDest instanceof FtpDestination)
			return FTP.getImageURL();

		if (pDest instanceof SftpDestination)
			return SFTP.getImageURL();

		// RpsDestination is tested after PooledDestination, in the same order as getImageId.
		if (pDest instanceof ObsDestination)
			return OBS.getImageURL();

		if (pDest instanceof PooledDestination)
			return POOLED.getImageURL();

		if (pDest instanceof RpsDestination)
			return RPS.getImageURL();

		if (pDest instanceof SystemDestination)
		{
			// resolve the system destination to its configured destination
			ArrayList<EditDestinationBean> list = CbsServer.getConfig().getDestinationsCol();
			for (EditDestinationBean e : list)
			{
				if (pDest.getID().equals(e.getDestId()))
				{
					// This recursion stops only if the resolved destination is not another
					// SystemDestination that points back to itself.
					AbstractDestination d = ShowAccess.getDestination(e);
					return getImageURL(d);
				}
			}
		}
		return "";
	}

	/**
	 * Static method to get the image of the cloud destination type.
	 * 
	 * @param pCloud the cloud destination type
	 * @return a String object that contains the image URL
	 */
	public static String getImageURL(String pCloud)
	{
		// This mapping has fewer types than getImageId(String): RPS, OneDrive4Biz and Aliyun fall
		// through to the empty string here.
		if (IConstant$Cloud.Local.name().equals(pCloud))
			return LOCAL.getImageURL();

		if (IConstant$Cloud.AWSCompatible.name().equals(pCloud))
			return AWS.getImageURL();

		if (IConstant$Cloud.S3.name().equals(pCloud))
			return S3.getImageURL();

		if (IConstant$Cloud.GCS.name().equals(pCloud))
			return GCS.getImageURL();

		if (IConstant$Cloud.GDrive.name().equals(pCloud))
			return GOOGLE_DRIVE.getImageURL();

		if (IConstant$Cloud.Azure.name().equals(pCloud))
			return AZURE.getImageURL();

		if (IConstant$Cloud.OneDrive.name().equals(pCloud))
			return ONE_DRIVE.getImageURL();

		if (IConstant$Cloud.Rackspace.name().equals(pCloud))
			return RACKSPACE.getImageURL();
		
		if (IConstant$Cloud.OpenStack.name().equals(pCloud))
			return OPENSTACK.getImageURL();

		if (IConstant$Cloud.Dropbox.name().equals(pCloud))
			return DROPBOX.getImageURL();

		if (IConstant$Cloud.CTYun.name().equals(pCloud))
			return ECLOUD.getImageURL();

		if (IConstant$Cloud.FTP.name().equals(pCloud))
			return FTP.getImageURL();

		if (IConstant$Cloud.SFTP.name().equals(pCloud))
			return SFTP.getImageURL();

		if (IConstant$Cloud.OBS.name().equals(pCloud))
			return OBS.getImageURL();

		if (IConstant$Cloud.Pooled.name().equals(pCloud))
			return POOLED.getImageURL();
			
		if (IConstant$Cloud.CloudDrive.name().equals(pCloud))
			return AMAZON_CLOUD_DRIVE.getImageURL();
	
		return "";
	}

	/**
	 * Static method to get the ID of the destination type.
	 * 
	 * @param pDest the destination
	 * @return a String type object that contains the destination type id
	 */
	public static String getImageId(AbstractDestination pDest)
	{
		// The checks follow the same order as getImageURL(AbstractDestination), so the id and the
		// image for a given destination stay consistent.
		if (pDest instanceof LocalDestination)
			return LOCAL.getId();

		if (pDest instanceof AliyunDestination)
			return ALIYUN.getId();

		if (pDest instanceof AWSCompatibleDestination)
			return AWS.getId();

		if (pDest instanceof AmazonS3Destination)
			return S3.getId();

		if (pDest instanceof GoogleCloudStorageDestination)
			return GCS.getId();

		if (pDest instanceof GoogleDriveDestination)
			return GOOGLE_DRIVE.getId();
			
		if (pDest instanceof AmazonCloudDriveDestination)
			return AMAZON_CLOUD_DRIVE.getId();

		if (pDest instanceof WindowsAzureDestination)
			return AZURE.getId();

		if (pDest instanceof OneDrive4BizDestination)
			return ONE_DRIVE_FOR_BIZ.getId();

		if (pDest instanceof OneDriveDestination)
			return ONE_DRIVE.getId();

		if (pDest instanceof RackspaceDestination)
			return RACKSPACE.getId();
		
		if (pDest instanceof OpenStackDestination)
			return OPENSTACK.getId();

		if (pDest instanceof DropboxDestination)
			return DROPBOX.getId();

		if (pDest instanceof CTYunDestination)
			return ECLOUD.getId();

		if (pDest instanceof FtpDestination)
			return FTP.getId();

		if (pDest instanceof SftpDestination)
			return SFTP.getId();

		if (pDest instanceof ObsDestination)
			return OBS.getId();

		if (pDest instanceof PooledDestination)
			return POOLED.getId();

		// RpsDestination maps to RPS here and in the image lookup for the same object.
		if (pDest instanceof RpsDestination)
			return RPS.getId();

		if (pDest instanceof SystemDestination)
		{
			// resolve the system destination to its configured destination
			ArrayList<EditDestinationBean> list = CbsServer.getConfig().getDestinationsCol();
			for (EditDestinationBean e : list)
			{
				if (pDest.getID().equals(e.getDestId()))
				{
					AbstractDestination d = ShowAccess.getDestination(e);
					return getImageId(d);
				}
			}
		}
		return "";
	}

	/**
	 * Static method to get the ID of the destination type.
	 * 
	 * @param pCloud the cloud destination type
	 * @return a String object that contains the destination type id
	 */
	public static String getImageId(String pCloud)
	{
		// Names are compared with IConstant$Cloud constant names, which is case-sensitive. A null
		// or unmatched value returns the empty string.
		if (IConstant$Cloud.Local.name().equals(pCloud))
			return LOCAL.getId();

		if (IConstant$Cloud.AWSCompatible.name().equals(pCloud))
			return AWS.getId();

		if (IConstant$Cloud.S3.name().equals(pCloud))
			return S3.getId();

		if (IConstant$Cloud.GCS.name().equals(pCloud))
			return GCS.getId();

		if (IConstant$Cloud.GDrive.name().equals(pCloud))
			return GOOGLE_DRIVE.getId();

		if (IConstant$Cloud.Azure.name().equals(pCloud))
			return AZURE.getId();

		if (IConstant$Cloud.OneDrive.name().equals(pCloud))
			return ONE_DRIVE.getId();

		if (IConstant$Cloud.Rackspace.name().equals(pCloud))
			return RACKSPACE.getId();
		
		if (IConstant$Cloud.OpenStack.name().equals(pCloud))
			return OPENSTACK.getId();

		if (IConstant$Cloud.Dropbox.name().equals(pCloud))
			return DROPBOX.getId();

		if (IConstant$Cloud.CTYun.name().equals(pCloud))
			return ECLOUD.getId();

		if (IConstant$Cloud.FTP.name().equals(pCloud))
			return FTP.getId();

		if (IConstant$Cloud.SFTP.name().equals(pCloud))
			return SFTP.getId();

		if (IConstant$Cloud.OBS.name().equals(pCloud))
			return OBS.getId();

		if (IConstant$Cloud.RPS.name().equals(pCloud))
			return RPS.getId();
		
		if (IConstant$Cloud.OneDrive4Biz.name().equals(pCloud))
			return ONE_DRIVE_FOR_BIZ.getId();
		
		if (IConstant$Cloud.Aliyun.name().equals(pCloud))
			return ALIYUN.getId();
		
		if (IConstant$Cloud.Pooled.name().equals(pCloud))
			return POOLED.getId();
			
		if (IConstant$Cloud.CloudDrive.name().equals(pCloud))
			return AMAZON_CLOUD_DRIVE.getId();

		return "";
	}
}

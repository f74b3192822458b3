package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.DropboxDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Fills an EditDestinationBean from a stored AbstractDestination, one method per destination
 * class, and builds the localized option lists that the edit page shows next to the stored values.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{

	@SuppressWarnings("unchecked")
	private static void editS3(AbstractDestination destination, String type, HttpServletRequest request, EditDestinationBean destinationBean)
	{
		// The bean is left untouched when the destination is not an AmazonS3Destination or any
		// argument other than request is null. A null request only leaves the location and
		// storage-class lists empty.
		if (destination == null || !(destination instanceof AmazonS3Destination) || type == null || destinationBean == null)
		{
			return;
		}
		AmazonS3Destination amazons3dest = (AmazonS3Destination)destination;
		destinationBean.setType(type);
		// The bean records which cloud it holds as the Cloud enum name, so it should agree with
		// the sub-bean filled below.
		destinationBean.setDestination(Cloud.S3.name());
		EditDestinationBean.S3Bean s3 = destinationBean.getS3();
		// An existing S3Bean is reused rather than replaced, so any of its fields not set here
		// keep their earlier values.
		if (s3 == null)
		{
			s3 = new EditDestinationBean.S3Bean();
			destinationBean.setS3(s3);
		}
		s3.setLocation(amazons3dest.getLocation());
		s3.setLocationList(getS3LocationList(request));
		s3.setAccessKey(amazons3dest.getAccessKey());
		// The destination's secret goes into the bean's secret key field.
		s3.setSecretKey(amazons3dest.getSecret());
		s3.setProxy(amazons3dest.isUsingProxy());
		// The destination's top directory is shown as the bucket name.
		s3.setBucketName(amazons3dest.getTopDir());
		s3.setStorageClass(amazons3dest.getStorageClass());
		s3.setStorageClassList(getS3StorageClassList(request));
	}
    
    /**
     * Each option pairs a label looked up through the request with the S3StorageClass enum name as
     * its value. Options appear in the order added.
     */
    public static ArrayList<SelectOption> getS3StorageClassList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        // A null request gives an empty list instead of an exception, and callers store that empty
        // list as is.
        if(request==null)
            return list;
        
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.StorageClassStandard"), S3StorageClass.STANDARD.name()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.StorageClassStandardIA"), S3StorageClass.STANDARD_IA.name()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.StorageClassStandardRRS"), S3StorageClass.REDUCED_REDUNDANCY.name()));
        return list;
    }
    
    /**
     * Option values are GCSStorageClass enum names. A null request gives an empty list.
     */
    public static ArrayList<SelectOption> getGcsStorageClassList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        if(request==null)
            return list;
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.StorageClassStandard"), GCSStorageClass.STANDARD.name()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.StorageClassDRA"), GCSStorageClass.DURABLE_REDUCED_AVAILABILITY.name()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.StorageClassNearline"), GCSStorageClass.NEARLINE.name()));
        return list;
    }
    
	/**
	 * Option values are location strings and labels are localized. The list order is the order
	 * shown.
	 */
	public static ArrayList<SelectOption> getS3LocationList(HttpServletRequest request)
	{
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        if(request==null)
            return list;
        // This value is the literal "us-east-1", not a value from S3Location.
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.USStandard"), "us-east-1"));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.USWestOregon"), S3Location.LOCATION_US_WEST_OREGON.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.USWestNorthernCalifornia"), S3Location.LOCATION_US_WEST_NORTHERN_CALIFORNIA.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.EUIreland"), S3Location.LOCATION_EUROPE.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.AsiaPacificSingapore"), S3Location.LOCATION_ASIA_PACIFIC_SINGAPORE.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.AsiaPacificTokyo"), S3Location.LOCATION_ASIA_PACIFIC_TOKYO.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.AsiaPacificSydney"), S3Location.LOCATION_ASIA_PACIFIC_SYDNEY.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.SouthAmericaSaoPaulo"), S3Location.LOCATION_SOUTH_AMERICA_SAO_PAULO.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.EUFrankfurt"), S3Location.LOCATION_EUROPE_FRANKFURT.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.ChinaBeijing"), S3Location.LOCATION_CHINA_BEIJING.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.USGovCloud"), S3Location.LOCATION_GOVCLOUD_US_WEST.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.Seoul"), S3Location.LOCATION_ASIA_PACIFIC_SEOUL.getLocation()));
        return list;
            
	}
	
	@SuppressWarnings("unchecked")
	private static void editGCS(AbstractDestination destination, String type, HttpServletRequest request, EditDestinationBean destinationBean)
	{
		// Same guard as editS3: the bean is left unchanged unless the destination is a
		// GoogleCloudStorageDestination and type and destinationBean are non-null.
		if (destination == null || !(destination instanceof GoogleCloudStorageDestination) || type == null || destinationBean == null)
		{
			return;
		}
		GoogleCloudStorageDestination googleclouddest = (GoogleCloudStorageDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.GCS.name());
		EditDestinationBean.GCSBean gcs = destinationBean.getGcs();
		if (gcs == null)
		{
			gcs = new EditDestinationBean.GCSBean();
			destinationBean.setGcs(gcs);
		}
		gcs.setLocation(googleclouddest.getLocation());
		gcs.setLocationList(getGCSLocationList(request));
		gcs.setAccessKey(googleclouddest.getAccessKey());
		// In this bean the secret goes into a field named secret, not secretKey.
		gcs.setSecret(googleclouddest.getSecret());
		gcs.setProxy(googleclouddest.isUsingProxy());
		gcs.setBucketName(googleclouddest.getTopDir());
		gcs.setStorageClass(googleclouddest.getStorageClass());
		gcs.setStorageClassList(getGcsStorageClassList(request));
	}
    
    /**
     * Three fixed GCSLocation entries. A null request gives an empty list.
     */
    public static ArrayList<SelectOption> getGCSLocationList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        if(request==null)
            return list;
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.US"), GCSLocation.LOCATION_US.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.EU"), GCSLocation.LOCATION_EUROPE.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.Asia"), GCSLocation.LOCATION_ASIA.getLocation()));
        return list;
    }
	
	/**
	 * Copies only the user ID, display name and token. No request is needed because there are no
	 * option lists, and no proxy flag is copied.
	 */
	private static void editGoogleDrive(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof GoogleDriveDestination) || type == null || destinationBean == null)
		{
			return;
		}
		GoogleDriveDestination googledrivedest = (GoogleDriveDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.GDrive.name());
		EditDestinationBean.GDBean gd = destinationBean.getGd();
		if (gd == null)
		{
			gd = new EditDestinationBean.GDBean();
			destinationBean.setGd(gd);
		}
		gd.setUserId(googledrivedest.getUserID());
		gd.setUserDisplayName(googledrivedest.getUserDisplayName());
		gd.setToken(googledrivedest.getToken());
	}
	
	/**
	 * Same shape as editGoogleDrive: user ID, display name and token, with no proxy flag.
	 */
	private static void editAmazonCloudDrive(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof AmazonCloudDriveDestination) || type == null || destinationBean == null)
		{
			return;
		}
		AmazonCloudDriveDestination amazoncloudbackdest = (AmazonCloudDriveDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.CloudDrive.name());
		EditDestinationBean.AmazonCloudDriveBean amazonCloudDrive = destinationBean.getAmazonCloudDrive();
		if (amazonCloudDrive == null)
		{
			amazonCloudDrive = new EditDestinationBean.AmazonCloudDriveBean();
			destinationBean.setAmazonCloudDrive(amazonCloudDrive);
		}
		amazonCloudDrive.setUserId(amazoncloudbackdest.getUserID());
		amazonCloudDrive.setUserDisplayName(amazoncloudbackdest.getUserDisplayName());
		amazonCloudDrive.setToken(amazoncloudbackdest.getToken());
	}
	/**
	 * The account name maps to the storage account name, and the destination's secret is shown in
	 * the access key field.
	 */
	private static void editAzure(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof WindowsAzureDestination) || type == null || destinationBean == null)
		{
			return;
		}
		WindowsAzureDestination azuredest = (WindowsAzureDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.Azure.name());
		EditDestinationBean.AzureBean azure = destinationBean.getAzure();
		if (azure == null)
		{
			azure = new EditDestinationBean.AzureBean();
			destinationBean.setAzure(azure);
		}
		azure.setStorageAccountName(azuredest.getAccountName());
		azure.setAccessKey(azuredest.getSecret());
	}
	/**
	 * Copies the user ID and display name into the reused or new OneDriveBean.
	 */
	private static void editOneDrive(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof OneDriveDestination) || type == null || destinationBean == null)
		{
			return;
		}
		OneDriveDestination onedrivedest = (OneDriveDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.OneDrive.name());
		EditDestinationBean.OneDriveBean oneDrive = destinationBean.getOneDrive();
		if (oneDrive == null)
		{
			oneDrive = new EditDestinationBean.OneDriveBean();
			destinationBean.setOneDrive(oneDrive);
		}
		oneDrive.setUserId(onedrivedest.getUserID());
		oneDrive.setUserDisplayName(onedrivedest.getUserDisplayName());
		oneDrive.setToken((oneDrive.getToken()));
	}
	private static void editOneDrive4Biz(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof OneDrive4BizDestination) || type == null || destinationBean == null)
		{
			return;
		}
		OneDrive4BizDestination onedrive4bizdest = (OneDrive4BizDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.OneDrive4Biz.name());
		EditDestinationBean.OneDrive4BizBean oneDrive4Biz = destinationBean.getOneDrive4Biz();
		if (oneDrive4Biz == null)
		{
			oneDrive4Biz = new EditDestinationBean.OneDrive4BizBean();
			destinationBean.setOneDrive4Biz(oneDrive4Biz);
		}
		oneDrive4Biz.setUserId(onedrive4bizdest.getUserID());
		oneDrive4Biz.setUserDisplayName(onedrive4bizdest.getUserDisplayName());
		oneDrive4Biz.setToken(oneDrive4Biz.getToken());
	}
	
	/**
	 * The request comes last here, unlike editS3 and editGCS. A null request leaves the location
	 * list empty while the stored location is still copied.
	 */
	private static void editAliyun(AbstractDestination destination, String type, EditDestinationBean destinationBean, HttpServletRequest request)
	{
		if (destination == null || !(destination instanceof AliyunDestination) || type == null || destinationBean == null)
		{
			return;
		}
		AliyunDestination aliyunDest = (AliyunDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.Aliyun.name());
		EditDestinationBean.AliyunBean aliyun = destinationBean.getAliyun();
		if (aliyun == null)
		{
			aliyun = new EditDestinationBean.AliyunBean();
			destinationBean.setAliyun(aliyun);
		}
		aliyun.setAccessKey(aliyunDest.getAccessKey());
		aliyun.setSecretKey(aliyunDest.getSecret());
		aliyun.setProxy(aliyunDest.isUsingProxy());
		aliyun.setLocationList(getAliyunLocationList(request));
		aliyun.setLocation(aliyunDest.getLocation());
		aliyun.setBucketName(aliyunDest.getTopDir());
	}
	
	
    
    /**
     * One option per AliyunLocations constant in declaration order, so a new constant appears in
     * the list without changes here. Labels come from each constant's resource name.
     */
    public static ArrayList<SelectOption> getAliyunLocationList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        if(request==null)
            return list;
        for (AliyunLocations location : AliyunLocations.values())
        {
        	list.add(new SelectOption(MessageBundle.getRequestMessage(request, location.getResourceName()), location.getLocation()));
        }
        return list;
    }
    
	/**
	 * Same guard as editS3, for RackspaceDestination.
	 */
	@SuppressWarnings("unchecked")
	private static void editRackspace(AbstractDestination destination, String type, HttpServletRequest request, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof RackspaceDestination) || type == null || destinationBean == null)
		{
			return;
		}
		RackspaceDestination rackdest = (RackspaceDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.Rackspace.name());
		EditDestinationBean.RackspaceBean rackspace = destinationBean.getRackspace();
		if (rackspace == null)
		{
			rackspace = new EditDestinationBean.RackspaceBean();
			destinationBean.setRackspace(rackspace);
		}
		rackspace.setUsername(rackdest.getUserName());
		rackspace.setApiKey(rackdest.getAPIKey());
		rackspace.setProxy(rackdest.isUsingProxy());
		rackspace.setRegion(rackdest.getRegion());
		rackspace.setRegionList(getRackspaceRegionList(request));
		// Details are always shown for an edited Rackspace destination.
		rackspace.setShowDetails(true);
	}
    
    /**
     * Option values are location strings and labels come from
     * getRackspaceContainerRegionDisplayName.
     */
    public static ArrayList<SelectOption> getRackspaceRegionList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        if(request==null)
            return list;
        for (RackspaceLocation location : RackspaceLocation.values())
        {
            // A region whose label lookup throws is skipped, so one bad entry cannot abort the
            // whole list. The list may therefore hold fewer entries than RackspaceLocation has
            // constants.
            try
            {
                String location1 = location.getLocation();
                String location2 = getRackspaceContainerRegionDisplayName(request, location);
                list.add(new SelectOption(location2, location1));
            }
            catch (Throwable e)
            {
                // a region that cannot be displayed is left out of the list
            }
        }
        return list;
    }
    
    /**
     * Builds "<area> - <city> (<location>)" from two message keys and the region's location
     * string. A null region throws a RuntimeException, and getRackspaceRegionList catches it.
     */
    public static String getRackspaceContainerRegionDisplayName(HttpServletRequest request, RackspaceLocation rackspaceContainerRegion)
    {
        if (rackspaceContainerRegion == null)
            throw new RuntimeException("[TestDestination.getRackspaceContainerRegionDisplayName] rackspaceContainerRegion cannot be null.");
        
        switch (rackspaceContainerRegion)
        {
            case LOCATION_NORTHERN_VIRGINIA:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.NorthernVirginia") + " (" + RackspaceLocation.LOCATION_NORTHERN_VIRGINIA.getLocation() + ")";
            case LOCATION_DALLAS_FT_WORTH:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Dallas") + " (" + RackspaceLocation.LOCATION_DALLAS_FT_WORTH.getLocation() + ")";
            case LOCATION_CHICAGO:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Chicago") + " (" + RackspaceLocation.LOCATION_CHICAGO.getLocation() + ")";
            case LOCATION_LONDON:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Europe") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.London") + " (" + RackspaceLocation.LOCATION_LONDON.getLocation() + ")";
            case LOCATION_HONG_KONG:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.AsiaPacific") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.HongKong") + " (" + RackspaceLocation.LOCATION_HONG_KONG.getLocation() + ")";
            case LOCATION_SYDNEY:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.AsiaPacific") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Sydney") + " (" + RackspaceLocation.LOCATION_SYDNEY.getLocation() + ")";
            default:
                // Regions without a case here fall back to the enum's toString, without
                // localization.
                return rackspaceContainerRegion.toString();
        }
    }
	
	/**
	 * No request is taken. The region and project lists are built from the stored values only, not
	 * looked up.
	 */
	private static void editOpenstack(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof OpenStackDestination) || type == null || destinationBean == null)
		{
			return;
		}
		OpenStackDestination openstackdest = (OpenStackDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.OpenStack.name());
		EditDestinationBean.OpenstackBean openstack = destinationBean.getOpenstack();
		if (openstack == null)
		{
			openstack = new EditDestinationBean.OpenstackBean();
			destinationBean.setOpenstack(openstack);
		}
		openstack.setHost(openstackdest.getHostName());
		// The bean holds the port as text, so a stored port of 5000 becomes "5000".
		openstack.setPort(Integer.toString(openstackdest.getPort()));
		openstack.setUsername(openstackdest.getUserName());
		openstack.setPassword(openstackdest.getPassword());
		openstack.setSsl(openstackdest.isUsingSSL());
		openstack.setProxy(openstackdest.isUsingProxy());
		openstack.setContainer(openstackdest.getTopDir());
		// The project is set to the tenant ID, which matches the value of the single project
		// option below.
		openstack.setProject(openstackdest.getTenantID());
		openstack.setProjectName(openstackdest.getTenantName());
		openstack.setRegion(openstackdest.getRegion());
		// A single option whose label and value are both the stored region, so the select can only
		// show the saved region.
		ArrayList<SelectOption> regionList = new ArrayList<SelectOption>();
		regionList.add(new SelectOption(openstackdest.getRegion(), openstackdest.getRegion()));
		openstack.setRegionList(regionList);
		
		ArrayList<SelectOption> projectList = new ArrayList<SelectOption>();
		// A single option with the tenant name as label and the tenant ID as value.
		projectList.add(new SelectOption(openstackdest.getTenantName(), openstackdest.getTenantID()));
		openstack.setProjectList(projectList);
		
		// Both selectors are always shown, even though each holds one entry.
		openstack.setShowProject(true);
		openstack.setShowRegion(true);
	}
	/**
	 * Unlike the other token-based destinations, Dropbox also copies the proxy flag.
	 */
	private static void editDropbox(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof DropboxDestination) || type == null || destinationBean == null)
		{
			return;
		}
		DropboxDestination dropboxdest = (DropboxDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.Dropbox.name());
		EditDestinationBean.DropboxBean dropbox = destinationBean.getDropbox();
		if (dropbox == null)
		{
			dropbox = new EditDestinationBean.DropboxBean();
			destinationBean.setDropbox(dropbox);
		}
		dropbox.setProxy(dropboxdest.isUsingProxy());
        dropbox.setUserId(dropboxdest.getUserID());
        dropbox.setUserDisplayName(dropboxdest.getUserDisplayName());
        dropbox.setToken(dropboxdest.getToken());
	}
}

package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant.GCSLocation;
import com.ixdaria.afc.cloud.IConstant.GCSLocationType;
import com.ixdaria.afc.cloud.IConstant.GCSStorageClass;
import com.ixdaria.afc.cloud.IConstant.S3Location;
import com.ixdaria.afc.cloud.IConstant.S3StorageClass;
import com.ixdaria.afc.cloud.IConstant.WasabiLocation;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obx.core.LocationNames;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.obs.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.BackblazeDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.WasabiDestination;
import com.ixdaria.obx.util.netshare.NetShareConstants;
import com.ixdaria.obx.util.netshare.linux.LinuxCifsCommand;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers that fill the destination edit beans from stored destinations and build the
 * option lists used by the user edit pages.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Null gives an empty key. An unrecognised name is returned unchanged, so callers get the raw
	 * name back instead of a resource key.
	 */
	public static String getDestinationResKey(String destination)
	{
		if (destination == null)
			return "";
		else if (IConstant$Cloud.Local.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.Local";
		else if (IConstant$Cloud.S3.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.S3";
		else if (IConstant$Cloud.Aliyun.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.Aliyun";
		else if (IConstant$Cloud.AWSCompatible.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.S3Compatible";
		else if (IConstant$Cloud.Wasabi.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.Wasabi";
		else if (IConstant$Cloud.Backblaze.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.Backblaze";
		else if (IConstant$Cloud.GCS.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.GoogleCloud";
		else if (IConstant$Cloud.GDrive.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.GoogleDrive";
		else if (IConstant$Cloud.CloudDrive.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
		else if (IConstant$Cloud.Pooled.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.type.Pool";
		else if (IConstant$Cloud.Azure.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.Azure";
		else if (IConstant$Cloud.OneDrive.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.OneDrive";
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
		else if (IConstant$Cloud.Rackspace.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.Rackspace";
		else if (IConstant$Cloud.OpenStack.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.Openstack";
		else if (IConstant$Cloud.Dropbox.name().equals(destination))
			return "jsp.obs.access.user.backupSets.destination.Dropbox";
		else if (IConstant$Cloud.CTYun.name().equals(destination))
            return "jsp.obs.access.user.backupSets.destination.ECloud";
		else if (IConstant$Cloud.FTP.name().equals(destination))
            return "jsp.obs.access.user.backupSets.destination.FTP";
		else if (IConstant$Cloud.SFTP.name().equals(destination))
            return "jsp.obs.access.user.backupSets.destination.SFTP";
		else if (IConstant$Cloud.OBS.name().equals(destination))
            return "jsp.obs.access.user.backupSets.destination.CBS";
		else if (IConstant$Cloud.RPS.name().equals(destination))
            return "jsp.obs.access.user.backupSets.destination.RPS";
		else if (IConstant$Cloud.Exchange.name().equals(destination))
			return "GLOBAL.Software.Office365Mail";
		else
		    return destination;
	}
	
	private static void addOption(List<SelectOption> optionList, HttpServletRequest req, IConstant$Cloud dest, String key)
	{
		// The Local option ignores the resource key and shows the combined local, mapped, network
		// and removable label.
		if (dest == IConstant$Cloud.Local)
        {
            optionList.add(new SelectOption(getLocalDestinationLabel(req), dest.name()));
        }
        else
        {
            optionList.add(new SelectOption(WebResources.getMessage(req, key), dest.name()));
        }
	}
	
	public static String getLocalDestinationLabel(HttpServletRequest req)
	{
	    // The four localized names are joined with " / ". For example, resolved names A, B, C and
	    // D give "A / B / C / D".
	    return ObxMessages.bundle.getMessage("DEST_STORAGE_LOCAL", WebResources.getLocale(req)) + " / "
	            + ObxMessages.bundle.getMessage("DEST_STORAGE_MAPPED_DRIVE", WebResources.getLocale(req)) + " / "
	            + ObxMessages.bundle.getMessage("DEST_STORAGE_NETWORK_DRIVE", WebResources.getLocale(req)) + " / "
	            + ObxMessages.bundle.getMessage("DEST_STORAGE_REMOVABLE_DRIVE", WebResources.getLocale(req));
	}
	
	public static void addDestinationOption(List<? extends EditCustomDestinationBean> bsetDestList, IConstant$Cloud dest, HttpServletRequest req, boolean showAll, List<SelectOption> optionList)
	{
		boolean added = false;
		String key = getDestinationResKey(dest);
 		
 		// A null destination list means no filtering: the option is added unconditionally.
 		if (bsetDestList == null)
 		{
 			addOption(optionList, req, dest, key);
 			return;
 		}
		else if (dest != null && req != null && optionList != null)
		{
			if (!showAll)
			{
				// offer the option only when no enabled destination of this type exists yet
				for (EditCustomDestinationBean destBean: bsetDestList)
				{
					if (destBean.getDestination().equals(dest.name()))
					{
						// A cloud backup source bean counts as present whatever its enable flag
						// says.
						if (destBean instanceof EditCloudBackupSourceBean)
						{
							added = true;
							break;
						}
						else if (destBean.isEnable())
						{
							added = true;
							break;
						}
					}
				}
	
				if (!added)
					addOption(optionList, req, dest, key);
			}
			else
			{
				// offer the option only when an enabled destination of this type exists
				for (EditCustomDestinationBean destBean: bsetDestList)
				{
					if (destBean.getDestination().equals(dest.name()))
					{
						// A cloud backup source bean qualifies here without checking isEnable().
						if (destBean instanceof EditCloudBackupSourceBean)
	            		{
							addOption(optionList, req, dest, key);
							break;
	            		}
	            		else if (destBean.isEnable())
	            		{
	            			addOption(optionList, req, dest, key);
	            			break;
	            		}
					}
				}
			}
		}
	}
	
	/**
	 * Unlike addDestinationOption, this always appends, with no check against existing
	 * destinations.
	 */
	private static void addSourceOption(IConstant$Cloud dest, HttpServletRequest req, ArrayList<SelectOption> optionList)
	{
		String key = getDestinationResKey(dest);
        optionList.add(new SelectOption(WebResources.getMessage(req, key), dest.name()));
	}

	/**
	 * Does nothing unless dest is a LocalDestination and both type and editDestBean are given. An
	 * existing LocalBean is reused, so fields the converter does not set keep their earlier
	 * values.
	 */
	private static void editLocal(AbstractDestination dest, String type, EditDestinationBean editDestBean, NetworkSourceSettings netSetting)
	{
		if(!(dest instanceof LocalDestination) || type == null || editDestBean == null)
			return;
		
		editDestBean.setType(type);
		editDestBean.setDestination(IConstant$Cloud.Local.name());
		EditDestinationBean.LocalBean localBean = editDestBean.getLocal();
		LocalDestination localDest = (LocalDestination)dest;
		
		if(localBean == null)
		{
			localBean = new EditDestinationBean.LocalBean();
			editDestBean.setLocal(localBean);
		}
		convertLocalDest2Bean(localDest, localBean, netSetting);
	}
	
	private static void convertLocalDest2Bean(LocalDestination localDest, EditDestinationBean.LocalBean localBean, NetworkSourceSettings netSetting)
	{
		String topDir = localDest.getTopDir();
		localBean.setTopDir(topDir);
		localBean.setInstantRestoreEnabled(localDest.isRunDirectEnabled());
		
		NetworkResource resource = null;
		Credentials credential = null;
		
		if(netSetting != null)
		{
			resource = netSetting.findRelatedNetworkResource(topDir);
			credential = resource != null ? netSetting.getCredentials(resource) : null;
		}
		
		// Credentials are looked up only when topDir matched a network resource. Username and
		// password become empty strings rather than null when none exist.
		boolean requireCredential = credential != null;
		localBean.setRequireCredential(requireCredential);
		
		// With no matching network resource the share type is Local. Otherwise the type follows
		// the resource's protocol value.
		NetShareConstants.Type type = (resource != null ? NetShareConstants.Type.getInstanceByProtocol(NetShareConstants.Protocol.getInstanceByValue(resource.getProtocol())) : NetShareConstants.Type.Local);
		localBean.setType(type.name());
		
		localBean.setUsername(requireCredential ? credential.getUser() : "");
		localBean.setPassword(requireCredential ? credential.getPassword() : "");
		
		if(type == NetShareConstants.Type.LinuxCIFS)
		{
			NetShareConstants.LinuxCIFSVersion version;
			
			try 
			{
				// Reached only for LinuxCIFS, which is chosen only when a network resource
				// matched, so resource is non-null here. Any failure while parsing the stored
				// mount options falls back to Auto instead of aborting the conversion.
				version = LinuxCifsCommand.parseOptions(resource.getOptions()).getVersion();
			}
			catch(Throwable t)
			{
				version = NetShareConstants.LinuxCIFSVersion.Auto;
			}
			
			localBean.setVersion(version.name());
		}
		else
			localBean.setVersion("");
		
		localBean.setImmutable(localDest.isImmutable());
	}
	
	/**
	 * Silently returns for any other destination type. The bean's type and destination name are
	 * set before its sub-bean is filled.
	 */
	private static void editAWSCompatible(AbstractDestination dest, String type, EditDestinationBean editDestBean)
	{
		if(!(dest instanceof AWSCompatibleDestination) || type == null || editDestBean == null)
			return;
		
		AWSCompatibleDestination awsComDest = (AWSCompatibleDestination)dest;
		editDestBean.setType(type);
		editDestBean.setDestination(IConstant$Cloud.AWSCompatible.name());
		EditDestinationBean.AWSCompatibleBean awsCBean = editDestBean.getAwsCompatible();
		
		if(awsCBean == null)
		{
			awsCBean = new EditDestinationBean.AWSCompatibleBean();
			editDestBean.setAwsCompatible(awsCBean);
		}
		convertAWSDest2Bean(awsComDest, awsCBean);
	}
	
	private static void convertAWSDest2Bean(AWSCompatibleDestination awsComDest, EditDestinationBean.AWSCompatibleBean awsComBean)
	{
		awsComBean.setHost(awsComDest.getHostName());
		// The port is held in the bean as its decimal string, e.g. 9000 becomes "9000".
		awsComBean.setPort(Integer.toString(awsComDest.getPort()));
		awsComBean.setAccessKey(awsComDest.getAccessKey());
		awsComBean.setSecretKey(awsComDest.getSecret());
		awsComBean.setSsl(awsComDest.isUsingSSL());
		awsComBean.setProxy(awsComDest.isUsingProxy());
		awsComBean.setBucketName(awsComDest.getTopDir());
		awsComBean.setSignatureVersion(awsComDest.getSignatureVersion().name());
		awsComBean.setSignatureRegion(awsComDest.getSignatureRegion());
		awsComBean.setSslCertificates(awsComDest.getSSLCertificatesString());
		awsComBean.setImmutable(awsComDest.isImmutable());
	}
	
	private static void editWasabi(AbstractDestination dest, String type, EditDestinationBean editDestBean, HttpServletRequest req)
	{
		if(!(dest instanceof WasabiDestination) || type == null || editDestBean == null)
			return;
		
		WasabiDestination wasabiDest = (WasabiDestination)dest;
		editDestBean.setType(type);
		editDestBean.setDestination(IConstant$Cloud.Wasabi.name());
		EditDestinationBean.WasabiBean wasabiBean = editDestBean.getWasabi();
		
		if(wasabiBean == null)
		{
			wasabiBean = new EditDestinationBean.WasabiBean();
			editDestBean.setWasabi(wasabiBean);
		}
		convertWasabiDest2Bean(wasabiDest, req, wasabiBean);
	}
	
	private static void convertWasabiDest2Bean(WasabiDestination wasabiDest, HttpServletRequest req, EditDestinationBean.WasabiBean wasabiBean)
	{
		wasabiBean.setAccessKey(wasabiDest.getAccessKey());
		wasabiBean.setSecretKey(wasabiDest.getSecret());
		wasabiBean.setSsl(wasabiDest.isUsingSSL());
		wasabiBean.setProxy(wasabiDest.isUsingProxy());
		// The option list is built for the request locale. The stored location is then matched
		// against the option values, which are the WasabiLocation location codes.
		wasabiBean.setLocationList(getWasabiLocationList(WebResources.getLocale(req)));
		wasabiBean.setLocation(wasabiDest.getLocation());
		wasabiBean.setBucketName(wasabiDest.getTopDir());
		wasabiBean.setImmutable(wasabiDest.isImmutable());
	}
	
	/**
	 * Options follow WasabiLocation declaration order. Each label is looked up by the location's
	 * display-name key.
	 */
	public static List<SelectOption> getWasabiLocationList(Locale locale)
    {
    	List<SelectOption> wasabiLocationList = new LinkedList<SelectOption>();
    	
    	for (WasabiLocation location: WasabiLocation.values())
        	wasabiLocationList.add(new SelectOption(ObxMessages.bundle.getMessage(location.getDisplayName(), locale), location.getLocation()));
        
        return wasabiLocationList;
    }
	
	/**
	 * Same pattern as the other edit methods: a mismatched type or a missing argument leaves
	 * editDestBean untouched.
	 */
	private static void editS3(AbstractDestination dest, String type, HttpServletRequest req, EditDestinationBean editDestBean)
	{
		if(!(dest instanceof AmazonS3Destination) || type == null || editDestBean == null)
			return;
		
		AmazonS3Destination s3Dest = (AmazonS3Destination)dest;
		editDestBean.setType(type);
		editDestBean.setDestination(IConstant$Cloud.S3.name());
		EditDestinationBean.S3Bean s3Bean = editDestBean.getS3();
		
		if(s3Bean == null)
		{
			s3Bean = new EditDestinationBean.S3Bean();
			editDestBean.setS3(s3Bean);
		}
		convertS3Dest2Bean(s3Dest, req, s3Bean);
	}
	
	private static void convertS3Dest2Bean(AmazonS3Destination s3Dest, HttpServletRequest req, EditDestinationBean.S3Bean s3Bean)
	{
		// The region and storage-class option lists are rebuilt on every conversion in the request
		// locale, next to the stored selections.
		Locale locale = WebResources.getLocale(req);
		s3Bean.setLocation(s3Dest.getLocation());
		s3Bean.setLocationList(getS3LocationList(locale));
		s3Bean.setAccessKey(s3Dest.getAccessKey());
		s3Bean.setSecretKey(s3Dest.getSecret());
		s3Bean.setProxy(s3Dest.isUsingProxy());
		s3Bean.setBucketName(s3Dest.getTopDir());
		s3Bean.setStorageClass(s3Dest.getStorageClass());
		s3Bean.setStorageClassList(getS3StorageClassList(locale));
		s3Bean.setImmutable(s3Dest.isImmutable());
	}
	
	/**
	 * Backblaze keeps its own key ID and application key fields instead of the access and secret
	 * key pair.
	 */
	private static void editBackblaze(AbstractDestination dest, String type, EditDestinationBean editDestBean)
	{
		if(!(dest instanceof BackblazeDestination) || type == null || editDestBean == null)
			return;
		
		BackblazeDestination backblazeDest = (BackblazeDestination)dest;
		editDestBean.setType(type);
		editDestBean.setDestination(IConstant$Cloud.Backblaze.name());
		EditDestinationBean.BackblazeBean bb =  editDestBean.getBackblaze();
		
		if(bb == null)
		{
			bb = new EditDestinationBean.BackblazeBean();
			editDestBean.setBackblaze(bb);
		}
		convertBackblazeDest2Bean(backblazeDest, bb);
	}
	
	private static void convertBackblazeDest2Bean(BackblazeDestination backblazeDest, EditDestinationBean.BackblazeBean bb)
	{
		bb.setKeyId(backblazeDest.getKeyId());
		bb.setApplicationKey(backblazeDest.getApplicationKey());
		bb.setBucketName(backblazeDest.getTopDir());
		bb.setProxy(backblazeDest.isUsingProxy());
		bb.setImmutable(backblazeDest.isImmutable());
	}
	
	public static List<SelectOption> getS3StorageClassList(Locale locale)
    {
        List<SelectOption> s3StorageClassList = new LinkedList<SelectOption>();

        for(S3StorageClass s3SC : S3StorageClass.values())
        {
        	// A storage class whose display name cannot be resolved is left out of the list rather
        	// than failing the whole list.
        	try
            {
                String displayName = LocationNames.getDisplayName(s3SC, locale);
                s3StorageClassList.add(new SelectOption(displayName, s3SC.name()));
            }
            catch(Throwable t) {}
        }

        return s3StorageClassList;
    }
	
	public static List<SelectOption> getGcsStorageClassList(EditDestinationBean editDestBean)
    {
        List<SelectOption> gcsStorageClassList = new LinkedList<SelectOption>();
        
        // In edit mode every storage class is listed, including ones not marked selectable. A new
        // destination is offered only the selectable classes.
        boolean isEdit = "edit".equals(editDestBean.getMode());

        for(GCSStorageClass gcsSC : GCSStorageClass.values())
        {
        	// A class that throws is skipped silently and the remaining classes are still listed.
        	try
            {
                if (isEdit || gcsSC.isSelectable()) gcsStorageClassList.add(new SelectOption(gcsSC.getDisplayName(), gcsSC.getName()));
            }
            catch(Throwable t) {}
        }

        return gcsStorageClassList;
    }
    
    public static List<SelectOption> getS3LocationList(Locale locale)
    {
        List<SelectOption> s3LocationList = new LinkedList<SelectOption>();
        
        for(S3Location s3Location : S3Location.values())
        {
        	// A region that throws while being named is omitted. The list keeps enum declaration
        	// order.
        	try
            {
                String displayName = LocationNames.getDisplayName(s3Location, locale);
                String location = s3Location.getLocation();
                s3LocationList.add(new SelectOption(displayName, location));
            }
            catch(Throwable t) {}
        }
        
        return s3LocationList;
    }
    
    /**
     * A missing GCSBean is created and attached before conversion, so the caller's bean always
     * ends up holding it.
     */
    private static void editGCS(AbstractDestination dest, String type, HttpServletRequest req, EditDestinationBean editDestBean)
    {
    	if(!(dest instanceof GoogleCloudStorageDestination) || type == null || editDestBean == null)
			return;
		
		GoogleCloudStorageDestination gcsDest = (GoogleCloudStorageDestination)dest;
		editDestBean.setType(type);
		editDestBean.setDestination(IConstant$Cloud.GCS.name());
		EditDestinationBean.GCSBean gcsBean =  editDestBean.getGcs();
		
		if(gcsBean == null)
		{
			gcsBean = new EditDestinationBean.GCSBean();
			editDestBean.setGcs(gcsBean);
		}
		convertGCSDest2Bean(gcsDest, req, gcsBean, editDestBean);
    }
    
    private static void convertGCSDest2Bean(GoogleCloudStorageDestination gcsDest, HttpServletRequest req, EditDestinationBean.GCSBean gcsBean, EditDestinationBean editDestBean)
    {
    	gcsBean.setAccessKey(gcsDest.getAccessKey());
		gcsBean.setSecret(gcsDest.getSecret());
		// The location type is derived from the stored location and must be set before the
		// location list is built, because that list is filtered by getLocationType().
		gcsBean.setLocationType(GCSLocation.parse(gcsDest.getLocation()).getType().getLocationType());
		Locale locale = WebResources.getLocale(req);
		gcsBean.setLocationTypeList(getGCSLocationTypeList(locale));
		gcsBean.setLocation(gcsDest.getLocation());
		gcsBean.setLocationList(getGCSLocationList(locale, gcsBean.getLocationType()));
		gcsBean.setStorageClass(gcsDest.getStorageClass());
		gcsBean.setStorageClassList(getGcsStorageClassList(editDestBean));
		gcsBean.setBucketName(gcsDest.getTopDir());
		gcsBean.setProxy(gcsDest.isUsingProxy());
		gcsBean.setImmutable(gcsDest.isImmutable());
    }
    
    public static List<SelectOption> getGCSLocationList(Locale locale, String locationType)
    {
    	List<SelectOption> gcsLocationList = new LinkedList<SelectOption>();
    	
    	for (GCSLocation location : GCSLocation.values())
    	{
    		try
            {
    			// Only locations whose type string equals locationType are kept, so a null or
    			// unknown type yields an empty list.
    			if (StringUtil.isEqual(location.getType().getLocationType(), locationType))
    			{
        			String displayName = LocationNames.getDisplayName(location, locale);
        			String locationValue = location.getLocation();
        			gcsLocationList.add(new SelectOption(displayName, locationValue));
    			}
            }
            catch(Throwable t) {}
    	}
    	
    	return gcsLocationList;
    }
    
    public static List<SelectOption> getGCSLocationTypeList(Locale locale)
    {
    	List<SelectOption> gcsLocationTypeList = new LinkedList<SelectOption>();
    	
    	// Each location type is listed by its display name, with the type string as the option
    	// value.
    	for (GCSLocationType type : GCSLocationType.values())
    		gcsLocationTypeList.add(new SelectOption(LocationNames.getDisplayName(type, locale), type.getLocationType()));
    		
    	return gcsLocationTypeList;
    }
    
    public static String convertSelectOptionListToHtmlOption(List<SelectOption> list)
    {
        final StringBuilder sb = new StringBuilder();
        for (SelectOption so : list)
        {
            // The option value is the SelectOption value and the visible text is its key.
            sb.append("<option value='" + so.getValue() + "'>" + so.getKey() + "</option>");
        }
        return sb.toString();
    }
    
    /**
     * Plain Google Drive destinations leave the doc-copy flag as it was.
     */
    private static void editGoogleDrive(AbstractDestination dest, String type, EditDestinationBean editDestBean)
    {
    	if (!(dest instanceof GoogleDriveDestination) || type == null || editDestBean == null)
			return;
		
		GoogleDriveDestination gdDest = (GoogleDriveDestination)dest;
		editDestBean.setType(type);
		editDestBean.setDestination(IConstant$Cloud.GDrive.name());
		EditDestinationBean.GDBean gdBean =  editDestBean.getGd();
		
		if (gdBean == null)
		{
			gdBean = new EditDestinationBean.GDBean();
			editDestBean.setGd(gdBean);
		}
		convertGoogleDriveDest2Bean(gdDest, gdBean);
    }

    private static void editGwsDocCopy(AbstractDestination dest, String type, EditDestinationBean editDestBean)
    {
        if (!(dest instanceof GwsDocCopyDestination) || type == null || editDestBean == null)
        {
            return;
        }

        GwsDocCopyDestination gwsDocCopyDest = (GwsDocCopyDestination) dest;
        editDestBean.setType(type);
        // A Workspace doc-copy destination is stored under the GDrive destination name. Only the
        // gwsDocCopyDestType flag tells it apart from a plain Google Drive destination.
        editDestBean.setDestination(IConstant$Cloud.GDrive.name());
        editDestBean.setGwsDocCopyDestType(true);

        EditDestinationBean.GDBean gdBean = editDestBean.getGd();

        if (gdBean == null)
        {
            gdBean = new EditDestinationBean.GDBean();
            editDestBean.setGd(gdBean);
        }

        // The Google Drive converter accepts this type because its parameter is the cloud
        // GoogleDriveDestination.
        convertGoogleDriveDest2Bean(gwsDocCopyDest, gdBean);
    }

    private static void convertGoogleDriveDest2Bean(com.ixdaria.obx.cxp.cloud.GoogleDriveDestination dst, EditDestinationBean.GDBean gdBean)
    {
    	gdBean.setUserId(dst.getUserID());
    	gdBean.setUserDisplayName(dst.getUserDisplayName());
    	gdBean.setToken(dst.getToken());
    	gdBean.setProxy(dst.isUsingProxy());
    	gdBean.setClientId(dst.getClientId());
    	gdBean.setClientSecret(dst.getClientSecret());
    	gdBean.setImmutable(dst.isImmutable());
    }
}

/*
 * Builds list entries for backup destinations, pairing each destination with a name, a detail
 * label and an icon chosen by its cloud type. getIconForType matches a type string against enum
 * constant names and hands off to one per-type helper, which picks one of four preloaded sizes:
 * 16, 24, 32 or 48. A destination whose ID is a system destination ID is shown as type "System",
 * whatever its real type. refreshStatus re-reads the name and label from the wrapped destination
 * and calls validateAccess, which turns the name red and adds a warning suffix when the access
 * info fails validation. getTopDirPath gives the top directory to show, and handles Dropbox app
 * folders separately.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.dropbox.DropboxPathUtil;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.UiOptions;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The wrapped destination lives in the inherited item field. It is null for items built from a
 * name and type alone, and then refreshStatus and validateAccess return without doing anything.
 */
public class DestinationListItem extends ListItem3<AbstractDestination>
{
	/* Destination icons */

	// 16 pixels
	private static final Icon localRootIcon     = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_local.png"));
	/**
	 * Every icon is static, so it is loaded once from the classpath when the class initializes and
	 * shared by all items. The 16 pixel set comes from /images/system/ and is what each per-type
	 * helper returns for size 16.
	 */
	private static final Icon aliyunRootIcon    = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_AlibabaCloud.png"));
	private static final Icon ctYunRootIcon     = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_CTYun.png"));
    private static final Icon backblazeRootIcon = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_Backblaze.png"));
	private static final Icon wasabiRootIcon    = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_Wasabi.png"));
	private static final Icon cloudDriveRootIcon= new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_AmazonCloudDrive.png"));
	private static final Icon s3RootIcon        = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_AmazonS3.png"));
	private static final Icon awsRootIcon       = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_AWS.png"));
    private static final Icon gcsRootIcon       = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_GCS.png"));
	private static final Icon gDriveRootIcon    = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_GDrive.png"));
	private static final Icon azureRootIcon     = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_MicrosoftAzure.png"));
	private static final Icon oneDriveRootIcon  = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_OneDrive.png"));
	private static final Icon rackspaceRootIcon = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_Rackspace.png"));
	private static final Icon openStackRootIcon = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_OpenStack.png"));
	private static final Icon dropboxRootIcon   = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_Dropbox.png"));
	private static final Icon ftpRootIcon       = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_FTP.png"));
	private static final Icon sftpRootIcon      = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_SFTP.png"));
    private static final Icon scpRootIcon       = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_SCP.png"));
	private static final Icon obsRootIcon       = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_CBS.png"));
	private static final Icon pooledRootIcon    = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_dstnGroup.png"));
	private static final Icon systemRootIcon    = new ImageIcon(DestinationListItem.class.getResource("/images/system/fs16_root_System.png"));

	// 24 pixels
	private static final Icon localIcon24       = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_local_24.png"));
	/**
	 * The 24, 32 and 48 pixel sets come from /images/ with the size in the file name. Each set has
	 * one icon for every type getIconForType can match, and OneDrive4Biz uses the OneDrive icon.
	 */
	private static final Icon aliyunIcon24      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AlibabaCloud_24.png"));
	private static final Icon ctYunIcon24       = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_CTYun_24.png"));
	private static final Icon backblazeIcon24   = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Backblaze_24.png"));
	private static final Icon wasabiIcon24      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Wasabi_24.png"));
	private static final Icon cloudDriveIcon24  = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AmazonCloudDrive_24.png"));
	private static final Icon s3Icon24          = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AmazonS3_24.png"));
	private static final Icon awsIcon24         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AWS_24.png"));
	private static final Icon gcsIcon24         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_GCS_24.png"));
	private static final Icon gDriveIcon24      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_GDrive_24.png"));
	private static final Icon azureIcon24       = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_MicrosoftAzure_24.png"));
	private static final Icon oneDriveIcon24    = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_OneDrive_24.png"));
	private static final Icon rackspaceIcon24   = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Rackspace_24.png"));
	private static final Icon openStackIcon24   = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_OpenStack_24.png"));
	private static final Icon dropboxIcon24     = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Dropbox_24.png"));
	private static final Icon ftpIcon24         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_FTP_24.png"));
	private static final Icon sftpIcon24        = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_SFTP_24.png"));
    private static final Icon scpIcon24         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_SCP_24.png"));
	private static final Icon obsIcon24         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_CBS_24.png"));
	private static final Icon pooledIcon24      = new ImageIcon(DestinationListItem.class.getResource("/images/dstnGroup_24.png"));
	private static final Icon systemIcon24      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_System_24.png"));


	// 32 pixels
	private static final Icon localIcon32       = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_local_32.png"));
	/**
	 * The 32 pixel set is the one the protected constructor assigns to every list item.
	 */
	private static final Icon aliyunIcon32      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AlibabaCloud_32.png"));
	private static final Icon ctYunIcon32       = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_CTYun_32.png"));
	private static final Icon backblazeIcon32   = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Backblaze_32.png"));
	private static final Icon wasabiIcon32      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Wasabi_32.png"));
	private static final Icon cloudDriveIcon32  = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AmazonCloudDrive_32.png"));
	private static final Icon s3Icon32          = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AmazonS3_32.png"));
	private static final Icon awsIcon32         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AWS_32.png"));
	private static final Icon gcsIcon32         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_GCS_32.png"));
	private static final Icon gDriveIcon32      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_GDrive_32.png"));
	private static final Icon azureIcon32       = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_MicrosoftAzure_32.png"));
	private static final Icon oneDriveIcon32    = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_OneDrive_32.png"));
	private static final Icon rackspaceIcon32   = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Rackspace_32.png"));
	private static final Icon openStackIcon32   = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_OpenStack_32.png"));
	private static final Icon dropboxIcon32     = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Dropbox_32.png"));
	private static final Icon ftpIcon32         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_FTP_32.png"));
	private static final Icon sftpIcon32        = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_SFTP_32.png"));
    private static final Icon scpIcon32         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_SCP_32.png"));
	private static final Icon obsIcon32         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_CBS_32.png"));
	private static final Icon pooledIcon32      = new ImageIcon(DestinationListItem.class.getResource("/images/dstnGroup_32.png"));
	private static final Icon systemIcon32      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_System_32.png"));

	// 48 pixels
	private static final Icon localIcon48       = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_local_48.png"));
	/**
	 * The 48 pixel set is used only when a caller asks getIcon or getIconForType for size 48.
	 */
	private static final Icon aliyunIcon48      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AlibabaCloud_48.png"));
	private static final Icon ctYunIcon48       = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_CTYun_48.png"));
	private static final Icon backblazeIcon48   = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Backblaze_48.png"));
	private static final Icon wasabiIcon48      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Wasabi_48.png"));
	private static final Icon cloudDriveIcon48  = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AmazonCloudDrive_48.png"));
	private static final Icon s3Icon48          = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AmazonS3_48.png"));
	private static final Icon awsIcon48         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_AWS_48.png"));
	private static final Icon gcsIcon48         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_GCS_48.png"));
	private static final Icon gDriveIcon48      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_GDrive_48.png"));
	private static final Icon azureIcon48       = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_MicrosoftAzure_48.png"));
	private static final Icon oneDriveIcon48    = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_OneDrive_48.png"));
	private static final Icon rackspaceIcon48   = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Rackspace_48.png"));
	private static final Icon openStackIcon48   = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_OpenStack_48.png"));
	private static final Icon dropboxIcon48     = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_Dropbox_48.png"));
	private static final Icon ftpIcon48         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_FTP_48.png"));
	private static final Icon sftpIcon48        = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_SFTP_48.png"));
    private static final Icon scpIcon48         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_SCP_48.png"));
	private static final Icon obsIcon48         = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_CBS_48.png"));
	private static final Icon pooledIcon48      = new ImageIcon(DestinationListItem.class.getResource("/images/dstnGroup_48.png"));
	private static final Icon systemIcon48      = new ImageIcon(DestinationListItem.class.getResource("/images/dstn_System_48.png"));

	/**
	 * Each type name is an enum constant name; for example, S3.name() is "S3". A destination's
	 * getType() string must equal one of these exactly, including case, for getIconForType to find
	 * an icon.
	 */
	public static final String obsType = IConstant$Cloud.OBS.name();
	public static final String localType = IConstant$Cloud.Local.name();
	public static final String aliyunType = IConstant$Cloud.Aliyun.name();
	public static final String ctYunType = IConstant$Cloud.CTYun.name();
	public static final String backblazeType = IConstant$Cloud.Backblaze.name();
	public static final String wasabiType = IConstant$Cloud.Wasabi.name();
	public static final String cloudDriveType = IConstant$Cloud.CloudDrive.name();
	public static final String s3Type = IConstant$Cloud.S3.name();
	public static final String awsCompatibleType = IConstant$Cloud.AWSCompatible.name();
	public static final String gcsType = IConstant$Cloud.GCS.name();
	public static final String gDriveType = IConstant$Cloud.GDrive.name();
	public static final String azureType = IConstant$Cloud.Azure.name();
	public static final String oneDriveType = IConstant$Cloud.OneDrive.name();
	/**
	 * OneDrive4Biz has no icon set of its own, so getIconForType gives it the OneDrive icons.
	 */
	public static final String oneDrive4BizType = IConstant$Cloud.OneDrive4Biz.name();
	public static final String rackspaceType = IConstant$Cloud.Rackspace.name();
	public static final String openStackType = IConstant$Cloud.OpenStack.name();
	public static final String dropboxType = IConstant$Cloud.Dropbox.name();
	public static final String ftpType = IConstant$Cloud.FTP.name();
	public static final String sftpType = IConstant$Cloud.SFTP.name();
    public static final String scpType = IConstant$Cloud.SCP.name();
	/**
	 * There is no constant for "System". That label is a literal used by both the protected
	 * constructor and getIconForType, and the two must stay equal for system destinations to get
	 * the system icon.
	 */
	public static final String pooledType = IConstant$Cloud.Pooled.name();

	/**
	 * Builds an item with no destination and no ID, so refreshStatus and validateAccess will do
	 * nothing for it.
	 */
	public DestinationListItem(String name, String type)
	{
		this(name, type, null);
	}

	/**
	 * The ID only decides whether the item is shown as a system destination, and no label is
	 * passed on.
	 */
	public DestinationListItem(String name, String type, String id)
	{
		this(name, null, type, id);
	}

	/**
	 * Every other constructor ends here. The 32 pixel icon is found from getExtraText() with no
	 * ID, so an item gets a type icon only when that text equals one of the known type names or
	 * "System".
	 */
	protected DestinationListItem(String name, String destLabel, String type, String id)
	{
		// A system destination ID replaces the type with "System" before it reaches the
		// superclass, so the real type never shows for such items.
		super(name, destLabel, AbstractDestination.isSystemDestinationID(id) ? "System" : type);

		// list items always use the 32 pixel icon
		setIcon(getIcon(32));
	}

	/**
	 * A null destination is accepted: each derived argument becomes null. The item field is set
	 * only after the delegated constructor has run, so the icon chosen there comes from the type
	 * and ID, not from the destination object.
	 */
	public DestinationListItem(AbstractDestination dest)
	{
		this((dest != null? dest.getName(): null), (dest != null? getDestinationLabel(dest): null), (dest != null? dest.getType(): null), (dest != null? dest.getID(): null));
		this.item = dest;
	}

	/**
	 * The name is re-read from the destination before validating, because validateAccess appends
	 * its warning to name. Without that reset, every refresh would add another suffix, e.g. "Docs
	 * (msg) (msg)". The label is rebuilt last, so it follows the current compact mode setting.
	 */
	public void refreshStatus()
	{
		AbstractDestination dest = getDestination();

		if (dest == null)
			return;

		name = dest.getName();

		validateAccess(ObxResources.resources.getMessage("UPDATE_REQUIRED"));

		description = getDestinationLabel(dest);
	}

	/**
	 * Any exception from validation, not only a cloud error, marks the name. For example, name
	 * "Docs" with the text "Update required" becomes "Docs (Update required)" in red. The method
	 * appends to whatever name holds, so a caller that may run it more than once should reset name
	 * first, as refreshStatus does. The description is not touched here.
	 */
	public void validateAccess(String warningMessage)
	{
		AbstractDestination dest = getDestination();

		if (dest == null)
			return;

		try
		{
			dest.validateCloudAccessInfo(ObxResources.resources.getLocale());
			// Black is set explicitly so that an item marked red earlier goes back to normal once
			// validation passes.
			setNameColor(Color.BLACK);
		}
		catch (Exception e) // CloudException -> Exception: validateCloudAccessInfo throws DropboxAuthOutdatedException (an IOException)
		{
			name += String.format(" (%s)", warningMessage);
			setNameColor(Color.RED);
		}
	}

	/**
	 * Returns null for items built from a name and type alone.
	 */
	public AbstractDestination getDestination()
	{
		return this.item;
	}

	/**
	 * getIconForType gets no ID here, so a system item is recognized only when getExtraText()
	 * already holds "System", as the protected constructor arranges.
	 */
	public Icon getIcon(int size)
	{
		return getIconForType(getExtraText(), null, size);
	}

	/**
	 * A system destination ID takes priority over the type. After that check, a null or empty
	 * type, or one that matches no name, gives null. A matched type with a size other than 16, 24,
	 * 32 or 48 throws a RuntimeException from its helper. With a non-system ID, ("S3", id, 24)
	 * returns the 24 pixel S3 icon, ("S3", id, 20) throws, and ("Unknown", id, 20) returns null
	 * without the size ever being checked.
	 */
	public static Icon getIconForType(String type, String id, int size)
	{
		// The parameter is overwritten so that every comparison below sees "System" for a system
		// ID.
		type = AbstractDestination.isSystemDestinationID(id) ? "System" : type;

		if (type != null && !"".equals(type))
		{
			// The chain tests each known type in turn, with the constant on the left so a null
			// never reaches equals as the receiver. OneDrive and OneDrive4Biz share one branch,
			// and "System" is matched as a literal.
			if (localType.equals(type))
				return getLocalIcon(size);
			else if (aliyunType.equals(type))
				return getAliyunIcon(size);
			else if (ctYunType.equals(type))
				return getCtYunIcon(size);
			else if (backblazeType.equals(type))
				return getBackblazeIcon(size);
			else if (wasabiType.equals(type))
				return getWasabiIcon(size);
			else if (cloudDriveType.equals(type))
				return getCloudDriveIcon(size);
			else if (s3Type.equals(type))
				return getS3Icon(size);
			else if (awsCompatibleType.equals(type))
				return getAwsIcon(size);
			else if (gcsType.equals(type))
				return getGcsIcon(size);
			else if (gDriveType.equals(type))
				return getGDriveIcon(size);
			else if (azureType.equals(type))
				return getAzureIcon(size);
			else if (oneDriveType.equals(type) || oneDrive4BizType.equals(type))
				return getOneDriveIcon(size);
			else if (rackspaceType.equals(type))
				return getRackspaceIcon(size);
			else if (openStackType.equals(type))
				return getOpenStackIcon(size);
			else if (dropboxType.equals(type))
				return getDropboxIcon(size);
			else if (ftpType.equals(type))
				return getFtpIcon(size);
			else if (sftpType.equals(type))
				return getSftpIcon(size);
            else if (scpType.equals(type))
                return getScpIcon(size);
			else if (obsType.equals(type))
				return getObsIcon(size);
			else if ("System".equals(type))
				return getSystemIcon(size);
			else if (pooledType.equals(type))
				return getPooledIcon(size);
		}

		// Reached for an unmatched type. The protected constructor then passes this null to
		// setIcon.
		return null;
	}

	/**
	 * Each per-type helper maps the four supported sizes to its preloaded icons, with 16 giving
	 * the root image from /images/system/.
	 */
	private static Icon getLocalIcon(int size)
	{
		switch(size)
		{
		case 16: return localRootIcon;
		case 24: return localIcon24;
		case 32: return localIcon32;
		case 48: return localIcon48;
		}

		// Any other size, such as 20 or 64, falls through the switch to here. There is no scaling
		// and no fallback to the nearest size, and the message names the helper and the size asked
		// for.
		throw new RuntimeException("[DestListItem.getLocalIcon] Icon size not supported: " + size);
	}

	private static Icon getAliyunIcon(int size)
	{
		switch(size)
		{
		case 16: return aliyunRootIcon;
		case 24: return aliyunIcon24;
		case 32: return aliyunIcon32;
		case 48: return aliyunIcon48;
		}

		throw new RuntimeException("[DestListItem.getAliyunIcon] Icon size not supported: " + size);
	}

	private static Icon getCtYunIcon(int size)
	{
		switch(size)
		{
			case 16: return ctYunRootIcon;
			case 24: return ctYunIcon24;
			case 32: return ctYunIcon32;
			case 48: return ctYunIcon48;
		}

		throw new RuntimeException("[DestListItem.getCTYunIcon] Icon size not supported: " + size);
	}

	private static Icon getBackblazeIcon(int size)
	{
		switch(size)
		{
		case 16: return backblazeRootIcon;
		case 24: return backblazeIcon24;
		case 32: return backblazeIcon32;
		case 48: return backblazeIcon48;
		}

		throw new RuntimeException("[DestListItem.getBackblazeIcon] Icon size not supported: " + size);
	}

	private static Icon getWasabiIcon(int size)
	{
		switch(size)
		{
			case 16: return wasabiRootIcon;
			case 24: return wasabiIcon24;
			case 32: return wasabiIcon32;
			case 48: return wasabiIcon48;
		}

		throw new RuntimeException("[DestListItem.getWasabiIcon] Icon size not supported: " + size);
	}

	/**
	 * Serves the CloudDrive type; its images are the AmazonCloudDrive files.
	 */
	private static Icon getCloudDriveIcon(int size)
	{
		switch(size)
		{
		case 16: return cloudDriveRootIcon;
		case 24: return cloudDriveIcon24;
		case 32: return cloudDriveIcon32;
		case 48: return cloudDriveIcon48;
		}

		throw new RuntimeException("[DestListItem.getAmazonCloudDriveIcon] Icon size not supported: " + size);
	}

	/**
	 * Serves only the S3 type; AWSCompatible has its own helper.
	 */
	private static Icon getS3Icon(int size)
	{
		switch(size)
		{
		case 16: return s3RootIcon;
		case 24: return s3Icon24;
		case 32: return s3Icon32;
		case 48: return s3Icon48;
		}

		throw new RuntimeException("[DestListItem.getAmazonS3Icon] Icon size not supported: " + size);
	}

	/**
	 * Serves the AWSCompatible type, whose images are the AWS files.
	 */
	private static Icon getAwsIcon(int size)
	{
		switch(size)
		{
		case 16: return awsRootIcon;
		case 24: return awsIcon24;
		case 32: return awsIcon32;
		case 48: return awsIcon48;
		}

		throw new RuntimeException("[DestListItem.getAWSIcon] Icon size not supported: " + size);
	}

	private static Icon getGcsIcon(int size)
	{
		switch(size)
		{
		case 16: return gcsRootIcon;
		case 24: return gcsIcon24;
		case 32: return gcsIcon32;
		case 48: return gcsIcon48;
		}

		throw new RuntimeException("[DestListItem.getGCSIcon] Icon size not supported: " + size);
	}

	private static Icon getGDriveIcon(int size)
	{
		switch(size)
		{
		case 16: return gDriveRootIcon;
		case 24: return gDriveIcon24;
		case 32: return gDriveIcon32;
		case 48: return gDriveIcon48;
		}

		throw new RuntimeException("[DestListItem.getGDriveIcon] Icon size not supported: " + size);
	}

	private static Icon getAzureIcon(int size)
	{
		switch(size)
		{
		case 16: return azureRootIcon;
		case 24: return azureIcon24;
		case 32: return azureIcon32;
		case 48: return azureIcon48;
		}

		throw new RuntimeException("[DestListItem.getWindowsAzureIcon] Icon size not supported: " + size);
	}

	/**
	 * Shared by OneDrive and OneDrive4Biz, so both show the same image at every size.
	 */
	private static Icon getOneDriveIcon(int size)
	{
		switch(size)
		{
		case 16: return oneDriveRootIcon;
		case 24: return oneDriveIcon24;
		case 32: return oneDriveIcon32;
		case 48: return oneDriveIcon48;
		}

		throw new RuntimeException("[DestListItem.getOneDriveIcon] Icon size not supported: " + size);
	}

	private static Icon getRackspaceIcon(int size)
	{
		switch(size)
		{
		case 16: return rackspaceRootIcon;
		case 24: return rackspaceIcon24;
		case 32: return rackspaceIcon32;
		case 48: return rackspaceIcon48;
		}

		throw new RuntimeException("[DestListItem.getRackspaceIcon] Icon size not supported: " + size);
	}

	private static Icon getOpenStackIcon(int size)
	{
		switch(size)
		{
		case 16: return openStackRootIcon;
		case 24: return openStackIcon24;
		case 32: return openStackIcon32;
		case 48: return openStackIcon48;
		}

		throw new RuntimeException("[DestListItem.getOpenStackIcon] Icon size not supported: " + size);
	}

	private static Icon getDropboxIcon(int size)
	{
		switch(size)
		{
		case 16: return dropboxRootIcon;
		case 24: return dropboxIcon24;
		case 32: return dropboxIcon32;
		case 48: return dropboxIcon48;
		}

		throw new RuntimeException("[DestListItem.getDropboxIcon] Icon size not supported: " + size);
	}

	private static Icon getFtpIcon(int size)
	{
		switch(size)
		{
		case 16: return ftpRootIcon;
		case 24: return ftpIcon24;
		case 32: return ftpIcon32;
		case 48: return ftpIcon48;
		}

		throw new RuntimeException("[DestListItem.getFTPIcon] Icon size not supported: " + size);
	}

	private static Icon getSftpIcon(int size)
	{
		switch(size)
		{
		case 16: return sftpRootIcon;
		case 24: return sftpIcon24;
		case 32: return sftpIcon32;
		case 48: return sftpIcon48;
		}

		throw new RuntimeException("[DestListItem.getSFTPIcon] Icon size not supported: " + size);
	}

    /**
     * SCP has its own icon set, separate from SFTP, even though both are checked next to each
     * other in the chain.
     */
    private static Icon getScpIcon(int size)
    {
        switch(size)
        {
            case 16: return scpRootIcon;
            case 24: return scpIcon24;
            case 32: return scpIcon32;
            case 48: return scpIcon48;
        }

        throw new RuntimeException("[DestListItem.getSCPIcon] Icon size not supported: " + size);
    }

	/**
	 * Serves the OBS type; its images are the CBS files.
	 */
	private static Icon getObsIcon(int size)
	{
		switch(size)
		{
			case 16: return obsRootIcon;
			case 24: return obsIcon24;
			case 32: return obsIcon32;
			case 48: return obsIcon48;
		}

		throw new RuntimeException("[DestListItem.getOBSIcon] Icon size not supported: " + size);
	}

	/**
	 * Serves the Pooled type, which is the last branch of the type chain.
	 */
	private static Icon getPooledIcon(int size)
	{
		switch(size)
		{
			case 16: return pooledRootIcon;
			case 24: return pooledIcon24;
			case 32: return pooledIcon32;
			case 48: return pooledIcon48;
		}

		throw new RuntimeException("[DestListItem.getPooledIcon] Icon size not supported: " + size);
	}

	/**
	 * Reached both for a system destination ID and for the literal type "System", the only type
	 * here with no constant.
	 */
	private static Icon getSystemIcon(int size)
	{
		switch(size)
		{
		case 16: return systemRootIcon;
		case 24: return systemIcon24;
		case 32: return systemIcon32;
		case 48: return systemIcon48;
		}

		throw new RuntimeException("[DestListItem.getSystemIcon] Icon size not supported: " + size);
	}

	/**
	 * Builds the text used as the item's description for the current project and destination.
	 * Fuller detail is requested unless the UI is in compact mode.
	 */
	public static String getDestinationLabel(AbstractDestination dest)
	{
	    return DestinationHandler.getDetail(AppSettings.getCurrentProject() /* getProfile -> getCurrentProject: the running client's ProjectInfo, an AbstractCommandInfo */, dest, !UiOptions.isCompactMode(), false);
	}

	/**
	 * Returns null for a null or system destination. Every type except Dropbox returns getTopDir()
	 * unchanged.
	 */
	public static String getTopDirPath(AbstractDestination dest)
	{
		if (dest == null || dest.isSystemDestination())
			return null;

		String type = dest.getType();
		// The type is compared as a string, so the cast below depends on every Dropbox-type
		// destination being a DropboxDestination; otherwise it throws a ClassCastException.
		if (dropboxType.equals(type))
			return DropboxPathUtil.getAppRootPath(((DropboxDestination)dest).getAppFolderName()); // DropboxUtil.toAppFolderPath -> built DropboxPathUtil.getAppRootPath (app folder name -> its path, as DestinationHandler)
		else
			return dest.getTopDir();
	}
}

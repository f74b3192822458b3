package com.ixdaria.cloudbacko;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetDestinationItemPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An entry of the destination lists of the client screens (the storage combo box of a backup set
 * destination, the destination lists of the backup and restore screens): the type key of the
 * storage (the {@link IConstant$Cloud} name a destination stores as its type), the name shown for
 * it, and the destination it stands for when it was made from one. The v7 screens call it
 * DestinationItem. It is a ListItem so that the screens' ListItem combo boxes and lists hold it
 * (they add DestinationType entries and test their selected ListItem for one); its name is the
 * display name.
 */
public class DestinationType extends ListItem
{
	// Storage type keys: the IConstant$Cloud names that AbstractDestination.getType() returns.
	public static final String LOCAL = IConstant$Cloud.Local.name();
	public static final String LOCAL_PATH = LOCAL;
	public static final String ALIYUN = IConstant$Cloud.Aliyun.name();
	public static final String ALIYUN_OSS = ALIYUN;
	public static final String CTYUN = IConstant$Cloud.CTYun.name();
	public static final String CTYUN_OSS = CTYUN;
	public static final String BACKBLAZE = IConstant$Cloud.Backblaze.name();
	public static final String WASABI = IConstant$Cloud.Wasabi.name();
	public static final String AMAZON_CLOUD_DRIVE = IConstant$Cloud.CloudDrive.name();
	public static final String AMAZON_DRIVE = AMAZON_CLOUD_DRIVE;
	public static final String CLOUD_DRIVE = AMAZON_CLOUD_DRIVE;
	public static final String AMAZON_S3 = IConstant$Cloud.S3.name();
	/** AWS S3 compatible storage (help page BS_Dest_AWS). */
	public static final String AWS = IConstant$Cloud.AWSCompatible.name();
	public static final String AWS_COMPATIBLE = AWS;
	public static final String AWS_S3_COMPATIBLE = AWS;
	public static final String S3_COMPATIBLE = AWS;
	public static final String GOOGLE_CLOUD_STORAGE = IConstant$Cloud.GCS.name();
	public static final String GOOGLE_DRIVE = IConstant$Cloud.GDrive.name();
	public static final String WINDOWS_AZURE = IConstant$Cloud.Azure.name();
	public static final String AZURE = WINDOWS_AZURE;
	public static final String ONEDRIVE = IConstant$Cloud.OneDrive.name();
	public static final String ONEDRIVE_FOR_BUSINESS = IConstant$Cloud.OneDrive4Biz.name();
	public static final String ONEDRIVE4BIZ = ONEDRIVE_FOR_BUSINESS;
	public static final String RACKSPACE = IConstant$Cloud.Rackspace.name();
	public static final String OPENSTACK = IConstant$Cloud.OpenStack.name();
	public static final String DROPBOX = IConstant$Cloud.Dropbox.name();
	public static final String FTP = IConstant$Cloud.FTP.name();
	public static final String SFTP = IConstant$Cloud.SFTP.name();
	public static final String SCP = IConstant$Cloud.SCP.name();
	public static final String OBS = IConstant$Cloud.OBS.name();
	/** A destination pool: the key of the pooled view of the destination screen. */
	public static final String DESTINATION_POOL = IConstant$Cloud.Pooled.name();
	public static final String POOL_ID = DESTINATION_POOL;
	/** The type shown for a system (predefined) destination, as AbstractDestination.getDisplayType. */
	public static final String PREDEFINED = "Predefined";
	/** The key of no storage type (an entry with an empty type name): nothing to load for it. */
	public static final String NONE = "";
	/**
	 * The storage type whose secret stays editable on an existing destination besides FTP/SFTP:
	 * AWS-compatible (the 006 twin keeps exactly FTP, SFTP and AWS-compatible editable).
	 */
	public static final String SECRET_EDITABLE_ID = AWS;
	/**
	 * The types a Cloud File backup set's destination list hides (E, F) and the types whose
	 * location panel it shows before a destination exists (P, R; JBSetCloudFilePanel). No file
	 * names their storage types, so each is a key of no storage type: nothing more is hidden and
	 * the location panel follows the general rule once a destination is chosen.
	 */
	public static final String TYPE_E = "TYPE_E";
	public static final String TYPE_F = "TYPE_F";
	public static final String TYPE_P = "TYPE_P";
	public static final String TYPE_R = "TYPE_R";

	private String displayName;
	/** The name the entry was made with (what cancelEdit restores on a type entry). */
	private final String initialName;
	private final String typeName;
	private final AbstractDestination destination;

	public DestinationType(String displayName, String typeName)
	{
		super(displayName);
		this.displayName = displayName;
		this.initialName = displayName;
		this.typeName = typeName;
		this.destination = null;
	}

	/**
	 * The entry of an existing destination: a system destination is keyed "System" (or OBS for
	 * the backup server), any other by its storage type.
	 */
	public DestinationType(AbstractDestination destination)
	{
		super(destination.getName());
		this.destination = destination;
		this.displayName = destination.getName();
		this.initialName = this.displayName;
		if (destination instanceof ObsDestination)
			this.typeName = OBS;
		else if (destination.isSystemDestination())
			this.typeName = "System";
		else
			this.typeName = destination.getType();
	}

	public String getTypeName()
	{
		return typeName;
	}

	/** The key of the entry, as the screens compare it with the type constants. */
	public String getId()
	{
		return typeName;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
		setName(displayName);
	}

	/** Another name of setDisplayName that the destination panels call. */
	public void setLabel(String label)
	{
		setDisplayName(label);
	}

	/**
	 * Drops an unsaved rename of the entry (the pool list calls it when the edit popup is
	 * cancelled): the shown name goes back to the destination's own name, or for a type entry to
	 * the name it was made with.
	 */
	public void cancelEdit()
	{
		setDisplayName(destination != null ? destination.getName() : initialName);
	}

	/** The destination the entry was made from, null for a type entry. */
	public AbstractDestination getDestination()
	{
		return destination;
	}

	/** The icon of the entry at the given size (16, 24 or 32 pixels). */
	public Icon getIcon(int size)
	{
		return getIcon(destination != null ? destination.getType() : typeName,
			destination != null ? destination.getID() : null, size);
	}

	/**
	 * The icon of a storage type at the given size, from the client's images
	 * (/images/dest/dest_&lt;type&gt;_&lt;size&gt;.png, type in lower case); a system destination (id
	 * starting with '-') shows the predefined destination icon. Null when the image is not there.
	 */
	public static Icon getIcon(String type, String destinationId, int size)
	{
		String key = AbstractDestination.isSystemDestinationID(destinationId) ? PREDEFINED : type;
		if (key == null)
			return null;
		URL url = DestinationType.class.getResource("/images/dest/dest_" + key.toLowerCase() + "_" + size + ".png");
		return url == null ? null : new ImageIcon(url);
	}

	public static Icon createIcon(String type, String destinationId, int size)
	{
		return getIcon(type, destinationId, size);
	}

	/** The type text shown after a destination's name: the display type of the destination. */
	public static String getDisplayType(AbstractDestination destination)
	{
		return getLabel(destination);
	}

	/**
	 * The localized name of a destination's storage type, "" for a system destination and for a
	 * type that the destination screen does not offer (it names only the storage types).
	 */
	public static String getLabel(AbstractDestination destination)
	{
		if (destination == null)
			return "";
		if (destination instanceof ObsDestination)
			return ObcRes.INSTANCE.getMessage("CBS_NAME");
		if (destination.isSystemDestination())
			return "";
		try
		{
			return JBSetDestinationItemPanel.getDestinationDisplayNameDefault(destination.getType());
		}
		catch (RuntimeException e)
		{
			// getDestinationDisplayName throws for a type it has no name for
			return "";
		}
	}

	@Override
	public String toString()
	{
		return displayName == null ? "" : displayName;
	}
}

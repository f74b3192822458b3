/*
 * Holds the backup server's shared constants and the icon tables that its web pages draw from. The
 * four thread-group constants all refer to one single group. Three enums pair a short id with an
 * image path, and each one's getImages builds an id-to-icon map, so a table column can store only
 * the id per row and look the icon up. DestinationType can also map a destination object, a
 * cloud-type name or an IConstant$Cloud value to its id, icon or root icon. Each of those lookups
 * is a first-match chain that falls back to "" when nothing matches, and the per-session map swaps
 * in the admin's branded server logo.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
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
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import jakarta.servlet.http.HttpServletRequest;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Extends both parent constant interfaces, so their constants and nested types can be reached
 * through this one name, and a field declared here with the same name as one there hides it.
 */
public interface IConstant extends com.ixdaria.afc.acp.brand.IConstant, com.ixdaria.afc.acp.ws.IConstant
{
	/**
	 * Created once, when the interface is initialised. Its parent is the group of the thread that
	 * first triggers that initialisation. All four group constants below refer to this same
	 * object, so threads started in any of them share one group.
	 */
	public static final ThreadGroup THREAD_GROUP_INTERNAL = new ThreadGroup("BackupServer-internal");

	/** The callers' name of THREAD_GROUP_INTERNAL (UserStore, InitFileThreadFactory, RunDirectManager, ...). */
	public static final ThreadGroup THREAD_GROUP = THREAD_GROUP_INTERNAL;
	/**
	 * A lower-case alias of the same object, so it is == to THREAD_GROUP and JOB_THREAD_GROUP.
	 */
	public static final ThreadGroup threadGroup = THREAD_GROUP_INTERNAL;
	/** The group the server's job threads run in (ServerRunManager, AutoDiscoverySender, CbsContext): the server's internal group. */
	public static final ThreadGroup JOB_THREAD_GROUP = THREAD_GROUP_INTERNAL;

	/**
	 * The row kinds of the system-file browser (system.advanced.Index, restore.SystemFileView,
	 * ShowSystemFile): the parent-folder row, a folder, a file, and the zip-download link icon. Each
	 * has a one-letter id that the icon column's image map is keyed by, as DestinationType's ids.
	 */
	public static enum SystemFileType
	{
		/**
		 * The ids are the single letters "a" to "d" and must stay distinct, because getImages keys
		 * its map by id and a repeated id would keep only the later constant's icon. The paths
		 * have no leading slash, so a browser resolves them relative to the page that shows them.
		 */
		UP_FOLDER("a", "images/ico_folder_up.png"), FOLDER("b", "images/ico_folder.png"), FILE("c", "images/ico_file.png"), ZIP("d", "images/ico_zip.png");

		private final String sId;
		private final String sImageURL;

		private SystemFileType(String sId, String sImageURL)
		{
			this.sId = sId;
			this.sImageURL = sImageURL;
		}

		public String getId()
		{
			return sId;
		}

		public String getImageURL()
		{
			return sImageURL;
		}

		/** Id -> icon for every row kind, the map the icon column (SystemFileView.iconColumn) draws from. */
		public static HashMap<String, String> getImages()
		{
			// A new map on each call, so a caller may change it without affecting the enum or
			// other callers.
			HashMap<String, String> map = new HashMap<String, String>();
			for (SystemFileType type : SystemFileType.values())
				map.put(type.getId(), type.getImageURL());
			return map;
		}
	}

	/**
	 * The filter kinds of the backup-set filter list (EditBackupSet, BackupSetFilterView): one per
	 * type icon EditUser.getTypeImageURL gives an M365 / Google Workspace filter (include or exclude,
	 * by target). The ids key the type column's image map (a LONG column, so the ids are numbers).
	 */
	public static enum FilterType
	{
		/**
		 * Ids run from "1" to "18" in declaration order, M365 kinds first and then Google
		 * Workspace kinds, so a new kind takes the next unused number. The paths start with "/"
		 * and resolve from the site root.
		 */
		M365_INCLUDE_USER("1", "/images/item_filter_m365_include_user_32.png"),
		M365_INCLUDE_TEAMS("2", "/images/item_filter_m365_include_teams_32.png"),
		M365_INCLUDE_SITE_COLLECTIONS("3", "/images/item_filter_m365_include_site_collections_32.png"),
		M365_INCLUDE_PUBLIC_FOLDER("4", "/images/item_filter_m365_include_public_folder_32.png"),
		M365_INCLUDE_MAILBOX_STANDARD_FOLDER("5", "/images/item_filter_m365_include_mailbox_standard_folder_32.png"),
		M365_EXCLUDE_USER("6", "/images/item_filter_m365_exclude_user_32.png"),
		M365_EXCLUDE_TEAMS("7", "/images/item_filter_m365_exclude_teams_32.png"),
		M365_EXCLUDE_SITE_COLLECTIONS("8", "/images/item_filter_m365_exclude_site_collections_32.png"),
		M365_EXCLUDE_PUBLIC_FOLDER("9", "/images/item_filter_m365_exclude_public_folder_32.png"),
		M365_EXCLUDE_FILES_OR_FOLDERS("10", "/images/item_filter_m365_exclude_files_or_folders_32.png"),
		M365_EXCLUDE_MAILBOX_STANDARD_FOLDER("11", "/images/item_filter_m365_exclude_mailbox_standard_folder_32.png"),
		GWS_INCLUDE_USER("12", "/images/item_filter_gws_include_user_32.png"),
		GWS_INCLUDE_SHARED_DRIVES("13", "/images/item_filter_gws_include_shared_drives_32.png"),
		GWS_INCLUDE_GMAIL_SYSTEM_LABELS("14", "/images/item_filter_gws_include_gmail_system_labels_32.png"),
		GWS_EXCLUDE_USER("15", "/images/item_filter_gws_exclude_user_32.png"),
		GWS_EXCLUDE_SHARED_DRIVES("16", "/images/item_filter_gws_exclude_shared_drives_32.png"),
		GWS_EXCLUDE_GMAIL_SYSTEM_LABELS("17", "/images/item_filter_gws_exclude_gmail_system_labels_32.png"),
		GWS_EXCLUDE_FILES_OR_FOLDERS("18", "/images/item_filter_gws_exclude_files_or_folders_32.png");

		private final String sId;
		private final String sImageURL;

		private FilterType(String sId, String sImageURL)
		{
			this.sId = sId;
			this.sImageURL = sImageURL;
		}

		public String getId()
		{
			return sId;
		}

		public String getImageURL()
		{
			return sImageURL;
		}

		/** Id -> icon for every filter kind, the map the type image column draws from. */
		public static HashMap<String, String> getImages()
		{
			// A new map on each call. Its entries follow declaration order, so if two kinds ever
			// shared an id, the later one's icon would be the one kept.
			HashMap<String, String> map = new HashMap<String, String>();
			for (FilterType type : FilterType.values())
				map.put(type.getId(), type.getImageURL());
			return map;
		}

		/**
		 * The id of the filter kind with this icon; "" when none has it (a plain filter: the list then
		 * shows the include value as text).
		 */
		public static String getImageId(String sImageURL)
		{
			// A linear search by exact, case-sensitive equals on the icon path. For example,
			// "/images/item_filter_gws_include_user_32.png" gives "12". A null argument matches
			// nothing, because equals(null) is false, so it also yields "".
			for (FilterType type : FilterType.values())
			{
				if (type.getImageURL().equals(sImageURL))
					return type.getId();
			}
			return "";
		}
	}

	/**
	 * Each destination kind carries a one-letter id from "a" to "v", a list icon, and a root icon
	 * for the top of a file tree. Some kinds share images: ONE_DRIVE_FOR_BIZ reuses both of
	 * ONE_DRIVE's icons, POOLED reuses OBS's root icon, and RPS has an empty root icon. Because
	 * the ids stay distinct, the maps keep one entry per kind.
	 */
	public static enum DestinationType
	{
		/**
		 * PREDEFINED_DEST appears only in the getImages maps. The lookups below never return it,
		 * because a system destination is resolved to the kind of its configured destination
		 * instead.
		 */
		LOCAL("a", "/cbs/images/ico_local.png", "/cbs/images/fs16_root_local.png"), S3("b", "/cbs/images/ico_amazon_s3.png", "/cbs/images/fs16_root_AmazonS3.png"), AWS("c", "/cbs/images/ico_aws.png", "/cbs/images/fs16_root_AWS.png"), GCS("d", "/cbs/images/ico_gcs.png", "/cbs/images/fs16_root_GCS.png"), GOOGLE_DRIVE("e", "/cbs/images/ico_googledrive.png", "/cbs/images/fs16_root_GDrive.png"), AZURE("f", "/cbs/images/ico_azure.png", "/cbs/images/fs16_root_MicrosoftAzure.png"), ONE_DRIVE("g", "/cbs/images/ico_onedrive.png", "/cbs/images/fs16_root_OneDrive.png"), RACKSPACE("h", "/cbs/images/ico_rackspace.png", "/cbs/images/fs16_root_Rackspace.png"), OPENSTACK("i", "/cbs/images/ico_openstack.png", "/cbs/images/fs16_root_OpenStack.png"), DROPBOX("j", "/cbs/images/ico_dropbox.png", "/cbs/images/fs16_root_Dropbox.png"), ECLOUD("k", "/cbs/images/ico_ecloud.png", "/cbs/images/fs16_root_CTYun.png"), FTP("l", "/cbs/images/ico_ftp.png", "/cbs/images/fs16_root_FTP.png"), SFTP("m", "/cbs/images/ico_sftp.png", "/cbs/images/fs16_root_SFTP.png"), OBS("n", "/cbs/images/ico_24_cbs.png", "/cbs/images/fs16_root_CBS.png"), POOLED("o", "/cbs/images/ico_dest_group.png", "/cbs/images/fs16_root_CBS.png"), RPS("p", "/cbs/images/ico_24_rps.png", ""), ONE_DRIVE_FOR_BIZ("q", "/cbs/images/ico_onedrive.png", "/cbs/images/fs16_root_OneDrive.png"), ALIYUN("r", "/cbs/images/ico_aliyun.png", "/cbs/images/fs16_root_AlibabaCloud.png"), AMAZON_CLOUD_DRIVE("s", "/cbs/images/ico_acd.png", "/cbs/images/fs16_root_AmazonCloudDrive.png"), PREDEFINED_DEST("t", "/cbs/images/ico_24_predefined.png", "/cbs/images/fs16_root_System.png"), WASABI("u", "/cbs/images/ico_wasabi.png", "/cbs/images/fs16_root_Wasabi.png"), BACKBLAZE("v", "/cbs/images/ico_backblaze.png", "/cbs/images/fs16_root_Backblaze.png");

		private String sId;
		private String sImageURL;
		private String sRootIcon;

		private DestinationType(String sId, String sImageURL, String sRootIcon)
		{
			this.sId = sId;
			this.sImageURL = sImageURL;
			this.sRootIcon = sRootIcon;
		}

		public String getId()
		{
			return sId;
		}

		public String getImageURL()
		{
			return sImageURL;
		}

		public static HashMap<String, String> getImages()
		{
			// The default icon of every kind, with no branding, including the plain OBS icon.
			HashMap<String, String> map = new HashMap<String, String>();

			for (DestinationType type : DestinationType.values())
				map.put(type.getId(), type.getImageURL());

			return map;
		}

		/**
		 * Like getImages(), but the OBS entry holds the logo branded for the admin behind the
		 * current session. The method falls back to getImages() whenever no admin can be found.
		 */
		public static HashMap<String, String> getImages(HttpServletRequest request)
		{
			// The session attribute "system" holds a signed-in admin. When it is absent, the page
			// belongs to a user, and the user's owner leads to the admin whose branding applies.
			// getSession() creates a session if the request has none.
			Admin admin = (Admin) request.getSession().getAttribute("system");
			if (admin == null)
			{
				User user = (User) request.getSession().getAttribute("user");
				if (user == null)
					return getImages();

				// If the owner has no admin, the default icons are returned rather than failing.
				admin = AccountManager.findByOwner(user.getOwner());
				if (admin == null)
					return getImages();
			}

			HashMap<String, String> map = new HashMap<String, String>();

			for (DestinationType type : DestinationType.values())
				if (DestinationType.OBS == type)
				{
					// the server logo is branded per admin
					FileBean fileBean = CbsConfig.getBrandingManager().getFileBean(AdminFinder.lookup(admin), "com.ixdaria.obx.cxp.cloud.ServerSettings", FileType.CBS_CBS_LOGO);
					map.put(type.getId(), ListUsersView.getFileUrl(FileType.CBS_CBS_LOGO, fileBean));
				}
				else
				{
					// Every kind other than OBS keeps its fixed icon, whatever the session.
					map.put(type.getId(), type.getImageURL());
				}

			return map;
		}

		/**
		 * Picks a destination's list icon by testing its class in turn. The first test that
		 * matches decides, so a class that extends one tested later must be placed before it, or
		 * it will get the parent's icon. A null dest passes no test and gives "".
		 */
		public static String getImageURL(AbstractDestination dest)
		{
			if (dest instanceof LocalDestination)
				return LOCAL.getImageURL();
			else if (AliyunDestination.class.isInstance(dest))
				return ALIYUN.getImageURL();
			else if (AWSCompatibleDestination.class.isInstance(dest))
				return AWS.getImageURL();
			else if (WasabiDestination.class.isInstance(dest))
				return WASABI.getImageURL();
			else if (BackblazeDestination.class.isInstance(dest))
				return BACKBLAZE.getImageURL();
			else if (AmazonS3Destination.class.isInstance(dest))
				return S3.getImageURL();
			else if (GoogleCloudStorageDestination.class.isInstance(dest))
				return GCS.getImageURL();
			else if (GoogleDriveDestination.class.isInstance(dest))
				return GOOGLE_DRIVE.getImageURL();
			else if (AmazonCloudDriveDestination.class.isInstance(dest))
				return AMAZON_CLOUD_DRIVE.getImageURL();
			else if (WindowsAzureDestination.class.isInstance(dest))
				return AZURE.getImageURL();
			else if (OneDrive4BizDestination.class.isInstance(dest))
				return ONE_DRIVE_FOR_BIZ.getImageURL();
			else if (OneDriveDestination.class.isInstance(dest))
				return ONE_DRIVE.getImageURL();
			else if (RackspaceDestination.class.isInstance(dest))
				return RACKSPACE.getImageURL();
			else if (OpenStackDestination.class.isInstance(dest))
				return OPENSTACK.getImageURL();
			else if (DropboxDestination.class.isInstance(dest))
				return DROPBOX.getImageURL();
			else if (CTYunDestination.class.isInstance(dest))
				return ECLOUD.getImageURL();
			else if (FtpDestination.class.isInstance(dest))
				return FTP.getImageURL();
			else if (SftpDestination.class.isInstance(dest))
				return SFTP.getImageURL();
			else if (ObsDestination.class.isInstance(dest))
				return OBS.getImageURL();
			else if (PooledDestination.class.isInstance(dest))
				return POOLED.getImageURL();
			else if (RpsDestination.class.isInstance(dest))
				return RPS.getImageURL();
			else if (SystemDestination.class.isInstance(dest))
			{
				// A system destination is resolved through the server's destination configuration.
				// The bean with the same id is found, turned into its concrete destination, and
				// the icon is chosen for that destination through a recursive call. If no bean has
				// the id, the loop ends and the method falls through to "".
				Iterator<EditDestinationBean> iDestBean = CbsConfig.getDestinationConfig().getDestinationsCol().iterator();
				while (iDestBean.hasNext())
				{
					EditDestinationBean destBean = iDestBean.next();
					if (!dest.getID().equals(destBean.getID()))
						continue;
					// The recursive call reruns the whole chain on the concrete destination, so,
					// for example, a system entry backed by an SFTP destination shows the SFTP
					// icon "/cbs/images/ico_sftp.png".
					AbstractDestination absDest = ShowAccess.getDestination(destBean, false, false);
					return getImageURL(absDest);
				}
			}

			return "";
		}

		/**
		 * Matches sClass against the names of IConstant$Cloud constants, exactly and
		 * case-sensitively. For example, "Wasabi" gives "/cbs/images/ico_wasabi.png". Any name not
		 * tested here, or null, gives "". Unlike the object version, this method never resolves a
		 * system destination.
		 */
		public static String getImageURL(String sClass)
		{
			if (IConstant$Cloud.Local.name().equals(sClass))
				return LOCAL.getImageURL();
			else if (IConstant$Cloud.AWSCompatible.name().equals(sClass))
				return AWS.getImageURL();
			else if (IConstant$Cloud.Wasabi.name().equals(sClass))
				return WASABI.getImageURL();
			else if (IConstant$Cloud.Backblaze.name().equals(sClass))
				return BACKBLAZE.getImageURL();
			else if (IConstant$Cloud.S3.name().equals(sClass))
				return S3.getImageURL();
			else if (IConstant$Cloud.GCS.name().equals(sClass))
				return GCS.getImageURL();
			else if (IConstant$Cloud.GDrive.name().equals(sClass))
				return GOOGLE_DRIVE.getImageURL();
			else if (IConstant$Cloud.Azure.name().equals(sClass))
				return AZURE.getImageURL();
			else if (IConstant$Cloud.OneDrive.name().equals(sClass))
				return ONE_DRIVE.getImageURL();
			else if (IConstant$Cloud.Rackspace.name().equals(sClass))
				return RACKSPACE.getImageURL();
			else if (IConstant$Cloud.OpenStack.name().equals(sClass))
				return OPENSTACK.getImageURL();
			else if (IConstant$Cloud.Dropbox.name().equals(sClass))
				return DROPBOX.getImageURL();
			else if (IConstant$Cloud.CTYun.name().equals(sClass))
				return ECLOUD.getImageURL();
			else if (IConstant$Cloud.FTP.name().equals(sClass))
				return FTP.getImageURL();
			else if (IConstant$Cloud.SFTP.name().equals(sClass))
				return SFTP.getImageURL();
			else if (IConstant$Cloud.OBS.name().equals(sClass))
				return OBS.getImageURL();
			else if (IConstant$Cloud.Pooled.name().equals(sClass))
				return POOLED.getImageURL();
			else if (IConstant$Cloud.CloudDrive.name().equals(sClass))
				return AMAZON_CLOUD_DRIVE.getImageURL();

			return "";
		}

		/**
		 * Uses the same first-match chain as getImageURL(AbstractDestination) but returns the
		 * one-letter id. Both chains must test the same classes in the same order so that a
		 * destination's id and icon agree. For example, a DropboxDestination that matches no
		 * earlier test gives "j", which getImages maps to "/cbs/images/ico_dropbox.png".
		 */
		public static String getImageId(AbstractDestination dest)
		{

			if (dest instanceof LocalDestination)
				return LOCAL.getId();
			else if (AliyunDestination.class.isInstance(dest))
				return ALIYUN.getId();
			else if (AWSCompatibleDestination.class.isInstance(dest))
				return AWS.getId();
			else if (WasabiDestination.class.isInstance(dest))
				return WASABI.getId();
			else if (BackblazeDestination.class.isInstance(dest))
				return BACKBLAZE.getId();
			else if (AmazonS3Destination.class.isInstance(dest))
				return S3.getId();
			else if (GoogleCloudStorageDestination.class.isInstance(dest))
				return GCS.getId();
			else if (GoogleDriveDestination.class.isInstance(dest))
				return GOOGLE_DRIVE.getId();
			else if (AmazonCloudDriveDestination.class.isInstance(dest))
				return AMAZON_CLOUD_DRIVE.getId();
			else if (WindowsAzureDestination.class.isInstance(dest))
				return AZURE.getId();
			else if (OneDrive4BizDestination.class.isInstance(dest))
				return ONE_DRIVE_FOR_BIZ.getId();
			else if (OneDriveDestination.class.isInstance(dest))
				return ONE_DRIVE.getId();
			else if (RackspaceDestination.class.isInstance(dest))
				return RACKSPACE.getId();
			else if (OpenStackDestination.class.isInstance(dest))
				return OPENSTACK.getId();
			else if (DropboxDestination.class.isInstance(dest))
				return DROPBOX.getId();
			else if (CTYunDestination.class.isInstance(dest))
				return ECLOUD.getId();
			else if (FtpDestination.class.isInstance(dest))
				return FTP.getId();
			else if (SftpDestination.class.isInstance(dest))
				return SFTP.getId();
			else if (ObsDestination.class.isInstance(dest))
				return OBS.getId();
			else if (PooledDestination.class.isInstance(dest))
				return POOLED.getId();
			else if (RpsDestination.class.isInstance(dest))
				return RPS.getId();
			else if (SystemDestination.class.isInstance(dest))
			{
				// Resolves a system destination through the configured bean with the same id, as
				// the icon lookup does, so its id is that of the concrete destination. If no bean
				// has the id, the method gives "".
				Iterator<EditDestinationBean> iDestBean = CbsConfig.getDestinationConfig().getDestinationsCol().iterator();
				while (iDestBean.hasNext())
				{
					EditDestinationBean destBean = iDestBean.next();
					if (!dest.getID().equals(destBean.getID()))
						continue;
					AbstractDestination absDest = ShowAccess.getDestination(destBean, false, false);
					return getImageId(absDest);
				}
			}

			return "";
		}

		/**
		 * The name-to-id counterpart of getImageURL(String), with the same exact, case-sensitive
		 * comparison. For example, "OneDrive4Biz" gives "q" and "Pooled" gives "o". An unknown
		 * name or null gives "".
		 */
		public static String getImageId(String sClass)
		{
			if (IConstant$Cloud.Local.name().equals(sClass))
				return LOCAL.getId();
			else if (IConstant$Cloud.AWSCompatible.name().equals(sClass))
				return AWS.getId();
			else if (IConstant$Cloud.Wasabi.name().equals(sClass))
				return WASABI.getId();
			else if (IConstant$Cloud.Backblaze.name().equals(sClass))
				return BACKBLAZE.getId();
			else if (IConstant$Cloud.S3.name().equals(sClass))
				return S3.getId();
			else if (IConstant$Cloud.GCS.name().equals(sClass))
				return GCS.getId();
			else if (IConstant$Cloud.GDrive.name().equals(sClass))
				return GOOGLE_DRIVE.getId();
			else if (IConstant$Cloud.Azure.name().equals(sClass))
				return AZURE.getId();
			else if (IConstant$Cloud.OneDrive.name().equals(sClass))
				return ONE_DRIVE.getId();
			else if (IConstant$Cloud.Rackspace.name().equals(sClass))
				return RACKSPACE.getId();
			else if (IConstant$Cloud.OpenStack.name().equals(sClass))
				return OPENSTACK.getId();
			else if (IConstant$Cloud.Dropbox.name().equals(sClass))
				return DROPBOX.getId();
			else if (IConstant$Cloud.CTYun.name().equals(sClass))
				return ECLOUD.getId();
			else if (IConstant$Cloud.FTP.name().equals(sClass))
				return FTP.getId();
			else if (IConstant$Cloud.SFTP.name().equals(sClass))
				return SFTP.getId();
			else if (IConstant$Cloud.OBS.name().equals(sClass))
				return OBS.getId();
			else if (IConstant$Cloud.RPS.name().equals(sClass))
				return RPS.getId();
			else if (IConstant$Cloud.OneDrive4Biz.name().equals(sClass))
				return ONE_DRIVE_FOR_BIZ.getId();
			else if (IConstant$Cloud.Aliyun.name().equals(sClass))
				return ALIYUN.getId();
			else if (IConstant$Cloud.Pooled.name().equals(sClass))
				return POOLED.getId();
			else if (IConstant$Cloud.CloudDrive.name().equals(sClass))
				return AMAZON_CLOUD_DRIVE.getId();

			return "";
		}

		/**
		 * The tree-root icon of this kind. For RPS it is "", so a caller that shows it must allow
		 * for an empty path.
		 */
		public String getRootIcon()
		{
			return sRootIcon;
		}

		/**
		 * Looks up the root icon by IConstant$Cloud value, compared by identity. Constants not
		 * listed, such as Pooled or RPS, and null all give "". For example, CTYun gives
		 * "/cbs/images/fs16_root_CTYun.png", the root icon of ECLOUD.
		 */
		public static String getRootIcon(IConstant$Cloud oType)
		{
			if (IConstant$Cloud.Local == oType)
				return LOCAL.getRootIcon();
			else if (IConstant$Cloud.S3 == oType)
				return S3.getRootIcon();
			else if (IConstant$Cloud.Aliyun == oType)
				return ALIYUN.getRootIcon();
			else if (IConstant$Cloud.AWSCompatible == oType)
				return AWS.getRootIcon();
			else if (IConstant$Cloud.Wasabi == oType)
				return WASABI.getRootIcon();
			else if (IConstant$Cloud.Backblaze == oType)
				return BACKBLAZE.getRootIcon();
			else if (IConstant$Cloud.GCS == oType)
				return GCS.getRootIcon();
			else if (IConstant$Cloud.GDrive == oType)
				return GOOGLE_DRIVE.getRootIcon();
			else if (IConstant$Cloud.CloudDrive == oType)
				return AMAZON_CLOUD_DRIVE.getRootIcon();
			else if (IConstant$Cloud.Azure == oType)
				return AZURE.getRootIcon();
			else if (IConstant$Cloud.OneDrive == oType)
				return ONE_DRIVE.getRootIcon();
			else if (IConstant$Cloud.OneDrive4Biz == oType)
				return ONE_DRIVE_FOR_BIZ.getRootIcon();
			else if (IConstant$Cloud.Rackspace == oType)
				return RACKSPACE.getRootIcon();
			else if (IConstant$Cloud.OpenStack == oType)
				return OPENSTACK.getRootIcon();
			else if (IConstant$Cloud.Dropbox == oType)
				return DROPBOX.getRootIcon();
			else if (IConstant$Cloud.CTYun == oType)
				return ECLOUD.getRootIcon();
			else if (IConstant$Cloud.FTP == oType)
				return FTP.getRootIcon();
			else if (IConstant$Cloud.SFTP == oType)
				return SFTP.getRootIcon();
			else if (IConstant$Cloud.OBS == oType)
				return OBS.getRootIcon();
			else
				return "";
		}
	}

}

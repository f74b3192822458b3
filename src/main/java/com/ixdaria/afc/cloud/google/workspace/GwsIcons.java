package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.cbs.CachedIcon;

import java.util.HashMap;
import java.util.Map;

/**
 * Written for this build (in no file; no twin in any part): icons of Google Workspace restore
 * tree nodes for GwsItemHelper.getTypeInfo. The service and shared drive icons are the images the
 * backup source panels show for them (GwsBackupSourcePanel, SharedDrivePanel); folders take the
 * system folder icon and items the system icon of their name, as FileIcons gives them.
 */
public class GwsIcons
{
	public static final CachedIcon sharedDrivesIcon = new CachedIcon("/images/rcmdsrc_GWS_SharedDrives_24.png");
	public static final CachedIcon sharedDriveIcon = new CachedIcon("/images/rcmdsrc_GWS_SharedDrive_18.png");

	/** Service icons by service name ("Gmail", "Drive", ...), the keys of SERVICE_RESOURCE_TYPES. */
	private static final Map<String, CachedIcon> serviceIcons = new HashMap<>();

	static
	{
		for (String service : WorkspaceResourceTypes.SERVICE_RESOURCE_TYPES.keySet())
		{
			serviceIcons.put(service, new CachedIcon("/images/rcmdsrc_GWS_" + service + "_24.png"));
		}
	}

	/**
	 * The icon of a node of ext type {@code extType}, named {@code name}, shown as
	 * {@code displayName}; {@code mailClass} is the MIME type a Drive item keeps in its mail class.
	 * <ul>
	 * <li>a user's service node (USER_GMAIL, USER_DRIVE, ...) takes that service's icon;</li>
	 * <li>the Shared Drives node and a shared drive take theirs;</li>
	 * <li>a container (Drive folder, contact group, Meet folder, Gmail label, category or system
	 * label folder, or a Drive folder MIME type) takes the folder icon;</li>
	 * <li>any other item takes the icon of its shown name.</li>
	 * </ul>
	 */
	public static CachedIcon getIcon(String extType, String name, String displayName, String mailClass)
	{
		for (Map.Entry<String, String> e : WorkspaceResourceTypes.SERVICE_RESOURCE_TYPES.entrySet())
		{
			if (e.getValue().equals(extType))
			{
				return serviceIcons.get(e.getKey());
			}
		}
		if ("SHARED_DRIVE".equals(extType))
		{
			return sharedDriveIcon;
		}
		if ("Shared Drives".equals(name) && (extType == null || extType.isEmpty()))
		{
			return sharedDrivesIcon;
		}
		if (isFolder(extType) || "application/vnd.google-apps.folder".equals(mailClass))
		{
			return FileIcons.dirIcon;
		}
		String shown = displayName != null && !displayName.isEmpty() ? displayName : name;
		return FileIcons.getFileIconByName(shown != null ? shown : "");
	}

	private static boolean isFolder(String extType)
	{
		if (extType == null)
		{
			return false;
		}
		if (WorkspaceResourceTypes.isContainerResourceType(extType))
		{
			return true;
		}
		// Gmail folders: labels, categories, system labels and All Mail; messages and their links
		// are items.
		return extType.startsWith("GMAIL_") && !extType.startsWith("GMAIL_MESSAGE")
				|| "CONTACTS_SYSTEM_CONTACT_GROUPS".equals(extType) || "CONTACTS_USER_CONTACT_GROUPS".equals(extType);
	}
}

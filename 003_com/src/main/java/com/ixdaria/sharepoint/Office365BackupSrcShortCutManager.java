package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSetState;
import com.ixdaria.obx.cxp.cloud.CloudServiceType;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles the short cut paths of the Office 365 backup source.
 */
public class Office365BackupSrcShortCutManager implements ShortCutProvider {
	/**
	 * Read once when the class loads. When on, debug output goes to standard out.
	 */
	private static final String debugProperty       = System.getProperty("com.ixdaria.obx.core.backup.office365.Office365BackupSrcShortCutManager.debug");
	
	/**
	 * Debug switch of this class.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(debugProperty);
	
	/**
	 * Checks whether the backup source has any type of short cut.
	 * @param backupSetting the backup setting.
	 * @return true if the backup source has a type of short cut, false otherwise.
	 */
	public static boolean hasAnyShortCut(Office365ExchangeOnlineSettings backupSetting) {
		if (backupSetting == null)
			return false;
			
		// Outlook and Public Folders count here, although hasUserShortCuts leaves them out.
		return isOutlookEnabled(backupSetting) 		|| 
			   isOneDriveEnabled(backupSetting) 	||
			   isPersonalSiteEnabled(backupSetting) || 
			   isPublicFoldersEnabled(backupSetting) ||
			   isSiteCollectionsEnabled(backupSetting);
	}
	
	/**
	 * Checks if include "Outlook" in the backup source.
	 * @return true if include <code>Outlook</code>
	 */
	public static boolean isOutlookEnabled(Office365ExchangeOnlineSettings backupSetting) {
		if (backupSetting == null)
			return false;
		else
			return backupSetting.isOutlook();
	}
	
	/**
	 * Checks if include "OneDrive" in the backup source.
	 * @return true if include <code>OneDrive</code>
	 */
	public static boolean isOneDriveEnabled(Office365ExchangeOnlineSettings backupSetting) {
		if (backupSetting == null)
			return false;
		else
			return backupSetting.isOneDrive();
	}
	
	/**
	 * Checks if include "PersonalSite" in the backup source.
	 * @return true if include <code>PersonalSite</code>
	 */
	public static boolean isPersonalSiteEnabled(Office365ExchangeOnlineSettings backupSetting) {
		if (backupSetting == null)
			return false;
		else
			return backupSetting.isPersonalSite();
	}
	
	/**
	 * Checks if include "PublicFolders" in the backup source.
	 * @return true if include <code>PublicFolders</code>
	 */
	public static boolean isPublicFoldersEnabled(Office365ExchangeOnlineSettings backupSetting) {
		if (backupSetting == null)
			return false;
		else
			return backupSetting.isPublicFolders();
	}
	
	/**
	 * Checks if include "SiteCollections" in the backup source.
	 * @return true if include <code>SiteCollections</code>
	 */
	public static boolean isSiteCollectionsEnabled(Office365ExchangeOnlineSettings backupSetting) {
		if (backupSetting == null)
			return false;
		else
			return backupSetting.isSiteCollections();
	}
	
	/**
	 * Checks whether the backup source contains user short cuts.
	 * @param backupSetting the backup settings.
	 * @return true if the backup source contains user short cuts, false otherwise.
	 */
	public static boolean hasUserShortCuts(Office365ExchangeOnlineSettings backupSetting) {
		// Null settings give false, because every is*Enabled check treats null as off. Site
		// Collections counts here even though its path is not built per user.
		return isOneDriveEnabled(backupSetting) 	||
			   isPersonalSiteEnabled(backupSetting) ||
			   isSiteCollectionsEnabled(backupSetting);
	}
	
	/**
	 * Gets short cuts' path of the given backup source, if any.
	 * @param backupSetting the backup setting.
	 * @param cloudMgr the Office365BackupMgr.
	 * @return short cuts' path of the given backup source; non-null.
	 */
	public static ArrayList getShortCutPaths(Office365ExchangeOnlineSettings backupSetting, Office365BackupMgr cloudMgr) {
		// Null is rejected here, while the individual checks above treat null as false.
		if (backupSetting == null)
			throw new IllegalArgumentException("[Office365BackupSrcShortCutManager.getOffice365BackupSrcShortCutPath] Office365 Exchange Online Settings cannot be null.");

		boolean hasOutlook  		= isOutlookEnabled(backupSetting);
		boolean hasOneDrive 		= isOneDriveEnabled(backupSetting);
		boolean hasPersonalSite 	= isPersonalSiteEnabled(backupSetting);
		boolean hasPublicFolders 	= isPublicFoldersEnabled(backupSetting);
		boolean hasSiteCollections  = isSiteCollectionsEnabled(backupSetting);
		
		// When nothing is enabled, cloudMgr is never used, so it may be null in that case.
		if (!hasOutlook && !hasOneDrive && !hasPersonalSite && !hasPublicFolders && !hasSiteCollections)
			return new ArrayList(0);
		
		// Paths are appended in a fixed order: Outlook, OneDrive, Personal Site, Public Folders,
		// Site Collections. Duplicates are kept.
		ArrayList shortCutPaths = new ArrayList();
		if (hasOutlook)
			shortCutPaths.addAll(getOutlookPaths(cloudMgr));
		if (hasOneDrive)
			shortCutPaths.addAll(getOneDrivePaths(cloudMgr));
		if (hasPersonalSite)
			shortCutPaths.addAll(getPersonalSitePaths(cloudMgr));
		if (hasPublicFolders)
			shortCutPaths.addAll(getPublicFolderPaths(cloudMgr));
		if (hasSiteCollections)
			shortCutPaths.addAll(getSiteCollectionPaths(cloudMgr));
		
		return shortCutPaths;
	}
	
	/**
	 * Gets paths of folders named <code>folderName</code> under every user folder in the file tree.
	 * @param cloudMgr the Office365BackupMgr.
	 * @param folderName specifies the name of the folder.
	 * @return paths of folders named <code>folderName</code> under every user folder in the file tree.
	 */
	public static ArrayList getUserFolderPaths(Office365BackupMgr cloudMgr, String folderName) {
		// One path per user, in the iteration order of getUsers. With no users the list is empty.
		ArrayList userPaths = new ArrayList();
		
		Iterator userItr = cloudMgr.getCloudMgr().getUsers().iterator(); 
		while (userItr.hasNext()) {
			CloudPathEntry user = (CloudPathEntry) userItr.next();
			
			// A user at "X/u1" with folderName "OneDrive" gives "X/u1/OneDrive". The folder name
			// is used as a literal segment, spaces and parentheses included.
			String path = user.getPath() + "/" + folderName;
			if (debug)
				System.out.println("[Office365BackupSrcShortCutManager.getAllUserFolderPath] Adding user folder=" + path);
			userPaths.add(path);
		}
		
		return userPaths;
	}
	
	/**
	 * Gets all users' outlook folder paths
	 */
	public static ArrayList getOutlookPaths(Office365BackupMgr cloudMgr) {
		return getUserFolderPaths(cloudMgr, "Outlook");
	}
	
	/**
	 * Returns all users' archive folder paths
	 */
	public static ArrayList getArchivePaths(Office365BackupMgr cloudMgr) {
		return getUserFolderPaths(cloudMgr, "Outlook (Archive)");
	}
	
	/**
	 * Gets all users' onedrive folder paths
	 */
	public static ArrayList getOneDrivePaths(Office365BackupMgr cloudMgr) {
		return getUserFolderPaths(cloudMgr, "OneDrive");
	}
	
	/**
	 * Gets all users' personal site folder paths
	 */
	public static ArrayList getPersonalSitePaths(Office365BackupMgr cloudMgr) {
		return getUserFolderPaths(cloudMgr, "Personal Site");
	}
	
	/**
	 * Gets all users' teams chat folder paths
	 */
	public static ArrayList getTeamsChatPaths(Office365BackupMgr cloudMgr) {
		return getUserFolderPaths(cloudMgr, "Teams Chat");
	}
	
	/**
	 * Checks if include "Outlook" in the backup source.
	 * @return true if include <code>Outlook</code>
	 */
	public static boolean hasOutlook(BackupSetState backupSetState) {
		if (backupSetState == null)
			return false;
		else
			return backupSetState.hasService(CloudServiceType.OUTLOOK);
	}
	
	/**
	 * Checks if include the outlook archive in the backup source.
	 * @return true if include the outlook archive.
	 */
	public static boolean hasOutlookArchive(BackupSetState backupSetState) {
		if (backupSetState == null)
			return false;
		else
			return backupSetState.hasService(CloudServiceType.OUTLOOK_ARCHIVE);
	}
	
	/**
	 * Checks if include "OneDrive" in the backup source.
	 * @return true if include <code>OneDrive</code>
	 */
	public static boolean hasOneDrive(BackupSetState backupSetState) {
		if (backupSetState == null)
			return false;
		else 
			return backupSetState.hasService(CloudServiceType.ONEDRIVE);
	}
	
	/**
	 * Checks if include "PersonalSite" in the backup source.
	 * @return true if include <code>PersonalSite</code>
	 */
	public static boolean hasPersonalSite(BackupSetState backupSetState) {
		if (backupSetState == null)
			return false;
		else
			return backupSetState.hasService(CloudServiceType.PERSONAL_SITE);
	}
	
	/**
	 * Checks if include "teams chat" in the backup source.
	 */
	public static boolean hasTeamsChat(BackupSetState backupSetState) {
		if (backupSetState == null) {
			return false;
		} else {
			return backupSetState.hasService(CloudServiceType.TEAMS_CHAT);
		}
	}
	
	/**
	 * The group services follow the same rule as the user checks: a null state means not included.
	 */
	public static boolean hasGroupMail(BackupSetState backupSetState) {
		if (backupSetState == null) {
			return false;
		} else {
			return backupSetState.hasService(CloudServiceType.GROUP_MAIL);
		}
	}
	
	public static boolean hasGroupSite(BackupSetState backupSetState) {
		if (backupSetState == null) {
			return false;
		} else {
			return backupSetState.hasService(CloudServiceType.GROUP_SITE);
		}
	}
	
	public static boolean hasTeamsChannel(BackupSetState backupSetState) {
		if (backupSetState == null) {
			return false;
		} else {
			return backupSetState.hasService(CloudServiceType.TEAMS_CHANNEL);
		}
	}
	/**
	 * Checks whether the backup source contains user short cuts.
	 * @param backupSetState the backup set state.
	 * @return true if the backup source contains user short cuts, false otherwise.
	 */
	public static boolean hasUserShortCuts(BackupSetState backupSetState) {
		// Only OneDrive and Personal Site count here. Outlook, its archive, Teams chat and the
		// group services do not, unlike in the settings variant.
		return hasOneDrive(backupSetState) 	 ||
			   hasPersonalSite(backupSetState);
	}
	
	/**
	 * Gets short cuts' path of the given backup source, if any.
	 * @param backupSetState the backup set state.
	 * @param cloudMgr the Office365BackupMgr.
	 * @return short cuts' path of the given backup source; non-null.
	 */
	public static ArrayList getShortCutPaths(BackupSetState backupSetState, Office365BackupMgr cloudMgr) {
		// There is no early return. cloudMgr is used only for services that are present. User
		// folders come first, then group folders.
		if (backupSetState == null)
			throw new IllegalArgumentException("[Office365BackupSrcShortCutManager.getOffice365BackupSrcShortCutPath] Office365 Shortcut Settings cannot be null.");
		
		ArrayList shortCutPaths = new ArrayList();
		if (hasOutlook(backupSetState))
			shortCutPaths.addAll(getOutlookPaths(cloudMgr));
		if (hasOutlookArchive(backupSetState))
			shortCutPaths.addAll(getArchivePaths(cloudMgr));
		if (hasOneDrive(backupSetState))
			shortCutPaths.addAll(getOneDrivePaths(cloudMgr));
		if (hasPersonalSite(backupSetState))
			shortCutPaths.addAll(getPersonalSitePaths(cloudMgr));
		if (hasTeamsChat(backupSetState)) 
			shortCutPaths.addAll(getTeamsChatPaths(cloudMgr));
		
		if (hasGroupMail(backupSetState))
			shortCutPaths.addAll(getGroupMailPaths(cloudMgr));
		if (hasGroupSite(backupSetState))
			shortCutPaths.addAll(getGroupSitePaths(cloudMgr));
		if (hasTeamsChannel(backupSetState))
			shortCutPaths.addAll(getTeamsChannelPaths(cloudMgr));
		
		return shortCutPaths;
	}
	
	/**
	 * Gets all group "Outlook" folder paths
	 */
	public static ArrayList getGroupMailPaths(Office365BackupMgr cloudMgr) {
		// One path per group, in the iteration order of getGroups. A group at "G/g1" gives
		// "G/g1/Outlook".
		ArrayList groupPaths = new ArrayList();
		
		Iterator groupItr = cloudMgr.getCloudMgr().getGroups().iterator(); 
		while (groupItr.hasNext()) {
			CloudPathEntry group = (CloudPathEntry) groupItr.next();
			String groupPath = group.getPath() + "/Outlook";
			if (debug)
				System.out.println("[Office365BackupSrcShortCutManager.getOffice365GroupMailShortCutPath] Adding group mail folders =" + groupPath);
			groupPaths.add(groupPath);
		}
		
		return groupPaths;
	}
	
	/**
	 * Gets all group "Group Site" folder paths
	 */
	public static ArrayList getGroupSitePaths(Office365BackupMgr cloudMgr) {
		ArrayList groupPaths = new ArrayList();
		
		Iterator groupItr = cloudMgr.getCloudMgr().getGroups().iterator(); 
		while (groupItr.hasNext()) {
			CloudPathEntry group = (CloudPathEntry) groupItr.next();
			String groupPath = group.getPath() + "/Group Site";
			if (debug)
				System.out.println("[Office365BackupSrcShortCutManager.getOffice365GroupSiteShortCutPath] Adding group site folders =" + groupPath);
			groupPaths.add(groupPath);
		}
		
		return groupPaths;
	}
	
	/**
	 * Gets all group "Channels" folder paths
	 */
	public static ArrayList getTeamsChannelPaths(Office365BackupMgr cloudMgr) {
		ArrayList groupPaths = new ArrayList();
		
		Iterator groupItr = cloudMgr.getCloudMgr().getGroups().iterator(); 
		while (groupItr.hasNext()) {
			CloudPathEntry group = (CloudPathEntry) groupItr.next();
			String groupPath = group.getPath() + "/Channels";
			if (debug)
				System.out.println("[Office365BackupSrcShortCutManager.getOffice365GroupSiteShortCutPath] Adding team channel folders =" + groupPath);
			groupPaths.add(groupPath);
		}
		
		return groupPaths;
	}
	
	/**
	 * Gets path of the <code>Public Folders</code>.
	 * @param cloudMgr the Office365BackupMgr.
	 * @return path of the <code>Public Folders</code>.
	 */
	public static ArrayList getPublicFolderPaths(Office365BackupMgr cloudMgr) {
		ArrayList paths = new ArrayList();
		
		// A single path under the root, not one per user. A root whose full path is "R" gives
		// "R/Public Folders".
		String path = cloudMgr.getCloudMgr().getRoot().getFullPath() + "/Public Folders";
		
		if (debug)
			System.out.println("[Office365BackupSrcShortCutManager.getOffice365PublicFoldersCutPath] Adding public folders=" + path);
		paths.add(path);
			
		return paths;
	}
	
	/**
	 * Gets path of the <code>Site Collections</code>.
	 * @param cloudMgr the Office365BackupMgr.
	 * @return path of the <code>Site Collections</code>.
	 */
	public static ArrayList getSiteCollectionPaths(Office365BackupMgr cloudMgr) {
		ArrayList paths = new ArrayList();
		
		// As with Public Folders, this is a single tenant-wide path, so a root "R" gives "R/Site
		// Collections".
		String path = cloudMgr.getCloudMgr().getRoot().getFullPath() + "/Site Collections";
		
		if (debug)
			System.out.println("[Office365BackupSrcShortCutManager.getOffice365SiteCollectionsShortCutPath] Adding site collections=" + path);
			
		paths.add(path);
		
		return paths;
	}
		
}

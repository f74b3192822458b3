/*
 * Restore search explorer for Office 365 backup sets that maps user link paths (OneDrive and
 * personal site entries) to the folders they point to in the backup. Before a search starts,
 * getLinkPathMap runs a hidden UserLinkPathSearcher for "OneDrive" and "Personal Site" and caches
 * pairs of target path and full path per key. getSubPaths adds the resolved folder to the paths
 * searched and records linkPathType. filterRestoreFiles swaps hits whose link path is a user link
 * path for the files they resolve to. In raw path mode all of this is skipped and paths are used
 * as stored.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.JRestoreSearchChooserPanel;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.ItemSelectionFilter;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;

public class JOffice365RestoreSearchExplorer extends JOffice365ExchangeOnlineRestoreSearchExplorer
{
	private RestoreOption restoreOption;
	/**
	 * Package-visible so the inner chooser panel can read it; its raw path mode decides whether
	 * any link path mapping is done.
	 */
	ItemSelectionFilter restoreConfig;
	/**
	 * Built on first use by getLinkPathMap and not rebuilt afterward; null means not yet built.
	 */
	private Map<String, List<BackupSetTypeOption>> linkPathMap = null;
	/**
	 * Reset by each getSubPaths call; it stays null unless the path given was a OneDrive or
	 * personal site link path, and is then "OneDrive" or "Personal Site".
	 */
	private String linkPathType = null;

	public JOffice365RestoreSearchExplorer(MainController paramMainController, Color paramColor, CloudRestoreSet paramRestoreSet, BackupSetTypeOption paramBackupSetTypeOption, RestoreOption paramRestoreOption, ItemSelectionFilter paramItemSelectionFilter)
	{
		super(paramMainController, paramColor, paramRestoreSet, paramBackupSetTypeOption);
		restoreOption = paramRestoreOption;
		restoreConfig = paramItemSelectionFilter;
		initialize();
	}

	private void initialize()
	{
		try {
			updateComboBoxModel();
		}
		catch (Throwable e) {
			// A failure here is printed and leaves the combo box with whatever model it already
			// had.
			e.printStackTrace();
		}
	}

	private void updateComboBoxModel()
	{
		// The USERS source type gets the user search types; every other source type gets the
		// default list.
		BackupSetTypeOption[] array = state.getSourceType() == RestoreSet$SourceType.USERS ? userSearchTypes : defaultSearchTypes;

		searchTypeComboBox.setModel(new DefaultComboBoxModel(array));
	}

	@Override
	protected JRestoreSearchChooserPanel createSearchPanel(MainController paramMainController, Color paramColor, CloudRestoreSet paramRestoreSet, String paramString1, String paramString2)
	{
		return new JOffice365RestoreSearchExplorer$1(this, paramMainController, paramColor, paramRestoreSet, paramString1, paramString2);
	}

	@Override
	protected RestoreTreeNode createRestoreNode(RestoreFile paramRestoreFile, CloudRestoreSet paramRestoreSet, String paramString)
	{
		return Office365RestoreNodeFactory.createNode(paramRestoreFile, paramRestoreSet, paramString, restoreOption, restoreConfig);
	}

	@Override
	protected ArrayList<String> getSubPaths(String paramString)
	{
		// Starts from the inherited sub paths; at most one resolved virtual path is added below.
		ArrayList localArrayList = super.getSubPaths(paramString);
		linkPathType = null;

		// Nothing is added in raw path mode, for the empty root path, or for a path that is itself
		// a user link path.
		if ((!restoreConfig.isRawPathMode()) && (!"".equals(paramString)) && (!Office365SharePointOnlineBackupMgr.isUserLinkPath(paramString))) {
			// Ordinary paths take this branch; OneDrive and personal site link paths go to the
			// else branch, which resolves the link directly.
			if ((!Office365BackupMgr.isOneDriveLinkPath(paramString)) && (!Office365BackupMgr.isPersonalSiteLinkPath(paramString))) {
				if (isSearchSubPaths())
				{
					// A trailing slash lets child names be appended, e.g. "a/b" becomes "a/b/",
					// then "a/b/OneDrive".
					String str1 = paramString;
					if (!str1.endsWith("/")) {
						str1 = str1 + "/";
					}
					// For a site collection path, the "Site Collections" entry under its parent is
					// added instead of looking for child sites.
					if (Office365BackupMgr.isSiteCollectionPath(paramString))
					{
						localArrayList.add(FileUtil.getParent(paramString) + "/" + "Site Collections");
					}
					else {
						String str2;
						// The personal site child is tried first; if it resolves to a non-empty
						// virtual path, that path is added and the OneDrive check is skipped.
						if (Office365BackupMgr.isPersonalSitePath(str1 + "Personal Site"))
						{
							RestoreFile localRestoreFile = com.ixdaria.obx.core.profile.LinkPathResolver.findRestoreFile(
									state, 
									str1 + "Personal Site", 
									restoreConfig.isRawPathMode(), 
									"JOffice365RestoreSearchExplorer");

							if (localRestoreFile != null)
							{
								str2 = localRestoreFile.getVirtualPath();
								if ((str2 != null) && (!"".equals(str2))) {
									localArrayList.add(str2);

									return localArrayList;
								}
							}
						}

						// Reached only when no personal site path was added; a OneDrive child with
						// a non-empty virtual path is added.
						if (Office365BackupMgr.isOneDrivePath(str1 + "OneDrive"))
						{
							RestoreFile localRestoreFile = com.ixdaria.obx.core.profile.LinkPathResolver.findRestoreFile(
									state, 
									str1 + "OneDrive", 
									restoreConfig.isRawPathMode(), 
									"JOffice365RestoreSearchExplorer");

							if (localRestoreFile != null)
							{
								str2 = localRestoreFile.getVirtualPath();
								if ((str2 != null) && (!"".equals(str2))) {
									localArrayList.add(str2);
								}
							}
						}
					}
				}
			}
			else
			{
				// Records which kind of link this is so the link path resolver can match it later.
				linkPathType = (Office365BackupMgr.isOneDriveLinkPath(paramString) ? "OneDrive" : "Personal Site");

				// The link path itself is resolved, and its virtual path, when non-empty, is
				// searched as well.
				RestoreFile localRestoreFile = com.ixdaria.obx.core.profile.LinkPathResolver.findRestoreFile(state, paramString, restoreConfig.isRawPathMode(), "JOffice365RestoreSearchExplorer");
				if (localRestoreFile != null)
				{
					String str1 = localRestoreFile.getVirtualPath();
					if ((str1 != null) && (!"".equals(str1))) {
						localArrayList.add(str1);
					}
				}
			}
		}
		return localArrayList;
	}

	@Override
	protected void filterRestoreFiles(ArrayList<RestoreFile> paramArrayList)
	{
		ArrayList localArrayList = null;
		// Raw path mode passes the list on unchanged.
		if (restoreConfig.isRawPathMode()) {
			localArrayList = paramArrayList;
		} else {
			localArrayList = new ArrayList();

			for (RestoreFile localRestoreFile1 : paramArrayList) {
				// A non-empty file system target path replaces the file's virtual path before its
				// link path is read.
				String str1 = localRestoreFile1.getFileSystemObjectTargetPath();

				if ((str1 != null) && (!"".equals(str1))) {
					localRestoreFile1.setVirtualPath(str1);
				}

				String str2 = com.ixdaria.afc.cloud.office365.sharepoint.SharePointPathUtil.getLinkPath(localRestoreFile1);

				// A file whose link path is a user link path is replaced by the file found through
				// the link path map and current link path type; if none is found, the original
				// file is kept.
				if (Office365SharePointOnlineBackupMgr.isUserLinkPath(str2))
				{
					RestoreFile localRestoreFile2 = com.ixdaria.obx.core.profile.LinkPathResolver.resolveLinkPath(
							state, 
							str2, 
							getLinkPathMap(), 
							getLinkPathType(), 
							restoreConfig.isRawPathMode(), 
							"JOffice365RestoreSearchExplorer");
					if (localRestoreFile2 != null) {
						localArrayList.add(localRestoreFile2);
						continue;
					}
				}
				localArrayList.add(localRestoreFile1);
			}
		}

		ArrayList localArrayList1 = null;
		// For a "toFile" search only files are kept; any other target keeps folders as well.
		if (getSearchTarget().equals("toFile"))
		{
			localArrayList1 = new ArrayList();

			for (RestoreFile localRestoreFile1 : (ArrayList<RestoreFile>) localArrayList) {
				if (localRestoreFile1.isFile())
				{
					localArrayList1.add(localRestoreFile1);
				}
			}
		} else {
			localArrayList1 = localArrayList;
		}
		super.filterRestoreFiles(localArrayList1);
	}

	@Override
	protected com.ixdaria.obx.core.profile.SearchProfileHandler createProfileHandler(String paramString1, String paramString2, String paramString3)
	{
		return new JOffice365RestoreSearchExplorer$2(this, paramString1, paramString2, paramString3);
	}

	@Override
	protected RestoreSearchWorker createSearchTask(ArrayList<String> paramArrayList, String paramString1, String paramString2, String paramString3)
	{
		// Called for its side effect: the link path map, which may run its own searches, is built
		// before the main search worker exists.
		getLinkPathMap();

		return new JOffice365RestoreSearchExplorer$3(this, paramArrayList, paramString1, paramString2, paramString3);
	}

	final Map<String, List<BackupSetTypeOption>> getLinkPathMap()
	{
		// Only the first call builds the map; later calls return the same map, even an empty one.
		if (linkPathMap == null) {
			linkPathMap = new LinkedHashMap();

			// In raw path mode the map stays empty.
			if (!restoreConfig.isRawPathMode())
			{
				JOffice365RestoreSearchExplorer$UserLinkPathSearcher localUserLinkPathSearcher = new JOffice365RestoreSearchExplorer$UserLinkPathSearcher(mainController, 
						getSectionColor(), 
						state, 
						new BackupSetTypeOption());
				try
				{
					// Each key's list is put into the map before searching, so both keys are
					// present even when nothing is found.
					for (String str : new String[] { "OneDrive", "Personal Site" }) {
						List localList = new LinkedList();
						linkPathMap.put(str, localList);

						// Searches folders named exactly like the key with case matching, and
						// returns once the search is done or cancelled.
						localUserLinkPathSearcher.runSearch(str, "exactMatchCase", "toDir");

						for (RestoreFile localRestoreFile : localUserLinkPathSearcher.searchResults) {
							// Only OneDrive or personal site results are kept, and only when the
							// target path is non-empty and differs from the full path; each is
							// stored as a pair of target path and full path.
							if ((Office365BackupMgr.isOneDrivePath(localRestoreFile.getFullPath())) || 
									(Office365BackupMgr.isPersonalSitePath(localRestoreFile.getFullPath())))
							{
								String str1 = localRestoreFile.getFileSystemObjectTargetPath();

								if ((str1 != null) && (!"".equals(str1)) && (!str1.equals(localRestoreFile.getFullPath())))
								{
									localList.add(new BackupSetTypeOption(str1, localRestoreFile.getFullPath()));
								}
							}
						}
					}
				} finally {
					// Cleanup runs even if a search throws, leaving the map with whatever lists
					// were filled so far.
					localUserLinkPathSearcher.cleanup();
				}
			}
		}
		return linkPathMap;
	}

	final String getLinkPathType() {
		return linkPathType;
	}

	final com.ixdaria.obx.core.profile.SearchProfile createSearchProfile(boolean paramBoolean, String paramString1, String paramString2, String paramString3, Locale paramLocale, String paramString4, String paramString5, String paramString6, String paramString7)
	{
		// The profile gets one filter from restoreConfig, built from the same flag, locale and
		// four strings.
		ArrayList localArrayList = new ArrayList();

		localArrayList.add(restoreConfig.createFilter(
				paramBoolean, 
				paramLocale, 
				paramString4, 
				paramString5, 
				paramString6, 
				paramString7));

		// A new resolver bound to this explorer is attached, so it reads the link path map and
		// type that are current at search time.
		return new com.ixdaria.obx.core.profile.LinkPathSearchProfile(
				paramBoolean, 
				paramString1, 
				paramString2, 
				paramString3, 
				paramLocale, 
				paramString4, 
				paramString5, 
				paramString6, 
				paramString7, 
				null, 
				restoreConfig.isRawPathMode(), 
				restoreConfig.getSelectionMode(), 
				localArrayList, 
				new JOffice365RestoreSearchExplorer$4(this, state));
	}
}

/*
 * Static checks that classify backup entries and restore selections by their full path. The entry
 * tests place single entries into Office 365 mail, SharePoint or OneDrive, or restricted areas,
 * and buildShortcutSettings turns a file list into Google Workspace shortcut flags. Each selection
 * check picks a pair of path predicates and calls anyOrAllPathsMatch on the selection's sorted
 * selected files. Every public selection check passes matchAll false and topLevel true, so one
 * matching path is enough.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class RestoreSelectionChecks {
	public static boolean isOffice365Path(BackupFileMetadata backupFile) {
		// Reads the path through the protected getPath hook, which returns the entry's full path.
		String path = getPath(backupFile);
		return Office365BackupMgr.isUserOutlookPath(path)
				|| Office365BackupMgr.isUserArchivePath(path)
				|| Office365BackupMgr.isPublicFoldersPath(path)
				|| Office365BackupMgr.isGroupOutlookPath(path);
	}

	public static boolean isSharePointPath(BackupFileMetadata backupFile) {
		String path = getPath(backupFile);
		return Office365SharePointOnlineBackupMgr.isSiteCollectionPath(path)
				|| Office365BackupMgr.isUserOneDrivePath(path)
				|| Office365BackupMgr.isPersonalSitePath(path)
				|| Office365BackupMgr.isGroupSitePath(path)
				|| Office365BackupMgr.isPrivateChannelSitePath(path);
	}

	public static boolean isRestrictedPath(BackupFileMetadata backupFile) {
		String fullPath = getPath(backupFile);
		// FileItemBase entries supply a virtual path; any other entry falls back to its file
		// system target path. Both the full path and this second path are tested, so a match on
		// either one restricts the entry.
		String virtualPath = backupFile instanceof FileItemBase ? ((FileItemBase<?>)backupFile).getVirtualPath() : backupFile.getFileSystemObjectTargetPath();
		// CloudJob (in no file): the shared root is the Shared Drives node, restricted paths are the
		// download-only chat / channel-message paths, hidden paths SharePoint's hidden folders.
		return PathUtil.isSharedDrivesRootPath(fullPath)
				|| Office365BackupMgr.isDownloadOnlyPath(fullPath)
				|| Office365BackupMgr.isDownloadOnlyPath(virtualPath)
				|| Office365SharePointOnlineBackupMgr.isHiddenPath(fullPath) 
				|| Office365SharePointOnlineBackupMgr.isHiddenPath(virtualPath);
				
	}

	protected static String getPath(BackupFileMetadata backupFile) {
		return backupFile.getFullPath();
	}

	public static BackupSet$GwsShortcutSettings buildShortcutSettings(List<? extends BackupFileMetadata> fileInfos) {
		// All seven flags start false, and each file can only turn one flag on. The result
		// therefore shows which Google Workspace services appear in the list, and an empty list
		// leaves every flag off.
		BackupSet$GwsShortcutSettings gwsShortcuts = new BackupSet$GwsShortcutSettings(false, false, false, false, false, false, false);
		for (final BackupFileMetadata backupFileInfo : fileInfos) {
			String path = backupFileInfo.getFullPath();
			String gwsAppName = PathUtil.getUserServiceName(path);
			// A path whose service name maps to no shortcut type gives null and is skipped.
			final BackupSet$GwsShortcutSettings$ShortcutType type = BackupSet$GwsShortcutSettings$ShortcutType.fromAppName(gwsAppName);
			if (type != null) {
				gwsShortcuts.setShortcut(type, true);
			}
		}
		return gwsShortcuts;
	}

	/**
	 * Dispatches on the selection's app name: Exchange selections test user paths and Google
	 * Workspace selections test user path prefixes.
	 */
	public static <R extends RestoreFileView<R>> boolean isMailOrWorkspaceSelected(AbstractRestoreSelectionUtil<R> restoreSelection) {
		return RestoreSelectionChecks.matchesProvider(restoreSelection, false, true);
	}

	public static <R extends RestoreFileView<R>> boolean isOffice365Selected(AbstractRestoreSelectionUtil<R> restoreSelection) {
		return RestoreSelectionChecks.matchesOffice365Predicate(restoreSelection, false, true);
	}

	public static <R extends RestoreFileView<R>> boolean isSharePointSelected(AbstractRestoreSelectionUtil<R> restoreSelection) {
		return RestoreSelectionChecks.matchesSharePointPredicate(restoreSelection, false, true);
	}

	public static <R extends RestoreFileView<R>> boolean isOffice365GroupSelected(AbstractRestoreSelectionUtil<R> restoreSelection) {
		// Tests public-folder paths through matchesOffice365Folder.
		return RestoreSelectionChecks.matchesOffice365Folder(restoreSelection, false, true);
	}

	public static <R extends RestoreFileView<R>> boolean isGoogleWorkspaceSelected(AbstractRestoreSelectionUtil<R> restoreSelection) {
		return RestoreSelectionChecks.matchesWorkspacePredicate(restoreSelection, false, true);
	}

	private static <R extends RestoreFileView<R>> boolean matchesProvider(
			AbstractRestoreSelectionUtil<R> restoreSelection,
			boolean matchAll,
			boolean topLevel) {
		if (restoreSelection == null) {
			return false;
		}

		// Only these two app names are recognized; any other name, including null, yields false.
		String appName = restoreSelection.getAppName();
		if ("Office 365 Exchange Online".equals(appName)) {
			// topLevel chooses the subtree predicate; otherwise the plain user-path predicate is
			// used.
			Predicate<String> predicate = topLevel
					? Office365BackupMgr::isUserSubtreePath
					: Office365BackupMgr::isUserPath;
			return anyOrAllPathsMatch(restoreSelection, predicate, matchAll);
		}

		if ("Google Workspace".equals(appName)) {
			Predicate<String> predicate = topLevel
					? PathUtil::isUserPathPrefix
					: PathUtil::isUserPath;
			return anyOrAllPathsMatch(restoreSelection, predicate, matchAll);
		}

		return false;
	}

	private static <R extends RestoreFileView<R>> boolean matchesOffice365Predicate(
			AbstractRestoreSelectionUtil<R> restoreSelection,
			boolean matchAll,
			boolean topLevel) {
		Predicate<String> matcher = topLevel
				? Office365BackupMgr::isGroupsSubtreePath
				: Office365BackupMgr::isGroupsRootPath;
		return anyOrAllPathsMatch(restoreSelection, matcher, matchAll);
	}

	private static <R extends RestoreFileView<R>> boolean matchesSharePointPredicate(
			AbstractRestoreSelectionUtil<R> restoreSelection,
			boolean matchAll,
			boolean topLevel) {
		Predicate<String> matcher = topLevel
				? Office365SharePointOnlineBackupMgr::isSiteCollectionPath
				: Office365SharePointOnlineBackupMgr::isUnderSiteCollection;
		return anyOrAllPathsMatch(restoreSelection, matcher, matchAll);
	}

	private static <R extends RestoreFileView<R>> boolean matchesOffice365Folder(
			AbstractRestoreSelectionUtil<R> restoreSelection,
			boolean matchAll,
			boolean topLevel) {
		Predicate<String> matcher = topLevel
				? Office365BackupMgr::isPublicFoldersPath
				: Office365BackupMgr::isPublicFoldersRootPath;
		return anyOrAllPathsMatch(restoreSelection, matcher, matchAll);
	}

	private static <R extends RestoreFileView<R>> boolean matchesWorkspacePredicate(
			AbstractRestoreSelectionUtil<R> restoreSelection,
			boolean matchAll,
			boolean topLevel) {
		Predicate<String> matcher = topLevel
				? PathUtil::isGwsPath
				: PathUtil::isRootPath;
		return anyOrAllPathsMatch(restoreSelection, matcher, matchAll);
	}

	private static <R extends RestoreFileView<R>> boolean anyOrAllPathsMatch(
			AbstractRestoreSelectionUtil<R> restoreSelection,
			Predicate<String> matcher,
			boolean matchAll) {
		// The matchers other than matchesProvider pass the selection along unchecked, so a null
		// selection is handled here and yields false.
		List<R> items = restoreSelection != null ?
						restoreSelection.getSortedSelectedFiles()
						: null;

		// An empty selection gives false even when matchAll is set, whereas Stream.allMatch alone
		// would return true on an empty stream.
		if (items == null || items.isEmpty()) {
			return false;
		}

		// The stream is consumed once, by whichever of allMatch or anyMatch runs.
		Stream<String> paths = items.stream()
				.map(RestoreFileView::getFullPath);

		// With paths A and B where only A matches, anyMatch gives true and allMatch gives false.
		return matchAll
				? paths.allMatch(matcher)
				: paths.anyMatch(matcher);
	}
}

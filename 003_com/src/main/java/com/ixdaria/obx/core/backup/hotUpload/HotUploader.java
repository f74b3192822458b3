package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.sharepoint.SharePointException;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Walks the selection list, listing each path through the handler. Statuses are chars: 'T' hit,
 * 'F' miss, 'D' link target missing.
 */
public class HotUploader {
	
	private AbstractCommandInfo session;
	/**
	 * Handler for this uploader.
	 */
	public UploadHandler handler;
	
	/**
	 * Flag indicating whether links are to be followed throughout scanning.
	 */
	private boolean followLinks = false;

	protected boolean stopped = false;

	/**
	 * List of user selected paths to upload.
	 */
	protected GoodList selectionList;

	/**
	 * List of user selected paths to upload. Unlike selectionList, this list is in memory
	 */
	protected ArrayList selectedSources;
	/**
	 * List of paths which have links following to be included.
	 */
	public ArrayList linkSources = new ArrayList();

	public static final Comparator sourceComparator = new SelectedSourceComparator();

	private final static char toStatusChar(boolean status) {
		if (status) {
			return 'T';
		} else {
			return 'F';
		}
	}

	private final String eventLabel = "event";
	private final String selectedSourcesLabel = "seltSrcList contents";
	private final String linkSourcesLabel = "linkSrcList contents";
	private final String handlePathLabel = "handle path";
	private final String passesDeselFilterLabel = "does pass desel filter ?";
	private final String hitsAnyFilterLabel = "does hit any filter ?";
	private final String alreadyUploadedLabel = "is already uploaded?";
	private final String shallUploadLabel = "shall upload?";
	private final String isLinkLabel = "is link?";
	private final String targetPathLabel = "absolute target path (TP)";
	private final String addToLinkSourcesLabel = "shall add TP into LinkSrc List? {";
	private final String coveredToUploadLabel = "is TP covered to upload? }";

	/**
	 * Constructor to initialize uploader to list the specified paths.
	 * 
	 * @param paths       paths of files or folders to list
	 * @param sources     user selected sources
	 * @param session     session used for localized messages
	 * @param handler     handler for abstracting operations which are specified to
	 *                    cloud platforms
	 * @param followLinks whether links are to be followed
	 * @param sqlite      store backing the selection list
	 */
	public HotUploader(List paths, List sources, AbstractCommandInfo session, UploadHandler handler, boolean followLinks,
			TempDatabase sqlite) throws SQLException {
		// Duplicates are detected after conversion to storage paths, so two inputs that convert
		// alike are added once. If conversion throws, the unconverted path is still added before
		// the exception leaves the constructor.
		HashSet<String> slist = new HashSet();
		selectionList = GoodList.create(sqlite, handler.getBackupSet().isAllowEmptyPathSource());
		ArrayList sortedPaths = new ArrayList(paths);

		// Sorting uses the raw paths, before conversion.
		Collections.sort(sortedPaths);

		for (int i = 0; i < sortedPaths.size(); i++) {
			String path = (String) sortedPaths.get(i);
			
			try {
				path = handler.toStoragePath(path);
			} finally {
				if (!slist.contains(path)) {
					slist.add(path);
					selectionList.add(path);
				}
			}			
		}

		this.session = session;
		this.handler = handler;
		this.followLinks = followLinks;

		this.selectedSources = new ArrayList();
		for (Iterator iter = sources.iterator(); iter.hasNext();) {
			SelectedSource src = (SelectedSource) iter.next();
			String srcPath = src.getPath();
			
			try {
				srcPath = handler.toStoragePath(srcPath);
			} finally {
				selectedSources.add(new SelectedSource(srcPath));			
			}
		}
		
		Collections.sort(selectedSources, sourceComparator);
	}

	public boolean isEmpty() {
		return !selectionList.hasNext();
	}

	public PathResult listNext(BackupTimestamp timestamp, GoodList list, PathFilter pf)
			throws SharePointException, BackupException4, CloudException2 {
		
		// Consumes the entry. A null entry means the list is exhausted.
		SelectedSource entry = list.next();

		if (entry == null) {
			return null;
		}

		String path = entry.getPath();
		// A filtered path also returns null, so a null result does not by itself mean the list is
		// exhausted.
		if (pf != null && pf.accept(path)) {
			return null;
		}

		BackupFileLocal bf1 = null;
		try {
			FileInfoResult FileInfoResult;
			// Dependency paths go through isIgnoredName, so the handler must be a
			// DeselectAwareBackup here.
			if (list instanceof DependencyList) {
				FileInfoResult = ((DeselectAwareBackup) handler).isIgnoredName(path);
			}
			else {
				FileInfoResult = handler.listPath(path, true);
			}
			
			if (FileInfoResult instanceof FileEntryHolder) {
				// Covered when the handler lists the entry or when it is accessible.
				char coveredByList = combineStatus(getStatus(((FileEntryHolder) FileInfoResult).getEntry()), getEntryStatus(((FileEntryHolder) FileInfoResult).getEntry()));

				// Link resolution runs before the support check, so a link target may be added to
				// the selection even when this entry is then dropped.
				String targetPath = resolveLinkTarget(path, (FileEntry) ((FileEntryHolder) FileInfoResult).getEntry());
				
				FileEntry o = (FileEntry) ((FileEntryHolder) FileInfoResult).getEntry();
				
				if (!o.isSupported()) {
					return null;
				}
				
				bf1 = handler.createFileItem((FileEntry) ((FileEntryHolder) FileInfoResult).getEntry(), path, this, timestamp);
				handler.getBackupSet();
				return new PathResult(bf1, coveredByList == 'T', targetPath);
			} else {
				// Missing paths in Exchange Online sets only warn. Every other type logs an error.
				if ("Office 365 Exchange Online".equals(handler.getBackupSet().getType())) {
					timestamp
							.logWarning(ObxResources.resources
									.getMessage("PATH_DOES_NOT_EXIST_MSG", session.getLocale(),
											new Object[] { path }));
				} else {
					timestamp
							.logError(ObxResources.resources
									.getMessage("PATH_DOES_NOT_EXIST_MSG", session.getLocale(),
											new Object[] { path }));
				}
				if (list instanceof DependencyList) {
					((DependencyList) list).markAbsent(path);
				}
			}
		} catch (Throwable t) {
			// Any failure is logged with the path and message, and the path yields null.
			timestamp
					.logError(ObxResources.resources
							.getMessage(
									"MSG_WITH_REASON", session
											.getLocale(),
									new Object[] { ObxResources.resources
											.getMessage(
													"FAILED_TO_LIST_FILES",
													session
															.getLocale(),
													new Object[] {
															path }),
											t.getMessage() }));
		}
		return null;
	}

	/**
	 * Lists the next backup file from the main selection list.
	 * 
	 * <p>
	 * This method delegates to
	 * {@link #listNext(BackupTimestamp, GoodList, PathFilter)} using the main
	 * selection list as the backup location.
	 * 
	 * @param timestamp the backup timestamp to use for file listing operations
	 * @param pf        filter of paths to skip, may be null
	 * @return the result for the next path from the selection, or null if none
	 */
	public PathResult listNextFromSelection(BackupTimestamp timestamp, PathFilter pf)
			throws SharePointException, BackupException4, CloudException2 {
		return listNext(timestamp, this.selectionList, pf);
	}

	public char getStatus(com.ixdaria.ani.util.PathEntry cadTwoEntry) {
		return HotUploader.toStatusChar(handler.isListed(cadTwoEntry));
	}

	public char getFilterStatus(com.ixdaria.ani.util.PathEntry cadTwoEntry) {
		return getRelatedStatus(cadTwoEntry, SystemInfo.IGNORE_CASE);
	}

	/**
	 * Checks in order: selected or link sources by entry, then by path, then filter code 2 from
	 * the handler.
	 */
	public char getRelatedStatus(com.ixdaria.ani.util.PathEntry cadTwoEntry, boolean nameOnly) {
		boolean hit = getSelectionStatus(cadTwoEntry, nameOnly) == 'T';

		if (hit) {
			return 'T';
		}

		hit = checkPathStatus(cadTwoEntry.getPath(), nameOnly) == 'T';

		if (hit) {
			return 'T';
		}

		int filterCode = handler.getFilterCode(cadTwoEntry, nameOnly);
		if (DebugLog.debugEnabled) {
			DebugLog.debug("HotUploader", "isRelated(String, boolean)",
					"'" + cadTwoEntry.getPath() + "' filter status is " + filterCode);
		}

		hit = filterCode == 2;

		return HotUploader.toStatusChar(hit);
	}

	/**
	 * Returns true if the given path is in the selected source list
	 * 
	 * @param path the path to check
	 * @return true if the given path is selected by the user; otherwise, return
	 *         false
	 */
	public boolean isSelected(String path) {
		// Match is on the trimmed path, exact and case-sensitive.
		path = (path != null) ? path.trim() : null;

		if (selectedSources == null || path == null || "".equals(path)) {
			return false;
		}

		for (Iterator iter1 = selectedSources.iterator(); iter1.hasNext();) {
			SelectedSource sourceList = (SelectedSource) iter1.next();
			if (path.equals(sourceList.getPath())) {
				return true;
			}
		}
		return false;
	}

	public char getSelectedStatus(com.ixdaria.ani.util.PathEntry entry) {
		return getSelectionStatus(entry, SystemInfo.IGNORE_CASE);
	}

	/**
	 * User selections are checked before link sources.
	 */
	public char getSelectionStatus(com.ixdaria.ani.util.PathEntry entry, boolean nameOnly) {
		boolean hit = handler.isCoveredBy(selectedSources, entry, true, true, nameOnly);

		if (hit) {
			return HotUploader.toStatusChar(hit);
		}

		hit = handler.isCoveredBy(linkSources, entry, true, true, nameOnly);
		return HotUploader.toStatusChar(hit);
	}

	public char getPathStatus(String path) {
		return checkPathStatus(path, SystemInfo.IGNORE_CASE);
	}

	public char checkPathStatus(String path, boolean nameOnly) {
		boolean hit = handler.isPathCovered(selectedSources, path, nameOnly);

		if (hit) {
			return HotUploader.toStatusChar(hit);
		}

		hit = handler.isPathCovered(linkSources, path, nameOnly);
		return HotUploader.toStatusChar(hit);
	}

	private char getEntryStatus(com.ixdaria.ani.util.PathEntry cadTwoEntry) {
		return HotUploader.toStatusChar(handler.isAccessible(cadTwoEntry));
	}

	private boolean hasEntry(String description, int recursionLevel) {
		return containsEntry(description, recursionLevel, selectionList);
	}

	protected boolean containsEntry(String description, int recursionLevel, GoodList list) {
		return list.findPath(description, recursionLevel) != null;
	}

	/**
	 * anyDepth searches every level. Otherwise the search stops at the list's current read count.
	 */
	public boolean isPathListed(String path, boolean anyDepth) {
		if (anyDepth) {
			return hasEntry(path, Integer.MAX_VALUE);
		}
		return hasEntry(path, selectionList.getReadCount());
	}

	/**
	 * A filter status of 'T' or 'D' wins. Otherwise the output status decides.
	 */
	public char combineStatus(char filterStatus, char outputStatus) {
		char status = 'F';

		if (filterStatus == 'T' || filterStatus == 'D') {
			status = 'T';
		} else if (outputStatus == 'T') {
			status = 'T';
		}

		return status;
	}

	/**
	 * Returns true if the given path is covered by the selection list at its
	 * current read count.
	 * 
	 * @param path path to check for coverage
	 * @return true if the given path is covered by the selection list, otherwise
	 *         false
	 */
	public boolean isCoveredInList(String path) {
		return isCoveredAtDepth(path, selectionList.getReadCount(), selectionList);
	}

	protected boolean isCoveredAtDepth(String path, int depth, GoodList list) {
		// A negative depth never matches.
		if (depth < 0) {
			return false;
		}

		return list.containsPath(path, depth);
	}

	/**
	 * Checks if the given path is a link and adds the linked path to the
	 * selection if required.
	 * 
	 * @param path the path to check for links.
	 */
	public String resolveLinkTarget(String path, FileEntry o) {
		if (!followLinks) {
			return null;
		}

		if (!o.isLink())
			return null;

		if (getSelectedStatus(new com.ixdaria.ani.util.SimplePathEntry(path, o.isDir(), o.getExtType(), o.size(), o.lastModified())) != 'T') {
			return null;
		}

		// Plain UNC paths such as \\server\share are not followed. The long form starting \\?\ is.
		String uncPrefix = "\\\\";
		String uncLongPrefix = "\\\\?\\";

		if (path.startsWith(uncPrefix) && !path.startsWith(uncLongPrefix)) {
			return null;
		}

		String targetPath = resolvePath(o, path);

		try {
			// A target that no longer exists yields null instead of an error.
			return addSelectedPath(FileUtil.toRealPath(targetPath), true);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/**
	 * 'F' for a blank target or one the user already selected. 'D' when verification finds no
	 * file. 'T' when it should be added.
	 */
	private char getUploadStatus(String targetPath, boolean verifyPath) {
		targetPath = (targetPath != null) ? targetPath.trim() : null;

		if (targetPath == null || "".equals(targetPath)) {
			return 'F';
		}

		if (verifyPath && !FileUtil.exists2(new File(targetPath))) {
			return 'D';
		}

		boolean selectedByUser = handler.containsPath(targetPath, selectedSources);

		if (selectedByUser) {
			return 'F';
		}

		return 'T';
	}

	public String addSelectedPath(String targetPath, boolean verifyPath) {
		char status = getUploadStatus(targetPath, verifyPath);

		if (status != 'T') {
			return null;
		}

		// A plain UNC target enters the selection list as its share path, but selectedSources
		// records the full target.
		if (targetPath.startsWith("\\\\") && !targetPath.startsWith("\\\\?\\")) {
			String path = FileUtil.getUncSharePath(targetPath);
			selectionList.add(path);
		} else {
			selectionList.add(targetPath);
		}

		selectedSources.add(new SelectedSource(targetPath));
		return targetPath;
	}

	public ArrayList getSelectedSources() {
		return selectedSources;
	}

	private String resolvePath(FileEntry o, String path) {

		return handler.getLinkTarget(o, path);
	}

	public void close() throws SQLException {
		selectionList.close();
	}
}

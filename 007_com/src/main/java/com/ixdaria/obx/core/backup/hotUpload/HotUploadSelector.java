/*
 * Decides which paths a hot-upload run visits and whether each one counts as selected. The
 * constructor canonicalizes and deduplicates the requested paths into a GoodList backed by a
 * temporary database, and it copies the selected sources into a canonicalized list sorted by path.
 * nextItem pulls one entry at a time from a GoodList, looks it up through the HotUploadContext
 * handler and builds a PathResult with a 'T'/'F' status. When link upload is on, a selected link's
 * target is added as a new good path and selected source. closeGoodList releases the list when the
 * run is done.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.BackupFileLocal;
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

public class HotUploadSelector
{
	private AbstractCommandInfo commandInfo;
	
	/**
	 * Every selection, filter, lookup and link decision below is delegated to this context. The
	 * constructor needs its backup set to be non-null.
	 */
	public HotUploadContext handler;

	private boolean linkUploadEnabled = false;

	protected boolean cancelled = false;

	/**
	 * Paths still to be visited. It is filled by the constructor and by addSelectedPath, drained
	 * by nextItem and queried for coverage.
	 */
	protected GoodList goodList;

	/**
	 * Canonicalized selected sources, sorted by PATH_ORDER at construction. addSelectedPath
	 * appends link targets at the end, so the sort no longer holds after an addition.
	 */
	protected ArrayList<SelectedSource> selectedSources;

	/**
	 * Second list that the selection status checks consult when selectedSources gives no match.
	 * Nothing in this class adds to it.
	 */
	public ArrayList<SelectedSource> linkSources = new ArrayList<SelectedSource>();

	/**
	 * Orders by String.compareTo on the paths, which is case-sensitive by character code, so "/B"
	 * sorts before "/a". A null path throws.
	 */
	public static final Comparator<SelectedSource> PATH_ORDER = new Comparator<SelectedSource>()
	{
		@Override
		public int compare(SelectedSource aSource1, SelectedSource aSource2)
		{
			String src1 = aSource1.getPath();
			String src2 = aSource2.getPath();

			return src1.compareTo(src2);
		}
	};

	private final String eventLabel = "event";

	private final String selectedListLabel = "seltSrcList contents";
	private final String linkListLabel = "linkSrcList contents";
	private final String handlePathLabel = "handle path";
	private final String passDeselFilterLabel = "does pass desel filter ?";
	private final String hitAnyFilterLabel = "does hit any filter ?";
	private final String alreadyUploadedLabel = "is already uploaded?";
	private final String shallUploadLabel = "shall upload?";
	private final String isLinkLabel = "is link?";
	private final String targetPathLabel = "absolute target path (TP)";
	private final String addLinkSrcLabel = "shall add TP into LinkSrc List? {";

	private final String coveredLabel = "is TP covered to upload? }";

	/**
	 * Each status method here encodes true as 'T' and false as 'F'; checkPathStatus also uses 'D'.
	 */
	private static final char toStatus(boolean aMatched)
	{
		return aMatched ? 'T' : 'F';
	}

	/**
	 * Throws SQLException if the GoodList cannot be created over aSqltcNS. The backup set's
	 * isAllowEmptyPathSource setting is passed to that list.
	 */
	public HotUploadSelector(List<String> aPath, List<SelectedSource> aSource, AbstractCommandInfo aParent, HotUploadContext aHandler, boolean aLinkUploadEnabled, TempDatabase aSqltcNS) throws SQLException
	{
		// Copy and sort the selected path array
		HashSet dupSet = new HashSet();
		goodList = GoodList.create(aSqltcNS, aHandler.getBackupSet().isAllowEmptyPathSource());
		ArrayList pathList = new ArrayList(aPath);
		// Sorting runs on the raw strings, so goodList receives paths in that order even though
		// each one is canonicalized afterwards.
		Collections.sort(pathList);
		String goodPath = null;

		for (int i = 0; i < pathList.size(); i++)
		{
			goodPath = (String) pathList.get(i);
			// If getCanonicalPath throws, the finally block still records the raw path, and then
			// the exception leaves the constructor. Otherwise the canonical form is recorded.
			try
			{
				goodPath = aHandler.getCanonicalPath(goodPath);
			}
			finally
			{
				// Duplicates are detected after canonicalization, so two spellings that the
				// handler maps to one string enter goodList only once.
				if (!dupSet.contains(goodPath))
				{
					dupSet.add(goodPath);
					goodList.add(goodPath);
				}
			}
		}

		// Copy the command and handler reference
		commandInfo = aParent;
		handler = aHandler;
		linkUploadEnabled = aLinkUploadEnabled;

		// Copy the selected source object
		selectedSources = new ArrayList<SelectedSource>();
		SelectedSource seltSrc = null;
		Iterator itr = aSource.iterator();
		while (itr.hasNext())
		{
			seltSrc = (SelectedSource) itr.next();
			String srcPath = seltSrc.getPath();
			try
			{
				srcPath = aHandler.getCanonicalPath(srcPath);
			}
			finally
			{
				// Each source is rebuilt from its path alone, so no other property of the given
				// SelectedSource carries over. Duplicates are kept.
				selectedSources.add(new SelectedSource(srcPath));
			}
		}
		Collections.sort(selectedSources, PATH_ORDER);
	}

	public boolean hasItems()
	{
		return goodList.hasItems();
	}

	/**
	 * Consumes one entry from aPathList. It returns null when the list is exhausted, and also when
	 * the path is deselected, missing, unsupported or fails with any Throwable. A null result
	 * alone therefore does not mean the list is empty; hasItems reports whether goodList still has
	 * entries.
	 */
	public PathResult nextItem(BackupSetEventDispatcher aDispatcher, GoodList aPathList, DeselectFilter aDeselFilter)
	{
		SelectedSource seltSrc = aPathList.next();
		if (seltSrc == null)
		{
			return null;
		}

		String selectedSrcPath = seltSrc.getPath();

		if (aDeselFilter != null)
		{
			if (aDeselFilter.isDeselected(selectedSrcPath))
			{
				return null;
			}
		}

		ArrayList seltPath = null;
		char hitLinkFilter = 'T';

		try
		{
			PathEntry aNode;
			// LongPair lists are looked up through the handler cast to SharePointBackupLister. All
			// other lists use getNodeForPath with verification.
			if (aPathList instanceof LongPair)
			{
				aNode = ((SharePointBackupLister) handler).isSystemFileName(selectedSrcPath);
			}
			else
			{
				aNode = handler.getNodeForPath(selectedSrcPath, true);
			}

			// Only a NativeFileWrapper counts as found. For an Exchange Online backup set a miss
			// is logged as a warning, otherwise as an error. LongPair lists also record the path
			// as not found.
			if (!(aNode instanceof NativeFileWrapper))
			{
				if ("Office 365 Exchange Online".equals(handler.getBackupSet().getType()))
				{
					aDispatcher.fireLogWarning(ObxMessages.MessageBundle.getMessage("PATH_DOES_NOT_EXIST_MSG", commandInfo.getLocale(), new Object[] { selectedSrcPath }));
				}
				else
				{
					aDispatcher.fireLogError(ObxMessages.MessageBundle.getMessage("PATH_DOES_NOT_EXIST_MSG", commandInfo.getLocale(), new Object[] { selectedSrcPath }));
				}

				if (aPathList instanceof LongPair)
				{
					((LongPair) aPathList).markNotFound(selectedSrcPath);
				}

				return null; // quit
			}

			// The flag is 'T' when handler.isIncluded accepts the file, or failing that when
			// handler.isExcluded returns true. For example, combineStatus('F','T') gives 'T' and
			// combineStatus('F','F') gives 'F'.
			char status = combineStatus(getFilterStatus(((NativeFileWrapper) aNode).getNativeFile()), getLinkFilterStatus(((NativeFileWrapper) aNode).getNativeFile()));
			// Link resolution runs before the supported check. A selected link's target can
			// therefore be added to goodList and selectedSources even when this entry is then
			// skipped.
			String targetPath = resolveLinkTarget(selectedSrcPath, (com.ixdaria.backup.cmd.FileEntry) ((NativeFileWrapper) aNode).getNativeFile());

			com.ixdaria.backup.cmd.FileEntry cFile = (com.ixdaria.backup.cmd.FileEntry)((NativeFileWrapper) aNode).getNativeFile();
			if(!cFile.isSupported())
			{
				return null;
			}

			// Create the local file entry for the cloud file
			BackupFileLocal aFile = handler.createLocalFile(cFile, selectedSrcPath, this, aDispatcher);

			handler.getBackupSet();

			return new PathResult(aFile, status == 'T', targetPath);
		}
		catch (Throwable errs)
		{
			aDispatcher.fireLogError(ObxMessages.MessageBundle.getMessage("MSG_WITH_REASON", commandInfo.getLocale(), new Object[] { ObxMessages.MessageBundle.getMessage("FAILED_TO_LIST_FILES", commandInfo.getLocale(), new Object[] { selectedSrcPath }),
					errs.getMessage() }));
			return null;
		}

	}

	public PathResult nextItem(BackupSetEventDispatcher aDispatcher, DeselectFilter aDeselFilter)
	{
		return nextItem(aDispatcher, goodList, aDeselFilter);
	}

	public char getFilterStatus(IFilterable aObj)
	{
		boolean matched = handler.isIncluded(aObj);

		char status = toStatus(matched);

		// Set the filter status
		return status;
	}

	/**
	 * Matching is case-insensitive exactly when SystemInfo.IS_WINDOWS is true.
	 */
	public char getFilterStatusForPlatform(IFilterable aObj)
	{
		return getRelatedFilterStatus(aObj, SystemInfo.IS_WINDOWS);
	}

	/**
	 * Returns 'T' if the object is selected, its path is selected, or it passes the filter.
	 * 
	 * @param aObj The object to check
	 * @param aCaseInsensitive The case handling if you active file system is NTFS/FAT
	 * @return 'T' if it is related, otherwise 'F'
	 */
	public char getRelatedFilterStatus(IFilterable aObj, boolean aCaseInsensitive)
	{
		if (getSelectionFilterStatus(aObj, aCaseInsensitive) == 'T')
		{
			return 'T';
		}

		String relatedPath = aObj.getPath();
		if (getSelectionStatus(relatedPath, aCaseInsensitive) == 'T')
		{
			return 'T';
		}

		// This is reached only when neither the object nor its path matches a selected or link
		// source. Only a filter result of 2 maps to 'T'; every other value gives 'F'.
		int filterStatus = handler.getFilterResult(aObj, aCaseInsensitive);

		// Fire debug event
		if (DebugLog2.debugEnabled)
		{
			DebugLog2.debugFiltered("HotUploader", "isRelated(String, boolean)", "'" + relatedPath + "' filter status is " + filterStatus);
		}

		return toStatus(filterStatus == 2);
	}

	/**
	 * This method returns true iff the aPath is one of the selected sources.
	 * 
	 * @param aPath The path to check
	 * @return Return true if it have been selected
	 */
	public boolean isSelected(String aPath)
	{
		// Surrounding whitespace is trimmed. The match is then an exact, case-sensitive equals
		// against each selected source, unlike the handler-based checks below.
		aPath = (aPath != null) ? aPath.trim() : null;

		if (selectedSources == null || aPath == null || "".equals(aPath))
		{
			return false;
		}

		Iterator itr;
		SelectedSource selectedSrc;
		itr = selectedSources.iterator();
		while (itr.hasNext())
		{
			selectedSrc = (SelectedSource) itr.next();
			if (aPath.equals(selectedSrc.getPath()))
			{
				return true;
			}
		}

		return false;
	}

	public char getSelectionStatusForPlatform(IFilterable aObj)
	{
		return getSelectionFilterStatus(aObj, SystemInfo.IS_WINDOWS);
	}
	
	public char getSelectionFilterStatus(IFilterable aObj, boolean aCaseInsensitive)
	{
		// Both file and folder filters are ignored through the two true flags, so only membership
		// in selectedSources, then linkSources, decides the answer.
		boolean isInList = handler.matchesSelection(selectedSources, aObj, true, true, aCaseInsensitive);
		
		if(isInList)
		{
			return toStatus(isInList);
		}
		else
		{
			isInList = handler.matchesSelection(linkSources, aObj, true, true, aCaseInsensitive);
		}
		
		return toStatus(isInList);
	}

	public char getSelectionStatusForPath(String aPath)
	{
		return getSelectionStatus(aPath, SystemInfo.IS_WINDOWS);
	}

	public char getSelectionStatus(String aPath, boolean aCaseInsensitive)
	{
		// Same two-step order as getSelectionFilterStatus, but it tests a bare path string through
		// handler.matchesPath.
		boolean isInList = handler.matchesPath(selectedSources, aPath, aCaseInsensitive);
		if(isInList)
		{
			return toStatus(isInList);
		} 
		else
		{
			isInList = handler.matchesPath(linkSources, aPath, aCaseInsensitive);
		}
		
		return toStatus(isInList);
	}

	private char getLinkFilterStatus(IFilterable aObj)
	{
		boolean res = handler.isExcluded(aObj);

		return toStatus(res);
	}

	private boolean isInGoodList(String aRelatedPath, int aLevelTolerance)
	{
		return isInGoodList(aRelatedPath, aLevelTolerance, goodList);
	}

	protected boolean isInGoodList(String aRelatedPath, int aLevelTolerance, GoodList aPathList)
	{
		// Any non-null node list counts as found, including an empty one. The tolerance is passed
		// straight to GoodList.getNodes.
		ArrayList nodes = aPathList.getNodes(aRelatedPath, aLevelTolerance);

		if (nodes != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns true if the path is found in the good list.
	 */
	public boolean isPathCovered(String aFullPath, boolean aIsCaseInsensitive)
	{
		// The case-insensitive branch passes Integer.MAX_VALUE as level tolerance; the other
		// branch uses the list's own level.
		if (aIsCaseInsensitive)
		{
			return isInGoodList(aFullPath, Integer.MAX_VALUE);
		}
		else
		{
			return isInGoodList(aFullPath, goodList.getLevel());
		}
	}

	// The parameters is = arStatus and the filter status
	public char combineStatus(char arStatus, char fLStatus)
	{
		if (arStatus == 'T' || arStatus == 'D')
		{
			return 'T';
		}
		else
		{
			if (fLStatus == 'T')
			{
				return 'T';
			}
			else
			{
				return 'F';
			}
		}
	}

	/**
	 * @param aPath The normalized path
	 * @return true if it is covered
	 */
	public boolean isCoveredByGoodList(String aPath)
	{
		int level = goodList.getLevel();
		return isCoveredInList(aPath, level, goodList);
	}

	protected boolean isCoveredInList(String aPath, int aLevel, GoodList aPathList)
	{
		// A negative level gives false without querying the list.
		if (aLevel < 0)
		{
			return false;
		}
		else
		{
			return aPathList.isCovered(aPath, aLevel);
		}
	}

	/**
	 * get the target path if the path is link upload enabled
	 * i.e. linkupload switch is turned on && selected in link && not deselect in opened link tree
	 */
	public String resolveLinkTarget(String aPath, com.ixdaria.backup.cmd.FileEntry aFile)
	{
		// Returns null unless link upload is on, the entry is a link, it passes the platform
		// selection check and it is not a UNC path. The target then comes from
		// handler.getLinkTarget and FileUtil.getActualPath. It is registered through
		// addSelectedPath, which also requires it to exist.
		String aPathTmp;
		if (!linkUploadEnabled)
		{
			return null;
		}

		// hit at either sharelink and softlink
		if (!aFile.isLink())
		{ // not link type,
			return null;
		}

		// fire selection filter status to check if it is selected as link
		char isSelected = getSelectionStatusForPlatform(new BackupFilterable(aPath, aFile.isDir(), aFile.getExtType(), aFile.size(), aFile.lastModified()));
		if (isSelected != 'T')
		{
			return null;
		}

		// UNC paths such as \\server\share\x are skipped, while the extended-length prefix \\?\ as
		// in \\?\C:\x passes through.
		if (aPath.startsWith("\\\\") && !aPath.startsWith("\\\\?\\"))
		{
			return null;
		}

		aPath = getFilePath(aFile, aPath);

		try
		{
			if (false)
				throw new FileNotFoundException();
			// A FileNotFoundException while resolving the actual path means there is no link
			// target, and null is returned.
			aPathTmp = FileUtil.getActualPath(aPath);
			return addSelectedPath(aPathTmp, true);
		}
		catch (FileNotFoundException err)
		{
			// ignore
			return null;
		}
	}

	/**
	 * Gives 'F' for null or blank paths and for paths the handler already finds in
	 * selectedSources. It gives 'D' when validation is requested and the path does not exist, and
	 * 'T' for a new path. The existence and list checks use the trimmed value.
	 */
	private char checkPathStatus(String aTargetPath, boolean aIsValidatePath)
	{
		// Omit empty string path, and duplicated path
		if (aTargetPath == null || "".equals(aTargetPath = aTargetPath.trim()))
		{
			return 'F';
		}

		if (aIsValidatePath && !FileUtil.exists(new File(aTargetPath)))
		{
			return 'D';
		}

		return handler.isInList(aTargetPath, selectedSources) ? 'F' : 'T';
	}

	/**
	 * @param aIsCover whether the target path has to exist
	 * @return the target path if it is added, otherwise null
	 */
	public String addSelectedPath(String aTargetPath, boolean aIsCover)
	{
		// Only 'T' proceeds. A missing target ('D') and an already listed one ('F') both return
		// null and leave both lists unchanged.
		char pathStatus = checkPathStatus(aTargetPath, aIsCover);
		// Handle path duplicate
		if (pathStatus != 'T')
		{
			return null;
		}

		// For a UNC target, goodList gets the share root from FileUtil.getUNCSharePath while
		// selectedSources gets the full path. Extended-length paths are handled like ordinary
		// ones.
		if (aTargetPath.startsWith("\\\\") && !aTargetPath.startsWith("\\\\?\\"))
		{
			String sharePath = FileUtil.getUNCSharePath(aTargetPath);
			goodList.add(sharePath);
		}
		else
		{
			goodList.add(aTargetPath);
		}

		selectedSources.add(new SelectedSource(aTargetPath));

		return aTargetPath;
	}

	public ArrayList<SelectedSource> getSelectedSources()
	{
		// Returns the field itself, so changes made by the caller affect later selection checks.
		return selectedSources;
	}

	private String getFilePath(com.ixdaria.backup.cmd.FileEntry aFile, String fLPath)
	{
		return handler.getLinkTarget(aFile, fLPath);
	}

	public void closeGoodList() throws SQLException
	{
		// Releases the GoodList that the constructor created over the temporary database. Call it
		// once the selector is no longer iterated.
		goodList.close();
	}

}

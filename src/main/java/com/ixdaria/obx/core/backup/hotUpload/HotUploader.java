/*
 * Walks the backup's good paths one at a time and turns each into a BackupFileLocal with its
 * backup status. The constructor maps every good path through UploadContext.mapPath, sorts and
 * deduplicates them into a GoodList, and sorts the selected sources by path. nextFile takes the
 * next GoodList entry and resolves it through the context, or through SharePointLister for a
 * DependencyList. It then combines filter and exclude status and returns a PathResult. The status
 * helpers answer 'T' or 'F' by checking selectedSources first and linkSources second. Following a
 * link through getLinkTarget adds its target to both the GoodList and selectedSources while the
 * walk is still going on.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.Messages;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class HotUploader
{
	private AbstractCommandInfo owner;
	
	public UploadContext context;
	
	private boolean followLinks;
	
	protected boolean cancelled = false;
	
	protected GoodList goodList;
	
	protected ArrayList<SelectedSource> selectedSources;
	
	public ArrayList<SelectedSource> linkSources;
	
	/**
	 * Orders sources by path with nulls first: two null sources are equal, a null source ranks
	 * before a non-null one, and a null path ranks before a non-null path.
	 */
	public static final Comparator<SelectedSource> sourceComparator = new Comparator()
	{
		public int compareSources(SelectedSource s1, SelectedSource s2)
		{
			if (s1 == null)
			{
				if (s2 == null)
				{
					return 0;
				}
				else
				{
					return -1;
				}
			}
			else
			{
				String path1 = s1.getPath();
				String path2 = s2.getPath();
				
				if (path1 == null)
				{
					if (path2 == null)
					{
						return 0;
					}
					else
					{
						return -1;
					}
				}
				else
				{
					return path1.compareTo(path2);
				}
			}
		};

		@Override
		public int compare(Object obj1, Object obj2)
		{
			return compareSources((SelectedSource)obj1, (SelectedSource)obj2);
		} //compare
		
	}; //Comparator
	
	private final String eventLabel = "event";
	
	private final String selectedSourcesLabel = "seltSrcList contents";
	
	private final String linkSourcesLabel = "linkSrcList contents";
	
	private final String handlePathLabel = "handle path";
	
	private final String deselectFilterLabel = "does pass desel filter ?";
	
	private final String hitFilterLabel = "does hit any filter ?";
	
	private final String uploadedLabel = "is already uploaded?";
	
	private final String shallUploadLabel = "shall upload?";
	
	private final String isLinkLabel = "is link?";
	
	private final String targetPathLabel = "absolute target path (TP)";
	
	private final String addTargetPathLabel = "shall add TP into LinkSrc List? {";
	
	private final String targetPathCoveredLabel = "is TP covered to upload? }";
	
	private static final char toStatus(boolean value)
	{
		// Maps a boolean to the 'T'/'F' status characters used throughout this class.
		return value ? 'T' : 'F'; // $NON-NLS-1$ // $NON-NLS-2$
	}
	
	public HotUploader(
		final List<String> goodList,
		final List<SelectedSource> possibleLinks,
		AbstractCommandInfo owner,
		UploadContext context,
		boolean followLinks,
		TempDatabase tempDB)
		throws SQLException
	{
		
		linkSources = new ArrayList<SelectedSource>();
		
		HashSet<String> lookup = new HashSet<String>();
		
		this.goodList = GoodList.create(tempDB, context.getBackupSet().isAllowEmptyPathSource());
		
		// Paths are sorted before mapping, and duplicates are dropped after mapping. Two inputs
		// that map to the same path are added once, at the position of the first.
		ArrayList<String> sortedGoodPaths = new ArrayList<String>(goodList);
		Collections.sort(sortedGoodPaths);
		
		for (int i=0; i<sortedGoodPaths.size(); i++)
		{
			String good = sortedGoodPaths.get(i);
			
			try
			{
				good = context.mapPath(good);
			}
			finally
			{
				// If mapPath throws, this block still adds the unmapped path before the exception
				// leaves the constructor.
				if (!lookup.contains(good))
				{
					lookup.add(good);
					
					this.goodList.add(good);
				}
			}
		}
		
		this.owner = owner;
		
		this.context = context;
		
		this.followLinks = followLinks;
		
		selectedSources = new ArrayList<SelectedSource>();
		
		String name;
		for (SelectedSource source : possibleLinks)
		{
			name = source.getPath();
			
			try
			{
				name = context.mapPath(name);
			}
			finally
			{
				// Likewise, a failed mapping still records a SelectedSource for the unmapped path.
				selectedSources.add(new SelectedSource(name));
			}
		}

		// selectedSources is sorted once here; later entries from addSelectedSource are appended
		// unsorted.
		Collections.sort(selectedSources, sourceComparator);
	} //HotUploader
	
	public boolean isDone()
	{
		return goodList.hasNext();
	} //isDone
	
	public PathResult nextFileFrom(BackupSetEvent event, GoodList goodList, PathFilter pathFilter)
		throws Exception
	{
		// A null from the GoodList ends with null. Callers also get null for a filtered,
		// unsupported, missing or failed path, so null alone does not mean the list is exhausted.
		SelectedSource obj = goodList.next();

		if (obj == null)
		{
			return null;
		}

		String path = obj.getPath();

		if (pathFilter != null)
		{
			// A path that the filter accepts is skipped.
			if (pathFilter.accept(path))
			{
				return null;
			}
		}
		
		PathEntry entry = null;
		
		try
		{
			BackupFileLocal file = null;
			
			if (goodList instanceof DependencyList)
			{
				// For a DependencyList the context must be a SharePointLister, which looks the
				// path up as a SharePoint item.
				entry = ((SharePointLister) context).getItemByPath(path);
			}
			else
			{
				entry = context.getPathEntry(path, true);
			}

			if (entry instanceof ItemHolder)
			{
				
				char filterStatus = getStatus(((ItemHolder) entry).getItem());
				
				char excludeStatus = getExcludedStatus(((ItemHolder) entry).getItem());
				
				// listStatus is 'T' when the entry is included in the backup or, failing that,
				// when the context reports it as filtered out; see combineStatus.
				char listStatus = combineStatus(filterStatus, excludeStatus);

				// This runs before the support check, so an unsupported link may still add its
				// target to the GoodList.
				String targetPath = getLinkTarget(path, (FileEntry) ((ItemHolder) entry).getItem());

				FileEntry ie = (FileEntry) ((ItemHolder) entry).getItem();
				
				if (ie.isSupported() == false)
				{
					return null;
				}
				
				String raw_path = path;

				file = context.createLocalFile(ie, raw_path, this, event);

				context.getBackupSet();

				return new PathResult(file, listStatus == 'T', targetPath);
			}
			else
			{
				
				// In an Exchange Online set a missing path is reported as hidden info; in any
				// other set it is logged as an error.
				if ("Office 365 Exchange Online".equals(context.getBackupSet().getType()))
				{
	                event.fireHideInfoEvent(
	                	Messages.bundle.getMessage(
	                		"PATH_DOES_NOT_EXIST_MSG",
	                		owner.getLocale(),
	                		new Object[] { path }));
				}
				else
				{
	                event.fireLogErrorEvent(
	                	Messages.bundle.getMessage(
	                		"PATH_DOES_NOT_EXIST_MSG",
	                		owner.getLocale(),
	                		new Object[] { path }));    		
				}
				
				// A DependencyList also records the path as missing.
				if (goodList instanceof DependencyList)
				{
					((DependencyList)goodList).markMissing(path);
				}
				
				return null;
			}
		}
		catch (Throwable e)
		{
            // Any failure is logged with its reason, and the method returns null so the walk can
            // go on.
            event.fireLogErrorEvent(
            	Messages.bundle.getMessage(
            		"MSG_WITH_REASON",
    				owner.getLocale(),
                    new Object[] {
                        Messages.bundle.getMessage(
                        	"FAILED_TO_LIST_FILES",
                            owner.getLocale(),
                            new Object[] { path }),
                        e.getMessage() }));
		}

		return null;
	} //nextFileFrom

	public PathResult nextFile(BackupSetEvent event, PathFilter pathFilter)
		throws Exception
	{
		return nextFileFrom(event, goodList, pathFilter);
	} //nextFile

	public char getStatus(IFilterable entry)
	{
		return toStatus(context.isIncludedInBackup(entry));
	} //getStatus

	public char getDefaultStatus(IFilterable entry)
	{
		return getRelatedStatus(entry, SystemInfo.IS_WINDOWS);
	} //getDefaultStatus
	
	public char getRelatedStatus(IFilterable entry, boolean one_typed)
	{
		
		// The checks run in order: a selection filter match, then a path selection match, and only
		// then the context filter. From the context filter, a result of exactly 2 gives 'T' and
		// any other value gives 'F'.
		if (getSelectionFilterStatus(entry, one_typed) == 'T')
		{
			
			return 'T';
			
		} //selection override
		
		String path = entry.getPath();

		char selection_status = getPathSelectionStatus(path, one_typed);
		
		if (selection_status == 'T')
		{
			
			return 'T';
			
		} //path selection override
		
		int status = context.getFilterResult(entry, one_typed);
		
		if (DebugLog.debugEnabled)
		{
			
			DebugLog.debugLogFiltered(
				"HotUploader", // $NON-NLS-1$
				"isRelated(String, boolean)", // $NON-NLS-1$
				"'" //$NON-NLS-1$
				+ path
				+ "' filter status is " //$NON-NLS-1$
				+ status);
			
		} //debug log
		
		return toStatus(status == 2);
		
	} //getRelatedStatus
	
	public boolean isSelected(String path)
	{

		if (path != null)
		{

			path = path.trim();
			
			// Matching is exact string equality after trimming; a null or empty path, or a null
			// source list, is never selected.
			if (!"".equals(path) && selectedSources != null) //$NON-NLS-1$
			{
	
				for (SelectedSource source : selectedSources)
				{

					if (path.equals(source.getPath()))
					{

						return true;
						
					} //found
					
				} //selected element iterator
				
			} //fuzzy selected list
			
		} //no path

		return false; //not selected
		
	} //isSelected
	
	public char getFilterStatus(IFilterable entry)
	{
		return getSelectionFilterStatus(entry, SystemInfo.IS_WINDOWS);
	} //getFilterStatus
	
	public char getSelectionFilterStatus(IFilterable entry, boolean one_typed)
	{

		// selectedSources are checked first and linkSources only when they don't match;
		// getPathSelectionStatus keeps the same order.
		boolean isOk = context.matchesFilterList(selectedSources, entry, true, true, one_typed);
		

		if (isOk)
		{
			
			return toStatus(isOk);
			
		} //selected sources

		isOk = context.matchesFilterList(linkSources, entry, true, true, one_typed);
		
		return toStatus(isOk);
		
	} //getSelectionFilterStatus

	public char getPathStatus(String path)
	{
		return getPathSelectionStatus(path, SystemInfo.IS_WINDOWS);
	} //getPathStatus
	
	public char getPathSelectionStatus(String path, boolean one_typed)
	{
		
		boolean isOk = context.matchesSelectedPath(selectedSources, path, one_typed);
		
		if (isOk)
		{
			
			return toStatus(isOk);
			
		} //selected sources
		
		isOk = context.matchesSelectedPath(linkSources, path, one_typed);
		
		return toStatus(isOk);
		
	} //getPathSelectionStatus

	private char getExcludedStatus(IFilterable entry)
	{
		
		return toStatus(context.isFilteredOut(entry));
		
	} //getExcludedStatus

	private boolean isInGoodList(String absRep, int depth)
	{
		
		return isInList(absRep, depth, goodList);
		
	} //isInGoodList

	protected boolean isInList(String absRep, int depth, GoodList list)
	{
	
		// A path is in the list when GoodList.getPath finds it within the given depth.
		return list.getPath(absRep, depth) != null;
		
	} //isInList
	
	public boolean isCovered(String absRep, boolean anyDepth)
	{
		
		if (anyDepth)
		{
			
			// Integer.MAX_VALUE removes the depth limit; otherwise the GoodList's current position
			// bounds the search.
			return isInGoodList(absRep, Integer.MAX_VALUE);
			
		} //any depth
		
		int curDepth = goodList.getPosition();
		
		return isInGoodList(absRep, curDepth); //limited depth
		
	} //isCovered
	
	public char combineStatus(char filterStatus, char excludeStatus)
	{
		
		// Filter status 'T' or 'D' selects; otherwise exclude status 'T' selects. For example,
		// ('D','F') gives 'T', ('F','T') gives 'T' and ('F','F') gives 'F'.
		char action = 'F';
		
		if (filterStatus == 'T' || filterStatus == 'D')
		{
			
			action = 'T';
			
		} //selected
		else
		{
			
			if (excludeStatus == 'T')
			{
				
				action = 'T';
				
			}
			
		} //unselected
		
		return action;
		
	} //combineStatus

	public boolean isPathCovered(String absRep)
	{
		
		int curDepth = goodList.getPosition();
		
		return isCoveredAtDepth(absRep, curDepth, goodList);
		
	} //isPathCovered
	
	protected boolean isCoveredAtDepth(String absRep, int depth, GoodList list)
	{
		
		// A negative depth never covers anything.
		if (depth < 0)
			return false;

		return list.hasEntryUnder(absRep, depth);
		
	} //isCoveredAtDepth
	
	public String getLinkTarget(String path, FileEntry entry)
	{
		
		// A target is returned only when links are followed, the entry is a link, and the link
		// itself passes the selection filter.
		if (!followLinks)
		{
			return null;
		}
		
		if (!entry.isLink())
		{
			return null;
		}
		
		BackupFilterable linkEntry = new BackupFilterable(path, entry.isDir(), entry.getExtType(), entry.size(), entry.lastModified());
		
		char linkStatus = getFilterStatus(linkEntry); // final selection status
		
		if (linkStatus != 'T') // excluded?
		{
			return null;
		}
		
		String uncPrefix = "\\\\";
		String extendedPrefix = "\\\\?\\";
		
		// Paths starting with two backslashes are not followed unless they start with the extended
		// prefix.
		if (path.startsWith(uncPrefix) && !path.startsWith(extendedPrefix))
		{
			return null;
		}
		
		path = resolveLinkPath(entry, path);
		
		try
		{
			// A target that FileUtil.getActualPath cannot find gives null rather than an error.
			return addSelectedSource(FileUtil.getActualPath(path), true);
		}
		catch (FileNotFoundException e)
		{
			return null;
		}
		
		
	} //getLinkTarget
	
	private char getSourceStatus(String path, boolean shallExist)
	{
		
		// Gives 'F' for a null or blank path or one already under a selected source, 'D' for a
		// path that should exist and doesn't, and 'T' for a new source.
		if (path == null || "".equals(path = path.trim())) //$NON-NLS-1$
		{
			
			return 'F';
			
		} //illegal
		
		if (shallExist)
		{
			
			if (!FileUtil.exists(new File(path)))
			{
				
				return 'D';
				
			} //not exist
			
		} //declared absolute path exists
		
		if (context.isUnderSelected(path, selectedSources))
		{
			
			return 'F';
			
		} //redundant
		
		return 'T';
		
	} //getSourceStatus
	
	public String addSelectedSource(String source, boolean shallExist)
	{
		
		char action = getSourceStatus(source, shallExist);
		
		if (action != 'T')
		{
			
			return null;
			
		} //illegal
		
		String uncPrefix = "\\\\";
		
		// For a plain UNC path the GoodList gets the share path from FileUtil while
		// selectedSources keeps the full path; every other path goes to both as given.
		if (source.startsWith(uncPrefix) && !(source.startsWith("\\\\?\\")))
		{
			String encodeURI = FileUtil.getUNCSharePath(source); // get UNC share path
			
			goodList.add(encodeURI); // add UNC share path
		}
		else
		{
			goodList.add(source);
		}
		
		selectedSources.add(new SelectedSource(source));
		
		return source;
		
	} //addSelectedSource
	
	public ArrayList<SelectedSource> getSelectedSources()
	{
		
		return selectedSources;
		
	} //getSelectedSources
	
	private String resolveLinkPath(FileEntry entry, String path)
	{
		
		path = context.resolveRealPath(entry, path);
		
		return path;
		
	} //resolveLinkPath
	
	public void flush()
		throws SQLException
	{
		
		// Only closes the GoodList; an SQLException from closing it propagates to the caller.
		goodList.close();

	} //flush
	
} //HotUploader

package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.PagedBackupFileResult;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterGroup;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatPathUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DeleteAllFilesCmd;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.AbstractSqlFilter;
import com.ixdaria.obx.core.profile.GwsFileFilter;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.Office365FileFilter;
import com.ixdaria.obx.core.restore.file.DateEntry;
import com.ixdaria.obx.core.restore.file.DateEntryList;
import com.ixdaria.obx.core.restore.file.FileLocation;
import com.ixdaria.obx.core.restore.file.FileLocationList;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Lists backup dates, backup times and restorable files of one backup set through its
 * RemoteBDB.Cloud. It also builds task groups that run DeleteAllFilesCmd once per destination.
 */
public class RestoreListUtil implements BfsConstants
{
	/**
	 * Read once when the class loads. Only the value "true", in any letter case, turns it on.
	 */
	private static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.RestoreListUtil.debug"));
	private ReplicateScheduler taskGroup=new ReplicateScheduler(1);
	/**
	 * Both comparators sort by name in descending, case-insensitive order. Timestamp-style names
	 * such as yyyy-MM-dd compare in the same order as the dates they name, so the newest entry
	 * comes first.
	 */
	public static final Comparator<DateEntry> DESC_NAME_COMPARATOR= new DescNameComparator();
	public static final Comparator<FileLocation> DESC_SORT_COMPARATOR= new DescSortComparator();
	
	private RemoteBDB$Cloud cloud;
	
	/**
	 * Null is rejected here so every method below can use cloud without checking it.
	 */
	public RestoreListUtil(RemoteBDB$Cloud cloud)
	{
		if (cloud==null)
		{
			throw new RuntimeException("[RestoreListUtil] RemoteBDB.Cloud cannot be null.");
		}
		
		this.cloud=cloud;
	}
	
	/**
	 * List all backup job refs from the backup set.
	 * 
	 * @return List of backup job refs
	 */
	public List<BackupJobRef> listBackupHandles()
	{
		return cloud.getCloudBasic().listBackupJobRefs();
	}
	
	/**
	 * List the date components (e.g. 2010-11-14) of all backups of the backup set.<br>
	 * If no job is listed then only the date of the latest job is added, or "Current" if there is no such job.<br>
	 * For a date with both incomplete and completed jobs, the completed job replaces the incomplete one.
	 * @param pIncludeIncomplete true to include incomplete jobs, otherwise false
	 * 
	 * @return DateEntryList sorted in descending order
	 */
	public DateEntryList listBackupDates(boolean pIncludeIncomplete)
	{
		int INITIAL_CAPACITY = 10; // DateEntryList's inner variable
		int REDUNDANT_CAPACITY = 100; // DateEntryList's inner variable
		
		BackupJobRef maxJobRef = null;
		
		DateEntryList dateEntryList = new DateEntryList(INITIAL_CAPACITY, REDUNDANT_CAPACITY);
		
		// A null list is treated like an empty one and leads to the fallback entry below.
		List<BackupJobRef> jobRefList=listBackupHandles();
		
		if (null != jobRefList)
		{
			for (BackupJobRef backupJobRef : jobRefList)
			{
				// Only consider those jobs whose name is a timestamp.
				String jobRefName = backupJobRef.getName();
				Date date = DateUtil.parse(jobRefName, "yyyy-MM-dd-HH-mm-ss");
				if (null != date)
				{ 
					// The latest job is tracked before the incomplete filter. When every job is
					// incomplete and excluded, its date still shows through the fallback below.
					if (null == maxJobRef || maxJobRef.compareTo(backupJobRef) < 0)
					{//Get the max job ref (highest timestamp)
						maxJobRef = backupJobRef;
					}
					
					if (pIncludeIncomplete || !backupJobRef.isIncomplete())
					{
						// The parse above succeeded, so the name has the yyyy-MM-dd-HH-mm-ss form.
						// Its first 10 characters are the yyyy-MM-dd part.
						String dateString = jobRefName.substring(0, 10);
						DateEntry dateEntry=new DateEntry(dateString, backupJobRef);
						
						DateEntry existing = dateEntryList.addEntry(dateEntry);
						// Only an incomplete entry is replaced by a completed one. If a date
						// already has a completed entry, a later completed job leaves the first
						// one in place.
						if (existing != null && existing.getJob().isIncomplete() && !backupJobRef.isIncomplete())
						{ // if same date found then replace incomplete, with completed job
							dateEntryList.remove(existing);
							existing = null;
						}

						if ((existing == null))
						{
							dateEntryList.addDate(dateString, backupJobRef);
							dateEntryList.addEntry(dateEntry);
						}
					}
				}
			}
		}
		
		if (0 == dateEntryList.size())
		{// date entry list still empty
			// Reached only when no job passed the filter. The latest timestamp job's date is used
			// if one existed, otherwise the single "Current" entry. The job ref is rebuilt from
			// the name instead of reusing maxJobRef.
			if (null != maxJobRef)
			{
				String dateString = maxJobRef.getName().substring(0, 10);
				dateEntryList.addDate(dateString, BackupJobRef.of(maxJobRef.getName()));
			}
			else
			{
				dateEntryList.addDate("Current", BackupJobRef.of("Current"));
			} 
		}
		
		// Make sure that date are sorted in chronological descending order.
		Collections.sort(dateEntryList, DESC_NAME_COMPARATOR);
		
		return dateEntryList;
	}
	
	/**
	 * List all the times of the backups of the given date.
	 * @param date of the form 2010-11-14 (yyyy-mm-dd)
	 * @param pIncludeIncomplete true to include incomplete jobs, otherwise false
	 * 
	 * @return FileLocationList
	 */
	public FileLocationList listBackupTimes(String date, boolean pIncludeIncomplete)
	{
		int INITIAL_CAPACITY = 10; // FileLocationList's inner variable
		int REDUNDANT_CAPACITY = 100; // FileLocationList's inner variable
		
		BackupJobRef maxJobRef = null;
		
		FileLocationList fileLocationList=new FileLocationList(INITIAL_CAPACITY, REDUNDANT_CAPACITY);
		
		// "Current" yields one location with time 24-00-00 and returns before the sort. No job
		// list is read.
		if ("Current".equals(date))
		{// "Current" version of backup set
			BackupJobRef jobRef=BackupJobRef.of(date);
			fileLocationList.addLocation(date, "24-00-00", jobRef);
			return fileLocationList;
		}
		else
		{
			boolean hasCompletion=false;
			List<BackupJobRef> list=listBackupHandles();
			if (null != list)
			{
				for (BackupJobRef backupJobRef : list)
				{
					String jobRefName = backupJobRef.getName();
					// This is a plain prefix match with no timestamp parse, so every job whose
					// name starts with the date string is taken.
					if (jobRefName.startsWith(date))
					{
						if (null == maxJobRef || maxJobRef.compareTo(backupJobRef) < 0)
						{//Get the max job ref (highest timestamp)
							maxJobRef = backupJobRef;
						}
						
						if (pIncludeIncomplete || !backupJobRef.isIncomplete())
						{
							// Dropping the 11-character "yyyy-MM-dd-" prefix leaves HH-mm-ss, for
							// example "09-30-00". Names are expected in the full timestamp form.
							String time=jobRefName.substring(11);
							fileLocationList.addLocation(date+"-"+time, time, backupJobRef);
							
							if (!backupJobRef.isIncomplete())
							{
								hasCompletion=true;
							}
						}
					}
				}
			}
			
			// Jobs exist for the date but all were excluded as incomplete, so the latest one is
			// still listed. hasCompletion is set so the 24-00-00 entry below keeps a single-name
			// job ref.
			if ((0 == fileLocationList.size()) && (null != maxJobRef))
			{// file location list still empty
				String maxJobRefName=maxJobRef.getName();
				String maxJobRefTime=maxJobRefName.substring(11);
				fileLocationList.addLocation(date + "-" + maxJobRefTime, maxJobRefTime, BackupJobRef.of(maxJobRef.getName()));
				hasCompletion=true;
			}
			
			// As a time string, 24-00-00 is greater than any real HH-mm-ss value. This entry is
			// always added, so even a date with no matching job returns one location.
			String initTime="24-00-00";
			BackupJobRef jobRef=BackupJobRef.of(date+"-"+initTime);
			
			// No completed job was listed: the "24-00-00" entry gets a job ref built from both names.
			if (!hasCompletion && (fileLocationList.size() > 0))
			{ 
				jobRef=BackupJobRef.of(date+"-"+initTime, date+"-"+initTime);
			}
			fileLocationList.addLocation(date+"-"+initTime, initTime, jobRef);
		}
		
		Collections.sort(fileLocationList, DESC_SORT_COMPARATOR);
		
		return fileLocationList;
	}
	
	/**
	 * List all the files and folders at the given path of the given job with listing type "ALL".<br>
	 * <br>
	 * Possible values of jobRef: Current or a job timestamp<br>
	 * 
	 * @param jobRef String
	 * @param selectedPath String
	 * @param altVirtualPath String - This path is ignored if it's empty
	 * @param pTargetRoot String - target root for ALL restore
	 * @param pSelectMode String - Either "File" or "ALL"
	 * 
	 * @return List&lt;RestoreFile&gt;
	 */
	public List<RestoreFile> listRestoreFiles(String jobRef, String selectedPath, String altVirtualPath, String pTargetRoot, String pSelectMode)
	{
		 return listRestoreFiles(jobRef, selectedPath, altVirtualPath, "ALL", pTargetRoot, pSelectMode);
	}
	
	public List<RestoreFile> listRestoreFiles(String jobRef, String selectedPath, String altVirtualPath, String pType, String pTargetRoot, String pSelectMode)
	{
		 return listRestoreFilesByPath(jobRef, selectedPath, altVirtualPath, pType, null, pTargetRoot, pSelectMode);
	}

	/**
	 * List the files of a restore file, using its target path, or else its virtual path, for listing.
	 *
	 * @param jobRef String
	 * @param pBackupFile RestoreFile
	 * @param pagination listing type, DIR/FILE/ALL format
	 * @param pFilterSet LazyFilterSet
	 * @param targetRoot target root for ALL restore
	 * @param selectMode Selected mode, either "File" or "ALL"
	 */
	public List<RestoreFile> listRestoreFilesByFile(String jobRef, RestoreFile pBackupFile, String pagination, LazyFilterSet pFilterSet, String targetRoot, String selectMode)
	{
		// With a null pBackupFile, the listing runs on the empty path with no alternative path.
		// The file's target canonical path takes precedence over its virtual path.
		String selectedPath = pBackupFile != null ? pBackupFile.getFullPath() : "";
		String fileTargetPath = pBackupFile != null ? pBackupFile.getFileSystemObjectTargetCanonicalPath() : "";
		String altVirtualPath;
		if (fileTargetPath == null || "".equals(fileTargetPath))
		{
			altVirtualPath = pBackupFile != null ? pBackupFile.getVirtualPath() : null;
		}
		else
		{
			altVirtualPath = fileTargetPath;
		}

		return listRestoreFilesByPath(jobRef, selectedPath, altVirtualPath, pagination, pFilterSet, targetRoot, selectMode);
	}
	/**
	 * List all the files & folders found in the listing path relative to the job item, including incomplete files.<br>
	 * 
	 * @param jobRef String
	 * @param selectedPath String
	 * @param altVirtualPath String - If it's not empty use this path for listing instead 
	 * @param pPagination String - DIR/FILE/ALL format
	 * @param pFilterSet LazyFilterSet
	 * @param targetRoot String - target root for ALL restore
	 * @param selectMode String - Either "File" or "ALL"
	 * 
	 * @return List<RestoreFile>
	 * 
	 */
	public List<RestoreFile> listRestoreFilesByPath(String jobRef, String selectedPath, String altVirtualPath, String pPagination, LazyFilterSet pFilterSet, String targetRoot, String selectMode)
	{
		return listRestoreFilesByPath(jobRef, selectedPath, altVirtualPath, pPagination, pFilterSet, targetRoot, selectMode, true);
	}
	
	/**
	 * List all the files & folders found in the listing path relative to the job item.<br>
	 * 
	 * @param pJobRef String
	 * @param pSelectedPath String
	 * @param pAltVirtualPath String - If it's not empty use this path for listing instead 
	 * @param pType String - DIR/FILE/ALL format
	 * @param pFilterSet LazyFilterSet
	 * @param pTargetRoot String - target root for ALL restore
	 * @param pSelectMode String - Either "File" or "ALL"
	 * @param pIncludeIncomplete boolean
	 * 
	 * @return List<RestoreFile>
	 * 
	 */
	public List<RestoreFile> listRestoreFilesByPath(String pJobRef, String pSelectedPath, String pAltVirtualPath, String pType, LazyFilterSet pFilterSet, String pTargetRoot, String pSelectMode, boolean pIncludeIncomplete)
	{
		LinkedList<RestoreFile> profileList = new LinkedList<RestoreFile>();
		
		// Page 0 with page size -1 lists every row from the first one, with no paging.
		fillRestoreFiles(pJobRef, profileList, pSelectedPath, pAltVirtualPath, 0, -1, pType, pFilterSet, pTargetRoot, pSelectMode, pIncludeIncomplete);
		
		return profileList;
	}
	
	public int fillRestoreFiles(String pJobRef, List<RestoreFile> pRestoreFileList, String pSelectedPath, String pAltVirtualPath, int pPageNum, int pPageSize, String pType, LazyFilterSet pFilterSet, String pTargetRoot, String pSelectMode)
	{
		return fillRestoreFiles(pJobRef, pRestoreFileList, pSelectedPath, pAltVirtualPath, pPageNum, pPageSize, pType, pFilterSet, pTargetRoot, pSelectMode, true);
	}
	
	public int fillRestoreFiles(String pJobRef, List<RestoreFile> pRestoreFileList, String pSelectedPath, String pAltVirtualPath, int pPageNum, int pPageSize, String pType, LazyFilterSet pFilterSet, String pTargetRoot, String pSelectMode, boolean pIncludeIncomplete)
	{
		Collection<BackupFile> fileColl = null;
		
		// A negative page number lists everything (offset -1). Pages 0 and 1 both map to the first
		// page. A negative page size starts at row 0 with no limit. For example, page 3 with size
		// 50 gives offset 100.
		int totalItems = 0;
		int rowOffset = -1;
		if (pPageNum < 0)
		{ // get everything
			rowOffset = -1;
		}
		else
		{
			if (0 < pPageNum)
			{
				pPageNum--; // make page numbering start from zero
			}
			if (0 > pPageSize)
			{ // no page size, start from the first row
				rowOffset = 0;
			}
			else
			{
				rowOffset = (pPageNum * pPageSize);
			}
		}
		final BackupSet bset = cloud.getBackupSet();
		final String bsType = bset.getType();
		BackupFileFilter backupFileFilter;
		final boolean appendFooterOnly = true;
		if(pFilterSet != null)
		{
			final String applVersion = bset.getApplicationVersion();
			// The mail mode is looked up only for MAPI Exchange sets; every other type passes
			// null.
			final String mailMode = "Microsoft Exchange Mail (MAPI)".equals(bsType) ? bset.getExchangeServerMailMode() : null;
			final String googleBackupSource = bset.getCloudFileSourceType();
			backupFileFilter = pFilterSet.getOrCreateFilter(appendFooterOnly, Locale.US, bsType, applVersion, mailMode, googleBackupSource);
		}
		else
		{
			backupFileFilter = new BackupFileFilter();
		}
		
		CloudBasic cloudRef = cloud.getCloudBasic();
		
		// A non-empty alternative path replaces the selected path for listing. The selected path
		// is put back into each result below.
		String listingPath = ((null == pAltVirtualPath) || "".equals(pAltVirtualPath)) ? pSelectedPath : pAltVirtualPath;
		
		// Listings through the same CloudBasic run one at a time under its lock.
		synchronized(cloudRef.getLock())
		{
			if (pFilterSet != null)
			{
				// Filters are set on the CloudBasic itself, under its lock.
				cloudRef.setFilter(pFilterSet.getAllFilters());
			}
			
			// The separator is taken from the path itself. The Office 365 path tests below check
			// segment positions in this array.
			String[] pathArray = StringUtil.split(listingPath, FileUtil.getFileSeparatorString(listingPath));
			
			// Branch order matters: Office 365 chat and group paths come first, then GWS paths,
			// and only then the generic listing by select mode.
			if (isSpecialPath(pathArray))
			{
				fileColl = new ArrayList<>();
				
				// The raw List cast lets the RestoreFile-typed method fill this BackupFile
				// collection. pPageNum is already zero-based here. The returned count is the list
				// size, not a server total.
				totalItems = fillFilesFromPath(pJobRef, (List) fileColl, pPageNum, pPageSize, listingPath, pathArray, backupFileFilter);
			}
			else if (PathUtil.isGwsPath(listingPath))
			{
				PagedBackupFileResult pagedFiles = listDirectoryEntries(pJobRef, listingPath, backupFileFilter, rowOffset, pPageSize, pType);
				fileColl = pagedFiles.getFiles();
				totalItems = (int) pagedFiles.getTotal();
			}
			else
			{
				if("ALL".equals(pSelectMode))
				{
					boolean lsPathOnly = false;
					if(pType.equals("DIR"))
						lsPathOnly = true;
					
					// In ALL mode, a DIR type lists paths only; any other type lists everything.
					PagedBackupFileResult pagedFiles = cloudRef.listPage(listingPath, backupFileFilter, rowOffset, pPageSize, "", lsPathOnly, "", pJobRef, false, pIncludeIncomplete);
					fileColl = pagedFiles.getFiles();
					totalItems = (int) pagedFiles.getTotal();
				}
				else
				{
					// Outside ALL mode, pType is passed through as the listing type.
					PagedBackupFileResult pagedFiles = cloudRef.listPage(pJobRef, listingPath, backupFileFilter, rowOffset, pPageSize, pType, pIncludeIncomplete);
					fileColl = pagedFiles.getFiles();
					totalItems = (int) pagedFiles.getTotal();
				}
			}
		}
		
		cloudRef.setBusy(false);
		
		if (null != fileColl)
		{
			for (BackupFile backupFile : fileColl)
			{
				// Entries that already are RestoreFile objects are changed in place; others are
				// wrapped.
				RestoreFile restoreFile = backupFile instanceof RestoreFile ? (RestoreFile) backupFile : new RestoreFile(backupFile);
				
				String fullPath = restoreFile.getFullPath();
				String altVirtualPath = "";
				//path separator depends on the backup set type
				String separator = restoreFile.getFileSeparator(bsType);
				//Change fullPath to listing path + file name
				if (!"".equals(pTargetRoot))
				{
					String replacedListingPath = listingPath;
					if (!listingPath.endsWith(separator))
					{
						replacedListingPath+=separator;
					}
					fullPath = replacedListingPath + restoreFile.getName();
					//keep the original path as target path
					restoreFile.setFileSystemObjectTargetPath(restoreFile.getFullPath());
				}
				restoreFile.setFullPath(fullPath);
				
				// Outside ALL mode isLatest is false, so setLatest always receives true there.
				boolean isLatest = "ALL".equals(pSelectMode) && cloudRef.isLatest(restoreFile);
				restoreFile.setLatest(!isLatest);
				// Only the first occurrence of the alternative path is replaced by the selected
				// path. For example, alternative "/v", selected "/s" and path "/v/x" give "/s/x",
				// and "/v/x" is kept as the virtual path.
				if(!(pAltVirtualPath == null || "".equals(pAltVirtualPath)))
				{
					String oriFullPath = restoreFile.getFullPath();
					restoreFile.setFullPath(StringUtil.StringReplace(oriFullPath, pAltVirtualPath , pSelectedPath, 1));
					restoreFile.setVirtualPath(oriFullPath);
				}
				
				pRestoreFileList.add(restoreFile);
			}
		}
		
		// This is the total reported by the listing, which can exceed the entries added for one
		// page.
		return totalItems;
	}
	
	/**
	 * Builds a group with one DeleteAllFilesCmd per destination of the backup set. It comes back
	 * empty when there are no destinations, and nothing is run here.
	 */
	public static ReplicateScheduler createTaskGroup(AbstractCommandInfo pCommandInfo, BackupSet pBackupSet, String pJobRef, CloudEvent pEvent)
	{
		ReplicateScheduler taskGroup =  new ReplicateScheduler(1);
		
		addDestinationTasks(pCommandInfo, pBackupSet, pJobRef, pEvent, taskGroup);
		
		return taskGroup;
	}
	
	private static void addDestinationTasks(AbstractCommandInfo pCommandInfo, BackupSet pBackupSet, String pJobRef, CloudEvent pEvent, ReplicateScheduler pTaskGroup)
	{
		List<AbstractDestination> destList = pBackupSet.getDestinationSettings().getDestinationList();
		
		if (destList == null || destList.isEmpty())
		{
			return ;
		}
		
		for(AbstractDestination dest : destList)
		{
			submitTask(pCommandInfo, pBackupSet, dest.getID(), pJobRef, pEvent, pTaskGroup);
		}
	}
	
	/**
	 * Create task group for specific destination
	 * 
	 * @param pCommandInfo CommandInfo
	 * @param pBackupSet BackupSet
	 * @param pDestID String
	 * @param pJobRef String
	 * @param pEvent CloudEvent
	 * 
	 * @return ReplicateScheduler
	 */
	public static ReplicateScheduler createTaskGroupForDestination(AbstractCommandInfo pCommandInfo, BackupSet pBackupSet, String pDestID, String pJobRef, CloudEvent pEvent)
	{
		// Works like createTaskGroup but for one destination ID, which is not checked against the
		// backup set.
		ReplicateScheduler taskGroup =  new ReplicateScheduler(1);
		submitTask(pCommandInfo, pBackupSet, pDestID, pJobRef, pEvent, taskGroup);
		return taskGroup;
	}
	
	public static void submitTask(AbstractCommandInfo pCommandInfo, BackupSet pBackupSet, String pDestID, String pJobRef, CloudEvent pEvent, ReplicateScheduler pTaskGroup)
	{
		pTaskGroup.submit(new DeleteAllFilesCmd(pCommandInfo, pJobRef, pBackupSet, pDestID, pEvent, pCommandInfo.getStorageContext()), "RestoreListUtil-"+pBackupSet.getID()+"-"+pDestID, false);
	}

	public RemoteBDB$Cloud getCloud()
	{
		return this.cloud;
	}
	
	/**
	 * List all the BackupFiles at the given path of the given profile.<br>
	 * 
	 * @param jobRef String
	 * @param selectedPath String
	 * @param altVirtualPath String - This path is ignored if it's empty
	 * @param pType String - DIR/FILE/ALL format
	 * @param pFilterSet LazyFilterSet
	 * @param pselectedMode Selected mode, either "File" or "ALL"
	 * 
	 * @return Collection<BackupFile>
	 */
	public Collection<BackupFile> listBackupFiles(String jobRef, String selectedPath, String altVirtualPath, String pType, LazyFilterSet pFilterSet, String pselectedMode)
	{		
		// Page 0 with size -1 lists every row from the first one.
		return listBackupFilesInternal(jobRef, selectedPath, altVirtualPath, 0, -1, pType, pFilterSet, pselectedMode);
	}	
	
	/**
	 * List all the files and folders at the given path (path) of the given profile on the specified page (pageNum) with pageSize
	 * 
	 * @param jobRef String
	 * @param selectedPath String
	 * @param altVirtualPath String - This path is ignored if it's empty
	 * @param pPageNum int - Page number (start page number 1)
	 * @param pPageSize int - No. of item per page
	 * @param pType String - DIR/FILE/ALL format
	 * @param pFilterSet LazyFilterSet
	 * @param pselectedMode Selected mode, either "File" or "ALL"
	 * 
	 * @return Collection<BackupFile>
	 */
	private Collection<BackupFile> listBackupFilesInternal(String jobRef, String selectedPath, String altVirtualPath, int pPageNum, int pPageSize, String pType, LazyFilterSet pFilterSet, String pselectedMode)
	{		
		Collection<BackupFile> fileColl = null;
		
		int rowOffset = -1;
		if (pPageNum < 0)
		{ // get everything
			rowOffset = -1;
		}
		else
		{
			if (0 < pPageNum)
			{
				pPageNum--; // make page numbering start from zero
			}
			if (0 > pPageSize)
			{ // no page size, start from the first row
				rowOffset = 0;
			}
			else
			{
				rowOffset = (pPageNum * pPageSize);
			}
		}
		final BackupSet bset = cloud.getBackupSet();
		final String bsType = bset.getType();
		BackupFileFilter backupFileFilter;
		final boolean appendFooterOnly = true;
		if(pFilterSet != null)
		{
			final String applVersion = bset.getApplicationVersion();
			final String mailMode = "Microsoft Exchange Mail (MAPI)".equals(bsType) ? bset.getExchangeServerMailMode() : null;
			final String googleBackupSource = bset.getCloudFileSourceType();
			backupFileFilter = pFilterSet.getOrCreateFilter(appendFooterOnly, Locale.US, bsType, applVersion, mailMode, googleBackupSource);
		}
		else
		{
			backupFileFilter = new BackupFileFilter();
		}
		
		CloudBasic cloudRef=cloud.getCloudBasic();
		
		String listingPath = ((null == altVirtualPath) || "".equals(altVirtualPath)) ? selectedPath : altVirtualPath;
		
		// Unlike fillRestoreFiles, this listing takes no lock, sets no filters on the CloudBasic
		// and passes no incomplete flag. It has no Office 365 or GWS path handling.
		PagedBackupFileResult pagedFiles;
		if("ALL".equals(pselectedMode))
		{
			boolean lsPathOnly = false;
			if(pType.equals("DIR"))
				lsPathOnly = true;
			
			pagedFiles = cloudRef.listPage(listingPath, backupFileFilter, rowOffset, pPageSize, "", lsPathOnly, "", jobRef, false);
		}
		else
		{
			pagedFiles = cloudRef.listPage(jobRef, listingPath, backupFileFilter, rowOffset, pPageSize, pType);
		}
		
		fileColl = pagedFiles.getFiles();
		
		return fileColl;
	}
	
	/**
	 * Special fill method for Office 365 chat and channel paths.
	 * 
	 * @return number of entries in pRestoreFileList
	 */
	public int fillFilesFromPath(String pJobRef, List<RestoreFile> pRestoreFileList, int pPageNum, int pPageSize, String pSelectedPath, String[] pPathArray, BackupFileFilter pBackupFileFilter)
	{
		// The defaults cover everything from the epoch to now; an active Office 365 FILE filter
		// narrows them.
		long fromDate = 0;
		long toDate = System.currentTimeMillis();
		if(pBackupFileFilter instanceof Office365FileFilter)
		{
			String dateFrom = "";
			String dateTo = "";
			SqlFilterGroup filterGroup = ((Office365FileFilter)pBackupFileFilter).getCustomFilter();
			SqlFilter sqlFilter = filterGroup != null ? filterGroup.getFilterByType(Constant.TYPE.FILE.ordinal()) : null;
			if(sqlFilter instanceof AbstractSqlFilter && sqlFilter.isActive())
			{
				dateFrom = ((AbstractSqlFilter)sqlFilter).getDateFrom();
				dateTo = ((AbstractSqlFilter)sqlFilter).getDateTo();
			}
			
			fromDate = !dateFrom.isEmpty() ? parseDateMillis(dateFrom) : fromDate;
			// The to-date is made inclusive: adding 86,400,000 ms minus 1 moves midnight to
			// 23:59:59.999 of that day.
			toDate = !dateTo.isEmpty() ? parseDateMillis(dateTo) + 86400000L - 1 : toDate;
		}
		
		CloudBasic cloudRef=cloud.getCloudBasic();
		
		// "Current" is resolved to the second job name after sorting, so fewer than two names is
		// an error.
		if("Current".equals(pJobRef))
		{
			ArrayList<String> jobNameList = cloudRef.listJobNames(true);
			if (jobNameList.size() <= 1)
			{
				throw new RuntimeException("No available job");
			}
			Collections.sort(jobNameList, JOB_NAME_COMPARATOR);
			
			pJobRef = jobNameList.get(1);
		}
		
		// Hyphens are removed, so a yyyy-MM-dd-HH-mm-ss job ref becomes yyyyMMddHHmmss.
		String jobId = pJobRef != null ? pJobRef.replace("-", "") : null;
		
		DatabaseBackupFileIterator biCollection = null;
		
		try
		{
			// Each test matches an exact segment count and fixed names, so at most one branch
			// applies. For example, "Office 365/Chats/<chat>/Messages" has 4 segments and opens
			// chat messages.
			if (isChatListPath(pPathArray) || isChannelsRootPath(pPathArray))
			{
				biCollection = cloudRef.openFolder(pSelectedPath, jobId);
			}
			else if (isChatMessagesPath(pPathArray))
			{
				// Paged sources get the zero-based page number and the page size. Folder, reply
				// and hosted-content listings are not paged.
				biCollection = cloudRef.openChatMessages(pSelectedPath, jobId, pPageNum, pPageSize, fromDate, toDate);
			}
			else if (isChannelMessagesPath(pPathArray))
			{
				biCollection = cloudRef.openChannelMessages(pSelectedPath, jobId, pPageNum, pPageSize, fromDate, toDate);
			}
			//chat folder contained folders of messages
			else if (isChatMessagesListPath(pPathArray) || isChannelMessageDetailPath(pPathArray) || isChannelReplyPath(pPathArray))
			{
				biCollection = cloudRef.openFolder(pSelectedPath, jobId);
			}
			else if (isChannelReplyListPath(pPathArray))
			{
				biCollection = cloudRef.openChannelReplies(pSelectedPath, jobId, fromDate, toDate);
			}
			else if (isHostedContentsPath(pPathArray))
			{
				biCollection = cloudRef.openHostedContents(pSelectedPath, jobId);
			}
			else if (isFilesPath(pPathArray))
			{
				//List channel file & channel folder
				ArrayList<RestoreFile> bfList = cloudRef.listChannelFiles(pSelectedPath, jobId, fromDate, toDate);
				// File listings are appended as returned, with no latest flag set, and return
				// before the iterator loop.
				pRestoreFileList.addAll(bfList);
				return pRestoreFileList.size();
			}
			else
			{
				throw new RuntimeException("[RestoreListUtil.listRestoreTeamFiles] Unsupported sListingPath: " + pSelectedPath);
			}
			
			while(biCollection.hasNext())
			{
				BackupFile backupFile = biCollection.takeNextFile();
				
				RestoreFile restoreFile = new RestoreFile(backupFile);
				
				// Every entry read from these iterators is marked latest.
				restoreFile.setLatest(true);
				
				pRestoreFileList.add(restoreFile);
			}
		}
		finally
		{
			// refresh runs on every exit once an iterator was opened, including when the loop
			// throws.
			if(biCollection != null)
			{
				biCollection.refresh();
			}
		}
		
		// This is the size of the whole list, so entries already in pRestoreFileList before the
		// call are counted too.
		return pRestoreFileList.size();
	}
	
	/**
	 * Decides whether fillRestoreFiles routes a path to fillFilesFromPath. Segment 0 is the
	 * "Office 365" root, segment 1 the category, and segment 3 the area under the item named in
	 * segment 2.
	 */
	public static boolean isSpecialPath(String[] pPathArray)
	{
		return isGroupSitePath(pPathArray) || isChatsRootPath(pPathArray);
	}
	
	public static boolean isGroupSitePath(String[] pPathArray)
	{
		// Groups paths of 5 or more segments count, except those whose segment 3 is Outlook or
		// Group Site.
		return 	pPathArray.length >= 5 &&
				StringUtil.isEqual(pPathArray[0], "Office 365") &&
				StringUtil.isEqual(pPathArray[1], "Groups") && 
				(!StringUtil.isEqual(pPathArray[3], "Outlook")) &&
				(!StringUtil.isEqual(pPathArray[3], "Group Site"));
	}
	
	public static boolean isChatsRootPath(String[] pPathArray)
	{
		// Chat paths need at least 3 segments, so a 3-segment chat list path is routed by
		// isSpecialPath.
		return 	pPathArray.length >= 3 && 
				StringUtil.isEqual(pPathArray[0], "Office 365") &&
				StringUtil.isEqual(pPathArray[1], "Chats");
	}
	
	public static boolean isChatListPath(String[] pPathArray)
	{
		// This test and the ones after it do not check segment 0.
		return 	pPathArray.length == 3 && 
				StringUtil.isEqual(pPathArray[1], "Chats");
	}
	
	public static boolean isChannelsRootPath(String[] pPathArray)
	{
		return 	pPathArray.length == 5 && 
				StringUtil.isEqual(pPathArray[1], "Groups") &&
				StringUtil.isEqual(pPathArray[3], "Channels");
	}
	
	public static boolean isChatMessagesPath(String[] pPathArray)
	{
		return 	pPathArray.length == 4 && 
				StringUtil.isEqual(pPathArray[1], "Chats") &&
				StringUtil.isEqual(pPathArray[3], "Messages");
	}
	
	public static boolean isChannelMessagesPath(String[] pPathArray)
	{
		return 	pPathArray.length == 6 && 
				StringUtil.isEqual(pPathArray[1], "Groups") &&
				StringUtil.isEqual(pPathArray[3], "Channels") &&
				StringUtil.isEqual(pPathArray[5], "Messages");
	}
	
	public static boolean isChatMessagesListPath(String[] pPathArray)
	{
		return 	pPathArray.length == 5 && 
				StringUtil.isEqual(pPathArray[1], "Chats") &&
				StringUtil.isEqual(pPathArray[3], "Messages");
	}
	
	public static boolean isChannelMessageDetailPath(String[] pPathArray)
	{
		return 	pPathArray.length == 7 && 
				StringUtil.isEqual(pPathArray[1], "Groups") &&
				StringUtil.isEqual(pPathArray[3], "Channels") &&
				StringUtil.isEqual(pPathArray[5], "Messages");
	}
	
	public static boolean isChannelReplyPath(String[] pPathArray)
	{
		return 	pPathArray.length == 9 && 
				StringUtil.isEqual(pPathArray[1], "Groups") &&
				StringUtil.isEqual(pPathArray[3], "Channels") &&
				StringUtil.isEqual(pPathArray[5], "Messages") &&
				StringUtil.isEqual(pPathArray[7], "Replies");
	}
	
	public static boolean isChannelReplyListPath(String[] pPathArray)
	{
		return 	pPathArray.length == 8 && 
				StringUtil.isEqual(pPathArray[1], "Groups") &&
				StringUtil.isEqual(pPathArray[3], "Channels") &&
				StringUtil.isEqual(pPathArray[5], "Messages") &&
				StringUtil.isEqual(pPathArray[7], "Replies");
	}
	
	public static boolean isHostedContentsPath(String[] pPathArray)
	{
		return 	isChannelHostedContentsPath(pPathArray) ||
				isChatHostedContentsPath(pPathArray) ||
				isChannelReplyHostedContentsPath(pPathArray);
	}
	
	public static boolean isChatHostedContentsPath(String[] pPathArray)
	{
		return 	pPathArray.length == 6 &&
				StringUtil.isEqual(pPathArray[1], "Chats") &&
				StringUtil.isEqual(pPathArray[3], "Messages") &&
				StringUtil.isEqual(pPathArray[5], "HostedContents");
	}
	
	public static boolean isChannelHostedContentsPath(String[] pPathArray)
	{
		return 	pPathArray.length == 8 &&
				StringUtil.isEqual(pPathArray[1], "Groups") &&
				StringUtil.isEqual(pPathArray[3], "Channels") &&
				StringUtil.isEqual(pPathArray[5], "Messages") &&
				StringUtil.isEqual(pPathArray[7], "HostedContents");
	}
	
	public static boolean isChannelReplyHostedContentsPath(String[] pPathArray)
	{
		return 	pPathArray.length == 10 &&
				StringUtil.isEqual(pPathArray[1], "Groups") &&
				StringUtil.isEqual(pPathArray[3], "Channels") &&
				StringUtil.isEqual(pPathArray[5], "Messages") &&
				StringUtil.isEqual(pPathArray[7], "Replies") &&
				StringUtil.isEqual(pPathArray[9], "HostedContents");
	}
	
	public static boolean isChatHostedContentDetailPath(String[] pPathArray)
	{
		// This test is not part of isHostedContentsPath.
		return 	pPathArray.length == 7 && 
				StringUtil.isEqual(pPathArray[1], "Chats") &&
				StringUtil.isEqual(pPathArray[3], "Messages") &&
				StringUtil.isEqual(pPathArray[5], "HostedContents");
	}
	
	public static boolean isFilesPath(String[] pPathArray)
	{
		return 	isChannelFilesPath(pPathArray) || isChatFilesPath(pPathArray);
	}
	
	public static boolean isChannelFilesPath(String[] pPathArray)
	{
		return 	pPathArray.length == 6 &&
				StringUtil.isEqual(pPathArray[1], "Groups") &&
				StringUtil.isEqual(pPathArray[3], "Channels") &&
				StringUtil.isEqual(pPathArray[5], "Files");
	}
	
	public static boolean isChatFilesPath(String[] pPathArray)
	{
		return 	pPathArray.length == 4 &&
				StringUtil.isEqual(pPathArray[1], "Chats") &&
				StringUtil.isEqual(pPathArray[3], "Files");
	}
	
	private long parseDateMillis(String pDateString)
	{
    	// The date string must be in MM-dd-yyyy form. If DateUtil.parse yields null, as
    	// listBackupDates allows for, getTime throws NullPointerException.
    	Date date = DateUtil.parse(pDateString, "MM-dd-yyyy");
    	return date.getTime();
	}

	/**
	 * List files from a GWS folder path; chat paths are read by job and date range, other paths use CloudBasic.listPage.
	 *
	 * @param pJobId String
	 * @param pSearchPath String
	 * @param pFilter BackupFileFilter
	 * @param pOffset int
	 * @param pLimit int
	 * @param pSqlColName String
	 * @return PagedBackupFileResult
	 */
	public PagedBackupFileResult listDirectoryEntries(String pJobId, String pSearchPath, BackupFileFilter pFilter, int pOffset, int pLimit, String pSqlColName)
	{
		CloudBasic cloudBasic = cloud.getCloudBasic();

		String chatPath = PathUtil.normalizePath(pSearchPath);
		// The three flags exclude each other: a paged chat path wins, then the messages root, then
		// the files root.
		boolean isChatPath = ChatPathUtil.isPagedChatPath(chatPath);
		boolean isChatMessagesRoot = !isChatPath && ChatPathUtil.isChatMessagesPath(chatPath);
		boolean isChatFilesRoot = !isChatPath && !isChatMessagesRoot && ChatPathUtil.isChatFilePath(chatPath);

		if (isChatPath || isChatMessagesRoot || isChatFilesRoot)
		{
			long fromDate = 0;
			long toDate = System.currentTimeMillis();
			if (pFilter instanceof GwsFileFilter)
			{
				String dateFrom = "";
				String dateTo = "";
				SqlFilterGroup filterGroup = ((GwsFileFilter) pFilter).getCustomFilter();
				// Unlike the Office 365 listing, the date range here comes from the DIR-type
				// filter.
				SqlFilter sqlFilter = filterGroup != null ? filterGroup.getFilterByType(Constant.TYPE.DIR.ordinal()) : null;
				if (sqlFilter instanceof AbstractSqlFilter && sqlFilter.isActive())
				{
					dateFrom = ((AbstractSqlFilter) sqlFilter).getDateFrom();
					dateTo = ((AbstractSqlFilter) sqlFilter).getDateTo();
				}

				fromDate = !dateFrom.isEmpty() ? parseDateMillis(dateFrom) : fromDate;
				toDate = !dateTo.isEmpty() ? parseDateMillis(dateTo) + 86400000L - 1 : toDate;
			}

			if ("Current".equals(pJobId))
			{
				ArrayList<String> jobNameList = cloudBasic.listJobNames(true);
				if (jobNameList.size() <= 1)
				{
					throw new RuntimeException("No available job");
				}
				Collections.sort(jobNameList, JOB_NAME_COMPARATOR);

				pJobId = jobNameList.get(1);
			}

			String jobId = pJobId != null ? pJobId.replace("-", "") : null;

			DatabaseBackupFileIterator biCollection = null;
			try
			{
				if (isChatPath)
				{
					// Only paged chat paths use offset and limit; the roots are read whole.
					biCollection = cloudBasic.openChatPaged(pSearchPath, jobId, pOffset, pLimit, fromDate, toDate);
				}
				else
				{
					biCollection = cloudBasic.openChat(pSearchPath, jobId, fromDate, toDate);
				}

				List<BackupFile> files = new ArrayList<>();
				biCollection.forEachRemaining(files::add);
				// The total is the number of entries read, so for a paged chat it is the page
				// size, not the full count.
				return new PagedBackupFileResult(files, files.size());
			}
			finally
			{
				if (biCollection != null)
				{
					biCollection.refresh();
				}
			}
		}

		// Non-chat GWS paths use the job ref as given, with no "Current" resolution or hyphen
		// removal, and exclude incomplete files.
		return cloudBasic.listPage(pJobId, pSearchPath, pFilter, pOffset, pLimit, pSqlColName, false);
	}
}

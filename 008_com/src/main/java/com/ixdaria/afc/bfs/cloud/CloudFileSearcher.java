package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Walks backup job trees and fills the directory and file caches with entries that match the
 * filter.
 */
public class CloudFileSearcher implements BfsConstants
{
    private static final String INFO_PROPERTY = System.getProperty("com.ixdaria.afc.bfs.BackupFileSearcher.info");
    private static final boolean INFO_ENABLED = "true".equalsIgnoreCase(INFO_PROPERTY);
    
	private int searchMode = 1;
	private BackupFileFilter filter;
	private String rootPath;
	private String pathPattern;
	private String targetPath;
	private String ownerName;
	private String backupJobLimit;
	private String searchOption;
    private String appType = "";
	private ArrayList<CloudFileItem> jobList;
	private BlockDB dirCache;
	private BlockDB fileCache;
	private CloudBackupFileIndex searchSource;
    private ArrayList<String> visitedPaths;
    /**
     * Marks the separator as not known yet; getSeparator sets it on first use.
     */
    private static char NO_SEPARATOR = 0;
    private char separator = NO_SEPARATOR;
    private Sleeper stopFlag = new Sleeper();
    private String backupJob = null;
    
	public CloudFileSearcher(CloudBackupFileIndex searchSource,
            String rootPath,
            String pathPattern,
            String targetPath,
            String ownerName,
            BackupFileFilter filter,
            int searchMode,
            String backupJobLimit,
            String backupJob, 
            ArrayList<CloudFileItem> jobList,
            BlockDB fileCache,
            BlockDB dirCache,
            String searchOption)
	{
		this.searchSource = searchSource;
		this.rootPath = rootPath;
		this.pathPattern = pathPattern;	
		this.targetPath = targetPath;
		this.ownerName = ownerName;
		this.filter = filter;
		this.searchMode = searchMode;
		this.backupJobLimit = backupJobLimit;
		this.backupJob = backupJob;
		this.jobList = jobList;
		this.fileCache = fileCache;
		this.dirCache = dirCache;
		this.searchOption = searchOption;
		appType = filter.getBackupType();
        visitedPaths = new ArrayList<String>(); 
	}

	/**
	 * Needs at least 18 characters; shorter input is returned as it is. A space is inserted at
	 * index 10, which shifts the rest, and then characters 11, 14 and 17 are replaced.
	 */
	private static String formatTimestamp(String timestamp)
	{
		StringBuffer buf = new StringBuffer(timestamp);
		if (timestamp.length() < 18) { return timestamp; }

		buf.insert(10, ' ');
		buf.setCharAt(11, '(');
		buf.setCharAt(14, ':');
		buf.setCharAt(17, ')');

		return buf.substring(0, 18);
	}
	
	/**
	 * Copies the list and takes its last element; an empty list gives "".
	 */
	private String getLastJobName()
	{
		if (jobList.size() == 0) { return ""; }

		ArrayList tmpList = new ArrayList(jobList);
		CloudFileItem job = (CloudFileItem) tmpList.get(tmpList.size() - 1);
		return job.getJobName();
	}
	
	/**
	 * Strips only the wildcards that the match type already implies: both ends for contains, the
	 * start for endWith, the end for startWith.
	 */
	private String trimWildcard(String path, String matchType)
	{
		if (path.length() <= 0) { return new String (""); }

		if ("contains".equals(matchType) || "containsMatchCase".equals(matchType))
		{
			if (path.charAt(0) == '*') { path = path.substring(1); }

			if (path.length() > 0 && path.charAt(path.length() - 1) == '*') { path = path.substring(0, path.length() - 1); }
		}
		else if ("endWith".equals(matchType) || "endWithMatchCase".equals(matchType))
		{
			// The path is non-empty here, so charAt(0) is in range.
			if (path.charAt(0) == '*') { path = path.substring(1); }
		}
		else if ("startWith".equals(matchType) || "startWithMatchCase".equals(matchType))
		{
			if (path.charAt(path.length() - 1) == '*') { path = path.substring(0, path.length() - 1); }
		}

		return path;
	}
	
	public boolean search(Locale locale)
	{
		String lastJobName = getLastJobName();		
		filter.setPattern(trimWildcard(filter.getPattern(), filter.getMatchType()));

		// Mode 1 searches jobs newer than the limit plus Current, mode 3 one named job, and mode 2
		// every job.
		if (searchMode == 1)
		{
			String tmpBackupJobLimit = backupJobLimit;
			if ("".equals(tmpBackupJobLimit)) { tmpBackupJobLimit = "Current"; }
								
			List list = searchSource.listAvailableBackupJobs();
			// Reverse order puts the newest job first, so the loop can return at the limit.
			Collections.sort(list, stringIgnoreCaseReverseOrder);
			Iterator it = list.iterator();
			while (it.hasNext())
			{
				String jobName = it.next().toString();
				// stop at the first job that is not later than the limit
				if (! "Current".equals(jobName) && jobName.compareTo(tmpBackupJobLimit) <= 0) { return true; }
			
				BackupFileCursor bfc = searchSource.getJobCursor(jobName);
				try
				{
					searchDirectory(bfc, tmpBackupJobLimit, jobName, locale, lastJobName, "");
				}
				finally
				{
					// Every cursor is closed, even when the search throws.
					bfc.close();
				}
			}
			return true;
		}
		else if (searchMode == 3)
		{			
			if (targetPath == null || targetPath.length() == 0) { return true; }
			BackupFileCursor bfc = searchSource.getJobCursor(targetPath);
			try
			{
				searchDirectory(bfc, "", targetPath, locale, lastJobName, "");
			}
			finally
			{
				bfc.close();
			}			
		}
		
		// Support search by all filter (All Version)
		else if (searchMode == 2)
		{
			List list = searchSource.listAvailableBackupJobs();
			Collections.sort(list, stringIgnoreCaseReverseOrder);
			
			Iterator it = list.iterator();
			while (it.hasNext())
			{
				String jobName = it.next().toString();					
				BackupFileCursor bfc = searchSource.getJobCursor(jobName);
				try
				{
					searchDirectory(bfc, "", jobName, locale, lastJobName, "");
				}
				finally
				{
					bfc.close();
				}
			}			
		}
		return true;
	}
	
	/**
	 * Recursive walk; matching entries that share a name go into one batch, and each batch is
	 * flushed before the next one starts.
	 */
	private void searchDirectory(BackupFileCursor bfc, String tmpBackupJobLimit, String jobName, Locale locale,
            String startPath, String currentPath)
    {
		if (bfc == null) { return; }

		BackupFileBatch<BackupFile> dirList = new BackupFileBatch<BackupFile>(nameOrder);
		
		String pre = "";
		while (bfc.hasNext() && ! isCancelled())
		{
			BackupFile bf = bfc.nextBackupFile();
			if (bf == null) { continue; }

			boolean isDirOutList = false;
			if (filter.isFileType("toFile") && bf.isDir())
				isDirOutList = true;

			// && binds tighter than ||, so the toDir check applies only to files, and the other
			// conditions skip the entry in every mode.
			if (filter.isFileType("toDir") && bf.isFile() || bf.isChecksumPairFile() || bf.isLinkChecksumFile() || bf.isDeltaConfigFile() || ! bf.isCompleted() || ! bf.shouldBeListed()) { continue; }

			if (! "".equals(startPath))
			{
				//[isDirOutList|isOutList]
				boolean[] resultArr = matchPath(bf, startPath, currentPath);
				// Index 1 means the entry is outside the start path; index 0 means it is a
				// directory on the way to the start path.
				if (resultArr[1]) { continue; }
				isDirOutList = resultArr[0];
			}

			if (! isDirOutList)
			{
				boolean isMatchFilter = false;
				if (filter.isFileType("toDir"))
				{
					if (bf.isDir())
					{
						if (startPath.equals(bf.getFullPath())) { isMatchFilter = false; }
						else { isMatchFilter = filter.accepts(bf); }
					}
				}
				else if (filter.isFileType("toFileDir") && bf.isDir() && startPath.equals(bf.getFullPath())) { isMatchFilter = false; }
				else if (filter.isFileType("toFile") && bf.isDir()) { isMatchFilter = false; }
				else isMatchFilter = filter.accepts(bf);
				if (isMatchFilter)
				{
					String key = bf.getName();

					// Exchange MAPI directories are grouped by display name rather than raw name.
					if (bf.isDir() && "Microsoft Exchange Mail (MAPI)".equals(appType))
					{
						key = getMapiDisplayName(bf);
					}

					if (key == null || key.length() == 0) { key = bf.getFullPath(); }

					// versions of the same entry are collected into one batch
					if (key.equals(pre))
					{
						dirList.add(bf);
					}
					else
					{
						flushBatch(dirList, currentPath, tmpBackupJobLimit, locale);

						pre = key;
						dirList.clear();
						dirList.add(bf);
					}
				}
			}

			if (bf.isDir())
			{				
				String fullPath = bf.getFullPath();
                // Visited targets stop loops through directory links; only link targets are
                // recorded.
                if (! visitedPaths.contains(fullPath)) 
                {
                    String newCurrentPath = currentPath;
                    if (bf.isFileSystemObjectToDir()) {
                        fullPath = bf.getFileSystemObjectTargetPath();                        
                        visitedPaths.add(fullPath);
                        if (newCurrentPath.length() == 0) { 
                            newCurrentPath = bf.getFullPath();
                        }
                    } else {
                        newCurrentPath = appendPath(bf, newCurrentPath, fullPath);
                    }
                    			 
    				BackupFileCursor bfc2 = searchSource.getDirCursor(jobName, fullPath, null);
                    try
                    {
                        searchDirectory(bfc2, tmpBackupJobLimit, jobName, locale, startPath, newCurrentPath);
                    }
                    finally
                    {
                        bfc2.close();
                    }
                }
			}
		}

		// Writes out the last batch, which no name change has flushed.
		flushBatch(dirList, currentPath, tmpBackupJobLimit, locale);
		dirList.clear();
	}

	//[isDirOutList|isOutList]
	private boolean[] matchPath(BackupFile bf, String startPath, String parentPath)
	{
		boolean[] resultArr = new boolean[2];
		char sep = getSeparator(startPath);

		String startDir = startPath;
		if (startDir.length() != 0 && startDir.charAt(startDir.length() - 1) != sep)
		{
			startDir += sep;
		}

		char bfsep = getSeparator(bf.getFullPath());
		if (bf.getFullPath().indexOf(bfsep) < 0)
		{
			bfsep = sep;
		}
		
		String path = bf.getFullPath();
		if (parentPath.length() > 0)
		{
		    path = parentPath;
		}

		if (path.length() == 0 || (path.charAt(path.length() - 1) != bfsep))
		{
			path += bfsep;
		}

		// Backslash paths are compared without case.
		if (bfsep == '\\')
		{
			path = path.toLowerCase();
			startDir = startDir.toLowerCase();	
		}

		if (bf.isDir())
		{
			if (path.length() <= startPath.length())
			{
				resultArr[0] = true;
				
				// Match certain key item for the chosen directory and all it's sub
				if (startDir.indexOf(path) == -1) { resultArr[1] = true; }

			}
			else
			{
				if (path.indexOf(startDir) == -1)
				{
					resultArr[1] = true;
				}
			}
		}
		else
		{
			if (path.indexOf(startDir) == -1)
			{
				resultArr[1] = true;
			}
		}
		return resultArr;
	}

	/**
	 * In a batch the first version is current and later ones are logically deleted. With a job
	 * limit only the first version at or before the limit is cached.
	 */
	private void flushBatch(BackupFileBatch<BackupFile> dirList, String currentPath, String tmpBackupJobLimit, Locale locale)
	{
		boolean isLogicallyDeleted = false;

		boolean first = true;
		Iterator it = dirList.iterator();
		while (it.hasNext() && ! isCancelled())
		{
			BackupFile bataFile = (BackupFile) it.next();
			BackupFile bf = new BackupFile(bataFile);			

			// every entry after the first one of a batch is marked as logically deleted
			if (first)
			{
				isLogicallyDeleted = false;
				first = false;
			}
			else
			{
				isLogicallyDeleted = true;
			}

			boolean isSpecificVersion = tmpBackupJobLimit.length() > 0;

			if (isSpecificVersion)
			{
				String backupJob = bf.getBackupJob();
				
				// Job names compare as strings, so "Current" is exempt from the limit explicitly.
				if (backupJob.compareTo(tmpBackupJobLimit) > 0 && ! backupJob.equals("Current"))
				{ continue; }
			}

			if (bf.isDir())
			{
				if (dirCache != null)
				{
					CloudFileSearcher$SearchDirBean searchBean = new CloudFileSearcher$SearchDirBean(bf, appendPath(bf, currentPath, bf.getFullPath()));
					searchBean.setLogicallyDeleted(isLogicallyDeleted);
					CloudFileSearcher$SearchFileKey key = new CloudFileSearcher$SearchFileKey(bf, appType);

					// The first directory cached under a key wins; later duplicates are only
					// logged when info is enabled.
					if (!dirCache.containsKey(key)) { dirCache.insert(key, searchBean); }
					
					else if (INFO_ENABLED) {
	                    System.out.println("To add backup file: " +
	                            "key = " + key.getKey() +
	                            ", in job = " + bf.getInBackupJob() +
	                            ", backup by job = " + bf.getBackupJob() +
	                            ", full path = " + bf.getFullPath());
	                    for (Iterator itr = dirCache.iterator(); itr.hasNext();) {
	                        CloudFileSearcher$SearchDirBean dirBean = (CloudFileSearcher$SearchDirBean) itr.next();
	                        BackupFile backupFile = dirBean.getBackupFile();	                        
	    				    CloudFileSearcher$SearchFileKey searchKey = new CloudFileSearcher$SearchFileKey(backupFile, appType); 
	                        System.out.println("Search File Key :" + searchKey.getKey());
	                    }
	                }
				}
			}
			else
			{
				if (fileCache != null)
				{
					CloudFileSearcher$SearchFileBean searchFileBean = new CloudFileSearcher$SearchFileBean(locale, ownerName, bf, appendPath(bf, currentPath, bf.getFullPath()));
					searchFileBean.setLogicallyDeleted(isLogicallyDeleted);
					CloudFileSearcher$SearchFileKey key = new CloudFileSearcher$SearchFileKey(bf, appType);
					// File entries are inserted every time; what happens to duplicate keys depends
					// on the cache.
					fileCache.insert(key, searchFileBean);
				}        		
			}
			if (isSpecificVersion)
			{
			    break;
			}
		}
	}

	private static String getMapiDisplayName(BackupFile bf)
	{
		String name = null;
		String etype = bf.getExtType();
		if ("USER_TYPE".equals(etype))
		{
			name = MAPIExMessageBackupManager.getUserDisplayName(bf.getDisplayName(), bf.getExMailId());
		}
		else if ("MAILBOX_DATABASE_TYPE".equals(etype)||
			"PUBLIC_FOLDER_MAILBOX_TYPE".equals(etype)||
			"PUBLIC_FOLDER_DATABASE_TYPE".equals(etype))
		{
			name = bf.getDisplayName();
		}

		if (name == null || "".equals(name))
		{
			name = FileUtil.getFileName(bf.getFullPath());
		}

		// folder names may contain special separator characters
		return MAPINodes.convertSpecialSeparatorCharToNormal(name);
	}

	private String appendPath(BackupFile bf, String path, String fullPath)
	{
		// An empty path stays empty, so a top-level entry has no appended path.
		if (path.length() > 0)
		{
			path += getSeparator(fullPath) + bf.getName();
		}
		return path;
	}
	
	private char getSeparator(String origPath)
    {
        // the separator is determined once from the first path and then reused
        if (separator == NO_SEPARATOR)
        {
            // A path with no leading slash, no backslash and no drive colon at index 1 is taken to
            // use '/'. Paths of two characters or fewer go to FileUtil instead.
            if (! origPath.startsWith("/") && origPath.indexOf("\\") < 0 && origPath.length() > 2 && origPath.charAt(1) != ':') {
                separator = '/';
            } else {
                separator = FileUtil.getFileSeparator(origPath);
            }
        }
        return separator;
    }
	
    /**
     * To check if the process is cancelled or not
     */
    public boolean isCancelled()
    {
        return stopFlag.isStopped();
    }

    public void resetCancel()
    {
        stopFlag.reset();
    }
}

/*
 * Searches a cloud backup file index for entries that a BackupFileFilter accepts and records the
 * hits in two BlockDB tables, one for directories and one for files. search picks the backup jobs
 * according to the search mode and opens a cursor for each. searchDirectory walks that cursor
 * depth first, opening a new cursor for each subdirectory it descends into. Neighbouring hits with
 * the same name are gathered into a batch, which flushBatch turns into SearchDirBean or
 * SearchFileBean rows under SearchFileKey keys. The visited-path list, the separator and the
 * cancel flag live on the instance and are shared by every call within a search.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupJobRef;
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
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.adt.ByteStream;
import lombok.SneakyThrows;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.TimeZone;
import com.ixdaria.cbs.UrlCodec;

public class CloudFileSearcher implements BfsConstants
{
    /**
     * When this system property is "true", flushBatch prints the table's keys whenever a directory
     * key is already present.
     */
    private static final String INFO_PROPERTY = System.getProperty("com.ixdaria.afc.bfs.BackupFileSearcher.info");
    private static final boolean INFO_ENABLED = "true".equalsIgnoreCase(INFO_PROPERTY);
    
	/**
	 * 1 searches the jobs later than backupJobLimit, 2 searches every job, 3 searches only the job
	 * named by targetPath; any other value searches nothing.
	 */
	private int searchMode = 1;
	private BackupFileFilter filter;
	private String rootPath;
	private String pathPattern;
	private String targetPath;
	private String ownerName;
	/**
	 * Used only in mode 1, where an empty value is treated as "Current".
	 */
	private String backupJobLimit;
	private String searchOption;
    private String appType = "";
	private ArrayList<BackupJobRef> jobList; // CloudFileItem -> built afc.bfs.BackupJobRef (the backup jobs searched)
	private BlockDB dirCache;
	private BlockDB fileCache;
	private CloudBackupFileIndex searchSource;
    /**
     * Paths of links and their targets that have already been walked; the list lasts as long as
     * the searcher, across every job it searches.
     */
    private ArrayList<String> visitedPaths;
    private static char NO_SEPARATOR = 0;
    /**
     * Set by the first getSeparator call and reused for every later path.
     */
    private char separator = NO_SEPARATOR;
    /**
     * isCancelled polls this flag; the walk loops stop early when it reports stopped, keeping the
     * rows already inserted.
     */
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
            ArrayList<BackupJobRef> jobList,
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
		// The filter supplies the backup set type, which switches on MAPI display naming.
		appType = filter.getBackupType();
        visitedPaths = new ArrayList<String>(); 
	}

	private static String formatTimestamp(String timestamp)
	{
		StringBuffer buf = new StringBuffer(timestamp);
		// Strings shorter than 18 characters are returned unchanged.
		if (timestamp.length() < 18) { return timestamp; }

		// Inserting a space at index 10 shifts the rest right; the characters at 11, 14 and 17
		// then become '(', ':' and ')', and the result is cut to 18 characters.
		buf.insert(10, ' ');
		buf.setCharAt(11, '(');
		buf.setCharAt(14, ':');
		buf.setCharAt(17, ')');

		return buf.substring(0, 18);
	}
	
	private String getLastJobName()
	{
		if (jobList.size() == 0) { return ""; }

		// Takes the last entry of a copy of jobList; an empty list gives an empty name.
		ArrayList tmpList = new ArrayList(jobList);
		BackupJobRef job = (BackupJobRef) tmpList.get(tmpList.size() - 1);
		return job.getName(); // getJobName -> BackupJobRef.getName (the job's name)
	}
	
	private String trimWildcard(String path, String matchType)
	{
		// Strips only the wildcard that the match type implies: "*abc*" becomes "abc" for
		// contains, "abc*" for endWith and "*abc" for startWith; other match types keep the
		// pattern as it is.
		if (path.length() <= 0) { return new String (""); }

		if ("contains".equals(matchType) || "containsMatchCase".equals(matchType))
		{
			if (path.charAt(0) == '*') { path = path.substring(1); }

			if (path.length() > 0 && path.charAt(path.length() - 1) == '*') { path = path.substring(0, path.length() - 1); }
		}
		else if ("endWith".equals(matchType) || "endWithMatchCase".equals(matchType))
		{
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
		// The name of the last job in jobList becomes the start path that limits every walk below.
		String lastJobName = getLastJobName();		
		// The filter's pattern is rewritten in place before any cursor is read.
		filter.setPattern(trimWildcard(filter.getPattern(), filter.getMatchType()));

		if (searchMode == 1)
		{
			String tmpBackupJobLimit = backupJobLimit;
			if ("".equals(tmpBackupJobLimit)) { tmpBackupJobLimit = "Current"; }
								
			List list = searchSource.listAvailableBackupJobs();
			// The job names are sorted with stringIgnoreCaseReverseOrder before walking.
			Collections.sort(list, stringIgnoreCaseReverseOrder);
			Iterator it = list.iterator();
			while (it.hasNext())
			{
				// Example: with limit "B" and jobs arriving as C, B, A, job C is walked and the
				// method returns at B.
				String jobName = it.next().toString();
				// stop at the first job that is not later than the limit
				if (! "Current".equals(jobName) && jobName.compareTo(tmpBackupJobLimit) <= 0) { return true; }
			
				// Each job gets its own cursor, closed in finally even if the walk throws; passing
				// the limit on means each batch keeps a single version.
				BackupFileCursor bfc = searchSource.listFiles(jobName, rootPath, (BackupFileFilter) null, ""); // getJobCursor -> the index's cursor of a job's entries under the search root
				try
				{
					searchDirectory(bfc, tmpBackupJobLimit, jobName, locale, lastJobName, "");
				}
				finally
				{
					bfc.close();
				}
			}
			return true;
		}
		else if (searchMode == 3)
		{			
			// Mode 3 passes targetPath to listFiles as the job and uses an empty limit, so every
			// version is kept; an empty or null targetPath searches nothing.
			if (targetPath == null || targetPath.length() == 0) { return true; }
			BackupFileCursor bfc = searchSource.listFiles(targetPath, rootPath, (BackupFileFilter) null, "");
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
			// Mode 2 walks every job with an empty limit, so every version in each batch is
			// stored.
			List list = searchSource.listAvailableBackupJobs();
			Collections.sort(list, stringIgnoreCaseReverseOrder);
			
			Iterator it = list.iterator();
			while (it.hasNext())
			{
				String jobName = it.next().toString();					
				BackupFileCursor bfc = searchSource.listFiles(jobName, rootPath, (BackupFileFilter) null, ""); // getJobCursor -> the index's cursor of a job's entries under the search root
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
		// The method returns true in every mode, whether or not anything was found or the search
		// was cancelled.
		return true;
	}
	
	private void searchDirectory(BackupFileCursor bfc, String tmpBackupJobLimit, String jobName, Locale locale,
            String startPath, String currentPath)
    {
		// A null cursor is ignored.
		if (bfc == null) { return; }

		// Holds the versions of the current name until a different name arrives; the batch is
		// ordered by nameOrder.
		BackupFileBatch<BackupFile> dirList = new BackupFileBatch<BackupFile>(nameOrder);
		
		// Key of the batch being collected; it starts empty, so a hit with a non-empty key opens a
		// new batch.
		String pre = "";
		while (bfc.hasNext() && ! isCancelled())
		{
			BackupFile bf = bfc.nextBackupFile();
			if (bf == null) { continue; }

			boolean isDirOutList = false;
			// With toFile, directories are kept out of the hits but are still descended into
			// below.
			if (filter.isFileType("toFile") && bf.isDir())
				isDirOutList = true;

			// && binds before ||, so only the file test depends on toDir. Checksum pair, link
			// checksum and delta config files, incomplete entries and unlisted entries are skipped
			// under every filter type and are never descended into.
			if (filter.isFileType("toDir") && bf.isFile() || bf.isChecksumPairFile() || bf.isLinkChecksumFile() || bf.isDeltaConfigFile() || ! bf.isCompleted() || ! bf.shouldBeListed()) { continue; }

			// With a start path, matchPath can drop the entry entirely or keep it only for
			// descent.
			if (! "".equals(startPath))
			{
				//[isDirOutList|isOutList]
				boolean[] resultArr = matchPath(bf, startPath, currentPath);
				if (resultArr[1]) { continue; }
				isDirOutList = resultArr[0];
			}

			if (! isDirOutList)
			{
				boolean isMatchFilter = false;
				// Under toDir and toFileDir, the entry whose path equals startPath is refused.
				// toDir sends only directories to the filter, toFile refuses directories, and
				// everything else is decided by filter.accepts.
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
					// The batch key is the entry name, or the MAPI display name for directories of
					// an Exchange MAPI set, or the full path when that name is empty.
					String key = bf.getName();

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
						// A new key flushes the previous batch before starting its own. Only
						// adjacent entries with equal keys are grouped, so the cursor's order
						// decides which entries count as versions.
						flushBatch(dirList, currentPath, tmpBackupJobLimit, locale);

						pre = key;
						dirList.clear();
						dirList.add(bf);
					}
				}
			}

			// Every directory is descended into, whether it matched or not, unless its path is
			// already in visitedPaths.
			if (bf.isDir())
			{				
				String fullPath = bf.getFullPath();
                if (! visitedPaths.contains(fullPath)) 
                {
                    String newCurrentPath = currentPath;
                    // A link to a directory records both its own path and its target, then lists
                    // the target. When no display path is set yet, the link's own path becomes the
                    // display path for the hits under it.
                    if (bf.isFileSystemObjectToDir()) {
                        visitedPaths.add(fullPath);
                        fullPath = bf.getFileSystemObjectTargetPath();                        
                        visitedPaths.add(fullPath);
                        if (newCurrentPath.length() == 0) { 
                            newCurrentPath = bf.getFullPath();
                        }
                    } else {
                        // For other directories, the display path grows by this entry's name only
                        // once it is non-empty, so at the top level it stays empty.
                        newCurrentPath = appendPath(bf, newCurrentPath, fullPath);
                    }
                    			 
    				// Lists the subdirectory in the same job and recurses; the child cursor is
    				// closed in finally.
    				BackupFileCursor bfc2 = searchSource.listFiles(jobName, fullPath, (BackupFileFilter) null, ""); // getDirCursor -> the same cursor for the entries under a folder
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

		// The loop leaves the last batch pending, so it is flushed here.
		flushBatch(dirList, currentPath, tmpBackupJobLimit, locale);
		dirList.clear();
	}

	//[isDirOutList|isOutList]
	private boolean[] matchPath(BackupFile bf, String startPath, String parentPath)
	{
		// Element 0 hides the entry from the hits but keeps it for descent; element 1 drops it
		// entirely.
		boolean[] resultArr = new boolean[2];
		// getSeparator is cached after its first call, so this call and the one for bfsep below
		// return the same character.
		char sep = getSeparator(startPath);

		String startDir = startPath;
		// The trailing separator keeps a directory "/ab" from matching a start directory "/a".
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
		// Inside a link, the display path replaces the real path for the prefix tests.
		if (parentPath.length() > 0)
		{
		    path = parentPath;
		}

		if (path.length() == 0 || (path.charAt(path.length() - 1) != bfsep))
		{
			path += bfsep;
		}

		// Paths that use backslashes are compared without regard to case.
		if (bfsep == '\\')
		{
			path = path.toLowerCase();
			startDir = startDir.toLowerCase();	
		}

		// Example with start path /a/b: directory /a gives "/a/", which is not longer than "/a/b"
		// and is a prefix of "/a/b/", so it is hidden but walked. /c is dropped. /a/b/x passes
		// because it starts with "/a/b/".
		if (bf.isDir())
		{
			if (path.length() <= startPath.length())
			{
				resultArr[0] = true;
				
				// Match certain key item for the chosen directory and all it's sub
				if (! startDir.startsWith(path)) { resultArr[1] = true; }

			}
			else
			{
				if (! path.startsWith(startDir))
				{
					resultArr[1] = true;
				}
			}
		}
		else
		{
			// Files pass only when their path lies under the start directory.
			if (! path.startsWith(startDir))
			{
				resultArr[1] = true;
			}
		}
		return resultArr;
	}

	private void flushBatch(BackupFileBatch<BackupFile> dirList, String currentPath, String tmpBackupJobLimit, Locale locale)
	{
		boolean isLogicallyDeleted = false;

		boolean first = true;
		Iterator it = dirList.iterator();
		while (it.hasNext() && ! isCancelled())
		{
			BackupFile bataFile = (BackupFile) it.next();
			// Each row gets its own copy of the BackupFile.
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

			// A non-empty limit, as in mode 1, means at most one version per batch is stored.
			boolean isSpecificVersion = tmpBackupJobLimit.length() > 0;

			if (isSpecificVersion)
			{
				String backupJob = bf.getBackupJob();
				
				// Versions later than the limit, other than Current, are skipped, and the next
				// version counts as the first again. Example: a batch with jobs J3, J2, J1 and
				// limit J2: J3 is skipped, J2 is stored as not deleted, and the loop stops.
				if (backupJob.compareTo(tmpBackupJobLimit) > 0 && ! backupJob.equals("Current"))
				{ first = true; continue; }
			}

			if (bf.isDir())
			{
				// A null cache turns off recording of directories.
				if (dirCache != null)
				{
					SearchDirBean searchBean = new SearchDirBean(bf, appendPath(bf, currentPath, bf.getFullPath()));
					searchBean.setLogicallyDeleted(isLogicallyDeleted);
					SearchFileKey key = new SearchFileKey(bf, appType);

					// A key already present keeps its first row. Non-link directory keys carry no
					// job, so every version of such a directory maps to the same key.
					if (dirCache.getValue(key) == null) { dirCache.insert(key, searchBean); } // containsKey -> the table's getValue (null when no row)
					
					else if (INFO_ENABLED) {
	                    // Debug dump of the new key and of every key rebuilt from the table's
	                    // rows.
	                    System.out.println("To add backup file: " +
	                            "key = " + key.getKey() +
	                            ", in job = " + bf.getInBackupJob() +
	                            ", backup by job = " + bf.getBackupJob() +
	                            ", full path = " + bf.getFullPath());
	                    for (Iterator itr = dirCache.iterator(); itr.hasNext();) {
	                        SearchDirBean dirBean = (SearchDirBean) itr.next();
	                        BackupFile backupFile = dirBean.getBackupFile();	                        
	    				    SearchFileKey searchKey = new SearchFileKey(backupFile, appType); 
	                        System.out.println("Search File Key :" + searchKey.getKey());
	                    }
	                }
				}
			}
			else
			{
				if (fileCache != null)
				{
					// File rows are inserted without a presence check; their keys include the
					// backup-by job.
					SearchFileBean searchFileBean = new SearchFileBean(locale, ownerName, bf, appendPath(bf, currentPath, bf.getFullPath()));
					searchFileBean.setLogicallyDeleted(isLogicallyDeleted);
					SearchFileKey key = new SearchFileKey(bf, appType);
					fileCache.insert(key, searchFileBean);
				}        		
			}
			if (isSpecificVersion)
			{
			    // Only the first version within the limit is stored.
			    break;
			}
		}
	}

	private static String getMapiDisplayName(BackupFile bf)
	{
		String name = null;
		String etype = bf.getExtType();
		// Users are named through the Exchange backup manager from their display name and mail id,
		// and mailbox and public folder databases use their display name. Any other type, or an
		// empty result, falls back to the last path element.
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
		// An empty path stays empty; otherwise fullPath's separator and the entry name are
		// appended, so "/l" with entry x gives "/l/x".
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
            // A path with no leading slash, no backslash, more than two characters and no ':' at
            // index 1 is taken as a '/' path; any other path, such as "C:\x" or "/x", is left to
            // FileUtil.getFileSeparator.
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
        // Clears the stop flag so the same searcher can run again; visitedPaths is not cleared.
        stopFlag.reset();
    }

	// The search cache entries (dirCache/fileCache rows), as the twin 006 afc.bfs.basic.BackupFileSearcher$SearchFileKey/$SearchFileBean/$SearchDirBean
	// hold them; nested, as the search explorer imports them (CloudFileSearcher.SearchFileKey, ...). MAPI names via getMapiDisplayName (twin getMapiName).
	public static class SearchFileKey extends IBptree$SimpleKey
	{
		/**
		 * These fields mirror the key string and are rebuilt from it by parseKey.
		 */
		private String fileName;
		private long backupByJob;
		private boolean isDir = false;
		private boolean isFileSystemObjectToDir = false;
		private String fullPath;

		public SearchFileKey()
		{
		}

		public SearchFileKey( SearchFileKey key )
		{
			super(key);
			fileName = key.fileName;
			backupByJob = key.backupByJob;
			isDir = key.isDir;
			isFileSystemObjectToDir = key.isFileSystemObjectToDir;
			fullPath = key.fullPath;
		}

		/**
		 * fullPath and fileName come from the entry; for a named directory in an Exchange MAPI
		 * set, both become the MAPI display name.
		 */
		public SearchFileKey( BackupFile backupFile, String backupSetType )
		{
			this.fullPath = backupFile.getFullPath();

			if ( backupFile.getName() == null || backupFile.getName().length() == 0 )
			{
				fileName = backupFile.getFullPath();
			}
			else
			{
				fileName = backupFile.getName();
				if ( backupFile.isDir() && "Microsoft Exchange Mail (MAPI)".equals(backupSetType) )
				{
					fileName = getMapiDisplayName(backupFile);
					fullPath = getMapiDisplayName(backupFile);
				}
			}
			this.backupByJob = backupFile.getLongBackupJob();
			this.isDir = backupFile.isDir();
			this.isFileSystemObjectToDir = backupFile.isFileSystemObjectToDir();

			// Directories get the maximum job value
			if (this.isDir && !this.isFileSystemObjectToDir)
			{
				this.backupByJob = Long.MAX_VALUE;
			}

			// Example: a file at /a/f with job 10 gets the key "1+/a/f+9223372036854775797". A
			// non-link directory gets the suffix 0, so all of its versions share one key.
			setKey(buildKey());
		}


		/**
		 * Rebuilds the fields from an existing key string.
		 */
		public SearchFileKey( String searchKeyName )
		{
			super(searchKeyName);
			parseKey(searchKeyName);
		}

		public String getFileName()
		{
			return fileName;
		}

		public long getBackupByJob()
		{
			return backupByJob;
		}

		public boolean getIsDir()
		{
			return isDir;
		}

		public boolean getIsFileSystemObjectToDir()
		{
			return isFileSystemObjectToDir;
		}

		public String getFullPath()
		{
			return fullPath;
		}

		@Override
		public int parseBytes( byte[] ab, int iOffset, int iLength )
		{
			int result = super.parseBytes(ab, iOffset, iLength);
			// The base class reads the key string, and the fields are then refilled from it.
			parseKey(super.getKey());
			return result;
		}

		@Override
		public int compareTo( IBptree$IKey obj )
		{
			// The cast is unchecked, so a key of another type throws ClassCastException.
			SearchFileKey that = (SearchFileKey)obj;

			// Equal key strings compare equal; otherwise the full path decides, and for equal
			// paths the larger backup-by job sorts first. Example: comparing job 3 against job 5
			// on one path gives 1, so job 5 comes first.
			int nResult = this.getKey().compareTo(that.getKey());
			if ( nResult == 0 )
			{
				return nResult ;
			}
			nResult = this.fullPath.compareTo( that.getFullPath() );
			if ( nResult != 0 )
			{
				return nResult ;
			}
			if ( that.getBackupByJob() > this.backupByJob )
			{
				return 1;
			}
			else if ( that.getBackupByJob() == this.backupByJob )
			{
				return 0;
			}
			else
			{
				return -1;
			}

		}

		@Override
		public SearchFileKey clone()
		{
			return copy();
		}

		@Override
		public SearchFileKey copy()
		{
			return new SearchFileKey(this);
		}

		// Key format: <"0" for directory, "1" otherwise>+<full path>+<Long.MAX_VALUE - backupByJob>
		private String buildKey()
		{
			String str = isDir ? "0" : "1";
			str += '+';
			str += fullPath;
			str += '+';
			// Subtracting from Long.MAX_VALUE makes newer jobs give smaller numbers; parseKey
			// reverses the subtraction.
			str += new Long(Long.MAX_VALUE-backupByJob).toString();
			return str;
		}

		private void parseKey( String key )
		{
			// Splitting at the first and last '+' keeps a path that contains '+' intact, because
			// the type digit and the number contain none.
			int posA = key.indexOf('+');
			int posB = key.lastIndexOf('+');
			isDir = key.substring(0, posA).equals("0");
			fullPath = key.substring(posA+1, posB);
			fileName = PlatformFileUtil.getParentPath(fullPath);
			backupByJob = Long.MAX_VALUE-Long.parseLong(key.substring(posB+1));
		}    
	}

	/**
	 * Table row for a file hit: it wraps a BackupFile together with selection and deletion state,
	 * plus getters that format sizes, dates and mail fields for display.
	 */
	public static class SearchFileBean extends IBptree$SimpleValue implements com.ixdaria.afc.db.bdb2.IBptree$IValue // a v10 table row, as BackupFile
	{
		/**
		 * Time zone id used by the date getters; the searcher passes ownerName here.
		 */
		protected String timezone;
		protected BackupFile backupFile;
		private boolean selected;
		private String name;
		/**
		 * Data size captured when the bean is built.
		 */
		private long rawSize;
		private boolean logicallyDeleted;
		private Locale locale;
		private String linkPath = "";

		public SearchFileBean()
		{
		}

		/**
		 * Copies field references, so the copy shares the same BackupFile object.
		 */
		public SearchFileBean( SearchFileBean bean )
		{
			super(bean);
			timezone = bean.timezone;
			backupFile = bean.backupFile;
			selected = bean.selected;
			name = bean.name;
			rawSize = bean.rawSize;
			logicallyDeleted = bean.logicallyDeleted;
			locale = bean.locale;
			linkPath = bean.linkPath;
		}

		public SearchFileBean( Locale locale, String timezone, BackupFile backupFile )
		{
			this(locale, timezone, backupFile, "");
		}

		public SearchFileBean( Locale locale, String timezone, BackupFile backupFile, String linkPath )
		{
			this.locale = locale;
			this.timezone = timezone;
			this.backupFile = backupFile;
			selected = false;
			name = backupFile.getName();
			rawSize = backupFile.getDataSize();
			this.linkPath = linkPath;
		}

		public void setBackupFile( BackupFile backupFile )
		{
			this.backupFile = backupFile;
		}

		public BackupFile getBackupFile()
		{
			return backupFile;
		}

		public String getName()
		{
			return name;
		}

		public String getFullPath()
		{
			return backupFile.getFullPath();
		}

		public String getType()
		{
			return backupFile.getType();
		}

		public boolean isBFDeleted()
		{
			boolean b = backupFile.isDeleted();
			// An entry of type "F" with at least one delta made also counts as deleted.
			boolean b1 = backupFile.getType().equals("F") && backupFile.getNumOfDeltaMade()>0;
			return b || b1;
		}

		public boolean isDeleted()
		{
			return isBFDeleted() || logicallyDeleted;
		}

		public void setLogicallyDeleted( boolean logicallyDeleted )
		{
			this.logicallyDeleted = logicallyDeleted;
		}

		public String getTimezone()
		{
			return timezone;
		}

		public String getBackupByJob()
		{
			return backupFile.getBackupJob();
		}

		public String getInBackupJob()
		{
			return backupFile.getInBackupJob();
		}

		public String getInBackupJobAlias()
		{
			return formatTimestamp(backupFile.getInBackupJob());
		}

		public String getFullBackupJob()
		{
			return backupFile.getFullBackupJob();
		}

		public long getRawSize()
		{
			return rawSize;
		}

		public String getSize()
		{
			return NumberUtil.formatSize(backupFile.getDataSize());
		}

		public long getRawOriginalSize()
		{
			return backupFile.getOriginalFileSize();
		}

		public String getOriginalSize()
		{
			if ( backupFile.getOriginalFileSize() == -1 )
				return "-";
			else
				return NumberUtil.formatSize(backupFile.getOriginalFileSize());
		}

		public Date getDateLastModified()
		{
			// The stored last-modified string is parsed as epoch milliseconds.
			return new Date(Long.parseLong(backupFile.getLastModified()));
		}

		public String getLastModified()
		{
			try
			{
				// Any exception falls back to a format call without the time zone argument that
				// prints the zone with (z).
				TimeZone tz = DateUtil.getTimeZone(timezone);
				return DateUtil.format(new Date(Long.parseLong(backupFile.getLastModified())), "yyyy/MM/dd HH:mm", Locale.US, tz);
			}
			catch ( Exception e )
			{
				return DateUtil.format(new Date(Long.parseLong(backupFile.getLastModified())), "yyyy/MM/dd HH:mm (z)", Locale.US);
			}
		}

		public String getZipRatio()
		{
			if ( backupFile.getOriginalFileSize() == -1 )
				return "-";
			else if ( backupFile.getOriginalFileSize() == 0 )
				return "0%";
			else
			{
				// Example: 300 bytes stored of 1000 original gives 100 - 30 = 70, shown as "70%";
				// stored data larger than the original would go negative and is shown as "0%".
				float percentage = 100.0f - ( ( 100.0f * backupFile.getDataSize() ) / backupFile.getOriginalFileSize() );
				if ( percentage < 0 )
					return "0%";
				else
					return Integer.toString( (int) percentage ) + "%";
			}
		}

		public String getZipInfo()
		{
			// Returns the stored size followed by the ratio in brackets, or "[ - ]" when the
			// original size is -1.
			String sOrgSize = getSize();
			if ( backupFile.getOriginalFileSize() == -1 )
			{
				return sOrgSize + " [ - ]";
			}
			else
			{
				String zipRatio = getZipRatio();        
				return sOrgSize + " [" + zipRatio  + "]";
			}
		}

		public String getSentDate()
		{      
			try
			{
				// A date that fails to parse or format is returned as the raw stored string.
				return DateUtil.format(new Date(Long.parseLong(backupFile.getExMailSentDate())),
								  "yyyy-MM-dd (HH:mm:ss)",
								  locale,
								  DateUtil.getTimeZone(timezone));
			}
			catch ( Exception e )
			{
				return backupFile.getExMailSentDate();
			}
		}

		public String getReceivedDate()
		{
			try
			{
				return DateUtil.format(new Date(Long.parseLong(backupFile.getExMailRecievedDate())),
								  "yyyy-MM-dd (HH:mm:ss)",
								  locale,
								  DateUtil.getTimeZone(timezone));
			}
			catch ( Exception e )
			{
				return backupFile.getExMailRecievedDate();
			}
		}

		public String getSubject()
		{
			return backupFile.getExMailSubject();
		}

		public String getFrom()
		{
			return backupFile.getExMailFrom();
		}

		public String getTo()
		{
			return backupFile.getExMailTo();
		}

		public boolean isSelected()
		{
			return selected;
		}

		public void setSelected( boolean selected )
		{
			this.selected = selected;
		}

		public String getDisplayType()
		{
			if ( backupFile.isLinkFile() || backupFile.isLinkChecksumFile() )
			{
				// For links, the display type is the last character of the link target.
				String target = backupFile.getTarget();
				return target.substring( target.length() - 1 );
			}

			return getType();
		}

		public long getRawActOriginalFileSize()
		{
			return Long.parseLong( backupFile.getActualOrgFileSize() );
		}

		public String getActOriginalFileSize()
		{
			// "0" is shown as "-"; any other value must parse as a long.
			if ( "0".equals( backupFile.getActualOrgFileSize() ) )
				return "-";
			else
				return NumberUtil.formatSize( Long.parseLong( backupFile.getActualOrgFileSize() ) );
		}

		/**
		 * The canonical target path of a file system object, or an empty string otherwise.
		 */
		public String getTargetPath()
		{
			if ( backupFile.isFileSystemObject() )
				return backupFile.getFileSystemObjectTargetCanonicalPath();
			else
				return "";
		}
	
		/**
		 * The path to this link.
		 */
		public String getLinkPath()
		{
			return linkPath;
		}

		// IBptree$SimpleValue Overides

		@Override
		public int write( ByteStream stream ) throws BlockDBException
		{
			// The write order must match parseBytes: timezone, selected, name, linkPath,
			// logicallyDeleted, then the BackupFile. locale and rawSize are not stored.
			stream.writeString(timezone);
			stream.writeBoolean(selected);
			stream.writeString(name);
			stream.writeString(linkPath);
			stream.writeBoolean(logicallyDeleted);        
			backupFile.write(stream);

			return stream.getDataSize();
		}

		@Override
		@SneakyThrows
		public int parseBytes( byte[] ab, int iOffset, int iLength )
		{
			StringBuffer sb = new StringBuffer(512);

			int i = iOffset;
			try
			{
				i = StringUtil.readString(ab, i, true, "UTF8", sb);
				this.timezone = sb.toString();

				// Each boolean takes one byte, hence the post-increment.
				selected = NumberUtil.readBoolean(ab, i++);

				i = StringUtil.readString(ab, i, true, "UTF8", sb);
				this.name = sb.toString();
			
				i = StringUtil.readString(ab, i, true, "UTF8", sb);
				linkPath = sb.toString();

				logicallyDeleted = NumberUtil.readBoolean(ab, i++);

				backupFile = new BackupFile();
				// The BackupFile reads from the bytes left after the bean's own fields.
				backupFile.parseBytes(ab, i, iLength-(i-iOffset));

				if ( i > iLength+iOffset )
					throw new BlockDBException("[SearchFileBean.parseBytes] iIdx="+i+" > iLength+iOffset="+(iLength+iOffset));

			}
			catch ( UnsupportedEncodingException uee )
			{
				throw new BlockDBException("[SearchFileBean.write] Unexpected UnsupportedEncodingException", uee);
			}

			return i;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		@Override
		public SearchFileBean copy()
		{
			return new SearchFileBean(this);
		}
	
		public boolean isVMFileType() 
		{
			if ( Type.File.toString().equals( backupFile.getExtType() ) )
				return true;
			else
				return false;
		}
	}

	/**
	 * Table row for a directory hit; unlike SearchFileBean it holds no dates, sizes or locale.
	 */
	public static class SearchDirBean extends IBptree$SimpleValue implements com.ixdaria.afc.db.bdb2.IBptree$IValue
	{
		private boolean selected = false;
		protected BackupFile backupFile;
		private String name;
		private boolean logicallyDeleted = false;
		private String linkPath = "";

		public
		SearchDirBean()
		{
		}

		public
		SearchDirBean(SearchDirBean src)
		{
			super(src);
			this.selected = src.selected;
			this.backupFile = src.backupFile;
			this.name = src.name;
			this.logicallyDeleted = src.logicallyDeleted;
			this.linkPath = src.linkPath;
		}

		public
		SearchDirBean(BackupFile bf)
		{
			this(bf, "");
		}


		public
		SearchDirBean(BackupFile bf, String linkPath)
		{
			this.backupFile = bf;
			this.name = bf.getName();
			// The bean starts logically deleted when its BackupFile is itself deleted.
			this.logicallyDeleted = isBFDeleted();
			this.linkPath = linkPath;
		}


		public
		BackupFile getBackupFile()
		{
			return backupFile;
		}


		public
		void setBackupFile(BackupFile bf)
		{
			this.backupFile = bf;
		}


		public
		String getSafeFullPath()
		{
			// Returns the full path URL-encoded as UTF-8.
			return UrlCodec.encodeUtf8(backupFile.getFullPath());
		}


		public
		String getFullPath()
		{
			return backupFile.getFullPath();
		}


		public
		String getMAPIFullPath()
		{
			return getMapiDisplayName(backupFile);
		}


		public
		String getName()
		{
			return this.name;
		}


		public
		boolean isSelected()
		{
			return selected;
		}


		public
		void setSelected(boolean b)
		{
			this.selected = b;
		}


		public
		String getBackupByJob()
		{
			return backupFile.getBackupJob();
		}


		public
		String getInBackupJob()
		{
			return backupFile.getInBackupJob();
		}


		public
		String getLinkTarget()
		{
			if (backupFile.isFileSystemObject())
			{
				return backupFile.getFileSystemObjectTargetCanonicalPath();
			}

			return "";
		}


		public
		String getSafeLinkTarget()
		{
			String linkTarget = "";
			if (backupFile.isFileSystemObject())
			{
				linkTarget = backupFile.getFileSystemObjectTargetCanonicalPath();
			}
			return UrlCodec.encodeUtf8(linkTarget);
		}


		public
		boolean isBFDeleted()
		{
			return backupFile.isDeleted();
		}

		public
		boolean isDeleted()
		{
			return isBFDeleted() || logicallyDeleted;
		}

		public
		void setLogicallyDeleted(boolean logicallyDeleted)
		{
			this.logicallyDeleted = logicallyDeleted;
		}


		public
		void setLinkPath(String linkPath)   // For file system object
		{
			this.linkPath = linkPath;
		}

		public
		String getLinkPath()   // For file system object
		{
			return this.linkPath;
		}

		// ======================================== Binary Functions

		@Override
		public
		int write(ByteStream bs)
			throws BlockDBException
		{
			// The order matches parseBytes: selected, name, linkPath, then the BackupFile;
			// logicallyDeleted is not stored.
			bs.writeBoolean(this.selected);
			bs.writeString(this.name);
			bs.writeString(this.linkPath);
			this.backupFile.write(bs);

			return bs.getDataSize();
		}


		@Override
		@SneakyThrows
		public
		int parseBytes(byte[] data, int offset, int length)
		{
			int idx = offset;
			try
			{
				StringBuffer sb = new StringBuffer(512);

				// selected
				this.selected = NumberUtil.readBoolean(data, idx++);

				// name
				idx = StringUtil.readString(data, idx, true, "UTF8", sb);
				this.name = sb.toString();

				// link path
				idx = StringUtil.readString(data, idx, true, "UTF8", sb);
				this.linkPath = sb.toString();

				// backup file
				this.backupFile = new BackupFile<>();
				// The BackupFile reads from the bytes after the bean's own fields.
				this.backupFile.parseBytes(data, idx, length - (idx - offset));

				if (idx > (length + offset))
				{
					throw new BlockDBException("[SearchDirBean.parseBytes] iIdx=" + idx
						+ " > iLength+iOffset=" + (length + offset));
				}

				return idx;
			}
			catch (UnsupportedEncodingException e)
			{
				throw new BlockDBException("[SearchDirBean.parseBytes] Unexpected UnsupportedEncodingException", e);
			}
		}

		@Override
		public
		Object clone()
		{
			return copy();
		}

		@Override
		public
		SearchDirBean copy()
		{
			return new SearchDirBean(this);
		}

		public
		boolean isVMFolderToBeHidden()
		{
			// VM, VM template and hidden VM folder types are reported as folders to hide.
			if (Type.Vm.toString().equals(backupFile.getExtType()))
			{
				return true;
			}
			if (Type.VmTemplate.toString().equals(backupFile.getExtType()))
			{
				return true;
			}
			if (Type.VmHiddenFolder.toString().equals(backupFile.getExtType()))
			{
				return true;
			}
			return false;
		}

		public
		boolean isVMFolderType()
		{
			// Floppy drive and hard disk types count as VM folder types.
			if (Type.VmFloppyDrive.toString().equals(backupFile.getExtType()))
			{
				return true;
			}
			if (Type.VmHardDisk.toString().equals(backupFile.getExtType()))
			{
				return true;
			}
			return false;
		}

	}
}

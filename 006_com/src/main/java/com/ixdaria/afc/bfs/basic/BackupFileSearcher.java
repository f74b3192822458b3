package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.microsoft.ExchangePathUtil;
import com.ixdaria.afc.microsoft.MapiExchangeBackupManager;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.GeneralEventManager;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ServiceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class BackupFileSearcher implements BackupFileSetOwner
{
	private static final String infoProperty = System.getProperty("com.ixdaria.afc.bfs.BackupFileSearcher.info");
	private static final boolean debugEnabled = "true".equalsIgnoreCase(infoProperty);
	private int searchMode = 1;
	private String matchMode = "contains";
	private String targetMode = "toFileDir";
	private String basePath;
	private String backupSet;
	private String account;
	private String jobName;
	private String sourceTag;
	private String searchPattern;
	private String backupJobLimit;
	private String currentPath;
	private String appType = "";
	private String storageType;
	private GeneralEventManager session;
	private ArrayList pathStack;
	private BlockDb dirCache;
	private BlockDb fileCache;
	private BfsFactory fileSource;
	private ArrayList visitedDirs;
	private static char unsetSeparator = '\u0000';
	private char pathSeparator = unsetSeparator;
	private MessageQueue worker = new MessageQueue();

	public
	BackupFileSearcher(BfsFactory fileSource, String basePath,
										 String backupSet, String account, String storageType,
									 	 GeneralEventManager session, String jobName, String sourceTag,
										 String searchPattern, String matchMode, String targetMode,
										 int searchMode, String backupJobLimit, ArrayList pathStack,
										 BlockDb fileCache, BlockDb dirCache, String appType, String currentPath)
	{
		this.fileSource = fileSource;
		this.basePath = basePath;
		this.backupSet = backupSet;
		this.account = account;
		this.storageType = storageType;
		this.session = session;
		this.jobName = jobName;
		this.sourceTag = sourceTag;
		this.searchPattern = searchPattern;
		this.matchMode = matchMode;
		this.targetMode = targetMode;
		this.searchMode = searchMode;
		this.backupJobLimit = backupJobLimit;
		this.pathStack = pathStack;
		this.fileCache = fileCache;
		this.dirCache = dirCache;
		this.currentPath = currentPath;
		this.appType = appType;
		this.visitedDirs = new ArrayList();
	}


	public String getBasePath()
	{
		return PlatformFileUtil.getLastPathComponent(this.basePath);
	}

	public String getBackupSet() {
		return backupSet;
	}

	public String getJobName() {
		return jobName;
	}

	public String getSearchPattern() {
		return searchPattern;
	}

	public String getMatchMode() {
		return matchMode;
	}

	public String getTargetMode() {
		return targetMode;
	}

	public int getSearchMode() {
		return searchMode;
	}

	public void setCurrentPath(String currentPath) {
		this.currentPath = currentPath;
	}

	public String getCurrentPath() {
		return currentPath;
	}

	public void closeCaches()
	{
		try
		{
			if (fileCache != null)
			{
				fileCache.flush();
				fileCache = null;
			}
		}
		catch(ServiceException ex)
		{
			ex.printStackTrace();
		}

		try
		{
			if (dirCache != null)
			{
				dirCache.flush();
				dirCache = null;
			}
		}
		catch(ServiceException ex)
		{
			ex.printStackTrace();
		}
	}

	public void closeEmptyCaches()
	{
		{
			try
			{
				if (fileCache != null && fileCache.size() == 0)
				{
					fileCache.flush();
					fileCache = null;
				}
			}
			catch(ServiceException ex)
			{
				ex.printStackTrace();
			}
		}

		{
			try
			{
				if (dirCache != null && dirCache.size() == 0)
				{
					dirCache.flush();
					dirCache = null;
				}
			}
			catch(ServiceException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public
	void setDirCache(BlockDb dirCache)
	{
		this.dirCache = dirCache;
	}

	public
	BlockDb getDirCache()
	{
		return dirCache;
	}

	public
	void setFileCache(BlockDb fileCache)
	{
		this.fileCache = fileCache;
	}

	public
	BlockDb getFileCache()
	{
		return fileCache;
	}

	static
	String formatDateLabel(String s)
	{
		StringBuffer sb = new StringBuffer(s);

		if (s.length() < 18)
		{
			return s;
		}
		else
		{
			sb.insert(10, ' ');
			sb.setCharAt(11, '(');
			sb.setCharAt(14, ':');
			sb.setCharAt(17, ')');
		}

		return sb.substring(0, 18);
	}


	private
	String getLastFullPath()
	{
		if (pathStack.size() == 0)
		{
			return "";
		}
		else
		{
			ArrayList paths = new ArrayList(pathStack);

			PathEntry pe = (PathEntry) paths.get(paths.size() - 1);
			return pe.getFullPath();
		}
	}


	private
	String stripWildcards(String s, String matchMode)
	{
		if (s.length() <= 0)
		{
			return new String("");
		}
		else if ("contains".equals(matchMode) || "containsMatchCase".equals(matchMode))
		{
			if (s.charAt(0) == '*')
			{
				s = s.substring(1);
			}
			if (s.length() > 0 && s.charAt(s.length() - 1) == '*')
			{
				s = s.substring(0, s.length() - 1);
			}
		}
		else if ("endWith".equals(matchMode) || "endWithMatchCase".equals(matchMode))
		{
			if (s.charAt(0) == '*')
			{
				s = s.substring(1);
			}
		}
		else if ("startWith".equals(matchMode) || "startWithMatchCase".equals(matchMode))
		{
			if (s.charAt(s.length() - 1) == '*')
			{
				s = s.substring(0, s.length() - 1);
			}
		}

		return s;
	}

	private
	boolean matches(String filename, String searchPattern, String matchMode, Locale locale)
	{
		if ("exact".equals(matchMode))
		{
			if (filename.toLowerCase(locale).equals(searchPattern.toLowerCase(locale)))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if ("exactMatchCase".equals(matchMode))
		{
			if (filename.equals(searchPattern))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if ("contains".equals(matchMode))
		{
			if (filename.toLowerCase(locale).indexOf(searchPattern.toLowerCase(locale)) > -1)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if ("containsMatchCase".equals(matchMode))
		{
			if (filename.indexOf(searchPattern) > -1)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if ("startWith".equals(matchMode))
		{
			if (filename.toLowerCase(locale).startsWith(searchPattern.toLowerCase(locale)))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if ("startWithMatchCase".equals(matchMode))
		{
			if (filename.startsWith(searchPattern))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if ("endWith".equals(matchMode))
		{
			if (filename.toLowerCase(locale).endsWith(searchPattern.toLowerCase(locale)))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else if ("endWithMatchCase".equals(matchMode))
		{
			if (filename.endsWith(searchPattern))
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		return false;
	}


	public
	boolean search(Locale locale)
	{
		BackupSetSystem set = fileSource.openBackupSet(basePath, this.backupSet, this.account, this.storageType, this.session);
		try
		{
			String lastPath	= getLastFullPath();
			String searchBy	= stripWildcards(this.searchPattern, this.matchMode);

			// mode 1: backup jobs up to a limit, mode 3: a single backup job, mode 2: all backup jobs
			if (this.searchMode == 1)
			{
				Collection backupJobs = null;
				String backupJobLimit = this.backupJobLimit;

				if ("".equals(backupJobLimit))
				{
					backupJobLimit = "Current";
				}
				backupJobs = set.getBackupJobList();
				Collections.sort((List)backupJobs, BACKUP_JOB_COMPARATOR);

				Iterator iter = backupJobs.iterator();
				while (iter.hasNext())
				{
					String backupJob = iter.next().toString();

					// stop at the first backup job that is not later than the limit
					if (!"Current".equals(backupJob) && backupJob.compareTo(backupJobLimit) <= 0)
					{
						break;
					}

					BackupFileIterator bfIter = set.getJobIterator(backupJob);
					searchFiles(bfIter, searchBy, backupJobLimit, backupJob, locale, lastPath, set, "");
				}
			}
			else if (this.searchMode == 3)
			{
				if (this.jobName != null && this.jobName.length() != 0)
				{
					BackupFileIterator bfIter = set.getJobIterator(this.jobName);
					searchFiles(bfIter, searchBy, "", this.jobName, locale, lastPath, set, "");
				}
			}
			else if (this.searchMode == 2)
			{
				Collection backupJobs = null;

				backupJobs = set.getBackupJobList();
				Collections.sort((List)backupJobs, BACKUP_JOB_COMPARATOR);

				Iterator iter = backupJobs.iterator();
				while (iter.hasNext())
				{
					String backupJob = (String) iter.next();

					BackupFileIterator bfIter = set.getJobIterator(backupJob);
					searchFiles(bfIter, searchBy, "", backupJob, locale, lastPath, set, "");
				}
			}

			return true;
		}
		finally
		{
			fileSource.closeBackupSet(set);
		}
	}

	private
	void searchFiles(BackupFileIterator bfIter, String searchBy, String backupJobLimit, String bJobName, Locale locale, String lastPath, BackupSetSystem set, String linkPath)
	{
		if (bfIter == null)
		{
			return;
		}

		RepBSetList bfSet = new RepBSetList(BACKUP_FILE_COMPARATOR);
		String prevFilename = "";

		while (bfIter.hasNext() && !isCancelled())
		{
			BackupFile next = bfIter.nextBackupFile();
			if (next == null)
			{
				continue;
			}

			boolean isDirMatch = false;

			if ("toFile".equals(this.targetMode) && next.isDir())
			{
				isDirMatch = true;
			}
			if ("toDir".equals(this.targetMode) && next.isFile())
			{
				continue;
			}

			if (next.isChecksumPairFile())
			{
				continue;
			}
			
			if (!next.isCompleted())
			{
				continue;
			}

			if (!next.shouldBeListed())
			{
				continue;
			}

			// keep only entries on the way to or below the last selected path
			if (!"".equals(lastPath))
			{
				char baseSeparator = getSeparator(lastPath);
				String baseFullPath = lastPath;
				if (baseFullPath.length() != 0 && baseFullPath.charAt(baseFullPath.length()-1) != baseSeparator)
					baseFullPath += baseSeparator;

				char targetSeparator = getSeparator(next.getFullPath());
				if (next.getFullPath().indexOf(targetSeparator) < 0)
					targetSeparator = baseSeparator;

				String targetFullPath = next.getFullPath();

				if (linkPath.length() > 0)
				{
					targetFullPath = linkPath;
				}
				if (targetFullPath.length() == 0 || targetFullPath.charAt(targetFullPath.length()-1) != targetSeparator)
					targetFullPath += targetSeparator;


				if (targetSeparator == '\\')
				{
					targetFullPath = targetFullPath.toLowerCase();
					baseFullPath = baseFullPath.toLowerCase();
				}

				if (next.isDir())
				{
					if (targetFullPath.length() <= lastPath.length())
					{
						isDirMatch = true;

						if (!baseFullPath.startsWith(targetFullPath))
						{
							continue;
						}
					}
					else if (!targetFullPath.startsWith(baseFullPath))
					{
						continue;
					}
				}
				else if (!targetFullPath.startsWith(baseFullPath))
				{
					continue;
				}
			}


			if (!isDirMatch)
			{
				boolean isFileMatch = false;
				if ("toFile".equals(this.targetMode))
				{
					if (next.isFile())
					{
						isFileMatch = matches(next.getName(), searchBy, this.matchMode, locale);
					}
				}
				else if ("toDir".equals(this.targetMode))
				{
					if (next.isDir())
					{
						if (lastPath.equals(next.getFullPath()))
						{
							continue;
						}
						isFileMatch = matches(next.getName(), searchBy, this.matchMode, locale);
					}

				}
				else if ("toFileDir".equals(this.targetMode))
				{
					if (next.isFile())
					{
						isFileMatch = matches(next.getName(), searchBy, this.matchMode, locale);
					}

					if (next.isDir())
					{
						if (lastPath.equals(next.getFullPath()))
						{
							isFileMatch = false;
						}
						else
						{
							isFileMatch = matches(next.getName(), searchBy, this.matchMode, locale);
						}
					}
				}

				if (isFileMatch)
				{
					String filename = next.getName();
					if (next.isDir() && "Microsoft Exchange Mail (MAPI)".equals(appType))
					{
						filename	= getMapiName(next);
					}
					if (filename == null || filename.length() == 0)
					{
						filename = next.getFullPath();
					}

					// a new name: store the collected entries of the previous name
					if (!filename.equals(prevFilename))
					{
						boolean firstFile = true;
						Iterator iterator = bfSet.iterator();
						while (iterator.hasNext())
						{
							BackupFile bf = (BackupFile)iterator.next();

							// every entry after the first one is marked logically deleted
							boolean isDeletedFile = false;
							if (firstFile)
							{
								isDeletedFile = false;
								firstFile = false;
							}
							else
							{
								isDeletedFile = true;
							}
							boolean showOnlyLatest = backupJobLimit.length() > 0;
							if (showOnlyLatest)
							{
								// skip entries backed up after the limit
								String backupJob = bf.getBackupJob();
								if (backupJob.compareTo(backupJobLimit) > 0 && !backupJob.equals("Current"))
								{
									firstFile = true;
									continue;
								}
							}

							if (bf.isDir())
							{
								if (dirCache != null)
								{
									BackupFileSearcher$SearchDirBean sdirBean =  new BackupFileSearcher$SearchDirBean(bf, appendPath(bf, linkPath, bf.getFullPath()));
									sdirBean.setLogicallyDeleted(isDeletedFile);
									BackupFileSearcher$SearchFileKey sFileKey = new BackupFileSearcher$SearchFileKey(bf, this.appType);
									
									if (!dirCache.containsKey(sFileKey))
									{
										dirCache.put(sFileKey, sdirBean);
									}
									else if (debugEnabled)
									{
										System.out.println("To add backup file: key = " + sFileKey.getKey() + ", in job = " + bf.getInBackupJob() + ", backup by job = " + bf.getBackupJob() + ", full path = " + bf.getFullPath());
										Iterator kIter = dirCache.iterateAll();
										while (kIter.hasNext())
										{
											BackupFileSearcher$SearchDirBean data = (BackupFileSearcher$SearchDirBean)kIter.next();
											BackupFile sbf = data.getBackupFile();
											BackupFileSearcher$SearchFileKey skey = new BackupFileSearcher$SearchFileKey(sbf, this.appType);
											System.out.println("Search File Key :" + skey.getKey());
										}
									}
								}
							}
							else
							{
								if (fileCache != null)
								{
									BackupFileSearcher$SearchFileBean sfileBean = new BackupFileSearcher$SearchFileBean(locale, this.sourceTag, bf, appendPath(bf, linkPath, bf.getFullPath()));
									sfileBean.setLogicallyDeleted(isDeletedFile);
									fileCache.put(new BackupFileSearcher$SearchFileKey(bf, this.appType), sfileBean);
								}
							}

							if (showOnlyLatest)
							{
								break;
							}
						}

						bfSet.clear();
						bfSet.add(next);
					}
					else
					{
						bfSet.add(next);
					}

					prevFilename = filename;
				}
			}

			if (next.isDir())
			{
				String fullPath = next.getFullPath();

				if (!visitedDirs.contains(fullPath))
				{
					String thisLinkPath = linkPath;
					if (next.isFileSystemObjectToDir())
					{
						visitedDirs.add(fullPath);
						fullPath = next.getFileSystemObjectTargetPath();
						visitedDirs.add(fullPath);
						
						if (thisLinkPath.length() == 0)
						{
							thisLinkPath = next.getFullPath();
						}
					}
					else
					{
						thisLinkPath = appendPath(next, thisLinkPath, fullPath);
					}
					
					BackupFileIterator subbfIter = set.getDirIterator(bJobName, fullPath);
					searchFiles(subbfIter, searchBy, backupJobLimit, bJobName, locale, lastPath, set, thisLinkPath);
				}
			}
		}

		{
			boolean firstFile = true;
			Iterator iterator = bfSet.iterator();
			while (iterator.hasNext() && !isCancelled())
			{
				BackupFile bf = (BackupFile)iterator.next();

				boolean isDeletedFile = false;
				if (firstFile)
				{
					isDeletedFile = false;
					firstFile = false;
				}
				else
				{
					isDeletedFile = true;
				}

				boolean showOnlyLatest = backupJobLimit.length() > 0;
				if (showOnlyLatest)
				{
					// skip entries backed up after the limit
					String backupJob = bf.getBackupJob();
					if (backupJob.compareTo(backupJobLimit) > 0 && !backupJob.equals("Current"))
					{
						firstFile = true;
						continue;
					}
				}

				if (bf.isDir())
				{
					if (dirCache != null)
					{
						BackupFileSearcher$SearchDirBean sdirBean =  new BackupFileSearcher$SearchDirBean(bf, appendPath(bf, linkPath, bf.getFullPath()));
						sdirBean.setLogicallyDeleted(isDeletedFile);
						BackupFileSearcher$SearchFileKey sFileKey = new BackupFileSearcher$SearchFileKey(bf, this.appType);
						
						if (!dirCache.containsKey(sFileKey))
						{
							dirCache.put(sFileKey, sdirBean);
						}
						else if (debugEnabled)
						{
							System.out.println("To add backup file: key = " + sFileKey.getKey() + ", in job = " + bf.getInBackupJob() + ", backup by job = " + bf.getBackupJob() + ", full path = " + bf.getFullPath());
							Iterator kIter = dirCache.iterateAll();
							while (kIter.hasNext())
							{
								BackupFileSearcher$SearchDirBean data = (BackupFileSearcher$SearchDirBean)kIter.next();
								BackupFile sbf = data.getBackupFile();
								BackupFileSearcher$SearchFileKey skey = new BackupFileSearcher$SearchFileKey(sbf, this.appType);
								System.out.println("Search File Key :" + skey.getKey());
							}
						}
					}
				}
				else
				{
					if (fileCache != null)
					{
						BackupFileSearcher$SearchFileBean sfileBean = new BackupFileSearcher$SearchFileBean(locale, this.sourceTag, bf, appendPath(bf, linkPath, bf.getFullPath()));
						sfileBean.setLogicallyDeleted(isDeletedFile);
						fileCache.put(new BackupFileSearcher$SearchFileKey(bf, this.appType), sfileBean);
					}
				}

				if (showOnlyLatest)
				{
					break;
				}
			}

			bfSet.clear();
		}

	}


	static
	String getMapiName(BackupFile bf)
	{
		String entryName	= null;
		String programType	= bf.getExtType();

		if ("USER_TYPE".equals(programType))
		{
			entryName = MapiExchangeBackupManager.formatName(bf.getDisplayName(), bf.getExMailId());
		}
		else if ( "MAILBOX_DATABASE_TYPE".equals(programType) ||
			"PUBLIC_FOLDER_MAILBOX_TYPE".equals(programType) ||
			"PUBLIC_FOLDER_DATABASE_TYPE".equals(programType) )
		{
			entryName = bf.getDisplayName();
		}

		if (entryName == null || "".equals(entryName))
		{
			entryName = PlatformFileUtil.getBaseName(bf.getFullPath());
		}

		return ExchangePathUtil.unescapeSeparator(entryName);
	}

	private
	String appendPath(BackupFile bf, String linkPath, String fullPath)
	{
		if (linkPath.length() > 0)
		{
			char separator = getSeparator(fullPath);
			linkPath += separator + bf.getName();
		}
		return linkPath;
	}


	// the separator is taken from the first path seen and reused afterwards
	private
	char getSeparator(String fullPath)
	{
		if (this.pathSeparator == unsetSeparator)
		{
			if (!fullPath.startsWith("/") && fullPath.indexOf("\\") < 0 && fullPath.length() > 2 && fullPath.charAt(1) != ':')
			{
				this.pathSeparator = '/';
			}
			else
			{
				this.pathSeparator = PlatformFileUtil.getSeparator(fullPath);
			}
		}

		return this.pathSeparator;
	}


	public
	boolean isCancelled()
	{
		return worker.isInterrupted();
	}

	public
	void cancel()
	{
		worker.interrupt();
	}
}

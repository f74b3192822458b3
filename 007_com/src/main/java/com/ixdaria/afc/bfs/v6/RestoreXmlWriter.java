/*
 * Turns the contents of a backup store into an XML list of entries to restore. writeRestoreXml
 * wraps the output in ROOT and walks either a single job, when startPath is set, or the merged
 * view of all jobs, descending into each directory recursively. Listed files are checked against
 * the include and exclude rule strings twice: once for a direct match and once for lying above a
 * rule. Survivors are written as F elements through the static writeFileEntry overloads, which all
 * end in writeFileEntryCore, or as delta chains through writeDeltaFileEntryFull. A temporary
 * BlockDB2 table, created for each walk and deleted in a finally block, records written
 * directories, and parent generation and link expansion consult it before writing. The cancelled
 * flag, the cached job list and the shared emptyMatch result are instance state reused throughout
 * the recursive walk.
 */
package com.ixdaria.afc.bfs.v6;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.IRestoreConstants;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.bfs.PagedBackupFileResult;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

/**
 * Subclasses provide only getRestoreStartJob; traversal, rule matching, delta chain assembly and
 * attribute formatting all live here, and the static writers can be called without an instance by
 * passing a Writer and a BackupFile.
 */
public abstract class RestoreXmlWriter implements IRestoreConstants
{
	/**
	 * Read once when the class loads; debugEnabled3 is true only when this property equals "true"
	 * ignoring case, and then the writers print trace lines to standard output.
	 */
	private final static String debugProperty = System.getProperty("com.ixdaria.afc.bfs.RestoreXML.debug");

	private final static boolean debugEnabled3 = "true".equalsIgnoreCase(debugProperty);

	/**
	 * Seven characters, cut from rules ending in "Current" by the static matchers, which use these
	 * local lengths where matchRestoreRules uses the BfsConstants ones.
	 */
	private static final int CURRENT_LENGTH = "Current".length();

	/**
	 * Nineteen characters, the length of the pattern text; the static matchers cut this many
	 * characters off the end of a rule for each job field they remove.
	 */
	private static final int DATE_PATTERN_LENGTH = "yyyy-MM-dd-HH-mm-ss".length();

	/**
	 * Compared with the file's full path at the start of isAllEncrypted; on equality the stored
	 * lastAllEncrypted is returned without listing the file's versions again.
	 */
	private String lastCheckedPath = "";

	private boolean lastAllEncrypted = false;

	/**
	 * Put in front of a full path when a directory entry has been written, so these keys are kept
	 * apart from the bare-path keys that mark generated parent folders in the same visited table.
	 */
	private static String dirKeyPrefix = "l\uffff";
	private static String fileKeyPrefix = "t\uffff";

	protected BackupFileSystem backupStore;

	protected String restorePath;

	/**
	 * Written as the E attribute of every entry.
	 */
	protected String targetPath;

	/**
	 * A non-empty value selects the single-job walk, in which it is passed to restoreFilesInJob as
	 * the job to list.
	 */
	private String startPath;

	/**
	 * Passed to BackupFile.getFileSeparator to choose the separator used when joining virtual
	 * paths.
	 */
	private String platform;

	private Writer output;

	/**
	 * Rule strings are a path followed by job fields and a type code; each matcher strips those
	 * suffixes before comparing paths.
	 */
	private List<String> includePaths;

	private List<String> excludePaths;

	/**
	 * While the filter is active, directory entries are not written as they are listed; instead
	 * the parents of each included file are generated on demand.
	 */
	private BackupFileFilter filter;

	/**
	 * When true, a path or mail subject with characters unsafe for XML is Base64 encoded and
	 * marked with ENCRYPT or EMSUB set to Y.
	 */
	private boolean encryptOutput;

	/**
	 * Governs the same encoding for the mail sender and recipient attributes.
	 */
	private boolean compressOutput;

	/**
	 * Passed to the writers as mergeAll; within each listing it is narrowed by isAllEncrypted
	 * before a delta file is written.
	 */
	private boolean checkParents;

	/**
	 * Controls whether directories that are file system objects pointing at directories are
	 * descended into, and whether directory entries, and in the single-job walk also file entries,
	 * expand their link targets.
	 */
	private boolean includeLinks;

	/**
	 * Forces components.xml and writers.xml into the output even when no rule includes them.
	 */
	private boolean includeSystemFiles;

	private boolean skipErrors;

	private boolean cancelled = false;

	/**
	 * Directory in which the visited table is created.
	 */
	private File tempDir;

	/**
	 * Filled on first use by getCachedJobList and sorted with BfsConstants.stringOrder; stays null
	 * until then.
	 */
	private List<String> cachedJobs;

	private boolean verbose;

	/**
	 * The default values are passed when writing generated parent folders: an empty path, a null
	 * store and an empty job list. writeFileEntryCore needs a non-null store to expand link
	 * targets, so those entries never expand one.
	 */
	private static String defaultPath = "";

	private static BackupFileSystem defaultStore = null;

	private static Collection<String> defaultJobs = new ArrayList<String>();

	private static String defaultJob = "";

	/**
	 * Goes into the includeLinks position of the writers wherever it is passed, so there it is
	 * always true.
	 */
	private static boolean defaultIncludeDeleted = true;

	/**
	 * Passed as writeFso to writeDeltaFileEntryFull, so delta chain entries carry no file system
	 * object attributes.
	 */
	private static boolean defaultVerbose = false;

	/**
	 * One RestoreMatch shared by every rule match: applyMatchFlags overwrites and returns it, so a
	 * result is only valid until the next match call. A rule that strips down to an empty path
	 * returns it with whatever flags the previous call left.
	 */
	private RestoreMatch emptyMatch;

	/**
	 * Creates a writer of the restore XML for a backup store.
	 * 
	 * @param backupStore
	 * @param restorePath
	 * @param targetDir
	 * @param startPath
	 * @param platform
	 * @param output
	 * @param includeList
	 * @param excludeList
	 * @param filter
	 * @param encryptOutput
	 * @param compressOutput
	 * @param checkParents
	 * @param includeLinks
	 * @param includeSystemFiles
	 * @param tempDir
	 * @param verbose
	 * @param skipErrors
	 */
	public RestoreXmlWriter(BackupFileSystem backupStore, String restorePath, String targetDir, String startPath, String platform, Writer output, List<String> includeList, List<String> excludeList, BackupFileFilter filter, boolean encryptOutput, boolean compressOutput, boolean checkParents, boolean includeLinks, boolean includeSystemFiles, File tempDir, boolean verbose,
					boolean skipErrors)
	{
		this.backupStore = backupStore;
		this.restorePath = restorePath;
		this.targetPath = targetDir;

		this.startPath = startPath;
		this.platform = platform;
		this.output = output;
		this.includePaths = includeList;
		this.excludePaths = excludeList;
		this.filter = filter;
		this.encryptOutput = encryptOutput;
		this.compressOutput = compressOutput;
		this.checkParents = checkParents;
		this.includeLinks = includeLinks;
		this.includeSystemFiles = includeSystemFiles;
		this.tempDir = tempDir;
		// A null list makes getCachedJobList fetch the jobs from the store the first time they are
		// needed.
		cachedJobs = null;
		this.verbose = verbose;
		// Starts with all three flags set, so if the first rule examined reduces to an empty path,
		// the match result selects everything.
		emptyMatch = new RestoreMatch(true, true, true);
		this.skipErrors = skipErrors;
	}

	/**
	 * Job name from which parent-folder lookups switch to "Current": with a non-empty name, jobs
	 * sorting at or after it are read from "Current" first, and an empty name turns the switch
	 * off.
	 */
	protected abstract String getRestoreStartJob();

	/**
	 * On any exception an Err element is written holding the escaped message, or the exception
	 * class name when the message is null, and the exception is rethrown. The finally block still
	 * writes the closing ROOT tag, so the document is closed even after a failure.
	 */
	public void writeRestoreXml() throws IOException
	{
		writeStartTag(output);
		try
		{
			// A null or empty startPath walks the merged view of all jobs.
			if (startPath != null && !"".equals(startPath))
				restoreFromPath(startPath);
			else
				restoreFromRoot();
		}
		catch (Exception ex)
		{
			output.write("<Err>");
			String msg = ex.getMessage();
			if (msg == null)
				output.write(StringUtil.escapeXML(ex.getClass().getName()));
			else
				output.write(StringUtil.escapeXML(msg));
			output.write("</Err>");
			throw ex;
		}
		finally
		{
			writeEndTag(output);
		}
	}

	/**
	 * The path argument serves as the job for restoreFilesInJob, which starts with an empty
	 * directory and no virtual directory. The visited table is named with the current time in
	 * milliseconds and deleted in the finally block even when the walk fails.
	 */
	private void restoreFromPath(String path)
	{
		String dir = "";
		BlockDB2 visitedFiles = BlockDB2.open(tempDir, "Parents" + Long.valueOf(System.currentTimeMillis()).toString(), true);
		try
		{
			restoreFilesInJob(dir, visitedFiles, "", path, checkParents);
		}
		finally
		{
			visitedFiles.deleteTable();
		}
	}

	/**
	 * Writes the entries of the files listed in a single backup job.
	 * 
	 * @param path
	 * @param visitedDir
	 * @param virtualDir
	 * @param job
	 * @param checkParents
	 */
	private void restoreFilesInJob(String path, BlockDB2 visitedDir, String virtualDir, String job, boolean checkParents)
	{
		// Lists one directory of one job, writes what the rules select and calls itself for each
		// subdirectory. path is the real directory listed; a non-empty virtualDir means the walk
		// is below a file system object redirected to a directory, so the target is listed from
		// virtualDir while names are rejoined onto path. The cancelled flag is checked on entry
		// and before each file, returning at once when set.
		if (cancelled)
			return;

		Iterator<BackupFile> fileList = null;
		String path2 = null;
		if (virtualDir.length() > 0)
			fileList = backupStore.listJobFiles(job, virtualDir, filter, "");
		else
			fileList = backupStore.listJobFiles(job, path, filter, "");

		// Set after the first included file's parents are generated, so later files of this
		// listing skip that step.
		boolean restoredParents = false;
		while (fileList.hasNext())
		{
			if (cancelled)
				return;

			BackupFile file = fileList.next();
			// Checksum pair and delta config files never become entries.
			if (file.isChecksumPairFile() || file.isDeltaConfigFile())
			{ // skip the checksum files
				continue;
			}

			if (BfsConstants.bfsDebug)
				System.out.println("[StartRestore] listed file path = " + file.getFullPath() + ", backup job = " + file.getBackupJob() + ", in job = " + file.getInBackupJob());

			boolean includeFile = false;
			boolean inScope = false;

			// Builds the virtual path only below a redirected directory, adding a separator unless
			// path already ends with one: with separator "\", path "C:\v" and name "a.txt" give
			// "C:\v\a.txt". Outside a virtual directory it stays empty, which turns off the
			// virtual path checks of the matchers.
			path2 = "";
			String pathSep = file.getFileSeparator(platform);
			if (virtualDir.length() > 0)
			{
				path2 = path;
				if (!path.endsWith(pathSep))
					path2 += pathSep;
				path2 += file.getName();
			}

			// includeFile means a rule covers the file; inScope means the file or its virtual path
			// lies above some rule, so directories on the way to a deeper rule are still walked.
			RestoreMatch includeRes = matchFileRules(file, path2, includePaths, excludePaths);
			includeFile = includeRes.isMatched();
			inScope = isFileInScope(file, path2, includePaths, excludePaths);

			// include system files in restore including "components.xml" and
			// "writers.xml"
			if (includeSystemFiles && ("components.xml".equals(file.getName()) || "writers.xml".equals(file.getName())))
			{
				includeFile = true;
			}

			// With neither a match nor a path toward a rule, the file is skipped, and for a
			// directory so is its whole subtree.
			if (!includeFile && !inScope)
			{
				continue;
			}

			// Below a virtual directory, a file whose virtual path itself matched a rule is
			// skipped here.
			if (virtualDir.length() > 0 && includeRes.isDirectoryMatched())
			{
				continue;
			}

			String fullPath = file.getFullPath();

			if (file.isDir())
			{
				// a regular directory exists at the same path as the file
				// system object
				if (file.isFileSystemObjectToDir() && backupStore.listJobDir(job, fullPath, filter).hasNext())
				{
					// Clear the target setting of this file system object
					// directory
					file.clearFileSystemObjectTargetSettings();
				}
				boolean skipSubfiles = false;
				// Without an active filter the directory is written as listed; with a filter,
				// directories only appear as generated parents of included files.
				if (!filter.isActive())
				{
					skipSubfiles = false;

					if (virtualDir.length() > 0)
					{
						// keepJob false with rulePath true writes the directory's own in-job as J
						// and its backup job as DJOB.
						writeFileEntryInScopeWithContext(output, targetPath, file, encryptOutput, compressOutput, false, true, checkParents, path, backupStore, getCachedJobList(backupStore), job, includeLinks, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);
							
						// Records the written directory under dirKeyPrefix, so writeFileEntryCore
						// finds it and does not write it a second time as a link target.
						if (!(virtualDir.length() > 0) || !visitedDir.containsKey(new IBptree$SimpleKey(dirKeyPrefix + file.getFullPath()))) 
							visitedDir.insert(new IBptree$SimpleKey(dirKeyPrefix + file.getFullPath()), new IBptree$SimpleValue(""));
					}
					else
						writeFileEntryInScopeWithContext(output, targetPath, file, encryptOutput, compressOutput, false, true, checkParents, "", backupStore, getCachedJobList(backupStore), job, includeLinks, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);
				}

				// Children of a file system object directory are listed from its canonical target
				// path, and below a virtual directory the name is appended. Otherwise childDir
				// stays empty and children are listed by real path.
				String childDir = virtualDir;
				if (file.isFileSystemObjectToDir())
					childDir = file.getFileSystemObjectTargetCanonicalPath();
				else if (virtualDir.length() > 0)
				{
					childDir = virtualDir + pathSep + file.getName();
				}

				// Below a virtual directory, the children's real path is built from the link
				// location rather than the target, keeping their output paths under the link.
				if (virtualDir.length() > 0)
					fullPath = path + pathSep + file.getName();

				// skipSubfiles is always false here, so descent stops only at a file system object
				// directory while includeLinks is off.
				if (!skipSubfiles && (!file.isFileSystemObjectToDir() || includeLinks))
					restoreFilesInJob(fullPath, visitedDir, childDir, job, checkParents);
			}
			else if (includeFile)
			{
				// Generates each missing ancestor of the file. The loop climbs from the parent, or
				// from virtualDir, with FileUtil.getParent until null, pushing and marking every
				// directory not yet in the table; popping then writes them outermost first. If
				// getParent strips one segment and "/a" is already marked, parent "/a/b/c" pushes
				// "/a/b/c" then "/a/b", and "/a/b" is written first. These keys carry no prefix.
				if (filter.isActive() && !restoredParents)
				{
					// need to generate parent folder for the folder
					String directory = file.getParent();
					if (virtualDir.length() > 0)
						directory = virtualDir;
					if (directory != null)
					{
						Stack<String> pathStack = new Stack<String>();
						String nowJob = getRestoreStartJob();
						do {
							if (!visitedDir.containsKey(new IBptree$SimpleKey(directory)))
							{
								pathStack.push(directory);
								visitedDir.insert(new IBptree$SimpleKey(directory), new IBptree$SimpleValue(""));
							}
							directory = FileUtil.getParent(directory);
						}
						while (directory != null);

						while (!pathStack.isEmpty())
						{

							directory = (String) pathStack.pop();
							BackupFile tempFile = null;
							String tempJob = job;
							// With a non-empty start job, a job that compares at or after it looks
							// the directory up in "Current"; otherwise the listed job is used.
							if(nowJob.length() > 0 && job.compareTo(nowJob) >= 0)
								tempJob = "Current";
							try
							{
								// Lookup order: tempJob, then "Current", then each cached job
								// comparing greater than the listed job except "Current", stopping
								// at the first hit. If tempJob already was "Current", no further
								// job is tried. A directory found nowhere is not written but stays
								// marked in the table.
								tempFile = backupStore.getBackupFile(tempJob, directory, "T", job, false, true);
							}
							catch (BackupFileNotFoundException ex2)
							{	
								if (!"Current".equals(tempJob))
								{
									try
									{
										tempFile = backupStore.getBackupFile("Current", directory, "T", job, false, true);
									}
									catch (BackupFileNotFoundException ex)
									{
										Iterator<String> jobList = getCachedJobList(backupStore).iterator();
										while (jobList.hasNext() && tempFile == null)
										{
											String nextJob = jobList.next();
											if (nextJob.compareTo(job) > 0 && !nextJob.equals("Current"))
											{
												try
												{
													tempFile = backupStore.getBackupFile(nextJob, directory, "T", job, false, true);
												}
												catch (BackupFileNotFoundException ex3)
												{
													// ignore error
													continue;
												}
											}
										}
									}
								}
							}
							
							if (tempFile != null)
							{
								// Generated parents are written with the default store, so they
								// never expand link targets, and with keepJob false and rulePath
								// true.
								if (virtualDir.length() > 0)
									writeFileEntryInScopeWithContext(output, targetPath, tempFile, encryptOutput, compressOutput, false, true, checkParents, path, defaultStore, defaultJobs, defaultJob, includeLinks, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);
								else
									writeFileEntryInScopeWithContext(output, targetPath, tempFile, encryptOutput, compressOutput, false, true, checkParents, "", defaultStore, defaultJobs, defaultJob, includeLinks, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);
							}
						}
						// Only set when the file has a parent or a virtual directory; otherwise
						// the next included file tries again.
						restoredParents = true;
					}

				}
				// a delta file is only merged when its whole chain is encrypted
				if (file.isDeltaFile() || file.isLink2Delta())
					checkParents &= isAllEncrypted(file);

				// The narrowing above assigns to the parameter, so once a delta chain fails
				// isAllEncrypted, every later file in this call and every subdirectory walked
				// after it gets mergeAll false. A file that may be merged, or is not a delta, gets
				// one entry; other delta files get their whole chain.
				if (checkParents || (!file.isDeltaFile() && !file.isLink2Delta()))
				{
					// resolveHashLocation overwrites the hashed path and name on link files, so
					// the listed values are saved here and put back after the entry is written,
					// leaving the BackupFile as it was listed.
					String tempHashedPath = file.getHashedPath();
					String tempHashedName = file.getHashedName();

					resolveHashLocation(file);

					if (virtualDir.length() > 0)
						writeFileEntryInScopeWithContext(output, targetPath, file, encryptOutput, compressOutput, false, true, checkParents, path, backupStore, getCachedJobList(backupStore), job, includeLinks, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);
					else
						writeFileEntryInScopeWithContext(output, targetPath, file, encryptOutput, compressOutput, false, true, checkParents, "", backupStore, getCachedJobList(backupStore), job, includeLinks, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);

					// restore original hashed location after written to xml
					file.setHashedPath(tempHashedPath);
					file.setHashedName(tempHashedName);
				}
				else
				{ // write the delta chain of the file
					if (virtualDir.length() > 0)
						writeDeltaChain(file, encryptOutput, compressOutput, path, verbose);
					else
						writeDeltaChain(file, encryptOutput, compressOutput, "", verbose);
				}
			}
		}
	}

	/**
	 * For a link file, parses its target into a BackupLink, resolves it through the store and
	 * copies the target's hashed path and name onto the link, so the entry points at the stored
	 * data. Other files are left unchanged.
	 */
	private void resolveHashLocation(BackupFile file)
	{
		// use the hashed location of the link target
		if (file.isLinkFile())
		{
			BackupLink link = BackupLink.parseLink(file.getTarget());
			BackupFile target = backupStore.resolveLink(link);
			file.setHashedPath(target.getHashedPath());
			file.setHashedName(target.getHashedName());
		}
	}

	/**
	 * Same visited-table lifetime as restoreFromPath, opened with SimpleKey and SimpleValue as key
	 * and value types; then walks every job from an empty root.
	 */
	private void restoreFromRoot()
	{
		String dir = "";
		BlockDB2 visitedFiles = BlockDB2.openTyped(tempDir, "Parents" + Long.valueOf(System.currentTimeMillis()).toString(), IBptree$SimpleKey.class, IBptree$SimpleValue.class, true);
		try
		{
			restoreFilesLatest(dir, visitedFiles, "", checkParents);
		}
		finally
		{
			visitedFiles.deleteTable();
		}

	}

	/**
	 * All-jobs counterpart of restoreFilesInJob: it lists the merged view with "ALL" and matches
	 * with matchRestoreRules and isWithinRestoreScope, which consult the store. It takes each
	 * entry's jobs from the file itself rather than from a parameter.
	 */
	private void restoreFilesLatest(String path, BlockDB2 visitedDir, String virtualDir, boolean checkParents)
	{
		if (cancelled)
			return;

		// get parent of root
		String parent = FileUtil.getParent(path);
		// Falls back to an empty string, so parent is never null below.
		if (parent == null)
		{
			parent = "";
		}

		Iterator<BackupFile> fileList = null;
		String path2 = null;

		if (virtualDir.length() > 0)
			fileList = backupStore.listAllJobFiles(virtualDir, filter, "", "", "ALL");
		else
			fileList = backupStore.listAllJobFiles(path, filter, "", "", "ALL");

		boolean restoredParents = false;
		while (fileList.hasNext())
		{
			if (cancelled)
				return;

			BackupFile file = fileList.next();

			boolean includeFile = false;
			boolean inScope = false;

			path2 = "";
			String pathSep = file.getFileSeparator(platform);
			if (virtualDir.length() > 0)
			{
				path2 = path;
				if (!path.endsWith(pathSep))
					path2 += pathSep;
				path2 += file.getName();
			}

			RestoreMatch includeRes = matchRestoreRules(file, path2, includePaths, excludePaths);
			includeFile = includeRes.isMatched();
			inScope = isWithinRestoreScope(file, path2, includePaths, excludePaths);

			// include system files in restore including "components.xml" and
			// "writers.xml"
			if (includeSystemFiles && ("components.xml".equals(file.getName()) || "writers.xml".equals(file.getName())))
			{
				includeFile = true;
			}

			if (!includeFile && !inScope)
			{
				continue;
			}

			if (virtualDir.length() > 0 && includeRes.isDirectoryMatched())
			{
				continue;
			}

			String fullPath = file.getFullPath();
			// The in-job drives the parent lookups below, and the backup job is passed as the
			// current job for link expansion.
			String tempInBackupJob = file.getInBackupJob();
			String tempBackupJob = file.getBackupJob();

			if (file.isDir())
			{
				boolean skipSubfiles = false;
				if (!filter.isActive())
				{
					skipSubfiles = false;

					if (virtualDir.length() > 0)
					{
						// keepJob and rulePath both false make writeFileEntryCore write J and DJOB
						// as ALL for ordinary directories, with the in-job in B.
						writeFileEntryInScopeWithContext(output, targetPath, file, encryptOutput, compressOutput, false, false, checkParents, path, backupStore, getCachedJobList(backupStore), tempBackupJob, includeLinks, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);

						if (!(virtualDir.length() > 0) || !visitedDir.containsKey(new IBptree$SimpleKey(dirKeyPrefix + file.getFullPath())))
							visitedDir.insert(new IBptree$SimpleKey(dirKeyPrefix + file.getFullPath()), new IBptree$SimpleValue(""));
					}
					else
						writeFileEntryInScopeWithContext(output, targetPath, file, encryptOutput, compressOutput, false, false, checkParents, "", backupStore, getCachedJobList(backupStore), tempBackupJob, includeLinks, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);
				}

				String childDir = virtualDir;
				if (file.isFileSystemObjectToDir())
					childDir = file.getFileSystemObjectTargetCanonicalPath();
				else if (virtualDir.length() > 0)
				{
					childDir = virtualDir + pathSep + file.getName();
				}

				if (virtualDir.length() > 0)
					fullPath = path + pathSep + file.getName();

				// Same descent rule as the single-job walk; the continue keeps directories out of
				// the file branch.
				if (!skipSubfiles && (!file.isFileSystemObjectToDir() || includeLinks))
					restoreFilesLatest(fullPath, visitedDir, childDir, checkParents);
				continue;
			}// end dir
			else if (includeFile)
			{
				if (filter.isActive() && !restoredParents)
				{
					// generate the parent for the file
					if (parent != null)
					{
						// need to generate parent folder for the folder
						String directory = file.getParent();
						if (directory != null)
						{
							Stack<String> pathStack = new Stack<String>();
							String nowJob = getRestoreStartJob();
							do {
								if (!visitedDir.containsKey(new IBptree$SimpleKey(directory)))
								{
									pathStack.push(directory);
									visitedDir.insert(new IBptree$SimpleKey(directory), new IBptree$SimpleValue(""));
								}
								directory = FileUtil.getParent(directory);
							}
							while (directory != null);

							while (!pathStack.isEmpty())
							{
								directory = (String) pathStack.pop();
								BackupFile tempFile = null;
								// Uses the file's own in-job where the single-job walk uses its
								// job parameter; with a non-empty start job, in-jobs comparing at
								// or after it are looked up in "Current" first.
								String tempJob = tempInBackupJob;
								if(nowJob.length() > 0 && tempInBackupJob.compareTo(nowJob) >= 0)
									tempJob = "Current";
								try
								{
									tempFile = backupStore.getBackupFile(tempJob, directory, "T", "", false, true);
								}
								catch (BackupFileNotFoundException ex2)
								{
									if (!"Current".equals(tempJob))
									{
										try
										{
											tempFile = backupStore.getBackupFile("Current", directory, "T", "", false, true);
										}
										catch (BackupFileNotFoundException ex)
										{
											// Unlike the single-job walk, every cached job except
											// "Current" is tried in sorted order, not only later
											// ones, and the lookup passes an empty backup job.
											Iterator<String> jobList = getCachedJobList(backupStore).iterator();
											while (jobList.hasNext() && tempFile == null)
											{
												String nextJob = jobList.next();
												if (nextJob.equals("Current"))
													continue;
												try
												{
													tempFile = backupStore.getBackupFile(nextJob, directory, "T", "", false, true);
												}
												catch (BackupFileNotFoundException ex3)
												{
													// ignore error
													continue;
												}
											}
										}
									}
								}
								
								if (tempFile != null)
								{
									// defaultIncludeDeleted lands in the includeLinks slot, but
									// with the null default store no link target is expanded.
									if (virtualDir.length() > 0)
										writeFileEntryInScopeWithContext(output, targetPath, tempFile, encryptOutput, compressOutput, false, false, checkParents, path, defaultStore, defaultJobs, defaultJob, defaultIncludeDeleted, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);
									else
										writeFileEntryInScopeWithContext(output, targetPath, tempFile, encryptOutput, compressOutput, false, false, checkParents, defaultPath, defaultStore, defaultJobs, defaultJob, defaultIncludeDeleted, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);
								}
							}
							restoredParents = true;
						}
					}
				}
				// a delta file is only merged when its whole chain is encrypted
				if (file.isDeltaFile() || file.isLink2Delta())
					checkParents &= isAllEncrypted(file);

				if (checkParents || (!file.isDeltaFile() && !file.isLink2Delta()))
				{
					String tempHashedPath = file.getHashedPath();
					String tempHashedName = file.getHashedName();

					resolveHashLocation(file);

					// Here the store is non-null and includeLinks is always true, so file system
					// object entries are expanded with their targets whatever the includeLinks
					// field says.
					if (virtualDir.length() > 0)
						writeFileEntryInScopeWithContext(output, targetPath, file, encryptOutput, compressOutput, false, false, checkParents, path, backupStore, getCachedJobList(backupStore), tempBackupJob, defaultIncludeDeleted, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);
					else
						writeFileEntryInScopeWithContext(output, targetPath, file, encryptOutput, compressOutput, false, false, checkParents, "", backupStore, getCachedJobList(backupStore), tempBackupJob, defaultIncludeDeleted, verbose, skipErrors, visitedDir, emptyMatch, includePaths, excludePaths);

					// restore original hashed location after written to xml
					file.setHashedPath(tempHashedPath);
					file.setHashedName(tempHashedName);

				}
				else
				{ // write the delta chain of the file
					if (virtualDir.length() > 0)
						writeDeltaChain(file, encryptOutput, compressOutput, path, verbose);
					else
						writeDeltaChain(file, encryptOutput, compressOutput, "", verbose);
				}
			}// end if include
		}// end file list
	}

	/**
	 * The chain starts with origFile; collectDeltaChain appends the older versions it depends on,
	 * and writeChain decides which of them become entries or writes an ERROR element when no full
	 * backup is found.
	 */
	protected void writeDeltaChain(BackupFile origFile, boolean encrypt, boolean compress, String directory, boolean verbose)
	{

		// Store the chain of file
		ArrayList<BackupFile> fileChain = new ArrayList<BackupFile>(50);

		// Store the original file into the chain
		fileChain.add(origFile);
		collectDeltaChain(fileChain, origFile, origFile.getFullPath(), origFile.getBackupJob());

		// Write the delta tag
		writeChain(fileChain, encrypt, compress, directory, verbose);
	}

	public void collectDeltaChain(ArrayList<BackupFile> fileChain, BackupFile origFile, String path, String job)
	{
		Collection<BackupFile> allFiles = null;
		allFiles = backupStore.listFileVersions(origFile.getParent(), new BackupFileFilter(), 0, -1, path, false, "", "", true).getFiles();

		// Computed once over the whole listing before any filtering, and used to decide whether
		// links to delta files are followed.
		boolean hasFullBackupFile = hasFullBackup(new ArrayList<BackupFile>(allFiles));

		Iterator<BackupFile> itr = allFiles.iterator();
		while (itr.hasNext())
		{
			// Get the next file from the list
			BackupFile nextFile = (BackupFile) itr.next();

			// Comparison is on the full path, so other files in the same parent directory are
			// ignored.
			if (!path.equals(nextFile.getFullPath()) || nextFile.isChecksumPairFile() || nextFile.isLinkChecksumFile() || nextFile.isDeltaConfigFile())
				continue;

			// link to a delta file without any full backup: follow the link
			if (nextFile.isLink2Delta() && !hasFullBackupFile)
			{
				// find out the target of linkfile
				BackupFile tempDelta = backupStore.getLinkTarget(nextFile.getTarget());

				// When the listing holds no full backup at all, the chain continues at the link's
				// target: the target replaces origFile, its own versions are collected
				// recursively, and this walk ends.
				origFile = tempDelta;
				// collect the delta chain of the target
				collectDeltaChain(fileChain, origFile, origFile.getFullPath(), origFile.getBackupJob());
				break;
			}

			// skip file if it's backup is newer
			if (job.compareTo(nextFile.getBackupJob()) <= 0)
				continue;

			// an incremental delta only follows its own full backup job
			if (fileChain.size() == 1 && origFile.isLink2IncDelta())
			{
				// For the first step after an incremental link origin, only the version from the
				// origin's full backup job is accepted.
				if (!origFile.getFullBackupJob().equals(nextFile.getBackupJob()))
					continue;
			}

			if ("D".equals(nextFile.getType()))
			{
				if (!containsLinkTo(nextFile, fileChain))
					fileChain.add(nextFile);

				// Looks up the full backup named by the delta's full backup job in the same
				// listing; containsLinkTo keeps a link and the file it points to from both
				// entering the chain.
				BackupFile fullBackupFile = findFullBackup(nextFile.getFullBackupJob(), path, allFiles);
				// Add the fullbackup file
				if (fullBackupFile != null && !containsLinkTo(fullBackupFile, fileChain))
					fileChain.add(fullBackupFile);

				// When the full backup is not among the listed versions, the walk keeps looking
				// for one further down the list.
				if (!hasFullBackup(fileChain))
					continue;

			}
			else if (nextFile.isFullBackupFile() || nextFile.isLink2Full())
			{
				// For an incremental origin, full versions whose in-job compares before the
				// origin's in-job are passed over.
				if (origFile.isIncDeltaFile() && nextFile.getInBackupJob().compareTo(origFile.getInBackupJob()) < 0)
				{
					continue;
				}
				if (!containsLinkTo(nextFile, fileChain))
					fileChain.add(nextFile);
			}
			else if (nextFile.isLink2Delta() && !hasFullBackupFile)
			{
				if (!containsLinkTo(nextFile, fileChain))
					fileChain.add(nextFile);

				BackupFile tempDelta = backupStore.getLinkTarget(nextFile.getTarget());
				collectDeltaChain(fileChain, tempDelta, tempDelta.getFullPath(), tempDelta.getBackupJob());
			}
			else
			{
				if (!containsLinkTo(nextFile, fileChain))
					fileChain.add(nextFile);
				continue;
			}
			// Reached after a full version or a "D" version that completed the chain, ending the
			// walk.
			break;
		} // loop while
	}

	/**
	 * Returns true at the first full backup or link to a full backup in list order; an empty list
	 * gives false.
	 */
	public static boolean hasFullBackup(ArrayList<BackupFile> fileChain)
	{
		boolean hasFullBackup = false;
		Iterator<BackupFile> chainItr = fileChain.iterator();
		while (chainItr.hasNext())
		{
			BackupFile checkSystemDeltaResult = chainItr.next();

			if (checkSystemDeltaResult.isFullBackupFile() || checkSystemDeltaResult.isLink2Full())
			{
				hasFullBackup = true;
				break;
			}
		}
		return hasFullBackup;
	}

	/**
	 * True when some link already in the chain points at linkFile: the link target's data home,
	 * backup set id, encoded path and checksum fields must equal linkFile's in-job, backup job,
	 * full path and type. A linkFile with an empty reverse link never matches, and a target that
	 * fails to parse makes the whole check return false.
	 */
	private static boolean containsLinkTo(BackupFile linkFile, ArrayList<BackupFile> fileChain)
	{
		boolean found = false;

		Iterator<BackupFile> itr = fileChain.iterator();

		while (itr.hasNext() && !found)
		{
			BackupFile file = (BackupFile) itr.next();
			if (!file.isLinkFile())
				continue;

			String origin = linkFile.getReverseLink();

			if ("".equals(origin))
				continue;

			String target = file.getTarget();
			try
			{

				BackupLink bfl = BackupLink.parseLink(target);

				String dataHome = bfl.getDataHome();
				String backupJob = bfl.getBackupSetId();
				String fullPath = bfl.getEncodedPath();
				String type = bfl.getChecksum();

				if (dataHome.equals(linkFile.getInBackupJob()) && backupJob.equals(linkFile.getBackupJob()) && fullPath.equals(linkFile.getFullPath()) && type.equals(linkFile.getType()))
					found = true;
				else
					found = false;
			}
			catch (InvalidTargetException e)
			{
				return false;
			}
		}

		return found;
	}

	// find the full backup file of the given full backup job
	private static BackupFile findFullBackup(String fullBackupJob, String fullPath, Collection<BackupFile> allFiles)
	{
		// Returns the first listed version of fullPath that is a full backup or a link to one and
		// belongs to fullBackupJob, or null when none does.
		BackupFile fullBackupFile = null;
		boolean found = false;
		Iterator<BackupFile> itr = allFiles.iterator();
		while (itr.hasNext() && !found)
		{
			BackupFile file = (BackupFile) itr.next();
			if (!fullPath.equals(file.getFullPath()))
				continue;

			if ((!file.isFullBackupFile() && !file.isLink2Full()) || !fullBackupJob.equals(file.getFullBackupJob()))
				continue;

			found = true;
			fullBackupFile = file;

		}
		return fullBackupFile;
	}

	/**
	 * @param fileChain
	 *            A list of file used to write out the delta backup
	 */
	private void writeChain(ArrayList<BackupFile> fileChain, boolean encrypt, boolean compress, String directory, boolean verbose)
	{
		// Only the first element of fileChain decides the shape. A full version is written alone.
		// A "D" version or link to a differential delta is paired with the first full version in
		// the chain, or produces an ERROR element when there is none. Any other version needs at
		// least one more element and is followed by each chain entry whose job equals the current
		// entry's full backup job, the matched entry becoming the new current one.
		ArrayList<BackupFile> deltaChain = new ArrayList<BackupFile>(5);

		Iterator<BackupFile> itrChain = fileChain.iterator();
		BackupFile backupFile = null;
		if (itrChain.hasNext())
		{
			// Get the latest backup file
			backupFile = (BackupFile) itrChain.next();
			if (backupFile.isFullBackupFile() || backupFile.isLink2Full())
			{
				deltaChain.add(backupFile);
			}
			else if ("D".equals(backupFile.getType()) || backupFile.isLink2DiffDelta())
			{
				BackupFile fullBackupFile = null;
				fullBackupFile = findFirstFullBackup(fileChain);

				// no full backup file, just return
				if (fullBackupFile == null)
				{
					writeMissingFullBackupError(output, backupFile);
					return;
				}

				// Add the latest backup file followed by its previous backup
				deltaChain.add(backupFile);
				deltaChain.add(fullBackupFile);
			}
			else
			{
				if (itrChain.hasNext())
				{
					deltaChain.add(backupFile);
					// follow the full backup jobs through the whole chain
					for (BackupFile file : fileChain)
					{
						// One pass in list order: for a first entry with full backup job J2, then
						// an entry from J2 whose full backup job is J1, then one from J1, the
						// result is [first, J2 entry, J1 entry]. Entries are only picked up when
						// they come after the entry that names their job.
						if (file.getBackupJob().equals(backupFile.getFullBackupJob()))
						{
							deltaChain.add(file);
							backupFile = file;
						}
					}
				}
				else
				{
					writeMissingFullBackupError(output, backupFile);
					return;
				}

			}
		} // End of first file

		writeChainEntries(targetPath, output, deltaChain, encrypt, compress, directory, verbose);
	}

	/**
	 * Writes each chain entry paired with the next one as the base it is merged with. The last
	 * entry is paired with a synthetic full backup built from the first entry, with job and crypto
	 * "Dummy", type "F" and size 0. For [D3, F1] this writes D3 against F1 and then F1 against the
	 * synthetic entry.
	 */
	private void writeChainEntries(String targetPath, Writer output, ArrayList<BackupFile> deltaChain, boolean encrypt, boolean compress, String directory, boolean verbose)
	{
		// Generate the fake full backup
		BackupFile fakeFullBackupFile = new BackupFile(deltaChain.get(0));
		fakeFullBackupFile.setBackupJob("Dummy");
		fakeFullBackupFile.setType("F");
		fakeFullBackupFile.setCrypto("Dummy");
		fakeFullBackupFile.setFileSize(0);

		for (int i = 0; i < deltaChain.size(); i++)
		{
			BackupFile file1 = deltaChain.get(i);
			BackupFile file2 = getNextInChain(deltaChain, i);

			// The last element returns right after its entry, so the code below never runs for it.
			if (file2 == null)
			{
				String tempHashedPath = file1.getHashedPath();
				String tempHashedName = file1.getHashedName();

				resolveHashLocation(file1);

				// defaultVerbose (false) as writeFso leaves out the file system object attributes,
				// so verbose in the encryptFso slot has no effect on these entries.
				writeDeltaFileEntryFull(output, targetPath, file1, fakeFullBackupFile, encrypt, compress, directory, defaultVerbose, verbose);
				// restore original hashed location after written to xml
				file1.setHashedPath(tempHashedPath);
				file1.setHashedName(tempHashedName);
				return;

			}
			String tempHashedPath = file1.getHashedPath();
			String tempHashedName = file1.getHashedName();

			resolveHashLocation(file1);

			writeDeltaFileEntryFull(output, targetPath, file1, file2, encrypt, compress, directory, defaultVerbose, verbose);
			// restore original hashed location after written to xml
			file1.setHashedPath(tempHashedPath);
			file1.setHashedName(tempHashedName);

		}// end chain list
	}

	/**
	 * Returns null past the end, which writeChainEntries treats as the last element.
	 */
	private BackupFile getNextInChain(ArrayList<BackupFile> deltaChain, int currentIndex)
	{
		int nextIndex = currentIndex + 1;

		if (deltaChain.size() > nextIndex)
		{
			return deltaChain.get(nextIndex);
		}
		return null;
	}

	/**
	 * First full backup or link to one in list order, or null; the list order decides which full
	 * backup a "D" version is paired with.
	 */
	public static BackupFile findFirstFullBackup(ArrayList<BackupFile> fileChain)
	{
		BackupFile fullBackupFile = null;
		Iterator<BackupFile> chainItr = fileChain.iterator();
		while (chainItr.hasNext())
		{
			BackupFile checkSystemDeltaResult = (BackupFile) chainItr.next();

			if (checkSystemDeltaResult.isFullBackupFile() || checkSystemDeltaResult.isLink2Full())
			{
				fullBackupFile = checkSystemDeltaResult;
				break;
			}
		}
		return fullBackupFile;
	}

	/**
	 * Decides whether file itself, or its virtual path, is selected by the rules, asking the store
	 * for rule types. Include rules set the flags and exclude rules clear them; tree rules and
	 * exclude rules only count when longer than the rule that last matched the same name, so the
	 * more specific rule wins. The result is written into the shared emptyMatch.
	 */
	private RestoreMatch matchRestoreRules(BackupFile file, String path, List<String> includePaths, List<String> excludePaths)
	{
		boolean matchRule = false;
		boolean matchFile = false;
		boolean matchDirectory = false;

		String fileName = file.getFullPath(), exactFileRule = "", exactDirRule = "";
		String type = file.getType(), backupJob = file.getBackupJob(), inBackupJob = file.getInBackupJob();

		// Process include path first
		includeLoop:
		for (int i = 0; i < includePaths.size(); i++)
		{
			boolean searchAll = false;

			// A rule reads, from the end: a "-1", "Current" or date-length suffix, then a type of
			// "LC", "LD" or one character, then an in-job field and a backup job field, each
			// "Current", "ALL" or date-length. For "/a/bALLALLT-1", stripping "-1", type "T" and
			// two "ALL" fields leaves "/a/b" with searchAll set.
			String rule = (String) includePaths.get(i);
			String ruleBackupJob = "", ruleType = "", ruleInBackupJob = "", ruleSuffixJob = "";

			if (rule.length() > 0)
			{
				String tempRule = "";

				if (rule.endsWith("-1"))
				{
					tempRule = rule.substring(0, rule.length() - 2);
				}
				else if (rule.endsWith("Current"))
				{
					ruleSuffixJob = "Current";
					tempRule = rule.substring(0, rule.length() - "Current".length());
				}
				else
				{
					ruleSuffixJob = rule.substring(rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
					tempRule = rule.substring(0, rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
				}

				String lastTwoChar = tempRule.substring(tempRule.length() - 2), lastOneChar = tempRule.substring(tempRule.length() - 1);

				if ("LC".equals(lastTwoChar) || "LD".equals(lastTwoChar))
				{
					ruleType = lastTwoChar;
					tempRule = tempRule.substring(0, tempRule.length() - 2);
				}
				else
				{
					ruleType = lastOneChar;
					tempRule = tempRule.substring(0, tempRule.length() - 1);
				}

				// Match File Path first
				rule = tempRule;
			}
			if (rule.endsWith("Current"))
			{
				ruleInBackupJob = rule.substring(rule.length() - BfsConstants.CURRENT_LENGTH);
				rule = rule.substring(0, rule.length() - BfsConstants.CURRENT_LENGTH);
			}
			else if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
				searchAll = true;
			}
			else if (rule.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				ruleInBackupJob = rule.substring(rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
				rule = rule.substring(0, rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}
			if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
				searchAll = true;
			}
			else if (rule.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				ruleBackupJob = rule.substring(rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
				rule = rule.substring(0, rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// An empty path ends matching at once, returning emptyMatch with its flags unchanged
			// from the previous call.
			if ("".equals(rule))
				return emptyMatch;

			// always do a file check to get the correct file type
			if (!searchAll)
			{
				// Without a virtual path, the stored type of the rule's file replaces the parsed
				// type; with one, the file's own path is only checked for existence. When the
				// lookup fails, the type becomes "LD", or "LC" for rule types "C" and "CD".
				try
				{
					if (path.length() > 0)
					{
						backupStore.findFile(ruleInBackupJob, fileName, ruleType, ruleBackupJob);
					}
					else
					{
						ruleType = backupStore.findFile(ruleInBackupJob, rule, ruleType, ruleBackupJob).getType();
					}

				}
				catch (BackupFileNotFoundException ex)
				{
					if (!"C".equals(ruleType) && !"CD".equals(ruleType))
						ruleType = "LD";
					else
						ruleType = "LC";
				}
			}

			// a directory of a rule for all jobs is skipped when the rule
			// names another job
			if (searchAll && file.isDir() && ruleSuffixJob.length() > 0 && file.getFullPath().equals(rule) && !file.getInBackupJob().equals(ruleSuffixJob))
			{
			}
			else
			{
				boolean isTypeMatched = false;

				// check if file match rule
				if (isSameBackupType(ruleType, type))
					isTypeMatched = true;

				if (isTypeMatched)
				{
					// check if the file matched the rule
					if (ruleBackupJob.equals("") || backupJob.equals(ruleBackupJob))
						if (rule.equals(fileName) && (ruleInBackupJob.equals("") || inBackupJob.equals(ruleInBackupJob)))
						{
							exactFileRule = rule;
							matchRule = true;
							matchFile = true;
						}

					if (path.length() > 0)
						if (ruleBackupJob.equals("") || backupJob.equals(ruleBackupJob))
							if (rule.equals(path) && (ruleInBackupJob.equals("") || inBackupJob.equals(ruleInBackupJob)))
							{
								exactDirRule = rule;
								matchRule = true;
								matchDirectory = true;
							}
				}
				else if ("T".equals(ruleType) && (file.isDir() || fileName.length() > rule.length()))
				{
					// check if the directory matched the rule
					if (fileName.startsWith(rule) && fileName.length() >= rule.length() && exactFileRule.length() < rule.length())
					{
						// check parent of the file if match the folder full
						// path
						String tmpFileName = fileName;
						// Climbing parents confirms the prefix ends on a path segment: "/a/bc/x"
						// starts with rule "/a/b" as a string, but its parents "/a/bc" and "/a"
						// never equal it, so there is no match. Once the prefix test passes,
						// either outcome moves to the next rule, skipping the virtual path check
						// below.
						while (tmpFileName != null)
						{
							if (tmpFileName.equals(rule))
							{
								exactFileRule = rule;
								matchRule = true;
								matchFile = true;
								continue includeLoop;
							}
							tmpFileName = FileUtil.getParent(tmpFileName);
						}
						continue includeLoop;
					}

					if (path.length() > 0)
						if ((file.isDir() || path.length() > rule.length()) && path.startsWith(rule) && path.length() >= rule.length() && exactDirRule.length() < rule.length())
						{
							// check parent of the path if match the folder full
							// path
							String tmpFileName = path;
							while (tmpFileName != null)
							{
								if (tmpFileName.equals(rule))
								{
									exactDirRule = rule;
									matchRule = true;
									matchDirectory = true;
									break;
								}
								tmpFileName = FileUtil.getParent(tmpFileName);
							}
						}

				}
			}
		}// end for find include

		// Process exclude path
		excludeLoop:
		for (int i = 0; i < excludePaths.size(); i++)
		{
			// Exclude rules are parsed the same way, except that the remainder must be longer
			// than, not equal to, the date length before a job field is cut.
			boolean searchAll = false;

			String rule = (String) excludePaths.get(i);
			String ruleBackupJob = "", ruleType = "", ruleInBackupJob = "", ruleSuffixJob = "";

			if (rule.length() > 0)
			{
				String tempRule = "";

				if (rule.endsWith("-1"))
				{
					tempRule = rule.substring(0, rule.length() - 2);
				}
				else if (rule.endsWith("Current"))
				{
					ruleSuffixJob = "Current";
					tempRule = rule.substring(0, rule.length() - "Current".length());
				}
				else
				{
					ruleSuffixJob = rule.substring(rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
					tempRule = rule.substring(0, rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
				}

				String lastTwoChar = tempRule.substring(tempRule.length() - 2), lastOneChar = tempRule.substring(tempRule.length() - 1);
				if ("LC".equals(lastTwoChar) || "LD".equals(lastTwoChar))
				{
					ruleType = lastTwoChar;
					tempRule = tempRule.substring(0, tempRule.length() - 2);
				}
				else
				{
					ruleType = lastOneChar;
					tempRule = tempRule.substring(0, tempRule.length() - 1);
				}

				// Match File Path first
				rule = tempRule;
			}
			if (rule.endsWith("Current"))
			{
				ruleInBackupJob = rule.substring(rule.length() - BfsConstants.CURRENT_LENGTH);
				rule = rule.substring(0, rule.length() - BfsConstants.CURRENT_LENGTH);

			}
			else if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
				searchAll = true;
			}
			else if (rule.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				ruleInBackupJob = rule.substring(rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
				rule = rule.substring(0, rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}
			if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
				searchAll = true;
			}
			else if (rule.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				ruleBackupJob = rule.substring(rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
				rule = rule.substring(0, rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// always do a file check to get the correct file type
			if (!searchAll)
			{
				// Only existence is tested here; a failed lookup turns the rule type into "LD" or
				// "LC" just as for include rules.
				try
				{
					backupStore.findFile(ruleInBackupJob, rule, ruleType, ruleBackupJob);
				}
				catch (BackupFileNotFoundException ex)
				{
					if (!"C".equals(ruleType) && !"CD".equals(ruleType))
						ruleType = "LD";
					else
						ruleType = "LC";
				}
			}

			// a directory of a rule for all jobs is skipped when the rule
			// names another job
			if (searchAll && file.isDir() && ruleSuffixJob.length() > 0 && file.getFullPath().equals(rule) && !file.getInBackupJob().equals(ruleSuffixJob))
			{
			}
			else
			{
				boolean unmatchedRule = false;
				boolean compareWithFullBackups = !"T".equals(type), compareWithFullBackups2 = !"T".equals(ruleType);
				boolean compareExactName = rule.equals(fileName);
				// also compare with the virtual path
				if (path.length() > 0)
					compareExactName |= rule.equals(path);

				boolean compareFileType = ruleType.equals(type), compareBackupJob = ruleBackupJob.equals(backupJob), compareInBackupJob = ruleInBackupJob.equals(inBackupJob);
				boolean compareDeltaFile = "D".equals(ruleType) && "D".equals(type);
				boolean compareIncFile = "I".equals(ruleType) && "I".equals(type);
				boolean compareLinkDelta = "LD".equals(ruleType) && "LD".equals(type);

				if (!searchAll && (!compareInBackupJob || /* Compare all type with exact match */
								(compareWithFullBackups && compareWithFullBackups2 && compareExactName && !compareFileType) || (compareDeltaFile && compareExactName && !compareBackupJob) || (compareIncFile && compareExactName && !compareBackupJob) || (compareLinkDelta && compareExactName && !compareBackupJob)))
				{
					unmatchedRule = true;
				}

				if (!unmatchedRule)
				{
					// check if file match rule
					if (fileName.startsWith(rule) && fileName.length() >= rule.length() && exactFileRule.length() < rule.length())
					{
						// check parent of the file if match the folder full
						// path
						String tmpFileName = fileName;
						// An exclude overrides only when longer than the rule that last matched:
						// when both rules otherwise apply, include "/a" with exclude "/a/b" clears
						// "/a/b/c", while include "/a/b/c" with exclude "/a/b" leaves it selected.
						while (tmpFileName != null)
						{
							if (tmpFileName.equals(rule))
							{
								exactFileRule = rule;
								matchRule = false;
								matchFile = false;
								continue excludeLoop;
							}
							tmpFileName = FileUtil.getParent(tmpFileName);
						}
						continue excludeLoop;
					}

					if (path.length() > 0)
						// check if directory match rule
						if (path.startsWith(rule) && path.length() >= rule.length() && exactDirRule.length() < rule.length())
						{
							// check parent of the path if match the folder full
							// path
							String tmpFileName = path;
							while (tmpFileName != null)
							{
								if (tmpFileName.equals(rule))
								{
									exactDirRule = rule;
									matchRule = false;
									matchDirectory = false;
									break;
								}
								tmpFileName = FileUtil.getParent(tmpFileName);
							}

						}
				}
			}
		}// end for find exclude

		// Writes the final flags into the shared emptyMatch and returns it.
		return applyMatchFlags(emptyMatch, matchRule, matchDirectory, matchFile);
	}// end match restore rules

	// check if file type matched rule type
	private boolean isSameBackupType(String ruleType, String type)
	{
		boolean isTypeMatched = false;
		if (
		// the files are same
						("F".equals(ruleType) && "F".equals(type)) ||
										// the delta files are same
										("D".equals(ruleType) && "D".equals(type)) ||
										// the incremental backup file is same
										("I".equals(ruleType) && "I".equals(type)) ||
										// the linked delta files are same
										("LD".equals(ruleType) && "LD".equals(type)))
		{
			isTypeMatched = true;
		}
		return isTypeMatched;
	}

	private boolean isWithinRestoreScope(BackupFile file, String path, List<String> includePaths, List<String> excludePaths)
	{
		// True when the file or its virtual path lies strictly above the path of any include or
		// exclude rule, so the walk descends toward rule targets; a rule naming the file exactly
		// does not count. Example: file "/a" with rule "/a/b/c" climbs "/a/b/c", "/a/b", "/a" and
		// returns true.
		String fileName = file.getFullPath();

		// Process include path first
		for (int i = 0; i < includePaths.size(); i++)
		{
			boolean searchAll = false;

			String rule = (String) includePaths.get(i);
			String ruleBackupJob = "", ruleType = "", ruleInBackupJob = "";

			if (rule.length() > 0)
			{
				String tempRule = "";

				if (rule.endsWith("-1"))
				{
					tempRule = rule.substring(0, rule.length() - 2);
				}
				else if (rule.endsWith("Current"))
				{
					tempRule = rule.substring(0, rule.length() - "Current".length());
				}
				else
				{
					tempRule = rule.substring(0, rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
				}

				String lastTwoChar = tempRule.substring(tempRule.length() - 2), lastOneChar = tempRule.substring(tempRule.length() - 1);
				if ("LC".equals(lastTwoChar) || "LD".equals(lastTwoChar))
				{
					ruleType = lastTwoChar;
					tempRule = tempRule.substring(0, tempRule.length() - 2);
				}
				else
				{
					ruleType = lastOneChar;
					tempRule = tempRule.substring(0, tempRule.length() - 1);
				}

				// Match File Path first
				rule = tempRule;
			}
			if (rule.endsWith("Current"))
			{
				ruleInBackupJob = rule.substring(rule.length() - BfsConstants.CURRENT_LENGTH);
				rule = rule.substring(0, rule.length() - BfsConstants.CURRENT_LENGTH);
			}
			else if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
				searchAll = true;
			}
			else if (rule.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				ruleInBackupJob = rule.substring(rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
				rule = rule.substring(0, rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}
			if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
				searchAll = true;
			}
			else if (rule.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				ruleBackupJob = rule.substring(rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
				rule = rule.substring(0, rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// An empty include path ends the check with false, without looking at the remaining
			// rules.
			if ("".equals(rule))
				return false;

			// always do a file check of the rule
			if (!searchAll)
			{
				try
				{
					backupStore.findFile(ruleInBackupJob, rule, ruleType, ruleBackupJob);
				}
				catch (BackupFileNotFoundException ex)
				{
					if (!"C".equals(ruleType) && !"CD".equals(ruleType))
						ruleType = "LD";
					else
						ruleType = "LC";
				}
			}

			// check if file is within the rule
			if (rule.startsWith(fileName) && rule.length() > fileName.length())
			{
				// check parent of the rule if match the file full path
				String tmpRuleName = rule;
				while (tmpRuleName != null)
				{
					if (tmpRuleName.equals(fileName))
					{
						return true;
					}
					tmpRuleName = FileUtil.getParent(tmpRuleName);
				}
			}
			// check if directory match rule
			else if (path.length() > 0 && rule.startsWith(path) && rule.length() > path.length())
			{
				// check parent of the rule if match the file full path
				String tmpPath = rule;
				while (tmpPath != null)
				{
					if (tmpPath.equals(path))
					{
						return true;
					}
					tmpPath = FileUtil.getParent(tmpPath);
				}
			}
		}// end for find include

		// Process exclude path
		for (int i = 0; i < excludePaths.size(); i++)
		{
			// Exclude rules are stripped type first, then job fields, as in the static matchers.
			String rule = (String) excludePaths.get(i);
			if (rule.length() > 0)
			{
				String lastTwoChar = rule.substring(rule.length() - 2), lastOneChar = rule.substring(rule.length() - 1);

				if ("LC".equals(lastTwoChar) || "LD".equals(lastTwoChar))
				{
					rule = rule.substring(0, rule.length() - 2);
				}
				else
				{
					rule = rule.substring(0, rule.length() - 1);
				}
			}

			if (rule.endsWith("Current"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.CURRENT_LENGTH);
			}
			else if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
			}
			else if (rule.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				rule = rule.substring(0, rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}
			if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
			}
			else if (rule.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				rule = rule.substring(0, rule.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// check if file is within the rule
			if (rule.startsWith(fileName) && rule.length() > fileName.length())
			{
				// check parent of the rule if match the file full path
				String tmpRule = rule;
				// A directory above an excluded path is also in scope, so its other contents are
				// still walked.
				while (tmpRule != null)
				{
					if (tmpRule.equals(fileName))
					{
						return true;
					}

					tmpRule = FileUtil.getParent(tmpRule);
				}
			}
			// check if directory match rule
			else if (path.length() > 0 && rule.startsWith(path) && rule.length() > path.length())
			{
				// check parent of the rule if match the folder full path
				String tmpPath = rule;
				while (tmpPath != null)
				{
					if (tmpPath.equals(path))
					{
						return true;
					}
					tmpPath = FileUtil.getParent(tmpPath);
				}
			}
		}// end for find exclude

		return false;
	}// end isWithinRestoreScope

	/**
	 * Matches the rules against the full path of the file and the given path.
	 */
	private RestoreMatch matchFileRules(BackupFile file, String path, List<String> includePaths, List<String> excludePaths)
	{
		// Store-free variant: rule types and jobs are stripped and ignored, and only paths are
		// compared.
		return matchDirectoryRules(emptyMatch, file.getFullPath(), path, includePaths, excludePaths);
	}// end matchFileRules

	/**
	 * Matches the rules against a path and a virtual path, without looking up
	 * the backup store.
	 */
	private static RestoreMatch matchDirectoryRules(RestoreMatch org, String fileName, String path, List<String> includePaths, List<String> excludePaths)
	{
		// Any include rule that is a path prefix of fileName or path, confirmed by climbing
		// parents, sets the flags; a longer exclude rule clears them again. Neither type nor job
		// fields are compared, and after a file match the include loop goes on to the virtual path
		// check.
		boolean matchRule = false;
		boolean matchFile = false;
		boolean matchDirectory = false;

		String exactFileRule = "", exactDirRule = "";

		// Process include path first
		for (int i = 0; i < includePaths.size(); i++)
		{
			String rule = (String) includePaths.get(i);
			if (rule.length() > 0)
			{
				// The type is stripped first, then an optional "Current", "ALL" or date-length
				// field, then one more "ALL" or date-length field.
				String lastTwoChar = rule.substring(rule.length() - 2), lastOneChar = rule.substring(rule.length() - 1);

				if ("LC".equals(lastTwoChar) || "LD".equals(lastTwoChar))
				{
					rule = rule.substring(0, rule.length() - 2);
				}
				else
				{
					rule = rule.substring(0, rule.length() - 1);
				}
			}

			if (rule.endsWith("Current"))
			{
				rule = rule.substring(0, rule.length() - CURRENT_LENGTH);
			}
			else if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
			}
			else if (rule.length() >= DATE_PATTERN_LENGTH)
			{
				rule = rule.substring(0, rule.length() - DATE_PATTERN_LENGTH);
			}

			if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
			}
			else if (rule.length() >= DATE_PATTERN_LENGTH)
			{
				rule = rule.substring(0, rule.length() - DATE_PATTERN_LENGTH);
			}

			// An empty path returns org untouched, keeping the flags from the previous match.
			if ("".equals(rule))
				return org;

			// check if directory match rule
			if (fileName.startsWith(rule) && fileName.length() >= rule.length() && exactFileRule.length() < rule.length())
			{
				// check parent of the directory if match the folder full path
				String tmpFileName = fileName;
				while (tmpFileName != null)
				{
					if (tmpFileName.equals(rule))
					{
						exactFileRule = rule;
						matchRule = true;
						matchFile = true;
						break;
					}
					tmpFileName = FileUtil.getParent(tmpFileName);
				}
			}

			if (path.length() > 0)
				// check if directory match rule
				if (path.startsWith(rule) && path.length() >= rule.length() && exactDirRule.length() < rule.length())
				{
					// check parent of the path if match the folder full path
					String tmpFileName = path;
					while (tmpFileName != null)
					{
						if (tmpFileName.equals(rule))
						{
							exactDirRule = rule;
							matchRule = true;
							matchDirectory = true;
							break;
						}
						tmpFileName = FileUtil.getParent(tmpFileName);
					}
				}
		}// end for find include

		// Process exclude path
		for (int i = 0; i < excludePaths.size(); i++)
		{
			String rule = (String) excludePaths.get(i);
			if (rule.length() > 0)
			{
				String lastTwoChar = rule.substring(rule.length() - 2), lastOneChar = rule.substring(rule.length() - 1);

				if ("LC".equals(lastTwoChar) || "LD".equals(lastTwoChar))
				{
					rule = rule.substring(0, rule.length() - 2);
				}
				else
				{
					rule = rule.substring(0, rule.length() - 1);
				}
			}

			if (rule.endsWith("Current"))
			{
				rule = rule.substring(0, rule.length() - CURRENT_LENGTH);
			}
			else if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
			}
			else if (rule.length() > DATE_PATTERN_LENGTH)
			{
				rule = rule.substring(0, rule.length() - DATE_PATTERN_LENGTH);
			}

			if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
			}
			else if (rule.length() > DATE_PATTERN_LENGTH)
			{
				rule = rule.substring(0, rule.length() - DATE_PATTERN_LENGTH);
			}

			// check if directory match rule
			if (fileName.startsWith(rule) && fileName.length() >= rule.length() && exactFileRule.length() < rule.length())
			{
				// check parent of the file if match the folder full path
				String tmpFileName = fileName;
				// Only an exclude rule longer than the last include match clears the flags, so
				// include "/a/b/c" survives exclude "/a/b".
				while (tmpFileName != null)
				{
					if (tmpFileName.equals(rule))
					{
						exactFileRule = rule;
						matchRule = false;
						matchFile = false;
						break;
					}
					tmpFileName = FileUtil.getParent(tmpFileName);
				}
			}

			if (path.length() > 0)
				// check if directory match rule
				if (path.startsWith(rule) && path.length() >= rule.length() && exactDirRule.length() < rule.length())
				{
					// check parent of the path if match the folder full path
					String tmpFileName = path;
					while (tmpFileName != null)
					{
						if (tmpFileName.equals(rule))
						{
							exactDirRule = rule;
							matchRule = false;
							matchDirectory = false;
							break;
						}
						tmpFileName = FileUtil.getParent(tmpFileName);
					}

				}
		}// end for find exclude

		// Overwrites and returns org, which callers pass in as the shared emptyMatch.
		return applyMatchFlags(org, matchRule, matchDirectory, matchFile);
	}// end matchDirectoryRules

	/**
	 * Checks if a rule lies below the full path of the file or the given path.
	 */
	private boolean isFileInScope(BackupFile file, String path, List<String> includePaths, List<String> excludePaths)
	{
		// Delegates to isPathInScope with the file's full path.
		boolean inScope = false;
		String fileName = file.getFullPath();

		inScope = isPathInScope(fileName, path, includePaths, excludePaths);

		return inScope;
	}// end isFileInScope

	/**
	 * Checks if a rule lies below the path or the virtual path.
	 */
	private static boolean isPathInScope(String fileName, String path, List<String> includePaths, List<String> excludePaths)
	{
		// Process include path first
		for (int i = 0; i < includePaths.size(); i++)
		{
			// Returns true when fileName or path lies strictly above an include or exclude rule,
			// with rules stripped as in matchDirectoryRules. Unlike isWithinRestoreScope, the
			// virtual path is checked even when the full path test ran.
			String rule = (String) includePaths.get(i);
			if (rule.length() > 0)
			{
				String lastTwoChar = rule.substring(rule.length() - 2), lastOneChar = rule.substring(rule.length() - 1);

				if ("LC".equals(lastTwoChar) || "LD".equals(lastTwoChar))
				{
					rule = rule.substring(0, rule.length() - 2);
				}
				else
				{
					rule = rule.substring(0, rule.length() - 1);
				}
			}

			if (rule.endsWith("Current"))
			{
				rule = rule.substring(0, rule.length() - CURRENT_LENGTH);
			}
			else if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
			}
			else if (rule.length() >= DATE_PATTERN_LENGTH)
			{
				rule = rule.substring(0, rule.length() - DATE_PATTERN_LENGTH);
			}

			if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
			}
			else if (rule.length() >= DATE_PATTERN_LENGTH)
			{
				rule = rule.substring(0, rule.length() - DATE_PATTERN_LENGTH);
			}

			// An empty include path ends the check with false for all remaining rules.
			if ("".equals(rule))
				return false;

			// check if file is within the rule
			if (rule.startsWith(fileName) && rule.length() > fileName.length())
			{
				// check parent of the rule if match the file full path
				String tmpRuleName = rule;
				while (tmpRuleName != null)
				{
					if (tmpRuleName.equals(fileName))
					{
						return true;
					}
					tmpRuleName = FileUtil.getParent(tmpRuleName);
				}
			}

			// check if directory match rule
			if (path.length() > 0)
			{
				if (rule.startsWith(path) && rule.length() > path.length())
				{
					// check parent of the rule if match the file full path
					String tmpPath = rule;
					while (tmpPath != null)
					{
						if (tmpPath.equals(path))
						{
							return true;
						}
						tmpPath = FileUtil.getParent(tmpPath);
					}
				}
			}
		}// end for find include

		// Process exclude path
		for (int i = 0; i < excludePaths.size(); i++)
		{
			String rule = (String) excludePaths.get(i);
			if (rule.length() > 0)
			{
				String lastTwoChar = rule.substring(rule.length() - 2), lastOneChar = rule.substring(rule.length() - 1);

				if ("LC".equals(lastTwoChar) || "LD".equals(lastTwoChar))
				{
					rule = rule.substring(0, rule.length() - 2);
				}
				else
				{
					rule = rule.substring(0, rule.length() - 1);
				}
			}

			if (rule.endsWith("Current"))
			{
				rule = rule.substring(0, rule.length() - CURRENT_LENGTH);
			}
			else if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
			}
			else if (rule.length() > DATE_PATTERN_LENGTH)
			{
				rule = rule.substring(0, rule.length() - DATE_PATTERN_LENGTH);
			}

			if (rule.endsWith("ALL"))
			{
				rule = rule.substring(0, rule.length() - BfsConstants.ALL_LENGTH);
			}
			else if (rule.length() > DATE_PATTERN_LENGTH)
			{
				rule = rule.substring(0, rule.length() - DATE_PATTERN_LENGTH);
			}

			// check if file is within the rule
			if (rule.startsWith(fileName) && rule.length() > fileName.length())
			{
				// check parent of the rule if match the file full path
				String tmpRuleName = rule;
				while (tmpRuleName != null)
				{
					if (tmpRuleName.equals(fileName))
					{
						return true;
					}
					tmpRuleName = FileUtil.getParent(tmpRuleName);
				}
			}

			// check if directory match rule
			if (path.length() > 0)
			{
				if (rule.startsWith(path) && rule.length() > path.length())
				{
					// check parent of the rule if match the folder full path
					String tmpPath = rule;
					while (tmpPath != null)
					{
						if (tmpPath.equals(path))
						{
							return true;
						}
						tmpPath = FileUtil.getParent(tmpPath);
					}
				}
			}
		}// end for find exclude

		return false;
	}// end isPathInScope

	// checks that all files of the delta chain in the same job are encrypted
	// and form an unbroken chain
	private boolean isAllEncrypted(BackupFile file)
	{
		// Decides whether a delta file may be written merged: the versions in the file's in-job
		// must all report isEncryptedRaf, include a full backup and link into an unbroken chain.
		if (lastCheckedPath.equals(file.getFullPath()))
			return lastAllEncrypted;

		PagedBackupFileResult result = backupStore.listFileVersions(file.getParent(), new BackupFileFilter(), 0, -1, file.getFullPath(), false, "", "", true);

		lastAllEncrypted = true;
		boolean hasFullBackupFile = false;
		long numOfBackupJob = -1;

		Iterator<BackupFile> itr = result.getFiles().iterator();
		while (itr.hasNext())
		{
			// Get the next file from the list
			BackupFile nextFile = (BackupFile) itr.next();

			// Versions from other in-jobs are ignored.
			if (!nextFile.getInBackupJob().equals(file.getInBackupJob()))
				continue;

			if (nextFile.isFullBackupFile() || nextFile.isLink2Full())
				hasFullBackupFile = true;

			if (!nextFile.isEncryptedRaf())
			{
				lastAllEncrypted = false;
				break;
			}

			// The chain is unbroken when each version's backup job equals the previous version's
			// full backup job: versions J3 based on J2, J2 based on J1, then J1 pass, while a J1
			// version right after J3 fails. The first version only sets the expected job.
			if (numOfBackupJob == -1)
			{
				numOfBackupJob = nextFile.getLongFullBackupJob();
			}
			else if (nextFile.getLongBackupJob() != numOfBackupJob)
			{
				lastAllEncrypted = false;
				if (debugEnabled3)
				{
					String message = "[RestoreXML.getIsAllEncryptedRaf] Delta chain of file " + nextFile.getFile().getPath() + " is broken.";
					System.out.println(message);
				}

				break;
			}

			numOfBackupJob = nextFile.getLongFullBackupJob();
		} // loop while

		// Without a full backup in the in-job the result is false, even when every version passed
		// the checks above.
		if (hasFullBackupFile == false)
		{
			lastAllEncrypted = false;
		}

		return lastAllEncrypted;
	}// end isAllEncrypted

	/**
	 * Writes only the root tag, with no XML declaration.
	 */
	public final static void writeStartTag(Writer writer) throws IOException
	{
		if (debugEnabled3)
		{
			System.out.println("[RestoreXML.writeStartTag] called");
		}

		writer.write("<ROOT>");
	}

	public final static void writeEndTag(Writer writer) throws IOException
	{

		if (debugEnabled3)
		{
			System.out.println("[RestoreXML.writeEndTag] called");
		}
		writer.write("</ROOT>");
	}

	/**
	 * Plain form: no encoding, no virtual path, encryptFso false.
	 */
	public static void writeDeltaFileEntry(Writer writer, String targetPath, BackupFile file, BackupFile fullBackupFile, boolean writeFso)
	{
		writeDeltaFileEntryFlagged(writer, targetPath, file, fullBackupFile, false, false, "", writeFso);
	}

	/**
	 * Always leaves out the file system object attributes.
	 */
	public static void writeDeltaFileEntrySimple(Writer writer, String targetPath, BackupFile file, BackupFile fullBackupFile, boolean encrypt, boolean compress, String path)
	{
		writeDeltaFileEntryFlagged(writer, targetPath, file, fullBackupFile, encrypt, compress, path, false);
	}

	/**
	 * Shared by the two shorter forms, fixing encryptFso to false.
	 */
	public static void writeDeltaFileEntryFlagged(Writer writer, String targetPath, BackupFile file, BackupFile fullBackupFile, boolean encrypt, boolean compress, String path, boolean writeFso)
	{
		writeDeltaFileEntryFull(writer, targetPath, file, fullBackupFile, encrypt, compress, path, writeFso, false);
	}

	/**
	 * Write out the RESTORE tag of the XML for a delta file
	 * 
	 * @param writer
	 *            A writer to write data
	 * @param targetPath
	 *            The destination of the restore
	 * @param file
	 *            The latest backup file
	 * @param fullBackupFile
	 *            The previous backup file the delta is merged with
	 */
	@SneakyThrows
	public static void writeDeltaFileEntryFull(Writer writer, String targetPath, BackupFile file, BackupFile fullBackupFile, boolean encrypt, boolean compress, String path, boolean writeFso, boolean encryptFso)
	{
		// Writes one self-closing F element for a link of a delta chain, naming the file and the
		// base version it is merged with through B, FT, R and Z.
		String lastModified = file.getLastModified();
		boolean isDeleted = file.isDeleted();

		// Values above the threshold are taken as yyyyMMddHHmmssSSS text and turned into epoch
		// milliseconds in the default time zone, or "0" if parsing fails; smaller values pass
		// through unchanged. A value that is not a number makes parseLong throw.
		if (Long.parseLong(lastModified) > 19700000000000000L)
		{
			TimeZone timeZone = TimeZone.getDefault();
			Date date = DateUtil.parseDate(lastModified, "yyyyMMddHHmmssSSS", Locale.US, timeZone);
			if (date != null)
			{
				lastModified = Long.toString(date.getTime());
			}
			else
			{
				lastModified = "0";
			}
		}

		String inBackupJob = file.getInBackupJob();

		// Files also count as deleted when logically deleted; directories keep the stored flag.
		if (file.isFile())
			isDeleted = file.isLogicallyDeleted() || isDeleted;

		if (debugEnabled3)
		{
			String message = "[RestoreXML.writeDeltaFile] FullPath=" + file.getFullPath();
			System.out.println(message);
		}

		String val = file.getType();
		String val2 = fullBackupFile.getType();
		// For link files the type is the last character of the link target, for both the file and
		// its base.
		if (file.isLinkFile())
		{
			String target = file.getTarget();
			val = target.substring(target.length() - 1);
		}
		if (fullBackupFile.isLinkFile())
		{
			String target = fullBackupFile.getTarget();
			val2 = target.substring(target.length() - 1);
		}

		writer.write("<F");

		writer.write(formatAttribute("E", targetPath));
		writer.write(formatAttribute("J", inBackupJob));
		writer.write(formatBooleanAttribute("D", isDeleted));
		String path2 = file.getFullPath();
		// A virtual path replaces the full path by joining path, the separator FileUtil picks for
		// the full path, and the file name.
		if (path.length() > 0)
		{
			path2 = path + FileUtil.getFileSeparator(path2) + file.getName();
		}

		// encode the path when it contains unsafe characters
		if (encrypt && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(path2)))
		{
			writer.write(formatAttribute("ENCRYPT", "Y"));
			writer.write(formatAttribute("N", encodeValue(path2)));
		}
		else
		{
			writer.write(formatAttribute("ENCRYPT", "N"));
			writer.write(formatAttribute("N", path2));
		}

		writer.write(formatAttribute("T", lastModified));
		writer.write(formatLongAttribute("S", file.getDataSize()));
		writer.write(formatLongAttribute("O", file.getOriginalFileSize()));
		writer.write(formatAttribute("C", file.getCrypto()));
		writer.write(formatAttribute("Y", val));

		// Add Delta Chain
		writer.write(formatAttribute("DJOB", file.getBackupJob()));
		writer.write(formatAttribute("B", fullBackupFile.getInBackupJob()));
		// FT is "F" whenever the file itself is a "D" version, otherwise the base's type.
		writer.write(formatAttribute("FT", "D".equals(val) ? "F" : val2));
		writer.write(formatAttribute("R", fullBackupFile.getCrypto()));
		writer.write(formatLongAttribute("Z", fullBackupFile.getDataSize()));

		// Write out Email information
		String emailId = file.getExMailId();
		writer.write(formatAttribute("MID", emailId == null ? "" : emailId));

		String emailFrom = file.getExMailFrom();
		// The mail sender and recipient are encoded under the compress flag, while the path and
		// subject follow the encrypt flag.
		if (compress && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(emailFrom)))
		{
			writer.write(formatAttribute("EMFROM", "Y"));
			writer.write(formatAttribute("MFROM", emailFrom == null ? "" : encodeValue(emailFrom)));
		}
		else
		{
			writer.write(formatAttribute("EMFROM", "N"));
			writer.write(formatAttribute("MFROM", emailFrom == null ? "" : emailFrom));
		}

		String emailTo = file.getExMailTo();
		if (compress && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(emailTo)))
		{
			writer.write(formatAttribute("EMTO", "Y"));
			writer.write(formatAttribute("MTO", emailTo == null ? "" : encodeValue(emailTo)));
		}
		else
		{
			writer.write(formatAttribute("EMTO", "N"));
			writer.write(formatAttribute("MTO", emailTo == null ? "" : emailTo));
		}

		String emailSubject = file.getExMailSubject();
		if (emailSubject == null)
			emailSubject = "";
		if (encrypt && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(emailSubject)))
		{
			writer.write(formatAttribute("EMSUB", "Y"));
			writer.write(formatAttribute("MSUB", encodeValue(emailSubject)));
		}
		else
		{
			writer.write(formatAttribute("EMSUB", "N"));
			writer.write(formatAttribute("MSUB", emailSubject));
		}

		String emailRecievedDate = file.getExMailReceivedDate();
		writer.write(formatAttribute("MRDATE", emailRecievedDate == null ? "" : emailRecievedDate));

		String emailSentDate = file.getExMailSentDate();
		writer.write(formatAttribute("MSDATE", emailSentDate == null ? "" : emailSentDate));

		String filePermission = file.getFilePermission();
		// A permission string with unsafe characters is written empty rather than encoded.
		if(StringUtil.containsUnsafeCharForXML(filePermission))
			filePermission = "";
		writer.write(formatAttribute("FPMIT", filePermission == null ? "" : filePermission));

		String extraType = file.getExtType();
		writer.write(formatAttribute("ETYPE", extraType == null ? "" : extraType));

		String displayName = file.getDisplayName();
		// A display name with unsafe characters is blanked before encoding; any display name
		// written is Base64 encoded into EDN.
		if (StringUtil.containsUnsafeCharForXML(displayName))
		{
			displayName = "";
		}
		writer.write(formatAttribute("EDN", displayName == null ? "" : encodeValue(displayName)));

		String actualOrgFileSize = file.getActualOrgFileSize();
		writer.write(formatAttribute("AOSIZE", actualOrgFileSize == null ? "" : actualOrgFileSize));

		// The key comes from the base version, not from the delta.
		String encryptKey = fullBackupFile.getEncryptKey();
		writer.write(formatAttribute("ENCRYPT_KEY", encryptKey == null ? "" : encryptKey));

		// full canonical path
		writer.write(formatAttribute("CN", file.getFullPath()));

		// File system object attributes are added only on request, and writeChainEntries never
		// requests them.
		if (writeFso)
			writeFileSystemObject(file, writer, encryptFso);

		// hashed location
		writer.write(formatAttribute("HP", file.getHashedPath()));
		writer.write(formatAttribute("HM", file.getHashedName()));

		writeChecksum(file, writer);

		writer.write("/>");
	}

	/**
	 * Write out the RESTORE tag of the XML
	 * 
	 * @param writer
	 *            A writer to write data
	 * @param targetPath
	 *            The destination of the restore
	 * @param file
	 *            The file
	 */
	public final static void writeFileEntry(Writer writer, String targetPath, BackupFile file)
	{
		// keepJob true, so a directory carries its own jobs rather than ALL.
		writeFileEntryWithFlags(writer, targetPath, file, true, false);
	}

	/**
	 * Fixes everything else to defaults: no encoding, no merge, no virtual path, no store and
	 * fresh empty rule lists.
	 */
	public static final void writeFileEntryWithFlags(Writer writer, String targetPath, BackupFile file, boolean keepJob, boolean rulePath)
	{
		writeFileEntryWithContext(writer, targetPath, file, false, false, keepJob, rulePath, false, "", true, null, new RestoreMatch(), new ArrayList<String>(), new ArrayList<String>());
	}

	/**
	 * As writeFileEntryWithFlags, with a virtual path.
	 */
	public static final void writeFileEntryWithPath(Writer writer, String targetPath, BackupFile file, boolean keepJob, boolean rulePath, String path)
	{
		writeFileEntryWithContext(writer, targetPath, file, false, false, keepJob, rulePath, false, path, true, null, new RestoreMatch(), new ArrayList<String>(), new ArrayList<String>());
	}

	/**
	 * Write out the RESTORE tag of the XML
	 * 
	 * @param writer
	 *            A writer to write data
	 * @param targetPath
	 *            The destination of the restore
	 * @param file
	 *            The file
	 */
	public final static void writeFileEntryWithOptions(Writer writer, String targetPath, BackupFile file, boolean encrypt, boolean compress, boolean keepJob, boolean rulePath)
	{
		// mergeAll is false.
		writeFileEntryWithOptionsFlag(writer, targetPath, file, encrypt, compress, keepJob, rulePath, false);
	}

	/**
	 * Write out the RESTORE tag of the XML
	 * 
	 * @param writer
	 *            A writer to write data
	 * @param targetPath
	 *            The destination of the restore
	 * @param file
	 *            The file
	 */
	public final static void writeFileEntryWithOptionsFlag(Writer writer, String targetPath, BackupFile file, boolean encrypt, boolean compress, boolean keepJob, boolean rulePath, boolean mergeAll)
	{
		// No store is passed, so link targets are never expanded through this path.
		writeFileEntryWithContext(writer, targetPath, file, encrypt, compress, keepJob, rulePath, mergeAll, "", true, null, new RestoreMatch(), new ArrayList<String>(), new ArrayList<String>());
	}

	/**
	 * Passes a null store, an empty job list and an empty current job, so includeLinks has no
	 * effect here.
	 */
	public final static void writeFileEntryWithContext(Writer writer, String targetPath, BackupFile file, boolean encrypt, boolean compress, boolean keepJob, boolean rulePath, boolean mergeAll, String path, boolean includeLinks, BlockDB2 visitedDir, RestoreMatch emptyMatch, List<String> includePaths, List<String> excludePaths)
	{
		writeFileEntryWithCollection(writer, targetPath, file, encrypt, compress, keepJob, rulePath, mergeAll, path, null, new ArrayList<String>(), "", includeLinks, visitedDir, emptyMatch, includePaths, excludePaths);
	}

	/**
	 * encryptFso and encryptCn are fixed to false.
	 */
	public final static boolean writeFileEntryWithCollection(Writer writer, String targetPath, BackupFile file, boolean encrypt, boolean compress, boolean keepJob, boolean rulePath, boolean mergeAll, String path, BackupFileSystem backupStore, Collection<String> collection, String currentBackupJob, boolean includeLinks,
					BlockDB2 visitedDir, RestoreMatch emptyMatch, List<String> includePaths, List<String> excludePaths)
	{
		return writeFileEntryInScopeWithContext(writer, targetPath, file, encrypt, compress, keepJob, rulePath, mergeAll, path, backupStore, collection, currentBackupJob, includeLinks, false, false, visitedDir, emptyMatch, includePaths, excludePaths);
	}

	/**
	 * No visited table and empty rule lists, so expanding a link target writes no generated parent
	 * folders.
	 */
	public final static boolean writeFileEntryInScope(Writer writer, String targetPath, BackupFile file, boolean encrypt, boolean compress, boolean keepJob, boolean rulePath, boolean mergeAll, String path, BackupFileSystem backupStore, Collection<String> collection, String currentBackupJob, boolean includeLinks, boolean encryptFso,
					boolean encryptCn)
	{
		return writeFileEntryCore(writer, targetPath, file, encrypt, compress, keepJob, rulePath, mergeAll, path, backupStore, new ArrayList<String>(), collection, currentBackupJob, includeLinks, encryptFso, encryptCn, null, new RestoreMatch(), new ArrayList<String>(), new ArrayList<String>());
	}

	/**
	 * Entry used by the walks; each call starts a fresh linkCheck list.
	 */
	public final static boolean writeFileEntryInScopeWithContext(Writer writer, String targetPath, BackupFile file, boolean encrypt, boolean compress, boolean keepJob, boolean rulePath, boolean mergeAll, String path, BackupFileSystem backupStore, Collection<String> collection, String currentBackupJob, boolean includeLinks, boolean encryptFso,
					boolean encryptCn, BlockDB2 visitedDir, RestoreMatch emptyMatch, List<String> includePaths, List<String> excludePaths)
	{
		return writeFileEntryCore(writer, targetPath, file, encrypt, compress, keepJob, rulePath, mergeAll, path, backupStore, new ArrayList<String>(), collection, currentBackupJob, includeLinks, encryptFso, encryptCn, visitedDir, emptyMatch, includePaths, excludePaths);
	}

	/**
	 * Writes one F element; for a file system object with a store and includeLinks it becomes an
	 * open element containing its target's entry. Returns whether a target was found.
	 */
	@SneakyThrows
	private final static boolean writeFileEntryCore(Writer writer, String targetPath, BackupFile file, boolean encrypt, boolean compress, boolean keepJob, boolean rulePath, boolean mergeAll, String path,
					BackupFileSystem backupStore, ArrayList<String> linkCheck, Collection<String> collection, String currentBackupJob, boolean includeLinks, boolean encryptFso, boolean encryptCn, BlockDB2 visitedDir, RestoreMatch emptyMatch, List<String> includePaths, List<String> excludePaths)
	{
		String inBackupJob = file.getInBackupJob();
		boolean isDeleted = file.isDeleted();

		String lastModified = file.getLastModified();
		// Same timestamp conversion as writeDeltaFileEntryFull.
		if (Long.parseLong(lastModified) > 19700000000000000L)
		{
			TimeZone timeZone = TimeZone.getDefault();
			Date date = DateUtil.parseDate(lastModified, "yyyyMMddHHmmssSSS", Locale.US, timeZone);
			if (date != null)
			{
				lastModified = Long.toString(date.getTime());
			}
			else
			{
				lastModified = "0";
			}
		}

		if (file.isFile())
		{
			// A file counts as deleted when logically deleted, flagged deleted, a full "F" version
			// with deltas made from it, or delta-deleted; directories use only the stored flag.
			boolean delMsg = file.getType().equals("F") && file.getNumOfDeltaMade() > 0;
			isDeleted = file.isLogicallyDeleted() || isDeleted || delMsg;

			if(file.isDeltaDeleted())
				isDeleted = true;
		}

		if (file.isDir())
		{
			isDeleted = file.isDeleted();
		}

		if (debugEnabled3)
		{
			String message = "[RestoreXML.writeFile] FullPath=" + file.getFullPath();
			System.out.println(message);
		}

		String val = file.getType();

		// full backup files are never merged
		if (file.isFullBackupFile() || file.isLink2Full())
		{
			// Full versions and links to them keep their own type, crypto and size, so merging
			// only alters other versions.
			mergeAll = false;
		}

		// When merging, every file is presented as type "F"; otherwise a link file takes the last
		// character of its target as its type.
		if (mergeAll)
		{
			if (file.isFile())
			{
				val = "F";
			}
		}
		else if (file.isLinkFile())
		{
			String target = file.getTarget();
			val = target.substring(target.length() - 1);
		}

		writer.write("<F");

		writer.write(formatAttribute("E", targetPath));
		// Directories take J and DJOB from their own jobs when keepJob or rulePath is set.
		// Otherwise J and DJOB are ALL and B holds the in-job, except that a file system object
		// directory keeps its own DJOB.
		if (file.isDir())
		{
			if (keepJob)
			{
				writer.write(formatAttribute("J", inBackupJob));
			}
			else if (rulePath)
			{
				writer.write(formatAttribute("J", inBackupJob));
			}
			else
			{
				// directories are merged over all jobs
				writer.write(formatAttribute("J", "ALL"));
				writer.write(formatAttribute("B", file.getInBackupJob()));
			}
		}
		else
		{
			writer.write(formatAttribute("J", inBackupJob));
		}

		writer.write(formatBooleanAttribute("D", isDeleted));
		String path2 = file.getFullPath();
		if (path.length() > 0)
		{
			String tempPath = path;

			String sep = "" + FileUtil.getFileSeparator(tempPath);

			// path2 joins the virtual path and the name only when path contains the separator
			// FileUtil picks for it, adding one if missing: with separator "/", path "/v" and name
			// "x" give "/v/x". A path without that separator keeps the full path.
			if (path.indexOf(sep) >= 0)
			{
				if (!path.endsWith(sep))
					tempPath += sep;
				path2 = tempPath + file.getName();
			}
			else
			{
				path2 = file.getFullPath();
			}
		}

		// encode the path when it contains unsafe characters
		if (encrypt && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(path2)))
		{
			writer.write(formatAttribute("ENCRYPT", "Y"));
			writer.write(formatAttribute("N", encodeValue(path2)));
		}
		else
		{
			writer.write(formatAttribute("ENCRYPT", "N"));
			writer.write(formatAttribute("N", path2));
		}

		writer.write(formatAttribute("T", lastModified));
		writer.write(formatLongAttribute("S", file.getDataSize()));
		if (file.isDir())
		{
			if (keepJob)
			{
				writer.write(formatAttribute("DJOB", file.getBackupJob()));
			}
			else if (rulePath)
			{
				writer.write(formatAttribute("DJOB", file.getBackupJob()));
			}
			else if (file.isFileSystemObjectToDir())
			{
				writer.write(formatAttribute("DJOB", file.getBackupJob()));
			}
			else
			{
				writer.write(formatAttribute("DJOB", "ALL"));
			}
		}
		else
		{
			writer.write(formatAttribute("DJOB", file.getBackupJob()));
		}

		// A merged delta reports the actual original size string instead of the stored original
		// size.
		if (mergeAll && (file.isDeltaFile() || file.isLink2Delta()))
			writer.write(formatAttribute("O", file.getActualOrgFileSize()));
		else
			writer.write(formatLongAttribute("O", file.getOriginalFileSize()));

		String crypto = file.getCrypto();
		// Merging rewrites the crypto string: the compression type is cleared and, for deltas, the
		// delta flag is turned off.
		if (mergeAll)
		{
			CryptoSettings tempCrypto = new CryptoSettings();
			tempCrypto.load(crypto);
			tempCrypto.setCompressType("");
			if (file.isDeltaFile() || file.isLink2Delta())
				tempCrypto.setDelta(false);
			crypto = tempCrypto.toCryptoString();
		}

		writer.write(formatAttribute("C", crypto));
		writer.write(formatAttribute("Y", val));

		// Write out Email information
		String emailId = file.getExMailId();
		writer.write(formatAttribute("MID", emailId == null ? "" : emailId));

		String emailFrom = file.getExMailFrom();
		if (compress && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(emailFrom)))
		{
			writer.write(formatAttribute("EMFROM", "Y"));
			writer.write(formatAttribute("MFROM", emailFrom == null ? "" : encodeValue(emailFrom)));
		}
		else
		{
			writer.write(formatAttribute("EMFROM", "N"));
			writer.write(formatAttribute("MFROM", emailFrom == null ? "" : emailFrom));
		}

		String emailTo = file.getExMailTo();
		if (compress && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(emailTo)))
		{
			writer.write(formatAttribute("EMTO", "Y"));
			writer.write(formatAttribute("MTO", emailTo == null ? "" : encodeValue(emailTo)));
		}
		else
		{
			writer.write(formatAttribute("EMTO", "N"));
			writer.write(formatAttribute("MTO", emailTo == null ? "" : emailTo));
		}

		String emailSubject = file.getExMailSubject();
		if (emailSubject == null)
			emailSubject = "";
		if (encrypt && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(emailSubject)))
		{
			writer.write(formatAttribute("EMSUB", "Y"));
			writer.write(formatAttribute("MSUB", encodeValue(emailSubject)));
		}
		else
		{
			writer.write(formatAttribute("EMSUB", "N"));
			writer.write(formatAttribute("MSUB", emailSubject));
		}

		String emailRecievedDate = file.getExMailReceivedDate();
		writer.write(formatAttribute("MRDATE", emailRecievedDate == null ? "" : emailRecievedDate));

		String emailSentDate = file.getExMailSentDate();
		writer.write(formatAttribute("MSDATE", emailSentDate == null ? "" : emailSentDate));

		String filePermission = file.getFilePermission();
		if(StringUtil.containsUnsafeCharForXML(filePermission))
			filePermission = "";
		writer.write(formatAttribute("FPMIT", filePermission == null ? "" : filePermission));

		String extraType = file.getExtType();
		writer.write(formatAttribute("ETYPE", extraType == null ? "" : extraType));

		String displayName = file.getDisplayName();
		if (StringUtil.containsUnsafeCharForXML(displayName))
		{
			displayName = "";
		}
		writer.write(formatAttribute("EDN", displayName == null ? "" : encodeValue(displayName)));

		String actualOrgFileSize = file.getActualOrgFileSize();
		writer.write(formatAttribute("AOSIZE", actualOrgFileSize == null ? "" : actualOrgFileSize));

		String encryptKey = file.getEncryptKey();
		writer.write(formatAttribute("ENCRYPT_KEY", encryptKey == null ? "" : encryptKey));

		// Unlike in the delta writer, file system object attributes are always present here.
		writeFileSystemObject(file, writer, encryptFso);
		writer.write(formatBooleanAttribute("MERGE_DELTA", mergeAll && (file.isDeltaFile() || file.isLink2Delta())));

		String fullPath = file.getFullPath();

		// CN is Base64 encoded only when encryptCn is set and the path has unsafe characters.
		if (encryptCn && StringUtil.containsUnsafeCharForXML(fullPath))
		{
			writer.write(formatAttribute("ENCRYPT_CN", "Y"));
			writer.write(formatAttribute("CN", encodeValue(fullPath)));
		}
		else
		{
			writer.write(formatAttribute("ENCRYPT_CN", "N"));
			writer.write(formatAttribute("CN", fullPath));
		}
		
		// hashed location
		writer.write(formatAttribute("HP", file.getHashedPath()));
		writer.write(formatAttribute("HM", file.getHashedName()));
		writeChecksum(file, writer);

		boolean success = false;
		// a file system object also writes out the entry of its target
		if (file.isFileSystemObject() && backupStore != null && includeLinks)
		{
			// The element is left open so the target's entry nests inside it; the closing tag is
			// written after the try, so the element is closed even when expansion fails.
			writer.write(">");
			try
			{
				// linkCheck collects the paths along the current chain of links; a target that is
				// itself a file system object already on that chain is not followed, which stops
				// cycles.
				linkCheck.add(file.getFullPath());

				BackupFile fullBackupFile = null;
				// Directory targets are looked up as type "T" and file targets as "F", among the
				// jobs chosen by findLatestBackupFile.
				if (file.isFileSystemObjectToDir())
					fullBackupFile = findLatestBackupFile(backupStore, file.getFileSystemObjectTargetCanonicalPath(), "T", currentBackupJob, file.getBackupJob(), collection);
				else
					fullBackupFile = findLatestBackupFile(backupStore, file.getFileSystemObjectTargetCanonicalPath(), "F", currentBackupJob, file.getBackupJob(), collection);

				if (fullBackupFile != null)
				{
					success = true;

					// skip targets already on the link path
					if (!fullBackupFile.isFileSystemObject() || !linkCheck.contains(fullBackupFile.getFullPath()))
					{
						boolean found = false;
						if (visitedDir != null)
						{
							// A target directory already recorded under dirKeyPrefix was written
							// elsewhere, so found suppresses writing it again; otherwise it is
							// recorded now.
							if (visitedDir.containsKey(new IBptree$SimpleKey(dirKeyPrefix + file.getFileSystemObjectTargetCanonicalPath())))
							{
								found = true;
							}
							else
							{
								visitedDir.insert(new IBptree$SimpleKey(dirKeyPrefix + file.getFileSystemObjectTargetCanonicalPath()), new IBptree$SimpleValue(""));

								// Ancestors of the target that no rule matches or leads to are
								// generated here, outermost first; ancestors covered by rules are
								// left for the normal walk.
								Stack<String> pathStack = new Stack<String>();
								String directory = FileUtil.getParent(file.getFileSystemObjectTargetCanonicalPath());
								do
								{
									if (!visitedDir.containsKey(new IBptree$SimpleKey(directory)))
									{
										RestoreMatch rm = matchDirectoryRules(emptyMatch, directory, "", includePaths, excludePaths);
										if (rm.isMatched() || isPathInScope(directory, "", includePaths, excludePaths))
										{

										}
										else
										{
											pathStack.push(directory);
											visitedDir.insert(new IBptree$SimpleKey(directory), new IBptree$SimpleValue(""));
										}
									}
									directory = FileUtil.getParent(directory);
								}
								while (directory != null);

								String joinedPath = "";
								String delemiter = "" + FileUtil.getFileSeparator(fullBackupFile.getFileSystemObjectTargetCanonicalPath());
								while (!pathStack.isEmpty())
								{

									directory = (String) pathStack.pop();
									if (joinedPath.length() > 0)
									{
										joinedPath += delemiter;
									}
									joinedPath += directory;
									// parent folder find in backup files
									BackupFile tempFile = null;
									try
									{
										try
										{
											// Each ancestor is looked up in the target's in-job
											// and backup job, then in "Current" if that differs; a
											// directory found in neither is skipped.
											tempFile = backupStore.getBackupFile(fullBackupFile.getInBackupJob(), directory, "T", fullBackupFile.getBackupJob(), false, true);
										}
										catch (BackupFileNotFoundException ex2)
										{
											// look in Current below
										}

										if (tempFile == null && !"Current".equals(fullBackupFile.getInBackupJob()))
										{
											tempFile = backupStore.getBackupFile("Current", directory, "T", fullBackupFile.getBackupJob(), false, true);
										}
										if (tempFile != null)
										{
											// Generated ancestors use the default store and path,
											// so they are written without link expansion.
											writeFileEntryInScopeWithContext(writer, targetPath, tempFile, encrypt, compress, false, false, mergeAll, defaultPath, defaultStore, defaultJobs, defaultJob, defaultIncludeDeleted, encryptFso, encryptCn, visitedDir, emptyMatch, includePaths, excludePaths);

											visitedDir.insert(new IBptree$SimpleKey(dirKeyPrefix + path), new IBptree$SimpleValue(""));
										}
									}
									catch (BackupFileNotFoundException ex)
									{
										// ignore error
									}
								}// end while stack not empty
							}// end not found
						}// end visitedDir null

						// Recursion writes the target with includeLinks forced true and no virtual
						// path, so chains of links are expanded until linkCheck stops them.
						if (!found)
							writeFileEntryCore(writer, targetPath, fullBackupFile, encrypt, compress, keepJob, rulePath, mergeAll, "", backupStore, linkCheck, collection, currentBackupJob, true, encryptFso, encryptCn, visitedDir, emptyMatch, includePaths, excludePaths);
					}
				}
			}
			catch (Exception ex)
			{
				// Any failure while expanding is printed and swallowed; the element is still
				// closed below, and success keeps the value it had before the failure.
				ex.printStackTrace();
			}

			writer.write("</F>");
		}
		else
			writer.write("/>");

		// True only when a target entry was found; plain entries return false.
		return success;
	}

	/**
	 * Example: ("D", true) gives ` D="Y" `.
	 */
	public final static String formatBooleanAttribute(String name, boolean value)
	{
		String val = value ? "Y" : "N";
		return formatAttribute(name, val);
	}

	/**
	 * Example: ("S", 42) gives ` S="42" `.
	 */
	public final static String formatLongAttribute(String name, long value)
	{
		String val = Long.toString(value);
		return formatAttribute(name, val);
	}

	/**
	 * Builds ` name="value" ` with a space on each side; only the value passes through
	 * StringUtil.escapeXML, so the name must already be valid in XML. Callers append the results
	 * directly after the tag name.
	 */
	public final static String formatAttribute(String bkp, String cbs)
	{
		StringBuffer sb = new StringBuffer(100);
		sb.append(" ");
		sb.append(bkp);
		sb.append("=\"");
		sb.append(StringUtil.escapeXML(cbs));
		sb.append("\" ");
		return sb.toString();
	}

	/**
	 * null becomes an empty string; otherwise the UTF-8 bytes are Base64 encoded, giving text made
	 * only of characters that are valid in an XML attribute.
	 */
	@SneakyThrows
	public static String encodeValue(String value)
	{
		if (value == null)
		{
			return "";
		}
		else
		{
			return Base64Codec.encode(value.getBytes("UTF8"));
		}
	}

	// the delta file cannot be restored without its full backup file
	protected void writeMissingFullBackupError(Writer writer, BackupFile deltaFile)
	{
		// Names the delta's path, in-job and the full backup job it needs, then writes it as an
		// ERROR element.
		String errorMessage = "[StartRestore.writeBkpFileInfo]  " + "Cannot find full backup for delta file." + " [Delta File] Path ='" + deltaFile.getFullPath() + "' Job='" + deltaFile.getInBackupJob()
						+ "' [Previous Backup File] " + "Job ='" + deltaFile.getFullBackupJob() + "'";

		writeErrorEntry(writer, deltaFile.getFullPath(), errorMessage);
	}

	/**
	 * The path is Base64 encoded whenever it has unsafe characters, regardless of any encrypt
	 * setting; the message is only escaped.
	 */
	@SneakyThrows
	public static void writeErrorEntry(Writer writer, String path, String errorMessage)
	{
		writer.write("<ERROR");

		// add encryption tag for xml spec unsafe character detection
		if (StringUtil.containsUnsafeCharForXML(path))
		{
			writer.write(formatAttribute("ENCRYPT", "Y"));
			writer.write(formatAttribute("N", encodeValue(path)));
		}
		else
		{
			writer.write(formatAttribute("ENCRYPT", "N"));
			writer.write(formatAttribute("N", path));
		}
		writer.write(formatAttribute("R", errorMessage));
		writer.write("/>");
	}

	/**
	 * The first call with a non-null store fetches the jobs and sorts that list in place; later
	 * calls return the same list whatever store they pass. Before caching, a null store returns
	 * null.
	 */
	private List<String> getCachedJobList(BackupFileSystem backupStore)
	{
		if (cachedJobs == null && backupStore != null)
		{
			cachedJobs = backupStore.getBackupJobs();

			Collections.sort(cachedJobs, BfsConstants.stringOrder);
		}

		return cachedJobs;
	}

	private static BackupFile findLatestBackupFile(BackupFileSystem backupStore, String tempPath, String type, String currentBackupJob, String fullBackupJob, Collection<String> localBackupJobs)
	{
		// A null job collection gives null.
		if (localBackupJobs == null)
			return null;

		BackupFile bkpFile = null;

		Collection<String> backupJobs = new ArrayList<String>();

		Iterator<String> topJobItr = localBackupJobs.iterator();
		String nextJob;
		// Candidates are "Current", every job comparing at or after currentBackupJob, and, when
		// currentBackupJob is "all", every job after fullBackupJob. With jobs J1, J2, J3, Current
		// and current job J2, the candidates are J2, J3 and Current, in collection order.
		while (topJobItr.hasNext())
		{
			nextJob = (String) topJobItr.next();
			if (nextJob.compareTo("Current") == 0 || nextJob.compareTo(currentBackupJob) >= 0 || "all".equals(currentBackupJob) && nextJob.compareTo(fullBackupJob) > 0)
			{
				backupJobs.add(nextJob);
			}
		}

		// A directory target is taken from the first candidate job holding it; any exception ends
		// the search with what was found so far.
		if ("T".equals(type))
		{
			try
			{
				Iterator<String> backupJobItr = backupJobs.iterator();
				while (backupJobItr.hasNext())
				{
					nextJob = (String) backupJobItr.next();

					bkpFile = backupStore.getFileInJob(nextJob, tempPath, type, "");

					if (bkpFile != null)
						break;
				}
			}
			catch (Exception ex)
			{
			}
		}
		else
		{
			// File entries are gathered from "Current" plus every candidate job comparing after
			// the reference job, which is fullBackupJob in "all" mode and currentBackupJob
			// otherwise.
			EntryList retrievedFiles = backupStore.listFileEntries("Current", tempPath, "F", false);
			Iterator<String> backupJobItr = backupJobs.iterator();
			while (backupJobItr.hasNext())
			{
				nextJob = (String) backupJobItr.next();

				String fullBackupJobToUse = "";
				if ("all".equals(currentBackupJob))
					fullBackupJobToUse = fullBackupJob;
				else
					fullBackupJobToUse = currentBackupJob;

				if (nextJob.compareTo(fullBackupJobToUse) > 0 && !"Current".equals(nextJob))
					retrievedFiles.addAll(backupStore.listFileEntries(nextJob, tempPath, "F", false));
			}

			Iterator<BackupFile> resultItr = retrievedFiles.iterator();
			while (resultItr.hasNext())
			{
				BackupFile nextFile = (BackupFile) resultItr.next();

				// Incomplete entries and checksum or config files are never chosen.
				if (!nextFile.isCompleted() || // skip aborted file
								nextFile.isChecksumPairFile() || nextFile.isDeltaChecksumFile() || nextFile.isLinkChecksumFile() || nextFile.isDeltaConfigFile())
					continue;

				// In "all" mode the first entry is kept and then replaced by entries from earlier
				// jobs, as long as the kept one is not from a job before fullBackupJob. Otherwise
				// the last entry whose job compares at or before currentBackupJob wins.
				if ("all".equals(currentBackupJob))
				{
					if (bkpFile == null)
					{
						bkpFile = nextFile;
					}
					else
					{
						if (!(bkpFile.getBackupJob().compareTo(fullBackupJob) < 0))
						{
							if (nextFile.getBackupJob().compareTo(bkpFile.getBackupJob()) < 0)
							{
								bkpFile = nextFile;
							}
						}
					}
				}
				else if (nextFile.getBackupJob().compareTo(currentBackupJob) <= 0)
				{
					bkpFile = nextFile;
				}
			} // end while
		}
		return bkpFile;
	}

	/**
	 * Writes the four file system object attributes; encrypt decides whether target paths with
	 * unsafe characters are Base64 encoded and flagged in ESLTAR and ESLTARC.
	 */
	private static void writeFileSystemObject(BackupFile file, Writer writer, boolean encrypt) throws IOException
	{
		final byte NO_FILE_SYSTEM_OBJECT = -1;

		byte fileSystemObjectType = file.getFileSystemObjectType();
		String fileSystemObjectTargetPath = file.getFileSystemObjectTargetPath();
		byte fileSystemObjectTargetType = file.getFileSystemObjectTargetType();
		String fileSystemObjectTargetCanonicalPath = file.getFileSystemObjectTargetCanonicalPath();

		// an incorrect junction is written without file system object info
		if (file.isIncorrectJunction())
		{
			// An incorrect junction is written as type -1 with empty target paths.
			fileSystemObjectType = NO_FILE_SYSTEM_OBJECT;
			fileSystemObjectTargetPath = null;
			fileSystemObjectTargetType = NO_FILE_SYSTEM_OBJECT;
			fileSystemObjectTargetCanonicalPath = null;
		}

		// [Type of File System Object]
		writer.write(formatLongAttribute("FILE_SYSTEM_OBJECT_TYPE", fileSystemObjectType));

		// [Target Path]
		if (encrypt && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(fileSystemObjectTargetPath)))
		{
			writer.write(formatAttribute("ESLTAR", "Y"));
			writer.write(formatAttribute("FILE_SYSTEM_OBJECT_TARGET_PATH", fileSystemObjectTargetPath == null ? "" : encodeValue(fileSystemObjectTargetPath)));
		}
		else
		{
			writer.write(formatAttribute("ESLTAR", "N"));
			writer.write(formatAttribute("FILE_SYSTEM_OBJECT_TARGET_PATH", fileSystemObjectTargetPath == null ? "" : fileSystemObjectTargetPath));
		}

		// [Target Type]
		writer.write(formatLongAttribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", fileSystemObjectTargetType));

		// [Canonical Form of Target Path]
		if (encrypt && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(fileSystemObjectTargetCanonicalPath)))
		{
			writer.write(formatAttribute("ESLTARC", "Y"));
			writer.write(formatAttribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", fileSystemObjectTargetCanonicalPath == null ? "" : encodeValue(fileSystemObjectTargetCanonicalPath)));
		}
		else
		{
			writer.write(formatAttribute("ESLTARC", "N"));
			writer.write(formatAttribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", fileSystemObjectTargetCanonicalPath == null ? "" : fileSystemObjectTargetCanonicalPath));
		}
	}

	/**
	 * A stored checksum of 0 and a missing one both appear as CHKSUM "0".
	 */
	private static void writeChecksum(BackupFile file, Writer writer) throws IOException
	{
		long checksum = file.getChecksum();
		// -1 means no checksum
		if (checksum == -1L)
		{
			writer.write(formatAttribute("CHKSUM", "0"));
		}
		else
			writer.write(formatAttribute("CHKSUM", Long.toString(checksum)));
	}

	/**
	 * Mutates and returns source instead of creating a result, so every caller that passes
	 * emptyMatch gets the same object back.
	 */
	private static RestoreMatch applyMatchFlags(RestoreMatch source, boolean include, boolean directory, boolean file)
	{
		source.setMatched(include);
		source.setDirectoryMatched(directory);
		source.setFileMatched(file);
		return source;
	}
}

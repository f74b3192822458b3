/*
 * Walks a backup file system tree from its root and sorts its entries into a selected list and a
 * list of entries that cannot be deleted, for a delete run (collectDeleteList) or a restore run
 * (collectRestoreList). Each directory is listed from the source, checksum companion files are
 * dropped and dangling links are looked up again. Then an inclusion/exclusion matcher decides
 * whether the entry is selected and whether any selection path lies below it, and only entries
 * that pass one of these tests are kept or descended into. Selected files are added directly,
 * while a directory selected as a whole with nothing selected below it is recorded once per
 * permitted backup job. The sequence counter, counts, message, visited-directory list and cached
 * separator are instance state shared by the whole recursion and never reset, so a second walk on
 * the same selector continues the numbering and still skips link targets recorded by the first.
 */
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFile2;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.BackupFileSystemException;
import com.ixdaria.afc.bfs.BackupSetAccessException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.LogFileSystem;
import com.ixdaria.afc.bfs.rps.ReplicationJob;
import com.ixdaria.afc.bfs.rps.SenderConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * BackupFileSelector uses BackupFileSystem to select backup file and classify into file list.
 */
public class BackupFileSelector implements BfsConstants
{
	/**
	 * Set to true by finish, by both collect methods after their walk returns, and by setFinished.
	 */
	private boolean finished;
	private String jobName;
	private String backupSetId;
	private String basePath;
	private String targetPath;
	private BackupFileFilter filter;
	private List<String> includes;
	private List<String> excludes;
	/**
	 * startOffset and limit are passed unchanged to every listing call at every recursion depth,
	 * not only to the top-level listing.
	 */
	private long startOffset;
	/**
	 * Holds -1 when the caller gave no limit, an empty one or "-1".
	 */
	private long limit;
	/**
	 * pageNumber and pageSize hold Long.MIN_VALUE when not supplied; that sentinel is how the
	 * constructor tells a missing value from a parsed one.
	 */
	private long pageNumber;
	private long pageSize;
	private BackupFileSystem source;
	/**
	 * Counts every BackupFile2 put into selectedList, including the per-job directory entries
	 * added after a directory is scanned.
	 */
	private long addedCount;
	/**
	 * Counts entries put into deleteList because they are still referenced.
	 */
	private long skippedCount;
	/**
	 * One counter is shared by both output lists, so sequence numbers are unique across
	 * selectedList and deleteList and follow the order in which entries were found.
	 */
	private long sequence = 0;
	/**
	 * Stays empty until the first unsafe entry is found; later unsafe entries leave the first
	 * message in place.
	 */
	private String message = "";
	/**
	 * Shared by the delete walk and the restore walk, and only ever grows.
	 */
	private ArrayList<String> visitedDirs;
	/**
	 * '\0' marks the separator as not yet detected; detectSeparator replaces it on first use and
	 * then keeps the detected value.
	 */
	private static char unsetSeparator = '\0';
	private char separator = unsetSeparator;
	private boolean followLinks = false;

	/**
	 * Long.parseLong throws NumberFormatException for non-numeric text, so the offset, limit and
	 * page arguments must be digits, empty or null.
	 */
	public BackupFileSelector(String jobName, String backupSetType, String quotaKey, String basePath, String targetPath, List<String> includes, List<String> excludes, String filterType,
							  String filterFromDate, String filterToDate, String filterFileName, Locale locale, String dateSeparator, String timeZone, String timeZoneLabel,
							  String startOffset, String limit, String pageNumber, String pageSize, BackupFileSystem source, LogFileSystem f, ReplicationJob replicationJob,
				              SenderConfig senderConfig, boolean followLinks)
	{
		this.jobName = jobName;
		this.backupSetId = backupSetType;
		this.basePath = basePath;
		this.targetPath = targetPath;
		this.includes = includes;
		this.excludes = excludes;

		// Only filter type "F" builds a date and file-name filter from the filter arguments; any
		// other value, null included, gets the default filter.
		if ("F".equals(filterType))
		{
			filter = new BackupFileFilter(true, filterFromDate, filterToDate, filterFileName, locale, dateSeparator, timeZone, timeZoneLabel);
		} else
		{
			filter = new BackupFileFilter();
		}
		// A missing offset is treated as "0" before parsing.
		if (startOffset == null || "".equals(startOffset))
		{
			startOffset = "0";
		}
		this.startOffset = Long.parseLong(startOffset);

		if (limit == null || "".equals(limit) || "-1".equals(limit))
		{
			this.limit = -1;
		} else
		{
			this.limit = Long.parseLong(limit);
		}

		if (pageNumber == null || "".equals(pageNumber))
		{
			this.pageNumber = Long.MIN_VALUE;
		} else
		{
			this.pageNumber = Long.parseLong(pageNumber);
		}

		if (pageSize == null || "".equals(pageSize))
		{
			this.pageSize = Long.MIN_VALUE;
		} else
		{
			this.pageSize = Long.parseLong(pageSize);
		}

		this.source = source;
		// Paging replaces startOffset and limit only when both page values were given. Example:
		// page 3 with size 50 gives offset (3 - 1) * 50 = 100 and limit 50; a negative page size
		// gives offset 0 and that negative size as the limit.
		if (this.pageNumber != Long.MIN_VALUE && this.pageSize != Long.MIN_VALUE)
		{
			if (this.pageSize < 0)
			{
				this.startOffset = 0L;
			} else
			{
				this.startOffset = (this.pageNumber - 1) * this.pageSize;
			}
			this.limit = this.pageSize;
		}
		finished = false;
		addedCount = 0;
		skippedCount = 0;
		// visitedDirs starts empty, so the first link to any directory is always followed when
		// followLinks is on.
		visitedDirs = new ArrayList<String>();
		this.followLinks = followLinks;
	}

	public String getBasePath()
	{
		return basePath;
	}

	public String getTargetPath()
	{
		return this.targetPath;
	}

	public List<String> getIncludes()
	{
		return includes;
	}

	/**
	 * Return the number of entries added to the collection.
	 *
	 * @return long number of entries added
	 */
	public long getAddedCount()
	{
		return addedCount;
	}

	public long getSkippedCount()
	{
		return skippedCount;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public void setFinished(boolean f)
	{
		finished = f;
	}

	public String getMessage()
	{
		return this.message;
	}

	/**
	 * The backup set is deleted through the source before the flag is set, so if deleteBackupSet
	 * throws, finished stays false.
	 */
	public void finish() throws BackupFileSystemException, BackupSetAccessException
	{
		source.deleteBackupSet();

		finished = true;
	}

	/**
	 * deleteList is for storing backup history which reference to the same backup entry
	 *
	 * @param backupFileSet
	 * @param selectedList
	 * @param deleteList
	 */
	public void collectDeleteList(BackupFileSet backupFileSet, ArrayList<BackupFile2> selectedList, ArrayList<BackupFile2> deleteList)
	{
		// Starts at the root path "" with no selected parent and no link base directory. If the
		// thread is interrupted the walk returns early, but finished is still set to true here.
		scanDirectory("", backupFileSet, selectedList, deleteList, false, false, "");

		finished = true;
	} // end collectDeleteList

	/**
	 * Lists one directory, classifies each entry, and recurses into kept directories.
	 * parentIsSelected and parentHasDescendant are the parent entry's own results, and
	 * targetBaseDir is the path under which entries are matched once a followed link has been
	 * crossed ("" when none).
	 */
	private void scanDirectory(String rootDirectory, BackupFileSet backupFileSet, ArrayList<BackupFile2> selectedList, ArrayList<BackupFile2> deleteList, boolean parentIsSelected, boolean parentHasDescendant, String targetBaseDir)
	{
		// The listing is taken once, before the loop, with the constructor's filter, offset and
		// limit.
		for (Iterator<BackupFile> index = source.listFiles(rootDirectory, filter, startOffset, limit, "", false).getFiles().iterator(); index.hasNext(); )
		{
			// is interrupted then stop
			if (Thread.currentThread().isInterrupted())
			{
				return;
			}

			BackupFile entry = index.next();

			if (entry.isChecksumPairFile() || entry.isLinkChecksumFile())
			{
				// skip checksum companion files
				continue;
			}

			String entryType = entry.getType();
			// These backup job values come from the listed entry and are not refreshed when a
			// dangling link is replaced below, so only the type is taken from the replacement.
			String entryBackupJob = entry.getBackupJob();
			String entryInBackupJob = entry.getInBackupJob();
			String entryFullPath = entry.getFullPath();

			if (entry.isLinkFile())
			{
				// check whether it is dangling link
				if (source.findBackupFile(entryInBackupJob, entry.getFullPath(), entryType, entryBackupJob) == null)
				{
					// it is a dangling link file
					// look the entry up again with the type given by the last character of the link target
					String entryTarget = entry.getTarget();
					// Precondition: link targets are non-empty, since substring(length - 1) on an
					// empty target throws StringIndexOutOfBoundsException.
					String lastCharAtEnd = entryTarget.substring(entryTarget.length() - 1);

					entry = source.findBackupFile(entryInBackupJob, entry.getFullPath(), lastCharAtEnd, entryBackupJob);

					// If the lookup by the target's last character also finds nothing, the link is
					// skipped entirely.
					if (entry == null)
					{
						continue;
					} else
					{
						entryType = entry.getType();
					}
				}
			}

			// path below the followed link's base directory, empty when not under one
			String entryFullPathInTargetDir = joinPath(entry, targetBaseDir, entryFullPath);

			boolean selected = isSelected(entry, entryFullPathInTargetDir, includes, excludes);    // check with selection list: including & excluding

			boolean hasDescendant;
			// An entry that is neither selected nor has a selected descendant is skipped without
			// recursing, so unselected subtrees are never listed.
			if ((hasDescendant = hasSelectedDescendant(entry, entryFullPathInTargetDir, includes, excludes)) || selected)
			{
				// cannot delete the file as there are entries referring to it
				if (!isSafeToDelete(entry) && selected && (!parentIsSelected || parentHasDescendant))
				{
					// A reported entry is not recursed into and not added to selectedList, so
					// nothing below an unsafe directory is listed.
					deleteList.add(new BackupFile2(sequence, entryFullPath, entryInBackupJob, entryBackupJob, entryType));
					sequence++;
					skippedCount++;

					if ("".equals(message))
					{
						message = "File cannot be deleted because there is another file referring to it.";
					}
					continue;
				}
			} else
			{
				continue;
			}

			// Directories are never added to selectedList directly; they are only recursed into
			// and possibly recorded per job afterwards.
			if (entry.isDir())
			{
				String targetDirectory = entryFullPath;
				String targetBaseDirForEntry = targetBaseDir;
				// For a followed link the check uses the link target, and only link targets are
				// ever recorded. So a directory already reached through a followed link is not
				// scanned a second time, which also stops link cycles.
				if (!visitedDirs.contains(followLinks && entry.isFileSystemObjectToDir() ? entry.getFileSystemObjectTargetPath() : targetDirectory)) // avoid traversing the same linked folder more than once
				{
					if (followLinks)
					{
						// A link to a directory is scanned at its target path, while the base
						// directory keeps the path the link was reached by.
						if (entry.isFileSystemObjectToDir())
						{
							targetDirectory = entry.getFileSystemObjectTargetPath();
							visitedDirs.add(targetDirectory);
							//Set target base directory if not set
							if (targetBaseDirForEntry.length() == 0)
							{
								// Only the first followed link sets the base; deeper links keep
								// it, so matching stays relative to the outermost link. Example:
								// link "/data/lnk" pointing at "/mnt/x" sets the base to
								// "/data/lnk", and child "sub" of "/mnt/x" is matched as
								// "/data/lnk/sub".
								targetBaseDirForEntry = entryFullPath;
							}
						} else
						{
							//Extend the target base directory with this entry's name
							targetBaseDirForEntry = joinPath(entry, targetBaseDirForEntry, entryFullPath);
						}
					}
					// The child level receives this entry's selected and hasDescendant values as
					// its parent flags. With followLinks off, the directory and base are passed on
					// unchanged.
					scanDirectory(targetDirectory, backupFileSet, selectedList, deleteList, selected, hasDescendant, targetBaseDirForEntry);

					// Runs after the recursion. A directory selected as a whole is recorded once
					// per backup job holding it; a directory with selections below it is
					// represented only by what the recursion added.
					if (selected && !hasDescendant)
					{
						addMatchingRoots(entryFullPath, backupFileSet, selectedList);
					}
				}
			} else
			{
				if (selected)
				{
					// Only selected non-directory entries reach this call, and it runs before the
					// entry is recorded.
					source.updateLinkPermission(entryInBackupJob, entryFullPath, entryType, backupFileSet, entryBackupJob);

					selectedList.add(new BackupFile2(sequence, entryFullPath, entryInBackupJob, entryBackupJob, entryType));
					sequence++;
					addedCount++;
				}
			}
		}
	} // end scanDirectory

	/**
	 * Adds one "T" entry for entryFullPath for each backup job in which the source grants
	 * permission for that path, each with its own sequence number.
	 */
	private void addMatchingRoots(String entryFullPath, BackupFileSet backupFileSet, ArrayList<BackupFile2> selectedList)
	{
		List<String> backupJobList = source.getAllJobs();
		// stringComparator sorts in descending order, so these entries are added from the greatest
		// job name down; note the source's list is sorted in place.
		Collections.sort(backupJobList, stringComparator);

		for (String backupJob : backupJobList)
		{
			// The check uses type "T" with an empty in-backup-job value, the same values written
			// into the added entry.
			if (source.hasPermission(backupJob, entryFullPath, "T", "", backupFileSet, true))
			{
				selectedList.add(new BackupFile2(sequence, entryFullPath, backupJob, "", "T"));
				sequence++;
				addedCount++;
			}
		}
	}

	// check whether delta file is in backup history
	private boolean isSafeToDelete(BackupFile entry)
	{
		String entryFullPath = entry.getFullPath();
		String entryType = entry.getType();
		String entryInBackupJob = entry.getInBackupJob();
		String entryBackupJob = entry.getBackupJob();

		// Delta-like entries (D, I, or a link to a delta) are safe only if the history lookup
		// returns exactly this entry.
		if ("D".equals(entryType) || "I".equals(entryType) || entry.isLink2Delta())
		{
			// find matching history
			BackupFile historyEntry = source.findEntry(entryInBackupJob, entryFullPath, entryType);

			if (historyEntry != null)
			{
				String historyFullPath = historyEntry.getFullPath();
				String historyType = historyEntry.getType();
				String historyBackupJob = historyEntry.getBackupJob();
				String historyInBackupJob = historyEntry.getInBackupJob();

				// Any difference in path, type, backup job or in-backup-job means the history
				// points at another record, so the entry is kept.
				if (!historyFullPath.equals(entryFullPath) || !historyType.equals(entryType) || !historyBackupJob.equals(entryBackupJob) || !historyInBackupJob.equals(entryInBackupJob))
				{
					return false;
				}
			} else
			{
				// No history record at all also counts as unsafe.
				return false;
			}
		} else if (entry.isFullBackupFile() || entry.isLink2Full())
		{
			{
				// a full file that still has linked deltas is not deleted
				if (source.hasLinkedDelta(entry))
				{
					return false;
				}
			}
		}

		// All other types, directories included, are treated as safe.
		return true;
	}

	// including linked files and directly selected files (stored entry)
	private boolean isSelected(BackupFile entry, String entryFullPathInTargetDir, List<String> includes, List<String> excludes)
	{
		boolean selected = false;
		String entryFullPath = entry.getFullPath();

		// Within a followed link the entry is matched by its path under the link base instead of
		// its real location.
		if (entryFullPathInTargetDir.length() > 0)
		{
			entryFullPath = entryFullPathInTargetDir;
		}

		String entryType = entry.getType();
		String entryBackupJob = entry.getBackupJob();
		String entryInBackupJob = entry.getInBackupJob();
		// Path of the last include or exclude that decided the result. An exclude only overrides
		// when its path is longer than this one, i.e. more specific. Example: include "/a" as T
		// and exclude "/a/b" on entry "/a/b/c": the include stores "/a" (2 chars), the exclude's 4
		// chars are longer, so the entry is deselected; with include "/a/b/c" and exclude "/a" the
		// exclude is ignored.
		String storedFullPath = "";

		for (int i = 0; i < includes.size(); i++)
		{
			String selectPath = includes.get(i);
			String entryTypeInSelectPath = "";
			String inBackupJobInSelectPath = "";
			String backupJobInSelectPath = "";
			boolean isAll = false;

			if (selectPath.length() > 0)
			{
				// retrieve entryType
				entryTypeInSelectPath = selectPath.substring(selectPath.length() - 2);
				// The type suffix is two characters for LC and LD and one character otherwise.
				// Example: ".../a.txtLD" gives type "LD", ".../dirT" gives type "T". Non-empty
				// selection strings need at least two characters or substring throws.
				if ("LC".equals(entryTypeInSelectPath) || "LD".equals(entryTypeInSelectPath))
				{
					selectPath = selectPath.substring(0, selectPath.length() - 2);
				} else
				{
					entryTypeInSelectPath = selectPath.substring(selectPath.length() - 1);
					selectPath = selectPath.substring(0, selectPath.length() - 1);
				}
			}

			// retrieve inBackupJob
			if (selectPath.endsWith("Current"))
			{
				inBackupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.CURRENT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.CURRENT_LENGTH);
			} else if (selectPath.endsWith("ALL"))
			{
				// ALL suffix matches every backup job
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
				isAll = true;
			} else if (selectPath.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				inBackupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// retrieve backupJob
			if (selectPath.endsWith("ALL"))
			{
				// ALL suffix matches every backup job
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
				isAll = true;

			} else if (selectPath.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				backupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// an empty selection path selects everything
			if ("".equals(selectPath))
			{
				// Returns at once, so the remaining includes and all excludes are not checked for
				// this entry.
				return true;
			}

			// it is a dangling link file, use link file and link delta
			if (!isAll)
			{
				// When no stored entry matches the parsed selection, its type is rewritten to a
				// link type (LC for C or CD, otherwise LD). isAll selections skip this lookup.
				if (source.findBackupFile(inBackupJobInSelectPath, selectPath, entryTypeInSelectPath, backupJobInSelectPath) == null)
				{
					if ("C".equals(entryTypeInSelectPath) || "CD".equals(entryTypeInSelectPath))
					{
						entryTypeInSelectPath = "LC";
					} else
					{
						entryTypeInSelectPath = "LD";
					}
				}
			}

			// Exact-type branch: the paths must be equal, and a blank backup-job or in-backup-job
			// field in the selection acts as a wildcard.
			if (isSameTypeMatch(entryTypeInSelectPath, entryType))
			{
				if ((backupJobInSelectPath.equals("") || entryBackupJob.equals(backupJobInSelectPath)) && selectPath.equals(entryFullPath) && (inBackupJobInSelectPath.equals("") || entryInBackupJob.equals(inBackupJobInSelectPath)))
				{
					storedFullPath = selectPath;
					selected = true;
				}
			} else if ("T".equals(entryTypeInSelectPath))
			{
				// check has inclusion
				if (entryFullPath.startsWith(selectPath) && entryFullPath.length() >= selectPath.length() && storedFullPath.length() < selectPath.length())
				{
					String parentPath = entryFullPath;
					// Walking up through FileUtil.getParent confirms a real ancestor, so "/a"
					// matches "/a/b" but not "/ab", which only shares the prefix.
					while (parentPath != null)
					{
						if (parentPath.equals(selectPath))
						{
							storedFullPath = selectPath;
							selected = true;
							break;
						} else
						{
							if ((parentPath = FileUtil.getParent(parentPath)) == null)
							{
								break;
							}
						}
					}
				}
			}
		} // end for loop select files for inclusion list

		// check exclusion list
		for (int i = 0; i < excludes.size(); i++)
		{
			String selectPath = excludes.get(i);
			String entryTypeInSelectPath = "";
			String inBackupJobInSelectPath = "";
			String backupJobInSelectPath = "";
			boolean isAll = false;

			if (selectPath.length() > 0)
			{
				// retrieve entryType
				entryTypeInSelectPath = selectPath.substring(selectPath.length() - 2);
				if ("LC".equals(entryTypeInSelectPath) || "LD".equals(entryTypeInSelectPath))
				{
					selectPath = selectPath.substring(0, selectPath.length() - 2);
				} else
				{
					entryTypeInSelectPath = selectPath.substring(selectPath.length() - 1);
					selectPath = selectPath.substring(0, selectPath.length() - 1);
				}
			}

			// retrieve inBackupJob
			if (selectPath.endsWith("Current"))
			{
				inBackupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.CURRENT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.CURRENT_LENGTH);
			} else if (selectPath.endsWith("ALL"))
			{
				// ALL suffix matches every backup job
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
				isAll = true;
			} else if (selectPath.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				inBackupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// retrieve backupJob
			if (selectPath.endsWith("ALL"))
			{
				// ALL suffix matches every backup job
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
				isAll = true;

			} else if (selectPath.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				backupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			if (!isAll)
			{
				if (source.findBackupFile(inBackupJobInSelectPath, selectPath, entryTypeInSelectPath, backupJobInSelectPath) == null)
				{
					if ("C".equals(entryTypeInSelectPath) || "CD".equals(entryTypeInSelectPath))
					{
						entryTypeInSelectPath = "LC";
					} else
					{
						entryTypeInSelectPath = "LD";
					}
				}
			}

			// true when either the entry type or the selection type is T
			boolean isMatchEntryType = true;
			if (!"T".equals(entryType) && !"T".equals(entryTypeInSelectPath))
			{
				isMatchEntryType = false;
			}
			boolean isMatchFullPath = selectPath.equals(entryFullPath);
			boolean isMatchEntryTypeSuffix = entryTypeInSelectPath.equals(entryType);
			boolean isMatchBackupJob = entryBackupJob.equals(backupJobInSelectPath);
			boolean isMatchInBackupJob = entryInBackupJob.equals(inBackupJobInSelectPath);

			// D, I and LD entries on the same path but of another backup job are not excluded
			boolean isDeltaPair = (("D".equals(entryTypeInSelectPath) && "D".equals(entryType)));
			boolean isIncrementalPair = (("I".equals(entryTypeInSelectPath) && "I".equals(entryType)));
			boolean isLinkDeltaPair = (("LD".equals(entryTypeInSelectPath) && "LD".equals(entryType)));

			// check whether can exclude, including dealing with same path but with diff in other condition
			if (isAll || (isMatchInBackupJob && (isMatchEntryType || !isMatchFullPath || isMatchEntryTypeSuffix) && !(isDeltaPair && !isMatchBackupJob && isMatchFullPath) && !(isIncrementalPair && !isMatchBackupJob && isMatchFullPath) && !(isLinkDeltaPair && !isMatchBackupJob && isMatchFullPath)))
			{
				// check whether can change selected file path
				if (entryFullPath.startsWith(selectPath) && entryFullPath.length() >= selectPath.length() && storedFullPath.length() < selectPath.length())
				{
					String parentPath = entryFullPath;
					while (parentPath != null)
					{
						if (parentPath.equals(selectPath))
						{
							storedFullPath = selectPath;
							selected = false;
							break;
						} else
						{
							if ((parentPath = FileUtil.getParent(parentPath)) == null)
							{
								break;
							}
						}
					}
				}
			}
		}

		// Only the final value of selected is returned; storedFullPath is local to this call.
		return selected;
	}

	// whether a selection path lies below the entry
	private boolean hasSelectedDescendant(BackupFile entry, String entryFullPathInTargetDir, List<String> includes, List<String> excludes)
	{
		String selectPath;
		String entryTypeInSelectPath;
		String inBackupJobInSelectPath;
		String backupJobInSelectPath;
		// Only paths are compared here, so types and backup-job fields affect the result only
		// through how much suffix is stripped.
		String entryFullPath = entry.getFullPath();

		if (entryFullPathInTargetDir.length() > 0)
		{
			entryFullPath = entryFullPathInTargetDir;
		}

		// check inclusion list
		for (int i = 0; i < includes.size(); i++)
		{
			backupJobInSelectPath = "";
			inBackupJobInSelectPath = "";
			entryTypeInSelectPath = "";
			selectPath = includes.get(i);
			boolean isAll = false;

			if (selectPath.length() > 0)
			{
				// retrieve entryType
				entryTypeInSelectPath = selectPath.substring(selectPath.length() - 2);
				if ("LC".equals(entryTypeInSelectPath) || "LD".equals(entryTypeInSelectPath))
				{
					selectPath = selectPath.substring(0, selectPath.length() - 2);
				} else
				{
					entryTypeInSelectPath = selectPath.substring(selectPath.length() - 1);
					selectPath = selectPath.substring(0, selectPath.length() - 1);
				}
			}

			// retrieve inBackupJob
			if (selectPath.endsWith("Current"))
			{
				inBackupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.CURRENT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.CURRENT_LENGTH);
			} else if (selectPath.endsWith("ALL"))
			{
				// ALL suffix matches every backup job
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
				isAll = true;
			} else if (selectPath.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				inBackupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.CURRENT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// retrieve backupJob
			if (selectPath.endsWith("ALL"))
			{
				// ALL suffix matches every backup job
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
				isAll = true;

			} else if (selectPath.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				backupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// empty selection path
			if ("".equals(selectPath))
			{
				// Returns false at once, so an empty include ends the search before later includes
				// and any excludes are checked.
				return false;
			}

			// it is a dangling link file, use link file and link delta
			if (!isAll)
			{
				if (source.findBackupFile(inBackupJobInSelectPath, selectPath, entryTypeInSelectPath, backupJobInSelectPath) == null)
				{
					if ("C".equals(entryTypeInSelectPath) || "CD".equals(entryTypeInSelectPath))
					{
						entryTypeInSelectPath = "LC";
					} else
					{
						entryTypeInSelectPath = "LD";
					}
				}
			}

			// True only when the selection path lies strictly below the entry. Example: entry "/a"
			// and include path "/a/b/c": the walk visits "/a/b/c", "/a/b", "/a", and returns true.
			if (selectPath.startsWith(entryFullPath) && selectPath.length() > entryFullPath.length())
			{
				String parentPath = selectPath;
				while (parentPath != null)
				{
					if (parentPath.equals(entryFullPath))
					{
						return true;
					} else
					{
						if ((parentPath = FileUtil.getParent(parentPath)) == null)
						{
							break;
						}
					}
				}
			}
		} // end for loop inclusion list

		// check exclusion list
		for (int i = 0; i < excludes.size(); i++)
		{
			// Only the bare path is needed, so suffix fields are stripped and discarded rather
			// than kept.
			selectPath = excludes.get(i);
			if (selectPath.length() > 0)
			{
				String entryTypeInFromPath = selectPath.substring(selectPath.length() - 2);
				if ("LC".equals(entryTypeInFromPath) || "LD".equals(entryTypeInFromPath))
				{
					selectPath = selectPath.substring(0, selectPath.length() - 2);
				} else
				{
					selectPath.substring(selectPath.length() - 1);
					selectPath = selectPath.substring(0, selectPath.length() - 1);
				}
			}

			// strip inBackupJob
			if (selectPath.endsWith("Current"))
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.CURRENT_LENGTH);
			} else if (selectPath.endsWith("ALL"))
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
			} else if (selectPath.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			if (selectPath.endsWith("ALL"))
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
			} else if (selectPath.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			if (selectPath.startsWith(entryFullPath) && selectPath.length() > entryFullPath.length())
			{
				String parentPath = selectPath;
				while (parentPath != null)
				{
					if (parentPath.equals(entryFullPath))
					{
						return true;
					} else
					{
						if ((parentPath = FileUtil.getParent(parentPath)) == null)
						{
							break;
						}
					}
				}
			}
		}

		return false;
	}

	/*
	 * An entry of type LD matches any selection type other than T;
	 * otherwise F, D and I match only the same type.
	 */
	private boolean isSameTypeMatch(String entryTypeInSelectPath, String entryType)
	{
		// Example: ("F", "F") and ("I", "I") give true, ("C", "C") gives false, ("F", "LD") gives
		// true, and ("T", "LD") gives false.
		if ("T".equals(entryTypeInSelectPath) || !"LD".equals(entryType))
		{
			boolean isFullPair = ("F".equals(entryTypeInSelectPath) && "F".equals(entryType));
			boolean isDeltaPair = ("D".equals(entryTypeInSelectPath) && "D".equals(entryType));
			boolean isIncrementalPair = ("I".equals(entryTypeInSelectPath) && "I".equals(entryType));
			return isFullPair || isDeltaPair || isIncrementalPair;
		}
		return true;
	}

	/**
	 * Scans the backup set from its root for restore.
	 */
	public void collectRestoreList(BackupFileSet backupFileSet, ArrayList<BackupFile2> selectedList, ArrayList<BackupFile2> deleteList)
	{
		// Same shape as the delete walk, but listing and matching go through the restore variants,
		// which use targetPath.
		scanForRestore("", backupFileSet, selectedList, deleteList, false, false, "");

		finished = true;
	}

	/**
	 * Differs from scanDirectory in three ways: directories are listed relative to targetPath,
	 * unsafe entries are reported regardless of the parent flags, and per-job directory entries
	 * are limited by targetPath.
	 */
	private void scanForRestore(String entryFullPath, BackupFileSet backupFileSet, ArrayList<BackupFile2> selectedList, ArrayList<BackupFile2> deleteList, boolean parentIsSelected, boolean parentHasDescendant, String targetBaseDir)
	{
		for (Iterator<BackupFile> index = source.listFilesForRestore(this.targetPath, entryFullPath, filter, startOffset, limit, "", false).getFiles().iterator(); index.hasNext(); )
		{
			// is interrupted then stop
			if (Thread.currentThread().isInterrupted())
			{
				// The flag stays set, so each enclosing level also stops at its next check.
				return;
			}

			BackupFile entry = index.next();

			if (entry.isChecksumPairFile() || entry.isLinkChecksumFile())
			{
				// skip checksum companion files
				continue;
			}

			String entryType = entry.getType();
			String entryBackupJob = entry.getBackupJob();
			String entryInBackupJob = entry.getInBackupJob();

			if (entry.isLinkFile())
			{
				// check whether it is dangling link
				if (source.findBackupFile(entryInBackupJob, entry.getFullPath(), entryType, entryBackupJob) == null)
				{
					// it is a dangling link file
					// look the entry up again with the type given by the last character of the link target
					String entryTarget = entry.getTarget();
					// As in the delete walk, an empty link target would make this substring throw.
					String lastCharAtEnd = entryTarget.substring(entryTarget.length() - 1);

					entry = source.findBackupFile(entryInBackupJob, entry.getFullPath(), lastCharAtEnd, entryBackupJob);

					if (entry == null)
					{
						continue;
					} else
					{
						entryType = entry.getType();
					}
				}
			}

			// path below the followed link's base directory, empty when not under one
			String entryFullPathInTargetDir = joinPath(entry, targetBaseDir, entry.getFullPath());

			boolean selected = isSelectedForRestore(entry, entryFullPathInTargetDir, includes, excludes);
			boolean hasDescendant;
			if ((hasDescendant = hasRestoreDescendant(entry, entryFullPathInTargetDir, includes, excludes)) || selected)
			{
				// cannot delete the file as there are entries referring to it
				if (!isSafeToDelete(entry) && selected)
				{
					deleteList.add(new BackupFile2(sequence, entry.getFullPath(), entryInBackupJob, entryBackupJob, entryType));
					sequence++;
					skippedCount++;

					if ("".equals(message))
					{
						message = "File cannot be deleted because there is another file referring to it.";
					}
					continue;
				}
			} else
			{
				continue;
			}

			String entryPath = entry.getFullPath();
			if (entry.isDir())
			{
				String targetDirectory = entryPath;
				String targetBaseDirForEntry = targetBaseDir;
				// A link target recorded by either walk blocks a second scan here, because both
				// walks share visitedDirs.
				if (!visitedDirs.contains(followLinks && entry.isFileSystemObjectToDir() ? entry.getFileSystemObjectTargetPath() : targetDirectory))
				{
					if (followLinks)
					{
						if (entry.isFileSystemObjectToDir())
						{
							targetDirectory = entry.getFileSystemObjectTargetPath();
							visitedDirs.add(targetDirectory);
							//Set target base directory if not set
							if (targetBaseDirForEntry.length() == 0)
							{
								targetBaseDirForEntry = entryPath;
							}
						} else
						{
							//Extend the target base directory with this entry's name
							targetBaseDirForEntry = joinPath(entry, targetBaseDirForEntry, entryPath);
						}
					}
					// Recurses with the same parent-flag and base-directory rules as the delete
					// walk.
					scanForRestore(targetDirectory, backupFileSet, selectedList, deleteList, selected, hasDescendant, targetBaseDirForEntry);

					if (selected && !hasDescendant)
					{
						addMatchingRestoreRoots(entryPath, targetPath, backupFileSet, selectedList);
					}
				}
			} else
			{
				if (selected)
				{
					source.updateLinkPermission(entryInBackupJob, entryPath, entryType, backupFileSet, entryBackupJob);

					selectedList.add(new BackupFile2(sequence, entryPath, entryInBackupJob, entryBackupJob, entryType));
					sequence++;
					addedCount++;
				}
			}
		}
	}

	/**
	 * Like addMatchingRoots, but it only considers backup jobs whose names compare at or above
	 * targetPath.
	 */
	private void addMatchingRestoreRoots(String entryFullPath, String targetPath, BackupFileSet backupFileSet, ArrayList<BackupFile2> selectedList)
	{
		List<String> backupJobList = source.getAllJobs();
		Collections.sort(backupJobList, DESCENDING_ORDER);

		for (String backupJob : backupJobList)
		{
			// Stops at the first job that sorts below targetPath. Example: with jobs ordered C, B,
			// A and targetPath "B", only C and B are checked, and the loop breaks at A.
			if (backupJob.compareTo(targetPath) < 0)
			{
				break;
			}

			if (source.hasPermission(backupJob, entryFullPath, "T", "", backupFileSet, true))
			{
				selectedList.add(new BackupFile2(sequence, entryFullPath, backupJob, "", "T"));
				sequence++;
				addedCount++;
			}
		}
	}

	// including linked files and directly selected files (stored entry)
	private boolean isSelectedForRestore(BackupFile entry, String entryFullPathInTargetDir, List<String> includes, List<String> excludes)
	{
		boolean selected = false;
		String entryFullPath = entry.getFullPath();

		if (entryFullPathInTargetDir.length() > 0)
		{
			entryFullPath = entryFullPathInTargetDir;
		}

		String entryType = entry.getType();
		String entryBackupJob = entry.getBackupJob();
		String entryInBackupJob = entry.getInBackupJob();
		String storedFullPath = "";

		for (int i = 0; i < includes.size(); i++)
		{
			String selectPath = includes.get(i);
			String entryTypeInSelectPath = "";
			String inBackupJobInSelectPath = "";
			String backupJobInSelectPath = "";
			boolean isAll = false;

			if (selectPath.length() > 0)
			{
				// retrieve entryType
				entryTypeInSelectPath = selectPath.substring(selectPath.length() - 2);
				if ("LC".equals(entryTypeInSelectPath) || "LD".equals(entryTypeInSelectPath))
				{
					selectPath = selectPath.substring(0, selectPath.length() - 2);
				} else
				{
					entryTypeInSelectPath = selectPath.substring(selectPath.length() - 1);
					selectPath = selectPath.substring(0, selectPath.length() - 1);
				}
			}

			// retrieve inBackupJob
			if (selectPath.endsWith("Current"))
			{
				inBackupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.CURRENT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.CURRENT_LENGTH);
			} else if (selectPath.endsWith("ALL"))
			{
				// ALL suffix matches every backup job
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
				isAll = true;
			} else if (selectPath.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				inBackupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// retrieve backupJob
			if (selectPath.endsWith("ALL"))
			{
				// ALL suffix matches every backup job
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
				isAll = true;

			} else if (selectPath.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				backupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// an empty selection path selects everything
			if ("".equals(selectPath))
			{
				return true;
			}

			// it is a dangling link file, use link file and link delta
			if (!isAll)
			{
				if (source.findBackupFile(inBackupJobInSelectPath, selectPath, entryTypeInSelectPath, backupJobInSelectPath) == null)
				{
					if ("C".equals(entryTypeInSelectPath) || "CD".equals(entryTypeInSelectPath))
					{
						entryTypeInSelectPath = "LC";
					} else
					{
						if (entry == null)
						{
							entryTypeInSelectPath = "LD";
						}
					}
				}
			}

			if (isSameTypeMatch(entryTypeInSelectPath, entryType))
			{
				// Unlike the delete matcher, the backup-job and in-backup-job fields must equal
				// the parsed values exactly, so a selection without those fields matches only
				// entries whose fields are also empty.
				if (entryBackupJob.equals(backupJobInSelectPath) && selectPath.equals(entryFullPath) && entryInBackupJob.equals(inBackupJobInSelectPath))
				{
					storedFullPath = selectPath;
					selected = true;
				}
			} else if ("T".equals(entryTypeInSelectPath))
			{
				// compare directory path

				// check has inclusion
				if (entryFullPath.startsWith(selectPath) && entryFullPath.length() >= selectPath.length() && storedFullPath.length() < selectPath.length())
				{
					String parentPath = entryFullPath;
					while (parentPath != null)
					{
						if (parentPath.equals(selectPath))
						{
							storedFullPath = selectPath;
							selected = true;
							break;
						} else
						{
							if ((parentPath = FileUtil.getParent(parentPath)) == null)
							{
								break;
							}
						}
					}
				}
			}
		} // end for loop select files for inclusion list

		// check exclusion list
		for (int i = 0; i < excludes.size(); i++)
		{
			String selectPath = excludes.get(i);
			String entryTypeInSelectPath = "";
			String inBackupJobInSelectPath = "";
			String backupJobInSelectPath = "";
			boolean isAll = false;

			if (selectPath.length() > 0)
			{
				// retrieve entryType
				entryTypeInSelectPath = selectPath.substring(selectPath.length() - 2);
				if ("LC".equals(entryTypeInSelectPath) || "LD".equals(entryTypeInSelectPath))
				{
					selectPath = selectPath.substring(0, selectPath.length() - 2);
				} else
				{
					entryTypeInSelectPath = selectPath.substring(selectPath.length() - 1);
					selectPath = selectPath.substring(0, selectPath.length() - 1);
				}
			}

			// retrieve inBackupJob
			if (selectPath.endsWith("Current"))
			{
				inBackupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.CURRENT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.CURRENT_LENGTH);
			} else if (selectPath.endsWith("ALL"))
			{
				// ALL suffix matches every backup job
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
				isAll = true;
			} else if (selectPath.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				inBackupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// retrieve backupJob
			if (selectPath.endsWith("ALL"))
			{
				// ALL suffix matches every backup job
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
				isAll = true;

			} else if (selectPath.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				backupJobInSelectPath = selectPath.substring(selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			if (!isAll)
			{
				if (source.findBackupFile(inBackupJobInSelectPath, selectPath, entryTypeInSelectPath, backupJobInSelectPath) == null)
				{
					if ("C".equals(entryTypeInSelectPath) || "CD".equals(entryTypeInSelectPath))
					{
						entryTypeInSelectPath = "LC";
					}
					if (entry == null)
					{
						entryTypeInSelectPath = "LD";
					}
				}
			}

			// true when either the entry type or the selection type is T
			boolean isMatchEntryType = true;
			if (!"T".equals(entryType) && !"T".equals(entryTypeInSelectPath))
			{
				isMatchEntryType = false;
			}
			boolean isMatchFullPath = selectPath.equals(entryFullPath);
			boolean isMatchEntryTypeSuffix = entryTypeInSelectPath.equals(entryType);
			boolean isMatchBackupJob = entryBackupJob.equals(backupJobInSelectPath);
			boolean isMatchInBackupJob = entryInBackupJob.equals(inBackupJobInSelectPath);

			// D, I and LD entries on the same path but of another backup job are not excluded
			boolean isDeltaPair = ("D".equals(entryTypeInSelectPath) && "D".equals(entryType));
			boolean isIncrementalPair = ("I".equals(entryTypeInSelectPath) && "I".equals(entryType));
			boolean isLinkDeltaPair = ("LD".equals(entryTypeInSelectPath) && "LD".equals(entryType));

			// check whether can exclude, including dealing with same path but with diff in other condition
			if (isMatchInBackupJob && (isMatchEntryType || !isMatchFullPath || isMatchEntryTypeSuffix) && !(isDeltaPair && !isMatchBackupJob && isMatchFullPath) && !(isIncrementalPair && !isMatchBackupJob && isMatchFullPath) && !(isLinkDeltaPair && !isMatchBackupJob && isMatchFullPath))
			{
				// check whether can change selected file path
				if (entryFullPath.startsWith(selectPath) && entryFullPath.length() >= selectPath.length() && storedFullPath.length() < selectPath.length())
				{
					String parentPath = entryFullPath;
					while (parentPath != null)
					{
						if (parentPath.equals(selectPath))
						{
							storedFullPath = selectPath;
							selected = false;
							break;
						} else
						{
							if ((parentPath = FileUtil.getParent(parentPath)) == null)
							{
								break;
							}
						}
					}
				}
			}
		}

		return selected;
	}

	// whether a selection path lies below the entry
	private boolean hasRestoreDescendant(BackupFile entry, String entryFullPathInTargetDir, List<String> includes, List<String> excludes)
	{
		String selectPath;
		String entryTypeInSelectPath;

		// Mirrors hasSelectedDescendant, except that include suffixes are only stripped here and
		// no link-type lookup is made.
		String entryFullPath = entry.getFullPath();

		if (entryFullPathInTargetDir.length() > 0)
		{
			entryFullPath = entryFullPathInTargetDir;
		}

		for (int i = 0; i < includes.size(); i++)
		{
			selectPath = includes.get(i);
			if (selectPath.length() > 0)
			{
				entryTypeInSelectPath = selectPath.substring(selectPath.length() - 2);
				if ("LC".equals(entryTypeInSelectPath) || "LD".equals(entryTypeInSelectPath))
				{
					selectPath = selectPath.substring(0, selectPath.length() - 2);
				} else
				{
					selectPath.substring(selectPath.length() - 1);
					selectPath = selectPath.substring(0, selectPath.length() - 1);
				}
			}

			// strip inBackupJob
			if (selectPath.endsWith("Current"))
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.CURRENT_LENGTH);
			} else if (selectPath.endsWith("ALL"))
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
			} else if (selectPath.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			if (selectPath.endsWith("ALL"))
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
			} else if (selectPath.length() >= BfsConstants.DATE_FORMAT_LENGTH)
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			if ("".equals(selectPath))
			{
				// An empty include path stops the search and reports no descendant.
				return false;
			}

			// select path must under entry path
			if (selectPath.startsWith(entryFullPath) && selectPath.length() > entryFullPath.length())
			{
				String parentPath = selectPath;
				while (parentPath != null)
				{
					if (parentPath.equals(entryFullPath))
					{
						return true;
					} else
					{
						if ((parentPath = FileUtil.getParent(parentPath)) == null)
						{
							break;
						}
					}
				}
			}
		}

		// Exclusions below the entry also count, so the restore walk descends instead of recording
		// the directory whole.
		for (int i = 0; i < excludes.size(); i++)
		{
			selectPath = excludes.get(i);
			if (selectPath.length() > 0)
			{
				String entryTypeInFromPath = selectPath.substring(selectPath.length() - 2);
				if ("LC".equals(entryTypeInFromPath) || "LD".equals(entryTypeInFromPath))
				{
					selectPath = selectPath.substring(0, selectPath.length() - 2);
				} else
				{
					selectPath.substring(selectPath.length() - 1);
					selectPath = selectPath.substring(0, selectPath.length() - 1);
				}
			}

			// strip inBackupJob
			if (selectPath.endsWith("Current"))
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.CURRENT_LENGTH);
			} else if (selectPath.endsWith("ALL"))
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
			} else if (selectPath.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			if (selectPath.endsWith("ALL"))
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.ALL_LENGTH);
			} else if (selectPath.length() > BfsConstants.DATE_FORMAT_LENGTH)
			{
				selectPath = selectPath.substring(0, selectPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
			}

			// select path must under entry path
			if (selectPath.startsWith(entryFullPath) && selectPath.length() > entryFullPath.length())
			{
				String parentPath = selectPath;
				while (parentPath != null)
				{
					if (parentPath.equals(entryFullPath))
					{
						return true;
					} else
					{
						if ((parentPath = FileUtil.getParent(parentPath)) == null)
						{
							break;
						}
					}
				}
			}
		}

		return false;
	}

	public BackupFileSystem getSource()
	{
		return source;
	}

	/**
	 * Comparator to sort in descending order.
	 */
	private Comparator<String> stringComparator = new Comparator<String>()
	{
		/**
		 * Compare two objects in descending order.
		 *
		 * @param object1 assume is a String object.
		 * @param object2 assume is a String object.
		 */
		public int compare(String object1,
						   String object2)
		{    // reverse, descending order
			String str1 = object1;
			String str2 = (String)object2;
			// Reversed natural order. Example: "A", "C", "B" sort to C, B, A; a null element would
			// throw NullPointerException.
			return str2.compareTo(str1);
		}
	};

	/**
	 * Builds the path an entry has under a followed link: it returns "" when no base is set,
	 * otherwise base + separator + the entry's name, not its full path. Example: base "/data/lnk"
	 * and entry name "sub" give "/data/lnk/sub" when the separator is '/'.
	 */
	private String joinPath(BackupFile entry, String targetBaseDirForEntry, String entryFullPath)
	{
		String newTargetBaseDir = targetBaseDirForEntry;
		if (newTargetBaseDir.length() > 0)
		{
			// The separator is detected from the entry's real full path, but only the first call
			// decides it.
			newTargetBaseDir = newTargetBaseDir + detectSeparator(entryFullPath) + entry.getName();
		} // END - if targetBaseDirForEntry.length() > 0
		return newTargetBaseDir;
	} // END - joinPath(BackupFile entry, String targetBaseDirForEntry, String entryFullPath)

	private char detectSeparator(String path)
	{
		// Detection runs once per selector; every later path reuses the cached separator, whatever
		// its own form.
		if (separator == unsetSeparator)
		{
			// A relative path longer than two characters with no backslash and no drive colon,
			// such as "docs/a", gives '/'. Paths such as "/x", "C:\x" or ones of two characters or
			// fewer are passed to FileUtil.getFileSeparator. The length test runs before
			// charAt(1), so that call never goes out of range.
			if (!path.startsWith("/") && path.indexOf("\\") < 0 && path.length() > 2 && path.charAt(1) != ':')
			{
				separator = '/';
			} else
			{
				separator = FileUtil.getFileSeparator(path);
			}
		}
		return separator;
	}

}

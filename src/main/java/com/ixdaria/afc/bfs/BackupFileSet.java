/*
 * Sorts backup file entries along two axes: whether the entry's in-job is exactly "Current" or
 * another job, and whether it is new or old. A separate list holds deleted entries, and another
 * holds exceptions collected along the way. computeStats folds the lists into a fresh BackupStats,
 * adding the new entries and subtracting the old ones. removeFile and addUpdated replace an entry
 * that has the same full path, and the two sort methods reorder currentOldFiles in place. Every
 * getter returns the live list, so a caller that changes it changes this set.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class BackupFileSet
    extends BackupStats
{
    private ArrayList<BackupFile> currentNewFiles = new ArrayList<BackupFile>(64);
    private ArrayList<BackupFile> currentOldFiles = new ArrayList<BackupFile>(64);
    private ArrayList<BackupFile> otherNewFiles = new ArrayList<BackupFile>(64);
    private ArrayList<BackupFile> otherOldFiles = new ArrayList<BackupFile>(64);
    private String fromJob = "";
    private String toJob = "";
    private ArrayList<BackupFile> deletedFiles = new ArrayList<BackupFile>(64);
    private ArrayList<Exception> exceptions = new ArrayList<Exception>(64);

    /**
     * Any in-job value other than exactly "Current", null included, goes to the other-job list.
     */
    public void addNewFile(BackupFile fileto)
    {
        if ("Current".equals(fileto.getInBackupJob()))
        {
            currentNewFiles.add(fileto);
        }
        else
        {
            otherNewFiles.add(fileto);
        }
    }

    public void addOldFile(BackupFile filefrom)
    {
        if ("Current".equals(filefrom.getInBackupJob()))
        {
            currentOldFiles.add(filefrom);
        }
        else
        {
            otherOldFiles.add(filefrom);
        }
    }

    /**
     * These add methods skip the in-job routing, so the caller decides which list an entry belongs
     * in.
     */
    public void addCurrentNewFile(BackupFile fileto)
    {
        currentNewFiles.add(fileto);
    }

    public void addCurrentOldFile(BackupFile filefrom)
    {
        currentOldFiles.add(filefrom);
    }

    public void addOtherNewFile(BackupFile fileto)
    {
        otherNewFiles.add(fileto);
    }

    public void addDeletedFile(BackupFile fileto)
    {
        deletedFiles.add(fileto);
    }

    public void addOtherOldFile(BackupFile filefrom)
    {
        otherOldFiles.add(filefrom);
    }

    public List<BackupFile> getCurrentNewFiles()
    {
        return currentNewFiles;
    }

    public List<BackupFile> getCurrentOldFiles()
    {
        return currentOldFiles;
    }

    public List<BackupFile> getOtherNewFiles()
    {
        return otherNewFiles;
    }

    public List<BackupFile> getOtherOldFiles()
    {
        return otherOldFiles;
    }

    public List<BackupFile> getDeletedFiles()
    {
        return deletedFiles;
    }

    /**
     * Starts from an empty BackupStats, so the result reflects only the lists held here. Example:
     * one current new regular file of 1000 bytes and one current old file of 400 bytes give
     * currentFileCount 0 and currentFileSize 600.
     */
    public BackupStats computeStats()
    {
        BackupStats stats = new BackupStats();
        Iterator<BackupFile> fileIter = currentNewFiles.iterator();
        BackupFile f;
        while (fileIter.hasNext())
        {
            f = fileIter.next();

            stats.currentFileCount += 1;
            stats.totalFileCount += 1;
            if (f.isLinkFile() || f.isLinkChecksumFile())
            {
                // Link and link checksum files count as a fixed 1536 bytes, for both size and
                // original size, whatever their recorded sizes.
                stats.currentFileSize += 1536; // use 1.5KB for link file or link
                // checksum file
                stats.currentOriginalFileSize += 1536;
                stats.totalFileSize += 1536;
                // Entries of the job named 1970-01-01-00-00-00 are kept out of the non-epoch
                // totals.
                if (!"1970-01-01-00-00-00".equals(f.getBackupJob()))
                {
                    stats.nonEpochJobFileCount += 1;
                    stats.nonEpochJobFileSize += 1536;
                }
            }
            else
            {
                stats.currentFileSize += f.getFileSize();
                stats.currentOriginalFileSize += f.getOriginalFileSize();
                stats.totalFileSize += f.getFileSize();
                if (!"1970-01-01-00-00-00".equals(f.getBackupJob()))
                {
                    stats.nonEpochJobFileCount += 1;
                    stats.nonEpochJobFileSize += f.getFileSize();
                }
            }
        }
        fileIter = currentOldFiles.iterator();
        while (fileIter.hasNext())
        {
            // these file will remove
            f = fileIter.next();
            stats.currentFileCount -= 1;
            stats.totalFileCount -= 1;
            if (f.isLinkFile() || f.isLinkChecksumFile())
            {
                stats.currentFileSize -= 1536;
                stats.currentOriginalFileSize -= 1536;
                stats.totalFileSize -= 1536;
                // An old entry that also appears in otherNewFiles keeps its non-epoch count and
                // size here, while the other-new loop below adds it.
                if (!"1970-01-01-00-00-00".equals(f.getBackupJob()) && !otherNewFiles.contains(f))
                {
                    stats.nonEpochJobFileCount -= 1;
                    stats.nonEpochJobFileSize -= 1536;
                }
            }
            else
            {
                stats.currentFileSize -= f.getFileSize();
                stats.currentOriginalFileSize -= f.getOriginalFileSize();
                stats.totalFileSize -= f.getFileSize();
                if (!"1970-01-01-00-00-00".equals(f.getBackupJob()) && !otherNewFiles.contains(f))
                {
                    stats.nonEpochJobFileCount -= 1;
                    stats.nonEpochJobFileSize -= f.getFileSize();
                }
            }
        }
        // separate the stats between old and old-old files
        fileIter = otherNewFiles.iterator();
        while (fileIter.hasNext())
        {
            f = fileIter.next();
            stats.otherFileCount += 1;
            stats.totalFileCount += 1;
            if (f.isLinkFile() || f.isLinkChecksumFile())
            {
                stats.otherFileSize += 1536;
                stats.otherOriginalFileSize += 1536;
                stats.totalFileSize += 1536;

                if (!"1970-01-01-00-00-00".equals(f.getBackupJob()))
                {
                    stats.nonEpochJobFileCount += 1;
                    stats.nonEpochJobFileSize += 1536;
                }
            }
            else
            {
                stats.otherFileSize += f.getFileSize();
                stats.otherOriginalFileSize += f.getOriginalFileSize();
                stats.totalFileSize += f.getFileSize();
                if (!"1970-01-01-00-00-00".equals(f.getBackupJob()))
                {
                    stats.nonEpochJobFileCount += 1;
                    stats.nonEpochJobFileSize += f.getFileSize();
                }
            }
        }
        // Other-old entries reduce only the other counters; totalFileCount, totalFileSize and the
        // non-epoch totals are not reduced for them.
        fileIter = otherOldFiles.iterator();
        while (fileIter.hasNext())
        {
            f = fileIter.next();
            stats.otherFileCount -= 1;
            if (f.isLinkFile() || f.isLinkChecksumFile())
            {
                stats.otherFileSize -= 1536;
                stats.otherOriginalFileSize -= 1536;
            }
            else
            {
                stats.otherFileSize -= f.getFileSize();
                stats.otherOriginalFileSize -= f.getOriginalFileSize();
            }
        }
        return stats;
    }

    public String getFromJob()
    {
        return fromJob;
    }

    public void setFromJob(String fromJob)
    {
        this.fromJob = fromJob;
    }

    public String getToJob()
    {
        return toJob;
    }

    public void setToJob(String toJob)
    {
        this.toJob = toJob;
    }

    /**
     * Each full backup or link-to-full entry is swapped with whatever sits at index 0, so with
     * several such entries the last one ends up first. Example: [A, F1, B, F2] becomes [F1, A, B,
     * F2] at i=1, then [F2, A, B, F1] at i=3.
     */
    public void sortFullBackupFirst()
    {
        for (int i = 0; i < this.currentOldFiles.size(); i++)
        {
            BackupFile file = this.currentOldFiles.get(i);
            if (file.isFullBackupFile() || file.isLink2Full())
            {
                if (i > 0)
                {
                    BackupFile tmpFile = this.currentOldFiles.get(0);
                    this.currentOldFiles.set(0, file);
                    this.currentOldFiles.set(i, tmpFile);
                }
            }
        }
    }

    /**
     * The live list is returned, so entries added here later show up in it.
     */
    public ArrayList<Exception> getExceptions()
    {
        return exceptions;
    }

    public void addException(Exception e)
    {
        exceptions.add(e);
    }

    public void addExceptions(Collection<Exception> exceptions)
    {
        this.exceptions.addAll(exceptions);
    }

    /**
     * An entry whose fields changed after it was recorded (the open-BFS header rewrite of an
     * upload's last block): a recorded new entry of the same path takes its place, as removeFile
     * does; one not recorded yet is recorded as new.
     */
    public void addUpdated(BackupFile bf)
    {
        // Only the list for the entry's own in-job is searched. On a match, removeFromList drops
        // the old entry and appends bf at the end of that list.
        List<BackupFile> list = "Current".equals(bf.getInBackupJob()) ? currentNewFiles : otherNewFiles;
        for (BackupFile f : list)
        {
            if (StringUtil.isEqual(f.getFullPath(), bf.getFullPath()))
            {
                removeFromList(list, bf);
                return;
            }
        }
        addNewFile(bf);
    }

    /** The deleted entries of the retention jobs (every job but Current). */
    public List<BackupFile> getDeletedRetentionFiles()
    {
        // A new list is built on each call, so changing it leaves deletedFiles untouched.
        ArrayList<BackupFile> files = new ArrayList<BackupFile>();
        for (BackupFile f : deletedFiles)
        {
            if (!"Current".equals(f.getInBackupJob()))
            {
                files.add(f);
            }
        }
        return files;
    }

    /** The deleted entries of the Current job. */
    public List<BackupFile> getDeletedCurrentFiles()
    {
        ArrayList<BackupFile> files = new ArrayList<BackupFile>();
        for (BackupFile f : deletedFiles)
        {
            if ("Current".equals(f.getInBackupJob()))
            {
                files.add(f);
            }
        }
        return files;
    }

    /**
     * Works as a replace, not a pure removal: in each of the four lists, the first entry with f's
     * full path is swapped out for f, now at the end. A list without such an entry is left
     * unchanged.
     */
    public void removeFile(BackupFile f)
    {
        removeFromList(currentNewFiles, f);
        removeFromList(currentOldFiles, f);
        removeFromList(otherNewFiles, f);
        removeFromList(otherOldFiles, f);
    }

    /**
     * Entries are matched by full path through StringUtil.isEqual, and only the first match is
     * replaced.
     */
    private static void removeFromList(final List<BackupFile> list, BackupFile f)
    {
        if (list == null || list.isEmpty() || f == null)
        {
            return;
        }
        Iterator<BackupFile> it = list.iterator();
        while (it.hasNext())
        {
            BackupFile file = it.next();
            if (StringUtil.isEqual(file.getFullPath(), f.getFullPath()))
            {
                it.remove();
                // The list is changed outside the iterator here, so the loop must stop at once;
                // calling it.next() again would throw ConcurrentModificationException.
                list.add(f);
                break;
            }
        }
    }

    /**
     * Sorting old array list (currentOldFiles) by backup job.
     */
    public void sortByBackupJob()
    {
        // Swaps each entry forward past the entry before it when both have the same backup job, so
        // adjacent entries of one job trade places. Example: jobs [A:1, B:1, C:2] become [B, A, C]
        // at i=1, and C is then compared with A. Checksum-type entries are never moved this way
        // but can still be swapped as the previous entry.
        for (int i = 0; i < currentOldFiles.size(); i++)
        {
            BackupFile file = currentOldFiles.get(i);

            if (file.isChecksumPairFile() || file.isDeltaChecksumFile() || file.isLinkChecksumFile())
            {
                continue;
            }

            if (i - 1 >= 0)
            {
                BackupFile prevFile = currentOldFiles.get(i - 1);
                if (file.getBackupJob().equals(prevFile.getBackupJob()))
                {
                    // swap two files if their backup job are the same
                    currentOldFiles.set(i, prevFile);
                    currentOldFiles.set(i - 1, file);
                }
            }
        }
    }
}

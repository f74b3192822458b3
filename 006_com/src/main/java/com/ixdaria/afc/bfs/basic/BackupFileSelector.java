package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.basic.BackupFileEntry;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileListException;
import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.bfs.BackupFileStoreException;
import com.ixdaria.afc.bfs.rps.ReplicationSystem;
import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.cbs.FileCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 *
 * The BackupFileSelector class is used to select backup files for deletion.
 *
 */
public class BackupFileSelector implements BackupFileSetOwner
{
    private String jobName;
    private String sourceRoot;
    private String rootPath;
    private String jobId;
    private BackupFileFilter filter;
    private List includes;
    private List excludes;
    private long startIndex;
    private long maxCount;
    private long pageNumber;
    private long pageSize;
    private BackupSetBasic fileStore;
    private long selectedCount;
    private long skippedCount;
    private long seqNo = 0;
    private boolean done;
    private String message = "";
    private ArrayList visitedDirs;
    private static char unsetSeparator = '\u0000';
    private char pathSeparator = unsetSeparator;
    private boolean resolveLinks = false;

    /**
     *
     * @param jobName String
     * @param sourceRoot String
     * @param label String
     * @param dataPath String
     * @param jobId String
     * @param includes List
     * @param excludes List
     * @param filterType String
     * @param filterFrom String
     * @param filterTo String
     * @param filterPattern String
     * @param locale Locale
     * @param filterDirTreeDepth String
     * @param startIndex String
     * @param maxCount String
     * @param pageNumber String
     * @param pageSize String
     * @param fileStore BackupSetBasic
     * @param fileCache FileCache
     * @param RPS ReplicationSystem
     * @param senderConfig SenderConfig
     * @param resolveLinks boolean
     */
    public BackupFileSelector(String jobName, String sourceRoot, String label,
        String dataPath, String jobId, List includes, List excludes,
        String filterType, String filterFrom, String filterTo,
        String filterPattern, Locale locale, String filterDirTreeDepth,
        String startIndex, String maxCount, String pageNumber, String pageSize,
        BackupSetBasic fileStore, FileCache fileCache, ReplicationSystem RPS,
        SenderConfig senderConfig, boolean resolveLinks)
    {
        this.jobName = jobName;
        this.sourceRoot = sourceRoot;
        this.rootPath = dataPath;
        this.jobId = jobId;
        this.includes = includes;
        this.excludes = excludes;
        if ("F".equals(filterType))
        {
            filter = new BackupFileFilter(true, filterFrom, filterTo,
                filterPattern, locale, filterDirTreeDepth);
        }
        else
        {
            filter = new BackupFileFilter();
        }
        if (startIndex == null || "".equals(startIndex))
        {
            startIndex = "0";
        }
        this.startIndex = Long.parseLong(startIndex);
        if (maxCount == null || "".equals(maxCount) || "-1".equals(maxCount))
        {
            this.maxCount = -1;
        }
        else
        {
            this.maxCount = Long.parseLong(maxCount);
        }

        if (pageNumber != null && !"".equals(pageNumber))
        {
            this.pageNumber = Long.parseLong(pageNumber);
        }
        else
        {
            this.pageNumber = Long.MIN_VALUE;
        }
        if (pageSize != null && !"".equals(pageSize))
        {
            this.pageSize = Long.parseLong(pageSize);
        }
        else
        {
            this.pageSize = Long.MIN_VALUE;
        }
        this.fileStore = fileStore;
        if (this.pageNumber != Long.MIN_VALUE
            && this.pageSize != Long.MIN_VALUE)
        {
            if (this.pageSize < 0)
            {
                this.startIndex = 0;
            }
            else
            {
                this.startIndex = (this.pageNumber - 1) * this.pageSize;
            }
            this.maxCount = this.pageSize;
        }
        done = false;
        selectedCount = 0;
        skippedCount = 0;
        visitedDirs = new ArrayList();
        this.resolveLinks = resolveLinks;
    }

    /**
     *
     * @return String
     */
    public String getRootPath()
    {
        return rootPath;
    }

    /**
     *
     * @return String
     */
    public String getJobId()
    {
        return jobId;
    }

    /**
     *
     * @return List
     */
    public List getIncludes()
    {
        return includes;
    }

    /**
     *
     * @return long
     */
    public long getSelectedCount()
    {
        return selectedCount;
    }

    /**
     *
     * @return long
     */
    public long getSkippedCount()
    {
        return skippedCount;
    }

    /**
     *
     * @return boolean
     */
    public boolean isDone()
    {
        return done;
    }

    /**
     *
     * @param done boolean
     */
    public void setDone(boolean done)
    {
        this.done = done;
    }

    /**
     *
     * @return String
     */
    public String getMessage()
    {
        return message;
    }

    public void cancel()
    {
        fileStore.clearBackupSet();
        done = true;
    }

    /**
     *
     * @param collector BackupFileCollector
     * @param deletable ArrayList
     * @param blocked ArrayList
     * @throws BackupFileListException
     * @throws BackupFileStoreException
     */
    public void collectDeletable(BackupFileCollector collector,
        ArrayList deletable, ArrayList blocked) throws BackupFileListException, BackupFileStoreException
    {
        collectDeletableDir("", collector, deletable, blocked, false, false, "");
        done = true;
    }

    /**
     *
     * @param dirPath String
     * @param collector BackupFileCollector
     * @param deletable ArrayList
     * @param blocked ArrayList
     * @param parentSelected boolean
     * @param parentHasChild boolean
     * @param root String
     * @throws BackupFileListException
     * @throws BackupFileStoreException
     */
    private void collectDeletableDir(String dirPath,
        BackupFileCollector collector, ArrayList deletable, ArrayList blocked,
        boolean parentSelected, boolean parentHasChild, String root)
        throws BackupFileListException, BackupFileStoreException
    {
        Iterator iter = fileStore.listEntries(dirPath, filter,
            startIndex, maxCount, "", false).getFiles().iterator();
        while (iter.hasNext() && !Thread.currentThread().isInterrupted())
        {
            BackupFile bf = (BackupFile) iter.next();
            if (bf.isChecksumPairFile() || bf.isLinkChecksumFile())
            {
                continue;
            }
            String type = bf.getType();
            String backupJob = bf.getBackupJob();
            String inBackupJob = bf.getInBackupJob();
            String fullPath = bf.getFullPath();
            if (bf.isLinkFile() && fileStore.getBackupFile(inBackupJob, bf.getFullPath(), type, backupJob) == null)
            {
                // fall back to the entry stored with the link target's type
                String targetType = bf.getTarget().substring(bf.getTarget().length() - 1);
                bf = fileStore.getBackupFile(inBackupJob, bf.getFullPath(), targetType, backupJob);
                if (bf == null)
                {
                    continue;
                }
                type = bf.getType();
            }
            String rootedPath = appendFileName(bf, root, fullPath);
            boolean selected = isSelected(bf, rootedPath, includes, excludes);
            boolean hasChild = hasChildEntry(bf, rootedPath, includes, excludes);
            if (!isDeletable(bf) && selected && (!parentSelected || parentHasChild))
            {
                blocked.add(new BackupFileEntry(seqNo,
                    fullPath, inBackupJob, backupJob, type));
                seqNo++;
                skippedCount++;
                if ("".equals(message))
                    message = "File cannot be deleted because there is another file referring to it.";
            }
            else if (selected || hasChild)
            {
                if (bf.isDir())
                {
                    String childRoot = root;
                    String tmpPath = fullPath;
                    boolean recurse = true;
                    if (visitedDirs.contains(tmpPath) || (resolveLinks && bf.isFileSystemObjectToDir()
                        && visitedDirs.contains(bf.getFileSystemObjectTargetPath())))
                        recurse = false;
                    if (recurse)
                    {
                        if (resolveLinks)
                        {
                            if (bf.isFileSystemObjectToDir())
                            {
                                tmpPath = bf.getFileSystemObjectTargetPath();
                                visitedDirs.add(tmpPath);
                                if (childRoot.length() == 0)
                                    childRoot = fullPath;
                            }
                            else
                            {
                                childRoot = appendFileName(bf, childRoot, fullPath);
                            }
                        }
                        collectDeletableDir(tmpPath, collector, deletable,
                            blocked, selected, hasChild, childRoot);
                        if (selected && !hasChild)
                        {
                            addDirectoryEntries(fullPath, collector, deletable);
                        }
                    }
                }
                else if (selected)
                {
                    fileStore.processFileTypeChange(inBackupJob, fullPath, type, collector, backupJob);
                    deletable.add(new BackupFileEntry(seqNo, fullPath, inBackupJob, backupJob, type));
                    seqNo++;
                    selectedCount++;
                }
            }
        }
    }

    /**
     *
     * @param dirPath String
     * @param collector BackupFileCollector
     * @param deletable ArrayList
     */
    private void addDirectoryEntries(String dirPath,
        BackupFileCollector collector, ArrayList deletable)
    {
        Collection paths = fileStore.getBackupJobs();
        Collections.sort((List) paths, pathComparator);
        Iterator iter = paths.iterator();
        while (iter.hasNext())
        {
            String path = (String) iter.next();
            if (fileStore.addToCollector(path,
                dirPath, "T", "", collector, false))
            {
                deletable.add(new BackupFileEntry(seqNo, dirPath, path, "", "T"));
                seqNo++;
                selectedCount++;
            }
        }
    }

    /**
     *
     * @param bf BackupFile
     * @return boolean
     * @throws BackupFileListException
     * @throws BackupFileStoreException
     */
    private boolean isDeletable(BackupFile bf) throws BackupFileListException, BackupFileStoreException
    {
        String path = bf.getFullPath();
        String type = bf.getType();
        String inBackupJob = bf.getInBackupJob();
        String backupJob = bf.getBackupJob();
        if ("D".equals(type) || "I".equals(type) || bf.isLink2Delta())
        {
            BackupFile blkFile = fileStore.findLatestBackupFile(inBackupJob,
                path, type);
            if (blkFile == null)
            {
                return false;
            }
            String blkPath = blkFile.getFullPath();
            String blkType = blkFile.getType();
            String blkBackupJob = blkFile.getBackupJob();
            String blkInBackupJob = blkFile.getInBackupJob();
            if (!blkPath.equals(path) || !blkType.equals(type) || !blkBackupJob.equals(backupJob) || !blkInBackupJob.equals(inBackupJob))
            {
                return false;
            }
        }
        else if ((bf.isFullBackupFile() || bf.isLink2Full()) &&
            fileStore.hasDeltaAfterFull(bf))
        {
            return false;
        }
        return true;
    }

    /**
     *
     * @param bf BackupFile
     * @param rootedPath String
     * @param includes List
     * @param excludes List
     * @return boolean
     */
    private boolean isSelected(BackupFile bf, String rootedPath,
        List includes, List excludes)
    {
        boolean selected = false;
        String path = bf.getFullPath();
        if (rootedPath.length() > 0)
        {
            path = rootedPath;
        }
        String type = bf.getType();
        String backupJob = bf.getBackupJob();
        String inBackupJob = bf.getInBackupJob();
        String blkPath = "";
        for (int i = 0; i < includes.size(); i++)
        {
            String bpath = (String) includes.get(i);
            String btype = "";
            String b_inBackupJob = "";
            String b_backupJob = "";
            boolean allJobs = false;
            if (bpath.length() > 0)
            {
                btype = bpath.substring(bpath.length() - 2);
                if ("LC".equals(btype) || "LD".equals(btype))
                {
                    bpath = bpath.substring(0, bpath.length() -
                        2);
                }
                else
                {
                    btype = bpath.substring(bpath.length() -
                        1);
                    bpath = bpath.substring(0, bpath.length() - 1);
                }
            }
            if (bpath.endsWith("Current"))
            {
                b_inBackupJob = bpath.substring(bpath.length() -
                    CURRENT_JOB_LENGTH);
                bpath = bpath.substring(0, bpath.length() - CURRENT_JOB_LENGTH);
            }
            else if (bpath.endsWith("ALL"))
            {
                bpath = bpath.substring(0, bpath.length() -
                    ALL_JOBS_LENGTH);
                allJobs = true;
            }
            else if (bpath.length() >= JOB_ID_LENGTH)
            {
                b_inBackupJob = bpath.substring(bpath.length() -
                    JOB_ID_LENGTH);
                bpath = bpath.substring(0, bpath.length() - JOB_ID_LENGTH);
            }
            if (bpath.endsWith("ALL"))
            {
                bpath = bpath.substring(0, bpath.length() - ALL_JOBS_LENGTH);
                allJobs = true;
            }
            else if (bpath.length() >= JOB_ID_LENGTH)
            {
                b_backupJob = bpath.substring(bpath.length() -
                    JOB_ID_LENGTH);
                bpath = bpath.substring(0, bpath.length() - JOB_ID_LENGTH);
            }
            if ("".equals(bpath))
            {
                return true;
            }
            if (!allJobs)
            {
                BackupFile bf2 = fileStore.getBackupFile(
                    b_inBackupJob, bpath, btype, b_backupJob);
                if (bf2 == null)
                {
                    if (("C".equals(btype)) || ("CD".equals(btype)))
                        btype = "LC";
                    else
                        btype = "LD";
                }
            }
            if (isSameType(btype, type))
            {
                if ((b_backupJob.equals("") || backupJob.equals(b_backupJob)) &&
                    bpath.equals(path) &&
                    (b_inBackupJob.equals("") || inBackupJob.equals(b_inBackupJob)))
                {
                    blkPath = bpath;
                    selected = true;
                }
            }
            else if ("T".equals(btype) && path.startsWith(bpath) &&
                (path.length() >= bpath.length()) &&
                (blkPath.length() < bpath.length()))
            {
                String tmpPath = path;
                boolean found = false;
                while (tmpPath != null)
                {
                    if (tmpPath.equals(bpath))
                    {
                        found = true;
                        break;
                    }
                    tmpPath = com.ixdaria.afc.util.PlatformFileUtil.
                        getParentPath(tmpPath);
                }
                if (found)
                {
                    blkPath = bpath;
                    selected = true;
                }
            }
        }
        for (int i = 0; i < excludes.size(); i++)
        {
            String epath = (String) excludes.get(i);
            String etype = "";
            String e_inBackupJob = "";
            String e_backupJob = "";
            boolean allJobs = false;
            if (epath.length() > 0)
            {
                etype = epath.substring(epath.length() - 2);
                if ("LC".equals(etype) || "LD".equals(etype))
                {
                    epath = epath.substring(0, epath.length() -
                        2);
                }
                else
                {
                    etype = epath.substring(epath.length() -
                        1);
                    epath = epath.substring(0, epath.length() - 1);
                }
            }
            if (epath.endsWith("Current"))
            {
                e_inBackupJob = epath.substring(epath.length() -
                    CURRENT_JOB_LENGTH);
                epath = epath.substring(0, epath.length() - CURRENT_JOB_LENGTH);
            }
            else if (epath.endsWith("ALL"))
            {
                epath = epath.substring(0, epath.length() -
                    ALL_JOBS_LENGTH);
                allJobs = true;
            }
            else if (epath.length() >
                JOB_ID_LENGTH)
            {
                e_inBackupJob = epath.substring(epath.length() -
                    JOB_ID_LENGTH);
                epath = epath.substring(0, epath.length() - JOB_ID_LENGTH);
            }
            if (epath.endsWith("ALL"))
            {
                epath = epath.substring(0, epath.length() - ALL_JOBS_LENGTH);
                allJobs = true;
            }
            else if (epath.length() >
                JOB_ID_LENGTH)
            {
                e_backupJob = epath.substring(epath.length() -
                    JOB_ID_LENGTH);
                epath = epath.substring(0, epath.length() - JOB_ID_LENGTH);
            }
            if (!allJobs)
            {
                BackupFile bf2 = fileStore.getBackupFile(
                    e_inBackupJob, epath, etype, e_backupJob);
                if (bf2 == null)
                {
                    if (("C".equals(etype)) || ("CD".equals(etype)))
                        etype = "LC";
                    else
                        etype = "LD";
                }
            }
            boolean same_fileTarget = "T".equals(type) || "T".equals(etype) ?
                false : true;
            boolean same_path = epath.equals(path);
            boolean same_type = etype.equals(type);
            boolean same_backupJob = e_backupJob.equals(backupJob);
            boolean same_inBackupJob = e_inBackupJob.equals(inBackupJob);
            boolean same_deleted =
                ("D".equals(etype) && "D".equals(type) ? true : false);
            boolean same_inserted =
                ("I".equals(etype) && "I".equals(type) ? true : false);
            boolean same_linkDeleted =
                ("LD".equals(etype) && "LD".equals(type) ? true : false);
            if ((allJobs || same_inBackupJob &&
                (!same_fileTarget || !same_path || same_type) &&
                (!same_deleted || same_backupJob || !same_path) &&
                (!same_inserted || same_backupJob || !same_path) &&
                (!same_linkDeleted || same_backupJob || !same_path))
                &&
                path.startsWith(epath) && (path.length() >= epath.length()) &&
                (blkPath.length() < epath.length()))
            {
                String tmpPath = path;
                boolean found = false;
                while (tmpPath != null)
                {
                    if (tmpPath.equals(epath))
                    {
                        found = true;
                        break;
                    }
                    tmpPath = com.ixdaria.afc.util.PlatformFileUtil.
                        getParentPath(tmpPath);
                }
                if (found)
                {
                    blkPath = epath;
                    selected = false;
                }
            }
        }
        return selected;
    }

    /**
     *
     * @param bf BackupFile
     * @param rootedPath String
     * @param includes List
     * @param excludes List
     * @return boolean
     */
    private boolean hasChildEntry(BackupFile bf, String rootedPath,
        List includes, List excludes)
    {
        String path = bf.getFullPath();
        if (rootedPath.length() > 0)
        {
            path = rootedPath;
        }
        for (int i = 0; i < includes.size(); i++)
        {
            String bpath = (String) includes.get(i);
            String btype = "";
            String b_inBackupJob = "";
            String b_backupJob = "";
            boolean allJobs = false;
            if (bpath.length() > 0)
            {
                btype = bpath.substring(bpath.length() - 2);
                if ("LC".equals(btype) || "LD".equals(btype))
                {
                    bpath = bpath.substring(0, bpath.length() -
                        2);
                }
                else
                {
                    btype = bpath.substring(bpath.length() -
                        1);
                    bpath = bpath.substring(0, bpath.length() - 1);
                }
            }
            if (bpath.endsWith("Current"))
            {
                b_inBackupJob =
                    bpath.substring(bpath.length() -
                    CURRENT_JOB_LENGTH);
                bpath = bpath.substring(0, bpath.length() - CURRENT_JOB_LENGTH);
            }
            else if (bpath.endsWith("ALL"))
            {
                bpath = bpath.substring(0, bpath.length() -
                    ALL_JOBS_LENGTH);
                allJobs = true;
            }
            else if (bpath.length() >= JOB_ID_LENGTH)
            {
                b_inBackupJob = bpath.substring(bpath.length() -
                    CURRENT_JOB_LENGTH);
                bpath = bpath.substring(0, bpath.length() - JOB_ID_LENGTH);
            }
            if (bpath.endsWith("ALL"))
            {
                bpath = bpath.substring(0, bpath.length() - ALL_JOBS_LENGTH);
                allJobs = true;
            }
            else if (bpath.length() >= JOB_ID_LENGTH)
            {
                b_backupJob = bpath.substring(bpath.length() -
                    JOB_ID_LENGTH);
                bpath = bpath.substring(0, bpath.length() - JOB_ID_LENGTH);
            }
            if ("".equals(bpath))
            {
                return false;
            }
            if (!allJobs
                )
            {
                BackupFile bf2 = fileStore.getBackupFile(
                    b_inBackupJob, bpath, btype, b_backupJob);
                if (
                    bf2 == null)
                {
                    if (("C".equals(btype)) || ("CD".equals(btype)))
                        btype = "LC";
                    else
                        btype = "LD";
                }
            }
            if (bpath.startsWith(path) && (bpath.length() > path.length()))
            {
                String tmpPath = bpath;
                boolean found = false;
                while (tmpPath != null)
                {
                    if (tmpPath.equals(path))
                    {
                        found = true;
                        break;
                    }
                    tmpPath = com.ixdaria.afc.util.PlatformFileUtil.
                        getParentPath(tmpPath);
                }
                if (found)
                    return true;
            }
        }
        for (int i = 0; i < excludes.size(); i++)
        {
            String epath = (String) excludes.get(i);
            if (epath.length() > 0)
            {
                String etype = epath.substring(epath.length() - 2);
                if ("LC".equals(etype) || "LD".equals(etype))
                {
                    epath = epath.substring(0, epath.length() -
                        2);
                }
                else
                {
                    epath = epath.substring(0, epath.length() - 1);
                }
            }
            if (epath.endsWith("Current"))
            {
                epath = epath.substring(0, epath.length() - CURRENT_JOB_LENGTH);
            }
            else if (epath.endsWith("ALL"))
            {
                epath = epath.substring(0, epath.length() -
                    ALL_JOBS_LENGTH);
            }
            else if (epath.length() >
                JOB_ID_LENGTH)
            {
                epath = epath.substring(0, epath.length() - JOB_ID_LENGTH);
            }
            if (epath.endsWith("ALL"))
            {
                epath = epath.substring(0, epath.length() - ALL_JOBS_LENGTH);
            }
            else if (epath.length() >
                JOB_ID_LENGTH)
            {
                epath = epath.substring(0, epath.length() - JOB_ID_LENGTH);
            }
            if (epath.startsWith(path) && epath.length() > path.length())
            {
                String tmpPath = epath;
                boolean found = false;
                while (tmpPath != null)
                {
                    if (tmpPath.equals(path))
                    {
                        found = true;
                        break;
                    }
                    tmpPath = com.ixdaria.afc.util.PlatformFileUtil.
                        getParentPath(tmpPath);
                }

                if (found)
                    return true;
            }
        }
        return false;
    }

    /**
     *
     * @param etype String
     * @param type String
     * @return boolean
     */
    private boolean isSameType(String etype, String type)
    {
        if (!"T".equals(etype) &&
            "LD".equals(type))
        {
            return true;
        }
        boolean same_file = false;
        boolean same_dir = false;
        boolean same_inserted = false;
        same_file =
            ("F".equals(etype) && "F".equals(type) ? true : false);
        same_dir = ("D".equals(etype) && "D".equals(type) ? true : false);
        same_inserted = ("I".equals(etype) && "I".equals(type) ? true : false);
        if ((same_file || same_dir || same_inserted))
        {
            return true;
        }
        return false;
    }

    /**
     *
     * @param collector BackupFileCollector
     * @param removable ArrayList
     * @param blocked ArrayList
     * @throws BackupFileListException
     * @throws BackupFileStoreException
     */
    public void collectRemovable(BackupFileCollector collector,
        ArrayList removable, ArrayList blocked) throws BackupFileListException, BackupFileStoreException
    {
        collectRemovableDir("", collector, removable, blocked, false, false, "");
        done = true;
    }

    /**
     *
     * @param dirPath String
     * @param collector BackupFileCollector
     * @param removable ArrayList
     * @param blocked ArrayList
     * @param parentSelected boolean
     * @param parentHasChild boolean
     * @param root String
     * @throws BackupFileListException
     * @throws BackupFileStoreException
     */
    private void collectRemovableDir(String dirPath,
        BackupFileCollector collector, ArrayList removable, ArrayList blocked,
        boolean parentSelected, boolean parentHasChild, String root)
        throws BackupFileListException, BackupFileStoreException
    {
        Iterator iter = fileStore.listFilesAfter(jobId,
            dirPath, filter, startIndex, maxCount, "",
            false).getFiles().iterator();
        while (iter.hasNext() && !Thread.currentThread().isInterrupted())
        {
            BackupFile bf = (BackupFile) iter.next();
            if (bf.isChecksumPairFile() || bf.isLinkChecksumFile())
            {
                continue;
            }
            String type = bf.getType();
            String backupJob = bf.getBackupJob();
            String inBackupJob = bf.getInBackupJob();
            if (bf.isLinkFile() && fileStore.getBackupFile(inBackupJob, bf.getFullPath(), type, backupJob) == null)
            {
                // fall back to the entry stored with the link target's type
                String targetType = bf.getTarget().substring(bf.getTarget().length() - 1);
                bf = fileStore.getBackupFile(inBackupJob, bf.getFullPath(), targetType, backupJob);
                if (bf == null)
                {
                    continue;
                }
                type = bf.getType();
            }
            String rootedPath = appendFileName(bf, root, bf.getFullPath());
            boolean selected = matchesInclude(bf, rootedPath, includes,
                excludes);
            boolean hasChild = hasParentEntry(bf, rootedPath, includes, excludes);
            if (!isDeletable(bf) && selected)
            {
                blocked.add(new BackupFileEntry(seqNo, bf.getFullPath(), inBackupJob, backupJob, type));
                seqNo++;
                skippedCount++;
                if ("".equals(message))
                    message = "File cannot be deleted because there is another file referring to it.";
            }
            else if ( selected || hasChild )
            {
                String fullPath = bf.getFullPath();
                if (bf.isDir())
                {
                    String childRoot = root;
                    String tmpPath = fullPath;
                    boolean recurse = true;
                    if (visitedDirs.contains(tmpPath))
                        recurse = false;
                    if (recurse)
                    {
                        if (resolveLinks)
                        {
                            if (bf.isFileSystemObjectToDir())
                            {
                                tmpPath = bf.getFileSystemObjectTargetPath();
                                visitedDirs.add(tmpPath);
                                if (childRoot.length() == 0)
                                    childRoot = fullPath;
                            }
                            else
                            {
                                childRoot = appendFileName(bf, childRoot, fullPath);
                            }
                        }
                        collectRemovableDir(tmpPath, collector, removable, blocked,
                            selected, hasChild, childRoot);
                        if (selected && !hasChild)
                        {
                            addDirectoryEntriesBelow(fullPath, jobId, collector,
                                removable);
                        }
                    }
                }
                else if (selected)
                {
                    fileStore.processFileTypeChange(inBackupJob, fullPath, type,
                        collector, backupJob);
                    removable.add(new BackupFileEntry(seqNo, fullPath, inBackupJob, backupJob, type));
                    seqNo++;
                    selectedCount++;
                }
            }
        }
    }

    /**
     *
     * @param dirPath String
     * @param bound String
     * @param collector BackupFileCollector
     * @param removable ArrayList
     */
    private void addDirectoryEntriesBelow(String dirPath, String bound,
        BackupFileCollector collector, ArrayList removable)
    {
        Collection paths = fileStore.getBackupJobs();
        Collections.sort((List) paths, JOB_COMPARATOR);
        Iterator iter = paths.iterator();
        while (iter.hasNext())
        {
            String path = (String) iter.next();
            if (path.compareTo(bound) < 0)
            {
                break;
            }
            if (fileStore.addToCollector(path,
                dirPath, "T", "", collector, false))
            {
                removable.add(new BackupFileEntry(seqNo, dirPath, path, "", "T"));
                seqNo++;
                selectedCount++;
            }
        }
    }

    /**
     *
     * @param bf BackupFile
     * @param rootedPath String
     * @param includes List
     * @param excludes List
     * @return boolean
     */
    private boolean matchesInclude(BackupFile bf, String rootedPath,
        List includes, List excludes)
    {
        boolean selected = false;
        String path = bf.getFullPath();
        if (rootedPath.length() > 0)
        {
            path = rootedPath;
        }
        String type = bf.getType();
        String backupJob = bf.getBackupJob();
        String inBackupJob = bf.getInBackupJob();
        String blkPath = "";
        for (int i = 0; i < includes.size(); i++)
        {
            String bpath = (String) includes.get(i);
            String btype = "";
            String b_inBackupJob = "";
            String b_backupJob = "";
            boolean allJobs = false;
            if (bpath.length() > 0)
            {
                btype = bpath.substring(bpath.length() - 2);
                if ("LC".equals(btype) || "LD".equals(btype))
                {
                    bpath = bpath.substring(0, bpath.length() -
                        2);
                }
                else
                {
                    btype = bpath.substring(bpath.length() -
                        1);
                    bpath = bpath.substring(0, bpath.length() - 1);
                }
            }
            if (bpath.endsWith("Current"))
            {
                b_inBackupJob = bpath.substring(bpath.length() -
                    CURRENT_JOB_LENGTH);
                bpath = bpath.substring(0, bpath.length() -
                    CURRENT_JOB_LENGTH);
            }
            else if (bpath.endsWith("ALL"))
            {
                bpath = bpath.substring(0, bpath.length() -
                    ALL_JOBS_LENGTH);
                allJobs = true;
            }
            else if (bpath.length() >= JOB_ID_LENGTH)
            {
                b_inBackupJob = bpath.substring(bpath.length() -
                    JOB_ID_LENGTH);
                bpath = bpath.substring(0, bpath.length() -
                    JOB_ID_LENGTH);
            }
            if (bpath.endsWith("ALL"))
            {
                bpath = bpath.substring(0, bpath.length() -
                    ALL_JOBS_LENGTH);
                allJobs = true;
            }
            else if (bpath.length() >= JOB_ID_LENGTH)
            {
                b_backupJob = bpath.substring(bpath.length() -
                    JOB_ID_LENGTH);
                bpath = bpath.substring(0, bpath.length() -
                    JOB_ID_LENGTH);
            }
            if ("".equals(bpath))
            {
                return true;
            }
            if (!allJobs)
            {
                BackupFile bf2 = fileStore.getBackupFile(
                    b_inBackupJob, bpath, btype, b_backupJob);
                if (bf2 == null)
                {
                    if (("C".equals(btype)) || ("CD".equals(btype)))
                        btype = "LC";
                    else if (bf == null)
                        btype = "LD";
                }
            }
            if (isSameType(btype, type))
            {
                if (backupJob.equals(b_backupJob) && bpath.equals(path) &&
                    inBackupJob.equals(b_inBackupJob))
                {
                    blkPath = bpath;
                    selected = true;
                }
            }
            else if ("T".equals(btype) && path.startsWith(bpath) &&
                (path.length() >= bpath.length()) &&
                (blkPath.length() < bpath.length()))
            {
                String tmpPath = path;
                boolean found = false;
                while (tmpPath != null)
                {
                    if (tmpPath.equals(bpath))
                    {
                        found = true;
                        break;
                    }
                    tmpPath = com.ixdaria.afc.util.PlatformFileUtil.
                        getParentPath(tmpPath);
                }
                if (found)
                {
                    blkPath = bpath;
                    selected = true;
                }
            }
        }
        for (int i = 0; i < excludes.size(); i++)
        {
            String epath = (String) excludes.get(i);
            String etype = "";
            String e_inBackupJob = "";
            String e_backupJob = "";
            boolean allJobs = false;
            if (epath.length() > 0)
            {
                etype = epath.substring(epath.length() - 2);
                if ("LC".equals(etype) || "LD".equals(etype))
                {
                    epath = epath.substring(0, epath.length() -
                        2);
                }
                else
                {
                    etype = epath.substring(epath.length() -
                        1);
                    epath = epath.substring(0, epath.length() - 1);
                }
            }
            if (epath.endsWith("Current"))
            {
                e_inBackupJob =
                    epath.substring(epath.length() -
                    CURRENT_JOB_LENGTH);
                epath = epath.substring(0, epath.length() -
                    CURRENT_JOB_LENGTH);
            }
            else if (epath.endsWith("ALL"))
            {
                epath = epath.substring(0, epath.length() -
                    ALL_JOBS_LENGTH);
                allJobs = true;
            }
            else if (epath.length() >
                JOB_ID_LENGTH)
            {
                e_inBackupJob = epath.substring(epath.length() -
                    JOB_ID_LENGTH);
                epath = epath.substring(0, epath.length() -
                    JOB_ID_LENGTH);
            }
            if (epath.endsWith("ALL"))
            {
                epath = epath.substring(0, epath.length() -
                    ALL_JOBS_LENGTH);
                allJobs = true;
            }
            else if (epath.length() >
                JOB_ID_LENGTH)
            {
                e_backupJob = epath.substring(epath.length() -
                    JOB_ID_LENGTH);
                epath = epath.substring(0, epath.length() -
                    JOB_ID_LENGTH);
            }
            if (!allJobs)
            {
                BackupFile bf2 = fileStore.getBackupFile(
                    e_inBackupJob, epath, etype, e_backupJob);
                if (bf2 == null)
                {
                    if (("C".equals(etype)) || ("CD".equals(etype)))
                        etype = "LC";
                    else
                        etype = "LD";
                }
            }
            boolean same_fileTarget =
                "T".equals(type) || "T".equals(etype) ? false : true;
            boolean same_path = epath.equals(path);
            boolean same_type = etype.equals(type);
            boolean same_backupJob = e_backupJob.equals(backupJob);
            boolean same_inBackupJob = e_inBackupJob.equals(inBackupJob);
            boolean same_deleted =
                ("D".equals(etype) && "D".equals(type) ? true : false);
            boolean same_inserted =
                ("I".equals(etype) && "I".equals(type) ? true : false);
            boolean same_linkDeleted =
                ("LD".equals(etype) && "LD".equals(type) ? true : false);
            if ((allJobs || (same_inBackupJob) &&
                (!same_fileTarget || !same_path || same_type) &&
                (!same_deleted || same_backupJob || !same_path) &&
                (!same_inserted || same_backupJob || !same_path) &&
                (!same_linkDeleted || same_backupJob || !same_path)) &&
                path.startsWith(epath) && path.length() >= epath.length() &&
                blkPath.length() < epath.length())
            {
                String tmpPath = path;
                boolean found = false;
                while (tmpPath != null)
                {
                    if (tmpPath.equals(epath))
                    {
                        found = true;
                        break;
                    }
                    tmpPath = com.ixdaria.afc.util.PlatformFileUtil.
                        getParentPath(tmpPath);
                }
                if (found)
                {
                    blkPath = epath;
                    selected = false;
                }
            }
        }
        return selected;
    }

    /**
     *
     * @param bf BackupFile
     * @param rootedPath String
     * @param includes List
     * @param excludes List
     * @return boolean
     */
    private boolean hasParentEntry(BackupFile bf, String rootedPath,
        List includes, List excludes)
    {
        String path = bf.getFullPath();
        if (rootedPath.length() > 0)
        {
            path = rootedPath;
        }
        for (int i = 0; i < includes.size(); i++)
        {
            String bpath = (String) includes.get(i);
            if (bpath.length() > 0)
            {
                String btype = bpath.substring(bpath.length() - 2);
                if ("LC".equals(btype) || "LD".equals(btype))
                {
                    bpath = bpath.substring(0, bpath.length() -
                        2);
                }
                else
                {
                    bpath = bpath.substring(0, bpath.length() -
                        1);
                }
            }

            if (bpath.endsWith("Current"))
            {
                bpath = bpath.substring(0, bpath.length() -
                    CURRENT_JOB_LENGTH);
            }
            else if (bpath.endsWith("ALL"))
            {
                bpath = bpath.substring(0, bpath.length() -
                    ALL_JOBS_LENGTH);
            }
            else if (bpath.length() >= JOB_ID_LENGTH)
            {
                bpath = bpath.substring(0, bpath.length() -
                    JOB_ID_LENGTH);
            }

            if (bpath.endsWith("ALL"))
            {
                bpath = bpath.substring(0, bpath.length() -
                    ALL_JOBS_LENGTH);
            }
            else if (bpath.length() >= JOB_ID_LENGTH)
            {
                bpath = bpath.substring(0, bpath.length() -
                    JOB_ID_LENGTH);
            }

            if ("".equals(bpath))
            {
                return false;
            }

            if (bpath.startsWith(path)
                && (bpath.length() > path.length()))
            {
                String tmpPath = bpath;
                boolean found = false;
                while (tmpPath != null)
                {
                    if (tmpPath.equals(path))
                    {
                        found = true;
                        break;
                    }
                    tmpPath = com.ixdaria.afc.util.PlatformFileUtil.
                        getParentPath(tmpPath);
                }
                if (found)
                    return true;
            }
        }
        for (int i = 0; i < excludes.size(); i++)
        {
            String epath = (String) excludes.get(i);
            if (epath.length() > 0)
            {
                String etype = epath.substring(epath.length() - 2);
                if ("LC".equals(etype) || "LD".equals(etype))
                {
                    epath = epath.substring(0, epath.length() -
                        2);
                }
                else
                {
                    epath = epath.substring(0, epath.length() -
                        1);
                }
            }

            if (epath.endsWith("Current"))
            {
                epath = epath.substring(0, epath.length() -
                    CURRENT_JOB_LENGTH);
            }
            else if (epath.endsWith("ALL"))
            {
                epath = epath.substring(0, epath.length() -
                    ALL_JOBS_LENGTH);
            }
            else if (epath.length() >
                JOB_ID_LENGTH)
            {
                epath = epath.substring(0, epath.length() -
                    JOB_ID_LENGTH);
            }

            if (epath.endsWith("ALL"))
            {
                epath = epath.substring(0, epath.length() -
                    ALL_JOBS_LENGTH);
            }
            else if (epath.length() >
                JOB_ID_LENGTH)
            {
                epath = epath.substring(0, epath.length() -
                    JOB_ID_LENGTH);
            }

            if (epath.startsWith(path) && epath.length() > path.length())
            {
                String tmpPath = epath;
                boolean found = false;
                while (tmpPath != null)
                {
                    if (tmpPath.equals(path))
                    {
                        found = true;
                        break;
                    }
                    tmpPath = com.ixdaria.afc.util.PlatformFileUtil.
                        getParentPath(tmpPath);
                }
                if (found)
                    return true;
            }
        }
        return false;
    }

    /**
     *
     * @return BackupSetBasic
     */
    public BackupSetBasic getFileStore()
    {
        return fileStore;
    }

    private String appendFileName(BackupFile bf, String root, String fullPath)
    {
        if (root.length() > 0)
        {
            // extend the path as reached through followed directory links
            root += detectSeparator(fullPath) + bf.getName();
        }
        return root;
    }

    private char detectSeparator(String path)
    {
        if (pathSeparator == unsetSeparator)
        {
            if (!path.startsWith("/") && path.indexOf("\\") < 0
                && path.length() > 2 && path.charAt(1) != ':')
            {
                pathSeparator = '/';
            }
            else
            {
                pathSeparator = com.ixdaria.afc.util.PlatformFileUtil.
                    getSeparator(path);
            }
        }
        return pathSeparator;
    }

    private Comparator pathComparator = new BClosure(this);

}

package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import com.ixdaria.obx.core.backup.file.BackupException;


public class BackupFileSystem extends BackupSetIndex2
{
    protected ReplicationQueue replicationQueue;
    protected RpsSenderConfig rpsSenderConfig;
    private String userName;
    private String backupSetId;
    private String backupSetName;
    /**
     * Read once at class load from the system property of this name. Any case of "true" turns it
     * on; anything else, or no property, leaves it off.
     */
    public static final boolean bfsDebugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.BackupFileSystem"));

    /**
     * The path's CRC in toHexAddress form. getClientPathDir uses it as a relative path, giving
     * four directory levels under the job.
     */
    public static final String toHexId(String sPath)
    {
        long cksum = computeCrc(sPath);
        return (toHexAddress(cksum));
    }

    /**
     * Formats the low 32 bits as four bytes, high byte first, each as "0x" plus two lowercase hex
     * digits, joined by "/". Bits above 32 are ignored. Example: 0x12AB03FF gives
     * "0x12/0xab/0x03/0xff".
     */
    public static final String toHexAddress(long hash32)
    {
        StringBuffer asb = new StringBuffer(32);
        long hash8 = hash32;
        long b0 = (hash8 >> 24) & 0xff;
        long b1 = (hash8 >> 16) & 0xff;
        long b2 = (hash8 >> 8) & 0xff;
        long b3 = (hash8) & 0xff;

        asb.append("0x");
        // Long.toHexString drops leading zeros, so bytes below 16 get one, and 3 becomes "03".
        if (b0 < 16) {
            asb.append("0");
        }
        asb.append(Long.toHexString(b0));
        asb.append("/");

        asb.append("0x");
        if (b1 < 16) {
            asb.append("0");
        }
        asb.append(Long.toHexString(b1));
        asb.append("/");

        asb.append("0x");
        if (b2 < 16) {
            asb.append("0");
        }
        asb.append(Long.toHexString(b2));
        asb.append("/");

        asb.append("0x");
        if (b3 < 16) {
            asb.append("0");
        }
        asb.append(Long.toHexString(b3));

        return asb.toString();
    }

    public static final String buildFileName(String sClientPath, String sFileType, String sBackupByJob)
    {
        return buildFileNameFromPath(sClientPath, sFileType, sBackupByJob, false);
    }

    public static final String buildFileNameFromPath(String sClientPath, String sFileType, String sBackupByJob, boolean bUseHex)
    {
        long cksum = computeCrc(sClientPath);
        return buildFileNameForType(cksum, sFileType, sBackupByJob, bUseHex);
    }
    
    /**
     * Data file name: the checksum in decimal, or in hex when bUseHex is set, plus a suffix by
     * type. With cksum 255 and job J, "T" gives "255", "D" or "I" gives "255.J.del", "FT" gives
     * "255.tmp" with no job, and "CT" gives "255.J.chk.tmp". bUseHex turns "255" into "ff". Types
     * not listed get no suffix, like "T".
     */
    public static final String buildFileNameForType(long cksum, String sFileType, String sBackupByJob, boolean bUseHex)
    {
        String sFileName = bUseHex ? Long.toHexString(cksum) : Long.toString(cksum);

        if ("T".equals(sFileType))
        {
            // directory entry, no suffix
        }
        else if ("D".equals(sFileType) || "I".equals(sFileType))
        {
            sFileName += "." + sBackupByJob + ".del";
        }
        else if ("C".equals(sFileType) || "CD".equals(sFileType))
        {
            sFileName += "." + sBackupByJob + ".chk";
        }
        else if ("LD".equals(sFileType))
        {
            // deleteBackupFile turns ".lda" into ".del" and ".lch" into ".chk" when a link file
            // becomes a data file, so these pairs must stay in step.
            sFileName += "." + sBackupByJob + ".lda";
        }
        else if ("LC".equals(sFileType))
        {
            sFileName += "." + sBackupByJob + ".lch";
        }
        else if ("FT".equals(sFileType))
        {
            sFileName += ".tmp";
        }
        else if ("DT".equals(sFileType) || "IT".equals(sFileType))
        {
            sFileName += "." + sBackupByJob + ".del.tmp";
        }
        else if ("CT".equals(sFileType) || "CDT".equals(sFileType))
        {
            sFileName += "." + sBackupByJob + ".chk.tmp";
        }
        return sFileName;
    }

    /**
     * The index directory of a client path is indexDir/job/root for a null or empty path.
     * Otherwise it is indexDir/job followed by the four "0x.." levels of toHexId.
     * compareReplicationPath relies on this layout where a "0x" or "root" piece follows a job
     * name.
     */
    public static File getClientPathDir(File indexDir, String job, String clientPath)
    {
        File multiTypeDir = new File(indexDir, job);
        if (clientPath == null || "".equals(clientPath))
        {
            return new File(multiTypeDir, "root");
        }
        File indexDir2 = new File(multiTypeDir, toHexId(clientPath));
        return indexDir2;
    }

    /**
     * Lists the job names under a backup set index directory. The directory's own name must parse
     * as a long, or BackupException is thrown. The FileSystem is used when given, otherwise the
     * local directory. Only directories count, an empty or unreadable directory yields an empty
     * list, and the order is whatever the listing returns.
     */
    public static ArrayList listJobs(FileSystem fsystem, File indexDir)
    throws FileSystemException, BackupException
    {
        String msg;

        try
        {
            Long.parseLong(indexDir.getName());
        }
        catch (NumberFormatException ne)
        {
            msg = "[BackupFileSystem.listJobs] Invalid Backup Set ID \"" + indexDir.getName() + "\"";
            throw new BackupException(msg, ne);
        }

        // List files
        Collection jobsList = new ArrayList();
        if (fsystem != null)
        {
            jobsList = fsystem.listFiles2(indexDir.getPath());
        }
        else if (indexDir != null)
        {
            File[] aJobDirFiles = indexDir.listFiles();
            if (aJobDirFiles != null)
            {
                jobsList = Arrays.asList(aJobDirFiles);
            }
        }
        if (jobsList.isEmpty())
        {
            return (new ArrayList(1));
        }

        // Collect jobs
        ArrayList aJobs = new ArrayList(jobsList.size());
        for (Iterator jobsListIter = jobsList.iterator(); jobsListIter.hasNext();)
        {
            FileEntry2 fe = null;
            File f = null;
            // Entries come as FileEntry2 from the FileSystem or as File from the local listing;
            // anything else is skipped.
            Object obj = jobsListIter.next();
            if (obj instanceof FileEntry2)
            {
                fe = (FileEntry2) obj;
            }
            else if (obj instanceof File)
            {
                f = (File) obj;
            }

            if (fe != null)
            {
                if (fe.isDirectory())
                {
                    aJobs.add(fe.getNormalizedPath()); // basically, jobId only
                }
            }
            else
            {
                if (f != null && FileUtil.isRealDirectory(f))
                {
                    aJobs.add(f.getName()); // basically, jobId only
                }
            }
        }

        return (aJobs);
    }

    /**
     * Moves with a fresh change log. When the source data file is missing, the source index record
     * is removed and the error goes into that log instead of being thrown. Every other failure
     * propagates.
     */
    public void moveFileAndIndex(String sFromJob, String sPath, String sToJob,  String sPathToCopy, String sType, String sBackupByJob, String sToBackupByJob)
    throws IOException
    {
        BackupFileChangeLog changeLog = new BackupFileChangeLog();
        try
        {
            moveFile(sFromJob,sPath,sToJob,sPathToCopy, sType,sBackupByJob,sToBackupByJob, changeLog);
        }
        catch (SourceFileMissingException e)
        {
            removeBackupFileIndex(sPath, sFromJob, sType, sBackupByJob);
            changeLog.logError(new SourceFileMissingException("Backup File index is removed." + e));
        }
    }

    /**
     * Removed Backup File Record From Index
     * @param sPathToCopy
     * @param sJob
     * @param sType
     * @param sBackupByJob
     * @throws BackupException
     */
    protected void removeBackupFileIndex(String sPathToCopy, String sJob, String sType, String sBackupByJob)
      throws BackupException
    {
        // Throws BackupException when no checked record matches; findBackupFile treats unchecked
        // records as absent.
        BackupFile2 bFile = findBackupFile(sJob, sPathToCopy, sType, sBackupByJob);
        if (bFile!=null)
        {
            removeBackupFileRecord(sJob,bFile);
        }
        else
        {
            String msg = "[BackupFileSystem.removeBackupFileIndex] Unable to find backup file for  sFromJob='" + sJob
                +  "' sFromPath='" + sPathToCopy
                + "' sFromType='" + sType
                + "' sFromBackupByJob='" + sBackupByJob + "'";
            throw new BackupException(msg);

        }
    }

    /**
     * Plain move. With bCdp and bThrowIfNotEmpty both false, moveFileWithOptions returns without
     * throwing for a non-empty directory.
     */
    protected void moveFile(String sFromJob, String sPath, String sToJob, String sPathToCopy,
                        String sType, String sBackupByJob, String sToBackupByJob, BackupFileChangeLog changeLog)
        throws IOException
    {
        try
        {
            moveFileWithOptions(sFromJob, sPath, sToJob, sPathToCopy, sType, sBackupByJob, sToBackupByJob, changeLog, false, false);
        }
        catch (NonEmptyDirectoryException e)
        {
        }
    }

    /**
     * Moves one backup file record and its data, plus any attribute file, from sFromJob/sPath to
     * sToJob/sPathToCopy. The destination record is written and saved before the source record is
     * removed, so a failure between the two leaves both records rather than neither. Throws
     * BackupFileNotFoundException when no checked record matches, SourceFileMissingException when
     * the data file is absent, and IOException when both rename attempts fail.
     */
    protected void moveFileWithOptions(String sFromJob, String sPath, String sToJob, String sPathToCopy, String sType, String sBackupByJob, String sToBackupByJob, BackupFileChangeLog changeLog, boolean bCdp, boolean bThrowIfNotEmpty)
        throws IOException
    {
        String msg;

        BackupFile2 bBackupFile = findBackupFile(sFromJob, sPath, sType, sBackupByJob);
        if (bBackupFile == null)
        {
            msg = "[BackupFileSystem.move] File Job=''{0}'' ClientPath=''{1}'' Type=''{2}'' BackupByJob=''{3}'' does not exist.";
            msg = MessageFormat.format(msg, sFromJob, sPath, sType, sBackupByJob);
            throw new BackupFileNotFoundException(msg);
        }

        File srcFile = bBackupFile.getFile();
        boolean bRename = false;

        boolean existedSrc = false;
        if (fileSystem != null)
        {
            existedSrc = fileSystem.exists(srcFile.getPath());
        }
        else
        {
            existedSrc = FileUtil.exists2(srcFile);
        }

        if (existedSrc == false)
        {
            // If source file does not exist then write the header only
            if (bBackupFile.isDir())
            {
                // For a directory record the header is written back to the missing path before
                // throwing; for other types nothing is written. moveFileAndIndex then drops the
                // record.
                writeBackupFileHeader(bBackupFile, rpsSenderConfig, fileSystem);
            }
            msg = "[BackupFileSystem.move] Source file ''{0}'' (Path ''{1}'') does not exist.";
            msg = MessageFormat.format(msg, srcFile.getAbsolutePath(), sPath);
            throw new SourceFileMissingException(msg);
        }

        // Make sure don't move a non-empty directory
        if (bBackupFile.isDir() && refreshIndex(sFromJob, sPath, false) == false)
        {
            // refreshIndex(..., false) returns false when a checked, valid record has an encoded
            // client path equal to sPath. Only a CDP caller that asks for it gets
            // NonEmptyDirectoryException. Every other caller gets a plain return, with the index
            // and data left in the source job.
            if (bCdp && bThrowIfNotEmpty)
            {
                throw new NonEmptyDirectoryException();
            }
            msg = "[BackupFileSystem.move] Moving non-empty directory Job=''{0}'' ClientPath ''{1}'' ServerPath=''{2}'' not allowed.";
            msg = MessageFormat.format(msg, sFromJob, sPath, bBackupFile.getFile().getPath());
            return;
        }

        // Captured before the rename, so the destination can be given the source's modification
        // time afterwards.
        long lastModified=-1;
        if (fileSystem != null)
        {
            lastModified = fileSystem.getLastModified(srcFile.getPath());
        }
        else
        {
            lastModified = FileUtil.getLastModified(srcFile);
        }

        String sTmpToPathToCopy = BackupFile2.encodeClientPath(sPathToCopy);
        BackupFile2 bBackupFileNew = new BackupFile2(bBackupFile);
        boolean bExistBackupFile = false;
        // Checked before the destination record is added below. It decides whether the change log
        // gets an add entry; a move onto an existing record logs only the removal.
        if (findBackupFile(sToJob, sPathToCopy, sType, sBackupByJob) != null)
        {
            bExistBackupFile = true;
        }
        bBackupFileNew.setClientPath(sPathToCopy);
        bBackupFileNew.setInBackupJob(sToJob);
        if (bBackupFileNew.isDir())
        {
            // Directory records get a fresh backup-by-job value of the current time in
            // milliseconds; other types keep the source's value.
            bBackupFileNew.setBackupByJob(System.currentTimeMillis());
        }
        // Makes sure the destination job has a directory record for the encoded path of
        // sPathToCopy. With no sToBackupByJob, the source record's job is passed instead.
        if (sToBackupByJob ==null)
        {
            getOrCreateBackupFile(sToJob, sTmpToPathToCopy, bBackupFile.getJob(), changeLog);
        }
        else
        {
            getOrCreateBackupFile(sToJob, sTmpToPathToCopy, sToBackupByJob, changeLog);
        }

        // Stays true unless RPS is enabled in sync mode and the source either has not been
        // replicated yet or sits in a priority path. True selects addOrReplaceBackupFile and false
        // selects addBackupFile; they differ only in how a replaced data file is deleted.
        boolean bIsLogReplication = true;
        // True when the replication cursor has already passed the source path. It is false
        // whenever rpsSenderConfig is null or its replication path is empty, so the wait below
        // never touches a null config.
        boolean isSrcInReplication = isPathAfterReplication(srcFile.getAbsolutePath(), rpsSenderConfig);
        if (isSrcInReplication)
        {
            // Wait until RPS has finished sending the source file
            try
            {
                int replication = 0;
                // Polls once a second for as long as RPS reports this exact absolute path as the
                // file it is sending; there is no time limit. Any exception, an interrupt
                // included, ends the wait and the move goes on.
                while (rpsSenderConfig.getReplicatingFilePath().equals(srcFile.getAbsolutePath()))
                {
                    if (replication == 0)
                    {
                        replication = 1;
                        logger.info(new LogInfo(srcFile.getAbsoluteFile() + " is being replicated. Waiting for replication of that file to complete...", getBackupSetName()));
                    }
                    Thread.sleep(1000);
                }
            }
            catch (Exception ex)
            {
            }
        }

        if (rpsSenderConfig != null && rpsSenderConfig.isEnabled() && rpsSenderConfig.isSync())
        {
            if (isSrcInReplication)
            {
                if(rpsSenderConfig.isInPriorityPath(srcFile.getAbsolutePath()))
                {
                    bIsLogReplication = false;
                }
            }
            else             
            {
                // Source file is not replicated
                bIsLogReplication = false;
            }
        }

        // A DuplicateBackupFileException is ignored, and the move goes on with the record as it
        // is.
        try
        {
            if (bIsLogReplication)
            {
                addOrReplaceBackupFile(sToJob, bBackupFileNew);
            }
            else
            {
                addBackupFile(sToJob, bBackupFileNew);
            }
        }
        catch (DuplicateBackupFileException e)
        {
        }

        File dstFile = bBackupFileNew.getFile();
        File parentDstFile = dstFile.getParentFile();

        // Remove an existing destination file or create its parent directory
        boolean existedDst = false;
        if (fileSystem != null)
        {
            existedDst = fileSystem.exists(dstFile.getPath());
        }
        else
        {
            existedDst = FileUtil.exists2(dstFile);
        }

        // Whatever sits at the destination path is deleted first so the rename cannot collide with
        // it. When nothing is there, the parent directory is created if missing.
        if (existedDst == true)
        {
            if (debugRetention)
            {
                String extra = "user = '" + getBackupSetName() + "' backup set = '" + getBackupSetName2() + "', full path = '" + bBackupFileNew.getClientPath() + "', file type = '" + bBackupFileNew.getTypeName() + "', run in backup job = '" + bBackupFileNew.getInBackupJob() + "', backup job = '" + bBackupFileNew.getJob() + "', full backup job = '" + bBackupFileNew.getFullBackupJob() + "', CDP = '" + (bCdp ? "Y" : "N") + "'";

                msg = "Delete duplicated file in retention area = " + dstFile.getAbsolutePath() + ", " + extra;
                logger.debug(msg);
            }
            if (fileSystem != null)
            {
                fileSystem.delete2(dstFile.getPath());
            }
            else
            {
                FileUtil.deleteFile(dstFile);
            }
        }
        else
        {
            boolean existedDstParent = false;
            if (fileSystem != null)
            {
                existedDstParent = fileSystem.exists(parentDstFile.getPath());
            }
            else
            {
                existedDstParent = FileUtil.exists2(parentDstFile);
            }

            if (existedDstParent == false)
            {
                if (fileSystem != null)
                {
                    fileSystem.mkdirs(parentDstFile.getPath());
                }
                else
                {
                    FileUtil.mkdirs(parentDstFile);
                }
            }
        }

        boolean bResendRps = false;
        int tryMoveCount = 0;
        if (debugRps && rpsSenderConfig != null)
        {
            msg = "BackupSet ID = " + backupSetId + ". from = " + srcFile.getAbsolutePath() + ", to = " + dstFile.getAbsolutePath() + ", replicating = " + rpsSenderConfig.getReplicationPath() + ", logDelete = " + bIsLogReplication + ", from file replicated = " + isSrcInReplication;
            logger.debug(msg);
        }

        boolean bAttFileWithData = false;
        File srcAttFile = bBackupFile.getAttributeFile();
        File dstAttFile = bBackupFileNew.getAttributeFile();
        String srcAttFilePath = srcAttFile.getPath();
        String dstAttFilePath = dstAttFile.getPath();

        boolean existedAttSrc = false;
        if (fileSystem != null)
        {
            existedAttSrc = fileSystem.exists(srcAttFilePath);
        }
        else
        {
            existedAttSrc = FileUtil.exists2(srcAttFile);
        }

        // The attribute file travels with the data file. Its destination copy is removed now so
        // the rename can take its place, and bAttFileWithData records that one has to be moved.
        if (existedAttSrc == true)
        {
            bAttFileWithData = true;

            boolean existedAttDst = false;
            if (fileSystem != null)
            {
                existedAttDst = fileSystem.exists(dstAttFilePath);
            }
            else
            {
                existedAttDst = FileUtil.exists2(dstAttFile);
            }

            if (existedAttDst)
            {
                if (fileSystem != null)
                {
                    fileSystem.delete2(dstAttFilePath);
                }
                else
                {
                    FileUtil.deleteFile(dstAttFile);
                }
            }
        }

        // At most two attempts. A failed rename while something exists at the destination and RPS
        // is sending the source path asks the replication queue to stop sending. It also sets
        // bResendRps so the moved file is queued again.
        do
        {
            if (debugRps)
            {
                if (rpsSenderConfig == null)
                {
                    logger.debug("rpsSenderConfig is null");
                }
                else
                {
                    logger.debug("is sync = " + rpsSenderConfig.isSync() + ", rps enabled = " + rpsSenderConfig.isEnabled());
                }
            }

            if (rpsSenderConfig != null && rpsSenderConfig.isEnabled() && rpsSenderConfig.isSync())
            {
                if (isSrcInReplication)
                {
                    // The source is both replicated and in a priority path. On a successful
                    // rename, its priority entry is moved from the source path to the destination,
                    // and the attribute file is added when one had data.
                    if(rpsSenderConfig.isInPriorityPath(srcFile.getAbsolutePath()))
                    {
                        if (fileSystem != null)
                        {
                            bRename = fileSystem.renameTo2(srcFile.getPath(), dstFile.getPath(), false);
                        }
                        else
                        {
                            bRename = FileUtil.renameFile(srcFile, dstFile);
                        }

                        if(bRename)
                        {
                            rpsSenderConfig.removePriorityPath(srcFile.getAbsolutePath());
                            rpsSenderConfig.addPriorityPath(dstFile);
                            if (bAttFileWithData)
                            {
                                rpsSenderConfig.addPriorityPath(dstAttFile);
                            }
                        }
                    }
                    else
                    {
                        // Replicated source outside the priority paths. When isPathInReplication
                        // is false for the destination, the record's backup-by-job is reset to the
                        // current time.
                        if (fileSystem != null)
                        {
                            bRename = fileSystem.renameTo3(srcFile.getPath(), dstFile.getPath());
                            if (bRename && bAttFileWithData)
                            {
                                fileSystem.renameTo3(srcAttFilePath, dstAttFilePath);
                            }
                        }
                        else
                        {
                            bRename = FileUtil.renameFile(srcFile, dstFile);
                            if (bAttFileWithData)
                            {
                                FileUtil.renameFile(srcAttFile, dstAttFile);
                            }
                        }

                        if (bRename && isPathInReplication(dstFile.getAbsolutePath(), rpsSenderConfig) == false)
                        {
                            bBackupFileNew.setBackupByJob(System.currentTimeMillis());
                        }
                    }
                }
                else
                {
                    boolean bBackupFileInPriorityPath = isPathInReplication(dstFile.getAbsolutePath(), rpsSenderConfig);
                    if (debugRps)
                    {
                        logger.debug("To replicated = " + bBackupFileInPriorityPath + ", replicating = " + rpsSenderConfig.getReplicationPath());
                    }

                    // Read before the rename because CDP sizes are keyed by path. After a
                    // successful rename the entry is re-registered under the destination path;
                    // only a value above -1 is carried over.
                    long cdpSize = rpsSenderConfig.getCdpSize(srcFile.getAbsolutePath());
                    if (fileSystem != null)
                    {
                        bRename = fileSystem.renameTo3(srcFile.getPath(), dstFile.getPath());
                        if (bRename && bAttFileWithData)
                        {
                            fileSystem.renameTo3(srcAttFilePath, dstAttFilePath);
                        }
                    }
                    else
                    {
                        bRename = FileUtil.renameFile(srcFile, dstFile);
                        if (bAttFileWithData)
                        {
                            FileUtil.renameFile(srcAttFile, dstAttFile);
                        }
                    }

                    if (debugRps)
                    {
                        logger.debug("bRename OK = " + bRename);
                    }
                    if (bRename)
                    {
                        if (cdpSize > -1)
                        {
                            rpsSenderConfig.removeCdp(srcFile.getAbsolutePath());
                            rpsSenderConfig.addCdp(dstFile.getAbsolutePath(), cdpSize); // Add back to CDP using new name
                        }

                        // Only this branch deletes the source paths explicitly after a successful
                        // renameTo3 through the FileSystem.
                        if (fileSystem != null)
                        {
                            fileSystem.delete2(srcFile.getPath());
                            if (bAttFileWithData)
                            {
                                fileSystem.delete2(srcAttFilePath);
                            }
                        }

                        // When the destination is within replication, it and its attribute file
                        // become priority paths, and the source's priority entry, if any, is
                        // dropped.
                        if (bBackupFileInPriorityPath)
                        {
                            if (debugRps)
                            {
                                logger.debug("Adding " + dstFile.getAbsolutePath() + " to priority path");
                            }

                            rpsSenderConfig.addPriorityPath(dstFile);
                            if (bAttFileWithData)
                            {
                                rpsSenderConfig.addPriorityPath(dstAttFile);
                            }
                            if (rpsSenderConfig.isInPriorityPath(srcFile.getAbsolutePath()))
                            {
                                 rpsSenderConfig.removePriorityPath(srcFile.getAbsolutePath());
                            }
                        }
                    }
                }
            }
            else
            {
                // non-RPS mode
                if (fileSystem != null)
                {
                    bRename = fileSystem.renameTo3(srcFile.getPath(), dstFile.getPath());
                    if (bRename && bAttFileWithData)
                    {
                        fileSystem.renameTo3(srcAttFilePath, dstAttFilePath);
                    }
                }
                else
                {
                    bRename = FileUtil.renameFile(srcFile, dstFile);
                    if (bRename && bAttFileWithData)
                    {
                        FileUtil.renameFile(srcAttFile, dstAttFile);
                    }
                }
            }

            if (!bRename)
            {
                boolean existedDstParent2 = false;
                if (fileSystem != null)
                {
                    existedDstParent2 = fileSystem.exists(parentDstFile.getPath());
                }
                else
                {
                    existedDstParent2 = FileUtil.exists2(parentDstFile);
                }

                if (existedDstParent2 == false && debugFileOps)
                {
                    msg = "BackupSet ID = " + backupSetId + ". [BackupFileSystem.move] Parent directory '" + parentDstFile.getPath() + "' does not exist.";
                    logger.debug(msg);
                }

                boolean bDstReported = false;
                boolean existedDst2 = false;
                if (fileSystem != null)
                {
                    existedDst2 = fileSystem.exists(dstFile.getPath());
                }
                else
                {
                    existedDst2 = FileUtil.exists2(dstFile);
                }

                if (bDstReported && debugFileOps)
                {
                    msg = "[BackupFileSystem.move] Destination file '" + dstFile.getPath() + "' exists already.";
                    logger.debug(msg);
                }

                boolean existedSrc2 = false;
                if (fileSystem != null)
                {
                    existedSrc2 = fileSystem.exists(srcFile.getPath());
                }
                else
                {
                    existedSrc2 = FileUtil.exists2(srcFile);
                }

                if (existedSrc2 == false && debugFileOps)
                {
                    msg = "[BackupFileSystem.move] Source file '" + srcFile.getPath() + "does not exist.";
                    logger.debug(msg);
                }

                // RPS maybe replicating this file
                if (existedDst2 == true && bDstReported == false && rpsSenderConfig != null && rpsSenderConfig.isEnabled())
                {
                    String sCurrReplicatingFilePath = rpsSenderConfig.getReplicatingFilePath();
                    if (debugFileOps)
                    {
                        msg = "[BackupFileSystem.move] RPS is replicating file" + sCurrReplicatingFilePath;
                        logger.debug(msg);
                    }

                    if (sCurrReplicatingFilePath.equals(srcFile.getPath()))
                    {
                        if (debugFileOps)
                        {
                            msg = "[BackupFileSystem.move] File '" + dstFile.getPath() + "' is being replicated by RPS. Asking RPS to stop sending file...";
                            logger.debug(msg);
                        }

                        if (replicationQueue != null)
                        {
                            replicationQueue.stopSending(rpsSenderConfig);
                        }
                        bResendRps = true;
                    }
                }
            }

            tryMoveCount = tryMoveCount + 1;
        }
        while (bRename == false && tryMoveCount < 2);

        // The destination is queued as a priority path only when a send of the source was stopped
        // above and the move then succeeded.
        if (bRename && bResendRps)
        {
            if (debugFileOps)
            {
                msg = "[BackupFileSystem.move] File '"+dstFile.getPath()+"' is moved. Asking RPS to send new file...";
                logger.debug(msg);
            }

            if (rpsSenderConfig != null)
            {
                rpsSenderConfig.addPriorityPath(dstFile);
            }
        }

        if (bRename == false && debugFileOps)
        {
            msg = "[BackupFileSystem.move] Still unable to move file '"+dstFile.getPath()
                   +"'. The file maybe used by another process.";
            logger.debug(msg);
        }

        // Keep the last modification time of the source file
        if (fileSystem != null)
        {
            // Applies the source's modification time captured before the rename.
            fileSystem.setLastModified2(dstFile.getPath(), lastModified);
        }
        else
        {
            FileUtil.setLastModified(dstFile, lastModified);
        }

        if (bRename == false)
        {
            msg = "[BackupFileSystem.move] Cannot move backup file: Job=''{0}'' Path=''{1}'' -> Job=''{2}'' Path=''{3}''";
            throw new IOException(MessageFormat.format(msg, sFromJob, srcFile.getPath(), sToJob, dstFile.getPath()));
        }

        bBackupFileNew.setFileLength(System.currentTimeMillis());

        writeBackupFileHeader(bBackupFileNew, rpsSenderConfig, fileSystem);
        saveBackupFileIndex(bBackupFileNew);

        // Delete index record
        removeBackupFileRecord(sFromJob,bBackupFile);
        // Only a destination that had no matching record before the move is logged as added; the
        // removal of the source is always logged.
        if (bExistBackupFile == false)
        {
            changeLog.logAdd(bBackupFileNew);
        }
        changeLog.logRemove(bBackupFile);
    }

    public BackupFileIterator iterateBackupFiles(String sJob, String sClientPath)
    throws BackupException2, BackupFileStorageException
    {
        return findBackupFiles(sJob, sClientPath, new FileFilter2());
    }

    public BackupFileIterator findBackupFilesFiltered(String sJob, String sClientPath, FileFilter2 fileFilter, String sTarget)
    throws BackupException2, BackupFileStorageException
    {
        // A non-empty sTarget lists that path instead, and sClientPath is ignored.
        if (sTarget != null && sTarget.length() > 0)
        {
            return listFiles(sJob, sTarget, false, fileFilter, false, true);
        }
        else
        {
            return (findBackupFiles(sJob, sClientPath, fileFilter));
        }
    }

    /**
     Lists the checked backup files of the given job whose client path equals the given one.

     @param   sJob a string value representing the job name.
     @param   sClientPath a string value representing the backup file's clientPath.
     @return  BackupFileList containing the matching BackupFiles.
     */
    public BackupFileList listBackupFiles(String sJob, String sClientPath, String sType, boolean bSnapshot, boolean bForRestore)
    throws BackupException2, BackupFileStorageException
    {
        BackupFileSortOrder backupFileSortOrder = BackupFile2.SNAPSHOT_ORDER;
        if (!bSnapshot)
        {
            backupFileSortOrder = BackupFile2.DEFAULT_ORDER;
        }
        BackupFileList bfList = new BackupFileList(backupFileSortOrder);

        boolean bFilterDir = "T".equals(sType);

        BackupFileIterator tmpBackupFiles = listFiles(sJob, sClientPath, false, null, bFilterDir, !bFilterDir, true, !"T".equals(sType));
        while (tmpBackupFiles.hasNext())
        {
            BackupFile2 bf = tmpBackupFiles.nextBackupFile();
            // Records are kept only when the client path matches exactly and the check flag is
            // set. getFile() is called after the root dir is set, and its result is discarded.
            if (bf.getClientPath().equals(sClientPath) && bf.isCheckFlag() == true)
            {
                bf.setRootDir(getIndexDir().getPath());
                bf.getFile();
                bfList.add(bf);
            }
        }

        return (bfList);
    }

    /**
     * Returns the checked record for path, type and backup job in sJob, or null. A null path or
     * type, a missing record and an unchecked record all give null. The result has its root dir
     * and this instance's FileSystem accessor set.
     */
    public BackupFile2 findBackupFile(String sJob, String sClientPath, String sType, String backupByJob)
    throws BackupException2
    {
        if (sClientPath == null || sType == null)
        {
            return null;
        }
        BackupFile2 bTarget = BackupFile2.create(sClientPath, sType);
        bTarget.setTypeByName(sType);
        bTarget.setJob(backupByJob);

        BackupFile2 bf = getFirstBackupFile(sJob, bTarget);
        if (bf == null || bf.isCheckFlag() == false) //direct BackupFile2 match
        {
            return null;
        }
        bf.setRootDir(getIndexDir().getPath());
        bf.getFile();

        bf.setFileAccessor(fileSystem);

        return (bf);
    }

    /**
      Updates the index record of the backup file in its own backup job.

      @param  bf the BackupFile object to be updated.
     */
    public void saveBackupFileIndex(BackupFile2 bf)
    throws BackupException2, BackupFileStorageException
    {
        // Uses the record's in-backup job, so setInBackupJob must be called before saving a record
        // that moved.
        updateBackupFile(bf.getInBackupJob(), bf);
    }

    public BackupFile2 getOrCreateBackupFile(String sJob, String sClientPath,
                                                String sBackupByJob, BackupFileChangeLog changeLog)
        throws IOException
    {
        return openOrCreateBackupFile(sJob, sClientPath, sBackupByJob, "", "", "", changeLog);
    }

    /**
     * Returns the directory ("T") record for sClientPath in sJob, creating it first when missing,
     * along with any missing ancestor records. Returns null for a null path. Synchronized on this
     * instance, so concurrent calls run the look-up and create steps one at a time.
     */
    public synchronized BackupFile2 openOrCreateBackupFile(String sJob, String sClientPath,
                                                 String sBackupByJob, String sFilePermit, String sServerPath,
                                                 String sActualOrgSizeString, BackupFileChangeLog changeLog)
        throws IOException
    {
        if (sClientPath == null)
        {
            return (null);
        }

        boolean bCreate = true;
        String sVersion = "0";
        long bfModifiedTime = 0;
        BackupFile2 bf;
        bf = findBackupFile(sJob, sClientPath, "T", "");
        if (bf != null)
        {
            // We found a file record with an entry file, things look OK
            return bf;
        }

        String sNewClientPath = BackupFile2.encodeClientPath(sClientPath);

        // Make sure the parent directory record exists
        if (sNewClientPath != null && findBackupFile(sJob, sNewClientPath, "T", "") == null)
        {
            // Recursion stops at an encoded path that is null or already has a record, so
            // ancestors are created top-down before this one.
            openOrCreateBackupFile(sJob, sNewClientPath, "1970-01-01-00-00-00", sFilePermit, sServerPath, sActualOrgSizeString, changeLog);
        }

        // There is no data file yet, create one from scratch
        BackupFile2 bNew;
        bNew = new BackupFile2(fileSystem, (short) 6801, "T", "1970-01-01-00-00-00",
                               sClientPath, sVersion, bfModifiedTime,
                               "", bCreate, 1536L,
                               0L,
                               sJob,
                               -1, -1, "",
                               "",
                               "",
                               "",
                               "",
                               "",
                               "",
                               "",
                               "",
                               "",
                               sFilePermit,
                               sServerPath,
                               sActualOrgSizeString,
                               "",
                               System.currentTimeMillis(),
                               0L,
                               -1L,
                               false,
                               -1L, ""
                               );
        // When the "Current" job already holds a record for this path, it is copied as the
        // template in place of the fresh one, with the job-specific fields reset. A copy with an
        // empty Edn gets the fixed initial job string.
        BackupFile2 tmp = findBackupFile("Current", sClientPath, "T", "");
        if (tmp != null)
        {
            bNew=new BackupFile2(tmp);
            bNew.setInBackupJob(sJob);
            if (bNew.getEdn() == null || bNew.getEdn().length() == 0)
            {
                bNew.setJob("1970-01-01-00-00-00");
            }
            bNew.setFilePermit(sFilePermit);
            bNew.setActualOrgSizeString(sActualOrgSizeString);
            bNew.setFileLength(System.currentTimeMillis());
            bNew.setLastIntegrityCheck(0);
            bNew.setBackupByJob(-1);
            bNew.setCdp(false);
            bNew.setLastCrc(-1);
        }

        // Always overwritten with the current time, whichever template was used.
        bNew.setBackupByJob(System.currentTimeMillis());

        try
        {
            // A duplicate skips only the change-log entry; the header below is still written.
            // Records in "Current" are logged with logCreateCurrent.
            addOrReplaceBackupFile(sJob, bNew);
            if ("Current".equals(sJob))
            {
                changeLog.logCreateCurrent(bNew);
            }
            else
            {
                changeLog.logCreate(bNew);
            }

        }
        catch (DuplicateBackupFileException e){}

        writeBackupFileHeader(bNew, rpsSenderConfig, fileSystem);
        return bNew;
    }

    /**
     * Deletes the data file and, when present, its attribute file; the index record is untouched.
     * A missing attribute file does not fail the call, but any failed delete makes the result
     * false.
     */
    public boolean deleteBackupFileData(BackupFile2 bf, String sCountDeletedTag)
    {
        boolean bResult = true;
        bResult &= deleteFile(bf.getFile().getPath(), sCountDeletedTag);

        String sAttributeFilePath = bf.getAttributeFile().getPath();
        boolean bAttributeFileExists = false;
        if (fileSystem != null)
        {
            bAttributeFileExists = fileSystem.exists(sAttributeFilePath);
        }
        else
        {
            bAttributeFileExists = FileUtil.exists2(bf.getAttributeFile());
        }
        if (bAttributeFileExists == true)
        {
            bResult &= deleteFile(sAttributeFilePath, sCountDeletedTag);
        }

        return bResult;
    }

    /**
     * Deletes one path. If the first delete fails while the file still exists and RPS is sending
     * exactly this path, the send is stopped and the delete is tried once more. sCallBy appears
     * only in debug logging.
     */
    public boolean deleteFile(String s, String sCallBy)
    {
        if (debugFileOps)
        {
            String threadName = Thread.currentThread().getName();
            logger.debug(threadName + "[BFS.deleteFile] CalledBy [" + sCallBy + "] Path='" + s + "'");
        }

        boolean isDeleted = false;
        File file = new File(s);
        if (fileSystem != null)
        {
            isDeleted = fileSystem.delete2(s);
        }
        else
        {
            isDeleted = FileUtil.deleteFile(file);
        }

        if ( isDeleted == false)
        {
            boolean existedFile = false;
            if (fileSystem != null)
            {
                existedFile = fileSystem.exists(s);
            }
            else
            {
                existedFile = FileUtil.exists2(file);
            }

            if (existedFile == false && debugFileOps)
            {
                logger.debug("[BackupFileSystem.deleteFile] File '" + s + "' does not exist.");
            }

            // RPS maybe replicating this file
            if (existedFile && rpsSenderConfig != null && rpsSenderConfig.isEnabled() && rpsSenderConfig.getReplicatingFilePath().equals(s))
            {
                if (debugFileOps)
                {
                    logger.debug("[BackupFileSystem.deleteFile] File '" + s + "' is being replicated by RPS. Asking RPS to stop sending file...");
                }

                if (replicationQueue != null)
                {
                    replicationQueue.stopSending(rpsSenderConfig);
                }

                if (fileSystem != null)
                {
                    isDeleted = fileSystem.delete2(s);
                }
                else
                {
                    isDeleted = FileUtil.deleteFile(file);
                }
                if (isDeleted)
                {
                    if (debugFileOps)
                    {
                        logger.debug("[BackupFileSystem.deleteFile] File '" + s + "' is deleted.");
                    }
                }
                else if (debugFileOps)
                {
                    logger.debug("[BackupFileSystem.deleteFile] Still unable to delete file '" + s + "'. The file may be used by another process.");
                }
            }
        }
        return isDeleted;
    }


    /**
     * This method is used to delete the backup file from the index. The tracking of the reverse links
     * are performed if the bUpdateReverseLink flag is turned on.
     * 
     * @param  backupFile - the backup file to be removed from index.
     */
    public boolean deleteBackupFile(String backupByJob, BackupFile2 backupFile,
                                              BackupFileChangeLog changeLog, boolean force) throws IOException
    {
        // Defaults to updating reverse links.
        return deleteBackupFile(backupByJob, backupFile, changeLog, force, true);
    }
    
    public boolean deleteBackupFile(String backupByJob, BackupFile2 backupFile,
                                              BackupFileChangeLog changeLog, boolean force, 
                                              boolean bUpdateReverseLink) throws IOException
    {
        // Defaults to no purge.
        return deleteBackupFile(backupByJob, backupFile, changeLog, force, bUpdateReverseLink, false);
    }
     
    public boolean deleteBackupFile(String backupByJob, BackupFile2 backupFile,
                                              BackupFileChangeLog changeLog, boolean force, 
                                              boolean bUpdateReverseLink, boolean purge) throws IOException
    {
        // Defaults to aborting on an invalid link.
        return deleteBackupFile(backupByJob, backupFile, changeLog, force, bUpdateReverseLink, purge, false);
    }
    
    /**
     * This method is used to delete the backup file from the index. The tracking of the reverse links
     * are performed if the bUpdateReverseLink flag is turned on.
     * 
     * @param  backupFile - the backup file to be removed from index.
     */
    public boolean deleteBackupFile(String backupByJob, BackupFile2 backupFile,
                                              BackupFileChangeLog changeLog, boolean force, 
                                              boolean bUpdateReverseLink, boolean purge, boolean bForceOnInvalidLink)
        throws IOException
    {
        // Three cases. A link file (encrypted or compressed, with reverse-link update) is unhooked
        // from its target. Any other file hands its data to one of its link files when it has any.
        // A directory is removed only when it has no dependents or force is set. With
        // bUpdateReverseLink false, files are simply removed. A null record gives false.
        boolean bResult = true;

        if (backupFile == null)
        {
            return false;
        }

        String sClientPath = backupFile.getClientPath();
        BackupFile2.encodeClientPath(sClientPath);

        if (backupFile.isFile())
        {
            boolean isDeleted;
            if (bUpdateReverseLink && (backupFile.isEncryptedType() || backupFile.isCompressedType()))
            {
                if (debugFileOps)
                {
                    logger.debug("[BackupFileSystem.deleteFile] Trying to delete link file,"
                       + " in job='" + backupFile.getInBackupJob()
                       + "', by job='" + backupFile.getJob()
                       + "', path='" + backupFile.getClientPath()
                       + "', type='" + backupFile.getTypeName()
                       + "', target='" + backupFile.getTarget() + "'");
                }

                BackupFile2 linkBackupFile = null;
                
                // A missing or incomplete target is only logged, and the link file is still
                // deleted. Any other BackupException aborts with an exception unless
                // bForceOnInvalidLink is set; in that case a warning is logged and the deletion
                // goes on.
                try
                {                  
                    linkBackupFile = getTargetBackupFileByLink(backupFile.getTarget());
                }
                catch (TargetNotFoundException ex)
                {
                    if (debugFileOps)
                    {
                        logger.debug("[BackupFileSystem.deleteFile] Delete link file with invalid target.");
                    }
                }
                catch (IncompleteTargetException ex)
                {
                    if (debugFileOps)
                    {
                        logger.debug("[BackupFileSystem.deleteFile] Delete link file with incomplete target.");
                    }
                }
                catch (BackupException bx) // invalid link for compressed or encrypted backup file
                {
                    if (!bForceOnInvalidLink)
                    {
                        throw new BackupException("[BackupFileSystem.delteFile] sLink is null / empty");
                    }
                    // Forced delete: log which hashed file is being deleted from index and continue
                    logger.warn("[BackupFileSystem.deleteFile] In job = '" + backupFile.getJob() + "', hashed name = '" + backupFile.getFileName() +"' has invalid sLink and continue to delete the file which is out of retention period");
                    if (debugFileOps)
                    {
                        logger.debug("[BackupFileSystem.deleteFile] Delete link file with in job = '" + backupFile.getJob() + "', hashed name = '" + backupFile.getFileName() +"' with invalid link.");
                    }
                }                
                
                if (linkBackupFile != null)
                {
                    if (debugFileOps)
                    {
                        logger.debug("[BackupFileSystem.deleteFile] Found the target backup file,"                        
                          + " in job='" + linkBackupFile.getInBackupJob()
                          + "', by job='" + linkBackupFile.getJob()
                          + "', path='" + linkBackupFile.getClientPath()
                          + "', type='" + linkBackupFile.getTypeName()
                          + "', reverse link='" + linkBackupFile.getReverseLink() + "'");
                    }

                    // Remove this link file from the reverse link of the target
                    String rLink = linkBackupFile.getReverseLink();
                    // Drops this link from the target's reverse-link list. A link matches on
                    // in-job, backup job, client path and type. The target's header and index
                    // entry are rewritten only when a match was found.
                    if (!"".equals(rLink))
                    {
                        boolean bFound = false;
                        ArrayList remainingLinks = new ArrayList(64);
                        for (BackupFileLink link : (ArrayList<BackupFileLink>) BackupFileLinks.parse(rLink))
                        {
                            if (backupFile.getInBackupJob().equals(link.job) && backupFile.getJob().equals(link.backupJob)
                                && backupFile.getClientPath().equals(link.clientPath) && backupFile.getTypeName().equals(link.type))
                            {
                                bFound = true;
                                continue;
                            }
                            remainingLinks.add(link);
                        }
                        if (bFound)
                        {
                            linkBackupFile.setReverseLink(BackupFileLinks.format(remainingLinks));
                            writeBackupFileHeader(linkBackupFile, rpsSenderConfig, fileSystem);
                            saveBackupFileIndex(linkBackupFile);
                            if (debugFileOps)
                            {
                                logger.debug("[BackupFileSystem.deleteFile] Updated the reverse link of target backup file,"
                                  + " in job='" + linkBackupFile.getInBackupJob()
                                  + "', by job='" + linkBackupFile.getJob()
                                  + "', path='" + linkBackupFile.getClientPath()
                                  + "', type='" + linkBackupFile.getTypeName()
                                  + "', reverse link='" + linkBackupFile.getReverseLink() + "'");
                            }
                        }
                    }
                }

                // The index entry is removed regardless of whether the data delete succeeds; only
                // the change-log entry waits for a successful delete.
                removeBackupFileRecord(backupByJob, backupFile);

                isDeleted = deleteBackupFileData(backupFile, "BFS.delete");
                if (isDeleted)
                {
                    if (changeLog != null)
                    {
                        changeLog.logRemove(backupFile);
                    }
                    if (debugFileOps)
                    {
                        logger.debug("[BackupFileSystem.deleteFile] Deleted the link file,"
                          +  " in job='" + backupFile.getInBackupJob()
                          + "', by job='" + backupFile.getJob()
                          + "', path='" + backupFile.getClientPath()
                          + "', type='" + backupFile.getTypeName()
                          + "', target='" + backupFile.getTarget() + "'");
                    }
                }
            }
            else
            {
                if (debugFileOps)
                {
                    logger.debug("[BackupFileSystem.deleteFile] Trying to delete the backup file,"
                      +  " in job='" + backupFile.getInBackupJob()
                      + "', by job='" + backupFile.getJob()
                      + "', path='" + backupFile.getClientPath()
                      + "', type='" + backupFile.getTypeName()
                      + "', reverse link='" + backupFile.getReverseLink() + "'");
                }

                // Get the reverse link of the backup file
                String rLink = backupFile.getReverseLink();

                // If it is related to some link files
                if (!"".equals(rLink) && bUpdateReverseLink)
                {
                    // One valid link file takes over the data, so the remaining links can be
                    // re-pointed at it after this file goes.
                    BackupFile2 linkBackupFile = null;

                    // Get one valid link backup file, skipping invalid ones
                    ArrayList arr = BackupFileLinks.parse(rLink);
                    // Scans from the last link back, skipping targets that are missing or
                    // incomplete. The chosen link is taken out of arr, which then holds the links
                    // to re-point. If none is valid, linkBackupFile stays null and the data file
                    // is deleted as usual.
                    for (int i=arr.size()-1; i>=0; i--)
                    {
                        BackupFileLink link = (BackupFileLink)arr.get(i);
                        try
                        {
                            linkBackupFile = getTargetBackupFile(link);
                            if (debugFileOps)
                            {
                                logger.debug("[BackupFileSystem.deleteFile] Found the link file referring to the backup file,"
                                  +  " in job='" + linkBackupFile.getInBackupJob()
                                  + "', by job='" + linkBackupFile.getJob()
                                  + "', path='" + linkBackupFile.getClientPath()
                                  + "', type='" + linkBackupFile.getTypeName()
                                  + "', target='" + linkBackupFile.getTarget() + "'");
                            }
                        }
                        catch (TargetNotFoundException | IncompleteTargetException ex)
                        {
                            continue;
                        }
                        arr.remove(i);
                        break;
                    }
                    
                    if (linkBackupFile != null)
                    {
                        // The link's record is removed now and re-added below under its new name
                        // and type.
                        removeBackupFileRecord(linkBackupFile.getInBackupJob(), linkBackupFile);

                        // Get the files of the data backup file and link backup file 
                        File linkBackupFileDataFile = backupFile.getFile();
                        File linkBackupFileFile = linkBackupFile.getFile();
    
                        // Copies the whole data file over the link file's path, truncating it,
                        // through 64 KiB buffers. Both streams are closed even when the copy
                        // fails.
                        InputStream in = null;
                        if (fileSystem != null)
                        {
                            in = fileSystem.getInputStream(linkBackupFileDataFile.getPath());
                        }
                        else
                        {
                            in = new FileInputStream(linkBackupFileDataFile);
                        }
                        in = new BufferedInputStream(in, 65536);
                  
                        OutputStream out = null;
                        try
                        {
                            if (fileSystem != null)
                            {
                                out = fileSystem.getOutputStream(linkBackupFileFile.getPath(), false);
                            }
                            else
                            {
                                out = new FileOutputStream(linkBackupFileFile, false);
                            }
                     
                            out = new com.ixdaria.afc.io.FastBufferedOutputStream(out, 65536);
    
                            // Copy the data into the link backup file
                            byte[] bytes = new byte[65536];
                            int ii;
                            while ((ii = in.read(bytes)) != -1)
                            {
                                out.write(bytes, 0, ii);
                            }
                        }
                        finally
                        {
                            if (out != null)
                            {
                                out.close();
                            }
                            if (in != null)
                            {
                                in.close();
                            }
                        }
    
                        // Update the type of the former link backup file
                        linkBackupFile.setTypeByName(backupFile.getTypeName());

                        // Rename the link file
                        String srcPath = linkBackupFile.getFile().getAbsolutePath();
                        String srcName = linkBackupFile.getFile().getName();
                        String dstPath = "";
                        String tmp = "";
                        // The link file's name loses its link suffix. Taking "255.J.lda" as an
                        // example, a partial file becomes "255" and a link type becomes
                        // "255.J.del"; for an archive or volume type, "255.J.lch" becomes
                        // "255.J.chk". The new path is Dbz/Dno/name, and the partial check runs
                        // first.
                        if (linkBackupFile.isPartialFile())
                        {
                            tmp = srcName.substring(0, srcName.indexOf('.', 0));
                            dstPath = linkBackupFile.getDbz() + File.separator + linkBackupFile.getDno() + File.separator + tmp;
                            if (fileSystem != null)
                            {
                                fileSystem.renameTo3(srcPath, dstPath);
                            }
                            else
                            {
                                FileUtil.renameFile(linkBackupFile.getFile(), new File(dstPath));
                            }
                        }
                        else if (linkBackupFile.isLinkType())
                        {
                            tmp = StringUtil.replace(srcName, ".lda", ".del");
                            dstPath = linkBackupFile.getDbz() + File.separator + linkBackupFile.getDno() + File.separator + tmp;
                            if (fileSystem != null)
                            {
                                fileSystem.renameTo3(srcPath, dstPath);
                            }
                            else
                            {
                                FileUtil.renameFile(linkBackupFile.getFile(), new File(dstPath));
                            }
                        }
                        else if (linkBackupFile.isArchiveType() || linkBackupFile.isVolumeType())
                        {
                            tmp = StringUtil.replace(srcName, ".lch", ".chk");
                            dstPath = linkBackupFile.getDbz() + File.separator + linkBackupFile.getDno() + File.separator + tmp;
                            if (fileSystem != null)
                            {
                                fileSystem.renameTo3(srcPath, dstPath);
                            }
                            else
                            {
                                FileUtil.renameFile(linkBackupFile.getFile(), new File(dstPath));
                            }
                        }
    
                        // The promoted record carries the remaining links as its reverse link and
                        // has no target of its own.
                        linkBackupFile.setFile(new File(dstPath));
                        linkBackupFile.setReverseLink(BackupFileLinks.format(arr));
                        linkBackupFile.setTarget("");
                        writeBackupFileHeader(linkBackupFile, rpsSenderConfig, fileSystem);
                        try
                        {
                            // Re-added with bForceMove and the retention-file delete path, under
                            // the base name of the renamed file, so it keeps the name chosen
                            // above.
                            addBackupFileInternal(linkBackupFile.getInBackupJob(), linkBackupFile, true, false, false, true, true);
                        }
                        catch (DuplicateBackupFileException e)
                        {
                        }
  
                        // Remove the attribute file of the former link file
                        String srcAttributeFilePath = srcPath + ".att";
                        if (fileSystem != null)
                        {
                            if (fileSystem.exists(srcAttributeFilePath))
                            {
                                fileSystem.delete2(srcAttributeFilePath);
                            }
                        }
                        else
                        {
                            File srcAttributeFile = new File(srcAttributeFilePath);
                            if (FileUtil.exists2(srcAttributeFile))
                            {
                                FileUtil.deleteFile(srcAttributeFile);
                            }
                        }

                        if (debugFileOps)
                        {
                            logger.debug("[BackupFileSystem.deleteFile] Moved the data of backup file to the link file (which becomes a data backup file now),"
                              + " in job='" + linkBackupFile.getInBackupJob()
                              + "', by job='" + linkBackupFile.getJob()
                              + "', path='" + linkBackupFile.getClientPath()
                              + "', type='" + linkBackupFile.getTypeName()
                              + "', reverse link='" + linkBackupFile.getReverseLink() + "'");
                        }
    
                        // Point the other link backup files to the new data backup file
                        for (int j=0; j<arr.size(); j++)
                        {
                            // Each remaining link is pointed at the promoted record's in-job,
                            // backup job, path and type, then its header and index entry are
                            // rewritten.
                            BackupFile2 otherLinkBackupFile = getTargetBackupFile((BackupFileLink)arr.get(j));
                            otherLinkBackupFile.setTarget(buildLink(linkBackupFile.getInBackupJob(),
                                linkBackupFile.getJob(), linkBackupFile.getClientPath(),
                                linkBackupFile.getTypeName()));
                            writeBackupFileHeader(otherLinkBackupFile, rpsSenderConfig, fileSystem);
                            saveBackupFileIndex(otherLinkBackupFile);
                                
                            if (debugFileOps)
                            {
                                logger.debug("[BackupFileSystem.deleteFile] Updated the target of other link file,"
                                  + " in job='" + linkBackupFile.getInBackupJob()
                                  + "', by job='" + linkBackupFile.getJob()
                                  + "', path='" + linkBackupFile.getClientPath()
                                  + "', type='" + linkBackupFile.getTypeName()
                                  + "', target='" + linkBackupFile.getTarget() + "'");
                            }
                        }
                    }
                }

                // Runs whether or not a link took over the data; the original record and its data
                // file go either way.
                removeBackupFileRecord(backupByJob, backupFile);

                isDeleted = deleteBackupFileData(backupFile, "BFS.delete");
                if (isDeleted)
                {
                    if (changeLog != null)
                    {
                        changeLog.logRemove(backupFile);
                    }
                    if (debugFileOps)
                    {
                        logger.debug("[BackupFileSystem.deleteFile] Deleted the backup file,"
                          +  " in job='" + backupFile.getInBackupJob()
                          + "', by job='" + backupFile.getJob()
                          + "', path='" + backupFile.getClientPath()
                          + "', type='" + backupFile.getTypeName()
                          + "', reverse link='" + backupFile.getReverseLink() + "'");
                    }
                }
            }

            return isDeleted;
        }
        else
        {
            // A directory with dependents is left alone unless force is set. With force, each
            // child is deleted recursively through the four-argument overload (reverse links
            // updated, no purge). A failed child only turns the result false, and the directory
            // itself is still processed.
            if (!hasNoDependents(backupByJob, sClientPath))
            {
                if (!force)
                {
                    return false;
                }
                BackupFileIterator bfiForce = iterateBackupFiles(backupByJob, sClientPath);
                while (bfiForce.hasNext())
                {
                    BackupFile2 next = bfiForce.nextBackupFile();
                    boolean bResultTemp = deleteBackupFile(backupByJob, next, changeLog, force);
                    bResult &= bResultTemp;
                }
            }

            if (purge)
            {
                // Purge removes the record and its data outright. logDelete is written only if
                // every step so far succeeded.
                removeBackupFileRecord(backupByJob, backupFile);
                bResult &= deleteBackupFileData(backupFile, "BFS.delete");
                if (bResult)
                {
                    changeLog.logDelete(backupFile);
                }
            }
            else
            {
                // Without purge, the directory record moves on to the next regular job (names of
                // the form nnnn-nn-nn-nn-nn-nn) when one exists. The order of listJobNames is
                // taken as job order.
                String latestReagularFolderJob = "";
                boolean isOlderVersionAfterElimiation = false;
                if ("Current".equals(backupFile.getInBackupJob()))
                {
                    // For a record in "Current", the last regular name before "Current" in the
                    // list is chosen. If that is the record's own job, there is nothing newer.
                    for (String s : (ArrayList<String>) listJobNames())
                    {
                        if ("Current".equals(s)) break;
                        if (!s.matches("\\d{4}(-\\d{2}){5}")) continue;
                        latestReagularFolderJob = s;
                    }
                    if (latestReagularFolderJob.equals(backupFile.getJob()))
                    {
                        isOlderVersionAfterElimiation = true;
                    }
                }
                else
                {
                    // For any other job, the first regular name after backupByJob in string order
                    // is taken. Reaching "Current" or the final list entry first means there is no
                    // newer job, so the final entry is never chosen.
                    for (Iterator iterator = listJobNames().iterator(); iterator.hasNext();)
                    {
                        String latestJob = (String) iterator.next();
                        if ("Current".equals(latestJob) || !iterator.hasNext())
                        {
                            isOlderVersionAfterElimiation = true;
                            break;
                        }
                        if (!latestJob.matches("\\d{4}(-\\d{2}){5}") || latestJob.compareTo(backupByJob) <= 0) continue;
                        latestReagularFolderJob = latestJob;
                        break;
                    }
                }

                // With no newer job, the record and its data are removed.
                if (latestReagularFolderJob.equals(backupFile.getJob()) || latestReagularFolderJob.length() == 0 || isOlderVersionAfterElimiation)
                {
                    // No newer regular folder version exists, simply remove from index
                    removeBackupFileRecord(backupByJob, backupFile);
                    changeLog.logRemove(backupFile);
                    bResult &= deleteBackupFileData(backupFile, "BFS.delete");
                }
                else
                {
                    // Newer regular folder version exists, remove its copy (if any) and move this record there
                    BackupFile2 priorityReagularFolderVersion = findBackupFile(latestReagularFolderJob, backupFile.getClientPath(), backupFile.getTypeName(), "");
                    // The newer job's own copy of this directory record, if any, is deleted with
                    // its data before the move.
                    if (priorityReagularFolderVersion != null)
                    {
                        removeBackupFileRecord(latestReagularFolderJob, priorityReagularFolderVersion);
                        bResult &= deleteBackupFileData(priorityReagularFolderVersion, "BFS.delete");
                        changeLog.logDelete(priorityReagularFolderVersion);
                    }
                    // The record then moves into that job and is logged as removed from the old
                    // job and added to the new one.
                    moveFileAndIndex(backupByJob, backupFile.getClientPath(), latestReagularFolderJob, backupFile.getClientPath(), backupFile.getTypeName(), backupFile.getJob(), backupFile.getJob());
                    changeLog.logRemove(backupFile);
                    backupFile.setInBackupJob(latestReagularFolderJob);
                    changeLog.logAdd(backupFile);
                }
            }
        }
        return bResult;
    }

    /**
     * Removes the stored record matching bf from sJob's index and returns it with its check flag
     * cleared. Returns null when bf is null or not found. Data files are left untouched.
     */
    public BackupFile2 removeBackupFileRecord(String sJob, BackupFile2 bf)
       throws BackupException2
    {
        if (bf == null)
        {
            return null;
        }
        BackupFile2 backupFile = getFirstBackupFile(sJob, bf);
        if (backupFile == null)
        {
            return null;
        }

        backupFile.setCheckFlag(false);
        removeFromIndex(sJob, backupFile);

        return backupFile;
    }

    public boolean hasNoDependents(String sJob, String sClientPath)
    throws BackupException2, BackupFileStorageException
    {
        return refreshIndex(sJob, sClientPath, true);
    }

    /**
     * Returns false as soon as a checked record in sJob has an encoded client path equal to
     * sClientPath; a null sClientPath matches records whose encoded path is null. Returns true
     * otherwise. With stopAtFirst false, invalid records are ignored as well. With true, as in
     * hasNoDependents, any checked record counts.
     */
    public boolean refreshIndex(String sJob, String sClientPath, boolean stopAtFirst)
    throws BackupException2, BackupFileStorageException
    {
        BackupFileIterator bfi = findBackupFiles(sJob, sClientPath, (FileFilter2) null);
        while (bfi.hasNext())
        {
            BackupFile2 next = bfi.nextBackupFile();
            if (next.isCheckFlag() == false || (stopAtFirst == false && next.isValid() == false))
            {
                continue;
            }
            String path = BackupFile2.encodeClientPath(next.getClientPath());
            if (sClientPath == null && path == null)
            {
                return false;
            }
            if (path != null && path.equals(sClientPath))
            {
                return false;
            }
        }
        return true;
    }

    public ArrayList listJobNames() throws FileSystemException, BackupException
    {
        return listJobs(fileSystem, getIndexDir());
    }

    @Override
    public String toString()
    {
        return "[BackupSetSystem][" + userName + "(" + backupSetId + ")]";
    }

    public boolean addBackupFile(String sJobName, BackupFile2 bf)
    throws BackupException
    {
        // This and addOrReplaceBackupFile both pass bCheckDup true, bCheckDate false and
        // bUniqueName true. An existing checked record for the same path is therefore replaced,
        // not rejected.
        return addBackupFileChecked(sJobName,bf, true, false, true, false);
    }

    public boolean addOrReplaceBackupFile(String sJobName, BackupFile2 bf)
    throws BackupException
    {
        return addBackupFileChecked(sJobName,bf, true, false, true, true);
    }

    public boolean addBackupFileChecked(String sJobName, BackupFile2 bf, boolean bCheckDup, boolean bCheckDate, boolean bUniqueName, boolean bForceMove)
    throws BackupException
    {
        // The last argument is passed on as useRetentionFile, so bForceMove is always false
        // through this method. As a result, addOrReplaceBackupFile differs from addBackupFile only
        // in deleting a replaced data file through the FileSystem.
        return addBackupFileInternal(sJobName, bf, bCheckDup, bCheckDate, bUniqueName, bForceMove, false);
    }

    /**
     * Add the backup file to the index of the given job.
     *
     * @param sJobName - a string value representing the job name;
     * @param bf - the backup file;
     * @param bCheckDup - whether an existing entry may be replaced
     * @param bCheckDate - only replace an existing entry that is not newer
     * @param bUniqueName - if there is a clash, whether to generate unique name for the backup file
     * @param useRetentionFile - delete the replaced file through the file system
     * @param bForceMove - skip the duplicate checks
     * @throws BackupException
     */
    public boolean addBackupFileInternal(String sJobName, BackupFile2 bf, boolean bCheckDup, boolean bCheckDate, boolean bUniqueName, boolean useRetentionFile, boolean bForceMove) throws BackupException
    {
        // Inserts bf into sJobName's index and fixes the name of its data file. Returns false for
        // a null record or a null client path. An existing checked entry with the same key is
        // replaced when bCheckDup allows it; with bCheckDate set, only an equal or later job in
        // string order may replace it. Otherwise an exception is thrown.
        try
        {
            if (bf == null || bf.getClientPath() == null)
            {
                return (false);
            }
            BackupFile2 bfExist = null;
            // The duplicate lookup is skipped for link, volume, incremental or differential, and
            // checkpoint-deleted records, so those are never replaced at this step.
            if (!bf.isLinkType() && !bf.isVolumeType())
            {
                try
                {
                    if (!bf.isIncrementalOrDiff() && !bf.isCheckpointDeleted())
                    {
                        bfExist = getFirstBackupFile(sJobName, bf);
                    }
                }
                catch (StringIndexOutOfBoundsException ex)
                {
                    // A StringIndexOutOfBoundsException from the lookup is taken as a broken link.
                    // Encrypted or compressed records get fixInvalidLinkType and carry on with no
                    // existing match. Any other type rethrows it with the record added to the
                    // message.
                    if (bf.isEncryptedType() || bf.isCompressedType())
                    {
                        if (bfsDebugEnabled)
                        {
                            String msg = "[BackupFileSystem.addFile] Invalid target in link backup file '" + bf.toString() + "', caused by '" + ex.getMessage() + "'";
                            System.out.println("" + System.currentTimeMillis() + msg);
                        }
                        fixInvalidLinkType(bf);
                    }
                    else
                    {
                        throw new StringIndexOutOfBoundsException("[BackupFileSystem.addFile] " + ex.getMessage() + " ,  bf = '" + bf.toString() + "'");
                    }
                }
            }
            BackupFile2 bfTest;
            if (!bForceMove && bfExist != null && bfExist.isCheckFlag()) //direct BackupFile2 match
            {
                bfExist.setRootDir(getIndexDir().getPath());
                int compare = bf.getJob().compareTo(bfExist.getJob());
                if (bCheckDup == true && (!bCheckDate || compare >= 0))
                {
                    // The old entry and its data file go before the new record is inserted, so if
                    // a later step throws, neither remains in the index.
                    removeFromIndex(sJobName, bfExist);
                    File srcFile = bfExist.getFile();
                    // The FileSystem is used only when useRetentionFile is set. Otherwise the
                    // local File API deletes the file, even when a FileSystem is present.
                    if (fileSystem != null && useRetentionFile)
                    {
                        if (fileSystem.exists(srcFile.getAbsolutePath()))
                        {
                            fileSystem.delete2(srcFile.getAbsolutePath());
                        }
                    }
                    else if (srcFile.exists())
                    {
                        srcFile.delete();
                    }
                }
                else
                {
                    String msg = "Backup file (" + bf.toString() + ") exists in index already";
                    throw new BackupException(msg);
                }
            }
            String clientPath = bf.getClientPath();
            String fileName = buildFileName(clientPath, bf.getTypeName(), bf.getJob());
            File ClientPathDir = getClientPathDir(getIndexDir(), sJobName, BackupFile2.encodeClientPath(clientPath));
            File fileRecord;
            if (bUniqueName) // find a free file name, appending a counter if necessary
            {
                // Probes name, name.1, name.2 and so on until a free name is found. A taken name
                // with the same client path is the same record: it is reused under bForceMove,
                // replaced under the bCheckDup rule, or refused with DuplicateBackupFileException.
                // A different client path is a checksum collision and moves on to the next
                // counter, for example "255.J.del" to "255.J.del.1".
                for (int i = 0;; ++i)
                {
                    String fileName2 = fileName;
                    if (i != 0)
                    {
                        fileName2 += "." + Integer.toString(i);
                    }
                    fileRecord = new File(ClientPathDir, fileName2);
                    boolean bFileRecordExists = fileSystem != null ? fileSystem.exists(fileRecord.getPath()) : fileRecord.exists();
                    if (!bFileRecordExists)
                    {
                        break;
                    }
                    try
                    {
                        bfTest = new BackupFile2(fileRecord, fileSystem, (short) 6801);
                    }
                    catch (IOException ioEx)
                    {
                        // A record whose header cannot be read is deleted and its name reused; the
                        // error is logged, not thrown.
                        if (fileSystem != null)
                        {
                            fileSystem.delete2(fileRecord.getPath());
                        }
                        else
                        {
                            fileRecord.delete();
                        }
                        String msg = "[BackupFileSystem.addFile] Header of file " + fileRecord.getAbsoluteFile() + " is corrupted. It is now deleted.";
                        Exception newEx = new Exception(msg, ioEx);
                        logger.error(new ExceptionEvent(newEx, getBackupSetName()));
                        // Let new backup file overwrite the corrupted file
                        break;
                    }
                    if (bfTest.getClientPath().equals(bf.getClientPath()))
                    {
                        if (bForceMove)
                        {
                            break;
                        }
                        int compare = bf.getJob().compareTo(bfTest.getJob());
                        if (bCheckDup == true && (!bCheckDate || compare >= 0)) // let new backup file overwrite old one
                        {
                            if (fileSystem != null)
                            {
                                fileSystem.delete2(fileRecord.getPath());
                            }
                            else
                            {
                                fileRecord.delete();
                            }
                            break;
                        }
                        else
                        {
                            String msg = "[BackupFileSystem.addFile] The same backup file, ServerPath=" + bf.getFile().getPath() + ", ClientPath=" + bf.getClientPath() + ", exists already. It should not be added again.";
                            throw new DuplicateBackupFileException(msg);
                        }
                    }
                }
            }
            else
            {
                bf.setRootDir(getIndexDir().getPath());
                // Without bUniqueName the record keeps the base name of its current file, placed
                // under this job's client-path directory, with no collision check.
                fileRecord = new File(ClientPathDir, FileUtil.getBaseName(bf.getFile().getAbsolutePath()));
            }
            bf.setFile(fileRecord);

            // Set before insertion, because findBackupFile and refreshIndex treat an unchecked
            // record as absent.
            bf.setCheckFlag(true);
            insertBackupFile(sJobName, bf);
            return true;
        }
        catch (BpTreeException e)
        {
            String s = resolvePath("[BackupFileSystem.addFile]");
            throw new BackupException2(s, e);
        }
    }

    /**
     * Resolves a link by in-job, backup job, path and type. Throws TargetNotFoundException when no
     * checked record exists and IncompleteTargetException when it exists but is not valid.
     * deleteBackupFile tells these apart from other BackupExceptions.
     */
    public BackupFile2 getTargetBackupFile(BackupFileLink link) throws IncompleteTargetException, BackupException2, TargetNotFoundException
    {
        String job = link.job;
        String fullBackupJob = link.backupJob;
        String sPath = link.clientPath;
        String fileType = link.type;

        BackupFile2 target = findBackupFile(job, sPath, fileType, fullBackupJob);
        if (target == null)
        {
            throw new TargetNotFoundException("[BackupFileSystem.getTargetBackupFile] File '" + sPath + "' in Job ='" + job + "' FullBackupJob='" + fullBackupJob + "' Type='" + fileType + "' does not exists!");
        }

        if (!target.isValid())
        {
            throw new IncompleteTargetException ("[BackupFileSystem.getTargetBackupFile] File '" + sPath + "' in Job ='" + job + "' FullBackupJob='" + fullBackupJob + "' Type='" + fileType + "' does not complete!");
        }
        
        return target;
    }

    /**
     * Get the target backup file of the given link and ensure it is a valid one.
     *
     * @param sLink is a string value representing the target backup file;
     * @return the target backup file if it is a valid backup file;
     * @exception BackupException thrown if the target backup file is invalid.
     */
    public BackupFile2 getTargetBackupFileByLink(String sLink) throws BackupException
    {
        BackupFileLink link = BackupFileLink.parse(sLink);
        return getTargetBackupFile(link);
    }
    
    public String buildLink(String job, String fullBackupJob, String sPath, String fileType)
    {
        BackupFileLink link = new BackupFileLink(job, fullBackupJob, sPath, fileType, false);
        return link.toLinkString();
    }

    /**
     * Get the user name for send log purpose
     * @return - a string value representing the user name.
     */
    @Override
    public String getBackupSetName()
    {
        return userName;
    }

    public String getBackupSetName2()
    {
        return backupSetName;
    }

    public String getBackupSetId()
    {
        return backupSetId;
    }

    private static boolean isPathInReplication(String currentBackupFilePath, RpsSenderConfig rpsSenderConfig)
    {
        return compareReplicationPath(currentBackupFilePath, true, rpsSenderConfig);
    }

    private static boolean isPathAfterReplication(String processedBackupFilePath, RpsSenderConfig rpsSenderConfig)
    {
        return compareReplicationPath(processedBackupFilePath, false, rpsSenderConfig);
    }

    /**
     * Compares a path with the RPS replication cursor one component at a time, splitting both on
     * the separator found in checkedPath. Components compare case-insensitively on Windows and
     * macOS. currentOrProcessed true (isPathInReplication) normalizes both paths first; false
     * (isPathAfterReplication) compares them as given. A null config or an empty replication path
     * gives false.
     */
    private static boolean compareReplicationPath(String checkedPath, boolean currentOrProcessed, RpsSenderConfig rpsSenderConfig)
    {
        if (rpsSenderConfig == null || "".equals(rpsSenderConfig.getReplicationPath()))
        {
            return false;
        }
        
        String replicationPath = currentOrProcessed ? FileUtil.normalizePath(rpsSenderConfig.getReplicationPath()) : rpsSenderConfig.getReplicationPath();
        String backupFilePath = currentOrProcessed ? FileUtil.normalizePath(checkedPath) : checkedPath;

        if (replicationPath == null || backupFilePath == null)
        {
            return false;
        }

        String delimiter = new StringBuffer(1).append(FileUtil.getSeparatorChar(checkedPath)).toString();

        String[] replicationPieces = StringUtil.split(replicationPath, delimiter);
        String[] backupFilePieces = StringUtil.split(backupFilePath, delimiter);

        for(int i=0; i<replicationPieces.length && i<backupFilePieces.length; i++)
        {
            int liStringCompareResult=0;
            if (com.ixdaria.afc.SystemInfo.isWindows || com.ixdaria.afc.SystemInfo.isMacOS)
            {
                liStringCompareResult  = replicationPieces[i].compareToIgnoreCase(backupFilePieces[i]);
            }
            else
            {
                liStringCompareResult  = replicationPieces[i].compareTo(backupFilePieces[i]);
            }
      
            // In current mode, reaching the last component of either path returns true before that
            // component's comparison counts. So does a "0x.." or "root" component past index 4
            // that follows a job-named one. Only an earlier differing component can give false.
            // Example: cursor "a/x" with path "a/b" gives true, while cursor "a/x/y" with path
            // "b/c" gives false at the first component.
            if (currentOrProcessed && (i == replicationPieces.length - 1 || i == backupFilePieces.length - 1))
            {
                // Reaching the last piece means a file was reached
                return true;
            }
            else if (currentOrProcessed && i > 4 && (replicationPieces[i].startsWith("0x") || replicationPieces[i].equals("root")) && (replicationPieces[i-1].matches("\\d{4}(-\\d{2}){5}") || replicationPieces[i-1].equals("Current")))
            {
                // Reached the client path folder under a job folder
                return true;
            }
            else if (liStringCompareResult != 0)
            {
                // The first differing component decides: true when the cursor's component sorts
                // after the path's, meaning the cursor has passed it. Example in processed mode:
                // cursor "a/b/c" gives true for path "a/b/b" and false for "a/b/d".
                return liStringCompareResult > 0;
            }
        }

        // For a current backup file, a replication path longer than the file path counts as in replication
        if (currentOrProcessed && replicationPieces.length > backupFilePieces.length)
        {
            return true;
        }

        // All shared components are equal, so length decides. Cursor "a/b" gives true for path
        // "a/b" and false for "a/b/c".
        return replicationPieces.length >= backupFilePieces.length;
    }

    /**
     * Write backup file record
     * @param backupFile
     * @param rpsSenderConfig
     * @param fileSystem 
     * @throws java.io.IOException
     */
    public static void writeBackupFileHeader(BackupFile2 backupFile, RpsSenderConfig rpsSenderConfig, FileSystem fileSystem) throws IOException
    {
        // Write backup file header, specify flag to indicate if the backup file is log for replication
        writeBackupFileHeaderTo(backupFile, null, rpsSenderConfig, fileSystem);
    }

    /**
     * The replication-log flag is true only when RPS is enabled and a FileSystem that supports the
     * replication log is present. writeBackupFileHeader passes a null output.
     */
    protected static void writeBackupFileHeaderTo(BackupFile2 backupFile, DataOutput output, RpsSenderConfig rpsSenderConfig, FileSystem fileSystem) throws IOException
    {
        if (isReplicationLogged(backupFile, rpsSenderConfig, fileSystem))
        {
            if (debugRps)
                {
                    System.out.println(System.currentTimeMillis() + " Writing header of " + backupFile.getFile().getPath() + ", log = true, replicating = " + rpsSenderConfig.getReplicationPath());
                }
            backupFile.writeHeader(true, output);
        }
        else
        {
            backupFile.writeHeader(false, output);
            if (debugRps && rpsSenderConfig != null)
                {
                    System.out.println(System.currentTimeMillis() + " Writing header of " + backupFile.getFile().getPath() + ", log = false, replicating = " + rpsSenderConfig.getReplicationPath());
                }
        }
    }

    private static boolean isReplicationLogged(BackupFile2 backupFile, RpsSenderConfig rpsSenderConfig, FileSystem fileSystem)
    {
        if (rpsSenderConfig == null || rpsSenderConfig.isEnabled() == false || fileSystem == null)
        {
            return false;
        }

        if (!fileSystem.isReplicationLogSupported())
        {
            return false;
        }
        
        return true;
    }

    /*
     * Fix invalid link backup file by checking the backup file status.
     * A backup file that does not contain any link or reverse link and
     * is larger than 1.5k is changed to a normal backup file.
     * 
     * @param bf - the backup file to be fixed
     */
    protected void fixInvalidLinkType(BackupFile2 bf)
    {
        if (bf == null)
        {
            return;
        }
        String debugPrefix = "[BackupSetBFS.isBackupFileLinkValid] ";
        String sLink = bf.getTarget();
        if (("".equals(sLink) || sLink == null) && (bf.getReverseLink() == null || "".equals(bf.getReverseLink())) && bf.getFile().length() > 1536L && 
                (!".lda".equals(bf.getExtension()) || !".lch".equals(bf.getExtension()) || !".del".equals(bf.getExtension()) || !".chk".equals(bf.getExtension())))
        {
            bf.setTypeByName("F");
            // The original type becomes "F" only when one was already recorded; an empty original
            // type stays empty.
            if (!"".equals(bf.getOriginalType()))
            {
                bf.setOriginalType("F");
            }
            if (bfsDebugEnabled)
            {
                System.out.println(debugPrefix + "Fix invalid link file type for bf '" + bf.toString() + "', backup set = '" + getBackupSetName2() + " (" + getBackupSetId() + ")'");
            }
        }
        
        if (bfsDebugEnabled)
        {
            System.out.println(debugPrefix + "Current backup file status = '" + bf.toString() + "', backup set = " + getBackupSetName2() + " (" + getBackupSetId() + ")");
        }
    }
}

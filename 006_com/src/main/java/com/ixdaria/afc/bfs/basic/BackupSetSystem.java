/*
 * Manages the backup files of one backup set on top of the inherited index: each BackupFile entry
 * ties a client path, a type and a backup job to a physical file under the set's home directory,
 * found through a CRC-derived four-level hex folder and a type-dependent file name. Creating,
 * copying, moving and deleting keep the index entry, the file header and the physical file in
 * step. Each of these routes file operations through lfs when it is set and through FileUtil on
 * disk otherwise. When a replication sender config is present and active, moves and deletes
 * consult it so that stored offsets and priority paths follow renamed files, and the sender is
 * stopped when it holds a file that must go. Containers of type T are created on demand for parent
 * paths, and link files (LD, LC) name a data file whose reverse link list names them back, so
 * deleting that data file hands its content to one of its links.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.BackupFileIncompleteException;
import com.ixdaria.afc.bfs.DataMissingException;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.MissingBackupFileException;
import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.BfsIndexException;
import com.ixdaria.afc.bfs.BfsStateException;
import com.ixdaria.afc.bfs.DuplicatedBfsEntryException;
import com.ixdaria.afc.bfs.FileKeyComparator;
import com.ixdaria.afc.bfs.cloud.NonEmptyDirectoryException;
import com.ixdaria.afc.bfs.rps.ReplicationSystem;
import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.afc.db.bdb.BdbCauseException;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CorruptedIndexNotifier;
import com.ixdaria.cbs.DeltaConstants;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.GeneralEventManager;
import com.ixdaria.cbs.NamedRange;
import com.ixdaria.cbs.LocalizedMessageKey;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.SystemInfo;
import com.ixdaria.cbs.ThrowableMessage;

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
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import lombok.SneakyThrows;

/*
 * File system of one backup set: keeps the index of the backup files of all jobs and the physical backup files.
 */
public class BackupSetSystem extends BackupSetIndex implements BackupFileSetOwner, DeltaConstants {
    /**
     * The replication system controller. Used to ask the sender to stop sending a file that is being moved or deleted.
     */
    protected ReplicationSystem rpsController;
    /**
     * Sender configuration cached from the replication system at construction; it stays null when
     * no replication system is given, and the replication branches below test it for null or reach
     * it only through checks that return false for null.
     */
    protected SenderConfig rpsSenderConfig;

    /**
     * Last path component of the home path; getSetName returns it, and it appears in toString and
     * in log details.
     */
    private String userName; // use for logging
    /**
     * Returned by getBackupSetId and printed in the replication debug line of moveFile.
     */
    private String backupSetId;
    private String backupSetName;

    private boolean cdpEnabled;

    /**
     * @param homePath - home dir of the backup set
     * @param backupSetId - backup set id
     * @param backupSetName - backup set name
     */
    protected BackupSetSystem(String homePath, String backupSetId, String backupSetName, boolean cdp, ReplicationSystem rps, String orphanPurgePath, GeneralEventManager eventManager, CorruptedIndexNotifier corruptedIndexNotifier) throws BfsIndexException, BdbCauseException, BdbStateException
    {
        // The replication server is asked for only when a replication system exists; home path,
        // set id, purge path and the two managers go to the BackupSetIndex constructor, which owns
        // the index itself.
        super(homePath, backupSetId, rps == null ? null : rps.getServer(), orphanPurgePath, eventManager, corruptedIndexNotifier);

        // For a home path ending in .../data/u1 this stores u1, which then serves as the set name
        // in messages.
        this.userName = FileUtil.getLastPathComponent(homePath);
        this.backupSetId = backupSetId;
        this.backupSetName = backupSetName;

        this.cdpEnabled = cdp;
        this.rpsController = rps;
        // Without a replication system the sender config stays null, so later replication checks
        // such as shouldLogHeader and the move branches fall back to plain file operations.
        if (rps != null)
            this.rpsSenderConfig = rps.getSenderConfig();

    }

    /**
     * Create an index to locate a file. Return an index in hexadecimal form depending on the path.
     * 
     * @param id - path
     */
    public static final String initIndex(String id)
    {
        // getCrc reduces the id to a CRC value; toHexPath then uses only its low 32 bits, so two
        // ids whose CRC agrees in those bits share a folder.
        long crc = getCrc(id);

        return toHexPath(crc);
    }// ~initIndex()

    /**
     * Splits the low 32 bits of a value into four folder levels, most significant byte first, each
     * written as 0x and two lowercase hex digits joined by forward slashes. Example: 0x1A2B3C4D
     * gives 0x1a/0x2b/0x3c/0x4d, and 5 gives 0x00/0x00/0x00/0x05. Bits above 31 are cut away by
     * the shifts and masks.
     */
    public static final String toHexPath(long input)
    {
        long hexDigits0, hexDigits1, hexDigits2, hexDigits3;
        StringBuffer out = new StringBuffer(32);

        // Shifting then masking with 0xff isolates one byte and also clears the sign bits that a
        // right shift of a negative long would bring in.
        hexDigits3 = (input >> 24) & 0xffL;
        hexDigits2 = (input >> 16) & 0xffL;
        hexDigits1 = (input >> 8) & 0xffL;
        hexDigits0 = input & 0xffL;

        out.append("0x");
        // Long.toHexString writes no leading zero, so a byte below 0x10 is padded with one; this
        // keeps every level exactly four characters long, the length isJobPath insists on.
        if (hexDigits3 < 0x10)
        {
            out.append("0");
        }
        out.append(Long.toHexString(hexDigits3));

        out.append("/");

        out.append("0x");
        if (hexDigits2 < 0x10)
        {
            out.append("0");
        }
        out.append(Long.toHexString(hexDigits2));

        out.append("/");

        out.append("0x");
        if (hexDigits1 < 0x10)
        {
            out.append("0");
        }
        out.append(Long.toHexString(hexDigits1));

        out.append("/");

        out.append("0x");
        if (hexDigits0 < 0x10)
        {
            out.append("0");
        }
        out.append(Long.toHexString(hexDigits0));

        return out.toString();
    }// ~toHexPath()

    /**
     * Shortcut that names the file with a decimal CRC prefix, the same as passing useHexa false.
     */
    public static final String buildFileName(String id, String sType, String sBackupByJob)
    {
        return buildFileName(id, sType, sBackupByJob, false);
    }

    /**
     * Generate unique filename based on the input and type.
     * 
     * @param id - file path
     * @param sType - backup file type
     * @param sBackupByJob - backup by job
     * @param useHexa - use hexa decimal format
     */
    public static final String buildFileName(String id, String sType, String sBackupByJob, boolean useHexa)
    {
        // The client path is reduced to its CRC, so different paths can produce the same name;
        // addFile resolves such clashes by appending .1, .2 and so on.
        return buildFileName(getCrc(id), sType, sBackupByJob, useHexa);
    }// ~buildFileName()

    /**
     * Generate file name by CRC, type, backup job and if using hexa decimal format.
     * 
     * @param crc - CRC Value.
     * @param sType - Backup set file type
     * @param sBackupByJob - backup job.
     * @param useHexa - Hexa decimal string
     * @return File name.
     */
    public static final String buildFileName(long crc, String sType, String sBackupByJob, boolean useHexa)
    {
        // The prefix is the CRC in hex or decimal; 255 gives ff or 255.
        String sFilePrefix = useHexa ? Long.toHexString(crc) : Long.toString(crc);

        if ("T".equals(sType)) // container
        {
            return sFilePrefix;

        }
        else if ("D".equals(sType) || "I".equals(sType)) // .del file
        {
            return sFilePrefix + "." + sBackupByJob + ".del";

        }
        else if ("C".equals(sType) || "CD".equals(sType)) // checksum
        {
            return sFilePrefix + "." + sBackupByJob + ".chk";

        }
        else if ("LD".equals(sType)) // link with data
        {
            return sFilePrefix + "." + sBackupByJob + ".lda";

        }
        else if ("LC".equals(sType)) // link with checksum
        {
            return sFilePrefix + "." + sBackupByJob + ".lch";

        }
        else if ("FT".equals(sType)) // temp file
        {
            // FT is the one temporary form that does not embed the backup job.
            return sFilePrefix + ".tmp";

        }
        else if ("DT".equals(sType) || "IT".equals(sType)) // temp .del file
        {
            return sFilePrefix + "." + sBackupByJob + ".del" + ".tmp";

        }
        else if ("CT".equals(sType) || "CDT".equals(sType)) // temp .chk file
        {
            return sFilePrefix + "." + sBackupByJob + ".chk" + ".tmp";

        }

        // Reached for every type not matched above, so a plain F data file is named by its CRC
        // alone.
        return sFilePrefix;
    }// ~buildFileName()

    /**
     * Resolve the directory of a job for the given parent path.
     * 
     * @param aHomeDir - backup set path
     */
    public static File resolveJobDir(File aHomeDir, String sName, String sId)
    {
        // The job name forms the first folder below the set home directory.
        File aFile = new File(aHomeDir, sName);

        // A null or empty parent id maps to the folder root; any other id is spread over the four
        // hex levels of initIndex. Example: job Current and an id whose CRC is 0x1A2B3C4D give
        // home/Current/0x1a/0x2b/0x3c/0x4d.
        if (sId != null && !"".equals(sId))
        {
            return new File(aFile, initIndex(sId));
        }

        return new File(aFile, "root");
    }// ~resolveJobDir()

    /**
     * Returns true if the file is index file.
     * 
     * @param aPath - file path
     */
    public static final boolean isIndexFile(String aPath)
    {
        // Matching needs the platform separator in front of the name, so a bare index.bdb without
        // any folder is not recognised.
        return (aPath.endsWith(File.separator + "index.bdb") // $NON-NLS-1$
            || aPath.endsWith(File.separator + "r-index.bdb") // $NON-NLS-1$
            || aPath.endsWith(File.separator + "index.dat")); // $NON-NLS-1$
    }// ~isIndexFile()

    /**
     * Returns true if a path is a valid job path.
     * 
     * @param sPath - A relative path
     * @return true if path is job path and otherwise false
     */
    public static boolean isJobPath(String sPath)
    {
        // Either "root" or up to four "0x??" components, below "Current" or a job name.
        int nCount = 0;

        // Walks up from the last component: either a single root component or four components of
        // the form 0x plus two characters must appear before the job folder. Example:
        // Current/0x1a/0x2b/0x3c/0x4d and Current/root pass, while Current/0x1a fails because its
        // next level up, Current, is not 0x-prefixed.
        String sCurrentPath = sPath;
        while (nCount < 4)
        {
            String sName = FileUtil.getLastPathComponent(sCurrentPath);
            // root is accepted only as the last component; after the break the current path is its
            // parent, the job folder checked below.
            if (nCount == 0 && sName.equals("root"))
            {
                sCurrentPath = FileUtil.getParentPath(sCurrentPath);
                break;
            }
            else
            {
                // Each hex level must be exactly four characters starting with 0x, the form
                // toHexPath writes.
                if (sName == null || !sName.startsWith("0x") || sName.length() != 4)
                {
                    return false;
                }
            }

            sCurrentPath = FileUtil.getParentPath(sCurrentPath);
            nCount++;
        }// ~ while

        String sTmp = FileUtil.getLastPathComponent(sCurrentPath);
        // The job folder must be Current or a name made of a four-digit group and five two-digit
        // groups, the shape getNewJobName produces.
        if ("Current".equals(sTmp) || sTmp.matches("\\d{4}(-\\d{2}){5}"))
        {
            return true;
        }

        return false;
    }// ~isJobPath()

    /**
     * List jobs.
     * 
     * @param aCheckFileDir - File dir to check.
     */
    @SneakyThrows
    public static ArrayList<String> listJobs(FileCache aCache, File aCheckFileDir)
    {
        // The folder name must parse as a long, taken to be the backup set id; any other name
        // raises BfsException, which SneakyThrows lets pass without a throws clause.
        String sBackupSetId = aCheckFileDir.getName();
        try
        {
            Long.parseLong(sBackupSetId);
        }
        catch (NumberFormatException e)
        {
            throw new BfsException("[BackupFileSystem.listJobs] Invalid Backup Set ID \"" + sBackupSetId + "\"", e);
        }

        // With a cache the listing comes from listFiles2 and may hold NamedRange entries; without
        // one the folder is listed on disk, and a null listing leaves the list empty.
        Collection aList = new ArrayList();
        if (aCache != null)
        {
            aList = aCache.listFiles2(aCheckFileDir.getPath());
        }
        else
        {
            if (aCheckFileDir != null)
            {
                File[] aArr = aCheckFileDir.listFiles();
                if (aArr != null)
                {
                    aList = Arrays.asList(aArr);
                }
            }
        }

        // An empty or unreadable folder yields an empty list rather than null, so callers can
        // iterate without a check.
        if (aList.isEmpty())
        {
            return new ArrayList<String>(1);
        }

        // The order of the result follows the listing order of the cache or of File.listFiles; no
        // sorting happens here.
        ArrayList<String> aJobList = new ArrayList<String>(aList.size());
        for (Iterator aIt = aList.iterator(); aIt.hasNext();)
        {
            NamedRange aNR = null;
            File aChild = null;

            Object aObj = aIt.next();
            if (aObj instanceof NamedRange)
                aNR = (NamedRange) aObj;
            else if (aObj instanceof File)
                aChild = (File) aObj;

            // Cache entries count only while enabled, disk entries only when they are directories,
            // so plain files in the set folder are never reported as jobs.
            if (aNR != null)
            {
                if (aNR.isEnabled())
                    aJobList.add(aNR.getName());
            }
            else if (aChild != null && FileUtil.isDirectory2(aChild))
                aJobList.add(aChild.getName());
        }// ~for()
        return aJobList;
    }// ~listJobs()

    /**
     * Returns the current local time as a job name, in the form yyyy-MM-dd-HH-mm-ss.
     */
    public static String getNewJobName()
    {
        // Uses the default time zone; Calendar.MONTH starts at zero, hence the plus one.
        Calendar aNow = Calendar.getInstance();
        int nYear = aNow.get(Calendar.YEAR);
        int nMonth = aNow.get(Calendar.MONTH) + 1;
        int nDay = aNow.get(Calendar.DAY_OF_MONTH);
        int nHour = aNow.get(Calendar.HOUR_OF_DAY);
        int nMinute = aNow.get(Calendar.MINUTE);
        int nSecond = aNow.get(Calendar.SECOND);
        // Every field below 10 gets a leading zero, so a single-digit day 7 becomes 07 and each
        // name has the fixed 19-character shape that isJobPath and deleteBackupFile match with
        // their digit pattern.
        return Integer.toString(nYear) + "-" + (nMonth < 10 ? "0" : "") + Integer.toString(nMonth) + "-" + (nDay < 10 ? "0" : "") + Integer.toString(nDay) + "-" + (nHour < 10 ? "0" : "") + Integer.toString(nHour) + "-" + (nMinute < 10 ? "0" : "") + Integer.toString(nMinute) + "-" + (nSecond < 10 ? "0" : "") + Integer.toString(nSecond);
    }// ~getNewJobName()

    public static boolean matchesJobName(String sName)
    {
        return JOB_NAME_PATTERN.matcher(sName).matches();
    }

    public static boolean matchesJobDirName(String sName)
    {
        return JOB_DIR_NAME_PATTERN.matcher(sName).matches();
    }

    public String getCurrentBackupJob() {
        String jobName = null;
        // Takes the backup job of the first file listed in "Current". The result is null when the
        // job has no files. getJobFiles returns null on error, and the result is then null too.
        BackupFileIterator jobFiles = getJobFiles("Current");
        if (jobFiles != null && jobFiles.hasNext()) {
            // Only the first listed file is read, so the iteration order of the Current job
            // decides which backup job is reported.
            jobName = jobFiles.nextBackupFile().getBackupJob();
        }
        return jobName;
    }
    
    /**
     * Return a instance of <code>InputStream</code> of a backup file in a job.
     * 
     * @param jobName - a valid Backup Job
     * @param filePath - client file full path
     * @param type - backup file type
     * @param backupByJob - the backup job name of the original backup job of the backup file
     * @return <code>InputStream</code>
     * @throws IOException
     */
    public InputStream getInputStream(String jobName, String filePath, String type, String backupByJob) throws IOException
    {
        // Looks the entry up with findBackupFile, so an entry flagged as not in index is treated
        // as missing too.
        BackupFile file = findBackupFile(jobName, filePath, type, backupByJob);
        if (file == null)
            throw new IOException("[BackupFileSystem.getInputStream] File Not Found!");

        // getFileCrc reads this stream to its end and closes it through the wrapping
        // CheckedInputStream.
        return file.getInputStream();
    }// ~getInputStream()

    /**
     * Copies the backup file to a new job and path. The original physical backup file is copied to the new place, it is not the
     * same as the move behavior.
     * 
     * @param jobName - a valid Backup Job
     * @param filePath - client file full path
     * @param newJobName - new job name
     * @param newFilePath - new client file full path
     * @param type - backup file type
     * @param backupByJob - the backup job name of the original backup job of the backup file
     * @param newBackupByJob - new backup job name of the source backup file
     */
    @SneakyThrows
    public BackupFile copyFile(String jobName, String filePath, String newJobName, String newFilePath, String type, String backupByJob, String newBackupByJob, BackupFileCollector aIncCollector)
    {
        // Copying an entry onto itself in a non-Current job does nothing and returns null; for
        // Current the same-path case goes on and rewrites the entry in place below.
        if (jobName.equalsIgnoreCase(newJobName) && filePath.equals(newFilePath) && !"Current".equals(newJobName))
        {
            return null;
        }

        // The source must be indexed; if it is not, an IOException naming job, path, type and
        // backup job is thrown, undeclared through SneakyThrows.
        BackupFile aOld = findBackupFile(jobName, filePath, type, backupByJob);
        if (aOld == null)
        {
            String sTxt = "[BackupFileSystem.copy] Source file Job=''{0}'' ClientPath=''{1}'' Path=''{2}'' BackupByJob=''{3}'' does not exist.";
            sTxt = MessageFormat.format(sTxt, new Object[]
            {
                jobName,
                filePath,
                type,
                backupByJob
            });
            throw new IOException(sTxt);
        }

        // The source entry is retagged with newBackupByJob before anything else, so its own index
        // entry and, for delta and checksum files, its file name carry the new job from here on.
        aOld.setBackupJob(newBackupByJob);

        File aFromFile = aOld.getFile();

        // Delta and checksum-pair names have the shape prefix.job.ext, so the part between the
        // first and second dot is replaced. Example: 255.A.del with newBackupByJob B becomes
        // 255.B.del; a name with fewer than two dots is left alone.
        if (aOld.isDeltaFile() || aOld.isChecksumPairFile())
        {
            String sOldFileName = aFromFile.getName();
            int nDot = sOldFileName.indexOf('.', 0);
            int nOldDot = -1;

            if (nDot > 0)
                nOldDot = sOldFileName.indexOf('.', nDot + 1);

            if (nDot > 0 && nOldDot > 0)
            {

                String sNewFileName = sOldFileName.substring(0, nDot) + "." + newBackupByJob + sOldFileName.substring(nOldDot);
                File aNewFile = new File(aFromFile.getParentFile(), sNewFileName);

                // When the rename fails, the entry keeps its old file and only its job field has
                // changed.
                boolean bRenamed = lfs != null ? lfs.renameFile(aFromFile.getPath(), aNewFile.getPath()) : FileUtil.renameFile(aFromFile, aNewFile);
                if (bRenamed)
                {
                    aOld.setFile(aNewFile);
                }
            }

            // Checksum-pair files get their header rewritten so the header records the new backup
            // job.
            if (aOld.isChecksumPairFile())
            {
                writeBackupHeader(aOld, this.rpsSenderConfig, this.lfs);
            }
        }// ~if()

        // Update the index of source backup job.
        if (newJobName.equals(jobName) && "Current".equals(newJobName) && filePath.equals(newFilePath))
        {
            // For a same-path copy inside Current the source entry is replaced with
            // addFileReplace, which derives its physical name again; in every other case only the
            // stored index entry is updated.
            try
            {
                addFileReplace("Current", aOld);
            }
            catch (DuplicatedBfsEntryException ignore)
            {
            }
        }
        else
            saveIndexEntry(aOld);

        // aToFile is the physical file of the source after any rename above; it is the file read
        // by the copy below.
        File aToFile = aOld.getFile();

        // A directory entry may have no physical file; then nothing is copied and null is
        // returned, while the index changes above remain.
        if (aToFile == null && aOld.isDir())
        {
            return null; // empty folder doesn't contain physical file
        }

        // Parent client path of the destination; its container is created in the destination job
        // by getOrCreateBackupFile.
        String sDestBackupBy = BackupFile.getParent(newFilePath);

        // The copy starts from all fields of the source but takes the original backupByJob, while
        // the source now carries newBackupByJob.
        BackupFile aNew = new BackupFile(aOld);
        aNew.setFullPath(newFilePath);
        aNew.setBackupJob(backupByJob);

        File aDestFile;

        // Add destination backup file index.
        if (newJobName.equals(jobName) && "Current".equals(newJobName) && filePath.equals(newFilePath))
        {
            // Same-path copy inside Current: the new entry keeps the source file as its physical
            // file, and the destination of the byte copy is that same file.
            aNew.setInBackupJob("Current");
            aNew.setFile(aFromFile);
            try
            {
                addFileReplace("Current", aNew);
            }
            catch (DuplicatedBfsEntryException ignore)
            {
            }
            getOrCreateBackupFile(newJobName, sDestBackupBy, newBackupByJob);
            aDestFile = aFromFile;
        }
        else
        {
            // Otherwise the new entry is filed under newJobName, and addFileReplace derives its
            // physical name and folder there.
            aNew.setInBackupJob(newJobName);
            try
            {
                addFileReplace(newJobName, aNew);
            }
            catch (DuplicatedBfsEntryException ignore)
            {
            }

            getOrCreateBackupFile(newJobName, sDestBackupBy, newBackupByJob);
            aDestFile = aNew.getFile();
        }

        // The destination folder is made ready when missing: with lfs, markDirty is called on its
        // path, without it the folder is created with mkdirs.
        File dir = aDestFile.getParentFile();
        boolean bDestExists = false;
        boolean bSourceExists = false;

        // create Dir for File - Begin -
        if (this.lfs != null)
        {
            bDestExists = this.lfs.isCached(dir.getPath());
        }
        else
            bDestExists = FileUtil.exists3(dir);
        if (!bDestExists)
        {
            if (this.lfs != null)
            {
                this.lfs.markDirty(dir.getPath());
            }
            else
                FileUtil.mkdirs(dir);
        }
        // create Dir for File - End -

        if (lfs != null)
        {
            // If the source's physical file is gone, both index entries are taken out through
            // getBackupFileByType, which removes entries from the index, and the copy fails with
            // an IOException.
            bSourceExists = lfs.isCached(aToFile.getPath());
        }
        else
            bSourceExists = FileUtil.exists3(aToFile);
        if (!(bSourceExists))
        {
            // correct the index
            getBackupFileByType(newJobName, newFilePath, type, backupByJob);
            getBackupFileByType(jobName, filePath, type, backupByJob);
            String sTxt = "[BackupFileSystem.copy] Source file ''{0}'' (Path ''{1}'') does not exist. Index corrected.";
            sTxt = MessageFormat.format(sTxt, new Object[]
            {
                aToFile.getAbsolutePath(),
                filePath
            });
            throw new IOException(sTxt);
        }

        // Both streams use 64 KiB buffers; the output is opened with append false, so any existing
        // destination content is overwritten from the start.
        InputStream aIn = null;
        if (lfs != null)
            aIn = new BufferedInputStream(lfs.openInput(aToFile.getPath()), 65536);
        else
            aIn = new BufferedInputStream(new FileInputStream(aToFile), 65536);

        try
        {
            OutputStream aOut = null;
            if (lfs != null)
                aOut = new FlushOnCloseOutputStream(lfs.openOutput(aDestFile.getPath(), false), 65536);
            else
                aOut = new FlushOnCloseOutputStream(new FileOutputStream(aDestFile, false), 65536);

            try
            {
                int result;
                byte[] read = new byte[65536];
                // Copies until read returns -1; a read of zero bytes simply writes nothing.
                while ((result = aIn.read(read)) != -1)
                {
                    aOut.write(read, 0, result);
                }
            }
            finally
            {
                aOut.close();

            }
            // After the bytes are in place the new entry's header is written through
            // writeBackupHeader.
            writeBackupHeader(aNew, this.rpsSenderConfig, this.lfs);
        }
        catch (Throwable aThrow)
        {
            // Any failure, Errors included, is wrapped in an IOException naming both ends,
            // reported to the logger as a system error and rethrown; the finally block still
            // closes the input.
            String sTxt = "[BackupFileSystem.copy] Cannot copy backup file: Job={0} Path=''{1}'' -> Job={2} Path=''{3}''";
            sTxt = MessageFormat.format(sTxt, new Object[]
            {
                jobName,
                filePath,
                newJobName,
                newFilePath
            });
            IOException aException = new IOException(sTxt);
            aException.initCause(aThrow);
            logger.fireSystemError(new ThrowableMessage(aException, this.getSetName()));
            throw aException;
        }
        finally
        {
            aIn.close();
        }

        // When the client path changed, the header and the index entry of the new file are written
        // once more with the final state.
        if (!filePath.equals(newFilePath))
        {
            writeBackupHeader(aNew, this.rpsSenderConfig, this.lfs);
            saveIndexEntry(aNew);
        }

        // The new entry is reported to the caller's collector as an added file and returned.
        aIncCollector.addBackupFile(aNew);
        return aNew;
    }// copyFile(...)

    /**
     * Move BackupFile to new location of the same BackupFileSystem. If the source physical file is missing, the index entry of the
     * source is removed.
     */
    public void moveBackupFile(String fromJob, String fromPath, String toJob, String toPath, String fromType, String fromBackupByJob, String toBackupByJob) throws IOException
    {
        // The collector is local to this call and is not handed back, so what it gathers stays
        // inside this method.
        BackupFileCollector collector = new BackupFileCollector();

        try
        {
            moveBackupFileSafe(fromJob, fromPath, toJob, toPath, fromType, fromBackupByJob, toBackupByJob, collector);
        }
        catch (DataMissingException aUe)
        { // if bad backup file source file that cannot be read, remove entry from index
            // moveFile raises DataMissingException when the source's physical file is missing; the
            // index entry of the source is then dropped instead of failing the move.
            removeBackupFileIndex(fromPath, fromJob, fromType, fromBackupByJob);
            collector.addError(new DataMissingException("Backup File index is removed." + aUe));
        }

    }// moveBackupFile()

    protected void removeBackupFileIndex(String sFromPath, String sFromJob, String sFromType, String sFromBackupByJob) throws BfsException
    {
        // BfsException is raised when no entry matches, so removing the same entry a second time
        // throws.
        BackupFile aFile = findBackupFile(sFromJob, sFromPath, sFromType, sFromBackupByJob);
        if (aFile == null)
        {
            StringBuilder aMsg = new StringBuilder().append("[BackupFileSystem.removeBackupFileIndex] Unable to find backup file for  sFromJob='").append(sFromJob).append("'").append(" sFromPath='").append(sFromPath).append("'").append(" sFromType='").append(sFromType).append("'").append(" sFromBackupByJob='").append(sFromBackupByJob).append("'");
            throw new BfsException(aMsg.toString());
        }

        removeFromIndex(sFromJob, aFile);
    }// removeBackupFileIndex()

    /**
     * Moves the backup file from the path, <tt>fromPath</tt>, to the path, <tt>toPath</tt>. A non-empty directory is silently
     * skipped.
     * 
     * @param fromJob - a valid Backup Job
     * @param fromPath - client file full path
     * @param toJob - new job name
     * @param toPath - client file new full path
     * @param fromType - backup file type
     * @param fromBackupByJob - the backup job name of the original backup job of the backup file
     * @param toBackupByJob - the backup job name of the destination backup job
     * @throws IOException If IO Problem
     */
    protected void moveBackupFileSafe(String fromJob, String fromPath, String toJob, String toPath, String fromType, String fromBackupByJob, String toBackupByJob, BackupFileCollector aCollector) throws IOException
    {
        try
        {
            // With bCdp and updateCurrentFS both false, moveFile returns quietly for a non-empty
            // directory; any NonEmptyDirectoryException that still arises is swallowed here.
            moveFile(fromJob, fromPath, toJob, toPath, fromType, fromBackupByJob, toBackupByJob, aCollector, false, false);
        }
        catch (NonEmptyDirectoryException aV)
        {
        }
    }// ~moveBackupFileSafe()

    /**
     * Moves the backup file from the path, <tt>fromPath</tt>, to a new path, <tt>toPath</tt>. If <tt>fromPath</tt> does not have a
     * backup file, it will <b>NOT</b> proceed.
     * 
     * @param fromJob - a valid Backup Job
     * @param fromPath - client file full path
     * @param toJob - new job name
     * @param toPath - client file new full path
     * @param fromType - backup file type
     * @param fromBackupByJob - the backup job name of the original backup job of the backup file
     * @param toBackupByJob - the backup job name of the destination backup job
     * @param aCollector - Backup file collector.
     * @throws IOException
     */
    protected void moveFile(String fromJob, String fromPath, String toJob, String toPath, String fromType, String fromBackupByJob, String toBackupByJob, BackupFileCollector aCollector, boolean bCdp, boolean updateCurrentFS) throws IOException
    {

        // Source backup file.
        BackupFile aFrom = findBackupFile(fromJob, fromPath, fromType, fromBackupByJob);

        // Source file does not exist.
        if (aFrom == null)
        {
            // A missing index entry raises MissingBackupFileException, distinct from the
            // DataMissingException used below when only the physical file is missing.
            String sTxt = "[BackupFileSystem.move] File Job=''{0}'' ClientPath=''{1}'' Type=''{2}'' BackupByJob=''{3}'' does not exist.";
            sTxt = MessageFormat.format(sTxt, new Object[]
            {
                fromJob,
                fromPath,
                fromType,
                fromBackupByJob
            });

            throw new MissingBackupFileException(sTxt);
        }

        File aFromFile = aFrom.getFile();

        // Source physical file does not exist.
        boolean b = false;
        // With lfs, existence means the path is cached by lfs; without it the disk is checked.
        if (lfs != null)
            b = lfs.isCached(aFromFile.getPath());
        else
            b = FileUtil.exists3(aFromFile);
        if (!(b))
        {
            // For a directory entry whose physical file is missing, its header is written through
            // writeBackupHeader before the move is refused.
            if (aFrom.isDir())
            {
                writeBackupHeader(aFrom, this.rpsSenderConfig, this.lfs);
            }
            String sTxt = "[BackupFileSystem.move] Source file ''{0}'' (Path ''{1}'') does not exist.";
            sTxt = MessageFormat.format(sTxt, new Object[]
            {
                aFromFile.getAbsolutePath(),
                fromPath
            });
            throw new DataMissingException(sTxt);
        }

        // Do not move a directory which is not empty.
        if (aFrom.isDir() && !isEmptyDirectory(fromJob, fromPath, false))
        {
            // Only a CDP move that also updates Current raises NonEmptyDirectoryException; other
            // callers get a plain return and the non-empty directory stays where it is.
            if (bCdp && updateCurrentFS)
            {
                throw new NonEmptyDirectoryException();
            }

            String sTxt = "[BackupFileSystem.move] Moving non-empty directory Job=''{0}'' ClientPath ''{1}'' ServerPath=''{2}'' not allowed.";
            sTxt = MessageFormat.format(sTxt, new Object[]
            {
                fromJob,
                fromPath,
                aFrom.getFile().getPath()
            });
            return;
        }

        // get time.
        long lFileTime = -1L;
        // The value is read before the move and applied to the destination after it, through
        // lfs.setTime or FileUtil.setLastModified.
        if (lfs != null)
            lFileTime = lfs.getSize(aFromFile.getPath());
        else
            lFileTime = FileUtil.getLastModified(aFromFile);

        // Parent client path of the destination, whose container must exist in the destination job
        // before the entry is added.
        String sDestBackupBy = BackupFile.getParent(toPath);

        BackupFile aTo = null;
        aTo = new BackupFile(aFrom);
        boolean bToExists = false;
        // Records whether the destination entry existed before, looked up with the source's type
        // and backup job, so the collector reports an add only for a new path.
        if (findBackupFile(toJob, toPath, fromType, fromBackupByJob) != null)
        {
            bToExists = true; // aTo backup file existed
        }
        aTo.setFullPath(toPath);
        aTo.setInBackupJob(toJob);
        // A moved directory gets the current time as its backup start time.
        if (aTo.isDir())
        {
            aTo.setBackupStartTime(System.currentTimeMillis());
        }

        // Without toBackupByJob, the destination container is tagged with the backup job of the
        // source.
        if (toBackupByJob == null)
        {
            getOrCreateBackupFile(toJob, sDestBackupBy, aFrom.getBackupJob(), aCollector);
        }
        else
            getOrCreateBackupFile(toJob, sDestBackupBy, toBackupByJob, aCollector);

        // The absolute path is the key used for the sender's offsets and priority paths below.
        String sFile = aFromFile.getAbsolutePath();
        // Strict check: true when the source path sorts at or before the data dir being
        // replicated, comparing component by component.
        boolean bFileReplication = isReplicationPathStrict(sFile, this.rpsSenderConfig);
        if (bFileReplication)
        {
            // wait for the replication of the file to finish
            try
            {
                boolean bInformed = false;
                // Polls once a second while the sender's root path equals this file; the first
                // wait is logged once, and any exception, an interrupt included, ends the wait
                // without a message.
                while (this.rpsSenderConfig.getRootPath().equals(sFile))
                {
                    if (!bInformed)
                    {
                        bInformed = true;
                        logger.fireSystemInfo(new LocalizedMessageKey(aFromFile.getAbsoluteFile() + " is being replicated. Waiting for replication of that file to complete...", this.getSetName()));
                    }
                    Thread.sleep(1000);
                }
            }
            catch (Exception ignore)
            {
            }

        }

        // If live sync is on, the delete is logged only when the source is a replicated priority path.
        boolean bLogDelete = true;
        // Traced: with an enabled and ready sender, a replicated source that is not a priority
        // path keeps bLogDelete true, while a priority source or a source outside replication sets
        // it false; with no active sender it stays true.
        if (this.rpsSenderConfig != null && rpsSenderConfig.isEnabled() && this.rpsSenderConfig.isReady())
        {

            if (bFileReplication)
            {
                if (this.rpsSenderConfig.isPriorityPath(sFile))
                {
                    bLogDelete = false;
                }
            }
            else
            {
                bLogDelete = false;
            }
        }// ~if

        try
        {
            if (bLogDelete)
            {
                // addFileReplace passes Delete true to addFile and addFile passes false; the flag
                // only matters with lfs, where only the replacing call passes an existing entry's
                // file to lfs.isFrozen.
                addFileReplace(toJob, aTo);
            }
            else
            {
                addFile(toJob, aTo);
            }
        }
        catch (DuplicatedBfsEntryException ignore)
        {
        }

        // Destination File
        File aToFile = aTo.getFile();

        // Destination directory.
        File dir = aToFile.getParentFile();

        // A destination file already present is passed to lfs.isFrozen or deleted on disk before
        // the move, with a debug line when duplicateLog is on; otherwise its parent folder is made
        // ready.
        boolean bDestExists = false;
        // Destination physical file exists already.
        if (lfs != null)
            bDestExists = lfs.isCached(aToFile.getPath());
        else
            bDestExists = FileUtil.exists3(aToFile);
        if (bDestExists)
        {
            if (duplicateLog)
            {
                String sDetail = "user = '" + getSetName() + "' backup set = '" + this.getBackupSetName() + "', full path = '" + aTo.getFullPath() + "', file type = '" + aTo.getType() + "', run in backup job = '" + aTo.getInBackupJob() + "', backup job = '" + aTo.getBackupJob() + "', full backup job = '" + aTo.getFullBackupJob() + "', CDP = '" + (bCdp ? "Y" : "N") + "'";
                logger.fireDebug("Delete duplicated file in retention area = " + aToFile.getAbsolutePath() + ", " + sDetail);
            }
            if (lfs != null)
                lfs.isFrozen(aToFile.getPath());
            else
                FileUtil.delete(aToFile);
        }
        else
        {
            // create missing directory
            boolean b3 = false;
            if (lfs != null)
                b3 = lfs.isCached(dir.getPath());
            else
                b3 = FileUtil.exists3(dir);
            if (!b3)
            {
                if (lfs != null)
                    lfs.markDirty(dir.getPath());
                else
                    FileUtil.mkdirs(dir);
            }
        }
        // bReplace records whether the move worked, nCount caps the loop below at two attempts,
        // and bRpsStopped records that the sender was asked to stop so the file can be queued
        // again afterwards.
        boolean bReplace = false;
        int nCount = 0;
        boolean bRpsStopped = false;
        if (replicationLog && this.rpsSenderConfig != null)
        {
            logger.fireDebug("BackupSet ID = " + this.backupSetId + ". from = " + aFromFile.getAbsolutePath() + ", to = " + aToFile.getAbsolutePath() + ", replicating = " + this.rpsSenderConfig.getDataDir() + ", logDelete = " + bLogDelete + ", from file replicated = " + bFileReplication);
        }
        // Move the physical file.
        boolean bExtExists = false;
        // The extension file of an entry moves with it; a destination extension file already
        // present is cleared first, and bExtExists tells the loop to move the source extension
        // file.
        File aFromExt = aFrom.getExtFile();
        File aToExt = aTo.getExtFile();
        String sFromExtFile = aFromExt.getPath();
        String sToExtFile = aToExt.getPath();
        b = false;
        if (lfs != null)
            b = lfs.isCached(sFromExtFile);
        else
            b = FileUtil.exists3(aFromExt);
        if (b)
        {

            b = false;
            bExtExists = true;
            if (lfs != null)
                b = lfs.isCached(sToExtFile);
            else
                b = FileUtil.exists3(aToExt);
            if (b)
            {
                if (lfs != null)
                    lfs.isFrozen(sToExtFile);
                else
                    FileUtil.delete(aToExt);
            }
        }
        // At most two attempts: after a failure the checks below may stop the sender holding the
        // source, which gives the second attempt a chance.
        while (true)
        {
            if (replicationLog)
            {
                if (this.rpsSenderConfig == null)
                    logger.fireDebug("rpsSenderConfig is null");
                else
                    logger.fireDebug("is sync = " + this.rpsSenderConfig.isReady() + ", rps enabled = " + this.rpsSenderConfig.isEnabled());
            }
            // Three paths with an active sender: a replicated priority source is copied with lfs
            // or renamed on disk and its priority entry moves to the destination; a replicated
            // non-priority source is renamed; a source outside replication is renamed and its
            // stored offset follows it.
            if (this.rpsSenderConfig != null && this.rpsSenderConfig.isEnabled() && this.rpsSenderConfig.isReady())
            {

                if (bFileReplication)
                {
                    if (this.rpsSenderConfig.isPriorityPath(sFile))
                    { // source is in priority list, put the destination there instead
                        if (lfs != null)
                        {
                            // With lfs this copies the source and leaves it in place; without lfs
                            // the file is renamed.
                            bReplace = lfs.copyFile(aFromFile.getPath(), aToFile.getPath(), false);
                        }
                        else
                            bReplace = FileUtil.renameFile(aFromFile, aToFile);
                        if (bReplace)
                        {
                            this.rpsSenderConfig.removePriorityPath(sFile);
                            this.rpsSenderConfig.addPriorityPath(aToFile);
                            if (bExtExists)
                                this.rpsSenderConfig.addPriorityPath(aToExt);
                        }
                    }
                    else
                    {
                        if (lfs != null)
                        {
                            bReplace = lfs.renameFile(aFromFile.getPath(), aToFile.getPath());
                            if (bReplace && bExtExists)
                                lfs.renameFile(sFromExtFile, sToExtFile);
                        }
                        else
                        {
                            bReplace = FileUtil.renameFile(aFromFile, aToFile);
                            if (bExtExists)
                                FileUtil.renameFile(aFromExt, aToExt);
                        }
                        if (bReplace)
                        {
                            // The backup start time is reset only when the destination lies
                            // outside the replicated range by the parent-level check.
                            if (!isReplicationPath(aToFile.getAbsolutePath(), this.rpsSenderConfig))
                                aTo.setBackupStartTime(System.currentTimeMillis());
                        }
                    }
                }
                else
                { // source is not being replicated.
                    boolean bDestFileReplication = isReplicationPath(aToFile.getAbsolutePath(), this.rpsSenderConfig);
                    if (replicationLog)
                        logger.fireDebug("To replicated = " + bDestFileReplication + ", replicating = " + this.rpsSenderConfig.getDataDir());
                    // A negative offset means the sender holds none for the source; a non-negative
                    // one is moved to the destination key after a successful rename.
                    long lFileOffset = rpsSenderConfig.getEntryOffset(sFile);
                    if (lfs != null)
                    {
                        bReplace = lfs.renameFile(aFromFile.getPath(), aToFile.getPath());
                        if (bReplace && bExtExists)
                            lfs.renameFile(sFromExtFile, sToExtFile);
                    }
                    else
                    {
                        bReplace = FileUtil.renameFile(aFromFile, aToFile);
                        if (bExtExists)
                            FileUtil.renameFile(aFromExt, aToExt);
                    }
                    if (replicationLog)
                        logger.fireDebug("bRename OK = " + bReplace);

                    if (bReplace)
                    {
                        if (lFileOffset > -1)
                        { // move the stored offset to the destination
                            this.rpsSenderConfig.removeEntry(sFile);
                            this.rpsSenderConfig.putEntryOffset(aToFile.getAbsolutePath(), lFileOffset);
                        }

                        // With lfs, the old source paths are passed to lfs.isFrozen after the
                        // rename.
                        if (this.lfs != null)
                        {
                            this.lfs.isFrozen(aFromFile.getPath());
                            if (bExtExists)
                            {
                                lfs.isFrozen(sFromExtFile);
                            }
                        }

                        // A destination inside the replicated range becomes a priority path,
                        // together with its extension file, and the source is taken off the
                        // priority list if it was on it.
                        if (bDestFileReplication)
                        { // destination is part of replication.
                            if (replicationLog)
                                logger.fireDebug("Adding " + aToFile.getAbsolutePath() + " to priority path");
                            this.rpsSenderConfig.addPriorityPath(aToFile);
                            if (bExtExists)
                            {
                                this.rpsSenderConfig.addPriorityPath(aToExt);
                            }
                            if (this.rpsSenderConfig.isPriorityPath(aFromFile.getAbsolutePath()))
                            {
                                this.rpsSenderConfig.removePriorityPath(aFromFile.getAbsolutePath());
                            }
                        }
                    }
                }
            }
            else
            { // use native file rename
                // No active sender: a plain rename of the file; with lfs the extension file
                // follows only after a successful main rename, on disk it is renamed in any case.
                if (this.lfs != null)
                {
                    bReplace = lfs.renameFile(aFromFile.getPath(), aToFile.getPath());
                    if (bReplace && bExtExists)
                        lfs.renameFile(sFromExtFile, sToExtFile);
                }
                else
                {
                    bReplace = FileUtil.renameFile(aFromFile, aToFile);
                    if (bExtExists)
                        FileUtil.renameFile(aFromExt, aToExt);
                }
            }
            nCount++;

            // On failure most checks only log when verboseLog is on; the one that acts is the
            // last: if the destination exists and the sender's root path is the source, the sender
            // is removed before the second attempt.
            if (!bReplace)
            {
                boolean bDirExists = false;
                if (lfs != null)
                    bDirExists = lfs.isCached(dir.getPath());
                else
                    bDirExists = FileUtil.exists3(dir);
                if (!bDirExists)
                {
                    if (verboseLog)
                    {
                        logger.fireDebug("BackupSet ID = " + this.backupSetId + ". [BackupFileSystem.move] Parent directory '" + dir.getPath() + "' does not exist.");
                    }
                }

                boolean bDestReported = false;
                boolean bDestFileExists = false;
                if (lfs != null)
                    bDestFileExists = lfs.isCached(aToFile.getPath());
                else
                    bDestFileExists = FileUtil.exists3(aToFile);
                if (bDestReported)
                {
                    if (verboseLog)
                        logger.fireDebug("[BackupFileSystem.move] Destination file '" + aToFile.getPath() + "' exists already.");
                }

                boolean bSrcFileExists = false;
                if (lfs != null)
                    bSrcFileExists = lfs.isCached(aFromFile.getPath());
                else
                    bSrcFileExists = FileUtil.exists3(aFromFile);
                if (!bSrcFileExists)
                {
                    if (verboseLog)
                    {
                        logger.fireDebug("[BackupFileSystem.move] Source file '" + aFromFile.getPath() + "does not exist.");
                    }
                }

                if (bDestFileExists && !bDestReported)
                {
                    if (rpsSenderConfig != null && rpsSenderConfig.isEnabled())
                    {
                        String rpsPath = rpsSenderConfig.getRootPath();
                        if (verboseLog)
                            logger.fireDebug("[BackupFileSystem.move] RPS is replicating file" + rpsPath);
                        // Only the sender's current root path is compared;
                        // rpsController.removeSender is called when a controller exists, and
                        // bRpsStopped is set either way.
                        if (rpsPath.equals(aFromFile.getPath()))
                        {
                            if (verboseLog)
                                logger.fireDebug("[BackupFileSystem.move] File '" + aToFile.getPath() + "' is being replicated by RPS. Asking RPS to stop sending file...");
                            if (rpsController != null)
                                rpsController.removeSender(rpsSenderConfig);
                            bRpsStopped = true;
                        }
                    }
                }// ~inner if
            }// ~outer if

            if (bReplace)
            {
                break;
            }
            if (nCount >= 2)
                break;
        }

        // inform live sync
        if (bReplace && bRpsStopped)
        {
            if (verboseLog)
                logger.fireDebug("[BackupFileSystem.move] File '" + aToFile.getPath() + "' is moved. Asking RPS to send new file...");
            if (this.rpsSenderConfig != null)
                this.rpsSenderConfig.addPriorityPath(aToFile);
        }

        if (!bReplace)
        {
            if (verboseLog)
            {
                logger.fireDebug("[BackupFileSystem.move] Still unable to move file '" + aToFile.getPath() + "'. The file maybe used by another process.");
            }
        }

        // set file time
        if (lfs != null)
        {
            lfs.setTime(aToFile.getPath(), lFileTime);
        }
        else
            FileUtil.setLastModified(aToFile, lFileTime);

        if (!bReplace)
        {
            // Cannot move the file. Throw exception.
            String sTxt = "[BackupFileSystem.move] Cannot move backup file: Job=''{0}'' Path=''{1}'' -> Job=''{2}'' Path=''{3}''";
            sTxt = MessageFormat.format(sTxt, new Object[]
            {
                fromJob,
                aFromFile.getPath(),
                toJob,
                aToFile.getPath()
            });

            throw new IOException(sTxt);
        }

        // Success path: the destination's check time, header and index entry are written before
        // the source entry leaves the index.
        aTo.setLastBFSFileCheck(System.currentTimeMillis());
        writeBackupHeader(aTo, this.rpsSenderConfig, this.lfs);
        saveIndexEntry(aTo);

        removeFromIndex(fromJob, aFrom);

        // The collector gets an add only when the destination path was new, while the removal of
        // the source is always reported.
        if (!bToExists)
        {
            aCollector.addBackupFile(aTo);
        }
        aCollector.addRemovedBackupFile(aFrom);
    }// moveFile()

    /**
     * Lists every entry below sPath in the job with a default filter through the inherited
     * listFiles.
     */
    public BackupFileIterator iterateFiles(String sBackupJob, String sPath)
    {
        return listFiles(sBackupJob, sPath, new BackupFileFilter());
    }

    public BackupFileIterator iterateFiles(String sBackupJob, String sPath, BackupFileFilter aFilter, String aIndexStartPath)
    {
        // A non-empty start path switches to the six-argument listFiles starting at that path, and
        // sPath is then not used at all.
        if ((aIndexStartPath != null) && (aIndexStartPath.length() > 0))
        {
            return listFiles(sBackupJob, aIndexStartPath, false, aFilter, false, true);
        }

        return listFiles(sBackupJob, sPath, aFilter);
    }

    public RepBSetList getFilesByType(String sBackupJob, String sPath, String sType) throws BfsIndexException, BfsStateException
    {
        return getFilesByType2(sBackupJob, sPath, sType);
    }

    /**
     * Returns the indexed files whose path starts with <tt>sPath</tt>.
     */
    public RepBSetList refreshIndex(String sBackupJob, String sPath, boolean bForward)
    {
        // Backward order uses ALT_KEY_COMPARATOR, so the returned list sorts the other way round.
        FileKeyComparator comparator = BackupFile.KEY_COMPARATOR;
        if (!bForward)
            comparator = BackupFile.ALT_KEY_COMPARATOR;
        RepBSetList aBFList = new RepBSetList(comparator);

        // The listing may return entries outside sPath, so each is filtered by prefix; a prefix
        // test also keeps siblings, e.g. /a/bc for sPath /a/b.
        BackupFileIterator aIt = listFiles(sBackupJob, sPath, true, null, true, true);

        BackupFile aFile = null;
        while (aIt.hasNext())
        {

            aFile = aIt.nextBackupFile();

            if (!aFile.getFullPath().startsWith(sPath))
                continue; // not matching

            // Entries flagged as not in index are dropped.
            if (!aFile.isInIndex())
                continue;// skip when the entry is not in index

            // Each kept entry is bound to this set's home dir and getFile is called so its
            // physical file is resolved before the entry leaves the set.
            aFile.setBSetPath(this.getSetHomeDir().getPath());
            aFile.getFile();

            aBFList.add(aFile);
        }

        return aBFList;
    }// ~refreshIndex()

    public RepBSetList getFilesByType2(String sBackupJob, String sPath, String sType) throws BfsIndexException, BfsStateException
    {
        return getFilesByType(sBackupJob, sPath, sType, true);
    }

    /**
     * Returns the indexed files with exactly the path <tt>sPath</tt>.
     */
    public RepBSetList getFilesByType(String sBackupJob, String sPath, String sType, boolean bForward) throws BfsIndexException, BfsStateException
    {
        FileKeyComparator comparator = BackupFile.KEY_COMPARATOR;
        if (!bForward)
            comparator = BackupFile.ALT_KEY_COMPARATOR;
        RepBSetList aBFList = new RepBSetList(comparator);

        // For containers (T) the listing skips files; for any other type it includes them and sets
        // the last flag so files are listed too.
        boolean skipFiles = "T".equals(sType);
        BackupFileIterator aIt = listFiles(sBackupJob, sPath, false, null, skipFiles, !skipFiles, true, !"T".equals(sType));

        BackupFile aFile = null;
        while (aIt.hasNext())
        {

            aFile = aIt.nextBackupFile();

            // Exact match on the full path, unlike the prefix test of refreshIndex.
            if (!aFile.getFullPath().equals(sPath))
                continue; // not matching

            if (!aFile.isInIndex())
                continue;// skip when the entry is not in index

            aFile.setBSetPath(this.getSetHomeDir().getPath());
            aFile.getFile();

            aBFList.add(aFile);
        }

        return aBFList;
    }// ~getFilesByType()

    public BackupFile getBackupFile(String sBackupJob, String sPath, String sType, String fullBackupJob) throws BfsException
    {
        // Unlike findBackupFile, a null job is refused, and the strict lookup below throws instead
        // of returning null.
        if (sBackupJob == null)
        {
            throw new BfsException("[BfsManager.getBacukpFile] Backup Job is null");
        }

        return this.getBackupFile(sBackupJob, sPath, sType, fullBackupJob, false, false);
    }

    /**
     * Finds an indexed backup file; returns <tt>null</tt> if it is not found or not in index.
     */
    public BackupFile findBackupFile(String sBackupJob, String sPath, String sType, String fullBackupJob)
    {
        // A null path or type returns null without touching the index.
        if (sPath == null || sType == null)
            return null;
        // A probe entry is built from path, type and backup job, and getFirstBackupFile looks up
        // the indexed entry for that key.
        BackupFile aVOFile = BackupFile.getPathMin(sPath, sType);
        aVOFile.setType(sType);
        aVOFile.setBackupJob(fullBackupJob);

        BackupFile aOFile = this.getFirstBackupFile(sBackupJob, aVOFile);
        if (aOFile != null)
        {
            if (!aOFile.isInIndex())
            {
                return null;
            }

            aOFile.setBSetPath(this.getSetHomeDir().getPath());
            aOFile.getFile(); // Set file object.

            aOFile.setLFS(lfs);// set lfs to be passed around

            return aOFile;
        }
        else
        {
            return null;
        }
    }

    /**
     * @param sBackupJob
     * @param sPath
     * @param sType
     * @param fullBackupJob
     * @param bHack if true, link files of any backup job are accepted
     * @param bLastRoutine if true, the backup file is not required to be found by its backup job and to be completed at first
     * @return the completed backup file
     */
    public BackupFile getBackupFile(String sBackupJob, String sPath, String sType, String fullBackupJob, boolean bHack, boolean bLastRoutine) throws BackupFileIncompleteException, BfsIndexException, BfsStateException, BackupFileNotFoundException
    {
        BackupFile aVOFile = this.findBackupFile(sBackupJob, sPath, sType, fullBackupJob);

        // Normal lookup: if the entry found belongs to another backup job, a link of the matching
        // kind for the wanted job is preferred; afterwards a missing or incomplete result raises
        // BackupFileNotFoundException.
        if (!(bLastRoutine))
        {
            if (aVOFile != null && !(aVOFile.getBackupJob().equals(fullBackupJob)))
            {
                // C and CD look for LC, any other type for LD. Example: CD found under another
                // job, an LC entry whose job equals fullBackupJob replaces it. sType keeps the
                // link type, so later messages name it.
                if ("C".equals(sType) || "CD".equals(sType))
                {
                    sType = "LC";
                }
                else
                {
                    sType = "LD";
                }
                BackupFile aVOFileA = this.findBackupFile(sBackupJob, sPath, sType, fullBackupJob);
                if (aVOFileA != null && (aVOFileA.getBackupJob().equals(fullBackupJob)))
                {
                    aVOFile = aVOFileA;
                }
            }
            if (aVOFile == null || !aVOFile.isCompleted())
            {
                throw new BackupFileNotFoundException("[BfsManager.GetBackupFile] File '" + sPath + "' in Job ='" + sBackupJob + "'" + " sBackupByJob='" + fullBackupJob + "' Type='" + sType + "' does not exists!");
            }
        }

        // Only with bLastRoutine can the entry still be null here; the path's LD listing is then
        // searched for links.
        if (aVOFile == null)
        {
            if ("F".equals(sType) || "D".equals(sType) || "I".equals(sType))
            {
                // handle link files
                for (BackupFile aLinkBFile : (Iterable<BackupFile>) getFilesByType(sBackupJob, sPath, "LD", false))
                {
                    // Checksum-pair and link-checksum entries are passed over.
                    if (aLinkBFile.isChecksumPairFile() || aLinkBFile.isLinkChecksumFile())
                    {
                        continue;// process only link files
                    }

                    // An entry of exactly the requested type is taken when it lies in the
                    // requested job and, unless bHack, has the requested backup job.
                    if (sType.equals(aLinkBFile.getType()))
                    {
                        if (!bHack && !fullBackupJob.equals(aLinkBFile.getBackupJob()) || !sBackupJob.equals(aLinkBFile.getInBackupJob()))
                        {
                            continue;
                        }

                        aVOFile = aLinkBFile;
                        break;
                    }// ~if()

                    // A link with matching jobs resolves through its target reference;
                    // getBackupFileByRef throws if the target is missing or incomplete.
                    if (aLinkBFile.isLinkFile() && (bHack || fullBackupJob.equals(aLinkBFile.getBackupJob())) && sBackupJob.equals(aLinkBFile.getInBackupJob()))
                    {
                        // determine target and look up it in index
                        aVOFile = this.getBackupFileByRef(aLinkBFile.getTarget());
                        break;
                    }
                }// ~for
            }// ~outer if
            if (aVOFile == null)
                throw new BackupFileNotFoundException("[BfsManager.GetBackupFile] File '" + sPath + "' in Job ='" + sBackupJob + "'" + " FullBackupJob='" + fullBackupJob + "' Type='" + sType + "' does not exists!");

        }// ~if()

        // Whatever path found the entry, an incomplete file ends in BackupFileIncompleteException.
        if (!aVOFile.isCompleted())
            throw new BackupFileIncompleteException("[BfsManager.GetBackupFile] File '" + sPath + "' in Job ='" + sBackupJob + "'" + " FullBackupJob='" + fullBackupJob + "' Type='" + sType + "' does not complete!");

        return aVOFile;

    }// ~getBackupFile()

    /**
     * Iterates all files of a job; returns <tt>null</tt> on error.
     */
    public BackupFileIterator getJobFiles(String aJobID)
    {
        try
        {
            return iterateFiles(aJobID, null);
        }
        catch (Exception aEx)
        {
            // Errors are printed and turned into null, so callers must test for null, as
            // getCurrentBackupJob does.
            aEx.printStackTrace();
            return null;
        }
    }// ~getJobFiles()

    /**
     * Checks whether the backup file specified by the parameters exists or not.
     * 
     * @param sBackupJob - a valid Backup Job
     * @param sPath - client file full path
     * @param sType - D, I, F, ....
     * @return boolean
     */
    public boolean hasBackupFile(String sBackupJob, String sPath, String sType, String aLastBackupBy)
    {
        // Uses findBackupFile, so an entry flagged as not in index counts as absent.
        if (findBackupFile(sBackupJob, sPath, sType, aLastBackupBy) == null)
        {
            return false;

        }
        else
            return true;

    }// ~hasBackupFile()

    /**
     * Saves the index entry of the backup file in its own backup job.
     */
    public void saveIndexEntry(BackupFile aBFile)
    {
        // The job comes from the entry itself, so its in-backup-job field must be set before
        // saving, as updateFileHeader and moveFile do.
        updateBackupFile(aBFile.getInBackupJob(), aBFile);
    }// ~saveIndexEntry()

    /**
     * Find the latest backup file for a specific path.
     */
    public BackupFile findLatestBackupFile(String sBackupJob, String sPath, String sType) throws BfsIndexException, BfsStateException
    {
        BackupFile oldFile = null;

        // The last match in forward key order wins: for T only containers count, for other
        // requests F, I, D and LD entries; checksum and temp types are ignored, and null comes
        // back when none matches.
        for (BackupFile bf : (Iterable<BackupFile>) getFilesByType2(sBackupJob, sPath, sType))
        {
            if ("T".equals(sType))
            {
                if (bf.getType().equals("T"))
                    oldFile = bf;

            }
            else if (bf.getType().equals("F") || bf.getType().equals("I") || bf.getType().equals("D") || bf.getType().equals("LD"))
                oldFile = bf;
        }// ~for();

        return oldFile;
    }// ~findLatestBackupFile()

    public BackupFile findBackupFileByPath(String sBackupJob, String sClientPath)
    {
        // Iterates from the client path itself, keeping the last entry with exactly that path
        // whose type is T, F, I, D or LD; the parent is passed along but the start path takes over
        // in iterateFiles.
        String sParent = FileUtil.getParentPath(sClientPath);
        BackupFile aFile = null;

        for (BackupFileIterator aIt = iterateFiles(sBackupJob, sParent, new BackupFileFilter(), sClientPath); aIt.hasNext();)
        {
            BackupFile aFile2 = aIt.nextBackupFile();

            if (!sClientPath.equals(aFile2.getFullPath()))
                continue;

            String sType = aFile2.getType();
            if ("T".equals(sType))
                aFile = aFile2;
            else if ("F".equals(sType) || "I".equals(sType) || "D".equals(sType) || "LD".equals(sType))
                aFile = aFile2;
        }// ~for();

        return aFile;

    }// ~findBackupFileByPath()

    /**
     * Gets or creates BackupFile item with default properties.
     * 
     * @param sBackupJob - in backup job
     * @param sClientPath - file path
     * @param sBackupBy - backup by job
     * @return BackupFile
     */
    public BackupFile getOrCreateBackupFile(String sBackupJob, String sClientPath, String sBackupBy)
    {
        // Uses empty permission, extension type and original size and a collector that is then
        // discarded.
        return getOrCreateBackupFile(sBackupJob, sClientPath, sBackupBy, "", "", "");
    }// ~getOrCreateBackupFile()

    /**
     * Gets or creates BackupFile item with default properties.
     * 
     * @param sBackupJob - in backup job
     * @param sClientPath - file path
     * @param sBackupBy - backup by job
     * @param aCollector - Backup File Collector.
     * @return BackupFile
     */
    public BackupFile getOrCreateBackupFile(String sBackupJob, String sClientPath, String sBackupBy, BackupFileCollector aCollector)
    {
        // Same defaults, but added containers are reported to the caller's collector.
        return ensureBackupFile(sBackupJob, sClientPath, sBackupBy, "", "", "", aCollector);
    }// ~getOrCreateBackupFile()

    /**
     * Gets or creates BackupFile item with custom properties.
     * 
     * @param sBackupJob - in backup job
     * @param sClientPath - file path
     * @param sBackupBy - backup by job
     * @param sPermission
     * @param extType
     * @param actualOrgSize
     * @return BackupFile
     */
    public BackupFile getOrCreateBackupFile(String sBackupJob, String sClientPath, String sBackupBy, String sPermission, String extType, String actualOrgSize)
    {
        // The new collector is not returned, so container events from this call are not seen by
        // the caller.
        return ensureBackupFile(sBackupJob, sClientPath, sBackupBy, sPermission, extType, actualOrgSize, new BackupFileCollector());
    }// ~getOrCreateBackupFile

    /**
     * Gets or creates the container (type T) of a path, creating missing parent containers too.
     * 
     * @param sBackupJob - in backup job
     * @param sClientPath - file path
     * @param sBackupBy - backup by job
     * @param sPermission
     * @param extType
     * @param actualOrgSize
     * @param aCollector - Backup File Collector.
     * @return BackupFile
     */
    public synchronized BackupFile ensureBackupFile(String sBackupJob, String sClientPath, String sBackupBy, String sPermission, String extType, String actualOrgSize, BackupFileCollector aCollector)
    {

        // synchronized, so concurrent callers cannot create the same container at once; the
        // recursion on the parent re-enters the same lock.
        if (sClientPath == null)
            return null;

        boolean sComplete = true; // containers are always complete
        String crc = "0";
        BackupFile aBFile = null;

        // An existing container in this job is returned unchanged, whatever backup job was
        // requested.
        aBFile = findBackupFile(sBackupJob, sClientPath, "T", "");
        if (aBFile != null)
            return aBFile;

        // Create missing parent dir.
        String sParent = BackupFile.getParent(sClientPath);
        // Missing parents are created first, recursively until getParent returns null or an
        // existing container is met; e.g. /a/b/c with nothing indexed creates /a, then /a/b, then
        // /a/b/c.
        if (sParent != null && findBackupFile(sBackupJob, sParent, "T", "") == null)
        {
            ensureBackupFile(sBackupJob, sParent, "1970-01-01-00-00-00", sPermission, extType, actualOrgSize, aCollector);
        }

        // A fresh container is complete, has data size 0, header size 1536, CRC text 0 and the
        // fixed container backup job.
        aBFile = new BackupFile(this.lfs, "T", "1970-01-01-00-00-00", sClientPath, crc, 0L, "", sComplete, "400", 1536L, 0L, sBackupJob, -1, -1, "", "", "", "", "", "", "", sPermission, extType, actualOrgSize, "", System.currentTimeMillis(), 0L, -1L, false, -1L, "");

        // If Current already has this container, its fields are copied instead, with the per-job
        // fields reset: CDP off, integrity check 0, CRC check -1, and permission and original size
        // taken from the arguments.
        BackupFile aOldBFile = findBackupFile("Current", sClientPath, "T", "");
        if (aOldBFile != null)
        {
            aBFile = new BackupFile(aOldBFile);// copy from Current job
            aBFile.setInBackupJob(sBackupJob);
            if (aBFile.getDisplayName() == null || aBFile.getDisplayName().length() == 0)
            {
                aBFile.setBackupJob("1970-01-01-00-00-00");
            }
            aBFile.setFilePermission(sPermission);
            aBFile.setActualOrgFileSize(actualOrgSize);
            aBFile.setLastBFSFileCheck(System.currentTimeMillis());
            aBFile.setLastIntegrityCheck(0L);

            // do not copy the backup start time over from Current
            aBFile.setBackupStartTime(-1L);

            aBFile.setCdp(false);
            aBFile.setLastCrcCheck(-1L);
        }
        // Set after the branch, so every created container, copied or fresh, gets the current time
        // as its start time.
        aBFile.setBackupStartTime(System.currentTimeMillis());

        // Add container to index.
        try
        {
            addFileReplace(sBackupJob, aBFile);
            // The collector sees Current containers as updated and containers of other jobs as
            // new.
            if ("Current".equals(sBackupJob))
                aCollector.addUpdatedBackupFile(aBFile);
            else
                aCollector.addNewContainer(aBFile);
        }
        catch (DuplicatedBfsEntryException ignore)
        {
        }

        // The header is written even when addFileReplace reported a duplicate that was ignored.
        writeBackupHeader(aBFile, this.rpsSenderConfig, this.lfs);

        return aBFile;

    }// ~ensureBackupFile()

    /**
     * Creates the backup file, adds it to the index and opens its physical file for writing. The header and the encoded flags are
     * written already.
     * 
     * @return the opened stream which the caller has to close, or <tt>null</tt> for a directory
     * @throws DuplicatedBfsEntryException If the file already exists.
     */
    public BufferedRandomAccessFile createBackupFileStream(String sInBackupJob, String sBackupJob, String sClientPath, String sCrc32, CRC32 aCrc32, long lSize, String sLastModified, boolean complete, String sCrypto, byte[] aEncodedFlags, long lOriginalFileSize, String sFileType, int nNumOfDeltaMade, int nDeltaBlockSize, String sFullBackupJob, String sExMailId, String sExMailFrom, String sExMailTo, String sExMailSubject, String sExMailRecDate, String sExMailSentDate, String sPermission, String extType, String actualOrgSize, String BackupFileName, BackupFileCollector aCollector, boolean bCdp, long lLastCrcCheck, byte aFsObjectType, String sFsObjectTarget, byte aFsTargetType, String sFsObjectTargetCanonicalPath, String sFileRef) throws DuplicatedBfsEntryException
    {
        // By operator precedence this reads T, or F with a filesystem object type other than 0 and
        // 2; such entries are stored as complete whatever the caller passed.
        if ("T".equals(sFileType) || "F".equals(sFileType) && (0 != aFsObjectType && 2 != aFsObjectType))
        {
            complete = true;
        }

        String sDestBackupBy = BackupFile.getParent(sClientPath);

        // Create the backup file
        long lHeaderSize = 1536 + aEncodedFlags.length;
        // The header size counts 1536 bytes plus the encoded flags; with 64 flag bytes it is 1600,
        // and the caller's writes follow those bytes in the file.
        BackupFile aBFile = new BackupFile(this.lfs, sFileType, sBackupJob, sClientPath, sCrc32, lSize, sLastModified, complete, sCrypto, lHeaderSize, lOriginalFileSize, sInBackupJob, nNumOfDeltaMade, nDeltaBlockSize, sFullBackupJob, sExMailId, sExMailFrom, sExMailTo, sExMailSubject, sExMailRecDate, sExMailSentDate, sPermission, extType, actualOrgSize, BackupFileName, System.currentTimeMillis(), 0L, -1L, false, -1L, "");
        aBFile.setBackupStartTime(System.currentTimeMillis());
        aBFile.setCdp(bCdp);
        aBFile.setLastCrcCheck(lLastCrcCheck);
        aBFile.setExistAfter(sBackupJob);
        aBFile.setFileSystemObjectType(aFsObjectType);
        aBFile.setFileSystemObjectTargetPath(sFsObjectTarget);
        aBFile.setFileSystemObjectTargetType(aFsTargetType);
        aBFile.setFileSystemObjectTargetCanonicalPath(sFsObjectTargetCanonicalPath);
        aBFile.setDisplayName(sFileRef);

        // For non-temp types an existing entry with the same key is deleted, physical file
        // included, before the new one is added; temp entries skip this check.
        if (!aBFile.isTmpFile())
        {
            BackupFile aExistedBFile = findBackupFile(sInBackupJob, sClientPath, sFileType, sBackupJob);
            if (aExistedBFile != null)
            {
                deleteBackupFile(sInBackupJob, aExistedBFile.getFullPath(), aExistedBFile.getType(), aExistedBFile.getBackupJob(), aCollector, false);
                if (this.duplicateLog)
                {
                    String sDetail = "user = '" + this.getSetName() + "' backup set = '" + this.getBackupSetName() + "', full path = '" + sClientPath + "', file type = '" + sFileType + "', run in backup job = '" + sBackupJob + "', backup job = '" + sInBackupJob + "', full backup job = '" + sFullBackupJob + "', CDP = '" + (bCdp ? "Y" : "N") + "'";
                    logger.fireDebug("Delete duplicated file " + sDetail);
                }
            }
        }

        // The parent container must exist in the job before the entry goes into the index.
        ensureBackupFile(sInBackupJob, sDestBackupBy, sBackupJob, sPermission, extType, actualOrgSize, aCollector);

        // A DuplicatedBfsEntryException from here reaches the caller, as the throws clause
        // declares.
        this.addFileReplace(sInBackupJob, aBFile);
        aCollector.addBackupFile(aBFile);

        File aToFile = aBFile.getFile();

        // A directory has no data stream: its header is written and null is returned.
        if (aBFile.isDir())
        {
            writeBackupHeader(aBFile, this.rpsSenderConfig, this.lfs);
            return null;
        }

        String sDestFileName = aToFile.getPath();
        File dir = aToFile.getParentFile();

        // create Dir for File - Begin -
        if (this.lfs != null)
        {
            // A leftover file at the destination is cleared, through lfs.isFrozen with lfs or a
            // delete on disk, so the stream starts on a fresh file.
            this.lfs.markDirty(dir.getPath());
            if (this.lfs.isCached(sDestFileName))
                this.lfs.isFrozen(sDestFileName);
        }
        else
        {
            FileUtil.mkdirs(dir);
            if (aToFile.exists())
            {
                aToFile.delete();
            }
        }
        // create Dir for File - End -

        aCrc32.reset();

        // The caller's CRC was reset just before and is then fed the flag bytes, so it covers the
        // flags and every chunk later passed through writeFileChunk, but not the header.
        BufferedRandomAccessFile aOut = lfs.openRandomAccess(sDestFileName, "rw", 15, true, 60, 0, true);
        boolean bWritten = false;
        try
        {
            BackupSetSystem.writeBackupHeader(aBFile, aOut, this.rpsSenderConfig, this.lfs);
            aOut.write(aEncodedFlags);
            aCrc32.update(aEncodedFlags);
            bWritten = true;
        }
        finally
        {
            // The stream is closed only when writing the header or the flags failed; on success it
            // is returned open and the caller must close it.
            if (!bWritten)
            {
                try
                {
                    aOut.close();
                }
                catch (Exception ignore)
                {
                }
            }
        }

        return aOut;// caller has to close

    }

    /**
     * Writes a chunk of data to the backup file and updates the CRC and the file size of the backup file.
     * 
     * @param sInBackupJob - In Backup Job
     * @param sBackupJob - job of backup file
     * @param sClientPath - file client path
     * @param aWrittenCrc32Bytes - bytes to write
     * @param sType - type of backup files
     * @param aCollector - Backup File Collector
     * @param aRAFStream - BufferedRandomAccessFile Stream
     * @param aCrc32 - CRC Checksum
     */
    public void writeFileChunk(String sInBackupJob, String sBackupJob, String sClientPath, byte[] aWrittenCrc32Bytes, String sType, BackupFileCollector aCollector, BufferedRandomAccessFile aRAFStream, CRC32 aCrc32)
    {
        // The entry is looked up again for every chunk, and its size is refreshed from the file
        // after the write.
        BackupFile aBFile = this.findBackupFile(sInBackupJob, sClientPath, sType, sBackupJob);

        File aSyncFile = aRAFStream.getFile();

        // With a ready sender, the file's current size is stored once as its sync offset when no
        // positive offset exists yet, the file is older than the sender's timestamp and the entry
        // is still incomplete.
        if (this.rpsSenderConfig != null && this.rpsSenderConfig.isReady() && aSyncFile != null)
        {
            String sSyncFile;
            // On Windows a local path is made canonical; UNC paths starting with two backslashes,
            // and canonicalization errors, fall back to the absolute path.
            if (SystemInfo.IS_WINDOWS && !aSyncFile.getAbsolutePath().startsWith("\\\\"))
            {
                try
                {
                    sSyncFile = aSyncFile.getCanonicalPath();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    sSyncFile = aSyncFile.getAbsolutePath();
                }
            }
            else
            {
                sSyncFile = aSyncFile.getAbsolutePath();
            }

            if (this.rpsSenderConfig.getEntryOffset(sSyncFile) <= 0 && aSyncFile.lastModified() < this.rpsSenderConfig.getTimestamp() && !aBFile.isCompleted())
            {
                // The offset stored is the size before this chunk, because the write happens
                // afterwards.
                this.rpsSenderConfig.putEntryOffset(sSyncFile, aRAFStream.getFileSize());
            }

        }// ~outermost if

        aRAFStream.write(aWrittenCrc32Bytes);
        // The CRC is updated with exactly the bytes written, continuing the sum started in
        // createBackupFileStream.
        aCrc32.update(aWrittenCrc32Bytes);

        // The size is read from lfs's cached size, or from the file length on disk, and the
        // collector marks the entry as updated.
        aBFile.setFileSize(this.lfs != null ? this.lfs.getCachedSize(aSyncFile.getPath()) : aSyncFile.length());
        aCollector.addUpdatedBackupFile(aBFile);
    }// ~writeFileChunk()

    /**
     * Gets the file crc.
     * 
     * @param sBackupJob - in backup job
     * @param sClientPath - path
     * @param sType - backup file type
     * @param sBackupBy - backup by job
     * @return long of crc32 value
     * @throws IOException - IO error
     */
    public long getFileCrc(String sBackupJob, String sClientPath, String sType, String sBackupBy) throws IOException
    {
        byte[] aBuffer = new byte[65536];
        CRC32 aCrc32 = new CRC32();
        InputStream aIStream = getInputStream(sBackupJob, sClientPath, sType, sBackupBy);
        // Reading the stream to its end feeds every byte through CRC32; the buffer content itself
        // is discarded.
        InputStream aIFStream = new CheckedInputStream(aIStream, aCrc32);

        try
        {
            while (aIFStream.read(aBuffer) != -1)
            {
            }
        }
        finally
        {
            aIFStream.close();
        }
        return aCrc32.getValue();
    }// ~getFileCrc()

    /**
     * Updates the header of a backup file, writes it and saves the index entry.
     */
    protected BackupFile updateFileHeader(String sInBackupJob, String sClientPath, String sType, String sBackupJob, String sLastModified, long lChecksum, String sCrypto, boolean complete, String sClientVersion, long lOriginalFileSize, long lBackupFileSize, int nNumOfDeltaMade, int nDeltaBlockSize, String sFullBackupJob, String exMailId, String exMailFrom, String exMailTo, String exMailSubject, String exMailRecievedDate, String exMailSentDate, String sPermission, String extType, String actualOrgSize, boolean bCdp, DataOutput aOut) throws BfsException
    {
        // Delegates with a last CRC check value of -1.
        return updateFileHeader(sInBackupJob, sClientPath, sType, sBackupJob, sLastModified, lChecksum, sCrypto, complete, sClientVersion, lOriginalFileSize, lBackupFileSize, nNumOfDeltaMade, nDeltaBlockSize, sFullBackupJob, exMailId, exMailFrom, exMailTo, exMailSubject, exMailRecievedDate, exMailSentDate, sPermission, extType, actualOrgSize, bCdp, -1L, aOut);
    }

    protected BackupFile updateFileHeader(String sInBackupJob, String sClientPath, String sType, String sBackupJob, String sLastModified, long lChecksum, String sCrypto, boolean complete, String sClientVersion, long lOriginalFileSize, long lBackupFileSize, int nNumOfDeltaMade, int nDeltaBlockSize, String sFullBackupJob, String exMailId, String exMailFrom, String exMailTo, String exMailSubject, String exMailRecievedDate, String exMailSentDate, String sPermission, String extType, String actualOrgSize, boolean bCdp, long lLastCrcCheck, DataOutput aOut) throws BfsException
    {
        // A missing entry is an error here rather than a null result.
        BackupFile aFile = findBackupFile(sInBackupJob, sClientPath, sType, sBackupJob);
        if (aFile == null)
        {
            String sMsg = "[BackupFileSystem.updateFileHeader] Cannot get backup file. InBackupJob=''{0}'' + Path=''{1}'' Type=''{2}'' BackupByJob=''{3}''";
            sMsg = MessageFormat.format(sMsg, new Object[]
            {
                sInBackupJob,
                sClientPath,
                sType,
                sBackupJob
            });

            throw new BfsException(sMsg);
        }
        // Update to BackupFile object
        aFile.setLastModified(sLastModified);
        aFile.setChecksum(lChecksum);
        aFile.setCrypto(sCrypto);
        aFile.setCompleted(complete);
        aFile.setClientVersion(sClientVersion);

        // Only file entries keep the given sizes; containers and other non-file entries are stored
        // with size 0.
        if (aFile.isFile())
        {
            aFile.setFileSize(lBackupFileSize);
            aFile.setOriginalFileSize(lOriginalFileSize);
        }
        else
        {
            aFile.setFileSize(0L);
            aFile.setOriginalFileSize(0L);
        }

        aFile.setNumOfDeltaMade(nNumOfDeltaMade);
        aFile.setDeltaBlockSize(nDeltaBlockSize);
        aFile.setFullBackupJob(sFullBackupJob);

        aFile.setExMailId(exMailId);
        aFile.setExMailFrom(exMailFrom);
        aFile.setExMailTo(exMailTo);
        aFile.setExMailSubject(exMailSubject);
        aFile.setExMailRecievedDate(exMailRecievedDate);
        aFile.setExMailSentDate(exMailSentDate);
        aFile.setFilePermission(sPermission);

        aFile.setExtType(extType);
        aFile.setActualOrgFileSize(actualOrgSize);

        aFile.setCdp(bCdp);
        aFile.setLastCrcCheck(lLastCrcCheck);

        // The in-job is set last because saveIndexEntry files the entry under that job.
        aFile.setInBackupJob(sInBackupJob);

        // The header goes to aOut when one is given, and only then is the index entry saved.
        BackupSetSystem.writeBackupHeader(aFile, aOut, this.rpsSenderConfig, this.lfs);

        this.saveIndexEntry(aFile);

        return aFile;
    }// ~updateFileHeader()

    /**
     * Removes the backup file specified by the parameters from the index.
     * 
     * @return the removed BackupFile, or <tt>null</tt> if it cannot be found.
     */
    public BackupFile getBackupFileByType(String sBackupJob, String sPath, String sType, String oldFullDisplayName)
    {

        if (sPath == null)
            return null;

        // Builds a probe key from path, type and backup job and hands it to removeFromIndex, so
        // the matching entry leaves the index and is returned, or null if none matches.
        BackupFile aVOFile = BackupFile.getPathMin(sPath, sType);
        aVOFile.setType(sType);
        aVOFile.setBackupJob(oldFullDisplayName);

        return this.removeFromIndex(sBackupJob, aVOFile);

    }// ~getBackupFileByType()

    /**
     * Delete file including extended file
     * 
     * @param sCaller Caller of deleteFile(), use for identifying caller via log.
     * @return true if delete success
     * 
     * @see #deleteFile(String, String)
     */
    public boolean deleteFileAndExt(BackupFile aBFile, String sCaller)
    {
        // The result is true only when the main file and, if one exists, the extension file were
        // both removed; a missing extension file does not count against it.
        boolean b = deleteFile(aBFile.getFile().getPath(), sCaller);
        String sPath = aBFile.getExtFile().getPath();

        if (lfs != null ? lfs.isCached(sPath) : FileUtil.exists3(aBFile.getExtFile()))
        {// delete ext file also
            b &= deleteFile(sPath, sCaller);
        }
        return b;
    }

    /**
     * Delete file in file system. If the file cannot be deleted because it is being replicated, ask rpsController to stop sending it
     * and retry.
     * 
     * @param sPath file path
     * @param sCaller Caller of deleteFile(), use for identifying caller via log.
     */
    public boolean deleteFile(String sPath, String sCaller)
    {
        if (verboseLog)
        {
            String sThread = Thread.currentThread().getName();
            logger.fireDebug(sThread + "[BFS.deleteFile]" + " CalledBy [" + sCaller + "]" + " Path='" + sPath + "'");
        }

        File aFile = new File(sPath);
        // With lfs the path goes through lfs.isFrozen, otherwise FileUtil.delete; a false result
        // starts the fallback below.
        boolean b = lfs != null ? lfs.isFrozen(sPath) : FileUtil.delete(aFile);

        if (!b)
        {
            boolean bExists = false;

            if (lfs != null)
                bExists = lfs.isCached(sPath);
            else
                bExists = FileUtil.exists3(aFile);

            // A file that is already gone is only logged, and false is returned.
            if (!bExists && verboseLog)
            {
                logger.fireDebug("[BackupFileSystem.deleteFile] File '" + sPath + "' does not exist.");
            }
            // inform live sync
            if (bExists && this.rpsSenderConfig != null && this.rpsSenderConfig.isEnabled() && this.rpsSenderConfig.getRootPath().equals(sPath))
            {
                // If the sender is sending this exact path, it is removed through rpsController
                // and the delete is tried once more, with the outcome logged when verboseLog is
                // on.
                if (verboseLog)
                {
                    logger.fireDebug("[BackupFileSystem.deleteFile] File '" + sPath + "' is being replicated by RPS. Asking RPS to stop sending file...");
                }
                if (this.rpsController != null)
                    this.rpsController.removeSender(rpsSenderConfig);

                if (lfs != null)
                    b = lfs.isFrozen(sPath);
                else
                    b = FileUtil.delete(aFile);
                if (b)
                {
                    if (verboseLog)
                    {
                        logger.fireDebug("[BackupFileSystem.deleteFile] File '" + sPath + "' is deleted.");
                    }
                }
                else
                {
                    if (verboseLog)
                    {
                        logger.fireDebug("[BackupFileSystem.deleteFile] Still unable to delete file '" + sPath + "'. The file may be used by another process.");
                    }

                }
            }// ~inner if()
        }// ~if()
        return b;
    }// ~deleteFile()

    /**
     * Delete backup file specified by the parameters.
     * 
     * @see #deleteBackupFile(String, String, String, String, BackupFileCollector, boolean, boolean)
     */
    public boolean deleteBackupFile(String sBackupJob, String sPath, String sType, String sExistAfter, BackupFileCollector aCollector, boolean bCdp)
    {
        // Delegates with bValidLink true, so link bookkeeping is done.
        return deleteBackupFile(sBackupJob, sPath, sType, sExistAfter, aCollector, bCdp, true);
    }// ~deleteBackupFile()

    /**
     * Delete backup file specified by the parameters. A link file is deleted together with its link checksum file.
     * 
     * @param sBackupJob - in which backup job
     * @param sClientPath - client path
     * @param sType - backup file type
     * @param sBackupBy - backup by job
     * @param aCollector - Backup File Collector
     * @return true if file is deleted and otherwise false
     */
    public boolean deleteBackupFile(String sBackupJob, String sClientPath, String sType, String sBackupBy, BackupFileCollector aCollector, boolean bCdp, boolean bValidLink)
    {
        // When the exact type is missing its pair is tried: C then CD, CD then C (kept only with
        // the same backup job), LD then LC. A found link that has an LC partner deletes the LC
        // first.
        BackupFile aBFile = this.findBackupFile(sBackupJob, sClientPath, sType, sBackupBy);
        if (aBFile == null)
        {
            // try the paired types
            if ("C".equals(sType))
            {
                aBFile = this.findBackupFile(sBackupJob, sClientPath, "CD", sBackupBy);
            }
            else if ("CD".equals(sType))
            {
                aBFile = this.findBackupFile(sBackupJob, sClientPath, "C", sBackupBy);
                if (aBFile != null && !sBackupBy.equals(aBFile.getBackupJob()))
                    aBFile = null;
            }
            else if ("LD".equals(sType))
            {
                aBFile = this.findBackupFile(sBackupJob, sClientPath, "LC", sBackupBy);
            }
        }
        else if (aBFile.isLinkFile() && this.findBackupFile(sBackupJob, sClientPath, "LC", sBackupBy) != null)
        { // found checksum backup file, delete first
            // The nested call asks for type LC, so it does not enter this branch again.
            deleteBackupFile(sBackupJob, sClientPath, "LC", sBackupBy, aCollector, false, bValidLink);
        }

        // A null entry after both lookups makes the final overload return false.
        return deleteBackupFile(sBackupJob, aBFile, aCollector, bCdp, bValidLink);
    }// ~deleteBackupFile()

    public boolean deleteBackupFile(String sBackupJob, BackupFile aBFile, BackupFileCollector aCollector, boolean bCdp)
    {
        return deleteBackupFile(sBackupJob, aBFile, aCollector, bCdp, true);
    }

    public boolean deleteBackupFile(String sBackupJob, BackupFile aBFile, BackupFileCollector aCollector, boolean bCdp, boolean bValidLink)
    {
        return deleteBackupFile(sBackupJob, aBFile, aCollector, bCdp, bValidLink, false);
    }

    /**
     * Deletes a backup file. A data file referred to by link files hands its data over to one of the links. A directory whose data
     * is owned by a later job is moved to that job instead of being deleted, unless <tt>bRecursive</tt> is set.
     */
    @SneakyThrows
    public boolean deleteBackupFile(String sBackupJob, BackupFile aBFile, BackupFileCollector aCollector, boolean bCdp, boolean bValidLink, boolean bRecursive)
    {
        // b gathers the result of the directory branch; each &= keeps it false once any step
        // fails.
        boolean b = true;
        if (aBFile == null)
            return false;

        String sPath = aBFile.getFullPath();

        BackupFile.getParent(sPath);
        // Files return from inside this branch; directories continue below it.
        if (aBFile.isFile())
        {
            boolean bDeleted;
            // Handling "LD" or "LC" file.
            if (bValidLink && (aBFile.isLinkFile() || aBFile.isLinkChecksumFile()))
            {
                if (this.verboseLog)
                {
                    this.logger.fireDebug("[BackupFileSystem.deleteFile] Trying to delete link file, in job='" + aBFile.getInBackupJob() + "', by job='" + aBFile.getBackupJob() + "', path='" + aBFile.getFullPath() + "', type='" + aBFile.getType() + "', target='" + aBFile.getTarget() + "'");
                }

                // Get backup file target.
                BackupFile aTBFile = null;
                // A link whose target is missing or incomplete is still deleted; only the
                // reverse-link cleanup is skipped.
                try
                {
                    aTBFile = this.getBackupFileByRef(aBFile.getTarget());
                }
                catch (BackupFileNotFoundException aIoException)
                {
                    if (this.verboseLog)
                    {
                        this.logger.fireDebug("[BackupFileSystem.deleteFile] Delete link file with invalid target.");
                    }
                }
                catch (BackupFileIncompleteException aIncompleteException)
                {
                    if (this.verboseLog)
                    {
                        this.logger.fireDebug("[BackupFileSystem.deleteFile] Delete link file with incomplete target.");
                    }
                }

                if (aTBFile != null)
                {
                    if (this.verboseLog)
                    {
                        this.logger.fireDebug("[BackupFileSystem.deleteFile] Found the target backup file, in job='" + aTBFile.getInBackupJob() + "', by job='" + aTBFile.getBackupJob() + "', path='" + aTBFile.getFullPath() + "', type='" + aTBFile.getType() + "', reverse link='" + aTBFile.getReverseLink() + "'");
                    }

                    // Remove backup file from reverse link list of the target.
                    boolean bFind = false;
                    // The target's reverse link string lists its links; the one matching this link
                    // on job, backup job, path and type is left out. Example: a list of refs L1
                    // and L2, where L2 is this link, becomes L1 alone.
                    String sReverLink = aTBFile.getReverseLink();
                    if (!"".equals(sReverLink))
                    {
                        ArrayList<BackupFileRef> aNewRList = new ArrayList<BackupFileRef>(64);
                        for (BackupFileRef aInfo : BackupFileRefList.parse(sReverLink))
                        {
                            String sLJob = aInfo.inBackupJob;
                            String sLBackupJob = aInfo.backupJob;
                            String sLPath = aInfo.fullPath;
                            String sLType = aInfo.type;

                            if (aBFile.getInBackupJob().equals(sLJob) && aBFile.getBackupJob().equals(sLBackupJob) && aBFile.getFullPath().equals(sLPath) && aBFile.getType().equals(sLType))
                            {
                                bFind = true;
                                continue;
                            }
                            aNewRList.add(aInfo);
                        }

                        // Only update the target when its reverse link list changed.
                        if (bFind)
                        {
                            // Only when this link was found in the list is the target's header
                            // rewritten and its index entry saved.
                            aTBFile.setReverseLink(BackupFileRefList.format(aNewRList));

                            // write header and update index
                            writeBackupHeader(aTBFile, this.rpsSenderConfig, this.lfs);
                            this.saveIndexEntry(aTBFile);

                            if (this.verboseLog)
                            {
                                this.logger.fireDebug("[BackupFileSystem.deleteFile] Updated the reverse link of target backup file, in job='" + aTBFile.getInBackupJob() + "', by job='" + aTBFile.getBackupJob() + "', path='" + aTBFile.getFullPath() + "', type='" + aTBFile.getType() + "', reverse link='" + aTBFile.getReverseLink() + "'");
                            }
                        }
                    }
                }

                // Remove the link from index.
                this.removeFromIndex(sBackupJob, aBFile);

                // Remove the link backup file.
                bDeleted = deleteFileAndExt(aBFile, "BFS.delete");

                // The collector hears of the removal only when the physical delete worked; the
                // index entry is gone either way.
                if (bDeleted)
                {
                    if (aCollector != null)
                    {
                        aCollector.addRemovedBackupFile(aBFile);
                    }

                    if (this.verboseLog)
                    {
                        this.logger.fireDebug("[BackupFileSystem.deleteFile] Deleted the link file, in job='" + aBFile.getInBackupJob() + "', by job='" + aBFile.getBackupJob() + "', path='" + aBFile.getFullPath() + "', type='" + aBFile.getType() + "', target='" + aBFile.getTarget() + "'");
                    }
                }
            }
            else
            {
                if (this.verboseLog)
                {
                    this.logger.fireDebug("[BackupFileSystem.deleteFile] Trying to delete the backup file, in job='" + aBFile.getInBackupJob() + "', by job='" + aBFile.getBackupJob() + "', path='" + aBFile.getFullPath() + "', type='" + aBFile.getType() + "', reverse link='" + aBFile.getReverseLink() + "'");
                }

                // Hand the data over to a link file referring to this file, if it has one
                String sReverLink = aBFile.getReverseLink();
                // A data file with links, deleted with bValidLink, hands its content to one link
                // first; with bValidLink false the links are left untouched.
                if (!"".equals(sReverLink) && bValidLink)
                {

                    // Get new target to copy data of "aBFile" to it, starting from the last link.
                    BackupFile aTBFile = null;
                    ArrayList<BackupFileRef> aRList = BackupFileRefList.parse(sReverLink);

                    // Refs are tried from last to first, skipping missing or incomplete targets.
                    // Example: refs A, B, C with C missing picks B and leaves A and C in the list.
                    int i = aRList.size() - 1;
                    while (i >= 0)
                    {
                        BackupFileRef aInfo = aRList.get(i);
                        try
                        {
                            aTBFile = this.getTargetBackupFile(aInfo);
                            if (this.verboseLog)
                            {
                                this.logger.fireDebug("[BackupFileSystem.deleteFile] Found the link file referring to the backup file, in job='" + aTBFile.getInBackupJob() + "', by job='" + aTBFile.getBackupJob() + "', path='" + aTBFile.getFullPath() + "', type='" + aTBFile.getType() + "', target='" + aTBFile.getTarget() + "'");
                            }
                        }
                        catch (BackupFileNotFoundException aIoException)
                        {
                            i--;
                            continue;
                        }
                        catch (BackupFileIncompleteException aIncompleteException)
                        {
                            i--;
                            continue;
                        }

                        // remove the new target from reverse link list
                        aRList.remove(i);
                        break;
                    }

                    // When no link is usable the file is just deleted below, and its links keep a
                    // reference to it.
                    if (aTBFile != null)
                    {
                        // The chosen link leaves the index first, because it is added again below
                        // under its new type and file name.
                        this.removeFromIndex(aTBFile.getInBackupJob(), aTBFile);

                        // Copy the data into the link file.
                        File aTBF = aBFile.getFile();
                        // aTBF is the data file being deleted and aBFile2 the link's own file,
                        // which receives the data.
                        File aBFile2 = aTBFile.getFile();
                        InputStream aIn = null;
                        if (this.lfs != null)
                            aIn = this.lfs.openInput(aTBF.getPath());
                        else
                            aIn = new FileInputStream(aTBF);
                        InputStream aBIn = new BufferedInputStream(aIn, 65536);
                        OutputStream aOut2 = null;
                        try
                        {
                            if (this.lfs != null)
                                aOut2 = this.lfs.openOutput(aBFile2.getPath(), false);
                            else
                                aOut2 = new FileOutputStream(aBFile2, false);
                        }
                        finally
                        {
                            // If the output cannot be opened, the input is closed before the
                            // exception propagates.
                            if (aOut2 == null)
                                aBIn.close();
                        }

                        try
                        {
                            aOut2 = new FlushOnCloseOutputStream(aOut2, 65536);
                            byte[] abIntBuffer = new byte[65536];
                            int n;
                            while ((n = aBIn.read(abIntBuffer)) != -1)
                            {
                                aOut2.write(abIntBuffer, 0, n);
                            }
                        }
                        finally
                        {
                            if (aOut2 != null)
                                aOut2.close();
                            if (aBIn != null)
                                aBIn.close();
                        }

                        // Change Type of "aTBFile" file.
                        aTBFile.setType(aBFile.getType());

                        // Convert "aTBFile" to data backup file.
                        String sTRelPath = aTBFile.getFile().getAbsolutePath();
                        String sTFileName = aTBFile.getFile().getName();
                        String sTFile = "";
                        String sTScanName = "";

                        // These type checks see the type just copied from the deleted file, not
                        // the link's former type.
                        if (aTBFile.isFullBackupFile())
                        {
                            sTScanName = sTFileName.substring(0, sTFileName.indexOf('.', 0));

                            sTFile = aTBFile.getBSetPath() + File.separator + aTBFile.getHashedPath() + File.separator + sTScanName;
                            if (this.lfs != null)
                                this.lfs.renameFile(sTRelPath, sTFile);
                            else
                                FileUtil.renameFile(aTBFile.getFile(), new File(sTFile));
                        }
                        else if (aTBFile.isDeltaFile())
                        {
                            // rename to a .del file
                            sTScanName = StringUtil.StringReplace(sTFileName, ".lda", ".del");
                            sTFile = aTBFile.getBSetPath() + File.separator + aTBFile.getHashedPath() + File.separator + sTScanName;
                            if (this.lfs != null)
                                this.lfs.renameFile(sTRelPath, sTFile);
                            else
                                FileUtil.renameFile(aTBFile.getFile(), new File(sTFile));
                        }
                        else if (aTBFile.isChecksumPairFile() || aTBFile.isDeltaChecksumFile())
                        {
                            // rename to a .chk file
                            sTScanName = StringUtil.StringReplace(sTFileName, ".lch", ".chk");
                            sTFile = aTBFile.getBSetPath() + File.separator + aTBFile.getHashedPath() + File.separator + sTScanName;
                            if (this.lfs != null)
                                this.lfs.renameFile(sTRelPath, sTFile);
                            else
                                FileUtil.renameFile(aTBFile.getFile(), new File(sTFile));
                        }

                        // The promoted link takes over the remaining reverse links and no longer
                        // points at a target.
                        aTBFile.setFile(new File(sTFile));
                        aTBFile.setReverseLink(BackupFileRefList.format(aRList));
                        aTBFile.setTarget("");

                        writeBackupHeader(aTBFile, this.rpsSenderConfig, this.lfs);
                        // bRename is false, so the file keeps its current name under the job
                        // folder of its parent, and the last flag, cdp true, skips the
                        // existing-entry check in addFile.
                        try
                        {
                            // add with force insert
                            this.addFile(aTBFile.getInBackupJob(), aTBFile, true, false, false, true, true);
                        }
                        catch (DuplicatedBfsEntryException ignore)
                        {
                        }

                        // An .att file beside the link's old path is cleared if present.
                        String sAttPath = sTRelPath + ".att";
                        if (this.lfs != null)
                        {
                            if (this.lfs.isCached(sAttPath))
                                this.lfs.isFrozen(sAttPath);
                        }
                        else
                        {
                            File aAttFile = new File(sAttPath);
                            if (FileUtil.exists3(aAttFile))
                            {
                                FileUtil.delete(aAttFile);
                            }
                        }

                        if (this.verboseLog)
                        {
                            this.logger.fireDebug("[BackupFileSystem.deleteFile] Moved the data of backup file to the link file (which becomes a data backup file now), in job='" + aTBFile.getInBackupJob() + "', by job='" + aTBFile.getBackupJob() + "', path='" + aTBFile.getFullPath() + "', type='" + aTBFile.getType() + "', reverse link='" + aTBFile.getReverseLink() + "'");
                        }

                        // update target of all other link backup file
                        for (int i2 = 0; i2 < aRList.size(); i2++)
                        {
                            // Every remaining link is pointed at the promoted link and gets its
                            // header and index entry rewritten; getTargetBackupFile throws here if
                            // one of them is missing or incomplete.
                            BackupFile aVOFile = this.getTargetBackupFile(aRList.get(i2));
                            aVOFile.setTarget(this.toRefString(aTBFile.getInBackupJob(), aTBFile.getBackupJob(), aTBFile.getFullPath(), aTBFile.getType()));
                            writeBackupHeader(aVOFile, this.rpsSenderConfig, this.lfs);
                            this.saveIndexEntry(aVOFile);

                            if (this.verboseLog)
                            {
                                this.logger.fireDebug("[BackupFileSystem.deleteFile] Updated the target of other link file, in job='" + aTBFile.getInBackupJob() + "', by job='" + aTBFile.getBackupJob() + "', path='" + aTBFile.getFullPath() + "', type='" + aTBFile.getType() + "', target='" + aTBFile.getTarget() + "'");
                            }
                        }
                    }
                }

                // Remove the file from index.
                this.removeFromIndex(sBackupJob, aBFile);

                // Remove the backup file.
                bDeleted = deleteFileAndExt(aBFile, "BFS.delete");
                if (bDeleted)
                {
                    if (aCollector != null)
                    {
                        aCollector.addRemovedBackupFile(aBFile);
                    }

                    if (this.verboseLog)
                    {
                        this.logger.fireDebug("[BackupFileSystem.deleteFile] Deleted the backup file, in job='" + aBFile.getInBackupJob() + "', by job='" + aBFile.getBackupJob() + "', path='" + aBFile.getFullPath() + "', type='" + aBFile.getType() + "', reverse link='" + aBFile.getReverseLink() + "'");
                    }
                }
            }
            // Reports only the physical delete of the file itself.
            return bDeleted;
        }

        // A non-empty directory is kept unless bCdp; with bCdp every listed entry below it is
        // deleted first, through the four-argument overload, so bValidLink is true and bRecursive
        // false for them.
        if (!isEmptyDirectory(sBackupJob, sPath))
        {
            if (!bCdp)
                return false;

            BackupFileIterator aIt = iterateFiles(sBackupJob, sPath);
            while (aIt.hasNext())
            {
                b &= deleteBackupFile(sBackupJob, aIt.nextBackupFile(), aCollector, bCdp);// recursive for non-empty
            }
        }

        // With bRecursive the directory entry and its file are removed outright and reported as
        // deleted.
        if (bRecursive)
        {
            this.removeFromIndex(sBackupJob, aBFile);
            b &= this.deleteFileAndExt(aBFile, "BFS.delete");
            if (b)
            {
                aCollector.addDeletedBackupFile(aBFile);
            }
        }
        else
        {
            // Otherwise the directory may be handed to another job. From Current, the last
            // timestamp job listed before Current is picked, and the entry counts as removed from
            // Current when that job is already its backup job.
            String newJobName = "";
            boolean isRemovedFromCurrent = false;

            // find the job to hand the directory over to
            if ("Current".equals(aBFile.getInBackupJob()))
            {
                // Example: jobs T1, T2 and Current in listing order, T1 and T2 in timestamp form,
                // leave newJobName at T2.
                for (String sJobName : this.getJobNames())
                {
                    if ("Current".equals(sJobName))
                        break;

                    if (!sJobName.matches("\\d{4}(-\\d{2}){5}"))
                        continue;

                    newJobName = sJobName;
                }

                if (newJobName.equals(aBFile.getBackupJob()))
                    isRemovedFromCurrent = true;
            }
            else
            {
                // From another job the first later timestamp job in the listing is taken; reaching
                // Current or the last listed name first marks the entry as removed from Current
                // and ends the search.
                for (Iterator<String> aJobIt = this.getJobNames().iterator(); aJobIt.hasNext();)
                {
                    String sOldJobName = aJobIt.next();

                    if (!"Current".equals(sOldJobName) && aJobIt.hasNext())
                    {
                        if (!sOldJobName.matches("\\d{4}(-\\d{2}){5}") || sOldJobName.compareTo(sBackupJob) <= 0)
                            continue;

                        newJobName = sOldJobName;
                        break;
                    }

                    isRemovedFromCurrent = true;
                    break;
                }// for
            }// ~else

            // A handover needs a job that was found, that differs from the directory's own backup
            // job, and no removed-from-Current flag; an entry for the same path already in that
            // job is deleted first.
            if (!newJobName.equals(aBFile.getBackupJob()) && newJobName.length() != 0 && !isRemovedFromCurrent)
            {
                BackupFile aLastesBFile = this.findBackupFile(newJobName, aBFile.getFullPath(), aBFile.getType(), "");

                if (aLastesBFile != null)
                {
                    this.removeFromIndex(newJobName, aLastesBFile);
                    b &= this.deleteFileAndExt(aLastesBFile, "BFS.delete");
                    aCollector.addDeletedBackupFile(aLastesBFile);
                }

                // hand the directory over to the newer job
                this.moveBackupFile(sBackupJob, aBFile.getFullPath(), newJobName, aBFile.getFullPath(), aBFile.getType(), aBFile.getBackupJob(), aBFile.getBackupJob());

                // The collector sees the old entry removed and the same object, relabelled to the
                // new job, added.
                aCollector.addRemovedBackupFile(aBFile);
                aBFile.setInBackupJob(newJobName);
                aCollector.addBackupFile(aBFile);
            }
            else
            {
                // last copy, delete it
                this.removeFromIndex(sBackupJob, aBFile);
                aCollector.addRemovedBackupFile(aBFile);
                b &= this.deleteFileAndExt(aBFile, "BFS.delete");
            }
        }

        return b;
    }// ~deleteBackupFile()

    public BackupFile removeFromIndex(String aBackupJob, BackupFile delFile)
    {

        // Null input or no matching entry returns null; otherwise the entry read from the index is
        // flagged as not in index, dropped through the two-argument deleteBackupFile, and
        // returned.
        if (delFile == null)
            return null;

        BackupFile aRetFile = this.getFirstBackupFile(aBackupJob, delFile);
        if (aRetFile == null)
            return null;

        aRetFile.setInIndex(false); // Set backupfile before delete
        this.deleteBackupFile(aBackupJob, aRetFile);

        return aRetFile;
    }// ~removeFromIndex()

    /**
     * Returns <tt>false</tt> if the path which given is not an empty directory.
     * 
     * @return <tt>true</tt> if it is an empty directory, otherwise, <tt>false</tt>.
     */
    public boolean isEmptyDirectory(String sBackupJob, String sPath)
    {
        // Counts incomplete entries too.
        return isEmptyDirectory(sBackupJob, sPath, true);
    }// ~isEmptyDirectory()

    /**
     * @param bIncludeIncomplete - if false, incomplete backup files are not counted
     */
    public boolean isEmptyDirectory(String sBackupJob, String sPath, boolean bIncludeIncomplete)
    {
        // Empty means no indexed child whose parent equals sPath; a null sPath matches top-level
        // entries whose parent is null. Example: a job holding /a/b makes isEmptyDirectory for /a
        // false.
        for (BackupFileIterator aIt = listFiles(sBackupJob, sPath, (BackupFileFilter) null); aIt.hasNext();)
        {

            BackupFile aVOFile = aIt.nextBackupFile();
            if (!aVOFile.isInIndex())
                continue;

            // With bIncludeIncomplete false, a folder holding only unfinished entries counts as
            // empty, which is how moveFile calls it.
            if (!bIncludeIncomplete && !aVOFile.isCompleted())
                continue;

            String sParent = BackupFile.getParent(aVOFile.getFullPath());
            // Check parent and aPath are both null.
            if (sPath == null && sParent == null)
            {
                return false;
            }

            // Check parent is equal to aPath.
            if (sParent != null && sParent.equals(sPath))
            {
                return false;
            }
        }// ~for

        return true;
    }// ~isEmptyDirectory()

    public ArrayList<String> getJobNames()
    {
        // Lists the set home dir through lfs; the order is that of the listing, which the
        // directory handover in deleteBackupFile walks.
        return listJobs(this.lfs, this.getSetHomeDir());
    }

    @Override
    public String toString()
    {
        return "[BackupSetSystem][" + this.userName + "(" + this.backupSetId + ")]";
    }// ~toString()

    public boolean addFile(String sBackupJob, BackupFile file) throws DuplicatedBfsEntryException
    {
        // Plain add: overwrite on, no newer check, unique naming on, Delete false.
        return addFile(sBackupJob, file, true, false, true, false);
    }

    public boolean addFileReplace(String sBackupJob, BackupFile file) throws DuplicatedBfsEntryException
    {
        // Same as addFile except Delete true, which with lfs also clears an existing entry's
        // physical file.
        return addFile(sBackupJob, file, true, false, true, true);
    }

    /**
     * Add a backup file to the backup file index.
     */
    public boolean addFile(String sBackupJob, BackupFile file, boolean overWrite, boolean bIfNewer, boolean bRename, boolean Delete) throws DuplicatedBfsEntryException
    {
        // Delegates with cdp false, so an existing entry is checked and possibly replaced.
        return this.addFile(sBackupJob, file, overWrite, bIfNewer, bRename, Delete, false);
    }// ~addFile()

    @SneakyThrows
    public boolean addFile(String sBackupJob, BackupFile file, boolean overWrite, boolean bIfNewer, boolean bRename, boolean Delete, boolean cdp) throws DuplicatedBfsEntryException
    {
        try
        {
            BackupFile aExist = null;

            // A null entry or path is rejected with false rather than an exception.
            if (file == null || file.getFullPath() == null)
                return false;

            // Delta-type entries (delta, delta checksum, and links to either) skip the
            // existing-entry lookup, so several of them may share a path.
            if (!file.isDeltaFile() && !file.isDeltaChecksumFile() && !file.isLink2Delta() && !file.isLink2DeltaChecksum())
            { // delta files of the same path may exist more than once
                aExist = getFirstBackupFile(sBackupJob, file);
            }

            // An indexed existing entry is replaced only with overWrite and, when bIfNewer, if the
            // new backup job name sorts at or after the old one; timestamp job names sort by time.
            // Otherwise BfsException.
            if (!cdp && aExist != null && aExist.isInIndex())
            {
                aExist.setBSetPath(this.getSetHomeDir().getPath());

                boolean bSameNameHasNewerTime = file.getBackupJob().compareTo(aExist.getBackupJob()) >= 0;
                if (!(overWrite && (!bIfNewer || bSameNameHasNewerTime)))
                { // do not replace
                    String sMsg = "Backup file (" + file.toString() + ") exists in index already";

                    throw new BfsException(sMsg);
                }

                // The old entry leaves the index, then its file is cleared: on disk whenever it
                // exists, with lfs only when Delete is set.
                this.deleteBackupFile(sBackupJob, aExist);

                File aOrgFileInfo = aExist.getFile();

                if (lfs != null)
                {
                    if (Delete && lfs.isCached(aOrgFileInfo.getAbsolutePath()))
                    {
                        lfs.isFrozen(aOrgFileInfo.getAbsolutePath());
                    }
                }
                else
                {
                    if (aOrgFileInfo.exists())
                    {
                        aOrgFileInfo.delete();
                    }
                }

            }// ~outer if()

            String sPath = file.getFullPath();

            // Name and folder come from path, type and backup job; e.g. a path whose CRC is 255,
            // type D and job J give 255.J.del under the job folder of the parent path.
            String sFileName = BackupSetSystem.buildFileName(sPath, file.getType(), file.getBackupJob());

            File aRelPath = BackupSetSystem.resolveJobDir(getSetHomeDir(), sBackupJob, BackupFile.getParent(sPath));

            File aMainFile;

            // With bRename, numeric suffixes are tried in turn, name, name.1, name.2 and so on,
            // until a free name, an unreadable header, or a file holding the same client path is
            // met.
            if (bRename)
            {
                // make unique file name
                int i = 0;
                while (true)
                {
                    String sRealName = sFileName;
                    if (i != 0)
                    {
                        sRealName += "." + Integer.toString(i);
                    }

                    aMainFile = new File(aRelPath, sRealName);

                    if (this.lfs != null ? !lfs.isCached(aMainFile.getPath()) : !aMainFile.exists())
                        break; // file name doesn't exist

                    BackupFile aOldFile;
                    try
                    {
                        // Reads the header of the file occupying the name; if that fails the file
                        // is cleared, a system error is logged and the name is used for the new
                        // entry.
                        aOldFile = new BackupFile(aMainFile, this.lfs);
                    }
                    catch (IOException aE)
                    {
                        // delete invalid file
                        if (this.lfs != null)
                            lfs.isFrozen(aMainFile.getPath());
                        else
                            aMainFile.delete();

                        String sMsg = "[BackupFileSystem.addFile] Header of file " + aMainFile.getAbsoluteFile() + " is corrupted. It is now deleted.";
                        Exception aEx = new Exception(sMsg, aE);
                        logger.fireSystemError(new ThrowableMessage(aEx, this.getSetName()));
                        break;
                    }

                    // Same client path: in CDP mode the name is simply reused; otherwise the file
                    // is cleared under the same overWrite and bIfNewer rule, or
                    // DuplicatedBfsEntryException is thrown.
                    if (aOldFile.getFullPath().equals(file.getFullPath()))
                    {
                        if (cdp)
                            break;

                        boolean bNewer = file.getBackupJob().compareTo(aOldFile.getBackupJob()) >= 0;
                        if (overWrite && (!bIfNewer || bNewer))
                        {
                            if (this.lfs != null)
                            {
                                lfs.isFrozen(aMainFile.getPath());
                                break;
                            }
                            aMainFile.delete();
                            break;
                        }

                        String sTxt = "[BackupFileSystem.addFile] The same backup file, ServerPath=" + file.getFile().getPath() + ", ClientPath=" + file.getFullPath() + ", exists already. It should not be added again.";
                        throw new DuplicatedBfsEntryException(sTxt);
                    }
                    // A different path that only shares the CRC name moves on to the next suffix.
                    // Example: 255 held by another path and 255.1 free gives 255.1.
                    i++;
                }
            }
            else
            {
                // Without bRename the entry keeps the last component of its current file name,
                // placed under the job folder.
                file.setBSetPath(getSetHomeDir().getPath());
                aMainFile = new File(aRelPath, FileUtil.getLastPathComponent(file.getFile().getAbsolutePath()));
            }

            // update file object to use
            file.setFile(aMainFile);
            // The entry's physical file and in-index flag are set before insertBackupFile stores
            // it.
            file.setInIndex(true);
            insertBackupFile(sBackupJob, file); // save an index entry
            return true;
        }
        catch (BdbException aE)
        {
            // Index errors mark the index as corrupted through markCorrupted and surface as
            // BfsIndexException carrying its message.
            String suExistsMsg = markCorrupted("[BackupFileSystem.addFile]");

            throw new BfsIndexException(suExistsMsg, aE);
        }// ~try()
    }// addFile()

    /**
     * Returns the first "F" backup file of the path which is a link to a full file, or the last one if there is none.
     */
    public BackupFile getFullBackupFile(String sBackupJob, String sPath) throws BfsIndexException, BfsStateException
    {

        // Returns the first F entry that is a link to a full file; if none is, the loop ends on
        // the last F entry, and null if there are no F entries.
        BackupFile aFile = null;
        RepBSetList v2 = getFilesByType2(sBackupJob, sPath, "F");
        for (int i = 0; i < v2.size(); i++)
        {
            aFile = (BackupFile) v2.get(i);
            if (aFile.isLink2Full())
            {
                break;
            }
        }

        return aFile;
    }// ~getFullBackupFile()

    /**
     * Returns the completed backup file referred to by a link reference.
     */
    @SneakyThrows
    public BackupFile getTargetBackupFile(BackupFileRef targetInfo)
    {

        // In the ref, inBackupJob is the job to search and backupJob the backup-by job of the
        // target.
        String sTargetBackupByJob = targetInfo.inBackupJob;
        String sTargetFullBackupJob = targetInfo.backupJob;
        String sTargetPath = targetInfo.fullPath;
        String sTargetType = targetInfo.type;

        BackupFile aTargetBFile = this.findBackupFile(sTargetBackupByJob, sTargetPath, sTargetType, sTargetFullBackupJob);

        // Both failures are checked exceptions thrown undeclared via SneakyThrows; callers in this
        // class catch them by type.
        if (aTargetBFile == null)
            throw new BackupFileNotFoundException("[BackupFileSystem.getTargetBackupFile] File '" + sTargetPath + "' in Job ='" + sTargetBackupByJob + "'" + " FullBackupJob='" + sTargetFullBackupJob + "' Type='" + sTargetType + "' does not exists!");

        if (!aTargetBFile.isCompleted()) // unfinished
            throw new BackupFileIncompleteException("[BackupFileSystem.getTargetBackupFile] File '" + sTargetPath + "' in Job ='" + sTargetBackupByJob + "'" + " FullBackupJob='" + sTargetFullBackupJob + "' Type='" + sTargetType + "' does not complete!");

        return aTargetBFile;
    }// ~getTargetBackupFile()

    public BackupFile getBackupFileByRef(String sRefPath)
    {
        // Parses a ref string, in the form toRefString writes, and resolves it with the same
        // missing and incomplete checks.
        return getTargetBackupFile(BackupFileRef.parse(sRefPath));
    }// ~getBackupFileByRef()

    public String toRefString(String sTargetBackupByJob, String sTargetFullBackupJob, String sTargetPath, String sTargetType)
    {

        // Built with the fix-style flag false; buildRefPath lets the caller choose the flag and
        // returns the path form instead.
        BackupFileRef targetInfo = new BackupFileRef(sTargetBackupByJob, sTargetFullBackupJob, sTargetPath, sTargetType, false);

        return targetInfo.toRefString();

    }// ~toRefString()

    public String buildRefPath(String sJob, String aFullBackupByJob, String sPath, String sType, boolean bFixStyle)
    {
        BackupFileRef targetInfo = new BackupFileRef(sJob, aFullBackupByJob, sPath, sType, bFixStyle);

        return targetInfo.toRefPath(false);

    }

    @Override
    public String getSetName()
    {
        return this.userName;
    }

    public String getBackupSetName()
    {
        return this.backupSetName;
    }

    public String getBackupSetId()
    {
        return this.backupSetId;
    }

    public File getFileInBackupSet(String sPath)
    {
        // The path is joined under the home dir by java.io.File; no existence check is made.
        File aRetFile = new File(this.getSetHomeDir(), sPath);
        return aRetFile;
    }

    private static boolean isReplicationPath(String aFile, SenderConfig aConfig)
    {
        // Parent mode compares the parent folders of the data dir and of the file.
        return isReplicationPath(aFile, true, aConfig);
    }// ~isReplicationPath()

    /**
     * Strict mode compares the two full paths.
     */
    private static boolean isReplicationPathStrict(String aFile, SenderConfig aConfig)
    {
        return isReplicationPath(aFile, false, aConfig);
    }// ~isReplicationPathStrict()

    /**
     * Returns true if the path is at or before the data dir being replicated, comparing path components.
     */
    private static boolean isReplicationPath(String aFile, boolean bParent, SenderConfig aConfig)
    {
        // A null config or an empty data dir means nothing is being replicated.
        if (aConfig != null && !"".equals(aConfig.getDataDir()))
        {
            String sFrom = bParent ? FileUtil.getParentPath(aConfig.getDataDir()) : aConfig.getDataDir();
            String sTo = bParent ? FileUtil.getParentPath(aFile) : aFile;
            if (sFrom != null && sTo != null)
            {
                // The separator is taken from the file path itself; on Windows and macOS
                // components compare without case, elsewhere with case.
                String sExp = new StringBuffer(1).append(FileUtil.getSeparator(aFile)).toString();

                String aDomain[] = StringUtil.split(sFrom, sExp);
                String aRange[] = StringUtil.split(sTo, sExp);

                for (int i = 0; i < aDomain.length && i < aRange.length; i++)
                {
                    int nChar;

                    if (!SystemInfo.IS_WINDOWS && !SystemInfo.IS_MAC)
                        nChar = aDomain[i].compareTo(aRange[i]);
                    else
                        nChar = aDomain[i].compareToIgnoreCase(aRange[i]);
                    // In parent mode, reaching the last component of either path, or a hex or root
                    // level beyond index 4 right after a job folder, counts as replicated before
                    // any difference is checked.
                    if (bParent)
                    {
                        if (i == aDomain.length - 1 || i == aRange.length - 1) // last component
                        {
                            return true;
                        }
                        else if (i > 4 && (aDomain[i].startsWith("0x") || aDomain[i].equals("root")) && (aDomain[i - 1].matches("\\d{4}(-\\d{2}){5}") || aDomain[i - 1].equals("Current")))
                        { // job directory of the data dir
                            return true;
                        }
                    }// ~if()

                    // At the first differing component the answer is whether the data dir sorts
                    // after the file. Example, strict: data dir ending Current/0x10 and a file
                    // ending Current/0x0a give true; 0x20 gives false.
                    if (nChar != 0) // the first difference
                    {
                        return nChar > 0;
                    }
                }// for

                // With equal leading components, a data dir at least as long counts as replicated:
                // a file equal to the data dir returns true, and in strict mode a file below the
                // data dir returns false.
                if (bParent && aDomain.length > aRange.length)
                    return true;

                return (aDomain.length >= aRange.length);
            }
            return false;
        }

        return false;
    }// ~isReplicationPath()

    /**
     * Writes the header of the backup file, logged for replication if needed.
     * 
     * @param aFile
     * @param aConfig
     * @param aCache
     */
    public static void writeBackupHeader(BackupFile aFile, SenderConfig aConfig, FileCache aCache)
    {
        // Writes through the BackupFile itself with no separate output.
        writeBackupHeader(aFile, null, aConfig, aCache);
    }// ~writeBackupHeader()

    /**
     * Writes the header of the backup file, logged for replication if needed.
     * 
     * @param aFile - BackupFile
     * @param aOut - output, may be null
     * @param aConfig - Sender Config
     * @param aCache - FileCache
     */
    protected static void writeBackupHeader(BackupFile aFile, DataOutput aOut, SenderConfig aConfig, FileCache aCache)
    {

        // writeHeader gets true only when shouldLogHeader sees an enabled sender config and an
        // enabled cache.
        if (shouldLogHeader(aFile, aConfig, aCache))
        {
            if (replicationLog)
            {
                System.out.println(System.currentTimeMillis() + " Writing header of " + aFile.getFile().getPath() + ", log = true, replicating = " + aConfig.getDataDir());
            }
            aFile.writeHeader(true, aOut);
        }
        else
        {
            aFile.writeHeader(false, aOut);
            if (replicationLog)
            {
                System.out.println(System.currentTimeMillis() + " Writing header of " + aFile.getFile().getPath() + ", log = false, replicating = " + aConfig.getDataDir());
            }
        }
    }// ~writeBackupHeader()

    private static boolean shouldLogHeader(BackupFile aFile, SenderConfig aConfig, FileCache aCache)
    {
        // A missing config or cache, or a disabled sender, turns header logging off.
        if (aConfig == null || !aConfig.isEnabled() || aCache == null)
        {
            return false;
        }// ~if()

        if (!aCache.isCacheEnabled())
        {
            return false;
        }

        return true;
    }// ~shouldLogHeader()

} // end of BackupSetSystem

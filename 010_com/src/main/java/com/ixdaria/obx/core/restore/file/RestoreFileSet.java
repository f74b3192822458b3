/*
 * Drives the restore of one backup file set to a local target, choosing between link, directory
 * and file handling and scheduling the background tasks that do the writing. restore() either
 * queues only a PostRestoreTask for a directory that needs one, or runs preRestore, which records
 * the names found under the target in tempDb, followed by restoreByType. A file restore checks for
 * an existing target and asks before overwriting. downloadAndRestore then splits the download list
 * into one full backup record and its deltas, passes the full one to FullFileRestorer and, when
 * deltas exist, queues a DeltaRestoreTask. targetFile, deltaFiles, tempFile and profile are
 * instance state carried between these steps, and subclasses hook in through onInit and the
 * protected methods.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BdbTempTable;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Task;
import com.ixdaria.ani.ApplicationInfo;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.Messages;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.obx.core.profile.BackupFileKey2;
import com.ixdaria.obx.core.profile.NamedList;
import com.ixdaria.obx.core.profile.ProfileByteUtil;
import com.ixdaria.obx.core.profile.RestoreSet;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.CRC32;

public abstract class RestoreFileSet implements RestoreAction {
    /**
     * Restore context instance.
     */
    protected RestoreContext context;

    /**
     * Downloadable backup file set object.
     */
    protected DownloadFileSet fileSet;

    /**
     * Target local file object.
     */
    protected File targetFile;

    /**
     * Temporary file object.
     */
    protected File tempFile;

    /**
     * Restore path.
     */
    protected String restorePath;

    /**
     * Profile of the file set, its item files are deleted when it is cleared.
     */
    protected NamedList profile;

    /**
     * List of backup file records that needs to delta restore.
     */
    protected ArrayList<RestoreFile> deltaFiles = new ArrayList<RestoreFile>();

    /**
     * Cache table, the entry of a restored file is removed from it.
     */
    private BdbTempTable cacheDb;

    /**
     * Temp table filled with the names of the files found under the target.
     */
    private BdbTempTable tempDb;

    /**
     * Backup job name of the current backup file.
     */
    private String backupJob = "";

    /**
     * Name of the current backup file.
     */
    private String fileSetName;

    /**
     * Command settings taken from the context in the constructor; every message in this class is
     * looked up in their locale.
     */
    protected AbstractCommandInfo settings;

    /**
     * onInit runs as the last step, after every field here is set, but being called from a
     * superclass constructor it runs before any field initializers of a subclass. With a null
     * fileSet, backupJob stays empty and fileSetName stays null.
     */
    public RestoreFileSet(RestoreContext context, DownloadFileSet fileSet, File targetFile, String restorePath, BdbTempTable cacheDb, BdbTempTable tempDb) {
        this.context = context;
        this.settings = context.getCommandInfo();
        this.fileSet = fileSet;
        this.targetFile = targetFile;
        this.restorePath = restorePath;
        this.cacheDb = cacheDb;
        this.tempDb = tempDb;

        if (fileSet != null) {
            backupJob = fileSet.getBackupJob();
            fileSetName = fileSet.getName();
        }

        // Init method for sub class override
        onInit();
    }

    /**
     * Build a unique temp file object with the same parent directory.
     */
    public File getTempFile() {
        // The name is the CRC32 of the target name's bytes in the platform charset, written in hex
        // without leading zeros, so the same target name always maps to the same
        // _restore_<hex>.tmp beside it. A target with no parent gives a path relative to the
        // working directory.
        File parent = targetFile.getParentFile();
        String fileName = targetFile.getName();
        CRC32 crc32 = new CRC32();
        crc32.update(fileName.getBytes());
        String tmpName = Long.toHexString(crc32.getValue());
        tmpName = "_restore_" + tmpName + ".tmp";
        return new File(parent, tmpName);
    }

    public static File resolveRestoreFile(String restoreFileName, String sRestoreSelected, String toDirPath) {
        return new File(buildRestorePath(restoreFileName, sRestoreSelected, toDirPath));
    }

    /**
     * The selection argument is replaced with an empty string on entry, so the result is built
     * from the file name and toDirPath only.
     */
    public static String buildRestorePath(String sRestoreFileName, String sRestoreSelected, String toDirPath) {
        sRestoreSelected = "";
        DebugLog2.debug("Restoring  sSelectFromDir", sRestoreSelected);

        if (File.separator.equals("\\") && (sRestoreFileName.indexOf("/") != -1)) {
            sRestoreFileName = StringUtil.StringReplace(sRestoreFileName, "/", "\\");
            sRestoreSelected = StringUtil.StringReplace(sRestoreSelected, "/", "\\");
            DebugLog2.debug("SystemInfo.IS_WINDOWS && (sRestoreFileName.indexOf(/) != -1)", "");
            DebugLog2.debug("Restoring  sRestoreFileName", sRestoreFileName);
            DebugLog2.debug("Restoring  sRestoreSelected", sRestoreSelected);
        }

        // An empty toDirPath means restoring in place: the converted name itself is returned as
        // the full path.
        if ("".equals(toDirPath)) {
            DebugLog2.debug("\"\".equals(sRestoreSelected) && \"\".equals(fRestoreToDir.getPath()", "");
            return sRestoreFileName;
        }
        else if ("".equals(sRestoreSelected) && !("".equals(toDirPath))) {
            if (SystemInfo.IS_WINDOWS) {
                sRestoreFileName = StringUtil.StringReplace(sRestoreFileName, ":", "_");
                if (sRestoreFileName.endsWith("\\")) {
                    sRestoreFileName = sRestoreFileName.substring(0, sRestoreFileName.length() - 1);
                }
            }
            if (sRestoreFileName.startsWith("/") || sRestoreFileName.startsWith("\\")) {
                sRestoreFileName = sRestoreFileName.substring(1);
            }

            DebugLog2.debug("\"\".equals(sRestoreSelected) && !\"\".equals(fRestoreToDir.getPath()", "");
            DebugLog2.debug("Restoring  sRestoreFileName", sRestoreFileName);
            DebugLog2.debug("Restoring  sRestoreSelected", sRestoreSelected);
            return appendToDir(toDirPath, sRestoreFileName);
        }
        else if (!sRestoreFileName.startsWith(sRestoreSelected)) {
            if (SystemInfo.IS_WINDOWS) {
                sRestoreFileName = StringUtil.StringReplace(sRestoreFileName, ":", "_");
            }

            if (sRestoreFileName.startsWith("/") || sRestoreFileName.startsWith("\\")) {
                sRestoreFileName = sRestoreFileName.substring(1);
            }
            DebugLog2.debug("!sRestoreFileName.startsWith(sRestoreSelected)", "");
            DebugLog2.debug("Restoring  sRestoreFileName", sRestoreFileName);
            DebugLog2.debug("Restoring  sRestoreSelected", sRestoreSelected);
            return appendToDir(toDirPath, sRestoreFileName);
        }
        else if (sRestoreFileName.equals(sRestoreSelected)) {
            DebugLog2.debug("sRestoreFileName.equals(sRestoreSelected)", "");
            DebugLog2.debug("Restoring  sRestoreFileName", sRestoreFileName);
            DebugLog2.debug("Restoring  sRestoreSelected", sRestoreSelected);
            return appendToDir(toDirPath, LocalFileUtil.getFileName(sRestoreSelected));
        }
        else {
            String sRelativePath = sRestoreFileName.substring(sRestoreSelected.length());
            if (sRelativePath.startsWith("/") || sRelativePath.startsWith("\\")) {
                sRelativePath = sRelativePath.substring(1);
            }
            DebugLog2.debug("sRelativePath.startsWith(/) || sRelativePath.startsWith(\\)", "");
            DebugLog2.debug("Restoring  sRestoreFileName", sRestoreFileName);
            DebugLog2.debug("Restoring  sRestoreSelected", sRestoreSelected);
            return appendToDir(toDirPath, sRelativePath);
        }
    }

    /**
     * Rejects a relative path that climbs above toDirPath. Each name segment adds one level, . and
     * empty segments add none, and .. removes one; IllegalArgumentException is thrown once the
     * count drops below zero. So a/../b passes, while a/../../b fails at its second ... The
     * returned string keeps the segments as given. On Windows both slash kinds split segments;
     * elsewhere only / does.
     */
    private static String appendToDir(String toDirPath, String relativePath) {
        String separators = File.separatorChar == '\\' ? "[/\\\\]" : "/";
        int depth = 0;
        for (String segment : relativePath.split(separators)) {
            if ("..".equals(segment)) {
                if (--depth < 0) {
                    throw new IllegalArgumentException("Restore path outside of restore directory: " + relativePath);
                }
            }
            else if (segment.length() > 0 && !".".equals(segment)) {
                depth++;
            }
        }
        return toDirPath + File.separator + relativePath;
    }

    /**
     * Directory sets that need post-processing only get the PostRestoreTask queued. All other sets
     * first record the target's existing names, then restore by type.
     */
    public void restore()
    {
        if (fileSet.isDirectory() && PostRestoreTask.needsPostRestore(context, fileSet))
        {
            postRestore();
        }
        else
        {
            preRestore();
            restoreByType();
        }
    }

    /**
     * FullFileRestorer passes its local file as dstFile and its target file as orgFile, the target
     * being null when deltas follow; this set is handed to the task along with them.
     */
    public RestoreFileDownloadTask createDownloadTask(RestoreFile restoreFile, File dstFile, File orgFile, String sProcessMsg, boolean bDelta)
    {
        return new RestoreFileDownloadTask(context, restoreFile, this, dstFile, orgFile, sProcessMsg, bDelta);
    }

    @SneakyThrows
    protected void preRestore() {
        // if no temp table defined during initialization, just return without processing
        if (tempDb == null) {
            return;
        }
        else {
            try {
                FolderIterator fi = FolderIterator.getInstance(targetFile.getAbsolutePath());
                try {
                    while (fi.hasNext()) {
                        // record the name of each file found under the target
                        String filename = (String) fi.next();
                        // Keys hold LocalFileUtil.getFileName of each path with an empty value, so
                        // only the presence of a name is stored; postRestore later passes this
                        // table to PostRestoreTask.
                        IBptree$SimpleKey key = new IBptree$SimpleKey(LocalFileUtil.getFileName(filename));
                        IBptree$SimpleValue value = new IBptree$SimpleValue("");
                        tempDb.put(key, value);
                    }
                }
                finally {
                    // Closed in finally so the iterator is released even when a put fails.
                    fi.close();
                }

            }
            catch (Throwable t) {
                // Any Throwable, Errors included, is rewrapped as an IOException that keeps the
                // cause; @SneakyThrows lets that checked exception leave a method that declares
                // none.
                IOException ioe = new IOException("[RestoreFileSet.preRestore] Unexpected error. " + t.getMessage());
                ioe.initCause(t);
                throw ioe;
            }
        }
    }

    /**
     * Restore the operations after the last file downloading task.
     */
    @SneakyThrows
    protected void postRestore()
    {
        try
        {
            // The task receives the same tempDb that preRestore filled, together with the file
            // set, restore path and current target.
            PostRestoreTask task = new PostRestoreTask(context, fileSet, restorePath, targetFile, tempDb);
            context.taskManager.addTask(task, "[PostRestoreFileTask] " + restorePath, false);
        }
        catch (Throwable t)
        {
            IOException ioe = new IOException("[RestoreFileSet.postRestore] Unexpected error. " + t.getMessage());
            ioe.initCause(t);
            throw ioe;
        }
    }

    /**
     * Create directory for restore.
     */
    protected void createDirectory(RestoreFile restoreFile)
    {
        context.reporter.logInfo(Messages.INSTANCE.getMessage("RESTORE_MGR_CREATE_DIR", context.getCommandInfo().getLocale(), new Object[]{targetFile.getAbsolutePath()}));
        context.reporter.updateStatus(Messages.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", context.getCommandInfo().getLocale(), new Object[]{Messages.INSTANCE.getMessage("BS_RESTORE_FILE", context.getCommandInfo().getLocale())}), getRestoreName(), 0);
        // The directory and its parents are created first so the modification time is applied to
        // the new directory. A record time that is not a plain number makes Long.parseLong throw
        // NumberFormatException.
        LocalFileUtil.mkdirs(targetFile, true);
        LocalFileUtil.setLastModified(targetFile, Long.parseLong(restoreFile.getLastModified()));
    }

    /**
     * Check if the target file exists before restore.
     */
    protected boolean targetExists(RestoreFile restoreFile)
    {
        return LocalFileUtil.exists2(targetFile);
    }
    
    public OutputStream openOutputStream() throws com.ixdaria.afc.cloud.CloudException
    {
    	// With no delta records the download goes to a temp file beside the target, which is
    	// recorded in tempFile; once deltas are collected the data is written straight to the
    	// target path.
    	if (deltaFiles.size() == 0)
    	{
    		tempFile = getTempFile();
    		return RestoreOutputStream.open(tempFile.getAbsolutePath());
    	}
    	else
    	{
    		return RestoreOutputStream.open(targetFile.getAbsolutePath());
    	}
    }

    /**
     * Perform file restore operation according to the file type.
     */
    protected void restoreByType()
    {
        // This file's name is removed from the cache before its type is checked, so the entry is
        // gone even when the restore is later skipped or declined.
        if(cacheDb != null)
        {
            String fileName = LocalFileUtil.getFileName(fileSet.getName());
            IBptree$SimpleKey keyTmpCache = new IBptree$SimpleKey(fileName);
            IBptree$SimpleValue valueTmpCache = (IBptree$SimpleValue) cacheDb.get(keyTmpCache);
            if(valueTmpCache != null)
                cacheDb.remove(keyTmpCache);
        }
        // The object-type check comes first, so a special object is restored as a link whatever
        // its type letter. Type T goes to directory handling and everything else to file handling.
        if (ProfileByteUtil.isSpecialByte(fileSet.getFileSystemObjectType()))
            restoreLink(fileSet, context.restoreSet, targetFile, getRestoreName());
        else if ("T".equals(fileSet.getType()))
            restoreDirectory();
        else
            restoreExistingFile();
    }

    /**
     * Restore a file, handling an already existing target first.
     */
    protected void restoreExistingFile()
    {
        // An absent target goes straight to download without any prompt.
        if(LocalFileUtil.exists2(targetFile))
        {
            Date d = fileSet.getLastModified();
            Date d2 = parseFileTime(targetFile);

            byte fileLinkType = getFileLinkType();

            // For link types other than 2, the target is confirmed and, unless it is type 0,
            // deleted. Type 2 is compared against the backup first.
            if(fileLinkType != 2)
            {
                if(!handleExistingFile(fileLinkType))
                {
                    return;
                }
            }
            else if((d2.getTime() == d.getTime()) && (targetFile.length() == fileSet.getActualSize()))
            {
                // the target already matches the backup file
                if(PostRestoreTask.needsPostRestore(context, fileSet))
                {
                    postRestore();
                }
                else
                {
                    String sMsg3 = Messages.INSTANCE.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", settings.getLocale(), new Object[]{targetFile.getAbsolutePath()});
                    context.reporter.logInfo(sMsg3);
                    context.reporter.updateStatus(sMsg3, "", -1);
                }
                return;
            }
            else if(context.isAppendByJob())
            {
                targetFile = fileSet.appendByJob2File(targetFile);
            }
            else
            {
                // A declined overwrite has already been reported as skipped by confirmOverwrite.
                if(!confirmOverwrite(targetFile.getAbsolutePath()))
                {
                    return;
                }
            }
        }
        downloadAndRestore();
    }

    /**
     * The value is read as a long and classified by size. A 17-digit yyyyMMddHHmmssSSS value lies
     * above 19700000000000000 and is parsed as a date string, while an epoch millisecond value,
     * far smaller, is used directly.
     */
    public static Date parseFileTime(File f)
    {
        String sLastModified = String.valueOf(LocalFileUtil.getLastModified(f));
        long iLastModified = Long.parseLong(sLastModified);
        
        // values in yyyyMMddHHmmssSSS form rather than milliseconds
        if (iLastModified > 19700000000000000l)
        {
            return DateParser.parse(sLastModified, "yyyyMMddHHmmssSSS");
        }
        else
        {
            return new Date(iLastModified);
        }
    }

    /**
     * Factory hook so subclasses can supply their own delta task; downloadAndRestore queues
     * whatever it returns.
     */
    protected DeltaRestoreTask createDeltaTask(RestoreContext context, RestoreFileSet restoreFileSet, ArrayList<File> deltaList, File restoreFile, String sProcessMsg)
    {
        return new DeltaRestoreTask(context, restoreFileSet, deltaList, restoreFile, sProcessMsg);
    }

    /**
     * True only when the target does not exist yet and exactly one record is listed. That record
     * is then written straight into targetFile, with no temp file or deltas.
     */
    protected boolean isSingleDownload(ArrayList<RestoreFile> downloadList)
    {
        return (!LocalFileUtil.exists2(targetFile) && (downloadList.size() == 1));
    }

    /**
     * Makes sure the parent directory chain exists before any download writes into it; the target
     * itself is not touched.
     */
    protected void deleteFile(File parentFile)
    {
        LocalFileUtil.ensureDirectories(parentFile);
    }

    /**
     * Returns false here, so the base class always keeps the local file. When a subclass returns
     * true, downloadAndRestore passes null to FullFileRestorer as its local file.
     */
    protected boolean shouldSkip(String file, File restoreFile)
    {
        return false;
    } 

    /**
     * Download and restore a file.
     */
    @SneakyThrows
    protected void downloadAndRestore()
    {
        // A profile built for a different file set name is cleared, which deletes its item files,
        // and a fresh one is created. A profile for this same name is kept and reused.
        if(profile != null)
        {
            if(!profile.getName().equals(fileSet.getName()))
            {
                clearProfile();
            }
        }

        if (profile == null)
        {
            profile = new NamedList(fileSet.getName());
        }

        RestoreFile targetRestoreFile = null;
        ArrayList<RestoreFile> downloadList = fileSet.getDownloadList();
        File downloadFile = null;
        File parentFile = targetFile.getParentFile();

        context.reporter.setTotalSize(new Long(fileSet.getTotalSize()));
        String sProcessMsg = Messages.INSTANCE.getMessage("RESTORE_MGR_DOWNLOADING", settings.getLocale(), new Object[]{getTargetPath(), ByteUtil.formatSize(fileSet.getTotalSize())});
        context.reporter.info(new LogMessage(sProcessMsg, true, false));
        context.reporter.updateStatus(Messages.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", settings.getLocale(), new Object[]{Messages.INSTANCE.getMessage("BS_RESTORE_FILE", settings.getLocale())}), getTargetPath(), 0);
        // A download list whose job chain does not link up is reported as DELTA_CORRUPT and
        // abandoned before any directory work, download or postRestore.
        if(!isSameBackupJob(downloadList))
        {
            String msgDeltaCrt = Messages.INSTANCE.getMessage("DELTA_CORRUPT", settings.getLocale());
            String sLogMsg = Messages.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", settings.getLocale(), new Object[]{msgDeltaCrt, getTargetPath()});
            context.reporter.logError(sLogMsg);
            context.reporter.updateStatus(msgDeltaCrt, getTargetPath(), -1);
            return;
        }

        deleteFile(parentFile);

        if(isSingleDownload(downloadList))
        {
            targetRestoreFile = downloadList.get(0);
            downloadFile = targetFile;
        }
        else
        {
            // full backup files are downloaded into a temp file, all others are collected as deltas
            for(int i = 0; i < downloadList.size(); i++)
            {
                // Checked for each record, so a stop request ends the loop by throwing
                // CloudException2.
                if(context.isInterrupted())
                { throw new CloudException2(Messages.INSTANCE.getMessage("USER_INTERRUPTED", settings.getLocale())); }

                RestoreFile restoreFile = downloadList.get(i);

                long currentJobLong = restoreFile.getLongBackupJob();
                long fullJobLong = restoreFile.getLongFullBackupJob();

                // A record whose full backup job is -1 or equals its own job is the full backup,
                // e.g. job 5 with full job 5; job 7 with full job 5 is a delta. If several records
                // qualify, the last one sets both the record and its temp file.
                if(fullJobLong == -1 || currentJobLong == fullJobLong)
                {
                    targetRestoreFile = restoreFile;
                    downloadFile = getDeltaTempFile(restoreFile.getBackupJob());
                }
                else
                {
                    deltaFiles.add(restoreFile);
                }
            }
        }

        // Reached when no full backup record exists, for example when the list holds only deltas;
        // nothing is downloaded.
        if(targetRestoreFile == null)
        {
            String msgDeltaCrt = Messages.INSTANCE.getMessage("DELTA_CORRUPT", settings.getLocale());
            String sLogMsg = Messages.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", settings.getLocale(), new Object[]{msgDeltaCrt, getTargetPath()});
            context.reporter.logError(sLogMsg);
            context.reporter.updateStatus(msgDeltaCrt, getTargetPath(), -1);
            return;
        }

        if(deltaFiles.size() != 0)
        {
            // The full backup goes into the per-job temp file with a null target. FullFileRestorer
            // then either points a matching delta task at that temp file or queues a delta-flagged
            // download.
            new FullFileRestorer(context, this, targetRestoreFile, downloadFile, null, true).restore();

            DownloadListBuilder scannerTask = new DownloadListBuilder(context, this, deltaFiles);
            // DownloadListBuilder turns the collected delta records into the list of files the
            // delta task applies.
            ArrayList<File> deltaList = scannerTask.build();

            // Waits for this path's download task to appear in the task manager, polling up to
            // five times five seconds apart (about 25 seconds at most), then continues whether or
            // not it appeared.
            int iLoop = 0;
            while(iLoop < 5)
            {
                if(hasPendingDownload())
                {
                    break;
                }
                Thread.sleep(5 * 1000);
                iLoop ++;
            }

            // The delta task's restore file is the temp file holding the full backup, which is
            // what FullFileRestorer compares its local file against; restorePath is passed as the
            // process message.
            DeltaRestoreTask task = createDeltaTask(context, this, deltaList, downloadFile, restorePath);
            context.taskManager.addTask(task, "[" + task.getClass().getSimpleName() + "] " + restorePath, false);
            if(context.isInterrupted())
            { throw new CloudException2(Messages.INSTANCE.getMessage("USER_INTERRUPTED", settings.getLocale())); }
        }
        else
        {
            if(context.isInterrupted())
            { throw new CloudException2(Messages.INSTANCE.getMessage("USER_INTERRUPTED", settings.getLocale())); }
            
            if(shouldSkip(context.restoreOptions.getSkipMode(), targetFile))
            {
                downloadFile = null;
            }

            // Without deltas the record is downloaded to downloadFile, with targetFile as the
            // final file. downloadFile is the target itself in the single-download case and the
            // job temp file otherwise.
            new FullFileRestorer(context, this, targetRestoreFile, downloadFile, targetFile, false).restore();
        }

        // Queued after both branches; the early DELTA_CORRUPT returns above never reach it.
        postRestore();
    }

    public DownloadFileSet getFileSet()
    {
        return fileSet;
    }

    public String getRestorePath()
    {
        return restorePath;
    }

    public File getTargetFile()
    {
        return targetFile;
    }

    public byte getFileLinkType()
    {
        NativeFile localNFile = LocalFileUtil.getFileInfo(targetFile.getAbsolutePath(), false);
        // A target for which the file info lookup returns nothing is reported as link type 1.
        return localNFile != null ? localNFile.getLinkType() : (byte) 1;
    }

    protected boolean handleExistingFile(byte fileLinkType)
    {
        String fileName = getTargetPath();

        // Declining leaves the target untouched and returns false. Otherwise a type 0 target stays
        // in place, while any other type is deleted before the restore writes it.
        if(!confirmOverwrite(fileName))
        {
            return false;
        }

        if(fileLinkType == 0)
        {
            LocalFileUtil.getRecursiveSize(targetFile);
        }
        else
        {
            LocalFileUtil.deleteFile(targetFile);
        }

        return true;
    }

    @SneakyThrows
    protected void restoreDirectory()
    {
        // Only the start directory of a set processes its download list; other directory sets do
        // nothing here.
        if(!fileSet.isStartDir())
        {
            return;
        }

        ArrayList<RestoreFile> downloadList = fileSet.getDownloadList();

        for(int i = 0; i < downloadList.size(); i++)
        {
            if(context.isInterrupted())
            { throw new CloudException2(Messages.INSTANCE.getMessage("USER_INTERRUPTED", settings.getLocale())); }

            RestoreFile targetRestoreFile = (RestoreFile) downloadList.get(i);

            // An unusable target path, such as a UNC path without a resolvable share, ends the
            // whole loop rather than skipping one record.
            if(!isValidPath(targetFile.getAbsolutePath()))
            {
                return;
            }

            if(targetExists(targetRestoreFile))
            {
                byte fileLinkType = getFileLinkType();

                // An existing type 0 target is kept without a prompt. Other types need overwrite
                // confirmation and are deleted, and a refusal skips the record.
                if(fileLinkType == 0 || !handleExistingFile(fileLinkType))
                {
                    continue;
                }
            }

            DebugLog2.printDebug("RestoreFileBackupSet", "createDir mkdirs", targetFile.getAbsolutePath());

            createDirectory(targetRestoreFile);
        }
    }

    @SneakyThrows
    private void restoreLink(DownloadFileSet fileTableObject, RestoreSet restoreSet, File targetFile, String fileName)
    {
        try
        {
            // In applet mode links are not restored: a warning is logged and all three progress
            // values are set to -1.
            if(ApplicationInfo.IS_APPLET)
            {
                String errorMsg = Messages.INSTANCE.getMessage("APPLET_RESTORE_SKIP_LINK_MSG", settings.getLocale(), new Object[]{fileName});

                context.reporter.logWarning(errorMsg);
                context.reporter.updateStatus(errorMsg, "", -1);
                context.reporter.setProgress(new Long(-1), new Long(-1), new Long(-1));

                return;
            }

            // Object types this platform cannot create are reported and skipped;
            // isSupportedLinkType decides which ones.
            if(!isSupportedLinkType(fileTableObject.getFileSystemObjectType()))
            {
                String errorMsg = Messages.INSTANCE.getMessage("LINK_INVALID_PLATFORM_MSG", settings.getLocale(), new Object[]{fileName});

                context.reporter.logInfo(errorMsg);
                context.reporter.updateStatus(errorMsg, "", -1);
                context.reporter.setProgress(new Long(-1), new Long(-1), new Long(-1));

                return;
            }

            fileTableObject.getFilePermission();
            // Types 49 and 34 are created right here through createNamedPipe after any existing
            // target is deleted, with no overwrite prompt. Other link types are built later by a
            // queued RestoreLinkTask.
            if ((fileTableObject.getFileSystemObjectType() == 49) ||
                (fileTableObject.getFileSystemObjectType() == 34))
            {
                if (LocalFileUtil.exists2(targetFile))
                {
                    LocalFileUtil.deleteFile(targetFile);
                }

                context.reporter.logInfo(Messages.INSTANCE.getMessage("RESTORE_MGR_CREATE_LINK", settings.getLocale(), new Object[]{targetFile.getAbsolutePath()}));
                context.reporter.updateStatus(Messages.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", settings.getLocale(), new Object[]{Messages.INSTANCE.getMessage("RESTORE_MGR_CREATE_LINK", settings.getLocale(), new Object[]{targetFile.getAbsolutePath()})}), targetFile.getAbsolutePath(), 0);

                LocalFileUtil.createNamedPipe(fileTableObject.getFileSystemObjectType(), targetFile.getAbsolutePath());
            }
            else
            {
                byte linkType;

                if(LocalFileUtil.exists2(targetFile))
                {
                    linkType = getFileLinkType();

                    // No prompt is shown for an existing target of the same object type; a
                    // different type goes through confirmation and deletion, and a refusal stops
                    // here.
                    if(linkType != fileTableObject.getFileSystemObjectType() && !handleExistingFile(linkType))
                    {
                        return;
                    }
                }
                else
                {
                    // A missing target only needs its parent directories created before the task
                    // runs.
                    LocalFileUtil.mkdirs(targetFile.getParentFile(), true);
                }

                RestoreLinkTask task = new RestoreLinkTask(context, targetFile, fileTableObject, this);
                context.taskManager.addTask(task, "[RestoreFileSet.restoreLink] " + targetFile.getAbsolutePath());
            }
        }
        catch(Exception e)
        {
            throw e;
        }
        catch(Throwable t)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);

            throw new Exception(t.getClass().getName() + ":" + t.getMessage() + "\n" + sw.toString());
        }
    }

    /**
     * Maps an object type code to the platform flag that allows it. Codes 17 and 18 need a Windows
     * version other than those excluded below, and any unlisted code is unsupported.
     */
    private static boolean isSupportedLinkType(byte linkType)
    {
        boolean enabled = false;

        switch(linkType)
        {
            case 16:
                enabled = SystemInfo.IS_NTFS5_OS;
                break;

            case 17:
            case 18:
                enabled = SystemInfo.IS_WINDOWS && !SystemInfo.IS_WIN9XME && !SystemInfo.IS_WINNT && !SystemInfo.IS_WIN2000 && !SystemInfo.IS_WINXP && !SystemInfo.IS_WIN2003;
                break;

            case 49:
            case 50:
                enabled = SystemInfo.IS_MAC;
                break;

            case 34:
            case 33:
                enabled = SystemInfo.IS_LINUX_RELATED;
                break;

            default:
                enabled = false;
                break;
        }

        return enabled;
    }

    /**
     * Deletes every item file listed in the profile, then drops the profile so the next
     * downloadAndRestore builds a new one. Callers need a non-null profile, which releaseProfile
     * checks.
     */
    protected void clearProfile()
    {
        ArrayList<BackupFileKey2> profiles = profile.getItems();

        for(int i = 0; i < profiles.size(); i++)
        {
            BackupFileKey2 bKey = (BackupFileKey2)profiles.get(i);
            LocalFileUtil.deleteFile(bKey.getFile());
        }

        profile = null;
    }

    /**
     * Rethrows only gzip format errors: a NotInGZIPFormatException, or an IOException whose
     * message contains NotInGZipFormat. Anything else, including an IOException with a null
     * message, returns normally so the caller carries on.
     */
    public static void rethrowGzipError(Exception e) throws Exception
    {
        String emsg = e.getMessage();
        if (e instanceof UtilException.NotInGZIPFormatException)
        {
            throw e;
        }
        else if (e instanceof IOException)
        {
            if ((emsg != null) && (emsg.indexOf("NotInGZipFormat") != -1))
            {
                throw e;
            }
        }
    }

    public boolean confirmOverwrite(String fullPath)
    {
        // Synchronized on the shared context so restorers running at the same time ask one
        // question at a time. An interrupted restore answers false without reporting a skip, while
        // a refusal reports the file set as skipped with its total and actual sizes.
        synchronized (context)
        {
            if(context.isInterrupted())
            {
                return false;
            }
            if (context.confirm("overwrite", 3, new String[]{Messages.INSTANCE.getMessage("CONFIRM_FOUND_DUPLICATE", settings.getLocale()), fullPath, Messages.INSTANCE.getMessage("CONFIRM_ASK_OVERWRITE", settings.getLocale())}))
            {
                return true;
            }
            else
            {
                skipFile(fullPath, fileSet.getTotalSize(), fileSet.getActualSize());
                return false;
            }
        }
    }

    protected void onInit()
    {
        // Do nothing
    }

    protected void skipFile(String fullPath, long iReckonSize, long iActualSize)
    {
        String firstSkipMsg = Messages.INSTANCE.getMessage("BS_GENERAL_MSG", settings.getLocale(), new Object[]{Messages.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", settings.getLocale(), new Object[]{Messages.INSTANCE.getMessage("ONLINE_RESTORE_CMD_SKIP_MSG", settings.getLocale())}), fullPath});
        context.reporter.logWarning(firstSkipMsg);
        context.reporter.updateStatus(Messages.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", settings.getLocale(), new Object[]{Messages.INSTANCE.getMessage("ONLINE_RESTORE_CMD_SKIP_MSG", settings.getLocale())}), fullPath, -1);
        context.updateProgress(false, true, iReckonSize, iActualSize);
    }

    /**
     * Checks that the records form one chain. Each record after the first must name the previous
     * record's full backup job as its in-backup job or its backup job, and at most one record may
     * have the job Current in any letter case. For example, after a record with full job A, a
     * record with backup job B and in-backup job A passes, while one naming C in both fails. An
     * empty list is accepted.
     */
    public static boolean isSameBackupJob(ArrayList<RestoreFile> downloadList)
    {
        boolean result = true;
        String previousJob = "";
        int countFirst = 0;

        for(int i = 0; i < downloadList.size(); i ++)
        {
            RestoreFile rfile = (RestoreFile)downloadList.get(i);

            if(i != 0 && !previousJob.equals(rfile.getInBackupJob()) && !previousJob.equals(rfile.getBackupJob()))
            {
                result = false;
                break;
            }

            previousJob = rfile.getFullBackupJob();

            if("Current".toLowerCase().equals(rfile.getBackupJob().toLowerCase()))
            {
                if(countFirst != 0)
                {
                    result = false;
                    break;
                }
                countFirst ++;
            }
        }

        return result;
    }

    public void releaseProfile()
    {
        if(profile != null)
        {
            clearProfile();
        }
    }

    public boolean isRestoreStopped()
    {
        return context.restoreStopped;
    }

    /**
     * The temp name is the CRC32 of the file set name in UTF-16, in hex, plus the backup job, so
     * each job of one file set gets its own _restore_<hex>_<job>.tmp beside the target. Unlike
     * getTempFile, it hashes the set name rather than the target name.
     */
    public File getDeltaTempFile(String backupJob)
    {
        try
        {
            File parent = targetFile.getParentFile();
            CRC32 crc32 = new CRC32();
            crc32.update(fileSet.getName().getBytes("UTF-16"));
            String tmpName = Long.toHexString(crc32.getValue());
            tmpName = "_restore_" + tmpName + "_" + backupJob + ".tmp";

            return new File(parent, tmpName);
        }
        catch(UnsupportedEncodingException e)
        {
            RuntimeException re = new RuntimeException("[RestoreFileSEt.getDeltaTmp] UnsupportedEncodingException");
            re.initCause(e);
            throw re;
        }
    }

    public String getTargetPath()
    {
        return targetFile.getAbsolutePath();
    }

    public String getRestoreName()
    {
        return restorePath;
    }

    /**
     * Looks for a queued RestoreFileDownloadTask with this set's restore path; downloadAndRestore
     * polls it before queuing the delta task.
     */
    protected boolean hasPendingDownload()
    {
        for(Task task : context.taskManager.getTasks())
        {
            if(task instanceof RestoreFileDownloadTask)
            {
                if(((RestoreFileDownloadTask)task).getRestorePath().equals(restorePath))
                {
                    return true;
                }
            }            
        }

        return false;
    }

    public String getBackupJob()
    {
        return backupJob;
    }

    public String getFileSetName()
    {
        return fileSetName;
    }

    /**
     * Method to be override by sub class for message customization.
     */
    protected String getMessage(String code, String msg)
    {
        // FullFileRestorer reads its full-file label through this method, so an override changes
        // that log line.
        return Messages.INSTANCE.getMessage(code, settings.getLocale());
    }

    /**
     * Null paths fail. A Windows path starting with two backslashes passes only when
     * LocalFileUtil.getUncShare finds a share in it, and every other path passes.
     */
    private static boolean isValidPath(String path)
    {
        if (path == null) {
            return false;
        }

        if (SystemInfo.IS_WINDOWS && path.startsWith("\\\\")) {
            if (LocalFileUtil.getUncShare(path) == null) {
                return false;
            }
        }
        
        return true; 
    }    
}

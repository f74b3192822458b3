/*
 * Reads backup file entries from a source iterator, groups consecutive entries that share a client
 * path, checks and repairs each group, then hands entries out one group at a time. hasNext keeps
 * calling loadNextGroup. That method keeps one entry of read-ahead in lookahead, fills
 * pendingFiles with the next path's entries and sorts them. It drops extra directory entries and,
 * for plain files, runs checkDeltaPath, which deletes invalid, corrupt, orphaned or broken-link
 * entries through the backup file system. nextFile then uses up pendingFiles in LIFO or FIFO
 * order, and a new group loads only once that list is empty.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.util.FlushableIterator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.ListIterator;

public class FileBSetValidator implements EntryIterator, Iterator
{
    private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.FileBSetValidator.debug");
    /**
     * Debug tracing is on only when the system property equals "true", ignoring case. It is read
     * once when the class loads.
     */
    public static final boolean debug = "true".equalsIgnoreCase( debugProperty );

    /**
     * Becomes true at the start of every deletion attempt, before the removal is known to succeed.
     * setErrorFound also writes it directly.
     */
    private boolean modified = false;
   
    private String setDescription;
    private String sBackupJobId;
    private BackupFileChangeLog fileSet;
    private boolean directReport;
    private Logger3 log;
    private BackupFileSystem fileSystem;
    private Iterator backupIterator;
    /**
     * Filled only by addMessage for the wrappers to flush. reportError and reportInfo send
     * straight to the log and never add here.
     */
    private ArrayList reportedMessages = new ArrayList();
    /**
     * Entries of the current group: all share one client path and are sorted by
     * BackupFile2.comparer. Empty means the next hasNext must load a new group.
     */
    private ArrayList pendingFiles = new ArrayList();
    /**
     * First entry read from the source that belongs to the next group, or null when nothing is
     * buffered. loadNextGroup starts from it before reading the source again.
     */
    private BackupFile2 lookahead = null;
    /**
     * Whether the source iterator had any entry at construction. It never changes afterwards, so a
     * null or initially empty source makes hasNext false for good.
     */
    private boolean hasLookahead = false;
    private String prefix = "";
    /**
     * True makes nextFile return only the last entry of each group and drop the rest. False
     * returns every entry in order, tracked by readIndex.
     */
    private boolean lifo = true;
    /**
     * Position of the next entry to return in FIFO mode. It goes back to 0 when a group is used
     * up.
     */
    private int readIndex = 0;
    
    /**
     * A null backupIterator leaves hasLookahead false, which keeps loadNextGroup from ever
     * touching the iterator. setDescription becomes, for example, "Daily(42)" for name Daily and
     * id 42.
     */
    public FileBSetValidator(
            String setName,
            String setId,
            String sBackupJobId,
            boolean directReport,
            Logger3 log,
            BackupFileSystem fileSystem,
            Iterator backupIterator,
            String prefix,
            boolean lifo)
    {
        setDescription = setName + "(" + setId + ")";
        this.sBackupJobId = sBackupJobId;
        this.directReport = directReport;
        this.log = log;
        this.fileSystem = fileSystem;
        this.prefix = prefix;

        if(backupIterator != null)
        {
            this.backupIterator = backupIterator;
            hasLookahead = this.backupIterator.hasNext();
        }
        
        this.lifo = lifo;
    }
   
    /**
     * Empty hook. loadNextGroup calls it when the source runs out with nothing buffered and the
     * prefix is non-empty.
     */
    public void onJobEnd()
    {
    }
    
    /**
     * Checks one file's chain of full, partial, incremental and link entries in place. It removes
     * invalid entries and deletes from storage those with a bad checksum, orphaned archive,
     * compressed or type13 entries, and entries matching a link key. It reports missing, extra or
     * corrupted full entries, then stamps the last plain entry with the full entry's job, block
     * size and number. The return value is false when anything was reported or deleted. The
     * single-entry shortcuts below also return false.
     */
    public boolean checkDeltaPath(String sBackupJob, String sFullPath, ArrayList backupFileList) throws IOException
    {
        if(debug)
            System.out.println("[FileBSetValidator][CheckDeltaPath] Checking Path = " + sFullPath + " In BackupJob=" + sBackupJob);
        
        // No entries means nothing to check.
        if(backupFileList == null || backupFileList.isEmpty())
            return false;
        
        // A group whose first entry is a directory needs no chain check.
        BackupFile2 backupFileDir = (BackupFile2)backupFileList.get(0);
        if(backupFileDir.isDir())
            return true;
        
        String sExtraFullFileType = "";
        String sExtraFullFileBackupJob = "";
        String sFirstFile = "";
        boolean isFullFileFound = false;
        boolean isExtraFullFile = false;
        boolean isCorrupted = false;
        String sFullFileBackupJob = "";
        // Defaults carried to the stamping step at the end when no full or partial entry is kept.
        int nDbz = BackupDefaults.DEFAULT_BLOCK_SIZE;
        int nDno = 0;
        
        // A single remaining backup file is checked on its own
        if(backupFileList.size() == 1)
        {
            
            BackupFile2 singleFile = (BackupFile2)backupFileList.get(0);
            // Each branch here ends the check with false. A lone entry that is valid, has a usable
            // checksum and is neither full nor partial falls through to the general loop.
            if (!singleFile.isValid())
            {
                // Delete the "Incomplete" file unless it was backed up by the current job
                if (sBackupJobId == null || !(sBackupJobId.equals(singleFile.getJob())))
                {
                    String failTemplate = "DELETE_INCOMPLETE_FILE_TPLATE";
                    deleteBackupFile(singleFile, failTemplate);
                }

                // Remove the current "Incomplete" backup file from backupFileList
                backupFileList.remove(0);
                return false;
            }
            else if (singleFile.getChecksum() == -2L)
            {
                // Delete backup file with incorrect or missing checksum and remove it from backupFileList
                String failTemplate = "DELETE_INCORRECT_CHECKSUM_TPLATE";
                deleteBackupFile(singleFile, failTemplate);
                backupFileList.remove(0);
                return false;
            }
            else if(singleFile.isPartialFile() || singleFile.isFullBackup())
            {
                BackupFile2 singleFileCopy = singleFile.copyObject();
                singleFileCopy.setFullBackupJob(singleFileCopy.getJob());  // The copy points to itself as its full backup file
                // Example: a lone full entry from job A ends up as a copy whose full backup job is
                // A.
                backupFileList.set(0, singleFileCopy);
                return false;
            }
        }

        // Collects one link entry for the first full or partial entry and one for each link or
        // incremental entry. Its entries drive the broken-link pass below.
        PendingLinkList fileLinkList = new PendingLinkList();
        
        // The index only advances when the current file is kept
        for(int j = 0; j < backupFileList.size(); )
        {
            BackupFile2 backupFile = (BackupFile2)backupFileList.get(j);
            // Here invalid entries are only dropped from the list. Unlike the single-entry case,
            // they are not deleted from storage.
            if (!backupFile.isValid())
            {
                // Remove the "Incomplete" file from backupFileList
                backupFileList.remove(j);
                continue;
            }
            else if (backupFile.getChecksum() == -2L)
            {
                // A corrupt full or partial entry is remembered, so the group is reported as
                // corrupted after the loop.
                if (backupFile.isPartialFile() || backupFile.isFullBackup())
                    isCorrupted = true;

                // Delete backup file with incorrect or missing checksum and remove it from backupFileList
                String failTemplate = "DELETE_INCORRECT_CHECKSUM_TPLATE";
                deleteBackupFile(backupFile, failTemplate);
                backupFileList.remove(j);
                continue;
            }
            else
            {
                // Overwritten for each kept entry, so after the loop it holds the path of the last
                // kept entry. It is "" when that entry has no file.
                sFirstFile = backupFile.getFile() == null ? "" : backupFile.getFile().getPath();
            }

            if(backupFile.isPartialFile() || backupFile.isFullBackup())
            {
                // A second full or partial entry marks the group as having an extra full file, and
                // from then on full entries get no link entries. The job, block size and number
                // below still take the latest full or partial entry.
                if(isFullFileFound)
                {
                    isExtraFullFile = true;
                    sExtraFullFileType = backupFile.getTypeName();
                    sExtraFullFileBackupJob = backupFile.getFullBackupJob();
                }
                
                if(!isExtraFullFile)
                {
                    PathKey key = new PathKey(backupFile.getJobValue());
                    LinkEntry fileLink = new LinkEntry(this, key, null, null, null, false, backupFile.getTypeName());
                    fileLinkList.addEntry(fileLink);
                    isFullFileFound = true;
                }
                
                sFullFileBackupJob = backupFile.getJob();
                nDbz = backupFile.getDbz();
                nDno = backupFile.getDno();
            }
            else if(backupFile.isLinkType() || backupFile.isIncrementalOrDiff())
            {
                // Link and incremental entries record both their own job and the job of the full
                // backup they depend on.
                PathKey key = new PathKey(backupFile.getJobValue());
                PathKey fullJobKey = new PathKey(backupFile.getFullBackupJobValue());
                LinkEntry fileLink = new LinkEntry(this, key, fullJobKey, null, null, false, backupFile.getTypeName());
                fileLinkList.addEntry(fileLink);
            }
            j++;
        }

        boolean success = true;
        
        {
            // All three checks run, so one group can produce several messages. Each message uses
            // the last kept entry's path as its first argument.
            if(isCorrupted)
            {                        
                Object[] args = new Object[] {sFirstFile, sBackupJob, sFullPath};
                reportError(new ValidationMessage("CORRUPTED_FULL_FILE_TPLATE", args));
    
                success = false;
            }
            
            if(!isFullFileFound)
            {                        
                Object[] args = new Object[] {sFirstFile, sBackupJob, sFullPath};
                reportError(new ValidationMessage("NO_FULL_FILE_TPLATE", args));
    
                success = false;
            }
            
            if(isExtraFullFile)
            {                        
                Object[] args = new Object[] {sFirstFile, sBackupJob, sFullPath, sExtraFullFileType, sExtraFullFileBackupJob};
                reportError(new ValidationMessage("EXTRA_FULL_FILE_TPLATE", args));
    
                success = false;
            }
            
            String sBrokenLinkTemplate = "BROKEN_LINK_DELTA_TPLATE";
            String sDeleteReasonTemplate = "DELETE_ORPHAN_CHECKSUM_REASON_TPLATE";
            ArrayList incrementalLinks = new ArrayList(fileLinkList.getEntries());
            // A ListIterator lets entries be removed in place with it.remove(). After next(),
            // nextIndex() points at the entry that follows the current one.
            ListIterator it = backupFileList.listIterator();
            
            while(it != null && it.hasNext())
            {
                BackupFile2 backupFile = (BackupFile2)it.next();
                // An archive or compressed entry must be followed directly by a plain entry from
                // the same job or from its full backup job. Otherwise it is deleted as an orphan.
                // Example: [archive job B, incremental job B] keeps the archive, but an archive at
                // the end of the list or before another archive is deleted.
                if(backupFile.isArchiveType() || backupFile.isCompressedType())
                {
                    if(it.nextIndex() >= backupFileList.size())
                    {
                        deleteBackupFile(backupFile, sDeleteReasonTemplate);
                        success = false;
                        it.remove();
                        continue;
                    }    
    
                    BackupFile2 nextFile = (BackupFile2)backupFileList.get(it.nextIndex());
                    if(!(nextFile.isArchiveType() || nextFile.isCompressedType())
                    && (nextFile.getJob().equals(backupFile.getJob()) || nextFile.getJob().equals(backupFile.getFullBackupJob())))
                        ;
                    else
                    {
                        deleteBackupFile(backupFile, sDeleteReasonTemplate);
                        success = false;
                        it.remove();
                        continue;
                    }
                }

                // Type13 entries follow the same rule: the next entry must not be type13 and must
                // share the job or the full backup job.
                if(backupFile.isType13())
                {
                    if(it.nextIndex() >= backupFileList.size())
                    {
                        deleteBackupFile(backupFile, sDeleteReasonTemplate);
                        success = false;
                        it.remove();
                        continue;
                    }    
    
                    BackupFile2 nextFile = (BackupFile2)backupFileList.get(it.nextIndex());
                    if(!nextFile.isType13() &&
                        (nextFile.getJob().equals(backupFile.getJob()) || nextFile.getJob().equals(backupFile.getFullBackupJob())))
                        ;
                    else
                    {
                        deleteBackupFile(backupFile, sDeleteReasonTemplate);
                        success = false;
                        it.remove();
                        continue;
                    }
                }
                
                // An entry whose job value equals the link key value of any collected link entry
                // is deleted as a broken link.
                for(int i = 0; i < incrementalLinks.size(); i++)
                {
                    LinkEntry linkEntry = (LinkEntry)incrementalLinks.get(i);
                    PathKey linkD = (PathKey)linkEntry.getLinkKey();
                    if(backupFile.getJobValue() == linkD.getValue())
                    {
                        deleteBackupFile(backupFile, sBrokenLinkTemplate);
                        success = false;
                        it.remove();
                    }
                }
            }
        }
        
        // Trailing archive entries are taken off pendingFiles, and the method returns early if
        // nothing else remains. The last plain entry is then replaced by a copy carrying the last
        // full entry's number, job and block size. This reads pendingFiles but writes
        // backupFileList, so both must be the same list, as they are when loadNextGroup calls it.
        // Example: [full A, incremental B, archive B] ends as [full A, incremental B copy with
        // full backup job A].
        if(pendingFiles.size() > 0)
        {
            int nIndex = pendingFiles.size() - 1;
            BackupFile2 backupFileTemp = (BackupFile2)pendingFiles.get(nIndex);
            
            while(backupFileTemp.isArchiveType())
            {
                pendingFiles.remove(backupFileTemp);
                if(pendingFiles.isEmpty())
                    return success;
                nIndex = pendingFiles.size()-1;
                backupFileTemp = (BackupFile2)pendingFiles.get(nIndex);
            }
            
            BackupFile2 save = backupFileTemp.copyObject();
            backupFileList.set(nIndex, save);
            save.setDno(nDno);
            save.setFullBackupJob(sFullFileBackupJob);
            save.setDbz(nDbz);
        }
        
        return success;
    }

    /**
     * Announces the deletion before trying it, then removes the entry through the backup file
     * system. Any failure, including a false result, comes back as an IOException naming the
     * entry's paths and jobs.
     */
    public void deleteBackupFile(BackupFile2 backupFile, String reason) throws IOException
    {
        // Fills an empty root dir from the backup file system before getFile is read below.
        if("".equals(backupFile.getRootDir()))
            backupFile.setRootDir(this.getRootPath());
        
        // Set before the entry is checked or removed, so it stays true even when the deletion then
        // fails.
        modified = true;

        File sServerFile = backupFile.getFile();
        if(sServerFile == null)
            throw new IOException("[FileBSetValidator.deleteBackupFile] Unable to delete backup file, " + " sServerPath=null");
        
        String serverPath = sServerFile.getPath();
        
        String sInBackupJob = backupFile.getInBackupJob();
        String sClientPath = backupFile.getClientPath();
        String type = backupFile.getTypeName();
        String byJob = backupFile.getJob();
        
        Object[] args = new Object[] {reason, serverPath, setDescription, sInBackupJob, sClientPath, type, byJob};

        // directReport decides how the notice goes out: as an error through reportError, or as an
        // info message that also carries the set id through reportInfo.
        if(directReport)
        {
            reportError(new ValidationMessage("DELETING_FILE_TPLATE", args));
        }
        else
        {
            reportInfo(new ValidationMessage("DELETING_FILE_TPLATE", args,getSetId(),""));
        }

        boolean success = false;
        try
        {
            success = removeBackupFile(sInBackupJob, backupFile);
        }
        catch(Exception e)
        {
            // Any exception from the file system, checked or not, is rethrown as an IOException
            // carrying only its message.
            throw new IOException("Fail to delete " + backupFile.getClientPath() + " BackupJob=" + backupFile.getJob() + " during validation, reason ="+e.getMessage());
        }
        if(!success)
            throw new IOException("[FileBSetValidator.deleteBackupFile] Unable to delete backup file, "
                + " sServerPath='" + serverPath + "'"
                + " sInBackupJob='" + sInBackupJob + "'"
                + " sFullPath='" + sClientPath + "'"
                + " sType='" + type + "'"
                + " sBackupByJob='" + byJob + "'");
    }
    
    /**
     * Deletes through the backup file system, passing fileSet and false as the last two arguments.
     * The result says whether the entry was removed.
     */
    public boolean removeBackupFile(String sInBackupJob, BackupFile2 backupFile) throws IOException
    {
        return fileSystem.deleteBackupFile(sInBackupJob, backupFile, fileSet,false);
    }
    
    @Override
    public void remove()
    {
        // Without a source iterator there is nothing to remove from.
        if(backupIterator == null)
            return;
        
        backupIterator.remove();
    }

    /**
     * hasNext first makes sure a group is loaded, and null comes back when no group remains.
     * Example: in LIFO mode, group [a, b, c] returns c and drops a and b. In FIFO mode, three
     * calls return a, b and c, and the third clears the list and resets readIndex to 0.
     */
    public BackupFile2 nextFile()
    {
        if (!hasNext() || pendingFiles.size() == 0)
            return null;
        
        BackupFile2 retVal = null;
        if(lifo)
        {
            retVal = (BackupFile2)pendingFiles.get(pendingFiles.size()-1);
            pendingFiles.clear();
        }
        else
        {
            retVal = (BackupFile2)pendingFiles.get(readIndex);
            readIndex++;
            if(readIndex == pendingFiles.size())
            {
                readIndex = 0;
                pendingFiles.clear();
            }
        }
                
        if(debug)
        {
            System.out.println(
                "[FileBSetValidator.next]" +
                " Full Path = '" + retVal.getClientPath() + "'" +
                ", type = '" + retVal.getTypeName() + "'" +
                ", backup by job = '" + retVal.getJob() + "'" +
                ", in backup job = '" + retVal.getInBackupJob() + "'"
                ); 
        }

        return retVal;
    }
    
    // Returns null when the next group has been loaded and must be checked again
    private Boolean loadNextGroup()
    {
        // hasLookahead is fixed at construction, so a source that started empty ends iteration
        // here without touching the iterator.
        if(!hasLookahead)
            return Boolean.FALSE;

        // A group that nextFile has not fully used is still on offer, so no new group is read.
        if (!pendingFiles.isEmpty())
            return Boolean.TRUE;

        String fullPath = "";
        String sInBackupJob = "";
        boolean isDir = false;
        boolean isSecuredFile = false;
        
        BackupFile2 file = lookahead;

        try
        {
            // Clearing the field before use makes sure the buffered entry starts exactly one
            // group.
            lookahead = null;

            if (file == null)
            {
                // Source exhausted with nothing buffered: iteration ends, and onJobEnd runs only
                // when a prefix is set.
                if(!backupIterator.hasNext())
                {
                    if(prefix != null && prefix.length() > 0)
                        onJobEnd();
                    
                    return Boolean.FALSE;
                }
                file = (BackupFile2)backupIterator.next();
            }

            fullPath = file.getClientPath();
            sInBackupJob = file.getInBackupJob();
            // Directory status comes from the first entry only. Encrypted status can also be set
            // by any later entry with the same path.
            if(file.isDir())
                isDir = true;
            else if(file.isEncryptedType())
                isSecuredFile = true;

            pendingFiles.add(file);

            // Pulls entries while they share the first entry's client path. The first entry with
            // another path stays in lookahead and starts the next group, and running out leaves
            // lookahead null.
            while (backupIterator.hasNext())
            {
                lookahead = (BackupFile2)backupIterator.next();
                if(fullPath.equals(lookahead.getClientPath()))
                {
                    if(lookahead.isEncryptedType())
                        isSecuredFile = true;
                    
                    pendingFiles.add(lookahead);
                    lookahead = null;
                }
                else
                {
                    break;
                }
            }
            
            // Sorting puts the entry that LIFO mode returns at the end of the list.
            Collections.sort(pendingFiles, BackupFile2.comparer);
            
            // For a directory with several entries, only the last after sorting is kept and the
            // others are deleted as extra full entries. The finally block leaves just that entry
            // in the list even if a deletion throws.
            if(isDir && pendingFiles.size() > 1)
            {
                BackupFile2 save = (BackupFile2)pendingFiles.remove(pendingFiles.size() - 1);
                try
                {
                    for(Iterator it = pendingFiles.iterator(); it.hasNext();)
                    {
                        BackupFile2 delFile = (BackupFile2)it.next();
                        deleteBackupFile(delFile, "EXTRA_FULL_FILE_TPLATE");
                    }
                }
                finally
                {
                    pendingFiles.clear();
                    pendingFiles.add(save);
                }
            }
            
            if(pendingFiles.size() > 0)
            {
                // Only plain, unencrypted files get the chain check, which may delete, remove or
                // replace entries in pendingFiles.
                if(!isSecuredFile && !isDir)
                {
                    checkDeltaPath(sInBackupJob, fullPath, pendingFiles);
                }
            }
        }
        catch (IOException e)
        {
            // If an error occurs during the validation, stop validating the file
            // and mark its last non-archive entry as incomplete.
            log.error(e.getMessage());
            
            // Example: [full A, incremental B, archive B] becomes [full A, incremental B], with
            // incremental B marked incomplete.
            if(pendingFiles.size() > 0)
            {
                BackupFile2 tmpFile = (BackupFile2)pendingFiles.get(pendingFiles.size()-1);
                while(tmpFile.isArchiveType())
                {
                    pendingFiles.remove(tmpFile);
                    if(pendingFiles.size() == 0)
                        break;
                    tmpFile = (BackupFile2)pendingFiles.get(pendingFiles.size()-1);
                }
                tmpFile.setComplete(false);
            }

            // Returning null after an error lets hasNext go on to hand out whatever remains of the
            // group.
            return null;
        }
        
        // null makes hasNext call again. If the checks emptied the group, the next call loads
        // another group; otherwise it returns true.
        return null;
    }

    @Override
    public boolean hasNext()
    {
        // Loops because loadNextGroup returns null whenever it has just built or repaired a group.
        // Each pass either loads one more group or gives a definite answer.
        Boolean result = null;
        while(result == null)
            result = loadNextGroup();

        return result.booleanValue();
    }
    
    @Override
    public void flushMessages()
    {
        // Only forwards to a flushable source. The BSetValidator wrappers send the entries of
        // reportedMessages, not this method.
        if(backupIterator instanceof FlushableIterator)
            ((FlushableIterator)backupIterator).flushMessages();
    }
    
    /**
     * Writes the same flag that deleteBackupFile sets.
     */
    public void setErrorFound(boolean errorFound)
    {
        this.modified = errorFound;
    }

    public Logger3 getLog()
    {
        return log;
    }

    public String getPrefix()
    {
        return prefix;
    }

    public ArrayList getPendingFiles()
    {
        // Returns the list itself rather than a copy, so wrappers read the current group as it
        // stands.
        return pendingFiles;
    }
    
    public boolean hasLookahead()
    {
        return hasLookahead;
    }
    
    public ArrayList getReportedMessages()
    {
        return reportedMessages;
    }
    
    public void addMessage(ValidationMessage tm)
    {
        reportedMessages.add(tm);
    }
    
    public String getRootPath()
    {
        return fileSystem.getRootDirectory().getAbsolutePath();
    }

    public String getSetId()
    {
        return fileSystem.getResourceId();
    }
    
    public String getSetName()
    {
        return fileSystem.getBackupSetId();
    }

    public String getBackupJobId()
    {
        return sBackupJobId;
    }
    
    /**
     * Looks up a backup file in the file system using fixed arguments plus this validator's prefix
     * and job id. MSSQLBSetValidator uses it to find its database entry.
     */
    public BackupFile2 getCurrentFile() throws BackupException2, BackupFileException
    {
        return fileSystem.findBackupFile("Current", getPrefix(), "T", getBackupJobId());
    }
    
    /**
     * Sends the message with the set's resource id and backup set id as an info event when the log
     * is an event source. Otherwise it goes through log.error.
     */
    protected void reportError(Object template)
    {
        if(log instanceof FileValidatorEventSource)
        {
            String sResourceId = getSetId();
            String sResourceName = getSetName();
            ((FileValidatorEventSource)log).fireInfoEvent(template, sResourceId, sResourceName);
        }
        else
            log.error(template);
    }

    /**
     * Same routing as reportError, but as a system info event or through log.info.
     */
    protected void reportInfo(Object template)
    {
        if(log instanceof FileValidatorEventSource)
        {
            String sResourceId = getSetId();
            String sResourceName = getSetName();
            ((FileValidatorEventSource)log).fireSystemInfoEvent(template, sResourceId, sResourceName);
        }
        else
            log.info(template);
    }

    @Override
    public Object next()
    {
        return nextFile();
    }

}

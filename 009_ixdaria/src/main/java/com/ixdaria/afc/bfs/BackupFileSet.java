/*
 * Collects backup files into four lists and derives a FileStatistics summary from them. addFile
 * and addLatestOrOlderFile route a file by whether getInBackupJob returns "Current". addFile puts
 * it in current or other files, and addLatestOrOlderFile puts it in latest or older files; the
 * direct add methods skip that test. getSummary adds current and other files and subtracts latest
 * and older files, so the totals depend on which list each file was put in. replaceFile,
 * moveFullBackupFilesFirst and orderLatestFiles change entries in place; removed files and
 * exceptions are only stored for callers.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class BackupFileSet extends FileStatistics
{
    /**
     * Each list starts with room for 64 entries and grows as needed; see getSummary for which
     * lists add to the totals and which subtract from them.
     */
    private ArrayList<BackupFile> currentFiles = new ArrayList<BackupFile>(64);  
    private ArrayList<BackupFile> latestFiles = new ArrayList<BackupFile>(64);
    private ArrayList<BackupFile> otherFiles = new ArrayList<BackupFile>(64);
    private ArrayList<BackupFile> olderFiles = new ArrayList<BackupFile>(64);
    /**
     * Both default to an empty string, so the getters return non-null until a setter stores null.
     */
    private String backupJob = "";
    private String location = "";
    
    /**
     * Removed files and exceptions take no part in getSummary.
     */
    private ArrayList<BackupFile> removedFiles = new ArrayList<BackupFile>(64);
    private ArrayList<Exception> exceptions = new ArrayList<Exception>(64);
    
    public BackupFileSet()
    {
    }
    
    /**
     * The test matches the exact, case-sensitive text "Current"; any other value, null included,
     * sends the file to otherFiles. A null file throws NullPointerException.
     */
    public void addFile(BackupFile file)
    {
        if ("Current".equals(file.getInBackupJob()))
        {
            this.currentFiles.add(file);   // snapshot file
        }
        else
        {
            this.otherFiles.add(file); 
        }
    }
    
    /**
     * Uses the same test as addFile, but a match goes to latestFiles and the rest go to
     * olderFiles, which getSummary subtracts instead of adding.
     */
    public void addLatestOrOlderFile(BackupFile file)
    {
        if ("Current".equals(file.getInBackupJob()))
        {
            this.latestFiles.add(file);    // latest file
        }
        else
        {
            this.olderFiles.add(file); 
        }
    }
    
    public void addCurrentFile(BackupFile file)
    {
        this.currentFiles.add(file);    
    }
    
    public void addLatestFile(BackupFile file)
    {
        this.latestFiles.add(file);    
    }
    
    public void addOtherFile(BackupFile file)
    {
        this.otherFiles.add(file);    
    }

    public void addRemovedFile(BackupFile file)
    {
        this.removedFiles.add(file);
    }
    
    public void addOlderFile(BackupFile file)
    {
        this.olderFiles.add(file);
    }
    
    /**
     * Returns the internal list itself, not a copy, so a caller's additions or removals change
     * this set and every later summary.
     */
    public List<BackupFile> getCurrentFiles()
    {
        return this.currentFiles;
    }
    
    public List<BackupFile> getLatestFiles()
    {
        return this.latestFiles;
    }
    
    public List<BackupFile> getOtherFiles()
    {
        return this.otherFiles;
    }
    
    public List<BackupFile> getOlderFiles()
    {
        return this.olderFiles;
    }
    
    public List<BackupFile> getRemovedFiles()
    {
        return this.removedFiles;
    }
    
    /**
     * Builds the totals in four passes. Example: two current files of 100 bytes and one latest
     * file of 100 bytes give currentFileCount 1, currentFileSize 100 and totalFileCount 1. Older
     * files lower only the older count and sizes, so the total still includes them.
     */
    public FileStatistics getSummary()
    {
        // NOTE: link files are counted with a fixed size of 1536 bytes
        FileStatistics sum = new FileStatistics();

        // all those are current/snapshot files
        for (BackupFile file: this.currentFiles)
        {
            sum.currentFileCount += 1;
            sum.totalFileCount += 1;

            if (file.isLinkFile() || file.isLinkChecksumFile())
            {
                sum.currentFileSize += 1536L;
                sum.currentOriginalFileSize += 1536L;    // treat original size = file size
                sum.totalFileSize += 1536L;  
                
                // Job counters skip files whose backup job equals 1970-01-01-00-00-00; every other
                // job, null included, is counted.
                if (!"1970-01-01-00-00-00".equals(file.getBackupJob()))
                {
                    sum.jobFileCount += 1;
                    sum.jobFileSize += 1536L;
                }
            }
            else
            {
                sum.currentFileSize += file.getFileSize();
                sum.currentOriginalFileSize += file.getOriginalFileSize();  
                sum.totalFileSize += file.getFileSize();   
                
                if (!"1970-01-01-00-00-00".equals(file.getBackupJob()))
                {
                    sum.jobFileCount += 1;
                    sum.jobFileSize += file.getFileSize();
                }
            }
        }
        
        // latest files are subtracted from the current totals
        for (BackupFile file: this.latestFiles)
        {
            sum.currentFileCount -= 1;
            sum.totalFileCount -= 1;

            if (file.isLinkFile() || file.isLinkChecksumFile())
            {
                sum.currentFileSize -= 1536L;
                sum.currentOriginalFileSize -= 1536L;   // treat original size = file size
                sum.totalFileSize -= 1536L;   
                
                // A latest file that is also in otherFiles, matched by contains through
                // BackupFile.equals, keeps the job count and size that the other-files pass adds
                // for it.
                if (!"1970-01-01-00-00-00".equals(file.getBackupJob()) && !this.otherFiles.contains(file))
                {
                    sum.jobFileCount -= 1;
                    sum.jobFileSize -= 1536L;
                }
            }
            else
            {
                sum.currentFileSize -= file.getFileSize(); 
                sum.currentOriginalFileSize -= file.getOriginalFileSize();  
                sum.totalFileSize -= file.getFileSize();   
                
                if (!"1970-01-01-00-00-00".equals(file.getBackupJob()) && !this.otherFiles.contains(file))
                {
                    sum.jobFileCount -= 1;
                    sum.jobFileSize -= file.getFileSize();
                } 
            }
        }        
        
        // these are files in older backup jobs
        for (BackupFile file: this.otherFiles)
        {
            sum.olderFileCount += 1;    
            sum.totalFileCount += 1;

            if (file.isLinkFile() || file.isLinkChecksumFile())
            {
                sum.olderFileSize += 1536L;
                sum.olderOriginalFileSize += 1536L;   // treat original size = file size
                sum.totalFileSize += 1536L;   
                
                if (!"1970-01-01-00-00-00".equals(file.getBackupJob()))
                {
                    sum.jobFileCount += 1;
                    sum.jobFileSize += 1536L;
                }  
            }
            else
            {
                sum.olderFileSize += file.getFileSize();   
                sum.olderOriginalFileSize += file.getOriginalFileSize(); 
                sum.totalFileSize += file.getFileSize();   
                
                if (!"1970-01-01-00-00-00".equals(file.getBackupJob()))
                {
                    sum.jobFileCount += 1;
                    sum.jobFileSize += file.getFileSize();
                }  
            }
        }   
        
        // older files are subtracted from the older-job totals
        for (BackupFile file: this.olderFiles)
        {
            // Unlike the other passes, this one leaves totalFileCount, totalFileSize and the job
            // counters unchanged.
            sum.olderFileCount -= 1;    

            if (file.isLinkFile() || file.isLinkChecksumFile())
            {
                sum.olderFileSize -= 1536L;
                sum.olderOriginalFileSize -= 1536L;   // treat original size = file size
            }
            else
            {
                sum.olderFileSize -= file.getFileSize();   
                sum.olderOriginalFileSize -= file.getOriginalFileSize(); 
            }      
        }   
           
        return sum;
    }

    public String getBackupJob()
    {
        return this.backupJob;
    }
   
    public void setBackupJob(String backupJob)
    {
        this.backupJob = backupJob;
    }
    
    public String getLocation()
    {
        return this.location;
    }
   
    public void setLocation(String location)
    {
        this.location = location;
    } 
    
    /**
     * Each full backup file, or link to one, found after index 0 is swapped with whatever is at
     * index 0 at that moment. Example: with full files at indexes 2 and 4, the file from index 2
     * moves to the front, then the file from index 4 swaps with it, so it ends first and the other
     * ends at index 4.
     */
    public void moveFullBackupFilesFirst()
    {
        // move full backup files (or links to full backup files) to the front of the latest files
        BackupFile f;
        for (int i = 0; i < this.latestFiles.size(); i++)
        {
            f = this.latestFiles.get(i);
            if ((f.isFullBackupFile() || f.isLink2Full()) && i > 0)
            {
                // found it
                // swap them
                BackupFile firstChunk = this.latestFiles.get(0);
                this.latestFiles.set(0, f);
                this.latestFiles.set(i, firstChunk);
            }
        }           
    }
    
    /**
     * Returns the live list, so callers see and can change the collected exceptions.
     */
    public ArrayList<Exception> getExceptions()
    {
        return this.exceptions;
    }
    
    public void addException(Exception e)
    {
        this.exceptions.add(e);
    }
    
    /**
     * A null collection throws NullPointerException from addAll.
     */
    public void addExceptions(Collection<Exception> exceptions)
    {
        this.exceptions.addAll(exceptions);
    }

    /**
     * Replaces the file with the same full path in every list of this object.
     * @param f
     */
    public void replaceFile(BackupFile f)
    {
        replaceInList(this.currentFiles, f);
        replaceInList(this.latestFiles, f);
        replaceInList(this.otherFiles, f);
        replaceInList(this.olderFiles, f);
    }
    
    /**
     * Replaces only the first entry with a matching full path. It is removed through the iterator
     * and f is appended at the end, so the replaced file changes position. The break is needed
     * because, after list.add, the next iterator call would throw ConcurrentModificationException.
     */
    private static void replaceInList(List<BackupFile> list, BackupFile f)
    {
        // A null or empty list, or a null file, leaves the list unchanged.
        if (list == null || list.isEmpty() || f == null)
        {
            return;
        }
        
        Iterator<BackupFile> i = list.iterator();
        while (i.hasNext())
        {
           if (StringUtil.isEqual(i.next().getFullPath(), f.getFullPath()))
           {
               i.remove();
               list.add(f);
               break;
           }
        }
    }
    
    /**
     * Walks forward and swaps each non-checksum file with its predecessor when both have the same
     * backup job. Example: A, B, C of one job, none of them checksum files: index 1 gives B, A, C
     * and index 2 gives B, C, A. Checksum pair, delta checksum and link checksum files are skipped
     * on their own turn, but the file after them can still swap with them.
     */
    public void orderLatestFiles()
    {
        // move each non-checksum file ahead of the preceding file
        // if both are in the same backup job
        BackupFile f;
        BackupFile ref;
        for (int i = 0; i < this.latestFiles.size(); i++)
        {
            f = this.latestFiles.get(i);
            if (f.isChecksumPairFile() || f.isDeltaChecksumFile() || f.isLinkChecksumFile() || 
                i - 1 < 0)
            {
                continue;
            }
            
            ref = this.latestFiles.get(i - 1);
            if (f.getBackupJob().equals(ref.getBackupJob()))
            {
                // swap them 
                this.latestFiles.set(i, ref);
                this.latestFiles.set(i - 1, f);
            }
        }           
    }
}

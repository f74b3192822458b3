/*
 * Writes a restore listing as XML: a ROOT element holding one self-closing F element per backup
 * file or directory, with INFO and ERROR elements for notes and failures. generateXml opens a
 * temporary B-tree table, then listBackupFiles walks the backup file system depth first through
 * iterateFiles, filters each entry with the restore request and hands matches to writeFile.
 * writeFile decides how each record is written: directories are de-duplicated through the table,
 * unmerged deltas are expanded into their whole chain by getDeltaChain and writeDeltaChain, and
 * followed symbolic links pull in their targets. The table and the static recordCount are shared
 * by all these steps for one run, and cancel stops the walk between entries.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.FlagSet;
import com.ixdaria.afc.bfs.IRestoreConstants;
import com.ixdaria.afc.bfs.BackupFileSearchResult; // PagedBackupFileResult: the built page of a listing (same (files, total) form)
import com.ixdaria.afc.bfs.RestoreFileRequest;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.microsoft.MssqlBackupManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.VssDiffIncConstants;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the settings of one listing run; the instance fields are set once by the constructor,
 * while most writing helpers are static and receive the source, writer and flags as parameters so
 * they can call each other recursively.
 */
public abstract class RestoreXmlWriter implements IRestoreXml
{
    /**
     * Debug output to standard out is switched on only when this system property equals "true" in
     * any letter case; any other value or an absent property leaves it off.
     */
    private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.RestoreXML.debug");
    private static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);

    /**
     * Static, so one counter serves every instance; it counts inserts into the parents table from
     * both directory and symlink de-duplication and is reset to zero at the start of generateXml.
     */
    protected static int recordCount = 0;

    protected BackupFileSystem source;
    protected String rootPath;
    protected String jobName;
    protected String rightAfterJob;
    protected String separator;
    protected Writer writer;
    /**
     * Supplies the filter, path selection, merge-delta and follow-link settings and the restore
     * view used throughout the walk.
     */
    protected RestoreFileRequest restoreContext;
    protected boolean encrypt;
    protected boolean compress;
    protected boolean includeVss;
    protected boolean checksumEnabled;
    /**
     * Read at the start of each listBackupFiles call and before each child, so cancel takes effect
     * at the next entry rather than mid-record.
     */
    protected boolean cancelled = false;

    protected File dbDir;
    /**
     * Sorted once in the constructor and passed unchanged to every writeFile call; stays null when
     * no source is given.
     */
    protected List<String> backupJobs;

    protected boolean escapeFileSystemObject;

    /**
     * Puts jobs starting with "P" before jobs starting with "V" and orders all other pairs by
     * String.compareTo; for example "P9" against "V1" gives -1, while "A2" against "V1" falls
     * through to natural order and also gives a negative value.
     */
    public static final Comparator<String> STRING_ORDER = new Comparator<String>()
    {
        public int compare(String pLeft, String pRight)
        {
            // 'P' jobs sort before 'V' jobs, the rest in natural order
            if      (pLeft.startsWith("P")  &&  pRight.startsWith("V")) return -1;
            else if (pLeft.startsWith("V")  &&  pRight.startsWith("P")) return  1;
            else                                                        return pLeft.compareTo(pRight);
        }
    };

    /**
     * Only stores its arguments; the one piece of work is fetching the job list from the source
     * and sorting it in place with BfsConstants.stringOrder, not with STRING_ORDER below.
     */
    public RestoreXmlWriter(BackupFileSystem pSource, String pRootPath, String pJob, String pRightAfterJob,
                            String pSeparator, Writer pWriter, boolean pEncrypt, boolean pCompress, boolean pIncludeVss,
                            File pDbDir, boolean pEscapeFileSystemObject, boolean pChecksumEnabled, RestoreFileRequest pAf)
    {
        source          = pSource;
        rootPath        = pRootPath;
        jobName         = pJob;
        rightAfterJob   = pRightAfterJob;
        separator       = pSeparator;
        writer          = pWriter;
        restoreContext  = pAf;
        encrypt         = pEncrypt;
        compress        = pCompress;
        includeVss      = pIncludeVss;
        dbDir           = pDbDir;
        backupJobs      = null;
        escapeFileSystemObject = pEscapeFileSystemObject;
        checksumEnabled = pChecksumEnabled;
        
        // With a null source the job list stays null and nothing is fetched.
        if (pSource != null)
        {
            backupJobs = pSource.getBackupJobs();
            Collections.sort(backupJobs, BfsConstants.stringOrder);
        }
    }

    /**
     * Sets a flag only; the walk notices it at its next check, and the end tag is still written
     * because generateXml closes the root in its finally block.
     */
    public void cancel()
    {
        cancelled = true;
    }

    /**
     * Drives one listing run; the root tag is written before anything else and the end tag in a
     * finally block, so the output is a closed ROOT element even after an error.
     */
    public void generateXml() throws IOException
   {
        String sParent = "";
        String sJob = "";
        
        writeStartTag(writer);
        try
        {
            // The table records directory paths and symlink keys already written, so repeated
            // entries from different jobs or from followed links produce one record; it is deleted
            // after the walk whether or not it fails.
            BlockDB2 parentsDb = openParentsDb();
            try
            {
                // Reset before the walk so the commit interval counts from this run's first
                // insert.
                recordCount = 0;
                // Both strings are empty here, so the top call lists the root path "" and builds
                // no relative child paths.
                listBackupFiles(sParent, parentsDb, sJob, rightAfterJob);
            }
            finally { parentsDb.deleteTable(); }
        }
        catch (Exception e)
        {
            // An exception without a message falls back to its class name, which is then used as
            // both the path and the reason of the ERROR element.
            String sRealAppAbsolutePath = e.getMessage();
            if (sRealAppAbsolutePath == null)
                sRealAppAbsolutePath = e.getClass().getName();
            
            writeErrorTag(writer,  sRealAppAbsolutePath, sRealAppAbsolutePath);
            // The error is rethrown after being written, so the caller sees the failure as well as
            // the ERROR element in the output.
            throw e;
        }
        finally { writeEndTag(writer); }
    }
    /**
     * Recursive walk of one folder: parentPath is the path records are named under and
     * sParent2List the path actually listed; at the top level sParent2List is empty and the listed
     * path is parentPath itself.
     */
    protected void listBackupFiles(String parentPath, BlockDB2 parentsDb, String sParent2List, String rightAfterJob)
            throws IOException
    {
        if (cancelled)
            return;

        // When sParent2List is empty the listed folder is parentPath and records get no parent
        // path; when it is set, for instance after following a directory link, the link target is
        // listed while children are named under parentPath.
        String sPath2List = sParent2List.length() > 0 ? sParent2List : parentPath;
        String sParentPath = sParent2List.length() > 0 ? parentPath : "";

        restoreContext.getFilter();
        // Iteration honours the restore view: the ALL view lists every version, other views list
        // as of rightAfterJob.
        Iterator iterator = iterateFiles(source, restoreContext, sPath2List, rightAfterJob);

        try
        {
            for (; iterator.hasNext(); )
            {
                if (cancelled)
                    return;

                BackupFile child = (BackupFile)iterator.next();

                // Checksum companion files, link checksum files and delta configuration files are
                // never written as records of their own.
                if (child.isChecksumPairFile() || child.isLinkChecksumFile() || child.isDeltaConfigFile())
                    continue;

                if (debugEnabled)
                {
                    String sMessage = "[RestoreXML.listBackupFiles] sPath2List='" + sPath2List + "' bfChild='"
                            + ((source instanceof AbstractCloudFileSystem)
                            ? child.toString((AbstractCloudFileSystem)source) : child.toString()) + "'";
                    System.out.println(sMessage);
                }

                // build path name based on separator
                String sChildPath = "";
                // The separator may vary per entry, so it is taken from the child with the
                // configured separator as fallback.
                String sSeparator = child.getFileSeparator(separator);
                // A relative child path is built only below the top level; for parentPath "/a" and
                // child "b" with separator "/" it becomes "/a/b", and "/a/" also gives "/a/b"
                // because no second separator is added.
                if (sParent2List.length() > 0)
                {
                    String sParentPath2 = parentPath;
                    if (!parentPath.endsWith(sSeparator))
                        sParentPath2 += sSeparator;
                    sChildPath = sParentPath2 + child.getName();
                }

                // Two independent tests: the flag set from the filter match, and whether the path
                // is selected in the request; an entry passing either one is kept.
                FlagSet flagSet = restoreContext.match(child, sChildPath);
                boolean isMatched = flagSet.isMatched();
                boolean isMatched2 = restoreContext.isPathSelected(child.getFullPath(), sChildPath);
                // With VSS included, entries named "components" or "writers" are always treated as
                // matched so their metadata is restored.
                if (includeVss)
                {
                    if ("components".equals(child.getName())
                            || "writers".equals(child.getName()))
                        isMatched = true;
                }

                // Below the top level an entry whose flag set says skipped is dropped even when
                // the path test passed.
                if (!isMatched && !isMatched2)
                    continue;
                else if (sParent2List.length() > 0 && flagSet.isSkipped())
                    continue;

                String path = child.getFullPath();
                // Any directory reaching this point passes the check below, so every kept
                // directory is written before its contents are listed.
                if (child.isDir())
                {
                    // The encrypt flag fills the bEscapeText slot, compress fills
                    // bEscapeMailContent and checksumEnabled fills bEncryptCloudName of writeFile.
                    if (isMatched || isMatched2)
                        writeFile(writer, jobName, child, encrypt, compress, false, true,
                                restoreContext.isMergeDelta(), sParentPath, backupJobs, rightAfterJob, escapeFileSystemObject, checksumEnabled, parentsDb);

                    // Directory links are descended into only when the request asks to follow file
                    // system objects; ordinary directories are always descended into.
                    if (restoreContext.isFollowFileSystemObject() || !child.isFileSystemObjectToDir())
                    {
                        // The next listed path is the canonical target for a directory link,
                        // parent-to-list plus name below the top level, and otherwise stays empty
                        // so the child's full path is listed directly.
                        String sChildParentPath = sParent2List;
                        if (child.isFileSystemObjectToDir())
                            sChildParentPath = child.getFileSystemObjectTargetCanonicalPath();
                        else if (sParent2List.length() > 0)
                            sChildParentPath = sParent2List + sSeparator + child.getName();

                        // Below the top level the child is named under the caller's path; at the
                        // top level its full path is used as the new parentPath.
                        if (sParent2List.length() > 0)
                            path = parentPath + sSeparator + child.getName();
                        listBackupFiles(path, parentsDb, sChildParentPath, rightAfterJob);
                    }
                }
                else
                {
                    // Files, unlike directories, need the filter match; a path selection alone
                    // does not write a file.
                    if (!isMatched)
                        continue;

                    writeFile(writer, jobName, child, encrypt, compress, false, true,
                            restoreContext.isMergeDelta(), sParentPath, backupJobs, rightAfterJob, escapeFileSystemObject, checksumEnabled, parentsDb);

                    // The partial file itself is written above; its base backup and intermediate
                    // partials follow.
                    if (child.isMSSQLPartialFile())
                    {
                        writeMSSQLPartialFiles(child, sParentPath, rightAfterJob, parentsDb);
                    }
                }
            }
        }
        finally
        {
            // Runs also on the early returns for cancellation, so a refreshable iterator is always
            // refreshed when the folder is left.
            if (iterator instanceof Refreshable)
                ((Refreshable) iterator).refresh();
        }
    }
    
    /**
     * Writes one record per chain element, each paired with the element after it; for a chain [d3,
     * d2, full] it writes (d3,d2), (d2,full) and (full,dummy).
     */
    private static void writeDeltaChain(BackupFileSystem source, Writer wr, String sJob, BackupFile bf, boolean bEscapeText, boolean bEscapeMailContent, String sParentPath2, boolean bEscapeFileSystemObject,
                                        boolean bEscapeCloudName)
    throws IOException
    {
        ArrayList<BackupFile> deltaChain = new ArrayList<BackupFile>(128);
        // On failure getDeltaChain has already written an ERROR element, so nothing more is
        // written for this file.
        if (!getDeltaChain(source, wr, deltaChain, bf))
            return;
        
        // The dummy stands in as the partner of the last element, giving it type F, a zero size
        // and a fixed crypto string instead of another file's values.
        BackupFile dummy = new BackupFile(deltaChain.get(0));
        dummy.setBackupJob("Dummy");
        dummy.setType("F");
        dummy.setCrypto("Dummy");
        dummy.setFileSize(0L);
        
        Iterator i = deltaChain.iterator();
        BackupFile bf1 = null;
        // The loop runs while an element is pending, so a chain of n elements gives exactly n
        // records; a single full file gives one record paired with the dummy.
        while (bf1 != null || i.hasNext())
        {
            if (bf1 == null)
                bf1 = (BackupFile)i.next();
            
            BackupFile bf2 = dummy;
            if (i.hasNext())
                bf2 = (BackupFile)i.next();
                
            writeDeltaFile(source, wr , sJob, bf1, bf2, bEscapeText, bEscapeMailContent, sParentPath2, true, bEscapeFileSystemObject, bEscapeCloudName);
               
            // Reaching the dummy means the last element has been written, so the method returns
            // instead of pairing the dummy itself.
            if (bf2 == dummy)
                return;
                
            bf1 = bf2;
        }
    }

    /**
     * Writes one F element for bf1, taking its merge partner's type (FT), crypto (R), size (Z) and
     * encryption key from bf2; the attributes otherwise mirror writeFile.
     */
    public static void writeDeltaFile(BackupFileSystem source, Writer wr, String sJob, BackupFile bf1, BackupFile bf2, boolean bEscapeText, boolean bEscapeMailContent, String sParentPath2, boolean bDisplayFileSystemObject, boolean bEscapeFileSystemObject, boolean bEscapeCloudName)
    throws IOException
    {
        String sLastModified = bf1.getLastModified();
        boolean bIsDeleted = bf1.isDeleted();
    
        // A 13-digit millisecond count stays far below this 17-digit bound, so only values in
        // yyyyMMddHHmmssSSS form are parsed; a value that fails to parse becomes "0". A
        // non-numeric string makes parseLong throw.
        if (Long.parseLong(sLastModified) > 19700000000000000L)
        {
            // last modified is stored as a date string, convert it with the default time zone
            TimeZone tz = TimeZone.getDefault();
            
            Date d = DateUtil.parseDate(sLastModified, "yyyyMMddHHmmssSSS", Locale.US, tz);
            if (d != null)
            {
                sLastModified = Long.toString(d.getTime());
            }
            else
            {
                sLastModified = "0";
            }
        }
        
        String sInJob = bf1.getInBackupJob();
        
        if (bf1.isFile())
        {
            // Files are also reported deleted when logically deleted; other entry types keep the
            // plain deleted flag.
            bIsDeleted = bf1.isLogicallyDeleted() || bIsDeleted;
        }
    
        if (debugEnabled)
        {
            String sMessage = "[RestoreXML.writeDeltaFile] FullPath=" + bf1.getFullPath();
            System.out.println(sMessage);
        }
    
        String sType = bf1.getType();
        String sMergeType = bf2.getType();
    
        wr.write("<F");
        wr.write(xmlAttribute("E", sJob));
        wr.write(xmlAttribute("J", sInJob));
        wr.write(xmlAttribute("D", bIsDeleted));
        
        String sFullPath = bf1.getFullPath();
        
        // Text is written as Base64 of its UTF-8 bytes when the escape flag is set and either the
        // debug override is on or the text has characters XML cannot hold; the ENCRYPT attribute
        // tells the reader which form follows.
        if (bEscapeText && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sFullPath))) 
        {
            wr.write(xmlAttribute("ENCRYPT", "Y"));
            wr.write(xmlAttribute("N", encodeText(sFullPath)));        
        }
        else
        {
            wr.write(xmlAttribute("ENCRYPT", "N"));
            wr.write(xmlAttribute("N", sFullPath));        
        }
        wr.write(xmlAttribute("T", sLastModified));
        
        // Cloud sources report the stored file size, other sources the data size; the same choice
        // is made for the partner's Z attribute.
        if (source instanceof CloudBasic)
        {
            wr.write(xmlAttribute("S", bf1.getFileSize()));
        }
        else
        {
            wr.write(xmlAttribute("S", bf1.getDataSize()));
        }
        
        wr.write(xmlAttribute("O", bf1.getOriginalFileSize()));
        wr.write(xmlAttribute("C", bf1.getCrypto()));
        wr.write(xmlAttribute("Y", sType));
        wr.write(xmlAttribute("DJOB", bf1.getBackupJob()));
    
        wr.write(xmlAttribute("B", bf1.getFullBackupJob()));
        wr.write(xmlAttribute("FT", sMergeType));
        
        wr.write(xmlAttribute("R", bf2.getCrypto()));
        
        if (source instanceof CloudBasic)
        {
            wr.write(xmlAttribute("Z", bf2.getFileSize()));
        }
        else
        {
            wr.write(xmlAttribute("Z", bf2.getDataSize()));
        }
        
        String sMessageID = bf1.getExMailId();
        wr.write(xmlAttribute("MID", sMessageID == null ? "" : sMessageID));
         
        String sFrom = bf1.getExMailFrom();

        // Sender and recipients follow the mail-content flag, while subject, CC and BCC follow the
        // text flag.
        if (bEscapeMailContent && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sFrom))) 
        {
            wr.write(xmlAttribute("EMFROM", "Y"));
            wr.write(xmlAttribute("MFROM", sFrom == null ? "" : encodeText(sFrom)));        
        }
        else
        {
            wr.write(xmlAttribute("EMFROM", "N"));
            wr.write(xmlAttribute("MFROM", sFrom == null ? "" : sFrom));
        }

        String sTo = bf1.getExMailTo();   

        if (bEscapeMailContent && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sTo))) 
        {
            wr.write(xmlAttribute("EMTO", "Y"));
            wr.write(xmlAttribute("MTO", sTo == null ? "" : encodeText(sTo)));        
        }
        else
        {
            wr.write(xmlAttribute("EMTO", "N"));
            wr.write(xmlAttribute("MTO", sTo == null ? "" : sTo));
        }
         
        String sSubject = bf1.getExMailSubject();   
        
        if (sSubject == null)
        {
            sSubject = "";            
        }
        
        if (bEscapeText && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sSubject))) 
        {
            wr.write(xmlAttribute("EMSUB", "Y"));
            wr.write(xmlAttribute("MSUB", encodeText(sSubject)));        
        }
        else
        {
            wr.write(xmlAttribute("EMSUB", "N"));
            wr.write(xmlAttribute("MSUB", sSubject));
        }
        
        String sReceivedDate = bf1.getExMailReceivedDate();
        wr.write(xmlAttribute("MRDATE", sReceivedDate == null ? "" : sReceivedDate));
        
        String sSendDate = bf1.getExMailSentDate();
        wr.write(xmlAttribute("MSDATE", sSendDate == null ? "" : sSendDate));

        String sCCs = bf1.getExMailCCs();   
        
        if (bEscapeText && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sCCs))) 
        {
            wr.write(xmlAttribute("EMCC", "Y"));
            wr.write(xmlAttribute("MCC", encodeText(sCCs)));        
        }
        else
        {
            wr.write(xmlAttribute("EMCC", "N"));
            wr.write(xmlAttribute("MCC", sCCs));
        }

        String sBCCs = bf1.getExMailBCCs();   
        
        if (bEscapeText && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sBCCs))) 
        {
            wr.write(xmlAttribute("EMBCC", "Y"));
            wr.write(xmlAttribute("MBCC", encodeText(sBCCs)));        
        }
        else
        {
            wr.write(xmlAttribute("EMBCC", "N"));
            wr.write(xmlAttribute("MBCC", sBCCs));
        }
        
        String sMessageClass = bf1.getExMailClass();
        wr.write(xmlAttribute("MCLASS", sMessageClass == null ? "" : sMessageClass));
        
        // file permission is not encoded, values with forbidden characters are dropped
        String sFilePermission = bf1.getFilePermission();
        if (StringUtil.containsUnsafeCharForXML(sFilePermission))
        {
        	sFilePermission = "";	
        }
        wr.write(xmlAttribute("FPMIT", sFilePermission == null ? "" : sFilePermission));
        
        String sExtType = bf1.getExtType();
        wr.write(xmlAttribute("ETYPE", sExtType == null ? "" : sExtType));
        
        // display names with forbidden characters are dropped
        String sDisplayName = bf1.getDisplayName();
        // A display name with unsafe characters is blanked; any other non-null name is always
        // Base64-encoded, whatever the flags.
        if (StringUtil.containsUnsafeCharForXML(sDisplayName))
        {
            sDisplayName = "";	
        }
        wr.write(xmlAttribute("EDN", sDisplayName == null ? "" : encodeText(sDisplayName)));
        
        String sActualOrgFileSize = bf1.getActualOrgFileSize(); 
        wr.write(xmlAttribute("AOSIZE", sActualOrgFileSize == null ? "" : sActualOrgFileSize));
        
        // The key comes from the partner bf2, not from bf1.
        String sEncryptKey = bf2.getEncryptKey();
        wr.write(xmlAttribute("ENCRYPT_KEY", sEncryptKey == null ? "" : sEncryptKey));
                
        // The cloud name is the full path again, encoded under its own flag.
        if (bEscapeCloudName && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(bf1.getFullPath())))
        {
            wr.write(xmlAttribute("ENCRYPT_CN", "Y"));
            wr.write(xmlAttribute("CN", encodeText(bf1.getFullPath())));        
        }
        else
        {
            wr.write(xmlAttribute("ENCRYPT_CN", "N"));
            wr.write(xmlAttribute("CN", bf1.getFullPath()));        
        }
        
        // Chain records from writeDeltaChain always include the file system object attributes.
        if (bDisplayFileSystemObject)
            writeFileSystemObject(bf1, wr, bEscapeFileSystemObject);
        
        wr.write(xmlAttribute("FILE_TAG_VERSION", bf1.getVersion()));
        wr.write(xmlAttribute("RAW_FILE_CHECKSUM_VALUE", bf1.getRawFileChecksumValue()));
        wr.write(xmlAttribute("FILE_TAG_DELTA_BLOCK_SIZE", bf1.getDeltaBlockSize()));
        
        writeChecksum(bf1, wr);
        
        wr.write(xmlAttribute("ACSIZE", bf1.getActualCompressedFileSize()));
        
        wr.write("/>");        
    }
    
    /**
     * Public entry point that supplies this writer's own request; the boolean returned is true
     * when a delta chain or symlink targets were written.
     */
    public final boolean writeFile(Writer wr, String sJob, BackupFile bf, boolean bEscapeText, boolean bEscapeMailContent, boolean bKeepJobs, boolean bKeepBackupJob, boolean bMergeDelta, String sParentPath, Collection<String> colBackupJobList, String sRightAfterJob, boolean bEscapeFileSystemObject, boolean bEncryptCloudName, BlockDB2 parentsDb)
    throws IOException        
    {
        return writeFile(wr, sJob, bf, bEscapeText, bEscapeMailContent, bKeepJobs, bKeepBackupJob, bMergeDelta, sParentPath, colBackupJobList, sRightAfterJob, bEscapeFileSystemObject, bEncryptCloudName, parentsDb, restoreContext);
    }
    
    /**
     * Supplies this writer's source so the static form can be used.
     */
    private boolean writeFile(Writer wr, String sJob, BackupFile bf, boolean bEscapeText, boolean bEscapeMailContent, boolean bKeepJobs, boolean bKeepBackupJob, boolean bMergeDelta, String sParentPath, Collection<String> colBackupJobList, String sRightAfterJob, boolean bEscapeFileSystemObject, boolean bEncryptCloudName, BlockDB2 parentsDb, RestoreFileRequest context)
    throws IOException        
    {
        return writeFile(source, wr, sJob, bf, bEscapeText, bEscapeMailContent, bKeepJobs, bKeepBackupJob, bMergeDelta, sParentPath, colBackupJobList, sRightAfterJob, bEscapeFileSystemObject, bEncryptCloudName, parentsDb, context);
    }
    
    /**
     * Static so that writeSymlinkTargets can call it back for link targets. Returns false for a
     * skipped duplicate directory or a plain record, true after a delta chain, and the symlink
     * result when links are followed.
     */
    private static boolean writeFile(BackupFileSystem source, Writer wr, String sJob, BackupFile bf, boolean bEscapeText, boolean bEscapeMailContent, boolean bKeepJobs, boolean bKeepBackupJob, boolean bMergeDelta, String sParentPath, Collection<String> colBackupJobList, String sRightAfterJob, boolean bEscapeFileSystemObject, boolean bEscapeCloudName, BlockDB2 parentsDb, RestoreFileRequest context)
    throws IOException    
    {
        String sInJob = bf.getInBackupJob();
        boolean bIsDeleted = bf.isDeleted();
        String sLastModified = bf.getLastModified();        
        
        if (Long.parseLong(sLastModified) > 19700000000000000L)
        {
            // last modified is stored as a date string, convert it with the default time zone
            TimeZone tz = TimeZone.getDefault();
            
            Date d = DateUtil.parseDate(sLastModified, "yyyyMMddHHmmssSSS", Locale.US, tz);
            if (d != null)
            {
                sLastModified = Long.toString(d.getTime());
            }
            else
            {
                sLastModified = "0";
            }
        }
        
        // For files the deleted flag also becomes true when logically deleted, delta-deleted, or
        // when a type F file has had at least one delta made.
        if (bf.isFile())
        {
            boolean bAttributeChanged = false;
            if (bf.getType().equals("F") && bf.getNumOfDeltaMade() > 0)
                bAttributeChanged = true;
                
            bIsDeleted = bf.isLogicallyDeleted() || bIsDeleted || bAttributeChanged;
            
            if (bf.isDeltaDeleted())
                bIsDeleted = true;
        }

        // Directories discard those file rules and report only their own deleted flag.
        if (bf.isDir())
        {
            bIsDeleted = bf.isDeleted();
        }

        String sFullPath = bf.getFullPath();
    
        if (debugEnabled)
        {
            String sMessage = "[RestoreXML.writeFile] FullPath=" + sFullPath;
            System.out.println(sMessage);
        }
        
        // build xml tag
        String sType = bf.getType();
        
        // A full backup file or link to one has no chain, so merging is switched off for it
        // whatever the request says.
        if(bf.isFullBackupFile() || bf.isLink2Full())
        {
            // full backup files have no delta chain to merge
            bMergeDelta = false;            
        }
        
        if (bMergeDelta && bf.isFile()) // only for normal files
        {
            sType = "F"; // indicate that it is merged
        }
    
        // skip duplicate directory records
        if (bf.isDir())
        {
            // Directories are keyed by full path alone; the first record for a path wins and later
            // ones return false without writing anything.
            IBptree$SimpleKey key = new IBptree$SimpleKey(sFullPath);
            
            if (parentsDb.containsKey(key))
            {
                return false; // skip as duplicates found
            }
            else
            {
                parentsDb.insert(key, new IBptree$SimpleValue(""));
                
                // commit every 1024 records
                if ((++recordCount & 0x3FF) == 0)
                {
                    // Inserts are committed in batches: after the 1024th insert 1024 & 1023 is 0,
                    // so a commit runs, and again after 2048.
                    parentsDb.commit();
                }
            }
        }
        
        // Unless merged, delta files and links to deltas are written as their whole chain instead
        // of a single record. This return bypasses the rest of this method, including symlink
        // target following.
        if (!bMergeDelta && (bf.isDeltaFile() || bf.isLink2Delta()))
        {
            // The directory check has already run, and the symlink following at the end of this
            // method is not reached on this path.
            writeDeltaChain(source, wr, sJob, bf, bEscapeText, bEscapeMailContent, sParentPath, bEscapeFileSystemObject, bEscapeCloudName);
            return true;
        }
        
        wr.write("<F");
        wr.write(xmlAttribute("E", sJob));        

        // Calls in this file pass bKeepJobs false and bKeepBackupJob true, so directories written
        // here take the in-job branch; only other flag pairs give J="ALL" plus a B attribute.
        if (bf.isDir())
        {
            if (bKeepJobs)
            {
                wr.write(xmlAttribute("J", sInJob));
            }
            else if (bKeepBackupJob)
            {
                wr.write(xmlAttribute("J", sInJob));
            }
            else
            {
                wr.write(xmlAttribute("J", "ALL"));
                wr.write(xmlAttribute("B", bf.getInBackupJob()));
            }
        }        
        else 
        {
            wr.write(xmlAttribute("J", sInJob));
        }
        // Booleans are written as "Y" or "N" by xmlAttribute.
        wr.write(xmlAttribute("D", bIsDeleted));
        
        String sFullPath2 = bf.getFullPath();
        
        if (bEscapeText && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sFullPath2))) 
        {
            wr.write(xmlAttribute("ENCRYPT", "Y"));
            wr.write(xmlAttribute("N", encodeText(sFullPath2)));        
        }
        else
        {
            wr.write(xmlAttribute("ENCRYPT", "N"));
            wr.write(xmlAttribute("N", sFullPath2));        
        }
        wr.write(xmlAttribute("T", sLastModified));
        
        if(source instanceof CloudBasic)
        {
            wr.write(xmlAttribute("S", bf.getFileSize()));
        }
        else
        {
            wr.write(xmlAttribute("S", bf.getDataSize()));
        }

        // The same flags pick DJOB; directory links keep their own job even when neither keep flag
        // is set.
        if (bf.isDir())
        {
            if (bKeepJobs)
            {
                wr.write(xmlAttribute("DJOB", bf.getBackupJob()));
            }
            else if (bKeepBackupJob)
            {
                wr.write(xmlAttribute("DJOB", bf.getBackupJob()));
            }
            else if (bf.isFileSystemObjectToDir())
            {
                wr.write(xmlAttribute("DJOB", bf.getBackupJob()));
            }
            else 
            {
                wr.write(xmlAttribute("DJOB", "ALL"));
            }
        }        
        else
        {
            wr.write(xmlAttribute("DJOB", bf.getBackupJob()));
        }

        // A merged delta reports its actual original size, since the record stands for the rebuilt
        // file.
        if(bMergeDelta && (bf.isDeltaFile() || bf.isLink2Delta()))
        {            
            wr.write(xmlAttribute("O", bf.getActualOrgFileSize()));
        }
        else
        {
            wr.write(xmlAttribute("O", bf.getOriginalFileSize()));
        }
        
        String sCrypto = bf.getCrypto();
        
        // When merging, the crypto string is parsed and rebuilt with an empty key, and for deltas
        // the one flag is cleared so the record describes the merged result.
        if(bMergeDelta)
        {
            CryptoSettings crypto = new CryptoSettings();
            crypto.setCryptoString(sCrypto);
            crypto.setKey("");
            
            if(bf.isDeltaFile() || bf.isLink2Delta())
            {
                crypto.setBypass(false); // the delta (encrypted-RAF) bit: the one boolean flag of the crypto string (BackupFile.isEncryptedRaf, InFileDeltaV3Util read it; v6 twin setDelta, 010 Crypto raw)
            }

            sCrypto = crypto.getCryptoString();            
        }
        
        wr.write(xmlAttribute("C", sCrypto));
        wr.write(xmlAttribute("Y", sType));
        
        String sMessageID = bf.getExMailId();
        wr.write(xmlAttribute("MID", sMessageID == null ? "" : sMessageID));   
        
        String sFrom = bf.getExMailFrom();
        
        if (bEscapeMailContent && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sFrom))) 
        {
            wr.write(xmlAttribute("EMFROM", "Y"));
            wr.write(xmlAttribute("MFROM", sFrom == null ? "" : encodeText(sFrom)));        
        }
        else
        {
            wr.write(xmlAttribute("EMFROM", "N"));
            wr.write(xmlAttribute("MFROM", sFrom == null ? "" : sFrom));
        }
        
        String sTo = bf.getExMailTo();
        
        if (bEscapeMailContent && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sTo))) 
        {
            wr.write(xmlAttribute("EMTO", "Y"));
            wr.write(xmlAttribute("MTO", sTo == null ? "" : encodeText(sTo)));        
        }
        else
        {
            wr.write(xmlAttribute("EMTO", "N"));
            wr.write(xmlAttribute("MTO", sTo == null ? "" : sTo));
        }
        
        String sSubject = bf.getExMailSubject();   
        
        if (sSubject == null)
        {
            sSubject = "";            
        }
        
        if (bEscapeText && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sSubject))) 
        {
            wr.write(xmlAttribute("EMSUB", "Y"));
            wr.write(xmlAttribute("MSUB", encodeText(sSubject)));        
        }
        else
        {
            wr.write(xmlAttribute("EMSUB", "N"));
            wr.write(xmlAttribute("MSUB", sSubject));
        }
        
        String sReceivedDate = bf.getExMailReceivedDate();
        wr.write(xmlAttribute("MRDATE", sReceivedDate == null ? "" : sReceivedDate));
        
        String sSendDate = bf.getExMailSentDate();
        wr.write(xmlAttribute("MSDATE", sSendDate == null ? "" : sSendDate));
        
        String sCCs = bf.getExMailCCs();       
        
        if (bEscapeText && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sCCs))) 
        {
            wr.write(xmlAttribute("EMCC", "Y"));
            wr.write(xmlAttribute("MCC", encodeText(sCCs)));        
        }
        else
        {
            wr.write(xmlAttribute("EMCC", "N"));
            wr.write(xmlAttribute("MCC", sCCs));
        }
        
        String sBCCs = bf.getExMailBCCs();     
        
        if (bEscapeText && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sBCCs))) 
        {
            wr.write(xmlAttribute("EMBCC", "Y"));
            wr.write(xmlAttribute("MBCC", encodeText(sBCCs)));        
        }
        else
        {
            wr.write(xmlAttribute("EMBCC", "N"));
            wr.write(xmlAttribute("MBCC", sBCCs));
        }
        
        String sMessageClass = bf.getExMailClass();
        wr.write(xmlAttribute("MCLASS", sMessageClass == null ? "" : sMessageClass));
        
        // file permission is not encoded, values with forbidden characters are dropped
        String sFilePermission = bf.getFilePermission();
        if (StringUtil.containsUnsafeCharForXML(sFilePermission))
        {
        	sFilePermission = "";	
        }
        wr.write(xmlAttribute("FPMIT", sFilePermission == null ? "" : sFilePermission));
        
        String sExtType = bf.getExtType();
        wr.write(xmlAttribute("ETYPE", sExtType == null ? "" : sExtType));
        
        // display names with forbidden characters are dropped
        String sDisplayName = bf.getDisplayName();
        if (StringUtil.containsUnsafeCharForXML(sDisplayName))
        {
        	sDisplayName = "";
        }
        wr.write(xmlAttribute("EDN", sDisplayName == null ? "" : encodeText(sDisplayName)));
        
        String sActualOrgFileSize = bf.getActualOrgFileSize(); 
        wr.write(xmlAttribute("AOSIZE", sActualOrgFileSize == null ? "" : sActualOrgFileSize));
        
        String sEncryptKey = bf.getEncryptKey();
        wr.write(xmlAttribute("ENCRYPT_KEY", sEncryptKey == null ? "" : sEncryptKey));
                
        writeFileSystemObject(bf, wr, bEscapeFileSystemObject);
            
        // Y only when a delta or link to a delta is written as a single merged record.
        wr.write(xmlAttribute("MERGE_DELTA", bMergeDelta && (bf.isDeltaFile() || bf.isLink2Delta())));
                
        String sFullPath3 = bf.getFullPath();
        
        // Here the cloud name is encoded only when the flag is set and the path has unsafe
        // characters; the debug override is not consulted.
        if (bEscapeCloudName && StringUtil.containsUnsafeCharForXML(sFullPath3))
        {
            wr.write(xmlAttribute("ENCRYPT_CN", "Y"));
            wr.write(xmlAttribute("CN", encodeText(sFullPath3)));        
        }
        else
        {
            wr.write(xmlAttribute("ENCRYPT_CN", "N"));
            wr.write(xmlAttribute("CN", sFullPath3));        
        }
        
        wr.write(xmlAttribute("FILE_TAG_VERSION", bf.getVersion()));
        wr.write(xmlAttribute("RAW_FILE_CHECKSUM_VALUE", bf.getRawFileChecksumValue()));
        wr.write(xmlAttribute("FILE_TAG_DELTA_BLOCK_SIZE", bf.getDeltaBlockSize()));
        
        writeChecksum(bf, wr);
        
        // The file ID is written by this method only; chain records from writeDeltaFile carry
        // none.
        wr.write(xmlAttribute("FILE_TAG_FILE_ID", bf.getFileID()));
        wr.write(xmlAttribute("ACSIZE", bf.getActualCompressedFileSize()));
        wr.write("/>");
        
        // write the targets of file system objects as well
        if(context.isFollowFileSystemObject() && source != null && bf.isFileSystemObject() && !bf.isNamedPipe())
        {
            // Named pipes are never followed; other file system objects are followed only when the
            // request asks and a source exists.
            return writeSymlinkTargets(source, wr, sJob, bf, bEscapeText, bEscapeMailContent, bKeepJobs, bKeepBackupJob, bMergeDelta, sParentPath, colBackupJobList, sRightAfterJob, bEscapeFileSystemObject, bEscapeCloudName, parentsDb, context);
        }
        
        return false;        
    }    
    
    /**
     * Writes the records a link points to after the link's own record, reusing writeFile for each
     * target.
     */
    private static boolean writeSymlinkTargets(BackupFileSystem source, Writer wr, String sJob, BackupFile bf, 
            boolean bEscapeText, boolean bEscapeMailContent, boolean bKeepJobs, boolean bKeepBackupJob, 
            boolean bMergeDelta, String sParentPath, Collection<String> colBackupJobList, String sRightAfterJob,
            boolean bEscapeFileSystemObject, boolean bEscapeCloudName, BlockDB2 parentsDb, RestoreFileRequest context) throws IOException
    {
        // Without a request nothing is followed, and true is returned as if targets were written.
        if(context == null)
        {
            return true;
        }        
        
        String sFullPath = bf.getFullPath();
        
        // skip symlink records that were already written
        {
            // The prefix keeps link keys apart from the plain-path directory keys in the same
            // table; because the key is stored before targets are written, a cycle of links stops
            // when it reaches a link already seen.
            IBptree$SimpleKey key = new IBptree$SimpleKey("l\uffff" + sFullPath);
            
            if (parentsDb.containsKey(key))
            {
                return true; // skip as duplicates found                
            }
            else 
            {
                parentsDb.insert(key, new IBptree$SimpleValue(""));
                
                // commit every 1024 records
                if ((++recordCount & 0x3FF) == 0)
                {
                    parentsDb.commit();
                }
            }
        }

        ArrayList listOfSymlinkTargetFile = getSymlinkTargetFiles(source, bf, sRightAfterJob, context);
        
        // A link whose target cannot be found still gets its own record; an INFO element explains
        // the missing target.
        if(listOfSymlinkTargetFile.isEmpty())
        {
            String sMessage = "[RestoreXML.getSymlinkTargetFiles] Failed to obtain " +
                    "symlink target for bfSymLink=''{0}'', sRightAfterJob=''{1}'', urs=''{2}''";
            // MessageFormat treats '' as a literal quote, so each placeholder appears between
            // single quotes in the message.
            sMessage = MessageFormat.format(sMessage, source instanceof AbstractCloudFileSystem? bf.toString((AbstractCloudFileSystem)source) : bf.toString(), sRightAfterJob, context);
            writeInfoTag(wr, sMessage);
        }
        
        Iterator iter = listOfSymlinkTargetFile.iterator();
        
        while(iter.hasNext())
        {
            BackupFile bfSymlinkTarget = (BackupFile)iter.next();
            
            try
            {
                // Targets are written with an empty parent path; an exception from one target is
                // ignored and the loop moves on to the next.
                writeFile(source, wr, sJob, bfSymlinkTarget, bEscapeText, bEscapeMailContent, bKeepJobs, bKeepBackupJob, bMergeDelta, "", colBackupJobList, sRightAfterJob, bEscapeFileSystemObject, bEscapeCloudName, parentsDb, context);
            }
            catch (Exception e) {}                
        }
        
        // True when at least one target was found, even if writing some of them threw.
        return !listOfSymlinkTargetFile.isEmpty();        
    }    
        
    /**
     * Finds target entries by listing the target's parent folder and comparing names, keeping only
     * entries of the same kind as the link (file for file, directory for directory).
     */
    private static ArrayList<BackupFile> getSymlinkTargetFiles(BackupFileSystem source, BackupFile bfSymLink, String sRightAfterJob, RestoreFileRequest context)
    {        
        // locate symlink target's sibling file
        String sSymTarget = bfSymLink.getFileSystemObjectTargetCanonicalPath();
        // For a target "/x/lib" the parent "/x" is listed and "lib" is the name searched for.
        String sSymTargetParent = FileUtil.getParent(sSymTarget);
        String sSymTargetBaseName = FileUtil.getName(sSymTarget);
        
        ArrayList<BackupFile> listOfSymlinkTargetFile = new ArrayList<BackupFile>(32);
        // directories already collected
        ArrayList<String> lstParentPathProcess = new ArrayList<String>(10);
        
        Iterator<BackupFile> itr = iterateFiles(source, context, sSymTargetParent, sRightAfterJob);
        try
        {
            while(itr.hasNext())
            {
                BackupFile bfSymTargetSibling = itr.next();
                
                // With target name "lib" and siblings "bin", "lib", "opt", the result is positive
                // for "bin" (keep going), zero for "lib" (collect) and negative for "opt", which
                // ends the search.
                int iMatch = sSymTargetBaseName.compareTo(bfSymTargetSibling.getName()); 

                // The kind test comes before the order test, so a sibling of the other kind never
                // ends the search.
                boolean bIsSameFileSystemObjectType = (bfSymLink.isFile() && bfSymTargetSibling.isFile()|| bfSymLink.isDir()&& bfSymTargetSibling.isDir());
                
                if(!bIsSameFileSystemObjectType)
                {
                    continue;
                }                
        
                // The loop relies on the iterator giving names in ascending order; once the target
                // name sorts before a sibling no later sibling can match.
                if(iMatch < 0)
                {
                    // sorted order is passed
                    break;
                }
                else if(iMatch != 0)
                {
                    continue;
                }
                else if(bfSymTargetSibling.isDir() && !bfSymTargetSibling.isFileSystemObject())
                {
                    // collect each directory only once
                    String sFullPathProcess = bfSymTargetSibling.getFullPath();
                    // Several versions of one directory share a path; only the first is kept,
                    // while file versions and directory links are all kept.
                    if (lstParentPathProcess.contains(sFullPathProcess))
                    {
                        continue;
                    }
                    else
                    {
                        lstParentPathProcess.add(sFullPathProcess);
                    }
                }

                listOfSymlinkTargetFile.add(bfSymTargetSibling);
                
                // A point-in-time view needs only the first match, so the method returns without
                // the finally-block refresh being skipped.
                if (context.getRestoreView() == IRestoreConstants.RestoreView.PIT) return listOfSymlinkTargetFile; // no need to collect other versions
            }
        }
        finally
        {
            if (itr instanceof Refreshable)
                ((Refreshable)itr).refresh();
        }
                
        return listOfSymlinkTargetFile;
    }

    /**
     * Builds the chain from the reference back to its full backup, newest first, appending to
     * pChainVector; returns true only when a full file or link to one ends the chain.
     */
    private static boolean getDeltaChain(BackupFileSystem source, Writer wr, ArrayList<BackupFile> pChainVector, BackupFile pFileReference) 
    {
        // The reference is always the first element, so a full backup file alone forms a complete
        // one-element chain.
        pChainVector.add(pFileReference);
        
        if(pFileReference.isFullBackupFile())
        {
            return true;
        }
        
        String sFullPath        = pFileReference.getFullPath();  
        String sInJob           = pFileReference.getInBackupJob();               
        String sBackupJob2Merge = pFileReference.getBackupJob();
        // Versions of the same path in the reference's in-job are walked once; each matching
        // version moves the wanted job one step back.
        EntryList backupFiles = source.listFileVersions(sInJob, sFullPath, IConstant.BackupFileType.FILE.getType(), false, true);
        String sFullBackupJob = pFileReference.getFullBackupJob();
        boolean isFullBackupChainEnd = false;
        
        boolean bInMatched = false;      
        BackupFile bfDelta = null;
        boolean bv6MigratedFileFound = false;
        for (BackupFile bf : (EntryList<BackupFile>) backupFiles)
        {
            if (bf.isChecksumPairFile() || bf.isLinkChecksumFile() || bf.isDeltaConfigFile())
                continue;
            
            String sJob = bf.getBackupJob();
              
            // the first v6-migrated incremental delta takes the job of the next file as its full backup job
            if(!bInMatched && bfDelta != null)
            {
                // The remembered v6-migrated incremental delta takes the job of the entry that
                // follows it as its full backup job, and if that job differs from the one being
                // merged it becomes the job to look for.
                bfDelta.setFullBackupJob(sJob);
                if(!sJob.equals(sBackupJob2Merge))
                {
                    sFullBackupJob = sJob;
                }
                bInMatched = true;
            }
            
            // Only the first v6-migrated version is examined, and it is remembered only when it is
            // an incremental delta.
            if (!bv6MigratedFileFound && bf.isV6Migrated())
            {
                if (bf.isIncDeltaFile())
                    bfDelta = bf;
                bv6MigratedFileFound = true;
            }
              
    		// Versions from the reference's job or later are skipped; this check comes after the
    		// v6 bookkeeping, so that bookkeeping sees every version.
    		if(sBackupJob2Merge.compareTo(sJob) <= 0)
            {
            	continue;
            }

            // For a reference in job J5 with full job J3, the J3 version is added and its own full
            // job, say J1, becomes the target; the J1 full file is added and ends the loop, giving
            // [J5, J3, J1].
            if(sJob.equals(sFullBackupJob))
            {
                pChainVector.add(bf);
                if(bf.isFullBackupFile() || bf.isLink2Full())
                {
                	isFullBackupChainEnd = true;
                    break;
                }
                sFullBackupJob = bf.getFullBackupJob();
            }            
        }        

        if(!isFullBackupChainEnd)
        {
            // A v6-migrated reference gets a second attempt that rebuilds the chain from a folder
            // listing; only if that fails too is the error written.
            if (pFileReference.isV6Migrated() && collectIncDeltaChain(source, pChainVector, pFileReference))
            {
                return true;
            }
            String sMessage = "[RestoreXML.getDeltaChain]  Failed to find backup file of sInJob='" + sInJob + "' sFullPath='" + sFullPath + "' Job='" + sFullBackupJob + "' in file chain.";        
            writeErrorTag(wr, sFullPath, sMessage);
        }
        
        // On a successful fallback the method has already returned true, so false here always
        // means an ERROR element was written.
        return isFullBackupChainEnd;
    }
    
    /**
     * Rebuilds the chain from scratch for a v6-migrated reference: every version of the same path
     * from an earlier job is gathered, sorted, and linked until a full file is reached.
     */
    private static boolean collectIncDeltaChain(BackupFileSystem source, ArrayList<BackupFile> pChainVector, BackupFile pFileReference)
    {
        BackupFileSearchResult result = source.listFiles(pFileReference.getParent(), new BackupFileFilter(), 0L, -1L, pFileReference.getFullPath(), false, "", "", true, true);
        ArrayList<BackupFile> tempChainVector = new ArrayList<BackupFile>();
        for (Object obj : result.getFiles())
        {
            if (obj instanceof BackupFile)
            {
                BackupFile bf = (BackupFile)obj;
                // Checksum companions are excluded, and only versions whose job is before the
                // reference's job can join the chain.
                if (bf.getFullPath().equals(pFileReference.getFullPath()) && !bf.isChecksumPairFile() && !bf.isLinkChecksumFile())
                {
                    if (pFileReference.getBackupJob().compareTo(bf.getBackupJob()) > 0)
                    {
                        tempChainVector.add(bf);
                    }
                }
            }
        }
        
        Collections.sort(tempChainVector, BackupFile.cmpBackupFileBackupJob);
        pChainVector.clear();
        pChainVector.add(pFileReference);
        // The chain is restarted with just the reference, discarding what getDeltaChain had
        // collected.
        BackupFile prev = pFileReference;
        for (BackupFile bf : tempChainVector)
        {
            // A full file or link to one always closes the chain; other entries are added only
            // while the previous element is an incremental delta or a link to one, and are skipped
            // otherwise.
            if (bf.isFullBackupFile() || bf.isLink2Full())
            {
                pChainVector.add(bf);
                return true;
            }
            else if (prev.isIncDeltaFile() || prev.isLink2IncDelta())
            {
                pChainVector.add(bf);
                prev = bf;
            }            
        }
        // No full file was found, so the caller treats the chain as broken.
        return false;
    }

    protected static void writeStartTag(Writer wr)
    throws IOException
    {
        if(debugEnabled)
        {
            System.out.println("[RestoreXML.writeStartTag] called");
        }
        
        wr.write("<ROOT>");
    }    
    
    protected static void writeEndTag(Writer wr)
    throws IOException
    {
        if(debugEnabled)
        {
            System.out.println("[RestoreXML.writeStartTag] called");
        }
        
        wr.write("</ROOT>");
    }    
    
    /**
     * Encodes true as "Y" and false as "N", the same letters used for the ENCRYPT-style flags.
     */
    public static String xmlAttribute(String key, boolean booleanValue)
    {
        return xmlAttribute(key, booleanValue ? "Y" : "N");
    }
    
    public static String xmlAttribute(String key, long longValue)
    {
        return xmlAttribute(key, Long.toString(longValue));
    }

    /**
     * Returns the attribute with a space on each side and the value XML-escaped; xmlAttribute("S",
     * 42L) gives  S="42" , so attributes can be concatenated directly after "<F".
     */
    public static String xmlAttribute(String key, String stringValue)
    {
        StringBuffer tag = new StringBuffer(100);
        tag.append(" ");
        tag.append(key).append("=\"").append(StringUtil.escapeXML(stringValue)).append("\" ");
        return tag.toString();
    }
    
    /**
     * Null gives an empty string; otherwise the UTF-8 bytes are Base64-encoded. SneakyThrows lets
     * the checked encoding exception pass without a throws clause.
     */
    @SneakyThrows
    public static String encodeText(String pText) 
    {
        if(pText ==null)
        {
            return "";
        }
        return Base64Codec.encode(pText.getBytes("UTF8"));
    }
    
    /**
     * The message is XML-escaped through xmlAttribute but never Base64-encoded.
     */
    protected static void writeInfoTag(Writer wr, String sInfo)
    throws IOException
    {
        wr.write("<INFO");            
        wr.write(xmlAttribute("R", sInfo));
        wr.write("/>");
    }
    
    /**
     * SneakyThrows lets writer failures escape as unchecked exceptions, so static helpers without
     * throws clauses, such as getDeltaChain, can call this. The path is encoded whenever it has
     * unsafe characters, independent of any escape flag.
     */
    @SneakyThrows
    protected static void writeErrorTag(Writer wr, String sFullPath, String sMessage)
    {
        wr.write("<ERROR");
        
        if (StringUtil.containsUnsafeCharForXML(sFullPath))
        {
            wr.write(xmlAttribute("ENCRYPT", "Y"));
            wr.write(xmlAttribute("N", encodeText(sFullPath)));        
        }
        else
        {
            wr.write(xmlAttribute("ENCRYPT", "N"));
            wr.write(xmlAttribute("N", sFullPath));        
        }
        
        wr.write(xmlAttribute("R", sMessage));
        wr.write("/>");
    }
    
    /**
     * Appends the link type, target path, target type and canonical target; each path has its own
     * Y or N flag that says whether it is Base64-encoded.
     */
    protected static void writeFileSystemObject(BackupFile bfSymLink, Writer wr, boolean bEscapeTextOnDemand) throws IOException
    {
        byte fileSystemObjectType = bfSymLink.getFileSystemObjectType();
        String sSymLinkTarget      = bfSymLink.getFileSystemObjectTargetPath();
        byte fileSystemObjectTargetType = bfSymLink.getFileSystemObjectTargetType();
        String sSymLinkCanonicalTarget      = bfSymLink.getFileSystemObjectTargetCanonicalPath();
        // An incorrect junction is reported as type -1 with both targets written as empty strings.
        if (bfSymLink.isIncorrectJunction())
        {
            fileSystemObjectType = (byte)-1;
            sSymLinkTarget      = null;
            fileSystemObjectTargetType = (byte)-1;
            sSymLinkCanonicalTarget      = null;
        }
        wr.write(xmlAttribute("FILE_SYSTEM_OBJECT_TYPE", fileSystemObjectType));
        
        if (bEscapeTextOnDemand && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sSymLinkTarget)))
        {
            wr.write(xmlAttribute("ESLTAR", "Y"));
            wr.write(xmlAttribute("FILE_SYSTEM_OBJECT_TARGET_PATH", sSymLinkTarget == null ? "" : encodeText(sSymLinkTarget)));
        }
        else
        {
            wr.write(xmlAttribute("ESLTAR", "N"));
            wr.write(xmlAttribute("FILE_SYSTEM_OBJECT_TARGET_PATH", sSymLinkTarget == null ? "" : sSymLinkTarget));
        }
        
        wr.write(xmlAttribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", fileSystemObjectTargetType));
        
        if (bEscapeTextOnDemand && (BfsConstants.restoreEncodeEnforceDebug || StringUtil.containsUnsafeCharForXML(sSymLinkCanonicalTarget)))
        {
            wr.write(xmlAttribute("ESLTARC", "Y"));
            wr.write(xmlAttribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", sSymLinkCanonicalTarget == null ? "" : encodeText(sSymLinkCanonicalTarget)));
        }
        else
        {
            wr.write(xmlAttribute("ESLTARC", "N"));
            wr.write(xmlAttribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", sSymLinkCanonicalTarget == null ? "" : sSymLinkCanonicalTarget));
        }
    }
    
    /**
     * A checksum of -1 is written as "0"; every other value is written as its decimal form.
     */
    protected static void writeChecksum(BackupFile bf, Writer wr)
    throws IOException
    {
        long checksum = bf.getChecksum();
        if(checksum == -1L)
        {
            wr.write(xmlAttribute("CHKSUM", "0"));
        }
        else
        {
            wr.write(xmlAttribute("CHKSUM", Long.toString(checksum)));
        }
    }
    
    /**
     * Picks the listing for one folder: the ALL view iterates every version, any other view
     * iterates the state as of sRightAfterJob.
     */
    protected static Iterator<BackupFile> iterateFiles(BackupFileSystem source, RestoreFileRequest context, String parentPath, String sRightAfterJob) 
    {
        Iterator iterator;
        BackupFileFilter fileFilter = context.getFilter();
        // for cloud file systems, switch to the file system of the first job not before sRightAfterJob
        if (source instanceof CloudBasic)
        {
           // Jobs are tried in the order the source returns them; with jobs J1, J2, J3 and
           // sRightAfterJob J2, J1 is skipped and J2 picks the file system. "Current" is taken
           // wherever it appears, and if no job qualifies the original source is kept.
           for (String v6BackupJob : source.getBackupJobs())
           {
               if (!"Current".equals(v6BackupJob) && v6BackupJob.compareTo(sRightAfterJob) < 0)
                   continue;
                
               source = ((CloudBasic) source).findBasic(v6BackupJob, parentPath); // findBasic: the basic holding this job and path (the job's file system)
               break;
           }
        }
        if (context.getRestoreView() == IRestoreConstants.RestoreView.ALL)
        {
            iterator = source.iterateAll(parentPath, fileFilter, "", "", "ALL");        
        }
        else
        {
            iterator = source.iterateJob(sRightAfterJob, parentPath, fileFilter, "ALL");        
        }
        return iterator;
    }
    
    /**
     * Creates a new key-value table in dbDir for one run; the name carries the current time in
     * milliseconds and generateXml deletes the table when the walk ends.
     */
    protected BlockDB2 openParentsDb()
    {
        BlockDB2 parentsDb;
        int iBlockSize = 64;
        byte b = 7;
        int iCacheSize = 64;
        int iMaxKeys = 20;
        int iPageCount = 2;
        int iFirst = 1;
        int iCacheMaxItems = 20000;
        int iRecordMaxItems = 500;
        int iLeaseOffset = 32;
        int level = 1;
        parentsDb = BlockDB2.create(dbDir, "RestoreParents" + Long.valueOf(System.currentTimeMillis()).toString(), IBptree$SimpleKey.class, IBptree$SimpleValue.class, true, true, "rw", 268435584, iBlockSize, (short) iCacheSize, iMaxKeys, b, iPageCount, iFirst, iCacheMaxItems, iRecordMaxItems, iLeaseOffset, level);
        return parentsDb;
    }
    
    /**
     * Collects the files needed to restore an MSSQL partial backup file: the latest base file
     * before the reference's job plus, for an incremental, the partial files between them; returns
     * false and writes an ERROR element when no base exists.
     */
    private boolean getMSSQLPartialFileChain(ArrayList<BackupFile> toList, BackupFile pFileReference)
    {
        ArrayList<BackupFile> partialFileChain = new ArrayList<>();
        String basename = MssqlBackupManager.getBaseName(pFileReference.getName());
        // A name that is already its own base name needs no chain; true is returned with nothing
        // added.
        if (basename.equals(pFileReference.getName()))
        {
            return true;
        }
        String fullpath = FileUtil.getParent(pFileReference.getFullPath());
        String inBackupJob = pFileReference.getInBackupJob();
        String backupJob = pFileReference.getBackupJob();
        List<String> backupJobs = new ArrayList<>();
        if (source != null)
            backupJobs = source.getBackupJobs();
        // Jobs are scanned with P jobs before V jobs, so partial files are collected in that job
        // order.
        Collections.sort(backupJobs, STRING_ORDER);
        BackupFile fileBackupChainEnd = null;
        String fullBackupJob = null;
        for (String sJob : backupJobs)
        {
            BackupFileCursor iter = source.listJobFiles(sJob, fullpath); 
            try
            {
                while (iter.hasNext())
                {
                    BackupFile bf = iter.nextBackupFile();
                    // Skipped: the reference itself, files of another base, checksum companions,
                    // and anything from the reference's job or later.
                    if (pFileReference.getFullPath().equals(bf.getFullPath()) || !MssqlBackupManager.getBaseName(bf.getName()).equals(basename) || bf.isChecksumPairFile() || bf.isLinkChecksumFile())
                    {
                        continue;
                    }
                    else if (bf.getBackupJob().compareTo(backupJob) >= 0)
                    {
                        continue;
                    }
                    if (basename.equals(bf.getName()))
                    {
                        // Among base files the one with the greatest job wins, so the chain starts
                        // from the most recent base before the reference.
                        if (fileBackupChainEnd == null || bf.getBackupJob().compareTo(fullBackupJob) > 0)
                        {
                            fileBackupChainEnd = bf;
                            fullBackupJob = bf.getBackupJob();
                        }
                        continue;
                    }
                    partialFileChain.add(bf);
                }
            }
            finally
            {
                iter.refresh();
            }
        }
        if (fileBackupChainEnd == null)
        {
            String sMessage = "[RestoreXML.getMSSQLPartialFileChain]  Failed to find backup file of sInJob='" + inBackupJob + "' sFullPath='" + basename + " in file chain.";        
            writeErrorTag(writer, basename, sMessage);
            return false;
        }
        // Only an incremental reference needs the partials; for a base in J1, partials J2
        // (incremental) and J3 (differential) and a reference in J5, J2 and J3 are added and the
        // scan stops at the differential, since it already covers everything before it.
        if (VssDiffIncConstants.INC_TYPE.equals(pFileReference.getExtType()))
        {
            for (BackupFile bf : partialFileChain)
            {
                if (bf.getBackupJob().compareTo(fullBackupJob) > 0)
                {
                    toList.add(bf);
                    if (VssDiffIncConstants.DIFF_TYPE.equals(bf.getExtType()))
                    {
                        break;
                    }
                }
            }
        }
        // The base file always ends the list; the caller sorts the list before writing.
        toList.add(fileBackupChainEnd);
        return true;
    }
   
    private void writeMSSQLPartialFiles(BackupFile pFileReference, String sParentPath, String rightAfterJob, BlockDB2 parentsDb) throws IOException
    {
        ArrayList<BackupFile> chainVector = new ArrayList<BackupFile>(128);
        boolean isChainFound = getMSSQLPartialFileChain(chainVector, pFileReference);
        Collections.sort(chainVector, BackupFile.backupJobComparator); // IConstant.backupFileOrderComparator (body IConstant$6 in no file): the chain in backup-job order, base first (010 twin sorts the same chain, and its delta lists by job)
        // When no base was found the error is already written and none of the chain is output.
        if (!isChainFound)
            return;
        
        // Each chain file goes through writeFile with this writer's flags, so its records are
        // de-duplicated, merged or expanded exactly like files found by the walk.
        for (BackupFile bf : chainVector)
        {
            writeFile(writer, jobName, bf, encrypt, compress, false, true,
            restoreContext.isMergeDelta(), sParentPath, backupJobs, rightAfterJob, escapeFileSystemObject, checksumEnabled, parentsDb);
        }
    }
}

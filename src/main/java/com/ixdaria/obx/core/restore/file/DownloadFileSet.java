/*
 * Describes one restore entry (its path, times, mail attributes, permissions and file system
 * object details) together with the ordered list of RestoreFile parts to download for it and the
 * running original size of the file parts. getInstance fills a set by copying a RestoreFile's
 * attributes through set and then adding each file from an index cursor with addFile. A set can
 * also come from the field constructor, from parseBytes, or from file-list XML through parse,
 * which feeds the stream to a DownloadFileSetXmlHandler built on this set. write and parseBytes
 * share one byte layout, so the two must change together, and copies clone each listed file but
 * share the restore context.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.ObxResources;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DownloadFileSet extends IBptree$SimpleValue {
    /**
     * The entry's full path. getName and getFullPath both return it, and set falls back to it for
     * an empty canonical path.
     */
    private String name;
    /**
     * Changed only by addFile, which adds each file part's original size, and replaced by the copy
     * constructor and parseBytes.
     */
    private long totalSize = 0;
    
    /**
     * Kept in insertion order; parseBytes replaces the whole list.
     */
    private ArrayList<RestoreFile> downloadList = new ArrayList<RestoreFile>();
 
    private String lastModified;
    private String mailId;    
    private String mailFrom;
    private String mailTo;
    private String mailSubject;
    private String mailReceivedDate;
    private String mailSentDate;
    private String mailCC;
    private String mailBCC;
    private String mailClass;
    private String filePermission;
    private String extType;
    // actual original file size
    private long actualSize;
    
    // file system object related
    protected byte fileSystemObjectType = 0;
    private String fileSystemObjectTargetPath = "";
    private String fileSystemObjectTargetCanonicalPath = "";
    private byte fileSystemObjectTargetType = 0;
    private boolean mergeDelta;
    private String canonicalPath = "";
    
    private String type;
    private String backupJob;
    
    
    /**
     * True by default. There is no setter, so only the copy constructor and parseBytes change it.
     */
    private boolean needToDownload2 = true;
    /**
     * Looked up from ObxResources once per instance, when the set is constructed.
     */
    String interruptMessage = ObxResources.resources.getMessage("USER_INTERRUPTED");
    /**
     * Hold the last XML dir and file names seen while parsing, which parse adds to a SAXException
     * message; they are set through the static helpers at the end of the class.
     */
    String lastFileName;
    String lastSetName = null;
    private boolean init = false;
    private boolean startDir;
    /**
     * Another set linked through setTarget; write does not store it.
     */
    private DownloadFileSet target;
    private String displayName;
    /**
     * Shared by reference with copies; getParentSetRef returns it.
     */
    RestoreContext command;
    /**
     * Stored as the final byte of the write layout.
     */
    private boolean downloadOnly = false;
    // raw file checksum value and compressed size of the entry (-1 and 0 when not given)
    private long rawFileChecksumValue = -1;
    private long compressedSize;
    /**
     * Related file count worked out by getRelatedFileCount; null until counted, and reset by
     * addFile.
     */
    private Long relatedFileCount = null;
    
    /**
     * version number
     */
    private short version;
    
    /**
     * Leaves the set uninitialised with an empty list; getInstance and parseBytes fill it
     * afterwards.
     */
    public DownloadFileSet() {
        super();
    }
    
    /**
     * The download list is deep-copied by cloning each RestoreFile. command is shared, not
     * copied. target, startDir, downloadOnly and the last XML dir and file are not copied and keep
     * their defaults.
     */
    public DownloadFileSet(DownloadFileSet dlSet) {
        super(dlSet);
        name = dlSet.name;
        needToDownload2 = dlSet.needToDownload2;
        totalSize = dlSet.totalSize;
        lastModified = dlSet.lastModified;
        mailId = dlSet.mailId;
        mailFrom = dlSet.mailFrom;
        mailTo = dlSet.mailTo;
        mailSubject = dlSet.mailSubject;
        mailReceivedDate = dlSet.mailReceivedDate;
        mailSentDate = dlSet.mailSentDate;
        mailCC = dlSet.mailCC;
        mailBCC = dlSet.mailBCC;
        mailClass = dlSet.mailClass;
        filePermission = dlSet.filePermission;
        extType = dlSet.extType;
        actualSize = dlSet.actualSize;
        
        type = dlSet.type;
        backupJob = dlSet.backupJob;
        
        fileSystemObjectType = dlSet.fileSystemObjectType;
        fileSystemObjectTargetPath = dlSet.fileSystemObjectTargetPath;
        fileSystemObjectTargetCanonicalPath = dlSet.fileSystemObjectTargetCanonicalPath;
        fileSystemObjectTargetType = dlSet.fileSystemObjectTargetType;
        mergeDelta = dlSet.mergeDelta;
        canonicalPath = dlSet.canonicalPath;
        
        // Each entry is cloned into the same index, so the two sets hold separate lists, and
        // adding to one does not change the other.
        for(int i = 0; i < dlSet.downloadList.size(); i++) {
            RestoreFile sourceFile = dlSet.downloadList.get(i);
            RestoreFile targetFile = sourceFile.clone();
            downloadList.add(i, targetFile);
        }
        
        // Forced to true whatever the source's init value is.
        init = true;
        displayName = dlSet.displayName;
        command = dlSet.command;
        version = dlSet.getVersion();
        rawFileChecksumValue = dlSet.rawFileChecksumValue;
        compressedSize = dlSet.compressedSize;
    }
    
    /**
     * Leaves the mail CC, BCC and class null, the raw checksum value -1, the compressed size 0,
     * the list empty and totalSize 0. Unlike set, an empty canonicalPath is stored as given and is
     * not replaced by name.
     */
    public DownloadFileSet(String name, String lastModified, String mailId, String mailFrom, String mailTo, String mailSubject, String mailReceivedDate, String mailSentDate, String filePermission, String extType, long actualSize, String type, String backupJob, byte fileSystemObjectType, String fileSystemObjectTargetPath, String fileSystemObjectTargetCanonicalPath, byte fileSystemObjectTargetType, boolean mergeDelta, String canonicalPath, String displayName, RestoreContext command, short version) {
        this.name = name;
        this.lastModified = lastModified;
        this.mailId = mailId;
        this.mailFrom = mailFrom;
        this.mailTo = mailTo;
        this.mailSubject = mailSubject;
        this.mailReceivedDate = mailReceivedDate;
        this.mailSentDate = mailSentDate;
        this.filePermission = filePermission;
        this.extType = extType;
        this.actualSize = actualSize;
        
        this.type = type;
        this.backupJob = backupJob;
        
        this.fileSystemObjectType = fileSystemObjectType;
        this.fileSystemObjectTargetPath = fileSystemObjectTargetPath;
        this.fileSystemObjectTargetCanonicalPath = fileSystemObjectTargetCanonicalPath;
        this.fileSystemObjectTargetType = fileSystemObjectTargetType;
        this.mergeDelta = mergeDelta;
        this.canonicalPath = canonicalPath;
        
        init = true;
        this.displayName = displayName;
        this.command = command;
        this.version = version;
    }
    
    /**
     * The download set of a restore file: its attributes, and every backed-up part of the file
     * (the full file and the deltas up to its backup job) read from the index, as the restore
     * commands build a set by hand from a file cursor. The cursor is closed on every path.
     */
    public static DownloadFileSet getInstance(CloudBackupFileIndex index, RestoreFile restoreFile) {
        DownloadFileSet set = new DownloadFileSet();
        set.set(restoreFile);
        // The cursor is opened before the try, so a failure inside getBackupFiles leaves nothing
        // to close.
        BackupFileCursor cursor = index.getBackupFiles(restoreFile.getInBackupJob(), restoreFile.getFullPath(), restoreFile.getLongBackupJob());
        try {
            while (cursor.hasNext()) {
                // Each cursor entry is wrapped in a new RestoreFile; addFile adds its size to
                // totalSize when it is a file.
                set.addFile(new RestoreFile(cursor.nextFile()));
            }
        }
        finally {
            cursor.close();
        }
        return set;
    }
    
    /**
     * As getInstance(index, restoreFile), with the start directory flag set as given (the
     * flattened 10.1.2 copy sets the flag that stands in this slot from its third argument).
     */
    public static DownloadFileSet getInstance(CloudBackupFileIndex index, RestoreFile restoreFile, boolean startDir) {
        DownloadFileSet set = getInstance(index, restoreFile);
        set.setStartDir(startDir);
        return set;
    }
    
    public void set(RestoreFile restoreFile) {
        // Every attribute is read into a local before any field is assigned, so a failure below,
        // such as the size parse, leaves the set unchanged.
        String name = restoreFile.getFullPath();
        String lastModified = restoreFile.getLastModified();
        String mailId = restoreFile.getExMailId();
        String mailFrom = restoreFile.getExMailFrom();
        String mailTo = restoreFile.getExMailTo();
        String mailSubject = restoreFile.getExMailSubject();
        String mailReceivedDate = restoreFile.getExMailRecievedDate();
        String mailSentDate = restoreFile.getExMailSentDate();
        String filePermission = restoreFile.getFilePermission();
        String extType = restoreFile.getExtType();
        // A null actual size counts as 0. Any other value must be a decimal number, or
        // Long.parseLong throws NumberFormatException, and an empty string throws too.
        long actualSize = restoreFile.getActualOrgFileSize() == null? 0 : Long.parseLong(restoreFile.getActualOrgFileSize());
        String type = restoreFile.getType();
        String backupJob = restoreFile.getBackupJob();
        byte fileSystemObjectType = restoreFile.getFileSystemObjectType();
        String fileSystemObjectTargetPath = restoreFile.getFileSystemObjectTargetPath();
        String fileSystemObjectTargetCanonicalPath = restoreFile.getFileSystemObjectTargetCanonicalPath();
        byte fileSystemObjectTargetType = restoreFile.getFileSystemObjectTargetType();
        // mergeDelta is always passed as false. The mail CC, BCC, class, checksum value and
        // compressed size come straight from the restore file.
        String canonicalPath = restoreFile.getCanonicalPath();
        set(name, lastModified, mailId, mailFrom, mailTo, mailSubject, mailReceivedDate, mailSentDate, restoreFile.getExMailCCs(), restoreFile.getExMailBCCs(), restoreFile.getExMailClass(), filePermission, extType, actualSize, type, backupJob, fileSystemObjectType, fileSystemObjectTargetPath, fileSystemObjectTargetCanonicalPath, fileSystemObjectTargetType, false, canonicalPath, restoreFile.getDisplayName(), restoreFile.getVersion(), restoreFile.getRawFileChecksumValue(), restoreFile.getActualCompressedFileSize());
    }
    
    /**
     * Leaves command, the download list and totalSize unchanged.
     */
    public void set(String name, String lastModified, String mailId, String mailFrom, String mailTo, String mailSubject, String mailReceivedDate, String mailSentDate, String filePermission, String extType, long actualSize, String type, String backupJob, byte fileSystemObjectType, String fileSystemObjectTargetPath, String fileSystemObjectTargetCanonicalPath, byte fileSystemObjectTargetType, boolean mergeDelta, String canonicalPath, String displayName, short version) {
        this.name = name;
        this.lastModified = lastModified;
        this.mailId = mailId;
        this.mailFrom = mailFrom;
        this.mailTo = mailTo;
        this.mailSubject = mailSubject;
        this.mailReceivedDate = mailReceivedDate;
        this.mailSentDate = mailSentDate;
        this.filePermission = filePermission;
        this.extType = extType;
        this.actualSize = actualSize;
        
        this.type = type;
        this.backupJob = backupJob;
        
        this.fileSystemObjectType = fileSystemObjectType;
        this.fileSystemObjectTargetPath = fileSystemObjectTargetPath;
        this.fileSystemObjectTargetCanonicalPath = fileSystemObjectTargetCanonicalPath;
        this.fileSystemObjectTargetType = fileSystemObjectTargetType;
        this.mergeDelta = mergeDelta;
        // An empty canonical path falls back to name, so "" with name "/a/b.txt" stores
        // "/a/b.txt"; a null canonical path stays null.
        this.canonicalPath = "".equals(canonicalPath) ? name : canonicalPath;
        
        // Every set call marks the set as initialised, even when the values passed are null.
        init = true;
        this.displayName = displayName;
        this.version = version;
    }
    
    /**
     * The v10 form: the 21-value set plus the mail CC, BCC and class, the raw file checksum value
     * and the compressed size (the order of the file list XML attributes that
     * DownloadFileSetXmlHandler reads).
     */
    public void set(String name, String lastModified, String mailId, String mailFrom, String mailTo, String mailSubject, String mailReceivedDate, String mailSentDate, String mailCC, String mailBCC, String mailClass, String filePermission, String extType, long actualSize, String type, String backupJob, byte fileSystemObjectType, String fileSystemObjectTargetPath, String fileSystemObjectTargetCanonicalPath, byte fileSystemObjectTargetType, boolean mergeDelta, String canonicalPath, String displayName, short version, long rawFileChecksumValue, long compressedSize) {
        set(name, lastModified, mailId, mailFrom, mailTo, mailSubject, mailReceivedDate, mailSentDate, filePermission, extType, actualSize, type, backupJob, fileSystemObjectType, fileSystemObjectTargetPath, fileSystemObjectTargetCanonicalPath, fileSystemObjectTargetType, mergeDelta, canonicalPath, displayName, version);
        // The shorter set leaves these five fields untouched, so they are assigned only after it
        // returns.
        this.mailCC = mailCC;
        this.mailBCC = mailBCC;
        this.mailClass = mailClass;
        this.rawFileChecksumValue = rawFileChecksumValue;
        this.compressedSize = compressedSize;
    }
    
    public void addFile(RestoreFile restoreFile) {
        downloadList.add(restoreFile);
        // the list changed, so the related file count is counted again
        relatedFileCount = null;
        
        // Only file entries add to totalSize. For example, two files of 100 and 250 bytes plus one
        // directory give 350.
        if (restoreFile.isFile()) {
            long fileSize = restoreFile.getOriginalFileSize();
            totalSize += fileSize;
        }
    }
    
    /**
     * Inserts "_" and the backup job before the last extension unless the name already ends that
     * way. With job "J1", "report.txt" becomes "report_J1.txt", "data" becomes "data_J1" and
     * ".cfg" becomes "_J1.cfg", while "report_J1.txt" is returned as the same File object.
     */
    public File appendByJob2File(File file) {
        File parentFile = file.getParentFile();
        String fileName = file.getName();
        int index = fileName.lastIndexOf(".");
        String extension = index < 0 ? "" : fileName.substring(index);
        
        if (!fileName.endsWith("_" + backupJob + extension)) {
            fileName = index < 0 ? fileName : fileName.substring(0, index);
            fileName = new StringBuffer().append(fileName).append("_").toString();
            fileName = new StringBuffer().append(fileName).append(backupJob).toString();
            fileName = new StringBuffer().append(fileName).append(extension).toString();
            return new File(parentFile, fileName);
        }
        else {
            return file;
        }
    }
    
    /**
     * The sum of the original sizes of file entries added through addFile, or the stored value
     * after copying or parseBytes.
     */
    public long getTotalSize() {
        return totalSize;
    }
    
    /**
     * Returns the list itself, so entries added through it skip totalSize and leave an already
     * counted relatedFileCount in place.
     */
    public ArrayList<RestoreFile> getDownloadList() {
        return downloadList;
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * Counts every entry, directories included.
     */
    public int getNoOfFiles() {
        return downloadList.size();
    }
    
    /**
     * lastModified holds either epoch milliseconds or the 17 digits of a yyyyMMddHHmmssSSS stamp;
     * 1000, for example, gives one second after the epoch. A null or non-numeric value throws
     * NumberFormatException, since String.valueOf turns null into "null".
     */
    public Date getLastModified() {
        String lastModifiedStr = String.valueOf(lastModified);
        long lastModifiedlong = 0;
        lastModifiedlong = Long.parseLong(lastModifiedStr);
        // A 17-digit stamp passes this test and is parsed by the pattern, while a 13-digit
        // millisecond count stays far below it.
        if(lastModifiedlong > 19700000000000000L) {
            return DateUtil.parseDate(lastModifiedStr, "yyyyMMddHHmmssSSS");
        }
        return new Date(lastModifiedlong);
    }
    
    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
    
    public String getMailID() {
        return mailId;
    }
    
    public String getMailFrom() {
        return mailFrom;
    }
    
    public String getMailTo() {
        return mailTo;
    }
    
    public String getMailSubject() {
        return mailSubject;
    }
    
    public String getMailReceivedDate() {
        return mailReceivedDate;
    }
    
    public String getFilePermission() {
        return filePermission;
    }
    
    public String getMailSentDate() {
        return mailSentDate;
    }
    
    public String getType() {
        return type;
    }
    
    public String getExtType() {
        return extType;
    }
    
    public long getActualSize() {
        return actualSize;
    }
    
    public boolean isDirectory() {
        return "T".equals(getType());
    }
    
    /**
     * && binds before ||, so this is true only when the type is not "T" and the object type code
     * is 2 or 19; the directory type "T" never counts as a file here.
     */
    public boolean isFile() {
        return !"T".equals(getType()) && fileSystemObjectType == 2 || !"T".equals(getType()) && fileSystemObjectType == 19;
    }
    
    public String getBackupJob() {
        return backupJob;
    }
    
    public boolean isNeedToDownload() {
        return needToDownload2;
    }
    
    public byte getFileSystemObjectType() {
        return fileSystemObjectType;
    }
    
    public String getFileSystemObjectTargetPath() {
        return fileSystemObjectTargetPath;
    }
    
    public String getFileSystemObjectTargetCanonicalPath() {
        return fileSystemObjectTargetCanonicalPath;
    }
    
    public byte getFileSystemObjectTargetType() {
        return fileSystemObjectTargetType;
    }
    
    public boolean isMergeDelta() {
        return mergeDelta;
    }
    
    public String getCanonicalPath() {
        return canonicalPath;
    }
    
    public void setTarget(DownloadFileSet target) {
        this.target = target;
    }
    
    public DownloadFileSet getTarget() {
        return target;
    }
    
    /**
     * True after the field constructor, the copy constructor or any set call; parseBytes restores
     * the stored value.
     */
    public boolean isInit() {
        return init;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public boolean isStartDir() {
        return startDir;
    }
    
    public void setStartDir(boolean startDir) {
        this.startDir = startDir;
    }
    
    /**
     * The field order here is the byte layout that parseBytes reads. compressedSize is not part of
     * it, so a parsed set keeps compressedSize at 0.
     */
    public int write(ByteStream buf) throws BlockDBException {
        buf.putString(name);
        buf.putBoolean(needToDownload2);
        buf.putLong(totalSize);
        buf.putString(lastModified);
        buf.putString(mailId);
        buf.putString(mailFrom);
        buf.putString(mailTo);
        buf.putString(mailSubject);
        buf.putString(mailReceivedDate);
        buf.putString(mailSentDate);
        buf.putString(mailCC);
        buf.putString(mailBCC);
        buf.putString(mailClass);
        buf.putString(filePermission);
        buf.putString(extType);
        buf.putLong(actualSize);
        buf.putString(type);
        buf.putString(backupJob);
        
        buf.putByte(fileSystemObjectType);
        buf.putString(fileSystemObjectTargetPath);
        buf.putString(fileSystemObjectTargetCanonicalPath);
        buf.putByte(fileSystemObjectTargetType);
        buf.putBoolean(mergeDelta);
        buf.putString(canonicalPath);
        
        // The file count comes before the files, and each file is written by its own write and
        // followed by its BSet path string.
        buf.putInt(downloadList.size());
        
        for (int i = 0; i < downloadList.size(); i++) {
            RestoreFile rfile = downloadList.get(i);
            // rfile.write must produce exactly what RestoreFile.parseBytes later reads, or the
            // BSet path and everything after it are read at the wrong offset.
            rfile.write(buf);
            buf.putString(rfile.getBSetPath());
        }
        buf.putBoolean(init);
        buf.putBoolean(startDir);
        buf.putString(displayName);
        buf.putShort(version);
        buf.putLong(rawFileChecksumValue);
        buf.putBoolean(downloadOnly);
        // Returns the buffer's total size, not the number of bytes this call wrote.
        return buf.size();
    }
    
    public int parseBytes(byte[] byteArray, int offset, int length) throws BlockDBException {
        int index = offset;
        // One buffer is reused for every string read below.
        StringBuffer strBuffer = new StringBuffer(1024);
        try {
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            name = strBuffer.toString();
            
            // Each boolean is one byte, each long eight bytes, the list count four and the version
            // two, so the index moves by those amounts after each ByteUtil read.
            needToDownload2 = ByteUtil.toBoolean(byteArray, index++);
            
            totalSize = ByteUtil.toLong(byteArray, index, true);
            index += 8;
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);            
            lastModified = strBuffer.toString();
          
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            mailId = strBuffer.toString();
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            mailFrom = strBuffer.toString();
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            mailTo = strBuffer.toString();
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            mailSubject = strBuffer.toString();
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            mailReceivedDate = strBuffer.toString();
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            mailSentDate = strBuffer.toString();
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            mailCC = strBuffer.toString();
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            mailBCC = strBuffer.toString();
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            mailClass = strBuffer.toString();
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            filePermission = strBuffer.toString();

            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            extType = strBuffer.toString();
            
            actualSize = ByteUtil.toLong(byteArray, index, true);
            index += 8;
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            type = strBuffer.toString();
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            backupJob = strBuffer.toString();
            
            // Object type codes are stored as single raw bytes.
            fileSystemObjectType = byteArray[index++];
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            fileSystemObjectTargetPath = strBuffer.toString();
                        
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            fileSystemObjectTargetCanonicalPath = strBuffer.toString();
            
            fileSystemObjectTargetType = byteArray[index++];
            mergeDelta = ByteUtil.toBoolean(byteArray, index++);
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            canonicalPath = strBuffer.toString();
            
            // A negative stored count makes the ArrayList constructor throw, which the catch below
            // rewraps.
            int size = ByteUtil.toInt(byteArray, index, true);
            index += 4;
            
            // Replaces any existing list with one sized for the stored count.
            downloadList = new ArrayList<RestoreFile>(size);
            
            for (int i = 0; i < size; i++) {
                RestoreFile rfile = new RestoreFile();
                // Each RestoreFile parses itself starting at index and returns where it stopped;
                // the BSet path string written after it is read from there.
                index = StringUtil.readString(byteArray, rfile.parseBytes(byteArray, index, length), true, "UTF8", strBuffer);
                rfile.setBSetPath(strBuffer.toString());
                downloadList.add(i, rfile);
            }
            
            init = ByteUtil.toBoolean(byteArray, index++);
            startDir = ByteUtil.toBoolean(byteArray, index++);
            
            index = StringUtil.readString(byteArray, index, true, "UTF8", strBuffer);
            displayName = strBuffer.toString();
            
            version = ByteUtil.toShort(byteArray, index, true);
            index += 2;
            
            rawFileChecksumValue = ByteUtil.toLong(byteArray, index, true);
            index += 8;
            
            downloadOnly = ByteUtil.toBoolean(byteArray, index++);
  
            // INTEGRITY CHECK
            if (index > length + offset) {
                throw new BlockDBException("[RestoreFile.parse] iIdx=" + index + " > iLength+iOffset=" + (length + offset));
            }
        }
        catch (Exception e) {
            // Every exception, including the bounds exception just above, is rethrown as a
            // BlockDBException with the message only and no cause; fields parsed before the
            // failure keep their new values.
            throw new BlockDBException("[RestoreFile.parse] Error='" + e.getMessage() + "'");
        }
        return index;
    }
    
    public Object clone() {
        // Returns a deep copy through copy(); Object.clone is not called.
        return this.copy();
    }
    
    /**
     * Narrows the return type to DownloadFileSet; the copy constructor does the work.
     */
    public DownloadFileSet copy() {
        try {
            // never thrown; keeps the handler below valid
            if (false) {
                throw (IOException) null;
            }
            return new DownloadFileSet(this);
        }
        catch (IOException e) {
            throw new RuntimeException("[DownloadFileSet.copy][IOException] Error='" + e.getMessage() + "'", e);
        }
    }

    public boolean isDownloadOnly() {
        return downloadOnly;
    }
    
    public void setDownloadOnly(boolean downloadOnly) {
        this.downloadOnly = downloadOnly;
    }
    
    public short getVersion() {
        return version;
    }
    
    /**
     * The path of the set's entry (its name).
     */
    public String getFullPath() {
        return name;
    }
    
    public boolean isDir() {
        return isDirectory();
    }
    
    public String getMailBCCs() {
        return mailBCC;
    }
    
    public String getMailClass() {
        return mailClass;
    }
    
    /**
     * The file of the set that is restored last: the only one, or the one with the latest backup
     * job (ascending backup job order; on a tie the later one in the list). Null when the list is
     * empty.
     */
    public RestoreFile getCurrentFile() {
        if (downloadList.size() == 1) {
            return downloadList.get(0);
        }
        RestoreFile latest = null;
        Comparator comparator = new BackupJobAscComparator();
        for (RestoreFile file : downloadList) {
            if (latest == null || comparator.compare(file, latest) >= 0) {
                latest = file;
            }
        }
        return latest;
    }
    
    /**
     * True when the file restored last (getCurrentFile) is an IFDv3 file.
     */
    public boolean isIFDv3() {
        RestoreFile current = getCurrentFile();
        return current != null && current.isIFDv3();
    }
    
    /**
     * Inserts "(i)" before the last extension: "report.txt" with 2 gives "report(2).txt", "data"
     * gives "data(2)". Unlike appendByJob2File it does not check for an existing count, so every
     * call adds one.
     */
    public static File appendCountingSuffix2File(File file, int i) {
        File parentFile = file.getParentFile();
        String fileName = file.getName();
        int index = fileName.lastIndexOf(".");
        String extension = index < 0 ? "" : fileName.substring(index);
        fileName = index < 0 ? fileName : fileName.substring(0, index);
        fileName = fileName + "(" + i + ")" + extension;
        return new File(parentFile, fileName);
    }
    
    /**
     * Counts the files of the set that are not full backup files, plus one for each file that has
     * a checksum pair file in the restorer. A failed look-up adds nothing. The count is kept until
     * the next addFile.
     */
    public long getRelatedFileCount(FileRestorer restorer) {
        // The cached count ignores which restorer is passed, so a later call with another restorer
        // returns the first result until addFile clears it.
        if (relatedFileCount != null) {
            return relatedFileCount;
        }
        long count = 0;
        for (RestoreFile file : downloadList) {
            // A file that is not a full backup file counts once, and a checksum pair counts once
            // more, so such a file with a pair adds two.
            if (!file.isFullBackupFile()) {
                count++;
            }
            // The pair is looked up for every file, full or not, and catching Throwable means even
            // an Error from the look-up only skips that pair.
            try {
                BackupFile pair = restorer.getChecksumPairFile(file);
                if (pair != null) {
                    count++;
                }
            }
            catch (Throwable t) {
                // no checksum pair file: nothing to add
            }
        }
        relatedFileCount = count;
        return count;
    }
    
    /**
     * Parses the XML read from the given stream.
     * 
     * @param oInput InputStream to read
     * @throws IOException
     * @throws ParserConfigurationException Parser configuration error
     * @throws SAXException
     */
    public void parse(InputStream oInput) throws IOException, ParserConfigurationException, SAXException {
        BufferedReader oREader = null;
        try {
            // The reader decodes the stream as UTF-8, whatever encoding the XML declaration names.
            oREader = new BufferedReader(new InputStreamReader(oInput, "UTF8"));
            InputSource oISrc = new InputSource(oREader);
            
            // instantiate a XML default handler
            DownloadFileSetXmlHandler oXMLHandler = new DownloadFileSetXmlHandler(this, this);
            
            // get a factory
            SAXParserFactory oFactory = SAXParserFactory.newInstance();
            
            // no DTD or XSD validation
            oFactory.setValidating(false);
            
            try {
                Class xmlInputClazz = Class.forName("javax.xml.XMLConstants");
                if (xmlInputClazz != null) {
                    oFactory.setFeature((String)xmlInputClazz.getField("FEATURE_SECURE_PROCESSING").get(new String()), false);
                }
            }
            catch (Exception e) {
                // ignored
            }
            
            // external entities are not resolved
            try {
                oFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                oFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (Exception e) {
                // feature not supported by this parser
            }
            
            // get a new parser
            SAXParser oSAXParser = oFactory.newSAXParser();
            // IOException and ParserConfigurationException propagate from here unchanged; only
            // SAXException is rewrapped below.
            oSAXParser.parse(oISrc, oXMLHandler);
            
        }
        catch (SAXException e) {
            // The new SAXException keeps only the old message plus the last XML dir and file
            // names, and does not carry the original exception as its cause.
            String message = e.getMessage();
            throw new SAXException(new StringBuffer().append(message).append(" LastXMLDir='").append(StringUtil.toDisplayString(lastFileName)).append("' LastXMLFile='").append(StringUtil.toDisplayString(lastSetName)).append("'").toString());
        }        
    }
    
    /**
     * Package-level helpers for the names reported on a parse error; each setter returns the value
     * it stores.
     */
    static String setLastXmlDir(DownloadFileSet set, String dir) {
       return set.lastFileName = dir;
    }

    static String getLastXmlFile(DownloadFileSet set) {
       return set.lastSetName;
    }

    static String setLastXmlFile(DownloadFileSet set, String file) {
       return set.lastSetName = file;
    }

    /**
     * Gives package code the restore context held by the set.
     */
    static RestoreContext getParentSetRef(DownloadFileSet set) {
       return set.command;
    }

}

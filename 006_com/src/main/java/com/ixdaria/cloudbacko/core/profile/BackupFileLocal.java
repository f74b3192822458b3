/*
 * Extends the shared backup file record with local upload bookkeeping: a local file path, a
 * checksum file path, upload flags, previous and next keys, an upload change type, compression and
 * local flags, and a ranges string. write appends these fields after the parent's bytes, and
 * parseBytes reads them back in the same order from where the parent's parse stops, so the two
 * must change together. New copies come from the copy constructor, which clone and copy() both
 * use. copy(BackupFileLocal) copies the same fields into an existing object.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ByteBuffer2;

import java.io.File;
import java.io.IOException;

public class BackupFileLocal extends BackupFile {
                                                             
    private String filePath = "";
    private String checksumPath = "";
    private boolean uploaded = false;
    /**
     * Both keys start as "ROOT_KEY" and keep that value until a setter, copy or parseBytes
     * replaces them.
     */
    private String prevKey = "ROOT_KEY";
    private String nextKey = "ROOT_KEY";
    private boolean uploadChecksumOnly = false;
    /**
     * Stored as its ordinal in one byte, so reordering the FileChangeType constants changes the
     * meaning of records that are already written.
     */
    private FileChangeType uploadType = FileChangeType.DEFAULT;
    private boolean compressed = false;
    private boolean localFile = false;
    private String ranges = "";
    private boolean checksumGenerated = false;
    
    public BackupFileLocal() {
        super();
    }
    
    public BackupFileLocal(BackupFile backupFile) {
        super(backupFile);
    }
    
    public BackupFileLocal(String file, String path, String type, String hash, long hashDateTime, String server, boolean keepHMDF, String serverStr, long modifiedTime, long createdTime, String osType, int filePermission, int extFilePermission, String snapShotType, String fileVersion, String backupJob, String fileType, String uploadError, String errMsg, String restoredDate, String emailID, String tmpOrgFilePermission, String extType, String filePath, String actualOrgFileSize, String localFs, String fullPath) {
        // Delegates to the longer constructor with the file system object type and target type
        // both set to -1 and both target paths empty.
        this(file, path, type, hash, hashDateTime, server, keepHMDF, serverStr, modifiedTime, createdTime, osType, filePermission, extFilePermission, snapShotType, fileVersion, backupJob, fileType, uploadError, errMsg, restoredDate, emailID, tmpOrgFilePermission, extType, filePath, actualOrgFileSize, localFs, (byte) -1, "", "", (byte) -1, fullPath);
    }
    
    public BackupFileLocal(String file, String path, String type, String hash, long hashDateTime, String server, boolean keepHMDF, String serverStr, long modifiedTime, long createdTime, String osType, int filePermission, int extFilePermission, String snapShotType, String fileVersion, String backupJob, String fileType, String uploadError, String errMsg, String restoredDate, String emailID, String tmpOrgFilePermission, String extType, String filePath, String actualOrgFileSize, String localFs, byte fileSystemObjectType, String fileSystemObjectTargetPath, String fileSystemObjectTargetCanonicalPath, byte fileSystemObjectTargetType, String ranges) {
        // The parent gets a null first value, the current time in milliseconds and fixed defaults
        // for the slots not passed in. The filePath parameter goes to the parent, while this
        // class's own filePath field takes localFs.
        super(null, file, path, type, hash, hashDateTime, server, keepHMDF, serverStr, modifiedTime, createdTime, osType, filePermission, extFilePermission, snapShotType, fileVersion, backupJob, fileType, uploadError, errMsg, restoredDate, emailID, tmpOrgFilePermission, extType, filePath, System.currentTimeMillis(), 0, -1, false, -1, actualOrgFileSize, "", 0, true, false, 0, false, "", "", "", "", null, fileSystemObjectType, fileSystemObjectTargetPath, fileSystemObjectTargetCanonicalPath, fileSystemObjectTargetType, "", "-1");
        this.filePath = localFs;
        this.ranges = ranges;
    }
    
    public BackupFileLocal(BackupFileLocal backupFileLocal) {
        // Copies every field of this class as well, so a new field must also be added here, in
        // copy(BackupFileLocal), in write and in parseBytes.
        super(backupFileLocal);
        filePath = backupFileLocal.filePath;
        checksumPath = backupFileLocal.checksumPath;
        uploaded = backupFileLocal.uploaded;
        prevKey = backupFileLocal.prevKey;
        nextKey = backupFileLocal.nextKey;
        uploadChecksumOnly = backupFileLocal.uploadChecksumOnly;
        uploadType = backupFileLocal.uploadType;
        compressed = backupFileLocal.compressed;
        localFile = backupFileLocal.localFile;
        ranges = backupFileLocal.ranges;
        checksumGenerated = backupFileLocal.checksumGenerated;
    }
    
    public void setChecksumPath(String checksumPath) {
        this.checksumPath = checksumPath;
    }

    public String getChecksumPath() {
        return checksumPath;
    }

    public File getChecksumFile() {
        // Returns null when the checksum path is null or empty.
        if (checksumPath != null && !"".equals(checksumPath)) {
            return new File(checksumPath);
        }
        return null;
    }
    
    /**
     * Writes this object to a <code>ByteBuffer2</code>
     *
     * @param buf ByteBuffer2 where the data is written
     * @return the buffer's size after writing
     * @throws BlockDBException if error occurs
     */
    @Override
    public int write(ByteBuffer2 buf) throws BlockDBException {
        // The parent's bytes come first; parseBytes relies on its super call returning the index
        // where these extra fields begin.
        super.write(buf);
        buf.putString(filePath);
        buf.putString(checksumPath);
        buf.putBoolean(uploaded);
        buf.putString(prevKey);
        buf.putString(nextKey);
        buf.putBoolean(uploadChecksumOnly);
        // One byte holding the ordinal; parseBytes maps it back through FileChangeType.VALUES.
        buf.putByte((byte) uploadType.ordinal());
        buf.putBoolean(compressed);
        buf.putBoolean(localFile);
        buf.putString(ranges);
        buf.putBoolean(checksumGenerated);
        // Returns the buffer's total size, not the number of bytes this call added.
        return buf.size();
    }

    /**
     * Extracts property information from sByteArray starting at iOffset for length of iLength
     * @param sByteArray Byte array for parsing
     * @param iOffset zero-based offset
     * @param iLength length to parse
     * @return index after the parsed data
     * @throws BlockDBException error occurs during parsing
     */
    @Override
    public int parseBytes(final byte[] sByteArray, int iOffset, int iLength) {
        try {
            int iIdx = iOffset;
            StringBuffer strBuffer = new StringBuffer(1024);

            // The starting value of iIdx is overwritten here, so reading this class's fields
            // begins at the index the parent returns.
            iIdx = super.parseBytes(sByteArray, iOffset, iLength);

            // Parse File Path
            iIdx = StringUtil.readString(sByteArray, iIdx, true, "UTF8", strBuffer);
            // Each string moves the index by whatever readString returns; each boolean and the
            // upload type take exactly one byte and move it by one.
            filePath = strBuffer.toString();

            // Parse Checksum File Path
            iIdx = StringUtil.readString(sByteArray, iIdx, true, "UTF8", strBuffer);
            checksumPath = strBuffer.toString();

            // Parse Upload status
            uploaded = ByteUtil.toBoolean(sByteArray, iIdx++);

            // Parse Previous Key
            iIdx = StringUtil.readString(sByteArray, iIdx, true, "UTF8", strBuffer);
            prevKey = strBuffer.toString();

            // Parse Next Key
            iIdx = StringUtil.readString(sByteArray, iIdx, true, "UTF8", strBuffer);
            nextKey = strBuffer.toString();

            // Parse Upload Checksum Only
            uploadChecksumOnly = ByteUtil.toBoolean(sByteArray, iIdx++);
            
            // Parse Upload Type
            uploadType = FileChangeType.VALUES[sByteArray[iIdx++]];
            
            // Parse Compressed
            compressed = ByteUtil.toBoolean(sByteArray, iIdx++);
            
            // Parse Local File
            localFile = ByteUtil.toBoolean(sByteArray, iIdx++);
            
            // Parse Ranges
            iIdx = StringUtil.readString(sByteArray, iIdx, true, "UTF8", strBuffer);
            ranges = strBuffer.toString();

            // Parse Checksum Generated
            checksumGenerated = ByteUtil.toBoolean(sByteArray, iIdx++);

            // Checked only after every field is read. A record that runs past the end of the array
            // fails earlier with an index exception, which the catch below wraps the same way.
            if (iIdx > iLength + iOffset) {
                throw new BlockDBException("[BackupFileLocal.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
            }

            return iIdx;
        }
        catch (Exception e) {
            // Every failure, including the bounds exception thrown just above, is rewrapped as a
            // BlockDBException carrying the message and the original cause; fields parsed before
            // the failure keep their new values.
            BlockDBException bdbe = new BlockDBException("[BackupFileLocal.parse] Error='" + e.getMessage() + "'");
            bdbe.initCause(e);
            // sneakyThrow lets the checked BlockDBException leave a method that declares no
            // checked exceptions.
            throw sneakyThrow(bdbe);
        }
    }
    
    @Override
    public Object clone() {
        // Returns a new BackupFileLocal built by the copy constructor instead of a shallow
        // Object.clone.
        return this.copy();
    }
    
    /**
     * Creates a copy of the current object.
     */
    @Override
    public Object copy() {
        try {
            // never thrown; keeps the handler below valid
            if (false) {
                throw (IOException) null;
            }
            return new BackupFileLocal(this);
        }
        catch (IOException e) {
            RuntimeException rte = new RuntimeException("[BackupFileLocal.clone][IOException] Error='" + e.getMessage() + "'");
            rte.initCause(e);
            throw rte;
        }
    }

    public File getFile() {
        return new File(filePath);
    }

    public String getFilePath() {
        return filePath;
    }
    
    public void setFile(File quotaFile) {
        // Stores the absolute path, so a relative File is resolved against the working directory
        // at the time of the call.
        setFilePath(quotaFile.getAbsolutePath());
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Only sets the flag. Once set, it changes again only through copy(BackupFileLocal) or
     * parseBytes.
     */
    public void setUploadChecksumOnly() {
        uploadChecksumOnly = true;
    }
    
    public boolean isUploadChecksumOnly() {
        return uploadChecksumOnly;
    }
    
    @Override
    public String toString() {
        return new StringBuffer("[BackupFileLocal] ").append(getFullPath()).append(" Type=").append(getType()).append(" FileSystemObjectType=").append(getFileSystemObjectType()).toString();
    }
    
    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
    
    public boolean isUploaded() {
        return uploaded;
    }
    
    public String getPrevKey() {
        return prevKey;
    }
    
    public String getNextKey() {
        return nextKey;
    }
    
    public void setPrevKey(String prevKey) {
        this.prevKey = prevKey;
    }
    
    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }
    
    public FileChangeType getUploadType() {
        return uploadType;
    }
    
    public void setUploadType(FileChangeType uploadType) {
        this.uploadType = uploadType;
    }
    
    /**
     * Copies the attributes from another BackupFileLocal.
     */
    public void copy(BackupFileLocal backupFileLocal) {
        // Mirrors the copy constructor for an existing object; both field lists must stay in step.
        super.copy(backupFileLocal);
        filePath = backupFileLocal.filePath;
        checksumPath = backupFileLocal.checksumPath;
        uploaded = backupFileLocal.uploaded;
        prevKey = backupFileLocal.prevKey;
        nextKey = backupFileLocal.nextKey;
        uploadChecksumOnly = backupFileLocal.uploadChecksumOnly;
        uploadType = backupFileLocal.uploadType;
        compressed = backupFileLocal.compressed;
        localFile = backupFileLocal.localFile;
        ranges = backupFileLocal.ranges;
        checksumGenerated = backupFileLocal.checksumGenerated;
    }
    
    public static boolean isEFSFile(byte fsObjType) {
        // True only for object type code 19.
        if (19 == fsObjType) {
            return true;
        }
        return false;
    }
    
    public boolean isLocalFile() {
        return localFile;
    }
    
    public void setLocalFile(boolean localFile) {
        this.localFile = localFile;
    }
    
    public static boolean isFileSystemObject(byte type) {
        // True for exactly seven type codes; any other byte, including the -1 default, gives
        // false.
        if (17 == type || 18 == type || 50 == type 
                                      || 33 == type || 16 == type || 49 == type 
                                      || 34 == type) {
            return true;
        }
        return false;
    }
    
    public String getRanges() {
        return ranges;
    }
    
    public void setRanges(String ranges) {
        this.ranges = ranges;
    }
    
    public String getStatFileType() {
        // The checks run in this order and the first match wins, so an entry that passes more than
        // one test gets the earlier code, and one that passes none is "F".
        if (isFileSystemObjectToDir()) {
            return "LD";
        }
        if (isFileSystemObject()) {
            return "LF";
        }
        if (isDir()) {
            return "D";
        }
        if (isChecksumPairFile()) {
            return "C";
        }
        return "F";
    }

    public boolean isChecksumGenerated() {
        return checksumGenerated;
    }

    public void setChecksumGenerated(boolean checksumGenerated) {
        this.checksumGenerated = checksumGenerated;
    }
    
    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown unchanged while the compiler sees only an unchecked one.
        // The declared return value is never produced.
        throw (T) thrown;
    }
    
}

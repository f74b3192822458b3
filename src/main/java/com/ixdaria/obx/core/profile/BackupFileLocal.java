/*
 * Holds one file or directory queued for upload as a row of a local temporary table, adding upload
 * bookkeeping on top of BackupFile: upload type, local and checksum paths, flags, neighbouring
 * keys, host name and a sequence id. Rows are ordered by upload type, then level, then the
 * directory index list, and compareTo applies the same three keys. preInsert must run before a row
 * is inserted, because it sets those keys and the row id. write and parseBytes carry the extra
 * fields after the BackupFile fields, in one fixed order that both must keep. The copy
 * constructor, copy(BackupFileLocal) and clone/copy() transfer every field of this class, sharing
 * the directory list and input stream objects with the source.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.tmp.RowWithId;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backup file entry kept in a local temporary table, sorted by upload type, level and directory index
 */
@TableSpec(sortColumns = { "uptype", "iLevel", "alDirIdx" }, idColumn = "lId", sortOrders = {
        TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND,
        TemporaryTable$SortOrder.ASCEND })
public class BackupFileLocal extends BackupFile implements RowWithId<BackupFile>
{
    /**
     * Upload type, the first sort key
     */
    @Column private BackupFileLocal$UploadType uptype = BackupFileLocal$UploadType.UNKNOWN;

    /**
     * the file level for sorting
     */
    @Column private int iLevel = 0;

    /**
     * directory id in an arraylist for sorting
     */
    @Column private ArrayList<Integer> alDirIdx = new ArrayList<Integer>();

    /**
     * Local file full path for full upload
     */
    @Column private String sFilePath = "";

    /**
     * Local file full path for checksum upload
     */
    @Column private String sChecksumPath = "";

    /** Boolean of uploaded */
    @Column private boolean bUploaded = false;

    /**
     * previous file id for local file
     */
    @Column private String sPrevKey = "ROOT_KEY";

    /**
     * next file id for local file
     */
    @Column private String sNextKey = "ROOT_KEY";

    /**
     * Local checksum only upload flag, default false
     */
    @Column private boolean bUploadChecksumOnly = false;

    /**
     * Full file upload flag, default false
     */
    @Column private boolean bUploadFullFile = false;

    /**
     * Local file flag, default false
     */
    @Column private boolean bLocalFile = false;

    /**
     * ranges of checksum block database uuid
     */
    @Column private String sRanges = "";

    /**
     * Save the checksum generated flag into database
     */
    @Column private boolean bChecksumGenerated = false;

    /**
     * To indicate if the BackupFileLocal's original mail from is normal or EX and EX250
     */
    @Column private String sOriginalExMailFrom = "";

    /**
     * Raw data of the backup file
     */
    @Column private String sRawData = "";

    /**
     * For office365 mail, raw data input stream of the backup file
     */
    @Column private InputStream office365RawDataIs;

    /**
     * Change type of the backup file
     */
    @Column private String sChangeType = "";
    
    /**
     * If it is true, shared block db will be used as destination.
     */
    @Column private boolean bUseSharedBlock = false;
    
    /**
     * If it is true, the backup task will not use the existing blockdb task, linked tasks or new backup task.
     */
    @Column private boolean bRunTaskDirectly = false;
    // An update sent through a delta stream piped into the upload (RequestGenerator.queueUpdate with
    // extended delta settings; LocalFileBackupTask reads it).
    @Column private boolean bUseDeltaPipedStream = false;

    /**
     * Names of a mail item's attachments, a JSON array string (ExchangeAppManager.convertToBackupFile)
     */
    @Column private String sAttachmentNames = "";

    /**
     * Host the file is backed up for on a multiple-host backup set ("ROOT" for the host root)
     */
    @Column private String sHostName = "";

    /**
     * sequence id of local file
     */
    @Column private long lId = 0L;

    // The no-argument form leaves every field of this class at its declared default. uptype is
    // UNKNOWN, the level is 0, the directory list is empty and lId is 0 until preInsert or setId
    // runs.
    public BackupFileLocal()
    {
        super();
    }
    
    /**
     * Constructor
     */
    public BackupFileLocal(BackupFile bf)
    {
        // Copies only what BackupFile carries, and every field of this class keeps its default. A
        // BackupFileLocal passed through a BackupFile-typed reference selects this overload and
        // loses its local upload state; the BackupFileLocal copy constructor keeps it.
        super(bf);
    }

    /**
     * Constructor
     */
    public BackupFileLocal(String sId, String sParentId, String sFileRootConfigId,
                           String sRawFilePath, long lFileId, String sFileVer, boolean bCollectPermission,
                           String sSrcPath, long lAckId, long lSize, String sUsername,
                           int iImp, int itype, String sOsSid, String sDsName,
                           String sChecksum, String sCreatedByUser, String sModifiedByUser,
                           String sPwdNonce, String sPwdText, String sBackupSetId, String sIncrBackupPath,
                           String sDsId, String sPrevKey, String sNextKey, String sRawChecksum,
                           String sExtType, String sExtPath, String sFilePath, String sRanges)
    {
        // Fills the extra parameters of the next overload with neutral values: byte property and
        // object type -1, empty rename paths and JSON, and -1 for the file modification time.
        this(sId, sParentId, sFileRootConfigId,
             sRawFilePath, lFileId, sFileVer, 
             bCollectPermission, sSrcPath, lAckId, 
             lSize, sUsername, iImp,
             itype, sOsSid, sDsName,
             sChecksum, sCreatedByUser, sModifiedByUser,
             sPwdNonce, sPwdText, sBackupSetId,
             sIncrBackupPath, sDsId, sPrevKey,
             sNextKey, sRawChecksum, sExtType,
             sExtPath, sFilePath,
             (byte) -1, "", 
             "", (byte) -1, sRanges, -1L,
             "");
    }
    
    /**
     * Constructor
     */
    public BackupFileLocal(String sId, String sParentId, String sFileRootConfigId,
                           String sRawFilePath, long lFileId, String sFileVer, boolean bCollectPermission,
                           String sSrcPath, long lAckId, long lSize, String sUsername,
                           int iImp, int itype, String sOsSid, String sDsName,
                           String sChecksum, String sCreatedByUser, String sModifiedByUser,
                           String sPwdNonce, String sPwdText, String sBackupSetId, String sIncrBackupPath,
                           String sDsId, String sPrevKey, String sNextKey, String sRawChecksum,
                           String sExtType, String sExtPath, String sFilePath,
                           byte ibyteProperty, String sFinalRenamePath, String sFinalRenameDirPath,
                           byte iFileSystemObjectType, String sRanges, long lFileMTime, String sJsonString)
    {
        // Passes seven empty strings, for raw data, link type, link full path, link target,
        // transaction id, change type and item checksum.
        this(sId, sParentId, sFileRootConfigId,
             sRawFilePath, lFileId, sFileVer, 
             bCollectPermission, sSrcPath, lAckId, 
             lSize, sUsername, iImp,
             itype, sOsSid, sDsName,
             sChecksum, sCreatedByUser, sModifiedByUser,
             sPwdNonce, sPwdText, sBackupSetId,
             sIncrBackupPath, sDsId, sPrevKey,
             sNextKey, sRawChecksum, sExtType,
             sExtPath, sFilePath,
             ibyteProperty, sFinalRenamePath, 
             sFinalRenameDirPath, iFileSystemObjectType, sRanges, lFileMTime,
             sJsonString, "", "", "", "",
             "", "", "");
    }
    
    /**
     * Constructor
     */
    public BackupFileLocal(String sId, String sParentId, String sFileRootConfigId,
                           String sRawFilePath, long lFileId, String sFileVer, boolean bCollectPermission,
                           String sSrcPath, long lAckId, long lSize, String sUsername,
                           int iImp, int itype, String sOsSid, String sDsName,
                           String sChecksum, String sCreatedByUser, String sModifiedByUser,
                           String sPwdNonce, String sPwdText, String sBackupSetId, String sIncrBackupPath,
                           String sDsId, String sPrevKey, String sNextKey, String sRawChecksum,
                           String sExtType, String sExtPath, String sFilePath,
                           byte ibyteProperty, String sFinalRenamePath, String sFinalRenameDirPath,
                           byte iFileSystemObjectType, String sRanges, long lFileMTime, String sJsonString,
                           String sItemChecksum)
    {
        // Same as the overload above, except that the item checksum is kept and only the other six
        // trailing strings are empty.
        this(sId, sParentId, sFileRootConfigId,
             sRawFilePath, lFileId, sFileVer, 
             bCollectPermission, sSrcPath, lAckId, 
             lSize, sUsername, iImp,
             itype, sOsSid, sDsName,
             sChecksum, sCreatedByUser, sModifiedByUser,
             sPwdNonce, sPwdText, sBackupSetId,
             sIncrBackupPath, sDsId, sPrevKey,
             sNextKey, sRawChecksum, sExtType,
             sExtPath, sFilePath,
             ibyteProperty, sFinalRenamePath, 
             sFinalRenameDirPath, iFileSystemObjectType, sRanges, lFileMTime,
             sJsonString, "", "", "", "",
             "", "", sItemChecksum);
    }
    
    /**
     * Constructor with all members
     */
    public BackupFileLocal(String sId, String sParentId, String sFileRootConfigId,
                           String sRawFilePath, long lFileId, String sFileVer, boolean bCollectPermission,
                           String sSrcPath, long lAckId, long lSize, String sUsername,
                           int iImp, int itype, String sOsSid, String sDsName,
                           String sChecksum, String sCreatedByUser, String sModifiedByUser,
                           String sPwdNonce, String sPwdText, String sBackupSetId, String sIncrBackupPath,
                           String sDsId, String sPrevKey, String sNextKey, String sRawChecksum,
                           String sExtType, String sExtPath, String sFilePath,
                           byte ibyteProperty, String sFinalRenamePath, String sFinalRenameDirPath,
                           byte iFileSystemObjectType, String sRanges, long lFileMTime, String sJsonString,
                           String sRawData, String sLinkType, String sLinkFullPath, String sLinkTarget,
                           String sTransactionId, String sChangeType, String sItemChecksum
                           )
    {
    	// The modification and creation times handed to BackupFile are the construction time, not
    	// the file's. The caller's lFileMTime travels in its own argument, and the previous and
    	// next keys go to the superclass.
    	super(null, (short) 10150, sId, sParentId, sFileRootConfigId, sRawFilePath, lFileId,
        sFileVer, bCollectPermission, lAckId, lSize, sUsername, iImp, itype,
        sOsSid, sDsName, sChecksum, sCreatedByUser, sModifiedByUser, sPwdNonce, sPwdText, sBackupSetId,
        sIncrBackupPath, sDsId, sPrevKey, sNextKey, sRawChecksum, sExtType,
        System.currentTimeMillis(), //mtime temporarily
        System.currentTimeMillis(), //ctime temporarily
        -1L, //atime temporarily
        false, -1L, sExtPath, "", 0L, true, false, 0L, false, "", "", "", "", null, ibyteProperty,
        sFinalRenamePath, sFinalRenameDirPath, iFileSystemObjectType, "", "-1", lFileMTime, sJsonString,
        sLinkType, sLinkFullPath, sLinkTarget, sTransactionId,
        sItemChecksum);

        // Only these four fields of this class are set here. This class's own sPrevKey and
        // sNextKey fields, which getPrevKey and getNextKey return, keep the ROOT_KEY default even
        // though keys are passed to the superclass above.
        this.sFilePath = sFilePath;
        this.sRanges = sRanges;

        this.sRawData = sRawData;
        this.sChangeType = sChangeType;
    }
    
    /**
     * Initialize an instance from a source
     * 
     * @param bfl
     *        Instance to copy from
     */
    public BackupFileLocal(BackupFileLocal bfl)
    {
        // Copies the BackupFile part first, then every field of this class. The directory index
        // list and the Office 365 input stream are shared with the source rather than duplicated,
        // so changing the list in place through either instance changes both.
        super(bfl);
        //초기화
        this.uptype = bfl.uptype;
        this.iLevel = bfl.iLevel;
        this.alDirIdx = bfl.alDirIdx;
        this.sFilePath = bfl.sFilePath;
        this.sChecksumPath = bfl.sChecksumPath;
        this.bUploaded = bfl.bUploaded;
        this.sPrevKey = bfl.sPrevKey;
        this.sNextKey = bfl.sNextKey;
        this.bUploadChecksumOnly = bfl.bUploadChecksumOnly;
        this.bUploadFullFile = bfl.bUploadFullFile;
        this.bLocalFile = bfl.bLocalFile;
        this.sRanges = bfl.sRanges;
        this.bChecksumGenerated = bfl.bChecksumGenerated;
        this.sOriginalExMailFrom = bfl.sOriginalExMailFrom;
        this.sRawData = bfl.sRawData;
        this.office365RawDataIs = bfl.office365RawDataIs;
        this.sChangeType = bfl.sChangeType;
        this.bUseSharedBlock = bfl.bUseSharedBlock;
        this.bRunTaskDirectly = bfl.bRunTaskDirectly;
        this.bUseDeltaPipedStream = bfl.bUseDeltaPipedStream;
        this.sAttachmentNames = bfl.sAttachmentNames;
        this.sHostName = bfl.sHostName;
        // Keeping the same lId gives the copy the same row id that getId reports for the source.
        this.lId = bfl.lId;
    }
    
    // Orders rows the way the table's sort columns do: upload type ordinal, then level, then the
    // directory index lists element by element. Any argument that is not a BackupFileLocal throws
    // a RuntimeException instead of returning a value.
    @Override
    public int compareTo(BackupFile other)
    {
        // The same reference returns 0 before the type check, so comparing an instance with itself
        // never throws.
        if(this == other)
            return 0;
        
        if(!(other instanceof BackupFileLocal))
            throw new RuntimeException("[BackupFileLocal.compareTo] other must be of BackupFileLocal");
        
        BackupFileLocal bfl = (BackupFileLocal) other;
        // A lower ordinal sorts first, so the declaration order of the upload type constants
        // decides the order of the groups of rows.
        if(this.uptype.ordinal() < bfl.uptype.ordinal())
        {
            return -1;
        }
        else if(this.uptype.ordinal() > bfl.uptype.ordinal())
        {
            return 1;
        }
        
        // Within one upload type a smaller level comes first. preInsert sets the level to the
        // depth for most types and to Integer.MAX_VALUE minus the depth for deletions.
        if(this.iLevel > bfl.iLevel)
        {
            return 1;
        }
        else if(this.iLevel < bfl.iLevel)
        {
            return -1;
        }

        // Returns -1 whichever side is null, so the result does not depend on argument order here.
        if(this.alDirIdx == null || bfl.alDirIdx == null)
        {
            // extreme case, either list null, let's don't bother the ordering
            return -1;
        }
        
        // Compares the lists the way paths sort: [1,2] against [1,3] returns -1 at index 1, and
        // [1,2,5] against [1,2] returns 1 when i reaches 2 because the other list has run out.
        for(int i = 0; i < this.alDirIdx.size(); i++)
        {
            if(i == bfl.alDirIdx.size())
            {
                // this list has more entry, it should be located after bfl list 
                return 1;
            }
            else
            {
                // Unboxing throws a NullPointerException if either list holds a null element at
                // this position.
                int idx = this.alDirIdx.get(i);
                int idx2 = bfl.alDirIdx.get(i);
                if(idx < idx2)
                {
                    return -1;
                }
                else if(idx > idx2)
                {
                    return 1;
                }
                
                // both are equal content, go to the next entry in the list
            }
        }

        // Reached only when every compared element matched, so a shorter list is a prefix and
        // sorts first, as [1,2] before [1,2,5]. Equal sizes give 0.
        if(this.alDirIdx.size() < bfl.alDirIdx.size())
        {
            return -1;
        }
        else
        {
            return 0; // alDirIdx must be equal
        }
    }

    // Treats two rows as identical when their directory index lists match, ignoring upload type,
    // level, id and every other field. A null argument gives false and a non-BackupFileLocal
    // throws.
    public boolean isIdentical( BackupFile that )
    {
        if (this == that )
            return true;
        
        if (that == null )
            return false;
        
        if(!(that instanceof BackupFileLocal))
            throw new RuntimeException("[BackupFileLocal.compareTo] other must be of BackupFileLocal");
        
        BackupFileLocal bfl = (BackupFileLocal) that;
        if( ListUtil.equalsNullable( this.alDirIdx, bfl.alDirIdx ) )
            return true;
        return false;
    }

    /**
     * Pre insert operation before inserting to B+tree because this method actually set some values
     * would be inserted to DB
     */
    public void preInsert(BackupFileLocal$UploadType uptype, ArrayList<Integer> alDirIdx)
    {
        // Fills the three sort keys and the row id that the table orders and identifies rows by,
        // so it must precede insertion. alDirIdx must be non-null because its size is read below.
        this.uptype = uptype;
        this.alDirIdx = alDirIdx;
        // The four delete types get a reversed level. Every other type uses the depth itself, so
        // for uploads a folder at depth 1 sorts before its contents at depth 2.
        if( BackupFileLocal$UploadType.DELETE_LINK_FILE.equals( uptype )
            || BackupFileLocal$UploadType.DELETE_LINK_DIRECTORY.equals( uptype )
            || BackupFileLocal$UploadType.DELETE_FILE.equals( uptype )
            || BackupFileLocal$UploadType.DELETE_DIRECTORY.equals( uptype )
          )
        {
            // Depth 3 gives Integer.MAX_VALUE - 3 and depth 1 gives Integer.MAX_VALUE - 1, so the
            // deeper entry gets the smaller level.
            this.iLevel =  Integer.MAX_VALUE - alDirIdx.size(); // deletions sort deeper paths first
        }
        else
            this.iLevel =  alDirIdx.size();

        // Ids come from one counter shared by every instance in the process, so the first
        // preInsert gets 1 and each later call gets a larger value. Calling preInsert again on the
        // same row assigns a new id.
        this.lId = ID_GENERATOR.incrementAndGet();
    }
    
    // Starts at 0 and is not reset by any code in this class, so ids keep growing for the life of
    // the class. setId can still assign any value directly.
    private static final AtomicLong ID_GENERATOR = new AtomicLong(0);
    
    /**
     * @param sChecksumPath the sChecksumPath to set
     */
    public void setChecksumPath(String sChecksumPath)
    {
        this.sChecksumPath = sChecksumPath;
    }
    
    /**
     * @return BackFile checksum path
     */
    public String getChecksumPath()
    {
        return this.sChecksumPath;
    }
    
    /**
     * Get Checksum File
     * 
     * @return checksum file
     *         
     */
    public File getChecksumFile()
    {
        // A null path and an empty path both give null rather than a File.
        if (sChecksumPath == null || "".equals(sChecksumPath))
        {
            return null;
        }
        return new File(sChecksumPath);
    }
    
    // Appends this class's fields after the BackupFile fields in exactly the order parseBytes
    // reads them. Adding, removing or reordering one here without the same change in parseBytes
    // shifts every later field on read. iLevel, alDirIdx and the input stream are not written.
    @Override
    public int write(ByteStream out) throws BlockDBException
    {
        super.write(out);
        out.write(sFilePath);
        out.write(sChecksumPath);
        out.write(bUploaded);
        out.write(sPrevKey);
        out.write(sNextKey);
        out.write(bUploadChecksumOnly);
        // The upload type goes out as one byte holding its ordinal, and parseBytes indexes VALUES
        // with that signed byte. Stored rows decode correctly only while VALUES lists the
        // constants in ordinal order and ordinals stay within 0 to 127.
        out.write((byte)uptype.ordinal());
        out.write(bUploadFullFile);
        out.write(bLocalFile);
        out.write(sRanges);
        out.write(bChecksumGenerated);
        out.write(sOriginalExMailFrom);
        out.write(sRawData);
        out.write(sChangeType);
        out.write(bUseSharedBlock);
        out.write(bRunTaskDirectly);
        out.write(bUseDeltaPipedStream);
        out.write(sAttachmentNames);
        out.write(sHostName);
        // The row id is written last, as the 8-byte long that parseBytes reads back with
        // readLong8.
        out.write(lId);
        return out.getLength();
    }
    
    // Reads fields from iOffset in the order write produced them and returns the index just past
    // the last byte read. The same StringBuffer receives each parsed string. Any failure, such as
    // an index past the buffer or an upload type byte outside VALUES, is rethrown as a
    // BptreeException with the original as cause. @SneakyThrows lets it propagate though the
    // method declares no exceptions.
    @Override
    @SneakyThrows
    public int parseBytes(byte[] buffer, int iOffset, int iLength)
    {
        int iIdx = iOffset;
        StringBuffer sb = new StringBuffer(1024);
        try
        {
            // The superclass consumes its own fields first and returns where this class's fields
            // begin.
            iIdx = super.parseBytes(buffer, iIdx, iLength);
            
            // parse local file path
            iIdx = StringUtil.parseString(buffer, iIdx, true, "UTF8", sb);
            this.sFilePath = sb.toString();

            // parse local file path for checksum only upload
            iIdx = StringUtil.parseString(buffer, iIdx, true, "UTF8", sb);
            this.sChecksumPath = sb.toString();
            
            // boolean
            this.bUploaded = ByteUtil.readBoolean(buffer, iIdx++);
            
            // prev key
            iIdx = StringUtil.parseString(buffer, iIdx, true, "UTF8", sb);
            this.sPrevKey = sb.toString();
            
            // next key
            iIdx = StringUtil.parseString(buffer, iIdx, true, "UTF8", sb);
            this.sNextKey = sb.toString();
                        
            // upload checksum only flag
            this.bUploadChecksumOnly = ByteUtil.readBoolean(buffer, iIdx++);
            
            // upload type
            this.uptype = BackupFileLocal$UploadType.VALUES[(int)buffer[iIdx++]];
            
            // upload full file flag
            this.bUploadFullFile = ByteUtil.readBoolean(buffer, iIdx++);
            
            // local file
            this.bLocalFile = ByteUtil.readBoolean(buffer, iIdx++);
            
            // checksum blocks ranges
            iIdx = StringUtil.parseString(buffer, iIdx, true, "UTF8", sb);
            this.sRanges = sb.toString();
            
            // Each flag takes one byte, so the index moves by exactly one after each boolean read.
            this.bChecksumGenerated = ByteUtil.readBoolean(buffer, iIdx++);
            
            // parse original mail from for EX/EX250 from flag
            iIdx = StringUtil.parseString(buffer, iIdx, true, "UTF8", sb);
            this.sOriginalExMailFrom = sb.toString();
            
            // parse raw data
            iIdx = StringUtil.parseString(buffer, iIdx, true, "UTF8", sb);
            this.sRawData = sb.toString();
            
            // parse change type
            iIdx = StringUtil.parseString(buffer, iIdx, true, "UTF8", sb);
            this.sChangeType = sb.toString();
            
            // parse shared block use db flag
            this.bUseSharedBlock = ByteUtil.readBoolean(buffer, iIdx++);
            
            // parse run task directly
            this.bRunTaskDirectly = ByteUtil.readBoolean(buffer, iIdx++);
            
            // parse use delta piped stream
            this.bUseDeltaPipedStream = ByteUtil.readBoolean(buffer, iIdx++);
            
            // parse attachment names and host name
            iIdx = StringUtil.parseString(buffer, iIdx, true, "UTF8", sb);
            this.sAttachmentNames = sb.toString();
            iIdx = StringUtil.parseString(buffer, iIdx, true, "UTF8", sb);
            this.sHostName = sb.toString();
            
            // readLong8 does not move the index itself, so the next line advances it by the 8
            // bytes of the long.
            this.lId = ByteUtil.readLong8(buffer, iIdx, true);
            iIdx += 8;
            
            // Checked once, after all fields are read. With iOffset 100 and iLength 50, ending
            // anywhere past 150 fails, and reads that ran past the record but stayed inside the
            // array are caught only here.
            if (iIdx > iLength + iOffset)
                throw new BptreeException("[BackupFileLocal.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
        }
        catch (Exception e)
        {
            // Wraps every exception, including the bounds BptreeException thrown just above, so
            // the caller always gets a BptreeException with the parse prefix and the original kept
            // through initCause.
            BptreeException bpt = new BptreeException("[BackupFileLocal.parse] Error='" + e.getMessage() + "'");
            bpt.initCause(e);
            throw bpt;
        }
        
        return iIdx;
    }
    
    // Returns a BackupFileLocal built by the copy constructor, so the result shares the directory
    // list and input stream with this instance.
    @Override
    public BackupFileLocal clone()
    {
        return copy();
    }
    
    @Override
    public BackupFileLocal copy()
    {
        BackupFileLocal duplicate = null;
        try
        {
            if (false)
                throw (IOException) null;
            duplicate = new BackupFileLocal(this);
        }
        catch (IOException e)
        {
            RuntimeException re = new RuntimeException("[BackupFileLocal.clone][IOException] Error='" + e.getMessage() + "'");
            re.initCause(e);
            throw re;
        }
        return duplicate;
    }

    // Builds a new File from sFilePath on each call, so an empty path gives a File with an empty
    // path rather than null, unlike getChecksumFile.
    @Override
    public File getFile()
    {
        return new File(sFilePath);
    }
    
    /**
     * Gets the file path.
     * <p>
     * <b>Note:</b> The file may not exist.
     * </p>
     * 
     * @return The file path.
     */
    public String getFilePath()
    {
        return sFilePath;
    }
    
    // Stores the absolute form of the path, so a relative File is resolved against the working
    // directory at the time of the call. A null argument throws.
    @Override
    public void setFile(File fFile)
    {
        setFilePath(fFile.getAbsolutePath());
    }
    
    public void setFilePath(String sFilePath)
    {
        this.sFilePath = sFilePath;
    }
    
    // Only sets the flag. In this class it changes back only through the copy methods or
    // parseBytes.
    public void setUploadChecksumOnly()
    {
        this.bUploadChecksumOnly = true;
    }
    
    public boolean isUploadChecksumOnly()
    {
        return this.bUploadChecksumOnly;
    }

    @Override
    public String toString()
    {
        return "[BackupFileLocal] FullPath=" + getFullPath()  + " FilePath=" + getFilePath()  + " Type=" + getType()  + " ExtType=" + getExtType() 
        + " FileSystemObjectType=" + getFileSystemObjectType();
    }
    
    public void setUploaded(boolean bUploaded)
    {
        this.bUploaded = bUploaded;
    }
    
    public boolean isUploaded()
    {
        return this.bUploaded;
    }
    
    /**
     * @return the previous key
     */
    public String getPrevKey()
    {
        return sPrevKey;
    }

    /**
     * @return the next key
     */
    public String getNextKey()
    {
        return sNextKey;
    }
    
    /**
     * @param sPrevKey previous key
     */
    public void setPrevKey(String sPrevKey)
    {
        this.sPrevKey = sPrevKey;
    }

    /**
     * @param sNextKey next key
     */
    public void setNextKey(String sNextKey)
    {
        this.sNextKey = sNextKey;
    }

    /**
     * Get the upload type
     * 
     * @return uptype
     */
    public BackupFileLocal$UploadType getUploadType()
    {
        return uptype;
    }

    /**
     * Set the upload type
     * 
     * @param uptype set the upload type
     */
    public void setUploadType(BackupFileLocal$UploadType uptype)
    {
        this.uptype = uptype;
    }

    /**
     * Get file forlder level
     * 
     * @return iLevel
     */
    public int getLevel()
    {
        return this.iLevel;
    }

    /**
     * Set file forlder level
     * 
     * @param iLevel
     */
    public void setLevel(int iLevel)
    {
        // Overrides the level that preInsert derived from the directory list, and compareTo then
        // uses this value whatever the list's size.
        this.iLevel = iLevel;
    }

    /**
     * Get the directory index list
     * 
     * @return alDirIdx
     */
    public ArrayList<Integer> getDirIdx()
    {
        return this.alDirIdx;
    }
    
    /**
     * Set the directory index list
     * 
     * @param alDirIdx
     */
    public void setDirIdx(ArrayList<Integer> alDirIdx)
    {
        // Replaces the list without recomputing the level, and keeps a reference to the caller's
        // list rather than a copy.
        this.alDirIdx = alDirIdx;
    }
    
    /**
     * Copy all members from another instance
     * @param bfl
     */
    public void copy(BackupFileLocal bfl)
    {
        // Overwrites this instance in place with the same set of fields the copy constructor
        // copies, again sharing the list and stream with bfl.
        super.copy(bfl);
        // 초기화
        this.uptype = bfl.uptype;
        this.iLevel = bfl.iLevel;
        this.alDirIdx = bfl.alDirIdx;
        this.sFilePath = bfl.sFilePath;
        this.sChecksumPath = bfl.sChecksumPath;
        this.bUploaded = bfl.bUploaded;
        this.sPrevKey = bfl.sPrevKey;
        this.sNextKey = bfl.sNextKey;
        this.bUploadChecksumOnly = bfl.bUploadChecksumOnly;
        this.bUploadFullFile = bfl.bUploadFullFile;
        this.bLocalFile = bfl.bLocalFile;
        this.sRanges = bfl.sRanges;
        this.bChecksumGenerated = bfl.bChecksumGenerated;
        this.sOriginalExMailFrom = bfl.sOriginalExMailFrom;
        this.sRawData = bfl.sRawData;
        this.office365RawDataIs = bfl.office365RawDataIs;
        this.sChangeType = bfl.sChangeType;
        this.bUseSharedBlock = bfl.bUseSharedBlock;
        this.bRunTaskDirectly = bfl.bRunTaskDirectly;
        this.bUseDeltaPipedStream = bfl.bUseDeltaPipedStream;
        this.sAttachmentNames = bfl.sAttachmentNames;
        this.sHostName = bfl.sHostName;
        this.lId = bfl.lId;
    }
    
    public static boolean isEFSFile(byte byteProperty)
    {
        // Only the single value 19 returns true; every other byte returns false.
        if (19 == byteProperty)
        {
            return true;
        }
        return false;
    }
    
    public boolean isLocalFile()
    {
        return this.bLocalFile;
    }
    
    public void setLocalFile(boolean bLocalFile)
    {
        this.bLocalFile = bLocalFile;
    }
    
    public static boolean isFileSystemObject(byte iFileSystemObjectType)
    {
        // Exactly eight values return true. The check is static and looks only at the byte passed
        // in, never at an instance.
        if (17 == iFileSystemObjectType ||
            18 == iFileSystemObjectType ||
            50 == iFileSystemObjectType ||
            33 == iFileSystemObjectType ||
            16 == iFileSystemObjectType ||
            49 == iFileSystemObjectType ||
            34 == iFileSystemObjectType ||
            113 == iFileSystemObjectType
           )
        {
            return true;
        }
        return false;
    }
    
    public String getRanges()
    {
        return sRanges;
    }
    
    public void setRanges(String sRanges)
    {
        this.sRanges = sRanges;
    }
    
    // Picks the first category that matches, in this order, so an entry matching both the
    // directory-target check and isDir reports LD, not D. An entry matching none of the checks is
    // F.
    public String getStatFileType()
    {
        String stype = "";
        if (isFileSystemObjectToDir())
            stype = "LD"; // means local dir to remote
        else if (isFileSystemObject())
            stype = "LF"; // means local file to remote
        else if (isDir())
            stype = "D"; // check if it is a directory
        else if (isChecksumPairFile())
            stype = "C";
        else if (isDeltaConfigFile())
            stype = "DC"; // means delta config file
        else
            stype = "F";
        return stype;
    }
    
    public boolean isChecksumGenerated()
    {
        return this.bChecksumGenerated;
    }
    
    public void setChecksumGenerated(boolean bChecksumGenerated)
    {
        this.bChecksumGenerated = bChecksumGenerated;
    }
    
    public String getOriginalExMailFrom()
    {
        return sOriginalExMailFrom;
    }
    
    public void setOriginalExMailFrom(String sOriginalExMailFrom)
    {
        this.sOriginalExMailFrom = sOriginalExMailFrom;
    }
    
    public String getRawData()
    {
        return sRawData;
    }

    public void setRawData(String sRawData)
    {
        this.sRawData = sRawData;
    }
    
    public InputStream getOffice365RawDataIs()
    {
        // The stream is not serialized by write, so on a row rebuilt through parseBytes this
        // returns whatever the receiving instance already held, null for a new one.
        return office365RawDataIs;
    }

    public void setOffice365RawDataIs(InputStream office365RawDataIs)
    {
        this.office365RawDataIs = office365RawDataIs;
    }
    
    public void setChangeType(String sChangeType)
    {
        this.sChangeType = sChangeType;
    }
    
    public String getChangeType()
    {
        return this.sChangeType;
    }
    
    public boolean isUseSharedBlock()
    {
        return bUseSharedBlock;
    }

    public void setUseSharedBlock(boolean bUseSharedBlock)
    {
        this.bUseSharedBlock = bUseSharedBlock;
    }
    
    public boolean isRunTaskDirectly()
    {
        return bRunTaskDirectly;
    }

    public void setRunTaskDirectly(boolean bRunTaskDirectly)
    {
        this.bRunTaskDirectly = bRunTaskDirectly;
    }

    public boolean isUseDeltaPipedStream()
    {
        return bUseDeltaPipedStream;
    }

    public void setUseDeltaPipedStream(boolean bUseDeltaPipedStream)
    {
        this.bUseDeltaPipedStream = bUseDeltaPipedStream;
    }

    public String getAttachmentNames()
    {
        return sAttachmentNames;
    }

    public void setAttachmentNames(String sAttachmentNames)
    {
        this.sAttachmentNames = sAttachmentNames;
    }

    public String getHostName()
    {
        return sHostName;
    }

    public void setHostName(String sHostName)
    {
        this.sHostName = sHostName;
    }
    // The id exposed through RowWithId. It is 0 until preInsert or setId assigns one, and it is
    // serialized, so it survives a write and parse.
    @Override
    public long getId()
    {
        return lId;
    }
    
    // Sets the id directly without touching ID_GENERATOR, so a value set here can equal one the
    // counter hands out later.
    public void setId(long lId)
    {
        this.lId = lId;
    }
}

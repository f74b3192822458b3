/*
 * Holds one block row from the block database: the FileChunk fields plus the file's parent path,
 * name, type code, backup-by-job value and extension type. A record is built from explicit values,
 * through create with defaults, or from a ResultSet in one of two column layouts that
 * fromResultSet chooses between. getBlockPath then joins parent path and name, using the separator
 * found for the parent or the default one.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Represents a block row read from the block DB
 * 
 */
public class BlockRecord extends FileChunk
{
    /**
     * A null parentPath makes getBlockPath return an empty string, and an empty one marks a root
     * entry.
     */
    protected String parentPath = null;

    protected String name = null;
    
    protected String extType = null; //File extension type
    
    protected byte typeCode;

    protected long backupByJob;

    /**
     * Used by getBlockPath only when BlockDB.getPathSeparator gives null for the parent path.
     */
    private String defaultSeparator;

    public BlockRecord(int id, long fileId, long parentFileId, long blockId, int blockSeq, int chunkCount, long size, int seq, int subSeq, boolean compressed, byte flag, long originalSize,
    byte[] checksum, byte checksumType, byte[] checksum2, byte checksumType2, int version, long createTime, long modifyTime,  long accessTime, long changeTime, long deleteTime, long restoreTime, byte typeByte, Status status, StatusReason reason, long restoreDrillTime,
    boolean completed, String keyPath, String keyName, boolean isLocal, String defaultSeparator,
    String parentPath, String name, byte typeCode, long backupByJob, String extType, boolean isRetained)
    {
        super(id, fileId, parentFileId, blockId, blockSeq, chunkCount, size, seq, subSeq, compressed, flag, originalSize, checksum, checksumType, checksum2, checksumType2,
            version, createTime, modifyTime, accessTime, changeTime, deleteTime, restoreTime, typeByte, status, reason, restoreDrillTime, completed, keyPath, keyName, isLocal, isRetained);
        this.parentPath = parentPath;
        this.name = name;
        this.typeCode = typeCode;
        this.backupByJob = backupByJob;
        this.extType = extType;
        this.defaultSeparator = defaultSeparator;
    }

    // creates a completed block, filling default values for the fields not given
    public static BlockRecord create(long fileId, long parentFileId, long blockId, int blockSeq, long size, int seq, int subSeq,
                                     byte[] checksum, byte checksumType, byte[] checksum2, byte checksumType2, long modifyTime, long accessTime, long originalSize,
                                     long deleteTime, long restoreTime, byte typeByte, Status status, StatusReason reason, long restoreDrillTime,
                                     String keyPath, String keyName, boolean compressed, boolean isLocal, String defaultSeparator,
                                     String parentPath, String name, byte typeCode, long backupByJob, String extType, boolean isRetained)
    {

        // Id, chunk count, version and create time are 0, and completed is true.
        return new BlockRecord(0, fileId, parentFileId, blockId, blockSeq, 0, size, seq, subSeq, compressed, (byte) 1, originalSize, // flag defaults to 1
                               checksum, checksumType, checksum2, checksumType2, 0, 0, modifyTime, accessTime, originalSize, deleteTime, restoreTime, typeByte, status, reason,
                               restoreDrillTime, true, keyPath, keyName, isLocal, defaultSeparator,
                               parentPath, name, typeCode, backupByJob, extType, isRetained);
    }

    public static BlockRecord fromResultSet(ResultSet resultSet,
                                            boolean getAllFields, String keyPath, String keyName, boolean isLocal, String defaultSeparator)
    {
        try
        {
            // getAllFields picks the 26-column layout built through create, with compressed always
            // true; otherwise the constructor reads columns up to 34 and marks the row as not
            // completed.
            if (getAllFields)
            {
                // Columns 18 and 19 are indexes into statuses and statusReasons; ArrayUtils.get
                // returns the UNKNOWN default for an index outside the array, so an unexpected
                // code does not throw.
                return create(resultSet.getLong(1), resultSet.getLong(2), resultSet.getLong(3),
                              resultSet.getInt(4), resultSet.getLong(5), resultSet.getInt(6),
                              resultSet.getInt(7), resultSet.getBytes(8), resultSet.getByte(9),
                              resultSet.getBytes(10), resultSet.getByte(11), resultSet.getLong(12),
                              resultSet.getLong(13),
                              resultSet.getLong(14), resultSet.getLong(15),
                              resultSet.getLong(16),
                              resultSet.getByte(17), ArrayUtils.get(statuses, resultSet.getInt(18), Status.UNKNOWN), ArrayUtils.get(statusReasons, resultSet.getInt(19), StatusReason.UNKNOWN), resultSet.getLong(20),
                              keyPath, keyName, true, isLocal, defaultSeparator,
                              // parent
                              resultSet.getString(21), resultSet.getString(22),
                              // file type
                              resultSet.getByte(23),
                              // backup by job
                              resultSet.getLong(24), resultSet.getString(25), resultSet.getBoolean(26));

            }
            return new BlockRecord(resultSet, keyPath, keyName, isLocal, defaultSeparator);
        }
        catch (SQLException e)
        {
            // rethrown unchanged without declaring it
            throw BlockRecord.<RuntimeException>sneakyThrow(e);
        }
    }

    public BlockRecord(ResultSet resultSet, String keyPath, String keyName, boolean isLocal, String defaultSeparator) throws SQLException
    {
        // The columns follow the constructor's parameters: 1 to 27 are the chunk fields, 28 and 29
        // the parent path and name, 30 the type code, 31 backup-by-job, 32 the extension type and
        // 34 the retained flag.
        this(resultSet.getInt(1), resultSet.getLong(2), resultSet.getLong(3), resultSet.getLong(4), resultSet.getInt(5), resultSet.getInt(6), resultSet.getLong(7), resultSet.getInt(8), resultSet.getInt(9),
        		resultSet.getBoolean(10),  resultSet.getByte(11), resultSet.getLong(12), resultSet.getBytes(13), resultSet.getByte(14), resultSet.getBytes(15), resultSet.getByte(16), resultSet.getInt(17),
        		resultSet.getLong(18), resultSet.getLong(19), resultSet.getLong(20),
			 resultSet.getLong(21), resultSet.getLong(22), resultSet.getLong(23),
            resultSet.getByte(24), ArrayUtils.get(statuses, resultSet.getInt(25), Status.UNKNOWN),
			ArrayUtils.get(statusReasons, resultSet.getInt(26), StatusReason.UNKNOWN),
			resultSet.getLong(27), false, keyPath, keyName, isLocal, defaultSeparator,
            // parent
            resultSet.getString(28), resultSet.getString(29),
            // file type
            resultSet.getByte(30),
            // by job
            resultSet.getLong(31), resultSet.getString(32), resultSet.getBoolean(34));
    }


    public String getBlockPath()
    {
        // With separator /, parent /home and name a.txt give /home/a.txt; parent / gives /a.txt,
        // because no second separator is added; parent "" gives just a.txt.
        if (parentPath == null)
            return "";
        else if ("".equals(parentPath)) // root
            return name;
        // The separator depends on the parent path, so paths of different styles can sit in the
        // same table.
        String separator = BlockDB.getPathSeparator(parentPath);
        if (separator == null)
            separator = defaultSeparator;
        if (parentPath.endsWith(separator))
        {
            return parentPath + name;
        }
        return parentPath + separator + name;
    }

    public String describe()
    {
        return name == null ? "" : name;
    }
    
    /**
     * Null is returned here as an empty string, while toString prints the field as null.
     */
    public String getExtType()
    {
    	return extType == null ? "" : extType;
    }
    
    public byte getTypeCode()
    {
        return typeCode;
    }

    public long getBackupByJob()
    {
        return backupByJob;
    }

    @Override
    public String toString()
    {
        // Appends this class's fields to the FileChunk string, each in brackets.
        String result = super.toString();
        result += "[ParentPath=" + parentPath + "]";
        result += "[Name=" + name + "]";
        result += "[TypeCode " + typeCode + "]";
        result += "[File BackupByJob " + backupByJob + "]";
        result += "[ExtType=" + extType + "]";
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause; the cast is erased at run time and the original SQLException is thrown
        // unchanged. The method never returns; its return type lets callers write throw
        // sneakyThrow(e) so the compiler sees that path end.
        throw (T) thrown;
    }
}

/*
 * Represents a stored chunk row together with the path, name, extension, file type code and
 * backing job of the file it belongs to. Rows are parsed through load, which picks either the
 * compact column layout built by create or the full layout read by the ResultSet constructor; both
 * feed the field constructor, which passes chunk data to FileChunk and keeps the file fields here.
 * getFullPath joins parent path and file name with a separator derived by BlockDB from the parent
 * path or, failing that, the stored default.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.ani.db.tmp.Column;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.ArrayUtils;

public class BlockChunk extends FileChunk implements Row2
{
	@Column protected String sParentPath = null;

	@Column protected String sFileName = null;

	@Column protected String sExtType = null;

	@Column protected byte byFileTypeCode;

	@Column protected long lFileBackupByJob;

	/**
	 * Fallback separator used by getFullPath when none can be derived from the parent path.
	 */
	@Column private String sSeparator = null;

	public BlockChunk()
	{
		super();
	}

	/**
	 * Takes the same chunk values as FileChunk plus the six file fields, which are stored here and
	 * not passed up.
	 */
	public BlockChunk
	(
		int chunkIndex, long fileId, long parentFileId, long chunkId, int crypto,
		int checkState, long chunkBlockId, int offset, int dataSize, boolean isArchive,
		byte shrinkCount, long fileSize, byte[] checksum, byte checksumType,
		byte[] altChecksum, byte altChecksumType, int referenceCount, long modificationDate,
		long uncompressedSize, long compressedSize, long physicalFileSize,
		long masterBlockId, long backupTime, byte dataType,
		Status status, StatusReason reason, long statusTime, boolean compactRow,
		String decryptChecksum, String decryptAltChecksum, boolean hasCertificate,
		String sSeparator, String sParentPath, String sFileName,
		byte byFileTypeCode, long lFileBackupByJob, String sExtType,
		boolean hasExtraColumn
	)
	{
		super
		(
			chunkIndex, fileId, parentFileId, chunkId, crypto,
			checkState, chunkBlockId, offset, dataSize, isArchive,
			shrinkCount, fileSize, checksum, checksumType,
			altChecksum, altChecksumType, referenceCount, modificationDate,
			uncompressedSize, compressedSize, physicalFileSize,
			masterBlockId, backupTime, dataType, status,
			reason, statusTime, compactRow, decryptChecksum, decryptAltChecksum,
			hasCertificate, hasExtraColumn
		);

		this.sParentPath = sParentPath;
		this.sFileName = sFileName;
		this.byFileTypeCode = byFileTypeCode;
		this.lFileBackupByJob = lFileBackupByJob;
        this.sExtType = sExtType;
		this.sSeparator = sSeparator;
	}

	/**
	 * Builds a chunk from a compact row: the chunk index, check state, reference count and
	 * modification date are zero, the shrink count is 1, the file size is taken from
	 * physicalFileSize, and compactRow is set true.
	 */
	public static BlockChunk create
	(
		long fileId, long parentFileId,
		long chunkId, int crypto, long chunkBlockId, int offset, int dataSize,
		byte[] checksum, byte checksumType,
		byte[] altChecksum, byte altChecksumType, long uncompressedSize, long compressedSize,
		long physicalFileSize, long masterBlockId, long backupTime,
		byte dataType, Status status, StatusReason reason, long statusTime,
		String decryptChecksum, String decryptAltChecksum,
		boolean isArchive, boolean hasCertificate,
		String sSeparator, String sParentPath, String sFileName,
		byte byFileTypeCode, long lFileBackupByJob, String sExtType,
		boolean hasExtraColumn
	)
	{
		return new BlockChunk
		(
			0, /*chunkIndex*/ fileId, parentFileId, chunkId, crypto,
			0, chunkBlockId, offset, dataSize, isArchive, (byte) 1,
			physicalFileSize, checksum, 	checksumType,
			altChecksum, altChecksumType, 0, 0L, uncompressedSize, compressedSize,
			physicalFileSize, masterBlockId, backupTime,
			dataType, status, reason, statusTime, true,
			decryptChecksum, decryptAltChecksum, hasCertificate,
			sSeparator, sParentPath, sFileName, byFileTypeCode,
			lFileBackupByJob, sExtType, hasExtraColumn
		);
	}

	/**
	 * Parse a row of a database ResultSet. A compact row is read through
	 * {@link #create}, otherwise the full set of chunk columns is read.
	 */
	public static BlockChunk load
	(
		ResultSet resultSet, boolean compactRow, String decryptChecksum,
		String decryptAltChecksum, boolean hasCertificate, String sSeparator
	)
	{
		try
		{
			// Compact rows hold 26 columns; statuses and reasons are stored as array indexes, and
			// ArrayUtils.get turns any index outside the array into UNKNOWN instead of throwing.
			if(compactRow)
			{
				return create
				(
					resultSet.getLong(1), resultSet.getLong(2), resultSet.getLong(3), resultSet.getInt(4),
					resultSet.getLong(5), resultSet.getInt(6), resultSet.getInt(7), resultSet.getBytes(8),
					resultSet.getByte(9), resultSet.getBytes(10), resultSet.getByte(11),
					resultSet.getLong(12), resultSet.getLong(13), resultSet.getLong(14), resultSet.getLong(15),
					resultSet.getLong(16), resultSet.getByte(17),
					ArrayUtils.get(IRestoreDrillConstants.statuses, resultSet.getInt(18), Status.UNKNOWN),
					ArrayUtils.get(IRestoreDrillConstants.statusReasons, resultSet.getInt(19), StatusReason.UNKNOWN),
					resultSet.getLong(20), decryptChecksum, decryptAltChecksum, true, hasCertificate, sSeparator,
					resultSet.getString(21), resultSet.getString(22), resultSet.getByte(23), resultSet.getLong(24),
					resultSet.getString(25), resultSet.getBoolean(26)
				);
			}

			return new BlockChunk(resultSet, decryptChecksum, decryptAltChecksum, hasCertificate, sSeparator);
		}
		catch(Throwable e)
		{
			// Any failure, including SQLException, propagates unchanged and unwrapped even though
			// load declares no checked exception.
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Parse a row of a database ResultSet holding the full set of chunk columns.
	 * Column 33 is not read.
     * @throws SQLException 
	 */
	public BlockChunk
	(
		ResultSet resultSet,
		String decryptChecksum, String decryptAltChecksum,
		boolean hasCertificate, String sSeparator ) throws SQLException
	{
		// Reads columns 1 to 27 as chunk values and columns 28 to 32 plus 34 as file values, with
		// compactRow false; statuses map to UNKNOWN when out of range, as in load.
		this
		(
				resultSet.getInt(1), resultSet.getLong(2), resultSet.getLong(3), resultSet.getLong(4),
				resultSet.getInt(5), resultSet.getInt(6), resultSet.getLong(7), resultSet.getInt(8),
				resultSet.getInt(9), resultSet.getBoolean(10), resultSet.getByte(11), resultSet.getLong(12),
				resultSet.getBytes(13), resultSet.getByte(14), resultSet.getBytes(15), resultSet.getByte(16),
				resultSet.getInt(17), resultSet.getLong(18), resultSet.getLong(19), resultSet.getLong(20),
				resultSet.getLong(21), resultSet.getLong(22), resultSet.getLong(23), resultSet.getByte(24),
				ArrayUtils.get(IRestoreDrillConstants.statuses, resultSet.getInt(25), Status.UNKNOWN),
				ArrayUtils.get(IRestoreDrillConstants.statusReasons, resultSet.getInt(26), StatusReason.UNKNOWN),
				resultSet.getLong(27), false, decryptChecksum, decryptAltChecksum,
				hasCertificate, sSeparator, 
				resultSet.getString(28), resultSet.getString(29), resultSet.getByte(30),
				resultSet.getLong(31), resultSet.getString(32), resultSet.getBoolean(34)
		);
	}
	
	/**
	 * Get the full path of the chunk, made of the parent path and the file name
	 * joined by the path separator.
	 * 
	 * @return the full path of the chunk
	 */
	public String getFullPath()
	{
		// No parent path gives an empty string; an empty parent gives the bare file name with no
		// separator.
		if(sParentPath == null)
		{
			return "";
		}
		
		if("".equals(sParentPath))
		{
			return sFileName;
		}

		// Example: with separator "/", parent "/data" and name "a.txt" give "/data/a.txt"; parent
		// "/data/" gives the same result because the trailing separator is not doubled.
		String sTempPathSeperator = BlockDB.getPathSeparator(sParentPath);
		
		// When the parent path yields no separator, the stored sSeparator is used instead.
		if(sTempPathSeperator == null)
		{
			sTempPathSeperator = sSeparator;
		}
		
		// Path ends with separator
		if(sParentPath.endsWith(sTempPathSeperator))
		{
			return sParentPath + sFileName;
		}
		// Path does not end with separator
		else
		{
			return sParentPath + sTempPathSeperator + sFileName;
		}
	}

	/**
	 * Get the file name.
	 */
    public String getFileName()
    {
        // Null name and extension are reported as empty strings so callers need no null check;
        // toString still shows the raw values.
        return sFileName != null ? sFileName : "";
    }

	/**
	 * Get the extension name.
	 */
    public String getExtType()
    {
        return sExtType != null ? sExtType : "";
    }

	/**
	 * Get the file type code for the chunk.
	 */
    public byte getFileTypeCode()
    {
        return byFileTypeCode;
    }
    
    public long getFileBackupByJob()
    {
        return lFileBackupByJob;
    }
	
	public String toString() {
		// Appends the file fields to the chunk description from FileChunk.
		String sMessage =  super.toString();
		sMessage += "[ParentPath=" + sParentPath + "]";
		sMessage += "[Name=" + sFileName + "]";
		sMessage += "[TypeCode " + byFileTypeCode + "]";
		sMessage += "[File BackupByJob " + lFileBackupByJob + "]";
		sMessage += "[ExtType=" + sExtType + "]";
		return sMessage;
	}
    
	@Override
	public String getTypeName()
	{
		return "BlockChunk";
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased at run time, so the original throwable is thrown as is; the
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}

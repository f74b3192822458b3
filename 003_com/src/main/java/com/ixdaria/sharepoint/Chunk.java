/*
 * Holds one chunk's record: where it sits (block sequence, chunk number, offset, lengths), the
 * checksums of its original and encrypted data with their type codes, and its crypto, block,
 * storage and cipher settings. An instance comes from the full-argument constructor or from a
 * database row. The ResultSet constructor reads 19 positional columns through the full constructor
 * and takes sharedBlock and supportsDedupe from its caller. Only shrink count, storage type,
 * encoding type and extra can change after construction. The checksum accessors return the stored
 * arrays, or new ChunkChecksum wrappers built on each call.
 */
package com.ixdaria.sharepoint;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.ArrayUtils;

/**
 * A data chunk inside a block, with its original and encrypted data checksums.
 */
public class Chunk implements SchemaColumns
{
	//IMPORTANT: when adding fields - adopt constructors!!!
	protected long      chunkId; 
	protected long      backupJobId;
	protected int       blockSeq; 
	protected int       chunkNo;  
	protected long      offset;   
	protected int       length;
	protected int       originalLength;
	/**
	 * Raw type code; isEncrypted treats only the value 4 as encrypted.
	 */
	protected byte      type;
	
	protected byte[]    rawChecksum;         // original data checksum
	protected byte      rawChecksumType;
	protected byte[]    checksum;            // encrypted data checksum
	protected byte      checksumType;
	/**
	 * Set from the constructor argument supportsChunkEncrypt, which the ResultSet constructor
	 * reads from column 13.
	 */
	protected boolean   supportsBlockEncrypt;
	protected long      cryptoId;

	protected long      blockId;
	protected byte      shrinkCount;
	protected BlockType storageType;
	protected CipherMode     encodingType;
	protected long        extra;
	/**
	 * These defaults only hold after the no-argument constructor; both other constructors assign
	 * sharedBlock and supportsDedupe from their arguments.
	 */
	protected boolean sharedBlock = false;
	
	protected boolean supportsDedupe = true;
	
	public Chunk()
	{
	}
	
	/**
	 * Stores each argument as given; the two checksum arrays are kept by reference, so later
	 * changes to the caller's arrays show through getRawChecksum and getChecksum.
	 */
	public Chunk(long chunkId, long backupJobId, int blockSeq, int chunkNo, long offset, int length,
					int originalLength, byte type, byte[] rawChecksum, byte rawChecksumType, byte[] checksum,
					byte checksumType, boolean supportsChunkEncrypt, long cryptoId, long blockId, byte shrinkCount,
					BlockType storageType, CipherMode encodingType, long extra, boolean sharedBlock, boolean supportsDedupe)
	{
		this.chunkId = chunkId;
		this.backupJobId = backupJobId;
		this.blockSeq = blockSeq;
		this.chunkNo  = chunkNo;
		this.offset = offset;
		this.length = length;
		this.originalLength = originalLength;
		this.type = type;
		this.rawChecksum = rawChecksum;
		this.rawChecksumType = rawChecksumType;
		this.checksum = checksum;
		this.checksumType = checksumType;
		this.supportsBlockEncrypt = supportsChunkEncrypt;
		this.cryptoId = cryptoId;
		this.blockId = blockId;
		this.shrinkCount = shrinkCount;
		this.storageType = storageType;
		this.encodingType = encodingType;
		this.extra = extra;
		this.sharedBlock = sharedBlock;
		this.supportsDedupe = supportsDedupe;
	}
	
	
	/**
	 * Reads the row rs is already positioned on. Columns 17 and 18 are integer indexes into the
	 * inherited typeColumns and typeIndexes arrays, and ArrayUtils.get returns the UNKNOWN
	 * constant when the index is out of range. For example, a stored 99 against a shorter array
	 * gives BlockType.UNKNOWN instead of an exception. A SQL NULL comes back as 0 from a numeric
	 * column and as null from a bytes column.
	 */
	public Chunk(ResultSet rs, boolean sharedBlock, boolean supportsDedupe) throws SQLException 
	{
		// columns are read in field declaration order
		this(
			rs.getLong(1),
			rs.getLong(2),
			rs.getInt(3),
			rs.getInt(4),
			rs.getLong(5),
			rs.getInt(6),
			rs.getInt(7),
			rs.getByte(8),
			rs.getBytes(9),
			rs.getByte(10),
			rs.getBytes(11),
			rs.getByte(12),
			rs.getBoolean(13),
			rs.getLong(14),
			rs.getLong(15),
			rs.getByte(16),
			(BlockType) ArrayUtils.get(typeColumns, rs.getInt(17), BlockType.UNKNOWN),
			(CipherMode)ArrayUtils.get(typeIndexes, rs.getInt(18), CipherMode.UNKNOWN),
			rs.getLong(19),
			sharedBlock,
			supportsDedupe);
	}
	
	
	public long getChunkId()
	{
		return chunkId;
	}
	
	public long getBackupJobId()
	{
		return backupJobId;
	}

	public int getBlockSeq()
	{
		return blockSeq;
	}
	
	public int getChunkNo()
	{
		return chunkNo;
	}
	
	public long getOffset()
	{
		return offset;
	}
	
	public int getLength()
	{
		return length;
	}

	public int getOriginalLength()
	{
		return originalLength;
	}

	public byte getType()
	{
		return type;
	}

	public byte[] getRawChecksum()
	{
		return rawChecksum;
	}
	
	public byte getRawChecksumType()
	{
		return rawChecksumType;
	}
	
	/**
	 * Builds a new wrapper on every call from the current array and type code.
	 */
	public ChunkChecksum getRawChecksumValue()
	{
		return new ChunkChecksum(rawChecksum, rawChecksumType);
	}

	/**
	 * Any other type value, including 0 after the no-argument constructor, reports false.
	 */
	public boolean isEncrypted()
	{
		return (4 == type);
	}
	
	public byte[] getChecksum()
	{
		return checksum;
	}

	public byte getChecksumType()
	{
		return checksumType;
	}
	
	public ChunkChecksum getChecksumValue()
	{
		return new ChunkChecksum(checksum, checksumType);
	}
	
	public boolean isSupportsBlockEncrypt()
	{
		return supportsBlockEncrypt;
	}

	public long getCryptoId() 
	{
		return cryptoId;
	}

	public long getBlockId()
	{
		return blockId;
	}

	public byte getShrinkCount()
	{
		return shrinkCount;
	}
	
	/**
	 * Shrink count, storage type, encoding type and extra are the only fields with setters; the
	 * rest stay as constructed.
	 */
	public void setShrinkCount(byte shrinkCount)
	{
		this.shrinkCount = shrinkCount;
	}
	
	public BlockType getStorageType()
	{
		return storageType;
	}
	
	public void setStorageType(BlockType storageType)
	{
		this.storageType = storageType;
	}
	
	public CipherMode getEncodingType()
	{
		return encodingType;
	}
	
	public void setEncodingType(CipherMode encodingType)
	{
		this.encodingType = encodingType;
	}
	
	public long getExtra()
	{
		return extra;
	}
	
	public void setExtra(long extra)
	{
		this.extra = extra;
	}
	
	public boolean isSharedBlock()
	{
		return sharedBlock;
	}
	
	public boolean isSupportsDedupe()
	{
		return supportsDedupe;
	}
	
	@Override
	public String toString()
	{
		// Builds a bracketed key=value string for logs; storage type, encoding type and extra are
		// not included.
		String sChunkInfo = "[Chunk]";
		
		sChunkInfo += "[sharedBlock=" + sharedBlock + "]";
		sChunkInfo += "[supportDedupe=" + supportsDedupe + "]";
		
		sChunkInfo += "[lChunkID=" + chunkId + "]";
		sChunkInfo += "[lBackupByJob=" + backupJobId + "]";
		sChunkInfo += "[iBlockSeq=" + blockSeq + "]";
		sChunkInfo += "[iChunkNo=" + chunkNo + "]";
		sChunkInfo += "[lOffset=" + offset + "]";
		sChunkInfo += "[iLength=" + length + "]";
		sChunkInfo += "[iOriginalLength=" + originalLength + "]";
		sChunkInfo += "[bIsSupportBlockEncrypt=" + supportsBlockEncrypt + "]";
		sChunkInfo += "[byType=" + type + "]";
		sChunkInfo += "[lCrypto=" + cryptoId + "]";
		
		// Checksums print as uppercase hex, or as the word null when the array is absent or empty.
		sChunkInfo += "[abRawChecksum=" + toHex(rawChecksum) + "]";
		sChunkInfo += "[byRawChecksumType=" + rawChecksumType + "]";
		
		sChunkInfo += "[abChecksum=" + toHex(checksum) + "]";
		sChunkInfo += "[byChecksumType=" + checksumType + "]";
		sChunkInfo += "[lBlockID=" + blockId + "]";
		
		sChunkInfo += "[byShrinkCount=" + shrinkCount + "]";
		
		return sChunkInfo;
	}
	
	/**
	 * Writes two uppercase hex digits per byte from the masked value 0 to 255, so {0x0A,
	 * (byte)0xFF} gives 0AFF; a null or empty array gives "null".
	 */
	private static String toHex(byte[] prm_abBytes)
	{
		if(prm_abBytes != null && prm_abBytes.length > 0)
		{
			StringBuffer hString = new StringBuffer();
			
			for(int i=0, leng=prm_abBytes.length ; i<leng ; i++ )
			{
				hString.append(String.format("%02X", (prm_abBytes[i] & 0xFF)));
			}
			return hString.toString();
		}
		
		return "null";
	}
}

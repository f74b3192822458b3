/*
 * Holds one item-to-block mapping as a fixed 32-byte binary record that is read from and written
 * into a byte array at a given position. An instance is built empty, from its key fields, or from
 * a parsed MappingRecordImpl. The block sequence and the type share one int, and the sign of the
 * stored sequence tells whether the last int holds a small-file offset or a chunk number.
 * COMPARATOR orders records by inJobId, dirHash, fileHash, type and then byJobId.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;

import java.util.Comparator;

/**
 * A binary record mapping a file or directory item to its block.
 *
 * Layout of an entry:
 * <pre>
 *    6 bytes  inJobId
 *    6 bytes  byJobId
 *    4 bytes  directory hash
 *    4 bytes  file hash
 *    4 bytes  length
 *    4 bytes  block sequence (upper 24 bits, negated for small files) and type (lower 8 bits)
 *    4 bytes  offset (small files) or chunk number
 * </pre>
 */
public class ItemRecordImpl implements BinaryRecord2
{
	/**
	 * Type 3 sorts with type 1 and type 5 with type 4. Records that tie up to a type of 2 compare
	 * equal whatever their byJobId.
	 */
	public static final Comparator COMPARATOR = new ItemComparator();

	private static final MappingRecordImpl EMPTY = new MappingRecordImpl();

	long inJobId;
	long byJobId;
	int dirHash;
	int fileHash;

	byte type;
	private int blockSeq;		// block seq
	private int length;
	private int offset;			// offset in single chunk block
	private int chunkNo;		// chunk number in multi-chunk file

	public ItemRecordImpl()
	{
		// Copies the all-zero EMPTY mapping, so offset is 0 and writeTo treats the record as a
		// small file.
		this( EMPTY );
	}

	public ItemRecordImpl( long inJobId, int dirHash, int fileHash, byte type, long byJobId )
	{
		this.inJobId = inJobId;
		this.dirHash = dirHash;
		this.fileHash = fileHash;
		this.type = type;
		this.byJobId = byJobId;
	}

	public ItemRecordImpl( MappingRecordImpl map )
	{
		this.inJobId = map.getInJobId();
		this.dirHash = map.getDirHash();
		this.fileHash = map.getFileHash();
		this.type = map.getType();
		this.byJobId = map.getByJobId();
		this.chunkNo = map.getChunkNo();
		this.blockSeq = map.getBlockSeq();
		this.offset = map.getOffset();
		this.length = map.getLength();
	}

	@Override
	public void readFrom( byte[] data, int dataPos )
	{
		// read inJobId, byJobId: [6,6]
		inJobId = ByteUtil.readLong(data, dataPos, 6);
		dataPos += 6;
		byJobId = ByteUtil.readLong(data, dataPos, 6);
		dataPos += 6;

		// read dir/file hashes: [4,4]
		dirHash = ByteUtil.readInt( data, dataPos );
		dataPos += 4;
		fileHash = ByteUtil.readInt( data, dataPos );
		dataPos += 4;

		// read length, then (blockSeq, type): [4,4]
		length = ByteUtil.readInt( data, dataPos );
		dataPos += 4;
		int blockLen_blockSeq_type = ByteUtil.readInt( data, dataPos );
		type = (byte)blockLen_blockSeq_type;
		// The arithmetic shift keeps the sign, which carries the small-file flag. Example: a
		// stored -1534 gives type 2 and blockSeq -6, and the small-file branch turns -6 back into
		// 5.
		blockSeq = blockLen_blockSeq_type >> 8;
		dataPos += 4;

		boolean smallFile = blockSeq < 0;
		if( smallFile )
		{
			blockSeq = -blockSeq - 1;
			chunkNo = 0;
			offset = ByteUtil.readInt( data, dataPos );
		}
		else
		{
			// An offset of -1 marks a chunked record; writeTo relies on it to choose the encoding.
			offset = -1;
			chunkNo = ByteUtil.readInt( data, dataPos );
		}
	}

	@Override
	public void writeTo( byte[] data, int dataPos )
	{
		dataPos = ByteUtil.writeLong( inJobId, data, dataPos, 6 );
		dataPos = ByteUtil.writeLong( byJobId, data, dataPos, 6 );

		dataPos = ByteUtil.writeInt( dirHash, data, dataPos );
		dataPos = ByteUtil.writeInt( fileHash, data, dataPos );

		dataPos = ByteUtil.writeInt( length, data, dataPos );

		// Any offset other than -1 selects the small-file encoding, which reverses readFrom:
		// blockSeq 5 is stored as -6, then shifted left 8 bits and ORed with the type.
		boolean smallFile = offset != -1;
		// get smallFile flag

		int blockSeqU2 = smallFile ? -blockSeq - 1 : blockSeq;
		int block_seq_type = (blockSeqU2 << 8) | type;
		dataPos = ByteUtil.writeInt( block_seq_type, data, dataPos );
		if( smallFile )
		{
			// small file
			ByteUtil.writeInt( offset, data, dataPos );
		}
		else
		{
			ByteUtil.writeInt( chunkNo, data, dataPos );
		}
	}

	@Override
	public int size()
	{
		// 6+6+4+4+4+4+4 bytes, matching what readFrom and writeTo move.
		return 32;
	}

	public ItemRecordImpl copy()
	{
		ItemRecordImpl r = new ItemRecordImpl( inJobId, dirHash, fileHash, type, byJobId );
		r.blockSeq = blockSeq;
		r.length = length;
		r.offset = offset;
		r.chunkNo = chunkNo;
		return r;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////

	public long getByJobId()
	{
		return byJobId;
	}

	public int getBlockSeq()
	{
		return blockSeq;
	}

	public int getChunkNo()
	{
		return chunkNo;
	}

	public int getOffset()
	{
		return offset;
	}

	public long getLength()
	{
		return length;
	}

	public long getFileOffset()
	{
		if( chunkNo == 0 )
			return length;
		// Each chunk counts as 32 MiB, so chunkNo 2 with length 100 gives 67,108,964. The long
		// literals keep the product from overflowing int.
		return chunkNo * 32L * 1024L * 1024L + length;
	}

	@Override
	public String toString()
	{
		return "Files2BlocksItem{"
			+ "lInJob=" + inJobId
			+ ", lByJob=" + byJobId
			+ ", iDirHash=" + dirHash
			+ ", iFileHash=" + fileHash
			+ ", byType=" + type
			+ ", iBlockSeq=" + blockSeq
			+ ", iChunkNo=" + chunkNo
			+ ", iOffset=" + offset
			+ ", iLength=" + length
			+ '}';
	}

///////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public BinaryRecord2 copyItem()
	{
		return copy();
	}
}

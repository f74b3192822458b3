/*
 * Serves as an ordered B+tree key for content metadata, ranking entries by size and then by
 * signature bytes, and writes and reads itself as a byte record. Block keeps that order and record
 * as they are; QuickFile instead ranks by modification time, then filename, then the inherited
 * order, and its record holds size, time and filename but no signature. NO_SIGNATURE is a sentinel
 * recognised only by reference, so only that shared array itself counts as one.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BinaryStream;

public abstract class MetaInfo implements IBptree.IKey<MetaInfo>, Copyable
{
	// Marker signature; compared by reference
	public static final byte[] NO_SIGNATURE = new byte[] {(byte)0xFF};

	protected long size;
	protected byte[] signature;

	public MetaInfo()
	{
	}

	public MetaInfo(long size, byte[] signature)
	{
		this.size = size;
		this.signature = signature;
	}

	public BinaryStream getBytes()
	{
		BinaryStream bs = new BinaryStream();
		bs.writeLong(size);
		bs.writeLengthPrefixedBytes(signature);
		return bs;
	}

	// size
	// sigLen
	// signature
	public int parseBytes(byte[] b, int start, int len)
	{
		int offset = start;

		size = NumberUtil.readLong(b, offset, true);
		offset += 8;

		// The length is peeked without advancing offset; readLengthPrefixedBytes is given the
		// prefix's offset and its return value becomes the new offset.
		int sigLen = NumberUtil.readShort(b, offset, true);
		// A freshly allocated array is never NO_SIGNATURE by reference, so a parsed key does not
		// keep the sentinel.
		signature = new byte[sigLen];
		offset = NumberUtil.readLengthPrefixedBytes(b, offset, signature);

		return offset;
	}

	public int compareTo(MetaInfo obj)
	{
		if(size < obj.size)
		{
			return -1;
		}
		if(size > obj.size)
		{
			return 1;
		}

		// NO_SIGNATURE sorts before any other signature
		if(signature == NO_SIGNATURE)
		{
			if(obj.signature == NO_SIGNATURE)
			{
				return 0;
			}
			return -1;
		}
		if(obj.signature == NO_SIGNATURE)
		{
			return 1;
		}

		if(signature == null)
		{
			if(obj.signature == null)
			{
				return 0;
			}
			return -1;
		}
		if(obj.signature == null)
		{
			return 1;
		}

		// Bytes compare as signed Java bytes, so 0xFF (-1) sorts before 0x01.
		for(int i = 0; i < signature.length; i++)
		{
			// All earlier bytes matched and obj ran out first, so the longer signature is greater:
			// {1,2,3} against {1,2} gives 1.
			if(i == obj.signature.length)
			{
				return 1;
			}
			if(signature[i] < obj.signature[i])
			{
				return -1;
			}
			if(signature[i] > obj.signature[i])
			{
				return 1;
			}
		}

		if(signature.length == obj.signature.length)
		{
			return 0;
		}

		// This signature is a strict prefix of obj's: {1,2} against {1,2,3} gives -1.
		return -1;
	}

	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	public byte[] getSignature()
	{
		return signature;
	}

	public void setSignature(byte[] signature)
	{
		this.signature = signature;
	}

	public static class Block extends MetaInfo
	{
		public Block(MetaInfo.Block block)
		{
			this(block.size, block.signature);
		}

		public Block()
		{
		}

		public Block(long size, byte[] signature)
		{
			super(size, signature);
		}

		public MetaInfo.Block copy()
		{
			// Sentinel and null are passed through unchanged so the copy keeps reference identity
			// with NO_SIGNATURE; any other signature is deep-copied.
			if(signature == null || signature == NO_SIGNATURE)
			{
				return new Block(getSize(), signature);
			}

			byte[] sig = getSignature();
			byte[] copySig = new byte[sig.length];
			System.arraycopy(sig, 0, copySig, 0, copySig.length);
			return new Block(getSize(), copySig);
		}
	}  // End of MetaInfo.Block

	public static class QuickFile extends MetaInfo
	{
		private String filename;
		private long lastModified;

		public QuickFile(long size, String filename, long lastModified)
		{
			this(size, null, filename, lastModified);
		}

		public QuickFile()
		{
		}

		public QuickFile(MetaInfo.QuickFile file)
		{
			this(file.size, file.signature, file.filename, file.lastModified);
		}

		public QuickFile(long size, byte[] signature, String filename, long lastModified)
		{
			super(size, signature);
			this.filename = filename;
			this.lastModified = lastModified;
		}

		public MetaInfo.QuickFile copy()
		{
			// The signature array is shared with the copy, not duplicated.
			return new QuickFile(getSize(), getSignature(), filename, lastModified);
		}

		public int compareTo(MetaInfo obj)
		{
			// Comparing a QuickFile with any other MetaInfo kind throws instead of ordering.
			if(!(obj instanceof MetaInfo.QuickFile))
			{
				throw new RuntimeException("[MetaInfo.QuickFile.compareTo] o is not an instance of MetaInfo.QuickFile");
			}

			MetaInfo.QuickFile qFile = (MetaInfo.QuickFile)obj;

			if(lastModified < qFile.lastModified)
			{
				return -1;
			}
			if(lastModified > qFile.lastModified)
			{
				return 1;
			}

			int i = filename.compareTo(qFile.filename);
			if(i != 0)
			{
				return i;
			}

			return super.compareTo(obj);
		}

		public BinaryStream getBytes()
		{
			BinaryStream bs = new BinaryStream();
			bs.writeLong(size);
			bs.writeLong(lastModified);
			// The signature is not written, so parseBytes leaves it as it was, null for a
			// default-constructed key.
			bs.writeLengthPrefixedBytes(filename.getBytes(CHARSET));
			return bs;
		}

		// size
		// lastModified
		// filenameLen
		// filenameBytes
		public int parseBytes(byte[] b, int start, int len)
		{
			int offset = start;

			size = NumberUtil.readLong(b, offset, true);
			offset += 8;

			lastModified = NumberUtil.readLong(b, offset, true);
			offset += 8;

			byte[] nameBytes;

			int nameLen = NumberUtil.readShort(b, offset, true);
			nameBytes = new byte[nameLen];
			offset = NumberUtil.readLengthPrefixedBytes(b, offset, nameBytes);

			filename = new String(nameBytes, CHARSET);

			return offset;
		}

		public String getFilename()
		{
			return filename;
		}

		public void setFilename(String filename)
		{
			this.filename = filename;
		}

		public long getLastModified()
		{
			return lastModified;
		}

		public void setLastModified(long lastModified)
		{
			this.lastModified = lastModified;
		}
	}  // End of MetaInfo.QuickFile
}  // End of MetaInfo

/*
 * Abstract base for disk images that stores the path, size, reader and writer, and picks a
 * concrete format from the path alone. A path ending in vhdx, in any letter case, opens as
 * VhdxDisk; every other path opens as DynamicVhdDisk, and the streams are cast to the type each
 * one expects. readRange walks a byte range using the subclass hooks getBlock, isAllocated and
 * hasBlockMap, passes each allocated part to a BlockVisitor, and steps over missing or unallocated
 * blocks one block size at a time.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.RandomAccessSource;
import com.ixdaria.afc.io.RandomAccessStream;
import com.ixdaria.cbs.NamedItem2;

import java.io.IOException;
import java.util.ArrayList;

public abstract class DiskImage implements NamedItem2
{
	/**
	 * 0x00200000 equals 2097152 bytes.
	 */
	public static int defaultBlockSize = 0x00200000;

	/**
	 * Codes compared with getType(); isDifferencing tests for typeDifferencing.
	 */
	public static int typeFixed = 2;
	public static int typeDynamic = 3;
	public static int typeDifferencing = 4;	
	public static int typeUnknown = 7;

	public DiskImage(String path, long size, com.ixdaria.afc.io.SeekableInput r , com.ixdaria.afc.io.SeekableInput w)
	{
		this.path = path;
		this.size = size;
		this.reader = r;
		this.writer = w;
	}
	
	protected String path;
	protected int type;
	protected long size;
	protected long bytesWritten = 0;
	protected com.ixdaria.afc.io.SeekableInput writer;
	protected com.ixdaria.afc.io.SeekableInput reader;
	protected long position = 0;
	
	public int getType()
	{
		return type;
	}
	
	public String getName()
	{
		return path;
	}
	
	public long getSize()
	{
		return size;
	}
	
	public static DiskImage open(String p, long s, com.ixdaria.afc.io.SeekableInput r, com.ixdaria.afc.io.SeekableInput w) throws IOException
	{
		// "disk.VHDX" and "disk.vhdx" both match; if r or w is not the stream type the chosen
		// format expects, the cast throws ClassCastException.
		if(p.toUpperCase().endsWith("vhdx".toUpperCase()))
		{
			return VhdxDisk.open2(p, s, (RandomAccessStream) r, (RandomAccessStream) w);
		}
		else
		{
			return DynamicVhdDisk.open3(p, s, (RandomAccessSource) r, (RandomAccessSource) w);
		}
	}	
	
	// The disk identity is not used; the format is chosen by the extension of the path.
	public static DiskImage openWithPath(String diskIdentity, String p, long s, com.ixdaria.afc.io.SeekableInput r, com.ixdaria.afc.io.SeekableInput w) throws IOException
	{
		if(p.toUpperCase().endsWith("vhdx".toUpperCase()))
		{
			return VhdxDisk.open2(p, s, (RandomAccessStream) r, (RandomAccessStream) w);
		}
		else
		{
			return DynamicVhdDisk.open3(p, s, (RandomAccessSource) r, (RandomAccessSource) w);
		}
	}	

	public long getBytesWritten()
	{
		return bytesWritten;
	}
	
	public abstract int getBlockSize();
	public abstract byte[] getHeaderBytes();
	public abstract BlockInfo getBlock(long offset) throws IOException;
	public abstract byte[] getMetadataBytes();
	public abstract int getSectorSize();
	public abstract ArrayList<Region2> getRegions();
	
	
	public boolean isDifferencing()
	{
		return (typeDifferencing == this.getType());
	}
	
	

	/**
	 * Without a block map, readRange gives the whole range to the visitor in a single call.
	 */
	protected abstract boolean hasBlockMap();
	protected abstract boolean isAllocated(BlockInfo bi);
	
	// Walks the range block by block and passes each allocated part to the visitor.
	public void readRange(long offset, long sizeToSkip, BlockVisitor visitor) throws IOException
	{
	
		BlockInfo block;
		long remaining = sizeToSkip;
		long curOffset = offset;
		long length = 0;
		// A null visitor turns the call into a no-op.
		if(visitor == null) return;
		
		if(!hasBlockMap()) 
		{
			// The start offset is passed as both base and offset, with no BlockInfo.
			visitor.apply(curOffset, curOffset, remaining, null);
		}
		else
		{
			while(remaining > 0)
			{
				block = getBlock(curOffset);
				// An offset with no block entry advances one full block without calling the
				// visitor.
				if(block ==null)
				{
					int blockSize = getBlockSize();
					length = blockSize;
				}
				else
				{
					if(isAllocated(block))
					{
						// The visitor's offset is computed as the block's offset plus its length;
						// for example, 1000 + 512 gives 1512.
						long start = block.getOffset() + block.getLength();
						// The walk stops as soon as that computed start reaches the disk size.
						if(start >= getSize()) break;
						// Clipped to what remains: getEnd 5000, start 1512 and 2000 remaining give
						// a length of 2000.
						length = Math.min(block.getEnd() - start, remaining);	
						visitor.apply(curOffset,start,length, block);
					}
					else
					{
						length = getBlockSize();
					}
				}					
				// A full-block step can push remaining below zero, and that also ends the loop.
				remaining -= length;
				curOffset += length;	
			}
		}
	}
}

/*
 * Reads a frozen file as it stood at freeze time. Each read clips the request to the frozen length
 * and builds a list of regions in ascending order, switching between blocks saved in the snapshot
 * file and untouched spans of the live file. It then hands that ReadPlan to readPlan, which copies
 * the bytes. All of this runs under the owner's syncLock, so no block can be added during a read.
 */
package com.ixdaria.cbs;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FrozenInputStream extends com.ixdaria.afc.io.RandomAccessInputStream
{
	/**
	 * Keeps the most recent plan so it can be inspected after a read.
	 */
	public ReadPlan lastPlan = null;
	final FreezableRandomAccessFile owner;
	
	public FrozenInputStream(FreezableRandomAccessFile owner, InputStream in)
	{
		super(owner, in);
		this.owner = owner;
	}
	
	
	public int read(byte[] b, int off, int len) throws IOException
    {
		synchronized (owner.syncLock)
		{
			// At or past the frozen length the snapshot is exhausted, even if the live file has
			// grown since.
			if(position >= owner.frozenSize)
				return -1;
			
			// The owner's file pointer is saved here and restored at the end, so reading the
			// snapshot does not move the position that writers use.
			long lastSeek = owner.getFilePointer();
			long fromPos = position;
			long toPos = position + len - 1;
			
			// Example: frozenSize 100, position 90 and len 50 give toPos 99, so at most 10 bytes
			// are read.
			if(owner.frozenSize - 1 < toPos)
				toPos = owner.frozenSize - 1;
		
			ReadPlan rplan = null;
			
			RepBSetList frozenBlocks = owner.frozenBlocks;
			ArrayList regions = new ArrayList();
			
			if(frozenBlocks.size() == 0)
			{
				// With no saved blocks, the whole frozen length comes from the live file.
				regions.add( new OriginalRegion(this, 0, owner.frozenSize) );
			}
			else
			{
				// Try to locate the first block that overlaps the read start
				int idx = findBlockIndex(frozenBlocks, fromPos);
				
				// Example: blocks at 0..99 and 200..299, reading 100 bytes from 150 (toPos 249).
				// No block holds 150, so findGapIndex returns 1 and the gap 100..199 is added. The
				// loop then adds frozen 200..299, and the plan reads 150..199 live and 200..249
				// from the snapshot.
				if(idx == -1)
				{
					// No block overlaps the read start, so look for the next block after it
					int idx2 = findGapIndex(frozenBlocks, fromPos);
					if(idx2 == -1)
					{
						// Append one original region after the last block that reaches the end of the read.
						FrozenBlock lastB = (FrozenBlock)frozenBlocks.last();
						long lastEnd = lastB.getPosition() + lastB.getLength();
						regions.add(new OriginalRegion(this, lastEnd, (toPos - lastEnd + 1)));
						// Setting idx past the end makes the loop below do nothing.
						idx = frozenBlocks.size();
					}
					else
					{
						FrozenBlock firstB = (FrozenBlock)frozenBlocks.get(idx2);
						
						// The gap starts after the previous block, or at the start of the file.
						long gapStartPos = 0;
						if( idx2 - 1 > -1)
						{
							FrozenBlock prevB = (FrozenBlock)frozenBlocks.get(idx2 - 1);
							gapStartPos = prevB.getPosition() + prevB.getLength();
						}
						regions.add(new OriginalRegion(this, gapStartPos, firstB.getPosition() - gapStartPos));
						idx = idx2;
					}
				}
				
				FrozenBlock blockNext = null;
				FrozenBlock blockCurr = null;
			
				for(int i = idx; i < frozenBlocks.size(); i++)
				{
					blockCurr = (FrozenBlock)frozenBlocks.get(i);
					if(isCoverUpRead(regions, toPos))
						break;
					
					// add preceding empty region if there happens any
					if(blockNext != null && hasGap(blockNext, blockCurr))
					{
						regions.add(gapBetween(blockNext, blockCurr));
						if(isCoverUpRead(regions, toPos))
							break;
					}
					
					// add this block
					regions.add(new FrozenRegion(this, blockCurr.getPosition(),  blockCurr.getLength(), blockCurr));
					
					blockNext = blockCurr;
				}

				// Whatever is left between the last region and the frozen length is read from the
				// live file.
				if(!isCoverUpRead(regions, toPos))
				{
					ReadRegion blockPrev = (ReadRegion)regions.get(regions.size() - 1);
					regions.add(new OriginalRegion(this, blockPrev.to + 1, owner.frozenSize - blockPrev.to - 1));
				}
			}
				
			rplan = new ReadPlan(this, fromPos, toPos, regions);
			lastPlan = rplan;
			if(FreezableRandomAccessFile.freezeDebug)
			{
				System.out.println(rplan.describe());
			}
			
			int total = (int)rplan.readPlan(b, off, len, owner);
			
			position += total;
			owner.seek(lastSeek);
			return total;
		}
    	
    }
	
	//Check if there is a gap between these two FrozenBlocks
	private boolean hasGap(FrozenBlock blockPrev, FrozenBlock blockCurr)
	{
		if(blockPrev.getPosition() + blockPrev.getLength() != blockCurr.getPosition())
		{
			return true;
		}
		return false;
	}
	
	// Create an original region for the gap between these two FrozenBlocks
	private OriginalRegion gapBetween(FrozenBlock prevB, FrozenBlock currB)
	{
		long start = prevB.getPosition() + prevB.getLength();
		long end = currB.getPosition() - 1;
		
		return new OriginalRegion(this, start, end - start + 1);
	}
	
	/**
	 * Regions are appended in ascending order, so the end of the last one shows whether the read
	 * is covered.
	 */
	private boolean isCoverUpRead(List regions, long toPos)
	{
		if(regions.size() == 0)
			return false;
			
		ReadRegion region = (ReadRegion)regions.get(regions.size() - 1);
			
		return region.to >= toPos;
	}
	
	/**
	 * Returns the block that contains pos, or -1. While more than eight candidates remain it
	 * narrows the range by halving, then scans the rest in order.
	 */
	private int findBlockIndex(List blocks, long pos)
	{
		int start = 0;
		int end = blocks.size() - 1;
		if(end - start > 7)
			do
			{
				int i = (start + end) / 2;
				FrozenBlock tmpBlock = (FrozenBlock)blocks.get(i);
				if(pos < tmpBlock.getPosition())
				{
					end = i;
				} else 
				if(pos <= tmpBlock.getPosition() + tmpBlock.getLength())
				{
					return i;
				} else
				{
					start = i;
				}
			} while(end - start > 7);
		
		for(int i = start; i <= end; i++)
		{
			FrozenBlock block = (FrozenBlock)blocks.get(i);
			if(pos >= block.getPosition() && pos <= (block.getPosition() + block.getLength() - 1))
				return i;
		}
		
		return -1;
	}
	
	/**
	 * Returns the index of the first block that starts after pos, or -1 if there is none,
	 * narrowing the range the same way as findBlockIndex.
	 */
	private int findGapIndex(List blocks, long pos)
	{
		int start = 0;
		int end = blocks.size() - 1;
		if(end - start > 7)
		{
			do
			{
				int i = (start + end) / 2;
				FrozenBlock tmpBlock = (FrozenBlock)blocks.get(i);
				if(pos < tmpBlock.getPosition())
				{
					end = i;
				} else 
				if(pos > tmpBlock.getPosition() + tmpBlock.getLength())
				{
					start = i;
				}
			} while(end - start > 7);
		}
		
		for(int i = start; i <= end; i++)
		{
			FrozenBlock block = (FrozenBlock)blocks.get(i);
			if(pos < block.getPosition())
			{
				return i;
			}
		}
		
		return -1;
	}
	
}

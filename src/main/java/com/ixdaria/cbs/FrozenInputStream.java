/*
 * Input stream over a frozen FreezableRandomAccessFile that returns the file as it was at freeze
 * time. Each read builds an ExecutionPlan: an ordered list of regions covering the requested
 * range. Regions come from the live file where no block was copied and from the snapshot file for
 * each frozen block. Reads run under the owner's mutex, so writeBlock can't add copies while a
 * plan is built and run, and the owner's file pointer is restored afterwards.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.io.RandomAccessInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FrozenInputStream extends RandomAccessInputStream
{
	public ExecutionPlan currentPlan = null;
	final FreezableRandomAccessFile owner;
	
	public FrozenInputStream(FreezableRandomAccessFile osf, InputStream in)
	{
		super(osf, in);
		this.owner = osf;
	}
    
    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
	    	synchronized (owner.mutex)
	    	{
	            // Reads end at the frozen length, not at the live length, so data appended after
	            // freeze is never returned.
	            if (position >= owner.frozenLength)
	            {
	                return -1;
	            }
	            long lastPos = owner.getFilePointer();
	            long addressFrom = this.position;
	            long addressTo = this.position+len-1;
	            // Example: frozenLength 1000, position 900, len 200 makes addressTo 999.
	            addressTo = owner.frozenLength - 1 < addressTo?owner.frozenLength-1:addressTo; // correct the address at the file end boundary
	            // generate a read plan here
	            EntryList<FrozenBlock> blocks = owner.frozenBlocks;
	            List<Region2> regions = new ArrayList<Region2>();
	            if (blocks.size() == 0)
	            {
	            	// no frozen blocks, the whole range comes from the original file
	            	regions.add(new OriginalFileRegion(this, 0, owner.frozenLength));
	            }
	            else
	            {
		            int currentBlock = findBlockIndex(blocks, addressFrom); // index of the block containing addressFrom
		            // When addressFrom lies in no block, the plan starts with a live-file region
		            // that runs from the end of the previous block (or 0) up to the next block's
		            // start.
		            if (currentBlock == -1)
		            {
		            	// the starting offset is not inside any data block
		            	// we have to determine where the reading region starts
		            	int afterBlock = this.findBlockAfter(blocks, addressFrom);
		            	if (afterBlock == -1)
		            	{
		            		// that means the addressFrom is greater
		            		// than all the offset+length of all data blocks
		            		// we put our original reading addresses
		            		FrozenBlock frozen = blocks.getLast();
		            		// Past every block, one live-file region runs from the last block's
		            		// end to addressTo, and setting currentBlock to the size skips the
		            		// loop.
		            		long addr = frozen.getAddress() + frozen.getLength();
		            		regions.add(new OriginalFileRegion(this, addr, addressTo-addr+1));
		            		currentBlock = blocks.size(); // this makes the loop skip every block
		            	}
		            	else
		            	{
		            		// that means the addressFrom is the before the #afterBlock block
		            		FrozenBlock frozen = blocks.get(afterBlock);
		            		long addr = 0;
		            		if ((afterBlock-1) > -1)
		            		{
		                		FrozenBlock frozen2 = blocks.get(afterBlock-1);
		                		addr = frozen2.getAddress() + frozen2.getLength();
			            	}
		            		regions.add(new OriginalFileRegion(this, addr, frozen.getAddress()-addr));
		            		currentBlock = afterBlock;
		            	}
		            }
	               	FrozenBlock lastBlock = null;
	               	// Walks the blocks in list order, adding a live-file region for each gap and a
	               	// snapshot region for each block, until the regions reach addressTo.
	               	for (int index = currentBlock; index < blocks.size(); index++)
	                {
	               		if (this.hasReachedOffset(regions, addressTo))
	                	{
	                		break;
	                	}
	               		FrozenBlock currentBlock2 = blocks.get(index);
	               		if ((lastBlock != null) && this.isGap(lastBlock, currentBlock2))
		    			{
	                   		Region2 gapRegion = this.gapBetween(lastBlock, currentBlock2);
		                    regions.add(gapRegion);
		                    if (this.hasReachedOffset(regions, addressTo))
		                	{
		                		break;
		                	}
		                }
		            	regions.add(new TempFileRegion(this, currentBlock2.getAddress(), currentBlock2.getLength(), currentBlock2));
		            	lastBlock = currentBlock2;
	            	}
	            }
               	// If the blocks end before addressTo, a live-file region is appended from just
               	// after the last region to the frozen end.
               	if (!this.hasReachedOffset(regions, addressTo))
            	{
               		Region2 lastRegion = regions.get(regions.size()-1);
            		regions.add(new OriginalFileRegion(this, lastRegion.endIndex+1, owner.frozenLength-lastRegion.endIndex-1));
            	}
	            currentPlan = new ExecutionPlan(this, addressFrom, addressTo, regions);
	            if (FreezableRandomAccessFile.DEBUG)
	            {
	            	System.out.println(currentPlan.describe());
	            }
	            // The plan may return fewer bytes than len. position advances by what it returned,
	            // and the owner's pointer is restored to its value before this read.
	            int read = (int)currentPlan.read(b, off, len, owner);
	            this.position += read;
                owner.seek(lastPos);
                return read;
	    	}
    }
    
    private boolean isGap(FrozenBlock b1, FrozenBlock b2)
    {
    	// if the end of the base block not equal to the next block's start pos, then it's a gap
    	return b1.getAddress() + b1.getLength() != b2.getAddress();
    }
    
    /**
     * Example: a block at 0 with length 512, followed by one at 1024, gives the live-file region
     * 512..1023 with length 512.
     */
    private OriginalFileRegion gapBetween(FrozenBlock b1, FrozenBlock b2)
    {
    	long offset1 = b1.getAddress()+b1.getLength();
    	long addressTo = b2.getAddress()-1;
    	return new OriginalFileRegion(this, offset1, addressTo-offset1+1);
    }
    
    /**
     * True once the last region's endIndex reaches offset; false for an empty list.
     */
    private boolean hasReachedOffset(List<Region2> regions, long offset)
    {
    	if (regions.size() == 0) return false;
    	Region2 lastRegion = regions.get(regions.size()-1);
    	return lastRegion.endIndex >= offset;
    }

    
	/**
	 * Bisects while the window holds more than eight entries, then scans the window for the block
	 * whose range address..address+length-1 holds target, returning -1 if none does. It relies on
	 * the blocks being ordered by address.
	 */
	private int findBlockIndex(List<FrozenBlock> list, long target)
	{
		int start, end, mid;
		start = 0;
		end = list.size() - 1;
		while (end - start > 7) 
		{
			mid = (start+end)/2;
			FrozenBlock midFrozen = list.get(mid);
			if (target < midFrozen.getAddress())
			{ 
				end = mid;
			}
			else 
			{ 
				if (target <= midFrozen.getAddress() + midFrozen.getLength())
				{
					return mid;
				}
				start = mid;
			}
		}
		for (int index = start; index <= end; index++)
		{
			FrozenBlock currencyFrozen = list.get(index);
			if (target >= currencyFrozen.getAddress() && target <= currencyFrozen.getAddress()+currencyFrozen.getLength()-1)
			{
				return index;
			}
		}
		return -1;
	}

	
	
	/**
	 * Called only when target is in no block. Returns the first block in the narrowed window that
	 * starts after target, or -1 when target lies beyond every block.
	 */
	private int findBlockAfter(List<FrozenBlock> list, long target)
	{
		int start, end, mid;
		start = 0;
		end = list.size() - 1;
		while (end - start > 7) 
		{
			mid = (start+end)/2;
			FrozenBlock midFrozen = list.get(mid);
			if (target < midFrozen.getAddress())
			{ 
				end = mid;
			}
			else if (target > midFrozen.getAddress() + midFrozen.getLength())
			{ 
				start = mid;
			}
		}
		for (int index = start; index <= end; index++)
		{
			FrozenBlock currencyFrozen = list.get(index);
			if (target < currencyFrozen.getAddress())
			{
				return index;
			}
		}
		return -1;
	}
	
}

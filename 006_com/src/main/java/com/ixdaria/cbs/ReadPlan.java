/*
 * Carries out one FrozenInputStream read. Each region is clipped to [fromPos, toPos], and the
 * regions are copied one after another into the caller's array: original regions from the live
 * file, frozen ones from the snapshot file. describe() shows the same clipped ranges for debug
 * output.
 */
package com.ixdaria.cbs;

import java.io.IOException;
import java.util.List;

/**
 * To plan a read with regions in it
 */
public class ReadPlan
{
	long fromPos;
	long toPos;
	List regions;
	final FrozenInputStream owner;
	
	ReadPlan(FrozenInputStream owner, long start, long end, List plan)
	{
		this.owner = owner;
		fromPos = start;
		toPos = end;
		regions = plan;
	}

	/**
	 * Stores the part of the region that lies within [fromPos, toPos] into ret
	 * @param ret receives the start and end position
	 * @param rp the region
	 */
	void fillRange(long[] ret, ReadRegion rp)
	{
		long rfrom = -1, rto = -1;
		
		// Example: region 100..199 with fromPos 150 and toPos 249 gives 150..199.
		rfrom = rp.from > fromPos ? rp.from : fromPos;
		rto = rp.to <= toPos ? rp.to : toPos;
		
		ret[0] = rfrom;
		ret[1] = rto;
	}
	
	
	long readPlan(
			byte[] b,
			int off,
			int len,
			FreezableRandomAccessFile f)
		throws IOException
    {
    	int i;
    	long length = 0;
		long[] range = new long[2];
		ReadRegion rp;
		for(i = 0; i < regions.size(); i++)
		{
			int size = -1;
			rp = (ReadRegion)regions.get(i);
			fillRange(range, rp);
			long rfrom = range[0];
			long rto = range[1];
			
			size = (int)(rto - rfrom + 1);
			
			if(rp instanceof OriginalRegion)
			{
				try
				{
					// Bytes land at off plus whatever earlier regions delivered, so the regions
					// fill b without gaps.
					size = f.readAt(rfrom, b, (int)(off + length), size);
				}
				catch(IOException ie)
				{
		    		if( FreezableRandomAccessFile.freezeDebug )
		    		{
			    		System.out.println("read orig file problem!!");
			    		System.out.println( "readPerExecutionPlan(): #i:" + i + '\n' + this.describe() );
			    		ie.printStackTrace();
		    		}
		    		
		    		throw ie;
				}
			}
			else
			{
				FrozenRegion fp = (FrozenRegion)rp;
				// Locked on the snapshot file because it is a shared handle, and its seek and read
				// must stay together.
				synchronized(owner.owner.frozenFile)
				{
					try
					{
						// The saved copy starts at the block's address: offset 210 in a block at
						// position 200 with address 1000 seeks to 1010.
						owner.owner.frozenFile.seek(fp.block.getAddress() + rfrom - fp.from);
						size = owner.owner.frozenFile.read(b, (int)(off + length), size);
					}
					catch(IOException ie)
					{
			    		if( FreezableRandomAccessFile.freezeDebug )
			    		{
				    		System.out.println("read tmp file problem!!");
				    		System.out.println( "readPerExecutionPlan(): #i:" + i + '\n' + this.describe() );
				    		ie.printStackTrace();
			    		}
			    		
			    		throw ie;
			    	}
				}
			}
			
			// A -1 from either source ends the read and returns what has been gathered so far.
			if(size > -1)
			{
				length += size;
			}
			else
				return length;

		}
		return length;
    }
	
	// for debugging
	String describe()
	{
		String rtn = "";
		long[] range = new long[2];
		ReadRegion rp;
		rtn += "---------- read frozen stream - execution plan ----------\n";
		for(int i = 0; i < regions.size(); i++)
		{
			rp = (ReadRegion)regions.get(i);
			fillRange(range, rp);
			long from = range[0];
			long to = range[1];
			rtn += "read from_idx:" + from + " till_idx:" + to + 
				", in region: " + rp.describe() + '\n';
		}
		return rtn;
	}
}

/*
 * Reads one delta file as a stream of open, use, append and close units and merges it, together
 * with the chain of earlier delta files, into a DeltaGenerator. mergeDelta walks this file in
 * order. A use unit refers to data in the previous file, which copyRange resolves there, recursing
 * down the chain until a file with no predecessor emits use units against the full backup.
 * getDeltaUnit finds the unit covering a data offset by seeking from the closest known checkpoint
 * and then reading forward. dataPos and currentOffset record where the input stands, and every
 * lookup moves them.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.RandomAccessInput;
import com.ixdaria.afc.util.FormatUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.util.Iterator;

class DeltaFileReader implements DeltaFileSource
{
	/**
	 * Highest level stored in checkpoints; -1 while the list is empty, which makes getDeltaUnit
	 * skip the list.
	 */
	private int 				maxCheckpointLevel              = -1;
	/**
	 * Next slot to fill in recentOffsets. It is masked with 0xFF, so it wraps over the 256 slots,
	 * and reading at cacheCursor-1-i visits the newest entries first.
	 */
	private int 				cacheCursor                     = 0;
	private DeltaCheckpoint[] 	recentOffsets					= new DeltaCheckpoint[256];
	private Cache 				outOrderCache                   = new LruCache(512);
	/**
	 * One checkpoint per megabyte of data, where the level is the unit's start offset shifted
	 * right by 20. A checkpoint is appended only when the list size equals that level.
	 */
	private BlockList 			checkpoints                     = new BlockList(new DeltaCheckpoint(0, 0, null), 15);
	private String 				logPrefix;
	/**
	 * Data offset at the end of the last unit read, matching where the input is positioned.
	 */
	private long 				dataPos;
	private DeltaFileReader 	previousFile;
	private RandomAccessInput 	input;
	private DeltaGenerator 		output;
	private DeltaCheckpoint 	currentOffset;
	private long 				startOffset;

	public DeltaFileReader(DeltaGenerator output, RandomAccessInput input, String filename, DeltaFileReader previousFile, long dataStart)
	{
		this.output							= output;
		this.input							= input;
		this.previousFile					= previousFile;
		dataPos								= 0x00000000;
		currentOffset						= null;
		logPrefix							= "[" + StringUtil.toDisplayName(filename) + "][DeltaFile";
		for (int i=0; i<recentOffsets.length; i++)
		{
			recentOffsets[i]				= null;
		}
		startOffset							= dataStart;
	}

	/**
	 * Merges this delta file with the previous one into the output.
	 */
	public void mergeDelta() throws DeltaException, IOException
	{
		long lMergedPos						= 0x00000000;
		DeltaUnit unit						= null;
		// The file must begin with an open unit, which is forwarded to the output before any other
		// unit.
		if ((unit = DeltaUnit.read((DataInput) input)) instanceof DeltaOpenUnit)
		{
			output.add(unit);
		} else
		{
			throw new DeltaException(LogUtil.getPrefix() + logPrefix + ".merge] Invalid delta file format");
		}
		while (true)
		{
			// Checked on every pass so the merge aborts with a BackupIndexEntry once the output
			// reports exhaustion.
			if (output.isExhausted())
			{
				throw new BackupIndexEntry("");
			}

			DeltaUnit du					= DeltaUnit.read((DataInput) input);
			// A close unit is forwarded and ends the merge. Types other than 1, 2 and 3 read after
			// the first unit are skipped.
			if (du.getType() == 3)			// close unit
			{
				if (DEBUG_MODE)
				{
					System.out.println(LogUtil.getPrefix() + logPrefix + ".merge] Close the merge file");
				}
				output.add(du);
				break;
			} else if (du.getType() == 2)	// use unit
			{
				DeltaUseUnit dus			= (DeltaUseUnit) du;
				long lUseLen				= dus.getLength();
				// Without an earlier delta the use unit already refers to the full backup, so it
				// is passed through unchanged.
				if (previousFile == null)
				{
					if (DEBUG_MODE)
					{
						System.out.println(LogUtil.getPrefix() + logPrefix + ".merge] Use full backup file " +
										  "lUseLen:" + lUseLen + "(" + FormatUtil.format(lUseLen) + ") " +
										  "lDataCurPos:" + dataPos + "(" + FormatUtil.format(dataPos) + ") " +
										  "lMergedPos:" + lMergedPos + "(" + FormatUtil.format(lMergedPos) + ")");
					}
					output.add(du);
				} else
				{
					// The unit names the range [start, start+length) of the previous file's data,
					// which is copied to the current merged position.
					long lPrevDataStart	= dus.getDataStart();
					long lPrevDataEnd		= lPrevDataStart + dus.getLength();
					if (DEBUG_MODE)
					{
						System.out.println(LogUtil.getPrefix() + logPrefix + ".merge] Getting USE data from previous delta. " +
										  "lUseLen:" + lUseLen + "(" + FormatUtil.format(lUseLen) + ") " +
										  "lPrevDataStart:" + lPrevDataStart + "(" + FormatUtil.format(lPrevDataStart) + ") " +
										  "lPrevDataEnd:" + lPrevDataEnd + "(" + FormatUtil.format(lPrevDataEnd) + ") " +
										  "lMergedPos:" + lMergedPos + "(" + FormatUtil.format(lMergedPos) + ")");
					}
					try
					{
						previousFile.copyRange(lPrevDataStart, lPrevDataEnd, lMergedPos);
					}
					catch (EOFException b)
					{
						// If the previous file ends early, an output that allows fallback receives
						// only the length; otherwise the EOF propagates.
						if (output.canFallback())
						{
							output.add(lUseLen);
						} else
						{
							throw b;
						}
					}
				}
				// The merged position advances by the use length whichever path ran, e.g. 0 then
				// 4096 after a 4096-byte use unit.
				lMergedPos				+= dus.getLength();
			} else if (du.getType() == 1)	// append unit
			{
				DeltaAppendUnit dau		= (DeltaAppendUnit) du;
				long lAppendLen			= dau.getLength();
				// Append data is new in this file and is forwarded as is, advancing the merged
				// position by its length.
				lMergedPos				+= lAppendLen;
				output.add(du);
				if (DEBUG_MODE)
				{
					System.out.println(LogUtil.getPrefix() + logPrefix + ".merge] Add APPEND data to merged file. " +
									  "lAppendLen:" + lAppendLen + "(" + FormatUtil.format(lAppendLen) + ") " +
									  "lMergedPos:" + lMergedPos + "(" + FormatUtil.format(lMergedPos) + ")");
				}
			}
		}
	}

	/**
	 * Emits units covering data range [lDataStart, lDataEnd) of this file, looping until dataPos
	 * reaches lDataEnd.
	 */
	private void copyRange(long lDataStart, final long lDataEnd, final long lMergedPos) throws DeltaException, IOException
	{
		// Advances as each piece is emitted, so nested copies into older files land at the correct
		// merged offsets.
		long lMergedPosition				= lMergedPos;

		while (true)
		{
			if (output.isExhausted())
			{
				throw new BackupIndexEntry("");
			}

			// An empty or inverted range produces no units.
			if (lDataStart >= lDataEnd)
			{
				return ;
			}
			// After this call dataPos is the end offset of the returned unit, so dataPos -
			// lDataStart is how much of that unit lies from lDataStart onward.
			DeltaUnit du 						= getDeltaUnit(lDataStart, lDataEnd);
			if (du.getType() == 2)				// use unit
			{
				DeltaUseUnit oldDus 			= (DeltaUseUnit) du;
				long lOldDataStart				= oldDus.getDataStart();
				long lOldUseLength				= oldDus.getLength();
				if (previousFile == null)
				{
					// just add use unit
					long lUseStart				= lOldDataStart + (lOldUseLength - (dataPos - lDataStart));
					// Example: a use unit ending at data 150 with length 50 and source start 1000,
					// for the range [120,200): start is 1000+(50-30)=1020, length 30, and the next
					// pass starts at 150. For [120,140) the length is 20.
					long lUseLength 			= ((dataPos <= lDataEnd) ? dataPos - lDataStart : lDataEnd - lDataStart);
					DeltaUseUnit newDus			= new DeltaUseUnit(lUseStart, lUseLength);
					output.add(newDus);
					lMergedPosition				+= lUseLength;
				} else
				{
					// copy the matching range from the previous delta
					long lOldStart				= lOldDataStart + (lOldUseLength - (dataPos - lDataStart));
					// The end is clipped to lDataEnd: with dataPos 150, a 50-byte unit from 1000
					// and lDataEnd 140, it is 1000+(50-10)=1040.
					long lOldEnd				= ((dataPos <= lDataEnd) ? (lOldDataStart + lOldUseLength) : (lOldDataStart + (lOldUseLength - (dataPos - lDataEnd))));
					try
					{
						previousFile.copyRange(lOldStart, lOldEnd, lMergedPosition);
					}
					catch (EOFException b)
					{
						if (output.canFallback())
						{
							output.add(lOldEnd - lOldStart);
						} else
						{
							throw b;
						}
					}
					lMergedPosition 			+= lOldEnd - lOldStart;
				}
			} else if (du.getType() == 1)		// append unit
			{
				DeltaAppendUnit oldDau 			= (DeltaAppendUnit) du;
				long lOldAppendLength			= oldDau.getLength();
				byte[] bBytes					= oldDau.getBytes();
				// Offset into the unit's bytes where lDataStart falls; for a 50-byte append ending
				// at 150 and a start of 120, it skips 20 bytes.
				long lSkipBytes 				= (lOldAppendLength - (dataPos - lDataStart));
				int lAppendLength				= (int)((dataPos <= lDataEnd) ? (dataPos - lDataStart) : (lDataEnd - lDataStart));
				// The new unit is placed at the merged position and carries only the requested
				// slice of the old bytes.
				DeltaAppendUnit newDau			= new DeltaAppendUnit(lMergedPosition, lAppendLength, bBytes, (int)lSkipBytes, lAppendLength);
				output.add(newDau);
				lMergedPosition					+= lAppendLength;
			}
			// A range that spans several units is covered by further passes from the end of the unit
			// just used.
			if (dataPos >= lDataEnd)
			{
				return ;
			}
			// The next pass begins where the unit just used ended.
			lDataStart							= dataPos;
		}
	}

	// -1 if the target lies inside the checkpoint's unit, the distance if it lies after it, else -2
	private long checkOffset(DeltaCheckpoint ofCheckpointesume, long lTargetDataStart)
	{
		DeltaUnit du						= ofCheckpointesume.getUnit();
		long lCurPos						= ofCheckpointesume.getDataPos();
		// The unit covers [lCurPos-length, lCurPos). Example: with lCurPos 150 and length 50,
		// target 120 gives -1, 170 gives 20 and 90 gives -2.
		boolean lHit						= (lCurPos - du.getLength() <= lTargetDataStart ? (lTargetDataStart < lCurPos) : false);
		if (lHit)
		{
			return -1;
		} else if (lTargetDataStart >= lCurPos)
		{
			return lTargetDataStart - lCurPos;
		}
		return -2;
	}

	private void loadCheckpoint(DeltaCheckpoint ofCheckPoint, boolean readUnit) throws DeltaException, IOException
	{
		// Already positioned at this checkpoint, so nothing is reloaded.
		if (ofCheckPoint == currentOffset)
		{
			return ;
		}

		currentOffset						= ofCheckPoint;
		dataPos								= (long)currentOffset.getDataPos();
		DeltaUnit du						= currentOffset.getUnit();
		long lUnitStart						= currentOffset.getFilePos();
		// Re-reads the unit from the file and stores it in the checkpoint, because a checkpoint
		// rebuilt by parse holds, for example, an append unit without its bytes.
		if (readUnit && du.hasData())
		{
			long lSkip						= lUnitStart - du.getDataOffset();
			input.seek(lSkip);
			DeltaUnit dataUnit				= DeltaUnit.read((DataInput) input);
			currentOffset.setUnit(dataUnit);
		} else
		{
			// Otherwise the input is left just after the unit, in step with dataPos, so reading
			// forward continues from there.
			input.seek(lUnitStart);
		}
	}

	/**
	 * Finds the delta unit covering dataStart, seeking from the nearest cached offset or checkpoint.
	 */
	private DeltaUnit getDeltaUnit(long dataStart, long dataEnd) throws DeltaException, IOException
	{
		if (output.isExhausted())
		{
			throw new BackupIndexEntry("");
		}

		DeltaCheckpoint ofMin				= null;
		// Forward distance from the current position. If the target lies behind it, reading
		// forward cannot reach it, so the current position counts as infinitely far.
		long lMinDistance					= dataStart - dataPos;
		if (lMinDistance < 0)
		{
			lMinDistance					= Long.MAX_VALUE;
		}
		// obtain the nearest point of dataStart in recentCache
		for (int i=0; i<recentOffsets.length; i++)	// this caching is inorder
		{
			// Newest first; the first empty slot ends the scan because slots fill in order.
			DeltaCheckpoint ofCheckPoint	= recentOffsets[(cacheCursor - 1 - i) & 0x000000FF];
			if (ofCheckPoint == null)
			{
				break;
			}
			long lC							= checkOffset(ofCheckPoint, dataStart);
			if (lC == -1)
			{
				loadCheckpoint(ofCheckPoint, true);
				if (TRACE_OFFSETS)
				{
					long lD					= dataPos - dataStart;
					System.out.println(LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] Obtained Offset from InOrderCache. " +
									   "Distance=" + lD + "(" + FormatUtil.format(lD) + ") " +
									   "lDataCurPos=" + dataPos + "(" + FormatUtil.format(dataPos) + ") " +
									   "lDataStart=" + dataStart + "(" + FormatUtil.format(dataStart) + ")");
				}
				return ofCheckPoint.getUnit();
			}
			// Only checkpoints ending at or before the target are candidates, and the nearest one
			// wins.
			if ((lC > -1) && (lC < lMinDistance))
			{
				lMinDistance				= lC;
				ofMin						= ofCheckPoint;
				if (TRACE_OFFSETS)
				{
					System.out.println(LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] Obtained a closer Offset from InOrderCache. " +
									   "Distance=" + lMinDistance + "(" + FormatUtil.format(lMinDistance) + ") " +
									   "lDataCurPos=" + dataPos + "(" + FormatUtil.format(dataPos) + ") " +
									   "lDataStart=" + dataStart + "(" + FormatUtil.format(dataStart) + ")");
				}
			}
		}
		// obtain the nearest point of dataStart in outOrderCache
		for (Iterator i = outOrderCache.entries(); i.hasNext();)
		{
			DeltaCheckpoint ofCheckPoint	= (DeltaCheckpoint)((MapEntry)i.next()).getValue();
			if (ofCheckPoint == null)
			{
				break;
			}
			long lC							= checkOffset(ofCheckPoint, dataStart);
			if (lC == -1)
			{
				loadCheckpoint(ofCheckPoint, true);
				outOrderCache.put(ofCheckPoint.getKey(), ofCheckPoint);
				if (TRACE_OFFSETS)
				{
					long lD					= dataPos - dataStart;
					System.out.println(LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] Obtained Offset from OutOrderCache. " +
									   "Distance=" + lD + "(" + FormatUtil.format(lD) + ") " +
									   "lDataCurPos=" + dataPos + "(" + FormatUtil.format(dataPos) + ") " +
									   "lDataStart=" + dataStart + "(" + FormatUtil.format(dataStart) + ")");
				}
				return ofCheckPoint.getUnit();
			}
			if ((lC > -1) && (lC < lMinDistance))
			{
				lMinDistance				= lC;
				ofMin						= ofCheckPoint;
				if (TRACE_OFFSETS)
				{
					System.out.println(LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] Obtained a closer Offset from OutOrderCache. " +
									   "Distance=" + lMinDistance + "(" + FormatUtil.format(lMinDistance) + ") " +
									   "lDataCurPos=" + dataPos + "(" + FormatUtil.format(dataPos) + ") " +
									   "lDataStart=" + dataStart + "(" + FormatUtil.format(dataStart) + ")");
				}
			}

		}
		// and checkpoints if the cache is missed
		int level							= Math.min((int)(dataStart >> 20), maxCheckpointLevel);
		while (level >= 0)
		{
			DeltaCheckpoint ofCheckPoint	= new DeltaCheckpoint();
			checkpoints.read(level, ofCheckPoint);
			if (ofCheckPoint == null)
			{
				level--;
				continue;
			}
			long lC							= checkOffset(ofCheckPoint, dataStart);
			if (lC == -1)
			{
				loadCheckpoint(ofCheckPoint, true);
				// A hit from the list is recorded in the recent ring so later nearby lookups find
				// it sooner.
				recentOffsets[cacheCursor++ & 0x000000FF]	= ofCheckPoint;
				if (TRACE_OFFSETS)
				{
					long lD					= dataPos - dataStart;
					System.out.println(LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] Obtained an Offset from Checkpoints. " +
									   "Distance=" + lD + "(" + FormatUtil.format(lD) + ") " +
									   "lDataCurPos=" + dataPos + "(" + FormatUtil.format(dataPos) + ") " +
									   "lDataStart=" + dataStart + "(" + FormatUtil.format(dataStart) + ")");
				}
				return ofCheckPoint.getUnit();
			}
			if ((lC > -1) && (lC < lMinDistance))
			{
				lMinDistance				= lC;
				ofMin						= ofCheckPoint;
				if (TRACE_OFFSETS)
				{
					System.out.println(LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] Obtained a closer Offset from Checkpoints. " +
									   "Distance=" + lMinDistance + "(" + FormatUtil.format(lMinDistance) + ") " +
									   "lDataCurPos=" + dataPos + "(" + FormatUtil.format(dataPos) + ") " +
									   "lDataStart=" + dataStart + "(" + FormatUtil.format(dataStart) + ")");
				}
			}
			// Only one level is examined; the loop never runs a second pass.
			break;
		}
		// reposition currentPos
		if (ofMin != null)
		{
			// Loaded without re-reading the unit, since reading continues forward from its end.
			loadCheckpoint(ofMin, false);
			recentOffsets[cacheCursor++ & 0x000000FF]	= ofMin;
			if (TRACE_OFFSETS)
			{
				long lD						= dataPos - dataStart;
				System.out.println(LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] Reset Offset to a closer distance. " +
								   "Distance=" + lD + "(" + FormatUtil.format(lD) + ") " +
								   "lDataCurPos=" + dataPos + "(" + FormatUtil.format(dataPos) + ") " +
								   "lDataStart=" + dataStart + "(" + FormatUtil.format(dataStart) + ")");
			}
		} else if (lMinDistance == Long.MAX_VALUE)
		{
			dataPos							= 0x00000000;
			currentOffset					= null;
			input.seek(0x00000000);
			if (DEBUG_MODE)
			{
				long lD						= dataPos - dataStart;
				System.out.println(LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] (ofMin==null) " +
								   "Reset to the beginning of file. " +
								   "Distance=" + lD + "(" + FormatUtil.format(lD) + ") " +
								   "lDataCurPos=" + dataPos + "(" + FormatUtil.format(dataPos) + ") " +
								   "lDataStart=" + dataStart + "(" + FormatUtil.format(dataStart) + ")");
			}
		}
		if (DEBUG_MODE)
		{
			long lD							= dataPos - dataStart;
			System.out.println(LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] Start reading " +
							   "Distance=" + lD + "(" + FormatUtil.format(lD) + ") " +
							   "lDataCurPos:" + dataPos + "(" + FormatUtil.format(dataPos) + ") " +
							   "lDataStart:" + dataStart + "(" + FormatUtil.format(dataStart) + ")");
		}
		DeltaCheckpoint ofNewCheckPoint		= null;
		int lNewCheckpointDelta				= 0;
		// Stops at the first unit whose end passes dataStart, which is the unit covering it.
		while (dataPos <= dataStart)
		{
			if (output.isExhausted())
			{
				throw new BackupIndexEntry("");
			}

			DeltaUnit du					= DeltaUnit.read(input, dataPos, dataStart);
			if ((du instanceof DeltaOpenUnit) || (du instanceof DeltaCloseUnit))
			{
				// do nothing
			} else if ((du.getType() == 2) || (du.getType() == 1))
			{
				// The level comes from the unit's start, taken before its length is added.
				level			= (int)(dataPos >> 20);
				dataPos			+= du.getLength();
				long lPos		= input.getPosition();
				ofNewCheckPoint	= new DeltaCheckpoint(lPos, dataPos, du);
				if (checkpoints.size() == level)
				{
					if (DEBUG_MODE)
					{
						System.out.println(LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] " +
										   "Caching checkpoint" + level + " " +
										   "lDataCurPos=" + dataPos + "(" + FormatUtil.format(dataPos) + ")");
					}
					maxCheckpointLevel		= Math.max(level, maxCheckpointLevel);
					checkpoints.add(ofNewCheckPoint);
				}
			} else
			{
				String msg					= (LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] Unknown delta unit type. " +
											  du.toString());
				throw new DeltaException(msg);
			}
			lNewCheckpointDelta++;
		}
		// Stays null only if no data unit was read.
		if (ofNewCheckPoint == null)
		{
			String msg						= (LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] " +
											  "Offset should never be null");
			throw new DeltaException(msg);
		}
		// The unit found goes into both caches and becomes the current position.
		recentOffsets[cacheCursor++ & 0x000000FF]		= ofNewCheckPoint;
		outOrderCache.put(ofNewCheckPoint.getKey(), ofNewCheckPoint);
		if (TRACE_OFFSETS)
		{
			System.out.println(LogUtil.getPrefix() + logPrefix + ".getDeltaUnit] " +
							   "Add to OutOrderCache " +
							   "lDataCurPos=" + dataPos + "(" + FormatUtil.format(dataPos) + ")");
		}
		currentOffset					= ofNewCheckPoint;
		return currentOffset.getUnit();
	}

}

/*
 * Rebuilds data from one delta file, which holds an OPEN unit, then APPEND and USE units, then a
 * CLOSE unit. Each unit covers a span of data positions, and dataCurPos tracks the end of the span
 * of the last unit read. merge streams the newest delta to the merger, and hands each USE range to
 * the previous reader's mergeRange, which recurses down the chain until it reaches literal APPEND
 * bytes or the first file. mergeRange finds the covering unit through getDeltaUnit, which avoids
 * rescanning from the start by using a 256-slot ring of recent entries, an LRU cache and one
 * checkpoint per 1 MiB of data. fileStream's pointer, dataCurPos and currentEntry must stay in
 * step: after any lookup the stream sits just past the unit that ends at dataCurPos.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import com.ixdaria.afc.delta.DeltaException;

/**
 * @exclude
 */
class DeltaFileReader implements DeltaConstants
{
	/**
	 * Checkpoint bucket is data position >> 20, i.e. 1,048,576 bytes per bucket; position
	 * 3,500,000 falls in bucket 3.
	 */
	private static final int HASH_SHIFT = 20;
	/**
	 * Must stay 256, because ring indexes are masked with 0xFF.
	 */
	private static final int CACHE_SIZE = 256;

	/**
	 * Data position just past the last unit read or sought to; the stream's file pointer is
	 * aligned with it.
	 */
	private long dataCurPos;
	private BufferedRandomAccessFile fileStream;
	/**
	 * Entry whose unit the stream is positioned just after; seekTo skips the seek when asked for
	 * this same entry.
	 */
	private SeekEntry currentEntry;
	private DeltaFileMerger merger;
	private DeltaFileReader prevReader;
	/**
	 * Entry i is the first data unit read whose data starts in bucket i; entries are only
	 * appended, so list index equals bucket.
	 */
	private BytesBlocksList checkpoints = new BytesBlocksList(new SeekEntry(0,0,null),15);
	/**
	 * Highest checkpoint index stored; -1 while none exists, which makes the checkpoint loop run
	 * zero times.
	 */
	private int maxCheckpoint = -1;
	/**
	 * Next ring slot to write; it grows without bound, and masking with 0xFF keeps the slot in
	 * 0..255 even after the int wraps negative.
	 */
	private int cacheCursor = 0;
	private SeekEntry[] inOrderCache = new SeekEntry[CACHE_SIZE];
	/**
	 * Holds up to 512 entries keyed by data end position.
	 */
	private AbstractLruCache outOrderCache = new LruCache(CACHE_SIZE*2);

	private String logPrefix;

	public DeltaFileReader(DeltaFileMerger merger, BufferedRandomAccessFile fileStream, File deltaFile, DeltaFileReader prevReader)
	{
		this.merger = merger;
		this.fileStream = fileStream;
		this.prevReader = prevReader;
		dataCurPos = 0;
		currentEntry = null;

		this.logPrefix = "[" + deltaFile.getName() + "][DeltaFile";

		for(int i=0;i<inOrderCache.length; i++)
			inOrderCache[i] = null;
	}

	/**
	 * Merge the delta files into a complete file without any APPEND and USE tags.
	 */
	public void merge() throws DeltaException, IOException
	{
		// Position in the merged output; it advances by the length of each USE and APPEND unit.
		long mergedPos = 0;

		// The first unit must be OPEN, otherwise the file is rejected.
		DeltaUnit unit = DeltaUnit.read(fileStream);
		if (unit instanceof OpenUnit)
		{
			// OPEN is passed through so that the merged output starts with it, just as CLOSE is
			// passed through before returning.
			merger.writeUnit(unit);

			// Exits only on CLOSE, on cancellation or on an exception from reading or writing.
			while (true)
			{
				if(merger.isCancelled())
				{
					throw new DeltaInterruptedException("");
				}

				unit = DeltaUnit.read(fileStream);

				// 3 = CLOSE
				if(unit.getType() == 3)
				{
					if(infoEnabled2)
					{
						String sMsg = DateUtil.getTimestamp() + logPrefix + ".merge] Close the merge file" ;
						System.out.println(sMsg);
					}
					merger.writeUnit(unit);
					return;
				}
				// 2 = USE
				else if(unit.getType() == 2)
				{
					UseUnit useUnit = (UseUnit) unit;

					long lUseLen = useUnit.getLength();

					// In the first file of the chain, a USE refers to the full backup, so it is
					// written as is rather than resolved.
					if(prevReader == null)
					{
						if(infoEnabled2)
						{
							String sMsg = DateUtil.getTimestamp() + logPrefix + ".merge] Use full backup file" +
												" lUseLen:" + lUseLen + "(" + NumberUtil.formatSize(lUseLen) + ")" +
												" lDataCurPos:" + dataCurPos + "(" + NumberUtil.formatSize(dataCurPos) + ")" +
												" lMergedPos:" + mergedPos + "(" + NumberUtil.formatSize(mergedPos) + ")";
							System.out.println(sMsg);
						}
						merger.writeUnit(useUnit);
					}
					else
					{
						long lPrevDataStart = useUnit.getOffset();
						// Half-open range in the previous version's data: offset 1000 with length
						// 500 gives [1000, 1500).
						long lPrevDataEnd = lPrevDataStart + useUnit.getLength();

						if(infoEnabled2)
						{
							String sMsg = DateUtil.getTimestamp() + logPrefix + ".merge] Getting USE data from previous delta." +
												" lUseLen:" + lUseLen + "(" + NumberUtil.formatSize(lUseLen) + ")" +
												" lPrevDataStart:" + lPrevDataStart + "(" + NumberUtil.formatSize(lPrevDataStart) + ")" +
												" lPrevDataEnd:" + lPrevDataEnd + "(" + NumberUtil.formatSize(lPrevDataEnd) + ")" +
												" lMergedPos:" + mergedPos + "(" + NumberUtil.formatSize(mergedPos) + ")";
							System.out.println(sMsg);
						}
						// Reads through prevReader's own stream, so this reader's sequential
						// position is not disturbed.
						prevReader.mergeRange(lPrevDataStart, lPrevDataEnd, mergedPos);
					}

					// Both branches add the full USE length, because mergeRange advances only its
					// own copy of mergedPos.
					mergedPos += useUnit.getLength();
				}
				// 1 = APPEND
				else if(unit.getType() == 1)
				{
					AppendUnit appendUnit = (AppendUnit)unit;
					long lAppendLen = appendUnit.getLength();
					mergedPos += lAppendLen ;
					merger.writeUnit(unit);
					if(infoEnabled2)
					{
						String sMsg = DateUtil.getTimestamp() + logPrefix + ".merge] Add APPEND data to merged file." +
												" lAppendLen:" + lAppendLen + "(" + NumberUtil.formatSize(lAppendLen) + ")" +
												" lMergedPos:" + mergedPos + "(" + NumberUtil.formatSize(mergedPos) + ")";
						System.out.println(sMsg);
					}
				}
			}
		}
		else
		{
			throw new DeltaException(DateUtil.getTimestamp() + logPrefix + ".merge] Invalid delta file format");
		}
	}

	/**
	 * Copies data range [lRangeStart, lRangeEnd) of this delta to the merged output at mergedPos.
	 * It resolves USE units recursively through earlier deltas and loops for whatever is left
	 * once the current unit runs out.
	 */
	private void mergeRange(long lRangeStart, long lRangeEnd, long mergedPos) throws DeltaException, IOException
	{
		// One pass per unit, until the range is covered.
		while(lRangeStart < lRangeEnd)
		{
			if(merger.isCancelled())
			{
				throw new DeltaInterruptedException("");
			}

			// On return, the unit's data spans [dataCurPos - length, dataCurPos), and that span
			// contains lRangeStart.
			DeltaUnit unit = getDeltaUnit(lRangeStart, lRangeEnd);

			// 2 = USE
			if(unit.getType() == 2)
			{
				UseUnit useUnit = (UseUnit)unit;

				long useOffset = useUnit.getOffset();
				long lUseLen = useUnit.getLength();

				if(prevReader == null)
				{
					// USE data [2000,2400) with offset 5000 and length 400, and range [2100,2300):
					// newOffset = 5000 + (400 - 300) = 5100, and newLength = 2300 - 2100 = 200
					// because the unit runs past the range end.
					long newOffset = useOffset + (lUseLen - (dataCurPos - lRangeStart)) ;
					long newLength = (dataCurPos <= lRangeEnd) ? dataCurPos - lRangeStart : lRangeEnd - lRangeStart;

					UseUnit union = new UseUnit(newOffset, newLength);
					merger.writeUnit(union);

					mergedPos += newLength;
				}
				else
				{
					long newOffset = useOffset + (lUseLen - (dataCurPos - lRangeStart)) ;
					// With the same numbers, newEnd = 5000 + (400 - (2400 - 2300)) = 5300, so
					// [5100,5300) is resolved one version further down.
					long newEnd = (dataCurPos <= lRangeEnd) ? useOffset + lUseLen : useOffset + (lUseLen - (dataCurPos - lRangeEnd)) ;

					prevReader.mergeRange(newOffset, newEnd, mergedPos);

					mergedPos += ( newEnd - newOffset );
				}

			}
			// 1 = APPEND
			else if(unit.getType() == 1)
			{
				AppendUnit appendUnit = (AppendUnit)unit;

				long lAppendLen = appendUnit.getLength();
				byte[] data = appendUnit.getData();

				// APPEND data [1000,1300) with length 300, and range [1100,2000): lOffset = 300 -
				// 200 = 100 is the index into the unit's bytes, and length = 1300 - 1100 = 200.
				long lOffset = lAppendLen - ( dataCurPos - lRangeStart );
				int length = (int) (Math.min(dataCurPos, lRangeEnd)-lRangeStart);

				// Passed mergedPos, the clipped length, the unit's data and the start index
				// lOffset.
				AppendUnit append = new AppendUnit(mergedPos, length, data, (int)lOffset, length);

				merger.writeUnit(append);

				mergedPos += length;
			}

			// The next pass starts where this unit's data ended; the loop stops once that reaches
			// lRangeEnd.
			lRangeStart = dataCurPos;
		}
	}

	/**
	 * Returns the distance of that unit from the given position.
	 * If position is between data start and end positions, this function
	 * will return -1 (match). If position is after the data end position,
	 * it will return the distance.  If position is before data start
	 * position then it will return -2 (out of range).
	 */
	private long unitDistance(SeekEntry entry, long position)
	{
		DeltaUnit unit = entry.getUnit();
		long unitDataEndPosition = entry.getDataPos();
		// The entry's data position is the end of the unit's data, so the unit covers [end -
		// length, end): for [100,150), position 120 gives -1, position 170 gives 20 and position
		// 90 gives -2.
		boolean isWithinPosition = ((unitDataEndPosition - unit.getLength()) <= position
			&& position < unitDataEndPosition);

		if (isWithinPosition)
		{
			return -1;
		}
		else if (position >= unitDataEndPosition)
		{
			// distance past the end of the unit's data
			return position - unitDataEndPosition;
		}
		else
		{
			// position is before the unit's data
			return -2;
		}
	}

	/**
	 * Puts the stream just past the entry's unit and sets dataCurPos to that unit's data end, so
	 * reading continues with the next unit. When asked for data and the unit was read with its
	 * data skipped, it seeks back by the unit's size, reads the unit again and stores the new unit
	 * in the entry, so that mergeRange gets APPEND bytes.
	 */
	private void seekTo(SeekEntry entry, boolean isReadDeltaUnitData) throws DeltaException, IOException
	{
		long lFilePos;
		DeltaUnit deltaUnit;

		if(entry == currentEntry)
		{
			return;
		}

		currentEntry = entry;
		dataCurPos = currentEntry.getDataPos();
		deltaUnit = currentEntry.getUnit();
		lFilePos = currentEntry.getFilePos();

		if(isReadDeltaUnitData && deltaUnit.getSkipData())
		{
			// re-read the unit together with its data
			long lSeekPos;
			lSeekPos = lFilePos - deltaUnit.getSize();
			fileStream.seek(lSeekPos);

			deltaUnit = DeltaUnit.read(fileStream);
			currentEntry.setUnit(deltaUnit);
		}
		else
		{
			fileStream.seek(lFilePos);
		}
	}

	/**
	 * Finds the unit whose data covers lDataStart, leaves the stream after it with dataCurPos at
	 * its data end, and returns it. It searches the ring from newest to oldest, then the LRU, then
	 * the nearest checkpoint, and returns at once on a covering entry. Otherwise it starts from
	 * the closest entry ending at or before lDataStart, or from the current position or the file
	 * start, and reads forward.
	 */
	private DeltaUnit getDeltaUnit(long lDataStart, long lDataEnd) throws DeltaException, IOException
	{
		SeekEntry cached;
		SeekEntry ofMin = null;
		SeekEntry ofCache;
		int i, count;
		long ofDistance, ofMinDistance, lDeltaLen, lFilePos;
		DeltaUnit unit;

		if(merger.isCancelled())
		{
			throw new DeltaInterruptedException("");
		}

		// Reading only moves forward, so when the current position is already past lDataStart it
		// cannot be a start point; Long.MAX_VALUE forces a cached entry or a rewind.
		ofMinDistance = (lDataStart - dataCurPos);
		if(ofMinDistance < 0)
		{
			ofMinDistance = Long.MAX_VALUE;
		}

		for(i=0; i<inOrderCache.length; i++)
		{
			// Walks the ring backward from the last slot written: with cacheCursor 3 it reads
			// slots 2, 1, 0, 255 and so on. A null slot means the older slots were never filled.
			cached = inOrderCache[((cacheCursor-1-i)&0xFF)];
			if (cached == null)
			{
				break;
			}
			// A result of -2 is never taken, since that entry starts after the target and reading
			// cannot go back.
			ofDistance = unitDistance(cached, lDataStart);
			if(ofDistance == -1)
			{
				// within a range
				seekTo(cached, true);

				if(debugEnabled2)
				{
					String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit]"
											+ " Obtained Offset from InOrderCache."
											+ " Distance=" + (dataCurPos - lDataStart) + "(" + NumberUtil.formatSize(dataCurPos - lDataStart) + ")"
											+ " lDataCurPos=" + dataCurPos+ "(" + NumberUtil.formatSize(dataCurPos) + ")"
											+ " lDataStart=" + lDataStart + "(" + NumberUtil.formatSize(lDataStart) + ")";
					System.out.println(sMsg);
				}
				return cached.getUnit();
			}
			else if(ofDistance > -1 && ofDistance < ofMinDistance)
			{
				// outside a range
				ofMinDistance = ofDistance;
				ofMin = cached;

				if(debugEnabled2)
				{
					String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit]"
											+ " Obtained a closer Offset from InOrderCache."
											+ " Distance=" + ofMinDistance + "(" + NumberUtil.formatSize(ofMinDistance) + ")"
											+ " lDataCurPos=" + dataCurPos + "(" + NumberUtil.formatSize(dataCurPos) + ")"
											+ " lDataStart=" + lDataStart + "(" + NumberUtil.formatSize(lDataStart) + ")";
					System.out.println(sMsg);
				}
			}
		}

		Iterator it = outOrderCache.entryIterator();
		while (it.hasNext())
		{
			cached = (SeekEntry)((LruCacheEntry)it.next()).getValue();
			if (cached == null)
			{
				break;
			}
			ofDistance = unitDistance(cached, lDataStart);
			if (ofDistance == -1)
			{
				// within a range
				seekTo(cached, true);
				// Putting the entry again makes it the most recently used one in the LRU.
				outOrderCache.putEntry(Long.valueOf(cached.getKey()), cached);
				if (debugEnabled2)
				{
					String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit]"
											+ " Obtained Offset from OutOrderCache."
											+ " Distance=" + (dataCurPos - lDataStart) + "(" + NumberUtil.formatSize(dataCurPos - lDataStart) + ")"
											+ " lDataCurPos=" + dataCurPos+ "(" + NumberUtil.formatSize(dataCurPos) + ")"
											+ " lDataStart=" + lDataStart + "(" + NumberUtil.formatSize(lDataStart) + ")";
					System.out.println(sMsg);
				}
				return cached.getUnit();
			}
			else if(ofDistance > -1 && ofDistance < ofMinDistance)
			{
				// outside a range
				ofMinDistance = ofDistance;
				ofMin = cached;

				if(debugEnabled2)
				{
					String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit]"
													+ " Obtained a closer Offset from OutOrderCache."
													+ " Distance=" + ofMinDistance + "(" + NumberUtil.formatSize(ofMinDistance) + ")"
													+ " lDataCurPos=" + dataCurPos + "(" + NumberUtil.formatSize(dataCurPos) + ")"
													+ " lDataStart=" + lDataStart + "(" + NumberUtil.formatSize(lDataStart) + ")";
					System.out.println(sMsg);
				}
			}
		}

		// Starts at lDataStart's bucket, capped by the highest bucket stored: a target of
		// 3,500,000 with maxCheckpoint 1 checks entry 1.
		for (i=Math.min((int)(lDataStart>>HASH_SHIFT),maxCheckpoint); i>=0; i--)
		{
			cached = new SeekEntry();
			checkpoints.getItemInto(i,cached);
			if (cached == null)
			{
				continue;
			}
			ofDistance = unitDistance(cached, lDataStart);
			if(ofDistance == -1)
			{
				// within a range
				seekTo(cached, true);
				// A checkpoint hit is pushed into the ring so that the next nearby lookup finds it
				// sooner.
				inOrderCache[cacheCursor++&0xFF] = cached;

				if(debugEnabled2)
				{
					String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit]"
															+ " Obtained an Offset from Checkpoints."
															+ " Distance=" + (dataCurPos - lDataStart) + "(" + NumberUtil.formatSize(dataCurPos - lDataStart) + ")"
															+ " lDataCurPos=" + dataCurPos+ "(" + NumberUtil.formatSize(dataCurPos) + ")"
															+ " lDataStart=" + lDataStart + "(" + NumberUtil.formatSize(lDataStart) + ")";
					System.out.println(sMsg);
				}
				return cached.getUnit();
			}
			else if(ofDistance > -1 && ofDistance < ofMinDistance)
			{
				// outside a range
				ofMinDistance = ofDistance;
				ofMin = cached;

				if(debugEnabled2)
				{
					String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit]"
														+ " Obtained a closer Offset from Checkpoints."
														+ " Distance=" + ofMinDistance + "(" + NumberUtil.formatSize(ofMinDistance) + ")"
														+ " lDataCurPos=" + dataCurPos + "(" + NumberUtil.formatSize(dataCurPos) + ")"
														+ " lDataStart=" + lDataStart + "(" + NumberUtil.formatSize(lDataStart) + ")";
					System.out.println(sMsg);
				}
			}
			// only the nearest checkpoint is examined
			break;
		}

		// Set offset to a closer distance.
		if(ofMin != null)
		{
			// false: reading resumes after this unit, so its data is not needed.
			seekTo(ofMin, false);
			inOrderCache[cacheCursor++&0xFF] = ofMin;
	
			if(debugEnabled2)
			{
				String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit]"
															+ " Reset Offset to a closer distance."
															+ " Distance=" + (dataCurPos - lDataStart) + "(" + NumberUtil.formatSize(dataCurPos - lDataStart) + ")"
															+ " lDataCurPos=" + dataCurPos+ "(" + NumberUtil.formatSize(dataCurPos) + ")"
															+ " lDataStart=" + lDataStart + "(" + NumberUtil.formatSize(lDataStart) + ")";
				System.out.println(sMsg);
			}
		}
		// or reset offset to begin of file.
		else if(ofMinDistance == Long.MAX_VALUE)
		{
			// Only when the current position is past the target and no cached entry ends at or
			// before it; if the current position was usable, reading goes on from there.
			dataCurPos = 0;
			currentEntry = null;
			fileStream.seek(0);

			if(infoEnabled2)
			{
				String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit]"
														+ " (ofMin==null) Reset to the beginning of file."
														+ " Distance=" + (dataCurPos - lDataStart) + "(" + NumberUtil.formatSize(dataCurPos - lDataStart) + ")"
														+ " lDataCurPos=" + dataCurPos+ "(" + NumberUtil.formatSize(dataCurPos) + ")"
														+ " lDataStart=" + lDataStart+ "(" + NumberUtil.formatSize(lDataStart) + ")";
				System.out.println(sMsg);
			}
		}

		if(infoEnabled2)
		{
			String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit]"
													+ " Start reading"
													+ " Distance=" + (dataCurPos - lDataStart) + "(" + NumberUtil.formatSize(dataCurPos - lDataStart) + ")"
													+ " lDataCurPos:" + dataCurPos+ "(" + NumberUtil.formatSize(dataCurPos) + ")"
													+ " lDataStart:" + lDataStart + "(" + NumberUtil.formatSize(lDataStart) + ")";
			System.out.println(sMsg);
		}

		ofCache = null;
		// Reads until a unit's data end passes lDataStart. With data units of length 100 and 100
		// and target 150, the first ends at 100 (not past 150) and the second ends at 200, so the
		// second unit, covering [100,200), is the result. A unit ending exactly at the target does
		// not cover it.
		for(i=0, count=0; dataCurPos<=lDataStart;i++, count++)
		{
			if(merger.isCancelled())
			{
				throw new DeltaInterruptedException("");
			}

			unit = DeltaUnit.readUnitAt(fileStream, dataCurPos, lDataStart);
			// OPEN and CLOSE carry no data, so dataCurPos does not move.
			if(unit instanceof OpenUnit)
			{
				// do nothing.
			}
			else if(unit instanceof CloseUnit)
			{
				// do nothing.
			}
			// 2 = USE, 1 = APPEND
			else if(unit.getType() == 2
				|| unit.getType() == 1)
			{
				// Bucket of the unit's data start, taken before dataCurPos is advanced.
				int shifted = (int) (dataCurPos >> HASH_SHIFT);
				lDeltaLen = unit.getLength();
				dataCurPos += lDeltaLen;
				lFilePos = fileStream.getFilePointer();
				ofCache = new SeekEntry(lFilePos, dataCurPos, unit);

				// Adds a checkpoint only for the next missing bucket: with 3 stored, a unit
				// starting at 3,200,000 (bucket 3) becomes entry 3.
				if (checkpoints.size() == shifted)
				{
					if (infoEnabled2)
					{
						String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit]"
														+ " Caching checkpoint" + shifted
														+ " lDataCurPos=" + dataCurPos + "(" + NumberUtil.formatSize(dataCurPos) + ")";
						System.out.println(sMsg);
					}
					maxCheckpoint = Math.max(shifted,maxCheckpoint);
					checkpoints.addRecord(ofCache);
				}
			}
			else
			{
				String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit] Unknown delta unit type. " + unit.toString();
				throw new DeltaException(sMsg);
			}
		}

		// Reached when no APPEND or USE unit was read in the loop.
		if (ofCache == null)
		{
			String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit] Offset should never be null";
			throw new DeltaException(sMsg);
		}
		// The result goes into the ring and into the LRU keyed by its data end, and becomes
		// currentEntry because the stream now sits just past it.
		inOrderCache[cacheCursor++&0xFF] = ofCache;
		outOrderCache.putEntry(Long.valueOf(ofCache.getKey()), ofCache);
		if(debugEnabled2)
		{
			String sMsg = DateUtil.getTimestamp() + logPrefix + ".getDeltaUnit]"  + " Add to OutOrderCache" + " lDataCurPos=" + dataCurPos+ "(" + NumberUtil.formatSize(dataCurPos) + ")";
			System.out.println(sMsg);
		}

		currentEntry = ofCache;
		return currentEntry.getUnit();
	}
}

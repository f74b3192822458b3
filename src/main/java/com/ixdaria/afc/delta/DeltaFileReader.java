/*
 * Replays one delta file of a chain and writes the merged result through a DeltaFileMerger. merge
 * runs on the newest file: it forwards append units and resolves each copy unit by asking the
 * previous reader for that data range through mergeRange, recursing down to the first delta, whose
 * copy units are written as they are. mergeRange uses findUnit to locate the unit covering a data
 * position. findUnit tries a ring of recent checkpoints, a bounded cache and one per-MiB
 * checkpoint before reading forward through the file, and leaves lDataCurPos at the end of the
 * unit it returns.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.FixedRecordList;
import com.ixdaria.afc.io.AbstractRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeUtil;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.util.Iterator;

/**
 * <p>
 * Title: DeltaFileReader
 * </p>
 * <p>
 * Description: read a deltaFile and merge its data, together with the previous delta files, into the merged output
 * </p>
 */
class DeltaFileReader implements DeltaConstants
{
	private String sLogPrefix;

	private AbstractRandomAccessFile inDeltaFile;
	private DeltaFileMerger outMergedFile;
	/**
	 * Data offset just past the unit most recently read or sought; mergeRange relies on it being
	 * the end of the unit findUnit returned.
	 */
	private long lDataCurPos; // current offset in the data
	/**
	 * Checkpoint the file pointer is positioned at; seekUnit does nothing when asked for this same
	 * object again.
	 */
	private DeltaCheckpoint curOffset;
	/**
	 * Write index into aRecentDReader; it only grows and is masked with 0xFF, so slot (iCurIdx -
	 * 1) & 0xFF holds the newest entry.
	 */
	private int iCurIdx = 0;
	/**
	 * Ring of the 256 most recently used checkpoints, searched newest first.
	 */
	private DeltaCheckpoint[] aRecentDReader = new DeltaCheckpoint[256];

	/**
	 * Checkpoints keyed by getKey, the data offset at which their unit ends.
	 */
	private Cache2<Long, DeltaCheckpoint> outOrderDReadCache = new BoundedCache<Long, DeltaCheckpoint>(512);
	/**
	 * One checkpoint per 1 MiB level of data offset (offset >> 20), indexed by that level.
	 */
	private FixedRecordList<DeltaCheckpoint> lastDReader = new FixedRecordList<DeltaCheckpoint>(new DeltaCheckpoint(0, 0, null), 15);
	/**
	 * Highest level stored in lastDReader; -1 means none, which skips the checkpoint search in
	 * findUnit.
	 */
	private int iMaxCheckpointLevel = -1;
	/**
	 * Older delta in the chain; null means this is the first one, whose copy units already name
	 * offsets in the original data.
	 */
	private DeltaFileReader previousDeltaFile;

	private long lFileSize;

	public DeltaFileReader(DeltaFileMerger out, AbstractRandomAccessFile in, String sPrevFile, DeltaFileReader previousDeltaFile, long fileSize)
	{
		this.outMergedFile = out;
		this.inDeltaFile = in;
		this.previousDeltaFile = previousDeltaFile;
		lDataCurPos = 0;
		curOffset = null;
		sLogPrefix = "[" + FileUtil.getName(sPrevFile) + "][DeltaFile";
		for (int i = 0; i < aRecentDReader.length; i++)
			aRecentDReader[i] = null;
		lFileSize = fileSize;
	}

	/**
	 * Only called on the newest reader; older readers serve it through mergeRange, and lMergedPos
	 * tracks the output offset reached so far.
	 */
	@SneakyThrows
	public void merge() throws IOException
	{
		long lMergedPos = 0;
		DeltaUnit curUnit;
		CopyBlockOutput copyUnit;

		// The file must start with an OpenUnit, which is forwarded so the merger can open its
		// output.
		curUnit = DeltaUnit.read((DataInput) inDeltaFile);
		if (!(curUnit instanceof OpenUnit))
			throw new DeltaException(DateUtil.getLogTime() + sLogPrefix + ".merge] Invalid delta file format");
		else
			outMergedFile.writeUnit(curUnit);

		while (true)
		{
			if (outMergedFile.isInterrupted())
				throw new DeltaInterruptedException("");

			curUnit = DeltaUnit.read((DataInput) inDeltaFile);

			// Type 3 is DeltaEnd, which is forwarded and ends the merge; type 2 is a copy and type
			// 1 an append.
			if (curUnit.getType() == 3)
			{
				if (DEBUG_MERGE)
				{
					String msg = DateUtil.getLogTime() + sLogPrefix + ".merge] Close the merge file";
					System.out.println(msg);
				}
				outMergedFile.writeUnit(curUnit);
				break;
			}

			if (curUnit.getType() == 2)
			{
				copyUnit = (CopyBlockOutput) curUnit;
				long lUseLen = copyUnit.getLength();

				// With no older delta the copy unit already refers to the original data, so it is
				// written unchanged.
				if (previousDeltaFile == null)
				{
					if (DEBUG_MERGE)
					{
						String msg = DateUtil.getLogTime() + sLogPrefix + ".merge] Use full backup file lUseLen:" + lUseLen + "(" + SizeUtil.formatSize(lUseLen) + ")"
								+ " lDataCurPos:" + lDataCurPos + "(" + SizeUtil.formatSize(lDataCurPos) + ")" + " lMergedPos:" + lMergedPos + "(" + SizeUtil.formatSize(lMergedPos)
								+ ")";
						System.out.println(msg);
					}
					outMergedFile.writeUnit(curUnit);
				}
				else
				{
					long lPrevDataStart = copyUnit.getOffset();
					long lPrevDataEnd = lPrevDataStart + copyUnit.getLength();

					if (DEBUG_MERGE)
					{
						String msg = DateUtil.getLogTime() + sLogPrefix + ".merge] Getting USE data from previous delta. lUseLen:" + lUseLen + "(" + SizeUtil.formatSize(lUseLen) + ") "
								+ "lPrevDataStart:" + lPrevDataStart + "(" + SizeUtil.formatSize(lPrevDataStart) + ") " + "lPrevDataEnd:" + lPrevDataEnd + "("
								+ SizeUtil.formatSize(lPrevDataEnd) + ") " + "lMergedPos:" + lMergedPos + "(" + SizeUtil.formatSize(lMergedPos) + ")";
						System.out.println(msg);
					}

					try
					{
						// Example: a copy of 50 bytes at offset 1000 asks the previous reader to
						// emit its data range [1000, 1050) starting at merged position lMergedPos.
						previousDeltaFile.mergeRange(lPrevDataStart, lPrevDataEnd, lMergedPos);
					}
					catch (EOFException e)
					{
						// A truncated older delta surfaces as EOFException; when truncation is
						// tolerated the full copy length is written as fill instead of failing.
						if (outMergedFile.isTolerateTruncation())
							outMergedFile.writeFill(lUseLen);
						else
							throw e;
					}
				}
				// The merged position advances by the full copy length in every branch, keeping
				// later output offsets aligned.
				lMergedPos += copyUnit.getLength();
			}
			else if (curUnit.getType() == 1)
			{
				long lAppendLen = ((AppendUnit) curUnit).getLength();
				lMergedPos += lAppendLen;
				// Append data is literal, so the unit is written as read.
				outMergedFile.writeUnit(curUnit);

				if (DEBUG_MERGE)
				{
					String msg = DateUtil.getLogTime() + sLogPrefix + ".merge] Add APPEND data to merged file. lAppendLen:" + lAppendLen + "(" + SizeUtil.formatSize(lAppendLen)
							+ ") lMergedPos:" + lMergedPos + "(" + SizeUtil.formatSize(lMergedPos) + ")";
					System.out.println(msg);
				}
			}
		}
	}

	/**
	 * 
	 * @param fromDataPos -- the start position in current delta's Data
	 * @param toDataPos -- the end position in current delta's Data
	 * @param fromMergedPos -- the start position in merge file
	 */
	private void mergeRange(long fromDataPos, long toDataPos, long fromMergedPos) throws DeltaInterruptedException, IOException
	{
		// One pass per unit; a range that spans several units continues from the end of the unit
		// just used.
		while (true)
		{
			if (outMergedFile.isInterrupted())
				throw new DeltaInterruptedException("");

			// An empty or inverted range writes nothing; this also ends the loop.
			if (fromDataPos >= toDataPos)
				return;

			// findUnit returns the unit covering fromDataPos and sets lDataCurPos to its end, so
			// the unit spans [lDataCurPos - length, lDataCurPos).
			DeltaUnit deltaUnit = findUnit(fromDataPos, toDataPos);
			if (deltaUnit.getType() == 2)
			{
				CopyBlockOutput copyUnit = (CopyBlockOutput) deltaUnit;
				long startPosofDeltaUnit = copyUnit.getOffset();
				long lUseLen = copyUnit.getLength();
				if (previousDeltaFile == null)
				{
					// Example: a unit covering data [100, 150) copied from 1000, with fromDataPos
					// 120 and toDataPos 200, gives lReadPos 1000 + (50 - 30) = 1020 and lReadLen
					// 150 - 120 = 30; toDataPos 140 would give 20.
					long lReadPos = startPosofDeltaUnit + (lUseLen - (lDataCurPos - fromDataPos));
					long lReadLen = lDataCurPos <= toDataPos ? lDataCurPos - fromDataPos : toDataPos - fromDataPos;
					CopyBlockOutput copyNewUnit = new CopyBlockOutput(lReadPos, lReadLen);
					outMergedFile.writeUnit(copyNewUnit);
					fromMergedPos += lReadLen;
				}
				else
				{
					long lPrevDataStart = startPosofDeltaUnit + (lUseLen - (lDataCurPos - fromDataPos));
					// Same mapping into the copy source; the end is the unit's own end when the
					// range runs past it, otherwise it is cut back by lDataCurPos - toDataPos.
					long lPrevDataEnd = lDataCurPos <= toDataPos ? startPosofDeltaUnit + lUseLen : startPosofDeltaUnit + (lUseLen - (lDataCurPos - toDataPos));
					try
					{
						previousDeltaFile.mergeRange(lPrevDataStart, lPrevDataEnd, fromMergedPos);
					}
					catch (EOFException e)
					{
						if (outMergedFile.isTolerateTruncation())
							outMergedFile.writeFill(lPrevDataEnd - lPrevDataStart);
						else
							throw e;
					}
					// Advances by the span requested from the older delta, also when it was
					// replaced by fill.
					fromMergedPos += lPrevDataEnd - lPrevDataStart;
				}
			}
			else if (deltaUnit.getType() == 1)
			{
				AppendUnit updateUnit = (AppendUnit) deltaUnit;
				// Holds the unit's length; the offset into its data array is that length minus the
				// distance to the unit's end, e.g. length 50, lDataCurPos 150, fromDataPos 120
				// gives 20.
				long startPosofDeltaUnit = updateUnit.getLength();
				byte[] data = updateUnit.getData();

				long lReadPos = startPosofDeltaUnit - (lDataCurPos - fromDataPos);
				int lReadLen = (int) (Math.min(lDataCurPos, toDataPos) - fromDataPos);
				// The new unit takes fromMergedPos as its offset and a slice of the same data
				// array.
				AppendUnit updateNewUnit = new AppendUnit(fromMergedPos, lReadLen, data, (int) lReadPos, lReadLen);
				outMergedFile.writeUnit(updateNewUnit);
				fromMergedPos += lReadLen;
			}
			// Done once this unit reaches toDataPos; otherwise the next pass starts where this
			// unit ends.
			if (lDataCurPos >= toDataPos)
				return;
			fromDataPos = lDataCurPos;
		}
	}

	/**
	 * A checkpoint's data offset marks where its unit ends, so the unit covers [end - length,
	 * end). Returns -1 when lDataStart lies inside, the gap when it is at or after the end, and -2
	 * when it lies before the unit; with end 150 and length 50, 120 gives -1, 170 gives 20 and 90
	 * gives -2.
	 */
	private long findDistance(DeltaCheckpoint dReader, long lDataStart)
	{
		DeltaUnit unit = dReader.getUnit();
		long lDataCurPos = dReader.getDataOffset();
		long lUseLen = unit.getLength();
		if (lDataCurPos - lUseLen <= lDataStart && lDataStart < lDataCurPos)
		{
			return -1;
		}
		else if (lDataStart >= lDataCurPos)
		{
			return lDataStart - lDataCurPos;
		}
		else
		{
			return -2;
		}
	}

	/**
	 * Makes cp current: lDataCurPos becomes its end offset and the file pointer lands just after
	 * its unit, because the checkpoint's delta offset was taken after reading that unit. With
	 * readUnit set and a unit reporting isSparse, the unit is read again from deltaOffset minus
	 * its serialized size and stored back into cp, which also leaves the pointer after it.
	 */
	private void seekUnit(DeltaCheckpoint cp, boolean readUnit) throws DeltaException, IOException
	{
		if (cp == curOffset)
			return;

		curOffset = cp;

		lDataCurPos = curOffset.getDataOffset();
		DeltaUnit curDReader = curOffset.getUnit();
		long lDeltaCurPos = curOffset.getDeltaOffset();

		if (readUnit && curDReader.isSparse())
		{
			int len = (int) curDReader.getSerializedSize();
			long lInputPos = lDeltaCurPos - len;
			inDeltaFile.seek(lInputPos);
			curDReader = DeltaUnit.read((DataInput) inDeltaFile);

			curOffset.setUnit(curDReader);
		}
		else
		{
			inDeltaFile.seek(lDeltaCurPos);
		}
	}

	/**
	 * Returns the unit covering lDataStart. A known checkpoint covering it is used directly;
	 * otherwise the reader seeks to the nearest known unit end at or before lDataStart, or rewinds
	 * to the file start when the current position is already past it, and reads forward.
	 */
	@SneakyThrows
	private DeltaUnit findUnit(long lDataStart, long lDataEnd)
	{
		if (outMergedFile.isInterrupted())
			throw new DeltaInterruptedException("");

		long distance;
		long lClosestDistance;
		DeltaCheckpoint closestDR = null;

		// the current position counts as the closest one while it is not past lDataStart
		lClosestDistance = lDataStart - lDataCurPos; // could be negative
		// Long.MAX_VALUE marks that the current position cannot serve, which later causes the
		// rewind to offset 0 if no checkpoint is closer.
		if (lClosestDistance < 0)
			lClosestDistance = Long.MAX_VALUE;

		// look up in the InOrderCache
		DeltaCheckpoint dr = null;
		for (int i = 0; i < aRecentDReader.length; i++)
		{
			// Walks back from the newest slot; an empty slot means the ring has not filled yet.
			dr = aRecentDReader[(iCurIdx - 1 - i) & 0x000000FF];
			if (dr == null)
				break;

			distance = findDistance(dr, lDataStart);
			if (distance == -1)
			{
				seekUnit(dr, true);
				if (DEBUG)
				{
					distance = lDataCurPos - lDataStart;
					String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Obtained Offset from InOrderCache." + " Distance=" + distance + "(" + SizeUtil.formatSize(distance)
							+ ") lDataCurPos=" + lDataCurPos + "(" + SizeUtil.formatSize(lDataCurPos) + ") lDataStart=" + lDataStart + "(" + SizeUtil.formatSize(lDataStart) + ")";
					System.out.println(msg);
				}
				return dr.getUnit();
			}
			else if (distance > -1 && distance < lClosestDistance)
			{
				lClosestDistance = distance;
				closestDR = dr;
				if (DEBUG)
				{
					String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Obtained a closer Offset from InOrderCache. Distance=" + lClosestDistance + "("
							+ SizeUtil.formatSize(lClosestDistance) + ") lDataCurPos=" + lDataCurPos + "(" + SizeUtil.formatSize(lDataCurPos) + ") lDataStart=" + lDataStart + "("
							+ SizeUtil.formatSize(lDataStart) + ")";
					System.out.println(msg);
				}
			}
		}

		// look up in the OutOrderCache
		for (Iterator<CacheEntry2<Long, DeltaCheckpoint>> iter = outOrderDReadCache.entries().iterator(); iter.hasNext();)
		{
			dr = iter.next().getValue();
			if (dr == null)
				break;

			distance = findDistance(dr, lDataStart);
			if (distance == -1)
			{
				seekUnit(dr, true);
				outOrderDReadCache.put(dr.getKey(), dr);
				if (DEBUG)
				{
					distance = lDataCurPos - lDataStart;
					String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Obtained Offset from OutOrderCache." + " Distance=" + distance + "(" + SizeUtil.formatSize(distance)
							+ ") lDataCurPos=" + lDataCurPos + "(" + SizeUtil.formatSize(lDataCurPos) + ") lDataStart=" + lDataStart + "(" + SizeUtil.formatSize(lDataStart) + ")";
					System.out.println(msg);
				}
				return dr.getUnit();
			}
			else if (distance > -1 && distance < lClosestDistance)
			{
				lClosestDistance = distance;
				closestDR = dr;
				if (DEBUG)
				{
					String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Obtained a closer Offset from OutOrderCache. Distance=" + lClosestDistance + "("
							+ SizeUtil.formatSize(lClosestDistance) + ") lDataCurPos=" + lDataCurPos + "(" + SizeUtil.formatSize(lDataCurPos) + ") lDataStart=" + lDataStart + "("
							+ SizeUtil.formatSize(lDataStart) + ")";
					System.out.println(msg);
				}
			}
		}

		// search the checkpoints
		int idx = (int) (lDataStart >> 20);
		idx = Math.min(idx, iMaxCheckpointLevel);
		while (idx >= 0)
		{
			dr = new DeltaCheckpoint();
			// dr is always a new object, so the null test below passes and only this one level is
			// examined before the break.
			lastDReader.readInto(idx, dr);

			if (dr != null)
			{
				distance = findDistance(dr, lDataStart);
				if (distance == -1)
				{
					seekUnit(dr, true);
					aRecentDReader[(iCurIdx++) & 0x000000FF] = dr;
					if (DEBUG)
					{
						distance = lDataCurPos - lDataStart;
						String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Obtained an Offset from Checkpoints." + " Distance=" + distance + "("
								+ SizeUtil.formatSize(distance) + ") lDataCurPos=" + lDataCurPos + "(" + SizeUtil.formatSize(lDataCurPos) + ") lDataStart=" + lDataStart + "("
								+ SizeUtil.formatSize(lDataStart) + ")";
						System.out.println(msg);
					}
					return dr.getUnit();
				}
				else if (distance > -1 && distance < lClosestDistance)
				{
					lClosestDistance = distance;
					closestDR = dr;
					if (DEBUG)
					{
						String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Obtained a closer Offset from Checkpoints. Distance=" + lClosestDistance + "("
								+ SizeUtil.formatSize(lClosestDistance) + ") lDataCurPos=" + lDataCurPos + "(" + SizeUtil.formatSize(lDataCurPos) + ") lDataStart=" + lDataStart + "("
								+ SizeUtil.formatSize(lDataStart) + ")";
						System.out.println(msg);
					}
				}
				break;
			}
			idx--;
		}

		// move to the closest known offset before lDataStart
		if (closestDR != null)
		{
			// Positions after the closest unit without rereading it, since only its end offset is
			// needed to read forward.
			seekUnit(closestDR, false);
			aRecentDReader[(iCurIdx++) & 0x000000FF] = closestDR;
			if (DEBUG)
			{
				distance = lDataCurPos - lDataStart;
				String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Reset Offset to a closer distance. Distance=" + distance + "(" + SizeUtil.formatSize(distance) + ")"
						+ " lDataCurPos=" + lDataCurPos + "(" + SizeUtil.formatSize(lDataCurPos) + ") lDataStart=" + lDataStart + "(" + SizeUtil.formatSize(lDataStart) + ")";
				System.out.println(msg);
			}
		}
		else
		{
			// the current position is past lDataStart and nothing closer was found:
			// restart reading from the beginning of the file
			if (lClosestDistance == Long.MAX_VALUE)
			{
				lDataCurPos = 0;
				curOffset = null;
				inDeltaFile.seek(0);
				if (DEBUG_MERGE)
				{
					distance = lDataCurPos - lDataStart;
					String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] (ofMin==null) Reset to the beginning of file." + " Distance=" + distance + "("
							+ SizeUtil.formatSize(distance) + ") lDataCurPos=" + lDataCurPos + "(" + SizeUtil.formatSize(lDataCurPos) + ") lDataStart=" + lDataStart + "("
							+ SizeUtil.formatSize(lDataStart) + ")";
					System.out.println(msg);
				}
			}
		}

		if (DEBUG_MERGE)
		{
			distance = lDataCurPos - lDataStart;
			System.out.println(DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Start reading Distance=" + distance + "(" + SizeUtil.formatSize(distance) + ")" + " lDataCurPos:"
					+ lDataCurPos + "(" + SizeUtil.formatSize(lDataCurPos) + ")" + " lDataStart:" + lDataStart + "(" + SizeUtil.formatSize(lDataStart) + ")");
		}

		// read the delta file unit by unit until the requested position is covered,
		// keeping the offset of the last unit read
		DeltaCheckpoint ofOfPrev = null;
		int iCount = 0;
		// Reading stops at the first unit whose end passes lDataStart, which is the unit covering
		// it.
		while (lDataCurPos <= lDataStart)
		{
			if (outMergedFile.isInterrupted())
				throw new DeltaInterruptedException("");

			DeltaUnit curDReader = DeltaUnit.readUnit(inDeltaFile, lDataCurPos, lDataStart);
			if (curDReader instanceof OpenUnit)
				continue;
			else if (curDReader instanceof DeltaEnd)
				continue;
			else if (curDReader.getType() == 2 || curDReader.getType() == 1)
			{
				// The level comes from the unit's start, before lDataCurPos moves to its end.
				int idxLevel = (int) (lDataCurPos >> 20);
				lDataCurPos += curDReader.getLength();
				// The pointer after the unit becomes the checkpoint's delta offset, which seekUnit
				// relies on.
				long l = inDeltaFile.getFilePointer();
				ofOfPrev = new DeltaCheckpoint(l, lDataCurPos, curDReader);
				// A level is stored only when the list holds exactly that many entries, so entry k
				// is the first unit read that starts in MiB k once entries 0 to k-1 exist.
				if (lastDReader.size() == idxLevel)
				{
					if (DEBUG_MERGE)
					{
						String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Caching checkpoint" + idxLevel + " lDataCurPos=" + lDataCurPos + "("
								+ SizeUtil.formatSize(lDataCurPos) + ")";
						System.out.println(msg);
					}
					iMaxCheckpointLevel = Math.max(idxLevel, iMaxCheckpointLevel);
					lastDReader.add(ofOfPrev);
				}
			}
			else
			{
				String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Unknown delta unit type. " + curDReader.toString();
				throw new DeltaException(msg);
			}
			iCount++;
		}

		// Thrown when the loop read no copy or append unit.
		if (ofOfPrev == null)
		{
			String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Offset should never be null";
			throw new DeltaException(msg);
		}

		// The covering unit is remembered in both caches for later lookups.
		aRecentDReader[(iCurIdx++) & 0x000000FF] = ofOfPrev;
		outOrderDReadCache.put(ofOfPrev.getKey(), ofOfPrev);
		if (DEBUG)
		{
			String msg = DateUtil.getLogTime() + sLogPrefix + ".getDeltaUnit] Add to OutOrderCache lDataCurPos=" + lDataCurPos + "(" + SizeUtil.formatSize(lDataCurPos) + ")";
			System.out.println(msg);
		}
		curOffset = ofOfPrev;
		return curOffset.getUnit();
	}
}

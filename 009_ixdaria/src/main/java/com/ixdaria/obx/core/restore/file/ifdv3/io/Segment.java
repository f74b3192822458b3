package com.ixdaria.obx.core.restore.file.ifdv3.io;

import java.io.IOException;
import java.util.zip.CRC32;

/**
 * One range [start, end) of the logical stream. type tells where the bytes come from, and
 * filePointer is the offset in the source or dirty file. crc is used only for Dirty and stays -1
 * until first computed.
 */
class Segment
{
	Type type;
	long start;
	long end;
	long length;
	long filePointer;
	Segment prev;
	Segment next;
	private long crc = -1;

	protected Segment(Type pType, long pStart, long pLength, long pFilePointer, Segment pPrev, Segment pNext)
	{
		type = pType;
		start = pStart;
		end = pStart + pLength;
		length = pLength;
		filePointer = pFilePointer;
		prev = pPrev;
		next = pNext;
	}

	protected Segment split(long pPosition, CrcVerifier pVerifier) throws IOException
	{
		if (pPosition <= start || pPosition >= end)
		{ // position must be strictly inside this segment
			throw new IllegalArgumentException("Invalid position '" + pPosition + "' to split between '" + start + "' and '" + end + "'");
		}

		// verify current content before the segment changes
		verifyCrc(pVerifier);

		// create 1 new segment
		Segment lSplit = new Segment(type, pPosition, end - pPosition, filePointer + (pPosition - start), this, next);

		// link and adjust this segment
		end = pPosition;
		length = end - start;
		next = lSplit;

		// The new segment ends where the next starts, so the trim moves nothing and only re-links
		// next.prev.
		if (lSplit.next != null)
			lSplit.next.trimStart(lSplit, pVerifier);

		updateCrc(pVerifier);
		lSplit.updateCrc(pVerifier);

		return lSplit;
	}

	/**
	 * Only Dirty segments carry a CRC. Other types and a null verifier or stream are ignored.
	 */
	protected void updateCrc(CrcVerifier pVerifier)
	{
		if (pVerifier != null && pVerifier.stream != null && type == Type.Dirty)
		{
			byte[] lData = new byte[(int) length];
			pVerifier.stream.seek(filePointer);

			CRC32 lCRC = new CRC32();

			int lTotal = 0;
			int lRead;
			while (lTotal < lData.length && (lRead = pVerifier.stream.read(lData, lTotal, lData.length - lTotal)) >= 0)
			{
				lCRC.update(lData, lTotal, lRead);

				lTotal += lRead;
			}

			crc = lCRC.getValue();

			if (pVerifier.logger != null)
				pVerifier.logger.log("Update CRC on " + start + " (" + length + "). CRC=" + crc + ", FP=" + filePointer);
		}
	}

	protected void verifyCrc(CrcVerifier pVerifier) throws IOException
	{
		if (pVerifier != null && pVerifier.stream != null && type == Type.Dirty)
		{
			byte[] lData = new byte[(int) length];
			pVerifier.stream.seek(filePointer);

			CRC32 lCRC = new CRC32();

			int lTotal = 0;
			int lRead;
			while (lTotal < lData.length && (lRead = pVerifier.stream.read(lData, lTotal, lData.length - lTotal)) >= 0)
			{
				lCRC.update(lData, lTotal, lRead);

				lTotal += lRead;
			}

			if (crc != lCRC.getValue())
			{
				String lMsg = "CRC check fail on " + start + " (" + length + "). CRC=" + crc + ", FP=" + filePointer + " (CurrCRC="
						+ lCRC.getValue() + ")";
				if (pVerifier.logger != null)
					pVerifier.logger.log(lMsg);
				throw new IOException(lMsg);
			}
		}
	}

	protected void trimStart(Segment pPrev, CrcVerifier pVerifier) throws IOException
	{
		if (pPrev.end >= end)
		{ // remove complete segment that is fully under the previous end
			// The dropped segment is skipped by passing pPrev on. The list ends at pPrev only if
			// nothing follows.
			if (next != null)
				next.trimStart(pPrev, pVerifier);
			else
				pPrev.next = null;
			return;
		}

		// verify current content before the segment changes
		verifyCrc(pVerifier);

		long lAdj = pPrev.end - start;

		start = pPrev.end;
		length = end - start;
		filePointer += lAdj;

		// link
		prev = pPrev;
		pPrev.next = this;

		updateCrc(pVerifier);
	}

	@Override
	public String toString()
	{
		return "[Segment] type=" + type.name() + ", lStart=" + start + ", lEnd=" + end + ", lLength=" + length + ", lFilePointer="
				+ filePointer + ", prev=" + (prev != null ? prev.end : "null") + ", next=" + (next != null ? next.start : "null");
	}

	/**
	 * Where a segment's bytes come from: Clean from the source at filePointer, Dirty from the dirty
	 * file at filePointer (written over), Zero a gap padded with zeros. Written for this build from
	 * RestoreWritableStream's and this class's uses (in no file).
	 */
	enum Type
	{
		Clean, Dirty, Zero
	}
}

/*
 * Holds one block's placement record (a job timestamp string, sequence and chunk numbers, chunk
 * and file offsets and sizes, two flags, a destination and a shrink count) and converts it to and
 * from a fixed 32-byte bit-packed form. writeTo parses the job string's six dash-separated numbers
 * and feeds every field through packBits into consecutive bytes. readFrom walks the same bytes
 * from the last one back to the first and rebuilds the fields and a zero-padded job string.
 * OFFSET_COMPARATOR and findBlockIndex find, in a list sorted by file offset, the entry whose
 * block starts at or before a given offset.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.adt.BinaryEntry;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.BitMap;

import java.util.Comparator;

public class BlockSeqFile implements BinaryEntry
{
    /**
     * Orders entries by fileOffset alone, ascending, and equal offsets compare as 0. Explicit
     * tests are used because subtracting two longs and narrowing the result to int could overflow
     * and flip the sign. findBlockIndex relies on this ordering matching the list's sort order.
     */
    public static final Comparator<com.ixdaria.afc.delta.BlockSeqFile> OFFSET_COMPARATOR = new Comparator<com.ixdaria.afc.delta.BlockSeqFile>()
    {
        public int compare(com.ixdaria.afc.delta.BlockSeqFile arg0, com.ixdaria.afc.delta.BlockSeqFile arg1)
        {
            if (arg0.getFileOffset() < arg1.getFileOffset())
            {
                return -1;
            }
            else if (arg0.getFileOffset() > arg1.getFileOffset())
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }
    };

    private static int SEQ_BITS_A = 23;
    private static int OFFSET_BITS = 48;
    private static int SEQ_BITS_B = 23;
    private static int BITS_PER_BYTE = 8;
    /**
     * Static, so setting it affects every instance. When true, writeTo and readFrom print field
     * bit patterns to standard output.
     */
    public static boolean debug = false;
    
	private String job;
	private int blockSeq;
    private int chunkNo;
    private long chunkOffset;
    private int chunkLength;
	private boolean zeroBlock = false;
	private long fileOffset;
	private int dataSize;
	private boolean newBlockGroup = false;
	private int destinationId = -1;
	private byte shrinkCount = 0;
	
	public BlockSeqFile()
	{
	    // Blank entry used as the target of readFrom through blankCopy and newInstance:
	    // destinationId starts at -1 and both flags are false.
	    this("", 0, 0, 0, 0, false, false, -1, (byte) 0);
	}
	
	public BlockSeqFile(
			String sJob, int iBlockSeq, int iChunkNo, long lOffset, int iLength, boolean bZeroBlock, 
			boolean bNewBlockGroup, int iDestinationId, byte byShrinkCount)
	{
	    // Form where the block covers its whole chunk region, so the chunk offset and length are
	    // reused as fileOffset and dataSize.
	    this(sJob, iBlockSeq, iChunkNo, lOffset, iLength, lOffset, iLength, bZeroBlock, bNewBlockGroup, iDestinationId, byShrinkCount);
	}
	
	public BlockSeqFile(
			String sJob, int iBlockSeq, int iChunkNo, long lChunkOffset, int iChunkLength, 
			long lFileOffset, int iDataSize, boolean bZeroBlock, 
			boolean bNewBlockGroup, int iDestinationId, byte byShrinkCount)
	{
		this.job = sJob;
		this.blockSeq = iBlockSeq;
		this.chunkNo = iChunkNo;
		this.chunkOffset = lChunkOffset;
		this.chunkLength = iChunkLength;
		this.fileOffset = lFileOffset;
		this.dataSize = iDataSize;
		this.zeroBlock = bZeroBlock;
		this.newBlockGroup = bNewBlockGroup;
		
		// writeTo stores the destination in four bits, so ids above 15 are rejected here. An id of
		// 16, for example, would otherwise be cut to 0 when packed.
		if (iDestinationId > 15)
		{
		    throw new RuntimeException("BlockSeqFile cannot support more than 16 destinations");
		}
		this.destinationId = iDestinationId;
		this.shrinkCount = byShrinkCount;
	}
	
	public String getJob()
	{
		return job;
	}
	
	public int getBlockSeq()
	{
		return blockSeq;
	}
	
	public long getChunkOffset()
	{
		return chunkOffset;
	}

	public int getChunkLength()
	{
		return chunkLength;
	}	
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("[BlockSeqFiles][sJob=");
		sb.append(job);
		sb.append("][iBlockSeq=");
		sb.append(blockSeq);
		sb.append("][iChunkOffset=");
		sb.append(chunkOffset);
		sb.append("][iChunkLength=");
		sb.append(chunkLength);
		sb.append("][lFileOffset =");
		sb.append(fileOffset);
		sb.append("][iDataSize =");
		sb.append(dataSize);
		sb.append("][bZeroBlock =");
		sb.append(zeroBlock);
		sb.append("][iChunkNo =");
		sb.append(chunkNo);
		sb.append("][bNewBlockGroup =");
		sb.append(newBlockGroup);
		sb.append("][iDestinationId =");
		sb.append(destinationId);
		sb.append("][byShrinkCount =");
		sb.append(shrinkCount);
		sb.append("]");
		return sb.toString();
	}

	// Packs this entry into 32 bytes starting at iOffset
	@Override
	public void writeTo(byte[] abBuffer, int iOffset)
	{
		// The job must hold six dash-separated integers in year-month-day-hour-minute-second
		// order, and a non-numeric part makes parseInt throw NumberFormatException. In the packed
		// form the year minus 2000 gets seven bits (2000-2127), the month four, the day five, the
		// hour five, and the minute and second six each.
		String[] aSplitStr = StringUtil.split(job, "-");
		int iShiftYear = Integer.parseInt(aSplitStr[0]) - 2000;
		int iShiftMonth = Integer.parseInt(aSplitStr[1]);
		int iShiftDay = Integer.parseInt(aSplitStr[2]);
		int iShiftHour = Integer.parseInt(aSplitStr[3]);
		int iShiftMin = Integer.parseInt(aSplitStr[4]);
		int iShiftSecs = Integer.parseInt(aSplitStr[5]);
		if (debug)
		{
			System.out.println("iShiftYear bit " + bitString((long) iShiftYear, 8));
			System.out.println("iShiftMonth bit " + bitString((long) iShiftMonth, 8));
			System.out.println("iShiftDay bit " + bitString((long) iShiftDay, 8));
			System.out.println("iShiftHours bit " + bitString((long) iShiftHour, 8));
			System.out.println("iShiftMins bit " + bitString((long) iShiftMin, 8));
			System.out.println("iShiftSecs bit " + bitString((long) iShiftSecs, 8));
			System.out.println("block seq bit " + bitString(blockSeq, 8));
			System.out.println("lOffset " + bitString(chunkOffset, 8));
			System.out.println("iLength " + bitString(chunkLength, 8));
		}

		// Fields are laid end to end from bit 0 of byte 0 upward, low bits first: chunkOffset 47
		// bits, chunkLength 27, fileOffset 48, year 7, month 4, day 5, hour 5, minute 6, second 6,
		// the low 24 bits of blockSeq, dataSize 32, chunkNo 24, newBlockGroup 1, destinationId 4,
		// the top 8 bits of blockSeq, zeroBlock 1 and shrinkCount 7, for 256 bits in all. Bits
		// beyond a field's width are masked off or cut by the byte casts, so they never spill into
		// the next field.
		int iWriteValuePos = 0;
		abBuffer[iOffset + iWriteValuePos++] = (byte) chunkOffset;
		long lOffset = chunkOffset >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) lOffset;
		lOffset = lOffset >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) lOffset;
		lOffset = lOffset >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) lOffset;
		lOffset = lOffset >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) lOffset;		
		lOffset = lOffset >> BITS_PER_BYTE;
		// Byte 5 holds chunkOffset bits 40-46 in its low seven bits and chunkLength bit 0 in its
		// top bit. For example, a chunkLength of 3 sets this top bit and leaves 1 for the next
		// byte.
		abBuffer[iOffset + iWriteValuePos++] = (byte) packBits((int) lOffset, chunkLength, 7);
		// The shift is one because one chunkLength bit is already written; bytes 6-8 then take
		// bits 1-24.
		int iLength = chunkLength >> (BITS_PER_BYTE - 7);
		abBuffer[iOffset + iWriteValuePos++] = (byte) iLength;
		iLength = iLength >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) iLength;
		iLength = iLength >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) iLength;
		iLength = iLength >> BITS_PER_BYTE;
		// Byte 9 holds chunkLength bits 25-26 in its low two bits and fileOffset bits 0-5 above
		// them.
		abBuffer[iOffset + iWriteValuePos++] = (byte) packBits(iLength, (int) fileOffset, 2);
		
		// Six fileOffset bits are already stored, so bytes 10-14 carry bits 6-45.
		long lFileOffset = fileOffset >> (BITS_PER_BYTE - 2);
		abBuffer[iOffset + iWriteValuePos++] = (byte) lFileOffset;
		lFileOffset = lFileOffset >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) lFileOffset;
		lFileOffset = lFileOffset >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) lFileOffset;
		lFileOffset = lFileOffset >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) lFileOffset;
		lFileOffset = lFileOffset >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) lFileOffset;
		lFileOffset = lFileOffset >> BITS_PER_BYTE;
		// Byte 15 holds fileOffset bits 46-47 and, above them, the low six bits of the year
		// offset.
		abBuffer[iOffset + iWriteValuePos++] = (byte) packBits((int) lFileOffset, iShiftYear, 2);

		int iYearBits = iShiftYear >> (BITS_PER_BYTE - 2);
		// The cast to byte before the next pack drops the day bits beyond the three that still fit
		// after the one-bit shift below.
		byte byMonthDay = (byte) packBits(iShiftMonth, iShiftDay, 4);
		// Byte 16 holds year bit 6 in bit 0, the month in bits 1-4 and day bits 0-2 in bits 5-7.
		abBuffer[iOffset + iWriteValuePos++] = (byte) packBits(iYearBits, byMonthDay, 1);
		int iDayBits = iShiftDay >> (BITS_PER_BYTE - 5);
		byte byHourMin = (byte) packBits(iShiftHour, iShiftMin, 5);
		// Byte 17 holds day bits 3-4 in its low two bits, the hour in bits 2-6 and minute bit 0 in
		// bit 7.
		abBuffer[iOffset + iWriteValuePos++] = (byte) packBits(iDayBits, byHourMin, 2);
		int iMinBits = iShiftMin >> (BITS_PER_BYTE - 7);
		// Byte 18 holds minute bits 1-5 and second bits 0-2. Byte 19 then holds second bits 3-5
		// and blockSeq bits 0-4.
		abBuffer[iOffset + iWriteValuePos++] = (byte) packBits(iMinBits, iShiftSecs, 5);
		int iSecsBits = iShiftSecs >> (BITS_PER_BYTE - 5);
		abBuffer[iOffset + iWriteValuePos++] = (byte) packBits(iSecsBits, blockSeq, 3);
		int iBlockSeqByte = blockSeq >> (BITS_PER_BYTE - 3);
		// Bytes 20-21 carry blockSeq bits 5-20. Byte 22 adds bits 21-23 together with dataSize
		// bits 0-4.
		abBuffer[iOffset + iWriteValuePos++] = (byte) iBlockSeqByte;
		iBlockSeqByte = iBlockSeqByte >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) iBlockSeqByte;
		iBlockSeqByte = iBlockSeqByte >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) packBits(iBlockSeqByte, dataSize, 3);
		
		int iDataSize = dataSize >> (BITS_PER_BYTE - 3);
		// Bytes 23-25 carry dataSize bits 5-28. Byte 26 puts bits 29-31 below chunkNo bits 0-4, so
		// all 32 bits of dataSize are kept.
		abBuffer[iOffset + iWriteValuePos++] = (byte) iDataSize;
		iDataSize = iDataSize >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) iDataSize;
		iDataSize = iDataSize >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) iDataSize;
		iDataSize = iDataSize >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) packBits(iDataSize, chunkNo, 3);
		
		int chunkNoByte = chunkNo >> (BITS_PER_BYTE - 3);
		// Bytes 27-28 carry chunkNo bits 5-20.
		abBuffer[iOffset + iWriteValuePos++] = (byte) chunkNoByte;
		chunkNoByte = chunkNoByte >> BITS_PER_BYTE;
		abBuffer[iOffset + iWriteValuePos++] = (byte) chunkNoByte;
		chunkNoByte = chunkNoByte >> BITS_PER_BYTE;
		int bitNewBlockGroup = (newBlockGroup ? 1 : 0);
		byte byGroupDestination = (byte) packBits(bitNewBlockGroup, destinationId, 1);
		// Byte 29 holds chunkNo bits 21-23 in its low three bits, newBlockGroup in bit 3 and
		// destinationId in bits 4-7.
		abBuffer[iOffset + iWriteValuePos++] = (byte) packBits(chunkNoByte, byGroupDestination, 3);
		// Byte 30 holds blockSeq bits 24-31, taken straight from blockSeq because the earlier
		// bytes held only its low 24 bits.
		abBuffer[iOffset + iWriteValuePos++] = (byte) (blockSeq >> (BITS_PER_BYTE * 3));

		int bitZeroBlock =  (zeroBlock ? 1 : 0);
        // Byte 31 holds zeroBlock in bit 0 and the low seven bits of shrinkCount above it.
        abBuffer[iOffset + iWriteValuePos++] = (byte) (packBits(bitZeroBlock, (int) shrinkCount, 1));

		if (debug)
        {
		    System.out.println("BlockSeqFile in bit ");
	        BitMap bitMap = new BitMap(abBuffer);
	        printBits(bitMap);
        }
	}
	
	@Override
	public void readFrom(byte[] abBuffer, int iOffset)
	{
		// The 32 bytes are decoded from the last byte backwards
		iOffset += 32;
		// iOffset now points at byte 31. Each later decrement steps down one byte, mirroring
		// writeTo in reverse, and a byte shared by two fields is read once for each field before
		// moving on.
		iOffset--;
		byte byLast = abBuffer[iOffset];
		zeroBlock = (byLast & 1L) == 1;
		// Shifting a byte sign-extends it, so the 0x7f mask is needed to keep only the seven
		// shrinkCount bits.
		shrinkCount = (byte) (0x7fL & byLast >> 1);
		iOffset--;
		// Byte 30 is held back until the low 24 bits of blockSeq have been assembled below.
		byte byBlockSeqHigh = abBuffer[iOffset];
		iOffset--;
		// Byte 29 carries destinationId in its high nibble, newBlockGroup in bit 3 and chunkNo
		// bits 21-23 in its low three bits.
		destinationId = (int) (0xf0L & abBuffer[iOffset]);
		destinationId = destinationId >> 4;
		newBlockGroup = ((int) (0xfL & abBuffer[iOffset]) >> 3) != 0;

		chunkNo = 0;
		// chunkNo is built as (byte29 & 7)<<24 | byte28<<16 | byte27<<8 | byte26, then shifted
		// right three to drop the dataSize bits 29-31 held in byte 26's low bits. For example,
		// chunkNo 33 is written as byte27 = 1 and byte26 = 0b00001xxx, which gives (256 + 8 + xxx)
		// >> 3 = 33.
		chunkNo = (int) (chunkNo | 7L & abBuffer[iOffset]);
		chunkNo = chunkNo << BITS_PER_BYTE;
		iOffset--;
		chunkNo = (int) (chunkNo | 0xffL & abBuffer[iOffset]);
		chunkNo = chunkNo << BITS_PER_BYTE;
		iOffset--;
		chunkNo = (int) (chunkNo | 0xffL & abBuffer[iOffset]);
		chunkNo = chunkNo << BITS_PER_BYTE;
		iOffset--;
		chunkNo = (int) (chunkNo | 0xffL & abBuffer[iOffset]);
		chunkNo = chunkNo >> 3;

		// Byte 26 is read again, this time for its low three bits (dataSize bits 29-31). The value
		// reaches 35 bits before the final shift, which is why a long is used, and >> 3 drops
		// blockSeq bits 21-23 from byte 22.
		long lDataSize = 7L & abBuffer[iOffset];
		lDataSize = lDataSize << BITS_PER_BYTE;
		iOffset--;
		lDataSize |= 0xffL & abBuffer[iOffset];
		lDataSize = lDataSize << BITS_PER_BYTE;
		iOffset--;
		lDataSize |= 0xffL & abBuffer[iOffset];
		lDataSize = lDataSize << BITS_PER_BYTE;
		iOffset--;
		lDataSize |= 0xffL & abBuffer[iOffset];
		lDataSize = lDataSize << BITS_PER_BYTE;
		iOffset--;
		lDataSize |= 0xffL & abBuffer[iOffset];
		dataSize = (int) (lDataSize >> 3);

		blockSeq = 0;
		// blockSeq starts from byte 22's low three bits. After bytes 21-19 are added, the >> 3
		// drops second bits 3-5 from byte 19, leaving blockSeq bits 0-23.
		blockSeq = (int) (blockSeq | 7L & abBuffer[iOffset]);
		blockSeq = blockSeq << BITS_PER_BYTE;
		iOffset--;
		blockSeq = (int) (blockSeq | 0xffL & abBuffer[iOffset]);
		blockSeq = blockSeq << BITS_PER_BYTE;
		iOffset--;
		blockSeq = (int) (blockSeq | 0xffL & abBuffer[iOffset]);
		blockSeq = blockSeq << BITS_PER_BYTE;
		iOffset--;
		blockSeq = (int) (blockSeq | 0xffL & abBuffer[iOffset]);
		blockSeq = blockSeq >> 3;
		int iBlockSeqHigh = byBlockSeqHigh << (BITS_PER_BYTE * 3);
		// The byte sign-extends when shifted, so the long mask is needed to keep only bits 24-31.
		// A stored 0xff therefore makes blockSeq negative again, matching a negative original.
		blockSeq = (int) (blockSeq | 0xff000000L & iBlockSeqHigh);

		// The left operand reads abBuffer[iOffset] before --iOffset runs, so the second combines
		// byte 19's low three bits with byte 18's top three bits, and iOffset ends on byte 18.
		int second = (int) ((int) (7L & abBuffer[iOffset]) << BITS_PER_BYTE | 0xffL & abBuffer[--iOffset]) >> 5;
		// The minute comes from byte 18's low five bits and byte 17's top bit. The hour then comes
		// from byte 17 bits 2-6.
		int minute = (int) ((int) (0x1fL & abBuffer[iOffset]) << BITS_PER_BYTE | 0xffL & abBuffer[--iOffset]) >> 7;
		int hour = (int) (0x7fL & abBuffer[iOffset]) >> 2;
		// The day comes from byte 17's low two bits and byte 16's top three bits. The month then
		// comes from byte 16 bits 1-4.
		int day = (int) ((int) (3L & abBuffer[iOffset]) << BITS_PER_BYTE | 0xffL & abBuffer[--iOffset]) >> 5;
		int month = (int) (0x1fL & abBuffer[iOffset]) >> 1;
		long lDate = (int) (1L & abBuffer[iOffset]) << BITS_PER_BYTE;
		iOffset--;
		// The year is byte 16 bit 0 as bit 6 plus byte 15's top six bits, with 2000 added back, so
		// a stored 24 yields 2024.
		int date = ((int) (lDate | 0xffL & abBuffer[iOffset]) >> 2) + 2000;

		// Because of this padding, the rebuilt job matches the written one only if that job was
		// already zero-padded. A job of 2024-3-5-7-8-9 reads back as 2024-03-05-07-08-09, and
		// equals, which compares job strings as text, then returns false.
		String shour = String.format("%02d", hour);
		String sminute = String.format("%02d", minute);
		String ssecond = String.format("%02d", second);
		String dmonth = String.format("%02d", month);
		String dday = String.format("%02d", day);
		
		job = date + "-" + dmonth + "-" + dday + "-" + shour + "-" + sminute + "-" + ssecond;

		fileOffset = 0L;
		// fileOffset runs from byte 15's low two bits down to byte 9. The >> 2 drops chunkLength
		// bits 25-26 from byte 9, leaving 48 bits.
		fileOffset |= 3L & abBuffer[iOffset];
		fileOffset = fileOffset << BITS_PER_BYTE;
		iOffset--;
		fileOffset |= 0xffL & abBuffer[iOffset];
		fileOffset = fileOffset << BITS_PER_BYTE;
		iOffset--;
		fileOffset |= 0xffL & abBuffer[iOffset];
		fileOffset = fileOffset << BITS_PER_BYTE;
		iOffset--;
		fileOffset |= 0xffL & abBuffer[iOffset];
		fileOffset = fileOffset << BITS_PER_BYTE;
		iOffset--;
		fileOffset |= 0xffL & abBuffer[iOffset];
		fileOffset = fileOffset << BITS_PER_BYTE;
		iOffset--;
		fileOffset |= 0xffL & abBuffer[iOffset];
		fileOffset = fileOffset << BITS_PER_BYTE;
		iOffset--;
		fileOffset |= 0xffL & abBuffer[iOffset];
		fileOffset = fileOffset >> 2;

		// chunkLength runs from byte 9's low two bits down to byte 5, and >> 7 drops the
		// chunkOffset bits 40-46 that share byte 5.
		long lChunkLength = 3L & abBuffer[iOffset];
		lChunkLength = lChunkLength << BITS_PER_BYTE;
		iOffset--;
		lChunkLength |= 0xffL & abBuffer[iOffset];
		lChunkLength = lChunkLength << BITS_PER_BYTE;
		iOffset--;
		lChunkLength |= 0xffL & abBuffer[iOffset];
		lChunkLength = lChunkLength << BITS_PER_BYTE;
		iOffset--;
		lChunkLength |= 0xffL & abBuffer[iOffset];
		lChunkLength = lChunkLength << BITS_PER_BYTE;
		iOffset--;
		lChunkLength |= 0xffL & abBuffer[iOffset];
		chunkLength = (int) (lChunkLength >> 7);

		chunkOffset = 0L;
		// chunkOffset was written first, so it ends at byte 0 with no trailing shift: byte 5's
		// seven low bits plus bytes 4-0 give 47 bits.
		chunkOffset |= 0x7fL & abBuffer[iOffset];
		chunkOffset = chunkOffset << BITS_PER_BYTE;
		iOffset--;
		chunkOffset |= 0xffL & abBuffer[iOffset];
		chunkOffset = chunkOffset << BITS_PER_BYTE;
		iOffset--;
		chunkOffset |= 0xffL & abBuffer[iOffset];
		chunkOffset = chunkOffset << BITS_PER_BYTE;
		iOffset--;
		chunkOffset |= 0xffL & abBuffer[iOffset];
		chunkOffset = chunkOffset << BITS_PER_BYTE;
		iOffset--;
		chunkOffset |= 0xffL & abBuffer[iOffset];
		chunkOffset = chunkOffset << BITS_PER_BYTE;
		iOffset--;
		chunkOffset |= 0xffL & abBuffer[iOffset];
		
		if (debug)
		{
			System.out.println("Date bit " + job);
			System.out.println("block seq bit " + bitString(blockSeq, 8));
			System.out.println("lOffset " + bitString(chunkOffset, 8));
			System.out.println("iLength " + bitString(chunkLength, 8));
		}
	}

	// log2 of the serialized size (32 bytes)
	@Override
	public int getSerializedSize()
	{
		return 4 + 1;
	}

	public BlockSeqFile blankCopy()
	{
		// Returns a new blank entry rather than a copy of this one; newInstance uses it as the
		// factory for empty entries.
		return new BlockSeqFile();
	}

	@lombok.SneakyThrows // BitMap.get throws only for a map with no bits; this one is built from the written bytes
	public void printBits(BitMap bitMap) {
		System.out.print("{");
		boolean one;
		for (int i=0; i<bitMap.size(); i++) {
			if (i%8 == 0)
				System.out.print(" ");
			one = bitMap.get(i);
			System.out.print(one?1:0);
		}
		System.out.print("}");
		System.out.println("");
	}
	
    // Low iLength bits of iLow, with iHigh placed above them
    private int packBits(int iLow, int iHigh, int iLength)
    {
        // iHigh is not masked, so its upper bits run past the byte, and callers cast the result to
        // byte to keep only what fits. For example, packBits(5, 3, 2) = (5 & 3) | (3 << 2) = 1 |
        // 12 = 13.
        return lowBits(iLow, iLength) | (iHigh << iLength);
    }
    
    private int lowBits(int iNumber, int iLength)
    {
        // The mask is iLength one-bits: iLength 3 gives 7, so lowBits(13, 3) = 5.
        return iNumber & ((1 << iLength) - 1);
    }
    
    /**
     * Compares all eleven fields, including the job string as text.
     */
    public boolean equals(Object object)
    {
        if (!(object instanceof com.ixdaria.afc.delta.BlockSeqFile))
        {
            return false;
        }
        com.ixdaria.afc.delta.BlockSeqFile other = (com.ixdaria.afc.delta.BlockSeqFile) object;
        return 
        (
            job.equals(other.getJob()) &&
            blockSeq == other.getBlockSeq() &&
            chunkOffset == other.getChunkOffset() &&
            chunkLength == other.getChunkLength() &&
            fileOffset == other.getFileOffset() &&
            dataSize == other.getDataSize() &&
            zeroBlock == other.isZeroBlock() &&
            chunkNo == other.getChunkNo() && 
            newBlockGroup == other.isNewBlockGroup() &&
            destinationId == other.getDestinationId() &&
            shrinkCount == other.getShrinkCount()
        );
    }
    
    public String bitString(int iInput, int iBitGroup) {
        StringBuilder output = new StringBuilder();
        int iTmpInput;
        for (int i = 31; i >= 0; i--)
        {
            // Emits bits from 31 down to 0, with a space after each bit whose index is a multiple
            // of iBitGroup. For example, 5 with a group of 8 becomes 00000000 00000000 00000000
            // 00000101.
            iTmpInput = (iInput & (1 << i));
            boolean bit = iTmpInput != 0;
            output.append(bit ? "1"  : "0");
            if (i % iBitGroup == 0)
                output.append(" ");
        }
        // Bit 0's index is a multiple of any group size, so the output always ends in a space,
        // which is removed here.
        output.replace(output.length()-1,output.length(), "");
        return output.toString();
    }
    
    public String bitString(long lInput, int iBitGroup)
    {
        StringBuilder output = new StringBuilder();
        // Uses the same layout as the int form but over 64 bits, with a long mask so that bits
        // 32-63 are tested.
        for (int i = 63; i >= 0; i--)
        {
            boolean bit = (lInput & (1L << i)) != 0;
            output.append(bit ? "1"  : "0");
            if (i % iBitGroup == 0)
                output.append(" ");
        }
        output.replace(output.length()-1,output.length(), "");
        return output.toString();
    }
    
    public boolean isZeroBlock()
    {
        return zeroBlock;
    }
    
    public long getFileOffset()
    {
        return fileOffset;
    }
    public int getDataSize()
    {
        return dataSize;
    }
    
    public int getChunkNo()
    {
        return chunkNo;
    }
    
    public boolean isNewBlockGroup()
    {
        return newBlockGroup;
    }
    
    public int getDestinationId()
    {
        return destinationId;
    }
    public byte getShrinkCount()
    {
        return shrinkCount;
    }
    
    /**
     * Returns the index of the entry with the largest fileOffset not above offset, clamped to the
     * first and last entries. The list must be non-empty and sorted as OFFSET_COMPARATOR orders
     * it.
     */
    public static int findBlockIndex(EntryList<BlockSeqFile> list, long offset)
    {
        if (offset <= list.getEntry(0).getFileOffset())
        {
            return 0;
        }
        else if (offset >= list.getEntry(list.size() - 1).getFileOffset())
        {
            return list.size() - 1;
        }
        
        // The binary search section, find the correct block index for the given offset
        BlockSeqFile offsetMarker = new BlockSeqFile("", 0, 0, 0, 0, offset, 0, false, false, -1, (byte) 0x0);
        
        // The probe's fields other than fileOffset do not matter, because the comparator reads
        // only fileOffset.
        int binarySearchRet = list.binarySearch(offsetMarker, OFFSET_COMPARATOR);
        
        if (binarySearchRet >= 0)
        {
            return binarySearchRet;
        }
        else
        {
            // A miss r becomes -r - 2. Under the java.util convention r = -(insertion point) - 1,
            // so this is the entry just before the insertion point. With offsets 0, 100 and 200
            // and an offset of 150, r = -3 and the result is 1.
            return -binarySearchRet - 1 - 1;
        }
    }

	@Override
	public BinaryEntry newInstance()
	{
		return blankCopy();
	}
}

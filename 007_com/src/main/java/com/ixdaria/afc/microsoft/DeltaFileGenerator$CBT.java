/*
 * Builds a backup delta for a virtual disk file by using change-block-tracking truncate logs to
 * pick which blocks to read, instead of scanning every block. loadCBTDisks ORs each disk's
 * truncate log into one BitSet of block numbers, counted from lPrevLastModified. In non-file mode
 * it also marks the disk header, and it always marks the tail past the existing checksum list.
 * generateDelta then reads each marked block, checksums it, and compares it with checksumList.
 * Only changed or new blocks are written. Any failure other than an empty change or the output
 * limit clears the state and reruns the inherited generic generation.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.PlatformUtil;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.BackupException;
import com.ixdaria.cloudbacko.BackupTask;
import com.ixdaria.cloudbacko.ChecksumPair;
import com.ixdaria.cloudbacko.EmptyChangeException;
import com.ixdaria.cloudbacko.FileTask;
import com.ixdaria.cloudbacko.IntChecksumPair;
import com.ixdaria.cloudbacko.LongChecksumPair;
import com.ixdaria.cloudbacko.MaxBlockCountException;
import com.ixdaria.cloudbacko.RollingChecksum;
import com.ixdaria.cloudbacko.RollingChecksumImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;

public class DeltaFileGenerator$CBT extends DeltaFileGenerator
{
	/**
	 * Orders changes newest first: for backup times 100 and 200, compare returns 1, so the 200
	 * change sorts ahead. It compares the times rather than subtracting them, so large longs
	 * cannot overflow.
	 */
	public static final Comparator<DeltaFileGenerator$CBT$Change> CHANGE_COMPARATOR = new Comparator<DeltaFileGenerator$CBT$Change>()
	{
		@Override
		public int compare(DeltaFileGenerator$CBT$Change change1, DeltaFileGenerator$CBT$Change change2)
		{
			long time1 = change1.getBackupTime();
			long time2 = change2.getBackupTime();
			return time2 > time1 ? 1 : (time2 < time1 ? -1 : 0);
		}
	};

	private ArrayList<AbstractChangeBlockTracking$CBTDisk> disks;

	public DeltaFileGenerator$CBT(BackupTask backupTask, FileTask fileTask, String path, long lPrevLastModified, String key, File prerequisite, ArrayList<AbstractChangeBlockTracking$CBTDisk> disks, InputStream cbtInputStream, long backupTime, String sType, boolean useIntChecksum, boolean verbose) throws IOException
	{
		super(backupTask, fileTask, path, lPrevLastModified, key, prerequisite, cbtInputStream, backupTime, sType, useIntChecksum, verbose);
		// Copies the caller's list, so later adds or removes on it do not change which disks are
		// read.
		this.disks = new ArrayList<AbstractChangeBlockTracking$CBTDisk>(disks);

	}

	/**
	 * All disks mark into the same BitSet, so the result is the union of their changed blocks.
	 */
	private void loadCBTDisks(ArrayList<AbstractChangeBlockTracking$CBTDisk> disks, long lPrevLastModified, long blockEndOffset, int blockSize, BitSet changedBlocks) throws IOException
	{
		for (AbstractChangeBlockTracking$CBTDisk disk : disks)
		{
			loadCBTFile(disk, lPrevLastModified, blockEndOffset, blockSize, changedBlocks);
		}
	}

	protected void loadCBTFile(AbstractChangeBlockTracking$CBTDisk disk, long lPrevLastModified, long blockEndOffset, int blockSize, BitSet changedBlocks) throws IOException
	{
		if (debug)
		{
			System.out.println("[DeltaFileGenerator.loadCBTFile]" + " StartOffset " + "=" + lPrevLastModified + " File size" + "=" + blockEndOffset);
		}

		File dataFile = new File(disk.getTruncateLogPath());

		// A registry reader is required here; without one the method fails with a RuntimeException
		// rather than an IOException.
		RegistryReader util = PlatformUtil.getRegistryReader();
		if (util == null)
		{
			throw new RuntimeException("[DeltaFileGenerator.loadCBTFile]" + " Failed to load WindowsUtil.");
		}
		String sCmdLog = util.getRegistryString("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\services\\CBTFilter\\DefaultLocation");
		FileUtil.checkPath(new File(sCmdLog));
		BitSet truncateData = new BitSet();
		ChangeBlockTracking.loadTruncateLog(dataFile, truncateData, backupTime);
		for (int i = truncateData.nextSetBit(0); i >= 0; i = truncateData.nextSetBit(i + 1))
		{
			// each truncate log bit covers a 1 MB region
			long blockStartOffset = i * 1048576L;
			long length = 1048576L;
			if (debug)
			{
				System.out.println("[DeltaFileGenerator.loadCBTFile] Data offset :" + blockStartOffset + ", block no: " + i);
			}

			if (blockStartOffset == -1)
			{
				throw new IOException("Fail to parse offset " + blockStartOffset);
			}
			// Truncate-log regions that start at or beyond the virtual disk size are ignored.
			if (blockStartOffset < this.virtualDisk.getSize())
			{
				markChangedBlocks(blockStartOffset, length, changedBlocks, lPrevLastModified, blockEndOffset, blockSize);
			}

		}

		// Outside file mode, the header up to the data offset is always re-sent, as are the 512
		// bytes ending at blockEndOffset for VHD images.
		if (!inFileMode)
		{
			markChangedBlocks(0, this.virtualDisk.getDataOffSet(), changedBlocks, lPrevLastModified, blockEndOffset, blockSize);
			if (this.virtualDisk instanceof VHD)
			{
				markChangedBlocks(blockEndOffset - 512L, 512L, changedBlocks, lPrevLastModified, blockEndOffset, blockSize);
			}
		}

		// Blocks past the end of the previous checksum list have nothing to compare against, so
		// they are all marked. For example, 100 checksums of 32768 bytes end at 3276800, so a
		// 4000000-byte disk marks 723200 more bytes.
		long checksumEndOffset = (long) checksumList.size() * blockSize;
		if (this.virtualDisk.getSize() > checksumEndOffset)
		{
			markChangedBlocks(checksumEndOffset, this.virtualDisk.getSize() - checksumEndOffset, changedBlocks, lPrevLastModified, blockEndOffset, blockSize);
		}
	}

	/**
	 * Maps the byte range [blockStartOffset, blockStartOffset+length) to block numbers counted
	 * from lPrevLastModified. Take lPrevLastModified 0, blockSize 32768 and a 1 MB region at
	 * 1048576: lBlock starts at 32 and the loop sets blocks 32 to 63.
	 */
	private void markChangedBlocks(long blockStartOffset, long length, BitSet changedBlocks, long lPrevLastModified, long blockEndOffset, int blockSize)
	{
		long blockEndOffsetEnd = blockStartOffset + length;

		// Ranges that end before lPrevLastModified are skipped. Ranges that straddle it are
		// clipped to start there.
		if (blockStartOffset < lPrevLastModified)
		{
			if (blockEndOffsetEnd < lPrevLastModified)
			{
				if (verbose)
				{
					System.out.println("[DeltaFileGenerator.loadCBTFile]" + " Metadata" + " " + "(offset" + "=" + blockStartOffset + ", end offset=" + blockEndOffsetEnd + ")" + " " + "is already backup in header");
				}
				return;
			}
			else
			{
				blockStartOffset = lPrevLastModified;
			}
		}

		if (blockStartOffset > blockEndOffset)
		{
			if (verbose)
			{
				System.out.println("[DeltaFileGenerator.loadCBTFile]" + " No" + " need" + " " + "to update cause start" + " offset" + "=" + blockStartOffset + " " + "already pass the file size");
			}
			return;
		}

		// Integer division rounds down to the block holding the start. A start of 40000 with
		// blockSize 32768 gives block 1 at offset 32768, so a partly covered first block is still
		// marked.
		long lBlock = (blockStartOffset - lPrevLastModified) / blockSize;
		long lBlockOffset = lPrevLastModified + (lBlock * blockSize);
		if (lBlockOffset > blockEndOffset)
		{
			return;
		}

		while (blockEndOffsetEnd > lBlockOffset)
		{
			long lBlockOffsetEnd = lBlockOffset + blockSize;

			if (debug)
			{
				System.out.println("[DeltaFileGenerator.loadCBTFile]" + " add changed block" + " " + "offset" + "=" + blockStartOffset + ", end offset" + "=" + blockEndOffsetEnd + ", " + "Block #" + "=" + lBlock + ", block start offset" + "=" + lBlockOffset + ", " + "block end offset" + "=" + lBlockOffsetEnd);
			}

			changedBlocks.set((int) lBlock);

			lBlockOffset += blockSize;
			lBlock++;
		}
	}

	@Override
	protected void generateDelta(long blockEndOffset, long lPrevLastModified, int blockSize, BitSet changedBlocks) throws BackupException, IOException
	{
		boolean limitReached = false;
		try
		{
			// Progress is reported each time the block offset passes another tenth of the byte
			// range.
			long percentage = (blockEndOffset - lPrevLastModified) / 10;

			long lPercentageOffset = percentage;
			// Passes the offset of the last byte, not the file length.
			loadCBTDisks(disks, lPrevLastModified, blockEndOffset - 1, blockSize, changedBlocks);

			// No marked blocks outside file mode means nothing to back up. The
			// EmptyChangeException is rethrown below without falling back.
			if (!inFileMode && changedBlocks.isEmpty())
			{
				throw new EmptyChangeException("");
			}

			RandomAccessFile raf = new RandomAccessFile(sourcePath, "r");
			try
			{
				raf.seek(0);

				int iBlockNo = -1;
				// Block i lives at lPrevLastModified + i * blockSize in the source file.
				long lWriteOffset = lPrevLastModified;
				byte[] writeBuffer = new byte[blockSize];

				RollingChecksum rollingChecksum = new RollingChecksumImpl(blockSize);

				progressArgs[0] = new Integer(0);
				listener.updateProgress(progressArgs);

				for (int i = changedBlocks.nextSetBit(0); i >= 0; i = changedBlocks.nextSetBit(i + 1))
				{
					// The limit is checked before each block, so writtenLength can pass maxLength
					// by up to one block. limitReached tells the catch to rethrow instead of
					// falling back.
					if (writtenLength > maxLength)
					{
						limitReached = true;
						throw new MaxBlockCountException(maxLength);
					}

					long lBlockOffset = lWriteOffset + (long) i * blockSize;

					if (debug)
					{
						System.out.println("Block # " + i + ", lBlockOffset: " + lBlockOffset);
					}

					if (blockEndOffset != -1 && lPercentageOffset < lBlockOffset)
					{
						// BitSet.length() is the highest set bit plus one, so block 50 of length
						// 200 reports 25%.
						progressArgs[0] = new Integer(i * 100 / changedBlocks.length());
						listener.updateProgress(progressArgs);

						// Pushing the timer forward stops the five-minute report below from firing
						// straight after a percentage report.
						nextReportTime = System.currentTimeMillis() + 5 * 60 * 1000;

						lPercentageOffset += percentage;
					}

					if (blockEndOffset != -1 && nextReportTime < System.currentTimeMillis())
					{
						progressArgs[0] = new Integer(i * 100 / changedBlocks.length());
						listener.updateProgress(progressArgs);

						nextReportTime = System.currentTimeMillis() + 5 * 60 * 1000;
					}

					raf.seek(lBlockOffset);
					byte[] buffer = new byte[32768];
					int iWriteSize = 0;
					int iLeftOverSize = blockSize;
					int iReadLength = 0;

					// Reads the block in 32 KB chunks and feeds each chunk to the rolling checksum
					// and to writeBuffer. A blockSize of 81920 reads 32768, 32768 and then 16384
					// bytes. End of file stops the loop early.
					while (iLeftOverSize > 0)
					{
						if (iLeftOverSize < 32768)
						{
							iReadLength = raf.read(buffer, 0, iLeftOverSize);
						}
						else
						{
							iReadLength = raf.read(buffer);
						}

						if (iReadLength == -1)
						{
							break;
						}

						rollingChecksum.update(buffer, 0, iReadLength);
						System.arraycopy(buffer, 0, writeBuffer, iWriteSize, iReadLength);

						iWriteSize = iWriteSize + iReadLength;
						iLeftOverSize -= iReadLength;
					}

					// Clears any bytes left over from the previous block when the file ends early.
					Arrays.fill(writeBuffer, iWriteSize, blockSize, (byte) 0);

					long lWeak = rollingChecksum.getValue();
					if (debug)
					{
						System.out.println(LogUtil.getLogPrefix() + "[DeltaFileGenerator.process]" + " lWeak " + lWeak);
					}
					// The reset makes each block's weak sum start fresh.
					rollingChecksum.reset();

					ChecksumPair pair;

					if (useIntChecksum)
					{
						// The int form keeps only the low 32 bits of the weak sum.
						pair = new IntChecksumPair((int) lWeak, ChecksumPair.EMPTY_STRONG_SUM, 0L, blockSize);
					}
					else
					{
						pair = new LongChecksumPair(lWeak, ChecksumPair.EMPTY_STRONG_SUM, 0L, blockSize);
					}

					pair.setOffset(lBlockOffset);
					// The digest covers the whole blockSize, zero padding included.
					pair.setStrongSum(StringUtil.digest(writeBuffer, 0, blockSize));

					// Blocks beyond the old list are appended and always written.
					if (i >= checksumList.size())
					{
						if (DEBUG_ENABLED)
						{
							System.out.println(LogUtil.getLogPrefix() + "[DeltaFileGenerator.process]" + "[" + getModeName() + "]" + " " + "Append" + " " + "block." + " " + "Offset" + "=" + lPrevLastModified + " " + "Block No" + "=" + i + " " + "Block No Offset" + "=" + lBlockOffset + " " + "Length" + "=" + writeBuffer.length + " " + "lWriteOffset" + "=" + getWriteOffset());
						}

						checksumList.add(pair);

						writeBlock(writeBuffer, lBlockOffset, blockSize);
						writtenLength = writtenLength + writeBuffer.length;
					}
					else
					{
						oldPair = (ChecksumPair) checksumList.get(i);

						// CBT may mark blocks whose content is the same. Matching checksums skip
						// the write, and the bit is cleared, so changedBlocks ends up holding only
						// the blocks actually written. Clearing i is safe, since the next search
						// starts at i + 1.
						if (ChecksumPair.COMPARATOR.compare(oldPair, pair) != 0)
						{
							if (DEBUG_ENABLED)
							{
								System.out.println(LogUtil.getLogPrefix() + "[DeltaFileGenerator.process]" + " Update block." + " Offset=" + lPrevLastModified + " Block No=" + i + " Block No Offset=" + lBlockOffset + " Length=" + writeBuffer.length + " lWriteOffset=" + getWriteOffset());
							}

							checksumList.set(i, pair);

							writeBlock(writeBuffer, lBlockOffset, blockSize);
							writtenLength = writtenLength + writeBuffer.length;
						}
						else
						{
							changedBlocks.clear(i);
						}
					}
				}
			}
			finally
			{
				raf.close();
			}
		}
		catch (EmptyChangeException be)
		{
			throw be;
		}
		catch (Exception e)
		{
			// The output limit is no CBT failure: pass it on instead of falling back.
			if (limitReached)
			{
				throw e;
			}
			// fall back to the generic delta generation
			Object[] args = new Object[2];
			args[0] = e.getMessage();
			args[1] = getDisplayPath();
			listener.reportError(args);
			changedBlocks.clear();
			initChecksum();
			writtenLength = 0;
			super.generateDelta(blockEndOffset, lPrevLastModified, blockSize, changedBlocks);
			return;
		}

		// Reached only after the CBT pass succeeds; it saves the updated checksums.
		writeChecksumList(checksumStore.getChecksums());

		progressArgs[0] = new Integer(100);
		listener.updateProgress(progressArgs);
	}

	/**
	 * The label appears in the append debug line of generateDelta, and subclasses override it.
	 */
	@Override
	protected String getModeName()
	{
		return "CBT";
	}

}

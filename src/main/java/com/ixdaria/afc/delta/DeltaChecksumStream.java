package com.ixdaria.afc.delta;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Checks a file's data, fed in plain (decrypted, uncompressed) form through {@link #wrap}, against
 * the checksum list stored with it: the list BlockReader wrote at backup time, one entry per block
 * with the block's rolling checksum as key, its MD5 digest, its offset and its length. Each block
 * is checksummed as it passes and compared with the entry of its offset. The data passes through
 * unchanged; the verdict comes at {@link #close()}: a block that differs, data longer or shorter
 * than the list, or a list whose blocks do not add up to the file's size call
 * {@link #onChecksumMismatch}, which throws a DeltaException unless a subclass decides otherwise.
 * The restore drill (BlockDecryptDrill) reads a close failure as a checksum mismatch.
 */
public class DeltaChecksumStream
{
	private final String path;
	private final long originalFileSize;
	private final int blockSize;
	private final boolean ifdv3;

	/** The list's entries in offset order. */
	private final Checksum2[] entries;

	private final RollingChecksum2 roll;
	private final MessageDigest md5;

	/** The entry the bytes being fed belong to, and how many of its bytes came so far. */
	private int index = 0;
	private long entryFill = 0;
	private long received = 0;

	private int verified = 0;
	/** The first mismatch seen, null while the data agrees with the list. */
	private String mismatch = null;
	private boolean closed = false;

	/**
	 * @param path the stored block or file the data comes from, named in the mismatch message
	 * @param originalFileSize the file's original size, which the list's blocks must add up to (-1: unknown)
	 * @param blockSize the block size the list was made with (ChecksumList.getFirstKey): every block but the last has it
	 * @param checksums the checksum list stored with the file
	 * @param ifdv3 whether the file is in the IFDv3 format, named in the mismatch message
	 */
	public DeltaChecksumStream(String path, long originalFileSize, int blockSize, ChecksumList checksums, boolean ifdv3)
	{
		if (checksums == null)
			throw new IllegalArgumentException("[DeltaChecksumStream.<init>] checksums is null");

		this.path = path;
		this.originalFileSize = originalFileSize;
		this.blockSize = blockSize;
		this.ifdv3 = ifdv3;

		List<Checksum2> list = new ArrayList<Checksum2>(checksums.size());
		int longest = Math.max(blockSize, 1);
		for (Checksum2 c : checksums)
		{
			// The 64-bit key marker carries no block
			if (c == null || Checksum2.MIN_CHECKSUM.equals(c))
				continue;
			list.add(c);
			longest = Math.max(longest, c.getSizeShift());
		}
		entries = list.toArray(new Checksum2[0]);
		Arrays.sort(entries, Comparator.comparingLong(Checksum2::getOffset));

		// A block is checksummed from a reset before its window fills, so any window at least as
		// long as the longest block gives the key BlockReader stored; the window must be a power
		// of two.
		int window = 1;
		while (window < longest)
			window <<= 1;
		roll = new RollingChecksum2(window);
		try
		{
			md5 = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException("[DeltaChecksumStream.<init>] MD5 is unavailable", e);
		}

		// The list itself must describe this file: its blocks in a row from offset 0, each but
		// the last of the block size, adding up to the original size.
		long expectedOffset = 0;
		for (int i = 0; i < entries.length && mismatch == null; i++)
		{
			Checksum2 c = entries[i];
			if (c.getOffset() != expectedOffset || c.getSizeShift() <= 0 || (i < entries.length - 1 && blockSize > 0 && c.getSizeShift() != blockSize))
				mismatch = "Checksum list entry " + i + " (offset=" + c.getOffset() + ", length=" + c.getSizeShift() + ") does not follow at offset " + expectedOffset;
			expectedOffset += Math.max(0, c.getSizeShift());
		}
		if (mismatch == null && originalFileSize >= 0 && expectedOffset != originalFileSize)
			mismatch = "Checksum list covers " + expectedOffset + " bytes, file size is " + originalFileSize;
	}

	/**
	 * The stream to write the file's plain data to: it checks the data and passes it on to out.
	 * Closing it closes out; the check's verdict comes from {@link #close()}.
	 */
	public OutputStream wrap(OutputStream out)
	{
		return new FilterOutputStream(out)
		{
			@Override
			public void write(int b) throws IOException
			{
				write(new byte[] { (byte) b }, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException
			{
				update(b, off, len);
				out.write(b, off, len);
			}
		};
	}

	/** Checks the next len bytes of the file's data. */
	public synchronized void update(byte[] b, int off, int len)
	{
		received += len;
		while (len > 0)
		{
			if (index >= entries.length)
			{
				if (mismatch == null)
					mismatch = "Data goes on past the " + entries.length + " blocks of the checksum list";
				return;
			}
			Checksum2 entry = entries[index];
			if (entry.getSizeShift() <= 0)
			{
				// An entry without a length cannot be checked; the constructor has named it
				return;
			}
			int part = (int) Math.min(len, entry.getSizeShift() - entryFill);
			roll.update(b, off, part);
			md5.update(b, off, part);
			entryFill += part;
			off += part;
			len -= part;
			if (entryFill == entry.getSizeShift())
				finishEntry(entry);
		}
	}

	private void finishEntry(Checksum2 entry)
	{
		long key = roll.getChecksum();
		byte[] digest = md5.digest();
		// A 32-bit keyed list stores the low 32 bits of the rolling checksum
		boolean keyMatch = (entry instanceof Checksum32) ? ((int) key == (int) entry.getKey()) : (key == entry.getKey());
		if (keyMatch && Arrays.equals(digest, entry.getDigest()))
		{
			verified++;
			onChecksumVerified(entry);
		}
		else if (mismatch == null)
		{
			mismatch = "Block at offset " + entry.getOffset() + " (length " + entry.getSizeShift() + ") differs from its checksum";
		}
		roll.reset();
		md5.reset();
		entryFill = 0;
		index++;
	}

	/**
	 * Ends the check: data that stopped before the list's last block, or any mismatch seen, calls
	 * onChecksumMismatch.
	 */
	public synchronized void close() throws DeltaException
	{
		if (closed)
			return;
		closed = true;

		if (mismatch == null && index < entries.length)
			mismatch = "Data ends after " + received + " bytes, within block " + index + " of " + entries.length + " of the checksum list";

		if (mismatch != null)
			onChecksumMismatch(mismatch + " (" + (ifdv3 ? "IFDv3" : "IFDv2") + " file, path=" + path + ", size=" + originalFileSize + ", block size=" + blockSize + ")");
	}

	/** The number of blocks whose checksums matched so far. */
	public int getVerifiedCount()
	{
		return verified;
	}

	/** Called for every block whose data matches its checksum. */
	protected void onChecksumVerified(Checksum2 entry)
	{
	}

	/** Called at close when the data does not match the checksum list. */
	protected void onChecksumMismatch(String detail) throws DeltaException
	{
		throw new DeltaException("Incorrect Checksum: " + detail);
	}
}

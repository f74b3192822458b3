/*
 * Wraps input and output streams so that each stream's CRC32 and byte count are recorded under a
 * key the caller chooses. It also checks retrieved data against a file item's expected values.
 * Wrapping registers the stream in a concurrent map, and a later wrap with the same key replaces
 * the earlier entry. Getters return null, or -1 for sizes, when a key is unknown. verify compares
 * a wrapped input's CRC and byte count with the item's plain or compressed values.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.blockdb.TaskContext;
import com.ixdaria.blockdb.Messages;
import com.ixdaria.blockdb.DebugOptions;
import com.ixdaria.blockdb.FileItem;
import com.ixdaria.blockdb.ChecksumHandler;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;

public class ChecksumTracker implements ChecksumHandler
{
	/**
	 * Key to the counting input stream made by wrapInput.
	 */
	private final ConcurrentHashMap inputStreams = new ConcurrentHashMap();

	/**
	 * Key to the checksum output stream made by wrapOutput; the matching byte counter is kept
	 * separately in outputSizes.
	 */
	private final ConcurrentHashMap outputStreams = new ConcurrentHashMap();

	private final ConcurrentHashMap outputSizes = new ConcurrentHashMap();

	private TaskContext context;

	ChecksumTracker(TaskContext context)
	{
		this.context = context;
	}

	@Override
	public InputStream wrapInput(InputStream in, String key)
	{
		com.ixdaria.afc.io.CountingInputStream checkedInput = new com.ixdaria.afc.io.CountingInputStream(in, new CRC32());

		inputStreams.put(key, checkedInput);

		return checkedInput;
	}

	public Checksum getInputChecksum(String key)
	{
		com.ixdaria.afc.io.CountingInputStream checkedInput = (com.ixdaria.afc.io.CountingInputStream)inputStreams.get(key);

		if (checkedInput == null)
			return null;

		return checkedInput.getChecksum();
	}

	@Override
	public OutputStream wrapOutput(OutputStream out, String key)
	{
		// The same counter goes into the stream and into outputSizes, so getOutputSize reads the
		// live count while writing goes on.
		AtomicLong counter = new AtomicLong(0L);
		ChecksumCountingStream checkedOutput = new ChecksumCountingStream(this, out, new CRC32(), counter);

		outputStreams.put(key, checkedOutput);
		outputSizes.put(key, counter);

		return checkedOutput;
	}

	public Checksum getOutputChecksum(String key)
	{
		CheckedOutputStream checkedOutput = (CheckedOutputStream)outputStreams.get(key);

		if (checkedOutput == null)
			return null;

		return checkedOutput.getChecksum();
	}

	public long getOutputSize(String key)
	{
		Number size = (Number)outputSizes.get(key);

		if (size == null)
			return -1L;

		return size.longValue();
	}

	@Override
	public void verify(String key, FileItem item, boolean compressed) throws com.ixdaria.blockdb.IntegrityException
	{
		com.ixdaria.afc.io.CountingInputStream checkedInput = (com.ixdaria.afc.io.CountingInputStream)inputStreams.get(key);

		// Verification is skipped when no input stream was wrapped for the key or no item is
		// given.
		if (checkedInput == null || item == null)
			return;

		// Compressed data is checked against the item's compressed size and CRC, plain data
		// against the plain values.
		long expectedFileSize = compressed ? item.getCompressedSize() : item.getSize();
		int expectedCRC = compressed ? item.getCompressedCrc() : item.getCrc();
		long actualFileSize = checkedInput.getByteCount();
		// The CRC is narrowed to int so that it compares with the item's int CRC.
		int actualCRC = (int)checkedInput.getChecksum().getValue();

		verifyChecksumAndSize(context, key, actualFileSize, expectedFileSize, actualCRC, expectedCRC, compressed);
	}

	public static void verifyChecksumAndSize(TaskContext drContext, String key, long actualFileSize, long expectedFileSize, int actualCRC, int expectedCRC, boolean compressed) throws com.ixdaria.blockdb.IntegrityException
	{
		// An expected CRC of 0 or -1 counts as unknown and is not checked. Expected 1a2b against
		// actual 1a2c throws, with both values in hex in the message.
		if (expectedCRC != 0 && expectedCRC != -1 && actualCRC != expectedCRC)
		{
			String errorText = Messages.DEFAULT.getMessage("BS_DELTA_FILE_CHECKSUM_INCORRECT", drContext.getLocale(), new Object[] {key, Integer.toHexString(expectedCRC), Integer.toHexString(actualCRC)});

			throw new com.ixdaria.blockdb.IntegrityException(errorText);
		}

		// An expected size of -1 counts as unknown, so only a known size that differs fails.
		if (expectedFileSize != -1L && actualFileSize != expectedFileSize)
		{
			String errorText = Messages.DEFAULT.getMessage("BS_RETRIEVED_FILE_SIZE_INCORRECT", drContext.getLocale(), new Object[] {key, expectedFileSize, actualFileSize});

			throw new com.ixdaria.blockdb.IntegrityException(errorText);
		}

		// The debug line is printed only after both checks have passed.
		if (DebugOptions.PRINT_INDEX_CHECKSUM)
		{
			String message = "Checksum and size match for index file \"" + key + "\". expectedCRC=" + Integer.toHexString(expectedCRC) + ". size=" + expectedFileSize + ". compressed=" + compressed;
			System.out.println(message);
		}
	}
}

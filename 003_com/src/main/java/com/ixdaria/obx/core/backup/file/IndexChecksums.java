/*
 * Tracks each index stream wrapped during a transfer by its description, counting bytes and a
 * CRC32 as data passes. It then checks a downloaded index file against the size and CRC expected
 * from its file attribute. Wrapping registers the stream under its description and replaces any
 * earlier stream with the same description, so later lookups report on the latest one only. An
 * unknown description gives null, or -1 for size. Each output stream gets an AtomicLong that is
 * passed into the stream and kept by description for getOutputSize.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BfsConfig;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.sharepoint.IndexInitException;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.TransferReporter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;

public class IndexChecksums implements TransferReporter
{
	private final ConcurrentHashMap<String, com.ixdaria.afc.io.CheckedCountingInputStream> inputStreams = new ConcurrentHashMap<String, com.ixdaria.afc.io.CheckedCountingInputStream>();
	private final ConcurrentHashMap<String, CheckedCountingOutputStream> outputStreams = new ConcurrentHashMap<>();
	private final ConcurrentHashMap<String, AtomicLong> outputSizes = new ConcurrentHashMap<>();
	private AbstractCommandInfo context;

	IndexChecksums(AbstractCommandInfo context)
	{
		this.context = context;
	}

	@Override
	public InputStream wrapInputStream(InputStream stream, String desc)
	{
		com.ixdaria.afc.io.CheckedCountingInputStream s = new com.ixdaria.afc.io.CheckedCountingInputStream(stream, new CRC32());
		inputStreams.put(desc, s);
		return s;
	}

	public Checksum getInputChecksum(String desc)
	{
		com.ixdaria.afc.io.CheckedCountingInputStream s = inputStreams.get(desc);
		if(s == null)
			return null;
		return s.getChecksum();
	}

	@Override
	public OutputStream wrapOutputStream(OutputStream stream, String desc)
	{
		AtomicLong size = new AtomicLong(0L);
		CheckedCountingOutputStream s = new CheckedCountingOutputStream(this, stream, new CRC32(), size);
		outputStreams.put(desc, s);
		outputSizes.put(desc, size);
		return s;
	}

	public Checksum getOutputChecksum(String desc)
	{
		CheckedOutputStream s = outputStreams.get(desc);
		if(s == null)
			return null;
		return s.getChecksum();
	}


	public long getOutputSize(String desc)
	{
		Number s = outputSizes.get(desc);
		return s==null ? -1L : s.longValue();
	}

	@Override
	public void verifyIndex(String desc, FileAttribute file, boolean compression) throws IndexInitException
	{
		com.ixdaria.afc.io.CheckedCountingInputStream s = inputStreams.get(desc);
		// Nothing is checked when the stream was never wrapped or no attribute is given.
		if (s == null || file == null)
		{
			return;
		}
		// With compression, the expected size and CRC come from the attribute's version and
		// version index; otherwise they come from its size and attributes.
		long expectSize = compression?file.getVersion():file.getSize();
		int expectCrc = compression?file.getVersionIndex():file.getAttributes();
		
		long actualSize = s.getByteCount();
		// The CRC32 value is a long in the unsigned 32-bit range; the cast keeps its low 32 bits
		// so it can be compared with the int expectation.
		int actualCrc = (int) s.getChecksum().getValue();
		verifyChecksumAndSize(context, desc, actualSize, expectSize, actualCrc, expectCrc, compression);
	}
	
	
    public static void verifyChecksumAndSize(AbstractCommandInfo context, String logFileName, long actualSize, long expectSize, int actualCrc, int expectCrc, boolean compressed) throws IndexInitException
    {
	    // An expected CRC of 0 or -1 disables the CRC check, and an expected size of -1 disables
	    // the size check. The CRC is tested first: for example, expected 1a2b against actual 1a2c
	    // throws, with both values shown in hex.
	    if ((expectCrc != 0) && (expectCrc != -1) && (actualCrc != expectCrc))
	    {
	        String msg = ObxResources.resources.getMessage("BS_DELTA_FILE_CHECKSUM_INCORRECT", context.getLocale(), new Object[] { logFileName, Integer.toHexString(expectCrc), Integer.toHexString(actualCrc) });
	
	        throw new IndexInitException(msg);
	    }

	    if ((expectSize != -1) && (actualSize != expectSize))
	    {
	        String msg = ObxResources.resources.getMessage("BS_RETRIEVED_FILE_SIZE_INCORRECT", context.getLocale(), new Object[] { logFileName, expectSize, actualSize });

	        throw new IndexInitException(msg);
	    }

	    if (BfsConfig.debug8)
	    {
	        String s =
	                "Checksum and size match for index file \"" + logFileName + 
	                "\". expectedCRC=" + Integer.toHexString(expectCrc) + 
	                ". size=" + expectSize + ". compressed=" + compressed;
	        System.out.println(s);
	    }
    }	

}

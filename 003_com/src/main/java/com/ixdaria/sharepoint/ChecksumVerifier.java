package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.ChecksumCalculator;
import com.ixdaria.ani.util.Preconditions;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Feeds produced output through the checksum writer and compares each finished block, in order,
 * with the expected list; subclasses decide what a match or mismatch means.
 */
public abstract class ChecksumVerifier extends ChecksumWriter
{
	/**
	 * Both flags are read once, when the class loads, so changing the system properties later has
	 * no effect.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.verify.checksum.debug"));
	final public static boolean skipError = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.verify.checksum.skip.error"));

	protected long totalFileSize = 0;
	protected long totalCheckSize = 0;                    // total read size
	protected int iChkBlockIdx = 0;                       // checksum block index
	protected FullPairs checksums;                   // checksums to check against
	protected String path;

	/**
	 * Shared sink used when no output stream is given, so the writer always gets a non-null
	 * stream.
	 */
	private static DataOutputStream dosNull = new DataOutputStream(new NullOutputStream());


	/**
	 * Constructor
	 *
	 * @param newFilePath String
	 * @param newTotalFileSize long
	 * @param newWindowSize int
	 * @param newChecksums FullPairs
	 * @param val boolean
	 */
	public ChecksumVerifier(String newFilePath, long newTotalFileSize, int newWindowSize, FullPairs newChecksums, boolean val)
	{
		this(null, newFilePath, newTotalFileSize, newWindowSize, newChecksums, val);
	}

	/**
	 * Constructor
	 *
	 * @param out DataOutputStream
	 * @param newFilePath String
	 * @param newTotalFileSize long
	 * @param newWindowSize int
	 * @param newChecksums FullPairs
	 * @param val boolean
	 */
	public ChecksumVerifier(DataOutputStream out, String newFilePath, long newTotalFileSize, int newWindowSize,
	                        FullPairs newChecksums, boolean val)
	{
		super(new ChecksumCalculator(),
			  (out != null) ? out : dosNull, ((FullPairs)Preconditions
				  .checkNotNull(newChecksums, "[ChecksumVerifier] compare checksum list cannot be null")).getChecksumType(), newWindowSize, val);

		totalFileSize = newTotalFileSize;
		path = newFilePath;

		// When val is false, the expected list is cut at the first entry whose offset does not
		// increase.
		checksums = val ? newChecksums : filterChecksums(newChecksums);
		totalCheckSize = 0;
		iChkBlockIdx = 0;
	}

	/**
	 * Call back when the output corresponds to the checksum.
	 *
	 */
	protected abstract void onVerified();


	/**
	 * Call back when the output does not correspond to the checksum.
	 *
	 * @throws ChecksumMismatchException2
	 */
	protected abstract void onMismatch() throws ChecksumMismatchException2;


	/**
	 * Verify whether incomplete
	 *
	 * @throws java.io.IOException
	 */
	final void complete() throws IOException
	{
		// If fewer bytes arrived than the file size, neither callback fires.
		boolean incomplete = totalFileSize > totalCheckSize;

		if (DEBUG)
		{
			System.out.println("[ChecksumVerifier] " + (incomplete ? "Incomplete" : "Complete") +
				" checksum verification. Path=" + path + ", TotalFileSize=" + totalFileSize + ", TotalCheckSize=" + totalCheckSize);
		}

		if (incomplete)
		{
			// do not compare incomplete output
			return;
		}

		// flush the remaining data so the last block is checked as well
		update(null, 0, -1);

		// Expected blocks left over after the final flush mean the output ended short.
		if (checksums.size() > iChkBlockIdx)
		{
			if (DEBUG)
			{
				System.out.println("[ChecksumVerifier] output file is smaller than expected. Path=" + path + ", ProcessedBlock#=" + iChkBlockIdx + ", TotalBlock#=" + checksums.size());
			}

			onMismatch();
		}
		else
		{
			onVerified();
		}
	}

	/**
	 * Read data, record data size, process data
	 *
	 * @param buf byte[]
	 * @param iOff int
	 * @param iLen int
	 * @throws java.io.IOException
	 */
	final void update(byte[] buf, int iOff, int iLen) throws IOException
	{
		// Every call is passed on, including the null, -1 flush call, but only positive lengths
		// are counted.
		super.process(buf, iOff, iLen);

		if (iLen > 0)
		{
			totalCheckSize += iLen;
		}
	}


	/**
	 * Verify output data block with expected checksum
	 *
	 * @param cs ChecksumPair
	 * @throws java.io.IOException
	 */
	@Override
	protected void verifyBlock(ChecksumPair cs) throws IOException
	{
		super.verifyBlock(cs);

		// The end marker does not use up an expected entry.
		if (ChecksumPair.END.equals(cs))
		{
			//do nothing
		}
		else
		{
			boolean valid = false;
			// A block past the end of the expected list leaves valid false and so reports a
			// mismatch.
			if (iChkBlockIdx > checksums.size() - 1)
			{
				if (DEBUG)
				{
					System.out.println("[ChecksumVerifier] output file is larger than expected. Path=" + path + ", TotalBlock#=" + checksums.size() + ", Chksum=" + describeBlock(cs));
				}
			}
			else
			{
				// The index only advances when an expected entry exists.
				ChecksumPair cmpCS = (ChecksumPair)checksums.getPair(iChkBlockIdx++);

				if (DEBUG)
				{
					System.out.println("[ChecksumVerifier] Path: " + path + ", Block#: " + (iChkBlockIdx - 1) + ", BlockSize: " + getBlockSize() + ", Checksum: [" + describeBlock(cs) + "], Compare: [" + describeBlock(cmpCS) + "]");
				}

				// adjust checksum length to calculate offset
				if (cmpCS.getLength() < 0)
				{
					cmpCS.setLength(cs.getLength());
				}

				valid = cs.equals(cmpCS);
			}

			if (!valid)
			{
				onMismatch();
			}
		}
	}

	/**
	 * Keep checksums up to the first one whose offset does not increase
	 *
	 * @param liChecksums FullPairs
	 * @return FullPairs
	 */
	private FullPairs filterChecksums(FullPairs liChecksums)
	{
		// Entry 0 is always kept. For example, offsets 0, 4096, 8192, 0 keep the first three.
		long iOffset = -1L;

		FullPairs liFiltered = indexed ? new IndexedFullPairs() : new FullPairs();
		for (int i = 0; i < liChecksums.size(); i++)
		{
			ChecksumPair cs = (ChecksumPair)liChecksums.getPair(i);

			if (i > 0 && cs.getOffset() <= iOffset)
			{
				break;
			}

			iOffset = cs.getOffset();
			liFiltered.add(cs);
		}

		return liFiltered;
	}


	/**
	 * This method is only for debug output, do not use it for data comparison
	 *
	 * @param cs ChecksumPair
	 * @return String
	 */
	private String describeBlock(ChecksumPair cs)
	{
		if (cs == null)
		{
			return "null";
		}
		else
		{
			StringBuilder sb = new StringBuilder();
			for (byte b : cs.getStrong())
			{
				// Two hex digits per byte of the strong checksum.
				sb.append(String.format("%02x", b));
			}

			String strCS = sb.toString();

			return "Weak=" + cs.getWeak() + ", Strong=" + strCS + ", Offset=" + cs.getOffset() + ", Length=" + cs.getLength();
		}
	}

	public VerifyingOutputStream createOutputStream(OutputStream os)
	{
		// The returned stream reports every write to this verifier and calls complete() when it is
		// closed.
		return new VerifyingOutputStream(this, os, this);
	}
}

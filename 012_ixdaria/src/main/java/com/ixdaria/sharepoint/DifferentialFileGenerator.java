package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.BlockBitSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <h1>DifferentialFileGenerator</h1>
 */
public class DifferentialFileGenerator extends BaseDeltaGenerator {

    /** {@link Pattern} object instance for checking the "offset:length" pattern. */
    private static Pattern RANGE_PATTERN = Pattern.compile("^(0[xX])?[\\da-fA-F]+:(0[xX])?[\\da-fA-F]+$");

    /** The changed ranges, or the path to a binary ranges file. */
    private String ranges;

    /**
     * Constructor for DifferentialFileGenerator.
     *
     * @param sRanges      The list of ranges separated by comma, or the path to a binary ranges file.
     * @exception IOException Instantiation error. 
     */
    public DifferentialFileGenerator(DeltaPackage p, DeltaContext rm, String sFileName, long lLastSize, String sDriver, File fDelta,
            InputStream xCheckSumSrc, InputStream xCheckSumDst, long lStartTime, boolean bSkipZero, boolean bRestart, boolean bKeepTemp,
            Checksums xCS, String sRanges, String sDefault, String sLogPath,
            String sTrackingData
    ) throws IOException {

        // Passes -1 and false to the base in fixed positions; this generator supplies the changed
        // blocks from ranges itself.
        super(p, rm, sFileName, lLastSize, sDriver, fDelta, xCheckSumSrc, xCheckSumDst, -1, lStartTime, false, bSkipZero, bRestart, bKeepTemp, xCS, sDefault, sLogPath, sTrackingData);

        this.ranges = sRanges;

        // Empty ranges are accepted only when the backup manager reports primary or secondary data
        // files.
        if ((sRanges == null || "".equals(sRanges)) && !MSSQLBackupManager.hasPrimaryDataFiles(CBT_DISABLED) && !MSSQLBackupManager.hasSecondaryDataFiles(CBT_DISABLED)) {
            throw new IOException("[loadBlocks] No ranges return");
        }

        // Called after ranges is assigned because initialization builds the block set from it.
        initialize();

    }

    /**
     * Returns a {@link BlockBitSet} instance filled with the changed blocks.
     *
     * @return Returns a BlockBitSet instance.
     * @exception IOException Instantiation error. 
     */
    @Override
    protected BlockBitSet createBlockSet()
            throws IOException {

        // Sized to the full block count so every loaded range can be mapped to a block index.
        BlockBitSet bs = new BlockBitSet(getBlockCount());
        this.loadBlocks(bs);
        return bs;

    }

    /**
     * Returns a boolean flag for representing whether the first range
     * of the string matches the range pattern.
     *
     * @return Returns true if correct otherwise returns false.
     * @exception IllegalArgumentException If the string is null or empty.
     */
    private static boolean isRangePattern(String sRange) {

        // Trims before testing, so whitespace-only input is treated as empty.
        if (sRange == null || "".equals(sRange = sRange.trim()))
            throw new IllegalArgumentException("[DifferentialFileGenerator.isRangePattern] sRanges should not be NULL or empty for checking range pattern.");
        
        // Only the first entry is checked; later comma-separated entries are validated while
        // parsing.
        int offset = sRange.indexOf(',');
        if (offset != -1)
            sRange = sRange.substring(0, offset);
        // Each side accepts hex digits with an optional 0x prefix, e.g. "0x1000:200".
        Matcher m = RANGE_PATTERN.matcher(sRange);

        return m.matches();

    }

    /**
     * Loads a list of changed blocks into the given block set.
     *
     * <p> Debug output is printed to System.out when debugging is enabled.
     *
     * @exception IOException Instantiation error. 
     */
    private void loadBlocks(BlockBitSet bs)
            throws IOException {

        if (SQLServerMgr.debug)
            System.out.println(LogUtil.getPrefix() + "[DeltaFileGenerator.loadBlocks] Start to load changes = " + ranges + " to blocks ... ");

        if (SQLServerMgr.debug)
            System.out.println(LogUtil.getPrefix() + "[DeltaFileGenerator.loadBlocks] File Size = " + snapshotsTaken);

        // If the text is not a range list it is taken as a path to a binary ranges file.
        try {
            // A null or empty ranges value makes isRangePattern throw IllegalArgumentException.
            if (isRangePattern(ranges))
                loadBlocksFromRanges(ranges, bs);
            else {
                File fRangeSrc = new File(ranges);
                if (fRangeSrc.exists())
                    loadBlocksFromFile(fRangeSrc, bs);
                else
                    throw new RuntimeException("Invalid range information: " + ranges);
            }

        } finally {

            if (SQLServerMgr.debug)
                System.out.println(LogUtil.getPrefix() + "[DifferentialFileGenerator.loadBlocks] Finish to load changes total blocks changes");

        }

    }

    /**
     * Loads all the respective changes blocks of the given ranges.
     *
     * @param ranges    A {@link String} object representing list of changes.
     *
     * @exception IOException Instantiation error. 
     */
    private void loadBlocksFromRanges(String ranges, BlockBitSet bs)
            throws IOException {

        String[] sChanges = StringUtil.split(ranges, ",");
        for (String sChange : sChanges) {
        	
			if (interrupt) {
				throw new IOException(//
						"interrupt!!!");
			}
        	
            // Each entry must split into exactly one offset and one length.
            String[] sOffsetAndLength = StringUtil.split(sChange, ":");
            if (sOffsetAndLength.length != 2)
                throw new IOException("Failed to load blocks.");

            // Long.decode reads "0x10" as hex 16 but "10" as decimal 10, and a leading 0 means
            // octal, so a plain value is not read as hex even though the pattern accepts hex
            // digits.
            long offset = Long.decode(sOffsetAndLength[0]);
            long length = Long.decode(sOffsetAndLength[1]);
            
            System.out.println("Changes : offset: " + offset + " length: " + length);

            addChangedRange(offset, length, bs);
        }

    }

    /**
     * Loads a list of changed ranges from a binary file: the count of
     * ranges, followed by an offset and a length for each range.
     *
     * @param fDiff    The binary ranges file.
     * @param bs       BlockBitSet instance for changed ranges
     *
     * @exception IOException Instantiation error. 
     */
    private void loadBlocksFromFile(File fDiff, BlockBitSet bs)
            throws IOException {

        // The stream is closed in finally on every path, including interruption.
        FileInputStream fis = new FileInputStream(fDiff);

        try {
            // The header is an 8-byte count of ranges.
            byte[] bHeader = new byte[8];
            if (readFully(fis, bHeader) < bHeader.length)
                throw new IOException("Failed to read the binary ranges file \"" + fDiff.getPath() + "\".");

            // Passes false as the byte-order flag to ByteUtil.readLong; the same flag is used for
            // every record.
            long totalChanges = ByteUtil.readLong(bHeader, 0, false);
            if (SQLServerMgr.debug)
                System.out.println("[DifferentialFileGenerator.loadBlocksFromFile] Total changes " + totalChanges);

            long changes = 0;
            byte[] bChanges = new byte[16];
            // Each record is 16 bytes, an offset followed by a length; an incomplete record fails.
            int iRead;
            while ((iRead = readFully(fis, bChanges)) > 0) {
                if (iRead < bChanges.length)
                    throw new IOException("Failed to read the binary ranges file \"" + fDiff.getPath() + "\".");
            	    
				if (interrupt) {
					throw new IOException(//
							"interrupt!!!");
				}
				
                int iOffset = 0;
                long offset = ByteUtil.readLong(bChanges, iOffset, false);
                iOffset     = iOffset + 8;
                long length = ByteUtil.readLong(bChanges, iOffset, false);
                addChangedRange(offset, length, bs);
                changes++;
            }

            // The record count must equal the header count, so a truncated or padded file fails.
            if (changes != totalChanges)
                throw new IOException("Number of changed ranges is not match.");

        } finally {
            fis.close();
        }

    }

    private static int readFully(InputStream in, byte[] b) throws IOException {
        int n = 0;
        while (n < b.length) {
            int r = in.read(b, n, b.length - n);
            if (r == -1)
                break;
            n += r;
        }
        return n;
    }

}

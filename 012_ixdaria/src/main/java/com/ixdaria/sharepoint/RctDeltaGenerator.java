/*
 * Builds a delta from resilient change tracking. The constructor takes the previous disk and its
 * change id and requires the shared tracker to be a ResilientChangeTracking. createBlockSet then
 * asks that tracker for the changes since the id, passing a callback that holds this generator and
 * the new bit set, and loadTrackedBlocks marks the virtual disk's ranges as changed.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.ByteRange;
import com.ixdaria.afc.microsoft.ResilientChangeTracking;
import com.ixdaria.afc.microsoft.VhdImage2;
import com.ixdaria.ani.util.BlockBitSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class RctDeltaGenerator extends DeltaFileGenerator {

    private ResilientChangeTracking tracker2;
    private String changeId;
    private VhdImage2 previousDisk;
    private int firstIndex;
    private int lastIndex;

    public RctDeltaGenerator(String sStoredObject, DeltaPackage p, DeltaContext rm, String sName, long lLastSize, String sCmd, File fDelta,
            InputStream xCheckSumSrc, InputStream xCheckSumDst, long lStartTime, String sBackupPath, long startOffset,
            boolean useChecksum, boolean bSkipZero, boolean bRestart, boolean bKeepChecksum,
            Checksums xCS, VhdImage2 previousDisk, String existingChangeId, String sDefault, String sLogPath, String sTrackingData
    ) throws IOException {

        super(sStoredObject, p, rm, sName, lLastSize, sCmd, fDelta, xCheckSumSrc, xCheckSumDst, lStartTime, sBackupPath, startOffset, useChecksum, bSkipZero, bRestart, bKeepChecksum, xCS, sDefault, sLogPath, sTrackingData);

        changeId = existingChangeId;
        // Only an empty id is rejected here; a null id passes this check.
        if ("".equals(changeId))
            throw new IOException("No reference point from previous backupjob " + sBackupPath);

        this.previousDisk = previousDisk;
        // previousDisk must not be null; its disk type and block size are kept as firstIndex and
        // lastIndex.
        this.firstIndex = previousDisk.getDiskType();
        this.lastIndex = previousDisk.getBlockSize();

        if (!(tracker instanceof ResilientChangeTracking))
            throw new IOException("Invalid ResilientChangeTracking object");

        tracker2 = (ResilientChangeTracking) tracker;

        virtualDisk = previousDisk.getDisk();

        // Runs after tracker2 and virtualDisk are set.
        initialize();

    }

    /**
     * Returns a {@link BlockBitSet} instance filled by querying the
     * resilient change tracking.
     *
     * @return Returns a BlockBitSet instance.
     */
    @Override
    protected BlockBitSet createBlockSet() {

        BlockBitSet bs = new BlockBitSet(getBlockCount());

        ChangeTrackingCallback callback = new ChangeTrackingCallback(this, bs);

        // bs is returned as soon as queryChanges returns, so only bits set through the callback
        // before then are in the result.
        tracker2.queryChanges(previousDisk.getPath(), changeId, callback);

        return bs;

    }

    @Override
    protected void loadTrackedBlocks(BlockBitSet bs)
            throws IOException {

        ArrayList allRanges = (ArrayList) virtualDisk.getRanges();
        
        for (Iterator it = allRanges.iterator(); it.hasNext();) {
        	
	    	ByteRange r = (ByteRange) it.next();
	    	// Lengths of 2 GiB or more are passed in pieces that fit in an int.
	    	long lOffset = r.getOffset();
	    	// A 5368709120-byte range becomes pieces of 2147483647, 2147483647 and 1073741826
	    	// bytes; a zero-length range still adds one empty piece.
	    	long lRemaining = r.getLength();
	    	do {
	    		int iPiece = (int) Math.min(lRemaining, Integer.MAX_VALUE);
	    		addChangedRange(lOffset, iPiece, bs);
	    		lOffset += iPiece;
	    		lRemaining -= iPiece;
	    	} while (lRemaining > 0);
        }

    }

}

/*
 * Builds a delta for a full virtual disk image. The constructor opens the disk over the seekable
 * source stream, createBitMap wraps that disk in a DiskBitMap, and loadTrackedBlocks marks every
 * range the disk reports as changed. When skip-zero or skip-unused is enabled, loadUnusedBlocks
 * mounts the disk to fill that bit map, reporting through an MsvmFullDeltaListener that writes
 * into this generator's DEBUG_MODE. Disk verification and unused-block loading log their failures
 * instead of throwing them.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.afc.microsoft.AbstractDiskImage;
import com.ixdaria.afc.microsoft.ByteRange;
import com.ixdaria.afc.microsoft.DiskBitMap;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.ani.util.BlockBitSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class MsvmFullDeltaGenerator extends BaseDeltaGenerator {

    private AbstractDiskImage virtualDisk = null;
    private DeltaListener listener;

    public MsvmFullDeltaGenerator(DeltaPackage p, DeltaContext rm, String sStoreObject, long lLastSize, //
            String sDriver, File fDelta, InputStream xCheckSumSrc, InputStream xCheckSumDst, //
            long lStartTime, boolean bSkipZero, boolean bRestart, //
            boolean bKeepChecksum, Checksums xCS, String sDefault, String sLogPath, String sTrackingData
    ) throws IOException {

        super(p, rm, sStoreObject, lLastSize, sDriver, fDelta, xCheckSumSrc, //
                xCheckSumDst, -1, lStartTime, false, bSkipZero, bRestart, //
                bKeepChecksum, xCS, sDefault, sLogPath, sTrackingData);

        // The same stream is passed as both seekable arguments below, so a stream without random
        // access is rejected here, before the disk is created.
        if (!(sourceStream instanceof SeekableStream))
            throw new IOException("Input is not support random access for msvm full delta generation");

        virtualDisk = AbstractDiskImage.create(sDriver, sStoreObject, lLastSize, (SeekableStream) sourceStream, (SeekableStream) sourceStream);
        listener = new MsvmFullDeltaListener(this);

        // Called last so that virtualDisk and listener are already set for anything initialize
        // calls back into on this object.
        initialize();

    }

    /**
     * Returns the bit map of the virtual disk.
     *
     * @return Returns a BlockBitSet instance.
     * @exception IOException Instantiation error. 
     */
    @Override
    protected BlockBitSet createBitMap()
            throws IOException {

        return new DiskBitMap(virtualDisk, snapshotsTaken, blockSize, true, listener);

    }

    protected DiskBitMap loadUnusedBlocks() {

        try {

            if (virtualDisk.isEmpty())
                return null;

            // The cast requires bitMap to be a DiskBitMap; a ClassCastException, like any failure
            // while mounting or loading, is caught below and only logged.
            if (BoundedQueue.isSkipZeroEnabled(settings) || BoundedQueue.isSkipUnusedEnabled(settings)) {
                MSVMManager.mountVirtualDisk(virtualDisk, //
                        BoundedQueue.isSkipZeroEnabled(settings), //
                        BoundedQueue.isSkipUnusedEnabled(settings), //
                        (DiskBitMap) bitMap);
                ((DiskBitMap) bitMap).load();
            } else {
                listener.log("None of the skipped option is enabled, no need to generate the bit map for set zero");
            }

        } catch (Exception e) {
            DEBUG_MODE.logMessage("Cannot load unused data for disk \"" + CBT_DISABLED + "\", reason = " + e.getMessage());
        }

        return null;

    }

    @Override
    protected void addRange(int addressHigh, long addressLow, int length)
            throws DeltaException {

        markRange(addressHigh, addressLow, length);

    }

    @Override
    protected void validateDisk()
            throws IOException {

        if (virtualDisk == null)
            throw new IOException("Failed to validate disk, reason = Virtual disk is null");

        // An empty disk skips verification, and errors from the verifier are logged, not thrown,
        // so they never fail this method.
        if (virtualDisk.isEmpty())
            return;

        try {

            VhdMountedFile mf = new VhdMountedFile(tempDirectory, diskName, mountPath, DEBUG_MODE);

            String sFileName = PathUtil.getFileName(virtualDisk.getPath());
            mf.verify(virtualDisk, sFileName, BoundedQueue.isSkipZeroEnabled(settings));

        } catch (Exception e) {

            DEBUG_MODE.logError("Failed to run virtual disk verifier, error = " + e.getMessage());

        }

    }

    @Override
    protected void loadTrackedBlocks(BlockBitSet bs)
            throws IOException {
    	
		// The cast requires getRanges to return an ArrayList. Example: a 5368709120-byte range is
		// added as pieces of 2147483647, 2147483647 and 1073741826 bytes, and a zero-length range
		// still makes one call with length 0.
		ArrayList allRanges = (ArrayList) virtualDisk.getRanges();
		
		for (Iterator it = allRanges.iterator(); it.hasNext();) {
			
			ByteRange range = (ByteRange) it.next();
			// Lengths of 2 GiB or more are passed in pieces that fit in an int.
			long lOffset = range.getOffset();
			long lRemaining = range.getLength();
			do {
				int iPiece = (int) Math.min(lRemaining, Integer.MAX_VALUE);
				addChangedRange(lOffset, iPiece, bs);
				lOffset += iPiece;
				lRemaining -= iPiece;
			} while (lRemaining > 0);
		}

    }

    @Override
    protected BlockMap getUnusedBlocks() {

        return loadUnusedBlocks();

    }

}

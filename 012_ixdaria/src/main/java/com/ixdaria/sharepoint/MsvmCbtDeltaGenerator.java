package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.afc.microsoft.AbstractDiskImage;
import com.ixdaria.afc.microsoft.ByteRange;
import com.ixdaria.afc.microsoft.JobMismatchException;
import com.ixdaria.afc.microsoft.MSHyperVManager;
import com.ixdaria.afc.microsoft.RangeException;
import com.ixdaria.afc.microsoft.VhdImage2;
import com.ixdaria.ani.util.BlockBitSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <h1>MsvmCbtDeltaGenerator</h1>
 * The {@link MsvmCbtDeltaGenerator} class extends {@link DeltaFileGenerator}
 * to read the changed blocks from CBT tracking data.
 */
public class MsvmCbtDeltaGenerator extends DeltaFileGenerator {

    /** The {@link List} instance for managing the change blocks. */
    protected List changeBlocks;

    /**
     * Constructor for MsvmCbtDeltaGenerator.
     *
     * @param changeBlocks The disks whose change blocks are tracked.
     * @exception IOException Instantiation error.
     */
    public MsvmCbtDeltaGenerator(String sStoredObject, DeltaPackage p, DeltaContext rm, String sDestination, long lLastSize, String sDriver, File fDelta,
            InputStream xCheckSumSrc, InputStream xCheckSumDst, long lStartTime, String sBackupPath, long startOffset,
            boolean useChecksum, boolean bSkipZero, boolean bRestart, boolean bKeepChecksum,
            Checksums xCS, List changeBlocks, String sDefault, String sLogPath, String sTrackingData
    ) throws IOException {

        super(sStoredObject, p, rm, sDestination, lLastSize, sDriver, fDelta, xCheckSumSrc, xCheckSumDst, lStartTime, sBackupPath, startOffset, useChecksum, bSkipZero, bRestart, bKeepChecksum, xCS, sDefault, sLogPath, sTrackingData);

        // Copies the list so later changes by the caller do not affect iteration.
        this.changeBlocks = new ArrayList(changeBlocks); // copy the List instance.

        // Random access is required because the disk image reads the stream at arbitrary offsets.
        if (!(sourceStream instanceof SeekableStream))
            throw new IOException("Input is not support random access for msvm delta generation");

        // The same stream is passed for both stream arguments.
        virtualDisk = AbstractDiskImage.create(sDriver, sDestination, lLastSize, (SeekableStream) sourceStream, (SeekableStream) sourceStream);

        // Runs last, once virtualDisk and changeBlocks are set, since initialization calls back
        // into this subclass.
        initialize();

    }

    /**
     * Returns a {@link BlockBitSet} instance read from the tracking data.
     *
     * @return Returns a BlockBitSet instance.
     * @exception IOException Instantiation error. 
     */
    @Override
    protected BlockBitSet createBlockSet()
            throws IOException {

        // Stays null when changeBlocks is empty, and that null is returned.
        BlockBitSet bs = null;

        for (Iterator it = changeBlocks.iterator(); it.hasNext();) {

            VhdImage2 disk = (VhdImage2) it.next();

            try {
                String sName = disk.getName(); // e.g. C:\

                // A name matching the snapshot is tracked locally, case-insensitively; any other
                // disk is read from its host over a UNC path.
                if (sName.toUpperCase().contains(snapshot.getName().toUpperCase())) {

                    tracker.createTracker(disk.getPath(), new File(sName), backupPath, "");

                    // The same set is passed on, so results from every disk build up in one set.
                    bs = readTrackerData(sName, bs);

                } else {

                    String sHost = disk.getTempDir();

                    // To create tracker's tracking data.
                    tracker.createTrackerInFolder(sHost, disk.getPath(), new File(sName), backupPath);

                    // UNC path of the volume on the node, e.g. \\host\C$
                    String sSnapShotFilePath = "\\\\" + sHost + "\\" + sName.replace(":", "$");

                    File f = new File(sSnapShotFilePath);
                    // Tracking data missing or older than 60 seconds counts as not produced for
                    // this run.
                    if (!f.exists() || (System.currentTimeMillis() - f.lastModified() > 60 * 1000)) // The file is more than 1 minute old.
                        throw new IOException("The number of CBT log files do not match the number of VM's prefer nodes. (" + sHost + ")");

                    // To Read tracker's tracking data.
                    bs = readTrackerData(sSnapShotFilePath, bs);

                }
                
            } catch (JobMismatchException jme) {

                // Rethrown unchanged so callers can tell a job mismatch apart from other I/O
                // errors.
                throw jme;

            } catch (IOException e) {

                String sReason;

                // For a RangeException, start and end carry the expected and current filter
                // versions.
                if (e instanceof RangeException) {

                    sReason = "CBTFilter version mismatch"
                            + " (Expected = " + ((RangeException) e).getStart()
                            + ", Current = " + ((RangeException) e).getEnd()
                            + ". Backup will run in differential backup type.";

                } else
                    sReason = e.getMessage();

                if (MSHyperVManager.debug)
                    e.printStackTrace();

                // Only the message is kept; the original exception is not chained.
                throw new IOException(sReason);
                
            }

        }

        return bs;

    }

    /**
     * Reads a given folder or file path for getting the change blocks.
     *
     * @param sTrackerPath   The folder or file path of the tracking data.
     * @param bs             BlockBitSet instance.
     * @exception IOException Instantiation error. 
     */
    private BlockBitSet readTrackerData(String sTrackerPath, BlockBitSet bs)
            throws IOException {

        return tracker.readTrackerData(sTrackerPath, bs, backupPath, DEBUG_MODE);

    }

    /**
     * Loads the ranges of the virtual disk into the given block set.
     *
     * @param bs           The {@link BlockBitSet} object that contains the list
     *                     of changes.
     * @exception IOException Instantiation error. 
     */
    @Override
    protected void loadTrackedBlocks(BlockBitSet bs)
            throws IOException {

        ArrayList allRanges = (ArrayList) virtualDisk.getRanges();

        for (Iterator it = allRanges.iterator(); it.hasNext();) {
            ByteRange r = (ByteRange) it.next();
            // Lengths of 2 GiB or more are passed in pieces that fit in an int.
            long lOffset = r.getOffset();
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

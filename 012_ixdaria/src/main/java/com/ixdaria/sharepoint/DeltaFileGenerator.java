package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.AbstractChangeBlockTracking;
import com.ixdaria.afc.microsoft.AbstractDiskImage;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.ani.util.BlockBitSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * <h1>DeltaFileGenerator</h1>
 * Base class of the delta file generators based on change block tracking.
 */
public class DeltaFileGenerator extends BaseDeltaGenerator {

    /** The backup path of the backup job. */
    protected String backupPath;
    /** Boolean option to indicate if checksum is used. */
    protected boolean useChecksum = false;
    /** A {@link File} object represents the checksum file. */
    protected File checksumFile;
    /** A {@link AbstractChangeBlockTracking} instance for tracking information. */
    protected AbstractChangeBlockTracking tracker;
    /** The reference point which used for generating the differential file. */
    protected String referencePoint;
    /** The start offset of the changes appended by {@link #loadChanges}. */
    protected long startOffset;
    /** The virtual disk object. */
    protected AbstractDiskImage virtualDisk;

    

    /**
     * Constructor for DeltaFileGenerator.
     *
     * @param sStoredObject The reference point.
     * @param fDelta       The delta file, must not be null.
     * @param sBackupPath  The backup path of the backup job.
     * @param startOffset  The start offset of the appended changes.
     * @param useChecksum  To determine to use checksum or not.
     * @exception IOException Instantiation error. 
     */
    public DeltaFileGenerator(String sStoredObject, DeltaPackage p, DeltaContext rm, String sDestination, long lLastSize, String sDriver, File fDelta,
            InputStream xCheckSumSrc, InputStream xCheckSumDst, long lStartTime, String sBackupPath, long startOffset,
            boolean useChecksum, boolean bSkipZero, boolean bRestart, boolean bKeepChecksum,
            Checksums xCS, String sDefault, String sLogPath, String sTrackingData
    ) throws IOException {

        super(p, rm, sDestination, lLastSize, sDriver, fDelta, xCheckSumSrc, xCheckSumDst, -1, lStartTime, false, bSkipZero, bRestart, bKeepChecksum, xCS, sDefault, sLogPath, sTrackingData);

        this.backupPath = sBackupPath;

        this.useChecksum = useChecksum;

        // Checked after the super call, so a null fDelta reaches the base constructor first.
        if (fDelta == null)
            throw new IllegalArgumentException("[DeltaFileGenerator] fDelta cannot be null");

        // The temp checksum name combines both identity hash codes to avoid clashes between
        // generators in the same directory.
        if (xCheckSumSrc != null)
            checksumFile = new File(fDelta.getParentFile(), hashCode() + "_" + xCheckSumSrc.hashCode() + "_prev_checksum.chk.tmp");

        this.tracker = AbstractChangeBlockTracking.getInstance(rm);

        this.referencePoint = sStoredObject;

        this.startOffset = startOffset;

    }

    /**
     * Appends the range from the start offset to the end as changed.
     *
     * @param bs          The {@link BlockBitSet} object that contains the
     *                    list of changes.
     * @exception IOException Instantiation error. 
     */
    @Override
    protected void loadChanges(BlockBitSet bs)
            throws IOException {

        // Nothing is added when the size has not grown past startOffset, so lengths are never zero
        // or negative.
        if (snapshotsTaken > startOffset) {

            // For example a start offset of 100 and a size of 250 mark 150 bytes from offset 100.
            addChangedRange(startOffset, snapshotsTaken - startOffset, bs);

        }

    }

    /**
     * Validate the disk with {@link VhdMountedFile}.
     *
     * @exception IOException Instantiation error. 
     */
    @Override
    protected void validateDisk()
            throws IOException {

        if (virtualDisk == null)
            throw new IOException("Failed to validate disk, reason = Virtual disk is null");

        // An empty disk has nothing to verify.
        if (virtualDisk.isEmpty())
            return;

        try {

            VhdMountedFile mf = new VhdMountedFile(tempDirectory, diskName, mountPath, DEBUG_MODE);

            String sFileName = PathUtil.getFileName(virtualDisk.getPath());
            mf.verify(virtualDisk, sFileName, settings.isSkipZero());

        } catch (Exception e) {

            // Verification failures are only logged, so the backup continues.
            DEBUG_MODE.logError("Failed to run virtual disk verifier, error = " + e.getMessage());

        }

    }

}

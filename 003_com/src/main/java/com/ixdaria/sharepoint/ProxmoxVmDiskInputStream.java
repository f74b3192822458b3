/*
 * Delta generator whose block bitmap comes from a disk source instead of being worked out here.
 * The constructor passes every argument unchanged to the base generator and then prepares the
 * bitmaps. The bitmap override accepts only a source that implements the disk-source interface and
 * returns that source's data map.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.BlockBitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 *
 * Delta generator that takes its block bitmap from a Proxmox VM disk source.
 *
 */
public class ProxmoxVmDiskInputStream extends CbtDeltaGenerator
{

    /**
     * Arguments reach the base generator in the same order, and the three trailing strings are
     * forwarded as they stand.
     */
    public ProxmoxVmDiskInputStream(DeltaConfig currConfig,
                              DeltaOptions options,
                              String name,
                              long currSize,
                              String currSig,
                              File currTempFolder,
                              InputStream prevRSig,
                              InputStream prevFSig,
                              int blockIdxBitShiftLength,
                              long nDeltaGap,
                              boolean calculateChecksum,
                              boolean confirmMatchDeltaAndFull,
                              boolean fileSwap,
                              boolean sparseBackup,
                              DeltaUtil deltaUtil,
                              String extra1, String extra2, String extra3) throws IOException
    {
        super(currConfig,
              options,
              name,
              currSize,
              currSig,
              currTempFolder,
              prevRSig,
              prevFSig,
              blockIdxBitShiftLength,
              nDeltaGap,
              calculateChecksum,
              confirmMatchDeltaAndFull,
              fileSwap,
              sparseBackup,
              deltaUtil,
              extra1, extra2,extra3);

        // Called last, once the base constructor has filled in all inherited state.
        prepareBitmaps();
    }

    @Override
    protected BlockBitmap buildBitmap() throws IOException
    {
        // Any other source, null included, fails here with an IOException rather than with a
        // ClassCastException on the cast below.
        if (!(source instanceof ProxmoxDiskSource))
        {
            throw new IOException("ProxmoxVmDiskInputStream is required");
        }

        ProxmoxDiskSource ds = (ProxmoxDiskSource) source;
        // The source's data map is returned directly as the bitmap, and this method does no
        // copying or filtering of its own.
        return ds.getSource();
    }
}

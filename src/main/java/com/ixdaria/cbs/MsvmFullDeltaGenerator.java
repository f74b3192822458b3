package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DiskBitMap;
import com.ixdaria.afc.delta.MapLogger;
import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.afc.microsoft.DeltaDiskWriter;
import com.ixdaria.afc.microsoft.DiskImage;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.afc.microsoft.Region2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.BitMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Full delta generator for MSVM virtual disks.
 */
public class MsvmFullDeltaGenerator extends BaseDeltaFileGenerator
{
    private DiskImage virtualDisk = null;
    private MapLogger messageSink;

    public MsvmFullDeltaGenerator(DeltaSettings parent, DeltaEventSource parentSocket, String archive, long workingID, String fullId, File backupMetaDir, InputStream fileIS, InputStream dataIS, long localScreenLogMaxSize,
                                  boolean isMigrateMode, boolean isSendSpdIfSkip, boolean isSendMartusKeywordsToGen3DB, DeltaUtil locationProvider, String localDeltaPath,
                                  String localFullPath, String localHocPath) throws IOException
    {
        super(parent, parentSocket, archive, workingID, fullId, backupMetaDir, fileIS, dataIS, -1, localScreenLogMaxSize, false, isMigrateMode, isSendSpdIfSkip, isSendMartusKeywordsToGen3DB,
              locationProvider, localDeltaPath, localFullPath, localHocPath);

        // The virtual disk is read through random access on the input
        if (input instanceof SeekableInput)
        {
            // The same input serves as both random-access sources of the disk.
            virtualDisk = DiskImage.openWithPath(fullId, archive, workingID, (SeekableInput)input, (SeekableInput)input);

            messageSink = new MapLogger()
            {
                @Override
                public int getLevel()
                {
                    // The sink reports level 3 only while HyperVUtils.debugEnabled is set, and 0
                    // otherwise.
                    return HyperVUtils.debugEnabled ? 3 : 0;
                }

                @Override
                public void print(String data)
                {
                    // Messages are dropped when no event source is set.
                    if (eventSource != null)
                        eventSource.fireInfoEvent(data);
                }
            };

            // prepare() runs only after virtualDisk and messageSink are assigned. createBitmap
            // reads both of them.
            prepare();
        }
        else
            throw new IOException("Input is not support random access for msvm full delta generation");
    }

    /**
     * Creates the bitmap of the virtual disk.
     *
     * @return the created bitmap.
     */
    @Override
    protected BitMap createBitmap()
    {
        return new DeltaDiskWriter(virtualDisk, totalSize, blockShift, true, messageSink);
    }

    /**
     * Loads the unused data of the virtual disk into the current bitmap and logs a message
     * if none of the skip options is enabled.
     *
     * @return always null.
     */
    protected DeltaDiskWriter generateFromBitmap()
    {
        try
        {
            // For a differencing disk nothing is loaded, and the bitmap is left untouched.
            if (virtualDisk.isDifferencing())
                return null;

            if (!SkipOptions.isSkipUnused(params) && !SkipOptions.isSkipEmpty(params))
            {
                messageSink.print("None of the skipped option is enabled, no need to generate the bit map for set zero");
                return null;
            }

            // Both skip flags are passed, so the load runs when either option is on.
            HyperVUtils.mountIfNeeded(virtualDisk, SkipOptions.isSkipUnused(params), SkipOptions.isSkipEmpty(params), (DeltaDiskWriter)cbtBitmap);

            ((DeltaDiskWriter)cbtBitmap).setPartitionAllocationMap();
        }
        catch (Exception e)
        {
            // A failed load is only logged. The method still returns null, and the backup goes on
            // without the set-zero marks.
            eventSource.fireInfoEvent("Cannot load unused data for disk \"" + name + "\", reason = " + e.getMessage());
        }
        
        return null;
    }

    /**
     * Zeroes out a range of a block.
     *
     * @param leafIndex    index of the leaf.
     * @param localOffset  offset inside the block.
     * @param length       number of bytes to fill.
     */
    @Override
    protected void zeroOut(int leafIndex, long localOffset, int length)
    {
        writeAllocated(leafIndex, localOffset, length);
    }

    /**
     * Verifies the virtual disk; verifier failures are only logged.
     *
     * @throws IOException if the virtual disk is null.
     */
    @Override
    protected void verifyOutput() throws java.io.IOException
    {
        if (virtualDisk == null)
            throw new IOException("Failed to validate disk, reason = Virtual disk is null");

        // A differencing disk never reaches the verifier.
        if (virtualDisk.isDifferencing())
            return; // No need to validate a differencing disk

        try
        {
            // the concrete Hyper-V verifier (003 twin VhdMountOperation); the verifier paths as VMwareVddkDataInputStream passes them
            com.ixdaria.afc.virtualization.verifier.VirtualDiskVerifier verifier = new VhdDiskVerifier(cbtPath, basePath, tempPath, eventSource);

            String fileName = FileUtil.getName(virtualDisk.getName());
            verifier.verify(virtualDisk, fileName, SkipOptions.isSkipUnused(params));
        }
        catch (Exception e)
        {
            eventSource.fireWarnEvent("Failed to run virtual disk verifier, error = " + e.getMessage());
        }
    }

    /**
     * Marks the blocks of each allocation table entry on the bitmap.
     *
     * @param map bitmap to store result.
     */
    @Override
    protected void onBitmapStart(BitMap map) throws IOException
    {
        for (Region2 currAllocationTable : virtualDisk.getRegions())
            markBits(currAllocationTable.getOffset(), currAllocationTable.getLength(), map);
    }

    /**
     * Create the skip map, in this case a set zero map.
     *
     * @return always null.
     */
    @Override
    protected DiskBitMap createSkipMap() 
    {
        // The set-zero ranges go into the existing bitmap as a side effect, and no separate skip
        // map object is produced.
        return generateFromBitmap();
    }
}

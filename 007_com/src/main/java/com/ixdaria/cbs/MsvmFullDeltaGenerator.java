package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.MessageSink;
import com.ixdaria.afc.delta.SkipMap;
import com.ixdaria.afc.io.RandomAccessInput;
import com.ixdaria.afc.microsoft.AllocationTable;
import com.ixdaria.afc.microsoft.VirtualDisk;
import com.ixdaria.afc.microsoft.VirtualDiskBitMap;
import com.ixdaria.afc.microsoft.VirtualDiskUtil;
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
    private VirtualDisk virtualDisk = null;
    private MessageSink messageSink;

    public MsvmFullDeltaGenerator(DeltaSettings parent, DeltaEventSource parentSocket, String archive, long workingID, String fullId, File backupMetaDir, InputStream fileIS, InputStream dataIS, long localScreenLogMaxSize,
                                  boolean isMigrateMode, boolean isSendSpdIfSkip, boolean isSendMartusKeywordsToGen3DB, DeltaUtil locationProvider, String localDeltaPath,
                                  String localFullPath, String localHocPath) throws IOException
    {
        super(parent, parentSocket, archive, workingID, fullId, backupMetaDir, fileIS, dataIS, -1, localScreenLogMaxSize, false, isMigrateMode, isSendSpdIfSkip, isSendMartusKeywordsToGen3DB,
              locationProvider, localDeltaPath, localFullPath, localHocPath);

        // The virtual disk is read through random access on the input
        if (input instanceof RandomAccessInput)
        {
            // The same input serves as both random-access sources of the disk.
            virtualDisk = VirtualDisk.open(fullId, archive, workingID, (RandomAccessInput)input, (RandomAccessInput)input);

            messageSink = new MessageSink()
            {
                @Override
                public int getLevel()
                {
                    // The sink reports level 3 only while VirtualDiskUtil.debug is set, and 0
                    // otherwise.
                    return VirtualDiskUtil.debug ? 3 : 0;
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
        return new VirtualDiskBitMap(virtualDisk, blockSize, diskSize, true, messageSink);
    }

    /**
     * Loads the unused data of the virtual disk into the current bitmap and logs a message
     * if none of the skip options is enabled.
     *
     * @return always null.
     */
    protected VirtualDiskBitMap generateFromBitmap()
    {
        try
        {
            // For an empty disk nothing is loaded, and the bitmap is left untouched.
            if (virtualDisk.isEmpty())
                return null;

            if (!SkipOptions.isSkipUnused(params) && !SkipOptions.isSkipEmpty(params))
            {
                messageSink.print("None of the skipped option is enabled, no need to generate the bit map for set zero");
                return null;
            }

            // Both skip flags are passed, so the load runs when either option is on.
            VirtualDiskUtil.loadUnusedData(virtualDisk, SkipOptions.isSkipUnused(params), SkipOptions.isSkipEmpty(params), (VirtualDiskBitMap)cbtBitmap);

            ((VirtualDiskBitMap)cbtBitmap).complete();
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

        // An empty disk never reaches the verifier.
        if (virtualDisk.isEmpty())
            return; // No need to validate empty file

        try
        {
            VirtualDiskVerifier verifier = new VirtualDiskVerifier(workingPath, jobName, fileSystem, logger);

            String fileName = FileUtil.getName(virtualDisk.getPath());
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
        for (AllocationTable currAllocationTable : virtualDisk.getAllocationTables())
            markBits(currAllocationTable.getOffset(), (int)currAllocationTable.getLength(), map);
    }

    /**
     * Create the skip map, in this case a set zero map.
     *
     * @return always null.
     */
    @Override
    protected SkipMap createSkipMap() 
    {
        // The set-zero ranges go into the existing bitmap as a side effect, and no separate skip
        // map object is produced.
        return generateFromBitmap();
    }
}

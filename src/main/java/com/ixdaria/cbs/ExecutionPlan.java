package com.ixdaria.cbs;

import java.io.IOException;
import java.util.List;

/**
 * A plan on how to assemble the given regions in order to read the range [start, end] of a frozen
 * stream. Each region is read either from the original file or from the frozen temp file.
 */
public class ExecutionPlan
{
    long start, end;
    List<Region2> regions;

    final FrozenInputStream store;

    /**
     * Regions are copied in list order, each placed right after the bytes of the one before, so
     * buf gets them in that order.
     */
    ExecutionPlan(FrozenInputStream store, long start, long end, List regions)
    {
        this.store = store;
        this.start = start;
        this.end = end;
        this.regions = regions;
    }

    /**
     * Writes into range the part of region inside [start, end], both ends inclusive. For region
     * 100..199 and plan 150..300 this gives 150..199.
     */
    void clampRange(long[] range, Region2 region)
    {
        long f1 = -1, f2 = -1;
        f1 = region.startIndex > start ? region.startIndex : start;
        f2 = region.endIndex <= end ? region.endIndex : end;
        range[0] = f1;
        range[1] = f2;
    }

    /**
     * <p>
     * Reads the part of every region that lies inside [start, end] into buf, beginning at fOff, and
     * returns the total number of bytes read. Reading stops at the first region whose read reports
     * end of stream.
     * </p>
     * @param buf
     * @param fOff
     * @param fLen
     * @param origStm used for reading the original file at absolute positions.
     * @return
     * @throws IOException
     */
    long read(byte[] buf, int fOff, int fLen, FreezableRandomAccessFile origStm) throws IOException
    {
        long total = 0L;
        long[] range = new long[2];

        int br = -1;
        long fSIdx = -1, fTIdx = -1, l_loop = 0;
        Region2 region;

        int i = -1;
        // now copy range on file to buffer.
        for (i = 0; i < regions.size(); ++i)
        {
            region = regions.get(i);
            clampRange(range, region); // fSIdx,fTIdx to be returned.
            fSIdx = range[0];
            fTIdx = range[1];
            // Both ends are inclusive, hence the + 1: 150..199 is 50 bytes.
            l_loop = fTIdx - fSIdx + 1;

            if (region instanceof OriginalFileRegion)
            {
                try
                {
                    // The original file is read at an absolute position, so no seek is needed.
                    br = origStm.readAtPosition(fSIdx, buf, (int) (fOff + total), (int) l_loop);
                }
                catch (Exception ioe)
                {
                    if (FreezableRandomAccessFile.DEBUG)
                    {
                        System.out.println("read orig file problem!!");
                        System.out.println(
                            "readPerExecutionPlan(): #i:" + i + "\n" + describe());
                        ioe.printStackTrace();
                    }
                    // The exception is rethrown after logging, so the caller never gets a partial
                    // total.
                    throw ioe;
                }
            }
            else
            {
                TempFileRegion fzTmp = (TempFileRegion)region;

                // the frozen file is shared, so seek and read are done under its lock.
                synchronized (store.owner.frozenFile)
                {
                    try
                    {
                        // Maps the stream position into the temp file as the block offset plus the
                        // distance from the region start. Offset 4096, region start 100 and fSIdx
                        // 150 seek to 4146.
                        store.owner.frozenFile.seek(fzTmp.tempFile.getTempAddress() + fSIdx - fzTmp.startIndex);

                        br = store.owner.frozenFile.read(buf, (int) (fOff + total), (int) l_loop);
                    }
                    catch (Exception ioe)
                    {
                        if (FreezableRandomAccessFile.DEBUG)
                        {
                            System.out.println("read tmp file problem!!");
                            System.out.println(
                                "readPerExecutionPlan(): #i:" + i + "\n" + describe());
                            ioe.printStackTrace();
                        }
                        throw ioe;
                    }
                }

            }
            // A negative count means end of stream; the bytes copied so far are still returned.
            if (br <= -1) break;
            total += br;
        }
        return total;
    }

    String describe()
    {
        String out = "";
        long[] range = new long[2];
        long fSIdx = -1, fTIdx = -1;
        Region2 reg;

        out += "---------- read frozen stream - execution plan ----------\n";
        for (int i = 0; i < regions.size(); ++i)
        {
            reg = regions.get(i);
            clampRange(range, reg); // fSIdx,fTIdx to be returned.
            fSIdx = range[0];
            fTIdx = range[1];
            out += "read from_idx:" + fSIdx + " till_idx:" + fTIdx + ", in region: " + reg.describe()
                + "\n";
        }

        return out;
    }
}

package com.ixdaria.cbs;

/**
 * A region whose data is kept in the frozen temp file.
 */
class TempFileRegion extends Region2
{
    /**
     * Block of the frozen temp file; its offset is where startIndex is stored.
     */
    FrozenBlock tempFile;

    TempFileRegion(FrozenInputStream store, long fSIdx, long fTIdx, FrozenBlock tempFile)
    {
        super(store, fSIdx, fTIdx);
        this.tempFile = tempFile;
    }

    String describe()
    {
        return "Fz" + "\tfrom:" + startIndex + "\ttill:" + endIndex + "\t";
    }
}

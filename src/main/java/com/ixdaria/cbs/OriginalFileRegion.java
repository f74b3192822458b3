package com.ixdaria.cbs;

/**
 * A region whose data is read from the original file.
 */
class OriginalFileRegion extends Region2
{
    /**
     * Bytes come from the original file at the same absolute positions.
     */
    OriginalFileRegion(FrozenInputStream store, long fSIdx, long fTIdx)
    {
        super(store, fSIdx, fTIdx);
    }

    String describe()
    {
        return "NF" + "\tfrom:" + startIndex + "\ttill:" + endIndex + "\t";
    }
}

package com.ixdaria.sharepoint;

/**
 * A record for allocated progress block.
 */
class ProgressRecord
{
    private long startTime;

    private int retries;

    private long offset;

    private int size;

    /**
     * A record covers offset to offset plus size in bytes. The start time and retry count both
     * begin at 0.
     */
    final ProgressTracker owner;

    /**
     * Construct with the offset and size.
     *
     * @param offStart  The starting offset.
     * @param length    The size.
     */
    public ProgressRecord(ProgressTracker owner, long offStart, int length)
    {
        this.owner = owner;

        offset = offStart;
        size   = length;

        startTime = 0;
        retries   = 0;
    }
}

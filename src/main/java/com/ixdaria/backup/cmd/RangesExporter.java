/*
 * Checks that exported ranges arrive back to back. offset is the running segment position, and
 * each accepted range advances it by sourceOffset.
 */
package com.ixdaria.backup.cmd;

public class RangesExporter {
    public long offset = 0;

    /**
     * E.g. from offset 0, a call with segmentOffset 0 and sourceOffset 100 moves offset to 100, so
     * the next call must pass 100. A limit at or past a known length (>= 0) fails.
     */
    public void verify(long segmentOffset, long sourceOffset, long sourceLimit, long sourceLength) {
        if (segmentOffset != offset) {
            throw new RuntimeException("[AbstractSource.RangesExporter.verify] Discontinue at segment offset: " + segmentOffset);
        }

        if ((sourceLength >= 0) && (sourceLimit >= sourceLength)) {
            throw new RuntimeException("[AbstractSource.RangesExporter.verify] Invalid file offset at segment offset: " + (sourceLength - sourceLimit));
        }

        offset += sourceOffset;
    }

    public void exportRange(SeekableInput source, long segmentOffset, long sourceOffset, long sourceLimit, long sourceLength) {
        verify(segmentOffset, sourceOffset, sourceLimit, sourceLength);
    }

    protected String describe() {
        return null;
    }

}

// Merge progress of one restored file, handed to RestoreFileProgressListener: written for this
// build, in no file (members from 008 RestoreFileProgressListener's getFile().getPath() and
// getProgress(); 007 twin cbs.CounterProgress, a counter-based AbstractProgress).
package com.ixdaria.backup.cmd;

public class MergeProgressEvent extends OffsetSource {
    /** The length merged so far. */
    private final long merged;

    public MergeProgressEvent(SeekableInput file, long total, long merged) {
        super(file, total);
        this.merged = merged;
    }

    @Override
    protected long getLength() {
        return merged;
    }

    /**
     * @return the file being merged
     */
    public SeekableInput getFile() {
        return source;
    }

    /**
     * @return the merged percentage
     */
    public int getProgress() {
        return getPercent();
    }
}

package com.ixdaria.backup.cmd;

/**
 * Carries the last read count and finished flag to the context's progress listeners.
 */
public class ProgressNotifier extends SourceHolder {

    protected int count = 0;

    protected boolean finished = false;

    public ProgressNotifier(SeekableInput source) {
        super(source);
    }

    /**
     * The fields are set before firing, so listeners see the current values.
     */
    public void update(int readCount, boolean isFinished) {
        count = readCount;
        finished = isFinished;
        source.context.log(this); // fireProgress -> ArchiveContext.log: hands the event object to the archive host (007 twin SourceHost.dispatch(Object))
    }

}

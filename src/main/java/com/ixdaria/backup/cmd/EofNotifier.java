package com.ixdaria.backup.cmd;

/**
 * Reports end of input for its source to the source's context.
 */
public class EofNotifier extends SourceHolder {
    public EofNotifier(SeekableInput source) {
        super(source);
    }

    public void execute() {
        source.context.log(this); // fireEof -> ArchiveContext.log: hands the event object to the archive host (007 twin SourceHost.dispatch(Object))
    }
}

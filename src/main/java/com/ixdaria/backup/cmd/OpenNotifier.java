package com.ixdaria.backup.cmd;

/**
 * Reports to the source's context that its source has been opened.
 */
public class OpenNotifier extends SourceHolder {
    public OpenNotifier(SeekableInput source) {
        super(source);
    }

    public void execute() {
        source.context.log(this); // fireOpen -> ArchiveContext.log: hands the event object to the archive host (007 twin SourceHost.dispatch(Object))
    }
}

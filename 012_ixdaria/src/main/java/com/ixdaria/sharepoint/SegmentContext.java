package com.ixdaria.sharepoint;

// Dirty stream and journal used to check and update the CRC of segments
class SegmentContext
{
    final DirtyFileStream dirtyStream;
    final ChangeJournal log;

    SegmentContext(DirtyFileStream dirtyStream, ChangeJournal log)
    {
        this.dirtyStream = dirtyStream;
        this.log = log;
    }
}

/*
 * Memory-buffered stream that RestoreEntryFactory picks for files at or under the memory limit,
 * with the original size as the buffer limit. Its writer comes from the factory for the owner
 * file.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;

class SmallFileRestoreStream
    extends
    BufferedRestoreStreamHandler
{
    final RestoreFile restoreFile;

    final RestoreEntryFactory presenter;

    SmallFileRestoreStream( RestoreEntryFactory presenter, RestoreFile restoreFile, long sizeLimit, RestoreFile owner )
    {
        super( restoreFile, sizeLimit );
        this.presenter = presenter;
        this.restoreFile = owner;
    }

    @Override
    protected RestoreFileWriter getWriter()
    {
        // A null owner yields no writer, so the buffered data is dropped.
        return restoreFile != null ? presenter.createWriter( restoreFile ) : null;
    }
}

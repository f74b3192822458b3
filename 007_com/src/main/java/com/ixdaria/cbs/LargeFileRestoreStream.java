/*
 * Temp-file stream that RestoreEntryFactory picks for files above the memory limit; its writer
 * comes from the factory for the owner file.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;

import java.io.File;

class LargeFileRestoreStream
    extends
    FileRestoreStreamHandler
{
    final RestoreFile restoreFile;

    final RestoreEntryFactory presenter;

    LargeFileRestoreStream( RestoreEntryFactory presenter, RestoreFile restoreFile, File tempFile, RestoreFile owner )
    {
        super( restoreFile, tempFile );
        this.presenter = presenter;
        // This field hides the parent's restoreFile; only the owner stored here decides whether a
        // writer is made.
        this.restoreFile = owner;

    }

    @Override
    protected RestoreFileWriter getWriter()
    {
        return restoreFile != null ? presenter.createWriter( restoreFile ) : null;
    }
}

/*
 * The file-backed handler that RestoreFactory uses for nodes above its buffer limit. It asks the
 * factory for a MessageHandler for the second node and returns none when that node is null.
 */
package com.ixdaria.sharepoint;

import java.io.File;

/**
 * File output handler creating its writer from the restore factory.
 */
class LargeOutputHandler extends FileOutputHandler
{
    final FileNode entry;

    final RestoreFactory       factory;

    LargeOutputHandler(RestoreFactory factory, FileNode fNode, File file, FileNode fNode2)
    {
        super(fNode, file);
        this.factory = factory;
        this.entry = fNode2;
    }

    @Override
    protected MessageHandler createWriter()
    {
        return entry != null ? factory.createHandler(entry) : null;
    }
}

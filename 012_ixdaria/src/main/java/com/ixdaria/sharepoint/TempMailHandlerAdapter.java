/*
 * Restore factory that asks the owning TempMailWriterFactory for a new mail writer for each file
 * node; after cancel it gets null.
 */
package com.ixdaria.sharepoint;

class TempMailHandlerAdapter extends RestoreFactory
{
    final TempMailWriterFactory owner;

    TempMailHandlerAdapter(TempMailWriterFactory owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    protected MessageHandler createHandler(FileNode fn)
    {
        return owner.createWriter(fn);
    }
}

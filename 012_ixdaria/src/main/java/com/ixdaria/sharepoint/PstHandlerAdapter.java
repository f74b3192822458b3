/*
 * Restore factory that hands each file node to the manager's shared PST writer for its path.
 */
package com.ixdaria.sharepoint;

class PstHandlerAdapter extends RestoreFactory
{
    final PstFileManager manager;

    PstHandlerAdapter(PstFileManager pm)
    {
        manager = pm;
    }

    @Override
    protected MessageHandler createHandler(FileNode fn)
    {
        return manager.getPstWriter(fn);
    }
}

/*
 * Forwards each log start, end and update event from a folder change iterator to the logger of the
 * visitor's owner. processFolder attaches it while it scans changes.
 */
package com.ixdaria.sharepoint;

class FolderChangeLogListener extends LogListenerBase
{
    final ChangeTokenFolderVisitor owner;

    FolderChangeLogListener( ChangeTokenFolderVisitor owner )
    {
        this.owner = owner;
    }

    @Override
    public void onLogStart( BackupEvent e )
    {
        owner.owner.logger.logStart( e );
    }

    @Override
    public void onLogEnd( BackupEvent e )
    {
        owner.owner.logger.logEnd( e );
    }

    @Override
    public void onLogUpdate( BackupEvent e )
    {
        owner.owner.logger.logUpdate( e );
    }
}

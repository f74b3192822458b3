package com.ixdaria.afc.vssdatabase;

import com.ixdaria.sharepoint.BackupEvent;

import java.util.EventListener;

/**
 * Callbacks for the lifecycle of a VSS database operation, each receiving a BackupEvent.
 */
public interface VSSDatabaseListener extends EventListener
{

    public void initialized(BackupEvent e);
    
    public void connected(BackupEvent e); 
    
    public void disconnected(BackupEvent e);    
    
    public void failed(BackupEvent e);
    
	public void completed(BackupEvent e);
	
	public void cancelled(BackupEvent e);

	/** A database is being updated (the source names it); the 006/007/010 copies' doUpdateDatabase. */
	public void updateDatabase(BackupEvent e);

}

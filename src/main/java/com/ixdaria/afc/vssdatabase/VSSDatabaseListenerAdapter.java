/*
 * Gives empty bodies for all seven VSSDatabaseListener callbacks, so a subclass overrides only the
 * notifications it cares about; being abstract, it is used only through such subclasses.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.sharepoint.BackupEvent;

public abstract class VSSDatabaseListenerAdapter implements VSSDatabaseListener 
{
    @Override
    public void initialized(BackupEvent e) {}
    @Override
    public void connected(BackupEvent e) {}        
    @Override
    public void disconnected(BackupEvent e) {}
    @Override
    public void failed(BackupEvent e) {}
	@Override
	public void completed(BackupEvent e) {}
	@Override
	public void cancelled(BackupEvent e) {}
	@Override
	public void updateDatabase(BackupEvent e) {}
}

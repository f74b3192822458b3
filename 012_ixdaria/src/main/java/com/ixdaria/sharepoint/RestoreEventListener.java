package com.ixdaria.sharepoint;

/**
 * general event listener
 */
public interface RestoreEventListener extends BackupListener {
	/**
	 * Called once for each fired event.
	 */
	void onEvent(BackupEvent e);
}

package com.ixdaria.sharepoint;

/**
 * An empty listener of AppEvents: each call does nothing, and a subclass takes the ones it needs
 * (log events from GeneralEventListener, file and item changes, directory errors, messages).
 */
public abstract class ChangeListenerAdapter implements GeneralEventListener
{
	public void onFileAdded(AppEvent event) { }

	public void onFileRemoved(AppEvent event) { }

	public void onFileChanged(AppEvent event) { }

	public void onItemAdded(AppEvent event) { }

	public void onItemRemoved(AppEvent event) { }

	public void onItemUpdated(AppEvent event) { }

	public void onDirectoryError(AppEvent event) { }

	public void printMessage(AppEvent event) { }

	public void logInfo(AppEvent event) { }

	public void logWarning(AppEvent event) { }
}

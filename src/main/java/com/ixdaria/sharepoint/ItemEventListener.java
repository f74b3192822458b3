/*
 * Listener with one callback per item event kind, such as added, moved, locked, retried or
 * cancelled. Each receives a BackupEvent, and onTransferred receives three.
 */
package com.ixdaria.sharepoint;

import java.util.EventListener;

public interface ItemEventListener extends EventListener
{
	public void onAdded(BackupEvent event);

	public void onRemoved(BackupEvent event);

	public void onCreated(BackupEvent event);

	public void onChanged(BackupEvent event);

	public void onDeleted(BackupEvent event);

	public void onMoved(BackupEvent event);

	public void onRenamed(BackupEvent event);

	public void onCopied(BackupEvent event);

	public void onLocked(BackupEvent event);

	public void onUnlocked(BackupEvent event);

	public void onStarted(BackupEvent event);

	public void onFinished(BackupEvent event);

	public void onFailed(BackupEvent event);

	public void onSkipped(BackupEvent event);

	public void onRetried(BackupEvent event);

	public void onUpdated(BackupEvent event);

	/**
	 * Takes three events, passed in the order the caller gives.
	 */
	public void onTransferred(BackupEvent event, BackupEvent event2, BackupEvent event3);

	public void onCancelled(BackupEvent event);
}

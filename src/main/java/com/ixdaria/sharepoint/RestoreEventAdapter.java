/*
 * Implements every ItemEventListener callback as an empty method, so a subclass overrides only the
 * events it needs. Being abstract with no abstract methods, it is used only through a subclass.
 */
package com.ixdaria.sharepoint;

public abstract class RestoreEventAdapter implements ItemEventListener
{
	public RestoreEventAdapter()
	{
	}

	@Override
	public void onAdded(BackupEvent e)
	{
	}

	@Override
	public void onRemoved(BackupEvent e)
	{
	}

	@Override
	public void onCreated(BackupEvent e)
	{
	}

	@Override
	public void onChanged(BackupEvent e)
	{
	}

	@Override
	public void onDeleted(BackupEvent e)
	{
	}

	@Override
	public void onMoved(BackupEvent e)
	{
	}

	@Override
	public void onRenamed(BackupEvent e)
	{
	}

	@Override
	public void onCopied(BackupEvent e)
	{
	}

	@Override
	public void onLocked(BackupEvent e)
	{
	}

	@Override
	public void onUnlocked(BackupEvent e)
	{
	}

	@Override
	public void onStarted(BackupEvent e)
	{
	}

	@Override
	public void onFinished(BackupEvent e)
	{
	}

	@Override
	public void onFailed(BackupEvent e)
	{
	}

	@Override
	public void onSkipped(BackupEvent e)
	{
	}

	@Override
	public void onRetried(BackupEvent e)
	{
	}

	@Override
	public void onUpdated(BackupEvent e)
	{
	}

	/**
	 * Receives, in one call, the three events that RestoreEventDispatcher.fireTriple builds.
	 */
	@Override
	public void onTransferred(BackupEvent e0, BackupEvent e1, BackupEvent e2)
	{
	}

	@Override
	public void onCancelled(BackupEvent e)
	{
	}

}

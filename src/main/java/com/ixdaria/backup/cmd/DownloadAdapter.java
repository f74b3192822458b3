package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.ui.restore.DownloadListener;

/**
 * Adapter of DownloadListener (as RestoreEventAdapter is of ReportListener): a listener that
 * cares about one of the two outcomes overrides only that one; the other is ignored.
 * Caller: RestoreSetPanel$1 (the set panel's check that every task has finished).
 */
public abstract class DownloadAdapter implements DownloadListener
{
	@Override
	public void onFinished()
	{
	}

	@Override
	public void onFailed()
	{
	}
}

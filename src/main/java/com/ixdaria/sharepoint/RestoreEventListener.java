/*
 * Callback interface for restore progress. It has separate start, end, skip, failure and progress
 * events for items and files, plus data-restored, completion and combined item-status
 * notifications.
 */
package com.ixdaria.sharepoint;

import java.util.EventListener;

public interface RestoreEventListener extends EventListener
{
	public void onItemStart(AppEvent e);

	public void onItemEnd(AppEvent e);

	public void onItemSkipped(AppEvent e);

	public void onItemFailed(AppEvent e);

	public void onItemWarning(AppEvent e);

	public void onItemProgress(AppEvent e);

	public void onDataRestored(AppEvent e);

	public void onFileStart(AppEvent e);

	public void onFileEnd(AppEvent e);

	public void onFileSkipped(AppEvent e);

	public void onFileFailed(AppEvent e);

	public void onFileProgress(AppEvent e);

	public void onComplete(AppEvent e);

	/**
	 * Receives an error event, a warning event and a skipped event together in one call.
	 */
	public void onItemStatus(AppEvent eError, AppEvent eWarning, AppEvent eSkipped);
}
